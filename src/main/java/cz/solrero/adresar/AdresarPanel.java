/*
 * Main panel of the address module: a split view with the address table on top and a tabbed detail
 * area below, both bound to one master data source. init must run before the action and refresh
 * methods, since it creates the data source and masterTable they use. The table action runs
 * processCheckPSC to open the postcode-check dialog, nextAddress runs the append wizard and then
 * reloads the table, and activate sets the help topic and notifies the registered activation
 * listeners.
 */
package cz.solrero.adresar;

import cz.solrero.adresar.listener.AdresarPanelActivateListener;
import cz.solrero.adresar.model.AdresarPickListDialog;
import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.adresar.service.NextAddressService;
import cz.solrero.adresar.ui.DetailAddress;
import cz.solrero.adresar.ui.SelectTypeCheckPSC;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSPTabbedPane;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;

import java.util.ArrayList;

public class AdresarPanel extends TabbedModulePanel {
	
	protected DataSource masterAddressSource = null;
	private DBComplexTable masterTable;
	private TemplSplitPane split = null;
	private TemplHPanel hPanelTop = null;
	
	TabbedModulePanel tabbedModulePanelDown = new TabbedModulePanel();
	DetailAddress detailAddress = null;
	
	/**
	 * Raw list of activation listeners; duplicates are kept, and each remove call drops only the
	 * first matching entry.
	 */
	private ArrayList listenerList = new ArrayList();
	
	public AdresarPanel(AbstractAppModule module) {
		super(module);
	}

    public void init() {

        // The same source is handed to the detail view and to the table below.
        masterAddressSource = DataSourceFactory.adresarMaster(false);
        masterTable = new DBComplexTable("adresar_masterTable");
        
        detailAddress = new DetailAddress(masterAddressSource);
        TemplHPanel hPanelDown = TemplateFactory.createHPanel(detailAddress);
        hPanelDown.setCaption("Detailní rozpis");
        tabbedModulePanelDown.addTemplate(hPanelDown);
        
        // A failure here is only printed, so the layout is still built and added.
        try {
            masterTable.setDataSource(masterAddressSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        hPanelTop = TemplateFactory.createHPanel(masterTable);
        hPanelTop.setCaption("Výpis adresáře");
        split = TemplateFactory.createSplitTemplTempl("adresar_panel", "Adresář", hPanelTop, 
                new TemplSPTabbedPane("adresar.down.panel", tabbedModulePanelDown));
        
        addTemplate(split);
        
        // Runs after masterTable exists, because addSPAction writes into the table's default
        // actions.
        initActions();
        setToolBar(AppManager.getAppManager().getSPToolBar());
        
    }
    
    public void initActions() {
    	// The action is bound to processCheckPSC by name, with two icon file names.
    	SPAction action = new SPAction(this, "processCheckPSC", "Kontrola", 987654, 
				2, "32_check address.png", "16_check address.png");
    	addSPAction(action);
    }
    
    public void addSPAction(SPAction action) {
        // Null actions are ignored rather than passed to the table.
        if(action !=null) {
            masterTable.getDefaultTableActions().setAction(action);
        }
    }
    
    public void processCheckPSC() {
    	SelectTypeCheckPSC selectTypeCheckPSC = new SelectTypeCheckPSC(masterAddressSource,
    			AppManager.getAppManager().getAppFrame());
    	selectTypeCheckPSC.setVisible(true);
    }
    
    public void nextAddress() {
        NextAddressService.appendWizard();
        try {
            // Reloads after the wizard so the table reflects what it changed; a reload failure is
            // only printed.
            masterTable.getDataSource().reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void adresarPickList() {
    	AdresarPickListDialog adresarPickListDialog = new AdresarPickListDialog();
    	adresarPickListDialog.show();
    	if(adresarPickListDialog.getReturnValue() == CenterDialog.OK) {
    	}
    }
    
    public void activate() {
        // The help topic is set only when the "PO" help instance exists.
        if (HelpManager.getInstance("PO") != null) {
            HelpManager.getInstance("PO").setHelpTopicId("220.htm");   
        }
        fireAdresarPanelActivate();
    }
    
    public void addAdresarPanelActivateListener(AdresarPanelActivateListener l) {
    	listenerList.add(l);
    }
    
    public void removeAdresarPanelActivateListener(AdresarPanelActivateListener l) {
    	listenerList.remove(l);
    }
    
    /**
     * Listeners run in registration order, and one added twice runs twice; the instanceof check
     * skips any entry in the raw list that is not an activation listener.
     */
    public void fireAdresarPanelActivate() {
    	for(int i =0; i < listenerList.size(); i++) {
    		if(listenerList.get(i) instanceof AdresarPanelActivateListener) {
    			((AdresarPanelActivateListener) listenerList.get(i)).activate();
    		}
    	}
    }
    
}
