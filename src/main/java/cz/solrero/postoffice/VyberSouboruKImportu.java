/*
 * Lets the user pick a folder and one file in it whose name fully matches a regular expression,
 * and returns that file from getFile. The constructor derives a config key and two visibility
 * flags from the dialog kind, builds the layout in jbInit, then restores the last folder from
 * config and fills the list; the flags must be set before jbInit because it reads them. Picking
 * another folder refreshes the list and saves that folder under the same key, so the next dialog
 * of that kind opens there. The select button and a double click both set the return value to OK
 * and dispose, which releases the blocking show in getFile.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 *
 * Vybere název souboru, ktery je k dispozici k importu. Nastaví příznak vybrání souboru.
 *
 */
public class VyberSouboruKImportu extends CenterDialog implements ActionListener, ListSelectionListener, MouseListener{

    JPanel jPanel1 = new JPanel();
    JLabel typKompreseLabel = new JLabel();
    JRadioButton zipRadio = new JRadioButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton arjRadio = new JRadioButton();
    JLabel cestaLabel = new JLabel();
    JTextField cestaField = new JTextField();
    JButton vyberCestuButton = new JButton();
    JList souboryList = new JList();
    JLabel souboryLabel = new JLabel();
    Border border1;
    JButton vyberButton = new JButton();
    /**
     * Regular expression that each file name must match in full; the constructor replaces this
     * default with its argument, or with ".*" (every name) when given null.
     */
    String fileMask = "O.......\\...9";
    /**
     * Dialog kinds passed to the constructor; each one picks a suffix for configKey and decides
     * which optional controls are visible.
     */
    public static int DRUH_IMPORT_DISKETA=0;
    public static int DRUH_IMPORT_VPLACENE_DOBIRKY=1;
    public static int DRUH_IMPORT_POHYB_ZASILEK = 2;

    /**
     * Base key under which the last folder is kept; the constructor appends a suffix for the kind,
     * e.g. kind 2 gives "import.path.choose.last.pohyb", while an unknown kind leaves the base key
     * unchanged.
     */
    protected String configKey = "import.path.choose.last";
    /**
     * Read by jbInit to show or hide the compression method choice; the constructor sets it true
     * only for the diskette kind.
     */
    private boolean pouzijMetoduKomprese = true;
    /**
     * Read by jbInit to show or hide the ARJ program path controls; the constructor sets it true
     * only for the movement kind (2).
     */
    private boolean pouzijNastaveniArj = false;

    public void setPouzijMetoduKomprese(boolean pouzijMetoduKomprese) {
        this.pouzijMetoduKomprese = pouzijMetoduKomprese;
    }

    public void setPouzijNastaveniArj(boolean pouzijNastaveniArj) {
        this.pouzijNastaveniArj = pouzijNastaveniArj;
    }

    public boolean isPouzijMetoduKomprese() {
        return pouzijMetoduKomprese;
    }

    public boolean isPouzijNastaveniArj() {
        return pouzijNastaveniArj;
    }


    public VyberSouboruKImportu(String fileMask,int typDialogu) {
        super("Výběr souboru",CenterDialog.NONE);
        if( fileMask == null ){
            this.fileMask=".*";
        }else{
            this.fileMask = fileMask;
        }
        // The three kinds have distinct values, so at most one suffix is appended.
        if( typDialogu == DRUH_IMPORT_DISKETA)
            configKey+=".disketa";
        if( typDialogu == DRUH_IMPORT_POHYB_ZASILEK)
            configKey+=".pohyb";
        if( typDialogu == DRUH_IMPORT_VPLACENE_DOBIRKY)
            configKey+=".dobirky";
        setPouzijMetoduKomprese( typDialogu == DRUH_IMPORT_DISKETA );
        setPouzijNastaveniArj( typDialogu == DRUH_IMPORT_POHYB_ZASILEK );
        // Stays CANCEL unless a file is chosen, so closing the window reads as no choice.
        setReturnValue(CenterDialog.CANCEL);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        setSize(280,350);
        // restorePath overwrites the "C:\\" that jbInit put into cestaField, and only then does
        // the listing run, so the list shows the remembered folder.
        restorePath();
        najdiSouboryVCeste();
    }

    public VyberSouboruKImportu() {
        // Accepts every file name and behaves as the diskette kind, including its config key
        // suffix.
        this(null,DRUH_IMPORT_DISKETA);
    }

    /**
     * otevre dialog a ceka na vybrani
     * @return vraci zvoleny soubor, pokud neni zvoleno, tak vraci null
     */
    public File getFile(){
        // Blocks until the dialog is disposed; only the select button or a double click sets the
        // return value to OK.
        show();
        if( getReturnValue()==CenterDialog.OK ){
            // Joins the folder field text and the selected entry, e.g. "C:\\in" and "a.zip" give
            // C:\in\a.zip on Windows; OK is only set while an entry is selected.
            File f = new File( cestaField.getText()+File.separator+souboryList.getSelectedValue() );
            if( f!=null )
                return f;
        }
        return null;
    }

    /**
     * Vraci cestu k ARJ souboru
     * @return cesta na ARJ
     */
    public String getArj(){
        // Text starts from config "arjExePath" (default c:\arj.exe) and is replaced whenever the
        // ARJ chooser is confirmed.
        return arjPath.getText();
    }

    private void jbInit() throws Exception {
        souboryList.addMouseListener(this);
        border1 = BorderFactory.createLineBorder(new Color(122, 150, 223),1);
        // Null layout: every control is positioned by the pixel bounds set below.
        jPanel1.setLayout(null);
        typKompreseLabel.setText("Metoda komprese souboru:");
        typKompreseLabel.setBounds(new Rectangle(23, 236, 145, 15));
        zipRadio.setSelected(true);
        zipRadio.setText("ZIP");
        zipRadio.setBounds(new Rectangle(169, 233, 91, 23));
        // ARJ is shown but cannot be chosen, so ZIP, selected by default, stays the only
        // selectable method.
        arjRadio.setEnabled(false);
        arjRadio.setSelected(false);
        arjRadio.setText("ARJ");
        arjRadio.setBounds(new Rectangle(169, 253, 91, 23));
        if( isPouzijMetoduKomprese() ){
            typKompreseLabel.setVisible(true);
            zipRadio.setVisible(true);
            arjRadio.setVisible(true);
        }else{
            typKompreseLabel.setVisible(false);
            zipRadio.setVisible(false);
            arjRadio.setVisible(false);
        }
        if( isPouzijNastaveniArj() ){
            arjLabel.setVisible(true);
            arjPath.setVisible(true);
            arjPathButton.setVisible(true);
        }else{
            arjLabel.setVisible(false);
            arjPath.setVisible(false);
            arjPathButton.setVisible(false);
        }
        setResizable(false);
        cestaLabel.setText("Cesta k souboru");
        cestaLabel.setBounds(new Rectangle(22, 20, 83, 15));
        cestaField.setText("C:\\");
        cestaField.setBounds(new Rectangle(22, 38, 203, 20));
        vyberCestuButton.setBounds(new Rectangle(226, 38, 22, 20));
        vyberCestuButton.setText("jButton1");
        JScrollPane scrollPane = new JScrollPane( souboryList );
        scrollPane.setBounds(new Rectangle(22, 89, 226, 136));
        souboryLabel.setText("Soubory:");
        souboryLabel.setBounds(new Rectangle(22, 73, 70, 15));
        vyberButton.setBounds(new Rectangle(101, 279, 71, 23));
        vyberButton.setText("Vybrat");
        arjLabel.setText("ARJ:");
        arjLabel.setBounds(new Rectangle(23, 236, 26, 15));
        // Same config key that the ARJ chooser in actionPerformed writes, so the last chosen
        // program appears the next time.
        arjPath.setText( AppManager.getConfig().get("arjExePath","c:\\arj.exe") );
        arjPath.setBounds(new Rectangle(51, 236, 172, 15));
        arjPathButton.setBounds(new Rectangle(227, 234, 21, 23));
        arjPathButton.setText("...");

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        buttonGroup1.add(zipRadio);
        jPanel1.add(vyberButton, null);
        jPanel1.add(scrollPane, null);
        jPanel1.add(cestaLabel, null);
        jPanel1.add(cestaField, null);
        jPanel1.add(vyberCestuButton, null);
        jPanel1.add(souboryLabel, null);
        jPanel1.add(zipRadio, null);
        jPanel1.add(arjRadio, null);
        jPanel1.add(typKompreseLabel, null);
        // Stays disabled until valueChanged sees a selection in the list.
        vyberButton.setEnabled(false);
        souboryList.addListSelectionListener(this);
        vyberCestuButton.addActionListener(this);
        arjPathButton.addActionListener(this);
        vyberButton.addActionListener(this);
    }

    /**
     * Prohledá adresář a do seznamu vypíše soubory odpovídající masce
     */
    protected void najdiSouboryVCeste(){
        String path = cestaField.getText();
        File f = new File(path);
        // A path that is not a directory leaves the list with its previous content.
        if( f.isDirectory() ){
            File obsah[] = f.listFiles();
            // listFiles gives null when the folder cannot be read; the list again keeps its old
            // content.
            if( obsah == null ){
                System.out.println("Zadne soubory - NULL");
                return;
            }
            Vector nazvy = new Vector();
            Pattern p = Pattern.compile(fileMask);
            for( int i=0; i<obsah.length; i++){
                String nazevSouboru = obsah[i].getName();
                Matcher m = p.matcher(nazevSouboru);
                // matches() requires the whole name to fit, so with mask "a.*" the name "a.zip" is
                // listed but "ba.zip" is not.
                if( m.matches()){
                    nazvy.add(nazevSouboru);
                }
            }
            // Replaces the whole list, which drops any selection, so valueChanged disables the
            // select button again.
            souboryList.setListData(nazvy);
        }
    }
    /**
     * callback ACTION
     */
    public void actionPerformed(ActionEvent e) {
        if( e.getSource() == vyberCestuButton ){
            //Vybrat cestu directory..
            JFileChooser fileChooser = new JFileChooser( cestaField.getText() );
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setDialogTitle("Výběr složky");
            int navrat = fileChooser.showDialog(this,"Vybrat");
            if( navrat == JFileChooser.APPROVE_OPTION ){
                File cesta = fileChooser.getSelectedFile();
                if( cesta != null ){
                    cestaField.setText( cesta.getAbsolutePath() );
                    // The list is refreshed before saving, so the stored folder is the one now
                    // shown.
                    najdiSouboryVCeste();
                    storePath();
                }
            }
        }
        if( e.getSource() == arjPathButton ){
            JFileChooser fileChooser = new JFileChooser( arjPath.getText() );
            fileChooser.setFileFilter( new FileFilter(){
                public boolean accept(File f){
                    // Directories pass so the user can navigate; among files only names ending in
                    // .exe, in any letter case, are offered.
                    if( f != null && (f.isDirectory() || f.getName().toLowerCase().endsWith(".exe")) ) return true;
                    return false;
                }
                public String getDescription(){ return "Spustitelné soubory"; }
            });
            fileChooser.setDialogTitle("Umístění nástroje ARJ");
            int navrat = fileChooser.showOpenDialog(this);
            if( navrat == JFileChooser.APPROVE_OPTION ){
                File cesta = fileChooser.getSelectedFile();
                if( cesta != null ){
                    arjPath.setText( cesta.getAbsolutePath() );
                    // Saved to config immediately, whether or not a file is later chosen in this
                    // dialog.
                    AppManager.getConfig().set("arjExePath",cesta.getAbsolutePath() );
                }
            }
        }
        if( e.getSource() == vyberButton ){
            // OK is the value getFile tests for a confirmed choice.
            setReturnValue(CenterDialog.OK);
            dispose();
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // The select button follows the selection: index 0 or more enables it, -1 (nothing
        // selected) disables it.
        if( souboryList.getSelectedIndex() >= 0 ){
            vyberButton.setEnabled(true);
        }else{
            vyberButton.setEnabled(false);
        }
    }

    /**
     * listener mouse clikced in list of files
     */
    public void mouseClicked(MouseEvent e) {
        if( e.getSource() == souboryList){
            // A click count above one counts as a double click and confirms like the select
            // button, but only while an entry is selected.
            if( e.getClickCount() > 1 ){
                //double clicked
                if( souboryList.getSelectedIndex() >=0 ){
                    setReturnValue(CenterDialog.OK);
                    dispose();
                }
            }
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    /**
     * ARJ label, path and button, configured in jbInit, where pouzijNastaveniArj decides their
     * visibility.
     */
    JLabel arjLabel = new JLabel();
    JLabel arjPath = new JLabel();
    JButton arjPathButton = new JButton();
    /**
     * vraci klic, do ktereho se uklada config
     */
    protected String getConfigKey(){
        return configKey;
    }

    /**
     * Ulozi nastaveni, pokud to teda lze...
     */
    public void storePath(){
        String key = getConfigKey();
        if( key != null ){
            //zapis
            AppManager.getAppManager().getConfig().set(key,cestaField.getText());
        }
    }

    /**
     * obnovi nastaveni
     */
    public void restorePath(){
        String key = getConfigKey();
        if( key != null ){
            // "C:\\" applies when nothing has been stored under the key yet.
            cestaField.setText( AppManager.getAppManager().getConfig().get(key,"C:\\") );
        }
    }
}
