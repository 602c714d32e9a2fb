/*
 * Provides a fixed-layout panel for configuring one extra print button: a caption field, a
 * description of the assigned print parameters, a dialog checkbox and Vybrat, Uložit and Zrušit
 * buttons. setParameters fills typTisku, typZasilky, stredisko, volbaTisku and formular and marks
 * the panel used; clearParameters resets them; both refresh the description. Vybrat and Uložit
 * clicks are rebroadcast to registered listeners, and Uložit then writes the caption and
 * parameters to SPConfigure under the key from setKey, which must be set beforehand or the save
 * only logs an error.
 */
package cz.solrero.postoffice;

import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** 
 * 
 * Panel for specifying of parameters of one extra (specific) print button.
 */

class ExtraButtonPanel extends JPanel implements ActionListener {
	private String key = null;
	private String caption = null;
	/**
	 * Listeners added through addActionListener, notified in registration order.
	 */
	ArrayList<ActionListener> actionListeners = new ArrayList<>();
	
	public ExtraButtonPanel() {
		super();
		// With no layout manager every child is placed by the setBounds calls below, so moving a
		// component means editing its coordinates here.
		setLayout(null);
		setOpaque(false);
		captionLabel.setBounds(10, 4, 220, 19);
		captionLabel.setFont(captionLabel.getFont().deriveFont(Font.BOLD));
		add(captionLabel);
		descriptionLabel.setBounds(10, 22, 220, 34);
		descriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		add(descriptionLabel);
		buttonCaptionField.setBounds(70, 3, 145, 20);
		buttonCaptionField.setText("");
		add(buttonCaptionField);
		useDialog.setBounds(10, 56, 200, 19);
		useDialog.setOpaque(false);
		add(useDialog);
		vybratButton.setBounds(10, 76, 65, 21);
		ulozitButton.setBounds(80, 76, 65, 21);
		zrusitButton.setBounds(150, 76, 65, 21);
		vybratButton.addActionListener(this);
		ulozitButton.addActionListener(this);
		zrusitButton.addActionListener(this);
		vybratButton.setActionCommand("VYBRAT");
		ulozitButton.setActionCommand("ULOZIT");
		zrusitButton.setActionCommand("ZRUSIT");
		add(vybratButton);
		add(ulozitButton);
		add(zrusitButton);
		updateDescription();
		// A null layout supplies no preferred size, so a fixed one is set for the containing
		// layout.
		setPreferredSize(new Dimension(230, 110));
	}
	JLabel captionLabel = new JLabel("Popis:");
	JLabel descriptionLabel = new JLabel("<nepoužito>");
	JCheckBox useDialog = new JCheckBox("Zobrazit okno tisku");
	JButton vybratButton = new JButton("Vybrat");
	JButton ulozitButton = new JButton("Uložit"); 
	JButton zrusitButton = new JButton("Zrušit"); 
	JTextField buttonCaptionField = new JTextField();
	
	/**
	 * Stays false until setParameters runs; while false, storeAction saves an empty value for the
	 * key.
	 */
	protected boolean isUsed = false;
	
	/**
	 * -1 means no print type; updateDescription shows only values of 0 or more.
	 */
	protected int typTisku = -1;
	protected String typZasilky = null;
	protected String stredisko = null;
	protected String volbaTisku = null;
	protected Object formular = null;
	
	/** Paints simple 3D line. */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	    g.setColor(Color.WHITE);
	    // Two one-pixel lines along the bottom, white under light grey and inset 3 pixels each
	    // side, form the separator.
	    g.drawLine(3, getHeight()-1, getWidth()-3, getHeight()-1);
	    g.setColor(Color.LIGHT_GRAY);
	    g.drawLine(3, getHeight()-2, getWidth()-3, getHeight()-2);
	}
	

	
	/** Sets the extra button parameters. 
	 * @param typTisku             type of print.
	 * @param typZasilky           type of shipping.
	 * @param stredisko            selected business unit.
	 * @param volbaTisku           dialog/no dialog printing
	 * @param formular             form for printing 
	 */
	public void setParameters(int typTisku, String typZasilky, String stredisko, String volbaTisku, Object formular) {
		this.typTisku = typTisku;
		this.typZasilky = typZasilky;
		this.stredisko = stredisko;
		this.volbaTisku = volbaTisku;
		this.formular = formular;
		isUsed = true;
		updateDescription();
	}
	
	/** Clears the extra button parameters. */
	public void clearParameters() {
		typTisku = -1;
		typZasilky = null;
		stredisko = null;
		volbaTisku = null;
		formular = null;
		isUsed = false;
		updateDescription();
	}
	
	/** Updates information about used/unused extra button. */
	protected void updateDescription() {
		// Non-null parts are joined with ", " in the order typTisku, typZasilky, formular,
		// stredisko, volbaTisku; e.g. typTisku 2, formular "F1", stredisko "S" gives "<html>2, F1,
		// S</html>".
		String output = "<html>";
		if (isUsed) {
			boolean useComma = false;
			if (typTisku >= 0) {
				useComma = true;
				output = output + typTisku;
			}
			if (typZasilky != null) {
				if (useComma) output = output + ", ";
				useComma = true;
				output = output + typZasilky;
			}	
			if (formular != null) {
				if (useComma) output = output + ", ";
				useComma = true;
				output = output + formular;
			}	
			if (stredisko != null) {
				if (useComma) output = output + ", ";
				useComma = true;
				output = output + stredisko;
			}	
			if (volbaTisku != null) {
				if (useComma) output = output + ", ";
				useComma = true;
				output = output + volbaTisku;
			}	
		} else {
			output =  output + "nepoužito";
		}
		output = output + "</html>";						
		descriptionLabel.setText(output);
	}
	/** Sets the property key. */
	public void setKey(String key) {
		this.key = key;
	}
	
	/** Sets button caption. */
	public void setCaption(String caption) {
		this.caption = caption;
		captionLabel.setText(caption);
		// The label always follows the caption, but the field is prefilled only when empty,
		// keeping text the user has typed.
		if (buttonCaptionField.getText() == null || buttonCaptionField.getText().trim().length() == 0) {
			buttonCaptionField.setText(caption);
		}
	}
	
	/** Returns the property key. */
	public String getKey() {
		return key;
	}
	

	/** Returns the button caption. */
	public String getCaption() {
		return caption;
	}
	
	protected void storeAction() {
		String key = getKey();
		if (key == null || key.trim().length() == 0) {
			System.err.println("Trying to store extra print button with unsuported key.");
		} else {
			// An empty caption aborts the save with a message and leaves the stored value
			// unchanged.
			if (buttonCaptionField.getText() == null || buttonCaptionField.getText().trim().length() == 0) {
				SPDialog.messageStr("Popis tlačítka musí být vyplněn");
				return;
			}			
			String value = "";
			if (isUsed) {
				  // Six '#'-separated parts; null fields become the text "null", e.g.
				  // "Tisk#2#null#F1#S#null".
				  value = "" + buttonCaptionField.getText()+ "#" + typTisku + "#" + typZasilky + "#" +
				formular + "#" + stredisko + "#" + volbaTisku;
			} 
			System.out.println("ExtraButtonPanel.storeAction() " + key + "=" + value);
			SPConfigure.getConfig().set(key, value);
		}

	}

	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == zrusitButton) {
			// Clears parameters in memory only and notifies no listener; the stored configuration
			// changes on the next Uložit.
			clearParameters();
		} else if (e.getSource() == ulozitButton) {
			// Listeners run before storeAction, so parameters they set on this panel are included
			// in the saved value.
			fireActionPerformed(e.getActionCommand());
			storeAction();
		} else {
			fireActionPerformed(e.getActionCommand());
		}		
	}
	
	/** Add listener for button clicks.*/
	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}
	
	// fires an action event
	protected void fireActionPerformed(String actionCommand) {
		// Listeners tell panels apart by getSource and buttons by the command VYBRAT or ULOZIT.
		ActionEvent evt = new ActionEvent(this, 0, actionCommand);
		for (int i = 0; i < actionListeners.size(); i++) {
			actionListeners.get(i).actionPerformed(evt);
		}
	}
}
