package cz.solrero.check;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stará se o modul Nastavení aplikace. V podstatě jen plní roli
 * instance, která drží ModulePanel s nastavením.
 * 
 */
public class NastaveniModul extends AbstractAppModule {

    // panel, ktery bude modul drzet
    protected NastaveniPanel panel = new NastaveniPanel();
    // dve ikony v ruznych velikostech
    protected Icon icon1 = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/nastaveni16.png"));
    protected Icon icon2 = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/nastaveni32.png"));

    /**
     * Konstruktor nastaví zakladni vlastnosti modulu.
     */
    public NastaveniModul() {
        try {
            // A failing caption change is ignored so that building the module never aborts on it.
            Loader.getLoader().setCaption("Modul Nastavení");
        } catch (Exception ex) {
            // chyba při nastavení titulku se ignoruje
        }

        // "nastaveni" is the module key and must not clash with the other module codes.
        setKod("nastaveni");
        setNazev("Nastavení");
        setDlouhyNazev("Nastavení aplikace");
        setPopis("Nastavení");

        setSmallIcon(icon1);
        setLargeIcon(icon2);
    }

    public void onRegister(AppManagerNode parent) {
    }

    /**
     * Vrací panel modulu
     */
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
