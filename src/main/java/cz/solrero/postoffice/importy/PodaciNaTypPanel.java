/*
 * Builds a fixed-layout page with a checkbox and a table. The checkbox is bound to column
 * P701_TYP_Z_PODACIHO of the import settings data source. The table shows the data source from
 * PostOfficeImportUtil.podaciNaTypDataSource(), and clicking the checkbox switches that table's
 * edit mode.
 */
package cz.solrero.postoffice.importy;

import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.template.Template;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.ImportUtil;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel zobrazující nastavení automatického předplnění typu zásilky podle
 * podacího čísla. Obsahuje zaškrtávací pole zapínající tuto funkci a tabulku
 * převodu podacího čísla na typ zásilky.
 */
public class PodaciNaTypPanel extends Template {

    private DBCheckBox genTypeBox = null;

    private DBComplexTable convertTable = null;

    /**
     * This is the default constructor
     */
    public PodaciNaTypPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        this.setSize(new Dimension(401, 273));
        // No layout manager is used, so the checkbox and table keep their set bounds, stacked at y
        // 10 and y 40 inside the 401 by 273 area.
        this.setLayout(null);
        this.add(getGenTypeBox(), null);
        this.add(getConvertTable(), null);
    }

    /**
     * This method initializes genTypeBox
     * 
     * @return cz.solrero.db.ui.DBCheckBox
     */
    private DBCheckBox getGenTypeBox() {
        if (genTypeBox == null) {
            genTypeBox = new DBCheckBox();
            genTypeBox.setBounds(new Rectangle(10, 10, 381, 21));
            genTypeBox.setDataSourceField(ImportUtil.settingsDataSource(),
                    "P701_TYP_Z_PODACIHO");
            genTypeBox.setText("Předplňovat typ zásilky podle podacího čísla");
            // On each click, a new EditModeModel replaces the table data source's previous one:
            // checked gives EDIT_MODE_NO, and cleared gives EDIT_MODE_NO_EDITING.
            genTypeBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    DataSource src = getConvertTable().getDataSource();
                    boolean enabled = genTypeBox.isSelected();
                    src.setEditModeModel(new EditModeModel(src, enabled
                            ? EditModeModel.EDIT_MODE_NO
                            : EditModeModel.EDIT_MODE_NO_EDITING));
                    // Fires a table-changed notification with a null event so that views of the
                    // data source refresh under the new edit mode.
                    src.fireTableChanged(null);
                }
            });
        }
        return genTypeBox;
    }

    /**
     * This method initializes convertTable
     * 
     * @return cz.solrero.db.ui.DBComplexTable
     */
    private DBComplexTable getConvertTable() {
        if (convertTable == null) {
            convertTable = new DBComplexTable("nastaveni.importy.typZPodaciho");
            try {
                // A failure to attach the data source is only printed; the table is still sized
                // and returned.
                convertTable.setDataSource(PostOfficeImportUtil.podaciNaTypDataSource());
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertTable.setBounds(new Rectangle(10, 40, 381, 226));
        }
        return convertTable;
    }

}
