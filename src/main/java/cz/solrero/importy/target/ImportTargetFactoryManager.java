/*
 * Gives access to one shared import target factory. On the first getInstance call, the class named
 * by the common setting import.target.factory is loaded and instantiated if it implements
 * ImportTargetFactory. Any failure is only printed and leaves the factory null, and the class is
 * not tried again on later calls. setFactory can replace the factory at any time.
 */
package cz.solrero.importy.target;

import cz.solrero.tools.SPConfigure;

public class ImportTargetFactoryManager {

    private static ImportTargetFactoryManager manager = null;
    private ImportTargetFactory factory = null;
    
    private ImportTargetFactoryManager(){}
    
    public static ImportTargetFactoryManager getInstance() {
        if(manager == null) {
            manager = new ImportTargetFactoryManager();
            try {
                SPConfigure config = SPConfigure.getConfig();
                String className = config.getCommon("import.target.factory");
                Class targetFactoryClass = Class.forName(className);
                if(ImportTargetFactory.class.isAssignableFrom(targetFactoryClass)) {
                    ImportTargetFactory fctry = (ImportTargetFactory)targetFactoryClass
                            .newInstance();
                    manager.setFactory(fctry);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return manager;
    }
    
    public void setFactory(ImportTargetFactory fctry) {
        factory = fctry;
    };
    
    public ImportTargetFactory getFactory() {
        return factory;
    }
}
