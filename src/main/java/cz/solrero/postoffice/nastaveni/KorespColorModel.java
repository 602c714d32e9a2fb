/*
 * Colors the cells of a table by looking up colors from the shared KorespColorScheme. The colors
 * depend on the row's editability, cash-on-delivery state, status code and selection state. Rows
 * that are not yet inserted get a pink background, and the P000_PODACI column can be shown in red.
 * Any color the scheme leaves null falls back to the base model's colors.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;
import cz.solrero.postoffice.ZadaneUdaje;

import java.awt.Color;
import java.awt.Component;

public class KorespColorModel extends DBTableColorModel {


  KorespColorScheme scheme = null;

  public KorespColorModel(DBTable table) {
    super(table);
    scheme = KorespColorScheme.getInstance();
  }

  /**
   * Checks are applied in order and later ones overwrite earlier keys. A row that is closed and
   * has a cash-on-delivery amount gets the payment key, and selection overrides every status key.
   * For example, a selected but not focused row with status 91 ends with selectedRowFG and
   * selectedRowBG.
   */
  @Override
  public void setColors(Component c, int row, int column,Object value,
      boolean cellIsSelected,boolean rowInSelection,Column col,boolean dsIsInactivable,
      boolean canEditDS,boolean dsIsInEditMode,boolean hasFocus){



    DataSource ds = getDbTable().getDataSource();

    boolean unsaved = ((DBDataServer)ds.getDataServer()).isUninserted(row);

    String keyFG = "", keyBG = "";

    //vysoke priority
   if (!ds.canEditRow(row))
    keyFG = "uzavrenyZaznamFG";

   // The cash-on-delivery value is cast to Number; only amounts greater than 0 are colored, and a
   // payment state equal to OK picks the paid key.
   if (ds.getValueAt(row,"P000_DOBIRKA") != null && ((Number)ds.getValueAt(row,"P000_DOBIRKA")).intValue() > 0){
     Object stavUhrazeni = ds.getValueAt(row,"P000_STAVUHRAZENI");
     if (stavUhrazeni != null && stavUhrazeni.equals("OK"))
      keyFG = "vplacenaDobirkaFG";
     else
      keyFG = "nevplacenaDobirkaFG";
   }

   // Codes not listed here leave the background key unchanged, and only 91 and 9K also set a
   // foreground key.
   if (ds.getValueAt(row,"P916_ID") != null){
     String stavZasilky =(String)ds.getValueAt(row,"P916_ID");
     if (stavZasilky.equals("91")||stavZasilky.equals("9K")){
       keyFG = "dorucenaFG";
       keyBG = "dorucenaBG";
     }else{
       if (stavZasilky.equals("82")||stavZasilky.equals("83")||
                stavZasilky.equals("84") ){
         keyBG = "ulozenaBG";
       }else{
         if (stavZasilky.equals("88")){
           keyBG = "ztracenaBG";
         }else{
           if (stavZasilky.equals("99")){
             keyBG = "neodbytnaBG";
           }else{
             if (stavZasilky.equals("95")||stavZasilky.equals("96")|| stavZasilky.equals("97")||
                  stavZasilky.equals("9A")||stavZasilky.equals("9N")){
               keyBG = "vracenaBG";
             }
           }
         }
       }
     }
   }

    if (rowInSelection){
      if (cellIsSelected){
        keyFG = "selectedCellFG";
        keyBG = "selectedCellBG";
      }else{
      keyFG = "selectedRowFG";
      keyBG = "selectedRowBG";
      }
    }

    Color fgColor = scheme.getColor(keyFG);
    Color bgColor = scheme.getColor(keyBG);


    if (col != null && col.isIdentifiedBy("P000_PODACI")){
      Object p911_id = ds.getValueAt(row,"P911_ID_TYP_ZASILKY");
      if (p911_id != null){
        String kod = (String) ZadaneUdaje.getKodZasilky(p911_id);
        if (kod != null && (kod.equals("CPS")||kod.equals("CB")))
        fgColor = Color.red;
      }
    }


   // Unsaved rows use a darker pink when they are in the selection and a lighter pink otherwise;
   // the selected cell keeps its scheme color.
   if (unsaved&&!cellIsSelected)
    if (rowInSelection)
     bgColor = new Color(227,129,129);
    else
     bgColor = new Color(247,183,183);

     // If either color is missing, the base model first sets both colors, and then whichever
     // scheme color exists is applied on top.
     if (fgColor == null || bgColor == null){
      super.setColors(c,row,column,value,cellIsSelected,rowInSelection,col,dsIsInactivable,canEditDS,dsIsInEditMode,hasFocus);
      if (fgColor != null)
        c.setForeground(fgColor);
      if (bgColor != null)
        c.setBackground(bgColor);
     }else{
       c.setBackground(bgColor);
       c.setForeground(fgColor);
     }
  }
}
