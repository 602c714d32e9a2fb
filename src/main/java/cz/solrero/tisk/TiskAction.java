package cz.solrero.tisk;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JRViewer;

/**
 * Akce tisku jednoho tiskoveho formulare. Nacte prelozeny formular resource/tisk/&lt;formFile&gt;
 * z classpath (serializovany JasperReport, ktery vyrabi DesignCompiler), naplni ho daty pres
 * JasperDataSource s danymi parametry, vyberem a rozsahem a bud ukaze nahled, nebo tiskne.
 * Posluchacum TiskListener hlasi pred naplnenim (beforeTisk) a po tisku nebo zavreni nahledu
 * (afterTisk).
 */
public class TiskAction extends SPAction {
	/** adresar prelozenych formularu na classpath */
	private static final String FORM_DIR = "/resource/tisk/";

	private String formFile;
	private DataSource dataSource;
	private Map<Object, Object> parameters;
	private boolean printSelectedOnly;

	private int skipLines = 0;
	private int[] selection = null;
	/**
	 * The short constructor leaves -1 in both. These values and selection reach JasperDataSource
	 * only through the long constructor call in actionPerformed.
	 */
	private int rozsahOd = -1;
	private int rozsahDo = -1;
	/**
	 * True u rozsireneho konstruktoru: volajici sam urcil, kolik stitku vynechat, proto se
	 * nezobrazuje vyber mista zacatku tisku.
	 */
	private boolean rozsireneVolby = false;

	private boolean usePreview = true;
	/**
	 * null counts as FALSE.
	 */
	private Boolean vKazdemPripadeTisknoutNaDefautlniTiskarnu = Boolean.FALSE;

	/**
	 * Copied under the lock before firing, so a listener may add listeners while being notified
	 * without disturbing the loop.
	 */
	private transient Vector<TiskListener> tiskListeners = new Vector<TiskListener>();

	public TiskAction(String formFile, DataSource ds, Map<?, ?> params, boolean printSelectedOnly) {
		super();
		this.formFile = formFile;
		this.dataSource = ds;
		// The caller's map is kept, not copied, so it must accept put: the used-number check
		// writes p104ids into it.
		setParameters(params);
		this.printSelectedOnly = printSelectedOnly;
		setName("Tisk");
		setIdAkce(758);
		setPriorita(150);
		setIconFromFile("print16.png");
		setLargeIconFromFile("print32.png");
	}

	/**
	 * Parametry odpovidaji konstruktorum JasperDataSource: skipLines prazdnych zaznamu na
	 * zacatku, vyber radku (ma prednost pred rozsahem) a rozsah radku od-do vcetne (od 0).
	 */
	public TiskAction(String formFile, DataSource ds, Map<?, ?> params, boolean printSelectedOnly, int skipLines, int[] selection, int rozsahOd, int rozsahDo) {
		this(formFile, ds, params, printSelectedOnly);
		this.skipLines = skipLines;
		this.selection = selection;
		this.rozsahOd = rozsahOd;
		this.rozsahDo = rozsahDo;
		this.rozsireneVolby = true;
	}

	@SuppressWarnings("unchecked")
	private void setParameters(Map<?, ?> params) {
		if (params == null) {
			parameters = new HashMap<Object, Object>();
		} else {
			parameters = (Map<Object, Object>) params;
		}
	}

	public void setUsePreview(boolean usePreview) {
		this.usePreview = usePreview;
	}

	/**
	 * TRUE: tiskne se rovnou na vychozi tiskarnu, bez nahledu a bez dialogu tisku, at je
	 * nastaveno setUsePreview jakkoli.
	 */
	public void setvKazdemPripadeTisknoutNaDefautlniTiskarnu(Boolean vKazdemPripadeTisknoutNaDefautlniTiskarnu) {
		this.vKazdemPripadeTisknoutNaDefautlniTiskarnu = vKazdemPripadeTisknoutNaDefautlniTiskarnu;
	}

	public synchronized void addTiskListener(TiskListener l) {
		if (!tiskListeners.contains(l)) {
			tiskListeners.add(l);
		}
	}

	private void fireBeforeTisk() {
		Vector<TiskListener> listeners;
		synchronized (this) {
			listeners = new Vector<TiskListener>(tiskListeners);
		}
		TiskEvent evt = new TiskEvent(this, dataSource, formFile, parameters);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).beforeTisk(evt);
		}
	}

	private void fireAfterTisk() {
		Vector<TiskListener> listeners;
		synchronized (this) {
			listeners = new Vector<TiskListener>(tiskListeners);
		}
		TiskEvent evt = new TiskEvent(this, dataSource, formFile, parameters);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).afterTisk(evt);
		}
	}

	/**
	 * Spusti tisk; udalost muze byt null. Bezi synchronne: s nahledem se vrati az po zavreni
	 * nahledu, takze volajici muze hned potom pracovat s vytistenymi zaznamy.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (dataSource == null) {
			SPDialog.messageStr("Nejsou data k tisku.", SPDialog.ERROR_MESSAGE);
			return;
		}
		JasperReport report = loadReport();
		if (report == null) {
			SPDialog.messageStr("Tiskov\u00fd formul\u00e1\u0159 " + formFile + " nebyl nalezen.", SPDialog.ERROR_MESSAGE);
			return;
		}

		int vynechat = skipLines;
		// In the extended mode skipLines is used as given and no dialog is shown.
		if (!rozsireneVolby) {
			vynechat = vyberMistoZacatkuTisku();
			if (vynechat < 0) {
				// uzivatel vyber mista zacatku tisku zrusil
				return;
			}
		}

		// Formular s dotiskovym polem kontrolovatPouzita: podaci cisla uz pouzita v poslednich 13
		// mesicich se nahlasi a jejich P104_ID se predaji posluchacum v parametru p104ids.
		if (Boolean.TRUE.equals(parameters.get("kontrolovatPouzita"))) {
			if (!kontrolaPouzitychPodacichCisel()) {
				return;
			}
		}

		boolean naDefaultniTiskarnu = vKazdemPripadeTisknoutNaDefautlniTiskarnu != null && vKazdemPripadeTisknoutNaDefautlniTiskarnu.booleanValue();
		// Without a display there is never a preview; the report goes straight to the printer.
		boolean nahled = usePreview && !naDefaultniTiskarnu && !GraphicsEnvironment.isHeadless();

		// Fires only after the start cell choice and the used-number check pass. An empty result
		// or a fill error later still skips afterTisk.
		fireBeforeTisk();

		JasperPrint print = null;
		String chyba = null;
		boolean prazdne = false;
		ProgressInfo info = nahled ? showProgressInfo() : null;
		try {
			JasperDataSource jds;
			// Nothing is skipped in the short mode, so the two-argument constructor is used and
			// selection and range are ignored.
			if (rozsireneVolby || vynechat > 0) {
				jds = new JasperDataSource(dataSource, printSelectedOnly, vynechat, selection, rozsahOd, rozsahDo);
			} else {
				jds = new JasperDataSource(dataSource, printSelectedOnly);
			}
			// JasperDataSource data znovu otevre, proto se pocet radku zjistuje az ted
			if (dataSource.getRowCount() == 0) {
				prazdne = true;
			} else {
				// Jasper si do mapy pridava vlastni parametry, proto dostane kopii.
				print = JasperFillManager.fillReport(report, new HashMap<Object, Object>(parameters), jds);
			}
		} catch (JRException ex) {
			ex.printStackTrace();
			chyba = ex.getMessage();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			chyba = ex.toString();
		} finally {
			// Closed on every path, including exceptions not caught here.
			closeProgressInfo(info);
		}
		if (prazdne) {
			SPDialog.messageStr("Nejsou data k tisku.", SPDialog.ERROR_MESSAGE);
			return;
		}
		if (chyba != null || print == null) {
			SPDialog.messageStr("Chyba p\u0159i p\u0159\u00edprav\u011b tisku formul\u00e1\u0159e " + formFile + ": " + chyba, SPDialog.ERROR_MESSAGE);
			return;
		}

		if (print.getPages() == null || print.getPages().isEmpty()) {
			SPDialog.messageStr("Tiskov\u00e1 sestava neobsahuje \u017e\u00e1dnou str\u00e1nku.", SPDialog.ERROR_MESSAGE);
			return;
		}

		boolean vytisteno;
		if (nahled) {
			showPreview(print);
			// The viewer does not report whether anything was printed, so closing the preview
			// counts as printed.
			vytisteno = true;
		} else {
			try {
				// The second argument shows the print dialog. False comes back when the user
				// cancels it, and afterTisk is then skipped.
				vytisteno = JasperPrintManager.printReport(print, !naDefaultniTiskarnu && !GraphicsEnvironment.isHeadless());
			} catch (JRException ex) {
				ex.printStackTrace();
				SPDialog.messageStr("Chyba p\u0159i tisku: " + ex.getMessage(), SPDialog.ERROR_MESSAGE);
				return;
			}
		}
		if (vytisteno) {
			fireAfterTisk();
		}
	}

	/**
	 * Nacte prelozeny formular z classpath; pri chybe vrati null.
	 */
	private JasperReport loadReport() {
		if (formFile == null) {
			return null;
		}
		// The leading slash makes the path absolute from the classpath root.
		InputStream in = TiskAction.class.getResourceAsStream(FORM_DIR + formFile);
		if (in == null) {
			System.err.println("TiskAction: formular " + FORM_DIR + formFile + " neni na classpath");
			return null;
		}
		try {
			return (JasperReport) JRLoader.loadObject(in);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * U arcu stitku (parametry "rows" a "columns" z P251FORMULAR, vic nez jedna bunka) se zepta,
	 * od ktere bunky se ma tisknout. Vraci pocet vynechanych bunek, 0 u ostatnich formularu a -1,
	 * kdyz uzivatel vyber zrusil.
	 */
	private int vyberMistoZacatkuTisku() {
		int rows = intParam("rows", 0);
		int columns = intParam("columns", 0);
		// Single-cell sheets and headless runs print from the first cell without asking.
		if (rows < 1 || columns < 1 || rows * columns < 2 || GraphicsEnvironment.isHeadless()) {
			return 0;
		}
		int paperWidth = intParam("paperWidth", 210);
		// klic je v TiskManager psan "paperHeigth"
		int paperHeight = intParam("paperHeigth", intParam("paperHeight", 297));
		// Non-positive sizes fall back to A4, 210 x 297.
		if (paperWidth < 1) {
			paperWidth = 210;
		}
		if (paperHeight < 1) {
			paperHeight = 297;
		}
		// papir v mm se kresli 1 mm = 1 bod, velky papir se zmensi
		double scale = Math.min(1.0d, 600.0d / Math.max(paperWidth, paperHeight));
		PrintWhereStartDialog dlg = new PrintWhereStartDialog(rows, columns, paperWidth, paperHeight, scale);
		// stejne okraje jako PrintWhereStartDialog.fitToSize, ale pro zmenseny papir
		dlg.setSize(Math.max(160, (int) (paperWidth * scale) + 21), (int) (paperHeight * scale) + 76);
		dlg.show();
		if (dlg.getReturnValue() != PrintWhereStartDialog.OK) {
			return -1;
		}
		// The returned index is used directly as the number of leading cells to skip.
		return dlg.getSelectedCell();
	}

	/**
	 * Pro kazde podaci cislo (P000_PODACI_CISLO) tistenych dat hleda v P104POUZPC pouziti za 13
	 * mesicu pred datem zasilky. Nalezena cisla ohlasi (prerusit tisk / pokracovat / uz se
	 * neptat) a jejich P104_ID ulozi do parametru p104ids (podaci cislo -&gt; P104_ID), aby se po
	 * tisku datum pouziti jen aktualizovalo. Vraci false, kdyz uzivatel tisk prerusil.
	 */
	private boolean kontrolaPouzitychPodacichCisel() {
		int colCislo = dataSource.getColumnIndex("P000_PODACI_CISLO");
		int colDatum = dataSource.getColumnIndex("P000_DATUM");
		// Forms without the number column skip the check and get no p104ids parameter.
		if (colCislo < 0) {
			return true;
		}
		Map<String, Object> identifikatory = new HashMap<String, Object>();
		PreparedStatement ps = null;
		try {
			ps = DefaultApp.getConn().prepareStatement("SELECT P104_ID FROM P104POUZPC WHERE P000_PODACI_CISLO=? AND P000_DATUM>=? AND P000_DATUM<?");
			boolean ptatSe = true;
			for (int i = 0; i < dataSource.getRowCount(); i++) {
				Object cislo = dataSource.getValueAt(i, colCislo);
				if (cislo == null || cislo.toString().trim().length() == 0) {
					continue;
				}
				Object datum = colDatum >= 0 ? dataSource.getValueAt(i, colDatum) : null;
				Calendar cal = Calendar.getInstance();
				// A missing or non-Date value uses the current day.
				cal.setTime(datum instanceof Date ? (Date) datum : new Date());
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				// The window runs from midnight of day D minus 13 months up to the midnight after
				// D, exclusive, so the whole shipment day counts.
				cal.add(Calendar.DATE, 1);
				Timestamp doData = new Timestamp(cal.getTimeInMillis());
				cal.add(Calendar.DATE, -1);
				cal.add(Calendar.MONTH, -13);
				Timestamp odData = new Timestamp(cal.getTimeInMillis());

				ps.setString(1, cislo.toString());
				ps.setTimestamp(2, odData);
				ps.setTimestamp(3, doData);
				ResultSet rs = ps.executeQuery();
				try {
					if (rs.next()) {
						// Only the first matching P104_ID is kept, and a number repeated in the
						// data keeps one entry.
						identifikatory.put(cislo.toString(), rs.getObject(1));
						if (ptatSe) {
							// NO_ALL stops the questions, but the remaining numbers are still
							// looked up and recorded.
							int navrat = SPDialog.confirmStr(null, "Podací číslo " + cislo + " bylo během posledních 13 měsíců již použito.\nPřerušit tisk?", "Dotaz", "YES NO NO_ALL", SPDialog.QUESTION_MESSAGE);
							if (navrat == SPDialog.YES) {
								return false;
							} else if (navrat == SPDialog.NO_ALL) {
								ptatSe = false;
							}
						}
					}
				} finally {
					rs.close();
				}
			}
		} catch (Exception ex) {
			// A database error ends the check quietly; printing goes on with the ids found so far.
			ex.printStackTrace();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ex) {
				}
			}
		}
		// Written into the caller's map, which listeners also receive in TiskEvent.
		parameters.put("p104ids", identifikatory);
		return true;
	}

	private int intParam(String key, int defaultValue) {
		Object value = parameters.get(key);
		if (value instanceof Number) {
			// Fractional numbers are truncated, e.g. 2.9 gives 2.
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.parseInt(((String) value).trim());
			} catch (NumberFormatException ex) {
			}
		}
		return defaultValue;
	}

	private ProgressInfo showProgressInfo() {
		try {
			ProgressInfo info = new ProgressInfo();
			info.setVisible(true);
			// plneni bezi v tomto vlakne, proto se okno vykresli hned
			info.getRootPane().paintImmediately(info.getRootPane().getBounds());
			return info;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private void closeProgressInfo(ProgressInfo info) {
		if (info != null) {
			info.setVisible(false);
			info.dispose();
		}
	}

	/**
	 * Modalni nahled s prohlizecem JasperReports (tisk, ulozeni, lupa); vraci se po zavreni.
	 */
	private void showPreview(JasperPrint print) {
		Frame owner = null;
		try {
			// Without an application frame the preview opens with no owner.
			owner = AppManager.getAppManager().getAppFrame();
		} catch (Exception ex) {
		}
		JDialog dlg = new JDialog(owner, "N\u00e1hled tisku", true);
		dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dlg.getContentPane().setLayout(new BorderLayout());
		dlg.getContentPane().add(new JRViewer(print), BorderLayout.CENTER);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: a 1920 x 1080 screen gives a 1536 x 972 preview.
		dlg.setSize(new Dimension(screen.width * 4 / 5, screen.height * 9 / 10));
		dlg.setLocationRelativeTo(owner);
		dlg.setCursor(Cursor.getDefaultCursor());
		dlg.setVisible(true);
	}
}
