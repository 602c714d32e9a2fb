/*
 * Defines the fixed set of printable shipment groups and chooses, per print type, which groups
 * apply and in what order they appear. Each group constant is built at class load from
 * shipment-type codes that getIdByCode turns into ids through the shipment code-list data source,
 * so that source must be reachable when the class is first used. getGroupsByTypTisku maps a print
 * type to one of the ordered template arrays. getGroupsFor filters that array with each group's
 * matches check, and sortMailGroups reorders a caller's list into the array's order. The static
 * block and the arrays depend on Java's textual order of static initialization.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;

import java.util.ArrayList;

class MailGroupManager {

  /**
   * Print type codes that getGroupsByTypTisku accepts; any other value makes it return null. The
   * fields are not final, so reassigning one changes which array that type selects.
   */
  public static int TYP_TISKU_PRUVODKA = 1;
  public static int TYP_TISKU_PODACIARCH = 2;
  public static int TYP_TISKU_POUKAZKA = 3;
  public static int TYP_TISKU_DODEJKA = 4;
  public static int TYP_TISKU_ADRESA = 5;

  /**
   * Catch-all group used for address printing. It adds no where-part and accepts every shipment
   * whatever its id, price or country. It reports -1 as its main id instead of a looked-up code
   * id.
   */
  public static PrintableMailGroup VSECHNYZASILKY =
      new PrintableMailGroup("Zásilky", null) {
        public String getWherePart() {
          return null;
        }

        public boolean matches(Object id, Object udana, String kodStatu) {
          return true;
        }
        
        public Object getMainId() {
          return new Integer(-1);
        }

      };

  /**
   * Each group below is keyed by one or more code-list ids resolved at class load. A code missing
   * from the code list yields a null id, and the group is still created.
   */
  public static PrintableMailGroup PROFIBALIKY = new PrintableMailGroup("Profi Balíky",
      getIdByCode("PB"));
  /**
   * The createDoCeny/createOdCeny pairs share a type code and a price threshold and differ only in
   * label and factory; e.g. PBDO30000 and PBOD30000 both use code PB with 30000.
   */
  public static PrintableMailGroup PBDO30000 = PrintableMailGroup.createDoCeny("Profi Balíky do 30000",
      getIdByCode("PB"), 30000);
  public static PrintableMailGroup PBOD30000 = PrintableMailGroup.createOdCeny("Profi Balíky nad 30000",
      getIdByCode("PB"), 30000);
  public static PrintableMailGroup OBCHODNIBALIKY = new PrintableMailGroup("Obchodní Baíky",
      getIdByCode("BO"));
  public static PrintableMailGroup BALIKDORUKY = new PrintableMailGroup("Balík Do ruky",
      getIdByCode("BODR"));
  public static PrintableMailGroup BALIKDORUKYDO50000 = PrintableMailGroup.createDoCeny("Balík Do ruky do 50000",
      getIdByCode("BODR"), 50000);
  public static PrintableMailGroup BALIKDORUKYNAD50000 = PrintableMailGroup.createOdCeny("Balík Do ruky nad 50000",
      getIdByCode("BODR"), 50000);
  public static PrintableMailGroup BALIKDORUKYDE = new PrintableMailGroup("Balík Do ruky - Garantovaný čas",
      getIdByCode("BODE"));
  public static PrintableMailGroup BALIKDORUKYDEDO50000 = PrintableMailGroup.createDoCeny("Balík Do ruky - Gar. do 50tis.",
      getIdByCode("BODE"), 50000);
  public static PrintableMailGroup BALIKDORUKYDENAD50000 = PrintableMailGroup.createOdCeny("Balík Do ruky - Gar. nad 50tis.",
      getIdByCode("BODE"), 50000);
  public static PrintableMailGroup BALIKNAPOSTU = new PrintableMailGroup("Balík Na poštu",
      getIdByCode("BONP"));
  public static PrintableMailGroup BALIKNAPOSTUDO50000 = PrintableMailGroup.createDoCeny("Balík Na poštu do 50000",
      getIdByCode("BONP"), 50000);
  public static PrintableMailGroup BALIKNAPOSTUNAD50000 = PrintableMailGroup.createOdCeny("Balík Na poštu nad 50000",
      getIdByCode("BONP"), 50000);
  public static PrintableMailGroup BODO30000 = PrintableMailGroup.createDoCeny("Obchodní Balíky do 30000",
      getIdByCode("BO"), 30000);
  public static PrintableMailGroup BOOD30000 = PrintableMailGroup.createOdCeny("Obchodní Balíky nad 30000",
      getIdByCode("BO"), 30000);
  public static PrintableMailGroup CENNAPSANI = new PrintableMailGroup("Cenná Psaní",
          getIdByCode("CPS"));
  public static PrintableMailGroup ZASILKOVEBALIKY = new PrintableMailGroup("Zásilkové Balíky",
          getIdByCode("ZB"));

  /**
   * Groups given an Object array cover several codes at once, here two variants of the same
   * foreign service.
   */
  public static PrintableMailGroup STDBALIKYZAHR = new PrintableMailGroup("Standardní balíky do zahraničí",
                           new Object[] {getIdByCode("SB_Prior"),getIdByCode("SB_Ekon")});
  public static PrintableMailGroup CENNEBALIKYZAHR = new PrintableMailGroup("Cenné balíky do zahraničí",
                           new Object[] {getIdByCode("CBE"),getIdByCode("CBP")});
  public static PrintableMailGroup CENNEPSANIZAHR = new PrintableMailGroup("Cenné psaní do zahraničí",
                           new Object[] {getIdByCode("CPP"),getIdByCode("CPE")});
  public static PrintableMailGroup DOPBALIKYZAHR = new PrintableMailGroup("Doporučené zásilky do zahraničí",
                           new Object[] {getIdByCode("DOZE"),getIdByCode("DOZP")});
  public static PrintableMailGroup OBYCZASZAHR = new PrintableMailGroup("Obyčejné zásilky do zahraničí",
                           new Object[] {getIdByCode("OBZE"),getIdByCode("OBZ prior")});

  public static PrintableMailGroup EMS =  new PrintableMailGroup("Zásilky EMS",
          getIdByCode("EMS"));
  public static PrintableMailGroup EMSMEZINARODNI =  new PrintableMailGroup("Mezinároní zásilky EMS",
          getIdByCode("EMSZ"));

  /**
   * Left unset here and filled by the static block below, which picks the threshold at run time.
   */
  public static PrintableMailGroup CENNEBALIKYDO5000;
  public static PrintableMailGroup CENNEBALIKYOD5000;

  public static PrintableMailGroup OBCHBALIKSLOVENSKO =  new PrintableMailGroup("Obchodní balík na Slovensko",
          getIdByCode("BOS"));




  public static PrintableMailGroup DOPORCZASILKY =  new PrintableMailGroup("Doporučené zásilky",
          getIdByCode("Dops"));
  public static PrintableMailGroup STANDARDNIDOPORCZASILKY =  new PrintableMailGroup("Standardní Doporučené zásilky",
          getIdByCode("DoZS"));

  /**
   * Combines the two registered-mail codes that DOPORCZASILKY and STANDARDNIDOPORCZASILKY use
   * singly.
   */
  public static PrintableMailGroup DOPORCZASILKYOBE = new PrintableMailGroup("Dop. i Std. dop. zásilky", 
          new Object[] {getIdByCode("Dops"), getIdByCode("DoZS")});

  public static PrintableMailGroup DOPORUCENYBALICEK =  new PrintableMailGroup("Doporučený balíček",
          getIdByCode("DopB"));

  



  static {
    // Builds the CB pair with a 5000 threshold, then replaces both groups with a 10000 threshold
    // and matching labels when isAfter090101 returns true; the field names keep 5000 either way.
    // This block must stay above allMailgroups, pruvodky and podaciArchy, because those arrays
    // copy the field values when their initializers run and would otherwise capture null.
    CENNEBALIKYDO5000 = PrintableMailGroup.createDoCeny("Cenné balíky do 5000",
                                                                                     getIdByCode("CB"), 5000);
    CENNEBALIKYOD5000 = PrintableMailGroup.createOdCeny("Cenné balíky nad 5000",
                                                                                     getIdByCode("CB"), 5000);
    if (PostOfficeCustomizations.isAfter090101()) {                                                                                  
      CENNEBALIKYDO5000 = PrintableMailGroup.createDoCeny("Cenné balíky do 10000",
                                                                                     getIdByCode("CB"), 10000);
      CENNEBALIKYOD5000 = PrintableMailGroup.createOdCeny("Cenné balíky nad 10000",
                                                                                     getIdByCode("CB"), 10000);
    }                                                                                  
  }


  /**
   * Domestic group for money-order printing. Its override ANDs the inherited where-part with
   * P000_DOBIRKA>0: for an inherited part W the result is (W) AND (P000_DOBIRKA>0), and a null
   * part becomes () AND (P000_DOBIRKA>0).
   */
  public static PrintableMailGroup TUZEMSKEZASILKY = new PrintableMailGroup("Tuzemské zásilky", new Object[] {getIdByCode("CBE"), getIdByCode("CBP"),
      getIdByCode("CB"), getIdByCode("PB"), getIdByCode("BO"), getIdByCode("BODR"), getIdByCode("BODE"), getIdByCode("BONP"),
      getIdByCode("CPS"), getIdByCode("ZB"), getIdByCode("DoZS"), getIdByCode("Dops"), getIdByCode("EMS")}) {
	  public String getWherePart() {
		String where = super.getWherePart();
		if (where==null) where = "";
		return "("+where+") AND (P000_DOBIRKA>0)";
	  }
	  
	  
  };  

  /**
   * Broad submission-sheet group covering domestic and foreign codes, including BOC and Doba,
   * which no narrower group here uses. Its override only wraps the inherited where-part in
   * parentheses and turns null into ().
   */
  public static PrintableMailGroup ZASILKYPODACIARCH = new PrintableMailGroup("Zásilky podací arch nový", new Object[] {getIdByCode("EMS"), 
          getIdByCode("CPS"), getIdByCode("PB"), getIdByCode("BO"), getIdByCode("BODR"), getIdByCode("BODE"), getIdByCode("BONP"),
          getIdByCode("Dops"), getIdByCode("DoZS"), getIdByCode("ZB"), getIdByCode("CB"),
          getIdByCode("SB_Prior"),getIdByCode("SB_Ekon"), getIdByCode("DOZP"), getIdByCode("DOZE"), getIdByCode("DopB"),
        getIdByCode("CBP"), getIdByCode("CBE"), getIdByCode("BOS"), getIdByCode("BOC"), getIdByCode("CPP"), 
              getIdByCode("CPE"), getIdByCode("Doba"), getIdByCode("EMSZ")}) {

      public String getWherePart() {
	String where = super.getWherePart();
	if (where==null) where = "";
	return "("+where+")";
      }
					    
            
     };

  /**
   * Domestic delivery-receipt group. Instead of filtering by shipment code, it selects shipments
   * that have an active P105ZASL row for the additional service with code 03C. When that service
   * id is not found the where-part is null, and matches accepts every shipment.
   */
  public static PrintableMailGroup TUZEMSKEDODEJKY = new PrintableMailGroup("Tuzemské dodejky", null) {
    public String getWherePart() {
      Object dodejkaId = ZadaneUdaje.getIdDoplkoveSluzby("03C");
      if (dodejkaId != null) {
        // The id is concatenated straight into the SQL text, so for an id of 7 the clause ends
        // with P912_ID=7).
        return "P000_ID IN (SELECT P000_ID FROM P105ZASL WHERE P105_AKTIVNI='A' AND P912_ID="+dodejkaId+")";
      }
      return null;
    }

    public boolean matches(Object id, Object udana, String kodStatu) {
      return true;
    }

    public Object getMainId() {
      return new Integer(-1);
    }
     
  };

  /**
   * Foreign delivery-receipt group. It has no where-part and matches on country code alone,
   * ignoring case: SK or de give true, CZ or cz give false, and a null code gives false. getMainId
   * is inherited.
   */
  public static PrintableMailGroup ZAHRANICNIDODEJKY = new PrintableMailGroup("Zahraniční dodejky", null) {
    public String getWherePart() {
      return null;
    }

    public boolean matches(Object id, Object udana, String kodStatu) {
      if (kodStatu != null && !kodStatu.toLowerCase().equals("cz")) {
        return true; 
      }
      return false;
    }
     
  };


  /**
   * Holds every group declared above except VSECHNYZASILKY, BALIKDORUKYDE, DOPORCZASILKYOBE,
   * DOPORUCENYBALICEK and ZASILKYPODACIARCH.
   */
  protected static PrintableMailGroup[] allMailgroups = new PrintableMailGroup[] {
                                                               PROFIBALIKY,
                                                               PBDO30000,
                                                               PBOD30000,
                                                               OBCHODNIBALIKY,
                                                               BODO30000,
                                                               BOOD30000,
                                                               BALIKDORUKY,
                                                               BALIKDORUKYDO50000,
                                                               BALIKDORUKYNAD50000,
                                                               BALIKDORUKYDEDO50000,
                                                               BALIKDORUKYDENAD50000,
                                                               BALIKNAPOSTU,
                                                               BALIKNAPOSTUDO50000,
                                                               BALIKNAPOSTUNAD50000,
                                                               CENNAPSANI,
                                                               ZASILKOVEBALIKY,
                                                               STDBALIKYZAHR,
                                                               CENNEBALIKYZAHR,
                                                               CENNEPSANIZAHR,
                                                               DOPBALIKYZAHR,
                                                               OBYCZASZAHR,
                                                               EMS,
                                                               EMSMEZINARODNI,
                                                               OBCHBALIKSLOVENSKO,
                                                               DOPORCZASILKY,
                                                               STANDARDNIDOPORCZASILKY,
                                                               CENNEBALIKYDO5000,
                                                               CENNEBALIKYOD5000,
                                                               TUZEMSKEZASILKY,
                                                               TUZEMSKEDODEJKY,
                                                               ZAHRANICNIDODEJKY,
                                                               };

  /**
   * Template for the cover-sheet print type, in the order sortMailGroups imposes. Only the
   * price-split variants of the PB, BO and Balík Do ruky / Na poštu groups appear here, not their
   * unsplit forms.
   */
  protected static PrintableMailGroup[] pruvodky = new PrintableMailGroup[] {
                                                               PBDO30000,
                                                               PBOD30000,
                                                               BODO30000,
                                                               BOOD30000,
                                                               BALIKDORUKYDO50000,
                                                               BALIKDORUKYNAD50000,
                                                               BALIKDORUKYDEDO50000,
                                                               BALIKDORUKYDENAD50000,
                                                               BALIKNAPOSTUDO50000,
                                                               BALIKNAPOSTUNAD50000,
                                                               CENNAPSANI,
                                                               STDBALIKYZAHR,
                                                               CENNEBALIKYZAHR,
                                                               EMS,
                                                               EMSMEZINARODNI,
                                                               OBCHBALIKSLOVENSKO,
                                                               DOPORCZASILKY,
                                                               STANDARDNIDOPORCZASILKY,
                                                               DOPORUCENYBALICEK,
                                                              DOPORCZASILKYOBE,                                                               
                                                              DOPBALIKYZAHR,
                                                               };

  /**
   * Returns the entries of groupList that appear in the template for typTisku, in the template's
   * order, testing membership with contains. Entries the template lacks are dropped, and
   * duplicates collapse to one. For TYP_TISKU_DODEJKA, [ZAHRANICNIDODEJKY, EMS] becomes
   * [ZAHRANICNIDODEJKY]. An unknown type returns groupList itself, unsorted.
   */
  public static ArrayList sortMailGroups(int typTisku, ArrayList groupList) {
    PrintableMailGroup vzorGroups[] = getGroupsByTypTisku(typTisku);
    if (vzorGroups == null) {
      return groupList;
    }
    ArrayList tempList = new ArrayList();
    for (int i = 0 ; i < vzorGroups.length; i++) {
      if (groupList.contains(vzorGroups[i])) {
        tempList.add(vzorGroups[i]);
      }
    }
    return tempList;
  }


  /**
   * Collects, in template order, the groups for typTisku whose matches accepts the shipment id,
   * declared price and country code. An unknown type gives null, not an empty list. For
   * TYP_TISKU_DODEJKA and country SK both receipt groups match; for CZ only TUZEMSKEDODEJKY does.
   */
  public static ArrayList<PrintableMailGroup> getGroupsFor(int typTisku, Object zasilkaId, Object udanaCena, String kodStatu) {
    ArrayList<PrintableMailGroup> navrat = new ArrayList<PrintableMailGroup>();
    PrintableMailGroup groups[] = getGroupsByTypTisku(typTisku);
    if (groups == null) {
      return null;
    }
    for (int i = 0; i< groups.length ; i++) {
      if (groups[i].matches(zasilkaId, udanaCena, kodStatu)){
        navrat.add(groups[i]);
      }
    }
    return navrat;
  }
  
  /**
   * Returns the shared static array itself, not a copy, so a caller that writes into it changes
   * the set for every later caller.
   */
  public static PrintableMailGroup[] getGroupsByTypTisku(int typTisku) {
    if (typTisku == TYP_TISKU_PRUVODKA) {
     return pruvodky;
   }
   if (typTisku == TYP_TISKU_PODACIARCH) {
     return podaciArchy;   
   }
    if (typTisku == TYP_TISKU_POUKAZKA) {
      return poukazky;
    }
    if (typTisku == TYP_TISKU_DODEJKA) {
      return dodejky;
    }      
    if  (typTisku == TYP_TISKU_ADRESA) {
      return adresy;
    }
    return null;
  }


  /**
   * Submission-sheet template in print order. Unlike pruvodky, it uses the unsplit PB, BO and
   * Balík groups and the CB price pair, and it ends with the broad ZASILKYPODACIARCH.
   */
  protected static PrintableMailGroup[] podaciArchy = new PrintableMailGroup[] {
                                                               PROFIBALIKY,
                                                               OBCHODNIBALIKY,
                                                               BALIKDORUKY,
                                                               BALIKDORUKYDE,
                                                               BALIKNAPOSTU,
                                                               EMS,
                                                               EMSMEZINARODNI,
                                                               CENNAPSANI,
                                                               CENNEBALIKYDO5000,
                                                               CENNEBALIKYOD5000,
                                                               DOPORCZASILKY,
                                                               STANDARDNIDOPORCZASILKY,
                                                               DOPORCZASILKYOBE,                                                               
                                                               STDBALIKYZAHR,
                                                               DOPBALIKYZAHR,
                                                               CENNEPSANIZAHR,
                                                               CENNEBALIKYZAHR,
                                                               ZASILKOVEBALIKY,
                                                               OBCHBALIKSLOVENSKO,
                                                               OBYCZASZAHR,
                                                               DOPORUCENYBALICEK,
                                                               ZASILKYPODACIARCH,
                                                               

                                                               };

  /**
   * Delivery-receipt template: domestic first, then foreign.
   */
  protected static PrintableMailGroup[] dodejky = new PrintableMailGroup[] {TUZEMSKEDODEJKY,
                                                                            ZAHRANICNIDODEJKY,
                                                                            };

  /**
   * The money-order type uses only the group filtered on P000_DOBIRKA.
   */
  protected static PrintableMailGroup[] poukazky = new PrintableMailGroup[] {TUZEMSKEZASILKY};

  /**
   * Address printing takes every shipment through the catch-all group.
   */
  protected static PrintableMailGroup[] adresy = new PrintableMailGroup[] {VSECHNYZASILKY};



  /**
   * Finds the code-list row whose P911_ZKRATKA equals kod and returns its P911_ID, or null when no
   * row matches. The group constants call it during class initialization, so their ids are
   * resolved once at that point.
   */
  protected static Object getIdByCode(String kod) {
    DataSource zasilky = PostOfficeDataSource.ciselnikZasilekDataSource();
    if (zasilky.setActualRow("P911_ZKRATKA", kod)) {
      return zasilky.getActualValue("P911_ID");
    }
    return null;
  }

}
