/*
 * Drives a franking machine over an AConnection by sending framed byte packets and scanning the
 * replies for the triples 193,2,1 and 193,2,3. frank opens the connection, sends a stop command
 * through startMachine, and re-runs initFrankMachine with the inherited inited flag cleared. It
 * then writes the frank packet and reads up to five times; on success it can send a start command
 * before returning an empty FrankResponse. Both packets are framed the same way: the payload comes
 * first, then startPacket(payload size) is put in front, a two-byte CRC.cmpCRC3 is appended, and
 * one more byte is prepended.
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
import cz.solrero.postoffice.frankmachine.service.CRC;
import cz.solrero.postoffice.frankmachine.util.ByteArray;
import cz.solrero.tools.DateUtil;

import java.util.Date;

public class NeopostIJ40FrankMachine extends NeopostFrankMachine {

  public NeopostIJ40FrankMachine() {
    super();
  }

  /**
   * Sends the start command (third payload byte 255) or the stop command (third byte 0) and reads
   * the replies; every failure is only printed, so the caller gets no signal that it failed.
   */
  public void startMachine(AConnection connection, boolean start) {

    try {
      inited = false;      
      System.out.println("NeopostIJ40FrankMachine.startMachine() - init" );
      // An initialisation error is swallowed here, so the command is still written.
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
    // The payload 193,15,x,0 is 4 bytes, so startPacket(4) goes in front. The CRC is then computed
    // over header plus payload and appended as 2 bytes, and firstByte() is inserted last, so the
    // CRC never covers that leading byte.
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

    // Waits 100 ms before the first read.
    sleep(100);

    try {
      boolean repeat = true;
      int num = 0;
      // Allows at most six reads, because num runs 1 to 6 while num <= 5; a start command stops
      // after one read. For stop, the reply is scanned: on reads 1 and 2, a byte that is neither 2
      // nor 3 causes a 200 ms wait and another read. Any other found byte ends the loop, and a
      // reply with no 193 keeps it reading.
      do {
        if (!repeat)
          break;
        System.out.println("NeopostIJ40FrankMachine.startMachine() Repeat " +  num );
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
          // The last 193 in the buffer wins, so check points two bytes past its final occurrence.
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
   * Returns the empty FrankResponse on reply 193,2,1. Throws FrankException when the write fails,
   * when a read gives null, on 193,2,3, or after five reads with no match.
   */
  @Override
  public FrankResponse frank(FrankRequest request, AConnection connection)
    throws ConnectionException, FrankMachineException, InitException {
    Debugger.print("Frankovani " + request.getFrankovaciHodnota());

    FrankResponse response = new FrankResponse();
    connection.open();
    // The stop command and its reads finish before initFrankMachine runs again with inited
    // cleared.
    startMachine(connection,false);
    
    System.out.println("NeopostIJ40FrankMachine.frank() - init" );
    inited = false;
    initFrankMachine(connection);


    ByteArray bytearrFrank = new ByteArray();
    bytearrFrank.add((byte) 193);
    bytearrFrank.add((byte) 1);

    // For a nonzero value, the block is 6,0, the label count (or 0) and the value in 4 bytes,
    // which makes 8 bytes together with 193,1. A zero value writes a single 0 instead.
    if (request.getFrankovaciHodnota() != 0) {
      bytearrFrank.add((byte) 6);
      bytearrFrank.add((byte) 00);
      if (request.isTiskNaStitky()) {
        bytearrFrank.add((byte) request.getPocetStitku());
      }
      else {
        bytearrFrank.add((byte) 0);
      }
      bytearrFrank.add(request.getFrankovaciHodnota(), 4);
    }
    else {
      bytearrFrank.add((byte) 00);
    }

    bytearrFrank.add((byte) 0);
    // A positive weight adds 5,0 and the weight in 4 bytes; otherwise a single 0 is written.
    if (request.getWeight() > 0) {
      bytearrFrank.add((byte) 5);
      bytearrFrank.add((byte) 00);
      bytearrFrank.add(request.getWeight(), 4);
    }
    else {
      bytearrFrank.add((byte) 00);
    }

    // The 13-byte fee block (18 plus three 4-byte amounts) is written only when at least one of
    // the three amounts is nonzero.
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

    // Example: a nonzero value with no weight and no fees gives 8 + 1 + 1 + 1 + 4 = 15 bytes, so
    // startPacket(15) is inserted. The CRC follows, then a literal 1 is prepended instead of
    // firstByte().
    bytearrFrank.add(0, startPacket(bytearrFrank.size()));
    bytearrFrank.add(CRC.cmpCRC3(bytearrFrank.primitiveByte()), 2);
    bytearrFrank.add(0, (byte) 1);

    // dateFrank is only used to log the time elapsed since the write.
    Date dateFrank = DateUtil.getDateNow();

    byte byteAFrank[] = null;
    try {
      connection.write(bytearrFrank.primitiveByte());

    } catch (Exception zx) {
      throw new FrankException();
    }



    // Makes up to five reads with 100 ms before each; reading turns false only just before a
    // return, so count is the real limit.
    int count = 0;
    boolean reading = true;
    do {
      if (!reading || count >= 5)
        break;
      System.out.println("NeopostIJ40FrankMachine.frank() - cycle n. " + count);
      try {
        Thread.sleep(100);
     } catch(InterruptedException ex) {
         ex.printStackTrace();
     }
      
      try {
        System.out.println("NopostIJ40FrankMachine.frank() - budu readovat.");
        // A failed read is printed and leaves byteAFrank as it was, which is null on the first
        // cycle.
        byteAFrank = readData(connection);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      System.out.println(byteAFrank);

      long periodStart = 0L;
      Date dateNow = DateUtil.getDateNow();
      periodStart = dateNow.getTime() - dateFrank.getTime();

      System.out.println("Cas od doby frankovani je " + periodStart + "ms, coz je " + (periodStart / 1000) + "s.");

      // A null read throws at once instead of retrying.
      if (byteAFrank == null) {
        System.out.println("NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNUL.");
        throw new FrankException("Chybná komunikace s frankovacím strojem. Nepodařilo se načíst žádná data.");
      }
      else {
        for (int m = 0; m + 2 < byteAFrank.length; m++) {
          System.out.println("ZPRACOVAVAM DATA S INDEXEM p = " + m + ".");
          // Reply 193,2,1 means success; the loop stops two bytes before the buffer end so m+1 and
          // m+2 stay in range.
          if (byteAFrank[m] == (byte) 193 && byteAFrank[m + 1] == 2 && byteAFrank[m + 2] == 1) {
            reading = false;

            sleep(100);
            // When isSpustitMotor is set, the start command is sent after a 100 ms pause; errors
            // inside it are only printed.
            if(request.isSpustitMotor()){
                System.out.println("NeopostIJ40FrankMachine.frank() Spustit motor");
                startMachine(connection,true);
            }
            System.out.println("NeopostIJ40FrankMachine.frank() - vracim response.");
            return response;
          }
          if ((byteAFrank[m] == (byte) 193) && (byteAFrank[m + 1] == 2) && (byteAFrank[m + 2] == 3)) {
            System.out.println("NeopostIJ40FrankMachine.frank() Fail");
            System.out.println("NeopostIJ40FrankMachine.frank() - hazim vyjimku.");
            throw new FrankException();
          }
          else {
            System.out.println("Nelibi se mi odpoved.");
          }
        }
      }
      count++;
    } while (true);
    // Reached after five reads that contained neither 193,2,1 nor 193,2,3.
    throw new FrankException();
  }

}
