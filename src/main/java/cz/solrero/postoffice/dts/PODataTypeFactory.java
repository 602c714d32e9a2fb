/*
 * Static factory methods that build picklist data types for country, dobírka voucher type,
 * středisko and bank values. The country and voucher lists are bound directly to a data source.
 * The středisko and bank lists are copied into an Object[][] where column 0 is display text joined
 * with "|" and column 1 is the id. The bank DataSource is created once and cached in a static
 * field. The středisko source is read again on every call.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.db.DataSource;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.datatype.PicklistDataType;
import cz.solrero.postoffice.PostOfficeDataSource;

public class PODataTypeFactory extends DataTypeFactory
{

	/**
	 * Filled by getBankyDataSource on first use; every later getNewBankaDataType call reuses this
	 * same instance.
	 */
	private static DataSource bankyDataSource;
	
	public static PicklistDataType getStatDataType()
	{
		PicklistDataType statDataType = new PicklistDataType(DataSourceFactory.country(false), "A900_NAZEV", "A900_ID", false);
		statDataType.setMinSourceColumns(0);
		statDataType.setMaxSourceColumns(1);
		statDataType.setStrictMode(true);
		return statDataType;
	}

	/**
	 * Picks from the voucher code list and returns the integer P910_ID through the singleton
	 * integer result type.
	 */
	public static PicklistDataType getDobirkaDataType()
	{
		PicklistDataType typDobirkaDataType = new PicklistDataType(PostOfficeDataSource.ciselnikPoukazekDataSource(), "P910_POUKAZKA", "P910_ID", false);
		typDobirkaDataType.setMinSourceColumns(0);
		typDobirkaDataType.setMaxSourceColumns(1);
		typDobirkaDataType.setResultDataType(DataTypeFactory.getSingletonIntegerDataType());
		return typDobirkaDataType;
	}

	public static PicklistDataType getStrediskoDataType()
	{
		DataSource ds = PostOfficeDataSource.strediskaDataSource(false);
		// Each row becomes display text "name|id" plus the id. For example, name "Praha" with
		// P002_ID 5 gives {"Praha|5", 5}.
		Object[][] data = new Object[ds.getRowCount()][2];
		
		for( int i = 0; i < ds.getRowCount(); i++ )
		{	//zobrazena hodnota, id hodnoty
			data[i] = new Object[2];
			data[i][0] = ds.getValueAt(i, "P002_A001_NAZEV") + "|" + ds.getValueAt(i, "P002_ID");
			data[i][1] = ds.getValueAt(i, "P002_ID");
		}
		PicklistDataType strediskoDataType = new PicklistDataType(data, false);
		strediskoDataType.setMinSourceColumns(0);
		strediskoDataType.setMaxSourceColumns(1);
		// The stored result is the P002_ID from column 1, converted by the integer data type, not
		// the display text.
		strediskoDataType.setResultDataType(DataTypeFactory.getSingletonIntegerDataType());
		strediskoDataType.setStrictMode(true);
		return strediskoDataType;
	}
	
	private static DataSource getBankyDataSource()
	{
		// Created only when the field is still null, so the table data source is built once per
		// class.
		if( bankyDataSource == null )
		{
			bankyDataSource = DataSource.createTableDataSource("*", "A903BANKA", "", "", "A903_BANIS");
		}
		return bankyDataSource;
	}
	
	public static PicklistDataType getNewBankaDataType()
	{
		DataSource ds = getBankyDataSource();
		Object[][] data = new Object[ds.getRowCount()][2];
		
		for( int i = 0; i < ds.getRowCount(); i++ )
		{	//zobrazena hodnota, id hodnoty
			data[i] = new Object[2];
			// The display text is the A903_BANIS value, then "|", then the A903_NAZEV value. The
			// picked value is A903_ID.
			data[i][0] = ds.getValueAt(i, "A903_BANIS") + "|" + ds.getValueAt(i, "A903_NAZEV");
			data[i][1] = ds.getValueAt(i, "A903_ID");
		}
		PicklistDataType bankyDataType = new PicklistDataType(data, false);
		bankyDataType.setMinSourceColumns(0);
		bankyDataType.setMaxSourceColumns(1);
		bankyDataType.setResultDataType(DataTypeFactory.getSingletonIntegerDataType());
		bankyDataType.setStrictMode(true);
		return bankyDataType;
	}

}
