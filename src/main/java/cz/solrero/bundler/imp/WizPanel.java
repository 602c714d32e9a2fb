/*
 * Builds a wizard-style Swing panel: an empty content area fills the center, and a bottom row
 * holds previous, next, finish and cacnelButton, right-aligned by the trailing FlowLayout. The
 * constructor calls jbInit() once, which sets the layouts and the localized button labels and then
 * places the components.
 */
package cz.solrero.bundler.imp;

import cz.solrero.bundler.i18n.BundlerI18nMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class WizPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JPanel contentPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.TRAILING);
    JButton nextButton = new JButton();
    JButton prevButton = new JButton();
    JButton finishButton = new JButton();
    JButton cacnelButton = new JButton();

    public WizPanel() {
        try {
            // Any exception from jbInit() is only printed, so the panel is still constructed,
            // possibly only partly built.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        contentPane.setLayout(borderLayout2);
        buttonPanel.setLayout(flowLayout1);
        nextButton.setText(getMessage("buttons.next"));
        prevButton.setText(getMessage("buttons.previous"));
        finishButton.setText(getMessage("buttons.finish"));
        cacnelButton.setText(getMessage("buttons.storno"));
        // Buttons appear left to right in the order they are added to buttonPanel (prev, next,
        // finish, cacnelButton), regardless of the interleaved adds to this.
        buttonPanel.add(prevButton,null);
        this.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(nextButton, null);
        this.add(contentPane, BorderLayout.CENTER);
        buttonPanel.add(finishButton, null);
        buttonPanel.add(cacnelButton, null);
    }
    private static String getMessage(String code) {
        // Keys are prefixed with "WizPanel.", e.g. "buttons.next" is looked up as
        // "WizPanel.buttons.next".
        return BundlerI18nMessage.getInstance().getMessage("WizPanel." + code);
    }
}
