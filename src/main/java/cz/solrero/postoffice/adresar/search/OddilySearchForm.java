/*
 * Search form that builds an SQL filter from three panels placed on three tabs. The name and date
 * fields of sOd are paired with those of sDo. getFilter collects text, date and two code-list
 * values into a fresh buffer on each call and returns it.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.postoffice.AbstractSearchFormMethod;

public class OddilySearchForm extends AbstractSearchForm {
	OddilySearchPanel sOd=new OddilySearchPanel(this);
	OddilySearchPanelDo sDo=new OddilySearchPanelDo(this);
	OddilySearchPanel sNegace=new OddilySearchPanel(this);
	
	StringBuffer subSQLQuery;
	static java.util.ResourceBundle res=java.util.ResourceBundle.getBundle("resource.txt.stringsWin");

	
	public OddilySearchForm(){
		super();
		setCaption(res.getString("oddilySearchFormCap"));
		getParovaciPole().put(sOd.nazevTF,sDo.nazevTF);
		getParovaciPole().put(sOd.datumTF,sDo.datumTF);
		//pro pravidla filtru
		sOd.pridejPosluchace(getParovaciPole());
		setTab1(sOd);
		setTab2(sDo);
		setTab3(sNegace);
	}
	public Object getFilter() {
		
		StringBuffer subSQLQuery=new StringBuffer();

		AbstractSearchFormMethod.addStandartSqlVarchar("N302_NAZOD",subSQLQuery,
				sOd.getNazevText(),
				sDo.getNazevText(),
				sNegace.getNazevText());

		// The date bounds come from sOd and sDo, and sNegace supplies a value to exclude.
		AbstractSearchFormMethod.addStandartSqlDate("N007_DATVY",subSQLQuery,sOd.getDatumText(),
				sDo.getDatumText(),
				sNegace.getDatumText());

		// Function and rank take only sOd and sNegace values because OddilySearchPanelDo has no
		// such fields.
		AbstractSearchFormMethod.addStandartSqlCiselnik("N307_KODFCE",
				subSQLQuery,sOd.getFunkceText(),
				sNegace.getFunkceText());

		AbstractSearchFormMethod.addStandartSqlCiselnik("N006CLOD.N305_KODHO",
				subSQLQuery,sOd.getHodnostText(),
				sNegace.getHodnostText());

		return subSQLQuery;
	}
	
}
