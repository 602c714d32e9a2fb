/*
 * First wizard step: lets the user pick a delimited file, its charset, its separator and whether
 * the first line is a header, then builds a FileImportSource from those choices. Every change to
 * the path text rechecks the file, and Next is enabled only for an existing file that is not a
 * directory. When the dialog has a config key, the last file and separator type are restored in
 * setImportDialog and saved on each getImportSource call. Controls are placed by absolute bounds
 * on a panel with a null layout.
 */
package cz.solrero.bundler.imp;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel pro volbu importovaneho souboru. Pro zjednoduseni
 * stale podporuje pouze csv soubory.
 */
public class ImportFileChoose extends ImportStepPanel implements DocumentListener{
    JLabel jLabel1 = new JLabel();
    JTextField fileField = new JTextField();
    JButton vyberButton = new JButton();
    JLabel jLabel2 = new JLabel();
    /**
     * Labels and Java charset names are parallel arrays, and the combo's selected index picks the
     * name, so both must keep the same length and order.
     */
    String[] charSetsLabels= { "Windows-1250", "ISO-8859-2", "Cp852 (DOS)" };
    String[] charSets= {"Cp1250", "ISO8859_2", "Cp852"};
    JComboBox charsetCombo = new JComboBox(charSetsLabels);
    JTextField oddelovacField = new JTextField();
    JLabel sloupceLabel = new JLabel();
    JRadioButton pevnaRadio = new JRadioButton();
    JRadioButton oddelovacRadio = new JRadioButton();
    /**
     * Column-mode group; the fixed-length option is disabled, so the separator mode stays
     * selected.
     */
    ButtonGroup sloupceGroup = new ButtonGroup();
    JRadioButton strednikRadio = new JRadioButton();
    JRadioButton tabRadio = new JRadioButton();
    JRadioButton jinyRadio = new JRadioButton();
    /**
     * Separator group: semicolon, tab, or custom text taken from oddelovacField.
     */
    ButtonGroup oddelGroup = new ButtonGroup();
    JLabel errorLabel = new JLabel();
    JCheckBox firstLineHeaderlCheck = new JCheckBox();
    
    public ImportFileChoose() {
        try {
            // super.init must run before jbInit, which uses the inherited buttons and content
            // pane.
            super.init();
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        setHeaderText(getMessage("header"));
        
        // The panel listens to its own controls; events it does not match fall through to the
        // superclass handler in actionPerformed.
        vyberButton.addActionListener(this);
        jinyRadio.addActionListener(this);
        tabRadio.addActionListener(this);
        strednikRadio.addActionListener(this);
        
        jLabel1.setText(getMessage("labels.soubor"));
        jLabel1.setBounds(new Rectangle(0, 1, 50, 15));
        JPanel p= new JPanel();
        // With a null layout, every control below needs explicit bounds.
        p.setLayout(null);
        
        // =====
        // File
        fileField.setText("");
        fileField.setBounds(new Rectangle(52, 1, 259, 20));
        // The listener is added after the empty text is set, so no check runs yet; jbInit instead
        // disables Next at its end.
        fileField.getDocument().addDocumentListener(this);
        vyberButton.setBounds(new Rectangle(310, 1, 22, 21));
        vyberButton.setText("...");
        
        
        // =====
        // Charset
        jLabel2.setText(getMessage("labels.encoding"));
        jLabel2.setBounds(new Rectangle(0, 41, 52, 15));
        charsetCombo.setBounds(new Rectangle(52, 39, 157, 19));
        
        // =====
        // Oddelovac sloupcu
        oddelovacField.setEnabled(false);
        oddelovacField.setText("");
        oddelovacField.setBounds(new Rectangle(239, 130, 28, 20));
        sloupceLabel.setText(getMessage("labels.sloupce"));
        sloupceLabel.setBounds(new Rectangle(0, 65, 51, 15));
        // Disabled, so fixed-length columns cannot be chosen.
        pevnaRadio.setEnabled(false);
        pevnaRadio.setText(getMessage("radios.pevnaDelka"));
        pevnaRadio.setBounds(new Rectangle(50, 63, 149, 23));
        oddelovacRadio.setSelected(true);
        oddelovacRadio.setText(getMessage("radios.oddelovac"));
        oddelovacRadio.setBounds(new Rectangle(50, 84, 143, 23));
        // Semicolon is the default separator, which matches the fallback in getImportSource.
        strednikRadio.setSelected(true);
        strednikRadio.setText(getMessage("radio.strednik"));
        strednikRadio.setBounds(new Rectangle(194, 85, 91, 23));
        tabRadio.setEnabled(true);
        tabRadio.setText(getMessage("radios.tab"));
        tabRadio.setBounds(new Rectangle(194, 107, 91, 23));
        jinyRadio.setEnabled(true);
        jinyRadio.setToolTipText("");
        jinyRadio.setText(getMessage("radios.jiny"));
        jinyRadio.setBounds(new Rectangle(194, 129, 44, 23));
        
        // =====
        // First line header
        firstLineHeaderlCheck.setText(getMessage("checks.firstLine"));
        firstLineHeaderlCheck.setBounds(new Rectangle(-4, 150, 287, 23));
        firstLineHeaderlCheck.setSelected(true);
        errorLabel.setForeground(Color.red);
        // checkFile shows this label whenever the path does not name an existing file; it starts
        // visible alongside the empty path.
        errorLabel.setText(getMessage("labels.error"));
        errorLabel.setBounds(new Rectangle(54, 22, 154, 15));
        sloupceGroup.add(pevnaRadio);
        sloupceGroup.add(oddelovacRadio);
        oddelGroup.add(strednikRadio);
        oddelGroup.add(tabRadio);
        oddelGroup.add(jinyRadio);
        
        p.add(jLabel1, null);
        p.add(fileField, null);
        p.add(vyberButton, null);
        p.add(pevnaRadio, null);
        p.add(oddelovacRadio, null);
        p.add(strednikRadio, null);
        p.add(tabRadio, null);
        p.add(jinyRadio, null);
        p.add(oddelovacField, null);
        p.add(jLabel2, null);
        p.add(charsetCombo, null);
        p.add(sloupceLabel, null);
        p.add(firstLineHeaderlCheck,null);
        p.add(errorLabel,null);
        super.getContentPane().add( p );
        
        // All navigation starts disabled; checkFile turns Next on, and Back stays off on the first
        // step.
        finishButton.setEnabled(false);
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == jinyRadio) {
            // Only the custom option enables the field for typing a separator.
            oddelovacField.setEnabled(true);
        } else if (e.getSource() == tabRadio) {
            oddelovacField.setEnabled(false);
        } else if (e.getSource() == strednikRadio) {
            oddelovacField.setEnabled(false);
        } else if (e.getSource() == vyberButton) {
            // The chooser opens at the current path text.
            JFileChooser fch= new JFileChooser(fileField.getText());
            int ret= fch.showOpenDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) {
                File file= fch.getSelectedFile();
                // Setting the text fires the document listener, which runs checkFile.
                fileField.setText(file.getAbsolutePath());
            }
        } else {
            super.actionPerformed(e);
        }
    }
    
    
    public void checkFile() {
        String newFile= fileField.getText();
        File f= new File(newFile);
        // Rejects missing paths and directories; an empty path gives a File that does not exist.
        if (! f.exists() || (f.exists() && f.isDirectory())) {
            errorLabel.setVisible(true);
            nextButton.setEnabled(false);
        } else {
            errorLabel.setVisible(false);
            nextButton.setEnabled(true);
        }
    }
    
    public ImportSource getImportSource() {
        // The separator is a semicolon unless tab is selected or a non-empty custom text is given;
        // an empty custom field falls back to ";".
        String oddelovac= ";";
        if (tabRadio.isSelected()) {
            oddelovac= "\t";
        } else if (jinyRadio.isSelected()) {
            oddelovac= oddelovacField.getText();
            if (oddelovac == null || oddelovac.length() == 0) oddelovac= ";";
        }
        boolean firstLineHeader= firstLineHeaderlCheck.isSelected();
        // The combo index selects the charset from charSets, and the constructor opens the file
        // immediately.
        FileImportSource fis= new FileImportSource(fileField.getText(), charSets[charsetCombo.getSelectedIndex()], oddelovac, firstLineHeader );
                
        // Relies on the dialog having been set through setImportDialog.
        if ( this.getImportDialog().getConfigKey() != null ) {
            AppManager.getConfig().set( this.getImportDialog().getConfigKey() + ".lastFile", fileField.getText() );
            String type = "";
            // A custom separator is saved as an empty type without its text, so it is restored as
            // the default semicolon.
            if (strednikRadio.isSelected()) type = "Středník";            
            else if (tabRadio.isSelected()) type = "TAB";

            AppManager.getConfig().set( this.getImportDialog().getConfigKey() + ".lastType", type );
        }
                
        return fis;
    }
    
    /**
     * Any edit, insert or removal in the path field rechecks it.
     */
    public void changedUpdate(DocumentEvent e) {checkFile(); }
    public void insertUpdate(DocumentEvent e) {checkFile(); }
    public void removeUpdate(DocumentEvent e) {checkFile(); }

    
    public void setImportDialog(ImportDialog importDialog) {
        super.setImportDialog(importDialog);
        // Restoring happens after the superclass stores the dialog; setting the file text triggers
        // checkFile, so a remembered existing file enables Next at once.
        if (importDialog.getConfigKey() != null) {
            String lastFile = AppManager.getConfig().get(importDialog.getConfigKey() + ".lastFile");
            String lastType = AppManager.getConfig().get(importDialog.getConfigKey() + ".lastType");
            if ( lastFile != null ) {
                fileField.setText( lastFile );
            }
            // Only "TAB" changes the selection; any other saved type leaves semicolon selected.
            if ( lastType != null && lastType.equals("TAB") ) {
                tabRadio.setSelected(true);
            }
        }        
    }
    
    /**
     * Keys are looked up as "ImportFileChoose." plus the code in the bundler bundle.
     */
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("ImportFileChoose." + code);
    }
}
