package cz.solrero.viewer;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.template.Template;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPFile;
import cz.solrero.ui.SPDialog;
import cz.solrero.viewer.handler.DefaultViewerHandler;
import cz.solrero.viewer.handler.ImageViewerHandler;
import cz.solrero.viewer.handler.PdfViewerHandler;
import cz.solrero.viewer.handler.TextViewerHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Komponenta schopná zobrazit dokumenty různých typů
 * využívá handlery, k zobrazování dokumentů tedy používá více
 * knihoven.
 * Lze nastavit typ nebo třídu handleru - pokud je typ nastaven Viewer pomocí svého static HashMap
 * zjistí, kterou třídu handleru k zobrazení použít a spustí
 * handler. V Handleru můžete využít jakékoliv komponenty UI - viewer je jen bedna.
 */
public class Viewer extends Template {
  private String type;
  static HashMap typeHandlers = null;
  static Class defaultHandler = null;
  private SPFile file;
  private byte[] bytes;
  private Object object;
  private AbstractViewerHandler handler;
  private HashMap cachedHandlers = new HashMap();
  BorderLayout borderLayout1 = new BorderLayout();
  private String fileName;

  /** nastavuje extension resp. typ souboru. Bez jeho znalosti nelze identifikovat handler
   *  pro zobrazení
   */
  public void setType(String type) { this.type = type; }

  /** nastavuje byty, které je nutné poflákat na obrazovku, nebo zobrazit externím knihovnám
   */
  public void setBytes(byte[] bytes) { this.bytes = bytes; }

  /** nastavuje soubor k prohlížení.
   * nejpohodlnější zpusob na zobrazení
   */
  public void setFile(SPFile file) { this.file = file; bytes = null; }

  /** nastavuje objekt, který má být zobrazen
   * objekt se musí vyskytovat v nadefinovaných třídách ViewerHandlerů
   */
  public void setObject(Object object) { this.object = object; }

  /** nastaví handler Vieweru
   * lze použít, pouze pokud víte co děláte a preferujete vlastní handler před tím,
   * který by mohl najít Viewer
   * null-ing handler tedy nemá asi významu
   */
  public void setHandler(AbstractViewerHandler handler) { this.handler = handler; }

  /** nastaví pojmenování pro zobrazený soubor
   * slouží vlastně jen pro uložení jako..
   */
  public void setFileName(String fileName) { this.fileName = fileName; }

  /**
   * vrací typ nadefinovaný pro soubor
   */
  public String getType() { return type; }

  /**
   * Nastaví Viewer, zaregistruje handlery (pokud neco chybi, lze pridat custom handler)
   */
  public Viewer() {
    super();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Both fields are static and shared by every Viewer. The first constructed Viewer fills them
    // and later ones reuse them.
    if (defaultHandler == null)
      defaultHandler = DefaultViewerHandler.class;
    if (typeHandlers == null) { // pokud je nenacpano, udelej to
      registerHandlers(); // registruje standardni
    }
    // Runs after the standard registration, so a subclass can replace entries. Because the map is
    // static, the replacement applies to all Viewers.
    registerCustomHandlers(); // pridava jeste své - prepise standardni
  }

  public void close() {
    if (getHandler() != null)
      getHandler().close();
    removeAll();
  }

  /** vraci nadpis pro template
   */
  @Override
  public String getCaption() {
    return "Obsah dokumentu";
  }

  /**
   * Načte vhodný handler pro zobrazení souboru nebo bytů
   */
  public void loadHandler() {
    // Nothing is reloaded when the current handler already has the class chosen for this type.
    // Unknown types resolve to the default handler class, so they match too when that handler is
    // shown.
    if (getHandler() != null && getHandler().getClass().equals(getHandlerClass(getType()))) {
      return; // no má handler a je to ten správně
    }
    // The cache key is the type exactly as set, before trimming or lowercasing. "PDF" and "pdf"
    // therefore get separate instances. A null type, as in openDefault, is a valid HashMap key.
    if (cachedHandlers.containsKey(getType())) {
      System.out.println("--- using cached handler " + cachedHandlers.get(getType()));
      useHandler((AbstractViewerHandler)cachedHandlers.get(getType()));
    }
    else {
      try {
        System.out.println("-== vytvarim handler pro typ " + getType());
        AbstractViewerHandler han = getHandler(getType());
        System.out.println("-== mam handler " + han);
        // One instance is kept per type, so switching back to an earlier type reuses its panel and
        // state.
        cachedHandlers.put(getType(), han);
        useHandler(han);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void useHandler(AbstractViewerHandler han) {
    setHandler(han);
    if (getHandler() != null)
      System.out.println("Using handler: " + getHandler().getClass().getName());
    // Only one handler panel ever sits in CENTER, so the previous one is removed first.
    removeAll();
    add(getHandler(), BorderLayout.CENTER);
    // Revalidating the parent makes the swapped panel lay out and show without waiting for another
    // resize.
    if (getParent() != null)
      getParent().validate();
  }


  // Registruje standardní handlery - hlavně ty knihoven
  public static void registerHandlers() {
    registerHandler(PdfViewerHandler.class, PdfViewerHandler.getKnownTypes());
    registerHandler(ImageViewerHandler.class, ImageViewerHandler.getKnownTypes());
    registerHandler(TextViewerHandler.class, TextViewerHandler.getKnownTypes());
    // tudle metodu nemá smysl přetěžovat - přetěžujte registerCustomHandlers()
  }

  // registruje vlastní handlery - určeno k přetížení v potomcích
  public void registerCustomHandlers() {
  }
  /**
   * Registruje všechny typy pro zadaný handler
   */
  public static void registerHandler(Class handlerClass, String[] types) {
    if (types == null || types.length == 0) {
      System.err.println("Varovani: ViewerHandler " + handlerClass.getName() + " nedefinuje zadne datove typy - predefinujte metodu getKnownTypes()");
    }
    else {
      for (int i=0; i<types.length; i++) {
        System.out.print(types[i] + " ");
        registerHandler(handlerClass, types[i]);
      }
      System.out.println();
    }
  }
  /**
   * Registruje pro zadaný datový typ,pokud je již pro tento typ nějaký zaregistrován
   * přepíše jej.
   * @param handler třída handleru - musí dědit z AbstractViewerHandler
   * a mít veřejný bezparametrický konstruktor
   * @param type datový typ musí být malými písmeny, nenastavujte dva handlery
   * pro jeden typ
   */
  public static void registerHandler(Class handler, String type) {
    if (typeHandlers == null)
      typeHandlers = new HashMap();
    // A later registration for the same type silently replaces the earlier class.
    typeHandlers.put(type, handler);
  }

  // vraci instanci nejvhodnejsiho handleru - vraci null, pokud ho nema
  public AbstractViewerHandler getHandler(String type) {
    Class newHandler = getHandlerClass(type);
    if (newHandler != null) {
      try {
        System.out.println("getHandler(): pokus o vytvoreni nove instance handleru");
        // Needs a public no-argument constructor. Any failure is printed and turned into a null
        // return.
        AbstractViewerHandler h = (AbstractViewerHandler)newHandler.newInstance();
        System.out.println("mam novou instanci");
        h.setViewer(this); // asi nejlepsi
        return h;
      }
      catch (Exception ex) { System.err.println("nemam nic"); ex.printStackTrace(); return null; }
    }
    return null;
  }
  /**
   * Vrátí třídu vhodného handleru pro zadaný typ, jinak třídu výchozího handleru
   */
  public Class getHandlerClass(String type) {
    Class newHandler = null;
    if (type != null)
      type = type.trim().toLowerCase();
    // A null type, or one with no entry, falls back to defaultHandler.
    if (typeHandlers.containsKey(type) && typeHandlers.get(type) != null)
      newHandler = (Class)typeHandlers.get(type);
    else
      newHandler = defaultHandler; // pouziva pokud nemam nejlepsi handler nacpat default
    return newHandler;
  }

  /** vraci true (boolean), pokud je pro dany typ k dispozici nejaky handler
   *  toto by mohalo byt vyuzito k stanoveni "Pokusit se otevrit v systemu nebo
   * ne?"
   */
  public boolean canView(String type) {
    // This is false only while defaultHandler is null. The constructor sets it, so after any
    // Viewer exists this always returns true.
    return getHandlerClass(type) != null;
  }

  /**
   * pro prazdny viewer volá výchozí handler
   */
  public void openDefault() {
    setType(null);
    loadHandler();
    // With a null type, getHandlerClass yields the default handler.
    getHandler().load();
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
  }

  /**
   * vrací handler nastavený/nacpaný do Vieweru
   */
  public AbstractViewerHandler getHandler() { return handler; }
  /**
   * vrací byty nastavené do Vieweru
   */
  public byte[] getBytes() {
    // Bytes are read lazily and only once. setFile clears them, so the next call rereads the new
    // file. available() on a FileInputStream gives the remaining file size, and all of it is read
    // in one call.
    if (bytes == null && getFile() != null && getFile().canRead()) {
      try (FileInputStream s = new FileInputStream(getFile())) {
        bytes = new byte[s.available()];
        s.read(bytes);
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
    return bytes;
  }
  /**
   * vrací soubor nastavený do Vieweru nebo null
   */
  public SPFile getFile() { return file; }
  /**
   * vraci objekt, který je aktuálně zobrazen
   */
  public Object getObject() { return object; }

  /** vraci název nastavený pro dokument
   */
  public String getFileName() {
    if (fileName != null)
      return fileName;
    else
      if (getFile() != null)
        return getFile().getName();
      else
        return null;
  }

  public static void main(String args[]) {
    DefaultApp.makeAppLookNice();
    final JFrame frame = new JFrame();
    frame.setSize(500, 400);
    frame.setLocation(300, 200);
    frame.setTitle("Test Viewer");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    final Viewer vi = new Viewer();
    JButton button = new JButton("Otevřít");
    JPanel pan = new JPanel();
    FlowLayout fl = new FlowLayout();
    fl.setAlignment(FlowLayout.LEFT);
    pan.setLayout(fl);
    final JFileChooser fch = new JFileChooser();
    button.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
      if (fch.showOpenDialog(frame) == fch.APPROVE_OPTION)
        vi.open(new SPFile(fch.getSelectedFile().getAbsolutePath()));
    }});
    pan.add(button);
    button = new JButton("Otevřít v systému");
    button.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
      vi.openSystem();
    }});
    pan.add(button);
    button = new JButton("Zavřít");
    button.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
      vi.close();
      frame.dispose();
      DefaultApp.exit();
    }});
    pan.add(button);
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(pan, BorderLayout.NORTH);
    frame.getContentPane().add(vi, BorderLayout.CENTER);
    frame.show();
    vi.open("c:\\Documents and Settings\\Jan Novak\\Dokumenty\\neziskovky3.png");
  }

  /** otevre požadovany soubor v Javě
   */
  public void open(String fileName) {
    open(new SPFile(fileName));
  }
  /** otevira požadovany soubor v Javě
   */
  public void open(SPFile file) {
    if (file != null) {
      setFile(file);
      // The handler is chosen from the file's generic extension.
      setType(getFile().getGenericExtension());
      loadHandler();
      getHandler().load();
    }
  }
  /** otevira byty v Javě
   */
  public void open(byte byteData[], String type) {
    if (byteData != null) {
      setBytes(byteData);
      setType(type);
      loadHandler();
      getHandler().load();
    }
  }
  /** otevira byty v Javě - nastavuje symbolický název souboru
   */
  public void open(byte byteData[], String type, String imaginaryFileName) {
    open(byteData, type);
    // The name is set after open() has already run load(), so load still sees the previous file
    // name.
    setFileName(imaginaryFileName);
  }
  /** zkusi znovu nahrat soubor nebo byty do handleru
   * pokud jste tedy neco udelali a dokument - ten, co je prave zobrazen - se
   * musi aktualizovat
   * metoda "tise polyka" vyjimky
   */
  public void reopen() {
    try {
      // Any exception is ignored, including a missing handler.
      getHandler().load();
    }
    catch (Exception ex) {
      // polyka nam to
    }
  }

  /** otevira soubor systémovým handlerem - nejčastěji asociovaný program
   */
  public static Process openSystem(String fileName) {
    try {
      // Hands the path to the Windows shell, which starts the program associated with it. waitFor
      // below blocks the calling thread until that process exits.
      Process p = Runtime.getRuntime().exec(new String[] {"RunDLL32.EXE", "shell32.dll,ShellExec_RunDLL", fileName});
      try {
        System.out.println("process " + p);
        p.waitFor();
        System.out.println("proces skoncil");
      }
      catch (InterruptedException ex1) {
        ex1.printStackTrace();
      }
      return p;
    }
    catch (IOException ex) {
      SPDialog.messageStr("Nepodařilo se otevřít dokument '" + fileName + "':\n" +
                          ex.getLocalizedMessage(),
                          SPDialog.ERROR_MESSAGE);
      return null;
    }
  }

  /** otevírá soubor systémovým handlerem - nejčastěji asociovaný program
   */
  public static Process openSystem(File file) {
    return openSystem(file.getAbsolutePath());
  }

  /**
   * otevíra byty v systému - uloží byty do tempu a nakazuje je spustit v systému
   */
  public static Process openSystem(byte[] byteData, String type) {
    try {
      // The suffix carries the extension from the type, so the system can pick the associated
      // program.
      File f = File.createTempFile("docview", "." + SPFile.getGenericExt(type));
      FileOutputStream fo = new FileOutputStream(f);
      fo.write(byteData);
      fo.close();
      return openSystem(f);
    }
    catch (IOException ex) {
      return null;
    }
  }

  /**
   * otevře soubor nebo byty v systému
   */
  public Process openSystem() {
    if (getFile() != null)
      return openSystem(getFile());
    else
      return openSystem(getBytes(), getType());
  }

  /** otevře dialog pro uložení a uloží dokument
   * pamatuje si naposledy použitý adresář
  */
  public void saveAs(Component parentComponent) {
    JFileChooser fch = new JFileChooser();
    String adresar = SPConfigure.getConfig().get("dokumenty.lastSaveDir");
    if (adresar != null)
      fch.setCurrentDirectory(new File(adresar));
    fch.setDialogTitle("Uložit dokument jako...");
    fch.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fch.setMultiSelectionEnabled(false);
    if (getFileName() != null) {
      fch.setSelectedFile(new File(getFileName()));
    }
    boolean cancelled = false;
    // Shows the dialog again for as long as the user confirms but save() returns false.
    do {
      cancelled = fch.showSaveDialog(parentComponent) != JFileChooser.APPROVE_OPTION;
    }
    while (!cancelled && !save(fch.getSelectedFile(), true));
    // The directory is remembered only after a successful save.
    if (!cancelled)
      SPConfigure.getConfig().set("dokumenty.lastSaveDir", fch.getCurrentDirectory().getAbsolutePath());
  }
  /**
   * uloží soubor s potvrzovacím dialogem ano/ne
   * pokud chcete zjistit, zda přepisování souboru proběhlo v pořádku, zkuste si
   * porovnat velikost cílového souboru s velikostí zdroje (zdroj = byty = soubor
   * v Javě)
   */
  public boolean save(File destination, boolean askOverwrite) {
    // Rejects directories and existing files that cannot be written.
    if (destination.isDirectory()
        || (destination.exists() && !destination.canWrite()))
    {
      SPDialog.messageStr("Zvolený cílový soubor není platný.", SPDialog.WARNING_MESSAGE);
      return false;
    }
    else {
      // When asked and the target exists, the NO answer abandons the save with
      // false. saveAs then shows the dialog again.
      if (askOverwrite && destination.exists() && SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                         "Cílový objekt již existuje.\nPřepsat?",
                         "Otázka",
                         "YES NO",
                         SPDialog.QUESTION_MESSAGE) == SPDialog.NO)
      {
        return false;
      }
      else {
        try {
          // Existing content is overwritten. Any exception, including a null byte array, returns
          // false.
          byte[] data = getBytes();
          FileOutputStream fo = new FileOutputStream(destination);
          fo.write(data);
          fo.close();
          //TODO: validace - je soubor stejně velký?
          return true;
        }
        catch (Exception ex) {
          return false;
        }
      }
    }
  }
}
