/*
 * Module "REP - K odeslání" that shows outgoing REP mail still waiting to be sent. It shares the
 * code "koresRep" with the other REP modules, and its panel is built in KODESLANI mode. In that
 * mode the panel also gets a "Nový" action for writing a new REP shipment. activate does nothing.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class RepOdchoziKOdeslaniModul  extends MasterModul {
	protected Icon icon1, icon2;
	
	private RepOdchoziPanel panel;

	public RepOdchoziKOdeslaniModul()
	{
		super();
	    icon1 = new ImageIcon(RepOdchoziKOdeslaniModul.class.getResource("/resource/img/16_po_rep_kodeslani.png"));
	    icon2 = new ImageIcon(RepOdchoziKOdeslaniModul.class.getResource("/resource/img/32_po_rep_kodeslani.png"));
	    setKod("koresRep");
	    setNazev("REP - K odeslání");
	    setDlouhyNazev(getNazev());
	    setPopis(getNazev());
	    setSmallIcon(icon1);
	    setLargeIcon(icon2);
        // Any exception from the loader caption is swallowed, so construction goes on.
        try {
        	Loader.getLoader().setCaption("Modul "+getNazev());
        }catch(Exception ex){}

	     // The KODESLANI type selects the to-send data source, the default header "REP - K
	     // odeslání" and the new-message action.
	     panel=new RepOdchoziPanel(this,RepOdchoziPanel.KODESLANI);
	}

	public void activate() {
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
