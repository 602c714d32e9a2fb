/*
 * Driver for a serial scale that sends its reading after the operator presses Hold, so no request
 * is written. weigh initialises the connection and shows a blocking notice, then opens the
 * connection, reads once and closes it in finally; the balancing flag plays no part. readWeight
 * polls the port until bytes arrive or the try limit passes, then checks the length, the first
 * byte and the unit before parsing the number.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.exception.WeighException;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CustomDialog;

/**
 * LesakZeman<br>
 * Vaha Lesak&Zeman s komunikacnim portem CSS
 */
public class LesakZemanCSSScale extends AScale {

	public static final int TRYES_NUMBER = 20;
	/**
	 * Milliseconds slept after each read; with 20 tries the notice announces (20 * 1000) / 1000 =
	 * 20 seconds.
	 */
	public static final int TRYES_INTERVAL = 1000;

	protected static int tryesNumber = 40;
	protected static int scaleDelay = 0;
	SerialParameters serialParameters = null;

	public int weigh() throws Exception {
		//Zisk parametru nastavenych v .ini
		scaleDelay = SPConfigure.getConfig().getInt("scale.delay", 0);

		double weightPom = 0;
		int vaha = -1;
		getConnection().init();
		// Shown after init but before open, so the port is opened only once the operator closes
		// the dialog.
		CustomDialog.show(null, "Pro načítání váhy prosím stiskněte tlačítko Hold na váze.\n" +
				  "Po zavření tohoto dialogového okna budete na to mít čas nejvýše"
				  + (TRYES_NUMBER * TRYES_INTERVAL)/1000 + " sekund.",
				  new String[]{"OK"}, "Upozornění");
		try {
	        getConnection().open();
	        vaha = readWeight();
			return vaha;
        } catch (Exception ex) {
        	throw ex;
        } finally {
        	//Zavrit spojeni - bez ohledu na vysledek vazeni
        	getConnection().close();
        }
	}

	@Override
	public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface {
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

	private int readWeight() throws Exception {
		int resultWeight = 0;
		double weight = 0;

		//Read
		byte[] data = new byte[100];
		int bytesCount = 0;
		try {
			//cekani na odpoved od vahy
			int tryesNumber = 0;
			// Stops at the first non-empty read or after 20 reads. Exceptions, including those
			// from the sleep, are ignored and still use up a try. The sleep also follows a
			// successful read, which delays the result by one interval.
			while(bytesCount == 0 && tryesNumber < TRYES_NUMBER) {
				try {
					tryesNumber++;
					bytesCount = ((SerialConnection) getConnection()).read(data);
					Thread.sleep(TRYES_INTERVAL);
				} catch (Exception e) {
				}
			}

			if(bytesCount == 0) {
				throw new WeighException("Žádná odpověď - zkontrolujte zapojení a nastavení váhy!");
			}

			// The reply must be exactly 14 bytes; shorter or longer reads are rejected.
			if(bytesCount != 14) {
				throw new WeighException("Chybná odpověď - nesprávná délka! - " + bytesCount);
			}

			if(data[0] !=87 ) {
				throw new WeighException("Neočekávaná odpověd!");
			}

			if(data[10]==107 && data[11]==103) {
				int koef = 1000;
			} else {
				throw new WeighException("Nepodporovaná jednotka. Nastavte vážení v kg");
			}

			// Characters 3 to 8 are parsed as a decimal; text 01.250 gives 1.25, which is
			// multiplied by 1000 and rounded to 1250.
			String weightStr = new String(new byte[]{data[3], data[4], data[5], data[6], data[7], data[8]});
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
