/*
 * Runs the program's startup twice on a fresh database for a logged-in SYSDBA. After each run it
 * compares the database tables with the calculator's own lists: tariff types, extra services,
 * money orders, the services allowed per type, countries, and one shipment state. Equal counts
 * after the second run show that the copy adds no duplicates. The class setup must log in before
 * startUp is called.
 */
package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.calc.KalkApi;

/** The startup of the program copies the calculator's catalogue (tariff kalkulator.xml) into the database. */
public class PostOfficeStartupTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("postofficestartuptest");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// SYSDBA of the script's data (group AD) has logged in
		TestDatabase.logInSysdba();
	}

	/**
	 * Returns the first column of the first row; a query with no row fails the assertion instead
	 * of reading past the end.
	 */
	private static int count(String sql) throws Exception {
		try (Statement st = jdbc.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			assertTrue(rs.next());
			return rs.getInt(1);
		}
	}

	@Test
	public void startUpCopiesTheTariffCatalogueOnceForTheAdministrator() throws Exception {
		// Two passes: the second startUp must leave every count as the first one left it.
		for (int i = 0; i < 2; i++) {
			assertTrue(PostOfficeStartup.startUp());
			assertEquals(KalkApi.getZasilky().length, count("select count(*) from P911CZAS"));
			assertEquals(1, count("select count(*) from P911CZAS where P911_ZKRATKA='BO' and P911_POPIS='Obchodní balík'"
					+ " and P911_AKTIVNI='A'"));
			assertEquals(KalkApi.getDoplSluzby().length, count("select count(*) from P912CDOPS"));
			assertEquals(KalkApi.getPoukazky().length, count("select count(*) from P910CPOUK"));
			// the services each type allows, e.g. BO's 28CBO
			assertEquals(1, count("select count(*) from P123SLPROZ s join P911CZAS z on z.P911_ID=s.P911_ID"
					+ " join P912CDOPS d on d.P912_ID=s.P912_ID where z.P911_ZKRATKA='BO' and d.P912_ZKRATKA='28CBO'"));
			// The number of P123SLPROZ rows for BO must equal the number of services the
			// calculator gives BO for CZ.
			assertEquals(KalkApi.getZasilka("BO", "CZ").getPocetDoplSluzeb(), count("select count(*) from P123SLPROZ s"
					+ " join P911CZAS z on z.P911_ID=s.P911_ID where z.P911_ZKRATKA='BO'"));
			// Only the calculator's country codes are counted, each quoted and comma-joined into
			// an IN list, so other N314STAT rows do not change the result.
			assertEquals(KalkApi.getStaty().length, count("select count(*) from N314STAT where N314_KOD in ("
					+ String.join(",", java.util.Arrays.stream(KalkApi.getStaty()).map(s -> "'" + s.kod + "'")
							.toArray(String[]::new)) + ")"));
			assertEquals(1, count("select count(*) from P916STAVYZASILKY where P916_ID='91' and P061_POPIS='Doručena'"));
		}
	}
}
