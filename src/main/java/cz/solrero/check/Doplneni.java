/*
 * Suggests completions for one field of an address. getBuilder turns the address's filled fields
 * into AND-ed conditions, adds a prefix LIKE on the field being completed, and selects that
 * field's distinct values. getMoznosti runs the query on the "check" connection and collects the
 * rows. The static AdressChecker.useOrExpresion switch is set in getBuilder before any condition
 * is built and set back to true in getMoznosti after the query runs, so the two are meant to be
 * called in that order.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;

import java.sql.ResultSet;
import java.util.ArrayList;

public class Doplneni {
    
    /**
     * Flag of the field being completed; -1 means none, and then getFieldName and getBuilder
     * return null.
     */
    private int field = -1;
    
    private Adresa adresa = null;
    
    public Doplneni(int field, Adresa adresa){
        this.field=field;
        this.adresa = adresa;
    }
    
    /**
     * Vrati nazev sloupce tabulky adres odpovidajici doplnovanemu poli
     */
    protected String getFieldName(){
        // A flag not listed below also falls through to null, which makes getBuilder give up.
        if (field == -1) return null;
        else if (field == Adresa.FLAG_PSC) return "c025_listovni";
        else if (field == Adresa.FLAG_OKRES) return "c002_nazev";
        else if (field == Adresa.FLAG_MESTO) return "c003_nazev";
        else if (field == Adresa.FLAG_CASTOBCE) return "c004_nazev";
        else if (field == Adresa.FLAG_ULICE) return "c005_nazev";
        else if (field == Adresa.FLAG_CO) return "c020_cisor";
        else if (field == Adresa.FLAG_CP) return "c020_cispop";
        else if (field == Adresa.FLAG_POSTA) return "c023_nazev";
        
        return null;
    }
    
    /**
     * Zdvoji apostrofy, aby hodnota nemohla ukoncit retezec v SQL dotazu
     */
    private static String escapeSql(String value){
        if (value == null) return null;
        return value.replace("'", "''");
    }
    
    /**
     * Returns null when the flag is neither filled in the mask nor the completed field. A filled
     * other field is delegated to AdressChecker.getOmezeniPro. The completed field gets a prefix
     * match, e.g. FLAG_MESTO with "Pra" gives c003_nazev LIKE 'Pra%'. Orientation and descriptive
     * numbers get no condition at all.
     */
    protected String getDoplneniOmezeni(int maska,int flag, String value){
        String o = null;
        if ((((maska & flag)>0) || (field==flag))){
            if (field != flag) o = AdressChecker.getOmezeniPro(flag, value);
            else {
                // cisla se doplnuji bez omezeni na zacatek hodnoty
                if (flag!=Adresa.FLAG_CO &&
                    flag!=Adresa.FLAG_CP) o = getFieldName() + " LIKE '"+escapeSql(value)+"%'";
            }
        }
        return o;
    }
    
    protected SQLBuilder getBuilder(){
        if ((adresa==null)||(field==-1)) return null;
        
        ArrayList<String> omezeni = new ArrayList<String>();
        // Bit mask of the fields the address already has filled, tested flag by flag below.
        int maska = AdressChecker.getFilledFieldsMask(adresa);
        String from = "c101adresa";
        String where = "";
        
        // Shared static switch read elsewhere in AdressChecker; it defaults to true here and is
        // turned off only for the table with numbers.
        AdressChecker.useOrExpresion = true;
        
        // s cislem orientacnim nebo popisnym se hleda v tabulce s cisly
        if ((((maska | field) & Adresa.FLAG_CO)>0) ||
            (((maska | field) & Adresa.FLAG_CP)>0)){
            AdressChecker.useOrExpresion = false;
            from = "c200adresa";
            
            where = "";
        }
        
        // Every flag in FLAG_ARRAY is offered a condition; fields that yield null are left out.
        for (int i=0;i < Adresa.FLAG_ARRAY.length;i++){
            String o = getDoplneniOmezeni(maska, Adresa.FLAG_ARRAY[i], adresa.getFieldByFlag(Adresa.FLAG_ARRAY[i]));
            if (o != null)  omezeni.add(o);
        }
        
        // Conditions are joined with AND inside one pair of parentheses, e.g. A and B give "(A AND
        // B)". With no conditions, where stays empty.
        for (int i=0;i<omezeni.size();i++){
            if (i==0){
                if (where.length()>0) where=where+" AND ";
                where=where+"(";
            }
            else  where=where+" AND ";
            where=where+omezeni.get(i);
        }
        if (omezeni.size()>0) where=where+")";
        
        String fn = getFieldName();
        // The shared switch is restored before returning null so a later query does not inherit
        // false.
        if (fn==null){
            AdressChecker.useOrExpresion = true;
            return null;
        }
        // distinct makes each suggestion appear once regardless of how many address rows share it.
        return new SQLBuilder("distinct "+fn, from, where, "", "");
    }
    
    public String[] getMoznosti(){        
        SQLBuilder b = getBuilder();
        if (b==null) return null;
        try {
            ResultSet rs = DefaultApp.getConn("check").executeSQL(b.getQuery());
            // Restores the shared switch as soon as the query has run, before the rows are read.
            AdressChecker.useOrExpresion = true;
            
            if (rs==null) return null;
            
            ArrayList<String> al = new ArrayList<String>();
            
            while (rs.next()){
                // For number fields a value of "0" is skipped rather than offered as a suggestion.
                if (((field==Adresa.FLAG_CO) ||
                     (field==Adresa.FLAG_CP)) &&
                     (rs.getString(1).equals("0"))) continue;
                al.add(rs.getString(1));
            }
            
            String[] navrat = new String[al.size()];
            al.toArray(navrat);
            
            return navrat;
        }
        catch (Exception ex){ex.printStackTrace();return null;}
    }
}
