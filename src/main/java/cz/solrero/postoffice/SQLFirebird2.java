/*
 * Extends SQLFirebird so that user creation, deletion and password changes are routed by the
 * server version reported by FB2UserManager. Versions 2 and 3 go through the manager, version 1.5
 * uses the inherited SQL on the users table, and any other version prints a message and returns
 * false. The JDBC-level createUserLow and dropUserLow are overridden to throw, so callers have to
 * use the methods that take a cz.solrero.db.Connection.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Connection;
import cz.solrero.db.FB2UserManager;

public class SQLFirebird2 extends SQLFirebird
{
    public SQLFirebird2()
    {
    }

    /**
     * Upper-cases the login before either path, so names are stored the same way as by the
     * inherited SQL.
     */
    public boolean createUser(Connection c, String login, String password)
    {
        try
        {
            FB2UserManager manager = c.getFbManager();
            login = login.toUpperCase();
            String version = manager.getFbVersion().toUpperCase();
            boolean ok = false;
            // Matching is by substring on the upper-cased version string, so a string containing
            // "FIREBIRD 2.5" falls into the first branch.
            if (version.indexOf("FIREBIRD 2") != -1 || version.indexOf("FIREBIRD 3") != -1)
            {
                ok = manager.addUser(login, password);
            }
            else if (version.indexOf("FIREBIRD 1.5") != -1)
            {
                // Has to name super explicitly, because this class's own createUserLow throws.
                ok = super.createUserLow(c.getLowConnection(), login, password);
            }
            else
            {
                System.err.println("Neznama verze Firebirdu");
            }
            if (ok)
            {
                System.out.println("Zalozen uzivatel " + login);
            }

            return ok;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri vytvareni uzivatele (SQLFirebird2.createUser):" + login);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
    }

    /**
     * Throws so that nobody bypasses the version check in createUser.
     */
    public boolean createUserLow(java.sql.Connection c, String login, String password)
    {
        throw new UnsupportedOperationException("Use createUser with cz.solrero.db.Connection");
    }

    /**
     * The 1.5 path passes the original login, and the inherited dropUserLow upper-cases it itself,
     * so both paths delete the same name.
     */
    public boolean dropUser(Connection c, String login)
    {
        FB2UserManager manager = c.getFbManager();
        String version = manager.getFbVersion().toUpperCase();
        String user = login.toUpperCase();
        boolean ok = false;
        try
        {
            if (version.indexOf("FIREBIRD 2") != -1 || version.indexOf("FIREBIRD 3") != -1)
            {
                ok = manager.deleteUser(user);
            }
            else if (version.indexOf("FIREBIRD 1.5") != -1)
            {
                ok = super.dropUserLow(c.getLowConnection(), login);
            }
            else
            {
                System.err.println("Neznama verze Firebirdu");
            }
            if (ok)
            {
                System.out.println("Smazan uzivatel " + login);
            }

            return ok;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri ruseni uzivatele (SQLFirebird.dropUser):" + user);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }
    }

    public boolean dropUserLow(java.sql.Connection c, String login)
    {
        throw new UnsupportedOperationException("Use dropUser with cz.solrero.db.Connection");
    }

    /**
     * Also receives the call from the inherited changeCurrentUserPassword after the old password
     * has been verified. The 1.5 path reaches SQLFirebird.changeUserPassword, which hashes the
     * password and trims and upper-cases the already-normalised login once more.
     */
    public boolean changeUserPassword(Connection c, String login, String password)
    {
        try
        {

            FB2UserManager manager = c.getFbManager();
            login = login.trim().toUpperCase();
            String version = manager.getFbVersion().toUpperCase();
            boolean ok = false;
            if (version.indexOf("FIREBIRD 2") != -1 || version.indexOf("FIREBIRD 3") != -1)
            {
                ok = manager.changeUserPassword(login, password);
            }
            else if (version.indexOf("FIREBIRD 1.5") != -1)
            {
                ok = super.changeUserPassword(c, login, password);
            }
            else
            {
                System.err.println("Neznama verze Firebirdu");
            }
            if (ok)
            {
                System.out.println("Upraven uzivatel " + login);
            }
            return ok;
        }
        catch (Exception ex)
        {
            System.err.println("Chyba pri zmene hesla (SQLFirebird.changeUserPassword):" + login);
            System.err.println("Vyjimka:" + ex.getMessage());
            return false;
        }

    }
}
