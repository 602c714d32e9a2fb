package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.ui.ImportSettings;

import java.util.List;

/**
 * Empty import source: next always returns false, the column count is 0, and values, names, type,
 * descriptions and settings panels are all null. reopen, close and the data source methods do
 * nothing. Only getImportSourceDescription returns real text, taken from the module's message
 * bundle.
 */
public class MoneyImportSource implements ImportSource {

	@Override
	public boolean next() {
		return false;
	}

	@Override
	public Object getValue(int colIndex) {
		return null;
	}

	@Override
	public int getColumnCount() {
		return 0;
	}

	@Override
	public void reopen() throws Exception {
	}

	@Override
	public String[] getColumnNames() {
		return null;
	}

	@Override
	public String getType() {
		return null;
	}

	@Override
	public void close() throws Exception {
	}

	@Override
	public String getShortDescription() {
		return null;
	}

	@Override
	public String getLongDescription() {
		return null;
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
	
	/**
	 * The message key is "MoneyImportSource.description", which is built by getMessage below.
	 */
	@Override
	public String getImportSourceDescription()
	{
		return getMessage("description");
	}
	
	private static String getMessage( String path )
	{
		return ImportyI18nMessage.getInstance().getMessage("MoneyImportSource." + path); 
	}

}
