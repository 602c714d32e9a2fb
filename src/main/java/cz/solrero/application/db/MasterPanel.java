/*
 * Shows a master database table together with a set of tabs, each of which holds either a Detail
 * or a plain component. The tab change listener rebuilds the layout for the selected tab. For a
 * Detail, the master table goes above the detail component in a split pane, and the
 * application-wide user toolbar buttons and menus are replaced with the detail's own. The detail's
 * data source is also linked to the master through its MasterConnection. Focus listeners keep
 * currentDBTable up to date, and that table is what the TXT import and export act on. Tabs must be
 * added only through addDetail or addComponent, so that panels, detailPanes and tabPane stay
 * aligned by index.
 */
package cz.solrero.application.db;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.MasterConnection;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.db.search.SearchForm;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.HPanel;
import cz.solrero.ui.SPSplitPane;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel master aplikace s hlavni tabulkou a pripojenymi detaily.
 */
public abstract class MasterPanel
        extends DefaultModulePanel {

    /**
     * Set by the first activate() call; after that, activate() only restores focus and does not
     * reopen the data source.
     */
    protected boolean wasActivated = false;

    protected boolean wasInit = false;

    protected JTabbedPane tabPane = new JTabbedPane();

    /**
     * Maps each tab's wrapper JPanel to the Detail or Component it shows; the listener looks up
     * the selected panel here to decide how to lay out the tab.
     */
    protected Map detailPanes = new HashMap();

    /**
     * The wrapper JPanels in tab order, so the tabPane's selected index can be used directly as an
     * index into this list.
     */
    protected List panels = new ArrayList();

    /**
     * Only Details registered through addDetail, in the order they were added; plain components
     * are not listed here.
     */
    protected List details = new ArrayList();

    /**
     * The group ids 1, 2 and 3 set in the constructor tell the panes apart;
     * HPanel.getCurrentGroupId() == 2 means the detail pane was the last one active.
     */
    protected HPanel masterPane = new HPanel();

    protected HPanel detailPane = new HPanel();

    protected HPanel masterTablePane = new HPanel();

    /**
     * The table that the TXT import and export actions work on; it changes whenever a watched
     * table gains focus.
     */
    protected DBTable currentDBTable = null;

    protected SPToolBarButton buttonImport = new SPToolBarButton();

    protected SPToolBarButton buttonExport = new SPToolBarButton();

    protected SPAction txtExport = null;

    protected SPAction txtImport = null;

    protected Component currentComponent = null;

    /**
     * The master data source that already has a row listener, compared by identity, so the
     * listener is not added twice.
     */
    private DataSource rowListenerSource = null;

    public DBComplexTable masterTable = new DBComplexTable();

    public MasterPanel() {
        masterPane.setGroupId(1);
        detailPane.setGroupId(2);
        masterTablePane.setGroupId(3);

        txtImport = new SPAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Imports into the data server of whichever table is current at the moment of the
                // click, not necessarily the master table.
                MasterModul.importFromTxt(getCurrentDBTable().getDataSource().
                                          getDataServer());
            }
        };

        txtImport.setLargeIconFromFile("import32.png");
        txtImport.setName("Import z TXT");

        txtExport = new SPAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MasterModul.exportToTxt(getCurrentDBTable().getDataSource().
                                        getDataServer());
            }
        };

        txtExport.setLargeIconFromFile("export32.png");
        txtExport.setName("Export do TXT");

        buttonExport.setMaxTextWidth(85);
        buttonExport.addAction(txtExport);
        buttonImport.setMaxTextWidth(85);
        buttonImport.addAction(txtImport);
        // Only the import button also gets its action set as the button's primary action.
        buttonImport.setAction(txtImport);
        // Any failure to reach the toolbar is ignored, so the panel is still built without these
        // buttons.
        try {
            getJToolBar().add(buttonImport, null);
            getJToolBar().add(buttonExport, null);
        } catch (Exception ex) {}

        // Runs each time the selected tab changes and rebuilds that tab's contents, because
        // masterTable and splitPane are shared by every tab.
        tabPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                System.out.println("tabpane state changed");
                int selected = ((JTabbedPane) e.getSource()).getSelectedIndex();
                JPanel pane = (JPanel) panels.get(selected);
                Object det = detailPanes.get(pane);
                // Clears both halves of the split pane and the previous tab's user buttons and
                // menus before the new tab adds its own.
                detailPane.removeAll();
                masterPane.removeAll();
                AppManager.getAppManager().getSPToolBar().removeUserButtons();
                AppManager.getAppManager().getMenuBar().removeUserMenus();
                if (det instanceof Detail) {
                    Detail detail = (Detail) det;
                    try {
                        detail.activate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Component comp = detail.getComponent();
                    // A Swing component has only one parent, so adding masterTable here takes it
                    // out of masterTablePane if a master-only tab showed it before.
                    masterPane.add(masterTable, BorderLayout.CENTER);

                    masterPane.setFocusedComponentOnActivate(masterTable.
                            getDBTable());
                    masterPane.setCaption(module.getDlouhyNazev());
                    detailPane.setCaption(detail.getTitle());
                    detailPane.add(comp, BorderLayout.CENTER);
                    detailPane.setFocusedComponentOnActivate(comp);
                    ((JPanel) panels.get(selected)).add(splitPane,
                            BorderLayout.CENTER);
                    Iterator iter = detail.getButtons().iterator();
                    while (iter.hasNext()) {
                        SPToolBarButton item = (SPToolBarButton) iter.next();
                        AppManager.getAppManager().getSPToolBar().
                                addUserButton(item);
                    }
                    iter = detail.getMenus().iterator();
                    while (iter.hasNext()) {
                        JMenu item = (JMenu) iter.next();
                        AppManager.getAppManager().getMenuBar().addUserMenu(item);
                    }
                    // A detail that is itself a table gets a focus listener making it the current
                    // table, and its quick search forms are aligned to the detail component.
                    if (comp instanceof DBComplexTable) {
                        detailPane.setFocusedComponentOnActivate( ((
                                DBComplexTable) comp).getDBTable());
                        ( (DBComplexTable) comp).getDBTable().addFocusListener(
                                new FocusAdapter() {
                            @Override
                            public void focusGained(FocusEvent e) {
                                setCurrentDBTable( (DBTable) e.getSource());
                            }
                        });
                        ArrayList list = ( (DBComplexTable) comp).
                                getDataSource().
                                getSearchForms();
                        iter = list.iterator();
                        while (iter.hasNext()) {
                            SearchForm form = (SearchForm) iter.next();
                            if (form instanceof QuickSearchForm) {
                                ( (QuickSearchForm) form).setAlignedTo(comp);
                            }
                        }
                    }

                    // If the master has a data source, the detail source is bound to the master
                    // through the MasterConnection, and focus goes back to whichever pane group
                    // was active last. Otherwise the top of the split is hidden and only the
                    // detail is shown.
                    if (masterTable != null &&
                        masterTable.getDataSource() != null) {
                        masterTable.getDBTable().addFocusListener(new
                                FocusAdapter() {
                            @Override
                            public void focusGained(FocusEvent e) {
                                setCurrentDBTable(masterTable.getDBTable());
                            }
                        });
                        DataSource src = detail.getDetailSource();
                        MasterConnection mc = detail.getMasterCon();
                        if (src != null && mc != null) {
                            src.setMasterConnection(mc);
                        }
                        setCurrentComponent(comp);
                        if (HPanel.getCurrentGroupId() == 2) {
                            detailPane.activateForced();
                        } else {
                            masterPane.activateForced();
                        }
                    } else {
                        splitPane.hideLeft();
                        detailPane.activateForced();
                    }
                } else {
                    // A tab holding a plain component: if it is the master table itself, the table
                    // is shown alone in masterTablePane. In every other case the master table
                    // stays the current table, so import remains enabled.
                    setCurrentComponent( (Component) det);
                    if (det.equals(masterTable)) {
                        pane.removeAll();
                        masterTablePane.removeAll();
                        masterTablePane.setCaption(module.getDlouhyNazev());
                        masterTablePane.add(masterTable, BorderLayout.CENTER);
                        pane.add(masterTablePane, BorderLayout.CENTER);
                        setCurrentDBTable(masterTable.getDBTable());
                        masterTable.requestFocusInWindow();
                    } else {
                        setCurrentDBTable(masterTable.getDBTable());
                    }

                }
                try {
                    // The row listener is registered once per master data source, so
                    // masterRowChanged runs once per row change.
                    DataSource rowSource = masterTable.getDataSource();
                    if (rowSource != rowListenerSource) {
                        rowSource.addModelActualRowListener(new
                                ModelActualRowListener() {
                            @Override
                            public void actualRowChanged(ModelActualRowEvent e) {
                                masterRowChanged(e);
                            }
                        });
                        rowListenerSource = rowSource;
                    }
                } catch (Exception ex) {}

                // Deferred until the layout changes above have been processed, so that scrolling
                // to the current cell uses the new sizes.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        masterTable.getDBTable().makeCurrentCellVisible();
                    }
                });
            }
        });
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Import and export buttons are shown only when the config value is exactly 1; the default
        // of 0 hides them.
        setImportExportVisible(SPConfigure.getConfig().getCommonInt("MasterPanel.importExportVisible", 0) == 1);
    }

    /**
     * this() builds the whole UI first; the module is set afterwards and is read for captions only
     * when a tab is selected.
     */
    public MasterPanel(AbstractAppModule module) {
        this();
        setModule(module);

    }

    /**
     * Registers a Detail as a new tab labelled with its short title, and makes a detail table the
     * current table whenever it gains focus.
     */
    public void addDetail(Detail detail) {
        details.add(detail);
        Component comp = detail.getComponent();
        if (comp instanceof DBComplexTable) {
            ( (DBComplexTable) comp).getDBTable().addFocusListener(new
                    FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    setCurrentDBTable( (DBTable) e.getSource());
                }

                @Override
                public void focusLost(FocusEvent e) {
                }
            });
        }

        doAdd(detail, detail.getShortTitle());
    }

    /**
     * Empty hook called through the row listener on each master row change; subclasses override it
     * to react, for example to refresh details.
     */
    public void masterRowChanged(ModelActualRowEvent e) {}

    public void addComponent(Component comp, String title) {
        doAdd(comp, title);
    }

    /**
     * Wraps each tab's content in a fresh BorderLayout panel and records it in both detailPanes
     * and panels. For a Detail, the new tab's index is stored: for the third item added,
     * getTabCount() is 3, so the index is 2.
     */
    private void doAdd(Object o, String title) {
        JPanel dPanel = new JPanel();
        dPanel.setLayout(new BorderLayout());
        detailPanes.put(dPanel, o);
        panels.add(dPanel);
        tabPane.add(dPanel, title);
        if (o instanceof Detail) {
            ( (Detail) o).setTabIndex(tabPane.getTabCount() - 1);
        }
    }

    /**
     * The first call binds the master table to this panel, aligns its quick search forms and
     * reopens its data source. Later calls only restore focus to the master or detail pane group.
     */
    @Override
    public void activate() {
        if (wasActivated) {
            // If no component has been chosen yet, the master table is made the current table
            // again.
            if (getCurrentComponent() == null) {
                setCurrentDBTable(masterTable.getDBTable());
            }
            if (HPanel.getCurrentGroupId() == 2) {
                detailPane.activateForced();
            } else {
                masterPane.activateForced();
            }
            return;
        }
        wasActivated = true;
        masterTable.setModulePanel(this);
        setCurrentComponent(masterTable);
        setCurrentDBTable(masterTable.getDBTable());
        if (masterTable != null && masterTable.getDataSource() != null) {
            try {
                ArrayList list = masterTable.getDataSource().getSearchForms();
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    SearchForm form = (SearchForm) iter.next();
                    if (form instanceof QuickSearchForm) {
                        ( (QuickSearchForm) form).setAlignedTo(masterTable);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Reopening loads the master data; a failure is printed and activation continues,
                // so the table may stay empty.
                masterTable.getDataSource().reopen();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }

        }
        masterTable.getDBTable().requestFocusInWindow();
    }

    @Override
    public void init() {
    }

    BorderLayout borderLayout1 = new BorderLayout();

    SPSplitPane splitPane = new SPSplitPane();

    /**
     * Lays out only the tabPane directly. The vertical split (master on top, divider at 150
     * pixels) is placed into a tab by the change listener.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        splitPane.setBorder(null);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

        this.add(tabPane, BorderLayout.CENTER);
        splitPane.setDividerLocation(150);
        splitPane.add(masterPane, "top");
        splitPane.add(detailPane, "bottom");

    }

    /**
     * dbt must not be null, because equals is called on it. Export stays enabled for any table,
     * but import is enabled only while the master table is current.
     */
    public void setCurrentDBTable(DBTable dbt) {

        if (dbt.equals(masterTable.getDBTable())) {
            txtExport.setEnabled(true);
            txtImport.setEnabled(true);
        } else {
            txtExport.setEnabled(true);
            txtImport.setEnabled(false);
        }

        currentDBTable = dbt;
    }

    public DBTable getCurrentDBTable() {
        return currentDBTable;
    }

    public Component getCurrentComponent() {
        return currentComponent;
    }

    public JTabbedPane getTabPane() {
        return tabPane;
    }

    public List getDetails() {
        return details;
    }

    private boolean importExportVisible;

    public boolean isImportExportVisible() {
        return importExportVisible;
    }

    public void setCurrentComponent(Component comp) {
        currentComponent = comp;
    }

    /**
     * Shows or hides both toolbar buttons together; their actions remain attached either way.
     */
    public void setImportExportVisible(boolean visible) {
        importExportVisible = visible;
        buttonExport.setVisible(isImportExportVisible());
        buttonImport.setVisible(isImportExportVisible());
    }

}
