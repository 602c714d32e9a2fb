/*
 * Creates the data sources behind the filing-room settings. Each one builds a DBDataServer over
 * one table, attaches a prepare that sets column captions, keys, widths and visibility, and opens
 * it through open(), which also sets the edit mode. settings is always cached. rootsCert,
 * reasonRejectMessage and formatyPriloh cache on first use unless newInstance asks for a separate
 * copy. CRL, certUsers and nameEmailUcetById build a fresh source on every call. Each cached
 * source is one object shared by all callers, and the synchronized accessors guard its creation.
 */
package cz.solrero.postoffice.nastaveni.podatelna.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficePickList;

/**
 * Datove zdroje nastaveni elektronicke podatelny.
 * <ul>
 * <li>E020NASTAVENI - spolecne nastaveni podatelny (jediny radek), certifikaty podatelny</li>
 * <li>E021FORMATPRILOH - prijimane formaty priloh</li>
 * <li>E001RCERT - korenove certifikaty duveryhodnych autorit, E003CRL - jejich CRL</li>
 * <li>E002UCERT - uzivatele podatelny a jejich certifikaty</li>
 * <li>E902DUVODZAMITNUTI - predvolene duvody zamitnuti zpravy</li>
 * </ul>
 */
public class DataSourceFactory {

	/**
	 * Filled lazily by the synchronized accessors; nothing in this class clears them once set.
	 */
	private static DataSource settings = null;
	private static DataSource rootsCert = null;
	private static DataSource reasonRejectMessage = null;
	private static DataSource formatyPriloh = null;

	private DataSourceFactory() {
	}

	/**
	 * Spolecne nastaveni podatelny. Jedna sdilena instance; pokud v tabulce neni zadny radek,
	 * prida se prazdny, aby se na nej mohly vazat editacni komponenty.
	 */
	public static synchronized DataSource settings() {
		// Created once; every later call returns the same object without reloading.
		if (settings == null) {
			settings = settingsInit();
		}
		return settings;
	}

	/**
	 * Ulozene seznamy zneplatnenych certifikatu (bez samotnych dat CRL); vzdy nova instance.
	 */
	public static DataSource CRL() {
		// Ordered by E001_ID, so the lists belonging to each root certificate sit together.
		DBDataServer server = new DBDataServer("E003_ID, E001_ID, E003_THIS_UPDATE, E003_NEXT_UPDATE", "E003CRL", "", "", "E001_ID");
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("E003_ID")) {
					column.setSequence(true);
					column.setPrimaryKey(true);
					column.setVisible(false);
				} else if (column.isIdentifiedBy("E003_THIS_UPDATE")) {
					column.setCaption("Vydán");
				} else if (column.isIdentifiedBy("E003_NEXT_UPDATE")) {
					column.setCaption("Příští vydání");
				}
			}
		});
		return open(server, EditModeModel.EDIT_MODE_NO);
	}

	/**
	 * Uzivatele podatelny s jejich certifikaty; vzdy nova instance.
	 */
	public static DataSource certUsers() {
		DBDataServer server = new DBDataServer(
				"E002_ID, ID_G001, E002_SUBJECT, E002_ISSUER, E002_DATE_FROM, E002_DATE_TO, E002_PODATELNA, E002_CERT, E002_PKEY",
				"E002UCERT", "", "", "E002_ID");
		// Unlike CRL, this server uses prepared statements.
		server.setUsePreparedStatements(true);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("E002_ID")) {
					column.setSequence(true);
					column.setPrimaryKey(true);
					column.setVisible(false);
				} else if (column.isIdentifiedBy("ID_G001")) {
					column.setCaption("Uživatel");
					column.setRequired(true);
					column.setWidth(150);
					column.setPickList(PostOfficePickList.uzivateleNoEditPickList(false));
				} else if (column.isIdentifiedBy("E002_SUBJECT")) {
					column.setCaption("Certifikát");
					// Subject, issuer and validity dates are read-only in the table.
					column.setEditable(false);
					column.setWidth(250);
				} else if (column.isIdentifiedBy("E002_ISSUER")) {
					column.setCaption("Vydal");
					column.setEditable(false);
					column.setWidth(200);
				} else if (column.isIdentifiedBy("E002_DATE_FROM")) {
					column.setCaption("Platnost od");
					column.setEditable(false);
				} else if (column.isIdentifiedBy("E002_DATE_TO")) {
					column.setCaption("Platnost do");
					column.setEditable(false);
				} else if (column.isIdentifiedBy("E002_PODATELNA")) {
					column.setCaption("Certifikát podatelny");
					// New rows default to "N"; in the A/N convention used for these flags, only
					// "A" means yes.
					column.setDefaultValue("N");
				} else if (column.isIdentifiedBy("E002_CERT") || column.isIdentifiedBy("E002_PKEY")) {
					// The certificate and key columns are loaded but hidden and excluded from
					// searching.
					column.setVisible(false);
					column.setSearchable(false);
				}
			}
		});
		return open(server, EditModeModel.EDIT_MODE_NO);
	}

	/**
	 * Korenove certifikaty duveryhodnych certifikacnich autorit.
	 */
	public static synchronized DataSource rootsCert(boolean newInstance) {
		// newInstance returns a separate, uncached source and leaves the shared one untouched.
		if (newInstance)
			return rootsCertInit();
		if (rootsCert == null)
			rootsCert = rootsCertInit();
		return rootsCert;
	}

	/**
	 * Predvolene duvody zamitnuti zpravy. Nova instance je urcena k editaci (nastaveni), sdilena
	 * instance jen ke cteni a pri kazdem vyzadani se znovu nacte.
	 */
	public static synchronized DataSource reasonRejectMessage(boolean newInstance) {
		// The editable copy uses EDIT_MODE_FULL and is never cached.
		if (newInstance)
			return reasonRejectMessageInit(true);
		if (reasonRejectMessage == null) {
			reasonRejectMessage = reasonRejectMessageInit(false);
		} else {
			try {
				// A failed reopen is only printed, and the previously loaded rows are still
				// returned.
				reasonRejectMessage.reopenHard();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return reasonRejectMessage;
	}

	/**
	 * Nazev (P008_NAZEV) e-mailoveho uctu se zadanym P008_ID.
	 */
	public static DataSource nameEmailUcetById(Integer id) {
		// The where clause comes from SQLBuilder.getWherePair on P008_ID. A new read-only source
		// is built for each call.
		DBDataServer server = new DBDataServer("P008_ID, P008_NAZEV", "P008NEMAIL", SQLBuilder.getWherePair("P008_ID", id), "", "");
		return open(server, EditModeModel.EDIT_MODE_NO_EDITING);
	}

	/**
	 * Formaty (pripony) priloh, ktere podatelna prijima.
	 */
	public static synchronized DataSource formatyPriloh(boolean newInstance) {
		if (newInstance)
			return formatyPrilohInit();
		if (formatyPriloh == null)
			formatyPriloh = formatyPrilohInit();
		return formatyPriloh;
	}

	private static DataSource settingsInit() {
		// Selects every column of E020NASTAVENI. Only the certificate columns listed below are
		// restricted.
		DBDataServer server = new DBDataServer("*", "E020NASTAVENI", "", "", "E020_ID");
		server.setUsePreparedStatements(true);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("E020_ID")) {
					column.setSequence(true);
					column.setPrimaryKey(true);
					column.setVisible(false);
				} else if (column.isIdentifiedBy("E020_SUBJECT") || column.isIdentifiedBy("E020_ISSUER")
						|| column.isIdentifiedBy("E020_DATE_FROM") || column.isIdentifiedBy("E020_DATE_TO")
						|| column.isIdentifiedBy("E020_CRYPT_SUBJECT") || column.isIdentifiedBy("E020_CRYPT_ISSUER")
						|| column.isIdentifiedBy("E020_CRYPT_DATE_FROM") || column.isIdentifiedBy("E020_CRYPT_DATE_TO")) {
					// udaje certifikatu se meni jen vymenou certifikatu
					column.setEditable(false);
				} else if (column.isIdentifiedBy("E020_CERT") || column.isIdentifiedBy("E020_PKEY")
						|| column.isIdentifiedBy("E020_CRYPT_CERT") || column.isIdentifiedBy("E020_CRYPT_PKEY")) {
					column.setEditable(false);
					column.setVisible(false);
					column.setSearchable(false);
				}
			}
		});
		DataSource ds = open(server, EditModeModel.EDIT_MODE_NO);
		// This also covers a failed open, because open returns the source anyway. An empty result
		// gets one new row so that editors have a row to bind to.
		if (ds.getRowCount() == 0) {
			ds.addRowMoveLast();
		}
		return ds;
	}

	private static DataSource rootsCertInit() {
		DBDataServer server = new DBDataServer(
				"E001_ID, E001_SUBJECT, E001_DATE_FROM, E001_DATE_TO, E001_CRL_DIST_POINT, E001_CERT",
				"E001RCERT", "", "", "E001_SUBJECT");
		server.setUsePreparedStatements(true);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("E001_ID")) {
					column.setSequence(true);
					column.setPrimaryKey(true);
					column.setVisible(false);
				} else if (column.isIdentifiedBy("E001_SUBJECT")) {
					column.setCaption("Certifikát");
					column.setEditable(false);
					column.setWidth(300);
				} else if (column.isIdentifiedBy("E001_DATE_FROM")) {
					column.setCaption("Platnost od");
					column.setEditable(false);
				} else if (column.isIdentifiedBy("E001_DATE_TO")) {
					column.setCaption("Platnost do");
					column.setEditable(false);
				} else if (column.isIdentifiedBy("E001_CRL_DIST_POINT")) {
					column.setCaption("Distribuční bod CRL");
					column.setWidth(250);
				} else if (column.isIdentifiedBy("E001_CERT")) {
					column.setVisible(false);
					column.setEditable(false);
					column.setSearchable(false);
				}
			}
		});
		return open(server, EditModeModel.EDIT_MODE_NO);
	}

	/**
	 * true gives EDIT_MODE_FULL for the editing copy; false gives EDIT_MODE_NO_EDITING for the
	 * shared copy.
	 */
	private static DataSource reasonRejectMessageInit(final boolean editable) {
		DBDataServer server = new DBDataServer("E902_KOD, E902_TEXT", "E902DUVODZAMITNUTI", "", "", "E902_KOD");
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				// The code is itself the primary key and has no sequence, so each code is entered
				// by hand and is required.
				if (column.isIdentifiedBy("E902_KOD")) {
					column.setCaption("Kód");
					column.setPrimaryKey(true);
					column.setRequired(true);
					column.setWidth(100);
				} else if (column.isIdentifiedBy("E902_TEXT")) {
					column.setCaption("Text důvodu zamítnutí");
					column.setRequired(true);
					column.setWidth(450);
				}
			}
		});
		return open(server, editable ? EditModeModel.EDIT_MODE_FULL : EditModeModel.EDIT_MODE_NO_EDITING);
	}

	private static DataSource formatyPrilohInit() {
		DBDataServer server = new DBDataServer("E021_ID, E021_PRIPONA, E021_POPIS", "E021FORMATPRILOH", "", "", "E021_PRIPONA");
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("E021_ID")) {
					column.setSequence(true);
					column.setPrimaryKey(true);
					column.setVisible(false);
				} else if (column.isIdentifiedBy("E021_PRIPONA")) {
					column.setCaption("Přípona");
					column.setRequired(true);
					column.setWidth(70);
				} else if (column.isIdentifiedBy("E021_POPIS")) {
					column.setCaption("Popis");
					column.setWidth(190);
				}
			}
		});
		return open(server, EditModeModel.EDIT_MODE_NO);
	}

	/**
	 * Chyba pri otevreni se jen vypise, datovy zdroj se vrati i tak (muze byt prazdny).
	 */
	private static DataSource open(DBDataServer server, int editMode) {
		// Errors are caught and printed so that a source is always returned. The edit mode is
		// applied whether or not open succeeded.
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType(editMode);
		return ds;
	}
}
