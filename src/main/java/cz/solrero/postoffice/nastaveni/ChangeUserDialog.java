/*
 * Modal dialog in which a user edits their full name and optionally sets a new password, saving
 * both through SecurityModul.setUser. The constructor stores the module and login, then runs
 * myInit for window behaviour and position and jbInit for the layout. Pressing OK calls apply,
 * which checks the two password fields against each other and a minimum length. The dialog closes
 * only after a successful save; on any error it shows a message and stays open so the user can
 * correct the input.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 Dialog na zmenu jmena, nastaveni hesla uzivatele
*/

public class ChangeUserDialog extends CenterDialog {
    /**
     * Supplies setUser, which apply calls to store the changes; apply fails with a
     * NullPointerException if this is null.
     */
    SecurityModul modul=null;
    /**
     * Identifies the user being changed; only its toString value reaches setUser.
     */
    Object login=null;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel editlPane = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JLabel passLabel1 = new JLabel();
    JLabel passLabel2 = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    JPasswordField passField1 = new JPasswordField();
    JPasswordField passField2 = new JPasswordField();
    Border border1;
    JPanel infoPane = new JPanel();
    JPanel centralPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    Border border2;
    JTextPane infoText = new JTextPane();

    public ChangeUserDialog(SecurityModul modul,Object login) throws HeadlessException{
        super(AppManager.getAppManager().getAppFrame(),"Nový uživatel",true,CenterDialog.OK + CenterDialog.CANCEL);

        this.modul=modul;
        this.login=login;

        try {
            // myInit runs before jbInit, and an exception from either is only printed, so the
            // dialog can still be shown partly built.
            myInit();
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void myInit(){
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Places the top-left corner 200 px left of and 150 px above the screen centre; on a
        // 1920×1080 screen this gives (760, 390).
        setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - 200,Toolkit.getDefaultToolkit().getScreenSize().height / 2 - 150);
    }


    /**
     * The result of apply is ignored here, because apply itself closes the dialog with dispose
     * only when the save succeeds.
     */
    public void ok(){
        apply();
    }

    /**
     Ulozi zmenene udaje uzivatele do databaze
    */
    public boolean apply(){

        String name=nameField.getText();
        String pass1=new String(passField1.getPassword());
        String pass2=new String(passField2.getPassword());

        // The length check applies only to a non-empty password: "abc" is rejected, but an empty
        // field passes on to the equality check.
        if ((pass1.length()<5)&&(pass1.length()!=0)){
            SPDialog.messageStr("Zadejte prosím heslo o délce nejméně pět znaků.");
        } else
        if (pass1.equals(pass2)){
            try{
                // The last four arguments are passed as null; only the login, password and name
                // come from this dialog.
                modul.setUser(login.toString(),pass1,name,null,null,null,null);
                // The dialog is closed only after setUser returns without an SQLException.
                dispose();
                return true;
            }catch(SQLException ex){
                String error=ex.getLocalizedMessage();
                // Some SQLExceptions carry no message, so the exception's own text is shown in its
                // place.
                if (error==null) error=ex.toString();
                SPDialog.messageStr("Chyba při změně údajů:\n"+error,JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }

        }
        else SPDialog.messageStr("Hesla se nerovnají.");
        // Returned for a short password, mismatched passwords or a failed save; in each case the
        // dialog stays open.
        return false;
    }

    /**
     * Builds a fixed-size 450×260 window with the editing fields in the centre and a read-only
     * help text on the right, both inside a raised bevel border.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(93, 93, 93),new Color(134, 134, 134));
        border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),BorderFactory.createEmptyBorder(0, 2, 0, 0));
        this.setResizable(false);
        this.setSize(450,260);
        this.getContentPane().setLayout(borderLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        // The label widths are set close to the row width so that FlowLayout wraps after each
        // label and puts each field on its own line.
        nameLabel.setPreferredSize(new Dimension(376, 15));
        nameLabel.setText("Jméno a příjmení");
        passLabel1.setPreferredSize(new Dimension(427, 15));
        passLabel1.setText("Heslo");
        passLabel2.setPreferredSize(new Dimension(367, 15));
        passLabel2.setText("Ověření hesla");
        editlPane.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        nameField.setPreferredSize(new Dimension(200, 21));
        nameField.setText("");
        passField1.setPreferredSize(new Dimension(130, 23));
        passField1.setText("");
        passField2.setMinimumSize(new Dimension(130, 23));
        passField2.setPreferredSize(new Dimension(130, 23));
        passField2.setToolTipText("");
        passField2.setText("");
        infoPane.setBorder(null);
        infoPane.setPreferredSize(new Dimension(200, 25));
        infoPane.setLayout(flowLayout3);
        centralPane.setLayout(borderLayout2);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        centralPane.setBorder(border1);
        infoText.setBackground(SystemColor.control);
        infoText.setForeground(Color.black);
        infoText.setBorder(null);
        infoText.setPreferredSize(new Dimension(190, 150));
        infoText.setEditable(false);
        infoText.setText("Pro změnu zadejte požadované údaje a stiskněte OK. Heslo musí mít nejméně pět znaků. Pokud nechcete změnit heslo, nechte příslušná políčka prázdná.");
        editlPane.setBorder(null);
        editlPane.add(nameLabel, null);
        editlPane.add(nameField, null);
        editlPane.add(passLabel1, null);
        editlPane.add(passField1, null);
        editlPane.add(passLabel2, null);
        editlPane.add(passField2, null);
        centralPane.add(infoPane, BorderLayout.EAST);
        infoPane.add(infoText, null);
        getContentPane().add(centralPane, BorderLayout.CENTER);
        centralPane.add(editlPane, BorderLayout.CENTER);
    }
}
