/*
 * Shows one editable row per chosen target column of the import target, so the user can type a
 * default value for it, and reads those values back into an array indexed by target column. The
 * table is rebuilt each time the import source or the target is set, but only once both are
 * present. The column filter and the preset defaults are read only during that rebuild, so they
 * must be set before it. getDefaultValues needs a built table and a target.
 */
package cz.solrero.bundler.imp;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.JLabel;

public class DefaultniHodnotyPanel extends ImportStepPanel {
    DBComplexTable dBComplexTable1 = new DBComplexTable();
    JLabel jLabel1 = new JLabel();
    ImportSource importSource = null;
    DataSource targetDataSource = null;
    /**
     * Data source behind the table from the last rebuild; getDefaultValues reads its rows, so it
     * stays null until both source and target have been set.
     */
    DataSource cuplingDS = null;
    /**
     * Pole indexu jednotlivych polozek, ktere se vkladaji.
     */
    int[] targets = null;
    /**
     * Defaults indexed by target column index, not by table row; the array may be shorter than the
     * target's column count.
     */
    Object[] defaultValues = null;
    
    public ImportSource getImportSource() {
        return importSource;
    }
    
    
    public DataSource getTargetDataSource() {
        return targetDataSource;
    }
    
    public DefaultniHodnotyPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        super.init();
        
        setHeaderText(getMessage("header"));
        contentPane.add(dBComplexTable1, BorderLayout.CENTER);
        nextButton.setEnabled(false);
    }
    
    public void setImportSource(ImportSource is) {
        importSource = is;
        generateComplexTable();
    }
    public void setTargetDataSource(DataSource targetDataSource) {
        this.targetDataSource = targetDataSource;
        generateComplexTable();
    }
    
    /**
     * Only stores the filter and does not rebuild the table, so it takes effect at the next
     * setImportSource or setTargetDataSource.
     */
    public void setTargetColumns(int[] targets) {
        this.targets = targets;
    }
    
    protected void generateColumns(DataSource ds) {
        Column c;
        // Index
        c = new Column();
        // This hidden first column keeps each row's target column index, which getDefaultValues
        // reads back as column 0.
        c.setColumnName("COL_INDEX");
        c.setColumnClass(Integer.class);
        c.setEditable(false);
        c.setVisible(false);
        ds.addColumn(c);
        // Cilove pole
        c = new Column();
        c.setColumnName(getMessage("columns.cilovePole"));
        c.setColumnClass(String.class);        
        c.setEditable(false);
        c.setWidth(200);
        ds.addColumn(c);
        
        // Hodnota
        c = new Column();        
        c.setColumnName(getMessage("columns.hodnota"));
        c.setColumnClass(String.class);        
        c.setWidth(200);
        ds.addColumn(c);
    }
    
    protected void generateComplexTable() {
        if (getImportSource() == null || getTargetDataSource() == null) {
            return;
        }
        SimpleDataServer sds = new SimpleDataServer();
        DataSource ds = new DataSource(sds);
        ds.setDataServer(sds);
        ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO ) ;
        generateColumns(ds);
        
        for (int i= 0; i < getTargetDataSource().getColumnCount(); i++) {
            boolean use = false;
            if (targets == null) {
                // Pokud neni nastaveno targets, kopiruji vsechny sloupce.
                use = true;
            } else {
                // Linear scan for each target column; a duplicate entry in targets still yields
                // one row, because use is only ever set to true.
                for (int j=0; j < targets.length; j++) {
                    if (i == targets[j]) {
                        use = true;
                    }
                }
            }
            if (use) {
                Object[] al = new Object[3];
                // Rows are index, caption and value; for example, targets {0,3} with defaultValues
                // {"a",null,null,"x"} give the rows (0, caption of 0, "a") and (3, caption of 3,
                // "x").
                al[0]= new Integer(i);
                al[1]= getTargetDataSource().getColumn(i).getCaption();
                // A defaults array shorter than the column index leaves the cell empty instead of
                // reading past the array.
                if (defaultValues != null && defaultValues.length > i) {
                    al[2]= defaultValues[i];
                } else {
                    al[2]= null;
                }
                sds.add(al);
            }
        }
        
        cuplingDS = ds;
        try {
            dBComplexTable1.setDataSource(ds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Does not rebuild the table, so the values appear only if they are set before the table is
     * next generated; getDefaultValues may later replace this array.
     */
    public void setDefaultValues(Object[] values) {
        defaultValues= values;
    }
    
    public Object[] getDefaultValues() {
        // Creates or grows the array to the target's column count so every stored row index fits;
        // Arrays.copyOf pads the new slots with nulls.
        if ( defaultValues==null ) defaultValues= new Object[ targetDataSource.getColumnCount() ];
        else if ( defaultValues.length < targetDataSource.getColumnCount() ) defaultValues= Arrays.copyOf( defaultValues, targetDataSource.getColumnCount() );
        
        for (int i=0; i < cuplingDS.getRowCount(); i++) {
            // Column 0 holds the Integer stored during generation, so this unboxing cast matches
            // it.
            int tarNdx = (Integer)cuplingDS.getValueAt(i, 0);
            Object val= cuplingDS.getValueAt(i, 2);
            // The net effect is that each listed column takes its table cell value, so clearing a
            // cell also clears a preset default; columns without a row keep their old value.
            if (val != null || (val == null && this.defaultValues[tarNdx] != null)) {                
                defaultValues[tarNdx]= val;
            }
        }
        
        return defaultValues;
    }
    
    /**
     * Looks up the key formed from the class name and the code in the bundler bundle, e.g.
     * "header" becomes "DefaultniHodnotyPanel.header".
     */
    private static String getMessage (String code) {
        return BundlerI18nMessage.getInstance().getMessage("DefaultniHodnotyPanel." + code);
    }

    
}
