/*
 * Modal dialog for editing the HTTP proxy settings stored in the application configuration under
 * the http.proxyHost, http.proxyPort, http.proxyAuth, http.proxyUser and http.proxyPassword keys.
 * Construction builds the component tree through lazily creating getters and loads the current
 * values from configuration. It then enables the user and password fields only when authentication
 * is ticked. OK writes all five values back and closes the dialog, Storno closes it without
 * writing, and toggling the checkbox re-runs the enable logic.
 */
package cz.solrero.postoffice.datoveschranky;

import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The dialog itself is the single listener for OK, Storno and the checkbox; actionPerformed tells
 * them apart by object identity.
 */
public class ProxySettingsDialog extends JDialog implements ActionListener {
	/**
	 * Every component field starts null and is created on the first call to its getter, so code
	 * should go through the getters unless the component is known to exist.
	 */
	private JPanel contPane = null;

	private JPanel northPanel = null;

	private JLabel titleLabel = null;

	private JPanel southPanel = null;

	private JButton cancelButton = null;

	private JButton okButton = null;

	private JPanel mainPanel = null;

	private JLabel adresaLabel = null;

	private JLabel portLabel = null;

	private JCheckBox authenticateCheck = null;

	private JLabel userLabel = null;

	private JLabel passwordLabel = null;

	private JTextField adresaField = null;

	private JTextField portField = null;

	private JTextField userField = null;

	private JPasswordField hesloField = null;

	/**
	 * This is the default constructor
	 */
	public ProxySettingsDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(new Dimension(350, 270));
		this.setModal(true);
		this.setResizable(false);
		// Setting the content pane runs the getters that build the whole tree. Lazy creation means
		// the default button set next is the same OK instance shown in the south panel and
		// compared in actionPerformed, so pressing Enter triggers OK.
		this.setContentPane(getContPane());
		this.setTitle("Nastavení proxy");
		this.getRootPane().setDefaultButton(getOkButton());
		// Values are restored before enableComponents so that the user and password fields start
		// enabled or disabled to match the stored authentication flag.
		restoreFromConfig();
		enableComponents();
	}

	/**
	 * This method initializes contPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContPane() {
		if (contPane == null) {
			contPane = new JPanel();
			contPane.setLayout(new BorderLayout());
			contPane.add(getNorthPanel(), BorderLayout.NORTH);
			contPane.add(getSouthPanel(), BorderLayout.SOUTH);
			contPane.add(getMainPanel(), BorderLayout.CENTER);
		}
		return contPane;
	}

	/**
	 * This method initializes northPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getNorthPanel() {
		if (northPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout.setVgap(10);
			flowLayout.setHgap(10);
			titleLabel = new JLabel();
			titleLabel.setText("Nastavení proxy");
			northPanel = new JPanel();
			northPanel.setLayout(flowLayout);
			// BorderLayout stretches a north component across the full width, so only the 35 pixel
			// height of this preferred size has an effect.
			northPanel.setPreferredSize(new java.awt.Dimension(0, 35));
			northPanel.setBackground(java.awt.Color.white);
			northPanel.add(titleLabel, null);
		}
		return northPanel;
	}

	/**
	 * This method initializes southPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSouthPanel() {
		if (southPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setAlignment(FlowLayout.RIGHT);
			southPanel = new JPanel();
			southPanel.setLayout(flowLayout1);
			southPanel.setPreferredSize(new java.awt.Dimension(0, 35));
			southPanel.add(getOkButton(), null);
			southPanel.add(getCancelButton(), null);
		}
		return southPanel;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Storno");
			cancelButton.setPreferredSize(new java.awt.Dimension(75, 23));
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText("OK");
			okButton.setPreferredSize(new java.awt.Dimension(75, 23));
			okButton.addActionListener(this);
		}
		return okButton;
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			passwordLabel = new JLabel();
			passwordLabel.setBounds(new java.awt.Rectangle(30, 130, 101, 20));
			passwordLabel.setText("Heslo");
			userLabel = new JLabel();
			userLabel.setBounds(new java.awt.Rectangle(30, 100, 101, 20));
			userLabel.setText("Uživatelské jméno");
			portLabel = new JLabel();
			portLabel.setBounds(new java.awt.Rectangle(10, 40, 61, 20));
			portLabel.setText("Port");
			adresaLabel = new JLabel();
			adresaLabel.setBounds(new java.awt.Rectangle(10, 10, 61, 20));
			adresaLabel.setText("Adresa");
			mainPanel = new JPanel();
			// Null layout: each label and field is placed only by its setBounds rectangle inside
			// the fixed 350 by 270 dialog.
			mainPanel.setLayout(null);
			mainPanel.add(adresaLabel, null);
			mainPanel.add(portLabel, null);
			mainPanel.add(getAuthenticateCheck(), null);
			mainPanel.add(userLabel, null);
			mainPanel.add(passwordLabel, null);
			mainPanel.add(getAdresaField(), null);
			mainPanel.add(getPortField(), null);
			mainPanel.add(getUserField(), null);
			mainPanel.add(getHesloField(), null);
		}
		return mainPanel;
	}

	/**
	 * This method initializes authenticateCheck
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getAuthenticateCheck() {
		if (authenticateCheck == null) {
			authenticateCheck = new JCheckBox();
			authenticateCheck.setBounds(new java.awt.Rectangle(14, 72, 156, 21));
			authenticateCheck.setText("Použít autentifikaci");
			authenticateCheck.addActionListener(this);
		}
		return authenticateCheck;
	}

	/**
	 * This method initializes adresaField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getAdresaField() {
		if (adresaField == null) {
			adresaField = new JTextField();
			adresaField.setBounds(new java.awt.Rectangle(70, 10, 250, 20));
		}
		return adresaField;
	}

	/**
	 * This method initializes portField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPortField() {
		if (portField == null) {
			portField = new JTextField();
			portField.setBounds(new java.awt.Rectangle(70, 40, 52, 20));
		}
		return portField;
	}

	/**
	 * This method initializes userField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getUserField() {
		if (userField == null) {
			userField = new JTextField();
			userField.setBounds(new java.awt.Rectangle(130, 100, 191, 20));
		}
		return userField;
	}

	/**
	 * This method initializes hesloField
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getHesloField() {
		if (hesloField == null) {
			hesloField = new JPasswordField();
			hesloField.setBounds(new java.awt.Rectangle(130, 130, 191, 20));
		}
		return hesloField;
	}

	/**
	 * Three independent checks on the event source. Comparing the fields directly works because
	 * initialize has already created all three components, and they are the only ones registered
	 * with this listener.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			this.dispose();
		}
		if (e.getSource() == okButton) {
			// Values are stored before dispose closes the dialog; Storno skips this step and
			// leaves the configuration unchanged.
			storeToConfig();
			this.dispose();
		}
		if (e.getSource() == authenticateCheck) {
			enableComponents();
		}
	}

	/**
	 * User and password are editable only while authentication is ticked. Their text is kept while
	 * disabled and is still stored on OK.
	 */
	protected void enableComponents() {
		this.getHesloField().setEnabled(this.getAuthenticateCheck().isSelected());
		this.getUserField().setEnabled(this.getAuthenticateCheck().isSelected());
	}

	/**
	 * Loads the five proxy keys into the fields, passing Boolean.FALSE as the default for the
	 * authentication flag.
	 */
	protected void restoreFromConfig() {

		String host = SPConfigure.getConfig().get("http.proxyHost");
		String port = SPConfigure.getConfig().get("http.proxyPort");
		Boolean useAuth = SPConfigure.getConfig().getBoolean("http.proxyAuth", Boolean.FALSE);
		String user = SPConfigure.getConfig().get("http.proxyUser");
		String pwd = SPConfigure.getConfig().get("http.proxyPassword");

		this.getAdresaField().setText(host);
		this.getPortField().setText(port);
		this.getAuthenticateCheck().setSelected(useAuth);
		this.getUserField().setText(user);
		this.getHesloField().setText(pwd);
	}

	/**
	 * Writes the field texts as entered: the port is kept as a string, and the password is turned
	 * from the field's char array into a String.
	 */
	protected void storeToConfig() {
		SPConfigure.getConfig().set("http.proxyHost", this.getAdresaField().getText());
		SPConfigure.getConfig().set("http.proxyPort", this.getPortField().getText());
		SPConfigure.getConfig().setBoolean("http.proxyAuth", this.getAuthenticateCheck().isSelected());
		SPConfigure.getConfig().set("http.proxyUser", this.getUserField().getText());
		SPConfigure.getConfig().set("http.proxyPassword", new String(this.getHesloField().getPassword()));
	}

}
