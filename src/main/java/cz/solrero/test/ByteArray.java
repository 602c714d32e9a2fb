package cz.solrero.test;

import java.math.BigInteger;
import java.util.ArrayList;

/** <pre>
 *
 * Trida Array obsahujici pouze byty
 * </pre>
 */
class ByteArray extends ArrayList {

  public void add(byte newValue) {
    add(new Byte(newValue));
  }

  public void add(int index, byte newValue) {
    add(index, new Byte(newValue));
  }

  /**
   *  <pre>
   * odstrani prvni vyskyt zadane hodnoty
   * </pre>
   * @param newValue
   *                hodnota k odstraneni
   */
  public void remove(byte newValue) {
    // Removes the first element equal to the boxed value, not the element at an index.
    remove(new Byte(newValue));
  }

  public void add(byte[] newValue) {
    for (int i = 0; i < newValue.length; i++)
      add(newValue[i]);
  }

  public void add(int startIndex, byte[] newValue) {
    for (int i = 0; i < newValue.length; i++) {
      // Each byte goes to startIndex + i, so the array keeps its order at the insert point.
      add(startIndex + i, newValue[i]);
    }
  }

  public byte[] primitiveByte() {
    byte[] result = new byte[size()];
    for (int i = 0; i < size(); i++) {
      result[i] = ((Byte) get(i)).byteValue();
    }
    return result;
  }

  /**
   * Subtracts 128 from each byte and wraps, so 0 becomes -128 (0x80) and -128 becomes 0.
   */
  public byte[] primitiveInvertByte() {
    byte[] result = new byte[size()];
    for (int i = 0; i < size(); i++) {
      int a = (((Byte) get(i)).byteValue());
      a -= 128;
      result[i] = (byte) a;
    }
    return result;
  }
  
  /**
   * Appends value as exactly size big-endian two's-complement bytes, e.g. value 300, size 2 gives
   * 01 2C.
   */
  public void add(int value, int size) {
    BigInteger pom = new BigInteger(value + "");
    byte[] pomByte = pom.toByteArray();
    // Too many bytes: only the low size bytes are kept, e.g. 65535 gives 00 FF FF and size 2 keeps
    // FF FF.
    if (pomByte.length > size) { // navraceny je vyssi nez je zadany => orizne se byte z leve
                                 // strany
      System.out.println("ByteArray.add(value, size) je vetsi");
      for (int i = pomByte.length - size; i < pomByte.length; i++) {
        add(pomByte[i]);
      }
    }
    else {
      // Too few bytes: zero bytes are padded in front, so negative values are not sign-extended.
      for (int j = size - pomByte.length; j > 0; j--) {
        add((byte) 0);
      }
      add(pomByte);
    }
  }
} // end ByteArray
