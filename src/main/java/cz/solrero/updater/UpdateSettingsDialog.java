/*
 * Shows a Swing dialog for editing the automatic update check and the proxy used to reach the
 * update server. The constructor builds the widget tree through lazy getters, each of which
 * creates its component once and caches it in a field, and then copies stored values from a fresh
 * UpdateSettings into those components. The two checkboxes enable or disable their own pairs of
 * text fields. OK copies the widget state into a new UpdateSettings, checks the port, saves and
 * closes the dialog. Otestovat opens a connection to the updater URL using the values still in the
 * dialog, parses the reply and reports success or the exception.
 */
package cz.solrero.updater;

import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class UpdateSettingsDialog extends JDialog{

    private JPanel proxyPanel = null;

    private JLabel adressLabel = null;

    private JCheckBox proxyCheckBox = null;

    private JCheckBox proxyAutentifCheckBox = null;

    private JTextField adressField = null;

    private JLabel portLabel = null;

    private JLabel nameLabel = null;

    private JTextField nameField = null;

    private JLabel passwdLabel = null;

    private JPasswordField passwdField = null;

    private JTextField portField = null;

    private JPanel contentPanel = null;

    private JCheckBox startUpdateBox = null;

    private JPanel buttonPanel = null;

    private JButton okButton = null;

    private JButton stornoButton = null;

    private JPanel innerSettingsPanel = null;

    private JButton testButton = null;

    private JPanel okStornoPanel = null;

    private JPanel testPanel = null;

    /**
     * initialize installs the content pane, and building it creates every cached component.
     * initFromSettings then fills those same instances, so the panels show the loaded values.
     */
    public UpdateSettingsDialog(Frame frame, boolean modal) {
        super(frame, modal);
        this.setLocationByPlatform(true);
        this.setLocationRelativeTo(frame);
        initialize();
        initFromSettings();
    }

    /**
     * Public, so it can be called again to throw away unsaved edits. Each call reads a new
     * UpdateSettings, and the port is shown as decimal text.
     */
    public void initFromSettings() {
        UpdateSettings us = new UpdateSettings();
        getPortField().setText(Integer.toString(us.getProxyPort()));
        getAdressField().setText(us.getProxyAdress());
        getNameField().setText(us.getProxyName());
        getPasswdField().setText(us.getProxyPasswd());
        getProxyCheckBox().setSelected(us.isUseProxy());
        getProxyAutentifCheckBox().setSelected(us.isAutProxy());
        getStartUpdateBox().setSelected(us.isRunUpdate());
        // The enabled states are set here as well as in the checkbox listeners, because
        // setSelected does not fire ActionListeners. Without these lines, a stored "no proxy"
        // setting would still leave the address and port fields editable.
        getAdressField().setEnabled(us.useProxy);
        getPortField().setEnabled(us.useProxy);
        getNameField().setEnabled(us.autProxy);
        getPasswdField().setEnabled(us.autProxy);
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // The size is fixed at 516x296 rather than packed, because the inner panels use absolute
        // bounds and report no useful preferred size.
        this.setLayout(new BorderLayout());
        this.setSize(new java.awt.Dimension(516,296));
        this.setContentPane(getContentPanel());
        this.setTitle("Nastavení aktualizace");
        // Closing the window by its frame button behaves like Storno: the dialog is disposed and
        // nothing is saved.
        this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * This method initializes proxyPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getProxyPanel() {
        // The getters all follow the same pattern: build on the first call, then return the cached
        // field, so any getter can be called from anywhere in any order.
        if (proxyPanel == null) {
            TitledBorder titledBorder = BorderFactory.createTitledBorder(
                null,
                "Nastavení proxy serveru",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Dialog", java.awt.Font.BOLD, 12),
                new java.awt.Color(51,51,51));
            titledBorder.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            
            adressLabel = new JLabel();
            adressLabel.setBounds(new Rectangle(10, 55, 81, 21));
            adressLabel.setText("Adresa:");
            
            proxyPanel = new JPanel();
            // With a null layout, each child is placed only by its setBounds. Labels sit at x=10
            // with width 81 and fields at x=100. Rows fall at y=25, 55, 80, 105, 130 and 155, each
            // about 25 px apart.
            proxyPanel.setLayout(null);
            proxyPanel.setPreferredSize(new Dimension(100, 130));
            // Placed at y=35 so it starts below the start-update checkbox, which spans y=5 to 29
            // in the same null-layout parent.
            proxyPanel.setBounds(new java.awt.Rectangle(5,35,331,180));
            proxyPanel.setBorder(titledBorder);
            proxyPanel.add(adressLabel, null);
            proxyPanel.add(getProxyCheckBox(), null);
            proxyPanel.add(getProxyAutentifCheckBox(), null);
            proxyPanel.add(getAdressField(), null);
            proxyPanel.add(getPortLabel(), null);
            proxyPanel.add(getNameLabel(), null);
            proxyPanel.add(getNameField(), null);
            proxyPanel.add(getPasswdLabel(), null);
            proxyPanel.add(getPasswdField(), null);
            proxyPanel.add(getPortField(), null);
        }
        return proxyPanel;
    }

    /**
     * This method initializes portLabel
     *
     * @return javax.swing.JLabel
     */
    private JLabel getPortLabel() {
        if (portLabel == null) {
            portLabel = new JLabel();
            portLabel.setBounds(new Rectangle(10, 80, 81, 21));
            portLabel.setText("Port:");
        }
        return portLabel;
    }

    /**
     * This method initializes nameLabel
     *
     * @return javax.swing.JLabel
     */
    private JLabel getNameLabel() {
        if (nameLabel == null) {
            nameLabel = new JLabel();
            nameLabel.setBounds(new Rectangle(10, 130, 81, 21));
            nameLabel.setText("Login:");
        }
        return nameLabel;
    }

    /**
     * This method initializes passwdLabel
     *
     * @return javax.swing.JLabel
     */
    private JLabel getPasswdLabel() {
        if (passwdLabel == null) {
            passwdLabel = new JLabel();
            passwdLabel.setBounds(new Rectangle(10, 155, 81, 21));
            passwdLabel.setText("Heslo:");
        }
        return passwdLabel;
    }

    /**
     * This method initializes proxyCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getProxyCheckBox() {
        if (proxyCheckBox == null) {
            proxyCheckBox = new JCheckBox();
            proxyCheckBox.setBounds(new Rectangle(10, 25, 256, 21));
            proxyCheckBox.setText("Použít proxy server");
            // Toggles only the address and port fields. The login and password fields follow the
            // authentication checkbox alone, so they can remain enabled while the proxy itself is
            // off.
            proxyCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getAdressField().setEnabled(proxyCheckBox.isSelected());
                    getPortField().setEnabled(proxyCheckBox.isSelected());
                }
            });
        }
        return proxyCheckBox;
    }

    /**
     * This method initializes proxyAutentifCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getProxyAutentifCheckBox() {
        if (proxyAutentifCheckBox == null) {
            proxyAutentifCheckBox = new JCheckBox();
            proxyAutentifCheckBox.setBounds(new Rectangle(10, 105, 256, 21));
            proxyAutentifCheckBox.setText("Použit autentifikaci na proxy serveru");
            // The listener reads the field itself rather than the event source. It runs only on
            // user clicks, so initFromSettings sets the matching state separately.
            proxyAutentifCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getNameField().setEnabled(proxyAutentifCheckBox.isSelected());
                    getPasswdField().setEnabled(proxyAutentifCheckBox.isSelected());
                }
            });
        }
        return proxyAutentifCheckBox;
    }

    /**
     * This method initializes adressField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getAdressField() {
        if (adressField == null) {
            adressField = new JTextField();
            adressField.setBounds(new java.awt.Rectangle(100,55,221,21));
        }
        return adressField;
    }

    /**
     * This method initializes portField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getPortField() {
        if (portField == null) {
            portField = new JTextField();
            portField.setBounds(new java.awt.Rectangle(100,80,76,21));
        }
        return portField;
    }

    /**
     * This method initializes nameField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getNameField() {
        if (nameField == null) {
            nameField = new JTextField();
            nameField.setBounds(new java.awt.Rectangle(100,130,76,21));
        }
        return nameField;
    }

    /**
     * This method initializes passwdField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getPasswdField() {
        if (passwdField == null) {
            passwdField = new JPasswordField();
            passwdField.setBounds(new java.awt.Rectangle(100,155,76,21));
        }
        return passwdField;
    }

    /**
     * This method initializes contentPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
            contentPanel.add(getInnerSettingsPanel(), java.awt.BorderLayout.CENTER);
        }
        return contentPanel;
    }

    /**
     * This method initializes startUpdateBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getStartUpdateBox() {
        if (startUpdateBox == null) {
            // The initial "checked" state is only a default. initFromSettings overwrites it with
            // the stored flag during construction.
            startUpdateBox = new JCheckBox("Provádět automatickou kontrolu nových verzí ", true);
            startUpdateBox.setBounds(new Rectangle(5, 5, 476, 24));
        }
        return startUpdateBox;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new BorderLayout());
            buttonPanel.setSize(new Dimension(322, 46));
            buttonPanel.add(getTestPanel(), java.awt.BorderLayout.WEST);
            buttonPanel.add(getOkStornoPanel(), java.awt.BorderLayout.EAST);
        }
        return buttonPanel;
    }

    /**
     * This method initializes okButton
     *
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        if (okButton == null) {
            okButton = new JButton();
            okButton.setText("OK");
            okButton.setPreferredSize(new Dimension(72, 26));
            okButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Only the values set below are written into this new object. Anything
                    // skipped, such as an empty login or password, keeps whatever value the new
                    // UpdateSettings already holds when save runs.
                    UpdateSettings s = new UpdateSettings();
                    s.setRunUpdate(getStartUpdateBox().isSelected());
                    s.setUseProxy(proxyCheckBox.isSelected());
                    s.setAutProxy(proxyAutentifCheckBox.isSelected());
                    String adress = getAdressField().getText();
                    // When the address is empty, neither the address nor the port is stored, and
                    // the port text is not checked at all.
                    if (adress != null && adress.length() > 0) {
                        s.setProxyAdress(adress);

                        try {
                            // Example: "8080" parses to 8080, which is in range and stored. "-1"
                            // fails the range test. "abc" or an empty field throws
                            // NumberFormatException and lands in the catch below. In both failing
                            // cases, return leaves the dialog open and nothing is saved.
                            Integer port = Integer.parseInt(getPortField().getText());
                            if (port.intValue() < 0 || port.intValue() > 131071) {
                                SPDialog.messageStr("Port musí být celé číslo od 0 do 131071.", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            s.setProxyPort(port);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            SPDialog.messageStr("Port musí být celé číslo od 0 do 131071.", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    String login = getNameField().getText();
                    if (login != null && login.length() > 0) {
                        s.setProxyName(login);
                    }
                    String passwd = getPasswdField().getText();
                    if (passwd != null && passwd.length() > 0) {
                        s.setProxyPasswd(passwd);
                    }
                    // ukladani nastaveni
                    try {
                        // A save failure is reported in a message, but execution continues, so the
                        // dialog is still disposed afterwards.
                        s.save();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        SPDialog.messageStr("Došlo k chybě při ukládání do souboru.\n\n" + e1, JOptionPane.ERROR_MESSAGE);
                    }
                    dispose();
                }
            });
        }
        return okButton;
    }

    /**
     * This method initializes stornoButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStornoButton() {
        if (stornoButton == null) {
            stornoButton = new JButton();
            stornoButton.setText("Storno");
            stornoButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Storno just disposes the dialog. The edits live only in the widgets, so they
                    // are lost.
                    dispose();
                }
            });
        }
        return stornoButton;
    }

    /**
     * This method initializes innerSettingsPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getInnerSettingsPanel() {
        if (innerSettingsPanel == null) {
            innerSettingsPanel = new JPanel();
            // A null layout again: the proxy panel and the start-update checkbox are positioned by
            // their own bounds.
            innerSettingsPanel.setLayout(null);
            innerSettingsPanel.add(getProxyPanel(), null);            
            innerSettingsPanel.add(getStartUpdateBox(), null);
        }
        return innerSettingsPanel;
    }

    /**
     * This method initializes testButton
     *
     * @return javax.swing.JButton
     */
    private JButton getTestButton() {
        if (testButton == null) {
            testButton = new JButton();
            testButton.setText("Otestovat");
            testButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // The settings object supplies only the updater URL and the proxy helper.
                        // The proxy host, port and credentials come from the dialog fields, so a
                        // configuration can be tested before OK saves it.
                        UpdateSettings settings = new UpdateSettings();
                        doTest(settings);
                        SPDialog.messageStr("Spojeni bylo navázáno.");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure, including a bad port number, a malformed URL or an I/O
                        // error, is caught here and shown with the exception text. No exception
                        // escapes to the event thread.
                        SPDialog.messageStr("Spojení se nepodařilo navázat.\n\n" + e1.toString(), "Test připojení", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            });
        }
        return testButton;
    }
    /**
     * Package-private. It parses the current port text and throws NumberFormatException on empty
     * or non-numeric input. It does no range check.
     */
    int getPortNumber() {
        return Integer.parseInt(getPortField().getText());
    }

    /**
     * This method initializes okStornoPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getOkStornoPanel() {
        if (okStornoPanel == null) {
            okStornoPanel = new JPanel();
            okStornoPanel.setLayout(new FlowLayout());
            okStornoPanel.setSize(new Dimension(247, 47));
            okStornoPanel.add(getOkButton(), null);
            okStornoPanel.add(getStornoButton(), null);
        }
        return okStornoPanel;
    }

    /**
     * This method initializes testPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getTestPanel() {
        if (testPanel == null) {
            testPanel = new JPanel();
            testPanel.setLayout(new FlowLayout());
            testPanel.add(getTestButton(), null);
        }
        return testPanel;
    }

    // overi spojeni na server aktualizaci s nastavenim zadanym v dialogu
    private void doTest(UpdateSettings settings) throws MalformedURLException, IOException {
        // The proxy and authentication checkboxes are read at call time, so the test reflects the
        // current, possibly unsaved, state of the dialog.
        URL url = new URL(settings.getUpdaterURL());
        if (proxyCheckBox.isSelected()) {
            
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric port. The
            // test button handler catches it and reports it as a failed connection.
            Proxy p = settings.otestovatProxy(getAdressField().getText(), 
                                              Integer.parseInt(getPortField().getText()), proxyCheckBox.isSelected());
            // When the helper returns null, the connection is opened with the JVM's default proxy
            // selection instead of an explicit proxy.
            URLConnection con = (p != null) ? url.openConnection(p) : url.openConnection();      
            if (proxyAutentifCheckBox.isSelected()) {
                String login = getNameField().getText();
                String passwd = getPasswdField().getText();
                // The value is "Basic " followed by login:password encoded with a MIME Base64
                // encoder that uses 76-character lines. Credentials longer than 57 bytes encode to
                // more than 76 characters, so the system line separator is inserted inside the
                // header value. getBytes uses the platform default charset.
                con.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString((login + ":" + passwd).getBytes()));
            }
            con.connect();
            // The response stream is read through UpdateXMLReader, so reaching this point means
            // the connection opened and the reply stream was handed to the parser.
            new UpdateXMLReader(con.getInputStream()).getAvailableUpdates();
        } else {
            // The direct path ignores the address, port and credential fields entirely.
            URLConnection con = url.openConnection();
            con.connect();
            new UpdateXMLReader(con.getInputStream()).getAvailableUpdates();
        }
    }


}
