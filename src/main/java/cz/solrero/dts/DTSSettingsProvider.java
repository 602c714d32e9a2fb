/*
 * Keeps settings entries in a Swing list model, with two index-aligned lists: the settings shown
 * to the user and the origin each came from. On construction it reads a semicolon-separated list
 * of ini file paths from the configuration under the config key and adds the settings loaded from
 * each file. The constructor sets the target first, because loading goes through addItem, which
 * reads the target's id. Every removal also removes the entry from its origin, rewrites the saved
 * path list and notifies list listeners.
 */
package cz.solrero.dts;

import cz.solrero.db.Connection;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CustomDialog;

import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractListModel;

/**
 * Pomocny objekt, ktery zastresuje nastaveni importu
 */
public class DTSSettingsProvider extends AbstractListModel{
	
	private boolean emptyTemplateEnabled;
	DTSSettings emptyTemplate = new DTSSettings();
	ArrayList<DTSSettings> items = new ArrayList<DTSSettings>();
	ArrayList<DTSSettingsOrigin> origins = new ArrayList<DTSSettingsOrigin>();
	private String configKey;
	private IDTSTarget target;

	
	public DTSSettingsProvider(IDTSTarget target) {
		this("dtsSettingsProvider.fileTemplates",target);
	}
	
	public DTSSettingsProvider(String configKey, IDTSTarget target) {
		setTarget(target);
		setEmptyTemplateEnabled(false);
		setConfigKey(configKey);
	}
	
	public int addItem(DTSSettingsOrigin origin) {
		if(origin!=null) return addItem(origin.getDtsSettings(), origin);
		return -1;
	}
	

	/**
	 * When the target has an id, only settings carrying that id are accepted; otherwise an error
	 * dialog is shown and -1 returned. Accepted items are appended with their origin at the same
	 * index.
	 */
	public int addItem(DTSSettings item, DTSSettingsOrigin origin) {
		if(target.getTargetId()!=null) {
			if(!item.hasTargetId(target.getTargetId())) {
				//pokud nastaveni nepatri tomuto targetu
				String message = SpostI18nMessage.getInstance().getMessage("DTSSettingsProvider.addItem.message");
				CustomDialog.exception(new Exception(message));
				return -1;
			}
		}
		items.add(item);
		origins.add(origin);
		// The new entry is always last, so with three items already present the returned and
		// announced index is 2.
		int i = items.size()-1; 
		fireIntervalAdded(this, i, i);
		return i;
	}
	
	public boolean containsItem(DTSSettingsOrigin origin) {
		return origins.contains(origin);
	}
	
	public void removeItem(DTSSettings item) {
		removeItem(items.indexOf(item));
	}
	/**
	 * An index of -1, as from indexOf on an unknown item, does nothing. getOrigin still finds the
	 * right origin after items.remove because origins is shortened only on the next line.
	 */
	public void removeItem(int index) {
		if(index>=0) {
			items.remove(index);
			getOrigin(index).remove();
			origins.remove(index);
			updateConfigIniFiles();
			fireIntervalRemoved(this, index, index);
		}
	}
	
	/**
	 * Any failure, including an index out of range, counts as not removable.
	 */
	public boolean canRemove(int index) {
		try {
			return getOrigin(index).canRemove();
		} catch (Exception e) {
			//pokud neni z cehokoliv mozne odstranit
			return false;
		}
	}
	
	/* settery */
	public void setEmptyTemplateEnabled(boolean value) {
		emptyTemplateEnabled = value;
		// Passing true appends another empty-template entry each time; passing false leaves
		// existing entries in place.
		if(value) addItem(new EmptyDTSSettingsOrigin());
	}

	public void setEmptyTemplate(DTSSettings emptyTemplate) {
		this.emptyTemplate = emptyTemplate;
	}

	public void setConfigKey(String key) {
		configKey = key;
		if(key != null) {
			try {
				// A missing entry yields "" and so a single blank name, which fillFromIniFiles
				// skips; any loading failure is ignored.
				String[] filelist = SPConfigure.getConfig().get(key,"").split(";");
				fillFromIniFiles(filelist);
			} catch (Exception e) {}
		}
	}

	public void setTarget(IDTSTarget target) {
		this.target = target;
	}
	
	/** Metoda aktualizuje konfiguarcni soubor, ve kterem jsou konfigurovany nacitane ini soubory.
	 *  Musi byt volana pokazde, kdy se mnozina modelu nastaveni meni (add, remove).
	 */
	public void updateConfigIniFiles() {
		// Only ini-file origins with a file are saved, each as an absolute path followed by a
		// semicolon, e.g. "/a.ini;/b.ini;". Empty-template entries are not persisted.
		if(getConfigKey() == null) return; //nemame nastavene ini soubory ve kterych se uchovavaji
		String files="";
		for (int i = 0; i < origins.size(); i++) {
			//pokud to je zdroj pochazejici originally z ini souboru
			if(origins.get(i) instanceof DTSSettingsOriginIniFile) {
				DTSSettingsOriginIniFile ini = (DTSSettingsOriginIniFile)origins.get(i);
				if(ini.getIniFile()!= null)
					files += ini.getIniFile().getAbsolutePath() + ";"; 
			}
		}
		//oddelovac souboru je strednik
		SPConfigure.getConfig().set(getConfigKey(),files);
	}
	
	/* gettery */
	public boolean isEmptyTemplateEnabled() {
		return emptyTemplateEnabled;
	}
	
	public DTSSettings getEmptyTemplate() {
		return emptyTemplate;
	}
	
	public String getConfigKey() {
		return configKey;
	}
	
	public IDTSTarget getTarget() {
		return target;
	}
	
	/**
	 * Metoda nahraje obsah definovanych ini souboru
	 * @param fileNames
	 */
	public void fillFromIniFiles(String[] fileNames) {
		if(fileNames!=null) {
			for (int i = 0; i < fileNames.length; i++) {
				// Blank names are skipped, and files that throw or give null settings are left out
				// without any message.
				if(fileNames[i]!=null && fileNames[i].trim().length()>0) {
					try {
						DTSSettingsOriginIniFile o = new DTSSettingsOriginIniFile(getTarget());
						o.setIniFile(new File(fileNames[i]));
						DTSSettings original = o.getDtsSettings();
						if(original != null) addItem(original, o);
					} catch (Exception e) {}
				}
			}
		}
	}
	
	public void fillFromTable(Connection conn, String table, String iniColumn, String where) {
		
	}
	
	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int index) {
		return items.get(index);
	}
	
	/**
	 * Vrati klon DTSSettings
	 */
	public DTSSettings getClone(int index) {
		// Builds fresh settings for the current target from the origin instead of returning the
		// stored item; an index out of range throws from getOrigin.
		if(getOrigin(index)!=null) return getOrigin(index).createDtsSettings(getTarget());
		return null;
	}
	
	/**
	 * Vrati puvod nastaveni
	 */
	public DTSSettingsOrigin getOrigin(int index) {
		return origins.get(index);
	}
	
	
}
