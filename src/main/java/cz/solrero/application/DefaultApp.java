/*
 * Starts and shuts down a Swing desktop application and keeps process-wide services as static
 * state: the log, database connections, the authenticated Subject, cached user details and exit
 * cleaners. A subclass supplies the root module and the main frame. The constructor parses
 * command-line arguments, shows a splash loader, then runs initApp in a retry loop that registers
 * the root module with the AppManager, builds and positions the frame from saved configuration and
 * opens a start module. The default connection comes from a credential held by the Subject, while
 * named connections are built from SPConfigure keys and cached per appID, failures included. On
 * exit the window and panel state is saved back to the configuration, the log file is closed and
 * registered cleaners run in descending priority before System.exit.
 */
package cz.solrero.application;

import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.RootPanel;
import cz.solrero.db.Connection;
import cz.solrero.debug.Debugger;
import cz.solrero.settings.EmergencyDialog;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;

/**
 * Zakladni trida aplikace. Slouzi k jejimu spusteni a obsahuje verejne metody,
 * ktere chceme mit dostupne ve vsech tridach.
 */

public abstract class DefaultApp implements SPApplication {
  /**
   * Main window; either set by a subclass through setFrame before initApp checks it, or built
   * there by constructAppFrame.
   */
  private SPFrame frame = null;
  private static AppManager am;
  /**
   * Splash loader shared by all instances; only the first constructor call with showLoader enabled
   * creates it, and LoaderClose disposes of it once the frame is shown.
   */
  private static cz.solrero.application.Loader loader;
  /**
   * Default connection used by getConn() with no argument; it stays null until the Subject
   * credential lookup succeeds or setConn is called.
   */
  private static Connection conn = null;
  /**
   * Maps an appID to its named Connection; a key stored with a null value marks an earlier failed
   * attempt, so getConn(appID) and isConn(appId) can tell a failure apart from a connection never
   * tried.
   */
  private static HashMap connections = new HashMap();
  /**
   * Cached Subject of the current access control context, filled lazily by getSubject.
   */
  private static Subject subj = null;
  private EmergencyDialog emergencyDialog = null;
  private boolean rootModuleVisible=false;

  public static int debugSQLCount = 0;
  /**
   * Cached person id of the logged-in user, filled lazily by activeIdUser from getUserInfo.
   */
  private static Object idActiveUser = null;

  private static Logger log = Logger.getLogger("cz.solrero.application");
  private static FileHandler logHandler = null;
  static {
    try {
      logHandler = new FileHandler("defaultApp-log");
      log.addHandler(logHandler);
    }
    catch (SecurityException ex) {
    }
    catch (IOException ex) {
    }
  }

  /**
   * Read when the class is initialised, so the common setting loader.showLoader must be available
   * before the first DefaultApp is created; any value other than "true", case ignored, turns the
   * splash off.
   */
  private static boolean showLoader = AppManager.getConfig().getCommon("loader.showLoader", "true").equalsIgnoreCase("true");
  /**
   * Lazily filled user details; null means not loaded yet or the last load failed.
   */
  private static HashMap<String, Object> userInfo = null;
  /**
   * Cleaners kept sorted by descending priority by registerExitCleaner.
   */
  private static ArrayList exitCleaners = new ArrayList();
  /**
   * When true, getConn() ends the process with code 1 if no default connection can be obtained.
   */
  public static boolean exitOnConnectionFail = true;

  public abstract cz.solrero.appmanager.AbstractRootModule constructRootAppModule();

  public abstract cz.solrero.ui.SPFrame constructAppFrame() throws Exception;

  private HashMap arguments = new HashMap();

  /**
   * Replaces the whole argument map, so arguments parsed earlier are dropped.
   */
  public void setArguments(HashMap map) {
    this.arguments = map;
  }

  /**
   * Parses arguments of the form "-key value". A key followed by another key is stored as Boolean
   * true, a key followed by a value stores that value as the original string, and a value with no
   * pending key is stored as value1, value2 and so on, parsed to Integer when it is numeric. For
   * example "-debug -module abc 42" gives debug=true, module="abc" and value1=42.
   */
  public void setArguments(String[] args) {
    String key = null;
    int valueCounter = 1;
    boolean isKey = false;
    Object value = null;
    for (int i = 0; i < args.length; i++) {
      isKey = args[i].startsWith("-");
      if (isKey) {
        if (key == null) {
          key = args[i].substring(1, args[i].length());
        }
        else {
          // Two keys in a row: the earlier one had no value, so it is recorded as a flag before
          // the new key takes its place.
          arguments.put(key, new Boolean(true));
          key = args[i].substring(1, args[i].length());
        }
      }
      else {
        try {
          // The numeric parse only affects positional values; a keyed value below is stored with
          // args[i] as a string.
          value = new Integer(Integer.parseInt(args[i]));
        }
        catch (Exception ex) {
          value = args[i];
        }

        if (key == null)
          arguments.put("value" + valueCounter++, value);
        else {
          arguments.put(key, args[i]);
          key = null;
        }
      }
    }
  }

  public HashMap getArguments() {
    return arguments;
  }

  /**
   * Returns null both for a missing key and for a key mapped to null.
   */
  public Object getArgument(String key) {
    return arguments.containsKey(key) ? arguments.get(key) : null;
  }

  /**
   * Metoda vraci primo instanci loggeru pro tridu DefaultApp
   * @return Logger
   */
  public static Logger getLogger() {
    return log;
  }

  /**
   * Metoda se pouziva v catch bloku a podle toho zda je zapnut debug vypisuje vyjimku
   * @param ex Exception
   */
  public static void logException(Exception ex) {
    String message = null;
    if (cz.solrero.debug.Debugger.getDebugLevel() > 1) {
      String stackTrace = "";
      for (int i = 0; i < ex.getStackTrace().length; i++) {
        stackTrace += ex.getStackTrace()[i].toString() + "\n";
      }
      message = (ex.getMessage() + "\n" + stackTrace);
    }
    else {
      message = ex.toString();
    }
    // Zjisteni, ktera metoda to zavolala
    String className = "";
    String methodName = "";
    try {
      // A throwaway exception is thrown only to read the current stack: frame 0 is logException
      // itself and frame 1 is its caller, whose class and method names go into the log record.
      throw new Exception();
    }
    catch (Exception e) {
      className = e.getStackTrace()[1].getClassName();
      methodName = e.getStackTrace()[1].getMethodName();
      try {
        // Errors raised while logging are swallowed, so logException never throws from within a
        // caller's catch block.
        getLogger().logp(Level.SEVERE, className, methodName, message);
      }
      catch (Exception ex1) {
      }
    }
  }

  public void setFrame(SPFrame frame) {
    this.frame = frame;
  }

  public SPFrame getFrame() {
    return frame;
  }

  /**
   * Nastavuje EmergencyDialog, ktery se zobrazi pri chybe inicializace aplikace
   * @param ed EmergencyDialog
   */
  public void setEmergencyDialog(EmergencyDialog ed) {
    emergencyDialog = ed;
  }

  public EmergencyDialog getEmergencyDialog() {
    return emergencyDialog;
  }

  /**
   * Metoda vraci defaultni font nastaveny pro aplikaci
   * @param fontStyle Font.PLAIN, Font.ITALIC, Font.BOLD
   * @return Font
   */
  public Font getDefaultFont(int fontStyle) {
    return new Font(am.getConfig().get("window.fontName", "Dialog"), fontStyle, am.getConfig().getInt("window.fontSize", 11));
  }

  /**
   * Metoda vraci defaultni font nastaveny pro aplikaci
   * @return Font
   */
  public Font getDefaultFont() {
    return getDefaultFont(Font.PLAIN);
  }

  public static void setConn(Connection connection) {
    conn = connection;
  }

  /**
   * Nastavuje zviditelneni korenove polozky stromu v DefaultAppFrame.folderPanelu
   * @param rootModuleVisible boolean
   */
  public void setRootModuleVisible(boolean rootModuleVisible) {
    this.rootModuleVisible = rootModuleVisible;
    if ( frame!=null && frame instanceof DefaultAppFrame ) {
      ((DefaultAppFrame)frame).folderPanel.getJTree().setRootVisible(rootModuleVisible);
    }
  }

  /**
   * The Subject is looked up from the current AccessControlContext and cached once it is non-null;
   * while it is null, each call looks it up again.
   */
  public static Subject getSubject() {
    if (subj == null)
      subj = javax.security.auth.Subject.getSubject(java.security.AccessController.getContext());
    return subj;
  }

  /**
   * Uklada do HSahMapy connections priraditelne appID aktualni nebo nove vytvorene DBConnection
   * @param appID
   * @param connection
   */
  public static void putConn(String appID, Connection connection) {
    connections.put(appID, connection);
  }


  /**
   * Zjistuje zda existuje neco pod klicem AppID v hashmape connections. Pokud ne pokusi se najit
   * v configuraci SPConfigure nastaveni ke konfiguraci a vytvorit pripojeni. Pod klicem se pred
   * pokusem ulozi null, takze pri opakovanem volani po neuspechu metoda uz nebude zkouset
   * konfigurovat connection a jenom vrati null.
   * @param appID
   * @return
   */
  public static Connection getConn(String appID) {
    Connection conn = (Connection) connections.get(appID);
    if (conn == null) {
      // V mape je, ale s hodnotou null - predchozi pokus o ziskani selhal
      if (connections.containsKey(appID)) {
        return null;
      }
      // The null placeholder is stored before any attempt, so missing configuration, a cancelled
      // login or an exception all leave it in place and later calls return null at once without
      // asking again.
      connections.put(appID, null);
      String driver = SPConfigure.getConfig().get("database.driver." + appID);
      String connStr = SPConfigure.getConfig().get("database.connection." + appID);
      if (connStr == null || driver == null) {
        return null;
      }
      String user = SPConfigure.getConfig().get("database.user." + appID);
      String passwd = SPConfigure.getConfig().get("database.password." + appID);

      // Pokud jeste nejsem prihlasen loginDialogem
      if (user == null) {
        String[] loginInfo = SimpleLoginDialog.askForLogin("Přihlášení - " + appID);
        // A cancelled dialog or a result shorter than two elements leaves user and passwd as they
        // came from configuration, which then fails the check below.
        if (loginInfo != null && loginInfo.length > 1) {
          user = loginInfo[0];
          passwd = loginInfo[1];
        }
      }

      if (driver == null || connStr == null) { // Z configurace to neumim vytahnout
        return null;
      }
      java.util.Properties prop = new java.util.Properties();
      if (user != null && passwd != null) {
        prop.put("user", user);
        prop.put("password", passwd);
      }
      else {
        System.err.println("Nepodarilo se ziskat jmeno a heslo");
        return null;
      }
      try {
        if (appID.equals("security")) {
          conn = cz.solrero.db.Connection.securityConnection(driver, connStr, prop);
        }
        else {
          conn = new Connection(driver, connStr, prop);
        }
        System.out.println("DefaultApp.initApp(): Vytvoreno pripojeni - " + appID);
        if (conn == null)
          return null; // Nastalo nejake tichy chyby
        // Success replaces the null placeholder, so later calls return this connection from the
        // map.
        putConn(appID, conn);
        return conn;
      }
      catch (Exception ex) {
        // Byla zachycena vyjimka behem vytvareni connection
        System.err.println("Exception pri ziskavani spojeni '"+appID+"' : "+ex.getMessage());
        ex.printStackTrace();
        return null;
      }
    }
    else {
      return conn;
    }
  }

  /**
   * Pripojeni do security databaze (sprava uzivatelu), konfigurace database.*.security.
   */
  public static Connection getConnSecurity() {
    return getConn("security");
  }

  /**
   * Returns -1 when there is no default connection; because getConn() can end the process when
   * exitOnConnectionFail is true, -1 is seen only when that flag is false.
   */
  public static int getDbType() {
    Connection conn = getConn();
    if (conn == null) {
      return -1;
    }
    return conn.getDbType();
  }

  /**
   * Builds the default connection on first use from the DBConnectionCredential among the Subject's
   * public credentials, running the lookup under Subject.doAsPrivileged. If the Subject has no
   * such credential, next() throws, and the error is shown and logged rather than propagated.
   */
  public static Connection getConn() {
    if (conn == null) {
      Subject.doAsPrivileged(getSubject(),
                             new PrivilegedAction() {
        // This method contains code to be run
        // in a privileged context
        public Object run() {
          try {
          // A throwaway DBConnectionCredential is created only to obtain its class for the
          // credential filter.
          cz.solrero.security.DBConnectionCredential connCred = (cz.solrero.security.DBConnectionCredential)(getSubject().getPublicCredentials(new cz.solrero.security.DBConnectionCredential(null,null).getClass()).iterator().next());
          Connection conn = new Connection(connCred.getConnection());
          conn.setUrl(connCred.getConnectionURL());
          conn.setDriver(connCred.getConnectionDriver());
          conn.setProperties(connCred.getConectionProperties());
          // The result is stored through setConn because the local variable shadows the static
          // field.
          setConn(conn);
          }
          catch (Exception ex) {
              SPDialog.exceptionDebugOnly(ex);
              logException(ex);
          }
          return null;
        }
      }, null);
    }
    // Reached on every call while conn is still null, so with exitOnConnectionFail set any failed
    // attempt shows an error and ends the process with code 1.
    if (conn == null && DefaultApp.exitOnConnectionFail) {
        SPDialog.messageStr("Nelze získat připojení k databázi", JOptionPane.ERROR_MESSAGE);
        System.exit(1);
    }
    return conn;
  }

  public static boolean isConn() {
    return conn != null;
  }

  /**
   * False both for an appID never tried and for one whose attempt failed and left a null
   * placeholder.
   */
  public static boolean isConn(String appId) {
    return connections.containsKey(appId) && connections.get(appId)!=null;
  }

  /**
   * Shows the splash loader once per process, then repeats initApp until it succeeds. After a
   * failure the exception is logged and shown (with its stack trace in debug mode); if an
   * emergency dialog is set and returns code 1 the loop tries again, and otherwise the process
   * exits with code 1.
   */
  public DefaultApp() {
    if (loader == null && showLoader) {
      loader = Loader.getLoader();
      loader.doSplash();
      loader.setCaption("Probíhá spuštění aplikace...");
      loader.setVersion(AppManager.getConfig().getCommon("loader.version.text"));
      loader.setBuild(AppManager.getConfig().getCommon("loader.build.text", ""));
    }
    while (true)
      try {
        initApp();
        break;
      }
      catch (Exception ex) {
        logException(ex);
        if (Debugger.isDebug()) {
          if (cz.solrero.debug.Debugger.getDebugLevel() > 1){
            ex.printStackTrace();
          }
          StackTraceElement[] stack = ex.getStackTrace();
          String message = "";
          for (int i = 0; i < stack.length; i++) {
            message += stack[i].toString() + "\n";
          }
          SPDialog.messageStr(ex.toString()+"\n\n"+message, "Chyba inicializace", JOptionPane.ERROR_MESSAGE);
        }
        else {
            SPDialog.messageStr(ex.toString(),"Chyba inicializace",JOptionPane.ERROR_MESSAGE);
        }
        if ( getEmergencyDialog()!=null ) {
            getEmergencyDialog().show(ex);
            if ( getEmergencyDialog().getReturnCode()==1 ) {
                // Return code 1 from the emergency dialog means retry; initApp then starts again
                // from the beginning, so everything it does has to tolerate being run again.
                continue;
            }
        }
        System.exit(1);
      }
  }

  /**
   * Same as the no-argument constructor, except that the command-line arguments are parsed first,
   * so initApp can read the "module" argument.
   */
  public DefaultApp(String[] args) {
    this.setArguments(args);
    if (loader == null && showLoader) {
      loader = Loader.getLoader();
      loader.doSplash();
      loader.setCaption("Probíhá spuštění aplikace...");
      loader.setVersion(AppManager.getConfig().getCommon("loader.version.text"));
      loader.setBuild(AppManager.getConfig().getCommon("loader.build.text", ""));
    }

    while (true)
      try {
        initApp();
        break;
      }
      catch (Exception ex) {
        logException(ex);
        if (Debugger.isDebug()) {
          if (cz.solrero.debug.Debugger.getDebugLevel()>1)
            ex.printStackTrace();

          StackTraceElement[] stack = ex.getStackTrace();
          String message = "";
          for (int i=0;i<stack.length;i++) {
            message += stack[i].toString()+"\n";
          }
          SPDialog.messageStr(
              ex.toString() + "\n\n" + message
              , "Chyba inicializace", JOptionPane.ERROR_MESSAGE);
        }
        else {
          SPDialog.messageStr(ex.toString(), "Chyba inicializace",
                              JOptionPane.ERROR_MESSAGE);
        }
        if (getEmergencyDialog() != null) {
          getEmergencyDialog().show(ex);
          if (getEmergencyDialog().getReturnCode() == 1) {
            continue;
          }
        }
        System.exit(1);
      }
  }

  /**
   * The order matters: the configuration and debug level are set up first, then the UI font, then
   * the root module is registered with the AppManager before the frame is built, since the frame
   * and later module lookups use the AppManager. The frame is positioned and its panels are
   * configured before the start module is opened and the frame is made visible.
   */
  private void initApp() throws Exception {
    am = AppManager.getAppManager();


    // (Po)Nastaveni aplikace
    new SPConfigure();
    // uroven z uzivatelske konfigurace, jinak pevna z Common
    Debugger.setDebugLevel(SPConfigure.getConfig().getInt("debug.level", SPConfigure.getConfig().getCommonInt("debug.level",0)));
    if (loader != null)
      loader.setCaption("Připojení k databázi");
    // Nastaveni fontu

    setUIFont(new javax.swing.plaf.FontUIResource(
      am.getConfig().get("window.fontName",
                         "Dialog")
      , javax.swing.plaf.FontUIResource.PLAIN
      , am.getConfig().getInt("window.fontSize", 11)));

    if (loader != null)
      loader.setCaption("Inicializace AppManageru");
    AbstractRootModule rootMod = this.constructRootAppModule();
    // Initialisation cannot go on without a root module; the exception is handled by the
    // constructor's retry loop.
    if (rootMod == null) {
      throw new Exception("Není kořenový modul. Zkontrolujte metodu DefaultApp.constructRootAppModule()");
    }
    rootMod.registrujSe(am);
    am.setAppMain(this);
    if (loader != null)
      loader.setCaption("Konstrukce okna aplikace");

    // A frame set earlier through setFrame is kept, and constructAppFrame is called only when none
    // exists.
    if (getFrame() == null)
      setFrame(constructAppFrame());
    if (getFrame() == null)
      throw new Exception("Není okno aplikace! Volejte setFrame().");
    // Pozicovani Frame - dimensions samotne nastavim az kdyz uz je frame inicializovany
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    if (loader != null)
      loader.setCaption("Nastavení okna aplikace");
    Integer winPosX = SPConfigure.getConfig().getInteger("window.winPosX");
    Integer winPosY = SPConfigure.getConfig().getInteger("window.winPosY");
    // The saved position is clamped so that at least 10 pixels stay on screen; for example winPosX
    // 2000 on a 1920-wide screen becomes 1910. Without a saved position the frame is centred using
    // its current size.
    if (winPosX != null && winPosY != null) {
      int posX = winPosX.intValue();
      int posY = winPosY.intValue();
      if (posX > screenSize.width - 10)
        posX = screenSize.width - 10;
      if (posY > screenSize.height - 10)
        posY = screenSize.height - 10;
      frame.setLocation(posX, posY);
    }
    else {
      frame.setLocation( (screenSize.width - frame.getSize().width) / 2,
                        (screenSize.height - frame.getSize().height) / 2);
    }
    Integer winWidth = SPConfigure.getConfig().getInteger("window.winWidth");
    Integer winHeight = SPConfigure.getConfig().getInteger("window.winHeight");
    if (winWidth != null && winHeight != null)
      frame.setSize(winWidth.intValue(), winHeight.intValue());

    // Window state defaults to NORMAL; a saved MAXIMIZED_BOTH restores the maximized window.
    frame.setExtendedState(SPConfigure.getConfig().getInt("window.winState", SPFrame.NORMAL));
    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    if (frameSize.width < 60)
      frameSize.width = 60;
    if (frameSize.height < 60)
      frameSize.height = 60;

    //---- Nastavim velikost ikon a zobrazeni toolbariko
    if ( frame instanceof DefaultAppFrame ) {
        // Icon size and toolbar text settings both default to 1, meaning large icons and text
        // shown; they apply only when the frame is a DefaultAppFrame.
        if (SPConfigure.getConfig().getInt("window.viewLargeIcons",1)==1)
            ((DefaultAppFrame)frame).viewLargeIcons();
        else
            ((DefaultAppFrame)frame).viewSmallIcons();
    }
    if ( frame instanceof DefaultAppFrame ) {
        if (SPConfigure.getConfig().getInt("window.viewToolBarText",1)==1)
            ((DefaultAppFrame)frame).viewToolBarText(true);
        else
            ((DefaultAppFrame)frame).viewToolBarText(false);
    }




    if (loader != null) {
      loader.setCaption("Panel Hlavní zástupci");
    }

    if ( frame instanceof DefaultAppFrame ) {
        //------ Nastavim otevreni folder panelu a shortcutpanelu ----------
        ((DefaultAppFrame)frame).getSplitA().rememberDividerLocation(SPConfigure.getConfig().getInt("window.dividerAlocation", 80));
        if ( SPConfigure.getConfig().getInt("window.initShortcutPanel", 1) == 1 ) {
          ( (DefaultAppFrame) frame).openShortcuts();
        }
        else {
          try {
            ( (DefaultAppFrame) frame).closeShortcuts(new cz.solrero.appmanager.ShortcutPanel());
          }
          catch (Exception ex) {
            DefaultApp.logException(ex);
          }
        }
        //------ Nastavim otevreni folder panelu ----------
        if (loader != null) {
          loader.setCaption("Panel Seznam složek");
        }
        ((DefaultAppFrame)frame).getSplitB().rememberDividerLocation(
            SPConfigure.getConfig().getInt("window.dividerBlocation", 150));
        if ( SPConfigure.getConfig().getInt("window.initFolderPanel", 1) == 1 ) {
          ( (DefaultAppFrame) frame).openFolders();
        }
        else {
          ( (DefaultAppFrame) frame).closeFolders();
        }
    }

    // A "module" argument takes precedence over the start.app.startModule setting. Its value is
    // cast to String, so a purely numeric module code, which setArguments stores as a string after
    // a key, still works. Any failure to find or open the module is swallowed and startup
    // continues.
    if (getArgument("module")!=null) {
        try {
          if (loader != null)
            loader.setCaption("Spouštím " + AppManager.getAppManager().
                            getNodeForCode((String) getArgument("module")).getModul().getNazev()+"...");
          AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode(
              (String) getArgument("module")));
        }
        catch (Exception ex) {
        }
    } else
    // AppManager config "Pri startu otevrit zacnete zde"
    if ( "true".equals(AppManager.getConfig().get("start.app.startModule", "false")) ) {
       AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("zacneteZde"));
    }
    // Ukryti loaderu
    java.awt.EventQueue.invokeLater(new LoaderClose());
    frame.setVisible(true);

  }

  /**
   * Asks whether to finish edit mode first and returns false to cancel the close if the user
   * declines. Otherwise it saves window geometry and panel state to the configuration, closes the
   * log file, runs exit cleaners and ends the process.
   */
  public boolean exitApp(int exitCode) {
    if ( ! cz.solrero.db.EditModeModel.questionFinishEditMode() ) {
        return false; // Cancel close
    }
    if (am != null && SPConfigure.getConfig() != null && frame != null) {
      java.util.HashMap conf = new java.util.HashMap();
      java.awt.Point pos = frame.getLocation();
      // Position and size are saved only for a window that is not maximized, so the maximized
      // bounds do not overwrite the normal size restored on the next start.
      if (frame.getExtendedState() != SPFrame.MAXIMIZED_BOTH) {
        conf.put("window.winPosX", new Integer( (int) pos.getX()));
        conf.put("window.winPosY", new Integer( (int) pos.getY()));
        conf.put("window.winWidth", new Integer(frame.getWidth()));
        conf.put("window.winHeight", new Integer(frame.getHeight()));
      }
      conf.put("window.winState", new Integer(frame.getExtendedState()));

      // Defaulty ikon a toolbar
      try {
        // Each panel setting is read in its own try block, so a root panel that is missing or not
        // a RootPanel only skips that one key.
        conf.put("window.viewLargeIcons",(((RootPanel)AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).getViewingSize()?"1":"0");
      } catch (Exception ex) {
      }
      try {
        conf.put("window.viewToolBarText",(((RootPanel)AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).getViewToolBarTextMenuState()?"1":"0");
      } catch (Exception ex) {
      }
      try {
        conf.put("window.initFolderPanel",(((RootPanel)AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).getFoldersMenuState()?"1":"0");
      } catch (Exception ex) {
      }
      try {
        conf.put("window.initShortcutPanel",(((RootPanel)AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).getShortcutsMenuState()?"1":"0");
      } catch (Exception ex) {
      }

      // Otevrene panely a pozice oddelovacu
      try {
        if ( frame instanceof DefaultAppFrame ) {
            // A divider location of 0 is not saved, so the previous value in the configuration is
            // kept.
            if ( ((DefaultAppFrame)frame).getSplitA().getDividerLocation()!=0 ) {
                conf.put("window.dividerAlocation", new Integer(((DefaultAppFrame)frame).getSplitA().getDividerLocation()).toString() );
            }
            if ( ((DefaultAppFrame)frame).getSplitB().getDividerLocation()!=0 ) {
                conf.put("window.dividerBlocation", new Integer(((DefaultAppFrame)frame).getSplitB().getDividerLocation()).toString() );
            }
        }
      } catch (Exception ex) {
      }

      SPConfigure.getConfig().set(conf);
    }
    if (logHandler != null)
      logHandler.close();
    // Zavolaji se pripadni cleanery
    executeCleaners();
    System.exit(exitCode);
    return true; // we can exit
  }
  /**
 * Ukoncuje aplikaci s navratovou hodnotou exitCode
   * @param exitCode
   * @return returnCode
   */
  public static boolean exit(int exitCode) {
    if ( ! cz.solrero.db.EditModeModel.questionFinishEditMode() ) {
        return false; // Cancel close
    }
    executeCleaners();
    System.exit(exitCode);
    return true;
  }
  /**
 * Ukoncuje aplikaci s navratovou hodnotou 0
   * @return returnCode
   */
  public static boolean exit() {
    return exit(0);
  }
  /**
   * Ukoncuje aplikaci s navratovou hodnotou 0
   * @return returnCode
   */
  public boolean exitApp() {
    return exitApp(0);
  }

  /**
   * Disposes of the shared loader when run on the event thread; it does nothing when no loader was
   * created.
   */
  private static final class LoaderClose implements Runnable {
    public void run() {
      if (loader != null)
        loader.dispose();
    }
  }

  /**
   * Replaces every UIManager default whose value is a FontUIResource with f; fonts stored as plain
   * Font objects are left unchanged.
   */
  public static void setUIFont(javax.swing.plaf.FontUIResource f) {
    java.util.Enumeration keys = javax.swing.UIManager.getDefaults().keys();
    while ( keys.hasMoreElements() ) {
        Object key = keys.nextElement();
        Object value = javax.swing.UIManager.get(key);
        if ( value instanceof javax.swing.plaf.FontUIResource )
            javax.swing.UIManager.put(key,f);
    }
  }

  private static boolean alreadyMadeItNice=false;
  /**
 * Provede kroky pro nastaveni lokalizace a Nastavi nastaveny uzivatelsky font.
   */
  public static void makeAppLookNice() {
    if ( alreadyMadeItNice ) return;
    java.util.Locale.setDefault(new java.util.Locale("cs", "CZ", ""));
      try {
         javax.swing.UIManager.setLookAndFeel(
             javax.swing.UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e) {
        // A look-and-feel failure is only printed, and the font is still applied.
        e.printStackTrace();
      }

      DefaultApp.setUIFont(new javax.swing.plaf.FontUIResource(
              new Font(
                SPConfigure.getConfig().get("window.fontName","Tahoma"),
                Font.PLAIN,
                SPConfigure.getConfig().getInt("window.fontSize",11)
              )
          ));


    alreadyMadeItNice = true;
  }

  /**
   * Loads the user details once and caches them. The login is the name of the Subject's first
   * principal, which must be a DBPrincipal, and it is matched case-insensitively in G001UZIV. When
   * that row has a G100_ID, the person's name and work data are added from G100OSOBA left-joined
   * to P003PRAC. Any exception discards the map and returns null, so the next call tries again.
   */
  public static HashMap<String, Object> getUserInfo() {
    if (userInfo == null) {
      userInfo = new HashMap<String, Object>();
      // Uses the default connection, so this call can end the process when no connection is
      // available and exitOnConnectionFail is true.
      Connection c = DefaultApp.getConn();
      String login = null;
      Object g100_id = null;
      java.sql.ResultSet rs;
      try {
        login = ( (cz.solrero.security.DBPrincipal) DefaultApp.getSubject().
                 getPrincipals().
                 iterator().
                 next()).getName();
        rs = c.executeSQL("select ID_G001,G001_LOGIN,G100_ID, G001_STANICE from G001UZIV where " +
                          cz.solrero.db.SQLBuilder.getWherePair("upper(G001_LOGIN)",
            login.toUpperCase()));
        // Only the first matching row is used; when no row matches, the map stays empty but
        // non-null, and that empty map is cached.
        if ( rs.next() ) {
          userInfo.put("id",rs.getObject("ID_G001"));
          userInfo.put("login",rs.getObject("G001_LOGIN"));
          userInfo.put("g100_id", rs.getObject("G100_ID"));
          userInfo.put("g001_stanice", rs.getObject("G001_STANICE"));
          g100_id = rs.getObject("G100_ID");
        }
        if (g100_id!=null) {
          rs = c.executeSQL("select G100_JMENO, G100_PRIJMENI, P003_REF,P002_ID,G006_ID_NODE FROM G100OSOBA left join P003PRAC on G100OSOBA.G100_ID=P003PRAC.G100_ID where " +
                                  cz.solrero.db.SQLBuilder.getWherePair("G100OSOBA.G100_ID",
                g100_id));
          if ( rs.next() ) {
            userInfo.put("jmen",rs.getObject("G100_JMENO"));
            userInfo.put("prijm",rs.getObject("G100_PRIJMENI"));
            userInfo.put("ref",rs.getObject("P003_REF"));
            userInfo.put("id_node",rs.getObject("G006_ID_NODE"));
            userInfo.put("p002_id", rs.getObject("P002_ID"));
          }
        }
      }
      catch (Exception ex) {
        userInfo = null;
      }
    }
    return userInfo;
  }

  public static void setUserInfo(HashMap userInfo) {
    DefaultApp.userInfo = userInfo;
  }

  /**
   * Returns the g100_id from getUserInfo; while the result is null it is looked up again on each
   * call, and once it is non-null it is never refreshed, even after setUserInfo.
   */
  public static Object activeIdUser() {
    if (idActiveUser == null) {
      java.util.Map mapa = getUserInfo();
      if (mapa != null)
        idActiveUser = mapa.get("g100_id");
    }
    return idActiveUser;
  }

  public boolean isRootModuleVisible() {
    return rootModuleVisible;
  }

  /**
 * Metoda slouzi k registraci cleaneru, ktery bude spusten pokud se bude aplikace
 * ukonicvat. (napr. zavedrani filozofie zatahniSouborLock() .... ukonceni aplikace odemkniSouborLock() )
 * Cleanery jsou razeny sestupne podle priority, nejdrive se spousti ten s nejvyssi prioritou.
   * @param cleaner
   */
  public static void registerExitCleaner(ExitCleaner cleaner) {
    if ( cleaner==null ) {
      return;
    }
    int i=0;
    for (i=0;i<exitCleaners.size();i++) {
      if (cleaner.getCleanerPriority()>=((ExitCleaner)exitCleaners.get(i)).getCleanerPriority())
        break;
    }
    exitCleaners.add(i,cleaner);
  }
  /**
   * Spousti cleanery
   */
  public static void executeCleaners() {
    for (int i=0;i<exitCleaners.size();i++) {
      System.out.println("DefaultApp-cleanup: "+exitCleaners.get(i));
      ((ExitCleaner)exitCleaners.get(i)).cleanup();
    }
  }

}
