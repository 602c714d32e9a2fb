package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.util.collections.PreconditionsList;
import cz.solrero.dbupdate.util.collections.UpdatePartList;

/**
 * Reprezentuje cely databazovy update. Obsahuje seznam verzi, ktere obsahuji
 * konkretni instrukce SQL Seznam v parametru <code>updatePart</code>
 * predstavuje objekt tridy <code>UpdatePartElement</code>.
 */
public class DBUpdateElement extends ScriptElement {

    /** Inicializace aktualizacni casti (s instrukcemi) */
    UpdatePartList updatePart = null;
    /**Inicializace podminek*/
    PreconditionsList preconditionsList = null;
    /**Databázové info - appId a verze*/
    DBUpdateInfo dbUpdateInfo = null;

    public DBUpdateElement() {
        super();
    }

    /** Seznam aktualizacnich verzi instrukci s jejich skripty */
    public UpdatePartList getUpdatePart() throws Exception {
        if (updatePart == null) {
            updatePart = createUpdatePart();
        }
        return updatePart;
    }


    public void setUpdatePart(final UpdatePartList updatePart) {
        this.updatePart = updatePart;
    }

    public void setDbUpdateInfo(DBUpdateInfo dbUpdateInfo){
        this.dbUpdateInfo = dbUpdateInfo;
    }

    /**
     * Lazily built from the document and cached, like getUpdatePart.
     */
    public PreconditionsList getPreconditionsList() throws Exception{
        if (preconditionsList == null) {
            preconditionsList = createPreconditionsList();
        }
        return preconditionsList;
    }

    public DBUpdateInfo getDbUpdateInfo() {
        return dbUpdateInfo;
    }

    private PreconditionsList createPreconditionsList() throws Exception{
        return ElementFactory.dbUpdatepreconditions();
    }

    private UpdatePartList createUpdatePart() throws Exception{
        return ElementFactory.updatePartList();
    }

}
