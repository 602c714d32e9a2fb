package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBNavigationActions;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.TypDobirkovePoukazkyPickList;
import cz.solrero.postoffice.TypZasilkyPickList;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.nastaveni.KorespColorModel;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.DefaultFilterPanel;
import cz.solrero.postoffice.ui.DorucenaVyrizenaFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.ui.LastImportFilterPanel;
import cz.solrero.postoffice.ui.NaturalMedicamentsStavFilterPanel;
import cz.solrero.postoffice.ui.StavZpracovaniZasilekOdchoziWidget;
import cz.solrero.ui.SPDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JTable;

public class PostovniZasilkyPanel extends TabbedModulePanel implements
DataSourceValueChangedListener,
 ModelActualRowListener,
 TableEditorListener, ZasilkaListener, Import.ImportListener,
 FrankListener, DataSourceCopyListener {

  DataSource masterSource = null;
  DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
  KorespFilterPanel filterPanel = new KorespFilterPanel();

  protected static PostovniZasilkyPanel thisPanel = null;

  private CheckBoxPanel checkPanelDS = null;

  @Override
  public void init(){
		try {

			myInit();
                        if (PostOfficeCustomizations.isVltavaStores()){
                            SQLBuilder builder = SQLBuilder.createBuilder();
                            String update;
                            // The update has no WHERE pairs of its own; the state and date
                            // condition appended below limits it to unfinished shipments, so every
                            // matching row gets today's date.
                            update = builder.buildUpdate("P000KORESP", new String[]{"P000_DATUM"},new Object[]{new Date()}, new String[]{}, new Object[]{});
                            Calendar cal2 = Calendar.getInstance();
                            // Calendar months count from zero, so this sets the lower bound of the
                            // date range to 1 February 2000; the time of day stays at the current
                            // time.
                            cal2.set(2000, 1, 1);
                            // Nedokončené zásilky se přesunou na dnešní datum
                            update += "(" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId()) + ") AND (" + SQLBuilder.getRozsahDatumWhereCast(cal2.getTime(), new Date()) +  ")";
                            try {
                                  DefaultApp.getConn().executeSQL(update);
                            }catch (Exception ex){
                              ex.printStackTrace();
                            }
                        }
                        if (PostOfficeCustomizations.isNaturalMedicaments()){
                            SQLBuilder builder = SQLBuilder.createBuilder();
                            String update;
                            update = builder.buildUpdate("P000KORESP", new String[]{"P000_DATUM"},new Object[]{new Date()}, new String[]{}, new Object[]{});
                            Calendar cal = Calendar.getInstance();
                            // The upper bound is yesterday, so unfinished shipments already dated
                            // today are left alone and only older ones are moved.
                            cal.add(Calendar.DATE, -1);
                            Calendar cal2 = Calendar.getInstance();
                            cal2.set(2000, 1, 1);
                            // Nedokončené zásilky do včerejška se přesunou na dnešní datum
                            update += "(" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getId()) + " OR " + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getId()) + ") AND (" + SQLBuilder.getRozsahDatumWhereCast(cal2.getTime(), cal.getTime()) +  ")";
                            try {
                                  // The update returns the number of changed rows, and the user is
                                  // told only when at least one row was moved; a failure is only
                                  // printed and init goes on.
                                  int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
                                  if (updateCount > 0)
                                  SPDialog.messageStr("<html>Byla provedena automatická změna data zásilek, jejichž zpracování nebylo dokončeno.<br>Počet opravených zásilek: " + updateCount + "</html>");
                            }catch (Exception ex){
                              ex.printStackTrace();
                            }
                        }

                        masterSource = PostOfficeDataSource.postovniZasilkyDataSource();
                        masterSource.addDataSourceValueChangedListener(this);
                        masterSource.addDataSourceCopyListener(this);
                        masterSource.addModelActualRowListener(this);

                        masterTable.setDataSource(masterSource);
                        masterTable.getDBTable().addTableEditorListener(this);
                        masterTable.getDBTable().addKeyListener(this);
                        masterTable.getDBTable().setDbTableColorModel(new KorespColorModel(masterTable.getDBTable()));


                        // The "new" action is offered only when the data source allows new lines.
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

                        masterPanel.getPanel().getHeader().getWidgetPanel().add(StavZpracovaniZasilekOdchoziWidget.factory(),0);

                        // Reopening on filter changes is held back while the filters are
                        // registered, and released below once the split template holds the filter
                        // panel.
                        masterSource.setFilterReopenPostponed(true);
                        FilterPanel fp;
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
                        // Released only after every filter has been registered and placed into the
                        // template.
                        masterSource.setFilterReopenPostponed(false);

                        addTemplate(temp1,"Korespondence");

			PostovniZasilkaZakladniUdaje ed = new PostovniZasilkaZakladniUdaje(masterSource);
                        checkPanelDS = ed.getCheckDoplnkoveSluzby();
                        ed.setCaption("Detailní rozpis");
                        checkPanelDS.getDataSource().addDataSourceValueChangedListener(this);
                        TemplHPanel p = TemplateFactory.createHPanel(ed);
                        // Each tab gets its own clone of the master panel with its own state
                        // widget, so the same master table appears on every tab.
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

                        // For Natural Medicaments the address tab is shown without the filter
                        // panel.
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

                        // The items tab is not built for Třinecké železárny.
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

		// This runs even if building the tabs failed; masterSource may then still be null, and the
		// resulting exception is caught below.
		setSelectedIndex(1);
		try {
                  masterSource.last();
                  PostOfficeDataSource.doplSluzbyProTypZasilkyDetail().getMdConnection().setEnabled(true);
                  PostOfficeDataSource.doplSluzbyProZasilkuDetail().getMdConnection().setEnabled(true);
		} catch (Exception ex) {
                  SPDialog.exception(ex);
		}
                frankThread.start();
	}


  static public void staticUpravCenu(String zdroj) {
    thisPanel.upravCenu(zdroj);
  }


	/**
	 * Either pick list may not exist yet, so each one is updated only when present.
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
         * Builds an in-memory source with one row (id, description) per supplementary service of
         * the shipment; a null shipment gives an empty source, and null service entries are
         * skipped.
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

        protected void refreshPanelDoplnkovychSluzeb(){
          Object zasilkaId = masterSource.getActualValue("P911_ID_TYP_ZASILKY");
          String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");

          String kodZasilky = (String)ZadaneUdaje.getKodZasilky(zasilkaId);
          // Without both a shipment type code and a country there is no shipment to look up, so
          // the template of supplementary services stays empty.
          Zasilka z = ((kodZasilky != null) && (stat != null)) ? KalkApi.getZasilka(kodZasilky,stat) : null;
          DataSource vzor = createDoplnkoveSluzbyDataSource(z);

          // The checkbox panel can be edited only when the current row is editable and already
          // opened for editing; otherwise it is disabled.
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
   * Fills the sender address of the given row from the owner record or from the cost centre
   * record. When the row has no cost centre, the cost centre of the current user is used. Nothing
   * is copied when the shipment type is missing or the cost centre is not found.
   */
  public static void doplnOdesilatele(DataSource dataSource, int rowIndex) {

        initFields();
        Object strediskoId = dataSource.getValueAt(rowIndex, "P002_ID");
        if (strediskoId == null)
          strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();

        Object typZasilkyId = dataSource.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY");
        if (typZasilkyId == null) return;

        // Whether the owner or the cost centre is used depends on both the cost centre and the
        // shipment type.
        boolean pouzijVlastnika = PostOfficePredplneni.isPouzijVlastnika(strediskoId,typZasilkyId);
        DataSource source = null;
        if (pouzijVlastnika){
          source = PostOfficeDataSource.vlastnikMaster();
        }else{
          source = PostOfficeDataSource.strediskaDataSource(false);
          if (!source.setActualRow("P002_ID", strediskoId)) return;
        }

        try {
            // The copy works on the current rows, so the target row is made current for the copy
            // and the previous current row is restored afterwards; if the copy throws, the current
            // row is not restored.
            int currentRow = dataSource.getCurrentRow();
            dataSource.moveTo(rowIndex);
            DataSource.copyRowDStoDS(source,dataSource, sourceFields, targetFields);
            // The same source fields are copied a second time into the P000_ADDOB_ columns, so
            // both address groups get the same values.
            DataSource.copyRowDStoDS(source,dataSource, sourceFields, targetDobFields);
            dataSource.moveTo(currentRow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String[] targetFields;
    static String[] targetDobFields;
    static String[] sourceFields;
    static boolean inited;
    /**
     * Runs its body only once. From every P000KORESP column starting with P000_OD_ it builds three
     * arrays with the same index, e.g. P000_OD_MESTO gives target P000_OD_MESTO, P000_ADDOB_MESTO
     * and source P002_MESTO.
     */
    static void initFields() {
        if (inited) return;
        inited = true;
        DataSource ds = DataSource.createTableDataSource("P000KORESP");
        ArrayList<String> source = new ArrayList<String>();
        ArrayList<String> target = new ArrayList<String>();
        ArrayList<String> targetDob = new ArrayList<String>();
        // The prefix length (8) is cut off to get the shared suffix of the column name.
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
     * Prefills the specific and constant symbols from the row's cost centre, only into fields that
     * are still empty, and only when the row has both a cost centre and a shipment type.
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

}
