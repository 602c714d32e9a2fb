package cz.solrero.postoffice.frankmachine.service;

/**
 * Byte-wise X.25 CRC: each update folds one byte into value without a table.
 */
public class CRCX25
{
    int value;

    /**
     * Spusti vypocet CRC
     */
    public CRCX25() {
        reset();
    }

    /**
     * init
     */
    public void reset()
    {
        value = 0xFFFF;
    }

    public void update(byte addByteIn)
    {
        int addByte = addByteIn;
        // conver signed to unsigned byte
        addByte = addByte&0x000000FF;
        int bl = ( value ^ addByte ) & 0xFF;
            // EXOR bytu vazeneho vstupniho retezce a 8 LSB CRC vysledku
        value = (value >> 8)&0xFFFF; // CRC >>  8
        // The xor of byte and low CRC byte goes into the high byte, which sets up the shifted
        // terms below.
        value = (value | (bl<<8))&0xFFFF;// CRC ((bt shl 8)

        value = (value ^ (bl << 3))&0xFFFF; // CRC X (bt shl 3 )

        value = (value ^ (bl >>4))&0xFFFF; // shr 4  CRC X (bt shr 4 )

        // Only the low nibble of bl takes part in the last three terms.
        bl = (bl & 0x0F)&0xFFFF;

        value = (value ^ bl)&0xFFFF;

        value = (value ^ (bl << 7))&0xFFFF;// shl bt_sh16 (bt_sh16 shl 0x07)

        value = (value ^ (bl << 12))&0xFFFF;// shl bt_sh16 (bt_sh16 shl 0x0C)
    }

    /**
     * spocita vysledek CRC X25
     * @param bytes
     * @return
     */
    public int count(byte[] bytes)
    {
           for(int i = 0; i<bytes.length; i++)
           {
               update(bytes[i]);
           }
           value &=0xFFFF;
           // prohozeni hi a lo bytu
           value = (value&0xFF)<<8| value>>8;
           return  (~value)&0xFFFF;
    }

     /**
      * Pads to 16 digits and groups them by four, as in "0000 0000 0000 0101". A value above 16
      * bits makes the output skip its lowest digits.
      */
     public static String toFormatedBinaryString(int value)
     {
         String str = Integer.toBinaryString(value);
         if (str==null)str="0";
         while (str.length()<16)
         {
             str = "0"+str;
         }
         return str.substring(0,4)+" "+str.substring(4,8)+" "+str.substring(8,12)+" "+str.substring(12,16);
     }
} // konec
