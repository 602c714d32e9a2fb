/*
 * Implements the AbstractSQL operations for SQL Server 2000 by building T-SQL text and running it
 * through plain JDBC Statements. User management calls the server's system procedures sp_addlogin,
 * sp_grantdbaccess, sp_revokedbaccess and sp_password, with string values quoted through
 * escapeSql. Permission grants and table listing read object names from sysobjects. insertCZAS
 * first fetches a key from a sequence query built by SQLBuilder and then inserts the P911CZAS row
 * with it. Errors are printed to the console and reported as false rather than thrown.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class SQLMSSQL2000
    extends AbstractSQL
{
    @Override
    public boolean insertCZAS(cz.solrero.db.Connection c, String kod, String nazev) {
        // Builds the query that yields the next value of SEQ_P911CZAS_P911_ID. Its first column is
        // read below as the int key of the new row.
        String getKey = SQLBuilder.createBuilder()
            .getNextSequenceValue(
                "SEQ_P911CZAS_P911_ID");
        try {
            Statement s = c.getLowConnection().createStatement();
            ResultSet rs = s.executeQuery(getKey);
            rs.getMetaData();
            if (0 > 0) {
                System.out.println(
                    "column no Nulls je vetsi nez null - chyba pristupu");
            }
            // An empty result means no key was produced, so nothing is inserted and false is
            // returned.
            if (rs != null && (rs.next())) {
                int nextId = rs.getInt(1);
                // P911_AKTIVNI is formatted through SQLBuilder, while P911_CP is written as the
                // literal 'A'. The id is concatenated as a bare number.
                String sql =
                    "insert into P911CZAS (P911_ID,"
                    + " P911_ZKRATKA, P911_POPIS, P911_AKTIVNI,P911_CP) VALUES ("
                    + nextId + "," + SQLBuilder.getSQLValueFormat(kod) + "," + SQLBuilder.getSQLValueFormat(nazev) + ","
                    + SQLBuilder.getSQLValueFormat("A") + ","
                    + "'A')";
                // The key query ran on c's low-level connection, but the insert goes through the
                // wrapper c itself. An exception here is caught below and also yields false.
                c.executeSQL(sql);
                return true;
            } else {
                System.err.println(
                    "Napodařilo se získat hodnotu generovaného klíče 'SEQ_P911CZAS_P911_ID'");
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** Zdvoji apostrofy, aby hodnota nemohla ukoncit retezcovy literal v SQL. */
    private static String escapeSql(String value) {
        // For example, a'b becomes a''b. A null value stays null and is concatenated by callers as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /** Zdvoji uzaviraci hranatou zavorku, aby hodnota nemohla ukoncit identifikator v SQL. */
    private static String escapeIdentifier(String value) {
        // For example, a]b becomes a]]b, so a login wrapped as [a]]b] stays one bracketed name.
        return value == null ? null : value.replace("]", "]]");
    }

    @Override
    public boolean createUserLow(java.sql.Connection c, String login,
                                 String password) {
        Statement statement = null;
        try {
            // Creating the statement is the only step whose failure makes this method return
            // false.
            statement = c.createStatement();
        } catch (Exception ex) {
            System.err.println("Chyba pri vytvareni uzivatele (SQLMSSQL200.createUser):" +
                               login);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
        try {
            System.out.println("Execute: EXEC sp_addlogin '" + login +
                               "', @passwd = '********', @deflanguage = 'Czech'");
            // The console line above shows the login but masks the password. Only the executed
            // text carries the escaped password, and the default language is set to Czech.
            statement.execute("EXEC sp_addlogin '" + escapeSql(login) +
                              "', @passwd = '" + escapeSql(password) + "', " +
                              "@deflanguage = 'Czech'");
        } catch (Exception ex1) {
            System.err.println("Vyjimka:" + ex1.getMessage());
            System.err.println(
                "Ale tato vyjimka nemusi vadit (pokud je to login already exists)");
        }
        try {
            System.out.println("Execute: EXEC sp_grantdbaccess '" + login + "'");
            // Runs even when sp_addlogin failed, so an already existing login still gets database
            // access. Both failures are only logged, and the method returns true.
            statement.execute("EXEC sp_grantdbaccess '" + escapeSql(login) + "'");
        } catch (Exception ex) {
            System.err.println("Chyba Grantovani:" + ex.getMessage());
        }
        return true;
    }

    @Override
    public boolean dropUserLow(java.sql.Connection c, String login) {
        try {
            Statement statement = c.createStatement();
            System.out.println("Execute: EXEC sp_revokedbaccess '" + login + "'");
            // Only database access is revoked here; this method issues no call that removes the
            // server login itself.
            statement.execute("EXEC sp_revokedbaccess '" + escapeSql(login) + "'");

        } catch (Exception ex) {
            System.err.println("Chyba pri ruseni uzivatele (SQLMSSQL2000.dropUser):" +
                               login);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
        return true;
    }


    @Override
    public boolean pridelOpravneniLow(java.sql.Connection c, String login) {
        try
        {
            Statement s = c.createStatement();
            System.out.println("Executing: select name from sysobjects where xtype='U' OR xtype='P'");
            ResultSet rs = s.executeQuery(
                "select name from sysobjects where xtype='U' OR xtype='P'");
            if (rs == null)
            {
                return false;
            }
            ArrayList tables = new ArrayList();

            // All names are read into the list before the first GRANT because the GRANTs reuse the
            // statement s, and executing on a statement closes its open ResultSet. Rows with a
            // null name are skipped.
            while(rs.next())
            {
                if (rs.getObject(1)!= null)tables.add(rs.getObject(1));
            }
            System.out.println("Nalezenych objektu, ke kterym budou pridelena prava: "+tables.size());
            for(int i=0;i<tables.size();i++)
            {
                // The object name goes between brackets as read, and the login is escaped for
                // bracket syntax. The first GRANT that throws stops the loop, so later objects are
                // left without grants and false is returned.
                String grantQ = "GRANT ALL ON ["+tables.get(i).toString()+"] TO ["+escapeIdentifier(login)+"]";
                s.execute(grantQ);
            }
        } catch (Exception ex)
        {
            System.err.println("Chyba pri pridelovani opravneni pro uzivatele (SQLMSSQL200.pridelOpravneni):" + login);
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean changeUserPassword(Connection c, String login,
                                      String password) {
        try {
            Statement statement = c.getLowConnection().createStatement();
            System.out.println("SQLMSSQL2000.changeUserPassword(c, login, password)");
            // Passing NULL as the old password and the login as the third argument sets the
            // password of that login without knowing its current one.
            statement.execute("EXEC sp_password  NULL,'" + escapeSql(password) + "','" +
                escapeSql(login) + "'");
            return true;
        } catch (Exception ex) {
                System.err.println("Chyba pri zmene hesla (SQLMSSQL200.changeUserPassword):" +
                                   login);
                System.err.println("Vyjimka:" + ex.getMessage());
                return false;
        }
    }

    @Override
    public boolean changeCurrentUserPassword(Connection c, String newPassword, String oldPassword) {
        try {
            Statement statement = c.getLowConnection().createStatement();
            System.out.println("SQLMSSQL2000.changeUserPassword(c,  newPassword, oldPassword)");
            // With no login argument, sp_password changes the password of the login the connection
            // runs as, and the old password must match.
            statement.execute("EXEC sp_password '" +  escapeSql(oldPassword) +"','" +  escapeSql(newPassword)  + "'");
            return true;
        } catch (Exception ex) {
                System.err.println("Chyba pri zmene hesla (SQLMSSQL200.changeUserPassword):");
                System.err.println("Vyjimka:" + ex.getMessage());
                return false;
        }

    }



    @Override
    public String[] getDBTableNames()
    {
        try
        {
            // Uses the application-wide connection from DefaultApp, not a parameter. Only user
            // tables are listed, sorted by name, and null is returned on any error.
            Statement s = DefaultApp.getConn().getLowConnection().createStatement();
            ResultSet rs = s.executeQuery(
                "select name from sysobjects where xtype='U' order by name");
            if (rs == null)
            {
                return null;
            }
            ArrayList tables = new ArrayList();

            while (rs.next())
            {
                if (rs.getObject(1) != null)
                {
                    tables.add(rs.getObject(1));
                }
            }
            String[] tabulky = new String[tables.size()];
            for (int i = 0; i < tables.size(); i++)
            {
                tabulky[i] = (String) tables.get(i);
            }
            return tabulky;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    public SQLMSSQL2000()
    {
    }

    @Override
    public boolean indexExists(String tableName, String[] columns)
    {
        // The same answer is given for any table and columns.
        return false;
    }
}
