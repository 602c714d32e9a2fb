/*
 * Search form that builds an SQL filter over N402_POPIS, N402_DATUM and N310_KODK from three
 * panels. sNegace reuses the sOd panel class. The constructor pairs the sOd text and date fields
 * with those of sDo and puts the three panels on tabs. getFilter then reads all three panels into
 * one buffer.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.postoffice.AbstractSearchFormMethod;

public class KomunikaceSearchForm extends AbstractSearchForm {
	/**
	 * Field initializers run after the superclass constructor, so each panel receives a form that
	 * already exists.
	 */
	KomunikaceSearchPanel sOd=new KomunikaceSearchPanel(this);
	KomunikaceSearchPanelDo sDo=new KomunikaceSearchPanelDo(this);
	KomunikaceSearchPanel sNegace=new KomunikaceSearchPanel(this);
	
	StringBuffer subSQLQuery;
	static java.util.ResourceBundle res=java.util.ResourceBundle.getBundle("resource.txt.stringsWin");
	
	public KomunikaceSearchForm(){
		super();
		//nastavuji caption
		setCaption(res.getString("komunikaceSearchFormCap"));
	
		getParovaciPole().put(sOd.datum,sDo.datum);
		getParovaciPole().put(sOd.komunikaceTF,sDo.komunikaceTF);
		
		//pro pravidla filtru
		sOd.pridejPosluchace(getParovaciPole());
		setTab1(sOd);
		setTab2(sDo);
		setTab3(sNegace);
	}
	/**
	 * @see AbstractSearchForm#getFilter()
	 */
	public Object getFilter() {
		subSQLQuery=new StringBuffer();
			
			//volam generacni metodu v AbstractSearchFormMethod pro sestaveni casti SQL seleckeru
		AbstractSearchFormMethod.addStandartSqlVarchar("N402_POPIS",subSQLQuery,sOd.getKomunikaceText(),
				sDo.getKomunikaceText(),sNegace.getKomunikaceText());

		AbstractSearchFormMethod.addStandartSqlDate("N402_DATUM",subSQLQuery,sOd.getDatumText(),
				sDo.getDatumText(),sNegace.getDatumText());

		// The type condition takes only sOd and sNegace values because the sDo panel has no type
		// field.
		AbstractSearchFormMethod.addStandartSqlCiselnik("N310_KODK",subSQLQuery,sOd.getTypText(),
				sNegace.getTypText());
		return subSQLQuery;
	}
	
}
