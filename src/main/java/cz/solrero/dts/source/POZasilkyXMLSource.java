/*
 * Describes a data source for XML exports of PostOffice shipments, built on POXmlSource. Its model
 * comes from two parallel static tables: COLUMN_NAMES holds the element paths read for each
 * shipment, and COLUMN_DISPLAY_NAMES holds, at the same index, the name that column is shown
 * under. The main method is a manual check that opens one file and prints every row it yields.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.source.model.IDTSSourceModel;

import java.io.File;
import java.util.Arrays;

/**
 * Soubor ve formátu XML, který je volný ze zásilek POST OFFICE.
 */
public class POZasilkyXMLSource extends POXmlSource {

	public POZasilkyXMLSource() {
		super();
		// Called after super(), so this name replaces any display name set during parent
		// construction.
		setDisplayName("Soubor XML (struktura z\u00e1silek PostOffice)");
	}

	/**
	 * Builds the model from the two tables below, which are written to pair by position: each
	 * holds 73 entries, and the path at index i is named by the display name at index i.
	 */
	@Override
	public IDTSSourceModel createModel() throws Exception {
		return createModel(COLUMN_NAMES, COLUMN_DISPLAY_NAMES);
	}

	/**
	 * Element paths relative to one shipment record, with a slash between nested elements, so
	 * adresat/adresa/psc is the psc element inside adresa inside adresat. The array is static and
	 * not final, so any change to it is seen by every instance.
	 */
	public static String[] COLUMN_NAMES = {
			"adresat/adresa/nazev",
			"adresat/adresa/prijmeni",
			"adresat/adresa/jmeno",
			"adresat/adresa/konOsoba",
			"adresat/adresa/psc",
			"adresat/adresa/stat",
			"adresat/adresa/ulice",
			"adresat/adresa/ciso",
			"adresat/adresa/cisp",
			"adresat/adresa/obec",
			"adresat/adresa/posta",
			"adresat/adresa/orgJednotka",
			"adresat/adresa/castObce",
			"adresat/adresa/kraj",
			"adresat/adresa/okres",
			"adresat/kontakt/email",
			"adresat/kontakt/tel",
			"adresat/kontakt/rep",
			"adresat/kontakt/fax",
			"adresat/kontakt/mobil",
			"adresat/kontakt/www",
			"adresat/banka/ucet",
			"adresat/banka/ucetAbo",
			"adresat/banka/ucetIban",
			"adresat/banka/kodBanky",
			"adresat/dalsi/ico",
			"adresat/dalsi/dic",
			"adresat/dalsi/cisKod",
			"adresat/dalsi/kodAdresata",
			"adresat/rozsirujici/osloveni",
			"adresat/rozsirujici/rodneCislo",
			"adresat/rozsirujici/datumNarozeni",
			"adresat/rozsirujici/titulPred",
			"adresat/rozsirujici/titulZa",
			"datum",
			"poznamka",
			"podaciCislo",
			"udanaCena",
			"hmotnost",
			"dobirka",
			"dobirkaSlovy",
			"dobirkaCM",
			"dobirkaSlovyCM",
			"mena",
			"typZasilky",
			"dobirkovaPoukazka",
			"vs",
			"ks",
			"ss",
			"stredisko/nazev",
			"stredisko/kod",
			"doplnkoveSluzby/datovySoubor",
			"doplnkoveSluzby/doVlRukouAdresata",
			"doplnkoveSluzby/doVlRukouAdresataZastupce",
			"doplnkoveSluzby/doVlRukouZmocnence",
			"doplnkoveSluzby/dolVlastnichRukou",
			"doplnkoveSluzby/sDobirkou",
			"doplnkoveSluzby/sDodejkou",
			"doplnkoveSluzby/krehce",
			"doplnkoveSluzby/krehceNeskladne",
			"doplnkoveSluzby/nedosilat",
			"doplnkoveSluzby/neskladne",
			"doplnkoveSluzby/neskladneNizsiCena",
			"doplnkoveSluzby/neukladat",
			"doplnkoveSluzby/pilne",
			"doplnkoveSluzby/prevzetiOd",
			"doplnkoveSluzby/prodlouzeneUlozeni",
			"doplnkoveSluzby/terminovanaVyplata",
			"doplnkoveSluzby/ulozitDesetDnu",
			"doplnkoveSluzby/ulozitTriDny",
			"doplnkoveSluzby/plombovano",
			"doplnkoveSluzby/viceBalikuBO",
			"doplnkoveSluzby/viceBalikuPB",
	};

	/**
	 * Names matched by index to COLUMN_NAMES. For example, entry 5, P000_AD_A900_ID_STAT, names
	 * adresat/adresa/stat, and entry 12 is null for adresat/adresa/castObce. A null marks a path
	 * with no name in this table. Some labels repeat: doVlRukouAdresataZastupce and
	 * doVlRukouZmocnence both map to Do vlastnich rukou, so a label alone does not identify its
	 * column.
	 */
	public static String[] COLUMN_DISPLAY_NAMES = {
			// Adresa
			"P000_AD_A001_NAZEV",
			"P000_AD_A001_PRIJMENI",
			"P000_AD_A001_JMENO",
			"P000_AD_A001_OSOBA",
			"P000_AD_A001_PSC",
			"P000_AD_A900_ID_STAT",
			"P000_AD_A001_ULICE",
			"P000_AD_A001_CISO",
			"P000_AD_A001_CISP",
			"P000_AD_A001_OBEC",
			"P000_AD_A001_POSTA",
			"P000_AD_A001_ORGJEDNOTKA",
			null,
			null,
			null,
			// Kontakt
			"P000_AD_A001_EMAIL",
			"P000_AD_A001_TELEFON",
			"P000_AD_A001_REP",
			"P000_AD_A001_FAX",
			null,
			null,
			// Bankovni udaje
			"P000_AD_A001_UCET",
			"P000_AD_A001_UCET_ABO",
			"P000_AD_A001_UCET_IBAN",
			"P000_AD_A903_ID",
			// Dalsi udaje
			"P000_AD_A001_ICO",
			"P000_AD_A001_DIC",
			"P000_AD_A001_KODCISLO",
			"P000_AD_A001_KODZNAK",
			// Rozsirujici udaje o adresatovi
			"P000_AD_A001_OSLOVENI",
			"P000_AD_A001_RODNECISLO",
			"P000_AD_A001_DATUMNAROZENI",
			"P000_AD_A001_TITULPRED",
			"P000_AD_A001_TITULZA",
			// Udaje systemove (zápisová)
			"P000_DATUM",
			"P000_POZNAMKA",
			// Ciselnikove polozky
			"P000_PODACI_CISLO",
			"P000_UDANA",
			"P000_HMOTNOST",
			"P000_DOBIRKA",
			"P000_SLOVY",
			"P000_CASTKACM",
			"P000_SLOVYCM",
			"P000_MENA",
			"P911_ID_TYP_ZASILKY",
			"P910_ID_DOBIRKA",
			"P000_VS",
			"P000_KS",
			"P000_SS",
			"P002_ID",
			null,
			// Doplnkove sluzby
			"Datovy soubor",
			"Vyhradne do vlastnich rukou",
			"Do vlastnich rukou",
			"Do vlastnich rukou",
			"Vyhradne do vlastnich rukou",
			null,
			"Dodejka",
			"Krehce",
			null,
			null,
			"Neskladne II",
			"Neskladne",
			"Neukladat",
			"Pilne",
			"Prevzeti u odesilatele",
			"Prodlouzeni odberni lhuty",
			"Terminovana vyplata postovni poukazky",
			"Ulozit jen 10 dni",
			"Ulozit jen 3 dny",
			"Uredne plombovano",
			"Vice baliku",
			"Vice baliku",
	};

	@Override
	public String getSourceDescriptionTitle() {
		// A longer description title, kept separate from the display name set in the constructor.
		return "Exportovan\u00e9 z\u00e1silky z programu PostOffice ve form\u00e1tu XML";
	}

	/**
	 * Test
	 * 
	 * @param args
	 *            Argumenty pro test
	 * @throws Exception
	 *             Chyba
	 */
	public static void main(String[] args) throws Exception {
		// The source file is set, then open is called, and only then are elements pulled until
		// hasMoreElements returns false.
		POZasilkyXMLSource s = new POZasilkyXMLSource();
		s.setSourceFile(new File("D:/Documents and Settings/uzivatel/Plocha/Check00248X"));
		s.open();
		while(s.hasMoreElements()) {
			// Prints one line per element, holding that element's row data as an array.
			System.out.println(Arrays.toString(s.nextElement().getRowData()));
		}
	}
}
