/*
 * Address-book pick list that opens as a dialog, shows the name column, returns the A001_ID of the
 * chosen row, and offers quick searches by name or person and by city. The display mode passed to
 * the constructor goes to the click handler.
 */
package cz.solrero.postoffice;

import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.AdresarPickListClick;

/**
 * Pick list s tabulkou adresar.
 * Modi: cele jmeno, jmeno+rep, jmeno+email
 * Doplnen vyhledavani
 */
public class AdresarPickList extends PickList {

  /**
   * Display modes handed to AdresarPickListClick; the default constructor uses NAME_ONLY.
   */
  public static int NAME_ONLY = 0;
  public static int NAME_REP = 1;
  public static int NAME_EMAIL = 2;

  public AdresarPickList() {
    this(NAME_ONLY);
  }

  public AdresarPickList(int showValueType) {
    super();
    // The data source must be set first, because addSearchActions and the edit-mode line call
    // getDataSource.
    setDataSource(PostOfficePickList.adresarPickListDataSource(true));
    addSearchActions();
    setPickListMode(MODE_DIALOG);
    setPickListClick(new AdresarPickListClick(showValueType));
    // The stored value is the ID; the name column is both shown and used for lookups.
    setPickListColumn("A001_ID");
    setShowColumns(new String[]{"A001_NAZEV"});
    setLookUpColumn("A001_NAZEV");
    setEditable(true);
    setId("adresar.pickList");
    // The underlying address rows are made read-only.
    getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
  }

  protected void addSearchActions() {
    QuickSearchForm searchForm = new QuickSearchForm();
    // {$search} is the form's placeholder. The match is a case-insensitive prefix on the name or
    // the person column.
    searchForm.setSearchStringTemplate("(((upper(A001_NAZEV) like upper('{$search}%'))) OR ((upper(A001_OSOBA) like upper('{$search}%'))))");
    searchForm.setCaption("Hledat: Jméno");
    getDataSource().addSearchForm(searchForm);
    searchForm = new QuickSearchForm();
    searchForm.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
    searchForm.setCaption("Hledat: Město");
    getDataSource().addSearchForm(searchForm);
  }

}
