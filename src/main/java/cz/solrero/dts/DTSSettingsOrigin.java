package cz.solrero.dts;

import cz.solrero.dts.target.IDTSTarget;

/**
 * Původ nastavení {@link DTSSettings}.
 */
public interface DTSSettingsOrigin {

    /**
     * Metoda, která řekne, zda je možné DTSSettingsOrigin smazat.
     * 
     * @return mohu tu položku smazat
     */
    public abstract boolean canRemove();

    /**
     * Metoda, která zkusí DTSSettingsOrigin smazat.
     */
    public abstract void remove();

    /**
     * Vrátí {@link DTSSettings} tohoto původu.
     * 
     * @return DTSSettings nebo <b>null</b> pokud je v tento čas nedostupný
     */
    public DTSSettings getDtsSettings();

    /**
     * Vytvoří nové {@link DTSSettings} pro zadaný cíl.
     * 
     * @param currentTarget uživatelem vybraný cíl
     * @return vytvořené DTSSettings
     */
    public DTSSettings createDtsSettings(IDTSTarget currentTarget);

    /**
     * Zapíše hodnotu klíče přímo do původu nastavení.
     * 
     * @return zda se zápis podařil
     */
    public boolean updateValueInOrigin(String key, Object value);
    
}
