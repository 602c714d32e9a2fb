/*
 * Shows every key of KorespColorScheme in an in-memory table with a hidden KEY column, a
 * description and a colour, and keeps the scheme and the table in step. Cell edits reach the
 * scheme through valueChanged. The popup actions and resetToDefaults change the scheme first, then
 * rebuild all rows by emptying the SimpleDataServer, calling initData and reopening the data
 * source. init creates the data source through the lazy getter; the rebuild paths read the field
 * directly and so rely on init having run.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.tools.SPAction;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JPopupMenu;

/** Panel pro nastaveni podbarveni.
 */
public class NastaveniPodbarveniPanel extends TabbedModulePanel implements DataSourceValueChangedListener {
	
    
    public NastaveniPodbarveniPanel(AbstractAppModule parentModule) {
        super(parentModule);
    }
    
    /**
     * Stays null until getPodbarveniDataSource is first called.
     */
    private DataSource podbarveniDataSource=null;
    
    public DataSource getPodbarveniDataSource() {
        if (podbarveniDataSource == null)
            podbarveniDataSource = getPodbarveniDataSourceInit();
        return podbarveniDataSource;
    }
    
    /**
     * Builds the three columns on a SimpleDataServer, loads the scheme rows, and only then
     * attaches this panel as listener.
     */
    private DataSource getPodbarveniDataSourceInit() {
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        
        Column c = new Column();
        c.setColumnName("KEY");
        c.setColumnClass(String.class);
        c.setEditable(false);
        c.setVisible(false);
        ds.addColumn(c);
        
        c = new Column();
        c.setColumnName("Popis");
        c.setColumnClass(String.class);
        c.setEditable(false);
        c.setWidth(250);
        ds.addColumn(c);
        
        c = new Column();
        c.setColumnName("Barva");
        c.setColumnClass(java.awt.Color.class);
        c.setWidth(80);
        c.setPickList(ColorPickListClick.getPickList());
        c.setTableCellRenderer(new ColorRenderer());
        ds.addColumn(c);
        
        ds.setMaxNewLinesCount(0);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        
        server.setDataSource(ds);
        
        initData(server);
        
        // Registering after initData means the initial rows are added before this listener exists,
        // so loading cannot write back into the scheme.
        ds.addDataSourceValueChangedListener(this);
        
        return ds;
    }
    /**
     * Also sets help topic 461.htm on the PO help manager when that manager exists.
     */
    @Override
    public void activate() {
        super.activate();
        if ( HelpManager.getInstance("PO")!= null)
            HelpManager.getInstance("PO").setHelpTopicId("461.htm");
    }

    /** Inicializuje data do dataservery */
    protected void initData(SimpleDataServer server) {
        
        // Adds one row per entry of keys, using the description from colorMappingDescription, or
        // the key itself when none is mapped, and the scheme's current colour.
        KorespColorScheme scheme = KorespColorScheme.getInstance();
        
        String[] keys = KorespColorScheme.keys.toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {
            String popis = (String) KorespColorScheme.colorMappingDescription.get(keys[i]);
            if (popis == null)
                popis = keys[i];
            Color col = scheme.getColor(keys[i]);
            
            server.add(new Object[]{keys[i],popis, col});
        }
        
    }
    
    /**
     * Resets the scheme, deletes rows from index 0 until the server is empty, reloads and reopens;
     * a reopen failure is only printed.
     */
    public void resetToDefaults() {
        KorespColorScheme.getInstance().resetToDefaults();

        //reinitnu data
        SimpleDataServer server = (SimpleDataServer)podbarveniDataSource.getDataServer();
        while (server.size()>0) {
            server.delete(0);
        }        
        initData(server);
        try {
            podbarveniDataSource.reopen();
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action;
        
        action = new SPAction(this, "resetToDefaults", "Výchozí nastavení", 7689, 200, "32_nast barev.png", "16_nast barev.png");
        if (action!=null) das.addAction(action);
        
        addUIActionSource(das);
    }
    
    public void init() {
        DataSource ds = getPodbarveniDataSource();
        
        DBComplexTable table = new DBComplexTable("podbarveni");

        try {
            table.setCaption("Podbarvení");
            table.setDataSource(ds);
            DBTable dbtable = table.getDBTable();
            // Only the refresh and edit default table actions are enabled, their masks combined by
            // addition.
            dbtable.setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT, dbtable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        JPopupMenu menu = new JPopupMenu();
        try {
            java.lang.reflect.Method m = null;
            // getMethod finds only public methods by exact name, so nastavBarvu and puvodniHodnota
            // must stay public and parameterless. A rename throws NoSuchMethodException, which is
            // caught, and the mouse listener is then never attached.
            m = getClass().getMethod("nastavBarvu");
            menu.add(new SPAction(this, m, "Nastavit barvu"));
            m = getClass().getMethod("puvodniHodnota");
            menu.add(new SPAction(this, m, "Původní hodnota"));            
            
            table.getDBTable().addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if (e.getButton() == java.awt.event.MouseEvent.BUTTON3) {
                        // The click point is converted from the inner DBTable to the outer
                        // DBComplexTable because the menu is shown relative to that component.
                        java.awt.event.MouseEvent e2 = javax.swing.SwingUtilities.convertMouseEvent(table.getDBTable(),e,table);
                        menu.show(table, e2.getX(), e2.getY());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The table is wrapped in a template, the shared application toolbar is used, and actions
        // are registered last.
        addTemplate(TemplateFactory.createHPanel(table));
        setToolBar(AppManager.getAppManager().getSPToolBar());
        //Init actions
        initActions();
    }
    
    /**
     * Opens a colour chooser seeded with the current row's colour. Cancel returns null and changes
     * nothing; otherwise the scheme gets the new colour for the row's KEY and the table is
     * rebuilt.
     */
    public void nastavBarvu() {
        String key = (String)podbarveniDataSource.getActualValue("KEY");
        JColorChooser col = new JColorChooser();
        Color newCol = col.showDialog(AppManager.getAppManager().getAppFrame(), "Výběr barvy", (Color)podbarveniDataSource.getActualValue("Barva"));
        
        if (newCol != null) {
            KorespColorScheme.getInstance().setColor(key, newCol);
            //reinitnu data
            SimpleDataServer server = (SimpleDataServer)podbarveniDataSource.getDataServer();
            while (server.size()>0) {
                server.delete(0);
            }        
            initData(server);
            try {
                podbarveniDataSource.reopen();
            } catch (java.lang.Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Passes null as the colour for the current KEY and rebuilds the table; nothing happens when
     * no row is current and KEY is null.
     */
    public void puvodniHodnota() {
        String key = (String)podbarveniDataSource.getActualValue("KEY");
        if (key != null) {
            System.out.println("Reverting key:" + key);
            KorespColorScheme.getInstance().setColor(key, null);
            //reinitnu data
            SimpleDataServer server = (SimpleDataServer)podbarveniDataSource.getDataServer();
            while (server.size()>0) {
                server.delete(0);
            }        
            initData(server);
            try {
                podbarveniDataSource.reopen();
            } catch (java.lang.Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Only valueChanged does any work; the other callbacks are empty.
     */
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }
    
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
    
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }
    
    public void reopened(DataSourceValueChangedEvent e) {
    }
    
    public void rowAdded(DataSourceValueChangedEvent e) {
    }
    
    public void rowDeleted(DataSourceValueChangedEvent e) {
    }
    
    /**
     * Reads the KEY from column 0 of the changed row and stores the new value as that key's
     * colour. The cast to Color holds because Barva is the only column not marked non-editable.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        DataSource ds = (DataSource)e.getSource();
        String key = (String)ds.getValueAt(e.getRow(),0);
        Color col = (java.awt.Color) e.getNewValue();
        KorespColorScheme.getInstance().setColor(key, col);
    }
    
}
