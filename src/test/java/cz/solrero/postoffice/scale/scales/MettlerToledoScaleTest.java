/*
 * Plays a serial scale through ScaleLine, a connection that answers each read with the next
 * scripted string and records what the scale writes. Each test builds a new scale object on a
 * fresh line and checks both the grams returned and the commands sent. The last test instead feeds
 * a second scale class through a SerialConnection over an in-memory port. Serial settings go into
 * the shared configuration once, before any test.
 */
package cz.solrero.postoffice.scale.scales;

import static org.junit.Assert.assertEquals;

import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.AInterfaceParameters;
import cz.solrero.tools.SPConfigure;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

import javax.comm.BufferSerialPort;

import org.junit.BeforeClass;
import org.junit.Test;

/** Weighing on a Mettler Toledo scale (MT-SICS): "@" is answered by "I4 A ...", "S" by "S S <value> <unit>". */
public class MettlerToledoScaleTest {

	/** A serial line the test plays the scale on: each read returns the next answer, padded with zeros to the asked length. */
	static class ScaleLine extends AConnection {
		/**
		 * Answers, in the order reads consume them.
		 */
		final LinkedList<String> answers = new LinkedList<String>();
		/**
		 * Every byte the scale writes, so tests can compare the commands sent.
		 */
		final ByteArrayOutputStream written = new ByteArrayOutputStream();

		ScaleLine(String... answers) {
			this.answers.addAll(Arrays.asList(answers));
		}

		public void init() {
		}

		public boolean isOpen() {
			return true;
		}

		public void open() {
		}

		public void close() {
		}

		public void write(byte[] value) {
			written.write(value, 0, value.length);
		}

		public byte[] read() {
			return read(100);
		}

		public int read(byte[] readBuffer) {
			// data is exactly readBuffer.length bytes long, so the whole buffer is overwritten and
			// its full length reported.
			byte[] data = read(readBuffer.length);
			System.arraycopy(data, 0, readBuffer, 0, data.length);
			return data.length;
		}

		public byte[] read(int byteCount) {
			byte[] answer = answers.isEmpty() ? new byte[0] : answers.removeFirst().getBytes();
			// copyOf pads a short answer with zero bytes up to byteCount and cuts a longer one.
			// With no answers left, a read gives byteCount zeros.
			return Arrays.copyOf(answer, byteCount);
		}

		public void setParameters(AInterfaceParameters interfaceParameters) {
		}

		public PortType getConnectionType() {
			return PortType.SERIAL;
		}
	}

	@BeforeClass
	public static void portSettings() {
		SPConfigure.getConfig().set("scale.baudrate", "9600");
		SPConfigure.getConfig().set("scale.databits", "8");
		SPConfigure.getConfig().set("scale.parity", "0");
		SPConfigure.getConfig().set("scale.stopbits", "1");
	}

	private static int weigh(ScaleLine line) throws Exception {
		MettlerToledoScale scale = new MettlerToledoScale();
		scale.setConnection(line);
		return scale.weigh();
	}

	@Test
	public void stableWeightInGramsAndKilogramsIsRoundedToWholeGrams() throws Exception {
		ScaleLine line = new ScaleLine("I4 A \"B123456789\"\r\n", "S S      250.4 g\r\n");
		// "250.4 g" gives 250 grams; "1.250 kg" below gives 1250.
		assertEquals(250, weigh(line));
		// The identification request "@" precedes the weight request "S", each ended by CR LF.
		assertEquals("@\r\nS\r\n", line.written.toString());

		assertEquals(1250, weigh(new ScaleLine("I4 A \"B123456789\"\r\n", "S S      1.250 kg\r\n")));
	}

	@Test
	public void anOverloadedOrErrorAnswerGivesAFailedReading() throws Exception {
		// An overload answer "S +" and an error answer "ES" both give -1.
		assertEquals(-1, weigh(new ScaleLine("I4 A \"B123456789\"\r\n", "S +\r\n")));
		assertEquals(-1, weigh(new ScaleLine("I4 A \"B123456789\"\r\n", "ES\r\n")));
	}

	@Test
	public void aScaleThatNeverIdentifiesItselfGivesAFailedReading() throws Exception {
		ScaleLine silent = new ScaleLine("ES\r\n");
		assertEquals(-1, weigh(silent));
		// Only "@" was written, so after an error answer to identification the weighing stops
		// before sending S.
		assertEquals("no weight request without identification", "@\r\n", silent.written.toString());
	}

	@Test
	public void radwagKilogramReadingIsRoundedToWholeGrams() throws Exception {
		// A SerialConnection with its port lifecycle stubbed out, so only the buffered port
		// supplies data.
		SerialConnection line = new SerialConnection(null) {
			public void init() {
			}

			public void open() {
			}

			public boolean isOpen() {
				return true;
			}

			public void close() {
			}

			public void setParameters(AInterfaceParameters interfaceParameters) {
			}
		};
		line.setSerialPort(new BufferSerialPort("S A\r\nS         1.001 kg \r\n".getBytes()));
		RadwagScale scale = new RadwagScale();
		scale.setBalancing(false);
		scale.setConnection(line);
		// The reading "1.001 kg" comes out as 1001 g.
		assertEquals(1001, scale.weigh());
	}
}
