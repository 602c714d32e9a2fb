/*
 * A KoresDataSource that keeps its PoukazkaType and registers itself at construction as a listener
 * of its own value-change events.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.db.DataServer;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.postoffice.KoresDataSource;

public class PoukazkaDataSource extends KoresDataSource implements DataSourceValueChangedListener {

  private PoukazkaType poukazkaTyp = null;

  public PoukazkaDataSource(DataServer dataServer, PoukazkaType poukazkaTyp) {
    super(dataServer);
    this.poukazkaTyp = poukazkaTyp;
    addDataSourceValueChangedListener(this);
  }

}
