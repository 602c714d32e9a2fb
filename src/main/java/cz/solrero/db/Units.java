/*
 * Reads the configured weight unit once and reports it as KG, G or DKG.
 */
package cz.solrero.db;

import cz.solrero.appmanager.AppManager;

public class Units {
  protected static boolean inited = false;

  protected static void init(){
    if (inited)  return;
    inited = true;

    // A missing setting defaults to "g"; the match ignores case, and any unknown text also falls
    // back to G.
    String val = AppManager.getConfig().get("weight.unit", "g");  // default hodnota
    if (val.equalsIgnoreCase("kg"))
      currentWeightUnit = Units.KG;

    else if (val.equalsIgnoreCase("dkg"))
      currentWeightUnit = Units.DKG;

    else {
      currentWeightUnit = Units.G;
    }

  }

 public static int KG = 0;
 public static int G = 1;
 public static int DKG = 2;

 protected static int currentWeightUnit = Units.G;

 public static int hmotnostGetUnits(){
   init();
   return currentWeightUnit;
 }
}
