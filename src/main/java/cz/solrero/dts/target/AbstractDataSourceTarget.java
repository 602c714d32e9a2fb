/*
 * Wraps a DataSource as a transformation target: open reloads it, silences its table and row
 * change events, stops automatic editing of newly added rows and disables its bound table, and
 * either close restores those settings and reloads again. The opened flag records which state is
 * active.
 */
package cz.solrero.dts.target;

import cz.solrero.db.DataSource;

public abstract class AbstractDataSourceTarget extends AbstractTarget{
    private DataSource ds;

    public AbstractDataSourceTarget() {
    }

    /**
    * metoda, ktera uzavre transformaci s commitem + nastavi tabulce hodnoty
    */
    @Override
    public void closeCommit() throws Exception{
        // Undo exactly what open switched off, so the table reacts to changes again after the
        // transformation.
        getDataSource().setDisableTableChangedEvents(false);
        getDataSource().setDisableRowChangedEvents(false);
        getDataSource().setStartEditAfterRowAdded(true);
        if (getDataSource().getTable() != null){
            getDataSource().getTable().setEnabled(true);
            getDataSource().getTable().setFocusable(true);
        }
        // Reload only after events are back on, so the data is read fresh.
        getDataSource().reopenHard();
        setOpened(false);
    }

    @Override
    public void closeRollback() throws Exception{
        getDataSource().setDisableTableChangedEvents(false);
        getDataSource().setDisableRowChangedEvents(false);
        getDataSource().setStartEditAfterRowAdded(true);
        if (getDataSource().getTable() != null){
            getDataSource().getTable().setEnabled(true);
            getDataSource().getTable().setFocusable(true);
        }
        getDataSource().reopenHard();
        setOpened(false);
    }

    /**
     * metoda, ktera nastavi datasource na potlacene udalosti
     * @throws Exception
     */
    @Override
    public void open() throws Exception{
        // Reload before suppressing events; every call here requires setDataSource to have been
        // called first.
        getDataSource().reopenHard();
        getDataSource().setDisableTableChangedEvents(true);
        getDataSource().setDisableRowChangedEvents(true);
        getDataSource().setStartEditAfterRowAdded(false);
        if (getDataSource().getTable() != null){
            getDataSource().getTable().setEnabled(false);
        }
        setOpened(true);
    }
    /**
     * @param ds the ds to set
     */
    protected void setDataSource(DataSource ds) {
        this.ds = ds;
    }

    /**
     * @return the ds
     */
    protected DataSource getDataSource() {
        return ds;
    }
}
