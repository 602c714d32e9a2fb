package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.SmlouvaDataSourceValueChangedListener;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Udaje smlouvy o podeji zasilek (P011SMLOZ): typ podavatele, cislo obvodu a cislo podavatele
 * (zakaznicke cislo), ze kterych se skladaji podaci cisla. Ve zdroji dat jsou sloupce jen pro
 * cteni; meni se tlacitkem "Změnit", ktere vsechny tri hodnoty zapise najednou, takze se uzivatel
 * na deaktivaci ciselnych rad zepta jen jednou (SmlouvaDataSourceValueChangedListener). Pri
 * pouziti smlouvy vlastnika licence je zmena zakazana.
 */
public class SmlouvaZPodacihoPanel extends JPanel implements ActionListener {

	/** typy podavatele podle pismena v podacim cisle (viz AuxPost) */
	public static final String[] TYPY_PODAVATELE = new String[] {"C", "B", "M", "L", "U", "T", "F", "E", "P"};

	private DataSource dataSource = null;

	JLabel typLabel = new JLabel("Typ podavatele:");
	JLabel obvodLabel = new JLabel("Číslo obvodu:");
	JLabel zakcisLabel = new JLabel("Číslo podavatele:");
	DBTextField typField = new DBTextField();
	DBTextField obvodField = new DBTextField();
	DBTextField zakcisField = new DBTextField();
	JButton zmenitButton = new JButton("Změnit...");

	private boolean smlouvaVlastnika = false;

	public SmlouvaZPodacihoPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(null);
		setOpaque(false);
		setBorder(SPBorderFactory.createStrokeTitled("Smlouva o podeji zásilek"));
		// sirka se vejde do dialogu Smlouva (187 px) i do ramecku v NastaveniSmlouvaZasilky (199 px)
		typLabel.setBounds(new Rectangle(4, 22, 100, 19));
		typField.setBounds(new Rectangle(104, 21, 70, 21));
		obvodLabel.setBounds(new Rectangle(4, 47, 100, 19));
		obvodField.setBounds(new Rectangle(104, 46, 70, 21));
		zakcisLabel.setBounds(new Rectangle(4, 72, 100, 19));
		zakcisField.setBounds(new Rectangle(104, 71, 70, 21));
		zmenitButton.setBounds(new Rectangle(74, 100, 100, 23));
		typField.setFieldName("P011_TYP_POD");
		obvodField.setFieldName("P011_OBVOD");
		zakcisField.setFieldName("P011_ZAKCIS");
		typField.setEditable(false);
		obvodField.setEditable(false);
		zakcisField.setEditable(false);
		zmenitButton.addActionListener(this);
		add(typLabel);
		add(typField);
		add(obvodLabel);
		add(obvodField);
		add(zakcisLabel);
		add(zakcisField);
		add(zmenitButton);
		setPreferredSize(new Dimension(180, 135));
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		typField.setDataSourceField(dataSource, "P011_TYP_POD");
		obvodField.setDataSourceField(dataSource, "P011_OBVOD");
		zakcisField.setDataSourceField(dataSource, "P011_ZAKCIS");
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Stredisko pouziva smlouvu vlastnika licence: udaje se jen zobrazi.
	 */
	public void pouzijSmlouvuVlastnika() {
		smlouvaVlastnika = true;
		zmenitButton.setEnabled(false);
		zmenitButton.setToolTipText("Středisko používá smlouvu vlastníka licence");
	}

	/**
	 * Stredisko ma vlastni smlouvu: udaje lze menit.
	 */
	public void pouzijSmlouvuSvoji() {
		smlouvaVlastnika = false;
		// With its own contract the button follows the panel's enabled state, not simply true.
		zmenitButton.setEnabled(isEnabled());
		zmenitButton.setToolTipText(null);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Under the owner's contract the button stays disabled even while the panel is enabled.
		zmenitButton.setEnabled(enabled && !smlouvaVlastnika);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == zmenitButton) {
			zmenitSmlouvu();
		}
	}

	/**
	 * Otevre dialog se tremi udaji smlouvy a po potvrzeni je zapise do aktualniho radku smlouvy.
	 * Nema-li stredisko zadnou smlouvu, zalozi se nova a priradi se aktualnimu stredisku.
	 */
	protected void zmenitSmlouvu() {
		if (dataSource == null) {
			return;
		}
		final JComboBox typCombo = new JComboBox();
		typCombo.addItem("");
		for (int i = 0; i < TYPY_PODAVATELE.length; i++) {
			typCombo.addItem(TYPY_PODAVATELE[i]);
		}
		final JTextField obvod = new JTextField();
		final JTextField zakcis = new JTextField();

		// A contract row exists only when there is a current row. Otherwise the fields start empty
		// and a new row is created after OK.
		boolean existuje = dataSource.getRowCount() > 0 && dataSource.getCurrentRow() >= 0;
		if (existuje) {
			Object typ = dataSource.getActualValue("P011_TYP_POD");
			String typS = typ != null ? typ.toString().trim() : "";
			boolean nalezen = false;
			// A stored letter outside TYPY_PODAVATELE is added to the list. Without it,
			// setSelectedItem on this non-editable combo would not show it, and an unchanged
			// confirmation would overwrite the stored letter.
			for (int i = 0; i < typCombo.getItemCount(); i++) {
				if (typS.equals(typCombo.getItemAt(i))) {
					nalezen = true;
				}
			}
			if (!nalezen) {
				typCombo.addItem(typS);
			}
			typCombo.setSelectedItem(typS);
			Object o = dataSource.getActualValue("P011_OBVOD");
			obvod.setText(o != null ? o.toString() : "");
			Object z = dataSource.getActualValue("P011_ZAKCIS");
			zakcis.setText(z != null ? z.toString() : "");
		}

		// Holder array, because the anonymous Runnable can only write into a final reference. It
		// is filled only when the check at OK passes.
		final Integer[] hodnoty = new Integer[2];
		// The check runs in apply(). An invalid number raises IllegalArgumentException, which
		// keeps the dialog open, so after OK both values are parsed.
		CenterDialog dlg = createDialog(new Runnable() {
			public void run() {
				hodnoty[0] = cislo(obvod.getText(), "Číslo obvodu");
				hodnoty[1] = cislo(zakcis.getText(), "Číslo podavatele");
			}
		});
		JPanel p = new JPanel(null);
		JLabel l1 = new JLabel("Typ podavatele:");
		JLabel l2 = new JLabel("Číslo obvodu:");
		JLabel l3 = new JLabel("Číslo podavatele:");
		l1.setBounds(10, 10, 110, 21);
		typCombo.setBounds(125, 10, 80, 21);
		l2.setBounds(10, 35, 110, 21);
		obvod.setBounds(125, 35, 80, 21);
		l3.setBounds(10, 60, 110, 21);
		zakcis.setBounds(125, 60, 80, 21);
		p.add(l1);
		p.add(typCombo);
		p.add(l2);
		p.add(obvod);
		p.add(l3);
		p.add(zakcis);
		dlg.getContentPane().add(p);
		dlg.setSize(260, 170);
		dlg.setResizable(false);
		dlg.show();
		if (dlg.getReturnValue() != CenterDialog.OK) {
			return;
		}

		// An empty choice is stored as null, never as "".
		String typ = (String) typCombo.getSelectedItem();
		if (typ != null && typ.trim().length() == 0) {
			typ = null;
		}
		// The row is created or linked to the stredisko before the values are written, so the
		// values land in the row the stredisko uses.
		if (!existuje) {
			zalozSmlouvu();
		} else {
			priradSmlouvu();
		}
		// All three writes run inside one listener transaction, so the user is asked about
		// deactivating number series only once. The finally block ends the transaction even if a
		// write throws.
		SmlouvaDataSourceValueChangedListener.startTransaction();
		try {
			dataSource.setActualValue(typ, "P011_TYP_POD");
			dataSource.setActualValue(hodnoty[0], "P011_OBVOD");
			dataSource.setActualValue(hodnoty[1], "P011_ZAKCIS");
		} finally {
			SmlouvaDataSourceValueChangedListener.endTransaction();
		}
		dataSource.fireTableChanged(null);
	}

	/**
	 * Modalni dialog s tlacitky OK a Storno vlastneny oknem panelu; kontrola pri OK (vyjimka
	 * IllegalArgumentException = chybny udaj, dialog zustane otevreny).
	 */
	protected CenterDialog createDialog(final Runnable kontrola) {
		Window okno = SwingUtilities.getWindowAncestor(this);
		String titulek = "Smlouva o podeji zásilek";
		// The button set is the sum of the two constants.
		int tlacitka = CenterDialog.OK + CenterDialog.CANCEL;
		// The modal dialog is owned by the panel's window, and Dialog and Frame owners need
		// different constructors. Outside any window the owner is null.
		if (okno instanceof Dialog) {
			return new CenterDialog((Dialog) okno, titulek, true, tlacitka) {
				public boolean apply() {
					return zkontroluj(kontrola);
				}
			};
		}
		return new CenterDialog(okno instanceof Frame ? (Frame) okno : null, titulek, true, tlacitka) {
			public boolean apply() {
				return zkontroluj(kontrola);
			}
		};
	}

	/**
	 * Only IllegalArgumentException is turned into a warning that blocks OK. Any other exception
	 * propagates out of apply().
	 */
	private static boolean zkontroluj(Runnable kontrola) {
		try {
			kontrola.run();
		} catch (IllegalArgumentException ex) {
			SPDialog.messageStr(ex.getMessage(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Zalozi novy radek smlouvy a jeho ID zapise aktualnimu stredisku jako vlastni i pouzitou
	 * smlouvu.
	 */
	protected void zalozSmlouvu() {
		// The new row gets its P011_ID from the data source. If that id is still null,
		// priradSmlouvu links nothing.
		dataSource.addRowMoveLast();
		priradSmlouvu();
	}

	/**
	 * Aktualni radek smlouvy priradi aktualnimu stredisku jako vlastni i pouzitou smlouvu, nema-li
	 * stredisko zadnou (radek smlouvy muze zdroj dat zalozit sam, bez vazby na stredisko).
	 */
	protected void priradSmlouvu() {
		Object id = dataSource.getActualValue("P011_ID");
		DataSource strediska = PostOfficeDataSource.strediskaDataSource(false);
		if (id != null && strediska != null && strediska.getCurrentRow() >= 0
				&& strediska.getActualValue("P011_ID") == null) {
			strediska.setActualValue(id, "P011_ID_STRED");
			strediska.setActualValue(id, "P011_ID");
		}
	}

	/**
	 * Blank text gives null, which clears the value. Values of 0 and above are accepted. A
	 * negative number, non-digit text or anything past the int range (e.g. "99999999999") gives an
	 * IllegalArgumentException carrying the field name.
	 */
	private static Integer cislo(String text, String nazev) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			int i = Integer.parseInt(text.trim());
			if (i < 0) {
				throw new NumberFormatException();
			}
			return new Integer(i);
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException(nazev + " musí být kladné celé číslo.");
		}
	}
}
