/*
 * Modal Swing dialog for editing the IP address and port held in a caller's ZebraSettings object.
 * The constructor builds the layout in jbInit, copies the current values into the text fields and
 * packs the window. OK runs ulozit, which checks both fields and writes them into that same object
 * only when both pass; the dialog closes only then. Storno closes without touching the settings,
 * so the caller can read the object after setVisible(true) returns.
 */
package cz.solrero.tisk.zebra;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modalni dialog pro nastaveni adresy a portu tiskarny Zebra. Tlacitko OK zapise hodnoty primo do
 * predaneho objektu ZebraSettings, Storno ho necha beze zmeny.
 */
public class ZebraSettingsDialog extends JDialog implements ActionListener {
	/**
	 * Port bounds checked in ulozit; 0 and anything above 65535 are rejected.
	 */
	private static final int MIN_PORT_NUMBER = 1;
	private static final int MAX_PORT_NUMBER = 65535;

	/**
	 * Shared with the caller; changed in place, and only by ulozit.
	 */
	private ZebraSettings settings;

	JLabel ipLabel = new JLabel("IP adresa tisk\u00e1rny:");
	JTextField ipField = new JTextField(15);
	JLabel portLabel = new JLabel("Port:");
	JTextField portField = new JTextField(6);
	JButton okButton = new JButton("OK");
	JButton stornoButton = new JButton("Storno");

	public ZebraSettingsDialog(ZebraSettings settings) {
		super();
		if (settings == null) {
			throw new IllegalArgumentException("Settings nemuze byt null");
		}
		this.settings = settings;
		// Being modal, setVisible(true) blocks the caller until dispose runs.
		setModal(true);
		setTitle("Nastaven\u00ed tisk\u00e1rny Zebra");
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Null values show as empty fields; an empty port then fails validation unless the user
		// types one.
		ipField.setText(settings.getIp() != null ? settings.getIp() : "");
		portField.setText(settings.getPort() != null ? settings.getPort().toString() : "");
		// pack must come before setLocationRelativeTo(null) so the final size is used when
		// centring on screen.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	private void jbInit() throws Exception {
		JPanel polePanel = new JPanel(new GridBagLayout());
		polePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		polePanel.add(ipLabel, c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		polePanel.add(ipField, c);
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.NONE;
		polePanel.add(portLabel, c);
		c.gridx = 1;
		polePanel.add(portField, c);

		JPanel tlacitkaPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tlacitkaPanel.add(okButton);
		tlacitkaPanel.add(stornoButton);
		okButton.addActionListener(this);
		stornoButton.addActionListener(this);
		// Enter in either field triggers OK.
		getRootPane().setDefaultButton(okButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(polePanel, BorderLayout.CENTER);
		getContentPane().add(tlacitkaPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			if (ulozit()) {
				dispose();
			}
		} else if (e.getSource() == stornoButton) {
			dispose();
		}
	}

	/**
	 * Zkontroluje port (cislo 1 az 65535) a adresu (neprazdna) a zapise je do nastaveni; pri chybe
	 * ukaze hlasku a nastaveni nezmeni.
	 */
	private boolean ulozit() {
		String ip = ipField.getText().trim();
		if (ip.length() == 0) {
			JOptionPane.showMessageDialog(this, "Zadejte IP adresu tisk\u00e1rny.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		Integer port;
		try {
			// Input is trimmed, so " 9100 " gives 9100, while "abc" throws NumberFormatException.
			port = Integer.valueOf(portField.getText().trim());
			if (port.intValue() < MIN_PORT_NUMBER || port.intValue() > MAX_PORT_NUMBER) {
				// Out-of-range values reuse the parse-error path, so "0" and "70000" get the same
				// message as non-numbers.
				throw new NumberFormatException("Port mimo rozsah");
			}
		} catch (NumberFormatException nfe) {
			JOptionPane.showMessageDialog(this, "Port mus\u00ed b\u00fdt \u010d\u00edslo od " + MIN_PORT_NUMBER + " do " + MAX_PORT_NUMBER + ".", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Reached only after both checks pass, so the settings never end up half updated.
		settings.setIp(ip);
		settings.setPort(port);
		return true;
	}
}
