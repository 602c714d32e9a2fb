package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.postoffice.frankmachine.util.ByteArray;
import cz.solrero.tools.ArrayUtil;

/**
 * Several CRC-16 variants over polynomial 0x1021; they differ in start value, bit order and final
 * handling, so their results are not interchangeable.
 */
public class CRC
{
   private static final int poly = 0x1021;
   /**
    * Filled once by the static block below before any method can run.
    */
   private static int[] crcTable = new int[256];

   /**
    * Nacte CRCTabulku pro X25
    */
   static
   {
        // Build CRC table
        for (int i = 0; i < 256; i++)
	    {
	        int fcs = 0;
	        // Shifting the index into the top byte makes each entry the CRC of that byte fed in
	        // most significant bit first.
	        int d = i << 8;
	        for (int k = 0; k < 8; k++)
		    {
		        if (((fcs ^ d) & 0x8000) != 0)
		           fcs = (fcs << 1) ^ poly;
		        else
		           fcs = (fcs << 1);
		        d <<= 1;
		        // Masking after every shift keeps fcs within 16 bits, because an int would
		        // otherwise grow past bit 15.
		        fcs &= 0xffff;
		    }
	        crcTable[i] = fcs;
	    }
    } // konec static

    /**
     *  Spocita CRC X25 pro byte by tblCRC
     * @param b
     * @return
     */
    public static short cmpCRC(byte[] b)
   {
       // Starts at 0xFFFF and feeds the high byte of the running value into the table each step.
       int work = 0xffff;
       for (int i=0; i<b.length; i++){
           int wi8 = (work >> 8) & 0xff;
           int wi8l = (work << 8);
           int biai = b[i] & 0xff;
           int p1 = wi8l^biai;
           int crc= crcTable[wi8]^p1;
           work = (crc) & 0xffff;
       }
       // The cast keeps only the low 16 bits, so results of 0x8000 and above come back negative.
       return (short)work;
   }

    /**
     * Same computation as sun.misc.CRC16 (gone since Java 9): start 0, message bits shifted in
     * from the bottom, polynomial 0x1021, value masked to 16 bits after each byte.
     */
    private static class CRC16
    {
        int value = 0;

        void update(byte aByte)
        {
            int a = aByte;
            for (int count = 7; count >= 0; count--)
            {
                a <<= 1;
                int b = (a >>> 8) & 1;
                if ((value & 0x8000) != 0)
                    value = ((value << 1) + b) ^ poly;
                else
                    value = (value << 1) + b;
            }
            value &= 0xffff;
        }
    }

    /**
     * Spocita CRC16 pomoci sun.misc.CRC16
     * @param b
     * @return
     */
    public static short cmpCRC2(byte[] b)
   {
       CRC16 crc = new CRC16();
       for(int i=0; i< b.length; i++)
       {
            crc.update(b[i]);
       }
       return (short)crc.value;
    }

    /**
     * Spocita CRC16 (polynom 0x1021, pocatecni hodnota 0xFFFF)
     * @param b
     * @return
     */
    public static short cmpCRC16(byte[] b) {

        // Same 0xFFFF start as cmpCRC, but computed bit by bit without the table.
        short crc = (short) 0xFFFF;
	byte[] testBytes = b;

	for (int j = 0; j < testBytes.length; j++)
	{
	    byte c = testBytes[j];
	    for (int i = 0; i < 8; i++)
	    {
	        boolean c15 = ((crc >> 15) & 1) == 1;
	        boolean bit = ((c >> (7 - i) & 1) == 1);
	        // Bits shifted above 15 are dropped by the short type, so no mask is needed here.
	        crc <<= 1;

	        if (c15 ^ bit)
		    {
		        crc ^= poly;
		    }
	    }
	}
	return crc;
    }

    /**
     * Spocita CRC X25
     * @param Data
     * @return
     */
    public static int cmpCRC3(byte[] Data)
    {
        // Only counts steps; it never affects the result.
        int pomVypis = 0; // Pro tisk

        int Len	= Data.length;	// delka pole zaloh dat */
        int dataCount = Data.length;
        int CRC = 0;	// kontrolni soucet (CRC) */
        int I;		// priznak konce zaloh bitu (smycka) */
        int B1;		// zaloha bytu pro prohledavani bitu */

        // A do-while reads Data[0] before checking anything, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        do
        {
            B1 = Data[Len - dataCount];
            // Turns the signed byte into 0..255.
            if (B1 < 0) {
                B1 = B1 + 256;
            }
            I = 8;
            pomVypis++;
            do
            {
                if ((CRC & 0x8000) != 0)
                {
                    pomVypis++;
                    // Shifts the top bit of B1 into the bottom of CRC, so the message bits are
                    // pushed through the register before it is reduced.
                    CRC = (shlWord(CRC) | shr(B1,7)) ^ poly;
                    pomVypis++;
                }
                else
                {
                    pomVypis++;
                    CRC = shlWord(CRC) | shr(B1,7);
                    pomVypis++;
                }
                pomVypis++;
                B1 = shl(B1);
                pomVypis++;
            }while (--I != 0);

            dataCount--;

        } while (dataCount != 0);

        // doplnneni CRC bitama 0
        I = 16;
        do
        {
            if ((CRC & 0x8000) != 0)
                CRC = shlWord(CRC) ^ poly;
            else
                CRC = shlWord(CRC);
        }while(--I != 0);

        // shlWord already keeps values within 0xFFFF, so this is a final guard.
        if (CRC>0xffff){
            CRC = CRC-0xffff-1;
        }
        return CRC;
    }

    /**
     * Shift left by one within 8 bits; 0x81 becomes 0x102, minus 0x100 gives 0x02.
     */
    static int  shl(int i) {
        int pom = i;
        pom = pom << 0x01;
        return ( pom > 0xff)?pom-0xff-1 : pom;
    }

    /**
     * Same wrap as shl but for 16 bits: 0x8001 becomes 0x0002.
     */
    static int  shlWord(int i) {
        int pom = i;
        pom = pom << 0x01;
        return ( pom > 0xffff)?pom-0xffff-1 : pom;

    }

    static int  shr(int i, int nasobek) {
        int pom = i;
        pom = pom >> nasobek;
        return ( pom > 0xff)?pom-0xff-1 : pom;
    }

/**
 * Pouze pro kontrolu.
 *
 * @param arg
 */
public static void main(String[] arg)
{

    // Checks by hand with fixed bytes; prints to the console only.
    byte[] bytes = {(byte)0x81,(byte)0x3F,(byte)0x00};
    ArrayUtil.writeHexByteToConsole(bytes, "Zapis");
    int crc16bit = CRC.cmpCRC3(bytes);
    System.err.println("crc:"+crc16bit);
    System.err.println("crc1");
    ByteArray test = new ByteArray();
    System.err.println("crc:2");
    test.add(crc16bit,2);
    System.out.println(Integer.toHexString(crc16bit));
    System.out.println("xor: 3085");
    System.out.println(Integer.toHexString(crc16bit^0x03fd));
}


} // konec
