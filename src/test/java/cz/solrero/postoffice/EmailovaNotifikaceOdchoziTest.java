/*
 * Drives the outgoing register's e-mail notification end to end. It fills a fresh database with a
 * mail account aimed at a local GreenMail SMTP server, a message template and two items, one with
 * an address and one without. It then opens the register panel on the event thread and plays the
 * user in the modal dialog. The dialog must list only the addressed recipient and report one
 * message sent. The server must receive exactly one mail: the template's opening text, a table
 * holding the addressed item, and the closing text.
 */
package cz.solrero.postoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.PreparedStatement;

import javax.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.appmanager.AppManager;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyModul;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

/**
 * E-mail notification from the outgoing register (its emailovaNotifikaceOdchozi()): the centre's message template
 * and mail account, the addresses of the listed items; each recipient with an address gets his items, an item
 * without an address has no recipient.
 */
public class EmailovaNotifikaceOdchoziTest {

	private static java.sql.Connection jdbc;

	/**
	 * Binds the parameters by position in the given order and runs one update; each call uses its
	 * own statement, closed when done.
	 */
	private static void sql(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = jdbc.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}

	@Test
	public void sendsEachRecipientWithAnAddressHisItems() throws Exception {
		String url = TestDatabase.create("emailovanotifikaceodchozitest");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// dynamicPort picks a port for the server, and the account row below takes that port as
		// P008_OUTC_PORT so the dialog sends to this server.
		GreenMail mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mailServer.start();
		// The finally block stops the mail server even when an assertion fails.
		try {
			sql("insert into P008NEMAIL (P008_ID, P002_ID, P008_NAZEV, P008_FROM, P008_OUTC_PROTO, P008_OUTC_SERVER, P008_OUTC_PORT)"
					+ " values (1, 0, 'Odchozí', 'podatelna@example.test', 'SMTP', '127.0.0.1', ?)", mailServer.getSmtp().getPort());
			sql("insert into P009ENOTIF (P009_ID, P002_ID, P009_TYPE, P009_SUBJ, P009_BEFORE, P009_AFTER, P009_INFO)"
					+ " values (1, 0, 'OUT', 'Vaše zásilky', 'Dobrý den, posíláme Vám:', 'Podatelna Brno', 'N')");
			String insert = "insert into P000KORESP (P000_ID, P000_TYP, P002_ID, P000_DATUM, P000_PODACI_CISLO, P000_POSTA,"
					+ " P000_AD_A001_NAZEV, P000_AD_A001_EMAIL) values (?, 'Z', 0, current_timestamp, ?, 'Praha 1', ?, ?)";
			// Item 1 has an address and item 2 has none, so only one recipient is expected and
			// item 2's number must not appear in the mail.
			sql(insert, 1, "RR1100042CZ", "Jan Novák", "jan@example.test");
			sql(insert, 2, "RR1100043CZ", "Petr Svoboda", null);

			// SYSDBA logged in, the outgoing register open in the main window
			TestDatabase.logInSysdba();
			assertTrue(PostOfficeStartup.startUp());
			// A one-element array lets the lambda on the event thread hand the panel back, since a
			// lambda cannot assign a local variable.
			PostovniZasilkyPanel[] panel = new PostovniZasilkyPanel[1];
			SwingUtilities.invokeAndWait(() -> {
				SPFrame okno = new SPFrame();
				okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
				AppManager.getAppManager().setAppFrame(okno);
				PostovniZasilkyModul modul = new PostovniZasilkyModul();
				modul.activatePanel();
				panel[0] = (PostovniZasilkyPanel) modul.getHlavniPanel();
			});

			// DialogAnswers answers confirmations with YES and records the messages shown;
			// try-with-resources closes it once the dialog is done.
			try (DialogAnswers answers = new DialogAnswers(SPDialog.YES)) {
				// the register opens the modal dialog: it waits in the event queue while the test plays the user
				SwingUtilities.invokeLater(() -> panel[0].emailovaNotifikaceOdchozi());
				EmailovaNotifikaceOdchozi dialog = null;
				// Polls every 50 ms up to 200 times, about 10 seconds, for a showing dialog of
				// this type; if none appears, dialog stays null and the next lines throw.
				for (int i = 0; i < 200 && dialog == null; i++) {
					Thread.sleep(50);
					for (Window w : Window.getWindows()) {
						if (w instanceof EmailovaNotifikaceOdchozi && w.isShowing()) {
							dialog = (EmailovaNotifikaceOdchozi) w;
						}
					}
				}
				// The copy is effectively final, so the lambdas below may use it.
				EmailovaNotifikaceOdchozi dlg = dialog;
				assertEquals("Adresáti (1):", dlg.adresyLabel.getText());
				assertEquals("jan@example.test", dlg.adresyModel.get(0));
				// Odeslat, the confirmation answered Yes
				SwingUtilities.invokeLater(() -> dlg.jButton2.doClick());
				// Waits up to 20 seconds for the summary of one message sent out of one; the first
				// recorded message is the confirmation, which must name one recipient.
				answers.waitFor("Odesláno zpráv: 1 z 1.", 20000);
				assertTrue(answers.getMessages().toString(), answers.getMessages().get(0).contains("1 adresátům"));
				// invokeAndWait makes the close button's click finish before isShowing is checked.
				SwingUtilities.invokeAndWait(() -> dlg.jButton5.doClick());
				assertFalse(dlg.isShowing());
			}

			// Delivery may finish after the dialog has closed, so the server gets up to 10 seconds
			// to receive one mail.
			assertTrue(mailServer.waitForIncomingEmail(10000, 1));
			assertEquals(1, mailServer.getReceivedMessages().length);
			MimeMessage m = mailServer.getReceivedMessages()[0];
			assertEquals("jan@example.test", m.getAllRecipients()[0].toString());
			assertEquals("podatelna@example.test", m.getFrom()[0].toString());
			assertEquals("Vaše zásilky", m.getSubject());
			// Carriage returns are removed so the checks below need to match only \n line ends.
			String text = m.getContent().toString().replace("\r", "");
			assertTrue(text, text.startsWith("Dobrý den, posíláme Vám:\n\nDatum\tPČ"));
			assertTrue(text, text.contains("\tRR1100042CZ\tPraha 1\t-\t-\n"));
			assertFalse(text, text.contains("RR1100043CZ"));
			assertTrue(text, text.trim().endsWith("\nPodatelna Brno"));
		} finally {
			mailServer.stop();
		}
	}
}
