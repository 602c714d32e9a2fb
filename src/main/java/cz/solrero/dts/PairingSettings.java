package cz.solrero.dts;

import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.target.model.IDTSTargetModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * It transports mapping settings under the given model between source side and
 * target side. The target columnIds are used and related to the mapping settings
 * for their columnIds.
 */
public class PairingSettings extends HashMap<Integer,PairingSettingsItem> {
	
	private DTSSettings dtsSettings;
	
	public PairingSettings(DTSSettings dtsSettings) {
		this.dtsSettings = dtsSettings;
	}

	/**
	 * Creates (and returns) new mapping settings for the given target columnIds
	 * if there is no previous mapping settings for this target columnIds.
	 * 
	 * <b>Target column is not intended as standard column in the source model but the pure 
	 * columnIds index in the target model!</b>
	 * 
	 * @param columnId   column (target columnIds) for which the settings are looked for
	 * @return  target columnIds mapping settings
	 */
	public PairingSettingsItem getColumnSettings(int columnId) {
		// A missing entry is created and stored on first lookup, so later calls return the same
		// item and a plain read also grows the map.
		if (!containsKey(columnId)) {
			PairingSettingsItem retValue = new PairingSettingsItem();
			retValue.setTargetColumn(columnId);
			put(columnId,retValue);
			return retValue;
		}
		return super.get(columnId);
	}

	/**
	 * Match source with target columns. The easiest case is when two column
	 * names is same.
	 */
	public void automaticSetup() {
		// Without settings, source or target there is nothing to match, so the current mapping is
		// left unchanged.
		if (dtsSettings==null || dtsSettings.getSource()==null || dtsSettings.getTarget()==null) return;
		IDTSSourceModel sourceModel = dtsSettings.getSource().getSourceModel();
		IDTSTargetModel targetModel = dtsSettings.getTarget().getTargetModel();
		if (sourceModel==null || targetModel==null) return;
		// prepare map from names of source columns to presented indexes.
		Map<String,Set<Integer>> sourceColumns = new HashMap<String,Set<Integer>>();
		Map<String,Integer> targetColumns = new HashMap<String,Integer>();
		// prepare target columns as key : value
		// columnname : columnId
		// the all names (displayname and name values should be added
		// to map)
		for (int i=0;i<targetModel.getColumnCount();i++) {
			IDTSColumn column = targetModel.getColumn(i);
			if (column.getName()!=null)
				targetColumns.put(column.getName().toUpperCase(),i);
			if (column.getDisplayName()!=null)
				targetColumns.put(column.getDisplayName().toUpperCase(),i);
		}
		// prepare source columns as key : Set<value>
		// columnname : set of columnsIds
		// the all names (displayname and name values should be added
		// to map)
		for (int i=0;i<sourceModel.getColumnCount();i++) {
			IDTSColumn column = sourceModel.getColumn(i);
			if (column.getName()!=null) {
				String columnName=column.getName().toUpperCase(); 
				if (sourceColumns.get(columnName)==null)
					sourceColumns.put(columnName,new TreeSet<Integer>());
				sourceColumns.get(columnName).add(i);
			}
			if (column.getDisplayName()!=null) {
				String displayName = column.getDisplayName().toUpperCase();
				if (sourceColumns.get(displayName)==null)
					sourceColumns.put(displayName,new TreeSet<Integer>());
				sourceColumns.get(displayName).add(i);
			}
		}
		// Only names present on both sides are paired; the copy keeps retainAll from changing
		// targetColumns.
		Set<String> targetColumnKeys = new HashSet<String>(targetColumns.keySet());
		targetColumnKeys.retainAll(sourceColumns.keySet());
		for (String key : targetColumnKeys) {
			PairingSettingsItem originalPsi = this.get(targetColumns.get(key));
			PairingSettingsItem psi = new PairingSettingsItem();
			psi.setTargetColumn(targetColumns.get(key));
			int[] sourceIndices = new int[sourceColumns.get(key).size()];
			int i=0;
			for (int index : sourceColumns.get(key)) {
				sourceIndices[i]=index;
				i+=1;
			}
			psi.setSourceColumns(sourceIndices);
			// An existing pairing is replaced only when it is null, empty or the single -1 entry;
			// any other user choice is kept.
			if (originalPsi!=null && !hasNoSource(originalPsi.getSourceColumns())) continue;
			put(targetColumns.get(key),psi);

		}
	}

	/**
	 * Returns false only when a required target column without a default value has no source
	 * columns; missing models or an empty map count as viable.
	 */
	public boolean isViable() {
		if (this.isEmpty()) return true;
		if (dtsSettings==null || dtsSettings.getSource()==null || dtsSettings.getTarget()==null) return true;
		if (dtsSettings.getTarget().getTargetModel()==null || dtsSettings.getSource().getSourceModel()==null) return true;
		IDTSTargetModel targetModel = dtsSettings.getTarget().getTargetModel();
		for (PairingSettingsItem item : this.values()) {
			// A negative target index marks an item not yet bound to a target column and is
			// skipped.
			if (item.getTargetColumn()>=0) {
				IDTSColumn column = targetModel.getColumn(item.getTargetColumn());
				if (column!=null && column.isRequired() && column.getDefaultValue()==null) {
					// if the column is required and default value for this doesn't exist
					// then source column must be presented.
					if (hasNoSource(item.getSourceColumns())) return false;
				}
			}
		}
		return true;
	}

	/** No source column chosen: null, empty, or the single placeholder -1. */
	private static boolean hasNoSource(int[] cols) {
		return cols==null || cols.length==0 || (cols.length==1 && cols[0]==-1);
	}
	
}
