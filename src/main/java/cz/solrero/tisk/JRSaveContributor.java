/*
 * A Swing file filter that also writes a filled report to a chosen file; subclasses supply both
 * the filter and the save.
 */
package cz.solrero.tisk;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public abstract class JRSaveContributor extends FileFilter {
	public abstract void save(JasperPrint report, File file) throws JRException;
}
