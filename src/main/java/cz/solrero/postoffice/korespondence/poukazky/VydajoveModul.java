/*
 * Master module "Výdajové" with code "koresPoukVydaj" that uses a ZasilkyPanel as its main panel
 * and sets it up lazily. The first activate call runs init, then queues the panel's own activate
 * on the Swing event thread. On registration it adds five plain MasterModul children under the
 * node.
 */
package cz.solrero.postoffice.korespondence.poukazky;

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

public class VydajoveModul extends MasterModul {
	
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/poukazka_odchozi16.png"));
	protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/poukazka_odchozi32.png"));

	public VydajoveModul() {
		setKod("koresPoukVydaj");
		setNazev("Výdajové");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);
	    try {
	        // Any exception from setting the loader caption is swallowed, so the panel is still
	        // created.
	        Loader.getLoader().setCaption("Modul " + getNazev());
	    } catch (Exception ex) {}
		panel = new ZasilkyPanel(this);
	}

	public void activate() {
		// wasActivated makes init run only once; later calls return at once.
		if(wasActivated) return;
		wasActivated = true;
		try { panel.init(); } catch(Exception ex) { ex.printStackTrace(); }
	    // invokeLater runs panel activation on the event dispatch thread after the current event,
	    // by which time init has returned.
	    EventQueue.invokeLater(new Runnable() {
	        public void run() {
	        	panel.activate();
	        }
	      });    
	}
	
	public ModulePanel getHlavniPanel() {
		return panel;
	}

	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

	public void onRegister(AppManagerNode node) {
		// Each child gets only a name, a long name and a description from this array, with no
		// code, icons or panel set here.
		String[] moduly = new String[] { "A", "B", "C", "PS", "D"};
		for (int i = 0; i < moduly.length; i++) {
			MasterModul m = new MasterModul();
			m.setNazev(moduly[i]);
			m.setDlouhyNazev(moduly[i]);
			m.setPopis(moduly[i]);
			m.registrujSe(node);
		}
	}

}
