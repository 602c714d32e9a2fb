/*
 * Static factories for lookup picklists over country, check state, bank code and account data. For
 * the first three, a call with newInstance false returns one shared instance, created on the first
 * such call. A call with newInstance true always builds a new picklist and never stores it.
 */
package cz.solrero.adresar.model;

import cz.solrero.adresar.AccountType;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;

public class PickListFactory {
    private static PickList statPickList = null;
    private static PickList stavCheckPSC = null;
    private static PickList bankCode = null;
    private static PickList account = null;
    
    public static PickList stat(boolean newInstance) {
        if (statPickList != null && !newInstance) {
            return statPickList;
        }
        PickList tmpPickList = PickList.createPickList(DataSourceFactory.country(false),"A900_ID", 
                new String [] {"A900_NAZEV"});
        tmpPickList.setId("pickList.stat");
        tmpPickList.setEditable(false);
        tmpPickList.setLookUpColumn("A900_NAZEV");
        // Only a shared request fills the cache, so a newInstance call made first leaves it empty
        // for the next shared call.
        if (statPickList == null && !newInstance ) {
            statPickList = tmpPickList;
        }
        return tmpPickList;
    }

    /**
     * Always creates a new account picklist; newInstance is not used.
     */
    public static PickList account(boolean newInstance, AccountType accountType, Object key) {
        // Shows account number, ABO, IBAN, name and bank ID, looks up by A003_NAZEV, and allows
        // editing. The data source depends on accountType and key on each call.
        PickList tmpPickList = PickList.createPickList(DataSourceFactory.account(false, accountType, key),"A003_ID",
                new String [] {"A003_UCET", "A003_ABO", "A003_IBAN", "A003_NAZEV", "A903_ID",});
        tmpPickList.setLookUpColumn("A003_NAZEV");
        tmpPickList.setEditable(true);
        tmpPickList.getDataSource().killEditMode();
        tmpPickList.setId("pickList.account");
        account = tmpPickList;
        return tmpPickList;
    }
    
    public static PickList stavCheckPSC(boolean newInstance) {
        if (stavCheckPSC != null && !newInstance) {
            return stavCheckPSC;
        }
        // Reads the A902STAVCHECK table directly and sets no lookup column, unlike the other
        // factories.
        PickList tmpPickList = PickList.createPickList(DataSource.createTableDataSource("A902STAVCHECK"),"A902_ID", new String [] {"A902_STAV"});
        tmpPickList.setId("pickList.stavCheckPSC");
        tmpPickList.setEditable(false);
        if (stavCheckPSC == null && !newInstance) {
            stavCheckPSC = tmpPickList;
        }
        return tmpPickList;
    }

    public static PickList bankCode(boolean newInstance) {
        if (bankCode != null && !newInstance) {
            return bankCode;
        }
        PickList tmpPickList = PickList.createPickList(DataSourceFactory.bank(false),"A903_ID", 
                new String [] {"A903_BANIS"});
        tmpPickList.setId("pickList.bankCode");
        tmpPickList.setEditable(false);
        tmpPickList.setLookUpColumn("A903_BANIS");
        if (bankCode == null && !newInstance ) {
            bankCode = tmpPickList;
        }
        return tmpPickList;
    }

}
