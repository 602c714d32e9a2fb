package cz.solrero.postoffice.tisk.zebra;

import cz.solrero.tisk.zebra.ZebraSettings;
import cz.solrero.tools.SPConfigure;

/**
 * Poskytuje nastaveni tiskarny Zebra.
 * Pracuje pres ZebraSettings
 *
 */
public class ZebraSettingsProvider {

    /** klic kladne logicke hodnoty pro pouziti zpl (Zebra programming language) template pro tisk obalky na tiskarne Zebra */
    public static final String USE_ZPL_TEMPLATE_KEY = "zebra.useZplTemplate";


    /**
     * This object belongs only to the provider; getSettings hands out copies so callers cannot
     * change it.
     */
    private final ZebraSettings settings = new ZebraSettings();
    
    private boolean useZplTemplate;


    /**
     * Konstruktor.
     */
    public ZebraSettingsProvider() {
        // Values are read once here; later changes in the configuration are not picked up by an
        // existing provider.
        initSettings();
    }


    /**
     * Vraci zda se pri tisku na tiskarne Zebra pouziji objekty z ZPL sablony.
     *
     * @return true, pokud se vyuzivaji objekty ze ZPL sablony
     */
    public boolean isTemplateUsed() {
        return useZplTemplate;
    }


    /**
     * Ulozi zdali se pro tisk obalky na tiskarne Zebra pouziji objekty z ZPL sablony.
     *
     * @param useTemplate true, pokud se maji pouzit objekty ze ZPL sablony
     */
    public void setTemplateUsed(boolean useTemplate) {
        useZplTemplate = useTemplate;
    }

    public String getIp() {
        return settings.getIp();
    }
    
    public void setIp(String ip) {
        settings.setIp(ip);
    }
    
    public Integer getPort() {
        return settings.getPort();
    }
    
    public void setPort(Integer port) {
        settings.setPort(port);
    }

    
    /**
     * Vraci pouze duplikat nastaveni, nelze pres nej ovlivnit nastaveni daneho provideru.
     *
     * @return kopie nastaveni provideru
     */
    public ZebraSettings getSettings() {
        // A new object each time, built from the current IP and port.
        return new ZebraSettings(settings.getIp(), settings.getPort());
    }
    
    /**
     * Ulozi nastaveni tiskarny Zebra.
     */
    public void saveSettings() {
        // The template flag, IP and port are always written together, even when only one of them
        // changed.
        SPConfigure.getConfig().setBoolean(USE_ZPL_TEMPLATE_KEY, useZplTemplate);
        SPConfigure.getConfig().set("zebra.ip", settings.getIp());
        SPConfigure.getConfig().set("zebra.port", settings.getPort());
    }
    
    
    /**
     * Vytahuje z konfigurace data.
     */
    private void initSettings() {
        String zebraIp = SPConfigure.getConfig().get("zebra.ip", ZebraSettings.DEFAULT_IP);
        Integer zebraPort = SPConfigure.getConfig().getInteger("zebra.port");
        // With no stored port, the default is used so the port is never null afterwards; the IP
        // default is given directly to get.
        if (zebraPort == null) {
            zebraPort = ZebraSettings.DEFAULT_PORT;
        }
        settings.setIp(zebraIp);
        settings.setPort(zebraPort);
        // The template is used unless the configuration turns it off.
        useZplTemplate = SPConfigure.getConfig().getBoolean(USE_ZPL_TEMPLATE_KEY, true);
    }
 
}
