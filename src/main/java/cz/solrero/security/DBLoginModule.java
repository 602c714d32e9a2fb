/*
 * Implements a JAAS login module that authenticates a user by opening a JDBC connection under that
 * user's own name and password. initialize reads the database URL, driver and security URL from
 * configuration. login then calls validate with credentials from up to three sources (a configured
 * default user, the operating-system account, the callback dialog) until one succeeds. commit
 * copies the collected principals and credentials into the Subject, abort discards them, and
 * logout removes the principals and closes the connections. A successful validate also installs a
 * DBPolicy built on the new connection as the JVM-wide Policy.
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

public class DBLoginModule implements LoginModule {

  private Subject             subject;
  private Map                 sharedState;


  /**
   * Filled by validate and copied into the Subject only by commit; abort empties both sets.
   */
  private Set       principals = new HashSet();
  private Set       credentials = new HashSet();

  private CallbackHandler     callbackHandler;
  private Map                 options;
  private boolean             debug;

  private boolean             success = false;

  /**
   * One Properties instance is reused on every attempt: validate overwrites user, password and
   * lc_ctype, and the same instance is stored in the DBConnectionCredential.
   */
  Properties properties = new Properties();
  private String      databaseURL;
  private String      secURL;
  private String      driverName;
  private Driver      driver     = null;
  private Connection  connection = null;
  private Connection  securityConnection = null;
  private Statement   statement  = null;
  private ResultSet   resultSet = null;
  private String      user;
  private String      key;
  /**
   * Read once when the module object is constructed and passed to the driver as lc_ctype.
   */
  private String      dbEncoding = SPConfigure.getConfig().getCommon("database.encoding");

  public void initialize(
    Subject subject, CallbackHandler callbackHandler,
    Map<String, ?> sharedState, Map<String, ?> options) {

    this.subject         = subject;
    this.callbackHandler = callbackHandler;
    this.sharedState     = sharedState;
    this.options         = options;

    // Z konfigurace nacteme urceni databaze
    SPConfigure config = SPConfigure.getConfig();
    debug = "true".equalsIgnoreCase((String)options.get("debug"));
    // klice konfigurace se doplni o id aplikace, pokud je zadano
    databaseURL = config.get("database.connection"+(options.get("application.id")!=null?"."+options.get("application.id").toString():""));
    driverName  = config.get("database.driver"+(options.get("application.id")!=null?"."+options.get("application.id").toString():""));
    secURL         = config.get("database.authConnection"+(options.get("application.id")!=null?"."+options.get("application.id").toString():""));
  }

  public boolean login() throws LoginException {
    if(this.callbackHandler == null) throw new LoginException("no handler");

// Vytvori dotazy na jmeno uzivatele a jeho heslo
    NameCallback        nameCb = new NameCallback("Uživatelské jméno");
    PasswordCallback    passCb = new PasswordCallback("Heslo",true);
    Callback            callbacks[] = {nameCb,passCb};
    // The order of attempts is the default user (if useDefaultUser is true), then the
    // operating-system account (unless useLoginDialog is true), then the dialog.
    boolean             trySingleSignOn = true;
    boolean               useDefaultUser = false;
    String content=AppManager.getConfig().get("useLoginDialog","false");
    if ("true".equals(content)) trySingleSignOn=false;

    content=AppManager.getConfig().get("useDefaultUser","false");
    if ("true".equals(content)) useDefaultUser=true;

// Repeats until validate returns true, so after each failed dialog attempt the user is asked
// again, with no limit on attempts.
while(!success){
    try {
      // The default credentials come from defaultUser.login and defaultUser.password, with
      // built-in fallbacks when these keys are absent.
      if (useDefaultUser) {
    	  user = AppManager.getConfig().get("defaultUser.login","sysdba");
    	  key = AppManager.getConfig().get("defaultUser.password","masterkey");
      } else if (trySingleSignOn) {
        // Single sign-on pairs the JVM's user.name with a fixed key string and is tried at most
        // once.
        user = System.getProperty("user.name");
        key  = "<SSO_PASSWORD>";
      } else {
    	  this.callbackHandler.handle(callbacks);
    	  user = nameCb.getName();
    	  key  = new String(passCb.getPassword());
      }
      success = validate(user,key);
      // The default user is tried only once. The continue skips clearing trySingleSignOn, so after
      // a failure here the next pass still tries single sign-on if it is enabled.
      if (useDefaultUser) {
    	  useDefaultUser=false;
    	  continue;
      }
      trySingleSignOn = false;
    }  catch (Exception ex) {
      // Any exception, including a failure of the callback handler, ends the process with status 1
      // instead of returning false or throwing LoginException.
      ex.printStackTrace();
      System.exit(1);  // jinak by se smycka po chybe opakovala donekonecna

    }
  }
    return (success);
  }

  public boolean commit() throws LoginException {
    if(success) {
      // A read-only Subject is rejected before anything is added, so a partial commit cannot
      // happen.
      if(subject.isReadOnly()){
        throw new LoginException("Subject is Readonly");
      }
      subject.getPrincipals().addAll(principals);
      subject.getPublicCredentials().addAll(credentials);
      return (true);
    } else {
      return(false);
    }
  }

  public boolean abort() throws LoginException {
    // Odpojuje login module
    principals.clear();
    credentials.clear();
    return (true);
  }

  public boolean logout() throws LoginException {
    // Only the principals are removed from the Subject; the public credentials added by commit
    // remain there.
    subject.getPrincipals().removeAll(principals);
    // Uzavre databazove spojeni
    try {
      connection.close();
      // The security connection is closed only if validate managed to open it.
      if (securityConnection!=null)
        securityConnection.close();
      return(true);
    } catch (SQLException ex) {
      System.err.println("Nepodarilo se ukoncit pripojeni k DB");
      return(false);
    }
  }

  @SuppressWarnings("unchecked")
  private boolean validate(String user, String key) {
        
    // Nacteni tridy ovladace
    try {
      // Every step of validate that fails logs the error and returns false, which sends login into
      // another attempt. Loading the driver class lets DriverManager find a driver for databaseURL
      // in the next step.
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
      System.err.println("Nepodarilo se najit ovladac databaze");
      return(false);
    }
    try {
      // Nastaveni parametru spojeni
      properties.put("user", user);
      properties.put("password", key);
      properties.put("lc_ctype", dbEncoding);
      // Vytvoreni DB spojeni
      connection = DriverManager.getConnection(databaseURL, properties);

    } catch (Exception e) {
      DefaultApp.logException(e);
      System.err.println("Nepodarilo se se pripojeni k DB");
      return(false);
    }

    try {
      // This replaces the JVM-wide security Policy on every successful connect, before the user
      // table is read.
      Policy.setPolicy(new DBPolicy(connection));
    } catch (Exception ex) {
      DefaultApp.logException(ex);
      System.err.println("Chyba při načítání bezpečnostní politiky");
      return(false);
    }
    // Pridaji identifikace do subjectu
    principals.add(new DBPrincipal(user));

    SPConfigure config = SPConfigure.getConfig();
    String prefix;
    try {
      // The configured prefix is upper-cased. If reading the key throws, the lowercase default is
      // used unchanged.
      prefix = config.getCommon("database.userManagementTablePrefix").toUpperCase();
    } catch (Exception ex1) {
      // vychozi prefix, pokud neni v konfiguraci zadan
      prefix="g00";
    }

    // Zjisti skutecne jmeno uzivatele
    try {
      String s;
      statement = connection.createStatement();
      // With prefix G00 the query is select G001_JMEN,G001_LOGIN from G001UZIV, and the whole
      // table is read and then filtered in Java.
      ResultSet resultName = statement.executeQuery(
        "select "+prefix+"1_JMEN,"+prefix+"1_LOGIN from "+prefix+"1UZIV");

      while (resultName.next()) {
        // The trimmed login is compared case-sensitively with the name as entered. Each matching
        // row adds its own DBCredential, so duplicate logins give several credentials and no match
        // gives none, without failing.
        s=resultName.getString(prefix+"1_LOGIN");
        s=s.trim();
        if (s.equals(user)) {
          s=resultName.getString(prefix+"1_JMEN");
          // A null display name becomes an empty string, so trim cannot fail.
          if (s==null) s="";
        	DBCredential dbCredent = new DBCredential(s.trim());
            credentials.add(dbCredent);
        }

      }

    } catch (SQLException ex) {
      System.err.println("Nepodařilo se načíst uživatelské údaje");
      DefaultApp.logException(ex);
      return(false);
    }

    // Zkusi tez otevrit bezpecnostni spojeni s danym uzivatelem, selhani se ignoruje
    securityConnection = null;
    try {
        // Uses the same name and key against the authConnection URL. Any failure is ignored and
        // leaves securityConnection null, which logout tolerates.
        securityConnection = java.sql.DriverManager.getConnection(secURL, user, key);
    } catch (Exception e){
    }

    // Objekt kombinujici spojeni s info pro znovupripojeni ...
    DBConnectionCredential cd = new DBConnectionCredential(connection, securityConnection);
    // The credential holds a reference to the shared properties object, which contains the
    // password just used.
    credentials.add(cd);
  	cd.setConnectionURL(databaseURL);
  	cd.setConnectionDriver(driverName);
  	cd.setConectionProperties(properties);

    return(true); 
  }
}
