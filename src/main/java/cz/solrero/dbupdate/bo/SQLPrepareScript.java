/*
 * Script type that holds a prepared-statement field; execute always returns null.
 */
package cz.solrero.dbupdate.bo;

import java.sql.PreparedStatement;

public class SQLPrepareScript extends ScriptElement implements ISQLExecute{

    PreparedStatement prepareStatement = null;

    @Override
    public Object execute() throws Exception {
        return null;
    }

}
