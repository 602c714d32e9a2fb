package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.ui.DBComboBox;

/**
 * The Dob. poukázka combo of the outgoing register: its pick list chooses the vouchers from the
 * item's entered data (type, country, cash on delivery), and the combo lists those and hands the
 * chosen voucher's P910_ID.
 */
public class TypDobirkovePoukazkyPickListTest {

	@Test
	public void theComboListsTheVouchersOfTheEnteredItemAndHandsTheChosenOnesId() throws Exception {
		String url = TestDatabase.create("typdobirkovepoukazky");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// the vouchers of the tariff, as the startup sync writes them
		PostOfficeStartup.naplnPoukazky();
		TypDobirkovePoukazkyPickList pl = PostOfficePickList.typDobirkovaPoukazkyPickList(true);
		DBComboBox combo = new DBComboBox();
		// The combo gets the pick list on the event dispatch thread; with no entered data yet it
		// lists no voucher.
		SwingUtilities.invokeAndWait(() -> combo.setPickList(pl));
		assertEquals(0, combo.getItemCount());

		ZadaneUdaje zu = new ZadaneUdaje();
		zu.kodStatuAdresat = "CZ";
		zu.kodZasilky = "CPS";
		zu.hmotnost = 120;
		zu.dobirka = 2345;
		// Changing the entered data, on the event dispatch thread, changes the combo's items.
		SwingUtilities.invokeAndWait(() -> pl.setZadaneUdaje(zu));
		// Cenné psaní takes the vouchers A, C and PS (kalkulator.xml)
		assertEquals(3, combo.getItemCount());
		assertEquals("A (převod na BÚ)", String.valueOf(combo.getItemAt(0)));
		SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(0));
		// The expected id is read from P910CPOUK, so the test does not depend on the P910_ID the
		// startup sync gave voucher A.
		try (Statement st = jdbc.createStatement(); ResultSet rs = st.executeQuery("select P910_ID from P910CPOUK where P910_POUKAZKA = 'A'")) {
			rs.next();
			assertEquals(rs.getInt(1), ((Number) combo.getValue()).intValue());
		}
	}
}
