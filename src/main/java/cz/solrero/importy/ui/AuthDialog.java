/*
 * Asks the user for a user name and a password for a source, and exposes what was typed through
 * getUser and getPassword. The form is built once in initialize with absolute positions, and the
 * CenterDialog superclass receives "OK CANCEL" in its constructor. Cancelling clears the typed
 * user name.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialogova okno pro zadani uzivatelske jmena a hesla k nejakemu zdroji.
 * 
 */
public class AuthDialog extends CenterDialog {

	private BorderLayout borderLayout = null;

	private JPanel mainPanel = null;

	private JTextField userNameField = null;

	private JPasswordField passwdField = null;

	private JLabel passwdLabel;

	private JLabel userNameLabel;

	public AuthDialog() {
		// The title is looked up statically as "AuthDialog.title", because no instance method may
		// run inside the super constructor call.
		super(AppManager.getAppManager().getAppFrame(),
				getMessage("title"), true, "OK CANCEL");
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(new Dimension(276, 155));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes borderLayout
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getBorderLayout() {
		if (borderLayout == null) {
			borderLayout = new BorderLayout();
		}
		return borderLayout;
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			// Null layout: captions sit at x 15 and fields at x 130, with the user name row at y
			// 25 and the password row at y 50.
			mainPanel.setLayout(null);
			passwdLabel = new JLabel();
			passwdLabel.setBounds(new Rectangle(15, 50, 116, 21));
			passwdLabel.setText(getMessage("labels.password"));
			userNameLabel = new JLabel();
			userNameLabel.setBounds(new Rectangle(15, 25, 115, 21));
			userNameLabel.setText(getMessage("labels.userName"));
			mainPanel.add(userNameLabel, null);
			mainPanel.add(passwdLabel, null);
			mainPanel.add(getUserNameField(), null);
			mainPanel.add(getPasswdField(), null);
		}
		return mainPanel;
	}

	/**
	 * This method initializes userNameField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getUserNameField() {
		if (userNameField == null) {
			userNameField = new JTextField();
			userNameField.setBounds(new Rectangle(130, 25, 136, 21));
		}
		return userNameField;
	}

	/**
	 * This method initializes passwdField
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPasswdField() {
		if (passwdField == null) {
			passwdField = new JPasswordField();
			passwdField.setBounds(new Rectangle(130, 50, 136, 20));
		}
		return passwdField;
	}

	public String getUser() {
		return getUserNameField().getText();
	}

	/**
	 * JPasswordField hands the password out as a new char array rather than a String, so the
	 * caller can overwrite it once it has been used.
	 */
	public char[] getPassword() {
		return getPasswdField().getPassword();
	}

	@Override
	public void cancel() {
		super.cancel();
		getUserNameField().setText(null);
	}
	
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage(getMessageCode(code));
	}

	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(getMessageCode(code), params);
	}

	private static String getMessageCode(String code) {
		return AuthDialog.class.getSimpleName()+"."+code;
	}

}
