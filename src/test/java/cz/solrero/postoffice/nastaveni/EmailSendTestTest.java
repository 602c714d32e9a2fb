/*
 * Sends the mail account settings' test message through a local GreenMail SMTP server and checks
 * the sender, recipient, copy and subject of what arrives. Two accounts are written straight into
 * P008NEMAIL, both pointing at the server's dynamic port. The dialog is then driven on the event
 * thread with the second account chosen.
 */
package cz.solrero.postoffice.nastaveni;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.ui.SPDialog;

/** The test message of the mail account settings ("Poslat testovací zprávu"). */
public class EmailSendTestTest {

	@Test
	public void sendsThroughTheChosenAccountToTheRecipientAndTheCopy() throws Exception {
		String url = TestDatabase.create("emailsendtest");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		TestDatabase.useUserSettingsCopy();
		// dynamicPort picks a free port; the account rows read it back through
		// getSmtp().getPort().
		GreenMail mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mailServer.start();
		try (DialogAnswers answers = new DialogAnswers(SPDialog.OK)) {
			// Each sending account's user name and stored password match a user on the server.
			mailServer.setUser("podatelna@example.test", "podatelna", "heslo");
			mailServer.setUser("jan@example.test", "jan", "heslo");
			String insert = "insert into P008NEMAIL (P008_ID, P002_ID, P008_NAZEV, P008_FROM, P008_OUTC_PROTO, P008_OUTC_SERVER,"
					+ " P008_OUTC_PORT, P008_OUTC_USER, P008_OUTC_PASS, P008_OUTC_AUTHREQ) values (?, 0, ?, ?, 'SMTP', '127.0.0.1', ?, ?, 'heslo', 'A')";
			// Account ids 1 and 2. Each name serves as the SMTP user and, with the domain added,
			// as the From address.
			for (Object[] ucet : new Object[][] {{1, "podatelna"}, {2, "jan"}}) {
				try (PreparedStatement ps = jdbc.prepareStatement(insert)) {
					ps.setObject(1, ucet[0]);
					ps.setObject(2, ucet[1]);
					ps.setObject(3, ucet[1] + "@example.test");
					ps.setObject(4, mailServer.getSmtp().getPort());
					ps.setObject(5, ucet[1]);
					ps.executeUpdate();
				}
			}
			// the second account picked, recipient, copy, subject and text filled in, Odeslat
			onEdt(() -> {
				EmailSendTest dlg = new EmailSendTest();
				dlg.setMailAccountSettings(new MailAccountSettings(Integer.valueOf(0)));
				// Account 2 is picked, so the From must be that account's address and not the
				// first one's.
				dlg.setAccount(Integer.valueOf(2));
				dlg.jTextField3.setText("eva@example.test");
				dlg.jTextField2.setText("petr@example.test");
				dlg.jTextField1.setText("Zkouška");
				dlg.jTextPane1.setText("Testovací zpráva");
				dlg.send();
				dlg.dispose();
				return null;
			});
			// Two messages are awaited, one each for the TO and the CC recipient. On timeout, the
			// messages DialogAnswers collected become the failure text.
			assertTrue(answers.getMessages().toString(), mailServer.waitForIncomingEmail(10000, 2));
			MimeMessage m = mailServer.getReceivedMessages()[0];
			assertEquals("jan@example.test", m.getFrom()[0].toString());
			assertEquals("eva@example.test", m.getRecipients(Message.RecipientType.TO)[0].toString());
			assertEquals("petr@example.test", m.getRecipients(Message.RecipientType.CC)[0].toString());
			assertEquals("Zkouška", m.getSubject());
		} finally {
			// The server is stopped even when an assertion fails.
			mailServer.stop();
		}
	}
}
