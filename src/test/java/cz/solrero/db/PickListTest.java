package cz.solrero.db;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.postoffice.PostOfficePickList;

/** A PickList over a SimpleDataServer, as PostOfficePickList builds the rejection reasons of the mail room. */
public class PickListTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("picklist");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// "\\n" stores a backslash and an n, not a line break; the pick list turns them into the
		// line separator.
		duvod("VIRUS", "Zpráva obsahuje virus\\nOdstraňte ho");
	}

	private static void duvod(String kod, String text) throws Exception {
		try (PreparedStatement ps = jdbc.prepareStatement("insert into E902DUVODZAMITNUTI (E902_KOD, E902_TEXT) values (?, ?)")) {
			ps.setString(1, kod);
			ps.setString(2, text);
			ps.executeUpdate();
		}
	}

	@Test
	public void simpleDataServerResolvesCodesToNames() throws Exception {
		PickList pl = PostOfficePickList.duvodZamitnuti();
		// the fixed reasons, then the table's with their \n made line breaks
		assertEquals("Zpráva je příliš velká", pl.getShowValueFor("SIZE"));
		assertEquals("Zpráva obsahuje virus" + System.getProperty("line.separator") + "Odstraňte ho",
				pl.getShowValueFor("VIRUS"));
		// not strict: an unknown code shows as itself
		assertEquals("JINY", pl.getShowValueFor("JINY"));

		// a reason added on the database comes in when the list's source reopens
		duvod("SPAM", "Nevyžádaná zpráva");
		// Without this reopen the list would not know SPAM; reopenHard reads the table again.
		pl.getDataSource().reopenHard();
		// The count covers the fixed reasons as well as the table's rows.
		assertEquals(12, pl.getDataSource().getRowCount());
		assertEquals("Nevyžádaná zpráva", pl.getShowValueFor("SPAM"));
		assertEquals("Zpráva je příliš velká", pl.getShowValueFor("SIZE"));
	}

	@Test
	public void copyForTheQuickSearchGivesTheCodesOfItsItems() throws Exception {
		// QuickSearchForm.setPickList searches with a clone of the column's pick list
		PickList kopie = PostOfficePickList.duvodZamitnuti().clone();
		// The copy keeps the order of the items: item 0 is the first fixed reason.
		assertEquals("SIZE", kopie.getValue(0));
	}
}
