/*
 * Writes imported rows into a DataSource inside one database transaction. init saves autocommit,
 * edit mode and the delete-question flag, turns them off, and opens the data source, showing a
 * modal dialog while a closed one opens. Each row is then add, set per column and commit, or
 * rollback on failure. finish commits the connection and cancel rolls it back, and both restore
 * the saved settings and reopen the data source. The column list is built once from the requested
 * and additional specs, and getColumnIndex maps names to positions in it.
 */
package cz.solrero.importy.target;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.DBFields;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * cz.solrero.importy.target.DataSourceImportTarget
 */

public abstract class DataSourceImportTarget implements ImportTarget {

    /**
     * editMode, autocommit and deleteQuestionEnabled hold the data source's settings from init
     * until restorePOToOriginalState puts them back.
     */
    EditModeModel editMode;
    private boolean autocommit;
    String description;
    DataSource dataSource;
    Savepoint savepoint;
    /**
     * ColumnSpec list built by _initColumns; the indexes passed to set and getColumn refer to it.
     */
    List cols;
    boolean deleteQuestionEnabled;
    ColumnSpec[] requestedCols;
    ColumnSpec[] additionalCols;

    /**
     * Column name to its index in cols, filled by _initColumns.
     */
    private Map columnOrderMap = new HashMap();

    public DataSourceImportTarget(DataSource ds) {
        dataSource = ds;
    }

    public DataSourceImportTarget(
        DataSource ds
        , ColumnSpec[] requestedColumns
        , ColumnSpec[] additionalColumns, String description) {
        dataSource = ds;
        requestedCols = requestedColumns;
        this.description = description;
        additionalCols = additionalColumns;
    }

    /**
     * Adds a row and begins the deferred update that commit or rollback ends; any failure is
     * rethrown unchecked.
     */
    public void add() {
        try {
            dataSource.addRow();
            dataSource.startUpdateLater();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void commit() {
        try {
            // A false result means the row was not saved, and it is reported with a message.
            if (!dataSource.commitUpdateLater()) {
                throw new RuntimeException(getMessage("error.radekNeulozen")); //$NON-NLS-1$
            }
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes value into the current row under the spec's column name. A required spec rejects null
     * or a blank string such as "  " with a NullPointerException naming the caption.
     */
    public void set(int columnIndex, Object value) {

        ColumnSpec spec = (ColumnSpec)cols.get(columnIndex);
        if (spec.isRequired() && (value == null ||
                (value instanceof String && ((String)value).trim().equals("")))) { //$NON-NLS-1$
            throw new NullPointerException(getMessageWithParams("error.sloupecNevyplnen" //$NON-NLS-1$
                    , spec.getCaption()));
        }

        if (spec.getUnit() != null) {
        }

        setValueAt(dataSource, dataSource.getCurrentRow(), spec.getName(), value);
    }

    /**
     * Writes value, or for null the column's default. With no default, a column that is not
     * required gets null. A required one throws unless its name ends in _ID (any case) and the row
     * already holds a value, which is then kept: a required P070_ID holding 7 stays 7, but a
     * required NAME throws.
     */
    public static void setValueAt(DataSource dataSource, int row, String col, Object value) {
        if (value != null) {
            dataSource.setValueAt(value, row, col);
        } else {
            Object defValue = dataSource.getColumn(col).getDefaultValue();
            if (defValue != null) {
                dataSource.setValueAt(defValue, row, col);
            } else if (dataSource.getColumn(col).isRequired()) {
                if (dataSource.getValueAt(row, col) == null
                        || !dataSource.getColumn(col).getColumnName().toUpperCase().endsWith("_ID")) {
                    throw new RuntimeException(getMessageWithParams("error.sloupecNevyplnen" //$NON-NLS-1$
                            , dataSource.getColumn(col).getCaption()));
                }
            } else {
                dataSource.setValueAt(null, row, col);
            }
        }
    }

    public int getColumnCount() {
        openDataSource();
        return cols.size();
    }

    public ColumnSpec getColumn(int colIndex) {
        openDataSource();
        return (ColumnSpec)cols.get(colIndex);
    }

    /**
     * Opens the data source only when its server is closed; otherwise it just builds the column
     * list if that list is still empty.
     */
    public void openDataSource() {
        if (!dataSource.getDataServer().isOpen()) {
            _doOpen();
        } else {
            if (cols == null || cols.size() == 0)
                _initColumns();
        }
    }

    /**
     * The open runs on a worker thread while the modal dialog blocks this thread; finally hides
     * the dialog even when the open fails, so setVisible returns. An open error is then thrown
     * here as a RuntimeException.
     */
    private void _doOpen() {
        final CenterDialog cd = new CenterDialog(""); //$NON-NLS-1$
        cd.setResizable(false);
        cd.setUndecorated(true);
        cd.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        cd.setSize(550, 40);
        cd.setModal(true);
        cd.getContentPane().add(new JLabel(getMessage("labels.oteviraniCileImportu")), BorderLayout.CENTER); //$NON-NLS-1$
        final Exception[] openError = new Exception[1];
        final Thread t = new Thread(new Runnable(){
            public void run() {
                try {
                    dataSource.open();
                    _initColumns();
                } catch(Exception e) {
                    e.printStackTrace();
                    openError[0] = e;
                } finally {
                    cd.setVisible(false);
                }
            }
        });
        // The worker starts only once the dialog is shown, so its setVisible(false) cannot come
        // before the modal setVisible(true) and leave the dialog blocking.
        cd.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                t.start();
            }
        });
        cd.setVisible(true);
        if (openError[0] != null) {
            throw new RuntimeException(openError[0]);
        }
    }



    /**
     * With requested columns, each one found in the data source becomes a new spec. It takes the
     * database name and class, the search pick list or else the plain one, and the requested
     * caption or a generated one, and it is required if either side demands it. A name that is not
     * found keeps the requested spec as given. Without requested columns, every data source column
     * is taken, optional and without converters. Additional specs are appended last.
     */
    private void _initColumns() {
        cols = new ArrayList();
        if (requestedCols != null && requestedCols.length > 0) {
            // Importuji jen nektere sloupce
            for (int i=0; i<requestedCols.length; i++) {
                Column col = dataSource.getColumn(requestedCols[i].getName());
                if (col != null) {
                    PickList pl = col.getSearchPickList();
                    if (pl == null) {
                        pl = col.getPickList();
                    }

                    String caption = requestedCols[i].getCaption();
                    if (caption == null) {
                        caption = DBFields.getCaptionFor(col.getColumnName());
                    }

                    cols.add(
                        new ColumnSpec(
                            col.getColumnName(),
                            requestedCols[i].getUnit(),
                            requestedCols[i].getConverters(),
                            col.getColumnClass(),
                            caption,
                            pl, requestedCols[i].isRequired() || col.isRequired()));
                } else {
                    System.err.println("DataSourceImportTarget: Sloupec " + requestedCols[i] + " neexistuje"); //$NON-NLS-1$ //$NON-NLS-2$
                    cols.add(requestedCols[i]);
                }
            }
        } else {
            for (int i=0; i<dataSource.getColumnCount(); i++) {
                Column col = dataSource.getColumn(i);
                PickList pl = col.getSearchPickList();
                if (pl == null)
                    pl = col.getPickList();
                cols.add(new ColumnSpec(col.getColumnName()
                        , null
                        , null
                        , col.getColumnClass()
                        , DBFields.getCaptionFor(col.getColumnName())
                        , pl
                        , false));
            }
        }

        if (additionalCols != null) {
            for (int i=0; i<additionalCols.length; i++) {
                cols.add(additionalCols[i]);
            }
        }

        //Poznej rad sloupcu v DS
        for (int i=0; i<cols.size(); i++) {
            ColumnSpec colSpec = (ColumnSpec)cols.get(i);
            // If two specs share a name, the map keeps the later index.
            columnOrderMap.put(colSpec.getName(), new Integer(i));
        }
    }

    /**
     * Errors reading or turning off autocommit are only printed, and the import then goes on with
     * whatever mode the connection has.
     */
    public void init() {
        Connection con = DefaultApp.getConn().getLowConnection();
        try {
            autocommit = con.getAutoCommit();
            con.setAutoCommit(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A failed open is thrown again, with its cause, by each row's getColumnCount, so the
        // import reports it as a row error.
        try {
            openDataSource();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //Behem importu vypni editacni rezim a dotaz na mazani
        editMode = dataSource.getEditModeModel();
        dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO));
        deleteQuestionEnabled = dataSource.isDeleteQuestionEnabled();
        dataSource.setDeleteQuestionEnabled(false);
    }

    /**
     * If the commit fails, cancel rolls back and restores the settings before the error is thrown;
     * on success the settings are restored directly.
     */
    public void finish() {
        Connection con = DefaultApp.getConn().getLowConnection();
        try {
            con.commit();
        } catch (Throwable e) {
            cancel();
            throw new RuntimeException(e);
        }
        restorePOToOriginalState();
    }

    /**
     * Drops the pending row update and then deletes the current row; a failed delete is only
     * printed.
     */
    public void rollback() {
        dataSource.rollbackUpdateLater();
        try {
            dataSource.delete(new int[]{dataSource.getCurrentRow()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RowSaver getRowSaver() {
        return null;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void cancel() {
        try {
            DefaultApp.getConn().getLowConnection().rollback();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        restorePOToOriginalState();
    }

    /**
     * Autocommit errors are only printed, but a failure to restore or reopen the data source is
     * thrown.
     */
    private void restorePOToOriginalState() {
        try {
            DefaultApp.getConn().getLowConnection().setAutoCommit(autocommit);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            dataSource.setEditModeModel(editMode);
            dataSource.setDeleteQuestionEnabled(deleteQuestionEnabled);
            dataSource.reopen();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns -1 for a name not in the column list, and for every name before _initColumns has
     * run.
     */
    public int getColumnIndex(String columnName) {
        Integer order = (Integer)columnOrderMap.get(columnName);
        if (order == null) {
            return -1;
        }
        return order.intValue();
    }

    public String toString() {
        return description;
    }
    
    /**
     * Keys get DataSourceImportTarget. as prefix, as in
     * DataSourceImportTarget.error.radekNeulozen.
     */
    private static String getMessage(String code) {
        return ImportyI18nMessage.getInstance().getMessage("DataSourceImportTarget." + code); //$NON-NLS-1$
    }
    
    private static String getMessageWithParams(String code, Object... params) {
        return ImportyI18nMessage.getInstance().getMessageWithParams("DataSourceImportTarget." + code, params); //$NON-NLS-1$
    }
}
