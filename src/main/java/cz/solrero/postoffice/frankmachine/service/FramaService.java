/*
 * Listens on a serial connection for fixed-width text records and hands each one, parsed, to a
 * single FrankServiceListener as a FrankingEvent. startService opens the port and registers this
 * object for data-available events. serialEvent then reads the waiting bytes through readData,
 * slices out the fields and asks getP911_id for an id based on type and destination. setListener
 * must be called before data arrives, since serialEvent calls the listener without checking it.
 */
package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.FramaFrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.swing.Timer;

public class FramaService implements ActionListener, SerialPortEventListener
{

    FramaFrankMachine machine	= null;
    AConnection	 connection	= null;
    /**
     * While this is null, serialEvent's call throws inside its try and the record is dropped.
     */
    FrankServiceListener listener = null;

    public FramaService(AConnection connection,FramaFrankMachine machine)
    {
	    this.connection = connection;
        this.machine = machine;
    }

    Timer timer = new Timer(3000, this);

    public void startService()
    {
        System.out.println("FramaService.startService()");
        // Other AConnection types are neither opened nor listened to, so serialEvent never fires
        // for them.
        if(connection instanceof SerialConnection){

            // An open failure is only printed, and startService still goes on to the port setup.
            try{
                connection.open();
            }catch (Exception e){
                e.printStackTrace();
            }

            SerialConnection sc = (SerialConnection)connection;
            try{
                if(sc.getOpenSerialPort() != null){
                   sc.getOpenSerialPort().setDTR(true);
                   sc.getOpenSerialPort().setRTS(true);
                   // Data-available notification must be switched on, and this object added as
                   // listener, before serialEvent receives anything.
                   sc.getOpenSerialPort().notifyOnDataAvailable(true);
                   sc.getOpenSerialPort().addEventListener(this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void stopService()
    {
        System.out.println("FramaService.stopService() ");
        if(connection instanceof SerialConnection){
            SerialConnection sc = (SerialConnection)connection;
            // Removes only the port listener; the connection stays open.
            sc.getSerialPort().removeEventListener();
        }
    }

    public void actionPerformed(ActionEvent arg0)
    {
    }

    public FrankResponse frank(FrankRequest request) throws ConnectionException, FrankMachineException
    {


        return null;
    }

    public FrankServiceListener getListener() {
        return listener;
    }

    public void setListener(FrankServiceListener listener) {
        this.listener = listener;
    }

   /**
    * Other event types are ignored. Every failure below, whether a parse error or a missing
    * listener, ends in the one catch and drops the record.
    */
   public void serialEvent(SerialPortEvent evt)
   {

      if(evt.getEventType() != SerialPortEvent.DATA_AVAILABLE){
         return;
      }
      try{
	 // Gives more of the record time to arrive, because readData takes only the bytes available
	 // right now and a read under 46 characters is discarded.
	 Thread.sleep(100);
      byte[]  data = readData(connection,true,5);
      if(data==null){return;};
      // Decoded with the platform default charset; the slicing below assumes one character per
      // byte.
      String dataString=new String(data);
      if(dataString.length()<46){
         System.err.println("Data prilis kratka: "+"("+dataString.length()+"): "+dataString);
         return;
      }
      // Fixed layout by character index: 0 is skipped, 1-2 den, 3-4 mesic, 5-6 rok, 7-8
      // typZasilky, 9-14 hmotnost, 15-20 cena100, 21-23 doplnkoveSluzby, 24-25 cilovyStat, 26-32
      // unread, 33-38 udanaCena, 39-44 dobirkaCastka. A non-numeric field throws
      // NumberFormatException and the record is dropped.
      int den    =   Integer.parseInt(dataString.substring(1,3));
      int mesic  =   Integer.parseInt(dataString.substring(3,5));
      int rok    =   Integer.parseInt(dataString.substring(5,7));
      int typZasilky    =   Integer.parseInt(dataString.substring(7,9));

      int hmotnost    =   Integer.parseInt(dataString.substring(9,15));

      int cena100   =   Integer.parseInt(dataString.substring(15,21));
      // The price comes in hundredths: field 002470 gives 2470, so cena is 24.7.
      double cena = cena100/100.0;
      String doplnkoveSluzby = dataString.substring(21,24);
      int cilovyStat      =   Integer.parseInt(dataString.substring(24,26));
      // Unlike the price, these two amounts are not divided by 100, so 000150 becomes 150.0.
      double udanaCena    =   Integer.parseInt(dataString.substring(33,39));
      double dobirkaCastka =   Integer.parseInt(dataString.substring(39,45));
      // Each character minus '0' gives a digit that is read as bit flags, with ds1 taken from the
      // last character. For "025", ds1 is 5 and sets dodejka and nasklKrehke, while ds2 is 2 and
      // sets no flag.
      int ds1= doplnkoveSluzby.charAt(2)-48;
      int ds2= doplnkoveSluzby.charAt(1)-48;
      int ds3= doplnkoveSluzby.charAt(0)-48;

      boolean dodejka = (ds1 & 0x01) > 0;
      boolean vlRukou = (ds1 & 0x02) > 0;
      boolean nasklKrehke = (ds1 & 0x04) > 0;

      boolean pilne = (ds2 & 0x01) > 0;
      boolean prioritni = (ds2 & 0x04) > 0;

      boolean zakonniZastupci = (ds3 & 0x02) > 0;
      boolean plomba = (ds3 & 0x04) > 0;

      Object p911_id = getP911_id(typZasilky, cilovyStat, prioritni, udanaCena, cena);

      System.out.println("FramaService.serialEvent() "+dataString);
      System.out.println("FramaService.serialEvent() Datum           :"+den+"."+mesic+"."+rok);
      System.out.println("FramaService.serialEvent() Typ             :"+typZasilky+" "+p911_id);
      System.out.println("FramaService.serialEvent() Hmotnost        :"+hmotnost);
      System.out.println("FramaService.serialEvent() Cena            :"+cena);
      System.out.println("FramaService.serialEvent() doplnkoveSluzby :"+ds3+" "+ds2+" "+ds1);
      System.out.println("FramaService.serialEvent() cilovyStat      :"+cilovyStat);
      System.out.println("FramaService.serialEvent() udanaCena       :"+udanaCena);
      System.out.println("FramaService.serialEvent() dobirkaCastka   :"+dobirkaCastka);


      FrankingEvent e =  new FrankingEvent();
      e.setSource(this);
      e.setHmotnost(hmotnost);
      e.setVyplatne(cena);
      e.setUdanaCena(udanaCena);
      e.setCount(1);
      e.setDobirka(dobirkaCastka);

      // Codes 1, 2 and 4 give TRUE and codes 3 and 5 give FALSE; 0 and any other code leave evropa
      // null.
      if(cilovyStat!=0){
         if(cilovyStat==2 || cilovyStat==4||cilovyStat==1)e.setEvropa(Boolean.TRUE);
         else if(cilovyStat == 3||cilovyStat==5)e.setEvropa(Boolean.FALSE);
      }

      // The Z codes are chosen whenever evropa is set, TRUE or FALSE alike, and the C codes when
      // it is null.
      if(dodejka)e.addDoplnkovaSluzba( (e.getEvropa()!=null) ? "03Z" : "03C");
      if(vlRukou)e.addDoplnkovaSluzba( (e.getEvropa()!=null) ? "08Z" : "08C");
      if(zakonniZastupci)e.addDoplnkovaSluzba( "01C");
      if(nasklKrehke)e.addDoplnkovaSluzba((e.getEvropa()!=null) ? "10Z" : "12C");
      if(pilne)e.addDoplnkovaSluzba("15C");
      if(plomba)e.addDoplnkovaSluzba("19C");
      e.setP911_id(p911_id);

      // Date counts years from 1900 and months from 0, hence rok + 100 for two-digit years in the
      // 2000s and mesic - 1. Out-of-range values roll over instead of failing.
      Date fDate = new Date(rok+100,mesic-1,den);
      e.setDatum(fDate);

      getListener().frankingPerformed(e);


      }catch (Exception e){
      e.printStackTrace();
      }
   }


   /**
    * The cast is unchecked: a connection that is not a SerialConnection throws ClassCastException.
    */
   protected static SerialPort serialPort(AConnection connection) throws PortInNotOpen
   {
      return ((SerialConnection)connection).getOpenSerialPort();
   }

   /**
    * cte data ze seriove linky
    * @param connection
    * @param sleep
    * @param pocetTestu
    * @return
    * @throws IOException
    * @throws InitException
    * @throws PortInNotOpen
    */
   public static byte[] readData(AConnection connection, boolean sleep, int pocetTestu) throws IOException, InitException, PortInNotOpen
   {
      // Sleeps 150 ms per try when sleep is true and throws InitException once the counter passes
      // pocetTestu. With 5, as serialEvent passes, availability is checked seven times, about 1050
      // ms in all.
      boolean cti = true;
      SerialPort port = serialPort(connection);
      InputStream is = port.getInputStream();
      byte[] readBuffer = null;
      int pocetTestuconnection = 0;

      while (cti)
      {
	 if (sleep)
	 {
	    sleep(150);
	 }
	 if (is.available() > 0)
	 {
	    int pom = is.available();
	    // Sized to the byte count at this moment; bytes that arrive later stay in the stream.
	    readBuffer = new byte[pom];
	    cti = false;
	    break;
	 }
	 if (pocetTestuconnection > pocetTestu)
	 {
	    throw new InitException("Nepodarilo se navazat spojeni.");
	 }
	 pocetTestuconnection++;

      }
      is.read(readBuffer);
      return readBuffer;
   }

   /**
    * An interruption is printed and swallowed; Thread.sleep has already cleared the thread's
    * interrupt flag when it throws.
    */
   protected static void sleep(int sleepTime){
      try
      {
	 Thread.sleep(sleepTime);
      }
      catch (InterruptedException e)
      {
	 e.printStackTrace();
      }
   }

   /**
    * Splits destinations into 0, 1/2/4 and 3/5, as serialEvent does for evropa, then picks a key
    * for ZadaneUdaje.getIdZasilky by type. Types 4 and 7 give null in every group, type 3 maps
    * only for destination 0, and unmatched codes reach the final null.
    */
   protected Object getP911_id(int typVyplatniStroj, int cilovyStat, boolean prioritni, double udana, double vyplatne){

      if(cilovyStat==0){// CR
         if(typVyplatniStroj==0){
            return ZadaneUdaje.getIdZasilky("Obps");
         }else if(typVyplatniStroj==1){
            return ZadaneUdaje.getIdZasilky("CPS");
         }else if(typVyplatniStroj==2){
            // This is an exact double comparison; it holds for price field 002470, because 2470 /
            // 100.0 rounds to the same double as the literal 24.7.
            if(vyplatne==24.7){
               return ZadaneUdaje.getIdZasilky("DoZS");
            }else{
               return ZadaneUdaje.getIdZasilky("Dops");
            }
         }else if(typVyplatniStroj==3){
            return ZadaneUdaje.getIdZasilky("OSP");
         }else if(typVyplatniStroj==4){
            return null;
         }else if(typVyplatniStroj==5){
            // Any positive udana picks ZB; zero or a negative value gives Obba.
            return  (udana>0.0) ? ZadaneUdaje.getIdZasilky("ZB") :ZadaneUdaje.getIdZasilky("Obba");
         }else if(typVyplatniStroj==6){
            return ZadaneUdaje.getIdZasilky("CB");
         }else if(typVyplatniStroj==7){
            return null;// BO
         }else if(typVyplatniStroj==8){
            return ZadaneUdaje.getIdZasilky("EMS");
         }
      }else if(cilovyStat==2||cilovyStat==4||cilovyStat==1){ // EU
         if(typVyplatniStroj==0){
            return ZadaneUdaje.getIdZasilky("OBZ prior");
         }else if(typVyplatniStroj==1){
            return ZadaneUdaje.getIdZasilky("CPP");
         }else if(typVyplatniStroj==2){
            return ZadaneUdaje.getIdZasilky("DOZP");
         }else if(typVyplatniStroj==4){
            return null;
         }else if(typVyplatniStroj==5){
            return (prioritni) ?ZadaneUdaje.getIdZasilky("SB_Prior"):ZadaneUdaje.getIdZasilky("SB_Ekon");
         }else if(typVyplatniStroj==6){
            return ZadaneUdaje.getIdZasilky("CBP");
         }else if(typVyplatniStroj==7){
            return null;// BO
         }else if(typVyplatniStroj==8){
            return ZadaneUdaje.getIdZasilky("EMSZ");
         }
      }else if(cilovyStat==3 ||cilovyStat==5){ // Zeme
         if(typVyplatniStroj==0){
            if(prioritni){
               return ZadaneUdaje.getIdZasilky("OBZ prior");
            }else{
               return ZadaneUdaje.getIdZasilky("OBZE");
            }

         }else if(typVyplatniStroj==1){
            if(prioritni){
               return ZadaneUdaje.getIdZasilky("CPP");
            }else{
               return ZadaneUdaje.getIdZasilky("CPE");
            }
         }else if(typVyplatniStroj==2){
            if(prioritni){
               return ZadaneUdaje.getIdZasilky("DOZP");
            }else{
               return ZadaneUdaje.getIdZasilky("DOZE");
            }
         }else if(typVyplatniStroj==4){
            return null;
         }else if(typVyplatniStroj==5){
            return (prioritni) ?ZadaneUdaje.getIdZasilky("SB_Prior"):ZadaneUdaje.getIdZasilky("SB_Ekon");
         }else if(typVyplatniStroj==6){
            if(prioritni){
               return ZadaneUdaje.getIdZasilky("CBP");
            }else{
               return ZadaneUdaje.getIdZasilky("CBE");
            }

         }else if(typVyplatniStroj==7){
            return null;// BO
         }else if(typVyplatniStroj==8){
            return ZadaneUdaje.getIdZasilky("EMSZ");
         }
      }

      return null;
   }

}
