/*
 * Handles a pick list whose values are colours: a click opens a colour chooser, and a confirmed
 * choice is written into the data source column. getShowValue turns a Color into text, giving a
 * Czech name for the listed standard colours and "R:.., G:.., B:.." for all others.
 * managePickListClick reads that text format back to preselect the current colour.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListClick;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JColorChooser;

class ColorPickListClick implements PickListClick {
	/**
	 * Parses the text that getShowValue produces for colours without a name.
	 */
	static Pattern pattern=Pattern.compile("R:(\\d+), G:(\\d+), B:(\\d+)"); 
	static Color[]znameBarvy=new Color[]{
		Color.RED,
		Color.BLACK,
		Color.BLUE,
		Color.CYAN,
		Color.DARK_GRAY,
		Color.GRAY,
		Color.GREEN,
		Color.LIGHT_GRAY,
		Color.MAGENTA,
		Color.ORANGE,
		Color.PINK,
		Color.WHITE,
		Color.YELLOW
	};
	/**
	 * Must stay index-aligned with znameBarvy: each name describes the colour at the same
	 * position.
	 */
	static String[]znameNazvy=new String[]{
		"Červená",
		"Černá",
		"Modrá",
		"Modrozelená",
		"Tmavě šedá",
		"Šedá",
		"Zelená",
		"Světle šedá",
		"Fialová",
		"Oranžová",
		"Růžová",
		"Bílá",
		"Žlutá"
	};

	public ColorPickListClick() {
	}

	public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentText) {
		
		// White is preselected when the text is null or does not match the pattern, for example a
		// colour name such as "Červená".
		int r=255; int g=255; int b=255;
		
		if(currentText!=null){
			Matcher m=pattern.matcher(currentText);
			if(m.matches()){
				r=Integer.parseInt(m.group(1));
				g=Integer.parseInt(m.group(2));
				b=Integer.parseInt(m.group(3));
			}
		}
		
		// showDialog returns null when the user cancels; the column then keeps its value.
		Color newCol=JColorChooser.showDialog(
				AppManager.getAppManager().getAppFrame(),"Výběr barvy", new Color(r, g, b));
		if(newCol!=null){
        	dataSource.setActualValue(newCol,columnIndex);
		}
		return newCol;
	}

	public String getShowValue(PickList pl, Object value) {
		return "";
	}

	/**
	 * For example, new Color(10, 20, 30) is shown as "R:10, G:20, B:30", which the pattern in
	 * managePickListClick parses back to the same three values.
	 */
	public String getShowValue(PickList pl, Object value, Column targetColumn, int row, DataSource targetDataSource) {
		if ((value!=null)&&(value instanceof Color)){
			Color col=(Color) value;
			for (int i = 0; i < znameBarvy.length; i++) {
				// The comparison is by reference, so only these exact constant objects get a name;
				// any other Color instance falls through to the RGB text, even one with the same
				// values.
				if (znameBarvy[i]==col){
					return  znameNazvy[i];					
				}
			}
			
			return "R:"+col.getRed()+", G:"+col.getGreen()+", B:"+col.getBlue();
		}
        
		return "";
	}

	public static PickList getPickList(){
		PickList pl=new PickList();
		pl.setPickListClick(new ColorPickListClick());
		
		return pl;
	}

	public Object setValue(DataSource source, Object value, DataSource dataSource, int columnIndex) {
		System.out.println("ColorPickListClick.setValue() ");
		return null;
	}

	public boolean isClickManaged() {
		return true;
	}
	
}
