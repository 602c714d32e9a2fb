package cz.solrero.dbupdate.exception;

/**
 * Vyjimka pri teste vstupnich podminek davek verze ktere jsou ruzne.
 * 
 * 
 */
public class MismatchUpdatePartPreconditionsException extends Exception{
    
    /**
     * 
     * konstruktor 
     */
    public MismatchUpdatePartPreconditionsException(String versionUpdatePart, int  indexPreconditions) {
        // The version string goes in first and the index second. Swapping the arguments at a call
        // still compiles but misreports.
        super("Vstupni podminky davky verze: "+versionUpdatePart+" byly vyhodnoceny "+" ruzne. Jako prvni se lisi " + indexPreconditions + " davka.");
    }
}
