package cz.solrero.postoffice.dts;

import cz.solrero.db.DataSource;
import cz.solrero.dts.target.AbstractTarget;

/**
 * Cíl pro import do {@link DataSource} této aplikace. Zajišťuje nastavení a vypnutí některých funkcí, aby byl import rychlejší.
 */
public abstract class DTSImportDataSourceTarget extends AbstractTarget {

	/**
	 * Import target that turns off data source events and table input while importing, and turns
	 * them back on when closing.
	 */
	private DataSource ds;

	/**
	 * Commit and rollback restore the same flags; after that, reopenHard reloads the data.
	 */
	public void closeCommit() throws Exception {
		getDataSource().setDisableTableChangedEvents(false);
		getDataSource().setDisableRowChangedEvents(false);
		getDataSource().setStartEditAfterRowAdded(true);
		if (getDataSource().getTable() != null){
			getDataSource().getTable().setEnabled(true);
			getDataSource().getTable().setFocusable(true);
		}

		// obnovíme se
		getDataSource().reopenHard();

		setOpened(false);
	}

	public void closeRollback() throws Exception {
		getDataSource().setDisableTableChangedEvents(false);
		getDataSource().setDisableRowChangedEvents(false);
		getDataSource().setStartEditAfterRowAdded(true);
		if (getDataSource().getTable() != null){
			getDataSource().getTable().setEnabled(true);
			getDataSource().getTable().setFocusable(true);
		}

		// obnovíme se
		getDataSource().reopenHard();

		setOpened(false);
	}

	/**
	 * Reopen first so the import starts from current data, then switch off events so rows can be
	 * added without table updates.
	 */
	public void open() throws Exception {
		// obnovíme se, abychom byli čerství
		getDataSource().reopenHard();
		
		// vypneme nějaké ty věci, aby byl import rychlejší
		getDataSource().setDisableTableChangedEvents(true);
		getDataSource().setDisableRowChangedEvents(true);
		getDataSource().setStartEditAfterRowAdded(false);
		
		// vypneme i table pokud je
		if (getDataSource().getTable() != null){
			// Only enabled is cleared here, yet close sets focusable back to true as well.
			getDataSource().getTable().setEnabled(false);;
		}

		setOpened(true);
	}

	protected void setDataSource(DataSource dataSource) {
		ds = dataSource;
	}

	protected DataSource getDataSource() {
		return ds;
	}


}
