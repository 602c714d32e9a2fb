/*
 * Franking for the Neopost IJ35. Each call opens the connection, clears the shared inited flag to
 * force the init bytes out, builds the command-1 payload, frames and writes it, then polls the
 * reply for a status pattern. It differs from the base frank in the count byte of the value block,
 * the 500 ms wait between reads, and closing the connection when a read fails.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.frankmachine.exception.FrankException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.frankmachine.service.CRC;
import cz.solrero.postoffice.frankmachine.util.ByteArray;

public class NeopostIJ35FrankMachine
		extends NeopostFrankMachine {

	@Override
	public FrankResponse frank(FrankRequest frankRequest, AConnection connection) throws ConnectionException,
			FrankMachineException, InitException {
		
		Debugger.print("Frankovani IJ 35: " + frankRequest.getFrankovaciHodnota());
		FrankResponse response = new FrankResponse();
		connection.open();
		// The reset makes initFrankMachine send the init bytes again, even if an earlier call
		// already ran it.
		inited = false;
		initFrankMachine(connection);
		ByteArray requestData = new ByteArray();

		requestData.add(BD_TYPE_APP);

		requestData.add((byte) 1);

		if (frankRequest.getFrankovaciHodnota() != 0) {
			requestData.add((byte) 6);
			requestData.add((byte) 0);

			// The count byte is getPocetStitku when isTiskNaStitky is set, else getPocetZasilek
			// when it is above 1, else 1 when isSpustitMotor is set, else 0. For example,
			// pocetZasilek 3 without isTiskNaStitky sends 3. The cast keeps only the low 8 bits.
			if (frankRequest.isTiskNaStitky()) {
				requestData.add((byte) frankRequest.getPocetStitku());
			} else if (frankRequest.getPocetZasilek() > 1) {
				requestData.add((byte) frankRequest.getPocetZasilek());
			} else if (frankRequest.isSpustitMotor()) {
				requestData.add((byte) 1);
			} else {
				requestData.add((byte) 0);
			}
			requestData.add(frankRequest.getFrankovaciHodnota(), 4);
		} else {
			requestData.add((byte) 0);

		}
		requestData.add((byte) 0);
		if (frankRequest.getWeight() > 0) {
			requestData.add((byte) 5);
			requestData.add((byte) 0);
			requestData.add(frankRequest.getWeight(), 4);
		} else {
			requestData.add((byte) 0);
		}

		if (frankRequest.getZakladniPoplatek() != 0
				|| frankRequest.getManipulacniPoplatek() != 0
				|| frankRequest.getDobirka() != 0) {
			requestData.add((byte) 18);
			requestData.add(frankRequest.getZakladniPoplatek(), 4);
			requestData.add(frankRequest.getManipulacniPoplatek(), 4);
			requestData.add(frankRequest.getDobirka(), 4);
		} else {
			requestData.add((byte) 0);
		}

		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);



		requestData.add(0, startPacket(requestData.size()));
		requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2);
		requestData.add(0, firstByte());


		// A write failure becomes a plain FrankException; the original exception is dropped and
		// the connection stays open.
		try {
			connection.write(requestData.primitiveByte());
		} catch (Exception ex) {
			FrankException ex2 = new FrankException();
			throw ex2;
		}

		byte[] data = null;

		boolean cti = true;
		int pp = 0;
		// Up to five rounds of a 500 ms wait plus readData. A read failure closes the connection
		// and ends the call, so later rounds run only when bytes arrived without a status pattern.
		while (pp < 5 && cti) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

			try {
				data = readData(connection);
			} catch (Exception e) {
				connection.close();
				FrankException ex = new FrankException(e.getMessage());
				throw ex;
			}

			// The bound stops two bytes early so the three-byte pattern fits. C1 02 01 returns the
			// empty response and leaves the connection open; C1 02 03 throws.
			for (int i = 0; i < data.length - 2; i++) {
				if (data[i] == (byte) 0xc1 && data[i + 1] == 0x02
						&& data[i + 2] == 0x01) {
					cti = false;
					return response;
				} else if (data[i] == (byte) 0xc1 && data[i + 1] == 0x02
						&& data[i + 2] == 0x03) {
					FrankException ex = new FrankException();
					throw ex;
				}
			}
			pp++;
		}

		// Five rounds without a status pattern end here, again leaving the connection open.
		FrankException ex = new FrankException();
		throw ex;

	}




}
