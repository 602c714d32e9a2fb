/*
 * Collects a user name and password in a modal dialog and returns them either through getters or,
 * via askForLogin, as a two-element array. The fields login and password keep the last accepted
 * values. setVisible(true) copies them into the text fields, OK copies the fields back and sets
 * confirmed, while Storno, Esc and closing the window only clear confirmed. Because the dialog is
 * application-modal, setVisible(true) blocks until ok or cancel hides or disposes it, so callers
 * read confirmed and the values right after that call.
 */
package cz.solrero.application;

import cz.solrero.appmanager.AppManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Jednoduchy modalni dialog pro zadani jmena a hesla (napr. pro dalsi
 * databazova spojeni). Po potvrzeni vraci getLogin/getPassword zadane
 * hodnoty, po zruseni hodnoty nastavene pred zobrazenim.
 */
public class SimpleLoginDialog extends JDialog {

	JPanel contentPanel = new JPanel();
	JLabel headerLabel = new JLabel();
	JPanel fieldsPanel = new JPanel();
	JLabel loginLabel = new JLabel();
	JTextField loginField = new JTextField(20);
	JLabel passwordLabel = new JLabel();
	JPasswordField passwordField = new JPasswordField(20);
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	/**
	 * Values from the last OK or set before showing; cancel leaves them unchanged, so the getters
	 * then return the earlier values.
	 */
	private String login = null;
	private String password = null;
	/**
	 * Set to true only by ok(); cleared on every show, cancel and window close.
	 */
	private boolean confirmed = false;

	/**
	 * Dialog modalni k oknu, ve kterem je zadana komponenta
	 */
	public SimpleLoginDialog(Component parent) {
		// With a null parent the dialog has no owner window; application modality still blocks
		// input to the application's other windows until it closes.
		super(getOwnerWindow(parent), "Přihlášení", Dialog.ModalityType.APPLICATION_MODAL);
		// A layout failure is only printed, so the dialog is still created, possibly incomplete.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setLocationRelativeTo(parent);
	}

	/**
	 * A component that is not yet inside any window gives null from getWindowAncestor, the same
	 * result as a null parent.
	 */
	private static Window getOwnerWindow(Component parent) {
		if(parent == null) return null;
		if(parent instanceof Window) return (Window) parent;
		return SwingUtilities.getWindowAncestor(parent);
	}

	private void jbInit() throws Exception {
		contentPanel.setLayout(new BorderLayout(0, 8));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		headerLabel.setText("Zadejte přihlašovací jméno a heslo");

		loginLabel.setText("Uživatel:");
		loginLabel.setLabelFor(loginField);
		passwordLabel.setText("Heslo:");
		passwordLabel.setLabelFor(passwordField);
		fieldsPanel.setLayout(new GridBagLayout());
		fieldsPanel.add(loginLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 8), 0, 0));
		fieldsPanel.add(loginField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
		fieldsPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 8), 0, 0));
		fieldsPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		cancelButton.setText("Storno");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		contentPanel.add(headerLabel, BorderLayout.NORTH);
		contentPanel.add(fieldsPanel, BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(contentPanel);

		// Enter potvrdi, Esc zrusi
		getRootPane().setDefaultButton(okButton);
		// Bound with WHEN_IN_FOCUSED_WINDOW so Esc cancels whichever field has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		// zavreni okna = zruseni
		addWindowListener(new WindowAdapter() {
			// Only clears the flag; hiding or disposing is left to the default close operation,
			// which askForLogin sets to DISPOSE_ON_CLOSE.
			public void windowClosing(WindowEvent e) {
				confirmed = false;
			}
		});
		setResizable(false);
		pack();
	}

	/**
	 * Pri zobrazeni vyplni pole aktualnimi hodnotami a preda focus
	 * prvnimu nevyplnenemu poli.
	 */
	public void setVisible(boolean visible) {
		if(visible) {
			// Cleared before showing so that an OK from an earlier showing does not count for this
			// one.
			confirmed = false;
			loginField.setText(login == null ? "" : login);
			passwordField.setText(password == null ? "" : password);
			// Example: with a login kept from an earlier OK, focus starts in the password field;
			// with no login, it starts in the login field.
			if(loginField.getText().length() == 0) loginField.requestFocusInWindow();
			else passwordField.requestFocusInWindow();
		}
		super.setVisible(visible);
	}

	void ok() {
		login = loginField.getText();
		// getPassword returns a char array, which is copied into a String because the getter
		// returns String.
		password = new String(passwordField.getPassword());
		confirmed = true;
		closeDialog();
	}

	void cancel() {
		confirmed = false;
		closeDialog();
	}

	private void closeDialog() {
		// A disposed dialog releases its window resources; otherwise it is only hidden and can be
		// shown again with the kept values.
		if(getDefaultCloseOperation() == DISPOSE_ON_CLOSE) dispose();
		else super.setVisible(false);
	}

	/**
	 * Text nad vstupnimi poli
	 */
	public void setHeaderText(String text) {
		headerLabel.setText(text);
		// Repacks so the dialog size fits the new header text.
		pack();
	}

	public String getLogin() { return login; }
	public void setLogin(String login) { this.login = login; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	/**
	 * Zobrazi dialog s danym titulkem a vrati {jmeno, heslo},
	 * nebo null, pokud uzivatel zadani zrusil.
	 */
	public static String[] askForLogin(String title) {
		Component parent = null;
		// If the application frame cannot be obtained, the exception is ignored and the dialog
		// opens without an owner.
		try {
			parent = AppManager.getAppManager().getAppFrame();
		} catch (Exception ex) {
		}
		SimpleLoginDialog dlg = new SimpleLoginDialog(parent);
		if(title != null) dlg.setTitle(title);
		// The title is also used as the header text, replacing the default prompt.
		if(title != null) dlg.setHeaderText(title);
		dlg.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dlg.setLocationRelativeTo(parent);
		// Returns only after OK, Storno, Esc or window close, because the dialog is modal.
		dlg.setVisible(true);
		// The flag is still readable after dispose, because it is an ordinary field.
		if(!dlg.confirmed) return null;
		return new String[] { dlg.getLogin(), dlg.getPassword() };
	}
}
