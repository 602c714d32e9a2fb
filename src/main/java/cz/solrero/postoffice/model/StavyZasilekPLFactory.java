/*
 * Wraps the state and event data sources from StavyZasilekDSFactory as pick lists keyed by P916_ID
 * that show P916_POPIS. Two accessors can keep a shared list. The two NoStr variants build a new
 * list on each call over the filtered sources for one center.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.PickList;

public class StavyZasilekPLFactory {
 private static   PickList stavyZasilekPickList = null;

/**
 * The list is always built over a fresh data source. It is cached only when a shared list is asked
 * for and none exists yet; a caller passing true gets a list that is not cached.
 */
public static PickList stavyZasilekPickList(boolean newInstance) {
    if (stavyZasilekPickList != null && !newInstance) {
      return stavyZasilekPickList;
    }
  
  PickList tmpPickList =
        PickList.createPickList(StavyZasilekDSFactory.stavyZasilekDataSource(true), "P916_ID",
                                new String[] { "P916_POPIS" }, "P916_POPIS");
    tmpPickList.setId("pickList.stavy.zasilek");
  if (stavyZasilekPickList == null && !newInstance) {
      stavyZasilekPickList = tmpPickList;
    }  
  
  return tmpPickList;
  }
  
  
  private static   PickList udalostPickList = null;
  public static PickList udalostPickList(boolean newInstance){
   if (udalostPickList != null && !newInstance){
     return udalostPickList;
    }
  PickList tmpPickList =
        PickList.createPickList(StavyZasilekDSFactory.udalostiDataSource(true), "P916_ID",
                                new String[] { "P916_POPIS" }, "P916_POPIS");
    tmpPickList.setId("pickList.stavy.zasilek");
  if (udalostPickList == null && !newInstance) {
      udalostPickList = tmpPickList;
    }
  return tmpPickList;  
  }
  
  /**
   * A new list is built on every call; its source leaves out the events already configured for the
   * given center.
   */
  public static PickList udalostNoStrPickList(Object idStredisko){
  
    PickList tmpPickList =
        PickList.createPickList(StavyZasilekDSFactory.noFillUdalostDataSource(idStredisko), "P916_ID",
                                new String[] { "P916_POPIS" }, "P916_POPIS");
      tmpPickList.setId("pickList.stavy.zasilek.no.in.udalost");
  
  return tmpPickList;  
  }
  
  
  /**
   * Same pattern over states, leaving out the states that already have a notification row for the
   * center.
   */
  public static PickList stavyZasilekNoStrPickList(Object idStredisko){
  
    PickList tmpPickList =
        PickList.createPickList(StavyZasilekDSFactory.noFillStrDataSource(idStredisko), "P916_ID",
                                new String[] { "P916_POPIS" }, "P916_POPIS");
      tmpPickList.setId("pickList.stavy.zasilek.no.in.stredisko");
  
  return tmpPickList;  
  }
  
  
}
