package cz.solrero.adresar.ui;

import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Common predenk for  address dialogs
 */

public class DefaultAddressDialog extends CenterDialog {

	private cz.solrero.db.DataSource dataSource=null;
	private JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JLabel haderLabel = new JLabel();
	private JPanel footerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private JPanel bodyPanel = new JPanel();
	
	/**
	 * The only one construcor
	 * @param newDataSource - data source to construct address dialog from
	 * @param frame	parent frame
	 * @param title	dialog title
	 */
	public DefaultAddressDialog(cz.solrero.db.DataSource newDataSource,JFrame frame, String title) {
		// Modal, so showing the dialog blocks the caller until it is closed.
		super(frame, title, true , NONE);
		dataSource=newDataSource;
		this.setSize(new Dimension(300,300));
		// setUI adds the current header, body and footer panels to the content pane once; the
		// setters below only replace the fields and do not change what is already shown.
		setUI();	
	}


	/**
	 * construstor UI
	 */
	private void setUI() {
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(createHeaderPanel(),BorderLayout.NORTH);
		this.getContentPane().add(createBodyPanel(),BorderLayout.CENTER);
		this.getContentPane().add(createFooterPanel(),BorderLayout.SOUTH);	
		this.setResizable(false);		
	}

	/**
	 * header panel
	 * @return HeaderPanel
	 */
	private JPanel createHeaderPanel() {
		headerPanel.add(haderLabel);
		headerPanel.setPreferredSize(new Dimension(200,40));
		// Etched bottom line plus 6 px top and 13 px left padding place the header label inside
		// the 40 px tall strip.
		headerPanel.setBorder(BorderFactory.createCompoundBorder(SPBorderFactory.createBottomEtched(headerPanel),BorderFactory.createEmptyBorder(6,13,0,0)));
		headerPanel.setBackground(Color.WHITE);
		return headerPanel;
	}
	
	/**
	 * Footer panel
	 * @return FooterPanel
	 */
	private JPanel createFooterPanel() {
		footerPanel.setBorder(SPBorderFactory.createThinLowered());
		return footerPanel;
	}
	
	
	/**
	 * Body panel
	 * @return BodyPanel
	 */
	private JPanel createBodyPanel() {
		return bodyPanel;
	}

	/**
	 * getter bodyPanel
	 * @return bodyPanel
	 */
	public JPanel getBodyPanel() {
		return bodyPanel;
	}

	/**
	 * setter bodyPanel
	 * @param bodyPanel
	 */
	public void setBodyPanel(JPanel bodyPanel) {
		// Only replaces the reference; the panel already in the content pane stays displayed.
		this.bodyPanel = bodyPanel;
	}

	/**
	 * getter dataSource
	 * @return dataSource
	 */
	public cz.solrero.db.DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * setter dataSource
	 * @param dataSource
	 */
	public void setDataSource(cz.solrero.db.DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * getter footerPanel
	 * @return footerPanel
	 */
	public JPanel getFooterPanel() {
		return footerPanel;
	}

	/**
	 * setter footerPanel
	 * @param footerPanel
	 */
	public void setFooterPanel(JPanel footerPanel) {
		this.footerPanel = footerPanel;
	}

	/**
	 * getter hader Label
	 * @return haderLabel
	 */
	public JLabel getHaderLabel() {
		return haderLabel;
	}

	/**
	 * setter hader Label
	 * @param haderLabel
	 */
	public void setHaderLabel(JLabel haderLabel) {
		this.haderLabel = haderLabel;
	}
    
	/**
	 * getter header Panel
	 * @return headerPanel
	 */
	public JPanel getHeaderPanel() {
		return headerPanel;
	}

	/**
	 * setter header Panel
	 * @param headerPanel
	 */
	public void setHeaderPanel(JPanel headerPanel) {
		this.headerPanel = headerPanel;
	}
	
}
