/*
 * Modal dialog that collects a problem description, contact details, OS and Java version, and
 * hands the sending of the console log to a SenderThread. odeslat copies the trimmed field values
 * into private fields, sets the sending flag, disables both buttons and starts the thread. The
 * getters expose those copied values and the log data. Progress and completion calls may come from
 * any thread; naEDT applies them on the Swing event thread. While sending is true, every way of
 * closing the dialog is ignored until endup resets the flag.
 */
package cz.solrero.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Dialog pro odeslani protokolu konzole technicke podpore.
 * <p>
 * Uzivatel popise problem a zada kontakt na sebe; operacni system a verze Javy jsou
 * predvyplnene. Vlastni odeslani provadi vlakno SenderThread, ktere prubeh hlasi
 * metodami progress, progressln a progressClear a konec metodou endup.
 */
public class ConsoleLoggerSender extends JDialog {

	/** Logger, jehoz protokol se odesila (udaje o klientovi a aplikaci) */
	ConsoleLogger parent;

	JTextArea popisArea = new JTextArea(5, 40);
	JTextField osField = new JTextField();
	JTextField javaField = new JTextField();
	JTextField jmenoField = new JTextField();
	JTextField kontaktField = new JTextField();
	JTextArea progressArea = new JTextArea(6, 40);
	JButton sendButton = new JButton("Odeslat");
	JButton closeButton = new JButton("Zavřít");

	/** hodnoty poli v okamziku odeslani (cte je vlakno odesilani) */
	private String popisText;
	private String osText;
	private String javaVerText;
	private String contactJmenoText;
	private String contactJmenoContact;

	/**
	 * Set only in odeslat and cleared only in endup, both on the event thread. It stops a second
	 * send and blocks closing while the thread runs.
	 */
	private boolean sending = false;

	public ConsoleLoggerSender(Frame owner, ConsoleLogger parent) {
		super(owner, "Odeslání protokolu technické podpoře", true);
		this.parent = parent;
		jbInit();
	}

	private void jbInit() {
		// Closing the window goes through zavrit, so the title-bar close button is also ignored
		// while sending.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				zavrit();
			}
		});

		// Prefilled as "os.name os.version (os.arch)" and "java.version java.vendor". A missing
		// property becomes an empty part. The user can still edit both fields.
		osField.setText(System.getProperty("os.name", "") + " " + System.getProperty("os.version", "")
				+ " (" + System.getProperty("os.arch", "") + ")");
		javaField.setText(System.getProperty("java.version", "") + " "
				+ System.getProperty("java.vendor", ""));
		popisArea.setLineWrap(true);
		popisArea.setWrapStyleWord(true);
		progressArea.setEditable(false);
		progressArea.setLineWrap(true);

		JPanel form = new JPanel(new GridBagLayout());
		form.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		int y = 0;
		// The vertical weights decide which rows take extra height. The description gets 1.0, the
		// progress area 0.6, and rows with 0 keep their preferred height.
		pridejRadek(form, y++, "Popis problému:", new JScrollPane(popisArea), 1.0);
		pridejRadek(form, y++, "Kontaktní osoba:", jmenoField, 0);
		pridejRadek(form, y++, "E-mail / telefon:", kontaktField, 0);
		pridejRadek(form, y++, "Operační systém:", osField, 0);
		pridejRadek(form, y++, "Verze Javy:", javaField, 0);
		JScrollPane progressScroll = new JScrollPane(progressArea);
		progressScroll.setPreferredSize(new Dimension(420, 100));
		pridejRadek(form, y++, "Průběh:", progressScroll, 0.6);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(sendButton);
		buttons.add(closeButton);
		sendButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				odeslat();
			}
		});
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zavrit();
			}
		});

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(sendButton);
		pack();
		// After pack, each dimension is raised to at least 540 by 420 but never shrunk.
		setSize(Math.max(getWidth(), 540), Math.max(getHeight(), 420));
	}

	/**
	 * Places the label in column 0, anchored top-left, and the component in column 1 at full
	 * width. A positive vahaY also makes the component fill vertically.
	 */
	private static void pridejRadek(JPanel panel, int y, String popis, java.awt.Component c, double vahaY) {
		GridBagConstraints gl = new GridBagConstraints();
		gl.gridx = 0;
		gl.gridy = y;
		gl.anchor = GridBagConstraints.NORTHWEST;
		gl.insets = new Insets(3, 0, 3, 8);
		panel.add(new JLabel(popis), gl);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 1;
		gc.gridy = y;
		gc.weightx = 1.0;
		gc.weighty = vahaY;
		gc.fill = vahaY > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(3, 0, 3, 0);
		panel.add(c, gc);
	}

	/**
	 * Blank or null text becomes null, and anything else is trimmed. For example, "  Novak " gives
	 * "Novak" and "   " gives null.
	 */
	private static String hodnota(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return text.trim();
	}

	/**
	 * Zapamatuje hodnoty poli a spusti odesilaci vlakno.
	 */
	void odeslat() {
		// Stops a repeat send, for instance from pressing Enter on the default button while the
		// thread is already running.
		if (sending) {
			return;
		}
		// The values are read here on the event thread, so the sending thread works with a fixed
		// copy instead of live Swing components.
		popisText = hodnota(popisArea.getText());
		osText = hodnota(osField.getText());
		javaVerText = hodnota(javaField.getText());
		contactJmenoText = hodnota(jmenoField.getText());
		contactJmenoContact = hodnota(kontaktField.getText());
		// Only a missing description asks for confirmation; other blank fields stay null without a
		// prompt.
		if (popisText == null) {
			int volba = JOptionPane.showConfirmDialog(this,
					"Popis problému není vyplněn. Přejete si protokol přesto odeslat?", "Otázka",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (volba != JOptionPane.YES_OPTION) {
				return;
			}
		}
		// The flag is set before the thread starts, so zavrit is already blocked when sending
		// begins.
		sending = true;
		sendButton.setEnabled(false);
		closeButton.setEnabled(false);
		SenderThread t = new SenderThread(this);
		// neocekavana chyba ve vlakne nesmi nechat dialog zablokovany
		t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread th, Throwable ex) {
				ex.printStackTrace();
				progressln(ex.toString());
				// Code 1 re-enables the buttons and shows the send-failure message, so an
				// unexpected error still unlocks the dialog.
				endup(1);
			}
		});
		t.start();
	}

	void zavrit() {
		if (!sending) {
			dispose();
		}
	}

	/**
	 * On the event thread the Runnable runs at once. From any other thread it is queued, and
	 * queued calls run in the order they were made.
	 */
	private void naEDT(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/**
	 * Vymaze vypis prubehu.
	 */
	public void progressClear() {
		naEDT(new Runnable() {
			public void run() {
				progressArea.setText("");
			}
		});
	}

	/**
	 * Pripoji text k vypisu prubehu.
	 */
	public void progress(final String text) {
		naEDT(new Runnable() {
			public void run() {
				progressArea.append(text == null ? "" : text);
				// Moving the caret to the end keeps the newest progress line scrolled into view.
				progressArea.setCaretPosition(progressArea.getDocument().getLength());
			}
		});
	}

	/**
	 * Pripoji text a konec radku k vypisu prubehu.
	 */
	public void progressln(String text) {
		// Null text adds just a line break.
		progress((text == null ? "" : text) + "\n");
	}

	/**
	 * Ukonceni odesilani: 0 = odeslano, 1 = chyba spojeni nebo adresy, 2 = protokol nelze precist.
	 * Po uspechu se dialog po potvrzeni zpravy zavre, po chybe zustane otevreny pro dalsi pokus.
	 */
	public void endup(final int code) {
		naEDT(new Runnable() {
			public void run() {
				// The flag and buttons are reset before the modal message is shown. Code 0
				// disposes the dialog after the user confirms. Code 2 reports a read failure, and
				// every other non-zero code reports a send failure.
				sending = false;
				sendButton.setEnabled(true);
				closeButton.setEnabled(true);
				if (code == 0) {
					JOptionPane.showMessageDialog(ConsoleLoggerSender.this,
							"Protokol byl odeslán technické podpoře.", "Protokol",
							JOptionPane.INFORMATION_MESSAGE);
					dispose();
				} else {
					JOptionPane.showMessageDialog(ConsoleLoggerSender.this,
							code == 2 ? "Protokol se nepodařilo načíst." : "Protokol se nepodařilo odeslat.",
							"Protokol", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * @return obsah protokolu, nebo null
	 */
	public String getData() {
		// Returns null when there is no parent logger; otherwise it returns whatever the logger
		// provides.
		return parent == null ? null : parent.getData();
	}

	/**
	 * @return jmeno souboru protokolu
	 */
	public String getFileName() {
		// Returns null without a logger or log file; otherwise only the file name, without its
		// directory.
		if (parent == null || parent.getLogFile() == null) {
			return null;
		}
		return parent.getLogFile().getName();
	}

	public String getPopisText() {
		return popisText;
	}

	public String getOsText() {
		return osText;
	}

	public String getJavaVerText() {
		return javaVerText;
	}

	public String getContactJmenoText() {
		return contactJmenoText;
	}

	public String getContactJmenoContact() {
		return contactJmenoContact;
	}
}
