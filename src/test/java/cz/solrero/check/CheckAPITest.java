package cz.solrero.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.EventThread;
import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;

/** The address check on the check database (resource/db/check.sql) through the "check" connection. */
public class CheckAPITest {

	private static Connection check;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("checkapi", "/resource/db/check.sql");
		check = new Connection(TestDatabase.connect(url));
		check.setUrl(url);
		DefaultApp.exitOnConnectionFail = false;
		TestDatabase.useUpdaterSettingsCopy();
	}

	/** The program registers the connection once at start; the check chooses its level on first use. */
	private static void useCheckConnection(Connection conn) {
		DefaultApp.putConn("check", conn);
		CheckAPI.checkAPIInited = false;
		CheckAPI.setCheckLevel(CheckAPI.CHECK_LEVEL_STREET_NUMBER);
	}

	@After
	public void restore() {
		useCheckConnection(check);
	}

	private static Adresa adresa(String ulice, String cp, String co, String mesto, String psc) {
		Adresa a = new Adresa();
		a.setUlice(ulice);
		a.setCisloPopisne(cp);
		a.setCisloOrientacni(co);
		a.setMesto(mesto);
		a.setPsc(psc);
		return a;
	}

	@Test
	public void correctAddressIsConfirmedDownToHouseNumbersAndFilledIn() {
		useCheckConnection(check);
		Adresa a = adresa("Jindřišská", "909", "14", "Praha", null);
		assertTrue(CheckAPI.isCorrect(a, true));
		assertEquals(CheckAPI.CHECK_LEVEL_STREET_NUMBER, CheckAPI.getCheckLevel());
		// the missing postcode and the delivery post office come from the register
		assertEquals("11000", a.getPsc());
		assertEquals("Praha 1", a.getPosta());
		// post office of a postcode, also of a big customer's postcode through its letter postcode
		assertEquals("Praha 1", CheckAPI.getNazevPosty("110 00"));
		assertEquals("Praha 1", CheckAPI.getNazevPosty("11503"));
		assertEquals(Integer.valueOf(11000), CheckAPI.getPscPodaci("11503"));
		assertTrue(CheckAPI.isPCSObecPairCorrect("11000", "Praha 1"));
		assertFalse(CheckAPI.isPCSObecPairCorrect("60200", "Praha"));
	}

	@Test
	public void wrongPostcodeIsRejectedAndTheRightOneProposed() {
		useCheckConnection(check);
		// as the address book's data sources show a postcode (PscValueModifier)
		Adresa a = adresa("Jindřišská", "909", "14", "Praha", "602 00");
		assertFalse(CheckAPI.isCorrect(a, true));
		ArrayList navrhy = CheckAPI.getNavrhy(a);
		Adresa nejlepsi = null;
		for (Object o : navrhy) {
			Adresa navrh = (Adresa) o;
			if (nejlepsi == null || navrh.getRating() > nejlepsi.getRating()) {
				nejlepsi = navrh;
			}
		}
		assertEquals("Jindřišská", nejlepsi.getUlice());
		assertEquals("11000", nejlepsi.getPsc());
		assertTrue(CheckAPI.isCorrect(nejlepsi, false));
	}

	@Test
	public void aStreetOfTwoTownPartsIsProposedWithItsTownAndTownPart() {
		useCheckConnection(check);
		// Národní runs through Nové Město and Staré Město of Praha: two rows, both proposed
		Adresa a = adresa("Národní", null, null, "Praha", null);
		assertFalse(AdressChecker.zkontroluj(a, false));
		AdresaDataServer navrhy = (AdresaDataServer) AdressChecker.lastNavrhy;
		assertEquals(2, navrhy.totalSize());
		ArrayList<String> castiObce = new ArrayList<String>();
		for (int i = 0; i < navrhy.totalSize(); i++) {
			assertEquals("Praha", navrhy.getAdresa(i).getMesto());
			castiObce.add(navrhy.getAdresa(i).getCastObce());
		}
		castiObce.sort(null);
		assertEquals("[Nové Město, Staré Město]", castiObce.toString());
	}

	@Test
	public void aPostcodeOutsideTheRegisterStaysUnknownWhenAskedAgain() {
		useCheckConnection(check);
		assertFalse(CheckAPI.existujePSC("12345"));
		assertFalse(CheckAPI.existujePSC("12345"));
	}

	@Test
	public void withAddressPointsOnlyThePostOfficesDecide() throws Exception {
		// a register without the street table C101ADRESA (check down to house numbers from C200ADRESA)
		String url = TestDatabase.create("checkapic200", "/resource/db/check.sql");
		try (java.sql.Connection jdbc = TestDatabase.connect(url); Statement st = jdbc.createStatement()) {
			st.execute("DROP TABLE C101ADRESA");
		}
		Connection c200 = new Connection(TestDatabase.connect(url));
		c200.setUrl(url);
		useCheckConnection(c200);
		assertTrue(CheckAPI.existujePSC("60200"));
		assertTrue(CheckAPI.isPCSObecPairCorrect("54443", "Kuks"));
	}

	@Test
	public void aSingleHintFilledInStraightAwayGivesTheDialogItsGlassPaneBack() throws Exception {
		useCheckConnection(check);
		EventThread.onEdt(() -> {
			JDialog dlg = new JDialog();
			EditaceAdresyPanel pan = new EditaceAdresyPanel(null, adresa("Jindřišská", null, null, "Praha", null));
			dlg.getContentPane().add(pan);
			Component glassPane = dlg.getGlassPane();
			// Ctrl+Space in the postcode field: the register knows one postcode for the street
			pan.keyTyped(new KeyEvent(pan.pscField, KeyEvent.KEY_TYPED, 0, InputEvent.CTRL_MASK, KeyEvent.VK_UNDEFINED, ' '));
			assertEquals("11000", pan.pscField.getText());
			assertSame(glassPane, dlg.getGlassPane());
			dlg.dispose();
			return null;
		});
	}

	@Test
	public void theCheckAndSuggestionDialogsShowProgressOnTheEventThread() throws Exception {
		useCheckConnection(check);
		AdresaDataServer ds = new AdresaDataServer();
		ds.add(adresa("Jindřišská", "909", "14", "Praha", "60200"));
		ArrayList<Boolean> naEdt = new ArrayList<Boolean>();
		KontrolaDialog kontrola = new KontrolaDialog();
		kontrola.setDataServer(ds);
		kontrola.zbyvaLabel.addPropertyChangeListener("text", e -> naEdt.add(SwingUtilities.isEventDispatchThread()));
		NavrhyDialog navrhy = new NavrhyDialog();
		navrhy.setDataServer(ds);
		navrhy.zbyvaLabel.addPropertyChangeListener("text", e -> naEdt.add(SwingUtilities.isEventDispatchThread()));
		// as their threads run them: the count of addresses, then what is left after the one address
		kontrola.startCheck();
		navrhy.hledejNavrhy();
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("[true, true, true, true]", naEdt.toString());
		kontrola.dispose();
		navrhy.dispose();
	}

	@Test
	public void withoutCheckConnectionTheCheckIsOff() {
		useCheckConnection(null);
		Adresa a = adresa("Jindřišská", "909", "14", "Praha", "60200");
		assertFalse(CheckAPI.isCorrect(a));
		assertEquals(CheckAPI.CHECK_LEVEL_DISABLED, CheckAPI.getCheckLevel());
		assertNull(CheckAPI.getNazevPosty("11000"));
		assertNull(CheckAPI.getPSC(a));
		assertNull(CheckAPI.getNavrhy(a));
		// the correction dialog is not opened, the address comes back as it was
		assertSame(a, CheckAPI.opravAdresu(a));
		assertEquals("60200", a.getPsc());
		// the format check needs no register
		assertTrue(CheckAPI.isPscValid("110 00", "CZ"));
		assertFalse(CheckAPI.isPscValid("1100", "CZ"));
	}
}
