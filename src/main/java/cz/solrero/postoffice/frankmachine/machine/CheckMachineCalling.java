/*
 * Serial-port listener that reacts when the port reports data available. It waits briefly, reads
 * the pending bytes through UltimailFrankMachine.readData on UltimailFrankMachine.connection2, and
 * hands any non-null result to UltimailFrankMachine.zpracujPrijatouVetu.
 */
package cz.solrero.postoffice.frankmachine.machine;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

class CheckMachineCalling implements SerialPortEventListener {
  
  public void serialEvent(SerialPortEvent serialPortEvent) {
    // Exceptions are only printed, since serialEvent declares no checked exceptions.
    try {
      System.out.println("CheckMachineCalling.serialEvent() serialPortEvent.toString():"+serialPortEvent.toString());
      if (serialPortEvent.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
        try {
          // The 100 ms pause lets more of the incoming bytes arrive before the read.
          Thread.sleep(100);
        } catch (Exception e) {
          e.printStackTrace();
        }
        System.out.println("CheckMachineCalling.serialEvent() DataAvailable");
        byte[] data  =  UltimailFrankMachine.readData(UltimailFrankMachine.connection2, false, 0);
            if (data != null)
              UltimailFrankMachine.zpracujPrijatouVetu(data);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
