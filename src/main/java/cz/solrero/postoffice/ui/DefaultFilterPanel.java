/*
 * Filters a shared DataSource on one of its columns, using a value the user picks in a combo box
 * when a pick list applies and in a text field otherwise. A checkbox or a plain caption comes
 * first. The edited value sits in a one-row internal DataSource column "VALUE", and any change
 * ends in changeFilter. changeFilter removes the filter this panel added earlier and restores the
 * column's editability and default value. It then saves the enabled flag and value under the
 * panel's kod, and re-adds a where-pair filter when the panel is enabled and not temporary. The
 * constructor sets the flags before building the internal source and the editors, because both
 * read them.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.tools.SPConfigure;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class DefaultFilterPanel extends FilterPanel
    implements ActionListener, ItemListener, DataSourceValueChangedListener, ComponentListener {

    /**
     * Name of the column in the outer DataSource that the filter compares against.
     */
    private String columnName = null;
    /**
     * When set, the pick list is built from the distinct values actually present in the data
     * rather than taken from the column.
     */
    private boolean onlyPossibleValues = false;
    /**
     * When set, the filtered column is made non-editable while the filter is applied and its
     * original editability is restored on removal.
     */
    private boolean lockColumn = true;
    /**
     * When set, the column's default value is replaced by the selected value while filtering, so
     * new rows inherit the filter value.
     */
    private boolean forceSelectedValue = true;

    /**
     * Backing store for the editor: it holds a single row whose only cell is the current filter
     * value.
     */
    SimpleDataServer internalServer = new SimpleDataServer();
    DataSource internalDataSource = new DataSource(internalServer);
    JCheckBox chB = new JCheckBox();
    DBComboBox combo = new DBComboBox();
    DBTextField textField = new DBTextField();

    /**
     * Column state captured in initFilterPanel, written back to the column in changeFilter
     * whenever this panel's filter is removed.
     */
    Object columnDefaultValue = null;
    boolean columnDefaultEditable = true;
    /**
     * Value put into the where pair; updated from the combo, the text field, setSelectedValue or
     * setEnabled.
     */
    Object currentValue = null;

    /**
     * Id returned by addFilter; -1 means this panel currently has no filter on the data source.
     */
    int filterId = -1;

    /**
     * Width reserved for the caption when the combo is stretched on resize: 80 for the checkbox,
     * or the label's preferred width.
     */
    int panelCaptionPartWidth = 80;

  /**
   * Delegates with defaults: all values allowed, column locked, default forced, panel switchable.
   */
  public DefaultFilterPanel(String kod, String nazev, DataSource dataSource, String columnName) {
        this(kod, nazev, dataSource, columnName, false);
    }

    public DefaultFilterPanel(String kod, String nazev, DataSource dataSource, String columnName, boolean onlyPossibleValues) {
        this(kod, nazev, dataSource, columnName, onlyPossibleValues, true);
    }

    public DefaultFilterPanel(String kod, String nazev, DataSource dataSource, String columnName, boolean onlyPossibleValues, boolean lockColumn) {
        this(kod, nazev, dataSource, columnName, onlyPossibleValues, lockColumn, true, true);
    }


    public DefaultFilterPanel(String kod, String nazev, DataSource dataSource, String columnName, boolean onlyPossibleValues, boolean lockColumn,
                              boolean forceSelectedValue, boolean switchable) {

        super(kod, nazev, dataSource);
        setColumnName(columnName);
        setForceSelectedValue(forceSelectedValue);
        setOnlyPossibleValues(onlyPossibleValues);
        setLockColumn(lockColumn);
        setSwitchable(switchable);
        initInternalServer();
        initFilterPanel();
    }

    /**
     * Adds one row with a null cell before declaring the required VALUE column, so the editors
     * bound later work on row 0 of this source.
     */
    protected void initInternalServer() {
        internalServer.add(new Object[] { null});
        Column col = new Column();
        col.setColumnName("VALUE");
        col.setRequired(true);
        internalDataSource.addColumn(col);
        internalDataSource.killEditMode();
        internalDataSource.setMaxNewLinesCount(0);

    }

    /**
     * Restores saved state: a stored value is parsed as an Integer, e.g. "12" puts 12 into row 0,
     * while "" or "abc" throws and is ignored. The panel is enabled only for the exact text
     * "true", and setEnabled then rebuilds the filter.
     */
    public void initVals() {
        String enabled = SPConfigure.getConfig().get(getKod() + ".enabled", "false");
        String value = SPConfigure.getConfig().get(getKod() + ".value");
        if (value != null) {
            try {
                internalDataSource.setActualValue(new Integer(Integer.parseInt(value)), 0);
            }
            catch (Exception e) {
            }
        }

        if (enabled == null || !enabled.equals("true")) {
            setEnabled(false);
        }
        else {
            setEnabled(true);
        }
    }

    /**
     * Returns without adding any editor when the column name, the data source or the column itself
     * is missing.
     */
    protected void initFilterPanel() {
        if (getColumnName() == null) {
            return;
        }
        if (getDataSource() == null) {
            return;
        }
        Column column = getDataSource().getColumn(getColumnName());
        if (column == null) {
            return;
        }

        int compWidth = 80;
        // A switchable panel gets a checkbox whose FILTROVAT action toggles filtering, sized to
        // the 80-pixel caption width; otherwise a static label is used and its real width is
        // recorded for resizing.
        if (isSwitchable()) {
            chB.setText(column.getCaption());
            chB.setActionCommand("FILTROVAT");
            chB.addActionListener(this);
            chB.setOpaque(false);
            chB.setPreferredSize(new Dimension(compWidth, 19));
            add(chB);
        }
        else {
            JLabel label = new JLabel(column.getCaption());
            panelCaptionPartWidth = label.getPreferredSize().width;
            add(label);
        }

        // extrakce defaultnich hodnot
        columnDefaultValue = column.getDefaultValue();
        columnDefaultEditable = column.isEditable();
        PickList pl = null;
        // Pick list priority: distinct values from the data first, then the column's search pick
        // list, then its normal pick list; with none, a text field is used.
        if (isOnlyPossibleValues()) {
            pl = createPLFromPossibleValues(column.getPickList());
        }
        else if (column.getPickList() != null || column.getSearchPickList() != null) {
            if (column.getSearchPickList() != null) {
                pl = column.getSearchPickList();
            }
            else {
                pl = column.getPickList();
            }
        }
        if (pl != null) {
            initFromPickList(pl);
        }
        else {
            initAsTextField();
        }

        addComponentListener(this);
    }

    /**
     * Combo mode: changes are reported through itemStateChanged.
     */
    protected void initFromPickList(PickList pickList) {
        internalDataSource.getColumn("VALUE").setPickList(pickList);
        combo.setDataSourceField(internalDataSource, "VALUE");
        combo.setPreferredSize(new Dimension(200, 19));
        combo.addItemListener(this);
        add(combo);
    }

    /**
     * Text mode: VALUE is typed as String and changes arrive via valueChanged on the internal
     * source.
     */
    protected void initAsTextField() {
        textField.setPreferredSize(new Dimension(200, 19));
        internalDataSource.getColumn("VALUE").setColumnClass(String.class);
        textField.setDataSourceField(internalDataSource, "VALUE");
        internalDataSource.addDataSourceValueChangedListener(this);
        add(textField);
    }

    /**
     * Requires the outer source's data server to be a DBDataServer, because its SQL builder
     * supplies the FROM part and the WHERE part.
     */
    protected PickList createPLFromPossibleValues(PickList columnPL) {
        SQLBuilder builder = ((DBDataServer)getDataSource().getDataServer()).getSqlBuilder();
        String where = builder.buildWherePart();
        if (where != null) {
            if (where.length() > 0) {
                // The leading "WHERE " keyword is stripped so the condition can be passed to
                // createTableDataSource on its own; null or empty conditions pass through
                // unchanged.
                if (where.startsWith("WHERE ")) {
                    where = where.substring("WHERE ".length());
                }
            }
        }
        DataSource possible = DataSource.createTableDataSource("distinct " + getColumnName(), builder.getFromPart(), where, "", "");
        if (possible != null) {
            Object[] items = new Object[possible.getRowCount()];
            // Each distinct key becomes either a key/label pair, when the column's pick list has a
            // label for it (3 becomes {3, "label"}), or the bare key (7 stays 7).
            for (int i = 0; i < possible.getRowCount(); i++) {
                Object key = possible.getValueAt(i, 0);
                Object value = null;
                if (columnPL != null) {
                    value = columnPL.getShowValueFor(key);
                }
                if (value == null) {
                    items[i] = key;
                }
                else {
                    items[i] = new Object[] { key, value };
                }
            }
            PickList pl = new PickList();
            pl.setItems(items);

            return pl;
        }
        else {
            return null;
        }
    }

    public String getFilterString() {
        System.out.println("DefaultFilterPanel.getFilterString() " + SQLBuilder.getWherePair(getColumnName(), currentValue));
        return SQLBuilder.getWherePair(getColumnName(), currentValue);
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setOnlyPossibleValues(boolean onlyPossibleValues) {
        this.onlyPossibleValues = onlyPossibleValues;
    }

    public void setLockColumn(boolean lockColumn) {
        this.lockColumn = lockColumn;
    }

    public void setForceSelectedValue(boolean forceSelectedValue) {
        this.forceSelectedValue = forceSelectedValue;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isOnlyPossibleValues() {
        return onlyPossibleValues;
    }

    public boolean isLockColumn() {
        return lockColumn;
    }

    public boolean isForceSelectedValue() {
        return forceSelectedValue;
    }

    /**
     * Toggling the checkbox enables or disables the panel, and setEnabled rebuilds the filter.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() != null) {
            if(e.getActionCommand() == "FILTROVAT"){
                JCheckBox chb = (JCheckBox) e.getSource();
                setEnabled(chb.isSelected());
            }
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Only selection events count; the value is compared by reference, so a change rebuilds
        // the filter only when a different object is picked.
        if (e.getStateChange() == ItemEvent.SELECTED) { // zvolena nova polozka
            Object newVal = combo.getValue();
            if (newVal != currentValue) {
                currentValue = newVal;
                changeFilter();
            }
        }
    }

    /**
     * Keeps the checkbox and editors in step with the panel state, seeds currentValue from the
     * combo if nothing is set yet, then reapplies the filter.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        chB.setSelected(enabled);
        combo.setEnabled(enabled);
        textField.setEnabled(enabled);
        if (currentValue == null) {
            currentValue = combo.getValue();
        }
        changeFilter();
    }

    /**
     * While temporary, all controls are disabled and changeFilter removes the filter without
     * adding a new one.
     */
    public void setTemporary(boolean temporary) {
        super.setTemporary(temporary);
        combo.setEnabled(! temporary);
        textField.setEnabled(! temporary);
        chB.setEnabled(! temporary);
        changeFilter();
    }

    protected void changeFilter() {
        // Table editing is stopped and the cache cleared before the filter set changes, so the
        // filter does not change while a cell is still being edited or cached rows are stale.
        getDataSource().stopTableEditing();
        // A fixed class is assigned when none was set, so removal and addition always use the same
        // class.
        if(getFilterClass() < 0){
            setFilterClass(5621);
        }
        getDataSource().clearCache();
        // The previous filter and the column changes are undone only if this panel actually added
        // them.
        if (filterId >= 0) {
            getDataSource().removeFilter(0, getFilterClass());
            if (isLockColumn()) {
                getDataSource().getColumn(getColumnName()).setEditable(columnDefaultEditable);
            }
            if (isForceSelectedValue()) {
                getDataSource().getColumn(getColumnName()).setDefaultValue(columnDefaultValue);
            }
            filterId = -1;
        }
        SPConfigure.getConfig().set(getKod() + ".enabled", isEnabled() ? "true" : "false");
        // A null value is saved as an empty string, which initVals later fails to parse and skips.
        SPConfigure.getConfig().set(getKod() + ".value", currentValue != null ? currentValue.toString() : "");
        if (isEnabled() && !isTemporary()) {
            filterId = getDataSource().addFilter(getFilterString(), getFilterClass());
            if (isLockColumn()) {
                getDataSource().getColumn(getColumnName()).setEditable(false);
            }
            if (isForceSelectedValue()) {
                getDataSource().getColumn(getColumnName()).setDefaultValue(currentValue);
            }
        }
    }

    /**
     * Yields the value only while it is really filtering: enabled, active and not temporary.
     */
    public Object getSelectedValue() {
        if (isEnabled() && isFilterActive() && ! isTemporary()) {
            return currentValue;
        }
        else {
            return null;
        }
    }

    /**
     * Sets the value and writes it into the bound cell; it does not call changeFilter itself.
     */
    public void setSelectedValue(Object value) {
        currentValue = value;
        internalDataSource.setActualValue(value, "VALUE");
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e){};

    /**
     * Acts only in text-field mode; with a pick list, combo changes are handled by
     * itemStateChanged.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        if (internalDataSource.getColumn("VALUE").getPickList() == null) {
            Object newVal = e.getNewValue();
            if (newVal != currentValue) {
                currentValue = newVal;
                changeFilter();
            }
        }
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e){};

    public void rowAdded(DataSourceValueChangedEvent e){};

    public void beforeRowDeleted(DataSourceValueChangedEvent e){};

    public void rowDeleted(DataSourceValueChangedEvent e){};

    public void reopened(DataSourceValueChangedEvent e){};


    /**
     * Stretches the combo to the remaining width: for a 400-pixel panel with an 80-pixel checkbox
     * caption, 400 - 80 - 18 = 302. The text field keeps its fixed 200 width.
     */
    public void componentResized(ComponentEvent e) {
        if (getSize() != null) {
            int width = getSize().width;
            if (width > 0) {
                combo.setPreferredSize(new Dimension(width - panelCaptionPartWidth - 18, combo.getPreferredSize().height));
                revalidate();
            }
        }
    }

    public void componentMoved(ComponentEvent e) {}

    public void componentShown(ComponentEvent e) {}

    public void componentHidden(ComponentEvent e) {}

    public void revalidateFilter(){
        changeFilter();
    }

}
