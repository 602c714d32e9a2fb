/*
 * Shows a mapping table in an import wizard step: one row per target column, where the user picks
 * a source field from a combo list. setImportSource and setTargetDataSource each rebuild the table
 * once both are set. setTargetColumns only stores a filter, so it takes effect at the next
 * rebuild. getSource2TargetMapping turns the rows into an array, indexed by source field, of
 * target column indexes, with -1 for unused fields. writeToConfig and restoreFromConfig save and
 * reapply the chosen source names by row position.
 */
package cz.solrero.bundler.imp;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;

public class NapojeniPoliPanel extends ImportStepPanel
{
	DBComplexTable dBComplexTable1 = new DBComplexTable();

    ImportSource importSource = null;
    DataSource targetDataSource = null;

    /**
     * Holds the mapping rows. It is null until the first rebuild, and every method reading it
     * needs that rebuild to have happened.
     */
    DataSource cuplingDS = null;

    PickList sourceFieldPL = new PickList();

    /**
     * Target column indexes to offer. When it is null, every target column gets a row.
     */
    int[] targets = null;

    public ImportSource getImportSource()
    {
        return importSource;
    }

    public DataSource getTargetDataSource()
    {
        return targetDataSource;
    }

	public NapojeniPoliPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * init must build the base layout before the header text and the table are added to the
	 * content pane.
	 */
	private void jbInit() throws Exception
	{
        super.init();
        this.setHeaderText(getMessage("header"));
        contentPane.add(dBComplexTable1, "Center");
	}

    
    public void setImportSource(ImportSource is)
    {
        importSource = is;
        generateComplexTable();
    }

    public void setTargetDataSource(DataSource targetDataSource)
    {
        this.targetDataSource = targetDataSource;
        generateComplexTable();
    }

	public void setTargetColumns(int[] targets)
	{
		this.targets = targets;
	}
    
    /**
     * The first item is the "not used" text, so source field i sits at position i + 1 in the list.
     */
    public void createSourceFieldPickList()
    {
    	ImportSource is = getImportSource();
        Object[] vals = new Object[is.getFieldCount() + 1];
        vals[0] = getMessage("nepouzivat");
        for(int i = 0; i< is.getFieldCount(); i ++)
        {
    		vals[i + 1] = is.getFieldName(i);
        }
        PickList pl = new PickList();
        pl.setItems(vals);
        pl.setPickListMode(PickList.MODE_COMBO);
        sourceFieldPL = pl;
    }

    /**
     * The hidden COL_INDEX column carries each row's target column index, which
     * getSource2TargetMapping reads back from column 0. The source field column, at index 2, is
     * the only editable one and uses the combo pick list.
     */
    protected void generateColumns(DataSource ds)
    {
        Column c = new Column();
        c.setColumnName("COL_INDEX");
        c.setColumnClass(Integer.class);
        c.setEditable(false);
        c.setVisible(false);
        ds.addColumn(c);

        c = new Column();
        c.setColumnName(getMessage("columns.cilovePole"));
        c.setColumnClass(String.class);
        c.setEditable(false);
        c.setWidth(200);
        ds.addColumn(c);

        c = new Column();
        c.setColumnName(getMessage("columns.zdrojovePole"));
        c.setColumnClass(String.class);
        c.setPickList(sourceFieldPL);
        c.setWidth(200);
        c.setClickCountToEdit(1);
        ds.addColumn(c);
    }

    protected void generateComplexTable()
    {
        if (getImportSource() == null || getTargetDataSource() == null)
            return;

        SimpleDataServer sds = new SimpleDataServer();
        DataSource ds = new DataSource(sds);
        ds.setDataServer(sds);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        ds.setMaxNewLinesCount(0);

        createSourceFieldPickList();

        generateColumns(ds);

        for (int i = 0; i < getTargetDataSource().getColumnCount(); i++)
        {
        	boolean use = false;
        	// Linear search of targets for each column; duplicates in targets do no harm.
        	if(targets == null)
        		use = true;
        	else
        		for(int j = 0; j < targets.length; j ++)
        			if(i == targets[j])
        				use = true;
        	
        	if(use)
        	{    	
	            // Each row starts as "not used", so an untouched row maps no source field.
	            Object[] al = new Object[3];
	            al[0] = new Integer(i);
	            al[1] = getTargetDataSource().getColumn(i).getCaption();
	            al[2] = getMessage("nepouzivat");
	            sds.add(al);
        	}
        }

        cuplingDS = ds;
        try
        {
            dBComplexTable1.setDataSource(cuplingDS);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int[] getSource2TargetMapping()
    {
        int j,i;
        String[] sourceNames = new String[getImportSource().getFieldCount()];
        for (i = 0; i < getImportSource().getFieldCount(); i++)
        {
            sourceNames[i] = getImportSource().getFieldName(i);
        }
        int[] navrat = new int[getImportSource().getFieldCount()];
        for (i = 0; i < navrat.length; i++)
        {
            navrat[i] = -1;
        }
        // Rows whose choice matches no source field name, such as "not used", leave the array
        // unchanged. If two rows pick the same field, the later row wins. Example: sources [A, B,
        // C] with rows (target 0, "B") and (target 2, "A") give [2, 0, -1].
        for (i = 0; i < cuplingDS.getRowCount(); i++)
        {
            int tarNdx = ((Integer) cuplingDS.getValueAt(i, 0)).intValue();
            String name = (String) cuplingDS.getValueAt(i, 2);
            int ndx = -1;
            // Without a break, a name shared by two source fields resolves to the later field.
            for (j = 0; j < sourceNames.length; j++)
            {
                if (sourceNames[j].equals(name))
                    ndx = j;
            }
            if (ndx >= 0)
            {
                navrat[ndx] = tarNdx;
            }
        }
        return navrat;
    }

    public void writeToConfig()
    {
    	System.out.println("NapojeniPoliPanel.writeToConfig()");
        // Joins the chosen names in row order, e.g. "A;not used;C", where "not used" stands for
        // the message text.
        String configValue = "";
        for(int i = 0; i < cuplingDS.getRowCount(); i ++)
        {
        	System.out.println("Hodnota:" + cuplingDS.getValueAt(i, 2));
        	if(i > 0)
        		configValue += ";";
        	configValue += cuplingDS.getValueAt(i, 2);
        }
		
        AppManager.getConfig().set("import.txt.fieldcoupling", configValue);
    }
    
    public void restoreFromConfig()
    {
    	System.out.println("NapojeniPoliPanel.restoreFromConfig()");
    	String vals = AppManager.getConfig().get("import.txt.fieldcoupling");
    	if(vals == null || vals.trim().length() == 0)
    		return;    	
    	// split drops trailing empty parts. Rows beyond the stored count keep their current
    	// values, and the values line up only when the rows are in the same order as when saved.
    	String[] splitted = vals.split(";");
    	if(splitted == null) return;
    	for(int i = 0; i < cuplingDS.getRowCount(); i ++)
    		if( i < splitted.length)
            {
    			System.out.println("NapojeniPoliPanel.restoreFromConfig() i:" + i + ": " + splitted[i]);
    			cuplingDS.setValueAt(splitted[i], i, 2);
            }

    }
	
	/**
	 * Keys are looked up under the "NapojeniPoliPanel." prefix.
	 */
	private static String getMessage(String code)
	{
		return BundlerI18nMessage.getInstance().getMessage("NapojeniPoliPanel." + code);
	}
	
}
