/*
 * Builds combo pick lists that show a name column and return the matching id: P140_NAZEV to
 * P140_ID for templates and P141_NAZEV to P141_ID for events. Each pick list gets its own fresh
 * data source from TemplateDSFactory.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.PickList;

public class TemplatePLFactory{
    
     /**
      * Pick list sablon
     */
    private static PickList templatePL=null;

    public static PickList templatePickList(boolean newInstance){
    
	    if(templatePL!=null && !newInstance)
			return templatePL;
	    
	    PickList tmpPickList=new PickList();
		
		tmpPickList.setDataSource(TemplateDSFactory.templateDS(true));
		
		tmpPickList.addShowColumn("P140_NAZEV");
		
		tmpPickList.setPickListColumn("P140_ID");
		tmpPickList.setPickListMode(PickList.MODE_COMBO);
		
		// Caches only on a shared request; a pick list built with newInstance true is never
		// stored.
		if(templatePL==null && !newInstance)
			templatePL=tmpPickList;
		return tmpPickList;
	
    }
    
    /**
     * Pick list udalosti sablon
    */
    private static PickList eventPL=null;

    public static PickList eventPickList(boolean newInstance){
    
	    if(eventPL!=null && !newInstance)
			return eventPL;
	    
	    PickList tmpPickList=new PickList();
		
		tmpPickList.setDataSource(TemplateDSFactory.eventDS(true));
		
		tmpPickList.addShowColumn("P141_NAZEV");
		
		tmpPickList.setPickListColumn("P141_ID");
		tmpPickList.setPickListMode(PickList.MODE_COMBO);
		
		if(eventPL==null && !newInstance)
			eventPL=tmpPickList;
		return tmpPickList;
	
    }
}
