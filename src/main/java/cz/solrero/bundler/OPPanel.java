/*
 * Swing panel for managing mailings: a master table of mailing rows (P401MAILINGY) and their
 * address rows (P000KORESP). Its actions import addresses, check postcodes and addresses, split a
 * mailing's rows into bundles and undo that split, copy, empty or export a mailing, and print
 * bundle lists, labels and postal forms. The constructor builds three tabbed split templates and
 * then the actions. aktivujAkce recomputes which actions are enabled from the current mailing
 * whenever its row changes, a row is added or a bundling run ends. Long jobs (bundling, checks,
 * copy, export) run on their own threads with a ProgressDialog and write through the shared
 * DefaultApp connection in auto-batch mode. The panel also listens to the mailing and address data
 * sources to warn about bundle weight, mirror the two name columns and delete the address rows of
 * a removed mailing.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.bundler.imp.ImportDescriptor;
import cz.solrero.bundler.imp.ImportDialog;
import cz.solrero.bundler.imp.Importer;
import cz.solrero.bundler.tisk.SoupisOP;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.debug.Debugger;
import cz.solrero.importy.ImportUtil;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * One panel instance is the listener for both the mailing data source and the address data source
 * (see templatesInit). Each callback therefore checks the column, or reads the mailing source
 * explicitly, to tell which source fired.
 */
public class OPPanel extends TabbedModulePanel
  implements ModelActualRowListener, DataSourceValueChangedListener, KeyListener{

  /* tato konstanta urcuje minimalni pocet zasilek ve svazku */
  private static final int MIN_POCET_ZASILEK_VE_SVAZKU=10;
  /**
   * Upper limit for P401_HMOTNOST. beforeValueChanged compares it with a newly entered weight and
   * only shows a warning; the value is still accepted.
   */
  private static final int MAX_HMOTNOST_ZASILKY=1000;

   /**
    * Master table of mailings. Its data source's actual row supplies the P401_ID that bundling,
    * import, export, copy and the print actions work on.
    */
   DBComplexTable mailing=new DBComplexTable();
   /**
    * Address rows of the current mailing. Its selected rows drive kontrolaAdresy and
    * tiskAdresniStitky, and importPosta2002 and vyprazdnitMailing reopen it afterwards.
    */
   DBComplexTable adresy=new DBComplexTable();
   /**
    * Table on tab index 1. setSelectedIndex re-filters it by the current mailing id each time that
    * tab is selected.
    */
   DBComplexTable adresyDleSpravnosti=new DBComplexTable();
   /**
    * Table on tab index 2, filtered by mailing id the same way. Its own action source holds the
    * per-bundle label print.
    */
   DBComplexTable adresyDleSvazku=new DBComplexTable();

   /**
    * The action fields are filled by actionsInit and initImportMenu. aktivujAkce calls addLock and
    * removeLock on most of them without a null check, so each one must be created before
    * aktivujAkce first runs.
    */
   SPAction actionImportTxt=null;
   SPAction actionImportP2002=null;
   SPAction actionKontrola=null;
   SPAction actionSvazkuj=null;
   SPAction actionOdemkni=null;
   SPAction actionKopie=null;
   SPAction actionExport=null;
   SPAction actionEmptyMailing=null;
   SPAction actionTiskSvazkovek=null;
   SPAction actionTiskSeznamuSvazku=null;
   SPAction actionTiskAdresniStitky=null;
   SPAction actionTiskSoupisOP=null;

   /**
    * Created only when BundlerCustomizations.isSK() is true, which is why aktivujAkce null-checks
    * this one field.
    */
   SPAction actionTiskKnihaVyplatneho=null;

   /**
    * Akce pro importy do mailingu.
    */
   DefaultActionSource importyActionSource=new DefaultActionSource();

   /**
    * templatesInit must run before actionsInit: actionsInit reads getComponent(0) to find the
    * first template and attaches action sources to tables created in templatesInit. An exception
    * in either step is printed, and the panel is still constructed.
    */
   public OPPanel(){
      try{
         templatesInit();
         actionsInit();
      }
      catch(Exception ex){
        ex.printStackTrace();
      }
   }

   /**
    * In demo builds this only shows an informational message; no behaviour changes here.
    */
   public void init(){
     if(BundlerCustomizations.isDemo())
       SPDialog.messageStr(getMessage("demo"));
   }

   /**
    * Obnoveni panelu - znovu sestavi menu importu.
    */
   public void activate(){
     // initImportMenu clears importyActionSource before refilling it, so calling it on every
     // activation rebuilds the import entries rather than piling up duplicates in that source.
     initImportMenu();
   }


  /**
   * Returns how many bundles of `pocet` items a group of `zasilek` items becomes. A small
   * remainder joins the last full bundle if the combined weight stays under maxHmotnost. Examples
   * with pocet=30: zasilek=60 gives 2. zasilek=25 gives 1, because the remainder 25 reaches the
   * minimum of 10. zasilek=7 gives 0, meaning the group is too small for a bundle of its own. The
   * hmotnost parameter is the weight of one item.
   */
  public static int pocetSvazku(int zasilek, int hmotnost, int pocet, int maxHmotnost)
  {
    int navrat=0;
    navrat=zasilek/pocet;
    int zbytek=zasilek%pocet;
    // Remainder zero means the group divides exactly into full bundles, and navrat is already the
    // answer.
    if(zbytek>0)
    {
      // A remainder of at least MIN_POCET_ZASILEK_VE_SVAZKU items gets its own bundle. Example:
      // zasilek=75, pocet=30 gives 2 plus remainder 15, so the result is 3.
      if(zbytek>=MIN_POCET_ZASILEK_VE_SVAZKU)
      {
        navrat++;
        return navrat;
      }
      else
      {
        // With no full bundle (navrat==0) and a remainder under the minimum, the result is 0.
        // Callers treat 0 as "pool these items with others on the same node".
        if(navrat>0)
        {
          // Merge test for the remainder: it checks whether the last bundle plus the remainder
          // stays under the weight cap. Example: zasilek=65, pocet=30, hmotnost=50 gives
          // (5+30)*50=1750<10000, so the result stays 2. With hmotnost=300 the product is 10500,
          // so a third bundle is added.
          if((zbytek+pocet)*hmotnost<maxHmotnost)
            return navrat;
          else
          {
            navrat++;
            return navrat;
          }
        }
        else
          return navrat;
      }
    }
    else
      return navrat;
  }

  /**
   * Static, so every OPPanel instance and every zapisSvazek call appends to this one data source.
   * The column indices below are resolved once, at class initialisation, from this source's
   * columns.
   */
  static DataSource svazky=BundlerDataSource.svazkyDS(true);
  static int colSvazkyMailingID=svazky.getColumnIndex("P401_ID");
  static int colSvazkyPSCOdDo=svazky.getColumnIndex("P401_OD_DO");
  static int colSvazkySvazek=svazky.getColumnIndex("P401_SVAZEK");
  static int colSvazkyPocet=svazky.getColumnIndex("P401_CISLO");
  static int colSvazkyPosta=svazky.getColumnIndex("P401_OKR_UZEL");
  static int colSvazkyOkres=svazky.getColumnIndex("P401_OKRES");
  static int colSvazkyUzel=svazky.getColumnIndex("P401_UZEL");

  /**
   * Metoda zaznamena zjistena data k jednomu svazku
   * @param idUzlu Nikoli index, ale Id uzlu
   */

  protected void zapisSvazek(Number idUzlu, Number mailingId, int svazekCislo, int pocet){
    // Writes one bundle row for the given node. getDataUzlu supplies four strings, used in order
    // as the postcode range, P401_OKR_UZEL, P401_OKRES and P401_UZEL. If the node has no data
    // (null), nothing is written at all.
    DoplnovacUzlu du=new DoplnovacUzlu();
    String pom[]=du.getDataUzlu(idUzlu);


    if(pom!=null)
    {
      // The row is added before the guarded update. If a setter fails, the exception is printed
      // and the new row stays in the data source with whatever values were set.
      svazky.addRowMoveLast();
      try
      {
        // All seven values go in between startUpdateLater and commitUpdateLater, so they are
        // committed together as one row update instead of one per column.
        svazky.startUpdateLater();
        svazky.setActualValue(mailingId, colSvazkyMailingID);
        svazky.setActualValue(pom[0], colSvazkyPSCOdDo);
        svazky.setActualValue(new Integer(svazekCislo), colSvazkySvazek);
        svazky.setActualValue(new Integer(pocet), colSvazkyPocet);
        svazky.setActualValue(pom[1], colSvazkyPosta);
        svazky.setActualValue(pom[2], colSvazkyOkres);
        svazky.setActualValue(pom[3], colSvazkyUzel);
        svazky.commitUpdateLater();
      }
      catch(Exception ex){ex.printStackTrace();}
    }
  }

  protected void _doplnPscPodaci(Number mailingId, ProgressDialog pdlg)
  {
    // Fills P000_AD_A001_PSC_PODACI and P000_AD_A001_POSTA for every address row of the mailing.
    // It issues one UPDATE per distinct postcode, not one per row.
    SQLBuilder builder=SQLBuilder.createBuilder();
    Connection c=DefaultApp.getConn();
    // Auto-batching groups the UPDATEs in batches of 1000. stopAutoBatch sits after the catch so
    // it runs whether or not the loop throws.
    c.startAutoBatch(1000);
    try
    {
      // GROUP BY yields each postcode once, so each CheckAPI lookup happens once per postcode.
      // ORDER BY only affects the order of progress notes.
      ResultSet rs=c.executeSQL("SELECT P000_AD_A001_PSC FROM P000KORESP WHERE P401_ID="+mailingId.intValue()+" GROUP BY P000_AD_A001_PSC ORDER BY P000_AD_A001_PSC");
      int counter=0;
      // A null pdlg is allowed: the loop then runs to completion. A cancelled dialog stops it
      // after the current postcode, leaving later postcodes unfilled.
      while(rs.next() && (pdlg==null || !pdlg.isCanceled()))
      {
        String psc=rs.getString(1);
        if(psc!=null)
        {
          // The progress note is refreshed only on every 50th postcode (counter 0, 50, 100, …) to
          // limit dialog updates.
          if(counter%50==0 && pdlg!=null)
            pdlg.setNote("PSČ: "+psc);
          counter++;
          // A numeric result is turned into its integer string, so the text column receives e.g.
          // "11000" rather than a decimal form.
          Object pscPodaci=CheckAPI.getPscPodaci(psc);
          if(pscPodaci!=null && pscPodaci instanceof Number)
            pscPodaci=String.valueOf(((Number)pscPodaci).intValue());
          // Without a known posting postcode, the row's own postcode is used. This keeps
          // PSC_PODACI non-null, and the bundling sort and grouping rely on that column.
          if(pscPodaci==null)
            pscPodaci=psc;
          Object nazevPosty=CheckAPI.getNazevPosty(psc);
          // The WHERE pair (postcode, mailing id) limits the update to rows of this mailing that
          // carry this postcode.
          String update=builder.buildUpdate("P000KORESP", new String[]{"P000_AD_A001_PSC_PODACI", "P000_AD_A001_POSTA"},
            new Object[]{pscPodaci, nazevPosty}, new String[]{"P000_AD_A001_PSC", "P401_ID"}, new Object[]{psc, mailingId});
          c.executeSQL(update);
        }
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    c.stopAutoBatch();
  }


  public void _svazkuj(ProgressDialog pdlg){
    // The current mailing row supplies the id. After the bundler finishes, the mailing source is
    // hard-reopened so the table shows the new state, such as the closed flag.
    _svazkuj(pdlg, mailing.getDataSource().getActualValue("P401_ID"));
    try{
       mailing.getDataSource().reopenHard();
    }
    catch(Exception e){
       e.printStackTrace();
    }
  }


  /**
   * Bundling itself is delegated to whichever implementation AbstractSvazkovac.getSvazkovac
   * returns. aktivujAkce then re-evaluates the locks, because bundling may have changed
   * P401_UZAVRENA.
   */
  public void _svazkuj(ProgressDialog pdlg, Object mailingId){
    AbstractSvazkovac sv=AbstractSvazkovac.getSvazkovac();
    sv.svazkuj(pdlg, mailingId);
    aktivujAkce();
  }


  /**
   * Older bundling routine. It fills posting postcodes, then makes two passes over the
   * per-posting-postcode counts of the mailing. The first pass pools postcodes too small for their
   * own bundle per node. The second pass numbers bundles, writes P000_SVAZEK and P000_PORADI on
   * each address row, and appends bundle rows.
   */
  protected void _svazkujOld(ProgressDialog pdlg)
  {
    pdlg.addReportLine(getMessage("reportLine.inicializace"));
    Connection c=DefaultApp.getConn();
    // Each early return in these checks happens before pdlg.start. The dialog is then never shown,
    // and no data has been touched.
    if(c==null){
      System.err.println("Chyba - neni connection");
      return;
    }
    Number mailingId=(Number)mailing.getDataSource().getActualValue("P401_ID");
    if(mailingId==null)
    {
      System.err.println("Mailing ID je NULL");
      return;
    }
    Number hmotnostN=(Number)mailing.getDataSource().getActualValue("P401_HMOTNOST");
    Number pocetN=(Number)mailing.getDataSource().getActualValue("P401_POCET");
    if(hmotnostN==null)
    {
      SPDialog.messageStr(getMessage("error.hmotnostMusiBytVyplnena"));
      return;
    }
    if(pocetN==null)
    {
      SPDialog.messageStr(getMessage("error.pocetZasilekMusiBytVyplnen"));
      return;
    }

    // The weight defaults to 500 and the count to 30 only when the values are null. Both are per
    // item: weight in grams (as the log line says) and items per bundle.
    int hmotnost=hmotnostN==null?500:hmotnostN.intValue();
    int pocet=pocetN==null?30:pocetN.intValue();
    boolean canceled=false;

    pdlg.start();
    pdlg.addReportLine(getMessage("reportLine.dohledavaniPsc"));
    _doplnPscPodaci(mailingId, pdlg);
    pdlg.addReportLine(getMessage("reportLine.ok"));
    pdlg.addReportLine(getMessage("reportLine.pripravaSvazku"));

    //mapa citacu zasilek na uzel
    HashMap<Number, UzelCitac> mapa=new HashMap<Number, UzelCitac>();

    DoplnovacUzlu du=new DoplnovacUzlu();
    System.out.println("Rozdelujeme po "+pocet+" zasilkach o hmotnosti "+hmotnost+"g");

    // A fresh local bundle source that shadows the static one. The bundle rows written directly in
    // the per-postcode branch below go here, while zapisSvazek writes to the static field.
    DataSource svazky=BundlerDataSource.svazkyDS(true);
    int colSvazkyMailingID=svazky.getColumnIndex("P401_ID");
    int colSvazkyPSCOdDo=svazky.getColumnIndex("P401_OD_DO");
    int colSvazkySvazek=svazky.getColumnIndex("P401_SVAZEK");
    int colSvazkyPocet=svazky.getColumnIndex("P401_CISLO");
    int colSvazkyUzel=svazky.getColumnIndex("P401_UZEL");

    DataSource zasilky=BundlerDataSource.zasilkyDS(true);
    // The address source is read in postcode order through a small window: buffers of 2000 rows,
    // at most two buffers held.
    DBDataServer server=(DBDataServer)zasilky.getDataServer();
    server.setBufferSize(2000);
    server.setBuffersMax(2);
    // Row indices into zasilky (pocitadlo, i) are matched to the SQL groups below, which are also
    // ordered by posting postcode. The group counts add up to row positions only if both orderings
    // agree.
    zasilky.sort(zasilky.getColumnIndex("P000_AD_A001_PSC_PODACI"), true);
    c.startAutoBatch(1000);

    int colSvazek=zasilky.getColumnIndex("P000_SVAZEK");
    int colPoradi=zasilky.getColumnIndex("P000_PORADI");
    Number lastUzel=null;
    try{
      // First pass: for each posting postcode, with its number of rows, find the node. Postcodes
      // that would give zero bundles on their own are accumulated per node in `mapa`.
      ResultSet rs=c.executeSQL("SELECT P000_AD_A001_PSC_PODACI, count(P000_AD_A001_PSC_PODACI) FROM P000KORESP WHERE P401_ID="+mailingId.intValue()+" GROUP BY P000_AD_A001_PSC_PODACI ORDER BY P000_AD_A001_PSC_PODACI");
      while(rs.next())
      {
        if(pdlg.isCanceled())
        {
          canceled=true;
          break;
        }
        String psc=rs.getString(1);
        int pocetPsc=rs.getInt(2);
        Number uzel=du.getIdUzlu(psc);//cislo uzlu
        if(uzel==null)
        continue;

        // Called per postcode. In this class it always returns 10000, whatever the mailing id.
        int maxHmotnost=getMaxSvazekHmotnost(mailingId);
        int svazku=pocetSvazku(pocetPsc, hmotnost, pocet, maxHmotnost);
        if(svazku==0)
        {
          UzelCitac zasNaUzel=mapa.get(uzel);//toto je citac zasilek na uzel
          int zasilek=0;
          if(zasNaUzel==null)
          zasilek=pocetPsc;
          else
          zasilek=(zasNaUzel.zasilek+pocetPsc);

          // The counter for the node is replaced, not mutated. It carries the running item total
          // for the node and the bundle count recomputed from that total. Example: postcodes with
          // 4 and 8 items on one node give 12 items, so pocetSvazku(12,…,30,…)=1.
          mapa.put(du.getIdUzlu(psc), new UzelCitac(uzel, zasilek, pocetSvazku(zasilek, hmotnost, pocet, maxHmotnost)));
        }
      }
      rs.close();
      System.out.println("Nodes ready. Let's get the BUNDLE started!!!");
      // Second pass over the same grouped query. This time each group's rows are walked in the
      // sorted zasilky and numbered.
      rs=c.executeSQL("SELECT P000_AD_A001_PSC_PODACI, count(P000_AD_A001_PSC_PODACI) FROM P000KORESP WHERE P401_ID="+mailingId.intValue()+" GROUP BY P000_AD_A001_PSC_PODACI ORDER BY P000_AD_A001_PSC_PODACI");

      //citac svazku
      int svazekCounter=0;
      // pocitadlo is the zasilky row index where the current postcode group starts. It advances by
      // the group size after each group, including groups skipped for lacking a node.
      int pocitadlo=0;
      int pocetKumul=0;
      // -1 means no node bundle has been started yet, so the first bundle change below writes
      // nothing.
      int posledniCisloNaUzel=-1;
      String pscUzelOd=null;
      pdlg.addReportLine(getMessage("reportLine.ok"));
      pdlg.addReportLine(getMessage("reportLine.svazkovani"));

      int lastCisloNaUzel=0;
      int lastPocet=0;
      // Set when rows have been numbered into a bundle that has not been written to the bundle
      // table yet. It is checked once after the loop.
      boolean writeLastBundle=false;

      while(rs.next())
      {
        if(pdlg.isCanceled())
        {
          canceled=true;
          break;
        }
        String psc=rs.getString(1);
        int pocetPsc=rs.getInt(2);
        // Rows of a postcode without a node are skipped but still counted in pocitadlo, so the
        // next group starts at the right row.
        Number uzel=du.getIdUzlu(psc);//cislo uzlu
        if(uzel==null)
        {
          pocitadlo+=pocetPsc;
          continue;
        }
        int maxHmotnost=getMaxSvazekHmotnost(mailingId);
        int svazku=pocetSvazku(pocetPsc, hmotnost, pocet, maxHmotnost);
        if(svazku==0)
        {

          UzelCitac zasNaUzel=mapa.get(uzel);//toto je citac zasilek na uzel

          // Pooled branch: rows of a small postcode go into the bundles of its node's counter.
          // Each row gets [bundle number, order] from getSvazekPocet, and svazekCounter advances
          // when the counter opens the next bundle number.
          writeLastBundle=true;
          for(int i=pocitadlo;i<pocitadlo+pocetPsc;i++)
          {
            if(pscUzelOd==null)
            pscUzelOd=psc;
            // The counter is asked with the next global bundle number. When it answers with that
            // number (uzpo[0]==svazekCounter+1), a new bundle has started, so the global count
            // moves up by one.
            int uzpo[]=zasNaUzel.getSvazekPocet(svazekCounter+1, pocet);
            pocetKumul++;
            if(uzpo[0]==svazekCounter+1)
            svazekCounter++;

            // Progress is updated only when the row index is divisible by 178, to keep dialog
            // traffic low on large mailings.
            if(i%178==0)
            {
              pdlg.setVal(i);
              pdlg.setNote(getMessageWithParams("reportLine.zaznam", i));
            }

            // Reaching the last row of the whole mailing writes the current node bundle at once,
            // with the accumulated count, and clears writeLastBundle.
            if(i==zasilky.getRowCount()-1)
            {
              System.out.println("OPPanel._svazkuj(pdlg) Posledni - UZEL "+posledniCisloNaUzel+" "+pocetKumul);
              zapisSvazek(uzel, mailingId, posledniCisloNaUzel, pocetKumul);
              writeLastBundle=false;
            }

            zasilky.startUpdateLater(i);
            zasilky.setValueAt(new Integer(uzpo[0]), i, colSvazek);
            zasilky.setValueAt(new Integer(uzpo[1]), i, colPoradi);
            lastCisloNaUzel=uzpo[0];
            lastPocet=uzpo[1];
            zasilky.commitUpdateLater();
            // When the bundle number changes, the previous bundle is written with pocetKumul-1.
            // The current row already belongs to the new bundle, so the count restarts at 1.
            if(uzpo[0]!=posledniCisloNaUzel)
            {
              if(posledniCisloNaUzel>=0)
              {
                zapisSvazek(lastUzel, mailingId, posledniCisloNaUzel, pocetKumul-1);
                writeLastBundle=false;
                pocetKumul=1;
                pscUzelOd=null;
              }
              posledniCisloNaUzel=uzpo[0];
            }
          }
          lastUzel=uzel;
        }
        else
        {
          // Branch for postcodes large enough for their own bundles. A new bundle row is opened
          // every `pocet` rows until `svazku` bundles exist; later rows stay in the last bundle.
          writeLastBundle=true;
          /*
            prochazi se vsechny zasilky tohoto PSC, po kazdych "pocet" zasilkach
            se zalozi novy svazek
           */
          int sv=0;
          // po starts at pocet so that the first row of the group immediately opens a bundle.
          int po=pocet;
          for(int i=pocitadlo;i<pocitadlo+pocetPsc;i++)
          {
            if(po==pocet)
            {
              // After `svazku` bundles are open, po keeps counting past pocet. Example: 65 rows,
              // pocet 30, svazku 2: rows 1–30 form bundle k, and rows 31–65 form bundle k+1 with
              // order numbers 1–35.
              if(sv<svazku)
              {
                svazekCounter++;
                sv++;
                svazky.addRowMoveLast();

                svazky.startUpdateLater();
                svazky.setActualValue(mailingId, colSvazkyMailingID);
                svazky.setActualValue(new Integer(svazekCounter), colSvazkySvazek);
                svazky.setActualValue(new Integer(po), colSvazkyPocet);
                svazky.setActualValue(psc, colSvazkyPSCOdDo);
                String posta = KontrolaPSC.postaProPsc(psc);
                svazky.setActualValue(posta, colSvazkyUzel);
                svazky.commitUpdateLater();
                System.out.println("Svazek:"+svazekCounter+" "+psc+" "+po);
                po=0;
              }
            }
            if(i==zasilky.getRowCount()-1)
              System.out.println("Posledni:"+svazekCounter+" "+psc+" "+po);

            po++;
            // On the group's last row, the count on the most recently added bundle row is
            // overwritten with the real size, e.g. 35 instead of the 30 written when it was
            // opened.
            if(i==pocitadlo+pocetPsc-1)
            svazky.setActualValue(new Integer(po), colSvazkyPocet);

            if(i%178==0)
            {
              pdlg.setVal(i);
              pdlg.setNote(getMessageWithParams("reportLine.zaznam", i));
            }

            zasilky.startUpdateLater(i);
            zasilky.setValueAt(new Integer(svazekCounter), i, colSvazek);
            zasilky.setValueAt(new Integer(po), i, colPoradi);
            zasilky.commitUpdateLater();

            if(i%1000 ==0)
            System.out.println("Radek "+i);
          }
        }
        // Moves the row cursor past this postcode group for the next iteration.
        pocitadlo+=pocetPsc;
      }

      //ulozeni posledniho svazku
      if(writeLastBundle)
      {
        System.out.println("Zapisuji posledni :"+lastCisloNaUzel+" "+lastPocet);
        // Writes the bundle still open when the loop ended. It uses the last node and bundle
        // number seen, with the last order value as its item count.
        zapisSvazek(lastUzel, mailingId, lastCisloNaUzel, lastPocet);
      }

      c.stopAutoBatch();


      pdlg.addReportLine(getMessage("reportLine.ok"));
      pdlg.addReportLine(getMessage("reportLine.ukoncovani"));
      // A cancelled run is rolled back through zrusSvazky, which clears the numbers and bundle
      // rows and marks the mailing open. Otherwise the mailing is flagged closed ("A"), and
      // aktivujAkce reads that flag.
      if(canceled)
        zrusSvazky();
      else
      mailing.getDataSource().setActualValue("A", "P401_UZAVRENA");
      pdlg.stop();
      if(canceled)
        SPDialog.messageStr(getMessage("messages.uzavreniPodeje.svazkovaniPreruseno"));
      else
        SPDialog.messageStr(getMessage("messages.uzavreniPodeje.svazkovaniDokonceno"));

      // The address view is reopened so that the newly written bundle and order columns appear.
      BundlerDataSource.zasilkyDS(false).reopenHard();
    }
    catch(Exception ex){
      // The batch is stopped on failure too. Otherwise later statements on the shared connection
      // would stay in auto-batch mode.
      c.stopAutoBatch();
      ex.printStackTrace();
    }

    // Runs on both success and failure so that the actions follow the mailing's final closed or
    // open state.
    aktivujAkce();
  }

  public void svazkuj(){
    // Pre-checks run on the calling thread, and each confirmation can abort. The check on fewer
    // than 500 rows is skipped for SK builds, and an empty contract number also asks before
    // continuing.
    DataSource zasilky=BundlerDataSource.zasilkyDS(false);
    int pocet=zasilky.getRowCount();
    if(!BundlerCustomizations.isSK() && pocet<500){
      int navrat=SPDialog.confirmStr(this, getMessage("error.pocetZasilek.mensi500.message"), getMessage("error.pocetZasilek.mensi500.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
      if(navrat==SPDialog.NO)
      return;
    }
    Object cisloSmlouvy=mailing.getDataSource().getActualValue("P401_CISLOSMLOUVY");
    // The contract number is cast to String. A blank value (after trim) is treated like a missing
    // one.
    if(cisloSmlouvy==null || ((String)cisloSmlouvy).trim().length()==0){
      int navrat=SPDialog.confirmStr(this, getMessage("error.cisloSmlouvyNezadano.message"), getMessage("error.cisloSmlouvyNezadano.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
      if(navrat==SPDialog.NO)
        return;
    }

    final ProgressDialog pdlg=new ProgressDialog();
    pdlg.setMinimum(0);
    // The dialog range is the number of loaded address rows, so bundling progress values (row
    // indices) fall inside 0..count.
    pdlg.setMaximum(adresy.getDataSource().getRowCount());
    // Bundling runs on a separate thread so the UI stays responsive. The thread reads the current
    // mailing id when it starts, not when the button was pressed.
    Thread it=new Thread(new Runnable() {
      public void run(){
         _svazkuj(pdlg);
      }
    });
    it.start();

  }


  /**
   * Z radku rowIndex zdroje dat vyparsuje adresu
   */


 public static Adresa mineAdresa(DataSource ds, int rowIndex){
    // Builds an Adresa from only the street, town and postcode columns of the given row. The house
    // numbers are not split out of the street text.
    Adresa adresa=new Adresa();
    adresa.setUlice((String)ds.getValueAt(rowIndex, "P000_AD_A001_ULICE"));
    adresa.setMesto((String)ds.getValueAt(rowIndex, "P000_AD_A001_OBEC"));
    adresa.setPsc((String)ds.getValueAt(rowIndex, "P000_AD_A001_PSC"));
    return adresa;
 }

 public static void saveAdresa(Adresa adresa, DataSource ds, int rowIndex)
 {
   // The street text falls back first to the part of town and then to the town, so addresses
   // without a street still get a line to which numbers can be appended.
   String ulice=adresa.getUlice();
        if(ulice==null || ulice.length()==0)
          ulice=adresa.getCastObce();
        if(ulice==null || ulice.length()==0)
          ulice=adresa.getMesto();

          if(ulice!=null){
          // Number suffix rules: both numbers give "popisne/orientacni", otherwise the one that is
          // non-blank. Example: street empty, part of town "Nove Mesto", numbers 12 and 3 give
          // "Nove Mesto 12/3". If all three sources are null, no numbers are added and null is
          // stored.
          if(adresa.getCisloOrientacni()!=null && adresa.getCisloOrientacni().trim().length()>0 &&
            adresa.getCisloPopisne()!=null && adresa.getCisloPopisne().trim().length()>0)
            ulice+=" "+adresa.getCisloPopisne()+"/"+adresa.getCisloOrientacni();
          else if(adresa.getCisloOrientacni()!=null && adresa.getCisloOrientacni().trim().length()>0)
            ulice+=" "+adresa.getCisloOrientacni();
          else if(adresa.getCisloPopisne()!=null && adresa.getCisloPopisne().trim().length()>0)
          ulice+=" "+adresa.getCisloPopisne();
        }


        try{
          // The four columns are written as one grouped update of the given row. Exceptions are
          // printed, and earlier setters may already have taken effect.
          ds.startUpdateLater();

          ds.setValueAt(ulice,rowIndex,"P000_AD_A001_ULICE");
          ds.setValueAt(adresa.getPsc(),rowIndex,"P000_AD_A001_PSC");
          ds.setValueAt(adresa.getPosta(),rowIndex,"P000_AD_A001_POSTA");
          ds.setValueAt(adresa.getMesto(),rowIndex,"P000_AD_A001_OBEC");
          ds.commitUpdateLater();
        }
        catch(Exception ex){
          ex.printStackTrace();
        }
 }

 public void kontrolaAdresy(){
    final ProgressDialog pdlg=new ProgressDialog();

    // Runs on its own thread over the rows selected in the address table, so the selection is read
    // when the thread starts.
    Thread kontroluj=new Thread(new Runnable(){

      public void run(){
        pdlg.setTitle(getMessage("reportLine.kontrolaAdres"));
        pdlg.start();

        // If nothing is selected, the dialog is stopped at once and no batch is opened.
        int[] rows=adresy.getDBTable().getSelectedRows();

        pdlg.addReportLine(getMessage("reportLine.kontrolaAdres.inicializace"));

        if(rows==null || rows.length==0){
          pdlg.stop();
          return;
        }
        Adresa adresa=null;
        pdlg.addReportLine(getMessage("reportLine.kontrolaAdres.probiha"));
        pdlg.setMinimum(0);
        pdlg.setMaximum(rows.length);
        DoplnovacUzlu du=new DoplnovacUzlu();

        // Postcode-check UPDATEs are batched by 150. A cancel stops the batch and returns without
        // reopening the table, so results written so far are kept but not shown until the next
        // reload.
        DefaultApp.getConn().startAutoBatch(150);
        for(int i=0;i<rows.length;i++){
          if(pdlg.isCanceled()){
            pdlg.stop();
            DefaultApp.getConn().stopAutoBatch();
            return;
          }

          pdlg.setVal(i);
          pdlg.setNote(getMessageWithParams("reportLine.kontrolaAdres.zaznam", i+1, rows.length));
          boolean correct=false;
          adresa=mineAdresa(adresy.getDataSource(),rows[i]);
          // The current check state of the row decides whether the postcode is checked again. Only
          // null or the "not checked" icon object triggers a new check.
          Object kontrolaValue=adresy.getDataSource().getValueAt(rows[i], "P000_KONTROLA");
          String psc=adresa.getPsc();
          try{
            /*
              Pokud uz byla kontrola provedena, je zbytecne ji provadet znovu
             */
            if(kontrolaValue==null || kontrolaValue==KontrolaModifier.iconNO){
              // The three outcomes are: valid postcode; invalid but with a node; invalid and
              // without a node. The UPDATE is keyed only on the postcode, so every P000KORESP row
              // with that postcode gets the same state.
              if(KontrolaPSC.isCorrect(psc))
                DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc, KontrolaPSC.TRUE_INTEGER));
              else{
                Number uzelId=du.getIdUzlu(psc);
                if(uzelId!=null){
                  DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc, KontrolaPSC.FALSE_S_UZLEM_INTEGER));
                }
                else
                  DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc, KontrolaPSC.FALSE_BEZ_UZLU_INTEGER));
              }
            }
          }
          catch(Exception ex){
            ex.printStackTrace();
          }
          Adresa aOpravena=null;
          // A single selected row goes through opravAdresu, which may return a corrected address.
          // Several rows only get the yes/no isCorrect test and keep their own values.
          if(rows.length==1){
            aOpravena=CheckAPI.opravAdresu(adresa);
            if(aOpravena!=null)
              correct=true;
          }
          else{
            correct=CheckAPI.isCorrect(adresa, true);
            if(correct){
              aOpravena=adresa;
            }
          }

          // Incorrect rows are only flagged. Correct or corrected rows are flagged correct and
          // their address columns are rewritten through saveAdresa.
          if(!correct){
            adresy.getDataSource().setValueAt(KontrolaPSC.NEKOREKTNI_ADRESA, rows[i], "P000_AD_A001_KODCISLO");
          }
          if(aOpravena!=null){
            adresy.getDataSource().setValueAt(KontrolaPSC.KOREKTNI_ADRESA, rows[i], "P000_AD_A001_KODCISLO");
            saveAdresa(aOpravena, adresy.getDataSource(), rows[i]);
          }
        }
        DefaultApp.getConn().stopAutoBatch();
        pdlg.addReportLine(getMessage("reportLine.ok"));
        pdlg.addReportLine(getMessage("reportLine.kontrolaAdres.dokonceni"));

        try{
         // The hard reopen reloads the address table, so the new KODCISLO flags and rewritten
         // addresses become visible.
         adresy.getDataSource().reopenHard();
        }
        catch(Exception ex){ex.printStackTrace();}

        pdlg.stop();
      }
    });
    kontroluj.start();
 }


 public void kontrolujPSC(){
   final ProgressDialog pdlg=new ProgressDialog();
    Thread kontroluj=new Thread(new Runnable(){public void run(){
     int spravne=0;
     int chybne=0;

      // A fresh data source, so its SQL builder's WHERE part can be reused below to scope the
      // state query to the mailing's rows.
      DataSource dsZasilky=BundlerDataSource.zasilkyDS(true);

      Object mailingId=BundlerDataSource.mailingyDS(false).getActualValue("P401_ID");
      ResultSet rs=null;
      if(mailingId==null){
        SPDialog.messageStr(getMessage("error.nacitaniDatZMailingu"), JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Collects the distinct P000_KONTROLA values of the mailing's rows to find out whether none,
      // some or all rows were already checked.
      String sql="SELECT P000_KONTROLA FROM P000KORESP "+((DBDataServer)dsZasilky.getDataServer()).getSqlBuilder().buildWherePart()+" GROUP BY P000_KONTROLA";

      // The state query uses the "bundler" connection, while the checking below uses the default
      // connection.
      Connection c=DefaultApp.getConn("bundler");
      boolean jenNezkontr=false;

      try{
        System.out.println("Executing :"+sql);
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         rs=c.executeSQL(sql);
         boolean nezkontr=false;
         boolean zkontr=false;
         while(rs.next()){
            // getInt returns 0 for SQL NULL, so null and 0 both count as unchecked. Any other
            // value counts as checked.
            int wh=rs.getInt(1);
            if(wh==0)
              nezkontr=true;
            else
              zkontr=true;
         }

         AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

          // Mixed state: YES restricts the run to unchecked postcodes, NO re-checks everything.
          if(nezkontr && zkontr){
            int navrat=SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), getMessage("confirm.jenNezkontrolovane.message"), getMessage("confirm.jenNezkontrolovane.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
            if(navrat==SPDialog.YES)
              jenNezkontr=true;
          }
          else if(zkontr){
            int navrat=SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), getMessage("confirm.skontrolovatZnovu.message"), getMessage("confirm.skontrolovatZnovu.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
            if(navrat==SPDialog.NO)
              return;
          }
      }
      catch(SQLException ex){
        ex.printStackTrace();
      }catch(ClassNotFoundException ex){
        ex.printStackTrace();
      }
      pdlg.setMinimum(0);
      pdlg.setTitle(getMessage("reportLine.title"));
      pdlg.start();
      // Each postcode of the mailing is checked once (DISTINCT), in ascending order.
      String sqlKeKontrole="SELECT DISTINCT P000_AD_A001_PSC FROM P000KORESP WHERE ("+(SQLBuilder.getWherePair("P401_ID", mailingId))+")";
      if(jenNezkontr)
      sqlKeKontrole+="AND (P000_KONTROLA=0 OR P000_KONTROLA IS NULL)";
      sqlKeKontrole+=" ORDER BY P000_AD_A001_PSC";

      DoplnovacUzlu du=new DoplnovacUzlu();
      // Updates are batched by 250 on the default connection and flushed by stopAutoBatch after
      // the loop, whether the loop ends, is cancelled or throws.
      DefaultApp.getConn().startAutoBatch(250);
      int i=0;
      try{
        rs=DefaultApp.getConn().executeSQL(sqlKeKontrole);
        while(rs.next() && !pdlg.isCanceled()){
         String psc=(String)rs.getObject(1);
         // Debug output is switched off around each postcode lookup and the previous level is
         // restored, so a long run does not flood the log.
         int debugLevel=Debugger.getDebugLevel();
         Debugger.setDebugLevel(0);

         if(KontrolaPSC.isCorrect(psc)){
           DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc, KontrolaPSC.TRUE_INTEGER));
           spravne++;
         }
         else{
           Number uzelId=du.getIdUzlu(psc);
           if(uzelId!=null){
             DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc,KontrolaPSC.FALSE_S_UZLEM_INTEGER));
           }
           else{
             DefaultApp.getConn().executeSQL(getUpdateKontrolaString(psc, KontrolaPSC.FALSE_BEZ_UZLU_INTEGER));
             }
           chybne++;
         }

         Debugger.setDebugLevel(debugLevel);

         // The running good/bad counts are shown every 17 postcodes.
         if(i%17==0){
            pdlg.setNote(getMessageWithParams("reportLine.vysledek.pocetSpravneChybne", spravne, chybne));
         }
         i++;
       }

      }catch(Exception ex){ex.printStackTrace();}
      DefaultApp.getConn().stopAutoBatch();
      pdlg.stop();
      // The total in the message is spravne+chybne, i.e. postcodes actually checked before the end
      // or a cancel, not address rows.
      SPDialog.messageStr(getMessageWithParams("reportLine.vysledek.pocetZkontrolovanoSpravneChybne", Integer.valueOf(spravne+chybne), Integer.valueOf(spravne), Integer.valueOf(chybne)));
        try{
         BundlerDataSource.zasilkyDS(false).reopenHard();
        }
        catch(Exception ex){ex.printStackTrace();}

     }
   });
    kontroluj.start();
 }

 protected String getUpdateKontrolaString(String psc, Object value){
    // Builds an UPDATE of P000_KONTROLA keyed only on the postcode. Every P000KORESP row with that
    // postcode is updated, across all mailings.
    return "UPDATE P000KORESP SET P000_KONTROLA="+SQLBuilder.getSQLValueFormat(value)+" WHERE "+SQLBuilder.getWherePair("P000_AD_A001_PSC", psc);
 }

 public void importPosta2002(){
   String popis=(String)mailing.getDataSource().getActualValue("P401_POPIS");
   if(popis==null || popis.trim().length()==0){
     SPDialog.messageStr(getMessage("error.popisNezadan"), JOptionPane.ERROR_MESSAGE);
     return;
   }
   // The import runs for the current mailing id. The address table is hard-reopened afterwards to
   // show the imported rows.
   ImportP2002.importuj(mailing.getDataSource().getActualValue("P401_ID"));
   try{
      adresy.getDataSource().reopenHard();
   }
   catch(Exception ex){
     ex.printStackTrace();
   }
 }

 public void importTXT(){
   // The import writes into BundlerDataSource.importTargetDS. defVals is indexed by that source's
   // columns, and entries left null get no default.
   DataSource zasilky=BundlerDataSource.importTargetDS(false);

   Object[] defVals=new Object[zasilky.getColumnCount()];
   // Each imported row gets today's date and, further down, the current mailing's id as defaults.
   defVals[zasilky.getColumnIndex("P000_DATUM")]=new Date();

   String popis=(String)mailing.getDataSource().getActualValue("P401_POPIS");
   if(popis==null || popis.trim().length()==0){
     SPDialog.messageStr(getMessage("error.popisNezadan"), JOptionPane.ERROR_MESSAGE);
     return;
   }
   Object mailingId=mailing.getDataSource().getActualValue("P401_ID");
   if(mailingId==null){
     SPDialog.messageStr(getMessage("error.mailing.inicializace"), JOptionPane.ERROR_MESSAGE);
     return;
   }
   // The mailing id was checked for null above, so every imported row is linked to an existing
   // mailing.
   defVals[zasilky.getColumnIndex("P401_ID")]=mailing.getDataSource().getActualValue("P401_ID");
   ImportDialog idlg=new ImportDialog("bundlerImport");
   // Target columns in the order the import dialog maps input fields: long name, person, code,
   // street, town, postcode, then P250_FIELD0–9 (16 targets).
   int targets[]=new int[]{zasilky.getColumnIndex("P000_AD_A001_NAZEV_DLOUHY"), zasilky.getColumnIndex("P000_AD_A001_OSOBA"), zasilky.getColumnIndex("P000_AD_A001_KOD"),
                             zasilky.getColumnIndex("P000_AD_A001_ULICE"), zasilky.getColumnIndex("P000_AD_A001_OBEC"), zasilky.getColumnIndex("P000_AD_A001_PSC"),
                             zasilky.getColumnIndex("P250_FIELD0"), zasilky.getColumnIndex("P250_FIELD1"),
                             zasilky.getColumnIndex("P250_FIELD2"), zasilky.getColumnIndex("P250_FIELD3"),
                             zasilky.getColumnIndex("P250_FIELD4"), zasilky.getColumnIndex("P250_FIELD5"),
                             zasilky.getColumnIndex("P250_FIELD6"), zasilky.getColumnIndex("P250_FIELD7"),
                             zasilky.getColumnIndex("P250_FIELD8"), zasilky.getColumnIndex("P250_FIELD9")};
    idlg.setTargets(targets);
    idlg.setDefaultValues(defVals);
    idlg.setTargetDataSource(zasilky);
    idlg.show();
    // Cancel in the dialog ends here, and nothing is imported.
    if(idlg.getReturnValue()==CenterDialog.CANCEL){
      System.out.println("Storno");
      return;
    }

    ImportDescriptor desc=idlg.getImportDescriptor();
    // The import is run with the descriptor the dialog built from its settings.
    Importer.performImport(desc);
 }



 private void _export(ProgressDialog pdlg, File file){
    // Exports the rows of the mailing selected in the mailingy source, one semicolon-separated
    // line per row, to the chosen file.
    DataSource zasilky=BundlerDataSource.exportDS(BundlerDataSource.mailingyDS(false).getActualValue("P401_ID"));
    DBDataServer dds=(DBDataServer)zasilky.getDataServer();
    // The rows are read in order through at most two buffers of 1000 rows.
    dds.setBufferSize(1000);
    dds.setBuffersMax(2);
    pdlg.setMinimum(0);
    // The maximum is rowCount-1 because setVal receives 0-based row indices.
    pdlg.setMaximum(zasilky.getRowCount()-1);
    try{
      FileWriter fw=new FileWriter(file);

      int colNazev=zasilky.getColumnIndex("P000_AD_A001_NAZEV");
      int colKod=zasilky.getColumnIndex("P000_AD_A001_KOD");
      int colOsoba=zasilky.getColumnIndex("P000_AD_A001_OSOBA");
      int colUlice=zasilky.getColumnIndex("P000_AD_A001_ULICE");
      int colPSC=zasilky.getColumnIndex("P000_AD_A001_PSC");
      int colMesto=zasilky.getColumnIndex("P000_AD_A001_OBEC");
      int colSvazek=zasilky.getColumnIndex("P000_SVAZEK");
      int colPoradi=zasilky.getColumnIndex("P000_PORADI");

      int colPole0=zasilky.getColumnIndex("P250_FIELD0");
      int colPole1=zasilky.getColumnIndex("P250_FIELD1");
      int colPole2=zasilky.getColumnIndex("P250_FIELD2");
      int colPole3=zasilky.getColumnIndex("P250_FIELD3");
      int colPole4=zasilky.getColumnIndex("P250_FIELD4");
      int colPole5=zasilky.getColumnIndex("P250_FIELD5");
      int colPole6=zasilky.getColumnIndex("P250_FIELD6");
      int colPole7=zasilky.getColumnIndex("P250_FIELD7");
      int colPole8=zasilky.getColumnIndex("P250_FIELD8");
      int colPole9=zasilky.getColumnIndex("P250_FIELD9");


      // Sorted by P000_PORADI and then by P000_SVAZEK. The end-of-bundle test below compares
      // neighbouring rows, so rows of one bundle must be adjacent.
      zasilky.sort(colPoradi, true);
      zasilky.sort(colSvazek, true);
      boolean konecSvazku=false;
      for(int i=0;i<zasilky.getRowCount();i++){
        if(i%10==0){
          pdlg.setNote(getMessageWithParams("reportLine..zaznam", i));
          pdlg.setVal(i);
        }
        Object al[]=dds.get(i);
        // A row ends its bundle when the next row has a different bundle number. The last row
        // always ends one. A row with a null bundle number never ends a bundle unless it is the
        // last row.
        if(i<zasilky.getRowCount()-1){
          Number currentSvazek=(Number)al[colSvazek];
          Number nextSvazek=(Number)zasilky.getValueAt(i+1, colSvazek);
          if(currentSvazek!=null && !currentSvazek.equals(nextSvazek)){
            konecSvazku=true;
          }
          else{
            konecSvazku=false;
          }
        }
        else
          konecSvazku=true;

        // 18 fields, each followed by ';', in the order: name, code, person, street, town,
        // postcode, bundle, order, P250_FIELD0–9. Null values give empty fields.
        String output="";
        Object val=null;
        val=al[colNazev];
        if(val!=null)
          output+=val;
        output+=';';
        val=al[colKod];
        if(val!=null)
          output+=val;
        output+=';';
        val=al[colOsoba];
        if(val!=null)
          output+=val;
        output+=';';
        val=al[colUlice];
        if(val!=null)
          output+=val;

        output+=';';
        val=al[colMesto];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPSC];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colSvazek];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPoradi];
        if(val!=null)
          output+=val;
        output+=';';


        val=al[colPole0];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole1];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole2];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole3];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole4];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole5];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole6];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole7];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole8];
        if(val!=null)
          output+=val;
        output+=';';

        val=al[colPole9];
        if(val!=null)
          output+=val;
        output+=';';

        // "***" after the final ';' marks the last row of a bundle. Example: if rows 4 and 5 have
        // bundles 2 and 3, row 4's line ends with ";***".
        if(konecSvazku)
          output+="***";
        // Lines end with CRLF whatever the platform. FileWriter uses the platform default
        // character encoding.
        output+="\r\n";
        fw.write(output);


      }
      fw.close();
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    pdlg.stop();
 }
 public void exportMailing(){
   final JFileChooser fc=new JFileChooser();
   // The stored export path, if any, sets the chooser's starting location.
   String path=SPConfigure.getConfig().get("export.lastpath");
   if(path!=null) fc.setCurrentDirectory(new File(path));

   int navrat=fc.showSaveDialog(this);
   if(navrat!=JFileChooser.APPROVE_OPTION) return;

   final ProgressDialog pdlg=new ProgressDialog();
   Thread exportThread=new Thread(new Runnable(){

   public void run(){
     // The chosen file's absolute path is stored as export.lastpath for the next export.
     SPConfigure.getConfig().set("export.lastpath", fc.getSelectedFile().getAbsolutePath());
     _export(pdlg, fc.getSelectedFile());
   }
   });
   exportThread.start();
   // The dialog is started after the export thread, from the calling thread. _export stops it when
   // done.
   pdlg.start();

 }

   protected void deleteSvazkyForMailing(Object mailingId) throws SQLException, ClassNotFoundException{
   // Removes every P403SVAZKY bundle row of the mailing. The address rows' bundle columns are
   // cleared separately by the caller.
   String whereDel=SQLBuilder.getWherePair("P401_ID", mailingId);
   String sqlDeleteSvazky="DELETE FROM P403SVAZKY WHERE "+whereDel;
   DefaultApp.getConn().executeSQL(sqlDeleteSvazky);
 }

 public void zrusSvazky(){
    AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    DataSource d=BundlerDataSource.zasilkyDS(false);

    Number mailingId=(Number)mailing.getDataSource().getActualValue("P401_ID");
    // The WHERE part comes from the address data source's current SQL builder, so the cleared rows
    // are the ones that source selects.
    String where=((DBDataServer)d.getDataServer()).getSqlBuilder().buildWherePart();
    // Clears the bundle number and the order within the bundle. After this, the mailing's bundle
    // rows are deleted by mailing id.
    String sql="UPDATE P000KORESP SET P000_SVAZEK=NULL, P000_PORADI=NULL "+where;
    ProgressDialog pdlg=new ProgressDialog();
    pdlg.setNote(getMessage("reportLine.odsvazkovani.prubeh"));
    pdlg.start();
    try{
      DefaultApp.getConn().executeSQL(sql);
      deleteSvazkyForMailing(mailingId);
    }
    catch(SQLException ex1){
      ex1.printStackTrace();
    }catch(ClassNotFoundException ex1){
      ex1.printStackTrace();
    }

    try{
      d.reopenHard();
    }
    catch(Exception ex){ex.printStackTrace();}

    // "N" marks the mailing open again. aktivujAkce below then unlocks editing and bundling and
    // locks the bundle prints.
    mailing.getDataSource().setActualValue("N", "P401_UZAVRENA");

    pdlg.stop();
    AppManager.getAppManager().getAppFrame().setCursor(Cursor.getDefaultCursor());

    aktivujAkce();
 }

 public void tiskSvazkovky(){
   TiskSvazkovekDialog dlg=new TiskSvazkovekDialog();
   dlg.show();
 }

 public void tiskAdresniStitky(){
   AdresniStitkyDialog dlg=new AdresniStitkyDialog(adresy.getDataSource());
   // With more than one address row selected, the label dialog starts on "print selected".
   // Otherwise it keeps its own default range.
   if(adresy.getDBTable().getSelectedRows()!=null && adresy.getDBTable().getSelectedRows().length>1)
     dlg.setRozsahTisku(AdresniStitkyDialog.TISKNI_OZNACENE);
   dlg.show();
 }

 public void tiskAdresniStitkyProSvazek(){
   AdresniStitkyDialog dlg=new AdresniStitkyDialog(adresyDleSvazku.getDataSource());
   if(adresyDleSvazku.getDBTable().getSelectedRows()!=null && adresyDleSvazku.getDBTable().getSelectedRows().length>1)
     dlg.setRozsahTisku(AdresniStitkyDialog.TISKNI_OZNACENE);
   dlg.show();
 }

  public void tiskKnihaVyplatneho(){
    // Print for SK builds. It collects the mailings selected in the master table and prints up to
    // four of them on one form, each with its item count.
    SoupisOP.reset(); //clear

    int[] rows=mailing.getDBTable().getSelectedRows();
    if(rows==null || rows.length==0){
      SPDialog.messageStr(getMessage("error.vyberDatKTisku"), JOptionPane.ERROR_MESSAGE);
      return;
    }

    DataSource masterSource=mailing.getDataSource();
    String where="";
    // Builds an OR of one P401_ID pair per selected row, e.g. two rows give "((id pair 1) OR (id
    // pair 2))".
    for(int i=0;i<rows.length;i++){
      if(i>0)
        where+=" OR ";
      where+="("+SQLBuilder.getWherePair("P401_ID", mailing.getDataSource().getValueAt(rows[i], "P401_ID"))+")";
    }
    where="("+where+")";

    TiskKnihaVyplzaRaZDlg dlg=new TiskKnihaVyplzaRaZDlg();
    dlg.setVisible(true);

    // A dialog return value of 2 ends the method without printing.
    if(dlg.getReturnValue()==2)
    return;


    int offsetX=dlg.getPosuvX();
    int offsetY=dlg.getPosuvY();
    dlg.getPocetKopii();


    // Date and contract number come from the actual mailing row. If the date is null,
    // SQLBuilder.getNow(false) is used.
    Date datum=(Date)masterSource.getActualValue("P401_DATUM");
    if(datum==null) datum=SQLBuilder.getNow(false);

    Object cisloSmlouvy=masterSource.getActualValue("P401_CISLOSMLOUVY");

    DataSource mailingyDS=DataSource.createTableDataSource("P401_ID,P401_HMOTNOST,P401_POZNAMKA,P401_CENA,P401_CISLOTARIFY,P401_PLATBA", "P401MAILINGY", where, "", "");
    Map<String, Object> param=new HashMap<String, Object>();
    // getYear counts from 1900, hence the addition. Example: contract "123" and a date in 2015
    // give "123/2015". A null contract gives "null/2015" through string concatenation.
    String zakaznickeCislo=cisloSmlouvy +"/"+(1900+datum.getYear());

    //datum v parametru pro tisk
    param.put("param_datum", DateFormat.getDateInstance().format(datum));

    // The print offsets from the dialog go to the form as parameters.
    param.put("offsetX", offsetX);
    param.put("offsetY", offsetY);
    param.put("param_jehlicka", dlg.isBezRamecku());

    String odesilatel="";

    DataSource vlastnik=BundlerDataSource.vlastnikDS(false);
    odesilatel+=(String)vlastnik.getActualValue("P002_A001_NAZEV");
    String obec=(String)vlastnik.getActualValue("P002_A001_OBEC");
    String psc=(String)vlastnik.getActualValue("P002_A001_PSC");
    String ulice=(String)vlastnik.getActualValue("P002_A001_ULICE");
    String ciso=(String)vlastnik.getActualValue("P002_A001_CISO");
    String cisp=(String)vlastnik.getActualValue("P002_A001_CISP");
    String cislo=null;
    // House number rule as in saveAdresa: "cisp/ciso" when both exist, otherwise whichever is
    // non-null.
    if(ciso!=null && cisp!=null) cislo=cisp+"/"+ciso;
    else if(ciso!=null) cislo=ciso;
    else if(cisp!=null) cislo=cisp;

    // val is never null, so ", " plus the street part is always appended, even if only a space is
    // left. Example: name "Firma", street "Hlavni", numbers 12 and 3, town "Praha", postcode
    // "11000" give "Firma, Hlavni 12/3, Praha, 11000".
    String val=(ulice!=null?ulice:"")+" "+(cislo!=null?cislo:"");
    odesilatel+=((val!=null)?(", "+val):"");
    odesilatel+=(obec!=null?(", "+obec):"");
    odesilatel+=(psc!=null?(", "+psc):"");
    param.put("param_odesilatel", odesilatel);

    param.put("param_zakaznickeCislo", zakaznickeCislo);

    // k jednomu tisku vystaci jen udaje o prvnim mailingu
    if(mailingyDS.getRowCount()>0)
    {
      // The payment type is taken from the first mailing row only, and only if at least one row
      // exists.
      param.put("param_platba",  mailingyDS.getValueAt(0, "P401_PLATBA"));
    }


      //zjistime maximalni pocet
      int maxPocet=0;
      /* pomocny zdroj, ktery budu postupne plnit*/

      SimpleDataServer sds=new SimpleDataServer();
      // The form has four row slots by default. It is reduced to three when every counted mailing
      // has fewer than 1000 items.
      int rowCount=4;
      // At most four mailings are used. Each copied row gets one extra trailing cell for the item
      // count.
      for(int i=0;i<mailingyDS.getRowCount() && i<4;i++){
        Object[] row=new Object[mailingyDS.getColumnCount()+1];
        Object id=mailingyDS.getValueAt(i, "P401_ID");
        for(int j=0;j<mailingyDS.getColumnCount();j++)
        row[j]=mailingyDS.getValueAt(i, j);

        /* proto abych mohl zjistit maximum*/
        SoupisOP.reset();
        // SoupisOP is reset before each call, so each count belongs to one mailing id alone.
        int pocet=SoupisOP.getPocet(id);
        System.out.println("OPPanel.tiskKnihaVyplatneho() "+pocet);
        if(pocet>maxPocet)
          maxPocet=pocet;
        // The count goes into the extra last cell, matching the POCET column added after the
        // copied columns.
        row[mailingyDS.getColumnCount()]=pocet;
        sds.add(row);
      }

      if(maxPocet<1000)
        rowCount=3;

       //doplnim prazdne radky, kdyby bylo mailingu malo
       for(int i=mailingyDS.getRowCount();i<rowCount;i++){
        // Empty rows pad the source up to rowCount. Example: two mailings, both under 1000 items,
        // give rowCount 3, so one empty row is added.
        Object[] row=new Object[mailingyDS.getColumnCount()+1];
        sds.add(row);
      }

      // The in-memory server and its DataSource are linked both ways. Columns are then copied from
      // mailingyDS in the same order as the row cells, followed by POCET.
      DataSource simpleDataSource=new DataSource(sds);
      sds.setDataSource(simpleDataSource);
      for(int j=0;j<mailingyDS.getColumnCount();j++){
        simpleDataSource.addColumn(mailingyDS.getColumn(j).copy(null));
      }
      Column col=new Column("POCET", "POCET", Number.class);
      simpleDataSource.addColumn(col);

      String formName=null;
      // A larger form is chosen when any counted mailing has more than 1000 items.
      if(maxPocet>1000)
        formName="knihaVyplatnehoZaRaZ_nad1000.class";
      else
        formName="knihaVyplatnehoZaRaZ_do1000.class";

      System.out.println("OPPanel.tiskKnihaVyplatneho() FormName:"+formName+" Rows:"+simpleDataSource.getRowCount());

      final SPAction tiskSeznamAction=new TiskAction(formName, simpleDataSource, param, false);
      tiskSeznamAction.setIdAkce(586);
      tiskSeznamAction.setName(getMessage("tiskSeznamAction.namesoupisOP"));
      tiskSeznamAction.setMenuPosition(getMessage("demo"));
      tiskSeznamAction.setEnabled(true);
      tiskSeznamAction.setPriorita(160);
      // A one-off TiskAction is built and fired at once with a synthetic event, so printing starts
      // directly from this method.
      tiskSeznamAction.actionPerformed(new ActionEvent(this, -1, "print"));

    }


 public void tiskSoupisOP(){
    SoupisOP.reset(); //clear
    DataSource masterSource=mailing.getDataSource();

    // Printing needs a loaded mailing source with a current row.
    if(masterSource==null || masterSource.getRowCount()<1 || masterSource.getCurrentRow()<0){
      SPDialog.messageStr(getMessage("error.vyberDatKTisku"), JOptionPane.ERROR_MESSAGE);
      return;
    }

    Date datum=(Date)masterSource.getActualValue("P401_DATUM");
    if(datum==null) datum=SQLBuilder.getNow(false);

    Object cisloSmlouvy=masterSource.getActualValue("P401_CISLOSMLOUVY");

    // Lists every mailing whose date falls in the date range built from this mailing's date and
    // which has the same contract number, not only the current mailing.
    DataSource mailingyDS=DataSource.createTableDataSource("P401_ID,P401_HMOTNOST,P401_POZNAMKA", "P401MAILINGY", SQLBuilder.getRozsahDatumWhereCast(datum, "P401_DATUM")+" AND "+SQLBuilder.getWherePair("P401_CISLOSMLOUVY",cisloSmlouvy), "", "");


    Map<String, Object> param=new HashMap<String, Object>();
    String zakaznickeCislo=cisloSmlouvy +"/"+(1900+datum.getYear());


    param.put("param_datum", DateFormat.getDateInstance().format(datum));



    String odesilatel="";

    DataSource vlastnik=BundlerDataSource.vlastnikDS(false);
    odesilatel+=(String)vlastnik.getActualValue("P002_A001_NAZEV");
    String obec=(String)vlastnik.getActualValue("P002_A001_OBEC");
    String psc=(String)vlastnik.getActualValue("P002_A001_PSC");
    String ulice=(String)vlastnik.getActualValue("P002_A001_ULICE");
    String ciso=(String)vlastnik.getActualValue("P002_A001_CISO");
    String cisp=(String)vlastnik.getActualValue("P002_A001_CISP");
    String cislo=null;
    if(ciso!=null && cisp!=null) cislo=cisp+"/"+ciso;
    else if(ciso!=null) cislo=ciso;
    else if(cisp!=null) cislo=cisp;

    String val=(ulice!=null?ulice:"")+" "+(cislo!=null?cislo:"");
    odesilatel+=((val!=null)?(", "+val):"");
    odesilatel+=(obec!=null?(", "+obec):"");
    odesilatel+=(psc!=null?(", "+psc):"");
    param.put("param_odesilatel", odesilatel);


    param.put("param_zakaznickeCislo", zakaznickeCislo);


    // Fires the print directly, with the same sender and customer-number parameters as
    // tiskKnihaVyplatneho.
    final SPAction tiskSeznamAction=new TiskAction("soupis_obchodnich_psani2.class",mailingyDS, param, false);
    tiskSeznamAction.setIdAkce(586);
    tiskSeznamAction.setName(getMessage("tiskSeznamAction.name"));
    tiskSeznamAction.setMenuPosition(getMessage("tiskSeznamAction.menuPosition"));
    tiskSeznamAction.setEnabled(true);
    tiskSeznamAction.setPriorita(160);
    tiskSeznamAction.actionPerformed(new ActionEvent(this, -1, "print"));

 }



 public void tiskSeznamSvazku(){
   Map<String,Object> param=new HashMap<String, Object>();
   // A fresh bundle source, so the filter added below affects only this print and not the bundle
   // table on the tab.
   DataSource dataSource=BundlerDataSource.svazkyDS(true);
   DataSource mailingyDS=BundlerDataSource.mailingyDS(false);
   Number mailingId=(Number)mailingyDS.getActualValue("P401_ID");
   Number hmotnost=(Number)mailingyDS.getActualValue("P401_HMOTNOST");
   int hm=hmotnost==null?0:hmotnost.intValue();

   // Restricts the bundle rows to the current mailing. The bundle total parameter below is the
   // filtered row count.
   dataSource.addFilter("P401_ID="+mailingId);
   Date datum=(Date)mailingyDS.getActualValue("P401_DATUM");
   if(datum==null) datum=new Date();
   param.put("param_datum", datum);

   // The item count is the row count of the address source as currently loaded.
   int pocetZasilek=BundlerDataSource.zasilkyDS(false).getRowCount();
   param.put("param_pocet_zasilek", new Integer(pocetZasilek));
   param.put("param_hmotnost_zasilky", new BigDecimal(hm));
   param.put("param_sazba", mailingyDS.getActualValue("P401_CENA"));
   // A null weight is passed as 0. A null date is replaced with the current time.
   param.put("param_svazku_celkem", new Integer(dataSource.getRowCount()));
   String formName="seznam_svazku.class";
   if(BundlerCustomizations.isSK())
   formName="seznam_svazku_SK.class";
   final SPAction tiskSeznamAction=new TiskAction(formName, dataSource, param, false);
   tiskSeznamAction.setIdAkce(586);
   tiskSeznamAction.setName(getMessage("tiskSeznamAction.seznamSvazku"));
   tiskSeznamAction.setMenuPosition(getMessage("tiskSeznamAction.menuPosition"));
   tiskSeznamAction.setEnabled(true);
   tiskSeznamAction.setPriorita(160);
   tiskSeznamAction.actionPerformed(new ActionEvent(this, -1, "print"));
 }

  public void _copyMailing(ProgressDialog pdlg){
    System.out.println("Copy current mailing");

    DataSource mailingy=BundlerDataSource.mailingyDS(false);
    DataSource mailingy2=BundlerDataSource.mailingyDS(true);

    // Copies the mailing selected in the table into a new mailing row, then copies its bundle rows
    // and address rows. With no selection, nothing happens.
    int index=mailing.getDBTable().getSelectedRow();
    Number newMailing=null;

    Date datum=new Date();

    if(index>=0){
      // A new row is added to a fresh mailing source. Its P401_ID is read right after adding, so
      // the id must already be set on the new row at that point.
      mailingy2.addRowMoveLast();
      try{
        mailingy2.startUpdateLater();

        newMailing=(Number)mailingy2.getActualValue("P401_ID");
           for(int i=0;i<mailingy2.getColumnCount();i++){
          // All columns except the id and the date are copied from the selected row, so the copy
          // keeps its own id and date.
          if(!mailingy2.getColumn(i).isIdentifiedBy("P401_ID") && !mailingy2.getColumn(i).isIdentifiedBy("P401_DATUM"))
          mailingy2.setActualValue(mailingy.getValueAt(index, i), i);
        }
      mailingy2.commitUpdateLater();
      }catch(Exception ex){ex.printStackTrace();}

      // Bundle and address rows are copied from the mailing in the actual row of the mailingy
      // source.
      Object oldMailingId=mailingy.getActualValue("P401_ID");
      Connection c=DefaultApp.getConn("bundler");
      c.startAutoBatch(250);

      //Kopie svazku
      DataSource svazky=BundlerDataSource.svazkyDSProMailing(oldMailingId);
      DataSource svazkyNew=BundlerDataSource.svazkyDSProMailing(newMailing);

        // Each bundle row is copied field by field, and the new mailing id is set last.
        if(svazky!=null)
        {
          for(int i=0;i<svazky.getRowCount();i++)
          {
            svazkyNew.addRowMoveLast();
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_SVAZEK"), "P401_SVAZEK");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_CISLO"), "P401_CISLO");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_UZEL"), "P401_UZEL");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_TARIF"), "P401_TARIF");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_OD_DO"), "P401_OD_DO");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_OKR_UZEL"), "P401_OKR_UZEL");
            svazkyNew.setActualValue(svazky.getValueAt(i, "P401_OKRES"), "P401_OKRES");
            //nakonec id noveho mailingu

            svazkyNew.setActualValue(newMailing, "P401_ID");
          }
        }


      //Kopie zasilek
      DataSource zasilky=BundlerDataSource.zasilkyDS(false);
      // With no address rows, the batch is closed and the list reopened before returning. The
      // progress dialog is never started.
      if(zasilky.getRowCount()==0)
      {
        c.stopAutoBatch();
        try{
          mailingy.reopenHard();
        }
        catch(Exception ex1){ex1.printStackTrace();}
        return;
      }
      pdlg.setMinimum(0);
      pdlg.setMaximum(zasilky.getRowCount()-1);
      pdlg.start();

      int colNazev=zasilky.getColumnIndex("P000_AD_A001_NAZEV");
      int colNazevDlouhy=zasilky.getColumnIndex("P000_AD_A001_NAZEV_DLOUHY");
      int colUlice=zasilky.getColumnIndex("P000_AD_A001_ULICE");
      int colKonos=zasilky.getColumnIndex("P000_AD_A001_OSOBA");
      int colKod=zasilky.getColumnIndex("P000_AD_A001_KOD");
      int colMesto=zasilky.getColumnIndex("P000_AD_A001_OBEC");
      int colPsc=zasilky.getColumnIndex("P000_AD_A001_PSC");
      int colPscPodaci=zasilky.getColumnIndex("P000_AD_A001_PSC_PODACI");
      int colPosta=zasilky.getColumnIndex("P000_AD_A001_POSTA");
      int colSvazek=zasilky.getColumnIndex("P000_SVAZEK");
      int colPoradi=zasilky.getColumnIndex("P000_PORADI");
      // A cancel stops after the current row. Rows inserted so far stay in the new mailing.
      for(int i=0;i<zasilky.getRowCount() && !pdlg.isCanceled();i++){

        if(i%14==0){
          pdlg.setVal(i);
          pdlg.setNote(getMessageWithParams("reportLine.zaznam", i));
        }


        String sql="INSERT INTO P000KORESP (P000_ID,P401_ID,P000_TYP,P000_DATUM,P000_AD_A001_NAZEV,P000_AD_A001_ULICE,P000_AD_A001_OBEC, P000_AD_A001_PSC,";
        sql+="P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_OSOBA,P000_AD_A001_KOD,P000_AD_A001_PSC_PODACI,P000_AD_A001_POSTA,P000_SVAZEK, P000_PORADI)";
                  sql+="VALUES (";


          // Each new row takes its id from the P000 sequence, type "OP" and the copy time as date.
          // Name, address, posting postcode, post office, bundle and order are taken over, so the
          // copy keeps the original bundling.
          sql+=SQLBuilder.createBuilder().getNextSequenceValue("SEQ_P000KORESP_P000_ID")+",";
          sql+=SQLBuilder.getSQLValueFormat(newMailing)+",";
          sql+=SQLBuilder.getSQLValueFormat("OP")+",";
          sql+=SQLBuilder.getSQLValueFormat(datum)+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colNazev))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colUlice))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colMesto))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colPsc))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colNazevDlouhy))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colKonos))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colKod))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colPscPodaci))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colPosta))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colSvazek))+",";
          sql+=SQLBuilder.getSQLValueFormat(zasilky.getValueAt(i, colPoradi))+")";

          // A failed INSERT is printed and the loop goes on with the next row.
          try{
            c.executeSQL(sql);
          }
          catch(SQLException ex){
            ex.printStackTrace();
          }
          catch(ClassNotFoundException ex){
            ex.printStackTrace();
          }

      }
      pdlg.stop();
      c.stopAutoBatch();
      //hned reopen, aby se prekreslila tabulka
      try{
        mailingy.reopenHard();
      }
      catch(Exception ex1){ex1.printStackTrace();}
    }
  }

  public void vyprazdnitMailing()
  {

    // Deletes all address rows of the current mailing after a YES/CANCEL confirmation. The mailing
    // row itself stays.
    Object mailingId=mailing.getDataSource().getActualValue("P401_ID");
    if(mailingId==null){
      SPDialog.messageStr(getMessage("error.chybnyMailing"), JOptionPane.ERROR_MESSAGE);
      return;
    }
   int navrat=SPDialog.confirmStr(this, getMessage("confirm.odstranitVsechnyZaznamy.message"), getMessage("confirm.odstranitVsechnyZaznamy.title"), "YES CANCEL", JOptionPane.QUESTION_MESSAGE);
   if(navrat==SPDialog.YES)
   {
    // The previous cursor is saved so it can be restored at the end rather than reset to the
    // default.
    Cursor cursor=AppManager.getAppManager().getAppFrame().getCursor();
    AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Rows in p250dalsipole are deleted first. The subquery finds them through P000KORESP rows of
    // the mailing, so deleting those first would leave it nothing to match.
    String delete="delete from p250dalsipole where p250dalsipole.p000_id in (select p000koresp.p000_id from p000koresp where p401_id="+mailingId.toString()+")";
    try{
      DefaultApp.getConn("bundler").executeSQL(delete);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Each DELETE has its own try, so a failure in one does not stop the other or the table
    // reload.
    String delete2="delete from p000koresp where p401_id="+mailingId.toString();
    try{
      DefaultApp.getConn("bundler").executeSQL(delete2);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    try{
      adresy.getDataSource().reopenHard();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    AppManager.getAppManager().getAppFrame().setCursor(cursor);
   }
  }

  public void copyMailing(){
    final ProgressDialog pdlg=new ProgressDialog();
    pdlg.setMinimum(0);
    // The copy runs off the calling thread. _copyMailing starts the dialog itself once it knows
    // the row count.
    Thread it=new Thread(new Runnable() {
      public void run(){
         _copyMailing(pdlg);
      }
    });
    it.start();
  }


   void actionsInit(){
    // das holds panel-wide actions and is placed on the first template. mailingDas goes to the
    // mailing table, and adresyDleSvazkuDas to the per-bundle address table.
    DefaultActionSource das=new DefaultActionSource();
    DefaultActionSource mailingDas=new DefaultActionSource();
    DefaultActionSource adresyDleSvazkuDas=new DefaultActionSource();

    //kontrola PSC
    try{
      // Each action is bound by reflection to a public method with no parameters. Renaming the
      // method or making it non-public makes getMethod throw, and the exception is printed. The
      // field then stays null, which aktivujAkce later dereferences.
      Method method=this.getClass().getMethod("kontrolujPSC");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6852);
        action.setPriorita(217);
        action.setName(getMessage("actions.kontrolaPsc"));
        action.setIconFromFile("zkontroluj16.png");
        action.setLargeIconFromFile("zkontroluj32.png");
        actionKontrola=action;
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //uzavri
    try{
      Method method=this.getClass().getMethod("svazkuj");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6891);
        action.setPriorita(225);
        action.setName(getMessage("actions.svazkovani"));
        action.setIconFromFile("uzavri16.png");
        action.setLargeIconFromFile("uzavri32.png");
        actionSvazkuj=action;
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //odemkni
    try{
      Method method=this.getClass().getMethod("zrusSvazky");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6897);
        action.setPriorita(227);
        action.setName(getMessage("actions.odsvazkovani"));
        action.setShortDescription(getMessage("actions.odsvazkovani.popis"));
        action.setIconFromFile("otevrisvazek16.png");
        action.setLargeIconFromFile("otevrisvazek32.png");
        actionOdemkni=action;
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //copy mailing
    try{
      Method method=this.getClass().getMethod("copyMailing");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6923);
        action.setPriorita(235);
        action.setName(getMessage("actions.copyMailing"));
        action.setIconFromFile("kopie16.png");
        action.setLargeIconFromFile("kopie32.png");
        actionKopie=action;
        mailingDas.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}


    //export  mailing
    try{
      Method method=this.getClass().getMethod("exportMailing");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6931);
        action.setPriorita(240);
        action.setName(getMessage("actions.export"));
        action.setIconFromFile("export16.png");
        action.setLargeIconFromFile("export32.png");
        actionExport=action;
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //vyprazdni mailing
    try{
      Method method=getClass().getMethod("vyprazdnitMailing");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(66321);
        action.setPriorita(242);
        action.setName(getMessage("actions.vyprazdnitMailing"));
        action.setIconFromFile("konec16.png");
        action.setLargeIconFromFile("konec32.png");
        actionEmptyMailing=action;
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}


    //tisk seznamu svazku
    try{
     Method method=getClass().getMethod("tiskSeznamSvazku");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6982);
        action.setPriorita(252);
        action.setName(getMessage("actions.tiskSeznamSvazku"));
        action.setIconFromFile("tisk16.png");
        action.setLargeIconFromFile("tisk32.png");
        actionTiskSeznamuSvazku=action;
        action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //tisk adresniho stitku
     try{
     Method method=getClass().getMethod("tiskAdresniStitky");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6987);
        action.setPriorita(250);
        action.setName(getMessage("actions.tiskAdresniStitky"));
        action.setIconFromFile("tisk16.png");
        action.setLargeIconFromFile("tisk32.png");
        actionTiskAdresniStitky=action;
        action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    try{
     Method method=getClass().getMethod("tiskAdresniStitkyProSvazek");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6987);
        action.setPriorita(250);
        action.setName(getMessage("actions.tiskAdresniStitkyProSvazek"));
        action.setIconFromFile("tisk16.png");
        action.setLargeIconFromFile("tisk32.png");
        action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
        adresyDleSvazkuDas.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}


    //tisk svazkovek
    try{
     Method method=getClass().getMethod("tiskSvazkovky");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6993);
        action.setPriorita(248);
        action.setName(getMessage("svazovky"));
        action.setIconFromFile("tisk16.png");
        action.setLargeIconFromFile("tisk32.png");
        actionTiskSvazkovek=action;
        action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
        das.addAction(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    // SK builds get the tiskKnihaVyplatneho print, and the others get tiskSoupisOP. Both use
    // action id 51234 and priority 249, and only one is created.
    if(BundlerCustomizations.isSK()){
      try{
        Method method=getClass().getMethod("tiskKnihaVyplatneho");
        if(method!=null){
          SPAction action=new SPAction(this, method);
          action.setIdAkce(51234);
          action.setPriorita(249);
          action.setName(getMessage("actions.tiskKnihaVyplatneho"));
          action.setIconFromFile("tisk16.png");
          action.setLargeIconFromFile("tisk32.png");
          actionTiskKnihaVyplatneho=action;
          action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
          das.addAction(action);
        }
      }
      catch(SecurityException ex){ex.printStackTrace();}
      catch(NoSuchMethodException ex){ex.printStackTrace();}
    }
    else{
      try{
        Method method=getClass().getMethod("tiskSoupisOP");
        if(method!=null){
          SPAction action=new SPAction(this, method);
          action.setIdAkce(51234);
          action.setPriorita(249);
          action.setName(getMessage("actions.tiskSoupisOP"));
          action.setIconFromFile("tisk16.png");
          action.setLargeIconFromFile("tisk32.png");
          actionTiskSoupisOP=action;
          action.setMenuPosition(getMessage("actions.tisk.menuPosition"));
          das.addAction(action);
        }
      }
      catch(SecurityException ex){ex.printStackTrace();}
      catch(NoSuchMethodException ex){ex.printStackTrace();}
    }


    // The copy action is attached to the mailing table, and the per-bundle label print to the
    // per-bundle address table.
    mailing.addUIActionSource(mailingDas);
    adresyDleSvazku.addUIActionSource(adresyDleSvazkuDas);

    // The first child is the first split template added in templatesInit. If it is a Template, the
    // panel-wide actions go there; otherwise they go on the panel.
    Component c=this.getComponent(0);
    if(c instanceof Template)
    ((Template)c).addUIActionSource(das);
    else
    this.addUIActionSource(das);

    //import
    initImportMenu();

    // The initial lock state is set once all action fields exist.
    aktivujAkce();
  }


  protected void initImportMenu(){
     // The source is emptied so that activate can rebuild it without repeating entries.
     if(importyActionSource!=null){
       importyActionSource.clear();
    }
    try{
      // The TXT import action is created and stored for aktivujAkce, but it is not added to
      // importyActionSource here.
      Method method=this.getClass().getMethod("importTXT");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6812);
        action.setPriorita(212);
        action.setName(getMessage("actions.importTXT"));
        action.setIconFromFile("import_txt16.png");
        action.setLargeIconFromFile("import_txt32.png");

        actionImportTxt=action;
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    //import posta 2002
    try{
      Method method=this.getClass().getMethod("importPosta2002");
      if(method!=null){
        SPAction action=new SPAction(this, method);
        action.setIdAkce(6814);
        action.setPriorita(213);
        action.setName(getMessage("actions.importPosta2002"));
        action.setIconFromFile("import_posta16.png");
        action.setLargeIconFromFile("import_posta32.png");
        action.setMenuPosition(getMessage("actions.importPosta2002.menuPosition"));
        actionImportP2002=action;
        // The Posta 2002 import goes into the import menu at its own menu position.
        importyActionSource.addJMenuItem(action);
      }
    }
    catch(SecurityException ex){ex.printStackTrace();}
    catch(NoSuchMethodException ex){ex.printStackTrace();}

    // Further import entries come from ImportUtil for target 1. Their menu items and toolbar
    // buttons are copied into the import source.
    DefaultActionSource das=ImportUtil.createDasForTarget(1);
    if(das!=null){
      ArrayList menuItems  =das.getJMenuItems();
        if(menuItems!=null)
          for(int i=0;i<menuItems.size();i++){
            importyActionSource.addJMenuItem((JMenuItem)menuItems.get(i));
          }
      ArrayList tbButtos    =das.getToolBarButtons();
        if(tbButtos!=null)
          for(int i=0;i<tbButtos.size();i++){
            importyActionSource.addToolBarButton((SPToolBarButton)tbButtos.get(i));
          }
    }
    {
      // The import source is attached the same way as the panel-wide actions in actionsInit.
      Component c=this.getComponent(0);
      if(c instanceof Template){
        ((Template)c).addUIActionSource(importyActionSource);
      }
      else{
        this.addUIActionSource(importyActionSource);
      }
    }
  }

  void templatesInit(){


    mailing.setId("mailingy");
    mailing.setCaption(getMessage("mailing.caption"));
    DataSource mDS=BundlerDataSource.mailingyDS(false);
    try{
     mailing.setDataSource(mDS);
      // The key listener is added only to the mailing table.
      mailing.getDBTable().addKeyListener(this);
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    // The panel listens to the mailing source for actual-row changes (aktivujAkce) and value
    // changes (weight and count warnings, post office lookup, delete candidate).
    BundlerDataSource.mailingyDS(false).addModelActualRowListener(this);
    BundlerDataSource.mailingyDS(false).addDataSourceValueChangedListener(this);

    Template tab=TemplateFactory.createHPanel(mailing);
    tab.setCaption(getMessage("mailing.HPanel"));

    adresy.setId("mailingy");
    adresy.setCaption(getMessage("adresy.caption"));
    try{
      DataSource  zasilky=BundlerDataSource.zasilkyDS(false);
      zasilky.addDataSourceValueChangedListener(this);
      // The edit mode is switched to EDIT_MODE_NO while the table, popup action and colour model
      // are attached, and the previous mode is restored afterwards. If a step throws, the restore
      // is skipped.
      int mode=zasilky.getEditModeModel().getModeType();
      zasilky.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      adresy.setDataSource(zasilky);

      // Popup and menu action for the selected addresses, running kontrolaAdresy by name.
      SPAction kontrolaAdresyAction=new SPAction(this, "kontrolaAdresy", getMessage("kontrolaAdresyAction"),14325, 200, "zkontroluj32.png", "zkontroluj16.png");
      adresy.getDBTable().addPopUpMenuAction(kontrolaAdresyAction);
      DefaultActionSource das=new DefaultActionSource();
      kontrolaAdresyAction.setMenuPosition(getMessage("kontrolaAdresyAction.menuPosition"));
      das.addJMenuItem(kontrolaAdresyAction);

      adresy.addUIActionSource(das);

      // The address rows are coloured by BundlerZasilkyColorModel.
      adresy.getDBTable().setDbTableColorModel(new BundlerZasilkyColorModel(adresy.getDBTable()));

      zasilky.getEditModeModel().setModeType(mode);
    }
    catch(Exception ex){
     ex.printStackTrace();
    }

    // Tab index 0: mailings above their addresses. setSelectedIndex relies on the order in which
    // the tabs are added here (0, 1, 2).
    TemplSplitPane split=TemplateFactory.createSplitTemplTempl("adresy",
      getMessage("adresy.caption"), TemplateFactory.createHPanel(mailing), TemplateFactory.createHPanel(adresy));
    this.addTemplate(split);

    DataSource barvyDS=BundlerDataSource.barvyDataSource(false);
    DBComplexTable barvyTable=new  DBComplexTable();
    barvyTable.setCaption(getMessage("barvyTable.caption"));
    try{
      barvyTable.setDataSource(barvyDS);
    }
    catch(Exception ex){
      ex.printStackTrace();
    }


    adresyDleSpravnosti.setId("adresyDleSpr");
    adresyDleSpravnosti.setCaption(getMessage("adresyDleSpravnosti.caption"));
    try{
      adresyDleSpravnosti.setDataSource(BundlerDataSource.adresyDleSpravnosti(false));
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    // The correctness table gets refresh, edit and delete table actions, combined from the mask
    // constants.
    adresyDleSpravnosti.getDBTable().setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT + DefaultTableActionSource.MASK_DELETE, adresyDleSpravnosti.getDBTable()));


    // Tab index 1: the colour table beside the addresses grouped by correctness. setSelectedIndex
    // filters that grouped table.
    TemplSplitPane splitDleBarev=TemplateFactory.createSplitTemplTempl("spravnost",
      getMessage("adresyDleSpravnosti"), TemplateFactory.createHPanel(barvyTable), TemplateFactory.createHPanel(adresyDleSpravnosti));
    addTemplate(splitDleBarev);


    DataSource svazkyDS=BundlerDataSource.svazkyDS(false);
    DBComplexTable svazkyTable=new DBComplexTable();
    svazkyTable.setCaption(getMessage("svazkyTable.caption"));
    svazkyTable.setId("svazkyTable");
    try{
      svazkyTable.setDataSource(svazkyDS);
    }
    catch(Exception ex){ex.printStackTrace();}


    adresyDleSvazku.setCaption(getMessage("adresyDleSvazku.caption"));
    adresyDleSvazku.setId("adresyDleSvazkuTable");
    try{
      adresyDleSvazku.setDataSource(BundlerDataSource.adresyDleSvazku(false));
    }
    catch(Exception ex){ex.printStackTrace();}
    // Tab index 2: the bundle table beside the addresses by bundle, also re-filtered in
    // setSelectedIndex.
    TemplSplitPane splitDleSvazku=TemplateFactory.createSplitTemplTempl("svazky",
      getMessage("adresyDleSvazku"), TemplateFactory.createHPanel(svazkyTable), TemplateFactory.createHPanel(adresyDleSvazku));


    addTemplate(splitDleSvazku);

    // The panel uses the application-wide toolbar from AppManager.
    this.setToolBar(AppManager.getAppManager().getSPToolBar());

  }

  /**
   * Stores the module in the inherited field; no other work.
   */
  public void setModule(AppModule module){
      this.module=module;
  }
  public AppModule getModule(){
     return module;
  }

  @Override
  public void setJMenuBar(JMenuBar newMenu){
    super.setJMenuBar(newMenu);
  }

  @Override
  public JMenuBar getJMenuBar(){
    return super.getJMenuBar();
  }


  /**
   * Sets the enabled state through locks named "bundler": addLock disables and removeLock enables.
   * With no mailings, every listed action is locked and the method returns early.
   */
  protected void aktivujAkce(){
    DataSource ds=BundlerDataSource.mailingyDS(false);
    // The early return leaves copy and export locked until a mailing row exists.
    if(ds.getRowCount()==0){
      actionImportTxt.addLock("bundler");
      actionImportP2002.addLock("bundler");
      actionKontrola.addLock("bundler");
      actionSvazkuj.addLock("bundler");
      actionOdemkni.addLock("bundler");
      actionKopie.addLock("bundler");
      actionExport.addLock("bundler");
      actionEmptyMailing.addLock("bundler");
      actionTiskSeznamuSvazku.addLock("bundler");
      actionTiskSvazkovek.addLock("bundler");
      if(actionTiskKnihaVyplatneho!=null)
        actionTiskKnihaVyplatneho.addLock("bundler");

      return;
    }



    // Copy and export work for both open and closed mailings.
    actionKopie.removeLock("bundler");
    actionExport.removeLock("bundler");

    // Only the string "A" in P401_UZAVRENA means closed. Null or any other value counts as open.
    Object o=ds.getActualValue("P401_UZAVRENA");
    boolean uzav=false;
    if(o!=null && o.equals("A")) uzav=true;

    // A closed mailing locks imports, checking, bundling and emptying, and unlocks the bundle
    // prints and unbundling. An open mailing gets the reverse.
    if(uzav){

      actionImportTxt.addLock("bundler");
      actionImportP2002.addLock("bundler");
      actionKontrola.addLock("bundler");
      actionSvazkuj.addLock("bundler");
      actionEmptyMailing.addLock("bundler");

      actionTiskSeznamuSvazku.removeLock("bundler");
      actionTiskSvazkovek.removeLock("bundler");
      if(actionTiskKnihaVyplatneho!=null)
        actionTiskKnihaVyplatneho.removeLock("bundler");

      actionOdemkni.removeLock("bundler");
    }
    else{

      actionImportTxt.removeLock("bundler");
      actionImportP2002.removeLock("bundler");
      actionKontrola.removeLock("bundler");
      actionSvazkuj.removeLock("bundler");
      actionEmptyMailing.removeLock("bundler");

      actionTiskSeznamuSvazku.addLock("bundler");
      actionTiskSvazkovek.addLock("bundler");
      if(actionTiskKnihaVyplatneho!=null)
        actionTiskKnihaVyplatneho.addLock("bundler");

      actionOdemkni.addLock("bundler");
    }
  }


  /**
   * The weight cap of a bundle, 10000 for any mailing id in this class. pocetSvazku and the input
   * warnings use it, and a subclass can override it.
   */
  protected int getMaxSvazekHmotnost(Object mailingId)
  {
    return 10000;
  }

  /**
   * Implementace rozhrani ModelActualRowListener.
   * Tato metoda se vola, pokud se zmeni aktualni radek v mailingovych datech. Zjisti, zda je
   * mailing uzavreny, a podle toho nastavi dostupnost akci.
   */
  public void actualRowChanged(ModelActualRowEvent e){
    aktivujAkce();
  }

  /**
   * Warnings only: each check shows a message, and the new value is still stored.
   */
  public void beforeValueChanged(DataSourceValueChangedEvent e){
      DataSource ds=BundlerDataSource.mailingyDS(false);
      // A new weight is tested against the current count. Example: count 30 and weight 400 give
      // 12000 > 10000, so a bundle-weight warning is shown. A weight above 1000 also gets the
      // per-item warning.
      if(e.getColumn().isIdentifiedBy("P401_HMOTNOST")){
         Number pocet=(Number)ds.getActualValue("P401_POCET");
         Number hmotnost=(Number)e.getNewValue();
         int maxHmotnost=getMaxSvazekHmotnost(ds.getActualValue("P401_ID"));
         // The new value comes from the event, because the data source still holds the old value
         // before the change.
         if(pocet!=null && hmotnost!=null && pocet.intValue()*hmotnost.doubleValue()>maxHmotnost){
           SPDialog.messageStr(getMessageWithParams("error.maxHmotnostSvazkuPrekrocena", maxHmotnost));
         }
         if(hmotnost!=null && hmotnost.doubleValue()>MAX_HMOTNOST_ZASILKY)
           SPDialog.messageStr(getMessageWithParams("error.maxHmotnostZasilkyPrekrocena", MAX_HMOTNOST_ZASILKY));
      }
      else if(e.getColumn().isIdentifiedBy("P401_POCET")){
        Number hmotnost=(Number)ds.getActualValue("P401_HMOTNOST");
        Number pocet=(Number)e.getNewValue();
        int maxHmotnost=getMaxSvazekHmotnost(ds.getActualValue("P401_ID"));
        if(pocet!=null && hmotnost!=null && pocet.intValue()*hmotnost.doubleValue()>maxHmotnost){
          SPDialog.messageStr(getMessageWithParams("error.maxHmotnostSvazkuPrekrocena", maxHmotnost));
        }

    // A count below MIN_POCET_ZASILEK_VE_SVAZKU, e.g. 5, gets its own warning in addition to the
    // weight test.
    if(pocet!=null && pocet.intValue()<MIN_POCET_ZASILEK_VE_SVAZKU)
      SPDialog.messageStr(getMessageWithParams("error.maxMaloZasilekVeSvazku", MIN_POCET_ZASILEK_VE_SVAZKU));
      }

  }

  public void reopened(DataSourceValueChangedEvent e){
  }

  /**
   * A new mailing can change the row count from 0, so the locks are recomputed.
   */
  public void rowAdded(DataSourceValueChangedEvent e){
    aktivujAkce();
  }


    public void beforeRowAdded(DataSourceValueChangedEvent e){
    }

 /**
  * Implementace rozhrani DataSourceValueChangedListener.
  */
  public void rowDeleted(DataSourceValueChangedEvent e){
    // With zero or one mailing left, the mailing source is hard-reopened.
    if(this.mailing.getDataSource().getRowCount()==0 || this.mailing.getDataSource().getRowCount()==1)
    {
      try{
        mailing.getDataSource().reopenHard();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }

    // The address rows of the removed mailing are deleted only if this event's row matches the row
    // recorded in beforeRowDeleted and an id was found. The candidate is then cleared.
    if(this.mailingRowDeleteCandidat==e.getRow() && e.getRow()>=0 && mailingIdDeleteCandidat!=null)
    {
      String deleteSql=SQLBuilder.createBuilder().buildDelete("P000KORESP", new String[]{"P401_ID"}, new Object[]{mailingIdDeleteCandidat});
      try{
        DefaultApp.getConn().executeSQL(deleteSql);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      // Resetting to null and -1 keeps a later event for another row from deleting these rows
      // again.
      mailingIdDeleteCandidat=null;
      mailingRowDeleteCandidat=-1;
    }
  }



  public void valueChanged(DataSourceValueChangedEvent e){
   // Entering a posting postcode fills the posting office name on the same mailing row, if
   // CheckAPI knows the postcode.
   if(e.getColumn()!=null && e.getColumn().isIdentifiedBy("P401_PSCPODACI")){
      Object nazevPosty=CheckAPI.getNazevPosty((String)e.getNewValue());
      if(nazevPosty!=null){
        mailing.getDataSource().setValueAt(nazevPosty.toString(), e.getRow(),"P401_NAZEVPODACI");
      }
    }
    else if(e.getColumn()!=null && e.getColumn().isIdentifiedBy("P000_AD_A001_NAZEV_DLOUHY")){
      // The short and long name fill each other only when the other is empty. Setting it fires
      // valueChanged for that other column, which stops because the first column is no longer
      // null.
      if(adresy.getDataSource().getActualValue("P000_AD_A001_NAZEV")==null){
        adresy.getDataSource().setActualValue(e.getNewValue(), "P000_AD_A001_NAZEV");
      }
    }
    else if(e.getColumn()!=null && e.getColumn().isIdentifiedBy("P000_AD_A001_NAZEV")){
      if(adresy.getDataSource().getActualValue("P000_AD_A001_NAZEV_DLOUHY")==null){
        adresy.getDataSource().setActualValue(e.getNewValue(), "P000_AD_A001_NAZEV_DLOUHY");
      }
    }

  }

  /**
   * Pri prepnuti na zalozku filtruje jeji data podle aktualniho mailingu.
   */
  @Override
  public void setSelectedIndex(int index)
  {

    // Before tabs 1 and 2 are shown, their tables are filtered to the current mailing. With no
    // current mailing, the previous filter is kept.
    if(index==1)
    {
      DataSource ds=adresyDleSpravnosti.getDataSource();
      DataServer server=ds.getDataServer();
      Number mID=(Number)mailing.getDataSource().getActualValue("P401_ID");
      if(mID!=null)
      {
        // Filters at level 5 are cleared before adding the new one, so switching mailings does not
        // stack P401_ID conditions.
        server.clearAllFilters(5);
        server.addFilter("P401_ID="+mID, 5);
        try
        {
          ds.reopen();
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    else if(index==2)
    {
      DataSource ds=adresyDleSvazku.getDataSource();
      DataServer server=ds.getDataServer();
      Number mID=(Number)mailing.getDataSource().getActualValue("P401_ID");
      if(mID!=null)
      {
        server.clearAllFilters(5);
        server.addFilter("P401_ID="+mID, 5);
        try
        {
          ds.reopen();
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    // The tab switches only after the data is re-filtered and reopened.
    super.setSelectedIndex(index);
  }

  //**************** Implementation of KeyListener ****************
  public void keyPressed(KeyEvent e)
  {
    if(e.getKeyChar()=='B' && ((e.getModifiers()&0xa)==9))
    {
    }
  }
  /**
   * Invoked when a key has been released.
   */
  public void keyReleased(KeyEvent e)
  {
  }
  /**
   * Invoked when a key has been typed.
   * This event occurs when a key press is followed by a key release.
   */
  public void keyTyped(KeyEvent e){}

   //**************** Implementation of DataSourceValueChangedListener ************
  public void	beforeRowDeleted(DataSourceValueChangedEvent e)
  {
    System.out.println("OPPanel.beforeRowDeleted(e) "+e);
    // Records the row and mailing id before the row is gone, because rowDeleted can no longer read
    // the id from the source. The id is always read from the mailing source at the event's row
    // index.
    mailingRowDeleteCandidat=e.getRow();
    mailingIdDeleteCandidat=mailing.getDataSource().getValueAt(e.getRow(), "P401_ID");

  }
  /**
   * Pending deletion: the mailing id whose address rows rowDeleted removes. null means none is
   * pending.
   */
  Object mailingIdDeleteCandidat=null;
  int mailingRowDeleteCandidat=-1;

   /**
    * Resource keys are looked up under the prefix "OPPanel.", e.g. "demo" becomes "OPPanel.demo".
    */
   private static String getMessage(String resId)
   {
     return BundlerI18nMessage.getInstance().getMessage("OPPanel."+resId);
   }
   private static String getMessageWithParams(String resId,Object... params)
   {
     return BundlerI18nMessage.getInstance().getMessageWithParams("OPPanel."+resId,params);
   }
 }
