/*
 * Serves as a Swing table model and a row cursor over a DataServer row store, with edit-mode
 * handling, master–detail linking, filtering and quick search on top. Reads go from getValueAt to
 * getRealValAt, which follows a master column, a value filler or a one-row cache and decrypts, and
 * then through the column's value modifier. Writes go through setValueAt, which cleans the value,
 * lets listeners veto or replace it, and writes to the server or only to the row array, depending
 * on edit mode and on a deferred update started by startUpdateLater. Moving with moveTo or
 * setCurrentRow fires actual-row and master events. A detail source listening on its master
 * rebuilds its class-0 filter from the master's current row. Adding or removing filters reopens
 * the server unless reopening is postponed, and reopen is skipped when the last refresh is newer
 * than refreshingDelay.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.IMasterDetail;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.db.search.SearchForm;
import cz.solrero.db.search.SearchFormEvent;
import cz.solrero.db.search.SearchFormListener;
import cz.solrero.db.ui.DBEditor;
import cz.solrero.db.ui.DBNavigationActions;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.CryptoTools;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.StringUtil;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;


/**
 * Acts as the TableModel for bound tables and as the listener for their selection, for a master
 * source and for search forms. It keeps one current row that navigation, edit mode and detail
 * sources all rely on.
 */
public class DataSource
    implements TableModel, ListSelectionListener, MasterListener, SearchFormListener, IMasterDetail
{
    /**
     * The row store behind every read and write. Many methods use it without a null check, so it
     * must be set before rows or columns are touched.
     */
    DataServer dataServer=null;

    // marker value meaning "set the cell to null"
    public static String  NULL_OBJECT=new String();
    /**
     * Column definitions in model order. A column's position here is also its index in each row
     * array from the data server, because getRealValAt reads row[columnIndex].
     */
    ArrayList columns = new ArrayList();
    /**
     * TableModelListeners that fireTableChanged calls in order. addTableModelListener refuses
     * duplicates.
     */
    ArrayList listeners = new ArrayList();

    /**
     * Search forms attached to this source. addSearchForm keeps the QuickSearchForms ordered by
     * ascending priority.
     */
    ArrayList searchForms = new ArrayList();
    /**
     * One-row cache holding the last array that getRealValAt fetched, with its index kept in
     * lineCacheIndex. clearCache resets both before any step that can shift rows, such as add,
     * delete, filter, reopen and sort. Without that reset a read could return a row that has
     * moved.
     */
    Object [] lineCache=null;
    int lineCacheIndex=-1;
    
    /**
     * Cursor row index. It can point past the end after rows vanish, which is why getActualValue
     * and setActualValue check it against getRowCount before use.
     */
    int currentRow=0;
    private DefaultTableColumnModel tableColumnModel=null;
    /**
     * Copy-on-write listener list. add and remove put in a new Vector instead of changing the old
     * one, so a fire loop keeps walking the snapshot it started with even when a listener
     * unregisters itself.
     */
    private transient Vector masterListeners;

    private transient Vector modelActualRowListeners;

    /**
     * Link to a master DataSource. The master's current-row values for the linked columns become
     * this source's class-0 filter, and the first linked column seeds new rows.
     */
    private MasterConnection masterConnection;
    /**
     * Second kind of master link. It supplies master values for new rows and stops canAddRow while
     * its master has no valid current row.
     */
    private DS2DSConnection mdConnection=null;

    public String filter=null;
    public int filterColumn=-1;

    protected boolean filterIgnoreCase=true;


    /**
     * Maps a visible column index to a model index. countIndecesMap fills it on first use, and it
     * stays until set to null again.
     */
    int [] columnMapping=null;

    /**
     * Cap on rows added but not yet inserted, as counted by the server's uninsertedLinesCount.
     * Zero turns adding off completely.
     */
    private int maxNewLinesCount=1;

    private transient Vector filterListeners;
    private EditModeModel editModeModel = null;
    private boolean notifyListeners=true;

    private  boolean vysedniKdyzNejdeEditovat=false;
    private boolean allowCopy=false;
    private boolean disableMasterChange=false;
    private String id=null;
    private String popis=null;
    /**
     * While true, fireMasterValueChanged only records in firedDuringPostpone that a change
     * happened. setMdPostponed(false) then replays one notification.
     */
    private boolean mdPostponed=false;
    /**
     * Time in milliseconds of the last refresh, read by needsRefresh. A value of -1 makes the next
     * reopen run whatever the delay.
     */
    private long lastRefreshTime=-1;
    /**
     * Minimum gap in milliseconds between reopens that needsRefresh allows. The constructor
     * overwrites this start value with the configured one.
     */
    private int refreshingDelay=1000;
    /**
     * While set, getRowCount reports 0 whatever the server holds, so bound tables show no rows.
     */
    private boolean empty=false;
    private boolean autoAddRowInDetail=false;

    /**
     * Components bound to this source. Tables, text fields and DBEditors are found by type to move
     * focus, start or stop editing and commit pending text.
     */
    protected ArrayList editingComponents=new ArrayList();

    private boolean inactivable=true;
    private boolean autoCommit=false;

    private DBNavigationActions dBNavigationActions;

    private transient Vector dataSourceValueChangedListeners;
    private transient Vector<DataSourceCopyListener> dataSourceCopyListeners;
    private boolean deleteQuestionEnabled=true;


    /**
     * Mutes both fireTableChanged and fireFiltersChanged.
     */
    private boolean disableTableChangedEvents=false;
    /**
     * Mutes fireActualRowChanged only. Master and MD notifications still go out.
     */
    private boolean disableRowChangedEvents=false;

    /**
     * When false, startTableEditing returns at once, so addRow and startEditMode do not open a
     * cell editor.
     */
    private boolean startEditAfterRowAdded=true;
    /**
     * Lets setActualValue create a first row when the source is empty, instead of dropping the
     * value.
     */
    private boolean autoAddRow=true;

    public boolean isAutoAddRow()
    {
        return autoAddRow;
    }

    public void setAutoAddRow(boolean autoAddRow)
    {
        this.autoAddRow = autoAddRow;
    }

    /**
     * Shortcut that selects every column of the table with no where, group or order part.
     */
    public static DataSource createTableDataSource(String table)
    {
        return createTableDataSource("*",table,"","","",null);
    }

    public static DataSource createTableDataSource(String table, DataSourcePrepare prepare)
    {
        return createTableDataSource("*",table,"","","",prepare);
    }

    public static DataSource createTableDataSource(String select,String from,String where,String groupBy, String orderBy)
    {
        return createTableDataSource(select,from,where,groupBy,orderBy,null);
    }

    /**
     * Builds a DBDataServer and registers the prepare hook before open, so the hook takes part in
     * opening. A failure in open is printed, not thrown, so the returned source may hold no rows.
     * It returns the DataSource the server exposes, with edit mode switched off.
     */
    public static DataSource createTableDataSource(String select,String from,String where,String groupBy, String orderBy,DataSourcePrepare prepare)
    {
        DBDataServer server=new DBDataServer(select, from, where,groupBy,orderBy);
        if (prepare!=null)
        {
            server.addPrepare(prepare);
        }
        try
        {
            server.open();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        server.getDataSource().killEditMode();
        return server.getDataSource();
    }

    /**
     * Each DataSource gets its own EditModeModel. The refresh delay comes from the
     * "datasource.refresh.delay" setting and is 30000 ms when that is not set.
     */
    public DataSource(DataServer dataServer)
    {
        setDataServer(dataServer);
        setEditModeModel(new EditModeModel(this));
        refreshingDelay=SPConfigure.getConfig().getCommonInt("datasource.refresh.delay",30000);
    }

    /**
     * Registration is idempotent, so binding a component twice does not make focus or commit loops
     * visit it twice.
     */
    public void addEditingComponent(Component c)
    {
        if (!editingComponents.contains(c))
        {
            editingComponents.add(c);
        }
    }

    public void removeEditingComponent(Component c)
    {
        editingComponents.remove(c);
    }

    /**
     * Must run before anything that reorders, adds or removes rows, otherwise getRealValAt could
     * serve a stale cached array for the same index.
     */
    public void clearCache()
    {
        lineCache=null;
        lineCacheIndex=-1;
    }


    /**
     * With mode EDIT_MODE_NO, getBgColor paints every cell white.
     */
    public void killEditMode()
    {
        getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    }

    /**
     * Several columns may share one pick list. The local list makes sure each is reopened at most
     * once per call, and only when it reports needsRefresh. Its refresh time is stamped even when
     * reopen fails, so a failing list is not retried until the delay runs out.
     */
    public void refresfAllPickLists()
    {
        ArrayList refreshedPickLists=new ArrayList();
        for (int i=0;i<getColumnCount();i++)
        {
            Column c=getColumn(i);
            if (c.getPickList()!=null)
            {
                if (c.getPickList().getDataSource()!=null)
                {
                    if (c.getPickList().needsRefresh()&& !refreshedPickLists.contains(c.getPickList()))
                    {
                        refreshedPickLists.add(c.getPickList());
                        try
                        {
                            c.getPickList().getDataSource().reopen();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        c.getPickList().setLastRefreshTime(System.currentTimeMillis());
                    }
                }
            }
        }
    }

    protected void makeFocusable(boolean focusable)
    {
        getTable().setFocusable(focusable);
    }

    /**
     * Only components that are DBEditors are toggled. Tables and plain components are left alone.
     */
    protected void makeEditingComponentFocusable (boolean focusable)
    {
        for (int i=0;i<editingComponents.size();i++)
        {
            if (editingComponents.get(i) instanceof DBEditor)
            {
                ((DBEditor)editingComponents.get(i)).toggleEditMode(focusable);
            }
        }
    }

    /**
     * Falls back to white when edit mode is off or the column lookup fails. An out-of-range index
     * gives a null column, and the resulting exception is caught.
     */
    public java.awt.Color getBgColor(int columnIndex)
    {
        if (getEditModeModel().getModeType()==EditModeModel.EDIT_MODE_NO)
        {return Color.WHITE;}
        try
        {
            return getColumn(columnIndex).getBgColor();
        }
        catch (Exception ex)
        {
            return Color.WHITE;
        }
    }

   public DataServer getDataServer() {
       return dataServer;
   }

   public void setDataServer(DataServer dataServer) {
       this.dataServer = dataServer;
   }


    public void clear()
    {
        if (dataServer!=null)
        {
            dataServer.clear();
        }
        columns.clear();
    }

    /**
     * Looks the column up by name. An unknown name returns false without searching.
     */
    public boolean setActualRow(String columnName,Object value)
    {
        int index=getColumnIndex(columnName);
        if (index>=0) return setActualRow(index,value);
        else return false;
    }

    /**
     * Converts a value coming from outside into the column's type. Null stays null, and an unknown
     * column or null name passes the value through. For example, Integer 5 for a String column
     * becomes "5". The string "12.5" for a column whose class is Number becomes BigDecimal 12.5.
     * Any other mismatch, or a failed parse, returns the value unchanged.
     */
    public Object getValueForColumn(Object externalValue,String columnName)
    {
        try
        {
            if (externalValue==null) {return null;}
            if (columnName==null) return externalValue;
            Column col=getColumn(columnName);
            if (col==null) {return externalValue;}
            // The check is true when the column class equals the value's class or is a subclass of
            // it. In that case no conversion is needed.
            if (externalValue.getClass().isAssignableFrom( col.getColumnClass()))
            {
                return externalValue;
            }
            if (col.getColumnClass().equals(String.class))
            {
                return String.valueOf(externalValue);
            }

            // This is true only when the column class is Number itself or Object. Columns declared
            // as a concrete subclass such as Integer do not reach this branch.
            if (col.getColumnClass().isAssignableFrom( Number.class))
            {
                return new BigDecimal(externalValue.toString());
            }
            return externalValue;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return externalValue;
    }

    /**
     * Compares one cell with a search value. For a numeric column a String value is first parsed
     * to BigDecimal, and if the parse fails the string is kept.
     */
    public boolean valueMatches(int columnIndex,Object value,int rowIndex)
    {
        Object o=getValueAt(rowIndex,columnIndex);
        Column col=getColumn(columnIndex);
        if (value instanceof String)
        {
            if (col!=null)
            {
                if (col.getColumnClass()!=null)
                {
                    if (Number.class.isAssignableFrom(col.getColumnClass()))
                    {
                        try
                        {
                            value=new BigDecimal((String)value);
                        }
                        catch (Exception ex)
                        {
                        }
                    }

                }
            }
        }


        // Two strings match ignoring case, so "novak" matches "NOVAK". Two strings that differ
        // fall through the else-if chain to false.
        if (o instanceof String && value instanceof String)
        {
            if (((String)o).toUpperCase().equals( ((String)value).toUpperCase())) {return true;}
        }
        else if (o instanceof Number && value instanceof Number)
        {
            if (o==null || value==null) {return false;}
            // Numbers match by double value, so BigDecimal 5 matches Integer 5 and Double 5.0.
            return ((Number)o).doubleValue()==((Number)value).doubleValue();
        }
        else if (o!=null && o.equals(value))
        {
            return true;
        }
        else if (o==null && value==null) {return true;}

        return false;
    }

    /**
     * Every column/value pair must match, so this is an AND over the pairs. values must be at
     * least as long as columnIndex.
     */
    public boolean rowMatches(int [] columnIndex,Object [] values,int rowIndex)
    {
        for (int i=0;i<columnIndex.length;i++)
        {
            if (!valueMatches(columnIndex[i],values[i],rowIndex)) {return false;}
        }
        return true;
    }

    /**
     * An unknown column gets index -1. getValueAt then reads null for every row and valueMatches
     * finds no column, so that pair matches only a null search value.
     */
    public boolean setActualRow(String [] columnNames,Object [] values)
    {
        int [] indexy=new int[columnNames.length];
        for  (int i=0;i<columnNames.length;i++)
        {
            indexy[i]=getColumnIndex(columnNames[i]);
            if (indexy[i]<0)
            {
                System.err.println("DataSource.setActualRow se snazi hledat podle sloupce "+columnNames[i]+", ktery v dataSource neni");
            }
        }
        return setActualRow(indexy,values);
    }

    public int getRowIndex(int columnIndex,Object value)
    {
        return getRowIndex(new int[]{columnIndex},new Object[]{value});
    }

    /**
     * Linear scan that returns the first matching row. Null arrays, arrays of different length or
     * empty arrays give -1 without scanning.
     */
    public int getRowIndex(int [] columnIndex,Object [] values)
    {
        if (columnIndex==null) {return -1;}
        if (values==null) {return -1;}

        if ( columnIndex.length!=values.length) {return -1;}
        if (columnIndex.length==0) {return -1;}

        for (int i=0;i<getRowCount();i++)
        {
            if (rowMatches(columnIndex,values,i))
            {
                return i;
            }
        }

        return -1;

    }

    public int getRowIndex(String column,Object value)
    {
        return getRowIndex(new String[]{column},new Object[]{value});
    }

     public int getRowIndex(String[] columns,Object[] values)
    {
        int [] columnIndexes=new int[columns.length];
        for  (int i=0;i<columns.length;i++)
        {
            columnIndexes[i]=getColumnIndex(columns[i]);
            if (columnIndexes[i]<0)
            {
                System.err.println("DataSource.getRowIndex se snazi hledat podle sloupce "+columns[i]+", ktery v dataSource neni");
            }
        }
        return getRowIndex(columnIndexes,values);
    }

    /**
     * Hands back whatever array the data server returns for that row, or null without a server.
     */
    public Object [] getRowValues(int rowIndex)
    {
        if  (getDataServer()!=null)
        {
            return getDataServer().get(rowIndex);
        }
        return null;
    }

    /**
     * Keys are the columns' meta original names. If two columns share a name, the later column's
     * value is kept.
     */
    public Map getRowData(int rowIndex)
    {
        HashMap data=new HashMap(getColumnCount());
        for (int i=0;i<getColumnCount();i++)
        {
            data.put(getColumn(i).getMetaOriginalName(),getValueAt(rowIndex,i));
        }
        return data;
    }

    /**
     * Returns true once moveTo runs without an exception, even when moveTo declines, for example
     * because the user cancels finishing edit mode. It returns false when no row matches.
     */
    public boolean setActualRow(int [] columnIndex,Object [] values)
    {
        int index=getRowIndex(columnIndex,values);
        if (index>=0)
        {
            try
            {
                moveTo(index);
                return true;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public boolean setActualRow(int columnIndex,Object value)
    {
        return setActualRow(new int[]{columnIndex},new Object[]{value});
    }

    /**
     * Positions the cursor on the first row whose value in the column starts with the given
     * prefix. Matching ignores case for strings, and other values must be equal. A null or empty
     * prefix returns false at once.
     */
    public boolean setActualRowPrefix(int columnIndex,Object value)
    {
        if (value==null) {return false;}
        if ( value.toString().length()==0) {return false;}

        // large sorted DB sets: ask the database for the position instead of scanning
        if (getSortColumn()==columnIndex)
        {
            if (getDataServer() instanceof DBDataServer)
            {
                // Above 200 rows the source asks the database how many rows sort before the
                // prefix, instead of scanning the loaded rows.
                if (getRowCount()>200)
                {
                    SQLBuilder builder=((DBDataServer)getDataServer()).getSqlBuilder();
                    // Counting rows whose uppercased value is below the prefix gives the index of
                    // the first row at or after it. For example, 57 smaller rows means moveTo(57).
                    String rcq=builder.getRowCountQuery()[0];
                    int whereIndex=rcq.toUpperCase().indexOf("WHERE");
                    String qs=null;
                    // When the row-count query has no WHERE, the text is cut before ORDER, or kept
                    // whole without ORDER, and the SQL builder appends the prefix condition.
                    if (whereIndex<0)
                    {
                        int orderIndex=rcq.toUpperCase().indexOf("ORDER");
                        if (orderIndex<0) {orderIndex=rcq.length();}

                        qs=rcq.substring(0,orderIndex)+SQLBuilder.getDefaultBuilder().getActualRowPrefixStringWherePart(getColumn(columnIndex).getColumnFullName(),value);
                    }
                    else
                    {
                        // When a WHERE exists, the prefix condition is put right after the keyword
                        // and joined to the existing conditions with AND. Single quotes in the
                        // prefix are doubled, so O'B is written as 'O''B'.
                        qs=rcq.substring(0,whereIndex+"WHERE".length())+" ("+"upper("+
                            getColumn(columnIndex).getColumnFullName()+")"+
                            "<'"+value.toString().toUpperCase().replace("'","''")+"') AND "
                            +rcq.substring(whereIndex+"WHERE".length());
                    }

                    if (qs==null) {return false;}
                    try
                    {
                        ResultSet rs=DefaultApp.getConn().executeSQL(qs);
                        // In this branch the method reports true even when the query returns no
                        // result or throws. Errors are only printed.
                        if (rs==null) {return true;}
                        if (rs.next())
                        {
                            int index=rs.getInt(1);
                            // A count at or past the loaded row count means every loaded row sorts
                            // below the prefix, so the cursor goes to the last row.
                            if (index>=getRowCount())
                            {
                                last();
                            }
                            else
                            {
                                moveTo(index);
                            }
                            return true;
                        }
                    }
                    catch (Exception ex1) { ex1.printStackTrace(); }
                    return true;

                }
            }
        }

        // Fallback scan over the loaded rows, used for unsorted columns, non-database servers and
        // small sets.
        try
        {
            int lastLowerIndex=-1;
            for (int i=0;i<getRowCount();i++)
            {
                Object o=getValueAt(i,columnIndex);
                if (o instanceof String && value instanceof String)
                {
                    // Cuts the cell to the prefix length before comparing. For example, cell
                    // "Novak" with prefix "no" compares "NO" with "NO" and matches.
                    String toCompare=((String)o).substring(0,Math.min(((String)o).length(),((String)value).length())).toUpperCase();
                    String val=((String)value).toUpperCase();

                    if (toCompare.equals(val))
                    {
                        moveTo(i);
                        return true;
                    }
                    else
                    {
                        // When the cell is shorter than the prefix, the prefix is cut to the
                        // cell's length so the collator compares strings of equal length.
                        String valToCompare=val;
                        if (val!=null && toCompare!=null)
                        {
                            if (val.length()>toCompare.length())
                            {
                                valToCompare=val.substring(0,toCompare.length());
                            }
                        }
                        // Only when the data is sorted on this column does it remember the last
                        // row that collates at or below the prefix. That row is the nearest place
                        // to land if nothing matches exactly.
                        if (Collator.getInstance().compare(toCompare,valToCompare)<=0)
                        {
                            if (getSortColumn()==columnIndex)
                            {
                                lastLowerIndex=i;
                            }
                        }
                    }
                }
                else
                {
                    // For non-strings an equal value moves the cursor through setCurrentRow. This
                    // skips moveTo's commit of pending text, its edit-mode question and its
                    // actual-row event.
                    if (o!=null && o.equals(value))
                    {
                        setCurrentRow(i);
                        return true;
                    }
                }
            }
            // Both branches move to the nearest lower row. With none found the index is -1, which
            // moveTo refuses. Either way the method then returns false.
            if (lastLowerIndex>=0)
            {
                moveTo(lastLowerIndex);
            }
            else
            {
                moveTo(lastLowerIndex);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }

        return false;
    }

   /**
    * Finds the column only through isIdentifiedBy and does not use the name cache. An unknown name
    * gives null.
    */
   @Deprecated
   public Object getValue(String columnName,int row)
   {
       int columnIndex=-1;
       for (int i=0;i<columns.size()&&columnIndex<0;i++)
       {
           if (((Column)columns.get(i)).isIdentifiedBy(columnName)) {columnIndex=i;}
       }
       if (columnIndex==-1) {return null;}
       return getValueAt(row,columnIndex);
   }

    @Deprecated
    public Object getValue(String columnName)
    {
        return getValue(columnName,currentRow);
    }

    /**
     * Gives null when the cursor is outside the loaded rows, for example after the rows have been
     * deleted.
     */
    public Object getActualValue(int columnIndex)
    {
        if (currentRow<getRowCount() && currentRow>=0)
        {
            return getValueAt(currentRow,columnIndex);
        }
        else
        {
            return null;
        }
    }

    public Object getActualValue(String columnName)
    {
        return getActualValue(getColumnIndex(columnName));
    }

    /**
     * Casts to Number, so a column holding another type throws ClassCastException. Non-Integer
     * numbers are truncated by intValue, so BigDecimal 12.7 gives 12.
     */
    public Integer getActualInteger(String columnName)
    {
        Number value=(Number)getActualValue(getColumnIndex(columnName));
        if (value instanceof Integer) return (Integer)value;
        else if (value!=null) value=Integer.valueOf(value.intValue());
        return (Integer)value;
    }

    public void setActualValue(Object newValue,String columnName)
    {
        setActualValue(newValue,getColumnIndex(columnName));
    }

    /**
     * On an empty source with autoAddRow, a row is created first. After that the value is dropped
     * only when the cursor still lies outside the rows.
     */
    public void setActualValue(Object newValue,int columnIndex)
    {
        if (getRowCount()==0&&isAutoAddRow())
        {
            addRowMoveLast();
        }
        if (currentRow>=getRowCount())
        {
            return;
        }
        if (getCurrentRow()<0)
        {
            return;
        }
        setValueAt(newValue,currentRow,columnIndex);
    }

    public void addRowMoveLast()
    {
        addRowMoveLastGetIndex();
    }

    /**
     * Adds a row, makes the bound table pick it up and repaint, then moves to the last row. It
     * returns the new index, or -1 when adding was refused.
     */
    public int addRowMoveLastGetIndex()
    {
        int index=addRow();
        DataSource ds=this;
        if (getTable()!=null)
        {
            getTable().tableChanged(new TableModelEvent(this));
            getTable().repaint();
        }
        // last() is queued on the event thread so that selection events from the table refresh
        // settle first. The queued move runs even when no row was added, and its exceptions are
        // ignored.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    ds.last();
                }
                catch (Exception ex)
                {
                }
            }
        });

        try
        {
            // Index 0 means the source was empty before. Every view and detail source gets a full
            // refresh so the first row becomes visible.
            if (index==0)
            {
                fireActualRowChanged(null);
                fireReopened(null);
                fireMasterValueChanged(null);
                fireTableChanged(null);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return index;
    }

    /**
     * Rebuilds the filters that tie this detail source to its master. Both filter classes 0 and 1
     * are cleared, and then one class-0 where pair is added per connected column. Each addFilter
     * reopens the source unless reopening is postponed, and the connection must be set first.
     */
    public void createMasterFilter() throws Exception
    {
        dataServer.clearAllFilters(0);
        dataServer.clearAllFilters(1);
        if (masterConnection==null) {return;}
        for (int i=0;i<masterConnection.getColumnConnectionsCount();i++)
        {
            Object connectingValue=null;
            // Reads the master's current row. It is null when the master cursor lies outside its
            // rows.
            connectingValue=this.masterConnection.getMaster().getActualValue(masterConnection.getMaster().getColumnIndex(this.masterConnection.getMasterColumn(i)));
            addFilter(SQLBuilder.getWherePair(this.masterConnection.getDetailColumn(i),connectingValue),0);
        }
    }

    /**
     * Clearing the refresh time makes needsRefresh true, so the reopen happens even within
     * refreshingDelay.
     */
    public void reopenHard() throws Exception
    {
        this.setLastRefreshTime(-1);
        reopen();
    }

    /**
     * Returns at once when the last refresh is newer than refreshingDelay. Otherwise it reloads
     * rows and pick lists, then fires row, reopen, master and table events in that order so that
     * detail sources refilter before views repaint.
     */
    public void reopen() throws Exception
    {
        if (!needsRefresh()) {return;}
        clearCache();
        if (dataServer!=null)
        {
            dataServer.reopen();
        }
        refresfAllPickLists();
        fireActualRowChanged(null);
        fireReopened(null);
        fireMasterValueChanged(null);
        fireTableChanged(null);
    }

    /**
     * Only the first call on a closed server applies the master filter, opens and goes to the
     * first row. MD listeners are notified on every call.
     */
    public void open() throws Exception
    {
        clearCache();
        if (!dataServer.isOpen())
        {
            createMasterFilter();
            dataServer.open();
            first();
        }
        fireMDChanged(null);
    }

    /**
     * Columns marked auto-copy take the value from the current last row. On an empty source the
     * defaults stay.
     */
    protected Object [] autoCopyValues(Object [] row)
    {
        for (int i=0;i<getColumnCount();i++)
        {
            Column c=getColumn(i);
            if (c.isAutoCopy())
            {
                if (getRowCount()>0)
                {
                    row[i]=getValueAt(getRowCount()-1,i);
                }
            }
        }
        return row;
    }
    /**
     * Builds the values for a new row in layers. Column defaults come first. Then the master
     * connection's value goes into the column identified by the first detail column, and any
     * non-null mdConnection value overrides per column. Finally auto-copy values from the last row
     * win.
     */
    public Object [] createNewLineArrayList()
    {
        Object [] row=new Object[getColumnCount()];
        for (int i=0;i<getColumnCount();i++)
        {
            Object value = getColumn(i).getDefaultValue();
            row[i]=value;
        }
        for (int i = 0; i < getColumnCount(); i++)
        {
            Object value = null;
            if (getMasterConnection()!=null &&
                getColumn(i).isIdentifiedBy(getMasterConnection().getDetailColumn(0)))
            {
                // Only the first connection column is seeded. Further connected columns keep their
                // defaults.
                value = getMasterConnection().getMaster().getValue(getMasterConnection().getMasterColumn(0));
            }
            if (getMdConnection()!=null)
            {
                value = getMdConnection().getMasterValue(getColumn(i));
            }
            if (value != null)
            {
                row[i] = value;
            }
        }

        return autoCopyValues(row);

    }

    /**
     * Appends a new row to the server and moves onto it, without the edit-mode question or the
     * master check that addRow does. It returns -1 when canAddRow refuses.
     */
    public int addRowNoOtherAction()
    {
        clearCache();
        if (!canAddRow())
        {
            return -1;
        }


        Object[] newRow = createNewLineArrayList();

        dataServer.add(newRow);

        int rowIndex = dataServer.size() - 1;
        DataSourceValueChangedEvent evt=new DataSourceValueChangedEvent(this);
        evt.setRow(rowIndex);
        this.fireRowAdded(evt);
        // In full edit mode the row waits in insert mode for a commit. Otherwise update is called
        // at once with null row arrays, so the server handles the row without waiting for a
        // commit.
        if (getEditModeModel().getModeType() == EditModeModel.EDIT_MODE_FULL)
        {
            if (rowIndex>=0)
            {
                try
                {
                    moveTo(rowIndex);
                    getEditModeModel().startInsertMode();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else
        {
            if (rowIndex>=0)
            {
                try
                {
                    moveTo(rowIndex);
                    getDataServer().update(rowIndex,(Object[])null,null);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return rowIndex;
    }

      /**
       * Adds a row the way the UI does. Pending edits must first be finished or confirmed, and a
       * source with a master connection refuses while the master has no rows, showing a message.
       * After adding, it opens insert mode and a cell editor.
       */
      public int addRow()
    {
        final DataSource ds=this;
        if (EditModeModel.questionFinishEditMode()==false) {return -1;}
        if(this.getMasterConnection()!=null)
        {
            if (this.getMasterConnection().getMaster().getRowCount()<=0)
            {
                 SPDialog.messageStr("Nelze přidat záznam, protože není zvolena žádná položka");
                 return -1;
            }
        }
        int rowIndex = addRowNoOtherAction();
        refresfAllPickLists();
        if (rowIndex>=0)
        {
            // Insert mode and cell editing start later on the event thread, after the table has
            // handled the row insertion announced below. Otherwise editCellAt could aim at a row
            // the table does not know yet.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        ds.getEditModeModel().startInsertMode();
                        ds.startTableEditing();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
            fireTableChanged(new TableModelEvent(this,dataServer.size()));
        }
        return rowIndex;
    }

    /**
     * Allows a new row only if edit mode can start, the cap is not zero, an mdConnection master
     * has a valid current row, and fewer rows than the cap are still uninserted. For example, with
     * a cap of 1 and one uninserted row it returns false.
     */
    public boolean canAddRow()
    {
        if (!EditModeModel.canStartEditMode()){return false;}
        if (getMaxNewLinesCount()==0) {return false;}
        if (getMdConnection()!=null)
        {
            if (getMdConnection().getMasterDataSource()!=null)
            {
                if (getMdConnection().getMasterDataSource().getCurrentRow()>=getMdConnection().getMasterDataSource().getRowCount() ||
                    getMdConnection().getMasterDataSource().getRowCount()==0)
                {
                    return false;
                }
            }
        }
        if (maxNewLinesCount>dataServer.uninsertedLinesCount())
        {
            return true;
        }
        return false;
    }

   public void addColumn(Column c) {
       columns.add(c);
   }

   private boolean inited=false;
   /**
    * Runs once per source. It creates a QuickSearchForm for each searchable column, with an SQL
    * condition template in which {$search} stands for the typed text.
    */
   public void initSearchForms()
   {
       if (inited) {return;}
       inited=true;
       QuickSearchForm form;
       Column c;
       boolean isFirebird=false;
       for (int i=0;i<this.getColumnCount();i++)
       {
           c=getColumn(i);
           if (c.isSearchable())
           {
               try
               {
                   if (DefaultApp.getConn()!=null)
                   {
                       // The database type is read for each searchable column, so a missing
                       // connection leaves the Firebird-specific template out.
                       isFirebird=(DefaultApp.getConn().dbType==cz.solrero.db.Connection.DB_FIREBIRD);
                   }
               } catch (Exception e)
               {
                   e.printStackTrace();
               }
               form=new QuickSearchForm(c.getSearchPickList());
               form.setColumn(c);
               if (c.getSearchPriority()>=0) {form.setPriorita(c.getSearchPriority());}

               // Qualifies the column with its table unless the name already holds a dot, so the
               // condition stays unambiguous in joins.
               String fullColumnName=(c.getColumnTabulka()!=null && c.getColumnName().indexOf('.')<0)?(c.getColumnTabulka()+"."+c.getColumnName()):c.getColumnName();
               if (c.getColumnClass()==String.class)
               {
                   // String columns match by prefix, ignoring case. On Firebird a collation is
                   // added to the comparison.
                   if (isFirebird)
                   {
                       form.setSearchStringTemplate("(upper("+fullColumnName+") like upper('{$search}%' collate PXW_CSY))");
                   }
                   else
                   {
                       form.setSearchStringTemplate("(upper("+fullColumnName+") like upper('{$search}%'))");
                   }
               }
               else if (c.getColumnClass()!=null && Number.class.isAssignableFrom(c.getColumnClass()))
               {
                   // Numeric columns are cast to text so the typed digits match as a prefix. For
                   // example, 12 finds 120 and 1234.
                   form.setSearchStringTemplate("(cast("+fullColumnName+" as varchar(50)) LIKE upper('{$search}%'))");
               }
               else
               {
                   // Any other type needs an exact match with the typed text inserted as it is.
                   form.setSearchStringTemplate("("+fullColumnName+"={$search})");
               }
               form.setCaption("Hledat: "+c.getCaption());
               this.addSearchForm(form);
           }
       }
   }

    /**
     * Joins the table and column as "table.column", or uses the column alone, and returns the
     * first column that isIdentifiedBy accepts. It returns -1 when none does.
     */
    public int getColumnIndex(String columnName,String tableName)
    {
        String name=tableName!=null?tableName+"."+columnName:columnName;
        for (int i=0;i<columns.size();i++)
        {
            Column c=(Column)columns.get(i);
            if (c.isIdentifiedBy(name)) {return i;}
        }
        return -1;
    }

    HashMap columnIndecesMap=new HashMap();
    
    
    /**
     * Resolves a column name to its model index and caches only successful results, so an unknown
     * name is searched again on every call.
     */
    public int getColumnIndex(String columnName)
    {
        if (columnName==null) {return -1;}
        Integer i=(Integer)columnIndecesMap.get(columnName);
        if (i!=null) {return i.intValue();}

        int index=-1;
        // A dotted name is split at the first dot into table and column.
        if (columnName.indexOf('.')>=0)
        {
            String sloupec=columnName.substring(columnName.indexOf('.')+1);
            String tabulka=columnName.substring(0,columnName.indexOf('.'));
            index=getColumnIndex(sloupec,tabulka);
        }
        else
        {
            Column c=null;
            // Each column is checked in order for its meta original name and then its column name,
            // ignoring case. The first column that matches either wins, and isIdentifiedBy is the
            // last resort.
            for (int j=0;j<getColumnCount()&&index<0;j++)
            {
                c=getColumn(j);
                if (c.getMetaOriginalName()!=null && c.getMetaOriginalName().equalsIgnoreCase(columnName))
                {
                    index=j;
                }
                else if (getColumn(j).getColumnName().equalsIgnoreCase(columnName))
                {
                    index=j;
                }
            }
            if (index<0)
            {
                index=getColumnIndex(columnName,null);
            }
        }
        if (index>=0)
        {
            columnIndecesMap.put(columnName,new Integer(index));
        }
        return index;
    }

    /**
     * Builds the visible-to-model map. For example, columns with visibility [yes, no, yes] give
     * [0, 2], so visible index 1 means model column 2.
     */
    protected void countIndecesMap()
    {
        int count=0;
        for (int i=0;i<columns.size();i++)
        {
            if ((( Column)columns.get(i)).isVisible()) {count++;}
        }

        columnMapping = new int[count];
        int count2 = 0;
        for (int i=0;i<columns.size();i++)
        {
            if ((( Column)columns.get(i)).isVisible())
            {
                columnMapping[count2] = i;
                count2++;
            }
        }
    }

    /**
     * Returns -1 for indexes past the visible columns.
     */
    public int getColumnIndexForVisibleIndex(int columnIndex)
    {
        if (columnMapping==null)
        {
            countIndecesMap();
        }

        if (columnMapping==null ||columnIndex>=columnMapping.length)
        {
            return -1;
        }
        return columnMapping[columnIndex];
    }

    /**
     * Gives the model indexes of the columns whose table name equals the argument exactly, in
     * column order.
     */
    public int[] getColumnsForTable(String tableName)
    {
        ArrayList cols=new ArrayList();
        for (int i=0;i<columns.size();i++)
        {
            if (((Column)columns.get(i)).getColumnTabulka()!=null && ((Column)columns.get(i)).getColumnTabulka().equals(tableName))
            {
                cols.add(new Integer(i));
            }
        }
        int[] navrat=new int[cols.size()];
        for (int i=0;i<cols.size();i++)
        {
            navrat[i]=((Integer)cols.get(i)).intValue();
        }
        return navrat;
    }

    /**
     * Results follow column order, not the order of the names. A column matched by two names
     * appears twice.
     */
    public int[] getColumnsForNames(String tabulka,String[] colNames)
    {
        ArrayList cols=new ArrayList();
        for (int i=0;i<columns.size();i++)
        {
            for (int j=0;j<colNames.length;j++)
            {
                if (((Column)columns.get(i)).isIdentifiedBy(tabulka+"."+colNames[j]))
                {
                    cols.add(new Integer(i));
                }
            }
        }
        int[] navrat=new int[cols.size()];
        for (int i=0;i<cols.size();i++)
        {
            navrat[i]=((Integer)cols.get(i)).intValue();
        }
        return navrat;
    }

    /**
     * Null and the empty string count as empty. Values such as "0" or " " do not.
     */
    public boolean notEmpty(int row,int column)
    {
        Object value= getValueAt(row,column);
        if (value==null) {return false;}
        if (value.toString()==null) {return false;}
        if (value.toString().length()<1) {return false;}
        return true;
    }

    /**
     * Indexes outside the rows are ignored silently. A valid move notifies master listeners and
     * detail sources with all values of the new row, but fires no actual-row event. moveTo adds
     * that event.
     */
    public void setCurrentRow(int row)
    {
        if (row>=0 && row<getRowCount())
        {
            currentRow=row;
            try
            {
                MasterEvent e=new MasterEvent(this);
                for (int i=0;i<getColumnCount();i++)
                {
                    e.setValue(i,getValueAt(row,i));
                }
                fireMasterValueChanged(e);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Table names in order of first appearance. A column without a table adds a null entry.
     */
    public String [] getTables()
    {
        ArrayList names=new ArrayList();
        String nazev;
        for (int i=0;i<columns.size();i++)
        {
            nazev=((Column)columns.get(i)).getColumnTabulka();
            if (!names.contains(nazev))
            {
                names.add(nazev);
            }
        }
        String [] nazvy=new String[names.size()];
        for (int i=0;i<nazvy.length;i++)
        {
            nazvy[i]=(String)names.get(i);
        }
        return nazvy;
    }


    public int getCurrentRow() {return currentRow;}

      /**
       * Returns 0 while the empty flag is set or without a server.
       */
      public int getRowCount()
    {
        if (this.isEmpty()) {return 0;}
        if (this.dataServer!=null)
        {
            return dataServer.size();
        }
        return 0;
    }

    public int getColumnCount() {return columns.size(); }

    public Column getColumn(int index) {
        if (index>=0 && index<columns.size())
        {return (Column)columns.get(index);}
        else {return null;}
    }

    public Column getColumn(String columnName) {return getColumn(getColumnIndex(columnName)); }

    /**
     * Reports the caption as the table header, while getColumnNames returns the database column
     * names.
     */
    public String getColumnName(int columnIndex) {return ((Column)columns.get(columnIndex)).getCaption(); }

    public String [] getColumnNames()
    {
        String [] names=new String[getColumnCount()];
        for (int i=0;i<getColumnCount();i++)
        {
            names[i]=getColumn(i).getColumnName();
        }
        return names;
    }

    public void setColumnName(int columnIndex,String text){((Column)columns.get(columnIndex)).setCaption(text);}
    public Class getColumnClass(int columnIndex) {return ((Column)columns.get(columnIndex)).getColumnClass();}
    /**
     * Both the row and the column must be editable. An unknown column is never editable.
     */
    public boolean isCellEditable(int rowIndex,int columnIndex)
    {
        if (getColumn(columnIndex)==null) {return false;}
        if (!canEditRow(rowIndex)) {return false;}
        return getColumn(columnIndex).isEditable();
    }

    public Object getValueAt(int rowIndex,String columnName) {return this.getValueAt(rowIndex,this.getColumnIndex(columnName));}
    /**
     * Non-string values come back as null.
     */
    public String getValueAtS(int rowIndex,String columnName)
    {
        Object pom=this.getValueAt(rowIndex,this.getColumnIndex(columnName));
        if (pom!=null && pom instanceof String) {return (String)pom;}
        return null;
    }

    public Integer getIntegerAt(int rowIndex,String columnName)
    {
        Number value=(Number)getValueAt(rowIndex,getColumnIndex(columnName));
        if (value instanceof Integer) return (Integer)value;
        else if (value!=null) value=Integer.valueOf(value.intValue());
        return (Integer)value;
    }


    public Object getValueAt(int rowIndex,String columnName,String tableName)
    {
        return getValueAt(rowIndex,getColumnIndex(columnName,tableName));
    }
    public Object getRealValAt(int rowIndex,String columnName)
    {
        return getRealValAt(rowIndex,getColumnIndex(columnName));
    }


    /**
     * Reads the stored cell value before the column's display modifier is applied.
     */
    public Object getRealValAt(int rowIndex,int columnIndex)
    {
        Object[] row = null;
        Column c=getColumn(columnIndex);
        if (c==null) {return null;}
        // A column with a master column shows that column's value, so both read the same cell.
        if (c.getMasterColumn()!=null)
        {
            int mIndex=getColumnIndex(c.getMasterColumn().getColumnFullName());
            if (mIndex>=0) {return getValueAt(rowIndex,mIndex);}
        }
        // A value filler computes the value instead of reading the row.
        if (c.getValueFiller()!=null)
        {
            return c.getValueFiller().getValue(this,c,rowIndex);
        }
        try
        {
            // A repeated read of the same row reuses the cached array. This avoids fetching the
            // row once per column while a table paints. A negative index leaves the row null, so
            // the result is null.
            if (isUseLineCache())
            {
                if (lineCacheIndex==rowIndex)
                {
                    row = lineCache;
                }
                else
                {
                    if (rowIndex>=0)
                    {
                        lineCacheIndex=rowIndex;
                        row = dataServer.get(rowIndex);
                        lineCache=row;
                    }
                }
            }
            else
            {
                row = dataServer.get(rowIndex);
            }
        }
        catch (Exception ex1)
        {
            ex1.printStackTrace();
        }
        try
        {
            if (row==null) {return null;}
            Object val = row[columnIndex];

            // Encrypted columns store ciphertext in the row and are decrypted on every read.
            if (c.isCrypted() && val instanceof String)
            {
                String decrypted = CryptoTools.getInstance().decrypt((String)val);
                return decrypted;
            }

            return val;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

       /**
        * The value modifier's modifyValueDBOut turns the stored value into its display form.
        * setValueAt applies the opposite modifyValue before storing.
        */
       public Object getValueAt(int rowIndex,int columnIndex)
    {
        Column c=getColumn(columnIndex);
        if (c==null) {return null;}


        Object value=getRealValAt(rowIndex,columnIndex);

        if (c.getValueModifier()!=null)
        {
            return c.getValueModifier().modifyValueDBOut(value);
        }


        return value;
    }

    public void setValueAt(Object value,int rowIndex,String columnName)
    {
        this.setValueAt(value,rowIndex,getColumnIndex(columnName));
    }

    public void setValueAt(Object value,int rowIndex,String columnName,String tableName)
    {
        this.setValueAt(value,rowIndex,getColumnIndex(columnName,tableName));
    }

    /**
     * Stores one cell. The steps are: normalize and check the value, let listeners veto or replace
     * it, apply type and length rules, push it to dependent columns, then write it and notify.
     * Exceptions show a dialog, or are rethrown at debug levels above 1.
     */
    @SuppressWarnings("unchecked")
	public void setValueAt(Object aValue,int rowIndex,int columnIndex)
    {
        if (aValue==NULL_OBJECT){aValue=null;}
        // The old value is compared in display form, so setting the value already shown does
        // nothing and fires nothing.
        Object oldVal=getValueAt(rowIndex,columnIndex);
        if (oldVal==null && aValue==null) {return;}
        if (oldVal!=null && oldVal.equals(aValue)) {return;}
        try
        {
            DataSourceValueChangedEvent evt=new DataSourceValueChangedEvent(this);
            evt.setColumnIndex(columnIndex);
            evt.setRow(rowIndex);
            evt.setNewValue(aValue);
            evt.setOldValue(oldVal);
            evt.setColumn(getColumn(columnIndex));
            // Before-change listeners may consume the event to veto it, which only repaints, or
            // may put in a different new value that replaces the one given.
            fireBeforeValueChanged(evt);
            if (evt.isConsumed()) {fireTableChanged(null);return;}
            if ((aValue==null && evt.getNewValue()!=null) || (aValue!=null&& !aValue.equals(evt.getNewValue()) ))
            {
                aValue=evt.getNewValue();
            }
            if (dataServer==null) {return;}
            Object [] rowArray=dataServer.get(rowIndex);
            Column col=getColumn(columnIndex);
            if (col==null) {return;}
            if (rowArray==null) {return;}
            // Writes to a column with a master column go to that master column instead, so they
            // stay the same cell.
            if (col.getMasterColumn()!=null)
            {

                int mcIndex = getColumnIndex(col.getMasterColumn().getColumnFullName());
                if (mcIndex >= 0)
                {
                    setValueAt(aValue,rowIndex,mcIndex);
                }
                fireTableChanged(null);
                return;
            }

            if (aValue instanceof String)
            {
                // strip trailing whitespace, blank strings become null
                String orezane=((String)aValue).trim();
                if (orezane!=null && orezane.length()>0)
                {
                    // Trailing whitespace is dropped but leading whitespace is kept. For example,
                    // "  ab  " trims to "ab", whose last index is 2, and the substring up to 4
                    // gives "  ab".
                    int index=((String)aValue).lastIndexOf(orezane);
                    if (index>=0)
                    {
                        String zbytek=((String)aValue).substring(0,index+orezane.length());
                        if (zbytek!=null && zbytek.length()>0)
                        {
                            aValue=zbytek;
                        }
                        else
                        {
                            aValue=null;
                        }

                    }

                }
                else
                {
                    aValue=null;
                }

                // A string for a numeric column becomes BigDecimal. A blank string is already null
                // here and stays null. A string that cannot be parsed stays a string, and a
                // message is printed.
                if (col.getColumnClass()!=null && Number.class.isAssignableFrom(col.getColumnClass()))
                {
                    try
                    {
                        aValue=new BigDecimal(((String)aValue).trim());
                    }
                    catch (Exception ex)
                    {
                        System.err.println("DeataSource.setValueAt - do sloupce s ciselnym typem ("+col.getColumnName()+") je vkladana hodnota ("+aValue+"),ktera nelze prevest na cislo. (Vyjimka:"+ex.getClass().getName()+":"+ex.getMessage());
                    }
                }
            }
            else if (aValue instanceof Number)
            {
                // A number for a String column is stored as its text.
                if (col.getColumnClass()!=null && col.getColumnClass().equals(String.class))
                {
                    if (aValue!=null)
                    {
                        aValue=aValue.toString();
                    }
                }
                else
                {
                    // A number outside the column's min or max is dropped without any message or
                    // event.
                    if (col.getMaxValue()!=null)
                    {
                        Number maxValue=(Number)col.getMaxValue();
                        Number number=(Number)aValue;
                        if (number.doubleValue()>maxValue.doubleValue())
                        {
                            return;
                        }
                    }
                    if (col.getMinValue()!=null)
                    {
                        Number minValue=(Number)col.getMinValue();
                        Number number=(Number)aValue;
                        if (number.doubleValue()<minValue.doubleValue())
                        {
                            return;
                        }
                    }
                }
            }

            // String columns with a precision are cut to that length. For example, precision 5
            // turns "abcdefgh" into "abcde".
            if (col.getColumnClass()==String.class && col.getPrecision()>0)
            {
                if (aValue instanceof String)
                {
                    String retezec=(String)aValue;
                    if (retezec!=null)
                    {
                        if (retezec.length()>col.getPrecision())
                        {
                            aValue=retezec.substring(0,col.getPrecision());
                        }
                    }
                }
            }

            // Dependent columns get the same value through setValueAt, and their pick list source
            // is reopened first so its choices match the new value.
            for (int i=0;i<col.getDependColumnsCount();i++)
            {
                Column dep=col.getDependColumn(i);
                if (dep.getPickList()!=null)
                {
                    dep.getPickList().getDataSource().reopen();
                }
                this.setValueAt(aValue,rowIndex,getColumnIndex(dep.getColumnFullName()));
            }

            if (columnIndex>=0 && columnIndex<rowArray.length)
            {
                Object ob=rowArray[columnIndex];
                Object toSave=aValue;
                // The comparison here is with the raw stored value, not the display form checked
                // at the start.
                if ((ob==null && aValue!=null) || (ob!=null && !ob.equals(aValue)))
                {
                    // The stored form is the modifier's output, encrypted afterwards for crypted
                    // columns. Listeners are told this stored form, not the value as given.
                    if (col.getValueModifier()!=null)
                    {
                        toSave=col.getValueModifier().modifyValue(aValue);
                    }
                    if (toSave instanceof String && col.isCrypted())
                    {
                        toSave = CryptoTools.getInstance().encrypt((String)toSave);
                    }
                    // DB rows are written through only outside full edit mode and deferred updates
                    if (dataServer instanceof DBDataServer)
                    {
                        // For a row still waiting to be inserted, the array is updated first and
                        // then the server, unless the write is deferred.
                        if (((DBDataServer)dataServer).needsInsert(rowIndex))
                        {
                            rowArray[columnIndex]=toSave;
                            if (editModeModel.getModeType()!=EditModeModel.EDIT_MODE_FULL && !isUpdateOdlozen())
                            {
                                dataServer.update(rowIndex, col, toSave);
                            }
                        }
                        else
                        {
                            // For an existing row, the server's update runs while the array still
                            // holds the old value, and the array is changed after it.
                            if (editModeModel.getModeType()!=EditModeModel.EDIT_MODE_FULL && !isUpdateOdlozen())
                            {
                                dataServer.update(rowIndex, col, toSave);
                            }
                            rowArray[columnIndex]=toSave;
                        }
                    }
                    else
                    {
                        // Other kinds of server always get the update at once, whatever the edit
                        // mode.
                        dataServer.update(rowIndex, col, toSave);
                        rowArray[columnIndex]=toSave;
                    }
                    // After-change events carry the stored old and new values. The table event
                    // covers only this one cell.
                    evt=new DataSourceValueChangedEvent(this);
                    evt.setColumnIndex(columnIndex);
                    evt.setRow(rowIndex);
                    evt.setNewValue(toSave);
                    evt.setOldValue(ob);
                    evt.setColumn(getColumn(columnIndex));
                    fireValueChanged(evt);
                    fireMasterValueChanged(null);


                    fireTableChanged(new TableModelEvent(this,rowIndex,rowIndex,columnIndex));
                }
            }
        }
        catch (Exception ex)
        {
            if (Debugger.getDebugLevel()>1)
            {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            }
            SPDialog.exception(ex);
        }
    }


    /**
     * Asks for confirmation, with a plural text when more than one row is chosen. Only the first
     * button, at index 0, confirms.
     */
    public static boolean deleteQuestion(int pocet)
    {
        boolean doDelete=false;
        String dotazStr = (pocet > 1)?"Opravdu smazat označené záznamy?":"Opravdu smazat záznam?";
        dotazStr = StringUtil.getHtmlText("<b>"+dotazStr+"</b><br>"+
                                          "<br>Mazání záznamů je nevratné bez možnosti obnovy.");

        int navrat=CustomDialog.show(AppManager.getAppManager().getAppFrame(),dotazStr,
                                     new String[]{"Ano", "Ne"},"Smazání záznamu",1,1,
                                     UIManager.getIcon("OptionPane.questionIcon"));

        if (navrat==0) {doDelete=true;}
        return doDelete;
    }

    /**
     * Deletes the rows that canDeleteRow accepts and leaves the cursor just above the first chosen
     * row. For example, chosen rows [4, 7] end with the cursor on 3. It returns true when nothing
     * is deletable.
     */
    public boolean delete(int [] oznaceneZaznamy) throws Exception
    {
        if (oznaceneZaznamy==null || oznaceneZaznamy.length==0)  {return false;}
        int novyIndex = oznaceneZaznamy[0]-1;
        if (novyIndex<0) {novyIndex = 0;}
        int counter = 0;
        for (int i = 0; i < oznaceneZaznamy.length; i++)
        {
            if (canDeleteRow(oznaceneZaznamy[i])) {counter++;}
        }
        if (counter==0) {return true;}

        int [] zaznamyKeSmazani = new int[counter];
        counter = 0;

        for (int i=0;i<oznaceneZaznamy.length;i++)
        {
            if (canDeleteRow(oznaceneZaznamy[i]))
            {
                zaznamyKeSmazani[counter]=oznaceneZaznamy[i];
                counter++;
            }
        }

        if (zaznamyKeSmazani.length==0)
        {
            String messageStr = (oznaceneZaznamy.length > 1)?"Označené záznamy nemohou být smazány":"Záznam nelze smazat";
            SPDialog.messageStr(messageStr);
            return true;
        }

        boolean doDelete = true;
        if (isDeleteQuestionEnabled())
        {
            // The question counts every chosen row, including any that canDeleteRow rejected.
            doDelete=deleteQuestion(oznaceneZaznamy.length);
        }

        if (doDelete)
        {
            // Database servers delete all rows in one call, between a round of before-delete
            // events and a round of deleted events, one per row.
            if (getDataServer() instanceof DBDataServer)
            {
                DataSourceValueChangedEvent evt=new DataSourceValueChangedEvent(this);
                for (int i=0;i<zaznamyKeSmazani.length;i++)
                {
                    evt.setRow(zaznamyKeSmazani[i]);
                    fireBeforeRowDeleted(evt);
                }

                ((DBDataServer)getDataServer()).delete(zaznamyKeSmazani);

                for (int i=0;i<zaznamyKeSmazani.length;i++)
                {
                    evt.setRow(zaznamyKeSmazani[i]);
                    fireRowDeleted(evt);
                }
                clearCache();
                fireTableChanged(null);
                fireActualRowChanged(null);
                moveTo(novyIndex);
                return true;
            }
            else
            {
                // Other servers delete one row at a time from the highest chosen index down, so
                // earlier indexes stay valid. Nothing happens when the cursor is outside the rows,
                // and this branch returns false.
                if (currentRow>=0&&currentRow<dataServer.size())
                {
                    for (int i=oznaceneZaznamy.length-1;i>=0;i--)
                    {
                        if (canDeleteRow(oznaceneZaznamy[i]))
                        {
                            DataSourceValueChangedEvent evt=new DataSourceValueChangedEvent(this);
                            evt.setRow(oznaceneZaznamy[i]);
                            fireBeforeRowDeleted(evt);
                            if (dataServer.delete(oznaceneZaznamy[i]))
                            {
                                fireRowDeleted(evt);
                            }
                        }
                    }

                    clearCache();

                    fireTableChanged(null);

                    fireActualRowChanged(null);

                    moveTo(novyIndex);
                }
                return false;
            }
        }
        else
        {
            return false;
        }

    }

    /**
     * Refused in edit mode. Otherwise it deletes the bound table's selected rows.
     */
    public boolean delete() throws Exception
    {
        if (this.isInEditMode()) {return false;}
        return delete(getTable().getSelectedRows());
    }

    public boolean first() throws Exception
    {
        return moveTo(0);
    }

    /**
     * Uses the server's size directly, so the empty flag does not apply here.
     */
    public boolean last() throws Exception
    {
        return moveTo(dataServer.size()-1);
    }

    /**
     * When the cursor lies past the end, this first snaps to the last row. For example, cursor 10
     * with 8 rows moves to 7.
     */
    public boolean next() throws Exception
    {
        return currentRow>getRowCount()-1 ? moveTo(getRowCount()-1) : moveTo(currentRow+1);
    }

    public boolean previous() throws Exception
    {
        return currentRow>getRowCount()-1 ? moveTo(getRowCount()-1) : moveTo(currentRow-1);
    }


    /**
     * The single navigation gate. It returns false for indexes outside the rows or when the user
     * declines to finish edit mode. Staying on the same row returns true without firing events.
     */
    public boolean moveTo(int index) throws Exception
    {
        if (index<0) {return false;}
        if (index>=getRowCount()) {return false;}

        // Typed text is committed before the cursor moves, so it lands in the row it was typed
        // into.
        commitFocusedEditingComponent();
        if (isInEditMode())
        {
            if (EditModeModel.questionFinishEditMode()==false) {return false;}
        }
        int curr=currentRow;
        if (curr==index) {return true;}

        this.setCurrentRow(index);
        // setCurrentRow ignores bad indexes silently. An unchanged cursor after the call signals
        // failure, except when moving to row 0.
        if (curr==currentRow && index!=0)
        {
            return false;
        }
        ModelActualRowEvent e=new ModelActualRowEvent(this);
        e.setCurrentRow(currentRow);
        e.setPreviousRow(curr);
        e.setDeselect(true);
        fireActualRowChanged(e);
        return true;
    }



    public void addTableModelListener(TableModelListener l) {if (!listeners.contains(l)) listeners.add(l);}
    public void removeTableModelListener(TableModelListener l){listeners.remove(l);}

    /**
     * A null event becomes a refresh of the whole table.
     */
    public void fireTableChanged(TableModelEvent e)
    {
        if (isDisableTableChangedEvents()) {return;}
        if (e==null){e = new TableModelEvent(this);}

        for (int i=0;i<listeners.size();i++) {((TableModelListener)listeners.get(i)).tableChanged(e);}

    }

    public synchronized void removeModelActualRowListener(ModelActualRowListener l)
    {
        if (modelActualRowListeners != null && modelActualRowListeners.contains(l))
        {
            Vector v = (Vector)modelActualRowListeners.clone();
            v.removeElement(l);
            modelActualRowListeners = v;
        }
    }

    public synchronized void addModelActualRowListener(ModelActualRowListener l)
    {
        Vector v = modelActualRowListeners == null ? new Vector(2) : (Vector)modelActualRowListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            modelActualRowListeners = v;
        }
    }

    /**
     * A null event reports the current row with no previous row.
     */
    public void fireActualRowChanged(ModelActualRowEvent e) throws Exception
    {
        if (isDisableRowChangedEvents()) {return;}
        if (e == null)
        {
            e = new ModelActualRowEvent(this);
            e.setCurrentRow(currentRow);
        }
        if (modelActualRowListeners != null)
        {
            Vector listeners = modelActualRowListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((ModelActualRowListener)listeners.elementAt(i)).actualRowChanged(e);
            }
        }

    }

    /**
     * Follows the table's lead selection once adjusting is over. A lead of -1, when the selection
     * is cleared, is ignored by setCurrentRow, so listeners get an event with an unchanged row.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting())
        {
            ListSelectionModel table = (ListSelectionModel)e.getSource();

            if (getCurrentRow() != table.getLeadSelectionIndex())
            {
                ModelActualRowEvent evt = new ModelActualRowEvent(this);
                evt.setPreviousRow(getCurrentRow());
                this.setCurrentRow(table.getLeadSelectionIndex());
                evt.setCurrentRow(getCurrentRow());
                try
                {
                    fireActualRowChanged(evt);
                }
                catch (Exception ex)
                {
                    SPDialog.messageStr(ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }

    public synchronized void removeMasterListener(MasterListener l)
    {
        if (masterListeners != null && masterListeners.contains(l))
        {
            Vector v = (Vector)masterListeners.clone();
            v.removeElement(l);
            masterListeners = v;
        }
    }

    public synchronized void addMasterListener(MasterListener l)
    {
        Vector v = masterListeners == null ? new Vector(2) : (Vector)masterListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            masterListeners = v;
        }
    }

    private boolean firedDuringPostpone=false;

    /**
     * Detail sources are told first through MD listeners, then master listeners get every value of
     * the current row. Muted sources do nothing, and postponed ones only record that a change
     * happened.
     */
    public void fireMasterValueChanged(MasterEvent e) throws Exception
    {
        if (isDisableMasterChange()) {return;}
        if (this.isMdPostponed()) {firedDuringPostpone=true;return;}
        fireMDChanged(null);
        if (masterListeners != null)
        {
            if (e == null)
            {
                e = new MasterEvent(this);
                for (int i=0;i<getColumnCount();i++)
                {
                    e.setValue(i,getValueAt(getCurrentRow(),i));
                }
            }
            Vector listeners = masterListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((MasterListener)listeners.elementAt(i)).valueChanged(e);
            }
        }
    }

    /**
     * Called as a detail source when the master's row changes. It rebuilds the filter from the new
     * master values and repaints.
     */
    public void valueChanged(MasterEvent e) throws Exception
    {
        this.createMasterFilter();
        fireTableChanged(null);
    }

    public MasterConnection getMasterConnection()
    {
        return masterConnection;
    }

    /**
     * Unregisters from the old master before registering with the new one, so only the current
     * master drives this source. A null connection just clears both filter classes.
     */
    public void setMasterConnection(MasterConnection masterConnection)
    {
        if (this.masterConnection!=null)
        {
            this.masterConnection.getMaster().removeMasterListener(this);
        }
        this.masterConnection = masterConnection;
        if (masterConnection!=null)
        {
            masterConnection.getMaster().addMasterListener(this);
        }
        try
        {
            createMasterFilter();
        }
        catch (Exception ex)
        {
            SPDialog.messageStr(ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void setFilterIgnoreCase(boolean filterIgnoreCase)
    {
        this.filterIgnoreCase = filterIgnoreCase;
    }

    public void setMaxNewLinesCount(int maxNewLinesCount)
    {
        this.maxNewLinesCount = maxNewLinesCount;
    }


    /**
     * Gives the first column marked as primary key, or -1.
     */
    protected int getFirstPrimaryKeyColumn()
    {
        for (int i=0;i<getColumnCount();i++)
        {
            if (getColumn(i).isPrimaryKey())
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts on the server, ascending as type 1 and descending as type 2. The current row is found
     * again by primary key, but only below 600 rows, since the lookup is a linear scan.
     * Non-sortable columns are ignored.
     */
    public void sort(int sortColumn, boolean rostouci)
    {
        Column c=getColumn(sortColumn);
        if (!c.isSortable()){return;}

        int sortType=(rostouci==true)?1:2;
        int primaryKeyColumn=getFirstPrimaryKeyColumn();
        Object keyValue=null;
        if (primaryKeyColumn>=0)
        {
            keyValue=getActualValue(primaryKeyColumn);
        }
        try
        {
            dataServer.setSort(sortColumn, sortType);
            if (primaryKeyColumn>=0)
            {
                if (getRowCount()<600) {setActualRow(primaryKeyColumn,keyValue);}
            }
        }
        catch (Exception ex)
        {
            SPDialog.messageStr(ex.getMessage());
            ex.printStackTrace();
        }
        clearCache();
        fireTableChanged(null);
    }

    /**
     * Only database servers support postponing the reopen after a sort. Other servers ignore the
     * call and report false.
     */
    public void postponeSortReopen(boolean postpone)
    {
        if (getDataServer()!=null && getDataServer() instanceof DBDataServer)
        {
            ((DBDataServer)getDataServer()).setPostponeSortReopen(postpone);
        }
    }

    public boolean isPostponeSortReopen()
    {
        if (getDataServer()!=null && getDataServer() instanceof DBDataServer)
        {
            return ((DBDataServer)getDataServer()).isPostponeSortReopen();
        }
        return false;
    }

    public void allowSort(boolean sortable)
    {
        for (int i=0;i<getColumnCount();i++)
        {
            getColumn(i).setSortable(sortable);
        }
    }

    public int getSortColumn()
    {
        return dataServer.getSortColumn();
    }

    public boolean isRostouci()
    {
        return (dataServer.getSortType()==DataServer.TRIDENI_VZESTUPNE)?true:false;
    }

    /**
     * Drops the server's filters and puts in this one as class 1.
     */
    public void setFilter(String filter)
    {
        dataServer.clearAllFilters();
        addFilter(filter);
    }

    /**
     * Replaces only the filters of the given class.
     */
    public void setFilter(String filter,int filterClass)
    {
        dataServer.clearAllFilters(filterClass);
        addFilter(filter,filterClass);
    }

    void setTableColumnModel(DefaultTableColumnModel tableColumnModel)
    {
        this.tableColumnModel = tableColumnModel;
    }

    /**
     * Prefers a table that is showing. Otherwise it returns the last registered table, or null
     * when none is bound.
     */
    public DBTable getTable()
    {
        DBTable nalezenaTabulka=null;
        for (int i=0;i<editingComponents.size();i++)
        {
            if (editingComponents.get(i) instanceof DBTable)
            {
                if (((DBTable)editingComponents.get(i)).isShowing())
                {
                    return (DBTable)editingComponents.get(i);
                }
                nalezenaTabulka=(DBTable)editingComponents.get(i);
            }
        }
        return nalezenaTabulka;
    }


    /**
     * Opens an editor on the table's lead row and selected column. Focus goes to the editor later,
     * after the editor component exists.
     */
    public void startTableEditing()
    {
        if (!this.isStartEditAfterRowAdded()){return;}
        final JTable t = getTable();
        if (t==null) {return;}
        t.editCellAt(t.getSelectionModel().getLeadSelectionIndex(),t.getSelectedColumn(),new EventObject(this));
        SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        if (t.getEditorComponent()!=null)
                        {
                            t.getEditorComponent().requestFocus();
                        }
                    }
                });

    }

    /**
     * Stops editing only when the editor component is itself a TableCellEditor.
     */
    public void stopTableEditing()
    {
        JTable t = getTable();
        if (t!=null)
        {
            if (t.isEditing())
            {
                Component c=t.getEditorComponent();
                if (c!=null && c instanceof TableCellEditor)
                {
                    ((TableCellEditor)c).stopCellEditing();
                }
            }
        }
    }

      /**
       * Returns true without asking when not in edit mode and editing may start. Otherwise YES
       * commits, NO rolls back, and any other answer returns false.
       */
      protected boolean finishEditModeQuestion()
    {
        if (!isInEditMode()&&canEdit(this)) {return true;}
        int navrat=SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                       "Chcete uložit změny v aktuálním záznamu?",
                       "Editační režim","YES NO CANCEL",JOptionPane.QUESTION_MESSAGE);

        if (navrat==SPDialog.YES)
        {
            this.editModeModel.commitEditMode();
            return true;
        }
        else if (navrat==SPDialog.NO)
        {
             this.editModeModel.rollBackEditMode();
             return true;
        }
        return false;
    }

    /**
     * Refused for sources set to EDIT_MODE_NO_EDITING and when the cursor has no row.
     */
    public boolean startEditMode()
    {
        if (this.getEditModeModel().getModeType()==EditModeModel.EDIT_MODE_NO_EDITING)
        {
            return false;
        }

        if (this.getCurrentRow() < 0 || this.getRowCount() <= 0)  {return false;}
        this.startTableEditing();
        return this.editModeModel.startUpdateMode();
    }


    public void setInactivable(boolean inactivable) {
        this.inactivable = inactivable;
    }


    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }


    public void setEditModeModel(EditModeModel editModeModel) {
        this.editModeModel = editModeModel;
    }

    public void setNotifyListeners(boolean notifyListeners) {
        this.notifyListeners = notifyListeners;
    }

    public void setDBNavigationActions(DBNavigationActions dBNavigationActions) {
        this.dBNavigationActions = dBNavigationActions;
    }


    public void setMdConnection(DS2DSConnection mdConnection) {
        this.mdConnection = mdConnection;
    }


    public void setVysedniKdyzNejdeEditovat(boolean vysedniKdyzNejdeEditovat) {
        this.vysedniKdyzNejdeEditovat = vysedniKdyzNejdeEditovat;
    }


    public void setAllowCopy(boolean allowCopy) {
        this.allowCopy = allowCopy;
    }


    public void setDisableMasterChange(boolean disableMasterChange) {
        this.disableMasterChange = disableMasterChange;
    }


    public void setDeleteQuestionEnabled(boolean deleteQuestionEnabled) {
        this.deleteQuestionEnabled = deleteQuestionEnabled;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setPopis(String popis) {
        this.popis = popis;
    }


    /**
     * When the postponement ends, one change recorded during it is replayed. Several changes
     * collapse into one notification.
     */
    public void setMdPostponed(boolean mdPostponed)
    {
        if (this.mdPostponed==mdPostponed) {return;}
        this.mdPostponed = mdPostponed;

        if (!mdPostponed &&this.firedDuringPostpone)
        {
            this.firedDuringPostpone=false;
            try
            {
                this.fireMasterValueChanged(null);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }


    public void setDisableTableChangedEvents(boolean disableTableChangedEvents) {
        this.disableTableChangedEvents = disableTableChangedEvents;
    }


    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * Views, actual-row listeners and detail sources are told at once, because getRowCount now
     * reports 0 or the real count.
     */
    public void setEmpty(boolean empty)
    {
        this.empty=empty;
        try
        {
            fireTableChanged(null);
            fireActualRowChanged(null);
            fireMDChanged(null);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public void setAutoAddRowInDetail(boolean autoAddRowInDetail) {
        this.autoAddRowInDetail = autoAddRowInDetail;
    }


    public void setAllowsVyplnitHromadne(boolean allowsVyplnitHromadne) {
        this.allowsVyplnitHromadne = allowsVyplnitHromadne;
    }

    public void setUseLineCache(boolean useLineCache) {
        this.useLineCache = useLineCache;
    }


    public void setLastRefreshTime()
    {
        setLastRefreshTime(System.currentTimeMillis());
    }

    /**
     * For example, with a delay of 30000 ms, a refresh 10 s ago gives false and one 40 s ago gives
     * true. A time of -1 always gives true.
     */
    public boolean needsRefresh()
    {
        if (getLastRefreshTime()<0) {return true;}
        if (System.currentTimeMillis()-getLastRefreshTime()<refreshingDelay) {return false;}
        return true;
    }

    /**
     * Potvrdi text, ktery uzivatel zmenil v poli tohoto zdroje dat s fokusem, do aktualniho radku
     * (ztrata fokusu, ktera ho jinak potvrzuje, muze prijit az po zmene radku).
     */
    protected void commitFocusedEditingComponent()
    {
        for (int i=0;i<editingComponents.size();i++)
        {
            if (((JComponent)editingComponents.get(i)).hasFocus())
            {
                if (editingComponents.get(i) instanceof DBTextField && ((DBTextField)editingComponents.get(i)).isTextZmenen())
                {
                    // A text that cannot be parsed is left uncommitted without any message.
                    try
                    {
                        ((DBTextField)editingComponents.get(i)).commitEdit();
                    }
                    catch (ParseException ex1)
                    {
                    }
                }
            }
        }
    }

    /**
     * Focused text is committed and the tables leave edit mode before the model commits, so the
     * commit sees every typed value.
     */
    public boolean commitEditMode()
    {
        commitFocusedEditingComponent();
        for (int i=0;i<editingComponents.size();i++)
        {
            if (editingComponents.get(i) instanceof DBTable)
            {
                try
                {
                    ((DBTable)editingComponents.get(i)).stopEditMode();
                }
                catch (Exception ex)
                {
                }
            }
        }

        return this.editModeModel.commitEditMode();
    }

    /**
     * Tables leave edit mode first. Their errors are ignored.
     */
    public boolean rollBackEditMode()
    {
        for (int i=0;i<editingComponents.size();i++)
        {
            if (editingComponents.get(i) instanceof DBTable)
            {
                try
                {
                    ((DBTable)editingComponents.get(i)).stopEditMode();
                }
                catch (Exception ex)
                {
                }
            }
        }
        return this.editModeModel.rollBackEditMode();
    }

    /**
     * The source argument is not used. The answer comes from the static EditModeModel state.
     */
    public static boolean canEdit(DataSource source)
    {
        return EditModeModel.canStartEditMode();
    }

    /**
     * The only check is that the index lies below the row count.
     */
    public boolean canDeleteRow(int index)
    {
        if (this.getRowCount()<=index) {return false;}
        return true;
    }

    /**
     * The row being edited is always editable. Other rows are editable only when a new edit mode
     * could start.
     */
    public boolean canEditRow(int index)
    {
        if (index>=getRowCount()) {return false;}
        if (getEditModeModel().getModeType()==EditModeModel.EDIT_MODE_NO_EDITING) {return false;}
        if (this.editModeModel.isInEditMode())
        {
            if (
                (EditModeModel.editingRowIndex==index)) {return true;}
        }
        if (canEdit(this)) {return true;}
        return false;
    }

    public boolean isInEditMode()
    {
        return editModeModel.isInEditMode();
    }


    protected boolean filterReopnePostpone=false;
    private boolean needsFilterReopen=false;

    /**
     * Releasing the postponement runs the one hard reopen saved up by the filter changes made
     * meanwhile, with a wait cursor.
     */
    public void setFilterReopenPostponed(boolean postponed)
    {

        if (postponed==false && needsFilterReopen)
        {
            Cursor cursor=AppManager.getAppManager().getAppFrame().getCursor();
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try
            {
                this.reopenHard();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            this.needsFilterReopen = false;
            AppManager.getAppManager().getAppFrame().setCursor(cursor);
        }
        this.filterReopnePostpone = postponed;
    }

    public boolean isFilterReopenPostponed()
    {
        return filterReopnePostpone;
    }

    /**
     * Same as setFilter(String).
     */
    public void replaceFilters(String newFilter)
    {
        dataServer.clearAllFilters();
        addFilter(newFilter);
    }

    /**
     * Filter class 1 holds the search filters. Class 0 holds the master filter, which this leaves
     * alone.
     */
    public void removeAllFilters()
    {
        removeAllFilters(1);
    }

    /**
     * Does nothing when the class has no filters. Otherwise it clears them and reopens hard, or
     * marks the reopen as pending. Table and filter events fire in both cases.
     */
    public void removeAllFilters(int filterClass)
    {
        ArrayList filters=dataServer.getFilters(filterClass);
        if (filters==null || filters.size()==0) {return;}
        Cursor cursor=null;
        if (AppManager.getAppManager().getAppFrame()!=null)
        {
            cursor=AppManager.getAppManager().getAppFrame().getCursor();
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        dataServer.clearAllFilters(filterClass);

        if (isFilterReopenPostponed())
        {
            needsFilterReopen = true;
        }
        else
        {
            try
            {
                reopenHard();
            }
            catch (Exception ex)
            {
            }
        }
        fireTableChanged(null);

        fireFiltersChanged(new FilterEvent(this));
        if (cursor!=null)
        {
            AppManager.getAppManager().getAppFrame().setCursor(cursor);
        }
    }

    /**
     * Any failure, such as a missing server or filter list, counts as 0.
     */
    public int getFilterCount(int filterClass)
    {
        try
        {
            return getDataServer().getFilters(filterClass).size();

        }
        catch (Exception ex)
        {
            return 0;
        }
    }


    public List removeFilter(int filterId)
    {
        return removeFilter(filterId,1);
    }

    /**
     * Removes one filter and returns what the server removed. The reopen calls the server
     * directly, so refreshingDelay does not hold it back. With reopening postponed no events fire
     * until setFilterReopenPostponed(false).
     */
    public List removeFilter(int filterId,int filterClass)
    {

        Cursor cursor=null;
        if (AppManager.getAppManager()!=null && AppManager.getAppManager().getAppFrame()!=null)
        {
            cursor=AppManager.getAppManager().getAppFrame().getCursor();
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        List removed=dataServer.removeFilter(filterId,filterClass);
        this.clearCache();

        if (isFilterReopenPostponed())
        {
            needsFilterReopen = true;
        }
        else
        {
            try
            {
                dataServer.reopen();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            this.fireTableChanged(null);
            try
            {
                this.fireMasterValueChanged(null);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            fireMDChanged(null);
            fireFiltersChanged(new FilterEvent(this));}
            if (cursor!=null)
            {
                if (AppManager.getAppManager()!=null &&AppManager.getAppManager().getAppFrame()!=null)
                {
                    AppManager.getAppManager().getAppFrame().setCursor(cursor);
                }
            }
        return removed;
    }

    public int addFilter (String filter)
    {
        return this.addFilter(filter,1);
    }

    /**
     * Adds a filter to a class and returns the server's filter id, or -1 for a null or empty
     * filter.
     */
    public int addFilter(String filter,int filterClass)
    {
        // A cell being edited is stopped first, so its value is stored before the rows reload.
        if (getTable()!=null)
        {
            if (getTable().isEditing())
            {
                if (getTable().getCellEditor()!=null)
                {
                    getTable().getCellEditor().stopCellEditing();
                }
            }
        }
        Cursor cursor=null;
        if (AppManager.getAppManager().getAppFrame()!=null)
        {
            cursor=AppManager.getAppManager().getAppFrame().getCursor();
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        this.clearCache();
        if (filter==null || filter.equals("") )
        {
            if (cursor!=null)
            {
                AppManager.getAppManager().getAppFrame().setCursor(cursor);
            }
            return -1;
        }
        int filterId=-1;
        filterId=dataServer.addFilter(filter,filterClass);
        // Resetting the refresh time keeps the throttle in reopen from skipping the reload the new
        // filter needs.
        this.setLastRefreshTime( -1);
        if (isFilterReopenPostponed())
        {
            needsFilterReopen = true;
        }
        else
        {
            try
            {
                this.reopen();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            fireTableChanged(null);
            fireFiltersChanged(new FilterEvent(this));
        }
        if (cursor!=null)
        {
            AppManager.getAppManager().getAppFrame().setCursor(cursor);
        }
        return filterId;
    }

    public ArrayList getFilters()
    {
        return dataServer.getFilters();
    }

    public String getFilterString()
    {
        return filter;
    }

    public int getFilterColumn()
    {
        return filterColumn;
    }

    public boolean isFilterIgnoreCase()
    {
        return filterIgnoreCase;
    }

    public int getMaxNewLinesCount()
    {
        return maxNewLinesCount;
    }

    public DefaultTableColumnModel getTableColumnModel()
    {
        return tableColumnModel;
    }

    /**
     * Reports true only when the filter field holds text and filterColumn is set. The server's
     * filter list is not consulted.
     */
    public boolean isFiltred()
    {
        if (filter==null)
        {return false;}
        if (filter.length()>0 &&filterColumn>=0) {return true;}
        return false;
    }

    public synchronized void removeFilterListener(FilterListener l)
    {
        if (filterListeners != null && filterListeners.contains(l))
        {
            Vector v = (Vector)filterListeners.clone();
            v.removeElement(l);
            filterListeners = v;
        }
    }

    public synchronized void addFilterListener(FilterListener l)
    {
        Vector v = filterListeners == null ? new Vector(2) : (Vector)filterListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            filterListeners = v;
        }
    }

    /**
     * Muted by the same flag as table events.
     */
    protected void fireFiltersChanged(FilterEvent e)
    {
        if (isDisableTableChangedEvents()) {return;}
        if (filterListeners != null)
        {
            Vector listeners = filterListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((FilterListener)listeners.elementAt(i)).filtersChanged(e);
            }
        }
    }


    /**
     * Needs an app manager with a toolbar, since its buttons are always disabled at the end.
     */
    public void refreshActions()
    {
        getEditModeModel().revalidateActions();
        if (getTable() instanceof DBTable)
        {
            getTable().revalidateActions();
        }
        AppManager.getAppManager().getSPToolBar().disableButtons();
    }


    public void clearAllSearches()
    {
        this.removeAllFilters();
    }


    public void clearSearch(int filterId)
    {
        removeFilter(filterId);
    }


    /**
     * A new search replaces the existing filters. Focus returns to the table later, after the
     * reload.
     */
    public void newSearchEngaged(SearchFormEvent e)
    {
        setFilter(e.getFilter().toString());
        if (getTable()!=null)
        {
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               getTable().requestFocusInWindow();
                                           }
                                       });

        }

    }

    /**
     * Search in results adds the filter on top of the existing ones, narrowing the rows.
     */
    public void searchInResultEngaged(SearchFormEvent e)
    {
        addFilter(e.getFilter().toString());
        if (getTable()!=null)
        {
            getTable().requestFocusInWindow();
        }
    }

    /**
     * A QuickSearchForm is put before the first form with a higher priority, so equal priorities
     * keep the order they were added in. For example, priorities [1, 3] plus 2 give [1, 2, 3].
     * Other forms go at the end.
     */
    public void addSearchForm(SearchForm sf)
    {
        boolean added=false;
        if (sf instanceof QuickSearchForm)
        {
            QuickSearchForm qsf=(QuickSearchForm)sf;
            for (int i=0;i<searchForms.size() && !added;i++)
            {
                if (searchForms.get(i) instanceof QuickSearchForm)
                {
                    if (((QuickSearchForm)searchForms.get(i)).getPriorita()>qsf.getPriorita())
                    {
                        searchForms.add(i,sf);
                        added=true;
                    }
                }
            }
        }

        if (!added)
        {
            searchForms.add(sf);
        }

        sf.setDataSource(this);
        sf.addSearchFormListener(this);
    }

    public void removeSearchForm(SearchForm sf)
    {
        searchForms.remove(sf);
        sf.removeSearchFormListener(this);
    }

    /**
     * Throws for an index outside the list.
     */
    public void removeSearchForm(int searchFormIndex)
    {
        ((SearchForm)searchForms.get(searchFormIndex)).removeSearchFormListener(this);
        searchForms.remove(searchFormIndex);
    }

    public void removeAllSearchForms()
    {
        for (int i=0;i<searchForms.size();i++)
        {
            ((SearchForm)searchForms.get(i)).removeSearchFormListener(this);
        }
        searchForms.clear();
    }

    public ArrayList getSearchForms()
    {
        return searchForms;
    }

    public boolean isInactivable()
    {
        return inactivable;
    }

    public boolean isAutoCommit()
    {
        return autoCommit;
    }

    public EditModeModel getEditModeModel()
    {
        return editModeModel;
    }

    public boolean isNotifyListeners()
    {
        return notifyListeners;
    }

    public DBNavigationActions getDBNavigationActions()
    {
        return dBNavigationActions;
    }

    public DS2DSConnection getMdConnection()
    {
        return mdConnection;
    }

    public boolean isVysedniKdyzNejdeEditovat()
    {
        return vysedniKdyzNejdeEditovat;
    }

    public boolean isAllowCopy()
    {
        return allowCopy;
    }

    public boolean isDisableMasterChange()
    {
        return disableMasterChange;
    }

    public boolean isDeleteQuestionEnabled()
    {
        return deleteQuestionEnabled;
    }

    public String getId()
    {
        return id;
    }

    public String getPopis()
    {
        return popis;
    }

    public boolean isMdPostponed() {
        return mdPostponed;
    }

    public boolean isDisableTableChangedEvents() {
        return disableTableChangedEvents;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isAutoAddRowInDetail() {
        return autoAddRowInDetail;
    }

    public boolean isAllowsVyplnitHromadne() {
        return allowsVyplnitHromadne;
    }

    public boolean isUseLineCache() {
        return useLineCache;
    }

    /**
     * Compares column objects by identity, not by name.
     */
    public SearchForm getSearchForm (Column col)
  {

      for (int i=0;i<searchForms.size();i++)
      {
          if ((searchForms.get(i) instanceof QuickSearchForm) && ((QuickSearchForm)searchForms.get(i)).getColumn()==col)
          {
              return (QuickSearchForm)searchForms.get(i);
          }
      }
      return null;
  }

  public SearchForm getSearchForm (int searchFormIndex)
  {
      return ((SearchForm)searchForms.get(searchFormIndex));
  }

    public synchronized void removeDataSourceValueChangedListener(DataSourceValueChangedListener l)
    {
        if (dataSourceValueChangedListeners != null && dataSourceValueChangedListeners.contains(l))
        {
            Vector v = (Vector)dataSourceValueChangedListeners.clone();
            v.removeElement(l);
            dataSourceValueChangedListeners = v;
        }
    }

    public synchronized void addDataSourceValueChangedListener(DataSourceValueChangedListener l)
    {
        Vector v = dataSourceValueChangedListeners == null ? new Vector(2) : (Vector)dataSourceValueChangedListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            dataSourceValueChangedListeners = v;
        }
    }

    public synchronized void addDataSourceCopyListener(DataSourceCopyListener l)
    {
        Vector v = dataSourceCopyListeners == null ? new Vector(2) : (Vector)dataSourceCopyListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            dataSourceCopyListeners = v;
        }
    }

    public void fireValueChanged(DataSourceValueChangedEvent e)
    {
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).valueChanged(e);
            }
        }
    }

    protected void fireBeforeValueChanged(DataSourceValueChangedEvent e)
    {
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).beforeValueChanged(e);
            }
        }
    }

    /**
     * A null event reports the current row.
     */
    protected void fireRowAdded(DataSourceValueChangedEvent e)
    {
        if (e == null)
        {
            e = new DataSourceValueChangedEvent(this);
            e.setRow(getCurrentRow());
        }
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).rowAdded(e);
            }
        }
    }

    public void fireReopened(DataSourceValueChangedEvent e)
    {
        if (e == null)
        {
            e = new DataSourceValueChangedEvent(this);
        }
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).reopened(e);
            }
        }
    }


    protected void fireRowDeleted(DataSourceValueChangedEvent e)
    {
        if (e == null)
        {
            e = new DataSourceValueChangedEvent(this);
            e.setRow(getCurrentRow());
        }
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).rowDeleted(e);
            }
        }
    }

    protected void fireBeforeRowDeleted(DataSourceValueChangedEvent e)
    {
        if (e == null)
        {
            e = new DataSourceValueChangedEvent(this);
            e.setRow(getCurrentRow());
        }
        if (dataSourceValueChangedListeners != null)
        {
            Vector listeners = dataSourceValueChangedListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            {
                ((DataSourceValueChangedListener)listeners.elementAt(i)).beforeRowDeleted(e);
            }
        }
    }

    private ArrayList mdListeners=new ArrayList();
    public void addMDListener(MDConnection md)
    {
       if (!mdListeners.contains(md))
        {
            mdListeners.add(md);
        }
    }

    /**
     * Not muted by any disable flag. Listeners run in the order they were added.
     */
    public void fireMDChanged(MDEvent evt)
    {
        if (evt==null) {evt=new MDEvent(this);}
        for (int i=0;i<mdListeners.size();i++)
        {
            ((MDConnection)mdListeners.get(i)).mdChanged(evt);
        }
    }

    public void removeMDListener(MDConnection md)
    {
        mdListeners.remove(md);
    }

    /**
     * Deferred update state. lineToUpdate holds a copy of the row taken at the start, and
     * updateLaterRowIndex holds its index, -1 meaning none. While it is active, setValueAt writes
     * only to database row arrays, except in full edit mode.
     */
    private Object [] lineToUpdate=null;
    private int updateLaterRowIndex=-1;
    private boolean allowsVyplnitHromadne=false;
    private boolean useLineCache=true;

    /**
     * Starts collecting changes to one row into a single server update. Calling it again for the
     * same row does nothing. Calling it for another row commits the first one before starting.
     */
    public void startUpdateLater(int rowIndex) throws Exception
    {
        if (updateLaterRowIndex>=0)
        {
            if (updateLaterRowIndex==rowIndex) {return;}
            commitUpdateLater();
        }
        Object [] row=getDataServer().get(rowIndex);
        if (row!=null)
        {
            // The copy keeps the old values that commitUpdateLater hands to the server next to the
            // changed row.
            lineToUpdate=new Object[row.length];
            for (int i=0;i<row.length;i++)
            {
                lineToUpdate[i]=row[i];
            }
        }
        else
        {
            lineToUpdate=null;
        }
        updateLaterRowIndex=rowIndex;
    }

    public void startUpdateLater() throws Exception
    {
        startUpdateLater(getCurrentRow());
    }
    /**
     * Sends one update with the old copy and the current row, then ends the deferred state even
     * when the update reports failure. Calling it without a start prints the caller and returns
     * false.
     */
    public boolean commitUpdateLater() throws Exception
    {
        if (updateLaterRowIndex<0)
        {
            Debugger.printCaller("Commit update later je volan, ale neni pred tim zadne startUpdateLater - trida DataSource. Pravděpodobně chyba.",15);
            return false;
        }
        boolean navrat=getDataServer().update(updateLaterRowIndex,lineToUpdate,getDataServer().get(updateLaterRowIndex));
        updateLaterRowIndex=-1;
        lineToUpdate=null;
        return navrat;
    }

    /**
     * Writes the saved values back into the server's row array in place, so the row shows its old
     * content without a server call.
     */
    public void rollbackUpdateLater()
    {
        if (updateLaterRowIndex>=0)
        {
            Object [] row =getDataServer().get(updateLaterRowIndex);
            if (row!=null)
            {
                if (lineToUpdate!=null)
                {
                    for (int i=0;i<lineToUpdate.length;i++)
                    {
                        row[i]=lineToUpdate[i];
                    }
                }
            }
        }
        updateLaterRowIndex=-1;
        lineToUpdate=null;
    }

    public boolean isUpdateOdlozen()
    {
        return (updateLaterRowIndex>=0);
    }


    public boolean copy( int rowIndex)
    {
        return copy(rowIndex,true);
    }

    /**
     * Adds a row and fills it from the source row in one deferred update. Sequence columns and
     * columns not used in copies are skipped. It returns false when copying is off or no row was
     * added.
     */
    public boolean copy(int rowIndex, boolean notifyListeners)
    {
        if (!isAllowCopy()) {return false;}
        int size=this.getRowCount();
        addRowMoveLast();
        if (this.getRowCount()==size) {return false;}

        DataSourceCopyEvent evt=new DataSourceCopyEvent();
        evt.setSourceRowIndex(rowIndex);
        // The target is the current row, because adding moves the cursor onto the new row.
        evt.setTargetRowIndex(getCurrentRow());
        evt.setDataSource(this);

        if (notifyListeners)
        {
            fireBeforeCopy(evt);
        }

        try
        {
            startUpdateLater();
            for (int i=0;i<getColumnCount();i++)
            {
                Column c=this.getColumn(i);
                if (c.isUseInCopy() && !c.isSequence())
                {
                    setActualValue(this.getValueAt(rowIndex,i),i);
                }
            }
            commitUpdateLater();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (notifyListeners)
        {
            fireAfterCopy(evt);
        }
        return true;
    }

    public void fireBeforeCopy(DataSourceCopyEvent evt)
    {
        if (dataSourceCopyListeners==null) {return;}
        for (int i=0;i<dataSourceCopyListeners.size();i++)
        {
            DataSourceCopyListener listener=dataSourceCopyListeners.elementAt(i);
            listener.beforeCopy(evt);
        }
    }

    public void fireAfterCopy(DataSourceCopyEvent evt)
    {
        if (dataSourceCopyListeners==null) {return;}
        for (int i=0;i<dataSourceCopyListeners.size();i++)
        {
            DataSourceCopyListener listener=dataSourceCopyListeners.elementAt(i);
            listener.afterCopy(evt);
        }
    }

    public void cancelRow()
    {
        cancelRow(getCurrentRow());
    }


    /**
     * Only rows of a database server that still wait for their insert are removed. For example,
     * index 3 of 5 rows keeps the cursor at 3, while the last row, index 4, moves it to 3.
     */
    public void cancelRow(int index)
    {
        DataServer dataServer=getDataServer();
        int novyIndex = 0;
        if (index>0) {novyIndex=index-1;}
        if (index<getRowCount()-1) {novyIndex = index;}
        if (dataServer instanceof DBDataServer)
        {
            if (((DBDataServer)dataServer).needsInsert(index))
            {
                try
                {
                    ((DBDataServer)getDataServer()).delete(index);
                    DataSourceValueChangedEvent evt=new DataSourceValueChangedEvent(this);
                    evt.setRow(index);
                    fireRowDeleted(evt);
                    fireTableChanged(null);
                    moveTo(novyIndex);
                }
                catch (Exception ex)
                {
                    SPDialog.exception(ex);
                }
            }
        }
    }

    /**
     * Copies values from the source's current row into the target's current row, column by column
     * in order, as one deferred update. With arrays of different length, the extra names are
     * ignored after a warning.
     */
    public static void copyRowDStoDS(DataSource source,DataSource target, String [] sourceColumns, String [] targetColumns)
    {
        if (source==null)
        {
            System.err.println("DataSource.copyDStoDS - source je null");
            return;
        }
        if (target==null)
        {
            System.err.println("DataSource.copyDStoDS - target je null");
            return;
        }

        if (sourceColumns==null || sourceColumns.length==0)
        {
            System.err.println("DataSource.copyDStoDS - nezadane sourceColumns");
            return;
        }

        if (targetColumns==null || targetColumns.length==0)
        {
            System.err.println("DataSource.copyDStoDS - nezadane targetColumns");
            return;
        }

        if (sourceColumns.length!=targetColumns.length)
        {
            System.err.println("DataSource.copyDStoDS - varovani - pocet zdrojovych a cilovych sloupcu neni stejny");
        }
        int lastIndex=Math.min(sourceColumns.length,targetColumns.length);

        try
        {
            target.startUpdateLater();
            for (int i=0;i<lastIndex;i++)
            {
                target.setActualValue(source.getActualValue(sourceColumns[i]),targetColumns[i]);
            }
            target.commitUpdateLater();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void switchValues(String [] columns1, String [] columns2)
    {
        switchValues(columns1,columns2,currentRow);
    }

    /**
     * Swaps values pair by pair within one row, through the display-form getters and the full
     * setValueAt path, so each side fires its own events and checks.
     */
    public void switchValues(String [] columns1, String [] columns2,int rowIndex)
    {
        if (rowIndex>=getRowCount() || rowIndex < 0)
        {
            System.err.println("DataSource.switchValues - rowIndex: "+rowIndex+" musi byt v intervalu <0,pocetZaznamu na DataSource>");
            return ;
        }

        if (columns1==null || columns2==null)
        {
            System.err.println("DataSource.switchValues - columns1: "+columns1+" a  columns2: "+columns2+" nesmi byt null.");
            return ;
        }

        if (columns1.length!=columns2.length)
        {
            System.err.println("DataSource.switchValues - columns1: "+columns1+" a  columns2: "+columns2+" musi mit stejny pocet zaznamu.");
            return ;
        }

        for (int i=0;i<columns1.length;i++)
        {
            Object pom=getValue(columns1[i],rowIndex);
            setValueAt(getValue(columns2[i],rowIndex),rowIndex,columns1[i]);
            setValueAt(pom,rowIndex,columns2[i]);
        }
    }


    /**
     * Prefix matching is case-sensitive and uses the database column names, not the captions.
     */
    public String [] getColumnsNameByPrefix(String prefix)
    {
        if (prefix==null) {return null;}
        ArrayList pomArray=new ArrayList();
        for (int i=0;i<this.getColumnCount();i++)
        {
            Column c=this.getColumn(i);
            String name=c.getColumnName();
            if (name!=null)
            {
                if (name.startsWith(prefix))
                {
                    pomArray.add(name);
                }
            }
        }
        return (String [])pomArray.toArray(new String[]{});
    }

    /**
     * Applies to the next needsRefresh check. A delay of 0 lets every reopen run.
     */
    public void setRefreshingDelay(int milis)
    {
        refreshingDelay=milis;
    }


    public boolean isDisableRowChangedEvents()
    {
        return disableRowChangedEvents;
    }


    public void setDisableRowChangedEvents(boolean disableRowChangedEvents)
    {
        this.disableRowChangedEvents=disableRowChangedEvents;
    }

    public void setStartEditAfterRowAdded(boolean startEditAfterRowAdded)
    {
        this.startEditAfterRowAdded=startEditAfterRowAdded;
    }


    public boolean isStartEditAfterRowAdded()
    {
        return startEditAfterRowAdded;
    }

}
