/*
 * Builds a dialog in which the user picks one of five bundle-label page layouts and starts
 * printing it for the currently selected mailing. Two checkboxes, restored from and saved back to
 * the application config, decide whether the mailing date and description go into the report. A
 * layout button click reaches actionPerformed, which maps the button to a report name and calls
 * tiskni. tiskni filters the svazky data source to the current mailing's P401_ID, fills a
 * parameter map from the mailing and owner data sources, and runs a TiskAction directly.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog with absolute-positioned controls; it listens to its own buttons, so every click ends up
 * in actionPerformed.
 */
public class TiskSvazkovekDialog extends CenterDialog implements ActionListener {
	protected Icon tiskIkon = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/tisk32.png"));
	protected Icon tiskA41 = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/a41.png"));
	protected Icon tiskA42 = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/a42.png"));
	protected Icon tiskA43 = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/a43.png"));
	protected Icon tiskA45 = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/a45.png"));
	protected Icon tiskA5 = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/a41.png"));

	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JButton jButton1 = new JButton();
	JButton stornoButton = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	/**
	 * The checkbox labels are read through getMessage while the fields are initialised, before the
	 * constructor body runs.
	 */
	JCheckBox tiskDatum = new JCheckBox(
			getMessage("checks.tisknoutDatum"));
	JCheckBox tiskPopis = new JCheckBox(
			getMessage("checks.tisknoutPopis")); 
	JButton jButton4 = new JButton();
	JButton jButton5 = new JButton();

	public TiskSvazkovekDialog() {
		super(CenterDialog.NONE);
		try {
			// An exception during layout is only printed, so the dialog is still created, possibly
			// incomplete.
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(true);
		jPanel2.setPreferredSize(new Dimension(10, 50));
		// Both panels use a null layout, so the setBounds calls below set the real positions and
		// sizes.
		jPanel2.setLayout(null);
		jLabel1.setIcon(tiskIkon);
		jLabel1.setText(getMessage("labels.formatSvazkovek"));
		jLabel1.setBounds(new Rectangle(16, 3, 250, 38));
		jPanel1.setLayout(null);
		jButton1.addActionListener(this);
		jButton2.addActionListener(this);
		jButton3.addActionListener(this);
		jButton4.addActionListener(this);
		jButton5.addActionListener(this);
		stornoButton.addActionListener(this);
		tiskDatum.setBounds(15, 104, 150, 20);
		tiskPopis.setBounds(15, 124, 150, 20);
		// Restores the checkbox states saved by tiskni; if nothing is stored, the date defaults to
		// checked and the description to unchecked.
		tiskDatum.setSelected(AppManager.getConfig().get("svazkovky.tisk.datum", "true").equals("true"));
		tiskPopis.setSelected(AppManager.getConfig().get("svazkovky.tisk.popis", "false").equals("true"));
		// The five layout buttons are 84 px wide and 97 px apart (x = 15, 112, 209, 306, 403),
		// with Storno under the last one.
		jButton1.setBounds(new Rectangle(15, 13, 84, 74));
		jButton1.setPreferredSize(new Dimension(71, 59));
		jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton1.setText("1 na A4");
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.setIcon(tiskA41);
		stornoButton.setText("Storno");
		stornoButton.setBounds(new Rectangle(403, 117, 84, 25));
		jButton2.setIcon(tiskA42);
		jButton2.setText("2 na A4");
		jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton2.setBounds(new Rectangle(112, 13, 84, 74));
		jButton2.setPreferredSize(new Dimension(71, 59));
		jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton3.setIcon(tiskA43);
		jButton3.setText("3 na A4");
		jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton3.setBounds(new Rectangle(209, 13, 84, 74));
		jButton3.setPreferredSize(new Dimension(71, 59));
		jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton4.setBounds(new Rectangle(306, 13, 84, 74));
		jButton4.setPreferredSize(new Dimension(71, 59));
		jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton4.setIcon(tiskA45);
		jButton4.setText("5 na A4");
		jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton5.setBounds(new Rectangle(403, 13, 84, 74));
		jButton5.setPreferredSize(new Dimension(71, 59));
		jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton5.setIcon(tiskA5);
		jButton5.setText("1 na A5");
		jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jButton1, null);
		jPanel1.add(stornoButton, null);
		jPanel1.add(tiskDatum);
		jPanel1.add(tiskPopis);
		jPanel1.add(jButton2, null);
		jPanel1.add(jButton3, null);
		jPanel1.add(jButton4);
		jPanel1.add(jButton5);
		this.getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(jLabel1, null);
		// Fixed size chosen to fit the absolutely placed controls, so resizing is turned off.
		this.setSize(new Dimension(507, 248));
		this.setResizable(false);
		this.setTitle(getMessage("title"));
	}
	
	/**
	 * Gathers the print parameters for the given report name and prints at once. Every text
	 * parameter is replaced by "" when its value is null. The date and description become null
	 * when their checkbox is unchecked.
	 */
	protected void tiskni(String nazevTisku) {
		Map<String,Object> param = new HashMap<String,Object>();
		// Stores the checkbox states first so that the next dialog opens with the same choices.
		AppManager.getConfig().set("svazkovky.tisk.datum", tiskDatum.isSelected() ? "true" : "false");
		AppManager.getConfig().set("svazkovky.tisk.popis", tiskPopis.isSelected() ? "true" : "false");
		DataSource dataSource = BundlerDataSource.svazkyDS(true);
		DataSource mailingyDS = BundlerDataSource.mailingyDS(false);
		Number mailingId = (Number) mailingyDS.getActualValue("P401_ID");
		// Limits the printed bundles to the mailing that is current in mailingyDS.
		dataSource.addFilter("P401_ID"+"="+mailingId);
		DataSource vlastnik = BundlerDataSource.vlastnikDS(false);
		// Owner fields are read below; with at least one row, row 0 is selected first, and any
		// exception from moveTo is ignored.
		if (vlastnik.getRowCount() >0) { 
			try {
				vlastnik.moveTo(0);
			} catch (Exception ex) {
			}
		} // else vlastník A001 není načten !!!
		// set pro vlastníka
		Date datum = (Date) mailingyDS.getActualValue("P401_DATUM");
		// If the mailing has no P401_DATUM, the current date and time is printed in its place.
		if (datum == null) datum = new Date();
		if (tiskDatum.isSelected())
			param.put("param_datum", datum);
		else
			param.put("param_datum", null);
		if (tiskPopis.isSelected()) {
			param.put("param_popis", mailingyDS.getActualValue("P401_POPIS"));
		}
		else 
			param.put("param_popis", null);
		param.put("param_tisk",mailingyDS.getActualValue("P401_POZNAMKA"));
		String val = (String) mailingyDS.getActualValue("P401_PSCPODACI");
		param.put("param_psc", val != null ? val : "") ;
		val = (String)mailingyDS.getActualValue("P401_NAZEVPODACI");
		param.put("param_kde", val != null ? val : "") ;
		val = (String)vlastnik.getActualValue("P002_A001_NAZEV");
		param.put("param_p001_naz1",val != null ? val : "") ;
		String ulice = (String)vlastnik.getActualValue("P002_A001_ULICE");
		String ciso = (String)vlastnik.getActualValue("P002_A001_CISO");
		String cisp = (String)vlastnik.getActualValue("P002_A001_CISP");
		String cislo = null;
		// Builds the house number: with cisp "12" and ciso "5" it is "12/5", with only one of them
		// it is that one alone.
		if (ciso != null && cisp != null ) cislo = cisp +"/"+ciso;
		else if (ciso != null ) cislo = ciso; else if (cisp != null ) cislo = cisp;
		  // Street and number are joined by a space, so street "Main" with number "12/5" gives
		  // "Main 12/5", and with both missing the result is a single space.
		  val = (ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "");
		  param.put("param_p001_ulice", val != null ? val : "") ;
		
		val = (String)vlastnik.getActualValue("P002_A001_OBEC");
		param.put("param_p001_mesto", val != null ? val : "") ;
		val = (String)vlastnik.getActualValue("P002_A001_PSC");
		param.put("param_p001_psc", val != null ? val : "") ;
		// The action is fired straight away with a synthetic event (id -1, command "print") rather
		// than through a button.
		SPAction tiskSeznamAction = new TiskAction(nazevTisku,dataSource,param,false);
		tiskSeznamAction.actionPerformed(new ActionEvent(this,-1,"print"));
	}

	/**
	 * Matches the event source by identity. Each layout button picks a report name, taking the
	 * "_SK" variant when BundlerCustomizations.isSK() is true. Only Storno closes the dialog, so
	 * it stays open after printing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == stornoButton)
			this.dispose();
		else if (e.getSource() == jButton1) {
			if (BundlerCustomizations.isSK())
				tiskni("svazkovky_A41_SK.class");
			else
				tiskni("svazkovky_A41.class");
		}
		else if (e.getSource() == jButton2) { // 2 na A4
			if (BundlerCustomizations.isSK())
				tiskni("svazkovky_A42_SK.class");
			else
				tiskni("svazkovky_A42.class");
		}
		else if (e.getSource() == jButton3) { // 3 na A4
			if (BundlerCustomizations.isSK())
				tiskni("svazkovky_A43_SK.class");
			else
				tiskni("svazkovky_A43.class");
		}
		else if (e.getSource() == jButton4) { 
			if (BundlerCustomizations.isSK())
				tiskni("svazkovky_A45_SK.class");
			else
				tiskni("svazkovky_A45.class");
		}
		else if (e.getSource() == jButton5) { 
			if (BundlerCustomizations.isSK())
				tiskni("svazkovky_A51_SK.class");
			else
				tiskni("svazkovky_A51.class");
		}
	}

	/**
	 * Prefixes every key with the class name, so "title" is looked up as
	 * "TiskSvazkovekDialog.title".
	 */
	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("TiskSvazkovekDialog." + key);
	}
}
