/*
 * Imports address rows from a DTS source into A001ADRESA and decides for each row whether to
 * insert it, overwrite a match or skip it. putRow turns each transformed row into a map keyed by
 * column name and passes it to the static insertRow. insertRow normalizes the values and computes
 * an MD5 fingerprint. It then looks for an existing address with no A001_ID_RODIC, first by the
 * chosen pairing column and then by the stored fingerprint, and asks the user through
 * UserFeedbackDialog when a match holds different values. The instance keeps the pairing column
 * from setupTarget, plus the Choices and the count of written rows that open resets for each run.
 * importAdresar builds the wizard, and startImport runs the transfer and reopens the address list
 * when it stops.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.dts.DTS;
import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.datatype.DateDataType;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.ODBCSource;
import cz.solrero.dts.source.POAdresarXMLSource;
import cz.solrero.dts.source.TxtFixedSource;
import cz.solrero.dts.source.TxtSource;
import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.tabletransformer.TableTransformationRowPerformedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStartedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStopedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationUnexpectedStopedEvent;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.dts.ui.DTSProgressDialog;
import cz.solrero.dts.ui.DTSWizard;
import cz.solrero.dts.ui.DTSWizardWindow;
import cz.solrero.dts.ui.TargetSettingsForm;
import cz.solrero.importy.target.UserFeedbackDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.Settings;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SettingsForm;
import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cil DTS importu do adresare (tabulka A001ADRESA).
 *
 * Radek se paruje s existujici adresou podle zvoleneho parovaciho sloupce (kod adresata nebo
 * ciselny kod), jinak podle otisku (A001_HASH) naimportovanych hodnot. Pri shode, ktera se v
 * hodnotach lisi, rozhodne uzivatel (pridat / prepsat / ignorovat, pripadne pro vsechny dalsi).
 *
 * Metodu {@link #insertRow(Map, String, Choices)} pouziva i import zasilek pro ukladani adres
 * adresatu do adresare.
 */
public class DTSImportAdresarTarget extends DTSImportDataSourceTarget {

	/**
	 * Klic nastaveni cile s indexem parovaciho sloupce v modelu cile (-1 = neparovat).
	 */
	public static final String KEY_PAROVACI_SLOUPEC = "parovaciSloupec";

	/**
	 * Klic pro ulozene sablony tohoto importu.
	 */
	public static String KEY_ADRESAR_TEMPLATES = "dtsSettingsProvider.adresarTemplates";

	/**
	 * Table name that is joined into every SELECT, INSERT and UPDATE string built below.
	 */
	private static final String TABULKA = "A001ADRESA";
	/**
	 * Name of the generator passed to Connection.genId for new A001_ID values in pridejAdresu.
	 */
	private static final String SEQ_ID = "SEQ_A001ADRESA_A001_ID";

	/**
	 * Sloupce cile v poradi modelu: jmeno sloupce v A001ADRESA, zobrazeny nazev.
	 * Indexy INDEX_ZNAKOVY_KOD a INDEX_CISELNY_KOD ukazuji do tohoto pole.
	 */
	private static final String[][] SLOUPCE = new String[][] {
		{"A001_NAZEV", "Název/Příjmení"},
		{"A001_JMENO", "Jméno"},
		{"A001_PRIJMENI", "Příjmení"},
		{"A001_TITULPRED", "Titul před jménem"},
		{"A001_TITULZA", "Titul za jménem"},
		{"A001_CISO", "Č.o."},
		{"A001_CISP", "Č.p."},
		{"A001_ULICE", "Ulice"},
		{"A001_OBEC", "Město"},
		{"A001_PSC", "PSČ"},
		{"A900_ID_STAT", "Stát"},
		{"A001_KODZNAK", "Kód adresáta"},
		{"A001_KODCISLO", "Číselný kód"},
		{"A001_OSLOVENI", "Oslovení"},
		{"A001_OSOBA", "Kontaktní osoba"},
		{"A001_ORGJEDNOTKA", "Organizační jednotka"},
		{"A001_ICO", "IČ"},
		{"A001_DIC", "DIČ"},
		{"A001_POSTA", "Pošta"},
		{"A001_EMAIL", "E-mail"},
		{"A001_TELEFON", "Telefon"},
		{"A001_REP", "REP"},
		{"A001_FAX", "FAX"},
		{"A001_UCET", "Účet"},
		{"A903_ID", "Banka"},
		{"A001_UCET_ABO", "ABO"},
		{"A001_UCET_IBAN", "IBAN"},
		{"A001_DATUMNAROZENI", "Datum narození"},
		{"A001_RODNECISLO", "Rodné číslo"},
	};

	/**
	 * Index sloupce A001_KODZNAK v modelu cile.
	 */
	public static final int INDEX_ZNAKOVY_KOD = 11;

	/**
	 * Index sloupce A001_KODCISLO v modelu cile.
	 */
	public static final int INDEX_CISELNY_KOD = 12;

	/**
	 * Jmeno parovaciho sloupce podle nastaveni cile, null = neparovat podle kodu.
	 */
	private String parovaciSloupec = null;

	/**
	 * One Choices object is shared by every row of a run, so an "all" answer given in the dialog
	 * for one row also applies to each later match.
	 */
	private Choices choices = getNewChoices();

	/**
	 * Counts rows that insertRow reports as added or overwritten; rows that are identical, ignored
	 * or missing a name are not counted.
	 */
	private int insertedRows = 0;

	/**
	 * Binds the target to the address master data source and builds the fixed column model before
	 * the wizard reads it.
	 */
	public DTSImportAdresarTarget() {
		super();
		setDataSource(DataSourceFactory.adresarMaster(false));
		setTargetModel(createTargetModel());
	}

	/**
	 * Nove volby pro dialog se shodnym zaznamem (nic neni zvoleno pro vsechny).
	 */
	public static Choices getNewChoices() {
		return new Choices();
	}

	/**
	 * Builds one model column per SLOUPCE entry in array order, so model indexes match
	 * INDEX_ZNAKOVY_KOD and INDEX_CISELNY_KOD and the names returned by getColumnNames line up
	 * with the SLOUPCE keys.
	 */
	private IDTSTargetModel createTargetModel() {
		IDTSTargetModel model = new DefaultTargetModel();
		for (int i = 0; i < SLOUPCE.length; i++) {
			String name = SLOUPCE[i][0];
			IDTSColumn column = new DefaultColumn(name);
			column.setDisplayName(SLOUPCE[i][1]);
			DataType dataType;
			// The state and bank columns use data types from PODataTypeFactory, and the state
			// column defaults to "CZ" when the source gives no value. The birth date column is a
			// date read from exactly one source column. Every other column is plain text.
			if ("A900_ID_STAT".equals(name)) {
				dataType = PODataTypeFactory.getStatDataType();
				column.setDefaultValue("CZ");
			} else if ("A903_ID".equals(name)) {
				dataType = PODataTypeFactory.getNewBankaDataType();
			} else if ("A001_DATUMNAROZENI".equals(name)) {
				DateDataType dateDataType = new DateDataType();
				dateDataType.setMinSourceColumns(1);
				dateDataType.setMaxSourceColumns(1);
				dataType = dateDataType;
			} else {
				dataType = DataTypeFactory.getSingletonStringDataType();
			}
			column.setDataType(dataType);
			// nazev je povinna polozka adresy
			if ("A001_NAZEV".equals(name)) column.setRequired(true);
			model.addColumn(column);
		}
		return model;
	}

	@Override
	public void open() throws Exception {
		// Resets the "for all" answers and the counter, so choices made during an earlier run on
		// the same target do not carry over.
		choices = getNewChoices();
		insertedRows = 0;
		super.open();
	}

	@Override
	public SettingsForm createTargetSettingsForm() {
		return new DTSImportAdresarSettingsForm();
	}

	@Override
	public String getDisplayName() {
		return "Import adresáře";
	}

	@Override
	public void setupTarget(Settings settings) {
		// Cleared first, so a missing setting or an invalid index leaves no stale pairing column
		// and rows are matched by fingerprint only.
		parovaciSloupec = null;
		if (settings == null) return;
		Integer index = settings.getInteger(KEY_PAROVACI_SLOUPEC);
		// Only indexes 0 to 28 are accepted. For example, -1 (no pairing) or 29 leaves
		// parovaciSloupec null, and 11 selects A001_KODZNAK.
		if (index != null && index.intValue() >= 0 && index.intValue() < SLOUPCE.length) {
			parovaciSloupec = SLOUPCE[index.intValue()][0];
		}
	}

	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {
		// prepareRow maps the source row onto the target columns, and the result is zipped with
		// the column names up to the shorter of the two lengths.
		Object[] values = getTargetModel().prepareRow(row.getRowData());
		String[] columnNames = getTargetModel().getColumnNames();

		Map<String, Object> data = new HashMap<String, Object>();
		for (int i = 0; i < columnNames.length && i < values.length; i++) {
			data.put(columnNames[i], values[i]);
		}

		if (insertRow(data, parovaciSloupec, choices)) insertedRows++;

		// The same empty result is returned whether the row was written, skipped or ignored; the
		// outcome shows only in insertedRows.
		return DTSPutRowResult.EMPTY_RESULT;
	}

	public int getInsertedRows() {
		return insertedRows;
	}

	/**
	 * Ulozi adresu do adresare.
	 *
	 * @param data hodnoty adresy podle jmen sloupcu A001ADRESA (A001_NAZEV, A900_ID_STAT, A903_ID ...);
	 *             nezname klice se preskoci
	 * @param parovaciSloupec sloupec, podle ktereho se hleda existujici adresa (A001_KODZNAK,
	 *             A001_KODCISLO), nebo null - pak se hleda podle otisku naimportovanych hodnot
	 * @param choices volby "pro vsechny" z dialogu pri shode; muze byt null (pak se pta pokazde)
	 * @return true, pokud byla adresa pridana nebo prepsana
	 */
	public static boolean insertRow(Map<String, Object> data, String parovaciSloupec, Choices choices) throws Exception {
		// Blank strings become null and keys outside SLOUPCE are dropped. A row whose A001_NAZEV
		// is then null is rejected without any database access.
		if (data == null) return false;
		if (choices == null) choices = getNewChoices();

		// jen zname sloupce, prazdne texty jako null
		Map<String, Object> hodnoty = new HashMap<String, Object>();
		for (int i = 0; i < SLOUPCE.length; i++) {
			String col = SLOUPCE[i][0];
			if (data.containsKey(col)) hodnoty.put(col, prazdnyNaNull(data.get(col)));
		}
		// bez nazvu adresu neukladame
		if (hodnoty.get("A001_NAZEV") == null) return false;

		// The fingerprint is taken before any matching, so an inserted or overwritten row stores
		// it in A001_HASH. An identical later import then finds that row through the fallback
		// lookup.
		String hash = hash(hodnoty);

		Object nalezeneId = null;
		String problem = null;

		// Pairing by code applies only when the column is known and this row has a value in it. If
		// nothing is found, the hash lookup runs next and replaces the message shown to the user.
		if (parovaciSloupec != null && isZnamySloupec(parovaciSloupec) && hodnoty.get(parovaciSloupec) != null) {
			nalezeneId = najdiAdresu(parovaciSloupec, normalizuj(hodnoty.get(parovaciSloupec)));
			problem = "Adresa se stejným párovacím kódem již v adresáři je.";
		}
		if (nalezeneId == null) {
			nalezeneId = najdiAdresu("A001_HASH", hash);
			problem = "Tento záznam byl již jednou importován.";
		}

		if (nalezeneId == null) {
			pridejAdresu(hodnoty, hash);
			return true;
		}

		Map<String, Object> existujici = nactiAdresu(nalezeneId);
		// The found row may have disappeared between the two queries; in that case the address is
		// inserted as new.
		if (existujici == null) {
			pridejAdresu(hodnoty, hash);
			return true;
		}

		// A match whose filled-in values are all equal is reported as not written, so the counter
		// does not grow and the dialog is not shown.
		if (stejneHodnoty(hodnoty, existujici)) {
			// adresa uz v adresari je
			return false;
		}

		// o shode rozhodne uzivatel (nebo drive zvolena moznost pro vsechny)
		if (choices.addAll) {
			pridejAdresu(hodnoty, hash);
			return true;
		}
		if (choices.overwriteAll) {
			prepisAdresu(nalezeneId, hodnoty, hash);
			return true;
		}
		if (choices.ignoreAll) {
			return false;
		}

		// setVisible is expected to return once the user has answered, after which getFeedback
		// gives the chosen button.
		UserFeedbackDialog dlg = new UserFeedbackDialog(problem, createCompareDataSource(hodnoty, existujici));
		dlg.setVisible(true);
		switch (dlg.getFeedback()) {
			// The cases intentionally fall through: each "all" answer stores its flag and then
			// runs the same action as the single answer below it. Any other feedback value returns
			// false.
			case UserFeedbackDialog.ADD_ALL:
				choices.addAll = true;
			case UserFeedbackDialog.ADD:
				pridejAdresu(hodnoty, hash);
				return true;
			case UserFeedbackDialog.OVERWRITE_ALL:
				choices.overwriteAll = true;
			case UserFeedbackDialog.OVERWRITE:
				prepisAdresu(nalezeneId, hodnoty, hash);
				return true;
			case UserFeedbackDialog.IGNORE_ALL:
				choices.ignoreAll = true;
			default:
				return false;
		}
	}

	/**
	 * Limits pairing to names from SLOUPCE, so only those names or A001_HASH are ever joined into
	 * the lookup SQL.
	 */
	private static boolean isZnamySloupec(String col) {
		for (int i = 0; i < SLOUPCE.length; i++) {
			if (SLOUPCE[i][0].equals(col)) return true;
		}
		return false;
	}

	private static Object prazdnyNaNull(Object value) {
		if (value instanceof String && ((String)value).trim().length() == 0) return null;
		return value;
	}

	/**
	 * Hodnota jako text pro porovnani a otisk: cisla bez koncovych nul, datum v milisekundach,
	 * texty orezane; null zustava null.
	 */
	private static String normalizuj(Object value) {
		if (value == null) return null;
		// Dates compare by epoch milliseconds, so the same date from the source and from the
		// database yields the same text.
		if (value instanceof Date) return String.valueOf(((Date)value).getTime());
		if (value instanceof Number) {
			try {
				// Makes numerically equal values compare the same. For example, 12.50 gives
				// "12.5", and 100.0 gives "1E+2" after stripTrailingZeros, which toPlainString
				// turns back into "100".
				return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
			} catch (NumberFormatException ex) {
				// Number subclasses whose toString is not a decimal literal, such as NaN, fall
				// back to their plain text.
				return value.toString();
			}
		}
		String s = value.toString().trim();
		// Text that is empty after trimming counts as missing, so it is skipped by comparison and
		// hashing.
		return s.length() == 0 ? null : s;
	}

	/**
	 * MD5 otisk naimportovanych hodnot (v poradi sloupcu cile, prazdne hodnoty jako prazdny text).
	 */
	private static String hash(Map<String, Object> hodnoty) {
		// Every column contributes a field followed by '|', even when it is empty. The 29 columns
		// always produce 29 separators, so a value cannot shift into a neighbouring column without
		// changing the hash.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < SLOUPCE.length; i++) {
			String s = normalizuj(hodnoty.get(SLOUPCE[i][0]));
			sb.append(s == null ? "" : s).append('|');
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] b = digest.digest(sb.toString().getBytes("UTF-8"));
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < b.length; i++) {
				// Each byte gives two hex digits, high nibble first. The mask removes sign
				// extension, so byte -1 gives "ff" and the result is always 32 characters long.
				hex.append(Integer.toHexString((b[i] >> 4) & 0xF)).append(Integer.toHexString(b[i] & 0xF));
			}
			return hex.toString();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Vrati A001_ID prvni adresy (ne osoby) s danou hodnotou sloupce, nebo null.
	 */
	private static Object najdiAdresu(String sloupec, String hodnota) throws Exception {
		// A null key never matches anything, so a row without a pairing value goes straight to the
		// hash lookup.
		if (hodnota == null) return null;
		Connection conn = DefaultApp.getConn();
		PreparedStatement ps = conn.prepareStatement("SELECT A001_ID FROM " + TABULKA
				+ " WHERE " + sloupec + " = ? AND A001_ID_RODIC IS NULL ORDER BY A001_ID");
		try {
			ps.setString(1, hodnota);
			ResultSet rs = ps.executeQuery();
			Object id = null;
			if (rs.next()) id = rs.getObject(1);
			rs.close();
			return id;
		} finally {
			ps.close();
		}
	}

	/**
	 * Nacte hodnoty sloupcu cile dane adresy, nebo null, pokud adresa neexistuje.
	 */
	private static Map<String, Object> nactiAdresu(Object id) throws Exception {
		StringBuffer select = new StringBuffer();
		for (int i = 0; i < SLOUPCE.length; i++) {
			if (i > 0) select.append(',');
			select.append(SLOUPCE[i][0]);
		}
		Connection conn = DefaultApp.getConn();
		// Columns are read in SLOUPCE order, so result set index i + 1 belongs to SLOUPCE[i].
		PreparedStatement ps = conn.prepareStatement("SELECT " + select + " FROM " + TABULKA + " WHERE A001_ID = ?");
		try {
			ps.setObject(1, id);
			ResultSet rs = ps.executeQuery();
			Map<String, Object> result = null;
			if (rs.next()) {
				result = new HashMap<String, Object>();
				for (int i = 0; i < SLOUPCE.length; i++) {
					result.put(SLOUPCE[i][0], rs.getObject(i + 1));
				}
			}
			rs.close();
			return result;
		} finally {
			ps.close();
		}
	}

	/**
	 * Porovnava jen vyplnene naimportovane hodnoty; co import nema, se nepocita za rozdil.
	 */
	private static boolean stejneHodnoty(Map<String, Object> hodnoty, Map<String, Object> existujici) {
		// Values that the import leaves empty are skipped. For example, an imported row without an
		// e-mail still equals an address that has one, as long as every other filled-in value
		// matches.
		for (int i = 0; i < SLOUPCE.length; i++) {
			String col = SLOUPCE[i][0];
			String imp = normalizuj(hodnoty.get(col));
			if (imp == null) continue;
			if (!imp.equals(normalizuj(existujici.get(col)))) return false;
		}
		return true;
	}

	private static Object hodnotaProDB(Object value) {
		// Plain java.util.Date values are converted to Timestamp before binding, because setObject
		// is given the raw value.
		if (value instanceof Date && !(value instanceof Timestamp)) return new Timestamp(((Date)value).getTime());
		return value;
	}

	private static void pridejAdresu(Map<String, Object> hodnoty, String hash) throws Exception {
		Connection conn = DefaultApp.getConn();
		// A new id is drawn from the generator for each insert; a null result aborts before any
		// SQL is built.
		Integer id = conn.genId(SEQ_ID);
		if (id == null) throw new Exception("Nelze získat nové číslo adresy (generátor " + SEQ_ID + ").");

		List<String> cols = new ArrayList<String>();
		List<Object> vals = new ArrayList<Object>();
		cols.add("A001_ID");
		vals.add(id);
		for (int i = 0; i < SLOUPCE.length; i++) {
			String col = SLOUPCE[i][0];
			Object value = hodnoty.get(col);
			// Only non-null values become columns, so the INSERT leaves omitted columns to their
			// database defaults. A001_HASH is always written last.
			if (value != null) {
				cols.add(col);
				vals.add(hodnotaProDB(value));
			}
		}
		cols.add("A001_HASH");
		vals.add(hash);

		StringBuffer sql = new StringBuffer("INSERT INTO " + TABULKA + " (");
		StringBuffer otazniky = new StringBuffer();
		for (int i = 0; i < cols.size(); i++) {
			if (i > 0) {
				sql.append(',');
				otazniky.append(',');
			}
			sql.append(cols.get(i));
			otazniky.append('?');
		}
		sql.append(") VALUES (").append(otazniky).append(')');
		provedUpdate(conn, sql.toString(), vals);
	}

	/**
	 * Prepise vyplnene hodnoty adresy (prazdne naimportovane hodnoty puvodni udaje nemazou).
	 */
	private static void prepisAdresu(Object id, Map<String, Object> hodnoty, String hash) throws Exception {
		Connection conn = DefaultApp.getConn();
		List<Object> vals = new ArrayList<Object>();
		// Each filled-in value adds "col = ?, ", and the trailing comma is closed by the A001_HASH
		// assignment. The fingerprint is therefore always updated, even when no other column is
		// set.
		StringBuffer sql = new StringBuffer("UPDATE " + TABULKA + " SET ");
		for (int i = 0; i < SLOUPCE.length; i++) {
			String col = SLOUPCE[i][0];
			Object value = hodnoty.get(col);
			if (value != null) {
				sql.append(col).append(" = ?, ");
				vals.add(hodnotaProDB(value));
			}
		}
		sql.append("A001_HASH = ? WHERE A001_ID = ?");
		vals.add(hash);
		vals.add(id);
		provedUpdate(conn, sql.toString(), vals);
	}

	/**
	 * Binds the values in list order to the placeholders built by the callers, so both lists must
	 * be appended in the same order.
	 */
	private static void provedUpdate(Connection conn, String sql, List<Object> vals) throws Exception {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < vals.size(); i++) {
				ps.setObject(i + 1, vals.get(i));
			}
			ps.executeUpdate();
			java.sql.Connection low = ps.getConnection();
			// Commits only when the underlying connection is not in auto-commit mode, so each
			// written address is committed on its own.
			if (low != null && !low.getAutoCommit()) low.commit();
		} finally {
			ps.close();
		}
	}

	/**
	 * Dva radky k porovnani v dialogu: naimportovany a existujici; rozdilne sloupce cervene.
	 */
	private static DataSource createCompareDataSource(Map<String, Object> hodnoty, Map<String, Object> existujici) {
		// Builds a read-only, two-row table: row 0 holds the imported values and row 1 holds the
		// existing address.
		SimpleDataServer server = new SimpleDataServer();
		DataSource dataSource = new DataSource(server);
		dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO_EDITING));
		Object[] importovany = new Object[SLOUPCE.length];
		Object[] adresar = new Object[SLOUPCE.length];
		for (int i = 0; i < SLOUPCE.length; i++) {
			String col = SLOUPCE[i][0];
			Column c = new Column(col, SLOUPCE[i][1], Object.class);
			String imp = normalizuj(hodnoty.get(col));
			String adr = normalizuj(existujici.get(col));
			// Unlike stejneHodnoty, an empty imported value against a filled existing one is also
			// marked red, so the user sees every column that an add or overwrite would leave
			// different.
			if (imp == null ? adr != null : !imp.equals(adr)) c.setBgColor(Color.red);
			dataSource.addColumn(c);
			importovany[i] = hodnoty.get(col);
			adresar[i] = existujici.get(col);
		}
		server.add(importovany);
		server.add(adresar);
		return dataSource;
	}

	/**
	 * Akce pro panel adresare, ktera spusti pruvodce importem adres.
	 */
	public static DefaultActionSource getImportAction() {
		// Wraps one menu action that opens the import wizard; the icon, menu position, priority
		// and action id are passed through as given.
		DefaultActionSource das = new DefaultActionSource();
		SPAction action = new SPAction() {
			public void actionPerformed(ActionEvent e) {
				importAdresar();
			}
		};
		action.setIconFromFile("import16.png");
		action.setLargeIconFromFile("import32.png");
		action.setName("Import adres");
		action.setMenuPosition("Služby");
		action.setPriorita(154);
		action.setIdAkce(4591);
		das.addAction(action);
		return das;
	}

	/**
	 * Otevre pruvodce importem do adresare; po dokonceni pruvodce import spusti.
	 */
	public static void importAdresar() {
		// Each call builds a new target and settings, so the Choices and the counter from an
		// earlier wizard run are not reused.
		DTSSettings settings = new DTSSettings("import");
		DTSImportAdresarTarget target = new DTSImportAdresarTarget();
		settings.setTarget(target);

		TxtSource txtSource = new TxtSource();
		txtSource.setDisplayName("Textový soubor s proměnnou šířkou sloupců");
		TxtFixedSource txtFixedSource = new TxtFixedSource();
		txtFixedSource.setDisplayName("Textový soubor s pevnou šířkou sloupců");
		POAdresarXMLSource adresarXMLSource = new POAdresarXMLSource();
		ODBCSource odbcSource = new ODBCSource();
		settings.setAvailableSources(new IDTSSource[] { txtSource, txtFixedSource, adresarXMLSource, odbcSource });

		DTSWizard wizard = new DTSWizard(settings);
		// Turns on the target settings step, where DTSImportAdresarSettingsForm offers the pairing
		// column that setupTarget reads.
		wizard.setStepEnabledByClass(TargetSettingsForm.class, true);
		wizard.setTargetId(target.getTargetId());
		wizard.setName("Import adres");

		// Saved templates for this import are stored and loaded under KEY_ADRESAR_TEMPLATES for
		// this target.
		DTSSettingsProvider provider = new DTSSettingsProvider(KEY_ADRESAR_TEMPLATES, target);
		wizard.setDtsSettingsProvider(provider);

		wizard.addWizardModernListener(new WizardModernAdapter() {
			@Override
			public void wizardCancelled(WizardModernEvent e) {
			}

			@Override
			public void wizardFinished(WizardModernEvent e) {
				DTSWizard wizard = (DTSWizard) e.getWizard();
				DTSSettings dtsSettings = wizard.getDtsSettings();
				try {
					// The import starts only after the wizard finishes; any exception is shown to
					// the user and printed, and cancelling does nothing.
					startImport(dtsSettings);
				} catch (Exception ex) {
					Dlg.exception(ex);
					ex.printStackTrace();
				}
			}
		});

		DTSWizardWindow win = new DTSWizardWindow(wizard);
		win.setVisible(true);
	}

	private static boolean startImport(DTSSettings dtsSettings) throws Exception {
		if (dtsSettings == null) return false;

		DTS dts = new DTS();
		dts.setDtsSettings(dtsSettings);

		dts.addTableTransformerListener(new IDTSTableTransformerListener() {
			public void rowTransformationPerformed(TableTransformationRowPerformedEvent event) {
			}

			public void transformationStarted(TableTransformationStartedEvent event) {
			}

			public void transformationStopped(TableTransformationStopedEvent event) {
				try {
					// Reopens the address master data source once the transfer stops, so views
					// built on it show the inserted and overwritten rows.
					DataSourceFactory.adresarMaster(false).reopenHard();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			public void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent event) {
			}
		});

		DTSProgressDialog progressDialog = new DTSProgressDialog(dtsSettings);
		dts.addTableTransformerListener(progressDialog);

		// The progress dialog is shown only when start reports success; the same flag is returned
		// to the caller.
		boolean ok = dts.start();
		if (ok) {
			progressDialog.setVisible(true);
			progressDialog.requestFocusInWindow();
		}
		return ok;
	}
}
