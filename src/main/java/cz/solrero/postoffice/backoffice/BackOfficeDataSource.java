/*
 * Supplies a DataSource for the P320BACKOFFICEUZIV table, built on first use and then held in a
 * static field. The no-argument accessor returns the shared instance, while passing true builds a
 * separate instance that is never stored. The init method marks P320_ID as a required sequence
 * primary key, and gives G001_ID a pick list, a caption and a required flag.
 */
package cz.solrero.postoffice.backoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;

/**
 * Pomocné zpusoby pro zíkání DataSource pro jednotlivé table.
 * 
 */
public class BackOfficeDataSource {
	/*--------------------------------------------UZIVATELE----------------------------------*/
	private static DataSource uzivateleBackOfficeDataSource = null;
	
	public static DataSource uzivateleBackOfficeDataSource(){
		return uzivateleBackOfficeDataSource(false);
	}
	
    /**
     * The cache is filled only by a call with newInstance false. A call with true never replaces
     * it, so existing holders of the shared instance keep the same object.
     */
    public static DataSource uzivateleBackOfficeDataSource(boolean newInstance) {
    	if( (uzivateleBackOfficeDataSource !=null) && (!newInstance) ){
    		return uzivateleBackOfficeDataSource;
    	}
    	
    	DataSource tmpDataSource = uzivateleBackOfficeDataSourceInit();
    	
    	if( !newInstance ){
    		uzivateleBackOfficeDataSource = tmpDataSource;
    	}
    	
    	return tmpDataSource;
    }
    
	private static DataSource uzivateleBackOfficeDataSourceInit() {
		return DataSource.createTableDataSource("*", "P320BACKOFFICEUZIV", "", "", "",
				new DefaultDataSourcePrepare(new String[] { "G001_ID"}) {

					public void prepareColumn(Column column) {
						if (column.isIdentifiedBy("P320_ID")) {
							column.setPrimaryKey(true);
							column.setSequence(true);
							column.setRequired(true);
						} else if (column.isIdentifiedBy("G001_ID")) {
							column.setPickList(PostOfficePickList.uzivatelPickList(false));
							column.setCaption("Uživatel");
							column.setRequired(true);
		                }
					}
				});
	}	
    
}
