/*
 * Template captioned "Další nastavení" that uses a data source as a key/value store. getValue and
 * setValue find the row whose key column equals the given key and then read or write that row's
 * value column. Column names default to "key" and "value" and are resolved to indexes on every
 * call, so the data source and column names may be set in any order before use.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.Template;

/**
 * Template 'Další nastavení'; values are read and written
 * by key in the data source.
 */
public class DefaultCustomNastaveniZasilky extends Template
{
    /*
    ** Konstruktor
    */
    public DefaultCustomNastaveniZasilky()
    {
        super();
        
        setCaption("Další nastavení");
    }
    
    /*
    ** Datove promenne
    */
    private DataSource dataSource = null;
    
    /**
     * Names, not indexes; getKeyColumnIndex and getValueColumnIndex look them up in the current
     * data source each time.
     */
    private String keyColumn = "key";
    private String valueColumn = "value";
    
    /*
    ** Verejne metody
    */
    public void init()
    {
        // Nothing needed
    }
    
    public void setDataSource(DataSource dataSource)
    {
        this.dataSource = dataSource;
    }
    
    public void setKeyColumn(String keyColumn)
    {
        this.keyColumn = keyColumn;
    }
    
    public void setValueColumn(String valueColumn)
    {
        this.valueColumn = valueColumn;
    }
    
    public DataSource getDataSource()
    {
        return dataSource;
    }
    
    public String getKeyColumn()
    {
        return keyColumn;
    }
    
    public String getValueColumn()
    {
        return valueColumn;
    }
    
    private int getKeyColumnIndex()
    {
        if(getDataSource() == null)
        {
            return -1;
        }
        // The callers treat any negative index as a missing column.
        return getDataSource().getColumnIndex(getKeyColumn());
    }
    
    private int getValueColumnIndex()
    {
        if(getDataSource() == null)
        {
            return -1;
        }
        return getDataSource().getColumnIndex(getValueColumn());
    }
    
    public Object getValue(String key)
    {
        if(getDataSource() == null)
        {
            return null;
        }
        int keyColumnIndex = getKeyColumnIndex();
        int valueColumnIndex = getValueColumnIndex();
        // setActualRow moves the data source's current row as a side effect. For example, with
        // rows (a, 1) and (b, 2), getValue("b") leaves the second row current and returns 2; a
        // missing key, a missing column or no data source yields null.
        if(keyColumnIndex >= 0 && valueColumnIndex >= 0 && getDataSource().setActualRow(keyColumnIndex, key))
        {
            return getDataSource().getActualValue(valueColumnIndex);
        }
        return null;
    }
    
    public void setValue(String key, Object value)
    {
        if(getDataSource() == null)
        {
            return;
        }
        int keyColumnIndex = getKeyColumnIndex();
        int valueColumnIndex = getValueColumnIndex();
        // An unknown key writes nothing and adds no row; the call returns silently.
        if(keyColumnIndex >= 0 && valueColumnIndex >= 0 && getDataSource().setActualRow(keyColumnIndex, key))
        {
            getDataSource().setActualValue(value, valueColumnIndex);
        }
    }
}
