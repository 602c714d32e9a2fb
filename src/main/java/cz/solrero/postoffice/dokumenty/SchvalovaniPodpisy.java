/*
 * Dialog implementing the settings-pane OK, apply and cancel callbacks; its constructor and all
 * three callbacks have empty bodies.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.settings.SettingsPaneListener;
import cz.solrero.ui.CenterDialog;

public class SchvalovaniPodpisy extends CenterDialog implements
    SettingsPaneListener {
  public SchvalovaniPodpisy() {
  }

  public void settingsOk() {
  }

  public void settingsApply() {
  }

  public void settingsCancel() {
  }
}
