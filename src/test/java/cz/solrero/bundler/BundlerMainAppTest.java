package cz.solrero.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.postoffice.PostOfficeLoginTest;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Connection;

/**
 * The Bundler's window as BundlerMainApp.main builds it after the activation-code check, reached
 * by the test's own call: BundlerRootAppModule registers its modules and the window opens on the
 * mailings.
 */
public class BundlerMainAppTest {

	/**
	 * Sets up two fresh databases before the window is built. The main one is registered both as
	 * "bundler" and as the default connection, and exitOnConnectionFail is turned off. The one
	 * made from check.sql is registered as "check".
	 */
	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("bundlermainapp");
		Connection conn = new Connection(TestDatabase.connect(url));
		conn.setUrl(url);
		DefaultApp.putConn("bundler", conn);
		DefaultApp.setConn(conn);
		DefaultApp.exitOnConnectionFail = false;
		String checkUrl = TestDatabase.create("bundlermainapp_check", "/resource/db/check.sql");
		Connection check = new Connection(TestDatabase.connect(checkUrl));
		check.setUrl(checkUrl);
		DefaultApp.putConn("check", check);
	}

	@Test
	public void windowOpensWithItsModulesOnTheMailings() throws Exception {
		BundlerMainApp app = new BundlerMainApp(new String[0]);
		AppManager am = AppManager.getAppManager();
		List<String> tree = new ArrayList<String>();
		// Lists are compared in order, so the expected paths also fix the order in which the tree
		// is collected.
		PostOfficeLoginTest.codes(am.getRootNode(), "", tree);
		// Built from the root module's own code, so the expected paths do not hard-code it.
		String root = "/" + am.getRootNode().getModul().getKod();
		assertEquals(List.of(root, root + "/mailing", root + "/nastaveni", root + "/nastaveni/vlastnik",
				root + "/nastaveni/nastaveni.importy", root + "/nastaveni/nastaveni.vlastnosti",
				root + "/nastaveni/uzly", root + "/nastaveni/tisky"), tree);
		assertTrue(app.getFrame() instanceof BundlerMainWin);
		assertTrue(app.getFrame().isVisible());
		// Mailing is the current module right after construction, with no changeActiveModule call.
		assertEquals("mailing", am.getCurrentModule().getModul().getKod());
		assertTrue(am.getCurrentModule().getModul().getHlavniPanel() instanceof OPPanel);
		// each settings screen opens
		for (String kod : new String[] {"nastaveni", "vlastnik", "nastaveni.vlastnosti", "uzly", "tisky"}) {
			am.changeActiveModule(am.getNodeForCode(kod));
			assertEquals(kod, am.getCurrentModule().getModul().getKod());
		}
		// Disposing the frame keeps the window from outliving the test.
		app.getFrame().dispose();
	}
}
