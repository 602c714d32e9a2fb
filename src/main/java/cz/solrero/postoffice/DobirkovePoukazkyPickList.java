/*
 * Pick list that shows each value with the display text of
 * PostOfficePickList.poukazkyPickList(false), built once per instance.
 */
package cz.solrero.postoffice;

import cz.solrero.db.PickList;

class DobirkovePoukazkyPickList extends PickList {

  protected PickList poukazky = PostOfficePickList.poukazkyPickList(false);

  public DobirkovePoukazkyPickList() {
  }

  @Override
  public String getShowValueFor(Object value) {
    return poukazky.getShowValueFor(value);
  }


}
