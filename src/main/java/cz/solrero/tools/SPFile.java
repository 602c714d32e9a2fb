package cz.solrero.tools;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

import sun.awt.shell.ShellFolder;

/**
 *
 * Trida rozsiřující třídu File a k ní pridavajíci nektere uzitecne metody pro
 * praci s mestnym systemem souboru. Jde zejmena o metody vztahujici se k
 * priponam souboru.
 */
public class SPFile extends File {
  /**
   * Maps a lower-case extension without the dot to a display text; keys are looked up only after
   * getGenericExt, so synonyms need no entry of their own.
   */
  static public final HashMap fileDesc = new HashMap();
  /**
   * Maps an extension synonym to its canonical form; keys must be lower case because lookups
   * lower-case the input first.
   */
  static public final HashMap extMapping = new HashMap();
  static public int zmenaProKamila = 1;

  /**
   * Each character here pairs by position with the character at the same index in
   * NON_ASCIICONVERT_CHARS, so both strings must keep the same length and order.
   */
  public static final String NON_ASCII_CHARS = "\u00c1\u00c4\u010c\u0106\u010e\u00c9\u011a\u00cd\u0139\u0147\u0143\u00d3\u00d6\u0158\u0160\u0164\u00da\u016e\u00dc\u00dd\u017d\u00e1\u00e4\u010d\u0107\u010f\u00e9\u011b\u00ed\u013a\u0148\u0144\u00f3\u00f6\u0159\u0161\u0165\u00fa\u016f\u00fc\u00fd\u017e";
  public static final String NON_ASCIICONVERT_CHARS = "AACCDEEILNNOORSTUUUYZaaccdeeilnnoorstuuuyz";
  public static final String ASCII_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  public static final String SPECIAL_CHARS = "_.,~-=+()!@#$%^&[]<>;";
  /**
   * Whitelist used by safeFileName; it is placed between \Q and \E, so no character in it is read
   * as regex syntax unless the text contains "\E".
   */
  public static final String VALID_CHARS = ASCII_CHARS + NON_ASCII_CHARS + SPECIAL_CHARS;

  static {
    // popisy typu souboru a mapovani synonym pripon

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
    fileDesc.put("html", "Dokument HTML");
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

    extMapping.put("jpe", "jpg");
    extMapping.put("jpeg", "jpg");
    extMapping.put("mpe", "mpg");
    extMapping.put("mpeg", "mpg");

  }


  /**
   * Funkce vracejici jmeno souboru v aktualnim (oteveerem) adresari.
   * @return jmeno souboru nebo null pokud jde o adresar
   */
  public String getFileName() {
    if (this.isDirectory()) {
      return null;
    } else {
      // Splits on the platform separator only, so on Unix a name containing backslashes is
      // returned whole.
      return this.getAbsolutePath().substring(this.getAbsolutePath().lastIndexOf(File.separator) + 1, this.getAbsolutePath().length());
    }
  }

  /**
   * Funkce vracejici cestu k adresari, ve kterem je otevren soubor nebo pokud je otevren adresar, tak cestu k nemu.
   * @return cesta k adresari
   */
  public String getDirName() {
    if (this.isDirectory()) {
      return this.getAbsolutePath();
    } else {
      // Throws StringIndexOutOfBoundsException when the absolute path holds no platform separator,
      // because lastIndexOf returns -1.
      return this.getAbsolutePath().substring(0, this.getAbsolutePath().lastIndexOf(File.separator));
    }
  }

  /**
   * Vraci textovy popis typu souboru. Je-li zname typickym typem, popisek je kvalitni a cesky. V opacne pripade
   * je vracen obecny popisek ve tvaru: "Soubor PRIPONA".
   * @param ext pripona souboru, musi byt bez tecky
   * @return textovy popis typu souboru
   */
  public static String getTypeDescription(String ext) {
    if (fileDesc.containsKey(getGenericExt(ext))) {
      return (String) fileDesc.get(getGenericExt(ext));
    } else {
      // Unknown types keep the caller's original case rules: "xyz" gives "Soubor XYZ"; a null ext
      // throws NullPointerException in getGenericExt first.
      return "Soubor " + ext.toUpperCase();
    }
  }

  /**
   * Vraci univerzalni priponu s ohledem na synonyma pripon.
   * @param fileExtension vstupni pripona souboru
   * @return univerzalni pripona
   */
  public static String getGenericExt(String fileExtension) {
    if (extMapping.containsKey(fileExtension.toLowerCase())) {
      return (String) extMapping.get(fileExtension.toLowerCase());
    } else {
      return fileExtension.toLowerCase();
    }
  }

  /**
   * Vraci textovy popis typu otevreneho souboru. Je-li zname typickym typem, popisek je kvalitni a cesky. V opacne pripade
   * je vracen obecny popisek ve tvaru: "Soubor PRIPONA".
   * @return textovy popis typu souboru  
   */
  public String getTypeDescription() {
    return getTypeDescription(this.getExtension());
  }

  /**
   * Vraci jmeno souboru bez pripony. Bez pripony je jmeno souboru, je-li soubor,
   * cesta k adresari, je-li adresar.
   * @param name jmeno souboru nebo cesta k adresari
   * @return jmeno souboru bez pripony nebo cesta k adresari
   */
  public static String getNameWithoutExt(String name) {
    if (name==null) return null;
    int tecka = name.lastIndexOf(".");
    int oddelovac1 = name.lastIndexOf("/");
    int oddelovac2 = name.lastIndexOf("\\");
    // The dot must come after both kinds of separator, so "/share/john.smith/myfile" is returned
    // unchanged; tecka > 0 keeps ".hidden" whole instead of returning an empty name.
    if (tecka > oddelovac1 && tecka > oddelovac2 && tecka > 0) {
      return name.substring(0, tecka);
    } else {
      return name;
    }
  }

  /**
   * Vraci uzivatelsky vyhovujicim zpusobem velikost souboru. Neni pocitan
   * adresar.
   * @param size velikost jako cislo
   * @return velikost jako retezec vhodny pro pouziti v GUI
   */
  public static String getFileSizeAsString(long size) {
    // Zero and negative sizes both show "-", so an empty file cannot be told apart from one whose
    // length is unknown.
    if (size<=0) return "-";
    NumberFormat frm = NumberFormat.getInstance();
    if (size < 1024) {
      return size + " B";
    } else if (size < 1048576) {
      // Rounds to two decimals: 1536 / 10.24 = 150, rounded 150, / 100 = 1.5 KB; the output uses
      // the default locale's decimal separator.
      return frm.format(Math.round(size / 10.24f) / 100f) + " KB";
    } else {
      // Rounds to one decimal: 1572864 / 104857.6 = 15, / 10 = 1.5 MB; sizes above a gigabyte are
      // still shown in MB.
      return frm.format(Math.round(size / 104857.6f) / 10f) + " MB";
    }
  }
  
  /**
   * Vsechny nebezpecne znaky meni na podtrzitko.
   * @param fileName nazev nebo null
   * @return nebezpecne znaky zmenene na podtrzitko
   */
  public static String safeFileName(String fileName)  {
    if (fileName == null) return null;
    // A run of several invalid characters in a row collapses into a single underscore, because of
    // the + quantifier.
    return fileName.replaceAll("[^\\Q" + VALID_CHARS + "\\E]+", "_");
  }

  /**
   * Vraci uzivatelsky vyhovujicim zpusobem velikost souboru. Neni pocitana
   * velikost adresare.
   * @return velikost jako retezec urceny pro pouziti v GUI
   */
  public String getFileSizeAsString() {
    try {
      return getFileSizeAsString(this.length());
    } catch (Exception ex) {
      // length() returns 0 for a missing file, which already yields "-"; the catch covers any
      // exception thrown by length.
      return "-";
    }
  }

  public static Icon getSystemIconLarge(File f) {
    try {
      // Uses the internal sun.awt.shell API; getIcon(true) asks for the large variant, and only
      // FileNotFoundException is turned into null.
      ShellFolder sf = ShellFolder.getShellFolder(f);
      Image iconImage  = sf.getIcon(true);
      if (iconImage==null) {
        return null;
      } else {
        ImageIcon ii = new ImageIcon(iconImage);
        return ii;
      }
    } catch (FileNotFoundException ex) {
      return null;
    }
  }

  public static Icon getSystemIconSmall(File f) {
    return FileSystemView.getFileSystemView().getSystemIcon(f);
  }

  public static String getExtension(String fn) {
    // With no dot, lastIndexOf gives -1 and the whole name is returned as the extension;
    // "archive.tar.gz" gives "gz".
    return fn.substring(fn.lastIndexOf(".") + 1, fn.length());
  }

  public static String getGenericExtension(String fileName) {
    return getGenericExt(getExtension(fileName));
  }

  public String getGenericExtension() {
    return getGenericExt(getExtension());
  }

  /**
   * Vraceti adresar, jmeno a priponu.<br>
   * [0] - cesta k nadrazenemu adresari<br>
   * [1] - jmeno bez pripony<br>
   * [2] - pripona bez tecky<br>
   *
   * @param fileName cesta k souboru nebo adresari
   * @return vypoctene cesty
   */
  public static String[] getPathParts(String fileName) {
    String[] ret = new String[3];
    // Null or blank input returns an array of three nulls instead of throwing.
    if (fileName!=null && !fileName.trim().equals("")) {
      File f = new File(fileName);
      return getPathParts(f);
    } else {
      return ret;
    }
  }

  /**
   * Vraceti adresar, jmeno a priponu souboru nebo adresare.
   * [0] - cesta k nadrazenemu adresari<br>
   * [1] - jmeno bez pripony<br>
   * [2] - pripona bez tecky<br>
   *
   * @param file soubor pro ktery bude provedena analyza cest
   * @return vypoctene cesty
   */
  public static String[] getPathParts(File file) {
    String[] ret = new String[3];
    // Only an existing directory is treated as one; a missing path is split as if it were a file
    // name.
    boolean isDir =  file.exists() && file.isDirectory();
    ret[0] = file.getParent();
    if (!isDir) {
      String name = file.getName();
      int i = name.lastIndexOf('.');
      // i > 0 keeps a leading dot in the name: ".hiddenfile" gives name ".hiddenfile" and a null
      // extension.
      if (i > 0) {
        ret[1] = name.substring(0, i);
        ret[2] = name.substring(i + 1);
      } else {
        ret[1] = name;
        ret[2] = null;
      }
    }
    return ret;
  }

  public static void main(String[] args) {
    System.out.println("+++++++++ test getPathParts() ======================");
    String path;
    path = "c:\\share\\test.jpg";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "velky maly.28.doc";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "/home/uzivatel/document.doc";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "/home/uzivatel/document";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "filename";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = ".hiddenfile";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "c:\\test\\.hiddenfile";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    path = "c:\\test\\.hiddendocument.doc";
    System.out.println("*** " + path);
    dump(getPathParts(path));
    
    path = "zkouska.doc";
    System.out.println("fullname=" + path);
    System.out.println("getNameWithoutExt()=" + getNameWithoutExt(path));
    
    path = ".hidden";
    System.out.println("fullname=" + path);
    System.out.println("getNameWithoutExt()=" + getNameWithoutExt(path));
    
    path = "myfile";
    System.out.println("fullname=" + path);
    System.out.println("getNameWithoutExt()=" + getNameWithoutExt(path));
    
    path = "\\share\\john.smith\\myfile";
    System.out.println("fullname=" + path);
    System.out.println("getNameWithoutExt()=" + getNameWithoutExt(path));
    
    path = "/share/john.smith/myfile";
    System.out.println("fullname=" + path);
    System.out.println("getNameWithoutExt()=" + getNameWithoutExt(path));
    
  }

  static void dump(String[] data) {
    if (data != null) {
      for (int i = 0; i < data.length; i++) {
        System.out.println(i + ": " + data[i]);
      }
    }
  }

  public String getExtension() {
    // Directories have no file name here, so they yield a null extension rather than the directory
    // name.
    return (this.getFileName() != null) ? getExtension(this.getFileName()) : null;
  }

  public SPFile(String pathname) {
    super(pathname);
  }

  public SPFile(URI uri) {
    super(uri);
  }

  public SPFile(File parent, String child) {
    super(parent, child);
  }

  public SPFile(String parent, String child) {
    super(parent, child);
  }

  public static void copyStreams(InputStream source, OutputStream target) throws Exception {
    BufferedInputStream is = new BufferedInputStream(source);
    BufferedOutputStream os = new BufferedOutputStream(target);
    // The check runs after wrapping, so a null source is not caught here and the target is closed
    // only on this path; the source stream is never closed.
    if (is!=null) {
      int data=-1;
      // Copies one byte per call; the buffered wrappers keep this from reaching the underlying
      // streams byte by byte.
      while ((data=is.read())!=-1) {
        os.write(data);
      }

      os.flush();
      os.close();
    }
  }

  public static void copy(File src,File target) throws Exception {
    FileInputStream in = new FileInputStream(src);
    try {
      copyStreams(in, new FileOutputStream(target));
    } finally {
      in.close();
    }
  }
}
