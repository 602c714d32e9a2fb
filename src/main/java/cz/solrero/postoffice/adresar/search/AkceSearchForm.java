/*
 * Builds a search form with three tabs, each showing an action search panel, and turns their
 * entries into an SQL condition. The constructor pairs the name and date fields of sOd with those
 * of sDo, passes that map to sOd.pridejPosluchace and registers the three panels as tabs one to
 * three. getFilter gives each column's values from the panels to an AbstractSearchFormMethod
 * helper, which adds to one StringBuffer.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.postoffice.AbstractSearchFormMethod;

import java.util.ResourceBundle;

public class AkceSearchForm extends AbstractSearchForm {

  AkceSearchPanel sOd = new AkceSearchPanel(this);
  AkceSearchPanelDo sDo = new AkceSearchPanelDo(this);
  AkceSearchPanel sNegace = new AkceSearchPanel(this);
  StringBuffer subSQLQuery;

  static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

  public AkceSearchForm() {
    super();

    setCaption(res.getString("akceSearchFormCap"));
    // Each entry maps a field on sOd to the field in the same place on sDo. The map is set up
    // before pridejPosluchace is called with it.
    getParovaciPole().put(sOd.nazevTF, sDo.nazevTF);
    getParovaciPole().put(sOd.datum, sDo.datum);
    getParovaciPole().put(sOd.datumDo, sDo.datumDo);

    sOd.pridejPosluchace(getParovaciPole());

    setTab1(sOd);
    setTab2(sDo);
    setTab3(sNegace);
  }

  public Object getFilter() {
    // A new buffer is made on each call, so calling again does not add to the conditions built
    // last time.
    subSQLQuery = new StringBuffer();


    AbstractSearchFormMethod.addStandartSqlVarchar("N201_NAZEV", subSQLQuery, sOd.getNazevText(),
                                                   sDo.getNazevText(), sNegace.getNazevText());
    AbstractSearchFormMethod.addStandartSqlDate("N201_DATOD", subSQLQuery, sOd.getDatumOdText(),
                                                   sDo.getDatumOdText(), sNegace.getDatumOdText());
    AbstractSearchFormMethod.addStandartSqlDate("N201_DATDO", subSQLQuery, sOd.getDatumDoText(),
                                                   sDo.getDatumDoText(), sNegace.getDatumDoText());
    // The action type passes only sOd's and sNegace's values; sDo is not consulted.
    AbstractSearchFormMethod.addStandartSqlCiselnik("N306_TYPAK", subSQLQuery, sOd.getTypText(),
                                                   sNegace.getTypText());

    
    return subSQLQuery;
  }
}
