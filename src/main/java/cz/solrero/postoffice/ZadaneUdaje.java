package cz.solrero.postoffice;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Poukazka;
import cz.solrero.calc.ZasilkaEvent;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.tools.SPConfigure;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Trida, kterou se vytvari souhrn udaju o zasilce. <p>
 * Objekt typu ZadaneUdaje slouzi napr. k naplneni kalkulacky
 * cen postovnych podle statu.
 */
public class ZadaneUdaje extends cz.solrero.calc.ZadaneUdaje
										implements ZasilkaListener {

/** kod statu, do ktereho zasilka smeruje */
public String kodStatuAdresat="";

/** kod zasilky, pro kterou se poadavek na data vload,
 *  shoduje se s polem Kod_zasilky
 *  v tabulce Ciselnik .. typu zasilek.
 *  Pokud neni na zadny konkretni typ zasilky odkazovano, je prazdny.
 *  Pokud je vyplnen, jedna se o konkretni naceneni.
 */
public String kodZasilky=null;

/** id strediska, z ktereho jsou data */
public Integer idStrediska=null;

/**
 * seznam doplnkovych sluzeb, ktery je rovneez casti zadanych udaju
 */
public ArrayList doplnkoveSluzby=new ArrayList();

/**
 * Vraci konkretni zasilku, pokud byl zadan jeji kod
 * @return konkretni zasilka, nebo null;
 */
public Zasilka getZasilka() {
	Zasilka z=Zasilka.getZasilka(this.kodZasilky, this.kodStatuAdresat);
	if ( z != null) {
			z.getZasilkaKalkulator().reset();
			z.setZadaneUdaje(this);
			for (int i=0; i<doplnkoveSluzby.size(); i++) {
				z.getZasilkaKalkulator().forceSluzbaChecked((String)doplnkoveSluzby.get(i),true);
			}
	}
	return z;
}

/**
 * Najde vsechny povolene kody zasilek, tj. ty, pres ktere lze dane
 * zasilky sdellovat.
 *
 * @return retezcovy ArrayList s povolenymi kody zasilek
 */
public ArrayList getPovoleneKody() {
	ArrayList al = new ArrayList();
	// Only the lowest three bits of kontroluj are kept before codes are tested. Bits set by a
	// caller above value 7 are dropped permanently.
	kontroluj &= 7;
	if (kodStatuAdresat == null || kodStatuAdresat.trim().length() == 0) { return al; }
	cz.solrero.calc.Zasilka calcZas[] = KalkApi.getZasilkyProStat(kodStatuAdresat);
	if (calcZas != null) {
		for (int i=0; i<calcZas.length; i++) {
			// A code counts as allowed only when the calculator returns a positive price for the
			// current data.
			if (calcZas[i].getCena(this) > 0) {
				al.add(calcZas[i].getKod());
			}
		}
	}
	return al;
}

/**
 * Najde vsechny typy dobirkovych poukazek.
 */
public ArrayList<String> getPovoleneKodyDobirka() {
	ArrayList<String> al = new ArrayList<String>();
	kontroluj &= 7;
	Poukazka pouk[];
	// Without a country, a positive COD amount or a shipment code, no order types are returned.
	if (kodStatuAdresat == null || kodStatuAdresat.trim().length() == 0 || dobirka<=0 || kodZasilky == null) { return al; }

	pouk = KalkApi.getDobirkovePoukazky(kodStatuAdresat.trim());
	cz.solrero.calc.Zasilka zasilka=KalkApi.getZasilka(this.kodZasilky, this.kodStatuAdresat);
	String nazevSlozenky=nazevPoukazky; // puvodni nazev poukazky

	if (pouk != null) {
		for (int i=0; i<pouk.length; i++) {
			// nazevPoukazky is swapped temporarily for each order type so that getCena evaluates
			// that type. The saved name is restored after the loop, even when no type passed.
			nazevPoukazky = pouk[i].getDobirka();
			if ( zasilka==null ) continue;
			if ( zasilka.getCena(this)>0) {
				al.add(pouk[i].getKod());
			}
		}
	}
	nazevPoukazky=nazevSlozenky; // obnovi puvodni nazev poukazky

	return al;
}

/**
 * Veme z data source hodnotu a preda ji jako double.
 * @param dataSource - zdroj dat
 * @param rowIndex - index radku
 * @param columnName - jmeno sloupce
 * @return hodnota ve sloupci
 */
private static double _getDoubleValue(DataSource dataSource,int rowIndex, String columnName) {
	double cena=0;
	Object objVal=dataSource.getRealValAt(rowIndex,columnName);
	// A null or non-numeric value reads as 0.
	if (objVal != null && objVal instanceof Number) {
		cena=((Number)objVal).doubleValue();
	}
	return cena;
}

private static String _getStringValue(DataSource dataSource, int rowIndex, String columnName) {
	Object o=dataSource.getValueAt(rowIndex, columnName);
	if (o==null) return null;
	else
		return o.toString();
}

/**
 * Vezme cenu zasilky
 */
private static double _getUdanaCena(DataSource dataSource,int rowIndex) {
	return _getDoubleValue(dataSource,rowIndex,"P000_UDANA");
}

/**
 * Vezme datum podani zasilky
 */
private static Date _getDatum(DataSource dataSource,int rowIndex) {
	return (Date)dataSource.getRealValAt(rowIndex,"P000_DATUM");
}

/**
 * Vezme hmotnost zasilky
 */
private static double _getHmotnost(DataSource dataSource,int rowIndex) {
	return _getDoubleValue(dataSource,rowIndex,"P000_HMOTNOST");
}


/**
 * Vezme dobirku zasilky
 */
private static double _getDobirka(DataSource dataSource, int rowIndex) {
	return _getDoubleValue(dataSource,rowIndex,"P000_DOBIRKA");
}

/**
 * Vraci dobirkovou poukazku.
 *
 */
public static String translateNazevDobPoukazky(String puvodniNazev) {
	if ( puvodniNazev==null ) return null;
	// Order type codes other than those listed are returned unchanged.
	if ( puvodniNazev.equals("A")) puvodniNazev="A (převod na BÚ)";
	else
	if ( puvodniNazev.equals("PS")) puvodniNazev="PS (BÚ u Pošt. Spořitelny)";
	else
	if ( puvodniNazev.equals("C")) puvodniNazev="C (Na adresu)";
	else
	if ( puvodniNazev.equals("E")) puvodniNazev="E (bezdokladová)";
	else
	if ( puvodniNazev.equals("U")) puvodniNazev="U (převod na BÚ)";
	else
	if ( puvodniNazev.equals("H")) puvodniNazev="H (Na adresu)";

	return puvodniNazev;
}

/**
 * Veme z datasource dobirkovou poukazku.
 * @param dataSource zdroj dat
 * @param row - aktualni radek
 * @return vybrana poukazka
 */

private static String _getDobirkovaPoukazka(DataSource dataSource, int row) {
	String nazev;
	Object idDobPouk=dataSource.getValueAt(row,"P910_ID_DOBIRKA");
	if (idDobPouk == null) return null;
	PickList pl=PostOfficePickList.typPoukazkyPickList(false);
	// If the id is not in the pick list, no order name is returned.
	if ( pl.rollToRow(idDobPouk)) {
		nazev=pl.getShowColumnsAsString("");
		return translateNazevDobPoukazky(nazev);
	}
	else return null;
}

/**
 * Dostane nazev zasilky podle id.
 * @param idZasilka - id zasilky
 * @return Nazev zasilky
 */
private static String _getNazevZasilky(Object idZasilka) {
	if (idZasilka == null) return null;
	TypZasilkyPickList pl=PostOfficePickList.typZasilkyPickList(false);
	return pl.getNazevProId(idZasilka);
}

/**
 * Vezme kod zasilky, pomoci pickListu.
 * @param idZasilka - id zasilky, pripadne jeji objekt
 * @return kod zasilky
 */
private static String _getKodZasilky(Object idZasilka) {
	if (idZasilka==null) return null;
	TypZasilkyPickList pl=PostOfficePickList.typZasilkyPickList(false);
	return pl.getKodProId(idZasilka);
}

public static Object getIdDoplkoveSluzby(String kodDS) {
	if ( kodDS==null ) return null;
	DataSource ds = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
	int index=ds.getRowIndex("P912_ZKRATKA", kodDS);
	if  (index>=0 ) {
		return ds.getValueAt(index, "P912_ID");
	}
	return null;
}

public static String getNazevDoplkoveSluzby(String kodDS) {
	if ( kodDS==null ) return null;
	DataSource ds = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
	int index=ds.getRowIndex("P912_ZKRATKA", kodDS);
	if  (index>=0 ) {
		return (String)ds.getValueAt(index, "P912_POPIS");
	}
	return null;
}

/**
 * Vezme id zasilky, pomoci pickListu.
 * @param kod kod zasilky
 * @return id zasilky
 */
public static Object getIdZasilky(String kod) {
	if ( kod==null ) return null;
	TypZasilkyPickList pl=PostOfficePickList.typZasilkyPickList(false);
	return pl.getIdProKod(kod);
}

public static Object getKodZasilky(Object id) {
	if (id == null) return null;
	return _getKodZasilky(id);
}

public static Object getNazevZasilky(Object id) {
	if (id == null) return null;
	return _getNazevZasilky(id);
}

/**
 * Vezme kod zasilky, pomoci pickListu.
 * @param dataSource zdroj dat
 * @param rowIndex index hledaneho radku
 * @return kod zasilky
 */
private static String _getKodZasilky(DataSource dataSource,int rowIndex) {
	Object idZasilka=dataSource.getValueAt(rowIndex,"P911_ID_TYP_ZASILKY");
	return _getKodZasilky(idZasilka);
}

/**
 * Vraci kod statu adresata
 * @param dataSource zdroj dat
 * @param rowIndex radek
 * @return kod statu adresata
 */
private static String _getKodStatuAdresat(DataSource dataSource, int rowIndex){
	return _getStringValue(dataSource,rowIndex,"P000_AD_A900_ID_STAT");
}

/**
 * Vraci id strediska
 * @param ds zdroj zaznamu
 * @param rowIndex  index zaznamu
 * @return id strediska
 **/
private static Integer _getIdStrediska(DataSource ds, int rowIndex) {
	Object o=ds.getValueAt(rowIndex, "p002_id");
	if (o==null) {
		return null;
	}
	// Any Number is accepted and truncated to int. A non-numeric value throws ClassCastException.
	return ((Number)o).intValue();
}

private static ArrayList _getDoplnkoveSluzby(DataSource ds, int rowIndex) {
	Number idZasilky=(Number)ds.getValueAt(rowIndex, "p000_id");
	if ( idZasilky != null ) {
		// Ids are normalized to Integer so the cast below and the lookups compare against Integer
		// keys.
		idZasilky=idZasilky.intValue();
	}
	ArrayList al=new ArrayList();
	DataSource dataSource=PostOfficeDataSource.doplSluzbyProZasilkuDetail((Integer)  idZasilky);
	DataSource doplSluzby = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();

	for (int i=0; i<dataSource.getRowCount(); i++) {
		Number idDS=(Number)dataSource.getValueAt(i, "P912_ID");
		if ( idDS != null ) {
			idDS = idDS.intValue();
		}
		String boolValue=(String)dataSource.getValueAt(i,"P105_AKTIVNI");
		// Only services whose P105_AKTIVNI flag is "A" (case ignored) and that exist in the
		// service table are listed, by their short code.
		if ((idDS != null) && (boolValue != null) && (boolValue.toUpperCase().equals("A"))) {
			if ( doplSluzby.setActualRow(doplSluzby.getColumnIndex("P912_ID"),idDS)) {
				al.add(doplSluzby.getActualValue("P912_ZKRATKA"));
			}
		}
	}
	return al;
}

/**
 * Testuje, zda je zadana zasilka z hlediska statu a vzdalenosti tuzemska
 */
public static boolean isTuzemska(Object idZasilka) {
	return isTuzemska(_getKodZasilky(idZasilka));
}


/**
 * Testuje, zda je zadana zasilka z hlediska statu a vzdalenosti tuzemska
 */
public static boolean isTuzemska(String kod) {
	// The domestic list is read for the configured default country, lower-cased, with "CZ" as the
	// fallback. A null code never matches.
	cz.solrero.calc.Zasilka[] czZasilky = KalkApi.getZasilkyProStat(SPConfigure.getConfig().get("default.country", "CZ").toLowerCase());
	for (int i=0; i<czZasilky.length; i++) {
		if (czZasilky[i].getKod().equals(kod)) {
			return true;
		}
	}
	return false;
}

/**
 * Testuje, zda je zadany kod  zasilky validni.
 * Nastavuje se neco, co podle tarifu nastaveno nebylo ? Tak to je chyba.
 * U konkretnich posilek je proveden test nastavene hmotnosti.
 * <b>Tato funkce je tu pro zpetnou kompatibilitu, pouziva se spis ta, co
 * prebira rovnou id zasilky.</b>
 */
public static boolean isZasilkaValid(DataSource dataSource, int rowIndex) {
	Object idZasilka=dataSource.getValueAt(rowIndex,"P911_ID_TYP_ZASILKY");
	DataSource vsechnyZasilky=PostOfficeDataSource.ciselnikZasilekDataSource();
	// A shipment type with P911_CP equal to "N" is accepted without any price check.
	if ( vsechnyZasilky.setActualRow("P911_ID",idZasilka ) ) {
		Object zasilkaCP=vsechnyZasilky.getActualValue("P911_CP");
		if ( zasilkaCP!=null && zasilkaCP.equals("N")) {
			/// neni konkretni posilka, tak povolujeme
			return true;
		}
	}
	if ( idZasilka!=null) {
		idZasilka = ((Number)idZasilka).intValue();
	}
	String kodZasilky=_getKodZasilky(dataSource,rowIndex);
	if ( kodZasilky==null ) return false;
	return isZasilkaValid(dataSource,rowIndex,(Integer)idZasilka);
}


/**
 * Testuje, zda je zadany kod  zasilky validni.
 * Nastavuje se neco, co podle tarifu nastaveno nebylo ? Tak to je chyba.
 * U konkretnich posilek je proveden test nastavene hmotnosti
 */
public static boolean isZasilkaValid(DataSource dataSource, int rowIndex, Integer idZasilky) {
	ZadaneUdaje zu = getZadaneUdaje(dataSource,rowIndex);
	String kodZasilky=_getKodZasilky(idZasilky);

	if (kodZasilky == null) return false;
	String kodStatu=_getKodStatuAdresat(dataSource,rowIndex);
	if ( kodStatu==null ) {
		// A missing destination country is treated as "cz".
		kodStatu="cz";
	}
	cz.solrero.calc.Zasilka z =
				KalkApi.getZasilka(kodZasilky, kodStatu);
	if (z == null) return false;
	// A shipment is valid only when the calculator returns a positive price for the row's data.
	if ( z.getCena(zu)>0) {
		return true;
	}
	else {
		return false;
	}
}

/**
 * Generuje dataobjekt ZadaneUdaje.
 * Se vsemi soucastmi. Mozna bys bylo potreba rychlosti, pouziti pouze nutnych castai ?
 * @param dataSource - zdroj dat
 * @param rowIndex - index radku
 */
public static ZadaneUdaje getZadaneUdaje(DataSource dataSource,int rowIndex) {
	ZadaneUdaje zu = new ZadaneUdaje();
	// Both cena and udanaCena come from the declared value column P000_UDANA.
	zu.cena=_getUdanaCena(dataSource,rowIndex);
	zu.udanaCena=_getUdanaCena(dataSource,rowIndex);
	zu.hmotnost=_getHmotnost(dataSource,rowIndex);
	zu.datum=_getDatum(dataSource,rowIndex);
	// For this customization, a missing weight is taken from the weight category and shipment
	// type. Any failure is printed, and the weight stays at its original non-positive value.
	if ( zu.hmotnost<=0 && PostOfficeCustomizations.isTrineckeZelezarny() ) {
		try {
			Object idZasilka=dataSource.getValueAt(rowIndex,"P911_ID_TYP_ZASILKY");
			Object idKategorie=dataSource.getValueAt(rowIndex,"P918_KATEGORIE");
			if ( idZasilka!=null && idZasilka instanceof Number ) {
				idZasilka=new Integer(((Number)idZasilka).intValue());
			}
			if ( idKategorie!=null && idKategorie instanceof Number ) {
				idKategorie=new Integer(((Number)idKategorie).intValue());
			}
			if ( idKategorie instanceof Integer && idZasilka instanceof Integer) {
				zu.hmotnost=HmotnostniKategorieService.hmotnostByHmotnostniKategorie((Integer)idKategorie,(Integer)idZasilka);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	// Value 6 sets bits 2 and 4. Bit 1 is added only for a positive weight, so weight is checked
	// only when one is known.
	zu.kontroluj=6;
	if ( zu.hmotnost>0 ) zu.kontroluj |= 1;
	zu.dobirka=_getDobirka(dataSource,rowIndex);
	zu.nazevPoukazky=_getDobirkovaPoukazka(dataSource,rowIndex);
	String kodTypuZasilky = _getKodZasilky(dataSource,rowIndex);
	zu.setKodTypuZasilky(kodTypuZasilky);
	zu.kodZasilky=kodTypuZasilky;
	zu.kodStatuAdresat=_getKodStatuAdresat(dataSource,rowIndex);
	zu.idStrediska=_getIdStrediska(dataSource,rowIndex);
	if ( FrankService.activeFrankMachine() && PostOfficeCustomizations.isUseVyplatniStroj() ) {
		zu.setTypSazby("vyplStroj");
	}
	else {
		zu.setTypSazby(null);
	}
	// This customization always forces the franking-machine rate, overriding the choice made just
	// above.
	if ( PostOfficeCustomizations.isTrineckeZelezarny() ) {
		zu.setTypSazby("vyplStroj");
	}
	if ( zu.kodZasilky != null && PostovniZasilkyPanel.isBalikovyTyp(zu.kodZasilky) ) {
		zu.pausal=PostOfficePredplneni.getPausalKod(dataSource.getValueAt(rowIndex,"P002_ID"), dataSource.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")  );
		zu.pausalHodnota=PostOfficePredplneni.getPausalHodnota(dataSource.getValueAt(rowIndex,"P002_ID"), dataSource.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")  );
	}

	// Supplementary services are loaded only when a shipment code was resolved. Otherwise the list
	// stays empty.
	if ( zu.kodZasilky != null ) {
		zu.doplnkoveSluzby = _getDoplnkoveSluzby(dataSource, rowIndex);
	}

	return zu;
}

private static BigDecimal divider=new BigDecimal(100);

/**
 * Uprava ceny po dopocitani
 * @param dataSource
 * @param rowIndex
 * @param zdroj z jaké akce byl zavolán (automaticky po vybrání položky listu, nebo napodmínkách
 * @return true, pokud bylo mozne ji vysledky zkontrolovat
 */
public static boolean upravCenu(DataSource dataSource, int rowIndex, String zdroj) {
	ZadaneUdaje zu=getZadaneUdaje(dataSource,rowIndex);
	return upravCenu(dataSource, rowIndex, zu, zdroj);
}

public static boolean upravCenu(DataSource dataSource, int rowIndex,ZadaneUdaje zu, String zdroj ) {
	// getZasilka resets the calculator and re-applies this object's supplementary services on each
	// call. The extra calls in the COD check repeat that reset.
	Zasilka zasilka = zu.getZasilka();
	boolean navrat=false;
	if ( zasilka != null ) {
		// The listener is attached only for the duration of the price calculation, so service
		// check or uncheck events raised by the calculator update this shipment's service rows. It
		// is removed again below.
		zasilka.getZasilkaKalkulator().addZasilkaListener(zu);
	}

	if (zdroj == null) {
		zdroj = "";
	}
	zu.zdrojUdalosti = zdroj;

	if ( zasilka!=null ) {
		double cena=zasilka.getCena(zu);
		boolean dobirkaZakazana=false;
		// A COD amount on a shipment type that does not allow COD forces the no-price branch. The
		// flag is kept so that branch also clears the shipment type.
		if ( zu.dobirka>0 && zu.getZasilka()!=null && (!zu.getZasilka().isAllowDobirka() )) {
			dobirkaZakazana=true;
			cena=-1;
		}
		// Without a positive weight no price is written, even if the calculator returned one.
		if ( zu.hmotnost<=0 ) {
			cena=-1;
		}

		if (cena > 0 ) {
			// Price is handled in hundredths. The last digit goes down to 0 for 0-3, to 5 for 4-7,
			// and up to the next ten for 8-9. Example: 12.37 gives 1237, remainder 7, so 1235,
			// which is 12.35; 12.38 gives 1240, which is 12.40.
			int cena10=(int)Math.round(cena*100);
			if ( PostOfficeCustomizations.isCentrumVypisuCeskePosty() && zu.kodZasilky!=null && zu.kodZasilky.equals("Dops")) {
				// With this customization, a "Dops" shipment is written as zero even though the
				// calculator gave a positive price.
				cena10=0;
			}
			int zbytek = cena10 % 10;
			if (zbytek <= 3) {
				cena10=cena10-zbytek;
			} else if (zbytek > 3 && zbytek <= 7) {
				cena10=(cena10/10)*10+ 5;
			} else {
				cena10=cena10+(10-zbytek);
			}
			BigDecimal bd = new BigDecimal(cena10);
			// cena10 is already a multiple of 5, so dividing by 100 at scale 2 is exact and
			// ROUND_UP never changes the value.
			bd = bd.divide(divider,2,BigDecimal.ROUND_UP);
			try {
				// The amount and rate type are written as one deferred update. An exception is
				// only printed, and the method still reports success.
				dataSource.startUpdateLater(rowIndex);
				dataSource.setValueAt(bd,rowIndex,dataSource.getColumnIndex("P000_CASTKA"));
				dataSource.setValueAt(zu.typSazby,rowIndex,dataSource.getColumnIndex("P000_TYPSAZBY"));
				dataSource.commitUpdateLater();
			} catch (Exception e) {e.printStackTrace();}
			navrat = true;
		} else {
		// neni mozne cenu kontrolovat nechat
			try {
				dataSource.startUpdateLater(rowIndex);
				dataSource.setValueAt(null,rowIndex,dataSource.getColumnIndex("P000_CASTKA"));
				dataSource.setValueAt(zu.typSazby,rowIndex,dataSource.getColumnIndex("P000_TYPSAZBY"));
				// The shipment type is cleared only when weight was given or COD is forbidden.
				// With zero weight the type stays and only the amount is emptied, so the user can
				// still fill in the weight.
				if (zu.hmotnost>0 || dobirkaZakazana ) {
					dataSource.setValueAt(null,rowIndex,dataSource.getColumnIndex("P911_ID_TYP_ZASILKY"));
				}
				dataSource.commitUpdateLater();
			} catch (Exception e) {e.printStackTrace();}
			navrat=false;
		}
	}
	if ( zasilka != null ) {
		zasilka.getZasilkaKalkulator().removeZasilkaListener(zu);
	}
	return navrat;
}

protected void changeSluzbaState(String kodSluzby, boolean check) {
	DataSource ds=PostOfficeDataSource.postovniZasilkyDataSource(false);
	if (ds==null ) return;

	Object p000_id = ds.getActualValue("P000_ID");
	Object p912_id=ZadaneUdaje.getIdDoplkoveSluzby(kodSluzby);

	// Nothing is changed when no current shipment row exists or the service code is unknown.
	if ( p000_id == null || p912_id == null ) return;

	// Services are stored as "A" when checked and "N" when unchecked.
	String value=check?"A":"N";
	DataSource sluzby=PostOfficeDataSource.doplSluzbyProZasilkuDetail(p000_id);
	if ( sluzby != null) {
		int index=sluzby.getRowIndex("P912_ID", p912_id);
		if ( index >= 0 ) { // found
		 sluzby.setValueAt(value, index, "P105_AKTIVNI");
		 try {
 			// The detail source is reopened after the change so the edited flag is reloaded. A
 			// failure is only printed.
 			PostOfficeDataSource.doplSluzbyProZasilkuDetail().reopenHard();
		 }
		 catch(Exception e) {e.printStackTrace(); }
		}
	}
}

public void zasilkaChanged(ZasilkaEvent event) {
	if ( event.getEvent() == ZasilkaEvent.ODZNAC_SLUZBU ) {
		changeSluzbaState((String)event.getEventVal(),false);
	}
	if ( event.getEvent() == ZasilkaEvent.OZNAC_SLUZBU ) {
		changeSluzbaState((String)event.getEventVal(),true);
	}
}
}
