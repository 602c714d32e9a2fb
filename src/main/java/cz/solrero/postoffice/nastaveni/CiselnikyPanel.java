/*
 * Settings panel that shows each code table from the tables array on its own tab as an editable
 * database table. myInit builds one tab per array entry, each bound to a data source reading every
 * column of that table over the application connection. jbInit then installs the toolbar and
 * layout and registers the listener that moves keyboard focus into the table of whichever tab the
 * user selects. Each tab panel holds its table as its first component, which the focus handler
 * depends on.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.TableColumnSize;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

public class CiselnikyPanel extends DefaultModulePanel {
    DataSource masterSource = null;
    DataSource detailSource = null;
    
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();

    JMenuItem jMenuItem2 = new JMenuItem();
    JMenu jMenu2 = new JMenu();
    JMenuItem jMenuItem3 = new JMenuItem();
    BorderLayout borderLayout2 = new BorderLayout();
    JTabbedPane tabPane = new JTabbedPane();
    
    private SPToolBar userToolBar=new SPToolBar();
	
    /**
     * Each row pairs a database table name with the caption of its tab; the tabs follow this
     * order.
     */
    private final String[][] tables={
    	{"n302oddil", "Oddíly"},
		{"n303tvzd", "Typy vzdělání"},
		{"n304povol", "Povolání"},
		{"n305hodn", "Hodnosti"},
		{"n306takce", "Typ akce"},
		{"n307funk", "Funkce"},
		{"n308skup", "Skupina"},
		{"n309tucas", "Typ účastníka"}
    };   
    
    public CiselnikyPanel(AbstractAppModule module) {
        this.setModule(module);
        
        try {
            myInit();
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    void myInit() throws Exception{
        
    // One tab is built for each row of tables, so adding a row adds a tab without other changes.
    for(int i=0;i<tables.length;i++){
        JPanel panel=new JPanel();
    	panel.setLayout(new BorderLayout());
		
		DBDataServer server = new DBDataServer();
        server.setConnection(DefaultApp.getConn());
        // With empty where, order and other parts the builder reads every row and every column of
        // the table.
        SQLBuilder builder=SQLBuilder.createBuilder("*",tables[i][0],"","","");
        server.setSqlBuilder(builder);
        DataSource source=server.getDataSource();
        
        DBComplexTable table = new DBComplexTable();
        table.setDataSource(source);
        // Columns 0 and 1 are renamed to code and name, so every listed table needs at least two
        // columns, with the code first and the name second.
        table.getDBTable().setColumnName(0, "Kód");
        table.getDBTable().setColumnName(1, "Název");
        table.getDBTable().getColumnModel().getColumn(0).setPreferredWidth(TableColumnSize.CISELNIK_KOD);
        table.getDBTable().getColumnModel().getColumn(1).setPreferredWidth(TableColumnSize.CISELNIK_NAZEV);
        table.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setModulePanel(this);
        
        //vyuzito k nastaveni vysky JTable
        table.setPreferredSize(new Dimension(1000,1000));
		
		panel.add(table,BorderLayout.CENTER);
		
        // The tab is added before jbInit registers the change listener, so selecting the first tab
        // while building does not call tabPane_stateChanged.
        tabPane.add(panel,tables[i][1]);
    }
    }

    void jbInit() throws Exception {
        // The toolbar set here is the same object returned by getJToolBar.
        super.setJToolBar(userToolBar);
        this.setLayout(borderLayout2);
        tabPane.addChangeListener(new CiselnikyPanel_tabPane_changeAdapter(this));
        this.add(tabPane, BorderLayout.CENTER);
    }


    /**
     * Stores the module in the inherited field that getModule returns.
     */
    public void setModule(AppModule module){
        this.module=module;
    }

    public AppModule getModule(){
        return module;
    }

    public void setJMenuBar(JMenuBar newMenu) {
        jMenuBar1=newMenu;
    }

    public JMenuBar getJMenuBar() {
        return jMenuBar1;
    }

    public SPToolBar getJToolBar() {
        return userToolBar;
    }

    public void setJToolBar(SPToolBar t){
        userToolBar=t;
    }

    /**
     * The table is the first and only component that myInit adds to each tab panel, so index 0
     * finds it; any other component there is skipped.
     */
    void tabPane_stateChanged(ChangeEvent e) {
        Component panel=((JTabbedPane)e.getSource()).getSelectedComponent();
                if(panel instanceof JPanel){
                    if (((JPanel)panel).getComponent(0) instanceof DBComplexTable){
                        ((DBComplexTable)((JPanel)panel).getComponent(0)).getDBTable().requestFocusInWindow();
                    }
                }

    }
}
