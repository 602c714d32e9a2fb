/*
 * Registers the data box module with the application manager. The constructor sets the loader
 * caption and reads the code, names and description from a resource bundle. It then assigns the 16
 * and 32 pixel icons and creates the single panel that getHlavniPanel returns.
 */
package cz.solrero.postoffice.datoveschranky;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Modul pro praci s datovymi schrankami.
 *
 */
public class DatoveSchrankyModul extends AbstractAppModule {

    /**
     * Loaded once, when the class is initialised. A missing bundle or key fails with
     * MissingResourceException.
     */
    static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

    DatoveSchrankyPanel panel = null;

    protected Icon icon1 = new ImageIcon(DatoveSchrankyModul.class.getResource("/resource/img/ds_logo16.png"));
    protected Icon icon2 = new ImageIcon(DatoveSchrankyModul.class.getResource("/resource/img/ds_logo32.png"));

    public DatoveSchrankyModul() {
        try {
            // Any exception from the loader is ignored, so module construction continues.
            Loader.getLoader().setCaption("Datové schránky");
        } catch (Exception ex) {
        }
        setKod(res.getString("WSDS"));
        setNazev(res.getString("WSD_S"));
        setDlouhyNazev(res.getString("WS_datovych_schranek"));
        setPopis(res.getString("WS_DS"));

        setSmallIcon(icon1);
        setLargeIcon(icon2);

        panel = new DatoveSchrankyPanel();

    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {
    }
}
