/*
 * Runs update functions against a given connection. execute dispatches on the runtime type, and
 * only GeneratorFunction is handled, by querying the generator's next value. Subclasses override
 * generator for another SQL dialect.
 */
package cz.solrero.dbupdate.db;

import cz.solrero.db.Connection;
import cz.solrero.dbupdate.bo.function.GeneratorFunction;
import cz.solrero.dbupdate.bo.function.UpdatePartFunction;
import cz.solrero.dbupdate.util.DBUpdateLog;

import java.sql.ResultSet;
import java.sql.Statement;

public class DefaultFunctionExecute {
    
    private Connection conn=null;
    public DefaultFunctionExecute(Connection conn) {
        this.conn=conn;
    }
    public Object execute(UpdatePartFunction function) throws Exception{
        // Any other UpdatePartFunction subtype is rejected, so a new kind of function needs its
        // own branch here.
        if (function instanceof GeneratorFunction){
            return generator((GeneratorFunction) function);
        }else {
            throw new IllegalArgumentException("Neznamy typ objektu funkce.");
        }
        
    }
    
    protected synchronized ResultSet executeQuery(String query) throws Exception{
            DBUpdateLog.log(query);
            return this.conn.executeSQL(query);
    }
    protected Object generator(GeneratorFunction function) throws Exception{
        Statement s = getConn().getLowConnection().createStatement();
        try {
        // gen_id with step 1 advances the generator and returns its new value, which is read from
        // column 1 of the result.
        String generatorName = "  SELECT gen_id("+function.getGeneratorName()+",1)  FROM rdb$database";
        DBUpdateLog.log(generatorName);
        ResultSet rs = s.executeQuery(generatorName);
        Integer retVal = null;
        // The long value is narrowed to int, so a value outside the int range wraps. When no row
        // comes back, the result is null.
        if(rs.next()) retVal = new Integer((int)rs.getLong(1));
        rs.close();
        return retVal;
        } finally {
            s.close();
        }
    }
    protected Connection getConn() {
        return conn;
    }
    protected void setConn(Connection conn) {
        this.conn = conn;
    }
}
