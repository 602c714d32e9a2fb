/*
 * Edits the login and password held in the actual row of a data source, showing G001_JMEN and
 * G001_LOGIN read-only above them. setDataSource must be called before the dialog is used: it
 * fills the fields, binds the login field to P311_LOGIN, hooks the password field to a
 * PasswordDocumentListener for P311_PASSWORD and records both values. OK closes the dialog and
 * leaves the edits in the data source, while Storno writes the recorded values back first.
 */
package cz.solrero.postoffice.nastaveni.rep;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.CenterDialog;
import cz.solrero.postoffice.nastaveni.PasswordDocumentListener;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EditUserDialog
    extends CenterDialog
    implements ActionListener {

    JLabel iconLabel = new JLabel();
    JLabel loginLabel = new JLabel();
    DBTextField loginField = new DBTextField();
    JLabel passwordLabel = new JLabel();
    JPasswordField passwordField = new JPasswordField();
    Icon icon = new ImageIcon(EditUserDialog.class.getResource("/resource/img/rep32.png"));
    JButton closeButton = new JButton();
    JButton cancelButton = new JButton();
    JTextField jmenoField = new JTextField();
    JTextField userLoginField = new JTextField();

    /**
     * Values of P311_LOGIN and P311_PASSWORD as they were when setDataSource ran, used by Storno
     * to undo edits; they may be null if the row had none.
     */
    String backUpLogin = "";
    String backUpPassword = "";


    /**
     * Built without a data source; setDataSource supplies one before the listener is attached to
     * the password field.
     */
    PasswordDocumentListener passwordListener =
        new PasswordDocumentListener(null, "P311_PASSWORD");

    public EditUserDialog() {
        super(CenterDialog.NONE);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSource(DataSource ds) {
        passwordListener.setDataSource(ds);
        String jmeno = (String)ds.getActualValue("G001_JMEN");
        String login = (String)ds.getActualValue("G001_LOGIN");
        jmenoField.setText(jmeno);
        userLoginField.setText(login);
        loginField.setDataSourceField(ds,"P311_LOGIN");
        // The stored password is put into the field before the listener is attached, so this
        // initial fill is not seen by the listener.
        if(ds.getActualValue("P311_PASSWORD")!=null)
            passwordField.setText((String)ds.getActualValue("P311_PASSWORD"));
        passwordField.getDocument().addDocumentListener(passwordListener);
        // The snapshot is taken after binding, so it holds the row's values from before any user
        // edit.
        backUpLogin=(String)ds.getActualValue("P311_LOGIN");
        backUpPassword=(String)ds.getActualValue("P311_PASSWORD");
    }

    private void jbInit() throws Exception {
        iconLabel.setIcon(icon);
        iconLabel.setText("");
        iconLabel.setBounds(new Rectangle(14, 9, 48, 49));
        this.getContentPane().setLayout(null);
        loginLabel.setText("Login");
        loginLabel.setBounds(new Rectangle(21, 65, 48, 15));
        loginField.setText("");
        loginField.setBounds(new Rectangle(71, 64, 209, 20));
        passwordLabel.setText("Heslo");
        passwordLabel.setBounds(new Rectangle(21, 93, 48, 15));
        passwordField.setText("");
        passwordField.setBounds(new Rectangle(71, 90, 209, 20));
        closeButton.setBounds(new Rectangle(132,119, 71, 23));
        closeButton.setText("OK");
        closeButton.addActionListener(this);
        cancelButton.addActionListener(this);
        this.setResizable(false);
        this.setTitle("Údaje uživatele");
        cancelButton.setBounds(new Rectangle(209,119,71,23));
        cancelButton.setText("Storno");
        // Display-only copies of G001_JMEN and G001_LOGIN; they are filled in setDataSource and
        // never written back.
        jmenoField.setEnabled(false);
        jmenoField.setBounds(new Rectangle(71, 12, 209, 20));
        userLoginField.setEnabled(false);
        userLoginField.setText("");
        userLoginField.setBounds(new Rectangle(71, 38, 209, 20));
        this.getContentPane().add(iconLabel, null);
        this.getContentPane().add(passwordField, null);
        this.getContentPane().add(closeButton, null);
        this.getContentPane().add(cancelButton,null);
        this.getContentPane().add(userLoginField, null);
        this.getContentPane().add(jmenoField, null);
        this.getContentPane().add(loginLabel, null);
        this.getContentPane().add(passwordLabel, null);
        this.getContentPane().add(loginField,null);
        this.setSize(new Dimension(298,185));
    }

    public void actionPerformed(ActionEvent e) {
        // OK keeps whatever the bound fields have already written into the data source and only
        // closes.
        if(e.getSource()==closeButton){
            this.dispose();
        }
        if(e.getSource() == cancelButton){
            // The data source comes from loginField, which setDataSource bound to the same source,
            // so the restore needs setDataSource to have run.
            DataSource ds = loginField.getDataSource();
            ds.setActualValue(backUpLogin,"P311_LOGIN");
            ds.setActualValue(backUpPassword,"P311_PASSWORD");
            this.dispose();
        }
    }
}
