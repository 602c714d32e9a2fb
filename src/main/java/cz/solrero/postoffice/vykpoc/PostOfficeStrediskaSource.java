/*
 * Implements StrediskaSource over PostOfficeDataSource.strediskaDataSource(false), requesting it
 * on every call; ids come from P002_ID and names from P002_A001_NAZEV.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.postoffice.PostOfficeDataSource;

public class PostOfficeStrediskaSource  implements StrediskaSource{

  public Object getId(int index){
    return PostOfficeDataSource.strediskaDataSource(false).getValueAt(index, "P002_ID");
  }

  public String getNazev(int index){
    return (String)PostOfficeDataSource.strediskaDataSource(false).getValueAt(index, "P002_A001_NAZEV");
  }

  public int getPocetStredisek(){
    return PostOfficeDataSource.strediskaDataSource(false).getRowCount();
  }
}
