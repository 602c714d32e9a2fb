/*
 * Shows the addresses of a DBF address file in a table and copies the chosen rows into P000KORESP
 * under one mailing. The static importuj is the entry point: it asks for a file and encoding with
 * ImportP2002Dialog, opens the file through initDBF, and then shows this dialog. The three adapter
 * classes route the Storno, import-selected and import-all buttons back to the
 * jButtonN_actionPerformed methods. Both import buttons build a list of row indices for
 * importZaznamu, which turns each row into an INSERT from getInsert and runs them all as one
 * batch.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.BatchExecutor;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.debug.Debugger;
import cz.solrero.test.DBFDataServer;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.border.Border;

/**
 * Import adresátů z DBF souboru Pošta 2002.
 */
public class ImportP2002 extends CenterDialog {
	BorderLayout borderLayout1 = new BorderLayout();
	TemplHPanel templHPanel1 = new TemplHPanel();
	JPanel jPanel1 = new JPanel();
	Border border1;
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();

	/**
	 * The dialog's table; initDBF replaces its data source with the opened DBF, and importZaznamu
	 * reads the row values back from that source by index.
	 */
	DBComplexTable t = new DBComplexTable("posta2002adr");
	JTabbedPane jTabbedPane1 = new JTabbedPane();

	/**
	 * Mailing id written into the P401_ID column of every generated insert; importuj sets it
	 * before the dialog is shown.
	 */
	Object p401_id = null;

	/**
	 * Encoding name; initDBF enables the Windows-1250 reader only when this equals KOD_WIN1250, so
	 * Cp852 or any other value leaves it off.
	 */
	String kodovani = KOD_CP852;

	/**
	 * connection to database
	 */
	Connection conn = DefaultApp.getConn().getLowConnection();

	SQLBuilder sqlBuilder = SQLBuilder.createBuilder();

	public ImportP2002() {
		super(AppManager.getAppManager().getAppFrame(), getMessage("title"),
				true, 0);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the file with the default Cp852 encoding and a null mailing id; an opening failure
	 * shows an error naming the file instead of propagating.
	 */
	public ImportP2002(String dbfName) {
		this();

		try {
			initDBF(dbfName);
		} catch (Exception ex) {
			SPDialog.messageStr(
					getMessageWithParams("error.oteviraniSouboru", dbfName),
					JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}

	}

	Border border2;

	/**
	 * Kódování Win1250
	 */
	public static String KOD_WIN1250 = "Windows1250";
	/**
	 * Kódování Cp852
	 */
	public static String KOD_CP852 = "Cp852";

	private void jbInit() throws Exception {
		border2 = BorderFactory.createEmptyBorder(20, 20, 10, 20);
		setSize(640, 500);

		border1 = BorderFactory.createEmptyBorder(1, 5, 1, 5);
		getContentPane().setLayout(borderLayout1);
		jPanel1.setBorder(border1);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(2);
		jButton1.setText(getMessage("buttons.storno"));
		jButton1.addActionListener(new ImportPosta2002_jButton1_actionAdapter(
				this));
		jButton2.setText(getMessage("buttons.import.oznacene"));
		jButton2.addActionListener(new ImportPosta2002_jButton2_actionAdapter(
				this));
		jButton3.setText(getMessage("buttons.import.vsechny"));
		jButton3.addActionListener(new ImportPosta2002_jButton3_actionAdapter(
				this));

		t.setCaption(getMessage("table.caption"));
		templHPanel1.setInnerTemplate(t);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButton3, null);
		jPanel1.add(jButton2, null);
		jPanel1.add(jButton1, null);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(templHPanel1, getMessage("zaznamy"));
	}

	/**
	 * Otevře DBF soubor a nastaví ho jako zdroj dat tabulky.
	 * 
	 * @param dbfName
	 *            cesta k souboru
	 * @throws Exception
	 *             chyby
	 */
	public void initDBF(String dbfName) throws Exception {
		DBFDataServer serv = new DBFDataServer(dbfName);

		// kodovani must already hold the chosen encoding when this runs, which is why importuj
		// assigns it before calling initDBF.
		serv.setUseWindows1250(kodovani.equals(KOD_WIN1250));

		serv.open();

		t.setDataSource(serv.getDataSource());
		templHPanel1.setInnerTemplate(t);
	}

	void jButton1_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Returns at once with an error when no mailing id is given; otherwise it shows the modal file
	 * dialog and continues only if that dialog returned OK.
	 */
	public static void importuj(Object p401_id) {
		if (p401_id == null) {
			SPDialog.messageStr(getMessage("error.mailingNenalezen"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		ImportP2002Dialog dlg = new ImportP2002Dialog();
		dlg.show();
		if (dlg.getReturnValue() == CenterDialog.OK) {
			File f = new File(dlg.getSoubor());

			// The range is 0 to 1 and the popup delays are zero, so the monitor appears
			// immediately; the later setProgress(2) passes the maximum, which closes it on both
			// the success and failure paths.
			ProgressMonitor pm = new ProgressMonitor(AppManager.getAppManager()
					.getAppFrame(), getMessage("progress.message"),
					getMessage("progress.note"), 0, 1);
			pm.setMillisToDecideToPopup(0);
			pm.setMillisToPopup(0);
			pm.setProgress(0);

			// A fresh dialog receives the encoding and mailing id before initDBF runs, because
			// initDBF reads kodovani and each insert reads p401_id.
			ImportP2002 im = new ImportP2002();
			im.kodovani = dlg.getKodovani();
			im.p401_id = p401_id;

			try {
				im.initDBF(f.getAbsolutePath());
				// The path is stored only after the file has opened; ImportP2002Dialog prefills
				// its file field from this key.
				SPConfigure.getConfig().set("importPosta2002.lastPath",
						f.getAbsolutePath());
				pm.setProgress(2);
				im.isShow();
			} catch (Exception ex) {
				pm.setProgress(2);
				SPDialog.messageStr(getMessageWithParams(
						"error.oteviraniSouboru", f.getAbsolutePath()),
						JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Passes the table's selected row indices to importZaznamu as source row numbers;
	 * importZaznamu catches every exception itself, so the dialog is always disposed afterwards.
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		// Pro vybrane rady
		importZaznamu(t.getDBTable().getSelectedRows());
		dispose();
	}

	/**
	 * Each imported row takes its own id from this sequence while the batch is still being
	 * assembled.
	 */
	protected Integer getNewID() {
		return sqlBuilder.genId("SEQ_P000KORESP_P000_ID");
	}

	/** Doplňovač */
	static DoplnovacUzlu du = new DoplnovacUzlu();

	/**
	 * Builds one INSERT for a single address row and fills in the PSC check result and post office
	 * data according to BundlerSettings; any value that is not a String passes through untouched.
	 */
	protected String getInsert(Integer newId, Object nazev, Object osoba,
			Object ulice, Object psc, Object mesto, Object telefon) {
		// Truncating the values that are too long
		Object nazevShort = nazev;
		// Only the short name column gets the cut value: a 300-character name goes whole into
		// P000_AD_A001_NAZEV_DLOUHY and as its first 255 characters into P000_AD_A001_NAZEV.
		if (nazev != null && nazev instanceof String && ((String) nazev).length() >= 256) {
			nazevShort = ((String) nazev).substring(0, 255);
		}
		if (osoba != null && osoba instanceof String && ((String) osoba).length() >= 129) {
			osoba = ((String) osoba).substring(0, 128);
		}
		if (mesto != null && mesto instanceof String && ((String) mesto).length() >= 129) {
			mesto = ((String) mesto).substring(0, 128);
		}
		if (ulice != null && ulice instanceof String && ((String) ulice).length() >= 256) {
			ulice = ((String) ulice).substring(0, 255);
		}

		// Kontrola PSC
		Object kontrola = null;
		// P000_KONTROLA stays null when checking is disabled; otherwise it is TRUE_INTEGER for a
		// correct PSC, or one of the two FALSE values depending on whether du finds a node id.
		if (BundlerSettings.isKontrolovatPSCPriImportu()) {
			String pscStr = psc != null ? psc.toString() : null;

			int debugLevel = Debugger.getDebugLevel();
			// The global debug level is set to 0 for the duration of the check and restored
			// afterwards.
			Debugger.setDebugLevel(0);

			if (KontrolaPSC.isCorrect(pscStr)) {
				kontrola = KontrolaPSC.TRUE_INTEGER;
			} else {
				Number uzelId = du.getIdUzlu(pscStr);

				if (uzelId != null) {
					kontrola = KontrolaPSC.FALSE_S_UZLEM_INTEGER;
				} else {
					kontrola = KontrolaPSC.FALSE_BEZ_UZLU_INTEGER;
				}
			}
			Debugger.setDebugLevel(debugLevel);
		}

		Object pscPodaci = null;
		Object nazevPosty = null;
		// Dopnění údajů o poště
		if (BundlerSettings.isDoplnovatPostuPriImportu()) {
			String pscStr = psc != null ? psc.toString() : null;
			if (psc != null) {
				pscPodaci = CheckAPI.getPscPodaci(pscStr);
				// A numeric posting PSC is stored as the decimal text of its int value.
				if (pscPodaci != null && pscPodaci instanceof Number) {
					pscPodaci = String.valueOf(((Number) pscPodaci).intValue());
				}
				// If no posting PSC is found, the row's own PSC is used; nazevPosty may still be
				// null.
				if (pscPodaci == null) {
					pscPodaci = psc;
				}
				nazevPosty = CheckAPI.getNazevPosty(pscStr);
			}
		}

		// The column names and values pair up by position, so the two arrays must keep the same
		// order; P000_TYP is always "OP".
		return sqlBuilder.buildInsert("P000KORESP", new String[] { "P000_ID",
				"P000_AD_A001_NAZEV_DLOUHY", "P000_AD_A001_NAZEV",
				"P000_AD_A001_OSOBA", "P000_AD_A001_ULICE", "P000_AD_A001_PSC",
				"P000_AD_A001_OBEC", "P000_AD_A001_TELEFON", "P401_ID",
				"P000_TYP", "P000_KONTROLA",
				"P000_AD_A001_PSC_PODACI",
				"P000_AD_A001_POSTA" }, new Object[] { newId, nazev,
				nazevShort, osoba, ulice, psc, mesto, telefon, p401_id, "OP",
				kontrola, pscPodaci, nazevPosty });
	}

	/**
	 * Imortuje zaznamy s danymi poradovymi cisly (shodna s rowIndexem)
	 * 
	 * @param ozn
	 */
	public void importZaznamu(int[] ozn) {
		int rowIndex = 0;
		try {
			DataSource src = t.getDataSource();
			// The monitor runs from 1 to ozn.length, while setProgress is given the zero-based
			// loop counter.
			ProgressMonitor pm = new ProgressMonitor(AppManager.getAppManager()
					.getAppFrame(), "Import adresátů", "Inicializace...", 1,
					ozn.length);
			BatchExecutor executor = new BatchExecutor(pm);

			for (int i = 0; i < ozn.length; i++) {
				rowIndex = ozn[i];
				pm.setProgress(i);

				try {
					// The note shows the row's NAZEV; if that fails, for example because the value
					// is null, the exception is only printed and the row is still imported.
					pm.setNote(src.getValueAt(rowIndex, "NAZEV").toString());
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				Integer newId = getNewID();

				String mesto = (String) src.getValueAt(rowIndex, "MESTO");
				if (mesto != null) {
					// Apostrophes are removed from the city before it goes into the SQL text, and
					// the value is cast to String, so a non-String MESTO throws and ends the whole
					// import.
					mesto = mesto.replaceAll("'", "");
				}
				String insert = getInsert(newId,
						src.getValueAt(rowIndex, "NAZEV"), src.getValueAt(
								rowIndex, "OSOBA"), src
								.getValueAt(rowIndex, "ULICE"), src
								.getValueAt(rowIndex, "PSC"), mesto, src
								.getValueAt(rowIndex, "TEL"));

				// Inserts are only queued here; nothing reaches the database until executeBatch.
				executor.addBatch(insert);

			}

			/*
			 * Vložení do databáze
			 */
			ArrayList badOnes = new ArrayList();
			// okOnes is the count reported as imported in the completion message.
			int okOnes = executor.executeBatch(badOnes);

			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					getMessageWithParams("messages.importDokoncen", okOnes),
					JOptionPane.INFORMATION_MESSAGE);

			pm.close();
		} catch (Exception ex3) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					getMessageWithParams(
							"error.pristupDoAdresarePostOffice", ex3
									.toString()), JOptionPane.ERROR_MESSAGE);

			/* Vyber chyby zaznamu v BatchExecution */
			if (ex3 instanceof BatchUpdateException) {
				// For a batch failure, every update count is printed with its position in the
				// batch after the error dialog.
				for (int i = 0; i < ((BatchUpdateException) ex3).getUpdateCounts().length; i++)
					System.out.println("i=" + i + " : "
							+ ((BatchUpdateException) ex3).getUpdateCounts()[i]);
			}
		}
	}

	/**
	 * Builds every row index from 0 to the row count minus one, e.g. {0, 1, 2} for three rows, and
	 * then imports them like a selection.
	 */
	void jButton3_actionPerformed(ActionEvent e) {
		// Pro vsechny
		int[] rows = new int[t.getDBTable().getRowCount()];
		for (int i = 0; i < t.getDBTable().getRowCount(); i++)
			rows[i] = i;
		importZaznamu(rows);
		dispose();
	}

	/**
	 * Zobrazí dialog a nastaví fokus na tlačítko s požadovanou akcí, která se
	 * má potvrdit implicitně.
	 */
	public void isShow() {
		super.show();
		jButton3.requestFocusInWindow();
	}

	/**
	 * Vrací i18n zpravu
	 * 
	 * @param code
	 * @return
	 */
	static String getMessage(String code) {
		// Every key gets the class prefix, so the dialog's "ImportP2002Dialog.title" is looked up
		// as "ImportP2002.ImportP2002Dialog.title".
		return BundlerI18nMessage.getInstance().getMessage("ImportP2002." + code);
	}

	/**
	 * Vrací i18n zprávu s parametry
	 * 
	 * @param code
	 * @param params
	 * @return
	 */
	private static String getMessageWithParams(String code, Object... params) {
	    return BundlerI18nMessage.getInstance().getMessageWithParams("ImportP2002." + code, params);
	}

}
