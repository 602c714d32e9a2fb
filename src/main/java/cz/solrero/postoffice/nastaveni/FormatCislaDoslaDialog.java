/*
 * Shows and edits the list of parts that make up one numbering format for incoming post,
 * identified by a P125_ID. The static nastavFormatCisla methods open the dialog, and the overloads
 * that take strediskoId and typCisla first resolve or create that id through getP125_ID. The
 * constructor builds the widgets and opens the P126FORMATCISLA rows for the id, ordered by
 * P126_PORADI. It binds the table and the detail fields to that one data source, then fills the
 * toolbar and a side panel of part buttons. Value changes reach refreshFormat through the data
 * source listener, and inserts, reorders and deletes call it directly, so the preview label at the
 * bottom follows the edits.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.RadioButtonPickListPanel;
import cz.solrero.postoffice.CislovaniDosla;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Acts as the ActionListener of its part buttons and as the listener of its own data source, so
 * value changes refresh the preview.
 */
public class FormatCislaDoslaDialog extends CenterDialog implements ActionListener, DataSourceValueChangedListener {
    public FormatCislaDoslaDialog() {
        this(null);
    }

    /**
     * Opens the dialog for an already known P125_ID and keeps the default title that jbInit sets.
     */
    public static void nastavFormatCisla(Object p125_id) {
        FormatCislaDoslaDialog dlg = new FormatCislaDoslaDialog(p125_id);
        dlg.show();
    }

    /**
     * Works like the two-argument overload, but replaces the title after construction, because
     * jbInit sets its own title inside the constructor.
     */
    public static void nastavFormatCisla(Object strediskoId, Object typCisla, String title) {
        Object p125_id = getP125_ID(strediskoId, typCisla);
        FormatCislaDoslaDialog dlg = new FormatCislaDoslaDialog(p125_id);
        dlg.setTitle(title);
        dlg.show();
    }

    /**
     * Nastaví formát čísla pro dané středisko a typ čísla
     *
     * @param strediskoId Object
     * @param typCisla    Object
     */
    public static void nastavFormatCisla(Object strediskoId, Object typCisla) {
        // Resolves the format id first, so a missing format record exists before the dialog opens.
        Object p125_id = getP125_ID(strediskoId, typCisla);
        FormatCislaDoslaDialog dlg = new FormatCislaDoslaDialog(p125_id);
        dlg.show();
    }

    /**
     * Returns the P125_ID of the P125NCISDOSLA row for this centre and number type, and inserts
     * one when the query finds none. With several matches the first row's id is taken. If the
     * insert throws, the exception is only printed and the id is still read from the current row
     * of the new-row source.
     */
    public static Object getP125_ID(Object strediskoId, Object typCisla) {
        //najdi formát čísla
        DataSource ds = DataSource.createTableDataSource("P125_ID", "P125NCISDOSLA", SQLBuilder.getWherePart(new String[]{"P002_ID", "P125_TYP"}, new Object[]{strediskoId, typCisla}), "", "");
        Object p125_id = null;
        if (ds.getRowCount() == 0) {
            //založ formát
            DataSource source = PostOfficeDataSource.nastaveniCislovaniDoslaPosta();
            source.addRowMoveLast();
            try {
                source.startUpdateLater();
                source.setActualValue(strediskoId, "P002_ID");
                source.setActualValue(new Integer(0), "P915_ID");
                source.setActualValue(typCisla, "P125_TYP");
                source.commitUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            p125_id = source.getActualValue("P125_ID");
        } else {
            p125_id = ds.getValueAt(0, "P125_ID");
        }
        return p125_id;
    }

    /**
     * The order matters: jbInit must run first so the table and fields exist when they are bound,
     * and createDataSource must come before connectFieldsToDataSource and refreshFormat, which
     * both read dataSource. A failure in jbInit is only printed, and construction goes on.
     */
    public FormatCislaDoslaDialog(Object p125_id) {
        super(CenterDialog.NONE);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        createDataSource(p125_id);
        connectFieldsToDataSource();
        initActions();
        initToolsPanel();
        refreshFormat();
    }

    /**
     * Each SPAction gets this dialog and a name that matches one of its public methods (zavrit,
     * vpred, vzad, smazat). viewSmall is applied once all four buttons are on the toolbar.
     */
    protected void initActions() {
        SPAction action = new SPAction(this, "zavrit", "Zavřít", 1423, 5, "close32.png", "close16.png");
        SPToolBarButton b = new SPToolBarButton(action);
        sPToolBar1.add(b);
        action = new SPAction(this, "vpred", "Posunout vpřed", 7530, 25, "postoffice32.png", "postoffice16.png");
        b = new SPToolBarButton(action);
        sPToolBar1.add(b);
        action = new SPAction(this, "vzad", "Posunout vzad", 7531, 40, "postoffice32.png", "postoffice16.png");
        b = new SPToolBarButton(action);
        sPToolBar1.add(b);
        action = new SPAction(this, "smazat", "Smazat", 1454, 60, "close32.png", "close16.png");
        b = new SPToolBarButton(action);
        sPToolBar1.add(b);
        sPToolBar1.viewSmall();
    }

    public void zavrit() {
        this.dispose();
    }

    /**
     * Deletes through the data source only when it has rows, but refreshes the preview in either
     * case.
     */
    public void smazat() {
        if (dataSource != null && dataSource.getRowCount() > 0) {
            try {
                dataSource.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        refreshFormat();
    }

    /**
     * Moves the current row by posuv places (-1 up, 1 down) by rewriting P126_PORADI on two rows
     * and reopening the source, whose ordering by P126_PORADI re-sorts them. The neighbour at
     * currLine + posuv takes the current row's order, and the current row takes its own order plus
     * posuv. For example, with orders 3 and 4 and the row with 4 moved up, the neighbour gets 4
     * and the moved row gets 3. Callers keep currLine + posuv inside the row range.
     */
    public void moveCurrentLine(int posuv) {
        int currLine = dataSource.getCurrentRow();
        Object poradiCurr = dataSource.getValueAt(currLine, "P126_PORADI");//--musí to být číslo
        // An open cell editor is stopped first, so its pending value is committed before the order
        // values are rewritten.
        if (dBComplexTable1.getDBTable().isEditing() && dBComplexTable1.getDBTable().getCellEditor() != null) {
            dBComplexTable1.getDBTable().getCellEditor().stopCellEditing();
        }
        // When the current order is null or not a Number, nothing changes, not even the preview.
        if (poradiCurr != null && poradiCurr instanceof Number) {
            dataSource.setValueAt(poradiCurr, currLine + posuv, "P126_PORADI");
            dataSource.setValueAt(new Integer(((Number) poradiCurr).intValue() + posuv), currLine, "P126_PORADI");
            try {
                dataSource.reopenHard(); //-- pro správné seřazení
                // After the reload, the selection is placed on the moved row's new index.
                dataSource.moveTo(currLine + posuv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            refreshFormat();
        }
    }

    /**
     * Moves the current row one place up. This needs at least two rows and a current row that is
     * not the first; with 3 rows, only indexes 1 and 2 can move.
     */
    public void vpred() {
        if (dataSource == null || dataSource.getRowCount() < 2) return;
        if (dataSource.getCurrentRow() > 0)
            moveCurrentLine(-1);
    }

    /**
     * Moves the current row one place down, so the last row at index getRowCount() - 1 stays where
     * it is.
     */
    public void vzad() {
        if (dataSource == null || dataSource.getRowCount() < 2) return;
        if (dataSource.getCurrentRow() < dataSource.getRowCount() - 1)
            moveCurrentLine(1);
    }

    /**
     * Builds one button per P925CFORMATCAST row in a null-layout panel. Each button's action
     * command is the row's P925_ID as text, which actionPerformed parses back. The source is kept
     * in vzoryCastiDS for addFromVzor.
     */
    public void initToolsPanel() {
        toolsPanel.setLayout(null);
        DataSource ds = DataSource.createTableDataSource("P925CFORMATCAST");
        vzoryCastiDS = ds;
        for (int i = 0; i < ds.getRowCount(); i++) {
            JButton b = new JButton((String) ds.getValueAt(i, "P925_POPIS"));
            b.setActionCommand(ds.getValueAt(i, "P925_ID").toString());
            // Buttons are stacked 19 px apart from y = 10, so with 4 rows they sit at 10, 29, 48
            // and 67 and the last one ends at 86.
            b.setBounds(5, 10 + (i * 19), 190, 19);
            b.addActionListener(this);
            toolsPanel.add(b);
        }
        // With 4 rows the height is 4 * 19 + 20 = 96, which leaves 10 px below the last button's
        // bottom edge at 86.
        toolsPanel.setPreferredSize(new Dimension(200, (ds.getRowCount() * 19) + 20));//určí velikost, aby se tlačítka vešla a dalo se scrollovat
    }

    /**
     * Binds the table and each detail field to the same data source and column, so they all work
     * on one row set. Returns early when there is no source.
     */
    protected void connectFieldsToDataSource() {
        if (dataSource == null) return;
        try {
            dBComplexTable1.setDataSource(dataSource);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        symbol.setDataSourceField(dataSource, "P126_SYMBOL");
        pocetZnaku.setDataSourceField(dataSource, "P126_POCETMIST");
        zarovnaniRadioPLPanel.setDataSourceField(dataSource, "P126_ZAROVNANI");
        doplnovat.setDataSourceField(dataSource, "P126_DOPLNIT");
        doplneniZnak.setDataSourceField(dataSource, "P126_DOPLNITZNAK");
        typPrvku.setDataSourceField(dataSource, "P925_ID");
        try {
            // The current row is announced once after binding, so the bound fields can pick up its
            // values straight away.
            dataSource.fireActualRowChanged(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows of P925CFORMATCAST loaded by initToolsPanel. addFromVzor moves it to the chosen part to
     * copy that part's symbol and description.
     */
    protected DataSource vzoryCastiDS = null;
    /**
     * Rows of P126FORMATCISLA for the edited format, ordered by P126_PORADI. Set by
     * createDataSource and shared by the table, the detail fields and the toolbar actions.
     */
    protected DataSource dataSource = null;

    /**
     * Builds an in-memory two-row list for the alignment column: the stored value is the ID (L or
     * R), and the VALUE column is what is shown. A new pick list is built on every call.
     */
    protected PickList getZarovnaniPickList() {
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        server.setDataSource(ds);
        Column c = new Column();
        c.setColumnName("ID");
        c.setColumnClass(String.class);
        ds.addColumn(c);
        c = new Column();
        c.setColumnName("VALUE");
        c.setColumnClass(String.class);
        ds.addColumn(c);
        //add rows
        server.add(new String[]{"L", "Vlevo"});
        server.add(new String[]{"R", "Vpravo"});
        ds.setMaxNewLinesCount(0);
        ds.killEditMode();
        PickList pl = new PickList();
        pl.setDataSource(ds);
        pl.setPickListColumn("ID");
        pl.setShowColumns(new String[]{"VALUE"});
        return pl;
    }

    /**
     * Opens the P126FORMATCISLA rows whose P125_ID equals p125_id, ordered by P126_PORADI. The
     * column prepare is registered before server.open, so it is in place when the columns are set
     * up.
     */
    protected void createDataSource(Object p125_id) {
        DBDataServer server = new DBDataServer("*", "P126FORMATCISLA", SQLBuilder.getWherePair("P125_ID", p125_id), "", "P126_PORADI");
        // Row editability: a part whose P925_ID is 0 cannot edit the padding columns, and every
        // other part cannot edit P126_SYMBOL; all remaining cells fall back to the default rule.
        // Only an Integer zero matches, because equals compares against new Integer(0).
        dataSource = new DataSource(server) {
            @Override
            public boolean isCellEditable(int row, int column) {
                //podmínky editace
                Column c = getColumn(column);
                Object p925_id = getValueAt(row, "P925_ID");
                if ((c != null) && (c.isIdentifiedBy("P126_DOPLNIT") || c.isIdentifiedBy("P126_DOPLNITZNAK")) && p925_id != null && p925_id.equals(new Integer(0)))// je to textová část
                    return false;
                if (c != null && c.isIdentifiedBy("P126_SYMBOL") && p925_id != null && !p925_id.equals(new Integer(0)))// je to systémová část
                    return false;
                return super.isCellEditable(row, column);
            }
        };
        server.setDataSource(dataSource);
        // P126_ID becomes a required sequence column and P126_POPIS a read-only caption. P125_ID
        // defaults to the format id, so new rows belong to it. P925_ID is read-only with the part
        // list as its pick list, so a part type only comes from the buttons through addFromVzor.
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P126_POPIS"}, new int[]{265}) {
            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P126_ID")) {
                    col.setRequired(true);
                    col.setSequence(true);
                } else if (col.isIdentifiedBy("P126_POPIS")) {
                    col.setSortable(false);
                    col.setRequired(true);
                    col.setEditable(false);
                    col.setCaption("Popis");
                } else if (col.isIdentifiedBy("P125_ID")) {
                    col.setDefaultValue(p125_id);
                } else if (col.isIdentifiedBy("P126_ZAROVNANI")) {
                    col.setPickList(FormatCislaDoslaDialog.this.getZarovnaniPickList());
                } else if (col.isIdentifiedBy("P925_ID")) {
                    col.setEditable(false);
                    col.setPickList(PickList.createPickList(DataSource.createTableDataSource("P925CFORMATCAST"), "P925_ID", new String[]{"P925_POPIS"}));
                }
            }
        });
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog listens so that value changes refresh the preview. New lines are limited to
        // zero here, and addFromVzor lifts the limit to one only around its own insert.
        dataSource.addDataSourceValueChangedListener(this);
        dataSource.killEditMode();
        dataSource.setMaxNewLinesCount(0);
    }

    /**
     * Places the toolbar on top and a vertical split in the centre, with the table and part
     * buttons above and the scrollable detail form below. The preview line goes at the bottom. The
     * form and south panels use absolute bounds.
     */
    private void jbInit() throws Exception {
        this.setTitle("Formát číslování");
        centerPanel.setLayout(borderLayout1);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.5);
        southPanel.setLayout(null);
        southPanel.setPreferredSize(new Dimension(50, 30));

        jLabel1.setText("Formát číslování:");
        jLabel1.setBounds(new Rectangle(8, 7, 86, 14));
        formatCisla.setBounds(new Rectangle(105, 7, 264, 14));
        jLabel2.setText("Počet znaků");
        jLabel2.setBounds(new Rectangle(7, 12, 100, 14));
        formPanel.setLayout(null);
        pocetZnaku.setBounds(new Rectangle(106, 7, 77, 22));
        zarovnaniRadioPLPanel.setBounds(new Rectangle(106, 57, 109, 48));
        jLabel3.setText("Zarovnat");
        jLabel3.setBounds(new Rectangle(7, 57, 79, 14));
        doplnovat.setText("Doplňovat chybějící znaky");
        doplnovat.setBounds(new Rectangle(8, 104, 249, 21));
        jLabel4.setText("Znak pro doplnění");
        jLabel4.setBounds(new Rectangle(29, 130, 95, 14));
        doplneniZnak.setBounds(new Rectangle(150, 126, 33, 22));
        jPanel1.setLayout(borderLayout2);
        jLabel5.setText("Zastupující symbol");
        jLabel5.setBounds(new Rectangle(7, 35, 100, 14));
        symbol.setBounds(new Rectangle(106, 31, 77, 22));
        jLabel6.setText("Druh prvku");
        jLabel6.setBounds(new Rectangle(7, 155, 84, 14));
        typPrvku.setBounds(new Rectangle(73, 150, 110, 22));

        getContentPane().add(sPToolBar1, BorderLayout.NORTH);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(jSplitPane1, BorderLayout.CENTER);
        jSplitPane1.add(southScrollPane, JSplitPane.BOTTOM);
        southScrollPane.setBorder(null);
        sPToolBar1.setFloatable(false);
        formPanel.add(doplnovat);
        formPanel.add(jLabel4);
        formPanel.add(symbol);
        formPanel.add(zarovnaniRadioPLPanel);
        formPanel.add(jLabel5);
        formPanel.add(jLabel2);
        formPanel.add(pocetZnaku);
        formPanel.add(jLabel6);
        formPanel.add(jLabel3);
        formPanel.add(doplneniZnak);
        formPanel.add(typPrvku);
        formPanel.setPreferredSize(new Dimension(200, 175));
        jSplitPane1.add(jPanel1, JSplitPane.TOP);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        southPanel.add(jLabel1);
        southPanel.add(formatCisla);
        jPanel1.add(dBComplexTable1, BorderLayout.CENTER);
        dBComplexTable1.setPreferredSize(new Dimension(270, 170));

        // The part buttons sit in their own scroll pane to the right of the table, with the
        // vertical bar always shown.
        JScrollPane scrollPane = new JScrollPane(toolsPanel);
        scrollPane.setBorder(null);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jPanel1.add(scrollPane, BorderLayout.EAST);

        this.setSize(500, 480);
    }

    SPToolBar sPToolBar1 = new SPToolBar();
    JPanel centerPanel = new JPanel();
    JPanel southPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    DBComplexTable dBComplexTable1 = new DBComplexTable();
    JPanel formPanel = new JPanel();
    JScrollPane southScrollPane = new JScrollPane(formPanel);
    JLabel jLabel1 = new JLabel();
    /**
     * Preview label whose text refreshFormat sets.
     */
    JLabel formatCisla = new JLabel();
    JLabel jLabel2 = new JLabel();
    DBTextField pocetZnaku = new DBTextField();
    RadioButtonPickListPanel zarovnaniRadioPLPanel = new RadioButtonPickListPanel();
    JLabel jLabel3 = new JLabel();
    DBCheckBox doplnovat = new DBCheckBox();
    JLabel jLabel4 = new JLabel();
    DBTextField doplneniZnak = new DBTextField();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel toolsPanel = new JPanel();
    JLabel jLabel5 = new JLabel();
    DBTextField symbol = new DBTextField();
    JLabel jLabel6 = new JLabel();
    DBTextField typPrvku = new DBTextField();

    /**
     * Appends a row for part vzorId and copies its symbol and description from vzoryCastiDS. An id
     * not found there adds nothing but still refreshes the preview.
     */
    public void addFromVzor(Object vzorId) {
        //Přidání záznamu z číselníku částí formátu
        if (vzoryCastiDS.setActualRow("P925_ID", vzorId)) {
            // The order starts at 1 and becomes the largest Number found plus one. Orders 1, 2 and
            // 5 give 6, an empty list gives 1, and non-numeric values are skipped.
            int poradi = 1;
            for (int i = 0; i < dataSource.getRowCount(); i++) {
                Object o = dataSource.getValueAt(i, "P126_PORADI");
                if (o instanceof Number) poradi = Math.max(poradi, ((Number) o).intValue() + 1);
            }
            // The new-line limit is raised to 1 only for this insert and set back to 0 once the
            // values are filled.
            dataSource.setMaxNewLinesCount(1);
            dataSource.addRowMoveLast();
            dataSource.setActualValue(vzorId, "P925_ID");
            dataSource.setActualValue(vzoryCastiDS.getActualValue("P925_SYMBOL"), "P126_SYMBOL");
            // The order is set to the highest existing order value plus one, taken before the new
            // row was added, so it follows the existing rows without duplicating any of them.
            dataSource.setActualValue(new Integer(poradi), "P126_PORADI");
            dataSource.setActualValue(vzoryCastiDS.getActualValue("P925_POPIS"), "P126_POPIS");
            dataSource.setMaxNewLinesCount(0);
            try {
                dataSource.fireActualRowChanged(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        refreshFormat();
    }

    /**
     * Handles only the part buttons, whose action command holds a P925_ID that is parsed to an
     * Integer. A non-numeric command throws, the exception is printed, and nothing is added.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (e.getSource() instanceof JButton && e.getActionCommand() != null) {
                Integer castId = new Integer(Integer.parseInt(e.getActionCommand()));
                addFromVzor(castId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts the text that CislovaniDosla.getVzor returns for the current rows into the preview
     * label. It is called after each change this dialog makes.
     */
    protected void refreshFormat() {
        formatCisla.setText(CislovaniDosla.getVzor(dataSource));
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    /**
     * Any value change in the data source refreshes the preview; the other listener callbacks do
     * nothing.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        refreshFormat();
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
    }

    public void reopened(DataSourceValueChangedEvent e) {
    }
}
