package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.ui.wizardmodern.DefaultWizardStep;

/**
 * Encapsulated form permiting changing settings in Import data changer dialogs.
 */
public class DTSSettingsForm extends DefaultWizardStep {

    /**
     * Nastaví DTS Settings - zobrazovaného objektu a zavolá setup.
     */
    public void setDtsSettings(DTSSettings dtsSettings) {
        // Stores the settings before setup runs, so an overriding setup can also read them through
        // getDtsSettings.
        this.dtsSettings = dtsSettings;
        setup(dtsSettings);
    }

    public DTSSettings getDtsSettings() {
        return dtsSettings;
    }

    private DTSSettings dtsSettings;

    /**
     * Z dtsSettings namapuje všechny atributy do UI komponent
     */
    public void setup(DTSSettings dtsSettings) {}
}
