/*
 * Checks that DefaultPridatVyberemLister maps rows selected in a filtered table to the same
 * records in its own unfiltered query. Both queries sort by P911_ID, and all Swing work runs
 * inside EventThread.onEdt.
 */
package cz.solrero.db.pridatvyberem;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.EventThread;
import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBTable;

/** The lister of the dialog PridatVyberem over the test database's tariff types (P911CZAS). */
public class DefaultPridatVyberemListerTest {

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("pridatvyberem");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
	}

	@Test
	public void rowsChosenInAFilteredTableAreTheSameRecordsInTheLister() throws Exception {
		ArrayList rows = EventThread.onEdt(() -> {
			// The filter keeps ids above 3, so selecting positions 0 and 1 chooses ids 4 and 5.
			DBDataServer server = new DBDataServer("*", "P911CZAS", "P911_ID > 3", "", "P911_ID");
			server.open();
			DBTable filtered = new DBTable();
			filtered.setDataSource(server.getDataSource());
			filtered.getSelectionModel().setSelectionInterval(0, 1);

			DefaultPridatVyberemLister lister = new DefaultPridatVyberemLister();
			// The lister's builder has no filter, so going by row position alone would point at
			// other records whenever ids up to 3 exist.
			lister.setSQLBuilder(SQLBuilder.createBuilder("*", "P911CZAS", "", "", "P911_ID"), DefaultApp.getConn());
			lister.setSelectedRows(filtered);
			return lister.getSelectedRows();
		});
		assertEquals(2, rows.size());
		// The first element of each returned Object[] is P911_ID; 4 and 5 show the lister followed
		// the records, not the positions.
		assertEquals(4, ((Number) ((Object[]) rows.get(0))[0]).intValue());
		assertEquals(5, ((Number) ((Object[]) rows.get(1))[0]).intValue());
	}
}
