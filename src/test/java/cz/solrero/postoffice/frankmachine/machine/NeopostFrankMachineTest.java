/*
 * Runs the IJ35 frank machine driver against a serial port that the test fills itself. Each
 * franking test preloads the bytes the machine would send (RECEIPT followed by an answer frame).
 * It then runs frank over a connection that reports itself open. Afterwards it checks either every
 * byte the driver wrote or the exception it raised. A separate test checks which machine type the
 * factory returns after one type was asked for and then another.
 */
package cz.solrero.postoffice.frankmachine.machine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.postoffice.frankmachine.exception.FrankException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;

import javax.comm.BufferSerialPort;

import org.junit.Test;

/** Franking on a Neopost machine: wake-up 10 10, frame 01 | 00 00 | length | C1 01 ... | CRC-16/XMODEM, answer C1 02 01/03. */
public class NeopostFrankMachineTest {

	/**
	 * Put in front of the answer frame in both franking tests, so the machine's answer starts at
	 * the eighth byte the driver reads from the port.
	 */
	private static final byte[] RECEIPT = {1, 0, 0, 0, 0, 0, 0};

	/** A serial connection already open on a port the test plays the machine on. */
	private static SerialConnection line(BufferSerialPort port) {
		// isOpen is overridden to return true so the driver takes the connection as usable without
		// it ever being opened; the port is handed to it directly below.
		SerialConnection connection = new SerialConnection(null) {
			public boolean isOpen() {
				return true;
			}
		};
		connection.setSerialPort(port);
		return connection;
	}

	/**
	 * Joins the preloaded receipt and one answer frame into the single byte sequence the buffer
	 * port hands out, receipt first.
	 */
	private static byte[] concat(byte[] a, byte[] b) {
		byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static FrankRequest request500() {
		FrankRequest request = new FrankRequest();
		request.setFrankovaciHodnota(500);
		return request;
	}

	@Test
	public void frankDemandFrameCarriesCrcAndAnswerC10201IsSuccess() throws Exception {
		BufferSerialPort port = new BufferSerialPort(concat(RECEIPT,
				new byte[] {1, 0x11, 0, 0, 3, (byte) 0xC1, 2, 1, 0, 0}));

		// Only a non-null result is checked here; the exact bytes written carry the real check
		// below.
		assertNotNull(new NeopostIJ35FrankMachine().frank(request500(), line(port)));

		// Compared byte for byte with everything the driver wrote, so an extra wake-up, a
		// different length or a wrong check sum each fail this test.
		byte[] expected = {0x10, 0x10,
				1, 0, 0, 0, 0x10,
				(byte) 0xC1, 1, 6, 0, 1, 0, 0, 1, (byte) 0xF4, 0, 0, 0, 0, 0, 0, 0,
				0x3D, 0x51};
		assertArrayEquals(expected, port.written.toByteArray());
	}

	@Test
	public void machineSwitchedFromIJ35ToIJ40GivesIJ40() throws Exception {
		// An IJ35 request comes before the IJ40 ones, so the last assertion fails if the type
		// asked for first decides what later calls return.
		FrankMachineFactory.factory(FrankMachineFactory.NEOPOST_IJ35, false);
		FrankMachineFactory.factory(FrankMachineFactory.NEOPOST_IJ40, false);
		assertTrue(FrankMachineFactory.factory(FrankMachineFactory.NEOPOST_IJ40, false) instanceof NeopostIJ40FrankMachine);
	}

	@Test
	public void answerC10203IsRefusal() throws Exception {
		// Same frame as in the success test except the status byte after C1 02, here 3.
		BufferSerialPort port = new BufferSerialPort(concat(RECEIPT,
				new byte[] {1, 0x11, 0, 0, 3, (byte) 0xC1, 2, 3, 0, 0}));
		try {
			// frank must throw FrankException for this answer; returning normally reaches fail.
			new NeopostIJ35FrankMachine().frank(request500(), line(port));
			fail("refused franking taken as done");
		} catch (FrankException expected) {
		}
	}
}
