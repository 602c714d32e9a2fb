/*
 * Assigns mailing items to bundles by postal code and records each item's bundle and order.
 * getSvazkovac picks the SK or CZ subclass, and subclasses supply the per-code lookups
 * getPSCPodaci, getNazevPosty and getUzel. svazkuj deletes the mailing's old bundles, checks
 * weight, count and the item limit, and fills in the dispatch code and post name through
 * doplnPostu. It then passes the item count for each (code, dispatch code) pair to a
 * TrideniPSCManagerRoot and writes each row's pair through ShlukovacDotazu. It marks the mailing
 * closed, or calls zrusSvazky to undo everything if cancelled.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JOptionPane;

/**
 * Svazkovani zasilek mailingu podle PSC.
 */

public abstract class AbstractSvazkovac {

	/**
	 * Vraci konkretni implementanta svazkovace, ktery je vhodny pro danou lokalitu
	 */
	public static AbstractSvazkovac getSvazkovac() {
		if (BundlerCustomizations.isSK())
			return new SvazkovacSK();
		return new SvazkovacCZ();
	}

	/**
	 * Vraci PSC podaci posty pro dane PSC
	 */
	public abstract Object getPSCPodaci(String s);

	/**
	 * Vraci nazev posty pro dane PSC
	 */
	public abstract Object getNazevPosty(String s);

	/**
	 * svazkuj skips any code for which this returns null, so items with that code get no bundle.
	 */
	public abstract Uzel getUzel(String psc);

	/**
	 * Factory hook so a subclass can substitute its own manager.
	 */
	protected TrideniPSCManagerRoot getPSCManager(AbstractSvazkovac svazkovac, Object mailingId,
		int zasilekVeSvazku, int hmotnost, boolean prihazovat) {
		return new TrideniPSCManagerRoot(svazkovac, mailingId, zasilekVeSvazku, hmotnost, prihazovat);
	}

	/**
	 * Vraci pocet svazku pro dany pocet zasilek. Zbytek mensi nez 10 zasilek
	 * se pri prihazovani neprida jako novy svazek, pokud to dovoli maximalni hmotnost.
	 */
	public static int pocetSvazku(int zasilek, int hmotnost, int pocet, int maxHmotnost, boolean prihazovat) {
		// Example with pocet 30 and zasilek 65: navrat 2, zbytek 5. With prihazovat, weight 200
		// and max 10000, (30+5)*200 = 7000 < 10000, so the result stays 2; with weight 300 the
		// total is 10500, giving 3. A remainder of 10 or more always adds a bundle. When zasilek <
		// pocet and zbytek < 10, the result is 0. pocet must be non-zero, because zero throws
		// ArithmeticException.
		int navrat = 0;

		navrat = zasilek / pocet;
		int zbytek = zasilek % pocet;
		if (zbytek > 0) {
			if (zbytek >= 10) {
				++navrat;
			} else {
				if (navrat > 0) {
					if (!prihazovat)
						++navrat;
					else {
						if (((pocet + zbytek) * hmotnost) < maxHmotnost) {
							// Zbytek se prihodi k poslednimu svazku
						} else
							++navrat;
					}
				}
			}
		}
		return navrat;
	}

	/**
	 * Doplni zasilkam mailingu PSC podaci posty a nazev posty
	 *
	 * @param mId Mailing ID
	 */
	public void doplnPostu(ProgressDialog pdlg, Object mId) {
		SQLBuilder builder = SQLBuilder.createBuilder();
		Connection c = DefaultApp.getConn();
		// Updates are collected in batches of 1000. stopAutoBatch sits after the try block, so it
		// still runs when an exception is caught.
		c.startAutoBatch(1000);

		try {
			ResultSet rs = c.executeSQL("SELECT P000_AD_A001_PSC FROM P000KORESP WHERE P401_ID=" + mId + " GROUP BY P000_AD_A001_PSC ORDER BY P000_AD_A001_PSC");
			int counter = 0;
			// The loop condition checks for cancellation, so leaving it early simply leaves the
			// remaining codes without updates.
			while (rs.next() && (pdlg == null || !pdlg.isCanceled())) {
				String psc = rs.getString(1);
				if (psc == null) {
					continue;
				}

				// The note is refreshed only on every 50th non-null code, which keeps dialog
				// updates rare.
				if (counter % 50 == 0 && pdlg != null) {
					pdlg.setNote("PSČ: " + psc);
				}
				counter++;

				Object pscPodaci = getPSCPodaci(psc);
				// Numeric lookup results are stored as integer strings, for example 12000.0
				// becomes "12000".
				if (pscPodaci != null && pscPodaci instanceof Number)
					pscPodaci = (String.valueOf(((Number) pscPodaci).intValue()));

				// When no dispatch code is found, the item's own code is used, so the grouping
				// query in svazkuj still gets a non-null value.
				if (pscPodaci == null) {
					pscPodaci = psc;
				}

				Object nazevPosty = getNazevPosty(psc);

				// One UPDATE per distinct code covers every item of this mailing with that code.
				String update = builder.buildUpdate("P000KORESP", new String[]{"P000_AD_A001_PSC_PODACI", "P000_AD_A001_POSTA"}, new Object[]{pscPodaci, nazevPosty}, new String[]{"P000_AD_A001_PSC", "P401_ID"}, new Object[]{psc, mId});

				c.executeSQL(update);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		c.stopAutoBatch();
	}

	public int getMaxSvazekHmotnost(Object mailingId) {
		// Returns 10000 for every mailing; a subclass can override it.
		return 10000;
	}

	/*
	 * Smaze vsechny svazky mailingu
	 */

	protected void deleteSvazkyForMailing(Object mailingId) throws SQLException, ClassNotFoundException {

		String whereDel = SQLBuilder.getWherePair("P401_ID", mailingId);
		String sqlDeleteSvazky = "DELETE FROM P403SVAZKY WHERE " + whereDel;
		DefaultApp.getConn().executeSQL(sqlDeleteSvazky);
	}

	/**
	 * AKCE: Odsvazkuje zaznamy zdroje zasilek
	 * Zapise NULL do P000_SVAZEK a P000_PORADI
	 */
	public void zrusSvazky(Object mailingId) {
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		DataSource d = BundlerDataSource.zasilkyDS(false);
		// The WHERE clause comes from the item data source's own query, so only the rows that
		// source selects are cleared.
		String where = ((DBDataServer) d.getDataServer()).getSqlBuilder().buildWherePart();

		String sql = "UPDATE P000KORESP SET P000_SVAZEK=NULL, P000_PORADI=NULL " + where;

		ProgressDialog pdlg = new ProgressDialog();
		pdlg.setNote(getMessage("odsvazkovaniPrubeh.message"));
		pdlg.start();

		// Each step catches its own exceptions, so a failed update does not stop the reopen, the
		// status reset or the cursor restore.
		try {
			DefaultApp.getConn().executeSQL(sql);
			deleteSvazkyForMailing(mailingId);
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		} catch (ClassNotFoundException ex1) {
			ex1.printStackTrace();
		}

		try {
			d.reopenHard();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Marks the mailing as open again ('N'); svazkuj sets 'A' on success.
		sql = "UPDATE P401MAILINGY SET P401_UZAVRENA='N' WHERE P401_ID=" + mailingId;
		try {
			DefaultApp.getConn().executeSQL(sql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		pdlg.stop();
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getDefaultCursor());
	}


	/**
	 * UDALOST: Nastavi polim P000_SVAZEK a P000_PORADI hodnoty podle trideni podle PSC
	 * param: mId Mailing id
	 */
	public void svazkuj(ProgressDialog pdlg, Object mId) {

		if (pdlg != null) pdlg.addReportLine("Inicializace ... ");

		Connection c = DefaultApp.getConn();
		if (c == null) {
			System.err.println("Chyba - neni connection");
			return;
		}

		Object mailingId = null;
		if (mId != null) mailingId = mId;
		if (mailingId == null) {
			System.err.println("Mailing ID je NULL");
			return;
		}

		/* Smazat svazky mailingu */
		try {
			// Old bundles are removed before any check below, so an early return leaves the
			// mailing with no bundle records.
			deleteSvazkyForMailing(mailingId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		/* Ziskame informace k mailingu */
		Mailing mailing = Mailing.createFromDB(mailingId);
		if (mailing == null) {
			System.err.println(getMessage("svazkovani.errors.ziskavani"));
			return;
		}

		Number hmotnostN = (Number) mailing.getP401_hmotnost();
		Number pocetN = (Number) mailing.getP401_pocet();

		/* Existuje hmotnost? */
		if (hmotnostN == null) {
			SPDialog.messageStr(getMessage("svazkovani.errors.hmotnostNevyplnena"));
			return;
		}

		/* Existuje pocet? */
		if (pocetN == null) {
			SPDialog.messageStr(getMessage("svazkovani.errors.pocetNevyplnen"));
			return;
		}

		int hmotnost = hmotnostN == null ? 500 : hmotnostN.intValue();
		int pocet = pocetN == null ? 30 : pocetN.intValue();

		boolean canceled = false;

		DataSource zasilky = BundlerDataSource.zasilkyDS(true);

		/* Test maximalniho poctu zasilek */
		if (BundlerCustomizations.getMaxZasilekCount() >= 0) {
			if (zasilky.getRowCount() > BundlerCustomizations.getMaxZasilekCount()) {
				SPDialog.messageStr(getMessageWithParams("svazkovani.errors.maximalniPocetZasilekPrekrocen", BundlerCustomizations.getMaxZasilekCount()), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		if (pdlg != null) {
			pdlg.start();
			pdlg.addReportLine(getMessage("svazkovani.report.dohledavaniPSC"));
		}

		/* Zkorigujeme adresu */
		this.doplnPostu(pdlg, mailingId);
		if (pdlg != null) {
			if (pdlg.isCanceled()) {
				canceled = true;
			}
			pdlg.addReportLine(getMessage("svazkovani.report.ok"));
			pdlg.addReportLine(getMessage("svazkovani.report.pripravuSvazku"));
		}

		System.out.println("Rozdelujeme po " + pocet + " zasilkach o hmotnosti " + hmotnost + "g");

		DBDataServer server = (DBDataServer) zasilky.getDataServer();
		server.setBufferSize(2000);
		server.setBuffersMax(2);
		zasilky.sort(zasilky.getColumnIndex("P000_AD_A001_PSC"), true);

		// Writes from the loop and from ShlukovacDotazu are batched by 500 until stopAutoBatch.
		c.startAutoBatch(500);

		int colPsc = zasilky.getColumnIndex("P000_AD_A001_PSC");
		int colPscPodaci = zasilky.getColumnIndex("P000_AD_A001_PSC_PODACI");

		TrideniPSCManagerRoot tMan = getPSCManager(this, mailingId, pocet, hmotnost, mailing.isPrihazovat());
		ShlukovacDotazu shlukovac = new ShlukovacDotazu();
		try {
			/* Projdu vsechny zaznamy */
			ResultSet rs = c.executeSQL(
				"SELECT P000_AD_A001_PSC, P000_AD_A001_PSC_PODACI, count(P000_AD_A001_PSC) FROM P000KORESP WHERE P401_ID=" + mailingId + " GROUP BY P000_AD_A001_PSC,P000_AD_A001_PSC_PODACI ORDER BY P000_AD_A001_PSC");
			// Each row gives the manager the item count for one (code, dispatch code) pair, in
			// code order.
			while (rs.next()) {
				if (pdlg != null && pdlg.isCanceled()) {
					canceled = true;
					break;
				}
				String psc = rs.getString(1);
				String pscPodaci = rs.getString(2);
				int pocetPsc = rs.getInt(3);

				/* Overim ze objekt existuje */
				Uzel uzel = getUzel(psc);
				if (uzel == null) {
					continue;
				}

				tMan.setPSCSvazek(psc, pscPodaci, pocetPsc);
			}
			rs.close();
			if (pdlg != null) {
				pdlg.addReportLine(getMessage("svazkovani.report.ok"));
				pdlg.addReportLine(getMessage("svazkovani.report.svazkovaniPrubeh"));
			}

			// Called only after every pair has been registered, because the per-pair totals are
			// complete only at that point.
			tMan.initPoctyNaUzel();

			// zablokuje opetovne dotazovani DB
			zasilky.postponeSortReopen(true);
			zasilky.sort(zasilky.getColumnIndex("P000_AD_A001_PSC"), true);
			zasilky.sort(zasilky.getColumnIndex("P000_AD_A001_PSC_PODACI"), true);
			zasilky.postponeSortReopen(false);

			if (canceled == false) {
				// Rows are walked in code-then-dispatch-code order, and the manager returns a pair
				// for each row.
				for (int i = 0; i < zasilky.getRowCount() && canceled == false; i++) {
					String currentPsc = (String) zasilky.getValueAt(i, colPsc);
					String currentPscPodaci = (String) zasilky.getValueAt(i, colPscPodaci);

					// update progressu
					if (pdlg != null) {
						// The progress bar is updated every 178 rows to limit UI work.
						if ((i % 178) == 0) {
							pdlg.setVal(i);
							pdlg.setNote(getMessageWithParams("svazkovani.report.zaznam", i));
						}
					}

					int[] couple = tMan.getSvazekPoradi(currentPsc, currentPscPodaci);
					if (couple != null && couple.length > 1) {
						Object p000_id = zasilky.getValueAt(i, "P000_ID");
						shlukovac.storeZasilka(p000_id, couple[0], couple[1]);
					}
				}
				// Writes out whatever is still buffered; without this the final rows would not be
				// stored.
				shlukovac.flush();
			}

			// Runs even after a cancellation; zrusSvazky then clears the results.
			tMan.zapisOtevreneSvazky();

			// The batch ends here, so the undo or the closing update below runs outside it.
			c.stopAutoBatch();

			if (pdlg != null) {
				pdlg.addReportLine(getMessage("svazkovani.report.ok"));
				pdlg.addReportLine(getMessage("svazkovani.report.ukoncovani"));
			}

			if (canceled) {
				zrusSvazky(mailingId);
			} else {
				String sql = "UPDATE P401MAILINGY SET P401_UZAVRENA='A' WHERE P401_ID=" + mailingId;
				try {
					DefaultApp.getConn().executeSQL(sql);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			if (pdlg != null) {
				pdlg.stop();
				if (canceled)
					SPDialog.messageStr(getMessage("svazkovani.preruseno"));
				else
					SPDialog.messageStr(getMessage("svazkovani.dokonceno"));
			}
			// Reopens the item source so it shows the newly written values.
			BundlerDataSource.zasilkyDS(false).reopenHard();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// pohodlne privatni metody pro preklad chybovych hlasek
	private static String getMessage(String code) {
		// Every key is prefixed with "AbstractSvazkovac.", so callers pass only the suffix.
		return BundlerI18nMessage.getInstance().getMessage("AbstractSvazkovac."+code);
	}

	private static String getMessageWithParams(String code, Object... params) {
		return BundlerI18nMessage.getInstance().getMessageWithParams("AbstractSvazkovac."+code,params);
	}
}
