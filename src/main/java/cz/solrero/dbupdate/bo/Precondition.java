package cz.solrero.dbupdate.bo;

/**
 * Definice podminek. Podminky nutne pred spustenim scriptu na aktualizaci databaze. Podminky slouzi
 * k tomu, aby se script nespoustel zbytecne, napr. 2x.
 */
public abstract class Precondition extends ScriptElement{

    /** boolean, ktery rika, zda element ma existovat, nebo ne. */
    private boolean exists = true;

    public Precondition() {
        super();
    }

    public abstract boolean check() throws Exception;

    public boolean isExists() {
        return exists;
    }

    public void setExists(final boolean exists) {
        this.exists = exists;
    }
}
