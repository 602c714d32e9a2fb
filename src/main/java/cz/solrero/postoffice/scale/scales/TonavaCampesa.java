/*
 * Reads a weight from a Tonava Campesa scale over a serial line; parallel and USB are rejected
 * with ScaleNoSupportInterface. weigh reloads the delay and retry count from SPConfigure into
 * static fields that all instances share. It calls init on the connection once, then on each pass
 * opens it, calls read(40), parses the frame with readData and closes it again. Without balancing
 * the first parsed value is returned; with balancing the loop runs until the value is stable.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.exception.MinusResultWeight;
import cz.solrero.postoffice.scale.exception.OverflowResultWeight;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.tools.SPConfigure;

/**
 * Tato trida podporuje vahy typu Tonava Campesa.
 *
 */
public class TonavaCampesa extends AScale{

    /** Objekt drzici vsechna nastaveni vlastnosti serioveho portu pouziti provozni vahy .*/
    SerialParameters serialParameters=null;

    /** Pocet pokusu o precteni hodnoty vahy*/
    protected static int tryesNumber=40;

    /** Prodleva mezi precetenim hodnoty vahy*/
    protected static int scaleDelay=0;

    public TonavaCampesa(){
       
    }
    
    /**
     * Prevezme zpravu ze vahy a vrati vazeni za zvolenych podminek.
     * @return hmontost ze vahy.
     */
    @Override
    public int weigh() throws Exception{
        scaleDelay     = SPConfigure.getConfig().getInt("scale.delay",0);
        tryesNumber=SPConfigure.getConfig().getInt("scale.repeatNumber",40);
        
        // Counts InitExceptions over the whole call, so successful reads in between do not reset
        // it.
        int initExceptionCount=0;
        
        // Previous reading. It starts at 0.0, so a first reading of 0 already counts as a match.
        double weightPom=0.0;
        
        int countSameResult=0;
        int countResult=0;
 
        int vaha=-1;
        
        getConnection().init();
        
        // Needs two consecutive matches, which means three equal readings in a row. For example,
        // readings 500, 500, 500 give counts 0, 1, 2 against the initial 0.0, and any different
        // value resets the count to 0.
        while(countSameResult!=2){
            countResult++;
            // Every pass counts, including failed ones; with the default 40, the method returns -1
            // after 40 passes instead of throwing.
            if(countResult>tryesNumber){
                return -1;
            }
            try{
                getConnection().open();
                
                vaha=readWeight();
               
                
                // Without balancing, the first parsed value is returned; the finally block still
                // closes the connection.
                if(!isBalancing()){
                    return vaha;
                }
                if(vaha==weightPom){
                    countSameResult++;
                }
                else{
                    countSameResult=0;
                }
                
                weightPom=vaha;
            
               if(scaleDelay>0){
                    Thread.sleep(scaleDelay);
               }
            }
            catch (InitException initEx){
                initExceptionCount++;
                // Up to two InitExceptions, such as an unparseable frame, are logged and retried
                // after a pause; the third is rethrown.
                if(initExceptionCount>2){
                    throw initEx;
                }
                System.err.println("Vazeni:"+initEx.getMessage());
                if(scaleDelay>0){
                    Thread.sleep(scaleDelay);
                }
                else{
                    Thread.sleep(100l);
                }
            }
            catch (Exception ex) {
                throw ex;
            }
            finally{
                // Runs on every pass, including returns and exceptions, so each open is matched by
                // a close.
                getConnection().close();
            }
        }
        
        return vaha;
    }

    private int readWeight() throws Exception{
        byte[] result=getConnection().read(40);
        
        return readData(result);
    }

    private void startConnection()throws Exception{
        throw new IllegalStateException("Metoda neni implementovana.");
    }

    private byte[] getWriteTest(){
        throw new IllegalStateException("Metoda neni implementovana.");
    }
    
   

    /**
     * Vrne defaultne nastaveni pouzivaneho serioveho portu.
     * @return objekt drzici parametry seriove linky.
     */
    @Override
    public SerialParameters getDefaultSerialParameters() throws ScaleNoSupportInterface{
        // Built once per instance; every caller receives the same object.
        if(serialParameters==null){
          serialParameters=createSerialParameters();
        }
        return serialParameters;
    }

   
    /**
     * Vytvori objekt drzici parametry seriove linky.
     * @return novy objekt s parametry seriove linky.
     */
    private SerialParameters createSerialParameters(){
        // 9600 baud, 8 data bits, parity code 1 and 1 stop bit.
        SerialParameters serialParameters=new SerialParameters();
        serialParameters.setBaudRate(9600);
        serialParameters.setDatabits(8);
        serialParameters.setParity(1);
        serialParameters.setStopbits(1);
        
        return serialParameters;
    }

    @Override
    protected ParallelParameters getParallelParameters() throws ScaleNoSupportInterface{
         throw new ScaleNoSupportInterface("Tonava compesa nepodporuje paralelni port.");
    }

    @Override
    protected USBParameters getUSBParameters() throws ScaleNoSupportInterface{
         throw new ScaleNoSupportInterface("Tonava compesa nepodporuje usb.");
    }
    
    /**
     * Prevede data ze seriove linky do cisla reprezentujici hodnotu hmotnosti.
     * @param pole data ze seriove linky.
     * @return hmotnost.
     */
    private static int readData(byte[] pole) throws MinusResultWeight, OverflowResultWeight, InitException{
         // zprava zacina bajty 0x03 0x02 a nasleduje 5 bajtu hodnoty
         for(int i=0;i+6<pole.length;i++){
            // The bound i+6<length guarantees that bytes i+2 to i+6 exist for the copy below, so a
            // header fewer than seven bytes before the end is ignored.
            if(pole[i]==0x03 && pole[i+1]==0x02 ){
                // A third byte of 0x1e makes the scan look for the next header.
                if(pole[i+2]==0x1e){
                    continue;
                }
                if(pole[i+2]==0x55){
                    throw new MinusResultWeight();
                }
                if(pole[i+2]==0x4e){
                    throw new OverflowResultWeight();
                }
                

                byte []pom=new byte[5];
                // The five copied bytes start at the third frame byte, the one just checked.
                System.arraycopy(pole,i+2,pom,0,5);
                return createIntegralNumber(pom);
            }
         }
        // Having no usable frame is reported as an InitException, which weigh retries.
        throw new InitException("Prenasene data maji spatny format.");
    }

    
}
