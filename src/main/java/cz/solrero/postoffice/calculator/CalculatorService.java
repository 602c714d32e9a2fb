/*
 * Static checks over a ZasilkaData record; each of the five currently returns true for any
 * argument, including null, and does not read the record.
 */
package cz.solrero.postoffice.calculator;

public class CalculatorService {
	public static boolean testWeight(ZasilkaData zasilka){
		return true;
	}
	
	public static boolean testPrice(ZasilkaData zasilka){
		return true;
	}
	
	public static boolean testDobirkovaCastka(ZasilkaData zasilka){
		return true;
	}
	
	public static boolean testVylucnostDoplnkovychSluzeb(ZasilkaData zasilka){
		return true;
	}
	
	public static boolean testDobirkovaSlozenka(ZasilkaData zasilka){
		return true;
	}
}
