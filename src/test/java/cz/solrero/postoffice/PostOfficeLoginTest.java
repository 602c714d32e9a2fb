package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.login.LoginContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.security.DBConnectionCredential;
import cz.solrero.security.DBPolicy;
import cz.solrero.security.DBPrincipal;
import cz.solrero.tools.SPConfigure;

/**
 * The start of PostOfficeMainApp: the JAAS login "DBLogin" (POAuthConfiguration, POLoginModule)
 * with the name and password the configuration gives (useDefaultUser), then the module tree that
 * RootAppModule registers for the logged-in administrator.
 */
public class PostOfficeLoginTest {

	private static final String[] KEYS = {"database.connection", "useLoginDialog", "useDefaultUser",
			"defaultUser.login", "defaultUser.password", "database.authuser", "database.authkey"};
	private static final Map<String, String> saved = new HashMap<String, String>();

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("postofficelogin");
		SPConfigure config = SPConfigure.getConfig();
		for (String key : KEYS) {
			saved.put(key, config.get(key));
		}
		config.set("database.connection", url);
		config.set("useLoginDialog", "true");
		config.set("useDefaultUser", "true");
		config.set("defaultUser.login", "SYSDBA");
		DefaultApp.exitOnConnectionFail = false;
		POAuthConfiguration.useInsteadOfDefault();
	}

	@AfterClass
	public static void restore() {
		for (String key : KEYS) {
			SPConfigure.getConfig().set(key, saved.get(key));
		}
	}

	/** The login form stand-in: records each prompt and answers with the next of the passwords. */
	private static class Form implements CallbackHandler {
		final List<String> asked = new ArrayList<String>();
		final String[] passwords;

		Form(String... passwords) {
			this.passwords = passwords;
		}

		public void handle(Callback[] callbacks) {
			String password = passwords[asked.size()];
			asked.add(password);
			for (Callback cb : callbacks) {
				if (cb instanceof NameCallback) {
					((NameCallback) cb).setName("SYSDBA");
				} else if (cb instanceof PasswordCallback) {
					((PasswordCallback) cb).setPassword(password.toCharArray());
				}
			}
		}
	}

	private static Subject login(String defaultPassword, Form form) throws Exception {
		SPConfigure.getConfig().set("defaultUser.password", defaultPassword);
		Subject subject = new Subject();
		new LoginContext("DBLogin", subject, form).login();
		return subject;
	}

	private static String name(Subject subject) {
		return subject.getPrincipals(DBPrincipal.class).iterator().next().getName();
	}

	/** The module codes of the tree under node, as paths. */
	public static void codes(AppManagerNode node, String path, List<String> out) {
		String kod = path + "/" + node.getModul().getKod();
		out.add(kod);
		for (int i = 0; i < node.getAllChildCount(); i++) {
			codes((AppManagerNode) node.getAllChildAt(i), kod, out);
		}
	}

	@Test
	public void configuredAdministratorLogsInAndGetsTheModuleTree() throws Exception {
		Form form = new Form();
		final Subject subject = login("masterkey", form);
		assertTrue("the configured user needs no form", form.asked.isEmpty());
		assertEquals("SYSDBA", name(subject));

		List<String> tree = Subject.doAsPrivileged(subject, new PrivilegedExceptionAction<List<String>>() {
			public List<String> run() throws Exception {
				// as DefaultApp.initApp: the connection from the subject's credential, then the root module
				assertNotNull(DefaultApp.getConn());
				new RootAppModule().registrujSe(AppManager.getAppManager());
				List<String> out = new ArrayList<String>();
				codes(AppManager.getAppManager().getRootNode(), "", out);
				// the main window (not shown) opens on the root module; a click on a node of its
				// tree activates that module and builds its screen
				new PostOfficeMainWin();
				AppManager am = AppManager.getAppManager();
				assertEquals("root", am.getCurrentModule().getModul().getKod());
				for (String kod : new String[] {"zacneteZde", "koresZasilky", "adresar_modul", "kalkulator"}) {
					am.changeActiveModule(am.getNodeForCode(kod));
					assertEquals(kod, am.getCurrentModule().getModul().getKod());
				}
				return out;
			}
		}, null);

		String nastaveni = "/root/" + PostOfficeMainApp.strings.getString("nastaveni");
		List<String> top = new ArrayList<String>();
		for (String kod : tree) {
			if (kod.split("/").length == 3) {
				top.add(kod);
			}
		}
		assertEquals(List.of("/root/zacneteZde", "/root/koresZasilky", "/root/adresar_modul", "/root/kalkulator",
				nastaveni), top);
		assertTrue(tree.contains("/root/koresZasilky/koresZasilky/koresOdchozi/koresPostovniZ"));
		assertTrue(tree.contains("/root/koresZasilky/koresZasilky/koresDosla/kores"));
		// the administrator's rights (G004AKSK of group AD) through DBPolicy, and the login sysdba/admin
		assertTrue(tree.toString(), tree.contains(nastaveni + "/nastaveni.strediska"));
		assertTrue(tree.contains(nastaveni + "/uziv"));
		assertTrue(tree.contains(nastaveni + "/databaze"));
		// without an activation code no customer module is registered
		assertNull(AppManager.getAppManager().getNodeForCode("frankovani"));
	}

	@Test
	public void refusedPasswordAsksAgainUntilTheRightOne() throws Exception {
		Form form = new Form("spatne", "masterkey");
		Subject subject = login("spatne", form);
		// the configured password refused, then the form twice: refused and accepted
		assertEquals(List.of("spatne", "masterkey"), form.asked);
		assertEquals("SYSDBA", name(subject));
	}

	@Test
	public void databaseNamedInTheFormIsTheOneReconnectsUse() throws Exception {
		String other = TestDatabase.create("postofficelogin2");
		SPConfigure.getConfig().set("defaultUser.password", "spatne");
		Subject subject = new Subject();
		// the configured password refused, the form names another database than the configured one
		new LoginContext("DBLogin", subject, callbacks -> {
			for (Callback cb : callbacks) {
				if (cb instanceof NameCallback) {
					((NameCallback) cb).setName("SYSDBA");
				} else if (cb instanceof PasswordCallback) {
					((PasswordCallback) cb).setPassword("masterkey".toCharArray());
				} else if ("Datab\u00e1ze".equals(((TextInputCallback) cb).getPrompt())) {
					((TextInputCallback) cb).setText(other);
				}
			}
		}).login();
		assertEquals(other, subject.getPublicCredentials(DBConnectionCredential.class).iterator().next().getConnectionURL());
	}

	@Test
	public void policyWithoutAConnectionConnectsByTheConfiguration() throws Exception {
		SPConfigure config = SPConfigure.getConfig();
		config.set("database.authuser", "SYSDBA");
		config.set("database.authkey", "masterkey");
		// the administrator's rights, read over the policy's own connection to the configured database
		assertNotNull(new DBPolicy().getPermissions(new DBPrincipal("SYSDBA")));
	}
}
