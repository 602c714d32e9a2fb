package cz.solrero.db;

import java.sql.SQLException;
import java.util.EventObject;

/**
 * Udalost spojeni s databazi: uspesne pripojeni (bez vyjimky) nebo chyba SQL prikazu.
 */
public class ConnectionEvent extends EventObject {

	private SQLException exception;

	/**
	 * @param source spojeni (Connection), ktereho se udalost tyka
	 * @param exception chyba SQL, u uspesneho pripojeni null
	 */
	public ConnectionEvent(Object source, SQLException exception) {
		super(source);
		// Null marks a successful connect.
		this.exception = exception;
	}

	public SQLException getException() {
		return exception;
	}

	/**
	 * Null when the source is not a Connection, so callers must check before use.
	 */
	public Connection getConnection() {
		return (getSource() instanceof Connection) ? (Connection)getSource() : null;
	}
}
