/*
 * Gives the post office access to the document server database through the connection registered
 * under CONNECTION_ID. isAvailable is checked by every public operation, and it keeps in the
 * static available field whether the document table exists. createNewDocument first gathers two
 * new IDs, the cover-sheet text and the sender values. It then writes the document row, one
 * template-element row per sender value and the P600SOUB link row in a single transaction.
 * getDokument, getObsahDokumentu and getStavDokumentu read data back and return null, not an
 * exception, when the document is missing, the server is unavailable or SQL fails.
 */
package cz.solrero.integ.dokserv;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.dokserv.bo.Dokument;
import cz.solrero.integ.postoffice.ZasilkaInteg;
import cz.solrero.postoffice.Address;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rozhrani posty k dokumentovemu serveru (dokserv). Dokumentovy server je vlastni databaze
 * programu, zaregistrovana pri startu jako pripojeni "dokserv"; dokumenty jsou v tabulce
 * D001DOKUMENT, udaje prvku sablony dokumentu v D002DATADOK.
 */
public class DokservAPI {

	/** jmeno pripojeni dokumentoveho serveru (DefaultApp.putConn pri startu) */
	public static final String CONNECTION_ID = "dokserv";

	/** tabulka dokumentu */
	public static final String TABLE_DOKUMENT = "D001DOKUMENT";

	/** prvek sablony s adresou odesilatele dosle zasilky (adresat odpovedi) */
	public static final String PRVEK_ODESILATEL = "ODESILATEL";

	/**
	 * Three states: null means the table has not been checked yet. It is set on the first
	 * isAvailable call that finds a live low-level connection and is never reset, so a false
	 * result stays false for the life of the class.
	 */
	private static Boolean available = null;

	/**
	 * Vrati pripojeni dokumentoveho serveru, nebo null, neni-li zaregistrovano.
	 */
	public static Connection getConnection() {
		// An unregistered connection yields null, and every caller treats that as "not available".
		if (!DefaultApp.isConn(CONNECTION_ID)) {
			return null;
		}
		return DefaultApp.getConn(CONNECTION_ID);
	}

	/**
	 * Dokumentovy server je k dispozici, je-li zaregistrovano jeho pripojeni a databaze obsahuje
	 * tabulku dokumentu. Vysledek kontroly tabulky se pamatuje.
	 */
	public static boolean isAvailable() {
		Connection conn = getConnection();
		// This is checked before the cache, so a missing connection returns false without filling
		// available; a later call can still run the table check once the connection exists.
		if (conn == null || conn.getLowConnection() == null) {
			return false;
		}
		if (available == null) {
			available = Boolean.valueOf(existsTable(conn.getLowConnection(), TABLE_DOKUMENT));
			if (!available.booleanValue()) {
				// The message is inside the null branch, so it is printed at most once, when the
				// cache is first filled.
				System.err.println("Dokumentovy server neni k dispozici: v databazi chybi tabulka " + TABLE_DOKUMENT);
			}
		}
		return available.booleanValue();
	}

	private static boolean existsTable(java.sql.Connection low, String table) {
		try {
			// The table name is passed as the metadata name pattern; any returned row counts as
			// the table being present.
			ResultSet rs = low.getMetaData().getTables(null, null, table, null);
			try {
				return rs.next();
			} finally {
				rs.close();
			}
		} catch (SQLException ex) {
			// A metadata failure counts as "table absent", and isAvailable then caches that false
			// result.
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Zalozi na dokumentovem serveru novy dokument z dosle zasilky: pruvodni list zasilky (text)
	 * s adresou odesilatele jako prvkem sablony (pro odpoved) a pripoji ho k zasilce mezi jeji
	 * dokumenty (P600SOUB s P600_DOKPID).
	 *
	 * @param zasilka udaje zasilky
	 * @return ID noveho dokumentu
	 * @throws Exception dokumentovy server neni k dispozici nebo se zapis nezdaril
	 */
	public static Integer createNewDocument(ZasilkaInteg zasilka) throws Exception {
		// The shipment ID is needed for D001DOKUMENT.P000_ID, the P600SOUB owner and the sender
		// lookup, so it is validated before anything else.
		if (zasilka == null || zasilka.getIdZasilka() == null) {
			throw new Exception("Zásilka nebyla nalezena.");
		}
		if (!isAvailable()) {
			throw new Exception("Dokumentový server není k dispozici.");
		}
		Connection conn = getConnection();
		java.sql.Connection low = conn.getLowConnection();

		// Both IDs are obtained before the transaction starts; a null from either stops the method
		// before any row is written.
		Integer idDokumentu = conn.genId("SEQ_D001DOKUMENT_D001_ID");
		Integer idSouboru = conn.genId("SEQ_P600SOUB_P600_ID");
		if (idDokumentu == null || idSouboru == null) {
			throw new Exception("Nelze získat identifikátor nového dokumentu.");
		}

		String nazev = "Došlá zásilka " + cisloZasilky(zasilka);
		// The stored size is the UTF-8 byte count, not the character count: "Došlá" is 5
		// characters but 7 bytes. The same value goes into D001_VELIKOST and P600_VELIKOST.
		byte[] data = pruvodniList(zasilka).getBytes(StandardCharsets.UTF_8);
		Timestamp ted = new Timestamp(System.currentTimeMillis());
		// The author stays SQL NULL when there is no user info or it has no "id" entry.
		Object idAutora = null;
		if (DefaultApp.getUserInfo() != null) {
			idAutora = DefaultApp.getUserInfo().get("id");
		}

		// The sender values are read before auto-commit is switched off, so this query runs
		// outside the transaction.
		Map<String, String> odesilatel = adresaOdesilatele(low, zasilka);

		// The previous auto-commit mode is saved here and restored in the finally block, whether
		// the writes commit or roll back.
		boolean autoCommit = low.getAutoCommit();
		low.setAutoCommit(false);
		try {
			PreparedStatement ps = low.prepareStatement("INSERT INTO D001DOKUMENT (D001_ID, D001_NAZEV, D001_TYP, "
					+ "D001_VELIKOST, D001_DATVY, D001_STAV, ID_G001, P000_ID, D001_DATA) VALUES (?,?,?,?,?,?,?,?,?)");
			try {
				ps.setInt(1, idDokumentu.intValue());
				ps.setString(2, nazev);
				ps.setString(3, "txt");
				ps.setInt(4, data.length);
				ps.setTimestamp(5, ted);
				ps.setNull(6, java.sql.Types.INTEGER);
				ps.setObject(7, idAutora);
				ps.setInt(8, zasilka.getIdZasilka().intValue());
				ps.setBytes(9, data);
				ps.executeUpdate();
			} finally {
				ps.close();
			}

			// When the shipment has neither a directory ID nor sender address parts, no
			// D002DATADOK rows are written.
			if (!odesilatel.isEmpty()) {
				ps = low.prepareStatement("INSERT INTO D002DATADOK (D002_ID, D001_ID, D002_ELEMENT, D002_KLIC, D002_HODNOTA) "
						+ "VALUES (?,?,?,?,?)");
				try {
					for (Map.Entry<String, String> e : odesilatel.entrySet()) {
						// Each element row draws its own ID. A null ID throws inside the try,
						// which rolls back the document row already inserted.
						Integer id = conn.genId("SEQ_D002DATADOK_D002_ID");
						if (id == null) {
							throw new Exception("Nelze získat identifikátor údaje dokumentu.");
						}
						ps.setInt(1, id.intValue());
						ps.setInt(2, idDokumentu.intValue());
						ps.setString(3, PRVEK_ODESILATEL);
						ps.setString(4, e.getKey());
						ps.setString(5, e.getValue());
						ps.executeUpdate();
					}
				} finally {
					ps.close();
				}
			}

			// The link row points to the document through P600_DOKPID; it is written as not
			// primary ("N") and visible ("A").
			ps = low.prepareStatement("INSERT INTO P600SOUB (P600_ID, P000_ID, P600_NAZEV, P600_TYP, P600_VELIKOST, "
					+ "P600_DATVY, P600_DOKPID, P600_PRIMARY, P600_VISIBLE) VALUES (?,?,?,?,?,?,?,?,?)");
			try {
				ps.setInt(1, idSouboru.intValue());
				ps.setInt(2, zasilka.getIdZasilka().intValue());
				ps.setString(3, nazev);
				ps.setString(4, "txt");
				ps.setInt(5, data.length);
				ps.setTimestamp(6, ted);
				ps.setInt(7, idDokumentu.intValue());
				ps.setString(8, "N");
				ps.setString(9, "A");
				ps.executeUpdate();
			} finally {
				ps.close();
			}
			low.commit();
		} catch (Exception ex) {
			low.rollback();
			throw ex;
		} finally {
			low.setAutoCommit(autoCommit);
		}
		// Reached only after a successful commit.
		System.out.println("Vytvoren dokument " + idDokumentu + " k zasilce " + zasilka.getIdZasilka());
		return idDokumentu;
	}

	/**
	 * Nacte dokument (bez obsahu), nebo vrati null, neexistuje-li nebo neni-li server k dispozici.
	 */
	public static Dokument getDokument(Integer id) {
		if (id == null || !isAvailable()) {
			return null;
		}
		try {
			PreparedStatement ps = getConnection().getLowConnection().prepareStatement(
					"SELECT D001_ID, D001_NAZEV, D001_TYP, D001_VELIKOST, D001_DATVY, D001_STAV, ID_G001, P000_ID "
							+ "FROM D001DOKUMENT WHERE D001_ID = ?");
			try {
				ps.setInt(1, id.intValue());
				ResultSet rs = ps.executeQuery();
				try {
					// An unknown ID returns null, the same as an unavailable server.
					if (!rs.next()) {
						return null;
					}
					Dokument d = new Dokument();
					d.setId(Integer.valueOf(rs.getInt("D001_ID")));
					d.setNazev(rs.getString("D001_NAZEV"));
					d.setTypDokumentu(rs.getString("D001_TYP"));
					d.setVelikost(rs.getLong("D001_VELIKOST"));
					// A NULL creation time leaves the document's date unset.
					Timestamp t = rs.getTimestamp("D001_DATVY");
					if (t != null) {
						Calendar c = Calendar.getInstance();
						c.setTime(t);
						d.setDatumVytvoreni(c);
					}
					// These columns can be NULL; getObject plus integer keeps them null, where
					// getInt would return 0.
					d.setStav(integer(rs.getObject("D001_STAV")));
					d.setIdAutora(integer(rs.getObject("ID_G001")));
					d.setIdZasilky(integer(rs.getObject("P000_ID")));
					return d;
				} finally {
					rs.close();
				}
			} finally {
				ps.close();
			}
		} catch (SQLException ex) {
			// SQL errors are printed and reported as null, so the caller cannot tell them apart
			// from a missing document.
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns whatever Number type the driver returns for a column into an Integer. For example, a
	 * BigDecimal 42 becomes Integer 42; any fraction is dropped by intValue.
	 */
	private static Integer integer(Object o) {
		if (o == null) {
			return null;
		}
		return o instanceof Integer ? (Integer) o : Integer.valueOf(((Number) o).intValue());
	}

	/** Cislo zasilky pro nazev dokumentu: jednaci (pridelene), podaci, jinak ID. */
	private static String cisloZasilky(ZasilkaInteg z) {
		// Order of preference is assigned number, then posting number, then ID. Blank values are
		// skipped, so a blank assigned number with posting number " ABC1 " gives "ABC1".
		if (z.getPrideleneCislo() != null && z.getPrideleneCislo().trim().length() > 0) {
			return z.getPrideleneCislo().trim();
		}
		if (z.getPodaciCislo() != null && z.getPodaciCislo().trim().length() > 0) {
			return z.getPodaciCislo().trim();
		}
		// Fallback, for example an ID of 57 gives "57".
		return String.valueOf(z.getIdZasilka());
	}

	/** Text pruvodniho listu zasilky. */
	static String pruvodniList(ZasilkaInteg z) {
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		StringBuilder sb = new StringBuilder();
		// A heading line followed by an empty line; all lines end in CRLF.
		sb.append("Došlá zásilka ").append(cisloZasilky(z)).append("\r\n\r\n");
		radek(sb, "Typ zásilky", z.getPopisTypuZasilky());
		radek(sb, "Podací číslo", z.getPodaciCislo());
		radek(sb, "Jednací číslo", z.getPrideleneCislo());
		radek(sb, "Datum", z.getDatum() != null ? df.format(z.getDatum()) : null);
		radek(sb, "Odesláno", z.getOdeslano() != null ? df.format(z.getOdeslano()) : null);
		// Addresses are printed as single lines using Address.toString.
		radek(sb, "Odesílatel", z.getOdesilatel() != null ? z.getOdesilatel().toString() : null);
		radek(sb, "Příjemce", z.getPrijemce() != null ? z.getPrijemce().toString() : null);
		radek(sb, "Středisko", z.getKodStrediska());
		radek(sb, "PSČ dodací pošty", z.getPscDodaciPosty());
		radek(sb, "Variabilní symbol", z.getVariabilniSymbol());
		radek(sb, "Hmotnost", z.getHmotnost() != null ? z.getHmotnost().toString() : null);
		radek(sb, "Udaná cena", z.getUdanaCena() != null ? z.getUdanaCena().toString() : null);
		return sb.toString();
	}

	private static void radek(StringBuilder sb, String popis, String hodnota) {
		// Null or blank values produce no line at all, so the label is left out as well.
		if (hodnota == null || hodnota.trim().length() == 0) {
			return;
		}
		sb.append(popis).append(": ").append(hodnota.trim()).append("\r\n");
	}

	/**
	 * Udaje prvku sablony s adresou odesilatele: ID_N001 (zaznam adresare, ma-li ho zasilka),
	 * jinak NAZEV, N001_ULICE a MESTO_PSC.
	 */
	private static Map<String, String> adresaOdesilatele(java.sql.Connection low, ZasilkaInteg z) throws SQLException {
		Map<String, String> m = new LinkedHashMap<String, String>();
		// The sender's address-book ID, if the shipment row has one, comes from P000KORESP.
		PreparedStatement ps = low.prepareStatement("SELECT P000_OD_A001_ID FROM P000KORESP WHERE P000_ID = ?");
		try {
			ps.setInt(1, z.getIdZasilka().intValue());
			ResultSet rs = ps.executeQuery();
			try {
				// When a directory ID exists it is the only key written (ID_N001); the name and
				// address parts are skipped.
				if (rs.next() && rs.getObject(1) != null) {
					m.put("ID_N001", String.valueOf(rs.getObject(1)));
					return m;
				}
			} finally {
				rs.close();
			}
		} finally {
			ps.close();
		}
		Address a = z.getOdesilatel();
		if (a == null) {
			return m;
		}
		String nazev = a.getNazev();
		// With no organisation name, first name and surname are joined, for example "Eva" and
		// "Nova" give "Eva Nova".
		if (nazev == null) {
			nazev = spoj(a.getJmeno(), a.getPrijmeni(), " ");
		}
		String cislo = a.getCisloPopisne();
		if (a.getCisloOrientacni() != null) {
			// Descriptive number 12 with orientation number 3 gives "12/3"; if only one of them is
			// present, that one is used alone.
			cislo = cislo == null ? a.getCisloOrientacni() : cislo + "/" + a.getCisloOrientacni();
		}
		put(m, "NAZEV", nazev);
		// Part of town stands in for a missing street, for example "Nova 12/3". PSC and town give
		// "11000 Obec".
		put(m, "N001_ULICE", spoj(a.getUlice() != null ? a.getUlice() : a.getCastObce(), cislo, " "));
		put(m, "MESTO_PSC", spoj(a.getPsc(), a.getObec(), " "));
		return m;
	}

	/**
	 * Null parts are not put in the map, so no D002DATADOK row is written for them.
	 */
	private static void put(Map<String, String> m, String klic, String hodnota) {
		if (hodnota != null) {
			m.put(klic, hodnota);
		}
	}

	/**
	 * Joins two parts with the separator and drops a null side; both null gives null.
	 */
	private static String spoj(String a, String b, String oddelovac) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		return a + oddelovac + b;
	}

	/**
	 * Obsah dokumentu (D001_DATA), null pokud dokument neexistuje, nema obsah nebo server neni
	 * k dispozici.
	 */
	public static byte[] getObsahDokumentu(Integer id) {
		if (id == null || !isAvailable()) {
			return null;
		}
		try {
			PreparedStatement ps = getConnection().getLowConnection().prepareStatement(
					"SELECT D001_DATA FROM D001DOKUMENT WHERE D001_ID = ?");
			try {
				ps.setInt(1, id.intValue());
				ResultSet rs = ps.executeQuery();
				try {
					// Null when there is no row or when D001_DATA is NULL.
					return rs.next() ? rs.getBytes(1) : null;
				} finally {
					rs.close();
				}
			} finally {
				ps.close();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/** Stav dokumentu (D001_STAV), null = dokument neprochazi schvalovanim nebo neexistuje. */
	public static Integer getStavDokumentu(Integer id) {
		// Also null when the server is unavailable or reading fails, because getDokument returns
		// null in those cases.
		Dokument d = getDokument(id);
		return d != null ? d.getStav() : null;
	}
}
