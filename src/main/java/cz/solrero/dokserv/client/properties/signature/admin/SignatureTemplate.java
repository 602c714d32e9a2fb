/*
 * Lets users edit the signature templates in table D020PODPIS: who each template belongs to, its
 * name and its text. showFactory first builds a data source with podpisyDataSource; if that
 * returns null it shows an error message and opens no dialog. Otherwise it opens a modal dialog
 * that places a toolbar above a table, and both work on one shared data source. The toolbar's
 * three actions add a row, delete the selected rows, or reload the data.
 */
package cz.solrero.dokserv.client.properties.signature.admin;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.DokServDataSource;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Spravce podpisu: sablony podpisu uzivatelu dokumentoveho serveru (D020PODPIS) - komu podpis
 * patri (ID_G001), nazev a text podpisove dolozky, kterou dokument dostane pri podpisu.
 */
public class SignatureTemplate extends CenterDialog {

  BorderLayout borderLayout1 = new BorderLayout();
  SPToolBar sPToolBar1 = new SPToolBar();
  SPToolBarButton sPToolBarButton1 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton2 = new SPToolBarButton();
  SPToolBarButton sPToolBarButton3 = new SPToolBarButton();
  DBComplexTable masterTable = new DBComplexTable();
  /**
   * The table and all three toolbar actions share this source. It is assigned in the constructor
   * before jbInit, which binds the table to it.
   */
  DataSource masterSource;

  /**
   * Otevre spravce podpisu (modalne).
   */
  public static void showFactory() {
    DataSource ds = podpisyDataSource();
    // The data source is null when the document server's data cannot be loaded, so the user gets
    // an error message and no dialog is shown.
    if (ds == null) {
      SPDialog.messageStr("Šablony podpisů nelze načíst, dokumentový server není k dispozici.", JOptionPane.ERROR_MESSAGE);
      return;
    }
    new SignatureTemplate(ds).show();
  }

  public SignatureTemplate(DataSource ds) {
    super(AppManager.getAppManager().getAppFrame(), "Správce podpisů", true, CenterDialog.CLOSE);
    // This must come before jbInit, because jbInit passes masterSource to the table and the
    // actions read it later.
    masterSource = ds;
    try {
      // Any exception thrown during layout is only printed. The constructor still returns, so
      // show() displays the dialog as far as it was built.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setSize(600, 400);
    this.getContentPane().setLayout(borderLayout1);
    sPToolBar1.setFloatable(false);
    this.getContentPane().add(sPToolBar1, BorderLayout.NORTH);
    this.getContentPane().add(masterTable, BorderLayout.CENTER);

    masterTable.setId("signatureTemplate.table");
    masterTable.setDataSource(masterSource);

    // Each action is set up in an instance initializer: action id, priority, name and icons.
    // Adding a row just calls addRow on the shared source.
    sPToolBarButton1.setAction(new SPAction() {
      {
        setIdAkce(100);
        setPriorita(500);
        setName("Přidat");
        setIconFromFile("nav_new16.png");
        setLargeIconFromFile("nav_new.png");
      }

      public void actionPerformed(ActionEvent e) {
        masterSource.addRow();
      }
    });
    sPToolBarButton2.setAction(new SPAction() {
      {
        setIdAkce(200);
        setPriorita(600);
        setName("Odebrat");
        setIconFromFile("nav_delete16.png");
        setLargeIconFromFile("nav_delete.png");
      }

      public void actionPerformed(ActionEvent e) {
        try {
          // The selected row indexes come from the table's inner DBTable. Any failure is reported
          // to the user through SPDialog.exception.
          masterSource.delete(masterTable.getDBTable().getSelectedRows());
        }
        catch (Exception ex) {
          SPDialog.exception(ex);
        }
      }
    });
    sPToolBarButton3.setAction(new SPAction() {
      {
        setIdAkce(300);
        setPriorita(700);
        setName("Obnovit");
        setIconFromFile("nav_refresh16.png");
        setLargeIconFromFile("nav_refresh.png");
      }

      public void actionPerformed(ActionEvent e) {
        try {
          // Reloads the rows from the server. A failure here is only printed, not shown to the
          // user.
          masterSource.reopen();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    sPToolBar1.add(sPToolBarButton1, null);
    sPToolBar1.add(sPToolBarButton2, null);
    sPToolBar1.add(sPToolBarButton3, null);
    sPToolBar1.viewSmall();
  }

  /**
   * Sablony podpisu (D020PODPIS), zmeny se zapisuji hned; null, nelze-li je nacist.
   */
  static DataSource podpisyDataSource() {
    // Reads the four D020PODPIS columns over the document server connection, with D020_ID as the
    // key column.
    DBDataServer server = new DBDataServer(DokServDataSource.getConnection(), "D020_ID,ID_G001,D020_NAZEV,D020_TEXT",
        "D020PODPIS", "", "", "D020_ID");
    // prepareColumn runs for each column. D020_ID is only marked as a sequence and is left out of
    // the name array passed here.
    server.addPrepare(new DefaultDataSourcePrepare(new String[] {"ID_G001", "D020_NAZEV", "D020_TEXT"}) {
      public void prepareColumn(Column column) {
        if (column.isIdentifiedBy("D020_ID")) {
          column.setSequence(true);
        }
        else if (column.isIdentifiedBy("ID_G001")) {
          column.setCaption("Uživatel");
          column.setRequired(true);
          // The user is chosen from the pick list supplied by DokServDataSource.
          column.setPickList(DokServDataSource.uzivatelPickList());
        }
        else if (column.isIdentifiedBy("D020_NAZEV")) {
          column.setCaption("Název podpisu");
          column.setRequired(true);
        }
        else if (column.isIdentifiedBy("D020_TEXT")) {
          column.setCaption("Text podpisu");
        }
      }

      public void prepareDataSource(DataSource ds) {
        // The edit mode type of the whole data source is set to EDIT_MODE_NO.
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      }
    });
    // The result of open is returned unchanged; showFactory treats null as a server that is not
    // available.
    return DokServDataSource.open(server);
  }
}
