/*
 * Builds the export-settings form: a fixed-layout Swing form whose radio buttons choose the export
 * format (XML or CSV) and how the output file is named, with choosers for a target folder and a
 * fixed file name. The constructor lays out the components in jbInit, which ends by calling
 * initValues to load the current choices from the static ExportFormat settings. From then on the
 * form itself is the listener for the controls, and actionPerformed writes each change straight
 * back into ExportFormat, so there is no separate save step. enableComponents is rerun after each
 * naming-mode change so that only the buttons for that mode are usable.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NastaveniExportuMainForm extends TemplForm implements ActionListener {
    
    /**
     * Any exception during layout is only printed, so a failure can leave the form partly built
     * rather than stopping construction.
     */
    public NastaveniExportuMainForm() {
        setCaption("Export");       
        try  {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Disables every naming control first, then re-enables only those for the selected mode. The
     * two text fields are never re-enabled, so their paths change only through the choosers. For
     * example, with "Generovat automaticky" selected, the format and folder buttons become usable
     * and the file button stays disabled; with "Zadat při exportu" nothing is enabled.
     */
    protected void enableComponents() {
        formatNazvuButton.setEnabled(false);
        directoryField.setEnabled(false);
        chooseFolderButton.setEnabled(false);
        pevnyNazevField.setEnabled(false);
        chooseFileButton.setEnabled(false);
        
        if (nameGenerovatRadio.isSelected()) {
            formatNazvuButton.setEnabled(true);
            chooseFolderButton.setEnabled(true);
        }
        if (namePevne.isSelected()) {
            chooseFileButton.setEnabled(true);
        }
    }
    
    /**
     * Copies the stored ExportFormat settings into the controls and then refreshes enablement, so
     * it must run after all components exist.
     */
    protected void initValues() {
        
        String typExportu = ExportFormat.getTypeExportu();
        // A missing type falls back to XML, and the final else does the same for any unrecognised
        // value, so one format button is always selected.
        if (typExportu == null) typExportu = ExportFormat.TYP_EXPORTU_XML;
        
        if (typExportu.equals(ExportFormat.TYP_EXPORTU_XML)) {
            jRadioButton1.setSelected(true);
        } else if (typExportu.equals(ExportFormat.TYP_EXPORTU_CSV)) {
            jRadioButton2.setSelected(true);
        } else {
            jRadioButton1.setSelected(true);
        }
        
        // These checks are independent. Because the three naming buttons share a group, if more
        // than one flag is true the last one set wins. If none is true the earlier selection
        // stays, which on first load is the user-entered mode from jbInit.
        if (ExportFormat.isGenerujNazev()) {
            nameGenerovatRadio.setSelected(true);
        }
        
        if (ExportFormat.isUzivNazev()) {
            nameZadatRadio.setSelected(true);
        }
        if (ExportFormat.isPevnyNazev()) {
            namePevne.setSelected(true);
        }
        
        // Both fields show the stored paths as text only, and they are read again as the starting
        // locations of the file choosers.
        directoryField.setText(ExportFormat.getDirectory());
        pevnyNazevField.setText(ExportFormat.getPevnyFileName());

        enableComponents();
    }
    
    
    /**
     * Places every component by absolute bounds in null layouts, so moving a control means editing
     * its Rectangle. initValues runs last, after everything is created and grouped.
     */
    private void jbInit() throws Exception {
        
        
        this.getContentPane().setLayout(null);
        
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("XML");
        jRadioButton1.setBounds(new Rectangle(6, 25, 262, 23));
        jRadioButton1.setEnabled(true);
        jRadioButton1.addActionListener(this);
        jRadioButton2.setSelected(false);
        jRadioButton2.setText("CSV (textový soubor oddělený středníky)");
        jRadioButton2.setBounds(new Rectangle(6, 47, 262, 23));
        jRadioButton2.setEnabled(true);
        jRadioButton2.addActionListener(this);
        
        nameGenerovatRadio.setText("Generovat automaticky");
        nameGenerovatRadio.setBounds(new Rectangle(6, 45, 153, 23));
        nameGenerovatRadio.addActionListener(this);

        // Default naming mode until initValues applies the stored one.
        nameZadatRadio.setSelected(true);

        
        formatNazvuButton.setBounds(new Rectangle(27, 91, 159, 23));
        formatNazvuButton.setText("Formát názvu souboru");
        formatNazvuButton.addActionListener(this);
        directoryField.setBounds(new Rectangle(108, 69, 290, 20));
        chooseFolderButton.setBounds(new Rectangle(399, 67, 75, 23));
        chooseFolderButton.setText("Vybrat");
        jLabel3.setText("Cílová složka:");
        jLabel3.setBounds(new Rectangle(28, 72, 71, 15));
        namePevne.setText("Předem zadaný");
        namePevne.setBounds(new Rectangle(6, 117, 102, 23));
        pevnyNazevField.setBounds(new Rectangle(108, 119, 290, 20));
        chooseFileButton.setBounds(new Rectangle(399, 118, 75, 23));
        chooseFileButton.setText("Vybrat");
        // The colour has no visible effect while the panel is non-opaque, as set on the next line.
        jPanel1.setBackground(Color.green);
        jPanel1.setOpaque(false);
        jPanel1.setBorder(SPBorderFactory.createStrokeTitled("Formát souboru"));
        jPanel1.setBounds(new Rectangle(8, 19, 555, 81));
        jPanel1.setLayout(null);
        
        nameZadatRadio.setText("Zadat při exportu");
        nameZadatRadio.setBounds(new Rectangle(6, 23, 140, 23));
        nameZadatRadio.addActionListener(this);

        jPanel2.setBackground(Color.red);
        jPanel2.setOpaque(false);
        jPanel2.setBorder(SPBorderFactory.createStrokeTitled("Výběr souboru"));
        jPanel2.setBounds(new Rectangle(8, 102, 555, 154));
        jPanel2.setLayout(null);
        
        jPanel2.add(chooseFileButton);
        jPanel2.add(nameZadatRadio);
        jPanel2.add(nameGenerovatRadio);
        jPanel2.add(jLabel3);
        jPanel2.add(directoryField);
        jPanel2.add(chooseFolderButton);
        jPanel2.add(formatNazvuButton);
        jPanel2.add(namePevne);
        jPanel2.add(pevnyNazevField);
        
        this.getContentPane().add(jPanel1);
        jPanel1.add(jRadioButton1);
        jPanel1.add(jRadioButton2);
        this.getContentPane().add(jPanel2);
        // The groups make each set of radio buttons mutually exclusive: buttonGroup1 holds the
        // three naming modes and buttonGroup2 the two formats.
        buttonGroup1.add(nameZadatRadio);
        buttonGroup1.add(nameGenerovatRadio);
        buttonGroup1.add(namePevne);
        
        buttonGroup2.add(jRadioButton1);
        buttonGroup2.add(jRadioButton2);
        
        nameZadatRadio.addActionListener(this);
        nameGenerovatRadio.addActionListener(this);
        namePevne.addActionListener(this);
        chooseFolderButton.addActionListener(this);
        chooseFileButton.addActionListener(this);
        
        initValues();
        
    }
    
    JRadioButton jRadioButton1 = new JRadioButton();
    JRadioButton jRadioButton2 = new JRadioButton();
    JRadioButton nameZadatRadio = new JRadioButton();
    JRadioButton nameGenerovatRadio = new JRadioButton();
    JButton formatNazvuButton = new JButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    JTextField directoryField = new JTextField();
    JButton chooseFolderButton = new JButton();
    JLabel jLabel3 = new JLabel();
    JRadioButton namePevne = new JRadioButton();
    JTextField pevnyNazevField = new JTextField();
    JButton chooseFileButton = new JButton();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    
    /**
     * Dispatches by comparing the event source with each control. Each branch updates ExportFormat
     * at once, so a choice is stored as soon as it is clicked.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource() == jRadioButton1) {
            ExportFormat.setTypExportu(ExportFormat.TYP_EXPORTU_XML);
        } else if (e.getSource() == jRadioButton2) {
            ExportFormat.setTypExportu(ExportFormat.TYP_EXPORTU_CSV);
        }
        
        if (e.getSource() == formatNazvuButton) {
            nastavFormatNazvu();
        }
        
        // Each naming-mode button stores its mode and reruns enableComponents so that the matching
        // controls become usable.
        if (e.getSource() == nameGenerovatRadio) {
            ExportFormat.setNameTypString(ExportFormat.DRUH_NAZVU_GENEROVANY);
            enableComponents();
        }
        if (e.getSource() == nameZadatRadio) {
            ExportFormat.setNameTypString(ExportFormat.DRUH_NAZVU_UZIVATEL);
            enableComponents();
        }
        if (e.getSource() == namePevne) {
            ExportFormat.setNameTypString(ExportFormat.DRUH_NAZVU_PEVNY);
            enableComponents();
        }
        
        if (e.getSource() == chooseFolderButton) {
            // The chooser starts at the currently shown folder and accepts only directories. On
            // cancel, or with no selection, both the setting and the field stay unchanged.
            JFileChooser fileChooser = new JFileChooser(directoryField.getText());
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int navrat = fileChooser.showOpenDialog(AppManager.getAppManager().getAppFrame());
            if (navrat == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                String dir = fileChooser.getSelectedFile().getAbsolutePath();
                ExportFormat.setDirectory(dir);
                directoryField.setText(dir);
            }
        }
        
        
        if (e.getSource() == chooseFileButton) {
            // A save dialog lets the user type a file name that does not exist yet; its absolute
            // path becomes the fixed export file name.
            JFileChooser fileChooser = new JFileChooser(pevnyNazevField.getText());
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int navrat = fileChooser.showSaveDialog(AppManager.getAppManager().getAppFrame());
            if (navrat == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                String file = fileChooser.getSelectedFile().getAbsolutePath();
                ExportFormat.setPevnyFileName(file);
                pevnyNazevField.setText(file);
            }
        }
        
        
    }
    
    /**
     * Opens the shared format dialog with fixed arguments, the same whichever export type is
     * selected.
     */
    public void nastavFormatNazvu() {
        FormatCislaDoslaDialog.nastavFormatCisla(new Integer(0),
                "EXPORTXML",
                "Formát názvu exportovaného souboru");
    }
}
