// Stand-in for javax.comm's SerialPortEventListener (Sun's Java Communications API, served by no
// registry; this package hands on to jSerialComm). Told of what happens on an open serial port.
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {

    void serialEvent(SerialPortEvent event);
}
