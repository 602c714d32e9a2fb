/*
 * Import target for address-book rows, built as a DataSourceImportTarget over
 * PostOfficeImportUtil.adresarImportDataSource and limited to a fixed column list unless all
 * columns are requested. It carries a pair code, a column name that it stores in and reads from
 * P070_PAIRCODE and resolves to a column index. Row saving goes to an AdresarRowSaver built with
 * this target. init prepares the superclass before the saver, and finish calls reopenHard on
 * DataSourceFactory.adresarMaster(false) after the superclass finishes.
 */
package cz.solrero.postoffice.importy.target;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.TargetWithPairCode;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.postoffice.importy.PostOfficeImportUtil;
import cz.solrero.postoffice.importy.ui.AdresarParamPanel;

import java.util.ArrayList;
import java.util.List;

public class AdresarImportTarget extends DataSourceImportTarget implements TargetWithPairCode {

	/**
	 * Null means no pair code, and getPairCodeIndex then returns -1.
	 */
	private String pairCode = null;

	/**
	 * Created once per target and handed out unchanged by getRowSaver.
	 */
	private AdresarRowSaver rowSaver = new AdresarRowSaver(this);

	/**
	 * Fixed list of 29 columns shared by all instances. Only A900_ID_STAT and A903_ID get a
	 * TOKValueConverter, and only A001_NAZEV has the last flag set to true.
	 */
	private static ColumnSpec[] columns = new ColumnSpec[] {
		new ColumnSpec("A001_OSOBA", null, null, null, null, null,false),
		new ColumnSpec("A001_NAZEV", null, null, null, null, null,true),
		new ColumnSpec("A001_PRIJMENI", null, null, null, null, null,false),
		new ColumnSpec("A001_JMENO", null, null, null, null, null,false),
		new ColumnSpec("A001_ORGJEDNOTKA", null, null, null, null, null,false),
		new ColumnSpec("A001_ULICE", null, null, null, null, null,false),
		new ColumnSpec("A001_CISO", null, null, null, null, null,false),
		new ColumnSpec("A001_CISP", null, null, null, null, null,false),
		new ColumnSpec("A001_OBEC", null, null, null, null, null,false),
		new ColumnSpec("A001_PSC", null, null, null, null, null,false),
		new ColumnSpec("A900_ID_STAT", null, new ValueConverter[] {new TOKValueConverter()}, null, null, null,false),
		new ColumnSpec("A001_ICO", null, null, null, null, null,false),
		new ColumnSpec("A001_DIC", null, null, null, null, null,false),
		new ColumnSpec("A001_POSTA", null, null, null, null, null,false),
		new ColumnSpec("A001_EMAIL", null, null, null, null, null,false),
		new ColumnSpec("A001_TELEFON", null, null, null, null, null,false),
		new ColumnSpec("A001_REP", null, null, null, null, null,false),
		new ColumnSpec("A001_FAX", null, null, null, null, null,false),
		new ColumnSpec("A001_UCET", null, null, null, null, null,false),
		new ColumnSpec("A903_ID", null, new ValueConverter[] {new TOKValueConverter()}, null, "Banka", null,false),
		new ColumnSpec("A001_UCET_ABO", null, null, null, null, null,false),
		new ColumnSpec("A001_UCET_IBAN", null, null, null, null, null,false),
		new ColumnSpec("A001_DATUMNAROZENI", null, null, null, null, null,false),
		new ColumnSpec("A001_KODCISLO", null, null, null, null, null,false),
		new ColumnSpec("A001_KODZNAK", null, null, null, null, null,false),
		new ColumnSpec("A001_RODNECISLO", null, null, null, null, null,false),
		new ColumnSpec("A001_TITULPRED", null, null, null, null, null,false),
		new ColumnSpec("A001_TITULZA", null, null, null, null, null,false),
		new ColumnSpec("A001_OSLOVENI", null, null, null, null, null,false),
	};

	/**
	 * Uses the fixed column list.
	 */
	public AdresarImportTarget() {
		this(false);
	}


	/**
	 * When useAllDataSourceColumns is true, null is passed instead of the fixed list, leaving
	 * column choice to DataSourceImportTarget.
	 */
	public AdresarImportTarget(boolean useAllDataSourceColumns) {
		super(
			PostOfficeImportUtil.adresarImportDataSource(),
			useAllDataSourceColumns ? null : columns,
			null,
			"Adresář");
	}

	// TargetWithPairCode methods implementation

	public String getPairCode() { return pairCode; }
	/**
	 * The name is not checked against possiblePairCodes or the columns; a name that matches no
	 * column makes getPairCodeIndex return -1.
	 */
	public void	 setPairCode(String pairCode) { this.pairCode = pairCode; }

	/**
	 * Linear scan comparing names with case-sensitive equals, where the first match wins. For
	 * example, pairCode "A001_KODZNAK" with no column of exactly that name returns -1.
	 */
	public int	getPairCodeIndex() {
		if (pairCode == null) return -1;
		int colCount = getColumnCount();
		for(int i=0; i<colCount; i++) {
			if (pairCode.equals(getColumn(i).getName())) return i;
		}
		return -1;
	}

	public RowSaver getRowSaver() {
		return rowSaver;
	}

	/**
	 * Returns a new array on each call; both codes appear in the fixed column list.
	 */
	public static String[] possiblePairCodes() {
		return new String[] { "A001_KODZNAK", "A001_KODCISLO",};
	}


	/**
	 * The row saver is initialized only after super.init(), so anything the superclass prepares
	 * already exists when the saver starts.
	 */
	@Override
	public void init() {
		super.init();
		rowSaver.init();
	}

	/**
	 * Exceptions from reopenHard are printed and not rethrown, so finish completes normally even
	 * if the reopen fails.
	 */
	@Override
	public void finish() {
		super.finish();
		try {
			DataSourceFactory.adresarMaster(false).reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs with readSelfFromDatasource, which reads the same P070_PAIRCODE column back, so the
	 * pair code round-trips through that row.
	 */
	public void putSelfIntoDataSource(DataSource src, int row) {
		src.setValueAt(getPairCode(), row, "P070_PAIRCODE");
	}

	/**
	 * The stored value must be a String or null, otherwise the cast throws ClassCastException.
	 */
	public void readSelfFromDatasource(DataSource src, int row) {
		setPairCode((String)src.getValueAt(row, "P070_PAIRCODE"));
	}

	/**
	 * Builds a new list on each call holding a single AdresarParamPanel.
	 */
	public List<ImportSettings> getSettingsPanels() {
		List<ImportSettings> result = new ArrayList<ImportSettings>();
		result.add(new AdresarParamPanel());
		return result;
	}

	public void initFromOtherTarget(ImportTarget otherTarget) {

	}

}
