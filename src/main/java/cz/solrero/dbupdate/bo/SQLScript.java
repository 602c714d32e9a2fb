/*
 * Collects script pieces in order and, when executed, joins their string forms into one SQL text
 * and passes it to DBService.executeQuery.
 */
package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.service.DBService;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLScript. Objekt reprezentuje skript, ktery je po zaplneni spusten. Reprezentuje priamo Script
 * v db.
 */
public class SQLScript extends ScriptElement implements ISQLExecute {

    /** Popis. Nastaven atributem script/description */
    private String      description = new String();

    /** Struktura SQL scriptu. */
    private List        structure   = new ArrayList();

    public SQLScript() {
        super();
    }

    @Override
    public Object execute() throws Exception{
        // Pieces are joined with no separators, so any spaces must already be part of the pieces
        // themselves.
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < structure.size(); i++) {
            // A piece stored as null through acceptNull gives a null string here, which
            // StringBuffer appends as the four characters null.
            buffer.append(formatSQLValue(structure.get(i)));
        }

        DBService.executeQuery(buffer.toString());

        // The query result is never returned; callers always get null.
        return null;
    }

    public static String formatSQLValue(final Object object){
        if (object == null) {
            return null;
        }
        return object.toString();
    }

    /** Kontrola skriptu. Vypsani struktury. */
    public void writeStructure(){
        System.out.println("Struktura scriptu");

        for (int i = 0; i < structure.size(); i++) {
            System.out.println(i+": "+structure.get(i));
        }
        System.out.println("Konec Struktura scriptu");
    }

    /** Prida prvek na konec Scriptu. */
    public void appendToScript(final Object object) {
        appendToScript(object, false);
    }

    /**
     * Without acceptNull, null values and empty strings are dropped. For example,
     * appendToScript("") stores nothing, while appendToScript("", true) stores the empty string.
     */
    public void appendToScript(final Object object, final boolean acceptNull) {
        if ((object == null) && (!acceptNull)) {
            return;
        }

        if ((object instanceof String) && (object.equals("")) && (!acceptNull)) {
            return;
        }

        structure.add(object);
    }

    /** Vraci popis Scriptu. */
    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
