/*
 * Maps import target classes to integer type codes and back, and lists every available target.
 */
package cz.solrero.importy.target;

import cz.solrero.importy.ImportTarget;

import java.util.List;

public interface ImportTargetFactory {

    public Integer getTypeForClass(Class<? extends ImportTarget> clazz);
    
    public ImportTarget getInstanceForType(Integer type);
    
    public List<ImportTarget> getAllTypes();
}
