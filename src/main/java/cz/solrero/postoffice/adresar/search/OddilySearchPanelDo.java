/*
 * Second search panel with only the name and date rows, matching the two fields OddilySearchForm
 * pairs with OddilySearchPanel. The constructor creates the components, and jbInit adds them.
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

public class OddilySearchPanelDo extends TemplateSearchPanelTable {
	JLabel nazevLabel;
	DBTextField nazevTF;
	
	JLabel datumL;
	DBTextField datumTF;

	
	public OddilySearchPanelDo(AbstractSearchForm searchForm){
		super(2);
		setSearchForm(searchForm);
		try{
			nazevLabel= new JLabel(resource.getString("edit.N302_NAZOD"));
			nazevTF= new DBTextField(
					new MaskFormatter("**********************"));
			
			datumL= new JLabel(resource.getString("edit.n006_datvy"));
			datumTF= new DBTextField(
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
		add(nazevLabel);
		add(nazevTF);

		add(datumL);
		add(datumTF);
	}
	
	public String getNazevText(){
		// An empty field gives "", and trim drops the placeholder spaces a mask pads with.
		if(nazevTF.getValue()==null) return "";
		else return nazevTF.getValue().toString().trim();
	}

	public Date getDatumText(){
		// Returns null when no date is entered.
		return (Date)datumTF.getValue();
	}
}
