/*
 * Collects the format of a delimited text file (column separator, quote character, charset and
 * number of rows to skip) and acts as the SourceProducer that turns these, together with the file
 * chosen in ChooseFilePanel, into a TextVarColumnImportSource. The controls are created lazily by
 * their getters, all reached from initialize through getJPanel, and are placed with absolute
 * bounds. Settings move between an Import and the controls through updateSettingsFromImport and
 * updateImportFromSetttings. The skip count is stored on the Import itself, while the other
 * settings are stored on its source.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.TextVarColumnImportSource;

import java.awt.BorderLayout;
import java.nio.charset.Charset;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Panel with file format setting - delimiters, charset.
 */
public class FileFormatPanel extends ImportSettings implements SourceProducer{

	private JRadioButton semicolonRadioButton = null;
	private JRadioButton tabRadioButton = null;
	private JRadioButton otherRadioButton = null;
	/**
	 * Holds the three separator radio buttons, so selecting one deselects the others.
	 */
	private ButtonGroup group = new ButtonGroup();
	private JTextField otherTextField = null;
	private JLabel textDistLabel = null;
	private JLabel columnDividerLabel = null;
	private JComboBox charsetComboBox = null;
	private JLabel charsetLabel = null;
	private JLabel skipRowsLabel = null;
	private JFormattedTextField skipRowsField = null;
	private DefaultFormatterFactory defaultFormatterFactory = null;
	private NumberFormatter numberFormatter = null;
	private JButton previewButton = null;
	private String file;
	/**
	 * The file used by produceImportSource comes from this panel; it must be set before a source
	 * is produced.
	 */
	private ChooseFilePanel choosePanel;
	private BorderLayout borderLayout = null;
	private JPanel jPanel = null;
	private JComboBox textDistBox = null;
	
	/**
	 * This is the default constructor
	 */
	public FileFormatPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(getBorderLayout());
        this.setSize(new java.awt.Dimension(640,283));
        this.add(getJPanel(), java.awt.BorderLayout.CENTER);
	}

	/**
	 * This method initializes semicolonRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getSemicolonRadioButton() {
		if (semicolonRadioButton == null) {
			semicolonRadioButton = new JRadioButton();
			// Semicolon is preselected, so getColumnDivider returns ";" until the user picks
			// another separator.
			semicolonRadioButton.setSelected(true);
			semicolonRadioButton.setBounds(new java.awt.Rectangle(40,45,85,21));
			semicolonRadioButton.setText(getMessage("buttons.strednik"));
			group.add(semicolonRadioButton);
		}
		return semicolonRadioButton;
	}

	/**
	 * This method initializes tabRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getTabRadioButton() {
		if (tabRadioButton == null) {
			tabRadioButton = new JRadioButton();
			tabRadioButton.setText(getMessage("buttons.tab"));
			tabRadioButton.setBounds(new java.awt.Rectangle(40,70,79,21));
			group.add(tabRadioButton);
		}
		return tabRadioButton;
	}

	/**
	 * This method initializes otherRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getOtherRadioButton() {
		if (otherRadioButton == null) {
			otherRadioButton = new JRadioButton();
			otherRadioButton.setText(getMessage("buttons.jinyZnak"));
			otherRadioButton.setBounds(new java.awt.Rectangle(40,95,81,21));
			group.add(otherRadioButton);
		}
		return otherRadioButton;
	}

	/**
	 * This method initializes otherTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getOtherTextField() {
		if (otherTextField == null) {
			otherTextField = new JTextField();
			otherTextField.setBounds(new java.awt.Rectangle(125,96,31,21));
		}
		return otherTextField;
	}

	/**
	 * This method initializes charsetComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCharsetComboBox() {
		if (charsetComboBox == null) {
			charsetComboBox = new JComboBox();
			// The combo offers these four encodings, and the selected string is passed unchanged
			// as the charset name of the produced source.
			charsetComboBox.setModel(new DefaultComboBoxModel(new Object[]{"WINDOWS-1250", "ISO-8859-2", "CP852", "UTF-8"}));
			charsetComboBox.setBounds(new java.awt.Rectangle(370,45,161,21));
			// The field is already assigned, so the getCharsetComboBox call inside setCharset
			// returns this combo instead of recursing. The default goes through the same support
			// check as any other name.
			setCharset("windows-1250");
		}
		return charsetComboBox;
	}

	/**
	 * This method initializes skipRowsField	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getSkipRowsField() {
		if (skipRowsField == null) {
			skipRowsField = new JFormattedTextField();
			skipRowsField.setHorizontalAlignment(javax.swing.JTextField.LEADING);
			skipRowsField.setBounds(new java.awt.Rectangle(370,70,41,21));
			// The NumberFormatter handles the field's value as a number; the initial text "0"
			// means no rows are skipped.
			skipRowsField.setFormatterFactory(getDefaultFormatterFactory());
			skipRowsField.setText("0"); //$NON-NLS-1$
		}
		return skipRowsField;
	}

	/**
	 * This method initializes defaultFormatterFactory	
	 * 	
	 * @return javax.swing.text.DefaultFormatterFactory	
	 */
	private DefaultFormatterFactory getDefaultFormatterFactory() {
		if (defaultFormatterFactory == null) {
			defaultFormatterFactory = new DefaultFormatterFactory();
			defaultFormatterFactory.setDefaultFormatter(getNumberFormatter());
		}
		return defaultFormatterFactory;
	}

	/**
	 * This method initializes numberFormatter	
	 * 	
	 * @return javax.swing.text.NumberFormatter	
	 */
	private NumberFormatter getNumberFormatter() {
		if (numberFormatter == null) {
			numberFormatter = new NumberFormatter();
		}
		return numberFormatter;
	}

	/**
	 * This method initializes previewButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getPreviewButton() {
		if (previewButton == null) {
			previewButton = new JButton();
			previewButton.setBounds(new java.awt.Rectangle(370,141,106,26));
			previewButton.setText(getMessage("buttons.preview"));
			previewButton.addActionListener(new PreviewButtonListener(this));
		}
		return previewButton;
	}

	/**
	 * Gets current column divider string regards to current radio button selection.
	 * @return divider string
	 */
	public String getColumnDivider() {
		// The three buttons share one group, so at most one is selected. With "other" selected,
		// the text field is returned as typed, which may be empty or longer than one character.
		if (getSemicolonRadioButton().isSelected()) {
			return ";";
		} else if (getTabRadioButton().isSelected()) {
			return "\t";
		} else {
			return getOtherTextField().getText();
		}
	}
	
	/**
	 * Sets new column divider string. Creates new "other" divding string on possible. 
	 * @param divider divider string
	 */
	public void setColumnDivider(String divider) {
		// Uses the button and text fields directly, so the controls must already exist; the
		// constructor ensures this through getJPanel. Any string other than ";" or a tab, such as
		// ",", selects "other" and is copied into the text field.
		if (";".equals(divider)) {
			semicolonRadioButton.setSelected(true);
		} else if ("\t".equals(divider)) {
			tabRadioButton.setSelected(true);
		} else {
			otherRadioButton.setSelected(true);
			otherTextField.setText(divider);
		}
	}
	
	/**
	 * Gets current text distinguishing char.
	 * @return text distinguishing char.
	 */
	public String getTextDist() {
		// The combo is not editable, so the result is one of the two listed quote characters.
		return (String)getTextDistBox().getSelectedItem();
	}
	
	/**
	 * Sets new text distinguishing char.
	 * @param dist distinguishing char
	 */
	public void setTextDist(String dist) {
		// Because the combo is not editable, a value that is not in the list leaves the current
		// selection unchanged.
		getTextDistBox().setSelectedItem(dist);
	}
	
	/**
	 * Gets current skip rows count.
	 * @return skip rows count.
	 */
	public int getSkipRows() {
		// Parses the raw field text, so text that is not a plain decimal integer, such as an empty
		// field, throws NumberFormatException.
		return Integer.parseInt(skipRowsField.getText());
	}
	
	/**
	 * Sets new skip rows count.
	 * @param skip skip rows count
	 */
	public void setSkipRows(int skip) {
		// The count is written as plain decimal text so that getSkipRows can parse it back.
		skipRowsField.setText(new Integer(skip).toString());
	}
	
	/**
	 * Gets currently selected charset.
	 * @return charset
	 */
	public String getCharset() {
		return (String)charsetComboBox.getSelectedItem();
	}
	
	/**
	 * Sets selected charset, if it is supported.
	 * @param charset charset name
	 */
	public void setCharset(String charset) {
		// An unsupported name is ignored and the previous choice stays. A syntactically illegal
		// name makes Charset.isSupported throw IllegalCharsetNameException.
		if (charset != null && Charset.isSupported(charset)) {
			getCharsetComboBox().setSelectedItem(charset);
		}
	}

	public void isShow() {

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
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout, every control is placed by the bounds set in its getter: buttons
			// in a column at x 40, labels at 20 and 215, inputs at 370.
			jPanel.setLayout(null);
			jPanel.add(getPreviewButton(), null);
			jPanel.add(getSkipRowsField(), null);
			jPanel.add(getCharsetComboBox(), null);
			jPanel.add(getOtherTextField(), null);
			jPanel.add(getOtherRadioButton(), null);
			jPanel.add(getSemicolonRadioButton(), null);
			jPanel.add(getTabRadioButton(), null);
			skipRowsLabel = new JLabel();
			skipRowsLabel.setBounds(new java.awt.Rectangle(215,70,156,21));
			skipRowsLabel.setText(getMessage("labels.skipRows"));
			charsetLabel = new JLabel();
			charsetLabel.setBounds(new java.awt.Rectangle(215,45,106,21));
			charsetLabel.setText(getMessage("labels.charset"));
			columnDividerLabel = new JLabel();
			columnDividerLabel.setBounds(new java.awt.Rectangle(20,20,121,21));
			columnDividerLabel.setText(getMessage("labels.colDivider"));
			textDistLabel = new JLabel();
			textDistLabel.setBounds(new java.awt.Rectangle(215,20,131,21));
			textDistLabel.setText(getMessage("labels.textDist"));
			jPanel.add(textDistLabel, null);
			jPanel.add(columnDividerLabel, null);
			jPanel.add(charsetLabel, null);
			jPanel.add(skipRowsLabel, null);
			jPanel.add(getTextDistBox(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes textDistBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getTextDistBox() {
		if (textDistBox == null) {
			// Only the double quote and the single quote are offered, and the double quote is
			// selected first.
			textDistBox = new JComboBox(new Object[]{"\"", "'"});
			textDistBox.setBounds(new java.awt.Rectangle(370,20,61,21));
		}
		return textDistBox;
	}
	
	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.SourceProducer#produceImportSource()
	 */
	public ImportSource produceImportSource() {
		// Combines the file chosen in choosePanel with the current charset, separator and quote
		// character. The skip count is not part of the source and is written to the Import
		// instead.
		return new TextVarColumnImportSource(choosePanel.getFile(), getCharset(), getColumnDivider(), getTextDist());
	}
	
	public String getFile() {
		return file;
	}

	public void setFile(String fileName) {
		this.file = fileName;
	}

	/**
	 * @return the choosePanel
	 */
	public ChooseFilePanel getChoosePanel() {
		return choosePanel;
	}

	/**
	 * @param choosePanel the choosePanel to set
	 */
	public void setChoosePanel(ChooseFilePanel choosePanel) {
		this.choosePanel = choosePanel;
	}

	public void updateSettingsFromImport(Import imp) {
		// Only a TextVarColumnImportSource carries these settings; for any other source every
		// control, including the skip count, keeps its value.
		if (imp.getSource() instanceof TextVarColumnImportSource) {
			setColumnDivider(((TextVarColumnImportSource)imp.getSource()).getColumnDivider());
			setTextDist(((TextVarColumnImportSource)imp.getSource()).getTextDisting());
			setSkipRows(imp.getSkipLines());
			setCharset(((TextVarColumnImportSource)imp.getSource()).getCharset());
		} 
	}

	public void updateImportFromSetttings(Import imp) {
		// An existing source is updated in place, so it keeps its file; without one, a new source
		// is created with a null file name. A source of any other type makes the cast throw
		// ClassCastException.
		TextVarColumnImportSource src = (TextVarColumnImportSource)imp.getSource();
		if (src != null) {
			src.setCharset(getCharset());
			src.setColumnDivider(getColumnDivider());
			src.setTextDisting(getTextDist());
		} else {
			imp.setSource(new TextVarColumnImportSource((String)null, getCharset(),
					getColumnDivider(), getTextDist()));
		}
		// The skip count lives on the Import rather than on the source and is written in both
		// branches.
		imp.setSkipLines(getSkipRows());
	}

	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.ImportSettings#getDescription()
	 */
	public String getDescription() {
		return getMessage("description");
	}
	
	private static String getMessage(String code) {
		// Keys get the class name as a prefix, so "description" is looked up as
		// FileFormatPanel.description.
		return ImportyI18nMessage.getInstance().getMessage("FileFormatPanel."+code);
	}

	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("FileFormatPanel."+code, params);
	}
	

}
