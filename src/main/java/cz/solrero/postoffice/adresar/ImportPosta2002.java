/*
 * Shows the records of a Pošta 2002 DBF file in a modal dialog and inserts chosen rows, or all
 * rows, into either the address book table A001ADRESA or the correspondence table P000KORESP. The
 * static importuj asks for a file and an encoding through ImportP2002Dialog, then sets kodovani,
 * importDoAdresare and p401_id on a new instance before calling initDBF. This order matters
 * because initDBF reads kodovani, and the insert code reads the other two fields. The buttons
 * reach their handlers through adapter classes. Each import handler builds an array of row indices
 * and calls importZaznamu, which generates an id and an INSERT string per row, runs them all as
 * one batch, reopens the address-book master data source and reports how many rows were imported.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.BatchExecutor;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.test.DBFDataServer;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.border.Border;

/**
 * Tato třída umožňuje zobrazit obsah DBF souboru programu Pošta 2002 a vybrané
 * záznamy importovat do adresáře.
 */

public class ImportPosta2002 extends CenterDialog
{
  BorderLayout borderLayout1 = new BorderLayout();
  TemplHPanel templHPanel1 = new TemplHPanel();
  JPanel jPanel1 = new JPanel();
  Border border1;
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  /**
   * The table starts bound to "posta2002adr"; initDBF replaces its data source with the DBF file,
   * whose NAZEV, OSOBA, ULICE, PSC, MESTO and TEL columns importZaznamu reads.
   */
  DBComplexTable t = new DBComplexTable("posta2002adr");
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  Border border2;
  /** Příznak, zda importovat do adresáře, jinak do korespondence (defaultně true) */
  boolean importDoAdresare=true;
  /** Hodnota P401_ID pro import do korespondence */
  Object p401_id=null;
  /** Příznak kódování DBF souboru */
  String kodovani=KOD_CP852;
  Connection conn = DefaultApp.getConn().getLowConnection();
  /**
   * Shared builder that supplies both the sequence ids in getNewID and the insert strings in
   * getInsert.
   */
  SQLBuilder sqlBuilder=SQLBuilder.createBuilder();

  /**
   * initDBF compares kodovani only with this value, so any other value, including the default
   * KOD_CP852, leaves Windows-1250 decoding off.
   */
  public static String KOD_WIN1250="Windows1250";
  public static String KOD_CP852="Cp852";

  public ImportPosta2002()
  {
    // The dialog is modal and owned by the application frame, so showing it blocks until it is
    // disposed.
    super(AppManager.getAppManager().getAppFrame(), "Import adresáře z programu Pošta 2002", true, CenterDialog.NONE);
    try
    {
      // A layout failure is only printed, and the dialog is still constructed.
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public ImportPosta2002(String dbfName)
  {
    this();
    try
    {
      // this() has already run, so kodovani still holds its default Cp852 when the file is opened
      // here.
      initDBF(dbfName);
    } catch (Exception ex)
    {
      // The error is reported, but the dialog is still created, with the table left on its
      // original source.
      SPDialog.messageStr("Při otevírání souboru " + dbfName + " došlo k chybě.\nOperace nemůže pokračovat.", JOptionPane.ERROR_MESSAGE);
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    border2 = BorderFactory.createEmptyBorder(20, 20, 10, 20);
    this.setSize(640, 500);
    border1 = BorderFactory.createEmptyBorder(1, 5, 1, 5);
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setBorder(border1);
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(2);
    jButton1.setText("Storno");
    jButton1.addActionListener(new ImportPosta2002_jButton1_actionAdapter(this));
    jButton2.setText("Importovat označené");
    jButton2.addActionListener(new ImportPosta2002_jButton2_actionAdapter(this));
    jButton3.setText("Importovat všechny");
    jButton3.addActionListener(new ImportPosta2002_jButton3_actionAdapter(this));
    t.setCaption("Obsah datového souboru programu Pošta 2002");
    // The table is attached to the panel here and attached again in initDBF once its data source
    // has changed.
    templHPanel1.setInnerTemplate(t);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    // With right alignment the buttons appear in the order import all, import selected, cancel.
    jPanel1.add(jButton3, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(jButton1, null);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(templHPanel1, "Záznamy");
  }

  public void initDBF(String dbfName) throws Exception
  {
    DBFDataServer serv = new DBFDataServer(dbfName);
    // Windows-1250 decoding is switched on only on an exact match with KOD_WIN1250; otherwise the
    // reader's default is used.
    serv.setUseWindows1250(kodovani.equals(KOD_WIN1250));
    serv.open();
    t.setDataSource(serv.getDataSource());
    // Hands the table to the panel again, now that it is backed by the DBF data source.
    templHPanel1.setInnerTemplate(t);
  }

  void jButton1_actionPerformed(ActionEvent e)
  {
    // Storno closes the dialog without writing anything.
    dispose();
  }

  void jButton4_actionPerformed(ActionEvent e)
  {

  }

  /**
   * Zobrazí dialog umožňující importovat obsah DBF souboru do adresáře
   */
  public static void importuj(boolean doAdresare, Object p401_id)
  {
    ImportP2002Dialog dlg = new ImportP2002Dialog();
    dlg.show();
    // Nothing happens unless the user confirmed the file dialog with OK.
    if (dlg.getReturnValue() == CenterDialog.OK)
    {
      File f = new File(dlg.getSoubor());

      // The range is 0 to 1, so the later setProgress(2) goes past the maximum, and
      // ProgressMonitor closes itself at that point on both the success and the failure path.
      ProgressMonitor pm = new ProgressMonitor(AppManager.getAppManager().getAppFrame(), "Otevírám DBF soubor", "Prosím čekejte...", 0, 1);
      // Zero delays make the monitor appear at once instead of waiting to estimate the duration.
      pm.setMillisToDecideToPopup(0);
      pm.setMillisToPopup(0);
      pm.setProgress(0);
      ImportPosta2002 im = new ImportPosta2002();
      // These fields must be set before initDBF, which reads kodovani when it opens the file.
      im.kodovani=dlg.getKodovani();
      im.importDoAdresare=doAdresare;
      im.p401_id=p401_id;
      try
      {
        im.initDBF(f.getAbsolutePath());
        // The path is remembered only after the file opened without an exception.
        SPConfigure.getConfig().set("importPosta2002.lastPath", f.getAbsolutePath());

        pm.setProgress(2);
        im.isShow();
      } catch (Exception ex)
      {
        pm.setProgress(2);
        SPDialog.messageStr("Při otevírání souboru " + f.getAbsolutePath() + " došlo k chybě.\nOperace nemůže pokračovat.", JOptionPane.ERROR_MESSAGE);
        ex.printStackTrace();
      }
    }
  }

  public static void importuj()
  {
    // Defaults to importing into the address book, with no P401_ID.
    importuj(true, null);
  }

  void jButton2_actionPerformed(ActionEvent e)
  {
    importZaznamu(t.getDBTable().getSelectedRows());
    dispose();
  }

  protected Integer getNewID()
  {
    // The sequence is chosen by the same flag that chooses the table in getInsert, so the id
    // always belongs to the target table.
    if(importDoAdresare) return sqlBuilder.genId("SEQ_A001ADRES_A001_ID");
    else return sqlBuilder.genId("SEQ_P000KORESP_P000_ID");
  }

  protected String getInsert(Integer newId, Object nazev, Object osoba, Object ulice, Object psc, Object mesto, Object telefon)
  {
    // Address-book rows take the DBF values unchanged, with no length limits.
    if(importDoAdresare) return sqlBuilder.buildInsert("A001ADRESA",
        new String[]{"A001_ID", "A001_NAZEV", "A001_OSOBA", "A001_ULICE", "A001_PSC", "A001_OBEC", "A001_TELEFON"},
        new Object[]{newId, nazev, osoba, ulice, psc, mesto, telefon});
    else {
        // For correspondence the full name goes to _NAZEV_DLOUHY and a copy capped at 255
        // characters goes to _NAZEV. For example, a 300-character name is stored whole in the
        // first and as its first 255 characters in the second, while a 255-character name is left
        // as is.
        Object nazevShort=nazev;
        if(nazev!=null && nazev instanceof String && ((String)nazev).length()>=256)
            nazevShort=((String)nazev).substring(0,255);
        // OSOBA and OBEC are capped at 128 characters and ULICE at 255, using the same length >=
        // limit+1 test; values that are not Strings pass through unchanged.
        if(osoba!=null && osoba instanceof String && ((String)osoba).length()>=129)
            osoba=((String)osoba).substring(0,128);
        if(mesto!=null && mesto instanceof String && ((String)mesto).length()>=129)
            mesto=((String)mesto).substring(0,128);
        if(ulice!=null && ulice instanceof String && ((String)ulice).length()>=256)
            ulice=((String)ulice).substring(0,255);
        // Each correspondence row is linked to the p401_id given to importuj and has type "OP".
        return sqlBuilder.buildInsert("P000KORESP",
        new String[]{"P000_ID", "P000_AD_A001_NAZEV_DLOUHY", "P000_AD_A001_NAZEV", "P000_AD_A001_OSOBA",
        "P000_AD_A001_ULICE", "P000_AD_A001_PSC", "P000_AD_A001_OBEC", "P000_AD_A001_TELEFON", "P401_ID",
        "P000_TYP"},
        new Object[]{newId, nazev, nazevShort, osoba, ulice, psc, mesto, telefon, p401_id, "OP"});
    }
  }

    public void importZaznamu(int[] ozn)
    {
    int rowIndex=0;
    try
    {
      DataSource src = t.getDataSource();
      ProgressMonitor pm = new
          ProgressMonitor(AppManager.getAppManager().getAppFrame(), "Import adresátů", "Inicializace...", 1, ozn.length);
      BatchExecutor executor = new BatchExecutor(pm);
      for (int i = 0; i < ozn.length; i++)
      {
        rowIndex=ozn[i];
        pm.setProgress(i);
        try
        {
          // A missing name makes toString throw; this is only printed, so one row without a name
          // does not stop the import.
          pm.setNote(src.getValueAt(rowIndex, "NAZEV").toString());
        } catch (Exception ex)
        {
          ex.printStackTrace();
        }
        Integer newId = getNewID();

        String mesto = (String) src.getValueAt(rowIndex, "MESTO");
        // Apostrophes are stripped from the city. A null or non-String MESTO throws here and goes
        // to the outer catch before executeBatch runs, so no row of this import is written.
        mesto = mesto.replaceAll("'", "");
        String insert =
            getInsert(newId, src.getValueAt(rowIndex, "NAZEV"), src.getValueAt(rowIndex, "OSOBA"),
            src.getValueAt(rowIndex, "ULICE"), src.getValueAt(rowIndex, "PSC"), mesto,
            src.getValueAt(rowIndex, "TEL"));
        // Inserts are only queued here; nothing reaches the database until executeBatch.
        executor.addBatch(insert);
      }
      ArrayList badOnes = new ArrayList();
      // The count returned here is the number shown in the completion message.
      int okOnes = executor.executeBatch(badOnes);
      try
      {
        // Reopens the address-book master data source after either kind of import; a failure here
        // is only printed and does not hide the success message.
        PostOfficeDataSource.adresarMaster().reopen();
      } catch (Exception ex2)
      {
          ex2.printStackTrace();
      }
      SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Import dokončen. Importováno záznamů: " + okOnes, JOptionPane.INFORMATION_MESSAGE);
      pm.close();
    } catch (Exception ex)
    {
      SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Problém s přístupem do adresáře Post Office\n" + ex.toString() + "\nUpdate counts...", JOptionPane.ERROR_MESSAGE);

      // For a batch failure, each statement's update count is printed to standard output, indexed
      // by its position in the batch.
      if (ex instanceof BatchUpdateException)
        for (int i = 0; i < ( (BatchUpdateException) ex).getUpdateCounts().length; i++)
          System.out.println("i=" + i + " : " + ( (BatchUpdateException) ex).getUpdateCounts()[i]);
    }


    }

  void jButton3_actionPerformed(ActionEvent e)
  {
    // Builds the indices 0 to n-1 of every row; for example, a table of 3 rows gives {0, 1, 2}.
    int[] rows=new int[t.getDBTable().getRowCount()];
    for(int i=0;i<t.getDBTable().getRowCount();i++) rows[i]=i;
    importZaznamu(rows);
    // The dialog closes after the import attempt whether it succeeded or failed.
    dispose();
  }

  /**
   * importuj calls this instead of show() to display the modal dialog.
   */
  public void isShow()
  {
    super.show();
    jButton3.requestFocusInWindow();
  }

}
