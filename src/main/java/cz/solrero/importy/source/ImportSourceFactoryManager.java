/*
 * Holds one shared manager for the import source factory. On the first call, getInstance reads a
 * class name from the common configuration key "import.source.factory". It instantiates that class
 * if it implements ImportSourceFactory; any failure is only printed. If no factory was set, it
 * falls back to GeneralImportSourceFactory. The configuration is read only once, but the fallback
 * check runs on every call.
 */
package cz.solrero.importy.source;

import cz.solrero.tools.SPConfigure;

public class ImportSourceFactoryManager {

	private static ImportSourceFactoryManager manager = null;
	private ImportSourceFactory factory = null;

	private ImportSourceFactoryManager() {

	}

	public static ImportSourceFactoryManager getInstance() {
		if (manager == null) {
			manager = new ImportSourceFactoryManager();
			try {
				SPConfigure config = SPConfigure.getConfig();
				String className = config.getCommon("import.source.factory");
				Class sourceFactoryClass = Class.forName(className);

				if (ImportSourceFactory.class
						.isAssignableFrom(sourceFactoryClass)) {
					ImportSourceFactory fctry = (ImportSourceFactory) sourceFactoryClass
							.newInstance();
					manager.setFactory(fctry);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//default implementation
		if (manager.getFactory() == null)
			manager.setFactory(new GeneralImportSourceFactory());

		return manager;
	}

	public void setFactory(ImportSourceFactory fctry) {
		this.factory = fctry;
	}

	public ImportSourceFactory getFactory() {
		return factory;
	}
}
