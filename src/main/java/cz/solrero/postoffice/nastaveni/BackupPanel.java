/*
 * Builds a form whose directory field starts from the backup.dir setting and whose header shows
 * the raw database.connection string. Pressing the backup button validates input, stores the
 * directory, derives a timestamped file name and runs the Jaybird backup service on a background
 * thread. That thread collects the verbose log in memory and hands the text and result back to the
 * Swing event thread, which appends it to the log area and re-enables the button. The bezi flag,
 * together with the disabled button, keeps a second backup from starting while one is running.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.backupdb.SelectActiveDBFrame;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.firebirdsql.management.FBBackupManager;

/**
 * Panel modulu Zalohovani. Zalohuje databazi PostOffice sluzbou backup serveru Firebird (jako
 * gbak) do souboru postoffice_RRRRMMDD_HHMMSS.fbk v zadanem adresari. Soubor zapisuje databazovy
 * server, adresar je proto cesta na serveru. Zalohovat muze SYSDBA nebo vlastnik databaze.
 */
public class BackupPanel extends TabbedModulePanel implements ActionListener {

	/** klic konfigurace s adresarem zaloh */
	public static final String CONFIG_BACKUP_DIR = "backup.dir";

	JTextField adresarField = new JTextField();
	JButton adresarButton = new JButton("...");
	/**
	 * Prefilled with the Firebird administrator login; the user may replace it with the database
	 * owner.
	 */
	JTextField loginField = new JTextField("sysdba");
	JPasswordField hesloField = new JPasswordField();
	JButton zalohovatButton = new JButton("Zálohovat");
	JTextArea protokol = new JTextArea();

	/**
	 * Set on the event thread before the worker starts and cleared only in the invokeLater
	 * callback; volatile because it is shared between the two threads.
	 */
	private volatile boolean bezi = false;

	public BackupPanel(BackupModule module) {
		super(module);
	}

	public void init() {
		setToolBar(AppManager.getAppManager().getSPToolBar());
		addTemplate(zalohaForm());
	}

	protected TemplForm zalohaForm() {
		TemplForm form = new TemplForm("nastaveni.backup.form", "Zálohování databáze");
		form.getContentPane().setLayout(new BorderLayout(5, 5));

		// Null layout, so each component below is placed with absolute bounds inside the fixed
		// 620x140 area.
		JPanel nastaveni = new JPanel(null);
		nastaveni.setOpaque(false);
		nastaveni.setBorder(SPBorderFactory.createStrokeTitled("Záloha databáze"));
		nastaveni.setPreferredSize(new Dimension(620, 140));

		JLabel dbLabel = new JLabel("Databáze:");
		dbLabel.setBounds(10, 20, 120, 21);
		JLabel dbValue = new JLabel(SPConfigure.getConfig().get("database.connection", ""));
		dbValue.setBounds(130, 20, 480, 21);

		JLabel adresarLabel = new JLabel("Adresář záloh:");
		adresarLabel.setBounds(10, 45, 120, 21);
		adresarField.setBounds(130, 45, 400, 21);
		// Without a saved backup.dir the field falls back to vychoziAdresar(), which can be empty.
		adresarField.setText(SPConfigure.getConfig().get(CONFIG_BACKUP_DIR, vychoziAdresar()));
		adresarButton.setBounds(535, 45, 30, 21);
		adresarButton.addActionListener(this);

		JLabel loginLabel = new JLabel("Login:");
		loginLabel.setBounds(10, 70, 120, 21);
		loginField.setBounds(130, 70, 150, 21);
		JLabel hesloLabel = new JLabel("Heslo:");
		hesloLabel.setBounds(10, 95, 120, 21);
		hesloField.setBounds(130, 95, 150, 21);

		zalohovatButton.setBounds(300, 95, 110, 23);
		zalohovatButton.addActionListener(this);

		nastaveni.add(dbLabel);
		nastaveni.add(dbValue);
		nastaveni.add(adresarLabel);
		nastaveni.add(adresarField);
		nastaveni.add(adresarButton);
		nastaveni.add(loginLabel);
		nastaveni.add(loginField);
		nastaveni.add(hesloLabel);
		nastaveni.add(hesloField);
		nastaveni.add(zalohovatButton);

		protokol.setEditable(false);
		JScrollPane scroll = new JScrollPane(protokol);
		scroll.setPreferredSize(new Dimension(620, 200));

		form.getContentPane().add(nastaveni, BorderLayout.NORTH);
		form.getContentPane().add(scroll, BorderLayout.CENTER);
		return form;
	}

	/**
	 * Vychozi adresar zaloh: podadresar "backup" vedle souboru databaze.
	 */
	protected static String vychoziAdresar() {
		String cesta = null;
		// Any failure while locating the database file is treated as no location, giving an empty
		// default.
		try {
			if (SelectActiveDBFrame.getPostOfficeDbPath() != null) {
				cesta = SelectActiveDBFrame.getPostOfficeDbDirPath();
			}
		} catch (Exception ex) {
			cesta = null;
		}
		if (cesta == null || cesta.length() == 0) {
			return "";
		}
		// The directory path is used exactly as returned and "backup" is appended with no
		// separator inserted.
		return cesta + "backup";
	}

	/**
	 * Rozlozi pripojovaci retezec Jaybirdu na {server, port, cesta k databazi}; port je null,
	 * neni-li uveden. Podporuje tvary jdbc:firebirdsql:server[/port]:cesta a
	 * jdbc:firebirdsql://server[:port]/cesta, oba i s parametry za '?'.
	 */
	protected static String[] rozlozUrl(String url) {
		if (url == null) {
			return null;
		}
		String s = url.trim();
		String prefix = "jdbc:firebirdsql:";
		// The prefix match ignores case; a string without the prefix is parsed as it stands.
		if (s.toLowerCase().startsWith(prefix)) {
			s = s.substring(prefix.length());
		}
		String host;
		String port = null;
		String db;
		if (s.startsWith("//")) {
			s = s.substring(2);
			int lomitko = s.indexOf('/');
			if (lomitko < 0) {
				return null;
			}
			host = s.substring(0, lomitko);
			db = s.substring(lomitko + 1);
			int dvojtecka = host.indexOf(':');
			if (dvojtecka >= 0) {
				port = host.substring(dvojtecka + 1);
				host = host.substring(0, dvojtecka);
			}
		} else {
			// Example: "srv/3050:C:\db\po.fdb" splits at the first colon (index 8) into host
			// "srv/3050" and db "C:\db\po.fdb"; the slash then yields port "3050". Later colons
			// stay in the path.
			int dvojtecka = s.indexOf(':');
			if (dvojtecka < 0) {
				return null;
			}
			host = s.substring(0, dvojtecka);
			db = s.substring(dvojtecka + 1);
			int lomitko = host.indexOf('/');
			if (lomitko >= 0) {
				port = host.substring(lomitko + 1);
				host = host.substring(0, lomitko);
			}
		}
		// parametry pripojeni za '?' (napr. defaultResultSetHoldable) nejsou soucasti cesty
		if (db.indexOf('?') >= 0) {
			db = db.substring(0, db.indexOf('?'));
		}
		// The port can be null or an empty string (for example "//srv:/db"); zalohovat() checks
		// both before using it.
		return new String[] {host, port, db};
	}

	protected void zalohovat() {
		// A click while a backup runs is ignored.
		if (bezi) {
			return;
		}
		// Read without a default, so a missing setting reaches rozlozUrl as null and ends in the
		// error message.
		final String[] casti = rozlozUrl(SPConfigure.getConfig().get("database.connection"));
		if (casti == null) {
			SPDialog.messageStr("Připojení k databázi (database.connection) není nastaveno ve tvaru jdbc:firebirdsql:server:cesta.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String adresar = adresarField.getText() != null ? adresarField.getText().trim() : "";
		if (adresar.length() == 0) {
			SPDialog.messageStr("Zadejte adresář, do kterého se má záloha uložit.", JOptionPane.WARNING_MESSAGE);
			return;
		}
		final String login = loginField.getText() != null ? loginField.getText().trim() : "";
		final String heslo = new String(hesloField.getPassword());
		if (login.length() == 0) {
			SPDialog.messageStr("Zadejte login uživatele, který smí databázi zálohovat (SYSDBA nebo vlastník databáze).", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Stored as typed and trimmed, before the separator is appended and before the backup is
		// known to succeed.
		SPConfigure.getConfig().set(CONFIG_BACKUP_DIR, adresar);

		// A backslash is used only when the path has backslashes and no slash: "D:\zalohy" becomes
		// "D:\zalohy\", "/var/zal" becomes "/var/zal/".
		String oddelovac = adresar.indexOf('\\') >= 0 && adresar.indexOf('/') < 0 ? "\\" : "/";
		if (!adresar.endsWith(oddelovac)) {
			adresar = adresar + oddelovac;
		}
		// The name uses the client's clock to the second, so two backups started in the same
		// second get the same file name.
		final String soubor = adresar + "postoffice_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".fbk";

		bezi = true;
		zalohovatButton.setEnabled(false);
		protokol.setText("Záloha databáze " + casti[2] + " na serveru " + casti[0] + "\ndo souboru " + soubor + "\n\n");

		// The service call blocks until the backup ends, so it runs off the event thread;
		// everything it needs is captured in final locals beforehand.
		Thread t = new Thread(new Runnable() {
			public void run() {
				ByteArrayOutputStream log = new ByteArrayOutputStream();
				String vysledek;
				boolean ok = false;
				try {
					FBBackupManager manager = new FBBackupManager();
					manager.setHost(casti[0]);
					if (casti[1] != null && casti[1].length() > 0) {
						// A non-numeric port throws NumberFormatException, which the catch below
						// reports as a failed backup.
						manager.setPort(Integer.parseInt(casti[1]));
					}
					manager.setUser(login);
					manager.setPassword(heslo);
					manager.setDatabase(casti[2]);
					manager.setBackupPath(soubor);
					// The verbose service output goes into the in-memory stream and is shown only
					// after the run ends.
					manager.setLogger(log);
					manager.setVerbose(true);
					manager.backupDatabase();
					ok = true;
					vysledek = "\nZáloha byla úspěšně dokončena.";
				} catch (Exception ex) {
					// Any exception, including a rejected login, becomes the failure message; the
					// stack trace goes to standard error.
					ex.printStackTrace();
					vysledek = "\nZálohování se nezdařilo: " + ex.getMessage();
				}
				// The log bytes are decoded with the platform default charset.
				final String text = log.toString() + vysledek;
				final boolean uspech = ok;
				final String zprava = vysledek.trim();
				// All Swing updates and the reset of bezi happen on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						protokol.append(text);
						// Moving the caret to the end scrolls the log view to the last line.
						protokol.setCaretPosition(protokol.getDocument().getLength());
						bezi = false;
						zalohovatButton.setEnabled(true);
						SPDialog.messageStr(zprava, uspech ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
					}
				});
			}
		}, "PostOffice-zaloha");
		t.start();
	}

	/**
	 * Both buttons share this listener and are told apart by source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == zalohovatButton) {
			zalohovat();
		}
		else if (e.getSource() == adresarButton) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setDialogTitle("Adresář záloh");
			// The chooser lists the client's file system, starting in the typed directory when
			// there is one.
			if (adresarField.getText() != null && adresarField.getText().trim().length() > 0) {
				chooser.setCurrentDirectory(new File(adresarField.getText().trim()));
			}
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
				// The choice only fills the field; it is saved to configuration when a backup is
				// started.
				adresarField.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}
}
