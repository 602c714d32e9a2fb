// Stand-in for javax.comm's CommPort (Sun's Java Communications API, served by no registry;
// this package hands on to jSerialComm). An open port, as CommPortIdentifier.open returns it.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike javax.comm's CommPort, this one has no timeout, threshold or buffer-size methods.
 */
public abstract class CommPort {

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    /** Closes the port and gives up its ownership. */
    public abstract void close();
}
