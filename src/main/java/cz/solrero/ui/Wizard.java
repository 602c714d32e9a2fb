/*
 * Runs a step-by-step dialog over a WizardContent: setWizardContent sizes the dialog and shows
 * step 0, and each button, the window close box and Escape all go through buttonClicked. That
 * method first hands a WizardButtonClickEvent to the content, which can veto the action, then
 * moves one step back or forward, or disposes the dialog with commited set for Finish and cleared
 * for Cancel. After a modal show returns, isCommited and getReturnValue give the outcome.
 */
package cz.solrero.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Pruvodce: dialog, ktery postupne zobrazuje kroky obsahu (WizardContent) s tlacitky Zpet, Dalsi,
 * Dokoncit a Storno. Pred provedenim kazdeho tlacitka dostane obsah udalost
 * WizardButtonClickEvent a muze akci zrusit. Dokoncit zavre dialog jako potvrzeny (isCommited),
 * vysledek pak vraci getReturnValue() z obsahu.
 */
public class Wizard extends JDialog {
    /** tlacitka pruvodce */
    public static final int BTN_BACK = 1;
    /**
     * Distinct powers of two, though buttonClicked compares them one at a time with ==.
     */
    public static final int BTN_NEXT = 2;
    public static final int BTN_FINISH = 4;
    public static final int BTN_CANCEL = 8;

    private WizardContent wizardContent;
    /**
     * -1 until a step is shown; it is sent with each button event.
     */
    private int currentStep = -1;
    /**
     * Set true only by Finish; Cancel and each show reset it.
     */
    private boolean commited = false;
    /** komponenta, vuci ktere se dialog umisti (setLocationRelativeTo) */
    private Component relativeTo;

    JPanel headerPanel = new JPanel();
    JLabel nazevLabel = new JLabel();
    JLabel popisLabel = new JLabel();
    JPanel stepPanel = new JPanel();
    JPanel southPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JLabel krokLabel = new JLabel();
    JButton backButton = new JButton("< Zp\u011bt");
    JButton nextButton = new JButton("Dal\u0161\u00ed >");
    JButton finishButton = new JButton("Dokon\u010dit");
    JButton cancelButton = new JButton("Storno");

    /**
     * Modalni pruvodce bez vlastnika a bez titulku.
     */
    public Wizard() {
        this((Frame) null, "", true);
    }

    public Wizard(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Closing does nothing by itself; the window listener turns it into Cancel so the content
        // can still veto it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());

        headerPanel.setLayout(new GridLayout(2, 1));
        headerPanel.setBackground(Color.white);
        headerPanel.setBorder(BorderFactory.createCompoundBorder(
            SPBorderFactory.createBottomEtched(headerPanel), BorderFactory.createEmptyBorder(6, 13, 6, 13)));
        nazevLabel.setFont(nazevLabel.getFont().deriveFont(Font.BOLD));
        popisLabel.setFont(popisLabel.getFont().deriveFont(Font.PLAIN));
        headerPanel.add(nazevLabel);
        headerPanel.add(popisLabel);

        stepPanel.setLayout(new BorderLayout());
        stepPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        southPanel.setLayout(new BorderLayout());
        southPanel.setBorder(SPBorderFactory.createTopEtched(southPanel));
        krokLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(finishButton);
        buttonPanel.add(cancelButton);
        southPanel.add(krokLabel, BorderLayout.WEST);
        southPanel.add(buttonPanel, BorderLayout.CENTER);

        getContentPane().add(headerPanel, BorderLayout.NORTH);
        getContentPane().add(stepPanel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(BTN_BACK);
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(BTN_NEXT);
            }
        });
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(BTN_FINISH);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(BTN_CANCEL);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                buttonClicked(BTN_CANCEL);
            }
        });
        // Escape = Storno
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "wizardCancel");
        // Escape is bound at the root pane for the whole window and also goes through the cancel
        // path.
        getRootPane().getActionMap().put("wizardCancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(BTN_CANCEL);
            }
        });

        // Back and Next stay off until showStep sets them; Finish starts enabled and only
        // setFinishEnabled changes it.
        backButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    /**
     * Nastavi obsah pruvodce, prizpusobi mu velikost dialogu a zobrazi prvni krok.
     */
    public void setWizardContent(WizardContent wizardContent) {
        this.wizardContent = wizardContent;
        currentStep = -1;
        stepPanel.removeAll();
        if (wizardContent != null) {
            // The extra 16 pixels cover the 8-pixel empty border on each side of stepPanel; e.g.
            // 400x300 becomes 416x316.
            Dimension d = wizardContent.getPrefferedSize();
            if (d != null && d.width > 0 && d.height > 0) {
                stepPanel.setPreferredSize(new Dimension(d.width + 16, d.height + 16));
            }
            // Content with no pages leaves stepPanel empty and currentStep at -1.
            if (wizardContent.getPageCount() > 0) {
                showStep(0);
            }
        }
        pack();
        // Calls the super method so the stored relativeTo is not replaced by the owner.
        super.setLocationRelativeTo(relativeTo != null ? relativeTo : getOwner());
    }

    public WizardContent getWizardContent() {
        return wizardContent;
    }

    /**
     * Zobrazi krok index. Zpet a Dalsi se nastavi podle polohy kroku; obsah je muze zmenit v
     * getStep (vola se az potom).
     */
    private void showStep(int index) {
        int count = wizardContent.getPageCount();
        // Out-of-range indexes are ignored, so Back at step 0 or Next on the last step changes
        // nothing.
        if (index < 0 || index >= count) {
            return;
        }
        currentStep = index;
        // E.g. 3 pages at index 2: Back on, Next off, and the label reads Krok 3 z 3.
        backButton.setEnabled(index > 0);
        nextButton.setEnabled(index < count - 1);
        // getStep runs after the buttons are set, so setNextEnabled or setFinishEnabled calls made
        // from it take effect.
        JPanel panel = wizardContent.getStep(index);
        stepPanel.removeAll();
        if (panel != null) {
            stepPanel.add(panel, BorderLayout.CENTER);
        }
        String nazev = wizardContent.getStepName(index);
        String popis = wizardContent.getStepDescription(index);
        nazevLabel.setText(nazev != null ? nazev : "");
        popisLabel.setText(popis != null ? popis : "");
        krokLabel.setText("Krok " + (index + 1) + " z " + count);
        // Enter triggers Next while it is enabled, otherwise Finish if enabled; with both off the
        // previous default button stays.
        if (nextButton.isEnabled()) {
            getRootPane().setDefaultButton(nextButton);
        }
        else if (finishButton.isEnabled()) {
            getRootPane().setDefaultButton(finishButton);
        }
        // Revalidation is needed because the child panel was swapped after the dialog was laid
        // out.
        stepPanel.revalidate();
        stepPanel.repaint();
    }

    /**
     * Oznami stisk obsahu a neni-li zrusen, provede ho.
     */
    protected void buttonClicked(int button) {
        if (wizardContent != null) {
            // The event carries the step shown when the button was pressed, before any move.
            WizardButtonClickEvent evt = new WizardButtonClickEvent(this, button, currentStep);
            wizardContent.buttonClicked(evt);
            // A vetoed event stops everything, including Cancel and closing the window.
            if (!evt.isPokracovat()) {
                return;
            }
        }
        if (button == BTN_BACK) {
            showStep(currentStep - 1);
        }
        else if (button == BTN_NEXT) {
            showStep(currentStep + 1);
        }
        else if (button == BTN_FINISH) {
            commited = true;
            // dispose ends a modal show, after which the caller reads isCommited.
            dispose();
        }
        else if (button == BTN_CANCEL) {
            commited = false;
            dispose();
        }
    }

    /**
     * Lets the content enable Finish, e.g. from getStep or its button handler; showStep never
     * changes it.
     */
    public void setFinishEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /**
     * true, pokud byl pruvodce ukoncen tlacitkem Dokoncit.
     */
    public boolean isCommited() {
        return commited;
    }

    /**
     * Vysledek pruvodce z jeho obsahu (null bez obsahu).
     */
    public Object getReturnValue() {
        if (wizardContent == null) {
            return null;
        }
        return wizardContent.getReturnValue();
    }

    /**
     * Remembered so setWizardContent and show can re-centre against the same component later.
     */
    public void setLocationRelativeTo(Component c) {
        relativeTo = c;
        super.setLocationRelativeTo(c);
    }

    /**
     * Pri kazdem zobrazeni zacina pruvodce jako nepotvrzeny.
     */
    public void show() {
        commited = false;
        // A dialog that was never packed, e.g. with no content set, is sized and positioned before
        // it appears.
        if (getWidth() == 0 || getHeight() == 0) {
            pack();
            super.setLocationRelativeTo(relativeTo != null ? relativeTo : getOwner());
        }
        super.show();
    }
}
