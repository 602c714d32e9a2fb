/*
 * Builds a form over a postal-order data source holding only a DoplnkoveInformaceForm bound to
 * that same source, placed at absolute bounds in a panel with no layout manager.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.korespondence.poukazka.ui.DoplnkoveInformaceForm;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Poukazka
 */
public class PoukazkaZakladniUdajeForm extends TemplForm
{
    private DataSource masterSource = null;
    private JPanel mainPanel = new JPanel(null);

    /**
     * Konstruktor
     * 
     * @param masterSource
     */
    public PoukazkaZakladniUdajeForm(DataSource masterSource)
    {
        this.masterSource = masterSource;

        myInit();
    }

    private void myInit()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        
        DoplnkoveInformaceForm doplnkoveInformaceForm = new DoplnkoveInformaceForm(null, masterSource);
        // With no layout manager these bounds alone set its place, 265 pixels down, and its 370 by
        // 87 size.
        doplnkoveInformaceForm.setBounds(new Rectangle(0,265,370,87));
        mainPanel.add(doplnkoveInformaceForm);
    }
}
