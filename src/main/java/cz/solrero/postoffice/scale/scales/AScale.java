/*
 * Base for scale drivers: it keeps the connection and a balancing flag that subclasses share, and
 * prepares the connection for use. setConnection stores the connection, asks
 * getInterfaceParameters for settings that match its port type and applies them. Serial settings
 * come from application configuration, while parallel and USB settings come from subclass hooks
 * that may refuse with ScaleNoSupportInterface. Subclasses implement weigh, which returns an
 * integer reading.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.parameters.AInterfaceParameters;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.tools.SPConfigure;

public abstract class AScale {
	AConnection connection;

	/**
	 * Defaults to true; subclasses read it through isBalancing, and one may use it to repeat
	 * readings until they agree.
	 */
	boolean balancing = true;

	/**
	 * @return	namerena hmotnost
	 *
	 * @throws WeighException v pripade chyby pri vlastnim vazeni
	 * @throws ScaleNoSupportInterface v pripade chyby ve specifikaci rozhrani
	 * @throws Exception v pripade jine, obecne chyby
	 */
	public abstract int weigh() throws Exception;

	public AConnection getConnection() {
		return connection;
	}

	/**
	 * Nastaveni komunikacniho spojeni, pres ktere se bude komunikovat.
	 *
	 * @param	connection	komunikacni spojeni
	 *
	 * @throws ScaleNoSupportInterface v pripade chyby ve specifikaci rozhrani
	 */
	public void setConnection(AConnection connection) throws ScaleNoSupportInterface {
		this.connection = connection;
		// The field is assigned before parameters are resolved, so when a hook throws
		// ScaleNoSupportInterface the connection is kept but no parameters are applied.
		AInterfaceParameters params = getInterfaceParameters(connection.getConnectionType());
		if(connection instanceof SerialConnection) {
            SerialParameters serialParams = (SerialParameters) params;
            System.out.println("Nastavuju parametry serioveho portu: Baud Rate: " + serialParams.getBaudRate() +
                               " Data bits: " + serialParams.getDatabits() + " Parity: " + serialParams.getParity() +
                               " Stop bits: " + serialParams.getStopbits());
        }
		connection.setParameters(params);
	}

	public AInterfaceParameters getInterfaceParameters(PortType connectionType) throws ScaleNoSupportInterface {
		if(connectionType.equals(PortType.SERIAL)) {
			return getSerialParameters();
		} else if(connectionType.equals(PortType.PARALLEL)) {
			return getParallelParameters();
		} else if(connectionType.equals(PortType.USB)) {
			return getUSBParameters();
		}
		// Any other port type yields null, which is passed on to setParameters.
		return null;
	}

	/**
	 * Reads the scale.* configuration entries on every call; getDefaultSerialParameters is not
	 * used here.
	 */
	public SerialParameters getSerialParameters() throws NumberFormatException {
		System.out.println("AScale.getSerialParameters() Parity:scale.parity:" + SPConfigure.getConfig().get("scale.parity"));
		SerialParameters serialParameters = new SerialParameters();
		serialParameters.setBaudRate(SPConfigure.getConfig().get("scale.baudrate"));
		serialParameters.setDatabits(SPConfigure.getConfig().get("scale.databits"));
		serialParameters.setParity(SPConfigure.getConfig().get("scale.parity"));
		serialParameters.setStopbits(SPConfigure.getConfig().get("scale.stopbits"));
		return serialParameters;
	}

	public abstract SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface;
	protected abstract ParallelParameters getParallelParameters() throws ScaleNoSupportInterface;
	protected abstract USBParameters getUSBParameters() throws ScaleNoSupportInterface;

	public boolean isBalancing() {
		return balancing;
	}

	public void setBalancing(boolean balancing) {
		this.balancing = balancing;
	}

	/**
	 * Subtracts 48 from each byte, appends the difference as decimal text, then parses the whole
	 * string; for example, bytes 49 and 55 give 1 and 7, so the result is 17.
	 */
	protected static int createIntegralNumber(byte[] value) {
		StringBuffer pom = new StringBuffer();
		for(int i = 0; i < value.length; i++) {
			pom.append(new Integer(value[i]-48));
		}
		return Integer.parseInt(pom.toString());
	}
}
