/*
 * Sets the JVM default locale to sk and prints the lookup result for spost.message2 to standard
 * error.
 */
package cz.solrero.i18n;

import java.util.Locale;

public class TestI18N {
	
	public static void test(){
		Locale.setDefault(new Locale("sk"));
		System.err.println(SpostI18nMessage.getInstance().getMessage("message2"));
	}

	/**
	 * Starts the application.
	 */
	public static void main(String[] args) {
		test();
	}
}
