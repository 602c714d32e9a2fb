/*
 * Runs the submission sheet against three rows inserted into a test database in two ways. One goes
 * through TiskAction onto a printer registered with PrintServiceLookup. The other fills the
 * compiled report directly and reads back its texts. The printing test counts the pages the
 * printer's job renders and the listener events. The fill tests check names, addresses and totals
 * derived from the inserted amounts. dnesniZasilky and parametry give every test the same data
 * source and report parameters.
 */
package cz.solrero.tisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.TiskManager;
import cz.solrero.ui.SPDialog;

/**
 * The submission sheet (podaci_arch, compiled into resource/tisk by the build) printed through
 * TiskAction from today's P000KORESP rows, as PostovniZasilkyPanel.tiskPodaciArch prints it.
 */
public class TiskActionTest {

	@BeforeClass
	public static void database() throws Exception {
		// The database is created once for the class and made the program's connection, so the
		// DataSource and TiskManager calls in the tests read these rows.
		String url = TestDatabase.create("tiskaction");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// Type 'Z', street and house number are fixed for every row; the other values come from
		// rows.
		PreparedStatement ps = jdbc.prepareStatement("INSERT INTO P000KORESP (P000_ID, P000_TYP, P000_DATUM, P000_PODACI_CISLO,"
				+ " P000_AD_A001_NAZEV, P000_AD_A001_ULICE, P000_AD_A001_CISP, P000_AD_A001_PSC, P000_AD_A001_OBEC,"
				+ " P000_HMOTNOST, P000_UDANA, P000_DOBIRKA, P000_CASTKA) VALUES (?, 'Z', ?, ?, ?, 'Dlouhá', '12', ?, ?, ?, ?, ?, ?)");
		Object[][] rows = {
				{1, "RR000000011CZ", "Adam Novák", "11000", "Praha", 120, 0, 250.5, 38},
				{2, "RR000000022CZ", "Běla Malá", "60200", "Brno", 2045, 500, 0, 52},
				{3, "RR000000033CZ", "Cyril Dvořák", "30100", "Plzeň", 80, 0, 100, 38}};
		for (Object[] r : rows) {
			ps.setObject(1, r[0]);
			// Each row is stamped with the current time, so the date range of today in
			// dnesniZasilky selects all three.
			ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			// r[0] is the id bound at parameter 1, and r[1]..r[8] go to parameters 3..10. For
			// example, r[6] = 500 of the second row lands in P000_UDANA.
			for (int i = 1; i < r.length; i++) {
				ps.setObject(i + 2, r[i]);
			}
			ps.executeUpdate();
		}
		ps.close();
	}

	/** the rows of today, as tiskPodaciArch selects them */
	private static DataSource dnesniZasilky() {
		// The range test expects the rows in id order 1, 2, 3, so that rows 1..2 are ids 2 and 3.
		return DataSource.createTableDataSource("*", "P000KORESP",
				"(" + SQLBuilder.getRozsahDatumWhereCast(SQLBuilder.getNow(false)) + ")", "", "P000_ID");
	}

	private static Map<Object, Object> parametry() {
		Map<Object, Object> param = new HashMap<Object, Object>();
		// The report prints this sender text unchanged, and filledSheetListsTheItemsAndTheirTotals
		// looks for it among the page texts.
		param.put("jmeno_odesilatele", "Solrero s.r.o., Hlavní 1");
		param.put("param_datum", new Date());
		return param;
	}

	@Test(timeout = 60000)
	public void printsTheSubmissionSheetOnTheDefaultPrinter() throws Exception {
		TestovaciTiskarna tiskarna = new TestovaciTiskarna();
		// The lookup answers every query with this printer, so once registered it can become the
		// default service.
		PrintServiceLookup.registerServiceProvider(tiskarna.lookup);
		// a real printer of the machine would get the page: then the test does not run
		assumeTrue(PrintServiceLookup.lookupDefaultPrintService() == tiskarna);

		final List<String> udalosti = new ArrayList<String>();
		TiskAction akce = new TiskAction("podaci_arch.class", dnesniZasilky(), parametry(), false);
		akce.setUsePreview(false);
		// With the preview off and this flag set, the test expects the page to reach the default
		// printer, which the assumption above made tiskarna.
		akce.setvKazdemPripadeTisknoutNaDefautlniTiskarnu(Boolean.TRUE);
		// Records the listener calls in order; beforeTisk also records how many rows the event's
		// data source holds, 3 here.
		akce.addTiskListener(new TiskListener() {
			public void beforeTisk(TiskEvent e) {
				udalosti.add("before " + e.getFormName() + " " + e.getDataSource().getRowCount());
			}

			public void afterTisk(TiskEvent e) {
				udalosti.add("after " + e.getFormName());
			}
		});
		// The asserts right after rely on actionPerformed having finished printing and notifying
		// the listener when it returns.
		akce.actionPerformed(null);

		assertEquals(1, tiskarna.vytistenoStran);
		// Expects one before and one after event, in that order, with the form name given to the
		// constructor and the three rows of today.
		assertEquals("[before podaci_arch.class 3, after podaci_arch.class]", udalosti.toString());
	}

	@Test(timeout = 60000)
	public void newSheetOfOnlySelectedItemsWithNoneSelectedSaysThereIsNoData() throws Exception {
		// TiskDialog's "only selected" with no row selected in the register, as a logged-in user
		TestDatabase.logInSysdba();
		TiskAction akce = TiskManager.createAction(TiskManager.getFormularId("podaci_arch_new.class"), null, null, null, true, -1);
		// DialogAnswers presses OK on dialogs shown while it is open. waitFor waits up to 10000 ms
		// for a dialog with this text, and try-with-resources closes the answers afterwards.
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			akce.actionPerformed(null);
			dialogs.waitFor("Nejsou data k tisku", 10000);
		}
	}

	@Test
	public void filledSheetListsTheItemsAndTheirTotals() throws Exception {
		// The JasperDataSource over today's rows fills the report without any printer, so the
		// texts can be read back.
		List<String> texty = texty(vypln(new JasperDataSource(dnesniZasilky(), false)));
		assertTrue(texty.toString(), texty.contains("Solrero s.r.o., Hlavní 1"));
		assertTrue(texty.contains("RR000000022CZ"));
		assertTrue(texty.contains("Běla Malá"));
		// Street and house number are printed together, as are postal code and town.
		assertTrue(texty.contains("Dlouhá 12"));
		assertTrue(texty.contains("60200 Brno"));
		// Counts the three inserted rows. The totals are the declared values 0 + 500 + 0 = 500 and
		// the cash-on-delivery amounts 250.5 + 0 + 100 = 350.5.
		assertEquals("3", za(texty, "Počet zásilek"));
		// DecimalFormat uses the default locale's separators, so the expected text is for example
		// 500,00 under a Czech locale.
		assertEquals(new DecimalFormat("#,##0.00").format(500), za(texty, "Udaná cena celkem"));
		assertEquals(new DecimalFormat("#,##0.00").format(350.5), za(texty, "Dobírky celkem"));
	}

	@Test
	public void rangeWithSkippedLinesPrintsBlankRowsThenOnlyTheRange() throws Exception {
		// TiskAction's extended constructor (label sheets): 1 blank record, rows 1..2
		List<String> texty = texty(vypln(new JasperDataSource(dnesniZasilky(), false, 1, null, 1, 2)));
		assertTrue(texty.contains("RR000000022CZ"));
		assertTrue(texty.contains("RR000000033CZ"));
		assertTrue(!texty.contains("RR000000011CZ"));
		// the blank record is a line of the sheet
		assertEquals("3", za(texty, "Počet zásilek"));
	}

	private static JasperPrint vypln(JasperDataSource jds) throws Exception {
		InputStream in = TiskAction.class.getResourceAsStream("/resource/tisk/podaci_arch.class");
		JasperReport report = (JasperReport) JRLoader.loadObject(in);
		in.close();
		// Each fill gets a fresh copy of the parameters, and each test expects the sheet to fit on
		// a single page.
		JasperPrint print = JasperFillManager.fillReport(report, new HashMap<Object, Object>(parametry()), jds);
		assertEquals(1, print.getPages().size());
		return print;
	}

	/** the text printed next to a label */
	private static String za(List<String> texty, String popis) {
		// Relies on the value being the element right after its label in the page's element order.
		return texty.get(texty.indexOf(popis) + 1);
	}

	/**
	 * Collects the text of every text element, page by page, in the order the filled print holds
	 * them; other element types are skipped.
	 */
	private static List<String> texty(JasperPrint print) {
		List<String> texty = new ArrayList<String>();
		for (Object page : print.getPages()) {
			for (Object element : ((JRPrintPage) page).getElements()) {
				if (element instanceof JRPrintText) {
					texty.add(((JRPrintText) element).getText());
				}
			}
		}
		return texty;
	}

	/** A printer standing in for the default one: it draws the pages the print job sends. */
	static class TestovaciTiskarna implements MultiDocPrintService {
		/**
		 * Counts pages whose Printable returned PAGE_EXISTS; the print test expects 1.
		 */
		int vytistenoStran = 0;

		final PrintServiceLookup lookup = new PrintServiceLookup() {
			public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
				return new PrintService[] {TestovaciTiskarna.this};
			}

			public PrintService[] getPrintServices() {
				return new PrintService[] {TestovaciTiskarna.this};
			}

			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
				return new MultiDocPrintService[] {TestovaciTiskarna.this};
			}

			public PrintService getDefaultPrintService() {
				return TestovaciTiskarna.this;
			}
		};

		public String getName() {
			return "Testovaci tiskarna";
		}

		public DocPrintJob createPrintJob() {
			return new DocPrintJob() {
				public PrintService getPrintService() {
					return TestovaciTiskarna.this;
				}

				public PrintJobAttributeSet getAttributes() {
					return null;
				}

				public void addPrintJobListener(PrintJobListener listener) {
				}

				public void removePrintJobListener(PrintJobListener listener) {
				}

				public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
				}

				public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
				}

				// The document data is taken as a Pageable, and each page is drawn onto an image
				// and counted only if it exists.
				public void print(javax.print.Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
					try {
						Pageable pageable = (Pageable) doc.getPrintData();
						int stran = pageable.getNumberOfPages();
						// When the page count is unknown, up to 100 pages are tried, and the loop
						// stops at the first page that does not exist.
						for (int i = 0; i < (stran == Pageable.UNKNOWN_NUMBER_OF_PAGES ? 100 : stran); i++) {
							PageFormat format = pageable.getPageFormat(i);
							Printable printable = pageable.getPrintable(i);
							BufferedImage img = new BufferedImage(842, 842, BufferedImage.TYPE_INT_RGB);
							Graphics2D g = img.createGraphics();
							int result = printable.print(g, format, i);
							g.dispose();
							if (result != Printable.PAGE_EXISTS) {
								break;
							}
							vytistenoStran++;
						}
					} catch (Exception ex) {
						// Any failure while drawing, including document data that is not a
						// Pageable, reaches the caller as a PrintException.
						throw new PrintException(ex);
					}
				}
			};
		}

		public javax.print.MultiDocPrintJob createMultiDocPrintJob() {
			return null;
		}

		public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		}

		public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		}

		public PrintServiceAttributeSet getAttributes() {
			// Reports that it accepts jobs. With the other answers (every value supported, no
			// unsupported set, no defaults), nothing in a request is refused.
			return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
		}

		public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
			// Returns null for any category other than the accepting-jobs state held by
			// getAttributes.
			return category.cast(getAttributes().get(category));
		}

		public DocFlavor[] getSupportedDocFlavors() {
			return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};
		}

		public boolean isDocFlavorSupported(DocFlavor flavor) {
			return DocFlavor.SERVICE_FORMATTED.PAGEABLE.equals(flavor) || DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(flavor);
		}

		public Class<?>[] getSupportedAttributeCategories() {
			return new Class<?>[0];
		}

		public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
			return false;
		}

		public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
			return null;
		}

		public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
			return null;
		}

		public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
			return true;
		}

		public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
			return null;
		}

		public ServiceUIFactory getServiceUIFactory() {
			return null;
		}
	}
}
