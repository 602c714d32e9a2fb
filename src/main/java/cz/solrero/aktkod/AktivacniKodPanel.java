package cz.solrero.aktkod;

import cz.solrero.aktkod.dao.AktKodDAO;
import cz.solrero.aktkod.dao.AktKodService;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.tools.SPConfigure;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel modulu AktivacniKodModul. Ukazuje stav ulozeneho kodu; administrator
 * muze zadat novy kod, ktery se ulozi jen tehdy, kdyz jej ACService prijme.
 *
 * Format platneho aktivacniho kodu neni znam, proto ACService kazdy kod
 * odmita: kazdy zadany kod je oznacen jako chybny a neulozi se.
 */
public class AktivacniKodPanel extends DefaultModulePanel implements ActionListener {

	private boolean admin = false;

	JTextField codeField = new JTextField();
	JButton ulozitButton = new JButton("Uložit");
	JLabel messageLabel = new JLabel();
	JLabel stavLabel = new JLabel();

	public AktivacniKodPanel(boolean admin) {
		super();
		this.admin = admin;
	}

	public void init() {
		// With no layout manager, every component is placed by the setBounds calls below. The row
		// height is a fixed 21, and the Save button's width follows its preferred size.
		setLayout(null);

		JLabel kodLabel = new JLabel("Aktivační kód");
		kodLabel.setBounds(10, 20, 100, 21);
		codeField.setBounds(110, 20, 250, 21);
		ulozitButton.setBounds(370, 20, ulozitButton.getPreferredSize().width, 21);
		messageLabel.setBounds(110, 48, 400, 21);
		messageLabel.setForeground(Color.red);
		JLabel stavTitle = new JLabel("Stav");
		stavTitle.setBounds(10, 76, 100, 21);
		stavLabel.setBounds(110, 76, 400, 21);

		// Kod muze zadat jen administrator
		codeField.setEditable(admin);
		ulozitButton.setEnabled(admin);
		// The listener is added for everyone, so actionPerformed checks admin again.
		ulozitButton.addActionListener(this);

		add(kodLabel);
		add(codeField);
		add(ulozitButton);
		add(messageLabel);
		add(stavTitle);
		add(stavLabel);
	}

	/**
	 * Pri kazde aktivaci nacte ulozeny kod a zobrazi jeho stav
	 */
	public void activate() {
		super.activate();
		// getStoredCode returns a trimmed code or null, and null is shown as an empty field.
		String stored = AktKodService.aktKodDAO().getStoredCode();
		codeField.setText(stored == null ? "" : stored);
		messageLabel.setText("");
		zobrazStav();
	}

	protected void zobrazStav() {
		// A missing code and a rejected code both come back as null, so they show the same status.
		ACodeSpec kod = AktKodService.aktKodDAO().getActCode();
		if (kod == null) {
			stavLabel.setText("Platný aktivační kód není zadán.");
			return;
		}
		String platnost = kod.getValidUntil() == null ? "neomezená" : SimpleDateFormat.getDateInstance().format(kod.getValidUntil());
		stavLabel.setText("Číslo klienta " + kod.getUserNumber() + ", platnost " + platnost);
	}

	/**
	 * Overi zadany kod; ulozi jej jen tehdy, kdyz ho ACService prijme
	 */
	public void actionPerformed(ActionEvent e) {
		// This is a second guard besides the disabled button, so a non-admin can never store a
		// code.
		if (!admin) return;
		String text = codeField.getText() == null ? "" : codeField.getText().trim();
		messageLabel.setText("");
		if (text.length() == 0) {
			messageLabel.setText("Aktivační kód není zadán.");
			return;
		}
		try {
			// The result is ignored; the call only decides, through its exception, whether the
			// code is stored.
			ACService.getACodeData(text);
		} catch (Exception ex) {
			messageLabel.setText("Chybný aktivační kód.");
			return;
		}
		// The trimmed text is stored under the key AktKodDAO reads, so zobrazStav and the next
		// activate see it.
		SPConfigure.getConfig().set(AktKodDAO.CONFIG_KEY, text);
		zobrazStav();
	}
}
