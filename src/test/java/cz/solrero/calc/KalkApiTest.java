/*
 * Checks the facade's prices: letters and parcels priced by weight, destination country and rate
 * type, the extra for a ticked service with cash on delivery, and the refusal of a too heavy
 * letter and of services a type does not allow.
 */
package cz.solrero.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Arrays;

import org.junit.Test;

/** Pricing through the calculator's facade, as the registers and the Kalkulator screen do it. */
public class KalkApiTest {

	private static ZadaneUdaje udaje(double hmotnost) {
		ZadaneUdaje zu = new ZadaneUdaje();
		zu.hmotnost = hmotnost;
		return zu;
	}

	@Test
	public void pricesLettersAndParcelsByWeightZoneAndRateType() {
		Zasilka dopis = KalkApi.getZasilka("Obps", "CZ");
		assertEquals(13.0, dopis.getCena(udaje(50)), 0.001);
		ZadaneUdaje stroj = udaje(50);
		stroj.setTypSazby("vyplStroj");
		// The vyplStroj rate type prices the same 50 letter one lower: 13.0 by default, 12.0 here.
		assertEquals(12.0, dopis.getCena(stroj), 0.001);
		assertEquals(114.0, KalkApi.getZasilka("BO", "CZ").getCena(udaje(3000)), 0.001);
		assertEquals(25.0, KalkApi.getZasilka("OBZ prior", "DE").getCena(udaje(50)), 0.001);
	}

	@Test
	public void addsServicesAndCashOnDelivery() {
		Zasilka dops = KalkApi.getZasilka("Dops", "CZ");
		dops.reset();
		assertEquals(34.0, dops.getCena(udaje(80)), 0.001);
		assertTrue(dops.setSluzbaChecked("03C", true));
		ZadaneUdaje zu = udaje(80);
		zu.dobirka = 3000;
		// Ticking 03C and adding 3000 of cash on delivery raises the 80 item from 34.0 to 77.0, so
		// the two add 43.0 together.
		assertEquals(77.0, dops.getCena(zu), 0.001);
		dops.reset();
	}

	@Test
	public void refusesTooHeavyItemsAndServicesTheTypeDoesNotAllow() {
		Zasilka dopis = KalkApi.getZasilka("Obps", "CZ");
		assertTrue(dopis.getCena(udaje(2500)) <= 0);
		assertFalse(KalkApi.chybySluzeb(new HashSet<String>(Collections.singleton("27CPB")), "BO", "CZ").isEmpty());
		assertTrue(KalkApi.chybySluzeb(new HashSet<String>(Arrays.asList("04C")), "Dops", "CZ").isEmpty());
	}
}
