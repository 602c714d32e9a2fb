/*
 * Registers a calculator module with the application manager. The constructor sets its code, name,
 * description and 16 and 32 pixel icons, and creates one module panel whose content, a KalkPanel,
 * is only added when the framework calls init(). Each activation of that panel also points the PO
 * help context at the calculator topic. getHlavniPanel and setJMenuBar both act on this same
 * panel.
 */
package cz.solrero.postoffice.kalkulator;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.calc.KalkPanel;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

/**
 * Modul kalkulator
 */
public class KalkulatorModul extends MasterModul
{
    protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource(
            "/resource/img/kalkulator16.png"));
    protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource(
            "/resource/img/kalkulator32.png"));
    /**
     * Assigned in the constructor, so getHlavniPanel and setJMenuBar see a non-null panel once
     * construction has finished.
     */
    private DefaultModulePanel panel = null;

    public KalkulatorModul()
    {
        setKod("kalkulator");
        setNazev("Kalkul\u00e1tor");
        setDlouhyNazev(getNazev());
        setPopis(getNazev());
        setSmallIcon(icon1);
        setLargeIcon(icon2);

        // A failure to update the loader caption is swallowed so construction, and the panel
        // creation after it, still proceeds.
        try
        {
            Loader.getLoader().setCaption("Modul " + getNazev());
        }
        catch(Exception ex)
        {
        }

        panel = new DefaultModulePanel()
        {
            @Override
            public void activate()
            {
                super.activate();

                // The null check keeps activation working when no PO help instance exists; the
                // manager is then looked up again to set the topic.
                if(HelpManager.getInstance("PO") != null)
                {
                    HelpManager.getInstance("PO").setHelpTopicId("292.htm");
                }
            }

            public void init()
            {
                setLayout(new BorderLayout());
                // Takes the locale from the application frame, so init() must run after the app
                // manager has its frame.
                add(new KalkPanel(
                        AppManager.getAppManager().getAppFrame().getLocale(),
                        true));
            }
        };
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
