package cz.solrero.bundler.i18n;

import cz.solrero.i18n.BaseI18nMessage;

public class BundlerI18nMessage extends BaseI18nMessage {
    private static BundlerI18nMessage instance;
	
    private BundlerI18nMessage(String ... basenames) {
        setBasenames(basenames);
    }
    
    /**
     * Lazily creates one shared instance on first call; there is no synchronization, so it is
     * meant to be used from a single thread such as the Swing event thread.
     */
    public static BundlerI18nMessage getInstance () {
        if (instance == null) {
            instance = new BundlerI18nMessage("resource.bundler_messages");
        }
        return instance;
    }
    
    public String getAplicationPrefix() {
        return "bundler";
    }

    /**
     * Vrati polozky (napr. picklistu) ulozene pod danym kodem jako jeden text
     * oddeleny stejne jako definice tlacitek (";;").
     * @param code kod textu
     * @return pole polozek, nikdy null
     */
    public String[] getItems(String code) {
        return getButtons(code);
    }
    
}
