/*
 * Assembles an address detail and edit window from seven panels, each built with the data source,
 * prefix and suffix stored by the superclass. initialize places them by absolute bounds in three
 * columns, and the person, extra person data and preview panels are also kept in fields.
 */
package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Dialog to Detail  a Edit address.
 */
public class DetailAddress extends ADetailAddress {
	/**
	 * Null until initialize runs; the other four panels exist only as locals there.
	 */
	private PersonDataPanel personDataPanel = null;
	private NextDataPersonDataPanel nextDataPersonDataPanel = null;
	private PreviewAddressPanel previewAddressPanel = null;

	public DetailAddress(DataSource dataSource) {
		// Empty prefix and suffix, so the panels below use unprefixed column names.
		this(dataSource, "", "");
	}
	
	/**
	 * initialize runs after super, so the getters it calls return the values passed here.
	 */
	public DetailAddress(DataSource dataSource, String prefix, String sufix) {
		super(dataSource, prefix, sufix);
		initialize();
	}

	private void initialize() {
        // Null layout; the three columns start at x=0, 380 and 672, and rows are placed by hand
        // from y=0, 120, 170 and 291.
        this.getContentPane().setLayout(null);
        // Without a layout manager the pane cannot compute a preferred size, so one is set.
        this.getContentPane().setPreferredSize(new Dimension(940,359));
        
        AddressDataPanel addressDataPanel = new AddressDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        addressDataPanel.setBounds(new Rectangle(0, 0, 370, 165));
        this.add(addressDataPanel);
		
        ContactDataPanel contactDataPanel = new ContactDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        contactDataPanel.setBounds(new Rectangle(380, 0, 282, 115));
         this.add(contactDataPanel);
        
        previewAddressPanel = new PreviewAddressPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        previewAddressPanel.setBounds(new Rectangle(672, 0, 270, 120));
        this.add(previewAddressPanel);
        
        BankDataPanel bankDataPanel = new BankDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        // Left column: the address panel ends at y=165 and this one at 170+119=289, so the next
        // panel starts at 291.
        bankDataPanel.setBounds(new Rectangle(0, 170, 370, 119));
        this.add(bankDataPanel);
        
        NextDataPanel nextDataPanel = new NextDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        nextDataPanel.setBounds(new Rectangle(0, 291, 370, 95));
        this.add(nextDataPanel);
        
        personDataPanel = new PersonDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        // Middle column: the contact panel ends at y=0+115=115, so this panel starts five pixels
        // lower at 120.
        personDataPanel.setBounds(new Rectangle(380, 120, 282, 220));
        this.add(personDataPanel);
        
        nextDataPersonDataPanel = new NextDataPersonDataPanel(this.getDataSource(),this.getPrefix(),this.getSufix());
        nextDataPersonDataPanel.setBounds(new Rectangle(672, 120, 270, 220));
        this.add(nextDataPersonDataPanel);
	}
}
