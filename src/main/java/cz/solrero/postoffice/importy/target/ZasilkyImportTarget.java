/*
 * Describes how imported rows become postal shipments (zásilky): a fixed list of shipment and
 * address columns is followed by one column per additional service. Two static converters are
 * built from pick lists when the class loads, so the database lookups run once per class, not once
 * per target. Each target carries three settings: the address-book link, filling of the posting
 * number, and the stredisko id. These settings are written to and read from a settings row, and
 * can be copied from another target. The row saver gets this target so it can read those settings,
 * and finish reloads two data sources after the import.
 */
package cz.solrero.postoffice.importy.target;

import cz.solrero.db.DataSource;
import cz.solrero.importy.CilSAdresou;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.target.DSCountryDependentColSpec;
import cz.solrero.importy.target.DSSimpleColumnSpec;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.importy.PostOfficeImportUtil;
import cz.solrero.postoffice.importy.ui.ZasilkyParamPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cil importu pro poštovní zásilky
 * 
 */
public class ZasilkyImportTarget  extends DataSourceImportTarget implements CilSAdresou {
	
	/**
	 * Created once in the constructor with a reference to this target and returned unchanged by
	 * getRowSaver, so every row is saved through the same instance.
	 */
	private ZasilkyRowSaver rowSaver;
	
	/**
	 * Both flags start false and are stored in the settings row as "A" for true and "N" for false.
	 */
	private boolean vyplnovatPodaci = false;
	private boolean ukladatDoAdresare = false;
	/**
	 * Written into P002_ID as it is, so a null here is stored as null.
	 */
	private Object strediskoId = null;
	
	public static String SLOUPEC_SLUZBY_PREFIX = "DOPSLUZ_";

	//@see postovniZasilkyDataSourceInit() v PostOfficeImportUtil pro nejasnosti se sloupci
	private static ColumnSpec[] columns = {
		new ColumnSpec("P000_DATUM", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_NAZEV", null, null, null, null, null, true),
		new ColumnSpec("P000_AD_A001_JMENO", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_PRIJMENI", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_TITULPRED", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_TITULZA", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_CISO", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_CISP", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_ULICE", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_OBEC", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_PSC", null, null, null, null, null, true),
		new ColumnSpec("P000_AD_A900_ID_STAT", null, new ValueConverter[] { new TOKValueConverter()}, null, null, null, false),
		new ColumnSpec("P000_AD_A001_KODZNAK", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_KODCISLO", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_OSLOVENI", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_OSOBA", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_ORGJEDNOTKA", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_ICO", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_DIC", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_POSTA", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_EMAIL", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_TELEFON", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_REP", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_FAX", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_UCET", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A903_ID", null, new ValueConverter[] { new TOKValueConverter()}, null, null, null, false),
		new ColumnSpec("P000_AD_A001_UCET_ABO", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_UCET_IBAN", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_DATUMNAROZENI", null, null, null, null, null, false),
		new ColumnSpec("P000_AD_A001_RODNECISLO", null, null, null, null, null, false),
		new ColumnSpec("P000_UDANA", null, null, null, null, null, false),
		new ColumnSpec("P000_HMOTNOST", null, null, null, null, null, false),
		new ColumnSpec("P000_DOBIRKA", null, null, null, null, null, false),
		new ColumnSpec("P000_SLOVY", null, null, null, null, null, false),
		new ColumnSpec("P000_CASTKACM", null, null, null, null, null, false),
		new ColumnSpec("P000_SLOVYCM", null, null, null, null, null, false),
		new ColumnSpec("P000_MENA", null, null, null, null, null, false),
		new ColumnSpec("P911_ID_TYP_ZASILKY", null, new ValueConverter[] { new TOKValueConverter()}, null, "Typ zásilky", null, false),
		new ColumnSpec("P910_ID_DOBIRKA", null, new ValueConverter[] { new TOKValueConverter()}, null, null, null, false),
		new ColumnSpec("P000_VS", null, null, null, null, null, false),
		new ColumnSpec("P000_KS", null, null, null, null, null, false),
		new ColumnSpec("P000_SS", null, null, null, null, null, false),
		new ColumnSpec("P000_POZNAMKA", null, null, null, null, null, false),
		new ColumnSpec("P000_PODACI_CISLO", null, null, null, null, null, false)
	};
	
	/**
	 * Additional service columns, in this order, placed after the fixed columns;
	 * getFirstDSColumnIndex depends on them being last. The ZadaneUdaje lookups run during class
	 * initialisation. Each country-dependent spec receives two ids, the C code and the Z code of
	 * one service, while a simple spec receives one id.
	 */
	private static ColumnSpec[] dsColumns = {
			new DSSimpleColumnSpec("Převzetí u odesílatele", ZadaneUdaje.getIdDoplkoveSluzby("17C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("20C"), ZadaneUdaje.getIdDoplkoveSluzby("20C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("01C"), ZadaneUdaje.getIdDoplkoveSluzby("01C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("19C"), ZadaneUdaje.getIdDoplkoveSluzby("19C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("22C"), ZadaneUdaje.getIdDoplkoveSluzby("22C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("40C"), ZadaneUdaje.getIdDoplkoveSluzby("40C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("41C"), ZadaneUdaje.getIdDoplkoveSluzby("41C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("42C"), ZadaneUdaje.getIdDoplkoveSluzby("42C")),
			new DSCountryDependentColSpec("Dobírka", ZadaneUdaje.getIdDoplkoveSluzby("04C"), ZadaneUdaje.getIdDoplkoveSluzby("04Z")),
			new DSSimpleColumnSpec("Pilně", ZadaneUdaje.getIdDoplkoveSluzby("15C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("08Z"), ZadaneUdaje.getIdDoplkoveSluzby("08Z")),
			new DSSimpleColumnSpec("Více balíku BO", ZadaneUdaje.getIdDoplkoveSluzby("28CBO")),
			new DSSimpleColumnSpec("Prodloužení úložní lhůty", ZadaneUdaje.getIdDoplkoveSluzby("30C")),
			new DSSimpleColumnSpec("Termínovaná výplata poštovní poukázky", ZadaneUdaje.getIdDoplkoveSluzby("28C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("21C"), ZadaneUdaje.getIdDoplkoveSluzby("21C")),
			new DSCountryDependentColSpec(ZadaneUdaje.getNazevDoplkoveSluzby("03C"), ZadaneUdaje.getIdDoplkoveSluzby("03C"), ZadaneUdaje.getIdDoplkoveSluzby("03Z")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("12C"), ZadaneUdaje.getIdDoplkoveSluzby("12C")),
			new DSSimpleColumnSpec(ZadaneUdaje.getNazevDoplkoveSluzby("08C"), ZadaneUdaje.getIdDoplkoveSluzby("08C")),
			new DSSimpleColumnSpec("Více balíku PB", ZadaneUdaje.getIdDoplkoveSluzby("27CPB")),
			new DSCountryDependentColSpec("Datový soubor", ZadaneUdaje.getIdDoplkoveSluzby("90C"), ZadaneUdaje.getIdDoplkoveSluzby("90Z")),
			new DSCountryDependentColSpec("Křehce", ZadaneUdaje.getIdDoplkoveSluzby("11C"), ZadaneUdaje.getIdDoplkoveSluzby("11Z")),
			new DSSimpleColumnSpec("Do vl. rukou adresáta, jeho zmocněnce nebo zákonného zástupce", ZadaneUdaje.getIdDoplkoveSluzby("08_2C")),
			new DSSimpleColumnSpec("Neskladně", ZadaneUdaje.getIdDoplkoveSluzby("10C")),
			new DSSimpleColumnSpec("Neskladně za sníženou cenu", ZadaneUdaje.getIdDoplkoveSluzby("10CBO")),

		};
	
	/**
	 * Maps a shipment type abbreviation (P911_ZKRATKA) to its P911_ID; it stays null until the
	 * static block below has run.
	 */
	public static TOKValueConverter typZasilkyImplicitniKonverze  = null;
	static {
		Map<String, Number> typZasilkyMap = new HashMap<String, Number>();
		DataSource ds = PostOfficePickList.typZasilkyVsechnyPickList().getDataSource();
		// The loop reads every row of the pick list. If two rows share an abbreviation, the later
		// row's id replaces the earlier one in the HashMap.
		for(int i = 0; i < ds.getRowCount(); i++) {
			Number id = (Number)ds.getValueAt(i, "P911_ID");
			String zkratka = (String)ds.getValueAt(i, "P911_ZKRATKA");
			typZasilkyMap.put(zkratka, id);
		}
		// Assigned only after the map is complete, so the converter never sees a partly filled
		// map.
		typZasilkyImplicitniKonverze = new TOKValueConverter(typZasilkyMap);
	}
	
	/**
	 * Maps a voucher value (P910_POUKAZKA) to its P910_ID; it is built the same way as the
	 * shipment type converter.
	 */
	public static TOKValueConverter dobirkovaPoukazkaImplicitniKonverze  = null;
	static {
		Map<String, Number> typPoukazkyMap = new HashMap<String, Number>();
		// The pick list is requested with false; the rows that flag selects come from
		// PostOfficePickList.
		DataSource ds = PostOfficePickList.typPoukazkyPickList(false).getDataSource();
		for(int i = 0; i < ds.getRowCount(); i++) {
			Number id = (Number)ds.getValueAt(i, "P910_ID");
			String zkratka = (String)ds.getValueAt(i, "P910_POUKAZKA");
			typPoukazkyMap.put(zkratka, id);
		}
		
		// The map is complete here and is never changed by this class afterwards.
		dobirkovaPoukazkaImplicitniKonverze = new TOKValueConverter(typPoukazkyMap);
	}
	
	public ZasilkyImportTarget() {
		// Delegates with false, so the fixed column list is passed to the superclass.
		this(false);
	}
	
	public ZasilkyImportTarget(boolean useAllDatasourceColumns) {
		// When useAllDatasourceColumns is true, null is passed in place of the fixed columns;
		// dsColumns and the "Zásilky" label are passed in both cases.
		super(PostOfficeImportUtil.postovniZasilkyDataSourceInit(true), (useAllDatasourceColumns ? null : columns), dsColumns, "Zásilky");
		// The saver is built last, after the superclass has been set up with its data source and
		// columns.
		this.rowSaver = new ZasilkyRowSaver(this);
	}

	public RowSaver getRowSaver() {
		return this.rowSaver;
	}
	
	/**
	 * @return true, pokud se uložené zásilky mají napojit na položku v adresáři
	 */
	public boolean isUkladatDoAdresare() {
		return ukladatDoAdresare;
	}

	/**
	 * @param ukladatDoAdresare true, pokud se uložené zásilky mají napojit na položku v adresáři
	 */
	public void setUkladatDoAdresare(boolean ukladatDoAdresare) {
		this.ukladatDoAdresare = ukladatDoAdresare;
	}

	public boolean isVyplnovatPodaci() {
		return vyplnovatPodaci;
	}

	public void setVyplnovatPodaci(boolean vyplnovatPodaci) {
		this.vyplnovatPodaci = vyplnovatPodaci;
	}

	/**
	 * Runs the superclass finish first, then reopens the correspondence and shipment data sources
	 * so they show the rows that were just imported.
	 */
	@Override
	public void finish() {
		super.finish();
		// A failed reopen is only printed, so finish itself never throws because of it.
		try {
			PostOfficeDataSource.koresDataSource().reopenHard();
			PostOfficeDataSource.postovniZasilkyDataSource().reopenHard();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Vraci index prvniho sloupce s dopl. sluzbami
	 * @return index sloupce
	 */
	public int getFirstDSColumnIndex() {
		// Assumes the additional service columns are the last ones counted. For example, if
		// getColumnCount() returns 68, then 68 minus the 24 entries of dsColumns gives 44.
		return getColumnCount() - dsColumns.length;
	}

	/**
	 * Writes the three settings into the given row of src, using the column names that
	 * readSelfFromDatasource reads back.
	 */
	public void putSelfIntoDataSource(DataSource src, int row) {
		src.setValueAt((this.isUkladatDoAdresare() ? "A" : "N"), row, "P070_DO_ADRESARE");
		src.setValueAt((this.isVyplnovatPodaci() ? "A" : "N"), row, "P070_VYPLNOVAT_PODACI");
		src.setValueAt(this.getStrediskoId(), row, "P002_ID");
	}


	public void readSelfFromDatasource(DataSource src, int row) {
		Object doAdresare = src.getValueAt(row, "P070_DO_ADRESARE");
		// Only "A" turns the flag on; null, "N" or any other value leaves the current value, so
		// reading into a target whose flag is already true does not reset it.
		if("A".equals(doAdresare)) {
			this.setUkladatDoAdresare(true);
		}
		
		// Same rule as above: the posting number flag can only be switched on here, never off.
		Object vyplnovatPod = src.getValueAt(row, "P070_VYPLNOVAT_PODACI");
		if("A".equals(vyplnovatPod)) {
			this.setVyplnovatPodaci(true);
		}
		// Unlike the flags, the stredisko id is always overwritten, even with null.
		this.setStrediskoId(src.getValueAt(row, "P002_ID"));
	}
	
	/**
	 * Returns a new list each call holding one new ZasilkyParamPanel, so callers may change the
	 * list freely.
	 */
	public List<ImportSettings> getSettingsPanels() {
		List<ImportSettings> result = new ArrayList<ImportSettings>();
		result.add(new ZasilkyParamPanel());
		return result;
	}

	/**
	 * @return ID střediska (P002_ID), kam se přiřazují zadané položky
	 */
	public Object getStrediskoId() {
		return this.strediskoId;
	}
	
	/**
	 * @param strediskoId ID střediska (P002_ID), kam se přiřazují zadané položky
	 */
	public void setStrediskoId(Object strediskoId) {
		this.strediskoId = strediskoId;
	}

	public void initFromOtherTarget(ImportTarget otherTarget) {
		// Settings are copied only from another ZasilkyImportTarget; any other target type leaves
		// this one unchanged.
		if(otherTarget instanceof ZasilkyImportTarget) {
			ZasilkyImportTarget target = (ZasilkyImportTarget)otherTarget;
			this.setUkladatDoAdresare(target.isUkladatDoAdresare());
			this.setVyplnovatPodaci(target.isVyplnovatPodaci());
			// Only the three settings are copied; the row saver and columns stay those of this
			// target.
			this.setStrediskoId(target.getStrediskoId());
		}
	}
}
