// Stand-in for javax.comm's CommPortIdentifier (Sun's Java Communications API, served by no
// registry). Hands on to jSerialComm: the ports are the serial ports jSerialComm finds, and a
// port can also be named by anything jSerialComm accepts, such as a device path (/dev/ttyS0,
// /dev/pts/5) or a Windows name (COM1). Ownership is kept per port within this program: a
// second open waits for the first owner to close, up to the time it allows.
package javax.comm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fazecast.jSerialComm.SerialPortInvalidPortException;

public class CommPortIdentifier {

    public static final int PORT_SERIAL = 1;
    public static final int PORT_PARALLEL = 2;

    /** One identifier per device, by jSerialComm's system path. */
    private static final Map<String, CommPortIdentifier> identifiers = new HashMap<>();

    private final String name;
    private final com.fazecast.jSerialComm.SerialPort device;
    private String owner;

    private CommPortIdentifier(String name, com.fazecast.jSerialComm.SerialPort device) {
        this.name = name;
        this.device = device;
    }

    private static synchronized CommPortIdentifier identify(String name,
            com.fazecast.jSerialComm.SerialPort device) {
        return identifiers.computeIfAbsent(device.getSystemPortPath(),
                path -> new CommPortIdentifier(name, device));
    }

    /** The serial ports on this system, each named by its device path (by COMn on Windows). */
    public static Enumeration<CommPortIdentifier> getPortIdentifiers() {
        // Only serial ports are listed here; javax.comm also lists parallel ports.
        List<CommPortIdentifier> ports = new ArrayList<>();
        for (com.fazecast.jSerialComm.SerialPort device : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
            String path = device.getSystemPortPath();
            String name = path.startsWith("\\\\.\\") ? path.substring(4) : path;
            ports.add(identify(name, device));
        }
        return Collections.enumeration(ports);
    }

    public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
        com.fazecast.jSerialComm.SerialPort device;
        try {
            device = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
        } catch (SerialPortInvalidPortException e) {
            throw new NoSuchPortException("No such port: " + name);
        }
        if (!exists(device)) {
            throw new NoSuchPortException("No such port: " + name);
        }
        return identify(name, device);
    }

    /** Whether the device is there: its path exists, or jSerialComm lists it (Windows). */
    private static boolean exists(com.fazecast.jSerialComm.SerialPort device) {
        String path = device.getSystemPortPath();
        if (new File(path).exists()) {
            return true;
        }
        for (com.fazecast.jSerialComm.SerialPort listed : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
            if (listed.getSystemPortPath().equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    /** Always PORT_SERIAL: jSerialComm handles serial ports only. */
    public int getPortType() {
        return PORT_SERIAL;
    }

    /**
     * Opens the port for appName. If another part of this program owns it, waits up to timeout
     * milliseconds for it to be closed; throws PortInUseException if it is not, or if the device
     * cannot be opened (held by another process, no permission).
     */
    public synchronized CommPort open(String appName, int timeout) throws PortInUseException {
        long end = System.currentTimeMillis() + timeout;
        while (owner != null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new PortInUseException(name + " is owned by " + owner);
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new PortInUseException(name + " is owned by " + owner);
            }
        }
        if (!device.openPort()) {
            throw new PortInUseException(name + " cannot be opened (error "
                    + device.getLastErrorCode() + ")");
        }
        // As javax.comm ports do: a read waits for at least one byte, a write until all is sent.
        device.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING
                | com.fazecast.jSerialComm.SerialPort.TIMEOUT_WRITE_BLOCKING, 0, 0);
        owner = appName;
        return new SerialPort(this, device);
    }

    /** Called by the port when it is closed. */
    synchronized void release() {
        owner = null;
        notifyAll();
    }
}
