/*
 * Shows a small dialog with one text field, pre-filled with a suggested number that is selected so
 * typing replaces it, and yields the number the user confirms. askForNumber shows the dialog and
 * returns navrat, which actionPerformed sets from the field before disposing the window.
 */
package cz.solrero.postoffice;

import cz.solrero.calc.DoubleDocument;
import cz.solrero.ui.CenterDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

/** Dialog pro získání pořadového čísla pro export výkazu. */
class PoradoveCislo extends CenterDialog implements ActionListener {
    JTextField cisloField = new JTextField();

    /**
     * Stays -1 unless actionPerformed runs.
     */
    protected int navrat = -1;

    public PoradoveCislo(int nabizeneCislo) {
        super("Pořadové číslo exportu", CenterDialog.NONE);

        // Layout comes first. The document is installed before setText, so the suggested text is
        // inserted through it.
        init();

        cisloField.setDocument(new DoubleDocument(0, false));
        cisloField.setText(String.valueOf(nabizeneCislo));
        cisloField.selectAll();
    }

    protected void init() {
        SpringLayout sl = new SpringLayout();
        JPanel panel = new JPanel(sl);

        JLabel label = new JLabel("Pořadové číslo:");
        JButton button = new JButton("OK");

        // Enter in the field and a click on OK both reach actionPerformed.
        cisloField.addActionListener(this);
        button.addActionListener(this);

        getRootPane().setDefaultButton(button);

        sl.putConstraint(SpringLayout.WEST, label, 30, SpringLayout.WEST, panel);
        sl.putConstraint(SpringLayout.NORTH, label, 15, SpringLayout.NORTH, panel);
        sl.putConstraint(SpringLayout.WEST, cisloField, 30, SpringLayout.WEST, panel);
        sl.putConstraint(SpringLayout.NORTH, cisloField, 5, SpringLayout.SOUTH, label);
        // Offsetting by half the button's preferred width centres it on x = 80, the middle of the
        // 160-pixel dialog; a 50-pixel button would start at 55.
        sl.putConstraint(SpringLayout.WEST, button, 80 - (int)button.getPreferredSize().getWidth() / 2, SpringLayout.WEST, panel);
        sl.putConstraint(SpringLayout.NORTH, button, 5, SpringLayout.SOUTH, cisloField);

        panel.add(label);
        panel.add(cisloField);
        panel.add(button);

        // Fixes the field width at 100 pixels while keeping its preferred height.
        cisloField.setPreferredSize(new Dimension(100, (int)cisloField.getPreferredSize().getHeight()));

        getContentPane().add(panel);

        setSize(160, 120);
        setResizable(false);
    }

    /** Zobrazí dialog a počká na odpověď. Vrátí číslo výkazu nebo -1, pokud
    uživatel dialog zavřel. */
    public int askForNumber() {
        show();
        return navrat;
    }

    /** Zareagujeme na Enter či klepnutí na OK */
    public void actionPerformed(ActionEvent e) {
        // Načteme číslo
        try {
            // Text that is not a plain integer, such as an empty field or 12.5, throws and yields
            // -1, the same result as closing the dialog.
            navrat = Integer.parseInt(cisloField.getText());
        }catch (NumberFormatException ex) {
            navrat = -1;
        }

        // Zavřeme okno
        dispose();
    }
}
