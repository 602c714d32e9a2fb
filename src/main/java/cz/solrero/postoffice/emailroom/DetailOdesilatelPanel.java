/*
 * Shows several data sub-panels for one address record, laid out by absolute coordinates, plus a
 * label giving the subject type. Each sub-panel gets the same data source, prefix and suffix, so
 * they all follow that source's current row. The constructor registers this panel as a row
 * listener. Each row change then refreshes the label from E100Utils, using the row's P000_ID.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.adresar.ui.ADetailAddress;
import cz.solrero.adresar.ui.AddressDataPanel;
import cz.solrero.adresar.ui.BankDataPanel;
import cz.solrero.adresar.ui.ContactDataPanel;
import cz.solrero.adresar.ui.NextDataPanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class DetailOdesilatelPanel extends ADetailAddress implements ModelActualRowListener {
    JLabel labelTypSubjectu;

    /**
     * Delegates with an empty prefix and suffix, which are passed unchanged to every sub-panel.
     */
    public DetailOdesilatelPanel(DataSource ds) {
        this(ds, "", "");
    }

    public DetailOdesilatelPanel(DataSource ds, String prefix, String sufix) {
        super(ds, prefix, sufix);
        // The label must exist before initialize() adds it and before any row event can reach
        // actualRowChanged.
        labelTypSubjectu = new JLabel();
        ds.addModelActualRowListener(this);
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // With a null layout, each child is placed only by its setBounds rectangle; 940 by 335 is
        // the size a parent layout sees.
        getContentPane().setLayout(null);
        getContentPane().setPreferredSize(new java.awt.Dimension(940, 335));

        AddressDataPanel addressDataPanel = new AddressDataPanel(getDataSource(), getPrefix(), getSufix());
        addressDataPanel.setBounds(new Rectangle(0, 0, 370, 165));
        addressDataPanel.setOpaque(false);
        add(addressDataPanel);

        ContactDataPanel contactDataPanel = new ContactDataPanel(getDataSource(), getPrefix(), getSufix());
        contactDataPanel.setBounds(new Rectangle(380, 0, 280, 115));
        contactDataPanel.setOpaque(false);
        add(contactDataPanel);

        BankDataPanel bankDataPanel = new BankDataPanel(getDataSource(), getPrefix(), getSufix());
        bankDataPanel.setBounds(new Rectangle(380, 146, 370, 119));
        bankDataPanel.setOpaque(false);
        add(bankDataPanel);

        NextDataPanel nextDataPanel = new NextDataPanel(getDataSource(), getPrefix(), getSufix());
        nextDataPanel.setBounds(new Rectangle(0, 170, 370, 95));
        nextDataPanel.setOpaque(false);
        add(nextDataPanel);

        labelTypSubjectu.setBounds(new Rectangle(5, 232, 370, 25));
        labelTypSubjectu.setOpaque(false);
        add(labelTypSubjectu);
    }

    /**
     * Hides the label when the current row's P000_ID is null or an empty String. Otherwise it runs
     * a fresh E100KORESP lookup, so a stored type F shows as "Typ subjektu F".
     */
    public void actualRowChanged(ModelActualRowEvent e) {
        if (getDataSource().getActualValue("P000_ID") == null || getDataSource().getActualValue("P000_ID").equals("")) {
            labelTypSubjectu.setVisible(false);
        } else {
            labelTypSubjectu.setVisible(true);
            labelTypSubjectu.setText("Typ subjektu "
                    + E100Utils.getTypSubjektu(getDataSource().getActualValue("P000_ID")));
        }
    }

}
