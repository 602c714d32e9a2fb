/*
 * Builds the mailroom's list views of the P000KORESP correspondence table, each one a DataSource
 * restricted by message type or by a flag row in E100KORESP. Most public accessors create their
 * view on the first call through the private factory mailroomDataSource and keep it in a static
 * field, so later callers share the same open DataSource and its current row. The factory limits
 * rows to the user's cost centre when the user lacks full read rights, turns on prepared
 * statements and editing restrictions, and then opens the server. In the accepted-messages view,
 * assigning a worker also e-mails that worker a handover message over SMTP. The *Init methods
 * build a new, uncached instance on each call.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostovniZasilkySelectPart;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.ui.SPDialog;

import java.util.Date;

import javax.mail.internet.MimeBodyPart;
import javax.swing.JOptionPane;

public class MailroomDataSource {

	/**
	 * Each static field holds a view created on first use; null means it has not been built yet or
	 * the factory returned null, and the next accessor call tries again.
	 */
	private static DataSource allDataSource = null;

	private static DataSource incomingSource = null;

	private static DataSource incomingMailDataSource = null;

	private static DataSource incomingAllDataSource = null;

	private static DataSource zadostiDataSource = null;

	private static DataSource zadostiDetailDataSource = null;

	private static DataSource acceptedDataSource = null;

	private static DataSource outgoingMailDataSource = null;

	private static DataSource outgoingAllSource = null;

	private static DataSource outgoingSource = null;
	
	private static DataSource outgoingUpozorneniNotSentDataSource = null;
	
	private static DataSource outgoingURLNotSentDataSource = null;
	
	private static DataSource sentDataSource = null;

	private static DataSource rejectedDataSource = null;

	private static DataSource waitingForPaymentSource = null;
	
	private static DataSource upozorneniDataSource = null;

	private static DataSource vyzvaDataSource = null;

	private static DataSource potvrzeniDataSource = null;
	
	private static DataSource urlDataSource = null;
	
	private static DataSource zneplatneniDataSource = null;
	
	/**
	 * SQL fragments that are concatenated into WHERE clauses. The flag filters keep P000 rows
	 * whose P000_ID has an E100KORESP row with that flag set to 'A'.
	 */
	private static String ZADOSTI_FILTER = "(E100_ZADOST='A')";

	private static String UPOZORNENI_FILTER = "P000_ID IN (SELECT P000_ID FROM E100KORESP WHERE E100_UPOZORNENI='A')";

	private static String POTVRZENI_FILTER = "P000_ID IN (SELECT P000_ID FROM E100KORESP WHERE E100_POTVRZENI='A')";
	
	private static String ZNEPLATNENI_FILTER = "P000_ID IN (SELECT P000_ID FROM E100KORESP WHERE E100_ZNEPLATNENI='A')";

	private static String VYZVA_FILTER = "P000_ID IN (SELECT P000_ID FROM E100KORESP WHERE E100_VYZVA='A')";

	private static String URL_FILTER = "P000_ID IN (SELECT P000_ID FROM E100KORESP WHERE E100_URL='A')";
	
	private static String ALL_INCOMING_MAIL_FILTER = "P000_TYP='ED' OR P000_TYP='EP' OR P000_TYP='EV'";

	/**
	 * These filters are bare OR chains, so the factory wraps them in parentheses before it appends
	 * AND. For a restricted user the clause becomes "(P000_TYP='ED' OR P000_TYP='EP' OR
	 * P000_TYP='EV' OR P000_TYP='REPD') AND <cost-centre pair>". Without the parentheses the AND
	 * would bind only to the last term.
	 */
	private static String ALL_INCOMING_FILTER = ALL_INCOMING_MAIL_FILTER + " OR P000_TYP='REPD'";

	private static String ALL_OUTGOING_MAIL_FILTER = "P000_TYP='EK' OR P000_TYP='EO'";

	private static String ALL_OUTGOING_FILTER = ALL_OUTGOING_MAIL_FILTER + " OR P000_TYP='REPK' OR P000_TYP='REPO'";

	/**
	 * Joins both chains into one OR list of eight types: ED, EP, EV, REPD, EK, EO, REPK and REPO.
	 */
	private static String ALL_FILTER = ALL_INCOMING_FILTER + " OR " + ALL_OUTGOING_FILTER;

	/**
	 * Shared factory: it builds the SELECT from PostovniZasilkySelectPart over P000KORESP with the
	 * given WHERE and ORDER parts, and shows only visibleCols. It returns the opened DataSource,
	 * or null after printing the stack trace if opening fails.
	 */
	private static DataSource mailroomDataSource(String whereClause, String orderClause, final String[] visibleCols) {
		// users without full read rights see only their own cost centre
		if (!PostOfficePrava.muzeCistVsechno()) {
			// With an empty filter only the cost-centre pair is used, so no empty "() AND " prefix
			// is produced.
			if (whereClause.length() > 0) {
				whereClause = "(" + whereClause + ") AND ";
			}
			whereClause += SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele());
		}
		String selectClause = PostovniZasilkySelectPart.getSelectPart();
		SQLBuilder builder = SQLBuilder.createBuilder(selectClause, "P000KORESP", whereClause, "", orderClause);
		// The builder gets the plain column name. The server's builder then gets the name
		// qualified with the table.
		builder.setDefaultSortColumn("P000_ID");
		DBDataServer server = new DBDataServer(builder);
		server.getSqlBuilder().setDefaultSortColumn("P000KORESP.P000_ID");
		server.setUsePreparedStatements(true);
		server.addPrepare(new DefaultDataSourcePrepare(visibleCols) {
			public void prepareDataSource(DataSource ds) {
				// Runs when the server prepares the DataSource. It forbids editing, marks P000_ID
				// as a required sequence column, marks P000_TYP as required, and makes both date
				// columns hold date plus time.
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);

				ds.getColumn("P000_ID").setSequence(true);
				ds.getColumn("P000_ID").setRequired(true);
				ds.getColumn("P000_TYP").setRequired(true);
				
				ds.getColumn("P000_DATUM").setDruhHodnoty(Column.DRUH_DATUM_CAS);
				ds.getColumn("P000_DATUM_ODESLANO").setDruhHodnoty(Column.DRUH_DATUM_CAS);
				
			}
		});
		// Callers that use the result at once, such as the accessors that call getColumn, depend
		// on this open succeeding.
		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every message type in one view, in the default order by P000_ID because no ORDER column is
	 * given.
	 */
	public static DataSource allDataSource() {
		if (allDataSource == null) {
			allDataSource = mailroomDataSource(ALL_FILTER, "", new String[] { "P000_OD_A001_EMAIL", "P000_PREDMET" });
		}
		return allDataSource;
	}

	public static DataSource incomingMailDataSource() {
		if (incomingMailDataSource == null) {
			// Incoming e-mail types ED, EP and EV, ordered by send date; sender and subject are
			// searchable.
			incomingMailDataSource = mailroomDataSource(ALL_INCOMING_MAIL_FILTER, "P000_DATUM_ODESLANO", new String[] {
					"P000_OD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			incomingMailDataSource.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
			incomingMailDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return incomingMailDataSource;
	}
	
	private static DataSource sluzebniEmailySource = null;
	
	/**
	 * Cached wrapper: the first call stores the result of sluzebniEmailyDataSourceInit and later
	 * calls return that same instance.
	 */
	public static DataSource sluzebniEmailyDataSource() {
		
		if (sluzebniEmailySource == null) sluzebniEmailySource = sluzebniEmailyDataSourceInit();
		return sluzebniEmailySource;
	}
	
	public static DataSource sluzebniEmailyDataSourceInit() {

		// Type ESL. P000_DATUM is captioned as the date of receipt so it is not confused with the
		// send date beside it.
		DataSource ds = mailroomDataSource("P000_TYP='ESL'", "P000_DATUM_ODESLANO", new String[] {
				"P000_DATUM" ,
				"P000_OD_A001_EMAIL", "P000_PREDMET",
				"P000_DATUM_ODESLANO", "P000_POZNAMKA",
				"P000_PRIDELENE_CISLO"});
		ds.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
		ds.getColumn("P000_PREDMET").setSearchable(true);
		ds.getColumn("P000_DATUM").setCaption("Datum přijetí");
		
		return ds;
	}
	
	public static DataSource incomingDataSource() {
		// Caches the first incomingDataSourceInit result; calling the Init method directly gives a
		// separate instance that is not shared.
		if (incomingSource == null) incomingSource = incomingDataSourceInit();
		return incomingSource;
		
	}
	
	public static DataSource incomingDataSourceInit() {

		// Only type ED, with the subject type from E100 shown as the last column.
		DataSource ds = mailroomDataSource("P000_TYP='ED'", "P000_DATUM_ODESLANO", new String[] {
				"P000_DATUM" ,
				"P000_OD_A001_EMAIL", "P000_PREDMET",
				"P000_DATUM_ODESLANO", "P000_PRIDELENE_CISLO",
				"P000_POZNAMKA", "E100_TYPSUBJEKTU" });
		ds.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
		ds.getColumn("P000_PREDMET").setSearchable(true);
		ds.getColumn("P000_DATUM").setCaption("Datum přijetí");
		
		return ds;
	}

	public static DataSource waitingForPaymentDataSource() {
		if (waitingForPaymentSource == null) waitingForPaymentSource = waitingForPaymentDataSourceInit();
		return waitingForPaymentSource;		
	}
	
	public static DataSource waitingForPaymentDataSourceInit() {
		// Type EC, with the same columns and captions as the ED view.
		DataSource ds =  mailroomDataSource("P000_TYP='EC'", "P000_DATUM_ODESLANO", new String[] {
				"P000_DATUM",
				"P000_OD_A001_EMAIL", "P000_PREDMET",
				"P000_DATUM_ODESLANO", "P000_PRIDELENE_CISLO", 
				"P000_POZNAMKA", "E100_TYPSUBJEKTU"});
		ds.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
		ds.getColumn("P000_PREDMET").setSearchable(true);
		ds.getColumn("P000_DATUM").setCaption("Datum přijetí");
		
		return ds;
	}
	
	public static DataSource incomingAllDataSource() {
		if (incomingAllDataSource == null) {
			// Adds REPD to the incoming mail types and shows P000_TYP through the message-type
			// pick list, so the mixed types can be told apart.
			incomingAllDataSource = mailroomDataSource(ALL_INCOMING_FILTER, "P000_DATUM_ODESLANO", new String[] {
					"P000_OD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA", "P000_TYP" });
			incomingAllDataSource.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
			incomingAllDataSource.getColumn("P000_PREDMET").setSearchable(true);
			incomingAllDataSource.getColumn("P000_TYP").setPickList(PostOfficePickList.typZpravyPickList());
		}

		return incomingAllDataSource;
	}

	public static DataSource zadostiDetailDataSource() {
		if (zadostiDetailDataSource == null) {
			// The empty filter means the rows are limited only by the cost centre, if at all. The
			// connection makes this view the detail of the requests view, matching the master's
			// P000_ID to P000_MASTER. Calling zadostiDataSource here builds the master first if it
			// does not exist yet.
			zadostiDetailDataSource = mailroomDataSource("", "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM_ODESLANO", "P000_POZNAMKA" });
			DS2DSConnection.createConnection(zadostiDataSource(), zadostiDetailDataSource, new String[] { "P000_ID" }, new String[] { "P000_MASTER" },
					true, false);

		}
		return zadostiDetailDataSource;
	}

	public static DataSource zadostiDataSource() {
		if (zadostiDataSource == null) {
			// This view is built by hand rather than through the factory because it needs the
			// E100KORESP join to filter on E100_ZADOST and to show E100_TYPSUBJEKTU. The
			// cost-centre restriction is repeated here in the same way.
			String whereClauese = ZADOSTI_FILTER;
			if (!PostOfficePrava.muzeCistVsechno()) {
				if (whereClauese.length() > 0) whereClauese = "(" + whereClauese + ") AND ";
				whereClauese += SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele());
			}

			// With a LEFT JOIN, a message without an E100 row has null E100 columns, so the
			// E100_ZADOST='A' filter drops it.
			SQLBuilder builder = SQLBuilder.createBuilder("*", "P000KORESP LEFT JOIN E100KORESP"
					+ " ON P000KORESP.P000_ID=E100KORESP.P000_ID", whereClauese, "",
					"");
			DBDataServer server = new DBDataServer(builder);
			server.setUsePreparedStatements(true);
			server.addPrepare(new DefaultDataSourcePrepare(new String[] { "P000_OD_A001_EMAIL", "P000_PREDMET",
					"P000_DATUM_ODESLANO", "P000_OD_A001_REP", "P000_POZNAMKA",
					"P000_PRIDELENE_CISLO", "E100_TYPSUBJEKTU"}) {
				// Called once for each column. Every column is made read-only first, and only
				// P000_PRIDELENE_CISLO is made editable again. P000_TYP is made visible even
				// though it is not in the visible-column list.
				public void prepareColumn(Column column) {
					column.setEditable(false);
					
					if (column.isIdentifiedBy("E100_TYPSUBJEKTU")) {
						column.setCaption("Typ subjektu");
					}
					else if (column.isIdentifiedBy("P000_OD_A001_EMAIL")) {
						column.setSearchable(true);
					}
					else if (column.isIdentifiedBy("P000_OD_A001_REP")) {
						column.setSearchable(true);
					}
					else if (column.isIdentifiedBy("P000_PREDMET")) {
						column.setSearchable(true);
					}
					else if (column.isIdentifiedBy("P000_TYP")) {
						column.setVisible(true);
						column.setPickList(PostOfficePickList.typZpravyPickList());
					}
					else if (column.isIdentifiedBy("P000_PRIDELENE_CISLO")) {
						column.setEditable(true);
						column.setSearchable(true);
					}
				}

				public void prepareDataSource(DataSource ds) {
					// Repeats the key, required and date-time settings from the factory, with
					// EDIT_MODE_NO as the edit mode.
					ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);

					ds.getColumn("P000_ID").setSequence(true);
					ds.getColumn("P000_ID").setRequired(true);
					ds.getColumn("P000_TYP").setRequired(true);
					ds.getColumn("P000_DATUM").setDruhHodnoty(Column.DRUH_DATUM_CAS);
					ds.getColumn("P000_DATUM_ODESLANO").setDruhHodnoty(Column.DRUH_DATUM_CAS);

				}
			});
			// If opening fails the field stays null, so the next call rebuilds the whole server.
			try {
				server.open();
				zadostiDataSource = server.getDataSource();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return zadostiDataSource;
	}
	
	public static DataSource upozorneniDataSource() {
		if (upozorneniDataSource == null) {
			// The five flag views (warning, confirmation, invalidation, request for action, URL)
			// differ only in the filter and show the recipient address rather than the sender.
			upozorneniDataSource = mailroomDataSource(UPOZORNENI_FILTER, "", new String[] {
					"P000_AD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			upozorneniDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			upozorneniDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return upozorneniDataSource;
	}
	
	public static DataSource potvrzeniDataSource() {
		if (potvrzeniDataSource == null) {
			potvrzeniDataSource = mailroomDataSource(POTVRZENI_FILTER, "", new String[] {
					"P000_AD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			potvrzeniDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			potvrzeniDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return potvrzeniDataSource;
	}
	
	public static DataSource zneplatneniDataSource() {
		if (zneplatneniDataSource == null) {
			zneplatneniDataSource = mailroomDataSource(ZNEPLATNENI_FILTER, "", new String[] {
					"P000_AD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			zneplatneniDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			zneplatneniDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return zneplatneniDataSource;
	}
	
	public static DataSource vyzvaDataSource() {
		if (vyzvaDataSource == null) {
			vyzvaDataSource = mailroomDataSource(VYZVA_FILTER, "", new String[] {
					"P000_AD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			vyzvaDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			vyzvaDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return vyzvaDataSource;
	}

	public static DataSource urlDataSource() {
		if (urlDataSource == null) {
			urlDataSource = mailroomDataSource(URL_FILTER, "", new String[] {
					"P000_AD_A001_EMAIL", "P000_PREDMET", "P000_DATUM_ODESLANO",
					"P000_POZNAMKA" });
			urlDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			urlDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return urlDataSource;
	}

	public static DataSource acceptedDataSource() {
		if (acceptedDataSource == null) {
			// A local constant so the column list and the listener below refer to the same worker
			// column.
			final String PRIDELENY_PRACOVNIK_COLUMN = "P003_ID_PRACOVNIK";
			acceptedDataSource = mailroomDataSource("P000_TYP='EP'", "", new String[] {
					"P000_DATUM", "P000_OD_A001_EMAIL", "P000_PREDMET",
					"P000_PRIDELENE_CISLO", PRIDELENY_PRACOVNIK_COLUMN, "P000_DATUM_ODESLANO"});
			// Every column is locked first. The later steps unlock only the worker column and the
			// assigned number.
			acceptedDataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			for (int i = 0; i < acceptedDataSource.getColumnCount(); i++) {
				acceptedDataSource.getColumn(i).setEditable(false);
			}
			
			// The customisation check is wrapped in try, so a failure there only skips making the
			// number searchable and does not stop the view being built.
			try {
				if (PostOfficeCustomizations.isCeskaPosta()) {
					acceptedDataSource.getColumn("P000_PRIDELENE_CISLO").setSearchable(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			// Each column is checked for null before use, because the prepare step may not provide
			// every requested column.
			Column pracovnikCol = acceptedDataSource.getColumn(PRIDELENY_PRACOVNIK_COLUMN);
			if (pracovnikCol != null) {
				pracovnikCol.setEditable(true);
				pracovnikCol.setPickList(PostOfficePickList.pracovniciPickList(false));
				pracovnikCol.setCaption("Přidělený pracovník");
			}

			if (acceptedDataSource.getColumn("P000_OD_A001_EMAIL") != null) {
				acceptedDataSource.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
			}
			if (acceptedDataSource.getColumn("P000_PRIDELENE_CISLO") != null) {
				acceptedDataSource.getColumn("P000_PRIDELENE_CISLO").setEditable(true);
			}
			if (acceptedDataSource.getColumn("P000_PREDMET") != null) {
				acceptedDataSource.getColumn("P000_PREDMET").setSearchable(true);
			}
			if (acceptedDataSource.getColumn("P000_DATUM") != null) {
				acceptedDataSource.getColumn("P000_DATUM").setCaption("Datum přijetí");
			}

			// assigning a worker forwards the message to the worker's e-mail
			acceptedDataSource.addDataSourceValueChangedListener(new DefaultDataSourceValueChangedListener() {

				@Override
				public void valueChanged(DataSourceValueChangedEvent e) {
					// Acts only when the worker column changes to a non-null value that differs
					// from the old one, so setting the same worker again sends nothing.
					if (e.getColumn().isIdentifiedBy(PRIDELENY_PRACOVNIK_COLUMN)) {
						Object newValue = e.getNewValue();
						if (newValue != null && !newValue.equals(e.getOldValue())) {
							String email = null;
							// Looks up the worker by P003_ID in the workers data source and reads
							// the e-mail from its current row. An unknown ID is logged and the
							// method returns before the base listener call at the end.
							if (!PostOfficeDataSource.pracovniciDataSource(false).setActualRow("P003_ID",
									newValue)) {
								System.err.println("Nenalezen pracovník s ID:" + newValue);
								return;
							}
							email = (String) PostOfficeDataSource.pracovniciDataSource(false).getActualValue(
									"A001_EMAIL");
							// A worker with no address gets an error dialog and no mail. This also
							// returns early and skips the base listener call.
							if (email == null || email.trim().length() == 0) {
								SPDialog.messageStr("Pracovník nemá zadanou e-mailovou adresu. Zpráva nebude předána.", JOptionPane.ERROR_MESSAGE);
								return;
							}

							// The body is built from the contents of the message with this row's
							// P000_ID, plus the original subject, sender and receive date read
							// from the same row.
							int rowIndex = e.getRow();
							ObsahZasilkyModel model = new ObsahZasilkyModel();
							model.setZasilkaId((Integer) acceptedDataSource.getValueAt(rowIndex,
									"P000_ID"));
							try {
								String to = email;
								String subject = "Předání zprávy z elektronické podatelny";
								String predmetPuvodni = (String) acceptedDataSource.getValueAt(rowIndex,
										"P000_PREDMET");
								String odesilatel = (String) acceptedDataSource.getValueAt(rowIndex,
										"P000_OD_A001_EMAIL");
								Date datum = (Date) acceptedDataSource.getValueAt(rowIndex,
										"P000_DATUM");
								MimeBodyPart body = MailroomUtil.createHandoverBodyPart(model,
										predmetPuvodni, odesilatel, datum);
								MailroomUtil.smtpSend(to, subject, body, false);
								// The row is marked as handed over only after smtpSend returns
								// without throwing. A failed send leaves the flag unchanged and
								// is reported to the user.
								acceptedDataSource.setValueAt("A", rowIndex, "P000_PREDANO_K_VYRIZENI");
							} catch (Exception e1) {
								e1.printStackTrace();
								SPDialog.messageStr("Zprávu se nepodařilo odeslat pracovníkovi. Zpráva nebyla předána.", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					// Reached for changes to other columns, after a successful send and after a
					// failed send, but not after either early return.
					super.valueChanged(e);
				}

			});
		}
		return acceptedDataSource;
	}

	public static DataSource outgoingMailDataSource() {
		if (outgoingMailDataSource == null) {
			// Outgoing types EK and EO, showing the recipient rather than the sender.
			outgoingMailDataSource = mailroomDataSource(ALL_OUTGOING_MAIL_FILTER, "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM_ODESLANO" });
			outgoingMailDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			outgoingMailDataSource.getColumn("P000_PREDMET").setSearchable(true);

		}
		return outgoingMailDataSource;
	}

	public static DataSource outgoingDataSource() {
		if (outgoingSource == null) {
			// The cached outgoing view blocks editing and new rows and locks the send date. A
			// direct outgoingDataSourceInit call does not get these settings.
			outgoingSource = outgoingDataSourceInit();
			try {
				outgoingSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				outgoingSource.setMaxNewLinesCount(0);
				outgoingSource.getColumn("P000_DATUM_ODESLANO").setEditable(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return outgoingSource;
	}
	
	public static DataSource outgoingDataSourceInit() {
		// Type EK only, with the recipient and subject searchable.
		DataSource ds = mailroomDataSource("P000_TYP='EK'", "", new String[] { "P000_AD_A001_EMAIL",
				"P000_PREDMET", "P000_DATUM_ODESLANO" });
		ds.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
		ds.getColumn("P000_PREDMET").setSearchable(true);
		
		return ds;
	}
	
	

	public static DataSource outgoingUpozorneniNotSentDataSource() {
		if (outgoingUpozorneniNotSentDataSource == null) {
			// EK messages flagged as warnings that have no send date yet, meaning they are still
			// waiting to be sent. The searchable settings below run on every call, not only on the
			// first one.
			outgoingUpozorneniNotSentDataSource = mailroomDataSource("P000_TYP='EK' AND (" + UPOZORNENI_FILTER + ") AND (P000_DATUM_ODESLANO IS NULL)", "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM" });
		}
		try {
			outgoingUpozorneniNotSentDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			outgoingUpozorneniNotSentDataSource.getColumn("P000_PREDMET").setSearchable(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return outgoingUpozorneniNotSentDataSource;
	}
	
	public static DataSource outgoingURLNotSentDataSource() {
		if (outgoingURLNotSentDataSource == null) {
			// Same as the warning queue, but for messages with the URL flag.
			outgoingURLNotSentDataSource = mailroomDataSource("P000_TYP='EK' AND (" + URL_FILTER + ") AND (P000_DATUM_ODESLANO IS NULL)", "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM" });
		}
		try {
			outgoingURLNotSentDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
			outgoingURLNotSentDataSource.getColumn("P000_PREDMET").setSearchable(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return outgoingURLNotSentDataSource;
	}
	

	public static DataSource outgoingAllDataSource() {
		if (outgoingAllSource == null) {
			// Outgoing mail plus REPK and REPO, with the type shown through the pick list. The
			// column settings after the block are applied again on every call.
			outgoingAllSource = mailroomDataSource(ALL_OUTGOING_FILTER, "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM_ODESLANO", "P000_TYP" });

		}
		outgoingAllSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
		outgoingAllSource.getColumn("P000_PREDMET").setSearchable(true);
		outgoingAllSource.getColumn("P000_TYP").setPickList(PostOfficePickList.typZpravyPickList());
		return outgoingAllSource;
	}

	public static DataSource sentDataSource() {
		if (sentDataSource == null) {
			// Type EO only; the searchable flags are set again on every call, as in the
			// outgoing-all view.
			sentDataSource = mailroomDataSource("P000_TYP='EO'", "", new String[] { "P000_AD_A001_EMAIL",
					"P000_PREDMET", "P000_DATUM_ODESLANO" });

		}
		sentDataSource.getColumn("P000_AD_A001_EMAIL").setSearchable(true);
		sentDataSource.getColumn("P000_PREDMET").setSearchable(true);
		return sentDataSource;
	}

	public static DataSource rejectedDataSource() {
		if (rejectedDataSource == null) {
			// Type EV, with the rejection reason shown through the rejection-reason pick list and
			// the receive date captioned.
			rejectedDataSource = mailroomDataSource("P000_TYP='EV'", "", new String[] { "P000_DATUM",
					"P000_OD_A001_EMAIL", "P000_PREDMET", "P000_DUVOD_VYRAZENI",
					"P000_DATUM_ODESLANO" });
			rejectedDataSource.getColumn("P000_DUVOD_VYRAZENI").setPickList(PostOfficePickList.duvodZamitnuti());
			rejectedDataSource.getColumn("P000_OD_A001_EMAIL").setSearchable(true);
			rejectedDataSource.getColumn("P000_PREDMET").setSearchable(true);
			rejectedDataSource.getColumn("P000_DATUM").setCaption("Datum přijetí");
		}

		return rejectedDataSource;
	}
}
