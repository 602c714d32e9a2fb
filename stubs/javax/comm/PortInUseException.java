// Stand-in for javax.comm's PortInUseException (Sun's Java Communications API, served by no
// registry; this package hands on to jSerialComm). The port is owned by someone else or cannot
// be opened.
package javax.comm;

public class PortInUseException extends Exception {

    private static final long serialVersionUID = 1L;

    public PortInUseException(String message) {
        super(message);
    }
}
