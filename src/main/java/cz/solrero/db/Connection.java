/*
 * Wraps one JDBC connection, works out the database kind from the driver class name, and runs
 * plain SQL, prepared statements and batches. Plain SQL goes through one Statement kept per thread
 * name in a size-limited cache. Configure in this order: setDriver, then setUrl, then
 * setProperties, then connect; setProperties reads the type that setDriver chose. Most execute
 * methods share one pattern: on an SQLException that this type's SQLBuilder classifies as a lost
 * connection, they reconnect, clear the statement pool and retry once; otherwise they notify the
 * listener. For Firebird an FB2UserManager is also kept, and in auto-batch mode update, insert and
 * delete commands are queued in a BatchExecutor.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.Cache;

import java.io.FileNotFoundException;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Abstrakce spojeni s databazi
 */
public class Connection
{
	/**
	 * The live JDBC link; null until connect or the wrapping constructor sets it, and
	 * prepareExecute and executeBatch connect lazily while it is null.
	 */
	protected java.sql.Connection connection = null;

	/**
	 * driver
	 */
	private String driver = null;

	/**
	 * url k databazovemu souboru
	 */
	private String url = null;

	/**
	 * uzivatelske jmeno a heslo k databazi
	 */
	private Properties properties = null;

	/**
	 * kodovani dat v databazi. Default cp1250
	 */
	private String dbEncoding = ENC_CP1250;


	/** konstanta oznacujici firebird databazi */
	public static final int DB_FIREBIRD = 1;

	/** konstanta oznacujici MSSQL 2000 databazi */
	public static final int DB_MSSQL2000 = 2;

	/** konstanta oznacujici MySQL databazi */
	public static final int DB_MYSQL = 3;

	/** konstanta oznacujici ODBC databazi */
	public static final int DB_ODBC = 4;

	/** konstanta oznacujici Postgres databazi */
	public static final int DB_POSTGRESQL = 5;

	/** konstanta oznacujici Oracle databazi */
	public static final int DB_ORACLE = 6;

	/** typ databaze */
	protected int dbType = DB_FIREBIRD;

	/**
	 * Returns the type chosen by setDriver, which stays DB_FIREBIRD when no driver has been set or
	 * no known name matched.
	 */
	public int getDbType()
	{
		return dbType;
	}

	/**
	 * Vrati verzi FB databaze, jinak prazdny retezec. Nikdy nevraci null, ale prazdny retezec (tj "")
	 * @return String
	 */
	public String getFbVersion()
	{
		// Gives a version only for a Firebird type with a user manager present; otherwise it
		// returns the empty string, so callers can use indexOf without a null check.
		if(getDbType()==DB_FIREBIRD && getFbManager()!=null)
		{
			return getFbManager().getFbVersion();
		}

		//jinak nic
		return "";
	}

	private void setFbManager(FB2UserManager fbManager)
	{
		this.fbManager = fbManager;
	}

	/** database manager pro spravu firebird databaze - pridavani uzivatelu apod.*/
	private FB2UserManager fbManager;

	public FB2UserManager getFbManager()
	{
		return fbManager;
	}


	/*
	 * zjisti typ databaze podle nazvu driveru
	 */
	public static int getDbType(String driver)
	{
		// Uses a throwaway instance so the same matching as setDriver applies;
		// "net.sourceforge.jtds.jdbc.Driver" yields DB_MSSQL2000, while an unmatched name yields
		// the default DB_FIREBIRD.
		Connection conn = new Connection();
		conn.setDriver(driver);

		return conn.getDbType();
	}


	public void setDriver(String driver)
	{
		// Matching is case-insensitive on substrings, in a fixed order: "microsoft" or "jtds" wins
		// before the others are tried, so a name containing both "microsoft" and "odbc" becomes
		// MSSQL. Unmatched names keep the previous type on this instance.
		if(driver.toLowerCase().indexOf("microsoft")<0 && driver.toLowerCase().indexOf("jtds")<0)
		{
			if(driver.toLowerCase().indexOf("mysql")>=0)
			{
				dbType = DB_MYSQL;
			}
			else if(driver.toLowerCase().indexOf("odbc")>=0)
			{
				dbType = DB_ODBC;
			}
			else if(driver.toLowerCase().indexOf("postgresql")>=0)
			{
				dbType = DB_POSTGRESQL;
			}
			else if(driver.toLowerCase().indexOf("oracle")>=0)
			{
				dbType = DB_ORACLE;
			}
			//jinak typ zustava beze zmeny
		}
		else //je to mssql server
		{
			dbType = DB_MSSQL2000;
		}
		this.driver = driver;

	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Must follow setDriver, because only a Firebird type fills in lc_ctype and builds the user
	 * manager. It should also follow setUrl, since a null url selects the manager's two-argument
	 * constructor. The Properties object is stored and modified in place, so the caller's instance
	 * gains the lc_ctype entry.
	 */
	public void setProperties(Properties properties)
	{
		this.properties = properties;
		
		if(getDbType()==DB_FIREBIRD)
		{
			if(getDbType()==DB_FIREBIRD && properties!=null)
			{
				// An existing lc_ctype is kept; only a missing one defaults to WIN1250.
				if(!this.properties.containsKey("lc_ctype"))
				{
					this.properties.put("lc_ctype", ENC_CP1250);
				}
				System.out.println("Connection.connect() lc_ctype "+properties.getProperty("lc_ctype"));
			}

			//vytvorim si spravce uzivatelu
			try
			{
				FB2UserManager manager = null;
				if(url!=null)
				{
					manager = new FB2UserManager(url, properties.getProperty("user"), properties.getProperty("password"));
				} else
				{
					manager = new FB2UserManager(properties.getProperty("user"), properties.getProperty("password"));

				}
				setFbManager(manager);

			}catch(FileNotFoundException ex)
			{
				System.err.println("FBManager.jar nebo jaybird-full-2.1.2.jar nebyl nalezen - nebude fungovat sprava uzivatelu");
				ex.printStackTrace();
				// With the manager jar missing, the manager stays null, so getFbVersion returns ""
				// and getFbManager callers must expect null.
				setFbManager(null);
			}

		}
	}

	public void setDbEncoding(String dbEncoding)
	{
		this.dbEncoding = dbEncoding;
	}

	public String getDriver()
	{
		return driver;
	}

	public String getUrl()
	{
		return url;
	}

	public Properties getProperties()
	{
		return properties;
	}

	public String getDbEncoding()
	{
		return dbEncoding;
	}

	/**
	 * Vrati low connection
	 */
	public java.sql.Connection getLowConnection()
	{
		return connection;
	}

	/**
	 * Needs driver, url and non-null properties, because sqlDialect is written into them. Each
	 * call opens a new JDBC connection and replaces the field. The listener hears of success only;
	 * a failure throws before it is told.
	 */
	public void connect() throws SQLException, ClassNotFoundException
	{
		System.out.println("Connection.connect()");


		Class.forName(driver);

		// Added for every database type, not only Firebird.
		properties.put("sqlDialect", "3");

		//nastavi win1250 default
		if(getDbType()==DB_FIREBIRD && !properties.containsKey("lc_ctype"))
		{
			System.out.println("Connection.connect() nastavuji WIN1250");
			// Repeats the default from setProperties, so an lc_ctype removed after that call is
			// restored before connecting.
			properties.put("lc_ctype", ENC_CP1250);
		}

		connection = DriverManager.getConnection(url, properties);

		//nastavi aktualni schema
		if(getDbType()==DB_ORACLE)
		{
			// Goes through executeSQL and so through prepareExecute, which caches a statement for
			// the calling thread; because it sits inside connect, the schema is set again on every
			// reconnect.
			executeSQL("alter session set CURRENT_SCHEMA=po");
		}

		System.out.println("Connection.connect()");
		if(connectionListener!=null)
		{
			connectionListener.connectionSuccess(new ConnectionEvent(this, null));
		}
	}

	/**
	 * Closes the link but keeps the reference, so the field stays non-null and prepareExecute does
	 * not connect lazily afterwards.
	 */
	public void disconnect()
	{
		try
		{
			if(connection!=null)
			{
				connection.close();
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Opens a fresh connection first and only then empties the pool, since the pooled statements
	 * belong to the previous connection. If connect throws, the error is printed and the pool is
	 * left as it was.
	 */
	public void reconnectDisconected()
	{
		try
		{
			connect();
			statementPool.clear();

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Connection()
	{
	}

	/**
	 * Connects immediately; setProperties has already built a Firebird manager, and the block
	 * below replaces it with a new one created from the url after the connection is open.
	 */
	public Connection(String driver, String url, Properties properties)
		throws ClassNotFoundException, SQLException
	{
		this();

		setDriver(driver);
		setUrl(url);
		setProperties(properties);
		connect();

		if(getDbType()==DB_FIREBIRD)
		{
			try
			{
				//vytvorim si spravce uzivatelu
				FB2UserManager manager = new FB2UserManager(url, properties.getProperty("user"), properties.getProperty("password"));

				setFbManager(manager);

			}catch(FileNotFoundException ex)
			{
				System.err.println("FBManager.jar nebo jaybird-full-2.1.2.jar nebyl nalezen - nebude fungovat sprava uzivatelu");
				ex.printStackTrace();
				setFbManager(null);
			}
		}
	}

    /**
     * The type comes from the runtime class name of the given connection object, not from a driver
     * name. Driver, url and properties stay null, so connect cannot be used on this instance.
     */
    public Connection(java.sql.Connection conn)
    {
      connection = conn;
      if(conn!=null)
      {
    	  setDriver(conn.getClass().getName());
      }
    }

    /**
     * Non-Firebird types simply connect. For Firebird the manager is asked for the server version
     * first: an uppercased text containing "FIREBIRD 1.5" connects. One containing "FIREBIRD 2" or
     * "FIREBIRD 3", as with "Firebird 2.1", returns an unconnected object that holds only the
     * manager. Any other version throws SQLException.
     */
    public static Connection securityConnection(String driver, String url, Properties properties)
    	throws ClassNotFoundException, SQLException
    {
		Connection connection = new Connection();

		connection.setDriver(driver);
		connection.setUrl(url);
		connection.setProperties(properties);

		if(connection.getDbType()==DB_FIREBIRD)
		{
			try
			{
				//vytvorim si spravce uzivatelu
				FB2UserManager manager = new FB2UserManager(url, properties.getProperty("user"), properties.getProperty("password"));

				connection.setFbManager(manager);

				String version  = manager.getFbVersion().toUpperCase();
				//podporovane jsou jen verze 1.5 a 2.x, pripojuje se jen u 1.5
				if(version.indexOf("FIREBIRD 1.5")>-1)
				{
					connection.connect();
				} else if(version.indexOf("FIREBIRD 2")>-1 || version.indexOf("FIREBIRD 3")>-1) //2.0 a 2.1, 3.0
				{
					//bez pripojeni
				}
				else
				{
					throw new SQLException("Neznama verze Firebirdu: "+version);
				}


			}catch(FileNotFoundException ex)
			{
				// Here the returned instance is neither connected nor holds a manager.
				System.err.println("FBManager.jar nebo jaybird-full-2.1.2.jar nebyl nalezen - nebude fungovat sprava uzivatelu");
				ex.printStackTrace();
				connection.setFbManager(null);
			}
		} else
		{
			//pro ostatni databaze staci jen provest connect
			connection.connect();

		}

    	return connection;

    }

    //pool statementu podle vlakna
    Cache<String, Statement> statementPool = new Cache<String, Statement>(30);

    /**
     * Replaces the calling thread's pooled statement and also makes it the shared current
     * statement; the connection must already be open.
     */
    public void recreateStatement() throws Exception
    {
		 String threadName = Thread.currentThread().getName();

		 statement = connection.createStatement();

		  statementPool.put(threadName, statement);

    }

    /**
     * Shared guard for executeSqlUpdate and executeSQL. It connects lazily, loads the thread's
     * statement into the shared field and returns true only when the caller should run sql itself.
     * False means the sql was null or was queued for the auto batch. Callers read the statement
     * field right after it, inside their own synchronized method.
     */
    protected synchronized boolean prepareExecute(String sql) throws ClassNotFoundException, SQLException
    {
   	 if(connection==null)
   	 {
   		 connect();
   		 if(connection==null)
   		 {
   			 return false;
   		 }
   	 }


   	 if(sql==null)
   	 {
   		 return false;
   	 }

   	 // Prints only queries with this exact prefix, to trace that one query.
   	 if(sql.startsWith("SELECT TOP 200 P000_REP_TYP,P000_ID,P000_DATUM,"))
   	 {
   		 System.out.println("Connection.prepareExecute() "+sql);
   	 }

   	 //vytahnu si statement pro vlakno. Zatim uchovavat jeden statement pro vlakno
   	 String threadName = Thread.currentThread().getName();

   	 // Keyed by thread name, so threads that share a name also share a statement.
   	 if(statementPool.containsKey(threadName))
   	 {
   		 statement = statementPool.get(threadName);
   	 } else
   	 {
   		 statement = connection.createStatement();
   		 statementPool.put(threadName, statement);
   	 }

   	 // Only commands whose trimmed text starts with update, insert or delete, in any case, are
   	 // queued; selects and other commands still run at once while batching.
   	 if(useBatch
			&&(sql.trim().toLowerCase().startsWith("update")
					||sql.trim().toLowerCase().startsWith("insert")
						||sql.trim().toLowerCase().startsWith("delete")))
   	 {
   		 addBatch(sql);
   		 return false;
   	 }

   	 if(Debugger.getDebugLevel()>1)
   	 {
   		 System.out.println("Executing "+DefaultApp.debugSQLCount+": "+sql);
   	 }


   	 // Counts every executed command, whatever the debug level.
   	 DefaultApp.debugSQLCount++;

   	 return true;
    }

    /**
     * Returns the statement the named thread last used, or null if there is none.
     */
    public Statement getStatement(String threadName)
    {
   	 return statementPool.get(threadName);
    }


	public synchronized int executeSqlUpdate(String sql)
		throws ClassNotFoundException, SQLException
	{
		return executeSqlUpdate(sql,1);
	}


    /**
	* provede prikaz
	*/
	public synchronized int executeSqlUpdate( String sql, int itteration )
		throws ClassNotFoundException, SQLException
	{
		// itteration is the number of retries left: the public overload passes 1, so a lost
		// connection is retried once, and the nested call passes 0, so a second loss is reported
		// and rethrown.
		if(prepareExecute(sql))
		{
			try{

				// A command that yields a result set returns 0, not a row count. An UPDATE
				// touching three rows returns 3. A command declined by prepareExecute, including a
				// queued one, also returns 0.
				if(statement.execute(sql))
				{
					//nic nevracim
					return 0;
				}
				else
				{
					//vracim updatecount
					int updateCount = statement.getUpdateCount();
					if(Debugger.getDebugLevel()>1)
					{
						System.out.println("UpdateCount = "+updateCount);
					}
					return updateCount;
				}
			}catch(SQLException ex)
			{
				//typ chyby 1 - spojeni bylo preruseno, zkusi se znovu pripojit
				if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
				{
					// Reconnecting empties the pool, so the retry's prepareExecute creates a new
					// statement on the new connection.
					reconnectDisconected();
					return executeSqlUpdate(sql,itteration-1);
				}

				// Only errors that are not retried reach the listener; a failed retry notifies
				// from the nested call, once.
				if(connectionListener!=null)
				{
					connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
				}
				throw ex;
			}
		}
		return 0;

	}


   /**
	* provede prikaz a vrati result set (nebo null, pokud prikaz zadna data nevraci)
	*/
	public synchronized ResultSet executeSQL(String sql)
		throws  ClassNotFoundException, SQLException
	{
		return executeSQL(sql, 1);

	}

	synchronized ResultSet executeSQL(String sql, int itteration)
   		throws  ClassNotFoundException, SQLException
	{
		// The ResultSet belongs to the thread's pooled statement, so under JDBC rules the thread's
		// next command through the pool closes it; read it before executing another command.
		if(prepareExecute(sql))
		{

			try{


				//provede statement, pokud neni update, tak ResultSet
				if(statement.execute(sql))
				{
					return statement.getResultSet();
				}
				else
				{
					if(Debugger.getDebugLevel()>1)
					{
						System.out.println("UpdateCount = "+statement.getUpdateCount());
					}

					return null;
				}
			}catch(SQLException ex)
			{
				// Prints every failure, including those that are then retried.
				ex.printStackTrace();
				if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
				{
					reconnectDisconected();
					return executeSQL(sql,itteration-1);
				}

				if(connectionListener!=null)
				{
					connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
				}

				throw ex;
			}
      	 }
   	 return null;

   }


   /**
	* executuje predem pripraveny statement
	*/
	public void execute(PreparedStatement preparedStatement)
		throws SQLException
	{
		execute(preparedStatement, 1);
	}

	void execute(PreparedStatement preparedStatement, int itteration)
   		throws  SQLException
	{
		// A null statement is ignored without any error.
		if(preparedStatement==null)
		{
			return;
		}

		try{


			System.out.println("Executing prepared statement: "+preparedStatement);

			//provede statement
			if(preparedStatement.execute())
			{
				// Nothing is returned; the caller reads results from the prepared statement
				// itself.
				System.out.println("UpdateCount = "+preparedStatement.getUpdateCount());
			}
		}catch(SQLException ex)
		{
			ex.printStackTrace();
			if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
			{
				reconnectDisconected();
				// Retries the same prepared statement object once.
				execute(preparedStatement,itteration-1);
				return;
			}

			if(connectionListener!=null)
			{
				connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
			}

			throw ex;
		}
   	}


    /*
	 * prepared statement
	 */
	public PreparedStatement prepareStatement(String query)
		throws SQLException
	{
	      return prepareStatement(query, 1);
	}

		/*
		 * prepared statement
		 */
	PreparedStatement prepareStatement(String query, int itteration)
		throws SQLException
	{
	      PreparedStatement preparedStatement = null;

			try{

	      	// Bypasses prepareExecute, so there is no lazy connect and no auto-batch queueing; the
	      	// connection must already be open.
	      	preparedStatement = connection.prepareStatement(query);
			}catch(SQLException ex)
			{
				ex.printStackTrace();
				if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
				{
					reconnectDisconected();
					return prepareStatement(query,itteration-1);
				}

				if(connectionListener!=null)
				{
					connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
				}
				throw ex;
			}

	      return preparedStatement;
	}


   /**
	* Provede batch - nastavi resultSet s prislusnymi daty.
	* U batchu se vrati result set s daty z prikazu, jehoz index je v prvnim prvku pole.
	*/
    public ResultSet executeSQL(String[] sqlCommands)
		throws  ClassNotFoundException, SQLException
    {
		return executeSQL(sqlCommands, 1);
    }


    ResultSet executeSQL(String[] sqlCommands, int itteration)
		throws  ClassNotFoundException, SQLException
    {
   	 // The first element holds the index of the command whose result is returned, counted over the
   	 // whole array. For {"2", "UPDATE ...", "SELECT ..."}, elements 1 and 2 run and the result of
   	 // element 2 comes back. An index of 0 or one out of range gives null after every command has
   	 // run.
   	 if(sqlCommands==null || sqlCommands.length==0)
   	 {
   		 return null;
   	 }

		 try{

			 // A single element runs through the public overload, with its own retry.
			 if(sqlCommands.length==1)
			 {
				 //nejedna se o batch :)- vykonat jako jeden prikaz
				 return executeSQL(sqlCommands[0]);
			 }

			 int startIndex = 0;
			 int resultIndex = -1;

			 try
			 {
				 // Element 0 holds the index, so commands start at position 1.
				 startIndex++;

				 // A non-numeric first element means nothing runs and null is returned.
				 resultIndex = Integer.parseInt(sqlCommands[0]);
			 }catch(NumberFormatException ex)
			 {
				 //tohle neni batch!!!!!!
				 return null;

			 }

			 ResultSet rs = null;
			 ResultSet tmpRs;


			 // Each command has its own retry, and the outer retry reruns the whole array,
			 // including commands that have already run.
			 for(int i=startIndex;i<sqlCommands.length;i++)
			 {
				 // Each call reuses the per-thread Statement, so earlier ResultSets are normally
				 // closed by later executions. Only the result set at resultIndex should be relied
				 // on; the commands after it get a new Statement, so they leave it open.
				 tmpRs = executeSQL(sqlCommands[i]);
				 if(i==resultIndex)
				 {
					 rs = tmpRs;
					 if(rs!=null && i<sqlCommands.length-1)
					 {
						 // Skipped when rs is null or resultIndex is the last command, since no
						 // later execution follows.
						 statementPool.put(Thread.currentThread().getName(), connection.createStatement());
					 }
				 }
			 }

			 return rs;

		 }catch(SQLException ex)
		 {
			 ex.printStackTrace();

			 if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
			 {
				 reconnectDisconected();
				 //opakuju
				 return executeSQL(sqlCommands,itteration-1);
			 }

   		if(connectionListener!=null)
   		{
   			connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
   		}

			 throw ex;
		 }
   }


	/**
	 * Never throws: it returns the per-command update counts, or null on empty input or any error,
	 * after one retry for a lost connection.
	 */
	public int[] executeBatch(ArrayList batch)
	{
		return executeBatch(batch, 1);
	}

   	synchronized int[] executeBatch(ArrayList batch, int itteration)
 	{
 		try{


	 		if(connection==null)
	 		{
	 			connect();
	 			if(connection==null)
	 			{
	 				return null;
	 			}

	 		}

	 		if(batch==null || batch.size()==0)
	 		{
	 			return null;
	 		}


	 		// Uses the shared statement field (the last one set by prepareExecute or
	 		// recreateStatement), not a pool entry for this thread; clearBatch drops any commands
	 		// left from before.
	 		if(statement==null)
	 		{
	 			statement = connection.createStatement();
	 		}
	 		statement.clearBatch();

	 		String command;
	 		for(int i=0;i<batch.size();i++)
	 		{
	 			// Elements must be Strings; anything else throws ClassCastException, which the
	 			// generic catch turns into null.
	 			command = (String)batch.get(i);

	 			statement.addBatch(command);

	 		}


	 		System.out.println("Executing batch ... batch size:"+batch.size());

	 		return statement.executeBatch();

 		}catch(SQLException ex)
 		{
			ex.printStackTrace();

			if(itteration>0 && getSQLBuilder().getErrorType(ex)==SQLBuilder.ERROR_CONNECTION_LOST)
			{
				reconnectDisconected();
				//opakuju
				return executeBatch(batch,itteration-1);
			}

	   		if(connectionListener!=null)
	   		{
	   			connectionListener.connectionSQLException(new ConnectionEvent(this, ex));
	   		}

 		}catch(Exception ex)
 		{
 			ex.printStackTrace();

       	}
   	 return null;
	}

	/**
	 * Like executeBatch, but errors propagate: a missing driver class is wrapped in SQLException,
	 * and there is no retry or listener call.
	 */
	public int[] executeBatchEx(ArrayList<String> batch) throws SQLException
 	{
 		if(connection==null)
 		{
 			try {
 				connect();
 			} catch (ClassNotFoundException cnfe) {
 				throw new SQLException("Error connecting to the database (driver class not found)");
 			}
 			if(connection==null)
 			{
 				throw new SQLException("Error connecting to the database");
 			}
 		}

 		if(batch==null || batch.size()==0)
 		{
 			return null;
 		}


 		if(statement==null)
 		{
 			statement = connection.createStatement();
 		}
 		statement.clearBatch();

 		String command;
 		for(int i=0;i<batch.size();i++)
 		{
 			command = batch.get(i);

 			statement.addBatch(command);

 		}


 		System.out.println("Executing batch ... batch size:"+batch.size());

 		return statement.executeBatch();
	}

 	/**
 	 * Uses a fresh builder for the current type rather than myBuilder; any exception results in
 	 * null.
 	 */
 	public Integer genId(String generatorName)
 	{
 		Integer value = null;

 		try
 		{
 			return SQLBuilder.createBuilder(getDbType()).genId(generatorName);
 		}catch(Exception ex)
 		{
 		}

 		return value;
 	}

	/**
	 * Commands queued since the last flush.
	 */
	int autoBatchCounter = 0;
	/**
	 * Flush threshold, -1 while auto batch is off.
	 */
	int maxCount = -1;
	/**
	 * Read by prepareExecute to decide whether update, insert and delete are queued.
	 */
	boolean useBatch = false;
	BatchExecutor batchExec = null;

   /**
    * Call after connect, because the executor takes the current low connection. With count 3, the
    * first two commands are queued, the third triggers a flush and the counter resets to 0; a
    * count of 0 or less flushes after every command.
    */
   public void startAutoBatch(int count)
 	{
   	 batchExec = new BatchExecutor(getLowConnection());


 		autoBatchCounter = 0;
 		maxCount = count;
   	useBatch = true;
 		batchExec.clearBatch();

 	}

 /**
  * Needs startAutoBatch first, since batchExec is created there.
  */
 public void addBatch(String sql)
 {

   	 batchExec.addBatch(sql);

	 autoBatchCounter++;

		if(autoBatchCounter>=maxCount)
		{
			System.out.println("Executing batch ("+maxCount+" queries)");

			batchExec.executeBatch(new ArrayList());
			System.out.println("Executing batch done");

			batchExec.clearBatch();
			autoBatchCounter = 0;
		}
 }

 /**
  * Runs whatever is still queued, then turns batching off; batchExec is kept.
  */
 public void stopAutoBatch()
 {
   	 	ArrayList arlBatch = new ArrayList();

		System.out.println("Executing batch - rest of querries");
		batchExec.executeBatch(arlBatch);
		System.out.println("Executing batch done");
		batchExec.clearBatch();

		useBatch = false;
		maxCount = -1;
 }

    /**
     * Current statement shared by prepareExecute, recreateStatement and the batch methods.
     */
    private Statement statement = null;
    private ConnectionListener connectionListener;

	/**
	 * Created by getSQLBuilder from the type at its first call; later type changes do not replace
	 * it.
	 */
	SQLBuilder myBuilder;

	public void setConnectionListener(ConnectionListener l)
	{
		connectionListener = l;
	}

	public ConnectionListener getConnectionListener()
	{
		return connectionListener;
	}

	public SQLBuilder getSQLBuilder()
	{
		if(myBuilder==null)
		{
			myBuilder = SQLBuilder.createBuilder(getDbType());
		}

		return myBuilder;
	}


	/**
	 * Default lc_ctype for Firebird and the default dbEncoding.
	 */
	public static final String ENC_CP1250 = "WIN1250";
	public static final String ENC_UNICODE = "UNICODE_FSS";

}
