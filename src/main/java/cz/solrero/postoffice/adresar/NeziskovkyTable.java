/*
 * Wraps a data source in a DBComplexTable showing the n001 name, address, ICO and DIC columns plus
 * n314_kod. Every other column is hidden. The no-argument overload uses
 * PostOfficeDataSource.adresarMasterInit() as the source. The other overload hides all columns,
 * shows the chosen ten, sets preferred widths from TableColumnSize and enables a context menu
 * built from the table's search forms. Any exception during setup is only printed, and the table
 * is returned as far as it got configured.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.TableColumnSize;

import javax.swing.JTable;

/**
 * <p>Vytváří tabulku se seznamem neziskových organizací.</p>
*/

public class NeziskovkyTable
{
    /**
     * Vrací DBComplexTable, který zobrazuje seznam, ze kterého se vybírá jeden záznam
     * @return DBComplexTable
     */
public static DBComplexTable adresarMaster()
{
  // Delegates to the configuring overload, using the initial address-book master source.
  return adresarMaster(PostOfficeDataSource.adresarMasterInit());
}

/**
 * Vrací DBComplexTable, který zobrazuje seznam, ze kterého se vybírá jeden záznam
 * @return DBComplexTable
 */
public static DBComplexTable adresarMaster(DataSource dataSource)
{
  // The table is created outside the try, so a caller always gets a table back, even if setting
  // the data source fails.
  DBComplexTable t;
  t=new DBComplexTable();
  try {
    t.setDataSource(dataSource);
    t.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//aby nebyly sloupce úzké

    //Všechny sloupce jsou dle defaultu schované
    for(int i=0;i<dataSource.getColumnCount();i++)
        t.getDBTable().setColumnVisible(i,false);

    //Zobrazí se jen vybrané sloupce
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_naz1"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_naz2"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_mesto"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_ulice"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_ciso"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_cisp"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_psc"), true);
    // n314_kod is made visible but gets no preferred width below, so it keeps its default width.
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n314_kod"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_ico"), true);
    t.getDBTable().setColumnVisible(dataSource.getColumnIndex("n001_dic"), true);

    // These preferred widths take effect because auto-resize was switched off above; otherwise
    // JTable would redistribute the widths to fit the viewport.
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_naz1")).setPreferredWidth(TableColumnSize.JMENO);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_naz2")).setPreferredWidth(TableColumnSize.PRIJMENI);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_ulice")).setPreferredWidth(TableColumnSize.ULICE);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_mesto")).setPreferredWidth(TableColumnSize.MESTO);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_ciso")).setPreferredWidth(TableColumnSize.CISO);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_cisp")).setPreferredWidth(TableColumnSize.CISP);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_psc")).setPreferredWidth(TableColumnSize.PSC);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_ico")).setPreferredWidth(TableColumnSize.ICO);
    t.getDBTable().getColumnModel().getColumn(dataSource.getColumnIndex("n001_dic")).setPreferredWidth(TableColumnSize.DIC);
    //-- kontextové menu
    t.getDBTable().setPopupmenuEnabled(true);
    // The context menu entries come from the table's search forms, so the popup must be enabled
    // first.
    t.getDBTable().fillPopupFromSearchForms();
    } catch(Exception ex) {
      // A failure is only printed, so later steps, such as the widths or the popup, may be missing
      // from the returned table.
      ex.printStackTrace();
  }

  return t;
}

}
