/*
 * Checks that the connection properties of the current subject carry a login and a password.
 * loginDS(forced) returns true at once when loggedIn is set and forced is false. Otherwise it
 * reads the first DBConnectionCredential and returns the loggedIn flag when both properties exist,
 * or throws an Exception.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.security.DBConnectionCredential;

import java.util.Properties;

public class DokservInteg {

  static  boolean loggedIn = false;

  public DokservInteg () {
  }

  public static boolean loginDS () throws Exception {
    return loginDS(false);
  }

  public static boolean loginDS (boolean forced) throws Exception {
    if (loggedIn && !forced) return true;
    DBConnectionCredential connCred = (DBConnectionCredential) DefaultApp.getSubject().getPublicCredentials(
        new DBConnectionCredential(null, null).getClass()).iterator().next();
    Properties prop = connCred.getConectionProperties();
    String login = prop.getProperty("login");
    String password = prop.getProperty("password");

    if (login != null && password != null) {
      return loggedIn;
    }

    throw new Exception("P\u0159ihla\u0161ovac\u00ed \u00fadaje nejsou k dispozici");
  }

}
