/*
 * Function executor variant that gets a generator's next value by calling the stored procedure
 * gen_id with the generator name, instead of running the default select.
 */
package cz.solrero.dbupdate.db;

import cz.solrero.db.Connection;
import cz.solrero.dbupdate.bo.function.GeneratorFunction;
import cz.solrero.dbupdate.util.DBUpdateLog;

import java.sql.ResultSet;
import java.sql.Statement;

public class MSSQL2005FunctionExecute extends DefaultFunctionExecute{
    
    public MSSQL2005FunctionExecute(Connection conn) {
        super(conn);
    }
    protected Object generator(GeneratorFunction function) throws Exception{
        Statement s = getConn().getLowConnection().createStatement();
        //Volám uloženou proceduru gen_id('Nazev generátoru')
        //Například to muze byt {call gen_id('p')}
        String generatorName = "{call gen_id('"+function.getGeneratorName()+"')}";
        DBUpdateLog.log(generatorName);
        ResultSet rs = s.executeQuery(generatorName);
        Integer retVal = null;
        // The first result column is read as long and narrowed to int. When no row comes back, the
        // result is null.
        if(rs.next()) retVal = new Integer((int)rs.getLong(1));
        return retVal;
    
    }

}
