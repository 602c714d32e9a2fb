package cz.solrero.check;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Modul se seznamem adres. V podstatě jen plní roli
 * instance, která drží ModulePanel s tabulkou adres.
 * 
 */
public class NastaveniAdresyModul extends AbstractAppModule {

    // panel, ktery bude modul drzet
    protected NastaveniAdresyPanel panel = new NastaveniAdresyPanel();
    // dve ikony v ruznych velikostech
    protected Icon icon1 = new ImageIcon(
            NastaveniModul.class
                    .getResource("/resource/img/checkpsc/tools16.png"));
    /**
     * The icons are looked up through NastaveniModul.class; with an absolute path any class from
     * the same loader finds the same resource.
     */
    protected Icon icon2 = new ImageIcon(
            NastaveniModul.class
                    .getResource("/resource/img/checkpsc/tools32.png"));

    /**
     * Konstruktor nastaví zakladni vlastnosti modulu.
     */
    public NastaveniAdresyModul() {
        try {
            // This sets the caption to "Modul Nastavení", the same text as the settings module;
            // any failure is swallowed so the module is still built.
            Loader.getLoader().setCaption("Modul Nastavení");
        } catch (Exception ex) {
            // chyba při nastavení titulku se ignoruje
        }

        // The code identifies the module, so it must differ from the other modules, which use
        // "nastaveni" and "singleAdresa".
        setKod("seznamAdres");
        setNazev("Seznam adres");
        setDlouhyNazev("Seznam adres");
        setPopis("Seznam adres");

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
