package cz.solrero.dts.ui;

import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.PairingSettingsItem;
import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.MultiSelectionComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Formular pro vyber sloupce(/u) zdrojovoho okruzi pro cilovy sloupec.
 * Pres tento formular uzivatel sparovava zdrojove a cilove sloupce.
 */
public class PairingSettingsSelectSourceForm extends JPanel implements ActionListener {

    /**
     * Nazev eventu, ktery generuje tato komponenta v propertyChangeListenerch.
     * Vznikne vja pri zmene vybraneho sloupce nebo vyberu vice.
     */
    public static final String PROPERTY_NAME_CHANGE = "changeEvent";

    /**
     * Combo box pro vyber jednoho sloupce zdrojove tabulky
     */
    private JComboBox sourceSingleCombo = null;

    /**
     * Cobro box pro vyber vice sloupcu zdroje
     */
    private MultiSelectionComboBox sourceMultiCombo = null;

    /**
     * Kontejner, do ktereho se vlozi pozadovana komponenta (singleCombo, multiCombo) pro dany vyber.
     * Meni se dle zaskrtnuti checkboxu multiCheck.
     */
    private JPanel compPanel = new JPanel(new BorderLayout());

    /**
     * Check box pro vybrani vice sloupcu zdroje najednou
     */
    private JCheckBox multiCheck = new JCheckBox(getMessage("multiCheck"));

    /**
     * Zdrojovy model tabulky
     */
    private IDTSSourceModel sourceModel = null;

    /**
     * Datovy model combo boxu Zdrojovy sloupec
     */
    private ComboBoxModel model = null;

    /**
     * Cilovy sloupec, pro ktery je tento formular pouzit
     */
    private IDTSColumn targetColumn = null;

    /**
     * Nastaveni formulare
     */
    private PairingSettingsItem settings = null;

    /**
     * defaultni konstruktor
     * @param sourceModel Zdrojovy model tabulky
     * @param targetColumn Cilovy sloupec
     */
    public PairingSettingsSelectSourceForm(IDTSSourceModel sourceModel, IDTSColumn targetColumn) {
        this.sourceModel = sourceModel;
        this.targetColumn = targetColumn;
        initUI();
    }

    /**
     * Inicializace vzhledu formulare
     */
    private void initUI() {
        this.setLayout(new BorderLayout());
        this.setOpaque(false);

        // The checkbox appears only when the data type allows both a single and a multiple choice;
        // otherwise an empty panel of the same size keeps the column layout aligned across rows.
        if (canShowSingleCombo() && canShowMultipleCombo()) {
            multiCheck.setOpaque(false);
            multiCheck.setPreferredSize(new Dimension(120, 21));
            multiCheck.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    viewSelectionSourceComp();
                }
            });
            this.add(multiCheck, BorderLayout.EAST);
        } else {
            JPanel pomPanel = new JPanel();
            pomPanel.setOpaque(false);
            pomPanel.setPreferredSize(new Dimension(120, 21));
            this.add(pomPanel, BorderLayout.EAST);
        }

        compPanel.setPreferredSize(new Dimension(150, 21));
        compPanel.setOpaque(false);

        this.add(compPanel, BorderLayout.CENTER);
    }

    private boolean canShowSingleCombo() {
        // A data type with both minimum and maximum of zero takes no source column at all, so
        // neither combo is offered and getSourceCombo falls back to the empty panel.
        if (getDataType() != null && getDataType().getMinSourceColumns() == 0 && getDataType().getMaxSourceColumns() == 0) {
            return false;
        }

        // A null data type places no limit, so both combos are allowed and the user picks one with
        // the checkbox; -1 means unlimited.
        return getDataType() == null
                || getDataType().getMaxSourceColumns() == -1
                || getDataType().getMaxSourceColumns() == 1
                || getDataType().getMinSourceColumns() == -1
                || getDataType().getMinSourceColumns() <= 1;
    }

    private boolean canShowMultipleCombo() {
        if (getDataType() != null && getDataType().getMinSourceColumns() == 0 && getDataType().getMaxSourceColumns() == 0) {
            return false;
        }

        // Multiple selection is offered only when more than one column may be chosen, either
        // through an unlimited maximum (-1) or a maximum above 1.
        return getDataType() == null
                || getDataType().getMaxSourceColumns() == -1
                || getDataType().getMaxSourceColumns() > 1;
    }

    private DataType getDataType() {
        return getTargetColumn().getDataType();
    }

    /**
     * Zobrazeni komponenty, ktera odpovida pozadovanemu vyberu. Podle stavu checkboxu multiCheck
     * je do compPanel vlozena pozadovana komponenta.
     */
    private void viewSelectionSourceComp() {
        // Both combos share one data model, so swapping the component keeps the list of columns
        // but not the selection state of the other combo.
        compPanel.removeAll();
        compPanel.add(getSourceCombo(), BorderLayout.CENTER);

        compPanel.revalidate();
        compPanel.repaint();
    }

    /**
     * Vrati komponentu pro vyber vice sloupcu zdroje najednou
     * @return MultiSelectionComboBox
     */
    private MultiSelectionComboBox getSourceMultiCombo() {
        if (sourceMultiCombo == null) {
            sourceMultiCombo = new MultiSelectionComboBox();
            // setMaxSelected receives the raw maximum, which may be -1 for no limit.
            sourceMultiCombo.setModel(getDataModel());
            sourceMultiCombo.setPreferredSize(new Dimension(150, 21));
            sourceMultiCombo.setOpaque(false);
            sourceMultiCombo.addActionListener(this);

            if (getDataType() != null) {
                sourceMultiCombo.setMaxSelected(getDataType().getMaxSourceColumns());
            }
        }
        return sourceMultiCombo;
    }

    /**
     * Vrati komponentu pro vyber jednoho sloupce zdroje
     * @return JComboBox
     */
    private JComboBox getSourceSingleCombo() {
        if (sourceSingleCombo == null) {
            sourceSingleCombo = new JComboBox();
            sourceSingleCombo.setPreferredSize(new Dimension(150, 21));
            sourceSingleCombo.setModel(getDataModel());
            sourceSingleCombo.setOpaque(false);
            sourceSingleCombo.addActionListener(this);
        }
        return sourceSingleCombo;
    }

    /**
     * Vrati komponentu pro vyber sloupce
     * @return JComponent
     */
    private JComponent getSourceCombo() {
        // Chooses the component from the data type limits; only when both kinds are allowed does
        // the multiCheck state decide.
        if (canShowSingleCombo() && !canShowMultipleCombo()) {
            return getSourceSingleCombo();
        } else if (!canShowSingleCombo() && canShowMultipleCombo()) {
            return getSourceMultiCombo();
        } else if (!canShowSingleCombo() && !canShowMultipleCombo()) {
            return getEmptyCombo();
        } else {
            return (multiCheck.isSelected())
                    ? getSourceMultiCombo()
                    : getSourceSingleCombo();
        }
    }

    private JPanel emptyCombo = null;

    /**
     * Zobrazuje se, pro cilove sloupce, u kterych nejsou pripustne zdrojove sloupce.
     */
    private JPanel getEmptyCombo() {
        if (emptyCombo == null) {
            emptyCombo = new JPanel();
            emptyCombo.setOpaque(false);
        }
        return emptyCombo;
    }

    /**
     * Vrati datovy model pro komponentu, ktera zobrazuje zdrojovy sloupce
     * @return ComboBoxModel
     */
    private ComboBoxModel getDataModel() {
        if (model == null) {
            model = new DefaultComboBoxModel();
            ((DefaultComboBoxModel) model).addElement(null);
            for (int i = 0; i < getSourceModel().getColumnCount(); i++) {
                ((DefaultComboBoxModel) model).addElement(getSourceModel().getColumn(i));
            }
        }
        return model;
    }

    /**
     * Vrati zdrojovy model
     * @return IDTSSourceModel
     */
    private IDTSSourceModel getSourceModel() {
        return sourceModel;
    }

    /**
     * Vrati indexy vybranych sloupcu zdroje
     * @return int(i)[]
     */
    public int[] getSelectedColumnIndices() {
        // getSourceCombo picks the component from the current checkbox state, so the result
        // follows what is shown now, not what was shown when the selection was made.
        if (getSourceCombo() instanceof MultiSelectionComboBox) {
            return ((MultiSelectionComboBox) getSourceCombo()).getSelectedIndices();
        } else if (getSourceCombo() instanceof JComboBox) {
            // Index 0 is the null item and becomes -1 after the shift; an unselected combo (-1)
            // also stays -1.
            int seli = ((JComboBox) getSourceCombo()).getSelectedIndex();
            // indexy ve smislu indexu zdrojovych sloupcu
            // pro nevybraneho rodice jsem danou polozku v comboboxu uklada jako -1
            if (seli >= 0) {
                seli--;
            }
            return new int[]{seli};
        }
        // Null is returned when the empty panel is shown, i.e. no source columns are allowed.
        return null;
    }

    /**
     * Vrati vybrane zdrojove sloupce
     * @return IDTSColumn[]
     */
    public IDTSColumn[] getSelectedColumns() {
        IDTSColumn[] columns = null;
        if (getSourceCombo() instanceof MultiSelectionComboBox) {
            // The items come from the shared model and may include the leading null item if the
            // user selected it.
            Object[] pom = sourceMultiCombo.getSelectedItems();
            if (pom != null && pom.length > 0) {
                columns = new IDTSColumn[pom.length];
                for (int i = 0; i < pom.length; i++) {
                    columns[i] = (IDTSColumn) pom[i];
                }
            }
        } else if (getSourceCombo() instanceof JComboBox) {
            // Single selection always yields an array of length 1, holding null when the empty
            // item or nothing is chosen; verify counts only the non-null entries.
            columns = new IDTSColumn[1];
            Object object = sourceSingleCombo.getSelectedItem();
            if (object != null && object instanceof IDTSColumn) {
                columns[0] = (IDTSColumn) object;
            }
        } else {
            return null;
        }

        return columns;
    }

    /**
     * Vrati cilovy sloupec
     * @return IDTSColumn
     */
    public IDTSColumn getTargetColumn() {
        return targetColumn;
    }

    /**
     * Validuje vstupni parametry formulare
     * @return true pokud vse v poradku
     * @throws Exception pokud neco nesedi
     */
    public boolean verify() throws Exception {
        int selectedRecord = 0;
        // For the empty panel the count stays 0, which passes only when the minimum is at most 0.
        if (getSourceCombo() instanceof JComboBox || getSourceCombo() instanceof MultiSelectionComboBox) {
            Object[] pom = getSelectedColumns();
            if (pom != null) {
                for (int i = 0; i < pom.length; i++) {
                    if (pom[i] != null) {
                        selectedRecord++;
                    }
                }
            }
        }
        // validace poctu vybranych zdrojovych sloupcu (maximum -1 = bez omezeni)
        if (getDataType() != null && (getDataType().getMinSourceColumns() > selectedRecord
                || (getDataType().getMaxSourceColumns() != -1 && selectedRecord > getDataType().getMaxSourceColumns()))) {
            // Raised when the count is below the minimum, or above the maximum unless the maximum
            // is -1.
            throw new Exception(getMessage("error.spatnyPocet"));
        }

        return true;
    }

    /**
     * Pri zmene vybraneho sloupce/u formular vyvola eventPropertyChange
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // The old value is null, so every change fires, even when the new selection equals the
        // previous one.
        this.firePropertyChange(PROPERTY_NAME_CHANGE, null, getSelectedColumns());
    }

    /**
     * Vrati nastaveni formulare
     * @return PairingSettingsItem
     */
    public PairingSettingsItem getSettings() {
        return settings;
    }

    /**
     * Nastavi vstupni parametry formulare
     * @param settings vsupni parametry
     */
    public void setSettings(PairingSettingsItem settings) {
        this.settings = settings;
        setup(settings);
    }

    /**
     * Nastavi vstupni parametry formulare
     * @param settings vstupni parametry
     */
    public void setup(PairingSettingsItem settings) {
        if (settings == null) {
            return;
        }
        // The checkbox must be set before getSourceCombo, since that call reads it when choosing
        // which component to restore into.
        multiCheck.setSelected(settings.isSelectedMultiple());
        Object pom = getSourceCombo();
        if (pom == null) {
            return;
        }

        if (settings != null && settings.getSourceColumns() != null) {
            if (pom instanceof JComboBox) {
                // prspusobeni indexu vybraneho zdroje na index combo boxu
                if (settings.getSourceColumns().length > 0) {
                    // Stored indices are source column indices; adding 1 skips the leading null
                    // item. An index past the end clears the selection (-1).
                    int index = (settings.getSourceColumns()[0] + 1) < ((JComboBox) pom).getItemCount() ? (settings.getSourceColumns()[0] + 1) : -1;
                    ((JComboBox) pom).setSelectedIndex(index);
                }
            } else if (pom instanceof MultiSelectionComboBox) {
                ((MultiSelectionComboBox) pom).setSelectedItem(settings.getSourceColumns());
            }
        }

        // Puts the chosen component into compPanel; until the first setup or checkbox click, the
        // panel stays empty.
        viewSelectionSourceComp();
    }

    /**
     * Zkontroluje, da-li je zaskrtnuty multiCheck, tim pada zaroven,
     * jestli je povolen vicenasobny vyber sloupcu zdroje
     * @return true/false
     */
    public boolean isMultipleSelection() {
        return multiCheck.isSelected();
    }

    private static String getMessage(String code) {
        // Message keys are prefixed with the class name, e.g. "multiCheck" becomes
        // "PairingSettingsSelectSourceForm.multiCheck".
        return SpostI18nMessage.getInstance().getMessage("PairingSettingsSelectSourceForm." + code);
    }
}
