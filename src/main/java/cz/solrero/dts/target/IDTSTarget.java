package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DuplicityStruct;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;

/**
 *
 * Zprostředkování překlad dat v databázi.
 *
 */
public interface IDTSTarget {

    /**
     * Konstanta indikující nastavení ignorovat potenciální duplicity.
     */
    public static final int BEHAVIOR_IGNORE = 1;
    /**
     * Při nalezení zdrojového řádku, který je reflexí některého řádku z cíle, nebude zdrojový řádek
     * ani zařazen do zdrojových řádků providera.
     */
    public static final int BEHAVIOR_SKIP = 2;
    
    /**
     * Při nalezení zdrojového řádku, který je reflexí některého řádku z cíle, nebude zdrojový řádek
     * provedený přes konvertor nad daty atd.
     */
    public static final int BEHAVIOR_UPDATE = 3;

    /**
     * Getter for property targetId.
     */
    String getTargetId();


    /**
     * Indikuje, zda je převodu otevřen
     */
    boolean isOpened();

    
    /**
     * Uloží daný řádek do cíle.
     * @param row
     * @return Metoda vrátí výsledky vložení řádku do cíle. V případě, že se žádný komentář(varování) nevyskytl, vrátí konstantu
     * DTSPutRowResult.EMPTY_RESULT
     *
     * @throws Exception Vyhazuje vždy, jestliže došlo v rámci zpracování při vkládání k chybě.
     */
    DTSPutRowResult putRow(IDTSRow row) throws Exception;

    /**
     * Metoda nastaví podkladový model pro tranformaci.
     *
     * @param targetModel 
     */
    void setTargetModel(IDTSTargetModel targetModel);
    
    /**
     * Metoda vrátí podkladový model pro tranformaci.
     *
     * @return 
     */
    IDTSTargetModel getTargetModel();
    
    /**
     * Metoda by měla žádostí o prostředky cíle. Jestliže dojde k chybě, metoda vyhazuje vyjímku.
     */
    void open() throws Exception;
    
    /**
     * Dokonči všechny operace a vrať aktuální stav do cíle. Commit by neměl selhat, ale je-li selhání možné, vyjímka může indikovat, že
     * transakce selhala a je nutné nastavit ji do počáteční pozice.
     */
    void closeCommit() throws Exception;
    
    /**
     * Metoda vrátí zpět aktuální transakci.
     */
    void closeRollback() throws Exception;

    String getDisplayName();


    /**
     * Getter for property targetSettings.
     */
    Settings getTargetSettings();

    /**
     * Setter for property targetSettings.
     * @param targetSettings New value of property targetSettings.
     */
    void setTargetSettings(Settings targetSettings);

    /**
     * Metoda vrátí způsob nakládání s duplicitami při vkládání dat do targetu
     * @return 
     */
    int getDuplicityBehavior();

    /**
     * Metoda nastaví způsob nakládání s duplicitami při vkládání dat do targetu.
     * @param duplicityBehavior 
     */
    void setDuplicityBehavior(int duplicityBehavior);

    SettingsForm getTargetSettingsForm();
    
    SettingsForm createTargetSettingsForm();
    
    /**
     * Nastavení komponenty.
     * @param settings 
     */
    void setupTarget(Settings settings);

    /**
     * Uloží do nastavení identifikátor komponenty.
     * @param settings Nastavení, do kterého se identifikátor uloží. Pokud je <code>null</code>, použije se new Settings()
     *
     * @return 
     */
    Settings putTarget(Settings settings);

    /**
     * Indikuje, je-li komponenta použitelná.
     *
     * @return 
     */
    boolean isViable();


    /**
     * Před spuštěním provádění lze provést externí kontrolu nastavení. Pokud je vrácena návratová hodnota
     * <code>false</code>, situace je stejného charakteru jako kdyby došlo k chybě při open do zdroje nebo cíle.
     
     * @param parentComponent Rodičovská komponenta, ve které je dialog volán
     * @return 
     * @throws java.lang.Exception 
     */
    boolean prepare(Component parentComponent) throws Exception;
    
    DuplicityStruct getDuplicityStruct();
    void setDuplicityStruct(DuplicityStruct duplicityStruct);
}
