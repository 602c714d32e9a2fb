package cz.solrero.postoffice.importy.target;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.importy.PostOfficeImportUtil;

import java.util.HashMap;
import java.util.Map;

public class PodaciNaTypZasilky {

	/**
	 * This is a static cache shared by every caller, filled from the database when the class
	 * loads. It is stale until updateMap() runs again.
	 */
	static Map<String, Integer> prefixToTypeMap = new HashMap<>();
	
	static {
		updateMap();
	}
	
	/**
	 * @param podaci
	 * @return type for the prefix of podaci, or null
	 */
	public static Integer getTyp(Podaci podaci) {
		if (podaci == null) {
			return null;
		}
		
		// The setting is read on every call, so a change to it takes effect without calling
		// updateMap().
		if (!predplnovatTypPodlePodaciho()) {
			return null;
		}

		return getTypeForPrefix(podaci.getPrefix());
	}

	/**
	 * looks up the type for specified prefix
	 * @param prefix
	 * @return type or null
	 */
	private static Integer getTypeForPrefix(String prefix) {
		return prefixToTypeMap.get(prefix);
	}
	
	/**
	 * pull data from database
	 */
	public static void updateMap() {
		prefixToTypeMap.clear();
		DataSource src = PostOfficeImportUtil.podaciNaTypDataSource();
		for (int i = 0; i < src.getRowCount(); i++) {
			// When several rows have the same prefix, the last row read wins.
			prefixToTypeMap.put((String)src.getValue("P700_PREFIX", i) ,(Integer)src.getValue("P911_ID_TYP_ZASILKY", i));
		}
	} 
	
	public static boolean predplnovatTypPodlePodaciho() {
		DataSource settings = ImportUtil.settingsDataSource();
		// Pre-filling the type is turned on only when the setting value is exactly "A".
		return "A".equals(settings.getActualValue("P701_TYP_Z_PODACIHO"));
	}	
	
	/**
	 *			Jednoduchý test
	 * @param args
	 */
	public static void main(String[] args) {
        System.out.println(Long.parseLong("7778451270"));
	}
}
