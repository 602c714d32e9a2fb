/*
 * Builds a Swing frame that demonstrates a master/detail view over a database. It opens several
 * DBDataServer sources and links the master source to a detail source, so the detail table follows
 * the selected master row. It then wraps those sources in table and split templates and shows the
 * templates as tabs together with a toolbar. main sets up the look and feel and focus logging
 * before it creates the frame, and jbInit does all of the component and database setup.
 */
package cz.solrero.demo;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.DBList;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPTabbedPane;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.DefaultFocusManager;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class MDDemo extends SPFrame {
  /**
   * The F1 binding prints the focus manager's default traversal policy. Any exception thrown by
   * jbInit is caught and printed, so the frame is still returned and shown even if database setup
   * fails partway through.
   */
  public MDDemo() {
    super("Demo pro MasterDetail");
    registerKeyAction(KeyEvent.VK_F1, 0, new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        System.out.println(
            "DefaultFocusManager.getCurrentManager().getDefaultFocusTraversalPolicy()=" +
            DefaultFocusManager.getCurrentManager().
            getDefaultFocusTraversalPolicy());
      }
    });
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  SPTabbedPane sPTabbedPane1 = new SPTabbedPane();
  /**
   * The toolbar is static, so every MDDemo instance shares this one toolbar.
   */
  public static SPToolBar toolBar = new SPToolBar();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JTextField jTextField1 = new JTextField();
  JComboBox jComboBox1 = new JComboBox();

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Level 2 passes the default minimum of 1 used by Debugger.print(String), so the focus log
    // below is printed.
    Debugger.setDebugLevel(2);
    DefaultFocusManager.getCurrentManager().addPropertyChangeListener(new
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // Each property change uses up one counter value, so the cntr numbers count focus events
        // in the order they were logged.
        Debugger.print("fokus property change " + evt.getPropertyName() +
                       "\n         old = " + evt.getOldValue() +
                       "\n         new = " + evt.getNewValue() +
                       "\n        cntr = " + " - " +
                       Debugger.getDebugCounterNext());
      }
    });
    DefaultFocusManager.getCurrentManager().addVetoableChangeListener(
        "focusOwner", new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent evt) throws
          java.beans.PropertyVetoException {
      }
    }
    );
    new MDDemo().show();
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    java.util.Properties par = new java.util.Properties();
    par.put("user", "SYSDBA");
    par.put("password", "<db-password>");
    // The connection is set on DefaultApp before any data server below is created or opened.
    DefaultApp.setConn(new Connection("org.firebirdsql.jdbc.FBDriver",
                                      "jdbc:firebirdsql:dbhost.example:/data/test.fdb", par));

    DBDataServer dbs1 = new DBDataServer(new SQLBuilder("*", "master", "", "", ""));
    dbs1.open();
    DBDataServer dbs2 = new DBDataServer(new SQLBuilder("*", "detail", "", "", ""));
    // The edit mode of the detail source is set before open(), so the source is already read-only
    // by the time it is opened.
    dbs2.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    dbs2.open();
    DBDataServer dbs3 = new DBDataServer(new SQLBuilder("*", "detail", "", "", ""));
    dbs3.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    dbs3.open();
    DBDataServer dbs4 = new DBDataServer(new SQLBuilder("*", "checkboxpanel", "", "",
        ""));
    // The source for the check-box panel and the list gets the EDIT_MODE_NO mode rather than the
    // no-editing mode used for the detail sources.
    dbs4.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    dbs4.open();
    // The column arrays are paired by position: master column id feeds detail column id_master.
    // Adding a key column means adding it at the same index in both arrays.
    DS2DSConnection.createConnection(dbs1.getDataSource(), dbs2.getDataSource(),
                             new String [] {"id"}, new String[] {"id_master"});
    Template tmp1 = TemplateFactory.createTable("jenomTableHPanel", "jenomTableTable", "jenom tejbl", dbs1.getDataSource());
    // tmp1 becomes the upper part of the split, and a new table over the linked detail source dbs2
    // becomes the lower part.
    Template tmp2 = TemplateFactory.createSplitTemplTable("dveSplit","idBotH1", "idBotT1","dve tejbly",tmp1,"dolni", dbs2.getDataSource());
    CheckBoxPanel check = new CheckBoxPanel("chbPanel1", dbs4.getDataSource());
    check.setCaption("Nadpis");
    TemplForm tf = new TemplForm("idTF1","TemplForm1");
    DBList list = new DBList();
    list.setDataSource(dbs4.getDataSource());
    // Only these two columns are listed, in this order.
    list.setShowColumns(new String[] {"Popis", "Hodnota"});
    tf.add(list);

    // tmp3 gets its own table template over the master source, as a component can sit in only one
    // tab.
    Template tmp1b = TemplateFactory.createTable("jenomTableHPanel2", "jenomTableTable2", "jenom tejbl", dbs1.getDataSource());
    Template tmp3 = TemplateFactory.createSplitTemplTempl("dveSplit","TemplTempl", tmp1b, new TemplHPanel("idHPTF1","HPanel s TF1", tf));

    // The action source holds one action that is always enabled and has priority 5. It is attached
    // to the master table template at the addUIActionSource call below.
    DefaultActionSource das = new DefaultActionSource();
    SPAction a = new SPAction();
    a.setEnabledState(SPAction.ES_ALWAYS);
    a.setShortDescription("Pokus1");
    a.setPriorita(5);
    a.setName("Pokus1 - name");
    das.addAction(a);
    a = new SPAction();

    tmp1.addUIActionSource(das);
    // Tabs appear in the order they are added: first the master/detail split, then the table/form
    // split.
    sPTabbedPane1.addTemplate(tmp2);
    sPTabbedPane1.addTemplate(tmp3);
    this.setSize(700, 500);
    this.setLocation(300, 200);
    // The tabbed pane gets a reference to the toolbar, and the toolbar is also placed at the top
    // of the frame.
    sPTabbedPane1.setToolBar(toolBar);
    getContentPane().add(sPTabbedPane1, BorderLayout.CENTER);
    getContentPane().add(toolBar, BorderLayout.NORTH);

  }
}
