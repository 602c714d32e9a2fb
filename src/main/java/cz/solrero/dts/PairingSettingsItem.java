/*
 * Holds the pairing for one target column: the chosen source column indexes, a multiple-selection
 * flag and an optional nested datatype settings section. setup reads these from a Settings store
 * and putSettings writes them back, with the indexes as a comma-separated string such as "2,5" and
 * the flag as "A" or "N".
 */
package cz.solrero.dts;

import cz.solrero.tools.Settings;

/**
 * Represents mapping and transformation settings for one target
 * columnId. 
 */
public class PairingSettingsItem {
	public static final String SETTINGS_KEY_COLUMNS="sourceColumns";
	public static final String SETTINGS_KEY_MULTIPLE="selectedMultiple";

	/**
	 * Stays -1 until set; PairingSettings.isViable skips items whose target column is negative.
	 */
	private int targetColumn = -1;
	private int[] sourceColumns;
	private boolean selectedMultiple = false;
	private Settings dataTypeSettings;
	
	public int getTargetColumn() {
		return targetColumn;
	}

	public int[] getSourceColumns() {
		return sourceColumns;
	}
	
	/**
	 * Set the id of the target column to which will these settings apply
	 * 
	 * @param value
	 */
	public void setTargetColumn(int value) {
		targetColumn = value;
	}
	
	public void setSourceColumns(int[] value) {
		sourceColumns = value;
	}
	
	public void setup(Settings settings) {
		// A missing or blank value leaves sourceColumns as it was; each comma-separated part is
		// trimmed, so " 2, 5" parses to {2,5}, and a non-numeric part makes Integer.parseInt throw
		// NumberFormatException.
		String value = (String)settings.get(SETTINGS_KEY_COLUMNS);
		if (value!=null) {
			if (value.trim().length()>0) {
				String[] columnNumbers;
				if (value!=null)
					columnNumbers = value.split(",");
				else columnNumbers = null;
				sourceColumns = new int[columnNumbers.length];
				for(int i=0;i<columnNumbers.length;i++) {
					sourceColumns[i]=Integer.parseInt(columnNumbers[i].trim());
				}
			}
		}
		value = (String)settings.get(SETTINGS_KEY_MULTIPLE);
		// Only "A" turns the flag on; any other value leaves the current flag unchanged.
		if (value!=null && value.equals("A")) {
			selectedMultiple = true;
		}
		this.setDataTypeSettings(settings.getSection("datatype"));
	}

	public boolean isSelectedMultiple() {
		return selectedMultiple;
	}

	public void setSelectedMultiple(boolean selectedMultiple) {
		this.selectedMultiple = selectedMultiple;
	}

	public void setDataTypeSettings(Settings dataTypeSettings) {
		this.dataTypeSettings = dataTypeSettings;
	}

	public Settings putSettings(Settings settings) {
		settings = settings==null ? new Settings() : settings;
		if (this.getDataTypeSettings()!=null) settings.put("datatype",this.getDataTypeSettings());
		String srcCols = "";
		// With no source columns, or a first index below zero such as the -1 placeholder, only the
		// datatype section is written and neither key is stored.
		if (this.getSourceColumns()==null || this.getSourceColumns().length==0 
			|| this.getSourceColumns()[0]<0) return settings;
		for (int i=0;i<this.getSourceColumns().length;i++) {
			if (i>0) srcCols+=",";
			srcCols+=String.valueOf(this.getSourceColumns()[i]);
		}
		settings.put(PairingSettingsItem.SETTINGS_KEY_COLUMNS,srcCols);
		settings.put(PairingSettingsItem.SETTINGS_KEY_MULTIPLE,this.isSelectedMultiple() ? "A" : "N");
		return settings;
	}
	
	public Settings getDataTypeSettings() {
		return dataTypeSettings;
	}

}
