/*
 * Integration tests for DataSource over DBDataServer on table P060NBAREV. open() builds each data
 * source. Each test works on its own G001_ID value (1, 2, 3 or 4), so tests sharing the database
 * do not see each other's rows. The plain jdbc connection checks stored values directly and runs
 * the batch test inside its own transaction.
 */
package cz.solrero.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.pridatvyberem.PridatVyberem;
import cz.solrero.db.pridatvyberem.PridatVyberemLister;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

/** A DataSource over DBDataServer on the test database, as the settings screens use it. */
public class DataSourceTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("datasource");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	private static DataSource open(String where) throws Exception {
		// Rows come back sorted by P060_KOD, which is why row 0 is "dosla" ahead of "odchozi" and
		// "druhy" ahead of "prvni".
		DBDataServer server = new DBDataServer("*", "P060NBAREV", where, "", "P060_KOD");
		server.open();
		DataSource ds = server.getDataSource();
		// the screens' DataSourcePrepare marks the generated key
		ds.getColumn("P060_ID").setSequence(true);
		return ds;
	}

	@Test
	public void insertsWithGeneratedIdSelectsUpdatesAndDeletes() throws Exception {
		DataSource ds = open(SQLBuilder.getWherePair("G001_ID", 1));
		assertEquals(0, ds.getRowCount());
		for (String kod : new String[] {"odchozi", "dosla"}) {
			// Each row is added and committed on its own; commitEditMode must report success for
			// both.
			int row = ds.addRowNoOtherAction();
			ds.setValueAt(kod, row, "P060_KOD");
			ds.setValueAt(Integer.valueOf(1), row, "G001_ID");
			ds.setValueAt(Integer.valueOf(10), row, "P060_RED");
			assertTrue(ds.commitEditMode());
		}
		// Reopening reads the rows back from the database, so the non-null P060_ID shows that a
		// key was generated on insert.
		ds = open(SQLBuilder.getWherePair("G001_ID", 1));
		assertEquals(2, ds.getRowCount());
		assertEquals("dosla", ds.getValueAt(0, "P060_KOD"));
		assertNotNull(ds.getValueAt(0, "P060_ID"));

		ds.startEditMode();
		ds.setValueAt(Integer.valueOf(200), 0, "P060_RED");
		assertTrue(ds.commitEditMode());
		// The update is verified with direct SQL, not through the data source that made it.
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P060_RED from P060NBAREV where P060_KOD='dosla'")) {
			assertTrue(rs.next());
			assertEquals(200, rs.getInt(1));
		}

		ds.setDeleteQuestionEnabled(false);
		assertTrue(ds.delete(new int[] {0}));
		// Of the two rows, only "odchozi" remains after deleting row 0.
		assertEquals(1, open(SQLBuilder.getWherePair("G001_ID", 1)).getRowCount());
	}

	@Test
	public void batchInTheCallersTransactionWritesEachGoodStatementOnce() throws Exception {
		// With autocommit off, the batch runs in this transaction and the rollback in finally
		// removes whatever it wrote. Autocommit is then restored for the other tests sharing jdbc.
		jdbc.setAutoCommit(false);
		try {
			BatchExecutor executor = new BatchExecutor(jdbc);
			executor.addBatch("insert into P060NBAREV (P060_ID, G001_ID, P060_KOD) values (901, 3, 'prvni')");
			// This reuses P060_ID 901, so the database refuses it: executeBatch returns 1 and
			// reports the one refused statement in badOnes.
			executor.addBatch("insert into P060NBAREV (P060_ID, G001_ID, P060_KOD) values (901, 3, 'stejne id')");
			ArrayList badOnes = new ArrayList();
			assertEquals(1, executor.executeBatch(badOnes));
			assertEquals(1, badOnes.size());
			try (Statement st = jdbc.createStatement();
					ResultSet rs = st.executeQuery("select count(*) from P060NBAREV where G001_ID=3")) {
				assertTrue(rs.next());
				// Exactly one row holds G001_ID 3, so the good insert was written once and not
				// repeated.
				assertEquals(1, rs.getInt(1));
			}
		} finally {
			jdbc.rollback();
			jdbc.setAutoCommit(true);
		}
	}

	@Test
	public void filterChangedWhileReopenIsPostponedShowsItsRowsWhenReleased() throws Exception {
		DataSource ds = open(SQLBuilder.getWherePair("G001_ID", 2));
		for (String kod : new String[] {"prvni", "druhy"}) {
			int row = ds.addRowNoOtherAction();
			ds.setValueAt(kod, row, "P060_KOD");
			ds.setValueAt(Integer.valueOf(2), row, "G001_ID");
			assertTrue(ds.commitEditMode());
		}
		ds = open(SQLBuilder.getWherePair("G001_ID", 2));
		assertEquals("druhy", ds.getValueAt(0, "P060_KOD"));
		// PostovniZasilkyPanel.vyberSkupinyZasilek: the filters change under one postponed reopen
		SwingUtilities.invokeAndWait(() -> AppManager.getAppManager().setAppFrame(new SPFrame()));
		// While reopening is postponed, addFilter does not reload: the old row stays at index 0
		// until the postponement is released.
		ds.setFilterReopenPostponed(true);
		ds.addFilter(SQLBuilder.getWherePair("P060_KOD", "prvni"));
		// the table keeps painting the rows it has until the reopen
		assertEquals("druhy", ds.getValueAt(0, "P060_KOD"));
		ds.setFilterReopenPostponed(false);
		// Releasing the postponement reopens with the new filter, leaving only "prvni" of the two
		// rows.
		assertEquals(1, ds.getRowCount());
		assertEquals("prvni", ds.getValueAt(0, "P060_KOD"));
	}

	@Test
	public void addingTheChosenRowsReportsAStatementTheDatabaseRefuses() throws Exception {
		// NastaveniPracovniciPanel's "Zařadit do skupiny" with user 1, who is in group AD already
		PridatVyberem pv = new PridatVyberem(null, "Přidat uživatele do skupiny");
		pv.setConnection(DefaultApp.getConn());
		pv.addLister(new PridatVyberemLister() {
			public ArrayList getSelectedRows() {
				// One chosen row whose single value is user 1; the template's {0} takes that
				// value. User 1 is already in group AD, so the insert clashes with key
				// PK_G005SKUZ.
				return new ArrayList(Arrays.asList(new ArrayList(Arrays.asList(Integer.valueOf(1)))));
			}
		}, "Uživatelé");
		pv.setSqlTemplate("insert into g005skuz (id_g001, g002_kodsk) values ({0}, 'AD');");
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			// apply reports failure, and the error dialog, which must mention PK_G005SKUZ within
			// 10000 ms, is answered with OK.
			assertFalse(pv.apply());
			dialogs.waitFor("PK_G005SKUZ", 10000);
		}
	}

	@Test
	public void aValueTheDatabaseRefusesIsReportedToTheUser() throws Exception {
		try (Statement st = jdbc.createStatement()) {
			// The row is inserted directly with a fixed id, so the opened data source holds
			// exactly this one row at index 0.
			st.executeUpdate("insert into P060NBAREV (P060_ID, G001_ID, P060_KOD) values (950, 4, 'cervena')");
		}
		DataSource ds = open(SQLBuilder.getWherePair("G001_ID", 4));
		// without the edit mode each value is written at once, as ExportZasilek's closings are
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		// a red part of a colour too large for the INTEGER column
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			// 99999999999 exceeds the INTEGER range, so writing it fails, and the dialog naming
			// "overflow" is expected within 3000 ms.
			ds.setValueAt("99999999999", 0, "P060_RED");
			dialogs.waitFor("overflow", 3000);
		}
	}
}
