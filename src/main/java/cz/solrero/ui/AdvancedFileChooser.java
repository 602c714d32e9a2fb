/*
 * A JFileChooser that remembers the last used directory separately for each id, in the SPConfigure
 * config under "dsFileChooser." plus the id. The constructor reads the stored directory as the
 * starting folder and then writes Czech texts for the chooser's labels, buttons and tooltips into
 * the UIManager defaults. Each non-null selection made through setSelectedFile or setSelectedFiles
 * calls saveState, which stores the selected file's parent directory back under the same key.
 */
package cz.solrero.ui;

import cz.solrero.tools.SPConfigure;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * Uklada posledni zmenu adresare po potrdzeni nad instanci.
 */
public class AdvancedFileChooser extends JFileChooser {

	private static final String PREFIX_CONFIG = "dsFileChooser.";
	/**
	 * Choosers built with the same id read and overwrite the same stored directory.
	 */
	private String id;

	public AdvancedFileChooser(String id) {
		this.id = id;
		this.initizalize();
		setLocalizedMessages();
	}
	
	/**
	 * UIManager.put changes the application-wide defaults table, not just this instance, so every
	 * constructor call rewrites the same shared keys.
	 */
	private void setLocalizedMessages()
	{
		//TODO dokoncit lokalizaci
			UIManager.put("FileChooser.lookInLabelText","Hledat");
			UIManager.put("FileChooser.fileNameLabelText","Název souboru:");
			UIManager.put("FileChooser.filesOfTypeLabelText","Soubory typu:");
			
			UIManager.put("FileChooser.upFolderToolTipText","O úroveň výš");
			UIManager.put("FileChooser.upFolderAccessibleName","Nahoru");
			
			UIManager.put("FileChooser.homeFolderToolTipText","Domů");
			UIManager.put("FileChooser.homeFolderAccessibleName","Domů");
			
			UIManager.put("FileChooser.newFolderToolTipText","Vytvoření nového adresáře");
			UIManager.put("FileChooser.newFolderAccessibleNam","Nový adresář");
	
			UIManager.put("FileChooser.listViewButtonToolTipTextlist","Seznam");
			UIManager.put("FileChooser.listViewButtonAccessibleName","Seznam");
			
			UIManager.put("FileChooser.detailsViewButtonToolTipText", "Podrobnosti");
			UIManager.put("FileChooser.detailsViewButtonAccessibleName","Podrobnosti");
			
			UIManager.put("FileChooser.fileDescriptionText","Generický soubor");
			UIManager.put("FileChooser.directoryDescriptionText", "Adresář");
			
			UIManager.put("FileChooser.newFolderErrorText", "Chyba při vytvoření adresáře");
			
			UIManager.put("FileChooser.acceptAllFileFilterText", "Všechny soubory (*.*)");
		
			UIManager.put("FileChooser.cancelButtonText", "Storno");
			UIManager.put("FileChooser.saveButtonText", "Uložit");
			UIManager.put("FileChooser.openButtonText", "Otevřít");
			UIManager.put("FileChooser.updateButtonText","Obnovit");
			UIManager.put("FileChooser.helpButtonText","Nápověda");
			
			UIManager.put("FileChooser.cancelButtonToolTipText","Ukončení výběrového dialogu");
			UIManager.put("FileChooser.saveButtonToolTipText","Uložit");
			UIManager.put("FileChooser.openButtonToolTipText","Otevření vybraného souboru");
			UIManager.put("FileChooser.updateButtonToolTipText", "Obnova výpisu");
			UIManager.put("FileChooser.helpButtonToolTipText", "Nápověda");
	}

	private void initizalize() {
		// For id "export" the key is "dsFileChooser.export". When nothing is stored yet, "//" is
		// passed as the fallback directory.
		super.setCurrentDirectory(new File(SPConfigure.getConfig().get(getConfigKey(), "//")));
	}

	public void setSelectedFile(File file) {
		super.setSelectedFile(file);
		// A null selection clears the choice without overwriting the stored directory.
		if (file != null) {
			this.saveState();
		}
	}

	public void setSelectedFiles(File[] selectedFiles) {
		super.setSelectedFiles(selectedFiles);
		// Saves the parent of getSelectedFile(), not anything read from the array itself.
		if (selectedFiles != null) {
			this.saveState();
		}
	}

	/**
	 * Stores the parent path string, so the next chooser with this id opens in the folder that
	 * contained the selection.
	 */
	public void saveState() {
		if (getSelectedFile() != null)
			SPConfigure.getConfig().set(getConfigKey(), getSelectedFile().getParent());
	}

	/**
	 * Unlike saveState, this stores the selected File itself rather than its parent directory.
	 */
	public void saveStateWithSelectedFile() {
		if (getSelectedFile() != null)
			SPConfigure.getConfig().set(getConfigKey(), getSelectedFile());
	}

	private String getConfigKey() {
		return PREFIX_CONFIG + this.id;
	}

}
