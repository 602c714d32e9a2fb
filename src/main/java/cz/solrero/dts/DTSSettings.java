/*
 * Holds one import or export configuration: the chosen source and target, their Settings sections,
 * the column pairing and the descriptive texts. setup reads all of this from a Settings tree, and
 * putSettings writes it back under the constant keys. Each pairing item goes into a section named
 * column_ plus its index. getSettings keeps one Settings object that every call refreshes from the
 * current state, and hasTargetId, isDirty and storeStatus rely on it. Before a run, isViable
 * checks source, pairing and target, prepare readies source and target, and getTransformers turns
 * the pairing into one transformer per usable item.
 */
package cz.solrero.dts;

import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.rowtransformer.PairingColumnSetTransformer;
import cz.solrero.dts.source.AbstractSource;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.tools.Settings;

import java.awt.Component;
import java.util.ArrayList;

public class DTSSettings {

    public static final String SECTION_SOURCE_SETTINGS = "sourceSettings";
    public static final String SECTION_TARGET_SETTINGS = "targetSettings";
    public static final String PREFIX_COLUMN_SETTINGS = "column_";
    public static final String SELECTED_SOURCE = "selectedSource";
    public static final String DISPLAY_NAME = "displayName";
    public static final String DESCRIPTION = "description";
    public static final String EXPORT = "export";
    public static final String COLUMN_DISPLAY_ORDER = "columnDisplayOrder";
    public static final String STATE = "state";
    /**
     * Stav ze kterého je možné importovat data
     */
    public static final String IMPORT_STATE = "import";
    /**
     * Stav ve kterém je možné data exportovat
     */
    public static final String EXPORT_STATE = "export";
    /**
     * Stav vystupu DTS
     */
    private String state = null;
    /**
     * Nastavení cíle (database, soubor aj.).
     */
    private Settings targetSettings = null;
    /**
     * Zdroj dat.
     */
    private IDTSSource source;
    /**
     * Cíl pro zapis (soubor, tabulka aj.).
     */
    private IDTSTarget target;
    /**
     * Nastavení zdroje dat (tabulka/oracle, soubor aj.).
     */
    private Settings sourceSettings = null;
    /**
     * Nastavení importu.
     */
    private PairingSettings pairingSettings = new PairingSettings(this);
    /**
     * Dostupné zdroje dat
     */
    private IDTSSource availableSources[];

    private Settings settings;
    
    private  String description;
    private  String descriptionShort;
    private  String displayName;
    private  Object originId;
    private DTSSettingsOrigin origin;
    /**
     * dostupné cíle pro export
     */
    private IDTSTarget availableTargets[];
    /**
     * Returned by getAvailableTargets instead of null, so callers can loop without a null check.
     */
    private IDTSTarget[] NO_AVAILABLE_TARGETS = new IDTSTarget[0];

    /**
     * state is always null at this point, so the default constructor starts in the import state.
     */
    public DTSSettings() {
        if (state == null) {
            state = IMPORT_STATE;
        }
    }
    
    /**
     * Any value other than import or export leaves state null, so importActive and exportActive
     * both return false until setState is called.
     */
    public DTSSettings(String state) {
        if (IMPORT_STATE.equals(state) || EXPORT_STATE.equals(state)) {
            this.state = state;
        }
    }
    
    /**
     * This constructor does not set state, so it stays null.
     */
    public DTSSettings(IDTSTarget target, String displayName) {
        this.setTarget(target);
        this.setDisplayName(displayName);
    }

    /**
     * Stav DTS výstupu: import/export
     * 
     * @see #IMPORT_STATE
     * @see #EXPORT_STATE
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Vrací zda je DTS ve stavu {@link #IMPORT_STATE}
     */
    public boolean importActive() {
        return (IMPORT_STATE.equals(state));
    }

    public boolean exportActive() {
        return (EXPORT_STATE.equals(state));
    }
    
    
    public Settings getTargetSettings() {
        // Created on first access, so this never returns null; isDirty and storeStatus therefore
        // always reach this object.
        if (targetSettings == null) {
            targetSettings = new Settings();
        }
        return targetSettings;
    }

    public void setTargetSettings(Settings targetSettings) {
        this.targetSettings = targetSettings;
    }

    public Settings getSourceSettings() {
        if (sourceSettings == null) {
            sourceSettings = new Settings();
        }
        return sourceSettings;
    }

    public void setSourceSettings(Settings sourceSettings) {
        this.sourceSettings = sourceSettings;
        // The section is handed to the current source at once; a source chosen later does not
        // receive it here.
        if ((getSource() != null) && (sourceSettings != null)) {
            getSource().setupSource(sourceSettings);
        }
    }

    public PairingSettings getPairingSettings() {
        return pairingSettings;
    }

    public IDTSSource getSource() {
        return source;
    }

    public void setSource(IDTSSource source) {
        this.source = source;
    }

    /**
     * Nahrazuje/upravuje nastaveni u existujici instance DTSSettings
     */
    public void setup(Settings settings) {
        setDisplayName(settings.getString(DISPLAY_NAME));
        setDescription(settings.getString(DESCRIPTION));
        // The source is looked up before its settings are applied, so setSourceSettings passes
        // them to the newly chosen source.
        setSource(AbstractSource.getSourceById(settings.getString(SELECTED_SOURCE), getAvailableSources()));
        setSourceSettings(settings.getSection(SECTION_SOURCE_SETTINGS));
        setTargetSettings(settings.getSection(SECTION_TARGET_SETTINGS));

        if (getTarget() != null) {
                String colSettings[] = settings.getSectionNames(PREFIX_COLUMN_SETTINGS);
                for (int i = 0; i < colSettings.length; i++) {
                    // Section names are split on underscores and the second part is the column
                    // index; for example, column_3 gives 3.
                    String pom[] = colSettings[i].split("_");
                    int columnIndex = Integer.parseInt(pom[1]);
                    PairingSettingsItem item = getPairingSettings().getColumnSettings(columnIndex);
                    item.setup(settings.getSection(colSettings[i]));
                    // obnovim settings datového sloupce
                    try {
                        // The data type settings stored under the datatype subsection are restored
                        // only for indices inside the target model; any failure is printed and the
                        // next column is processed.
                        if (columnIndex < getTarget().getTargetModel().getColumnCount()) {
                            getTarget().getTargetModel().getColumn(columnIndex).getDataType().setSettings(
                                    settings.getSection(colSettings[i]).getSection("datatype"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
        }
    }

    /**
     * Zapise setting do zadaneho Settings objektu, existuje-li.
     *
     * @param settings Settings, do kterych se ma zapsat.
     * @return Zadane Settings nebo, neni-li zadne (null), nove vytvorene.
     */
    public Settings putSettings(Settings settings) {
        if (settings == null) {
            settings = new Settings();
        }

        settings.put(STATE, getState());
        settings.put(SELECTED_SOURCE, (getSource() != null) ? getSource().getSourceId() : null);
        // The targetId already present in the given Settings is kept as oldTargetId before the
        // target writes its entries.
        String oldTargetId = (String) settings.get("targetId");
        settings.put("oldTargetId", oldTargetId);
        getTarget().putTarget(settings);
        settings.put(SECTION_SOURCE_SETTINGS, getSourceSettings());
        settings.put(SECTION_TARGET_SETTINGS, getTargetSettings());
        settings.put("targetFile", getTargetSettings().get("targetFile"));
        settings.put(DISPLAY_NAME, getDisplayName());
        settings.put(DESCRIPTION, getDescription());
        for (Integer key : getPairingSettings().keySet()) {
            Settings pairingSettings = getPairingSettings().get(key).putSettings(null);
            String sectionName = PREFIX_COLUMN_SETTINGS +key.intValue();
            // The export flag and display order are carried over from the stored settings tree
            // into the fresh pairing section. When getSettings passes that same tree, each column
            // section is read before it is overwritten, so its stored values survive the rewrite.
            Settings exportSection = this.settings != null ? this.settings.getSection(sectionName) : null;
            if (exportSection != null) {
                String exportSettings = (String) exportSection.get(EXPORT);
                pairingSettings.put(EXPORT, exportSettings);
                Integer displayOrder = exportSection.getInteger(COLUMN_DISPLAY_ORDER);
                    pairingSettings.put(COLUMN_DISPLAY_ORDER, displayOrder);
            }
            settings.put(sectionName, pairingSettings);
        }
        return settings;
    }

    /**
     * Vrací settings reprezentující kompletní DTSSettings včetně párování a nastavení zdroje a cíle.<br>
     * Vrací vždy stejný objekt, do kterého se aktuální nastavení zapíše.
     */
    public Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        // Every call rewrites the current state into the same object, so a reference obtained
        // earlier reflects the state as of the latest call.
        putSettings(settings);
        return settings; // vraci primo settings, kam se zapisuje
    }

    /**
     * Vraci transformery pro dane nastaveni zdroje dat.
     * @param settings nastaveni zdroje dat
     * @param targetModel model cile
     * @return Nalezene transformery nebo prazdne pole, neni-li zadne nalezeno.
     */
    public static PairingColumnSetTransformer[] getTransformers(DTSSettings settings ,IDTSTargetModel targetModel) {
        // Walks pairing indices from 0 to size minus 1. Items whose target column is at or past
        // the model's column count are skipped. A negative target column still gives a
        // transformer, but one without a data type callback. For example, with 4 target columns,
        // an item targeting 5 is dropped and one targeting -1 is kept without a callback.
        PairingSettings ps = settings.getPairingSettings();
        ArrayList<PairingColumnSetTransformer> result = new ArrayList<PairingColumnSetTransformer>();
        for (int i = 0; i < ps.size(); i++) {
            PairingSettingsItem psi = ps.getColumnSettings(i);
            if (psi.getTargetColumn() < targetModel.getColumnCount()) {
                PairingColumnSetTransformer pcst = new PairingColumnSetTransformer();
                pcst.setSourceColumns(psi.getSourceColumns());
                pcst.setTargetColumn(psi.getTargetColumn());
                if (psi.getTargetColumn() >= 0) {
                    DataType columnCallback = targetModel.getColumn(psi.getTargetColumn())
                            .getDataType();
                    if (columnCallback != null) {
                        // The data type is cloned before the item's settings are applied, so those
                        // settings go onto the object clone returns rather than onto the model's
                        // column type.
                        columnCallback = (DataType) columnCallback.clone();
                        columnCallback.setSettings(psi.putSettings(null));
                        pcst.setCallback(columnCallback);
                    }
                }
                result.add(pcst);
            }
        }
        return result.toArray(new PairingColumnSetTransformer[result.size()]);
    }

    /**
     * @see #getTransformers(DTSSettings, IDTSTargetModel)
     */
    public PairingColumnSetTransformer[] getTransformers(IDTSTargetModel targetModel)
    {
        return getTransformers(this, targetModel);
    }


    public void setPairingSettings(PairingSettings pairingSettings) {
        this.pairingSettings = pairingSettings;
    }

    /**
     * Zjistuje, zda se Settings vztahuji k cili s danym id.<br>
     * Navratove hodnoty:
     * <ul>
     * <li>T: id je null, settings nejsou nastaveny nebo id cile souhlasi.
     * <li>F: id cile nesouhlasi.
     * </ul>
     * 
     * @param id Id cile, k nemuz se maji zjistovat vazby.
     * @return bool Viz navratove hodnoty.
     */
    public boolean hasTargetId(String id) {
        if (id == null) {
            System.err.println("Pozor, ID je null");
            return true;
        }
        if (settings == null) {
            System.err.println("Pozor, Settings je null");
            return true;
        }
        // getSettings first rewrites the current state into the tree, so targetId is read after
        // that write, not as it was loaded.
        String targetId = getSettings().getString("targetId");
        return id.equals(targetId);
    }

    public IDTSTarget getTarget() {
        return target;
    }

    public IDTSSource[] getAvailableSources() {
        return availableSources;
    }


    public IDTSTarget[] getAvailableTargets() {
        return availableTargets != null ? availableTargets : NO_AVAILABLE_TARGETS;
    }
    
    public String getDescriptionShort() {
        // An explicitly set short description wins; otherwise the source's short description is
        // used, or null when there is no source.
        return descriptionShort != null ? descriptionShort : (getSource() != null ? getSource().getSourceDescriptionShort() : null);
    }


    public String getDescription() {
        return description;
    }
    
    public String getDescriptionVerbose() {
        // Joins the own description and the source's with a blank line. A and B give A, two
        // newlines, B; null and B give B; A and null give A followed by the two newlines; both
        // null give an empty string.
        String desc1 = getDescription();
        String desc2 = getSource() != null ? getSource().getSourceDescription() : null;
        String desc = desc1;
        if (desc != null) {
            desc += "\n\n";
        } else {
            desc = "";
        }
        if (desc2 != null) {
            desc += desc2;
        }
        return desc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getOriginId() {
        return originId;
    }
    
    public DTSSettingsOrigin getOrigin() {
        return origin;
    }

    public void setTarget(IDTSTarget target) {
        this.target = target;
    }

    public void setAvailableSources(IDTSSource[] availableSources) {
        this.availableSources = availableSources;
    }

    public void setAvailableTargets(IDTSTarget[] availableTargets) {
        this.availableTargets = availableTargets;
    }

    /**
     * Stores the tree first so later putSettings calls can read export flags and display order
     * from it, then applies it with setup.
     */
    public void setSettings(Settings settings) {
        this.settings = settings;
        setup(settings);
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOriginId(Object originId) {
        this.originId = originId;
    }

    public void setOrigin(DTSSettingsOrigin origin) {
        this.origin = origin;
    }

    /**
     * Zjistuje, zda je DTS vstup zkompletovany (tzn. zdroj, parovani<br>
     * i cil jsou nastaveny a platne).
     * 
     * @return bool T - je DTS platny; F - je DTS neplatny.
     */
    public boolean isViable() {
        boolean viable = true;
        // Each check runs even when an earlier one failed, since &= does not short-circuit between
        // lines; within a line a missing part yields false without calling isViable.
        viable &= (getSource() != null) && getSource().isViable();
        viable &= (getPairingSettings() != null) && getPairingSettings().isViable();
        viable &= (getTarget() != null) && getTarget().isViable();
        return viable;
    }

    public boolean prepare(Component parent) throws Exception {
        boolean prepared = true;
        // Target preparation runs even if the source returned false, and the result is true only
        // if both returned true.
        prepared &= getSource().prepare(parent);
        prepared &= getTarget().prepare(parent);
        return prepared;
    }

    public boolean isDirty() {
        // getSettings first writes the current state into the tree, so checking dirtiness also
        // refreshes that tree.
        if ((getSettings() != null) && getSettings().isDirty()) {
            return true;
        }
        if ((getSourceSettings() != null) && getSourceSettings().isDirty()) {
            return true;
        }
        if ((getTargetSettings() != null) && getTargetSettings().isDirty()) {
            return true;
        }
        return false;
    }
    
    public void storeStatus() {
        // Stores the status of the refreshed tree and of both sections; the null checks never
        // fail, because each getter creates its object when it is missing.
        if (getSettings() != null) {
            getSettings().storeStatus();
        }
        if (getSourceSettings() != null) {
            getSourceSettings().storeStatus();
        }
        if (getTargetSettings() != null) {
            getTargetSettings().storeStatus();
        }
        
    }
}
