/*
 * Implements a JAAS login module that authenticates a user by opening a JDBC connection with that
 * user's name and password, without any per-application configuration keys. login first tries the
 * operating-system account unless the login dialog is forced, and then asks through the callback
 * handler until validate succeeds. validate connects, installs a DBPlainPolicy on that connection
 * as the JVM-wide Policy, and records a DBPrincipal and a DBConnectionCredential. commit, abort
 * and logout move these into the Subject, discard them, or remove the principals and close the
 * connections.
 */
package cz.solrero.security;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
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
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class DBPlainLoginModule implements LoginModule {

  private Subject subject;
  private Map sharedState;


  private Set     principals = new HashSet();
  private Set     credentials = new HashSet();

  private CallbackHandler callbackHandler;
  private Map options;
  private boolean debug;

  private boolean success = false;

  Properties properties = new Properties();
  private String databaseURL;
  private String secURL;
  private String driverName;
  private Driver driver     = null;
  private Connection connection = null;
  private Connection securityConnection = null;
  private Statement statement  = null;
  private ResultSet resultSet = null;
  private String user;
  private String key;
  private String dbEncoding = SPConfigure.getConfig().getCommon("database.encoding");

  public void initialize(Subject subject, CallbackHandler callbackHandler,
                         Map<String, ?> sharedState, Map<String, ?> options) {

    this.subject         = subject;
    this.callbackHandler = callbackHandler;
    this.sharedState     = sharedState;
    this.options         = options;

    // Z konfigurace nacteme urceni databaze
    SPConfigure config = SPConfigure.getConfig();
    debug = "true".equalsIgnoreCase((String)options.get("debug"));
    // Fixed keys are used here; the application.id option is not consulted.
    databaseURL = config.get("database.connection");
    driverName  = config.get("database.driver");
    secURL      = config.get("database.authConnection");
  }

  public boolean login() throws LoginException {
    if(callbackHandler == null) throw new LoginException("no handler");

// Vytvori dotazy na jmeno uzivatele a jeho heslo
    NameCallback nameCb = new NameCallback("Uživatelské jméno");
    PasswordCallback passCb = new PasswordCallback("Heslo",true);
    Callback callbacks[] = {nameCb,passCb};
    // There is no default-user step: single sign-on is tried at most once, then only the dialog is
    // used.
    boolean trySingleSignOn = true;
    String content=AppManager.getConfig().get("useLoginDialog","false");
    if ("true".equals(content)) trySingleSignOn=false;

// Loops until validate succeeds, so every failed dialog attempt is followed by another prompt.
while(!success){
    try {

      if (trySingleSignOn) {
        user = System.getProperty("user.name");

        key  = "<SSO_PASSWORD>";
      } else {
        callbackHandler.handle(callbacks);
        user = nameCb.getName();
        key  = new String(passCb.getPassword());
      }
      success = validate(user,key);
      trySingleSignOn = false;
    }  catch (Exception ex) {
      // Any exception, such as a failing callback handler, ends the process with status 1.
      ex.printStackTrace();
      System.exit(1);  // jinak by se smycka po chybe opakovala donekonecna

    }
  }
    return(success);
  }


  public boolean commit() throws LoginException {
    if(success) {
      if(subject.isReadOnly()){
        throw new LoginException ("Subject is Readonly");
      }
      // Nothing reaches the Subject before commit, and a read-only Subject is rejected before any
      // change.
      subject.getPrincipals().addAll(principals);
      subject.getPublicCredentials().addAll(credentials);
      return(true);
    } else {
      return(false);
    }
  }

  public boolean abort() throws LoginException {
    // Odpojuje login module
    principals.clear();
    credentials.clear();
    return(true);
  }

  public boolean logout() throws LoginException {
    // Public credentials remain in the Subject after logout; only the principals are removed.
    subject.getPrincipals().removeAll(principals);
    // Uzavira databazove spojeni
    try {
      connection.close();
      if(securityConnection!=null)
        securityConnection.close();
      return(true);
    } catch (SQLException ex) {
      System.err.println("Nepodarilo se ukoncit pripojeni k DB");
      return(false);
    }

  }

  private boolean validate(String user, String key) {
    // Nacteni tridy ovladace
    try {
      // Each failing step logs and returns false, which makes login ask again. Loading the class
      // lets DriverManager match databaseURL in the next step.
      Class.forName(driverName);
    } catch (java.lang.ClassNotFoundException e) {
      DefaultApp.logException(e);
      SPDialog.exception(e);
      return(false);
    }
    // Nastaveni ovladace
    try {
      driver = DriverManager.getDriver(databaseURL);
    } catch (SQLException e) {
      DefaultApp.logException(e);
      System.err.println("Nepodarilo se najit ovladac FireBird");
      return(false);
    }
    try {
      // Nastaveni properties
      properties.put("user", user);
      properties.put("password", key);
      properties.put("lc_ctype", dbEncoding);
      // Navazani spojeni s databazi
       connection = DriverManager.getConnection(databaseURL, properties);

    } catch (Exception e) {
      DefaultApp.logException(e);
      System.err.println("Nepodarilo se se pripojeni k DB");
      return(false);
    }

    try {
      // A successful connect replaces the JVM-wide Policy with one that grants login to the user
      // the connection reports.
      Policy.setPolicy(new DBPlainPolicy(connection));
    } catch (Exception ex) {
      DefaultApp.logException(ex);
      System.err.println("Chyba při načítání bezpečnostní politiky");
      return(false);
    }
    // Pridaji identifikace do subjectu
    principals.add(new DBPrincipal(user));

    // Zkusi tez otevrit bezpecnostni spojeni s danym uzivatelem, selhani se ignoruje
    securityConnection = null;
    try {
      // The same name and key are tried against authConnection; a failure is ignored and leaves
      // the field null, which logout checks.
      securityConnection = java.sql.DriverManager.getConnection(secURL, user, key);
    } catch (Exception e){
    }

    // Unlike DBLoginModule, neither the URL, the driver nor the properties are stored, and no
    // display-name credential is added.
    DBConnectionCredential cd = new DBConnectionCredential(connection, securityConnection);
    credentials.add(cd);

    return(true);
  }
}
