/*
 * A dialog for picking people from the address master data. It shows a table with a detail panel
 * below it and a toolbar above it, and can copy the chosen rows into another data source.
 * managePickListClick first moves to the row whose A001_NAZEV, or failing that A100_OSOBA, starts
 * with the typed text, then calls show(). While it is shown, vybrat or storno stores a return
 * value and the chosen A001_ID values and disposes it. On OK, setValue copies each chosen row into
 * the target through copyFromDataSource. The column names it writes are built from a prefix and
 * suffix taken around "a001_id" in the target column's name. Row add and delete events set a flag
 * that makes the caller rebuild its fast picklist, and setValue leaves a one-entry name cache that
 * getShowValue reads.
 */
package cz.solrero.adresar.model;

import cz.solrero.adresar.ui.DetailAddress;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListClick;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.ButtonComparator;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class has its own tool bar.
 *
 */
public class AdresarPickListDialog extends CenterDialog implements KeyListener,
        ModelActualRowListener, ActionListener, DataSourceValueChangedListener,
        PickListClick, MouseListener {

    private JPanel topPanel = new JPanel();
    private DBComplexTable dBComplexTable1 = new DBComplexTable();
    private BorderLayout borderLayout1 = new BorderLayout();
    private SPToolBarButton buttonStorno = new SPToolBarButton();
    private SPToolBarButton buttonVybrat = new SPToolBarButton();
    private SPToolBar toolBar = new SPToolBar();
    /**
     * Created lazily by getDataSource; always read it through that method.
     */
    private DataSource dataSource = null;
    /**
     * An Object[] of A001_ID values after vybrat, or null after storno.
     */
    private Object returnIDs = null;
    /**
     * Built on the same data source as the table, so both work on the same rows.
     */
    DetailAddress detailAddress;
    
    public AdresarPickListDialog() {
        this(true);
    }
        
    /**
     * Creates the picklist dialog.
     * @param dsEditable currently not used
     */
    public AdresarPickListDialog(boolean dsEditable) {
        // The dialog is owned by the application's main frame.
        super(AppManager.getAppManager().getAppFrame(), "Výběr osoby", true, 0);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        topPanel.setLayout(borderLayout1);
        topPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        topPanel.add(dBComplexTable1, BorderLayout.CENTER);
        // getDataSource() here creates the shared data source, so the table set below gets the
        // same instance.
        detailAddress = new DetailAddress(getDataSource());
        detailAddress.setPreferredSize(new Dimension(390, 390));
        detailAddress.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        setResizable(false);
        setTitle("Výběr z adresáře");
        getContentPane().add(detailAddress, BorderLayout.SOUTH);
        getContentPane().add(topPanel, BorderLayout.CENTER);
        buttonVybrat.setAction(new SPAction(this, "vybrat", "Vybrat", 25, 1687,
                "vybrat32.png", "vybrat16.png"));
        buttonStorno.setAction(new SPAction(this, "storno", "Storno", 30, 1690,
                "storno32.png", "close16.png"));
        getContentPane().add(toolBar, BorderLayout.NORTH);
        setSize(990, 680);

        dBComplexTable1.setId("picklist.adresar.table");
        dBComplexTable1.setDataSource(getDataSource());
        // Key and mouse listeners on the inner table give Alt+V and double-click selection.
        dBComplexTable1.getDBTable().addKeyListener(this);
        dBComplexTable1.getDBTable().addMouseListener(this);
        getDataSource().addDataSourceValueChangedListener(this);
        rebuildToolbar();
    }
    
    /**
     * Orders the table's toolbar buttons before they are appended after the two dialog buttons.
     */
    private ButtonComparator bc = new ButtonComparator();
    
    /**
     * Reset by managePickListClick before show() and set by rowAdded and rowDeleted, so it reports
     * only changes made while the dialog was open.
     */
    private boolean refreshFastPickListNeeded = false;


    /**
     * Vybrat and Storno always come first. The table's buttons follow only when it supplies
     * default actions. The toolbar then copies the main toolbar's text setting, and its size: 32
     * gives large icons and any other value small ones.
     */
    private void rebuildToolbar() {
        toolBar.setFloatable(false);
        toolBar.add(buttonVybrat, null);
        toolBar.add(buttonStorno, null);
        if (dBComplexTable1 == null) {
            return;
        }
        if (dBComplexTable1.getDefaultTableActions() == null) {
            return;
        }
        for (int i = 0; i < dBComplexTable1.getUIActionSourceCount(); i++) {
            ArrayList buttons = dBComplexTable1.getToolBarButtons();
            Collections.sort(buttons, bc);
            if (buttons == null) {
                return;
            }
            for (int j = 0; j < buttons.size(); j++) {
                toolBar.add((SPToolBarButton)buttons.get(j));
            }
        }
        toolBar.setViewText(AppManager.getAppManager().getSPToolBar().isViewText());
        if (AppManager.getAppManager().getSPToolBar().getViewing() == 32) {
            toolBar.viewLarge();
        } else {
            toolBar.viewSmall();
        }

    }

    /**
     * Reads A001_ID from each selected table row, in the order getSelectedRows returns them. With
     * no selection the result is an empty array, not null.
     */
    public void vybrat()  {
        setReturnValue(OK);
        int[] rows = dBComplexTable1.getDBTable().getSelectedRows();
        Object[] ids = new Object[rows.length];
        for (int i=0; i<rows.length;i++) {
            ids[i] = getDataSource().getValueAt(rows[i], "A001_ID");
        }
        setReturnIDs(ids);
        dispose();
    }
    
    /**
     * Clearing the IDs keeps an earlier selection from being read after a cancel.
     */
    public void storno()  {
        setReturnValue(CANCEL);
        setReturnIDs(null);
        dispose();
    }
    
    /**
     * The first call builds the data source through dataSourceInit, which subclasses can override,
     * and registers this dialog for its value changes.
     */
    public DataSource getDataSource() {
        if (dataSource== null) {
            dataSource = dataSourceInit();
            dataSource.addDataSourceValueChangedListener(this);
        }
        return dataSource;
    }
    
    public Object getReturnIDs() {
        return returnIDs;
    }   
    
    public boolean isRefreshFastPickListNeeded() {
        return refreshFastPickListNeeded;
    }

    public DataSource dataSourceInit() {
        return DataSourceFactory.adresarMaster(true);
    }
        
    public void actualRowChanged(ModelActualRowEvent e) {
        refreshActions();
    }

    /**
     * Locks the choose action while the current row is one that still needs an insert, and unlocks
     * it otherwise. The lock key must stay the same in both branches.
     */
    protected void refreshActions() {
        if (((DBDataServer)getDataSource().getDataServer()).needsInsert(getDataSource().getCurrentRow())) {
            ((SPAction)buttonVybrat.getAction()).addLock("choose_disabled");
        } else {
            ((SPAction)buttonVybrat.getAction()).removeLock("choose_disabled");
        }
    }    

    public void actionPerformed(ActionEvent e) {
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }
    
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
    
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    public void reopened(DataSourceValueChangedEvent e) {
    }

    /**
     * Marks the caller's fast picklist for a rebuild and selects the first column of the table.
     */
    public void rowAdded(DataSourceValueChangedEvent e) {
        setRefreshFastPickListNeeded(true);
        dBComplexTable1.getDBTable().setColumnSelectionInterval(0, 0);
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
        setRefreshFastPickListNeeded(true);
    }

    public void valueChanged(DataSourceValueChangedEvent e) {
        refreshActions();
    }
    
    /**
     * Builds the prefix and suffix from the target column the same way setValue does, and reads
     * A001_NAZEV with them from the given row. For example, a target column "p000_ad_a001_id"
     * reads "p000_ad_A001_NAZEV". A column identified by p002_id reads "p000_od_A001_NAZEV".
     */
    public String getShowValue(PickList pl, Object value, Column targetColumn, int row, DataSource targetDataSource) {
        String prefix = getTargetColumnsPrefix(targetColumn.getColumnName());
        String suffix = getTargetColumnsSuffix(targetColumn.getColumnName());
        if (targetColumn.isIdentifiedBy("p002_id")) {
            prefix = "p000_od_";
            suffix = "";
        }
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        return  getName(targetDataSource, row, prefix, suffix);
    }

    /**
     * A one-entry cache filled by setValue with the last copied ID and its a001_nazev.
     */
    protected Object showId = null;
    protected String showValue = null;

    /**
     * A cache hit avoids a lookup in the picklist; on any other value the picklist resolves the
     * text.
     */
    public String getShowValue(PickList pl, Object value) {
        if (showId != null && showId.equals(value)) {
            System.out.println("AdresarPickListDialog.getShowValue(pl, value) Using cached value:" + showValue);
            return showValue;
        }
        return pl.getShowValueFor(value);
    }
    
    public Object getValue(Object value) {
        return value;
    }

    /**
     * 
     * @param pl picklisst lookup table
     * @param dataSource dataSource where {@link #setValue} will be called. 
     * Not necessary same as pl.getDataSource(), but usualy its.
     * @param columnIndex column, where {@link #setValue} will be called. 
     * @param currentText value that should be matched
     */
    public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentText) {
        // Tries a prefix match on A001_NAZEV first. If that fails, it tries A100_OSOBA. If both
        // fail, it moves back to the row that was current after the first attempt.
        if (!getDataSource().setActualRowPrefix(getDataSource().getColumnIndex("A001_NAZEV"), currentText)) {
            int index = getDataSource().getCurrentRow();
            if (!getDataSource().setActualRowPrefix(getDataSource().getColumnIndex("A100_OSOBA"), currentText)) {
                try {
                    getDataSource().moveTo(index);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The flag is cleared just before show(), so only row changes made in the dialog trigger
        // recreateFastPickList afterwards.
        setRefreshFastPickListNeeded(false);
        show();
        if (isRefreshFastPickListNeeded()) {
            if (pl.getFastPickList() != null) {
                pl.getFastPickList().recreateFastPickList();
            }
        }
        // On OK the selected IDs are written into the caller's data source and column. On cancel
        // nothing is written and null is returned.
        if (getReturnValue() == OK) {
            return setValue(getDataSource(), getReturnIDs(),  dataSource, columnIndex);

        } else {
            return null;
        }
    }

    /**
     * Set the return value(s) to the target dataSource.
     * @param source source dataSource from managePickListClick method
     * @param value returned value
     * @param dataSource target dataSource; the {@link #getTargetColumnsPrefix prefix} and {@link #getTargetColumnsSuffix suffix} is taken from its column
     * @param columnIndex column of target dataSource
     * @return always null
     */    
    public Object setValue(DataSource source, Object value, DataSource dataSource, int columnIndex) {
        System.out.println("AdresarPickListDialog.setValue(source, value, dataSource, columnIndex) " + value + " " + columnIndex + " " + dataSource);
        // With no source row set, a query is built from the master's select and from parts,
        // limited to the single A001_ID in value.
        if (source == null && value != null) {
            SQLBuilder builder = ((DBDataServer)getDataSource().getDataServer()).getSqlBuilder() ;
            source = DataSource.createTableDataSource(
                    builder.getSelectPart(),
                    builder.getFromPart(), 
                    SQLBuilder.getWherePair("A001_ID", value),
                    "", "");
        }
        // For a target column "p000_od_a001_id" this gives the prefix "p000_od_" and an empty
        // suffix.
        String suffix = getTargetColumnsSuffix(dataSource.getColumn(columnIndex).getColumnName());
        String prefix = getTargetColumnsPrefix(dataSource.getColumn(columnIndex).getColumnName());
        
        boolean isOdchoziAdresa = false;
        // A p002_id target forces the "p000_od_" prefix. A p000_ad_a001_id target is instead
        // flagged for the PSC check after each row.
        if (dataSource.getColumn(columnIndex).isIdentifiedBy("p002_id")) {
            prefix = "p000_od_";
            suffix = "";
        } else 
        if (dataSource.getColumn(columnIndex).isIdentifiedBy("p000_ad_a001_id")) {
            isOdchoziAdresa = true;
        }
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        
        Object[] ids = null;
        // One ID or an array of them are handled alike. The first ID overwrites the target's
        // current row, and each later ID gets a new last row.
        if (value instanceof Object[]) {
            ids = (Object[])value;
        } else {
            ids = new Object[]{value};
        }
        
        if (ids == null) {
            return null;
        }
        for( int i = 0; i < ids.length;i++) {
            // Each row's copy is wrapped in startUpdateLater and commitUpdateLater. A failure in
            // either is only printed, and the loop goes on.
            try {
                dataSource.startUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (i > 0) {
                // The row is appended on the target data source passed in as a parameter.
                dataSource.addRowMoveLast();
            }            
            copyFromDataSource(source, dataSource, prefix, suffix, ids[i]);
            // Fill cache
            showId = ids[i];
            // The cache ends up holding the last ID of the loop.
            showValue = (String)source.getActualValue("a001_nazev");
            // Also fills the p000_addob_ columns from the same person, but only while
            // p000_addob_a001_id is still empty, so existing values are not overwritten. The
            // p000_ad_ branch below does the same for p000_oddob_.
            if (prefix.toLowerCase().equals("p000_od_")) {
                Object oldValue = dataSource.getActualValue(dataSource.getColumnIndex("p000_addob_a001_id"));
                if (oldValue == null) {
                    copyFromDataSource(source, dataSource, "p000_addob_", suffix, ids[i]);
                }
            }
            if (prefix.toLowerCase().equals("p000_ad_")) {
                Object oldValue = dataSource.getActualValue(dataSource.getColumnIndex("p000_oddob_a001_id"));
                if (oldValue == null) {
                    copyFromDataSource(source, dataSource, "p000_oddob_", suffix, ids[i]);
                }
            }
            try {
                dataSource.commitUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The check runs after the commit and reads the target's current row.
            if (isOdchoziAdresa) {
                if (dataSource.getActualValue("P000_AD_A001_PSC") == null) {
                    SPDialog.messageStr("Vybraná adresa nemá vyplněné PSČ. Zásilka nebude uložena do databáze");
                }
            }
        }
        return null;
    }
    
    protected static Object getValue(DataSource ds, int row, String prefix, String suffix, String columnName) {
        return ds.getValueAt(row,prefix + columnName+ suffix);
    }
    
    /**
     * For example, prefix "p000_od_" and suffix "" read the column "p000_od_A001_NAZEV".
     */
    protected String getName(DataSource ds, int row, String prefix, String suffix) {
        return (String)getValue(ds, row, prefix, suffix, "A001_NAZEV");
    }
    
    
    /**
     * The source's first column is treated as the ID: the source row is moved to sourceID only
     * when that column is non-null and differs. Each source column is written to the target column
     * named prefix + name + suffix. Columns identified by p002_id keep their bare name. Source
     * columns with no matching target column (index below zero) are skipped. If both prefix and
     * suffix are null, nothing is copied.
     */
    public static void copyFromDataSource(
            DataSource source, DataSource target, String prefix, String suffix, 
            Object sourceID
            ) {
        if (suffix == null && prefix == null) {
            return;
        }
        if (source == null ||  target == null) {
            return;
        }
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        if (source.getActualValue(0) != null && sourceID != null) {
            if (!sourceID.equals(source.getActualValue(0))) {
                source.setActualRow(0, sourceID);
            }
        }
        for (int i = 0; i < source.getColumnCount(); i++) {
            int targetColumnIndex = target.getColumnIndex(
                    prefix +
                    source.getColumn(i).getColumnName() +
                    suffix);
            if (source.getColumn(i).isIdentifiedBy("p002_id")) {
                targetColumnIndex = target.getColumnIndex(
                        source.getColumn(i).getColumnName());
            }
            if (targetColumnIndex >= 0) {
                Object val = source.getActualValue(i);
                target.setActualValue(val, targetColumnIndex);
            }
        }

    }
    
    
    /**
     * Returns the text after "a001_id" in lower case, for example "2" for "A001_ID2", or null when
     * the name lacks it.
     */
    protected String getTargetColumnsSuffix(String targetIDColumn) {
        targetIDColumn = targetIDColumn.toLowerCase();
        if (targetIDColumn.indexOf("a001_id") >= 0) {
            return targetIDColumn.substring(targetIDColumn.indexOf("a001_id") + "a001_id".length());
        } else {
            return null;
        }
    }
    
    /**
     * Returns the text before "a001_id" in lower case, for example "p000_ad_" for
     * "P000_AD_A001_ID", or null when the name lacks it.
     */
    protected String getTargetColumnsPrefix(String targetIDColumn) {
        targetIDColumn = targetIDColumn.toLowerCase();
        if (targetIDColumn.indexOf("a001_id") >= 0) {
            return targetIDColumn.substring(0, targetIDColumn.indexOf("a001_id"));
        } else {
            return null;
        }
    }    
    
    public void keyPressed(KeyEvent e) {
        // Alt+V chooses the selection, but only when a stored row is current (the choose lock).
        if ((e.getKeyCode() == KeyEvent.VK_V) && (e.getModifiers() & InputEvent.ALT_MASK) > 0)   {
            if (getDataSource().getCurrentRow() >= 0
                && !((DBDataServer)getDataSource().getDataServer()).needsInsert(getDataSource().getCurrentRow())) {
                vybrat();
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void setReturnIDs(Object returnIDs) {
        this.returnIDs = returnIDs;
    }

    public void setRefreshFastPickListNeeded(boolean refreshFastPickListNeeded) {
        this.refreshFastPickListNeeded = refreshFastPickListNeeded;
    }

    public void mouseClicked(MouseEvent e) {
        // A cell edit still in progress is stopped first, so the choice is made with the edit
        // ended. Any current row is accepted here, with no check for a pending insert.
        if (e.getClickCount() > 1) {
            if (dBComplexTable1.getDBTable().isEditing()) {
                dBComplexTable1.getDBTable().getCellEditor().stopCellEditing();
            }
            if (getDataSource().getCurrentRow() >= 0) {
                vybrat();
            }
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

}
