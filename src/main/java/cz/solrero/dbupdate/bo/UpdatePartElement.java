package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.DBUpdateMain;
import cz.solrero.dbupdate.bo.function.UpdatePartFunction;
import cz.solrero.dbupdate.service.PreconditionsService;
import cz.solrero.dbupdate.util.DBUpdateLog;
import cz.solrero.dbupdate.util.collections.PreconditionsList;
import cz.solrero.dbupdate.util.collections.UpdatePartFunctionColl;
import cz.solrero.dbupdate.util.collections.UpdatePartScriptsCollection;

/**
 * Jedna verze aktualizace databaze. Obsahuje predikace, parametry, funkce a skripty.
 */
public class UpdatePartElement extends ScriptElement {

    /** Cislo verze. */
    private String                     version    = null;
    /** Tato verze ma predikace. */
    PreconditionsList                  preconditions = null;
    /** Tato verze ma nastaveny parametry */
    cz.solrero.dbupdate.util.collections.UpdatePartParam params = null;
    /** Tato verze ma nastaveny funkce */
    UpdatePartFunctionColl             functions  = null;
    /** Scripty. Mohou byt i prazdne */
    UpdatePartScriptsCollection        scripts    = null;

    public UpdatePartElement() {
        super();
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    /** Zkontroluj vsechny preconditions. preconditions specifikovany v patricne verzi */
    public boolean checkPreconditions() throws Exception{
        return PreconditionsService.checkUpdatePartPreconditions(getVersion(), preconditions);
    }

    /** Vykonej update konkretni verze. Vypocet parametru, vytvoreni funkci a spusteni skriptu. */
    public void execute() throws Exception{
        if(checkPreconditions()){
            System.out.println("UpdatePartElement.execute() Databaze je ve verzi "+getVersion());
            DBUpdateMain.progressAddReportLine("Databáze již tuto aktualizaci obsahuje.");
            return;
        }
        executeParams();
        createFunctions();
        executeScripts();
    }

    /** Vykonej params. */
    private void executeParams() throws Exception{
        params = ElementFactory.updateParams(getVersion());
    }

    /** Vytvor funkce. */
    private void createFunctions() throws Exception{
        functions = ElementFactory.updateFunctions(getVersion());
    }

    /** Vykonej scripty. */
    private void executeScripts() throws Exception{
        DBUpdateLog.log("Provedeni skriptu"+getVersion());
        ElementFactory.executeUpdatePartScripts(getVersion(), this);
    }

    public PreconditionsList getPreconditions() {
        return preconditions;
    }

    public void setPreconditions(final PreconditionsList preconditionsList) {
        this.preconditions = preconditionsList;
    }

    public UpdatePartScriptsCollection getScripts() {
        return scripts;
    }

    public void setScripts(final UpdatePartScriptsCollection scripts) {
        this.scripts = scripts;
    }

    /** Vraci funkci podle jejiho klice. */
    public UpdatePartFunction getUpdatePartFunctionByKey(final String key){
        return functions.get(key);
    }

    /** Vraci objekt hodnoty parametru podle jejiho klice. */
    public Object getParamValueByKey(final String key){
        return params.get(key);
    }

}
