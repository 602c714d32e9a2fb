/*
 * Driver for a serial scale that answers a one-byte request with a reply of fixed layout. weigh
 * reloads the delay and the attempt limit from configuration and initialises the connection, then
 * in each pass opens it, calls readWeight and closes it. Without balancing, the first successful
 * reading is returned. With balancing, passes repeat until readings agree, failed passes are
 * retried, and the attempt limit ends the loop with WeighException.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.exception.WeighException;
import cz.solrero.tools.SPConfigure;

/**
 * LesakZemanCAS<br>
 * Vaha Lesak&Zeman s komunikacnim portem CAS
 */
public class LesakZemanCASScale extends AScale {

	/**
	 * Static and overwritten from configuration at the start of every weigh call, so all instances
	 * share the latest values.
	 */
	protected static int tryesNumber = 40;
	protected static int scaleDelay = 0;
	SerialParameters serialParameters = null;

	public int weigh() throws Exception {
		//Zisk parametru nastavenych v .ini
		scaleDelay = SPConfigure.getConfig().getInt("scale.delay", 0);
		tryesNumber = SPConfigure.getConfig().getInt("scale.repeatNumber", 40);

		double weightPom = 0;
		int countSameResult = 0;
		int countResult = 0;
		int vaha = -1;
		getConnection().init();
		//Opakovani operace vazeni s prestavkou
		while (countSameResult < 2) {
			countResult++;
			// With the default of 40, the 41st pass throws, so at most 40 readings are taken.
			if(countResult > tryesNumber) {
				throw new WeighException("Nepodařilo se vyvážit váhu.");
			}
			// Each pass closes the connection in finally, even on the early return; with balancing
			// on, a failed pass is swallowed and retried without the delay, otherwise the error is
			// rethrown.
			try {
		        getConnection().open();
		        vaha = readWeight();
		        if(!isBalancing()) {
		        	return vaha;
		        }
		        if (vaha == weightPom) {
		        	countSameResult++;
		        } else {
		        	countSameResult = 0;
		        }
		        weightPom = vaha;
		        if(scaleDelay > 0) {
		        	Thread.sleep(scaleDelay);
		        }
	        } catch (Exception ex) {
	        	//dokud nedosahne poctu zkousek dava volat vazeni znovu
	        	if(!(isBalancing() && (countResult <= tryesNumber))) {
	        		throw ex;
	        	}
	        } finally {
	        	//Zavrit spojeni - bez ohledu na vysledek vazeni
	        	getConnection().close();
	        }
		}
		return vaha;
	}

	@Override
	public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
		// Built once per instance and cached.
		if(serialParameters == null) {
			serialParameters = createSerialParameters();
		}
		return serialParameters;
	}

	protected ParallelParameters getParallelParameters() throws ScaleNoSupportInterface {
		throw new ScaleNoSupportInterface("CAS nepodporuje paralelni port.");
	};

	protected USBParameters getUSBParameters() throws ScaleNoSupportInterface {
		throw new ScaleNoSupportInterface("CAS nepodporuje usb.");
	}

	/**
	 * Requires a reply of at least 22 bytes, rejects two status headers, checks the unit bytes,
	 * then parses characters 9 to 16 as a decimal; text 0001.250 gives 1.25, which is multiplied
	 * by 1000 and rounded to 1250.
	 */
	private int readWeight() throws Exception {
		int resultWeight = 0;
		double weight = 0;
		//Write
		getConnection().write( new byte[] { 13 });

		//Read
		byte[] data = new byte[100];
		int bytesCount;
		try {
			bytesCount = ((SerialConnection) getConnection()).read(data);

			if(bytesCount==0) {
				throw new WeighException("Žádná odpověď - zkontrolujte zapojení a nastavení váhy!");
			}

			if(bytesCount < 22) {
				throw new WeighException("Chybná odpověď - nesprávná délka! - " + bytesCount);
			}

			if(data[0]==85 && data[1]==83) {
				throw new WeighException("Váha není uklidněná!");
			}

			if(data[0]==79 && data[1]==76) {
				throw new WeighException("Váha je přetížená!");
			}

			if(data[0] !=83 || data[1] != 84) {
				System.out.println("Vážení: Nepodporovana zprava ");
				throw new WeighException("Vážení: Nepodporovana zprava ");
			}

			int koef = 1000;
			if(data[18]==107 && data[19]==103) {
				koef = 1000;
			} else {
				throw new WeighException("Nepodporovaná jednotka. Nastavte vážení v kg");
			}

			String weightStr = new String(new byte[]{data[9], data[10], data[11], data[12], data[13], data[14], data[15], data[16]});
			weight = Double.parseDouble(weightStr);
			resultWeight= (int) Math.round(weight * 1000);
			return resultWeight;
		} catch (WeighException ex) {
			throw new WeighException("Při komunikaci došlo k chybě: " + ex.getMessage());
		}
	}

    private void startConnection() throws Exception {
        throw new IllegalStateException("Metoda neni implementovana.");
    }

    private byte[] getWriteTest() {
        throw new IllegalStateException("Metoda neni implementovana.");
    }

	private SerialParameters createSerialParameters() {
    	SerialParameters serialParameters = new SerialParameters();
		serialParameters.setBaudRate(9600);
		serialParameters.setDatabits(8);
		serialParameters.setParity(0);
		serialParameters.setStopbits(1);
    	return serialParameters;
	}
}
