/*
 * Lazily created singleton that turns a P927CSPADOBL key into the text "P927_OBEC P927_COBCE". The
 * database is queried once per key, and each result is cached in spadoveMap. Empty results and
 * failures are cached as an empty string, so they are not retried. init is empty, so the cache
 * starts empty.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;

import java.sql.ResultSet;
import java.util.HashMap;

public class SpadoveOblastiDataProvider {

    private static SpadoveOblastiDataProvider instance = null;

    HashMap<Object, String> spadoveMap = new HashMap<Object, String>();

    private SpadoveOblastiDataProvider() {
    }

    public static SpadoveOblastiDataProvider getInstance(){
        if(instance == null){
            instance = new SpadoveOblastiDataProvider();
            instance.init();
        }
        return instance;
    }

    protected void init(){

    }

    public String getShowValueFor(Object object){
        // A null key gets an empty string and is not cached.
        if(object==null) return "";
        System.out.println(object.toString());
        if(spadoveMap.containsKey(object)){
            return spadoveMap.get(object);
        }else{
            String value = "";
            try {
                ResultSet rs = DefaultApp.getConn().executeSQL("SELECT P927_OBEC,P927_COBCE FROM P927CSPADOBL WHERE "+SQLBuilder.getWherePair("P927_ID", object));
                if(rs.next()){
                    String obec = rs.getString(1);
                    String cObce = rs.getString(2);
                    // A null column is concatenated as the text null, for example "X null".
                    value = obec +" "+cObce;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            spadoveMap.put(object, value);
            return value;
        }
    }
}
