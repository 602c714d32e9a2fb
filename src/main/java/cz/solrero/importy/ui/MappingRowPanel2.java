/*
 * Builds one row mapping a target column to a fixed-width slice of text. The slice is given by a
 * "from" offset and a "length" field, either typed in or copied from the current selection in the
 * parent FixedColTextStep's text area. Every edit of either field calls parentStep.init(false), so
 * the step recomputes from the new values. An optional unit combo box and converter button work as
 * in the simpler mapping row. A value of -1 stands for an empty or non-numeric field.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class MappingRowPanel2 extends JPanel {

	private JLabel colNameLabel = null;

	private JTextField fromField = null;

	private JTextField lengthField = null;

	private JComboBox unitComboBox = null;

	private FixedColTextStep parentStep;

	private JButton zVyberuButton = null;

	private PLConverterSettingsDialog converterDialog = null;

	private JButton convertorButton;

	/**
	 * This is the default constructor
	 */
	private MappingRowPanel2() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setSize(new Dimension(567, 26));
		this.setPreferredSize(new Dimension(572, 26));
		this.setLayout(null);
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
		colNameLabel = new JLabel();
		colNameLabel.setBounds(new Rectangle(7, 0, 164, 21));
		this.add(colNameLabel);
		this.add(getFromField(), null);
		this.add(getLengthField(), null);
		this.add(getUnitComboBox(), null);
		this.add(getConvertorSettingsButton(), null);
		this.add(getZVyberuButton(), null);
	}

	/**
	 * Creates a mapping row for the given target column
	 * @param targetCol
	 * @param selectUnit
	 * @param step
	 */
	public MappingRowPanel2(ColumnSpec targetCol,
			boolean selectUnit, FixedColTextStep step) {
		super();
		this.setLayout(null);
		colNameLabel = new JLabel();
		colNameLabel.setBounds(new Rectangle(5, 0, 131, 21));
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
		this.add(colNameLabel);
		String caption = targetCol.getCaption();
		if (targetCol.isRequired())
			caption = getMessageWithParams("colNameLabel.caption", caption);
		colNameLabel.setText(caption);
		this.add(getFromField(), null);
		this.add(getLengthField(), null);
		this.setSize(new Dimension(567, 26));
		this.setPreferredSize(new Dimension(572, 26));
		this.add(getZVyberuButton(), null);
		if (selectUnit)
			this.add(getUnitComboBox(), null);
		// Only the first TOKValueConverter gets a converter dialog and button.
		ValueConverter vcs[] = targetCol.getConverters();
		if (vcs != null) {

			for (int i = 0; i < vcs.length; i++) {
				if (vcs[i] instanceof TOKValueConverter) {
					TOKValueConverter tokConv = (TOKValueConverter) vcs[i];

					converterDialog = new PLConverterSettingsDialog(tokConv,
							targetCol.getPicklist());
					this.add(getConvertorSettingsButton());
					setPLConverterPairValues(tokConv);
					break;
				}
			}
		}
		// No text is written to the fields before this line, so their listeners cannot reach
		// notifyStep before parentStep is set.
		this.parentStep = step;
	}

	/**
	 * This method initializes fromField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getFromField() {
		if (fromField == null) {
			fromField = new JTextField();
			fromField.setBounds(new Rectangle(177, 0, 34, 21));
			fromField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void insertUpdate(DocumentEvent e) {
							notifyStep();
						}

						public void removeUpdate(DocumentEvent e) {
							notifyStep();
						}

						public void changedUpdate(DocumentEvent e) {
							notifyStep();
						}
					});
		}
		return fromField;
	}

	/**
	 * Runs on every document change of either field, including changes made through setFrom and
	 * setLength. A setText can fire both a remove and an insert, so one call may trigger init
	 * twice.
	 */
	private void notifyStep() {
		parentStep.init(false);
	}
	/**
	 * This method initializes convertorButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getConvertorSettingsButton() {
		if (convertorButton == null) {
			convertorButton = new JButton();
			convertorButton.setBounds(new Rectangle(475, 0, 95, 21));
			convertorButton.setText(getMessage("buttons.convertor"));
			convertorButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							converterDialog.show();
						}
					});
		}
		return convertorButton;
	}

	/**
	 * This method initializes lengthField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getLengthField() {
		if (lengthField == null) {
			lengthField = new JTextField();
			lengthField.setBounds(new Rectangle(220, 0, 36, 21));
			lengthField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void insertUpdate(DocumentEvent e) {
							notifyStep();
						}

						public void removeUpdate(DocumentEvent e) {
							notifyStep();
						}

						public void changedUpdate(DocumentEvent e) {
							notifyStep();
						}
					});
		}
		return lengthField;
	}

	/**
	 * This method initializes unitComboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getUnitComboBox() {
		if (unitComboBox == null) {
			unitComboBox = new JComboBox();
			unitComboBox.setBounds(new Rectangle(370, 0, 111, 21));
		}
		return unitComboBox;
	}

	/**
	 * @return Returns the from, or -1 if it is not a number
	 */
	public int getFrom() {
		Integer from;
		try {
			from = new Integer(getFromField().getText());
		} catch (NumberFormatException ex) {
			return -1;
		}
		return from.intValue();
	}

	/**
	 * @return Returns the length, or -1 if it is not a number
	 */
	public int getLength() {
		Integer length;
		try {

			length = new Integer(getLengthField().getText());
		} catch (NumberFormatException ex) {
			return -1;
		}
		return length.intValue();
	}

	/**
	 * @param length The length to set.
	 */
	public void setLength(int length) {
		// Values of zero or below show as an empty field, so after setLength(0) getLength returns
		// -1.
		getLengthField().setText(length > 0 ? new Integer(length).toString() : "");
	}

	/**
	 * @param from The from to set.
	 */
	public void setFrom(int from) {
		// Zero is kept because the slice may start at the line's first character, and only
		// negative values blank the field.
		getFromField().setText(from >= 0 ? new Integer(from).toString() : "");
	}

	/**
	 * This method initializes zVyberuButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getZVyberuButton() {
		if (zVyberuButton == null) {
			zVyberuButton = new JButton();
			zVyberuButton.setBounds(new Rectangle(265, 0, 86, 21));
			zVyberuButton.setText(getMessage("buttons.zVyberu"));
			zVyberuButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							try {
								// Converts the text area selection into a line-relative slice. If
								// the line starts at offset 20 and the selection spans 23 to 26,
								// length becomes 3 and from becomes 3.
								JTextArea area = parentStep.getFileArea();
								int startOffset = area.getSelectionStart();
								int startLine = area.getLineOfOffset(startOffset);
								int endOffset = area.getSelectionEnd();
								int endLine = area.getLineOfOffset(endOffset);
								// A selection crossing lines shows an error, and the offsets below
								// are then measured from the start line.
								if (endLine != startLine)
									SPDialog
											.messageStr(
													getMessage("error.vyberPresViceRadku"),
													JOptionPane.ERROR_MESSAGE);
								int startLineOffset = area
										.getLineStartOffset(startLine);
								setLength(endOffset - startOffset);
								// An empty selection blanks both fields, since length 0 shows as
								// empty.
								if (endOffset - startOffset == 0)
									setFrom(-1);
								else
									setFrom(startOffset - startLineOffset);

							} catch (BadLocationException e1) {
								e1.printStackTrace();
							}

						}
					});
		}
		return zVyberuButton;
	}
	/**
	 * Returns null when the target column had no TOKValueConverter.
	 */
	public ValueConverter getConverter() {
		if (converterDialog != null)
			return converterDialog.getConverter();
		return null;
	}

	public void setPLConverterPairValues(TOKValueConverter convs) {
		if (converterDialog != null)
			converterDialog.initValues(convs);
	}
	/**
	 * Keys are prefixed with "MappingRowPanel2.", so "buttons.zVyberu" becomes
	 * "MappingRowPanel2.buttons.zVyberu".
	 */
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage(
				"MappingRowPanel2." + code);
	}
	private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(
				"MappingRowPanel2." + code, params);
	}
}
