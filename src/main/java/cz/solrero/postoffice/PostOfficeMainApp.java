package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.emailroom.MailroomUtil;
import cz.solrero.postoffice.tisk.DesignCompiler;
import cz.solrero.tools.ConsoleLogger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

import iaik.security.provider.IAIK;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Desktop entry point: authenticates through JAAS login entry "DBLogin", then builds the
 * application inside the authenticated subject.
 */
public class PostOfficeMainApp extends DefaultApp {
	
	/**
	 * The single entry point to the system.
	 * The call to authentication module is placed here (this class is an initiator)
	 * 
	 * The authentication code should also show a form to
	 * accept the username and password entered by the user.
	 * Authentication is then performed in the context of LoginContext.login().
	 *
	 */
	
	private static LoginContext lc = null;
    
    // get a resource bundle
    public static ResourceBundle strings = ResourceBundle.getBundle("resource.txt.stringsWin");
    
    public PostOfficeMainApp(String[] args) {
        super(args);
        setRootModuleVisible(true);
        DefaultApp.getConn();
        // A failed startup is only printed; construction carries on.
        if(PostOfficeStartup.startUp() == false) System.out.println("Došlo k chybě během StartUp");
    }
    
    /**
     * Disposes the frame and reruns main, so the whole login and startup sequence happens again in
     * the same JVM.
     */
    public static void restart(JFrame frame) {
        frame.dispose();
        Runtime.getRuntime().runFinalization();
        SwingUtilities.invokeLater(
            new Runnable() {
                @Override
                public void run() {
                Runtime.getRuntime().runFinalization();
                }
            }
        );
        DefaultApp.makeAppLookNice();
        // Passing null makes main skip the argument echo and the "design" branch.
        PostOfficeMainApp.main(null);
    }

    public static void main(final String[] args) {

    	if (args != null) {
    		for (int i = 0; i < args.length; i++) {
    			System.out.println("PostOfficeMainApp.main() args[i]:"+ args[i]);
    		}
    	}
    	if (args != null) {
    		if (args.length >= 1) {
    			// "design" as the first argument runs only the design compiler and returns before
    			// any look-and-feel, provider or login setup.
    			if (args[0].equals("design")) {
    				DesignCompiler.main(args);
    				return;
    			}
    		}
    }
        
        DefaultApp.makeAppLookNice();


    	// Projde klíče Look&Feel a spočítá ty, které končí na "ackground"
    	int li = 0;
    	// Counts look-and-feel keys ending in "ackground" into li; the count is not read
    	// afterwards in this method.
    	Enumeration keys = UIManager.getLookAndFeelDefaults().keys();
    	while( keys.hasMoreElements() ) {
	    	Object key = keys.nextElement();
            if (key != null && key instanceof String && ((String)key).endsWith("ackground")) {
	    		li++;
            }
    	}
    
        // Must be set before any mail code builds MIME messages so they use this charset.
        System.setProperty("mail.mime.charset","iso-8859-2");

    	// BouncyCastle is added before IAIK; each goes to the end of the provider list, so
    	// algorithm lookups without a provider name find BouncyCastle first.
    	Security.addProvider(new BouncyCastleProvider());
    	Security.addProvider(new IAIK());

        SPConfigure config = SPConfigure.getConfig();
        // The console logger starts only when consoleLogger is exactly 1; any other value,
        // including the default 0, leaves it off.
        if (config.getCommonInt("consoleLogger", 0) == 1) {
            ConsoleLogger.startInstance();
            ConsoleLogger.printSystemProperties();
        }
        // debugger level: own setting, the common one is the default
        int debugLevel = config.getCommonInt("debug.level", 0);
        // The application's own debug.level wins; the common value is only its default, and 0 is
        // used when neither is set.
        Debugger.setDebugLevel(config.getInt("debug.level", debugLevel));
    	
        /**
         * Get a LoginContext, which provides the standard
         * LoginContext.login() and LoginContext.logout() methods for
         * authenticating and logging out a subject.
         *
         * Specify the name of the login Configuration to load, which
         * corresponds to the application's entry in the login
         * Configuration.  Also specify the
         * CallbackHandler which LoginContext uses to communicate with
         * the user to prompt for authentication information and
         * display errors. 
         */ 

        /**
         * Create an empty Subject object. After the user has been
         * authenticated by LoginContext.login() any Principals and
         * and Credentials associated with this Subject will have been
         * added to these empty Sets.
         */
        Subject subject = new Subject ();
        // Runs before the login form appears, so it cannot depend on the authenticated subject.
        PostOfficeStartup.initDobirkaE();
        
        /**
         * Starts the login process.
         * At this point, the Configuration determines if there 
         * is already a Subject associated with the current thread.
         * If there is not yet a Subject, one is created. 
         * Then the Configuration should invoke the login methods
         * of the LoginModules.
         */
        try{
            POCallbackHandler cbh = new POCallbackHandler(new POLoginForm());
            // Has to precede the LoginContext constructor, which looks up "DBLogin" in the active
            // Configuration.
            POAuthConfiguration.useInsteadOfDefault();
            // Stored in the static field so exitApp can log the same context out.
            lc = new LoginContext("DBLogin", subject, cbh);
            // Throws LoginException on failed or cancelled login; the catch below shows it and
            // neither dbUpdate nor the constructor runs.
            lc.login();
        
        
            // Now we have a valid authenticated subject
            // We shall now call doAsPrivileged() to perform the 
            // database operations in a privileged context. 
            Subject.doAsPrivileged (
                subject,
                new PrivilegedAction() {
                    @Override
                    public Object run() {
                        /**
                         * Modify DB. Since this execution is done with reference to
                         * the correct subject this operation should be allowed.
                         */
                        PostOfficeStartup.dbUpdate();
                        
                        // The returned subject is discarded.
                        Subject.getSubject(AccessController.getContext());
                        // The application is built inside doAsPrivileged, so its startup code runs
                        // under the authenticated subject.
                        new PostOfficeMainApp(args);
                        return null;
                    }
                },
                null
            );
        } catch(Exception e) {
            // Any exception, login failure or a failure while building the application, is shown
            // to the user and the process carries on to the SMTP step.
            SPDialog.messageStr(e.toString()); 
            e.printStackTrace(); 
        }

        // SMTP init runs even when login failed, and its errors are only printed.
        if (PostOfficeCustomizations.isCeskaPosta()) {
            System.err.println("Inicializace smtp");
            try {
                MailroomUtil.initSmtp();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
   
    /**
     * Closes the low-level DB connection before the shared exit path; close errors are printed and
     * do not stop the exit.
     */
    public boolean exitApp() {
        System.err.println("exit");
        try {
            if(DefaultApp.getConn() != null) DefaultApp.getConn().getLowConnection().close();
        } catch(Exception e) {e.printStackTrace();}
        return exitApp(0);
    }
    
    @Override
    public boolean exitApp(int i) {
        // give up the "identity" we assumed
        if (lc != null) {
            try {
                lc.logout();
            } catch (LoginException le) {
                System.err.println("Chyba při odhlášení");
            }
        }
        return super.exitApp(i);
    }
    
    /**
     * Called by the framework to create the root module of the application.
     */
    public AbstractRootModule constructRootAppModule(){
       return new RootAppModule();
    }

    public SPFrame constructAppFrame() throws Exception {
    	return new PostOfficeMainWin();
    }
}
