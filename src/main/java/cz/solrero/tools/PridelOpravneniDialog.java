/*
 * Builds a modal dialog, then fills the table list from the current database connection and
 * selects every table. The grant button checks the typed logins and the selected tables on the
 * event thread. It then starts a worker thread that runs one statement per login and table through
 * a single Statement. The running flag is set before the worker starts and is cleared on the event
 * thread when the worker ends. While it is set, a second grant is refused and closing is ignored.
 * The vypis method sends all progress text to the event thread.
 */
package cz.solrero.tools;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Servisni dialog pro prideleni databazovych opravneni uzivatelum.
 * <p>
 * Nabidne seznam tabulek databaze (SQLBuilder.getAllTableNames), na zacatku jsou
 * oznacene vsechny. Zadanym uzivatelum (loginy oddelene carkou nebo mezerou) se na
 * kazdou oznacenou tabulku provede prikaz, ktery pro dany typ databaze sestavi
 * SQLBuilder.getPridelOpravneniString (napr. GRANT ALL ON tabulka TO uzivatel).
 * Chyba u jedne tabulky zbytek neprerusi; prubeh se vypisuje v dialogu.
 */
public class PridelOpravneniDialog extends JDialog {

	/** povolene jmeno uzivatele (jmeno se do prikazu vklada jako identifikator) */
	private static final Pattern LOGIN = Pattern.compile("[A-Za-z][A-Za-z0-9_$]*");

	JTextField loginField = new JTextField();
	DefaultListModel tablesModel = new DefaultListModel();
	JList tablesList = new JList(tablesModel);
	JTextArea progressArea = new JTextArea();
	JButton selectAllButton = new JButton("Označit vše");
	JButton grantButton = new JButton("Přidělit");
	JButton closeButton = new JButton("Zavřít");

	/**
	 * Read and written only on the event thread: it is set in pridel and cleared through
	 * invokeLater, so no synchronization is used.
	 */
	private boolean running = false;

	public PridelOpravneniDialog() {
		// The owner is null and modal is true, so calling setVisible(true) blocks the caller until
		// dispose.
		super((Frame) null, "Přidělení oprávnění k tabulkám", true);
		jbInit();
		// Runs on the constructing thread, so the table query finishes before the dialog can be
		// shown.
		nactiTabulky();
	}

	private void jbInit() {
		JPanel top = new JPanel(new BorderLayout(6, 0));
		top.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		top.add(new JLabel("Uživatelé (login, více oddělte čárkou):"), BorderLayout.WEST);
		top.add(loginField, BorderLayout.CENTER);

		progressArea.setEditable(false);
		JScrollPane tablesScroll = new JScrollPane(tablesList);
		tablesScroll.setBorder(BorderFactory.createTitledBorder("Tabulky"));
		JScrollPane progressScroll = new JScrollPane(progressArea);
		progressScroll.setBorder(BorderFactory.createTitledBorder("Průběh"));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tablesScroll, progressScroll);
		split.setDividerLocation(220);
		split.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(selectAllButton);
		buttons.add(grantButton);
		buttons.add(closeButton);
		selectAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				oznacVse();
			}
		});
		grantButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pridel();
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A close click while the worker runs is ignored; the button is also disabled for
				// that time by nastavOvladani.
				if (!running) {
					dispose();
				}
			}
		});

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the login field starts the grant.
		getRootPane().setDefaultButton(grantButton);
		setSize(new Dimension(640, 460));
		setLocationRelativeTo(null);
	}

	private void oznacVse() {
		if (tablesModel.getSize() > 0) {
			tablesList.setSelectionInterval(0, tablesModel.getSize() - 1);
		}
	}

	private void nactiTabulky() {
		Connection conn = DefaultApp.getConn();
		if (conn == null) {
			vypis("Není spojení s databází.\n");
			grantButton.setEnabled(false);
			return;
		}
		// A null array means the list could not be read, so granting is disabled; an empty array
		// just loads zero tables.
		String[] tabulky = conn.getSQLBuilder().getAllTableNames(conn);
		if (tabulky == null) {
			vypis("Seznam tabulek nelze získat.\n");
			grantButton.setEnabled(false);
			return;
		}
		for (int i = 0; i < tabulky.length; i++) {
			// Null and blank names are dropped and the rest are trimmed before they go into the
			// model.
			if (tabulky[i] != null && tabulky[i].trim().length() > 0) {
				tablesModel.addElement(tabulky[i].trim());
			}
		}
		oznacVse();
		vypis("Načteno tabulek: " + tablesModel.getSize() + "\n");
	}

	private void vypis(final String text) {
		Runnable r = new Runnable() {
			public void run() {
				progressArea.append(text);
				progressArea.setCaretPosition(progressArea.getDocument().getLength());
			}
		};
		// Both threads call this method; on the event thread the text is appended at once, so it
		// stays in order with the code that follows.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/**
	 * Zkontroluje zadani a spusti prideleni ve vlakne.
	 */
	void pridel() {
		if (running) {
			return;
		}
		// Commas, semicolons and whitespace all separate logins, so "novak, svoboda;x1" gives
		// three logins; a leading comma gives an empty first part, which is skipped below.
		String[] casti = loginField.getText().trim().split("[,;\\s]+");
		final List<String> loginy = new ArrayList<String>();
		for (int i = 0; i < casti.length; i++) {
			if (casti[i].length() == 0) {
				continue;
			}
			// One invalid login, for example "1abc" because it starts with a digit, stops the
			// whole grant before any statement runs.
			if (!LOGIN.matcher(casti[i]).matches()) {
				JOptionPane.showMessageDialog(this, "Neplatné jméno uživatele: " + casti[i], "Oprávnění",
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			loginy.add(casti[i]);
		}
		if (loginy.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Zadejte uživatele.", "Oprávnění", JOptionPane.WARNING_MESSAGE);
			return;
		}
		Object[] vybrane = tablesList.getSelectedValues();
		if (vybrane.length == 0) {
			JOptionPane.showMessageDialog(this, "Označte tabulky.", "Oprávnění", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The selection is copied here so the worker thread never reads the Swing list.
		final String[] tabulky = new String[vybrane.length];
		for (int i = 0; i < vybrane.length; i++) {
			tabulky[i] = (String) vybrane[i];
		}

		// Controls are locked on the event thread before the thread starts, so a second click
		// cannot start another run.
		running = true;
		nastavOvladani(false);
		Thread t = new Thread("PridelOpravneni") {
			@Override
			public void run() {
				try {
					proved(loginy, tabulky);
				} catch (Throwable ex) {
					ex.printStackTrace();
					vypis("Chyba: " + ex + "\n");
				} finally {
					// This runs in finally, so the controls unlock even after an error, and the
					// change happens on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							running = false;
							nastavOvladani(true);
						}
					});
				}
			}
		};
		t.start();
	}

	private void nastavOvladani(boolean povoleno) {
		grantButton.setEnabled(povoleno);
		closeButton.setEnabled(povoleno);
		selectAllButton.setEnabled(povoleno);
		loginField.setEnabled(povoleno);
		tablesList.setEnabled(povoleno);
		setCursor(povoleno ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Runs on the worker thread. Each table's SQLException is counted and the loop continues. Any
	 * other failure, such as createStatement failing, goes up to the catch in run, and then
	 * "Hotovo." is not written.
	 */
	private void proved(List<String> loginy, String[] tabulky) throws SQLException {
		Connection conn = DefaultApp.getConn();
		SQLBuilder builder = conn.getSQLBuilder();
		Statement st = conn.getLowConnection().createStatement();
		try {
			for (String login : loginy) {
				int ok = 0;
				int chyby = 0;
				vypis("Uživatel " + login + ":\n");
				for (int i = 0; i < tabulky.length; i++) {
					String sql = builder.getPridelOpravneniString(login, tabulky[i]);
					try {
						st.executeUpdate(sql);
						ok++;
					} catch (SQLException ex) {
						chyby++;
						vypis("  " + tabulky[i] + ": " + ex.getMessage() + "\n");
					}
				}
				// With 10 tables and 2 failures, this writes "přiděleno 8, chyb 2".
				vypis("  přiděleno " + ok + ", chyb " + chyby + "\n");
			}
		} finally {
			st.close();
		}
		vypis("Hotovo.\n");
	}
}
