package cz.solrero.dbupdate.bo.function;

import cz.solrero.dbupdate.service.DBService;

/**
 * Třída reprezentuje funkci aktualizace, např. generátor.
 */
public abstract class UpdatePartFunction{
   
    private String id;
    
    public UpdatePartFunction() {
    }
    public String getId() {
        return id;
    }
    public void setId(String name) {
        this.id=name;
    }
    /**
     * Funkce se posílá k provedení do DBService.
     */
    public final Object execute() throws Exception{
        return DBService.executeFunction(this);
    }
}
