/*
 * Shows and edits one import record from the shared import data source. Text fields and checkboxes
 * are bound to its columns, a read-only HTML pane shows the long description of the selected
 * import's source, and a button hands the run over to the owning panel. Two listeners on the data
 * source, one for row changes and one for MD events, read the selected import and unlock the user
 * column and field only when that import is for one user. The data source must be loaded before
 * the components are built, and the components must exist before the listeners are added.
 */
package cz.solrero.postoffice.importy;

import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.EditValueChangedEvent;
import cz.solrero.db.ui.EditValueChangedListener;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Jednoduchý formulář pro nastavení konkrétního importu. Formulář je
 * napojen na datový zdroj importů.
 */
public class ImportSettingsForm extends TemplForm {
    private JLabel nazevLabel = null;
    private DBTextField popisField = null;
    private JLabel typZdrojeLabel = null;
    private DBTextField typZdrojeField = null;
    private JLabel cilLabel = null;
    private DBTextField cilField = null;
    private DBCheckBox priStartuCheckBox = null;
    private DBCheckBox zkratkaCheckBox = null;
    private DBCheckBox uzivCheckBox = null;
    /**
     * Import data source shared by every bound component and by both listeners.
     */
    private cz.solrero.db.DataSource dataSource;
    private DBTextField uzivTextField = null;
    private JLabel popisLabel = null;
    private JEditorPane jEditorPane = null;
    private JScrollPane jScrollPane = null;
    private JLabel userLabel = null;
    private JButton proceedImportButton = null;
    /**
     * Owning module panel, which the import button delegates to.
     */
    private ImportSettingsPanel panel;
    /**
     * Konstruktor. Načte datový zdroj importů a přidá na něj listenery, které
     * podle vybraného importu nastavují editovatelnost uživatele a popis zdroje.
     * 
     * @param parentModulePanel panel modulu, který formulář obsahuje
     */
    public ImportSettingsForm(ImportSettingsPanel parentModulePanel) {
        panel = parentModulePanel;
        dataSource = ImportUtil.importDataSource();
        // Runs before the listeners are registered: setPopisText writes to jEditorPane directly,
        // and that pane exists only after initialize() has built the scroll pane, so a listener
        // firing earlier would hit a null pane.
        initialize();
        dataSource.addModelActualRowListener(new ModelActualRowListener() {
            public void actualRowChanged(ModelActualRowEvent e) {
                System.out.println("ImportSettingsForm    1.actualRowChanged(e)");
                Import imp = ImportUtil.readSelectedImport();
                // With no selected import, the user column and user field are locked and disabled,
                // and setPopisText(null) empties the description pane.
                if (imp == null) {
                    dataSource.getColumn("ID_G001").setEditable(false);
                    getUzivTextField().setEditable(false);
                    getUzivTextField().setEnabled(false);
                    setPopisText(null);
                    return;
                }
                // The one-user flag drives all three settings. When isOneUserOnly() is true, the
                // column becomes editable and the field becomes editable and enabled. When it is
                // false, all three are locked, the same as with no import.
                dataSource.getColumn("ID_G001").setEditable(imp.isOneUserOnly());
                getUzivTextField().setEditable(imp.isOneUserOnly());
                getUzivTextField().setEnabled(imp.isOneUserOnly());
                // An import without a source shows an empty pane; otherwise setPopisText wraps the
                // source's long description as HTML.
                setPopisText(imp.getSource() != null ? imp.getSource().getLongDescription() : "");
            }
        });
        // Applies exactly the same update when the data source reports an MD event, so the form
        // also follows changes arriving through this channel.
        dataSource.addMDListener(new MDConnection() {
            @Override
            public void mdChanged(MDEvent evt) {
                Import imp = ImportUtil.readSelectedImport();
                if (imp == null) {
                    dataSource.getColumn("ID_G001").setEditable(false);
                    getUzivTextField().setEditable(false);
                    getUzivTextField().setEnabled(false);
                    setPopisText(null);
                    return;
                }
                dataSource.getColumn("ID_G001").setEditable(imp.isOneUserOnly());
                getUzivTextField().setEditable(imp.isOneUserOnly());
                getUzivTextField().setEnabled(imp.isOneUserOnly());
                setPopisText(imp.getSource() != null ? imp.getSource().getLongDescription() : "");
            }
        });
    }

    /**
     * Wraps the text in an html and body element for the HTML editor pane, so "abc" becomes
     * "<html><body>abc</body></html>". The text is inserted as-is, so any markup in it is
     * rendered. Null clears the pane to an empty string.
     */
    void setPopisText(Object text) {
        jEditorPane.setText(text != null ? "<html><body>" + text.toString() + "</body></html>" : "");
    }

    private void initialize() {

        // With no layout manager, every component is placed by its own setBounds. Labels sit at x
        // 20 and fields at x 100, on rows matching their labels (y 20, 45, 70, 155).
        setLayout(null);

        userLabel = new JLabel();
        userLabel.setBounds(new Rectangle(20, 155, 59, 16));
        userLabel.setText("Uživatel");
        popisLabel = new JLabel();
        popisLabel.setBounds(new Rectangle(20, 190, 38, 16));
        popisLabel.setText("Popis");
        cilLabel = new JLabel();
        cilLabel.setBounds(new Rectangle(20, 70, 31, 21));
        cilLabel.setText("Cíl");
        typZdrojeLabel = new JLabel();
        typZdrojeLabel.setBounds(new Rectangle(20, 45, 71, 21));
        typZdrojeLabel.setText("Typ zdroje");
        nazevLabel = new JLabel();
        nazevLabel.setBounds(new Rectangle(20, 20, 45, 21));
        nazevLabel.setText("Název");
        // The size of 610 by 339 leaves room for the widest and lowest component, the scroll pane,
        // which ends at x 561 (20 + 541) and y 316 (210 + 106).
        this.setPreferredSize(new Dimension(610, 339));
        this.setSize(new Dimension(610, 339));
        this.add(nazevLabel, null);
        this.add(getPopisField(), null);
        this.add(typZdrojeLabel, null);
        this.add(getTypZdrojeField(), null);
        this.add(cilLabel, null);
        this.add(getCilField(), null);
        this.add(getPriStartuCheckBox(), null);
        this.add(getZkratkaCheckBox(), null);
        this.add(getUzivCheckBox(), null);
        this.add(getUzivTextField(), null);
        this.add(popisLabel, null);
        // getJScrollPane also creates jEditorPane, so from this point on setPopisText can be used.
        this.add(getJScrollPane(), null);
        this.add(userLabel, null);
        this.add(getProceedImportButton(), null);

    }

    /**
     * This method initializes button {@code proceedImportButton}.
     * 
     * @return javax.swing.JButton
     */
    private JButton getProceedImportButton() {
        if (proceedImportButton == null) {
            proceedImportButton = new JButton();
            proceedImportButton.setText("Provést import");
            // Placed to the right of the text fields, which end at x 336 (100 + 236).
            proceedImportButton.setBounds(435, 20, 126, 26);
            proceedImportButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The panel's doImport reads the selected import itself and runs nothing when
                    // none is selected.
                    panel.doImport();
                }
            });
        }
        return proceedImportButton;
    }

    /**
     * This method initializes {@code popisField}
     * 
     * @return cz.solrero.db.ui.DBTextField popisField
     */
    private DBTextField getPopisField() {
        if (popisField == null) {
            popisField = new DBTextField();
            popisField.setBounds(new Rectangle(100, 20, 236, 21));
            // The field shown next to the Název label is bound to column P070_POPIS, so edits go
            // straight into the current import row.
            popisField.setDataSourceField(dataSource, "P070_POPIS");
        }
        return popisField;
    }

    /**
     * This method initializes {@code typZdrojeField}
     * 
     * @return cz.solrero.db.ui.DBTextField typZdrojeField
     */
    private DBTextField getTypZdrojeField() {
        if (typZdrojeField == null) {
            typZdrojeField = new DBTextField();
            typZdrojeField.setBounds(new Rectangle(100, 45, 236, 21));
            typZdrojeField.setDataSourceField(dataSource, "P071_ID");
        }
        return typZdrojeField;
    }

    /**
     * This method initializes {@code cilField}
     * 
     * @return cz.solrero.db.ui.DBTextField cilField
     */
    private DBTextField getCilField() {
        if (cilField == null) {
            cilField = new DBTextField();
            cilField.setBounds(new Rectangle(100, 70, 156, 21));
            cilField.setDataSourceField(dataSource, "P072_ID");
        }
        return cilField;
    }

    /**
     * This method initializes {@code priStartuCheckBox}
     * 
     * @return {@code cz.solrero.db.ui.DBCheckBox priStartuCheckBox}
     */
    private DBCheckBox getPriStartuCheckBox() {
        if (priStartuCheckBox == null) {
            priStartuCheckBox = new DBCheckBox();
            priStartuCheckBox.setBounds(new Rectangle(17, 95, 246, 16));
            priStartuCheckBox.setText("Nabízet při startu");
            priStartuCheckBox.setDataSourceField(dataSource, "P070_PRI_STARTU");
        }
        return priStartuCheckBox;
    }

    /**
     * This method initializes {@code zkratkaCheckBox}
     * 
     * @return {@code cz.solrero.db.ui.DBCheckBox zkratkaCheckBox}
     */
    private DBCheckBox getZkratkaCheckBox() {
        if (zkratkaCheckBox == null) {
            zkratkaCheckBox = new DBCheckBox();
            zkratkaCheckBox.setBounds(new Rectangle(17, 115, 232, 16));
            zkratkaCheckBox.setText("Zkratka v nástrojové liště");
            zkratkaCheckBox.setDataSourceField(dataSource, "P070_ZKRATKA");
        }
        return zkratkaCheckBox;
    }

    /**
     * This method initializes {@code uzivCheckBox}
     * 
     * @return cz.solrero.db.ui.DBCheckBox uzivCheckBox
     */
    private DBCheckBox getUzivCheckBox() {
        if (uzivCheckBox == null) {
            uzivCheckBox = new DBCheckBox();
            uzivCheckBox.setBounds(new Rectangle(17, 135, 284, 16));
            uzivCheckBox.setText("Použít import pouze pro jednoho uživatele");
            // Ticking or clearing the box toggles the editability of the ID_G001 column only; the
            // text field's own editable and enabled state is left to the data-source listeners.
            uzivCheckBox.addEditValueChangedListener(new EditValueChangedListener() {
                public void valueChanged(EditValueChangedEvent e) {
                    dataSource.getColumn("ID_G001").setEditable(uzivCheckBox.isSelected());
                    // Calls the user field's row-change handler by hand with a null event, so that
                    // handler has to cope with a null argument.
                    getUzivTextField().actualRowChanged(null);
                }
            });
            uzivCheckBox.setDataSourceField(dataSource, "P070_JEDEN_UZIV");
        }
        return uzivCheckBox;
    }

    /**
     * This method initializes {@code uzivTextField}
     * 
     * @return cz.solrero.db.ui.DBTextField uzivTextField
     */
    private DBTextField getUzivTextField() {
        if (uzivTextField == null) {
            uzivTextField = new DBTextField();
            uzivTextField.setBounds(new Rectangle(100, 155, 236, 21));
            // Bound to ID_G001, the same column whose editability the data-source listeners and
            // the one-user checkbox switch.
            uzivTextField.setDataSourceField(dataSource, "ID_G001");
        }
        return uzivTextField;
    }

    /**
     * This method initializes {@code jEditorPane}
     * 
     * @return javax.swing.JEditorPane
     */
    private JEditorPane getJEditorPane() {
        if (jEditorPane == null) {
            jEditorPane = new JEditorPane();
            // Read-only HTML pane; setPopisText relies on the text/html content type so that its
            // wrapped markup is rendered rather than shown literally.
            jEditorPane.setEditable(false);
            jEditorPane.setContentType("text/html"); // NOI18N
            jEditorPane.setBackground(SystemColor.control);
        }
        return jEditorPane;
    }

    /**
     * This method initializes {@code jScrollPane}
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            // The editor pane is wrapped for scrolling, and only the scroll pane is added to the
            // form, at 541 by 106 pixels below the Popis label.
            jScrollPane = new JScrollPane(getJEditorPane());
            jScrollPane.setBounds(new Rectangle(20, 210, 541, 106));
        }
        return jScrollPane;
    }

}
