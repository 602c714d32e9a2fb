/*
 * Watches a Neopost franking machine over a serial line and reports each franking it detects. A
 * Swing timer ticks every two seconds and wakes a worker thread that sends the machine a base
 * setup command. The replies arrive through serialEvent, which reads them with readData, strips a
 * fixed prefix with cutData and parses them into base setup responses. Comparing each response
 * with the previous one yields the postage and piece count of a franking, checked against the
 * manager's expected postage. frank stops the timer and the serial listener so its own exchange
 * with the machine is not consumed by serialEvent.
 */
package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.DefaultFrankEventListener;
import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.NeopostFrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.frankmachine.model.NeopostBaseSetupResponse;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.FrankMaschineTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.swing.Timer;

public class NeopostService implements ActionListener, SerialPortEventListener {

	NeopostFrankMachine  machine = null;
	AConnection connection = null;
	FrankServiceListener listener = null;

	/** seznam posluchacu, kteri dostavaji stav frankovaciho stroje */
	public static ArrayList<FrankMachineStateListener> frankMachineStateListeners = new ArrayList<FrankMachineStateListener>();
	/**
	 * Replaces the shared list rather than adding to it, so listeners registered before this call
	 * stop receiving states.
	 */
	public static void setMailCounterListener(ArrayList<FrankMachineStateListener> listeners) {
		frankMachineStateListeners = listeners;
	}

	/**
	 * Runs on the serial event thread, so each listener's newState delays the handling of the rest
	 * of that reply.
	 */
	protected static void fireMailCounter(FrankMachineStateEvent event) {
		for (FrankMachineStateListener listener : frankMachineStateListeners) {
			listener.newState(event);			
		}
	} 
	
	
	public NeopostService(AConnection connection, NeopostFrankMachine machine) {
		super();
		this.connection = connection;
		this.machine = machine;
	}

	/**
	 * Fires actionPerformed every 2000 ms once started; it only wakes baseSetupThread and does no
	 * serial work itself.
	 */
	Timer timer = new Timer(2000, this);
	
	/**
	 * Must be called once per instance, because starting baseSetupThread a second time makes
	 * Thread.start throw. A failure to open the connection is only printed, and listening is set
	 * up only if the serial port then reports itself open; the timer and worker thread start in
	 * either case.
	 */
	public void startService() {
		if (connection instanceof SerialConnection){
			
			try {
				connection.open();
			} catch (Exception e) {
				e.printStackTrace();
			}

			SerialConnection sc = (SerialConnection)connection;

			try {
				if (sc.getOpenSerialPort() != null){
					System.out.println("NS.startService()  START");
					
					sc.getOpenSerialPort().setDTR(true);
					sc.getOpenSerialPort().setRTS(false);
					
					sc.getOpenSerialPort().notifyOnDataAvailable(true);
					sc.getOpenSerialPort().addEventListener(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		

		timer.setRepeats(true);
		
		baseSetupThread.start();
		timer.start();
		
	}
	
	/**
	 * Puts serialEvent back on the port after frank; it does not reset DTR, RTS or data
	 * notification, relying on pauseListening leaving them set.
	 */
	public void resumeListening() {

		SerialConnection sc = (SerialConnection)connection;
		try {
			if (sc.getOpenSerialPort() != null){
				System.out.println("NS.resumeListening()"); 
				sc.getOpenSerialPort().addEventListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	/**
	 * Removing the port listener lets machine.frank read the machine's answers itself instead of
	 * serialEvent taking them.
	 */
	public void pauseListening() {

		SerialConnection sc = (SerialConnection)connection;

		try {
			if (sc.getOpenSerialPort() != null){
				System.out.println("NS.PauseListening()"); 

				sc.getOpenSerialPort().setDTR(true);
				sc.getOpenSerialPort().setRTS(false);

				sc.getOpenSerialPort().notifyOnDataAvailable(true);
				sc.getOpenSerialPort().removeEventListener();				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	public void stopService(){
		timer.stop();
	}
	
//	tik casovace, probudi vlakno posilajici BaseSetupCommand
	public void actionPerformed(ActionEvent arg0) {
		try {
			synchronized (baseSetupThread) {
				baseSetupThread.notify();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
//	franking 
	public FrankResponse frank(FrankRequest request) throws ConnectionException, FrankMachineException{
		FrankResponse response = null;

		//pri frankovani zastavime spousteni BaseSetupCommand
		timer.stop();
		try {
			pauseListening();
			
			response = machine.frank(request, connection);  
			
		}catch (ConnectionException  e) {
			e.printStackTrace();
			throw e;
		} catch (Exception ex) {
			// Exceptions other than ConnectionException are passed on to the caller.
			ex.printStackTrace();
			throw ex;
		} finally {
			resumeListening();
			timer.start();
		}
		return response;		
	}

	public FrankServiceListener getListener() {
		return listener;
	}

	public void setListener(FrankServiceListener listener) {
		this.listener = listener;
	}
	/**
	 * Previous parsed response; franking is inferred from the difference between it and the next
	 * one, so the first response after start only initialises it.
	 */
	NeopostBaseSetupResponse lastResponse= null;

	//po kazdem probuzeni casovacem posle stroji BaseSetupCommand
	Thread baseSetupThread = new Thread() {
		public void run() {
			while (true) {
				try {
					synchronized (this) {
						wait();
					}

					try {
						machine.baseSetupCommand(connection);						
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	};

	/**
	 * Returns the input untouched unless it begins with the fixed nine-byte prefix. If it does,
	 * the prefix is removed: a reply of exactly nine bytes becomes null, and a 12-byte reply
	 * starting with the prefix comes back as its last 3 bytes. Null or shorter input is returned
	 * as given.
	 */
	public byte[] cutData(byte[] data){
		byte [] oriznout = new byte[]{13,13,1,0,0,0,0,0,0};
		
		if (data == null){
			return data;
		} else if (data.length < oriznout.length){
			return data;
		} else {
			boolean oriznoutB=true;
			for (int i = 0; i < oriznout.length; i++) {
				if (data[i] != oriznout[i]){
					oriznoutB=false;
				}
			}
			if (!oriznoutB){
				return data;
			} else {
				System.out.println("NS.cutData() orez initResponse"); 
				if (data.length == oriznout.length){
					return null;
				} else {
					//staci oriznout a vratit data
					byte [] navrat = new byte[data.length-oriznout.length];
					for (int i = 0; i < navrat.length; i++) {
						navrat[i] =	data[i+oriznout.length];
					}
					return navrat;
				}	
			}
		}		
	}
	
	/** zpracovani dat prichazejicich ze seriove linky */
	public void serialEvent(SerialPortEvent evt) {

		// Only data-available events are handled; every other port event type is ignored.
		if (evt.getEventType() != SerialPortEvent.DATA_AVAILABLE) {
			return;
		} 
		try {


			//musi byt velke zpozdeni pro cekani na dobijeni dat...
			Thread.sleep(150);

			// Allows up to seven polls 150 ms apart before readData throws, which the catch at the
			// end prints.
			byte[] data = readData(connection, true, 5);

			data = cutData(data);
			
			if (data == null) {
				System.out.println("NS.serialEvent() null");
				return;
			}

			//přeskočím odpověď na startstopmachine a frank demand
			if (data.length > 10 && data[5] == -63 && ((data[6] == 2 || data[6] == 16))) {
				String state=null;
				if (data[7] == 1){
					state = "BUSY";
				}
				if (data[7] == 2){
					state = "SUCCESS";
				}
				if (data[7] == 3){
					state = "FAILURE";
				}
				String typ = data[6] == 2 ? "FrankDemandAnswer" : "StartStopAnswer";
				System.out.println("NS.serialEvent() "+typ+" "+state);
				
				return;
			}
			NeopostBaseSetupResponse resp = machine.baseSetupResponse(data);
			
			if (resp != null){

				System.out.println("NS1 "+resp.toString() );
				
				FrankMachineStateEvent event = new FrankMachineStateEvent();
				event.setValue(resp.toString());
				fireMailCounter(event);
				
				if (lastResponse!= null){
					
					System.err.println("lastResponse: "+lastResponse);
					
					// A change in either the descending register or the total cycle count is
					// treated as a franking.
					if (lastResponse.getDescending() != resp.getDescending() 
						|| lastResponse.getTotalCycles() != resp.getTotalCycles()){
			
							FrankingEvent fevt = new FrankingEvent();
							fevt.setSource(this);
							
							// Postage is taken in hundredths and rounded, so a descending register
							// falling from 100.00 to 87.40 gives 1260, stored as 12.60.
							long vyplatne = Math.round((lastResponse.getDescending() - resp.getDescending())*100.0) ;
							
							System.err.println("vyplatne: " + lastResponse.getDescending()+"  - "+resp.getDescending()+" = "+vyplatne);

							fevt.setVyplatne(vyplatne / 100.0);
							fevt.setCount(resp.getTotalCycles() - lastResponse.getTotalCycles());
							
							// The Date constructor counts years from 1900, so adding 100 treats
							// the machine's year as an offset from 2000, and months are
							// zero-based, hence the minus one.
							Date fDate = new Date(resp.getRok()+100, resp.getMesic()-1, resp.getDen());
							fevt.setDatum(fDate);
							
							//nepouziva-li se datum stroje, vezme se datum nastavene v manazeru
							if (!FrankService.isUseMachineDate() && NeopostMachineManager.getDate() != null){
								fevt.setDatum(NeopostMachineManager.getDate());								
							}
							
							// With several pieces the per-piece postage is used, so 12.60 over two
							// pieces gives 630 hundredths; truncation by the cast can lose a
							// hundredth.
							if (fevt.getCount() > 0) { //vyplatne za jeden kus
								vyplatne =(long) (fevt.getVyplatne() / fevt.getCount() * 100);
								System.err.println("vyplatne count > 0 : "+fevt.getCount() + " "+fevt.getVyplatne()+" = "+vyplatne);
							}
							
							// Rounds to whole tenths, with a last digit of 5 rounding down: 637
							// becomes 640 and 635 becomes 630, then both are scaled by ten.
							int zbytek = (int)(vyplatne % 10);
							
							if (zbytek <= 5){
								vyplatne -= zbytek;
							} else {
								vyplatne += (10 - zbytek);
							}
						
							vyplatne *= 10;

							// The expected postage gets the same treatment after scaling by ten
							// over the multiple constant; with a constant of 10 the factor is one,
							// so 6.40 gives 640 and then 6400, matching the machine's 6400.
							long currentVyplatne = (long)(NeopostMachineManager.getCurrentVyplatne() * 100.0);
							
							System.out.println("NeopostMachineManager.getCurrentVyplatne() = "+NeopostMachineManager.getCurrentVyplatne());
							
							int multipleConstant = FrankMaschineTools.getMultipleConstant();
							
							System.out.println("multipleConstant = "+multipleConstant);
							
							currentVyplatne = (int) (currentVyplatne *(new Double(10)/multipleConstant));
							
							System.out.println("currentVyplatne * (new Double(10) / multipleConstant) = "+(currentVyplatne *(new Double(10)/multipleConstant)));
							
							zbytek = (int)(currentVyplatne % 10);
							
							if (zbytek <= 5){
								currentVyplatne -= zbytek;
							} else {
								currentVyplatne += (10 - zbytek);
							}
							
							currentVyplatne = currentVyplatne * 10;
							
							//porovnani s ocekavanym vyplatnym

						if (vyplatne == currentVyplatne){
							System.err.println("Je to OK. ... "+fevt.getDatum() + " "+NeopostMachineManager.getCurrentVyplatne()+" "+	NeopostMachineManager.getCurrentZakladniSazba()+ " "+NeopostMachineManager.getCurrentP911_id());
							fevt.setP911_id(NeopostMachineManager.getCurrentP911_id());
							fevt.setEvropa(NeopostMachineManager.getEvropa());
							fevt.setMimoEU(NeopostMachineManager.getMimoEU());
							fevt.setHmotnost(NeopostMachineManager.getCurrentHmotnost());
							// Declared value is set only for the shipment ids of ZB and CB, chosen
							// by the manager's do5000 flag, with null meaning the lowest value.
							if (fevt.getP911_id().equals(ZadaneUdaje.getIdZasilky("ZB")) || fevt.getP911_id().equals(ZadaneUdaje.getIdZasilky("CB"))){
								if (NeopostMachineManager.getDo5000() == null){
									fevt.setUdanaCena(499);
								}else if(NeopostMachineManager.getDo5000().equals(Boolean.TRUE)){
									fevt.setUdanaCena(4999);
								}else if(NeopostMachineManager.getDo5000().equals(Boolean.FALSE)){
									fevt.setUdanaCena(5001);
								}
							}
							

						} else {
							// A mismatch still produces an event, only flagged as corrupted, so
							// listeners receive every detected franking.
							fevt.setCorrupted(true);
							System.err.println("POZOR: NeopostService.manageNeopost() vyplatne je:"+vyplatne +" ocekavam:"+currentVyplatne);
						}
							
							//dle listeneru vyhodim event s informacemi o tisku
							if (getListener() != null){
								getListener().frankingPerformed(fevt);
							} else {
								DefaultFrankEventListener.getInstance().frankingPerformed(fevt);
							}
							
					}
				}
				// Stored after every successful parse, also when no franking was detected, so each
				// comparison is against the immediately previous state.
				lastResponse = resp;
			} else {
				Date date = new Date();
				System.out.println(DateFormat.getTimeInstance().format(date ) +  ": NeopostService.serialEvent() EVent Data:"+ArrayUtil.arrayByteToHex(data));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected static SerialPort serialPort(AConnection connection) throws PortInNotOpen {
		return ((SerialConnection)connection).getOpenSerialPort();
	}

	protected static void sleep (int sleepTime){
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Polls until bytes are available and returns exactly what is available then, so it never
	 * returns null. The counter throws once it passes pocetTestu, so a value of 5 gives seven
	 * polls, about a second when sleeping.
	 */
	public static byte[] readData(AConnection connection, boolean sleep, int pocetTestu) throws IOException, InitException, PortInNotOpen{    
		boolean cti = true;

		SerialPort port = serialPort(connection);

		InputStream is = port.getInputStream();
		byte[] readBuffer = null;

		int pocetTestuconnection = 0;
			while (cti) {
				if (sleep) {						
					sleep(150);
				}
				if (is.available() > 0) {
					int pom = is.available();
					readBuffer = new byte[pom];
					cti = false;
					is.read(readBuffer);
					break;
				} else {
					if(pocetTestuconnection > pocetTestu){
						throw new InitException("Nepodarilo se navazat spojeni.");
					}else {
						pocetTestuconnection++;
					}
				}
			}
		return readBuffer;
	}
}
