/*
 * Fills JAAS login callbacks from a POLoginForm. It shows the form and polls it every 100 ms until
 * both a name and a password are available. It then answers name, password and the Server and
 * Databáze text prompts. Afterwards it hides the form and swaps in a fresh instance, so the next
 * login starts with an empty form.
 */
package cz.solrero.postoffice;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class POCallbackHandler implements CallbackHandler {

  private boolean firstTry = true;

  public POCallbackHandler() {
  }

  public POCallbackHandler(POLoginForm lf) {
    loginForm = lf;
  }

  public void handle(Callback[] callbacks) throws UnsupportedCallbackException {

    if (loginForm == null) {
      try {
        loginForm = new POLoginForm();
      }
      catch (Exception ex2) {
        ex2.printStackTrace();
        throw new RuntimeException("Chyba při vytváření přihlašovacího dialogu");
      }
    }
    // The form is told whether this is the first attempt; every later call on this handler reports
    // a retry.
    loginForm.setFirstTry(firstTry);
    firstTry = false;
    loginForm.show();

    String name = null;
    char[] password = null;
    String server = null;
    String databaze = null;
    // Polling continues until the form returns both a name and a password, and an interruption
    // only restarts the wait.
    while (name == null || password == null) {
      try {
        name = loginForm.getName();
        password = loginForm.getPassword();
        server = loginForm.getServer();
        databaze = loginForm.getDatabaze();
        Thread.sleep(100);
        Thread.yield();
      }
      catch (InterruptedException ex3) {
      }
    }

    for (int i = 0; i < callbacks.length; i++) {

      if (callbacks[i] instanceof NameCallback) {
        ( (NameCallback) callbacks[i]).setName(name);

      }
      else {
        if (callbacks[i] instanceof PasswordCallback) {

          ( (PasswordCallback) callbacks[i]).setPassword(password);
        }
        else if (callbacks[i] instanceof TextInputCallback) {
          TextInputCallback cb = (TextInputCallback) callbacks[i];
          // Text callbacks are matched by their exact prompt, and one with any other prompt is
          // left unset.
          if (cb.getPrompt().equals("Databáze")) {
            cb.setText(databaze);
          }
          if (cb.getPrompt().equals("Server")) {
            cb.setText(server);
          }
        }



      }


    }

    loginForm.hide();
    try {
      // The form is recreated by reflection. If that fails, the field is left null, so the next
      // call builds a new POLoginForm.
      loginForm = (POLoginForm) loginForm.getClass().newInstance();
    }
    catch (Exception ex) {
      loginForm = null;
    }
    return;
  }
  POLoginForm loginForm;
}
