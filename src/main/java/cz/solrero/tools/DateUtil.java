package cz.solrero.tools;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Pomocne metody pro praci s datem.
 */
public class DateUtil {

	/**
	 * Formaty, ktere zkousi convertToDate, v tomto poradi. Ceske formaty
	 * (den.mesic.rok, bez nul na zacatku i s nimi) maji prednost pred ISO tvarem.
	 */
	private static final String[] FORMATY = {
		"d.M.yyyy H:mm:ss",
		"d.M.yyyy H:mm",
		"d.M.yyyy",
		"yyyy-MM-dd HH:mm:ss",
		"yyyy-MM-dd HH:mm",
		"yyyy-MM-dd"
	};

	/**
	 * Vrati aktualni datum a cas pocitace.
	 */
	public static Date getDateNow() {
		return new Date();
	}

	/**
	 * Vrati dnesni datum jako java.sql.Date, tj. bez casove casti (pulnoc).
	 */
	public static java.sql.Date getSQLDateNow() {
		// Midnight in the default time zone.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new java.sql.Date(c.getTimeInMillis());
	}

	/**
	 * Prevede textove datum na Date. Prijima tvar den.mesic.rok (napr. "5.3.2021" nebo
	 * "05.03.2021"), volitelne s casem "H:mm" nebo "H:mm:ss", a ISO tvar "yyyy-MM-dd"
	 * (i s casem). Text musi odpovidat formatu cely.
	 * @param datum textove datum
	 * @return datum, pro null nebo prazdny text null
	 * @throws ParseException text neodpovida zadnemu z formatu
	 */
	public static Date convertToDate(String datum) throws ParseException {
		if (datum == null) {
			return null;
		}
		String text = datum.trim();
		if (text.length() == 0) {
			return null;
		}
		for (int i = 0; i < FORMATY.length; i++) {
			// A new formatter for each attempt, because SimpleDateFormat is not thread-safe and
			// must not be shared.
			SimpleDateFormat sdf = new SimpleDateFormat(FORMATY[i]);
			// Non-lenient, so "31.2.2021" or month 13 is rejected instead of rolling over into the
			// next month or year.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(text, pos);
			// parse with a ParsePosition accepts a prefix. Checking the index rejects trailing
			// text, so "5.3.2021 10:15" is not cut down to the date-only format.
			if (d != null && pos.getIndex() == text.length()) {
				return d;
			}
		}
		throw new ParseException("Neplatny format data: " + datum, 0);
	}
}
