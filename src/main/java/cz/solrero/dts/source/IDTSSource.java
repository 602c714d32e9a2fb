/*
 * Defines what a data source of import or export rows must offer: opening, closing and resetting,
 * a display name and descriptions, a model and a settings form, configuration from Settings,
 * progress counts, and collected errors and warnings. Because it extends Enumeration, Iterator and
 * Iterable of IDTSRow, a source can be walked with hasMoreElements and nextElement, with hasNext
 * and next, or in a for-each loop.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DTSSettingsOrigin;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public interface IDTSSource extends Enumeration<IDTSRow>, Iterator<IDTSRow>, Iterable<IDTSRow> {

	// General configuration
	
	public String getSourceId();
		
	public void open() throws Exception;
	
	public boolean isOpened();
	
	public void close() throws Exception;
	
	/**
	 * Prenastavi na prvni zaznam
	 */
	public void reset() throws Exception;
		
	public void setDisplayName(String displayName);
	
	public String getDisplayName();
	
	public IDTSSourceModel getSourceModel();
	
	public SettingsForm getSourceSettingsForm();
	
	public void setSourceModel(IDTSSourceModel sourceModel);
	
	public void setSourceSettingsForm(SettingsForm sourceSettingsForm);
	
	public SettingsForm createSourceSettingsForm();
	
	/**
	 * FolderSettingsForm.apply calls this with the source Settings right after writing its form
	 * values into them.
	 */
	public void setupSource(Settings sourceSettings);
	
	public String getSourceDescriptionShort();
	
	public String getSourceDescription();
	
	/**
	 * May source data be used?
	 */
	public boolean isViable();
	
	public boolean prepare(Component parent) throws Exception;
	
	public int getProgress();
	
	public int getProgressTotal();
	
	public void setDtsSettingsOrigin(DTSSettingsOrigin import_);
	
	public DTSSettingsOrigin getDtsSettingsOrigin();
	
	public Collection<Exception> getErrors();
	
	public Collection<Exception> getWarnings();
	
	public Collection<Exception> flushErrors();

	public Collection<Exception> flushWarnings();

	public void clearErrors();

	public void clearWarnings();

	public void addError(Exception exception);

	public void addWarning(Exception exception);
	
}
