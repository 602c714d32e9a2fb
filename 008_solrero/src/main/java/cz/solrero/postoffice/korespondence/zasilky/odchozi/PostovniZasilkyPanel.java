package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.AppOperationHeap;
import cz.solrero.db.template.ModuleOperation;
import cz.solrero.db.template.ModuleOperationHeap;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.export.epa.ElektronickyPodaciArchSluzbyAPI;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.EmailovaNotifikaceOdchozi;
import cz.solrero.postoffice.EvidDekDlg2;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.ImportZasilek;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.VyberSouboruKImportu;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.exporty.ElektronickyPodaciArch;
import cz.solrero.postoffice.exporty.ZasilkyCSVExport;
import cz.solrero.postoffice.exporty.ZasilkyCheckdeJeunerExport;
import cz.solrero.postoffice.exporty.ZasilkyXMLExport;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.Timer;
import javax.swing.UIManager;

public class PostovniZasilkyPanel extends TabbedModulePanel
    implements DataSourceValueChangedListener, ModelActualRowListener,
   TableEditorListener, ZasilkaListener, Import.ImportListener, FrankListener, DataSourceCopyListener {

Timer frankTimer = new Timer(150,new ActionListener() {

    public void actionPerformed(ActionEvent e) {
      frankuj();
    }

  });

DataSource masterSource = null;
DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
KorespFilterPanel filterPanel = new KorespFilterPanel();

JMenuBar jMenuBar1 = new JMenuBar();
JMenu jMenu1 = new JMenu();
JMenuItem jMenuItem1 = new JMenuItem();
JMenuItem jMenuItem2 = new JMenuItem();
JMenuItem jMenuItem3 = new JMenuItem();
JMenuItem jMenuItem4 = new JMenuItem();
JMenuItem jMenuItem5 = new JMenuItem();


protected static PostovniZasilkyPanel thisPanel = null;

private CheckBoxPanel checkPanelDS = null;


File importPohybZasilekSoubor = null;
VyberSouboruKImportu vski = null;
ProgressDialog importPohybZasileprogressDialog = null;

File importVplacenychDobirekSoubor = null;
ProgressDialog importVplacenychDobirekProgressDialog = null;

/** Filtrující podle id typu zásilek */
private int FILTR_SKUPINA_ZASILEK_ID = 58;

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

private static String rozsahDateWhere; 

static String[] targetFields;
static String[] targetDobFields;
static String[] sourceFields;

static boolean inited = false;


/** Metoda načte z číselníku P911CZAS id a zkratky balíkových typů zásilek.
 */
private static void initBalikoveTypyZasilek(){
	// Loads the ids and abbreviations of the parcel types BO, PB, BODR, BODE and BONP into a
	// static map. Abbreviations are stored in lower case, so lookups by code must lower-case their
	// argument. Rows with a null or empty abbreviation or a null id are skipped. A failing query
	// only prints the stack trace and leaves the map empty or partly filled, so every
	// isBalikovyTyp call then returns false.
	String select = "P911_ID,P911_ZKRATKA";
	String from = "P911CZAS";
	String[] kodyBalikovychTypu = {"BO","PB","BODR","BODE","BONP"};
	String where = "";
	for (String kod:kodyBalikovychTypu){
		// Joins the per-code conditions with OR. For example, two codes give "cond(BO) OR
		// cond(PB)", with no leading OR.
		if (!where.isEmpty()) {where += " OR ";}
		where += SQLBuilder.getWherePair("P911_ZKRATKA", kod);
	}
	String groupBy = "";
	String orderBy = "P911_ZKRATKA";
	
	DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(select, from, where, groupBy, orderBy));
	try {
		server.open();
		DataSource source = server.getDataSource();
		for (int i=0;i<source.getRowCount();i++){
			String zkratka = (String)source.getValueAt(i, "P911_ZKRATKA");
			Integer id = (Integer)source.getValueAt(i, "P911_ID");
			if (zkratka!=null && !zkratka.isEmpty() && id!=null){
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
	// Only the abbreviations 27CPB and 28CBO are mapped. A code missing from the list is left out
	// without any error, and getIdDoplnkoveSluzby then returns null for it.
	String[] kodyDoplnkovychSluzeb = {"27CPB","28CBO"};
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
	if (kod==null) {return false;}
	// The stored values are lower case, so "bo" and "BO" both match. A null code gives false and
	// does not throw.
	return balikoveTypyZasilek.containsValue(kod.toLowerCase());
}

/** Je zadáno id balíkového typu zásilky?
 *
 * @param id
 * @return
 */
public static boolean isBalikovyTyp(Integer id){
	if (id==null) {return false;}
	return balikoveTypyZasilek.containsKey(id);
}

/** Metoda vrátí kódy všech balíkových typů.
 *
 * @return
 */
public static Collection<String> getKodyBalikovychTypu(){
	// Read-only view of the live map values. It reflects later changes to the map, and changes
	// made through the view itself throw an exception.
	return Collections.unmodifiableCollection(balikoveTypyZasilek.values());
}

/** Metoda získá kód balíkového typu zásilky
 *
 * @param id
 * @return
 */
public static String getKodBalikovehoTypu(Integer id){
	if (id==null){return null;}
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
	// Linear scan that compares both sides in lower case. It returns null when the code is not
	// found or is null.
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
	for (Integer id:doplnkoveSluzby.keySet()){
		String kod = doplnkoveSluzby.get(id);
		if (kod.toLowerCase().equals(code.toLowerCase())){return id;}
	}
	return null;
}


  /**
   * Registers the "delete" and "deleteOwn" operations under the "odchoziposta" module heap when
   * that heap exists; with no heap nothing is registered. Every construction stores itself in the
   * static thisPanel, so the last panel built is the one reachable through it, and each
   * construction adds another import listener.
   */
  public PostovniZasilkyPanel(AbstractAppModule module) {
    super(module);
    // The franking timer fires once, 150 ms after its last start, and then calls frankuj().
    // Restarting it within that window postpones the call, so a burst of triggers produces a
    // single franking.
    frankTimer.setRepeats(false);
    thisPanel = this;

    AppOperationHeap appHeap = AppOperationHeap.getInstance();
    ModuleOperationHeap moh = appHeap.getModuleOperationHeap("odchoziposta");
    if (moh != null) {
    	ModuleOperation deleteOperation = new ModuleOperation("delete");
    	deleteOperation.setPopis("Smazat záznam");
    	moh.registerOperation(deleteOperation);

    	ModuleOperation deleteOwnOperation = new ModuleOperation("deleteOwn");
    	deleteOwnOperation.setPopis("Smazat vlastní záznam");
    	moh.registerOperation(deleteOwnOperation);

    }

    Import.addListener(this);
  };

  public void setModule(AppModule mod){
    super.setModule(mod);

  };

  public void uzavriZasilky(){
	  PostOfficeUzavreni.uzavri();
	  try {
		  masterSource.reopenHard();
	  } catch (Exception ex){
		  ex.printStackTrace();
	  }
  }


  /**
   * Runs with the wait cursor showing. If the unlocked closings already contain the closing of the
   * current row, they are cleared only when lockingEnabled is set. Otherwise the current row's
   * closing becomes the only unlocked one. The else branch below this one is never reached,
   * because uz always holds one element.
   */
  protected void upravAktualniUzaverku(boolean lockingEnabled){
	  AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	  // Returns null when the table is empty. The pou field accesses that follow would then throw,
	  // and the wait cursor would stay on.
	  PostOfficeUzavreni pou = getCurrentUzavreni();

	  ArrayList<PostOfficeUzavreni> uz = new ArrayList<PostOfficeUzavreni>();

	  uz.add(pou);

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
	  upravAktualniUzaverku(true);
  }

  /** metoda vrátí data aktuální uzávěrky
   *
   * @return
   */
  protected PostOfficeUzavreni getCurrentUzavreni(){
	  // Získám data aktualizované položky
	    if (masterSource.getRowCount() == 0) {return null;}
	    PostOfficeUzavreni pou = new PostOfficeUzavreni();
	    pou.typZasilky = (Integer)masterSource.getActualValue("P911_ID_TYP_ZASILKY");
	    pou.idStrediska = (Integer)masterSource.getActualValue("P002_ID");
	    // A null closing number is stored as 0, so that row still maps to a closing key.
	    pou.cisloUzavirky = (masterSource.getActualValue("P000_UZAVERKA")!=null)?(Integer)masterSource.getActualValue("P000_UZAVERKA"):0;
	    pou.datum = (Date)masterSource.getActualValue("P000_DATUM");
	    return pou;
  }

  /** Metoda zobrazí data aktuální uzávěrky a zároveň zamkne uzávěrky, které jsou odemčené, a nevztahují se na nový filtr
   *
   */
  public void zobrazAUpravAktualniUzaverku(){
	  // Locking is applied only when a closing filter is set. Without a filter, the closings stay
	  // unlocked and only the current row's closing is unlocked in their place.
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
	  File soubor = vski.getFile();
      if (soubor !=null) {
    	  ImportZasilek.makeImport(masterSource, soubor);
	  }

  }


  /** Metoda exportuje zásilky do csv nebo xml
   *
   */
  public void export(){
	  // Any export type other than CSV falls through to XML.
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
	  ZasilkyCheckdeJeunerExport export = new ZasilkyCheckdeJeunerExport();
	  export.doExport(masterSource);
  }


  public void exportCsv(){
	  ZasilkyCSVExport export = new ZasilkyCSVExport();
	  export.doExport(masterSource);
  }

  public void exportXml(){
	  ZasilkyXMLExport export = new ZasilkyXMLExport();
	  export.doExport(masterSource);
  }


  public void exportDoDat(){
	  System.out.println("Export do Datového souboru" );
	  Date dnesniDatum = SQLBuilder.getNow(false);

	  // In the NaturalMedicaments branch, the CSV or XML export runs first. After that, today's
	  // items from centre 0 with state ODCHOZI_NM_EXPORTOVANA go to the data file. Only when the
	  // export returns a sequence number of at least 0 are those items moved to
	  // ODCHOZI_NM_NADISKETE.
	  if (PostOfficeCustomizations.isNaturalMedicaments()){
		  export();
		  // Exportují se jen položky ze střediska 0 s dnešním datem a stavem ODCHOZI_NM_EXPORTOVANA
			Integer strediskoId = new Integer(0);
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


			 // Users without the read-all right are limited to their own centre. This is the same
			 // where clause that is later used to change the processing state, so the state change
			 // covers only the rows that were exported.
			 if (!PostOfficePrava.muzeCistVsechno()){
				  where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
			  }

			    DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder(select,from,where,"","P000_DATUM"));
			    ds.setDataSource(new KoresDataSource(ds));
			    try {
					// If opening fails, the error is only printed and the code carries on with an
					// empty source, which leads to the "nothing found" message.
					ds.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			    KoresDataSource kds = (KoresDataSource)ds.getDataSource();
			    // Edit mode is switched off because this source is an export listing and not an
			    // editable view.
			    kds.killEditMode(); // Nejedná se o pohled na data, ale o výpis na disketu

			   if (kds.getRowCount()>0){
				   	int poradoveCislo = ExportZasilek.doExport(kds,PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId),uzaverky);
					if (poradoveCislo>=0){
										  zmenitStavZpracovani(where,StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE);
					}
			   } else {
				   SPDialog.messageStr("<html>Nebyly nalezeny žádné zásilky k exportu podací diskety. K exportu do datového souboru<br>jsou použity pouze zásilky s aktuálním datem a stavem '" + StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getName() + "'.</html>",0);
				   return;
			   }
	  } else {
		    int navrat = CustomDialog.show(this,"Přejete si provést kontrolu zásilek před provedením exportu?",new String[]{"Ano","Ne"},"Export",0,UIManager.getIcon("OptionPane.questionIcon"));
		    if (navrat == 0){
		    	kontrolaZasilek();
		    }
		    // Kódy typů zásilek, jejichž uzávěrky lze exportovat
		    List<String> kodyZasilekKExportu = new ArrayList<String>();
		    kodyZasilekKExportu.add("Dops");
		    kodyZasilekKExportu.add("DoZS");
		    // The exportable types are the fixed codes plus every parcel type that was loaded. If
		    // the parcel map failed to load, no parcel closings are offered.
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
		    
		    ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum,idZasilekKExportu);
		    // Podle nich vyplním seznam pro výběr uzavírek skládajících jednu povinnou zásilku
		    VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_UZAVEREK_K_EXPORTU);
			dlg.setTitle("Export datových souborů ČP");
			dlg.show();
			if (dlg.getNavrat().equals("OK")){
			  //Exportuji zvolené zásilky
				ArrayList uz = dlg.getSelectedUzaverky();
				// A cancelled selection, or one that is empty, exports nothing.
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
					// The contract id is taken from the first selected closing, so every selected
					// closing is exported under that one contract.
					PostOfficeUzavreni pou = (PostOfficeUzavreni)uz.get(0);
					ExportZasilek.doExport(kds,pou.idSmlouvy,uz);
				    try {
						// Reopening the master source and clearing the actual row makes the table
						// show the states changed by the export.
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
	  System.out.println("Export do Datového souboru" );
	  Date dnesniDatum = SQLBuilder.getNow(false);

	 	  int navrat = CustomDialog.show(this,"Přejete si provést kontrolu zásilek před provedením exportu?",new String[]{"Ano","Ne"},"Export",0,UIManager.getIcon("OptionPane.questionIcon"));
		    if (navrat == 0){
		    	kontrolaZasilek();
		    }
		    
		    // The closing list offers every type that the EPA service API knows about.
		    String[] kodyZasilekKExportu = ElektronickyPodaciArchSluzbyAPI.getKodyVsechTypuZasilek();

		    Object[] idZasilekKExportu = new Object[kodyZasilekKExportu.length];
		    for (int i=0;i<kodyZasilekKExportu.length;i++){
		    	idZasilekKExportu[i]= ZadaneUdaje.getIdZasilky(kodyZasilekKExportu[i]);
		    }
		    ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum,idZasilekKExportu);
		    // Podle nich vyplním seznam pro výběr uzavírek skládajících jednu povinnou zásilku
		    VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_UZAVEREK_K_EXPORTU);
			dlg.setTitle("Export datových souborů ČP");
			dlg.show();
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
					// The export reads masterSource, that is the rows currently shown, and not kds
					// built above with the selected closing filter.
					export.doExport(masterSource);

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



}
