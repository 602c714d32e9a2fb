/*
 * Drives the incoming-mail screen of the post office module: one shared master data source of
 * received items feeds a filterable table, a detail panel, a sender-address tab and an items tab,
 * all built in init. myInit adds toolbar and menu actions, some only under customization flags or
 * permission checks, and these actions call back into public no-argument methods here. The panel
 * also listens to that source, editing and copying events so it can assign reference numbers, fill
 * in dependent columns and veto bad dates. Printing methods build separate data sources from the
 * current filters and hand them to print actions, and some then move the printed items to a new
 * processing state with SQL updates.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyEvent;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.AppOperationHeap;
import cz.solrero.db.template.ModuleOperation;
import cz.solrero.db.template.ModuleOperationHeap;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.db.ui.TableEditorEvent;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.integ.dokserv.DokservAPI;
import cz.solrero.integ.postoffice.ZasilkaInteg;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.CislovaniDosla;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.VyberStaniceDialog;
import cz.solrero.postoffice.Zasilka;
import cz.solrero.postoffice.exporty.DoslaCSVExport;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.nastaveni.JednaciCisla;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.DefaultFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.ui.ZasilkaOtevrenaFilterPanel;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tisk.TiskEvent;
import cz.solrero.tisk.TiskListener;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Listens to value changes, cell editing, printing, current-row moves, imports and row copies.
 * init must run before any action or listener method, because they all use masterSource without
 * null checks.
 */
public class PostovniZasilkyPanel extends TabbedModulePanel
        implements DataSourceValueChangedListener, TableEditorListener, TiskListener, ModelActualRowListener,
                   Import.ImportListener, DataSourceCopyListener {
   /**
    * Shared master source of incoming items, created in init; every table, filter, detail panel
    * and action in this panel reads or writes through it.
    */
   DataSource masterSource = null;
   DBComplexTable masterTable = new DBComplexTable();
   KorespFilterPanel filterPanel = new KorespFilterPanel();
   /**
    * Per-panel numbering helper, reachable through the getter and setter; the static assignment
    * methods below use the separate static cislovani instead.
    */
   private CislovaniDosla cislovaniDosla = new CislovaniDosla();
   /**
    * Holds whichever reference-number action myInit registered; it stays null when the user lacks
    * write rights, and then actualRowChanged skips the enable toggle.
    */
   SPAction jednaciCisloAction = null;

   DataSource polozkyZasilkyDetailDS = null;
   DBComplexTable polozkyTable = new DBComplexTable();
   /**
    * Static so that only the first panel instance created registers with Import; later instances
    * see true and skip registration.
    */
   static boolean importListenerEngaged = false;

   /**
    * Registers the two delete operations in the module operation heap only when that heap exists,
    * then does the one-time import registration. UI building is deferred to init.
    */
   public PostovniZasilkyPanel(AbstractAppModule module) {
      super(module);

      // Registrace custom operaci
      AppOperationHeap appHeap = AppOperationHeap.getInstance();
      ModuleOperationHeap moh = appHeap.getModuleOperationHeap("doslaposta");
      if (moh != null) {
         ModuleOperation deleteOperation = new ModuleOperation("delete");
         deleteOperation.setPopis("Smazat záznam");
         moh.registerOperation(deleteOperation);

         ModuleOperation deleteOwnOperation = new ModuleOperation("deleteOwn");
         deleteOwnOperation.setPopis("Smazat vlastní záznam");
         moh.registerOperation(deleteOwnOperation);
      }
      // Check and set happen together, so a second construction never adds a second import
      // listener.
      if (!importListenerEngaged) {
         importListenerEngaged = true;
         Import.addListener(this);
      }

   } // construkor

   /**
    * Builds the action source for this panel; the string argument of each SPAction names the
    * public method it calls, so renaming any of those methods breaks its action. A customization
    * flag decides whether the main print goes only to the menu or also to the toolbar.
    */
   void myInit() throws Exception {
      setToolBar(AppManager.getAppManager().getSPToolBar());
      DefaultActionSource das = new DefaultActionSource();
      SPAction action = new SPAction(this,
                                     "tiskDosla",
                                     "Tisk výkaz došlé pošty",
                                     1954,
                                     2563,
                                     "print32.png",
                                     "print16.png");
      if (action != null) {
         action.setMenuPosition("Tisk");
         if (PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isSSMP()) {
            das.addJMenuItem(action);
         } else {
            das.addAction(action);
         }
      }
      if (PostOfficeCustomizations.isJihomoravskePlynarny()) {
      }

      // Looks the method up by reflection; if it cannot be found the stack trace is printed and no
      // export action is added, while setup continues.
      try {
         Method m = getClass().getMethod("export", new Class[] {});
         SPAction akce = new SPAction(this, m, "Export externího souboru");
         akce.setIdAkce(85472);
         akce.setPriorita(175);
         akce.setMenuPosition("Zásilky");
         akce.setLargeIconFromFile("export32.png");
         akce.setIconFromFile("export16.png");
         das.addAction(akce);
      }
      catch (SecurityException ex) {
         ex.printStackTrace();
      }
      catch (NoSuchMethodException ex) {
         ex.printStackTrace();
      }

      action = new SPAction(this,
                            "tiskSouhrnnyDosla",
                            "Tisk souhrnný výkaz došlé pošty",
                            2354,
                            2566,
                            "print32.png",
                            "print16.png");
      if (action != null) {
         action.setMenuPosition("Tisk");
         das.addJMenuItem(action);
      }

      action = new SPAction(this, "zmenaStanice", "Změnit stanici", 7621, 2570,
                            "postoffice32.png", "postoffice16.png");
      if (action != null) {
         das.addJMenuItem(action);
      }

      if (PostOfficeCustomizations.isSSMP()) {
         action = new SPAction(this,
                               "tiskSSMPDoslaKPredani",
                               "Předání (tisk)",
                               3645,
                               2582,
                               "print32.png",
                               "print16.png");
         if (action != null) {
            action.setMenuPosition("Tisk");
            das.addAction(action);
         }
      }

      if (PostOfficeCustomizations.isTrineckeZelezarny()) {
         action = new SPAction(this,
                               "predatZasilky",
                               "Předat k zatřídění",
                               8978,
                               2580,
                               "32_step5.png",
                               "16_step5.png");
         if (action != null) {
            action.setMenuPosition("Zásilky");
            das.addAction(action);
         }
         action = new SPAction(this,
                               "tiskDoslaTZ",
                               "Tisk střediskům",
                               3645,
                               2582,
                               "print32.png",
                               "print16.png");
         if (action != null) {
            action.setMenuPosition("Tisk");
            das.addAction(action);
         }
      }

      try {
         Method m = getClass().getMethod("vyberUzaverku", new Class[] {});
         SPAction akce = new SPAction(this, m, "Výběr uzávěrky");
         akce.setIdAkce(1321);
         akce.setPriorita(158);
         akce.setMenuPosition("Zásilky");
         akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
         das.addJMenuItem(akce);
      }
      catch (SecurityException ex) {
         ex.printStackTrace();
      }
      catch (NoSuchMethodException ex) {
         ex.printStackTrace();
      }

      // Exactly one of the two reference-number variants is added, chosen by the back-office flag.
      // Each is registered only for users allowed to write their own records.
      if (!PostOfficeCustomizations.isBackOfficeJMP()) {

         try {
            action = new SPAction(this,
                                  "pridelitCisloJednaci",
                                  "Jednací číslo",
                                  31485,
                                  200,
                                  "postoffice32.png",
                                  "postoffice16.png");
            action.setMenuPosition("Zásilky");
            if (PostOfficePrava.muzePsatSvoje()) {
               if (action != null) {
                  jednaciCisloAction = action;
                  // The popup entry is attached only if the table already has its DBTable; init
                  // sets the data source before calling myInit, so this normally holds.
                  if (masterTable != null && masterTable.getDBTable() != null)
                     masterTable.getDBTable().addPopUpMenuAction(action);
                  das.addJMenuItem(action);
               }
            }
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      if (PostOfficeCustomizations.isBackOfficeJMP()) {

         try {
            action = new SPAction(this,
                                  "pridelitCisloJednaciBO",
                                  "Jednací číslo BackOffice",
                                  31485,
                                  200,
                                  "postoffice32.png",
                                  "postoffice16.png");
            action.setMenuPosition("Zásilky");
            if (PostOfficePrava.muzePsatSvoje()) {
               if (action != null) {
                  jednaciCisloAction = action;
                  if (masterTable != null && masterTable.getDBTable() != null)
                     masterTable.getDBTable().addPopUpMenuAction(action);
                  das.addJMenuItem(action);
               }
            }
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      if (PostOfficeCustomizations.isTrineckeZelezarny()) {

         try {
            action = new SPAction(this,
                                  "copyLineTZ",
                                  "Další zásilka z této obálky",
                                  64219,
                                  205,
                                  "postoffice32.png",
                                  "postoffice16.png");
            action.setMenuPosition("Zásilky");
            if (action != null) {
               if (masterTable != null && masterTable.getDBTable() != null)
                  masterTable.getDBTable().addPopUpMenuAction(action);
               das.addJMenuItem(action);
            }
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      try {
         Method m = getClass().getMethod("zasilkyPolozky", new Class[] {});
         SPAction akce = new SPAction(this, m, "Položky zásilky");
         akce.setIdAkce(11232);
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

      // The document action appears only when the customization is enabled and the document server
      // API reports that it is available at setup time.
      if (PostOfficeCustomizations.isDokumentServer() && DokservAPI.isAvailable()) {
         action = new SPAction(this,
                               "dokServVytvorDokumentZasilka",
                               "Dokument",
                               464,
                               96969,
                               "32_ds_newdocument.png",
                               "16_ds_newdocument.png");
         if (action != null) {
            das.addAction(action);
         }
      }
      if (PostOfficeCustomizations.isSSMP()) {
         try {
            // This action goes only into the table's popup menu, not into the action source, so it
            // has no toolbar or menu entry.
            SPAction actionContext = new SPAction(this,
                                                  "zmenitStavZpracovani",
                                                  "Změnit stav zpracování",
                                                  41684,
                                                  400,
                                                  "postoffice32.png",
                                                  "postoffice16.png");
            if (action != null && masterTable != null && masterTable.getDBTable() != null) {
               masterTable.getDBTable().addPopUpMenuAction(actionContext);
            }
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }

      }
      // Registration happens last, after every conditional action has been added to das.
      addUIActionSource(das);
   }

   /**
    * Creates a document-server document for the current row's P000_ID; any failure is shown to the
    * user wrapped in a generic message and is also printed.
    */
   public void dokServVytvorDokumentZasilka() {
      System.err.println("Vytvoreni id zasilky: " + masterSource.getActualValue("P000_ID"));
      // The cast assumes P000_ID holds an Integer; a null current value is passed through to
      // createZasilkaInteg.
      ZasilkaInteg zasilka = Zasilka.createZasilkaInteg((Integer)masterSource.getActualValue("P000_ID"));
      try {
         DokservAPI.createNewDocument(zasilka);
      }
      catch (Exception e) {
         Dlg.exception(new Exception("Provedení operace se nezdařilo.", e));
         e.printStackTrace();
      }
   }

   /**
    * Opens the item pick list for the current item with Cancel relabeled as Close and double-click
    * choosing turned off, so it acts as a viewer or editor and not as a selector.
    */
   public void zasilkyPolozky() {
      PickList pl = PostOfficePickList.polozkyZasilkyDosla(masterSource);
      DBDialog dlg = PickList.getDBDialog(pl, null, null, false, true);
      dlg.getButtonStorno().setText("Zavřít");
      dlg.setChooseOnDoubleClick(false);
      dlg.show();
      try {
         // Reopening the item detail source after the dialog returns lets the items tab pick up
         // any changes made in the dialog.
         PolozkyZasilkyDSFactory.polozkyZasilkyDetailDosla(masterSource, false).reopenHard();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Bulk-moves every incoming item of type DZ that is in the entered state into the dispatched
    * state, limited to the cached date range for today. The update count only decides which
    * message appears, and the master source is reopened in every case so the table shows the new
    * states.
    */
   public void predatZasilky() {
      SQLBuilder builder = new SQLBuilder();
      String[] condColumns = {"P917_ID", "P000_TYP"};
      Object[] condValues = {StavZpracovaniZasilky.PRIJATA_ZADANA.getId(), "DZ"};
      // Expands roughly to UPDATE P000KORESP SET P917_ID = dispatched WHERE P917_ID = entered AND
      // P000_TYP = 'DZ', with the date-range condition appended after AND.
      String update = builder.buildUpdate("P000KORESP",
                                          "P917_ID",
                                          StavZpracovaniZasilky.PRIJATA_ODBAVENA.getId(),
                                          condColumns,
                                          condValues)
                      + " AND " + nowRozsahDate();
      try {
         int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
         if (updateCount != 0) {
            SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
                                "Zásilky byly úspěšně odbaveny.",
                                JOptionPane.INFORMATION_MESSAGE);
         } else {
            SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
                                "Žádná zásilka není určená k zatřídení..",
                                JOptionPane.WARNING_MESSAGE);
         }
      }
      catch (Exception e) {
         SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
                             "Zásilky se nepodařilo odbavit",
                             JOptionPane.WARNING_MESSAGE);
         e.printStackTrace();
      }

      try {
         masterSource.reopenHard();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void zmenaStanice() {
      VyberStaniceDialog.askForCisloStanice();
   }

   /**
    * Prints the incoming-mail report either for the selected rows or for everything matching the
    * master query. It reopens the master source afterwards, and returns early if the selection
    * lookup fails or no rows result.
    */
   public void tiskDosla() {
      Map<String, Object> param = new HashMap<>();
      param.put("archManager", new ArchManager());

      // Datum tisku
      Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
      // With no current row date, today is used, both for the printed date and for the WHERE
      // fallback further down.
      if (datum == null)
         datum = SQLBuilder.getNow(false);
      param.put("param_datum", SimpleDateFormat.getDateInstance().format(datum));

      // Vytiskni jen označené záznamy
      int[] selectedRows = masterTable.getDBTable().getSelectedRows();
      boolean onlySelected = false;
      // The all-or-selected question appears only when fewer than 200 rows are selected; with 200
      // or more, the answer stays false and the whole query is printed.
      if (selectedRows != null && selectedRows.length < 200) {
         int navrat = SPDialog.confirmStr(this,
                                          "Vytisknout všechny záznamy? \n"
                                          + "(Zvolíte-li ne, budou vytištěny pouze označené záznamy)",
                                          "Tisk výkazu došlé pošty",
                                          "YES NO",
                                          JOptionPane.QUESTION_MESSAGE);
         if (navrat == SPDialog.NO) {
            onlySelected = true;
         }
      }
      // tvorba sestavy s daty
      DataSource ds = null;

      // Selected rows are copied by P000_ID into an in-memory server, and the column definitions
      // are cloned with pick lists removed so the report gets raw values. A row whose ID cannot be
      // found aborts printing with an error.
      if (onlySelected) {
         // Pro tisk v ramci sestavy bereme puvodni model jen s vybranymi radky
         SimpleDataServer dataKTisku = new SimpleDataServer();
         DataSource podkladKTisku = masterSource;

         // prirazeni radku
         int rows[] = masterTable.getDBTable().getSelectedRows();
         for (int i = 0; i < rows.length; i++) {
            Object p000_id = masterSource.getValueAt(rows[i], "P000_ID");
            if (p000_id != null) {
               // podkladKTisku is masterSource itself, so this maps the view row from the
               // selection back to a model index by ID before reading from the data server.
               int rowIndex = podkladKTisku.getRowIndex("P000_ID", p000_id);
               if (rowIndex < 0) {
                  SPDialog.messageStr(
                                      "Chyba při inicializaci tisku. (Chybné řazení záznamů).", JOptionPane.ERROR_MESSAGE);
                  return;
               }
               dataKTisku.add(podkladKTisku.getDataServer().get(rowIndex));
            }
         }

         ds = new DataSource(dataKTisku);
         // kopirovani definic jednotlivych sloupcu

         for (int i = 0; i < podkladKTisku.getColumnCount(); i++) {
            Column col = podkladKTisku.getColumn(i).copy(null);
            col.setPickList(null);
            ds.addColumn(col);
         }

      } else {
         // cela tabulka, pripravime si na tisk novy server ktery otevrem tak jak je
         // nastaveny master tabulka
         DBDataServer masterServer = (DBDataServer)masterTable.getDataSource().getDataServer();
         String where = masterServer.getSqlBuilder().buildWherePart();
         // pokud tato metoda vrati null, filtruje se podle data aktualni zasilky

         DatumFilterPanel datumFP = (DatumFilterPanel)filterPanel.getFilterPanel("dosla.datum");
         System.out.println("PostovniZasilkyPanel.tiskDosla() " + datumFP.getSelectionAsString());
         // Replaces the date parameter set above with the date filter's text, so the report header
         // matches the filter rather than the current row.
         param.put("param_datum", datumFP.getSelectionAsString());

         // The builder returns its clauses with keywords, which are stripped because DBDataServer
         // takes bare clauses. If there is no WHERE, printing is limited to the current row's date
         // range.
         if (where != null && where.startsWith("WHERE")) {
            where = where.substring("WHERE".length());
         }else {
            where = SQLBuilder.getRozsahDatumWhereCast(datum);
         }

         // zjistíme jestli je vybrané středisko
         FilterPanel strediskoFP = filterPanel.getFilterPanel("dosla.stredisko");
         // The centre name is added only when that filter exists and is enabled; it is absent for
         // users who cannot read everything, because init does not register it for them.
         if (strediskoFP != null && strediskoFP.isEnabled()) {
            Object strediskoId = strediskoFP.getSelectedValue();
            if (strediskoId != null) {
               // ziskame jmeno strediska a dodame do tisku
               param.put("param_stredisko",
                         PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId));
            }
         }
         String orderBy = masterServer.getSqlBuilder().buildOrderByPart();
         if (orderBy != null) {
            // Strips the keyword, e.g. "ORDER BY P000_DATUM" becomes " P000_DATUM". Without
            // ordering the report is sorted by P000_ID.
            orderBy = orderBy.substring("ORDER BY".length());
         } else {
            orderBy = "P000_ID";
         }
         String fromZasilky = masterServer.getSqlBuilder().buildFromPart();
         if (fromZasilky.startsWith("FROM")) {
            fromZasilky = fromZasilky.substring("FROM".length());
         }

         DBDataServer server = new DBDataServer("*",
                                                fromZasilky,
                                                where,
                                                "",
                                                orderBy);
         try {
            // An open failure is only printed; the empty-result check below then stops printing
            // with a message.
            server.open();
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
         ds = server.getDataSource();
      }
      if (ds.getRowCount() < 1) {
         SPDialog.messageStr("Žádné zásilky k tisku. Zkontrolujte filtry prosím.", JOptionPane.ERROR_MESSAGE);
         return;
      }
      TiskAction akce = null;
      if (PostOfficeCustomizations.isJihomoravskePlynarny()) {
         akce = new TiskAction("dosla_posta_jmp.class", ds, param, false);
      } else {
         // The report form name comes from configuration, with "dosla_posta" as the default, and
         // ".class" is appended to it.
         String currentDPForm = AppManager.getConfig().get("vykazDosla.file", "dosla_posta");
         currentDPForm = currentDPForm + ".class";
         akce = new TiskAction(currentDPForm, ds, param, false);
      }
      akce.setIdAkce(758);
      akce.setName("Tisk");
      akce.setPriorita(150);
      akce.setLargeIconFromFile("print32.png");
      akce.setIconFromFile("print16.png");
      akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
      try {
         masterSource.reopenHard();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Prints DZ items in the recorded state for the user's own centre on the current row's date,
    * then offers to mark those same items as handed over. The print action has this panel as its
    * listener, so afterTisk runs too.
    */
   public void tiskSSMPDoslaKPredani() {
      Map<String, Object> param = new HashMap<>();
      param.put("archManager", new ArchManager());
      FilterPanel fp = filterPanel.getFilterPanel("dosla.stredisko");
      // The centre filter only sets the displayed centre name; the query itself uses the centre
      // preset for the user.
      Object strediskoId = fp != null ? fp.getSelectedValue() : null;
      Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
      if (datum == null)
         datum = SQLBuilder.getNow(false);
      // This condition both selects the printed rows and, further down, limits the state update,
      // so both act on the same set.
      String where = SQLBuilder.getWherePart(new String[] {
         "P000KORESP.P000_TYP", "P000KORESP.P917_ID", "P000KORESP.P002_ID"}, new Object[] {
         "DZ", StavZpracovaniZasilky.DOSLA_SSMP_ZAPSANA.getId(), PostOfficePredplneni.getStrediskoProUzivatele(false)
      }) + " AND " + SQLBuilder.getRozsahDatumWhereCast(datum);
      DataSource strediskoDS = PostOfficeDataSource.strediskaDataSource(false);
      String stredisko = null;
      // If the centre cannot be found in the centre list, the centre parameter is left out.
      if (strediskoDS.setActualRow("P002_ID", strediskoId)) {
         stredisko = (String)strediskoDS.getActualValue("P002_A001_NAZEV");
         param.put("param_stredisko", stredisko);
      }
      param.put("param_datum", SimpleDateFormat.getDateInstance().format(datum));

      DataSource kTisku = DataSource.createTableDataSource("*",
                                                                       "P000KORESP",
                                                                       where,
                                                                       "",
                                                                       "");
      if (kTisku.getRowCount() < 1) {
         SPDialog.messageStr("Nenalezena žádná zásilka k tisku.", JOptionPane.ERROR_MESSAGE);
         return;
      }

      TiskAction akce = new TiskAction("dosla_posta.class", kTisku, param, false);
      akce.addTiskListener(this);
      akce.setIdAkce(758);
      akce.setName("Tisk");
      akce.setPriorita(150);
      akce.setLargeIconFromFile("print32.png");
      akce.setIconFromFile("print16.png");
      akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

      // The question comes after the print action call, so the user confirms once printing has
      // been triggered. A negative answer leaves the states as they were.
      int resultVal = SPDialog.confirmStr(this,
                                          "Označit vytištěné zásilky"
                                          + " stavem " + StavZpracovaniZasilky.DOSLA_SSMP_PREDANA.getName() + "?",
                                          "Předání",
                                          "YES NO",
                                          JOptionPane.QUESTION_MESSAGE);
      if (resultVal == SPDialog.YES) {
         // The update has no conditions of its own, and the saved WHERE text is appended so only
         // the printed set changes state; execution errors are only printed.
         String sql = SQLBuilder
                      .createBuilder().buildUpdate("P000KORESP", new String[] {"P917_ID"}, new Object[] {
                      StavZpracovaniZasilky.DOSLA_SSMP_PREDANA.getId()}, new String[] {}, new Object[] {});
         sql += where;
         try {
            DefaultApp.getConn().executeSQL(sql);
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }
      try {
         masterSource.reopenHard();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Prints dispatched items for one centre, split by the open or private flag, using a three-part
    * form. Both the centre filter and the open filter must exist, be enabled, be active and have a
    * value, and each failed check ends with its own error message.
    */
   public void tiskDoslaTZ() {
      Map<String, Object> param = new HashMap<>();
      param.put("archManager", new ArchManager());
      FilterPanel fp = filterPanel.getFilterPanel("dosla.stredisko");
      if(fp==null){
        SPDialog.messageStr("Chyba při inicializaci tisku došlé pošty", JOptionPane.ERROR_MESSAGE);
        System.err.println("Chyba tisku Podaciho archu ..... FilterPanel odchozi stredisko je NULL");
        return;
      }
      if (fp.isEnabled() && fp.isFilterActive() && fp.getSelectedValue() != null) {
        FilterPanel fpOtevrena = filterPanel.getFilterPanel("filtr.zasilky.dosla.otevrena");
        if (fpOtevrena == null) {
           SPDialog.messageStr("Chyba při inicializaci tisku došlé pošty", JOptionPane.ERROR_MESSAGE);
           System.err.println("Chyba tisku Podaciho archu ..... FilterPanel dosla otevrena / zavrena je null");
           return;
        }
         if (fpOtevrena.isEnabled() && fpOtevrena.isFilterActive() && fpOtevrena.getSelectedValue() != null) {
            Object strediskoId = fp.getSelectedValue();
            // The open filter yields "A" for open items, and any other value is labeled as private
            // in the header.
            Object otevrena = fpOtevrena.getSelectedValue(); // A | N
            Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
            if (datum == null)datum = SQLBuilder.getNow(false);

            param.put("param_datum", SimpleDateFormat.getDateInstance().format(datum));
            // predavam jen ty, ktere jsou odbavene
            String where = SQLBuilder.getWherePart(new String[] {
               "P000_TYP", "P917_ID", "P002_ID_DOSLAKOMU", "P000_OTEVRENA"}
                                      , new Object[] {
               "DZ", StavZpracovaniZasilky.PRIJATA_ODBAVENA.getId(), strediskoId, otevrena
            }) + " AND " + SQLBuilder.getRozsahDatumWhereCast(datum);

            DataSource strediskoDS = PostOfficeDataSource.strediskaDataSource(false);
            String stredisko = null;
            if (strediskoDS.setActualRow("P002_ID", strediskoId)) {
               stredisko = (String)strediskoDS.getActualValue("P002_A001_NAZEV");
               if ("A".equals(otevrena)) {
                  stredisko += " - Otevřené zásilky";
               }
               else
                  stredisko += " - Soukromé zásilky";
               param.put("param_stredisko", stredisko);
            }
            DataSource kTisku = DataSource.createTableDataSource("*",
                                                                 "P000KORESP",
                                                                 where,
                                                                 "",
                                                                 "");
            if (kTisku.getRowCount() < 1) {
               SPDialog.messageStr("Pro vybrané středisko nebyla nalezena žádná odbavená zásilka. Zkontroluje výběr " +
                                       "střediska, prosím.", JOptionPane.ERROR_MESSAGE);
               return;
            }

            TiskAction akce = new TiskAction("dosla_posta_3l.class", kTisku, param, false);
            // Registering this panel as the listener means afterTisk may offer to mark the printed
            // items as handed to the centre.
            akce.addTiskListener(this);
            akce.setIdAkce(758);
            akce.setName("Tisk");
            akce.setPriorita(150);
            akce.setLargeIconFromFile("print32.png");
            akce.setIconFromFile("print16.png");
            akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

            try {
               masterSource.reopenHard();
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
         } else {
            SPDialog.messageStr("Filtr na druh zásilky (otevřená/soukromá) musí být vybrán.", JOptionPane.ERROR_MESSAGE);
            return;
         }
      } else {
         SPDialog.messageStr("Filtr na středisko musí být vybrán", JOptionPane.ERROR_MESSAGE);
         return;
      }
   }

   /**
    * Prints counts per item type for one day or a date range, optionally limited to the addressed
    * centre. It ignores the master query and builds its own grouped SQL.
    */
   public void tiskSouhrnnyDosla() {
      Map<String, Object> param = new HashMap<>();
      param.put("archManager", new ArchManager());
      // Datum tisku
      Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
      if (datum == null)
         datum = SQLBuilder.getNow(false);

      FilterPanel fp = filterPanel.getFilterPanel("dosla.stredisko");
      // Placeholder only; the centre value is used only when useStredisko becomes true.
      Object idStredisko = new Integer(0);
      boolean useStredisko = false;
      if (fp != null && fp.isEnabled() && fp.isFilterActive() && fp.getSelectedValue() != null) {
         idStredisko = fp.getSelectedValue();
         useStredisko = true;

      }
      Date datumDo = null;
      DatumFilterPanel datumFP = (DatumFilterPanel)filterPanel.getFilterPanel("dosla.datum");
      // A single-day filter replaces the current row date; a range filter sets both ends, and a
      // non-null datumDo then switches the report to period mode.
      if (datumFP != null && datumFP.isEnabled()) {
         if (datumFP.isSingleDay()) {
            datum = datumFP.getFilterDate();
         } else {
            datum = datumFP.getOdDate();
            datumDo = datumFP.getDoDate();
         }
      } // konec DAtum filter
      Calendar c = Calendar.getInstance();
      c.setTime(datum);
      // Calendar.MONTH starts at zero, so 1 is added: a month index of 2 prints as 3. Day and
      // month are not zero-padded.
      String datumStr = "" + c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1)
                        + "." + c.get(Calendar.YEAR);

      param.put("param_zaObdobi", datumDo == null ? Boolean.FALSE : Boolean.TRUE);
      if (datumDo != null) {
         Calendar cDo = Calendar.getInstance();
         cDo.setTime(datumDo);
         datumStr += " - " + cDo.get(Calendar.DAY_OF_MONTH)
                     + "." + (cDo.get(Calendar.MONTH) + 1) + "." + cDo.get(Calendar.YEAR);
      }
      param.put("param_datum", datumStr);

      // A range uses the date-range condition, while a single day compares P000_DATUM directly;
      // both are limited to DZ items.
      String where = datumDo != null ? "(P000_TYP='DZ' AND " + SQLBuilder
                     .getRozsahDatumWhereCast(datum, datumDo) + ")" : "(P000_TYP='DZ' AND "
                     + SQLBuilder.getWherePair("P000_DATUM", datum) + ")";
      if (idStredisko != null && useStredisko) {
         PickList pl = PostOfficePickList.strediskoBezAdresyPickList(false);
         param.put("param_odesilatel", pl.getShowValueFor(idStredisko));
         where += " AND (" + SQLBuilder.getWherePair("P002_ID_DOSLAKOMU", idStredisko) + ")";
      }
      DataSource ds = DataSource.createTableDataSource("P911_ID_TYP_ZASILKY, count(*)",
                                                                   "P000KORESP",
                                                                   where,
                                                                   "P911_ID_TYP_ZASILKY",
                                                                   "");
      // The count column gets an explicit name so that the report form and the log loop below can
      // read it by name.
      ds.getColumn(1).setColumnName("POCET");

      System.out.println("PostovniZasilkyPanel.tiskSouhrnnyDosla() Za Obdobi: (param_zaObdobi)" + param.get("param_zaObdobi")
                                                          + " Datum :" + datumStr);
      System.out.println("-----------------------------------------------------------------");
      System.out.println("PostovniZasilkyPanel.tiskSouhrnnyDosla() VYKAZ: " + ds.getRowCount());
      for (int i = 0; i < ds.getColumnCount(); i++) {
         System.out.println(ds.getColumn(i).getColumnName());
      }
      for (int i = 0; i < ds.getRowCount(); i++) {
         System.out.println(i + " : " + ds.getValueAt(i, "P911_ID_TYP_ZASILKY") + " : "
                                          + ds.getValueAt(i, "POCET"));
      }
      System.out.println("-----------------------------------------------------------------");
      TiskAction akce = new TiskAction("souhrnny_vykaz_dosla.class", ds, param, false);
      System.out.println("Printing form: souhrnny_vykaz_dosla.class");
      akce.setIdAkce(758);
      akce.setName("Tisk");
      akce.setPriorita(150);
      akce.setLargeIconFromFile("print32.png");
      akce.setIconFromFile("print16.png");
      akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
   }

   @Override
   public void init() {
      try {
         masterSource = PostOfficeDataSource.postovniZasilkyDosla();
         if (masterSource != null) {
            masterSource.addModelActualRowListener(this);
         }
         masterTable.setId("koresp_dosla");
         masterTable.getDBTable().setConfigKey("koresp_dosla");
         // The table gets its data source before myInit runs, so popup menu actions added there
         // find an existing DBTable.
         masterTable.setDataSource(masterSource);
         masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         masterSource.addDataSourceValueChangedListener(this);
         masterSource.addDataSourceCopyListener(this);
         masterTable.getDBTable().addTableEditorListener(this);
         masterTable.setModulePanel(this);
         masterTable.setMinimumSize(new Dimension(500, 150));

         myInit();
         FilterPanel fp = null;
         // The centre filter exists only for users who may read all records; the print methods
         // check for its absence.
         if (PostOfficePrava.muzeCistVsechno()) {
            fp = new DefaultFilterPanel("dosla.stredisko", "Středisko", masterSource,
                                        "P002_ID_DOSLAKOMU");
            filterPanel.registerFilter(fp);
         }

         fp = new DefaultFilterPanel("dosla.typZasilky", "Typ zásilky", masterSource, "P911_ID_TYP_ZASILKY");
         filterPanel.registerFilter(fp);

         if (PostOfficeCustomizations.isTrineckeZelezarny()) {
            fp = new ZasilkaOtevrenaFilterPanel("filtr.zasilky.dosla.otevrena", "Otevřená", masterSource, "P000_OTEVRENA");
            filterPanel.registerFilter(fp);
         }

         // The state filter is registered only under two customizations; the extra boolean
         // arguments are passed to DefaultFilterPanel as they are.
         if (PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isSSMP()) {
            fp = new DefaultFilterPanel("filtr.zasilky.dosla.stav", "Stav zásilky", masterSource, "P917_ID", false,
                                        false, false, true);
            filterPanel.registerFilter(fp);
         }

         fp = new DatumFilterPanel("dosla.datum", "Datum", masterSource);
         filterPanel.registerFilter(fp);

         fp = new DefaultFilterPanel("dosla.uzivatel", "Uživatel", masterSource, "G001_ID_VYTVORIL");
         filterPanel.registerFilter(fp);

         TemplHPanel hPanel = new TemplHPanel("doslaTop", "Došlá pošta", masterTable);
         hPanel.setIconFromFile("dosla16.png");

         TemplHPanel hPanel2 = new TemplHPanel("doslaBottom",
                                               "Došlá zásilka - detailní údaje", new DoslaZasilkaDetail());
         Template split = TemplateFactory.createSplitTemplTempl("KD001", "Došlá", hPanel, hPanel2);

         Template temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko", "Došlá pošta", filterPanel,
                                                                split);
         temp1.setIconFromFile("dosla16.png");
         temp1.setVisibleIconInTab(true);
         addTemplate(temp1, "Korespondence");

         DetailAddressSimple d = new DetailAddressSimple(masterSource, "P000_OD_", "");
         d.setCaption("Odesílatel");
         d.setId("zasilky.dosla.odesilatel");
         // The sender tab uses a clone of the master table over the same source, because one
         // component cannot sit in two tabs at once.
         hPanel = new TemplHPanel("doslaTop", "Došlá pošta", masterTable.cloneSelf());
         hPanel.setIconFromFile("dosla16.png");
         hPanel2 = new TemplHPanel("doslaOdesilatel", "Došlá zásilka - detailní údaje", d);
         hPanel2.setIconFromFile("adresar16.png");
         Template p = TemplateFactory.createSplitTemplTempl("KD002_ODES", "Odesílatel", hPanel, hPanel2);
         Template temp2 = TemplateFactory.createSplitTemplTempl("splitUseStredisko", "Odesílatel", filterPanel, p);
         temp2.setIconFromFile("adresar16.png");
         addTemplate(temp2, "Odesílatel");

         polozkyTable.setId("dbcomplextable.zasilky.polozky");
         // The items source is derived from masterSource, so it follows the current master row.
         polozkyZasilkyDetailDS =
            PolozkyZasilkyDSFactory.polozkyZasilkyDetailDosla(masterSource, false);
         polozkyTable.setDataSource(polozkyZasilkyDetailDS);
         polozkyTable.setCaption("Položky zásilky");
         p = TemplateFactory.createHPanel(polozkyTable);
         // The items tab reuses hPanel, which now holds the cloned table from the sender tab, next
         // to the items table.
         addTemplate(TemplateFactory.createSplitTemplTempl("zasilky.dosla.polozky", "Položky zásilky", hPanel, p));

         setSelectedIndex(0);
         // Moving to the last row makes the newest item current when the screen opens.
         masterSource.last();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Runs before a column value is stored: consuming the event vetoes the change. For P000_DATUM,
    * a non-null date earlier than the comparison date d is rejected with a message.
    */
   public void beforeValueChanged(DataSourceValueChangedEvent e) {
      if (e.getColumn().isIdentifiedBy("p000_datum")) {
         Date datum = (Date)e.getNewValue();
         // d is built with the deprecated java.sql.Date constructor, whose year argument counts
         // from 1900, together with today's month and day.
         java.sql.Date d = new java.sql.Date(105, Calendar.getInstance().get
               (Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
         Calendar c = Calendar.getInstance();
         c.set(Calendar.getInstance().get(Calendar.YEAR),
               Calendar.getInstance().get(Calendar.MONTH)+1,
               Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
         if (datum != null && datum.before(d)) {
            SPDialog.messageStr("Nelze zadat zásilku s datem starším než dnešním");
            e.consume();
         }
      }
      if (e.getColumn().isIdentifiedBy("P000_PRIDELENE_CISLO")) {
      }
   }

   public void reopened(DataSourceValueChangedEvent e) {}

   private static String rozsahDateWhere = null;

   /**
    * Builds the date-range condition for the moment of the first call and keeps it in the static
    * field for every later call.
    */
   private static String nowRozsahDate() {
      if (rozsahDateWhere == null)
         rozsahDateWhere = SQLBuilder.getRozsahDatumWhereCast(Calendar.getInstance().getTime());
      return rozsahDateWhere;
   }

   /**
    * After a row is added, column selection jumps to the first editable column at or after
    * P000_DATUM, translated into the table model's index; a negative index means none was found
    * and nothing changes.
    */
   public void rowAdded(DataSourceValueChangedEvent e) {
      DBTable t = masterTable.getDBTable();
      int index = t.getNextEditableColumn(t.getDSTableModel().getDSTableModelIndex(t
                                          .getDataSource().getColumnIndex("P000_DATUM")));
      if (index >= 0) {
         t.setColumnSelectionInterval(index, index);
      }
   }

   public void rowDeleted(DataSourceValueChangedEvent e) {}

   /**
    * Looks up the centre assigned to a postal code. It returns null for an empty code, a
    * non-numeric code such as "123 45" (the space makes parsing fail), no matching row, or any
    * database error. Only the first result row is used.
    */
   protected Integer strediskoProPSC(String psc) {
      if (psc == null || psc.length() == 0) {
         return null;
      }
      try {
         int pscInt = -1;
         try {
            pscInt = Integer.parseInt(psc);
         }
         catch (NumberFormatException ex) {
            return null;
         }

         ResultSet rs = DefaultApp.getConn().executeSQL(
            "select P002_ID from P503PSCSTRED where "
            + SQLBuilder
                                         .getWherePair("P503_PSC", new Integer(pscInt)));
         if (rs.next()) {
            Object o = rs.getObject(1);
            // Any numeric column type is converted to Integer; a non-numeric value gives null.
            if (o instanceof Number) {
               return new Integer(((Number)o).intValue());
            }
         }
         return null;
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Reacts to stored values: keeps the two area columns mutually exclusive and derives the
    * addressed centre from them, records used reference numbers, and fills in the resolution date
    * and resolver when an item is marked resolved.
    */
   @Override
   public void valueChanged(DataSourceValueChangedEvent e) {

      if (e.getColumn().isIdentifiedBy("P921_KATASTRID")) {
         PickList pl = e.getColumn().getPickList();
         // Choosing a cadastral area clears the service area, so only one is set at a time. If
         // clearing fires this listener again, the non-null check on the new value stops it from
         // cascading.
         if (pl != null && e.getNewValue() != null) {
            ((DataSource)e.getSource()).setValueAt(null, e.getRow(), "P927_SPOBLASTID");
            DataSource stred = DataSource
                     .createTableDataSource("P002_ID", "P921CKATASTR2",
                                            SQLBuilder
                                            .getWherePair("P921_ID", e.getNewValue()),
                                            "", "");
            if (stred != null && stred.getRowCount() > 0) {
               Object p002_id = stred.getValueAt(0, 0);
               // The centre found for the area is written only when no addressed centre is set
               // yet, so a centre chosen by hand is never overwritten.
               if (((DataSource)e.getSource()).getValueAt(e.getRow(), "P002_ID_DOSLAKOMU") == null && p002_id != null) {
                  ((DataSource)e.getSource()).setValueAt(p002_id, e.getRow(), "P002_ID_DOSLAKOMU");
               }
            }
         }
      }
      if (e.getColumn().isIdentifiedBy("P927_SPOBLASTID")) {
         PickList pl = e.getColumn().getPickList();
         if (pl != null && e.getNewValue() != null) {
            ((DataSource)e.getSource()).setValueAt(null, e.getRow(), "P921_KATASTRID");
            DataSource stred = DataSource
                     .createTableDataSource("P002_ID", "P927CSPADOBL",
                                            SQLBuilder
                                            .getWherePair("P927_ID", e.getNewValue()),
                                            "", "");
            if (stred != null && stred.getRowCount() > 0) {
               Object p002_id = stred.getValueAt(0, 0);
               if (((DataSource)e.getSource()).getValueAt(e.getRow(), "P002_ID_DOSLAKOMU") == null && p002_id != null) {
                  ((DataSource)e.getSource()).setValueAt(p002_id, e.getRow(), "P002_ID_DOSLAKOMU");
               }
            }
         }
      }

      // A number typed by hand is recorded as the last used one for the current centre, user group
      // and station, so the next automatic number follows it.
      if (e.getColumn().isIdentifiedBy("P000_PRIDELENE_CISLO") && getCislovaniDosla() != null) {
         getCislovaniDosla()
         .setLastUsedCislo(e.getNewValue(),
                           ((DataSource)e.getSource()).getActualValue("P002_ID_DOSLAKOMU"),
                           DefaultApp.getUserInfo().get("g100_id"),
                           DefaultApp.getUserInfo().get("g001_stanice"),
                           JednaciCisla.JEDNACI_DOSLA);
      }

      // In back office mode the subject column holds the back-office number, recorded in the fixed
      // series with centre 0 and no user or station.
      if (e.getColumn().isIdentifiedBy("P000_PREDMET") && PostOfficeCustomizations
                 .isBackOfficeJMP() && getCislovaniDosla() != null) {
         cislovani.setLastUsedCislo(e.getNewValue(), new Integer(0), null, null,
                                    JednaciCisla.JEDNACI_BACKOFFICE);
      }

      // Marking an item resolved with "A" fills the date and resolver only when they are empty, so
      // earlier values stay. The resolver is "surname firstname" when either is known, e.g. only a
      // surname gives "surname " with a trailing space; otherwise it is the login.
      if (e.getColumn().isIdentifiedBy("P000_VYRIZENO") && e.getNewValue() != null && e
                 .getNewValue().equals("A")) {
         if (masterSource.getValueAt(e.getRow(), "P000_VYRIZENO_DNE") == null) {
            masterSource.setValueAt(SQLBuilder.getNow(false), e.getRow(),
                                    "P000_VYRIZENO_DNE");
         }

         if (masterSource.getValueAt(e.getRow(), "P000_VYRIDIL") == null) {
            HashMap hm = DefaultApp.getUserInfo();
            if (hm.get("prijm") == null && hm.get("jmen") == null) {
               masterSource.setValueAt(hm.get("login"), e.getRow(), "P000_VYRIDIL");
            } else {
               String jmeno = "";
               if (hm.get("prijm") != null) {
                  jmeno = hm.get("prijm") + " ";
               }
               if (hm.get("jmen") != null)
                  jmeno += hm.get("jmen").toString();
               masterSource.setValueAt(jmeno, e.getRow(), "P000_VYRIDIL");
            }
         }
      }

   }

   public void beforeRowAdded(DataSourceValueChangedEvent e) {}

   public void beforeRowDeleted(DataSourceValueChangedEvent e) {}

   /**
    * Runs as a cell editor opens. It assigns an automatic number when the number column is empty
    * and the numbering for the current context is automatic, so the user starts from the generated
    * value.
    */
   public void beforeEditing(TableEditorEvent e) {
      if (e.getColumn().isIdentifiedBy("P000_PREDMET") && PostOfficeCustomizations
                 .isBackOfficeJMP()) {
         // Back office: the subject gets a number only while it is still empty and the back-office
         // series is automatic.
         if (masterSource.getActualValue("P000_PREDMET") == null && getCislovaniDosla() != null && cislovaniDosla
                                      .isAutomatic(new Integer(0), null, null,
                                                   JednaciCisla.JEDNACI_BACKOFFICE)) {
            pridelitCisloJednaciBO();
         }
      }else if (e.getColumn().isIdentifiedBy("P000_PRIDELENE_CISLO")) {
         // The incoming series is tried first; only if it is not automatic is the combined
         // outgoing-and-incoming series checked.
         if (masterSource.getActualValue("P000_PRIDELENE_CISLO") == null && getCislovaniDosla() != null) {
            if (cislovani.isAutomatic(e.getDataSource().getActualValue("P002_ID_DOSLAKOMU"),
                                      DefaultApp.getUserInfo().get("g100_id"),
                                      DefaultApp.getUserInfo().get("g001_stanice"),
                                      JednaciCisla.JEDNACI_DOSLA)) {
               pridelitCisloJednaci();
               // The editor was created before the assignment, so its text is set here; otherwise
               // it would show the old empty value and could write it back on commit.
               if (e.getEditor() != null && e.getEditor() instanceof DBTextField) {
                  ((DBTextField)e.getEditor()).setText((String)masterSource
                     .getActualValue("P000_PRIDELENE_CISLO"));
               }
            } else {
               if (cislovani.isAutomatic(e.getDataSource().getActualValue("P002_ID_DOSLAKOMU"),
                                         DefaultApp.getUserInfo().get("g100_id"),
                                         DefaultApp.getUserInfo().get("g001_stanice"),
                                         JednaciCisla.JEDNACI_ODCHDOSLA)) {
                  pridelitCisloJednaci();
               }
            }
         }
      }

   }

   public void afterEditing(TableEditorEvent e) {}

   /**
    * Per instance, so the station question is asked at most once for each panel, on its first
    * activation.
    */
   private boolean askedForStanice = false;

   @Override
   public void activate() {
      super.activate();
      if (HelpManager.getInstance("PO") != null) {
         HelpManager.getInstance("PO").setHelpTopicId("150.htm");
      }
      // Optimalizace fastPickListu
      for (int i = 0; i < masterSource.getColumnCount(); i++) {
         if (masterSource.getColumn(i).getPickList() != null)
            if (masterSource.getColumn(i).getPickList().getFastPickList() != null)
               masterSource.getColumn(i).getPickList().getFastPickList()
                           .recreateFastPickList();
      }

      if (!askedForStanice) {
         askedForStanice = true;
         // Only the value "N" turns the question off; a missing key counts as "A".
         String ptatSe = AppManager.getConfig().get("askForStanice", "A");
         if (!ptatSe.equals("N")) {
            VyberStaniceDialog.askForCisloStanice();
         }
      }
   } // konec activate
   public void setCislovaniDosla(CislovaniDosla cislovaniDosla) {
      this.cislovaniDosla = cislovaniDosla;
   }

   public CislovaniDosla getCislovaniDosla() {
      return cislovaniDosla;
   }

   public void beforeTisk(TiskEvent evt) {}

   /**
    * Print listener hook that acts only under one customization. After asking, it sets every row
    * matching the printed source's WHERE clause to the handed-over state and reports the count
    * using the Czech plural forms: 1, then 2 to 4, then all other counts.
    */
   public void afterTisk(TiskEvent evt) {

      if (PostOfficeCustomizations.isTrineckeZelezarny()) {

         int navrat = SPDialog.confirmStr(this, "Označit vytištěné záznamy jako předané středisku?",
                                          "Dotaz", "YES NO",
                                          JOptionPane.QUESTION_MESSAGE);
         if (navrat == SPDialog.YES) {
            DataSource ds = evt.getDataSource();
            // The cast assumes the printed source is backed by a DBDataServer, whose builder still
            // holds the WHERE used for printing.
            SQLBuilder builder = ((DBDataServer)ds.getDataServer()).getSqlBuilder();

            String where = builder.buildWherePart();
            String update = builder.buildUpdate("P000KORESP", "P917_ID",
                                                StavZpracovaniZasilky
                                                .PRIJATA_PREDANA.getId(),
                                                null, null);
            update = update + " " + where;
            try {
               int count = DefaultApp.getConn().executeSqlUpdate(update);
               if (count < 1) {
                  SPDialog.messageStr("Nebyla nalezena žádná zásilka, která by mohla být " +
                                      "označena jako předaná");
               } else if (count == 1) {
                  SPDialog.messageStr(ds.getRowCount() + " zásilka byla označena jako předaná středisku");
               } else if (count == 2 || count == 3 || count == 4) {
                  SPDialog.messageStr(ds.getRowCount() + " zásilky byly označeny jako předané středisku");
               } else {
                  SPDialog.messageStr(ds.getRowCount() + " zásilek bylo označeno jako předané středisku");
               }
               // The printed source is reopened so it reflects the new states; the master source
               // is reopened by the print method itself.
               ds.reopenHard();
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
         } else {    System.out.println("Neoznačujeme");   }
      }
   } //// konec afterTisk

   /**
    * Duplicates the current row, and only after a successful copy gives the current row a new
    * reference number; with no current row (index below zero) nothing happens.
    */
   public void copyLineTZ() {
      if (masterSource.getCurrentRow() >= 0) {
         if (masterSource.copy(masterSource.getCurrentRow(), false)) {
            pridelitCisloJednaci();
         }
      }
   }

   /**
    * Static numbering helper shared by every panel instance and by the static assignment methods,
    * so they all see the same last used numbers.
    */
   private static CislovaniDosla cislovani = new CislovaniDosla();

   public void pridelitCisloJednaci() {
      priraditCisloJednaci(masterSource, masterSource.getCurrentRow());
   }

   /**
    * Static so other code can number any source row. It asks for the next incoming number, falls
    * back to the combined series when none comes back, writes the number into rowIndex and records
    * it as used in the series that produced it. It returns null when the row is not editable or
    * neither series yields a number.
    */
   public static Object priraditCisloJednaci(DataSource ds, int rowIndex) {
      String prirazeneCislo = null;
      if (ds.canEditRow(rowIndex)) {
         boolean dosla = true;
         // The centre and user context come from the source's actual row, while the value is
         // written to rowIndex; callers pass the current row or a fresh copy target.
         prirazeneCislo = cislovani
                          .getNextCislo(ds.getActualValue("P002_ID_DOSLAKOMU"),
                                        DefaultApp.getUserInfo().get("g100_id"),
                                        DefaultApp.getUserInfo().get("g001_stanice"),
                                        JednaciCisla.JEDNACI_DOSLA);
         if (prirazeneCislo == null) {
            prirazeneCislo = cislovani
                             .getNextCislo(ds.getActualValue("P002_ID_DOSLAKOMU"),
                                           DefaultApp.getUserInfo().get("g100_id"),
                                           DefaultApp.getUserInfo().get("g001_stanice"),
                                           JednaciCisla.JEDNACI_ODCHDOSLA);
            dosla = false;
         }

         if (prirazeneCislo != null) {
            ds.setValueAt(prirazeneCislo, rowIndex, "P000_PRIDELENE_CISLO");
            cislovani
            .setLastUsedCislo(prirazeneCislo,
                              ds.getActualValue("P002_ID_DOSLAKOMU"),
                              DefaultApp.getUserInfo().get("g100_id"),
                              DefaultApp.getUserInfo().get("g001_stanice"),
                              dosla ? JednaciCisla.JEDNACI_DOSLA : JednaciCisla.JEDNACI_ODCHDOSLA);
         }
      }
      return prirazeneCislo;
   }

   public void pridelitCisloJednaciBO() {
      pridelitCisloJednaciBO(masterSource, masterSource.getCurrentRow());
   }

   /**
    * The back-office counterpart writes into P000_PREDMET from the fixed series with centre 0 and
    * no user or station, and records the number as used. It returns null for non-editable rows or
    * when no number is available.
    */
   public static Object pridelitCisloJednaciBO(DataSource ds, int rowIndex) {

      if (ds.canEditRow(rowIndex)) {
         String prirazeneCislo = cislovani
                                 .getNextCislo(new Integer(0),
                                               null,
                                               null,
                                               JednaciCisla.JEDNACI_BACKOFFICE);

         if (prirazeneCislo != null) {
            ds.setValueAt(prirazeneCislo, rowIndex, "P000_PREDMET");
            cislovani.setLastUsedCislo(prirazeneCislo, new Integer(0), null, null,
                                       JednaciCisla.JEDNACI_BACKOFFICE);
         }
         return prirazeneCislo;
      } else
         return null;
   }

   /**
    * Collects the current row's type, centre, closing number and date into a closing descriptor;
    * the closing number defaults to 0 when empty, and an empty source returns null.
    */
   protected PostOfficeUzavreni getCurrentUzavreni() {
      if (masterSource.getRowCount() == 0)
         return null;

      PostOfficeUzavreni pou = new PostOfficeUzavreni();
      pou.typZasilky = (Integer)masterSource.getActualValue("P911_ID_TYP_ZASILKY");
      pou.idStrediska = (Integer)masterSource.getActualValue("P002_ID");
      pou.cisloUzavirky = 0;
      if (masterSource.getActualValue("P000_UZAVERKA") != null)
         pou.cisloUzavirky = ((Number)masterSource
                              .getActualValue("P000_UZAVERKA")).intValue();
      pou.datum = (Date)masterSource.getActualValue("P000_DATUM");
      return pou;
   }

   /**
    * Offers the closings of incoming mail for single selection and applies the button chosen:
    * ZOBRAZ filters to the selection, UPRAV unlocks the selection for editing and filters to it
    * (or clears unlocks when nothing is chosen), and ZOBRAZ_VSE removes both unlocks and the
    * filter. These calls need masterSource to be a KoresDataSource.
    */
   public void vyberUzaverku() {
      ArrayList uzaverky = PostOfficeUzavreni.getUzaverkyDosla();
      getCurrentUzavreni();
      VyberUzaverekDialog dlg = new VyberUzaverekDialog(
         uzaverky, VyberUzaverekDialog.VYBER_SINGLE_UZAVERKA,
         VyberUzaverekDialog.KORESP_TYP_DOSLE_ZASILKY);
      dlg.show();

      if (dlg.getNavrat().equals("ZOBRAZ")) {
         ArrayList uz = dlg.getSelectedUzaverky();
         if (uz != null && uz.size() > 0)
            ((KoresDataSource)masterSource).setFilterUzaverek(uz);
      }

      if (dlg.getNavrat().equals("UPRAV")) {
         ArrayList uz = dlg.getSelectedUzaverky();
         if (uz != null && uz.size() > 0) {
            ((KoresDataSource)masterSource).setUnlockedUzaverky(uz);
            ((KoresDataSource)masterSource).setFilterUzaverek(uz);
         } else
            ((KoresDataSource)masterSource).clearUnlockedUzaverky();
      }

      if (dlg.getNavrat().equals("ZOBRAZ_VSE")) {
         ((KoresDataSource)masterSource).clearUnlockedUzaverky();
         ((KoresDataSource)masterSource).clearFilterUzaverek();
      }
   }

   /**
    * Keeps the reference-number action usable only while the number cell of the new current row is
    * editable.
    */
   public void actualRowChanged(ModelActualRowEvent e) {
      if (jednaciCisloAction != null) {
         jednaciCisloAction.setEnabled(masterSource.isCellEditable(masterSource.getCurrentRow(),
                                                                   masterSource.getColumnIndex("P000_PRIDELENE_CISLO")));
      }
   }

   public void importFinished(Import.ImportEvent event) {
      if (event.getImportedCount() > 0) {
         event.getTransaction();
      }
   }

   /**
    * After confirmation, lets the user pick a state from the state column's pick list and writes
    * it into every selected row of the master table; cancelling leaves a null result and nothing
    * changes.
    */
   public void zmenitStavZpracovani() {
      System.out.println("PostovniZasilkyPanel.zmenitStavZpracovani() Dosla Posta");
      int navrat = SPDialog.confirmStr(this, "Skutečně si přejete změnit stav zpracování zásilky?",
                                       "Stav zpracování", "YES NO",
                                       JOptionPane.QUESTION_MESSAGE);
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

   public void exportCsv() {
      DoslaCSVExport export = new DoslaCSVExport();
      export.doExport(masterSource);
   }

   /**
    * Target of the reflective export action in myInit, found by name with no parameters, so it
    * must stay public and without arguments.
    */
   public void export() {
      exportCsv();
   }

   public void zpracovaniVracenePosty() {
      ZpracovaniVracenePostyDialog dlg = new ZpracovaniVracenePostyDialog();
      dlg.setVisible(true);
   }

   /**
    * Small modal dialog for entering a code: typing is limited to digits, Enter triggers ok, and
    * after each attempt the field is selected again for the next input.
    */
   private class ZpracovaniVracenePostyDialog extends CenterDialog implements KeyListener {

      private javax.swing.JTextField kodTextField;

      public ZpracovaniVracenePostyDialog() {
         super("Zpracování vrácené pošty", CenterDialog.OK);

         JPanel panel1 = new JPanel();
         panel1.add(new JLabel("Kód:"));

         kodTextField = new JTextField();
         kodTextField.addKeyListener(this);
         kodTextField.setPreferredSize(new Dimension(100, 18));
         panel1.add(kodTextField);

         add(panel1);

         // Fixed small size, with resizing turned off so the single field keeps its layout.
         setSize(200, 100);
         setResizable(false);
      }

      @Override
      public void keyPressed(KeyEvent e) {
         if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            ok();
         }
      }

      @Override
      public void keyReleased(KeyEvent e) {
      }

      /**
       * Unlisted characters are consumed. The top-row letters map by position onto the digit
       * string, e.g. the second character of znaky becomes '2', and the tenth becomes '0'.
       */
      @Override
      public void keyTyped(KeyEvent e) {
         // znaky z horni rady ceske klavesnice se prevadeji na cislice
         char c = Character.toLowerCase(e.getKeyChar());
         String cisla = "1234567890";
         String znaky = "+ěščřžýáíé";
         if ((znaky + cisla).indexOf(c) == -1) {
            // znak neni povolen
            e.consume();
         } else {
            if (znaky.indexOf(c) != -1) {
               e.setKeyChar(cisla.charAt(znaky.indexOf(c)));
            }
         }
      }

      @Override
      public boolean apply() {
         DataSource ds = PostovniZasilkyPanel.this.masterSource;

         int rowCount = (int)Math.round(Math.random());

         Map<String, Object> hodnoty = new HashMap<>();
         hodnoty.put("Název", "Ředitelství Zeměkoule");
         hodnoty.put("Příjmení", "Novák");
         hodnoty.put("Jméno", "Josef");
         hodnoty.put("Ulice", "Krátká");
         hodnoty.put("Číslo orientační", "123");
         hodnoty.put("Číslo popisné", "456");
         hodnoty.put("Obec", "Plzeň");
         hodnoty.put("PSČ", "123 45");
         hodnoty.put("Kontaktní osoba", "Josef Novák");

         Map<String, String> sloupce = new HashMap<>();
         sloupce.put("P000_OD_A001_NAZEV", "Název");
         sloupce.put("P000_OD_A001_PRIJMENI", "Příjmení");
         sloupce.put("P000_OD_A001_JMENO", "Jméno");
         sloupce.put("P000_OD_A001_ULICE", "Ulice");
         sloupce.put("P000_OD_A001_CISO", "Číslo orientační");
         sloupce.put("P000_OD_A001_CISP", "Číslo popisné");
         sloupce.put("P000_OD_A001_OBEC", "Obec");
         sloupce.put("P000_OD_A001_PSC", "PSČ");
         sloupce.put("P000_OD_A001_OSOBA", "Kontaktní osoba");

         boolean found = rowCount == 1;
         boolean ulozit = false;

         if (found) {
            String detaily = "";
            detaily += hodnoty.get("Název") + "\n";
            detaily += hodnoty.get("Kontaktní osoba") + "\n";
            detaily += hodnoty.get("Ulice") + " " + hodnoty.get("Číslo orientační") + "/" + hodnoty.get("Číslo popisné") + "\n";
            detaily += hodnoty.get("PSČ") + "  " + hodnoty.get("Obec") + "\n";

            int navrat = SPDialog.confirmStr(this,
                                             detaily + "\nChcete zásilku uložit?",
                                             "Uložit zásilku?",
                                             "YES NO",
                                             JOptionPane.QUESTION_MESSAGE);
            if (navrat == SPDialog.YES) {
               ulozit = true;
            }
         }

         // The new row is filled inside an update-later block, so the mapped address columns are
         // written as one change. Only columns present in both maps are set.
         if (ulozit) {
            int row = ds.addRow();
            try {
               ds.startUpdateLater(row);
               for (String column : ds.getColumnNames()) {
                  if (sloupce.containsKey(column) && hodnoty.containsKey(sloupce.get(column))) {
                     Object value = hodnoty.get(sloupce.get(column));
                     ds.setValueAt(value, row, column);
                  }
               }
               ds.commitUpdateLater();
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
         }

         return found;
      }

      @Override
      public void ok() {
         if (!apply()) {
            SPDialog.messageStr("Nebyl nalezen žádný záznam", JOptionPane.ERROR_MESSAGE);
         }

         kodTextField.grabFocus();
         kodTextField.setSelectionStart(0);
         kodTextField.setSelectionEnd(kodTextField.getText().length());
      }
   }

   /**
    * After any row copy, a row whose source carried a reference number gets a fresh number in the
    * target row, provided the number column takes part in copying. This keeps copies from sharing
    * one number.
    */
   public void afterCopy(DataSourceCopyEvent event) {
      if (event.getDataSource().getValueAt(event.getSourceRowIndex(), "P000_PRIDELENE_CISLO") != null
          && event.getDataSource().getColumn("P000_PRIDELENE_CISLO") != null
          && event.getDataSource().getColumn("P000_PRIDELENE_CISLO").isUseInCopy()) {
         priraditCisloJednaci(event.getDataSource(), event.getTargetRowIndex());
      }
   }

   public void beforeCopy(DataSourceCopyEvent event) {
   }
}
