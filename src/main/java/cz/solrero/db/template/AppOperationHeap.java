/*
 * Keeps one operation registry per application id in a static map, and inside each registry one
 * ModuleOperationHeap per module id; both are created on first request. The no-argument
 * getInstance reads the application id from the common config key application.id.
 */
package cz.solrero.db.template;

import cz.solrero.appmanager.AppManager;

import java.util.HashMap;

public class AppOperationHeap {

    private String appId = null;
    static HashMap<String, AppOperationHeap> container = new HashMap<String, AppOperationHeap>();
    HashMap<String, ModuleOperationHeap> moduleOpertionHeap = new HashMap<String, ModuleOperationHeap>();


    private AppOperationHeap(String appId) {
        this.appId = appId;
    }

    public static AppOperationHeap getInstance() {
        AppManager.getAppManager();
        return getInstance(AppManager.getConfig().getCommon("application.id"));
    }

    /**
     * A null id gives null instead of a heap; repeated calls with the same id return the same
     * instance.
     */
    public static AppOperationHeap getInstance(String appId) {
        if (appId == null) {
            return null;
        }
        if (container.get(appId) != null) {
            return container.get(appId);
        }
        AppOperationHeap heap = new AppOperationHeap(appId);
        container.put(appId, heap);
        return heap;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The module heap is created and stored on the first request, so later calls share it.
     */
    public ModuleOperationHeap getModuleOperationHeap(String moduleId) {
        if (moduleId == null) {
            return null;
        }
        if (moduleOpertionHeap.get(moduleId) == null) {
            moduleOpertionHeap.put(moduleId, new ModuleOperationHeap(moduleId));
        }
        return moduleOpertionHeap.get(moduleId);
    }
}
