/*
 * Builds a vertical settings panel for the Zebra printer with a title, a ZPL template checkbox,
 * and IP and port fields, all filled from a ZebraSettingsProvider created with the panel. Changes
 * are stored at once: toggling the checkbox writes the flag, and leaving the IP or port field
 * writes that value, each followed by saveSettings on the same provider. The port is parsed and
 * range-checked first, and a bad value shows an error dialog without changing the stored port.
 */
package cz.solrero.postoffice.tisk.zebra;

import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.tools.SPMaskFormatter;
import cz.solrero.ui.SPDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel umoznujici nastaveni tiskarny Zebra.
 *
 */
public class ZebraSettingsPanel extends JPanel implements ActionListener, FocusListener {

    public static final int PREFFERED_WIDTH = 300;
    public static final int PREFFERED_HEIGHT = 85;

    /**
     * Inclusive bounds used by savePort, so 0 and 65535 are accepted and -1 or 65536 are rejected.
     */
    private static final Integer MIN_PORT_NUMBER;

    private static final Integer MAX_PORT_NUMBER;

    static {
        MIN_PORT_NUMBER = 0;
        MAX_PORT_NUMBER = 65535;
    }

    /**
     * The provider loads the stored configuration when it is constructed, and every save goes
     * through this one instance, so each saveSettings call writes the IP, port and template flag
     * together.
     */
    private ZebraSettingsProvider settingsProvider = new ZebraSettingsProvider();

    private JLabel titleLabel = new JLabel(getMessage("title"));

    private JCheckBox useZplTemplateCheckBox = new JCheckBox(getMessage("useZplTemplateCheckBox"));

    private JLabel ipLabel = new JLabel(getMessage("ipLabel"));

    private JTextField ipField;

    private JPanel ipPanel = new JPanel();

    private JLabel portLabel = new JLabel(getMessage("portLabel"));

    /**
     * The placeholder text is replaced in the constructor by the stored port.
     */
    private JTextField portField = new JTextField("YYYYY");

    private JPanel portPanel = new JPanel();


    /**
     * Konstruktor. Provede nastaveni vzhledu panelu nastaveni.
     */
    public ZebraSettingsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        useZplTemplateCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        useZplTemplateCheckBox.setSelected(settingsProvider.isTemplateUsed());
        useZplTemplateCheckBox.addActionListener(this);

        // Formatted field using the IP address mask formatter; it starts with the stored IP.
        ipField = new JFormattedTextField(SPMaskFormatter.ipAddress());
        ipField.setAlignmentX(Component.LEFT_ALIGNMENT);
        ipField.setText(settingsProvider.getIp());
        ipField.addFocusListener(this);
        ipLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        ipPanel.setLayout(new BoxLayout(ipPanel, BoxLayout.X_AXIS));
        ipPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        ipPanel.add( Box.createHorizontalStrut(5) );
        ipPanel.add(ipLabel);
        ipPanel.add(ipField);
        ipPanel.add( Box.createHorizontalStrut(160) );

        portField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The provider falls back to its default port when the configuration has none, so getPort
        // is not null here.
        portField.setText(settingsProvider.getPort().toString());
        portField.addFocusListener(this);
        portLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        portPanel.add( Box.createHorizontalStrut(5) );
        portPanel.add(portLabel);
        portPanel.add(Box.createHorizontalStrut(25));
        portPanel.add(portField);
        portPanel.add( Box.createHorizontalStrut(210) );

        add(titleLabel);
        add(useZplTemplateCheckBox);
        add(ipPanel);
        add(portPanel);
        add(Box.createVerticalGlue());

        // Keeps the width computed by the layout but fixes the height at 85.
        setPreferredSize(new Dimension(getPreferredSize().width, PREFFERED_HEIGHT));
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == useZplTemplateCheckBox) {
            // The flag is persisted right away, along with the IP and port currently held by the
            // provider.
            settingsProvider.setTemplateUsed(useZplTemplateCheckBox.isSelected());
            settingsProvider.saveSettings();
        }
    }


    /**
     * Vraci text hlasky ulozene v property souboru.
     *
     * @param code kod hlasky (String), relativni k ZebraSettingsPanel; jako priklad: error.port pro hlasku s klicem ZebraSettingsPanel.error.port
     *
     * @return textova podoba hlasky
     */
    private static String getMessage(String code) {
        return PostofficeI18nMessage.getInstance().getMessage("ZebraSettingsPanel." + code);
    }


    @Override
    public void focusGained(FocusEvent e) {
    }


    /**
     * Reaguje na uzivatele vystupujiciho z jednoho z field panelu. Ulozi nove nastaveni.
     *
     * @param e akce focuslost
     */
    @Override
    public void focusLost(FocusEvent e) {
        // Values are stored only on focus loss, so text typed without leaving a field is not
        // saved.
        if (e.getSource() == ipField) {
            saveIp();
        } else if (e.getSource() == portField) {
            savePort();
        }
    }


    /**
     * Precte port tiskarny Zebra z pole, overi jeho rozsah a ulozi ho.
     */
    private void savePort() {
        try {
            // Surrounding spaces are removed before parsing, so " 9100 " gives 9100. Non-numeric
            // text throws NumberFormatException.
            Integer port = Integer.parseInt(portField.getText().trim());
            // A range failure reuses NumberFormatException so that it reaches the same catch and
            // dialog. For example, 70000 is above 65535, so nothing is saved.
            if (port < MIN_PORT_NUMBER || port > MAX_PORT_NUMBER) {
                throw new NumberFormatException("Prilis velike cislo portu");
            }
            settingsProvider.setPort(port);
            settingsProvider.saveSettings();
        } catch (NumberFormatException nfe) {
            // vypis chybové hlaske
            System.err.println("Chyba pri nastaveni portu tiskarny Zebra: " + nfe.getMessage());
            // The error is reported only in the dialog and on stderr. The field keeps the rejected
            // text.
            SPDialog.messageStr(getMessage("error.port"), JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Ulozi IP adresu tiskarny Zebra zadanou v poli.
     */
    private void saveIp() {
        // The trimmed field text is stored and persisted together with the current port and
        // template flag.
        settingsProvider.setIp(ipField.getText().trim());
        settingsProvider.saveSettings();
    }

}
