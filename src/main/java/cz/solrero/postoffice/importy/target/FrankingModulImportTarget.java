package cz.solrero.postoffice.importy.target;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.GenericRowSaver;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.postoffice.frankovaci.FrankovaciModulSettings;
import cz.solrero.postoffice.frankovaci.FrankovaciPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Import target for the franking module
 * 
 * It imports subject's name and address for franking
 */
public class FrankingModulImportTarget extends DataSourceImportTarget {
	
	/**
	 * This saver wraps the generic saver and runs the extra step only when the generic save
	 * reports success.
	 */
	RowSaver rowSaver = new GenericRowSaver(this) {
		/**
		 * 
		 * @see cz.solrero.importy.target.GenericRowSaver#proceedRow(cz.solrero.importy.ImportSource, cz.solrero.importy.ColumnMapping[], int)
		 */
		public boolean proceedRow(ImportSource importSource, ColumnMapping[] mappings, int transactionNumber) {
			// if order promised, let's set the id as a serial, because the id 
			// is used to order table
			boolean saved = super.proceedRow(importSource, mappings, transactionNumber);
			if (saved
					&& FrankovaciModulSettings.isZachovatPoradiImportu()) {
				// Keeping the import order means replacing P000_ID with a fresh sequence value.
				// The table is ordered by this id, so rows keep the order in which they were
				// imported.
				int index = FrankingModulImportTarget.this.getDataSource().getColumnIndex("P000_ID");
				if (index >= 0) {
					Column col = FrankingModulImportTarget.this.getDataSource().getColumn(index);
					// The id is left alone when the column is missing or has no sequence.
					if (col != null && col.getSequenceName() != null) {
						FrankingModulImportTarget.this.getDataSource().setActualValue(DefaultApp.getConn().genId(col.getSequenceName()), index);
					}
				}
				return true;
			}
			return saved;
		}
	};
	
	
	/** 
	 * @see cz.solrero.importy.target.SettingsConfiguredImportTarget#getSettingsPanels()
	 */
	public List getSettingsPanels() {
		// no panels
		return new ArrayList();
	}

	/**
	 * @see cz.solrero.importy.target.SettingsConfiguredImportTarget#readSelfFromDatasource(cz.solrero.db.DataSource, int)
	 */
	public void readSelfFromDatasource(DataSource dataSource, int row) {
		// no self
	}

	/**
	 * @see cz.solrero.importy.target.SettingsConfiguredImportTarget#putSelfIntoDataSource(cz.solrero.db.DataSource, int)
	 */
	public void putSelfIntoDataSource(DataSource dataSource, int row) {
		// no self		
	}

	/**
	 * constructs new franking import target with the master data source of the franking panel
	 */
	public FrankingModulImportTarget() {
		// Uses the master data source of the franking panel, so the import writes straight into
		// the rows that panel shows.
		this(FrankovaciPanel.getMasterDataSource());
	}
	
	/**
	 * @param ds
	 */
	public FrankingModulImportTarget(DataSource ds) {
		super(ds, columns, null, "Frankovací modul");
	}

	/**
	 * Only A001_NAZEV is flagged true. A900_ID_STAT is passed through TOKValueConverter before it
	 * is stored.
	 */
	private static ColumnSpec[] columns = new ColumnSpec[]{
			new ColumnSpec("A001_NAZEV", null, null, null, null, null, true), // name 
			new ColumnSpec("A001_OSOBA", null, null, null, null, null, false), // person
			new ColumnSpec("A001_ULICE", null, null, null, null, null, false), // street
			new ColumnSpec("A001_CISO", null, null, null, null, null, false), // orientation no.
			new ColumnSpec("A001_CISP", null, null, null, null, null, false), // house no.
			new ColumnSpec("A001_OBEC", null, null, null, null, null, false), // city
			new ColumnSpec("A001_PSC", null, null, null, null, null, false), // zip
			new ColumnSpec("A900_ID_STAT", null, new ValueConverter[]{new TOKValueConverter()}, null, null, null, false) // stat
	};


	/**
	 * @see cz.solrero.importy.ImportTarget#getRowSaver()
	 */
	public RowSaver getRowSaver() {
		return rowSaver;
	}


	/**
	 * @see cz.solrero.importy.ImportTarget#initFromOtherTarget(cz.solrero.importy.ImportTarget)
	 */
	public void initFromOtherTarget(ImportTarget otherTarget) {
		// not here
	}

}
