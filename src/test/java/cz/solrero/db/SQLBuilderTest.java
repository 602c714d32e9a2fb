package cz.solrero.db;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;

/**
 * The where parts SQLBuilder builds from the callers' values, run on the test database, and the
 * filters the screens' filter panels put on a DataSource.
 */
public class SQLBuilderTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("sqlbuilder");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		try (PreparedStatement ps = jdbc.prepareStatement("insert into P000KORESP (P000_ID, P000_TYP, P000_AD_A001_NAZEV,"
				+ " P000_DATUM, P000_POZNAMKA) values (?, ?, ?, ?, ?)")) {
			// Rows 1 and 2 lie on either side of the midnight that starts 2024-03-06. The
			// apostrophe in O'Neil and the % in row 3 test the quoting.
			row(ps, 1, "PV", "O'Neil", "2024-03-05 23:30:00", null);
			row(ps, 2, "PV", "Novák", "2024-03-06 00:00:00", "spěchá");
			row(ps, 3, "PP", "O'Neil", "2024-03-04 08:15:00", "100% sleva");
		}
	}

	private static void row(PreparedStatement ps, int id, String typ, String nazev, String datum, String poznamka)
			throws Exception {
		ps.setInt(1, id);
		ps.setString(2, typ);
		ps.setString(3, nazev);
		ps.setTimestamp(4, Timestamp.valueOf(datum));
		ps.setString(5, poznamka);
		ps.executeUpdate();
	}

	private static List<Integer> ids(DataSource ds) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < ds.getRowCount(); i++) {
			ids.add(((Number) ds.getValueAt(i, "P000_ID")).intValue());
		}
		return ids;
	}

	private static List<Integer> select(String where) {
		return ids(DataSource.createTableDataSource("*", "P000KORESP", where, "", "P000_ID"));
	}

	private static Timestamp at(String datum) {
		return Timestamp.valueOf(datum);
	}

	@Test
	public void wherePartsSelectTheRowsOfQuotedTextNullsAndDates() {
		// The apostrophe has to be escaped in the SQL literal, or the statement would not parse.
		assertEquals(Arrays.asList(1, 3), select(SQLBuilder.getWherePair("P000_AD_A001_NAZEV", "O'Neil")));
		assertEquals(Arrays.asList(1), select(SQLBuilder.getWherePart(new String[] {"P000_TYP", "P000_AD_A001_NAZEV"},
				new Object[] {"PV", "O'Neil"})));
		// The null value has to select by IS NULL; a plain "= null" would match no row.
		assertEquals(Arrays.asList(1), select(SQLBuilder.getWherePair("P000_POZNAMKA", null)));
		assertEquals(Arrays.asList(2), select(SQLBuilder.getWherePair("P000_POZNAMKA", "spěchá")));
		assertEquals(Arrays.asList(3), select(SQLBuilder.getWherePair("P000_DATUM", at("2024-03-04 08:15:00"))));
		// % in the typed text is a character, not a wildcard
		assertEquals(Arrays.asList(3), select(SQLBuilder.getWhereLikePair("P000_POZNAMKA", "100%")));
		// Read as a wildcard, "1%0" would match "100% sleva"; getting no row shows the % is taken
		// as text.
		assertEquals(Arrays.asList(), select(SQLBuilder.getWhereLikePair("P000_POZNAMKA", "1%0")));
	}

	@Test
	public void dayRangesTakeWholeDays() {
		// the day of P000_DATUM up to its last minute, without the next midnight
		assertEquals(Arrays.asList(1), select(SQLBuilder.getRozsahDatumWhereCast(at("2024-03-05 12:00:00"))));
		// This takes the whole days 2024-03-04 and 2024-03-05. Row 3 at 08:15 comes in although it
		// is before the 18:00 start, and row 1 at 23:30 although it is after the 01:00 end.
		assertEquals(Arrays.asList(1, 3), select(SQLBuilder.getRozsahDatumWhereCast(at("2024-03-04 18:00:00"),
				at("2024-03-05 01:00:00"), "P000_DATUM")));
		// a day's midnight with the milliseconds of the time it was taken (EvidDekDlg2.napocetPosty) still takes the day
		assertEquals(Arrays.asList(2), select("P000_DATUM >= " + SQLBuilder.getSQLValueFormat(at("2024-03-06 00:00:00.402"))));
		// A null end leaves the range open after the start day.
		assertEquals(Arrays.asList(2), select(SQLBuilder.getRozsahDatumWhereCast(at("2024-03-06 00:00:00"), null,
				"P000_DATUM")));
	}

	@Test
	public void filterPanelsReplaceTheirFilterOnTheDataSource() throws Exception {
		DataSource ds = DataSource.createTableDataSource("*", "P000KORESP", "", "", "P000_ID");
		assertEquals(3, ds.getRowCount());
		// a filter of another class (e.g. the alphabet filter of DBComplexTable) is already there
		int typ = ds.addFilter(SQLBuilder.getWherePair("P000_TYP", "PV"));
		assertEquals(Arrays.asList(1, 2), ids(ds));

		// DatumFilterPanel.changeFilter: remove the panel's filter (index 0 of its class), add the new one
		int datumClass = 7;
		ds.removeFilter(0, datumClass);
		ds.addFilter(SQLBuilder.getRozsahDatumWhereCast(at("2024-03-05 10:00:00"), "P000_DATUM"), datumClass);
		assertEquals(Arrays.asList(1), ids(ds));
		ds.removeFilter(0, datumClass);
		ds.addFilter(SQLBuilder.getRozsahDatumWhereCast(at("2024-03-06 10:00:00"), "P000_DATUM"), datumClass);
		assertEquals(Arrays.asList(2), ids(ds));

		// the id addFilter returned removes that filter (DBComplexTable.abcFilterChanged)
		ds.removeFilter(typ);
		assertEquals(Arrays.asList(2), ids(ds));
		// setFilter replaces only the filters of its class (RozkladGroup.applyFilter)
		ds.setFilter(SQLBuilder.getWherePair("P000_AD_A001_NAZEV", "O'Neil"), datumClass);
		assertEquals(Arrays.asList(1, 3), ids(ds));
	}

	@Test
	public void missingGeneratorOfATableWithUnderscoresStartsAboveItsIds() throws Exception {
		// P700_PODACINATYP (PostOfficeImportUtil) holds rows and its generator is missing
		try (Statement st = jdbc.createStatement()) {
			// With the sequence dropped, genId gives one above the table's highest id: 25 + 1 =
			// 26.
			st.executeUpdate("drop sequence SEQ_P700_PODACINATYP_P700_ID");
			st.executeUpdate("insert into P700_PODACINATYP (P700_ID, P700_PREFIX) values (25, 'RR')");
		}
		assertEquals(Integer.valueOf(26), SQLBuilder.createBuilder().genId("SEQ_P700_PODACINATYP_P700_ID"));
	}
}
