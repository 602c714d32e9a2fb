package cz.solrero.ui;

import cz.solrero.tools.Settings;

/**
 * Formular pro upravu nastaveni (Settings). setSettings nastaveni ulozi a zavola setup, ktery
 * hodnoty promitne do komponent; apply je z komponent zapise zpet, pokud projde verify.
 */
public interface SettingsForm {

    /**
     * Ulozi nastaveni a zavola setup.
     */
    public void setSettings(Settings settings);

    /**
     * This returns the settings stored by setSettings, which apply writes the form values into
     * after verify passes.
     */
    public Settings getSettings();

    /**
     * Z nastaveni naplni komponenty formulare.
     */
    public void setup(Settings settings);

    /**
     * Kontrola spravnosti udaju ve formulari.
     * @return true, pokud jsou udaje platne
     */
    public boolean verify() throws Exception;

    /**
     * Zapise udaje z formulare do nastaveni.
     * @return true, pokud byly udaje platne a zapsany
     */
    public boolean apply(Settings settings) throws Exception;
}
