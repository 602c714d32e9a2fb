/*
 * Asks for the user's station number, prefilled from the user info map, and on a valid OK writes
 * it back both to that map and to the user's database row. askForCisloStanice creates the dialog,
 * blocks in show, then reads the text that actionPerformed stored with setNavrat; only the OK
 * return value leads to the update. The checkbox records in config "askForStanice" whether the
 * question should be skipped when the module starts, as "N" for skip and "A" otherwise.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class VyberStaniceDialog extends CenterDialog implements ActionListener {

    public VyberStaniceDialog() {
        super(CenterDialog.NONE);
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        setSize(240,140);
    }
    private void jbInit() throws Exception {
        centerPanel.setLayout(borderLayout1);
        mainPanel.setLayout(null);
        jCheckBox1.setText("Nezobrazovat dotaz při spuštění modulu");
        jCheckBox1.addActionListener(this);
        // Checked exactly when config holds "N"; a missing key defaults to "A", which leaves it
        // unchecked.
        jCheckBox1.setSelected( AppManager.getConfig().get("askForStanice","A").equals("N") );
        jLabel1.setText("Zadejte číslo stanice");
        jLabel1.setBounds(new Rectangle(12, 14, 136, 15));
        jTextField1.setBounds(new Rectangle(140, 10, 59, 20));
        showDialogPanel.setBorder(border1);
        stornoButton.setText("Storno");
        stornoButton.addActionListener(this);
        okButton.setText("OK");
        okButton.addActionListener(this);
        southPanel.setBorder(border2);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(jTextField1);
        mainPanel.add(jLabel1);
        this.getContentPane().add(southPanel, BorderLayout.SOUTH);
        southPanel.add(okButton);
        southPanel.add(stornoButton);
        centerPanel.add(showDialogPanel, BorderLayout.SOUTH);
        showDialogPanel.add(jCheckBox1);
        // Pressing Enter in the text field acts as OK, including the validation.
        getRootPane().setDefaultButton( okButton );
        setTitle("Číslo stanice");
    }
    JPanel centerPanel = new JPanel();
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPanel = new JPanel();
    JPanel showDialogPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JCheckBox jCheckBox1 = new JCheckBox();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    Border border1 = BorderFactory.createEmptyBorder(0,3,0,0);
    JButton stornoButton = new JButton();
    JButton okButton = new JButton();
    Border border2 = BorderFactory.createEmptyBorder(0,0,0,10);
    protected Pattern numOnly = Pattern.compile("\\d+");
    private String navrat = null;

    public boolean checkValue(){
        String text = jTextField1.getText();
        // Null or blank text fails before the regular expression is tried.
        if( text == null || text.trim().length() == 0 ) return false;
        Matcher m = numOnly.matcher(text);
        // The untrimmed text must consist only of digits, so "12" passes while " 12" or "12a"
        // fail.
        return m.matches();
    }
    public void actionPerformed(ActionEvent e) {
        if( e.getSource() == okButton ){
            if( checkValue() ){
                // The text is kept for getNavrat; the OK return value is what askForCisloStanice
                // checks.
                setNavrat(jTextField1.getText());
                setReturnValue(CenterDialog.OK);
                dispose();
            }else{
                // Invalid input leaves the dialog open so the user can correct it.
                SPDialog.messageStr("Chybný formát čísla stanice", JOptionPane.ERROR_MESSAGE);
            }

        }
        if( e.getSource() == stornoButton ){
            // Any value other than OK makes askForCisloStanice skip both updates.
            setReturnValue(JOptionPane.CANCEL_OPTION);
            setNavrat(null);
            dispose();
        }

        if( e.getSource() == jCheckBox1 ){
            // Written on every toggle, independent of whether the dialog ends with OK or Storno.
            AppManager.getConfig().set("askForStanice", jCheckBox1.isSelected() ? "N":"A");
        }
    }
    public void setStanice(int stanice){
        System.out.println("VyberStaniceDialog.setStanice(stanice)"+stanice);
        jTextField1.setText(""+stanice);
    }

    /**
     * Pokud je to vhodné, dá dotaz na číslo aktuální stanice uživatele
     */
    public static void askForCisloStanice(){
        VyberStaniceDialog dlg = new VyberStaniceDialog();
        Object currStanice = DefaultApp.getUserInfo().get("g001_stanice");
        int stanice = 1;
        // Falls back to 1 when the user info holds no numeric station value.
        if( currStanice != null && currStanice instanceof Number ){
            stanice = ((Number)currStanice).intValue();
        }
        dlg.setStanice(stanice);
        dlg.show();
        if( dlg.getReturnValue() == CenterDialog.OK){
            int cislo = dlg.getNavratAsInt();
            // The map is updated before the database, so a failed update still leaves the new
            // number in user info; the exception is only printed.
            DefaultApp.getUserInfo().put("g001_stanice",new Integer(cislo) );
            SQLBuilder builder = SQLBuilder.createBuilder();
            // Builds an update setting G001_STANICE, limited to the row whose ID_G001 equals the
            // user's "id" entry.
            String update = builder.buildUpdate(
                "G001UZIV",
                "G001_STANICE", new Integer(cislo),
                new String[]{"ID_G001"},
                new Object[]{ DefaultApp.getUserInfo().get("id") }
            );
            try{
                DefaultApp.getConn().executeSQL( update );
            }catch( Exception ex ){
                ex.printStackTrace();
            }
        }
    }

    public void setNavrat(String navrat) {
        this.navrat = navrat;
    }
    public String getNavrat() {
        return navrat;
    }
    public int getNavratAsInt() {
        try{
            // Digits too large for an int, e.g. "99999999999", make parseInt throw, and the result
            // is then -1; null text also gives -1.
            return Integer.parseInt(getNavrat());
        }catch(Exception ex ){
            ex.printStackTrace();
            return -1;
        }
    }
}
