/*
 * Drives the outgoing postal items register end to end on a throwaway database. The class setup
 * seeds a contract, logs in, runs the startup, numbers the contract series and opens the module
 * once. Every test then shares that one panel and its master data source. Each test types items in
 * through the data source on the event thread and checks the result straight in P000KORESP over a
 * JDBC connection of its own. The tests share rows and the series counter, so each uses its own
 * recipient names and looks its rows up by name.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.PodaciCisloPanel;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.nastaveni.NastaveniZasilka;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

/**
 * The outgoing register (Korespondence > Odchozi posta > Postovni zasilky) as the program builds it:
 * the module's panel on the test database after the startup sync of the tariff, SYSDBA logged in.
 */
public class PostovniZasilkyPanelTest {

	/**
	 * Connection the tests seed and query tables through; useInProgram also hands it to the
	 * program.
	 */
	private static java.sql.Connection jdbc;
	private static PostovniZasilkyPanel panel;
	/**
	 * The panel's master data source. New items go in through it, and its row indices are the ones
	 * the tests pass around.
	 */
	private static DataSource zasilky;

	@BeforeClass
	public static void register() throws Exception {
		String url = TestDatabase.create("postovnizasilkypaneltest");
		jdbc = TestDatabase.connect(url);
		// Runs before the login and startup below, so both act on this test database.
		TestDatabase.useInProgram(jdbc, url);
		// the owner centre submits under a contract with a general number series for registered letters
		try (Statement st = jdbc.createStatement()) {
			// Contract 1 for the owner's centre. The postcode 11000 set on the centre is the same
			// one typed into the number series further down.
			st.execute("insert into P011SMLOZ (P011_ID, P011_TYP_POD, P011_ZAKCIS) values (1, 'S', 12345)");
			st.execute("update P002STRED set P011_ID=1, P002_A001_PSC='11000', P002_A001_OBEC='Praha' where P002_ID=0");
		}
		// the login dialog leaves the DBPrincipal of SYSDBA in the Subject the program runs under
		TestDatabase.logInSysdba();
		assertTrue(PostOfficeStartup.startUp());
		// the contract's general series of registered letters (the series postoffice.sql offers), ticked, its last
		// number entered and saved in the settings of the type (root screen: the type's "Nastavit")
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			onEdt(() -> {
				// The type is found by its short code; getIdZasilky yields a Number, so it is
				// narrowed to int for the constructor.
				NastaveniZasilka nastaveni = new NastaveniZasilka(((Number) ZadaneUdaje.getIdZasilky("Dops")).intValue(), 0);
				AbstractButton rada = DialogAnswers.button(nastaveni, "Obecná řada");
				rada.doClick();
				// The number panel is looked for among the siblings of the series button;
				// findFirst().get() fails the setup if none sits beside it.
				PodaciCisloPanel cislo = (PodaciCisloPanel) Arrays.stream(rada.getParent().getComponents())
						.filter(c -> c instanceof PodaciCisloPanel).findFirst().get();
				cislo.setPSC("11000");
				// With 41 saved as the last number, the series hands out 42 and 43 in
				// numbersItemsFromTheContractSeries.
				cislo.setCislo("41");
				DialogAnswers.button(nastaveni, "Uložit číslování").doClick();
				return null;
			});
		}
		onEdt(() -> {
			// the main window with its status bar (DefaultAppFrame's first row)
			SPFrame okno = new SPFrame();
			// Two status bar cells; the first, cell (0, 0), is where
			// refusesAnItemWithoutRecipientAndPricesNoParcelWithoutWeight reads the reason an item
			// was refused.
			okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
			// Registered before the module is activated, so getAppFrame() in the tests returns
			// this frame.
			AppManager.getAppManager().setAppFrame(okno);
			PostovniZasilkyModul modul = new PostovniZasilkyModul();
			modul.activatePanel();
			panel = (PostovniZasilkyPanel) modul.getHlavniPanel();
			return null;
		});
		// Read after the event-thread block has returned, by which time panel is set.
		zasilky = panel.masterSource;
	}

	/** A new row as the "new" action adds it, with the recipient and type typed into the table. */
	private static int newItem(String nazev, String kod, String hmotnost) throws Exception {
		// onEdt hands back the lambda's value, here the new row's index.
		return onEdt(() -> {
			zasilky.addRowMoveLast();
			// addRowMoveLast appends, so the new row has the last index.
			int row = zasilky.getRowCount() - 1;
			zasilky.setValueAt(nazev, row, "P000_AD_A001_NAZEV");
			// Every item gets the same postcode; the tests tell items apart only by recipient
			// name.
			zasilky.setValueAt("60200", row, "P000_AD_A001_PSC");
			zasilky.setValueAt(ZadaneUdaje.getIdZasilky(kod), row, "P911_ID_TYP_ZASILKY");
			zasilky.setValueAt(new BigDecimal(hmotnost), row, "P000_HMOTNOST");
			return row;
		});
	}

	/**
	 * Reads one column of the outgoing item (P000_TYP 'Z') with the given recipient. It returns
	 * Java null when no such row exists and the string "NULL" when the row exists but the column
	 * is SQL NULL. That keeps a deleted item (assertNull) apart from an unpriced one (assertEquals
	 * "NULL"). If several rows match, only the first one read counts.
	 */
	private static Object stored(String column, String nazev) throws Exception {
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select " + column + " from P000KORESP where P000_TYP='Z' and P000_AD_A001_NAZEV='"
						+ nazev + "'")) {
			return rs.next() ? (rs.getObject(1) == null ? "NULL" : rs.getObject(1)) : null;
		}
	}

	@Test
	public void entersEditsAndDeletesAnItemPricedFromTheTariff() throws Exception {
		// An 80 g item of type Dops is saved as soon as its cells are set. It is priced 34.00 from
		// the tariff and gets the owner centre's name as sender.
		int row = newItem("Jan Novák", "Dops", "80");
		assertEquals(new BigDecimal("34.00"), stored("P000_CASTKA", "Jan Novák"));
		assertEquals("Vlastník", stored("P000_OD_A001_NAZEV", "Jan Novák"));

		onEdt(() -> {
			// Raising the weight to 600 g reprices the saved row to 45.00 with no explicit save.
			zasilky.setValueAt(new BigDecimal("600"), row, "P000_HMOTNOST");
			return null;
		});
		assertEquals(new BigDecimal("45.00"), stored("P000_CASTKA", "Jan Novák"));

		assertTrue(onEdt(() -> {
			// The confirmation question is switched off so delete does not wait on a dialog;
			// delete reports true and the row leaves the table.
			zasilky.setDeleteQuestionEnabled(false);
			return zasilky.delete(new int[] {row});
		}));
		assertNull(stored("P000_ID", "Jan Novák"));
	}

	@Test
	public void refusesAnItemWithoutRecipientAndPricesNoParcelWithoutWeight() throws Exception {
		// Without a recipient name the row is never written, and the first status bar cell gives
		// the reason.
		newItem(null, "Dops", "80");
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from P000KORESP where P000_AD_A001_NAZEV is null")) {
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
		}
		String status = AppManager.getAppManager().getAppFrame().getSBLabel(0, 0).getText();
		assertTrue(status, status.startsWith("Zásilka není uložena"));

		// A BO parcel of 3000 g costs 114.00. Setting its weight to zero then clears the price to
		// NULL while the type stays.
		int balik = newItem("Petr Svoboda", "BO", "3000");
		assertEquals(new BigDecimal("114.00"), stored("P000_CASTKA", "Petr Svoboda"));
		onEdt(() -> {
			zasilky.setValueAt(BigDecimal.ZERO, balik, "P000_HMOTNOST");
			return null;
		});
		assertEquals("NULL", stored("P000_CASTKA", "Petr Svoboda"));
		assertNotNull(stored("P911_ID_TYP_ZASILKY", "Petr Svoboda"));

		// the tariff allows no cash on delivery for an ordinary letter: its type and price go
		int dopis = newItem("Jana Bílá", "Obps", "40");
		assertEquals(new BigDecimal("13.00"), stored("P000_CASTKA", "Jana Bílá"));
		onEdt(() -> {
			zasilky.setValueAt(new BigDecimal("500"), dopis, "P000_DOBIRKA");
			return null;
		});
		assertEquals("NULL", stored("P911_ID_TYP_ZASILKY", "Jana Bílá"));
		assertEquals("NULL", stored("P000_CASTKA", "Jana Bílá"));
	}

	@Test
	public void numbersItemsFromTheContractSeries() throws Exception {
		int prvni = newItem("Eva Dvořáková", "Dops", "40");
		int druha = newItem("Karel Černý", "Dops", "40");
		for (int row : new int[] {prvni, druha}) {
			// entering the empty cell of the number offers the next number of the series; the user confirms it
			Thread user = DialogAnswers.clickWhenShown("Podací číslo", "OK");
			onEdt(() -> {
				DBTable tabulka = panel.masterTable.getDBTable();
				// The data source column index is mapped to the table model index and then to the
				// view index, since editCellAt takes a view column.
				int sloupec = tabulka.convertColumnIndexToView(tabulka.getDSTableModel().getDSTableModelIndex(
						zasilky.getColumnIndex("P000_PODACI")));
				return tabulka.editCellAt(row, sloupec, null);
			});
			// Waits at most 10 s per row, so the second row is only edited after the first number
			// has been confirmed.
			user.join(10000);
		}
		// 41 was the last saved number, so the two items get 42 and 43 in that order, and the
		// series counter ends at 43.
		assertEquals("RR1100042CZ", stored("P000_PODACI_CISLO", "Eva Dvořáková"));
		assertEquals("RR1100043CZ", stored("P000_PODACI_CISLO", "Karel Černý"));
		try (Statement st = jdbc.createStatement(); ResultSet rs = st.executeQuery("select P012_POSL from P012CISLA")) {
			assertTrue(rs.next());
			assertEquals(43, rs.getInt(1));
		}
	}

	@Test
	public void closesTheDaysItems() throws Exception {
		int row = newItem("Alena Malá", "Dops", "40");
		// An item of an open closing still accepts weight edits.
		assertTrue(onEdt(() -> zasilky.isCellEditable(row, zasilky.getColumnIndex("P000_HMOTNOST"))));
		// the closing dialog offers today's open closings; the user selects all and confirms
		Thread user = DialogAnswers.clickWhenShown("Uzávěrky", "Vybrat vše", "OK");
		onEdt(() -> {
			panel.uzavriZasilky();
			return null;
		});
		user.join(10000);
		// After the closing the item carries a closing number above 0, and no row is left with 0.
		// Items the other tests left open are therefore closed too.
		assertTrue(((Number) stored("P000_UZAVERKA", "Alena Malá")).intValue() > 0);
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from P000KORESP where P000_UZAVERKA=0")) {
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
		}
		int closed = onEdt(() -> zasilky.getRowIndex("P000_AD_A001_NAZEV", "Alena Malá"));
		assertFalse(onEdt(() -> zasilky.isCellEditable(closed, zasilky.getColumnIndex("P000_HMOTNOST"))));
		// "Upravit uzavěrku" unlocks the closing of the current item for editing
		assertTrue(onEdt(() -> {
			// upravAktualniUzaverku works on the current row, so the item is made current first;
			// afterwards its weight is editable again.
			zasilky.moveTo(closed);
			panel.upravAktualniUzaverku();
			return zasilky.isCellEditable(closed, zasilky.getColumnIndex("P000_HMOTNOST"));
		}));
	}

	@Test
	public void keepsAnItemOfAClosedClosingWhenAskedToDeleteIt() throws Exception {
		// a registered letter of today in the day's closing number 99, closed and not unlocked
		try (Statement st = jdbc.createStatement()) {
			// The row is inserted with SQL, bypassing the data source, and already carries closing
			// 99 with today's date.
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P000_DATUM, P002_ID, P911_ID_TYP_ZASILKY, P000_UZAVERKA,"
					+ " P000_AD_A001_NAZEV) select next value for SEQ_P000KORESP_P000_ID, 'Z', cast('today' as timestamp), 0, P911_ID,"
					+ " 99, 'Věra Uzavřená' from P911CZAS where P911_ZKRATKA = 'Dops'");
		}
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			onEdt(() -> {
				// reopenHard reloads the source, which is how the row inserted over JDBC becomes
				// visible to it.
				zasilky.reopenHard();
				int row = zasilky.getRowIndex("P000_AD_A001_NAZEV", "Věra Uzavřená");
				assertFalse(zasilky.isCellEditable(row, zasilky.getColumnIndex("P000_HMOTNOST")));
				zasilky.setDeleteQuestionEnabled(false);
				// Delete is requested with the question switched off; the row must still be in the
				// table afterwards.
				return zasilky.delete(new int[] {row});
			});
		}
		assertNotNull(stored("P000_ID", "Věra Uzavřená"));
	}

	@Test
	public void importsThePaidCashOnDeliveryItemsOfTheChosenFile() throws Exception {
		try (Statement st = jdbc.createStatement()) {
			// Two cash on delivery items whose amounts and variable symbols match the two item
			// lines of the file.
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P000_AD_A001_NAZEV, P000_DOBIRKA, P000_VS) values "
					+ "(next value for SEQ_P000KORESP_P000_ID, 'Z', 'Dobírka 1', 350, '1234567890')");
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P000_AD_A001_NAZEV, P000_DOBIRKA, P000_VS) values "
					+ "(next value for SEQ_P000KORESP_P000_ID, 'Z', 'Dobírka 2', 120.5, '0000000077')");
		}
		// the post's list of paid items: a sum line, then one line per item (amount in columns 21-31, VS in 36-45)
		File adresar = Files.createTempDirectory("dobirky").toFile();
		// Each item line is '2', then 20 blanks, the amount right-aligned in 11 characters, 4
		// blanks and the 10-character VS. Counted from 0, that puts the amount at 21-31 and the VS
		// at 36-45. For 350.00 the amount field is 5 blanks followed by "350.00".
		Files.write(new File(adresar, "S1212001.001").toPath(), Arrays.asList("1",
				String.format("2%20s%11s%4s%10s", "", "350.00", "", "1234567890"),
				String.format("2%20s%11s%4s%10s", "", "120.50", "", "0000000077")));
		SPConfigure config = SPConfigure.getConfig();
		// The chooser's last-folder setting is pointed at the temp folder so the file is listed;
		// the finally block restores the old value.
		String puvodni = config.get("import.path.choose.last.dobirky", "C:\\");
		config.set("import.path.choose.last.dobirky", adresar.getAbsolutePath());
		// the user picks the file listed in the chooser and presses Vybrat
		Thread user = new Thread(() -> {
			try {
				// Polls up to 200 times at 50 ms, about 10 s, for the chooser. Errors are only
				// printed, so a missed chooser shows up as failed assertions below.
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && "Výběr souboru".equals(((JDialog) w).getTitle())) {
							SwingUtilities.invokeAndWait(() -> {
								// The first list entry is the only file in the folder.
								DialogAnswers.component(w, JList.class, l -> true).setSelectedIndex(0);
								DialogAnswers.button(w, "Vybrat").doClick();
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			// Started before the import, so it is already polling when the chooser opens.
			user.start();
			onEdt(() -> {
				panel.importVplacenychDobirek();
				return null;
			});
			user.join(10000);
			// Waits up to 10 s for the completion message before the rows are checked.
			dialogs.waitFor("Import seznamu vplacených poukázek dokončen", 10000);
		} finally {
			config.set("import.path.choose.last.dobirky", puvodni);
		}
		// Both items listed in the file end with payment state OK.
		assertEquals("OK", stored("P000_STAVUHRAZENI", "Dobírka 1"));
		assertEquals("OK", stored("P000_STAVUHRAZENI", "Dobírka 2"));
	}

	@Test
	public void splittingAnItemMovesOnlyTheIncreaseOfAnotherRowOutOfTheFirst() throws Exception {
		assertEquals(800.0, onEdt(() -> {
			// The total weight is 1000, and with automatic adjustment on, row 1 is set to 150 and
			// then to 200. The first row must end at 800 = 1000 - 150 - 50: the second change
			// takes only its 50 g increase from it, not the full 200, which would give 650.
			RozdelitZasilkuDialog dlg = new RozdelitZasilkuDialog(1000.0, 0, 0, 0);
			DialogAnswers.component(dlg, JCheckBox.class, c -> c.getText().startsWith("Automaticky upravovat")).setSelected(true);
			DataSource rows = DialogAnswers.component(dlg, DBTable.class, t -> true).getDataSource();
			rows.setValueAt(new BigDecimal(150), 1, "HMOTNOST");
			rows.setValueAt(new BigDecimal(200), 1, "HMOTNOST");
			double first = dlg.getRow(0)[0].doubleValue();
			// The dialog is disposed on the event thread before the value is returned for the
			// assertion.
			dlg.dispose();
			return first;
		}), 0.0);
	}
}
