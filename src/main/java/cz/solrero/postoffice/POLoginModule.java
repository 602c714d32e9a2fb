package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.security.DBConnectionCredential;
import cz.solrero.security.DBCredential;
import cz.solrero.security.DBPolicy;
import cz.solrero.security.DBPrincipal;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.security.Policy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Modul pro provedeni autentizace uzivatele v PostOffice. Autentizace vyzaduje jmeno a heslo
 * uzivatele. Uzivatelske udaje jsou overeny pripojenim k databazi.
 * <p>
 * Bezpecnost vychazi z konceptu Java Authentication and Authorization Service (JAAS) konkretne z chodu pomoci LoginModulu
 *
 * @see POLoginForm
 */
public class POLoginModule implements LoginModule {
    /** The current subject */
    private Subject subject;

    /** Principals added to the subject on commit */
    private Set principals = new HashSet();

    /** Credentials published to the subject on commit */
    private Set credentials = new HashSet();

    /** The callback handler which fills the user credentials */
    private CallbackHandler callbackHandler;

    /** State shared between several login modules */
    private Map sharedState;

    /** Options only for this particular login module */
    private Map options;

    /** Whether or not debug messages should be issued */
    private boolean debug;

    /** Whether or not the login operation succeeded */
    private boolean success = false;
    Properties properties = new Properties();
    private String databaseURL;
    private String secURL; // databazove pripojeni pro správu bezpecnosti
    private String driverName;
    private Driver driver = null;
    private Connection connection = null;
    private Connection securityConnection = null; 
    private Statement statement = null;
    private ResultSet resultSet = null;
    private String user, key;
    private String dbEncoding = SPConfigure.getConfig().getCommon("database.encoding");

    public POLoginModule() {
    }

    /**
     * Initialize this <code>LoginModule</code>.
     * <p>
     *
     * @param subject - the <code>Subject</code> to be authenticat.  </p>
     *
     * @param callbackHandler - a <code>CallbackHandler</code> for communicating
     * 			with the end user (prompting for user names and
     *			passwords, for example). </p>
     *
     * @param sharedState - state shared with other configured LoginModules. </p>
     *
     * @param options - options specified in the login
     * 			<code>Configuration</code> for this particular
     *			<code>LoginModule</code>.
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler,
        Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;

        SPConfigure config = SPConfigure.getConfig();

        // initialize any configured options
        debug = "true".equalsIgnoreCase((String) options.get("debug"));

        // The key gets the application.id option as a suffix when that option is set. For example,
        // id "po" reads "database.connection.po", and no id reads "database.connection".
        databaseURL = config.get("database.connection" + (options.get("application.id") != null ? "." + options.get("application.id").toString() : "")); //$NON-NLS-1$ //$NON-NLS-2$
        driverName = config.get("database.driver" + (options.get("application.id") != null ? "." + options.get("application.id").toString() : "")); //$NON-NLS-1$ //$NON-NLS-2$
        secURL =  config.get("database.authConnection" + (options.get("application.id") != null ? "." + options.get("application.id").toString() : "")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Authenticate the user, either with the configured default user, by single
     * sign-on, or by prompting for a user name and password. Repeats until the
     * login succeeds.
     * <p>
     *
     * @return true once the login succeeded
     *
     * @exception LoginException if no callback handler is set.
     */
    public boolean login() throws LoginException {

        // prompt for a user name and password
        if (callbackHandler == null) {
            throw new LoginException("no handler");
        }

        
        
        NameCallback nameCb = new NameCallback("Uživatelské jméno");
        PasswordCallback passCb = new PasswordCallback("Heslo", true);
        TextInputCallback serverCb = new TextInputCallback("Server");
        TextInputCallback databazeCb = new TextInputCallback("Databáze");
        Callback callbacks[] = { nameCb, passCb, serverCb, databazeCb};
        String server, databaze;
        boolean trySingleSignOn = true;
        boolean useDefaultUser = false;
        String useLogin = AppManager.getConfig().get("useLoginDialog", "false");
        if ("true".equals(useLogin))
        	trySingleSignOn = false;
        String useDefaultUserStr = AppManager.getConfig().get("useDefaultUser", "false");
        if ("true".equals(useDefaultUserStr))
        	useDefaultUser = true;
        server = null;
        databaze = null;
        // start login loop
        while (!success) {

            try {
            	
            	// Attempts run in this order. The default user goes first, once. Single sign-on
            	// comes next unless useLoginDialog is "true". After that the dialog repeats until
            	// validate succeeds.
            	if (useDefaultUser) {
            		user = AppManager.getConfig().get("defaultUser.login", "sysdba");
            		key =  AppManager.getConfig().get("defaultUser.password", "masterkey");
            	} else if (trySingleSignOn) {
	                user = System.getProperty("user.name");
	                key = "SSO_PASSWORD_PLACEHOLDER";
	            } else {
	    			// Null server or database text from the handler keeps the configured driver
	    			// and URL in validate.
	    			callbackHandler.handle(callbacks);
	    			user = nameCb.getName();
	    			key = new String(passCb.getPassword());
	    			server = serverCb.getText();
	    			databaze = databazeCb.getText();
	    		}
            	// proved validaci
                success = validate(user, key, server, databaze);
                
                
            // continue skips clearing trySingleSignOn, so single sign-on still gets its turn after
            // a failed default-user attempt.
            if (useDefaultUser) {
            	useDefaultUser = false;
            	continue;
            }
            trySingleSignOn = false;

           }  catch (Exception ex) {
            	ex.printStackTrace();
            	System.exit(1);
            }
        }

        // The loop exits only on success, so this always returns true.
        return success;
    }

    /**
     * This method is called if the LoginContext's
     * overall authentication succeeded
     * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
     * succeeded).
     * <p>
     * If this LoginModule's own authentication attempt
     * succeeded, then this method adds the collected principals and
     * credentials to the <code>Subject</code>.
     * <p>
     *
     * @exception LoginException if the subject is read-only. </p>
     *
     * @return true if this LoginModule's own login
     *		attempt succeeded, or false otherwise.
     */
    public boolean commit() throws LoginException {
        // Principals and credentials reach the subject only after a successful login.
        if (success) {
            if (subject.isReadOnly()) {
                throw new LoginException(
                    "Subject is Readonly");
            }
            subject.getPrincipals().addAll(principals);

            // "publish" the credentials to the Subject
            subject.getPublicCredentials().addAll(credentials);

            return true;
        } else {
            return false;
        }
    }

    /**
     * This method is called if the overall authentication failed.
     * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
     * did not succeed).
     * <p>
     * Clears the collected principals and credentials.
     * <p>
     *
     * @return always true
     */
    public boolean abort() throws LoginException {
        // Only the module's own sets are cleared; the subject is not touched.
        principals.clear();
        credentials.clear();
        return true;
    }

    /**
     * Logout the user.
     * <p>
     * This method removes the Principals
     * that were added by the <code>commit</code> method and closes the
     * database connections.
     * <p>
     *
     * @return true if the connections were closed, false otherwise.
     */
    public boolean logout() throws LoginException {
        // Only principals are removed; the public credentials added in commit stay on the subject.
        subject.getPrincipals().removeAll(principals);

        try {
            connection.close();
            if (securityConnection != null)
            	securityConnection.close();
            return true;
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se ukoncit pripojeni k DB");
            return false;
        }
    }

    /**
     * zpracovava prihlasovaci udaje uzivatele resp. pokousi se navazat pripojeni k DB.
     * @return true pokud logovani probehlo v poradku
     */
    private boolean validate(String user, String key, String server, String databaze) {
    	
        System.err.println("Server a DB:" + server + " " + databaze);
        
        String driverClass = driverName;
        	
        // The server value is used as the JDBC driver class name, and the databaze value as the
        // connection URL.
        if (server != null) {
       	 driverClass = server;
        }
                
        try {
            Class.forName(driverClass);
        } catch (ClassNotFoundException e) {
        	DefaultApp.logException(e);
        	SPDialog.exception(e);
        	return false;
        }

        String url = databaseURL;
        if (databaze != null) { 
        	url = databaze;
        }
        
        
        try { 
            // DriverManager throws here when no registered driver accepts the URL; the attempt
            // then fails.
            driver = DriverManager.getDriver(url);
        } catch (SQLException e) {
        	DefaultApp.logException(e);
            System.err.println("Nepodarilo se najit ovladac databaze. " + url);
            return false;
        }

        try {
            properties.put("user", user);
            properties.put("password", key);
            
            properties.put("lc_ctype", this.dbEncoding);
           
            connection = DriverManager.getConnection(url, properties);

            // An Oracle database is recognised only by "oracle" in the URL. A failed schema switch
            // is printed, and the connection is still used.
            if (url != null && url.contains("oracle")) {
            	try {
	            	Statement s = connection.createStatement();
	            	String schema = SPConfigure.getConfig().get("database.oracle.schema", "po");
	            	System.out.println("Oracle DB ... using schema " + schema);
	            	s.executeUpdate("alter session set CURRENT_SCHEMA=" + schema);
	            	s.close();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        } catch (Exception e) {
        	DefaultApp.logException(e);
        	
            System.err.println("Nepodarilo se se pripojeni k DB");
            return false;
        }

        // nastaveni bezpecnostni politiky
        try {
        	 // The policy is installed JVM-wide and built on this connection; if it cannot be
        	 // loaded, the login is rejected.
        	 Policy.setPolicy(new DBPolicy(connection));
        } catch (Exception ex) {
        	DefaultApp.logException(ex);
            System.err.println("Chyba při načítání bezpečnostní politiky");
            return false;
        }

        principals.add(new DBPrincipal(user));

        SPConfigure config = SPConfigure.getConfig();
        String prefix;
        // For example, prefix "G00" yields "select G001_JMEN,G001_LOGIN from G001UZIV". The
        // fallback "g00" is not upper-cased.
        try { 
         prefix = config.getCommon("database.userManagementTablePrefix").toUpperCase();
        } catch (Exception ex) { 
        	prefix = "g00";
        	
        }
        
        
        try {
            statement = connection.createStatement();
            ResultSet resultName = statement.executeQuery("select " + prefix
                + "1_JMEN," + prefix + "1_LOGIN from " + prefix
                + "1UZIV");

            while (resultName.next()) {
                String s = resultName.getString(prefix
                    + "1_LOGIN");
                s = s.trim();

                // Logins are compared after trimming and case-sensitively. Every matching row adds
                // a credential, and a null name becomes "".
                if (s.equals(user)) {
                    s = resultName.getString(prefix
                        + "1_JMEN");
                    if (s == null)
                        s = "";
                    DBCredential dbCredent = new DBCredential(s.trim());
                    credentials.add(dbCredent);
                }
            }
        } catch (SQLException ex) {
            System.err.println("Nepodařilo se načíst uživatelské údaje");
            DefaultApp.logException(ex);
            return false;
        }
        // The security connection is optional; if opening it fails, it stays null and the login
        // still succeeds.
        securityConnection = null;
              	try {
      
            	securityConnection = DriverManager.getConnection(secURL, user, key);
        	} catch (Exception e) {
        		
        	}
        	DBConnectionCredential cd = new DBConnectionCredential(connection, securityConnection);
            credentials.add(cd);
            
            cd.setConnectionURL(url);
            cd.setConnectionDriver(driverClass);
            // The credential shares the same Properties object, which includes the password.
            cd.setConectionProperties(properties);
        
        
        return true;
    }
}
