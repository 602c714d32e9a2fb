/*
 * Wraps another ImportSource and forwards reading, column, reopen, close and description calls to
 * it unchanged. The constructor keeps only the wrapped source and does not store the two charset
 * names. getType and getSettingsPanels return null, getImportSourceDescription returns an empty
 * string, and the two data source methods do nothing.
 */
package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ui.ImportSettings;

import java.util.List;

/**
 * wrapper for source that works with encoding other than utf-8.
 * read values are passed through unchanged
 */
public class EncodedImportSource implements ImportSource {

	/**
	 * The wrapped source that every forwarding method calls.
	 */
	ImportSource lowSrc;
	
	public EncodedImportSource(ImportSource lowSource, String sourceCharset, String targetCharset) {
		lowSrc = lowSource;
	}
	
	@Override
	public boolean next() {
		return lowSrc.next();
	}

	@Override
	public Object getValue(int colIndex) {
		return lowSrc.getValue(colIndex);
	}

	@Override
	public int getColumnCount() {
		return lowSrc.getColumnCount();
	}

	@Override
	public void reopen() throws Exception {
		lowSrc.reopen();
	}

	@Override
	public String[] getColumnNames() {
		return lowSrc.getColumnNames();
	}

	@Override
	public String getType() {
		return null;
	}

	@Override
	public void close() throws Exception {
		lowSrc.close();
	}

	@Override
	public String getShortDescription() {
		return lowSrc.getShortDescription();
	}

	@Override
	public String getLongDescription() {
		return lowSrc.getLongDescription();
	}

	@Override
	public List<ImportSettings> getSettingsPanels() {
		return null;
	}

	@Override
	public void putSelfIntoDataSource(DataSource dataSource, int row) {
		
	}

	@Override
	public void readSelfFromDatasource(DataSource dataSource, int row) {		
	}

	@Override
	public String getImportSourceDescription()
	{
		return "";
	}
}
