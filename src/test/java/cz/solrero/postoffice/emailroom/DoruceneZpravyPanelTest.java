package cz.solrero.postoffice.emailroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.PreparedStatement;
import java.security.cert.X509Certificate;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.TestCertificates;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

/**
 * Doručené zprávy of the e-mail room: a message signed by a citizen's certificate lies in the
 * mail room's POP3 box; "Přijmout zprávy" fetches it with its signature verified against the
 * mail room's root certificate, and "Akceptovat" accepts it and sends the acceptance reply.
 */
public class DoruceneZpravyPanelTest {

	/**
	 * The connection the program is set to use.
	 */
	private static java.sql.Connection jdbc;
	/** the test's own connection, beside the program's */
	private static java.sql.Connection check;
	private static GreenMail mailServer;
	private static GreenMailUser podatelna;
	private static TestCertificates ca;
	private static TestCertificates jan;

	@BeforeClass
	public static void mailRoom() throws Exception {
		String url = TestDatabase.create("dorucenezpravypanel");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// Writes the test's fixtures and reads the results on a connection of its own, apart from
		// the program's.
		check = TestDatabase.connect(url);
		// Logged in as SYSDBA before the startup, which must succeed.
		TestDatabase.logInSysdba();
		assertTrue(PostOfficeStartup.startUp());
		// the e-mail room is the customization of activation code's customer 121; the test opens it
		TestDatabase.useCustomization(121);

		// Free ports picked at start, so a port in use elsewhere does not stop the test; SMTP
		// takes the replies, POP3 serves the fetch.
		mailServer = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3));
		mailServer.start();
		// Login and password match those of the P008NEMAIL row below.
		podatelna = mailServer.setUser("podatelna@example.test", "podatelna", "heslo");

		// A self-signed root (no issuer); Jan's and the mail room's certificates are issued by it.
		ca = TestCertificates.create("CN=Testovaci CA, O=Test", null);
		jan = TestCertificates.create("CN=Jan Novak, C=CZ", ca);
		TestCertificates urad = TestCertificates.create("CN=Podatelna, O=Urad", ca);

		// the mail room's account, its settings with its own signing certificate, the trusted root
		sql("insert into P008NEMAIL (P008_ID, P002_ID, P008_NAZEV, P008_FROM, P008_INC_PROTO, P008_INC_SERVER, P008_INC_PORT,"
				+ " P008_INC_USER, P008_INC_PASS, P008_OUTC_PROTO, P008_OUTC_SERVER, P008_OUTC_PORT, P008_OUTC_USER, P008_OUTC_PASS, P008_OUTC_AUTHREQ)"
				+ " values (1, 0, 'Podatelna', 'podatelna@example.test', 'POP3', '127.0.0.1', ?, 'podatelna', 'heslo', 'SMTP', '127.0.0.1', ?,"
				+ " 'podatelna', 'heslo', 'A')",
				mailServer.getPop3().getPort(), mailServer.getSmtp().getPort());
		// Certificate and private key stored as their encoded bytes.
		sql("insert into E020NASTAVENI (E020_ID, P008_ID, E020_TRIDENI, E020_CERT, E020_PKEY) values (1, 1, 'A', ?, ?)",
				urad.certificate.getEncoded(), urad.keys.getPrivate().getEncoded());
		// Only this root is trusted, so Jan's signature verifies and one under another root does
		// not.
		sql("insert into E001RCERT (E001_ID, E001_SUBJECT, E001_CERT) values (1, 'Testovaci CA', ?)", ca.certificate.getEncoded());
		// the acceptance reply (automatic message "1")
		sql("insert into P079ZMENASTAVSAB (P079_ID, P002_ID, P916_ID, P079_AKTIVNI, P079_PREDMET, P079_SABLONA)"
				+ " values (1, 0, '1', 'A', 'Přijetí zprávy', 'Vaše zpráva byla přijata.')");
	}

	@AfterClass
	public static void stop() {
		mailServer.stop();
	}

	/**
	 * Binds the parameters in order from index 1, on the test's own connection.
	 */
	private static void sql(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = check.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * The first column of the first row as a string; null when the query gives no row.
	 */
	private static String query(String sql) throws Exception {
		try (PreparedStatement ps = check.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Depth-first search in component order: the first component of the type, or null.
	 */
	public static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Joins each thread started since the snapshot whose name starts with "Thread-", the name an
	 * unnamed Thread gets; waits up to 30 s for each and does not fail when one is still running.
	 * Threads named otherwise are not waited for.
	 */
	private static void joinNewThreads(Set<Thread> before) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(30000);
			}
		}
	}

	@Test
	public void signedMessagesAreFetchedVerifiedAndAccepted() throws Exception {
		// three requests: the acceptance of the next ones goes on writing while the first replies are sent
		for (String predmet : new String[] {"Žádost o výpis", "Žádost o opis", "Žádost o kopii"}) {
			MimeMessage zadost = new MimeMessage(Session.getInstance(new Properties()));
			zadost.setFrom(new InternetAddress("jan@example.test"));
			zadost.setRecipients(MimeMessage.RecipientType.TO, "podatelna@example.test");
			zadost.setSubject(predmet, "UTF-8");
			zadost.setText("Žádám o výpis z rejstříku.", "UTF-8");
			zadost.setSentDate(new Date());
			zadost.saveChanges();
			// Signed with Jan's certificate and key, then put straight into the mail room's box.
			podatelna.deliver(CertUtil.sign(zadost, CertUtil.readUserCertificate(jan.certificate.getEncoded(),
					jan.keys.getPrivate().getEncoded())));
		}

		DoruceneZpravyPanel panel = openPanel();
		// Taken after openPanel has joined its own threads, so only the fetch's threads are joined
		// below.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		// Answers Yes to the question before the fetch and collects the messages shown.
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.YES)) {
			SwingUtilities.invokeAndWait(panel::getNewMails);
			// the fetch runs on its own thread too; it ends by emptying the box and reloading the lists
			for (int i = 0; i < 300 && mailServer.getReceivedMessagesForDomain("example.test").length > 0; i++) {
				Thread.sleep(100);
			}
			joinNewThreads(before);
			// The dialog messages are the failure text, showing why a message stayed on the
			// server.
			assertEquals(dialogs.getMessages().toString(), 0, mailServer.getReceivedMessagesForDomain("example.test").length);
			// Each of the three requests is kept once, as ED with Jan's address.
			assertEquals("3", query("select count(*) from P000KORESP where P000_TYP = 'ED' and P000_OD_A001_EMAIL = 'jan@example.test'"));
			// the verified signer is kept with the message
			assertTrue(query("select E101_SUBJECT from E101KORESPCERT").contains("CN=Jan Novak"));

			// the acceptance replies go out on their own threads while the acceptance goes on writing
			SwingUtilities.invokeAndWait(() -> {
				// Rows 0 to 2: all three received messages.
				find(panel, DBComplexTable.class).getDBTable().setRowSelectionInterval(0, 2);
				panel.acceptMessages();
			});
			// The three EP rows are there as soon as acceptMessages returns; only the replies go
			// out later.
			assertEquals("3", query("select count(*) from P000KORESP where P000_TYP = 'EP'"));
			// Up to 20 s for the three replies to reach the server.
			assertTrue(dialogs.getMessages().toString(), mailServer.waitForIncomingEmail(20000, 3));
			for (MimeMessage odpoved : mailServer.getReceivedMessages()) {
				assertEquals("jan@example.test", odpoved.getAllRecipients()[0].toString());
				assertEquals("Přijetí zprávy", odpoved.getSubject());
				// the reply is signed by the mail room
				assertTrue(((X509Certificate) CertUtil.getSignerCertificates(odpoved).iterator().next())
						.getSubjectX500Principal().getName().contains("CN=Podatelna"));
			}
			// Each sent reply is also kept, as EO with the template's subject.
			assertEquals("3", query("select count(*) from P000KORESP where P000_TYP = 'EO' and P000_PREDMET = 'Přijetí zprávy'"));
		}
	}

	/** opens Doručené zprávy and waits for the CRL check that the panel runs on its own thread when it opens */
	private static DoruceneZpravyPanel openPanel() throws Exception {
		// A holder the lambda on the event dispatch thread can fill.
		DoruceneZpravyPanel[] panel = new DoruceneZpravyPanel[1];
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		SwingUtilities.invokeAndWait(() -> {
			SPFrame okno = new SPFrame();
			okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
			// The frame is made the application's frame before the module activates its panel.
			AppManager.getAppManager().setAppFrame(okno);
			DoruceneZpravyModul modul = new DoruceneZpravyModul();
			modul.activatePanel();
			panel[0] = (DoruceneZpravyPanel) modul.getHlavniPanel();
		});
		joinNewThreads(before);
		return panel[0];
	}

	/** opens Doručené zprávy, answers Yes to "Přijmout zprávy" and waits for the fetch to end */
	private static void fetchNewMails() throws Exception {
		DoruceneZpravyPanel panel = openPanel();
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.YES)) {
			SwingUtilities.invokeAndWait(panel::getNewMails);
			joinNewThreads(before);
		}
	}

	private static int messagesOnServer() throws Exception {
		// Counts the mail room's inbox on the server directly, not through POP3.
		return mailServer.getManagers().getImapHostManager().getInbox(podatelna).getMessageCount();
	}

	@Test
	public void aMailWithoutSenderIsFetchedAndTheFetchEnds() throws Exception {
		// No From header, so the fetch finds no sender to record.
		MimeMessage bezOdesilatele = new MimeMessage(Session.getInstance(new Properties()));
		bezOdesilatele.setRecipients(MimeMessage.RecipientType.TO, "podatelna@example.test");
		bezOdesilatele.setSubject("Bez odesílatele", "UTF-8");
		bezOdesilatele.setText("Zpráva bez hlavičky From.", "UTF-8");
		bezOdesilatele.setSentDate(new Date());
		bezOdesilatele.saveChanges();
		podatelna.deliver(bezOdesilatele);

		fetchNewMails();
		assertEquals(0, messagesOnServer());
		assertEquals("1", query("select count(*) from P000KORESP where P000_PREDMET = 'Bez odesílatele'"));
	}

	@Test
	public void aMailRejectedForItsSignatureIsRemovedFromTheServer() throws Exception {
		// A root not in E001RCERT, so Petr's signature cannot be verified against the trusted
		// root.
		TestCertificates jinaCa = TestCertificates.create("CN=Jina CA, O=Jinde", null);
		TestCertificates petr = TestCertificates.create("CN=Petr Novak, C=CZ", jinaCa);
		MimeMessage zadost = new MimeMessage(Session.getInstance(new Properties()));
		zadost.setFrom(new InternetAddress("petr@example.test"));
		zadost.setRecipients(MimeMessage.RecipientType.TO, "podatelna@example.test");
		zadost.setSubject("Podpis jiné autority", "UTF-8");
		zadost.setText("Žádám o výpis z rejstříku.", "UTF-8");
		zadost.setSentDate(new Date());
		zadost.saveChanges();
		podatelna.deliver(CertUtil.sign(zadost, CertUtil.readUserCertificate(petr.certificate.getEncoded(),
				petr.keys.getPrivate().getEncoded())));

		fetchNewMails();
		// rejected once, and gone from the server, so the next fetch does not reject it again
		assertEquals("1", query("select count(*) from P000KORESP where P000_TYP = 'EV' and P000_OD_A001_EMAIL = 'petr@example.test'"));
		// The box is empty, so a later fetch does not reject the message again.
		assertEquals(0, messagesOnServer());
	}
}
