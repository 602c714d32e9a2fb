package cz.solrero.tools;

import cz.solrero.log.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * Protokolovani konzole aplikace do souboru.
 * <p>
 * Po spusteni (startInstance, v aplikacich pri consoleLogger=1) se vse, co aplikace vypisuje
 * na System.out a System.err, zapisuje zaroven do souboru protokolu v adresari
 * z nastaveni "logFile.dir" (vychozi "log"). Soubor se jmenuje clRRRRMMDD_HHMMSS.txt,
 * pro kazde spusteni novy; starsi protokoly nez 30 dni se pri startu mazou (vzdy
 * zustane 10 nejnovejsich, viz LogManager.clearLogDir).
 * <p>
 * Protokol lze zobrazit oknem ConsoleLoggerViewer (setVisible) a odtud odeslat
 * technicke podpore (ConsoleLoggerSender); udaje o klientovi a verzi aplikace,
 * ktere se posilaji s nim, nastavuje aplikace pred zobrazenim okna.
 */
public class ConsoleLogger {

	/** Klic nastaveni adresare protokolu */
	public static final String KEY_LOG_DIR = "logFile.dir";
	/** Vychozi adresar protokolu (relativne k pracovnimu adresari) */
	public static final String DEFAULT_LOG_DIR = "log";
	/** Stari protokolu ve dnech, po kterem se pri startu mazou */
	private static final int DNY_UCHOVANI = 30;

	/**
	 * Set only after start() succeeds. After a failure it stays null, and a later startInstance
	 * tries again.
	 */
	private static ConsoleLogger instance = null;

	private File logFile = null;
	private OutputStream fileStream = null;
	private PrintStream puvodniOut = null;
	private PrintStream puvodniErr = null;
	private ConsoleLoggerViewer viewer = null;

	private String clientIC = null;
	private String clientName = null;
	private HashMap<String, String> clientContact = null;
	private String appVersion = null;
	private String appBuild = null;

	private ConsoleLogger() {
	}

	/**
	 * @return spusteny logger, nebo null, pokud protokolovani neni zapnute
	 */
	public static ConsoleLogger getInstance() {
		return instance;
	}

	/**
	 * Zapne protokolovani konzole do souboru. Opakovane volani nic nedela. Kdyz soubor
	 * nelze vytvorit, chyba se vypise a protokolovani zustane vypnute (getInstance vrati null).
	 */
	public static synchronized void startInstance() {
		if (instance != null) {
			return;
		}
		ConsoleLogger logger = new ConsoleLogger();
		try {
			logger.start();
			// Failures in start() can come only from creating the directory or opening the file.
			// Both happen before System.out/err are redirected, so a failed start leaves the
			// console untouched.
			instance = logger;
		} catch (Exception ex) {
			System.err.println("ConsoleLogger: protokol nelze zalozit");
			ex.printStackTrace();
		}
	}

	/**
	 * Vypise systemove vlastnosti (verze Javy, operacni system, adresare ...) serazene
	 * podle jmena; pri zapnutem protokolovani se tak dostanou do protokolu.
	 */
	public static void printSystemProperties() {
		Properties p = System.getProperties();
		List<String> klice = new ArrayList<String>();
		for (Object k : p.keySet()) {
			klice.add(String.valueOf(k));
		}
		Collections.sort(klice);
		StringBuffer sb = new StringBuffer();
		sb.append("---- Systemove vlastnosti ----").append(System.getProperty("line.separator"));
		for (String k : klice) {
			String v = p.getProperty(k);
			if (v != null) {
				// konce radku v hodnote (line.separator) zapsat citelne
				v = v.replace("\r", "\\r").replace("\n", "\\n");
			}
			sb.append(k).append(" = ").append(v).append(System.getProperty("line.separator"));
		}
		Runtime rt = Runtime.getRuntime();
		sb.append("availableProcessors = ").append(rt.availableProcessors())
				.append(", maxMemory = ").append(rt.maxMemory() / (1024 * 1024)).append(" MB")
				.append(System.getProperty("line.separator"));
		sb.append("------------------------------");
		System.out.println(sb.toString());
	}

	/**
	 * Vrati adresar protokolu z nastaveni (nebo vychozi "log").
	 */
	static File getLogDir() {
		String dir = null;
		try {
			// Any failure reading the configuration falls back to the default directory.
			dir = SPConfigure.getConfig().get(KEY_LOG_DIR);
		} catch (Exception ex) {
			// nastaveni neni k dispozici, pouzije se vychozi adresar
		}
		if (dir == null || dir.trim().length() == 0) {
			dir = DEFAULT_LOG_DIR;
		}
		return new File(dir.trim());
	}

	private void start() throws IOException {
		File dir = getLogDir();
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("Nelze vytvorit adresar " + dir.getAbsolutePath());
		}
		// Old logs are cleared before this run's file is created, so the new file is never a
		// deletion candidate.
		smazStareProtokoly(dir);

		// The name has one-second resolution. Two starts within the same second share a file, and
		// append mode (true) keeps the earlier content instead of truncating it.
		String jmeno = "cl" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".txt";
		logFile = new File(dir, jmeno);
		fileStream = new FileOutputStream(logFile, true);

		puvodniOut = System.out;
		puvodniErr = System.err;
		// Both streams write into the same file stream. Autoflush makes each println reach the
		// file at once.
		System.setOut(new PrintStream(new Rozdvojka(puvodniOut, fileStream), true));
		System.setErr(new PrintStream(new Rozdvojka(puvodniErr, fileStream), true));

		// The final line is printed through the redirected out before the file is closed under the
		// same lock as Rozdvojka's writes. Output after that reaches the console only, because the
		// write errors are swallowed.
		Runtime.getRuntime().addShutdownHook(new Thread("ConsoleLogger-shutdown") {
			@Override
			public void run() {
				System.out.println("---- Konec protokolu " + new Date() + " ----");
				synchronized (ConsoleLogger.this) {
					try {
						fileStream.flush();
						fileStream.close();
					} catch (IOException ex) {
						// soubor uz je zavreny
					}
				}
			}
		});
		System.out.println("---- Protokol spusten " + new Date() + " (" + logFile.getAbsolutePath() + ") ----");
	}

	private static void smazStareProtokoly(File dir) {
		try {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -DNY_UCHOVANI);
			LogManager.clearLogDir(dir.getPath(), c.getTime());
		} catch (Exception ex) {
			System.err.println("ConsoleLogger: stare protokoly nelze smazat: " + ex);
		}
	}

	/**
	 * Vystup, ktery zapisuje do puvodni konzole i do souboru protokolu.
	 * Chyba zapisu do souboru neprerusi vypis na konzoli.
	 */
	private class Rozdvojka extends OutputStream {
		private final OutputStream konzole;
		private final OutputStream soubor;

		Rozdvojka(OutputStream konzole, OutputStream soubor) {
			this.konzole = konzole;
			this.soubor = soubor;
		}

		@Override
		public void write(int b) throws IOException {
			// The console is written first and outside the lock, so a file failure or a held lock
			// never loses console output. The shared lock keeps out and err writes from
			// interleaving inside one call.
			konzole.write(b);
			synchronized (ConsoleLogger.this) {
				try {
					soubor.write(b);
				} catch (IOException ex) {
					// soubor zavreny pri ukoncovani
				}
			}
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			konzole.write(b, off, len);
			synchronized (ConsoleLogger.this) {
				try {
					soubor.write(b, off, len);
				} catch (IOException ex) {
					// soubor zavreny pri ukoncovani
				}
			}
		}

		@Override
		public void flush() throws IOException {
			konzole.flush();
			synchronized (ConsoleLogger.this) {
				try {
					soubor.flush();
				} catch (IOException ex) {
					// soubor zavreny pri ukoncovani
				}
			}
		}
	}

	/**
	 * @return soubor protokolu tohoto spusteni
	 */
	File getLogFile() {
		return logFile;
	}

	/**
	 * Vrati obsah souboru protokolu (v kodovani systemu, ve kterem se zapisuje).
	 * @return text protokolu, nebo null, kdyz soubor nelze precist
	 */
	String getData() {
		// Flushing first makes everything printed so far reach the file before it is read.
		System.out.flush();
		System.err.flush();
		if (logFile == null || !logFile.canRead()) {
			return null;
		}
		try {
			InputStream is = new FileInputStream(logFile);
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) > 0) {
					bos.write(buffer, 0, n);
				}
				// This decodes with the platform default charset, which is the one the redirected
				// PrintStreams use.
				return bos.toString();
			} finally {
				is.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Zobrazi (true) nebo skryje okno s protokolem. Pri zobrazeni se obsah nacte znovu.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			System.out.flush();
			System.err.flush();
			// The viewer is created once and reused. reload() rereads the file on every show.
			if (viewer == null) {
				viewer = new ConsoleLoggerViewer(this);
			}
			viewer.reload();
			viewer.setVisible(true);
			viewer.toFront();
		} else if (viewer != null) {
			viewer.setVisible(false);
		}
	}

	public String getClientIC() {
		return clientIC;
	}

	public void setClientIC(String clientIC) {
		this.clientIC = clientIC;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	/**
	 * @return kontaktni udaje klienta (klic = jmeno parametru pri odeslani, napr. "client_email")
	 */
	public HashMap<String, String> getClientContact() {
		return clientContact;
	}

	public void setClientContact(HashMap<String, String> clientContact) {
		this.clientContact = clientContact;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppBuild() {
		return appBuild;
	}

	public void setAppBuild(String appBuild) {
		this.appBuild = appBuild;
	}
}
