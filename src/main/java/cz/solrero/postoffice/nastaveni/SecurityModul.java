/*
 * Provides the user-accounts module of the application: it registers its code, names and icons,
 * builds a SecurityPanel as its main panel, and offers the operations that panel's users need.
 * Adding a user creates the database login on the security connection, or on the main connection
 * if none is set, then inserts the G001UZIV row on the main connection. Removing a user goes the
 * other way: the row is deleted first, then the login is dropped. Updating a user changes the
 * password and the row in place. commit and cancel send SQL commit or rollback statements to close
 * the work.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.dokserv.bo.User;
import cz.solrero.postoffice.PostOfficeSQL;
import cz.solrero.ui.SPDialog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import org.firebirdsql.jdbc.FBSQLException;

public class SecurityModul extends AbstractAppModule {

    static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");
    /**
     * Both icons are loaded from the classpath when the module is constructed, and the constructor
     * passes them on as the small and large module icons.
     */
    protected Icon icon1 = new ImageIcon(SecurityModul.class.getResource("/resource/img/uzivatele16.png"));
    protected Icon icon2 = new ImageIcon(SecurityModul.class.getResource("/resource/img/uzivatele32.png"));
    /**
     * Created in the constructor with this module and returned as the main panel. setJMenuBar
     * forwards the menu bar to it.
     */
    SecurityPanel panel;
    protected Connection connection = null;
    protected DBDataServer userServer = new DBDataServer();
    /**
     * This field and groupDataSource start as null and are not assigned in this class, so their
     * getters return null unless other code stores a value.
     */
    protected DataSource userDataSource = null;
    /**
     * getGroups reads the group names from this server's rows.
     */
    protected DBDataServer groupServer = new DBDataServer();
    protected DataSource groupDataSource = null;

    public DataSource getUserDataSource() {
        return userDataSource;
    }

    public DataSource getGroupDataSource() {
        return groupDataSource;
    }

    public SecurityModul() {
        // A failure to set the loader caption is only printed, so construction of the module
        // continues.
        try {
            Loader.getLoader().setCaption("Modul Uživatelé");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setKod("uziv");
        setNazev("Uživatelé");
        setDlouhyNazev("Správa uživatelských účtů");
        setPopis("Správa uživatelských účtů");

        setSmallIcon(icon1);
        setLargeIcon(icon2);

        panel = new SecurityPanel(this);
    }

    public void activate() {

    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;

    }

    public void setJMenuBar(JMenuBar menuBar) {
        panel.setJMenuBar(menuBar);
    }

    public void onRegister(AppManagerNode node) {
    }

    /**
     * Upraví uživatele.
     */
    public void setUser(VlastnostiUzivatele vlastnosti) throws SQLException {
        // Surname is passed as null, so an update from the form always writes null into
        // G001_PRIJM. The two casts throw ClassCastException if a component's value is not an
        // Integer.
        setUser(vlastnosti.getLogin().getText(),
                new String(vlastnosti.getHeslo().getPassword()),
                vlastnosti.getJmeno().getText(),
                null,
                vlastnosti.getRefKod().getText(),
                (Integer) vlastnosti.getStredisko().getValue(),
                (Integer) vlastnosti.getZarazeni().getValue());
    }

    /**
     * If the update fails after a password change, the change is not undone. The password is
     * changed under the login as given, while the row is matched by the trimmed login.
     */
    public void setUser(String user, String password, String fullName, String prijm, String refKod, Integer p002_id, Integer g006_id_node) throws SQLException {
        Statement statement = DefaultApp.getConn().getLowConnection().createStatement();
        // An empty password keeps the current one, and only the other columns are updated.
        if (password.length() > 0) {
            PostOfficeSQL.getSql().changeUserPassword(DefaultApp.getConn(), user, password);
        }

        try {
            SQLBuilder builder = SQLBuilder.createBuilder(DefaultApp.getDbType());
            statement.executeUpdate(
                    builder.buildUpdate("G001UZIV",
                            new String[]{"G001_JMEN", "G001_PRIJM", "G001_REF", "P002_ID", "G006_ID_NODE"},
                            new Object[]{fullName, prijm, refKod, p002_id, g006_id_node},
                            new String[]{"G001_LOGIN"},
                            new String[]{user.trim()}));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first column of each row, trimmed, in row order. The list is empty when the
     * server holds no rows, and a null first cell throws NullPointerException.
     */
    public java.util.List getGroups() {
        java.util.List groups = new ArrayList();

        for (int i = 0; i < groupServer.size(); i++) {
            groups.add(groupServer.get(i)[0].toString().trim());
        }
        return groups;
    }

    /**
     * Přidá uživatele.
     */
    public void addUser(VlastnostiUzivatele vlastnosti) throws SQLException {
        // Same mapping as in setUser, with a null surname and a null G100_ID. The generated ID
        // returned by the full method is discarded here.
        addUser(vlastnosti.getLogin().getText(),
                new String(vlastnosti.getHeslo().getPassword()),
                vlastnosti.getJmeno().getText(),
                null,
                vlastnosti.getRefKod().getText(),
                (Integer) vlastnosti.getStredisko().getValue(),
                (Integer) vlastnosti.getZarazeni().getValue(),
                null);
    }

    /**
     * Přidá uživatele.
     *
     * @return ID vytvořeného uživatelského účtu
     */
    public Object addUser(String user, String password, String fullName, String prijm, String refKod, Integer p002_id, Integer g006_id_node, Object g100_id) throws SQLException {
        // Trimmed once here, so the database login, the inserted row and any later dropUser all
        // use the same name.
        user = user.trim();

        cz.solrero.db.Connection c = DefaultApp.getConnSecurity();
        // typ databáze 1 = Firebird
        if (c == null && DefaultApp.getConn() != null && DefaultApp.getConn().getDbType() == cz.solrero.db.Connection.DB_FIREBIRD) {
            SPDialog.messageStr("Pro zakládání uživatelů na databázi Firebird je nutné mít nastavené připojení security.", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // On non-Firebird databases, the login is created through the main connection when no
        // security connection exists.
        if (c == null) {
            System.out.println("security connection je null");
            c = DefaultApp.getConn();
        }
        if (c == null) {
            System.err.println("Chyba pri zakladani uzivatele (connection is null)");
            SPDialog.messageStr("Chyba při zakládání uživatelského účtu", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // The database user is created before the table row. If the insert fails, the database
        // user is dropped again and the error is thrown to the caller.
        if (!PostOfficeSQL.getSql().createUser(c, user, password)) {
            // If createUser reports failure, no row is inserted and null is returned.
            return null;
        }

        Statement statement2 = DefaultApp.getConn().getLowConnection().createStatement();

        Integer idUser = null;
        try {
            SQLBuilder builder = SQLBuilder.createBuilder();
            // The ID comes from the sequence before the insert. It is written into ID_G001 and is
            // the value returned on success.
            idUser = DefaultApp.getConn().genId("SEQ_G001UZIV_ID_G001");

            statement2.executeUpdate(
                    builder.buildInsert("G001UZIV",
                            new String[]{"ID_G001", "G001_LOGIN", "G001_JMEN", "G001_PRIJM", "G001_REF", "P002_ID", "G006_ID_NODE", "G100_ID"},
                            new Object[]{idUser, user, fullName, prijm, refKod, p002_id, g006_id_node, g100_id}));

            User newDSUser = new User();
            newDSUser.setFiremniHiearchie(g006_id_node);
            newDSUser.setHeslo(password);
            newDSUser.setIdStrediska(p002_id);
            newDSUser.setJmeno(fullName);
            newDSUser.setLogin(user);
            newDSUser.setPrijmeni(prijm);
            newDSUser.setReferencniKod(refKod);

        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                PostOfficeSQL.getSql().dropUser(c, user);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // Any insert failure reaches the caller as an SQLException that wraps the original
            // exception as its cause, after dropUser has been tried on the same connection that
            // created the login.
            throw new SQLException(ex.getMessage(), ex);
        }

        // Rights are granted through the main connection after the row exists. Whether the grant
        // succeeds or not, the generated ID is returned.
        if (!PostOfficeSQL.getSql().pridelOpravneni(DefaultApp.getConn(), user)) {
            return idUser;
        }

        return idUser;
    }

    /**
     * Vymaže uživatele.
     */
    public void removeUser(String user) throws Exception {
        user = user.trim();

        // The comparison is exact and follows the trim, so " sysdba " is refused but "SYSDBA"
        // passes this check.
        if (user.equals("sysdba")) {
            throw new Exception("Administrator nemuze byt vymazan!");
        }

        cz.solrero.db.Connection c = DefaultApp.getConnSecurity();
        // typ databáze 1 = Firebird
        if (c == null && DefaultApp.getConn() != null && DefaultApp.getConn().getDbType() == cz.solrero.db.Connection.DB_FIREBIRD) {
            // Here the method returns after the dialog without deleting anything and without
            // throwing.
            SPDialog.messageStr("Pro mazání uživatelů na databázi Firebird je nutné mít nastavené připojení security.", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (c == null) {
            System.out.println("removeUser(): security connection je null");
            c = DefaultApp.getConn();
        }

        // The row is deleted first. If that fails, the exception is rethrown before dropUser runs,
        // so the database login survives.
        PreparedStatement statement = DefaultApp.getConn().getLowConnection().prepareStatement("delete from G001UZIV where G001_LOGIN=?");
        try {
            statement.setString(1, user);
            statement.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }

        // Runs only after a successful row delete, on the security connection or on the main
        // connection it fell back to.
        PostOfficeSQL.getSql().dropUser(c, user);
    }

    /**
     * Commits the main connection first, then the connection field when one is set. Firebird
     * SQLState 07005 is ignored, and any other FBSQLException stops before the second commit.
     */
    public void commit() throws SQLException {
        // The commit is sent as a plain SQL statement on the main connection, not through the JDBC
        // commit method.
        Statement statement = DefaultApp.getConn().getLowConnection().createStatement();
        try {
            statement.executeUpdate("commit");
        } catch (FBSQLException ex) {
            // Only FBSQLException is filtered. Any other SQLException propagates straight to the
            // caller.
            if (!ex.getSQLState().equals("07005")) {
                throw ex;
            }
        }

        // connection is never assigned in this class; without one only the main connection is
        // committed.
        if (connection == null) return;
        statement = connection.createStatement();
        try {
            statement.executeUpdate("commit");
        } catch (FBSQLException ex) {
            if (!ex.getSQLState().equals("07005")) {
                throw ex;
            }
        }

    }

    /**
     * Same order, the same ignored 07005 state and the same unset connection field as in commit,
     * here applied to rollback.
     */
    public void cancel() throws SQLException {
        // Rollback is sent the same way as commit, as an SQL statement on the main connection.
        Statement statement = DefaultApp.getConn().getLowConnection().createStatement();
        try {
            statement.executeUpdate("rollback");
        } catch (FBSQLException ex) {
            if (!ex.getSQLState().equals("07005")) {
                throw ex;
            }
        }

        if (connection == null) return;
        statement = connection.createStatement();
        try {
            statement.executeUpdate("rollback");
        } catch (FBSQLException ex) {
            if (!ex.getSQLState().equals("07005")) {
                throw ex;
            }
        }

    }

}
