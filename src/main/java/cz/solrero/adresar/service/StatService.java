/*
 * Looks up countries in the country data source from DataSourceFactory: the name for a code, the
 * code for a name, and EU membership for a code. Each method returns null for a null argument or
 * when no row matches.
 */
package cz.solrero.adresar.service;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.db.DataSource;

public class StatService 
{

    public static String getNazevForCode(Object code) 
    {
    	if (code == null) return null;

    	DataSource ds =	DataSourceFactory.country(false);
    	int index = ds.getRowIndex("A900_ID", code);
    	if (index >=0)
    		return (String)ds.getValueAt(index, "A900_NAZEV");
    	else
    		return null;    	
    }
    
    public static String getCodeForNazev(String nazev) 
    {
    	if (nazev == null) return null;

    	DataSource ds =	DataSourceFactory.country(false);
    	int index = ds.getRowIndex("A900_NAZEV", nazev);
    	if (index >=0)
    		return (String)ds.getValueAt(index, "A900_ID");
    	else
    		return null;    	    	
    }

    
    /**
     * Three-state answer: null for a null or unknown code, FALSE when the membership column is
     * null or "N", and TRUE for any other value.
     */
    public static Boolean isStatVEu(Object code) 
    {
    	if (code == null) return null;

    	DataSource ds =	DataSourceFactory.country(false);
    	int index = ds.getRowIndex("A900_ID", code);
    	if (index >=0) 
    	{
    		String value = ds.getValueAtS(index, "A900_STAT_CLEN_EU");
    		return (value == null || value.equals("N"))? Boolean.FALSE : Boolean.TRUE; 
    	}
    	else
    		return null;    	
    }
}
