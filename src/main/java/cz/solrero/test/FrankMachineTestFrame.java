/*
 * Swing window that exchanges framed byte requests over a serial port. Connect opens a connection
 * for the port chosen in the combo and stores it in the shared connection field. Start/Stop and
 * the 19 Kč and 2 Kč buttons connect first if that field is null, then send a request. Each
 * request is a payload with a 4-byte length header in front, a 2-byte cmpCRC3 checksum after it
 * and start byte 1 at the very front. readData polls the port's InputStream for replies.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.ConnectionFactory;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.ArrayUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;

import javax.comm.SerialPort;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FrankMachineTestFrame extends JFrame implements ActionListener {

	private JComboBox portCombo;
	private JButton connectButton;
	private JScrollPane outputScrollPane;
	private JCheckBox hexaCheck;
	private JTextField toSendTextField;
	private JButton send2;
	private JButton send19;
	private JButton startButton;
	private JScrollPane inputScrollPane;
	private JTextArea input = new JTextArea();
	private JTextArea output = new JTextArea();

	/**
	 * Set by connect as soon as ConnectionFactory.create returns, even if init or open then throw;
	 * the button handlers call connect only while it is null.
	 */
	AConnection connection = null;

	public FrankMachineTestFrame() {
		super();
		initGUI();
	}

	public void initGUI() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// With no layout manager, every component keeps the pixel bounds given by setBounds.
		getContentPane().setLayout(null);
		{
			ComboBoxModel portComboModel =
					new DefaultComboBoxModel(new String[] { "COM1", "COM2" });
			portCombo = new JComboBox();
			getContentPane().add(portCombo);
			portCombo.setModel(portComboModel);
			portCombo.setBounds(10, 11, 139, 20);
		}
		{
			connectButton = new JButton();
			getContentPane().add(connectButton);
			connectButton.setText("Connect");
			connectButton.setBounds(159, 10, 91, 23);
			connectButton.addActionListener(this);
		}
		{

			outputScrollPane = new JScrollPane(output);

			getContentPane().add(outputScrollPane);
			outputScrollPane.setBounds(10, 39, 486, 206);
		}
		{
			inputScrollPane = new JScrollPane(input);
			getContentPane().add(inputScrollPane);
			inputScrollPane.setBounds(10, 311, 486, 244);
		}
		{
			startButton = new JButton();
			getContentPane().add(startButton);
			startButton.setText("Start/Stop");
			startButton.setBounds(502, 39, 163, 23);
			startButton.addActionListener(this);
		}
		input.setEditable(false);
		output.setEditable(false);
		{
			send19 = new JButton();
			getContentPane().add(send19);
			send19.setText("19 Kč");
			send19.setBounds(502, 68, 163, 23);
			send19.addActionListener(this);
		}
		{
			send2 = new JButton();
			getContentPane().add(send2);
			send2.setText("2 Kč");
			send2.setBounds(502, 97, 163, 23);
			send2.addActionListener(this);
		}
		{
			toSendTextField = new JTextField();
			getContentPane().add(toSendTextField);
			toSendTextField.setBounds(10, 256, 486, 20);
		}
		{
			hexaCheck = new JCheckBox();
			getContentPane().add(hexaCheck);
			hexaCheck.setText("Hexa");
			hexaCheck.setBounds(10, 282, 91, 23);
			hexaCheck.setSelected(true);
		}
		setSize(683, 600);
	}

	public static void main(String[] args) {

		DefaultApp.makeAppLookNice();
		new FrankMachineTestFrame().setVisible(true);
	}

	/**
	 * Only one source can match per event; any exception from connecting or sending is printed and
	 * goes no further.
	 */
	public void actionPerformed(ActionEvent e) {

		try {
			if (e.getSource() == connectButton) {
				connect();
			}
			if (e.getSource() == startButton) {
				if (connection == null)
					connect();
				startMachine(connection);
			}
			if (e.getSource() == send19) {
				if (connection == null)
					connect();
				frank(19, connection);
			}
			if (e.getSource() == send2) {
				if (connection == null)
					connect();
				frank(2, connection);
			}

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Errors are printed, not rethrown, so callers go on with whatever connection now holds,
	 * possibly null.
	 */
	public void connect() {
		System.out.println("FrankMachineTestFrame.connect() ");
		try {
			connection = ConnectionFactory.create(PortType.SERIAL,
					new PortIdentifier(portCombo.getSelectedItem()
							.toString()));
			connection.init();
			connection.open();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the two bytes 16, 16, waits 50 ms and reads the reply; exceptions from writing or
	 * reading are printed and rethrown.
	 */
	public static void initFrankMachine(AConnection connection) throws Exception {
		Debugger.print("Inicializace frankovaciho stroje");
		byte[] binloader = { 16, 16 };
		byte[] data = null;
		try {
			ArrayUtil.writeHexByteToConsole(binloader, "Init output");
			connection.write(binloader);
			sleep(50); // vyckat az si otevre port
			data = readData(connection);
			ArrayUtil.writeHexByteToConsole(data, "Init input");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		if (data != null) {
			if (data.length == 2 && data[0] == 13 && data[1] == 13)
				return;
		}
		// vratil zadne data
		// chyba pri inicializaci stroje

	}

	/**
	 * Polls every 100 ms and returns as soon as available() reports bytes, with the buffer sized
	 * to that count; bytes arriving later stay in the stream. Five empty polls raise the counter
	 * to 5, and the sixth throws InitException, about 600 ms in.
	 */
	public static byte[] readData(AConnection connection) throws IOException,
			InitException, PortInNotOpen {
		boolean cti = true;
		String result = null;
		SerialPort port = serialPort(connection);
		InputStream is = port.getInputStream();
		byte[] readBuffer = null;

		int pocetTestuconnection = 0;
		while (cti) {
			sleep(100);
			if (is.available() > 0) {
				int pom = is.available();
				readBuffer = new byte[pom];
				cti = false;
				is.read(readBuffer);
				break;
			}
			else {
				if (pocetTestuconnection > 4)
					throw new InitException("Nepodarilo se navazat spojeni.");
				else
					pocetTestuconnection++;
			}
		}
		return readBuffer;
	}

	protected static byte firstByte() {
		return (byte) 1;
	}

	/**
	 * Failures in the init handshake, the write or the read are only logged, so this returns
	 * normally in those cases.
	 */
	protected void startMachine(AConnection connection) throws Exception {
		try {
			// inicializace nutna po vypnuti
			initFrankMachine(connection);
		}
		catch (Exception ex) {
			System.err.println("Exception pri inicializace");
		}
		ByteArray requestData = new ByteArray();
		System.out.println(
				"NeopostIJ40FrankMachine.frank(request, connection) Start Stop (spis Start)");
		requestData.clear();
		requestData.add((byte) 193);
		requestData.add((byte) 15);
		requestData.add((byte) 255);
		requestData.add((byte) 00);

		// The payload C1 0F FF 00 is 4 bytes, so startPacket(4) puts 00 00 00 04 in front.
		requestData.add(0, startPacket(requestData.size()));

		// Covers the 8 header and payload bytes, appended high byte first; a value from 0x8000 up
		// gives BigInteger three bytes with a leading zero, which add(int, int) drops after
		// printing a notice. The start byte is inserted later, outside the checksum.
		requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2); // pridani kontrolniho souctu

		// pridani start znaku na zacatek pole
		requestData.add(0, firstByte());

		ArrayUtil.writeHexByteToConsole(requestData.primitiveByte(), //$NON-NLS-1$
				"Start");

		try {
			connection.write(requestData.primitiveByte());
		}
		catch (Exception e1) {
			System.err.println("Exception pri zapisovani start");
		}
		byte[] data2 = null;
		sleep(100);
		try {
			data2 = readData(connection);
		}
		catch (Exception e) {
			System.err.println("Just Little Exception");
		}

	}

	/**
	 * An interrupt is printed and the sleep ends early; Thread.sleep has already cleared the
	 * interrupt flag by then.
	 */
	protected static void sleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected static SerialPort serialPort(AConnection connection) throws PortInNotOpen {
		final SerialPort port =
				((SerialConnection) connection).getOpenSerialPort();
		return port;
	}

	/**
	 * Unlike startMachine, a failing init handshake ends frank with the exception. The payload is
	 * 20 bytes, so the header is 00 00 00 14 and the full frame is 27 bytes.
	 */
	public void frank(int value, AConnection connection) throws Exception {
		Debugger.print("Pozadavek na frankovani");
		// inicializace nutna po vypnuti
		initFrankMachine(connection);

		ByteArray requestData = new ByteArray();

		// Napiste pozadavek pro frankovani
		requestData.add((byte) 193);
		requestData.add((byte) 1); // pozadavek na znehodnoceni ind jednoho
		requestData.add((byte) 6);
		requestData.add((byte) 0);

		// This zero byte is followed by value * 1000 in four big-endian bytes: frank(19) adds 00
		// 00 4A 38 and frank(2) adds 00 00 07 D0.
		requestData.add((byte) 0);

		// cena v casti
		requestData.add(value * 1000, 4);

		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);

		// parametr pro pozadavek na dotisk reklamy
		requestData.add((byte) 0);

		// sekce reserved
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);
		requestData.add((byte) 0);

		requestData.add(0, startPacket(requestData.size()));

		requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2); // pridani kontrolnich znaku

		// pridani start znaku na zacatek pole
		requestData.add(0, (byte) 1);

		ArrayUtil.writeHexByteToConsole(requestData.primitiveByte(), //$NON-NLS-1$
				"Zapis na stroj");

		try {
			connection.write(requestData.primitiveByte());
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		byte[] data = null;
		boolean cti = true;
		// Up to five rounds, each waiting 500 ms and then up to about 600 ms in readData; a read
		// failure ends frank quietly, and five rounds without a match end it normally.
		for (int i = 0; i < 5 && cti == true; i++) {
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			try {
				data = readData(connection);
			}
			catch (Exception e) {
				e.printStackTrace();
				return;
			}
			ArrayUtil.writeHexByteToConsole(data, //$NON-NLS-1$
					"Odpoved"); //$NON-NLS-1$

			sleep(100);

			// The bound p + 2 < data.length keeps the three-byte window inside the reply, so
			// replies under three bytes never match.
			for (int p = 0; p + 2 < data.length; p++) {
				// Pokud odpoved c1-02-01
				if (data[p] == (byte) 193 && data[p + 1] == (byte) 2 && data[p + 2] == (byte) 1) {
					// je to ok
					cti = false;
					return;
				}
				// C1 02 03 ends the method the same way as C1 02 01, so the caller cannot tell
				// them apart.
				if (data[p] == (byte) 193 && data[p + 1] == (byte) 2 && data[p + 2] == (byte) 3) {
					return;
				}
			}
		}
	}

	/**
	 * Two zero bytes, then dataSize as two big-endian bytes; startPacket(20) gives 00 00 00 14.
	 */
	protected static byte[] startPacket(int dataSize) {
		ByteArray data = new ByteArray();
		data.add((byte) 0x0);
		data.add((byte) 0x0); // zadny znak
		data.add(dataSize, 2);
		return data.primitiveByte();
	}

}
