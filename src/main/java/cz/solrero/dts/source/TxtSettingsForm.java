/*
 * Builds a Swing panel for importing a delimited text file and keeps its preview table in step
 * with the chosen options. Each change to the sample file, the delimiter, the charset or the
 * header checkbox calls updatePreview. updatePreview reloads the SourcePreview shared with the
 * owning TxtSource and rebuilds the table with TxtSource.staticCreateModel and TxtReader. setup
 * copies stored Settings into the controls and refreshes the table. apply first checks the
 * delimiter and then writes the values back, storing a tab delimiter as the word "tab" so that
 * setup and TxtSource.setupSource can map it back.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.target.TxtTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Record;
import cz.solrero.tools.RecordComboBoxModel;
import cz.solrero.tools.Settings;
import cz.solrero.tools.TxtReader;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.FileChooseField;
import cz.solrero.ui.SPComboBoxEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Formulář pro nastavení importu dat z textového souboru. Kromě voleb importu obsahuje formulář
 * i podobu zdrojových dat.
 */
public class TxtSettingsForm extends DefaultSettingsForm {
  /** Text popisku tabulky v případě, že se jedná o náhled na vstup. */
  protected static final String PREVIEW_LABEL = getMessage("previewLabel");
  /** Text popisku tabulky v případě, že se jedná o ukázkový vstup. */
  protected static final String PREVIEW_EXAMPLE_LABEL = getMessage("previewExampleLabel");

  JLabel jLabel1 = new JLabel();
  FileChooseField fileChooseField1 = new FileChooseField();
  Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(158, 158, 158));
  Border border2 = new TitledBorder(border1, getMessage("nastaveni"));
  JLabel jLabel2 = new JLabel();

  private JLabel charsetLabel;
  private JComboBox charsetComboBox;
  /**
   * Holds either a preset Record, whose key is the delimiter text, or a plain String when the user
   * types into the editable editor.
   */
  JComboBox jComboBox1 = new JComboBox<>();

  JCheckBox jCheckBox1 = new JCheckBox();
  /**
   * Uses absolute bounds (null layout), so each child added to it needs setBounds or it stays
   * invisible.
   */
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border3 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel previewLabel = new JLabel();
  /**
   * Replaced in jbInit before it is applied to previewLabel, so these insets never take effect.
   */
  Border border4 = BorderFactory.createEmptyBorder(0, 0, 2, 0);
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Its model is replaced as a whole on every updatePreview rather than edited in place.
   */
  JTable jTable1 = new JTable();
  /** Podoba zobrazovaného vstupu. */
  SourcePreview preview = new SourcePreview(1);

  /**
   * Konstruktor objektu.
   * @param source Zdroj, pro kterého je formulář vytvořen
   */
  public TxtSettingsForm(TxtSource source) {
    super();
    // Replaces the field's own SourcePreview with the source's instance, so the file and lines
    // loaded here are the same ones TxtSource.createModel later reads.
    this.preview = source.getPreview();
    try {
      // A failure here is only printed, which leaves a partly built form that is still returned to
      // the caller.
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Keeps the displayed column order equal to the order of fields in the file.
    jTable1.getTableHeader().setReorderingAllowed(false);

    border4 = BorderFactory.createEmptyBorder(0, 0, 3, 0);
    border3 = BorderFactory.createEmptyBorder(0, 10, 5, 0);
    jLabel1.setText(getMessage("souborProNahled"));
    jLabel1.setBounds(new Rectangle(0, 1, 158, 14));
    fileChooseField1.setBounds(new Rectangle(0, 19, 415, 25));
    jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel2.setText(getMessage("oddelovac"));
    jLabel2.setBounds(new Rectangle(0, 60, 55, 21));
    jComboBox1.setBounds(new Rectangle(80, 60, 100, 21));
    jComboBox1.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        jComboBox1_actionPerformed(e);
      }
    });

    charsetLabel = new JLabel(getMessage("znakovaSada"));
    charsetLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    charsetLabel.setBounds(new Rectangle(0, 87, 70, 21));
    charsetComboBox = new JComboBox<>();
    charsetComboBox.setMaximumSize(new Dimension(150, 21));
    charsetComboBox.setAlignmentX(0.0F);
    charsetComboBox.addItem(TxtTarget.DEFAULT_CHARSET);
    charsetComboBox.addItem(Charset.forName("ISO-8859-2"));
    charsetComboBox.addItem(Charset.forName("UTF-8"));
    charsetComboBox.addItem(Charset.forName("US-ASCII"));
    // The item listener is attached only after this selection, so building the form does not
    // trigger a preview before a file is chosen.
    charsetComboBox.setSelectedItem(TxtTarget.DEFAULT_CHARSET);
    charsetComboBox.setBounds(new Rectangle(80, 87, 100, 21));
    charsetLabel.setLabelFor(charsetComboBox);
    // Swing fires an ItemEvent for both the deselected and the selected item, so one charset
    // change can rebuild the preview twice.
    charsetComboBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        updatePreview();
      }
    });

    jCheckBox1.setBorder(null);
    jCheckBox1.setOpaque(false);
    jCheckBox1.setHorizontalAlignment(SwingConstants.TRAILING);
    jCheckBox1.setHorizontalTextPosition(SwingConstants.LEADING);
    jCheckBox1.setText(getMessage("prvniRadekZahlavi"));
    jCheckBox1.setBounds(new Rectangle(0, 115, 162, 23));
    jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        jCheckBox1_actionPerformed(e);
      }
    });
    // A width of 1 lets BorderLayout stretch the panel, and a height of 150 fits the lowest
    // control: the separator at y 140 plus its height of 4 ends at 144.
    jPanel1.setPreferredSize(new Dimension(1, 150));
    jPanel1.setLayout(null);
    setLayout(borderLayout1);
    jPanel2.setLayout(borderLayout2);
    jPanel3.setLayout(borderLayout3);
    previewLabel.setBorder(border4);
    previewLabel.setText(PREVIEW_EXAMPLE_LABEL);
    jScrollPane1.getViewport().setBackground(Color.white);
    jScrollPane1.setBorder(null);
    jPanel1.add(charsetLabel);
    jPanel1.add(charsetComboBox);
    jPanel1.add(jLabel1);
    jPanel1.add(fileChooseField1);
    jPanel1.add(jCheckBox1);
    jPanel1.add(jLabel2);
    jPanel1.add(jComboBox1);

    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    separator.setBounds(new Rectangle(0, 140, 262, 4));
    jPanel1.add(separator);

    add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTable1);
    jPanel2.add(previewLabel, BorderLayout.NORTH);
    add(jPanel1, BorderLayout.NORTH);

    RecordComboBoxModel rcbm = new RecordComboBoxModel(new Record(";", getMessage("strednik")),
            new Record("\t", getMessage("tabulator")), new Record(",", getMessage("carka")),
            new Record(":", getMessage("dvojtecka")));
    // The form becomes editable so that any delimiter can be typed. Typed text is returned by
    // getSelectedItem as a String, which getCurrentDelimiter handles separately.
    jComboBox1.setEditor(new SPComboBoxEditor());
    jComboBox1.setModel(rcbm);
    jComboBox1.setEditable(true);
    fileChooseField1.setRecallId("txtSettingsForm");
    fileChooseField1.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updatePreview();
      }
    });
    // Wide files then scroll horizontally instead of squeezing every column into the viewport.
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }

  /**
   * Vrátí aktuální nastavení odděľovacího znaku.
   * @return Znak běžně používaný k oddělení proměnných
   */
  public String getCurrentDelimiter() {
    if (jComboBox1.getSelectedItem() instanceof String) {
      return (String) jComboBox1.getSelectedItem();
    }
    // A null selection is neither a String nor a Record, so it falls through to the semicolon
    // default.
    if (jComboBox1.getSelectedItem() instanceof Record) {
      return (String) ((Record) jComboBox1.getSelectedItem()).key;
    }
    return ";";
  }

  /**
   * Vrátí nastavení oddělovacího znaku.
   * @return Nastavení oddělovacího znaku
   */
  public char getDelimiter() {
    // The caller must ensure the text is non-empty, or charAt throws. Typed text longer than one
    // character uses only its first character, so "||" parses with '|'.
    return getCurrentDelimiter().charAt(0);
  }

  void updatePreview() {
    DefaultTableModel tableModel = new DefaultTableModel();
    if (charsetComboBox.getSelectedItem() instanceof Charset) {
      Charset seletedCharSet = (Charset) charsetComboBox.getSelectedItem();
      preview.setFile(fileChooseField1.getFile(), seletedCharSet);
    }
    preview.setFile(fileChooseField1.getFile());
    String[] lines = preview.getLines();

    // This is an identity comparison: it tells the built-in example arrays apart from lines read
    // from a real file, which decides the label text.
    if ((lines == SourcePreview.DUMMY_TEXT_SEMICOLONS) || (lines == SourcePreview.DUMMY_TEXT_FIXED)) {
      previewLabel.setText(PREVIEW_EXAMPLE_LABEL);
    } else {
      previewLabel.setText(PREVIEW_LABEL);
    }
    // An empty delimiter skips parsing altogether and is turned into a warning table further down.
    if (getCurrentDelimiter().length() > 0) {
      boolean isFirstLineHeader = jCheckBox1.isSelected();
      // Reads the header line, or the first record when there is no header, to find the column
      // count and names. Blank names become "Sloupec n".
      IDTSSourceModel model = TxtSource.staticCreateModel(
              preview.getStringReader(), getDelimiter(), isFirstLineHeader);
      if (model != null) {
        for (String s : model.getColumnNames()) {
          tableModel.addColumn(s);
        }
        // Takes a fresh reader from the preview because the one passed to staticCreateModel has
        // already been consumed.
        TxtReader reader = new TxtReader(preview.getStringReader(), getDelimiter());
        try {
          if (isFirstLineHeader) {
            // Discards the header line so that it does not appear again as a data row.
            reader.readRecord();
          }
          while (reader.readRecord()) {
            // DefaultTableModel cuts each row to the column count. Longer records lose their extra
            // fields, and shorter ones are padded with null.
            tableModel.addRow(reader.getValues());
          }

        } catch (IOException ioe) {
          ioe.printStackTrace();
          tableModel = null;
        }
      } else {
        tableModel = null;
      }
      // An I/O error, a null model and a model with zero columns all end in the same one-cell "no
      // source file" table.
      if ((tableModel != null) && (tableModel.getColumnCount() == 0)) {
        tableModel = null;
      }
      if (tableModel == null) {
        tableModel = new DefaultTableModel(new Object[][]{
                  {getMessage("varovani.zdrojovySouborNeni.message")}},
                new Object[]{getMessage("varovani.zdrojovySouborNeni.title")});
      }
    }
    // For an empty delimiter the model is still the blank one from the start, and it is replaced
    // here by a "no delimiter" message.
    if ((getCurrentDelimiter() == null) || (getCurrentDelimiter().length() == 0)) {
      tableModel = new DefaultTableModel(new Object[][]{
                {getMessage("varovani.zadnyOddelovac.message")}},
                new Object[]{getMessage("varovani.zadnyOddelovac.title")});
    }

    jTable1.setModel(tableModel);
  }

  /**
   * Metoda volaná při stisku "první řádek obsahuje název sloupců".
   * @param e Událost
   */
  public void jCheckBox1_actionPerformed(ActionEvent e) {
    updatePreview();
  }

  /**
   * Metoda volaná při změně oddělovače polí.
   * @param e Událost
   */
  public void jComboBox1_actionPerformed(ActionEvent e) {
    updatePreview();
  }

  /**
   * Nastavení vnitřních proměnných uložených nastavení.
   * @param settings Nastavení
   */
  @Override
  public void setup(Settings settings) {
    String delim = settings.getString(TxtSource.KEY_COLUMN_SEPARATOR);
    // Reverses apply, which stores a tab as the word "tab".
    if ("tab".equals(delim)) {
      delim = "\t";
    }
    RecordComboBoxModel rcbm = ((RecordComboBoxModel) jComboBox1.getModel());
    int i = rcbm.getIndex(delim);
    if (i >= 0) {
      // Selecting a preset fires the combo's action listener and so an early preview built from
      // half-restored settings. The updatePreview at the end rebuilds it once every control is
      // set.
      jComboBox1.setSelectedIndex(i);
    } else {
      if (delim == null) {
        try {
          // With no stored delimiter the first preset, the semicolon, is used. Any exception, for
          // example from an empty model, is ignored.
          jComboBox1.setSelectedIndex(0);
        } catch (Exception ex) {
        }
      } else {
        // A custom value such as "|" is not among the presets, so it is shown as typed editor
        // text.
        jComboBox1.setSelectedItem(delim);
      }
    }
    String charsetName = settings.getString("charset");
    charsetComboBox.setSelectedItem(charsetName != null
            ? Charset.forName(charsetName) : TxtTarget.DEFAULT_CHARSET);
    File f = settings.getFile("previewFile");
    fileChooseField1.setFile(f);
    jCheckBox1.setSelected(settings.getBoolean("firstHeader"));
    preview.setup(settings);
    updatePreview();
  }

  /**
   * Konkrétní odběr natavení z formuláře.
   * @param settings Nastavení
   * @return TRUE pokud data zapsaná do formuláře jsou platná
   * @exception Exception viz {@link cz.solrero.ui.SettingsForm#apply(Settings)}
   */
  @Override
  public boolean apply(Settings settings) throws Exception {
    // Returns before writing anything, so the settings stay untouched when the delimiter is empty.
    if (!verify()) {
      return false;
    }
    settings.put("previewFile", fileChooseField1.getFile());
    settings.put(TxtSource.KEY_COLUMN_SEPARATOR, getCurrentDelimiter().equals("\t")
            ? "tab" : getCurrentDelimiter());
    // Stored as "A" or "N"; setup and TxtSource.setupSource read it back with getBoolean.
    settings.put("firstHeader", jCheckBox1.isSelected() ? "A" : "N");

    // Falls back to the default charset's name when the selection is not a Charset object.
    String charSet = TxtTarget.DEFAULT_CHARSET.name();
    if (charsetComboBox.getSelectedItem() instanceof Charset) {
      charSet = ((Charset) charsetComboBox.getSelectedItem()).name();
    }

    settings.put("charset", charSet);
    // Lets the shared preview save its own state alongside the form's values.
    preview.storePreview(settings);
    return true;
  }

  /**
   * Kontrola správnosti nastavení.
   * @return True pokud je naformátováno správně
   * @exception Exception viz {@link cz.solrero.ui.SettingsForm#verify()}
   */
  @Override
  public boolean verify() throws Exception {
    // An empty delimiter is rejected because getDelimiter would fail on charAt(0). Every other
    // check is left to the superclass.
    if ((getCurrentDelimiter() == null) || (getCurrentDelimiter().length() == 0)) {
      return false;
    }
    return super.verify();
  }

  /**
   * This is static because the static label fields use it at class load. Each key gets a prefix,
   * so getMessage("oddelovac") looks up "TxtSettingsForm.oddelovac".
   */
  private static String getMessage(String code) {
    return SpostI18nMessage.getInstance().getMessage("TxtSettingsForm." + code);
  }
}
