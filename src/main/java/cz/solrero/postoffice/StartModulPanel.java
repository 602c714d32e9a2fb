/*
 * Builds the start screen as large icon buttons plus a checkbox, and routes every click through
 * the single actionPerformed of this panel. The constructor runs jbInit once: it places the
 * buttons by absolute bounds on a panel with no layout manager and puts the checkbox in a strip at
 * the bottom. A button click looks up a module node by its code in the application manager and
 * switches to that module only when the node exists. The checkbox mirrors and writes the config
 * key "start.app.startModule". activate also points context help at this screen.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.ui.HelpManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Počáteční obrazovka, kterou uvidí uživatel po spuštění aplikace.
 * Důležité volby se ukazují pomocí velkých tlačítek.
 * Pro každou volbu tlačítko otevře příslušný modul.
 */
public class StartModulPanel extends DefaultModulePanel implements ActionListener {

    /**
     * Icons are loaded from the classpath when the panel is created, and each one except
     * emailDoslaIcon is shared by a sending button and a receiving button.
     */
    protected Icon zasilkyIcon = new ImageIcon(StartModulPanel.class.getResource("/resource/img/korespondence32.png"));
    protected Icon repIcon = new ImageIcon(StartModulPanel.class.getResource("/resource/img/32_po_rep.png"));
    protected Icon emailIcon = new ImageIcon(StartModulPanel.class.getResource("/resource/img/podatelna/odeslane32.png"));
    protected Icon emailDoslaIcon = new ImageIcon(StartModulPanel.class.getResource("/resource/img/podatelna/prijate32.png"));
    /**
     * Its state is kept in config as the string "true" or "false", not as a boolean.
     */
    protected JCheckBox startHereCheck = new JCheckBox("Spou\u0161t\u011bt aplikaci Post Office do modulu Za\u010dn\u011bte zde");
    JButton zasilkyButton = new JButton();
    JButton zasilkyDoslaButton = new JButton();
    JButton repButton = new JButton();
    JButton repDoslaButton = new JButton();
    JButton emailButton = new JButton();
    JButton emailDoslaButton = new JButton();

    /**
     * Any exception from jbInit is printed and swallowed, so the panel can end up only partly
     * built instead of failing to construct.
     */
    public StartModulPanel() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls super first, then sets help topic "20.htm" only when a "PO" help manager exists;
     * getInstance is called twice, and the null check guards the second call.
     */
    @Override
    public void activate() {
        super.activate();
        if (HelpManager.getInstance("PO") != null) {
            HelpManager.getInstance("PO").setHelpTopicId("20.htm");
        }
    }

    /**
     * mainPane has a null layout, so every button must get explicit bounds or it will not show.
     * Each button is 213 by 69 and the next starts 76 lower, e.g. y = 13, 13 + 76 = 89, 165, and
     * so on, leaving a 7-pixel gap.
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(null);

        // Zásilky
        zasilkyButton.setBounds(new Rectangle(12, 13, 213, 69));
        zasilkyButton.setIcon(zasilkyIcon);
        // The leading html tag makes Swing render the text as HTML, which lets a long caption wrap
        // inside the button width.
        zasilkyButton.setText("<html>Chci pod\u00e1vat listovn\u00ed a bal\u00edkov\u00e9 z\u00e1silky</html");
        zasilkyButton.addActionListener(this);
        zasilkyDoslaButton.setBounds(new Rectangle(12, 89, 213, 69));
        zasilkyDoslaButton.setToolTipText("");
        zasilkyDoslaButton.setIcon(zasilkyIcon);
        zasilkyDoslaButton.setText("<html>Chci zaevidovat do\u0161l\u00e9 listovn\u00ed a bal\u00edkov\u00e9 z\u00e1silky</html>");
        zasilkyDoslaButton.addActionListener(this);

        repButton.setBounds(new Rectangle(12, 165, 213, 69));
        repButton.setIcon(repIcon);
        repButton.setText("<html>Chci odeslat REPov\u00e9 z\u00e1silky</html");
        repButton.addActionListener(this);
        repDoslaButton.setBounds(new Rectangle(12, 241, 213, 69));
        repDoslaButton.setIcon(repIcon);
        repDoslaButton.setText("<html>Chci p\u0159\u00edjmout REPov\u00e9 z\u00e1silky</html");
        repDoslaButton.addActionListener(this);

        emailButton.setBounds(new Rectangle(12, 317, 213, 69));
        emailButton.setIcon(emailIcon);
        emailButton.setText("<html>Chci odeslat z\u00e1silky e-mailem</html");

        emailButton.addActionListener(this);
        emailDoslaButton.setBounds(new Rectangle(12, 393, 213, 69));
        emailDoslaButton.setIcon(emailDoslaIcon);
        emailDoslaButton.setText("<html>Chci p\u0159\u00edjmout e-mailov\u00e9 z\u00e1silky</html");
        emailDoslaButton.addActionListener(this);

        mainPane.add(zasilkyButton);
        mainPane.add(zasilkyDoslaButton);

        if  (PostOfficeCustomizations.isREP()) {
        }

        // E-mail
        if (PostOfficeCustomizations.isEPodatelna()) {

        }

        // CENTER gives mainPane all the space the checkbox strip in SOUTH does not use.
        this.add(mainPane, BorderLayout.CENTER);

        JPanel startHereCheckPane = new JPanel(new FlowLayout(FlowLayout.LEADING));
        // A missing key falls back to "false", and only the exact string "true" ticks the box.
        String checked = AppManager.getConfig().get("start.app.startModule", "false");
        startHereCheck.setSelected("true".equals(checked));
        // The checkbox uses the same listener as the buttons, so actionPerformed has to tell them
        // apart by event source.
        startHereCheck.addActionListener(this);
        startHereCheckPane.add(startHereCheck);
        this.add(startHereCheckPane, BorderLayout.SOUTH);
    }

    /**
     * Dispatches on the identity of the event source. The checkbox test stands apart from the
     * else-if chain, but a checkbox event matches no button, so it never triggers a module switch.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == startHereCheck) {
            // The choice is written on every toggle, with no separate save step.
            AppManager.getConfig().set("start.app.startModule", startHereCheck.isSelected()?"true":"false");
        }
        if (e.getSource() == zasilkyButton) {
            // Each branch looks the node up twice and does nothing when the code is unknown, so a
            // missing module leaves the click without effect.
            if (AppManager.getAppManager().getNodeForCode("koresPostovniZ") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("koresPostovniZ"));
        } else if (e.getSource() == zasilkyDoslaButton) {
            if (AppManager.getAppManager().getNodeForCode("kores") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("kores"));
        } else if (e.getSource() == repButton) {
            if (AppManager.getAppManager().getNodeForCode("koresRep") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("koresRep"));
        } else if (e.getSource() == repDoslaButton) {
            if (AppManager.getAppManager().getNodeForCode("koresRepDosla") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("koresRepDosla"));
        } else if (e.getSource() == emailButton) {
            if (AppManager.getAppManager().getNodeForCode("emailroom.kodesdlani") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("emailroom.kodesdlani"));
        } else if (e.getSource() == emailDoslaButton) {
            if (AppManager.getAppManager().getNodeForCode("elmailroom.fronta") != null)
                AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("elmailroom.fronta"));
        }
    }
}
