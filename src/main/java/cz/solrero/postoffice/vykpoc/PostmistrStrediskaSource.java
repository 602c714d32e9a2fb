/*
 * Implements StrediskaSource over PostOfficeDataSource.strediskaDataSource(true), with ids from
 * P002_ID and names from P002_SECONDNAME.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;

public class PostmistrStrediskaSource implements StrediskaSource{

  private DataSource strediskaDataSource = null;

  /**
   * Fetched on first use and then kept, so every call on one instance reads the same source.
   */
  private DataSource getStrediskaDataSource(){
    if(strediskaDataSource == null){
      strediskaDataSource = PostOfficeDataSource.strediskaDataSource(true);
      }
    return strediskaDataSource;
  }

  public Object getId(int index){
    return getStrediskaDataSource().getValueAt(index, "P002_ID");
  }

  public String getNazev(int index){
    return (String)getStrediskaDataSource().getValueAt(index, "P002_SECONDNAME");
  }

  public int getPocetStredisek(){
    return getStrediskaDataSource().getRowCount();
  }
}
