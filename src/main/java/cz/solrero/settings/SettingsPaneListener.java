/*
 * Callbacks a settings pane invokes by name after OK, Apply or Cancel.
 */
package cz.solrero.settings;

public interface SettingsPaneListener {
  public void settingsOk();
  public void settingsApply();
  public void settingsCancel();
}
