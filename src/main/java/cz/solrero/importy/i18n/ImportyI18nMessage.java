/*
 * Lazily creates one shared message source for the import module, using the application prefix
 * "importy" and the resource.importy_messages bundle.
 */
package cz.solrero.importy.i18n;

import cz.solrero.i18n.BaseI18nMessage;

public class ImportyI18nMessage extends BaseI18nMessage {
	
	private static BaseI18nMessage instance = null;

	@Override
	public String getAplicationPrefix() {
		return "importy";
	}
	
	private ImportyI18nMessage(String... basenames) {
		setBasenames(basenames);
	}
	
	public static BaseI18nMessage getInstance() {
		if( instance == null )
            instance = new ImportyI18nMessage("resource.importy_messages");
        return instance;
	}
}
