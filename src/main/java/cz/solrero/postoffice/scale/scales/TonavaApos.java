/*
 * Reads a weight from a serial scale with two requests: one for the raw integer weight and one for
 * the number of decimal places, after which the weight is divided down. weigh allows a fixed 40
 * attempts and opens and closes the connection each time. It returns -1 instead of throwing when
 * the limit is reached. proccessWeight and proccessPoint check replies with a position scan and
 * pass fixed bytes 2 to 6 to createIntegralNumber.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleException;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;

public class TonavaApos extends AScale {
    /**
     * Built anew on every call: 9600 baud, 8 data bits, parity value 1, one stop bit.
     */
    @Override
    public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
        SerialParameters serialParameters = new SerialParameters();
        serialParameters.setBaudRate(9600);
        serialParameters.setDatabits(8);
        serialParameters.setParity(1);
        serialParameters.setStopbits(1);
        return serialParameters;
    }
    
    /**
     * With balancing on, the loop ends once two readings in a row match the one before; for
     * example 300, 300, 300 give counts 0, 1, 2. Without balancing, break returns the first
     * reading. Exceptions end the call after finally closes the connection.
     */
    @Override
    public int weigh() throws Exception {
        double weightPom = 0;
        int countSameResult = 0;
        int countResult = 0;
        int vaha = -1;
        getConnection().init();
            while (countSameResult != 2) {
                countResult++;
                if(countResult > 40)
                {
                    return -1;
                }
                try
                {
                    getConnection().open();
                    vaha = readWeight();;
                    if (!isBalancing())
                    {
                        break;
                    } else
                    {
                        if (vaha == weightPom)
                        {
                            countSameResult ++;                            
                        } else
                        {
                            countSameResult = 0;
                        }                    
                        weightPom = vaha;
                    }
                } catch(Exception ex)
                {
                    throw ex;
                } finally
                {
                    getConnection().close();
                }
            }        
        return vaha;
    }
    
    /**
     * Each decimal place divides by 10 with integer division, so raw 12345 with a reply of 2
     * becomes 1234 and then 123. The second reply is also decoded with proccessWeight.
     */
    private int readWeight() throws Exception{
        //poslat data pro zjisteni hmotnosti
        getConnection().write(new byte[]{35,16,10});
        //cist vysledek
        byte result[] = getConnection().read(100);
        int weight = proccessWeight(result);
        //poslat dotaz na delku zobrazeni cisla        
        getConnection().write(new byte[]{28,10});
        result = getConnection().read(100);
        int point = proccessWeight(result);
        //prepocitat hmotnost ktera se cetla s celymi cisly
        for(int i = 1;i<=point;i++){
            weight =weight /10;
        }
        return weight;
    }
    
    /**
     * Needs at least 12 bytes, otherwise ScaleException. Each start i with i + 11 inside the array
     * is tested in order. The first start where byte i is not 0x17, byte i+1 not 11, byte i+9 not
     * 13 and byte i+11 not 11 returns the value from bytes 2 to 6, which stay fixed whatever i is.
     * With exactly 12 bytes only i = 0 is tried, and if no start passes, InitException is thrown.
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
     * Same scan as proccessWeight, except that byte i+1 must not be 29 and byte i+11 must not be
     * 10.
     */
    public int proccessPoint(byte[] response) throws Exception{
        if (response != null && response.length != 0 && response.length >= 12){
            for (int i = 0; i < response.length; i++){
                if(i + 11 +1 <= response.length){
                    if(response[i] != 0x17 && response[i + 1] != 29
                        && (response[i + 9] != 13)
                        && response[i + 11] != 10
                    )
                    {
                        //pocet desetinnych mist je v bajtech 2 az 6
                        return createIntegralNumber(new byte[]{response[2], response[3], response[4], response[5], response[6]});
                    }
                }
            }
        }
        else{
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
     * Runs proccessPoint on a fixed twelve-byte sample and prints the stack trace of any
     * exception.
     */
    public static void main(String[] args) {
        TonavaApos apos = new TonavaApos();
        byte[] data = new byte[]{
            (byte)'{',(byte)'o',(byte)'8',(byte)'8',(byte)'A',(byte)'1',(byte)'C', (byte)'Y',(byte)'Z',(byte)'q',(byte)'C',(byte)'o'
        };
        try{
            apos.proccessPoint(data);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
