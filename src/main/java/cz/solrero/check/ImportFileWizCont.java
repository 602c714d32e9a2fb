/*
 * Builds a three-page import wizard. Page one picks a file through a file chooser. Page two takes
 * a column separator and a field enclosure text. Page three maps eight address parts to file
 * columns through combo boxes. The shared field soubor holds the chosen file; the header checkbox
 * reads that file's first line to offer real column names. When the wizard asks, getReturnValue
 * packs the file, the separators, a zero-based column index for each part and the skip-first-line
 * flag into an ImportFileDescriptor, and buttonClicked asks for confirmation on Finish when no
 * column is mapped.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.DefaultWizardContent;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.Wizard;
import cz.solrero.ui.WizardButtonClickEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.Border;

/**
 * Kontrolér pro import souboru
 */
public class ImportFileWizCont extends DefaultWizardContent
{

  JPanel step1Panel = new JPanel();
  JTextField fileNameField = new JTextField();
  JLabel jLabel1 = new JLabel();
  JButton browseButton = new JButton();
  JPanel step2Panel = new JPanel();
  JLabel jLabel2 = new JLabel();
  JTextField oddelovacField = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField ohraniceniField = new JTextField();
  /**
   * Chosen file, or null before one is picked; the shown code changes it only through setSoubor,
   * which keeps the path field in step.
   */
  File soubor = null;
  JPanel step3Panel = new JPanel();
  GridLayout gridLayout2 = new GridLayout();

  /**
   * May stay null, in which case getStep leaves the Finish button alone.
   */
  private Wizard wizard = null;

  /**
   * Entry 0 stands for an unmapped part and each later entry for one file column, so a combo index
   * minus one gives the zero-based column. The same array seeds all eight combos and is restored
   * when the header checkbox is cleared.
   */
  protected static String[] defColNames =

      {"Neuvedeno", "Sloupec 1", "Sloupec 2", "Sloupec 3", "Sloupec 4",
      "Sloupec 5", "Sloupec 6", "Sloupec 7", "Sloupec 8", "Sloupec 9",
      "Sloupec 10"};

  Border border1;
  JLabel uliceLabel = new JLabel();
  JComboBox uliceCombo = new JComboBox(defColNames);
  JLabel coLabel = new JLabel();
  JLabel cpLabel = new JLabel();
  JLabel castObceLabel = new JLabel();
  JLabel obecLabel = new JLabel();
  JLabel pscLabel = new JLabel();
  JLabel okresLabel = new JLabel();
  JLabel statLabel = new JLabel();
  JComboBox cpCombo = new JComboBox(defColNames);
  JComboBox coCombo = new JComboBox(defColNames);
  JComboBox castObceCombo = new JComboBox(defColNames);
  JComboBox obecCombo = new JComboBox(defColNames);
  JComboBox pscCombo = new JComboBox(defColNames);
  JComboBox okresCombo = new JComboBox(defColNames);
  JComboBox statCombo = new JComboBox(defColNames);
  /**
   * Only changes the choices offered in the combos; skipFirstLineCheck is the one that reaches the
   * descriptor.
   */
  JCheckBox columnHeaderCheck = new JCheckBox();
  JCheckBox skipFirstLineCheck = new JCheckBox();

  /**
   * Shows the absolute path, or clears the field for null, then stores the file.
   */
  public void setSoubor(File soubor)
  {
    if (soubor != null)
      fileNameField.setText(soubor.getAbsolutePath());
    else
      fileNameField.setText("");
    
    this.soubor = soubor;

  }


  public void setWizard(Wizard wizard)
  {
    this.wizard = wizard;
  }


  public File getSoubor()
  {
    return soubor;
  }


  public Wizard getWizard()
  {
    return wizard;
  }


  /**
   * A failure inside jbInit is only printed and the pages are still added. Their add order makes
   * file choice step 0, format step 1 and mapping step 2.
   */
  public ImportFileWizCont()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    addPanel(step1Panel, "Krok 1", "Výběr souboru");
    addPanel(step2Panel, "Krok 2", "Nastavení formátu");
    addPanel(step3Panel, "Krok 3", "Napojení polí");

  }


  private void jbInit() throws Exception
  {
    border1 = BorderFactory.createEmptyBorder(0, 100, 0, 0);

    jLabel1.setText("Soubor:");
    // Read-only, so the path changes only through the Browse button and setSoubor.
    fileNameField.setEditable(false);
    fileNameField.setText("");
    fileNameField.setColumns(25);
    browseButton.setText("Najít");
    browseButton.addActionListener(new ImportFileWizCont_browseButton_actionAdapter(this));
    jLabel2.setText("Oddělovač sloupců:");
    oddelovacField.setMaximumSize(new Dimension(2147483647, 2147483647));
    oddelovacField.setMargin(new Insets(1, 5, 2, 4));
    // Semicolon is the default separator; the same text later splits the header line in
    // columnHeaderCheck_actionPerformed.
    oddelovacField.setText(";");
    oddelovacField.setColumns(2);
    jLabel3.setToolTipText("");
    jLabel3.setText("Ohraničení polí:");
    ohraniceniField.setMargin(new Insets(1, 5, 2, 4));
    ohraniceniField.setSelectedTextColor(Color.white);
    ohraniceniField.setColumns(2);
    // Only page three uses SpringLayout, so the order in which its components are added below does
    // not decide where they appear; only the putConstraint calls do.
    SpringLayout sl = new SpringLayout();
    step3Panel.setLayout(sl);
    gridLayout2.setColumns(2);
    uliceLabel.setText("Ulice");
    coLabel.setText("Číslo orientační");
    cpLabel.setText("Číslo popisné");
    castObceLabel.setText("Část obce");
    obecLabel.setText("Obec");
    pscLabel.setText("PSČ");
    okresLabel.setText("Okres");
    statLabel.setText("Stát");

    step1Panel.setPreferredSize(new Dimension(400, 300));
    step2Panel.setPreferredSize(new Dimension(400, 300));
    columnHeaderCheck.setText("Použít první řádek v nabídce");
    skipFirstLineCheck.setText("Vynechat první řádek z importu");
    columnHeaderCheck.addActionListener(new ImportFileWizCont_columnHeaderCheck_actionAdapter(this));
    step1Panel.add(jLabel1, null);
    step1Panel.add(fileNameField, null);
    step1Panel.add(browseButton, null);
    oddelovacField.setBounds(144, 3, -1, -1);
    step2Panel.add(oddelovacField, null);
    ohraniceniField.setBounds(144, 34, -1, -1);
    step2Panel.add(ohraniceniField, null);
    jLabel3.setBounds(23, 40, -1, -1);
    step2Panel.add(jLabel3, null);
    jLabel2.setBounds(23, 9, -1, -1);
    step2Panel.add(jLabel2, null);

    step3Panel.add(uliceLabel, null);
    step3Panel.add(uliceCombo, null);
    step3Panel.add(coLabel, null);
    step3Panel.add(cpLabel, null);
    step3Panel.add(castObceLabel, null);
    step3Panel.add(obecLabel, null);
    step3Panel.add(pscLabel, null);
    step3Panel.add(okresLabel, null);
    step3Panel.add(statLabel, null);
    step3Panel.add(pscCombo, null);
    step3Panel.add(statCombo, null);
    step3Panel.add(obecCombo, null);
    step3Panel.add(coCombo, null);
    step3Panel.add(cpCombo, null);
    step3Panel.add(castObceCombo, null);
    step3Panel.add(okresCombo, null);
    step3Panel.add(columnHeaderCheck, null);
    step3Panel.add(skipFirstLineCheck, null);
    step3Panel.setPreferredSize(new Dimension(400, 300));

    // Springlayout
    int leftGap = 30;
    int gap = 15;
    int verticalGap = 28;

    // columnHeaderCheck gets no vertical constraint, so it sits at the panel top (y 0).
    // skipFirstLineCheck sits 28 px lower, and both start 30 px from the left edge.
    sl.putConstraint(SpringLayout.WEST, columnHeaderCheck, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, skipFirstLineCheck, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(
        SpringLayout.NORTH, skipFirstLineCheck, verticalGap, SpringLayout.NORTH, columnHeaderCheck);

    sl.putConstraint(SpringLayout.WEST, uliceLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, cpLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, coLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, castObceLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, obecLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, pscLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, okresLabel, leftGap, SpringLayout.WEST, step3Panel);
    sl.putConstraint(SpringLayout.WEST, statLabel, leftGap, SpringLayout.WEST, step3Panel);

    // Label rows are chained top to top, 28 px apart, in the order ulice, cp, co, castObce, obec,
    // psc, okres, stat. For example uliceLabel lands at 56 and statLabel at 56 + 7 × 28 = 252.
    sl.putConstraint(SpringLayout.NORTH, uliceLabel, verticalGap, SpringLayout.NORTH, skipFirstLineCheck);
    sl.putConstraint(SpringLayout.NORTH, cpLabel, verticalGap, SpringLayout.NORTH, uliceLabel);
    sl.putConstraint(SpringLayout.NORTH, coLabel, verticalGap, SpringLayout.NORTH, cpLabel);
    sl.putConstraint(SpringLayout.NORTH, castObceLabel, verticalGap, SpringLayout.NORTH, coLabel);
    sl.putConstraint(SpringLayout.NORTH, obecLabel, verticalGap, SpringLayout.NORTH, castObceLabel);
    sl.putConstraint(SpringLayout.NORTH, pscLabel, verticalGap, SpringLayout.NORTH, obecLabel);
    sl.putConstraint(SpringLayout.NORTH, okresLabel, verticalGap, SpringLayout.NORTH, pscLabel);
    sl.putConstraint(SpringLayout.NORTH, statLabel, verticalGap, SpringLayout.NORTH, okresLabel);

    // All combos share one left edge 15 px right of coLabel's right edge, so changing coLabel's
    // text moves the whole combo column.
    sl.putConstraint(SpringLayout.WEST, uliceCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, cpCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, coCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, castObceCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, obecCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, pscCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, okresCombo, gap, SpringLayout.EAST, coLabel);
    sl.putConstraint(SpringLayout.WEST, statCombo, gap, SpringLayout.EAST, coLabel);

    // Each combo uses the same 28 px chain as its label, so the label and combo of one part stay
    // on one row.
    sl.putConstraint(SpringLayout.NORTH, uliceCombo, verticalGap, SpringLayout.NORTH, skipFirstLineCheck);
    sl.putConstraint(SpringLayout.NORTH, cpCombo, verticalGap, SpringLayout.NORTH, uliceCombo);
    sl.putConstraint(SpringLayout.NORTH, coCombo, verticalGap, SpringLayout.NORTH, cpCombo);
    sl.putConstraint(SpringLayout.NORTH, castObceCombo, verticalGap, SpringLayout.NORTH, coCombo);
    sl.putConstraint(SpringLayout.NORTH, obecCombo, verticalGap, SpringLayout.NORTH, castObceCombo);
    sl.putConstraint(SpringLayout.NORTH, pscCombo, verticalGap, SpringLayout.NORTH, obecCombo);
    sl.putConstraint(SpringLayout.NORTH, okresCombo, verticalGap, SpringLayout.NORTH, pscCombo);
    sl.putConstraint(SpringLayout.NORTH, statCombo, verticalGap, SpringLayout.NORTH, okresCombo);
  }


  /**
   * Opens the chooser at the previous file's path when a file is already chosen. Cancelling or
   * closing the chooser keeps the current file.
   */
  void browseButton_actionPerformed(ActionEvent e)
  {
    JFileChooser dlg = null;
    
    if (soubor != null)
      dlg = new JFileChooser(soubor.getAbsolutePath());
    else
      dlg = new JFileChooser();
    
    int navrat = dlg.showOpenDialog(step1Panel);
    if (navrat == JFileChooser.APPROVE_OPTION)
    {
      setSoubor(dlg.getSelectedFile());
    }
  }


  /**
   * Reads the widgets at call time, so the descriptor reflects whatever is on screen when the
   * wizard asks for it.
   */
  public Object getReturnValue()
  {
    ImportFileDescriptor desc = new ImportFileDescriptor();

    // Nastaví soubor, u kterého je import prováděn
    desc.setFile(soubor);

    // Nastaví použité oddělovače polí
    desc.setOddelovac(oddelovacField.getText());
    desc.setOhraniceni(ohraniceniField.getText());
    
    // Nastaví pole: ulice, č.p., č.o., část obce, obec, PSČ, okres, stát
    desc.columnIndex[0] = uliceCombo.getSelectedIndex() - 1;
    // Combo index minus one gives the column: index 0 (unmapped) becomes -1, index 1 becomes
    // column 0 and index 3 becomes column 2. With header-based choices, index 1 is likewise the
    // first value of the first line.
    desc.columnIndex[1] = cpCombo.getSelectedIndex() - 1;
    desc.columnIndex[2] = coCombo.getSelectedIndex() - 1;
    desc.columnIndex[3] = castObceCombo.getSelectedIndex() - 1;
    desc.columnIndex[4] = obecCombo.getSelectedIndex() - 1;
    desc.columnIndex[5] = pscCombo.getSelectedIndex() - 1;
    desc.columnIndex[6] = okresCombo.getSelectedIndex() - 1;
    desc.columnIndex[7] = statCombo.getSelectedIndex() - 1;
    
    // Independent of columnHeaderCheck: taking names from the first line does not by itself
    // exclude that line from the import.
    desc.setSkipFirstLine(skipFirstLineCheck.isSelected());
    return desc;
  }


  /**
   * Gives each of the eight combos its own DefaultComboBoxModel over the same array. A new model
   * selects its first item, so any previous mapping is reset to index 0, or to no selection when
   * the array is empty.
   */
  protected void setMoznosti(String[] moznosti)
  {

    uliceCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    cpCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    coCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    castObceCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    obecCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    pscCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    okresCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
    statCombo.setModel(new DefaultComboBoxModel<String>(moznosti));
  }


  /**
   * When checked, reads only the first line of the chosen file and offers its values as combo
   * choices after the unmapped entry. When cleared, restores the numbered default names. An open,
   * read or empty-file failure shows a message and leaves the current choices as they are.
   */
  void columnHeaderCheck_actionPerformed(ActionEvent e)
  {
    if (columnHeaderCheck.isSelected())
    { // Príslušné políčko je zaškrtnuto
      if (soubor == null) return; // Není vybrán žádný soubor - nemá smysl ho
                                  // vůbec otvírat
      BufferedReader reader = null;
      try
      {
        // Decoded as windows-1250 whatever the platform default charset is.
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(soubor), "windows-1250"));
      }
      catch (Exception ex)
      {
        // Nepodařilo se otevřít soubor pro načtení
        SPDialog.messageStr("Chyba při otevírání souboru "+soubor.getName());
        return;
      }

      String line = "";
      if (reader == null) return; // Nebyl otevřen soubor

      try
      {
        line = reader.readLine();
      }
      catch (IOException ex1)
      {
        SPDialog.messageStr("Chyba při čtení souboru");
        return;
      }
      finally
      {
        try
        {
          // Closed in finally, so the stream is released even when readLine throws; a close error
          // is ignored.
          reader.close();
        }
        catch (IOException ex2)
        {
          // chyba při zavírání se ignoruje
        }
      }
      // readLine returns null when the file holds no line at all.
      if (line == null)
      { // Prázdný soubor
        SPDialog.messageStr("Chyba při načítání řádku");
        return;
      }
      // String.split treats the separator text as a regular expression and drops trailing empty
      // strings; for example "a;;b" with ";" gives a, an empty string, and b.
      String[] values = line.split(oddelovacField.getText());
      if (values == null || values.length == 0)
      {
        SPDialog.messageStr("Chyba při načítání řádku");
    }
      
      int pocetNeprazdnych = 0;
      
      // Empty values get a placeholder so each column keeps its position. After this loop every
      // entry is non-empty, so the count equals values.length.
      for (int i = 0; i < values.length; i++)
      {
        if (values[i] == null || values[i].length() == 0)
          values[i] = new String("Prázdné pole");
        pocetNeprazdnych++;
      }

      // One extra slot holds the unmapped entry at 0, so value k lands at index k+1, and
      // getReturnValue turns that back into column k. For example "a;;b" yields unmapped, a,
      // placeholder, b.
      String[] neprazdneValues = new String[pocetNeprazdnych+1];
      pocetNeprazdnych = 1;
      neprazdneValues[0] = defColNames[0];
      for (int i = 0; i < values.length; i++)
      {
        if (values[i] != null && values[i].length() > 0)
        {
          neprazdneValues[pocetNeprazdnych] = values[i];
          pocetNeprazdnych++;
        }
      }
      setMoznosti(neprazdneValues);
    }
    else
    { // Políčko není zaškrtnuto
      setMoznosti(defColNames);
    }
  }


  /**
   * Enables Finish only on the last page. With a page count of 3, indexes 0 and 1 disable it and
   * index 2 enables it. The page itself still comes from the superclass.
   */
  @Override
  public JPanel getStep(int index)
  {
    if (wizard != null)
    {
      if (index < getPageCount() - 1)
        wizard.setFinishEnabled(false);
      else
        wizard.setFinishEnabled(true);
    }
    return super.getStep(index);
  }


  /**
   * Reacts only to Finish. A combo index above 0 means a mapped part. If all eight sit at 0, the
   * user is asked whether to import empty rows, and answering NO marks the event with
   * setPokracovat(false). Other buttons and other answers leave the event untouched.
   */
  public void buttonClicked(WizardButtonClickEvent evt)
  {
    if (evt.getButton() == Wizard.BTN_FINISH)
    {
      boolean jeNecoNapojeno = false;
      if (uliceCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (cpCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (coCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (castObceCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (obecCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (pscCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (okresCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;
      if (statCombo.getSelectedIndex() > 0) jeNecoNapojeno = true;

      if (!jeNecoNapojeno)
      { // Nejsou napojeny zadné sloupce
        int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
            "Nejsou napojeny žádné sloupce. Import způsobí, že budou naimportovány prázdné řádky. Pokračovat?",
            "Dokončení importu", "YES NO", JOptionPane.QUESTION_MESSAGE);
        
        if (navrat == SPDialog.NO)
        {
          evt.setPokracovat(false);
          return;
        }
      }
    }
  }

}
