// Stand-in for javax.comm's NoSuchPortException (Sun's Java Communications API, served by no
// registry; this package hands on to jSerialComm). No serial port has the name asked for.
package javax.comm;

public class NoSuchPortException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoSuchPortException(String message) {
        super(message);
    }
}
