/*
 * Exposes an IDTSSource as a read-only DataServer and Swing TableModel by copying the source's
 * rows, up to a row limit, into memory. open opens the source if needed and refills fetchedRows
 * from its enumeration; size, getRowCount and getColumnCount trigger it lazily. Row values come
 * from the fetched IDTSRow objects, column metadata straight from the source model. Editing,
 * filtering, sorting and listener methods do nothing or return fixed values.
 */
package cz.solrero.dts.bridge;

import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.model.IDTSSourceModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class IDTSSourceLegacyDataServer implements DataServer, TableModel {
	private IDTSSource source;
	/**
	 * Rows copied from the source by open; get and getValueAt index into this list, so row indexes
	 * only reach what was fetched.
	 */
	ArrayList<IDTSRow> fetchedRows = new ArrayList<IDTSRow>();
	/**
	 * Read only by the fetch loop in open, so setMaxRowCount must come before open or reopen to
	 * take effect.
	 */
	private int maxRowCount=100;
	private DataSource dataSource;
	/**
	 * Set only at the end of a successful open and never cleared, so the lazy opens in size,
	 * getRowCount and getColumnCount stop once one open succeeds.
	 */
	private boolean opened;
	
	public IDTSSourceLegacyDataServer(IDTSSource source) {
		this.setSource(source);
	}

	@Override
	public void add(int beforeItemIndex, Object[] itemData) {
	}

	@Override
	public void add(Object[] itemData) {
	}

	@Override
	public int addFilter(Object filter, int filterClass) {
		return 0;
	}

	@Override
	public int addFilter(Object filter) {
		return 0;
	}

	@Override
	public boolean checkRow(int rowIndex, ArrayList reasons) {
		return false;
	}

	@Override
	public void clear() {
	}

	@Override
	public void clearAllFilters(int filterClass) {
	}

	@Override
	public void clearAllFilters() {
	}

	@Override
	public void clearAllSorting() throws Exception {
	}

	@Override
	public boolean delete(int row) throws Exception {
		return false;
	}

	@Override
	public Object[] get(int rowIndex) {
		return fetchedRows.get(rowIndex).getRowData();
	}

	@Override
	public DataSource getDataSource() {
		// Cached after the first non-null result; when createDataSource returns null because there
		// is no source or opening it failed, the next call tries again.
		if (dataSource==null) {
			dataSource = createDataSource();
		}
		return dataSource;
	}
	
	DataSource createDataSource() {
		if (getSource()==null) return null;
		if (!getSource().isOpened()) {
			try {
				getSource().open();
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		IDTSSourceModel model = getSource().getSourceModel();
		DataSource ds = new DataSource(this);
		// Editing is switched off, matching the wrapper's add, update and delete methods, which
		// change nothing.
		ds.killEditMode();
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
		if (model!=null)  {
			for (int i=0;i<model.getColumnCount();i++) {
				// One Column per source column, passing the column name twice and the Java type of
				// its data type.
				ds.addColumn(new Column(model.getColumn(i).getName(),model.getColumn(i).getName(),model.getColumn(i).getDataType().getType()));
			}
		}
		
		return ds;
	}

	@Override
	public ArrayList getFilters(int filterClass) {
		return null;
	}

	@Override
	public ArrayList getFilters() {
		return null;
	}

	@Override
	public int getSortColumn() {
		return 0;
	}

	@Override
	public int getSortType() {
		return 0;
	}

	@Override
	public boolean isOpen() {
		return opened;
	}

	@Override
	public void open() throws Exception {
		// Clearing first keeps reopen from appending a second copy of the rows to the list.
		fetchedRows.clear();
		if (!getSource().isOpened())
			getSource().open();
		if (getSource()!=null) {
			// a negative maximum means no row limit
			for (int fetched=0;(getMaxRowCount()<0 || fetched <= getMaxRowCount()) && getSource().hasMoreElements(); fetched++) {
				fetchedRows.add(getSource().nextElement());
			}
		}		
		// Reached only when the loop finishes; an exception from the source leaves opened false so
		// a later lazy call retries.
		opened=true;
	}

	@Override
	public List removeFilter(int filterId) {
		return null;
	}

	@Override
	public List removeFilter(int filterId, int filterClass) {
		return null;
	}

	@Override
	public void reopen() throws Exception {
		open();
	}

	@Override
	public void setDataSource(DataSource dataSource) {
	}

	@Override
	public void setSort(int columnIndex, int sortType) throws Exception {
	}

	@Override
	public int size() {
		// Lazily opens; an exception here is ignored and the count covers whatever rows were
		// fetched before it.
		if (!opened) try {
			open();
		} catch (Exception ex) {
			
		}
		return fetchedRows.size();
	}

	@Override
	public boolean update(int rowIndex, Column column, Object newValue) throws Exception {
		return false;
	}

	@Override
	public boolean update(int rowIndex, Object[] oldValues, Object[] newValues) throws SQLException,ClassNotFoundException {
		return false;
	}

	public void setSource(IDTSSource source) {
		this.source = source;
	}

	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public IDTSSource getSource() {
		return source;
	}

	public int getMaxRowCount() {
		return maxRowCount;
	}

	@Override
	public int getRowCount() {
		if (!opened) try {
			open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return size();
	}

	@Override
	public int getColumnCount() {
		if (!opened) try {
			open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The count comes from the source model, not from the fetched rows; getColumnName and
		// getColumnClass read the same model without opening.
		return this.getSource().getSourceModel().getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return this.getSource().getSourceModel().getColumn(columnIndex).getName();
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return this.getSource().getSourceModel().getColumn(columnIndex).getDataType().getType();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row index past the fetched rows raises IndexOutOfBoundsException from the list.
		return fetchedRows.get(rowIndex).getData(columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	@Override
	public void addTableModelListener(TableModelListener l) {
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
	}

	@Override
	public int uninsertedLinesCount() {
		return 0;
	}

}
