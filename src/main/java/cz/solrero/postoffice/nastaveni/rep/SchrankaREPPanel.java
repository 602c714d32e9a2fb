/*
 * Form for editing one REP mailbox record of a master data source: name, address, database URL,
 * user name and password, stored in the P310 columns. Text fields are bound directly with
 * setDataSourceField, but the password field is a plain JPasswordField, so it is kept in step by
 * hand. Row changes reload it from P310_PASSWORD, new rows clear it, and typing goes through a
 * PasswordDocumentListener tied to the same source. The no-argument constructor uses the mailbox
 * source from PostOfficeDataSource.repSchranky(false).
 */
package cz.solrero.postoffice.nastaveni.rep;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.nastaveni.PasswordDocumentListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SchrankaREPPanel extends TemplForm implements ActionListener {
    JLabel nazevLabel = new JLabel();
    DBTextField nazevField = new DBTextField();
    JLabel adresaLabel = new JLabel();
    JLabel loginLabel = new JLabel();
    JLabel hesloLabel = new JLabel();
    JPasswordField hesloField = new JPasswordField();
    DBTextField loginField = new DBTextField();
    DBTextField adresaField = new DBTextField();
    JButton testButton = new JButton();
    JLabel urlLabel = new JLabel();
    DBTextField urlField = new DBTextField();
    Border bevelBorder;
    JPanel urlPanel = new JPanel();
    Border etchedBorder;
    /**
     * Source whose actual row the form shows; all bound fields and both listeners use it.
     */
    DataSource masterSource = null;
    JLabel urlHintLabel = new JLabel();

    PasswordDocumentListener passwordListener = null;

    public SchrankaREPPanel() {
        this(PostOfficeDataSource.repSchranky(false));
    }

    public SchrankaREPPanel(DataSource masterSource) {
        this.masterSource = masterSource;

        masterSource.addModelActualRowListener(new ModelActualRowListener() {
            public void actualRowChanged(ModelActualRowEvent e) {
                // Moving to another row must refresh the password by hand, since a JPasswordField
                // has no data-source binding.
                setPassword();
            }
        });

        // Only rowAdded reacts; the other callbacks are required by the listener interface and do
        // nothing.
        masterSource.addDataSourceValueChangedListener(new DataSourceValueChangedListener() {
            public void beforeRowDeleted(DataSourceValueChangedEvent e) {
            }

            public void rowDeleted(DataSourceValueChangedEvent e) {
            }

            public void beforeRowAdded(DataSourceValueChangedEvent e) {
            }

            public void rowAdded(DataSourceValueChangedEvent e) {
                // A new row has no stored password, so the previous row's text is cleared; because
                // the listener sits on the field's document, this clearing passes through it too.
                hesloField.setText("");
            }

            public void beforeValueChanged(DataSourceValueChangedEvent e) {
            }

            public void valueChanged(DataSourceValueChangedEvent e) {
            }

            public void reopened(DataSourceValueChangedEvent e) {
            }
        });


        // Must exist before jbInit, which attaches it to the password document.
        passwordListener = new PasswordDocumentListener(masterSource, "P310_PASSWORD");

        this.setCaption("REP Schránka");
        this.setIconFromFile("/resource/img/rep16.png");

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPassword() {
        // Casts the stored value to String; a null value leaves the field empty. After jbInit this
        // runs with the listener attached, so each reload is passed to it.
        hesloField.setText((String) masterSource.getActualValue("P310_PASSWORD"));
    }

    private void jbInit() throws Exception {

        bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white,
                Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,
                new Color(165, 163, 151));
        nazevLabel.setText("Název přihrádky");
        nazevLabel.setBounds(new Rectangle(24, 13, 100, 15));
        this.getContentPane().setLayout(null);
        nazevField.setText("");
        nazevField.setBounds(new Rectangle(118, 10, 341, 20));
        // Each DBTextField is bound to its own P310 column of masterSource.
        nazevField.setDataSourceField(masterSource, "P310_NAZEV");
        adresaLabel.setText("REP Adresa");
        adresaLabel.setBounds(new Rectangle(24, 42, 113, 15));
        loginLabel.setText("Uživatelské jméno");
        loginLabel.setBounds(new Rectangle(12, 58, 105, 15));
        hesloLabel.setText("Heslo");
        hesloLabel.setBounds(new Rectangle(12, 85, 115, 15));
        hesloField.setText("");
        hesloField.setBounds(new Rectangle(106, 82, 117, 20));
        // Loads the current password before the listener is attached, so the initial fill does not
        // go through it.
        setPassword();
        hesloField.getDocument().addDocumentListener(passwordListener);

        loginField.setText("");
        loginField.setBounds(new Rectangle(106, 55, 117, 20));
        loginField.setDataSourceField(masterSource, "P310_USER");

        adresaField.setText("");
        adresaField.setBounds(new Rectangle(118, 39, 341, 20));
        adresaField.setDataSourceField(masterSource, "P310_ADRESA");

        testButton.setBounds(new Rectangle(131, 196, 117, 23));
        testButton.setText("Zkouška připojení");
        testButton.addActionListener(this);
        urlLabel.setText("URL databáze");
        urlLabel.setBounds(new Rectangle(12, 13, 130, 15));
        urlField.setText("");
        urlField.setBounds(new Rectangle(106, 10, 341, 20));
        urlField.setDataSourceField(masterSource, "P310_URL");
        urlPanel.setBorder(etchedBorder);
        // Groups URL, user name, password and the URL hint; their bounds are relative to this
        // panel, which sits below the name and address rows.
        urlPanel.setBounds(new Rectangle(12, 67, 456, 116));
        urlPanel.setLayout(null);
        urlHintLabel.setEnabled(true);
        urlHintLabel.setText("(Např.: jdbc:jtds:sqlserver://SERVER_NAME:1433/repDB)");
        urlHintLabel.setBounds(new Rectangle(106, 31, 341, 15));
        this.getContentPane().add(adresaField, null);
        this.getContentPane().add(nazevLabel, null);
        this.getContentPane().add(nazevField, null);
        this.getContentPane().add(adresaLabel, null);
        urlPanel.add(urlField, null);
        urlPanel.add(urlLabel, null);
        urlPanel.add(loginField, null);
        urlPanel.add(hesloField, null);
        urlPanel.add(hesloLabel, null);
        urlPanel.add(loginLabel, null);
        urlPanel.add(urlHintLabel, null);
        this.getContentPane().add(urlPanel, null);
        // The preferred height of 190 covers the name and address rows plus the URL panel, which
        // ends at 67 + 116 = 183.
        this.getContentPane().setPreferredSize(new Dimension(480, 190));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == testButton) {
        }
    }
}
