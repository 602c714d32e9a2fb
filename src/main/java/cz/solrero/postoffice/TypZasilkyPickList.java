/*
 * Lists the shipment types that may be chosen for the entered data, taking rows from the
 * picklist's source data source filtered by centre. Ids, codes and descriptions are resolved
 * through a separate full shipment code list. setZadaneUdaje refreshes the centre filter and the
 * allowed codes, then notifies listeners. getItems and getValue walk the source rows with the same
 * visibility test, so item n and value n refer to the same row. Several lookups move the current
 * row of ciselnikVsechZasilek, and getShowColumnsAsString reads whatever row is current, so
 * callers must position that row before reading it.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListChangedEvent;
import cz.solrero.db.SQLBuilder;

import java.util.ArrayList;

/**
 * <p>TypZasilkyPickList je picklist obsahující možné varianty zásilky pro zbývající části zadaných údajů</p>
 *
 */

public class TypZasilkyPickList extends PickList{
    
    private ZadaneUdaje zadaneUdaje=null;
    private ArrayList povoleneKody=null;
    /**
     * The full shipment code list is not narrowed by the centre filter. Its current row is state
     * shared by getItems, rollToRow, getShowColumnsAsString and the id and code lookups.
     */
    DataSource ciselnikVsechZasilek = PostOfficeDataSource.ciselnikZasilekDataSource();
    
    /**
     * Nastavý udaje a přefiltruje
     * @param zadaneUdaje
     */
    public void setZadaneUdaje(ZadaneUdaje zadaneUdaje){
        
        
        // A change of hmotnost, cena, dobirka, nazevPoukazky or kodStatuAdresat is enough to
        // refresh. Only the first difference in the chain is looked at, since any one of them sets
        // the flag.
        boolean zmenilySeUdaje=false;
        
        if (this.zadaneUdaje==null && zadaneUdaje!=null) {
            zmenilySeUdaje=true;
            // On the first data set, the source rows are narrowed to the chosen centre through the
            // P002_ID condition.
            sourceDataSource.replaceFilters(SQLBuilder.getWherePair("P002_ID", zadaneUdaje.idStrediska));
        }
        else {
            if (this.zadaneUdaje.hmotnost!=zadaneUdaje.hmotnost) {
                zmenilySeUdaje=true;    
            }
            else if (this.zadaneUdaje.cena!=zadaneUdaje.cena) {
                zmenilySeUdaje=true;    
            }
            else if (this.zadaneUdaje.dobirka!=zadaneUdaje.dobirka) {
                zmenilySeUdaje=true;    
            }
            else if (this.zadaneUdaje.nazevPoukazky!=zadaneUdaje.nazevPoukazky) {
                zmenilySeUdaje=true;
            }
            else if (this.zadaneUdaje.kodStatuAdresat!=zadaneUdaje.kodStatuAdresat) {
                zmenilySeUdaje=true;    
            }
            // This check is kept outside the chain because a change of centre must also replace
            // the row filter, whatever else changed.
            if (this.zadaneUdaje.idStrediska!=zadaneUdaje.idStrediska) {
                zmenilySeUdaje=true;    
                sourceDataSource.replaceFilters(SQLBuilder.getWherePair("P002_ID", zadaneUdaje.idStrediska));
            
            }
        }
         
        if (zmenilySeUdaje) {
            this.zadaneUdaje = zadaneUdaje;
            // Only the allowed codes are replaced here; the source rows already reflect the centre
            // filter set above.
            this.povoleneKody = zadaneUdaje.getPovoleneKody();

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
     * zjistí zda kod je povolený
     * @param kod
     * @return
     */
    public boolean jePovolena(String kod) {
        // With no data set yet, no code counts as allowed.
        if (povoleneKody==null) {
            return false;
        }
        else {
            return (povoleneKody.indexOf(kod)>=0);
        }
    }
    
    public Object getValue(int index)
    {
        // When fixed items are present, this lookup is skipped and null is returned.
        if (this.items==null || this.items.size()==0){
            int counter = 0;
            // Only rows with more than one column are considered; column 1 holds the shipment
            // code.
            for (int i=0;i<this.sourceDataSource.getRowCount();i++){
                if (this.sourceDataSource.getColumnCount()>1){
                    String kod=  (String) this.sourceDataSource.getValueAt(i, 1);
                    Object zasilkaCp=this.sourceDataSource.getValueAt(i, "P911_CP");
                    // A row is visible if its code is allowed or its P911_CP flag is "N"; a flag
                    // of "N" shows the row regardless of the allowed list. For example, rows A
                    // (allowed), B (not allowed, another flag) and C (flag "N") give index 0 for A
                    // and index 1 for C.
                    if (this.jePovolena(kod) || (zasilkaCp !=null && zasilkaCp.equals("N"))){
                        if (counter == index)
                            return sourceDataSource.getValueAt(i, this.getPickListColumnIndex());
                        else
                            counter++;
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
        if (this.items==null || this.items.size() ==0){
            
            ArrayList nav = new ArrayList();
        
            Object[] navrat = new Object[sourceDataSource.getRowCount()];
            
            for (int i=0;i<navrat.length;i++){
                if (sourceDataSource.getColumnCount()>1){
                    String kod=  (String) sourceDataSource.getValueAt(i, 1);
                    Object zasilkaCp=sourceDataSource.getValueAt(i, "P911_CP");
                    if (jePovolena(kod) || (zasilkaCp !=null && zasilkaCp.equals("N"))){
                        // Positions the full code list on the row with this code, so that
                        // getShowColumnsAsString reads that row. If the code is not found there,
                        // the raw code is shown instead.
                        if (this.ciselnikVsechZasilek.setActualRow(this.ciselnikVsechZasilek.getColumnIndex("P911_ZKRATKA"), kod)){
                            nav.add(this.getShowColumnsAsString(" "));    
                        }else{
                            nav.add(kod);    
                        }
                    }
                }else
                       navrat[i]=sourceDataSource.getValueAt(i, 0);    
            }
            
            // Only the visible rows are returned, matching the counting in getValue.
            return (String[]) nav.toArray(new String[0]);
        }else{
            // Fixed items are returned as given, each cast to String.
            String[] navrat = new String[this.items.size()];
            for (int i = 0;i < navrat.length;i++){
                navrat[i] =(String) items.get(i);
            }
            return navrat;
        }
    }
   
    public boolean rollToRow(Object value) {
        // Moves the full code list to the row holding value in the picklist column. The result of
        // setActualRow is not used, so the comparison below decides whether a match was found.
        this.ciselnikVsechZasilek.setActualRow(this.getPickListColumnIndex(), value);
        if (this.ciselnikVsechZasilek.getActualValue(this.getPickListColumnIndex()) == null) return false;
        Object realVal=this.ciselnikVsechZasilek.getActualValue(this.getPickListColumnIndex());
        // Strings match ignoring case; other values must be equal by equals.
        if (value instanceof String && realVal instanceof String) {
            return ((String)value).equalsIgnoreCase((String)realVal);
        }else{
            return realVal.equals(value);
        }
    }
    
   /**
    * Vrací řádek ve stringu
    * Nastavuje vznikly string podle výchozích sloupků
    * @see PickList#getShowColumnsAsString(String)
    * @param oddelovac
    * @return
    */
    public String getShowColumnsAsString(String oddelovac){
        // Builds the text from the current row of the full code list, not from the source rows.
        // Show columns missing from that list are skipped, and null values become empty. For
        // example, columns P911_ZKRATKA and P911_POPIS holding X and Y, with separator " ", give
        // "X Y".
        String ret = "";
        Object val;
        int index;
        String[] showColumns = this.getShowColumns();
        if (showColumns != null){
            for (int i = 0;i<showColumns.length;i++){
                index = this.ciselnikVsechZasilek.getColumnIndex(showColumns[i]);
                if (index>=0){
                    val = ciselnikVsechZasilek.getActualValue(index);
                    // Whether a separator is added depends on the position in showColumns, so if
                    // the first column is skipped the text starts with a separator.
                    if (i>0) ret+=oddelovac;
                    ret+=(val!=null?val.toString():"");
                }
            }
        }
        return ret;
    }

    public String getNazevProId(Object idZasilky) {
        // A successful lookup leaves the full code list on the found row, which later
        // getShowColumnsAsString calls will read.
        if (this.ciselnikVsechZasilek.setActualRow(this.getPickListColumnIndex(), idZasilky)){
            return (String)this.ciselnikVsechZasilek.getActualValue("P911_POPIS");
        }else{
            return null;    
        } 
    }

    
    /**
     * vrátí kod pro dané id zásilky
     * @param idZasilky
     * @return
     */
    public String getKodProId(Object idZasilky) {
        if (this.ciselnikVsechZasilek.setActualRow(this.getPickListColumnIndex(), idZasilky)){
            return (String)this.ciselnikVsechZasilek.getActualValue("P911_ZKRATKA");
        }else{
            return null;    
        } 
    }

    /**
     *  Vrací
     *  - idZasilky pro daný kod
     *  - null pokud nenajde
     * @param kodZasilky
     * @return
     */
    public Object getIdProKod(String kodZasilky) {
        // Looks up the row by the code column and returns the value in the picklist column, the
        // inverse of getKodProId.
        if (this.ciselnikVsechZasilek.setActualRow("P911_ZKRATKA", kodZasilky)){
            return this.ciselnikVsechZasilek.getActualValue(this.getPickListColumnIndex());
        }else{
            return null;    
        }       
    }
    
    /**
     * pro value zjistí zobrazení ve výśeku
     * @param value
     * @return
     */
    public String getShowValueFor(Object value){
       // Searches the full code list by the picklist column and returns that row's description, or
       // an empty string when the id is not found.
       int index = ciselnikVsechZasilek.getRowIndex(getPickListColumnIndex(), value);
       if (index>=0) return (String) ciselnikVsechZasilek.getValueAt(index, "p911_popis");
       
      return "";
    }
}
