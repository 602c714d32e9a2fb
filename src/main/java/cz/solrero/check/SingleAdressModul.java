package cz.solrero.check;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stará se o modul a interaktivní editaci jedné adresy.
 *
 */
public class SingleAdressModul extends AbstractAppModule {

    // panel, který bude modul držet
    protected SingleAdressPanel panel = new SingleAdressPanel();
    // dve ikony v ruznych velikostech
    protected Icon icon1 = new ImageIcon(SingleAdressModul.class.getResource("/resource/img/checkpsc/editace16.png"));
    protected Icon icon2 = new ImageIcon(SingleAdressModul.class.getResource("/resource/img/checkpsc/editace32.png"));

    /**
     * Konstruktor nastaví zakladni vlastnosti modulu.
     */
    public SingleAdressModul() {
        try {
            Loader.getLoader().setCaption("Modul Editace Adresy");
        } catch (Exception ex) {
            // chyba při nastavení titulku se ignoruje
        }

        setKod("singleAdresa");
        setNazev("Editace Adresy");
        setDlouhyNazev("Editace Adresy");
        setPopis("Editace jednotlivé adresy");

        setSmallIcon(icon1);
        setLargeIcon(icon2);
    }

    /**
     * Vrací panel modulu
     */
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode parent) {
    }

    public void activate() {
    }
}
