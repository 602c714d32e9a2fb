/*
 * Dialog that lists report sheets for a selected centre on the left and, on the right, one panel
 * per item type of the current sheet, with toolbar actions to recount posted items and print daily
 * or monthly reports. The constructor builds the data source and filter, lays out the UI, selects
 * today's sheet or appends one, then sizes the type panels. Moving to another sheet rebuilds the
 * right panel. Adding a sheet seeds its zero-count category rows, and deleting one removes them
 * first.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Sazby;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.model.VykPocDSFactory;
import cz.solrero.postoffice.ui.DefaultFilterPanel;
import cz.solrero.tisk.StrediskoSkladba;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

/**
 * Listens to the sheet data source so that sheet rows gain or lose their category rows. It also
 * listens to size changes of itself and of the right container so the type panels reflow.
 */
public class VykPocDlg extends CenterDialog
                       implements DataSourceValueChangedListener,
                                  ComponentListener {

	TemplSplitPane mainPanel = null;

	Template pomJPanel = new Template();

	Template leftPanel = new Template();

	/**
	 * Replaced by changeActualSheet on every change of the current sheet; it starts as an empty
	 * placeholder so the first remove has something to take out.
	 */
	JComponent rightPanel = new JPanel(new FlowLayout());

	JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

	DataSource vykazyDatasource = null;

	DBComplexTable vykazyTable = null;

	SPToolBarButton napocetButton = new SPToolBarButton();

	SPToolBarButton tiskEvlButton = new SPToolBarButton();

	SPToolBarButton tiskDekButton = new SPToolBarButton();

	SPToolBar toolPanel = new SPToolBar();

	/**
	 * Centre filter bound to P002_ID of the sheet data source; its selected value is the centre
	 * passed to both prints.
	 */
	DefaultFilterPanel fp = null;

	/**
	 * The order matters: inicializace creates the data source, table and filter that
	 * inicializaceUI places, and a current row must exist before enableSheetAction asks whether it
	 * can be edited. Sizing comes last, once the panels exist.
	 */
	public VykPocDlg() {
		super(AppManager.getAppManager().getAppFrame(), "V\u00fdkaz o po\u010dtu a skladb\u011b podan\u00fdch z\u00e1silek", true, "OK|CANCEL");
		inicializace();
		inicializaceUI();
		insertFirstSheet();
		enableSheetAction();
		resizeSheets();
	}

	private void insertFirstSheet() {
		int rowCount = vykazyDatasource.getRowCount();
		int rowIndex = -1;
		// Keeps the last row whose P131_DATUM falls on today's calendar date; rows without a date
		// are skipped.
		for (int i = 0; i < rowCount; i++) {
			Date date = (Date) vykazyDatasource.getValueAt(i, "P131_DATUM");
			if (date != null) {
				if (!isBeforeToday(date)) {
					if (isToday(date)) {
						rowIndex = i;
					}
				}
			}
		}
		// With no sheet for today, a new row is appended and made current; otherwise today's
		// existing sheet becomes current.
		if (rowIndex < 0) {
			vykazyDatasource.addRowMoveLast();
		} else {
			try {
				vykazyDatasource.moveTo(rowIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void inicializace() {
		vykazyDatasource = VykPocDSFactory.vykazyDS(true);
		vykazyDatasource.addDataSourceValueChangedListener(this);
		vykazyTable = new DBComplexTable("dbcomplextable.vykpocdgl.vykazy");
		vykazyTable.getDBTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		toolPanel.viewSmall();
		toolPanel.setOpaque(false);
		toolPanel.setFloatable(false);
		try {
			vykazyTable.setDataSource(vykazyDatasource);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Every change of the current sheet rebuilds the right-hand panel and re-evaluates the
		// recount button.
		vykazyTable.getDataSource().addModelActualRowListener(new ModelActualRowListener() {
			public void actualRowChanged(ModelActualRowEvent e) {
				changeActualSheet();
			}
		});
		fp = new DefaultFilterPanel("filtr.vykpoc.stredisko", "St\u0159edisko", vykazyDatasource, "P002_ID", false, true, true, false);
		fp.setFilterClass(1001);
		fp.initVals();
		fp.setEnabled(true);
		// When the filter has no stored choice, 0 is selected so the prints still get a centre
		// value.
		if (fp.getSelectedValue() == null) {
			fp.setSelectedValue(new Integer(0));
		}

		vykazyDatasource.setVysedniKdyzNejdeEditovat(true);

		try {
			// getMethod looks up public no-argument methods by name, so napocetPosty, tiskEvl and
			// tiskDek must stay public with no parameters. If one lookup throws, that button and
			// the ones after it get no action.
			Method m = this.getClass().getMethod("napocetPosty");
			if (m != null) {
				SPAction act = new SPAction(this, m);
				act.setName("N\u00e1po\u010det");
				act.setIdAkce(56811);
				act.setIconFromFile("16_napocet_denni_posty.png");
				act.setLargeIconFromFile("32_napocet_denni_posty.png");
				act.setPriorita(50);
				napocetButton.setAction(act);
			}
			m = this.getClass().getMethod("tiskEvl");
			if (m != null) {
				SPAction act = new SPAction(this, m);
				act.setName("Denn\u00ed v\u00fdkaz");
				act.setIdAkce(56851);
				act.setPriorita(60);
				act.setIconFromFile("16_evid_listky.png");
				act.setLargeIconFromFile("32_evid_listky.png");
				tiskEvlButton.setAction(act);
			}
			m = this.getClass().getMethod("tiskDek");
			if (m != null) {
				SPAction act = new SPAction(this, m);
				act.setName("M\u011bs\u00ed\u010dn\u00ed v\u00fdkaz");
				act.setIdAkce(56891);
				act.setPriorita(70);
				act.setIconFromFile("16_dekad_listky.png");
				act.setLargeIconFromFile("32_dekad_listky.png");
				tiskDekButton.setAction(act);
			}
		} catch (SecurityException ex1) {
			ex1.printStackTrace();
		} catch (NoSuchMethodException ex1) {
			ex1.printStackTrace();
		}
	}

	/**
	 * Recounts the items posted for the current sheet. Answer CANCEL cancels and NO adds the new
	 * counts to the stored ones. Any other answer first zeroes every P132_POCET of the sheet, then
	 * overwrites the counts.
	 */
	public void napocetPosty() {
		boolean addValue = false;
		int result = SPDialog.confirmStr(this,
		                                 "Chcete p\u016fvodn\u00ed hodnoty nahradit nov\u011b napo\u010dten\u00fdmi? Pokud zvol\u00edte Ne budou na\u010dten\u00e9 hodnoty p\u0159\u00ed\u010dteny.",
		                                 "N\u00e1po\u010det podan\u00fdch z\u00e1silek", "YES NO CANCEL",
		                                 JOptionPane.QUESTION_MESSAGE);
		if (result == SPDialog.CANCEL) return;
		if (result == SPDialog.NO) {
			addValue = true;
		}
		// In replace mode every category row of the sheet is zeroed first, so rows whose key gets
		// no new count end at 0 instead of keeping old numbers.
		if (!addValue) {
			SQLBuilder updateBuilder = new SQLBuilder();
			String updateQuery =
			updateBuilder.buildUpdate("P132VYKPOCZAZ", "P132_POCET", new Integer(0),
			                          new String[] {"P131_ID"},
			                          new Object[] {vykazyDatasource.getActualValue("P131_ID")});
			try {
				DefaultApp.getConn().executeSQL(updateQuery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Selects distinct items whose item type matches a type abbreviation used by this sheet's
		// category rows, with a date condition built from the current moment rather than the
		// sheet's date.
		String query =
		"SELECT DISTINCT P000KORESP.P000_ID, P000KORESP.P911_ID_TYP_ZASILKY, P000KORESP.P000_CASTKA,P000KORESP.P000_HMOTNOST,P000KORESP.P000_AD_A900_ID_STAT FROM P000KORESP,P132VYKPOCZAZ,P133VYKPOCCZAS,P911CZAS WHERE P911_ID_TYP_ZASILKY IS NOT NULL AND P133VYKPOCCZAS.P911_ZKRATKA = P911CZAS.P911_ZKRATKA AND P911CZAS.P911_ID = P000KORESP.P911_ID_TYP_ZASILKY AND P132VYKPOCZAZ.P133_ID = P133VYKPOCCZAS.P133_ID AND  " +
		SQLBuilder.getWherePair("P132VYKPOCZAZ.P131_ID", actualIdSheet()) +
		" AND " + SQLBuilder.getRozsahDatumWhereCast(new java.util.Date());
		ResultValue resultValue = new ResultValue();
		ResultSet resultQuery = null;
		// Each row keeps type, amount, weight and state in that order, which is the argument order
		// decide expects below.
		ArrayList<Object[]> resultPom = new ArrayList<Object[]>();
		try {
			resultQuery = DefaultApp.getConn().executeSQL(query);
			while (resultQuery.next()) {
				resultPom.add(new Object[] {resultQuery.getObject("P911_ID_TYP_ZASILKY"),
				                            resultQuery.getObject("P000_CASTKA"),
				                            resultQuery.getObject("P000_HMOTNOST"),
				                            resultQuery.getObject("P000_AD_A900_ID_STAT")
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DecideExtendedType decideExtendedType = new DecideExtendedType();
		for (Object[] row : resultPom) {
			// decide maps each item to a key of extended type and weight category for this sheet;
			// ResultValue collects the integer later written for each key.
			resultValue.add(decideExtendedType.decide(row[0], row[1], row[2], actualIdSheet(), row[3]));
		}
		ArrayList<String> sqlQuery = new ArrayList<String>();
		HashMap<ResultValueKey, Integer> value = resultValue.getValue();
		// One UPDATE is built per key. Example: with a stored count of 5 and a new count of 3, the
		// row holds 8 after answer NO and 3 after the other answers.
		for (Iterator iter = value.keySet().iterator(); iter.hasNext(); /* */) {
			ResultValueKey element = (ResultValueKey) iter.next();
			if (element == null) continue;
			String wherePart =
			SQLBuilder.getWherePart(new String[] {"P131_ID", "P133_ID", "P132_KATEGORIE"},
			                        new Object[] {vykazyDatasource.getActualValue("P131_ID"), element.getIdExtendedType(),
			                                      element.getIdCategory()});
			if (addValue)
				sqlQuery.add("UPDATE P132VYKPOCZAZ SET P132_POCET=P132_POCET+" + value.get(element) + " WHERE " + wherePart);
			// při novém napočtení se původní hodnoty nahradí novými
			else
				sqlQuery.add("UPDATE P132VYKPOCZAZ SET P132_POCET=" + value.get(element) + " WHERE " + wherePart);
		}
		try {
			// All updates go in one batch; a failure is only printed, and the sheet is reloaded
			// either way.
			DefaultApp.getConn().executeBatch(sqlQuery);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// The reload and the panel rebuild make the type panels show the new counts.
			vykazyDatasource.reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
		changeActualSheet();
	}

	/**
	 * vrací jednořádkový master datasource pro tisky výkazů
	 * @return single line datasource
	 */
	protected DataSource getSkladbaMasterDS() {
		// Gives one column C_ZASILKY and one row. Zero new lines and the no-edit mode keep this
		// master fixed for the print.
		SimpleDataServer skladba_sds = new SimpleDataServer();
		DataSource skladba_ds = new DataSource(skladba_sds);
		skladba_ds.setDataServer(skladba_sds);
		skladba_ds.setMaxNewLinesCount(0);
		skladba_ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);

		Column c = new Column();
		c.setColumnName("C_ZASILKY");
		c.setColumnClass(String.class);
		skladba_ds.addColumn(c);

		Object[] line = new Object[1];
		line[0] = "Vnitrost\u00e1tn\u00ed z\u00e1silky";
		skladba_sds.add(line);
		return skladba_ds;
	}

	public void tiskEvl() {
		System.err.println("tiskEvl");

		Date datumVykazuZasilek = (Date) vykazyDatasource.getActualValue("P131_DATUM");

		// A sheet without a date prints for the current day.
		if (datumVykazuZasilek == null) datumVykazuZasilek = new Date();

		Object idStrediska = fp.getSelectedValue();

		// The third argument 0 selects the daily mode; tiskDek passes 1.
		StrediskoSkladba stredisko1 = new StrediskoSkladba(idStrediska, datumVykazuZasilek, 0); // denní

		StrediskoSkladba[] strediska = {stredisko1};

		Map<String, Object> param = new HashMap<>();
		param.put("param_strediska", strediska);
		param.put("param_mesicni", Boolean.FALSE);
		// The sender values in the print parameters come from the current row of the active user's
		// franking machine settings.
		DataSource frankMaschineDS = dataSourceFrankMaschine();
		param.put("param_uzivatelVS", frankMaschineDS.getActualValue("P064_UZIVATEL"));
		param.put("param_cislo_podavatele", frankMaschineDS.getActualValue("P064_PODAVATEL"));
		param.put("param_psc_podaci_posty", frankMaschineDS.getActualValue("P064_PODACI_CISLO"));
		param.put("param_datum", datumVykazuZasilek);

		SPAction tiskAction = new TiskAction("denni_vykaz_o_poctu_a_skladbe_podanych_zasilek.class", getSkladbaMasterDS(), param, false);
		tiskAction.actionPerformed(new ActionEvent(this, 0, "PRINT"));
	}

	public void tiskDek() {
		System.err.println("tiskDek");

		// Unlike tiskEvl, a missing sheet date is passed on as null, and param_datum is the
		// current date instead of the sheet date.
		Date datumVykazuZasilek = (Date) vykazyDatasource.getActualValue("P131_DATUM");
		Object idStrediska = fp.getSelectedValue();

		StrediskoSkladba stredisko1 = new StrediskoSkladba(idStrediska, datumVykazuZasilek, 1); // měsíční

		StrediskoSkladba[] strediska = {stredisko1};

		Map param = new HashMap();
		param.put("param_strediska", strediska);
		param.put("param_mesicni", Boolean.TRUE);

		DataSource frankMaschineDS = dataSourceFrankMaschine();
		param.put("param_uzivatelVS", frankMaschineDS.getActualValue("P064_UZIVATEL"));
		param.put("param_cislo_podavatele", frankMaschineDS.getActualValue("P064_PODAVATEL"));
		param.put("param_psc_podaci_posty", frankMaschineDS.getActualValue("P064_PODACI_CISLO"));
		param.put("param_datum", new Date());

		SPAction tiskAction = new TiskAction("denni_vykaz_o_poctu_a_skladbe_podanych_zasilek.class", getSkladbaMasterDS(), param, false);
		tiskAction.actionPerformed(new ActionEvent(this, 0, "PRINT"));
	}

	/**
	 * Invalidate, swap and validate keep the layout consistent; the minimum size of 620 by 1000 is
	 * set again on every swap.
	 */
	private void changeActualSheet() {
		pomJPanel.invalidate();

		pomJPanel.remove(rightPanel);
		rightPanel = null;

		rightPanel = rightPanel(actualIdSheet());
		pomJPanel.add(rightPanel);

		pomJPanel.setMinimumSize(new Dimension(620, 1000));
		pomJPanel.validate();
		pomJPanel.repaint();

		enableSheetAction();
	}

	/**
	 * Runs after every sheet change so the recount button follows the editability of the new
	 * current row.
	 */
	private void enableSheetAction() {
		// pokud řádek nejde editovat, nemělo by jít tlačítko nápočtu stisknout
		if (vykazyDatasource.canEditRow(vykazyDatasource.getCurrentRow())) {
			napocetButton.setEnabled(true);
		} else {
			napocetButton.setEnabled(false);
		}
	}

	private Object actualIdSheet() {
		return vykazyDatasource.getActualValue("P131_ID");
	}

	/**
	 * pomJPanel holds the replaceable right panel and leftPanel holds the filter above the sheet
	 * table. Both go into a horizontal split under the toolbar.
	 */
	private void inicializaceUI() {
		pomJPanel.add(rightPanel);
		pomJPanel.setMinimumSize(new Dimension(620, 1000));
		mainPanel =
		TemplateFactory.createSplitTemplTempl("templSplitPane.vykpocdgl", "V\u00fdkaz o po\u010dtu a skladb\u011b podan\u00fdch z\u00e1silek", leftPanel, pomJPanel);
		mainPanel.getSplitPane().setOrientation(JSplitPane.HORIZONTAL_SPLIT);

		setLayout(new BorderLayout());
		setSize(930, 700);

		//vykaz o podacim stredisku
		leftPanel.add(filtrStrediska(), BorderLayout.NORTH);

		leftPanel.add(vykazyTable, BorderLayout.CENTER);
		leftPanel.setMinimumSize(new Dimension(150, 1000));
		toolPanel.add(napocetButton);
		toolPanel.add(tiskEvlButton);
		toolPanel.add(tiskDekButton);

		add(toolPanel, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);

		// Listening on both the dialog and pomJPanel lets resizeSheets run when either one changes
		// size.
		addComponentListener(this);
		pomJPanel.addComponentListener(this);
	}

	JPanel sheetsPanel = null;

	private JComponent rightPanel(Object idSheet) {
		// The inner panel is stored in sheetsPanel for resizeSheets, while the scroll pane is what
		// goes into pomJPanel.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setSize(900, 1500);
		panel.setPreferredSize(new Dimension(900, 1500));
		panel.setMinimumSize(new Dimension(900, 1500));
		sheetsPanel = panel;
		JScrollPane scrollPane = new JScrollPane(panel);
		scrollPane.getVerticalScrollBar().setUnitIncrement(50);
		scrollPane.getVerticalScrollBar().setBlockIncrement(200);
		// A String id gets only the bare, empty inner panel, with no scrolling and no type panels.
		if (idSheet instanceof String) return panel;
		DataSource typyZasilekDS = VykPocDSFactory.typyZasilekBySheet(idSheet);
		int count = typyZasilekDS.getRowCount();
		// Adds one TypZasilkyPanel per type of the sheet, titled by typeById. Its last argument is
		// whether the current sheet row can be deleted.
		for (int i = 0; i < count; i++) {
			Object id = typyZasilekDS.getValueAt(i, "P133_ID");
			String returnValue = typeById(id);
			panel.add(new TypZasilkyPanel(returnValue, id, idSheet,
			                              vykazyDatasource.canDeleteRow(vykazyDatasource.getCurrentRow())));
		}
		return scrollPane;
	}

	/**
	 * Returns the last P133_NAZEV found, or an empty string when the id matches nothing or the
	 * query fails.
	 */
	private String typeById(Object id) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT P133VYKPOCCZAS.P133_NAZEV FROM P133VYKPOCCZAS WHERE ");
		buffer.append(SQLBuilder.getWherePair("P133VYKPOCCZAS.P133_ID", id));
		String returnValue = new String();
		ResultSet result = null;
		try {
			result = DefaultApp.getConn().executeSQL(buffer.toString());
			while (result.next()) {
				returnValue = (String) result.getObject("P133_NAZEV");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return returnValue;
	}

	private DefaultFilterPanel filtrStrediska() {
		return fp;
	}

	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	/**
	 * Deletes the category rows of the sheet before the sheet row goes. It reads P131_ID from the
	 * current row, so the row being deleted must be the current one.
	 */
	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
		SQLBuilder builder = new SQLBuilder();
		String delete =
		builder.buildDelete("P132VYKPOCZAZ", new String[] {"P131_ID"},
		                    new Object[] {vykazyDatasource.getActualValue("P131_ID")});
		try {
			DefaultApp.getConn().executeSQL(delete);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void reopened(DataSourceValueChangedEvent e) {
	}

	public void rowAdded(DataSourceValueChangedEvent e) {
		// když se přidá nějaký řádek, tak by se měly napopulovat všechny podřádky
		DataSource ds = VykPocDSFactory.aktivniTypyZasilekDataSource(true);

		int rowIndex = e.getRow();

		// Each active type gets one P132 row per distinct weight category of its rate table, and
		// every row starts at count 0.
		int count = ds.getRowCount();
		for (int i = 0; i < count; i++) {
			ArrayList<Double> distKategorie = new ArrayList<Double>();
			Object idType = ds.getValueAt(i, "P911_ZKRATKA");
			Object id = ds.getValueAt(i, "P133_ID");
			Zasilka zasilka = null;

			DataSource dataSource = VykPocDSFactory.sheetCategorieDS(vykazyDatasource.getActualValue("P131_ID"), id);
			// For type OP the weight table is built locally instead of read from KalkApi. It holds
			// weights 20 to 500 in steps of 10 (index 2 to 50) and 550 to 1000 in steps of 50
			// (index 11 to 20), which is 59 categories.
			if (idType.equals("OP")) {

				Zasilka pomZasilka = new Zasilka();
				Sazby sazby = new Sazby();
				for (int index = 2; index <= 50; index++) {
					sazby.addSazba(index * 10, 0.0, 0);
				}
				for (int index = 11; index <= 20; index++) {
					sazby.addSazba(index * 50, 0.0, 0);
				}
				pomZasilka.setSazby(sazby);
				zasilka = pomZasilka;
			}
			else zasilka = KalkApi.getZasilka((String) idType);

			// A type with no item definition is skipped, and the later types still get their
			// rows.
			if (zasilka == null) continue;

			Sazby sazby = zasilka.getSazby();
			// The inserts for one type run between startAutoBatch and stopAutoBatch on the
			// connection of the category data source, so each type opens and closes its own batch.
			int pocetSazeb = sazby.getPocetSazeb();

			((DBDataServer) dataSource.getDataServer()).getConnection().startAutoBatch(100);

			for (int index = 0; index < pocetSazeb; index++) {
				Double kategorie = new Double(sazby.getHmotnost(index));
				// Example: if the table lists weight 100 twice, only the first occurrence creates
				// a row.
				if (!containsKat(distKategorie, kategorie)) {
					distKategorie.add(kategorie);
					dataSource.addRow();
					try {
						dataSource.startUpdateLater();
						// P131_ID comes from the sheet row at the event's index, not from the
						// current row.
						dataSource.setActualValue(vykazyDatasource.getValueAt(rowIndex, "P131_ID"),
						                          "P131_ID");
						dataSource.setActualValue(kategorie, "P132_KATEGORIE");
						dataSource.setActualValue(new Integer(0), "P132_POCET");
						dataSource.setActualValue(id, "P133_ID");
						dataSource.commitUpdateLater();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			((DBDataServer) dataSource.getDataServer()).getConnection().stopAutoBatch();
		}
	}

	/**
	 * Matches by Double.equals, so two categories of 100.0 count as one.
	 */
	public boolean containsKat(ArrayList<Double> pole, Double kategorie) {
		return pole.contains(kategorie);
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	public void valueChanged(DataSourceValueChangedEvent e) {
	}

	/**
	 * Compares year, month and day of month in the default time zone, ignoring the time of day.
	 */
	protected boolean isToday(Date date) {
		Calendar cal = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		cal.setTime(date);
		if (today.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) return false;
		if (today.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) return false;
		if (today.get(Calendar.DAY_OF_MONTH) != cal.get(Calendar.DAY_OF_MONTH)) return false;
		return true;
	}

	/**
	 * Checks year, month and day of month in turn and returns true as soon as one field of the
	 * given date is larger than today's. It returns false only when none of them is larger.
	 */
	protected boolean isBeforeToday(Date date) {
		Calendar cal = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		cal.setTime(date);
		if (today.get(Calendar.YEAR) < cal.get(Calendar.YEAR)) return true;
		if (today.get(Calendar.MONTH) < cal.get(Calendar.MONTH)) return true;
		if (today.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) return true;

		return false;
	}

	private DataSource dataSourceFrankMaschine() {
		return PostOfficeDataSource.frankMachinePropertiesActiveUser();
	}

	public void componentResized(ComponentEvent e) {
		System.out.println("VykPocDlg.componentResized(e)");
		resizeSheets();
	}

	/**
	 * About 210 px is allowed per type panel. Example: a width of 900 gives 4 per row, so 10
	 * panels need 3 rows and a height of 3 × 215 = 645. The row count is the panel count divided
	 * by the per-row count, rounded up.
	 */
	protected void resizeSheets() {
		// There is nothing to size until rightPanel has built the inner panel.
		if (rightPanel == null) return;
		if (sheetsPanel == null) return;
		Dimension dim = rightPanel.getSize();
		int perRow = dim.width / 210;
		if (perRow < 1) perRow = 1;
		int rows = Math.max(1, (sheetsPanel.getComponentCount() + perRow - 1) / perRow);
		// When more than 20 panels fit per row, the integer division gives 0 and the height is
		// kept to one row.
		if (20 / perRow <= 0) {
			rows = 1;
		}
		// The preferred width is 30 px less than the visible panel, and each row gets 215 px of
		// height.
		sheetsPanel.setPreferredSize(new Dimension(dim.width - 30, rows * (200 + 15)));
		sheetsPanel.invalidate();
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
		resizeSheets();
	}

	public void componentHidden(ComponentEvent e) {
	}
}
