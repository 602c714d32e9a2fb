package cz.solrero.dbupdate.exception;

/**
 * Vyjimka pri neznamem typu vstupnich podminek. (primarni kontrola XML-dtd).
 * 
 *  
 */
public class UnknowTypePreconditions extends Exception {

    /**
     * konstruktor
     * 
     *  
     */
    public UnknowTypePreconditions(String nameElement) {
        // The element name is put into the message as given, including null.
        super("Neznama vstupni podminka: "+nameElement+".");
    }
}
