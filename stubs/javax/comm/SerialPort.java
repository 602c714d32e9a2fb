// Stand-in for javax.comm's SerialPort (Sun's Java Communications API, served by no registry).
// Hands on to jSerialComm, which really opens, reads, writes and configures the device and
// reports its events; this class translates settings and events between the two APIs. Events
// come as jSerialComm raises them: data available everywhere, carrier detect where the driver
// reports line changes (not on a pseudo-terminal), output empty on Windows only.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import com.fazecast.jSerialComm.SerialPortDataListener;

public class SerialPort extends CommPort {

    // Arguments of setSerialPortParams and setFlowControlMode, numbered as javax.comm does.
    public static final int STOPBITS_1 = 1;
    public static final int STOPBITS_2 = 2;
    public static final int STOPBITS_1_5 = 3;
    public static final int PARITY_NONE = 0;
    public static final int PARITY_ODD = 1;
    public static final int PARITY_EVEN = 2;
    public static final int PARITY_MARK = 3;
    public static final int PARITY_SPACE = 4;
    public static final int FLOWCONTROL_NONE = 0;
    public static final int FLOWCONTROL_RTSCTS_IN = 1;
    public static final int FLOWCONTROL_RTSCTS_OUT = 2;
    public static final int FLOWCONTROL_XONXOFF_IN = 4;
    public static final int FLOWCONTROL_XONXOFF_OUT = 8;

    private final CommPortIdentifier identifier;
    private final com.fazecast.jSerialComm.SerialPort device;

    private volatile SerialPortEventListener listener;
    private volatile boolean onDataAvailable;
    private volatile boolean onCarrierDetect;
    private volatile boolean onOutputEmpty;
    /** jSerialComm events asked for by the registered bridge; 0 when none is registered. */
    private int listening;
    private boolean closed;

    SerialPort(CommPortIdentifier identifier, com.fazecast.jSerialComm.SerialPort device) {
        this.identifier = identifier;
        this.device = device;
    }

    /** The port's input; closing it leaves the port open. */
    @Override
    public InputStream getInputStream() throws IOException {
        return device.getInputStream();
    }

    /** The port's output; closing it leaves the port open. */
    @Override
    public OutputStream getOutputStream() throws IOException {
        return device.getOutputStream();
    }

    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        int stop;
        switch (stopBits) {
            case STOPBITS_1:
                stop = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
                break;
            case STOPBITS_2:
                stop = com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS;
                break;
            case STOPBITS_1_5:
                stop = com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS;
                break;
            default:
                throw new UnsupportedCommOperationException("stop bits " + stopBits);
        }
        if (baudRate <= 0) {
            throw new UnsupportedCommOperationException("baud rate " + baudRate);
        }
        if (dataBits < 5 || dataBits > 8) {
            throw new UnsupportedCommOperationException("data bits " + dataBits);
        }
        // jSerialComm numbers parity as javax.comm does.
        if (parity < PARITY_NONE || parity > PARITY_SPACE) {
            throw new UnsupportedCommOperationException("parity " + parity);
        }
        if (!device.setComPortParameters(baudRate, dataBits, stop, parity)) {
            throw new UnsupportedCommOperationException("port refused " + baudRate + " baud, "
                    + dataBits + " data bits, stop bits " + stopBits + ", parity " + parity);
        }
    }

    public int getBaudRate() {
        return device.getBaudRate();
    }

    public int getDataBits() {
        return device.getNumDataBits();
    }

    public int getStopBits() {
        switch (device.getNumStopBits()) {
            case com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS:
                return STOPBITS_2;
            case com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS:
                return STOPBITS_1_5;
            default:
                return STOPBITS_1;
        }
    }

    public int getParity() {
        return device.getParity();
    }

    /** mode is FLOWCONTROL_NONE or an OR of the FLOWCONTROL_ bits. */
    public void setFlowControlMode(int mode) throws UnsupportedCommOperationException {
        // The mode set here cannot be read back, since this stub has no getFlowControlMode, unlike
        // javax.comm's SerialPort.
        int all = FLOWCONTROL_RTSCTS_IN | FLOWCONTROL_RTSCTS_OUT
                | FLOWCONTROL_XONXOFF_IN | FLOWCONTROL_XONXOFF_OUT;
        if ((mode & ~all) != 0) {
            throw new UnsupportedCommOperationException("flow control mode " + mode);
        }
        int flow = com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_DISABLED;
        if ((mode & FLOWCONTROL_RTSCTS_IN) != 0) {
            flow |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_RTS_ENABLED;
        }
        if ((mode & FLOWCONTROL_RTSCTS_OUT) != 0) {
            flow |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_CTS_ENABLED;
        }
        if ((mode & FLOWCONTROL_XONXOFF_IN) != 0) {
            flow |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED;
        }
        if ((mode & FLOWCONTROL_XONXOFF_OUT) != 0) {
            flow |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED;
        }
        if (!device.setFlowControl(flow)) {
            throw new UnsupportedCommOperationException("port refused flow control mode " + mode);
        }
    }

    /**
     * This stub can only set the modem lines. javax.comm's SerialPort also reads them back (isDTR,
     * isRTS, isCTS, isDSR, isRI, isCD) and offers sendBreak.
     */
    public void setDTR(boolean on) {
        if (on) {
            device.setDTR();
        } else {
            device.clearDTR();
        }
    }

    public void setRTS(boolean on) {
        if (on) {
            device.setRTS();
        } else {
            device.clearRTS();
        }
    }

    /** A port has at most one listener. */
    public void addEventListener(SerialPortEventListener l) throws TooManyListenersException {
        if (listener != null) {
            throw new TooManyListenersException();
        }
        listener = l;
        listen();
    }

    public void removeEventListener() {
        listener = null;
        listen();
    }

    /**
     * In this stub, only data available, carrier detect and output empty can be asked for.
     * javax.comm's SerialPort also offers notifyOnCTS, notifyOnDSR, notifyOnRingIndicator and
     * notifyOnBreakInterrupt, plus notifications for parity, framing and overrun errors.
     */
    public void notifyOnDataAvailable(boolean on) {
        onDataAvailable = on;
        listen();
    }

    public void notifyOnCarrierDetect(boolean on) {
        onCarrierDetect = on;
        listen();
    }

    public void notifyOnOutputEmpty(boolean on) {
        onOutputEmpty = on;
        listen();
    }

    /** Registers with jSerialComm for the events the listener is to hear, if they changed. */
    private void listen() {
        int events = 0;
        if (listener != null && !closed) {
            if (onDataAvailable) {
                events |= com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
            }
            if (onCarrierDetect) {
                events |= com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CARRIER_DETECT;
            }
            if (onOutputEmpty) {
                events |= com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_WRITTEN;
            }
        }
        if (events == listening) {
            return;
        }
        device.removeDataListener();
        listening = events;
        if (events != 0) {
            device.addDataListener(new Bridge(events));
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        listen();
        device.closePort();
        identifier.release();
    }

    /** Passes jSerialComm's events on to the listener as javax.comm events. */
    private final class Bridge implements SerialPortDataListener {

        private final int events;

        Bridge(int events) {
            this.events = events;
        }

        @Override
        public int getListeningEvents() {
            return events;
        }

        @Override
        public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event) {
            int happened = event.getEventType();
            if ((happened & com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE) != 0) {
                pass(SerialPortEvent.DATA_AVAILABLE);
            }
            if ((happened & com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CARRIER_DETECT) != 0) {
                pass(SerialPortEvent.CD);
            }
            if ((happened & com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_WRITTEN) != 0) {
                pass(SerialPortEvent.OUTPUT_BUFFER_EMPTY);
            }
        }

        /** An exception thrown by the listener goes to the thread's handler, and events go on. */
        private void pass(int type) {
            SerialPortEventListener l = listener;
            if (l == null) {
                return;
            }
            try {
                l.serialEvent(new SerialPortEvent(SerialPort.this, type));
            } catch (RuntimeException e) {
                Thread t = Thread.currentThread();
                t.getUncaughtExceptionHandler().uncaughtException(t, e);
            }
        }
    }
}
