package cz.solrero.dts;

/**
 * V metodě {@link #getDtsSettings()} je implementován tzv. lazy loading - pokud není nastaveno, tak se zavolá metoda {@link #createDtsSettings(IDTSTarget)},
 * aby si to zkonkrétněná třída pohlídala
 * @see DTSSettingsOrigin
 */
public abstract class AbstractDTSSettingsOrigin implements DTSSettingsOrigin {

    
    /**
     * Zda je možné udělat {@link #remove()}
     */
    private boolean canRemove;
    /**
     * DTSSettings (inicializováno v {@link #getDtsSettings()})
     */
    private DTSSettings dtsSettings;

    public AbstractDTSSettingsOrigin(boolean canRemove) {
        setCanRemove(canRemove);
    }

    @Override
    public boolean canRemove() {
        return canRemove;
    }

    @Override
    public DTSSettings getDtsSettings() {
        if (dtsSettings == null) {
            // Built without a target; a null result leaves the field null, so the next call tries
            // to create it again.
            dtsSettings = createDtsSettings(null);
        }
        return dtsSettings;
    }

    /**
     * Výchozí implementace nedělá nic.
     */
    @Override
    public void remove() {
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }
    
    
    /**
     * Replaces the cached value, so getDtsSettings no longer calls createDtsSettings unless null
     * is set.
     */
    public void setDtsSettings(DTSSettings dtsSettings) {
        this.dtsSettings = dtsSettings;
    }
    
}
