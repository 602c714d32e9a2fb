/*
 * Builds an address detail view from four section panels: address, contact, bank and further data.
 * Each is placed at a fixed position and constructed over the same DataSource with the same prefix
 * and sufix, so all four read and write one data source.
 */
package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Dialog to Detail  a Edit address.<br>
 * This is simple version withous person information.
 */
public class DetailAddressSimple extends ADetailAddress {
	
	public DetailAddressSimple(DataSource dataSource) {
		this(dataSource, "", "");
	}
	
	public DetailAddressSimple(DataSource dataSource, String prefix, String sufix) {
		super(dataSource, prefix, sufix);
		initialize();
	}

	private void initialize() {
        // Null layout. The address panel spans x 0–370, and the next-data panel sits below it at y
        // 170, just under its bottom edge at 165. The contact and bank panels start at x 380,
        // leaving a 10 px gap. The bank panel starts at y 146, below the contact panel's bottom
        // edge at 115.
        this.getContentPane().setLayout(null);

        this.getContentPane().setPreferredSize(new Dimension(940,335));
        
        AddressDataPanel addressDataPanel = new AddressDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        addressDataPanel.setBounds(new Rectangle(0, 0, 370, 165));
		// Each section is made non-opaque so the dialog's own background shows behind it.
		addressDataPanel.setOpaque(false);
        this.add(addressDataPanel);
		
        ContactDataPanel contactDataPanel = new ContactDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        contactDataPanel.setBounds(new Rectangle(380, 0, 280, 115));
		contactDataPanel.setOpaque(false);
        this.add(contactDataPanel);
        
        BankDataPanel bankDataPanel = new BankDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        bankDataPanel.setBounds(new Rectangle(380, 146, 370, 119));
		bankDataPanel.setOpaque(false);
        this.add(bankDataPanel);
        
        NextDataPanel nextDataPanel = new NextDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        nextDataPanel.setBounds(new Rectangle(0, 170, 370, 95));
		nextDataPanel.setOpaque(false);
        this.add(nextDataPanel);
	}
	
}
