/*
 * Registers the e-mail correspondence module under the code koresEmail. The constructor sets its
 * captions and icons, reports loading on the Loader caption and builds a ZasilkyPanel. activate
 * initialises that panel once and then activates it on the Swing event thread.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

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

public class EmailModul  extends MasterModul {

    protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/email16.png"));
    protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/email32.png"));

    /**
     * create instance
     */
    public EmailModul() {
        setKod("koresEmail");
        setNazev("E-mail");
        setDlouhyNazev(getNazev());
        setPopis(getNazev());
        setSmallIcon(icon1);
        setLargeIcon(icon2);
        try {
            // A failure to update the loader caption is ignored so that module creation continues.
            Loader.getLoader().setCaption("Modul "+getNazev());
        } catch (Exception ex) {
        }

        panel = new ZasilkyPanel(this);
    }



    public void activate() {
        // wasActivated makes repeated activation a no-op; it is set before init, so a failed init
        // is not retried.
        if (wasActivated) return;
    	wasActivated = true;
    	try {
    		panel.init();
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}

        // Panel activation is queued on the event dispatch thread after init has run on the
        // caller's thread.
        EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
		        panel.activate();
			}
		});

    }

    /**
     * get the main panel associated with module - must be implemented by the subclass
     * @return main panel
     */
	@Override
	public ModulePanel getHlavniPanel()  {
		return panel;
	}

	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

	/**
	 * Registration needs no extra work for this module.
	 */
	public void onRegister(AppManagerNode node) {
		
	}

    
}
