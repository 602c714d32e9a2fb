/*
 * Starts one test database and an in-process GreenMail SMTP server on a free port for the class.
 * The setup inserts one delivered shipment, one user variable, an outgoing mail account aimed at
 * that server, and two state templates: an active one for DOR and an inactive one for VRA. The
 * tests evaluate template text against the shipment row read through a DBDataServer and read a
 * file through UserFillVariable. They also send notifications with upozorneni, counting what
 * arrives at the server.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import cz.solrero.TestDatabase;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;

/**
 * Messages on a change of a shipment's state (P079ZMENASTAVSAB templates): the template's variables
 * evaluated for a shipment row, and the notification sent through the centre's mail account
 * (P008NEMAIL) to an SMTP server in the test.
 */
public class StateVariableServiceTest {

	private static java.sql.Connection jdbc;
	private static GreenMail mailServer;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("statevariableservice");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// dynamicPort lets the system pick the SMTP port; that port is then written into the mail
		// account row, so the server must start before the account is inserted.
		mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mailServer.start();

		// ${STAV} is expected to print this description, Doručeno, for the shipment in state DOR.
		sql("insert into P916STAVYZASILKY (P916_ID, P061_POPIS) values ('DOR', 'Doručeno')");
		// The one shipment row every test reads; P002_ID 0 matches the centre of the account and
		// templates and the 0 passed to upozorneni.
		sql("insert into P000KORESP (P000_ID, P000_PODACI_CISLO, P000_DATUM, P000_AD_A001_NAZEV, P000_HMOTNOST, P916_ID, P002_ID)"
				+ " values (1, 'RR123456789CZ', '2024-03-05 10:00:00', 'Jan Novák', 1.25, 'DOR', 0)");
		// User-defined variable: ${podpis} in a template is replaced by its P067_HODNOTA.
		sql("insert into P067STAVEMAILVAR (P067_ID, P067_JMENO, P067_HODNOTA) values (1, 'podpis', 'Podatelna Brno')");
		// The bound parameter is the live GreenMail port; P008_FROM becomes the sender of each
		// notification.
		sql("insert into P008NEMAIL (P008_ID, P002_ID, P008_NAZEV, P008_FROM, P008_OUTC_PROTO, P008_OUTC_SERVER, P008_OUTC_PORT)"
				+ " values (1, 0, 'Odchozí', 'podatelna@example.test', 'SMTP', '127.0.0.1', ?)", mailServer.getSmtp().getPort());
		// The active DOR template has variables in both subject and body; the body's CRLF line
		// ends are later compared as plain line feeds.
		sql("insert into P079ZMENASTAVSAB (P079_ID, P002_ID, P916_ID, P079_AKTIVNI, P079_PREDMET, P079_SABLONA)"
				+ " values (1, 0, 'DOR', 'A', 'Zásilka ${PODACI_CISLO}', ?)",
				"Dobrý den,\r\nzásilka ${PODACI_CISLO} je ve stavu ${STAV}.\r\n${podpis}");
		// Template flagged 'N' for VRA, used to show that an inactive template sends nothing.
		sql("insert into P079ZMENASTAVSAB (P079_ID, P002_ID, P916_ID, P079_AKTIVNI, P079_PREDMET, P079_SABLONA)"
				+ " values (2, 0, 'VRA', 'N', 'Vrácená zásilka', 'Zásilka se vrátila')");
	}

	@AfterClass
	public static void stop() {
		// Stops the SMTP server so its port is released after the class.
		mailServer.stop();
	}

	/**
	 * Binds the parameters by position, from 1 in the order given, then runs the statement as an
	 * update.
	 */
	private static void sql(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = jdbc.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * Builds and opens a new DBDataServer over all columns of P000KORESP keyed by P000_ID on each
	 * call; row 0 is the single inserted shipment.
	 */
	private static DataSource zasilky() throws Exception {
		DBDataServer server = new DBDataServer("*", "P000KORESP", "", "", "P000_ID");
		server.open();
		return server.getDataSource();
	}

	@Test
	public void evaluatesShipmentAndUserVariables() throws Exception {
		// Worked example over row 0. ${PODACI_CISLO} gives the stored number and ${Adresát} the
		// addressee's name. ${DATUM} gives the stored day as day.month.year without leading zeros,
		// and ${HMOTNOST} gives 1.25 as 1,25. ${STAV} gives the state's description and ${podpis}
		// the user variable. ${NEZNAMA}, defined nowhere, stays as written.
		assertEquals("RR123456789CZ pro Jan Novák z 5.3.2024, 1,25 kg, Doručeno; Podatelna Brno ${NEZNAMA}",
				StateVariableService.evaluate("${PODACI_CISLO} pro ${Adresát} z ${DATUM}, ${HMOTNOST} kg, ${STAV}; ${podpis} ${NEZNAMA}",
						zasilky(), 0, new TemplateProperties()));
		// A null template gives null, even with null properties.
		assertNull(StateVariableService.evaluate(null, zasilky(), 0, null));
	}

	@Test
	public void fileContentKeepsItsLineBreaks() throws Exception {
		// Temporary file with LF line ends, deleted when the JVM exits; getContent must return it
		// unchanged, breaks included.
		java.io.File file = java.io.File.createTempFile("obsah", ".txt");
		file.deleteOnExit();
		java.nio.file.Files.write(file.toPath(), "Dobry den,\nPodatelna Brno\n".getBytes("US-ASCII"));
		assertEquals("Dobry den,\nPodatelna Brno\n", new UserFillVariable().getContent(file));
	}

	@Test
	public void notificationOfAnActiveTemplateIsDelivered() throws Exception {
		DataSource ds = zasilky();
		// Arguments are the recipient, the value 1, the state, the centre 0 and the shipment data
		// source; a true result goes with the message that arrives below.
		assertTrue(StateVariableService.upozorneni("jan@example.test", Integer.valueOf(1), "DOR", Integer.valueOf(0), ds));
		// Delivery is asynchronous, so the test waits up to 10 s for one message before reading
		// it.
		assertTrue(mailServer.waitForIncomingEmail(10000, 1));
		MimeMessage m = mailServer.getReceivedMessages()[0];
		assertEquals("Zásilka RR123456789CZ", m.getSubject());
		assertEquals("jan@example.test", m.getAllRecipients()[0].toString());
		assertEquals("podatelna@example.test", m.getFrom()[0].toString());
		// Carriage returns are stripped and the ends trimmed, so the check does not depend on how
		// line ends of the body are encoded in transit.
		assertEquals("Dobrý den,\nzásilka RR123456789CZ je ve stavu Doručeno.\nPodatelna Brno",
				m.getContent().toString().replace("\r", "").trim());

		// an inactive template, a state without a template and a shipment without e-mail send nothing
		assertFalse(StateVariableService.upozorneni("jan@example.test", Integer.valueOf(1), "VRA", Integer.valueOf(0), ds));
		// State XXX has no template at all.
		assertFalse(StateVariableService.upozorneni("jan@example.test", Integer.valueOf(1), "XXX", Integer.valueOf(0), ds));
		// A blank recipient sends nothing even for the active DOR template.
		assertFalse(StateVariableService.upozorneni(" ", Integer.valueOf(1), "DOR", Integer.valueOf(0), ds));
		// Still exactly one message: none of the three refused calls reached the server.
		assertEquals(1, mailServer.getReceivedMessages().length);
	}
}
