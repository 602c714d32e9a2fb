/*
 * Keeps one AbstractSQL instance per database type in a static map and hands it out. The first
 * request for a type creates that instance, and getSql() without arguments uses the application's
 * current database type.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;

import java.util.HashMap;

public class PostOfficeSQL
{
    public static HashMap sqlInstance = new HashMap();

    public static AbstractSQL getSql()
    {
        return getSql(DefaultApp.getDbType());
    }

    public static AbstractSQL getSql(int dbType)
    {
        // Keys are boxed type numbers, so for example type 6 reuses the instance stored on its
        // first request.
        Object cached = sqlInstance.get(new Integer(dbType));
        
        if(cached == null)
        {
            AbstractSQL sql = getNewSql(dbType);
            
            if(sql != null)
            {
                sqlInstance.put(new Integer(dbType), sql);
            }
            
            return sql;
        }
        
        return (AbstractSQL)cached;
    }

    // 1 = Firebird, 2 = MS SQL 2000, 6 = Oracle
    protected static AbstractSQL getNewSql(int dbType)
    {
        if(dbType == 1)
        {
            return new SQLFirebird2();
        }
        else if(dbType == 2)
        {
            return new SQLMSSQL2000();
        }
        else if(dbType == 6)
        {
            return new SQLOracle();
        }

        // Unknown types give null, which is not cached, so every later call for them asks again.
        return null;
    }

}
