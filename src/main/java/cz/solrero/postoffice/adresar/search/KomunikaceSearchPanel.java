/*
 * Search panel with three rows: masked text, a date, and a type field whose pick list reads the
 * n310typkom table. The constructor builds the components, and jbInit adds them and attaches the
 * pick list. The getters hand trimmed text or a Date to KomunikaceSearchForm.getFilter.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.TemplateSearchPanelTable;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.text.DateFormatter;
import javax.swing.text.MaskFormatter;

public class KomunikaceSearchPanel extends TemplateSearchPanelTable {
	JLabel komunikaceLabel;
	DBTextField komunikaceTF;
	
	JLabel datumL;
	DBTextField datum;

	JLabel typL;
	DBTextField typ;

	
	public KomunikaceSearchPanel(AbstractSearchForm searchForm){
		super(3);
		setSearchForm(searchForm);
		// A ParseException from the mask is only printed, and the fields after it in this block
		// stay null.
		try{
			komunikaceLabel= new JLabel(resource.getString("edit.N402_text"));
			komunikaceTF= new DBTextField(
					new MaskFormatter("*******************"));

			datumL= new JLabel("Datum");
					datum= new DBTextField(
					new DateFormatter());
		    
			
		}catch(ParseException ex){
			ex.printStackTrace();
		}
		// The type field needs no formatter, so it is created outside the try and exists even when
		// the mask throws.
		typL= new JLabel("Typ");
				typ= new DBTextField
						();

		
		try{
			jbInit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void jbInit()throws Exception{
		add(komunikaceLabel);
		add(komunikaceTF);
		add(datumL,null);
		add(datum,null);		
		add(typL,null);
		add(typ,null);	
		// The pick list query runs over getConnection(). An exception here ends jbInit early and
		// is printed by the constructor, which leaves the panel partly built.
		SQLBuilder sqlTyp=SQLBuilder.createBuilder("n310_kodk, n310_nazev","n310typkom","","","n310_nazev");
		PickList plStav=PickList.createPickList(
			sqlTyp,new String[]{"N310_nazev"},
			"n311_kodst",
			new String[][]{{"1","Typ"}},getConnection());
		typ.setPickList(plStav);

	}
	
	public String getKomunikaceText(){
		if(komunikaceTF.getValue()==null) 
			return "";
		else			
			return komunikaceTF.getValue().toString().trim();
	}

	
	public Date getDatumText(){
		return (Date)datum.getValue();
	}
	public String getTypText(){
		// An empty type gives "". Otherwise the trimmed value becomes the code-list condition on
		// N310_KODK.
		if(typ.getValue()==null) 
			return "";
		else			
			return typ.getValue().toString().trim();
	}
}
