/*
 * A dialog for keeping sheets of shipment counts and prices per chosen centre, counting today's
 * shipments into them, and printing them. The sheet list (evlDS) follows the centre picked in a
 * one-row chooser source through a DS2DSConnection on P002_ID. Each sheet's items are split
 * between two sources: ds holds items without a rate, and ds2 holds rated items, whose P302_CENA
 * valueChanged keeps equal to rate times count. The constructor must run jbInit before init,
 * because jbInit creates and presets the chooser that init then links to evlDS. The toolbar
 * actions reach napocetPosty, tiskEvl and tiskDek by reflection.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DatabaseTable;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.ValueSource;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

/**
 * Listens to the chooser source and to the current ds and ds2. It fills in the sheet id on new
 * item rows, recomputes rated prices, and adds a first sheet when a centre has none.
 */
public class EvidDekDlg2 extends CenterDialog implements DataSourceValueChangedListener{
    BorderLayout borderLayout1 = new BorderLayout();
    SPToolBar toolPanel = new SPToolBar();
    JPanel mainPane = new JPanel();
    Border border2;
    Border border3;
    Border border4;
    Border border5;
    JPanel listkyPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SPToolBarButton napocetButton = new SPToolBarButton();
    SPToolBarButton tiskEvlButton = new SPToolBarButton();
    SPToolBarButton tiskDekButton = new SPToolBarButton();
    /**
     * Kept only for the counting action, so that createData can add or remove its "datum" lock. It
     * stays null if the reflective lookup in init fails.
     */
    SPAction napocetAction = null;
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel zasilky1Panel = new JPanel();
    JPanel zasilky2Panel = new JPanel();
    /**
     * Master list of sheets, set in init. It is null until then, which is why valueChanged checks
     * it before use.
     */
    DataSource evlDS = null;
    DBComplexTable evlComplexTable = new DBComplexTable();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    DBComplexTable zasBezSazebTable = new DBComplexTable();
    DBComplexTable zasSazbyTable = new DBComplexTable();
    JPanel vyberStrediska = new JPanel();
    JLabel jLabel1 = new JLabel();
    DBComboBox jComboBox1 = new DBComboBox();
    ArrayList<PolozkaEvl2> data = null;
    ArrayList<PolozkaEvl2> data2 = null;
    /**
     * Source of the unrated items of the current sheet. Each createData call replaces it.
     * clearPolozky and napocetPosty need it to be non-null, so createData must have run first.
     */
    DataSource ds = null;
    /**
     * Source of the rated items. valueChanged derives P302_CENA from the rate and the count in
     * this source only.
     */
    DataSource ds2 = null;
    public EvidDekDlg2() {
        super(CenterDialog.NONE);
        super.setTitle("Evidenční a dekádní lístky");
        try {
            // jbInit creates the chooser and sets its value while evlDS is still null. If that
            // raises valueChanged, the evlDS null check there skips it. init then links evlDS to
            // the same chooser instance.
            jbInit();
            init();
            setSize(760,500);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void show() {
        // Refreshes evlDS through its master-detail connection each time the dialog is shown, so
        // the list matches the current chooser value. This needs init to have set evlDS.
        evlDS.getMdConnection().mdChanged(null);
        super.show();
    }
    protected DataSource strediskoChooseDS = null;
    /**
     * Lazily creates one shared instance. The combo box, the DS2DSConnection and valueChanged must
     * all see the same object.
     */
    protected DataSource getStredikoChooseDS() {
        if(strediskoChooseDS == null) {
            strediskoChooseDS = createStrediskoChooseDS();
        }
        return strediskoChooseDS;
    }
    /**
     * Builds an in-memory source with one row and one column, P002_ID, whose pick list offers the
     * centres. The dialog registers itself as a listener so that a new choice reaches
     * valueChanged.
     */
    protected DataSource createStrediskoChooseDS() {
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        server.setDataSource(ds);
        Column c = new Column();
        c.setPickList(PostOfficePickList.strediskoPickList(false));
        c.setColumnName("P002_ID");
        ds.addColumn(c);
        ds.addDataSourceValueChangedListener(this);
        // One empty cell to match the single column. Its value stays null until jbInit presets the
        // user's centre.
        Object[] al = new Object[1];
        server.add(al);
        return ds;
    }

    /**
     * Checks the year, then the month, then the day of month, each against today's, and returns
     * true at the first field where today is greater. For the current day all three are equal, so
     * the result is false. For yesterday in the same month, only the day differs, so the result is
     * true.
     */
    protected boolean isBeforeToday(Date date) {
        Calendar cal = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        cal.setTime(date);
        if(today.get(Calendar.YEAR)>cal.get(Calendar.YEAR)) return true;
        if(today.get(Calendar.MONTH)>cal.get(Calendar.MONTH)) return true;
        if(today.get(Calendar.DAY_OF_MONTH)>cal.get(Calendar.DAY_OF_MONTH)) return true;
        return false;
    }
    /**
     * Loads the sheets, ties them to the chooser and attaches an EvlMDConnection2 with evlDS as
     * master. If the last sheet has no date or is from an earlier day, it appends a new sheet
     * numbered one above the previous one. After that it wires the three toolbar actions.
     */
    public void init() {
        try {
            evlDS = PostOfficeDataSource.evidencniListky(false);
            // Maps the chooser's P002_ID onto evlDS's P002_ID, so that only the sheets of the
            // chosen centre are listed.
            DS2DSConnection conn = DS2DSConnection.createConnection(getStredikoChooseDS(), evlDS, new String[] {"P002_ID"}, new String[] {"P002_ID"});
            evlDS.setMdConnection(conn);
            evlComplexTable.setDataSource(evlDS);
            MDConnection md = new EvlMDConnection2(this);
            md.setMaster(evlDS);
            // Moves to the last row, whose date decides below whether a new sheet is needed.
            evlDS.last();
            Date date = (Date)evlDS.getActualValue("P301_DATUM");
            if(date == null || isBeforeToday(date)) {
                int dalsiCislo = -1;
                if(evlDS.getRowCount()>0) {
                    Object predchoziCislo = evlDS.getActualValue("P301_KOD_EVL");
                    if(predchoziCislo!=null) {
                        try {
                            // The previous code must parse as an integer. For example, "41" gives
                            // 42 for the new row. A code such as "A1" leaves dalsiCislo at -1, so
                            // the new row gets no code, and napocetPosty will refuse to count
                            // until one is entered.
                            int predchozi = Integer.parseInt(predchoziCislo.toString());
                            dalsiCislo = predchozi+1;
                        }
                        catch(Exception ex) {}
                    }
                }
                // The row is added even when no number could be derived.
                evlDS.addRowMoveLast();
                if(dalsiCislo>=0) {
                    evlDS.setActualValue(new Integer(dalsiCislo), "P301_KOD_EVL");
                }
            }
        }
        catch(Exception ex) { ex.printStackTrace(); }
        try {
            // getMethod finds the public, no-argument method on the runtime class. A subclass that
            // overrides napocetPosty therefore has its own version invoked.
            Method m = getClass().getMethod("napocetPosty", new Class[] {});
            if(m!=null) {
                SPAction act = new SPAction(this, m);
                act.setName("Nápočet");
                act.setIdAkce(5681);
                act.setIconFromFile("16_napocet_denni_posty.png");
                act.setLargeIconFromFile("32_napocet_denni_posty.png");
                act.setPriorita(50);
                napocetButton.setAction(act);
                // Only this action is stored. The print actions below are not, so createData's
                // lock affects counting alone.
                napocetAction = act;
            }
        }
        catch (SecurityException ex1) {
            ex1.printStackTrace();
        }
        catch (NoSuchMethodException ex1) {
            ex1.printStackTrace();
        }
        // Same reflective wiring for the two print actions, each bound to its toolbar button.
        try {
            Method m = getClass().getMethod("tiskEvl", new Class[] {});
            if(m!=null) {
                SPAction act = new SPAction(this, m);
                act.setName("Evidenční lístek");
                act.setIdAkce(5685);
                act.setPriorita(60);
                act.setIconFromFile("16_evid_listky.png");
                act.setLargeIconFromFile("32_evid_listky.png");
                tiskEvlButton.setAction(act);
            }
        }
        catch (SecurityException ex1) {
            ex1.printStackTrace();
        }
        catch (NoSuchMethodException ex1) {
            ex1.printStackTrace();
        }
        try {
            Method m = getClass().getMethod("tiskDek", new Class[] {});
            if(m!=null) {
                SPAction act = new SPAction(this, m);
                act.setName("Dekádní lístek");
                act.setIdAkce(5689);
                act.setPriorita(70);
                act.setIconFromFile("16_dekad_listky.png");
                act.setLargeIconFromFile("32_dekad_listky.png");
                tiskDekButton.setAction(act);
            }
        }
        catch (SecurityException ex1) {
            ex1.printStackTrace();
        }
        catch (NoSuchMethodException ex1) {
            ex1.printStackTrace();
        }
    }
    /**
     * Builds the layout. The toolbar sits north. The left column holds the chooser row above the
     * sheet table. The centre holds the unrated item table on the west and the rated one in the
     * middle. The method also binds the combo to the chooser source and presets the user's centre.
     */
    private void jbInit() throws Exception {
        border2 = BorderFactory.createEmptyBorder(0,10,0,10);
        border3 = BorderFactory.createEmptyBorder(0,10,10,10);
        border4 = BorderFactory.createEmptyBorder(0,10,0,0);
        border5 = BorderFactory.createEmptyBorder(0,0,10,0);
        this.getContentPane().setLayout(borderLayout1);
        mainPane.setBorder(border3);
        mainPane.setInputVerifier(null);
        mainPane.setLayout(borderLayout2);
        centerPanel.setBorder(border4);
        centerPanel.setLayout(borderLayout3);
        zasilky2Panel.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
        zasilky2Panel.setLayout(borderLayout6);
        listkyPanel.setLayout(borderLayout4);
        zasilky1Panel.setLayout(borderLayout5);
        // The dialog cannot be resized, so its size comes from the preferred sizes below and from
        // setSize(760,500).
        this.setResizable(false);
        vyberStrediska.setBorder(border5);
        jLabel1.setText("Výběr smlouvy");
        this.getContentPane().add(toolPanel, BorderLayout.NORTH);
        this.getContentPane().add(mainPane, BorderLayout.CENTER);
        mainPane.add(listkyPanel, BorderLayout.WEST);
        listkyPanel.add(evlComplexTable, BorderLayout.CENTER);
        listkyPanel.add(vyberStrediska, java.awt.BorderLayout.NORTH);
        mainPane.add(centerPanel, BorderLayout.CENTER);
        toolPanel.setOpaque(false);
        toolPanel.setFloatable(false);
        // Widens this button by 30 pixels beyond its natural width.
        tiskEvlButton.setPreferredSize(new Dimension(tiskEvlButton.getPreferredSize().width+30, tiskEvlButton.getPreferredSize().height));
        toolPanel.add(napocetButton, null);
        toolPanel.add(tiskEvlButton, null);
        toolPanel.add(tiskDekButton, null);
        toolPanel.viewSmall();
        centerPanel.add(zasilky1Panel, BorderLayout.WEST);
        zasilky1Panel.add(zasBezSazebTable, BorderLayout.CENTER);
        centerPanel.add(zasilky2Panel, BorderLayout.CENTER);
        zasilky2Panel.add(zasSazbyTable, BorderLayout.CENTER);
        vyberStrediska.setLayout(new FlowLayout(FlowLayout.LEFT));
        vyberStrediska.add(jLabel1, null);
        vyberStrediska.add(jComboBox1, null);

        // Binds the combo to the chooser's P002_ID column. jComboBox1.getValue() is later read as
        // the selected centre id by the print and counting methods.
        jComboBox1.setDataSourceField(getStredikoChooseDS(), "P002_ID");
        // Presets the current user's centre. This happens before init creates evlDS.
        getStredikoChooseDS().setActualValue(PostOfficePredplneni.getStrediskoProUzivatele(), "P002_ID");

        evlComplexTable.setPreferredSize(new Dimension(200,100));
        zasBezSazebTable.setPreferredSize(new Dimension(255,100));
        zasSazbyTable.setPreferredSize(new Dimension(255,100));
        // A 15-character prototype fixes the combo's display width, whatever the item names are.
        jComboBox1.setPrototypeDisplayValue("XXXXXXXXXXXXXXX");
    }
    /**
     * Loads the unrated items. P302_POPIS, when that column exists, is made read-only, because
     * fillDataSource supplies the descriptions from the catalogue.
     */
    protected DataSource bezSazebDS() {
        DataSource ds = PostOfficeDataSource.polEvidencniListkyBezSazeb(false);
        if(ds.getColumn("P302_POPIS")!=null) {
            ds.getColumn("P302_POPIS").setEditable(false);
        }
        return ds;
    }
//  funkce pro vymazání evidenčních položek (vynuluje počty a ceny)
    public void clearPolozky(boolean saveData) {
        // Only P302_POCET is reset in ds2. If setValueAt raises valueChanged, the price there
        // follows as rate times 0, which is 0.
        for(int i = 0; i<ds.getRowCount(); i++) {
            ds.setValueAt(new Integer(0), i, "P302_POCET");
            ds.setValueAt(new Integer(0), i, "P302_CENA");
        }
        for(int i = 0; i<ds2.getRowCount(); i++) {
            ds2.setValueAt(new Integer(0), i, "P302_POCET");
        }
    }
    /**
     * Builds the sender parameters for the reports. With no centre or centre 0, the owner record
     * and contract key 0 are used; otherwise the centres source is positioned on the chosen id and
     * that centre's contract is used. A missing contract number is asked for and stored. The
     * method returns null when there is still none, and both print methods stop on null.
     */
    protected Map<String, Object> getOdesilatelParamMap() {
        Object idStredisko = jComboBox1.getValue();
        String smlouvaCislo = null;
        DataSource odesilatelDS = null;
        if(idStredisko == null || idStredisko.equals(new Integer(0))) {
            odesilatelDS = PostOfficeDataSource.vlastnikMaster();
            smlouvaCislo = PostOfficePredplneni.getCisloUveroveSmlouvy(new Integer(0));
        }
        else {
            odesilatelDS = PostOfficeDataSource.strediskaDataSource(false);
            odesilatelDS.setActualRow("P002_ID", idStredisko);
            smlouvaCislo = PostOfficePredplneni.getCisloUveroveSmlouvy((Integer)idStredisko);
        }
        // No stored number is found, so the user is prompted once. Cancelling the prompt, or
        // entering only blanks, leaves smlouvaCislo null, and the method returns null.
        if(smlouvaCislo==null) {
            SimpleValueDialog dlg = new SimpleValueDialog(SimpleValueDialog.VALUE_STRING, null);
            dlg.setCaption("Číslo úvěrové smlouvy");
            dlg.show();
            if(dlg.getReturnValue() == CenterDialog.OK) {
                String cislo = (String)dlg.getValue();
                if(cislo != null && cislo.trim().length()>0) {
                    smlouvaCislo = cislo.trim();
                    // The entered number is saved under the same key it was read from, so the
                    // prompt does not return for this centre.
                    if(idStredisko==null || idStredisko.equals(new Integer(0))) {
                        PostOfficePredplneni.setCisloUveroveSmlouvy(smlouvaCislo, new Integer(0));
                    }
                    else {
                        PostOfficePredplneni.setCisloUveroveSmlouvy(smlouvaCislo, (Integer)idStredisko);
                    }
                }
            }
            if(smlouvaCislo==null) return null;
        }
        // Reloads before the address is read. A failure is only printed, and reading goes on with
        // whatever is loaded.
        try {odesilatelDS.reopenHard();}catch(Exception ex) {ex.printStackTrace();}
        // Both the owner source and the centres source must provide these lower-case p002_a001
        // columns. nazev is not defaulted and may be null.
        String nazev = (String)odesilatelDS.getActualValue("p002_a001_nazev");
        String ulice = "";
        // Joins street and house number with a space, for example "X" and "5" give "X 5". A house
        // number without a street is dropped, and no street gives "".
        if(odesilatelDS.getActualValue("p002_a001_ulice")!=null) {
            if(odesilatelDS.getActualValue("p002_a001_ciso")!=null) {
                ulice += odesilatelDS.getActualValue("p002_a001_ulice")+" "+odesilatelDS.getActualValue("p002_a001_ciso");
            }
            else {
                ulice += odesilatelDS.getActualValue("p002_a001_ulice");
            }
        }
        String psc = "";
        if(odesilatelDS.getActualValue("p002_a001_psc")!=null) {
            psc += odesilatelDS.getActualValue("p002_a001_psc");
        }
        String mesto = "";
        if(odesilatelDS.getActualValue("p002_a001_obec")!=null) {
            mesto += odesilatelDS.getActualValue("p002_a001_obec");
        }
        // The report reads these five keys. Both print methods then add their own keys to this
        // map.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("param_adr_nazev", nazev);
        param.put("param_adr_ulice", ulice);
        param.put("param_adr_mesto", mesto);
        param.put("param_adr_psc", psc);
        param.put("param_placeno", smlouvaCislo);
        return param;
    }
    /**
     * funkce pro provedení tisku evidenčního lístku
     */
    public void tiskEvl() {
        // This local source shadows the evlDS field. The sheet printed is the current row of this
        // source.
        DataSource evlDS = PostOfficeDataSource.evidencniListky(false);
        // Ends an open cell edit first, so that a value still being typed is committed before it
        // is read.
        if(evlComplexTable.getDBTable().isEditing()) {
            ((TableCellEditor)evlComplexTable.getDBTable().getEditorComponent()).stopCellEditing();
        }
        Object evl = evlDS.getActualValue("P301_ID");
        Map<String, Object> param = getOdesilatelParamMap();
        if(param==null) {
            SPDialog.messageStr("Není nastavena úvěrová smlouva. Tisk nemůže pokračovat", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String cislo = evlDS.getActualValue("P301_KOD_EVL")!=null ? evlDS.getActualValue("P301_KOD_EVL").toString() : "";
        param.put("param_cislo", cislo);
        param.put("param_datum", evlDS.getActualValue("P301_DATUM"));
        // Selects only this sheet's items whose P302_CENA is greater than 0. Rated items with
        // count 0 have price 0, and unrated items counted without any P000_CASTKA also have price
        // 0, so neither is printed.
        DBDataServer server = new DBDataServer("*", "P302POLEVL", SQLBuilder.getWherePair("P301_ID", evl)+" AND (P302_CENA>0)", "","");
        // Turns off database operations on the loaded table before it is opened for the report.
        server.addPrepare(new DefaultDataSourcePrepare() {
            public void prepareTable(DatabaseTable table) {
                table.setCanPerformDBOperations(false);
            }
        });
        try {
            // An open failure is only printed. The empty-result check below then normally ends the
            // print with a message.
            server.open();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        if(ds.getRowCount()==0) {
            SPDialog.messageStr("Evidenční lístek neobsahuje žádné položky");
            return;
        }
        // Runs the print action at once with a synthetic "PRINT" event, using the item rows and
        // the parameter map.
        TiskAction akce = new TiskAction("evidencni_listek.class", ds, param, false);
        akce.setIdAkce(758);
        akce.setName("Tisk");     
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");
        akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
    }
    /**
     * funkce pro tisk dekádního výkazu
     */
    public void tiskDek() {
        SQLBuilder.createBuilder();
        if(evlComplexTable.getDBTable().isEditing()) {
            ((TableCellEditor)evlComplexTable.getDBTable().getEditorComponent()).stopCellEditing();
        }
        // Unlike tiskEvl, this reads the date from the current row of the evlDS field.
        Date datum = (Date)evlDS.getActualValue("P301_DATUM");
        if(datum == null) {
            SPDialog.messageStr("Není zadané datum", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A day of 15 gives days 11 to 20, and the start day 11 turns dekada into "II". Start days
        // 1 and 21 give "I" and "III".
        Date decStart = getDecadeStart(datum);
        Date decEnd = getDecadeEnd(datum);
        String dekada = "I";
        if(decStart.getDate()==11) dekada = "II";
        if(decStart.getDate()==21) dekada = "III";
        // Date.getMonth counts from 0 and getYear from 1900. A getMonth of 2 therefore prints as
        // month 3.
        String mesic = (decStart.getMonth()+1)+"/"+(decStart.getYear()+1900);
        Object idStredisko = jComboBox1.getValue();
        String whereByStredisko = SQLBuilder.getWherePair("P002_ID", idStredisko);
        // Both bounds are inclusive, so sheets dated on the first or last day of the decade are
        // included.
        String whereByDate = "("+SQLBuilder.getSQLValueFormat(decStart)+"<=P301_DATUM) AND ("+SQLBuilder.getSQLValueFormat(decEnd)+">=P301_DATUM)";
        DBDataServer server = new DBDataServer("*", "P301EVL", whereByDate+" AND "+whereByStredisko, "", "");
        try {
            server.open();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        // Captured by the anonymous ValueSource below, which queries each sheet's total while the
        // report runs.
        final Connection conn = DefaultApp.getConn();
        Map<String, Object> param = getOdesilatelParamMap();
        if(param==null) {
            SPDialog.messageStr("Není nastavena úvěrová smlouva. Tisk nemůže pokračovat", JOptionPane.ERROR_MESSAGE);
            return;
        }
        param.put("archManager", new ArchManager());
        param.put("param_mesic", ""+mesic);
        param.put("param_dekada", ""+dekada);
        // The report passes a row number that the code treats as 1-based: row 1 reads ds row 0.
        // Each call sums P302_CENA over that sheet's items. For a sheet with no items, SUM yields
        // SQL NULL, and getDouble turns that into 0.0. A non-numeric id or a failed query gives
        // Integer 0.
        param.put("cena_valueSource", new ValueSource() {
            public Object getValue(int row) {
                System.out.println("2.getValue(row)"+(row-1));
                Object evlId = ds.getValueAt(row-1, "P301_ID");
                if(evlId!=null && evlId instanceof Number) {
                    try {
                        System.out.println("id:"+((Number)evlId).intValue());
                        // The id is inserted as an int, so only digits enter the SQL text.
                        ResultSet rs = conn.executeSQL("select SUM(P302_CENA) from P302POLEVL where P301_ID="+((Number)evlId).intValue());
                        if(rs.next()) {
                            System.out.println("Hodnota:"+rs.getInt(1));
                            return new Double(rs.getDouble(1));
                        }
                        
                    }
                    catch(Exception ex) {ex.printStackTrace();}
                }
                return new Integer(0);
            }
        });
        // The dialog's parameters are merged whether or not the dialog is shown. Because putAll
        // comes last, its keys replace any earlier keys of the same name.
        ParamTiskDialog paramDlg = new ParamTiskDialog("dekadniListek.paramDialog");
        if(ParamTiskDialog.shouldShow("dekadniListek.paramDialog")) {
            paramDlg.setVisible(true);
        }
        param.putAll(paramDlg.getParams());
        System.out.println("EvidDekDlg.tiskDek() param_zaokrouhlit:"+param.get("param_zaokrouhlit"));
        // The decade report receives the P301EVL rows of the chosen centre and decade as its data.
        TiskAction akce = new TiskAction("dekadni_vykaz.class", ds, param, false);
        akce.setIdAkce(758);
        akce.setName("Tisk");     
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");
        akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
    }
    
    /**
     * Counts today's shipments of the chosen centre into the current sheet. Counts are zeroed
     * first, so running it twice does not double them. Each shipment is mapped to an item, that
     * item's row has its count raised by one, and unrated rows also accumulate P000_CASTKA.
     * createData(true) then rebinds the item tables.
     */
    public void napocetPosty() {
        if(evlComplexTable.getDBTable().isEditing()) {
            ((TableCellEditor)evlComplexTable.getDBTable().getEditorComponent()).stopCellEditing();
        }
        // An empty list gets a row, and that row still has to pass the code check that follows.
        if(evlDS.getRowCount()==0) {
            evlDS.addRowMoveLast();
        }
        if(evlDS.getActualValue("P301_KOD_EVL")==null) {
            SPDialog.messageStr("Popis evidenčního lístku musí být vyplněn");
            return;
        }
        // Requires ds and ds2 from an earlier createData call.
        clearPolozky(true);
        Object idStredisko = jComboBox1.getValue();
        // Today's midnight becomes the inclusive lower bound, and one day later becomes the
        // exclusive upper bound.
        Calendar now = Calendar.getInstance();

        // Combined with AM_PM 0, setting HOUR to 0 moves the time to midnight. The query window is
        // then from today's midnight up to, but not including, tomorrow's midnight. Milliseconds
        // are not cleared; the SQL date literal leaves them out.
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.AM_PM, 0);
        String where = SQLBuilder.getWherePair("P002_ID", idStredisko)+" AND ";
        where += "P000_DATUM>="+SQLBuilder.getSQLValueFormat(now.getTime())+" AND ";
        now.add(Calendar.DAY_OF_MONTH, 1);
        where += "P000_DATUM < "+SQLBuilder.getSQLValueFormat(now.getTime());
        DBDataServer server = new DBDataServer("*", "P000KORESP", where, "", "");
        try {
            server.open();
            DataSource zasDS = server.getDataSource();
            for(int i = 0; i<zasDS.getRowCount(); i++) {
                Integer idZasilky = (Integer)zasDS.getValueAt(i, "P911_ID_TYP_ZASILKY");
                double udanaCena = 0;
                boolean dobirka = false;
                // A null declared value counts as 0. Cash on delivery is true only for a positive
                // amount, so 0 or null gives false.
                if(zasDS.getValueAt(i, "P000_UDANA")!=null) {
                    udanaCena = ((Number)zasDS.getValueAt(i, "P000_UDANA")).doubleValue();
                }
                if(zasDS.getValueAt(i, "P000_DOBIRKA")!=null) {
                    dobirka = ((Number)zasDS.getValueAt(i, "P000_DOBIRKA")).doubleValue()>0;
                }
                // The result is null when the type is not in the catalogue, has no code, or
                // matches no item. Such shipments are skipped.
                PolozkaEvl2 evl = getPolozkaPro(idZasilky, udanaCena, dobirka);
                if(evl!=null) {
                    System.out.println("EvidDekDlg2.napocetPosty() "+evl.nazev+" "+evl.pocet+" "+evl.sazba+" "+evl.id);
                    DataSource source = evl.sazba ? ds2 : ds;
                    // The row is matched on P302_TYPINT equal to the item id. If the sheet has no
                    // such row, the index is -1 and the shipment is not counted.
                    int index = source.getRowIndex("P302_TYPINT", new Integer(evl.id));
                    if(index>=0) {
                        // A non-numeric count is read as 0, so a count of 3 becomes 4 here. In
                        // ds2, writing the count lets valueChanged update the price.
                        int pocet = source.getValueAt(index, "P302_POCET") instanceof Number ? ((Number)source.getValueAt(index, "P302_POCET")).intValue() : 0;
                        pocet++;
                        source.setValueAt(new Integer(pocet), index, "P302_POCET");
                        // For unrated items, only shipments with a P000_CASTKA add to the price.
                        // The count grows regardless.
                        Number castka = (Number)zasDS.getValueAt(i, "P000_CASTKA");
                        if(castka!=null && !evl.sazba) {
                            double cena = source.getValueAt(index, "P302_CENA") instanceof Number ? ((Number)source.getValueAt(index, "P302_CENA")).doubleValue() : 0;
                            cena+=castka.doubleValue();
                            source.setValueAt(new Double(cena), index, "P302_CENA");
                        }
                    }
                }
            }
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        createData(true);
    }
    /**
     * Looks up the shipment type's row by P911_ID, takes its P911_ZKRATKA code, and returns the
     * first item PolozkaEvl2 gives for that code, declared value and cash-on-delivery flag. When
     * nothing is found, it returns null.
     */
    protected PolozkaEvl2 getPolozkaPro(Integer idZasilky, double udanaCena, boolean dobirka) {
        DataSource zasilkyDS = PostOfficeDataSource.ciselnikZasilekDataSource();
        int index = zasilkyDS.getRowIndex(zasilkyDS.getColumnIndex("P911_ID"), idZasilky);
        if(index>=0) {
            String kod = (String)zasilkyDS.getValueAt(index, "P911_ZKRATKA");
            if(kod!=null) {
                ArrayList al = PolozkaEvl2.getPolozkaForCode(kod, udanaCena, dobirka);
                if(al.size()>0) {
                    return (PolozkaEvl2)al.get(0);
                }
            }
        }
        return null;
    }
    protected DataSource seSazbamiDS() {
        return PostOfficeDataSource.polEvidencniListkySeSazbami(false);
    }
    /**
     * Unlocks counting when editable and locks it otherwise. It then reloads both item sources and
     * registers for their events. An empty source of an editable sheet is filled with every
     * catalogue item at zero. Finally it sets the edit modes and binds the two tables.
     */
    public void createData(boolean editable) {
        if(napocetAction!=null) {
            if(editable) {
                napocetAction.removeLock("datum");
            }
            else {
                napocetAction.addLock("datum");
            }
        }
        ds = bezSazebDS();
        ds2 = seSazbamiDS();
        // These listeners let rowAdded and valueChanged act on the new sources. Those methods
        // compare the event source with the current ds and ds2 fields.
        ds.addDataSourceValueChangedListener(this);
        ds2.addDataSourceValueChangedListener(this);
        // Only a sheet without item rows is filled. Existing rows are kept as they are.
        if(ds.getRowCount()==0 && editable) {
            prefillBezSazeb();
        }
        if(ds2.getRowCount()==0 && editable) {
            prefillSeSazbami();
        }
        try {
            ds.setVysedniKdyzNejdeEditovat(true);
            ds2.setVysedniKdyzNejdeEditovat(true);
            if(editable) {
                ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
                ds2.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
                ds.setMaxNewLinesCount(0);
            }
            else {
                ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
                ds2.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
            }
            zasBezSazebTable.setDataSource(ds);
            zasSazbyTable.setDataSource(ds2);
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }
    /**
     * Goes over every catalogue code and collects the unrated items, in catalogue order. An item
     * already in the list, as judged by PolozkaEvl2's equals, is not added twice.
     */
    public ArrayList<PolozkaEvl2> getBesSazebData() {
        DataSource zasilkyDS = PostOfficeDataSource.ciselnikZasilekDataSource();
        ArrayList<PolozkaEvl2> data = new ArrayList<PolozkaEvl2>();
        for(int i = 0; i<zasilkyDS.getRowCount(); i++) {
            ArrayList<PolozkaEvl2> al = getPolozkaPro((String)zasilkyDS.getValueAt(i, "P911_ZKRATKA"));
            for(int j = 0; j<al.size(); j++) {
                if(!al.get(j).sazba) {
                    if(!data.contains(al.get(j))) {
                        data.add(al.get(j));
                    }
                }
            }
        }
        return data;
    }
    /**
     * Same walk as getBesSazebData, keeping only rated items.
     */
    public ArrayList<PolozkaEvl2> getSeSazbamiData() {
        DataSource zasilkyDS = PostOfficeDataSource.ciselnikZasilekDataSource();
        ArrayList<PolozkaEvl2> data = new ArrayList<PolozkaEvl2>();
        for(int i = 0; i<zasilkyDS.getRowCount(); i++) {
            ArrayList<PolozkaEvl2> al = getPolozkaPro((String)zasilkyDS.getValueAt(i, "P911_ZKRATKA"));
            for(int j = 0; j<al.size(); j++) {
                if(al.get(j).sazba) {
                    if(!data.contains(al.get(j))) {
                        data.add(al.get(j));
                    }
                }
            }
        }
        return data;
    }
    /**
     * Adds one zero-count row per item to ds, carrying the current sheet id, description, type id
     * and rate. For each row the source is switched to EDIT_MODE_NO and allowed one new line, then
     * its own mode and limit are restored. Without a current sheet id nothing is added. A failing
     * item is printed, and the loop moves on.
     */
    protected void fillDataSource(DataSource ds, ArrayList<PolozkaEvl2> data) {
        Object idEvl = PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID");
        if(idEvl==null) return;
        for(PolozkaEvl2 ev : data) {
            System.out.println("EvidDekDlg2.prefillBezSazeb() "+ev.nazev+" "+ev.typ+" "+ev.id);
            try {
                int editMode = ds.getEditModeModel().getModeType();
                int rowCount = ds.getMaxNewLinesCount();
                ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
                ds.setMaxNewLinesCount(1);
                ds.addRowMoveLast();
                // The six values are set between startUpdateLater and commitUpdateLater, so they
                // are committed together.
                ds.startUpdateLater();
                ds.setActualValue(idEvl, "P301_ID");
                ds.setActualValue(ev.nazev, "P302_POPIS");
                ds.setActualValue(new Integer(ev.id), "P302_TYPINT");
                ds.setActualValue(new Double(ev.sazbaCastka), "P302_SAZBA");
                ds.setActualValue(new Integer(0), "P302_POCET");
                ds.setActualValue(new Integer(0), "P302_CENA");
                ds.commitUpdateLater();
                ds.getEditModeModel().setModeType(editMode);
                ds.setMaxNewLinesCount(rowCount);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void prefillBezSazeb() {
        ArrayList<PolozkaEvl2> data = getBesSazebData();
        fillDataSource(ds, data);
    }
    public void prefillSeSazbami() {
        ArrayList<PolozkaEvl2> data = getSeSazbamiData();
        fillDataSource(ds2, data);
    }
    public ArrayList<PolozkaEvl2> getPolozkaPro(String kodZasilky) {
        return PolozkaEvl2.getPolozkaForCode(kodZasilky);
    }
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }
    public void reopened(DataSourceValueChangedEvent e) {
    }
    /**
     * Every row added to the current ds or ds2, by prefill or by the user, gets the current
     * sheet's P301_ID, which ties the row to that sheet. Without a current sheet the row is left
     * as it is.
     */
    public void rowAdded(DataSourceValueChangedEvent e) {
        if(e.getSource() == ds || e.getSource() == ds2) {
            DataSource source = (DataSource)e.getSource();
            Object idEvl = PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID");
            if(idEvl==null) return;
            source.setValueAt(idEvl, e.getRow(), "P301_ID");
        }
    }
    public void rowDeleted(DataSourceValueChangedEvent e) {
    }
    /**
     * Setting P302_CENA raises this method again, but that column is neither count nor rate, so
     * the recursion stops there.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        if(e.getSource()==ds) {
        }
        if(e.getSource()==ds2) {
            if(e.getColumn().isIdentifiedBy("P302_POCET") || e.getColumn().isIdentifiedBy("P302_SAZBA")) {
                // A non-numeric rate or count is read as 0. A rate of 12.5 and a count of 4 give a
                // price of 50.0.
                double sazba = ds2.getValueAt(e.getRow(), "P302_SAZBA") instanceof Number ? ((Number)ds2.getValueAt(e.getRow(), "P302_SAZBA")).doubleValue() : 0;
                int pocet = ds2.getValueAt(e.getRow(), "P302_POCET") instanceof Number ? ((Number)ds2.getValueAt(e.getRow(), "P302_POCET")).intValue() : 0;
                double cena = sazba*pocet;
                ds2.setValueAt(new Double(cena), e.getRow(), "P302_CENA");
            }
        }
        // When the chosen centre has no sheets yet, one blank sheet is added for it.
        if(e.getSource()==strediskoChooseDS && evlDS!=null && evlDS.getRowCount()==0) {
            evlDS.addRowMoveLast();
            System.out.println("EvidDekDlg.valueChanged(e) poceZaznamu:"+evlDS.getRowCount());
        }
    }
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
    /**
     * True when the day of datum is over: today is a later day. Date.getYear counts from 1900, so
     * 124 is compared as 2024; month and day count only when the earlier fields are equal.
     */
    protected static boolean isDayOver(Date datum) {
        Calendar c = Calendar.getInstance();
        // Each side becomes a single number: year times 10000, plus the zero-based month times
        // 100, plus the day. A later day always gives a larger number, even across a month or year
        // boundary.
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE)
                > (datum.getYear() + 1900) * 10000 + datum.getMonth() * 100 + datum.getDate();
    }
    /**
     * Returns day 1, 11 or 21 of the same month for days 1 to 10, 11 to 20 and 21 onward. The time
     * of day is kept. tiskDek relies on the start days 11 and 21 to label the decade.
     */
    protected static Date getDecadeStart(Date forDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(forDate);
        int date = cal.get(Calendar.DAY_OF_MONTH);
        if(date<=10) {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, 1);
            return navrat.getTime();
            
        }
        else if(date<=20) {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, 11);
            return navrat.getTime();
        }
        else {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, 21);
            return navrat.getTime();
        }
    }
    /**
     * Returns day 10 or day 20 for the first two decades. The last decade ends on the month's
     * actual last day, so day 25 of a 30-day month gives 30, and in February the end is 28 or 29.
     */
    protected static Date getDecadeEnd(Date forDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(forDate);
        int date = cal.get(Calendar.DAY_OF_MONTH);
        if(date<=10) {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, 10);
            return navrat.getTime();
        }
        else if(date<=20) {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, 20);
            return navrat.getTime();
        }
        else {
            Calendar navrat = (Calendar)cal.clone();
            navrat.set(Calendar.DAY_OF_MONTH, navrat.getActualMaximum(Calendar.DAY_OF_MONTH));
            return navrat.getTime();
        }
    }
}
