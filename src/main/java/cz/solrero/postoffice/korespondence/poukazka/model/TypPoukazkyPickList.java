package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.db.PickList;

/**
 * Marker subtype for the P910CPOUK combo; it adds no behaviour.
 */
public class TypPoukazkyPickList extends PickList {

  /**
   *  Constructor for the TypPoukazkyPickList object
   */
  public TypPoukazkyPickList() {
    super();
  }
}
