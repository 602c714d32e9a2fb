/*
 * Supplies a user name and password to a JAAS login by showing a CallBackDialog and blocking the
 * calling thread until the dialog returns both, checking every 100 ms. The values fill the
 * NameCallback and PasswordCallback. The dialog is then disposed and replaced by a new instance of
 * the same class for the next call.
 */
package cz.solrero.security;

import cz.solrero.security.ui.LoginForm2;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class SPCallBackHandler implements CallbackHandler {

	private boolean firstTry = true;
	CallBackDialog loginForm;

	public SPCallBackHandler() {
	}
	
	public SPCallBackHandler( CallBackDialog lf ) {
		loginForm = lf;
	}
	
	@Override
	public void handle( Callback[] callbacks ) throws UnsupportedCallbackException {
		if (loginForm == null) {
			try {
				loginForm = new LoginForm2();
			} catch ( Exception e ) {
				e.printStackTrace();
				throw new RuntimeException( "Chyba při vytváření přihlašovacího dialogu" );
			}
		}
		// Only the first call passes true, so the dialog can tell a retry from the first attempt.
		loginForm.setFirstTry( firstTry );
		firstTry = false;
		loginForm.show();
		String name = null;
		char [] password = null;
		while ( name == null || password == null ) {
			try {
				name = loginForm.getName();
				password = loginForm.getPassword();
				Thread.sleep( 100 );
				Thread.yield();
			} catch ( InterruptedException e ) {
			}
		}
		for ( int i = 0; i < callbacks.length; i++ ) {
			if ( callbacks[i] instanceof NameCallback ) {
				( (NameCallback) callbacks[i] ).setName( name );
			} else if ( callbacks[i] instanceof PasswordCallback ) {
				( (PasswordCallback) callbacks[i] ).setPassword( password );
			} else {
				throw new UnsupportedCallbackException( callbacks[i], "Callback class not supported" );
			}
		}
		loginForm.dispose(); // Starý přihlašovací dialog zavřeme a připravíme nový
		try {
			// This needs an accessible no-argument constructor; if it fails, the next call builds
			// a LoginForm2 instead.
			loginForm = loginForm.getClass().newInstance();
		} catch ( Exception e ) {
			// Nepodařilo se - nový dialog se vytvoří při dalším volání
			loginForm = null;
		}
	}

}
