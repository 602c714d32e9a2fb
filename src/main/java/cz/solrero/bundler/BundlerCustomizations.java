/*
 * Static helpers for edition and licensing: which edition runs, the demo limit, and whether the
 * stored activation code is still valid.
 */
package cz.solrero.bundler;

import cz.solrero.aktkod.ACService;
import cz.solrero.aktkod.ACodeData;
import cz.solrero.aktkod.ACodeSpec;
import cz.solrero.tools.SPConfigure;

import java.util.Calendar;
import java.util.Date;

public class BundlerCustomizations {
    public static ACodeData getAktivacniKod() {
		try {
        	// Decodes the code stored under `activation.system.code`. Any decoding failure is
        	// printed and turned into a null return.
        	ACodeData code = ACService.getACodeData(SPConfigure.getConfig().get("activation.system.code"));
        	return code;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }
    
    public static int getMaxZasilekCount() {
    	if (isDemo()) {
    		return 500;
    	}
    	// -1 is returned when demo mode is off. `isDemo` is hard-wired to false, so this always
    	// returns -1.
    	return -1;
    }

	public static boolean isDemo() {
		return false;
	}
	
    public static boolean isSK() {
    	// The SK edition is selected only when the common config value `application.id` equals
    	// exactly `bundlerSK`. The default is `bundler`.
    	String appId = SPConfigure.getConfig().getCommon("application.id", "bundler");
    	if (appId.equals("bundlerSK")) return true;
    	return false;
    }
    
    public static boolean isCodeValid() {
    	return isCodeValid(getAktivacniKod());
    }
    
    /**
     * A null code is invalid. A spec without a validity date, or a null `validUntil`, counts as
     * valid without limit.
     */
    public static boolean isCodeValid(ACodeData aCode) {
    	if(aCode == null) return false;
    	ACodeSpec code = aCode.getACodeSpec();
    	if (code.getValidUntil() == null) return true;

    	Date now = new Date();

    	Date pom = null;
		try {
			pom = aCode.getValidUntil();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    	if (pom == null) return true;

        // The expiry is moved one day forward and then to day 1 of that month. For example, 31
        // January becomes 1 February, while 15 January becomes 16 January and then 1 January. The
        // code is invalid once that date is earlier than now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(pom);
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.DATE, 1);
        pom = cal.getTime();
    	if (pom.before(now)) return false; 
    	
    	return true;
    }

}
