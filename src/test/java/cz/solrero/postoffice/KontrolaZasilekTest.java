package cz.solrero.postoffice;

import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;

/** The check of outgoing items' submission numbers against the numbering of the centre's contract. */
public class KontrolaZasilekTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("kontrolazasilek");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	@Test
	public void profiParcelNumberIsCheckedInTheSeriesOfItsPrice() throws Exception {
		long podaci = 123450001L;
		try (Statement st = jdbc.createStatement()) {
			// the owner centre's contract: district 12, customer 345, submitter type M
			st.execute("insert into P011SMLOZ (P011_ID, P011_TYP_POD, P011_ZAKCIS, P011_OBVOD) values (1, 'M', 345, 12)");
			st.execute("update P002STRED set P011_ID=1 where P002_ID=0");
			// Profi balik (P911_ID 10) numbered only in the series over 30000 (2)
			st.execute("insert into P012CISLA (P012_ID, P011_ID, P911_ID, P012_AKTIVNI, P012_TYP_RADY, P012_TYP_CISL) values (1, 1, 10, 'A', 2, 0)");
			// an item priced 40000 without cash on delivery, numbered in that series
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P002_ID, P911_ID_TYP_ZASILKY, P000_UDANA, P000_PREFIX, P000_PODACI,"
					+ " P000_KONTRC, P000_SUFIX) values (1, 'Z', 0, 10, 40000, 'DR', " + podaci + ", '" + AuxPost.kontrCislo(podaci) + "', 'M')");
		}
		DBDataServer server = new DBDataServer("*", "P000KORESP", "", "", "P000_ID");
		server.open();
		DataSource zasilky = server.getDataSource();
		KontrolaZasilek.init();
		assertTrue(KontrolaZasilek.zkontrolujPodaciCislo(zasilky, 0));
	}
}
