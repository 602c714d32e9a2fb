/*
 * Provides the panel where the logged-in user changes their own password. initTemplates builds one
 * form with three password fields, a change button and a help text, wraps it in a TemplHPanel and
 * adds it as the panel's template. The panel listens to its own button: actionPerformed checks the
 * inputs and asks for confirmation. It refuses the change for the SYSDBA login on two named
 * database servers, then calls PostOfficeSQL over the security-database connection and reports
 * success or failure in a message.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.postoffice.PostOfficeSQL;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class NastaveniHeslaPanel extends TabbedModulePanel implements ActionListener {
    
    /**
     * Builds no components itself; the form appears only once init runs initTemplates.
     */
    public NastaveniHeslaPanel() {
    }
    
    /**
     * Shared between initTemplates, which places them, and actionPerformed, which reads them.
     */
    JPasswordField oldPassword = new JPasswordField();
    JPasswordField newPassword1 = new JPasswordField();
    JPasswordField newPassword2 = new JPasswordField();
    
    JButton zmenButton = new JButton("Změnit heslo");
    
    public NastaveniHeslaPanel(AbstractAppModule module) {
        super(module);
    }

    public void init() {
        initTemplates();
    }
    
    protected void initTemplates() {
        TemplForm form = new TemplForm();
        form.getContentPane().setLayout(null);
        // Field widths follow the button's preferred width, so a longer button caption widens the
        // fields, moves the help panel and enlarges the form's preferred size together.
        oldPassword.setBounds(130, 20, zmenButton.getPreferredSize().width, 21);
        JLabel oldLabel = new JLabel("Původní heslo");
        oldLabel.setBounds(10, 21, 120, 19);
                
        JLabel newLabel1 = new JLabel("Nové heslo");
        newLabel1.setBounds(10, 49, 120, 19);
        JLabel newLabel2 = new JLabel("Nové heslo - kontrola");
        newLabel2.setBounds(10, 71, 120, 19);
        newPassword1.setBounds(130, 48, zmenButton.getPreferredSize().width, 21);
        newPassword2.setBounds(130, 71, zmenButton.getPreferredSize().width, 21);
        
        form.getContentPane().add(oldPassword);
        form.getContentPane().add(newPassword1);
        form.getContentPane().add(newPassword2);        
        form.getContentPane().add(oldLabel);
        form.getContentPane().add(newLabel1);
        form.getContentPane().add(newLabel2);
        
        zmenButton.setBounds(130, 100, zmenButton.getPreferredSize().width, zmenButton.getPreferredSize().height);
        form.getContentPane().add(zmenButton);
        zmenButton.addActionListener(this);
        
        JPanel helpPanel = new JPanel(null);
        // The help panel starts 30 pixels past the right edge of the fields (130 + width). With a
        // 100-pixel button it starts at x = 260.
        helpPanel.setBounds(160 + zmenButton.getPreferredSize().width, 20, 400, 200);
        helpPanel.setBackground(Color.white);
        
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel4.setText("Změna uživatelského hesla");
        jLabel4.setBounds(new Rectangle(6, 9, 390, 15));
jLabel5.setText(""
    + "<html>Tento modul slouží ke změně uživatelského hesla. Pro změnu hesla "
    + "je nutné zadat stávající heslo, prostřednictvím kterého se přihlašujete "
    + "do aplikace Post Office. Stávající heslo zadejte do pole "
    + "<i>Původní heslo</i>. "
    + "<br><br> "
    + "Nové heslo zadejte do pole <i>Nové heslo</i>. Nové heslo je nutné zadat "
    + "ještě jedou a to do pole <i>Nové heslo - kontrola</i>. Dvojí zadání "
    + "nového hesla slouží jako ochrana proti překlepům."
    + "<br><br>"
    + "Při zadávání hesla zkontrolujte, zda nemáte stisknuté tlačítko Caps "
    + "Lock nebo nemáte vypnutý Num Lock (zejména pokud používáte číslice)."
    + "</html>");
        
        jLabel5.setVerticalAlignment(JLabel.TOP);
        jLabel5.setBounds(new Rectangle(6, 31, 390, 200));
        
        helpPanel.add(jLabel4);
        helpPanel.add(jLabel5);
        
        form.getContentPane().add(helpPanel);
        
        // The fixed 560 covers the 160-pixel offset plus the 400-pixel help panel, so the
        // preferred width ends exactly at the help panel's right edge.
        form.getContentPane().setPreferredSize(new Dimension(560 + zmenButton.getPreferredSize().width, 210));
        
        // The form is wrapped with the module's code and a title before it is added as the tab.
        TemplHPanel hpanel = new TemplHPanel("nastaveni.hesla", "Změna hesla", form);
        addTemplate(hpanel);
    }

    /**
     * Checks run in order, and each failure shows an error and returns. The database is reached
     * only after every input check and the confirmation have passed.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == zmenButton) {
            // An empty old password is rejected before anything else is compared.
            if(oldPassword.getPassword() == null || oldPassword.getPassword().length == 0) {
                SPDialog.messageStr("Původní heslo musí být zadané", JOptionPane.ERROR_MESSAGE);
                return;
            }
            if(newPassword1.getPassword() == null || newPassword1.getPassword().length == 0) {
                SPDialog.messageStr("Nové heslo musí být zadané", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Comparing lengths first keeps the loop below from indexing past the end of the check
            // field; for example, "abc" against "abcd" fails here.
            if(newPassword2 == null || newPassword1.getPassword().length != newPassword2.getPassword().length) {
                SPDialog.messageStr("Chyba v zadání nového hesla. Heslo a heslo pro kontrolu musí být stejná.", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Compares character by character; for example, "abc" against "abd" stops at index 2
            // with the same error.
            for(int i = 0; i<newPassword1.getPassword().length; i++) {
                if(newPassword1.getPassword()[i] != newPassword2.getPassword()[i]) {
                    SPDialog.messageStr("Chyba v zadání nového hesla. Heslo a heslo pro kontrolu musí být stejná.", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            
            // Only YES proceeds with the change.
            int navrat = SPDialog.confirmStr(this, "Skutečně si přejete změnit své heslo?", "Změna hesla", "YES NO", JOptionPane.QUESTION_MESSAGE);
            if(navrat == SPDialog.YES) {
                // The SYSDBA block applies only when the configured connection string contains one
                // of the two server names, in any letter case, and the trimmed login is SYSDBA.
                // Any other user or database passes on.
                String connectionString = AppManager.getAppManager().getConfig().get("database.connection");
                if(
                    (connectionString != null) &&
                    (connectionString.toUpperCase().indexOf("DELILAH") >= 0 || connectionString.toUpperCase().indexOf("BIGINA") >= 0) &&
                    (DefaultApp.getUserInfo() != null) &&
                    (DefaultApp.getUserInfo().get("login") != null) &&
                    (((String) DefaultApp.getUserInfo().get("login")).toUpperCase().trim().equals("SYSDBA"))
                  )
                {
                    SPDialog.messageStr("Na databázích na serverech BIGINA a DELILAH nění možné měnit heslo pro uživatele SYSDBA. To by se nám to tu brzy sesypalo.", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                // The change goes through the separate security-database connection; without it
                // the attempt stops with an error.
                Connection c = DefaultApp.getConnSecurity();
                if(c == null) {
                    System.out.println("security connection je null");
                    System.out.println("Nebudeme uz pokracovat.");
                    SPDialog.messageStr("Chyba při změně hesla. Nepodařilo se získat\npřipojení do security databáze. Zkusto to znovu.", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                // A missing login stops the change with an error message.
                String login = (String) DefaultApp.getUserInfo().get("login");
                if(login == null) {
                    SPDialog.messageStr("Chyba při změně hesla. Neznámý login.", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                login = login.trim();
                
                // The passwords become Strings because the SQL helper takes them as text. The new
                // password comes from the first field, already shown to equal the second.
                String oldPasswordStr = new String(oldPassword.getPassword());
                String newPasswordStr = new String(newPassword1.getPassword());
                
                // The helper's boolean result alone decides which message the user sees.
                if(PostOfficeSQL.getSql().changeCurrentUserPassword(c, newPasswordStr, oldPasswordStr)) {
                    SPDialog.messageStr("Heslo bylo změněno");
                } else {
                    SPDialog.messageStr("Chyba při změně hesla.", JOptionPane.ERROR_MESSAGE);
                }
            }
            
        }
    }
}
