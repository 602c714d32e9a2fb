/*
 * Configures the P000KORESP columns of the poukazka source. factory builds a column list that
 * depends on the type, plus a fixed prepend list, and passes both to DefaultDataSourcePrepare.
 * prepareColumn then sets properties by column id: key and sequence, pick lists, defaults,
 * editability and copy behaviour. Columns not matched there keep their settings, and
 * prepareDataSource does nothing.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;

import java.util.ArrayList;

public class TypePoukazkaDataSourcePrepare extends DefaultDataSourcePrepare {

  private PoukazkaType poukazkaTyp = null;

  public static TypePoukazkaDataSourcePrepare factory(PoukazkaType poukazkaTyp) {

    ArrayList columns = new ArrayList();
    columns.add("P000_DATUM");
    columns.add("P910_ID_POUKAZKA");
    columns.add("P000_CASTKA");
    columns.add("P000_VS");
    columns.add("P000_KS");
    columns.add("P000_SS");
    columns.add("P000_UZAVERKA");

    // UNKNOWN adds both address ids and P000_TYP, since rows of either type appear; PRIJMOVA adds
    // only the sender id, and any other type adds only the receiver id.
    if (poukazkaTyp.equals(PoukazkaType.UNKNOWN)) {
      columns.add("P000_OD_A001_ID");
      columns.add("P000_AD_A001_ID");
      columns.add("P000_TYP");
    } else if (poukazkaTyp.equals(PoukazkaType.PRIJMOVA)) {
      columns.add("P000_OD_A001_ID");
    } else {
      columns.add("P000_AD_A001_ID");
    }

    String[] prepend =
        new String[] {
          "P000_ID", "P000_TYP", "P000_OD_A001_ID", "P000_AD_A001_ID", "P002_ID", "P910_ID_POUKAZKA",
          "P000_OD_A900_ID_STAT", "P000_AD_A900_ID_STAT", "P000_UZAVERKA"
        };

    // toArray with a zero-length array returns a String[] sized to the list.
    return new TypePoukazkaDataSourcePrepare(poukazkaTyp, (String[])columns.toArray(new String[0]), prepend);
  }

  private TypePoukazkaDataSourcePrepare(PoukazkaType poukazkaTyp, String[] columns, String[] prepend) {
    super(columns, prepend);
    this.poukazkaTyp = poukazkaTyp;
  }

  public void prepareColumn(Column column) {
    if (column.isIdentifiedBy("P000_ID")) {
      column.setPrimaryKey(true);
      column.setSequence(true);
    } else if (column.isIdentifiedBy("P910_ID_POUKAZKA")) {
      // poukazkaDruh builds a new pick list each time it is called.
      column.setPickList(PoukazkaPickListFactory.poukazkaDruh(poukazkaTyp));
    } else if (column.isIdentifiedBy("P000_TRKOD")) // kod
    {
      column.setSwitchable(true);
    } else if (column.isIdentifiedBy("P000_TYP")) {
      // For a concrete type, new rows take its code and the column is locked; under UNKNOWN the
      // column stays editable with no default, and because it is required the user has to pick PP
      // or PV.
      if (!poukazkaTyp.equals(PoukazkaType.UNKNOWN)) {
        column.setDefaultValue(poukazkaTyp.getKod());
        column.setEditable(false);
      }
      // This shared list is the one druhZasilkyVsechnyPickList caches.
      column.setPickList(PoukazkaPickListFactory.druhZasilkyVsechnyPickList());
      column.setRequired(true);
    } else if (column.isIdentifiedBy("P000_UZAVERKA")) {
      // A copied row does not inherit P000_UZAVERKA; it starts at 0 like any new row.
      column.setAutoCopy(false);
      column.setUseInCopy(false);
      column.setDefaultValue(new Integer(0));
    } else if (column.isIdentifiedBy("P002_ID")) {
      column.setPickList(PostOfficePickList.strediskoPickList(false));
    } else if (column.isIdentifiedBy("P000_OD_A001_ID") || column.isIdentifiedBy("P000_AD_A001_ID")) {
      // Sender and receiver ids share one pick list, and search uses the simpler address book
      // list.
      column.setPickList(PostOfficePickList.adresaPickList(false));
      column.setSearchPickList(PostOfficePickList.adresarSimplePickList(false));
      column.setWidth(130);
    } else if (column.isIdentifiedBy("P000_OD_A900_ID_STAT") || column.isIdentifiedBy("P000_AD_A900_ID_STAT")) {
      column.setPickList(PickListFactory.stat(false));
    }
  }

  public void prepareDataSource(DataSource ds) {
  }

}
