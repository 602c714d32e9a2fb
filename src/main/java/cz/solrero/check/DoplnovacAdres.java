/*
 * Fills in one missing part of an address from the address tables on the "check" connection. It
 * either derives the city from a ZIP code or derives a ZIP code from the city, optionally narrowed
 * by street and numbers. Both methods return null when the precondition fails, no connection
 * exists, nothing matches, or an exception occurs.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;

import java.sql.ResultSet;

public class DoplnovacAdres {
     
    /**
     * Zdvoji apostrofy, aby hodnota nemohla ukoncit retezec v SQL dotazu
     */
    private static String escapeSql(String value){
        if (value == null) return null;
        return value.replace("'", "''");
    }
    
    /**
     * Runs only when jeVyplnen(16) holds and jeVyplnen(8) does not; otherwise null.
     */
    public static String getMesto(Adresa a){
        if (a.jeVyplnen(16) && !a.jeVyplnen(8)){
            String psc = a.getPsc();
            // Spaces are stripped, so "110 00" becomes "11000" and passes; any other length
            // returns null.
            psc = psc.replaceAll(" ", "");
            if (psc.length()!=5) return null;
            
            Connection c = DefaultApp.getConn("check");
            if (c==null) return null;
            
            // Only the first returned city is used, even if the ZIP matches several.
            SQLBuilder sb = SQLBuilder.createBuilder("distinct C003_NAZEV", "C101ADRESA", "c025_listovni='"+escapeSql(psc)+"'", "", "",c.getDbType());
            try {
                ResultSet rs = c.executeSQL(sb.getQuery());
                if (rs==null) return null;            
                if (!rs.next()) return null;
                return rs.getString(1);
            }
            catch (Exception ex){ex.printStackTrace();return null;}            
        }
        return null;
    }
    
    /**
     * Runs only when jeVyplnen(8) holds and jeVyplnen(16) does not. The street and number
     * conditions are appended as AND clauses.
     */
    public static String getPSC(Adresa a){
        if (a.jeVyplnen(8) && !a.jeVyplnen(16)){
            String mesto = a.getMesto();
            String plusWhere = "";
            String from = "C101ADRESA";
            if (a.jeVyplnen(1))
                plusWhere = plusWhere + " AND C005_NAZEV='"+escapeSql(a.getUlice())+"'";
            if (a.jeVyplnen(4)){
                plusWhere = plusWhere + " AND " + AdressChecker.getCisOrOmezeni(a.getCisloOrientacni());
                // Number conditions need the table with numbers, so either one switches the source
                // to C200ADRESA.
                from = "C200ADRESA";
            }
            if (a.jeVyplnen(2)){
                plusWhere = plusWhere + " AND " + AdressChecker.getCisPopOmezeni(a.getCisloPopisne());
                from = "C200ADRESA";
            }
            
            Connection c = DefaultApp.getConn("check");
            if (c==null) return null;
            
            // The returned column depends on the check level: c025_id for CHECK_LEVEL_ZIP_OLD,
            // c025_listovni otherwise.
            String selectPart = "DISTINCT c025_listovni";
            if (CheckAPI.getCheckLevel()==CheckAPI.CHECK_LEVEL_ZIP_OLD)
                selectPart = "DISTINCT c025_id";
            
            SQLBuilder sb = SQLBuilder.createBuilder(
                    selectPart, 
                    from, 
                    "C003_NAZEV ='"+escapeSql(mesto)+"'"+plusWhere, "", "",c.getDbType());
            
            try {
                ResultSet rs = c.executeSQL(sb.getQuery());
                if (rs==null) return null;
                if (!rs.next()) return null;
                String psc = rs.getString(1);
                // PSC se vraci jen pokud je jednoznacne
                if (rs.next()) return null;
                
                return psc;
            }
            catch (Exception ex){ex.printStackTrace();return null;}
            
        }
        return null;
    }
}
