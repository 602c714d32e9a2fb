/*
 * One row of the pairing list: a label for a target column, a PairingSettingsSelectSourceForm for
 * choosing source columns, and the target data type's own settings form when it has one. setup
 * loads the row's PairingSettingsItem into the selector, and put writes the selector state and
 * data type settings back. Both address the item by the target column index given to the
 * constructor. Rows alternate background colours through a static toggle.
 */
package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.PairingSettingsItem;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.i18n.SpostI18nMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PairingSettingsFormItem extends JPanel implements PropertyChangeListener{

  private JLabel targetLabel;
  private static final Color color1 = new Color(248, 248, 248);
  private static final Color color2 = Color.WHITE;
  private IDTSColumn targetColumn = null;
  private PairingSettingsSelectSourceForm selectSourceForm = null;
  private IDTSSourceModel sourceModel = null;
  /**
   * Index of the target column in the target model, used as the key into the pairing settings; it
   * is -1 until the constructor sets it.
   */
  private int indexInPairing = -1;

  public PairingSettingsFormItem(IDTSColumn targetColumn, IDTSSourceModel sourceModel, int indexInPairing) {
    this.targetColumn = targetColumn;
    this.sourceModel = sourceModel;
    this.indexInPairing = indexInPairing;
    // A light grey bottom line separates consecutive rows, with a small inner padding.
    this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)), BorderFactory.createEmptyBorder(0, 5, 4, 0)));
    initGUI();
  }

  private void initGUI() {
    this.setPreferredSize(new Dimension(520, 29));
    this.setMinimumSize(new Dimension(500, 29));
    FlowLayout mainLayout = new FlowLayout(FlowLayout.LEFT, 0, 3);
    setLayout(mainLayout);
    setBackground(getFormColor());
    // Falls back to a localized unknown-name text when the column has no display name or an empty
    // one.
    String nameTargetColumn = targetColumn != null && targetColumn.getDisplayName() != null && !targetColumn.getDisplayName().equals("")?targetColumn.getDisplayName():getMessage("nazevNeznamy");
    targetLabel = new JLabel(nameTargetColumn);
    // Required target columns are shown in bold, using the panel's current font family and size.
    targetLabel.setFont(targetColumn.isRequired()?new Font(this.getFont().getName(), Font.BOLD, this.getFont().getSize()):new Font(this.getFont().getName(), Font.PLAIN, this.getFont().getSize()));
    targetLabel.setPreferredSize(new Dimension(150, 21));
    targetLabel.setMaximumSize(new Dimension(150, 21));
    targetLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
    this.add(targetLabel);
    selectSourceForm = new PairingSettingsSelectSourceForm(getSourceModel(), getTargetColumn());
    selectSourceForm.addPropertyChangeListener(this);
    this.add(selectSourceForm);
    // The data type's settings form is added only when the column, its data type and the form all
    // exist.
    if (getTargetColumn() != null && getTargetColumn().getDataType() != null && getTargetColumn().getDataType().getForm() != null){
      this.add(getTargetColumn().getDataType().getForm());
    }
  }

  public void setup(DTSSettings dtsSettings){
    selectSourceForm.setSettings(dtsSettings.getPairingSettings().getColumnSettings(indexInPairing));
  }

  public void put(DTSSettings dtsSettings){
    PairingSettingsItem psi = dtsSettings.getPairingSettings().getColumnSettings(indexInPairing);
    // Source indices and the multiple-selection flag are written first; if reading the data type
    // settings throws, the error is printed and those earlier values stay stored.
    psi.setSourceColumns(selectSourceForm.getSelectedColumnIndices());
    psi.setSelectedMultiple(selectSourceForm.isMultipleSelection());
    try{
      psi.setDataTypeSettings(getTargetColumn().getDataType().getSettings());
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Fixed insets replace those derived from the border: 5 pixels on the left, none elsewhere.
   */
  public Insets getInsets() {
    return new Insets(0, 5, 0, 0);
  }

  /**
   * Shared by all rows of all forms, so striping continues across rebuilds. With three rows, the
   * first gets light grey, the second white and the third light grey, and the next rebuild starts
   * with white.
   */
  private static boolean nextColor = true;

  private static Color getFormColor(){
    if (nextColor){
      nextColor = !nextColor;
      return PairingSettingsFormItem.color1;
    }
    else{
      nextColor = !nextColor;
      return color2;
    }
  }

  public IDTSSourceModel getSourceModel() {
    return sourceModel;
  }

  public void setSourceModel(IDTSSourceModel sourceModel) {
    this.sourceModel = sourceModel;
  }

  public IDTSColumn getTargetColumn() {
    return targetColumn;
  }

  private int getIndexInPairing() {
    return indexInPairing;
  }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

  /**
   * Returns the selected source indices without the -1 entries; e.g. [3, -1, 5] gives [3, 5], and
   * a row without a selector gives an empty array.
   */
  public int[] getSelectedColumnsIndices() {
	  if (selectSourceForm != null) {
		  List<Integer> ali = new ArrayList<Integer>();
		  for (int i : selectSourceForm.getSelectedColumnIndices()) {
			if (i != -1) {
			  ali.add(i);	
			}
		  }
		  int[] result = new int[ali.size()];
		  for (int i=0;i<ali.size();i++) {
			  result[i] = ali.get(i);
		  }
		  return result;
	  }
	  return new int[0];
	}

  /**
   * Keys get the "PairingSettingsFormItem." prefix before lookup.
   */
  private static String getMessage(String code){
	return SpostI18nMessage.getInstance().getMessage("PairingSettingsFormItem."+code);
}
}
