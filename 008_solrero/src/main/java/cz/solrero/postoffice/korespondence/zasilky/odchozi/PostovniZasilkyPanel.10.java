package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyEvent;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.TiskManager;
import cz.solrero.postoffice.VltavaDoplnitUdajeDlg;
import cz.solrero.postoffice.frankmachine.FrankEvent;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.tisk.zebra.ZebraPrintAction;
import cz.solrero.postoffice.tisk.zebra.ZebraSettingsProvider;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tisk.TiskAction;
import cz.solrero.ui.SPDialog;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JFileChooser;

public class PostovniZasilkyPanel extends TabbedModulePanel implements
        DataSourceValueChangedListener, ModelActualRowListener, TableEditorListener, ZasilkaListener, Import.ImportListener, FrankListener, DataSourceCopyListener {
    DataSource masterSource = null;
    DBComplexTable masterTable = new DBComplexTable("postovnizasilky"); // Main data table
    KorespFilterPanel filterPanel = new KorespFilterPanel();

    public void tiskStitekCPSLeCheqeueAutomaticky(int row) {
        Object id = masterSource.getValueAt(row, "P000_ID");
        String where = SQLBuilder.getWherePair("P000_ID", id);

        DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", "");

        Object formularId;
        // The config key is read with a default of "true", so the single-label form and the Zebra
        // path are used unless it is set to something else.
        if ("true".equals(cz.solrero.tools.SPConfigure.getConfig().get("cheque.kotouc.CPS", "true"))) {
            ZebraSettingsProvider zebraSettingsProvider = new ZebraSettingsProvider();
            // When a Zebra template is in use, the label goes straight to the Zebra printer and
            // the form parameters below are never built.
            if (zebraSettingsProvider.isTemplateUsed()) {
                ZebraPrintAction tiskZebraAction = new ZebraPrintAction(kTisku, zebraSettingsProvider.getSettings(), "zebraTemplate_utf.txt");
                tiskZebraAction.actionPerformed(new ActionEvent(this, 0, "tisk"));
                return;
            }

            formularId = TiskManager.getFormularId("cennepsani_single.class", masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
        } else {
            formularId = TiskManager.getFormularId("cennepsani.class", masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
        }

        // Form, sender and offset parameters are looked up for cost centre 0.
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

    public void tiskStitkyNM() {
        int[] rows = masterSource.getTable().getSelectedRows();
        if (rows == null || rows.length == 0) {
            SPDialog.messageStr("Nenalezeny žádné označené záznamy.", 0);
            return;
        }

        boolean chybnyStav = false;
        // All selected shipments must be in the recorded state; a single null or different P917_ID
        // blocks the whole print.
        for (int i = 0; i < rows.length; i++) {
            if (masterSource.getValueAt(rows[i], "P917_ID") == null || !masterSource.getValueAt(rows[i], "P917_ID").equals(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId())) {
                chybnyStav = true;
            }
        }

        if (chybnyStav) {
            SPDialog.messageStr("<html>Mezi označenými zásilkami jsou zásilky v nesprávném stavu zpracování.<br>Požadovaný stav: " + StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getName() + ".</html>", 0);

            return;
        }

        // The condition is an OR of id pairs in parentheses, e.g. "((id=1) OR (id=2))", so the
        // update in zmenitStavZpracovani affects only the printed rows.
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

        DataSource typyZasilek = PostOfficePickList.typZasilkyVsechnyPickList().getDataSource();
        Object typZasilky = null;

        // The form is looked up for the shipment type with abbreviation BO; if BO is missing, a
        // null type is passed on.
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
        // The base data is loaded in the table's sort order only to look rows up by id; the
        // printed list is rebuilt below in the order the user selected the rows.
        DataSource podkladKTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", orderBy);
        for (int i = 0; i < rows.length; i++) {
            Object p000_id = masterSource.getValueAt(rows[i], "P000_ID");
            if (p000_id != null) {
                // Every selected id must appear in the loaded data, otherwise printing stops
                // before anything is printed.
                int rowIndex = podkladKTisku.getRowIndex("P000_ID", p000_id);
                if (rowIndex < 0) {
                    SPDialog.messageStr("Chyba při inicializaci tisku. (Chybe řazení záznamů).", 0);
                    return;
                }
                // Rows are added in selection order, so with rows 5, 2, 9 selected the labels come
                // out as 5, 2, 9 and not as sorted by id.
                dataKTisku.add(podkladKTisku.getDataServer().get(rowIndex));
            }
        }

        DataSource kTisku = new DataSource(dataKTisku); // přeřazený
        // The new DataSource needs the same columns as the loaded data for the report to find its
        // fields.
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

        int navrat = SPDialog.confirmStr(this, "Proběhl tisk průvodek bez potíží? Mají se vytištěné záznamy označit stavem " + StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getName() + "?", "Dotaz", "YES NO", 3);

        // The state changes only after the user confirms the print went well, since there is no
        // automatic report of a failed print.
        if (navrat == 4) {
            zmenitStavZpracovani(where, StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA);
            // Filtr se po dobu exportu vypne
            FilterPanel fp = filterPanel.getFilterPanel("nm_12");
            // The filter is switched off while exporting and switched back on afterwards no matter
            // what its earlier state was.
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
     * buildUpdate is called with empty key arrays, so the caller's where text is appended to it as
     * the row condition; an empty where would update the whole P000KORESP table.
     */
    protected void zmenitStavZpracovani(String where, StavZpracovaniZasilky stav) {
        String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID",}, new Object[]{stav.getId(),}, new String[]{}, new Object[]{});
        sql += where;
        try {
            DefaultApp.getConn().executeSQL(sql);
            // A hard reopen reloads the table so it shows the states written directly in SQL.
            masterSource.reopenHard();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void tiskStitekVltava() {
        int[] rows = masterSource.getTable().getSelectedRows();
        boolean onlySelected = false;
        // With nothing selected, every record matching the filter is printed without asking.
        if (rows == null || rows.length <= 0) {
        } else {
            int navrat = SPDialog.confirmStr(this, "Přejete si vytisknout pouze označené záznamy? (Zvolíte-li ne, vytisknou se všechny záznamy, odpovídající zvoleným parametrům.)", "Tisk", "YES NO CANCEL", 3);

            if (navrat == 2) {
                return;
            } else if (navrat == 4) {
                onlySelected = true;
            }

            // Cancel, or any answer other than yes or no, ends printing; no (6) prints everything
            // that matches the filter.
            if (navrat != 4 && navrat != 6) {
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
            // Without an active shipment type filter, all recorded shipments of every type are
            // printed.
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
        // The label sheet is laid out as 8 rows in 1 column.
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

        int navrat = SPDialog.confirmStr(this, "Proběhl tisk adresních štítků bez potíží? Mají se vytištěné záznamy označené jako vytištěné?", "Dotaz", "YES NO", 3);

        if (navrat == 4) {
            String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID",}, new Object[]{StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA.getId(),}, new String[]{}, new Object[]{});
            // The print and the state update share the same where, so only the rows that were
            // printed are marked as printed.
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

        // A return value of 4 means the dialog was confirmed; only then is the data exported.
        if (dlg.getReturnValue() == 4) {
            exportDoDat();
        }
    }

    public void importFinished(Import.ImportEvent event) {
        System.out.println("PostovniZasilkyPanel.importFinished(event) " + event.getTransaction() + " " + event.getImportedCount());
        // The last-import filter is offered only when the panel is visible.
        if (isShowing()) {
            cz.solrero.postoffice.ui.FilterPanel fp = filterPanel.getFilterPanel("lastImport");
            if (fp != null && fp instanceof cz.solrero.postoffice.ui.LastImportFilterPanel) {
                ((cz.solrero.postoffice.ui.LastImportFilterPanel) fp).setLastImportId(event.getTransaction());

                // In the NaturalMedicaments customization the filter gets the import id but the
                // question is skipped, so the filter keeps its enabled state.
                if (PostOfficeCustomizations.isNaturalMedicaments()) {
                    return;
                };

                int navrat = SPDialog.confirmStr(this, "Zobrazit pouze naimportované záznamy?", "Import", "YES NO", 3);

                if (navrat == 4) {
                    fp.setEnabled(true);
                } else {
                    fp.setEnabled(false);
                }

            }
        }
    }

    public void zmenitStavZpracovani() {
        System.out.println("PostovniZasilkyPanel.zmenitStavZpracovani()");

        int navrat = SPDialog.confirmStr(this, "Skutečně si přejete změnit stav zpracování zásilky?", "Stav zpracování", "YES NO", 3);

        if (navrat == 4) {
            PickList pl = masterSource.getColumn("P917_ID").getPickList();
            if (pl != null) {
                DBDialog dlg = PickList.getDBDialog(pl, null, null);
                dlg.show();
                Object value = dlg.getResult(pl.getPickListColumnIndex());
                if (value != null) {
                    // Rows come from the table's own selection and each gets the chosen state
                    // through the DataSource, not with one SQL update.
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

    @Override
    public void frankingPerformed(FrankEvent evt) {
        // Franking events are handled only in the SSMP customization; every other build ignores
        // them.
        if (!PostOfficeCustomizations.isSSMP()) {
            return;
        }

        System.out.println("PostovniZasilkyPanel.frankingPerformed() {enclosing_method) ");

        // Vyfrankovaná částka musí odpovídat částce aktuální zásilky
        Number p000_castka = (Number) masterSource.getActualValue("P000_CASTKA");
        // A shipment without an amount cannot be matched to a franked value, so nothing changes.
        if (p000_castka == null) {
            return;
        }

        // BigDecimal(double) keeps the exact binary value and compareTo ignores scale, so the
        // franked amount must match the stored P000_CASTKA bit for bit; an amount like 12.30 that
        // is not exact in binary matches only when both sides come from the same double.
        BigDecimal bd = new BigDecimal(evt.getValue());
        BigDecimal p000_castka_bd = new BigDecimal(p000_castka.doubleValue());

        if (bd != null && bd.compareTo(p000_castka_bd) == 0) {
            System.out.println("PostovniZasilkyPanel.frankingPerformed() " + bd.doubleValue());

            try {
                // Both column changes are collected and written together by commitUpdateLater; if
                // genId throws, the catch only prints the trace and the row is left without the
                // commit.
                masterSource.startUpdateLater();
                masterSource.setActualValue(StavZpracovaniZasilky.ODCHOZI_SSMP_VYFRANKOVANA.getId(), "P917_ID");

                // P000_PORADI takes the next value from the P000KORESP id sequence, so the order
                // number reflects the order in which shipments were franked.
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

    public void afterCopy(DataSourceCopyEvent event) {
        if (event == null) {
            return;
        }

        // The receipt number is filled in on the copy only when the source row has a non-empty
        // receipt number.
        if (event.getDataSource().getValueAt(event.getSourceRowIndex(), "P000_PODACI_CISLO") != null && event.getDataSource().getValueAt(event.getSourceRowIndex(), "P000_PODACI_CISLO").toString().length() > 0) {
            doplnitPodaciCislo(event.getDataSource(), event.getTargetRowIndex());
        }
    }

    public void beforeCopy(DataSourceCopyEvent event) {
    }

    public void novyImport() {
        cz.solrero.postoffice.dts.DTSImportZasilkyTarget.importZasilek(this);
    }
}
