package cz.solrero.postoffice.importy.target;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.GenericRowSaver;
import cz.solrero.importy.target.UserFeedbackDialog;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.Color;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;

/**
 * 
 * data row saver for Adresar import
 * 
 * 
 */
public final class AdresarRowSaver extends GenericRowSaver {
	/**
	 * datasource for personal information
	 */
	private DataSource personDataSource = null;
	
	
	Connection con;
	
	private boolean addAll = false;
	private boolean overwriteAll = false;
	private boolean ignoreAll = false;

	public AdresarRowSaver(AdresarImportTarget importTarget) {
		super(importTarget);
	} 
	
	
	/**
	 * @see cz.solrero.importy.target.RowSaver#proceedRow(cz.solrero.importy.ImportSource, cz.solrero.importy.ColumnMapping[], int)
	 */
	public boolean proceedRow(ImportSource importSource, ColumnMapping[] mappings, int transactionNumber) {
		DataSource dataSource = ((AdresarImportTarget)target).getDataSource();
		String adresarColumnNames = ((DBDataServer)dataSource.getDataServer()).getSqlBuilder().getSelectPart();
		
		// hash new record
		Object [] importedRow = createRowToStore(mappings, importSource);
		// Index 0 is never hashed, so two rows that differ only in their first column give the
		// same hash.
		String importedRowHash = hash(importedRow); // hash B
		
		String pairCodeColumn = ((AdresarImportTarget)target).getPairCode();
		int pairCodeTargetIndex =((AdresarImportTarget)target).getPairCodeIndex();  
		int pairCodeDataSourceIndex =dataSource.getColumnIndex(pairCodeColumn);
		
		// Pairing happens only when the target maps the pair code column and the data source also
		// has it; otherwise matching falls back to the hash lookup below.
		if (pairCodeTargetIndex >= 0 && pairCodeDataSourceIndex >= 0) {  // we have pairing code
			// try to find row by that code
			Object pairValue = importedRow[pairCodeTargetIndex];
			// The value is quoted when the column is a String or the value is a non-number,
			// doubling single quotes so a value such as O'Neil stays one SQL literal.
			if (String.class.equals(dataSource.getColumn(pairCodeDataSourceIndex).getColumnClass())
					|| (pairValue != null && !(pairValue instanceof Number))) {
				pairValue = "'" + String.valueOf(pairValue).replace("'", "''") + "'";
			}
			DataSource foundRowsByPairCode = DataSource.createTableDataSource(adresarColumnNames,
					"A001ADRESA",
					pairCodeColumn + " = " + pairValue,
					"",
					"");
		
			if (foundRowsByPairCode.getRowCount() > 0) {
				Object [] adresarRow = readAdresarRow(0, foundRowsByPairCode);
				String adresarHash = hash(adresarRow); // hash A
				String formerImportedRowHash = (String)foundRowsByPairCode.getValueAt(0, "A001_HASH"); // hash C 
				Object adresarID = foundRowsByPairCode.getValueAt(0, "A001_ID");
				
				if (adresarHash.equals(importedRowHash)) {
					// the record is already right there
					return tryToAddPerson(adresarID, adresarRow, importedRow);
				}
				String problem;
				// Hash C is the hash stored at the last import. If it still equals the incoming
				// row, only the address book side changed; if it equals the address book row, only
				// the source changed.
				if (importedRowHash.equals(formerImportedRowHash) && !formerImportedRowHash.equals(adresarHash)) {
					// record was not changed in source file but seems to be changed in adresar
					problem = "Od posledního importu došlo ke změně v adresáři.";
				} else 
				if (adresarHash.equals(formerImportedRowHash) && !importedRowHash.equals(formerImportedRowHash)) {
					// record was changed in source file but not changed in adresar
					problem = "Od posledního importu došlo ke změně ve zdrojovém souboru.";
				} else {
					// record was changed in source file and also in adresar
					problem = "Od posledního importu došlo ke změně v adresáři a zdrojovém souboru.";
				}
				return doWhatUserSays(importedRow, importedRowHash, adresarRow, foundRowsByPairCode, problem, mappings);
				
			}
		}

		// the record could be there, hash to find matching existing record
		DataSource foundRowsByHash = DataSource.createTableDataSource(adresarColumnNames,
				"A001ADRESA",
				"A001_HASH = '" + importedRowHash + "'",
				"",
				"");
		
		// With no stored hash match the row is new and gets added without asking the user.
		if (foundRowsByHash.getRowCount() == 0) {
			// nothing found, let's add whole row
			addRow(importedRow, importedRowHash);
			return true;
		} else {
			// there are some rows with same hash
			Object [] adresarRow = readAdresarRow(0, foundRowsByHash);
			// Equal hashes do not guarantee equal values, so every column except index 0 is
			// compared before the row counts as already present.
			if (rowsEqual(importedRow, adresarRow, false)) {
				// every value is the same, this is the same row
				return tryToAddPerson(foundRowsByHash.getValueAt(0, "A001_ID"), adresarRow, importedRow);
			} else {
				// somethig is different but hash indicates same row
				return doWhatUserSays(importedRow, importedRowHash, adresarRow, foundRowsByHash, "Tento záznam byl již jednou importován", mappings);
			}
		}
	} 
	
	
	private void initPersonDataSource() {
		personDataSource = PostOfficeDataSource.adresarMasterInit("*", "A001_ID_RODIC is not null");
	}
	
	
	/**
	 * if person is not owner of adresar (person is not same as owner of that adresar)
	 * if there is no person having same attributes as the imported one, 
	 * then the person should be added
	 *   
	 * @param adresarID
	 * @param adresarRow
	 * @param importedRow
	 * @return TRUE if person was added
	 */
	private boolean tryToAddPerson(Object adresarID, Object[] adresarRow, Object[] importedRow) {
		// The first column is taken as the name. When it matches the address book row, the
		// imported person is the owner, so no child person row is added.
		if (importedRow[0] != null && importedRow[0].equals(adresarRow[0])) {
			// names are same, person is owner
			return false;
		}
		// Child person rows link to their owner through A001_ID_RODIC. init() must run first, or
		// personDataSource is still null here.
		personDataSource.setFilter("A001_ID_RODIC = " + adresarID);
		
		for (int i = 0; i < personDataSource.getRowCount(); i++) {
			Object [] personRow = readAdresarRow(i, personDataSource);
			if (rowsEqual(personRow, importedRow, true)) {
				// record is already right there
				return false;
			}
		}
		// insert it
		try {
			personDataSource.startUpdateLater();
			personDataSource.addRow();
			for (int i = 0; i < importedRow.length; i++) {
				DataSourceImportTarget.setValueAt(personDataSource, personDataSource.getCurrentRow(), target.getColumn(i).getName(), importedRow[i]);
			}
			personDataSource.setActualValue(adresarID, "A001_ID_RODIC");
			// A901_ID is always set to 1 for added persons.
			personDataSource.setActualValue(new Integer(1), "A901_ID");
			if (!personDataSource.commitUpdateLater()) {
				throw new RuntimeException(" Řádek se nepodařilo uložit.");
			}
			notifyRowSavedListeners(personDataSource, personDataSource.getCurrentRow());
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * compares rows from import and adresar
	 * 
	 * @param usePerson if true, use index 0 in all rows, else ignore it
	 * @param row1
	 * @param row2
	 * @return true if all compared values are equal
	 */
	private boolean rowsEqual (Object [] row1, Object [] row2, boolean usePerson) {
		if (row1.length != row2.length) {
			return false;
		}
		// Index 0 is skipped unless usePerson is set, which matches hash() leaving it out.
		for (int i = usePerson ? 0:1; i < row1.length; i++) {
			if (!valuesEqual(row1[i], row2[i])) {
				return false;
			}
		}
		return true;
	}
	
	
	private boolean valuesEqual(Object value1, Object value2) {
		if (value1 != null) {
			if (value1 instanceof Number) {
				if (!(value2 instanceof Number)) {
					return false;
				} else {
					// Numbers are compared through doubleValue, so an Integer 5 equals a Long 5 or
					// a Double 5.0, which Object.equals would not allow.
					if (((Number)value1).doubleValue() != ((Number)value2).doubleValue()) {
						return false;
					}
				}
			} else {
				if (!value1.equals(value2)) {
					return false;
				}
			}
		} else if (value2 != null) {
			return false;
		}
		return true;
	}

	
	/**
	 * let user say what to do in this situation
	 * 
	 * @param importedRow
	 * @param importedRowHash
	 * @param adresarRow
	 * @param dataSource
	 * @param problem
	 * @param mappings
	 * @return true if the row was added or overwritten
	 */
	private boolean doWhatUserSays(Object [] importedRow, String importedRowHash, Object [] adresarRow, DataSource dataSource, String problem, ColumnMapping [] mappings) {
		// A sticky choice made earlier with an "all" button applies to every later conflict, and
		// the dialog is not shown again.
		if (addAll) {
			addRow(importedRow, importedRowHash);
			return true;
		}
		if (overwriteAll) {
			overwriteRow(importedRow, 0, mappings, dataSource);
			return true;
		}
		if (ignoreAll) {
			return false;
		}
		
		UserFeedbackDialog dlg = new UserFeedbackDialog(problem, createCompareDataSource(importedRow, adresarRow));
		dlg.show();
		int feedback = dlg.getFeedback();
		switch (feedback) {
			// Each "all" case falls through on purpose: it records the sticky flag and then
			// performs the same single-row action.
			case UserFeedbackDialog.ADD_ALL:
				addAll = true;
			case UserFeedbackDialog.ADD:
				addRow(importedRow, importedRowHash);
				return true;
			case UserFeedbackDialog.OVERWRITE_ALL:
				overwriteAll = true;
			case UserFeedbackDialog.OVERWRITE:
				// Only row 0 of the found data source is overwritten, even when several rows
				// matched.
				overwriteRow(importedRow, 0, mappings, dataSource);
				return true;
			case UserFeedbackDialog.IGNORE_ALL:
				ignoreAll = true;
			default:
				return false;
		}
	}
	
	
	/**
	 * overwrites a row in adresar datasource with imported data
	 * 
	 * @param importedRow
	 * @param adresarRowNo
	 * @param mappings
	 * @param dataSource
	 */
	private void overwriteRow(Object [] importedRow, int adresarRowNo, ColumnMapping [] mappings, DataSource dataSource) {
		try {
			for (int i = 0; i < importedRow.length; i++) {
				String colName = target.getColumn(i).getName();
				DataSourceImportTarget.setValueAt(dataSource, adresarRowNo, colName, importedRow[i]);
			}
			notifyRowSavedListeners(dataSource, adresarRowNo);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * reads adresar row from datasource row
	 * 
	 * @param i row number
	 * @param dataSource
	 * @return values of the target columns
	 */
	private Object [] readAdresarRow(int i, DataSource dataSource) {
		Object [] result = new Object[target.getColumnCount()];
		for (int j = 0; j < result.length; j++) {
			result[j] = dataSource.getValueAt(i, target.getColumn(j).getName());
		}
		return result;
	}


	/**
	 * add a new record
	 * @param row
	 * @param hash
	 */
	private void addRow(Object[] row, String hash) {
		target.add();
		for (int i = 0; i < row.length; i++) {
			// Null values are skipped, so those columns keep whatever default add() gave them.
			if (row[i] != null) {
				target.set(i, row[i]);
			}
		}
		DataSource src = ((DataSourceImportTarget)target).getDataSource();
		src.setActualValue(hash, "A001_HASH");
		target.commit();
		notifyRowSavedListeners(src, src.getCurrentRow());
	}
	
	
	private static String hash(Object[] values) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		digest.reset();
		
		// Null values add nothing to the digest, and values are joined with no separator, so
		// "ab","c" and "a","bc" hash the same.
		for (int i = 1; i < values.length; i++) { // not take ID here
			Object value = values[i];
			if(value == null) continue;
			digest.update(value.toString().getBytes());
		}
		byte [] hash = digest.digest();
		StringBuffer hashHexBuffer = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			// Bytes below 0x10 give one hex digit with no leading zero; for example 0x0A gives
			// "a". This makes the string 16 to 32 characters long, and a stored A001_HASH only
			// matches if it was built the same way.
			hashHexBuffer.append(Integer.toHexString(0xFF & hash[i]));
		}

		return hashHexBuffer.toString();
	}
	
	
	
	/**
	 * @see cz.solrero.importy.target.GenericRowSaver#init()
	 */
	public void init() {
		super.init();
		// The person data source must exist before proceedRow calls tryToAddPerson.
		initPersonDataSource();
	}
	
	
	/**
	 * creates a fake datasource with two rows - the imported one and the colliding one;
	 * collisions are indicated by a color (cell backgrounds, highlighted)
	 * 
	 * @param importedRow
	 * @param adresarRow
	 * @return datasource for comparison
	 */
	private DataSource createCompareDataSource(Object [] importedRow, Object [] adresarRow) {
		SimpleDataServer server = new SimpleDataServer();
		DataSource dataSource = new DataSource(server);
		dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO_EDITING));
		for(int i = 0; i < target.getColumnCount(); i++) {
			// The Column object is reused from the target data source, so the red background set
			// on it stays on that shared column.
			Column col = ((DataSourceImportTarget)target).getDataSource().getColumn(target.getColumn(i).getName());
			if (!valuesEqual(importedRow[i], adresarRow[i])) {
				col.setBgColor(Color.red);
			}
			dataSource.addColumn(col);
		}
		// Row 0 is the imported row and row 1 is the existing address book row.
		server.add(importedRow);
		server.add(adresarRow);
		return dataSource;
	}
}
