/*
 * Tabbed module panel for postal money orders whose init builds three templates over one table of
 * postovniPoukazky rows. The templates are the plain table, the table split with a detail form,
 * and the table split with an addressee editor. They are added as tabs in that order, and the
 * shared toolbar is set last.
 */
package cz.solrero.postoffice.korespondence.poukazky;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.adresar.edit.AdresarEditZakladniUdaje;

import java.awt.Dimension;

import javax.swing.JTable;

public class PoukazkyPanel extends TabbedModulePanel {

	protected DataSource masterSource = null;
	protected DBComplexTable masterTable = null;
	
	public PoukazkyPanel(AbstractAppModule module) {
		super(module);
	}
		
	public void init() {
		try {
			DataSource masterSource = PostOfficeDataSource.postovniPoukazky(false);
			
			masterTable = new DBComplexTable();
			// The same "poukazky" key serves as both the table id and the config key of its inner
			// table.
			masterTable.setId("poukazky");
			masterTable.getDBTable().setConfigKey("poukazky");
			masterTable.setDataSource(masterSource);
			masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			masterTable.getDBTable().setPopupmenuEnabled(true);
			masterTable.getDBTable().fillPopupFromSearchForms();        
			masterTable.setModulePanel(this);
			masterTable.setMinimumSize(new Dimension(500, 500));
			masterTable.setCaption("Poukázky");
	        TemplHPanel thp = TemplateFactory.createHPanel(masterTable);
	        thp.setIconFromFile("/resource/img/poukazka16.png");
	        // Uses a clone of thp because thp itself is also added as a tab, and a Swing component
	        // can have only one parent.
	        TemplSplitPane split = TemplateFactory.createSplitTemplTempl("pouk.detail", "Detailní rozpis", thp.cloneSelf(), new PoukazkyPanelDetail());
	        // Addressee editor on the same data source, reading columns whose names start with
	        // "P000_AD_".
	        AdresarEditZakladniUdaje d = new AdresarEditZakladniUdaje(masterSource, "P000_AD_", "");
	        d.setCaption("Adresát");
	        d.setId("pk.adresat");
	        TemplHPanel p = TemplateFactory.createHPanel(TemplateFactory.createSplitTemplTempl("PK002", "Adresát", masterTable.cloneSelf(), d));
	        addTemplate(thp);
	        addTemplate(split);
	        addTemplate(p);
		} catch (Exception ex) {
			// A failure while building is only printed; the toolbar below is still set, so the
			// panel may end up with fewer tabs.
			ex.printStackTrace();
		}   
    	setToolBar(AppManager.getAppManager().getSPToolBar());
	}
	
}
