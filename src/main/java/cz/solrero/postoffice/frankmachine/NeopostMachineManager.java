/*
 * Holds the current Neopost franking context as static fields shared across the application.
 * DefaultFrankEventListener.manageNeopost reads it when a franking event arrives. The base rate,
 * flags, product group, extra services and owner id must therefore be set before the machine
 * reports a franking, and they persist until overwritten.
 */
package cz.solrero.postoffice.frankmachine;

import cz.solrero.calc.DoplSluzba;

import java.util.Date;
import java.util.Map;

public class NeopostMachineManager
{
	static Date currentDate = null;
	static Object currentP911_id = null;
	/**
	 * -1 marks an amount that has not been set yet.
	 */
	static double currentVyplatne = -1;
	static double currentZakladniSazba = -1;
	private static double currentHmotnost = -1.0;
	private static Object p002_id = null;
	static Boolean evropa = null;
	static Boolean mimoEU = null;
	static Boolean do5000 = null;
	/**
	 * Starts false rather than null because manageNeopost unboxes it directly in an if condition.
	 */
	static Boolean CBdo500 = false;
	static String produktovaSkupina = null;
	static Map<DoplSluzba,Double> doplnSluzbySCenama = null;

	public static Object getCurrentP911_id()
	{
		return currentP911_id;
	}

	public static void setCurrentP911_id(Object currentP911_id)
	{
		NeopostMachineManager.currentP911_id = currentP911_id;
	}

	public static double getCurrentVyplatne()
	{
		return currentVyplatne;
	}

	public static void setCurrentVyplatne(double currentVyplatne)
	{
		NeopostMachineManager.currentVyplatne = currentVyplatne;
	}

	public static double getCurrentZakladniSazba()
	{
		return currentZakladniSazba;
	}

	public static void setCurrentZakladniSazba(double currentZakladniSazba)
	{
		NeopostMachineManager.currentZakladniSazba = currentZakladniSazba;
	}

	public static Boolean getDo5000()
	{
		return do5000;
	}

	public static void setDo5000(Boolean do5000)
	{
		NeopostMachineManager.do5000 = do5000;
	}
	
	/**
	 * Sets CBdo500; the parameter name does not refer to the do5000 field.
	 */
	public static void setCBDo500(Boolean do5000)
	{
		CBdo500 = do5000;
	}
	
	public static void setPorduktovaSkupina(String produktovaskupina)
	{
		produktovaSkupina = produktovaskupina;
	}
	
	public static String getProduktovaSkupina()
	{
		return produktovaSkupina;
	}
	
	public static void setDoplnkoveSluzbySCenama(Map<DoplSluzba,Double> doplnSluzbySCenama)
	{
		NeopostMachineManager.doplnSluzbySCenama = doplnSluzbySCenama;
	}
	
	public static Map<DoplSluzba,Double>getDoplnSluzbySCenama()
	{
		return doplnSluzbySCenama;
	}

	public static Boolean getCBDo500()
	{
		return CBdo500;
	}

	public static Boolean getEvropa()
	{
		return evropa;
	}

	public static void setEvropa(Boolean evropa)
	{
		NeopostMachineManager.evropa = evropa;
	}
	
	public static Boolean getMimoEU()
	{
		return mimoEU;
	}

	public static void setMimoEU(Boolean mimoEU)
	{
		NeopostMachineManager.mimoEU = mimoEU;
	}
	
	public static void setCurrentHmotnost(double currentHmotnost)
	{
		NeopostMachineManager.currentHmotnost = currentHmotnost;	
	}
	
	public static double getCurrentHmotnost()
	{
		return currentHmotnost;
	}

	public static void setP002_id(Object newp002_id)
	{
		p002_id = newp002_id;
	}
	
	public static Object getP002_id()
	{
		// An unset owner id is reported as Integer 0, so callers never receive null.
		if (p002_id == null)
			return new Integer(0);
		return p002_id;
	}

	public static Date getDate()
	{
		return currentDate;
	}
	
	public static void setDate(Object date)
	{
		// Non-Date values and null are ignored, leaving the previous date in place.
		if (date instanceof Date)
			currentDate = (Date) date;		
	}

}
