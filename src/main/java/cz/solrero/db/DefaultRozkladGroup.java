/*
 * Describes a group by paired column names and values. Its filter is the WHERE fragment that
 * SQLBuilder builds from both arrays, wrapped in parentheses.
 */
package cz.solrero.db;

public class DefaultRozkladGroup
        extends RozkladGroup {
    private String[] columnNames = null;
    private Object[] values = null;
    private String customFiltering;

    public Object[] getValues() {
        return values;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public void setCustomFiltering(String customFiltering) {
        this.customFiltering = customFiltering;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public String getCustomFiltering() {
        return customFiltering;
    }

    public String getFilter() {
        return "(" + SQLBuilder.getWherePart(getColumnNames(), getValues()) + ")";
    }

    public Object[] getDescription() {
        // Copies the values into a new array, so changing the result leaves the group unchanged.
        // setValues must have been called first.
        Object[] tmp = new Object[getValues().length];
        for (int i = 0; i < getValues().length; i++) {
            tmp[i] = getValues()[i];
        }
        return tmp;
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        // Joins the values with commas and no spaces. For example, {"A", 5} gives "A,5", and a
        // null element prints as null.
        for (int i = 0; i < getValues().length; i++) {
            out.append(getValues()[i]);
            if (i < getValues().length - 1) {
                out.append(",");
            }
        }
        return out.toString();
    }
}
