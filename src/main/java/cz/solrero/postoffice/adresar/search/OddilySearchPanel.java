/*
 * Search panel with four rows: a masked name, a date, and two code fields with pick lists over the
 * n305hodn and n307funk tables. The constructor creates labels and fields, then jbInit adds them
 * in that row order and attaches the pick lists, so every field must exist before jbInit runs. The
 * getters return trimmed strings or a Date, which OddilySearchForm.getFilter turns into SQL
 * conditions.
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

public class OddilySearchPanel extends TemplateSearchPanelTable {
	JLabel nazevLabel;
	DBTextField nazevTF;
	
	JLabel datumL;
	DBTextField datumTF;

	JLabel hodnostLabel;
	DBTextField hodnostTF;
	
	JLabel funkceLabel;
	DBTextField funkceTF;

	
	public OddilySearchPanel(AbstractSearchForm searchForm){
		super(4);
		setSearchForm(searchForm);
		// A ParseException from the mask is only printed and skips the remaining assignments in
		// this block, leaving those fields null.
		try{
			nazevLabel= new JLabel(resource.getString("edit.N302_NAZOD"));
			nazevTF= new DBTextField(
					new MaskFormatter("**********************"));
			
			hodnostLabel=new JLabel
				(resource.getString("edit.N305_NAZHO"));	
			hodnostTF=new DBTextField();
		
			funkceLabel=new JLabel
					(resource.getString("edit.N307_NAZFCE"));	
			funkceTF=new DBTextField();
		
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

		add(hodnostLabel);
		// Each pick list is built from a query on its code table and loaded over getConnection().
		// An exception here ends jbInit and is printed by the constructor.
		SQLBuilder sqlHodnost=SQLBuilder.createBuilder("n305_kodho, n305_nazho","n305hodn","","","n305_nazho");
		PickList plHodnost=PickList.createPickList(
			sqlHodnost,new String[]{"n305_nazho"},
			"n305_kodho",
			new String[][]{{"1","Hodnost"}},getConnection());
			hodnostTF.setPickList(plHodnost);
		add(hodnostTF);
		
		add(funkceLabel);
		SQLBuilder sqlFunkce=SQLBuilder.createBuilder("n307_kodfce, n307_nazfce","n307funk","","","n307_nazfce");
		PickList plFunkce=PickList.createPickList(
			sqlFunkce,new String[]{"n307_nazfce"},
			"n307_kodfce",
			new String[][]{{"1","Funkce"}},getConnection());
			funkceTF.setPickList(plFunkce);
		add(funkceTF);
	}
	
	public String getNazevText(){
		if(nazevTF.getValue()==null) 
			return "";
		else	return nazevTF.getValue().toString().trim();
	}

	public String getHodnostText(){
		// The trimmed value becomes the rank condition on N006CLOD.N305_KODHO, and an empty field
		// gives "".
		if(hodnostTF.getValue()==null) return "";
		else return hodnostTF.getValue().toString().trim();
	}

	public String getFunkceText(){
		if(funkceTF.getValue()==null) 
			return "";
		else	return funkceTF.getValue().toString().trim();
	}

	public Date getDatumText(){
		// Returns null when no date is entered.
		return (Date)datumTF.getValue();
	}
}
