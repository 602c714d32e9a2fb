/*
 * Shows a plain-text report of the running environment in a read-only monospaced text area. init
 * installs the toolbar, adds the single information tab and fills the report. activate refills it
 * each time the module is shown, and the Obnovit button does the same on demand. naplnInfo gathers
 * configuration values, JVM system properties, memory figures, database metadata and the login
 * into a StringBuffer, then replaces the whole text at once. The Kopírovat button copies the
 * current text to the system clipboard.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.template.TemplForm;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel modulu System. Zalozka "Informace" vypise prostredi aplikace (verze programu, Java,
 * operacni system, pripojeni k databazi a verze serveru, prihlaseny uzivatel, umisteni
 * konfiguracnich souboru, pamet).
 */
public class SystemPanel extends TabbedModulePanel implements ActionListener {

    JTextArea infoArea = new JTextArea();
    JButton obnovitButton = new JButton("Obnovit");
    JButton kopirovatButton = new JButton("Kopírovat do schránky");

    public SystemPanel(AbstractAppModule module) {
        super(module);
    }

    public void init() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        addTemplate(infoForm());
        naplnInfo();
    }

    public void activate() {
        super.activate();
        naplnInfo();
    }

    /**
     * The form holds the scrolling report above a row of both buttons. Listeners are attached
     * here, so calling infoForm twice would register this listener twice and refresh or copy twice
     * per click.
     */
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
        // Byte counts are divided by 1024*1024 with integer division, so they truncate: 53,000,000
        // bytes prints as 50 MB, the same as 52,428,800.
        radek(sb, "Paměť", (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024) + " MB použito z "
            + rt.totalMemory() / (1024 * 1024) + " MB (max. " + rt.maxMemory() / (1024 * 1024) + " MB)");
        sb.append('\n');
        radek(sb, "Konfigurace", SPConfigure.configFileLocation);
        radek(sb, "Výchozí konfigurace", SPConfigure.defaultConfigFileLocation);
        radek(sb, "Systémová konfigurace", SPConfigure.systemConfigFileLocation);
        sb.append('\n');
        radek(sb, "Ovladač databáze", config.get("database.driver"));
        radek(sb, "Databáze", config.get("database.connection"));
        // Server and driver lines come from the live connection's JDBC metadata. With no
        // connection, a single "nepřipojeno" line is written. An exception from the metadata
        // becomes a line with its message instead of stopping the report.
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
            // The login line stays empty when there is no user info or the lookup throws, because
            // radek prints null as an empty string.
            Object login = DefaultApp.getUserInfo() != null ? DefaultApp.getUserInfo().get("login") : null;
            radek(sb, "Přihlášený uživatel", login);
        } catch (Exception ex) {
            radek(sb, "Přihlášený uživatel", null);
        }
        radek(sb, "Úroveň ladicích výpisů", String.valueOf(Debugger.getDebugLevel()));
        infoArea.setText(sb.toString());
        // Moving the caret to the start makes the scroll pane show the top of the new text.
        infoArea.setCaretPosition(0);
    }

    /**
     * Appends one line: the name padded with spaces to 24 characters, then ": " and the value. For
     * example, "Java" gets 20 spaces so the colons line up in the monospaced font. A name of 24 or
     * more characters gets no padding.
     */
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
                // A clipboard failure is shown with SPDialog.exception instead of escaping the
                // event handler.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(infoArea.getText()), null);
            } catch (Exception ex) {
                SPDialog.exception(ex);
            }
        }
    }
}
