package cz.solrero.test;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * DataServer nad souborem dBase III (DBF), napr. datovym souborem programu Posta 2002.
 * <p>
 * Soubor se pri open() precte cely do pameti: hlavicka (32 bajtu: verze, datum posledni zmeny,
 * pocet zaznamu, delka hlavicky, delka zaznamu), popisy poli (po 32 bajtech, ukoncene bajtem 0x0D)
 * a zaznamy (1 bajt priznaku smazani - mezera = platny, '*' = smazany - a pak pole pevne delky).
 * Smazane zaznamy se vynechavaji. Sloupce DataSource maji jmena poli DBF (velkymi pismeny).
 * <p>
 * Typy poli: C (text - String bez koncovych mezer, prazdny = null), N a F (cislo - Integer, pokud
 * nema desetinna mista a vejde se do int, jinak BigDecimal), D (datum RRRRMMDD - Date),
 * L (logicka hodnota T/Y/F/N, ? nebo mezera = null - Boolean), M (memo z vedlejsiho souboru .dbt),
 * I (cele cislo, 4 bajty). Ostatni typy se ctou jako text.
 * <p>
 * Texty jsou v kodove strance CP852 (DOS, jak je uklada Posta 2002), po setUseWindows1250(true)
 * ve Windows-1250. Data jsou jen pro cteni; filtrovani a trideni zajistuje SimpleDataServer.
 */
public class DBFDataServer extends SimpleDataServer {

	/** Kodova stranka DOS (Latin 2) */
	private static final String CHARSET_CP852 = "Cp852";
	/** Kodova stranka Windows (stredni Evropa) */
	private static final String CHARSET_WIN1250 = "windows-1250";

	private static final int DELKA_HLAVICKY = 32;
	private static final int DELKA_POPISU_POLE = 32;
	private static final byte KONEC_POPISU_POLI = 0x0D;
	private static final byte KONEC_SOUBORU = 0x1A;
	private static final byte SMAZANY_ZAZNAM = '*';

	private String fileName;
	private boolean useWindows1250 = false;

	/** Popisy poli souboru (po prvnim otevreni) */
	private ArrayList pole = null;

	/**
	 * Popis jednoho pole DBF souboru.
	 */
	private static class PoleDBF {
		String jmeno;
		char typ;
		int delka;
		int desetinnaMista;
		int offset;
	}

	/**
	 * @param fileName cesta k DBF souboru
	 */
	public DBFDataServer(String fileName) {
		super();
		this.fileName = fileName;
		setDataSource(new DataSource(this));
	}

	/**
	 * @param useWindows1250 true = texty souboru jsou ve Windows-1250, false = v CP852 (vychozi)
	 */
	public void setUseWindows1250(boolean useWindows1250) {
		this.useWindows1250 = useWindows1250;
	}

	/**
	 * Precte soubor a zpristupni jeho zaznamy. Sloupce DataSource se zalozi pri prvnim otevreni.
	 */
	public void open() {
		// The rows are read and added before super.open() runs.
		nacti();
		super.open();
		getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
	}

	/**
	 * Znovu nacte obsah souboru.
	 */
	public void reopen() {
		// A reread keeps the columns made on the first read; a file whose field list has changed
		// throws instead.
		nacti();
		super.reopen();
	}

	private String getCharset() {
		return useWindows1250 ? CHARSET_WIN1250 : CHARSET_CP852;
	}

	/**
	 * Nacte hlavicku, popisy poli a platne zaznamy souboru.
	 */
	private void nacti() {
		try {
			nactiSoubor();
		}
		catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	private void nactiSoubor() throws IOException {
		File f = new File(fileName);
		// The stream is closed in the outer finally, including when the header is rejected.
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
		try {
			byte[] hlavicka = new byte[DELKA_HLAVICKY];
			try {
				in.readFully(hlavicka);
			} catch (EOFException ex) {
				throw new IOException("Soubor " + fileName + " neni DBF soubor (kratka hlavicka)");
			}
			// The record count is 4 bytes little-endian at offset 4, and the header and record
			// lengths are 2 bytes each at 8 and 10. A count with the top bit set comes out
			// negative and is rejected below.
			int pocetZaznamu = leInt(hlavicka, 4);
			int delkaHlavicky = leShort(hlavicka, 8);
			int delkaZaznamu = leShort(hlavicka, 10);
			// The header must be longer than 32 bytes so there is room for at least the 0x0D
			// terminator.
			if (delkaHlavicky < DELKA_HLAVICKY + 1 || delkaZaznamu < 1 || pocetZaznamu < 0) {
				throw new IOException("Soubor " + fileName + " neni DBF soubor (neplatna hlavicka)");
			}

			// popisy poli az do bajtu 0x0D (nebo do konce hlavicky)
			byte[] zbytekHlavicky = new byte[delkaHlavicky - DELKA_HLAVICKY];
			try {
				in.readFully(zbytekHlavicky);
			} catch (EOFException ex) {
				throw new IOException("Soubor " + fileName + " neni DBF soubor (kratka hlavicka)");
			}
			ArrayList nactenaPole = new ArrayList();
			// Offset starts at 1 because byte 0 of every record is the deletion flag.
			int offset = 1;
			// The loop stops at 0x0D or when fewer than 32 bytes remain, so a header without the
			// terminator still yields every complete descriptor.
			for (int p = 0; p + DELKA_POPISU_POLE <= zbytekHlavicky.length; p += DELKA_POPISU_POLE) {
				if (zbytekHlavicky[p] == KONEC_POPISU_POLI) break;
				PoleDBF pd = new PoleDBF();
				// A name takes at most 11 bytes and ends at the first zero byte.
				int konecJmena = 0;
				while (konecJmena < 11 && zbytekHlavicky[p + konecJmena] != 0) konecJmena++;
				// ISO-8859-1 maps every byte to one char, so decoding never fails. Upper-casing
				// makes the column names upper case whatever case the file uses.
				pd.jmeno = new String(zbytekHlavicky, p, konecJmena, "ISO-8859-1").trim().toUpperCase();
				pd.typ = Character.toUpperCase((char) (zbytekHlavicky[p + 11] & 0xFF));
				pd.delka = zbytekHlavicky[p + 16] & 0xFF;
				pd.desetinnaMista = zbytekHlavicky[p + 17] & 0xFF;
				// textova pole delsi nez 255 znaku maji hornich 8 bitu delky v poctu desetinnych mist
				if (pd.typ == 'C' && pd.desetinnaMista > 0) {
					// Example: length byte 44 with 1 in the decimals byte gives 44 + 256 = 300
					// characters.
					pd.delka += pd.desetinnaMista << 8;
					pd.desetinnaMista = 0;
				}
				pd.offset = offset;
				offset += pd.delka;
				nactenaPole.add(pd);
			}
			if (nactenaPole.size() == 0) {
				throw new IOException("Soubor " + fileName + " neobsahuje zadna pole");
			}
			// offset - 1 is the sum of the field lengths. A record longer than the fields is
			// accepted and its extra bytes are ignored; a shorter one is rejected.
			if (offset > delkaZaznamu) {
				throw new IOException("Soubor " + fileName + " ma poskozenou hlavicku (delka zaznamu " + delkaZaznamu
						+ ", soucet delek poli " + (offset - 1) + ")");
			}

			// Columns are created only on the first read. Later reads must match name, type,
			// length and decimals field by field, in the same order.
			if (pole == null) {
				pole = nactenaPole;
				zalozSloupce();
			} else if (!stejnaPole(pole, nactenaPole)) {
				throw new IOException("Soubor " + fileName + " zmenil strukturu");
			}

			// The structure check comes first, so a file with a changed structure throws before
			// clear() runs.
			clear();
			MemoSoubor memo = null;
			if (obsahujeMemo(pole)) {
				// If no .dbt file is found, memo stays null and every memo field reads as null.
				memo = MemoSoubor.otevri(f);
			}
			try {
				byte[] zaznam = new byte[delkaZaznamu];
				for (int i = 0; i < pocetZaznamu; i++) {
					int precteno = precti(in, zaznam);
					// soubor muze byt kratsi, nez uvadi hlavicka; neuplny zaznam se nepouzije
					if (precteno < 1 || zaznam[0] == KONEC_SOUBORU) break;
					if (precteno < delkaZaznamu) break;
					if (zaznam[0] == SMAZANY_ZAZNAM) continue;
					add(prevedZaznam(zaznam, memo));
				}
			} finally {
				// The memo file is closed even when converting a record throws.
				if (memo != null) memo.zavri();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Zalozi sloupce DataSource podle poli souboru (jen pro cteni).
	 */
	private void zalozSloupce() {
		DataSource ds = getDataSource();
		for (int i = 0; i < pole.size(); i++) {
			PoleDBF pd = (PoleDBF) pole.get(i);
			ds.addColumn(new Column(pd.jmeno, pd.jmeno, tridaPole(pd), true, false, false));
		}
		setDataSource(ds);
	}

	private static Class tridaPole(PoleDBF pd) {
		switch (pd.typ) {
			case 'N':
			case 'F':
				return jeCeleCislo(pd) ? Integer.class : BigDecimal.class;
			case 'I':
				return Integer.class;
			case 'D':
				return Date.class;
			case 'L':
				return Boolean.class;
			default:
				return String.class;
		}
	}

	private static boolean jeCeleCislo(PoleDBF pd) {
		// Nine digits always fit in an int (at most 999999999), so such fields can be returned as
		// Integer. A tenth digit switches the column to BigDecimal.
		return pd.desetinnaMista == 0 && pd.delka <= 9;
	}

	private static boolean stejnaPole(ArrayList a, ArrayList b) {
		if (a.size() != b.size()) return false;
		for (int i = 0; i < a.size(); i++) {
			PoleDBF x = (PoleDBF) a.get(i);
			PoleDBF y = (PoleDBF) b.get(i);
			// Offsets are not compared; they follow from the lengths.
			if (!x.jmeno.equals(y.jmeno) || x.typ != y.typ || x.delka != y.delka || x.desetinnaMista != y.desetinnaMista) {
				return false;
			}
		}
		return true;
	}

	private static boolean obsahujeMemo(ArrayList pole) {
		for (int i = 0; i < pole.size(); i++) {
			if (((PoleDBF) pole.get(i)).typ == 'M') return true;
		}
		return false;
	}

	private Object[] prevedZaznam(byte[] zaznam, MemoSoubor memo) throws IOException {
		Object[] radek = new Object[pole.size()];
		for (int i = 0; i < pole.size(); i++) {
			radek[i] = prevedPole((PoleDBF) pole.get(i), zaznam, memo);
		}
		return radek;
	}

	private Object prevedPole(PoleDBF pd, byte[] zaznam, MemoSoubor memo) throws IOException {
		switch (pd.typ) {
			case 'C': {
				String s = new String(zaznam, pd.offset, pd.delka, getCharset());
				// pole muze byt ukonceno nulovym bajtem
				int nula = s.indexOf('\0');
				if (nula >= 0) s = s.substring(0, nula);
				s = s.trim();
				return s.length() == 0 ? null : s;
			}
			case 'N':
			case 'F': {
				// Numbers are plain ASCII, so ISO-8859-1 is used whatever the text charset. A
				// comma is accepted as the decimal point.
				String s = new String(zaznam, pd.offset, pd.delka, "ISO-8859-1").trim().replace(',', '.');
				// prazdne pole nebo preteceni (hvezdicky)
				if (s.length() == 0 || s.indexOf('*') >= 0) return null;
				try {
					BigDecimal cislo = new BigDecimal(s);
					if (jeCeleCislo(pd)) {
						// The field has at most nine digits and no decimals, so intValue loses
						// nothing.
						return new Integer(cislo.intValue());
					}
					return cislo;
				} catch (NumberFormatException ex) {
					return null;
				}
			}
			case 'I': {
				if (pd.delka < 4) return null;
				// Read as a 4-byte little-endian signed value at the field's offset.
				return new Integer(leInt(zaznam, pd.offset));
			}
			case 'D': {
				String s = new String(zaznam, pd.offset, pd.delka, "ISO-8859-1").trim();
				if (s.length() != 8) return null;
				try {
					int rok = Integer.parseInt(s.substring(0, 4));
					int mesic = Integer.parseInt(s.substring(4, 6));
					int den = Integer.parseInt(s.substring(6, 8));
					// Days are checked only against 1..31, not per month. The default lenient
					// Calendar rolls a day such as 31 in month 02 forward into the next month.
					if (rok == 0 || mesic < 1 || mesic > 12 || den < 1 || den > 31) return null;
					Calendar cal = Calendar.getInstance();
					// clear() zeroes the time fields, so the Date is midnight in the default time
					// zone.
					cal.clear();
					cal.set(rok, mesic - 1, den);
					return cal.getTime();
				} catch (NumberFormatException ex) {
					return null;
				}
			}
			case 'L': {
				// Only the first byte of the field is read.
				char c = (char) (zaznam[pd.offset] & 0xFF);
				if ("TtYy".indexOf(c) >= 0) return Boolean.TRUE;
				if ("FfNn".indexOf(c) >= 0) return Boolean.FALSE;
				return null;
			}
			case 'M': {
				String s = new String(zaznam, pd.offset, pd.delka, "ISO-8859-1").trim();
				if (s.length() == 0 || memo == null) return null;
				try {
					// The field holds the block number as decimal text; block 0 or less means no
					// memo.
					long blok = Long.parseLong(s);
					if (blok <= 0) return null;
					String text = memo.precti(blok, getCharset());
					return text == null || text.length() == 0 ? null : text;
				} catch (NumberFormatException ex) {
					return null;
				}
			}
			default: {
				String s = new String(zaznam, pd.offset, pd.delka, getCharset()).trim();
				return s.length() == 0 ? null : s;
			}
		}
	}

	/**
	 * Precte do pole co nejvic bajtu (az do konce souboru).
	 * @return pocet prectenych bajtu
	 */
	private static int precti(DataInputStream in, byte[] buf) throws IOException {
		int celkem = 0;
		while (celkem < buf.length) {
			// read may return fewer bytes than asked, so the loop continues until the buffer is
			// full or the stream ends.
			int n = in.read(buf, celkem, buf.length - celkem);
			if (n < 0) break;
			celkem += n;
		}
		return celkem;
	}

	private static int leShort(byte[] b, int i) {
		// Little-endian: bytes 0x41, 0x01 give 0x0141 = 321.
		return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
	}

	private static int leInt(byte[] b, int i) {
		// The top byte is shifted into the sign bit, so values from 0x80000000 upward come out
		// negative.
		return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8) | ((b[i + 2] & 0xFF) << 16) | ((b[i + 3] & 0xFF) << 24);
	}

	/**
	 * Soubor poznamek (.dbt) k DBF souboru: dBase III (text bloku ukonceny 0x1A) nebo dBase IV
	 * (blok zacina znackou FF FF 08 00 a delkou).
	 */
	private static class MemoSoubor {
		private RandomAccessFile raf;
		private int velikostBloku = 512;

		static MemoSoubor otevri(File dbf) throws IOException {
			String jmeno = dbf.getName();
			int tecka = jmeno.lastIndexOf('.');
			String zaklad = tecka >= 0 ? jmeno.substring(0, tecka) : jmeno;
			File dbt = new File(dbf.getParentFile(), zaklad + ".dbt");
			// Only the all-lower and all-upper extensions are tried.
			if (!dbt.exists()) dbt = new File(dbf.getParentFile(), zaklad + ".DBT");
			if (!dbt.exists()) return null;
			MemoSoubor m = new MemoSoubor();
			m.raf = new RandomAccessFile(dbt, "r");
			// dBase IV uklada velikost bloku v hlavicce souboru
			if (m.raf.length() >= 22) {
				// The block size is read little-endian from bytes 20 and 21. It replaces 512 only
				// when it is a multiple of 64 and at least 64, e.g. 1024.
				m.raf.seek(20);
				int velikost = m.raf.read() | (m.raf.read() << 8);
				if (velikost >= 64 && velikost % 64 == 0 && velikost != 512) {
					m.velikostBloku = velikost;
				}
			}
			return m;
		}

		String precti(long blok, String charset) throws IOException {
			// Example: block 3 with 512-byte blocks starts at byte 1536.
			long pozice = blok * velikostBloku;
			if (pozice >= raf.length()) return null;
			raf.seek(pozice);
			byte[] zacatek = new byte[8];
			int n = raf.read(zacatek);
			if (n == 8 && (zacatek[0] & 0xFF) == 0xFF && (zacatek[1] & 0xFF) == 0xFF && zacatek[2] == 0x08 && zacatek[3] == 0x00) {
				// dBase IV: delka vcetne osmibajtove hlavicky bloku
				int delka = leInt(zacatek, 4) - 8;
				if (delka <= 0) return null;
				// The length is clipped to the bytes left after the 8-byte block header, so
				// readFully does not run past the end.
				delka = (int) Math.min(delka, raf.length() - pozice - 8);
				byte[] data = new byte[delka];
				raf.readFully(data);
				return prevedText(data, data.length, charset);
			}
			// dBase III: text az po znak 0x1A
			raf.seek(pozice);
			// The seek above goes back to the block start, since eight bytes were already read for
			// the marker test.
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			int b;
			// The text runs to 0x1A or to the end of the file, whichever comes first.
			while ((b = raf.read()) >= 0 && b != KONEC_SOUBORU) {
				out.write(b);
			}
			byte[] data = out.toByteArray();
			return prevedText(data, data.length, charset);
		}

		private static String prevedText(byte[] data, int delka, String charset) throws UnsupportedEncodingException {
			return new String(data, 0, delka, charset).trim();
		}

		void zavri() {
			try {
				raf.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
