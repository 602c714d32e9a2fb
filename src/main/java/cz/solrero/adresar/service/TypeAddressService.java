/*
 * Keeps a static cache from address type ids (A901_ID) to their descriptions (A901_POPIS), filled
 * by initNameTypeAddress; nameTypeAddress returns null before that or for an unknown id.
 */
package cz.solrero.adresar.service;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.db.DataSource;

import java.util.HashMap;
import java.util.Map;

public class TypeAddressService 
{
    private static Map typeAddressCache = new HashMap();
    
    public static String nameTypeAddress(Object id) 
    {
      return (String) typeAddressCache.get(id);
    }


    public static void initNameTypeAddress() 
    {
      DataSource ds = DataSourceFactory.addressTypeSelect(false);
      // A repeated id keeps the description of its last row; entries are added or overwritten but
      // never cleared.
      for(int i=0; i<ds.getRowCount();i++) 
      {
        typeAddressCache.put(ds.getValueAt(i, "A901_ID"), ds.getValueAt(i, "A901_POPIS"));
      }
    }
}
