/*
 * Builds data sources for addresses. createEmptyDS returns one shared CompareAdresaDataServer,
 * created when the class loads, so every caller gets the same instance.
 * createAllAdressesDataSource selects all columns of c101adresa over the check connection, allows
 * no editing and no new lines, and adds quick searches on town and street.
 */
package cz.solrero.check;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.search.QuickSearchForm;

public class DataSourceFactory {

  static CompareAdresaDataServer emptyDS = new CompareAdresaDataServer();

  public DataSourceFactory() {
  }

    public static CompareAdresaDataServer createEmptyDS() {

        return emptyDS;
    }

    public static DataSource createAllAdressesDataSource() {
        DBDataServer ds = new DBDataServer();
        ds.setConnection(CheckPSCMainApp.getConn("check"));

        ds.setSqlBuilder(
                new SQLBuilder(
                "*",
                "c101adresa",
                "",
                "",
                ""
                ));

        ds.getDataSource().getEditModeModel().setModeType(EditModeModel.
                EDIT_MODE_NO_EDITING);

        // A maximum of zero new lines, together with the no-editing mode, keeps users from adding
        // rows through this source.
        ds.getDataSource().setMaxNewLinesCount(0);

        QuickSearchForm q = new QuickSearchForm();

        q.setCaption("Město");
        q.setSearchInResult(true);
        // LIKE with a trailing % matches town names that begin with the search text.
        q.setSearchStringTemplate("c003_nazev LIKE '{$search}%'");
        ds.getDataSource().addSearchForm(q);

        q = new QuickSearchForm();

        q.setCaption("Ulice");
        q.setSearchInResult(true);
        q.setSearchStringTemplate("c005_nazev LIKE '{$search}%'");
        ds.getDataSource().addSearchForm(q);

        return ds.getDataSource();
    }

}
