/*
 * Provides the PostOffice address-book XML source by giving POXmlSource a fixed column model.
 * COLUMN_NAMES holds the element paths inside one record that POXmlSource matches to fill a row,
 * and COLUMN_DISPLAY_NAMES holds the display names at the same indexes.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.source.model.IDTSSourceModel;

/**
 * Tento zdroj je připravený na XML formát adresáře exportovaný z programu PostOffice
 *
 */
public class POAdresarXMLSource extends POXmlSource {
	
	public POAdresarXMLSource(){
		setDisplayName("Soubor XML (struktura adresáře PostOffice)");
	}
	
	/**
	 * Each entry is a group/field path as built by POXmlSource.getElementPath inside one "zaznam"
	 * element, and row values follow this order.
	 */
	public static String [] COLUMN_NAMES = new String[] {"adresa/nazev", "adresa/prijmeni", "adresa/jmeno", "adresa/konOsoba", "adresa/psc", 
		"adresa/stat", "adresa/ulice", "adresa/ciso", "adresa/cisp", "adresa/obec", "adresa/posta", "adresa/orgJednotka", "adresa/castObce", "adresa/kraj", 
		"adresa/okres", "kontakt/email", "kontakt/tel", "kontakt/rep", "kontakt/fax", "kontakt/mobil", "kontakt/www", "banka/ucet", "banka/ucetAbo", 
		"banka/ucetIban", "banka/kodBanky", "dalsi/ico", "dalsi/dic", "dalsi/cisKod", "dalsi/kodAdresata", "rozsirujici/osloveni", "rozsirujici/rodneCislo", 
		"rozsirujici/datumNarozeni", "rozsirujici/titulPred", "rozsirujici/titulZa"};
	
	/**
	 * Both arrays have 34 entries, so every column gets the display name at its own index; null
	 * entries are passed to setDisplayName as they are.
	 */
	public static String [] COLUMN_DISPLAY_NAMES = new String[] {"A001_NAZEV", "A001_PRIJMENI", "A001_JMENO", "A001_OSOBA", "A001_PSC", 
		"A900_ID_STAT", "A001_ULICE", "A001_CISO", "A001_CISP", "A001_OBEC", "A001_POSTA", "A001_ORGJEDNOTKA", null, null, 
		null, "A001_EMAIL", "A001_TELEFON", "A001_REP", "A001_FAX", null, null, "A001_UCET", "A001_UCET_ABO", "A001_UCET_IBAN", 
		"P000_AD_A903_ID", "A001_ICO", "A001_DIC", "A001_KODCISLO", "A001_KODZNAK", "A001_OSLOVENI", "A001_RODNECISLO", 
		"A001_DATUMNAROZENI", "A001_TITULPRED", "A001_TITULZA"};
	
	@Override
	public IDTSSourceModel createModel() throws Exception {
		return createModel(COLUMN_NAMES, COLUMN_DISPLAY_NAMES);
	}
	
	@Override
	public String getSourceDescriptionTitle() {
		return "Exportovaný adresář z programu PostOffice ve formátu XML";
	}
}
