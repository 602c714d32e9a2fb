package cz.solrero.export.fileExport;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FileExportAPI {
	
	public static final int ZAROVNANI_VLEVO = 0;
	public static final int ZAROVNANI_VPRAVO = 1;
	
	/**
	 * Formats the date as yyyyMMdd in the default time zone. For example, 5 March 2021 gives
	 * "20210305".
	 */
	public static String printDatumPodani(Date date) {

		Calendar cal = new GregorianCalendar();
		cal.setTime(date);

		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);

		String dayString = "";
		if (day < 10){
			dayString += "0";
		}
		dayString += String.valueOf(day);

		String monthString = "";
		if (month < 10){
			monthString += "0";
		}
		monthString += String.valueOf(month);

		String yearString = String.valueOf(year);

		return yearString + monthString + dayString;
	}

	/**
	 * Method completes or shortens the string to a parameter length with
	 * the string padding " ".
	 * 
	 * uses {@link #normalize(String, int, String, int) normalize} method as:
	 * <code>normalize(String, length, " ", zarovnani);</code>
	 * 
	 * 
	 * @param text
	 *            - the input text
	 * @param length
	 *            - the specified length
	 * @param zarovnani
	 *            - the set justify {@link #ZAROVNANI_VLEVO},
	 *            {@link #ZAROVNANI_VPRAVO}
	 * @return normalized string
	 */
	public static String normalize(String text, int length, int zarovnani) {
		return normalize(text, length, " ", zarovnani);
	}

	/**
	 * Method completes or shortens the string to a parameter length.
	 * 
	 * @param text
	 *            - the input text
	 * @param length
	 *            - the specified length
	 * @param padding
	 *            - padding sign.
	 * @param zarovnani
	 *            - the set justify {@link #ZAROVNANI_VLEVO},
	 *            {@link #ZAROVNANI_VPRAVO}
	 * @return normalized string
	 */
	public static String normalize(String text, int length, String padding, int zarovnani) {
		
		if (text == null) {
			text = "";
		}
		if (length < 1) {
			throw new IllegalArgumentException("length");
		}
		if (padding.length() != 1) {
			throw new IllegalArgumentException("padding");
		}
		// the text is too short
		if (text.length() < length) {
			// Padding goes on the right for left justification and on the left for right
			// justification. For example, "12" with length 5 right justified gives "   12".
			for (int i = text.length(); i < length; i++) {
				// left justification
				if (zarovnani == ZAROVNANI_VLEVO) {
					text = text + padding;
				}
				// right justification
				else if (zarovnani == ZAROVNANI_VPRAVO) {
					text = padding + text;
				} else {
					return null;
				}
			}
		}
		// the text is too long
		else if (text.length() > length) {
			if (zarovnani == ZAROVNANI_VLEVO) {
				return text.substring(0, length);
			} else if (zarovnani == ZAROVNANI_VPRAVO) {
				return text.substring(text.length() - length, text.length());
			}
			return null;
		}
		return text;
	}

	/**
	 * Checks length of the PSC, ignoring the spaces
	 * 
	 * @param psc
	 *            - the psc to validate
	 * @return null or error message
	 */
	public static String checkPsc(String psc) {
		psc = psc.replaceAll(" ", "");
		if (psc.length() != 5)
			return "PSČ nemá požadovanou délku 5 znaků";
		return null;
	}

	/**
	 * Checks the correctness of the phone number and repairs the number to 13 characters with 
	 * prefix +420 or +421
	 * 
	 * @param number the phone number to check and repair
	 * @param kodStatu code of country
	 * @return the repaired number, or null if the number has an invalid length
	 */
	public static String checkPhoneNumber(String number, String kodStatu) {
		
		if(number != null) {
			
			// the number has to be 9 or 12 or 13 characters long
			if(number.length() == 9) {
				// Repair the phone number with prefix from the country code
				if(!isEmpty(kodStatu) && kodStatu.equalsIgnoreCase("CZ")){
					number = "+420" + number;
				}
				else if(!isEmpty(kodStatu) && kodStatu.equalsIgnoreCase("SK")){
					number = "+421" + number;
				}
				// default situation
				else {
					number = "+420" + number;
				}
			}
			else if(number.length() == 12) {
				number = "+" + number;
			}
			else if(number.length() != 13) {
				return null;
			}
		}
		return number;
	}

	private static boolean isEmpty(String text) {
		return (text == null || text.trim().length() == 0);
	}
}
