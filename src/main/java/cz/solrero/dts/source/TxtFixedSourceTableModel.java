/*
 * Table model with two columns, start position (Integer) and name (String), over a list of
 * TxtFixedDataItem entries. It shows one extra blank row at the end, and typing a non-blank value
 * there appends a new item. Every edit re-sorts the list and refreshes the whole table, so a row
 * may move after it is changed.
 */
package cz.solrero.dts.source;

import javax.swing.table.AbstractTableModel;

public class TxtFixedSourceTableModel extends AbstractTableModel {
	private static String[] columnNames = { "Začátek", "Název" };
	private TxtFixedData modelData = new TxtFixedData();
	
	public void addColumn(TxtFixedDataItem txtFixedDataItem) {
		modelData.add(txtFixedDataItem);
	}

	/**
	 * Number of fixed-width columns held, unlike getColumnCount, which is always the two table
	 * columns.
	 */
	public int columnCount() {
		return modelData.size();
	}

	public TxtFixedDataItem getColumnAt(int index) {
		return modelData.get(index);
	}

	public Integer[] getBegins() {
		return modelData.getBegins();
	}	
	
	public TxtFixedSourceTableModel() {
		super();
	}

	/**
	 * Uses the given list directly as the backing data.
	 */
	public TxtFixedSourceTableModel(TxtFixedData modelData) {
		this();
		setModelData(modelData);
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}

    public String getColumnName(int col) { 
        return columnNames[col]; 
    }

    public String getKeyAt(int row) {
        Object keyPom = getValueAt(row,1);
        return keyPom == null ? null : keyPom.toString();
    }

    public String getSynonymsAt(int row) {
        Object pom = getValueAt(row,0);
        return pom == null ? null : pom.toString();
    }
    
    public boolean canEditRowAt(int row) {
        return true;
    }

    public int addRow() {
        getModelData().add(new TxtFixedDataItem());
        return modelData.size() - 1;
    }
    
    /**
     * A value of the wrong type for its column, such as a String in column 0, is ignored without
     * any message.
     */
    private void setValueAtModel(Object value,int row,int column) {
    	if (row >= modelData.size()) {
    		System.err.println("Pokus o nastaveni hodnoty do neexistujiciho radku modelu");
    	} else {
	        if (column == 0 && value instanceof Integer) {
	                modelData.get(row).setZacatek((Integer)value);
	        } else if (column == 1 && value instanceof String) {   
	            modelData.get(row).setNazev((String)value);
	        }	     	
    	}
    }
    
    /**
     * A value in the trailing blank row creates a new item only if its text is non-blank; blank
     * input there changes nothing.
     */
    public void setValueAt(Object value, int row, int column) {
        if (row >= modelData.size()) {
        	if (value != null && value.toString().trim().length() > 0) {
	            int rowIndex = addRow();
	            setValueAtModel(value,rowIndex,column);
	            modelData.sort();
	            fireTableDataChanged();
        	}
        } else {
        	setValueAtModel(value,row,column);
        	modelData.sort();
            fireTableDataChanged();
        }
    }
    
    private TxtFixedData getModelData() {
		return modelData;
	}
	/**
	 * One more than the item count, for the blank entry row.
	 */
	public int getRowCount() {
		return modelData.size() + 1;
	}
	
	
	/**
	 * The blank row reads as null in both columns.
	 */
	public Object getValueAt(int row, int column) {
		if (row >= modelData.size())
			return null;
		if (column==0)
			return modelData.get(row).getZacatek();
		else if (column==1)
			return modelData.get(row).getNazev();
		else
			return modelData.get(row);
		
	}
	
    public boolean isCellEditable(int row, int column) {
       
       
      if (row < modelData.size()) 
      	return column == 1 ? canEditRowAt(row) : true;
      else 
      	return true;
    }
        
    /**
     * Indices past the end are ignored.
     */
    public void removeRow(int index) {
        if (modelData.size() <= index)
            return;
        modelData.remove(index);
        fireTableRowsDeleted(0,modelData.size() - 1);
    }
    
    /**
     * Column 0 reports Integer, so JTable uses its Integer default editor for start positions; in
     * the settings form that editor is BeginEditor.
     */
    public Class getColumnClass(int c) {
    	
    	if (c == 0)
    		return Integer.class;
    	else if (c == 1)
    		return String.class;
    	else
    		return getValueAt(0,c).getClass();
    }

	private void setModelData(TxtFixedData modelData) {
		this.modelData = modelData; 
	}
}
