package cz.solrero.postoffice;

import cz.solrero.adresar.service.CheckAddress;
import cz.solrero.application.DefaultApp;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.AppOperationHeap;
import cz.solrero.db.template.ModuleOperation;
import cz.solrero.db.template.ModuleOperationHeap;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Datovy zdroj zasilek dosle a odchozi posty. Sam sebe posloucha a pri zmene
 * hodnot kontroluje platnost zadani zasilky a doplnuje PSC a obec.
 */
public class KoresDataSource extends DataSource
        implements DataSourceValueChangedListener {
    
    /**
     * Indexy radku s nevalidnim zadanim zasilky
     */
    private ArrayList invalidLines = new ArrayList();
    
    /**
     * Odemcene uzaverky - radky v nich lze editovat i po uzavreni
     */
    private ArrayList unlockedUzaverky = null;
    
    /**
     * Uzaverky, ktere omezuji vyber zasilek. Pokud je null nebo prazdne,
     * filtr podle uzaverek se nepouziva.
     */
    private ArrayList filterUzaverek = null;

    /**
     * Je-li TRUE, potom se kontroluje, zda je zadana kompletni zasilka,
     * jinak se radek kontroluje data serverem.
     */
    private boolean kontrolujZadani = true;
    
    /**
     * Kody typu zasilek
     */
    private String[] kodZasilky = null;
    
    /**
     * True pro doslou postu, false pro odchozi
     */
    private boolean dosla = false;
    
    /**
     * Zpristupneni uzaverek, ktere se budou ignorovat pri rozhodovani o zamku.
     * Fireuji se eventy.
     * @param uzaverky
     */
    public void setUnlockedUzaverky(ArrayList uzaverky) {
        unlockedUzaverky = uzaverky;
        //obnova zobrazeni
        fireTableChanged(null);
        try {
            fireActualRowChanged(null);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    public ArrayList getUnlockedUzaverky() {
        return unlockedUzaverky;
    }
    
    public int addRowNoOtherAction() {
    	int navrat = super.addRowNoOtherAction();
        // New outgoing rows take their ID as their order value unless an order value is already
        // set.
        if (!isDosla() && navrat >= 0 && getValueAt(navrat, "P000_PORADI")==null) {
            setValueAt(getValueAt(navrat, "P000_ID"), navrat, "P000_PORADI");            
        }
    	return navrat;
    }
    
    
    /**
     * Nastavi filtr vyberu podle uzaverek a data znovu otevre.
     * 
     * @param uzaverky
     */
    public void setFilterUzaverek(ArrayList uzaverky) {
        // The list is compared by reference, so passing the same list instance after changing its
        // contents does not reapply the filter.
        if (this.filterUzaverek==uzaverky) return;
        this.filterUzaverek = uzaverky;
        if (uzaverky!=null && uzaverky.size()>0) {
            String filterString = createFiltrUzaverek(uzaverky);
            // Filter slot 3 is owned by the closings filter. It is cleared before every reopen so
            // that at most one closings filter is active.
            getDataServer().clearAllFilters(3);
            getDataServer().addFilter(filterString, 3);
            try {
                reopenHard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            getDataServer().clearAllFilters(3);
            try {
                reopenHard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // After reopening the filtered set may be shorter than before, so the cursor is moved back
        // onto the last existing row.
        if (getCurrentRow()>=getRowCount()) {
            try {
                last();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }
    
    /**
     * Vytvoreni filtrovaciho retezce z uzaverek v arraylistu. Dosla/odchozi
     * se zjistuje podle instance.
     * 
     * @see createFiltrUzaverek
     */
    public String createFiltrUzaverek(ArrayList uzaverky) {
        return createFiltrUzaverek(uzaverky, isDosla());
    }
    
    /**
     * Vytvoreni filtrovaciho retezce z uzaverek v arraylistu. U dosle posty
     * se filtruje podle data a strediska adresata, u odchozi podle data,
     * strediska, typu zasilky a cisla uzaverky. Podminky jednotlivych
     * uzaverek se spojuji pres OR.
     */
    public static String createFiltrUzaverek(ArrayList uzaverky, boolean dosla) {
        String filterString = "";
        // An empty list yields an empty string. setFilterUzaverek never calls this with an empty
        // list and clears the filter instead.
        for (int i=0; i<uzaverky.size(); i++) {
            PostOfficeUzavreni pou = (PostOfficeUzavreni)uzaverky.get(i);
            if (i>0) {
                filterString+=" OR ";
            }
            if (dosla) {
                filterString+="("+SQLBuilder.getWherePart(new String[]{
                        "P000_DATUM","P002_ID_DOSLAKOMU"},
                        new Object[]{pou.datum, pou.idStrediska})+")";
            } else {
                filterString+="("+SQLBuilder.getWherePart(new String[]{
                        "P000_DATUM",
                        "P002_ID",
                        "P911_ID_TYP_ZASILKY",
                        "P000_UZAVERKA"},
                        new Object[]{pou.datum, pou.idStrediska,
                        pou.typZasilky, new Integer(pou.cisloUzavirky)})+")";
            }
        }
        return filterString;
    }
    
    /**
     * Zruseni odemceni uzaverek
     */
    public void clearUnlockedUzaverky() {
        setUnlockedUzaverky(null);
    }

    /**
     * Seznam uzaverek, podle kterych se filtruje (null = bez filtru)
     */
    public ArrayList getFilterUzaverek() {
        return filterUzaverek;
    }

    /**
     * Zrušení filtrování podle uzávěrek
     */
    public void clearFilterUzaverek() {
        setFilterUzaverek(null);
    }

        
    public void setKontrolujZadani(boolean kontrolujZadani) {
        this.kontrolujZadani = kontrolujZadani;
    }

    
    public void setKodZasilky(String[] kodZasilky) {
        this.kodZasilky = kodZasilky;
    }
    
    /**
     * True => je dosla
     * False => je odchozi
     * @param dosla
     */
    public void setDosla(boolean dosla) {
        this.dosla = dosla;
    }    
    
    public boolean isKontrolujZadani() {
        return kontrolujZadani;
    }

    
    public String[] getKodZasilky() {
        return kodZasilky;
    }

    
    public boolean isDosla() {
        return dosla;
    }

    
    public Object getValueAt(int rowIndex, int columnIndex) {
        Column col = super.getColumn(columnIndex);
        // Postal numbers are always returned as Long whatever numeric type is stored, so callers
        // can compare them with equals().
        if (col!=null && col.isIdentifiedBy("P000_PODACI")) {
            //podaci cislo se vraci vzdy jako Long
            Object val = super.getValueAt(rowIndex, columnIndex);
            if (val!=null && val instanceof Number) {
                return new Long(((Number)val).longValue());
            }
        }
        return super.getValueAt(rowIndex, columnIndex);
    }
    
    //konstruktor
    public KoresDataSource(DataServer dataServer) {
        super(dataServer);
        addDataSourceValueChangedListener(this);
        setAllowsVyplnitHromadne(true);
    }
    
    /**
     * Uprava hodnot nove zakladaneho radku v potomcich.
     */
    protected void upravNewLineArrayList(Object[] al) {};
    
    public Object[] createNewLineArrayList() {
        Object[] al = super.createNewLineArrayList();
        //datum
        if (al[getColumnIndex("P000_DATUM")]==null) {
            al[getColumnIndex("P000_DATUM")] = SQLBuilder.getNow(false);
        }
        if (isDosla()) {
            if (al[getColumnIndex("P002_ID_DOSLAKOMU")]==null) {
                al[getColumnIndex("P002_ID_DOSLAKOMU")] = 
                        PostOfficePredplneni.
                        getStrediskoProUzivatele(false);
            }
            // Fallback used when the user has no preset centre: if exactly one centre exists, that
            // centre is used.
            if (al[getColumnIndex("P002_ID_DOSLAKOMU")]==null && 
                    PostOfficeDataSource.strediskaDataSource(false).
                    getRowCount()==1) {
                al[getColumnIndex("P002_ID_DOSLAKOMU")] = 
                        PostOfficeDataSource.
                        strediskaDataSource(false).getValueAt(0, "P002_ID");
            }
        } else {
            // The order column may be absent from this source, so its index is checked before use.
            if (getColumnIndex("P000_PORADI")>=0 && 
                    al[getColumnIndex("P000_PORADI")]==null) {
                al[getColumnIndex("P000_PORADI")]=al[getColumnIndex("P000_ID")];
            }
            if (al[getColumnIndex("P002_ID")]==null) {
                al[getColumnIndex("P002_ID")] = 
                        PostOfficePredplneni.
                        getStrediskoProUzivatele(false);
            }
            if (al[getColumnIndex("P002_ID")]==null && 
                    PostOfficeDataSource.strediskaDataSource(false).
                    getRowCount()==1) {
                al[getColumnIndex("P002_ID")] = 
                        PostOfficeDataSource.
                        strediskaDataSource(false).getValueAt(0, "P002_ID");
            }
        }
        // In this customization the order value is always overwritten with the ID, even when it
        // was already set.
        if (PostOfficeCustomizations.isSSMP() && 
                getColumnIndex("P000_PORADI")>=0 ) {
            al[getColumnIndex("P000_PORADI")]=al[getColumnIndex("P000_ID")];
        }
        // Subclasses adjust the new row last, after all defaults have been applied.
        upravNewLineArrayList(al);
        return al;
    }
    
    public boolean canAddRow() {
        // The second condition always holds at this point because of the early return above. A
        // restricted user may only add rows when the centre column's default value is the user's
        // own centre.
        if (!PostOfficePrava.muzePsatSvoje()) return false;
        if (PostOfficePrava.muzePsatSvoje() && 
                !PostOfficePrava.muzePsatVsechno()) {
            Column col = getColumn("P002_ID");
            if (col!=null && col.getDefaultValue()!=null) {
                if (!col.getDefaultValue().
                        equals(PostOfficePredplneni.getStrediskoProUzivatele())) {
                    return false;
                }
            }
        }
        if (invalidLines.size() > 0) {
            //nevalidni radky pridavani novych zasilek neomezuji
        }
        return super.canAddRow();
    }
    
    public void rowAdded(DataSourceValueChangedEvent e) {
        //všechna přidaná jsou invalidní, tudíž je do listu invalidních přidám
        invalidLines.add(new Integer(e.getRow()));
    }    

    /**
     * Sloupce, jejichz zmena vyvola kontrolu platnosti zasilky
     */
    public static String[] vazeneSloupce = new String[] {
        "P000_DATUM", 
        "P000_UDANA", 
        "P000_HMOTNOST",
        "P000_DOBIRKA", 
        "P911_ID_TYP_ZASILKY",
        "P000_AD_A900_ID_STAT", 
        "P002_ID",
        "P910_ID_DOBIRKA",
        "P918_KATEGORIE",
    };
    
    /**
     * Indexy vazenych sloupcu
     */
    public static int[] vazeneSloupceNdx = null;
    
    public void valueChanged(DataSourceValueChangedEvent e) {
        boolean vazeny = false;
        // The loop keeps going after a match, and any match marks the change as relevant.
        for (int i=0; i<vazeneSloupce.length; i++) {
            if (e.getColumn().isIdentifiedBy(vazeneSloupce[i])) {
                vazeny = true;
            }
        }
        if (vazeny) {
            // Validation runs either through ZadaneUdaje or through the data server's row check,
            // depending on kontrolujZadani.
            if (isKontrolujZadani()) {
                if (ZadaneUdaje.isZasilkaValid((DataSource)e.getSource(),
                        e.getRow())) {
                    //zadani je v poradku, radek uz neni nevalidni
                    invalidLines.remove(new Integer(e.getRow()));
                } else {
                    //zadani neni v poradku, radek se oznaci jako nevalidni
                    if (!invalidLines.contains(new Integer(e.getRow()))) {
                        invalidLines.add(new Integer(e.getRow()));
                    }
                }
                super.refreshActions();
            } else {
                // In this branch actions are refreshed only when the invalid set actually changes.
                if (getDataServer().checkRow(e.getRow(), new ArrayList())) {
                    invalidLines.remove(new Integer(e.getRow()));
                    super.refreshActions();
                } else {
                    //radek jeste neni mezi nevalidnimi
                    if (!invalidLines.contains(new Integer(e.getRow()))) {
                        invalidLines.add(new Integer(e.getRow()));
                        super.refreshActions();
                    }
                }
            }
        }
        String doslaNamePsc = "P000_OD_A001_PSC";
        String doslaNameObec = "P000_OD_A001_OBEC";
        String odchoziNamePsc = "P000_AD_A001_PSC";
        String odchoziNameObec = "P000_AD_A001_OBEC";
        // Only the address columns on the relevant side react: the sender for incoming post and
        // the addressee for outgoing post.
        if (((isDosla() && (
                e.getColumn().isIdentifiedBy(doslaNamePsc) ||
                e.getColumn().isIdentifiedBy(doslaNameObec)))
                    ||
             (!isDosla() && (
                e.getColumn().isIdentifiedBy(odchoziNamePsc) ||
                e.getColumn().isIdentifiedBy(odchoziNameObec))))) {
            String prefix = isDosla() ? "P000_OD_" : "P000_AD_";
            String pscName = prefix+"A001_PSC";
            String obecName = prefix+"A001_OBEC";
            
            if (e.getColumn().isIdentifiedBy(pscName)) {
                //byl zadan PSC, pokud neni zadana obec, doplni se podle PSC
                int rowIndex = e.getRow();
                // The address is built from the row the event came from, and the value is written
                // to that same row.
                Adresa addr = 
                        CheckAddress.address(this, rowIndex, prefix, null);
                // Autofill never overwrites a town or postcode that the user has already entered
                // as non-blank.
                if ((getValueAt(rowIndex, obecName)==null || 
                        ((String)getValueAt(rowIndex, obecName)).trim().equals(""))
                        && addr!=null) {
                    String mesto = (String)CheckAPI.getNazevPosty(addr.getPsc());
                    if (mesto!=null) {
                        setValueAt(mesto, rowIndex, obecName);
                    }
                }
            } else if (e.getColumn().isIdentifiedBy(obecName)) {
                //byla zadana obec, pokud neni zadano PSC, doplni se podle adresy
                int rowIndex = e.getRow();
                Adresa addr = 
                        CheckAddress.address(this, rowIndex, prefix, null);
                if ((getValueAt(rowIndex, pscName)==null || 
                        ((String)getValueAt(rowIndex, pscName)).trim().equals(""))
                        && addr!=null) {
                    String psc = CheckAPI.getPSC(addr);
                    if (psc!=null) {
                        setValueAt(psc, rowIndex, pscName);
                    }
                }
            }
        }
    }
    

    /**
     * Predplneni typu zasilky pro tuzemsko, pokud jeste neni vyplnen
     * @param rowIndex
     */
    public void predplnTuzemsko(int rowIndex) {
        if (getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")==null) {
            //predplneny typ podle strediska
            Integer idZasilky = PostOfficePredplneni.
            getPredplnenyTypZasilkyTuzemsko(getActualInteger("p002_id"));
            // The preset type is written only if the row stays valid with it; otherwise the field
            // is left empty.
            if (ZadaneUdaje.isZasilkaValid(this, rowIndex, 
                    idZasilky)) {
                setValueAt(idZasilky, rowIndex, "P911_ID_TYP_ZASILKY");
            }
        }
    }
    
    /**
     * Predplneni dobirkoveho poukazu pro tuzemsko, pokud jeste neni vyplnen
     * @param rowIndex
     */
    public void predplnDobirkaTuzemsko(int rowIndex) {
        if (getValueAt(rowIndex, "P910_ID_DOBIRKA")==null) {
            //predplneny typ podle strediska
            Integer idDobPoukazky = PostOfficePredplneni.
            getPredplnenyTypDobPoukTuzemsko(getActualInteger("p002_id"));
            setValueAt(idDobPoukazky, rowIndex, "P910_ID_DOBIRKA");
        }
    }
    
    /**
     * Predplneni typu zasilky pro zahranici, pokud jeste neni vyplnen
     * @param rowIndex
     */
    public void predplnZahranici(int rowIndex) {
        if (getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")==null) {
            //predplneny typ podle strediska
            Integer idZasilky = PostOfficePredplneni.
            getPredplnenyTypZasilkyZahranici(getActualInteger("p002_id"));
            if (ZadaneUdaje.isZasilkaValid(this, rowIndex, 
                    idZasilky)) {
                setValueAt(idZasilky, rowIndex, "P911_ID_TYP_ZASILKY");
            }
        }
    }
    
    /**
     * Predplneni dobirkoveho poukazu pro zahranici, pokud jeste neni vyplnen
     * @param rowIndex
     */
    public void predplnDobirkaZahranici(int rowIndex) {
        if (getValueAt(rowIndex, "P910_ID_DOBIRKA")==null) {
            //predplneny typ podle strediska
            Integer idDobPoukazky = PostOfficePredplneni.
            getPredplnenyTypDobPoukZahranici(getActualInteger("p002_id"));
            setValueAt(idDobPoukazky, rowIndex, "P910_ID_DOBIRKA");
        }
    }        
    
    /**
     * Pri volbe typu zasilky se zkratkou BODE se zasilce aktivuje
     * doplnkova sluzba 91GSO.
     */
    public void setActualValue(Object newValue, int columnIndex) {
        Column col = getColumn(columnIndex);
        if (col == null) {
            return;
        }
        if ("P911_ID_TYP_ZASILKY"
                .equalsIgnoreCase(col.getMetaOriginalName())) {
            DataSource typy = 
                    PostOfficeDataSource.ciselnikZasilekDataSource();
            int indexTypu = typy.getRowIndex("P911_ID", newValue);
            if (indexTypu >= 0) {
                String kodTypu = 
                        (String)typy.getValueAt(indexTypu, "P911_ZKRATKA");
                // Choosing a type with the code BODE turns on the 91GSO extra service. An existing
                // service row is reactivated; otherwise a new row is appended.
                if ("BODE".equals(kodTypu)) {
                    Object p000_id = getActualValue("P000_ID");
                    DataSource sluzby = 
                            PostOfficeDataSource.doplSluzbyProZasilkuDetail(p000_id);
                    if (sluzby!=null) {
                        Object p912_id = ZadaneUdaje.getIdDoplkoveSluzby("91GSO");
                        int index = sluzby.getRowIndex("P912_ID",p912_id);
                        if (index>=0) {
                            sluzby.setValueAt("A", index, "P105_AKTIVNI");
                        } else {
                            sluzby.addRowMoveLast();
                            sluzby.setValueAt(p912_id, 
                                    sluzby.getRowCount()-1, "P912_ID");
                            sluzby.setValueAt("A", sluzby.getRowCount()-1,
                                    "P105_AKTIVNI");
                        }
                    }
                }
            }
        }
        // The extra services are changed before the value itself is stored.
        super.setActualValue(newValue, columnIndex);
    }
    
    public void rowDeleted(DataSourceValueChangedEvent e) {
        //kdyz je radek smazan, odstrani se ze seznamu nevalidnich
        invalidLines.remove(new Integer(e.getRow()));
    }
    
    public boolean isCellEditable(int row, int column) {
        if (isDosla()) {
            Column col = getColumn(column);
            if (col!=null) {
                // Columns flagged with 0x20 in their settings stay editable regardless of the row
                // lock and of the write rights below.
                if ((col.getSettingsFlag()&0x20)>0) return true;
                // The resolution fields of incoming post stay editable even on rows that are
                // locked by date or closing.
                if (col.isIdentifiedBy("P000_VYRIZENO_DNE") ||
                    col.isIdentifiedBy("P000_VYRIDIT_DO") ||
                    col.isIdentifiedBy("P000_VYRIDIL")) return true;
            }
            if (!isLineOpened(row)) return false;
        } else {
            Column col = getColumn(column);
            if (col!=null) {
                if ((col.getSettingsFlag() & 0x20)>0) return true;
                // The delivered and returned flags of outgoing post can still be set after the
                // shipment is locked.
                if (col.isIdentifiedBy("P000_DORUCENO") ||
                    col.isIdentifiedBy("P000_VRACENO")) return true;
                if (PostOfficeCustomizations.isNaturalMedicaments()) {
                    // These column checks come before isLineOpened, so they apply even to rows
                    // that are still open.
                    if (col.isIdentifiedBy("P000_DOBIRKA") ||
                        col.isIdentifiedBy("P000_VS")) {
                        //u importovanych zasilek nelze menit dobirku ani VS
                        Object importTransakce = getValueAt(row, "P000_TRANSAKCE_IMPORTU");
                        if(importTransakce != null)
                        	return false;
                    }
                }                
                if (col.isIdentifiedBy("P000_PODACI") && 
                		PostOfficeCustomizations.isNaturalMedicaments()) {
                    //podaci cislo nelze menit u zasilek na diskete, OK,
                    //exportovanych a vytistenych
                    Object p917_id = getValueAt(row, "P917_ID");
                    if (p917_id!=null && 
                            (p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_NADISKETE.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_OK.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_EXPORTOVANA.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_VYTISTENA.getId()))) {
                        return false;
                    }
                }
                if (col.isIdentifiedBy("P000_VS") && 
                		PostOfficeCustomizations.isNaturalMedicaments()) {
                    //VS nelze menit u zasilek na diskete, OK, exportovanych,
                    //vytistenych a zapsanych
                    Object p917_id = getValueAt(row, "P917_ID");
                    if (p917_id!=null && 
                            (p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_NADISKETE.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_OK.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_EXPORTOVANA.getId())
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_VYTISTENA.getId())                            
                            || p917_id.equals(
                                    StavZpracovaniZasilky.
                                    ODCHOZI_NM_ZAPSANA.getId()                                            
                                   ))) {
                        return false;
                    }
                }                
            }
            if (!isLineOpened(row)) return false;
        }
        // If the base class refuses the edit, it is still allowed when the column permits editing
        // one's own records, the row itself is editable, and the current user created the row.
        boolean edit = super.isCellEditable(row, column);
        //vlastni zaznamy lze editovat, pokud sloupec povoluje editaci vlastnich
         if (!edit) {
            Column col = getColumn(column);
            if (col!=null && canEditRow(row)) {
                if (!col.isEditable() && col.isEditOwn()) {
                    Object g001_id = getValueAt(row, "G001_ID_VYTVORIL");
                    if (g001_id!=null && DefaultApp.getUserInfo()!=null &&
                            g001_id.equals((DefaultApp.getUserInfo().get("id")))) {
                        edit = true;
                    }
                }
            }
        } 
       
        return edit;
    }
    
    /**
     * Kontrola, zda je radek otevren pro editaci:
     * 1) bez prava zapisu nelze editovat nic, s pravem jen na vlastni
     *    stredisko jen zasilky tohoto strediska
     * 2) zasilky se starsim datem nebo v uzavrene uzaverce jen pri odemcene
     *    uzaverce
     */
    public boolean isLineOpened(int index) {
        // Users with full write rights skip the centre check entirely and go straight to the date
        // and closing checks.
        if (!PostOfficePrava.muzePsatVsechno()) {
            //nemam pravo na vse, zasilka musi byt z meho strediska
            if (!PostOfficePrava.muzePsatSvoje()) return false;
            Integer stredisko = PostOfficePredplneni.getStrediskoProUzivatele();
            Integer strediskoZasilky = isDosla() ? 
                (Integer)getValueAt(index, "P002_ID_DOSLAKOMU") :
                (Integer)getValueAt(index, "P002_ID"); 
            // The centre check runs only when at least one of the two centres is known. If both
            // are null, the row passes; if only one is null, or the two differ, the row is locked.
            if (stredisko!=null || strediskoZasilky!=null) {
                //jedno ze stredisek je nezname
                if (stredisko == null || strediskoZasilky==null) return false;
                //strediska jsou ruzna
                if (!stredisko.equals(strediskoZasilky)) return false;
            }
        }
        //datum
        Date datum = (Date)getValueAt(index, "P000_DATUM");
        Calendar c = Calendar.getInstance(); //aktualni
        // This is today's date at midnight, so any earlier time on the same day does not count as
        // "before". For example, a shipment dated yesterday at 23:59 is older than this value,
        // while one dated today at 00:00 is not.
        Date d = new Date(c.get(Calendar.YEAR)-1900, c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        
        //uzaverka
        boolean uzavreno = false;
        Number uzaverka = (Number)getValueAt(index, "P000_UZAVERKA");
        uzavreno = uzaverka!=null && uzaverka.intValue()>0;        
        
        //pro NM by nemělo existovat uzavřeno
        if(PostOfficeCustomizations.isNaturalMedicaments())
       	 uzavreno = false;
       
        // A shipment dated before today, or one in a closed closing, stays editable only when a
        // matching closing has been unlocked through setUnlockedUzaverky; today's unclosed
        // shipments skip this check.
        if ((datum!=null && datum.before(d)) || uzavreno) {
            //datum je starsi nez dnesni nebo je uzaverka uzavrena

            if (unlockedUzaverky==null) {
                //zadne uzaverky nejsou odemceny
                return false;
            }
            Integer idZasilky = 
                    (Integer)getValueAt(index, "P911_ID_TYP_ZASILKY");
            Integer idStrediska = (Integer)getValueAt(index, "P002_ID");
            // For incoming post the lookup ignores the shipment type, so an unlocked closing
            // matches by centre, date and number alone.
            if (isDosla()) {
                //u dosle posty se typ zasilky nepouziva
                idZasilky = null;
            }
            PostOfficeUzavreni pou = PostOfficeUzavreni.getUzaverka(
                    unlockedUzaverky, idZasilky, 
                    idStrediska, datum, uzaverka!=null ? uzaverka.intValue() : 0);
            if (pou==null) {
                //uzaverka neni odemcena
                return false;
            }
        } 
        return true;
    }    
    
    
    public boolean canEditRow(int index) {
        return super.canEditRow(index);
    }    
    
    /**
     * Mazani muze zakazat operace delete; je-li povolena operace deleteOwn,
     * lze mazat vlastni zaznamy.
     */
    public boolean canDeleteRow(int index) {
      AppOperationHeap ah = AppOperationHeap.getInstance();
      if (ah!=null) {
          ModuleOperationHeap moh = 
                  ah.getModuleOperationHeap(isDosla() ? 
                          "doslaposta" : "odchoziposta");
          if (moh!=null) {
              //dotaz na operaci delete
              ModuleOperation mo = moh.getOperation("delete");
              Boolean moEnabled = null;
              if (mo!=null) moEnabled = mo.isEnabled();
              // If the delete operation is disabled, deletion is still allowed only for the user's
              // own rows, and only when deleteOwn is enabled. If either operation is undefined, no
              // restriction is applied here.
              if (moEnabled!=null && !moEnabled.booleanValue()) {
                  ModuleOperation moOwn = moh.getOperation("deleteOwn");
                  Boolean moOwnEnabled = null;
                  if (moOwn!=null) moOwnEnabled = moOwn.isEnabled();
                  boolean isVlastni = false;
                  if (moOwnEnabled!=null && moOwnEnabled.booleanValue()) {
                        Object g001_id = getValueAt(index, "G001_ID_VYTVORIL");
                        if (g001_id!=null && DefaultApp.getUserInfo()!=null &&
                                g001_id.equals((DefaultApp.getUserInfo().get("id")))) {
                            isVlastni = true;
                        }
                  }
                  if (!isVlastni) {
                      return false;
                  }
              }
          }
      }      
        // Both incoming and outgoing post need an open line for delete.
        if (!isLineOpened(index)) return false;
        if (!canEditRow(index)) return false;        
        return super.canDeleteRow(index);
    }
    
    public void reopened(DataSourceValueChangedEvent e) {
        // After a reopen the row indices change, so the invalid list is cleared as a whole.
        invalidLines.clear();
        super.refreshActions();
    }
    
    /**
     * Zaokrouhleni cisla na cele cislo
     * @param o
     * @return
     */
    protected Float zaokrouhliFloat(Object o) {
        if (o==null) return null;
        if (!(o instanceof Number)) return null;
        else {
            float d = ((Number)o).floatValue();
            // Math.round rounds halves up, so 2.5 gives 3.0 and -2.5 gives -2.0.
            float rounded = (float)Math.round(d);
            return new Float(rounded);
        }
    }
    
    public void beforeValueChanged(DataSourceValueChangedEvent e) {}
    
    public void beforeRowAdded(DataSourceValueChangedEvent e) {}
    
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {};
    
    /**
     * Upravena verze. Navic k verzi v DataSource se kopiruji doplnkove
     * sluzby z puvodni na novou zasilku.
     */    
    public boolean copy(int rowIndex, boolean notifyListeners) {
        boolean navrat = super.copy(rowIndex, notifyListeners);
        // Only outgoing copies get a new order value, a reset closing, and the original's active
        // extra services.
        if (!isDosla() && navrat) {
            int newRowIndex = getCurrentRow();
            //nastavim poradi na ID zasilky
            Object p000_id_vzor = getValueAt(rowIndex, "P000_ID");
            Object p000_id_new = getValueAt(newRowIndex, "P000_ID");
            setValueAt(p000_id_new, newRowIndex, "P000_PORADI");
            //nova zasilka neni soucasti uzaverky
            setValueAt(new Integer(0), newRowIndex, "P000_UZAVERKA");
            //najdi si DS k puvodnimu i k nove zasilce
            DataSource sluzbyPuvodni = 
                PostOfficeDataSource.doplSluzbyProZasilkuDetail(p000_id_vzor);            
            DataSource sluzbyNew = 
                PostOfficeDataSource.doplSluzbyProZasilkuDetail(p000_id_new);
            //do novych sluzeb kopiruju puvodni
            if (sluzbyPuvodni!=null && sluzbyNew!=null) {
                for (int i=0; i<sluzbyPuvodni.getRowCount(); i++) {
                    //jde o aktivní součást
                    if (sluzbyPuvodni.getValueAt(i, "P105_AKTIVNI")!=null) {
                        int index = 
                            sluzbyNew.getRowIndex("P912_ID", 
                                sluzbyPuvodni.getValueAt(i, "P912_ID"));
                        if (index<0) {
                            sluzbyNew.addRowMoveLast();
                            index = sluzbyNew.getCurrentRow();
                            sluzbyNew.setValueAt(
                                sluzbyPuvodni.getValueAt(i, "P912_ID"), index, 
                                    "P912_ID");
                        }
                        if (index>=0) {
                            sluzbyNew.setValueAt(
                                sluzbyPuvodni.getValueAt(i, "P105_AKTIVNI"), index, 
                                "P105_AKTIVNI");
                        }
                    }
                }
            }
            try {
                // The service detail source is reopened so the copied services are reloaded from
                // the server.
                PostOfficeDataSource.doplSluzbyProZasilkuDetail().reopenHard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return navrat;
    }
    
    public boolean copy(int rowIndex) {
        return copy(rowIndex, true);
    }    
    
    public void sort(int sortColumn, boolean rostouci) {
        Column col = getColumn(sortColumn);
        if (col==null) return;
        // Address ID columns are sorted by the matching name column. getSortColumn maps the index
        // back, so the UI still shows the ID column as the sorted one.
        if (col.isIdentifiedBy("P000_OD_A001_ID")) {
            //misto ID se radi podle nazvu
            super.sort(getColumnIndex("P000_OD_A001_NAZEV"), rostouci);
        } else if (col.isIdentifiedBy("P000_AD_A001_ID")) {
            //misto ID se radi podle nazvu
            super.sort(getColumnIndex("P000_AD_A001_NAZEV"), rostouci);
        } else {
            super.sort(sortColumn, rostouci);
        }
    }
    
    /**
     * Je-li razeno podle sloupce s nazvem, vraci se index odpovidajiciho
     * sloupce s ID.
     */
    public int getSortColumn() {
        int col = super.getSortColumn();
        if (col>=0) {
            Column column = getColumn(col);
            if (column!=null && column.isIdentifiedBy("P000_AD_A001_NAZEV")) {
                return getColumnIndex("P000_AD_A001_ID");
            } else if (column!=null && column.isIdentifiedBy("P000_OD_A001_NAZEV")) {
                return getColumnIndex("P000_OD_A001_ID");
            }
        }
        return col; 
    }
    
}
