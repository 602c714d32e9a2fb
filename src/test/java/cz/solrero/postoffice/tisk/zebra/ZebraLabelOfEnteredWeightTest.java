package cz.solrero.postoffice.tisk.zebra;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyModul;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

/**
 * The Zebra label of a Cenné psaní of customer 127, which the outgoing register sends when the item's weight is
 * entered (PostovniZasilkyPanel.valueChanged, tiskStitekCPSLeCheqeueAutomaticky): the register as the program builds
 * it, shown in the main window, the weight typed with real keys into its Hmotnost cell, a server socket on 127.0.0.1
 * standing in for the printer (each connection one label).
 */
public class ZebraLabelOfEnteredWeightTest {

	/**
	 * Incremented by the printer thread and read by the test thread.
	 */
	private final AtomicInteger labels = new AtomicInteger();

	@Test(timeout = 180000)
	public void sendsOneLabelForEachEnteredWeight() throws Exception {
		TestDatabase.useCustomization(127);
		String url = TestDatabase.create("zebralabelofweight");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
		TestDatabase.logInSysdba();
		TestDatabase.useUpdaterSettingsCopy();
		// The database, login and settings are prepared before startup, which must report success.
		assertTrue(PostOfficeStartup.startUp());

		// Port 0 picks a free port. A backlog of 10 lets labels queue while the thread is still
		// reading an earlier one.
		ServerSocket tiskarna = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		// Each connection carries one writeUTF string and counts as one label. The loop ends when
		// accept throws after the socket is closed at the end of the test.
		Thread printer = new Thread(() -> {
			try {
				while (true) {
					try (Socket spojeni = tiskarna.accept()) {
						new DataInputStream(spojeni.getInputStream()).readUTF();
						labels.incrementAndGet();
					}
				}
			} catch (Exception ex) {
				// the test has ended
			}
		});
		// A daemon thread, so an accept left blocked does not keep the JVM alive.
		printer.setDaemon(true);
		printer.start();
		// the printer's port goes to a copy of the user's settings (SPConfigure writes the file it reads)
		TestDatabase.useUserSettingsCopy();
		SPConfigure.getConfig().set("zebra.port", tiskarna.getLocalPort());

		// The window and the register are built on the event thread. The app frame is set before
		// the module is created.
		DBTable tabulka = onEdt(() -> {
			SPFrame okno = new SPFrame();
			okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
			AppManager.getAppManager().setAppFrame(okno);
			PostovniZasilkyModul modul = new PostovniZasilkyModul();
			modul.activatePanel();
			okno.getContentPane().add((Component) modul.getHlavniPanel(), BorderLayout.CENTER);
			// The robot clicks at screen points, so the Hmotnost cell must lie inside the shown
			// window.
			okno.setBounds(0, 0, 1600, 1000);
			okno.setVisible(true);
			// the register's table: the shown DBTable over the items
			return DialogAnswers.component((Container) modul.getHlavniPanel(), DBTable.class, t -> t.isShowing()
					&& t.getDataSource() != null && t.getDataSource().getColumnIndex("P000_HMOTNOST") >= 0);
		});
		// two Cenné psaní of declared value 500, without weight
		DataSource zasilky = tabulka.getDataSource();
		onEdt(() -> {
			for (String nazev : new String[] {"Jan Novák", "Eva Malá"}) {
				zasilky.addRowMoveLast();
				int r = zasilky.getRowCount() - 1;
				zasilky.setValueAt(nazev, r, "P000_AD_A001_NAZEV");
				zasilky.setValueAt("60200", r, "P000_AD_A001_PSC");
				zasilky.setValueAt(ZadaneUdaje.getIdZasilky("CPS"), r, "P911_ID_TYP_ZASILKY");
				zasilky.setValueAt(new BigDecimal("500"), r, "P000_UDANA");
			}
			return null;
		});

		// no message box blocks the entries (a number used within 13 months: "Přerušit tisk?" No)
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.NO, SPDialog.OK)) {
			Robot robot = new Robot();
			// Waits 30 ms after each robot event.
			robot.setAutoDelay(30);
			typeWeight(robot, tabulka, "Jan Novák", "130");
			// labelsAfterEntry also waits 2 s after the expected label, so a duplicate label would
			// make the count too high.
			assertEquals(1, labelsAfterEntry(1));
			typeWeight(robot, tabulka, "Eva Malá", "250");
			assertEquals(2, labelsAfterEntry(2));
			// a changed weight
			typeWeight(robot, tabulka, "Jan Novák", "135");
			assertEquals(3, labelsAfterEntry(3));
		} finally {
			tiskarna.close();
		}
	}

	/** The user double-clicks the item's Hmotnost cell, types the weight over its text and leaves the cell with Tab. */
	private static void typeWeight(Robot robot, DBTable tabulka, String adresat, String weight) throws Exception {
		// The cell is found on the event thread. The model column is mapped to its view column,
		// and the centre point is converted to screen coordinates for the robot.
		Point bunka = onEdt(() -> {
			DataSource zasilky = tabulka.getDataSource();
			int row = zasilky.getRowIndex("P000_AD_A001_NAZEV", adresat);
			Rectangle r = tabulka.getCellRect(row, tabulka.getViewColumnIndex(zasilky.getColumnIndex("P000_HMOTNOST")), true);
			Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
			SwingUtilities.convertPointToScreen(p, tabulka);
			return p;
		});
		robot.mouseMove(bunka.x, bunka.y);
		// Two press and release pairs make the double click.
		for (int i = 0; i < 2; i++) {
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
		robot.waitForIdle();
		for (char c : weight.toCharArray()) {
			// Each digit is typed as its own key press.
			key(robot, KeyEvent.getExtendedKeyCodeForChar(c));
		}
		// Tab leaves the cell, ending the edit.
		key(robot, KeyEvent.VK_TAB);
		robot.waitForIdle();
	}

	private static void key(Robot robot, int code) {
		robot.keyPress(code);
		robot.keyRelease(code);
	}

	/** The labels at the printer once the expected one has come (or 20 s passed) and 2 s more for a second. */
	private int labelsAfterEntry(int expected) throws InterruptedException {
		// Polls every 100 ms, at most 200 times, which is 20 s.
		for (int i = 0; i < 200 && labels.get() < expected; i++) {
			Thread.sleep(100);
		}
		// A label sent late would still be counted within these 2 s.
		Thread.sleep(2000);
		return labels.get();
	}
}
