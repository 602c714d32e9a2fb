/*
 * Drives one javax.comm serial port for the port named by a PortIdentifier. The call order is
 * init, then open, then read or write, then close: open throws InitException when init has not
 * resolved portId. Read and write go through getOpenSerialPort, which throws PortInNotOpen until
 * open succeeds. The settings held in serialParameters reach the hardware only inside open, so
 * setParameters must come before it. All three read variants poll the input stream the same way
 * and give up after about 750 ms without data.
 */
package cz.solrero.comm.connection;

import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.NoSuchPortException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.comm.exception.PortInUseException;
import cz.solrero.comm.parameters.AInterfaceParameters;
import cz.solrero.comm.parameters.SerialParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

public class SerialConnection extends AConnection {

	/**
	 * Sent to javax.comm as the owner name when the port is opened.
	 */
	static final String appId = "SerialCommApp - SPOST";
	/**
	 * Used until setParameters replaces it.
	 */
	SerialParameters serialParameters = new SerialParameters();
	public CommPortIdentifier portId = null;
	/**
	 * Non-null only between a successful open and close.
	 */
	SerialPort serialPort = null;
	/**
	 * Replaced on every read call and closed before that call returns.
	 */
	InputStream is = null;
	PortIdentifier interfaceType;
	/**
	 * Becomes true only after the parameters are applied and notifications are switched on.
	 */
	private boolean opened = false;

	public SerialConnection(PortIdentifier interfaceType) {
		super();
		this.interfaceType = interfaceType;
	}

	public PortIdentifier getInterfaceType() {
		return this.interfaceType;
	}

	/**
	 * Only resolves the name into portId and does not open anything; the loop just prints every
	 * port javax.comm knows to stdout. The library's NoSuchPortException is rethrown as the
	 * package's own exception.
	 */
	public void init() throws NoSuchPortException {
		try {
			System.out.println("Pokus o ziskani postu interfaceType:"
					+ interfaceType);
			System.out.println("Pokus o ziskani postu interfaceType.id:"
					+ interfaceType.getId());
			portId = CommPortIdentifier.getPortIdentifier(interfaceType.getId());
			Enumeration enumPom=CommPortIdentifier.getPortIdentifiers();
			while(enumPom.hasMoreElements()){
				System.out.println("Post: "+enumPom.nextElement());
			}
		} catch (javax.comm.NoSuchPortException ex) {
			throw new NoSuchPortException("Nelze najit port: "
					+ interfaceType.getId());
		}
	}

	@Override
	public boolean isOpen() {
		return opened;

	}

	@Override
	public void open() throws PortInUseException ,InitException{
		if (isOpen()) {
			return;
		}
		if(portId==null){
			throw new InitException("Nebyla provedena inicializace");
		}
		try {
			serialPort = (SerialPort) portId.open(appId, 5000);
		} catch (javax.comm.PortInUseException ex) {
			throw new PortInUseException(ex.getMessage());
		}
		// Parameters must be applied before marking the port open; if they fail, the port is
		// released and opened remains false.
		try {
			setConnectionParameters();
		} catch (InitException ex) {
			close();
			throw ex;
		}
		serialPort.notifyOnDataAvailable(true);
		serialPort.notifyOnCarrierDetect(true);
		serialPort.notifyOnOutputEmpty(true);
		opened = true;
	}

	@Override
	public void close() {
		if (serialPort != null) {
			serialPort.notifyOnDataAvailable(false);
			serialPort.removeEventListener();
			serialPort.close();
			opened = false;
			serialPort=null;
		}
	}

	/**
	 * An interruption is printed and the method returns early.
	 */
	public void sleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public int read(byte[] readBuffer)throws InitException, IOException,PortInUseException,PortInNotOpen {
		// Gets the number of bytes actually read, at most readBuffer.length, or 0 when the stream
		// throws IOException, since that exception is printed and not rethrown.
		int numBytes = 0;
		is = getOpenSerialPort().getInputStream();
		try {
			int pocetTestuconnection = 0;
			while (true) {
				if (is.available() > 0) {
					numBytes = is.read(readBuffer);
					break;
				}

				// Counter values 0 to 5 mean six availability checks and five 150 ms sleeps, about
				// 750 ms, before giving up.
				if (pocetTestuconnection > 4) {
					throw new InitException("Nepodarilo se navazat spojeni");
				}

				sleep(150);
				pocetTestuconnection++;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		is.close();
		return numBytes;
	}

	
	
	 public  byte[] read() throws InitException,IOException,PortInUseException,PortInNotOpen {
		 String result = null;
		 is = getOpenSerialPort().getInputStream();
		 // May be zero length here; it is allocated again once data is seen.
		 byte []readBuffer = new byte[is.available()];
		try {
			int pocetTestuconnection = 0;

			while (true) {
				if (is.available() > 0) {
					 // buffer sized to the data that has actually arrived
					 readBuffer = new byte[is.available()];
					 is.read(readBuffer);
					 result=new String(readBuffer);			                     
					break;
									

				}

				if (pocetTestuconnection > 4) {
					throw new InitException("Nepodarilo se navazat spojeni");
				}

				sleep(150);
				pocetTestuconnection++;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// Unlike read(byte[]), the IOException reaches the caller after being printed.
			throw ex;
		}
		
		is.close();
		return readBuffer;
	}
	
	 /**
	  * A single read into a buffer of byteCount bytes; the whole array is returned even if fewer
	  * bytes arrived, with the rest left zero. IOException is not caught.
	  */
	 public byte[] read(int byteCount) throws InitException, IOException,PortInNotOpen{
			 String result = null;
			 is = getOpenSerialPort().getInputStream();
			 byte []readBuffer = new byte[byteCount];
			int pocetTestuconnection = 0;
			
			while (true) {
				if (is.available() > 0) {
					 is.read(readBuffer);
					 result=new String(readBuffer);			                     
					break;
									

				}

				if (pocetTestuconnection > 4) {
					throw new InitException("Nepodarilo se navazat spojeni");
				}

				sleep(150);
				pocetTestuconnection++;
			}
			
			is.close();
			return readBuffer;
	 }
	 

	/**
	 * Needs serialPort set, so it is only usable after the port is opened. When the port rejects
	 * the settings, the values it had before are copied back into serialParameters before
	 * throwing, so that object again shows what the port is using.
	 */
	public void setConnectionParameters ()throws InitException{
		int oldBaudRate = serialPort.getBaudRate();
		int oldDatabits = serialPort.getDataBits();
		int oldStopbits = serialPort.getStopBits();
		int oldParity   = serialPort.getParity();

		try {
			serialPort.setSerialPortParams(
			serialParameters.getBaudRate(),
			serialParameters.getDatabits(),
			serialParameters.getStopbits(),
			serialParameters.getParity());
		} catch (UnsupportedCommOperationException e) {
			serialParameters.setBaudRate(oldBaudRate);
			serialParameters.setDatabits(oldDatabits);
			serialParameters.setStopbits(oldStopbits);
			serialParameters.setParity(oldParity);
			throw new InitException("Unsupported parameter: "+e.getMessage());
		}
		try {
			// The inbound and outbound flow-control flags are OR-ed into the single mask that
			// javax.comm expects.
			serialPort.setFlowControlMode(
			serialParameters.getFlowControlIn()
			| serialParameters.getFlowControlOut());
		} catch (UnsupportedCommOperationException e) {
			throw new InitException("Unsupported flow control");
		}
	}

	@Override
	public void write(byte[] value) throws InitException, IOException,PortInNotOpen{
		OutputStream outputStream;
		outputStream = getOpenSerialPort().getOutputStream();
		outputStream.write(value);
		outputStream.close();

	}

	@Override
	public void setParameters(AInterfaceParameters interfaceParameters) {
		this.serialParameters = (SerialParameters) interfaceParameters;
	}
	@Override
	public PortType getConnectionType() {
		return PortType.SERIAL;
	}

	public SerialPort getSerialPort() {
		return serialPort;
	}
	/**
	 * Throws where getSerialPort would return null, which is why every read and write goes through
	 * it.
	 */
	public SerialPort getOpenSerialPort() throws PortInNotOpen{
		if(serialPort==null){
			 throw new PortInNotOpen();
		}
		return serialPort;
	}

	/**
	 * Replaces the port without changing the opened flag.
	 */
	public void setSerialPort(SerialPort serialPort) {
		this.serialPort = serialPort;
	}

}
