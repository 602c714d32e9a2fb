/*
 * Checks that the events data source, over one inserted event, keys its rows by P141_ID while
 * keeping that column hidden.
 */
package cz.solrero.postoffice.template.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;

/** The data sources of the message templates and of the events that send them. */
public class TemplateDSFactoryTest {

	@Test
	public void eventsAreKeyedByTheirHiddenId() throws Exception {
		String url = TestDatabase.create("templatedsfactory");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		try (Statement st = jdbc.createStatement()) {
			// One event row, so the source must show exactly one row.
			st.execute("insert into P141UDALOST (P141_ID, P141_NAZEV) values (1, 'Přijetí zprávy')");
		}
		DataSource udalosti = TemplateDSFactory.eventDS(true);
		assertEquals(1, udalosti.getRowCount());
		// The column is looked up by name, so its position in the source does not matter.
		Column id = udalosti.getColumn(udalosti.getColumnIndex("P141_ID"));
		assertTrue(id.isPrimaryKey());
		assertFalse(id.isVisible());
	}
}
