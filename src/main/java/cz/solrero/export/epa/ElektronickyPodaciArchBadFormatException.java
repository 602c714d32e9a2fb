package cz.solrero.export.epa;

/**
 * Vyjimka pro chybny formát nebo chybi povinne udaje v elekronickem podacim archu
 */
public class ElektronickyPodaciArchBadFormatException extends Exception {

    /**
     * Creates a new instance of
     * <code>ElektronickyPodaciArchBadFormatException</code> without detail
     * message.
     */
    public ElektronickyPodaciArchBadFormatException() {
    }

    /**
     * Constructs an instance of
     * <code>ElektronickyPodaciArchBadFormatException</code> with the specified
     * detail message.
     *
     * @param msg the detail message.
     */
    public ElektronickyPodaciArchBadFormatException(String msg) {
        super(msg);
    }
    
    /**
     * Used to wrap a lower-level failure while keeping a Czech message for the user.
     */
    public ElektronickyPodaciArchBadFormatException(String msg, Throwable cause) {
        super(msg,cause);
    }
    
    /**
     * Keeps the cause; the message is then taken from the cause.
     */
    public ElektronickyPodaciArchBadFormatException(Throwable cause) {
        super(cause);
    }
}
