/*
 * Edits one attachment value kept as a "fileName:origLocation" string, where the file itself sits
 * in a shared folder and the location records where it was copied from. A pick-list click passes
 * the column's current value to init, which splits it into the labels. After that, show, replace,
 * delete or open act on those fields, and convertToString rebuilds the result that
 * managePickListClick returns. The shared folder is resolved lazily by getSharedFolder and cached
 * in sharedFolder, and getCompletePath and the open check both build on it. The size and type
 * labels come from the stored name and from the file found in that folder.
 */
package cz.solrero.db;

import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SafeCopy;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class FilePickList2 extends CenterDialog implements PickListClick {
  JLabel fileNameL = new JLabel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel fileSizeL = new JLabel();
  JLabel icon = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel typL = new JLabel();
  JPanel bodyPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel buttonPanel = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton bCancel = new JButton();
  JButton bReplace = new JButton();
  JButton bSave = new JButton();
  JButton bOpen = new JButton();
  JButton bDelete = new JButton();
  JLabel jLabel4 = new JLabel();
  JLabel origLocationL = new JLabel();
  /**
   * Decides in jbInit whether the Open button is added, since open launches the file through a
   * Windows-only shell command.
   */
  boolean isWindows = (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1);
  /**
   * Name of the file inside the shared folder; null means no attachment, and show then starts with
   * the file chooser.
   */
  String fileName = null;
  /**
   * Where the attached file was copied from; shown in its label and written after the colon in the
   * stored value.
   */
  String origLocation = null;
  /**
   * Local host name, filled once by the static block below; composeString uses it to prefix the
   * location, and it stays null if the lookup fails.
   */
  static String addr = null;

  /**
   * Besides the name labels, fills the type label from the extension and the size label from the
   * copy in the shared folder.
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
    fileNameL.setText(fileName);
    fileNameL.setToolTipText(fileName);
    typL.setText(getTypeDescription(getExtension(fileName)));
    fileSizeL.setText(getFileSizeAsString(fileName));
  }

  /**
   * Sizes up to 0 give "-", under 1024 plain bytes, then KB with two decimals and MB with one, in
   * the default locale's number format. Example: 1536 / 10.24 = 150, rounded 150, / 100 = 1.5 KB;
   * 5242880 / 104857.6 = 50, / 10 = 5 MB.
   */
  public static String getFileSizeAsString(long size) {
    if (size <= 0) {
      return "-";
    }
    NumberFormat frm = NumberFormat.getInstance();
    if (size < 1024) {
      return (size + " B");
    }
    else if (size < 1024 * 1024) {
      return frm.format((float) Math.round(size / 10.24f) / 100f) + " KB";
    }
    else {
      return frm.format((float) Math.round(size / (10.24f * 10240.0f)) / 10f) + " MB";
    }
  }

  /**
   * Looks the file up in the shared folder; a missing file has length 0 and any exception is
   * caught, so both show "-".
   */
  public String getFileSizeAsString(String fileName) {
    try {
      File f = new File(getCompletePath(fileName));
      return getFileSizeAsString(f.length());
    }
    catch (Exception ex) {
      return "-";
    }
  }

  public void setOrigLocation(String origLocation) {
    this.origLocation = origLocation;
    origLocationL.setText(origLocation);
    origLocationL.setToolTipText(origLocation);
  }

  /**
   * Cached shared folder path; null until resolved, and getSharedFolder adds a trailing separator
   * once it is set.
   */
  private String sharedFolder;

  public void setSharedFolder(String sharedFolder) {
    this.sharedFolder = sharedFolder;
  }

  public String getFileName() {
    return fileName;
  }

  public String getOrigLocation() {
    return origLocation;
  }

  static {
    // Resolved once at class load; an UnknownHostException leaves addr null, so composeString then
    // omits the host prefix.
    try {
      addr = InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException ex) {
    }
  }

  /**
   * Tries the configured sharedFolder first, then a relative "soubory" folder, creating it if
   * absent; each candidate must be a readable, writable directory. The recursive calls come back
   * through the non-null branch, which appends a backslash when the path ends in neither
   * separator. If creation fails the user is told to set the folder by hand and null is returned,
   * leaving the cache empty so the next call tries again.
   */
  public String getSharedFolder() {
    if (sharedFolder == null) {
      String folder = SPConfigure.getConfig().get("sharedFolder");
      if (folder != null && folder != "") {
        File f = new File(folder);
        if (f.exists() && f.canWrite() && f.canRead() && f.isDirectory()) {
          sharedFolder = folder;
          return getSharedFolder();
        }
      }
      folder = "soubory";
      File f = new File(folder);
      if (f.exists() && f.canWrite() && f.canRead() && f.isDirectory()) {
        sharedFolder = folder;
        return sharedFolder;
      }
      if (f.mkdir()) {
        sharedFolder = folder;
        return getSharedFolder();
      }
      else {
        SPDialog.messageStr(
            "Nelze vytvořit složku s dokumenty. Přejděte do Nastavení->Systém->Sdílené a nastavte prosím sdílenou složku ručně.",
            JOptionPane.ERROR_MESSAGE);
        return null;
      }
    }
    if (!sharedFolder.endsWith("\\") && !sharedFolder.endsWith("/")) {
      sharedFolder += "\\";
    }
    return sharedFolder;
  }

  /**
   * Resolves and caches the shared folder before building the components; an exception from jbInit
   * is printed and the constructor still completes.
   */
  public FilePickList2() {
    super((Frame) null, "Přiložený dokument", true, 0);
    setSharedFolder(getSharedFolder());
    System.out.println("getSharedFolder() = " + getSharedFolder());
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Cell text is the raw stored string, so a pick-list shows "name:location" as it is.
   */
  @Override
public String getShowValue(PickList pl, Object value) {
    return (value != null ? value.toString() : "");
  }

  /**
   * Rebuilds the stored value as the inverse of init: "a.pdf" with location "C:\docs\a.pdf" gives
   * "a.pdf:C:\docs\a.pdf"; with no file and no location the result is empty.
   */
  public String convertToString() {
    String ret = "";
    if (getFileName() != null) {
      ret += getFileName();
    }
    if (getOrigLocation() != null) {
      ret += ":" + getOrigLocation();
    }
    return ret;
  }

  /**
   * Loads the column's current value, shows the dialog and, once show() returns, takes what
   * convertToString gives, so edits made through the buttons become the new cell value; setValue
   * passes it through unchanged.
   */
  @Override
public Object managePickListClick(PickList pl, DataSource dataSource,
                                    int columnIndex,
                                    String currentValue) {
    init( (String) dataSource.getActualValue(columnIndex));
    show();
    return setValue(null, convertToString(), null, -1);
  }

  /**
   * Splits at the first colon because the lazy group stops there, so later colons, such as a drive
   * letter, stay in the location; the name needs at least one character. Null, empty or colon-less
   * input returns false and leaves the current fields as they were.
   */
  public boolean init(final String s) {
    if (s != null && s.length() > 0) {
      Pattern p = Pattern.compile("^(.+?):(.*)");
      Matcher m = p.matcher(s);
      if (m.matches()) {
        setFileName(m.group(1));
        setOrigLocation(m.group(2));
        return true;
      }
      else {
        return false;
      }
    }
    return false;
  }

  /**
   * The body panel uses absolute bounds (null layout), and the buttons sit right-aligned in a flow
   * layout below it.
   */
  private void jbInit() throws Exception {
    setSize(new Dimension(494, 173));
    getContentPane().setLayout(borderLayout1);
    fileNameL.setBounds(new Rectangle(118, 17, 324, 18));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setText("Soubor:");
    jLabel1.setBounds(new Rectangle(43, 15, 69, 22));
    jLabel2.setBounds(new Rectangle(68, 33, 44, 22));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setText("Velikost:");
    fileSizeL.setText("");
    fileSizeL.setBounds(new Rectangle(118, 35, 236, 18));
    icon.setForeground(Color.black);
    icon.setHorizontalAlignment(SwingConstants.RIGHT);
    icon.setVerticalAlignment(SwingConstants.TOP);
    icon.setBounds(new Rectangle(13, 20, 45, 40));
    // If the icon resource cannot be loaded, the exception is swallowed and the label stays
    // without an image.
    try {
      icon.setIcon(new ImageIcon(this.getClass().getResource(
          "/resource/img/doklad32.png")));
    }
    catch (Exception ex) {
    }
    buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createMatteBorder(1, 0, 0,
                          0, Color.gray.darker()), BorderFactory.createMatteBorder(1, 0, 0,
        0, Color.white)));
    jLabel3.setBounds(new Rectangle(43, 50, 69, 22));
    jLabel3.setText("Typ:");
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    typL.setText("");
    typL.setBounds(new Rectangle(118, 52, 236, 18));
    bodyPanel.setLayout(null);
    buttonPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    bCancel.setMaximumSize(new Dimension(75, 25));
    bCancel.setMinimumSize(new Dimension(75, 25));
    bCancel.setPreferredSize(new Dimension(75, 25));
    bCancel.setText("Zavřít");
    bCancel.addActionListener(new FilePickList2_bCancel_actionAdapter(this));
    bReplace.setMaximumSize(new Dimension(75, 25));
    bReplace.setMinimumSize(new Dimension(75, 25));
    bReplace.setPreferredSize(new Dimension(75, 25));
    bReplace.setText("Nahradit");
    bReplace.addActionListener(new FilePickList2_bReplace_actionAdapter(this));
    bSave.setMargin(new Insets(2, 10, 2, 10));
    bSave.setText("Uložit jako");
    bSave.addActionListener(new FilePickList2_bSave_actionAdapter(this));
    bOpen.setMaximumSize(new Dimension(75, 25));
    bOpen.setMinimumSize(new Dimension(75, 25));
    bOpen.setPreferredSize(new Dimension(75, 25));
    bOpen.setText("Otevřít");
    bOpen.addActionListener(new FilePickList2_bOpen_actionAdapter(this));
    bDelete.setMaximumSize(new Dimension(75, 25));
    bDelete.setMinimumSize(new Dimension(75, 25));
    bDelete.setPreferredSize(new Dimension(75, 25));
    bDelete.setMargin(new Insets(2, 10, 2, 10));
    bDelete.setText("Odstranit");
    bDelete.addActionListener(new FilePickList2_bDelete_actionAdapter(this));
    jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel4.setText("Původní umístění:");
    jLabel4.setBounds(new Rectangle(22, 67, 90, 22));
    origLocationL.setBounds(new Rectangle(118, 69, 362, 18));
    origLocationL.setText("");
    getContentPane().add(bodyPanel, BorderLayout.CENTER);
    bodyPanel.add(fileSizeL, null);
    bodyPanel.add(jLabel1, null);
    bodyPanel.add(jLabel3, null);
    bodyPanel.add(typL, null);
    bodyPanel.add(jLabel2, null);
    bodyPanel.add(fileNameL, null);
    bodyPanel.add(origLocationL, null);
    bodyPanel.add(jLabel4, null);
    bodyPanel.add(icon, null);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // Open is offered only on Windows, to match the RunDLL32 launch in open.
    if (isWindows) {
      buttonPanel.add(bOpen, null);
    }
    buttonPanel.add(bSave, null);
    buttonPanel.add(bReplace, null);
    buttonPanel.add(bDelete, null);
    buttonPanel.add(bCancel, null);
  }

  /**
   * Runs the dialog by itself with a Czech default locale and the system look and feel, preloaded
   * with a sample value.
   */
  public static void main(String[] args) {
    Locale.setDefault(new Locale("cs", "CZ", ""));
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    FilePickList2 t = new FilePickList2();
    t.init("face.jpg:\\\\workstation.example\\C:\\Dokumenty\\zkusebni dokument.doc");
    t.show();
  }

  void bCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  @Override
  public void cancel() {
    this.dispose();
  }

  /**
   * Odebere prilohu (soubor ve sdilene slozce zustava, muze na nej odkazovat jiny zaznam).
   */
  public void delete() {
    if (getFileName() == null) {
      return;
    }
    // Any answer other than YES leaves the attachment untouched.
    if (SPDialog.confirmStr(this, "Odebrat přiložený dokument " + getFileName() + "?", "Dotaz",
                            "YES NO", JOptionPane.QUESTION_MESSAGE) != SPDialog.YES) {
      return;
    }
    // Clearing both fields makes convertToString return an empty string; the size label reverts to
    // the same "-" used for unknown sizes.
    fileName = null;
    origLocation = null;
    fileNameL.setText("");
    fileNameL.setToolTipText(null);
    origLocationL.setText("");
    origLocationL.setToolTipText(null);
    typL.setText("");
    fileSizeL.setText("-");
  }

  /**
   * Lets the user pick a file, copies it into the shared folder under its own name, stores the
   * choice in config as FilePickList2.lastDir, and reloads the fields through init with the
   * composed value. Returns false when the chooser is cancelled or the selection is not a readable
   * file.
   */
  public boolean replace() {
    JFileChooser fch = new JFileChooser();

    // With no stored lastDir, new File(null) throws NullPointerException; it is caught, so the
    // chooser opens in its default directory.
    try {
      fch.setCurrentDirectory(new File(SPConfigure.getConfig().get(
          "FilePickList2.lastDir")));
    }
    catch (Exception ex1) {
    }

    fch.setDialogTitle("Vyberte nový soubor...");
    fch.showOpenDialog(this);
    File f = fch.getSelectedFile();
    if (f != null && f.canRead() && f.exists() && f.isFile()) {
      SPConfigure.getConfig().set("FilePickList2.lastDir",
                                  f.getAbsolutePath());
      // Takes the text after the last separator, so "C:\docs\a.pdf" gives "a.pdf", which is also
      // the name used inside the shared folder.
      String filename = f.getAbsolutePath().substring(f.getAbsolutePath().
          lastIndexOf(File.separator) + 1, f.getAbsolutePath().length());
      String targetFileName = getCompletePath(filename);
      try {
        SafeCopy.copy(f, new File(targetFileName));
      }
      catch (IOException ex) {
        SPDialog.messageStr(
            "Nepodařilo zkopírovat soubor do cílové složky.\n"
            + ex.toString());
      }
      return init(composeString(filename, f));
    }
    else {
      return false;
    }

  }

  /**
   * Prefixes the absolute path with the host as a UNC-style root when the host is known: host
   * "pc1" and "C:\docs\a.pdf" give "a.pdf:\\pc1\C:\docs\a.pdf".
   */
  public String composeString(String filename, File f) {
    String location = (addr != null ? "\\\\" + addr + "\\" : "");
    return filename + ":" + location + f.getAbsolutePath();
  }

  public void save() {
    JFileChooser fch = new JFileChooser();
    try {
      fch.setCurrentDirectory(new File(SPConfigure.getConfig().get(
          "FilePickList2.lastDir")));
    }
    catch (Exception ex1) {
    }
    fch.setDialogTitle("Uložit soubor na můj počítač");
    fch.setSelectedFile(new File(getFileName()));
    fch.showSaveDialog(this);
  }

  /**
   * Opens the file only if it exists, is readable and resolves inside the shared folder, and hands
   * it to the Windows shell through RunDLL32 so the associated program starts; otherwise the user
   * sees an unavailable-document warning.
   */
  public void open() {
    File f = new File(getCompletePath());
    if (f.exists() && f.isFile() && f.canRead() && isInSharedFolder(f)) {
      try {
        System.out.println("f.getAbsolutePath() = " + f.getAbsolutePath());
        Runtime.getRuntime().exec(new String[] {"RunDLL32.EXE", "shell32.dll,ShellExec_RunDLL",
                                  f.getAbsolutePath()});
      }
      catch (IOException ex) {
        SPDialog.messageStr("Nepodařilo se otevřít dokument.",
                            JOptionPane.WARNING_MESSAGE);
      }
    }
    else {
      SPDialog.messageStr(
          "Dokument je nedostupný.\nSoubor na daném umístění již buď neexistuje, nebo nemáte oprávnění k přístupu.",
          JOptionPane.WARNING_MESSAGE);

    }
  }

  /**
   * Compares canonical paths, so ".." segments and links are resolved first. The separator
   * appended to the base stops a sibling such as "soubory2" from passing as "soubory". A null
   * folder or an IOException yields false.
   */
  private boolean isInSharedFolder(File f) {
    String folder = getSharedFolder();
    if (folder == null) {
      return false;
    }
    try {
      String base = new File(folder).getCanonicalPath();
      if (!base.endsWith(File.separator)) {
        base += File.separator;
      }
      return f.getCanonicalPath().startsWith(base);
    }
    catch (IOException ex) {
      return false;
    }
  }

  public String getCompletePath() {
    return getCompletePath(getFileName());
  }

  /**
   * Plain concatenation that relies on getSharedFolder ending with a separator.
   */
  public String getCompletePath(String fileName) {
    return getSharedFolder() + fileName;

  }

  /**
   * Maps lower-case extensions to Czech type descriptions shown in the type label.
   */
  public static final HashMap fileDesc;
  static {
    fileDesc = new HashMap();
    fileDesc.put("jpg", "Rastr JPEG");
    fileDesc.put("tiff", "Rastr TIFF");
    fileDesc.put("png", "Rastr PNG");
    fileDesc.put("bmp", "Rastr BMP");
    fileDesc.put("gif", "Rastr GIF");
    fileDesc.put("eps", "Zapouzdřený PostScript");
    fileDesc.put("raw", "Holý RAW");
    fileDesc.put("pdf", "Adobe PDF");
    fileDesc.put("ps", "PostScript");
    fileDesc.put("ai", "Dokument Adobe Illustrator");
    fileDesc.put("pcx", "Rastr PCX");
    fileDesc.put("tga", "Rastr Targa");
    fileDesc.put("cdr", "Dokument CorelDraw");
    fileDesc.put("dwg", "Dokument AutoCad");
    fileDesc.put("dxf", "Dokument AutoCad");
    fileDesc.put("psd", "Dokument Adobe Photoshop");
    fileDesc.put("doc", "Dokument Word");
    fileDesc.put("xls", "Sešit aplikace Excel");
    fileDesc.put("pps", "Promítání PowerPoint");
    fileDesc.put("ppt", "Prezentace PowerPoint");
    fileDesc.put("exe", "Spustitelný program");
    fileDesc.put("java", "Zdrojový kód JAVA");
    fileDesc.put("fdb", "Databáze FireBird");
    fileDesc.put("gdb", "Databáze InterBase");
    fileDesc.put("sql", "SQL skript");
    fileDesc.put("zip", "Archiv ZIP");
    fileDesc.put("rar", "Archiv RAR");
    fileDesc.put("ace", "Archiv ACE");
  }

  /**
   * Lookups ignore case because every key is lower-case: "PDF" finds the PDF entry, while "txt"
   * gives "Soubor TXT".
   */
  public String getTypeDescription(String ext) {
    if (fileDesc.containsKey(ext.toLowerCase())) {
      return (String) fileDesc.get(ext.toLowerCase());
    }
    else {
      return "Soubor " + ext.toUpperCase();
    }
  }

  /**
   * Returns the text after the last dot; with no dot, lastIndexOf gives -1, so the whole name
   * comes back, e.g. "README".
   */
  public String getExtension(String fileName) {
    return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
  }

  void bDelete_actionPerformed(ActionEvent e) {
    delete();
  }

  void bReplace_actionPerformed(ActionEvent e) {
    replace();
  }

  void bSave_actionPerformed(ActionEvent e) {
    save();
  }

  void bOpen_actionPerformed(ActionEvent e) {
    open();
  }

  /**
   * With no file yet, the chooser opens first so a new attachment starts with picking one; the
   * dialog is shown whatever replace returns.
   */
  @Override
public void show() {
    if (getFileName() == null) replace();
    super.show();
  }

  /**
   * Delegates to the two-argument form; the column, row and target source are not used.
   */
  @Override
  public String getShowValue(PickList pl, Object value, Column targetColumn,
                             int row, DataSource targetDataSource) {
    return getShowValue(pl, value);
  }

  /**
   * Returns the value unchanged; both data sources and the column index are ignored.
   */
  @Override
  public Object setValue(DataSource source, Object value,
                         DataSource targetDataSource, int columnIndex) {
    return value;
  }

}
