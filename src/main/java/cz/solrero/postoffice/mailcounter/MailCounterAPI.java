package cz.solrero.postoffice.mailcounter;

import cz.solrero.application.DefaultApp;
import cz.solrero.calc.DoplSluzba;
import cz.solrero.calc.KalkApi;
import cz.solrero.db.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pocitadlo odeslanych (vyfrankovanych) zasilek pro vykaz o poctu a skladbe podanych zasilek.
 * <p>
 * Jeden zaznam (tabulka P109STATZAS) je pocet zasilek jednoho dne, typu zasilky (P911_ID),
 * strediska (P002_ID), zakladni sazby, priplatku (text) a urceni (Evropa, mimo EU, do 5000 Kc).
 * Zaznamy bez typu pocita frankovani, zaznamy typu "CORRECT" jsou rucni opravy vykazu. Ceny
 * doplnkovych sluzeb vyfrankovanych zasilek se scitaji v P931STATZASADOPSLUZ (po zaznamu a sluzbe).
 * <p>
 * Datum se uklada bez casu; dotazy na obdobi berou cele dny od - do vcetne.
 */
public class MailCounterAPI {

	public final static String STATZAS_TABLE = "P109STATZAS"; //NOI18N
	public final static String STATZAS_ID = "P109_ID"; //NOI18N
	public final static String STATZAS_GENERATOR = "SEQ_P109STATZAS_P109_ID"; //NOI18N
	public final static String STATZASADOPSLUZ_GENERATOR = "SEQ_P931STATZASADOPSLUZ_P931_ID"; //NOI18N

	/** Typ zaznamu rucni opravy poctu. */
	public final static String TYP_OPRAVA = "CORRECT"; //NOI18N

	/**
	 * The order of these columns must match the parameter order in vlozZaznam, because the INSERT
	 * binds positionally.
	 */
	private static final String SLOUPCE = "P109_ID, P109_DATUM, P911_ID, P002_ID, P109_SAZBA, P109_DOPLSLUZBY, P109_POCET, "
			+ "P109_EVROPA, P109_MIMOEU, P109_DO5000, P109_TYP, P109_PRODSKUPINA";

	/**
	 * Static methods only, so no instances.
	 */
	private MailCounterAPI() {
	}

	// ------------------------------------------------------------------ zapis

	/**
	 * Pripocte pocet zasilek (urceni: Evropa, mimo EU, do 5000 Kc).
	 */
	public static void addMail(Date datum, Object p911_id, Object p002_id, double sazba, String doplnkoveSluzby, int pocet) {
		// The defaults are Europe, outside the EU, do5000 TRUE, no product group and no services.
		addMail(datum, p911_id, p002_id, sazba, doplnkoveSluzby, pocet, true, true, Boolean.TRUE, null, null);
	}

	/**
	 * Pripocte pocet vyfrankovanych zasilek k zaznamu dne (zalozi ho, pokud neexistuje) a ceny
	 * doplnkovych sluzeb (cena za kus krat pocet) k zaznamum sluzeb.
	 *
	 * @param datum den frankovani
	 * @param p911_id typ zasilky
	 * @param p002_id stredisko
	 * @param sazba zakladni sazba za kus
	 * @param doplnkoveSluzby priplatek nebo sluzby jako text (soucast klice zaznamu)
	 * @param pocet pocet kusu
	 * @param evropa zasilka do Evropy
	 * @param mimoEU zasilka do Evropy mimo EU
	 * @param do5000 udana cena do 5000 Kc (null = bez rozliseni)
	 * @param produktovaSkupina produktova skupina zasilky
	 * @param doplnSluzbySCenama doplnkove sluzby s cenou za kus, nebo null
	 */
	public static void addMail(Date datum, Object p911_id, Object p002_id, double sazba, String doplnkoveSluzby, int pocet,
			boolean evropa, boolean mimoEU, Boolean do5000, String produktovaSkupina, Map<DoplSluzba, Double> doplnSluzbySCenama) {
		// The only error that reaches the caller is this one, because it is thrown before the try.
		if (datum == null) {
			throw new NullPointerException("datum"); //NOI18N
		}
		try {
			Connection conn = getConnection();
			// With typ null this matches only rows where P109_TYP IS NULL, so frankovani never
			// adds to "CORRECT" rows.
			Integer id = najdiZaznam(conn, datum, p911_id, p002_id, sazba, doplnkoveSluzby, evropa, mimoEU, do5000, null);
			if (id != null) {
				// COALESCE treats a null count as 0, so the increment still applies.
				zmenPocet(conn, "UPDATE P109STATZAS SET P109_POCET = COALESCE(P109_POCET, 0) + ? WHERE P109_ID = ?", id, pocet);
			}
			else {
				id = vlozZaznam(conn, datum, p911_id, p002_id, sazba, doplnkoveSluzby, pocet, evropa, mimoEU, do5000, null, produktovaSkupina);
			}
			if (id != null && doplnSluzbySCenama != null) {
				for (Iterator it = doplnSluzbySCenama.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					DoplSluzba sluzba = (DoplSluzba) e.getKey();
					Double cena = (Double) e.getValue();
					// Null services or prices are skipped, so they are not stored.
					if (sluzba == null || cena == null) {
						continue;
					}
					// Stored prices are the per-piece price times the count. For example, 12.50 ×
					// 4 gives 50.00 added to the service row.
					pripoctiSluzbu(conn, id, sluzba, cena.doubleValue() * pocet);
				}
			}
		}
		catch (Exception ex) {
			System.err.println("MailCounterAPI.addMail(): " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Nastavi pocet zaznamu bez typu (urceni: Evropa, mimo EU, do 5000 Kc).
	 */
	public static void setMail(Date datum, Object p911_id, Object p002_id, double sazba, String doplnkoveSluzby, int pocet) {
		// The defaults are the same as addMail. A null typ targets the untyped record.
		setMail(datum, p911_id, p002_id, sazba, doplnkoveSluzby, pocet, true, true, Boolean.TRUE, null, null);
	}

	/**
	 * Nastavi pocet zaznamu daneho dne, klice a typu (napr. rucni oprava "CORRECT"); zaznam
	 * zalozi, pokud neexistuje.
	 */
	public static void setMail(Date datum, Object p911_id, Object p002_id, double sazba, String doplnkoveSluzby, int pocet,
			boolean evropa, boolean mimoEU, Boolean do5000, String typZaznamu, String produktovaSkupina) {
		if (datum == null) {
			throw new NullPointerException("datum"); //NOI18N
		}
		try {
			Connection conn = getConnection();
			Integer id = najdiZaznam(conn, datum, p911_id, p002_id, sazba, doplnkoveSluzby, evropa, mimoEU, do5000, typZaznamu);
			if (id != null) {
				// This overwrites the count and leaves the service prices untouched.
				zmenPocet(conn, "UPDATE P109STATZAS SET P109_POCET = ? WHERE P109_ID = ?", id, pocet);
			}
			else {
				// No services are stored here, so the new ID is not needed.
				vlozZaznam(conn, datum, p911_id, p002_id, sazba, doplnkoveSluzby, pocet, evropa, mimoEU, do5000, typZaznamu, produktovaSkupina);
			}
		}
		catch (Exception ex) {
			System.err.println("MailCounterAPI.setMail(): " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/** Provede UPDATE zaznamu s parametry pocet a P109_ID. */
	private static void zmenPocet(Connection conn, String sql, Integer id, int pocet) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			ps.setInt(1, pocet);
			ps.setInt(2, id.intValue());
			ps.executeUpdate();
		}
		finally {
			ps.close();
		}
	}

	// ------------------------------------------------------------------ cteni

	/** Zaznamy dne, nebo null, pokud zadne nejsou. */
	public static MailCounterRecord[] getRecords(Date datum) {
		return getRecords(datum, datum, null, null, null, null, null, false);
	}

	/** Zaznamy obdobi (cele dny od - do), nebo null. */
	public static MailCounterRecord[] getRecords(Date od, Date doDatum) {
		return getRecords(od, doDatum, null, null, null, null, null, false);
	}

	/** Zaznamy dne pro typ zasilky a stredisko (null = libovolne), nebo null. */
	public static MailCounterRecord[] getRecords(Date datum, Object p911_id, Object p002_id) {
		return getRecords(datum, datum, p911_id, p002_id, null, null, null, false);
	}

	/** Zaznamy obdobi pro typ zasilky a stredisko (null = libovolne), nebo null. */
	public static MailCounterRecord[] getRecords(Date od, Date doDatum, Object p911_id, Object p002_id) {
		return getRecords(od, doDatum, p911_id, p002_id, null, null, null, false);
	}

	public static MailCounterRecord[] getRecordsStredisko(Date datum, Object p002_id) {
		return getRecords(datum, datum, null, p002_id, null, null, null, false);
	}

	public static MailCounterRecord[] getRecordsStredisko(Date od, Date doDatum, Object p002_id) {
		return getRecords(od, doDatum, null, p002_id, null, null, null, false);
	}

	public static MailCounterRecord[] getRecordsTypZasilky(Date datum, Object p911_id) {
		return getRecords(datum, datum, p911_id, null, null, null, null, false);
	}

	public static MailCounterRecord[] getRecordsTypZasilky(Date od, Date doDatum, Object p911_id) {
		return getRecords(od, doDatum, p911_id, null, null, null, null, false);
	}

	/** Zaznamy dne pro zasilky do Evropy / mimo Evropu a do / mimo EU. */
	public static MailCounterRecord[] getRecordsEvropa(Date datum, Object p911_id, Object p002_id, boolean evropa, boolean mimoEU) {
		return getRecords(datum, datum, p911_id, p002_id, Boolean.valueOf(evropa), Boolean.valueOf(mimoEU), null, false);
	}

	public static MailCounterRecord[] getRecordsEvropa(Date od, Date doDatum, Object p911_id, Object p002_id, boolean evropa, boolean mimoEU) {
		return getRecords(od, doDatum, p911_id, p002_id, Boolean.valueOf(evropa), Boolean.valueOf(mimoEU), null, false);
	}

	/** Zaznamy dne podle udane ceny do 5000 Kc (null = zaznamy bez rozliseni). */
	public static MailCounterRecord[] getRecordsDo5000(Date datum, Object p911_id, Object p002_id, Boolean do5000) {
		return getRecords(datum, datum, p911_id, p002_id, null, null, do5000, true);
	}

	public static MailCounterRecord[] getRecordsDo5000(Date od, Date doDatum, Object p911_id, Object p002_id, Boolean do5000) {
		return getRecords(od, doDatum, p911_id, p002_id, null, null, do5000, true);
	}

	/**
	 * Nacte zaznamy obdobi podle podminek (null typ zasilky / stredisko = libovolne, null evropa
	 * a mimoEU = bez podminky, do5000 se pouzije jen s filtrDo5000, null pak znamena "bez rozliseni").
	 * Obdobi, ktere konci pred zacatkem, nevrati nic.
	 *
	 * @return zaznamy nebo null, pokud zadne nejsou (i pri chybe databaze)
	 */
	private static MailCounterRecord[] getRecords(Date od, Date doDatum, Object p911_id, Object p002_id,
			Boolean evropa, Boolean mimoEU, Boolean do5000, boolean filtrDo5000) {
		if (od == null || doDatum == null) {
			return null;
		}
		Date zacatek = den(od, 0);
		// The end is midnight after the last day, making the interval half-open. For example, od =
		// doDatum = 5 March 14:30 gives 5 March 00:00 to 6 March 00:00, which is the whole day.
		Date konec = den(doDatum, 1);
		// If od is after doDatum, the method returns null without querying.
		if (!zacatek.before(konec)) {
			return null;
		}
		StringBuffer where = new StringBuffer("P109_DATUM >= ? AND P109_DATUM < ?");
		List params = new ArrayList();
		params.add(new java.sql.Date(zacatek.getTime()));
		params.add(new java.sql.Date(konec.getTime()));
		if (p911_id != null) {
			where.append(" AND P911_ID = ?");
			params.add(p911_id);
		}
		if (p002_id != null) {
			where.append(" AND P002_ID = ?");
			params.add(p002_id);
		}
		if (evropa != null) {
			where.append(" AND P109_EVROPA = ?");
			params.add(ano(evropa.booleanValue()));
		}
		if (mimoEU != null) {
			where.append(" AND P109_MIMOEU = ?");
			params.add(ano(mimoEU.booleanValue()));
		}
		// Other callers ignore P109_DO5000 entirely. Here null selects only rows without the
		// distinction.
		if (filtrDo5000) {
			if (do5000 == null) {
				where.append(" AND P109_DO5000 IS NULL");
			}
			else {
				where.append(" AND P109_DO5000 = ?");
				params.add(ano(do5000.booleanValue()));
			}
		}
		try {
			Connection conn = getConnection();
			// A LinkedHashMap keeps the ORDER BY order for the result and lets nactiSluzby find
			// records by P109_ID.
			LinkedHashMap zaznamy = new LinkedHashMap();
			PreparedStatement ps = conn.prepareStatement("SELECT " + SLOUPCE + " FROM P109STATZAS WHERE " + where + " ORDER BY P109_DATUM, P109_ID");
			try {
				nastavParametry(ps, params);
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					// The key must be an Integer so the lookup by new Integer(...) in nactiSluzby
					// matches it.
					Integer id = new Integer(rs.getInt("P109_ID"));
					String do5000Hodnota = rs.getString("P109_DO5000");
					MailCounterRecord r = new MailCounterRecord(
							rs.getDate("P109_DATUM"),
							cislo(rs.getObject("P911_ID")),
							cislo(rs.getObject("P002_ID")),
							rs.getDouble("P109_SAZBA"),
							rs.getString("P109_DOPLSLUZBY"),
							rs.getInt("P109_POCET"),
							"A".equals(rs.getString("P109_EVROPA")),
							"A".equals(rs.getString("P109_MIMOEU")),
							do5000Hodnota == null ? null : Boolean.valueOf("A".equals(do5000Hodnota)),
							rs.getString("P109_TYP"),
							rs.getString("P109_PRODSKUPINA"),
							null);
					r.setP109_id(id);
					zaznamy.put(id, r);
				}
				rs.close();
			}
			finally {
				ps.close();
			}
			// Returning here skips the service query when there are no records.
			if (zaznamy.isEmpty()) {
				return null;
			}
			// The same WHERE text and params are reused as the subquery, so the placeholders
			// appear in the same order and the parameter list binds unchanged.
			nactiSluzby(conn, where.toString(), params, zaznamy);
			return (MailCounterRecord[]) zaznamy.values().toArray(new MailCounterRecord[zaznamy.size()]);
		}
		catch (Exception ex) {
			System.err.println("MailCounterAPI.getRecords(): " + ex.getMessage());
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Doplni zaznamum ceny doplnkovych sluzeb z P931STATZASADOPSLUZ.
	 */
	private static void nactiSluzby(Connection conn, String where, List params, Map zaznamy) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(
				"SELECT S.P931_P109_ID, D.P912_ZKRATKA, D.P912_POPIS, S.P931_VYFRANKCENA "
				+ "FROM P931STATZASADOPSLUZ S "
				+ "JOIN P912CDOPS D ON D.P912_ID = S.P931_P912_ID "
				+ "WHERE S.P931_P109_ID IN (SELECT P109_ID FROM P109STATZAS WHERE " + where + ")");
		try {
			nastavParametry(ps, params);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// Rows whose record is not in the map, or which lack a code, are skipped.
				MailCounterRecord r = (MailCounterRecord) zaznamy.get(new Integer(rs.getInt(1)));
				String kod = rs.getString(2);
				if (r == null || kod == null) {
					continue;
				}
				DoplSluzba sluzba = null;
				// A lookup failure is treated like a missing service. A DoplSluzba is then built
				// from the code and description.
				try {
					sluzba = KalkApi.getDoplSluzba(kod.trim());
				}
				catch (Exception ex) {
					sluzba = null;
				}
				if (sluzba == null) {
					sluzba = new DoplSluzba(kod.trim(), rs.getString(3));
				}
				Map<DoplSluzba, Double> mapa = r.getDoplnSluzbySCenama();
				if (mapa == null) {
					mapa = new HashMap<DoplSluzba, Double>();
					r.setDoplnSluzbySCenama(mapa);
				}
				double cena = rs.getDouble(4);
				// Prices under equal DoplSluzba keys are summed rather than overwritten.
				Double puvodni = mapa.get(sluzba);
				mapa.put(sluzba, new Double(puvodni != null ? puvodni.doubleValue() + cena : cena));
			}
			rs.close();
		}
		finally {
			ps.close();
		}
	}

	// ------------------------------------------------------------------ pomocne

	private static Connection getConnection() throws Exception {
		cz.solrero.db.Connection conn = DefaultApp.getConn();
		if (conn == null) {
			throw new SQLException("Není k dispozici připojení k databázi.");
		}
		// The call connects only when there is no low-level connection yet. The check after
		// connecting covers a connect that did not create one.
		if (conn.getLowConnection() == null) {
			conn.connect();
		}
		Connection low = conn.getLowConnection();
		if (low == null) {
			throw new SQLException("Není k dispozici připojení k databázi.");
		}
		return low;
	}

	/**
	 * Najde zaznam dne se stejnym klicem (typ, stredisko, sazba, priplatek, urceni, typ zaznamu).
	 */
	private static Integer najdiZaznam(Connection conn, Date datum, Object p911_id, Object p002_id, double sazba,
			String doplnkoveSluzby, boolean evropa, boolean mimoEU, Boolean do5000, String typZaznamu) throws SQLException {
		StringBuffer sql = new StringBuffer("SELECT P109_ID FROM P109STATZAS WHERE P109_DATUM = ? AND P109_SAZBA = ? AND P109_EVROPA = ? AND P109_MIMOEU = ?");
		List params = new ArrayList();
		// The date is truncated to midnight, so different times of the same day share one record.
		params.add(new java.sql.Date(den(datum, 0).getTime()));
		// Sazba is rounded the same way as on insert, so the equality match finds the stored row.
		// For example, 19.999 is looked up and stored as 20.0.
		params.add(new Double(zaokrouhli(sazba)));
		params.add(ano(evropa));
		params.add(ano(mimoEU));
		pridejRovnost(sql, params, "P911_ID", p911_id);
		pridejRovnost(sql, params, "P002_ID", p002_id);
		pridejRovnost(sql, params, "P109_DOPLSLUZBY", doplnkoveSluzby);
		pridejRovnost(sql, params, "P109_DO5000", do5000 == null ? null : ano(do5000.booleanValue()));
		pridejRovnost(sql, params, "P109_TYP", typZaznamu);
		PreparedStatement ps = conn.prepareStatement(sql.toString());
		try {
			nastavParametry(ps, params);
			ResultSet rs = ps.executeQuery();
			Integer id = null;
			// If several rows share the key, only the first returned is used.
			if (rs.next()) {
				id = new Integer(rs.getInt(1));
			}
			rs.close();
			return id;
		}
		finally {
			ps.close();
		}
	}

	private static Integer vlozZaznam(Connection conn, Date datum, Object p911_id, Object p002_id, double sazba,
			String doplnkoveSluzby, int pocet, boolean evropa, boolean mimoEU, Boolean do5000, String typZaznamu,
			String produktovaSkupina) throws SQLException {
		// The ID comes from the sequence before the INSERT so it can be returned and used for
		// service rows.
		Integer id = SQLBuilder.createBuilder().genId(STATZAS_GENERATOR);
		if (id == null) {
			throw new SQLException("Nelze získat ID záznamu z generátoru " + STATZAS_GENERATOR);
		}
		PreparedStatement ps = conn.prepareStatement("INSERT INTO P109STATZAS (" + SLOUPCE + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		try {
			List params = new ArrayList();
			params.add(id);
			params.add(new java.sql.Date(den(datum, 0).getTime()));
			params.add(p911_id);
			params.add(p002_id);
			params.add(new Double(zaokrouhli(sazba)));
			params.add(doplnkoveSluzby);
			params.add(new Integer(pocet));
			params.add(ano(evropa));
			params.add(ano(mimoEU));
			params.add(do5000 == null ? null : ano(do5000.booleanValue()));
			params.add(typZaznamu);
			params.add(produktovaSkupina);
			nastavParametry(ps, params);
			ps.executeUpdate();
		}
		finally {
			ps.close();
		}
		return id;
	}

	/**
	 * Pripocte castku k cene doplnkove sluzby zaznamu (sluzba podle zkratky v P912CDOPS).
	 */
	private static void pripoctiSluzbu(Connection conn, Integer p109_id, DoplSluzba sluzba, double castka) throws SQLException {
		Integer p912_id = null;
		PreparedStatement ps = conn.prepareStatement("SELECT P912_ID FROM P912CDOPS WHERE P912_ZKRATKA = ?");
		try {
			ps.setString(1, sluzba.getKod());
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				p912_id = new Integer(rs.getInt(1));
			}
			rs.close();
		}
		finally {
			ps.close();
		}
		// An unknown code is only reported. This service is skipped, and the remaining services of
		// the call continue.
		if (p912_id == null) {
			System.err.println("MailCounterAPI: doplňková služba " + sluzba.getKod() + " není v číselníku P912CDOPS");
			return;
		}
		// The UPDATE runs first and the INSERT only when no row changed, which keeps one row per
		// record and service that accumulates.
		ps = conn.prepareStatement("UPDATE P931STATZASADOPSLUZ SET P931_VYFRANKCENA = COALESCE(P931_VYFRANKCENA, 0) + ? "
				+ "WHERE P931_P109_ID = ? AND P931_P912_ID = ?");
		int zmeneno = 0;
		try {
			ps.setDouble(1, zaokrouhli(castka));
			ps.setInt(2, p109_id.intValue());
			ps.setInt(3, p912_id.intValue());
			zmeneno = ps.executeUpdate();
		}
		finally {
			ps.close();
		}
		if (zmeneno > 0) {
			return;
		}
		Integer id = SQLBuilder.createBuilder().genId(STATZASADOPSLUZ_GENERATOR);
		if (id == null) {
			throw new SQLException("Nelze získat ID záznamu z generátoru " + STATZASADOPSLUZ_GENERATOR);
		}
		ps = conn.prepareStatement("INSERT INTO P931STATZASADOPSLUZ (P931_ID, P931_P109_ID, P931_P912_ID, P931_VYFRANKCENA) VALUES (?, ?, ?, ?)");
		try {
			ps.setInt(1, id.intValue());
			ps.setInt(2, p109_id.intValue());
			ps.setInt(3, p912_id.intValue());
			ps.setDouble(4, zaokrouhli(castka));
			ps.executeUpdate();
		}
		finally {
			ps.close();
		}
	}

	/**
	 * Null becomes IS NULL with no placeholder, because "= NULL" never matches in SQL. The params
	 * list therefore stays aligned with the placeholders.
	 */
	private static void pridejRovnost(StringBuffer sql, List params, String sloupec, Object hodnota) {
		if (hodnota == null) {
			sql.append(" AND ").append(sloupec).append(" IS NULL");
		}
		else {
			sql.append(" AND ").append(sloupec).append(" = ?");
			params.add(hodnota);
		}
	}

	private static void nastavParametry(PreparedStatement ps, List params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			Object o = params.get(i);
			if (o == null) {
				// Null parameters are bound as VARCHAR NULL regardless of the column.
				ps.setNull(i + 1, java.sql.Types.VARCHAR);
			}
			else {
				ps.setObject(i + 1, o);
			}
		}
	}

	/** Pulnoc dne posunuteho o pocet dni. */
	private static Date den(Date d, int plusDni) {
		// Midnight is computed in the JVM default time zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		if (plusDni != 0) {
			// Calendar rolls over month ends. For example, 31 January + 1 gives 1 February.
			cal.add(Calendar.DAY_OF_MONTH, plusDni);
		}
		return cal.getTime();
	}

	/** Sazba na halere (sloupec NUMERIC(15,2)). */
	private static double zaokrouhli(double castka) {
		// The value is rounded to hundredths. For example, 3.14159 becomes 3.14 and 19.999 becomes
		// 20.0.
		return Math.round(castka * 100.0) / 100.0;
	}

	private static String ano(boolean b) {
		// Reading compares against "A", so any other stored value reads as false.
		return b ? "A" : "N";
	}

	/** Cele cislo z databaze jako Integer (ID se v programu porovnavaji jako Integer). */
	private static Object cislo(Object o) {
		if (o instanceof Number) {
			// Numeric IDs of any JDBC type become Integer, so they compare equal to the Integer
			// IDs used in the program. The fractional part is dropped.
			return new Integer(((Number) o).intValue());
		}
		return o;
	}
}
