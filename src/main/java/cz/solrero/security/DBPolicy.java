/*
 * Grants permissions per principal, from rows read out of a database rather than from code
 * sources. Loading runs one join query, and each row pairs a login with an action code. The pair
 * is stored as a DBPermission inside a per-principal collection. For a Subject or
 * ProtectionDomain, the collections of all its principals are merged into a fresh Permissions.
 * implies then checks that merged set. Both constructors load immediately, and refresh clears the
 * map and reloads it.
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

public class DBPolicy extends Policy {

	/**
	 * Keyed by the principal built from each row. A lookup finds an entry only for a principal
	 * equal to that stored key.
	 */
	private Map principalPermissions = new HashMap();
	/**
	 * Set only by the second constructor. When it is null, refresh opens a new connection through
	 * connect.
	 */
	private Connection connection;
	/**
	 * Reassigned on every load and used only to build the query's table and column names.
	 */
	private String prefix;
	
	/**
	 * The connection opened here is not kept, so refresh reconnects each time.
	 */
	public DBPolicy() throws Exception {
		Connection conn = connect();
		getPolicy(conn);
	}

	public DBPolicy( Connection connection ) throws Exception {
		this.connection = connection;
		getPolicy( connection );
	}

	/**
	 * Clears the loaded permissions and reads them again from the database.
	 */
	public void refresh() {
		// Cleared before reloading, so a reload that fails leaves only the rows read before the
		// failure.
		principalPermissions.clear();
		try {
			if ( connection == null )
				getPolicy( connect() );
			else
				getPolicy( connection );
		} catch ( Exception ex ) {
			// Wrapped in an unchecked exception so that refresh needs no throws clause.
			throw new RuntimeException( "Chyba při obnovení bezpečnostní politiky" );
		}
	}

	/**
	 * Permissions are granted per principal only, so no permissions are
	 * returned for a codesource.
	 *
	 * @param codesource The codesource associated with the caller.
	 * @return always null
	 */
	public PermissionCollection getPermissions( java.security.CodeSource codesource ) {
		return null;
	}

	public PermissionCollection getPermissions( Subject subject, CodeSource codesource ) {
		return getPermissions( subject );
	}

	/**
	 * Principals without rows add nothing, because merge ignores a null second argument. For
	 * example, principals A granted {p1} and B with no rows give {p1}.
	 */
	public PermissionCollection getPermissions( Subject subject ) {
		PermissionCollection perm = new Permissions();
		Set princips = subject.getPrincipals();
		Iterator i = princips.iterator();
		while ( i.hasNext() ) {
			Principal principal = (Principal) i.next();
			perm = merge( perm, getPermissions( principal ) );
		}
		return perm;
	}

	public PermissionCollection getPermissions( Principal principal ) {
		// Returns null, not an empty collection, for a principal that has no rows.
		return (PermissionCollection) principalPermissions.get( principal );
	}

	public PermissionCollection getPermissions( ProtectionDomain domain ) {
		Principal[] princips = domain.getPrincipals();
		PermissionCollection permissions = new Permissions();
		// A domain with no principals yields an empty collection.
		for ( int i = 0; i < princips.length; i++ ) {
			permissions = merge( permissions, getPermissions( (DBPrincipal) princips[i] ) );
		}
		return permissions;
	}

	/**
	 * A permission counts as implied only when one of the domain's merged permissions equals it
	 * exactly.
	 */
	public boolean implies( ProtectionDomain domain, Permission permission ) {
		Enumeration enumer = getPermissions( domain ).elements();
		while ( enumer.hasMoreElements() ) {
			if ( ( (Permission) enumer.nextElement() ).equals( permission ) ) return true;
		}
		return false;
	}

	private java.sql.Connection connect() throws Exception {
		SPConfigure config = new SPConfigure();
		String databaseURL = config.get( "database.connection" );
		String driverName = config.get( "database.driver" );
		String user = config.get( "database.authuser" );
		String key = config.get( "database.authkey" );
		Driver driver = null;
		Connection connection = null;
		// All four settings must be present. Otherwise the exception lists them, with the key
		// masked.
		if ( databaseURL != null && driverName != null && user != null && key != null ) {
			try {
				// Loading the class lets the driver register with DriverManager before getDriver
				// is called.
				Class.forName( driverName );
			} catch ( ClassNotFoundException e ) {
				throw new Exception( "DBPolicy: Nepodarilo se nacist tridu ovladace" );
			}
			try {
				// Fails early when no registered driver accepts the URL.
				driver = DriverManager.getDriver( databaseURL );
			} catch ( SQLException e ) {
				throw new Exception( "DBPolicy: Nepodarilo se najit ovladac FireBird" );
			}
			try {
				connection = DriverManager.getConnection( databaseURL, user, key );
			} catch ( SQLException e ) {
				e.printStackTrace();
				throw new Exception( "DBPolicy: Nepodarilo se se pripojeni k DB" );
			}
			return connection;
		} else
			throw new Exception( "DBPolicy: špatný formát konfiguračního souboru\n"
					+ databaseURL + "\n" + driverName + "\n" + user + "\n" + ( key == null ? null : "***" ) );
	}

	private void getPolicy( java.sql.Connection connection ) throws Exception {
		SPConfigure config = SPConfigure.getConfig();
		try {
			// A null lookup result throws on toUpperCase, and any exception here falls back to the
			// default prefix.
			prefix = config.getCommon( "database.userManagementTablePrefix" ).toUpperCase();
		} catch ( Exception ex ) {
			prefix = "n50";
		}
		try {
			Statement statement = connection.createStatement();
			// With prefix P this reads: select P1UZIV.P1_LOGIN, P4AKSK.P3_KODAK from P1UZIV,
			// P4AKSK, P5SKUZ where P5SKUZ.P2_KODSK = P4AKSK.P2_KODSK and P1UZIV.ID_P1 =
			// P5SKUZ.ID_P1. This links each user to action codes through P5SKUZ.
			ResultSet result = statement
					.executeQuery( new StringBuilder()
							.append( "select " ).append( prefix ).append( "1UZIV." ).append( prefix )
							.append( "1_LOGIN," ).append( prefix ).append( "4AKSK." ).append( prefix )
							.append( "3_KODAK from " ).append( prefix ).append( "1UZIV," ).append( prefix )
							.append( "4AKSK," ).append( prefix ).append( "5SKUZ " ).append( "where  (" )
							.append( prefix ).append( "5SKUZ." ).append( prefix ).append( "2_KODSK = " )
							.append( prefix ).append( "4AKSK." ).append( prefix ).append( "2_KODSK) AND (" )
							.append( prefix ).append( "1UZIV.ID_" ).append( prefix ).append( "1 = " )
							.append( prefix ).append( "5SKUZ.ID_" ).append( prefix ).append( "1) " )
							.toString() );
			// A login appearing in several rows gathers all of its actions under one principal.
			while ( result.next() ) {
				// set the principal
				String login = result.getString( 1 ).trim();
				// Trimming keeps stored padding out of the login and the action.
				String action = result.getString( 2 ).trim();
				addPrincipalPermission( new DBPrincipal( login ), new DBPermission( action ) );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new Exception( "DBPolicy: Chyba při načítání bezp. politiky" );
		}
	}

	/**
	 * Creates a principal's collection on its first permission.
	 */
	private void addPrincipalPermission( Principal principal, Permission permission ) {
		PermissionCollection principalPerms = (PermissionCollection) principalPermissions
				.get( principal );
		if ( principalPerms == null ) {
			principalPerms = new Permissions();
			principalPermissions.put( principal, principalPerms );
		}
		principalPerms.add( permission );
	}

	/**
	 * Adds perms2 into perms1 in place and returns perms1. If perms1 is null, perms2 itself is
	 * returned rather than a copy.
	 */
	private PermissionCollection merge( PermissionCollection perms1, PermissionCollection perms2 ) {
		if ( perms1 != null ) {
			if ( perms2 != null ) {
				Enumeration enumer = perms2.elements();
				while ( enumer.hasMoreElements() ) {
					perms1.add( (Permission) enumer.nextElement() );
				}
			}
		} else
			perms1 = perms2;
		return perms1;
	}
}
