/*
 * Registers the "Poštovní zásilky" application module, with its code, names, small and large
 * icons, and a main panel built with this module as owner. Activation runs only once and hands the
 * panel's own activation to the Swing event thread. The menu bar is passed straight through to the
 * panel.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class PostovniZasilkyModul  extends MasterModul {
	protected Icon icon1, icon2;
	public PostovniZasilkyModul()
	{
		super();
	    icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/korespondence16.png"));
	    icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/korespondence32.png"));
	    setKod("koresPostovniZ");
	    setNazev("Poštovní zásilky");
	    setDlouhyNazev(getNazev());
	    setPopis(getNazev());
	    setSmallIcon(icon1);
	    setLargeIcon(icon2);
        // A failure to set the loader caption is ignored, so building the module never fails for
        // that reason.
        try {
        	Loader.getLoader().setCaption("Modul "+getNazev());
        }catch(Exception ex){}

		// The panel is built last, after code, names and icons are set, because it receives this
		// module.
		panel=new PostovniZasilkyPanel(this);
	}

	public void activate() {
		// wasActivated makes repeat calls do nothing, so panel.activate runs at most once for each
		// module instance.
		if (wasActivated) return;
		wasActivated=true;
		// Deferring to the event queue keeps panel activation on the Swing thread, whatever thread
		// calls activate.
		EventQueue.invokeLater(
				new Runnable(){
					public void run()
					{
						panel.activate();
					}
				}
		);
	}


    public ModulePanel getHlavniPanel()
    {
        return panel;
    }

    public void setJMenuBar(JMenuBar menuBar)
    {
        panel.setJMenuBar(menuBar);
    }

    public void onRegister(AppManagerNode node)
    {
    }

}
