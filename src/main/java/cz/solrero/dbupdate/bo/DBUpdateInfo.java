package cz.solrero.dbupdate.bo;

/**
 * Databazove informace. Slouzi pouze pro kontrolu. Aplikace id a verze.
 */
public class DBUpdateInfo  extends ScriptElement {

    /** application id. ID podle ktereho je identifikovan kazdy projekt. */
    private String appId        = null;

    /** verze databaze */
    private String version      = null;

    public DBUpdateInfo() {
        super();
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String app) {
        this.appId = app;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
