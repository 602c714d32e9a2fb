/*
 * Shows an import-settings tab: a table of imports beside a settings form. It wires toolbar and
 * table actions that open the settings dialog, start the new-import wizard, run an import or
 * delete one. init must run before anything else, because it fetches the shared import data source
 * that the templates, actions and activate all use. The templates are then built before the
 * actions, since the actions change the table those templates created. Each action works on the
 * import that ImportUtil reports as selected.
 */
package cz.solrero.bundler.importy.ui;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.debug.Debugger;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.ui.NewImportWizard;
import cz.solrero.importy.ui.SettingsDialog;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ImportSettingsPanel extends TabbedModulePanel {

	/**
	 * Stays null until init assigns it, so calling initTemplates, initActions or activate earlier
	 * dereferences null.
	 */
	DataSource importDataSource = null;

	public ImportSettingsPanel(AbstractAppModule module) {
		super(module);
	}

	public void initActions() {
		DefaultActionSource das = new DefaultActionSource();
		SPAction action = new SPAction(this, "showSettingsDialog",getMessage("title"), 2736, 120, "bundler32.png", "bundler16.png") {
			public void actionPerformed(ActionEvent e) {
				showSettingsDialog();
			}
		  
	    };
	    // This action goes into the module's action source for the toolbar, while the insert and
	    // delete actions below replace the table's own default actions.
	    das.addAction(action);
		action = new SPAction(){
	      public void actionPerformed(ActionEvent e){
	    	newImportWizard();
	      }
	    };
	    
	    action.setIconFromFile("nav_new16.png");
	    action.setLargeIconFromFile("nav_new.png");
	    action.setName(getMessage("actions.vlozit"));
	    action.setPriorita(53);
	    action.setIdAkce(1);
	    // With auto-add turned off, the table creates no blank rows of its own, so new imports
	    // come only through the wizard action set on the table below.
	    importDataSource.setAutoAddRowInDetail(false);
	    importDataSource.setAutoAddRow(false);
	    importDataSource.getTable().getDefaultTableActions().setAction(action);
	    
	    action = new SPAction(this,"doImport",getMessage("actions.provestImport"),2737, 122,"import32.png", "import16.png") {
			public void actionPerformed(ActionEvent e) {
				doImport();
			}
		  
	    };
	    das.addAction(action);

	    action = new SPAction(){
	      public void actionPerformed(ActionEvent e){
	    	deleteImport(); 
	      }
	    };
	    action.setIconFromFile("nav_delete16.png");
	    action.setLargeIconFromFile("nav_delete.png");
	    action.setName(getMessage("actions.smazat"));
	    action.setPriorita(55);
	    action.setIdAkce(8);
	    importDataSource.getTable().getDefaultTableActions().setAction(action);
	    
		
	    addUIActionSource(das);
	}

	public void initTemplates() {
		Template settingsFormHPanel = TemplateFactory.createHPanel(
				new ImportSettingsForm(this));
		settingsFormHPanel.setCaption(getMessage("settingsPanel.caption"));
		
		DBComplexTable table = new DBComplexTable("nastaveni.importy.table");
		table.setCaption(getMessage("importy.table.caption"));
	    try {
		    table.setDataSource(importDataSource);
	    } catch(Exception e) {
		    e.printStackTrace();
	    }
		final DBTable dbTable = table.getDBTable();
		dbTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click opens the settings dialog only when the clicked column has no
				// metadata or is not editable, so double clicks on editable cells are left for
				// in-place editing.
				if(e.getClickCount() == 2) {
					int selColIndex = dbTable.getSelectedColumn();
					Column col = importDataSource.getColumn(selColIndex);
					
					if(col == null || !col.isEditable()) {
						showSettingsDialog();
					}
					
				}
			}
		});
		dbTable.setAutoEditNextLine(false);
		Template tablePanel = TemplateFactory.createHPanel(table);
		
		addTemplate(TemplateFactory.createSplitTemplTempl("nastaveni.importy.split",getMessage("importy.template.title"),
			tablePanel,
			settingsFormHPanel));
	}
	
	/**
	 * The data source must be set first, because initTemplates binds the table to it and
	 * initActions sets row and action options on that same table.
	 */
	public void init() {
		importDataSource = ImportUtil.importDataSource();
		setToolBar(AppManager.getAppManager().getSPToolBar());
		initTemplates();
		initActions();
	}
	
	public void activate() {
		try {
			importDataSource.reopen();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showSettingsDialog() {
		Import imp = ImportUtil.readSelectedImport();
		if(imp == null) {
			return;
		}
		SettingsDialog dialog = new SettingsDialog(imp);
		dialog.show();
		// The import's source is closed once show returns, and a failure to close is only printed.
		try {
			imp.getSource().close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void newImportWizard() {
		new NewImportWizard().show();
	}
	
	public void doImport() {
		// Debug output is set to level 0 while the import runs, and the previous level is put back
		// afterwards.
		int level = Debugger.getDebugLevel();
		Debugger.setDebugLevel(0);
		Import imp = ImportUtil.readSelectedImport();
		if(imp != null) {
			imp.doImport(false);
		}
		Debugger.setDebugLevel(level);
	}
	public void deleteImport() {
		ImportUtil.deleteSelectedImport();
	}

	/**
	 * Keys are prefixed with the class name, so "title" is looked up as
	 * "ImportSettingsPanel.title".
	 */
	private static String getMessage(String code) {
		return BundlerI18nMessage.getInstance()
				.getMessage("ImportSettingsPanel."+code);
	}

}
