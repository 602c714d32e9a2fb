/*
 * Builds the data sources for templates (P140SABLONA), template events (P141UDALOST) and their
 * assignments (P149SABLONAUDALOST), each with edit mode EDIT_MODE_NO and a prepare object that
 * sets keys, visibility and pick lists. Every public method follows one pattern: with newInstance
 * false it returns a single static instance created on first use, and with true it builds a fresh
 * one and leaves the cached instance untouched.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;

/**
 * datovy model ustrednich sablon
 *   P140SABLONA
 * datovy model ustrednich udalosti
 *   P141UDALOST
 * datovy model ustrednich sablon a k nim priradenych udalosti
 */
public class TemplateDSFactory{
    
    /**
     * Datovy model ustrednice a k ni priradene udalosti
    */
	private static DataSource templateEventMasterDS=null;

    /**
     * Master list over P149SABLONAUDALOST that selects only distinct P141_ID and P002_ID pairs, so
     * rows sharing a pair appear once.
     */
    public static DataSource templateEventMasterDS(boolean newInstance){
		if(!newInstance && templateEventMasterDS!=null)
			return templateEventMasterDS;

		DataSource ds=templateEventMasterDSInit();
		// Only a shared request fills the cache; a fresh instance belongs to its caller alone.
		if(!newInstance)
			templateEventMasterDS=ds;
		return ds;
    }
    

    @SuppressWarnings("deprecation")
    private static DataSource templateEventMasterDSInit(){
        DataSource ds=DataSource.createTableDataSource("DISTINCT P141_ID,P002_ID","P149SABLONAUDALOST","","","",new TemplateEventMasterDSPrepare());
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		return ds;
    }


    /**
     * Datovy model sablon
    */
	private static DataSource templateDS=null;

    public static DataSource templateDS(boolean newInstance){
		if(!newInstance && templateDS!=null)
			return templateDS;

		DataSource ds=templateDSInit();
		if(!newInstance)
			templateDS=ds;
		return ds;
    }
    
    @SuppressWarnings("deprecation")
    private static DataSource templateDSInit(){
        // TemplateDSPrepare marks P140_ID as the key and hides it; events use EventDSPrepare for P141_ID.
        DataSource ds=DataSource.createTableDataSource("P140SABLONA",new TemplateDSPrepare());
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		return ds;
    }
    
      /**
     * Datovy model udalosti sablony
    */
	private static DataSource eventDS=null;

    /**
     * TemplatePLFactory.eventPickList calls this with true, so each event pick list gets its own
     * data source.
     */
    public static DataSource eventDS(boolean newInstance){
		if(!newInstance && eventDS!=null)
			return eventDS;

		DataSource ds=eventDSInit();
		if(!newInstance)
			eventDS=ds;
		return ds;
    }
    
    @SuppressWarnings("deprecation")
    private static DataSource eventDSInit(){
        DataSource ds=DataSource.createTableDataSource("P141UDALOST",new EventDSPrepare());
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		return ds;
    }

    /**
     * Datovy model sablony a udalosti
    */
	private static DataSource templateEventDetailDS=null;

    /**
     * Full P149SABLONAUDALOST rows, unlike the distinct master list; TemplateEventDetailDSPrepare
     * hides the ids and shows P140_ID as a template pick list.
     */
    public static DataSource templateEventDetailDS(boolean newInstance){
		if(!newInstance && templateEventDetailDS!=null)
			return templateEventDetailDS;

		DataSource ds=templateEventDetailDSInit();
		if(!newInstance)
			templateEventDetailDS=ds;
		return ds;
    }
    
    @SuppressWarnings("deprecation")
    private static DataSource templateEventDetailDSInit(){
        DataSource ds=DataSource.createTableDataSource("P149SABLONAUDALOST",new TemplateEventDetailDSPrepare());
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		return ds;
    }
}
