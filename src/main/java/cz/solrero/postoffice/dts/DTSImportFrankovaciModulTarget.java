/*
 * Imports rows into the franking panel's master data source through a DTS wizard.
 * importFrankovaciModul builds this target and opens the wizard. When the wizard finishes,
 * startImport may empty the table and then starts the transfer. open must come before putRow,
 * because the parent's open disables events and the table; closeCommit and closeRollback undo
 * that, reset the panel's importing flag and turn automatic row adding back on. Automatic row
 * adding is off from the moment the wizard is built.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.application.DefaultApp;
import cz.solrero.dts.DTS;
import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.datatype.DataTypeFactory;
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
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.dts.ui.DTSProgressDialog;
import cz.solrero.dts.ui.DTSWizard;
import cz.solrero.dts.ui.DTSWizardWindow;
import cz.solrero.postoffice.frankovaci.FrankovaciModulSettings;
import cz.solrero.postoffice.frankovaci.FrankovaciPanel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SettingsForm;
import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;

import javax.swing.JOptionPane;

public class DTSImportFrankovaciModulTarget extends DTSImportDataSourceTarget {

	private FrankovaciPanel frankovaciPanel;

	/**
	 * Settings key under which DTSSettingsProvider keeps the wizard configurations for this
	 * target.
	 */
	public static String KEY_FRANKMODULE_TEMPLATES = "dtsSettingsProvider.frankingTemplates";

	/**
	 * Konstruktor
	 * @param fp panel frankovacího modulu, do kterého se importuje
	 */
	public DTSImportFrankovaciModulTarget(FrankovaciPanel fp) {
		super();
		this.frankovaciPanel = fp;
		// The target writes into the static master data source, the same one startImport's stop
		// listener reopens, not into anything taken from fp.
		setDataSource(FrankovaciPanel.getMasterDataSource());
		setTargetModel(createTargetModel());
	}

	/**
	 * Column order is the contract: putRow pairs data[i] with the i-th column name, so the eight
	 * columns here fix which value lands in which data-source column. Every column is a string
	 * except the state column, which also has a default value.
	 */
	private IDTSTargetModel createTargetModel() {
		IDTSTargetModel model = new DefaultTargetModel();
		IDTSColumn col;
		DataType dataType = null;

		col = new DefaultColumn("A001_NAZEV");
		col.setDisplayName("Název/Příjmení");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_OSOBA");
		col.setDisplayName("Kontaktní osoba");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_ULICE");
		col.setDisplayName("Ulice");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_CISO");
		col.setDisplayName("Č.o.");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_CISP");
		col.setDisplayName("Č.p.");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_OBEC");
		col.setDisplayName("Město");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A001_PSC");
		col.setDisplayName("PSČ");
		dataType = DataTypeFactory.getSingletonStringDataType();
		col.setDataType(dataType);
		model.addColumn(col);

		col = new DefaultColumn("A900_ID_STAT");
		col.setDisplayName("Stát");
		col.setDataType(PODataTypeFactory.getStatDataType());
		col.setDefaultValue("CZ");
		model.addColumn(col);

		return model;
	}

	/**
	 * The parent runs first, re-enabling events and the table and reopening the data source,
	 * before automatic row adding comes back on and the panel leaves importing mode.
	 */
	@Override
	public void closeCommit() throws Exception {
		// nastavení v rodiči
		super.closeCommit();
		// opět zapneme automatické přidávání řádku
		getDataSource().setAutoAddRow(true);
		// ikona se může vyresetovat
		frankovaciPanel.setImporting(false);
	}

	@Override
	public void closeRollback() throws Exception {
		// vyhození asi importovaných dat
		getDataSource().setDeleteQuestionEnabled(false);
		// Rollback removes every row in the table, including rows present before the import, and
		// does so before the parent reopens the data source.
		clearDataSource();
		getDataSource().setDeleteQuestionEnabled(true);

		// nastavení v rodiči
		super.closeRollback();

		// opět zapneme automatické přidávání řádku
		getDataSource().setAutoAddRow(true);
		// ikona se může vyresetovat
		frankovaciPanel.setImporting(false);
	}

	@Override
	public SettingsForm createTargetSettingsForm() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return "Frankovací modul";
	}

	/**
	 * Deletes all rows in one call by passing the indexes 0 to n-1, for example {0, 1, 2} for
	 * three rows, with the delete confirmation and table-changed events off, then turns both back
	 * on.
	 */
	private void clearDataSource() throws Exception{
		getDataSource().setDisableTableChangedEvents(true);
		getDataSource().setDeleteQuestionEnabled(false);
		int rows[] = new int[getDataSource().getRowCount()];
		for (int i = 0; i < getDataSource().getRowCount(); i++) {
			rows[i] = i;
		}
		getDataSource().delete(rows);
		getDataSource().setDeleteQuestionEnabled(true);
		getDataSource().setDisableTableChangedEvents(false);
	}

	@Override
	public void open() throws Exception{
		// Runs after the parent has disabled events and the table; clears the selection and puts
		// the panel into importing mode.
		super.open();
		// nechceme aby nějaké řádky byly vybrany
		getDataSource().getTable().clearSelection();
		// zmena barvy ikony tlačítka... tedy označující, že aktuálně se vše importuje
		frankovaciPanel.setImporting(true);
	}

	/**
	 * Metoda zpracujle pole hodnot tak, aby bylo více nebo rovno délku cílových sloupců. Zároveň vygeneruje hodnoty pro
	 * sloupce, které mají sekvenci.
	 * @param model Model cíle
	 * @param data původní data
	 * @return zpracovaná data v novém poli
	 */
	private Object[] processColumnRow(IDTSTargetModel model, Object[] data) throws Exception{
		// The result has max(column count, data length) slots, with the input copied to the front,
		// and sequence columns then get a freshly generated ID. Example: 8 columns and 6 values
		// give 8 slots with the last two null unless they are sequences; 10 values give 10 slots,
		// of which putRow reads only the first 8.
		int colMax = model.getColumnCount();
		int dataMax = colMax > data.length ? colMax : data.length;
		Object[] returnData = new Object[dataMax];
		
		System.arraycopy(data,0,returnData,0,data.length);
		
		// projdeme si vsechny a pokud ma sequenci, vygenerujeme hodnotu
		for (int i = 0; i < model.getColumnCount(); i++) {
			IDTSColumn col = model.getColumn(i);
			if (col.isSequence())
				returnData[i] = DefaultApp.getConn().genId(col.getSequenceName());
		}
				
		return returnData;
	}
	
	/**
	 * Each call adds exactly one row, makes it current and fills it; the result is always
	 * EMPTY_RESULT, so no per-row status is reported.
	 */
	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {
		// nejdříve zformátuju Date + doplním vyplývající údaje
		Object[] data = getTargetModel().prepareRow(row.getRowData());
		data = processColumnRow(getTargetModel(),data);

				// libovolně si vytvořím řádek tam kam to chci dát
				int targetRowIndex = getDataSource().addRow();
				// moveTo aktuální řádek
				getDataSource().moveTo(targetRowIndex);
				// prirazeni ID
				if (FrankovaciModulSettings.isZachovatPoradiImportu()) {
					// When FrankovaciModulSettings.isZachovatPoradiImportu() is true, P000_ID is
					// taken from the sequence as each row is inserted, so IDs are handed out in
					// the order putRow is called.
					getDataSource().setValueAt(DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID"), targetRowIndex, "P000_ID");
				}

				// doplníme hodnoty
				for (int i = 0; i < getTargetModel().getColumnCount(); i++) {

					// Null values are skipped, so those columns keep whatever addRow put there.
					if (data[i] != null) {		// vyplnění vpro řádky, které mají určitou hodnotu
						getDataSource().setValueAt(data[i], targetRowIndex, getTargetModel().getColumnNames()[i]);
					}
				}

				if (getDataSource().getTable() != null) {
				}

		// vrátíme výsledek
		return DTSPutRowResult.EMPTY_RESULT;
	}

	@Override
	public void setupTarget(Settings settings) {
		// prozatím není třeba nic nastavit
	}


	/**
	 * Entry point from the panel: offers the text, fixed-width text, ODBC and address-XML sources
	 * in that order and opens the wizard window; the import itself starts only from
	 * wizardFinished.
	 */
	public static void importFrankovaciModul(final FrankovaciPanel panel) {
		// main objekt
		DTSSettings settings = new DTSSettings();
		// nejprve target
		final IDTSTarget target = new DTSImportFrankovaciModulTarget(panel);
		// během importu se řádky nepřidávají automaticky
		((DTSImportFrankovaciModulTarget)target).getDataSource().setAutoAddRow(false);
		settings.setTarget(target);
		// nastavíme seznam podporovaných importů
		TxtSource txtSource = new TxtSource();
		txtSource.setDisplayName("Textový soubor s proměnnou šířkou sloupců");
		TxtFixedSource txtFixedSource = new TxtFixedSource();
		txtFixedSource.setDisplayName("Textový soubor s pevnou šířkou sloupců");
		POAdresarXMLSource adresarXMLSource = new POAdresarXMLSource();
		ODBCSource odbcSource= new ODBCSource();
		settings.setAvailableSources(new IDTSSource[]{
							txtSource
							,txtFixedSource
							,odbcSource
							,adresarXMLSource
					});

		// vytvoříme parametrivý wizard
		DTSWizard wizard = new DTSWizard(settings,"import");

		// nastavíme nápovědu targetu
		wizard.setTargetId(target.getTargetId());
		wizard.setName("Import do Frankovacího modulu");

		DTSSettingsProvider provider = new DTSSettingsProvider(KEY_FRANKMODULE_TEMPLATES, target);
		wizard.setDtsSettingsProvider(provider);
		// přidáme listener
		wizard.addWizardModernListener(new WizardModernAdapter() {
			// Cancelling restores the automatic row adding switched off above and resets the
			// panel's importing flag.
			public void wizardCancelled(WizardModernEvent e) {
				// ikona zpět normální
				panel.setImporting(false);
				((DTSImportFrankovaciModulTarget)target).getDataSource().setAutoAddRow(true);
			}
			public void wizardFinished(WizardModernEvent e) {
				DTSWizard wizard = (DTSWizard)e.getWizard();
				DTSSettings settings =  wizard.getDtsSettings();

				settings.getSettings().dump();
				// A failure to start is shown to the user and printed, not rethrown.
				try {
					startImport(settings);
				} catch (Exception ex) {
					Dlg.exception(ex);
					ex.printStackTrace();
				}
			}

		});

		// vytvoříme okno
		DTSWizardWindow win = new DTSWizardWindow(wizard);
		win.setVisible(true);
	}

	/**
	 * Returns false for null settings and otherwise the result of dts.start(); the progress dialog
	 * is shown only when start succeeds.
	 */
	private static boolean startImport(DTSSettings dtsSettings) throws Exception {
		if (dtsSettings == null)
			return false;

		DTS dts = new DTS();
		dts.setDtsSettings(dtsSettings);
		DTSProgressDialog progressDialog = new DTSProgressDialog(dtsSettings);

		dts.addTableTransformerListener(new IDTSTableTransformerListener(){
			public void rowTransformationPerformed(TableTransformationRowPerformedEvent event) {}
			public void transformationStarted(TableTransformationStartedEvent event) {}
			// A normal stop reopens the master data source, and a failure there is only printed;
			// the other three events are ignored.
			public void transformationStopped(TableTransformationStopedEvent event) {
				try {
					FrankovaciPanel.getMasterDataSource().reopenHard();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			public void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent event) {}
		});

		// abychom mohli (pokud existuje) vyprázdnit tabulku
		DTSImportFrankovaciModulTarget target = (DTSImportFrankovaciModulTarget)dtsSettings.getTarget();
		// The question is asked only when the table already has rows, with the progress dialog as
		// its parent.
		if (target.getDataSource().getRowCount() > 0) {
			// With any answer but YES the existing rows stay.
			if (SPDialog.confirmStr(progressDialog
							,"Přejete si vyprázdnit tabulku před provedením importu?"
							,"Vymazat tabulku?"
							,"YES NO"
							,JOptionPane.QUESTION_MESSAGE)
							== SPDialog.YES) {
				target.clearDataSource();
			}
		}

		dts.addTableTransformerListener(progressDialog);
		boolean ok = dts.start();
		if (ok) {
			progressDialog.setVisible(true);
			progressDialog.requestFocusInWindow();
		}
		return ok;
	}
	
}
