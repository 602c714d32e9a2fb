/*
 * Configures where an XML import reads its data: either one chosen file, or a folder with one of
 * three selection rules (all, newer date, higher number with prefix and suffix), plus whether each
 * file is moved to a folder or deleted after import. Widgets are built lazily by getters and
 * placed with absolute bounds, and after construction only actionPerformed changes which of them
 * are enabled. Paths picked in the dialogs are stored in SPConfigure and restored when the fields
 * are built. updateSourceFromSettings copies the widgets into an XMLImportSource, and
 * updateSettingsFromImport copies one back.
 */
package cz.solrero.postoffice.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.source.MultipleFileImportSource;
import cz.solrero.importy.ui.FileFormatPanel;
import cz.solrero.importy.ui.FixedColTextStep;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.importy.ui.SourceProducer;
import cz.solrero.importy.ui.TypeStep;
import cz.solrero.postoffice.importy.source.XMLImportSource;
import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Okno pro volbu XML souboru
 */
public class ChooseXMLFilePanel extends ImportSettings implements
                                                       SourceProducer,
                                                       ActionListener {
  private JTextField fileField = null;
  private JButton fileButton = null;
  public FileFormatPanel varColFormatPanel;
  public FixedColTextStep fixColFormatPanel;
  public TypeStep typeStep;
  private BorderLayout borderLayout = null;
  private JPanel jPanel = null;

  private JRadioButton zeSouboruRadio = null;
  private JRadioButton zeSlozkyButton = null;
  private JTextField dirField;
  private JRadioButton vsechnyRadio = null;
  private JRadioButton novejsiDatumRadio = null;
  private JRadioButton vyssiCisloRadio = null;

  private JLabel prefixLabel = null;
  private JLabel sufixLabel = null;

  private JTextField prefixtField = null;
  private JTextField sufixField = null;
  private JButton dirButton;

  private JCheckBox moveBox = null;

  private JCheckBox deleteBox = null;
  private JTextField moveDirField;
  private JButton moveDirButton;

  /**
   * This is the default constructor
   *  
   */
  public ChooseXMLFilePanel() {
    super();
    initialize();
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    this.setLayout(getBorderLayout());
    this.setSize(new Dimension(571, 355));
    this.add(getJPanel(), BorderLayout.CENTER);
  }

  /**
   * This method initializes fileField
   * 
   * @return javax.swing.JTextField
   */
  public JTextField getFileField() {
    if (fileField == null) {
      fileField = new JTextField();
      fileField.setBounds(new Rectangle(105, 15, 346, 21));
      // Prefills the field with the last file chosen through chooseFile. Unlike the two folder
      // fields, this path is not checked for existence.
      String lastPath = SPConfigure.getConfig().get("importy.lastFile");
      if (lastPath != null)
        fileField.setText(lastPath);
    }
    return fileField;
  }

  /**
   * This method initializes dirField
   * 
   * @return javax.swing.JTextField
   */
  public JTextField getDirField() {
    if (dirField == null) {
      dirField = new JTextField();
      dirField.setBounds(new Rectangle(105, 40, 346, 21));
      // Starts disabled because single-file mode is selected by default; actionPerformed enables
      // it when Ze složky is chosen. A remembered folder is shown only if it still exists on disk.
      dirField.setEnabled(false);
      dirField.setEditable(false);
      String lastPath = SPConfigure.getConfig().get("importy.lastDir");
      if (lastPath != null) {
        File f = new File(lastPath);
        if (f.exists())
          dirField.setText(lastPath);
      }
    }
    return dirField;
  }

  /**
   * This method initializes moveDirField
   * 
   * @return javax.swing.JTextField
   */
  public JTextField getMoveDirField() {
    if (moveDirField == null) {
      moveDirField = new JTextField();
      // Enabled only while the move checkbox is selected, through enableMoveWidgets.
      moveDirField.setEnabled(false);
      moveDirField.setBounds(new Rectangle(105, 235, 346, 21));
      moveDirField.setEditable(false);
      String lastPath = SPConfigure.getConfig().get("importy.lastMoveDir");
      if (lastPath != null) {
        File f = new File(lastPath);
        if (f.exists())
          moveDirField.setText(lastPath);
      }
    }
    return moveDirField;
  }

  /**
   * This method initializes fileButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getFileButton() {
    if (fileButton == null) {
      fileButton = new JButton();
      fileButton.setBounds(new Rectangle(450, 15, 101, 21));
      fileButton.setText("Procházet");
      fileButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Each browse button passes its own field, config key and selection mode to chooseFile:
          // files only here, folders only for the other two.
          chooseFile(getFileField(), "importy.lastFile",
              JFileChooser.FILES_ONLY);
        }
      });
    }
    return fileButton;
  }

  /**
   * The dialog starts at the field's current path. JTextField returns an empty string rather than
   * null for an empty field, so the first branch is normally taken. If the dialog is cancelled,
   * neither the field nor the configuration changes. On a
   * confirmed choice, the absolute path is written both to the field and under configString, which
   * is how getFileField and the other field getters restore it next time.
   */
  void chooseFile(JTextField field, String configString, int selectMode) {
    String lastFile = field.getText();
    JFileChooser fch;
    if (lastFile != null) {
      fch = new JFileChooser(new File(lastFile));
    } else {
      fch = new JFileChooser();
    }
    fch.setFileSelectionMode(selectMode);
    if (fch.showOpenDialog(AppManager.getAppManager().getAppFrame()) != JFileChooser.APPROVE_OPTION)
      return;
    File f = fch.getSelectedFile();
    if (f != null) {
      field.setText(f.getAbsolutePath());
      SPConfigure.getConfig().set(configString, f.getAbsolutePath());
    }
  }

  /**
   * This method initializes dirButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getDirButton() {
    if (dirButton == null) {
      dirButton = new JButton();
      dirButton.setText("Procházet");
      dirButton.setEnabled(false);
      dirButton.setBounds(new Rectangle(450, 40, 101, 21));
      dirButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          chooseFile(getDirField(), "importy.lastDir",
              JFileChooser.DIRECTORIES_ONLY);
        }
      });
    }
    return dirButton;
  }

  /**
   * This method initializes moveDirButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getMoveDirButton() {
    if (moveDirButton == null) {
      moveDirButton = new JButton();
      moveDirButton.setText("Procházet");
      moveDirButton.setBounds(new Rectangle(450, 235, 101, 21));
      moveDirButton.setEnabled(false);
      moveDirButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          chooseFile(getMoveDirField(), "importy.lastMoveDir",
              JFileChooser.DIRECTORIES_ONLY);
        }
      });
    }
    return moveDirButton;
  }

  /**
   * Vraci objekt reprezentujici vybrany soubor.
   * 
   * @return
   */
  public File getFile() {
    // Reads the field directly, so getFileField must already have run; the constructor ensures
    // this through getJPanel.
    return new File(fileField.getText());
  }

  public void setFile(String file) {
    getFileField().setText(file);
  }

  public void isShow() {
  }

  private BorderLayout getBorderLayout() {
    if (borderLayout == null) {
      borderLayout = new BorderLayout();
    }
    return borderLayout;
  }

  /**
   * This method initializes jPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel() {
    if (jPanel == null) {
      // The prefix and suffix labels are built only here. actionPerformed uses prefixLabel,
      // sufixLabel, prefixtField and sufixField directly, so it depends on this panel having been
      // built first.
      sufixLabel = new JLabel();
      sufixLabel.setBounds(new Rectangle(285, 160, 56, 21));
      sufixLabel.setEnabled(false);
      sufixLabel.setText("Přípona:");
      prefixLabel = new JLabel();
      prefixLabel.setBounds(new Rectangle(105, 160, 66, 21));
      prefixLabel.setEnabled(false);
      prefixLabel.setText("Předpona:");
      jPanel = new JPanel();
      jPanel.setLayout(null);
      // grp1 makes file and folder modes exclusive. grp2 does the same for the three folder rules,
      // which must stay in step with the codes 0, 1 and 2 used by updateSourceFromSettings and
      // setSelection.
      ButtonGroup grp1 = new ButtonGroup();
      grp1.add(getZeSouboruRadio());
      grp1.add(getZeSlozkyButton());
      ButtonGroup grp2 = new ButtonGroup();
      grp2.add(getVsechnyRadio());
      grp2.add(getNovejsiDatumRadio());
      grp2.add(getVyssiCisloRadio());

      jPanel.add(getFileButton(), null);
      jPanel.add(getFileField(), null);
      jPanel.add(getZeSouboruRadio(), null);
      jPanel.add(getZeSlozkyButton(), null);
      jPanel.add(getDirField(), null);
      jPanel.add(getVsechnyRadio(), null);
      jPanel.add(getNovejsiDatumRadio(), null);
      jPanel.add(getVyssiCisloRadio(), null);
      jPanel.add(prefixLabel, null);
      jPanel.add(sufixLabel, null);
      jPanel.add(getPrefixtField(), null);
      jPanel.add(getSufixField(), null);
      jPanel.add(getDirButton(), null);
      jPanel.add(getMoveBox(), null);
      jPanel.add(getDeleteBox(), null);
      jPanel.add(getMoveDirField(), null);
      jPanel.add(getMoveDirButton(), null);
    }
    return jPanel;
  }

  /**
   * @see cz.solrero.importy.ui.SourceProducer#produceImportSource()
   */
  public ImportSource produceImportSource() {
    // Always returns a new source filled from the current widgets. updateImportFromSetttings uses
    // it when the import holds no XMLImportSource.
    XMLImportSource src = new XMLImportSource();
    updateSourceFromSettings(src);
    return src;
  }

  /**
   * Every widget is copied, including the move folder and the folder settings, even in single-file
   * mode; setFromDirectory records which mode is selected.
   */
  private void updateSourceFromSettings(XMLImportSource source) {
    boolean moveFile = getMoveBox().isSelected();
    boolean deleteFile = getDeleteBox().isSelected();
    File moveDir = getMoveDir();

    source.setFile(getFile());
    source.setMoveAfterImport(moveFile);
    source.setDeleteAfterImport(deleteFile);
    source.setMoveDir(moveDir);
    if (getZeSouboruRadio().isSelected()) {
      source.setFromDirectory(false);
    } else {
      source.setFromDirectory(true);
    }
    // dir is read from the field text even while the field is disabled.
    File dir = new File(getDirField().getText());
    // 0 = vsechny soubory, 1 = s novejsim datem, 2 = s vyssim cislem
    int selection;
    // Because grp2 keeps one button selected, the final else covers the higher-number rule. For
    // example, selecting S novějším datem gives 1, which setSelection later maps back to the same
    // button.
    if (getVsechnyRadio().isSelected()) {
      selection = 0;
    } else if (getNovejsiDatumRadio().isSelected()) {
      selection = 1;
    } else {
      selection = 2;
    }
    String prefix = getPrefixtField().getText();
    String suffix = getSufixField().getText();
    // A new MultipleFileImportSource is built on each call rather than updating one the source may
    // already hold.
    MultipleFileImportSource<XMLImportSource> multiSrc = new MultipleFileImportSource<XMLImportSource>();
    multiSrc.setDirectory(dir);
    multiSrc.setSelection(selection);
    multiSrc.setPrefix(prefix);
    multiSrc.setSuffix(suffix);
    source.setMultiSrc(multiSrc);
  }

  /**
   * This method initializes zeSouboruRadio
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getZeSouboruRadio() {
    if (zeSouboruRadio == null) {
      zeSouboruRadio = new JRadioButton();
      zeSouboruRadio.setBounds(new Rectangle(10, 15, 91, 21));
      zeSouboruRadio.setText("Ze souboru");
      // Single-file mode is the default, which is why the folder widgets start disabled.
      zeSouboruRadio.setSelected(true);
      zeSouboruRadio.addActionListener(this);
      zeSouboruRadio.addActionListener(this);
    }
    return zeSouboruRadio;
  }

  /**
   * This method initializes zeSlozkyButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getZeSlozkyButton() {
    if (zeSlozkyButton == null) {
      zeSlozkyButton = new JRadioButton();
      zeSlozkyButton.setBounds(new Rectangle(10, 40, 91, 21));
      zeSlozkyButton.setText("Ze složky");
      zeSlozkyButton.addActionListener(this);
    }
    return zeSlozkyButton;
  }

  /**
   * This method initializes vsechnyRadio
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getVsechnyRadio() {
    if (vsechnyRadio == null) {
      vsechnyRadio = new JRadioButton();
      vsechnyRadio.setBounds(new Rectangle(40, 70, 148, 21));
      // All files in the folder is the default rule, matching code 0 and the default branch of
      // setSelection.
      vsechnyRadio.setSelected(true);
      vsechnyRadio.setEnabled(false);
      vsechnyRadio.setText("Všechny ve složce");
      vsechnyRadio.addActionListener(this);
    }
    return vsechnyRadio;
  }

  /**
   * This method initializes novejsiDatumRadio
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getNovejsiDatumRadio() {
    if (novejsiDatumRadio == null) {
      novejsiDatumRadio = new JRadioButton();
      novejsiDatumRadio.setBounds(new Rectangle(40, 100, 141, 21));
      novejsiDatumRadio.setEnabled(false);
      novejsiDatumRadio.setText("S novějším datem");
      novejsiDatumRadio.addActionListener(this);
    }
    return novejsiDatumRadio;
  }

  /**
   * This method initializes vyssiCisloRadio
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getVyssiCisloRadio() {
    if (vyssiCisloRadio == null) {
      vyssiCisloRadio = new JRadioButton();
      vyssiCisloRadio.setBounds(new Rectangle(40, 130, 136, 21));
      vyssiCisloRadio.setEnabled(false);
      vyssiCisloRadio.setText("S vyšším číslem");
      vyssiCisloRadio.addActionListener(this);
    }
    return vyssiCisloRadio;
  }

  /**
   * This method initializes prefixtField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getPrefixtField() {
    if (prefixtField == null) {
      prefixtField = new JTextField();
      prefixtField.setBounds(new Rectangle(170, 160, 106, 21));
      // Prefix and suffix start disabled; they apply only to the higher-number rule, and
      // actionPerformed turns them on for it.
      prefixtField.setEditable(false);
      prefixtField.setEnabled(false);
    }
    return prefixtField;
  }

  /**
   * This method initializes sufixField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getSufixField() {
    if (sufixField == null) {
      sufixField = new JTextField();
      sufixField.setBounds(new Rectangle(340, 160, 111, 21));
      sufixField.setEnabled(false);
      sufixField.setEditable(false);
    }
    return sufixField;
  }

  /**
   * This method initializes moveBox
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getMoveBox() {
    if (moveBox == null) {
      moveBox = new JCheckBox();
      // y = 235 - 30 = 205, one row above the move-folder field and button at 235.
      moveBox.setBounds(new Rectangle(10, 235 - 30, 216, 21));
      moveBox.setText("Po importu přesunout soubor do");
      moveBox.addActionListener(this);
    }
    return moveBox;
  }

  /**
   * This method initializes deleteBox
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getDeleteBox() {
    if (deleteBox == null) {
      deleteBox = new JCheckBox();
      deleteBox.setBounds(new Rectangle(10, 265, 221, 21));
      deleteBox.setText("Po importu smazat soubor");
      deleteBox.addActionListener(this);
    }
    return deleteBox;
  }

  /**
   * Prepina dostupnost prvku podle zvoleneho zdroje a voleb po importu.
   */
  public void actionPerformed(ActionEvent event) {
    // Every radio and checkbox in the panel reports here, so each click re-derives all enabled
    // states from the current selection instead of toggling them.
    boolean enable = getZeSlozkyButton().isSelected();
    getFileField().setEnabled(!enable);
    getFileField().setEditable(!enable);
    getFileButton().setEnabled(!enable);
    getDirField().setEnabled(enable);
    getDirField().setEditable(enable);
    getDirButton().setEnabled(enable);
    getVsechnyRadio().setEnabled(enable);
    getNovejsiDatumRadio().setEnabled(enable);
    getVyssiCisloRadio().setEnabled(enable);

    // Reads the isEnabled value just set above, so prefix and suffix are usable only in folder
    // mode with the higher-number rule. For example, switching back to Ze souboru disables them
    // even though S vyšším číslem stays selected.
    enable = getVyssiCisloRadio().isSelected() && getVyssiCisloRadio().isEnabled();
    prefixLabel.setEnabled(enable);
    prefixtField.setEditable(enable);
    prefixtField.setEnabled(enable);
    sufixLabel.setEnabled(enable);
    sufixField.setEditable(enable);
    sufixField.setEnabled(enable);

    // A null event comes from updateSettingsFromImport and skips this part, so the loaded move and
    // delete flags are kept. After a click, checking one of the two boxes clears the other,
    // keeping them exclusive.
    if (event != null) {
      if (getDeleteBox().equals(event.getSource())) {
        if (getDeleteBox().isSelected())
          getMoveBox().setSelected(false);
      } else if (getMoveBox().equals(event.getSource())) {
        if (getMoveBox().isSelected())
          getDeleteBox().setSelected(false);
      }
    }

    // Runs after the exclusivity step, so unchecking the move box by checking delete also disables
    // the move-folder widgets.
    enable = getMoveBox().isSelected();
    enableMoveWidgets(enable);
  }

  private void enableMoveWidgets(boolean enable) {
    getMoveDirButton().setEnabled(enable);
    getMoveDirField().setEditable(enable);
    getMoveDirField().setEnabled(enable);
  }

  /**
   * A null directory leaves the current text, so a loaded source without a folder keeps the
   * remembered path.
   */
  public void setDir(File dir) {
    if (dir != null)
      getDirField().setText(dir.getAbsolutePath());
  }

  public File getDir() {
    return new File(getDirField().getText());
  }

  public void setPrefix(String prefix) {
    getPrefixtField().setText(prefix);
  }

  public String getPrefix() {
    return getPrefixtField().getText();
  }

  public void setSuffix(String suffix) {
    getSufixField().setText(suffix);
  }

  public String getSuffix() {
    return getSufixField().getText();
  }

  public void setMoveDir(File dir) {
    if (dir != null)
      getMoveDirField().setText(dir.getAbsolutePath());
  }

  public File getMoveDir() {
    return new File(getMoveDirField().getText());
  }

  /**
   * The mutual calls stop after one level: setting move to true clears delete with false, and a
   * false call does not call back.
   */
  public void setMoveAfterImport(boolean move) {
    getMoveBox().setSelected(move);
    if (move)
      setDeleteAfterImport(false);
  }

  public boolean isMoveAfterImport() {
    return getMoveBox().isSelected();
  }

  public void setDeleteAfterImport(boolean delete) {
    getDeleteBox().setSelected(delete);
    if (delete)
      setMoveAfterImport(false);
  }

  public boolean isDeleteAfterImport() {
    return getDeleteBox().isSelected();
  }

  /**
   * Codes 1 and 2 pick the date and number rules. Code 0 and any other value fall back to all
   * files, so an unknown stored value still selects one button.
   */
  public void setSelection(int selectionType) {
    switch (selectionType) {
      case 1:
        getNovejsiDatumRadio().setSelected(true);
        break;
      case 2:
        getVyssiCisloRadio().setSelected(true);
        break;
      default:
        getVsechnyRadio().setSelected(true);
    }
  }


  public String getDescription() {
    return "Výběr souboru";
  }

  /**
   * Only an XMLImportSource is read. Move is set before delete, so if both flags are stored as
   * true, delete wins because setDeleteAfterImport clears move.
   */
  public void updateSettingsFromImport(Import imp) {
    ImportSource src = imp.getSource();
    if (src instanceof XMLImportSource) {
      XMLImportSource xmlSrc = (XMLImportSource) src;
      File f = xmlSrc.getFile();
      if (f != null)
        setFile(f.getAbsolutePath());
      setMoveAfterImport(xmlSrc.isMoveAfterImport());
      setDeleteAfterImport(xmlSrc.isDeleteAfterImport());
      setMoveDir(xmlSrc.getMoveDir());
      MultipleFileImportSource msrc = xmlSrc.getMultiSrc();
      // Folder mode is selected only when a MultipleFileImportSource exists and isFromDirectory is
      // true. If the multi-source exists but the flag is false, the mode radios stay as they were
      // while the folder settings are still loaded.
      if (msrc != null) {
        if (xmlSrc.isFromDirectory())
          getZeSlozkyButton().setSelected(true);
        setDir(msrc.getDirectory());
        setSelection(msrc.getSelection());
        setPrefix(msrc.getPrefix());
        setSuffix(msrc.getSuffix());
      } else
        getZeSouboruRadio().setSelected(true);
    }
    // Called even when the source is not XML, so the enabled states always match the loaded
    // selection. The null event keeps the move and delete flags as loaded.
    this.actionPerformed(null);
  }

  public void updateImportFromSetttings(Import imp) {
    // An existing XMLImportSource is updated in place; any other source is replaced by a new one.
    ImportSource src = imp.getSource();
    if (src instanceof XMLImportSource)
      updateSourceFromSettings((XMLImportSource) src);
    else
      imp.setSource(produceImportSource());
  }
} // @jve:decl-index=0:visual-constraint="34,5"
