/*
 * Edit form built on FormularEdit, constructed from a master data source.
 */
package cz.solrero.postoffice.adresar.edit;

import cz.solrero.application.db.FormularEdit;
import cz.solrero.db.DataSource;

public class AdresarEditPanel extends FormularEdit {

    public AdresarEditPanel(DataSource masterDataSource) {
    }

}
