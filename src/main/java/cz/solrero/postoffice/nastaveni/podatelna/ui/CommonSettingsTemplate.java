/*
 * Builds the basic settings form for incoming and outgoing mail. It is a scrollable pane of
 * absolutely positioned panels for general message rules, rejected-message storage, the default
 * mail account, attachment formats, and the signing and encryption certificates. Most inputs are
 * bound to one settings data source, so their values are read and written through it rather than
 * kept in this class. The constructor needs a fixed order: components are built first, then bound,
 * then the certificate texts and account name are filled from the bound row. Button listeners call
 * services that change a certificate or the account, then refresh the matching display. A
 * customization flag adds controls to the top panel and shifts the panels below it down by 60
 * pixels.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.emailroom.EmailRoomUtil;
import cz.solrero.postoffice.nastaveni.FormatCislaDoslaDialog;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.NastaveniEmailu;
import cz.solrero.postoffice.nastaveni.podatelna.FormatPrilohPanel;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.service.CertService;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Komponenta k nastaveni spolecnych vlastnosti
 */
public class CommonSettingsTemplate extends TemplForm {
    private static final String ID = "POD_COMM_1";
    private static final String CAPTION = "Základní nastavení";
    private static final String SIZE_LABEL = "Základní nastavení";
    private static final String SIZE_TOOL = "Základní nastavení";


    private static final String SIZE_TEXT = "Maximální velikost zprávy";
    private static final String SIZE_TOOL_TIP = "Maximální velikost zprávy";
    private static final String TRIDENI_TEXT = "Pro akceptaci zprávy je potřeba schválení obsluhou";
    private static final String TRIDENI_TOOL_TIP = "Pro přijetí zprávy je potřeba schválení obsluhou";
    private static final String SCHVALOVANI_TEXT = "Možnost  přijetí zprávy i bez aktuálního CRL";
    private static final String SCHVALOVANI_TOOL_TIP = "Možnost  přijetí zprávy i bez aktuálního CRL";
    private static final String RECEIVE_TEXT = "Možnost přijímat nepodepsaný email";
    private static final String RECEIVE_TOOL_TIP = "Možnost přijímat nepodepsaný email";
    private static final String SEND_TEXT = "Možnost odesílat nepodepsaný email";
    private static final String SEND_TOOL_TIP = "Možnost odesílat nepodepsaný email";

    /**
     * Bound to the data source in every case, but added to a panel and shown only when the
     * customization flag is on.
     */
    private static final DBCheckBox autoReplayUnsignedMail = new DBCheckBox();

    JLabel labelKB = new JLabel("KB");
    JLabel maxSizeLabel = new JLabel();
    JLabel trideniLabel = new JLabel();
    JLabel schvaleniLabel = new JLabel();
    DBTextField maxSizeF = new DBTextField();
    DBCheckBox trideniCHB = new DBCheckBox();
    DBCheckBox schvalovaniCHB = new DBCheckBox();


    /**
     * Reused by each opening of the number series dialog and cleared at the start of each one.
     */
    JFormattedTextField ciselnaRadaField = new JFormattedTextField(NumberFormat.getNumberInstance());
    JLabel receiveL = new JLabel();
    DBCheckBox receiveCHB = new DBCheckBox();
    JLabel sendL = new JLabel();
    DBCheckBox sendCHB = new DBCheckBox();


    /**
     * The four panels created here are replaced in jbInit by the ones its create methods return.
     */
    JPanel certPanel = new JPanel(null);
    JPanel cryptCertPanel = new JPanel(null);
    JPanel topCommonSetingsPane = new JPanel(null);
    FormatPrilohPanel formatPriloh = new FormatPrilohPanel();
    JPanel emailPaneL = new JPanel(null);


    DBTextField dataFromTF = new DBTextField();
    DBTextField dateToTF = new DBTextField();
    /**
     * The validity date fields are bound to the data source, but the subject and issuer areas are
     * not, so setTA and setCryptTA fill them by hand.
     */
    JTextArea subjectTA = new JTextArea();
    JScrollPane subjectSP = new JScrollPane(subjectTA);
    JTextArea issuerTA = new JTextArea();
    JScrollPane issuerSP = new JScrollPane(issuerTA);


    DBTextField cryptDataFromTF = new DBTextField();
    DBTextField cryptDateToTF = new DBTextField();
    JTextArea cryptSubjectTA = new JTextArea();
    JScrollPane cryptSubjectSP = new JScrollPane(cryptSubjectTA);
    JTextArea cryptIssuerTA = new JTextArea();
    JScrollPane cryptIssuerSP = new JScrollPane(cryptIssuerTA);


    JButton emailB = new JButton();

    /**
     * Not bound; settingsEmailTF fills it with the name of the account whose id is stored in the
     * settings row.
     */
    JTextField emailTF = new JTextField();


    JButton updateCert = new JButton("Změnit certifikát");
    JButton updateCryptCert = new JButton("Změnit certifikát");

    // componenty pro definovani zda a do jakeho adresare se ukladaji zamitnute zpravy
    DBCheckBox ukladaniZamitnutychBox = new DBCheckBox();
    DBTextField adresarProZamitnuteField = new DBTextField();
    JButton adresarProZamitnuteBut = new JButton("Vybrat");

    /**
     * The single settings source shared by all bound components, the attachment format panel and
     * the text refresh methods.
     */
    DataSource dataSource = DataSourceFactory.settings();

    /**
     * Both buttons stay null until createTopCommonSetingsPane runs from jbInit inside the
     * constructor.
     */
    JButton nastavCislaButton = null;

    JButton nastavitPocatekCiselneRady = null;

    public CommonSettingsTemplate() {
        super();
        setId(ID);
        setCaption(CAPTION);
        // If building the layout throws, the exception is only printed and construction goes on
        // with binding and filling.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Binding runs after the layout, so the enabled state it sets for the rejected-message
        // controls replaces the one set while their panel was built.
        initDataSource();
        // The text areas and the account name are read from the data source, so they are filled
        // only after the components are bound.
        setTA();
        setCryptTA();
        initListener();
        settingsEmailTF();
        setGiveFocusTo(maxSizeF);
    }


    private void initListener() {
        emailB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEmailAccount();
            }
        });

        updateCert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateCert();
            }
        });
        updateCryptCert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateCryptCert();
            }
        });

    }


    /**
     * Whether the dialog is confirmed or cancelled, the account name field is reloaded afterwards
     * from the settings row.
     */
    public void updateEmailAccount() {
        NastaveniEmailu ne = new NastaveniEmailu();
        ne.setMailAccountSettings(new MailAccountSettings(null));
        ne.show();

        // OK means the dialog was confirmed; on cancel no account is stored, but
        // the field is still refreshed below.
        if (ne.getReturnValue() == CenterDialog.OK) {
            MailAccountSettings.Account selectedAccount = ne.getValue();

            // The id comes from the chosen account's settings map and is cast to Integer before
            // the service stores it as the default account.
            Object p008_id = selectedAccount.getSettings().get("P008_ID");

            CommonSettingsService.updatePodatelnaEmailUcet((Integer) p008_id);
        }
        settingsEmailTF();
    }


    /**
     * After the service changes the signing certificate, subject and issuer are read again from
     * the settings data source so the panel shows the stored values.
     */
    public void updateCert() {
        CertService.updatePodatelnaCert();
        setTA();
    }


    /**
     * Works like updateCert, but for the encryption certificate and its own pair of text areas.
     */
    public void updateCryptCert() {
        CertService.updateCryptCert();
        setCryptTA();
    }

    /**
     * Napojeni komponent na datasource nastaveni
     */
    private void initDataSource() {
        maxSizeF.setDataSourceField(dataSource, "E020_EMAIL_SIZE");
        trideniCHB.setDataSourceField(dataSource, "E020_TRIDENI");
        schvalovaniCHB.setDataSourceField(dataSource, "E020_SCHVALOVANI");
        receiveCHB.setDataSourceField(dataSource, "E020_RECEIVENOSIGGEM");
        sendCHB.setDataSourceField(dataSource, "E020_SENDNOSIGGEM");
        autoReplayUnsignedMail.setDataSourceField(dataSource, "E020_AUTOREPLAYUNSIGNED");
        dataFromTF.setDataSourceField(dataSource, "E020_DATE_FROM");
        dateToTF.setDataSourceField(dataSource, "E020_DATE_TO");
        cryptDataFromTF.setDataSourceField(dataSource, "E020_CRYPT_DATE_FROM");
        cryptDateToTF.setDataSourceField(dataSource, "E020_CRYPT_DATE_TO");


        adresarProZamitnuteField.setDataSourceField(dataSource, "E020_ADRESAR_PRO_ZAMITNUTE");
        ukladaniZamitnutychBox.setDataSourceField(dataSource, "E020_UKLADAT_ZAMITNUTE");
        // nastaveni enable na TF a tlacitko
        if ("A".equals(dataSource.getActualValue("E020_UKLADAT_ZAMITNUTE"))) {
            adresarProZamitnuteField.setEnabled(true);
            adresarProZamitnuteField.setEditable(true);
            adresarProZamitnuteBut.setEnabled(true);
        } else {
            adresarProZamitnuteField.setEnabled(false);
            adresarProZamitnuteField.setEditable(false);
            adresarProZamitnuteBut.setEnabled(false);
        }

    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(new BorderLayout());
        JPanel innerPane = new JPanel(null);
        // The inner pane has a fixed height, so the scroll pane scrolls when the window is
        // smaller: 690 pixels, or 750 with the customization shift of 60.
        innerPane.setPreferredSize(new Dimension(660, 690 + posunPostSignum()));
        JScrollPane scrollPane = new JScrollPane(innerPane);
        getContentPane().add(scrollPane);


        topCommonSetingsPane = createTopCommonSetingsPane();
        // The top panel grows by the same shift: 145 pixels high, or 205 with the flag on, which
        // leaves room for the two extra buttons whose bottoms reach 205.
        topCommonSetingsPane.setBounds(new Rectangle(10, 10, 300, 145 + posunPostSignum()));
        innerPane.add(topCommonSetingsPane);

        certPanel = createSigCertPanel();
        certPanel.setBounds(new Rectangle(320, 10, 335, 240));
        innerPane.add(certPanel);

        cryptCertPanel = createCryptCertPanel();
        cryptCertPanel.setBounds(new Rectangle(320, 260, 335, 240));
        innerPane.add(cryptCertPanel);

        // Left-column panels are stacked by y: top at 10, rejected messages at 160, email at 290,
        // attachment formats at 440, each plus the shift. With the flag on, formats run from 500
        // to 740, inside the 750-pixel pane.
        formatPriloh.setBounds(new Rectangle(10, (440 + posunPostSignum()), 300, 240));
        // The attachment format panel works on the same settings source as the rest of the form.
        formatPriloh.setMasterDataSource(dataSource);
        innerPane.add(formatPriloh);

        emailPaneL = createEmailSettingPanel();
        emailPaneL.setBounds(new Rectangle(10, (290 + posunPostSignum()), 300, 140));
        innerPane.add(emailPaneL);

        JPanel rejectedMessPanel = createRejectedMessagesPanel();
        rejectedMessPanel.setBounds(10, (160 + posunPostSignum()), 300, 120);
        innerPane.add(rejectedMessPanel);
    }


    private JPanel createTopCommonSetingsPane() {
        JPanel panel = new JPanel(null);
        panel.setBorder(BorderFactory.createTitledBorder(SPBorderFactory.createStrokeBorder(panel), "Nastavení"));

        // The format dialog is always opened with id 0 and the type "MAILINCOM", the same type the
        // number series dialog below uses.
        nastavCislaButton = new JButton("Nastavit formát přiřazeného variabilního symbolu");
        nastavCislaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FormatCislaDoslaDialog.nastavFormatCisla(new Integer(0), "MAILINCOM");
            }
        });

        nastavitPocatekCiselneRady = new JButton("Nastavení číselné řady");
        nastavitPocatekCiselneRady.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Modal dialog with OK and Cancel buttons.
                CenterDialog pom = new CenterDialog(AppManager.getAppManager().getAppFrame(), "Poslední použité číslo", true, CenterDialog.OK + CenterDialog.CANCEL);

                // Cleared before the lookup, so a failed lookup leaves the field empty instead of
                // showing a value from an earlier opening.
                ciselnaRadaField.setText("");

                pom.setLayout(new FlowLayout(FlowLayout.LEFT));

                pom.add(new JLabel("Počátek"));

                ciselnaRadaField.setPreferredSize(new Dimension(50, 21));
                pom.add(ciselnaRadaField);


                pom.setSize(new Dimension(180, 110));

                // Pevna velikost, nezmensovat ani nezvetsovat
                pom.setResizable(false);

                Integer result = null;
                try {
                    // Reads P017_CISLO from the rows of type "MAILINCOM" whose P002_ID, G100_ID
                    // and P017_STANICE columns are null; only the first row is used.
                    DataSource ds = DataSource.createTableDataSource("P017_CISLO",
                            "P017CISLODOSLA",
                            "P002_ID IS NULL AND G100_ID IS NULL AND P125_TYP='MAILINCOM' AND P017_STANICE IS NULL" ,
                            "",
                            "");
                    String navrat = "1";
                    // With no matching row, the default "0" is decoded, so the field shows 0. A
                    // stored value of 42 is decoded to 42 and shown as 42.
                    Object val = "0";
                    if (ds != null && ds.getRowCount() > 0) {
                        val = ds.getValueAt(0, 0);
                    }
                    result = Integer.decode(val.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Nastaveni posledniho cisla
                if (result != null) {
                    ciselnaRadaField.setText(result.toString());
                }

                // Zobrazi modalni dialog a ceka na jeho zavreni
                pom.setVisible(true);

                // The last used number is written only on OK and only when the formatted field
                // holds a value; an empty field leaves the series unchanged.
                if (pom.getReturnValue() == CenterDialog.OK) {
                    if(ciselnaRadaField.getValue()!=null){
                        EmailRoomUtil.getCislovani().setLastUsedCislo(ciselnaRadaField.getValue(), new Integer(0), null, null, "MAILINCOM");
                    }
                }

            }
        });

        panel.add(schvaleniLabel);
        panel.add(maxSizeLabel);
        panel.add(maxSizeF);
        panel.add(labelKB);
        panel.add(trideniCHB);
        panel.add(trideniLabel);
        panel.add(schvalovaniCHB);
        panel.add(receiveL);
        panel.add(receiveCHB);
        panel.add(sendL);
        panel.add(sendCHB);

        // These three controls exist in all cases but are added to the panel only under the
        // customization flag. This matches the 60-pixel height added by posunPostSignum.
        if(PostOfficeCustomizations.isCeskaPosta()){
            panel.add(autoReplayUnsignedMail);
            panel.add(nastavCislaButton);
            panel.add(nastavitPocatekCiselneRady);
        }


        maxSizeLabel.setText(SIZE_TEXT);
        maxSizeLabel.setToolTipText(SIZE_TOOL_TIP);

        schvalovaniCHB.setText(SCHVALOVANI_TEXT);
        schvalovaniCHB.setToolTipText(SCHVALOVANI_TOOL_TIP);

        trideniCHB.setText(TRIDENI_TEXT);
        trideniCHB.setToolTipText(TRIDENI_TOOL_TIP);

        sendCHB.setText(SEND_TEXT);
        sendCHB.setToolTipText(SEND_TOOL_TIP);

        receiveCHB.setText(RECEIVE_TEXT);
        receiveCHB.setToolTipText(RECEIVE_TOOL_TIP);

        maxSizeLabel.setBounds(new Rectangle(10, 15, 130, 21));
        maxSizeF.setBounds(new Rectangle(140, 15, 60, 21));

        labelKB.setBounds(new Rectangle(203, 15, 20, 21));

        int widthCHB = 320;

        // Checkboxes are placed on a 24-pixel step from y 39. The optional auto-reply checkbox at
        // 135 and the two buttons at 160 and 184 continue below them.
        trideniCHB.setBounds(new Rectangle(6, 39, widthCHB, 21));
        schvalovaniCHB.setBounds(new Rectangle(6, 63, widthCHB, 21));
        receiveCHB.setBounds(new Rectangle(6, 87, widthCHB, 21));
        sendCHB.setBounds(new Rectangle(6, 111, widthCHB, 21));


        // The certificate areas wrap at word boundaries and take the form's background, so the
        // read-only text looks like part of the panel.
        subjectTA.setLineWrap(true);
        subjectTA.setWrapStyleWord(true);
        subjectTA.setBackground(this.getBackground());

        issuerTA.setLineWrap(true);
        issuerTA.setWrapStyleWord(true);
        issuerTA.setBackground(this.getBackground());

        cryptSubjectTA.setLineWrap(true);
        cryptSubjectTA.setWrapStyleWord(true);
        cryptSubjectTA.setBackground(this.getBackground());

        cryptIssuerTA.setLineWrap(true);
        cryptIssuerTA.setWrapStyleWord(true);
        cryptIssuerTA.setBackground(this.getBackground());

        autoReplayUnsignedMail.setBounds(new Rectangle(6, 135, widthCHB, 21));
        autoReplayUnsignedMail.setText("Posílat automatické odpovědi na nepodepsané e-maily");

        nastavCislaButton.setBounds(new Rectangle(9, 160, 280, 21));

        nastavitPocatekCiselneRady.setBounds(new Rectangle(9, 184, 280, 21));

        return panel;
    }


    private JPanel createRejectedMessagesPanel() {
        JPanel panel = new JPanel(null);

        panel.setBorder(BorderFactory.createTitledBorder(SPBorderFactory.createStrokeBorder(panel), "Ukládání zamítnutých zpráv"));
        panel.add(ukladaniZamitnutychBox, BorderLayout.NORTH);
        panel.add(adresarProZamitnuteField, BorderLayout.CENTER);
        panel.add(adresarProZamitnuteBut, BorderLayout.EAST);

        ukladaniZamitnutychBox.setText("Ukládat zamítnuté zprávy do adresáře");
        // Sets the starting enabled state from the checkbox before it is bound. initDataSource
        // then applies the state of the stored value.
        adresarProZamitnuteField.setEditable(ukladaniZamitnutychBox.isSelected());
        adresarProZamitnuteField.setEnabled(ukladaniZamitnutychBox.isSelected());
        adresarProZamitnuteBut.setEnabled(ukladaniZamitnutychBox.isSelected());

        adresarProZamitnuteField.setBounds(new Rectangle(9, 51, 273, 21));
        ukladaniZamitnutychBox.setBounds(new Rectangle(6, 24, 227, 22));
        adresarProZamitnuteBut.setBounds(new Rectangle(176, 79, 106, 25));


        adresarProZamitnuteBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                JFileChooser fileChooser = new JFileChooser();

                // The chooser opens in the directory currently typed in the field.
                if (adresarProZamitnuteField.getText() != null) {
                    fileChooser.setCurrentDirectory(new File(adresarProZamitnuteField.getText()));
                }
                fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
                // Only directories can be chosen, since the field holds the target directory for
                // rejected messages.
                fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                int navrat = fileChooser.showOpenDialog(CommonSettingsTemplate.this);

                if (navrat == JFileChooser.APPROVE_OPTION) {
                    // The path goes through setValue of the bound field, so the chosen directory
                    // reaches the settings data source.
                    adresarProZamitnuteField.setValue(fileChooser.getSelectedFile().getAbsolutePath());
                }
            }
        });


        // Each toggle of the checkbox enables or disables the directory field and its button
        // together and makes the field editable or read-only, as initDataSource does for the
        // stored value.
        ukladaniZamitnutychBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean selected = ukladaniZamitnutychBox.isSelected();
                adresarProZamitnuteBut.setEnabled(selected);
                adresarProZamitnuteField.setEnabled(selected);
                adresarProZamitnuteField.setEditable(selected);
            }
        });
        return panel;
    }


    private JPanel createSigCertPanel() {
        JPanel panel = createCertPanel("Certifikát pro elektronický podpis", updateCert, subjectSP, issuerSP);

        dataFromTF.setBounds(new Rectangle(80, 189, 72, 21));
        dateToTF.setBounds(new Rectangle(80, 213, 72, 21));
        panel.add(dataFromTF);
        panel.add(dateToTF);
        subjectTA.setEditable(false);
        issuerTA.setEditable(false);
        return panel;
    }


    private JPanel createCryptCertPanel() {
        JPanel panel = createCertPanel("Certifikát pro šifrování", updateCryptCert, cryptSubjectSP, cryptIssuerSP);

        cryptDataFromTF.setBounds(new Rectangle(80, 189, 72, 21));
        cryptDateToTF.setBounds(new Rectangle(80, 213, 72, 21));
        panel.add(cryptDataFromTF);
        panel.add(cryptDateToTF);
        cryptSubjectTA.setEditable(false);
        cryptIssuerTA.setEditable(false);
        return panel;
    }


    /**
     * Builds the shared layout for both certificate panels: name and issuer areas above, validity
     * labels at y 189 and 213, and the change button at the bottom right. Callers add their own
     * date fields at x 80, next to these labels.
     */
    private JPanel createCertPanel(String title, JButton button, JScrollPane subjectPane, JScrollPane issuerPane) {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(SPBorderFactory.createStrokeBorder(panel), title));
        JLabel subjectL = new JLabel();
        JLabel issuerL = new JLabel();
        JLabel dateFromL = new JLabel();
        JLabel dateToL = new JLabel();

        panel.setLayout(null);
        panel.add(dateToL);
        panel.add(subjectL);
        panel.add(issuerL);
        panel.add(dateFromL);
        panel.add(button);
        panel.add(issuerPane);
        panel.add(subjectPane);

        subjectL.setText("Jméno");
        subjectL.setBounds(new Rectangle(10, 15, 34, 21));
        issuerL.setText("Vydal");
        issuerL.setBounds(new Rectangle(10, 102, 34, 21));
        subjectPane.setBounds(new Rectangle(10, 37, 315, 60));
        issuerPane.setBounds(new Rectangle(10, 125, 315, 60));
        dateFromL.setText("Platnost od");
        dateFromL.setBounds(new Rectangle(10, 189, 66, 21));
        dateToL.setText("Platnost do");
        dateToL.setBounds(new Rectangle(10, 213, 69, 21));
        button.setBounds(new Rectangle(205, 188, 120, 23));
        return panel;
    }


    private JPanel createEmailSettingPanel() {
        JPanel panel = new JPanel();
        JLabel emailL = new JLabel();

        // Unlike the other panels, this border comes from SPBorderFactory.createStrokeTitled with
        // the form itself.
        panel.setBorder(SPBorderFactory.createStrokeTitled(this, "E-mailové účty"));
        panel.setLayout(null);
        emailTF.setEnabled(true);
        // The field stays enabled but read-only; the default account can be changed only through
        // the button and its dialog.
        emailTF.setEditable(false);
        emailL.setText("Výchozí účet elektronické pošty");
        emailB.setText("Nastavení účtu elektronické pošty");
        emailTF.setBounds(new Rectangle(9, 46, 273, 21));
        emailL.setBounds(new Rectangle(10, 24, 227, 22));
        emailB.setBounds(new Rectangle(76, 74, 206, 25));

        panel.add(emailTF, null);
        panel.add(emailL, null);
        panel.add(emailB, null);
        return panel;
    }


    private void settingsEmailTF() {
        // Looks up the account name by the P008_ID stored in the settings row and shows its
        // P008_NAZEV.
        DataSource ds = DataSourceFactory.nameEmailUcetById((Integer) dataSource.getActualValue("P008_ID"));
        emailTF.setText((String) ds.getActualValue("P008_NAZEV"));
    }

    public void setTA() {
        // Reads subject and issuer of the signing certificate from the settings row; called at
        // construction and after each certificate change.
        subjectTA.setText((String) dataSource.getActualValue("E020_SUBJECT"));
        issuerTA.setText((String) dataSource.getActualValue("E020_ISSUER"));
    }

    public void setCryptTA() {
        cryptSubjectTA.setText((String) dataSource.getActualValue("E020_CRYPT_SUBJECT"));
        cryptIssuerTA.setText((String) dataSource.getActualValue("E020_CRYPT_ISSUER"));
    }

    /**
     * Vertical offset for the customization flag: 60 pixels when it is on, otherwise 0. It is
     * added to the top panel's height, to the y of each left-column panel below it, and to the
     * inner pane's height.
     */
    private int posunPostSignum() {
        if (PostOfficeCustomizations.isCeskaPosta()) {
            return 60;
        }
        return 0;
    }
}
