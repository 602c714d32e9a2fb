/*
 * Checks, on the event thread, that KodZasilkyEditor splits a set code into parts and rebuilds it.
 * A general code splits into prefix, post code, number and suffix, and an assigned code keeps its
 * whole number.
 */
package cz.solrero.postoffice;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The shipment code editor of the numbering settings and of the manual number dialog.
 */
public class KodZasilkyEditorTest {

	@Test
	public void aGeneralCodeSetAsValueShowsItsPostCodeNumberAndSuffix() throws Exception {
		String shown = onEdt(() -> {
			KodZasilkyEditor editor = new KodZasilkyEditor(KodZasilkyEditor.TYP_OBECNA);
			editor.setValue("RR11000123CZ");
			return editor.getPreffix() + " " + editor.getPsc() + " " + editor.getCislo() + " " + editor.getSuffix() + " " + editor.getValue();
		});
		// "RR11000123CZ" splits as RR, 11000, 123, CZ, and getValue gives the code back unchanged.
		assertEquals("RR 11000 123 CZ RR11000123CZ", shown);
	}

	@Test
	public void anAssignedCodeSetAsValueKeepsItsWholeNumber() throws Exception {
		// The code is prefix RR, number 123456789, its check digit from AuxPost.kontrCislo, and
		// suffix M.
		String code = "RR123456789" + AuxPost.kontrCislo(123456789) + "M";
		String shown = onEdt(() -> {
			KodZasilkyEditor editor = new KodZasilkyEditor(KodZasilkyEditor.TYP_PRIDELENA);
			editor.setValue(code);
			return editor.getCislo() + " " + editor.getValue();
		});
		assertEquals("123456789 " + code, shown);
	}
}
