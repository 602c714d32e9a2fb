/*
 * Integration tests for the address book's data sources against a database created once per class.
 * database() creates that database, keeps a plain JDBC connection and hands it to the program.
 * count() runs SQL directly on that connection, so each check sees what really reached the tables
 * rather than what the data sources hold in memory.
 */
package cz.solrero.adresar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.EventThread;
import cz.solrero.TestDatabase;
import cz.solrero.adresar.ui.DetailAddress;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;

/** The address book's data sources as the address book panel and its person panel use them, and its detail form. */
public class AdresarDataSourceTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("adresardatasource");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	/**
	 * The argument is appended after "from", so it carries a table name plus an optional where
	 * clause, e.g. "A002ADRTOSKUP where A002_ID_SUBJ = 7".
	 */
	private static int count(String where) throws Exception {
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from " + where)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void organisationWithContactPersonIsInsertedAndDeletedWithItsPersonAndLinks() throws Exception {
		// a new address is shared with the current group (the value listener adds the link row)
		DataSourceFactory.setActualAddrGroup(Integer.valueOf(7));
		DataSource adresar;
		int row;
		// The group is reset in finally, so a failing addRow does not leave group 7 set for later
		// code.
		try {
			adresar = DataSourceFactory.adresarMaster(true);
			row = adresar.addRow();
		} finally {
			DataSourceFactory.setActualAddrGroup(null);
		}
		adresar.setValueAt("Solrero s.r.o.", row, "A001_NAZEV");
		adresar.setValueAt("Kuks", row, "A001_OBEC");
		Integer id = adresar.getIntegerAt(row, "A001_ID");
		assertNotNull(id);
		// A null A001_ID_RODIC marks the top-level address. The person row below instead carries
		// the organisation's id in that column.
		assertEquals(1, count("A001ADRESA where A001_ID_RODIC is null and A001_NAZEV = 'Solrero s.r.o.'"));
		assertEquals(1, count("A002ADRTOSKUP where A002_ID_SUBJ = 7 and A001_ID = " + id));

		// the contact person, as PersonDataPanel.showAppendPersonDialog adds it
		DataSource osoby = DataSourceFactory.personOfAddress(true, id);
		osoby.addRow();
		osoby.setActualValue("Jan", "A001_JMENO");
		osoby.setActualValue("Novák", "A001_PRIJMENI");
		osoby.setActualValue(id, "A001_ID_RODIC");
		osoby.setActualValue(Integer.valueOf(1), "A901_ID");
		// A second data source re-reads the rows, so the assertion checks what was stored.
		DataSource nactene = DataSourceFactory.personOfAddress(true, id);
		assertEquals(1, nactene.getRowCount());
		assertEquals("Novák", nactene.getValueAt(0, "A001_PRIJMENI"));

		// With the delete question off, delete runs without a confirmation dialog.
		adresar.setDeleteQuestionEnabled(false);
		assertTrue(adresar.delete(new int[] {row}));
		// Deleting only the organisation's row must also remove the person row (parent id) and the
		// group link rows.
		assertEquals(0, count("A001ADRESA where A001_ID = " + id + " or A001_ID_RODIC = " + id));
		assertEquals(0, count("A002ADRTOSKUP where A001_ID = " + id));
	}

	@Test
	public void detailWithAColumnPrefixShowsThePrefixedColumns() throws Exception {
		// the owner's centre comes with the database script, its address in P002_A001_ columns
		DBDataServer server = new DBDataServer("*", "P002STRED", "P002_ID = 0", "", "");
		server.open();
		DataSource stredisko = server.getDataSource();
		DetailAddress detail = EventThread.onEdt(() -> new DetailAddress(stredisko, "P002_", ""));
		DBTextField nazev = DialogAnswers.component(detail, DBTextField.class, f -> "P002_A001_NAZEV".equals(f.getFieldName()));
		assertNotNull(nazev);
		// "Vlastník" is the centre's name as the database script creates it, shown through the
		// prefixed P002_A001_NAZEV field.
		assertEquals("Vlastník", nazev.getText());
	}
}
