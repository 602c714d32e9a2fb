/*
 * Reads a weight from a serial scale by sending one four-byte request. It checks the reply's XOR
 * checksum and status byte, then decodes bytes 2 to 6 through proccessWeight. weigh opens the
 * connection on first use and reopens it only when it reports closed, so it stays open between
 * attempts and between calls. With balancing on, read failures are printed and the loop continues,
 * and after 40 attempts it gives up with -1. Sent and received bytes are logged as hex through
 * Debugger.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.IllegalDataFormat;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.scale.exception.ScaleException;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.tools.ArrayUtil;

public class TonavaApost extends AScale {
    /**
     * Built anew on each call: 9600 baud, 8 data bits, parity value 2, one stop bit.
     */
    @Override
    public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
        SerialParameters serialParameters = new SerialParameters();
        serialParameters.setBaudRate(9600);
        serialParameters.setDatabits(8);
        serialParameters.setParity(2);
        serialParameters.setStopbits(1);
        return serialParameters;
    }
    
    /**
     * Set after the first open in weigh and not reset in this class; the isOpen check in weigh
     * reopens a connection found closed.
     */
    boolean opened = false;
    /**
     * Ends when two readings in a row match the one before, returning that value; 40 attempts
     * without that return -1.
     */
    @Override
    public int weigh() throws Exception {
        double weightPom = 0;
        int countSameResult = 0;
        int countResult = 0;
        int vaha = -1;
        getConnection().init();
        while (countSameResult < 2) {
            countResult++;
            if (countResult > 40) {
                //chyba
                return -1;
            }
            try {
                if(!opened){
                    getConnection().open();
                    opened=true;
                }
                if (!getConnection().isOpen()){
                    getConnection().open();
                }
                try {
                    vaha = readWeight();
                } catch (Exception e){
                    // With balancing on, a failed read leaves vaha at its previous value (-1
                    // before any success), and that value is then compared as if freshly read.
                    e.printStackTrace();
                    if (!isBalancing()) {
                        throw e;
                    }
                }
                if (isBalancing()) {
                    if (vaha == weightPom) {
                        countSameResult++;
                    } else {
                        countSameResult = 0;
                    }
                    weightPom = vaha;
                } else {
                    return vaha;
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
        return vaha;
    }
    
    /**
     * Requires at least 12 bytes. Example status byte 8: 0x31 passes, 0x38 fails as an
     * unsuccessful operation, and 0x34 fails as a negative weight.
     */
    private void checkWeightData(byte data[])throws ConnectionException{
        if(data.length < 12){
            throw new IllegalDataFormat("Delka musi byt vetsi nez 12");
        }
        
        // The checksum is the XOR of bytes 0 to 9, compared with byte 10; if those bytes are 0x01,
        // 0x02, 0x03 and zeros, byte 10 must be 0. Sign extension of the bytes does not affect the
        // match, because XOR of extended values equals the extended XOR.
        int btKontr = data[0];
        for(int i = 1; i<=9;i++){
            btKontr = btKontr^data[i];
        }
        
        if(btKontr != data[10]){
            throw new IllegalDataFormat("Spatny kontrolni soucet");
        }

        if((data[8]&0x30) != 0x30){
            throw new IllegalDataFormat("Neocekavana horni cast statusu");
        }
        if((data[8]&0x08) != 0){
            throw new IllegalDataFormat("Operace nebyla uspesna");
        }
        if((data[8]&0x04) != 0){
            throw new IllegalDataFormat("Vaha je zaporna");
        }
    }
    
    /**
     * checkWeightData runs before proccessWeight, so only a reply with a matching checksum and
     * accepted status reaches the decoding scan.
     */
    private int readWeight() throws Exception {
        System.err.println("Pokosim se vazit");
        byte[] dataWrite = new byte[]{0x23, 0x20, 0x10, 0x0A};
        //poslat data pro zjisteni hmotnosti
        getConnection().write(dataWrite);
        Debugger.print(ArrayUtil.arrayByteToHex(dataWrite));
        //cist vysledek
        byte result[] = getConnection().read(100);
        Debugger.print(ArrayUtil.arrayByteToHex(result));
        checkWeightData(result);
        int weight = proccessWeight(result);
        System.err.println("Vaha readWeight: " + weight);
        return weight;
    }

    /**
     * Same scan as in TonavaApos. The first start i whose bytes i, i+1, i+9 and i+11 differ from
     * 0x17, 11, 13 and 11 returns the value from fixed bytes 2 to 6. Fewer than 12 bytes throw
     * ScaleException, and no passing start throws InitException.
     */
    public int proccessWeight(byte[] response) throws Exception {
        if (response != null && response.length != 0 && response.length >= 12) {
            for (int i = 0; i < response.length; i++) {
                if (i + 11 + 1 <= response.length) {
                    if (response[i] != 0x17 && response[i + 1] != 11
                            && (response[i + 9] != 13)
                            && response[i + 11] != 11) {
                        //hmotnost je v bajtech 2 az 6
                        return createIntegralNumber(new byte[]{response[2], response[3], response[4], response[5], response[6]});
                    }
                }
            }
        } else {
            throw new ScaleException("Nelze zjistit hmotnost nedostatecne mnozstvi dat");
        }
        throw new InitException("Prenasene data maji spatny format");
    }

    /**
     * Same scan as proccessWeight, with 0x1d tested at i+1 and 10 at i+11.
     */
    public int proccessPoint(byte[] response) throws Exception {
        if (response != null && response.length != 0 && response.length >= 12) {
            for (int i = 0; i < response.length; i++) {
                if (i + 11 + 1 <= response.length) {
                    if (response[i] != 0x17 && response[i + 1] != 0x1d
                            && (response[i + 9] != 13)
                            && response[i + 11] != 10
                            ) {
                        //pocet desetinnych mist je v bajtech 2 az 6
                        return createIntegralNumber(new byte[]{response[2], response[3], response[4], response[5], response[6]});
                    }
                }
            }
        } else {
            throw new ScaleException("Nelze zjistit hmotnost nedostatecne mnozstvi dat");
        }
        throw new InitException("Prenasene data maji spatny format");
    }

    @Override
    protected ParallelParameters getParallelParameters() throws ScaleNoSupportInterface {
        throw new ScaleNoSupportInterface("Tonava Apos nepodporuje paraelni port.");
    }

    @Override
    protected USBParameters getUSBParameters() throws ScaleNoSupportInterface {
        throw new ScaleNoSupportInterface("Tonava Apos nepodporuje usb port.");
    }

    /**
     * Builds a scale and runs one weigh call, printing the stack trace of any exception.
     */
    public static void main(String[] args) {
        TonavaApost apos = new TonavaApost();
        byte[] data = new byte[]{
            (byte) '{', (byte) 'o', (byte) '8', (byte) '8', (byte) 'A', (byte) '1', (byte) 'C', (byte) 'Y', (byte) 'Z', (byte) 'q', (byte) 'C', (byte) 'o'
        };
        try {
            apos.weigh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
