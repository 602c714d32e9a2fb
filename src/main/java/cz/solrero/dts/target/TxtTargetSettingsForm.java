/*
 * Swing form for editing the settings of a text-file target: the output file, field delimiter,
 * quote character, character set and whether to write a header row. The constructor stacks labels
 * and controls vertically and preselects defaults. setup copies stored Settings values into the
 * controls, apply writes them back under the TxtTarget keys, and verify requires a chosen file.
 * Selections are stored as strings that TxtTarget turns back into chars and a Charset when it
 * reads them.
 */
package cz.solrero.dts.target;

import cz.solrero.tools.Settings;
import cz.solrero.ui.AbstractFileTargetForm;
import cz.solrero.ui.FileChooseField;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.nio.charset.Charset;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * GUI formulář pro nastavení TXT targetu
 */
public class TxtTargetSettingsForm extends AbstractFileTargetForm {

	/**
	 * Výběr cílového souboru
	 */
	private FileChooseField targetFileChooseField;

	/**
	 * Oddělovač polí
	 */
	private JComboBox delimiterComboBox;

	/**
	 * Ohraničení polí
	 */
	private JComboBox quotesComboBox;

	/**
	 * Charset
	 */
	private JComboBox charsetCombo;

	/**
	 * These strings are both combo items and stored values; TxtTarget.getQuoteChar accepts only
	 * "\"" and "'" (or null/empty) and throws IllegalArgumentException on anything else.
	 */
	public static String SINGLE_APOSTROPHE = "'";

	public static String DOUBLE_APOSTROPHE = "\"";

	/**
	 * Display-only entry: apply stores null in its place, and getQuoteChar turns null into char 0.
	 */
	public static String NO_QUOTES = "(žádné)";

	/**
	 * Zda do txt vypsat Header typ nadpis pole
	 */
	private JCheckBox writeHeader;

	/**
	 * <p>
	 * Konstruktor pro vytvoření formuláře, pokud není žádný soubor zadan, tak bude zvolen implicitni soubor {@link AbstractFileTarget#DEFAULT_TARGET_FILE}
	 * 
	 * @param file element File, ktery ma zobrazit, pokud null, tak se bere implicitni hodnota
	 */
	public TxtTargetSettingsForm(File file) {
		super();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

		JLabel label = new JLabel("Cílový soubor:");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);

		add(label);

		targetFileChooseField = new FileChooseField();
		targetFileChooseField.setMaximumSize(new Dimension(450, 24));
		targetFileChooseField.setAlignmentX(Component.LEFT_ALIGNMENT);
		targetFileChooseField.setFileSelectionMode(JFileChooser.FILES_ONLY);
		add(targetFileChooseField);
		add(Box.createRigidArea(new Dimension(0, 10)));

		// Must run after targetFileChooseField exists, since setFile dereferences it; a null file
		// falls back to AbstractFileTarget.DEFAULT_TARGET_FILE.
		setFile(file);

		label = new JLabel("Oddělovač polí:");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(label);

		delimiterComboBox = new JComboBox();
		delimiterComboBox.setMaximumSize(new Dimension(150, 21));
		delimiterComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		delimiterComboBox.addItem(";");
		delimiterComboBox.addItem(",");
		// "tab" is stored literally and TxtTarget.getDelimiterChar maps it to '\t'; for the other
		// items it takes the first character.
		delimiterComboBox.addItem("tab");
		delimiterComboBox.setSelectedIndex(0);

		add(delimiterComboBox);

		add(Box.createRigidArea(new Dimension(0, 10)));

		label = new JLabel("Ohraničení polí:");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(label);

		quotesComboBox = new JComboBox();
		quotesComboBox.setMaximumSize(new Dimension(150, 21));
		quotesComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		quotesComboBox.addItem(DOUBLE_APOSTROPHE);
		quotesComboBox.addItem(SINGLE_APOSTROPHE);
		quotesComboBox.addItem(NO_QUOTES);
		quotesComboBox.setSelectedIndex(0);

		add(quotesComboBox);

		add(Box.createRigidArea(new Dimension(0, 10)));

		label = new JLabel("Znaková sada");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(label);

		charsetCombo = new JComboBox();
		charsetCombo.setMaximumSize(new Dimension(150, 21));
		charsetCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Items are Charset objects, not names, so setup can reselect them with Charset.forName
		// results, which compare equal by canonical name.
		charsetCombo.addItem(TxtTarget.DEFAULT_CHARSET);
		charsetCombo.addItem(Charset.forName("ISO-8859-2"));
		charsetCombo.addItem(Charset.forName("UTF-8"));
		charsetCombo.addItem(Charset.forName("US-ASCII"));

		charsetCombo.setSelectedItem(TxtTarget.DEFAULT_CHARSET);

		add(charsetCombo);

		add(Box.createRigidArea(new Dimension(0, 10)));

		writeHeader = new JCheckBox("Zapsat do exportu záhlaví (nadpis sloupců)");
		add(writeHeader);
	}

	/**
	 * Zapise nastaveni formulare do puvodniho Settings
	 */
	@Override
	public boolean apply(Settings settings) throws Exception {
		settings.put("targetFile", targetFileChooseField.getFile());
		settings.put(TxtTarget.KEY_DELIMITER, delimiterComboBox.getSelectedItem());

		String quotes = (String) quotesComboBox.getSelectedItem();

		// Storing null rather than the display text keeps getQuoteChar from rejecting "(žádné)".
		settings.put(TxtTarget.KEY_QUOTES, NO_QUOTES.equals(quotes) ? null : quotes);
		settings.put(TxtTarget.KEY_WRITEHEADER, writeHeader.isSelected() ? "true" : "false");

		// Fallback used when the selection is not a Charset, e.g. null; otherwise the canonical
		// name() is stored so TxtTarget.setupTarget can resolve it with Charset.forName.
		String charSet = "windows-1250";
		if (charsetCombo.getSelectedItem() instanceof Charset) {
			charSet = ((Charset) charsetCombo.getSelectedItem()).name();
		}
		settings.put(TxtTarget.KEY_CHARSET, charSet);

		return super.apply(settings);
	}

	/**
	 * <p>
	 * Nastaví formulář podle hodnot v Settings
	 * Pokud je mozne primo nastavit danou hodnotu, tak ji nastavi. Pokud ne, tak necha defaultni
	 * @param settings objekt Settings, ktery obsahuje potrebna data nastaveni
	 */
	@Override
	public void setup(Settings settings) {
		// A missing file setting gives null, which setFile replaces with the default target file.
		setFile(settings.getFile("targetFile"));
		String delimiter = settings.getString(TxtTarget.KEY_DELIMITER);

		if (delimiter != null) {
			// On this uneditable combo, a value not among the items (e.g. "|") leaves the current
			// selection unchanged.
			delimiterComboBox.setSelectedItem(delimiter);
		}

		String quotes = settings.getString(TxtTarget.KEY_QUOTES);

		if (quotes != null) {
			quotesComboBox.setSelectedItem(quotes);
		} else {
			// Mirrors apply: a stored null quote setting means no quoting.
			quotesComboBox.setSelectedItem(NO_QUOTES);
		}

		// Only the exact string "true" checks the box; null or any other text unchecks it.
		writeHeader.setSelected("true".equals(settings.getString(TxtTarget.KEY_WRITEHEADER)));
		try {
			// Charset.forName throws for unknown names; the catch below prints it and the
			// previously selected charset stays.
			String chName = settings.getString(TxtTarget.KEY_CHARSET);
			if (chName != null) {
				Charset ch = Charset.forName(chName);
				if (ch != null) {
					charsetCombo.setSelectedItem(ch);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean verify() throws Exception {
		if (targetFileChooseField.getFile() == null) {
			throw new Exception("Nebyl vybrán cílový soubor");
		}

		return true;
	}

	@Override
	public void setFile(File file) {
		if (file != null)
			targetFileChooseField.setFile(file);
		else
			targetFileChooseField.setFile(AbstractFileTarget.DEFAULT_TARGET_FILE);
	}
}
