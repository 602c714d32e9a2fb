/*
 * Builds and runs a wizard step for a file or folder source. It lets the user pick one source
 * file, or a folder with a rule for which of its files to take (all files, newer than the last
 * import date, or a higher number between a name prefix and suffix), and whether each file is then
 * moved to a target folder or deleted. setup copies the stored source Settings into the widgets
 * and relabels them for import or export. apply writes the widgets back under the same keys and
 * passes the settings to the source through setupSource. Each user click goes through one shared
 * listener, which keeps move and delete exclusive and recomputes which widgets are enabled.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.ui.DTSSettingsForm;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.FileChooseField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Reads and writes the keys file, folder, targetFolder, fileNamePrefix, fileNameSuffix,
 * folderImport, filesFromFolder, moveFile and deleteFile of the source Settings, so setup and
 * apply must keep using the same key names and values.
 */
public class FolderSettingsForm extends DTSSettingsForm {



	/**
	 * Both source fields stay filled whichever radio button is chosen; only their enabled state
	 * follows the selection, and apply saves both.
	 */
	private FileChooseField sourceFileChooseField;

	private FileChooseField sourceFolderChooseField;
	private ButtonGroup fileOrFolderRadioGroup;
	private ButtonGroup filesFromFolderRadioGroup;
	private JRadioButton fromFileRadioButton;
	private JRadioButton fromFolderRadioButton;
	private JRadioButton allFilesRadioButton;
	private JRadioButton newerDateRadioButton;
	private JRadioButton higherNumberRadioButton;
	private JLabel prefixLabel;
	private JLabel suffixLabel;
	private JTextField prefixTextField;
	private JTextField suffixTextField;
	private JCheckBox moveFileCheckBox;
	private FileChooseField targetFolderFileChooseField;
	private JCheckBox deleteFileCheckBox;

	/**
	 * Formats as day.month.year, hour:minute on a 24-hour clock, for the date shown in the
	 * newer-date radio label.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");

	/**
	 * Shared by every radio button and both check boxes, so each user change ends in one
	 * updateEnabledComponents call.
	 */
	private class SelectedOptionsActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Checking move clears delete and checking delete clears move, so at most one of the
			// two is selected after a click; unchecking either leaves the other as it is.
			if (e.getSource() == moveFileCheckBox && moveFileCheckBox.isSelected()) {
				deleteFileCheckBox.setSelected(false);
			} else if (e.getSource() == deleteFileCheckBox && deleteFileCheckBox.isSelected()) {
				moveFileCheckBox.setSelected(false);
			}
			// Runs for every event, including plain radio clicks, because the mode and filter
			// radios decide which fields can be edited.
			updateEnabledComponents();

		}

	}

	/**
	 * Update enabled components according selected options
	 */
	private void updateEnabledComponents() {
		// The rules are: the file field is enabled only in file mode, the three filter radios only
		// in folder mode, prefix and suffix only in folder mode with higher-number chosen, and the
		// target folder only while move is checked.
		sourceFileChooseField.setEnabled(fromFileRadioButton.isSelected());
		sourceFolderChooseField.setEnabled(fromFolderRadioButton.isSelected());
		targetFolderFileChooseField.setEnabled(moveFileCheckBox.isSelected());
		allFilesRadioButton.setEnabled(fromFolderRadioButton.isSelected());
		newerDateRadioButton.setEnabled(fromFolderRadioButton.isSelected());
		higherNumberRadioButton.setEnabled(fromFolderRadioButton.isSelected());
		prefixTextField.setEnabled(fromFolderRadioButton.isSelected() && higherNumberRadioButton.isSelected());
		suffixTextField.setEnabled(fromFolderRadioButton.isSelected() && higherNumberRadioButton.isSelected());
		prefixLabel.setEnabled(fromFolderRadioButton.isSelected() && higherNumberRadioButton.isSelected());
		suffixLabel.setEnabled(fromFolderRadioButton.isSelected() && higherNumberRadioButton.isSelected());
	}

	/**
	 * The initial enabled and selected states set below match what updateEnabledComponents gives
	 * for the defaults (file mode, all files, nothing checked), so nothing changes before the
	 * first event or setup.
	 */
	public FolderSettingsForm() {
		setStepName(getMessage("name"));
		setLayout(new BorderLayout());
		//
		// Top panel
		//
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.setBackground(Color.WHITE);
		topPanel.setBorder(BorderFactory.createEmptyBorder(21, 13, 21, 13));
		JLabel nadpis = new JLabel();
		nadpis.setFont(new Font("Tahoma", Font.BOLD, 12));
		nadpis.setText(getMessage("nadpis"));
		nadpis.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		topPanel.add(nadpis);
		//
		// Main panel
		//
		JPanel mainPanel = new JPanel();
		// Absolute layout: every widget gets fixed bounds, and the preferred size of 550 by 342 is
		// what lets the scroll pane know the content extent and scroll when the window is smaller.
		mainPanel.setLayout(null);
		mainPanel.setPreferredSize(new Dimension(550, 342));

		fileOrFolderRadioGroup = new ButtonGroup();
		filesFromFolderRadioGroup = new ButtonGroup();
		SelectedOptionsActionListener selectedOptionsActionListener = new SelectedOptionsActionListener();
		fromFileRadioButton = new JRadioButton(getMessage("fromFile"));
		fromFileRadioButton.setBounds(20, 21, 100, 21);
		fromFileRadioButton.addActionListener(selectedOptionsActionListener);
		fromFileRadioButton.setSelected(true);
		fileOrFolderRadioGroup.add(fromFileRadioButton);
		mainPanel.add(fromFileRadioButton);
		sourceFileChooseField = new FileChooseField();
		sourceFileChooseField.setBounds(120, 20, 400, 24);
		// files only
		sourceFileChooseField.setFileSelectionMode(JFileChooser.FILES_ONLY);
		mainPanel.add(sourceFileChooseField);
		fromFolderRadioButton = new JRadioButton(getMessage("fromFolder"));
		fromFolderRadioButton.setBounds(20, 54, 100, 21);
		fromFolderRadioButton.addActionListener(selectedOptionsActionListener);
		fileOrFolderRadioGroup.add(fromFolderRadioButton);
		mainPanel.add(fromFolderRadioButton);
		sourceFolderChooseField = new FileChooseField();
		sourceFolderChooseField.setBounds(120, 53, 400, 24);
		// folders only
		sourceFolderChooseField.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		sourceFolderChooseField.setEnabled(false);
		mainPanel.add(sourceFolderChooseField);
		allFilesRadioButton = new JRadioButton(getMessage("allFiles"));
		allFilesRadioButton.setBounds(45, 87, 150, 21);
		allFilesRadioButton.setEnabled(false);
		allFilesRadioButton.setSelected(true);
		allFilesRadioButton.addActionListener(selectedOptionsActionListener);
		filesFromFolderRadioGroup.add(allFilesRadioButton);
		mainPanel.add(allFilesRadioButton);
		// Until setup finds a lastImportDate, the label shows time 0 (the epoch start in the local
		// zone) formatted by dateFormat.
		newerDateRadioButton = new JRadioButton(SpostI18nMessage.getInstance().getMessageWithParams("FolderSettingsForm.newerDate", dateFormat.format(new Date(0))));
		newerDateRadioButton.setBounds(45, 118, 250, 21);
		newerDateRadioButton.setEnabled(false);
		newerDateRadioButton.addActionListener(selectedOptionsActionListener);
		filesFromFolderRadioGroup.add(newerDateRadioButton);
		mainPanel.add(newerDateRadioButton);
		higherNumberRadioButton = new JRadioButton(getMessage("higherNumber"));
		higherNumberRadioButton.setBounds(45, 149, 200, 21);
		higherNumberRadioButton.setEnabled(false);
		higherNumberRadioButton.addActionListener(selectedOptionsActionListener);
		filesFromFolderRadioGroup.add(higherNumberRadioButton);
		mainPanel.add(higherNumberRadioButton);
		prefixLabel = new JLabel(getMessage("prefix"));
		prefixLabel.setBounds(120, 175, 50, 21);
		prefixLabel.setEnabled(false);
		mainPanel.add(prefixLabel);
		prefixTextField = new JTextField();
		prefixTextField.setBounds(180, 175, 100, 21);
		prefixTextField.setEnabled(false);
		mainPanel.add(prefixTextField);
		suffixLabel = new JLabel(getMessage("suffix"));
		suffixLabel.setBounds(300, 175, 40, 21);
		suffixLabel.setEnabled(false);
		mainPanel.add(suffixLabel);
		suffixTextField = new JTextField();
		suffixTextField.setBounds(350, 175, 100, 21);
		suffixTextField.setEnabled(false);
		mainPanel.add(suffixTextField);
		String mfcbLabel = getMessage("moveFile"); 
		moveFileCheckBox = new JCheckBox(mfcbLabel);
		moveFileCheckBox.setBounds(20, 216, 200, 21);
		moveFileCheckBox.addActionListener(selectedOptionsActionListener);
		mainPanel.add(moveFileCheckBox);
		targetFolderFileChooseField = new FileChooseField();
		targetFolderFileChooseField.setBounds(120, 247, 400, 24);
		// folders only
		targetFolderFileChooseField.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		targetFolderFileChooseField.setEnabled(false);
		mainPanel.add(targetFolderFileChooseField);

		String dfcbLabel = getMessage("deleteFile");
		deleteFileCheckBox = new JCheckBox(dfcbLabel);
		deleteFileCheckBox.setBounds(20, 281, 200, 21);
		deleteFileCheckBox.addActionListener(selectedOptionsActionListener);
		mainPanel.add(deleteFileCheckBox);

		// The fixed-layout panel goes inside a scroll pane in the centre, below the title panel.
		add(topPanel, BorderLayout.NORTH);
		add(new JScrollPane(mainPanel), BorderLayout.CENTER);

	}

	/**
	 * Display in form saves values
	 * 
	 * @param dtsSettings - all DTS import options
	 */
	@Override
	public void setup(DTSSettings dtsSettings) {
		// Get source options
		Settings sourceSettings = dtsSettings.getSourceSettings();
		// Setup fields and check boxes
		sourceFileChooseField.setFile(sourceSettings.getFile("file"));
		// The widgets are filled from the passed dtsSettings, while the move and delete labels
		// further down come from getDtsSettings(), which may be a different object or null.
		sourceFolderChooseField.setFile(sourceSettings.getFile("folder"));
		targetFolderFileChooseField.setFile(sourceSettings.getFile("targetFolder"));
		prefixTextField.setText(unescapeSpaces(sourceSettings.getString("fileNamePrefix")));
		suffixTextField.setText(unescapeSpaces(sourceSettings.getString("fileNameSuffix")));
		// Select source type radio button
		if (sourceSettings.getBoolean("folderImport")) {
			// Selecting either button in fileOrFolderRadioGroup deselects the other; setSelected
			// fires no action event, so enabling waits for the updateEnabledComponents call at the
			// end.
			fromFolderRadioButton.setSelected(true);
		} else {
			fromFileRadioButton.setSelected(true);
		}
		// Choose file/s from folder type
		if (sourceSettings.getDate("lastImportDate") != null) {
			// Labels are refreshed only when a value is stored; otherwise the previous text stays,
			// such as the epoch date set by the constructor.
			newerDateRadioButton.setText(SpostI18nMessage.getInstance().getMessageWithParams("FolderSettingsForm.newerDate",
				dateFormat.format(sourceSettings.getDate("lastImportDate"))));
		}
		if (sourceSettings.getInteger("lastImportNumber") != null) {
			higherNumberRadioButton.setText(SpostI18nMessage.getInstance().getMessageWithParams("FolderSettingsForm.higherNumber.param",
				sourceSettings.getString("lastImportNumber")));
		}
		// Any value other than newerDate or higherNumber, null included, selects all files; apply
		// writes back exactly one of newerDate, higherNumber or allFiles.
		String filesFromFolder = sourceSettings.getString("filesFromFolder");
		if ("newerDate".equals(filesFromFolder)) { //$NON-NLS-1$
			newerDateRadioButton.setSelected(true);
		} else if ("higherNumber".equals(filesFromFolder)) { //$NON-NLS-1$
			higherNumberRadioButton.setSelected(true);
		} else {
			allFilesRadioButton.setSelected(true);
		}
		// Other options (move / delete file)
		if (sourceSettings.getBoolean("moveFile")) {
			// Move is checked first, so when both flags are stored only move gets selected, in
			// line with the rule the listener keeps.
			moveFileCheckBox.setSelected(true);
		} else if (sourceSettings.getBoolean("deleteFile")) {
			deleteFileCheckBox.setSelected(true);
		}
		// Import is checked before export for both labels; when neither is active, or the settings
		// are null, the current check box text is kept.
		if (getDtsSettings() != null) {
			String mfcbLabel = moveFileCheckBox.getText();
			if (getDtsSettings().importActive()) { // Import
				mfcbLabel = getMessage("moveFile.import");
			} else if (getDtsSettings().exportActive()) { // Export
				mfcbLabel = getMessage("moveFile.export");
			}
			moveFileCheckBox.setText(mfcbLabel);

			String dfcbLabel = deleteFileCheckBox.getText();
			if (getDtsSettings().importActive()) { // Import
				dfcbLabel = getMessage("deleteFile.import");
			} else if (getDtsSettings().exportActive()) { // Export
				dfcbLabel = getMessage("deleteFile.export");
			}
			deleteFileCheckBox.setText(dfcbLabel);

		}

		// Update enabled components
		updateEnabledComponents();
	}

	/**
	 * The marker replaces every space in the prefix and suffix before they are saved; for example
	 * "my file" is saved as "my__MEZERA__file" and setup turns it back into "my file".
	 */
	private static final String spaceEscapeSequence = "__MEZERA__"; //$NON-NLS-1$

	/**
	 * Neither the space nor the marker contains a regex metacharacter, and the replacement has no
	 * $ or backslash, so replaceAll works here as a plain literal replace; null passes through.
	 */
	public static String escapeSpaces(String input) {
		if (input == null) {
			return null;
		}
		return input.replaceAll(" ", spaceEscapeSequence); //$NON-NLS-1$
	}

	/**
	 * Reverses escapeSpaces, so a stored value with no marker comes back unchanged and null stays
	 * null.
	 */
	public static String unescapeSpaces(String input) {
		if (input == null) {
			return null;
		}
		return input.replaceAll(spaceEscapeSequence, " "); //$NON-NLS-1$
	}

	/**
	 * Stops and returns false if the base form's apply fails; otherwise writes every widget value,
	 * pushes the settings into the source and returns true.
	 */
	@Override
	public boolean apply() throws Exception {
		if (!super.apply()) {
			return false;
		}
		// Get source options
		Settings sourceSettings = getDtsSettings().getSourceSettings();
		// File fields are saved whether or not they are enabled, so a value entered for the other
		// mode is kept for a later switch.
		sourceSettings.put("file", sourceFileChooseField.getFile()); //$NON-NLS-1$
		sourceSettings.put("folder", sourceFolderChooseField.getFile()); //$NON-NLS-1$
		sourceSettings.put("targetFolder", targetFolderFileChooseField.getFile()); //$NON-NLS-1$
		sourceSettings.put("fileNamePrefix", escapeSpaces(prefixTextField.getText())); //$NON-NLS-1$
		sourceSettings.put("fileNameSuffix", escapeSpaces(suffixTextField.getText())); //$NON-NLS-1$
		// Flags are written as the strings "A" or "N", and setup reads the same keys back with
		// getBoolean.
		sourceSettings.put("folderImport", fromFolderRadioButton.isSelected() ? "A" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (newerDateRadioButton.isSelected()) {
			sourceSettings.put("filesFromFolder", "newerDate"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (higherNumberRadioButton.isSelected()) {
			sourceSettings.put("filesFromFolder", "higherNumber"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			sourceSettings.put("filesFromFolder", "allFiles"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The listener keeps these two check boxes exclusive, so at most one of them is saved as
		// "A" after a user change.
		sourceSettings.put("moveFile", moveFileCheckBox.isSelected() ? "A" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sourceSettings.put("deleteFile", deleteFileCheckBox.isSelected() ? "A" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Put parameters from form to source
		getDtsSettings().getSource().setupSource(getDtsSettings().getSourceSettings());
		// OK
		return true;
	}

	/**
	 * Accepts any input; empty file and folder fields are not rejected at this step.
	 */
	@Override
	public boolean verify() throws Exception {
		return true;
	}

	/**
	 * Before the step is shown, an empty source file field is filled from the previewFile setting;
	 * a file already chosen is kept, and prev is passed on unchanged to the base class.
	 */
	@Override
	public boolean stepBecomingVisible(int prev) throws Exception {
		// If not set, set default files to preview
		if (sourceFileChooseField.getFile() == null) {
			sourceFileChooseField.setFile(getDtsSettings().getSourceSettings().getFile("previewFile")); //$NON-NLS-1$
		}
		return super.stepBecomingVisible(prev);
	}

	/**
	 * Every key this form looks up is prefixed with "FolderSettingsForm.", so getMessage("name")
	 * reads "FolderSettingsForm.name".
	 */
	private static String getMessage(String code) {
		return SpostI18nMessage.getInstance().getMessage("FolderSettingsForm." + code); //$NON-NLS-1$
	}

}
