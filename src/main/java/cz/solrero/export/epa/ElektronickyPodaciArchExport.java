/*
 * Builds semicolon-separated CSV rows for an electronic posting sheet: one sender row and one
 * consignment row per call. Each writer appends its columns in a fixed order and validates each
 * field as it goes. A missing mandatory field or an over-long value throws
 * ElektronickyPodaciArchBadFormatException. Softer problems, such as truncated names or empty
 * address parts, are collected as warnings joined by warningSeparator. Each writer returns { line,
 * warnings }, where warnings is null when nothing was collected. Number formatting comes from
 * ExportZasilekAPI, and the service-code column is assembled from ElektronickyPodaciArchSluzbyAPI
 * results; the class keeps no state besides a constant.
 */
package cz.solrero.export.epa;

import cz.solrero.export.ExportZasilekAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ElektronickyPodaciArchExport {

	/**
	 * Separator pro hlášky.
	 */
	private static final String warningSeparator = "\n   ";

	/**
	 * Vypise radek s odesilatelem do csv.
	 * Vrati { line, errorMessage }, errorMessage je null, pokud nejsou zadna varovani.
	 * 
	 * 
	 * @param name
	 * @param psc
	 * @param obec
	 * @param castObce
	 * @param ulice
	 * @param cisloPopisne
	 * @param cisloOrientacni
	 * @param kodZeme
	 * @param telefon
	 * @param email
	 * @throws ElektronickyPodaciArchBadFormatException
	 */
	public static String[] writeOdesilatelLine(String name, String psc, String obec, String castObce, String ulice, String cisloPopisne, String cisloOrientacni,
			String kodZeme, String telefon, String email) throws ElektronickyPodaciArchBadFormatException {

		String line = null;

		// Warnings start as an empty string so that the isEmpty checks below can tell whether a
		// separator is needed before the next warning.
		String errorMessage = "";

		// The first column is a fixed record-type literal rather than an input value.
		line = "odesílatel";
		line += ";";

		// jmeno
		if (isEmpty(name)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadáno jméno odesílatele");
		} else {
			// An over-long name is not rejected: it is cut to its first 30 characters and a
			// warning is recorded, so a 35-character name is exported as its first 30 characters.
			if (name.length() > 30) {
				// A separator is added only when a warning already exists, so the first warning
				// has no leading separator.
				if (!isEmpty(errorMessage)) {
					errorMessage += warningSeparator;
				}
				name = name.substring(0, 30);
				errorMessage += "název odesílatele je příliš dlouhý - max. povolená délka je 30 znaků";
			}
			line += name;
		}
		line += ";";

		// psc
		psc = checkPsc(psc);

		// Spaces have already been stripped, so "110 00" arrives as "11000" and a value made only
		// of spaces arrives empty and throws here.
		if (isEmpty(psc)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadáno PSČ odesílatele");
		} else {
			// dalsi validace
			if (isEmpty(psc) || psc.length() != 5) {
				throw new ElektronickyPodaciArchBadFormatException("PSČ odesílatele musí obsahovat 5 číslic");
			}
			line += psc;
		}
		line += ";";

		// obec
		if (isEmpty(obec)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadána obec odesílatele");
		} else {
			if (obec.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název obce odesílatele je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += obec;
		}
		line += ";";

		// cast obce
		if (isEmpty(castObce)) {
			// A missing district only warns and leaves its column empty; the row is still
			// produced.
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadána část obec odesílatele";
		} else {
			if (castObce.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název části obce odesílatele je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += castObce;
		}
		line += ";";

		if (isEmpty(ulice)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadána Ulice";
		} else {
			if (ulice.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název ulice odesílatele je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += ulice;
		}
		line += ";";

		if (isEmpty(cisloPopisne)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadáno číslo popisné odesílatele";
		} else {
			if (cisloPopisne.length() > 6) {
				throw new ElektronickyPodaciArchBadFormatException(
						"číslo popisné odesílatele je příliš dlouhé - max. povolená délka je 6 znaků");
			}
			line += cisloPopisne;
		}
		line += ";";

		if (isEmpty(cisloOrientacni)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadáno číslo orientační odesílatele";
		} else {
			if (cisloOrientacni.length() > 6) {
				throw new ElektronickyPodaciArchBadFormatException(
						"číslo oreintační odesílatele je příliš dlouhé - max. povolená délka je 6 znaků");
			}
			line += cisloOrientacni;
		}
		line += ";";

		// kod zeme se u odesilatele nevyplnuje
		line += ";";

		// The number is normalised first; any form checkPhoneNumber does not accept becomes null,
		// and the column is then left empty without an error.
		telefon = checkPhoneNumber(telefon);

		if (!isEmpty(telefon)) {
			if (telefon.length() > 20) {
				throw new ElektronickyPodaciArchBadFormatException(
						"telefonní číslo odesílatele je příliš dlouhé - max. povolená délka je 6 znaků");
			}
			line += telefon;
		}
		line += ";";

		// Email is the sender row's last column, and unlike the consignment row, no semicolon
		// follows it.
		if (!isEmpty(email)) {
			if (email.length() > 50) {
				throw new ElektronickyPodaciArchBadFormatException(
						"email odesílatele je příliš dlouhý - max. povolená délka je 50 znaků");
			}
			line += email;
		}

		// Warnings are later joined with a newline plus three spaces, so the leading three spaces
		// give the first warning the same indent. An empty result is turned into null so callers
		// can test for "no warnings".
		if (isEmpty(errorMessage)) {
			errorMessage = null;
		} else {
			errorMessage = "   " + errorMessage;
		}

		return new String[] { line, errorMessage };
	}

	/**
	 * Vypise radek s zasilkou do csv. Vrati { line, errorMessage }, errorMessage je null, pokud nejsou zadna varovani.
	 * 
	 * 
	 * @param podaciCislo
	 * @param nazev
	 * @param psc
	 * @param obec
	 * @param castObce
	 * @param ulice
	 * @param cisloPopisne
	 * @param cisloOrientacni
	 * @param kodZeme
	 * @param telefon
	 * @param email
	 * @param hmotnost
	 * @param kodySluzeb
	 * @param udanaCena
	 * @param dobirka
	 * @param varSymbol
	 * @param poznamka
	 * @param cenaVyplatneho
	 * @param datumPodani
	 * @param poukazka
	 * @param typKod
	 * @throws ElektronickyPodaciArchBadFormatException
	 */
	public static String[] writeZasilkaLine(String podaciCislo, String nazev, String psc, String obec, String castObce, String ulice, String cisloPopisne,
			String cisloOrientacni, String kodZeme, String telefon, String email, Double hmotnost, List<String> kodySluzeb, Double udanaCena, Double dobirka,
			String varSymbol, String poznamka, Double cenaVyplatneho, Date datumPodani, String poukazka, String typKod) throws ElektronickyPodaciArchBadFormatException {

		String line = "";
		String errorMessage = "";

		if (!isEmpty(podaciCislo)) {
			// The 13-character limit does not apply when typKod equals "Consign", ignoring case.
			// The length is measured before trimming, so surrounding spaces count.
			if (podaciCislo.length()>13 && !"Consign".equalsIgnoreCase(typKod)) {
				throw new ElektronickyPodaciArchBadFormatException(
						"podací číslo je příliš dlouhé - max. povolená délka je 13 znaků");
			}
			line += String.valueOf(podaciCislo).trim();
		}
		line += ";";

		if (isEmpty(nazev)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadán Název");
		} else {
			if (nazev.length() > 30) {
				if (!isEmpty(errorMessage)) {
					errorMessage += warningSeparator;
				}
				nazev = nazev.substring(0, 30);
				errorMessage += "název adresáta je příliš dlouhý - max. povolená délka je 30 znaků";
			}
			line += nazev;
		}
		line += ";";

		// Unlike the sender row, the recipient postcode only has its spaces removed and must be
		// non-empty; its length is not checked.
		psc = checkPsc(psc);

		if (isEmpty(psc)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadáno PSČ");
		} else {
			line += psc;
		}
		line += ";";

		if (isEmpty(obec)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadána Obec");
		} else {
			if (obec.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název obce adresáta je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += obec;
		}
		line += ";";

		if (isEmpty(castObce)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadána Část obce";
		} else {
			if (castObce.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název části obce je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += castObce;
		}
		line += ";";

		if (isEmpty(ulice)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadána Ulice";
		} else {
			if (ulice.length() > 40) {
				throw new ElektronickyPodaciArchBadFormatException(
						"název ulice adresáta je příliš dlouhý - max. povolená délka je 40 znaků");
			}
			line += ulice;
		}
		line += ";";

		// For the "Consign" type this column is always left empty and the warning is always added,
		// even when a number is supplied.
		if (isEmpty(cisloPopisne) || "Consign".equalsIgnoreCase(typKod)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadáno Číslo popisné";
		} else {
			if (cisloPopisne.length() > 6) {
				throw new ElektronickyPodaciArchBadFormatException(
						"číslo popisné adresáta je příliš dlouhé - max. povolená délka je 6 znaků");
			}
			line += cisloPopisne;
		}
		line += ";";

		if (isEmpty(cisloOrientacni)) {
			if (!isEmpty(errorMessage)) {
				errorMessage += warningSeparator;
			}
			errorMessage += "není zadáno Číslo orientační";
		} else {
			if (cisloOrientacni.length() > 6) {
				throw new ElektronickyPodaciArchBadFormatException(
						"číslo oreintační adresáta je příliš dlouhé - max. povolená délka je 6 znaků");
			}
			line += cisloOrientacni;
		}
		line += ";";

		// The country code is mandatory for the recipient, whereas the sender row always leaves
		// this column empty.
		if (isEmpty(kodZeme)) {
			throw new ElektronickyPodaciArchBadFormatException("není zadán Stát");
		} else {
			line += kodZeme;
		}
		line += ";";

		telefon = checkPhoneNumber(telefon);

		// For "Consign", the phone column and the email column below are written empty regardless
		// of input.
		if (!isEmpty(telefon) && !"Consign".equalsIgnoreCase(typKod)) {
			if (telefon.length() > 20) {
				throw new ElektronickyPodaciArchBadFormatException(
						"telefonní číslo adresáta je příliš dlouhé - max. povolená délka je 20 znaků");
			}
			line += telefon;
		}
		line += ";";

		if (!isEmpty(email) && !"Consign".equalsIgnoreCase(typKod)) {
			if (email.length() > 50) {
				throw new ElektronickyPodaciArchBadFormatException(
						"email adresáta je příliš dlouhý - max. povolená délka je 50 znaků");
			}
			line += email;
		}
		line += ";";

		String hmotnostString = null;
		// The short-circuit order matters: convertWeight runs only for a positive weight. The
		// weight is divided by 1000 and written with three decimals, for example 1250.0 becomes
		// 1.25 and then "1.250".
		if (hmotnost == null || hmotnost <= 0 || isEmpty(hmotnostString = ExportZasilekAPI.convertWeight(hmotnost / 1000.0))) {
			throw new ElektronickyPodaciArchBadFormatException("není zadána Hmotnost");
		} else {
			line += hmotnostString;
		}
		line += ";";

		// This column holds the combined service codes, which stay empty when no helper yields a
		// code.
		String sluzby = convertSluzby(kodySluzeb, dobirka, poukazka, typKod, kodZeme);

		if (!isEmpty(sluzby)) {
			line += sluzby;
		}
		line += ";";

		// convertPrice yields an empty string for null, so a missing declared value leaves the
		// column empty.
		line += ExportZasilekAPI.convertPrice(udanaCena);
		line += ";";

		// The cash-on-delivery amount is written only when it is positive; zero or null leaves the
		// column empty.
		if (dobirka != null && dobirka > 0) {
			line += ExportZasilekAPI.convertPrice(dobirka);
		}
		line += ";";

		// With a positive COD amount, the voucher type must, after trimming, be one of those
		// allowed by ExportZasilekAPI; otherwise the row is rejected. The variable symbol goes
		// into this column, and a missing one only warns.
		if (dobirka != null && dobirka > 0) {
			if (!ExportZasilekAPI.isAllowedTypPoukazkyForDobirka(poukazka)) {
				throw new ElektronickyPodaciArchBadFormatException("není správně zadán typ dobírkové poukázky");
			}

			if (isEmpty(varSymbol)) {
				if (!isEmpty(errorMessage)) {
					errorMessage += warningSeparator;
				}
				errorMessage += "není zadán vyriabilní symbol dobírkové poukázky";
			} else {
				if (varSymbol.length() > 10) {
					throw new ElektronickyPodaciArchBadFormatException(
							"variabilní symbol je příliš dlouhý - max. povolená délka je 10 znaků");
				}
				line += varSymbol;
			}
		}
		line += ";";

		// Without COD, the variable symbol moves to this next column instead, so at most one of
		// the two columns holds it. For "Consign" it is dropped.
		if (!(dobirka != null && dobirka > 0)) {
			if (!isEmpty(varSymbol) && !"Consign".equalsIgnoreCase(typKod)) {
				if (varSymbol.length() > 10) {
					throw new ElektronickyPodaciArchBadFormatException(
							"variabilní symbol je příliš dlouhý - max. povolená délka je 10 znaků");
				}
				line += varSymbol;
			}
		}
		line += ";";

		if (!isEmpty(poznamka) && !"Consign".equalsIgnoreCase(typKod)) {
			if (poznamka.length() > 30) {
				throw new ElektronickyPodaciArchBadFormatException("poznámka je příliš dlouhá - max. povolená délka je 30 znaků");
			}
			line += poznamka;
		}
		line += ";";

		if (cenaVyplatneho != null && cenaVyplatneho > 0 && !"Consign".equalsIgnoreCase(typKod)) {
			line += ExportZasilekAPI.convertPrice(cenaVyplatneho);
		}
		line += ";";

		// The posting date is written as yyyyMMdd; without a date, the column stays empty.
		if (datumPodani != null) {
			line += printDatumPodani(datumPodani);
		}
		line += ";";

		if (isEmpty(errorMessage)) {
			errorMessage = null;
		} else {
			errorMessage = "   " + errorMessage;
		}

		return new String[] { line, errorMessage };
	}

	/**
	 * Only the length decides the outcome and digits are not checked. Nine characters get "+420"
	 * prefixed, so "123456789" becomes "+420123456789". Twelve characters get "+" prefixed.
	 * Thirteen are kept only if they start with "+420". Any other length, including empty, yields
	 * null, and null stays null.
	 */
	private static String checkPhoneNumber(String number) {
		if (number != null) {
			if (number.length() == 9) {
				number = "+420" + number;
			} else if (number.length() == 12) {
				number = "+" + number;
			} else if (number.length() == 13) {
				String predvolba = number.substring(0, 4);
				if (!predvolba.equals("+420")) {
					return null;
				}
			} else {
				return null;
			}
		}
		return number;
	}

	/**
	 * The three helper results are joined in a fixed order (additional services, COD services,
	 * type code), with "+" between non-null parts; null is returned if none contributes.
	 */
	private static String convertSluzby(List<String> kodySluzeb, Double dobirka, String poukazka, String typKod, String kodZeme) {
		String doplnkoveSluzby = ElektronickyPodaciArchSluzbyAPI.convertSluzbyToStringOfCodes(kodySluzeb);
		String dobirkoveSluzby = ElektronickyPodaciArchSluzbyAPI.convertDobirkoveSluzby(dobirka, poukazka);
		String typSluzba = ElektronickyPodaciArchSluzbyAPI.convertTypToStringCode(typKod, kodZeme, kodySluzeb);

		String sluzby = "";

		if (doplnkoveSluzby != null) {
			// The check keeps a "+" from leading the string when earlier parts were null.
			if (!isEmpty(sluzby)) {
				sluzby += "+";
			}
			sluzby += doplnkoveSluzby;
		}

		if (dobirkoveSluzby != null) {
			if (!isEmpty(sluzby)) {
				sluzby += "+";
			}
			sluzby += dobirkoveSluzby;
		}

		if (typSluzba != null) {
			if (!isEmpty(sluzby)) {
				sluzby += "+";
			}
			sluzby += typSluzba;
		}

		if (isEmpty(sluzby)) {
			return null;
		} else {
			return sluzby;
		}
	}

	/**
	 * Only plain spaces are removed; other whitespace stays in the value.
	 */
	private static String checkPsc(String psc) {
		if (psc != null) {
			psc = psc.replaceAll(" ", "");
		}
		return psc;
	}

	/**
	 * The Calendar uses the default time zone, so the exported day follows that zone. MONTH is
	 * zero-based, hence the +1: month index 2 is written as "03", and day 5 as "05".
	 */
	private static String printDatumPodani(Date date) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);

		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);

		String dayString = "";
		if (day < 10) {
			dayString += "0";
		}
		dayString += String.valueOf(day);

		String monthString = "";
		if (month < 10) {
			monthString += "0";
		}
		monthString += String.valueOf(month);

		String yearString = String.valueOf(year);

		return yearString + monthString + dayString;

	}

	/**
	 * A string of only whitespace counts as empty, the same as null.
	 */
	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

}
