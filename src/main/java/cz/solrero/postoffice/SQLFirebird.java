/*
 * Provides Firebird-specific SQL operations: inserting a row into p911czas, creating and dropping
 * users, changing passwords, granting rights, listing user tables and checking whether a table has
 * an index. Users live in a users table, with names upper-cased and passwords stored as
 * Password.hash output. Some methods take a connection as an argument, while getDBTableNames and
 * indexExists use the application-wide connection from DefaultApp.getConn(). Failures are printed
 * and turned into false or null instead of being thrown.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.security.Password;
import cz.solrero.tools.SPConfigure;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.firebirdsql.jdbc.FBSQLException;

public class SQLFirebird extends AbstractSQL
{
    public SQLFirebird()
    {
    }

    /**
     * The id is taken from generator SEQ_P911CZAS_P911_ID, advanced by 1 within the insert itself;
     * the text values are formatted through SQLBuilder, and the last two columns are always given
     * 'A'. Any exception is printed and yields false.
     */
    public boolean insertCZAS(Connection c, String kod, String nazev)
    {
        String sql = "insert into p911czas (p911_id, p911_zkratka, p911_popis, p911_aktivni,P911_CP)"
                + " VALUES (gen_id(SEQ_P911CZAS_P911_ID,1)," + SQLBuilder.getSQLValueFormat(kod) + "," + SQLBuilder.getSQLValueFormat(nazev) + "," + SQLBuilder.getSQLValueFormat("A") + ",'A')";

        try
        {
            c.executeSQL(sql);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stores the login upper-cased and the password hashed; it returns true once executeUpdate
     * completes, and the printed update count is not checked.
     */
    public boolean createUserLow(java.sql.Connection c, String login, String password)
    {
        try
        {
            PreparedStatement statement = c.prepareStatement("insert into users(user_name,passwd) values(?,?)");
            statement.setString(1, login.toUpperCase());
            statement.setString(2, Password.hash(password));
            System.out.println("SQLFirebird.createUser: " + login.toUpperCase());
            int updateCount = statement.executeUpdate();
            System.out.println("SQLFirebird.createUser(c, login, password)" +
                    " zalozeni uzivatele: update count="
                    + updateCount);
            return true;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri vytvareni uzivatele (SQLFirebird.createUser):" + login.toUpperCase());
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
    }

    /**
     * Also returns true when no row matched the upper-cased name, since the update count is
     * ignored.
     */
    public boolean dropUserLow(java.sql.Connection c, String login)
    {
        String user = login.toUpperCase();
        try
        {
            PreparedStatement statement = c.prepareStatement("delete from users where user_name = ?");
            statement.setString(1, user);
            statement.executeUpdate();
            return true;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri ruseni uzivatele (SQLFirebird.dropUser):" + user);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
    }

    /**
     * Reads every non-system relation from RDB$RELATIONS and grants all rights on each one to the
     * upper-cased login, with grant option.
     */
    public boolean pridelOpravneniLow(java.sql.Connection c, String login)
    {
        String loginUpper = login.toUpperCase();
        try
        {
            Statement statement2 = c.createStatement();
            ResultSet result = statement2.executeQuery("SELECT RDB$RELATION_NAME FROM RDB$RELATIONS WHERE RDB$SYSTEM_FLAG = 0");
            while (result.next())
            {
                // Each grant gets a fresh Statement, because running another statement on the one
                // that produced the open ResultSet would close it under JDBC rules.
                statement2 = c.createStatement();
                try
                {
                    // Relation names come back blank-padded from the Firebird CHAR column, so they
                    // are trimmed before being built into the statement.
                    statement2.executeUpdate("grant all on " + result.getString(1).trim() + " to " + loginUpper + " WITH GRANT OPTION");
                }
                catch (FBSQLException ex)
                {
                    // chyba se stavem 07005 se nehlasi
                    if (!ex.getSQLState().equals("07005"))
                    {
                        // Any other SQL state is printed and the loop goes on to the next
                        // relation; exceptions that are not FBSQLException leave the loop through
                        // the outer catch.
                        System.err.println("Nezdarilo se : grant all on " + result.getString(1).trim() + " to " + loginUpper);
                        ex.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The result is true whatever happened to the individual grants.
        return true;
    }

    /**
     * Lists non-system relations through the global connection; the names are returned untrimmed,
     * as an empty array when there are none and as null after an exception.
     */
    public String[] getDBTableNames()
    {
        try
        {
            java.sql.Connection c = DefaultApp.getConn().getLowConnection();
            Statement statement2 = c.createStatement();
            ResultSet result = statement2.executeQuery("SELECT RDB$RELATION_NAME FROM RDB$RELATIONS WHERE RDB$SYSTEM_FLAG = 0");
            ArrayList<String> tables = new ArrayList<String>();
            while (result.next())
            {
                String tabulka = result.getString(1);
                if (tabulka != null)
                {
                    tables.add(tabulka);
                }
            }
            return tables.toArray(new String[0]);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Checks the old password by opening a separate JDBC connection with the configured URL
     * "database.connection" and the current login, then closes it at once in finally. A missing
     * URL or a refused connection returns false. Only after that does it delegate to
     * changeUserPassword, which resolves to a subclass override when one exists.
     */
    public boolean changeCurrentUserPassword(Connection c, String newPassword, String oldPassword)
    {
        String login = (String) (DefaultApp.getUserInfo()).get("login");
        if (login != null)
        {
            login = login.trim();
        }

        // kvuli zjiski, jestli puvodni heslo bylo zadano spravne vytvorime temp. pripojeni k databazi
        java.sql.Connection conn = null;
        try
        {
            String connStr = SPConfigure.getConfig().get("database.connection");
            if (connStr == null)
            {
                return false;
            }
            conn = DriverManager.getConnection(connStr, login, oldPassword);
        } catch (SQLException sqle) {
            System.err.println("Nepodarilo se otevrit spojeni. Neni spatne puvodni heslo?");
            return false;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    System.err.println("Chyba pri zavirani spojeni");
                    sqle.printStackTrace();
                }
            }
        }
        System.out.println("Probehla kontrola puvodniho hesla");
        return changeUserPassword(c, login, newPassword);
    }

    /**
     * Trims and upper-cases the login so that it matches names stored by createUserLow; it returns
     * true even when no row was updated.
     */
    public boolean changeUserPassword(Connection c, String login, String password)
    {
        try
        {
            PreparedStatement statement = c.getLowConnection().prepareStatement("update users set passwd=? where user_name=?");
            statement.setString(1, Password.hash(password));
            statement.setString(2, login.trim().toUpperCase());
            statement.executeUpdate();
            return true;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri zmene hesla (SQLFirebird.changeUserPassword):" + login);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
    }

    /**
     * Returns true only if some index on the table covers exactly the given columns, in any order.
     * For example, columns {"A","B"} against an index on B,A give counter 2 and counterAll 2, so
     * the result is true; an index on A,B,C gives counterAll 3, so it is false. Duplicates in
     * columns such as {"A","A"} against an index on A give counter 2 against counterAll 1, so the
     * result is false.
     */
    public boolean indexExists(String tableName, String[] columns)
    {
        if (null == tableName)
        {
            return false;
        }
        if (null == columns)
        {
            return false;
        }
        if (columns.length < 1)
        {
            return false;
        }
        try
        {
            java.sql.Connection c = DefaultApp.getConn().getLowConnection();
            // tableName is matched exactly against RDB$RELATION_NAME, with no trimming or case
            // change.
            PreparedStatement statement2 = c.prepareStatement("SELECT RDB$INDEX_NAME FROM RDB$INDICES WHERE RDB$RELATION_NAME=?");
            statement2.setString(1, tableName);
            ResultSet result = statement2.executeQuery();
            ArrayList<String> indexNames = new ArrayList<String>();
            while (result.next())
            {
                String indexName = result.getString(1);
                indexNames.add(indexName);
            }
            result.close();
            // A single prepared statement is reused for every index, changing only its parameter.
            PreparedStatement segmentStatement = c.prepareStatement("SELECT RDB$FIELD_NAME FROM RDB$INDEX_SEGMENTS WHERE RDB$INDEX_NAME=?");
            Iterator iterator = indexNames.iterator();
            while (iterator.hasNext())
            {
                String indexName = (String) iterator.next();
                segmentStatement.setString(1, indexName);
                result = segmentStatement.executeQuery();
                int counter = 0; // pocet sloupcu indexu, ktere jsou v columns
                int counterAll = 0; // pocet vsech sloupcu indexu
                while (result.next())
                {
                    String columnName = result.getString(1);
                    counterAll++;
                    for (int i = 0; i < columns.length; i++)
                    {
                        // Index column names are blank-padded in the system table, so they are
                        // trimmed; the comparison ignores case.
                        if (columns[i].equalsIgnoreCase(columnName.trim()))
                        {
                            counter++;
                        }
                    }
                }
                result.close();
                if (counter == columns.length && counterAll == counter)
                {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
