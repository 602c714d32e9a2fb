package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;

/**
 * The processing states that "Změnit stav zpracování" offers (the picker of the registers' P917_ID
 * column), from postoffice.sql's P917STAVZPRACOVANI: those of the register's direction and of the
 * customer's client code.
 */
public class StavZpracovaniPickListTest {

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("stavzpracovani");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
	}

	/**
	 * Each row as "P917_ID P917_POPIS" in the data source's order, so the assertions fix the ids,
	 * the texts and their order.
	 */
	private static List<String> states(PickList pl) {
		DataSource ds = pl.getDataSource();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ds.getRowCount(); i++) {
			names.add(ds.getValueAt(i, "P917_ID") + " " + ds.getValueAt(i, "P917_POPIS"));
		}
		return names;
	}

	@Test
	public void listsTheStatesOfTheDirectionAndTheCustomersClient() throws Exception {
		// Each customization is set before its pick list is created, and the customer is switched
		// between the checks.
		TestDatabase.useCustomization(124);
		assertEquals("[23 1 - Zapsaná, 24 2 - Předaná]", states(PostOfficePickList.stavZpracovaniDoslaPickList(true)).toString());
		TestDatabase.useCustomization(122);
		assertEquals("[9 Zapsaná, 10 Vytištěná, 11 Zpracovaná]", states(PostOfficePickList.stavZpracovaniOdchoziPickList(true)).toString());
		// customers without a client code of their own get the common states
		TestDatabase.useCustomization(119);
		assertEquals("[4 Zadaná, 5 Připravená ke zpracování, 6 Převzatá, 7 Odbavená, 8 Odeslaná]",
				states(PostOfficePickList.stavZpracovaniOdchoziPickList(true)).toString());
	}
}
