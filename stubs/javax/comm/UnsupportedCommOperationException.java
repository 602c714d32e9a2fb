// Stand-in for javax.comm's UnsupportedCommOperationException (Sun's Java Communications API,
// served by no registry; this package hands on to jSerialComm). The port refused a setting.
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnsupportedCommOperationException(String message) {
        super(message);
    }
}
