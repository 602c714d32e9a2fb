/*
 * Defines the top-level correspondence module. The constructor sets its code, name and icons and
 * stores a PostovniZasilkyPanel in the inherited panel field, which getHlavniPanel returns and
 * setJMenuBar forwards to. On registration it adds the shipment module as a child node, and the
 * postal-order module only when isDevelop() is true. activate() only sets the inherited
 * wasActivated flag on its first call and does not touch the panel.
 */
package cz.solrero.postoffice.korespondence;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.korespondence.poukazka.PoukazkaModul;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

/**
 * Základní modul Korespondence/Poštovní zásilky
 */
public class KoresModul extends MasterModul
{
    protected Icon icon1 = new ImageIcon(KoresModul.class.getResource(
            "/resource/img/korespondence16.png"));
    protected Icon icon2 = new ImageIcon(KoresModul.class.getResource(
            "/resource/img/korespondence32.png"));

    /**
     * Konstruktor
     */
    public KoresModul()
    {
        setKod("koresZasilky");
        setNazev("Korespondence");
        setDlouhyNazev(getNazev());
        setPopis(getNazev());
        setSmallIcon(icon1);
        setLargeIcon(icon2);

        // Caption errors are ignored so the panel below is still created.
        try
        {
            Loader.getLoader().setCaption("Modul " + getNazev());
        }
        catch(Exception ex)
        {
        }

        panel = new PostovniZasilkyPanel(this);
    }

    public void activate()
    {
        // Repeat calls return early; the first call only marks the module as activated.
        if(wasActivated)
        {
            return;
        }

        wasActivated = true;
    }

    @Override
    public ModulePanel getHlavniPanel()
    {
        return(panel);
    }

    public void setJMenuBar(JMenuBar menuBar)
    {
        panel.setJMenuBar(menuBar);
    }

    public void onRegister(AppManagerNode node)
    {
        AppModule m = new ZasilkyModul();
        m.registrujSe(node);

        // Postal orders join the same node only when isDevelop() is true; otherwise the node gets
        // the shipment module alone.
        if(PostOfficeCustomizations.isDevelop())
        {
            m = new PoukazkaModul();
            m.registrujSe(node);
        }
    }
}
