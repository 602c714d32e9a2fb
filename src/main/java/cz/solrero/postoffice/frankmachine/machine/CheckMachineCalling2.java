/*
 * Action listener that, on each event, polls NeopostFrankMachine.connection1 through
 * UltimailFrankMachine.readData. It passes any received bytes to
 * NeopostFrankMachine.zpracujPrijatouVetu, which writes a reply back; any exception is silently
 * dropped.
 */
package cz.solrero.postoffice.frankmachine.machine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckMachineCalling2
         implements ActionListener {

  public void actionPerformed(ActionEvent evt) {
    System.out.println("CheckMachineCalling2.actionPerformed(evt) Checking ...");
    try {
      byte[] data = UltimailFrankMachine.readData(NeopostFrankMachine.connection1,
        false, 0);
      if (data != null) {
        NeopostFrankMachine.zpracujPrijatouVetu(data);
      }
    }
    catch (Exception ex) {
    }
  }

}
