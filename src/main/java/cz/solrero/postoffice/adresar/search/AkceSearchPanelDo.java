/*
 * Swing search panel with three label-and-field rows: a masked name field and two date fields,
 * read back by getDatumOdText and getDatumDoText. The constructor creates the components, then
 * jbInit adds them in row order, so the fields must exist before jbInit runs.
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

public class AkceSearchPanelDo extends TemplateSearchPanelTable {
	JLabel nazevLabel;
	DBTextField nazevTF;
	
	JLabel datumL;
	DBTextField datum;

	JLabel datumDoL;
	DBTextField datumDo;

	
	public AkceSearchPanelDo(AbstractSearchForm searchForm){
		super(4);
		setSearchForm(searchForm);
		// A ParseException from the mask is only printed; any field assigned after it stays null.
		try{
			nazevLabel= new JLabel(resource.getString("edit.N201_NAZEV"));
			nazevTF= new DBTextField(
					new MaskFormatter("*************************"));

			datumL= new JLabel("Začátek akce");
					datum= new DBTextField(
					new DateFormatter());
			datumDoL= new JLabel("Konec Akce");
					datumDo= new DBTextField(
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
		add(nazevLabel,null);
		add(nazevTF,null);
		add(datumL,null);
		add(datum,null);		
		add(datumDoL,null);
		add(datumDo,null);		
	}
	
	public String getNazevText(){
		// An empty field gives "". Otherwise trim removes the placeholder spaces a mask pads with,
		// so " ab " becomes "ab".
		if(nazevTF.getValue()==null) return "";
		else return nazevTF.getValue().toString().trim();
	}

	
	public Date getDatumOdText(){
		// Returns null when no date is entered.
		return (Date)datum.getValue();
	}

	public Date getDatumDoText(){
		return (Date)datumDo.getValue();
	}

}
