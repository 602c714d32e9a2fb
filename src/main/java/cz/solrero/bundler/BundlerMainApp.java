/*
 * Application entry point and frame factory. `main` prepares the environment in a fixed order:
 * look and feel, locale, logging, design compile mode, activation check, DB connection, Firebird
 * charset update, `CheckAPI` and DB update. Only then does it construct the app. The constructor
 * runs a pending `script.sql` once and opens the `mailing` module. The frame and root module come
 * from the `construct...` factory methods. It also has data utilities for importing node rows from
 * CSV and generating test address files.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.bundler.tisk.DesignCompiler;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Connection;
import cz.solrero.db.DBFieldsPropertiesServer;
import cz.solrero.db.script.ScriptExecutor;
import cz.solrero.dbupdate.DBUpdateMain;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.ConsoleLogger;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPFrame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Locale;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * BundlerApp - hlavni trida aplikace
 * 
 *********************************************************
 */
public class BundlerMainApp extends DefaultApp{
    
    /**
     * Logged out in `exitApp` when it is non-null.
     */
    private static LoginContext loginContext = null;
    /**
     * Hlavni konstruktor
     */
    public BundlerMainApp(String[] args) {
        
        super(args);
        setRootModuleVisible(true);
        
        // A `script.sql` file in the working directory is run once against the `check` connection
        // with a progress bar. The file is then deleted even if execution threw, so it does not
        // run again on the next start.
        File f = new File("script.sql");
        if (f.exists()) {
	        ScriptExecutor se = new ScriptExecutor("script.sql");
	        se.setConn(getConn("check"));
	        ProgressDialog pdlg = new ProgressDialog();
	        pdlg.setMinimum(0);
	        pdlg.setMaximum(se.getStatementCount());
	        pdlg.setTitle("konverzeDbDialog.title"); //TODO i18n
	        pdlg.start();
	        se.setProgressDialog(pdlg);
	        try {
				se.executeStatements();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			f.delete();
			pdlg.stop();
        }

		try {
			// Switches the UI to the node registered with code `mailing`. A failed lookup or
			// switch is only printed, and the app still starts.
			AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("mailing"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

    }
    
    /**
     * Reads semicolon-separated lines and inserts each one into `P904CUZLY`. Columns 1, 3 and 4
     * are used as numbers and columns 5 and 7 as text. The first exception, such as a short line
     * or a bad number, stops the import, and rows already inserted stay.
     */
    public void importUzly(){
        try {
            Connection conn = DefaultApp.getConn("bundler");
            if(conn == null) System.err.println("Connection je null");
            BufferedReader br = new BufferedReader(new FileReader("c:\\uzlyOP.csv"));
            String line = null;
            while((line = br.readLine()) != null){
                String[] splitted = line.split(";");
                String id = sqlNumber(splitted[1]);
                String pscod = sqlNumber(splitted[3]);
                String pscdo = sqlNumber(splitted[4]);
                String posta = sqlText(splitted[5]);
                String uzel = sqlText(splitted[7]);
                
                String insert = "INSERT INTO P904CUZLY (P904_ID, P904_PSCOD, P904_PSCDO, P904_POSTA, P904_SPU) VALUES ("+id+","+pscod+","+ pscdo +",'"+posta+"','"+uzel+"')";
                conn.executeSQL(insert);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private static String sqlNumber(String value) {
        // Normalises numeric text through `BigDecimal`: " 11000 " becomes "11000" and "1E+3"
        // becomes "1000". Text that is not a number throws.
        return new BigDecimal(value.trim()).toPlainString();
    }
    
    private static String sqlText(String value) {
        // Doubles each apostrophe so the value can sit inside a single-quoted SQL literal, for
        // example O'Neil becomes O''Neil.
        return value.replace("'", "''");
    }
    
    /**
     * Writes a header line followed by `pocet` synthetic address rows.
     */
    public void generujadresy (String fileName, int pocet) {
    	try {
    		BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
    		bw.write("NAZEV;ULICE;MESTO;PSC\n");
    		for (int i = 0; i < pocet; i++) {
    			String zaznam = "Jmeno Prijmeni"+i+";Ulice 12;Mesto;";
    			double rand = Math.random();
    			while (rand < 0.3 || rand > 0.7) rand = Math.random();
    			int tri = (int) (rand * 1000);
    			zaznam += tri + "00";
    			bw.write(zaznam + "\n");
    		}
    		bw.close();
    	} catch (Exception ex) {
			ex.printStackTrace();
    	}
    }
    
    public static boolean dbUpdate() {
        	// The update files are removed after the update unless `dbupdate.remove.file` is
        	// exactly "N".
        	boolean removeFile = true;
            String resultRemoveFile = SPConfigure.getConfig().get("dbupdate.remove.file");
            if(resultRemoveFile != null && resultRemoveFile.equals("N")){
                removeFile = false;
            }
        
        System.out.println("DBUpdate");
        try {
        	 DBUpdateMain.updateGUI(DefaultApp.getConn(),
        			 SPConfigure.getConfig().get("dbupdate.file.script"),
        			 SPConfigure.getConfig().get("dbupdate.file.attach"),
        	         	removeFile);
        } catch (Exception e) {
            System.err.println("Vypis vyjimky: " + e.toString());
            e.printStackTrace();
            // A failed update is printed and reported as false. `main` ignores the result and
            // starts the app anyway.
            return false;
        }
        System.out.println("Konec DBUpdate");
        return true;
    }
    
    
    /**
     * Vstupní metoda aplikace
     */
    public static void main(String[] args) {

    	DefaultApp.makeAppLookNice();

    	if (BundlerCustomizations.isSK()) {
    		Locale.setDefault(new Locale("sk", "SK", ""));
    	}
    	
        if(SPConfigure.getConfig().getCommonInt("consoleLogger",0) == 1){
            ConsoleLogger.startInstance();
            ConsoleLogger.printSystemProperties();
        }
        // Constructs a `DBFieldsPropertiesServer` and calls `hashCode` on it before any connection
        // is opened.
        Object pouzitoDeklarovaneBinarniPole = new DBFieldsPropertiesServer();
        pouzitoDeklarovaneBinarniPole.hashCode();
    	
		if (args != null && args.length >=1){
			System.out.println("BundlerMainApp.main() ARGS:"+args[0]);
		}

        // Spusteni kompilatoru sablony
		if (args != null && args.length >=1 && args[0].equals("design")) {
	        DesignCompiler.main(args);
	        System.exit(0);
		}
		
        // A missing or expired code opens the activation dialog, and the program exits unless the
        // user confirms a valid code. This happens before any DB connection is made.
        if (!BundlerCustomizations.isCodeValid()) {
        	if (!AktivacniKodDialog.showStandaloneDialog()) {
        		System.exit(0);
        	}
        }
        
        Debugger.setDebugLevel(SPConfigure.getConfig().getCommonInt("debug.level", 0));
        DefaultApp.setConn(DefaultApp.getConn("bundler"));

    	String buildNumber = SPConfigure.getConfig().getCommon("loader.build"); 
    	if (buildNumber == null) {
    		buildNumber = "0";
    	}

    	// Records the loader build number, which is "0" when `loader.build` is not set.
    	SPConfigure.getConfig().setUpdate("application.current.bundler", buildNumber);
        // Reseni zmeny charsetu
        if(DefaultApp.getConn() != null && DefaultApp.getConn().getDbType() == Connection.DB_FIREBIRD){
        	AppManager.getConfig().set("firebird.charsets.done", "true");
        	System.out.println("PostOfficeStartup.changeFirebirdFieldsCharset() ");
        	try{
        		int results = DefaultApp.getConn().executeSqlUpdate("update RDB$FIELDS set RDB$COLLATION_ID=1, RDB$CHARACTER_SET_ID=51 where RDB$FIELD_TYPE=37 and RDB$SYSTEM_FLAG<>1");
        		System.out.println("PostOfficeStartup.changeFirebirdFieldsCharset() results updated:"+results);
        	}catch (Exception e) {
        		e.printStackTrace();
			}
        }
          
        CheckAPI.initApi();
        
        // The DB update must finish before the constructor opens modules that use the schema.
        dbUpdate();
        new BundlerMainApp(args);
    }
    
    public boolean exitApp() {
        return exitApp(0);
    }


    
    /**
     * Vraci modul so seznamem uzlu v applikaci
     */
    public AbstractRootModule constructRootAppModule() {
        return new BundlerRootAppModule();
    }
    
    public boolean exitApp(int exitCode) {
        // A failed logout is only printed, and the exit still goes ahead with the same code.
        if (loginContext != null) try {
            loginContext.logout();
        } catch (LoginException ex) {
            System.err.println("Chyba pri odhlaseni"); //TODO i18n
        }
        return super.exitApp(exitCode);
    }

	public SPFrame constructAppFrame() throws Exception {
		return new BundlerMainWin();
	}
    
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("BundlerMainApp." + code);
    }
    
    private static String[] getMessageItems(String code) {
        return BundlerI18nMessage.getInstance().getItems("BundlerMainApp." + code);
    }



}
