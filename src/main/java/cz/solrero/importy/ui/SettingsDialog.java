/*
 * Edits the settings of an existing Import in a tabbed dialog. The constructor gathers the
 * settings panels of the import's source and then of its target. getTabPane loads each panel from
 * the old import and adds it as a tab. ok() builds a new Import from the panels and stores it
 * through ImportUtil.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingsDialog extends CenterDialog  {
	
	protected Import oldImport;
	
	/**
	 * Source panels come before target panels, and this order is both the tab order and the order
	 * in which panels write into a new Import.
	 */
	private List<ImportSettings> settingsPanels = new ArrayList<ImportSettings>();

	
	public SettingsDialog(Import imp) {
		super(AppManager.getAppManager().getAppFrame(), getMessage("title"), true, "OK CANCEL");
		oldImport = imp;
		ImportSource src = imp.getSource();
		if (src != null) {
			settingsPanels.addAll(src.getSettingsPanels());
		}
		ImportTarget trg = imp.getTarget();
		if (trg != null) {
			settingsPanels.addAll(trg.getSettingsPanels());
		}
		
		initialize();
	}
	
	protected void initialize() {
		this.setSize(new Dimension(700, 450));
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(getTabPane(), BorderLayout.CENTER);
	}
	
	
	private JTabbedPane tabPane;
	
	/**
	 * Built once from the panel list fixed in the constructor; each panel is given this dialog and
	 * filled from oldImport before it becomes a tab.
	 */
	protected JTabbedPane getTabPane() {
		if (tabPane == null) {
			tabPane = new JTabbedPane();
			for (Iterator iter = settingsPanels.iterator(); iter.hasNext();) {
				ImportSettings settingsPanel = (ImportSettings) iter.next();
				settingsPanel.setDialog(this);
				settingsPanel.updateSettingsFromImport(oldImport);
				tabPane.addTab(settingsPanel.getDescription(), settingsPanel);
			}
			
			// Calls isShow() on a newly selected tab only when it is a WizardStep.
			tabPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					Component selected = tabPane.getSelectedComponent();
					if (selected instanceof WizardStep) {
						((WizardStep)selected).isShow();
					}
				}
			});
		}
		return tabPane;
	}
	
	/**
	 * Copies the target, database ID, one-user flag and user ID from the old import. The source is
	 * not copied, so it is set only if a panel writes it. Panels write in list order, so a later
	 * panel can overwrite a value set by an earlier one.
	 */
	private Import getImport() {
		Import imp = new Import();
		imp.setTarget(oldImport.getTarget() );
		imp.setDbID(oldImport.getDbID());
		imp.setOneUserOnly(oldImport.isOneUserOnly());
		imp.setUserID(oldImport.getUserID());
		for (Iterator iter = settingsPanels.iterator(); iter.hasNext();) {
			ImportSettings panel = (ImportSettings) iter.next();
			panel.updateImportFromSetttings(imp);
		}
		return imp;
	}
	
	public void ok() {
		super.ok();
		ImportUtil.storeImport(getImport());
	}
	
	public void show() {
		// Reselects the first tab on each show; with no panels at all JTabbedPane throws here.
		getTabPane().setSelectedIndex(0);
		super.show();
	}
	
	/**
	 * @return zadany import
	 */
	public Import getOldImport() {
		return oldImport;
	}
	
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage("SettingsDialog." + code);
	}
	
	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("SettingsDialog." + code, params);
	}
}
