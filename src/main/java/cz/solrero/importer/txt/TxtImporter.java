package cz.solrero.importer.txt;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DBFields;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.tools.DateUtil;
import cz.solrero.tools.TxtReader;
import cz.solrero.ui.DefaultWizardContent;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.Wizard;
import cz.solrero.ui.WizardButtonClickEvent;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/** Wizard pro provadeni importu z textoveho souboru.
 * Krok 1 - vyber sloupcu tabulky a oddelovace, krok 2 - vyber souboru,
 * krok 3 - prirazeni sloupcu souboru ke sloupcum tabulky a volba klicoveho sloupce.
 * Radky souboru se vkladaji jako nove zaznamy datoveho zdroje; je-li zvolen klic
 * a zaznam se stejnou hodnotou klice uz existuje, aktualizuje se.
 */
public class TxtImporter extends Wizard {
  /** indexy kroku pruvodce */
  private static final int KROK_SLOUPCE = 0;
  /**
   * Step indices must match the order in which build adds the panels.
   */
  private static final int KROK_SOUBOR = 1;
  private static final int KROK_PRIRAZENI = 2;
  /** kolik duvodu chyb se nejvyse vypise uzivateli */
  private static final int MAX_VYPSANYCH_CHYB = 10;

  /**
   * The wizard's return value is the import result, the count as an Integer, or null.
   */
  DefaultWizardContent content = new DefaultWizardContent() {
    public Object getReturnValue() {
      // Import se provede jen po potvrzeni pruvodce, Storno nic nevklada.
      if (TxtImporter.this.isCommited()) return TxtImporter.this.finishWizard();
      else return null;
    }

    public JPanel getStep(int index) {
      // Wizard nastavuje Dalsi podle polohy kroku pred volanim getStep, zde se upravi podle stavu kroku.
      TxtImporter.this.nastavTlacitka(index);
      return super.getStep(index);
    }

    public void buttonClicked(WizardButtonClickEvent evt) {
      TxtImporter.this.zpracujTlacitko(evt);
    }
  };
  ImpStep1 step1 = new ImpStep1();
  ImpStep2 step2 = new ImpStep2();
  ImpStep3 step3 = new ImpStep3();

  /** sloupec datoveho zdroje (jmeno), ktery se v kroku 3 predvoli jako klic; null = zadny */
  String keyColumn = null;
  /** zda se v kroku 3 nabizi volba klicoveho sloupce */
  boolean showRadio = true;

  private DataServer dataServer;

  /**Zadani ciloveho zdroje dat, do ktereho se ma importovat. Musi byt predano pred zobrazenim dialogu tvurce.
   */
  public void setDataServer(DataServer dataServer) {
    // Each call runs build, which adds the three step panels again.
    this.dataServer = dataServer;
    build();
  }

  /**Vraci datovy zdroj, do ktereho se bude importovat.
   */
  public DataServer getDataServer() {
    return dataServer;
  }

  public TxtImporter(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  public TxtImporter() {
    // The default form is modal and is owned by the application frame.
    this(AppManager.getAppManager().getAppFrame(), "Import z textov\u00e9ho souboru", true);
  }

  private void build() {
    step1.setWizard(this);
    step2.setWizard(this);
    step3.setWizard(this);
    content.addPanel(step1, "Nastaven\u00ed importu z textov\u00e9ho souboru", "Vyberte odd\u011blova\u010d a sloupce tabulky, do kter\u00fdch budou data importov\u00e1na");
    content.addPanel(step2, "Vyberte soubor", "Nastavte n\u00e1zev zdrojov\u00e9ho souboru, ze kter\u00e9ho budou data na\u010dtena");
    content.addPanel(step3, "P\u0159i\u0159azen\u00ed sloupc\u016f", "Ke sloupc\u016fm tabulky p\u0159i\u0159a\u010fte sloupce souboru, p\u0159\u00edpadn\u011b zvolte kl\u00ed\u010d pro aktualizaci existuj\u00edc\u00edch z\u00e1znam\u016f");
    this.setWizardContent(content);
  }

  /** Nastavi tlacitka Dalsi a Dokoncit podle zobrazovaneho kroku.
   */
  void nastavTlacitka(int index) {
    if (index == KROK_SLOUPCE) {
      setFinishEnabled(false);
    }
    else if (index == KROK_SOUBOR) {
      // Dalsi az po vyberu souboru
      setNextEnabled(step2.selectedFile != null);
      setFinishEnabled(false);
    }
    else if (index == KROK_PRIRAZENI) {
      setNextEnabled(false);
      // Finish is possible only once step 3 has built at least one combo box, meaning at least one
      // table column was selected.
      setFinishEnabled(step3.getComboBoxes().size() > 0);
    }
  }

  /** Kontroly a priprava kroku pri stisku tlacitka pruvodce.
   */
  void zpracujTlacitko(WizardButtonClickEvent evt) {
    if (evt.getButton() == BTN_NEXT) {
      if (evt.getStep() == KROK_SLOUPCE) {
        if (pocetVybranychSloupcu() == 0) {
          SPDialog.messageStr("Vyberte alespo\u0148 jeden sloupec pro import");
          evt.setPokracovat(false);
        }
      }
      else if (evt.getStep() == KROK_SOUBOR) {
        File file = step2.getSelectedFile();
        if (file == null || !file.isFile() || !file.canRead()) {
          SPDialog.messageStr("Zvolen\u00fd soubor nelze \u010d\u00edst");
          evt.setPokracovat(false);
          return;
        }
        // krok 3 sestavi radky pro vybrane sloupce a nacte z prvniho radku souboru sloupce souboru
        step3.setSloupce(step1.getSloupce());
        step3.getMetaData();
        // This must run after getMetaData, because the combo boxes only have items to preselect
        // once the file columns are loaded.
        predvolPrirazeni();
      }
    }
    else if (evt.getButton() == BTN_FINISH) {
      // Finish is accepted only from the assignment step.
      if (evt.getStep() != KROK_PRIRAZENI || step3.getComboBoxes().size() == 0) {
        evt.setPokracovat(false);
        return;
      }
      for (int i = 0; i < step3.getComboBoxes().size(); i++) {
        // A combo box with no items means no file columns were read from the first line.
        if (((JComboBox)step3.getComboBoxes().get(i)).getItemCount() == 0) {
          SPDialog.messageStr("Ze souboru se nepoda\u0159ilo na\u010d\u00edst sloupce, import nelze prov\u00e9st");
          evt.setPokracovat(false);
          return;
        }
      }
    }
  }

  private int pocetVybranychSloupcu() {
    int pocet = 0;
    for (int i = 0; i < step1.getSloupce().size(); i++) {
      if (((JCheckBox)step1.getSloupce().get(i)).isSelected()) pocet++;
    }
    return pocet;
  }

  /** Predvoli prirazeni podle poradi: n-ty vybrany sloupec tabulky dostane n-ty sloupec souboru
   * (tak, jak je soubor zapsan exportem vybranych sloupcu).
   */
  private void predvolPrirazeni() {
    ArrayList combos = step3.getComboBoxes();
    for (int i = 0; i < combos.size(); i++) {
      JComboBox cb = (JComboBox)combos.get(i);
      // If the file has fewer columns than there are selected table columns, the later combo boxes
      // keep their default selection. For example, with 3 file columns, the fourth combo box is
      // left unset.
      if (i < cb.getItemCount()) cb.setSelectedIndex(i);
    }
  }

  /** Provede import: kazdy radek souboru vlozi jako novy zaznam datoveho zdroje
   * (pripadne aktualizuje zaznam se stejnou hodnotou klice).
   * @return pocet vlozenych a aktualizovanych zaznamu, null pokud se import neprovedl
   */
  public Object finishWizard() {
    if (dataServer == null || dataServer.getDataSource() == null) return null;
    DataSource ds = dataServer.getDataSource();
    // New rows are added through the data source's own server when it has one, otherwise through
    // the server given in setDataServer.
    DataServer server = ds.getDataServer() != null ? ds.getDataServer() : dataServer;

    // The import is refused while another record edit is in progress.
    if (!EditModeModel.canStartEditMode()) {
      SPDialog.messageStr("Nejprve dokon\u010dete rozpracovan\u00e9 \u00fapravy z\u00e1znamu");
      return null;
    }

    File file = step2.getSelectedFile();
    if (file == null) return null;

    // prirazeni: n-ty combo box patri n-temu vybranemu sloupci (index sloupce = index check boxu)
    ArrayList sloupce = step3.getSloupce();
    ArrayList combos = step3.getComboBoxes();
    ArrayList cilList = new ArrayList();
    ArrayList zdrojList = new ArrayList();
    int k = 0;
    // k advances only for checked boxes, so combo box k belongs to the k-th checked column, and
    // the loop stops when the combo boxes run out.
    for (int i = 0; sloupce != null && i < sloupce.size() && k < combos.size(); i++) {
      if (!((JCheckBox)sloupce.get(i)).isSelected()) continue;
      int zdroj = ((JComboBox)combos.get(k)).getSelectedIndex();
      k++;
      // Skipping happens after k++, so an unassigned column or an index beyond the data source
      // does not shift the pairing of later columns.
      if (zdroj < 0 || i >= ds.getColumnCount()) continue;
      cilList.add(new Integer(i));
      zdrojList.add(new Integer(zdroj));
    }
    int[] cil = new int[cilList.size()];
    int[] zdroj = new int[zdrojList.size()];
    int klic = -1;
    // With showRadio false there is no key, and every line is inserted as a new record.
    int kodSloupec = showRadio ? step3.getKodSloupec() : -1;
    for (int i = 0; i < cil.length; i++) {
      cil[i] = ((Integer)cilList.get(i)).intValue();
      zdroj[i] = ((Integer)zdrojList.get(i)).intValue();
      // klic is a position in cil, zdroj and hodnoty, not a column index. For cil = {0, 3, 5} and
      // key column 3, klic = 1.
      if (cil[i] == kodSloupec) klic = i;
    }
    if (cil.length == 0) {
      SPDialog.messageStr("Nen\u00ed p\u0159i\u0159azen \u017e\u00e1dn\u00fd sloupec, import nebyl proveden");
      return null;
    }

    boolean vynechatPrvni = step1.getVynechatPrvniRadek().isSelected();
    // Only the first character of the separator is used.
    char oddelovac = step1.getSeparator().charAt(0);

    int vlozeno = 0;
    int aktualizovano = 0;
    int chybnych = 0;
    ArrayList chyby = new ArrayList();
    TxtReader reader = null;
    try {
      // The file is always read as CP1250, whatever the platform encoding.
      reader = new TxtReader(new InputStreamReader(new FileInputStream(file), "CP1250"), oddelovac);
      int cisloZaznamu = 0;
      while (reader.readRecord()) {
        // The skipped first line is counted too, so the record numbers in messages match the
        // file's own records counted from 1.
        cisloZaznamu++;
        if (cisloZaznamu == 1 && vynechatPrvni) continue;
        String[] values = reader.getValues();

        // prevod textu na hodnoty podle typu sloupcu
        Object[] hodnoty = new Object[cil.length];
        String chyba = null;
        // Conversion stops at the first failing value; the line is then counted as faulty and
        // nothing is written for it.
        for (int i = 0; i < cil.length && chyba == null; i++) {
          // A line with fewer fields than the assigned index gives null for that column, not an
          // error.
          String text = zdroj[i] < values.length ? values[zdroj[i]] : null;
          try {
            hodnoty[i] = prevedHodnotu(text, ds.getColumn(cil[i]));
          }
          catch (Exception ex) {
            chyba = "sloupec " + nazevSloupce(ds.getColumn(cil[i])) + " - hodnotu \"" + text + "\" nelze p\u0159ev\u00e9st";
          }
        }
        if (chyba != null) {
          chybnych++;
          pridejChybu(chyby, cisloZaznamu, chyba);
          continue;
        }

        // existujici zaznam se stejnym klicem se aktualizuje, jinak se vlozi novy
        int rowIndex = -1;
        // A null key value never matches, so such a line is always inserted as new.
        if (klic >= 0 && hodnoty[klic] != null) {
          rowIndex = ds.getRowIndex(cil[klic], hodnoty[klic]);
        }
        boolean novy = rowIndex < 0;
        if (novy) {
          server.add(ds.createNewLineArrayList());
          // The added row is taken to be the server's last row.
          rowIndex = server.size() - 1;
        }
        ds.clearCache();

        boolean ok = false;
        try {
          ds.startUpdateLater(rowIndex);
          for (int i = 0; i < cil.length; i++) {
            // generovane hodnoty (sekvence) se neprepisuji
            if (ds.getColumn(cil[i]).isSequence()) continue;
            ds.setValueAt(hodnoty[i], rowIndex, cil[i]);
          }
          ok = ds.commitUpdateLater();
          if (!ok) {
            pridejChybu(chyby, cisloZaznamu, duvodNevlozeni(server, rowIndex));
          }
        }
        catch (Exception ex) {
          ds.rollbackUpdateLater();
          ok = false;
          pridejChybu(chyby, cisloZaznamu, ex.getMessage() != null ? ex.getMessage() : ex.toString());
          ex.printStackTrace();
        }

        if (ok) {
          if (novy) vlozeno++;
          else aktualizovano++;
        }
        else {
          chybnych++;
          // nevlozeny radek se odstrani z pridanych radku
          if (novy) {
            try {
              server.delete(rowIndex);
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }
        ds.clearCache();
      }
    }
    catch (Exception ex) {
      // A read failure ends the loop. Rows already written stay, and the counts so far are still
      // reported below.
      SPDialog.messageStr(ex.toString());
      ex.printStackTrace();
    }
    finally {
      if (reader != null) reader.close();
    }

    try {
      // The data source is reopened even when the import failed partway.
      ds.reopenHard();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    String zprava = "Import byl proveden\nVlo\u017eeno z\u00e1znam\u016f: " + vlozeno;
    // The updated count is shown only when a key column was chosen.
    if (klic >= 0) zprava += "\nAktualizov\u00e1no z\u00e1znam\u016f: " + aktualizovano;
    if (chybnych > 0) {
      zprava += "\nChybn\u00fdch z\u00e1znam\u016f: " + chybnych;
      for (int i = 0; i < chyby.size(); i++) zprava += "\n" + chyby.get(i);
      // chyby holds at most MAX_VYPSANYCH_CHYB entries, so "..." marks further errors that were
      // counted but not listed.
      if (chybnych > chyby.size()) zprava += "\n...";
    }
    SPDialog.messageStr(zprava);
    return new Integer(vlozeno + aktualizovano);
  }

  private void pridejChybu(ArrayList chyby, int cisloZaznamu, String duvod) {
    // Only the first MAX_VYPSANYCH_CHYB reasons are kept, while the caller counts every faulty
    // line.
    if (chyby.size() < MAX_VYPSANYCH_CHYB) chyby.add("Z\u00e1znam " + cisloZaznamu + ": " + duvod);
  }

  /** Duvod, proc datovy server radek nevlozil (u databazoveho serveru chybejici povinne hodnoty).
   */
  private String duvodNevlozeni(DataServer server, int rowIndex) {
    // Only a DBDataServer can list missing required values; any other server gets the generic
    // text.
    if (server instanceof DBDataServer) {
      ArrayList duvody = new ArrayList();
      ((DBDataServer)server).checkRow(rowIndex, duvody);
      if (duvody.size() > 0) {
        String s = "";
        for (int i = 0; i < duvody.size(); i++) {
          if (i > 0) s += ", ";
          s += duvody.get(i);
        }
        return s;
      }
    }
    return "z\u00e1znam nebyl ulo\u017een";
  }

  private String nazevSloupce(Column c) {
    String nazev = DBFields.getCaptionFor(c.getColumnName());
    // Falls back to the raw column name when there is no caption.
    return nazev != null ? nazev : c.getColumnName();
  }

  /** Prevede text ze souboru na hodnotu podle tridy sloupce (cislo, datum, logicka hodnota, text).
   * Prazdny text je null.
   * @throws Exception text nelze na typ sloupce prevest
   */
  private Object prevedHodnotu(String text, Column c) throws Exception {
    if (text == null) return null;
    String orezany = text.trim();
    // Text of only whitespace becomes null, not an empty string.
    if (orezany.length() == 0) return null;
    Class trida = c.getColumnClass();
    // Columns without a class, and classes not handled below, get the original untrimmed text.
    if (trida == null) return text;
    if (Number.class.isAssignableFrom(trida)) {
      return prevedCislo(orezany);
    }
    if (Date.class.isAssignableFrom(trida)) {
      Date d = DateUtil.convertToDate(orezany);
      // The value is converted to the column's exact date class, java.sql.Date or Timestamp, when
      // the column uses one of them.
      if (java.sql.Date.class.isAssignableFrom(trida)) return new java.sql.Date(d.getTime());
      if (Timestamp.class.isAssignableFrom(trida)) return new Timestamp(d.getTime());
      return d;
    }
    if (Boolean.class.isAssignableFrom(trida)) {
      String s = orezany.toLowerCase();
      // Matching ignores case. Any other text throws, which marks the whole line as faulty.
      if (s.equals("1") || s.equals("true") || s.equals("ano") || s.equals("a") || s.equals("yes") || s.equals("y")) return Boolean.TRUE;
      if (s.equals("0") || s.equals("false") || s.equals("ne") || s.equals("n") || s.equals("no")) return Boolean.FALSE;
      throw new IllegalArgumentException(text);
    }
    return text;
  }

  /** Cislo muze obsahovat mezery jako oddelovac tisicu a desetinnou carku i tecku
   * (obsahuje-li obe, je desetinnym oddelovacem ta posledni).
   */
  private BigDecimal prevedCislo(String text) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // Spaces and the no-break space U+00A0 are removed, the latter explicitly because
      // Character.isWhitespace does not match it. "1 234,5" becomes "1234,5".
      if (!Character.isWhitespace(ch) && ch != '\u00a0') sb.append(ch);
    }
    String s = sb.toString();
    int carka = s.lastIndexOf(',');
    int tecka = s.lastIndexOf('.');
    if (carka >= 0 && tecka >= 0) {
      // "1.234,56" and "1,234.56" both become "1234.56".
      if (carka > tecka) s = s.replaceAll("\\.", "").replace(',', '.');
      else s = s.replaceAll(",", "");
    }
    else if (carka >= 0) {
      // A lone comma is always decimal, so "1,234" becomes 1.234.
      s = s.replace(',', '.');
    }
    // Any other text throws NumberFormatException, which the caller reports as an unconvertible
    // value.
    return new BigDecimal(s);
  }
}
