/*
 * Reads a weight in grams from a serial scale that answers a single carriage-return byte with a
 * 14-byte text frame. weigh opens the connection for each attempt and calls readWeight. It returns
 * the first value, or, when balancing is on, keeps reading until the value repeats, and it closes
 * the connection after every attempt. readWeight checks the frame layout, the unit and the sign
 * before parsing the number. Serial settings are built once per instance and cached.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.exception.WeighException;
import cz.solrero.tools.SPConfigure;

public class MyWeighScale extends AScale {

    /**
     * Attempt limit for weigh. It is static, so every instance shares it, and each weigh call
     * overwrites it from "scale.repeatNumber" (default 40).
     */
    protected static int tryesNumber = 40;
    /**
     * Pause in milliseconds between balancing attempts. It is reloaded from "scale.delay" on every
     * weigh call, and the default 0 means no pause.
     */
    protected static int scaleDelay = 0;

    /**
     * With balancing on, the loop ends once three readings in a row equal the one before. Example:
     * readings 500, 500, 500, 500 give counts 0, 1, 2, 3, because the first resets against the
     * starting 0, so 500 comes back after four reads. A scale showing 0 from the start needs only
     * three reads. Any exception ends weighing at once.
     */
    @Override
    public int weigh() throws Exception {
        scaleDelay = SPConfigure.getConfig().getInt("scale.delay", 0);
        tryesNumber = SPConfigure.getConfig().getInt("scale.repeatNumber", 40);
        double weightPom = 0;
        int countSameResult = 0;
        int countResult = 0;
        int vaha = -1;
        getConnection().init();

        while (countSameResult < 3) {
            countResult++;
            // The limit is checked before each read, so with the default 40 at most 40 reads
            // happen before WeighException.
            if (countResult > tryesNumber) {
                throw new WeighException("Nepodařilo se vyvážit váhu.");
            }
            try {
                getConnection().open();
                vaha = readWeight();
                if (!isBalancing()) {
                    return vaha;
                } else {
                    if (vaha == weightPom) {
                        countSameResult++;
                    } else {
                        countSameResult = 0;
                    }
                    weightPom = vaha;

                    if (scaleDelay > 0) {
                        Thread.sleep(scaleDelay);
                    }
                }
            } catch (Exception ex) {
                throw ex;
            } finally {
                // Runs also on the early return and on a thrown exception, so every open in the
                // loop is matched by a close.
                getConnection().close();
            }
        }

        return vaha;
    }
    /**
     * Filled by getDefaultSerialParameters on its first call and reused after that.
     */
    SerialParameters serialParameters = null;

    @Override
    public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
        if (serialParameters == null) {
            serialParameters = createSerialParameters();
        }
        return serialParameters;
    }

    @Override
    protected ParallelParameters getParallelParameters() throws ScaleNoSupportInterface {
        throw new ScaleNoSupportInterface("My Weigh nepodporuje paralelni port.");
    }

    @Override
    protected USBParameters getUSBParameters() throws ScaleNoSupportInterface {
        throw new ScaleNoSupportInterface("My Weigh nepodporuje usb.");
    }

    /**
     * The connection must be a SerialConnection because of the cast for the buffer read. Only
     * WeighException is rewrapped with a communication-error prefix; a NumberFormatException from
     * parsing passes through unchanged.
     */
    private int readWeight() throws Exception {
        int resultWeight = 0;
        double weight = 0.0;
        getConnection().write(new byte[]{0x0D});
        byte bytesIn[] = new byte[100];
        try {
            int bytesCount = ((SerialConnection) getConnection()).read(bytesIn);
            if (bytesCount == 0) {
                throw new WeighException("Žádná odpověď - zkontrolujte zapojení a nastavení váhy!");
            }
            // odpoved delky 18 se zpracovava jako odpoved delky 14
            if (bytesCount == 18) {
                bytesCount = 14;
            }
            if (bytesCount != 14) {
                throw new WeighException("Chybná odpověď - nesprávná délka! - " + bytesCount + "\nZkontrolujte, zda je komunikační protokol nastavený na SCI.0");
            }

            // A reply with 0x4D in byte 1 is printed and yields 0, which weigh treats as an
            // ordinary reading.
            if (bytesIn[1] == 0x4D) {
                System.out.println("Vazeni: Nepodporovana zprava ");
                return 0;
            }

            // The frame must start with 0x3A 0x57 and carry a carriage return at index 13.
            if (bytesIn[0] != 0x3A || bytesIn[1] != 0x57 || bytesIn[13] != 0x0D) {
                throw new WeighException("Chybná odpověď! Zkontrolujte, zda je komunikační protokol nastavený na SCI.0");
            }
            int f = 1000;
            if (bytesIn[9] == 0x6B && bytesIn[10] == 0x67) { //jednotka je v kg
                f = 1000;
            } else {
                throw new WeighException("Nepodporovaná jednotka. Nastavte vážení v kg nebo v gramech");
            }

            // This WeighException also ends weigh, since weigh rethrows every exception instead of
            // retrying.
            if (bytesIn[2] == 0x2D) { //znamenko je menici
                throw new WeighException("Váha není uklidněná!");
            }

            // The number text is at indices 4 to 8; for example "1.250" parses to 1.25 and becomes
            // 1250 grams below.
            String weightStr = new String(new byte[]{bytesIn[4], bytesIn[5], bytesIn[6], bytesIn[7], bytesIn[8]});
            weight = Double.parseDouble(weightStr);

            // The kg value is multiplied by 1000 into grams and rounded to whole grams.
            resultWeight = (int) Math.round(weight * 1000);;
        } catch (WeighException ex) {
            throw new WeighException("Při komunikaci došlo k chybě: " + ex.getMessage());
        }
        return resultWeight;
    }

    private void startConnection() throws Exception {
        throw new IllegalStateException("Metoda neni implementovana.");
    }

    private byte[] getWriteTest() {
        throw new IllegalStateException("Metoda neni implementovana.");
    }

    /**
     * 9600 baud, 8 data bits, parity value 0, one stop bit.
     */
    private SerialParameters createSerialParameters() {
        SerialParameters serialParameters = new SerialParameters();
        serialParameters.setBaudRate(9600);
        serialParameters.setDatabits(8);
        serialParameters.setParity(0);
        serialParameters.setStopbits(1);
        return serialParameters;
    }
}
