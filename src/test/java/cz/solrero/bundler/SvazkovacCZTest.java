package cz.solrero.bundler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.emailroom.DoruceneZpravyPanelTest;

/**
 * Bundling of a mailing by the postcode ranges of the sorting nodes (P904CUZLY), reached by the
 * test's own call behind Bundler's activation-code check, with the address register of the check
 * database (CheckAPI) for the delivering post offices.
 */
public class SvazkovacCZTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("svazkovac");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		String checkUrl = TestDatabase.create("svazkovac_check", "/resource/db/check.sql");
		Connection check = new Connection(TestDatabase.connect(checkUrl));
		check.setUrl(checkUrl);
		DefaultApp.putConn("check", check);
		TestDatabase.useUpdaterSettingsCopy();

		Statement st = jdbc.createStatement();
		// Mailing 1 has items of 50 g and 20 items in a bundle.
		st.execute("INSERT INTO P401MAILINGY (P401_ID, P401_POPIS, P401_HMOTNOST, P401_POCET) VALUES (1, 'Katalog', 50, 20)");
		st.close();
		PreparedStatement ps = jdbc.prepareStatement("INSERT INTO P000KORESP (P000_ID, P000_TYP, P401_ID, P000_AD_A001_NAZEV, P000_AD_A001_PSC) VALUES (?, 'OP', 1, ?, ?)");
		// 11503 is a big customer delivered by Praha 1; the script's nodes have no range for 30100
		String[] psc = {"11000", "11000", "11000", "11503", "11503", "60200", "60200", "30100"};
		// IDs run 1 to 8 in array order, so item i + 1 gets postcode psc[i].
		for (int i = 0; i < psc.length; i++) {
			ps.setInt(1, i + 1);
			ps.setString(2, "Adresát " + (i + 1));
			ps.setString(3, psc[i]);
			ps.executeUpdate();
		}
		ps.close();
	}

	@Test
	public void itemsAreBundledByTheirNodesRangeAndItemsOutsideAllRangesStayUnbundled() throws Exception {
		AbstractSvazkovac svazkovac = AbstractSvazkovac.getSvazkovac();
		assertEquals(SvazkovacCZ.class, svazkovac.getClass());
		svazkovac.svazkuj(null, Integer.valueOf(1));

		List<String> zasilky = new ArrayList<String>();
		Statement st = jdbc.createStatement();
		ResultSet rs = st.executeQuery("SELECT P000_ID, P000_SVAZEK, P000_PORADI FROM P000KORESP ORDER BY P000_ID");
		while (rs.next()) {
			zasilky.add(rs.getInt(1) + ":" + rs.getObject(2) + "/" + rs.getObject(3));
		}
		// Three items of 11000 and two of 11503 (delivered by Praha 1) form bundle 1, in order 1
		// to 5. The two 60200 items form bundle 2. The 30100 item has no node, so it gets neither
		// a bundle nor an order.
		assertEquals("[1:1/1, 2:1/2, 3:1/3, 4:1/4, 5:1/5, 6:2/1, 7:2/2, 8:null/null]", zasilky.toString());

		List<String> svazky = new ArrayList<String>();
		rs = st.executeQuery("SELECT P401_SVAZEK, P401_CISLO, P401_OD_DO, P401_OKR_UZEL, P401_OKRES FROM P403SVAZKY WHERE P401_ID=1 ORDER BY P401_SVAZEK");
		while (rs.next()) {
			svazky.add(rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5));
		}
		// Bundle 1 holds 5 items of range 100-199 and bundle 2 holds 2 items of range 600-699,
		// each with its node and district.
		assertEquals("[1 5 100-199 Praha Hlavní město Praha, 2 2 600-699 Brno Brno-město]", svazky.toString());

		rs = st.executeQuery("SELECT P401_UZAVRENA FROM P401MAILINGY WHERE P401_ID=1");
		rs.next();
		// Bundling marks the mailing with 'A'.
		assertEquals("A", rs.getString(1));
		st.close();
	}

	@Test
	public void aNodeEnteredOnTheNodesScreenServesTheNextBundling() throws Exception {
		// the nodes are read before (the check of a typed postcode reads them too)
		assertNull(new SvazkovacCZ().getUzel("77900"));
		NastaveniUzlyPanel panel = new NastaveniUzlyPanel();
		panel.init();
		DataSource uzly = DoruceneZpravyPanelTest.find(panel, DBComplexTable.class).getDataSource();
		int row = uzly.addRowNoOtherAction();
		uzly.setValueAt(Integer.valueOf(770), row, "P904_PSCOD");
		uzly.setValueAt(Integer.valueOf(779), row, "P904_PSCDO");
		uzly.setValueAt("Olomouc", row, "P904_POSTA");
		uzly.setValueAt("Olomouc", row, "P904_OKRES");
		// The row must be committed before a new SvazkovacCZ looks it up. A new instance is used
		// each time, and the first lookup of 77900 found no node.
		assertTrue(uzly.commitEditMode());
		// bundling finds it: the postcode is not skipped, and its bundle goes to the node
		assertEquals("770-779", new SvazkovacCZ().getUzel("77900").getRozsahPSC());
		assertEquals("770-779", new NodeManager().getRootUzel("77900").getRozsahPSC());
	}

	@Test
	public void itemsWhoseDeliveryOfficeIsUnknownStillGetABundle() {
		// three items of 11000 whose delivery office postcode is empty: too few for a bundle of
		// their own, they are counted on the level of the delivery office
		TrideniPSCManagerRoot trideni = new TrideniPSCManagerRoot(new SvazkovacCZ(), Integer.valueOf(1), 20, 50, true);
		trideni.setPSCSvazek("11000", null, 3);
		trideni.initPoctyNaUzel();
		// Each call gives the next place: bundle 1, order 1, then bundle 1, order 2.
		assertArrayEquals(new int[] {1, 1}, trideni.getSvazekPoradi("11000", null));
		assertArrayEquals(new int[] {1, 2}, trideni.getSvazekPoradi("11000", null));
	}

	@Test
	public void bundleCountKeepsASmallRemainderWithTheLastBundle() {
		// 45 items of 50 g, 20 in a bundle: the remainder 5 joins the second bundle (1250 g < 10 kg)
		assertEquals(2, AbstractSvazkovac.pocetSvazku(45, 50, 20, 10000, true));
		// unless adding is switched off, or it would be too heavy
		assertEquals(3, AbstractSvazkovac.pocetSvazku(45, 50, 20, 10000, false));
		// 25 items × 500 g = 12500 g, which is over the 10 kg limit, so the remainder stays a
		// third bundle.
		assertEquals(3, AbstractSvazkovac.pocetSvazku(45, 500, 20, 10000, true));
		// a remainder of 10 or more is a bundle of its own; fewer than 10 items alone are none
		assertEquals(3, AbstractSvazkovac.pocetSvazku(50, 50, 20, 10000, true));
		assertEquals(0, AbstractSvazkovac.pocetSvazku(9, 50, 20, 10000, true));
	}
}
