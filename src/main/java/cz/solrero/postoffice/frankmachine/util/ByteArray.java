/*
 * Growable list of boxed Byte values that builds big-endian integer fields byte by byte, turns
 * them into primitive byte arrays and reads such fields back as int.
 */
package cz.solrero.postoffice.frankmachine.util;

import java.math.BigInteger;
import java.util.ArrayList;

public class ByteArray extends ArrayList {
 public ByteArray() {
   super();
 }
 
 public void add(byte newValue) {
     add(new Byte(newValue));
 }
 
 public void add(int index, byte newValue) {
     add(index, new Byte(newValue));
 }
 
 public void remove(byte newValue) {
     remove(new Byte(newValue));
 }
 
 public void add(byte[] newValue) {
   for (int i=0;i<newValue.length;i++) {
     add(newValue[i]);
   }
 }
 
 public void add(int startIndex, byte[] newValue) {
   for (int i=0;i<newValue.length;i++) {
     add(startIndex+i, newValue[i]);
   }
 }
 
 public byte[] primitiveByte() {
   byte[] result = new byte[this.size()];
   for (int i=0;i<this.size();i++) {
     result[i] = ((Byte)this.get(i)).byteValue();
   }
   return result;
 }
 
 public byte[] primitiveInvertByte() {
   byte[] result = new byte[this.size()];
   for (int i=0;i<this.size();i++) {
     byte a = ((Byte)this.get(i)).byteValue();
     // Subtracting 128 wraps around and flips the top bit: 5 becomes -123 (0x85), and -128 becomes
     // 0.
     a = (byte)(a-128);
     result[i] = a;
   }
   return result;
 }
 
 public void add(int value, int size) {
   // toByteArray gives the shortest big-endian two's-complement form, so longer results keep only
   // the low-order size bytes and shorter ones get leading zeros, e.g. 300 with size 4 gives 00 00
   // 01 2C, and 128 (00 80) with size 1 gives 80.
   BigInteger pom = new BigInteger(value+"");   
   byte[] pomByte = pom.toByteArray();
   
   if (pomByte.length > size) {
     for (int i=pomByte.length - size;i<pomByte.length;i++) {
       this.add(pomByte[i]);
     }
   } else {
     for (int j=size-pomByte.length;j>0;j--) {
       this.add((byte)0);
     }
     this.add(pomByte);
   }
 }
 
  public static int byte2Int(byte[] bytes) {
   // Bytes are read as big-endian two's complement, so a single 0xFF gives -1; intValue keeps only
   // the low 32 bits.
   BigInteger bi = new BigInteger(bytes);
   return bi.intValue();
 }

 public static int byte2Int(byte[] bytes, int index, int length) {
   byte[] tmpArray = new byte[length];
   for (int i=0;i<length;i++) {
     tmpArray[i]=bytes[index+i];
   }
   return ByteArray.byte2Int(tmpArray);
 }
}
