/*
 * The constructor stores an optional fixed centre and jbInit sets the id, caption and listeners
 * before calling refresh(). refresh() resolves the centre with urciStredisko(), keeps it in
 * strediskoId and rebuilds every section from new sub-panels. The checkbox and both save buttons
 * are reused across refreshes, while the service boxes and the numbering and flat-rate panels are
 * recreated. Each save action works with the strediskoId resolved by the last refresh.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.NastaveniCislovaniPanel;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Nastaveni jednoho typu zasilky pro stredisko (nebo vlastnika licence, stredisko 0):
 * identifikace odesilatele jako vlastnik licence (P811_IDENTVL), predplnene doplnkove sluzby
 * (P121PRZASTYP/P122PRZASSL), ciselne rady podacich cisel (P012CISLA) a pausal (P124PAUSAL).
 * Neni-li stredisko zadano, bere se aktualni radek seznamu stredisek, v rezimu vlastnika
 * (StrediskoMasterConnection.isUseVlastnik) vlastnik licence; refresh() formular znovu sestavi pro
 * aktualni stredisko.
 */
public class NastaveniZasilka extends TemplForm implements ActionListener {

	/**
	 * zasilkaId never changes; pevneStredisko comes from the constructor; strediskoId is
	 * recomputed by every refresh().
	 */
	private int zasilkaId;
	private Integer pevneStredisko = null;
	private Integer strediskoId = null;

	JPanel obsah = new JPanel();
	JCheckBox identVlastnikCheckBox = new JCheckBox("Odesílatele identifikovat jako vlastníka licence");
	JButton ulozitSluzbyButton = new JButton("Uložit výchozí služby");
	JButton ulozitCislovaniButton = new JButton("Uložit číslování");
	/**
	 * Raw list of the JCheckBox instances currently shown, refilled by sluzbyPanel().
	 */
	ArrayList sluzbyCheckBoxy = new ArrayList();
	NastaveniCislovaniPanel cislovani = null;
	NastaveniPausalu pausal = null;

	public NastaveniZasilka(int zasilkaId) {
		this(zasilkaId, null);
	}

	/**
	 * @param zasilkaId P911_ID typu zasilky
	 * @param strediskoId stredisko (P002_ID), null = aktualni stredisko
	 */
	public NastaveniZasilka(int zasilkaId, Integer strediskoId) {
		this.zasilkaId = zasilkaId;
		this.pevneStredisko = strediskoId;
		// A failure during setup is only printed, so the form may be left partly built.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setId("nastaveni.zasilka." + zasilkaId);
		Object nazev = null;
		try {
			nazev = ZadaneUdaje.getNazevZasilky(new Integer(zasilkaId));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setCaption(nazev != null ? nazev.toString() : "Nastavení zásilky");
		setIconFromFile("/resource/img/postoffice16.png");
		getContentPane().setLayout(new BorderLayout());
		VerticalFlowLayout vfl = new VerticalFlowLayout();
		vfl.setVgap(5);
		obsah.setLayout(vfl);
		obsah.setOpaque(false);
		getContentPane().add(obsah, BorderLayout.CENTER);
		identVlastnikCheckBox.setOpaque(false);
		// Listeners are attached once here rather than in refresh(), so rebuilding the content
		// does not register them twice.
		identVlastnikCheckBox.addActionListener(this);
		ulozitSluzbyButton.addActionListener(this);
		ulozitCislovaniButton.addActionListener(this);
		refresh();
	}

	public int getZasilkaId() {
		return zasilkaId;
	}

	public Integer getStrediskoId() {
		return strediskoId;
	}

	/**
	 * Stredisko, pro ktere se nastaveni zobrazuje.
	 */
	protected Integer urciStredisko() {
		// Order: fixed centre, then owner mode (0), then the current row of the centres list, then
		// the user's centre, which may be null.
		if (pevneStredisko != null) {
			return pevneStredisko;
		}
		if (StrediskoMasterConnection.isUseVlastnik()) {
			return new Integer(0);
		}
		DataSource strediska = PostOfficeDataSource.strediskaDataSource(false);
		Object id = strediska != null ? strediska.getActualValue("P002_ID") : null;
		// A null or non-numeric value falls through to the user's centre.
		if (id instanceof Number) {
			return new Integer(((Number) id).intValue());
		}
		return PostOfficePredplneni.getStrediskoProUzivatele();
	}

	/**
	 * Znovu nacte vsechny casti pro aktualni stredisko.
	 */
	public void refresh() {
		strediskoId = urciStredisko();
		obsah.removeAll();

		// identifikace jako vlastnik ma smysl jen u strediska
		if (strediskoId != null && strediskoId.intValue() != 0) {
			JPanel identPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			identPanel.setOpaque(false);
			identPanel.setBorder(SPBorderFactory.createStrokeTitled("Odesílatel"));
			// Loaded from the database on each refresh; setSelected fires no ActionEvent, so this
			// does not trigger ulozIdentVlastnik().
			identVlastnikCheckBox.setSelected(PostOfficePredplneni.isPouzijVlastnika(strediskoId, new Integer(zasilkaId)));
			identPanel.add(identVlastnikCheckBox);
			obsah.add(identPanel);
		}

		obsah.add(sluzbyPanel());

		JPanel cislovaniPanel = new JPanel(new BorderLayout());
		cislovaniPanel.setOpaque(false);
		cislovaniPanel.setBorder(SPBorderFactory.createStrokeTitled("Číslování podacích čísel"));
		try {
			// If the panel cannot be built, the section keeps its titled border but has no content
			// and no save button.
			cislovani = new NastaveniCislovaniPanel();
			cislovani.setStrediskoId(strediskoId);
			cislovani.setZasilkaId(new Integer(zasilkaId));
			cislovaniPanel.add(cislovani, BorderLayout.CENTER);
			JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			tlacitka.setOpaque(false);
			tlacitka.add(ulozitCislovaniButton);
			cislovaniPanel.add(tlacitka, BorderLayout.SOUTH);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		obsah.add(cislovaniPanel);

		JPanel pausalPanel = new JPanel(new BorderLayout());
		pausalPanel.setOpaque(false);
		pausalPanel.setBorder(SPBorderFactory.createStrokeTitled("Paušál"));
		try {
			pausal = new NastaveniPausalu(zasilkaId, strediskoId);
			pausal.setKodZasilky(ZadaneUdaje.getKodZasilky(new Integer(zasilkaId)));
			pausal.setOpaque(false);
			pausalPanel.add(pausal, BorderLayout.CENTER);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		obsah.add(pausalPanel);

		obsah.revalidate();
		obsah.repaint();
		// The form's preferred size follows the rebuilt content.
		getContentPane().setPreferredSize(obsah.getPreferredSize());
	}

	/**
	 * Zaskrtavaci pole doplnkovych sluzeb povolenych pro typ zasilky, zaskrtnute jsou predplnene.
	 */
	protected JPanel sluzbyPanel() {
		// Cleared so ulozSluzby() sees only the boxes of the current build.
		sluzbyCheckBoxy.clear();
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(SPBorderFactory.createStrokeTitled("Předplněné doplňkové služby"));
		JPanel boxy = new JPanel(new GridLayout(0, 2, 5, 0));
		boxy.setOpaque(false);

		DataSource sluzby = PostOfficeDataSource.doplSluzbyProZasilku(zasilkaId);
		Integer[] predplnene = PostOfficePredplneni.getPredplneneDoplnkoveSluzby(new Integer(zasilkaId), strediskoId);
		if (sluzby != null) {
			for (int i = 0; i < sluzby.getRowCount(); i++) {
				Integer id = sluzby.getIntegerAt(i, "P912_ID");
				// Rows without an id or marked "N" are skipped; any other value, null included,
				// counts as active.
				if (id == null || "N".equals(sluzby.getValueAt(i, "P912_AKTIVNI"))) {
					continue;
				}
				Object popis = sluzby.getValueAt(i, "P912_POPIS");
				// Uses the description, else the abbreviation; String.valueOf turns a missing
				// abbreviation into the text "null".
				JCheckBox box = new JCheckBox(popis != null ? popis.toString() : String.valueOf(sluzby.getValueAt(i, "P912_ZKRATKA")));
				box.setOpaque(false);
				// The service id travels with the box so ulozSluzby() can read it back.
				box.putClientProperty("P912_ID", id);
				// The loop needs a non-null array; the box is checked when its id equals one of
				// the prefilled ids.
				for (int j = 0; j < predplnene.length; j++) {
					if (id.equals(predplnene[j])) {
						box.setSelected(true);
					}
				}
				sluzbyCheckBoxy.add(box);
				boxy.add(box);
			}
		}
		panel.add(boxy, BorderLayout.CENTER);
		// The save button appears only when at least one service is offered.
		if (sluzbyCheckBoxy.size() > 0) {
			JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			tlacitka.setOpaque(false);
			tlacitka.add(ulozitSluzbyButton);
			panel.add(tlacitka, BorderLayout.SOUTH);
		}
		// The width is fixed at 610 and the height is taken from the layout.
		panel.setPreferredSize(new Dimension(610, panel.getPreferredSize().height));
		return panel;
	}

	protected void ulozSluzby() {
		ArrayList vybrane = new ArrayList();
		for (int i = 0; i < sluzbyCheckBoxy.size(); i++) {
			JCheckBox box = (JCheckBox) sluzbyCheckBoxy.get(i);
			if (box.isSelected()) {
				vybrane.add(box.getClientProperty("P912_ID"));
			}
		}
		// Passes the full checked set, an empty array when nothing is checked.
		PostOfficePredplneni.setPredplneneDoplnkoveSluzby(new Integer(zasilkaId), strediskoId,
				(Integer[]) vybrane.toArray(new Integer[vybrane.size()]));
	}

	/**
	 * Zapise priznak P811_IDENTVL typu zasilky strediska; chybi-li radek, zalozi se neaktivni.
	 */
	protected void ulozIdentVlastnik() {
		// Without a resolved centre nothing is written and no message is shown.
		if (strediskoId == null) {
			return;
		}
		DataSource ds = DataSource.createTableDataSource("*", "P811ZAS2STRED",
				SQLBuilder.getWherePart(new String[] {"P002_ID", "P911_ID"}, new Object[] {strediskoId, new Integer(zasilkaId)}), "", "");
		if (ds == null) {
			SPDialog.messageStr("Nastavení se nepodařilo uložit.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String hodnota = identVlastnikCheckBox.isSelected() ? "A" : "N";
		// An existing row gets only the flag changed; a new row is created with P811_AKTIVNI "N"
		// plus the flag.
		if (ds.getRowCount() > 0) {
			ds.setCurrentRow(0);
			ds.setActualValue(hodnota, "P811_IDENTVL");
		} else {
			ds.addRowMoveLast();
			ds.setActualValue(strediskoId, "P002_ID");
			ds.setActualValue(new Integer(zasilkaId), "P911_ID");
			ds.setActualValue("N", "P811_AKTIVNI");
			ds.setActualValue(hodnota, "P811_IDENTVL");
		}
	}

	/**
	 * The checkbox saves at once on each click; services and numbering are saved only from their
	 * buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ulozitSluzbyButton) {
			ulozSluzby();
		} else if (e.getSource() == identVlastnikCheckBox) {
			ulozIdentVlastnik();
		} else if (e.getSource() == ulozitCislovaniButton && cislovani.isCorrect()) {
			cislovani.updateDB();
		}
	}
}
