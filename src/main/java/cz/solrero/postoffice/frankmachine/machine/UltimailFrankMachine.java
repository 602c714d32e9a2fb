/*
 * Drives a franking machine over serial connections through one shared instance. frankSync opens
 * the given connection and runs initFrankMachine. It then writes a fixed series of byte frames and
 * waits for a reply after each one except the last; the third frame carries the request's franking
 * value and a CRC added by addCrc. On its first call initFrankMachine also opens a second serial
 * port and registers a CheckMachineCalling listener for incoming data on it. zpracujPrijatouVetu
 * decodes a received record using a field bitmask and reports the postage it finds to the
 * registered FrankListeners as a FrankEvent. All callers share the pause length, the second-port
 * flag and connection, and the listener list.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.appmanager.AppManager;
import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.ConnectionFactory;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.frankmachine.FrankEvent;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.frankmachine.exception.FrankException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.frankmachine.service.CRC;
import cz.solrero.postoffice.frankmachine.service.CRCX25;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.postoffice.frankmachine.util.ByteArray;
import cz.solrero.tools.ArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.comm.SerialPort;

/**
 * Imldementace ulimail protokolu
 * 
 */

public class UltimailFrankMachine extends AFrankMachine {

    /**
     * Created eagerly when the class loads. zpracujPrijatouVetu is static and reaches listeners
     * only through this instance, so listeners must be registered on it.
     */
    private static UltimailFrankMachine singleInstance = new UltimailFrankMachine();

    public static UltimailFrankMachine getSingelton() {
        return singleInstance;
    }

    /**
     * addFrankListener skips a listener that is already present (by equals), while
     * setFrankListener drops every other listener.
     */
    ArrayList<FrankListener> frankingListeners = new ArrayList<FrankListener>();

    public void addFrankListener(FrankListener listener) {
        if (!frankingListeners.contains(listener)) {
            frankingListeners.add(listener);
        }
    }

    public void setFrankListener(FrankListener listener) {
        frankingListeners.clear();
        frankingListeners.add(listener);
    }

    public void removeFrankListener(FrankListener listener) {
        frankingListeners.remove(listener);
    }

    /**
     * Calls each listener in registration order on the caller's thread; an exception thrown by one
     * listener stops delivery to the rest.
     */
    protected void fireFrankingEvent(FrankEvent evt) {
        for (int i = 0; i < frankingListeners.size(); i++) {
            frankingListeners.get(i).frankingPerformed(evt);
        }
    }

    protected final static byte BD_TYPE_APP = (byte) (-63);

    /**
     * Pause in milliseconds before every poll in readData and between frames. When the class
     * loads, the configured "frankmachine.sleep" value replaces the default of 100.
     */
    static int sleepTime = 100;
    static {
        sleepTime = AppManager.getConfig().getInt("frankmachine.sleep", 100);
    }

    /**
     * Guards the one-time setup of the second port. It is set before the port is created, so if
     * create, init or open throws, later calls still skip the setup block.
     */
    static boolean port2Inited = false;
    static AConnection connection2 = null;

    /**
     * The connection must be a SerialConnection, because readData casts it to read its input
     * stream.
     */
    public static void initFrankMachine(AConnection connection) throws ConnectionException, InitFrankMachineException {
        if (!port2Inited) {
            port2Inited = true;
            CheckMachineCalling calling = new CheckMachineCalling();
            // The second port is chosen by FrankService.activePort2Identifier() and stays open in
            // the static field; nothing in this class closes it.
            connection2 = ConnectionFactory.create(PortType.SERIAL, FrankService.activePort2Identifier());
            connection2.init();
            connection2.open();
            try {
                System.out.println("UltimailFrankMachine.initFrankMachine() connection:" + connection);
                ((SerialConnection) connection2).getOpenSerialPort().addEventListener(calling);
                ((SerialConnection) connection2).getOpenSerialPort().notifyOnDataAvailable(true);
            } catch (Exception ex) {
                // A failure while registering the listener is only printed; setup goes on, and DTR
                // is still raised.
                ex.printStackTrace();
            }
            if (connection2 instanceof SerialConnection) {
                ((SerialConnection) connection2).getOpenSerialPort().setDTR(true);
            }
        }

        if (connection instanceof SerialConnection) {
            ((SerialConnection) connection).getOpenSerialPort().setDTR(true);
        }
        Debugger.print("Inicializace frankovaciho stroje");
        // Two leading 0x16 bytes, then three bytes that addCrc covers with its CRC, so 8 bytes are
        // written.
        byte[] binloader = { 0x16, 0x16, 0x01, (byte) 0x81, 0x73, 0x00 };
        byte[] data = null;
        try {
            // Reads whatever the machine has already sent before this frame is written, so the
            // check below judges that earlier data, not a reply to this frame. Any failure closes
            // the connection and is rethrown as InitFrankMachineException.
            data = readData(connection);
            connection.write(addCrc(binloader));
            sleep();
        } catch (Exception e) {
            connection.close();
            e.printStackTrace();
            throw new InitFrankMachineException();
        }

        // Only the first byte of the received data is checked.
        if (data == null || data[0] != 0x16)
            throw new InitFrankMachineException();

    }

    /**
     * Polls with a pause before each check and allows up to 4 extra empty polls.
     */
    public static byte[] readData(AConnection connection) throws IOException, InitException, PortInNotOpen {
        return readData(connection, true, 4);
    }

    public static byte[] readData(AConnection connection, boolean sleep, int pocetTestu) throws IOException,
            InitException, PortInNotOpen {
        boolean cti = true;
        SerialPort port = serialPort(connection);

        InputStream is = port.getInputStream();

        byte[] readBuffer = null;
        int pocetTestuconnection = 0;

        while (cti) {
            if (sleep)
                sleep();
            // Returns as soon as the port's input stream reports any bytes, reading exactly that
            // many into a new array. A reply that arrives in pieces may therefore come back
            // partially. A normal return is never null or empty.
            if (is.available() > 0) {
                int pom = is.available();
                readBuffer = new byte[pom];
                cti = false;
                is.read(readBuffer);
                break;
            } else if (pocetTestuconnection > pocetTestu) {
                // With pocetTestu 4, the counter passes 0 to 4 without failing and throws at 5.
                // Six empty polls, about 600 ms with the default pause, end in InitException.
                throw new InitException("Nepodarilo se navazat spojeni.");
            }
            pocetTestuconnection++;
        }
        return readBuffer;
    }

    /**
     * Casts without checking, so a connection of any other type raises ClassCastException.
     */
    protected static SerialPort serialPort(AConnection connection) throws PortInNotOpen {
        return ((SerialConnection) connection).getOpenSerialPort();
    }

    protected static void sleep() {
        sleep(sleepTime);
    }

    /**
     * An interrupt ends the pause early and is only printed; the thread's interrupt status is not
     * restored.
     */
    protected static void sleep(int sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Big-endian encoding of the low length bytes of value, for length up to 4; 1234 with length 4
     * gives 00 00 04 D2.
     */
    protected byte[] toByteArry(int value, int length) {
        byte[] navrat = new byte[length];
        for (int i = 0; i < length; i++) {
            navrat[i] = (byte) (((value >> ((8 * (length - (i + 1))))) & 0xff));
        }
        return navrat;
    }

    /**
     * Builds the 25-byte payload of the third frame; only bytes 2 to 5 depend on the request, and
     * the rest are fixed.
     */
    protected byte[] buildWeighingData(FrankRequest request) {
        byte[] navrat = null;
        navrat = new byte[25];
        navrat[0] = 0x18;
        navrat[1] = 0x02;
        // The franking value is divided by 10 with integer division before encoding, so 1250 and
        // 1259 both become 125, sent as 00 00 00 7D.
        byte[] value = toByteArry(request.getFrankovaciHodnota() / 10, 4);
        for (int i = 0; i < value.length; i++) {
            navrat[i + 2] = value[i];
        }
        navrat[6] = 0x00;// zpozdeni
        navrat[7] = 0x00;
        navrat[8] = 0x19;
        navrat[9] = 0x12;
        navrat[10] = 0x00;
        navrat[11] = 0x01;
        navrat[12] = 0x03;
        navrat[13] = 0x00;
        navrat[14] = 0x00;
        navrat[15] = 0x11;
        navrat[16] = 0x00;
        navrat[17] = 0x01;
        navrat[18] = 0x00;
        navrat[19] = 0x00;
        navrat[20] = 0x00;
        navrat[21] = 0x00;
        navrat[22] = 0x00;
        navrat[23] = 0x00;
        navrat[24] = 0x00;

        return navrat;
    }

    @Override
    public FrankResponse frank(FrankRequest request, AConnection connection) throws ConnectionException,
            FrankMachineException, InitException {

        return frankSync(request, connection);
    }

    /**
     * Synchronized on the singleton, so franking calls run one at a time. The returned
     * FrankResponse is left as constructed; none of the replies read below are copied into it.
     */
    public synchronized FrankResponse frankSync(FrankRequest request, AConnection connection)
            throws ConnectionException, FrankMachineException, InitException {

        Debugger.print("Pozadavek na frankovani Ultimail " + connection);

        FrankResponse response = new FrankResponse();

        // Opened here and closed at the end or when a read fails. initFrankMachine also closes it
        // if its own read or write fails.
        connection.open();

        initFrankMachine(connection);

        // This frame and the second and fourth are written as given, not through addCrc, so their
        // last two bytes go out literally.
        ByteArray requestData = new ByteArray();
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x83);
        requestData.add((byte) 0x10);
        requestData.add((byte) 0x04);
        requestData.add((byte) 0x03);
        requestData.add((byte) 0x00);
        requestData.add((byte) 0x00);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0xe7);
        requestData.add((byte) 0xf9);

        byte[] data = null;
        // 5 pokusu
        boolean cti = true;
        // A write failure becomes a FrankException without the cause's message, and the connection
        // is not closed here.
        try {
            connection.write(requestData.primitiveByte());
        } catch (Exception e1) {
            throw new FrankException();
        }
        // The first readData either returns data, which ends the loop, or throws, which closes the
        // connection and leaves the method. Each loop therefore reads once, and the retrying
        // happens in readData's own polls. The reply is stored in data but not examined.
        for (int i = 0; i < 5; i++) {
            if(!cti) {
                break;
            }
            sleep();
            try {
                data = readData(connection);

                cti = false;
            } catch (Exception e) {
                connection.close();
                throw new FrankException(e.getMessage());
            }
        }

        requestData.clear();
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x83);
        requestData.add((byte) 0x32);
        requestData.add((byte) 0x02);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x83);
        requestData.add((byte) 0x90);
        try {
            connection.write(requestData.primitiveByte());
        } catch (Exception e1) {
            throw new FrankException();
        }
        data = null;

        // Reset so the next loop reads again.
        cti = true;
        for (int i = 0; i < 5; i++) {
            if(!cti) {
                break;
            }
            sleep();
            try {
                data = readData(connection);

                cti = false;
            } catch (Exception e) {
                connection.close();
                throw new FrankException(e.getMessage());
            }
        }

        requestData.clear();
        // Third frame: six header bytes plus the 25-byte payload make 31 bytes. addCrc computes
        // the CRC over the 28 bytes after the first three and appends two more, so 33 bytes are
        // sent.
        byte[] weighingData = buildWeighingData(request);
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x83);
        requestData.add((byte) 0x54);
        requestData.add((byte) 0x19);

        requestData.add(weighingData);

        try {
            connection.write(addCrc(requestData.primitiveByte()));
        } catch (Exception e1) {
            throw new FrankException();
        }
        data = null;

        cti = true;
        for (int i = 0; i < 5; i++) {
            if(!cti) {
                break;
            }

            sleep();
            try {
                data = readData(connection);

                cti = false;
            } catch (Exception e) {
                connection.close();
                throw new FrankException(e.getMessage());
            }
        }

        // The last frame is written without waiting for a reply before the connection is closed.
        requestData.clear();
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x16);
        requestData.add((byte) 0x01);
        requestData.add((byte) 0x81);
        requestData.add((byte) 0x71);
        requestData.add((byte) 0x00);
        requestData.add((byte) 0xe0);
        requestData.add((byte) 0x79);
        try {
            connection.write(requestData.primitiveByte());

        } catch (Exception e1) {
            throw new FrankException();
        }

        connection.close();

        return response;
    }

    /**
     * Returns a copy of array that is two bytes longer, ending in the CRC-X25 of everything after
     * the first three bytes, high byte first. An array of fewer than 3 bytes gets the CRC of an
     * empty array, and null gives null.
     */
    protected static byte[] addCrc(byte[] array) {
        if (array == null) {
            return null;
        }
        byte[] navrat = new byte[array.length + 2];
        byte[] toCrc = new byte[array.length>=3 ? (array.length - 3):0];
        for (int i = 0; i < array.length; i++) {
            navrat[i] = array[i];
        }
        for (int i = 0; i < toCrc.length; i++) {
            toCrc[i] = array[i + 3];
        }
        CRCX25 crcx25 = new CRCX25();
        int val = crcx25.count(toCrc);
        navrat[array.length] = (byte) (((val >> 8)) & 0xff);
        navrat[array.length + 1] = (byte) (val & 0xff);
        return navrat;
    }

    /**
     * Console check that prints the three bytes the init frame's CRC covers, then their CRC-X25.
     */
    public static void main(String[] args) {

        ByteArray requestData = new ByteArray();

        requestData.add((byte) 0x81);
        requestData.add((byte) 0x73);
        requestData.add((byte) 0);

        ArrayUtil.writeHexByteToConsole(requestData.primitiveByte(), "Zapis na stroj");

        ByteArray valBa = new ByteArray();
        BigInteger val = new BigInteger((CRC.cmpCRC(requestData.primitiveByte())) + "");
        valBa.clear();
        valBa.add(val.toByteArray());

        CRCX25 crcx25 = new CRCX25();
        valBa = new ByteArray();
        // BigInteger.toByteArray gives the minimal signed form, so the printed value may carry a
        // leading zero byte or have fewer than two bytes, unlike the two CRC bytes addCrc sends.
        val = new BigInteger((crcx25.count(requestData.primitiveByte())) + "");
        valBa.clear();
        valBa.add(val.toByteArray());
        ArrayUtil.writeHexByteToConsole(valBa.primitiveByte(), "Val X25");

    }

    /**
     * Bit flags for the fields a received record can carry, one bit per field from bit 0 to bit
     * 19.
     */
    public static int length = 1;
    public static int width = 2;
    public static int thickness = 4;
    public static int weight = 8;
    public static int endorsement_index = 16;
    public static int endorsement_id = 32;
    public static int counter_R4 = 64;
    public static int acctid = 128;
    public static int pC_acctid = 256;
    public static int postage = 512;
    public static int decimal = 1024;
    public static int currency = 2048;
    public static int sysDate = 4096;
    public static int sysTime = 8192;
    public static int printedDate = 16384;
    public static int meter_id = 32768;
    public static int meter_id_d = 65536;
    public static int counter_R2 = 131072;
    public static int counter_R1 = 262144;
    public static int counter_R3 = 524288;

    /**
     * Listed in bit order, so MASK_ARRAY[i] equals 1 << i; zpracujPrijatouVetu relies on this to
     * turn bit positions into field positions.
     */
    public static int[] MASK_ARRAY = { length, width, thickness, weight, endorsement_index, endorsement_id,
            counter_R4, acctid, pC_acctid, postage, decimal, currency, sysDate, sysTime, printedDate, meter_id,
            meter_id_d, counter_R2, counter_R1, counter_R3 };

    /**
     * Expects at least 10 bytes: a four-byte mask at offsets 4 to 7, text fields from offset 8,
     * and two trailing bytes that are left out. A shorter array makes the data array size negative
     * and throws.
     */
    protected static void zpracujPrijatouVetu(byte[] readBytes) {
        ArrayUtil.writeHexByteToConsole(readBytes, "Bytes:");
        byte[] maska = new byte[4];
        byte[] data = new byte[readBytes.length - 10];
        System.arraycopy(readBytes, 4, maska, 0, 4);
        System.arraycopy(readBytes, 8, data, 0, readBytes.length - 10);
        int maskaInt = 0;
        int posuv = 0;
        for (int i = 0; i < maska.length; i++) {
            // The mask is little-endian: bytes 00 06 00 00 give 0x600, which sets the postage and
            // decimal bits.
            maskaInt += (maska[i] & 0xff) << posuv;
            posuv += 8;
        }

        int cenaIndex = -1;
        int decimalsIndex = -1;

        boolean checkCena = true;
        boolean checkDecimals = true;
        // Only bits 0 to 10, up to decimal, are scanned, since later fields cannot shift either
        // position. Each index counts the present fields up to and including its own bit, which
        // gives its zero-based position in the field list. For example, bits weight, postage and
        // decimal in fields "w;p;d" give cenaIndex 1 and decimalsIndex 2.
        for (int i = 0; i <= 10; i++) {
            if ((MASK_ARRAY[i] & maskaInt) > 0) {
                System.out.println("UltimailFrankMachine.zpracujPrijatouVetu() " + i + " JE");
                if (checkCena)
                    cenaIndex++;
                if (checkDecimals)
                    decimalsIndex++;
                // Once the postage bit is reached, cenaIndex stops counting, so it ends at
                // postage's position among the present fields. If postage is absent, it is
                // reset to -1 after the scan.
                if (MASK_ARRAY[i] == postage) {
                    checkCena = false;
                }
                if (MASK_ARRAY[i] == decimal) {
                    checkDecimals = false;
                }
            }
        }

        if (checkCena)
            cenaIndex = -1;
        if (checkDecimals)
            decimalsIndex = -1;

        System.out.println("UltimailFrankMachine.zpracujPrijatouVetu() cenaIndex:" + cenaIndex + " decimalsIndex:"
                + decimalsIndex);

        // Decoded with the platform's default charset and split on ';'; split drops trailing empty
        // fields.
        String dataStr = new String(data);

        System.out.println("UltimailFrankMachine.zpracujPrijatouVetu(readBytes) " + dataStr);

        String[] dataField = dataStr.split(";");

        for (int i = 0; i < dataField.length; i++) {
            System.out.println("  " + i + ":" + dataField[i]);
        }

        FrankEvent evt = new FrankEvent(getSingelton());

        // Without a parsable decimal field the value is taken to have 2 decimals, so the divisor
        // is 100; a decimals field of "3" makes it 1000.
        int decimals = 2;
        int nasobitel = 1;
        if (decimalsIndex >= 0) {
            try {
                decimals = Integer.parseInt(dataField[decimalsIndex]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < decimals; i++) {
            nasobitel = nasobitel * 10;
        }

        // A postage of 1250 with 2 decimals gives 12.5. Unlike the decimals field, a postage field
        // that does not parse, or that lies past the split fields, throws here, and no event is
        // fired. A record without the postage bit reports 0.0.
        if (cenaIndex >= 0) {
            double cena = Double.parseDouble(dataField[cenaIndex]);
            evt.setValue(cena / nasobitel);
        } else {
            evt.setValue(0.0);
        }

        // The event's source is the singleton; listeners run on the thread that called this
        // method.
        getSingelton().fireFrankingEvent(evt);

    }

}
