/*
 * Shows and edits outgoing postal items of table P000KORESP in a tabbed panel of linked templates,
 * and builds the actions that export, print, number, weigh, frank, split and move these items
 * between processing states. init() builds the master data source, the filter panels and the
 * templates, and then starts a worker thread that serves franking requests. The panel listens to
 * the master source and its table, so value changes, new rows, row moves and cell edits keep
 * prices, sender data, postal numbers and prefilled values in step. Static maps of parcel types
 * and additional services are filled from code lists when the class loads, and the static lookups
 * read them. Most actions run SQL updates on P000KORESP and then hard-reopen the master source so
 * the table shows the new states.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.calc.ZasilkaEvent;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyEvent;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.GroupByRozkladVisual;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.search.SearchForm;
import cz.solrero.db.template.AppOperationHeap;
import cz.solrero.db.template.ModuleOperation;
import cz.solrero.db.template.ModuleOperationHeap;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBNavigationActions;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.db.ui.TableEditorEvent;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.export.epa.ElektronickyPodaciArchSluzbyAPI;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.CislovaniDosla;
import cz.solrero.postoffice.EmailovaNotifikaceOdchozi;
import cz.solrero.postoffice.EvidDekDlg2;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.HmotnostniKategorieService;
import cz.solrero.postoffice.ImportZasilek;
import cz.solrero.postoffice.KontrolaZasilek;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.ParamTiskDialog;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.TiskDialog;
import cz.solrero.postoffice.TiskManager;
import cz.solrero.postoffice.TypDobirkovePoukazkyPickList;
import cz.solrero.postoffice.TypZasilkyPickList;
import cz.solrero.postoffice.VltavaDoplnitUdajeDlg;
import cz.solrero.postoffice.VyberSouboruKImportu;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.exporty.ElektronickyPodaciArch;
import cz.solrero.postoffice.exporty.ZasilkyCSVExport;
import cz.solrero.postoffice.exporty.ZasilkyCheckdeJeunerExport;
import cz.solrero.postoffice.exporty.ZasilkyXMLExport;
import cz.solrero.postoffice.frankmachine.FrankEvent;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.UltimailFrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.service.FrankMachineService;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.postoffice.korespondence.zasilky.KontrolaZasilekService;
import cz.solrero.postoffice.korespondence.zasilky.filtr.SkupinaZasilekFiltr;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.nastaveni.JednaciCisla;
import cz.solrero.postoffice.nastaveni.KorespColorModel;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.postoffice.tisk.zebra.ZebraPrintAction;
import cz.solrero.postoffice.tisk.zebra.ZebraSettingsProvider;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.DefaultFilterPanel;
import cz.solrero.postoffice.ui.DorucenaVyrizenaFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.ui.LastImportFilterPanel;
import cz.solrero.postoffice.ui.NaturalMedicamentsStavFilterPanel;
import cz.solrero.postoffice.ui.StavZpracovaniZasilekOdchoziWidget;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;
import cz.solrero.postoffice.vykpoc.VykazOPoctuASkladbeDialog;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.FrankMaschineTools;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.glasshint.DefaultHintPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.JOptionPane;

/**
 * Panel for outgoing postal items.
 *
 * Panel for outgoing items. The P917_ID state flow used here is 4 (entered by the creator), then 5
 * (grouped and handed over for processing), then 6 (taken by the current user as processor), then
 * 7 (dispatched). Each step is an UPDATE on P000KORESP restricted to P000_TYP 'Z'.
 */
public class PostovniZasilkyPanel extends TabbedModulePanel
    implements DataSourceValueChangedListener, ModelActualRowListener,
   TableEditorListener, ZasilkaListener, Import.ImportListener, FrankListener, DataSourceCopyListener {

    /**
     * One-shot timer, because the constructor switches repeats off. Each start calls frankuj() 150
     * ms later, and frankuj() only hands a request to frankThread.
     */
    Timer frankTimer = new Timer(150, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            frankuj();
        }
    });

/**
 * Master source of every shown item. It is created in init(), and almost every action reads or
 * reopens it, so these methods must not run before init().
 */
DataSource masterSource = null;
// Main data table
DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
/**
 * Holds the registered filter panels. Actions look panels up by id, such as odchozi.datum or
 * odchozi.stredisko. Most treat a missing panel as no filter, but podaciArch refuses to print
 * without the type panel.
 */
KorespFilterPanel filterPanel = new KorespFilterPanel();

/**
 * Menu bar returned by getJMenuBar and replaced by setJMenuBar. The menu and the items below are
 * only created here.
 */
JMenuBar jMenuBar1 = new JMenuBar();
JMenu jMenu1 = new JMenu();
JMenuItem jMenuItem1 = new JMenuItem();
JMenuItem jMenuItem2 = new JMenuItem();
JMenuItem jMenuItem3 = new JMenuItem();
JMenuItem jMenuItem4 = new JMenuItem();
JMenuItem jMenuItem5 = new JMenuItem();


/**
 * Last constructed panel. staticUpravCenu forwards to it, so that static call needs a panel to
 * exist first, and a second panel replaces the first one.
 */
protected static PostovniZasilkyPanel thisPanel = null;

/**
 * Additional-service check panel of the detail template, set in init().
 * refreshPanelDoplnkovychSluzeb and the type-change branch of valueChanged tick and enable it.
 */
private CheckBoxPanel checkPanelDS = null;


/**
 * State handed to the background thread of importPohybZasilek. The thread reads these fields when
 * it runs, and each new start of the import overwrites them.
 */
File importPohybZasilekSoubor = null;
VyberSouboruKImportu vski = null;
ProgressDialog importPohybZasileprogressDialog = null;

/**
 * File and progress dialog read by the background thread of importVplacenychDobirek. They are set
 * just before that thread starts.
 */
File importVplacenychDobirekSoubor = null;
ProgressDialog importVplacenychDobirekProgressDialog = null;

/** Filtrující podle id typu zásilek */
private int FILTR_SKUPINA_ZASILEK_ID = 58;

/**
 * Actions kept so that actualRowChanged and activate can enable or disable them. Each stays null
 * when myInit did not create it, for example jednaciCisloAction without the right to write own
 * records.
 */
SPAction jednaciCisloAction = null;
SPAction pouzijVahuAction = null;
SPAction pouzijVyplatniStrojAction = null;

/** Konstanta s ID Cen po zaplacení nebo CPS */
private static Object idCPS = ZadaneUdaje.getIdZasilky("CPS");

/** Mapa obsahující u klíče ID balíkového typu jeho zkratku (id balíků v tabulce P911CZAS).
 *  Pro rychlé rozlišení balíkových typů zásilek.  */
private static Map<Integer,String> balikoveTypyZasilek = new HashMap<Integer,String>();

/** Mapa obsahující u klíče ID doplňkové služby její zkratku. */
private static Map<Integer,String> doplnkoveSluzby = new HashMap<Integer,String>();

/**
 * Parallel arrays built once by initFields(). Index i names a P002_ source column, its P000_OD_
 * target and its P000_ADDOB_ target, and doplnOdesilatele copies along them.
 */
static String[] targetFields;
static String[] targetDobFields;
static String[] sourceFields;

/**
 * Guards initFields(), so the column scan of P000KORESP runs once per class load.
 */
static boolean inited = false;


/** Metoda načte z číselníku P911CZAS id a zkratky balíkových typů zásilek.
 */
private static void initBalikoveTypyZasilek(){
	String select = "P911_ID,P911_ZKRATKA";
	String from = "P911CZAS";
	// Only these five abbreviations count as parcel types. The loop joins one P911_ZKRATKA pair
	// per code with OR into a single condition, so the query returns at most the matching
	// code-list rows.
	String[] kodyBalikovychTypu = {"BO","PB","BODR","BODE","BONP"};
	String where = "";
	for (String kod:kodyBalikovychTypu){
		if (!where.isEmpty()) {where += " OR ";}
		where += SQLBuilder.getWherePair("P911_ZKRATKA", kod);
	}
	String groupBy = "";
	String orderBy = "P911_ZKRATKA";
	
	// An error while opening only prints a stack trace, so the map can stay empty. In that case
	// every isBalikovyTyp call returns false and exportDoDat adds no parcel codes to its list.
	DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(select, from, where, groupBy, orderBy));
	try {
		server.open();
		DataSource source = server.getDataSource();
		for (int i=0;i<source.getRowCount();i++){
			String zkratka = (String)source.getValueAt(i, "P911_ZKRATKA");
			Integer id = (Integer)source.getValueAt(i, "P911_ID");
			if (zkratka!=null && !zkratka.isEmpty() && id!=null){
				// Abbreviations are stored in lower case, which is why each lookup by code
				// lowercases its argument. Rows without an abbreviation or an id are skipped.
				balikoveTypyZasilek.put(id, zkratka.toLowerCase());
			}
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}

/** Metoda inicializuje mapu doplňkových služeb podle jejich zkratek v číselníku doplňkových služeb.
 */
private static void initDoplnkoveSluzby(){
	// These codes are stored as written here, not in lower case, and getIdDoplnkoveSluzby compares
	// both sides in lower case. A code that the code list does not contain is skipped.
	String[] kodyDoplnkovychSluzeb = {"27CPB","28CBO"};
	// Each code is looked up in the code list of all additional services, and its P912_ID becomes
	// the map key.
	DataSource doplnkoveSluzbyDS = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
	for (String kod:kodyDoplnkovychSluzeb){
		int rowIndex = doplnkoveSluzbyDS.getRowIndex("P912_ZKRATKA", kod);
		if (rowIndex>-1){
			int id = (Integer)doplnkoveSluzbyDS.getValueAt(rowIndex, "P912_ID");
			doplnkoveSluzby.put(id, kod);
		}
	}

}


/** Je zadán kód balíkového typu zásilky?
*
* @param kod
* @return
*/
public static boolean isBalikovyTyp(String kod){
	// The lookup ignores case: "BODR" and "bodr" both match the stored value "bodr". A null code
	// is never a parcel type.
	if (kod==null) {return false;}
	return balikoveTypyZasilek.containsValue(kod.toLowerCase());
}

/** Je zadáno id balíkového typu zásilky?
 *
 * @param id
 * @return
 */
public static boolean isBalikovyTyp(Integer id){
	// The lookup goes by the P911_ID key, so no case handling is needed. A null id is never a
	// parcel type.
	if (id==null) {return false;}
	return balikoveTypyZasilek.containsKey(id);
}

/** Metoda vrátí kódy všech balíkových typů.
 *
 * @return
 */
public static Collection<String> getKodyBalikovychTypu(){
	// Read-only view of the live map values, so later changes to the map show through it. Parcel
	// codes in it are lower case, for example "bo".
	return Collections.unmodifiableCollection(balikoveTypyZasilek.values());
}

/** Metoda získá kód balíkového typu zásilky
 *
 * @param id
 * @return
 */
public static String getKodBalikovehoTypu(Integer id){
	if (id==null){return null;}
	// Returns the stored lower-case abbreviation, for example "bo", or null for an unknown id.
	return balikoveTypyZasilek.get(id);
}

/** metoda získá id balíkového typu zásilky podle kódu.
 * Vyhledává s ignorováním velkých a malých písmen
 *
 * @param code
 * @return
 */
public static Integer getIdBalikovehoTypu(String code){
	if (code==null){return null;}
	// Linear scan over the map. If two ids share an abbreviation, the first one met in HashMap
	// order wins.
	for (Integer id:balikoveTypyZasilek.keySet()){
		String kod = balikoveTypyZasilek.get(id);
		if (kod.toLowerCase().equals(code.toLowerCase())){return id;}
	}
	return null;
}

/** metoda získá id doplňkové služby podle zkratky. Na zkratce nezáleží na velikosti písmen
 *
 * @param code
 * @return
 */
public static Integer getIdDoplnkoveSluzby(String code){
	if (code==null){return null;}
	// Same linear, case-blind scan over the service map. A null code or an unknown code gives
	// null.
	for (Integer id:doplnkoveSluzby.keySet()){
		String kod = doplnkoveSluzby.get(id);
		if (kod.toLowerCase().equals(code.toLowerCase())){return id;}
	}
	return null;
}


  /**
   * Instance fields, including frankThread, are initialised before this body runs, so the worker
   * exists here but is started only in init().
   */
  public PostovniZasilkyPanel(AbstractAppModule module) {
    super(module);
    // Makes frankTimer fire once per start instead of every 150 ms.
    frankTimer.setRepeats(false);
    thisPanel = this;

    AppOperationHeap appHeap = AppOperationHeap.getInstance();
    // The two delete operations are registered only when the application heap knows the
    // odchoziposta module. Otherwise the panel runs without them.
    ModuleOperationHeap moh = appHeap.getModuleOperationHeap("odchoziposta");
    if (moh != null) {
    	ModuleOperation deleteOperation = new ModuleOperation("delete");
    	deleteOperation.setPopis("Smazat záznam");
    	moh.registerOperation(deleteOperation);

    	ModuleOperation deleteOwnOperation = new ModuleOperation("deleteOwn");
    	deleteOwnOperation.setPopis("Smazat vlastní záznam");
    	moh.registerOperation(deleteOwnOperation);

    }

    // Registers the panel for finished imports, which importFinished handles.
    Import.addListener(this);
  };

  public void setModule(AppModule mod){
    super.setModule(mod);

  };

  /**
   * Delegates the closing to PostOfficeUzavreni and then hard-reopens the master source, so the
   * table shows the closed items. A failed reopen is only printed.
   */
  public void uzavriZasilky(){
	  PostOfficeUzavreni.uzavri();
	  try {
		  masterSource.reopenHard();
	  } catch (Exception ex){
		  ex.printStackTrace();
	  }
  }


  /**
   * Toggles editing of the closing that contains the current row. If the unlocked list already
   * holds a closing with the same type, stredisko, date and number, the list is cleared again, but
   * only when lockingEnabled is set. Otherwise the unlocked list is replaced by just this closing.
   * Example: two calls with true on the same row first unlock its closing and then lock it again.
   */
  protected void upravAktualniUzaverku(boolean lockingEnabled){
	  AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	  // The closing keys of the current row: type, stredisko, number and date.
	  PostOfficeUzavreni pou = getCurrentUzavreni();

	  ArrayList<PostOfficeUzavreni> uz = new ArrayList<PostOfficeUzavreni>();

	  uz.add(pou);

	  // Closings that the master source currently keeps unlocked. A null list means none are
	  // unlocked.
	  ArrayList uzaverky = ((KoresDataSource)masterSource).getUnlockedUzaverky();

	    if (uzaverky!=null && (PostOfficeUzavreni.getUzaverka(uzaverky, pou.typZasilky, pou.idStrediska, pou.datum, pou.cisloUzavirky))!= null) {
			     //Aktuální uzavírky jsou odemknuté ze stejné uzávěrky. Tj. je třeba je opět zamknout.
				if (lockingEnabled){
					((KoresDataSource)masterSource).clearUnlockedUzaverky();
				}

		    } else if (uz!=null && (uz.size()>0)){
				     //Aktuální uzavírky nejsou odemknuty ze stejné uzávěrky jako je eventuální nová položka
				    ((KoresDataSource)masterSource).setUnlockedUzaverky(uz);
			  } else {
				  if (lockingEnabled) {
						((KoresDataSource)masterSource).clearUnlockedUzaverky();
				  }
			  }
	    AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /** Metoda odemkne aktuální uzávěrku k editaci, případně ji opět zamkne
   *
   */
  public void upravAktualniUzaverku(){
	  // Public entry used by the action. It always allows locking again.
	  upravAktualniUzaverku(true);
  }

  /** metoda vrátí data aktuální uzávěrky
   *
   * @return
   */
  protected PostOfficeUzavreni getCurrentUzavreni(){
	  // Získám data aktualizované položky
	    if (masterSource.getRowCount() == 0) {return null;}
	    // A missing closing number becomes 0, so that the snapshot can still be compared with the
	    // stored closings.
	    PostOfficeUzavreni pou = new PostOfficeUzavreni();
	    pou.typZasilky = (Integer)masterSource.getActualValue("P911_ID_TYP_ZASILKY");
	    pou.idStrediska = (Integer)masterSource.getActualValue("P002_ID");
	    pou.cisloUzavirky = (masterSource.getActualValue("P000_UZAVERKA")!=null)?(Integer)masterSource.getActualValue("P000_UZAVERKA"):0;
	    pou.datum = (Date)masterSource.getActualValue("P000_DATUM");
	    return pou;
  }

  /** Metoda zobrazí data aktuální uzávěrky a zároveň zamkne uzávěrky, které jsou odemčené, a nevztahují se na nový filtr
   *
   */
  public void zobrazAUpravAktualniUzaverku(){
	  // An active closing filter means the view is already narrowed to a closing, so locking is
	  // allowed. Without a filter only unlocking happens. zobrazAktualniUzaverku then toggles the
	  // filter, so with a filter active this call ends by removing it.
	  ArrayList akt = ((KoresDataSource)masterSource).getFilterUzaverek();
	  if (akt!=null){
		  upravAktualniUzaverku(true);
	  } else {
		  upravAktualniUzaverku(false);
	  }
	  zobrazAktualniUzaverku();
  }

  public void importZDat(){
	  System.out.println("Import z Datového souboru " );
	  VyberSouboruKImportu vski = new VyberSouboruKImportu();
	  // getFile() gives null when no file was chosen, and then nothing is imported.
	  File soubor = vski.getFile();
      if (soubor !=null) {
    	  ImportZasilek.makeImport(masterSource, soubor);
	  }

  }


  /** Metoda exportuje zásilky do csv nebo xml
   *
   */
  public void export(){
	  // The configured export type picks the format. Any value other than the CSV constant gives
	  // XML.
	  if (ExportFormat.TYP_EXPORTU_CSV.equals(ExportFormat.getTypeExportu())){
		  exportCsv();
	  } else {
		  exportXml();
	  }
  }

  /** Metoda exportuje zásilky do formátu Chèque déjeuner
   *
   */
  public void exportChequedeJeuner(){
	  // Runs the dedicated export writer over the master source as it is currently filtered.
	  ZasilkyCheckdeJeunerExport export = new ZasilkyCheckdeJeunerExport();
	  export.doExport(masterSource);
  }


  /**
   * Writes the rows of the master source, as currently filtered, through the CSV writer.
   */
  public void exportCsv(){
	  ZasilkyCSVExport export = new ZasilkyCSVExport();
	  export.doExport(masterSource);
  }

  public void exportXml(){
	  ZasilkyXMLExport export = new ZasilkyXMLExport();
	  export.doExport(masterSource);
  }


  /**
   * Runs one of two exports. Under one customization it first calls export(), then writes today's
   * rows in ODCHOZI_NM_EXPORTOVANA into the data file and moves them to ODCHOZI_NM_NADISKETE. In
   * all other setups it offers a check, lets the user pick today's closings of the listed types,
   * exports them and refreshes the master source.
   */
  public void exportDoDat(){
	  System.out.println("Export do Datového souboru" );
	  Date dnesniDatum = SQLBuilder.getNow(false);

	  if (PostOfficeCustomizations.isNaturalMedicaments()){
		  export();
		  // Exportují se jen položky ze střediska 0 s dnešním datem a stavem ODCHOZI_NM_EXPORTOVANA
			Integer strediskoId = new Integer(0);
			// Today's date range combined with the state condition. The same where is later used
			// for the state update, so the update targets the same condition as the export query.
			String where = SQLBuilder.getRozsahDatumWhereCast(dnesniDatum);
			where = where + " AND (" + SQLBuilder.getWherePair("P917_ID",StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getId()) + ")";
		    String select = "*";
		    String from = "P000KORESP";

		   PostOfficeUzavreni uz = new PostOfficeUzavreni();
		   uz.idStrediska = strediskoId;
		   uz.typZasilky = null;
		   uz.datum = dnesniDatum;
		   uz.idSmlouvy = (Integer)PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId);
		   uz.korespTyp = "Z";

		   ArrayList<PostOfficeUzavreni> uzaverky = new ArrayList<PostOfficeUzavreni>();
		   uzaverky.add(uz);


			 // Users who may not read everything are limited to their own stredisko, both in the
			 // export query and in the state update that follows.
			 if (!PostOfficePrava.muzeCistVsechno()){
				  where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
			  }

			    DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder(select,from,where,"","P000_DATUM"));
			    ds.setDataSource(new KoresDataSource(ds));
			    try {
					ds.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			    KoresDataSource kds = (KoresDataSource)ds.getDataSource();
			    kds.killEditMode(); // Nejedná se o pohled na data, ale o výpis na disketu

			   if (kds.getRowCount()>0){
				   	// A negative result means no export took place, and the states are left as
				   	// they are.
				   	int poradoveCislo = ExportZasilek.doExport(kds,PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId),uzaverky);
					if (poradoveCislo>=0){
										  zmenitStavZpracovani(where,StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE);
					}
			   } else {
				   SPDialog.messageStr("<html>Nebyly nalezeny žádné zásilky k exportu podací diskety. K exportu do datového souboru<br>jsou použity pouze zásilky s aktuálním datem a stavem '" + StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getName() + "'.</html>",JOptionPane.ERROR_MESSAGE);
				   return;
			   }
	  } else {
		    // Answer 0 is the first button, Ano, and runs kontrolaZasilek first. Any other answer
		    // skips the check and goes straight to the export.
		    int navrat = CustomDialog.show(this,"Přejete si provést kontrolu zásilek před provedením exportu?",new String[]{"Ano","Ne"},"Export",0,UIManager.getIcon("OptionPane.questionIcon"));
		    if (navrat == 0){
		    	kontrolaZasilek();
		    }
		    // Kódy typů zásilek, jejichž uzávěrky lze exportovat
		    List<String> kodyZasilekKExportu = new ArrayList<String>();
		    kodyZasilekKExportu.add("Dops");
		    kodyZasilekKExportu.add("DoZS");
		    // Parcel codes come from the static map, so they are lower case here, for example
		    // "bo", while the others keep the case written here. ZadaneUdaje.getIdZasilky resolves
		    // each code to an id.
		    kodyZasilekKExportu.addAll(getKodyBalikovychTypu());
		    kodyZasilekKExportu.add("CPS");
		    kodyZasilekKExportu.add("EMS");
		    kodyZasilekKExportu.add("EMSZ");
		    kodyZasilekKExportu.add("CB");
		    kodyZasilekKExportu.add("ZB");
		    kodyZasilekKExportu.add("BOS");
		    kodyZasilekKExportu.add("Obba");
		    kodyZasilekKExportu.add("DopB"); // doporučenky balíkové
		    
		    Object[] idZasilekKExportu = new Object[kodyZasilekKExportu.size()];
		    for (int i=0;i<kodyZasilekKExportu.size();i++){
		    	idZasilekKExportu[i]= ZadaneUdaje.getIdZasilky(kodyZasilekKExportu.get(i));
		    }
		    
		    // Today's closings, restricted to the listed type ids, fill the selection dialog.
		    ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum,idZasilekKExportu);
		    // Podle nich vyplním seznam pro výběr uzavírek skládajících jednu povinnou zásilku
		    VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_UZAVEREK_K_EXPORTU);
			dlg.setTitle("Export datových souborů ČP");
			dlg.show();
			// Only the OK result exports anything, and an empty selection returns without changes.
			if (dlg.getNavrat().equals("OK")){
			  //Exportuji zvolené zásilky
				ArrayList uz = dlg.getSelectedUzaverky();
				if (uz==null || uz.size()==0) {return;}
				String select = "*";
			    String from = "P000KORESP";
			    String where = "P000_TYP='Z'";

				  if (!PostOfficePrava.muzeCistVsechno()){
					  where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
				  }

				    // A fresh source over all outgoing rows, narrowed only by the chosen closings
				    // through setFilterUzaverek. The filters of the master table do not limit this
				    // export.
				    DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder(select,from,where,"","P000_DATUM"));
				    ds.setDataSource(new KoresDataSource(ds));
				    KoresDataSource kds = (KoresDataSource)ds.getDataSource();
				    kds.setFilterUzaverek(uz);
					PostOfficeUzavreni pou = (PostOfficeUzavreni)uz.get(0);
					// The contract id of the first chosen closing is used for the whole export.
					ExportZasilek.doExport(kds,pou.idSmlouvy,uz);
				    try {
						// A hard reopen plus an actual-row event, so that the table and the
						// row-dependent panels reload after the export.
						masterSource.reopenHard();
						masterSource.fireActualRowChanged(null);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

			}

	  }

  }

  /** Metoda exportuje uzávěrky zásilek do elektronického podacího archu
   *
   */
  public void exportDoEPA(){
	  // Exports chosen closings of today into the electronic submission sheet. The type codes come
	  // from the submission-sheet service instead of a fixed list, and the rest follows the second
	  // branch of exportDoDat.
	  System.out.println("Export do Datového souboru" );
	  Date dnesniDatum = SQLBuilder.getNow(false);

	 	  int navrat = CustomDialog.show(this,"Přejete si provést kontrolu zásilek před provedením exportu?",new String[]{"Ano","Ne"},"Export",0,UIManager.getIcon("OptionPane.questionIcon"));
		    if (navrat == 0){
		    	kontrolaZasilek();
		    }
		    
		    String[] kodyZasilekKExportu = ElektronickyPodaciArchSluzbyAPI.getKodyVsechTypuZasilek();

		    Object[] idZasilekKExportu = new Object[kodyZasilekKExportu.length];
		    for (int i=0;i<kodyZasilekKExportu.length;i++){
		    	// Ids are kept in the same order as the codes from the service.
		    	idZasilekKExportu[i]= ZadaneUdaje.getIdZasilky(kodyZasilekKExportu[i]);
		    }
		    ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum,idZasilekKExportu);
		    // Podle nich vyplním seznam pro výběr uzavírek skládajících jednu povinnou zásilku
		    VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_UZAVEREK_K_EXPORTU);
			dlg.setTitle("Export datových souborů ČP");
			dlg.show();
			// Only OK with a non-empty selection builds the export source. The source is limited
			// to the user's own stredisko when the user may not read everything.
			if (dlg.getNavrat().equals("OK")){
			  //Exportuji zvolené zásilky
				ArrayList uz = dlg.getSelectedUzaverky();
				if (uz==null || uz.size()==0) {return;}
				String select = "*";
			    String from = "P000KORESP";
			    String where = "P000_TYP='Z'";

				  if (!PostOfficePrava.muzeCistVsechno()){
					  where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
				  }

				    DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder(select,from,where,"","P000_DATUM"));
				    ds.setDataSource(new KoresDataSource(ds));

				    KoresDataSource kds = (KoresDataSource)ds.getDataSource();
				    kds.setFilterUzaverek(uz);

				    ElektronickyPodaciArch export = new ElektronickyPodaciArch();
					// The export reads kds built above with the selected closing filter.
					export.doExport(kds);

				    try {
						masterSource.reopenHard();
						masterSource.fireActualRowChanged(null);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
			}
  }

  /** Metoda otevře dialog e-mailové notifikace odchozích zásilek
   *
   */
  public void emailovaNotifikaceOdchozi(){
	  EmailovaNotifikaceOdchozi emo = new EmailovaNotifikaceOdchozi();
	  // The dialog is handed the master table before it is shown.
	  emo.setMasterTable(masterTable);
		emo.show();
  }

  /** Metoda zobrazí dialog evidenčních lístků
   *
   */
  public void evidencniListky(){
	  EvidDekDlg2 dlg = new EvidDekDlg2();
	  dlg.show();
  }

	public void vykazOPoctuPodanychZasilek() {
		System.out.println("PostovniZasilkyPanel.vykazOPoctuPodanychZasilek()");
		VykazOPoctuASkladbeDialog dlg = new VykazOPoctuASkladbeDialog(AppManager.getAppManager().getAppFrame());
		dlg.show();
	}

	/**
	 * Checks today's items. Under one customization the closings come only from the stredisko
	 * picked in the stredisko filter, when that filter exists and has a value. Otherwise all of
	 * today's closings are used. The rows are loaded into a read-only KoresDataSource narrowed to
	 * those closings and passed to KontrolaZasilek.
	 */
	public void kontrolaZasilek() {
		System.out.println("Kontrola zásilek");
        Date dnesniDatum = new Date();
        ArrayList uzaverky = null;
        Object strediskoId = null;
        if (PostOfficeCustomizations.isErgotep())
        {
            cz.solrero.postoffice.ui.FilterPanel strediskoFilterPanel = this.filterPanel.getFilterPanel("odchozi.stredisko");
            if ((strediskoFilterPanel != null) && (strediskoFilterPanel.getSelectedValue() != null)) {
                strediskoId = strediskoFilterPanel.getSelectedValue();
            }
        }
        if (strediskoId != null) {
            uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum, strediskoId);
        }else {
            uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum);
        }
        // With no closing today there is nothing to check, and the user is told so.
        if ((uzaverky == null) || (uzaverky.size() == 0)) {
            SPDialog.messageStr("Nenalezeny žádné zásilky ke kontrole", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String select = "*";
        String from = "P000KORESP";
        String where = "P000_TYP='Z'";
        if (!PostOfficePrava.muzeCistVsechno()) {
            where = "(" + where + " AND " +
                SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
        }
        // Rows come ordered by date, with P000_ID breaking ties.
        DBDataServer ds = new DBDataServer(select, from, where, "", "P000_DATUM,P000_ID");
        // Only these seven columns get the prepare step, and stredisko and type get pick lists.
        ds.addPrepare(new DefaultDataSourcePrepare(new String[] { "P000_AD_A001_NAZEV", "P002_ID", "P000_HMOTNOST", "P000_UDANA", "P000_DOBIRKA", "P911_ID_TYP_ZASILKY", "P000_PODACI_CISLO" })
        {
            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P002_ID")) {
                    col.setPickList(PostOfficePickList.strediskoSimplePickList(false));
                }
                if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
                    col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
                }
            }
        });
        // canEditRow and canDeleteRow return false for every row, so the check cannot edit or
        // delete anything.
        ds.setDataSource(new KoresDataSource(ds)
        {
            @Override
            public boolean canEditRow(int row) {
                return false;
            }

            @Override
            public boolean canDeleteRow(int row) {
                return false;
            }
        });
        KoresDataSource kds =
            (KoresDataSource)ds.getDataSource();
        kds.setFilterUzaverek(uzaverky);
        KontrolaZasilek.zkontrolujZasilky(kds);
	}

	/**
	 * Acts as a toggle. With a closing filter active the filter is removed; without one, the
	 * filter is set to the closing of the current row.
	 */
	public void zobrazAktualniUzaverku() {
		// prepne filtr na aktualni uzaverku, pri aktivnim filtru ho zrusi
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ArrayList akt = ((KoresDataSource)masterSource).getFilterUzaverek();
		if (akt!=null) { ((KoresDataSource)masterSource).clearFilterUzaverek(); }
		else {
			PostOfficeUzavreni pou = getCurrentUzavreni();
			ArrayList<PostOfficeUzavreni> uz = new ArrayList();
			uz.add(pou);
			if (uz!=null && uz.size()>0) { ((KoresDataSource)masterSource).setFilterUzaverek(uz); }
			else { ((KoresDataSource)masterSource).clearFilterUzaverek(); }
		}
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	};
	
	/**
	 * Acts on the dialog result, with the current row's closing passed as the starting point.
	 * ZOBRAZ filters to the chosen closings. UPRAV unlocks and filters them, or clears the
	 * unlocked list when nothing was chosen. ZOBRAZ_VSE clears both. Any other result changes
	 * nothing.
	 */
	public void vyberUzaverku() {
		ArrayList uzaverky = PostOfficeUzavreni.getUzaverky();
		PostOfficeUzavreni pou = getCurrentUzavreni();
		VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_SINGLE_UZAVERKA,pou);
		dlg.show();
		if (dlg.getNavrat().equals("ZOBRAZ")) { // ulozit jako filtr
			ArrayList uz = dlg.getSelectedUzaverky();
			if (uz!=null && uz.size()>0) { ((KoresDataSource)masterSource).setFilterUzaverek(uz); }
		}
		if (dlg.getNavrat().equals("UPRAV")) { // ulozit jako unlocked a jako filtr
			ArrayList uz = dlg.getSelectedUzaverky();
			if (uz!=null && uz.size()>0) {
				((KoresDataSource)masterSource).setUnlockedUzaverky(uz);
				((KoresDataSource)masterSource).setFilterUzaverek(uz);
			} else {
				((KoresDataSource)masterSource).clearUnlockedUzaverky();
			}
		}
		if (dlg.getNavrat().equals("ZOBRAZ_VSE")) { // zrusit unlocked i filtr
			((KoresDataSource)masterSource).clearUnlockedUzaverky();
			((KoresDataSource)masterSource).clearFilterUzaverek();
		}
	}

//@formatter:off
        
	void myInit() throws Exception
	{
		// Builds every action of the panel into one DefaultActionSource and registers it at the
		// end. Each action is bound by reflection to a public method of this class. When the
		// method is missing, getMethod throws, the stack trace is printed and only that action is
		// skipped. Rights from PostOfficePrava and the customization flags decide which actions
		// exist. Some actions also go into the table's pop-up menu.
		setToolBar(AppManager.getAppManager().getSPToolBar());
                DefaultActionSource das = new DefaultActionSource();

		//========================== Akce pro doplnění údajů  ============================
		if (PostOfficeCustomizations.isVltavaPosta()){
			try {
				// getMethod finds only public methods, so a target method made non-public would
				// lose its action.
				Method m = this.getClass().getMethod("doplnitUdajeVltavaPosta");

				SPAction akce = new SPAction(this, m, "Doplnit údaje");
				akce.setIconFromFile("postoffice16.png");
				akce.setLargeIconFromFile("postoffice32.png");
				akce.setIdAkce(51762);
				akce.setPriorita(130);
				akce.setMenuPosition("Zásilky");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

		}

		// The closing action depends on three customization flags and, further down, on the right
		// to write own records.
		if ((!PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isVltavaPosta()) && !PostOfficeCustomizations.isNaturalMedicaments())
		{

			//========================== Akce pro uzaveření aktuálních zásilek  ============================
			try {
				Method m = this.getClass().getMethod("uzavriZasilky");

				SPAction akce = new SPAction(this, m, "Uzavření");
				akce.setIconFromFile("uzavzasil16.png");
				akce.setLargeIconFromFile("uzavzasil32.png");
				akce.setIdAkce(1255);
				akce.setPriorita(150);
				akce.setMenuPosition("Zásilky");
				if (PostOfficePrava.muzePsatSvoje()) das.addAction(akce);   // možná test na saldo by se hodil... ?
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}


		//========================== Akce pro evidenci a dekádní listky  ============================
		try {
			Method m = this.getClass().getMethod("evidencniListky");

			SPAction akce = new SPAction(this, m, "Evidenční a dekádní lístky");
			akce.setIconFromFile("16_evid_listky.png");
			akce.setLargeIconFromFile("32_evid_listky.png");
			akce.setIdAkce(2368);
			akce.setPriorita(125);
			akce.setMenuPosition("Zásilky");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro výkaz o počtu podaných zásilek  ============================
		if (PostOfficeCustomizations.isUseVyplatniStroj()){
			try {
				Method m = this.getClass().getMethod("vykazOPoctuPodanychZasilek");

				SPAction akce = new SPAction(this, m, "Výkaz o počtu podaných zásilek");
				akce.setIconFromFile("postoffice16.png");
				akce.setLargeIconFromFile("postoffice32.png");
				akce.setIdAkce(2361);
				akce.setPriorita(126);
				akce.setMenuPosition("Tisk");
				das.addJMenuItem(akce);

			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//========================== Akce pro Export do dat. soub. CP  ============================

		try {
			// Bound to exportDoDat, which chooses between its two export paths at run time.
			Method m = this.getClass().getMethod("exportDoDat");

			SPAction akce = new SPAction(this, m, "Export do datového souboru ČP");
			akce.setIdAkce(1256);
			akce.setIconFromFile("16_ExportCP.png");
			akce.setLargeIconFromFile("32_ExportCP.png");
			akce.setPriorita(153);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

                //========================== Akce pro Export do EPA  ============================

		try {
			Method m = this.getClass().getMethod("exportDoEPA");

			SPAction akce = new SPAction(this, m, "Export do elektronického podacího archu ČP");
			// This action reuses the id, icons and priority of the data-file export action.
			akce.setIdAkce(1256);
			akce.setIconFromFile("16_ExportCP.png");
			akce.setLargeIconFromFile("32_ExportCP.png");
			akce.setPriorita(153);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro import z dat. soub. CP  ============================

		try {
			Method m = this.getClass().getMethod("importZDat");

			SPAction akce = new SPAction(this, m, "Import z datového souboru ČP");
			akce.setIdAkce(1258);
			akce.setIconFromFile("import16.png");
			akce.setLargeIconFromFile("import32.png");
			akce.setPriorita(154);
			akce.setMenuPosition("Zásilky");
			// Without the right to write own records the import action is built but not added to
			// das.
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro kontrolu zásilek ============================

		try {
			Method m = this.getClass().getMethod("kontrolaZasilek");

			SPAction akce = new SPAction(this, m, "Kontrola zásilek");
			akce.setIdAkce(1412);
			akce.setIconFromFile("kontrola_zasilek16.png");
			akce.setLargeIconFromFile("kontrola_zasilek32.png");
			akce.setPriorita(148);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro import obsahu vplacených dobírek ===============

		try {
			Method m = this.getClass().getMethod("importVplacenychDobirek");

			SPAction akce = new SPAction(this, m, "Import seznamu vplacených dobírek");
			akce.setIdAkce(14946);
			akce.setPriorita(160);
			akce.setMenuPosition("Zásilky");
			// Import actions require the right to write own records. Without it they are built but
			// not added.
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro import souboru o pohybu zásilek ===============

		try {
			Method m = this.getClass().getMethod("importPohybZasilek");

			SPAction akce = new SPAction(this, m, "Import souboru o pohybu zásilek");
			akce.setIdAkce(17486);
			akce.setPriorita(163);
			akce.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//       Uzávěrky
		//
		if (!PostOfficeCustomizations.isNaturalMedicaments())  // Natural uzávěrky nevyužívá
		{

			//========================== Akce pro Výběr uzávěrky ============================

			try {
				Method m = this.getClass().getMethod("vyberUzaverku");

				SPAction akce = new SPAction(this, m, "Výběr uzávěrky");
				akce.setIdAkce(1321);
				akce.setPriorita(158);
				akce.setMenuPosition("Zásilky");
				// F11 alone picks a closing. The edit, show-and-edit and show variants below use
				// Ctrl, Ctrl+Alt and Alt with the same key.
				akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
				das.addJMenuItem(akce);      // žádná práva pro výběr uzav. bych nechal
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//========================== Akce pro Editaci aktuální uzávěrky ============================

			if (PostOfficePrava.muzePsatSvoje())
			{
				try {
					Method m = this.getClass().getMethod("upravAktualniUzaverku");

					SPAction akce = new SPAction(this, m, "Upravit uzávěrku aktuální zásilky");
					akce.setIdAkce(1328);
					akce.setPriorita(160);
					akce.setMenuPosition("Zásilky");
					akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.CTRL_MASK));
					das.addJMenuItem(akce);
					masterTable.getDBTable().addPopUpMenuAction(akce);
				}
				catch (SecurityException ex) {
					ex.printStackTrace();
				}
				catch (NoSuchMethodException ex) {
					ex.printStackTrace();
				}
			}

			//========================== Akce pro Zobrazz a Editaci aktuální uzávěrky ============================

			if (PostOfficePrava.muzePsatSvoje())
			{
				try {
					Method m = this.getClass().getMethod("zobrazAUpravAktualniUzaverku");

					SPAction akce = new SPAction(this, m, "Zobrazit a upravit uzávěrku aktuální zásilky");
					akce.setIdAkce(1342);
					akce.setPriorita(170);
					akce.setMenuPosition("Zásilky");
					akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));
					das.addJMenuItem(akce);
					masterTable.getDBTable().addPopUpMenuAction(akce);
				}
				catch (SecurityException ex) {
					ex.printStackTrace();
				}
				catch (NoSuchMethodException ex) {
					ex.printStackTrace();
				}
			}


			//========================== Akce pro zobrazeni aktuální uzávěrky ============================

			try {
				Method m = this.getClass().getMethod("zobrazAktualniUzaverku");

				SPAction akce = new SPAction(this, m, "Zobrazit uzávěrku aktuální zásilky");
				akce.setIdAkce(1335);
				akce.setPriorita(165);
				akce.setMenuPosition("Zásilky");
				akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.ALT_MASK));
				das.addJMenuItem(akce);
				masterTable.getDBTable().addPopUpMenuAction(akce);

			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

		} // if (...) Uzávěrky pro Natural nejsou

		//===========================================================================================


		//========================== Akce pro kontrolu duplicit ============================

		try {
			// Bound to kontrolaDuplicit, which groups today's rows by addressee.
			Method m = this.getClass().getMethod("kontrolaDuplicit");

			SPAction akce = new SPAction(this, m, "Kontrola duplicit");
			akce.setIdAkce(1350);
			akce.setPriorita(170);
			akce.setMenuPosition("Zásilky");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//       Exporty
		//

		//========================== Akce pro export pošty  ============================

		try {
			Method m = this.getClass().getMethod("export");

			SPAction akce = new SPAction(this, m, "Export externího souboru");
			akce.setIdAkce(85472);
			akce.setPriorita(175);
			akce.setMenuPosition("Zásilky");
			akce.setLargeIconFromFile("export32.png");
			akce.setIconFromFile("export16.png");
			// Under one customization the export action is renamed, gets priority 150 and is added
			// with addAction instead of addJMenuItem.
			if (PostOfficeCustomizations.isNaturalMedicaments())
			{
				akce.setName("Export do K2");
				akce.setPriorita(150);
				das.addAction(akce);
			}
			else
			{
				das.addJMenuItem(akce);
			}
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro Export do Chequ de Jenuner  ============================

		if (PostOfficeCustomizations.isCheckdeJeuner()) {
			try {
				Method m = this.getClass().getMethod("exportChequedeJeuner");

				SPAction akce = new SPAction(this, m, "Export Le Cheque Dejeuner");
				akce.setIdAkce(54267);
				akce.setPriorita(180);
				akce.setMenuPosition("Zásilky");
				akce.setLargeIconFromFile("export32.png");
				akce.setIconFromFile("export16.png");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
		//===========================================================================================



		//
		//       Akce pro tisk
		//

		//========================== Akce pro tisk ============================

		try {
			Method m = this.getClass().getMethod("tisk");

			SPAction akce = new SPAction(this, m, "Tisk");
			akce.setIdAkce(0xd024);
			akce.setPriorita(250);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			// Under two customizations printing is added as a menu item, and in every other setup
			// with addAction.
			if (PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isNaturalMedicaments())
				das.addJMenuItem(akce);
			else
				das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro tisk přidání do vykazu SSMP ============================
		if (PostOfficeCustomizations.isSSMP()) {
			try {
				Method m = this.getClass().getMethod("tiskSSMPVykazPredani");

				SPAction akce = new SPAction(this, m, "Předání (tisk)");
				akce.setIdAkce(0x3c7f);
				akce.setPriorita(256);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}




		//========================== Akce pro tisk výkazu ============================

		try {
			Method m = this.getClass().getMethod("tiskVykaz");

			SPAction akce = new SPAction(this, m, "Výkaz odchozí pošty");
			akce.setIdAkce(0x3c7f);
			akce.setPriorita(256);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro tisk Souhrnného výkazu ============================

		try {
			Method m = this.getClass().getMethod("tiskSumarniVykaz");

			SPAction akce = new SPAction(this, m, "Souhrnný výkaz odchozí pošty");
			akce.setIdAkce(24715);
			akce.setPriorita(258);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro tisk štítku ============================

		if (PostOfficeCustomizations.isVltavaStores() && !PostOfficeCustomizations.isVltavaPosta()) {
			try {
				Method m = this.getClass().getMethod("tiskStitekVltava");

				SPAction akce = new SPAction(this, m, "Štítek Vltava");
				akce.setIdAkce(0x3ba0);
				akce.setPriorita(260);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//===========================================================================================
		//
		//       Akce pro sestavy P&K    - výkazy pro poštovní vyúčtování
		//
		if (PostOfficeCustomizations.isNaturalMedicaments())
		{
			//========================== Akce pro výběr složky pro export datového souboru ČP ============================
			try {
				Method m = this.getClass().getMethod("vyberSlozkyProExportDiskety");

				SPAction akce = new SPAction(this, m, "Složka pro export datového souboru ČP");
				akce.setIdAkce(0x75b30);
				akce.setPriorita(150);
				akce.setMenuPosition("Zásilky");
				das.addJMenuItem(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//===========================================================================================
			//
			//       Akce pro tisk štítků pro Natural
			//
			//========================== Akce pro tisk průvodek BO ============================

			try {
				Method m = this.getClass().getMethod("tiskStitkyNM");

				SPAction akce = new SPAction(this, m, "Průvodky BO");
				akce.setIdAkce(0x3ba0);
				akce.setPriorita(260);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//========================== Akce pro tisk sestavy Podací arch ============================

			try {
				Method m = this.getClass().getMethod("tiskPodaciArch");

				SPAction akce = new SPAction(this, m, "Podací arch");
				akce.setIdAkce(0xa5c3);
				akce.setPriorita(263);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		} // if (...)  pro Natural

		// Under this customization the submission sheet prints dispatched rows through podaciArch.
		if (PostOfficeCustomizations.isTrineckeZelezarny())
		{
			//========================== Akce pro tisk sestavy Podací arch ============================

			try {
				Method m = this.getClass().getMethod("podaciArch");

				SPAction akce = new SPAction(this, m, "Podací arch");
				akce.setIdAkce(0xd024);
				akce.setPriorita(4590);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//========================== Akce pro výkaz odchozí pošty (nepřidává se) ============================

		{
			try {
				Method m = this.getClass().getMethod("vykazOdchozi");

				SPAction akce = new SPAction(this, m, "Výkaz odchozí pošty");
				akce.setIdAkce(51348);
				akce.setPriorita(4600);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//===========================================================================================
		//
		//       Záložka
		//
		//============= Akce pro otevření záložky položky zásilky =============

		try {
			// Bound to zasilkyPolozky, which shows the item lines of the current row.
			Method m = this.getClass().getMethod("zasilkyPolozky");

			SPAction akce = new SPAction(this, m, "Položky zásilky");
			akce.setIdAkce(0x2be0);
			akce.setPriorita(158);
			akce.setLargeIconFromFile("32_polozky.png");
			akce.setIconFromFile("16_polozky.png");
			akce.setMenuPosition("Položky zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//         přidělení jednacího čísla
		//

		try {
			// Built through the constructor that takes the method name. Any exception while
			// building is caught below, and then the action is left out.
			SPAction action = new SPAction(this,"pridelitCisloJednaci","Jednací číslo",31485,200,"postoffice32.png","postoffice16.png");
			action.setMenuPosition("Zásilky");
			// Stored for actualRowChanged only when the user may write own records. Otherwise
			// jednaciCisloAction stays null and is never toggled.
			if (PostOfficePrava.muzePsatSvoje() && action != null) {
				jednaciCisloAction = action;
				
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action); // co s přiřazením jednacího čísla, když už mám zásilku uzavřenou ? Zatím povolím i ty uzavřené...
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        rozdělení zásilky
		//

		try {
                        SPAction action = new SPAction(this,"rozdelitZasilku","Rozdělit zásilku",41867,210,"postoffice32.png","postoffice16.png");
			// F9 splits the current item.
			action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
			action.setMenuPosition("Zásilky");
			// The split action, like reference numbering, needs the right to write own records.
			if (PostOfficePrava.muzePsatSvoje() && action != null)  {
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        frankování
		//
		if (PostOfficeCustomizations.isUseVyplatniStroj()){

			try {
				// Franking exists only when the franking machine is in use. The action is kept so
				// that activate can enable it when a machine is active.
				SPAction action = new SPAction(this,"frankuj","Výplatní stroj",0xc84a,205,"32_frankstroj.png","16_frankstroj.png");
				action.setMenuPosition("Zásilky");
				// Ctrl+W requests franking, and keyPressed also maps Ctrl+F7 to it.
				action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
				if (action!=null)
				{
					pouzijVyplatniStrojAction = action;
					if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
					das.addJMenuItem(action);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//==========================================================================================
		//
		//        DTS - import
		//
		if (PostOfficeCustomizations.isDevelop())  // cenzura
		{
			try {
				SPAction action = new SPAction(this,"novyImport","DTS Import",51230,205,null,null);
				action.setMenuPosition("Zásilky");
				if (action != null) das.addJMenuItem(action);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//==========================================================================================
		//
		//        načtení hmotnosti
		//

		try {
			SPAction action = new SPAction(this,"nactiVahu","Načíst hmotnost",94125,203,"32_nastvahy.png","16_nastvahy.png");
			action.setMenuPosition("Zásilky");
			// Ctrl+Q reads the scale, and keyPressed also maps Ctrl+F5 to it.
			action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
			if (action != null) {
				// Kept for actualRowChanged and activate, which enable it by cell editability and
				// by scale use.
				pouzijVahuAction = action;
				
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        Třinecké železárny
		//
		if (PostOfficeCustomizations.isTrineckeZelezarny())
		{
			// Under one customization four step actions drive the group workflow in order: hand
			// the items over, pick a group, return the group, mark it as dispatched.
			SPAction action = new SPAction(this, "predatZasilkyKeZpracovani", "Předat ke zpracování", 98754, 1125, "32_step1.png", "16_step1.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "vyberSkupinyZasilek", "Výběr skupiny zásilek", 0x4e10, 2535, "32_step2.png", "16_step2.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "vratitKeZpracovani", "Vrátit zásilky ke zpracování", 0xb279, 3548, "32_step3.png", "16_step3.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "odbavitZasilky", "Označit jako odbavené", 0x2fc, 4543, "32_step4.png", "16_step4.png");
			if (action != null) das.addAction(action);
		}

		//==========================================================================================
		//
		//        Zmena stavu zpracovani zasilky
		//
		if (PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isNaturalMedicaments() || PostOfficeCustomizations.isSSMP())
		{
			// The state-change action goes only into the table pop-up menu, not into das.
			try {
				SPAction action = new SPAction(this, "zmenitStavZpracovani", "Změnit stav zpracování", 41684, 400, "postoffice32.png", "postoffice16.png");
				if (action != null) if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// All collected actions are registered here, so an action added to das after this call
		// would not be part of it.
		addUIActionSource(das);

		// Import actions for target 1 come as a separate action source, added only with write
		// rights and imports enabled.
		if (PostOfficePrava.muzePsatSvoje() && PostOfficeCustomizations.isUseImporty())
		{
			addUIActionSource(ImportUtil.createDasForTarget(1));
		}

	}
//@formatter:on

	private void removeFilter() {
		// Leaves temporary mode and drops the group filter of class FILTR_SKUPINA_ZASILEK_ID,
		// which brings back the normal view after a workflow step.
		this.filterPanel.setTemporary(false);
		this.masterSource.removeFilter(0, this.FILTR_SKUPINA_ZASILEK_ID);
	}

	/**
	 * Sends the group the user took back to the ready state. The message depends only on whether
	 * any row changed.
	 */
	public void vratitKeZpracovani() {
		int updateCount = vratitZpetSkupinuZasilekDoZadanych();
		if (updateCount == 0)
			SPDialog
					.messageStr(AppManager.getAppManager().getAppFrame(), "Žádná zásilka není právě ve zpracování.", JOptionPane.WARNING_MESSAGE);
		else {
			SPDialog.messageStr(
					AppManager.getAppManager().getAppFrame(),
					"Zásilky byly úspěšně vráceny do stavu ke zpracování.", JOptionPane.INFORMATION_MESSAGE);
		}
		removeFilter();
	}

	public void odbavitZasilky() {
		// The service check runs first, and a false result aborts without any update.
		boolean resultCheck = KontrolaZasilekService.changeStateCheck(
				StavZpracovaniZasilky.ODCHOZI_PREVZATA,
				StavZpracovaniZasilky.ODCHOZI_ODBAVENA, Calendar.getInstance()
						.getTime(), DefaultApp.getUserInfo().get("id"));
		if (!resultCheck) {
			return;
		}
		SQLBuilder builder = new SQLBuilder();
		// Only rows of type Z in ODCHOZI_PREVZATA whose processor is the current user move to
		// ODCHOZI_ODBAVENA. The update count decides the message.
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_ZPRACOVAVA" };
		Object[] condValues = { StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId(), "Z",
				DefaultApp.getUserInfo().get("id") };
		String update = builder.buildUpdate("P000KORESP", "P917_ID",
				StavZpracovaniZasilky.ODCHOZI_ODBAVENA.getId(), condColumns, condValues);
		try {
			int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
			if (updateCount == 0)
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
						"Žádná zásilka není určena k odbavení.", JOptionPane.WARNING_MESSAGE);
			else
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
						"Zásilky byly úspěšně odbaveny.", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky se nepodařilo odbavit.", JOptionPane.WARNING_MESSAGE);
			e.printStackTrace();
		}
		// The group filter is removed whether or not the update succeeded.
		removeFilter();
		this.filterPanel.setTemporary(false);
	}

	/**
	 * Moves the rows the current user took back to ODCHOZI_PRIPRAVENA_KE_ZPR and clears their
	 * processor, then clears the status widget and reopens the source. Returns the number of
	 * changed rows, or 0 when the update fails.
	 */
	private int vratitZpetSkupinuZasilekDoZadanych() {
		int updateCout = 0;
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "G001_ID_ZPRACOVAVA", "P917_ID", "P000_TYP" };
		Object[] condValues = { DefaultApp.getUserInfo().get("id"),
				StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId(), "Z" };
		String update = builder.buildUpdate(
				"P000KORESP",
				new String[] { "P917_ID", "G001_ID_ZPRACOVAVA" },
				new Object[] { StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR.getId(), null }, condColumns, condValues);
		try {
			updateCout = DefaultApp.getConn().executeSqlUpdate(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
		changeStateStavZpracovani(null);
		reopenMasterSource();
		return updateCout;
	}

	/**
	 * True when the current user created at least one row of type Z in ODCHOZI_ZADANA dated today.
	 * Query errors count as no rows.
	 */
	private boolean isZadaneZasilky() {
		String wherePart = SQLBuilder.getWherePair("G001_ID_VYTVORIL",
				DefaultApp.getUserInfo().get("id"))
				+ " AND "
				+ SQLBuilder.getWherePair("P000_TYP", "Z")
				+ " AND "
				+ SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_ZADANA.getId())
				+ " AND "
				+ nowRozsahDate();
		SQLBuilder builder = new SQLBuilder("P000_ID", "P000KORESP", wherePart,
				"", "");
		try {
			ResultSet rs = DefaultApp.getConn().executeSQL(builder.getQuery());
			if (rs.next())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Looks for groups the current user has already taken. Rows are grouped by id and description,
	 * and the loop keeps the last group read. If the user resumes, it returns {group id,
	 * description}. If not, all taken rows go back to the ready state. In every case other than
	 * resuming, the source is reopened and null is returned.
	 */
	private Object[] testAktualnichZpracovavanychZasilek() {
		String wherePart = SQLBuilder.getWherePair("G001_ID_ZPRACOVAVA",
				DefaultApp.getUserInfo().get("id"))
				+ " AND "
				+ SQLBuilder.getWherePair("P000_TYP", "Z")
				+ " AND "
				+ SQLBuilder.getWherePair("P917_ID",
						StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId());
		SQLBuilder builder = new SQLBuilder("P000_SKUPINA,P000_SKUPINA_DESC",
				"P000KORESP", wherePart, "P000_SKUPINA,P000_SKUPINA_DESC", "");
		try {
			ResultSet rs = DefaultApp.getConn().executeSQL(builder.getQuery());
			Object skupinaID = null;
			Object skupinaDesc = null;
			while (rs.next()) {
				skupinaID = rs.getObject("P000_SKUPINA");
				skupinaDesc = rs.getObject("P000_SKUPINA_DESC");
			}
			if (skupinaID != null) {
				int returnValueRozZas = SPDialog.confirmStr(AppManager
						.getAppManager().getAppFrame(),
						"Máte rozpracovanou zásilku: " + skupinaDesc
								+ ".\n Chcete se k ní vrátit?",
						"Rozpracovaná zásilka", "YES | NO", JOptionPane.QUESTION_MESSAGE);
				if (returnValueRozZas == SPDialog.YES) {
					return new Object[] { skupinaID, skupinaDesc };
				}
				vratitZpetSkupinuZasilekDoZadanych();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out
				.println("PostovniZasilkyPanel.testAktualnichZpracovavanychZasilek() ***********************************************************");
		reopenMasterSource();
		System.out
				.println("PostovniZasilkyPanel.testAktualnichZpracovavanychZasilek() ***********************************************************");
		return null;
	}

	/**
	 * Lets the current user take one group. Entered items not yet handed over must be handed over
	 * first, and answering no aborts. A group already taken can be resumed. Otherwise a pick list
	 * shows today's ready groups with creator, date and count. The chosen group's rows get
	 * ODCHOZI_PREVZATA and the user as processor, and the view is narrowed to that group by a
	 * temporary filter.
	 */
	public void vyberSkupinyZasilek() {
		String vybranaSkupinaNazev = "";
		if (isZadaneZasilky()) {
			int returnValueRozZas = SPDialog
					.confirmStr(
							AppManager.getAppManager().getAppFrame(),
							"Zadali jste výběr skupiny zásilek, aniž by bylo dokončeno předání zadaných zásilek.\n Přejete si zadané zásilky předat?",
							"Nezpracované zásilky", "YES | NO", JOptionPane.QUESTION_MESSAGE);
			if (returnValueRozZas == SPDialog.NO)
				return;
			// -1 means the hand-over failed its check, found nothing or was cancelled, so no group
			// is picked.
			int result = predatZasilkyKeZpracovani();
			if (result == -1) {
				return;
			}
		}
		Object vybranaSkupina = null;
		Object[] vybranaSkupinaReturn = testAktualnichZpracovavanychZasilek();
		if (vybranaSkupinaReturn != null) {
			vybranaSkupina = vybranaSkupinaReturn[0];
			vybranaSkupinaNazev = (String) vybranaSkupinaReturn[1];
		} else {
				String wherePart = SQLBuilder.getWherePart(new String[] {
						"P917_ID", "P000_TYP" }, new Object[] {
						StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR.getId(), "Z" })
						+ " AND " + nowRozsahDate();
				// Grouping by group, description, creator and date gives one line per group, with
				// its row count as POCET.
				DBDataServer server = new DBDataServer(
						"P000_SKUPINA,P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM,count(*) as POCET",
						"P000KORESP", wherePart,
						"P000_SKUPINA,P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM",
						"P000_SKUPINA_DESC");
				server.addPrepare(new DefaultDataSourcePrepare() {
					public void prepareColumn(Column col) {
						if (col.isIdentifiedBy("P000_SKUPINA"))
							col.setVisible(false);
						else if (col.isIdentifiedBy("G001_ID_VYTVORIL"))
							col.setPickList(PostOfficePickList
									.uzivatelPickList(true));
						else if (col.isIdentifiedBy("POCET"))
							col.setCaption("Počet zásilek");
					}
				});
				DBComplexTable table = new DBComplexTable(
						"dbcomplextable.zasilky.vyber.skupinu.zasilek");
				DataSource ds = null;
				try {
					ds = server.getDataSource();
					// The list cannot be edited; it serves only as the pick source.
					ds.getEditModeModel().setModeType(
							EditModeModel.EDIT_MODE_NO_EDITING);
					table.setDataSource(ds);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An empty list means no group of today is ready, and the method stops.
				if (ds.getRowCount() == 0) {
					SPDialog.messageStr(AppManager.getAppManager()
							.getAppFrame(),
							"Žádná zásilka není určená pro zpracování.", JOptionPane.WARNING_MESSAGE);
					return;
				}
				PickList pl = PickList.createPickList(ds, "P000_SKUPINA",
						new String[] { "P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM" });
				pl.setId("picklist.zasilky.vyber.skupiny.zasilek");
				DBDialog dlg = PickList.getDBDialog(pl, null, null);
				dlg.show();
				// A null first result means the dialog was cancelled.
				if (dlg.getResult(0) == null)
					return;
				// The chosen line stays the actual row of ds, so the group id and name are read
				// from it after the dialog closes.
				vybranaSkupina = ds.getActualValue("P000_SKUPINA");
				vybranaSkupinaNazev = ((String) ds
						.getActualValue("P000_SKUPINA_DESC"));
		}

		if (vybranaSkupina == null)
			return;
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "P000_SKUPINA", "P000_TYP" };
		Object[] condValues = { vybranaSkupina, "Z" };
		// The update covers every row of the chosen group with type Z, restricted to today's date
		// range.
		String update = builder.buildUpdate("P000KORESP",
				new String[] { "P917_ID", "G001_ID_ZPRACOVAVA" }, new Object[] {
						StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId(), DefaultApp.getUserInfo().get("id") },
				condColumns, condValues)
				+ " AND " + nowRozsahDate();
		try {
			DefaultApp.getConn().executeSQL(update);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reopening is postponed while the group filter is swapped. Existing filters of the group
		// class are removed first, so at most one group filter is active.
		this.masterSource.setFilterReopenPostponed(true);
		this.filterPanel.setTemporary(true);
		SkupinaZasilekFiltr filter = new SkupinaZasilekFiltr("SKZ",
				"Skupina zasilek", this.masterSource, (Number) vybranaSkupina);
		filter.setFilterClass(this.FILTR_SKUPINA_ZASILEK_ID);
		if (this.masterSource.getFilterCount(filter.getFilterClass()) > 0) {
			this.masterSource.removeFilter(0, filter.getFilterClass());
		}
		this.masterSource
				.addFilter(filter.getFilterString(), filter.getFilterClass());
		this.masterSource.setFilterReopenPostponed(false);
		changeStateStavZpracovani("Převzatá skupina zásilek "
				+ vybranaSkupinaNazev);
	}

	/**
	 * Sets the status widget text. Returning a group passes null here.
	 */
	private void changeStateStavZpracovani(String message) {
		StavZpracovaniZasilekOdchoziWidget.setText(message);
	}

	/**
	 * Same test as isZadaneZasilky, built from condition arrays. An exception gives false.
	 */
	private boolean isZasilkyKeZpracovani() {
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_VYTVORIL" };
		Object[] condValues = { StavZpracovaniZasilky.ODCHOZI_ZADANA.getId(),
				"Z", DefaultApp.getUserInfo().get("id") };
		String wherePart = SQLBuilder.getWherePart(condColumns, condValues)
				+ " AND " + nowRozsahDate();
		SQLBuilder builder = new SQLBuilder("P917_ID", "P000KORESP", wherePart,
				"", "");
		try {
			ResultSet resultSet = DefaultApp.getConn().executeSQL(
					builder.getQuery());
			if (resultSet.next())
				return true;
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Hands the current user's entered items of today over to processing as one new group. Returns
	 * -1 when the service check fails, nothing is entered or the name dialog is cancelled. Returns
	 * 1 once the update was attempted, even if the update itself failed.
	 */
	public int predatZasilkyKeZpracovani() {
		boolean resultKontrola = KontrolaZasilekService
				.changeStateCheck(StavZpracovaniZasilky.ODCHOZI_ZADANA,
						StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR,
						Calendar.getInstance().getTime(),
						DefaultApp.getUserInfo().get("id"));
		if (!resultKontrola)
			return -1;
		if (!isZasilkyKeZpracovani()) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Není zadaná žádná zásilka.", JOptionPane.WARNING_MESSAGE);
			return -1;
		}
		// The group name may be left empty; it is stored as typed in P000_SKUPINA_DESC.
		CenterDialog dgl = new CenterDialog(AppManager.getAppManager()
				.getAppFrame(), "Název skupiny zásilek", true, "OK CANCEL");
		dgl.getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
		dgl.setSize(new Dimension(340, 110));
		dgl.getContentPane().add(new JLabel("Název skupiny zásilek"));
		JTextField field = new JTextField();
		field.setPreferredSize(new Dimension(200, 21));
		dgl.getContentPane().add(field);
		dgl.setVisible(true);
		int returnValue = dgl.getReturnValue();
		if (returnValue == CenterDialog.CANCEL) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Akce předání zásilek ke zpracování byla přerušena uživatelem.", JOptionPane.WARNING_MESSAGE);
			return -1;
		}
		// Each hand-over draws a new id from SEQ_SKUPINA_ZASILEK, so rows handed over together
		// share one group id.
		Object sequence = DefaultApp.getConn().genId("SEQ_SKUPINA_ZASILEK");
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_VYTVORIL" };
		Object[] condValues = { StavZpracovaniZasilky.ODCHOZI_ZADANA.getId(),
				"Z", DefaultApp.getUserInfo().get("id") };
		String update = builder.buildUpdate("P000KORESP", new String[] {
				"P917_ID", "P000_SKUPINA", "P000_SKUPINA_DESC" }, new Object[] {
				StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR.getId(),
				sequence, field.getText() }, condColumns, condValues)
				+ " AND " + nowRozsahDate();
		try {
			DefaultApp.getConn().executeSQL(update);
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky byly úspěšně předány ke zpracování", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky nebyla úspěšně předána ke zpracování", JOptionPane.WARNING_MESSAGE);
			e.printStackTrace();
		}

		reopenMasterSource();
		return 1;
	}

	/**
	 * Rebuilt on every call, so every query built with it uses the date range of the current
	 * day.
	 */
	private static String nowRozsahDate() {
		return SQLBuilder.getRozsahDatumWhereCast(Calendar.getInstance().getTime());
	}

	private void reopenMasterSource() {
		try {
			this.masterSource.reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void activate() {
		// The help topic is set only when a help manager for PO exists.
		if (HelpManager.getInstance("PO") != null) {
			HelpManager.getInstance("PO").setHelpTopicId("60.htm");
		}
		((KoresDataSource) this.masterSource).clearUnlockedUzaverky();
		((KoresDataSource) this.masterSource).clearFilterUzaverek();
		// Runs each time the panel becomes active. Franking and weighing are enabled by the
		// current state of their services. Unlocked closings and the closing filter are cleared,
		// so every activation starts from an unfiltered, locked view.
		if (this.pouzijVyplatniStrojAction != null) {
			this.pouzijVyplatniStrojAction.setEnabled(FrankMachineService
					.activeFrankMachine());
		}
		if (this.pouzijVahuAction != null) {
			this.pouzijVahuAction.setEnabled(ScaleService.isUseScale());
		}
		// Every column with a fast pick list has that list recreated on activation.
		for (int i = 0; i < this.masterSource.getColumnCount(); i++) {
			if ((this.masterSource.getColumn(i).getPickList() != null)
					&& (this.masterSource.getColumn(i).getPickList()
							.getFastPickList() != null)) {
				this.masterSource.getColumn(i).getPickList()
						.getFastPickList().recreateFastPickList();
			}
		}
		// With both customization flags set, a temporary state filter of class 125 narrows the
		// view while the fill-in dialog is open. Return value 4 starts exportDoDat, and the filter
		// is removed afterwards whatever the result. invokeLater lets the activation finish before
		// the modal dialog opens.
		if ((PostOfficeCustomizations.isVltavaStores() & PostOfficeCustomizations
				.isVltavaPosta())) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					PostovniZasilkyPanel.this.filterPanel.setTemporary(true);
					int filterId = PostovniZasilkyPanel.this.masterSource
							.addFilter(
									SQLBuilder
											.getWherePair(
													"P917_ID",
													StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA
															.getId()),
									125);
					VltavaDoplnitUdajeDlg dlg = new VltavaDoplnitUdajeDlg();
					dlg.show();
					if (dlg.getReturnValue() == 4) {
						PostovniZasilkyPanel.this.exportDoDat();
					}
					PostovniZasilkyPanel.this.masterSource.removeFilter(
							filterId, 125);
					PostovniZasilkyPanel.this.filterPanel.setTemporary(false);
				}
			});
		}
		if (this.filterPanel != null) {
			for (int i = 0; i < this.filterPanel.getFilterPanelCount(); i++) {
				FilterPanel fp = this.filterPanel.getFilterPanel(i);
				fp.revalidateFilter();
			}
		}
		// Under one customization the machine singleton reports franking to frankingPerformed of
		// this panel.
		if (PostOfficeCustomizations.isSSMP()) {
			UltimailFrankMachine.getSingelton().setFrankListener(this);
		}
	}

  @Override
  public void init(){
		try {

			myInit();
                        // Under one customization, rows in the two unfinished states dated from
                        // the lower bound up to now get the current date.
                        if (PostOfficeCustomizations.isVltavaStores()){
                            SQLBuilder builder = SQLBuilder.createBuilder();
                            String update;
                            update = builder.buildUpdate("P000KORESP", new String[]{"P000_DATUM"},new Object[]{new Date()}, new String[]{}, new Object[]{});
                            Calendar cal2 = Calendar.getInstance();
                            // Calendar months count from zero, so the month argument 1 here is the
                            // second month of year 2000. That day is the lower bound of the range.
                            cal2.set(2000, 1, 1);
                            // Nedokončené zásilky se přesunou na dnešní datum
                            update += "(" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId()) + ") AND (" + SQLBuilder.getRozsahDatumWhereCast(cal2.getTime(), new Date()) +  ")";
                            try {
                                  DefaultApp.getConn().executeSQL(update);
                            }catch (Exception ex){
                              ex.printStackTrace();
                            }
                        }
                        // Same move under another customization. It covers five states, only rows
                        // up to yesterday (today minus one day), and tells the user how many rows
                        // moved.
                        if (PostOfficeCustomizations.isNaturalMedicaments()){
                            SQLBuilder builder = SQLBuilder.createBuilder();
                            String update;
                            update = builder.buildUpdate("P000KORESP", new String[]{"P000_DATUM"},new Object[]{new Date()}, new String[]{}, new Object[]{});
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DATE, -1);
                            Calendar cal2 = Calendar.getInstance();
                            cal2.set(2000, 1, 1);
                            // Nedokončené zásilky do včerejška se přesunou na dnešní datum
                            update += "(" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getId()) + ") AND (" + SQLBuilder.getRozsahDatumWhereCast(cal2.getTime(), cal.getTime()) +  ")";
                            try {
                                  int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
                                  if (updateCount > 0)
                                  SPDialog.messageStr("<html>Byla provedena automatická změna data zásilek, jejichž zpracování nebylo dokončeno.<br>Počet opravených zásilek: " + updateCount + "</html>");
                            }catch (Exception ex){
                              ex.printStackTrace();
                            }
                        }

                        masterSource = PostOfficeDataSource.postovniZasilkyDataSource();
                        // The panel listens to value changes, copies and row moves of the master
                        // source.
                        masterSource.addDataSourceValueChangedListener(this);
                        masterSource.addDataSourceCopyListener(this);
                        masterSource.addModelActualRowListener(this);

                        masterTable.setDataSource(masterSource);
                        masterTable.getDBTable().addTableEditorListener(this);
                        // The panel is also the table's key listener, and keyPressed handles the
                        // shortcuts.
                        masterTable.getDBTable().addKeyListener(this);
                        masterTable.getDBTable().setDbTableColorModel(new KorespColorModel(masterTable.getDBTable()));


                        // The new-row button appears only when the source allows new lines.
                        if (masterSource.getMaxNewLinesCount() > 0){
                          masterTable.getDBScrollTable().setDBNavigationActions(new DBNavigationActions(masterSource,this,new String[]{"refresh","new","delete"}));
                        }else{
                          masterTable.getDBScrollTable().setDBNavigationActions(new DBNavigationActions(masterSource,this,new String[]{"refresh","delete"}));
                        }
                        masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                        masterTable.getDBTable().setPopupmenuEnabled(true);
                        masterTable.setCaption("Zásilky");
                        masterTable.setModulePanel(this);
                        TemplHPanel masterPanel = TemplateFactory.createHPanel(masterTable);
                        masterPanel.setCaption("Zásilky");

                        // Each template header gets its own status widget from the factory, and
                        // each clone below adds one more.
                        masterPanel.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

                        // Reopening is postponed while filters are registered and released after
                        // the first template is built.
                        masterSource.setFilterReopenPostponed(true);
                        FilterPanel fp;
                        // Only users who may read everything get the stredisko filter. podaciArch
                        // relies on its absence to fall back to the user's own stredisko.
                        if (PostOfficePrava.muzeCistVsechno()){
                          fp = new DefaultFilterPanel("odchozi.stredisko","Středisko",masterSource,"P000KORESP.P002_ID");
                          filterPanel.registerFilter(fp);
                        }
                        fp = new DefaultFilterPanel("odchozi.typZasilky","Typ zásilky",masterSource,"P911_ID_TYP_ZASILKY",false,false);
                        filterPanel.registerFilter(fp);

                        fp = new DatumFilterPanel("odchozi.datum","Datum",masterSource);
                        filterPanel.registerFilter(fp);

                        if (!PostOfficeCustomizations.isTrineckeZelezarny()) {
                          fp = new DorucenaVyrizenaFilterPanel("odchozi.dorucena_vracena","Doručena",masterSource);
                          filterPanel.registerFilter(fp);
                        }

                        if (PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isNaturalMedicaments() || PostOfficeCustomizations.isSSMP()) {
                          fp = new DefaultFilterPanel("filtr.zasilky.odchozi.stav","Stav zásilky",masterSource,"P000KORESP.P917_ID",false,false,false,true);
                          filterPanel.registerFilter(fp);
                        }


                        fp = new DefaultFilterPanel("odchozi.uzivatel","Uživatel",masterSource,"G001_ID_VYTVORIL");
                        filterPanel.registerFilter(fp);

                        if (!PostOfficeCustomizations.isTrineckeZelezarny()) {
                          fp = new DefaultFilterPanel("filtr.zasilka.odchozi.stav.doruceni","Doručení",masterSource,"P916_ID");
                          filterPanel.registerFilter(fp);
                        }

                        if (!PostOfficeCustomizations.isTrineckeZelezarny()) {
                          fp = new LastImportFilterPanel(masterSource);
                          filterPanel.registerFilter(fp);
                        }

                        if (PostOfficeCustomizations.isNaturalMedicaments()) {
                          fp = new NaturalMedicamentsStavFilterPanel(masterSource);
                          filterPanel.registerFilter(fp);
                        }


                        Template temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko","Došlá pošta",filterPanel,masterPanel);
                        masterSource.setFilterReopenPostponed(false);

                        // Templates are added in this order: main list, detail, addressee, sender
                        // and, except under one customization, item lines. setSelectedIndex(1)
                        // below opens the second of them.
                        addTemplate(temp1,"Korespondence");

			PostovniZasilkaZakladniUdaje ed = new PostovniZasilkaZakladniUdaje(masterSource);
                        checkPanelDS = ed.getCheckDoplnkoveSluzby();
                        ed.setCaption("Detailní rozpis");
                        // Changes of the service checks reach valueChanged from a source other
                        // than the master, which marks them as price-relevant.
                        checkPanelDS.getDataSource().addDataSourceValueChangedListener(this);
                        TemplHPanel p = TemplateFactory.createHPanel(ed);
                        TemplHPanel pom = (TemplHPanel) masterPanel.cloneSelf();
                        pom.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

                        Template split1 = TemplateFactory.createSplitTemplTempl("zasilky.detailniudaje","Detailní rozpis",pom,p);
                        temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko","Detailní rozpis",filterPanel,split1);

                        addTemplate(temp1);

			DetailAddressSimple d = null;

                        d = new DetailAddressSimple(masterSource,"P000_AD_","");
                        d.setCaption("Adresát");
                        d.setId("zasilky.adresat");
			p = TemplateFactory.createHPanel(d);
                        TemplHPanel pom2 = (TemplHPanel) masterPanel.cloneSelf();
                        pom2.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

			Template split2 = TemplateFactory.createSplitTemplTempl("zasilky.adresat","Adresát",pom2,p);

                        // Under one customization the addressee template has no filter panel.
                        if (PostOfficeCustomizations.isNaturalMedicaments()) {
                          temp1 = split2;
                        } else {
                          temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko","Adresát",filterPanel,split2);
                        }

                        addTemplate(temp1);

                        TemplHPanel pom3 = (TemplHPanel) masterPanel.cloneSelf();
                        pom3.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

			d = new DetailAddressSimple(masterSource,"P000_OD_","");
                        d.setCaption("Odesílatel");
                        d.setId("zasilky.odesilatel");
			p = TemplateFactory.createHPanel(d);
			Template split3 = TemplateFactory.createSplitTemplTempl("zasilky.odesilatel","Odesílatel",pom3,p);

                        temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko","Odesílatel",filterPanel,split3);

                        addTemplate(temp1);

                        if (!PostOfficeCustomizations.isTrineckeZelezarny()) {
System.out.println("PostovniZasilkyPanel.init()");
                              DBComplexTable polozkyTable = new DBComplexTable();
                              polozkyTable.setId("dbcomplextable.zasilky.polozky");
                              polozkyTable.setDataSource(PolozkyZasilkyDSFactory.polozkyZasilkyDetailOdchozi(masterSource,false));
                              polozkyTable.setCaption("Položky zásilky");

                              p = TemplateFactory.createHPanel(polozkyTable);
                              TemplHPanel pom4 = (TemplHPanel) masterPanel.cloneSelf();
                              pom4.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

                              Template split4 = TemplateFactory.createSplitTemplTempl("zasilky.polozky","Položky zásilky",pom4,p);
                              temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko","Položky zásilky",filterPanel,split4);

                              addTemplate(temp1);
                        }

		}catch (Exception ex){
			SPDialog.exception(ex);
		}

		setSelectedIndex(1);
		try {
                  // The master moves to its last row once the templates exist.
                  masterSource.last();
                  PostOfficeDataSource.doplSluzbyProTypZasilkyDetail().getMdConnection().setEnabled(true);
                  PostOfficeDataSource.doplSluzbyProZasilkuDetail().getMdConnection().setEnabled(true);
		} catch (Exception ex) {
                  SPDialog.exception(ex);
		}
                // Starts the franking worker. From here on, frankuj() requests are served.
                frankThread.start();
	}


  /**
   * Static bridge for code without a panel reference. It needs a constructed panel.
   */
  static public void staticUpravCenu(String zdroj) {
    thisPanel.upravCenu(zdroj);
  }


	/**
	 * Passes the entered data to the type pick list and the COD pick list. A missing list is
	 * skipped.
	 */
	protected void upravPickListZUdaju(ZadaneUdaje zu){
          TypZasilkyPickList pl = PostOfficePickList.typZasilkyPickList(false);
          if (pl != null)
          pl.setZadaneUdaje(zu);

          TypDobirkovePoukazkyPickList plDobirka = PostOfficePickList.typDobirkovaPoukazkyPickList(false);
          if (plDobirka != null)
            plDobirka.setZadaneUdaje(zu);
	}

        /**
         * Template source for the service check panel. It has one row per non-null additional
         * service of the item, with the id resolved from the service code and the name as
         * description. A null item gives an empty source.
         */
        protected DataSource createDoplnkoveSluzbyDataSource(Zasilka z){
          SimpleDataServer server = new SimpleDataServer();
          DataSource ds = new DataSource(server);
          Object[] row;
          Column col;
          col = new Column("p912_id","ID",Object.class);
          ds.addColumn(col);
          col = new Column("p912_popis","Popis",String.class);
          ds.addColumn(col);
          if (z != null)
            for (int i = 0; i < z.getPocetDoplSluzeb();i++){
              if (z.getDoplSluzba(i) != null){
                Object id = ZadaneUdaje.getIdDoplkoveSluzby(z.getDoplSluzba(i).getKod());
                String popis = z.getDoplSluzba(i).getNazev();
                row = new Object[]{id,popis};
                server.add(row);
              }
            }

          return ds;
        }

        /**
         * Rebuilds the check panel's template from the item type and addressee country of the
         * current row. Without either one there is no item and the template is empty. The panel is
         * enabled only when the row is editable and its line is open.
         */
        protected void refreshPanelDoplnkovychSluzeb(){
          Object zasilkaId = masterSource.getActualValue("P911_ID_TYP_ZASILKY");
          String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");

          String kodZasilky = (String)ZadaneUdaje.getKodZasilky(zasilkaId);
          Zasilka z = ((kodZasilky != null) && (stat != null)) ? KalkApi.getZasilka(kodZasilky,stat) : null;
          DataSource vzor = createDoplnkoveSluzbyDataSource(z);

          if (checkPanelDS != null){
              checkPanelDS.setVzorovyDataSource(vzor);
              if (checkPanelDS != null)
                if (masterSource.canEditRow(masterSource.getCurrentRow()))
                  if (!((KoresDataSource)masterSource).isLineOpened(masterSource.getCurrentRow()))
                    checkPanelDS.setEnabled(false);
                  else
                    checkPanelDS.setEnabled(true);
                else
                  checkPanelDS.setEnabled(false);
          }

        }



  protected void doplnOdesilatele() {
    doplnOdesilatele(masterSource, masterSource.getCurrentRow());
  }

  /**
   * Copies sender data into a row. The stredisko falls back to the user's own, and a row without a
   * type is left alone. Depending on predplneni, the owner's record or the stredisko row is the
   * source. Each P002_ field is copied into both its P000_OD_ and P000_ADDOB_ counterpart. The
   * current row is moved to rowIndex for the copy and moved back afterwards.
   */
  public static void doplnOdesilatele(DataSource dataSource, int rowIndex) {

        initFields();
        Object strediskoId = dataSource.getValueAt(rowIndex, "P002_ID");
        if (strediskoId == null)
          strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();

        Object typZasilkyId = dataSource.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY");
        if (typZasilkyId == null) return;

        boolean pouzijVlastnika = PostOfficePredplneni.isPouzijVlastnika(strediskoId,typZasilkyId);
        DataSource source = null;
        if (pouzijVlastnika){
          source = PostOfficeDataSource.vlastnikMaster();
        }else{
          source = PostOfficeDataSource.strediskaDataSource(false);
          // A stredisko missing from the list leaves the row unchanged.
          if (!source.setActualRow("P002_ID", strediskoId)) return;
        }

        try {
            int currentRow = dataSource.getCurrentRow();
            dataSource.moveTo(rowIndex);
            DataSource.copyRowDStoDS(source,dataSource, sourceFields, targetFields);
            DataSource.copyRowDStoDS(source,dataSource, sourceFields, targetDobFields);
            dataSource.moveTo(currentRow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Scans the P000KORESP columns once. For each P000_OD_ column, the suffix after those 8
     * characters names the source column and the second target. Example: P000_OD_A001_NAZEV gives
     * source P002_A001_NAZEV and targets P000_OD_A001_NAZEV and P000_ADDOB_A001_NAZEV.
     */
    static void initFields() {
        if (inited) return;
        // The flag is set before the scan, so a failing scan is not retried.
        inited = true;
        DataSource ds = DataSource.createTableDataSource("P000KORESP");
        ArrayList<String> source = new ArrayList<String>();
        ArrayList<String> target = new ArrayList<String>();
        ArrayList<String> targetDob = new ArrayList<String>();
        int length = "P000_OD_".length();
        for (int i = 0; i < ds.getColumnCount(); i++) {
            Column c = ds.getColumn(i);
            String name = c.getColumnName();
            if (name != null && name.startsWith("P000_OD_")) {
                target.add(name);
                targetDob.add("P000_ADDOB_" + name.substring(length));
                source.add("P002_" + name.substring(length));
            }
        }

        targetFields = new String[target.size()];
        targetDobFields = new String[target.size()];
        sourceFields = new String[source.size()];

        for (int i = 0; i < target.size(); i++) {
            targetFields[i] = target.get(i);
            targetDobFields[i] = targetDob.get(i);
            sourceFields[i] = source.get(i);
        }
    }

    /**
     * Fills the specific and constant symbols from the stredisko's presets. It writes only into
     * empty cells, and only when both stredisko and type are set.
     */
    public void predplnKonstantniASpecifickySymbol(int rowIndex) {
      if (masterSource.getValueAt(rowIndex, "P002_ID") == null || masterSource.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY") == null) {
        return;
      }
      if (masterSource.getValueAt(rowIndex,"P000_SS") == null)
      masterSource.setValueAt(PostOfficePredplneni.getPredplnenySS(masterSource.getValueAt(rowIndex, "P002_ID")),rowIndex,"P000_SS");
      if (masterSource.getValueAt(rowIndex,"P000_KS") == null)
      masterSource.setValueAt(PostOfficePredplneni.getPredplnenyKS(masterSource.getValueAt(rowIndex, "P002_ID")),rowIndex,"P000_KS");

    }

	/**
	 * Set while rozdelitZasilku runs, so valueChanged skips the automatic label print during a
	 * split.
	 */
	public static boolean rozdeleniInProgress = false;

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// DataSourceValueChangedListener
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void valueChanged(DataSourceValueChangedEvent e) {

		// Under one customization, a weight or type change sets the weight category once. This
		// happens only when weight and type are known, no category exists yet and the service
		// finds one, since -1 means none.
		if (PostOfficeCustomizations.isTrineckeZelezarny()) {
			if (e.getColumn().isIdentifiedBy("P000_HMOTNOST") || e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
				System.err.println("Hmotnostni kategorie");
				DataSource ds = (DataSource) e.getSource();
				Number hmotnost = (Number) ds.getValueAt(e.getRow(), "P000_HMOTNOST");
				Integer typ = (Integer) ds.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY");
				Object oldHmotKat = masterSource.getValueAt(e.getRow(), "P918_KATEGORIE");
				if (hmotnost != null && typ != null && oldHmotKat == null) {
					int value = HmotnostniKategorieService.idHmotnostniKategorie(hmotnost, typ);
					if (value != -1) {
						masterSource.setValueAt(new Integer(value), e.getRow(), "P918_KATEGORIE");
					}
				}
			}
		}

		boolean vazeny = false;

		// Column indexes of the price-relevant columns are resolved once against the master source
		// and cached in a static array of KoresDataSource.
		if (KoresDataSource.vazeneSloupceNdx == null) {
			KoresDataSource.vazeneSloupceNdx = new int[KoresDataSource.vazeneSloupce.length];
			for (int i = 0; i < KoresDataSource.vazeneSloupce.length; i++) {
				KoresDataSource.vazeneSloupceNdx[i] = masterSource.getColumnIndex(KoresDataSource.vazeneSloupce[i]);
			}
		}

		// The status bar tells why a row without addressee name or PSČ is not saved. With both
		// filled it is cleared.
		if (e.getSource() == masterSource) {
			Object psc = masterSource.getValueAt(e.getRow(), "P000_AD_A001_PSC");
			Object nazev = masterSource.getValueAt(e.getRow(), "P000_AD_A001_NAZEV");

			if (psc != null && nazev != null) {
				AppManager.getAppManager().getAppFrame().setSBText(0, 0, "");
			} else {
				String notSavedMessage = "Zásilka není uložena. Pro uložení je nutné vyplnit alespoň pole ";
				if (nazev == null) {
					notSavedMessage += "název adresáta";
					if (psc == null) {
						notSavedMessage += " a PSČ adresáta.";
					} else {
						notSavedMessage += ".";
					}
				} else if (psc == null) {
					notSavedMessage += "PSČ adresáta.";

				}
				AppManager.getAppManager().getAppFrame().setSBText(0, 0, notSavedMessage);
			}

		}

		// A master change is price-relevant only in one of the cached columns. Any change from
		// another source, such as the service checks, counts as relevant.
		if (e.getSource() == masterSource) {
			for (int i = 0; i < KoresDataSource.vazeneSloupceNdx.length; i++) {
				if (e.getColumnIndex() == KoresDataSource.vazeneSloupceNdx[i]) {
					vazeny = true;
				}
			}
		} else {
			vazeny = true; // nastala zmena v detailu
		}

		if (e.getColumn().isIdentifiedBy("P000_AD_A900_ID_STAT")) {
		}

		// Kdyz se zmeni typ zasilky, predplnime konstantni a speck.
		// symbol.
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") == true) {
			// Clearing the type also clears the amount.
			if (e.getNewValue() == null) {
				// vycistime castku
				masterSource.setActualValue(null, "P000_CASTKA");
			}

			// Nastav hlavni data podle sablony,
			masterSource.setDisableMasterChange(true);
			doplnOdesilatele();
			masterSource.setDisableMasterChange(false);
			// doplnit konstantni a specificky podle zvoleneho typu zasilky
			predplnKonstantniASpecifickySymbol(e.getRow());
		}

		if (e.getColumn().isIdentifiedBy("P002_ID") == true) {
			// Kdyz se vybere pisatel nastavime mu sem sablonu
			masterSource.setDisableMasterChange(true);
			doplnOdesilatele();
			masterSource.setDisableMasterChange(false);
			// Doplnit konstantni a specificky podle zvoleneho typu zasilky
			predplnKonstantniASpecifickySymbol(e.getRow());
		}

		// P000_CASTKA is excluded, so a change of the amount itself never starts a new price
		// calculation.
		if (vazeny && !e.getColumn().isIdentifiedBy("P000_CASTKA")) {
			// A change from a detail source uses the master's current row, because e.getRow() then
			// indexes the detail.
			int row = (e.getSource() == masterSource) ? e.getRow() : masterSource.getCurrentRow();

			// /////////////////////////////////////////////////////////////////////////
			// Volat jen pro vazeny sloupec
			// /////////////////////////////////////////////////////////////////////////
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, row);

			// pick list pro vazene polozky
			upravPickListZUdaju(zadaneUdaje);

			String zdroj = null;
			// When a service check is toggled, the abbreviation of the changed service becomes the
			// zdroj passed to upravCenu. In all other cases zdroj stays null.
			if (e.getColumn().isIdentifiedBy("P105_AKTIVNI")) {
				DataSource doplSl = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
				int rowIndex = doplSl.getRowIndex("P912_ID",
						((DataSource) e.getSource()).getValueAt(e.getRow(), "P912_ID"));
				if (rowIndex >= 0) {
					zdroj = (String) doplSl.getValueAt(rowIndex, "P912_ZKRATKA");
				}
			}

			ZadaneUdaje.upravCenu(masterSource, row, zadaneUdaje, zdroj);

			// Automatic label print under one customization. It runs after a weight change outside
			// a split, when cheque.autoprint.CPS is "true" (the default), the type code is CPS and
			// the price is above zero.
			if (PostOfficeCustomizations.isCheckdeJeuner() && e.getColumn().isIdentifiedBy("P000_HMOTNOST")
					&& rozdeleniInProgress == false) { // Tisk cheque automaticky
				String tisknout = SPConfigure.getConfig().get("cheque.autoprint.CPS", "true");

				if ("true".equals(tisknout) == true) {
					Object cena = masterSource.getValueAt(row, "P000_CASTKA");
					Object kodZasilky = ZadaneUdaje.getKodZasilky(masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
					if ("CPS".equals(kodZasilky) && cena instanceof Number && ((Number) cena).doubleValue() > 0.0) {
						tiskStitekCPSLeCheqeueAutomaticky(row);
					}
				}
			}
		}

		// Pokud se nam meni hmotnost, poznamka nebo typ zasilky importovane zasilky
		if (PostOfficeCustomizations.isNaturalMedicaments() && (e.getColumn().isIdentifiedBy("P000_HMOTNOST")
				|| e.getColumn().isIdentifiedBy("P000_POZNAMKA") || e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")
				)) {
			DataSource ds = (DataSource) e.getSource();
			if (ds.getValueAt(e.getRow(), "P917_ID") != null && ds.getValueAt(e.getRow(), "P917_ID")
					.equals(StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId()) && ds.getValueAt(e.getRow(), "P000_HMOTNOST") != null
					&& ds.getValueAt(e.getRow(), "P000_POZNAMKA") != null && ds.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY") != null
					&& ds.getValueAt(e.getRow(), "P000_PODACI") == null) {

				Number hmotnost = (Number) ds.getValueAt(e.getRow(), "P000_HMOTNOST");
				if (hmotnost.doubleValue() > 0.0) {
					final DataSource laterDS = ds;
					final int rowIndex = e.getRow();

					// A type change defers the numbering with invokeLater, so it runs after this
					// event is handled. Other changes number the row at once.
					if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") == true) {
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								if (doplnitPodaciCislo(laterDS, rowIndex) == true) {
									laterDS.setValueAt(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId(), rowIndex,
											"P917_ID");

									// Zmena PK zasilky
									Object newId = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
									Object oldId = laterDS.getValueAt(rowIndex, "P000_ID");
									laterDS.setValueAt(newId, rowIndex, "P000_ID");

									// Zmena PK doplnkovych sluzeb podle noveho
									// PK
									String doplnkoveSluzbyUpdate = SQLBuilder.createBuilder().buildUpdate("P105ZASL",
											new String[]{"P000_ID"}, new Object[]{newId},
											SQLBuilder.getWherePair("P000_ID", oldId));
									try {
										DefaultApp.getConn().executeSqlUpdate(doplnkoveSluzbyUpdate);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}
						});
					} else if (doplnitPodaciCislo(laterDS, rowIndex) == true) {
						laterDS.setValueAt(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId(), rowIndex, "P917_ID");

						// Zmena PK zasilky
						Object newId = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
						Object oldId = laterDS.getValueAt(rowIndex, "P000_ID");
						laterDS.setValueAt(newId, rowIndex, "P000_ID");

						// Zmena PK doplnkovych sluzeb podle noveho PK
						String doplnkoveSluzbyUpdate = SQLBuilder.createBuilder().buildUpdate("P105ZASL",
								new String[]{"P000_ID"}, new Object[]{newId},
								SQLBuilder.getWherePair("P000_ID", oldId));
						try {
							DefaultApp.getConn().executeSqlUpdate(doplnkoveSluzbyUpdate);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

			}
		}

		// Clearing P000_PODACI clears every part of the postal number in one batched update
		// between startUpdateLater and commitUpdateLater.
		if (e.getColumn().isIdentifiedBy("P000_PODACI")) { // odmaze podaci
															// cislo
			if (masterSource.getValueAt(e.getRow(), "P000_PODACI") == null) {
				int rowIndex = e.getRow();

				try {
					masterSource.startUpdateLater(rowIndex);

					masterSource.setValueAt(null, rowIndex, "P000_PODACI");
					masterSource.setValueAt(null, rowIndex, "P000_PODACI_CISLO");
					masterSource.setValueAt(null, rowIndex, "P000_PREFIX");
					masterSource.setValueAt(null, rowIndex, "P000_POSTA");
					masterSource.setValueAt(null, rowIndex, "P000_KONTRC");
					masterSource.setValueAt(null, rowIndex, "P000_SUFIX");
					masterSource.commitUpdateLater();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
			try {
				// A type change notifies the master, rebuilds the service panel and then ticks
				// each service preset for the new type.
				masterSource.fireMasterValueChanged(null);
				refreshPanelDoplnkovychSluzeb();

				Object newValue = e.getNewValue();
				if (newValue != null) {
					// The new value is turned into an Integer before the preset lookup, so a
					// numeric 12 of any Number type becomes Integer 12.
					newValue = ((Number) newValue).intValue();
					e.setNewValue(newValue);
				}

				Integer[] predplneneDoplnkoveSluzby = PostOfficePredplneni.getPredplneneDoplnkoveSluzby(e.getNewValue());

				if (predplneneDoplnkoveSluzby != null) {
					for (int i = 0; i < predplneneDoplnkoveSluzby.length; i++) {
						checkPanelDS.setChecked(predplneneDoplnkoveSluzby[i], true);
					}
				}
			} catch (Exception ex) {
				SPDialog.exception(ex);
			}
		}

		/*
		 * zrusi typ dobirky, kdyz neni zadana kladna dobirkova castka
		 */
		if (e.getColumn().isIdentifiedBy("P000_DOBIRKA")) {
			// A missing or non-positive COD amount, such as 0 or -5, removes the COD type.
			if (e.getNewValue() == null
					|| (e.getNewValue() instanceof Number && ((Number) e.getNewValue()).doubleValue() <= 0)) {
				((DataSource) e.getSource()).setValueAt(null, e.getRow(), "P910_ID_DOBIRKA");
				
			}
		}

		/*
		 * nemuze byt zaskrtnuto doruceno a vraceno zaroven, tim padem
		 * pokud se zaskrtne doruceno - odskrtni vraceno a naopak
		 */
		if (e.getColumn().isIdentifiedBy("P000_DORUCENO")) {
			// Setting the other flag to N fires another change whose value is not A, so the pair
			// does not bounce back and forth.
			if (e.getNewValue() != null && e.getNewValue().equals("A")) {
				Object vraceno = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_VRACENO");
				if (vraceno != null && vraceno.equals("A")) {
					((DataSource) e.getSource()).setValueAt("N", e.getRow(), "P000_VRACENO");
				}
			}
		}

		/*
		 * nemuze byt zaskrtnuto doruceno a vraceno zaroven, tim padem
		 * pokud se zaskrtne doruceno - odskrtni vraceno a naopak
		 */
		if (e.getColumn().isIdentifiedBy("P000_VRACENO")) {
			if (e.getNewValue() != null && e.getNewValue().equals("A")) {
				Object vraceno = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_DORUCENO");
				if (vraceno != null && vraceno.equals("A")) {
					((DataSource) e.getSource()).setValueAt("N", e.getRow(), "P000_DORUCENO");
				}
			}
		}

		/*
		 * kontrola podaciho cisla po zmene typu zasilky, dobirky nebo udane
		 * ceny
		 */
		Object stareCislo = null;

		// After a change of type, COD or declared value, an existing postal number is checked for
		// format and interval. A mismatch only warns, and the number stays.
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") || e.getColumn().isIdentifiedBy("P000_DOBIRKA")
				|| e.getColumn().isIdentifiedBy("P000_UDANA")) {
			// pokud ma zasilka cislo, kontroluj ho

			if ((stareCislo = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_PODACI_CISLO")) != null) {

				if (!PostOfficeCislovani2.formatCislaValid(null, (DataSource) e.getSource(), e.getRow())) {
					System.out.println("Podaci cislo '" + (String) stareCislo + "' neodpovida novym parametrum zasilky.");
					SPDialog.messageStr("Podací číslo neodpovídá novým parametrům zásilky.", JOptionPane.WARNING_MESSAGE);
				}

				if (!PostOfficeCislovani2.podaciCisloVIntervalu((DataSource) e.getSource(), e.getRow())) {
					System.out.println("Podaci cislo '" + (String) stareCislo + "' neni v nastavenem intervalu.");
					SPDialog.messageStr("Podací číslo neodpovídá novým parametrům zásilky.", JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	public static PostOfficeCislovani2 createCislo() {
		return null;
	}

	protected void upravCenu(String zdroj) {
		// Recalculates the price of the current row and passes zdroj on.
		ZadaneUdaje.upravCenu(masterSource, masterSource.getCurrentRow(), zdroj);
	}

	/**
	 * Prints the decade report over all rows of P301EVL, with the owner's name as sender. An open
	 * failure is printed, and the print still runs on the source.
	 */
	public void tiskDodejky() {
		Map<String, Object> param = new HashMap<>();
		param.put("archManager", new ArchManager());
		// Nastavi do dekadniho vykazu jmeno odesilatele
		param.put("jmeno_odesilatele", PostOfficeDataSource.vlastnikMaster().getActualValue("p002_a001_nazev"));

		DBDataServer server = new DBDataServer("*", "P301EVL", "", "", "");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();

		TiskAction akce = new TiskAction("dekadni_vykaz.class", ds, param, false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");

		akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

	}

	/*
	 * Import vplacenych dobirek
	 */
	public void importVplacenychDobirek() {
		// The pattern is passed to the file chooser as given. A null file starts no thread.
		VyberSouboruKImportu vski = new VyberSouboruKImportu("S.......\\....",
				VyberSouboruKImportu.DRUH_IMPORT_VPLACENE_DOBIRKY);
		this.importVplacenychDobirekSoubor = vski.getFile();
		this.importVplacenychDobirekProgressDialog = new ProgressDialog();
		if (this.importVplacenychDobirekSoubor != null) {
			// The import runs on its own thread. An exception stops the progress dialog so it does
			// not stay open.
			Thread kontrolaThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						_importVplacenychDobirek(importVplacenychDobirekSoubor,
								importVplacenychDobirekProgressDialog);
					} catch (Exception e) {
						e.printStackTrace();
						importVplacenychDobirekProgressDialog.stop();
					}
				}
			});
			kontrolaThread.start();
		}
	}

	/**
	 * Starts the dialog, imports the file and stops the dialog. A null file does nothing.
	 */
	public void _importVplacenychDobirek(File soubor, ProgressDialog dialog) {
		if (soubor != null) {
			dialog.start();
			dialog.addReportLine("Inicializace importu.");
			ImportSeznamuVplacenychDobirek.makeImport(soubor, dialog);
			dialog.addReportLine("Konec importu.");
			dialog.stop();
		}
	}

	/* Import pohybu zasilek */
	public void importPohybZasilek() {
		this.importPohybZasileprogressDialog = new ProgressDialog();
		// Same pattern as importVplacenychDobirek: choose a file, then import on a separate
		// thread.
		this.vski = new VyberSouboruKImportu("W.......\\....", VyberSouboruKImportu.DRUH_IMPORT_POHYB_ZASILEK);
		this.importPohybZasilekSoubor = vski.getFile();

		if (this.importPohybZasilekSoubor != null) {
			Thread kontrolaThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						_importPohybZasilek(importPohybZasilekSoubor, vski, importPohybZasileprogressDialog);
					} catch (Exception e) {
						e.printStackTrace();
						importPohybZasileprogressDialog.stop();
					}
				}
			});
			kontrolaThread.start();
		}
	}

	/* Import pohybu zasilek - implementace akce */
	void _importPohybZasilek(File soubor, VyberSouboruKImportu vski, ProgressDialog dialog) {
		// Runs on the import thread. It reports the count of imported records and reopens the
		// master source.
		if (soubor != null) {
			int pocetImportovanychZaznamu;
			dialog.start();
			dialog.addReportLine("Inicializace importu\n");
			pocetImportovanychZaznamu = ImportSouboruPohybZasilek.makeImport(soubor, dialog);
			dialog.addReportLine("Konec importu\n");
			dialog.stop();
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Počet importovaných záznamů: " + pocetImportovanychZaznamu, JOptionPane.INFORMATION_MESSAGE);
			reloadDS();
		} else {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Nepodařilo se rozbalit ARJ soubor.",
					JOptionPane.ERROR_MESSAGE);
			System.err.println("Children je null nebo ma nulovou velikost.");
		}
	}

	/**
	 * Plain reopen, unlike the hard reopens elsewhere. Errors are only printed.
	 */
	private void reloadDS() {
		try {
			this.masterSource.reopen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void tisk() {
		// Zobrazi dialog tisku
		TiskDialog dlg = new TiskDialog();
		dlg.show();
	}

    /**
     * Builds the sender line from the owner's record, adding only the parts that exist, each after
     * a comma. Example: name A, street B, number 5, PSČ 11000 and town C give "A,B 5,11000,C".
     * Without a number the street stands alone.
     */
    public void vykazOdchozi() {
        String formFile = "vykaz_odchozi_polozky.class";
        String odesilatel = "";
        DataSource odesDs = PostOfficeDataSource.vlastnikMaster();
        odesilatel = (String)odesDs.getActualValue("p002_a001_nazev");
        if (odesDs.getActualValue("p002_a001_ulice") != null) {
          if (odesDs.getActualValue("p002_a001_ciso") != null) {
            odesilatel += ("," + odesDs.getActualValue("p002_a001_ulice") + " " +
                           odesDs.getActualValue("p002_a001_ciso"));
          } else {
            odesilatel += ("," + odesDs.getActualValue("p002_a001_ulice"));
          }
        }
        if (odesDs.getActualValue("p002_a001_psc") != null) {
          odesilatel += ("," + odesDs.getActualValue("p002_a001_psc"));
        }
        if (odesDs.getActualValue("p002_a001_obec") != null) {
          odesilatel += ("," + odesDs.getActualValue("p002_a001_obec"));
        }

        Map<String,Object> param = new HashMap<>();
        param.put("archManager", new ArchManager());
        param.put("jmeno_odesilatele",odesilatel);
        param.put("adresa_odesilatele","adresa odesilatele");
        param.put("SUBREPORT_DIR", "resource/tisk/");

        // Prints the form over the master source as currently filtered.
        TiskAction ta = new TiskAction(formFile, masterSource, param, false);
        ta.actionPerformed(null);
    }

    /**
     * Prints the submission sheet for dispatched rows (ODCHOZI_ODBAVENA) of the filtered date, the
     * stredisko and, if chosen, the type. Afterwards it can mark them as sent. The type filter
     * panel and a date are both required.
     */
    public void podaciArch() {
        FilterPanel fp = filterPanel.getFilterPanel("odchozi.typZasilky");
        if (fp == null) {
            SPDialog.messageStr("Chyba při inicializaci tisku podacího archu", JOptionPane.ERROR_MESSAGE);
            System.err.println("Chyba tisku Podaciho archu ..... FilterPanel odchozi typZasilky je NULL");
            return;
        }

        Date date = null;
        DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
        if (dfp != null) {
            date = (Date)dfp.getSelectedValue();
        }
        if (date == null) {
            SPDialog.messageStr("Filtr na datum musí být vybrán", JOptionPane.ERROR_MESSAGE);
            return;
        }

        List<String> parameterNames = new ArrayList<String>();
        List<Object> parameterValues = new ArrayList<Object>();
        parameterNames.add("P000_TYP");
        parameterNames.add("P917_ID");
        parameterValues.add("Z");
        parameterValues.add(StavZpracovaniZasilky.ODCHOZI_ODBAVENA.getId());

        Integer strediskoId = null;
        DefaultFilterPanel strediskoFilter = (DefaultFilterPanel) filterPanel
                .getFilterPanel("odchozi.stredisko");
        // The stredisko filter is registered only for users who may read everything; the others
        // print their own stredisko's items.
        strediskoId = (strediskoFilter != null) ? (Integer) strediskoFilter.getSelectedValue()
                : PostOfficePredplneni.getStrediskoProUzivatele();
        if (strediskoId != null) {
            parameterNames.add("P002_ID");
            parameterValues.add(strediskoId);
        }

        if (fp.getSelectedValue() != null) {
            parameterNames.add("P911_ID_TYP_ZASILKY");
            parameterValues.add(fp.getSelectedValue());
        }


        String where = SQLBuilder.getWherePart(parameterNames.toArray(new String[parameterNames.size()]),
                            parameterValues.toArray());
        where = where + " AND " + SQLBuilder.getRozsahDatumWhereCast(date);
        DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", "");
        // With no matching row nothing prints and no state changes.
        if (kTisku.getRowCount() == 0) {
            SPDialog.messageStr("Nenalezeny žádné odbavené zásilky z daného data a daného typu", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String formFile = "podaci_arch_new.class";
        Map<String,Object> param = new HashMap<>();
        param.put("archManager", new ArchManager());
        param.putAll(TiskManager.getOdesilatelParameters(kTisku, true));

        param.put("postaLogo", getClass().getResourceAsStream("/resource/img/postaLogo.png"));
        param.put("poznamka_valueSource",new PostofficePoznamkaValueSource(kTisku));   
        param.put("param_datum",date);

        TiskAction ta = new TiskAction(formFile, kTisku, param, false);
        ta.actionPerformed(null);

        int navrat = SPDialog.confirmStr(this, "Označit vytištěné záznamy jako odeslané?", "Dotaz", "YES NO",
                        JOptionPane.QUESTION_MESSAGE);
        if (navrat == SPDialog.YES) {
            SQLBuilder builder = SQLBuilder.createBuilder();
            // The update reuses the print's where, so the rows are marked ODCHOZI_ODESLANA by the
            // same condition that selected them.
            String update = builder.buildUpdate("P000KORESP",
                                    "P917_ID",
                                    StavZpracovaniZasilky.ODCHOZI_ODESLANA.getId(), null, null);
            update += (" WHERE " + where);
            try {
                DefaultApp.getConn().executeSQL(update);
                // Czech plural forms: 1 uses zásilka, 2 to 4 use zásilky, and any other count,
                // such as 0, 5 or 11, uses zásilek.
                if (kTisku.getRowCount() == 1) {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilka byla označena jako odeslaná");
                } else if (kTisku.getRowCount() == 2 || kTisku.getRowCount() == 3 || kTisku.getRowCount() == 4) {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilky byly označeny jako odeslané");
                } else {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilek bylo označeno jako odeslané");
                }
                masterSource.reopenHard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            System.out.println("Neoznačujeme");
        }
    }


    /**
     * Shows groups of rows with an equal addressee among today's closings, with a count per group.
     * Only address and count columns stay visible. Users who may not read everything see their own
     * stredisko only.
     */
    public void kontrolaDuplicit() {
      GroupByRozkladVisual d = new GroupByRozkladVisual() {

            @Override
            public DataServer createDataServer() {
                DataServer ds = super.createDataServer();
                for (int i = 0; i < ds.getDataSource().getColumnCount(); i++) {
                    Column c = ds.getDataSource().getColumn(i);
                    if (c.isIdentifiedBy("P000_AD_A001_NAZEV") ||
                        c.isIdentifiedBy("P000_AD_A001_ULICE") ||
                        c.isIdentifiedBy("P000_AD_A001_CISO") ||
                        c.isIdentifiedBy("P000_AD_A001_CISP") ||
                        c.isIdentifiedBy("P000_AD_A001_OBEC")) {
                            c.setVisible(true);
                    } else if (c.isIdentifiedBy("pocet")) {
                        c.setVisible(true);
                    } else {
                        c.setVisible(false);
                    }
                }
                return ds;
            }
        };
        Date dnesniDatum = new Date();
        // getUzaverky is called with 0 as second argument. With no closings there is nothing to
        // check.
        ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum, 0);
        if (uzaverky == null || uzaverky.size() == 0) {
            SPDialog.messageStr("Nenalezeny žádné zásilky ke kontrole", JOptionPane.ERROR_MESSAGE);
            return;
        }

        String where = "P000_TYP='Z'";
        if (!PostOfficePrava.muzeCistVsechno()) {
            where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID",
                                                        PostOfficePredplneni.getStrediskoProUzivatele()) +")";
        }

        // The master's closing-filter text narrows the where, and a null result leaves it
        // unchanged.
        String filtrUzaverek = ((KoresDataSource)masterSource).createFiltrUzaverek(uzaverky);

        if (filtrUzaverek != null) {
            where += (" AND " + filtrUzaverek);
        }

        d.setFromPart("P000KORESP");
        // The grouping includes PSČ, but the visibility filter above does not list it, so PSČ
        // stays hidden in the result.
        // adresa adresata je v P000KORESP ve sloupcich P000_AD_A001_* (drive P000_AD_N001_*)
        d.addGroupByParts(new String[] {"P000_AD_A001_NAZEV",
                        "P000_AD_A001_ULICE", "P000_AD_A001_CISO",
                        "P000_AD_A001_CISP", "P000_AD_A001_OBEC", "P000_AD_A001_PSC"});
        d.setWherePart(where);
        d.setDataSource(masterSource);
        d.show();

    }

    /**
     * Prepares a new master row: status text, selection of a column after P000_DATUM, price,
     * sender data when a type is already set, and symbols. Under one customization it also copies
     * P000_ID into P000_PORADI.
     */
    public void rowAdded(DataSourceValueChangedEvent e) {
      if (e.getSource() != masterSource) {
          return;
      }

      Object psc = masterSource.getValueAt(e.getRow(), "P000_AD_A001_PSC");
      Object nazev = masterSource.getValueAt(e.getRow(), "P000_AD_A001_NAZEV");
      if (psc == null || nazev == null) {
          String notSavedMessage = "Zásilka není uložena. Pro uložení je nutné vyplnit alespoň pole ";
          if (nazev == null) {
              notSavedMessage += "název adresáta";
              if (psc == null) notSavedMessage += " a PSČ adresáta.";
              else notSavedMessage += ".";
          } else if (psc == null) {
              notSavedMessage += "PSČ adresáta.";
          }

          AppManager.getAppManager().getAppFrame().setSBText(0, 0, notSavedMessage);

      } else {
          AppManager.getAppManager().getAppFrame().setSBText(0, 0, "");
      }
      // přesun kurzoru na datum podání
      DBTable t = masterTable.getDBTable();
      // The model index of P000_DATUM is mapped to the table model, and the next editable column
      // from there is selected.
      int index = t.getNextEditableColumn(t.getDSTableModel().getDSTableModelIndex(masterSource
              .getColumnIndex("P000_DATUM")));
      try {
          t.setColumnSelectionInterval(index, index);
      } catch (Exception ex) {
          ex.printStackTrace();
      }
      ZadaneUdaje.upravCenu(masterSource, e.getRow(), null);
      if (masterSource.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY") != null) {
          doplnOdesilatele(masterSource, e.getRow());
      }

      predplnKonstantniASpecifickySymbol(e.getRow());

      if (PostOfficeCustomizations.isSSMP()) {
          masterSource.setValueAt(masterSource.getValueAt(e.getRow(),"P000_ID"), e.getRow(), "P000_PORADI");
      }

    }

     /**
      * On each row move, refreshes the pick lists and the service panel. Weighing and reference
      * numbering are enabled only when their cells are editable in the new row.
      */
     public void actualRowChanged(ModelActualRowEvent e) {
         ZadaneUdaje zu = ZadaneUdaje.getZadaneUdaje(masterSource, e.getCurrentRow());
         upravPickListZUdaju(zu);
         refreshPanelDoplnkovychSluzeb();

         Column c = masterSource.getColumn("P910_ID_DOBIRKA");

         // A missing P910_ID_DOBIRKA column is only logged.
         if (c == null) {
             System.err.println("Sloupec P910_ID_DOBIRKA je null");
         }

        if(pouzijVahuAction != null) {
            pouzijVahuAction.setEnabled(masterSource
                    .isCellEditable(e.getCurrentRow(),
                            masterSource.getColumnIndex("P000_HMOTNOST")));
        }
        if(jednaciCisloAction != null) {
            jednaciCisloAction.setEnabled(masterSource
                    .isCellEditable(masterSource.getCurrentRow(),
                            masterSource.getColumnIndex("P000_PRIDELENE_CISLO")));
        }
     }

     @Override
     public JMenuBar getJMenuBar() {
       return jMenuBar1;
     }

     @Override
     public void setJMenuBar(JMenuBar jMenuBar1) {
       this.jMenuBar1 = jMenuBar1;
     }

     @Override
     public void keyPressed(KeyEvent evt) {

         // CTRL-F7 - frankování
         if(evt.getModifiers() == KeyEvent.CTRL_MASK && evt.getKeyCode() == KeyEvent.VK_F7
                 && PostOfficeCustomizations.isUseVyplatniStroj()) {
             frankuj();
         }

         // CTRL-F5 - načtení váhy
         if(evt.getModifiers() == KeyEvent.CTRL_MASK && evt.getKeyCode() == KeyEvent.VK_F5) {
             nactiVahu();
         }


         //CTRL-F
         if(evt.getModifiers() == KeyEvent.CTRL_MASK && evt.getKeyCode() == KeyEvent.VK_F) {
             int column = masterSource.getTable().getSelectedColumn();
             if(column >= 0) {
                 Column col = masterSource.getTable().getDSTableModel().getColumn(masterSource.getTable().convertColumnIndexToModel(column));
                 if(col != null && col.isIdentifiedBy("P000_PODACI")) {
                     Column colPodaciCislo = masterSource.getColumn("P000_PODACI_CISLO");
                     SearchForm sf = masterSource.getSearchForm(colPodaciCislo);
                     if(sf != null) {
                         if (sf instanceof DefaultHintPanel) {
                             ((DefaultHintPanel)sf).setFocusComponent(masterTable.getDBTable());
                         }
                         sf.appear();
                     }
                 }
             }
         }
     }

    /**
     * Weighs only while the action is enabled, which actualRowChanged ties to P000_HMOTNOST being
     * editable.
     */
    public void nactiVahu() {
        if(pouzijVahuAction.isEnabled()) {
          pouzijVahu(masterSource, masterSource.getCurrentRow(), "P000_HMOTNOST", null,
                  null);
        }
    }

    /**
     * Only records the request and wakes frankThread, so the franking work runs off the calling
     * thread. Several requests made before the worker wakes merge into one, because the flag is a
     * single boolean.
     */
    public void frankuj() {
        try {
            synchronized (frankThread) {
                frankRequested = true;
                frankThread.notify();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	static {
		initBalikoveTypyZasilek();
		initDoplnkoveSluzby();
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	public void reopened(DataSourceValueChangedEvent e) {
	}

	public void afterEditing(TableEditorEvent e) {
	}

	/**
	 * Prefills values as a cell editor opens, by column: reference number, declared value, weight,
	 * COD, type, COD type and postal number. The row's stredisko is turned into an Integer for the
	 * preset lookups.
	 */
	public void beforeEditing(TableEditorEvent e) {
		if(e==null) return;
		if(e.getColumn()==null || e.getDataSource()==null) return;
		Number idStredisko = (Number)e.getDataSource().getValueAt(e.getRowIndex(), "p002_id");
		if(idStredisko!=null)
			idStredisko = idStredisko.intValue();

		// A reference number is assigned when the cell is empty and numbering is automatic,
		// checking the outgoing series first and then the outgoing-incoming series.
		if (e.getColumn().isIdentifiedBy("P000_PRIDELENE_CISLO") && masterSource.getActualValue("P000_PRIDELENE_CISLO")==null) {
			if (cislovani.isAutomatic(masterSource.getActualValue("P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHOZI)) {
				pridelitCisloJednaci();
			}
			else if (cislovani.isAutomatic(masterSource.getActualValue("P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHDOSLA)) {
				pridelitCisloJednaci();
			}
		}
		if (e.getColumn().isIdentifiedBy("P000_UDANA")) {
			// The preset declared value fills only an empty text editor, and only when the preset
			// is above zero.
			if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaUdanaCena(idStredisko)>0) {
				DBTextField tf = (DBTextField) e.getEditor();
				tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaUdanaCena(idStredisko)).toString());
			}
		} else if (e.getColumn().isIdentifiedBy("P000_HMOTNOST")) {
			System.out.println("PostovniZasilkyPanel.beforeEditing() "+e.getValue());
			// Weight counts as missing when it is null or its int value is 0, so 0.4 also counts.
			// The scale is used when enabled; otherwise the preset weight fills an empty editor.
			if (e.getValue() == null || (e.getValue() instanceof Number && ((Number)e.getValue()).intValue()==0)) {
				try {
					if (ScaleService.isUseScale())
						pouzijVahu(e.getDataSource(), e.getRowIndex(), e.getColumn().getColumnName(), e.getValue(), e.getEditor());
					else
					if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaHmotnost(idStredisko)>0) {
						DBTextField tf = (DBTextField) e.getEditor();
						tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaHmotnost(idStredisko)).toString());
					}
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (e.getColumn().isIdentifiedBy("P000_DOBIRKA")) {
			if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaDobirka(idStredisko)>0) {
				DBTextField tf = (DBTextField) e.getEditor();
				tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaDobirka(idStredisko)).toString());
			}
		} else if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
			upravPickListZUdaju(zadaneUdaje);
			String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");
			System.out.println("PostovniZasilkyPanel.beforeEditing() P911_ID_TYP_ZASILKY");
			// Only when the type is empty and the country known: CZ gets domestic presets and any
			// other country foreign ones. A combo box editor then shows the name of the preset
			// type.
			if (stat != null && e.getValue() == null) {
				if(stat.equals("CZ"))
					((KoresDataSource)masterSource).predplnTuzemsko(e.getRowIndex());
				else
					((KoresDataSource)masterSource).predplnZahranici(e.getRowIndex());
				if(e.getEditor() instanceof DBComboBox ) {
					System.out.println("PostovniZasilkyPanel.beforeEditing() "+ZadaneUdaje.getNazevZasilky(masterSource.getValueAt(e.getRowIndex(), "P911_ID_TYP_ZASILKY")));
					((DBComboBox)e.getEditor()).setSelectedItem(ZadaneUdaje.getNazevZasilky(masterSource.getValueAt(e.getRowIndex(), "P911_ID_TYP_ZASILKY")));
				}
			}
		} else if (e.getColumn().isIdentifiedBy("P910_ID_DOBIRKA")) {
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
			upravPickListZUdaju(zadaneUdaje);
			// COD type presets apply only when a COD amount above zero is entered.
			if (zadaneUdaje.dobirka > 0) {
				String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");
				if (stat != null && e.getValue() == null) {
					if(stat.equals("CZ"))
						((KoresDataSource)masterSource).predplnDobirkaTuzemsko(e.getRowIndex());
					else
						((KoresDataSource)masterSource).predplnDobirkaZahranici(e.getRowIndex());
				}
			}
		}
		else
		if(e!=null && e.getColumn()!=null && e.getColumn().isIdentifiedBy("P000_PODACI") && e.getDataSource().getValueAt(e.getRowIndex(), e.getColumn().getColumnName())==null && !PostOfficeCustomizations.isNaturalMedicaments()) {
			doplnitPodaciCislo(masterSource, e.getRowIndex());
			masterSource.setMdPostponed(false);
			e.cancel();
			masterTable.requestFocusInWindow();
		}
	}
	/**
	 * Assigns the next postal number to a row that has a type and writes its parts in one batched
	 * update. The dialog flag is passed to the number source. Returns true once written. When no
	 * number comes back or writing fails, the table is told to redraw and false is returned. A row
	 * without a type gives false at once.
	 */
	protected boolean doplnitPodaciCislo(DataSource ds, int rowIndex, boolean dialog) {
		if(ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")!=null)	{
			System.out.println("PostovniZasilkyPanel.beforeEditing(e) typZasilky :"+ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY"));
			PostOfficeCislovani2 cislo = PostOfficeCislovani2.getNasledujiciCislo(ds, rowIndex, dialog, true);
			if(cislo!=null) {
				try {
					ds.startUpdateLater(rowIndex);
					ds.setValueAt(new Long(cislo.getPodaci()), rowIndex, "P000_PODACI");
					ds.setValueAt(cislo.getText(), rowIndex, "P000_PODACI_CISLO");
					ds.setValueAt(cislo.getPrefix(), rowIndex, "P000_PREFIX");
					ds.setValueAt(cislo.getPsc(), rowIndex, "P000_POSTA");
					// The check digit is written unless the number is general; numbers for the CPS
					// type get it either way.
					if(!cislo.isObecna() || ((cislo.getP911_id()!=null)?cislo.getP911_id().equals(idCPS):false)) // nebo cps
					ds.setValueAt(new Integer(cislo.getKontrolni()), rowIndex, "P000_KONTRC");
					ds.setValueAt(cislo.getSuffix(), rowIndex, "P000_SUFIX");
					ds.commitUpdateLater();
					return true;
				}
				catch(Exception ex) {ex.printStackTrace();}
			}
			ds.fireTableChanged(null);
		}
		return false;
	}
	protected boolean doplnitPodaciCislo(DataSource ds, int rowIndex) {
    	return doplnitPodaciCislo(ds, rowIndex,true);
    }

	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void zasilkaChanged(ZasilkaEvent event) {
		// Only logs service tick and untick events.
		if(event.getEvent()==ZasilkaEvent.ODZNAC_SLUZBU) {
			System.out.println("PostovniZasilkyPanel.zasilkaChanged(event) ODZNAC SLUZBU:"+event.getEventVal());
		}
		if(event.getEvent()==ZasilkaEvent.OZNAC_SLUZBU) {
			System.out.println("PostovniZasilkyPanel.zasilkaChanged(event) OZNAC SLUZBU:"+event.getEventVal());
		}
	}


	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

	/** Set by frankuj() under the frankThread lock; cleared when the worker takes the request. */
	private boolean frankRequested = false;

	Thread frankThread = new Thread(){
		public void run() {
			// The thread loops forever but sleeps on its own monitor until frankuj() records a
			// request; each request franks the current row once, and one made while the previous
			// runs is served next. Any continue below skips only the current request.
			while(true) {	
			try {
				// Inside this anonymous Thread, this is the thread object itself, the same monitor
				// frankuj() locks, so the notify there wakes this wait.
				synchronized(this) {
					while(!frankRequested) {
						wait();
					}
					frankRequested = false;
				}
				int rowIndex = masterSource.getCurrentRow();
				// No current row, an inactive franking machine or a missing or non-positive amount
				// skips just this request.
				if(rowIndex<0) {
					continue;
				}
				if(!FrankMachineService.activeFrankMachine()) {
					System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
					continue;
				}
				Object castkaO = masterSource.getActualValue("P000_CASTKA");
				// The test uses the int value, so an amount of 0.5 counts as zero and is skipped.
				if(castkaO==null || !(castkaO instanceof Number) || ((Number)castkaO).intValue()<=0) {
					System.out.println("PostovniZasilkyPanel.frankuj() - Castka je null ... neni co frankovat.");
					continue;
				}
				double castka = ((Number)castkaO).doubleValue();
				Object dobirkaO = masterSource.getActualValue("P000_DOBIRKA");
				double dobirka = 0;
				if(dobirkaO!=null && dobirkaO instanceof Number)
					dobirka = ((Number)dobirkaO).doubleValue();
				Object hmotnostO = masterSource.getActualValue("P000_HMOTNOST");
				double hmotnost = 0;
				if(hmotnostO!=null && hmotnostO instanceof Number)
					hmotnost = ((Number)hmotnostO).doubleValue();
				// The price is recalculated first, so cena and sluzbyCena match the current row.
				ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
				upravPickListZUdaju(zadaneUdaje);
				String zdroj = null;
				ZadaneUdaje.upravCenu(masterSource, masterSource.getCurrentRow(), zadaneUdaje, zdroj);
				double cena = 0;
				double sluzbyCena = 0;
				if (zadaneUdaje.getZasilka() != null && zadaneUdaje.getZasilka().getZasilkaKalkulator() != null) {
					cena = zadaneUdaje.getZasilka().getZasilkaKalkulator().getCena(zadaneUdaje);
					sluzbyCena  = zadaneUdaje.getZasilka().getZasilkaKalkulator().getCenaSluzeb(zadaneUdaje);
				}
				FrankRequest request = new FrankRequest();
				// Machine units: weight times 10000 and money times 1000, both truncated to int.
				// Example: weight 0.25 gives 2500; price 40.5 with services 10 gives a base fee of
				// 30500 and a handling fee of 10000.
				request.setWeight((int)(hmotnost*10000));
				request.setZakladniPoplatek((int)((cena-sluzbyCena)*1000));
				request.setManipulacniPoplatek((int)(sluzbyCena*1000));
				request.setDobirka((int)(dobirka*1000));
				// The franking value comes from FrankMaschineTools for the row amount and is
				// divided by 1000 again for the machine manager.
				int frankovaciHodnota = FrankMaschineTools.modifyFrankValue(castka);
				request.setFrankovaciHodnota(frankovaciHodnota);
				
				Object p911_id = masterSource.getActualValue("P911_ID_TYP_ZASILKY");
				Object kodZasilky = ZadaneUdaje.getKodZasilky(p911_id);
				String kodStatu = (String)masterSource.getActualValue("A900_ID_STAT");
				Zasilka z = KalkApi.getZasilka((String)kodZasilky, kodStatu);
				Date datum = (Date)masterSource.getActualValue("P000_DATUM");
				NeopostMachineManager.setCurrentVyplatne(frankovaciHodnota/1000.0);
				NeopostMachineManager.setCurrentP911_id(p911_id);
				NeopostMachineManager.setMimoEU(null);
				if(z!=null) {
					// The base rate is taken for the weight, group and date at the
					// franking-machine tariff.
					double zaklSazba = z.getSazby().getCenaProHmotnost(hmotnost, z.getSkupina(), datum, "vyplStroj");
					NeopostMachineManager.setCurrentZakladniSazba(zaklSazba);
					NeopostMachineManager.setEvropa(null);
					
					// skupina 1 = Evropa, 2 = ostatni svet
					if(z.getSkupina()==1) NeopostMachineManager.setEvropa(true);
					else if(z.getSkupina()==2) NeopostMachineManager.setEvropa(false);
					
					// For type CB the declared value sets the limit flag: above 5000 gives false,
					// and 5000 or less gives true, including a missing value read as 0.
					NeopostMachineManager.setDo5000(null);
					if(z.getKod()!=null && z.getKod().equals("CB")) {
						Object udanaO = masterSource.getActualValue("P000_UDANA");
						double udana = 0;
						if(udanaO instanceof Number)
							udana = ((Number)udanaO).doubleValue();
						if(udana > 5000) NeopostMachineManager.setDo5000(false);
						else NeopostMachineManager.setDo5000(true);
					}
				}
				else {
					// Without a calculated item the base rate is -1, and the zone and limit flags
					// are null.
					NeopostMachineManager.setCurrentZakladniSazba(-1);
					NeopostMachineManager.setEvropa(null);
					NeopostMachineManager.setDo5000(null);
				}
				FrankService.frank(request);
			} catch (InitFrankMachineException ex) {
				ex.printStackTrace();
				SPDialog.messageStr("Chyba při inicializaci frankovacího stroje", JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
				SPDialog.messageStr("Během frankování došlo k chybě", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			}
		}
	};
	

	/**
	 * Shows the item lines in a dialog that does not choose on double click and whose cancel
	 * button reads Zavřít. Afterwards the items detail source is hard-reopened.
	 */
	public void zasilkyPolozky() {
		System.out.println("PostovniZasilkyPanel.zasilkyPolozky()");
		PickList pl = PostOfficePickList.polozkyZasilkyOdchozi(masterSource);
		DBDialog dlg = PickList.getDBDialog(pl, null, null, false, true);
		dlg.getButtonStorno().setText("Zavřít");
		dlg.setChooseOnDoubleClick(false);
		dlg.show();
		try {
			System.out.println("PostovniZasilkyPanel.zasilkyPolozky() reopen");
			PolozkyZasilkyDSFactory.polozkyZasilkyDetailOdchozi(masterSource, false).reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Shared by beforeEditing and pridelitCisloJednaci, so both work with the same numbering
	 * object.
	 */
	private static CislovaniDosla cislovani = new CislovaniDosla();
	/**
	 * Assigns the next reference number when the cell is editable. It tries the outgoing series
	 * first and the outgoing-incoming series if that gives none, then records the number as last
	 * used in the series it came from. Returns the number, or null when none was assigned.
	 */
	public static Object pridelitCisloJednaci(DataSource ds, int rowIndex) {
		boolean odchozi = true;
		if (ds.isCellEditable(rowIndex, ds.getColumnIndex("P000_PRIDELENE_CISLO"))) {
			String prirazeneCislo = cislovani.getNextCislo(ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHOZI);
			if (prirazeneCislo == null) {
				prirazeneCislo = cislovani.getNextCislo(ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHDOSLA);
				odchozi = false;
			}
			if (prirazeneCislo != null) {
				ds.setValueAt(prirazeneCislo, rowIndex, "P000_PRIDELENE_CISLO");
				cislovani.setLastUsedCislo(prirazeneCislo, ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, odchozi ? JednaciCisla.JEDNACI_ODCHOZI : JednaciCisla.JEDNACI_ODCHDOSLA);
			}
			return prirazeneCislo;
		}
		return null;
	}
	public void pridelitCisloJednaci() {
		pridelitCisloJednaci(masterSource, masterSource.getCurrentRow());
	}

	/**
	 * Splits the current item into the rows of the split dialog. Row 0 updates the current item.
	 * Each further row is a copy with its own weight, declared value and COD, a new postal number
	 * when the original had one, and P000_PORADI set to the original's id.
	 */
	public void rozdelitZasilku()
	{
		rozdeleniInProgress = true;
	
		if (masterSource == null || masterSource.getCurrentRow()<0) {
			rozdeleniInProgress = false;
			return;
		}
				
		Date datum =  (Date)masterSource.getActualValue("P000_DATUM");						
		Date now = SQLBuilder.getNow(false);	
		
		System.out.println("PostovniZasilkyPanel.rozdelitZasilku() "+now.getTime()+" "+(datum != null ? datum.getTime() : null));
		
		// An item with no date, or with a date before the value of getNow(false), is refused.
		if(datum == null || (now.getTime() - datum.getTime()>0)){
			CustomDialog.show(AppManager.getAppManager().getAppFrame(), "Zásilky s datem starším než dnešním není možné rozdělit.", new String[]{"OK"}, "Chyba rozdělení", 0,0,UIManager.getIcon("OptionPane.errorIcon"));
			rozdeleniInProgress = false;
			return;
		}			
			
		Number puvodniHmotnost = (Number)masterSource.getActualValue("P000_HMOTNOST");
		RozdelitZasilkuDialog dlg = new RozdelitZasilkuDialog(
				puvodniHmotnost != null ? new Double(puvodniHmotnost.doubleValue()) : null,
				(Number)masterSource.getActualValue("P000_UDANA"),
				(Number)masterSource.getActualValue("P000_DOBIRKA"),
				null
		);
		dlg.show();
		// Nothing changes unless the dialog returns OK.
		if (dlg.getReturnValue()==RozdelitZasilkuDialog.OK){
			final int currentRow=masterSource.getCurrentRow();
			Object puvodniVariabilniSymbol = "";
			int rowCount = dlg.getRowCount();
			for (int i=0;i<dlg.getRowCount();i++){
				Number vals[]=dlg.getRow(i);
				if (i==0) {
					masterSource.setActualValue(vals[0],"P000_HMOTNOST");
					masterSource.setActualValue(vals[1],"P000_UDANA");
					masterSource.setActualValue(vals[2],"P000_DOBIRKA");
				
					if (PostOfficeCustomizations.isCheckdeJeuner()) {
						puvodniVariabilniSymbol = masterSource.getActualValue("P000_VS");
						if (puvodniVariabilniSymbol != null && !"".equals(puvodniVariabilniSymbol)) {
							// Under one customization a non-empty variable symbol becomes a part
							// label in P000_REPID: part 1 of 3 with symbol 123 gives "1/3 123".
							masterSource.setActualValue((i+1)+"/"+rowCount+" "+puvodniVariabilniSymbol,"P000_REPID");
						}
					}
				} else {
					// The values below are set on the actual row after a successful copy. A failed
					// copy skips that row.
					if (masterSource.copy(currentRow,false)){
						masterSource.setActualValue(vals[0],"P000_HMOTNOST");
						masterSource.setActualValue(vals[1],"P000_UDANA");
						masterSource.setActualValue(vals[2],"P000_DOBIRKA");
						if (masterSource.getValueAt(currentRow,"P000_PODACI")!=null)
							doplnitPodaciCislo(masterSource,masterSource.getCurrentRow(),false);
						masterSource.setActualValue(masterSource.getValueAt(currentRow,"P000_ID"),"P000_PORADI");
						if (PostOfficeCustomizations.isCheckdeJeuner() && puvodniVariabilniSymbol!=null && !puvodniVariabilniSymbol.equals("") && puvodniVariabilniSymbol != null && !"".equals(puvodniVariabilniSymbol)) {
							masterSource.setActualValue((i+1)+"/"+rowCount+" "+puvodniVariabilniSymbol,"P000_REPID");
						}
					}
				}
			}

			try {
				// After the hard reopen, the selection goes back to the original row once pending
				// events are done.
				masterSource.reopenHard();
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						try{
							masterSource.stopTableEditing();
							masterSource.moveTo(currentRow);
							masterTable.requestFocusInWindow();
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				});
							
			} catch (Exception e) {
				rozdeleniInProgress = false;
				e.printStackTrace();
			}
			
		}
		// Cleared on every path, including the early returns above.
		rozdeleniInProgress = false;
	}
	
	/**
	 * Doplni hmotnost z vahy. Kdyz vaha nic nevrati a value je null, pouzije se predplnena hmotnost.
	 * editor - pokud je to DBTextField, nastavi se do nej i text
	 */
	public void pouzijVahu(DataSource dataSource,int rowIndex, String columnName, Object value, TableCellEditor editor)
	{
		if(ScaleService.isUseScale())
		{
			// A failed read counts as 0, so it falls back the same way as an empty scale. Only a
			// positive reading is written, to the data and to a text editor.
			double result = -1;

			try{
				result = ScaleService.weight();
			}catch (Exception ex){ex.printStackTrace();result=0;}
    		
			Double resDouble = null;
			if (result>0)
			{
				resDouble = new Double(result);
				dataSource.setValueAt(resDouble, rowIndex, columnName);
				if (editor instanceof DBTextField){
					DBTextField tf=(DBTextField)editor;
					tf.setText(new BigDecimal(result).toString());
				}
	    		
			}else if (value==null){
				// Without an editor the preset weight is written into the data even when it is 0.
				// With a text editor it is shown only when above 0.
				if (editor ==null )	{
					dataSource.setValueAt(new Double(PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))), rowIndex, columnName);
				}else if (editor instanceof DBTextField && PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))>0){
					DBTextField tf=(DBTextField)editor;
					tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))).toString());
				}
			}
		}
		
	}

	/*
	 * Sumarni vykaz podle filtru.
	 * Formular dostava parametry param_datum a param_stredisko. param_datum je jeden den nebo rozsah dat. Pokud je nastaven filtr "odchozi.stredisko", nastavi se i param_stredisko
	 */
	public void tiskSumarniVykaz(){
		// Prints counts and sums per type for the rows the master source currently selects. The
		// date filter must be enabled, and its day or range becomes param_datum as day.month.year
		// without leading zeros.
		HashMap<String,Object> param = new HashMap<String,Object>();
		// Nastaveni Data podle date filtru
		DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
		if(dfp!=null && dfp.isEnabled()){
			if (dfp.isSingleDay()){
				Calendar cal =Calendar.getInstance();
				Date selected = (Date)dfp.getSelectedValue();
				cal.setTime(selected);
				// Calendar.MONTH counts from zero, hence the +1.
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}else{
				Calendar cal =Calendar.getInstance();
				Date dateOd = dfp.getOdDate();
				cal.setTime(dateOd);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
				datum+= " - ";
				Date dateDo = dfp.getDoDate();
				cal.setTime(dateDo);
				datum+=cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}
			// An empty master source stops the print before any query.
			if (masterSource.getRowCount()<1){
				SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The master's where is reused. Dropping the five letters of "where" leaves the bare
			// condition, so "where P000_TYP=..." becomes " P000_TYP=...".
			String where = ((DBDataServer)masterSource.getDataServer()).getSqlBuilder().buildWherePart();
			if (where!=null && where.length()>"where".length()){
				where = where.substring("where".length()); // Odstranet klicove slovo 'where' z sestaveneho where v pripade, ze tam neco je
			}
			
			DataSource kTisku = DataSource.createTableDataSource("P911_ID_TYP_ZASILKY, count(*), sum(P000_CASTKA)", "P000KORESP",
					where,"P911_ID_TYP_ZASILKY","P911_ID_TYP_ZASILKY",new DefaultDataSourcePrepare(){
						public void prepareColumn(Column col){
							if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
								col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
						}
						public void prepareDataSource(DataSource ds){
							try{
								// Columns 1 and 2 hold the count and the sum; they are renamed
								// POCET and CENA.
								ds.getColumn(1).setColumnName("POCET");
								ds.getColumn(2).setColumnName("CENA");
							}catch (Exception ex){
								ex.printStackTrace();
							}
						}				
					}
			);
			
			FilterPanel strediskoFilterPanel = filterPanel.getFilterPanel("odchozi.stredisko");
			if (strediskoFilterPanel!=null && strediskoFilterPanel.getSelectedValue()!=null){
				Object strediskoId = strediskoFilterPanel.getSelectedValue();
				// The stredisko parameter is its shown name, set only when the stredisko filter
				// has a value.
				param.put("param_stredisko",PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId)); 
			}
			
			TiskAction akce= new TiskAction("vykaz_posty.class",kTisku,param,false);
			akce.setIdAkce(758);
			akce.setName("Tisk");
			akce.setPriorita(150);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		} else{
			SPDialog.messageStr("Filtr na datum musí být aktivní",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Tisk výkazu poštovních zásilek
	 * Formulář se jmenuje: vykaz_odchozi
	 */
	
	public void tiskVykaz(){
		// Prints the list of rows the master source selects, sorted by type, date, then the
		// table's sort column and id.
		HashMap<String,Object> param = new HashMap<String,Object>(); // Parametry vykazu
		if (masterSource.getRowCount()<1){
			SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",JOptionPane.ERROR_MESSAGE);
			return;
		}
		String where = ((DBDataServer)masterSource.getDataServer()).getSqlBuilder().buildWherePart(); // Natažení where klauzule
		if (where!=null && where.length()>"where".length()){
			where = where.substring("where".length()); // Odstranet klicove slovo 'where' z sestaveneho where v pripade, ze tam neco je
		}

		int index = masterSource.getSortColumn(); // Index serazeneho sloupce tabulky
		
		String sortColumnName=null; // Nazev serazeneho sloupce pro zadany index
		if (index >=0) {
			Column col = masterSource.getColumn(index);
			// Type and date are already the first sort keys, so they are not added again. Example:
			// sorting by P000_HMOTNOST gives P911_ID_TYP_ZASILKY,P000_DATUM,P000_HMOTNOST,P000_ID.
			if (col!=null && !col.isIdentifiedBy("P911_ID_TYP_ZASILKY") && !col.isIdentifiedBy("P000_DATUM")){
				sortColumnName = col.getColumnName();
			}
		}
		
		if (sortColumnName != null)
			sortColumnName=sortColumnName+",P000_ID";
		else
			sortColumnName="P000_ID"; // Pokud neni povoleny serazeni tak se to setridi jako idcka
			

		// Razeni podle typu zasilky, data a serazeneho sloupce
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				"P911_ID_TYP_ZASILKY,P000_DATUM,"+sortColumnName,
				new DefaultDataSourcePrepare(){
					@Override
					public void prepareColumn(Column col){
						if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
							col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
					}
				}
		);
		

		DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
		// Without an enabled date filter, param_datum and param_isObdobi are left out.
		if(dfp!=null && dfp.isEnabled()){
			if (dfp.isSingleDay()){ // Rozposnani zda se tiskne vykaz za den nebo v rozsahu dat
				param.put("param_isObdobi", Boolean.FALSE);
				Calendar cal =Calendar.getInstance();
				Date selected = (Date)dfp.getSelectedValue();
				cal.setTime(selected);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}else{ // Rozsah dat
				param.put("param_isObdobi", Boolean.TRUE);
				Calendar cal =Calendar.getInstance();
				Date dateOd = dfp.getOdDate();
				cal.setTime(dateOd);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
				datum+= " - ";
				Date dateDo = dfp.getDoDate();
				cal.setTime(dateDo);
				datum+=cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}
			
		}
			
		FilterPanel strediskoFilterPanel = filterPanel.getFilterPanel("odchozi.stredisko");
		if (strediskoFilterPanel!=null && strediskoFilterPanel.getSelectedValue()!=null){
			Object strediskoId = strediskoFilterPanel.getSelectedValue();
			param.put("param_stredisko",PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId)); 
		}
		
		/** Lajnovani vykazu
		 * Pokud je v konfiguraci AppManageru parametr 'vykazOdchozi.useLines' nastaven na 'true', lajnuji se radky ve vykazu. Jinak ne
		 */
		
		String useLinesString = AppManager.getConfig().get("vykazOdchozi.useLines", "false");
		if ("true".equals(useLinesString)){
			param.put("param_recordBorder", Boolean.TRUE);
		}else{
			param.put("param_recordBorder", Boolean.FALSE);
		}
		
		/**
		 * Dialog s dalsimi parametry tisku. Pokud je v konfiguraci nastaveno, ze se dialog nema ukazat, vytvori se, ale nezobrazi
		 */
		ParamTiskDialog paramDlg = new ParamTiskDialog("vykazOdchozi.paramDialog");
		if (ParamTiskDialog.shouldShow("vykazOdchozi.paramDialog"))
			paramDlg.setVisible(true);
		// Dialog parameters are merged last, so they replace any equal key set above.
		param.putAll(paramDlg.getParams()); // Vkladani parametru
		TiskAction akce= new TiskAction("vykaz_odchozi.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
	}

	/**
	 * Prints the hand-over list of rows in ODCHOZI_SSMP_ZAPSANA on the current row's date, or
	 * today when the row has none. It can then move those rows to ODCHOZI_SSMP_PREDANA by the same
	 * condition, and it hard-reopens the source after printing.
	 */
	public void tiskSSMPVykazPredani(){
		HashMap<String,Object> param = new HashMap<String,Object>(); // Parametry vykazu
		if (masterSource.getRowCount()<1){
			SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
		if (datum==null)
			datum = SQLBuilder.getNow(false);
		
		String where = SQLBuilder.getWherePart(new String[]{"P000KORESP.P000_TYP","P000KORESP.P917_ID"}, 
				new Object[]{"Z",StavZpracovaniZasilky.ODCHOZI_SSMP_ZAPSANA.getId()}) + " AND " + SQLBuilder.getRozsahDatumWhereCast(datum);
		
		// Razeni podle typu zasilky, data a id
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				"P911_ID_TYP_ZASILKY,P000_DATUM,P000_ID",
				new DefaultDataSourcePrepare(){
					@Override
					public void prepareColumn(Column col){
						if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
							col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
					}
				}
		);
		
		// With no matching row nothing prints and no state changes.
		if (kTisku.getRowCount()<1){
			SPDialog.messageStr("Nenalezena žádná zásilka k tisku.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		param.put("param_isObdobi", Boolean.FALSE);
		Calendar cal =Calendar.getInstance();
		cal.setTime(datum);
		String datumStr = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
		param.put("param_datum", datumStr);
		
		TiskAction akce= new TiskAction("vykaz_odchozi.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		
		int resultVal = SPDialog.confirmStr(this,"Označit vytištěné zásilky stavem "+StavZpracovaniZasilky.ODCHOZI_SSMP_PREDANA.getName()+"?","Předání","YES NO",JOptionPane.QUESTION_MESSAGE);
		if (resultVal==SPDialog.YES){
			String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID"}, new Object[]{StavZpracovaniZasilky.ODCHOZI_SSMP_PREDANA.getId()}, new String[]{}, new Object[]{}); 
			sql+= where;
			try {
				DefaultApp.getConn().executeSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try{
			masterSource.reopenHard(); // Pro zmenu stavu
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Prints today's submission sheet, under one customization only rows in ODCHOZI_NM_NADISKETE,
	 * using form settings and sender data of stredisko 0. Afterwards it can move the printed rows
	 * to ODCHOZI_NM_OK by the same condition.
	 */
	public void tiskPodaciArch(){
		Date now = SQLBuilder.getNow(false);
		
		String where = "(" + SQLBuilder.getRozsahDatumWhereCast(now) + ")";
		
		if(PostOfficeCustomizations.isNaturalMedicaments()){
			where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getId()) + ")";
		}
		
		String orderBy = "P000_ID";
		
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				orderBy
		);
		
		if(kTisku.getRowCount() <= 0){
			SPDialog.messageStr("<html>Nebyly nalezeny žádné zásilky k vytištění na podacím archu. K tisku podacího archu<br>" +
					"jsou použity pouze zásilky s aktuálním datem a stavem '"+StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getName()+"'.</html>", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		final Object strediskoId = new Integer(0);
		
		Object formularId = TiskManager.getFormularId("podaci_arch.class");
		DataSource formularDS = TiskManager.getFormularDS(formularId);
		
		HashMap<String,Object> param = new HashMap<String,Object>();

		param.put("archManager", new ArchManager());
		
		param.putAll(TiskManager.getFormularParams(formularDS));
		param.putAll(TiskManager.getDotiskPoliParams(formularId,strediskoId));
		param.putAll(TiskManager.getPosuvParams(formularId,strediskoId));
		param.putAll(TiskManager.getOdesilatelParams(strediskoId));
		
		//vložení loga
		param.put("postaLogo", TiskManager.class.getResourceAsStream("/resource/img/postaLogo.png"));
		//vložení poznámky
		param.put("poznamka_valueSource", new PostofficePoznamkaValueSource(kTisku));
		param.put("param_cisloUveroveSmlouvy", PostOfficePredplneni.getCisloUveroveSmlouvy(strediskoId != null ? (Integer)strediskoId : new Integer(0)));
		param.put("param_datum", now);

		
		TiskAction akce = new TiskAction("podaci_arch.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		
		
		int navrat = SPDialog.confirmStr(this, "Proběhl tisk podacího archu bez potíží? Mají se vytištěné záznamy označené stavem "+StavZpracovaniZasilky.ODCHOZI_NM_OK.getName()+"?", "Dotaz", "YES NO", JOptionPane.QUESTION_MESSAGE);
		if(navrat == SPDialog.YES){
			zmenitStavZpracovani(where, StavZpracovaniZasilky.ODCHOZI_NM_OK);
		}
	}

    /**
     * Prints the price label of one row, found by its id. With cheque.kotouc.CPS "true" (the
     * default), a label-printer template in use prints and returns; otherwise the single-label
     * form is used. With the key false, the sheet form is used instead. cheque.fast.print decides
     * whether the print dialog is skipped.
     */
    public void tiskStitekCPSLeCheqeueAutomaticky(int row) {
        Object id = masterSource.getValueAt(row, "P000_ID");
        String where = SQLBuilder.getWherePair("P000_ID", id);

        DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", "");

        Object formularId;
        if ("true".equals(cz.solrero.tools.SPConfigure.getConfig().get("cheque.kotouc.CPS", "true"))) {
            ZebraSettingsProvider zebraSettingsProvider = new ZebraSettingsProvider();
            if (zebraSettingsProvider.isTemplateUsed()) {
                ZebraPrintAction tiskZebraAction = new ZebraPrintAction(kTisku, zebraSettingsProvider.getSettings(), "zebraTemplate_utf.txt");
                tiskZebraAction.actionPerformed(new ActionEvent(this, 0, "tisk"));
                return;
            }

            formularId = TiskManager.getFormularId("cennepsani_single.class", masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
        } else {
            formularId = TiskManager.getFormularId("cennepsani.class", masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
        }

        Object strediskoId = new Integer(0);

        DataSource formularDS = TiskManager.getFormularDS(formularId);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("archManager", new ArchManager());
        param.putAll(TiskManager.getFormularParams(formularDS));
        param.putAll(TiskManager.getDotiskPoliParams(formularId, strediskoId));
        param.putAll(TiskManager.getPosuvParams(formularId, strediskoId));
        param.putAll(TiskManager.getOdesilatelParams(strediskoId));

        TiskAction akce;
        if ("true".equals(cz.solrero.tools.SPConfigure.getConfig().get("cheque.kotouc.CPS", "true"))) {
            akce = new TiskAction("cennepsani_single.class", kTisku, param, false);
        } else {
            akce = new TiskAction("cennepsani.class", kTisku, param, false);
        }
        akce.setvKazdemPripadeTisknoutNaDefautlniTiskarnu(cz.solrero.tools.SPConfigure.getConfig().getBoolean("cheque.fast.print", Boolean.FALSE)); // bez dialogu tisku

        akce.setIdAkce(758);
        akce.setName("Tisk");
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");

        akce.setUsePreview(true);
        akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
    }

    /**
     * Prints parcel slips for the selected rows. Every selected row must be in ODCHOZI_NM_ZAPSANA;
     * otherwise nothing prints.
     */
    public void tiskStitkyNM() {
        int[] rows = masterSource.getTable().getSelectedRows();
        if (rows == null || rows.length == 0) {
            SPDialog.messageStr("Nenalezeny žádné označené záznamy.", JOptionPane.ERROR_MESSAGE);
            return;
        }

        boolean chybnyStav = false;
        for (int i = 0; i < rows.length; i++) {
            if (masterSource.getValueAt(rows[i], "P917_ID") == null || !masterSource.getValueAt(rows[i], "P917_ID").equals(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId())) {
                chybnyStav = true;
            }
        }

        if (chybnyStav) {
            SPDialog.messageStr("<html>Mezi označenými zásilkami jsou zásilky v nesprávném stavu zpracování.<br>Požadovaný stav: " + StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getName() + ".</html>", JOptionPane.ERROR_MESSAGE);

            return;
        }

        // An OR of one id pair per selected row, wrapped in parentheses.
        String where = "(";
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) {
                where += " OR ";
            }
            where += "(" + SQLBuilder.getWherePair("P000_ID", masterSource.getValueAt(rows[i], "P000_ID")) + ")";
        }
        if (rows.length > 0) {
            where += ")";
        }

        String orderBy = masterSource.isRostouci() ? "P000_ID ASC" : "P000_ID DESC";

        HashMap<String, Object> param = new HashMap<String, Object>();

        Object strediskoId = new Integer(0);

        // The form is looked up for the type with abbreviation BO. If that type is missing, the
        // type stays null.
        DataSource typyZasilek = PostOfficePickList.typZasilkyVsechnyPickList().getDataSource();
        Object typZasilky = null;

        int tzIndex = typyZasilek.getRowIndex("P911_ZKRATKA", "BO");
        if (tzIndex >= 0) {
            typZasilky = typyZasilek.getValueAt(tzIndex, "P911_ID");
        }
        Object formularId = TiskManager.getFormularId("obchodnibalik_A4.class", typZasilky); // Typ zásilky musí být BO

        DataSource formularDS = TiskManager.getFormularDS(formularId);
        param.put("archManager", new ArchManager());
        param.putAll(TiskManager.getFormularParams(formularDS));
        param.putAll(TiskManager.getDotiskPoliParams(formularId, strediskoId));
        param.putAll(TiskManager.getPosuvParams(formularId, strediskoId));
        param.putAll(TiskManager.getOdesilatelParams(strediskoId));

        /* Základní podklad se načte v řazení tabulky. Podle něj se vytvoří
         seznam k tisku v pořadí označených řádků.
         */
        SimpleDataServer dataKTisku = new SimpleDataServer();
        // Rows are read in the table's id order and then copied in selection order. An id that is
        // not found aborts the print.
        DataSource podkladKTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", orderBy);
        for (int i = 0; i < rows.length; i++) {
            Object p000_id = masterSource.getValueAt(rows[i], "P000_ID");
            if (p000_id != null) {
                int rowIndex = podkladKTisku.getRowIndex("P000_ID", p000_id);
                if (rowIndex < 0) {
                    SPDialog.messageStr("Chyba při inicializaci tisku. (Chybe řazení záznamů).", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                dataKTisku.add(podkladKTisku.getDataServer().get(rowIndex));
            }
        }

        DataSource kTisku = new DataSource(dataKTisku); // přeřazený
        for (int i = 0; i < podkladKTisku.getColumnCount(); i++) {
            kTisku.addColumn(podkladKTisku.getColumn(i));
        }

        TiskAction akce = new TiskAction("obchodnibalik_A4.class", kTisku, param, false);

        akce.setIdAkce(758);
        akce.setName("Tisk");
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");

        akce.setUsePreview(false);
        akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

        int navrat = SPDialog.confirmStr(this, "Proběhl tisk průvodek bez potíží? Mají se vytištěné záznamy označit stavem " + StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getName() + "?", "Dotaz", "YES NO", JOptionPane.QUESTION_MESSAGE);

        if (navrat == SPDialog.YES) {
            // After the rows are marked as printed they are exported with filter nm_12 switched
            // off, and the filter is switched on again afterwards.
            zmenitStavZpracovani(where, StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA);
            // Filtr se po dobu exportu vypne
            FilterPanel fp = filterPanel.getFilterPanel("nm_12");
            boolean enabled = false;
            if (fp != null) {
                enabled = fp.isEnabled();
                fp.setEnabled(false);
            }

            export();

            if (fp != null) {
                fp.setEnabled(true);
            }
        }; // konec if
    }

    /**
     * Stores the chosen directory under export.CP.path. The chooser opens at the current value, or
     * at the working directory when none is set.
     */
    public void vyberSlozkyProExportDiskety() {
        String exportPath = AppManager.getConfig().get("export.CP.path", ".");
        JFileChooser fileChooser = new JFileChooser(exportPath);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int navrat = fileChooser.showDialog(this, "Zvolte složku");
        if (navrat == JFileChooser.APPROVE_OPTION) {
            String newPath = fileChooser.getSelectedFile().getAbsolutePath();
            AppManager.getConfig().set("export.CP.path", newPath);
        }
    }

    /**
     * Sets P917_ID to the state's id for rows matching where, then hard-reopens the master source.
     * where is appended as raw text to an update built with no condition columns.
     */
    protected void zmenitStavZpracovani(String where, StavZpracovaniZasilky stav) {
        String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID",}, new Object[]{stav.getId(),}, new String[]{}, new Object[]{});
        sql += where;
        try {
            DefaultApp.getConn().executeSQL(sql);
            masterSource.reopenHard();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints address labels, 8 rows by 1 column per sheet. With a selection, the user chooses
     * between the selected rows only (skipping those in ODCHOZI_VLTAVA_ZPRACOVANA) and all rows in
     * ODCHOZI_VLTAVA_ZAPSANA, narrowed by an active type filter. CANCEL or any other answer
     * returns. A confirmed print moves the rows to ODCHOZI_VLTAVA_VYTISTENA.
     */
    public void tiskStitekVltava() {
        int[] rows = masterSource.getTable().getSelectedRows();
        boolean onlySelected = false;
        if (rows == null || rows.length <= 0) {
        } else {
            int navrat = SPDialog.confirmStr(this, "Přejete si vytisknout pouze označené záznamy? (Zvolíte-li ne, vytisknou se všechny záznamy, odpovídající zvoleným parametrům.)", "Tisk", "YES NO CANCEL", JOptionPane.QUESTION_MESSAGE);

            if (navrat == SPDialog.CANCEL) {
                return;
            } else if (navrat == SPDialog.YES) {
                onlySelected = true;
            }

            if (navrat != SPDialog.YES && navrat != SPDialog.NO) {
                return;
            }
        }

        String where = "";
        if (onlySelected) {
            where = "(P917_ID<>" + StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId() + ")"; // Filtr

            if (rows.length > 0) {
                where += " AND (";
            }
            for (int i = 0; i < rows.length; i++) {
                if (i > 0) {
                    where += " OR ";
                }
                where += "(" + SQLBuilder.getWherePair("P000_ID", masterSource.getValueAt(rows[i], "P000_ID")) + ")";
            }
            if (rows.length > 0) {
                where += ")";
            }
        } else {
            String[] whereCols = null;
            Object[] whereVals = null;

            FilterPanel fp = filterPanel.getFilterPanel("odchozi.typZasilky");
            Object typZasilkyId = null;
            if (fp != null && fp.isFilterActive()) {
                typZasilkyId = fp.getSelectedValue();
            }
            if (typZasilkyId == null) {
                whereCols = new String[]{"P917_ID",};
                whereVals = new Object[]{StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId(),};
            } else {
                whereCols = new String[]{"P917_ID", "P911_ID_TYP_ZASILKY",};
                whereVals = new Object[]{StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId(), typZasilkyId,};
            }
            where = SQLBuilder.getWherePart(whereCols, whereVals);
        }

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("rows", new Integer(8));
        param.put("columns", new Integer(1));
        DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", "");

        TiskAction akce = new TiskAction("stitky_36x70_vltava.class", kTisku, param, false);

        akce.setIdAkce(758);
        akce.setName("Tisk");
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");
        akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

        int navrat = SPDialog.confirmStr(this, "Proběhl tisk adresních štítků bez potíží? Mají se vytištěné záznamy označené jako vytištěné?", "Dotaz", "YES NO", JOptionPane.QUESTION_MESSAGE);

        if (navrat == SPDialog.YES) {
            String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID",}, new Object[]{StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA.getId(),}, new String[]{}, new Object[]{});
            sql += where;
            try {
                DefaultApp.getConn().executeSQL(sql);
                masterSource.reopenHard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }; // konec if
    }

    public void doplnitUdajeVltavaPosta() {
        VltavaDoplnitUdajeDlg dlg = new VltavaDoplnitUdajeDlg();
        dlg.show();

        // Return value 4 from the fill-in dialog starts exportDoDat.
        if (dlg.getReturnValue() == 4) {
            exportDoDat();
        }
    }

    /**
     * Only a visible panel reacts. The last-import filter gets the transaction id, and the user
     * decides whether to show only the imported rows. Under one customization the id is set but
     * the question is skipped.
     */
    public void importFinished(Import.ImportEvent event) {
        System.out.println("PostovniZasilkyPanel.importFinished(event) " + event.getTransaction() + " " + event.getImportedCount());
        if (isShowing()) {
            cz.solrero.postoffice.ui.FilterPanel fp = filterPanel.getFilterPanel("lastImport");
            if (fp != null && fp instanceof cz.solrero.postoffice.ui.LastImportFilterPanel) {
                ((cz.solrero.postoffice.ui.LastImportFilterPanel) fp).setLastImportId(event.getTransaction());

                if (PostOfficeCustomizations.isNaturalMedicaments()) {
                    return;
                };

                int navrat = SPDialog.confirmStr(this, "Zobrazit pouze naimportované záznamy?", "Import", "YES NO", JOptionPane.QUESTION_MESSAGE);

                if (navrat == SPDialog.YES) {
                    fp.setEnabled(true);
                } else {
                    fp.setEnabled(false);
                }

            }
        }
    }

    /**
     * Asks for confirmation, lets the user choose a state from the P917_ID pick list and writes it
     * to every selected table row. Making no choice changes nothing.
     */
    public void zmenitStavZpracovani() {
        System.out.println("PostovniZasilkyPanel.zmenitStavZpracovani()");

        int navrat = SPDialog.confirmStr(this, "Skutečně si přejete změnit stav zpracování zásilky?", "Stav zpracování", "YES NO", JOptionPane.QUESTION_MESSAGE);

        if (navrat == SPDialog.YES) {
            PickList pl = masterSource.getColumn("P917_ID").getPickList();
            if (pl != null) {
                DBDialog dlg = PickList.getDBDialog(pl, null, null);
                dlg.show();
                Object value = dlg.getResult(pl.getPickListColumnIndex());
                if (value != null) {
                    int[] rows = masterTable.getDBTable().getSelectedRows();
                    if (rows != null) {
                        for (int i = 0; i < rows.length; i++) {
                            masterSource.setValueAt(value, rows[i], "P917_ID");
                        }
                    }
                }
            }
        }
    }

    /**
     * Under one customization, when the franked value equals the current row's amount, the row
     * moves to ODCHOZI_SSMP_VYFRANKOVANA and gets a new P000_PORADI from the sequence, both in one
     * batched update. Other values are only logged.
     */
    @Override
    public void frankingPerformed(FrankEvent evt) {
        if (!PostOfficeCustomizations.isSSMP()) {
            return;
        }

        System.out.println("PostovniZasilkyPanel.frankingPerformed() {enclosing_method) ");

        // Vyfrankovaná částka musí odpovídat částce aktuální zásilky
        Number p000_castka = (Number) masterSource.getActualValue("P000_CASTKA");
        if (p000_castka == null) {
            return;
        }

        // Both values become exact BigDecimals of their doubles, and compareTo ignores scale, so
        // 12.0 matches 12.
        BigDecimal bd = new BigDecimal(evt.getValue());
        BigDecimal p000_castka_bd = new BigDecimal(p000_castka.doubleValue());

        if (bd != null && bd.compareTo(p000_castka_bd) == 0) {
            System.out.println("PostovniZasilkyPanel.frankingPerformed() " + bd.doubleValue());

            try {
                masterSource.startUpdateLater();
                masterSource.setActualValue(StavZpracovaniZasilky.ODCHOZI_SSMP_VYFRANKOVANA.getId(), "P917_ID");

                Object newId = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
                masterSource.setActualValue(newId, "P000_PORADI");

                masterSource.commitUpdateLater();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("PostovniZasilkyPanel.frankingPerformed() Neshoduji se " + bd.doubleValue() + " " + p000_castka.doubleValue());
        }

    }

    /**
     * A copied row gets its own new postal number when its source row had a non-empty one.
     */
    public void afterCopy(DataSourceCopyEvent event) {
        if (event == null) {
            return;
        }

        if (event.getDataSource().getValueAt(event.getSourceRowIndex(), "P000_PODACI_CISLO") != null && event.getDataSource().getValueAt(event.getSourceRowIndex(), "P000_PODACI_CISLO").toString().length() > 0) {
            doplnitPodaciCislo(event.getDataSource(), event.getTargetRowIndex());
        }
    }

    public void beforeCopy(DataSourceCopyEvent event) {
    }

    /**
     * Delegates the import to the import target class, passing this panel.
     */
    public void novyImport() {
        cz.solrero.postoffice.dts.DTSImportZasilkyTarget.importZasilek(this);
    }

}
