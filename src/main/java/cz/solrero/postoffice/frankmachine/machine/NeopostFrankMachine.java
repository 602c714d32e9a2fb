/*
 * Drives Neopost franking machines over a serial connection. Each request payload starts with the
 * application byte 0xC1 and a command code. It is then wrapped with the size header from
 * startPacket, a CRC from CRC.cmpCRC3 and firstByte before being written, and replies are polled
 * with readData and scanned for status patterns. Static state is shared by every instance and
 * subclass: inited makes initFrankMachine send its init bytes only once until something clears it,
 * and connection1 is the connection that zpracujPrijatouVetu answers on. baseSetupResponse decodes
 * the setup reply that testMachine displays.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.SerialConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.frankmachine.exception.FrankException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.frankmachine.model.NeopostBaseSetupResponse;
import cz.solrero.postoffice.frankmachine.service.CRC;
import cz.solrero.postoffice.frankmachine.util.ByteArray;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.DateUtil;
import cz.solrero.ui.SPDialog;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Date;

import javax.comm.SerialPort;
import javax.swing.JOptionPane;

public class NeopostFrankMachine
    extends AFrankMachine {

  /**
   * Application byte that opens every request payload and that baseSetupResponse expects in
   * replies.
   */
  protected static final byte BD_TYPE_APP = (byte) 0xC1;
  /**
   * zpracujPrijatouVetu writes its replies to this connection, and CheckMachineCalling2 reads from
   * the same field.
   */
  static AConnection connection1 = null;
  /**
   * Shared by all instances and subclasses; once it is true, initFrankMachine returns at once, so
   * callers clear it to force the init bytes out again.
   */
  static boolean inited = false;

  public NeopostFrankMachine() {
  }

  /**
   * Writes the two init bytes and waits 100 ms. Any failure is reported as
   * InitFrankMachineException and leaves inited false, so the next call retries.
   */
  public static void initFrankMachine(AConnection connection) throws
      ConnectionException, InitFrankMachineException {

    if (inited)
      return;

    System.out.println("Inicializace frankovaciho stroje - NeopostFrankMachine.initFrankMachine()");
    byte[] binloader = {0x10, 0x10};
    byte[] data = null;
    try {
      connection.write(binloader);

      // The pause comes before inited is set, so no command from the caller follows the init bytes
      // sooner than 100 ms.
      sleep(100);

    }
    catch (Exception e) {

      System.err.println("NeopostFrankMachine.initFrankMachine() " + e.getMessage());
      throw new InitFrankMachineException();

    }

    inited = true;
  }

  /**
   * Runs the base-setup command and shows the descending credit, the set value and the date in a
   * dialog, or an error dialog when no parsed response comes back.
   */
  public void testMachine(AConnection connection) {
    NeopostBaseSetupResponse response = baseSetupCommand(connection);
    if (response != null) {
      SPDialog.messageStr("<html>" + "Hodnota kreditu: " + response.getDescending() + " Kč<br>" +
                          "Aktuální hodnota: " + response.getValueSet() + " Kč<br>" +
                          "Datum: " + response.getDen() + "." + response.getMesic() + "." + response.getRok() + "<br>" + "</html>");
    }
    else
      SPDialog.messageStr("Chyba napojení výplatního stroje", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Parses a base-setup reply of at least 49 bytes plus the offset. The leading bytes choose the
   * offset: two 0x0D bytes shift it by 2, and a zero second byte by 7. Money fields are in hundredths, so 12345
   * becomes 123.45. Day, month and year are BCD bytes read as decimal text, so 0x25 gives 25.
   */
  public NeopostBaseSetupResponse baseSetupResponse(byte[] data) {

    // This first check only guards the reads of data[0] and data[1]; the exact length check comes
    // once the offset is known.
    if (data == null || data.length < 42) {
      System.err.println("Chybna odpoved stroje ");
      return null;
    }

    int offset = 0;

    if (data[0] == 0x0D && data[1] == 0x0D)
      offset = 2;

    // This test runs after the 0x0D test, so a zero second byte sets offset 7; with offset 7 the
    // reply needs at least 56 bytes.
    if (data[1] == 0x00)
      offset = 7;

    if (data.length < 49 + offset) {
      System.err.println("Chybna odpoved stroje ");
      return null;
    }

    // Replies with another application byte or command code are rejected before any field is read.
    if (data[5 + offset] != BD_TYPE_APP) {
      System.err.println("Neplatny kod aplikace (ocekavano 0xC1)");
      return null;
    }
    else if (data[6 + offset] != 0x04) {
      System.err.println("Neplatny kod prikazu (ocekavano 0x04)");
      return null;
    }

    int status = ByteArray.byte2Int(data, 7 + offset, 1);
    int errorCode = ByteArray.byte2Int(data, 8 + offset, 2);

    // The five-byte counters follow the two-byte error code. Bytes 30 to 41 past the offset are
    // skipped, and valueSet is the four-byte field at 42.
    int descending = ByteArray.byte2Int(data, 10 + offset, 5);
    int ascending = ByteArray.byte2Int(data, 15 + offset, 5);
    int controlBinary = ByteArray.byte2Int(data, 20 + offset, 5);
    int totalCycles = ByteArray.byte2Int(data, 25 + offset, 5);
    int valueSet = ByteArray.byte2Int(data, 42 + offset, 4);
    int d = Integer.parseInt(ArrayUtil.byteToHex(data[46 + offset]));
    int m = Integer.parseInt(ArrayUtil.byteToHex(data[47 + offset]));
     int r = Integer.parseInt(ArrayUtil.byteToHex(data[48 + offset]));

    NeopostBaseSetupResponse response = new NeopostBaseSetupResponse();
    response.setStatus(status);
    response.setErrorCode(errorCode);
    response.setAscending(ascending / 100.0);
    response.setDescending(descending / 100.0);
    response.setControlBinary(controlBinary);
    response.setTotalCycles(totalCycles);
    response.setValueSet(valueSet / 100.0);
    response.setDen(d);
    response.setMesic(m);
    response.setRok(r);
    return response;
  }

  private static int baseSetupCounter = 0;
  /**
   * Every sixth call clears inited so that the init bytes are sent again. Open and init failures
   * are only printed, and the command is written anyway. The payload is the application byte,
   * command 3 and a zero byte, framed the same way as in frank.
   */
  public NeopostBaseSetupResponse baseSetupCommand(AConnection connection) {

    try {
      // Calls 1 to 5 leave inited alone; call 6 resets the counter to 0 and forces a fresh init,
      // and the same happens on calls 12, 18 and so on.
      baseSetupCounter++;
      if (baseSetupCounter >= 6) {
        baseSetupCounter = 0;
        inited = false;
      }
      connection.open();
      initFrankMachine(connection);
    }
    catch (Exception ex) {
      System.err.println("BaseSetup command (init):" + ex.getMessage());
		}

    ByteArray requestData = new ByteArray();

    requestData.add(BD_TYPE_APP);
    requestData.add((byte) 3);
    requestData.add((byte) 0);


    // startPacket receives the payload size, taken before the header is added.
    requestData.add(0, startPacket(requestData.size()));
    // The CRC is computed after the header is added and before firstByte, so it covers the header
    // and payload but not the lead byte.
    requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2);
    requestData.add(0, firstByte());

    try {
      connection.write(requestData.primitiveByte());
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }

    return null;
  }

  /**
   * Polls the serial input every 100 ms. As soon as any bytes are available it reads just those
   * and returns, so a reply that arrives in pieces can come back partial.
   */
  public static byte[] readData(AConnection connection) throws
      IOException, InitException, PortInNotOpen {
	  System.out.println("NeopostFrankMachine.readData()");
    boolean cti = true;
    SerialPort port = serialPort(connection);
    InputStream is = port.getInputStream();
    byte[] readBuffer = null;
    int pocetTestuconnection = 0;
    Date start = DateUtil.getDateNow();
    while (cti) {
      sleep(100);
      if (is.available() > 0) {

        int pom = is.available();
        readBuffer = new byte[pom];
        cti = false;
        is.read(readBuffer);
        System.out.println(readBuffer);
        break;
      }

      // The counter runs from 0 to 25, so the throw happens on the 26th pass, about 2.6 seconds of
      // sleeping after the start.
      if (pocetTestuconnection > 24) {
        Date end = DateUtil.getDateNow();
        long delay = end.getTime() - start.getTime();
        throw new InitException("No data to read. Reading time was " + delay);
      }
      pocetTestuconnection++;
    }
    return readBuffer;
  }

  /**
   * The cast means any connection that is not a SerialConnection fails with ClassCastException;
   * PortInNotOpen comes from getOpenSerialPort.
   */
  protected static SerialPort serialPort(AConnection connection) throws
      PortInNotOpen {
    SerialPort port;
		port = ( (SerialConnection) connection).getOpenSerialPort();
    return port;
  }

  /**
   * An interruption is printed and swallowed, so the caller continues with the thread's interrupt
   * status cleared.
   */
  protected static void sleep(int sleepTime) {
    try {
      Thread.sleep(sleepTime);
    }
    catch (InterruptedException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Uses packet id 0.
   */
  public byte[] encapsulateData(byte[] data) {
    return encapsulateData(data, (byte) 0);
  }

  /**
   * Swaps the nibbles and increments the old high nibble, wrapping 15 to 0: 0x25 gives 0x53, and
   * 0xF3 gives 0x30. The masks undo the sign extension of negative bytes.
   */
  public int countPacketId(byte prevPacketId) {
    int spodni = prevPacketId & 0x0f;
    int horni = (prevPacketId >> 4) & 0x0f;
    horni++;
    if (horni == 0x10)
      horni = 0;
    return (spodni << 4) + horni;
  }

  public byte[] encapsulateData(byte[] data, byte packetId) {
    // The frame is 0x01, the packet id, two zero bytes, one length byte, the data and two CRC
    // bytes. The length byte keeps only the low 8 bits of data.length.
    byte[] navrat = new byte[data.length + 7];
    navrat[0] = 0x01;
    navrat[1] = packetId;
    navrat[2] = 0x00;
    navrat[3] = 0x00;
    navrat[4] = (byte) data.length;
    for (int i = 0; i < data.length; i++)
      navrat[i + 5] = data[i];
    // The CRC covers the packet id through the last data byte, leaving out the leading 0x01 and
    // the two CRC slots.
    byte[] forCrc = new byte[navrat.length - 3];
    for (int i = 0; i < forCrc.length; i++)
      forCrc[i] = navrat[i + 1];
    int crc = CRC.cmpCRC3(forCrc);
    // The last two bytes of the big-endian BigInteger form are the CRC's low 16 bits, high byte
    // first.
    BigInteger crcInteger = new BigInteger(crc + "");
    byte[] byteArray = crcInteger.toByteArray();
    navrat[navrat.length - 2] = byteArray[byteArray.length - 2];
    navrat[navrat.length - 1] = byteArray[byteArray.length - 1];
    return navrat;
  }

  /**
   * The payload is 0xC1 and command 1, then a value block, a 0 byte, a weight block, a fee block
   * and four zero bytes. The value block is 6, 0, 1 and the 4-byte value, or a single 0. The
   * weight block is 5, 0 and the 4-byte weight, or 0. The fee block is 18 and three 4-byte fees,
   * or 0. For value 500 with no weight and no fees, that comes to 16 payload bytes.
   */
  @Override
	public FrankResponse frank(FrankRequest frankRequest, AConnection connection) throws ConnectionException,
  FrankMachineException,InitException {

    Debugger.print("Pozadavek na frankovani");

    FrankResponse response = new FrankResponse();

    ByteArray requestData = new ByteArray();

    requestData.add(BD_TYPE_APP);

    requestData.add((byte) 1);

    if (frankRequest.getFrankovaciHodnota() != 0) {
      requestData.add((byte) 6);
      requestData.add((byte) 0);

      requestData.add((byte) 1);

      requestData.add(frankRequest.getFrankovaciHodnota(), 4);
    }
    else {
      requestData.add((byte) 0);

    }
    requestData.add((byte) 0);
    if (frankRequest.getWeight() > 0) {
      requestData.add((byte) 5);
      requestData.add((byte) 0);
      requestData.add(frankRequest.getWeight(), 4);
    }
    else {
      requestData.add((byte) 0);
    }

    if (frankRequest.getZakladniPoplatek() != 0 || frankRequest.getManipulacniPoplatek() != 0 || frankRequest.getDobirka() != 0) {
      requestData.add((byte) 18);
      requestData.add(frankRequest.getZakladniPoplatek(), 4);
      requestData.add(frankRequest.getManipulacniPoplatek(), 4);
      requestData.add(frankRequest.getDobirka(), 4);
    }
    else {
      requestData.add((byte) 0);
    }

    requestData.add((byte) 0);
    requestData.add((byte) 0);
    requestData.add((byte) 0);
    requestData.add((byte) 0);

    // The encapsulateData form, with packet id 0, goes only to the console log; the frame that is
    // written is built below.
    ArrayUtil.writeHexByteToConsole(encapsulateData(requestData.primitiveByte()), "encapsulate   ");

    requestData.add(0, startPacket(requestData.size()));
    requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2);
    requestData.add(0, firstByte());

    ArrayUtil.writeHexByteToConsole(requestData.primitiveByte(), "Zapis na stroj");

	// The request is only logged; it is not sent to the machine
	if (requestData.primitiveByte() != null)
		return null;

    try {
      connection.write(requestData.primitiveByte());
    }
    catch (Exception ex) {
      FrankException ex2 = new FrankException();
      throw ex2;
    }

    byte[] data = null;

    boolean cti = true;
    int pp = 0;
    // Each of up to five rounds waits 100 ms and calls readData, which itself waits up to about
    // 2.6 seconds. A read failure ends the call with FrankException, so later rounds run only when
    // bytes arrived without a status pattern.
    while (pp < 5 && cti) {
      try {
        Thread.sleep(100);
      }
      catch (InterruptedException ex) {
        ex.printStackTrace();
      }

      try {
    	System.out.println("Bude se cist NeopostFrankMachine.readData()");
        data = readData(connection);
      }
      catch (Exception e) {
        System.out.println("FRANKOVAC METEODA v NeopostFrankMachine.frank() - odchyceni vyjimky.");
        FrankException ex = new FrankException(e.getMessage());
        throw ex;
      }

      // C1 02 01 counts as success and returns the empty response; C1 02 03 raises FrankException.
      for (int i = 0; i < data.length; i++) {
        if (data[i] == (byte) 0xc1 && data[i + 1] == 0x02 && data[i + 2] == 0x01)
        {
          cti = false;
          return response;
        }
        else if (data[i] == (byte) 0xc1 && data[i + 1] == 0x02 && data[i + 2] == 0x03)
        {
          System.out.println("FRANKOVAC METEODA v NeopostFrankMachine.frank() - vyhozeni vyjimky.");
          FrankException ex = new FrankException();
          throw ex;
        }
      }
      pp++;
    }

    // Reached after five rounds with no status pattern.
    System.out.println("FRANKOVAC METEODA v NeopostFrankMachine.frank() - ukonceni vyjimkou.");
    FrankException ex = new FrankException();
    throw ex;

  }

  /**
   * Lead byte that is placed before the framed packet after the CRC is computed.
   */
  protected static byte firstByte() {
    return 1;
  }


  /**
   * The header is two zero bytes followed by the payload size in two bytes.
   */
  protected static byte[] startPacket(int dataSize) {

    ByteArray data = new ByteArray();

    data.add((byte) 0x00);
    data.add((byte) 0x00);
    data.add(dataSize, 2);

    return data.primitiveByte();
  }

  /**
   * Ignores null input and replies of two bytes or fewer. Otherwise it logs the bytes and writes
   * the answer payload 0xC1, 8 on connection1, framed with startPacket and a CRC but without
   * firstByte. Write errors are only printed.
   */
  public static void zpracujPrijatouVetu(byte[] data)
  {
  	if (data == null || data.length <= 2)
  		return;
  	ArrayUtil.writeHexByteToConsole(data,"Bytes:");
  	ByteArray requestData = new ByteArray();
    requestData.add(BD_TYPE_APP);

    requestData.add((byte) 8);
    requestData.add(0, startPacket(requestData.size()));
    requestData.add(CRC.cmpCRC3(requestData.primitiveByte()), 2);
    try
    {
    	ArrayUtil.writeHexByteToConsole(requestData.primitiveByte(),"Sending answer:");
    	connection1.write(requestData.primitiveByte());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
  }

  /**
   * Manual run that builds and logs a franking request for value 500 with a null connection; any
   * exception is printed.
   */
  public static void main(String args[]) {
    NeopostFrankMachine mach = new NeopostFrankMachine();
    FrankRequest fr = new FrankRequest();
    fr.setFrankovaciHodnota(500);
    try {
      mach.frank(fr, null);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }


}
