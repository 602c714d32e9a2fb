/*
 * Lazily creates, on the first getInstance() call, one shared message bundle over the
 * resource.postoffice_messages basename, and gives postoffice as its application prefix.
 */
package cz.solrero.postoffice.i18n;

import cz.solrero.i18n.BaseI18nMessage;

public class PostofficeI18nMessage extends BaseI18nMessage {
    private static BaseI18nMessage instance;
    private PostofficeI18nMessage(String ... basenames){
        super();
        this.setBasenames(basenames);
    }

    public static BaseI18nMessage getInstance(){
        if (instance == null){
            instance = new PostofficeI18nMessage("resource.postoffice_messages");
        }
        return instance;
    }

    public String getAplicationPrefix() {
        return "postoffice";
    }
}
