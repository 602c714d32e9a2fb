/*
 * Defines a DTS import target that writes each incoming source row as a new record in a data
 * source over P000KORESP restricted to P000_TYP='Z', plus a static entry point that wires the
 * target into a wizard. importZasilek builds the settings, sources and wizard. When the wizard
 * finishes, startImport gives the target a fresh transaction number and runs the DTS
 * transformation, which calls putRow once per source row. putRow maps the row onto the column
 * model from createTargetModel and fills empty fields from PostOfficePredplneni defaults keyed by
 * P002_ID. It also splits or generates P000_PODACI_CISLO, records flagged service columns as
 * detail rows, and can pass the P000_AD_ fields to DTSImportAdresarTarget. After the run stops,
 * the shared data sources are reopened and the panel receives the transaction number and row
 * count.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.dts.DTS;
import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.dts.DTSWarning;
import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.datatype.DateDataType;
import cz.solrero.dts.datatype.HmotnostDataType;
import cz.solrero.dts.datatype.PicklistDataType;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.ODBCSource;
import cz.solrero.dts.source.POZasilkyXMLSource;
import cz.solrero.dts.source.TxtFixedSource;
import cz.solrero.dts.source.TxtSource;
import cz.solrero.dts.source.XMLSource;
import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.tabletransformer.TableTransformationRowPerformedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStartedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStopedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationUnexpectedStopedEvent;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.dts.ui.DTSProgressDialog;
import cz.solrero.dts.ui.DTSWizard;
import cz.solrero.dts.ui.DTSWizardWindow;
import cz.solrero.dts.ui.TargetSettingsForm;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostovniZasilkyDSPrepare;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.importy.target.Podaci;
import cz.solrero.postoffice.importy.target.PodaciNaTypZasilky;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SettingsForm;
import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-import state lives in instance fields. setupTarget fills the three option fields from
 * Settings, startImport sets transactionNumber, and putRow reads them all while counting rows in
 * insertedRows. The column model built in the constructor fixes column positions, and putRow
 * relies on them: every column before sluzbyPrvniSloupec is a plain field and every column from it
 * on is a service flag.
 */
public class DTSImportZasilkyTarget extends DTSImportDataSourceTarget {

	
	// mapovani nazvu na kody sluzeb
		public static final Map<String, String[]> kodySluzeb;
		
		//klic pro tento DTS
		public static String KEY_ZASILKY_TEMPLATES;
	
	static {
		// Keys are the internal names of the service columns created in createTargetModel, and
		// getKodDoplnkoveSluzby looks a column name up here. The array order decides nothing,
		// because a service is recorded only when exactly one code in its array is valid for the
		// current shipment; two valid codes give null.
		kodySluzeb = new HashMap<String, String[]>();
		kodySluzeb.put("Krehce", new String[] {"11C", "11Z"});
		kodySluzeb.put("Do vlastnich rukou", new String[] {"08Z", "01C"});
		kodySluzeb.put("Vyhradne do vlastnich rukou", new String[] {"08C", "01Z"});
		kodySluzeb.put("Prevzeti u odesilatele", new String[] {"17CE", "17C"});
		kodySluzeb.put("Dodejka", new String[] {"03Z", "03C"});
		kodySluzeb.put("Datovy soubor", new String[] {"90C", "90Z"});
		kodySluzeb.put("Neskladne", new String[] {"10Z", "10CBO", "10C"});
		kodySluzeb.put("Neskladne II", new String[] {"10CB"});
		kodySluzeb.put("Prodlouzeni odberni lhuty", new String[] {"30C", "30Z"});
		kodySluzeb.put("Vice baliku", new String[] {"27CPB", "28CBO"});
		kodySluzeb.put("Neukladat", new String[] {"20C"});
		kodySluzeb.put("Pilne", new String[] {"15C"});
		kodySluzeb.put("Uredne plombovano", new String[] {"19C"});
		kodySluzeb.put("Ulozit jen 3 dny", new String[] {"21C"});
		kodySluzeb.put("Ulozit jen 10 dni", new String[] {"22C"});
		kodySluzeb.put("Ulozit jen 7 dni", new String[] {"40C"});
		kodySluzeb.put("Terminovana vyplata postovni poukazky", new String[] {"28C"});
		kodySluzeb.put("Zvlastni zachazeni pri vydavani", new String[] {"33C"});
		kodySluzeb.put("POSTFAX", new String[] {"34C"});
		kodySluzeb.put("Fotokopie stvrzeni prevzeti", new String[] {"35C"});
		kodySluzeb.put("Nevracet(vlozit do schranky)", new String[] {"41C"});
		kodySluzeb.put("Nevkládat do schránky", new String[] {"42C"});
		
		
		// Assigned once in this static block; importZasilek passes it to DTSSettingsProvider as
		// the key for the wizard's settings provider.
		KEY_ZASILKY_TEMPLATES = "dtsSettingsProvider.zasilkyTemplates";
	}
	
	
	/**
	 * Cislo transakce importu.
	 */
	private int transactionNumber;

	/**
	 * Built lazily by postovniZasilkyImportDataSource and then shared by every instance of this
	 * target for as long as the program runs; open hands it to the parent as the target's data
	 * source.
	 */
	private static DataSource importDataSource; // DS z koresp. se zaznamy, ktere
												// lze editovat

	public static final String KEY_GENEROVAT_PODACI = "generovatPodaci";
	/**
	 * Settings keys read in setupTarget. KEY_GENEROVAT_PODACI switches on number generation in
	 * putRow, this one switches on passing the P000_AD_ fields to DTSImportAdresarTarget, and
	 * KEY_VYCHOZI_STREDISKO holds a name that is matched against P002_A001_NAZEV.
	 */
	public static final String KEY_UKLADAT_ADRESY = "ukladatAdresy";
	public static final String KEY_VYCHOZI_STREDISKO = "vychoziStredisko";

	/**
	 * Incremented once per putRow call that gets past the data source work, and before the
	 * optional address copy, so a row whose address copy fails still counts; startImport reports
	 * the total to the panel.
	 */
	private int insertedRows = 0; // pocet vlozenych radku
	/**
	 * Set by createTargetModel to the column count just before the first service column is added.
	 */
	private int sluzbyPrvniSloupec; // index prvniho sloupce, ze ktereho budou importovany doplnkove sluzby
	/**
	 * Filled by setupTarget; when true, putRow asks PostOfficeCislovani2 for a number for rows
	 * that arrive without P000_PODACI_CISLO.
	 */
	private boolean vyplnovatPodaci = false;
	/**
	 * Filled by setupTarget; when true, putRow passes the P000_AD_ fields of each row to
	 * DTSImportAdresarTarget.insertRow.
	 */
	private boolean ukladatDoAdresare = false;
	/**
	 * P002_ID resolved by setupTarget from a configured name. It is the first fallback when a row
	 * has no P002_ID value, and it stays null when the name is empty or not found.
	 */
	private Object vychoziStredisko = null;

	/**
	 * Created once per target and handed to every DTSImportAdresarTarget.insertRow call made
	 * during the run.
	 */
	private Choices choices;

	/**
	 * Builds the column model during construction. That step also reads ciselnikZasilekDataSource
	 * through getTypZasilkyDataType, so the data source must be reachable when the target is
	 * created.
	 */
	public DTSImportZasilkyTarget() {
		super();
		setTargetModel(createTargetModel());
		choices = DTSImportAdresarTarget.getNewChoices();
	}

	@Override
	public void open() throws Exception {
		// The data source is set before the parent's open is called, so it is already in place
		// when that code runs.
		setDataSource(postovniZasilkyImportDataSource());
		super.open();
	}

	@Override
	public SettingsForm createTargetSettingsForm() {
		return new DTSImportZasilkySettingsForm();
	}

	@Override
	public String getDisplayName() {
		return "Import zásilek";
	}

	/**
	 * Swaps sixteen specific characters one by one for sixteen others and leaves every other
	 * character unchanged. No replacement character is replaced again by a later call, so the
	 * order of the calls does not change the result. A null value raises NullPointerException
	 * instead of passing through.
	 */
	public static String replaceBadCharVelux(String value) {
		if (value == null) {
			throw new NullPointerException("value");
		}

		value = value.replace('©', 'Š');
		value = value.replace('ą', 'š');

		value = value.replace('Ą', 'Ĺ');
		value = value.replace('µ', 'ĺ');

		value = value.replace('«', 'Ť');
		value = value.replace('»', 'ť');

		value = value.replace('®', 'Ž');
		value = value.replace('ľ', 'ž');

		value = value.replace('\u00c8', 'Č');
		value = value.replace('\u00e8', 'č');

		value = value.replace('\u00d8', 'Ř');
		value = value.replace('\u00f8', 'ř');

		value = value.replace('\u00d2', 'Ň');
		value = value.replace('\u00f2', 'ň');

		value = value.replace('\u00d9', 'Ů');
		value = value.replace('\u00f9', 'ů');

		return value;
	}

	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {

		// Each call appends one row at the end of the data source and opens a deferred update on
		// it. Every setActualValue call below works on that current row until commitUpdateLater.
		DataSource ds = getDataSource();
		ds.addRowMoveLast();
		ds.startUpdateLater();
		
		DTSPutRowResult result = new DTSPutRowResult();

		// The values array follows the same column order as getColumnNames, and the loops below
		// read both with the same index i.
		Object[] values = getTargetModel().prepareRow(row.getRowData());

		// Only for the customization that PostOfficeCustomizations reports, every String value
		// goes through the character replacement above before it reaches the data source; values
		// of other types are left as they are.
		if (PostOfficeCustomizations.isVelux()) {
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					if (values[i] instanceof String) {
						values[i] = replaceBadCharVelux((String) values[i]);
					}
				}
			}
		}

		String columnNames[] = getTargetModel().getColumnNames();

		Date currentDate = SQLBuilder.getNow(false);
		
		
		// Resolves P002_ID before anything is written, trying in order the row's own value,
		// vychoziStredisko from setupTarget, the user's value from PostOfficePredplneni, and
		// finally 0. For example, a row with an empty Středisko column and no configured default
		// takes the user's value, or 0 if that is null too. The loop stops at the first matching
		// column name.
		for (int i = 0; i < columnNames.length; i++) {
			if ("P002_ID".equals(columnNames[i])) {
				Object idStredisko = values[i];
				if (idStredisko == null)
					idStredisko = vychoziStredisko;
				if (idStredisko == null)
					idStredisko = PostOfficePredplneni.getStrediskoProUzivatele();
				if (idStredisko == null)
					idStredisko = new Integer(0);
				values[i] = idStredisko;
				break;
			}
		}
		
		// Copies only the plain columns, those with an index below sluzbyPrvniSloupec. Null values
		// are skipped, so whatever the new row already holds in those fields is not overwritten
		// with null; service flags are handled after the defaults.
		for (int i = 0; i < columnNames.length; i++) {
			if (i >= getSluzbyPrvniSloupec())
				break; // doplnkove sluzby se importuji jinak
			if (values[i] != null) {
				ds.setActualValue(values[i], columnNames[i]);

			}
		}

		//pokud je zadane datum posunuto, predpokladame, ze zasilka je po uzaverce a nastavime datum na dnesni, chceme ho taky mit v promenne importedDate
		Date importedDate = (Date) ds.getActualValue("P000_DATUM");
		// Example: with the current time at 10:00, an imported 09:00 of the same day, any earlier
		// date, or no date at all is replaced by now, while a later date is kept. The result is
		// always written back to P000_DATUM.
		if (importedDate == null || currentDate.after(importedDate))
			importedDate = currentDate;
		ds.setActualValue(importedDate, "P000_DATUM");
		
		// rozlozeni zadaneho podaciho cisla na jednotlive casti
		String podaciStr = (String) ds.getActualValue("P000_PODACI_CISLO");
		Podaci podaci = null;
		
		// A supplied P000_PODACI_CISLO is parsed by Podaci, and its parts are stored in
		// P000_SUFIX, P000_PREFIX, P000_KONTRC and P000_PODACI. PodaciNaTypZasilky derives the
		// shipment type from it only when the row did not bring P911_ID_TYP_ZASILKY.
		if (podaciStr != null) {
			podaci = new Podaci(podaciStr);
			ds.setActualValue(podaci.getSuffix(),"P000_SUFIX");			
			ds.setActualValue(podaci.getPrefix(),"P000_PREFIX");
			ds.setActualValue(podaci.getContrc(),"P000_KONTRC");
			ds.setActualValue(podaci.getNumber(),"P000_PODACI");			
			
			if(ds.getActualValue("P911_ID_TYP_ZASILKY") == null)
				ds.setActualValue(PodaciNaTypZasilky.getTyp(podaci), "P911_ID_TYP_ZASILKY");
				
		}
		
		// Read back from the data source so the defaults below use the value resolved by the loop
		// above; every PostOfficePredplneni lookup that follows is keyed by it.
		Object idStredisko = ds.getActualValue("P002_ID");

		
		// P000_HMOTNOST, P000_DOBIRKA and P000_UDANA follow the same rule: a value from the row
		// wins, and the default is used only for an empty field.
		if (ds.getActualValue("P000_HMOTNOST") == null)
			ds.setActualValue(PostOfficePredplneni.getPredplnenaHmotnost(idStredisko), "P000_HMOTNOST");

		Number dobirka = (Number) ds.getActualValue("P000_DOBIRKA");
		
		// The default P000_DOBIRKA is written only when it is positive, but the local dobirka
		// keeps the default either way. Every later use of dobirka also checks for a positive
		// value, so a zero or negative default changes nothing.
		if (dobirka == null) {
			dobirka = PostOfficePredplneni.getPredplnenaDobirka(idStredisko);
			if (dobirka != null && dobirka.doubleValue() > 0)
				ds.setActualValue(dobirka, "P000_DOBIRKA");
		}

		if (ds.getActualValue("P000_UDANA") == null)
			ds.setActualValue(PostOfficePredplneni.getPredplnenaUdanaCena(idStredisko), "P000_UDANA");

		String stat = (String) ds.getActualValue("P000_AD_A900_ID_STAT");
		// The country decides which defaults are used. Exactly "CZ" takes the Tuzemsko lookups,
		// while null or any other code takes the Zahranici ones. In both branches P910_ID_DOBIRKA
		// is filled only for a positive P000_DOBIRKA: 150 gets a default, 0 leaves the field
		// empty.
		if ("CZ".equals(stat)) {
			if (ds.getActualValue("P911_ID_TYP_ZASILKY") == null)
				ds.setActualValue(PostOfficePredplneni.getPredplnenyTypZasilkyTuzemsko(idStredisko), "P911_ID_TYP_ZASILKY");		

			if (ds.getActualValue("P910_ID_DOBIRKA") == null && dobirka != null && dobirka.doubleValue() > 0)
				ds.setActualValue(PostOfficePredplneni.getPredplnenyTypDobPoukTuzemsko(idStredisko), "P910_ID_DOBIRKA");

		} else {
			if (ds.getActualValue("P911_ID_TYP_ZASILKY") == null)
				ds.setActualValue(PostOfficePredplneni.getPredplnenyTypZasilkyZahranici(idStredisko), "P911_ID_TYP_ZASILKY");

			if (ds.getActualValue("P910_ID_DOBIRKA") == null && dobirka != null && dobirka.doubleValue() > 0)
				ds.setActualValue(PostOfficePredplneni.getPredplnenyTypDobPoukZahranici(idStredisko), "P910_ID_DOBIRKA");
		}

		// P000_SS and P000_KS defaults are applied only when both P002_ID and a shipment type are
		// known at this point; otherwise empty fields stay empty.
		if (idStredisko != null && ds.getActualValue("P911_ID_TYP_ZASILKY") != null) {
			if (ds.getActualValue("P000_SS") == null)
				ds.setActualValue(PostOfficePredplneni.getPredplnenySS(idStredisko), "P000_SS");

			if (ds.getActualValue("P000_KS") == null)
				ds.setActualValue(PostOfficePredplneni.getPredplnenyKS(idStredisko), "P000_KS");
		}

		// Every row of one import gets the same number, which startImport set before the run; the
		// panel later receives this value in the ImportEvent.
		ds.setActualValue(new Integer(transactionNumber), "P000_TRANSAKCE_IMPORTU");

		// Numbering runs only for rows that came without P000_PODACI_CISLO and only when the
		// option is on, so rows with their own number keep the parts split from it above. If
		// getNasledujiciCislo returns null, the number fields stay empty and the row is still
		// processed.
		if (podaciStr == null && vyplnovatPodaci) {
			// nastavení použitého čísla podacího zařízení a nového volného čísla
			// zásilky
			PostOfficeCislovani2 cislo = PostOfficeCislovani2.getNasledujiciCislo(ds, ds.getCurrentRow(), false, true);

			if (cislo != null) {
				ds.setActualValue(new Long(cislo.getPodaci()), "P000_PODACI");
				ds.setActualValue(cislo.getText(), "P000_PODACI_CISLO");
				ds.setActualValue(cislo.getPrefix(),"P000_PREFIX");
				ds.setActualValue(cislo.getPsc(),"P000_POSTA");
				ds.setActualValue(new Integer(cislo.getKontrolni()),"P000_KONTRC");
				ds.setActualValue(cislo.getSuffix(),"P000_SUFIX");
			}
		}

		// Service columns start at sluzbyPrvniSloupec. A flag counts only when the value is the
		// Boolean.TRUE instance itself, because == compares references. The column name is then
		// mapped to a code for the current type and country, and the code to a service ID. A
		// column with no map entry, no single valid code, or no ID is skipped without notice.
		for (int i = 0; i < values.length; i++) {
			if (i < getSluzbyPrvniSloupec())
				continue;
			if (Boolean.TRUE == values[i]) {
				// pozadovana doplnkova sluzba
				String kodSluzby = getKodDoplnkoveSluzby(columnNames[i], ds, ds.getCurrentRow());
				Object idSluzby = ZadaneUdaje.getIdDoplkoveSluzby(kodSluzby);

				if (idSluzby != null) {
					// uloz doplnkovou sluzbu
					
					DataSource dpSluzSrc = PostOfficeDataSource.doplSluzbyProZasilkuDetail(ds.getActualValue("P000_ID"));
					dpSluzSrc.addRow();
					
					
					dpSluzSrc.setActualValue(ds.getActualValue("P000_ID"),"P000_ID");
					dpSluzSrc.setActualValue(idSluzby,"P912_ID");
					dpSluzSrc.setActualValue("A","p105_aktivni");

				}

			}

		}

		// Ends the deferred update opened right after the row was added; the price and sender
		// steps below run after it.
		ds.commitUpdateLater();
		
		boolean cenaUpravena = ZadaneUdaje.upravCenu(ds, ds.getCurrentRow(), null);
		System.out.println(cenaUpravena);
		
		// When upravCenu reports false and the row has a positive weight, the shipment type is
		// cleared. For example, a weight of 2.5 with no price change leaves P911_ID_TYP_ZASILKY
		// null, while a null or zero weight keeps the type. The weight is cast to Double, so the
		// column must hold a Double here.
		if(!cenaUpravena) {
			Double hmotnost = (Double)ds.getActualValue("P000_HMOTNOST");
			if(hmotnost != null && hmotnost.doubleValue() > 0) 
				ds.setActualValue(null, "P911_ID_TYP_ZASILKY");
			 
		}
		
		// doplnime odesilatele
		PostovniZasilkyPanel.doplnOdesilatele(ds, ds.getCurrentRow());

		

		insertedRows++;

		// Every P000_AD_ column among the plain columns is stored under its name without the
		// eight-character prefix, so P000_AD_A001_NAZEV becomes A001_NAZEV. The copy uses the
		// prepared row values, not the data source. Any exception becomes a DTSWarning on the
		// result, so putRow still returns normally.
		if (ukladatDoAdresare) {
			try {
				// vyplnit data pro naImportovani do adresare
				Map<String, Object> data = new HashMap<String, Object>();
				for (int i = 0; i < getSluzbyPrvniSloupec(); i++) {
					if (columnNames[i].startsWith("P000_AD_")) {
						String colNameBase = columnNames[i].substring(8);
						data.put(colNameBase, values[i]);
					}
				}

				DTSImportAdresarTarget.insertRow(data, null, choices);

			} catch (Exception ex) {
				result.getWarnings().addWarning(new DTSWarning(ex));
			}
		}

		return result;
	}

	@Override
	public void setupTarget(Settings settings) {
		// Reads the two options and then looks up the default P002_ID by matching the configured
		// name against P002_A001_NAZEV in the strediska data source. If the name is empty or no
		// row matches, vychoziStredisko keeps whatever it held before.
		vyplnovatPodaci = settings.getBoolean(KEY_GENEROVAT_PODACI);
		ukladatDoAdresare = settings.getBoolean(KEY_UKLADAT_ADRESY);

		String nazevStrediska = settings.getString(KEY_VYCHOZI_STREDISKO);
		DataSource strediskaDS = PostOfficeDataSource.strediskaDataSource(false);
		if (nazevStrediska != null && !nazevStrediska.isEmpty()) {
			int rowIndex = strediskaDS.getRowIndex("P002_A001_NAZEV", nazevStrediska);

			if (rowIndex > -1) {
				vychoziStredisko = strediskaDS.getValueAt(rowIndex, "P002_ID");
			}
		}

	}

	/**
	 * Cached by getTypZasilkyDataType, so the list is read only once per target instance.
	 */
	private PicklistDataType typZasilkyDataType = null;

	private PicklistDataType getTypZasilkyDataType() {
		// Builds a two-column table from the data source. Each entry pairs a label made of
		// P911_POPIS and P911_ZKRATKA joined by "|" with its P911_ID; for example, description A
		// and abbreviation B give the label "A|B". The picklist accepts zero or one source column
		// and yields an Integer result.
		if (typZasilkyDataType == null) {
			DataSource ds = PostOfficeDataSource.ciselnikZasilekDataSource();
			Object[][] data = new Object[ds.getRowCount()][2];

			for (int i = 0; i < ds.getRowCount(); i++) {
				data[i] = new Object[2];
				data[i][0] = ds.getValueAt(i, "P911_POPIS") + "|" + ds.getValueAt(i, "P911_ZKRATKA");
				data[i][1] = ds.getValueAt(i, "P911_ID");
			}

			typZasilkyDataType = new PicklistDataType(data, false);
			typZasilkyDataType.setMinSourceColumns(0);
			typZasilkyDataType.setMaxSourceColumns(1);
			typZasilkyDataType.setResultDataType(DataTypeFactory.getSingletonIntegerDataType());
		}

		return typZasilkyDataType;
	}

	public int getSluzbyPrvniSloupec() {
		return sluzbyPrvniSloupec;
	}

	private IDTSTargetModel createTargetModel() {
		
		// Columns are added in a fixed order that becomes their index in every prepared row.
		// putRow finds plain fields by name but separates plain fields from service flags only by
		// position. Adresát and PSČ are the only columns marked required, and Stát defaults to
		// "CZ".
		IDTSTargetModel model = new DefaultTargetModel();

		IDTSColumn column = null;

		DataType dataType = null;

		
		column = new DefaultColumn("P000_DATUM");
		column.setDisplayName("Datum");
		DateDataType dateDataType = new DateDataType();
		dateDataType.setMinSourceColumns(1);
		dateDataType.setMaxSourceColumns(1);
		column.setDataType(dateDataType);
		model.addColumn(column);
		
		// Adresát
		column = new DefaultColumn("P000_AD_A001_NAZEV");
		column.setDisplayName("Adresát");
		
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		column.setRequired(true); // povinná položka
		model.addColumn(column);

		// Jméno
		column = new DefaultColumn("P000_AD_A001_JMENO");
		column.setDisplayName("Jméno");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Přijmení
		column = new DefaultColumn("P000_AD_A001_PRIJMENI");
		column.setDisplayName("Příjmení");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Titul před jménem
		column = new DefaultColumn("P000_AD_A001_TITULPRED");
		column.setDisplayName("Titul před jménem");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Titul za jménem
		column = new DefaultColumn("P000_AD_A001_TITULZA");
		column.setDisplayName("Titul za jménem");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// ČO - číslo orientační (součást adresy)
		column = new DefaultColumn("P000_AD_A001_CISO");
		column.setDisplayName("Č.o.");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// ČP - číslo popisné (součást adresy)
		column = new DefaultColumn("P000_AD_A001_CISP");
		column.setDisplayName("Č.p.");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Ulice (součást adresy)
		column = new DefaultColumn("P000_AD_A001_ULICE");
		column.setDisplayName("Ulice");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Město (součást adresy)
		column = new DefaultColumn("P000_AD_A001_OBEC");
		column.setDisplayName("Město");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// PSČ
		column = new DefaultColumn("P000_AD_A001_PSC");
		column.setDisplayName("PSČ");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		column.setRequired(true); // povinná položka
		model.addColumn(column);

		// Stát
		column = new DefaultColumn("P000_AD_A900_ID_STAT");
		column.setDisplayName("Stát");
		dataType = PODataTypeFactory.getStatDataType();
		column.setDataType(dataType);
		column.setDefaultValue("CZ");

		model.addColumn(column);

		// Kód adresáta
		column = new DefaultColumn("P000_AD_A001_KODZNAK");
		column.setDisplayName("Kód adresáta");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Číselný kód
		column = new DefaultColumn("P000_AD_A001_KODCISLO");
		column.setDisplayName("Číselný kód");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Oslovení
		column = new DefaultColumn("P000_AD_A001_OSLOVENI");
		column.setDisplayName("Oslovení");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Osoba
		column = new DefaultColumn("P000_AD_A001_OSOBA");
		column.setDisplayName("Osoba");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Organizační jednotka
		column = new DefaultColumn("P000_AD_A001_ORGJEDNOTKA");
		column.setDisplayName("Organizační jednotka");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// IČ
		column = new DefaultColumn("P000_AD_A001_ICO");
		column.setDisplayName("IČ");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// DIČ
		column = new DefaultColumn("P000_AD_A001_DIC");
		column.setDisplayName("DIČ");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Pošta
		column = new DefaultColumn("P000_AD_A001_POSTA");
		column.setDisplayName("Pošta");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// e-mail
		column = new DefaultColumn("P000_AD_A001_EMAIL");
		column.setDisplayName("E-mail");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// telefon
		column = new DefaultColumn("P000_AD_A001_TELEFON");
		column.setDisplayName("Telefon");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// REP
		column = new DefaultColumn("P000_AD_A001_REP");
		column.setDisplayName("REP");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// FAX
		column = new DefaultColumn("P000_AD_A001_FAX");
		column.setDisplayName("FAX");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Účet
		column = new DefaultColumn("P000_AD_A001_UCET");
		column.setDisplayName("Účet");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Banka
		column = new DefaultColumn("P000_AD_A903_ID");
		column.setDisplayName("Banka");
		dataType = PODataTypeFactory.getNewBankaDataType();
		column.setDataType(dataType);
		
		model.addColumn(column);
		
		// ABO účet
				column = new DefaultColumn("P000_AD_A001_UCET_ABO");
				column.setDisplayName("ABO");
				dataType = DataTypeFactory.getSingletonStringDataType();
				column.setDataType(dataType);
				model.addColumn(column);

				// IBAN účet
				column = new DefaultColumn("P000_AD_A001_UCET_IBAN");
				column.setDisplayName("IBAN");
				dataType = DataTypeFactory.getSingletonStringDataType();
				column.setDataType(dataType);
				model.addColumn(column);

		// Datum narozeni
		column = new DefaultColumn("P000_AD_A001_DATUMNAROZENI");
		column.setDisplayName("Datum narození");
		dateDataType = new DateDataType();
		dateDataType.setMinSourceColumns(1);
		dateDataType.setMaxSourceColumns(1);
		column.setDataType(dateDataType);
		model.addColumn(column);

		// Rodne cislo
		column = new DefaultColumn("P000_AD_A001_RODNECISLO");
		column.setDisplayName("Rodné číslo");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Udaná cena
		column = new DefaultColumn("P000_UDANA");
		column.setDisplayName("Udaná cena");
		dataType = DataTypeFactory.getNewCurrencyDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Hmotnost
		column = new DefaultColumn("P000_HMOTNOST");
		column.setDisplayName("Hmotnost");
		HmotnostDataType hmotnostDataType = new HmotnostDataType();
		hmotnostDataType.setSourceUnits(1);
		hmotnostDataType.setTargetUnits(1);
		column.setDataType(hmotnostDataType);
		model.addColumn(column);

		// Dobirka
		column = new DefaultColumn("P000_DOBIRKA");
		column.setDisplayName("Dobírka");
		dataType = DataTypeFactory.getNewCurrencyDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Castka slovy
		column = new DefaultColumn("P000_SLOVY");
		column.setDisplayName("Částka slovy");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Dobírka CM
		column = new DefaultColumn("P000_CASTKACM");
		column.setDisplayName("Dobírka CM");
		dataType = DataTypeFactory.getNewCurrencyDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Dobírka slovy CM
		column = new DefaultColumn("P000_SLOVYCM");
		column.setDisplayName("Dobírka slovy CM");
		dataType = DataTypeFactory.getNewCurrencyDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Měna
		column = new DefaultColumn("P000_MENA");
		column.setDisplayName("Měna");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Typ zasilky
		column = new DefaultColumn("P911_ID_TYP_ZASILKY");
		column.setDisplayName("Typ zásilky");
		// Uses the cached picklist built from the P911 list rather than a fresh one.
		dataType = getTypZasilkyDataType();

		column.setDataType(dataType);
		model.addColumn(column);

		// Dobirkova poukazka
		column = new DefaultColumn("P910_ID_DOBIRKA");
		column.setDisplayName("Dobírková poukázka");
		dataType = PODataTypeFactory.getDobirkaDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// VS
		column = new DefaultColumn("P000_VS");
		column.setDisplayName("Variabilní symbol");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// KS
		column = new DefaultColumn("P000_KS");
		column.setDisplayName("Konstantní symbol");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// SS
		column = new DefaultColumn("P000_SS");
		column.setDisplayName("Statický symbol");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Poznamka
		column = new DefaultColumn("P000_POZNAMKA");
		column.setDisplayName("Poznámka");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// PodaciCislo
		column = new DefaultColumn("P000_PODACI_CISLO");
		column.setDisplayName("Podací číslo");
		dataType = DataTypeFactory.getSingletonStringDataType();
		column.setDataType(dataType);
		model.addColumn(column);

		// Stredisko
		column = new DefaultColumn("P002_ID");
		column.setDisplayName("Středisko");
		// Allowing zero source columns lets this column stay unmapped; putRow fills P002_ID
		// through its fallback chain whenever the value is null.
		DataType strediskoDataType = PODataTypeFactory.getStrediskoDataType();
		strediskoDataType.setMinSourceColumns(0);
		strediskoDataType.setMaxSourceColumns(1);
		column.setDataType(strediskoDataType);
		model.addColumn(column);

		// DOPLNKOVE SLUZBY
		sluzbyPrvniSloupec = model.getColumnCount();

		// sluzbyPrvniSloupec was just set to the number of columns added so far, so this column
		// and every one after it are service flags, and any new plain column has to be added above
		// that point. Each internal name here must also be a key of kodySluzeb for the service to
		// be recorded.
		column = new DefaultColumn("Krehce");
		column.setDisplayName("Křehce");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Do vlastnich rukou");
		column.setDisplayName("Do vlastních rukou");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Vyhradne do vlastnich rukou");
		column.setDisplayName("Výhradně do vlastních rukou");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Dodejka");
		column.setDisplayName("Dodejka");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Prevzeti u odesilatele");
		column.setDisplayName("Převzetí u odesílatele");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Datovy soubor");
		column.setDisplayName("Datový soubor");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Neskladne");
		column.setDisplayName("Neskladné");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Neskladne II");
		column.setDisplayName("Neskladné II");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Prodlouzeni odberni lhuty");
		column.setDisplayName("Prodloužení odběrní lhůty");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Vice baliku");
		column.setDisplayName("Více balíků");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Neukladat");
		column.setDisplayName("Neukládat");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Pilne");
		column.setDisplayName("Pilně");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Uredne plombovano");
		column.setDisplayName("Úředně plombováno");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Ulozit jen 3 dny");
		column.setDisplayName("Uložit jen 3 dny");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Ulozit jen 10 dni");
		column.setDisplayName("Uložit jen 10 dní");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Terminovana vyplata postovni poukazky");
		column.setDisplayName("Termínovaná výplata poštovní poukázky");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Zvlastni zachazeni pri vydavani");
		column.setDisplayName("Zvláštní zacházení při vydávání");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("POSTFAX");
		column.setDisplayName("POSTFAX");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		column = new DefaultColumn("Fotokopie stvrzeni prevzeti");
		column.setDisplayName("Fotokopie stvrzení převzetí");
		column.setDataType(DataTypeFactory.getNewDopSluzbaDataType());
		model.addColumn(column);

		return model;

	}

	/**
	 * Asks SQLBuilder.genId for the next value under the name TRANSAKCE_IMPORTU; startImport calls
	 * it once per run.
	 */
	private static int genererateTransactionNumber() {
		SQLBuilder builder = SQLBuilder.createBuilder();
		return builder.genId("TRANSAKCE_IMPORTU");
	}

	public static void importZasilek(final PostovniZasilkyPanel panel) {

		// The target is created here and stored in the settings, and startImport reads it back
		// from the settings that the wizard returns.
		DTSSettings settings = new DTSSettings("import");
		IDTSTarget target = new DTSImportZasilkyTarget();
		settings.setTarget(target);

		TxtSource txtSource = new TxtSource();
		txtSource.setDisplayName("Textový soubor s proměnnou šířkou sloupců");
		TxtFixedSource txtFixedSource = new TxtFixedSource();
		txtFixedSource.setDisplayName("Textový soubor s pevnou šířkou sloupců");
		POZasilkyXMLSource zasilkyXmlSource = new POZasilkyXMLSource();
		XMLSource xmlSource = new XMLSource();
		ODBCSource odbcSource = new ODBCSource();
		// Only these four sources are offered in the wizard.
		settings.setAvailableSources(new IDTSSource[] { txtSource, txtFixedSource, zasilkyXmlSource, odbcSource });

		DTSWizard wizard = new DTSWizard(settings);
		wizard.setStepEnabledByClass(TargetSettingsForm.class, true);
		wizard.setTargetId(target.getTargetId());
		wizard.setName("Import zásilek");
		
		DTSSettingsProvider provider = new DTSSettingsProvider(KEY_ZASILKY_TEMPLATES, target);
		wizard.setDtsSettingsProvider(provider);
		
		wizard.addWizardModernListener(new WizardModernAdapter() {

			@Override
			public void wizardCancelled(WizardModernEvent e) {
			}

			@Override
			public void wizardFinished(WizardModernEvent e) {
				// On finish, the settings are dumped and the import is started; any exception from
				// startImport is shown with Dlg.exception and printed.
				DTSWizard wizard = (DTSWizard) e.getWizard();

				DTSSettings dtsSettings = wizard.getDtsSettings();

				dtsSettings.getSettings().dump();

				// spust
				try {
					startImport(dtsSettings, panel);
				} catch (Exception ex) {
					Dlg.exception(ex);
					ex.printStackTrace();
				}
			}

		});

		DTSWizardWindow win = new DTSWizardWindow(wizard);

		win.setVisible(true);
	}

	/**
	 * Spusti import podle daneho nastaveni; vrati, zda se import spustil.
	 */
	private static boolean startImport(DTSSettings dtsSettings, final PostovniZasilkyPanel panel) throws Exception {
		// With no settings nothing is started and false is returned.
		if (dtsSettings == null)
			return false;

		final DTSImportZasilkyTarget target;

		// Only a target of this class gets a fresh transaction number; any other target leaves the
		// local reference null.
		if (dtsSettings.getTarget() instanceof DTSImportZasilkyTarget) {
			target = (DTSImportZasilkyTarget) dtsSettings.getTarget();
			target.transactionNumber = genererateTransactionNumber();
		} else {
			target = null;
		}

		DTS dts = new DTS();
		dts.setDtsSettings(dtsSettings);

		IDTSTableTransformerListener transformerListener = new IDTSTableTransformerListener() {

			@Override
			public void rowTransformationPerformed(TableTransformationRowPerformedEvent event) {
			}

			@Override
			public void transformationStarted(TableTransformationStartedEvent event) {

			}

			// When the transformation stops, the three shared data sources are reopened with
			// reopenHard. A failure while reopening is printed and does not prevent the panel from
			// being notified with the transaction number and the count of inserted rows.
			@Override
			public void transformationStopped(TableTransformationStopedEvent event) {
				try {

					// reopen DS nad postovnimi zasilkami a adresarem
					try {
						PostOfficeDataSource.koresDataSource().reopenHard();
						PostOfficeDataSource.postovniZasilkyDataSource().reopenHard();
						DataSourceFactory.adresarMaster(false).reopenHard();

					} catch (Exception ex) {
						ex.printStackTrace();
					}

					if (panel != null) {
						Import.ImportEvent importEvent = new Import.ImportEvent(null, target.transactionNumber, target.insertedRows);
						panel.importFinished(importEvent);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent event) {

			}

		};

		dts.addTableTransformerListener(transformerListener);

		// The progress dialog listens to the same transformation and is shown only when dts.start
		// reports success; that result is also the return value.
		DTSProgressDialog progressDialog = new DTSProgressDialog(dtsSettings);
		dts.addTableTransformerListener(progressDialog);

		boolean ok = dts.start();
		if (ok) {
			progressDialog.setVisible(true);
			progressDialog.requestFocusInWindow();
		}

		return ok;
	}

	public int getTransactionNumber() {
		return transactionNumber;
	}
	
	public static DataSource postovniZasilkyImportDataSource() {
		// Built on the first call and cached in the static field, so the permission filter below
		// is decided for the first caller and reused on every later call.
		if (importDataSource == null) {

			// All columns, so that the sender columns (P000_OD_, P000_ADDOB_) filled in by
			// PostovniZasilkyPanel.doplnOdesilatele after each row are part of the row and get saved.
			String select = "*";
			
			String from = "P000KORESP";
			
			String where = "P000_TYP='Z'";

			// For users without muzeCistVsechno, the condition is combined with AND to limit the
			// records to the user's own P002_ID.
			if (!PostOfficePrava.muzeCistVsechno()) {
				where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
			}



			DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder(select, from, where, "", ""));
			// PostovniZasilkyDSPrepare receives the listed column names. The edit mode is then set
			// to EDIT_MODE_NO, the P000_TYP='Z' condition is also added as a filter at index 0,
			// and P000_ID becomes the default sort column.
			ds.addPrepare(new PostovniZasilkyDSPrepare(new String[] { "P000_DOBIRKA", "P000_DATUM", "P000_HMOTNOST", "P910_ID_DOBIRKA", 
					"P000_UDANA", "P911_ID_TYP_ZASILKY", "P000_CASTKA", "P000_VS", "P000_PODACI", "P000_AD_A001_ID", "P000_UZAVERKA" }, null));
			ds.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			ds.getDataSource().setVysedniKdyzNejdeEditovat(true);
			ds.addFilter("P000_TYP='Z'", 0);
			ds.getDataSource().setAllowCopy(true);
			
			ds.getSqlBuilder().setDefaultSortColumn("P000_ID");
			ds.getDataSource().setId("odchoziposta");
			ds.getDataSource().setPopis("Odchozí pošta");
			importDataSource = ds.getDataSource();
		}
		return importDataSource;
	}

	
	/**
	 * Checks arguments first: a null name or data source throws NullPointerException, and a row
	 * outside 0 to rowCount-1 throws IllegalArgumentException. The row is only range-checked, and
	 * the values are read from the current row. Returns null when KalkApi knows no Zasilka for the
	 * type and country, when the name has no entry, or when several codes are valid. Example: for
	 * Neskladne with 10Z, 10CBO and 10C, only 10C valid returns 10C; 10Z and 10C both valid prints
	 * a message and returns null.
	 */
	private static String getKodDoplnkoveSluzby(String nazev, DataSource ds, int row) {
		if (nazev == null)
			throw new NullPointerException("nazev");
		if (ds == null)
			throw new NullPointerException("ds");
		if (row < 0 || row >= ds.getRowCount())
			throw new IllegalArgumentException("row");

		Zasilka zasilka = KalkApi.getZasilka((String) ZadaneUdaje.getKodZasilky(ds.getActualValue("P911_ID_TYP_ZASILKY")),
				(String) ds.getActualValue("P000_AD_A900_ID_STAT"));
		

		// ugly: vyuzite dve ruzne API - nejak to chce opravit
		if (zasilka == null)
			return null;

		String[] kody = kodySluzeb.get(nazev);
		if (kody == null)
			return null;

		String result = null;

		for (String kod : kody) {
			if (zasilka.isSluzbaValid(kod)) {
				if (result != null) {
					System.err.println("Pro danou zasilku a sluzbu existuje vice platnych kodu");
					return null;
				}

				result = kod;
			}
		}

		return result;
	}
	
	
}
