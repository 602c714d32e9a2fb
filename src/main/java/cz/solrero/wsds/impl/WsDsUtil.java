package cz.solrero.wsds.impl;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Pomocne metody pro praci se sluzbou datovych schranek.
 */
public class WsDsUtil {

	/**
	 * Rok pouzivany jako horni mez casoveho rozsahu, kdyz konec rozsahu neni zadany
	 * ("vsechny zpravy az do budoucna").
	 */
	public static final int MAX_YEAR = 3000;

	/**
	 * Created once on first use and then shared. A failed creation is not stored, so the next call
	 * tries again.
	 */
	private static DatatypeFactory datatypeFactory = null;

	static synchronized DatatypeFactory getDatatypeFactory() {
		if (datatypeFactory == null) {
			try {
				datatypeFactory = DatatypeFactory.newInstance();
			} catch (DatatypeConfigurationException e) {
				throw new IllegalStateException("Neni k dispozici javax.xml.datatype.DatatypeFactory", e);
			}
		}
		return datatypeFactory;
	}

	/**
	 * Vrati zacatek (pulnoc mistniho casu) zadaneho dne jako XMLGregorianCalendar.
	 * Mesic se zadava jako u java.util.Calendar od nuly (0 = leden), tak jak ho vraci
	 * Calendar.get(Calendar.MONTH); den v mesici od 1.
	 *
	 * @param year rok
	 * @param month mesic od 0 (Calendar.JANUARY)
	 * @param day den v mesici od 1
	 */
	public static XMLGregorianCalendar getXMLGregorianCalendar(int year, int month, int day) {
		// GregorianCalendar is lenient and uses the default time zone: month 1 is February, and
		// day 32 rolls into the next month.
		GregorianCalendar calendar = new GregorianCalendar(year, month, day);
		return getDatatypeFactory().newXMLGregorianCalendar(calendar);
	}

	/**
	 * Prevede hodnotu xs:dateTime ze sluzby; prazdny text vrati jako null.
	 */
	public static XMLGregorianCalendar parseDateTime(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		// Surrounding whitespace is dropped. Text that is not a valid xs:dateTime throws
		// IllegalArgumentException.
		return getDatatypeFactory().newXMLGregorianCalendar(text.trim());
	}
}
