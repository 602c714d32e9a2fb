/*
 * Tabbed panel that shows the correspondence table. The constructor creates a "Poslat hromadně"
 * button that opens a new TaskProgressMonitor, and it takes the application's shared toolbar. init
 * builds a DBComplexTable on the correspondence data source, with a popup menu filled from the
 * search forms, and adds it as the "Korespondence" template.
 */
package cz.solrero.postoffice.korespondence.zasilky;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.TaskProgressMonitor;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JTable;

public class ZasilkyPanel extends TabbedModulePanel {
  public ZasilkyPanel(AbstractAppModule module) {
    super(module);
    // A failure in myInit is printed, so the panel is still built, without that setup.
    try {
      myInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void myInit() throws Exception{

    SPToolBarButton poslatHromadneButton = new SPToolBarButton();
    poslatHromadneButton.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/korespondence32.png")));
    poslatHromadneButton.setText("Poslat hromadně");
    poslatHromadneButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
TaskProgressMonitor t = new TaskProgressMonitor();
t.show();

      }
    });

    // The toolbar is the single one held by AppManager, not one made here.
    setJToolBar(AppManager.getAppManager().getSPToolBar());
  }

  @Override
  public void init() {
    try {
      DataSource masterSource =  PostOfficeDataSource.koresDataSource();

      DBComplexTable masterTable = new DBComplexTable();
      masterTable.setDataSource(masterSource);
      // AUTO_RESIZE_OFF keeps each column at its own width and lets the table grow wider than the
      // view instead of squeezing the columns.
      masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      masterTable.getDBTable().setPopupmenuEnabled(true);
      masterTable.getDBTable().fillPopupFromSearchForms();

      masterTable.setModulePanel(this);

      addTemplate(masterTable, "Korespondence");


    } catch (Exception ex) {
    }

  }

}
