/*
 * Helper predicates for print reports that classify a shipment or a cash-on-delivery slip by
 * matching its code against fixed code lists. Shipment checks fetch the code through
 * ZadaneUdaje.getKodZasilky. Slip checks resolve an id through a pick list to a Poukazka. Both end
 * in isCodeMemberOf, and since the lists overlap, one code can satisfy several checks.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Poukazka;
import cz.solrero.db.PickList;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.ZadaneUdaje;

public class TiskUtils {
	
	private static String[] KOD_ZASILKY_EKONOMICKE = new String[] {"SB_Ekon","OBZE","DOZE","CPE","CBE","OTP_Ekon","DTP_Ekon"};
	private static String[] KOD_ZASILKY_PRIORITNI = new String[] {"SB_Prior","OBZ prior","DOZP","CPP","CBP","OTP_Prior","DTP_Prior"};
	
	/**
	 * CBE and CBP also appear in the economy and priority lists, and SB_Ekon and SB_Prior
	 * likewise.
	 */
	private static String[] KOD_ZASILKY_BALIK = new String[] {"BO","BOS","CB","CBE","CBP","EMS","EMSZ","Obba","PB","ZB","SB_Ekon","SB_Prior"};
	private static String[] KOD_ZASILKY_PSANI = new String[] {"Obps","OSP","OBZ prior","OBZE","Dops","DoZS","DOZP","DOZE","CPS","CPE","CPP"};
	/**
	 * Every code here is also in the letter list, and DOZE is also economy, so DOZE answers true
	 * to isDoporucena, isPsani and isEkonomicky.
	 */
	private static String[] KOD_ZASILKY_DOPORUCENE = new String[] {"Dops","DoZS","DOZP","DOZE"};
	
	
	private static String[] KOD_POUKAZKA_NA_UCET = new String[] {"sloA","sloG","sloPS","sloE","sloTFP1","sloTFP4"};
	private static String[] KOD_POUKAZKA_NA_ADRESU = new String[] {"sloB","sloBdat","sloC","sloD","sloTFP2","sloTFP3","sloTFP5"};
	
	
	
	
	/**
	 * Returns the display text that the centre pick list holds for the given id.
	 */
	public static String stredisko(Integer strediskoId) {
		PickList pl = PostOfficePickList.strediskoSimplePickList(false);
		return pl.getShowValueFor(strediskoId);
	}
	
	 /**
	  * Finds the row whose P910_ID equals the given id, reads its P910_POUKAZKA name and resolves
	  * the slip by that name; returns null when no row matches.
	  */
	 private static Poukazka getSlozenkaById(Object poukazka) {
		   PickList ciselnikDobirkovychPoukazek = PostOfficePickList.poukazkyPickList(false); 
		     int index = ciselnikDobirkovychPoukazek.getDataSource().getRowIndex("P910_ID", poukazka);
			     if (index>=0)
			     {
				        String nazev = (String) ciselnikDobirkovychPoukazek.getDataSource().getValueAt(index,"P910_POUKAZKA");       
				        return KalkApi.getPoukazkaByName(nazev);
				      }
				   return null;
		   }
	/**
	 * False when the id resolves to no slip or the slip's code is not in the to-account list;
	 * isDobirkaNaAdresu works the same way with the to-address list.
	 */
	public static boolean isDobirkaNaUcet(Object idDobirky)
	{
	Poukazka s = getSlozenkaById(idDobirky);
		if(s!=null)
		{
		return  isCodeMemberOf(s.getKod(), KOD_POUKAZKA_NA_UCET);
		} 
		else 
		{
		return  false;
		}
	}
	
	public static boolean isDobirkaNaAdresu(Object idDobirky)
	{
		
		Poukazka s = getSlozenkaById(idDobirky);
		if(s!=null)
		{
		return  isCodeMemberOf(s.getKod(), KOD_POUKAZKA_NA_ADRESU);
		} 
		else
		{
		return  false;
		}
		
	}
	
	
	public static boolean isDoporucena(Object id) {
		if (id==null) return false;
		Object kodZasilky = ZadaneUdaje.getKodZasilky(id);
		return isCodeMemberOf(kodZasilky, KOD_ZASILKY_DOPORUCENE);
		
	}
	
	public static boolean isBalik(Object id) {
		if (id == null) return false;
		Object kodZasilky = ZadaneUdaje.getKodZasilky(id);
		return isCodeMemberOf(kodZasilky, KOD_ZASILKY_BALIK);
		
	}
	
	public static boolean isPsani(Object id) {
		if (id == null) return false;
			
		Object kodZasilky = ZadaneUdaje.getKodZasilky(id);
		return isCodeMemberOf(kodZasilky, KOD_ZASILKY_PSANI);
		
	}
	

	public static boolean isPrioritni(Object id) {
		if (id == null) return false;
		Object kodZasilky = ZadaneUdaje.getKodZasilky(id);
		return isCodeMemberOf(kodZasilky, KOD_ZASILKY_PRIORITNI);
		
	}
	
	
	
	
	public static boolean isEkonomicky(Object id) {
		if (id == null) return false;
			
		Object kodZasilky = ZadaneUdaje.getKodZasilky(id);
		return isCodeMemberOf(kodZasilky, KOD_ZASILKY_EKONOMICKE);
	}
	
	/**
	 * Matches with equals, so the code must be an equal String, case included; a null code or null
	 * list gives false rather than an exception.
	 */
	private static boolean isCodeMemberOf(Object kodZasilky, String[] members) {
		if (kodZasilky == null) return false;
		if (members == null) return false;
		
		
		for (int i=0; i<members.length; i++) {
			if (kodZasilky.equals(members[i])) return true;
		}
		return false;
	}

	
	
	
}
