/*
 * Modal dialog for editing a master-detail pair. The upper table lists subjects from one data
 * source. The tabbed lower table lists rows of a second source tied to it through the ID_G001_KDO
 * column. Each table has its own toolbar, whose add, remove and refresh actions act on that
 * table's source only. A double-click on either table opens a user dialog for the id in that
 * table's user column. Whenever the connection reports a change, the detail header label is
 * rewritten with the current subject's display name.
 */
package cz.solrero.dokserv.client.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.DokServDataSource;
import cz.solrero.postoffice.nastaveni.ShowUserDialog2;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPSplitPane;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

public class PodpisovyRadWindow extends CenterDialog {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  SPSplitPane sPSplitPane1 = new SPSplitPane();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  DBComplexTable dBComplexTable1 = new DBComplexTable();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  DBComplexTable dBComplexTable2 = new DBComplexTable();
  Border border1;
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  SPToolBar sPToolBar1 = new SPToolBar();
  SPToolBarButton sPToolBarButton1 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton2 = new SPToolBarButton();
  DataSource masterSource;
  DataSource detailSource;
  SPToolBarButton sPToolBarButton3 = new SPToolBarButton();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  SPToolBar sPToolBar2 = new SPToolBar();
  SPToolBarButton sPToolBarButton4 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton5 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton6 = new SPToolBarButton();
  JTabbedPane jTabbedPane1 = new JTabbedPane();

  public PodpisovyRadWindow() {
    // Modal, and owned by the application's main frame.
    super(AppManager.getAppManager().getAppFrame(),"Podpisový řád",true,CenterDialog.CLOSE);
    try {
      jbInit();
    }
    catch (Exception e) {
      // Construction does not fail: an exception from jbInit is printed, and the dialog keeps
      // whatever state jbInit had reached.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setSize(500, 500);
    // Padding of 3 pixels on the top, left and bottom and none on the right, shared by both header
    // labels.
    border1 = BorderFactory.createEmptyBorder(3, 3, 3, 0);
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    sPSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    sPSplitPane1.setBorder(null);
    sPSplitPane1.setBottomComponent(jTabbedPane1);
    jPanel2.setLayout(borderLayout3);
    jPanel3.setLayout(borderLayout4);
    jLabel2.setBorder(border1);
    jLabel2.setText("může vytvářet dokumenty jménem:");
    jPanel4.setLayout(borderLayout5);
    jLabel1.setBorder(border1);
    jLabel1.setText("Oprávněný subjekt:");
    sPToolBarButton1.setText("Přidat");
    sPToolBar1.setOpaque(false);
    sPToolBar1.setFloatable(false);
    sPToolBarButton2.setText("Odebrat");
    sPToolBarButton3.setText("sPToolBarButton3");
    jPanel5.setLayout(borderLayout6);
    sPToolBar2.setOpaque(false);
    sPToolBar2.setFloatable(false);
    sPToolBarButton4.setText("sPToolBarButton4");
    sPToolBarButton5.setText("sPToolBarButton5");
    sPToolBarButton6.setText("sPToolBarButton6");
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(sPSplitPane1, BorderLayout.CENTER);
    jPanel2.add(dBComplexTable1, BorderLayout.CENTER);
    jPanel2.add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(jLabel1, BorderLayout.NORTH);
    jPanel4.add(sPToolBar1, BorderLayout.CENTER);
    jPanel3.add(dBComplexTable2, BorderLayout.CENTER);
    jPanel3.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(jLabel2, BorderLayout.NORTH);
    jPanel5.add(sPToolBar2, BorderLayout.CENTER);
    sPSplitPane1.add(jTabbedPane1, JSplitPane.BOTTOM);
    sPSplitPane1.add(jPanel2, JSplitPane.TOP);
    jTabbedPane1.add(jPanel3,"Vytváření dokumentů");

    // The upper (master) pane starts 160 pixels tall inside the 500-pixel dialog.
    sPSplitPane1.setDividerLocation(160);


    // ZDROJE DAT

    masterSource = DokServDataSource.podpradOpravneniDataSource();
    detailSource = DokServDataSource.podpradZaKohoDataSource();
    // Pairs the master column ID_G001_KDO with the detail column of the same name as the key
    // between the two sources; the change callback is overridden below.
    new DS2DSConnection(masterSource,detailSource,
                        new String[]{"ID_G001_KDO"},
                        new String[]{"ID_G001_KDO"}) {
      public void mdChanged(MDEvent e) {
        // The base handling runs first, so the connection's own master-detail work is done before
        // the label is touched.
        super.mdChanged(e);
        // nastavení záhlaví tabulky
        String v = masterSource.getColumn("ID_G001_KDO").getPickList().getShowValueFor(masterSource.getActualValue("ID_G001_KDO"));
        // The picklist turns the raw id of the current master row into its display value. When it
        // gives null, the label falls back to the generic capitalised text; otherwise the name is
        // put in front of the text.
        jLabel2.setText(v==null?"Může vytvářet dokumenty jménem:":v+" může vytvářet dokumenty jménem:");
      }
    };

    // ZOBRAZENÍ

    dBComplexTable1.setId("podpisovyRad.table1");
    dBComplexTable1.setDataSource(masterSource);
    dBComplexTable2.setId("podpisovyRad.table2");
    dBComplexTable2.setDataSource(detailSource);



    // The master table reads the user id from ID_G001_KDO and the detail table from
    // ID_G001_ZA_KOHO, each from its own source.
    dBComplexTable1.getDBTable().addMouseListener(new UserMouseListener(this,masterSource,"ID_G001_KDO"));
    dBComplexTable2.getDBTable().addMouseListener(new UserMouseListener(this,detailSource,"ID_G001_ZA_KOHO"));

    // No duplicate message here, so picking a subject that already exists moves the cursor to that
    // row instead of adding a new one.
    sPToolBarButton1.setAction(new PridatAction(masterSource, "ID_G001_KDO", null));
    // Removes the rows selected in the upper table from the master source.
    sPToolBarButton2.setAction(new OdebratAction(dBComplexTable1, masterSource));
    sPToolBarButton3.setAction(new RefreshAction(masterSource));
    sPToolBar1.add(sPToolBarButton1, null);
    sPToolBar1.add(sPToolBarButton2, null);
    sPToolBar1.add(sPToolBarButton3, null);

    // PridatAction checks the chosen id against ID_G001_KDO in this source's rows, the key column
    // shared with the master; a match shows this message and reopens the picker.
    sPToolBarButton4.setAction(new PridatAction(detailSource, "ID_G001_ZA_KOHO",
      "Nelze vložit uživatele za sebe samého."));
    sPToolBarButton5.setAction(new OdebratAction(dBComplexTable2, detailSource));
    sPToolBarButton6.setAction(new RefreshAction(detailSource));
    sPToolBar2.add(sPToolBarButton4, null);
    sPToolBar2.add(sPToolBarButton5, null);
    sPToolBar2.add(sPToolBarButton6, null);

    sPToolBar1.viewSmall();
    sPToolBar2.viewSmall();

  }

  /**
   * On a left double-click, opens ShowUserDialog2, owned by the given dialog, for the user id in
   * the named column of the source's current row.
   */
  class UserMouseListener extends MouseAdapter {
    DataSource dataSource;
    Dialog dialog;
    String idColumnName;
    public UserMouseListener(Dialog d,DataSource ds,String idColumnName) {
      dialog = d;
      dataSource = ds;
      this.idColumnName= idColumnName;
    }
    public void mouseClicked(MouseEvent e) {
      // pokud se kliká dvojkliknutím zleva
      if (e.getButton() == e.BUTTON1 && e.getClickCount() > 1) {
        ShowUserDialog2 dlg = new ShowUserDialog2(dialog);
        // The value comes from the source's current row, and the cast requires the column to hold
        // Integer values or null.
        dlg.setUserId((Integer) dataSource.getActualValue(idColumnName));
        dlg.show();
      }
    }
  }
}
