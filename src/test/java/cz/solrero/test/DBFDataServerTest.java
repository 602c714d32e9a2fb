/*
 * Builds a small dBase III table in memory, writes it to a temporary file and checks what
 * DBFDataServer.open exposes through its DataSource: typed values per column, deleted records
 * dropped and blank fields as null. The second test gives it a text file and expects open to
 * throw.
 */
package cz.solrero.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cz.solrero.db.DataSource;

/** A dBase III file (as Posta 2002 stores its data) read through DBFDataServer, as ImportP2002.initDBF opens it. */
public class DBFDataServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Field descriptors as {name, type, width, decimals}. dbf derives the header, the record
	 * length and the padding of each value from these widths, so each record array must list its
	 * values in this order after the flag.
	 */
	private static final Object[][] POLE = {{"NAZEV", 'C', 20, 0}, {"PSC", 'C', 6, 0}, {"HMOTNOST", 'N', 6, 0},
			{"DOBIRKA", 'N', 9, 2}, {"DATUM", 'D', 8, 0}, {"DORUCENKA", 'L', 1, 0}};

	/** header, field descriptors and records of a dBase III file, texts in CP852 */
	private static byte[] dbf(String[]... zaznamy) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One leading byte per record holds the deletion flag, so with these widths a record is 1
		// + 20 + 6 + 6 + 9 + 8 + 1 = 51 bytes.
		int delkaZaznamu = 1;
		for (Object[] p : POLE) {
			delkaZaznamu += (Integer) p[2];
		}
		// A 32-byte file header, one 32-byte descriptor per field and one terminator byte: 32 + 32
		// * 6 + 1 = 225.
		int delkaHlavicky = 32 + 32 * POLE.length + 1;
		out.write(0x03);
		out.write(124);
		out.write(3);
		out.write(15);
		zapisLE(out, zaznamy.length, 4);
		zapisLE(out, delkaHlavicky, 2);
		zapisLE(out, delkaZaznamu, 2);
		// Pads the header to 32 bytes: 4 single bytes, then 4 + 2 + 2 bytes of counts and lengths,
		// then 20 zero bytes.
		out.write(new byte[20], 0, 20);
		for (Object[] p : POLE) {
			byte[] popis = new byte[32];
			byte[] jmeno = ((String) p[0]).getBytes(Charset.forName("US-ASCII"));
			System.arraycopy(jmeno, 0, popis, 0, jmeno.length);
			// Descriptor layout: name from offset 0, zero-padded, type code at 11, width at 16 and
			// decimal count at 17.
			popis[11] = (byte) ((Character) p[1]).charValue();
			popis[16] = (byte) ((Integer) p[2]).intValue();
			popis[17] = (byte) ((Integer) p[3]).intValue();
			out.write(popis, 0, 32);
		}
		out.write(0x0D);
		for (String[] z : zaznamy) {
			// The first string of each record is its flag: "*" marks the record deleted and " "
			// keeps it.
			out.write(z[0].charAt(0));
			for (int i = 0; i < POLE.length; i++) {
				int delka = (Integer) POLE[i][2];
				String hodnota = z[i + 1];
				// numbers are right-aligned, the rest left-aligned
				String zarovnana = POLE[i][1].equals('N') ? String.format("%" + delka + "s", hodnota) : String.format("%-" + delka + "s", hodnota);
				// Exactly the field width is written, so a longer value would be cut. Cp852
				// encodes each of these characters in one byte, which keeps the byte count equal
				// to the padded character count.
				out.write(zarovnana.getBytes(Charset.forName("Cp852")), 0, delka);
			}
		}
		out.write(0x1A);
		return out.toByteArray();
	}

	/**
	 * Writes the lowest bajtu bytes of hodnota, least significant first; 225 in two bytes gives
	 * 0xE1 then 0x00.
	 */
	private static void zapisLE(ByteArrayOutputStream out, int hodnota, int bajtu) {
		for (int i = 0; i < bajtu; i++) {
			out.write((hodnota >> (8 * i)) & 0xFF);
		}
	}

	@Test
	public void readsTheValidRecordsWithTheirTypes() throws Exception {
		File f = tmp.newFile("ZASILKY.DBF");
		Files.write(f.toPath(), dbf(
				new String[] {" ", "Žluťoučký kůň", "110 00", "120", "1250.50", "20240315", "T"},
				new String[] {"*", "Smazaný", "602 00", "1", "0.00", "20240316", "F"},
				new String[] {" ", "Brno", "602 00", "", "", "        ", "?"}));
		DBFDataServer server = new DBFDataServer(f.getPath());
		server.open();
		DataSource ds = server.getDataSource();

		assertEquals(6, ds.getColumnCount());
		// Three records were written, but the one flagged "*" is not counted.
		assertEquals(2, ds.getRowCount());
		assertEquals("Žluťoučký kůň", ds.getValueAt(0, "NAZEV"));
		assertEquals("110 00", ds.getValueAt(0, "PSC"));
		// HMOTNOST has no decimals and comes back as an Integer. DOBIRKA has two decimals and
		// comes back as a BigDecimal whose scale must match, because BigDecimal.equals compares
		// scale.
		assertEquals(Integer.valueOf(120), ds.getValueAt(0, "HMOTNOST"));
		assertEquals(new BigDecimal("1250.50"), ds.getValueAt(0, "DOBIRKA"));
		assertEquals("15.03.2024", new SimpleDateFormat("dd.MM.yyyy").format(ds.getValueAt(0, "DATUM")));
		assertEquals(Boolean.TRUE, ds.getValueAt(0, "DORUCENKA"));
		// the deleted record is left out; empty fields are null
		assertEquals("Brno", ds.getValueAt(1, "NAZEV"));
		assertNull(ds.getValueAt(1, "HMOTNOST"));
		assertNull(ds.getValueAt(1, "DATUM"));
		assertNull(ds.getValueAt(1, "DORUCENKA"));
	}

	@Test
	public void aFileThatIsNotDbfIsRefused() throws Exception {
		File f = tmp.newFile("seznam.csv");
		Files.write(f.toPath(), "NAZEV;PSC\nBrno;60200\n".getBytes("US-ASCII"));
		try {
			// Any exception passes, because the test only requires that open does not succeed on
			// text that is not a dBase table.
			new DBFDataServer(f.getPath()).open();
			fail("a CSV file opened as DBF");
		} catch (Exception ex) {
			// ImportP2002.initDBF shows the error of opening the file
		}
	}
}
