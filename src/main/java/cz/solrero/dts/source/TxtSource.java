package cz.solrero.dts.source;

import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.source.model.DefaultSourceModel;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.tools.Settings;
import cz.solrero.tools.TxtReader;
import cz.solrero.ui.SettingsForm;

import java.io.File;
import java.io.Reader;
import java.util.Arrays;

/**
 * Třídá představující zdroj dat v textovém souboru s oddělenými nebo proměnnou šířkou sloupců.
 */
public class TxtSource extends AbstractTxtFileSource {
  /** Název označující oddělovač polí. */
  public static final String KEY_COLUMN_SEPARATOR = "columnSeparator";
  /** Čtečka souboru s proměnnou šířkou sloupců. */
  private TxtReader txtReader = null;
  /** Odděľovací znak sloupců. */
  private char delimiter;
  /** Prázdný řetězec být NULL? */
  private final boolean emptyStringIsNull = true;
  /** Stav načítání. */
  private int progress;

  /**
   * Konstruktor objektu.
   */
  public TxtSource() {
    super();
    this.setDisplayName("Proměnná šířka");
    setPreview(new SourcePreview(1));
  }

  /**
   * Konstruktor objektu.
   * @param newFile Soubor, ze kterého se čtou data
   */
  public TxtSource(File newFile) {
    this();
    setSourceFile(newFile);
  }

  /**
   * Vytvoření nového záznamu z aktuálního souboru.
   * @return Nový záznam dat
   */
  @Override
  protected DefaultRow createNextRowCurrentFile() {
    DefaultRow row = null;
    try {
      // The reader is created lazily and stays null when no underlying reader is available, which
      // ends reading.
      TxtReader txtReader = getTxtReader();
      if (txtReader == null) {
        return null;
      }
      boolean result = txtReader.readRecord();
      if (!result) {
        return null;
      }
      // Progress is counted in raw record characters, not bytes or lines. For example, records
      // "a;b" and "cc;d" give 3 and then 7.
      progress += txtReader.getRawRecord().length();
      setProgressInCurrentFile(progress);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    try {
      row = new DefaultRow();
      row.setColumnsData(getTxtReader().getValues());
      // Blank or whitespace-only string cells become null, so "  " and "" both yield null.
      if (emptyStringIsNull) {
        for (int i = 0; i < row.getRowData().length; i++) {
          if ((row.getRowData()[i] != null) && (row.getRowData()[i] instanceof String)
                  && (((String) row.getRowData()[i]).trim().length() == 0)) {
            row.set(null, i);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return row;
  }

  /**
   * Vrátí čtečku souboru s proměnnou šířkou sloupců.
   * @return čtečka souboru s proměnnou šířkou sloupců.
   * @exception Exception Chyba v nastavení zdroje dat.
   */
  public TxtReader getTxtReader() throws Exception {
    if ((txtReader == null) && getReader() != null) {
      txtReader = new TxtReader(getReader(), getDelimiter());
    }
    return txtReader;
  }

  /**
   * Vrátí nastavení oddělovacího znaku.
   * @return Nastavení oddělovacího znaku
   */
  public char getDelimiter() {
    return delimiter;
  }

  /**
   * Nastavení oddělovacího znaku.
   * @param delimiter Nastavení odděľovacího znaku
   */
  public void setDelimiter(char delimiter) {
    this.delimiter = delimiter;
  }

  /**
   * Nastavení oddělovacího znaku.
   * @param delimiter String začínající oddělovacím znakem (první znak bude znakem oddělovacím).
   *                  Pokud je zadána hodnota null, je vyhozena výjimka
   *                  NullPointerException; prázdný řetězec nastavení nemění.
   */
  public void setDelimiter(String delimiter) {
    // Null is rejected. An empty string leaves the previous delimiter unchanged, which differs
    // from the char overload.
    if (delimiter == null) {
      throw new NullPointerException("Není zadán žádný oddělovač.");
    }
    if (delimiter.length() > 0) {
      this.delimiter = delimiter.charAt(0);
    }
  }

  /**
   * Nastavení zdroje podle uložených nastavení.
   * @param txtSettings Nastavení
   */
  @Override
  public void setupSource(Settings txtSettings) {
    super.setupSource(txtSettings);
    // The cached model is cleared so that the next model is built with the new delimiter and
    // header setting.
    setSourceModel(null);
    String delim = txtSettings.getString(TxtSource.KEY_COLUMN_SEPARATOR);
    if ("tab".equals(delim)) {
      setDelimiter('\t');
    } else {
      // A stored value other than "tab" passes only its first character, and a missing value
      // reaches the String overload, which throws NullPointerException.
      setDelimiter(delim);
    }
    setFirstLineIsHeading(txtSettings.getBoolean("firstHeader"));
  }

  /**
   * Vytvoření formuláře pro nastavení zdrojových dat.
   * @return Formulář pro nastavení zdrojových dat
   */
  @Override
  public SettingsForm createSourceSettingsForm() {
    TxtSettingsForm form = new TxtSettingsForm(this);
    return form;
  }

  /**
   * Zavřít zdroj a vyprázdnit prostředky.
   * @exception Exception
   */
  @Override
  public void close() throws Exception {
    System.err.println("close txtsource");
    super.close();
    getTxtReader().close();
  }

  /**
   * Metoda vytvoří model zdroje dat. Pro získání záhlaví sloupců je nutné načíst první řádek. Z tohoto
   * důvodu nemá žádný smysl docházet k dalšímu postupu v případě, kdy se nemohou získat zdrojová
   * data.
   * @param reader Zdroj načítání dat
   * @param delimiter Oddělovací znak
   * @param firstLineHeader Je první řádek záhlaví?
   * @return Model zdroje dat nebo null, pokud nelze model zdroje dat vytvořit
   */
  public static IDTSSourceModel staticCreateModel(Reader reader, char delimiter,
          boolean firstLineHeader) {

    DefaultSourceModel dsm = new DefaultSourceModel();
    try {
      TxtReader txtReader = new TxtReader(reader, delimiter);
      String[] header = null;
      // Without a header line, the first record still has to be read just to learn the column
      // count, and all its names start as null.
      if (firstLineHeader) {
        if (txtReader.readHeaders()) {
          header = txtReader.getHeaders();
        }
      } else {
        if (txtReader.readRecord()) {
          header = new String[txtReader.getColumnCount()];
        }
      }
      if (header == null) {
        return null;
      }
      for (int i = 0; i < header.length; i++) {
        // Blank or missing names become "Sloupec N" with a 1-based index, for example the third
        // unnamed column is "Sloupec 3". Other names are trimmed.
        if ((header[i] == null) || (header[i].trim().length() == 0)) {
          header[i] = "Sloupec " + String.valueOf(i + 1);
        } else {
          header[i] = header[i].trim();
        }
      }
      for (String s : header) {
        // Every column is typed as a string, whatever the data contains.
        dsm.addColumn(new DefaultColumn(s, DataTypeFactory.getSingletonStringDataType()));
      }
      return dsm;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  public IDTSSourceModel createModel() {
    // The model is built from the preview text, not from the source file itself.
    return staticCreateModel(preview.getStringReader(), getDelimiter(), isFirstLineIsHeading());
  }

  /**
   * Vrací řetězec popisující zdroj dat, např. "CSV0606.txt".
   * @return Řetězec popisující zdroj dat.
   */
  @Override
  public String getSourceDescriptionShort() {
    return getSourceFileDescription();
  }

  /**
   * Vrací řetězec popisující zdroj dat.
   * @return Řetězec popisující zdroj dat.
   */
  @Override
  public String getSourceDescription() {
    String popis = super.getSourceDescription();
    // A zero delimiter means it is unset. In that case neither the delimiter part nor the opening
    // bracket is added, yet the closing bracket line is still appended.
    popis += getDelimiter() == 0 ? "" : "\n(oddělovač \""
            + (getDelimiter() == '\t' ? "tabulátor" : getDelimiter()) + "\"";
    popis += isFirstLineIsHeading() ? ", první řádek je záhlaví)" : ")";
    return popis;
  }

  /**
   * Vrací řetězec popisující typ zdroje dat.
   * @return Řetězec popisující typ zdroje dat.
   */
  @Override
  public String getSourceDescriptionTitle() {
    return "Textový soubor s proměnnou šířkou sloupců";
  }

  /**
   * Zjištění, jestli z dat lze vytvořit model.
   * @return true pokud lze z dat vytvořit model
   */
  @Override
  public boolean isViable() {
    // A zero char means no delimiter has been set.
    if (getDelimiter() == 0) {
      return false;
    }
    return true;
  }

  @Override
  protected void openCurrentFile() throws Exception {
    System.err.println("Otevreni souboru");
    progress = 0;
    // A new reader replaces any earlier one on every file opened, and progress starts again for
    // that file.
    txtReader = new TxtReader(getReader(), getDelimiter());
    if (isFirstLineIsHeading()) {
      // Consumes the header line so it is not returned as data.
      nextElement();
    }
  }

  /**
   * Metod pro demonstraci funkčnosti.
   * @param args
   * @throws Exception
   */
  public static void main(String[] args) throws Exception {
    TxtSource source = new TxtSource();
    source.open();
    while (source.hasNext()) {
      System.out.println(source.getProgress() + "/" + source.getProgressTotal() + ": "
              + Arrays.toString(source.next().getRowData()));
    }
    source.close();
  }
}
