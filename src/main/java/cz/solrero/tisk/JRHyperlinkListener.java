/*
 * Callback that receives a hyperlink element from a filled report so it can be followed.
 */
package cz.solrero.tisk;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintHyperlink;

public interface JRHyperlinkListener {
	public void gotoHyperlink(JRPrintHyperlink element) throws JRException;
}
