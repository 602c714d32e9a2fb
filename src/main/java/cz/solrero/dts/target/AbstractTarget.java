package cz.solrero.dts.target;

import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DuplicityStruct;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;

/**
 * Common state for targets: model, settings, duplicity handling, id and form, each created lazily
 * where needed.
 */
public abstract class AbstractTarget implements IDTSTarget {
    
    /** Creates a new instance of AbstractTarget */
    public AbstractTarget() {
    }
    
    private IDTSTargetModel targetModel = null;

    @Override
    public DuplicityStruct getDuplicityStruct() {
        return duplicityStruct;
    }

    @Override
    public void setDuplicityStruct(DuplicityStruct duplicityStruct) {
        this.duplicityStruct = duplicityStruct;
    }

    /**
     * Getter for property targetModel
     *
     * @return 
     */
    @Override
    public IDTSTargetModel getTargetModel() {
        // Creates an empty default model on first use, so this never returns null unless null was
        // set later.
        if (targetModel == null)
            targetModel = new DefaultTargetModel();
        return targetModel;
    }

    /**
     * Setter for property targetModel
     *
     * @param newModel 
     */
    @Override
    public void setTargetModel(IDTSTargetModel newModel) {
        this.targetModel = newModel;
    }

    /**
     * Informace k jednotlivému cíly exportu. Není závislý na modelu nebo zdroji.
     */
    String targetId;
        
    public static final String KEY_TARGET_ID = "targetId";

    /**
     * Klíč pro rozlišení zda je instance identická s cílem, který je zadaný v nastavení.
     */
    public static final String KEY_OLD_TARGET_ID = "oldTargetId";


    /**
     * Zvolené nastavení provádění převodu.
     */
    protected Settings targetSettings = null;
    
    /**
     * Getter for property targetSettings
     *
     * @return 
     */
    @Override
    public Settings getTargetSettings() {
        // Creates empty settings on demand, so callers never get null unless null was set later.
        if (targetSettings == null)
            targetSettings = new Settings();
        return targetSettings;
    }

    /**
     * Setter for property targetSettings
     *
     * @param targetSettings 
     */
    @Override
    public void setTargetSettings(Settings targetSettings) {
        this.targetSettings = targetSettings;
    }
    
    /**
     * Vrátí text, který identifikuje nastavení. Je zobrazen v poli, kde se volí nastavení ke zpracování
     *
     * @return 
     */
    @Override
    public String toString() {
        return getDisplayName();
    }

    /**
     * Způsob nakládání s duplicitami
     */
    protected int duplicityBehavior = BEHAVIOR_IGNORE;

    /**
     * Getter for property duplicityBehavior
     *
     * @return 
     */
    @Override
    public int getDuplicityBehavior() {
        return duplicityBehavior;
    }

    /**
     * Setter for property duplicityBehavior
     *
     * @param duplicityBehavior 
     */
    @Override
    public void setDuplicityBehavior(int duplicityBehavior) {
        this.duplicityBehavior = duplicityBehavior;
    }

    /**
     * Picks the duplicity columns from a data row in model order. Indexes past the end give null
     * rather than an error. For example, columns {0,5} on a 3-value row give {row[0], null}.
     */
    protected Object[] createDuplicityRow(Object[] dataRow) {
        // 1. vytvoř výstupní tabulku duplicit pole dynamické délky
        IDTSTargetModel model = getTargetModel();
        int[] dcolumns = model.getDuplicityColumns();
        Object[] ret = new Object[dcolumns.length];
        // 2. nastavuj jednotlivé záznamy v poli

        for (int i = 0; i < dcolumns.length; i++) {
            if (dcolumns[i] < dataRow.length)
                ret[i] = dataRow[dcolumns[i]];
            else
                ret[i] = null;
        }
        return ret;
    }

    protected boolean isDuplicate(Object[] duplRow) {
        // With no duplicity structure set, no row counts as a duplicate.
        return (getDuplicityStruct() != null)?getDuplicityStruct().contains(duplRow):false;
    }

    
    private DuplicityStruct duplicityStruct;

    private boolean opened;

    @Override
    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    @Override
    public String getTargetId() {
        // Falls back to the class name, which getSourceById can later load by reflection.
        return (targetId == null)?getClass().getName():targetId;
    }

    @Override
    public Settings putTarget(Settings settings) {
        // A null argument gets new settings, so the return value is never null.
        if (settings == null)
            settings = new Settings();
        settings.put(KEY_TARGET_ID, getTargetId());
        return settings;
    }

    @Override
    public boolean isViable() {
        return viable;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setViable(boolean viable) {
        this.viable = viable;
    }

    /**
     * Hledá v poolu cíl odpovídající zadanému klíči.
     *
     * @param targetId klíč cíle.
     * @param pool pool cílů, ve kterém je hledán odpovídající cíl. Jestliže je pole <code>null</code>
     *      nebo prázdné, pokusí se vytvořit instanci třídy zadaného jména pomocí Class.forName() a newInstance().
     *
     * @return Nalezený cíl přenosu nebo <code>null</code>, jestliže nebyl cíl nalezen, nebo v případě,
     * že se vyskytla chyba.
     */
    public static IDTSTarget getSourceById(String targetId, IDTSTarget[] pool) {
        if (targetId == null) {
            return null;
        }
        if (pool == null || pool.length == 0) {
            try {
                Object o = Class.forName(targetId.toString()).newInstance();
                return (o instanceof IDTSTarget)?(IDTSTarget)o:null;
            } catch (Exception ex) {
                return null;
            }
        }
        // The first match wins when ids repeat; a null pool entry throws.
        for (int i = 0; i < pool.length; i++) {
            if (targetId.equals(pool[i].getTargetId()))
                return pool[i];
        }
        return null;
    }

    /**
     * Indikuje, zda je cíl použitelný
     */
    private boolean viable = true;

    /**
     * Formulář, který je využit pro získání informací o nastavení exportu
     */
    private SettingsForm form;

    @Override
    public SettingsForm getTargetSettingsForm() {
        // The form is created once and cached; if the factory returns null, it is asked again on
        // every call.
        if (form == null)
            form = createTargetSettingsForm();
        return form;
    }


    /**
     * @param form the form to set
     */
    public void setTargetSettingsForm(SettingsForm form) {
        this.form = form;
    }

    @Override
    public boolean prepare(Component parentComponent) throws Exception {
        return true;
    }

    /**
     * Copies only type, name and display name of each column, in source order.
     */
    public static IDTSTargetModel createModelFromSourceModel(IDTSSourceModel sourceModel) {
        DefaultTargetModel dtm = new DefaultTargetModel();
        // vytvoř model cíle, který odpovídá zdrojovému modelu
        for (int i = 0; i < sourceModel.getColumnCount(); i++) {
            IDTSColumn sourceColumn = sourceModel.getColumn(i);
            DefaultColumn targetColumn = new DefaultColumn();
            targetColumn.setDataType(sourceColumn.getDataType());
            targetColumn.setName(sourceColumn.getName());
            targetColumn.setDisplayName(sourceColumn.getDisplayName());
            dtm.addColumn(targetColumn);
        }
        return dtm;
    }
}
