/*
 * Turns each source row into an array in the target's column layout and writes it through the
 * target's add, set and commit calls, then tells every registered listener which row was saved.
 * init must run first: it builds a one-row scratch data source with the target data source's
 * columns. Values for columns that are not DSInfo are written into that scratch source and read
 * back, so they take the form the real data source would give them. The target is cast to
 * DataSourceImportTarget in init and proceedRow.
 */
package cz.solrero.importy.target;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ValueConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * cz.solrero.importy.target.GenericRowSaver
 */

public class GenericRowSaver implements RowSaver {

    protected ImportTarget target;

    List rowSavedListeners = new ArrayList();

    private DataSource valueTranslatorDataSource;

    public GenericRowSaver(ImportTarget target) {
        this.target = target;
    }

    /**
     * Must run before proceedRow; the target must be a DataSourceImportTarget.
     */
    public void init() {
        initValueTranslatorDataSource();
    }

    public ImportTarget getImportTarget() {
        return target;
    }

    /**
     * Pomoci interniho trikového datasource pretransformuje hodnotu
     * value v sloupci column na standartni hodnotu, kterou by bylo mozne
     * ulozit do DataSource.
     * @param value
     * @param column
     * @return prevedena hodnota
     */
    private Object convertToSpostValue(Object value, String column) {
    	// A number bound for a String column is written in plain form without trailing zeros, e.g.
    	// Double 1.0E10 gives BigDecimal("1.0E10"), which becomes "10000000000".
    	if (value instanceof Number) {
    		Number number = (Number)value;
    		Column col = valueTranslatorDataSource.getColumn(column);
    		if (col != null) {
    			Class colClass = col.getColumnClass();
    			if (String.class.equals(colClass)) {
    				BigDecimal decimal = new BigDecimal(number.toString());
    				value = decimal.stripTrailingZeros().toPlainString();
    			}
    		}
    	} else if (value instanceof String) {
    		String string = (String)value;
    		Column col = valueTranslatorDataSource.getColumn(column);
    		if (col != null) {
    			Class colClass = col.getColumnClass();
    			// Only the first comma becomes a dot, so "1,5" reaches a numeric column as "1.5".
    			if (Number.class.isAssignableFrom(colClass)) {
    				value = string.replaceFirst(",", "."); //$NON-NLS-1$ //$NON-NLS-2$
    			}
    		}
    	}
    	
    	// Row 0 is the only row, added in initValueTranslatorDataSource. If the read-back is null,
    	// the value as passed in is returned.
    	valueTranslatorDataSource.setValueAt(value, 0, column);
    	Object returnValue = valueTranslatorDataSource.getValueAt(0, column);
    	return returnValue != null ? returnValue : value;
    }

    /**
     * One-row scratch data source with the target's columns, only used to convert values like the
     * real one would.
     */
    private void initValueTranslatorDataSource() {
    	DataSource systemdataSource = ((DataSourceImportTarget)target).getDataSource();
    	
    	SimpleDataServer server = new SimpleDataServer();
    	valueTranslatorDataSource = new DataSource(server);
    	valueTranslatorDataSource.setEditModeModel(new EditModeModel(valueTranslatorDataSource, EditModeModel.EDIT_MODE_NO_EDITING));
    	
    	for (int i = 0; i < systemdataSource.getColumnCount(); i++) {
    		Column col = systemdataSource.getColumn(i);
    		valueTranslatorDataSource.addColumn(col);
    	}
    	
    	// One empty row, as wide as the column list, gives convertToSpostValue its row 0.
    	server.add(new Object[systemdataSource.getColumnCount()]);
    }

    public boolean proceedRow(ImportSource importSource, ColumnMapping[] mappings,
            int transactionNumber) {
        // Every column of the target is set, unmapped ones with null, so set can apply defaults or
        // reject required columns. Failures come out as exceptions from add, set or commit, and
        // the method returns true whenever it returns at all.
        Object[] rowToStore = createRowToStore(mappings, importSource);

        target.add();
        for (int i = 0; i < rowToStore.length; i++) {
            target.set(i, rowToStore[i]);
        }
        target.commit();
        // The data source's current row after the commit is what listeners get as the saved row
        // index.
        DataSource saved = ((DataSourceImportTarget)target).getDataSource();
        notifyRowSavedListeners(saved, saved.getCurrentRow());
        return true;
    }

    /**
     * The array has the target's width; unmapped columns stay null, so set() then applies
     * defaults. Converters run in order, and null entries are skipped.
     */
    protected Object[] createRowToStore(ColumnMapping[] mappings, ImportSource importSource) {
        // getColumnCount opens the target's data source if needed, so the width matches the built
        // column list.
        Object[] importedRow = new Object[target.getColumnCount()];
        for (int i = 0; i < mappings.length; i++) {
            int targetCol = mappings[i].getTargetCol();

            Object valueToSave = importSource.getValue(mappings[i].getSourceCol());

            ValueConverter[] converters = mappings[i].getConverters();
            if (converters != null) {
                for (int j=0; j<converters.length; j++) {
                    // Each converter gets the previous converter's result, e.g. trim then parse.
                    valueToSave = converters[j] != null ? converters[j].convert(valueToSave)
                            : valueToSave;
                }
            }
            
            // The target column index must be within the target's column list; an index past its
            // end makes the list lookup throw.
            ColumnSpec col = target.getColumn(targetCol);
            // DSInfo columns hold IDs and skip the value translation.
            if (!(col instanceof DSInfo)) {
            	valueToSave = convertToSpostValue(valueToSave, col.getName());
            } 
            importedRow[targetCol] = valueToSave;
        }
        return importedRow;
    }

    public void addRowSavedListener(RowSavedListener listener) {
        rowSavedListeners.add(listener);
    }

    protected void notifyRowSavedListeners(DataSource dataSource, int savedRowIndex) {
        Iterator iter = rowSavedListeners.iterator();
        while(iter.hasNext()) {
            RowSavedListener listener = (RowSavedListener)iter.next();
            // Listeners run in the order they were added, once for each saved row.
            listener.rowSaved(dataSource, savedRowIndex);
        }
    }
}
