/*
 * Lets the user save the current DTS settings as an ini template. The dialog collects a name and a
 * description, chooseFile asks for the target file, and save writes the settings there and rebinds
 * them to that file. The owner must call setDtsSettings, which also fills the fields, and may call
 * setDtsSettingsProvider before showing the modal dialog. Afterwards, getResult reports whether a
 * write succeeded. The last chosen directory is kept in the application configuration between
 * runs.
 */
package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsOriginIniFile;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.Settings;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Modalni dialog pro ulozeni nastaveni DTS jako sablony (ini soubor). Uzivatel zada nazev a popis
 * sablony a vybere soubor; ulozena sablona se prida do seznamu sablon (DTSSettingsProvider) a
 * nastaveni pruvodce se od ni odvozuji (puvod, neni "dirty").
 */
public class DTSSettingsSaveDialog extends JDialog {

	/** pripona souboru sablon */
	public static final String TEMPLATE_EXTENSION = "ini";

	/**
	 * Configuration key under which chooseFile stores the parent directory of the accepted file.
	 * It is read back as the starting directory when the settings do not come from an ini file.
	 */
	private static final String CONFIG_LAST_DIRECTORY = "dtsSettingsSaveDialog.lastDirectory";

	/**
	 * Settings being saved. save returns false while this is null, and on success it rewrites
	 * their name, description and origin.
	 */
	private DTSSettings dtsSettings;

	/**
	 * Optional template list. When it is null, save still writes the file and updates the
	 * settings, but no list is changed.
	 */
	private DTSSettingsProvider dtsSettingsProvider;

	/** true, pokud bylo nastaveni ulozeno */
	private boolean result = false;

	private JTextField nameField = new JTextField();

	private JTextArea descriptionArea = new JTextArea();

	private JButton okButton = new JButton();

	private JButton cancelButton = new JButton();

	public DTSSettingsSaveDialog(Frame owner) {
		super(owner, getMessage("title", "Uložit šablonu"), true);
		init();
	}

	public DTSSettingsSaveDialog(Dialog owner) {
		super(owner, getMessage("title", "Uložit šablonu"), true);
		init();
	}

	/**
	 * Vytvori dialog vlastneny oknem, ve kterem je parent.
	 */
	public static DTSSettingsSaveDialog createDialog(Component parent) {
		// A null parent, or one with no window ancestor, leaves w null. The dialog then has no
		// owner, and setLocationRelativeTo(null) centres it on screen.
		Window w = null;
		if (parent instanceof Window) {
			w = (Window) parent;
		} else if (parent != null) {
			w = SwingUtilities.getWindowAncestor(parent);
		}
		DTSSettingsSaveDialog dlg;
		// JDialog has separate constructors for Dialog and Frame owners. Any other window falls
		// back to no owner.
		if (w instanceof Dialog) {
			dlg = new DTSSettingsSaveDialog((Dialog) w);
		} else {
			dlg = new DTSSettingsSaveDialog(w instanceof Frame ? (Frame) w : null);
		}
		dlg.setLocationRelativeTo(w);
		return dlg;
	}

	private void init() {
		// Closing through the window decoration disposes the dialog without saving, so result
		// stays false.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.NORTHWEST;

		c.gridx = 0;
		c.gridy = 0;
		mainPanel.add(new JLabel(getMessage("nazev", "Název šablony:")), c);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(nameField, c);

		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		mainPanel.add(new JLabel(getMessage("popis", "Popis:")), c);
		c.gridx = 1;
		c.weightx = 1.0;
		// Only the description row gets vertical weight, so extra height on resize goes to the
		// text area while the name stays one line.
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setRows(5);
		mainPanel.add(new JScrollPane(descriptionArea), c);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton.setText(getMessage("buttons.ulozit", "Uložit..."));
		okButton.setPreferredSize(new Dimension(100, 25));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText(getMessage("buttons.storno", "Storno"));
		cancelButton.setPreferredSize(new Dimension(100, 25));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result = false;
				dispose();
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter in the name field acts as the save button.
		getRootPane().setDefaultButton(okButton);
		setSize(new Dimension(460, 260));
	}

	/**
	 * Ulozi pod nazvem a popisem z dialogu; soubor vybere uzivatel.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		// A blank or whitespace-only name stops here before the file chooser opens.
		if (nameField.getText() == null || nameField.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, getMessage("error.nazevNezadan", "Zadejte název šablony."),
					getTitle(), JOptionPane.WARNING_MESSAGE);
			nameField.requestFocus();
			return;
		}
		File file = chooseFile();
		if (file == null) {
			return;
		}
		// If writing fails, the dialog stays open so another file can be tried; save has already
		// shown the error.
		if (save(file)) {
			dispose();
		}
	}

	/**
	 * Dialog pro vyber souboru sablony; vraci null, kdyz uzivatel vyber zrusi nebo odmitne
	 * prepsani existujiciho souboru.
	 */
	File chooseFile() {
		JFileChooser fch = new JFileChooser();
		fch.setDialogTitle(getTitle());
		fch.setFileFilter(new FileNameExtensionFilter(getMessage("filtr", "Šablony importu/exportu (*.ini)"),
				TEMPLATE_EXTENSION));
		File dir = null;
		// Errors from the configuration store are ignored; the chooser then keeps its default
		// directory.
		try {
			String lastDir = SPConfigure.getConfig().get(CONFIG_LAST_DIRECTORY, "");
			if (lastDir != null && lastDir.length() > 0) {
				dir = new File(lastDir);
			}
		} catch (Exception ex) {
		}
		// Settings loaded from an ini file preselect that same file. Saving to it again skips the
		// overwrite question, because of the equals check below.
		File current = getOriginFile();
		if (current != null) {
			fch.setSelectedFile(current);
		} else {
			if (dir != null && dir.isDirectory()) {
				fch.setCurrentDirectory(dir);
			}
			// Example: the name "Faktury 2/3" with last directory D proposes D/Faktury 2_3.ini.
			fch.setSelectedFile(new File(fch.getCurrentDirectory(), toFileName(nameField.getText())));
		}
		while (true) {
			if (fch.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
				return null;
			}
			File f = fch.getSelectedFile();
			if (f == null) {
				continue;
			}
			// Only names without any dot get the extension. "export" becomes export.ini, while
			// "export.txt" or "a.b" are kept as typed.
			if (f.getName().indexOf('.') < 0) {
				f = new File(f.getParentFile(), f.getName() + "." + TEMPLATE_EXTENSION);
			}
			if (f.exists() && !f.equals(current)) {
				int answer = JOptionPane.showConfirmDialog(this,
						SpostI18nMessage.getInstance().getMessage("DTSSettingsSaveDialog.souborExistuje",
								new Object[] { f.getName() }, "Soubor " + f.getName() + " již existuje. Přepsat?"),
						getTitle(), JOptionPane.YES_NO_OPTION);
				if (answer != JOptionPane.YES_OPTION) {
					// Answering No reopens the chooser rather than cancelling the whole save.
					continue;
				}
			}
			try {
				// The directory is remembered only once a file is accepted; store failures are
				// ignored.
				SPConfigure.getConfig().set(CONFIG_LAST_DIRECTORY, f.getParent());
			} catch (Exception ex) {
			}
			return f;
		}
	}

	/**
	 * Z nazvu sablony udela jmeno souboru (bez znaku nepovolenych v nazvech souboru).
	 */
	static String toFileName(String name) {
		// Backslash, slash, colon, asterisk, question mark, quote, angle brackets and pipe each
		// become an underscore. A null or blank name falls back to "sablona", so the result always
		// has a base name before ".ini".
		String s = (name == null) ? "" : name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
		if (s.length() == 0) {
			s = "sablona";
		}
		return s + "." + TEMPLATE_EXTENSION;
	}

	/**
	 * Soubor, ze ktereho nastaveni pochazi (u sablon z ini souboru), jinak null.
	 */
	File getOriginFile() {
		// Only an ini-file origin yields a file; other origins and missing settings give null.
		if (getDtsSettings() != null && getDtsSettings().getOrigin() instanceof DTSSettingsOriginIniFile) {
			return ((DTSSettingsOriginIniFile) getDtsSettings().getOrigin()).getIniFile();
		}
		return null;
	}

	/**
	 * Zapise nastaveni (s nazvem a popisem z dialogu) do souboru bez dalsiho dotazu. Sablonu prida
	 * do seznamu sablon (existuje-li v nem, nahradi ji) a nastavi ji jako puvod nastaveni.
	 *
	 * @return true, pokud se zapis podaril
	 */
	public boolean save(File file) {
		// result is reset first, so a failed later save makes getResult false even after an
		// earlier success.
		result = false;
		if (file == null || getDtsSettings() == null) {
			return false;
		}
		DTSSettings settings = getDtsSettings();
		String name = nameField.getText();
		// A blank name keeps the previous display name, while the description is always taken as
		// typed, empty included.
		if (name != null && name.trim().length() > 0) {
			settings.setDisplayName(name.trim());
		}
		settings.setDescription(descriptionArea.getText());
		try {
			// If writing throws, the error is shown and false is returned. The settings keep the
			// new name and description, but their origin is unchanged.
			writeSettings(settings.getSettings(), file);
		} catch (Exception ex) {
			ex.printStackTrace();
			Dlg.exception(ex);
			return false;
		}

		// The new origin is bound to the same target and the written file. If loading that file
		// fails, the origin is still attached, but the list update below runs only when it
		// produced settings.
		DTSSettingsOriginIniFile origin = new DTSSettingsOriginIniFile(settings.getTarget());
		try {
			origin.setIniFile(file);
		} catch (Exception ex) {
			// soubor je zapsan, jen ho nelze znovu nacist jako sablonu
			ex.printStackTrace();
		}
		settings.setOrigin(origin);
		settings.setOriginId(file);
		if (settings.getSource() != null) {
			// The source is told of the new origin too, so it refers to the same object as the
			// settings.
			settings.getSource().setDtsSettingsOrigin(origin);
		}
		if (getDtsSettingsProvider() != null && origin.getDtsSettings() != null) {
			DTSSettingsProvider provider = getDtsSettingsProvider();
			// prepsana sablona se v seznamu nahradi nove nactenou
			for (int i = provider.getSize() - 1; i >= 0; i--) {
				if (origin.equals(provider.getOrigin(i))) {
					provider.removeItem(i);
				}
			}
			// A non-negative index from addItem counts as success; only then does the provider
			// update its stored list of ini files.
			if (provider.addItem(origin.getDtsSettings(), origin) >= 0) {
				provider.updateConfigIniFiles();
			}
		}
		settings.storeStatus();
		result = true;
		return true;
	}

	/**
	 * Zapise nastaveni ve formatu ini (stejne jako DTSSettingsOriginIniFile).
	 */
	static void writeSettings(Settings settings, File file) throws IOException {
		// FileWriter uses the platform default encoding. Each dumped string becomes one line ended
		// by the platform line separator, and the finally block closes the file even when a write
		// fails.
		BufferedWriter w = new BufferedWriter(new FileWriter(file));
		try {
			for (String line : settings.dumpToStrings()) {
				w.write(line);
				w.newLine();
			}
		} finally {
			w.close();
		}
	}

	public DTSSettings getDtsSettings() {
		return dtsSettings;
	}

	/**
	 * Nastavi ukladane nastaveni a vyplni z nej nazev a popis.
	 */
	public void setDtsSettings(DTSSettings dtsSettings) {
		this.dtsSettings = dtsSettings;
		// Null settings or missing values clear the fields rather than leaving text from an
		// earlier call.
		nameField.setText(dtsSettings != null && dtsSettings.getDisplayName() != null ? dtsSettings.getDisplayName() : "");
		descriptionArea.setText(dtsSettings != null && dtsSettings.getDescription() != null ? dtsSettings.getDescription() : "");
		// The caret moves to the start, so a long description shows from its first line.
		descriptionArea.setCaretPosition(0);
	}

	public DTSSettingsProvider getDtsSettingsProvider() {
		return dtsSettingsProvider;
	}

	public void setDtsSettingsProvider(DTSSettingsProvider dtsSettingsProvider) {
		this.dtsSettingsProvider = dtsSettingsProvider;
	}

	/**
	 * Zda bylo nastaveni ulozeno.
	 */
	public boolean getResult() {
		return result;
	}

	/**
	 * Texts are looked up under keys prefixed with "DTSSettingsSaveDialog.", and the second
	 * argument is the fallback text.
	 */
	private static String getMessage(String code, String defaultMessage) {
		return SpostI18nMessage.getInstance().getMessage("DTSSettingsSaveDialog." + code, defaultMessage);
	}
}
