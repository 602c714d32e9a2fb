package cz.solrero.postoffice.exporty;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Base for consignment exports: it handles the target file, row selection and turning codebook ids
 * into text.
 */
public abstract class ZasilkyExport {
	
	private String targetFileName;
	/**
	 * Centres are loaded once per export instance, when it is constructed.
	 */
	private DataSource strediskaDS = PostOfficeDataSource.strediskaDataSource(false);
	
	protected static HashMap<Object, String> typyZasilek = new HashMap<Object, String>();
	protected static HashMap<Object, String> typyDobirkovePoukazky = new HashMap<Object, String>();
	protected static HashMap<Object, String> druhyZasilek = new HashMap<Object, String>();
	protected static HashMap<String, String> doplSluzbyMap;
	
	static {
		DataSource zasilky = PostOfficeDataSource.ciselnikZasilekDataSource();
		if (zasilky != null) {
			for (int i = 0; i < zasilky.getRowCount(); i++) {
				typyZasilek.put(zasilky.getValueAt(i, "P911_ID"), 
						(String) zasilky.getValueAt(i, "P911_ZKRATKA"));
			}
		}
		DataSource poukazky = PostOfficeDataSource.ciselnikPoukazekDataSource();
		if (poukazky != null) {
			for (int i = 0; i < poukazky.getRowCount(); i++) {
				typyDobirkovePoukazky.put(poukazky.getValueAt(i, "P910_ID"),
						(String) poukazky.getValueAt(i, "P910_POUKAZKA"));
			}
		}
		DataSource druhyZasilekDS = DataSource.createTableDataSource("P913DRUHZASILKY");
		if (druhyZasilekDS != null) {
			for (int i = 0; i < druhyZasilekDS.getRowCount(); i++) {
				druhyZasilek.put(druhyZasilekDS.getValueAt(i, "P913_ID"),
						(String) druhyZasilekDS.getValueAt(i, "P913_POPIS"));
			}
		}
		doplSluzbyMap = new HashMap<String, String>();
		doplSluzbyMap.put("03C", "sDodejkou");
		doplSluzbyMap.put("03Z", "sDodejkou");
		doplSluzbyMap.put("04C", "sDobirkou");
		doplSluzbyMap.put("04Z", "sDobirkou");
		doplSluzbyMap.put("08C", "doVlRukouAdresata");
		doplSluzbyMap.put("08Z", "dolVlastnichRukou");
		doplSluzbyMap.put("01C", "doVlRukouZmocnence");
		doplSluzbyMap.put("08_2C", "doVlRukouAdresataZastupce");
		doplSluzbyMap.put("28CBO", "viceBalikuBO");
		doplSluzbyMap.put("27CPB", "viceBalikuPB");
		doplSluzbyMap.put("28C", "terminovanaVyplata");
		doplSluzbyMap.put("30C", "prodlouzeneUlozeni");
		doplSluzbyMap.put("20C", "neukladat");
		doplSluzbyMap.put("22C", "ulozitDesetDnu");
		doplSluzbyMap.put("40C", "ulozitSedmDnu");
		doplSluzbyMap.put("21C", "ulozitTriDny");
		doplSluzbyMap.put("90C", "datovySoubor");
		doplSluzbyMap.put("90Z", "datovySoubor");
		doplSluzbyMap.put("11C", "krehce");
		doplSluzbyMap.put("11Z", "krehce");
		doplSluzbyMap.put("10C", "neskladne");
		doplSluzbyMap.put("10Z", "neskladne");
		doplSluzbyMap.put("10CBO", "neskladneNizsiCena");
		doplSluzbyMap.put("12C", "krehceNeskladne");
		doplSluzbyMap.put("12CBO", "krehceNeskladne");
		doplSluzbyMap.put("19C", "plombovano");
		doplSluzbyMap.put("15C", "pilne");
		doplSluzbyMap.put("41C", "NevracetVlozitDoSchranky");
		doplSluzbyMap.put("42C", "NevkladatDoSchranky");		
	}
	
	/**
	 * Nastavi jmeno cile exportu
	 * @param targetFileName - cile exportu (jmeno adresare + soubor)
	 */
	public void setTargetFileName(String targetFileName) {
		this.targetFileName = targetFileName;
	}

	/**
	 * Vraci jmeno cile exportu
	 * @return jmeno cile exportu
	 */
	public String getTargetFileName() {
		return targetFileName;
	}
	
	/**
	 * Vytvori soubor cile exportu. Pokud soubor jiz existuje,
	 * zepta se uzivatele na prepsani.
	 * @return soubor cile exportu nebo null, pokud se export nema provest
	 */
	protected File createTargetFile() {
		// No name means no export; the caller treats null as abort.
		if (getTargetFileName() == null)
			return null;

		try {
			File file = new File(getTargetFileName());
			if (file.exists()) {
				int navrat = SPDialog.confirmStr(
						AppManager.getAppManager().getAppFrame(),
						"Soubor již existuje. Přepsat?\n(Soubor:" + getTargetFileName() + ")",
						"Přepsat", "YES NO", JOptionPane.QUESTION_MESSAGE );
				// 4 = odpoved Ano, cokoli jineho (Ne, zavreni dialogu) = neprepisovat
				if (navrat != SPDialog.YES)
					return null;
			}
			return file;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		
	}
	
	public abstract int doExport(DataSource exportSource);
	
	/**
	 * Ze zdroje exportu zjisti zaznamy, ktere jsou aktualne oznacene.
	 * Pokud jsou oznacene, ma se jich uzivatel ptat, zda je chce exportovat
	 * nebo ne. Pokud oznacene nejsou, tak je vraceno null, protoze v tu chvili
	 * se provadi export vsech.
	 * @param exportSource - DataSource ze ktereho budou radky k exportu ziskany.
	 * @return int[] radku, které se maji exportovat. Prazdny null, pokud nebyz oznacene(vyber by zde byl zbytecny).
	 * @throw CancelException pokud si uzivatel export z nejakeho duvodu prerusi.
	 */
	public int[] getRowsToExport(DataSource exportSource) throws CancelException {
		
		int[] selectedRows = null;
		// Without a bound table there is no selection, so all rows are exported.
		if (exportSource.getTable() != null) {
			selectedRows = exportSource.getTable().getSelectedRows();
			if (selectedRows != null && selectedRows.length > 0) {
				int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
						"Exportovat pouze označené záznamy? (Počet označených záznamů:" +
						selectedRows.length + ").\n"+
						"Zvolíte li Ne, budou exportovány všechny záznamy",
						"Export", "YES NO CANCEL", JOptionPane.QUESTION_MESSAGE);
				// 4 = Ano (jen oznacene), 6 = Ne (vsechny)
				if (navrat == SPDialog.CANCEL)
					throw new CancelException();	// Uzivatel zrusil export
				else if (navrat == SPDialog.NO)
					selectedRows = null;
				else if (navrat != SPDialog.YES)
					throw new CancelException();	// Vraci close dialogu
			}
		}
		return selectedRows;
		
	}
	
	protected String getNazevStrediska(Object strediskoId) {
		
		int index = strediskaDS.getRowIndex("P002_ID", strediskoId);
		// An unknown centre id gives an empty string, not null.
		if (index == -1)
			return "";
		return (String) strediskaDS.getValueAt(index, "P002_A001_NAZEV");
		
	}
	
	protected String getKodStrediska(Object strediskoId) {

		int index = strediskaDS.getRowIndex("P002_ID", strediskoId);
		if (index == -1)
			return "";
		return (String) strediskaDS.getValueAt(index, "P002_A001_KODZNAK");
		
	}
	
	/**
	 * Codebook columns are mapped to their abbreviation; if the id is not in the map, the raw
	 * value is used.
	 */
	protected String getFormattedString(Object value, String fieldName) {
		
		if (value == null)
			return null;
		if (fieldName != null) {
			if (fieldName.equals("P911_ID_TYP_ZASILKY")) {
				String zkratka = typyZasilek.get(value);
				if (zkratka != null)
					return zkratka;
			}
			if (fieldName.equals("P910_ID_DOBIRKA")) {
				String zkratka = typyDobirkovePoukazky.get(value);
				if (zkratka != null)
					return zkratka;
			}
			if (fieldName.equals("P913_ID")) {
				String druh = druhyZasilek.get(value);
				if (druh != null)
					return druh;
			}
			if (fieldName.equals("P000_VYRIZENO") || fieldName.equals("P000_PREDANO_K_VYRIZENI")) {
				// This is never true, because null already returned above.
				if (value == null)
					return "false";
				// This cast assumes the flags are Strings; values other than "A" or "N" fall
				// through to toString.
				String val = (String) value;
				if (val.equals("A"))
					return "true";
				if (val.equals("N"))
					return "false";
			}
			if (    (fieldName.equals("P000_DATUM") || fieldName.equals("P000_DATUM_ODESLANO") 
					|| fieldName.equals("P000_VYRIDIT_DO") || fieldName.equals("P000_VYRIZENO_DNE"))
					&& value instanceof Date) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime((Date) value);
				// The date has no zero padding, e.g. 5 March 2021 becomes "5.3.2021"; Calendar
				// months start at 0, hence the +1.
				String navrat = calendar.get(Calendar.DAY_OF_MONTH) + "."
						+ (calendar.get(Calendar.MONTH) + 1) + "."
						+ calendar.get(Calendar.YEAR);
				return navrat;
			}
		}
		return value.toString();
		
	}
	
}
