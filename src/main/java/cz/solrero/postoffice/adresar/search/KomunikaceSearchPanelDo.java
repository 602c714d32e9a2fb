/*
 * Second search panel with only the text and date rows. KomunikaceSearchForm pairs its fields with
 * the same-named fields of KomunikaceSearchPanel. Construction follows the same order: build the
 * components, then jbInit adds them.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.TemplateSearchPanelTable;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.text.DateFormatter;
import javax.swing.text.MaskFormatter;

/*kazdy default panel pro 3 voleny filtru ma svuj vlastni
 * search panel
 */

public class KomunikaceSearchPanelDo extends TemplateSearchPanelTable {
	JLabel komunikaceLabel;
	DBTextField komunikaceTF;
	
	JLabel datumL;
	DBTextField datum;

	JLabel typL;
	DBTextField typ;

	
	public KomunikaceSearchPanelDo(AbstractSearchForm searchForm){
		super(2);
		setSearchForm(searchForm);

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
	}
	
	public String getKomunikaceText(){
		// Trimming removes the placeholder spaces a mask pads the text with, and an empty field
		// gives "".
		if(komunikaceTF.getValue()==null) 
			return "";
		else			
			return komunikaceTF.getValue().toString().trim();
	}

	
	public Date getDatumText(){
		// A field with no value returns null, since casting null to Date succeeds.
		return (Date)datum.getValue();
	}
}
