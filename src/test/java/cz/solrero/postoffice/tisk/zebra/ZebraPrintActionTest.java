package cz.solrero.postoffice.tisk.zebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.tisk.zebra.ZebraSettings;

/**
 * The label of an outgoing item sent to the Zebra printer at the address and port of ZebraSettings
 * (a server socket on 127.0.0.1 stands in for the printer), as
 * PostovniZasilkyPanel.tiskStitekCPSLeCheqeueAutomaticky sends it.
 */
public class ZebraPrintActionTest {

	/**
	 * Shared by the setup and by the check of P104POUZPC.
	 */
	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("zebraprintaction");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// the vouchers of the tariff, as the startup sync writes them
		PostOfficeStartup.naplnPoukazky();
		// cash on delivery by voucher A to the sender's account at the bank of code 0800 (postoffice.sql's A903BANKA)
		PreparedStatement ps = jdbc.prepareStatement("INSERT INTO P000KORESP (P000_ID, P000_TYP, P000_DATUM, P000_PODACI_CISLO,"
				+ " P000_OD_A001_NAZEV, P000_AD_A001_NAZEV, P000_AD_A001_ULICE, P000_AD_A001_CISP, P000_AD_A001_CISO,"
				+ " P000_AD_A001_PSC, P000_AD_A001_OBEC, P000_HMOTNOST, P000_DOBIRKA, P910_ID_DOBIRKA, P000_OD_A001_UCET, P000_OD_A903_ID)"
				+ " VALUES (1, 'Z', ?, 'RR000000011CZ', 'Solrero s.r.o.', 'Adam Novák', 'Dlouhá', '12', '3', '11000', 'Praha', 2045, 2345,"
				+ " (SELECT P910_ID FROM P910CPOUK WHERE P910_POUKAZKA='A'), '123456789',"
				+ " (SELECT A903_ID FROM A903BANKA WHERE A903_BANIS='0800'))");
		// The row is dated now. Weight 2045 should print as "Hmotnost: 2,045 kg", and cash on
		// delivery 2345 should print in words. The subselects give NULL if voucher A or bank 0800
		// is missing.
		ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
		ps.executeUpdate();
		ps.close();
	}

	@Test(timeout = 60000)
	public void sendsTheFilledLabelToThePrinterAndRecordsTheNumberAsUsed() throws Exception {
		// Backlog 1 and a 30 s accept timeout. If no label is sent, accept throws
		// SocketTimeoutException instead of waiting for the test timeout.
		ServerSocket tiskarna = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		tiskarna.setSoTimeout(30000);
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", SQLBuilder.getWherePair("P000_ID", 1), "", "");
		// The data source holds only row 1.
		ZebraPrintAction akce = new ZebraPrintAction(kTisku, new ZebraSettings("127.0.0.1", tiskarna.getLocalPort()), "zebraTemplate_utf.txt");

		// The connection can be made before accept is called, because the backlog holds it.
		akce.actionPerformed(null);

		String zpl;
		Socket spojeni = tiskarna.accept();
		try {
			// The label arrives as one readUTF string: a 2-byte length followed by at most 65,535
			// bytes.
			zpl = new DataInputStream(spojeni.getInputStream()).readUTF();
		} finally {
			spojeni.close();
			tiskarna.close();
		}
		assertTrue(zpl, zpl.startsWith("^XA"));
		assertTrue(zpl.contains("^BCN,130,N,N,N^FH^FDRR000000011CZ^FS"));
		assertTrue(zpl.contains("^FH^FDSolrero s.r.o.^FS"));
		assertTrue(zpl.contains("^FH^FDAdam Novák^FS"));
		assertTrue(zpl.contains("^FH^FDDlouhá 12/3^FS"));
		// Two spaces separate the postcode from the town.
		assertTrue(zpl.contains("^FH^FD11000  Praha^FS"));
		assertTrue(zpl.contains("^FDHmotnost: 2,045 kg^FS"));
		// the cash on delivery in words, from the number words of the program's text bundle
		assertTrue(zpl, zpl.contains("^FDSlovy: dvatisícetřistačtyřicetpět=^FS"));
		// the sender's account with the code of its bank
		assertTrue(zpl, zpl.contains("^FDPoukázka A na účet: 123456789/0800^FS"));

		// after printing, the number is recorded in P104POUZPC for the 13-month check
		int pouzita = 0;
		// The number is recorded after sending, so the table is polled every 200 ms, up to 100
		// times (20 s). Exactly one row is expected.
		for (int i = 0; i < 100 && pouzita == 0; i++) {
			Thread.sleep(200);
			Statement st = jdbc.createStatement();
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM P104POUZPC WHERE P000_PODACI_CISLO='RR000000011CZ'");
			rs.next();
			pouzita = rs.getInt(1);
			st.close();
		}
		assertEquals(1, pouzita);
	}
}
