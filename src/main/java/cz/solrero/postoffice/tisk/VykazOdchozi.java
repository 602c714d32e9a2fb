/*
 * Supplies per-row values for the outgoing-mail report: supplementary services text, base rate
 * price and supplementary services price. Each public method first hands the call to
 * vykazOdchoziInjection when that is set. Otherwise it unwraps the JasperDataSource, fetches the
 * row's ZadaneUdaje through a one-entry cache and queries the shipment calculator. The cache lives
 * in static fields shared by all callers.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.application.DefaultApp;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostofficePoznamkaValueSource;
import cz.solrero.tisk.JasperDataSource;
import cz.solrero.tools.SPConfigure;

/**
 * Pomocna trida pro generovani vykazu odchozi postovni zasilky
 * 
 */

public class VykazOdchozi {

  /**
   * Key of the one-entry cache: the data source compared by identity and the row by equals; a
   * different source or row rebuilds the entry.
   */
  private static Number lastRow = null;
  private static DataSource lastDataSource = null;
  private static ZadaneUdaje cachedZadaneUdaje;

  
  /**
   * When set, each of the three public methods returns its result outright and skips the local
   * calculation.
   */
  public static VykazOdchoziData vykazOdchoziInjection = null;//Pro moznost vkladani vlastniho kalkulatoru
  
  /** Pokud je zde nejaka hodnota, je automaticky dosazena pri vytvareni zadanych udaju */
  public static String typSazbyOverride = null;
  
  /**
   * On a miss, builds the data and sets the rate type from typSazbyOverride, or else from the
   * row's P000_TYPSAZBY column. It then runs the calculator's getCena and discards the result; a
   * cache hit skips all of this.
   */
  protected static ZadaneUdaje getZadaneUdaje(DataSource ds, Number row) {
    if ( (lastDataSource !=null && lastDataSource==ds) 
          && (lastRow !=null && lastRow.equals(row))
          && (cachedZadaneUdaje != null)
       ) 
    {
      //Ok, ma to cachovanou hodnotu
      return cachedZadaneUdaje;
    }
    
    lastRow = row;
    lastDataSource = ds;
  
    
    cachedZadaneUdaje = cz.solrero.postoffice.ZadaneUdaje.getZadaneUdaje(ds, row.intValue());
    if (row!=null) { 
    	if (typSazbyOverride!=null) {
    	  cachedZadaneUdaje.setTypSazby(typSazbyOverride);
    	}
    	else {
          cachedZadaneUdaje.setTypSazby((String)ds.getRealValAt(row.intValue(), "P000_TYPSAZBY"));
    	}
      System.out.println("VykazOdchozi.getZadaneUdaje() TypSazby:" + cachedZadaneUdaje.getTypSazby());
    }
    cachedZadaneUdaje.getZasilka().getZasilkaKalkulator().getCena(cachedZadaneUdaje);
    return cachedZadaneUdaje;
    
  }
  
  
  public static String doplnkoveSluzby(Object jasperDataSource, Number row) {
    if (vykazOdchoziInjection!=null) return vykazOdchoziInjection.doplnkoveSluzby(jasperDataSource, row);

    
    if ((jasperDataSource!=null)&&
        (jasperDataSource instanceof JasperDataSource)&&
        (row!=null)) {
      JasperDataSource jds = (JasperDataSource) jasperDataSource;
      DataSource ds = jds.getSpostDataSource();
        
      PostofficePoznamkaValueSource pozVs = new PostofficePoznamkaValueSource(ds);
      
      // Passes the report row minus one, so report row 5 reads data row 4; all three methods use
      // this offset, so for the same source they share one cached entry per row.
      ZadaneUdaje zu = getZadaneUdaje(ds,row.intValue()-1);
      return (String) pozVs.getDoplnkoveSluzby(zu, row.intValue());
    }
    else
      return "";
    
  }
  
  public static Number getCenaZaklSazba(Object jasperDataSource, Number row) {
    if (vykazOdchoziInjection!=null) return vykazOdchoziInjection.getCenaZaklSazba(jasperDataSource, row);
  
    
    if ((jasperDataSource!=null)&&
        (jasperDataSource instanceof JasperDataSource)&&
        (row!=null)) {
      JasperDataSource jds = (JasperDataSource) jasperDataSource;
      DataSource ds = jds.getSpostDataSource();
      
      ZadaneUdaje zu = getZadaneUdaje(ds,row.intValue()-1);
      
      // Base rate plus the price-dependent surcharge, for example 30 + 5 gives 35.
      double cena = zu.getZasilka().getZasilkaKalkulator().getZaklSazba(zu);
      cena += zu.getZasilka().getZasilkaKalkulator().getPriplatekDleCeny(zu);
      return new Double(cena);
     
    }
    else{
    	return null;
    }    
  }
  
  public static Number getCenaDoplSluzby(Object jasperDataSource, Number row) {
    if (vykazOdchoziInjection!=null) return vykazOdchoziInjection.getCenaDoplSluzby(jasperDataSource, row);
 
    
    if ((jasperDataSource!=null)&&
        (jasperDataSource instanceof JasperDataSource)&&
        (row!=null)) {
      JasperDataSource jds = (JasperDataSource) jasperDataSource;
      DataSource ds = jds.getSpostDataSource();
      
      ZadaneUdaje zu = getZadaneUdaje(ds,row.intValue()-1);
       
      Zasilka zasilka = zu.getZasilka().getZasilkaKalkulator();
      
      int productLine = SPConfigure.getConfig().getCommonInt("product.line", -1);
      boolean skVersion = ((3 <= productLine) && (productLine <= 5)); //product.line 3 az 5
      boolean podatelnaEvrofin = DefaultApp.isConn("evrofin");
      if (podatelnaEvrofin || !skVersion) {
        zasilka.setSkAppVersion(false);
      }
      
      // Services price plus the cash-on-delivery fee, returned as a Double.
      double cena = zasilka.getCenaSluzeb(zu);
      cena += zasilka.getCenaZaDobirku(zu);
      
      return new Double(cena);
      
      
    }
    else
      return null;
    
  }
  
  
}
