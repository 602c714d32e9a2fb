package cz.solrero.comm.parameters;

import javax.comm.SerialPort;

/**
 * Parametry serioveho portu: rychlost, datove bity, stop bity, parita a rizeni toku.
 * Hodnoty jsou cislovane jako v javax.comm.SerialPort (STOPBITS_1 = 1, STOPBITS_2 = 2,
 * STOPBITS_1_5 = 3, PARITY_NONE = 0 az PARITY_SPACE = 4). Vychozi nastaveni je 9600 8N1 bez
 * rizeni toku.
 */
public class SerialParameters extends AInterfaceParameters {

	/**
	 * These defaults stay in force for every value whose setter is never called.
	 */
	private int baudRate = 9600;

	private int databits = 8;

	private int stopbits = SerialPort.STOPBITS_1;

	private int parity = SerialPort.PARITY_NONE;

	/**
	 * There is no setter, so flow control stays FLOWCONTROL_NONE in both directions unless the
	 * port rejects it at open().
	 */
	private int flowControlIn = SerialPort.FLOWCONTROL_NONE;

	private int flowControlOut = SerialPort.FLOWCONTROL_NONE;

	public SerialParameters() {
		super();
	}

	public int getBaudRate() {
		return baudRate;
	}

	/**
	 * @throws IllegalArgumentException rychlost neni kladna
	 */
	public void setBaudRate(int baudRate) {
		// Only positivity is checked here. Whether the port accepts the rate is known only at
		// open(), where an unsupported rate becomes InitException.
		if (baudRate <= 0) {
			throw new IllegalArgumentException("Neplatna rychlost portu: " + baudRate);
		}
		this.baudRate = baudRate;
	}

	/**
	 * Nastavi rychlost z textove hodnoty (napr. z konfigurace).
	 * @throws NumberFormatException hodnota neni cislo (i null)
	 */
	public void setBaudRate(String baudRate) {
		// The value is trimmed, so " 9600 " parses. A non-number throws NumberFormatException
		// before any range check.
		setBaudRate(parse(baudRate));
	}

	public int getDatabits() {
		return databits;
	}

	/**
	 * @throws IllegalArgumentException pocet datovych bitu neni 5 az 8
	 */
	public void setDatabits(int databits) {
		if (databits < 5 || databits > 8) {
			throw new IllegalArgumentException("Neplatny pocet datovych bitu: " + databits);
		}
		this.databits = databits;
	}

	public void setDatabits(String databits) {
		setDatabits(parse(databits));
	}

	public int getStopbits() {
		return stopbits;
	}

	/**
	 * @throws IllegalArgumentException hodnota neni STOPBITS_1, STOPBITS_2 ani STOPBITS_1_5
	 */
	public void setStopbits(int stopbits) {
		if (stopbits != SerialPort.STOPBITS_1 && stopbits != SerialPort.STOPBITS_2
				&& stopbits != SerialPort.STOPBITS_1_5) {
			throw new IllegalArgumentException("Neplatny pocet stop bitu: " + stopbits);
		}
		this.stopbits = stopbits;
	}

	public void setStopbits(String stopbits) {
		setStopbits(parse(stopbits));
	}

	public int getParity() {
		return parity;
	}

	/**
	 * @throws IllegalArgumentException hodnota neni PARITY_NONE az PARITY_SPACE
	 */
	public void setParity(int parity) {
		// This range check relies on PARITY_NONE through PARITY_SPACE being consecutive values 0
		// to 4.
		if (parity < SerialPort.PARITY_NONE || parity > SerialPort.PARITY_SPACE) {
			throw new IllegalArgumentException("Neplatna parita: " + parity);
		}
		this.parity = parity;
	}

	public void setParity(String parity) {
		setParity(parse(parity));
	}

	/** Rizeni toku na vstupu (FLOWCONTROL_NONE, FLOWCONTROL_RTSCTS_IN, FLOWCONTROL_XONXOFF_IN). */
	public int getFlowControlIn() {
		return flowControlIn;
	}

	/** Rizeni toku na vystupu (FLOWCONTROL_NONE, FLOWCONTROL_RTSCTS_OUT, FLOWCONTROL_XONXOFF_OUT). */
	public int getFlowControlOut() {
		return flowControlOut;
	}

	private static int parse(String value) {
		if (value == null) {
			throw new NumberFormatException("Hodnota parametru portu neni zadana");
		}
		return Integer.parseInt(value.trim());
	}
}
