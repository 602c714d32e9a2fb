/*
 * Keeps an ordered list of columns for a data model and answers lookups over it by name or by
 * position. Name lookups walk the list from the start, so when two columns share a name the first
 * one wins.
 */
package cz.solrero.dts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractDataModel implements IDTSDataModel {

    ArrayList<IDTSColumn> columns = new ArrayList<IDTSColumn>();


    protected ArrayList<IDTSColumn> getColumns() {
        return columns;
    }

    protected void setColumns(ArrayList<IDTSColumn> columns) {
        this.columns = columns;
    }

    @Override
    public void addColumn(IDTSColumn column) {
        getColumns().add(column);
    }

    @Override
    public int getColumnCount() {
        return getColumns().size();
    }

    @Override
    public void removeColumn(IDTSColumn column) {
        getColumns().remove(column);
    }

    @Override
    public String[] getColumnNames() {
        String columnsNamePom[] = new String[getColumns().size()];
        for (int i = 0; i < getColumns().size(); i++) {
            columnsNamePom[i] = (getColumns().get(i)).getName();
        }
        return columnsNamePom;
    }

    /**
     * Builds the name array and searches it, giving -1 when the name is absent; for example, names
     * [id, name] asked for "name" give 1.
     */
    @Override
    public int getColumnIndex(String columnName) {
        List<String> columnNames = Arrays.asList(getColumnNames());
        return columnNames.indexOf(columnName);
    }

    @Override
    public IDTSColumn getColumn(String columnName) {
        if (columnName == null) {
            return null;
        }
        for (IDTSColumn columnIter : getColumns()) {
            if (columnName.equals(columnIter.getName())) {
                return columnIter;
            }
        }
        return null;
    }

    @Override
    public IDTSColumn getColumn(int index) {
        // An index equal to or past the list size gives null instead of an exception.
        return index < columns.size() ? columns.get(index) : null;
    }
}
