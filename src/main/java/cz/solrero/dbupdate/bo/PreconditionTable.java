/*
 * Checks the expected existence of one database table by name.
 */
package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.util.DBUpdateUtil;

/**
 * Tabulka
 */
public class PreconditionTable extends Precondition {

    /** Nynejsi jmneno tabulky, ktera je predikovana. */
    private String  nameTable = null;

    public PreconditionTable(){
        super();
    }

    @Override
    public boolean check() throws Exception{
        // Combines the exists flag with DBService.existsTable through DBUpdateUtil.invertBoolean.
        return DBUpdateUtil.invertBoolean(isExists(), DBService.existsTable(nameTable));
    }

    public String getNameTable() {
        return nameTable;
    }

    public void setNameTable(final String nameTable) {
        this.nameTable = nameTable;
    }
}
