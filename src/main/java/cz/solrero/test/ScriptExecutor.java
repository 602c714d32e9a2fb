package cz.solrero.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashSet;

/**
 * Zatezovy test generatoru: nekolik vlaken GenThread vola nad jedinym spolecnym spojenim proceduru
 * aaa('TAB1') a kazdou vracenou hodnotu predava do add. Hodnota, ktera uz byla vracena drive, se
 * vypise a zapocita jako duplicita; na konci se vypise pocet hodnot a duplicit.
 *
 * Parametry: url uzivatel heslo [pocet vlaken] [trida ovladace]
 */
public class ScriptExecutor {

	/**
	 * These three fields are guarded by the class lock: add is static synchronized, and main reads
	 * them inside synchronized (ScriptExecutor.class).
	 */
	static HashSet values = new HashSet();
	static int count = 0;
	static int duplicates = 0;

	/**
	 * Vola se soucasne z vice vlaken, proto je synchronizovana.
	 */
	public static synchronized void add(Integer value) {
		count++;
		if (!values.add(value)) {
			duplicates++;
			System.out.println("Duplicate value: " + value);
		}
	}

	public static void main(String[] args) {
		if (args.length < 3) {
			System.out.println("Usage: ScriptExecutor <url> <user> <password> [threads] [driver]");
			System.exit(1);
		}
		// A non-numeric thread count throws before any connection is made.
		int threads = args.length > 3 ? Integer.parseInt(args[3]) : 10;
		String driver = args.length > 4 ? args[4] : "org.firebirdsql.jdbc.FBDriver";
		try {
			Class.forName(driver);
			// A single connection is shared by all threads.
			Connection con = DriverManager.getConnection(args[0], args[1], args[2]);

			GenThread[] gen = new GenThread[threads];
			for (int i = 0; i < threads; i++) {
				gen[i] = new GenThread(con, i);
			}
			for (int i = 0; i < threads; i++) {
				gen[i].start();
			}
			for (int i = 0; i < threads; i++) {
				// The joins make sure every add has finished before the totals are printed and the
				// connection is closed.
				gen[i].join();
			}
			con.close();

			synchronized (ScriptExecutor.class) {
				System.out.println("Values: " + count + ", distinct: " + values.size() + ", duplicates: " + duplicates);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
