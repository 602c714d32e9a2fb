/*
 * Checks whether a named database generator exists, reading the expected state from the inherited
 * exists flag.
 */
package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.util.DBUpdateUtil;

/**
 * Generator
 */
public class PreconditionGenerator extends Precondition {

    /** Nynejsi nazev generatoru, ktery je predikovan. */
    private String generatorName = null;

    public PreconditionGenerator(){
        super();
    }

    @Override
    public boolean check() throws Exception{
        boolean tableExists;

        tableExists = DBService.existsGenerator(generatorName);

        // DBUpdateUtil.invertBoolean combines the expected existence with the actual DBService
        // lookup to give the check's result.
        return DBUpdateUtil.invertBoolean(isExists(), tableExists);
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public void setGeneratorName(final String generatorName) {
        this.generatorName = generatorName;
    }

}
