/*
 * Shows and edits the franking machine settings of the logged-in user, choosing between the
 * configuration file and the database on every load and save from FrankService.valuesSource. init
 * builds the form and loads it, and activate calls the parent's activate and then loads again. The
 * machine-type combo is filled from P065FRANKSTROJ, while the array strojeId holds the P065_ID of
 * each combo index, so selecting and reading a type both go by index. The active checkbox enables
 * or disables the type and port combos through povolit. In configuration mode the motor and report
 * controls are disabled and are neither loaded nor saved.
 */
package cz.solrero.postoffice.nastaveni.frankmachine;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.comm.Port;
import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.service.ConnectionService;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Nastaveni frankovaciho stroje prihlaseneho uzivatele (P064NFRANKSTROJ, radek podle G100_ID):
 * zda se stroj pouziva, typ stroje (P065FRANKSTROJ), serial porty, spousteni motoru pri tisku a
 * udaje do vykazu (PSC podaci posty, cislo podavatele, uzivatel). Pri cteni nastaveni z
 * konfiguracniho souboru (FrankService.VS_CONFIG) se stroj, porty a aktivita ctou a zapisuji pod
 * klici frankovaci_stroj.*, ostatni udaje jsou jen v databazi.
 */
public class FrankMachinePanel extends TabbedModulePanel implements ActionListener {

	JCheckBox aktivniCheckBox = new JCheckBox("Používat frankovací stroj");
	JComboBox strojCombo = new JComboBox();
	/**
	 * Each port combo gets its own array from porty(), computed once when the panel is
	 * constructed.
	 */
	JComboBox portCombo = new JComboBox(porty());
	JComboBox port2Combo = new JComboBox(porty());
	JCheckBox motorCheckBox = new JCheckBox("Při tisku spouštět motor stroje");
	JTextField podaciPostaField = new JTextField();
	JTextField podavatelField = new JTextField();
	JTextField uzivatelField = new JTextField();
	JButton ulozitButton = new JButton("Uložit");

	/** id typu stroje (P065_ID) podle poradi v seznamu */
	private Object[] strojeId = new Object[0];

	public FrankMachinePanel(AbstractAppModule module) {
		super(module);
	}

	/**
	 * Nabidka portu: COM1 az COM8 a seriove porty, ktere system ma pod cestou k zarizeni
	 * (/dev/ttyS0, /dev/ttyUSB0, pseudoterminal z vlastnosti cz.solrero.comm.ports).
	 */
	private static Object[] porty() {
		// Starts from the fixed identifiers, then appends each usable serial port not already
		// listed. A detected port equal to a fixed one appears only once, and the fixed ones keep
		// their order at the front.
		List porty = new ArrayList(Arrays.asList(PortIdentifier.SERIAL_IDENTIFIER_ENABLED));
		List dostupne = ConnectionService.serialPortIdentifierUtilizable();
		for (int i = 0; i < dostupne.size(); i++) {
			// Elements of the list are cast to Port. The identifier's id string is what the combos
			// hold and what nacist selects by.
			String id = ((Port) dostupne.get(i)).getPortIdentifier().getId();
			if (!porty.contains(id)) {
				porty.add(id);
			}
		}
		return porty.toArray();
	}

	public void activate() {
		super.activate();
		// Reloading on every activation refreshes the machine list and replaces any unsaved edits
		// in the form.
		nacist();
	}

	public void init() {
		setToolBar(AppManager.getAppManager().getSPToolBar());
		addTemplate(form());
		nacist();
	}

	private boolean isConfig() {
		// Re-evaluated on each call, so every load and save follows the current value source.
		return FrankService.valuesSource == FrankService.VS_CONFIG;
	}

	protected TemplForm form() {
		TemplForm form = new TemplForm("nastaveni.frankovaciStroj.form", "Frankovací stroj");
		form.getContentPane().setLayout(null);

		JPanel stroj = new JPanel(null);
		stroj.setOpaque(false);
		stroj.setBorder(SPBorderFactory.createStrokeTitled("Frankovací stroj"));
		// Absolute layout: the machine group is at 5,5 and 420x160. The report group sits below it
		// at y 170 (5 + 160 + 5), and the save button at y 285 (170 + 105 + 10).
		stroj.setBounds(5, 5, 420, 160);
		aktivniCheckBox.setOpaque(false);
		aktivniCheckBox.setBounds(new Rectangle(10, 20, 300, 21));
		stroj.add(aktivniCheckBox);
		// Rows step 25 px from y 48. A label width of 110 puts each field at x 130 (20 + 110).
		radek(stroj, "Typ stroje:", 48, 110, strojCombo, 270);
		radek(stroj, "Port:", 73, 110, portCombo, 130);
		radek(stroj, "Druhý port:", 98, 110, port2Combo, 130);
		motorCheckBox.setOpaque(false);
		motorCheckBox.setBounds(new Rectangle(10, 125, 300, 21));
		stroj.add(motorCheckBox);

		JPanel vykaz = new JPanel(null);
		vykaz.setOpaque(false);
		vykaz.setBorder(SPBorderFactory.createStrokeTitled("Údaje pro výkazy"));
		vykaz.setBounds(5, 170, 420, 105);
		radek(vykaz, "PSČ podací pošty:", 20, 150, podaciPostaField, 100);
		radek(vykaz, "Číslo podavatele:", 45, 150, podavatelField, 230);
		radek(vykaz, "Uživatel:", 70, 150, uzivatelField, 230);

		ulozitButton.setBounds(new Rectangle(325, 285, 100, 23));
		ulozitButton.addActionListener(this);
		// Toggling the checkbox runs povolit at once, not only when settings are loaded.
		aktivniCheckBox.addActionListener(this);

		form.getContentPane().add(stroj);
		form.getContentPane().add(vykaz);
		form.getContentPane().add(ulozitButton);
		form.getContentPane().setPreferredSize(new Dimension(435, 315));
		return form;
	}

	/**
	 * Prida do panelu popisek (od x = 14, sirka sirkaPopisu) a za nej pole (sirka sirkaPole) na
	 * radek y, vyska 21.
	 */
	private static void radek(JPanel panel, String popis, int y, int sirkaPopisu, JComponent pole, int sirkaPole) {
		JLabel label = new JLabel(popis);
		label.setBounds(new Rectangle(14, y, sirkaPopisu, 21));
		// The field starts 6 px after the label's end: 14 + width + 6 = 20 + width.
		pole.setBounds(new Rectangle(20 + sirkaPopisu, y, sirkaPole, 21));
		panel.add(label);
		panel.add(pole);
	}

	/** seznam typu stroju z P065FRANKSTROJ */
	protected void naplnStroje() {
		// Rebuilt on every load. strojeId[i] is the P065_ID of combo row i, and a row without a
		// name is listed by its id instead.
		DataSource stroje = PostOfficeDataSource.frankMachineDataSource();
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		if (stroje != null) {
			strojeId = new Object[stroje.getRowCount()];
			for (int i = 0; i < stroje.getRowCount(); i++) {
				strojeId[i] = stroje.getValueAt(i, "P065_ID");
				Object nazev = stroje.getValueAt(i, "P065_NAME");
				model.addElement(nazev != null ? nazev.toString() : String.valueOf(strojeId[i]));
			}
		}
		strojCombo.setModel(model);
	}

	private void vyberStroj(Object id) {
		// The selection is cleared first, so a null id or an id matching no row leaves no type
		// selected. Comparing by toString lets a configuration string "3" match a numeric 3 from
		// the database. If several rows match, the last one wins.
		strojCombo.setSelectedIndex(-1);
		for (int i = 0; id != null && i < strojeId.length; i++) {
			if (strojeId[i] != null && strojeId[i].toString().equals(id.toString())) {
				strojCombo.setSelectedIndex(i);
			}
		}
	}

	private Object vybranyStroj() {
		int i = strojCombo.getSelectedIndex();
		// The bounds check covers -1 (nothing selected) and any index past the end of strojeId.
		return i >= 0 && i < strojeId.length ? strojeId[i] : null;
	}

	private static String text(Object o) {
		// Null becomes an empty string and values are trimmed, so a port stored as "COM1 " selects
		// the item "COM1".
		return o != null ? o.toString().trim() : "";
	}

	/**
	 * Nacte nastaveni do formulare.
	 */
	public void nacist() {
		// The machine list is refilled before any selection, so vyberStroj matches against the
		// current rows.
		naplnStroje();
		if (isConfig()) {
			SPConfigure c = SPConfigure.getConfig();
			// Any value but "A" leaves the machine off, including the default "N" used when the
			// key is absent.
			aktivniCheckBox.setSelected("A".equals(c.get("frankovaci_stroj.active", "N")));
			vyberStroj(c.get("frankovaci_stroj.id"));
			// COM1 and COM2 are used only when the key is missing. JComboBox ignores
			// setSelectedItem for an item that is not in an uneditable list, so an unknown stored
			// port keeps the previous selection.
			portCombo.setSelectedItem(c.get("frankovaci_stroj.port", "COM1"));
			port2Combo.setSelectedItem(c.get("frankovaci_stroj.port2", "COM2"));
			// The configuration store has no motor flag, so the box is shown checked and is
			// disabled below.
			motorCheckBox.setSelected(true);
		} else {
			DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
			// radek is false for a null source or for zero rows. Every read below is guarded by it
			// and falls back to the defaults.
			boolean radek = ds != null && ds.getRowCount() > 0;
			// Makes sure a row is current before getActualValue reads from it.
			if (radek && ds.getCurrentRow() < 0) {
				ds.setCurrentRow(0);
			}
			aktivniCheckBox.setSelected(radek && "A".equals(ds.getActualValue("P064_ACTIVE")));
			vyberStroj(radek ? ds.getActualValue("P065_ID") : null);
			portCombo.setSelectedItem(radek && ds.getActualValue("P064_PORT") != null ? text(ds.getActualValue("P064_PORT")) : "COM1");
			port2Combo.setSelectedItem(radek && ds.getActualValue("P064_PORT2") != null ? text(ds.getActualValue("P064_PORT2")) : "COM2");
			// The motor is on unless the row holds exactly "N". No row, null or any other value
			// gives a checked box.
			motorCheckBox.setSelected(!(radek && "N".equals(ds.getActualValue("P064_AUTOSTART"))));
			podaciPostaField.setText(radek ? text(ds.getActualValue("P064_PODACI_CISLO")) : "");
			podavatelField.setText(radek ? text(ds.getActualValue("P064_PODAVATEL")) : "");
			uzivatelField.setText(radek ? text(ds.getActualValue("P064_UZIVATEL")) : "");
		}
		motorCheckBox.setEnabled(!isConfig());
		podaciPostaField.setEnabled(!isConfig());
		podavatelField.setEnabled(!isConfig());
		uzivatelField.setEnabled(!isConfig());
		// Runs last, so the combos' enabled state follows the checkbox value just loaded.
		povolit();
	}

	private void povolit() {
		boolean a = aktivniCheckBox.isSelected();
		strojCombo.setEnabled(a);
		portCombo.setEnabled(a);
		port2Combo.setEnabled(a);
	}

	/**
	 * Ulozi nastaveni; radek uzivatele se pri prvnim ulozeni zalozi.
	 */
	public void ulozit() {
		// Checked before either store is touched, so an active machine without a type saves
		// nothing.
		if (aktivniCheckBox.isSelected() && vybranyStroj() == null) {
			SPDialog.messageStr("Vyberte typ frankovacího stroje.", JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (isConfig()) {
			HashMap pairs = new HashMap();
			pairs.put("frankovaci_stroj.active", aktivniCheckBox.isSelected() ? "A" : "N");
			// With no type chosen the id key is left out of the map, and this call does not change
			// the stored id.
			if (vybranyStroj() != null) {
				pairs.put("frankovaci_stroj.id", vybranyStroj().toString());
			}
			pairs.put("frankovaci_stroj.port", portCombo.getSelectedItem());
			pairs.put("frankovaci_stroj.port2", port2Combo.getSelectedItem());
			// All four keys go to the configuration in a single set call.
			SPConfigure.getConfig().set(pairs);
		} else {
			Object uzivatel = DefaultApp.activeIdUser();
			DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
			// Database mode needs both a source and a logged-in user id; otherwise nothing is
			// written.
			if (ds == null || uzivatel == null) {
				SPDialog.messageStr("Přihlášený uživatel není přiřazen k žádné osobě, nastavení nelze uložit.", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// A new row is tied to the user through G100_ID. On later saves the existing row is
			// made current if needed, and its values are overwritten.
			if (ds.getRowCount() == 0) {
				ds.addRowMoveLast();
				ds.setActualValue(uzivatel, "G100_ID");
			} else if (ds.getCurrentRow() < 0) {
				ds.setCurrentRow(0);
			}
			ds.setActualValue(aktivniCheckBox.isSelected() ? "A" : "N", "P064_ACTIVE");
			// Null is written when no type is selected, which the check above allows only for an
			// inactive machine.
			ds.setActualValue(vybranyStroj(), "P065_ID");
			ds.setActualValue(portCombo.getSelectedItem(), "P064_PORT");
			ds.setActualValue(port2Combo.getSelectedItem(), "P064_PORT2");
			ds.setActualValue(motorCheckBox.isSelected() ? "A" : "N", "P064_AUTOSTART");
			// Blank report fields are stored as null rather than as empty strings.
			ds.setActualValue(prazdnyNaNull(podaciPostaField.getText()), "P064_PODACI_CISLO");
			ds.setActualValue(prazdnyNaNull(podavatelField.getText()), "P064_PODAVATEL");
			ds.setActualValue(prazdnyNaNull(uzivatelField.getText()), "P064_UZIVATEL");
		}
		SPDialog.messageStr("Nastavení frankovacího stroje bylo uloženo.\nZměna se projeví při příštím spojení se strojem.");
	}

	private static String prazdnyNaNull(String s) {
		// "  " becomes null, and " 11000 " becomes "11000".
		return s == null || s.trim().length() == 0 ? null : s.trim();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ulozitButton) {
			ulozit();
		} else if (e.getSource() == aktivniCheckBox) {
			povolit();
		}
	}
}
