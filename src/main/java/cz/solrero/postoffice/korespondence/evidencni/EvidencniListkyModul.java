/*
 * Defines the registration-slip module, which shows a ZasilkyPanel and reuses the correspondence
 * icons. The constructor sets code, name and icons and creates the panel. activate() initialises
 * the panel lazily on its first call and then schedules the panel's own activation on the Swing
 * event queue. getHlavniPanel and setJMenuBar both act on that one panel, and registration adds no
 * child modules.
 */
package cz.solrero.postoffice.korespondence.evidencni;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyPanel;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

/**
 * Evidenční lístky.
 */
public class EvidencniListkyModul extends MasterModul
{
    protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource(
            "/resource/img/korespondence16.png"));
    protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource(
            "/resource/img/korespondence32.png"));

    /**
     * Konstruktor
     */
    public EvidencniListkyModul()
    {
        setKod("evidListky");
        setNazev("Eviden\u010dn\u00ed l\u00edstky");
        setDlouhyNazev(getNazev());
        setPopis(getNazev());
        setSmallIcon(icon1);
        setLargeIcon(icon2);

        try
        {
            Loader.getLoader().setCaption("Modul " + getNazev());
        }
        catch(Exception ex)
        { 
        }

        panel = new ZasilkyPanel(this);
    }

    /**
     * Při první aktivaci inicializuje panel a aktivuje ho ve frontě událostí.
     */
    public void activate()
    {
        if(wasActivated)
        {
            return;
        }

        // The flag is set before init, so a failing init is not retried on later activations.
        wasActivated = true;

        try
        {
            // Runs on the calling thread; an exception is only printed and the panel activation
            // below is still queued.
            panel.init();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        // invokeLater runs panel.activate on the event dispatch thread after the current event
        // finishes, so it runs after init above.
        EventQueue.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    panel.activate();
                }
            });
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
    }
}
