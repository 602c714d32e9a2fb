package cz.solrero.postoffice.frankmachine.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The check sums the frank machine frames carry. */
public class CRCTest {

	@Test
	public void shiftInCrcEqualsXmodemOfTheMessageWithTwoZeroBytes() {
		// "123456789" with two zero bytes appended must give 0x31C3, the known XMODEM check value
		// of "123456789".
		byte[] augmented = "123456789\0\0".getBytes();
		assertEquals((short) 0x31C3, CRC.cmpCRC2(augmented));
	}
}
