/*
 * Installs DBPolicy as the JVM-wide policy, exiting with -11 if that fails. It then logs in a
 * fresh Subject under the DBLogin configuration name with a ConsoleCallBackHandler, checks
 * DBPermission Start while acting as that Subject, and logs out.
 */
package cz.solrero.security;

import java.security.AccessController;
import java.security.Policy;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class SecTest {
	
  public static void main(String[] args)
  {
    Subject sub = new Subject();
    DBPolicy policy = null;
    try {
      policy = new DBPolicy();
      Policy.setPolicy(policy);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.exit(-11);
    }
    try {
      CallbackHandler cbh = new ConsoleCallBackHandler();
      LoginContext lc = new LoginContext("DBLogin",sub,cbh);
      lc.login();
      // The null context means the check ignores the access context of the code that called main.
      Subject.doAsPrivileged(sub,new PrivilegedAction() {
        public Object run() {
          AccessController.checkPermission(new DBPermission("Start"));
          return null;
        }
      },null);
      lc.logout();
    }
		catch ( LoginException ex ) {
      ex.printStackTrace();
    }
  }
}
