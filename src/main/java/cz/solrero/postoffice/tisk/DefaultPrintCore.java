/*
 * Supplies a fixed list of three report entries, each with a name, an icon file and the
 * placeholder description "popis". It ignores both the centre id and the report-type id it is
 * given.
 */
package cz.solrero.postoffice.tisk;

import java.util.ArrayList;

public class DefaultPrintCore extends PrintCore
{
  public ArrayList getAvailableForms( Integer strediskoId, Integer typSestavy )
  {
    ArrayList forms = new ArrayList();
    String[] nazvy = new String[]
    {  "PB", "BO", "Test"  };
    String[] ikony = new String[]
    {
      "adresardarcu16.png", "ciselniky16.png", "postoffice16.png"
    };

    // The bound 3 must match the length of both arrays, or indexing fails.
    for ( int i = 0; i < 3; i++ )
    {
      TiskovaSestava ts = new TiskovaSestava();
      ts.setNazev( nazvy[ i ] );
      ts.setIkona( ikony[ i ] );
      ts.setPopis( "popis" );
      forms.add( ts );
    }

    return forms;
  }
}
