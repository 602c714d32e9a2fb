/*
 * Maps operation ids to ModuleOperation objects for one module and stamps each registered
 * operation with that module id.
 */
package cz.solrero.db.template;

import java.util.HashMap;
import java.util.Set;

/**
 * Registr operaci jednoho modulu podle jejich ID.
 */
public class ModuleOperationHeap {

    private String moduleId = null;
    private HashMap<String, ModuleOperation> operations = new HashMap<String, ModuleOperation>();

    public ModuleOperationHeap(String moduleId) {
        setModuleId(moduleId);
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * Null operations and operations without an id are ignored, and registering a second operation
     * with the same id replaces the first.
     */
    public void registerOperation(ModuleOperation operation) {
        if (operation == null) {
            return;
        }
        if (operation.getId() == null) {
            return;
        }
        operation.setModuleId(getModuleId());
        operations.put(operation.getId(), operation);
    }

    public ModuleOperation getOperation(String opId) {
        if (opId == null) {
            return null;
        }
        return operations.get(opId);
    }

    /**
     * The returned key set is backed by the map, so later registrations appear in it.
     */
    public Set<String> getOperationKeys() {
        return operations.keySet();
    }


}
