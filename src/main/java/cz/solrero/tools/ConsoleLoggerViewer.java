package cz.solrero.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Okno s protokolem konzole (ConsoleLogger). K prohlizeci textu (hledani, zalamovani
 * radku, zavreni) pridava tlacitka pro nove nacteni protokolu a pro jeho odeslani
 * technicke podpore.
 */
public class ConsoleLoggerViewer extends TextFileViewer {

	/**
	 * The viewer does not own this logger; it only reads its file and passes the logger on to the
	 * sender dialog.
	 */
	private ConsoleLogger logger;
	JButton reloadButton = new JButton();
	JButton sendButton = new JButton();

	public ConsoleLoggerViewer(ConsoleLogger logger) {
		super("Protokol aplikace");
		this.logger = logger;
		File f = logger.getLogFile();
		if (f != null) {
			setTitle("Protokol aplikace - " + f.getName());
		}
		reloadButton.setText("Obnovit");
		reloadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reload();
			}
		});
		sendButton.setText("Odeslat technické podpoře...");
		sendButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				send();
			}
		});
		// tlacitka pred tlacitko Zavrit
		jPanel1.add(sendButton, 0);
		// Both buttons go in at index 0, so the one added last comes first: Obnovit, Odeslat, then
		// the buttons already in the panel.
		jPanel1.add(reloadButton, 0);
	}

	/**
	 * Nacte soubor protokolu znovu (vcetne vseho, co se mezitim vypsalo).
	 */
	public void reload() {
		// Flushed first so that console output still held in the stream buffers is written out
		// before the file is read again.
		System.out.flush();
		System.err.flush();
		File f = logger.getLogFile();
		if (f != null) {
			readFile(f);
		}
	}

	/**
	 * Otevre dialog pro odeslani protokolu technicke podpore.
	 */
	void send() {
		// If there is no file, or it cannot be read, only a warning is shown and the sender dialog
		// is not opened.
		if (logger.getLogFile() == null || !logger.getLogFile().canRead()) {
			JOptionPane.showMessageDialog(this, "Soubor protokolu není k dispozici.", "Protokol",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		ConsoleLoggerSender dlg = new ConsoleLoggerSender(this, logger);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}
}
