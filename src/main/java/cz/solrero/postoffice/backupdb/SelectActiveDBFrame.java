/*
 * A Swing window with absolute layout where the user picks which database PostOffice should use.
 * After entering a login and password, "Zobrazit DB" loads the S001DBLIST table into the
 * DBComplexTable through getDataSource. Alternatively, the manual checkbox lets the user type a
 * database name. "Vybrat" builds a connection string from the configured "database.connection"
 * value (its first three colon-separated parts, then a path, then any "?" parameters) and passes
 * it to PostSignumBackupDBFrame.putNameDBToPostOffice. Static helpers derive the PostOffice
 * database path, directory and path separator from the same configuration value.
 */
package cz.solrero.postoffice.backupdb;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Pomocné okno k manuálnímu nastavení DB spojení.
 *
 */
public class SelectActiveDBFrame extends javax.swing.JFrame {
	private JLabel textLabel;
	private DBComplexTable selectDB;
	private JButton selectButton;
	private JLabel iconLabel;
	private JCheckBox aliasCheckBox = new JCheckBox("Vyplnit ručně");
	private JTextField aliasField = new JTextField();
	private JLabel aliasLabel = new JLabel("Název databáze");
	private JLabel selectLabel;
	private JButton viewDB;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JPasswordField passwordField;

	public SelectActiveDBFrame() {
		super();
		initGUI();
	}

	/**
	 * In manual mode the button needs non-empty alias text; text of only spaces still enables it,
	 * but selectDBAction trims and rejects that. In list mode it needs a data source on selectDB.
	 * It is called only from the alias field's document listener.
	 */
	private void changeSelectButton() {
		if (aliasCheckBox.isSelected()) {
			selectButton.setEnabled(aliasField.getText() != null && !aliasField.getText().equals(""));
		} else {
			if (selectDB == null || selectDB.getDataSource() == null) {
				selectButton.setEnabled(false);
			} else {
				selectButton.setEnabled(true);
			}
		}
	}

	/**
	 * Every component is placed by setBounds on a fixed, non-resizable frame. If getResource finds
	 * no icon, the ImageIcon constructor throws, the catch below prints it, and the remaining
	 * components are not added.
	 */
	private void initGUI() {
		try {
			{
				setSize(389, 448);
				setResizable(false);
			}
			{ // getContentPane
				getContentPane().setLayout(null);
				setTitle("Vybrat databázi");
				getContentPane().setBackground(Color.WHITE);
			}
			{ // textLabel
				textLabel = new JLabel();
				getContentPane().add(textLabel);
				textLabel.setText("Vyplňte prosím přihlašovací údaje..");
				textLabel.setBounds(94, 18, 243, 21);
			}
			{ // iconLabel

				iconLabel = new JLabel();
				ImageIcon imageIcon = new ImageIcon(getClass().getResource("/resource/img/database.png"));
				iconLabel.setIcon(imageIcon);
				getContentPane().add(iconLabel);
				iconLabel.setBorder(BorderFactory.createEmptyBorder());
				iconLabel.setBounds(18, 45, 64, 64);
			}
			{
				// The table starts disabled and empty; only viewDatabasesAction gives it a data
				// source.
				selectDB = new DBComplexTable("dbcomplextable.selectActiveDBFrame");
				getContentPane().add(selectDB);
				selectDB.setBounds(94, 208, 243, 118);
				selectDB.setEnabled(false);
			}

			{
				aliasCheckBox.setBounds(90, 330, 243, 21);
				aliasCheckBox.setOpaque(false);
				getContentPane().add(aliasCheckBox);
				// Toggling only switches the alias label and field on or off; the select button
				// keeps its current state until the alias text changes.
				aliasCheckBox.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						aliasLabel.setEnabled(aliasCheckBox.isSelected());
						aliasField.setEnabled(aliasCheckBox.isSelected());
					}
				});
			}
			{
				aliasLabel.setBounds(94, 353, 80, 21);
				getContentPane().add(aliasLabel);
				aliasLabel.setEnabled(false);
			}
			{
				aliasField.setBounds(180, 353, 157, 21);
				getContentPane().add(aliasField);
				aliasField.setEnabled(false);
				aliasField.getDocument().addDocumentListener(new DocumentListener() {

					public void changedUpdate(DocumentEvent e) {
						changeSelectButton();
					}

					public void insertUpdate(DocumentEvent e) {
						changeSelectButton();
					}

					public void removeUpdate(DocumentEvent e) {
						changeSelectButton();
					}
				});
			}
			{

				selectButton = new JButton();
				getContentPane().add(selectButton);
				selectButton.setText("Vybrat");
				selectButton.setBounds(246, 381, 91, 23);
				selectButton.setEnabled(false);
				// Validation failures in selectDBAction are thrown as exceptions, so their
				// messages reach the user through the error dialog in exception.
				selectButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							selectDBAction();
						} catch (Exception e1) {
							e1.printStackTrace();
							exception(e1);
						}
					}
				});
			}
			{
				// The getter must run first because it creates loginField lazily; setBounds then
				// uses the field directly. The same applies to passwordField below.
				getContentPane().add(getLoginField());
				loginField.setBounds(137, 52, 200, 21);
			}
			{
				getContentPane().add(getPasswordField());
				passwordField.setBounds(137, 79, 200, 21);
			}
			{
				jLabel1 = new JLabel();
				getContentPane().add(jLabel1);
				jLabel1.setText("Login");
				jLabel1.setBounds(94, 52, 38, 21);
			}
			{
				jLabel2 = new JLabel();
				getContentPane().add(jLabel2);
				{
					// viewDB and selectLabel set their own bounds inside their getters.
					getContentPane().add(getViewDB());
				}
				{
					getContentPane().add(getSelectLabel());
				}
				jLabel2.setText("Heslo");
				jLabel2.setBounds(94, 79, 38, 21);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JTextField loginField = null;

	private void selectDBAction() throws Exception {
		if (aliasCheckBox.isSelected()) {// manual
			if (aliasField.getText() == null || aliasField.getText().trim().equals("")) {
				throw new Exception("Musíte vyplnit název databáze.");
			} else {
				String newDBConnectionString = null;
				String[] cS = getLivePartConnectionString();
				newDBConnectionString = cS[0] + ":" + cS[1] + ":" + cS[2] + ":" + aliasField.getText() + getConnectionParams(aliasField.getText());
				PostSignumBackupDBFrame.putNameDBToPostOffice(newDBConnectionString);
			}
		} else {// with dataSource
			if (selectDB == null || selectDB.getDataSource() == null) {
				throw new Exception("Není vybrána žádná databáze.");
			} else {
				// Reads S001_NAME from the table's current row; a null or empty name aborts before
				// anything changes. The name is appended to the PostOffice directory, so list
				// entries act as file names relative to that directory.
				Object nameDB = selectDB.getDataSource().getActualValue("S001_NAME");
				if (nameDB == null || nameDB.equals("")) {
					throw new Exception("Není vybrána žádná databáze.");
				}
				PostSignumBackupDBFrame.putNameDBToPostOffice(getNewDBConnectionString((String) nameDB));
			}
		}
		SPDialog.messageStr(this, "Nastavení proběhlo úspěšně.", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Lazily created with "sysdba" prefilled; the password getter likewise prefills "masterkey".
	 */
	private JTextField getLoginField() {
		if (loginField == null) {
			loginField = new JTextField("sysdba");
		}
		return loginField;
	}

	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField("masterkey");
		}
		return passwordField;
	}

	/**
	 * Vraci DataSource se seznamem databazi (tabulka S001DBLIST). Pripojuje se k databazi uvedene v konfiguracnim
	 * souboru pod klicem database.connection.dblist. Pokud se pripojeni nezdari a connectionString neni zadan,
	 * zkousi dblist.fdb ve stejnem adresari jako databaze PostOffice.
	 * 
	 * @param login
	 * @param password
	 * @param connectionString
	 *            - pokud je null a pripojeni selhalo, zkousi se dblist.fdb v adresari databaze PostOffice.
	 * @return DataSource se seznamem databazi, nebo null pokud se nepodarilo pripojit
	 * @throws Exception
	 */
	public static DataSource getDataSource(String login, String password, String connectionString) throws Exception {

		// The configured dblist connection is tried first. On failure the error is only logged and
		// connection stays null, which lets the fallback below run. A successful connection
		// becomes the application-wide one through DefaultApp.setConn.
		String connectionDBList = getDBListConnectionString();
		Connection connection = null;
		if (connectionDBList != null) {
			try {
				connection = PostSignumBackupDBFrame.createConnection(connectionDBList, login, password);
				DefaultApp.setConn(connection);
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("Zjistime jestli neni dblist ve stejnem adresari jako db postoffice.");
			}
		} else {
			System.out.println("Neexistuje zaznam v konfiguracnim souboru.");
		}

		// The fallback runs only when the caller passed no connectionString and no connection
		// exists yet. A non-null connectionString is only tested here and never used to connect.
		if (connectionString == null && connection == null) {
			String[] cS = PostSignumBackupDBFrame.getLivePartConnectionString();
			connectionString = cS[0] + ":" + cS[1] + ":" + cS[2] + ":" + getPostOfficeDbDirPath() + "dblist.fdb" + getConnectionParams(null);
			System.out.println("Pokusim se pripojit k " + connectionString);
			try {
				connection = PostSignumBackupDBFrame.createConnection(connectionString, login, password);
				DefaultApp.setConn(connection);
				System.out.println("Pripojeni se zdarilo");
			} catch (Exception e) {
				System.err.println(login + " "
						+ "Nepodařilo se připojit k databázi ze seznamem databazí..[connectionString=>" + connectionString
						+ "");
				// Returning null makes viewDatabasesAction set an empty table, and selectDBAction
				// then reports that no database is selected.
				return null;
			}
		}

		// The data source sets S001_ID as a sequence, makes the name and date required, and makes
		// the date non-editable. The edit mode then becomes EDIT_MODE_NO for the whole list.
		DataSource dataSource = DataSource.createTableDataSource("*", "S001DBLIST", "", "", "S001_DATE",
				new DefaultDataSourcePrepare(new String[] { "S001_NAME", "S001_DATE" }) {
					public void prepareColumn(Column column) {
						if (column.isIdentifiedBy("S001_ID")) {
							column.setSequence(true);
						}
						if (column.isIdentifiedBy("S001_NAME")) {
							column.setCaption("Název");
							column.setRequired(true);
						}
						if (column.isIdentifiedBy("S001_DATE")) {
							column.setCaption("Datum");
							column.setRequired(true);
							column.setEditable(false);
						}
					}
				});
		dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		return dataSource;
	}

	public static void main(String[] args) {
		DefaultApp.makeAppLookNice();
		SelectActiveDBFrame frame = new SelectActiveDBFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	private JButton getViewDB() {
		if (viewDB == null) {
			viewDB = new JButton();
			viewDB.setText("Zobrazit DB");
			viewDB.setBounds(246, 106, 91, 23);
			viewDB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					viewDatabasesAction();
				}
			});
		}
		return viewDB;
	}

	private void viewDatabasesAction() {
		try {
			selectDB.setDataSource(getDataSource(getLoginField().getText(), getPasswordField().getText(), null));
			// The button is enabled even when getDataSource returned null. Any thrown exception is
			// replaced by a generic message for the user.
			selectButton.setEnabled(true);
		} catch (Exception e) {
			exception(new Exception("Nelze zjistit archivované databáze."));
			e.printStackTrace();
		}
	}

	private JLabel getSelectLabel() {
		if (selectLabel == null) {
			selectLabel = new JLabel();
			selectLabel.setText("<html><body>Vybrat databázi, která se nastaví jako  aktivní <br>"
					+ " v programu PostOffice.</body></html>");
			selectLabel.setBounds(94, 161, 277, 41);
		}
		return selectLabel;
	}

	/**
	 * Shows the throwable's localized message in an error dialog and prints the stack trace.
	 */
	private void exception(Throwable t) {
		SPDialog.messageStr(this, t.getLocalizedMessage(), JOptionPane.ERROR_MESSAGE);
		t.printStackTrace();
	};

	public static String[] getLivePartConnectionString() {
		// Returns null when the key is missing. Otherwise it splits on every colon, so a Windows
		// drive letter adds one extra element.
		String connectionString = SPConfigure.getConfig().get("database.connection");
		if (connectionString == null)
			return null;
		return connectionString.split(":");
	}

	/**
	 * For example, directory "/home/user/postoffice/" and name "b.fdb" give "<first three
	 * parts>:/home/user/postoffice/b.fdb" plus any "?" parameters.
	 */
	private static String getNewDBConnectionString(String nameDB) {
		String newDBConnectionString = null;
		String[] cS = getLivePartConnectionString();
		newDBConnectionString = cS[0] + ":" + cS[1] + ":" + cS[2] + ":" + getPostOfficeDbDirPath() + nameDB + getConnectionParams(nameDB);
		return newDBConnectionString;
	}

	/**
	 * Parametry pripojeni za cestou k databazi PostOffice (napr. "?defaultResultSetHoldable=true"),
	 * ktere se prenesou i na jinou databazi; prazdny retezec, nema-li je aktualni pripojeni nebo uz
	 * je obsahuje nazev databaze.
	 */
	private static String getConnectionParams(String nameDB) {
		// For "jdbc:firebirdsql:h:/d/po.fdb?a=b" this returns "?a=b". It returns "" when the key
		// is missing, when there is no '?', or when nameDB already carries its own '?' parameters.
		String connectionString = SPConfigure.getConfig().get("database.connection");
		if (connectionString == null || connectionString.indexOf('?') < 0 || (nameDB != null && nameDB.indexOf('?') >= 0)) {
			return "";
		}
		return connectionString.substring(connectionString.indexOf('?'));
	}

	/**
	 * @return adresar databaze PostOffice vcetne koncoveho oddelovace, pri chybe prazdny retezec
	 */
	public static String getPostOfficeDbDirPath() {
		// getPostOfficeDbPath still carries any "?" parameters, but getParent drops them together
		// with the file name. For "C:\PO\po.fdb" the separator is "\" and the result is "C:\PO\".
		// A null path or a path without a parent throws, and the catch turns that into "".
		String path = getPostOfficeDbPath();
		File file = new File(path);
		String pom = null;
		try {
			pom = file.getParent().replace("\\", getOddelovac()) + getOddelovac();
		} catch (Exception e) {
			pom = "";
		}
		return pom;
	}

	/**
	 * Oddelovac cesty ("/" nebo "\"), zjisteny podle toho jak je zadana cesta k databazi PostOffice.
	 */
	static String oddelovac = null;

	/**
	 * Decided once from the first path seen and then cached in the static field, so a later
	 * configuration change does not alter it.
	 */
	public static String getOddelovac() {
		if (oddelovac == null) {
			String pom = getPostOfficeDbPath();
			if (pom.contains("/")) {
				oddelovac = "/";
			} else {
				oddelovac = "\\";
			}
		}
		return oddelovac;
	}

	public static String getPostOfficeDbPath() {
		String[] connectionPart = getLivePartConnectionString();
		// Elements from index 3 onward are the path; a drive-letter colon splits it in two, so
		// five elements are rejoined with ":". Any other count above five returns null. The
		// returned path keeps any "?" parameters.
		if (connectionPart == null || connectionPart.length < 4) {
			return null;
		} else {
			// kdyz je to linux vypada to nejak takto: "jdbc:firebirdsql:127.0.0.1:/home/user/postoffice/dblist.fdb"
			if (connectionPart.length == 4) {
				return connectionPart[3];
			}
			// kdyz je to windows vypada to nejak takto:
			// "jdbc:firebirdsql:127.0.0.1:C:/Program Files/PostOffice/postoffice.fdb";
			else if (connectionPart.length == 5) {
				return connectionPart[3] + ":" + connectionPart[4];
			} else {
				return null;
			}
		}
	}

	/**
	 * May return null when the key is absent; getDataSource then logs this and goes straight to
	 * the dblist.fdb fallback.
	 */
	private static String getDBListConnectionString() {
		return SPConfigure.getConfig().get("database.connection.dblist");
	}
}
