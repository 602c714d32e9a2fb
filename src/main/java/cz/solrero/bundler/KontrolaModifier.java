/*
 * Shows a stored address check value as an icon. Null maps to iconNO, -1 to iconFAILBLUE, any
 * other negative number to iconFAIL, and zero or above to iconOK. A value that is not a Number
 * fails the cast, and the swallowed exception also leads to iconNO.
 */
package cz.solrero.bundler;

import cz.solrero.db.ValueModifier;

import javax.swing.ImageIcon;

class KontrolaModifier extends ValueModifier {

	/**
	 * Ikonka pro správnou adresu
	 */
	public static ImageIcon iconOK = new ImageIcon(KontrolaModifier.class
			.getResource("/resource/img/checkpsc/spravnaadr16.png"));
	/**
	 * Ikonka pro nesprávnou adresu
	 */
	public static ImageIcon iconFAIL = new ImageIcon(KontrolaModifier.class
			.getResource("/resource/img/checkpsc/nespravnaadr16.png"));
	/**
	 * Ikonka pro hodnotu kontroly -1
	 */
	public static ImageIcon iconFAILBLUE = new ImageIcon(KontrolaModifier.class.getResource("/resource/img/modra16.png"));
	
	/**
	 * Ikonka pro nezkontrolovanou adresu
	 */
	public static ImageIcon iconNO = new ImageIcon(KontrolaModifier.class
			.getResource("/resource/img/checkpsc/nezkontrolovanaadr16.png"));

	public Object modifyValueDBOut(Object dbValue) {
		if (dbValue == null)
			return iconNO;

		try {
			Number n = (Number) dbValue;

			// -1 is tested inside the negative branch, so for example -2 yields iconFAIL and -1
			// yields iconFAILBLUE.
			if (n.intValue() < 0) {
				if(n.intValue() == -1)
					return iconFAILBLUE; 
				return iconFAIL;
			} else {
				return iconOK;
			}
		} catch (Exception ex) {
		}

		return iconNO;
	}
}
