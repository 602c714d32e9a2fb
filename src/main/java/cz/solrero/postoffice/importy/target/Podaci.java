/*
 * Splits a postal submission code into a leading non-digit prefix, a digit run and a trailing
 * non-digit suffix, and exposes them through getters; when a suffix is present, the last digit is
 * kept apart as a check digit.
 */
package cz.solrero.postoffice.importy.target;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Podaci {

	private String prefix;
	private String suffix;
	private String contrc;
	private Long number;

	/**
	 * rozlozi podaci cislo na prefix, cislo, kontrolni cislici a suffix
	 * 
	 * @param podaci
	 */
	public Podaci(String podaci) {
        try {
	        Pattern pattern = Pattern.compile("(\\D+)(\\d+)(\\D*)"); 
	        Matcher m = pattern.matcher(podaci.trim());
	        m.find();
	        prefix = m.group(1);
	        suffix = m.group(3);        
	        String numero = m.group(2);
	        // For "RR123456785CZ" the prefix is "RR", the suffix "CZ" and the digits "123456785",
	        // so contrc becomes "5" and number 12345678; with no suffix the whole digit run is the
	        // number.
	        if (suffix.length() > 0 && numero.length() > 1) {
	        	// posledni cislice je kontrolni
	        	contrc = numero.substring(numero.length() - 1);	        	
	        	number = Long.parseLong(numero.substring(0, numero.length() - 1));
	        } else {
	        	number = Long.parseLong(numero);	        	
	        }
        } catch (Exception ex) {
    		// No match, or a digit run beyond the long range, ends here, and any field not yet
    		// assigned stays null.
    		System.err.print("Chyba pri parsovani podaciho cisla [" + podaci +"]: " + ex.toString());  
        }
	}

	public Long getNumber() {
		return number;
	}
	
	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}
	

	private Podaci() {}


	public String getContrc() {
		return contrc;
	}
}
