/*
 * Records franked pieces for the current day through MailCounterAPI on a fresh database. It fills
 * the daily report form on the event thread with parameters and master rows taken from the dialog,
 * then collects every printed text in page order, frames included. Each assertion finds a type's
 * caption in that list and reads the value printed right after the next Celkem label.
 */
package cz.solrero.postoffice.vykpoc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import cz.solrero.EventThread;
import cz.solrero.TestDatabase;
import cz.solrero.calc.KalkApi;
import cz.solrero.postoffice.mailcounter.MailCounterAPI;
import cz.solrero.postoffice.tisk.VykazOPoctu;
import cz.solrero.tisk.JasperDataSource;
import cz.solrero.tisk.StrediskoSkladba;

/**
 * "Denní výkaz" of VykazOPoctuASkladbeDialog: the form, filled with the parameters and master rows
 * tiskDenniVykaz hands TiskAction, prints the counts of each type that the frank machine recorded.
 */
public class VykazOPoctuASkladbeDialogTest {

	/**
	 * The timeout bounds database creation, report filling and the event-thread work together.
	 */
	@Test(timeout = 120000)
	public void dailyReportPrintsTheCountsOfEachType() throws Exception {
		String url = TestDatabase.create("vykpoc");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
		final Date dnes = new Date();
		// as DefaultFrankEventListener.manageFrama records franked pieces: base rate by weight
		MailCounterAPI.addMail(dnes, ZasilkyUtils.idZasilkyForKod("Dops"), new Integer(0),
				KalkApi.getZasilka("Dops").getSazby().getCenaProHmotnost(50, 0, dnes, "vyplStroj"), null, 2);
		MailCounterAPI.addMail(dnes, ZasilkyUtils.idZasilkyForKod("Obps"), new Integer(0),
				KalkApi.getZasilka("Obps").getSazby().getCenaProHmotnost(50, 0, dnes, "vyplStroj"), null, 1);

		List<String> texty = EventThread.onEdt(() -> {
			VykazOPoctuASkladbeDialog dlg = new VykazOPoctuASkladbeDialog(new JFrame());
			Map<Object, Object> param = new HashMap<Object, Object>();
			// The report date and the centre entry both take the dialog's own date, so parameters
			// and master rows refer to the same day.
			param.put("param_datum", dlg.getDate());
			param.put("param_mesicni", Boolean.FALSE);
			param.put("param_vykazSource", dlg);
			param.put("param_strediska", new StrediskoSkladba[] { new StrediskoSkladba(new Integer(0), dlg.getDate(), 0) });
			// Filled from the compiled subreport with the dialog's master rows as data; the dialog
			// is disposed once the print exists.
			JasperPrint print = JasperFillManager.fillReport(
					VykazOPoctu.loadSubreport("denni_vykaz_o_poctu_a_skladbe_podanych_zasilek.class"), param,
					new JasperDataSource(dlg.getSkladbaMasterDS(), false));
			dlg.dispose();
			List<String> t = new ArrayList<String>();
			// Texts are gathered page by page and in element order, which celkem relies on to find
			// the Celkem after a caption.
			for (Object page : print.getPages()) {
				texty(((JRPrintPage) page).getElements(), t);
			}
			return t;
		});
		assertEquals("2", celkem(texty, "Doporučená zásilka"));
		assertEquals("1", celkem(texty, "Obyčejné psaní"));
		// A type with nothing recorded still prints its line, with total 0.
		assertEquals("0", celkem(texty, "Standardní doporučená zásilka"));
	}

	/**
	 * Recurses into frames, since texts inside a frame are not among the page's top-level
	 * elements.
	 */
	private static void texty(List<?> elements, List<String> t) {
		for (Object element : elements) {
			if (element instanceof JRPrintText) {
				t.add(((JRPrintText) element).getText());
			} else if (element instanceof JRPrintFrame) {
				texty(((JRPrintFrame) element).getElements(), t);
			}
		}
	}

	/** the total printed after the type's caption */
	private static String celkem(List<String> texty, String typ) {
		// Takes the first occurrence of the caption, moves on to the first Celkem after it and
		// returns the next text. For example, Doporučená zásilka, …, Celkem, 2 gives 2. A missing
		// caption gives index -1, so get throws; so does a caption with no Celkem after it.
		int i = texty.indexOf(typ);
		while (!"Celkem".equals(texty.get(i))) {
			i++;
		}
		return texty.get(i + 1);
	}
}
