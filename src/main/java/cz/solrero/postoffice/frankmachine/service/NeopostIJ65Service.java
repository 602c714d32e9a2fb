/*
 * Handles a franking machine on a serial connection by answering the packets it sends.
 * startService opens the port, raises DTR and RTS and registers this object for data-available
 * events; serialEvent then reads whatever the port holds and passes it to manageEvent. manageEvent
 * tells packets apart by length and by bytes 5 and 6, and writes a reply that the machine object
 * wraps with a packet id counted from byte 1. For a franking audit packet it also reads the
 * franked values, tries to match them to one consignment type through getP911id and fits, and
 * reports a FrankingEvent to the listener.
 */
package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.ZadaneUdaje;
import cz.solrero.calc.Zasilka;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.NeopostIJ65FrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.tools.ArrayUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.swing.Timer;

public class NeopostIJ65Service implements ActionListener, SerialPortEventListener {

	NeopostIJ65FrankMachine machine = null;
	
	AConnection connection = null;

	FrankServiceListener listener = null;
	/**
	 * Static, so every instance shares it; setMailCounterListener swaps the whole list reference
	 * rather than adding to it.
	 */
	public static ArrayList<FrankMachineStateListener> frankMachineStateListeners = new ArrayList<FrankMachineStateListener>();

	public static void setMailCounterListener(
			ArrayList<FrankMachineStateListener> listeners) {
		frankMachineStateListeners = listeners;
	}

	/**
	 * Calls newState on each listener in list order on the caller's thread; an exception from one
	 * listener stops the rest, and a listener that changes the list during the loop makes the
	 * iterator throw ConcurrentModificationException.
	 */
	protected static void fireMailCounter(FrankMachineStateEvent event) {
		Iterator<FrankMachineStateListener> i = frankMachineStateListeners
				.iterator();
		while (i.hasNext()) {
			i.next().newState(event);
		}
	}

	public NeopostIJ65Service(AConnection connection, NeopostIJ65FrankMachine machine) {
		this.connection=connection;
		this.machine = machine;
	}

	public void startService() {
		System.out.println("NeopostIJ65Service.startService()");
		// Only a serial connection is opened and wired up; a failure to open is printed and the
		// port setup below is still attempted.
		if(connection instanceof SerialConnection){
			try {
				connection.open();
			} catch (Exception e) {
				e.printStackTrace();
			}
		SerialConnection sc=(SerialConnection) connection;
		try {
			if(sc.getOpenSerialPort()!=null)
			{sc.getOpenSerialPort().setDTR(true);
			sc.getOpenSerialPort().setRTS(true);
			sc.getOpenSerialPort().notifyOnDataAvailable(true);
			// javax.comm allows one event listener per port, so a second startService on the same
			// port throws and ends up in the catch below.
			sc.getOpenSerialPort().addEventListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		}
		
	}

	public void stopService() {
		System.out.println("NeopostIJ65Service.stopService() ");
		if(connection instanceof SerialConnection){
			SerialConnection sc=(SerialConnection) connection;
			// Only the event listener is removed; the connection itself is not touched here.
			sc.getSerialPort().removeEventListener();
			}
	}

	Timer timer = new Timer(3000, this);

	@Override
	public void actionPerformed(ActionEvent arg0) {

	}

	public FrankResponse frank(FrankRequest request) throws ConnectionException,FrankMachineException {
		return null;
	}

	public FrankServiceListener getListener() {
		return listener;
	}

	public void setListener(FrankServiceListener listener) {
		this.listener = listener;
	}


	/**
	 * The tests are separate ifs, but their length and byte 6 conditions exclude each other, so at
	 * most one branch runs per call; any exception, including a failed read or write, is printed
	 * and no reply is sent.
	 */
	public void manageEvent(byte[] data) {
		try {

		// A lone 0x0d byte is answered with two 0x10 bytes and no packet wrapping.
		if (data.length == 1&&data[0]==0x0d) {
			System.out.println("NeopostIJ65Service.manageEvent() -> 0x10 0x10");
			connection.write(new byte[]{0x10,0x10});
		}
		if (data.length == 9&&data[5]==(byte)0xc1&&data[6]==0x07) {
			/*
			 * CHECK PC CONNECTION
			 */
			int packetId = machine.countPacketId(data[1]);
			byte[] answer =machine.encapsulateData(new byte[]{(byte)0xc1,0x08,0x00}, (byte) packetId);
			System.out.println("NeopostIJ65Service.manageEvent() Check PC Connection ANSWER       :"
					+ ArrayUtil.arrayByteToHex(answer));
			connection.write(answer);
		}

		if (data.length>20&&data[5]==(byte)0xc1&&data[6]==0x0d ) {
			/*
			 * frank Audit
			 */
			int packetId = machine.countPacketId(data[1]);
		
			byte[] answer =machine.encapsulateData(new byte[]{(byte)0xc1,0x08,0x00}, (byte) packetId);
			System.out.println("NeopostIJ65Service.manageEvent() frank Audit answer "
					+ ArrayUtil.arrayByteToHex(answer));
			connection.write(answer);
		}
		
		if (data.length>6&&data[5]==(byte)0xc1&&data[6]==0x05 ) {
			/*
			 * check department order
			 */
			int packetId = machine.countPacketId(data[1]);
			byte[] answer =machine.encapsulateData(
					new byte[]{(byte)0xc1,0x06,0x00,
							//ascii characters
							0x31,0x32,0x33,0x34,0x35,0x36,
							0x31,0x32,0x33,0x34,0x35,0x36,0x37,0x38,0x39,0x30}
					, (byte) packetId);
			System.out.println("NeopostIJ65Service.manageEvent() check department order ANSWER       :"
					+ ArrayUtil.arrayByteToHex(answer));
			connection.write(answer);
		}
		
		// The length check only ensures index 6 exists; a shorter packet is completed from the
		// port first, as the reads below go up to index 30 or 35.
		if (data.length>6&&data[5]==(byte)0xc1&&data[6]==0x09 ) {     
			// Reads from the port until there are at least 31 bytes, and at least 36 when byte 30
			// is 0x05; for example a 25-byte packet gets one more read, and if the join ends at 31
			// bytes with byte 30 equal to 0x05, another read follows.
			while (data.length<31||(data[30]==0x05&&data.length<36)) {
				byte[] more=readData(connection,true,5);
				byte[] joined=new byte[data.length+more.length];
				System.arraycopy(data,0,joined,0,data.length);
				System.arraycopy(more,0,joined,data.length,more.length);
				data=joined;
			}
			// Four bytes are read as a signed big-endian value in hundredths; bytes 00 00 04 D2
			// give 1234, which becomes 12.34 at the setVyplatne call.
			int cena100 =getInt(data, 18, 21);
			System.out.println("NeopostIJ65Service.manageEvent() Fr.Value:"+getInt(data, 18, 21));
			System.out.println("NeopostIJ65Service.manageEvent() Amount:"+getInt(data, 22, 25));
			System.out.println("NeopostIJ65Service.manageEvent() Cycles:"+getInt(data, 26, 29));
			int hmotnost=-1;
			int index=30;
			// The block at index 30 is optional; only when it starts with 0x05 is hmotnost read
			// from bytes 32 to 35, otherwise it stays -1.
			if(data[index]==0x05){
				hmotnost=getInt(data, index+2, index+5);
				System.out.println("NeopostIJ65Service.manageEvent() Weight:"+getInt(data, index+2, index+5));
				index=index+6;
			} else {
				index+=1;
			}
			/*
			 * FRANKING AUDIT 
			 */
			
		   
		    getP911id(cena100,hmotnost);
			
			int packetId = machine.countPacketId(data[1]);
			
			byte[] answer =machine.encapsulateData(new byte[]{(byte)0xc1,0x08},
					(byte) packetId);
			System.out.println("NeopostIJ65Service.manageEvent() FRANKING AUDIT ANSWER       :"
					+ ArrayUtil.arrayByteToHex(answer));
			
			// The reply goes out before the listener is called, so an exception in the listener
			// cannot hold it back.
			connection.write(answer);
			
			FrankingEvent evt = new FrankingEvent();
			evt.setSource(this);
			evt.setHmotnost(hmotnost);
			evt.setVyplatne(cena100 / 100.0);
			evt.setCount(getInt(data, 26, 29));
			getListener().frankingPerformed(evt);
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	// reads data[startIndex..endIndex] as a signed big-endian integer
	protected int getInt(byte[] data, int startIndex, int endIndex) {
		// endIndex is inclusive and must lie inside data. BigInteger reads two's complement, so FF
		// FF FF FE gives -2, and intValue keeps only the low 32 bits of a longer range.
		byte[] valArray=new byte[endIndex-startIndex+1];
		for(int i=0; i <endIndex-startIndex+1;i++){
			valArray[i]=data[i+startIndex];
		}
		BigInteger bi=new BigInteger(valArray);
		return bi.intValue();
	}

	/**
	 * Other port events are ignored. The 100 ms pause gives more of a packet time to arrive before
	 * the read.
	 */
	public void serialEvent(SerialPortEvent evt) {
		if (evt.getEventType() != SerialPortEvent.DATA_AVAILABLE)
			return;

		try {
			Thread.sleep(100);
			byte[] data=null;

			data=readData(connection,true,5);
			if(data!=null&&data.length>0){
			System.out.println("NeopostIJ65Service.serialEvent() <- (inc)"+data.length+": " + ArrayUtil.arrayByteToHex(data));
			manageEvent(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	protected static SerialPort serialPort(AConnection connection) throws PortInNotOpen{
		// A connection that is not a SerialConnection throws ClassCastException here.
		return ((SerialConnection)connection).getOpenSerialPort();
	}
	/**
	 * Returns the bytes available at the first poll that finds any, which may be only part of a
	 * packet. With pocetTestu 5 and sleep on, seven empty polls about 150 ms apart, roughly one
	 * second, end in InitException.
	 */
	public static byte[] readData(AConnection port, boolean sleep,
			int pocetTestu) throws IOException, InitException, PortInNotOpen {
		boolean cti = true;
		SerialPort p = serialPort(port);
		InputStream is = p.getInputStream();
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
				if (pocetTestuconnection > pocetTestu) {
					throw new InitException(
							"Nepodarilo se navazat spojeni.");
				}

				pocetTestuconnection++;

			}
		}
		return readBuffer;
	}

	/**
	 * An interruption only ends the pause early and is printed.
	 */
	protected static void sleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// looks for the single consignment type whose price matches the franked value
	public static Object getP911id(int cena100, int hmotnost) {
		// No consignment list means no match and a null result.
		Zasilka[] zArray = KalkApi.getZasilky();
		if(zArray==null)return null;
		ZadaneUdaje zu = new ZadaneUdaje();
		zu.hmotnost = hmotnost;
		zu.setTypSazby("vyplStroj");
		ArrayList<Zasilka> candidates=new ArrayList<Zasilka>();
		for (int i = 0; i < zArray.length; i++) {
			Zasilka z = zArray[i];

			// Unchecks every additional service so the first price check uses the bare
			// consignment.
			for (int j = 0; j < z.getPocetDoplSluzeb(); j++) {
				if (z.getDoplSluzba(j) != null)
					z.setSluzbaChecked(z.getDoplSluzba(j).getKod(), false);
			}
			if (isSUdanou(zArray[i].getKod())) {
				zu.udanaCena =100;
			}else zu.udanaCena=0;
			// The price is truncated here but rounded in fits, so 12.339999 counts as 1233 here
			// and 1234 there.
			int countedCena100=(int)( zArray[i].getCena(zu)*100);
			// Keeps only types whose price, in hundredths, is not negative and not above the
			// franked value.
			if (countedCena100>=0&&countedCena100 <= cena100) {
				System.out.println("NeopostIJ65Service.getP911id() "+zArray[i].getNazev()+" candidate.");
				candidates.add(zArray[i]);
			}
		}
		// For CPS, CB and ZB the second pass tries udanaCena 0, 5000 and 5001. The same zu is
		// changed on each try, and a type is added once per matching value, so two matching values
		// for one type already count as two variants.
		ArrayList<Zasilka> candidates2Level=new ArrayList<Zasilka>();
		for (int i =0 ;i<candidates.size() ;i++) {
			Zasilka z=candidates.get(i);
			int[] udana=null;
			if (isSUdanou(z.getKod())){
				udana=new int[]{0,5000,5001};}
			else udana=new int[]{0};
			for(int j=0;j<udana.length;j++){
				zu.udanaCena=udana[j];
				zu.cena=udana[j];
				ZadaneUdaje zuNew=fits(z, cena100, zu);
				if(zuNew!=null) {
					candidates2Level.add(z);
					System.out.println("NeopostIJ65Service.getP911id() "+z.getNazev()+" candidate2. "+zu.udanaCena);
				}
			}	
		}
		
		// A result comes back only for exactly one match; none or several give null after the
		// variants are printed.
		if(candidates2Level.size()==1){
			
			System.out.println("********************************w********************************************************");
			System.out.println("NeopostIJ65Service.getP911id() Nalezeno:"+candidates2Level.get(0).getNazev());
			for(int i=0; i <candidates2Level.get(0).getPocetDoplSluzeb();i++){
				System.out.println("NeopostIJ65Service.getP911id() "+candidates2Level.get(0).isSluzbaChecked(i)+" "+candidates2Level.get(0).getDoplSluzba(i).getNazev());
			}
			System.out.println("****************************************************************************************");
			return candidates2Level.get(0).getNazev();
		}
		else{
			System.out.println("****************************** Nalezeno:"+candidates2Level.size()+" moznych variant");
			for(int i=0; i <candidates2Level.size();i++){
				System.out.println("   NeopostIJ65Service.getP911id() "+candidates2Level.get(i).getNazev());
			}
			System.out.println("*********************************************************************************");
			return null;
		}

	}
	
	/**
	 * Tries the current service settings first and returns the same zu on a match. A failed search
	 * leaves all services unchecked, while a match leaves the matching set checked, which is what
	 * the printout above lists.
	 */
	protected static ZadaneUdaje fits(Zasilka z, int cena100,ZadaneUdaje zu ){
		int countedCena100 = (int) Math.round(z.getCena(zu) * 100);
		
		if (countedCena100 == cena100) return zu;
		// prvi bez dopSluzeb..
		if(z.getPocetDoplSluzeb()==0) return null;
	
		return fits(z, cena100, zu, 0);
	}

	/**
	 * Depth-first search over all on/off settings from indexCurrentDS upward, expecting an entry
	 * at every index below getPocetDoplSluzeb. With two services starting unchecked, the prices
	 * checked are for {0}, {0,1}, {0}, {}, {1} and {}.
	 */
	protected static ZadaneUdaje fits(Zasilka z, int cena100,ZadaneUdaje zu, int indexCurrentDS ){
		// zkusime tu sluzbu ks pridat
		z.setSluzbaChecked(z.getDoplSluzba(indexCurrentDS).getKod(), true);
		int countedCena100 = (int) Math.round(z.getCena(zu) * 100);
		if (countedCena100 == cena100)return zu;
		if(z.getPocetDoplSluzeb()>indexCurrentDS+1){
			ZadaneUdaje recZu=fits(z, cena100, zu,indexCurrentDS+1);
			if(recZu!=null)return recZu;
		}
		// nezkousej tu sluzbu
		z.setSluzbaChecked(z.getDoplSluzba(indexCurrentDS).getKod(), false);
		countedCena100 = (int) Math.round(z.getCena(zu) * 100);
		if (countedCena100 == cena100)return zu;
		if(z.getPocetDoplSluzeb()>indexCurrentDS+1){
			ZadaneUdaje recZu=fits(z, cena100, zu,indexCurrentDS+1);
			if(recZu!=null)return recZu;
		}
		return null;
	}
	/**
	 * True only for the codes CPS, CB and ZB; null gives false.
	 */
	protected static boolean isSUdanou(String kodZasilky) {
		if (kodZasilky == null)
			return false;
		if (kodZasilky.equals("CPS"))
			return true;
		if (kodZasilky.equals("CB"))
			return true;
		if (kodZasilky.equals("ZB"))
			return true;
		return false;

	}
}
