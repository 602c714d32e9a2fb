/*
 * Computes per-mailing figures for a listing: the count of correspondence rows with a bundle set,
 * the stored price, and the total service cost as rate times count. getPocet and getCena each
 * cache their last result in static fields keyed by mailing id, so repeated calls for the same id
 * skip the query. reset clears only the keys, which forces the next call to query again.
 */
package cz.solrero.bundler.tisk;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SoupisOP {

	protected static int lastPocet = -1;
	protected static Object lastPocetP401_id = null;
	protected static Object lastCena = null;
	public static void reset(){
		lastCenaP401_id = null;
		lastPocetP401_id = null;
		}
	protected static Object lastCenaP401_id = null;
	/**
	 * Every value other than the string TISK, including null, counts as OP.
	 */
	public static boolean isOP(Object p401_poznamka){
		if(p401_poznamka!=null && p401_poznamka.equals("TISK")){
			return false;
			}
		else return true;
		}
	
	
	public static int getPocet(Object p401_id){
		if(lastPocetP401_id!=null && p401_id !=null && lastPocetP401_id.equals(p401_id))
			return lastPocet;
		// A null id never matches the cache. The count covers rows for the id whose P000_SVAZEK is
		// not null, and a null data source gives 0.
		DataSource ds = DataSource.createTableDataSource("P000_ID", "P000KORESP",
				SQLBuilder.getWherePair("P401_ID", p401_id)+" AND P000_SVAZEK IS NOT NULL", "", "");
		lastPocetP401_id = p401_id;
		if(ds==null){
			lastPocet = 0;
			return 0;
			}
		else{
			lastPocet = ds.getRowCount();
			return ds.getRowCount();
			}
	}
	
	public static Object getCena(Object p401_id){
		if(lastCenaP401_id != null && p401_id != null && lastCenaP401_id.equals(p401_id))
			return lastCena;
		DataSource ds = DataSource.createTableDataSource("P401_CENA", "P401MAILINGY",
				SQLBuilder.getWherePair("P401_ID", p401_id), "", "");
		lastCenaP401_id = p401_id;
		if(ds==null){
			lastCena = null;
			}
		else{
			// Only the first column of the first row is used as the price.
			lastCena = ds.getValueAt(0, 0);
			}
		return lastCena;
	}
	
	public static BigDecimal getCenaSluzbyCelkem(Object p401_id, Object p401_hmotnost){
		double sazba = getSazba(p401_id, p401_hmotnost).doubleValue();
		// For a rate of 1.25 and a count of 3, this gives 375.0. setScale makes that 375.00, and
		// dividing by 100 returns 3.75.
		double celkem = sazba*getPocet(p401_id)*100.0;
		BigDecimal navrat = new BigDecimal(celkem);
		navrat = navrat.setScale(2, RoundingMode.HALF_EVEN);
		return navrat.divide(new BigDecimal(100));
		}
	
	
	
	public static BigDecimal getSazba(Object p401_id, Object p401_hmotnost){
		Object s = getCena(p401_id);
		if(s instanceof Number){
			Number sazbaNumber = (Number)s;
			// The price is rounded to two decimals, and a missing or non-numeric price gives a
			// rate of 0.
			return new BigDecimal(NumberUtils.roundNumber(sazbaNumber.doubleValue(), 2).doubleValue());
			}
		else
			return new BigDecimal(0);
		}
	/**
	 * Prints the two-decimal rounding of 2.75 to standard error.
	 */
	public static void main(String[] args) {
		Number s = 2.75;
		System.err.println(NumberUtils.roundNumber(s.doubleValue(), 2));
	}
}
