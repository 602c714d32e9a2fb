/*
 * Modal dialog for choosing and editing mail accounts. A split pane shows the account table on the
 * left and a MailAccountSettingsVisual editor on the right. Both are fed from the data source of
 * the MailAccountSettings passed in. A toolbar offers select, cancel, new account and remove
 * actions. apply looks up the settings of the active account for the current strediskoId and
 * stores them as the dialog's value, while cancel clears that value. show(Integer) sets
 * strediskoId before display.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPSplitPane;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Dialog nastavení účtů elektronické pošty.
 */

public class NastaveniEmailu extends CenterDialog {
    /**
     * Serves as the default P002_ID for new account rows and as the lookup key for accounts in
     * apply.
     */
    private Integer strediskoId;
    SPSplitPane sPSplitPane1 = new SPSplitPane();
    BorderLayout borderLayout1 = new BorderLayout();
    Border border1;
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border2;
    DBComplexTable dBComplexTable1 = new DBComplexTable();
  Border border3;
  Border border4 = BorderFactory.createEmptyBorder();
  Border border5 = BorderFactory.createEmptyBorder();
  SPToolBar sPToolBar1 = new SPToolBar();
  Border border6 = BorderFactory.createEmptyBorder(5,8,0,8);
  MailAccountSettingsVisual mailAccountSettingsVisual1 = new MailAccountSettingsVisual();

    public void setMailAccountSettings(MailAccountSettings mailAccountSettings) {
        mailAccountSettingsVisual1.setMailAccountSettings(mailAccountSettings);

        // The new-line limit stays at 0 here; createAccount lifts it to 1 only around its own
        // insert.
        mailAccountSettings.getDataSource().setMaxNewLinesCount(0);
        try{
            dBComplexTable1.setDataSource(mailAccountSettings.getDataSource());
        }
        catch(Exception ex){
        }
    }

    public MailAccountSettings getMailAccountSettings() {
        return mailAccountSettingsVisual1.getMailAccountSettings();
    }

    public void setStrediskoId(Integer strediskoId) {
        this.strediskoId = strediskoId;
        // If the editor has no data source yet, only the field is stored and no column default is
        // set.
        if (getDataSource() != null){
            try{
                getDataSource().getColumn("P002_ID").setDefaultValue(strediskoId);
            }
            catch(Exception ex){
            }
        }
    }
    
    public void setValue(MailAccountSettings.Account value) {
        this.value = value;
    }

    public boolean apply() {
        // Resolves the account from the current strediskoId and the editor's active account
        // number, then always reports success.
        setValue(MailAccountSettingsVisual.getMailAccounts(getStrediskoId()).getAccountSettings(getActiveAccount()));
        return true;
    }
    
    public void cancel(){
        // The value is cleared before the base cancel runs, so after a cancel getValue returns
        // null rather than a chosen account.
        setValue(null);
        super.cancel();
    }

    public Integer getStrediskoId() {
        return strediskoId;
    }

    public DataSource getDataSource(){
        return mailAccountSettingsVisual1.getDataSource();
    }
    
    private MailAccountSettings.Account value;
    public MailAccountSettings.Account getValue(){
        return value;
    }
    
    public NastaveniEmailu() {
        // The dialog is modal and owned by the application frame. If jbInit throws, the error is
        // printed and the dialog is still constructed.
        super(AppManager.getAppManager().getAppFrame(),"Nastavení účtů elektronické pošty",true,CenterDialog.NONE);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void show(Integer strediskoId){
        setStrediskoId(strediskoId);
        show();
    }
    
    public void show(int accountNumber){
        // Selects the account in the editor before showing the dialog; strediskoId keeps whatever
        // value was set earlier.
        mailAccountSettingsVisual1.setActiveAccount(accountNumber);
        show();
    }

    public void setActiveAccount(int accountNumber){
        mailAccountSettingsVisual1.setActiveAccount(accountNumber);
    }

    public int getActiveAccount(){
        return mailAccountSettingsVisual1.getActiveAccount();
    }

    
     private void jbInit() throws Exception {
        setResizable(false);
        setSize(new Dimension(542, 410));
        border1 = BorderFactory.createEmptyBorder(10,10,10,10);
        border2 = BorderFactory.createEmptyBorder(5,8,8,8);
        border3 = BorderFactory.createEmptyBorder();
        getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(border2);
        sPSplitPane1.setBorder(border3);
        sPSplitPane1.setPreferredSize(new Dimension(150, 404));
        dBComplexTable1.setPreferredSize(new Dimension(150, 402));
        sPToolBar1.setBorder(border6);
        sPToolBar1.setOpaque(false);
        sPToolBar1.setFloatable(false);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(sPSplitPane1, BorderLayout.CENTER);
        sPSplitPane1.add(dBComplexTable1,  "left");
        sPSplitPane1.add(mailAccountSettingsVisual1,"right");
    getContentPane().add(sPToolBar1, BorderLayout.NORTH);
    // Setting the divider at 175 pixels gives the account table a narrow left column beside the
    // wider editor.
    sPSplitPane1.setDividerLocation(175);
    dBComplexTable1.getDBTable().setShowGrid(false);
    dBComplexTable1.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

    SPToolBarButton b = new SPToolBarButton();
    b.setText("Vybrat");
    b.setIconFromFile("vybrat32.png");
    b.addActionListener(new java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent e) {
        ok();
        }
    });

    sPToolBar1.addUserButton(b);

    b = new SPToolBarButton();
    b.setText("Storno");
    b.setIconFromFile("close32.png");
    b.addActionListener(new java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent e) {
        cancel();
        }
    });

    sPToolBar1.addUserButton(b);

    b = new SPToolBarButton();
    b.setText("Nový účet");
    b.setIconFromFile("nav_new.png");
    b.addActionListener(new java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent e) {
        createAccount();
        }
    });

    sPToolBar1.addUserButton(b);

    b = new SPToolBarButton();
    b.setText("Odebrat");
    b.setIconFromFile("nav_delete.png");
    b.addActionListener(new java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent e) {
        removeAccount();
        }
    });

    sPToolBar1.addUserButton(b);

    sPToolBar1.viewSmall();
    }
    public void createAccount(){
        if (getDataSource() != null){
            // The limit is raised to 1 just for this append and then set back to 0, the same value
            // setMailAccountSettings applies.
            getDataSource().setMaxNewLinesCount(1);
            getDataSource().addRowMoveLast();
            getDataSource().setMaxNewLinesCount(0);
            // Focus is requested through invokeLater, so it runs after the events already queued
            // by the insert.
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    mailAccountSettingsVisual1.getGiveFocusTo().requestFocusInWindow();
                }
            });
        }
    }

    public void removeAccount(){
        if (getDataSource() != null){
            try{
                // Deletes through the data source shared by the table and the editor. No
                // confirmation is asked, and exceptions are discarded.
                getDataSource().delete();
            }
            catch(Exception ex){}
        }
    }
}
