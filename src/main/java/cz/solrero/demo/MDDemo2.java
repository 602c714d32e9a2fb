/*
 * Builds a second master/detail demo frame with two independent master/detail pairs. Each pair is
 * linked through its own DS2DSConnection on id to id_master. The first pair is nested inside a
 * larger split together with a bordered form. A second tab holds a form of plain buttons, and a
 * third holds the split of the second pair. main sets the debug level, the look and feel and the
 * UI font, and logs every focus property change together with the stack of calls that caused it.
 */
package cz.solrero.demo;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.debug.Debugger;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPTabbedPane;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.DefaultFocusManager;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class MDDemo2 extends SPFrame{

  SPTabbedPane sPTabbedPane1 = new SPTabbedPane();

  public MDDemo2() {
    super("Demo pro MasterDetail");

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    Debugger.setDebugLevel(2);
    try{
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }catch(Exception exc){exc.printStackTrace();}
    // The font is set through DefaultApp before any component is created, so every widget built in
    // jbInit uses it.
    DefaultApp.setUIFont(new FontUIResource(new Font("Tahoma", Font.PLAIN, 11)));
    // The timer is set to print the current focus owner every two seconds.
    Timer timer = new Timer(2000,new java.awt.event.ActionListener(){
      public void actionPerformed(ActionEvent e) {
        System.out.println("Current focus owner is :" +
                           DefaultFocusManager.
                           getCurrentManager().getFocusOwner());
      }
    });
    DefaultFocusManager.getCurrentManager().addPropertyChangeListener(new
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // printCaller prints the message followed by up to 25 stack frames, starting below
        // printCaller itself. Each focus change therefore shows the code path that triggered it.
        Debugger.printCaller("fokus property change " + evt.getPropertyName() +
                           "\n         old = " + evt.getOldValue() +
                           "\n         new = " + evt.getNewValue());
      }
    });
    new MDDemo2().show();
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    java.util.Properties par = new java.util.Properties();
    par.put("user", "SYSDBA");
    par.put("password", "<db-password>");
    DefaultApp.setConn(new Connection("org.firebirdsql.jdbc.FBDriver",
                                      "jdbc:firebirdsql:local:c:/data/test.fdb", par));
    DBDataServer dbs1 = new DBDataServer(new SQLBuilder("*", "master", "", "", ""));
    dbs1.open();
    DBDataServer dbs2 = new DBDataServer(new SQLBuilder("*", "detail", "", "", ""));
    dbs2.open();
    // dbsa1 and dbsa2 repeat the first pair over the same tables but as separate sources.
    // Selecting a row in one pair does not move the other pair.
    DBDataServer dbsa1 = new DBDataServer(new SQLBuilder("*", "master", "", "", ""));
    dbsa1.open();
    DBDataServer dbsa2 = new DBDataServer(new SQLBuilder("*", "detail", "", "", ""));
    dbsa2.open();
    // The connections are created with the constructor instead of the createConnection factory
    // used in MDDemo.
    new DS2DSConnection(dbs1.getDataSource(), dbs2.getDataSource(),
                             new String [] {"id"}, new String[] {"id_master"});
    new DS2DSConnection(dbsa1.getDataSource(), dbsa2.getDataSource(),
                             new String [] {"id"}, new String[] {"id_master"});
    Template tmp1 = TemplateFactory.createTable("jenomTableHPanel", "jenomTableTable", "jenom tejbl", dbs1.getDataSource());
    // tmp1a gets the same ids as tmp1 but is bound to dbsa1 and serves as the top of the second split.
    Template tmp1a = TemplateFactory.createTable("jenomTableHPanel", "jenomTableTable", "jenom tejbl", dbsa1.getDataSource());
    Template tmp2 = TemplateFactory.createSplitTemplTable("dveSplit", "idBotH", "idBotT", "dve tejbly", tmp1, "dolni", dbs2.getDataSource());
    // Like tmp2, the bottom part is bound to dbsa2, the detail source of the second pair, which is
    // filled through its link.
    Template tmpa1 = TemplateFactory.createSplitTemplTable("splitak","idh1", "idtt","idh2",tmp1a,"Druhy Split", dbsa2.getDataSource());

    // The form has a lowered thin bevel border and a single button, and it becomes the lower part
    // of tmp4.
    Template tmp3 = new TemplForm ("z3", "Treti");
     ((TemplForm)tmp3).setBorder(ThinBevelBorder.newLowered());
    tmp3.add(new JButton("TOTO JE TRETI"));

    Template tmp31 = new TemplForm("54","Zalozka");
    tmp31.setLayout(new FlowLayout());
    // FlowLayout places the three buttons side by side in the order they are added.
    tmp31.setBorder(ThinBevelBorder.newLowered());
    JButton pr = new JButton("prvni");
    tmp31.add(pr);
    tmp31.add(new JButton("druhej"));
    tmp31.add(new JButton("treti"));

    // tmp4 nests one split inside another: the whole tmp2 split (master over detail) is its upper
    // part, and an HPanel wrapping tmp3 is its lower part.
    Template tmp4 = TemplateFactory.createSplitTemplTempl("mala","Jina vec",  tmp2, new TemplHPanel("hhh","HPANFSDSD" ,tmp3));

    // Tabs are added in this order: the nested split, the button form, then the second
    // master/detail split.
    sPTabbedPane1.addTemplate(tmp4);
    sPTabbedPane1.addTemplate(tmp31);
    sPTabbedPane1.addTemplate(tmpa1);
    this.setSize(700, 500);
    this.setLocation(300, 200);
    getContentPane().add(sPTabbedPane1, BorderLayout.CENTER);

  }

}
