/*
 * Offers the cash-on-delivery slip variants allowed for the entered shipment data, and translates
 * between slip codes, display texts and the ids of the slip code list. setZadaneUdaje reloads the
 * allowed codes only when a relevant field differs, then notifies listeners. getItems and getValue
 * both read that list by position, so the n-th label belongs to the n-th id. Each lookup goes
 * through KalkApi for the slip, and through the rows of PostOfficePickList.poukazkyPickList for
 * its id.
 */
package cz.solrero.postoffice;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Poukazka;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListChangedEvent;

import java.util.ArrayList;

/**
 * <p>TypDobirkovePoukazkyPickList je picklist obsahující možné varianty dobíravkové poukázky pro zbývající části zadaných údajů</p>
 
 */

public class TypDobirkovePoukazkyPickList extends PickList{
    
    private ZadaneUdaje zadaneUdaje=null;
    private ArrayList<String> povoleneKody=null;
    
    /**
     * Nastavý udaje a přefiltruje
     * @param zadaneUdaje
     */
    public void setZadaneUdaje(ZadaneUdaje zadaneUdaje){
        // The picklist is refiltered on the first data set, or when dobirka, kodStatuAdresat,
        // kodZasilky or idStrediska differ. Fields are compared with !=, so for object-typed
        // fields a new but equal value still counts as a change.
        boolean zmenilySeUdaje=false;
        
        if (this.zadaneUdaje==null && zadaneUdaje!=null) {
            zmenilySeUdaje=true;
        }
        else {
            if (this.zadaneUdaje.dobirka!=zadaneUdaje.dobirka) {
                zmenilySeUdaje=true;    
            }
            else if (this.zadaneUdaje.kodStatuAdresat!=zadaneUdaje.kodStatuAdresat) {
                zmenilySeUdaje=true;    
            }
            else if (this.zadaneUdaje.kodZasilky!=zadaneUdaje.kodZasilky) {
                zmenilySeUdaje=true;
            }
            // This check sits outside the else-if chain, but the outcome is the same: any single
            // difference sets the flag.
            if (this.zadaneUdaje.idStrediska!=zadaneUdaje.idStrediska) {
                zmenilySeUdaje=true;    
            
            }
        }
         
        if (zmenilySeUdaje) {
            this.zadaneUdaje = zadaneUdaje;
            
            // The allowed codes come from the data object itself; if that list is null, the
            // picklist shows no items and every value is null.
            this.povoleneKody = zadaneUdaje.getPovoleneKodyDobirka();
           
        
            // The code "bd" is dropped from the allowed list, so it never appears among the items
            // or values.
            if (this.povoleneKody != null) this.povoleneKody.remove("bd");
            // Listeners are told only when the data actually changed, so repeated calls with the
            // same values do not make views reload.
            this.firePickListChanged(new PickListChangedEvent(this));
            
        
        }
    }

    /**
     * Vrací nastavená data
     * @return
     */
    public ZadaneUdaje getZadaneUdaje(){
        return zadaneUdaje;
    }
    
    /**
     * Resolves a position to an id in four steps: the code at that index, the slip for that code,
     * the slip's name (or its dobirka text when the name is null), and finally the P910_ID of the
     * row whose P910_POUKAZKA holds that name. Any step that finds nothing yields null.
     */
    public Object getValue(int index)
    {
        if (this.povoleneKody != null && this.povoleneKody.size()>index){
            String kod=povoleneKody.get(index);
            if (kod != null){
                PickList ciselnikDobirkovychPoukazek = PostOfficePickList.poukazkyPickList(false);
                    
                Poukazka slozenka=KalkApi.getPoukazkaByKod(kod);
                if (slozenka!=null){
                    String nazev=slozenka.getNazev();
                    if (nazev==null)
                        nazev=slozenka.getDobirka();
                    if (nazev==null) return null;
                    int i = ciselnikDobirkovychPoukazek.getDataSource().getRowIndex("P910_POUKAZKA", nazev);
                    if (i>=0) {
                        return ciselnikDobirkovychPoukazek.getDataSource().getValueAt(i, "P910_ID");    
                    }
                }
            }
        }
        return null;
    }
  
    /**
     * Vrátí položky picklistu
     * @return
     */
    public String[] getItems(){
        // Without any allowed codes, the picklist has no items.
        if (this.povoleneKody ==null) return new String[0];
       
        String[] navrat=new String[povoleneKody.size()];
        for (int i=0; i<povoleneKody.size(); i++){
            // Labels are the dobirka texts of the slips, in the same order as the codes that
            // getValue uses.
            navrat[i]=KalkApi.getPoukazkaByKod(povoleneKody.get(i)).getDobirka();    
        }
        
        return navrat;
    }
    
   /**
    * Vrací řádek ve stringu
    * Nastavuje vznikly string podle výchozích sloupků
    * @see PickList#getShowColumnsAsString(String)
    * @param oddelovac
    * @return
    */
    public String getShowColumnsAsString(String oddelovac){
         return super.getShowColumnsAsString(oddelovac);
    }
    /**
     * pro value zjistí zobrazení ve výśeku
     * @param value
     * @return
     */
    public String getShowValueFor(Object value){
      // Reverse of getValue: the id leads to a P910_POUKAZKA name, the name to a slip, and the
      // slip to its dobirka text. An unknown id, or a slip without that text, gives an empty
      // string.
      PickList ciselnikDobirkovychPoukazek = PostOfficePickList.poukazkyPickList(false);
      int  index = ciselnikDobirkovychPoukazek.getDataSource().getRowIndex("P910_ID", value);
      if (index >=0) {
          String nazev = (String)ciselnikDobirkovychPoukazek.getDataSource().getValueAt(index, "P910_POUKAZKA");
          Poukazka slozenka=KalkApi.getPoukazkaByName(nazev);
          if (slozenka!=null && slozenka.getDobirka()!=null)
              return slozenka.getDobirka();
      }
      return "";
          
    }
    
}
