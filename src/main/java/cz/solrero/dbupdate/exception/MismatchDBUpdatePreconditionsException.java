package cz.solrero.dbupdate.exception;

/**
 * vyjimka pro pripad, ze se nerovnaji vstupni podminky jednotlivych davek.
 * 
 * 
 */
public class MismatchDBUpdatePreconditionsException  extends Exception{

    /**
     * konstruktor
     * 
     *  
     */
    public MismatchDBUpdatePreconditionsException(int  indexPreconditions) {
        // The index is put into the message as passed, with no shift between zero-based and
        // one-based counting.
        super("Vstupni podminky cele davky byly vyhodnoceny "+" ruzne. Jako prvni se lisi " + indexPreconditions + " davka.");
    }
}
