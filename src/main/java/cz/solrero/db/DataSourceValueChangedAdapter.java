/*
 * Gives every DataSourceValueChangedListener callback an empty body, so a subclass only overrides
 * the value, row-add, row-delete or reopen events it needs.
 */
package cz.solrero.db;

public class DataSourceValueChangedAdapter implements DataSourceValueChangedListener
{
    public DataSourceValueChangedAdapter()
    {
    }
    public void beforeValueChanged(DataSourceValueChangedEvent e)
    {
    }
    public void valueChanged(DataSourceValueChangedEvent e)
    {
    }
    public void beforeRowAdded(DataSourceValueChangedEvent e)
    {
    }
    public void rowAdded(DataSourceValueChangedEvent e)
    {
    }
    public void beforeRowDeleted(DataSourceValueChangedEvent e)
    {
    }
    public void rowDeleted(DataSourceValueChangedEvent e)
    {
    }
    public void reopened(DataSourceValueChangedEvent e)
    {
    }

}
