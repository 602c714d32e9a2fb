package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The helpers of the post's printed sheets. */
public class AuxPostTest {

	@Test
	public void theFirstRowOfTheSecondPageFollowsTheLastRowOfTheFirst() {
		assertEquals(Integer.valueOf(23), AuxPost.CisloRadku(1, 23));
		assertEquals(Integer.valueOf(24), AuxPost.CisloRadku(2, 1));
		assertEquals(Integer.valueOf(51), AuxPost.CisloRadku(3, 1));
	}

	@Test
	public void aTenDigitSubmissionNumberGetsTheCheckDigitOfItsOwnDigits() {
		// 30 x 1 is 8 modulo 11, which gives 3; a number cut to 32 bits gives another digit
		assertEquals(3, AuxPost.kontrCislo(3000000000L));
	}
}
