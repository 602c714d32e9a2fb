package cz.solrero.dts.tabletransformer;

/**
 * Fired once when the transfer ends abnormally (e.g. missing source or target); carries the
 * exception that stopped it. No stopped event follows.
 */
public class TableTransformationUnexpectedStopedEvent extends TableTransformationEvent {

    /**
     * Stays null until setException. DefaultTableTransformer always sets it to the failed
     * readiness check before firing.
     */
    private Exception exception = null;

    /** Creates a new instance of TableTransformationUnexpectedStopedEvent */
    public TableTransformationUnexpectedStopedEvent(DefaultTableTransformer source) {
        super(source);
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Same as getException, named like TableTransformationRowPerformedEvent.getError.
     */
    public Exception getError() {
        // Returns null when no exception was set.
        return getException();
    }

    /**
     * An unexpected stop is never a right transformation.
     */
    public boolean isTransformRight() {
        return false;
    }
}
