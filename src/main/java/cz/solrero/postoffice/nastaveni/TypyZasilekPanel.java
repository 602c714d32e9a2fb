/*
 * Lets the user tick which shipment types are in use, in three CheckBoxPanels side by side:
 * domestic, foreign and others. naplnVzory first splits the shipment-type catalog into three
 * in-memory sample sources of ID and caption. nastavPanel then binds each panel to the per-centre
 * data source, matching its ID to P911_ID and storing ticks in P811_AKTIVNI. The domestic and
 * foreign panels share one ButtonCHBManager; the others panel gets none.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Vyber typu zasilek pouzivanych strediskem (P811ZAS2STRED.P811_AKTIVNI), rozdeleny na
 * tuzemske, zahranicni a ostatni (nepostovni, P911_CP = 'N'). U postovnich typu je tlacitko
 * "Nastavení", ktere otevre nastaveni daneho typu zasilky (ButtonCHBManager).
 */
public class TypyZasilekPanel extends TemplForm {

	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JPanel typyPanel = new JPanel();

	/**
	 * Each SimpleDataServer feeds the DataSource created next to it. naplnVzory adds rows to the
	 * server, and the paired data source is handed to a panel as its sample source.
	 */
	SimpleDataServer tuzemskeServer = new SimpleDataServer();
	DataSource tuzemskeVzor = new DataSource(tuzemskeServer);
	SimpleDataServer zahranicniServer = new SimpleDataServer();
	DataSource zahranicniVzor = new DataSource(zahranicniServer);
	SimpleDataServer ostatniServer = new SimpleDataServer();
	DataSource ostatniVzor = new DataSource(ostatniServer);

	CheckBoxPanel tuzemskePanel = new CheckBoxPanel();
	CheckBoxPanel zahranicniPanel = new CheckBoxPanel();
	CheckBoxPanel ostatniPanel = new CheckBoxPanel();

	public TypyZasilekPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setId("zasilky.typyZasilek");
		setCaption("Typy zásilek");
		setIconFromFile("/resource/img/16_typyzasilek.png");
		getContentPane().setLayout(new BorderLayout());

		jLabel1.setText("Vyberte z uvedené nabídky typy zásilek, které budete v aplikaci používat. ");
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel1.setOpaque(false);
		jPanel1.add(jLabel1, null);

		// Samples are filled before nastavPanel runs, so each panel receives an already filled
		// sample source.
		naplnVzory();

		ButtonCHBManager extMan = new ButtonCHBManager();
		nastavPanel(tuzemskePanel, tuzemskeVzor, "Tuzemské zásilky", extMan);
		nastavPanel(zahranicniPanel, zahranicniVzor, "Zahraniční zásilky", extMan);
		nastavPanel(ostatniPanel, ostatniVzor, "Ostatní zásilky", null);

		typyPanel.setLayout(new GridLayout(1, 3, 5, 5));
		typyPanel.setOpaque(false);
		typyPanel.add(tuzemskePanel);
		typyPanel.add(zahranicniPanel);
		typyPanel.add(ostatniPanel);

		getContentPane().add(jPanel1, BorderLayout.NORTH);
		getContentPane().add(typyPanel, BorderLayout.CENTER);
	}

	/**
	 * A null extMan leaves the panel's extension manager unset; this is how the others panel is
	 * built without per-type buttons.
	 */
	private void nastavPanel(CheckBoxPanel panel, DataSource vzor, String titulek, ButtonCHBManager extMan) {
		if (extMan != null) {
			panel.setExtensionManager(extMan);
		}
		panel.setColumnWidth(230);
		panel.setBorder(SPBorderFactory.createStrokeTitled(titulek));
		panel.setOpaque(false);
		panel.setCaptionsColumnName("NAZEV");
		panel.setValuesColumnName("P811_AKTIVNI");
		panel.setDataSource(PostOfficeDataSource.ciselnikZasilekProStrediskoDataSource());
		panel.setPropojeni("ID", "P911_ID");
		panel.setVzorovyDataSource(vzor);
	}

	/**
	 * Rozdeli ciselnik typu zasilek (P911CZAS) do vzorovych seznamu jednotlivych skupin.
	 */
	private void naplnVzory() {
		// Columns ID and NAZEV are defined before any row is added, so each two-element row below
		// maps to them in that order.
		pripravVzor(tuzemskeServer, tuzemskeVzor);
		pripravVzor(zahranicniServer, zahranicniVzor);
		pripravVzor(ostatniServer, ostatniVzor);

		DataSource ds = PostOfficeDataSource.ciselnikZasilekDataSource();
		// Without a catalog, the samples keep their columns but have no rows.
		if (ds == null) {
			return;
		}
		for (int i = 0; i < ds.getRowCount(); i++) {
			Object id = ds.getValueAt(i, "P911_ID");
			if (id == null) {
				continue;
			}
			Object popis = ds.getValueAt(i, "P911_POPIS");
			// The caption falls back from description to abbreviation to the ID as text; a row
			// with neither gets its ID as caption.
			if (popis == null) {
				popis = ds.getValueAt(i, "P911_ZKRATKA");
			}
			Object[] radek = new Object[] {id, popis != null ? popis.toString() : id.toString()};
			// Non-postal rows (P911_CP "N") are sorted out first and never reach jeTuzemska. Every
			// remaining row is either domestic or foreign.
			if ("N".equals(ds.getValueAt(i, "P911_CP"))) {
				ostatniServer.add(radek);
			} else if (jeTuzemska(id)) {
				tuzemskeServer.add(radek);
			} else {
				zahranicniServer.add(radek);
			}
		}
	}

	private static boolean jeTuzemska(Object id) {
		try {
			return ZadaneUdaje.isTuzemska(id);
		} catch (Exception ex) {
			// bez tarifu kalkulatoru nelze rozlisit, typ se zaradi mezi tuzemske
			return true;
		}
	}

	private static void pripravVzor(SimpleDataServer server, DataSource vzor) {
		server.setDataSource(vzor);
		Column col = new Column();
		col.setColumnName("ID");
		vzor.addColumn(col);
		col = new Column();
		col.setColumnName("NAZEV");
		vzor.addColumn(col);
	}
}
