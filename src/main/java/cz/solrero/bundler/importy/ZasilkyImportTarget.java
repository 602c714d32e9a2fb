/*
 * Defines an import target with six address columns plus ten generic extra fields, writing through
 * BundlerDataSource.importTargetDS(true) under the name "Mailing". Each row is stored by this
 * target's own ZasilkyRowSaver, which depends on the index order of columns and fieldColumns. The
 * settings, copy and data-source hooks add nothing beyond the superclass behaviour.
 */
package cz.solrero.bundler.importy;

import cz.solrero.bundler.BundlerDataSource;
import cz.solrero.bundler.importy.target.ZasilkyRowSaver;
import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.importy.ui.ImportSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Cil importu pro zaznamy zasilek.
 */
public class ZasilkyImportTarget extends DataSourceImportTarget {
	
	

	/**
	 * One saver per target, built with this target so that its proceedRow() writes back through
	 * it; getRowSaver() returns this same instance on each call.
	 */
	private ZasilkyRowSaver rowSaver = new ZasilkyRowSaver(this);
	
	/**
	 * Order matters: the row saver copies rowToStore[0] to rowToStore[5] into these indices with
	 * set(i), and treats every later entry as an extra field.
	 */
	public static ColumnSpec columns[] = new ColumnSpec[] {
		new ColumnSpec("P000_AD_A001_NAZEV_DLOUHY", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_OSOBA", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_KOD", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_ULICE", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_OBEC", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_PSC", null, null, null, null, null, false),
	};

	/**
	 * Extra fields labelled "Pole 0" to "Pole 9"; the row saver writes their values into a
	 * separate extra-field data source, not with set(i).
	 */
	public static ColumnSpec fieldColumns[] = new ColumnSpec[] {
		new ColumnSpec("P250_FIELD0", null, null, null, "Pole 0", null, false), 
		new ColumnSpec("P250_FIELD1", null, null, null, "Pole 1", null, false), 
		new ColumnSpec("P250_FIELD2", null, null, null, "Pole 2", null, false), 
		new ColumnSpec("P250_FIELD3", null, null, null, "Pole 3", null, false), 
		new ColumnSpec("P250_FIELD4", null, null, null, "Pole 4", null, false), 
		new ColumnSpec("P250_FIELD5", null, null, null, "Pole 5", null, false), 
		new ColumnSpec("P250_FIELD6", null, null, null, "Pole 6", null, false), 
		new ColumnSpec("P250_FIELD7", null, null, null, "Pole 7", null, false), 
		new ColumnSpec("P250_FIELD8", null, null, null, "Pole 8", null, false), 
		new ColumnSpec("P250_FIELD9", null, null, null, "Pole 9", null, false),  
				}; 


	public ZasilkyImportTarget() {
		super(BundlerDataSource.importTargetDS(true), columns, fieldColumns, "Mailing");
	}

	public RowSaver getRowSaver() {
		return rowSaver;
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void putSelfIntoDataSource(DataSource src, int row) {
		
	}

	public void readSelfFromDatasource(DataSource src, int row) {
		
	}

	public List<ImportSettings> getSettingsPanels() {
		// A new empty list on each call, so this target contributes no settings panels.
		return new ArrayList<ImportSettings>();
	}

	public void initFromOtherTarget(ImportTarget otherTarget) {
		
	}
	
}
