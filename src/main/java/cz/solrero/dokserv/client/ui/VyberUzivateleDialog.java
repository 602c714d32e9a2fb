/*
 * Modal picker that lists users from a data source and keeps the chosen ID_G001 in value. Callers
 * call isShow, which creates the source on first use and returns once the modal dialog closes,
 * then read getValue. apply sets the value from the current row, and cancel resets it to null. The
 * search and org-structure buttons get their actions only once the source exists, because both
 * actions take it as an argument.
 */
package cz.solrero.dokserv.client.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.DokServDataSource;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class VyberUzivateleDialog extends CenterDialog {
  BorderLayout borderLayout1 = new BorderLayout();
  SPToolBar sPToolBar1 = new SPToolBar();
  SPToolBarButton sPToolBarButton1 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton2 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton3 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton4 = new SPToolBarButton();
  /**
   * Result of the last showing: null before any choice and after a cancel.
   */
  private Integer value;
  JPanel jPanel1 = new JPanel();
  DBComplexTable masterTable = new DBComplexTable();
  BorderLayout borderLayout2 = new BorderLayout();
  DataSource masterSource;

  public void setValue(Integer value) {
    System.out.println("setting value "+value);
    this.value = value;
  }

  public Integer getValue() {
    return value;
  }

  public VyberUzivateleDialog(){
    super(AppManager.getAppManager().getAppFrame(),"Výběr uživatele",true,CenterDialog.NONE);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setSize(500,500);
    this.getContentPane().setLayout(borderLayout1);
    sPToolBar1.setFloatable(false);
    sPToolBarButton1.setText("Vybrat");
    sPToolBarButton2.setText("Hledat");
    sPToolBarButton3.setText("Organizační struktura");
    sPToolBarButton4.setText("Storno");
    jPanel1.setLayout(borderLayout2);
    this.getContentPane().add(sPToolBar1, BorderLayout.NORTH);
    sPToolBar1.add(sPToolBarButton1, null);
    sPToolBar1.add(sPToolBarButton4, null);
    sPToolBar1.add(sPToolBarButton2, null);
    sPToolBar1.add(sPToolBarButton3, null);
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
    jPanel1.add(masterTable, BorderLayout.CENTER);

    // ------------------------- NASTAVENÍ ZOBRAZENÍ ---------------------------

    masterTable.setId("vyberUzivateleDialog");


    // ------------------------- TLAČÍTKA ---------------------------
    sPToolBarButton1.setAction(new VybratAction(this));
    sPToolBarButton4.setAction(new StornoAction(this));

    sPToolBar1.viewSmall();

    // A left double-click on a row confirms the choice through ok(), the same as the toolbar
    // button.
    masterTable.getDBTable().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // pokud se kliká dvojkliknutím zleva
        if (e.getButton() == e.BUTTON1 && e.getClickCount() > 1) {
          // je vybrán uživatel
          ok();
        }
      }

    });



  }
  public boolean apply() {
      // Reads ID_G001 from the source's current row. masterSource is created only in isShow, so
      // calling this before the first isShow throws NullPointerException.
      setValue((Integer)masterSource.getActualValue("ID_G001"));

      return true;
    }

    public void cancel() {
      // Clearing the value makes a cancel look the same as no pick to callers such as
      // PridatAction.
      setValue(null);
      super.cancel();
    }
    public void isShow() {

      // zdroj dat se vytvori az pri prvnim zobrazeni
      if (masterSource == null) {
        masterSource = DokServDataSource.dokservUzivateleDataSource();
        try {
          // An error while binding the table is ignored, and the dialog still opens.
          masterTable.setDataSource(masterSource);
        } catch (Exception ex) {
        }

        sPToolBarButton2.setAction(new HledatAction(this, masterSource));
        sPToolBarButton3.setAction(new OrgStruAction(this, masterSource));

      }

      // On a modal dialog, show returns only after it closes, so value is final by then.
      super.show();
    }


}
