/*
 * Static lookups used to prefill print settings: the postal code and post-office name of a
 * dispatch centre, read from the centres data source, and checks for whether a shipment carries a
 * given additional service code. The ByNazev lookups accept either a centre id or a centre name.
 * They fall back to the row with id 0 when the centre's own value is missing or empty.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.PostOfficeDataSource;

/**
 * Funkce pro predvyplneni nastaveni tisku.
 */
public class PBBO
{
  /** Vraci PSC podaciho stredisko. */
  public static String pscPodaciPosty( Object p002_id )
  {
    // A null id is looked up as id 0; if no row matches, null is returned, with no fallback as in
    // the methods below.
    if ( p002_id == null )
      p002_id = new Integer( 0 );
    DataSource ds = PostOfficeDataSource.strediskaDataSource( false );
    int index = ds.getRowIndex( "P002_ID", p002_id );
    if ( index >= 0 )
      return ( String ) ds.getValueAt( index, "P002_A001_POSTA" );
    return null;
  }

  /** Vraci PSC podaciho stredisko. */
  public static String pscPodaciPostyByNazev( Object p002_id )
  {
    String pscPodaciPosty = null;
    if ( p002_id == null )
      p002_id = new Integer( 0 );
    DataSource ds = PostOfficeDataSource.strediskaDataSource( false );
    int index = -1;
    // A String argument is matched against the name column and an Integer against the id column;
    // any other type leaves index at -1, so the fallback to row 0 is used.
    if ( p002_id instanceof String )
      index = ds.getRowIndex( "P002_A001_NAZEV", p002_id );
    else
    if ( p002_id instanceof Integer )
      index = ds.getRowIndex( "P002_ID", p002_id );
    if ( index >= 0 )
    {
      pscPodaciPosty = ( String ) ds.getValueAt( index, "P002_R_PSCPOSTA" );
    }
    //Prejde se z aktualniho podaciho strediska na ustredi
    if ( pscPodaciPosty == null || pscPodaciPosty.equals( "" ) )
    {
      // Example: a centre found by name whose postal code is empty returns the postal code stored
      // on row 0 instead.
      index = ds.getRowIndex( "P002_ID", new Integer( 0 ) );
      pscPodaciPosty = ( String ) ds.getValueAt( index, "P002_R_PSCPOSTA" );
    }
    return pscPodaciPosty;
  }

  /** Vraci nazev podaci posty. */
  public static String nazevPodaciPostyByNazev( Object p002_id )
  {
    if ( p002_id == null )
      p002_id = new Integer( 0 );
    String nazevPodaciPosty = null;
    DataSource ds = PostOfficeDataSource.strediskaDataSource( false );
    int index = -1;
    if ( p002_id instanceof String )
      index = ds.getRowIndex( "P002_A001_NAZEV", p002_id );
    else
    if ( p002_id instanceof Integer )
      index = ds.getRowIndex( "P002_ID", p002_id );
    if ( index >= 0 )
    {
      nazevPodaciPosty = ( String ) ds.getValueAt( index, "P002_R_NAZEVPOSTA" );
    }
    //Prejde se z aktualniho podaciho strediska na ustredi
    if ( nazevPodaciPosty == null || nazevPodaciPosty.equals( "" ) )
    {
      index = ds.getRowIndex( "P002_ID", new Integer( 0 ) );
      nazevPodaciPosty = ( String ) ds.getValueAt( index, "P002_R_NAZEVPOSTA" );
    }
    return nazevPodaciPosty;
  }

  public static boolean isDoplnkovaSluzba( Object p000_id, Object p911_id, String kodSluzby )
  {
    System.out.println( "PBBO.isDoplnkovaSluzba: p000_id = " + p000_id
                        + ", p911_id = " + p911_id + ", kodSluzby = " + kodSluzby );
    DataSource sluzbyDS = ExportZasilek.getSluzbyDS( p000_id, p911_id );
    // Searches the first column of the shipment's service rows for the code, and any match yields
    // true; the two wrappers below pass the codes 30C and 20C.
    if ( sluzbyDS.getRowIndex( 0, kodSluzby ) >= 0 )
      return true;
    return false;
  }

  public static boolean isProdlouzeniUlozniLhuty( Object p000_id, Object p911_id )
  {
    return isDoplnkovaSluzba( p000_id, p911_id, "30C" );
  }

  public static boolean isNeukladat( Object p000_id, Object p911_id )
  {
    return isDoplnkovaSluzba( p000_id, p911_id, "20C" );
  }
}
