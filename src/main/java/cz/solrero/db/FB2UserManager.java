/*
 * Manages Firebird user accounts by starting the jar at path as a separate Java process and
 * reading its standard output. The constructor checks that the tool jar and the driver jar exist
 * and splits the connection URL into host and database. Each public operation copies a shared base
 * command holding the admin login and host, appends its own switches and passes the list to exec.
 * exec turns exit code 0 into the output lines and any other code into null, so every boolean
 * operation is true only on exit code 0.
 */
package cz.solrero.db;

import cz.solrero.application.SimpleLoginDialog;
import cz.solrero.tools.SPConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Vyuziva knihovnu jaybird
 */
public class FB2UserManager
{
	/**
	 * Relative path, resolved against the process working directory both by the File checks and by
	 * the child "java -jar" command.
	 */
	private String path = "Lib/jaybird/FB2Manager.jar";
	private String adminUserName;
	private String adminPassword;
	private String host;
	private String database;
	private List<String> basicCommand;
	private String fbVersion;
	
	/**
	 * The one exit code that exec recognises; it still yields null, but exec skips printing the
	 * code and output for it.
	 */
	private static final int USER_DOES_NOT_EXIST = 401;
	private static final int EXCEPTION_THROWN = 666;
	
	private static final int ADD_USER_ALREADY_EXISTS = 101;
	private static final int ADD_ERROR_ADDING_USER = 102;
	
	private static final int DELETE_USER_DOES_NOT_EXIST = 201;
	private static final int DELETE_ERROR_DELETING_USER = 202;
	
	private static final int MODIFY_USER_DOES_NOT_EXIST = 301;
	private static final int MODIFY_ERROR_MODIFYING_USER = 102;
		
	/**
	 * Leaves adminUserName and adminPassword null, so the first operation builds the base command
	 * through the getters, which open the login dialog.
	 */
	public FB2UserManager() throws FileNotFoundException
	{
		String driverPath = "Lib/jaybird/lib/jaybird-full-2.1.2.jar";

		File tool = new File(path);
		System.out.println(tool.getAbsolutePath());
		File driver = new File(driverPath);
		
		if (!tool.exists())
		{
			throw new FileNotFoundException(tool.getAbsolutePath());
		}
		
		if (!driver.exists())
		{
			throw new FileNotFoundException(driver.getAbsolutePath());
		}
		
		// The URL must contain a colon after the prefix, else indexOf gives -1 and substring
		// throws. Example: "jdbc:firebirdsql:srv:C:/db/x.fdb" gives host "srv" and database
		// "C:/db/x.fdb", because only the first colon splits.
		String connStr = SPConfigure.getConfig().get("database.connection");
		connStr = connStr.replaceFirst("jdbc:firebirdsql:", "");
		host = connStr.substring(0, connStr.indexOf(':'));
		database = connStr.substring(connStr.indexOf(':')+1, connStr.length());		
	}
	
	public FB2UserManager(String userName, String password) throws FileNotFoundException
	{
		this();
		this.adminUserName = userName;
		this.adminPassword = password;
	}

	/**
	 * Jako FB2UserManager(userName, password), jen server a databazi bere z predaneho url
	 * ("jdbc:firebirdsql:host:cesta") misto z konfigurace.
	 */
	public FB2UserManager(String url, String userName, String password) throws FileNotFoundException
	{
		// Runs the no-argument constructor first, so the configured URL is still read and must
		// parse; the lines below then overwrite host and database before the lazy base command can
		// use them.
		this(userName, password);
		String connStr = url.replaceFirst("jdbc:firebirdsql:", "");
		host = connStr.substring(0, connStr.indexOf(':'));
		database = connStr.substring(connStr.indexOf(':')+1, connStr.length());
	}
	
	/**
	 * Built once and cached; the callers copy it with addAll, so their added switches never reach
	 * the cached list.
	 */
	private List<String> getBasicCommand()
	{
		if (basicCommand == null)
		{
			basicCommand = new ArrayList<String>();
			basicCommand.add("java");
			basicCommand.add("-jar");
			basicCommand.add(path);
			basicCommand.add("-user");
			basicCommand.add(getAdminUserName());
			basicCommand.add("-password");
			basicCommand.add(getAdminPassword());
			basicCommand.add("-server");
			basicCommand.add(host);			
		}
		
		// A cancelled or blank login leaves a null inside the list; dropping the cache makes the
		// caller return false, and the next call rebuilds the list and asks again.
		if (adminUserName==null || adminPassword==null)
		{
			basicCommand=null;
		}
		
		return basicCommand;
	}

	private void askForLogin()
	{
		// Needs at least two entries; a shorter or null result keeps the previous values, which
		// the check below then clears if they are null or blank.
		String[] loginInfo = SimpleLoginDialog.askForLogin("Přihlášení - security");
		if (loginInfo!=null && loginInfo.length>1)
		{
			adminUserName = loginInfo[0];
			adminPassword = loginInfo[1];
		}
		
		//zadano v ramci dialogu ok:
		if (adminUserName!=null && adminPassword!=null && adminUserName.trim().length()!=0 && adminPassword.trim().length()!=0)
		{
		}
		else
		{
			adminUserName=null;
			adminPassword=null;			
		}
	}

	private String getAdminUserName()
	{
		if (adminUserName==null)
		{
			System.err.println("Nemam login admina. To je asi chyba, login admina by mel byt zapamatovan od okamziku vytvoreni tohoto objektu");
			askForLogin();
		}
		return adminUserName;
	}

	private String getAdminPassword()
	{
		if (adminPassword==null)
		{
			System.err.println("Nemam heslo admina. To je asi chyba, heslo admina by melo byt zapamatovano od okamziku vytvoreni tohoto objektu");
			askForLogin();
		}
		return adminPassword;
	}
	
	public boolean addUser(String login, String password)
	{
		if (login==null)
		{
			throw new NullPointerException("login");
		}		
		
		if (password==null)
		{
			throw new NullPointerException("password");
		}		
		
		if (getBasicCommand()==null) return false;
		
		// The login is upper-cased before it is sent, so "novak" and "NOVAK" name the same account
		// for all four operations.
		login=login.toUpperCase();
		List<String> command = new ArrayList<String>();
		command.addAll(basicCommand);
		command.add("-add");
		command.add(login);
		command.add("-pw");
		command.add(password);
		try
		{
			return (exec(command)!=null);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return false;	
	}
	
	public boolean deleteUser(String login)
	{
		if (login==null)
		{
			throw new NullPointerException("login");
		}		

		if (getBasicCommand()==null) return false;
		
		login=login.toUpperCase();
		List<String> command = new ArrayList<String>();
		command.addAll(basicCommand);
		command.add("-delete");
		command.add(login);
		try
		{
			return (exec(command)!=null);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return false;	
	}

	/**
	 * Returns false both when the tool exits with 401 and when it fails for any other reason; the
	 * two cases differ only in what exec prints.
	 */
	public boolean userExists(String login)
	{
		if (login==null)
		{
			throw new NullPointerException("login");
		}		

		if (getBasicCommand()==null) return false;
		
		login=login.toUpperCase();
		List<String> command = new ArrayList<String>();
		command.addAll(basicCommand);
		command.add("-display");
		command.add(login);
		try
		{			
			return (exec(command)!=null);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return false;	
	}

	public boolean changeUserPassword(String login, String password)
	{
		if (login==null)
		{
			throw new NullPointerException("login");
		}		

		if (password==null)
		{
			throw new NullPointerException("password");
		}		

		if (getBasicCommand()==null) return false;
		
		login=login.toUpperCase();
		List<String> command = new ArrayList<String>();
		command.addAll(basicCommand);
		command.add("-modify");
		command.add(login);
		command.add("-pw");
		command.add(password);
		try
		{
			return (exec(command)!=null);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return false;	
	}
		
	private List<String> exec(List<String> command)	throws IOException
	{
		// Without a directory set, the child runs in this process's working directory, where the
		// relative jar path has to resolve.
		ProcessBuilder builder = new ProcessBuilder(command);
		Process process = builder.start();

		InputStream is = process.getInputStream();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		List<String> output = new ArrayList<String>();
		String line;
		// Reads standard output until end of stream, which blocks until the tool closes it.
		while ((line = br.readLine()) != null)
		{
			output.add(line);
		}
		br.close();
		// the output ends as the tool exits, a moment before its exit value is known
		try
		{
			process.waitFor();
		}
		catch(InterruptedException ex)
		{
			// Wrapping the interrupt lets each caller's single IOException handler report it and
			// return false.
			throw new IOException(ex);
		}
	
		//vse dopadlo bez chyby (uzivatel neexistuje je vyznam chyby)
		if (process.exitValue()==0)
		{
			return output;
		}
	
		//chyba	
		if (process.exitValue()!=USER_DOES_NOT_EXIST)
		{
			System.out.println("Return value: "+process.exitValue());
			System.out.println(output);
		}
		
		return null;
	}
	
	public String getFbVersion()
	{
		// Only a non-empty version is cached; after a failure fbVersion is "", so the next call
		// runs the tool again.
		if (fbVersion==null || (fbVersion!=null && fbVersion.length()==0))
		{
			List<String> command = new ArrayList<String>();
			List<String> basicCommand = getBasicCommand();
			if (basicCommand==null)
			{
				System.err.println("Nepodarilo se sestavit prikaz pro zjisteni verze Firebirdu");
				return "";
			}
			
			command.addAll(basicCommand);
			command.add("-version");
			// The database path is the last argument, and the first output line is taken as the
			// version string.
			command.add(database);
			try
			{
				List<String> result = exec(command);
				fbVersion = (result!=null && result.size()>0) ? result.get(0) : "";
				if (result==null || result.size()==0)
				{
					System.out.println("Nepodarilo se zjistit verzi Firebirdu. Mozna pricina je zastaraly soubor FBManager.jar");
				}				
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
				fbVersion="";
			}
		}
		
		return fbVersion;
	}
		
	public static void main(String[] args) throws Exception
	{
		// Uses the no-argument constructor, so the login dialog supplies the admin credentials;
		// deleting first gives the later add a clean starting point.
		FB2UserManager mgr = new FB2UserManager();
	    System.out.println("Delete: "+mgr.deleteUser("TESTUSERCMD"));;
	    System.out.println("Exists: "+mgr.userExists("TESTUSERCMD"));
	    System.out.println("Add: "+mgr.addUser("TESTUSERCMD","heslo"));
	    System.out.println("Exists: "+mgr.userExists("TESTUSERCMD"));
	}		
}
