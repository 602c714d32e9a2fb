/*
 * Supplies DTSSettings read from an ini file: setting the file builds settings for the stored
 * target at once, and getDtsSettings returns that result. createDtsSettings returns null for a
 * missing or unreadable file. It throws InvalidTemplateException when the file has none of
 * targetId, the display name or the description. updateValueInOrigin reloads the file, sets one
 * key in the rebuilt settings and writes every resulting line back. Equality compares canonical
 * file paths.
 */
package cz.solrero.dts;

import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.FileSettingsProvider;
import cz.solrero.tools.InvalidTemplateException;
import cz.solrero.tools.Settings;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DTSSettingsOriginIniFile implements DTSSettingsOrigin {

    public DTSSettingsOriginIniFile(IDTSTarget target) {
        setTarget(target);
    }

    /**
     * DTSSettings vytvořené z ini souboru v {@link #setup(File)}
     */
    private DTSSettings dtsSettings;
    /**
     * Ini soubor s nastavením
     */
    private File iniFile;

    /**
     * Target, ke kterému se settings vztahuje nebo <code>null</code> pokud
     * cokoli
     */
    private IDTSTarget target;

    @Override
    public boolean canRemove() {
        return true;
    }

    @Override
    public void remove() {
    }

    public DTSSettings getDtsSettings() {
        return dtsSettings;
    }

    public void setDtsSettings(DTSSettings dtsSettings) {
        this.dtsSettings = dtsSettings;
    }

    public void setIniFile(File iniFile) {
        this.iniFile = iniFile;
        // Settings are built right away, so the target has to be set before the file to be used; a
        // target set later is not applied to the settings already built.
        setup(iniFile);
    }

    public void setTarget(IDTSTarget target) {
        this.target = target;
    }

    /**
     * Nastavuje DtsSettings z ini souboru přes {@link #createDtsSettings(IDTSTarget)}. Parametr iniFile
     * se nepoužívá, čte se ini soubor nastavený v atributu.
     */
    void setup(File iniFile) {
        setDtsSettings(createDtsSettings(getTarget()));
    }

    @Override
    public DTSSettings createDtsSettings(IDTSTarget target) {
        // Missing, non-file or unreadable paths give null rather than an exception.
        if ((iniFile == null) || !iniFile.exists() || !iniFile.isFile() || !iniFile.canRead()) {
            return null;
        }
        DTSSettings s = new DTSSettings();
        s.setTarget(target);
        s.setOriginId(iniFile);
        s.setOrigin(this);
        Settings settings = FileSettingsProvider.instance.getSettings(iniFile);
        // A file counts as a template only when it has at least one of targetId, the display name
        // key or the description key.
        if ((settings != null) && (settings.getProperties() != null)
                && (settings.getProperties().containsKey("targetId")
                        || settings.getProperties().containsKey(DTSSettings.DISPLAY_NAME)
                        || settings.getProperties().containsKey(DTSSettings.DESCRIPTION))) {
            s.setSettings(settings);
            // State is set after setSettings, so the stored state replaces the import default that
            // the constructor set.
            s.setState((String) settings.get(DTSSettings.STATE));
        } else {
            throw new InvalidTemplateException(SpostI18nMessage.getInstance().getMessage(
                    "DTSSettingsOriginIniFile.invalidTemplate"), iniFile);
        }
        return s;
    }

    
    
    @Override
    public boolean updateValueInOrigin(String key, Object value) {
        // The file is read again rather than using the cached settings, so the write starts from
        // what is on disk; the cached settings object is not updated.
        DTSSettings dts = createDtsSettings(getDtsSettings().getTarget());
        if (dts == null) {
            return false;
        }
        // getSettings rewrites the whole current state into the tree, so the written file contains
        // every section, not just the changed key.
        Settings settings = dts.getSettings();
        settings.put(key, value);

        BufferedWriter w = null;
        try {
            // FileWriter truncates the file, so the dumped lines replace its whole content.
            w = new BufferedWriter(new FileWriter(getIniFile()));
            String lines[] = settings.dumpToStrings();
            for (String line : lines) {
                w.write(line);
                w.newLine();
            }
        } catch (IOException ex) {
            System.err.println("Vyjimka pri aktualizaci souboru sablony importu");
            ex.printStackTrace();
            return false;
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return true;
    }

    public File getIniFile() {
        return iniFile;
    }

    public IDTSTarget getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DTSSettingsOriginIniFile) {
            DTSSettingsOriginIniFile other = (DTSSettingsOriginIniFile) o;
            if (getIniFile() == null) {
                return other.getIniFile() == null;
            }
            if (other.getIniFile() == null) {
                return false;
            }
            try {
                // Canonical paths make two File objects for the same file compare equal even when
                // written differently, for example relative versus absolute.
                return getIniFile().getCanonicalPath().equals(other.getIniFile().getCanonicalPath());
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        if (getIniFile() == null) {
            return super.hashCode();
        }
        return getIniFile().hashCode();
    }

}
