/*
 * Lazily built, statically cached pick lists used by bundler forms. Both lookup lists read from
 * the default connection's low-level connection. Passing `newInstance` true to them builds a
 * separate list and leaves the cache unchanged.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;

public class BundlerPickList {

	/**
	 * Built on first call and reused afterwards, so the edition check inside runs only once per
	 * JVM.
	 */
	private static PickList p401poznamka = null;

    public static PickList p401poznamka() {
    	if (p401poznamka != null) {
    		return p401poznamka;
    	}
        PickList pl = new PickList();
        if (BundlerCustomizations.isSK()) {
            // Fixed choices that depend on the edition: the SK edition gets three codes, the other
            // edition two.
            pl.setItems(new String[]{"RaZ","D+4","D+2"});
        } else {
        	pl.setItems(new String[]{"O.P.","TISK"});
        }
        pl.setPickListMode(PickList.MODE_COMBO);
        
        p401poznamka = pl;
    	return pl;
    }
    
	private static PickList p401platba = null;

    public static PickList p401platba() {
    	if (p401platba != null) {
    		return p401platba;
    	}
        PickList pl = new PickList();
        // Items come from the message bundle key `BundlerPickList.picklist.items`, so their
        // language follows the active locale.
        pl.setItems(getMessageItems("picklist.items"));
        pl.setPickListMode(PickList.MODE_COMBO);
        p401platba = pl;
    	return pl;
    }

    private static PickList statPickList = null;

    /**
     * Lookup list of countries from `A900STAT`, showing `A900_NAZEV` and storing `A900_ID`. When
     * `newInstance` is false the cached list is returned if one exists. Otherwise a new list is
     * built, sorted ascending by name, and cached only if no cache exists yet and `newInstance` is
     * false.
     */
    public static PickList statPickList(boolean newInstance) {
    	if (statPickList != null && !newInstance) {
    		return statPickList;
    	}
        PickList tmpPickList = PickList.createPickList(SQLBuilder.createBuilder("A900_ID, A900_NAZEV",
                                                                                "A900STAT",
                                                                                "",
                                                                                "",
                                                                                ""),
                                                       new String[]{"A900_NAZEV"},
                                                       "A900_ID",
                                                       new String[0][],
                                                       DefaultApp.getConn().getLowConnection());
        tmpPickList.setLookUpColumn("A900_NAZEV");
        // The list is editable, but its data source edit mode is `EDIT_MODE_NO` and it allows at
        // most one new line.
        tmpPickList.setEditable(true);
        tmpPickList.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        tmpPickList.getDataSource().setMaxNewLinesCount(1);
        tmpPickList.getDataSource().sort(tmpPickList.getDataSource().getColumnIndex("A900_NAZEV"), true);
        tmpPickList.setId("statPickList");
        tmpPickList.getDataSource().setVysedniKdyzNejdeEditovat(true);
        if (statPickList == null && !newInstance) {
            statPickList = tmpPickList;
        }
        return tmpPickList;
    }
    
    private static PickList formatPickList = null;
    
    /**
     * Lookup list of bundle formats from `P420FORMATSVAZKU`, showing `P420_NAZEV` and storing
     * `P420_ID`. It uses the same caching rule as `statPickList`, but is set to combo mode and
     * passes false to `setVysedniKdyzNejdeEditovat`.
     */
    public static PickList formatPickList(boolean newInstance) {
    	if (formatPickList != null && !newInstance) {
    		return formatPickList;
    	}
        PickList tmpPickList = PickList.createPickList(SQLBuilder.createBuilder("P420_ID, P420_NAZEV",
                                                                                "P420FORMATSVAZKU",
                                                                                "",
                                                                                "",
                                                                                ""),
                                                       new String[]{"P420_NAZEV"},
                                                       "P420_ID",
                                                       new String[0][],
                                                       DefaultApp.getConn().getLowConnection());
        tmpPickList.setLookUpColumn("P420_NAZEV");
        tmpPickList.getDataSource().sort(tmpPickList.getDataSource().getColumnIndex("P420_NAZEV"), true);
        tmpPickList.setId("formatPickList");
        tmpPickList.getDataSource().setVysedniKdyzNejdeEditovat(false);
    	tmpPickList.setPickListMode(PickList.MODE_COMBO);
        if (formatPickList == null && !newInstance) {
        	formatPickList = tmpPickList;
        }
        return tmpPickList;
    }
    
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("BundlerPickList." + code);
    }
    
    private static String[] getMessageItems(String code) {
        return BundlerI18nMessage.getInstance().getItems("BundlerPickList." + code);
    }

}
