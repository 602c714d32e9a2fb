/*
 * Parent REP module whose panel is built with the String constructor. Because of that, the panel
 * keeps its default ODCHOZI type and the general outgoing data source, while its header is "REP".
 * When it registers, it registers the to-send and sent modules under the same node, so these show
 * up as its children.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class RepOdchoziModul extends MasterModul {
	protected Icon icon1, icon2;
	
	private RepOdchoziPanel panel;

	public RepOdchoziModul()
	{
		super();
	    icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/16_po_rep_kodeslani.png"));
	    icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/32_po_rep_kodeslani.png"));
	    setKod("koresRep");
	    setNazev("REP");
	    setDlouhyNazev("REP - Pošta k odeslání");
	    setPopis(getNazev());
	    setSmallIcon(icon1);
	    setLargeIcon(icon2);
        try {
        	Loader.getLoader().setCaption("Modul "+getNazev());
        }catch(Exception ex){}

	     // Passing a String rather than a type constant leaves typPanelu at ODCHOZI, so
	     // getDataSource returns the general outgoing source.
	     panel=new RepOdchoziPanel(this,"REP");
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
    	// Each child module is built and registered under the node this module is being registered
    	// on.
    	AppModule m;
		m=new RepOdchoziKOdeslaniModul();
        m.registrujSe(node);
		m=new RepOdchoziOdeslanaModul();
        m.registrujSe(node);
    }
}
