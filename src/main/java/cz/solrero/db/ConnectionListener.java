package cz.solrero.db;

import java.util.EventListener;

/**
 * Posluchac spojeni s databazi (Connection.setConnectionListener).
 */
public interface ConnectionListener extends EventListener {

	/**
	 * Prikaz skoncil chybou SQL (po pripadnem neuspesnem opakovani); chyba je v e.getException().
	 */
	public void connectionSQLException(ConnectionEvent e);

	/**
	 * Spojeni bylo navazano.
	 */
	public void connectionSuccess(ConnectionEvent e);
}
