/*
 * Builds a search panel for actions with four label and field pairs: name, start date, end date
 * and action type. It returns each entry through a getter. jbInit fills the type field from a pick
 * list over n306takce, using the panel's connection, and adds the components in label-then-field
 * order.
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

public class AkceSearchPanel extends TemplateSearchPanelTable {

  JLabel nazevLabel;
  DBTextField nazevTF;
  JLabel typL;
  DBTextField typ;
  JLabel datumL;
  DBTextField datum;
  JLabel datumDoL;
  DBTextField datumDo;
    
  public AkceSearchPanel(AbstractSearchForm searchForm) {
    super(4);
    this.setSearchForm(searchForm);
    try {
      nazevLabel = new JLabel(resource.getString("edit.N201_NAZEV"));
      // The mask has 25 '*' positions, so the name field takes at most 25 characters of any kind.
      nazevTF =  new DBTextField(new MaskFormatter("*************************"));
           
      // These three labels use literal text, while the name label comes from the resource bundle.
      typL = new JLabel("Typ akce");
      // typ has no formatter; its values come from the pick list set in jbInit.
      typ = new DBTextField();
           
      datumL = new JLabel("Začátek akce");
      datum = new DBTextField(new DateFormatter());
         
      datumDoL = new JLabel("Konec Akce");
      datumDo = new DBTextField(new DateFormatter());

    } catch (ParseException ex) {
      ex.printStackTrace();
    }

    try {
      jbInit ();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit()throws Exception  {
    
    SQLBuilder sqlTyp = SQLBuilder.createBuilder("n306_typak, n306_naztp","n306takce","","","n306_naztp");       
    // Uses getConnection() while the panel is still being built, so the superclass must already
    // have a connection. Any failure is caught and printed by the constructor.
    PickList plTyp = PickList.createPickList(sqlTyp,
                                                new String[]{"n306_naztp"},
                                                "n306_typak",
                                                new String[][]{{"1",
                                                                "Typ akce"}},
                                                getConnection());
    
    typ.setPickList(plTyp);
    
    this.add(nazevLabel,null);
    this.add(nazevTF,null);
    this.add(datumL,null);
    this.add(datum,null);
    this.add(datumDoL,null);
    this.add(datumDo,null);
    this.add(typL,null);
    this.add(typ,null);
  }

  //--------> getters of the entered values <----------------------------
  public String getNazevText() {
    // Returns "" for an empty name and the trimmed text otherwise. The two date getters below
    // return null when empty instead.
    if (nazevTF.getValue() == null)
      return "";
    return nazevTF.getValue().toString().trim();
  }
  
  public Date getDatumOdText() {
    return (Date)datum.getValue();    
  }
  
  public Date getDatumDoText() {
    return (Date)datumDo.getValue();    

  }
  
  /**
   * Returns the string form of the value the pick list put in typ, trimmed, or "" if none was
   * chosen.
   */
  public String getTypText() {
    if (typ.getValue() == null)
        return "";
      return typ.getValue().toString().trim();
  }
}
