/*
 * Script executor whose execute returns true without using the given script.
 */
package cz.solrero.dbupdate.db;

import cz.solrero.dbupdate.bo.SQLScript;

public class DefaultScriptExecute {
    static synchronized public boolean execute(SQLScript script){
        return true;
    }

}
