package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.template.TemplForm;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel modulu System. Zalozka "Informace" vypise prostredi aplikace (verze programu, Java,
 * operacni system, pripojeni k databazi a verze serveru, prihlaseny uzivatel, umisteni
 * konfiguracnich souboru, pamet). Zalozka "Volby" meni systemove klice uzivatelske konfigurace;
 * vyvojarsky rezim a prihlasovaci dialog se projevi po novem spusteni, uroven ladicich vypisu
 * hned.
 */
public class SystemPanel extends TabbedModulePanel implements ActionListener {

    JTextArea infoArea = new JTextArea();
    JButton obnovitButton = new JButton("Obnovit");
    JButton kopirovatButton = new JButton("Kopírovat do schránky");

    JCheckBox developCheckBox = new JCheckBox("Vývojářský režim (Poukázky, Nastavení šablon, import DTS)");
    JCheckBox loginDialogCheckBox = new JCheckBox("Při spuštění vždy zobrazit přihlašovací dialog");
    JComboBox debugLevelCombo = new JComboBox(new Object[] {"0", "1", "2", "3", "4", "5"});
    JButton ulozitButton = new JButton("Uložit");

    public SystemPanel(AbstractAppModule module) {
        super(module);
    }

    public void init() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        addTemplate(infoForm());
        addTemplate(volbyForm());
        naplnInfo();
        naplnVolby();
    }

    public void activate() {
        super.activate();
        naplnInfo();
    }

    protected TemplForm infoForm() {
        TemplForm form = new TemplForm("nastaveni.system.info", "Informace");
        form.getContentPane().setLayout(new BorderLayout(5, 5));
        infoArea.setEditable(false);
        infoArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        JScrollPane scroll = new JScrollPane(infoArea);
        scroll.setPreferredSize(new Dimension(700, 330));
        JPanel buttons = new JPanel();
        buttons.setOpaque(false);
        obnovitButton.addActionListener(this);
        kopirovatButton.addActionListener(this);
        buttons.add(obnovitButton);
        buttons.add(kopirovatButton);
        form.getContentPane().add(scroll, BorderLayout.CENTER);
        form.getContentPane().add(buttons, BorderLayout.SOUTH);
        return form;
    }

    protected TemplForm volbyForm() {
        TemplForm form = new TemplForm("nastaveni.system.volby", "Volby");
        form.getContentPane().setLayout(null);
        JPanel panel = new JPanel(null);
        panel.setOpaque(false);
        panel.setBorder(SPBorderFactory.createStrokeTitled("Systémové volby"));
        panel.setBounds(5, 5, 470, 145);
        developCheckBox.setOpaque(false);
        loginDialogCheckBox.setOpaque(false);
        developCheckBox.setBounds(10, 20, 450, 21);
        loginDialogCheckBox.setBounds(10, 45, 450, 21);
        JLabel debugLabel = new JLabel("Úroveň ladicích výpisů:");
        debugLabel.setBounds(14, 75, 150, 21);
        debugLevelCombo.setBounds(170, 75, 60, 21);
        ulozitButton.setBounds(370, 110, 90, 23);
        ulozitButton.addActionListener(this);
        panel.add(developCheckBox);
        panel.add(loginDialogCheckBox);
        panel.add(debugLabel);
        panel.add(debugLevelCombo);
        panel.add(ulozitButton);
        JLabel poznamka = new JLabel("Vývojářský režim a přihlašovací dialog se projeví po novém spuštění aplikace.");
        poznamka.setBounds(10, 155, 470, 21);
        form.getContentPane().add(panel);
        form.getContentPane().add(poznamka);
        form.getContentPane().setPreferredSize(new Dimension(485, 180));
        return form;
    }

    protected void naplnVolby() {
        SPConfigure config = SPConfigure.getConfig();
        developCheckBox.setSelected(config.getBoolean("development.mode", Boolean.FALSE).booleanValue());
        loginDialogCheckBox.setSelected(config.getBoolean("useLoginDialog", Boolean.FALSE).booleanValue());
        int level = config.getInt("debug.level", Debugger.getDebugLevel());
        if (level < 0) {
            level = 0;
        }
        if (level >= debugLevelCombo.getItemCount()) {
            debugLevelCombo.addItem(String.valueOf(level));
        }
        debugLevelCombo.setSelectedItem(String.valueOf(level));
    }

    protected void ulozVolby() {
        HashMap pairs = new HashMap();
        pairs.put("development.mode", developCheckBox.isSelected() ? "true" : "false");
        pairs.put("useLoginDialog", loginDialogCheckBox.isSelected() ? "true" : "false");
        String level = (String) debugLevelCombo.getSelectedItem();
        pairs.put("debug.level", level);
        SPConfigure.getConfig().set(pairs);
        try {
            Debugger.setDebugLevel(Integer.parseInt(level));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        SPDialog.messageStr("Nastavení bylo uloženo.");
    }

    protected void naplnInfo() {
        StringBuffer sb = new StringBuffer();
        SPConfigure config = SPConfigure.getConfig();
        radek(sb, "Aplikace", config.getCommon("application.name", "") + " " + config.getCommon("application.version", ""));
        radek(sb, "Sestavení", config.getCommon("loader.build.text", ""));
        sb.append('\n');
        radek(sb, "Java", System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")");
        radek(sb, "Java home", System.getProperty("java.home"));
        radek(sb, "Operační systém", System.getProperty("os.name") + " " + System.getProperty("os.version")
            + " (" + System.getProperty("os.arch") + ")");
        radek(sb, "Uživatel OS", System.getProperty("user.name"));
        radek(sb, "Pracovní adresář", System.getProperty("user.dir"));
        Runtime rt = Runtime.getRuntime();
        radek(sb, "Paměť", (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024) + " MB použito z "
            + rt.totalMemory() / (1024 * 1024) + " MB (max. " + rt.maxMemory() / (1024 * 1024) + " MB)");
        sb.append('\n');
        radek(sb, "Konfigurace", SPConfigure.configFileLocation);
        radek(sb, "Výchozí konfigurace", SPConfigure.defaultConfigFileLocation);
        radek(sb, "Systémová konfigurace", SPConfigure.systemConfigFileLocation);
        sb.append('\n');
        radek(sb, "Ovladač databáze", config.get("database.driver"));
        radek(sb, "Databáze", config.get("database.connection"));
        try {
            Connection c = DefaultApp.getConn();
            if (c != null && c.getLowConnection() != null) {
                DatabaseMetaData md = c.getLowConnection().getMetaData();
                radek(sb, "Server", md.getDatabaseProductName() + " " + md.getDatabaseProductVersion());
                radek(sb, "JDBC ovladač", md.getDriverName() + " " + md.getDriverVersion());
            } else {
                radek(sb, "Server", "nepřipojeno");
            }
        } catch (Exception ex) {
            radek(sb, "Server", "nelze zjistit (" + ex.getMessage() + ")");
        }
        try {
            Object login = DefaultApp.getUserInfo() != null ? DefaultApp.getUserInfo().get("login") : null;
            radek(sb, "Přihlášený uživatel", login);
        } catch (Exception ex) {
            radek(sb, "Přihlášený uživatel", null);
        }
        radek(sb, "Úroveň ladicích výpisů", String.valueOf(Debugger.getDebugLevel()));
        infoArea.setText(sb.toString());
        infoArea.setCaretPosition(0);
    }

    private static void radek(StringBuffer sb, String nazev, Object hodnota) {
        sb.append(nazev);
        for (int i = nazev.length(); i < 24; i++) {
            sb.append(' ');
        }
        sb.append(": ");
        sb.append(hodnota != null ? hodnota.toString() : "");
        sb.append('\n');
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == obnovitButton) {
            naplnInfo();
        } else if (e.getSource() == kopirovatButton) {
            try {
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(infoArea.getText()), null);
            } catch (Exception ex) {
                SPDialog.exception(ex);
            }
        } else if (e.getSource() == ulozitButton) {
            ulozVolby();
        }
    }
}
