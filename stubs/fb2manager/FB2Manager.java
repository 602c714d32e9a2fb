// Stand-in for FB2Manager.jar, the outside command-line tool that cz.solrero.db.FB2UserManager runs
// (java -jar Lib/jaybird/FB2Manager.jar ...) to manage the users of a Firebird 2+ server; the tool
// is not in the tree and no registry serves it. The build packs this class into
// Lib/jaybird/FB2Manager.jar, next to the Jaybird driver it uses (Lib/jaybird/lib/).
// Users are managed through Jaybird's service API (org.firebirdsql.management.FBUserManager), the
// version is read over JDBC. On Firebird 3 the service API uses the server's first UserManager
// plugin: for logins through Jaybird 2.2 (legacy authentication) that must be Legacy_UserManager.
//
// Arguments: -user U -password P -server HOST[/PORT] and one operation:
//   -add LOGIN -pw PASSWORD | -delete LOGIN | -display LOGIN | -modify LOGIN -pw PASSWORD
//   | -version DATABASE
// Exit codes, as FB2UserManager reads them: 0 done (-display prints the user, -version prints the
// server version, e.g. "LI-V3.0.11.33637 Firebird 3.0", on its first line); 401 the user does not
// exist (-display); 101/102 the user already exists / could not be added; 201/202 the user does
// not exist / could not be deleted; 301/302 the user does not exist / could not be changed;
// 666 bad arguments or any other error. (On Linux a process's exit status is taken modulo 256,
// so 401 arrives as 145, 301 as 45 and 666 as 154; FB2UserManager only tells 0 from the rest.)
package fb2manager;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.firebirdsql.management.FBUser;
import org.firebirdsql.management.FBUserManager;
import org.firebirdsql.management.User;

public class FB2Manager {

	static final int OK = 0;
	static final int USER_DOES_NOT_EXIST = 401;
	static final int EXCEPTION_THROWN = 666;
	static final int ADD_USER_ALREADY_EXISTS = 101;
	static final int ADD_ERROR_ADDING_USER = 102;
	static final int DELETE_USER_DOES_NOT_EXIST = 201;
	static final int DELETE_ERROR_DELETING_USER = 202;
	static final int MODIFY_USER_DOES_NOT_EXIST = 301;
	static final int MODIFY_ERROR_MODIFYING_USER = 302;

	public static void main(String[] args) {
		int code;
		try {
			code = run(args);
		} catch (Exception ex) {
			ex.printStackTrace();
			code = EXCEPTION_THROWN;
		}
		System.out.flush();
		System.exit(code);
	}

	static int run(String[] args) throws Exception {
		Map<String, String> a = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (!args[i].startsWith("-")) {
				return usage("unexpected argument " + args[i]);
			}
			a.put(args[i].substring(1), args[i + 1]);
		}
		if (args.length % 2 != 0) {
			return usage("missing value of " + args[args.length - 1]);
		}
		String user = a.get("user");
		String password = a.get("password");
		String server = a.get("server");
		if (user == null || password == null || server == null) {
			return usage("-user, -password and -server are required");
		}

		if (a.containsKey("version")) {
			System.out.println(version(server, a.get("version"), user, password));
			return OK;
		}

		FBUserManager manager = new FBUserManager();
		int slash = server.indexOf('/');
		manager.setHost(slash < 0 ? server : server.substring(0, slash));
		if (slash >= 0) {
			manager.setPort(Integer.parseInt(server.substring(slash + 1)));
		}
		manager.setUser(user);
		manager.setPassword(password);

		if (a.containsKey("add")) {
			String login = a.get("add");
			if (find(manager, login) != null) {
				System.out.println("User " + login + " already exists");
				return ADD_USER_ALREADY_EXISTS;
			}
			if (a.get("pw") == null) {
				return usage("-add needs -pw");
			}
			try {
				manager.add(user(login, a.get("pw")));
			} catch (Exception ex) {
				ex.printStackTrace();
				return ADD_ERROR_ADDING_USER;
			}
			System.out.println("User " + login + " added");
			return OK;
		}
		if (a.containsKey("delete")) {
			String login = a.get("delete");
			if (find(manager, login) == null) {
				System.out.println("User " + login + " does not exist");
				return DELETE_USER_DOES_NOT_EXIST;
			}
			try {
				manager.delete(user(login, null));
			} catch (Exception ex) {
				ex.printStackTrace();
				return DELETE_ERROR_DELETING_USER;
			}
			System.out.println("User " + login + " deleted");
			return OK;
		}
		if (a.containsKey("modify")) {
			String login = a.get("modify");
			if (find(manager, login) == null) {
				System.out.println("User " + login + " does not exist");
				return MODIFY_USER_DOES_NOT_EXIST;
			}
			if (a.get("pw") == null) {
				return usage("-modify needs -pw");
			}
			try {
				manager.update(user(login, a.get("pw")));
			} catch (Exception ex) {
				ex.printStackTrace();
				return MODIFY_ERROR_MODIFYING_USER;
			}
			System.out.println("User " + login + " modified");
			return OK;
		}
		if (a.containsKey("display")) {
			User u = find(manager, a.get("display"));
			if (u == null) {
				return USER_DOES_NOT_EXIST;
			}
			System.out.println(u.getUserName());
			System.out.println(join(u.getFirstName(), u.getMiddleName(), u.getLastName()));
			return OK;
		}
		return usage("no operation given");
	}

	/** The server's user of this name (user names are upper case on the server), or null. */
	static User find(FBUserManager manager, String login) throws Exception {
		return (User) manager.getUsers().get(login.toUpperCase());
	}

	static User user(String login, String password) {
		FBUser u = new FBUser();
		u.setUserName(login);
		if (password != null) {
			u.setPassword(password);
		}
		return u;
	}

	/** Version line of the server that holds the database, e.g. "LI-V3.0.11.33637 Firebird 3.0". */
	static String version(String server, String database, String user, String password) throws Exception {
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		Properties p = new Properties();
		p.put("user", user);
		p.put("password", password);
		Connection c = DriverManager.getConnection("jdbc:firebirdsql:" + server + ":" + database, p);
		try {
			DatabaseMetaData md = c.getMetaData();
			return md.getDatabaseProductVersion() + " " + md.getDatabaseProductName();
		} finally {
			c.close();
		}
	}

	static String join(String first, String middle, String last) {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] {first, middle, last}) {
			if (s != null && s.trim().length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(s.trim());
			}
		}
		return sb.toString();
	}

	static int usage(String problem) {
		System.out.println(problem);
		System.out.println("usage: java -jar FB2Manager.jar -user U -password P -server HOST[/PORT]"
				+ " (-add LOGIN -pw PW | -delete LOGIN | -display LOGIN | -modify LOGIN -pw PW | -version DATABASE)");
		return EXCEPTION_THROWN;
	}
}
