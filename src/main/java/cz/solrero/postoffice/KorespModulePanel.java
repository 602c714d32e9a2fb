/*
 * Shows correspondence records from table P000KORESP as a tabbed module, filtered by shipment
 * types, a centre id and an optional person, with the tabs to show chosen by a bit mask.
 * Constructors only store these settings. init() then builds the action and the templates, and the
 * tabs share one lazily opened read-only data source from getDataSource(). The panel listens to
 * that source's current row and locks or unlocks the per-type actions added through
 * addUIActionSourceForType. Filters take effect only when the data source is built, so they must
 * be set before it is built or followed by reopen().
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.adresar.edit.AdresarEditZakladniUdaje;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.SPAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KorespModulePanel
extends TabbedModulePanel
implements ModelActualRowListener{

  /**
   * Cached main data source; null until getDataSource or initDataSource opens one, and cleared
   * again by reopen.
   */
  protected DataSource dataSource = null;

  /**
   * Bound to the main data source inside initDataSource; wrapped in masterPanel, whose clones form
   * the top half of the address tabs.
   */
  private DBComplexTable masterTable = new DBComplexTable("koresModulePanel");
  private TemplHPanel masterPanel = null;

  /**
   * Konstanta udavaji, ze se maji nacist vsechny korespondence bez ohledu na stredisko
   */
  public static Object VSECHNY_STREDISKA = new Integer(-1);

  /**
   * Konstanta udavajici hlavni tabulku s korespondencemi
   */
  public static int TAB_MAIN = 1;

  /**
   * Konstanta udavajici tabulku s adresny korespondence
   */
  public static int TAB_ADRESAT = 2;

  /**
   * Konstanta udavajici tabulku s odesilatelem korespondence
   */
  public static int TAB_ODESILATEL = 4;

  /**
   * Konstanta udavajici tabulku s obsahem zasilky
   */
  public static int TAB_OBSAH_ZASILKY = 8;

  /**
   * Bits of the TAB_* constants, tested with a bitwise AND in initTemplates; for example 1|4 = 5
   * shows only the main and sender tabs.
   */
  private int tabMask = 0;

  /**
   * Column ids handed to the DefaultDataSourcePrepare in initDataSource; changing them affects
   * only data sources built afterwards.
   */
  private String[] visibleColumn =
  new String[]{"P000_DATUM",
               "P000_TYP",
               "P000_OD_A001_ID",
               "P000_AD_A001_ID"};

  /**
   * Pick list for P000_TYP, built on the first getTypeKoresPL call and reused for later data
   * sources.
   */
  private PickList typKoresPL = null;
  /**
   * Cached source over P990CTYP that backs typKoresPL.
   */
  private DataSource typeKoresDataSource = null;

  /**
   * Jednotlive typy zasilek, ktere se nacitaji do tabulky, null/prazdne pole znamena vsechny
   */
  private String[] typyZasilek = null;

  /**
   * V jakem stredisku se ma hledat jinak vsude (VSECHNY_STREDISKA)
   */
  private Object idStrediska ;

  /**
   * Container typu Akce - klic, hodnota  = retezec reprezentujici typ zasilky, pro ktery je
   * akce povolena
   */
  private Map actionSourceForTypeContainer = new HashMap();

  /**
   * Lock id under which actualRowChanged locks and unlocks the per-type actions.
   */
  private static final String ID_ACTION_LOCK = "KORES_LOCK";
  /**
   * Osoba, ktere jsou prirazeny posty
   */
  private Integer osoba = null;

  /**
   * Shows the masked tabs for all shipment types in all centres.
   */
  public KorespModulePanel(int tabsMask){
    this(tabsMask, null, VSECHNY_STREDISKA);
  }

  public KorespModulePanel(int tabsMask, String[] typeFilter){
    this(tabsMask, typeFilter, VSECHNY_STREDISKA);
  }

  public KorespModulePanel(int tabsMask, Object strediskoId){
    this(tabsMask, null, strediskoId);
  }

  /**
   * Only stores settings; nothing is loaded until init and the first getDataSource call.
   */
  public KorespModulePanel(int tabsMask, String[] typeFilter, Object strediskoId){
    setTabMask(tabsMask);
    setTypyZasilek(typeFilter);
    setIdStrediska(strediskoId);
  }

  /**
   * The data source is opened during initTemplates, when the first tab needing it is appended.
   */
  public void init(){
    initAction();
    initTemplates();
  }

  /**
   * Vytvori akce danou instancni modulu
   */
  public void initAction(){
    DefaultActionSource das = new DefaultActionSource();
    // The action is bound to this panel with the method name goToSpecificModul.
    SPAction action =
        new SPAction(
            this,
            "goToSpecificModul",
            "Přejít na modul",
            250,
            95631,
            "postoffice.png",
            "postoffice.png");
    if(action!=null) das.addAction(action);
    addUIActionSource(das);
  }

  /**
   * Lazy; if initDataSource fails it returns null and leaves the cache empty, so the next call
   * tries again.
   */
  protected DataSource getDataSource(){
    if(dataSource==null) dataSource = initDataSource();
    return dataSource;
  }

  public String[] getVisibleColumn(){
    return visibleColumn;
  }

  public String[] getTypyZasilek(){
    return typyZasilek;
  }

  public Object getIdStrediska(){
    return idStrediska;
  }

  public Integer getOsoba(){
    return osoba;
  }

  /**
   * Vytvori where cast, na zaklade typu zasilek a strediska
   */
  private String createWherePart(){
    //where cast postavena z typu zasilek, strediska a osoby, ktere se budou slucovat
    List wherePart = new ArrayList();
    // Each type replaces the # in the pattern and the results are joined with OR; types {"D","P"}
    // give (P000_TYP='D' OR P000_TYP='P').
    if((getTypyZasilek()!=null)&&(getTypyZasilek().length>0)){
      wherePart.add("("+
                    ArrayUtil.implode(ArrayUtil.wrapper(getTypyZasilek(),
                                                           "P000_TYP='#'",
                                                           "#"),
                                                           " OR ")+")");
    }

    // Compared with equals, so any Integer -1 means all centres and adds no centre clause.
    if(!getIdStrediska().equals(VSECHNY_STREDISKA)){
      SQLBuilder.createBuilder();
      wherePart.add(SQLBuilder.getWherePair("P002_ID", getIdStrediska()));
    }
    if(getOsoba()!=null){
      SQLBuilder.createBuilder();
      wherePart.add(SQLBuilder.getWherePair("P003_ID_PRACOVNIK", getOsoba()));
    }
    // Clauses are joined with AND; with a type list and a person set, the result is the OR group
    // AND the P003_ID_PRACOVNIK pair.
    String where = ArrayUtil.implode((String[])wherePart.toArray(new String[0]),
                                        " AND ");
    System.out.println("where="+where);
    return where;
  }


  /**
   * Vytvori data source a naplni ji daty
   */
  public DataSource initDataSource(){
    DBDataServer server = new DBDataServer();
    // Selects every column of P000KORESP, with the where part built from the filters as they stand
    // at this call.
    SQLBuilder builder
    = SQLBuilder.createBuilder("*",
                               "P000KORESP",
                               createWherePart(),
                               "",
                               "");
    server.setSqlBuilder(builder);
    server.addPrepare(
        new DefaultDataSourcePrepare(visibleColumn){
      // Every column ends up read-only; the type and both address-id columns also get pick lists,
      // and P002_ID is marked as a sequence.
      public void prepareColumn(Column column){
        if(column.isIdentifiedBy("P002_ID")){
          column.setSequence(true);
          column.setEditable(false);
        }else if(column.isIdentifiedBy("P000_TYP")){
          column.setPickList(getTypeKoresPL());
          column.setEditable(false);
        }else if(column.isIdentifiedBy("P000_OD_A001_ID")){
          column.setPickList(PostOfficePickList.adresaPickList(false));
          column.setEditable(false);
        }else if(column.isIdentifiedBy("P000_AD_A001_ID")){
          column.setPickList(PostOfficePickList.adresaPickList(false));
          column.setEditable(false);
        }else column.setEditable(false);
      }
    }
    );
    // A failure while binding masterTable is only printed and the source is still returned; a
    // failure while opening prints the trace and returns null.
    try{
      server.open();
      dataSource = server.getDataSource();
      dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      try{
        masterTable.setDataSource(dataSource);
      }
      catch(Exception ex){
        ex.printStackTrace();
      }
      // From here on, actualRowChanged runs on each change of the current row.
      dataSource.addModelActualRowListener(this);
      return dataSource;
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Vytvori tab hlavniho zaznamu
   */
  private void appendTabMain(){
    // Uses its own table over the same shared data source that masterTable uses.
    DBComplexTable t = new DBComplexTable();
    t.setId("korespondence.dbcomplextable.default.tab.main");
    try{
      t.setDataSource(getDataSource());
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    addTemplate(new TemplHPanel("korespondence.templhpanel.default.tab.main",
                                "Korespondence",
                                t));
  }

  /**
   * The bottom part edits the address fields prefixed P000_AD_ of the shared source; masterPanel
   * must already be set, because its clone is the top part.
   */
  private void appendTabAdresat(){
    AdresarEditZakladniUdaje d = new AdresarEditZakladniUdaje(getDataSource(),
                                                              "P000_AD_",
                                                              "");
    d.setCaption("Adresát");
    d.setId("koresModulePanel.adresat.top");
    TemplHPanel p = TemplateFactory.createHPanel(d);
    addTemplate(
        TemplateFactory.createSplitTemplTempl(
            "template.koresmodulepanel.adresat",
            "Adresát",
            masterPanel.cloneSelf(),
            p)
    );
  }

  /**
   * Same layout as the addressee tab, using the P000_OD_ prefix for the sender address.
   */
  private void appendTabOdesilatel(){
    AdresarEditZakladniUdaje d = new AdresarEditZakladniUdaje(getDataSource(),
                                                              "P000_OD_",
                                                              "");
    d.setCaption("Odesílatel");
        d.setId("koresModulePanel.odesilatel.top");
        TemplHPanel p = TemplateFactory.createHPanel(d);
    addTemplate(
        TemplateFactory.createSplitTemplTempl(
            "template.koresmodulepanel.odesilatel",
            "Odesílatel",
            masterPanel.cloneSelf(),
            p)
    );
  }

  private void appendTabObsahZasilky(){

  }

  public void initTemplates(){
    // masterPanel must exist before the append methods run, because the address tabs clone it;
    // tabs are added in the order main, addressee, sender, content.
    masterPanel = TemplateFactory.createHPanel(masterTable);
    masterPanel.setCaption("Korespondence");
    masterPanel.setId("koresModulePanel.masterpanel.top");

    if((tabMask & TAB_MAIN)>0){
      appendTabMain();
    }
    if((tabMask & TAB_ADRESAT)>0){
      appendTabAdresat();
    }
    if((tabMask & TAB_ODESILATEL)>0){
      appendTabOdesilatel();
    }
    if((tabMask & TAB_OBSAH_ZASILKY)>0){
      appendTabObsahZasilky();
    }

    setToolBar(AppManager.getAppManager().getSPToolBar());
  }

  public void goToSpecificModul(){

  }

  public void setTypyZasilek(String[] newTypyZasilek){
    typyZasilek = newTypyZasilek;
  }

  public void setIdStrediska(Object newIdStrediska){
    idStrediska = newIdStrediska;
  }

  /**
   * @param mask - maska tabulek, ktere se zobrazi
   */
  public void setTabMask(int mask){
    tabMask = mask;
  }

  /**
   * Rejects null; takes effect only for a data source built after this call.
   */
  public void setVisibleColumn(String[] visibleColumn){
    if(visibleColumn==null) throw new IllegalArgumentException("Seznam zobrazenych sloupcu nemuze byt null");
    this.visibleColumn = visibleColumn;
  }

  public void setOsoba(Integer osoba){
    this.osoba = osoba;
  }

  public void compile(){
  }

  /**
   * Nastavit na zacatek, aby se mohly prenacist DataSource data
   */
  public void reopen(){
    // Only clears the cache; the next getDataSource call reruns initDataSource with the current
    // filters and binds masterTable to the new source.
    dataSource = null;
  }

  /**
   * Prida akci, ktera bude prislusna ke konkretnimu typu zasilky, korespondence
   * @param typZasilky String
   * @param action SPAction
   */
  public void addUIActionSourceForType(String typZasilky, SPAction action){
    // Each action gets its own action source; the map is keyed by the action, so adding the same
    // action again replaces its type.
    DefaultActionSource das = new DefaultActionSource();
    das.addAction(action);
    addUIActionSource(das);
    actionSourceForTypeContainer.put(action, typZasilky);
  }

  private PickList getTypeKoresPL(){
    // Built once; it works in dialog mode, stores P990_KOD and shows P990_NAZEV.
    if(typKoresPL!=null) return typKoresPL;
    PickList tmpPickList = new PickList();
    DataSource ds = getTypeKoresDS();
    tmpPickList.setDataSource(ds);
    tmpPickList.setPickListMode(PickList.MODE_DIALOG);
    tmpPickList.setPickListColumn("P990_KOD");
    tmpPickList.setShowColumns(new String[]{"P990_NAZEV"});
    tmpPickList.setEditable(false);
    typKoresPL = tmpPickList;
    return tmpPickList;
  }

  /**
   * Factory metoda
   * @return DataSource
   */
  private DataSource getTypeKoresDS(){
    // Cached after the first successful open; on failure it returns null and the next call
    // retries.
    if(typeKoresDataSource!=null) return typeKoresDataSource;
      DBDataServer serverTypeKores = new DBDataServer();
      SQLBuilder builderTypeKores = SQLBuilder.createBuilder("*",
                                                             "P990CTYP",
                                                             "",
                                                             "",
                                                             "");
      serverTypeKores.setSqlBuilder(builderTypeKores);
      try{
        serverTypeKores.open();
        typeKoresDataSource = serverTypeKores.getDataSource();
        typeKoresDataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return typeKoresDataSource;
      }
      catch(Exception ex){
        ex.printStackTrace();
    }
    return null;
  }

  /**
   * Implementace metody k naslouchacem actuln radku, aby se mohl akt. zpozdit
   * @param e ModelActualRowEvent - pri kazdem vyvolani, se proveri jestli je aktualni
   * radek korespondence takovy, aby mohla byt na nama akce vyvolana
   */
  public void actualRowChanged(ModelActualRowEvent e) {
    // For example, an action registered for type "D" is unlocked only while the current row's
    // P000_TYP equals "D". Because equals is called on the stored type, a null current value locks
    // every action.
    Iterator iter = actionSourceForTypeContainer.keySet().iterator();
    while(iter.hasNext()){
      SPAction key = (SPAction)iter.next();
      if(actionSourceForTypeContainer.get(key).equals(getDataSource().getActualValue("P000_TYP"))){
        //nastavi ze neni zamcena
        key.setLock(ID_ACTION_LOCK, false);
      }else{
        key.setLock(ID_ACTION_LOCK, true);
      }
    }
  }
}
