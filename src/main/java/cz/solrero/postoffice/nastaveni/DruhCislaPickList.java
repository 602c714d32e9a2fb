/*
 * Combo-style pick list offering the four kinds of reference numbers defined in JednaciCisla. It
 * shows only the description text but returns the ID of the chosen row. The rows live in an
 * in-memory server, cannot be edited and cannot be extended.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;

//
// --- PickList pro vyber typu jednaciho cisla ---
//
// - zobrazuje pouze popisny text
// - vraci klicovou hodnotu (identifikacni radek)

class DruhCislaPickList extends PickList
{
    public DruhCislaPickList()
    {
        setPickListMode(PickList.MODE_COMBO);
        
        setId("JednaciCislaDruhPickList");
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        
        Column col = new Column("ID", "ID", String.class, false, true, false);
        ds.addColumn(col);
        col = new Column("Popis", "Popis", String.class, true, true, false);
        // Wide enough for the longest description, since it is the only visible column.
        col.setWidth(380);
        ds.addColumn(col);
        
        ds.setVysedniKdyzNejdeEditovat(false);
        // Zero allowed new lines keeps the list fixed to the four rows added below.
        ds.setMaxNewLinesCount(0);              // Nebude dovolovat nove radky
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        
        // Naplneni datoveho modelu
        server.add(new String[] { JednaciCisla.JEDNACI_ODCHOZI, "Odchozí zásilky (listovní, balíkové)" });
        server.add(new String[] { JednaciCisla.JEDNACI_DOSLA, "Došlé zásilky (listovní, balíkové)" });
        server.add(new String[] { JednaciCisla.JEDNACI_ODCHDOSLA, "Odchozí i došlé zásilky společně (listovní, balíkové)" });
        server.add(new String[] { JednaciCisla.JEDNACI_MAILINCOM, "Zásilky přijaté e-mailem" });
        
        setDataSource(ds);
        // ID stays hidden; the user sees only Popis.
        setShowColumns(new String[] { "Popis" });
        // The value the pick list hands back is the ID, one of the JednaciCisla constants.
        setPickListColumn("ID");
    }
}
