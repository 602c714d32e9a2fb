/*
 * Holds one lazily created shared lookup over the bundle basename resource.spost_messages, whose
 * prefix makes every requested code resolve as spost.<code>.
 */
package cz.solrero.i18n;

/**
 * Singleton z BaseI18nMessage
 */
public class SpostI18nMessage extends BaseI18nMessage {

	private SpostI18nMessage(String... basenames){
		setBasenames(basenames);
	}
	
	/**
	 * Singleton I18NMessage
	 */
	private static BaseI18nMessage instance = null;
	public static BaseI18nMessage getInstance(){
		if (instance == null) {
			instance = new SpostI18nMessage("resource.spost_messages");
		}
		return instance;
	}
	@Override
	public String getAplicationPrefix() {
		return "spost";
	}

}
