/*
 * A character processor that lowercases each character with Character.toLowerCase.
 */
package cz.solrero.tools;

class LowerCaseProcessor implements SPMaskEditStateProcessor {
	@Override
	public char zpracujZnak(char znak) {
		return Character.toLowerCase(znak);
	}
}
