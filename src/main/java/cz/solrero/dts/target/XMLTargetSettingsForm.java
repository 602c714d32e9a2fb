/*
 * Builds a vertical form that collects a target file and the names of the XML root element and row
 * element. setup fills the fields from the Settings keys targetFile, rootNodeName and rowNodeName.
 * apply writes the same three keys back, and verify rejects a missing file. Each of these three
 * methods calls the superclass last, after its own work.
 */
package cz.solrero.dts.target;

import cz.solrero.tools.Settings;
import cz.solrero.ui.AbstractFileTargetForm;
import cz.solrero.ui.FileChooseField;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class XMLTargetSettingsForm extends AbstractFileTargetForm {
	private FileChooseField targetFileChooseField;
	private JTextField rootNodeNameTextField;
	private JTextField rowNodeNameTextField;

	public XMLTargetSettingsForm(File file) {
		super();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

		JLabel targetFileLabel = new JLabel("Cílový soubor:");
		targetFileLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(targetFileLabel);

		targetFileChooseField = new FileChooseField();
		targetFileChooseField.setFileSelectionMode(JFileChooser.FILES_ONLY);
		targetFileChooseField.setMaximumSize(new Dimension(450, 24));
		targetFileChooseField.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(targetFileChooseField);
		// Must come after the chooser is created, because setFile writes into it; a null file gets
		// a generated default name.
		setFile(file);

		add(Box.createRigidArea(new Dimension(0, 10)));

		// The targetFileLabel variable is reused for each later label, but each add call keeps its
		// own JLabel instance.
		targetFileLabel = new JLabel("Jméno kořenového elementu:");
		targetFileLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(targetFileLabel);

		rootNodeNameTextField = new JTextField();
		rootNodeNameTextField.setMaximumSize(new Dimension(150, 21));
		rootNodeNameTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(rootNodeNameTextField);

		add(Box.createRigidArea(new Dimension(0, 10)));

		targetFileLabel = new JLabel("Jméno elementů reprezentujících jednotlivé řádky:");
		targetFileLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(targetFileLabel);

		rowNodeNameTextField = new JTextField();
		rowNodeNameTextField.setMaximumSize(new Dimension(150, 21));
		rowNodeNameTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(rowNodeNameTextField);
	}

	@Override
	public boolean apply(Settings settings) throws Exception {
		// Text is stored exactly as typed, without the trimming or defaults that setup applies.
		settings.put("rootNodeName", rootNodeNameTextField.getText());
		settings.put("rowNodeName", rowNodeNameTextField.getText());
		settings.put("targetFile", targetFileChooseField.getFile());
		return super.apply(settings);
	}

	@Override
	public void setup(Settings settings) {
		// A missing targetFile goes through setFile, which replaces it with the generated default
		// name.
		setFile(settings.getFile("targetFile"));

		String rootNodeName = settings.getString("rootNodeName");
		// Null, empty or whitespace-only values fall back to export here and to zaznam for rows;
		// any other value is shown untrimmed.
		if (rootNodeName == null || rootNodeName.trim().isEmpty()) {
			rootNodeName = "export";
		}
		rootNodeNameTextField.setText(rootNodeName);

		String rowNodeName = settings.getString("rowNodeName");
		if (rowNodeName == null || rowNodeName.trim().isEmpty()) {
			rowNodeName = "zaznam";
		}
		rowNodeNameTextField.setText(rowNodeName);

		super.setup(settings);
	}

	@Override
	public boolean verify() throws Exception {
		// A missing file is reported by throwing with a message, not by returning false.
		if (targetFileChooseField.getFile() == null) {
			throw new Exception("Vyberte cílový soubor.");
		}
		return super.verify();
	}

	@Override
	public void setFile(File file) {
		if (file != null) {
			this.targetFileChooseField.setFile(file);
		} else {
			// The name puts the current time, in pattern d.M.yyyy H.mm, inside export(...).xml;
			// with no parent directory the path is relative.
			this.targetFileChooseField.setFile(new File("export(" + new SimpleDateFormat("d.M.yyyy H.mm").format(new Date()) + ")" + ".xml"));
		}
	}
}
