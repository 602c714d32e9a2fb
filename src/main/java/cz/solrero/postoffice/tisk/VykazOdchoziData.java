/*
 * Contract for a replacement calculator placed in VykazOdchozi.vykazOdchoziInjection, with the
 * same three per-row report methods.
 */
package cz.solrero.postoffice.tisk;

public interface VykazOdchoziData {
  
  public String doplnkoveSluzby(Object jasperDataSource, Number row); 
  public Number getCenaZaklSazba(Object jasperDataSource, Number row);
  public Number getCenaDoplSluzby(Object jasperDataSource, Number row);
  
}
