/*
 * Reads a weight in grams from a serial scale by sending "S" with CR LF; the scale answers with a
 * five-byte acknowledgement and a 21-byte data frame. weigh opens and closes the connection for
 * each attempt. With balancing on, it returns once a reading has repeated twice, and it retries
 * failed reads instead of ending. readWeight may need two serial reads to collect all 26 bytes. It
 * then strips the acknowledgement and checks layout, sign and unit before scaling the number to
 * grams.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.MinusResultWeight;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.exception.WeighException;
import cz.solrero.tools.SPConfigure;

import java.util.Arrays;

public class RadwagScale extends AScale {
    
    /**
     * Static, so every instance shares it. Each weigh call overwrites it from
     * "scale.repeatNumber", whose default here is 7.
     */
    protected static int tryesNumber = 40;
    protected static int scaleDelay = 0;

    /**
     * Example with balancing: readings 820, 820, 820 give counts 0, 1, 2 and return 820 after
     * three reads. A read that throws leaves the count and the previous reading as they were but
     * still uses up one try.
     */
    @Override
    public int weigh() throws Exception {
        scaleDelay = SPConfigure.getConfig().getInt("scale.delay", 0);
        tryesNumber = SPConfigure.getConfig().getInt("scale.repeatNumber", 7);
        double weightPom = 0;
        int countSameResult = 0;
        int countResult = 0;
        int vaha = -1;
        getConnection().init();
        
        while (countSameResult != 2) {
            countResult++;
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
                // Without balancing an error ends the call at once; with balancing the exception
                // is dropped and the loop tries again.
                if (!isBalancing() || countResult > tryesNumber) {
                    throw ex;
                }
            } finally {
                getConnection().close();
            }
        }
        
        return vaha;
    }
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
        throw new ScaleNoSupportInterface("Radwag nepodporuje paralelni port.");
    }

    @Override
    protected USBParameters getUSBParameters() throws ScaleNoSupportInterface {
        throw new ScaleNoSupportInterface("Radwag nepodporuje usb.");
    }

    private int readWeight() throws Exception {
        int resultWeight = 0;
        double weight = 0.0;
        // S[CR][LF]
        getConnection().write(new byte[]{0x53, 0x0D, 0x0A});
        // odpoved S[SP]A[0D][0A][SP]0.00050kg[SP][0D][0A]
        byte bytesIn[] = new byte[100];
        try {
            // Waits 300 ms so the reply has time to arrive before the read.
            Thread.sleep(300);
            int bytesCount = ((SerialConnection) getConnection()).read(bytesIn);
            if (bytesCount == 0) {
                throw new WeighException("Žádná odpověď - zkontrolujte zapojení a nastavení váhy!");
            }
            if (bytesCount < 6) {
                throw new WeighException("Chybná odpověď - nesprávná délka! " + bytesCount);
            }
            // The acknowledgement must be 0x53 0x20 0x41 followed by CR LF.
            if (bytesIn[0] != 0x53
                    || bytesIn[1] != 0x20
                    || bytesIn[2] != 0x41
                    || bytesIn[3] != 0x0D
                    || bytesIn[4] != 0x0A) {
                throw new WeighException("Neočekávaná odpověď!");
            }
            
            // 26 is the five acknowledgement bytes plus the 21-byte frame (indices 0 to 20). A
            // second read appends the rest into the same 100-byte buffer just after the bytes
            // already read.
            if (bytesCount < 26) {
                byte bytesIn2[] = new byte[100];
                int bytesCount2 = ((SerialConnection) getConnection()).read(bytesIn2);
                for (int i = 0; i < bytesCount2; i++) {
                    bytesIn[bytesCount + i] = bytesIn2[i];
                }
                bytesCount = bytesCount + bytesCount2;
            }
            
            if (bytesCount < 26) {
                throw new WeighException("Chybná odpověď - nesprávná délka! - " + bytesCount);
            }

            // odizolovat S A
            bytesIn = Arrays.copyOfRange(bytesIn, 5, bytesIn.length - 1);

            // Indices now count from the start of the data frame: 0x53 at 0, spaces at 1 to 4 and
            // 15, CR LF at 19 and 20.
            if (bytesIn[0] != 0x53
                    || bytesIn[1] != 0x20
                    || bytesIn[2] != 0x20
                    || bytesIn[3] != 0x20
                    || bytesIn[4] != 0x20
                    || bytesIn[15] != 0x20
                    || bytesIn[19] != 0x0D
                    || bytesIn[20] != 0x0A) {
                throw new WeighException("Chybná odpověď! Zkontrolujte nastavení váhy");
            }

            //na pozici 5 je znamenko, na pozici 16 a 17 jednotka
            if (bytesIn[5] == 0x2D) { //zaporna hmotnost
                throw new MinusResultWeight();
            }

            // kg multiplies by 1000 and g keeps the value, so "   1.2500" in kg gives 1250 and "
            // 350.00" in g gives 350.
            int f = 1000;
            if (bytesIn[16] == 0x6B && bytesIn[17] == 0x67) { //jednotka je v kg
                f = 1000;
            } else if (bytesIn[16] == 0x67) { //jednotka je v g
                f = 1;
            } else {
                throw new WeighException("Nepodporovaná jednotka. Nastavte vážení v kg nebo v gramech");
            }

            if (bytesIn[2] == 0x2D) { //znamenko je menici
                throw new WeighException("Váha není uklidněná!");
            }

            // The nine characters at indices 6 to 14 hold the number; Double.parseDouble ignores
            // the leading spaces of a right-aligned value.
            String weightStr = new String(new byte[]{bytesIn[6], bytesIn[7], bytesIn[8], bytesIn[9], bytesIn[10], bytesIn[11], bytesIn[12], bytesIn[13], bytesIn[14]});
            weight = Double.parseDouble(weightStr);

            resultWeight = (int) Math.round(weight * f);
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
