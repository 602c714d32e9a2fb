/*
 * Splits a script file into statement strings and runs each one through a database connection.
 * Setting a non-null file name parses the file at once with loadScript. A line ending in ';' or a
 * blank line closes the statement being built. executeStatements then runs the list in order,
 * using DefaultApp's connection if none is set, and moves an optional ProgressDialog forward by
 * statement index.
 */
package cz.solrero.db.script;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.ProgressDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;

public class ScriptExecutor {
	/**
	 * Statement strings built by loadScript, in file order. Each keeps a leading space and any
	 * trailing ';'.
	 */
	ArrayList statements = new ArrayList();
	ProgressDialog progress = null;
	private Connection conn = null;
	private String fileName = null;

	public void setProgressDialog(ProgressDialog progressDialog) {
		progress = progressDialog;
	}
	
	/**
	 * Loading happens here, so a null name leaves the previous list untouched.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
		if (this.fileName != null) {
			loadScript();
		}
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public String getFileName() {
		return fileName;
	}

	public Connection getConn() {
		return conn;
	}

	/**
	 * Default constructor is connected to DefaultApp.connection
	 */
	public ScriptExecutor() {
		this(DefaultApp.getConn(), null);
	}

	public ScriptExecutor(String fileName) {
		this(DefaultApp.getConn(), fileName);
	}

	/**
	 * Second constructor is connected and does not load a file
	 * 
	 * @param connection
	 */
	public ScriptExecutor(Connection connection) {
		this(connection, null);
	}

	/**
	 * The file is parsed before the connection is stored, because parsing never touches the
	 * connection.
	 */
	public ScriptExecutor(Connection connection, String fileName) {
		setFileName(fileName);
		setConn(connection);
	}

	public void loadScript() {
		try {
			// Resetting first makes a reload replace the old list instead of appending to it.
			// After a read error, only the statements closed before the error remain.
			statements = new ArrayList();
			BufferedReader br = new BufferedReader(new FileReader(getFileName()));
			String line;
			String stat = "";
			boolean ukonci = false; // A je to o ukonceni
			while ((line = br.readLine()) != null) {
				if (line.trim().length() > 0 && line.trim().charAt(line.trim().length() - 1) == ';') {
					ukonci = true;
				}
				if (line.trim().length() == 0) {
					ukonci = true;
				}
				// Example: "SELECT 1" then "FROM t;" gives stat " SELECT 1", then the ';' line
				// adds " SELECT 1 FROM t;" as one entry.
				if (ukonci && (stat + line).length() > 0) {
					stat = stat + " " + line;
					statements.add(stat);
					stat = "";
					ukonci = false;
					continue;
				}
				// An empty line with nothing pending only clears the flag and adds no entry.
				if (ukonci && line.length() == 0) {
					ukonci = false;
					continue;
				}
				stat = stat + " " + line;
			}
			// Text after the last ';' line or blank line is never added.
			br.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getStatementCount() {
		return statements.size();
	}

	public String getStatement(int index) {
		return (String) statements.get(index);
	}

	public void executeStatements() throws Exception {
		if (getConn() == null) {
			Connection conn = DefaultApp.getConn();
			if (conn == null) {
				throw new Exception("No connection");
			}
			setConn(conn);
		}
		System.out.println("ScriptExecutor.executeStatements() " + getStatementCount());
		int db = Debugger.getDebugLevel();
		// Debug output is silenced for the run, and the saved level is restored after the loop.
		Debugger.setDebugLevel(0);
		for (int i = 0; i < getStatementCount(); i++) {

			if (progress != null) {
				progress.setVal(i);
			}

			String statement = getStatement(i);
			// SQL and class-loading failures are printed per statement, and the loop goes on with
			// the next one.
			try {
				getConn().executeSQL(statement);
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
			}
		}
		Debugger.setDebugLevel(db);
	}
}
