/*
 * Builds one row of a column-mapping form. The row has a label for a target column, a combo box
 * choosing the matching source column, an optional editable unit combo box, and a button that
 * opens a PLConverterSettingsDialog when the target column has a TOKValueConverter. The
 * constructor creates every control, and the getters read the user's choice back. Source column
 * positions are shifted by one because the NO_SELECTION placeholder sits first in the combo model.
 */
package cz.solrero.importy.ui;

import cz.solrero.db.template.Template;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.i18n.ImportyI18nMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class MappingRowPanel extends Template {
	private JLabel targetColLabel = null;
	private JComboBox sourceColsComboBox = null;
	private JComboBox unitComboBox = null;
	private JButton convertorSettingsButton = null;
	private PLConverterSettingsDialog converterDialog = null;
	/**
	 * The first combo entry and the initial selection. Choosing it makes getSourceColIndex return
	 * -1.
	 */
	public static final String NO_SELECTION = "-------------- ";
	/**
	 * This method initializes sourceColsComboBox
	 *
	 * @return javax.swing.JComboBox
	 */

	private JComboBox getSourceColsComboBox(Object[] sourceColNames) {
		// The combo is created on the first call only, so sourceColNames is read just once.
		if (sourceColsComboBox == null) {
			sourceColsComboBox = new JComboBox();
			sourceColsComboBox.setBounds(new Rectangle(211, 0, 145, 21));
			DefaultComboBoxModel model = new DefaultComboBoxModel();
			model.addElement(NO_SELECTION);

			for (int i = 0; i < sourceColNames.length; i++)
				model.addElement(sourceColNames[i]);
			model.setSelectedItem(NO_SELECTION);
			sourceColsComboBox.setModel(model);
		}
		return sourceColsComboBox;
	}

	/**
	 * This method initializes unitComboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getUnitComboBox() {
		if (unitComboBox == null) {
			unitComboBox = new JComboBox();
			unitComboBox.setEditable(true);

			unitComboBox.setBounds(new Rectangle(375, 0, 127, 21));
		}
		return unitComboBox;
	}

	/**
	 * This method initializes convertorSettingsButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getConvertorSettingsButton() {
		if (convertorSettingsButton == null) {
			convertorSettingsButton = new JButton();
			convertorSettingsButton.setBounds(new Rectangle(520, 0, 125, 21));
			convertorSettingsButton.setText(getMessage("buttons.convertorSettings"));
			convertorSettingsButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// converterDialog is assigned in the constructor before this button is
							// added, so a click finds it set.
							converterDialog.show();
						}
					});
		}
		return convertorSettingsButton;
	}

	/**
	 * Creates a mapping row for the given target column
	 */
	public MappingRowPanel(ColumnSpec targetCol, Object[] sourceColNames,
			boolean selectUnit) {

		super();
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
		targetColLabel = new JLabel();
		targetColLabel.setBounds(new Rectangle(2, 0, 180, 21));
		String caption = targetCol.getCaption();
		// A required column's caption goes through the "MappingRowPanel.targetCol.caption" message
		// with the caption as its parameter. The tooltip keeps the plain caption.
		if (targetCol.isRequired())
			caption = getMessageWithParams("targetCol.caption", caption);
		targetColLabel.setText(caption);
		targetColLabel.setToolTipText(targetCol.getCaption());
		this.setLayout(null);
		this.setSize(new Dimension(572, 26));
		this.setPreferredSize(new Dimension(572, 26));
		this.add(targetColLabel, null);
		this.add(getSourceColsComboBox(sourceColNames), null);
		ValueConverter vcs[] = targetCol.getConverters();
		if (vcs != null) {

			// Only the first TOKValueConverter gets a dialog and button, and later ones are
			// skipped by the break. With none, getConverter returns null.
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
		// Without selectUnit the unit combo is never created, and getUnit returns null.
		if (selectUnit)
			this.add(getUnitComboBox(), null);
	}

	public void setPLConverterPairValues(TOKValueConverter convs) {
		if (converterDialog != null)
			converterDialog.initValues(convs);
	}

	/**
	 * Removes the placeholder offset. Model index 0 (NO_SELECTION) gives -1, and index 1 gives 0,
	 * the first element of sourceColNames.
	 */
	public int getSourceColIndex() {
		int selectIndex = sourceColsComboBox.getSelectedIndex();

		return selectIndex - 1;
	}

	public ValueConverter getConverter() {
		if (converterDialog != null)
			return converterDialog.getConverter();
		return null;
	}

	public String getUnit() {
		if (unitComboBox != null)
			return (String) unitComboBox.getSelectedItem();
		return null;
	}

	public void setSelectedSourceCol(Object sourceCol) {
		sourceColsComboBox.setSelectedItem(sourceCol);
	}
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage(
				"MappingRowPanel." + code);
	}
	private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(
                                                                "MappingRowPanel." + code, params);
	}
}
