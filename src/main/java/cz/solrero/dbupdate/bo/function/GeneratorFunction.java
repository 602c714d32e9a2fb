/*
 * Function subtype holding just a generator name, which executors read to fetch that generator's
 * next value.
 */
package cz.solrero.dbupdate.bo.function;

public class GeneratorFunction extends UpdatePartFunction{
    private String generatorName;
    public String getGeneratorName() {
        return this.generatorName;
    }
    public void setGeneratorName(String nameGenerator) {
       this.generatorName=nameGenerator;
    }

}
