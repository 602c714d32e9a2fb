/*
 * Import settings step where the user picks the file to import, by typing a path or through a file
 * chooser. The field is preloaded from the "importy.lastFile" configuration entry, and each path
 * picked with the browse button is written both to the field and back to that entry.
 * updateImportFromSetttings pushes the path into the import's source, creating a new source of the
 * same class as the one given to the constructor when needed, and updateSettingsFromImport copies
 * a text-file source's path back into the field.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.FileBasedImportSource;
import cz.solrero.importy.source.TextFileImportSource;
import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel pro zvoleni souboru, ze ktereho se importuje. Zvoleny soubor preda
 * souborovemu zdroji importu.
 * 
 */
public class ChooseFilePanel<IS extends FileBasedImportSource> extends ImportSettings {

  /**
   * Template source given to the constructor; only its class is used, to create a fresh source in
   * updateImportFromSetttings, and it may be null.
   */
  IS source;

  private JTextField fileField = null;

  private JButton fileButton = null;

  public TypeStep typeStep;

  private BorderLayout borderLayout = null;

  private JPanel jPanel = null;

  private JTextField dirField;

  public ChooseFilePanel(IS fileImportSource) {
    source = fileImportSource;
    initialize();
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    this.setLayout(getBorderLayout());
    this.setSize(new Dimension(571, 355));
    this.add(getJPanel(), BorderLayout.CENTER);
  }

  /**
   * This method initializes FileField
   * 
   * @return javax.swing.JTextField
   */
  public JTextField getFileField() {
    if (fileField == null) {
      fileField = new JTextField();
      fileField.setBounds(new Rectangle(30, 50, 431, 21));
      // The last path picked with the browse button is the starting value, so a repeated import
      // points at the same file.
      String lastPath = SPConfigure.getConfig().get("importy.lastFile");
      if (lastPath != null) {
        fileField.setText(lastPath);
      }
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
      dirField.setBounds(new Rectangle(110, 50, 351, 21));
      String lastPath = SPConfigure.getConfig().get("importy.lastFile");
      if (lastPath != null) {
        dirField.setText(lastPath);
      }
    }
    return dirField;
  }

  /**
   * This method initializes FileButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getFileButton() {
    if (fileButton == null) {
      fileButton = new JButton();
      fileButton.setBounds(new Rectangle(455, 50, 101, 21));
      fileButton.setText(getMessage("buttons.prochazet"));
      fileButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          File lastFile = getFile();
          JFileChooser fch;
          if (lastFile != null) {
            // Opens the chooser at the current path; when that path names a file rather than a
            // directory, JFileChooser starts in its parent folder.
            fch = new JFileChooser(lastFile);
          } else {
            fch = new JFileChooser();
          }
          // A cancelled chooser leaves the field and stored path unchanged.
          if (fch.showOpenDialog(AppManager.getAppManager().getAppFrame()) != JFileChooser.APPROVE_OPTION)
            return;
          File f = fch.getSelectedFile();
          if (f != null) {
            setFile(f.getAbsolutePath());
            // Stored under the same key that getFileField reads, so the next panel built starts
            // with this path.
            SPConfigure.getConfig().set("importy.lastFile", f.getAbsolutePath());
          }
        }

      });
    }
    return fileButton;
  }

  /**
   * Vraci File, jehoz cesta je zadana v poli souboru
   * 
   * @return zvoleny soubor
   */
  public File getFile() {
    // Builds the File from the field text on each call, so a path typed by hand counts as well as
    // one picked in the chooser; it reads the field directly, so getFileField must have run first,
    // which initialize ensures.
    return new File(fileField.getText());
  }

  public void setFile(String file) {
    getFileField().setText(file);
  }

  @Override
  public void isShow() {
  }

  /**
   * This method initializes borderLayout
   * 
   * @return java.awt.BorderLayout
   */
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
      jPanel = new JPanel();
      jPanel.setLayout(null);
      jPanel.add(getFileButton(), null);
      jPanel.add(getFileField(), null);
    }
    return jPanel;
  }

  public TypeStep getTypeStep() {
    return typeStep;
  }

  public void setTypeStep(TypeStep typeStep) {
    this.typeStep = typeStep;
  }

  @Override
  public void updateSettingsFromImport(Import imp) {
    // Only a TextFileImportSource supplies a path here; for other source types the field keeps
    // its current value.
    if (imp.getSource() instanceof TextFileImportSource) {
      setFile(((TextFileImportSource) imp.getSource()).getSource());
    }
  }

  @Override
  public void updateImportFromSetttings(Import imp) {
    ImportSource src = imp.getSource();
    // A text-file source already attached to the import is updated in place with the chosen file.
    if (src instanceof TextFileImportSource) {
      ((TextFileImportSource) src).setFile(getFile());
    } else if (source != null) {
      // Otherwise the template's class is instantiated through its public no-argument constructor,
      // given the file and set as the import's source; if that constructor is missing or fails,
      // the trace is printed and the import keeps its previous source.
      try {
        FileBasedImportSource newSrc = (FileBasedImportSource) source.getClass().getConstructor().newInstance();
        newSrc.setFile(getFile());
        imp.setSource(newSrc);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public String getDescription() {
    // Looked up as "ChooseFilePanel.description" through the class-name prefix built in
    // getMessageCode.
    return getMessage("description");
  }

  private static String getMessage(String code) {
    return ImportyI18nMessage.getInstance().getMessage(getMessageCode(code));
  }

  private static String getMessageWithParams(String code, Object ... params) {
    return ImportyI18nMessage.getInstance().getMessageWithParams(getMessageCode(code), params);
  }

  private static String getMessageCode(String code) {
    return ChooseFilePanel.class.getSimpleName()+"."+code;
  }

}
