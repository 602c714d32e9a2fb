/*
 * Each check gets the logged-in user's group code from PostOfficePredplneni and allows access only
 * for the listed codes; a null group denies every check except muzeCistSvoje, which always returns
 * true.
 */
package cz.solrero.postoffice;

/**
 * Oprávnění podle skupiny přihlášeného uživatele.
 */
public class PostOfficePrava { 


	
	/**
	 * Only AD, UR and PU may read everything; UZ may write its own records but is not allowed
	 * here.
	 */
	public static boolean muzeCistVsechno() {
		String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
		if(skupina == null) return false;
		return skupina.equals ("AD") || skupina.equals ("UR") || skupina.equals ("PU");
	}

	public static boolean muzeCistSvoje() {
		return true;
	}

	public static boolean muzePsatSvoje() {
		String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
		if(skupina == null) return false;
		return skupina.equals ("AD") || skupina.equals ("UR") || skupina.equals ("PU") || skupina.equals ("UZ");
	}
	
	/**
	 * Narrower than muzePsatSvoje: UR and UZ are left out.
	 */
	public static boolean muzePsatVsechno() {
		String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
		if(skupina == null) return false;
		return skupina.equals ("AD") || skupina.equals ("PU");
	}
	
	public static boolean isAdministrator() {
		String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
		if(skupina == null) return false;
		return skupina.equals ("AD");
	}
	
	
}
