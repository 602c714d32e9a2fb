// Stand-in for javax.comm's SerialPortEvent (Sun's Java Communications API, served by no
// registry; this package hands on to jSerialComm). What happened on a serial port.
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /** Bytes have arrived and can be read. */
    public static final int DATA_AVAILABLE = 1;
    /** Everything written has been sent. */
    public static final int OUTPUT_BUFFER_EMPTY = 2;
    /** The carrier-detect line changed. */
    public static final int CD = 6;

    private final int eventType;

    /**
     * Unlike javax.comm, no old and new values.
     */
    public SerialPortEvent(SerialPort source, int eventType) {
        super(source);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
