/*
 * Computes 16-bit checksums with generator 0x1021 in four ways: a lookup table and a bitwise loop,
 * both starting from 0xFFFF, and two starting from 0 that shift message bits into the bottom of
 * the register. cmpCRC3 repeats the CRC16 steps and then shifts in 16 zero bits. All but cmpCRC3
 * return short, so values from 0x8000 up come back negative.
 */
package cz.solrero.test;

import cz.solrero.tools.ArrayUtil;

class CRC {

	//Polynom k vypoctu
	private static final int poly = 0x1021;
	private static int crcTable[] = new int[256];

	// naplneni tabulky
	static {
		// Entry i is byte i, aligned to the top of 16 bits and run eight steps from a zero
		// register; for i = 1 the bit reaches bit 15 on the last step, giving 0x1021.
		for (int i = 0; i < 256; i++) {
			int fcs = 0;
			int d = i << 8;
			for (int k = 0; k < 8; k++) {
				if (((fcs ^ d) & 0x8000) != 0) {
					fcs = (fcs << 1) ^ poly;
				}
				else {
					fcs <<= 1;
				}
				d <<= 1;
				fcs &= 65535;

			}
			crcTable[i] = fcs;
		}
	}

	public static short cmpCRC(byte[] b) {
		int work = 65535;
		for (int i = 0; i < b.length; i++) {
			// The high byte of the register picks the table entry, the register moves up eight
			// bits and the data byte is XORed into the low eight bits.
			work = ((crcTable[(work >> 8) & 255] ^ (work << 8) ^ (b[i] & 255)) &
					65535);
		}

		return (short) work;
	}

	/**
	 * Same computation as sun.misc.CRC16 (gone since Java 9): start 0, message bits shifted in
	 * from the bottom, polynomial 0x1021, value masked to 16 bits after each byte.
	 */
	private static class CRC16 {
		int value = 0;

		void update(byte aByte) {
			int a = aByte;
			for (int count = 7; count >= 0; count--) {
				a <<= 1;
				int b = (a >>> 8) & 1;
				if ((value & 0x8000) != 0) {
					value = ((value << 1) + b) ^ poly;
				}
				else {
					value = (value << 1) + b;
				}
			}
			// Masking once per byte suffices, since bits above 15 only move further left and never
			// reach the bit-15 test or the low 16 bits.
			value &= 65535;
		}
	}

	public static short cmpCRC2(byte[] b) {
		CRC16 crc = new CRC16();
		for (int i = 0; i < b.length; i++) {
			crc.update(b[i]);
		}
		return (short) crc.value;
	}

	public static short cmpCRC16(byte[] b) {

		short crc = (short) 0xFFFF; // initial value
		byte[] testBytes = b;
		for (byte c : testBytes) {
			for (int i = 0; i < 8; i++) {

				boolean c15 = ((crc >> 15 & 1) == 1);
				boolean bit = ((c >> (7 - i) & 1) == 1);
				crc <<= 1;
				if (c15 ^ bit)
					crc ^= 0x1021;
			}
		}

		return crc;
	}

	public static int cmpCRC3(byte[] Data) {
		int pomVypis = 0;
		int B1;
		int I;
		int crc = 0;
		int Len = Data.length;
		int DataCount = Data.length;

		I = 8;
		// The do-while reads Data[0] before any count check, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		do {
			B1 = Data[Len - DataCount];

			if (B1 < 0)
				B1 = 256 + B1;

			I = 8;
			pomVypis++;
			do {
				if ((crc & 0x8000) != 0) {
					pomVypis++;
					crc =
							(shlWord(crc) | shr(B1, 7)) ^
							0x1021;
					pomVypis++;
				}
				else {
					pomVypis++;
					crc = shlWord(crc) | shr(B1, 7);
					pomVypis++;
				}
				pomVypis++;
				B1 = shl(B1);
			}
			while (--I != 0);

		}
		while (--DataCount != 0);

		I = 16;
		do {
			if ((crc & 0x8000) != 0) {
				crc = shlWord(crc) ^ 0x1021;
			}
			else
				crc = shlWord(crc);
		}
		while (--I != 0);
		return (crc > 65535) ? crc - 65535 - 1 : crc;

	}

	static int shl(int value) {
		int pom = value;
		pom <<= 1;
		return (pom > 255) ? pom - 255 - 1 : pom;
	}

	static int shlWord(int value) {
		int pom = value;
		pom <<= 1;
		return (pom > 65535) ? pom - 65535 - 1 : pom;
	}

	static int shr(int value, int size) {
		int pom = value;
		pom >>= size;
		return (pom > 255) ? pom - 255 - 1 : pom;
	}

	public static void main(String[] args) {
		byte[] bytes = { -127, 63, 0 };
		ArrayUtil.writeHexByteToConsole(bytes, "Zapis");

		int crc;
		crc = new CRC().cmpCRC3(bytes);

		System.err.println("crc:" + crc);
		System.err.println("crc1");
		ByteArray test = new ByteArray();
		System.err.println("crc:2");
		test.add(crc, 2);
		System.out.println(Integer.toHexString(crc));
		System.out.println("xor: 3085");
		System.out.println(Integer.toHexString(crc ^ 1021));
	}

}
