package javax.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Test fixture: an open serial port whose line is two buffers (what the device answers, what the program wrote). */
public class BufferSerialPort extends SerialPort {

	public final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private final InputStream answer;

	public BufferSerialPort(byte[] answer) {
		super(null, null);
		// The device's whole answer is fixed when the port is built; reads return -1 once it is
		// used up.
		this.answer = new ByteArrayInputStream(answer);
	}

	@Override
	public InputStream getInputStream() {
		return answer;
	}

	@Override
	public OutputStream getOutputStream() {
		return written;
	}

	/**
	 * Closing does nothing, so the written bytes stay readable after the program closes the port.
	 */
	@Override
	public void close() {
	}
}
