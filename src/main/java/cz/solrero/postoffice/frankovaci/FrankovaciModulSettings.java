/*
 * Turns the franking module's stored settings into typed runtime values by reading the
 * configuration keys through FrankovaciModulSettingsPanel's static getters, so each value reflects
 * whatever the settings panel last saved.
 */
package cz.solrero.postoffice.frankovaci;

public class FrankovaciModulSettings {
  /**
   * Flags count as set only when the stored text is exactly true.
   */
  public static boolean isAutoSaveZasilkaOnFranking() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_AUTOSAVE_ZASILKY);
  }
  
  public static boolean isAutoSendFrankingValue() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_AUTOSEND_VALUE);
  }
  
  public static int getAutosendDelay() {
    // Seconds become milliseconds, truncated by the int cast: the 1.5 default gives 1500 and a
    // stored 0.25 gives 250.
    return (int)(FrankovaciModulSettingsPanel.getDoubleValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_AUTOSEND_INTERVAL,1.5)*1000);
  }
  
  public static boolean isAutoCheckWeight() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_AUTOGET_WEIGHT);
  }
  
  public static boolean isAutoInvertScale() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_WEIGHING_INVERT_SCALE);
  }
  
  public static int getWeighingInteval() {
    // Stored as whole seconds, so the default 5 becomes 5000 ms.
    return FrankovaciModulSettingsPanel.getIntValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_WEIGHING_INTERVAL,5)*1000;
  }
  
  public static boolean isZachovatPoradiImportu() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_SAVE_IMPORTED_ORDER);
  }
  
  public static boolean isZobrazitVarovaniPriUlozeni() {
    return FrankovaciModulSettingsPanel.getValue(FrankovaciModulSettingsPanel.FRANKING_MODULE_SHOW_WARNING_MESSAGE);
  }
  
}
