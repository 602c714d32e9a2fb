/*
 * Serves as a java.security.Policy that grants a single DBPermission named login to the database
 * user of a JDBC connection. getPolicy reads the user name from the connection metadata and stores
 * the permission in a map keyed by DBPrincipal. The permission queries look principals up in that
 * map and merge the results. implies then checks the requested permission against them. refresh
 * clears the map and rebuilds it from the stored connection, or from a new one opened from
 * configuration.
 */
package cz.solrero.security;

import cz.solrero.tools.SPConfigure;

import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

/**
 *
 * <p>Description: Jednoducha databazova bezpecnostni politika vyuzivajici
 * pouze vstupni overeni (username je tahan ze spojeni)
 * a pravo spojeni do databaze.</p>
 */


public class DBPlainPolicy extends Policy {

/*
      Funkce policy:  - v refresh nacist permissions, tj. pridat pravo login
                              uzivateli databazoveho spojeni
*/


//Attributes
  private Map principalPermissions = new HashMap();
  /**
   * Set only by the connection constructor; the no-argument constructor leaves it null, so each
   * refresh then opens a fresh connection through connect.
   */
  private Connection connection;
  private String prefix;

  public DBPlainPolicy() throws Exception {
    // This local variable shadows the field, so the connection is used for the initial load but
    // not kept.
    Connection connection = connect();
    getPolicy(connection);
  }

  public DBPlainPolicy(Connection connection) throws Exception {
    this.connection = connection;
    getPolicy(connection);
  }

  public void refresh() {
    principalPermissions.clear();
    try {
      // Any failure is rethrown as an unchecked RuntimeException after the map has already been
      // cleared.
      if(connection == null) getPolicy(connect());
      else getPolicy(connection);
    } catch (Exception ex) {
      throw new RuntimeException("Chyba při obnovení bezpečnostní politiky");
    }
  }

  public PermissionCollection getPermissions(CodeSource codesource){
    // Code sources receive no permissions from this policy.
    return(null);
  }

  public PermissionCollection getPermissions(Subject subject, CodeSource codesource){
    return(getPermissions(subject));
  }

  /**
   * Merges the collections of all Subject principals into a new Permissions. Principals that are
   * not in the map contribute nothing, because merge ignores a null second argument.
   */
  public PermissionCollection getPermissions(Subject subject){
    PermissionCollection perm = new Permissions();
    Set princips = subject.getPrincipals();
    Iterator i = princips.iterator();
    while(i.hasNext()){
      Principal dp = (Principal)i.next();
      perm = merge(perm, getPermissions(dp));
    }
    return(perm);
  }


/** Vraci kolekci opravneni daneho principalu
  */
  public PermissionCollection getPermissions(Principal principal) {
      // Returns null for an unknown principal; the lookup depends on the principal's equals and
      // hashCode.
      return((PermissionCollection)principalPermissions.get(principal));
  }


/** Vraci kolekci opravneni vsech principalu v domene
  */
  public PermissionCollection getPermissions(ProtectionDomain domain) {
        Principal[] princips = domain.getPrincipals();
        PermissionCollection permissions = new Permissions();
        // Each domain principal is cast to DBPrincipal, so the domain is expected to carry only
        // that principal type.
        for(int i=0; i<princips.length; i++){
          permissions = merge(permissions,
                             getPermissions((DBPrincipal)princips[i]) );
        }
        return(permissions);
  }


/** Vrati true pokud je domena opravnena k danemu pristupu
  * na zaklade jeji identifikace (Principals)
  */
  public boolean implies(ProtectionDomain domain, Permission permission) {
      Enumeration enumer = getPermissions(domain).elements();
      while(enumer.hasMoreElements()) {
          // Permissions are matched by exact equality rather than Permission.implies: DBPermission
          // login matches only an equal permission.
          if(((Permission)enumer.nextElement()).equals(permission)) return(true);
      }
      return(false);
  }


  private Connection connect() throws Exception {
    // Uses a new SPConfigure instance and the authuser and authkey keys, which are separate from
    // the keys the login modules read.
    SPConfigure config = new SPConfigure();
    String      databaseURL = config.get("database.connection");
    String      driverName  = config.get("database.driver");
    String      user        = config.get("database.authuser");
    String      key         = config.get("database.authkey");
    Driver      driver      = null;
    Connection  connection  = null;
      if(databaseURL==null || driverName==null || user==null || key==null){
        // The message lists the values that were read, with the key shown only as *** or null.
        throw new Exception("DBPolicy: špatný formát konfiguračního souboru\n"+databaseURL+"\n"+driverName+"\n"+user+"\n"+(key!=null?"***":null));
      }
      try {
        Class.forName(driverName);
      } catch (java.lang.ClassNotFoundException e) {
        throw new Exception("DBPolicy: Nepodarilo se nacist tridu ovladace");
      }
      try {
        driver = DriverManager.getDriver(databaseURL);
      } catch (SQLException e) {
        throw new Exception("DBPolicy: Nepodarilo se najit ovladac FireBird");
      }
      try  {
        connection = DriverManager.getConnection(databaseURL, user, key);
      } catch (SQLException e) {
          e.printStackTrace();
        throw new Exception("DBPolicy: Nepodarilo se se pripojeni k DB");
      }
    return(connection);
  }


  private void getPolicy(Connection connection)throws Exception {
    if(connection != null){
      // Grants login to the user name the driver reports for this connection, which can differ in
      // case or form from the name the user typed.
      addPrincipalPermission(
        new DBPrincipal(connection.getMetaData().getUserName()),
      new DBPermission("login")
                            );
    } else throw new Exception("DBPolicy: Chyba při načítání bezp. politiky");
  }


/** Prida objekt Permission k Principalu
  */
  private void addPrincipalPermission(Principal principal, Permission permission) {
    // Creates the collection for a principal on first use, so repeated grants for the same
    // principal go into one collection.
    PermissionCollection principalPerms = (PermissionCollection)principalPermissions.get(principal);
    if(principalPerms == null) {
      principalPerms = new Permissions();
      principalPermissions.put(principal, principalPerms);
    }
    principalPerms.add(permission);
  }


  private PermissionCollection merge(
    PermissionCollection perms1, PermissionCollection perms2 ) {
// Prida opravneni z perms2 do perms1, pri chybejicim perms1 vraci perms2
    if(perms1 != null) { if(perms2 != null) { Enumeration enumer = perms2.elements();
        while(enumer.hasMoreElements()) perms1.add((Permission)enumer.nextElement());
    } } else { perms1 = perms2; } return(perms1);
  }
}
