/*
 * Oracle variant of AbstractSQL in which only getDBTableNames talks to the database. Every other
 * operation returns false at once, so callers see each user, grant, password and insert request as
 * failed.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class SQLOracle
    extends AbstractSQL
{
    @Override
    public boolean createUserLow(java.sql.Connection c, String login,
                                 String password) {
        return false;
    }

    @Override
    public boolean dropUserLow(java.sql.Connection c, String login) {
        return false;
    }

    @Override
    public String[] getDBTableNames(){
        try {
            Connection c = DefaultApp.getConn().getLowConnection();
            Statement statement2 = c.createStatement();
            // user_tables lists only tables owned by the schema of the application-wide
            // connection, ordered by name.
            ResultSet result = statement2.executeQuery("SELECT table_name FROM user_tables ORDER BY table_name");
            ArrayList<String> tables = new ArrayList<String>();
            while(result.next()) {
                String tabulka = result.getString(1);
                if (tabulka != null){
                    tables.add(tabulka);
                }
            }
            // Null names are skipped above. Any SQL error is printed and gives null, while an
            // empty schema gives an empty array.
            return tables.toArray(new String[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean insertCZAS(cz.solrero.db.Connection c, String kod, String nazev) {
        return false;
    }

    @Override
    public boolean pridelOpravneniLow(Connection c, String login) {
        return false;
    }

    @Override
    public boolean changeCurrentUserPassword(cz.solrero.db.Connection c,
            String newPassword, String oldPassword) {
        return false;
    }

    @Override
    public boolean changeUserPassword(cz.solrero.db.Connection c, String login,
                                      String password) {
        return false;
    }

    @Override
    public boolean indexExists(String tableName, String[] columns)
    {
        return false;
    }
}
