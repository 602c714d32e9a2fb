package cz.solrero.postoffice.korespondence.zasilky.dosla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.PrivilegedAction;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.security.DBPrincipal;
import cz.solrero.ui.SPFrame;

/**
 * The incoming register (Korespondence > Dosla posta > Postovni zasilky) on the test database, SYSDBA
 * logged in, with an automatic reference-number series (Nastaveni > Cislovani dosle posty).
 */
public class PostovniZasilkyPanelTest {

	private static java.sql.Connection jdbc;
	private static PostovniZasilkyPanel panel;
	private static DataSource zasilky;

	@BeforeClass
	public static void register() throws Exception {
		String url = TestDatabase.create("doslazasilkypaneltest");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// one common series for incoming mail: 4-digit order, slash, year
		try (Statement st = jdbc.createStatement()) {
			st.execute("insert into P125NCISDOSLA (P125_ID, P002_ID, P915_ID, P125_TYP, P125_AUTOMATICKY) values (1, 0, 0, 'DOSLE', 'A')");
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_POCETMIST, P126_DOPLNITZNAK)"
					+ " values (1, 1, 1, 1, 4, '0')");
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_SYMBOL, P126_POCETMIST)"
					+ " values (2, 1, 2, 0, '/', 1)");
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_POCETMIST) values (3, 1, 3, 3, 4)");
		}
		Subject subject = new Subject();
		subject.getPrincipals().add(new DBPrincipal("SYSDBA"));
		Subject.doAs(subject, (PrivilegedAction<Object>) DefaultApp::getSubject);
		DefaultApp.setUserInfo(null);
		assertTrue(PostOfficeStartup.startUp());
		// on the first activation the register asks for the station number; the user confirms 1
		Thread user = clickWhenShown("Číslo stanice", "OK");
		onEdt(() -> {
			SPFrame okno = new SPFrame();
			okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
			AppManager.getAppManager().setAppFrame(okno);
			PostovniZasilkyModul modul = new PostovniZasilkyModul();
			modul.activatePanel();
			panel = (PostovniZasilkyPanel) modul.getHlavniPanel();
			return null;
		});
		user.join(10000);
		zasilky = panel.masterSource;
	}

	private static <T> T onEdt(Callable<T> action) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(action.call());
			} catch (Exception ex) {
				error.set(ex);
			}
		});
		SwingUtilities.invokeAndWait(() -> {});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	@Test
	public void entersIncomingItemsWithReferenceNumbersOfTheSeries() throws Exception {
		String rok = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		for (String odesilatel : new String[] {"Finanční úřad", "Katastrální úřad"}) {
			onEdt(() -> {
				zasilky.addRowMoveLast();
				zasilky.setValueAt(odesilatel, zasilky.getRowCount() - 1, "P000_OD_A001_NAZEV");
				panel.pridelitCisloJednaci();
				return null;
			});
		}
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P000_OD_A001_NAZEV, P000_PRIDELENE_CISLO, P002_ID_DOSLAKOMU from P000KORESP"
						+ " where P000_TYP='DZ' order by P000_ID")) {
			assertTrue(rs.next());
			assertEquals("Finanční úřad", rs.getString(1));
			assertEquals("0001/" + rok, rs.getString(2));
			assertEquals(0, rs.getInt(3));
			assertTrue(rs.next());
			assertEquals("0002/" + rok, rs.getString(2));
		}
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P017_CISLO, P125_TYP from P017CISLODOSLA")) {
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertEquals("DOSLE", rs.getString(2));
		}
	}

	/** Plays the user on the next modal dialog with the given title: presses the buttons in turn. */
	private static Thread clickWhenShown(String title, String... buttons) {
		Thread t = new Thread(() -> {
			try {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
							for (String b : buttons) {
								SwingUtilities.invokeAndWait(() -> button(w, b).doClick());
							}
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		t.start();
		return t;
	}

	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
