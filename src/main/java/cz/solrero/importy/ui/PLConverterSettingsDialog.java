/*
 * Lets the user map free-text source values onto rows of a pick list and returns the mapping as a
 * TOKValueConverter. createDataSource copies every column and row of the pick list's data source
 * into a new local one and appends one editable String column. initValues fills that column from
 * an existing converter, and getConverter reads it back. The pick-list column holds the target
 * value of each mapping and the last column holds the source value, so both methods rely on the
 * extra column staying last.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PLConverterSettingsDialog extends CenterDialog{
	
	ValueConverter converter;
	PickList picklist;
	
	private DBComplexTable dBComplexTable = null;
	
	DataSource ds = null;
	
	private PLConverterSettingsDialog() {
		super(AppManager.getAppManager().getAppFrame(), getMessage("title"), true, "OK");
		initialize();
	}
	
	public PLConverterSettingsDialog(TOKValueConverter converter, PickList picklist) {
		this();
		this.picklist = picklist;
		this.converter = converter != null ? converter : new TOKValueConverter(); 
		ds = createDataSource(picklist);
		// Gets the raw argument, not the defaulted field, so a null converter leaves the extra
		// column empty.
		initValues(converter);
		try {
			getDBComplexTable().setDataSource(ds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts each source value known to the converter into its target. When setActualRow returns
	 * true for that target in the pick-list column, the source value is written into the last
	 * column of the current row. Returns without change when the converter or pick list is null.
	 */
	public void initValues(TOKValueConverter conv) {
		if (conv == null || picklist == null)
			return;
		int plcolIndex = picklist.getPickListColumnIndex();
		
		Set sourceValues = conv.getConvertedSourceValues();
		for (Iterator iter = sourceValues.iterator(); iter.hasNext();) {
			Object sourceValue = iter.next();
			Object targetValue = conv.convert(sourceValue);
			if (ds.setActualRow(plcolIndex, targetValue))
				ds.setActualValue(sourceValue, ds.getColumnCount() - 1);
		}
		
	}
	
	private void initialize() {
		this.setSize(new Dimension(551, 433));
		this.getContentPane().add(getDBComplexTable(), BorderLayout.CENTER);
	}
	
	private DBComplexTable getDBComplexTable() {
		if (dBComplexTable == null)
			dBComplexTable = new DBComplexTable();
		return dBComplexTable;
	}
	
	/**
	 * Example: a pick list with columns code and name and pick-list column index 0 gives three
	 * columns here: code (highlighted), name (grey), then the editable column at index 2. With a
	 * null pick list the result has no columns at all.
	 */
	private static DataSource createDataSource(PickList pl) {
		SimpleDataServer server = new SimpleDataServer();
		DataSource dataSource = new DataSource(server);
		dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO_EDITING));
		if (pl == null)
			return dataSource;
		DataSource plDataSource = pl.getDataSource();
		int pickListColIndex = pl.getPickListColumnIndex();
		
		for (int i = 0; i < plDataSource.getColumnCount(); i++) {
			Column plCol = plDataSource.getColumn(i);
			Column col = new Column();
			col.setColumnName(plCol.getColumnName());
			col.setCaption(plCol.getCaption());
			col.setColumnClass(plCol.getColumnClass());
			if (pickListColIndex == i) {
				col.setBgColor(Color.RED.brighter());
			} else {
				col.setBgColor(Color.LIGHT_GRAY);
			}
			col.setEditable(false);
			dataSource.addColumn(col);
		}
		
		
		
		// The only editable column; it is added after all copied columns, which keeps it at index
		// getColumnCount() - 1.
		Column col = new Column();
		col.setEditable(true);
		col.setCaption(getMessage("column.caption"));
		col.setColumnClass(String.class);
		col.setWidth(110);
		dataSource.addColumn(col);
		
		for (int i = 0; i < plDataSource.getRowCount(); i++) {
			dataSource.addRow();
			for (int j = 0; j < plDataSource.getColumnCount(); j++) {
				Object value = plDataSource.getValueAt(i, j);
				dataSource.setValueAt(value, i, j);
			}
		}
		
		// Values are copied under EDIT_MODE_NO_EDITING, and the mode changes to EDIT_MODE_NO only
		// once every row is filled.
		dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO));
		dataSource.setMaxNewLinesCount(0);
		
		return dataSource;
	}
	
	/**
	 * Rows with an empty last column are skipped. Example: rows ("A","Alpha","x") and
	 * ("B","Beta",null) give the map {"x" -> "A"}. If two rows hold the same source value, the
	 * later row's target replaces the earlier one. Returns null when nothing was entered.
	 */
	public ValueConverter getConverter() {
		Map map = new HashMap();
		if (ds == null) return null;
		int lastColIndex = ds.getColumnCount() - 1;
		for (int i = 0; i < ds.getRowCount(); i++) {
			Object sourceValue = ds.getValueAt(i, lastColIndex);
			if (sourceValue != null) {
				int plColIndex = picklist.getPickListColumnIndex();
				Object targetValue = ds.getValueAt(i, plColIndex);
				map.put(sourceValue, targetValue);
			}
		}
		if (map.size() == 0) return null;
		return new TOKValueConverter(map);
	}
	
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage("PLConverterSettingsDialog." + code);
	}
	
	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("PLConverterSettingsDialog." + code, params);
	}
	
}
