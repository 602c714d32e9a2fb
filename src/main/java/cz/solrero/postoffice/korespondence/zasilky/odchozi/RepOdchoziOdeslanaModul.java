/*
 * Module "REP - Odeslaná pošta" for REP mail that has already been sent. It uses the shared code
 * "koresRep" and builds a panel in ODESLANA mode, which selects the sent-mail data source and the
 * header "REP - Odeslaná". activate does nothing, and the menu bar is passed to the panel.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class RepOdchoziOdeslanaModul  extends MasterModul {
	protected Icon icon1, icon2;
	private RepOdchoziPanel panel;

	public RepOdchoziOdeslanaModul()
	{
		super();
	    icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/16_po_rep_prijata.png"));
	    icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/32_po_rep_prijata.png"));
	    setKod("koresRep");
	    setNazev("REP - Odeslaná pošta");
	    setDlouhyNazev(getNazev());
	    setPopis(getNazev());
	    setSmallIcon(icon1);
	    setLargeIcon(icon2);
        try {
        	Loader.getLoader().setCaption("Modul "+getNazev());
        }catch(Exception ex){}

	     // ODESLANA mode gets no "Nový" action in init, since only KODESLANI replaces action 1.
	     panel=new RepOdchoziPanel(this,RepOdchoziPanel.ODESLANA);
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
