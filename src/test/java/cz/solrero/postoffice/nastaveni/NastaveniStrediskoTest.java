/*
 * Works the centre list's data source against a fresh database. A new centre is saved together
 * with a linked contract row, and the owner's centre (P002_ID 0) refuses deletion even inside a
 * batch. The user accounts module must also commit on a connection outside auto-commit. The three
 * tests share one database, so queries filter out the owner's centre or find rows by name.
 */
package cz.solrero.postoffice.nastaveni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;

/** A centre saved through the data source of the centre settings (NastaveniStrediskoPanel), and the user accounts' commit (SecurityModul). */
public class NastaveniStrediskoTest {

	private static java.sql.Connection jdbc;
	private static String url;

	@BeforeClass
	public static void database() throws Exception {
		url = TestDatabase.create("nastavenistredisko");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	@Test
	public void newCentreIsSavedWithItsContractRow() throws Exception {
		// Only the owner's centre exists before the first insert.
		DataSource ds = PostOfficeDataSource.strediskaDataSource(false);
		assertEquals(1, ds.getRowCount());
		int row = ds.addRowNoOtherAction();
		ds.setValueAt("Pobočka Brno", row, "P002_A001_NAZEV");
		ds.setValueAt("Brno", row, "P002_A001_OBEC");
		// commitEditMode writes the row. The query reads it back with its contract through a left
		// join, so a missing contract shows as NULL instead of as no row.
		ds.commitEditMode();

		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select s.P002_ID, s.P002_A001_NAZEV, s.P002_A001_OBEC, s.P002_A900_ID_STAT, s.P011_ID_STRED, z.P011_ID"
						+ " from P002STRED s left join P011SMLOZ z on z.P011_ID = s.P011_ID where s.P002_ID <> 0")) {
			assertTrue(rs.next());
			assertEquals("Pobočka Brno", rs.getString(2));
			assertEquals("Brno", rs.getString(3));
			// The state defaults to CZ; trim allows for padding in the stored value.
			assertEquals("CZ", rs.getString(4).trim());
			assertNotNull("the centre's shipment contract row", rs.getObject(6));
			// The centre holds the contract id in both P011_ID and P011_ID_STRED.
			assertEquals(rs.getInt(6), rs.getInt(5));
			assertFalse(rs.next());
		}
		ds = PostOfficeDataSource.strediskaDataSource(true);
		assertEquals(2, ds.getRowCount());
		// the licence owner's centre (P002_ID 0) cannot be deleted, the new one can
		int owner = ds.getRowIndex("P002_ID", Integer.valueOf(0));
		assertFalse(ds.canDeleteRow(owner));
		// With exactly two rows at indices 0 and 1, 1 - owner is the new centre's index.
		assertTrue(ds.canDeleteRow(1 - owner));
	}

	@Test
	public void centresMarkedTogetherAreDeletedWithoutTheOwnersCentre() throws Exception {
		DataSource ds = PostOfficeDataSource.strediskaDataSource(true);
		int row = ds.addRowNoOtherAction();
		ds.setValueAt("Pobočka Zlín", row, "P002_A001_NAZEV");
		ds.commitEditMode();
		ds = PostOfficeDataSource.strediskaDataSource(true);
		int zlin = ds.getRowIndex("P002_A001_NAZEV", "Pobočka Zlín");
		int owner = ds.getRowIndex("P002_ID", Integer.valueOf(0));
		ds.setDeleteQuestionEnabled(false);
		// Indices go in ascending order. The owner's centre is in the same batch, yet only the new
		// centre is removed.
		ds.delete(new int[] {Math.min(zlin, owner), Math.max(zlin, owner)});

		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P002_A001_NAZEV from P002STRED where P002_ID = 0 or P002_A001_NAZEV = 'Pobočka Zlín'")) {
			assertTrue("the licence owner's centre stays", rs.next());
			assertFalse("Pobočka Zlín".equals(rs.getString(1)));
			assertFalse(rs.next());
		}
	}

	@Test
	public void userAccountsCommitWithoutASecondConnection() throws Exception {
		// a connection of its own outside auto-commit, on which the module's commit statement succeeds
		// (and ends the transaction under the driver, so the connection is left unclosed)
		java.sql.Connection own = TestDatabase.connect(url);
		// Auto-commit off is the case the module's commit has to cope with.
		own.setAutoCommit(false);
		TestDatabase.useInProgram(own, url);
		try {
			new SecurityModul().commit();
		} finally {
			// The shared connection is handed back even if commit throws, so the other tests keep
			// using it.
			TestDatabase.useInProgram(jdbc, url);
		}
	}
}
