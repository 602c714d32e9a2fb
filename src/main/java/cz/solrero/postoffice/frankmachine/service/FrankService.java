package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.ConnectionFactory;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.AFrankMachine;
import cz.solrero.postoffice.frankmachine.machine.FramaFrankMachine;
import cz.solrero.postoffice.frankmachine.machine.FrankMachineFactory;
import cz.solrero.postoffice.frankmachine.machine.NeopostFrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.util.ArrayList;

/**
 * This service is responsible for the real frankmachine services, as such - initialize, franking and tear down.<br>
 * Services provided by this class:
 * <li>initService, resumeService, pauseService & stopService - creating, starting and stopping the machine services
 * <li>setFrankServiceListener - used for listener assignment
 * <br>NOTE: all methods are static
 */
public class FrankService extends FrankMachineService {

	/** nacitani dat z databaze */
	public static int VS_DATABASE = 0;
	/** nacitani dat ze systemoveho configu misto z databaze */
	public static int VS_CONFIG = 1;
	/** zdroj dat - defaultne je to db */
	public static int valuesSource = VS_DATABASE;

	/**
	 * Shared port, created lazily by the first of frank, initService or
	 * testFrankmachineCommunication and reused afterwards; nothing in this class closes it or
	 * resets it to null.
	 */
	static AConnection connection = null;
	/**
	 * When set, both frank overloads route every request here and ignore the connection and
	 * machine.
	 */
	static NeopostService neopostService = null;
	static NeopostIJ65Service neopostIJ65Service = null;
	static FramaService framaService = null;
	/**
	 * @see #setFrankServiceListener(FrankServiceListener)
	 * */
	static FrankServiceListener listener = null;
	/**
	 * registered state listeners, passed to the Neopost services
	 * 
	 * @see #addFrankMachineStateListener(FrankMachineStateListener)
	 * */
	public static ArrayList<FrankMachineStateListener> frankMachineStateListeners = new ArrayList<FrankMachineStateListener>();

	/**
	 * adds a state listener - note that there can be many listeners at the same time
	 * @param fl listener implementation
	 */
	public static void addFrankMachineStateListener(FrankMachineStateListener fl) {
		// The whole list is handed to both Neopost services again after every change, so they see
		// the current set of listeners.
		frankMachineStateListeners.add(fl);
		// This call is static, so it runs even when no IJ65 service instance exists.
		NeopostIJ65Service.setMailCounterListener(frankMachineStateListeners);
		NeopostService.setMailCounterListener(frankMachineStateListeners);
	}

	/**
	 * removes a state listener
	 * @param fl listener implementation
	 */
	public static void removeFrankMachineStateListener(FrankMachineStateListener fl) {
		// Removes only the first equal entry, so a listener added twice stays registered once.
		frankMachineStateListeners.remove(fl);
		NeopostIJ65Service.setMailCounterListener(frankMachineStateListeners);
		NeopostService.setMailCounterListener(frankMachineStateListeners);
	}

	/**
	 * frank using i.e. dialog operations or event generation<br>
	 * calls Neopost or usual frankmachine service franking
	 * @param fr frankingrequest - postal item representation
	 * @return response, usually with successful operation (receipt printed), otherwise exception is thrown somewhere downstream
	 * @throws ConnectionException
	 * @throws FrankMachineException
	 */
	public static FrankResponse frank(final FrankRequest fr) throws ConnectionException, FrankMachineException {
		// A running Neopost service takes priority over the serial path below.
		if (neopostService!=null) {
			return neopostService.frank(fr);
		}
		openConnection();
		// A new machine object is built on each call from the active machine id.
		AFrankMachine machine = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false );
		return frank ( fr, connection, machine );
	}

	/**
	 * Viz {@link #frank(FrankRequest)} - version with explicit connection and machine
	 * @param fr
	 * @param connection
	 * @param machine
	 * @return
	 * @throws ConnectionException
	 * @throws FrankMachineException
	 * @throws InitException
	 */
	public static FrankResponse frank(final FrankRequest fr, AConnection connection, AFrankMachine machine) throws ConnectionException, FrankMachineException, InitException {
		// The explicit connection and machine are ignored whenever the Neopost service is running.
		if (neopostService!=null) {
			return neopostService.frank(fr);
		}
		return machine.frank(fr, connection);
	}

	/**
	 * Opens the shared port unless it is open. The port is opened once and reused, so later
	 * changes to the configured port identifier do not take effect while a connection exists. It
	 * is stored only after init succeeded, so a failed open is tried again on the next call.
	 */
	private static void openConnection() throws ConnectionException {
		if (connection==null) {
			AConnection c = ConnectionFactory.create(PortType.SERIAL, FrankMachineService.activePortIdentifier());
			c.init();
			connection = c;
		}
	}

	/**
	 * returns the connection port
	 * @return
	 */
	public static AConnection getConnection() {
		return connection;
	}
		/**
	 * start services and set the listener
	 */
	public static void resumeService() {
		// Each service is started before it gets the listener, so events raised right at start see
		// the old or null listener.
		if (framaService!=null ) {
			framaService.startService();
			framaService.setListener(listener);
	    }
		if (neopostIJ65Service!=null) {
			neopostIJ65Service.startService();
			neopostIJ65Service.setListener(listener);
		}
		if (neopostService!=null) {
			neopostService.startService();
			neopostService.setListener(listener);
		}
	}


	/**
	 * check if any machine present (defined in cfg file), if so, initialize connection
	 * and create and start the matching service
	 */
	public static void initService() {
		try {
			// With no configured machine, no connection is opened and no service is created.
			if (!activeFrankMachine()) return;

			openConnection();
	
			AFrankMachine machine = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false );
			if ( machine instanceof NeopostFrankMachine ) {
				System.out.println("FrankService.initService() Neopost");
				NeopostFrankMachine nm = (NeopostFrankMachine)machine;
				// A second call replaces the existing service without stopping it first.
				neopostService = new NeopostService(connection, nm);
				neopostService.setListener(listener);
				neopostService.startService();
			} else
			if ( machine instanceof FramaFrankMachine ) {
				System.out.println("FrankService.initService() Frama");
				FramaFrankMachine fm = (FramaFrankMachine)machine;
	
				// Defaults to 38400 baud and no parity when the config keys are missing.
				int boudRate = SPConfigure.getConfig().getInt("frank.machine.rate", 38400);
				String parity = SPConfigure.getConfig().get("frank.machine.parity", "NONE");
				System.out.println("FrankService.initService() BoudRate:"+boudRate+", Parity:"+parity);
				SerialParameters p;
				p = new SerialParameters();
				p.setBaudRate(boudRate);
				p.setDatabits( 8 );
				// 1 = odd, 2 = even, 0 = none
				p.setParity(parity.equals("ODD") ? 1 : ( parity.equals("EVEN") ? 2 : 0));
				p.setStopbits(1);
				// The serial parameters are applied to the already initialised shared connection
				// before the Frama service starts using it.
				connection.setParameters( p );
				framaService = new FramaService(connection, fm);
				framaService.setListener(listener);
				framaService.startService();
			}
	 } catch (Exception e) {
		e.printStackTrace();
	 }
	}



	/**
	 * stop and destroy the Frama and IJ65 services
	 */
	public static void stopService() {
			// The Neopost service is not stopped here; pauseService stops all three.
			if (framaService!=null) {
				framaService.stopService();
				framaService.setListener(null);
				// Clearing the fields means resumeService cannot restart these services
				// afterwards; initService is needed again.
				framaService = null;
			}
			if (neopostIJ65Service!=null) {
				neopostIJ65Service.stopService();
				neopostIJ65Service.setListener(null);
				neopostIJ65Service = null;
			}
		}


		/**
		 * stop & remove any listeners
		 */
		public static void pauseService() {
			// The service objects are kept, so resumeService can restart them with the stored
			// listener.
			if (framaService!=null) {
				framaService.stopService();
				framaService.setListener(null);
			}
			if (neopostIJ65Service!=null) {
				neopostIJ65Service.stopService();
				neopostIJ65Service.setListener(null);
			}
			if (neopostService!=null) {
				neopostService.stopService();
				neopostService.setListener(null);
			}
		}


	/**
	 * sets a listener
	 * 
	 * stores the listener in this class static field and passes it to any existing services.
	 * 
	 * The previous value can be read via {@link #getFrankServiceListener()} and restored later.
	 * 
	 * @param listener
	 */
	public static void setFrankServiceListener(FrankServiceListener listener) {
		// Stored even when no service exists yet, so initService and resumeService hand it to
		// services created or started later.
		FrankService.listener = listener;
		if (neopostService!=null) {
			neopostService.setListener(listener);
		}
		if (neopostIJ65Service!=null) {
			neopostIJ65Service.setListener(listener);
		}
		if (framaService!=null) {
			framaService.setListener(listener);
		}
	}

	/** returns currently used listener */
	public static FrankServiceListener getFrankServiceListener() {
		return FrankService.listener;
	}
	/**
	 * Opens communication connection and tests the machine via
	 * {@link AFrankMachine#testMachine(AConnection)}
	 */
	public static void testFrankmachineCommunication() {
		AFrankMachine machine;
		try {
			// Connection failures are only printed, so the test still runs and may fail again on a
			// null connection, which the outer catch reports to the user.
			try {

				openConnection();
			} catch (Exception e) {
				e.printStackTrace();
			}
			machine = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false );
			machine.testMachine ( connection );
		}catch ( Exception ex ) {
			ex.printStackTrace();
			SPDialog.messageStr("Chyba p\u0159i komunikaci :"+ex.getMessage());
		}
	}

	public static boolean isUseMachineDate() {
		return FrankMachineService.isUseMachineDate();
	}

	public static void setUseMachineDate(boolean use) {
		FrankMachineService.setUseMachineDate(use);
	}
}
