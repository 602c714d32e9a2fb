/*
 * Franks through an AConnection with the same packet framing as NeopostIJ40FrankMachine, but with
 * a pre-check and a different reading of replies. When the requested value is zero, frank first
 * polls baseSetupCommand and baseSetupResponse until the status allows it to continue. It then
 * re-runs initFrankMachine with inited cleared, writes the frank packet and scans up to five
 * replies. startMachine sends the same start/stop packet as the IJ40 class, but frank here does
 * not call it.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.frankmachine.exception.FrankException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.frankmachine.model.NeopostBaseSetupResponse;
import cz.solrero.postoffice.frankmachine.service.CRC;
import cz.solrero.postoffice.frankmachine.util.ByteArray;
import cz.solrero.tools.ArrayUtil;

public class NeopostIJ65FrankMachine extends NeopostFrankMachine {

  public NeopostIJ65FrankMachine() {

  }

  /**
   * Uses the same reply loop as the IJ40 version: at most six reads, and only one for start. For
   * stop, it retries with 200 ms pauses on reads 1 and 2 while the byte two past the last 193 is
   * neither 2 nor 3.
   */
  public void startMachine(AConnection connection, boolean start) {
    System.err.println("NeopostIJ65FrankMachine -  startMachine");
    try {
      inited = false;
      
      // An initialisation error is only printed, so the command is still sent.
      initFrankMachine(connection);
    } catch (Exception ex) {
      System.err.println("Exception pri inicializace");
    }

    ByteArray bytearrStart = new ByteArray();
    String statrStop = "";
    if (start)
      statrStop = "Start";
    else
      statrStop = "Stop";

    bytearrStart.clear();
    bytearrStart.add((byte) 193);
    bytearrStart.add((byte) 15);
    if (start)
      bytearrStart.add((byte) 255);
    else
      bytearrStart.add((byte) 00);
    bytearrStart.add((byte) 00);

    // The 4-byte payload gets startPacket(4) in front, then a 2-byte CRC over header and payload,
    // then firstByte() at index 0.
    bytearrStart.add(0, startPacket(bytearrStart.size()));
    bytearrStart.add(CRC.cmpCRC3(bytearrStart.primitiveByte()), 2);
    bytearrStart.add(0, firstByte());

    byte byteA[];

    try {
      connection.write(bytearrStart.primitiveByte());
    } catch (Exception icx) {
      System.err.println("Exception pri zapisovani " + statrStop);
    }

    byteA = null;

    sleep(100);

    try {
      boolean repeat = true;
      int num = 0;
      do {
        if (!repeat)
          break;

        try {
          byteA = readData(connection);
        } catch (Exception ex) {
          System.err.println("EX:" + ex.getMessage());
        }
        if (start)
          repeat = false;
        num++;
        if (byteA != null && !start) {
          int check = -1;
          for (int n = 0; n < byteA.length; n++) {
            if (byteA[n] == (byte) 193)
              check = n + 2;
          }
          if (check >= 0) {
            if (num <= 2 && byteA[check] != 2 && byteA[check] != 3)
              sleep(200);
            else
              repeat = false;
          }
        }
      } while (num <= 5);

    } catch (Exception sx) {
      System.err.println("Exception " + statrStop + ":" + sx.getMessage());
    }
  }

  /**
   * Returns null when the pre-check gives up or reports status 3. Returns the empty FrankResponse
   * on reply 193,2,2 or 193,2,1, and throws FrankException on a write failure, on 193,2,3, or
   * after five reads with no match.
   */
  @Override
  public FrankResponse frank(FrankRequest request, AConnection connection)
    throws ConnectionException, FrankMachineException, InitException {
    System.err.println("NeopostIJ65FrankMachine -  frank");
    Debugger.print("Frankovani " + request.getFrankovaciHodnota());

    FrankResponse response = new FrankResponse();
    connection.open();
    // Every pass sends baseSetupCommand, and the counter is raised before reading. The 51st pass
    // therefore returns null after 51 commands and 50 reads spaced 100 ms apart. Exceptions during
    // the read or parse are printed and the loop goes on, with each such pass still counted.
    if (request.getFrankovaciHodnota() == 0) {
      boolean busy = true;
      int pocetCteni = 0;
      while (busy) {

        baseSetupCommand(connection);
        try {
          if (++pocetCteni > 50) {
            System.err.println("Prekrocen maximalni pocet cteni");
            return null;
          }
          sleep(100);
          byte[] data = readData(connection);
          NeopostBaseSetupResponse resp = baseSetupResponse(data);
          
          System.out.println("NeopostIJ65FrankMachine.frank() response: " + resp.getStatus());
          // status 3 ends the request, status 1 means keep polling
          if (resp.getStatus() == 3) {
            return null;
          }
          else if (resp.getStatus() != 1) {
            busy = false;
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    inited = false;
    // Initialisation runs after the pre-check, so polling happens before inited is reset.
    initFrankMachine(connection);
    
    ByteArray bytearrFrank = new ByteArray();
    bytearrFrank.add((byte) 193);
    bytearrFrank.add((byte) 1);

    // Unlike the IJ40 class, the value block is always written, even for a zero value: 6,0, the
    // label count or 0, then the value in 4 bytes.
    bytearrFrank.add((byte) 6);
    bytearrFrank.add((byte) 00);
    if (request.isTiskNaStitky()) {
      bytearrFrank.add((byte) request.getPocetStitku());
    }
    else {
      bytearrFrank.add((byte) 0);
    }
    bytearrFrank.add(request.getFrankovaciHodnota(), 4);

    bytearrFrank.add((byte) 0);
    // A positive weight adds 5,0 and 4 weight bytes; otherwise a single 0 is written.
    if (request.getWeight() > 0) {
      bytearrFrank.add((byte) 5);
      bytearrFrank.add((byte) 00);
      bytearrFrank.add(request.getWeight(), 4);
    }
    else {
      bytearrFrank.add((byte) 00);
    }

    // The fee block (18 plus three 4-byte amounts) appears only if at least one amount is nonzero.
    if (request.getZakladniPoplatek() == 0 && request.getManipulacniPoplatek() == 0 && request.getDobirka() == 0) {
      bytearrFrank.add((byte) 00);
    }
    else {
      bytearrFrank.add((byte) 18);
      bytearrFrank.add(request.getZakladniPoplatek(), 4);
      bytearrFrank.add(request.getManipulacniPoplatek(), 4);
      bytearrFrank.add(request.getDobirka(), 4);
    }

    bytearrFrank.add((byte) 0);
    bytearrFrank.add((byte) 0);
    bytearrFrank.add((byte) 0);
    bytearrFrank.add((byte) 0);

    // Example: weight 100 and no fees gives 8 + 1 + 6 + 1 + 4 = 20 bytes, so startPacket(20) is
    // inserted, then the CRC, then a literal leading 1.
    bytearrFrank.add(0, startPacket(bytearrFrank.size()));
    bytearrFrank.add(CRC.cmpCRC3(bytearrFrank.primitiveByte()), 2);
    bytearrFrank.add(0, (byte) 1);

    byte byteAFrank[] = null;

    try {
      connection.write(bytearrFrank.primitiveByte());

    } catch (Exception zx) {
      throw new FrankException();
    }

    int count = 0;
    boolean reading = true;
    do {
      if (!reading || count >= 5)
        break;

      try {
        Thread.sleep(100);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
      try {
        // A failed read is printed, and byteAFrank keeps its earlier contents.
        byteAFrank = readData(connection);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      ArrayUtil.writeHexByteToConsole(byteAFrank, "Data frank");


      // A null reply is only logged, and the loop retries until the five-cycle limit.
      if (byteAFrank == null) {
        System.err.println("Data jsou null, frankovani se nezdarilo.");
      }
      else {
        for (int m = 0; m + 2 < byteAFrank.length; m++) {
          // Both 193,2,2 and 193,2,1 return the response; only 193,2,3 fails. The loop stops where
          // indices m+1 and m+2 still fit in the array.
          if (byteAFrank[m] == (byte) 193 && byteAFrank[m + 1] == 2 && byteAFrank[m + 2] == 2) {

            return response;
                        
          }
          if (byteAFrank[m] == (byte) 193 && byteAFrank[m + 1] == 2 && byteAFrank[m + 2] == 1) {
            System.out.println("NeopostIJ65FrankMachine.frank() BUSY response");
            reading = false;
            return response;
          }
          else if ((byteAFrank[m] == (byte) 193) && (byteAFrank[m + 1] == 2) && (byteAFrank[m + 2] == 3)) {
            System.out.println("NeopostIJ40FrankMachine.frank() Fail");
            throw new FrankException();
          }
        }
      }
      count++;
    } while (true);
    // Reached after five cycles with no 193,2,1, 193,2,2 or 193,2,3.
    throw new FrankException();
  }

}
