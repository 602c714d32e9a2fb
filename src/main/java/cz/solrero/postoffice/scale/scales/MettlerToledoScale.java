/*
 * Driver for a serial scale that uses a two-step text exchange. weigh initialises and opens the
 * connection, calls readWeight and closes the connection on both success and failure. readWeight
 * first writes one command and polls for a reply starting with I4 A. It then writes a second
 * command and parses a reply starting with S S into a rounded integer, multiplied by 1000 when the
 * unit is kg; failed exchanges return -1 rather than throwing.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;

public class MettlerToledoScale extends AScale {

	protected ParallelParameters getParallelParameters() throws ScaleNoSupportInterface {
		throw new ScaleNoSupportInterface("Mettler Toledo nepodporuje paraelni port.");
	}

	/**
	 * Builds a new object on every call, unlike the cached copies in the other drivers.
	 */
	public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
		SerialParameters serialParameters = new SerialParameters();
		serialParameters.setBaudRate(9600);
		serialParameters.setDatabits(8);
		serialParameters.setParity(0);
		serialParameters.setStopbits(1);
		return serialParameters;
	}

	protected USBParameters getUSBParameters() throws ScaleNoSupportInterface {
		throw new ScaleNoSupportInterface("Mettler Toledo nepodporuje USB port.");
	}

	public int weigh() throws Exception {
		System.out.println("MettlerToledoScale.weigh()");
		getConnection().init();
		getConnection().open();
		int hodnota = 0;
		try {
			hodnota = readWeight();
			getConnection().close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failure while closing is only printed, so the exception that is rethrown is the
			// original one.
			try {
				getConnection().close();
			} catch (Exception closeEx) {
				closeEx.printStackTrace();
			}
			throw ex;
		}

		getConnection().close();

		return hodnota;
	}

	 public int readWeight() throws Exception {
	        byte data[] = {
	            64, 13, 10
	        };
	        getConnection().write(data);
	        boolean zkouset = true;
	        int pocetPokusu = 0;
	        String resultString = "";
	        // Each pass sleeps 50 ms, reads up to 100 bytes and compares the first four
	        // characters; the loop ends on a match or once pocetPokusu reaches 10.
	        do {
	            if(!zkouset) {
	                break;
	            }
	            try {
	                Thread.sleep(50L);
	            } catch(InterruptedException interruptedexception) { }
	            try {
	                byte result[] = getConnection().read(100);
	                resultString = "";
	                for(int i = 0; i < result.length && i < 4; i++) {
	                    resultString = resultString + (char)result[i];
	                }

	                if(resultString.equals("I4 A")) {
	                    zkouset = false;
	                }
	            } catch(Exception ex) {
	                // Read errors are printed and retried, except on the tenth attempt, where the
	                // error is rethrown.
	                if(pocetPokusu + 1 >= 10) {
	                    throw ex;
	                }
	                ex.printStackTrace();
	            }
	            if(zkouset)
	                pocetPokusu++;
	            if(pocetPokusu >= 10)
	                zkouset = false;
	        } while(true);
	        // After 10 attempts without the expected reply, -1 is returned as a failed reading.
	        if(pocetPokusu >= 10)
	            return -1;
	        if(!resultString.equals("I4 A")) {
	            System.err.println("Chyba inicializace komunikace");
	            return -1;
	        }
	        data = (new byte[] {
	            83, 13, 10
	        });
	        getConnection().write(data);
	        try {
	            Thread.sleep(100L);
	        } catch(InterruptedException ex) { }
	        byte result[] = getConnection().read(100);
	        resultString = "";
	        // Zero bytes are skipped, so padding does not enter the parsed text.
	        for(int i = 0; i < result.length; i++) {
	            if(result[i] != 0) {
	                resultString = resultString + (char)result[i];
	            }
	        }

	        if(resultString.startsWith("S S")) {
	            String jednotka = "";
	            // Collects the last token before the final character: for text ending in kg plus
	            // one more character, index starts at g, then moves to k, and stops at the space,
	            // giving kg.
	            int index = resultString.length() - 2;
	            do {
	                jednotka = resultString.charAt(index) + jednotka;
	            } while(--index > 0 && resultString.charAt(index) != ' ');
	            // Characters 3 to 13 are used, so a reply shorter than 14 characters throws here.
	            System.out.println("Substring: " + resultString.substring(3, 14));
	            double hodnota = Double.parseDouble(resultString.substring(3, 14));
	            if(jednotka != null) {
	                jednotka = jednotka.trim();
	                // Only a unit equal to kg, ignoring case, is multiplied by 1000; 0.512 kg
	                // becomes 512, while g or any other unit is kept as read.
	                if(!jednotka.toLowerCase().equals("g") && jednotka.toLowerCase().equals("kg")) {
	                    hodnota *= 1000D;
	                }
	            }
	            hodnota = Math.round(hodnota);
	            System.out.println("MettlerToledoScale.readWeight() Jendotka:" + jednotka + " Hodnota:" + hodnota);
	            System.out.println("RsultString: " + resultString);
	            return (int)hodnota;
	        } else {
	            System.err.println("Stala se chyba ... chybne vracena data");
	            // A reply that does not start with "S S" (overload, underload, not executable)
	            // returns -1 as a failed reading.
	            return -1;
	        }
	    }

	    public static void main(String args[]) {
	    	MettlerToledoScale mettler = new MettlerToledoScale();
	        try {
				mettler.weigh();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
}
