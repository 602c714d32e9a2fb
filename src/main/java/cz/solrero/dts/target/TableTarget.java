package cz.solrero.dts.target;

import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DuplicityStruct;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.tools.FileSettingsProvider;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Target cilovava na databazi. Implementuje cilovou databazi ze serveru pres JDBC nebo ODBC connection stringy
 */
public class TableTarget extends AbstractTarget {

	/**
	 * klic pro ulozeni nastaveni jmena tabulky
	 */
	public static final String SETTINGS_KEY_TABLE_NAME = "tableName";

	/**
	 * klic pro ulozeni nastaveni jak je zachazeno s duplicitnimi zaznamy
	 */
	public static final String SETTINGS_KEY_DUPLICITY_BEHAVIOR = "duplicityBehavior";

	/**
	 * klic pro ulozeni connection stringu
	 */
	public static final String SETTINGS_KEY_CONNECTION_STRING = "connectionString";

	/**
	 * klic pro ulozeni nastaveni driveru
	 */
	public static final String SETTINGS_KEY_DRIVER = "driver";

	/**
	 * klic pro ulozeni uzivatelskeho jmena
	 */
	public static final String SETTINGS_KEY_USERNAME = "username";

	/**
	 * klic pro ulozeni uzivatelskeho hesla
	 */
	public static final String SETTINGS_KEY_PASSWORD = "password";

	/**
	 * Display name targetu
	 */
	public static final String DISPLAY_NAME = "Databáze";

	/**
	 * Jmeno tabulky, do ktere budem vlastne importovat
	 */
	private String tableName = null;

	/**
	 * connection string do databaze
	 */
	private String connectionString = null;

	/**
	 * driver do databaze
	 */
	private String driver = null;

	/**
	 * uzivatelske jmeno pro přihlaseni do databaze
	 */
	private String userName = null;

	/**
	 * heslo pro přihlaseni do databaze
	 */
	private String password = null;

	/**
	 * pokud transactionMode je nastaven (== true) tak se pouziva transakni zpracovani, tzn. vypne se automaticky commit, jde commit nebo rollback na konci, podle metody
	 */
	private boolean transactionMode = false;

	/**
	 * Algoritmus pro vyhledavani duplicit pres nactene hodnoty v memory. Je rychly, ale pri vetsich tabulkach hrozi out of memory
	 */
	private final static int DUPLICITY_ALGORITHM_STRUCTURE = 0;

	/**
	 * Algoritmus pro vyhledavani duplicit jednoduchymi dotazy. Je pomaly, kazdy radek znamena jeden dotaz do databaze
	 */
	private final static int DUPLICITY_ALGORITHM_QUERY = 1;

	/**
	 * Vybrany algoritmus pro vyhledavani duplicit
	 */
	private int duplicitySearchAlgorithm = DUPLICITY_ALGORITHM_STRUCTURE;

	/**
	 * pokud je nastaven, tak je vypisovan do konzole kazdy sql
	 */
	private boolean verbose = false;

	/**
	 * chovani pri nalezeni duplicitniho zaznamu. Defaultni chovani (3) je update existujiciho zaznamu
	 */
	protected int duplicityBehavior = 3;

	/**
	 * @return the verbose
	 */
	public boolean isVerbose() {
		return verbose;
	}

	/**
	 * @param verbose the verbose to set
	 */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.IDTSTarget#open()
	 * nastavi strukturu duplicitnich radku, pokud je nutna, a pripadne vypne automaticky commit
	 */
	@Override
	public void open() throws Exception {
		// Behaviour 1 inserts without checks, so it needs neither duplicity columns nor the
		// structure. Any other value fails here when the model has no duplicity columns.
		if (getDuplicityBehavior() != 1) {
			if (getTargetModel() == null || getTargetModel().getDuplicityColumns() == null || getTargetModel().getDuplicityColumns().length == 0) {
				throw new Exception("Nenalezeny žádné sloupce pro kontrolu duplicit");
			}
			buildDuplicityStruct();
		}

		if (transactionMode) {
			// Autocommit stays off until closeCommit or closeRollback turns it back on.
			getConnection().getLowConnection().setAutoCommit(false);
		}

		setOpened(true);

	}

	/**
	 * metoda vyuziva target model k sestaveni duplicitnich sloupcu. Vybere data z nich z databaze a nahraje je do struktury DuplicityStruct
	 */
	private void buildDuplicityStruct() {
		// The structure is installed before the select runs. If the select fails, the error is
		// only printed and open goes on with an empty structure, so rows already in the table are
		// not seen as duplicates.
		DuplicityStruct ds = new DuplicityStruct();
		setDuplicityStruct(ds);
		int[] columns = getTargetModel().getDuplicityColumns();

		if (columns == null || columns.length == 0) {
			return;
		}

		String selPart = "";

		// Names are joined in getDuplicityColumns order, e.g. columns {2, 0} named B and A give
		// "B, A". The stored arrays keep this order.
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				selPart += ", ";
			}
			selPart += getTargetModel().getColumn(columns[i]).getName();
		}

		String selectQ = SQLBuilder.createBuilder(selPart, getTableName(), "", "", "").getQuery()[0];

		try {
			ResultSet rs = getConnection().executeSQL(selectQ);

			int columnCount = rs.getMetaData().getColumnCount();

			while (rs.next()) {
				Object[] data = new Object[columnCount];
				for (int i = 0; i < columnCount; i++) {
					// JDBC columns are numbered from 1.
					data[i] = rs.getObject(i + 1);
				}
				ds.add(data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.target.AbstractTarget#isDuplicate(java.lang.Object[])
	 * 
	 * Metoda prebira parametr typu row, ktery obsahuje jen duplicitni sloupce.
	 * 
	 */
	@Override
	protected boolean isDuplicate(Object[] duplrow) {

		// Any algorithm value other than the two constants returns false, so every row counts as
		// new.
		switch (duplicitySearchAlgorithm) {
			case DUPLICITY_ALGORITHM_STRUCTURE:
				return (getDuplicityStruct() != null) ? getDuplicityStruct().contains(duplrow) : false;
			case DUPLICITY_ALGORITHM_QUERY:

				// Runs one count query per row.
				String query = "select count(*) from " + getTableName() + " where " + SQLBuilder.getWherePart(getTargetModel().getDuplicityColumnNames(), duplrow);

				try {
					ResultSet rs = getConnection().executeSQL(query);

					// An empty result or a failed query is only printed and ends in false below.
					if (rs.next()) {
						return rs.getInt(1) > 0;
					} else {
						System.err.println("Dotaz select count(*) nevratil ani jeden radek. To je velmi podezrele.");
					}
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				} catch (ClassNotFoundException cnfe) {
					cnfe.printStackTrace();
				}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.target.AbstractTarget#putRow(cz.solrero.dts.IDTSRow)
	 * @param row radek, ktery vstupuji. Data jsou upravena podle target modelu
	 */
	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {

		Object[] processData = getTargetModel().prepareRow(row.getRowData());

		//Vsechny sloupce encodovane
		processData = processColumnRow(getTargetModel(), processData);

		//vraceni preformatovanych dat do radku
		for (int i = 0; i < processData.length; i++) {
			// Writes the prepared and generated values back first, so createDuplicityRow below
			// reads the same values that get inserted, sequence values included.
			row.set(processData[i], i);
		}

		int behav = getDuplicityBehavior();
		// 1 = vkladat bez kontroly, 2 = duplicitni radek odmitnout, 3 = duplicitni radek updatovat
		if (behav == 1) {
			insertRow(processData);
		} else {
			Object[] duplrow = createDuplicityRow(row.getRowData());
			if (!isDuplicate(duplrow)) {
				insertRow(processData);
				// Adding the key after the insert makes a repeat later in the same run count as a
				// duplicate. The query algorithm finds the inserted row in the table instead.
				if (duplicitySearchAlgorithm == DUPLICITY_ALGORITHM_STRUCTURE)
					getDuplicityStruct().add(duplrow);
			} else {

				if (behav == 2) {
					// Behaviour 2 rejects by exception. DefaultTableTransformer puts it on the row
					// event as an error and continues with the next row.
					throw new Exception("Přeskakuji duplicitní řádek " + Arrays.toString(processData));
				} else if (behav == 3) {
					// Behaviour 3 updates the matched row. With any other value a duplicate is
					// neither inserted nor updated and no error is raised.
					updateRow(processData, duplrow);
				}
			}
		}

		// Always the shared empty result, so no target warnings are reported.
		return DTSPutRowResult.EMPTY_RESULT;
	}

	/**
	 * @param processData
	 * @throws Exception 
	 */
	protected void insertRow(Object[] processData) throws Exception {
		SQLBuilder builder = SQLBuilder.createBuilder();
		String insert = builder.buildInsert(getTableName(), getTargetModel().getColumnNames(), processData);
		query(insert);
	}

	/**
	 * Vypocita sql update pro tabulku, nastavi nova data a dle ktereho zaznamu je to updatuji
	 * Metoda update nastavuje vsechny sloupce v tabulce ze sloupcu targetmodelu krome sloupcu se sekvenci.
	 * @param processData
	 * @param whereData
	 * @throws Exception 
	 */
	private void updateRow(Object[] processData, Object[] whereData) throws Exception {
		SQLBuilder builder = SQLBuilder.createBuilder();
		String[] columnNames = getTargetModel().getColumnNames();
		List<String> updateNames = new ArrayList<String>();
		List<Object> updateData = new ArrayList<Object>();
		for (int i = 0; i < columnNames.length; i++) {
			// Sequence columns are left out, so the update keeps the stored value. The value drawn
			// for this row in processColumnRow goes unused.
			if (!getTargetModel().getColumn(i).isSequence()) {
				updateNames.add(columnNames[i]);
				updateData.add(processData[i]);
			}
		}
		// The where part matches the duplicity column names against whereData in the same order.
		String update = builder.buildUpdate(getTableName(), updateNames.toArray(new String[0]), updateData.toArray(), getTargetModel().getDuplicityColumnNames(), whereData);
		query(update);
	}

	/**
	 * @param model
	 * @param data
	 * @return
	 * @throws Exception 
	 */
	private Object[] processColumnRow(IDTSTargetModel model, Object[] data) throws Exception {

		// je potreba prekopirovat do noveho pole, protoze jinak nastane problem s generatory, ktere dojdou za pole z csv
		int columnCount = model.getColumnCount();

		//target model muze mit jine sloupce nez data
		int newArraySize = (columnCount > data.length) ? columnCount : data.length;

		// The copy is as long as the longer of model and data. 5 model columns and 3 values give 5
		// slots, the last 2 null unless a sequence fills them; 7 values and 5 columns keep all 7.
		Object[] resultData = new Object[newArraySize];
		System.arraycopy(data, 0, resultData, 0, data.length);

		for (int i = 0; i < model.getColumnCount(); i++) {
			IDTSColumn column = model.getColumn(i);
			if (column.isSequence()) {
				// Every sequence column draws a new value per row and overwrites any source value
				// at that index.
				resultData[i] = getConnection().genId(column.getSequenceName());
			}
		}
		return resultData;

	}

	private Connection connection = null;

	protected void query(String query) throws Exception {
		if (isVerbose()) {
			System.out.println(query);
		}
		getConnection().executeSQL(query);
	}

	/**
	 * Pri prvnim volani se vytvori pripojeni
	 * @return the connection
	 */
	public Connection getConnection() {
		// createConnection returns null on failure, so the next call tries again.
		if (connection == null) {
			connection = createConnection();
		}
		return connection;
	}

	/**
	 * Vytvori connection k DB
	 * @return
	 */
	private Connection createConnection() {

		Properties properties = new Properties();

		// A null user name or password is left out of the properties.
		if (getUserName() != null) {
			properties.put("user", getUserName());
		}
		if (getPassword() != null) {
			properties.put("password", getPassword());
		}

		Connection connection = null;

		try {
			connection = new Connection(getDriver(), getConnectionString(), properties);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return connection;

	}

	/**
	 * pripoji k connection jiz hotove pripojeni. Pokud ne bude pak jeste probihat vytvareni nove
	 * @param connection the connection to set
	 */
	public void setConnection(Connection connection) {
		// A connection set before the first getConnection call is used as is. Driver, connection
		// string and credentials are then not read.
		this.connection = connection;
	}

	/**
	 * @return vraci jmeno, pod kterym je target vykreslovan v selectoru. Pro tuto tridu je to Databáze
	 */
	@Override
	public String getDisplayName() {

		return DISPLAY_NAME;
	}

	/**
	 * Vytvori Jpanel s nastavenim targetu. Tato trida zadne moznosti v settings nema.
	 * Metoda vraci null
	 */
	@Override
	public SettingsForm createTargetSettingsForm() {
		return null;
	}

	/**
	 * nastavi hodnoty klicu do targetu
	 * Je setupovano TableName, DuplicityBehavior, connection string, driver, uzivatel a heslo
	 */
	@Override
	public void setupTarget(Settings settings) {
		String value = settings.getString(SETTINGS_KEY_TABLE_NAME);
		

		if (value != null) {
			setTableName(value);
		}

		// A missing key keeps the current behaviour, which is 3 unless set earlier.
		Integer duplicityBehaviorValue = settings.getInteger(SETTINGS_KEY_DUPLICITY_BEHAVIOR);

		if (duplicityBehaviorValue != null) {
			setDuplicityBehavior(duplicityBehaviorValue);
		}

		value = settings.getString(SETTINGS_KEY_CONNECTION_STRING);
		if (value != null) {
			setConnectionString(value);
		}

		value = settings.getString(SETTINGS_KEY_DRIVER);
		if (value != null) {
			setDriver(value);
		}

		value = settings.getString(SETTINGS_KEY_USERNAME);
		if (value != null) {
			setUserName(value);
		}

		value = settings.getString(SETTINGS_KEY_PASSWORD);
		if (value != null) {
			setPassword(value);
		}
		value = settings.getString(SETTINGS_KEY_TABLE_NAME);
		if (value != null) {
			setTableName(value);
		}
	}

	public static void main(String[] args) {
		DTSSettings dtss = new DTSSettings();
		dtss.setTarget(new ConsoleTarget());
		dtss.setup(FileSettingsProvider.instance.getSettings(new File("c:\\temp\\importsettings.ini")));

		TableTarget tableTarget = new TableTarget();
		tableTarget.setupTarget(dtss.getTargetSettings());
	}

	/**
	 * @return the connectionString
	 */
	public String getConnectionString() {
		return connectionString;
	}

	/**
	 * @param connectionString the connectionString to set
	 */
	public void setConnectionString(String connectionString) {
		this.connectionString = connectionString;
	}

	/**
	 * @return the driver
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * @param driver the driver to set
	 */
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.IDTSTarget#putTarget(cz.solrero.tools.Settings)
	 * ulozi parametry targetu do Settings
	 */
	@Override
	public Settings putTarget(Settings settings) {
		settings = super.putTarget(settings);
		// Stored under the same keys that setupTarget reads back.
		settings.put(SETTINGS_KEY_TABLE_NAME, getTableName());
		settings.put(SETTINGS_KEY_DUPLICITY_BEHAVIOR, Integer.valueOf(getDuplicityBehavior()));
		settings.put(SETTINGS_KEY_CONNECTION_STRING, getConnectionString());
		settings.put(SETTINGS_KEY_DRIVER, getDriver());
		settings.put(SETTINGS_KEY_USERNAME, getUserName());
		settings.put(SETTINGS_KEY_PASSWORD, getPassword());

		return settings;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.target.AbstractTarget#closeCommit()
	 * Pri zavreni komitne pokud je aktivni
	 * Vypne transakcni zpracovani pokud je aktivni
	 */
	@Override
	public void closeCommit() throws Exception {

		if (transactionMode) {
			try {
				getConnection().getLowConnection().commit();
			} finally {
				// finally turns autocommit back on even when commit throws. The exception still
				// leaves the method and setOpened(false) is skipped.
				getConnection().getLowConnection().setAutoCommit(true);
			}
		}

		// Without transaction mode nothing is committed here, and autocommit stays as the
		// connection had it.
		setOpened(false);
	}

	/* (non-Javadoc)
	 * @see cz.solrero.dts.target.AbstractTarget#closeRollback()
	 * Pri zavreni je operace rollbacknuta, pokud je zapnuto transakcni zpracovani
	 */
	@Override
	public void closeRollback() throws Exception {

		if (transactionMode) {
			try {
				getConnection().getLowConnection().rollback();
			} finally {
				// As in closeCommit, autocommit is restored even if rollback throws, and
				// setOpened(false) is then skipped.
				getConnection().getLowConnection().setAutoCommit(true);
			}
		}
		setOpened(false);
	}

}
