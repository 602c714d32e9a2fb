package cz.solrero.security;

import javax.swing.JFrame;

/**
 * Ancestor pro dialog se vstupem hesla z klavesnice.
 */


public abstract class CallBackDialog extends JFrame {

/**
 * Nastavi priznak prvniho pokusu
 * @param tf boolean
 */
public void setFirstTry(boolean tf){
  // Later attempts can clear this flag so the dialog knows the first login attempt was already
  // made.
  firstTry = tf;
}

/**
 * Vrati jmeno uzivatele prihlasovaneho k aplikaci
 */
@Override
public abstract String getName();

/**
 * Vrati heslo uzivatele prihlasovaneho k aplikaci
 */
public abstract char[] getPassword();

/**
 * Priznak, zda je prvni neboli vychozi pokus o prihlaseni.
 */
protected boolean firstTry = true;

}
