/*
 * Runs a batch of validation checks over outgoing postal consignments in a three-tab Swing dialog,
 * showing progress and error messages for each consignment. The consignments come from the
 * DataSource passed to startKontrola. Leaving the first tab, or pressing the start button, asks
 * for confirmation; provedKontrolu then builds a result DataSource with one extra initialization
 * row, creates the check objects, lets each see the whole batch through init, and hands them to a
 * SwingWorker. The worker runs every check on every consignment and sends each check's error list
 * to the event thread, where process fills in progress, stores the messages in chybyZasilek and
 * finally marks the row OK or CHYBA. Selecting a result row shows that row's stored messages in
 * the text area.
 */
package cz.solrero.postoffice;

import cz.solrero.calc.DoplSluzba;
import cz.solrero.calc.KalkApi;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.postoffice.tisk.PBBO;
import cz.solrero.tools.Stopwatch;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingworker.SwingWorker;

public class KontrolaZasilekDialogNew extends CenterDialog implements ActionListener, ModelActualRowListener
{

  /**
   * Shared status icons, drawn by StavKontrolyRenderer. Each new renderer reloads them and
   * replaces them with 18x18 scaled copies, so every table using the renderer sees the icons of
   * the last one created.
   */
  protected static ImageIcon ICON_OK = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/ok.png"));

  protected static ImageIcon ICON_HOTOVO = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/ok.png"));
  protected static ImageIcon ICON_WRONG = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/storno.png"));
  
   /**
    * Worker of the current run. It is null before the first run and is reset to null in done(), so
    * cancel() only interrupts a run that is still going.
    */
   private SwingWorker kontrolaWorker;

  /**
   * Tab 0 lists the consignments, tab 1 shows per-row progress and tab 2 the error details.
   * Switching away from tab 0 is the trigger that starts a run.
   */
  JTabbedPane jTabbedPane1 = new JTabbedPane(){
    public void setSelectedIndex(int index)
    {
      // The confirmation is asked only when moving from tab 0 to a later tab while no run is
      // going. Every other switch, including going back to tab 0, passes straight through.
      if(index > 0 && !kontrolaOdstartovana && getSelectedIndex() == 0)
      {
        int result = SPDialog.confirmStr(this,"Spustit kontrolu?","Spuštění kontroly","YES NO",JOptionPane.QUESTION_MESSAGE);
        // Only YES switches the tab and starts the run. Any other answer keeps tab 0
        // selected.
        if(result == SPDialog.YES )
        {
          super.setSelectedIndex(index);
          // The tab is repainted at once so the progress tab is already visible before
          // provedKontrolu builds its data and starts the worker.
          jTabbedPane1.paintImmediately(jTabbedPane1.getBounds());
          provedKontrolu();
        }
      }
      else{
        super.setSelectedIndex(index);
      }
    }
  };
  JPanel tab1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  DBComplexTable dBComplexTable1 = new DBComplexTable();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel tab2 = new JPanel();
  JPanel tab3 = new JPanel();
  JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
  JLabel statusLabel = new JLabel();
  JButton kontroluj = new JButton();
  DBComplexTable dBComplexTable2 = new DBComplexTable();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * True from the start of a run until done() handles a run that was not cancelled. While it is
   * true, tab switches skip the confirmation and never start a second run.
   */
  boolean kontrolaOdstartovana = false;
  JPanel currentPanel = null;

  protected KontrolaZasilekDialogNew()
  {
    // The whole layout is built in jbInit. An exception there is only printed, so the dialog still
    // opens, possibly with an incomplete layout.
    super(CenterDialog.NONE);
    try{
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {

    setTitle("Kontrola zásilek");
    tab1.setLayout(borderLayout1);
    dBComplexTable1.setPreferredSize(new Dimension(100,200));
    jPanel3.setLayout(borderLayout2);
    jPanel1.setPreferredSize(new Dimension(10,24));
    kontroluj.setText("Spustit kontrolu");
    kontroluj.addActionListener(this);
    tab2.setLayout(borderLayout3);
    tab3.setLayout(borderLayout4);
    jPanel5.setLayout(borderLayout5);
    jTextArea1.setEditable(false);
    jTextArea1.setText("");
    jPanel4.setLayout(borderLayout6);
    jScrollPane1.setPreferredSize(new Dimension(72, 155));
    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(tab1,"Zásilky ke kontrole");
    tab1.add(jPanel2,BorderLayout.SOUTH);
    jPanel2.add(kontroluj);
    tab1.add(jPanel3,BorderLayout.CENTER);
    jPanel3.add(dBComplexTable1, BorderLayout.CENTER);
    jTabbedPane1.add(tab2,"Průběh kontroly");
    tab2.add(dBComplexTable2,BorderLayout.CENTER);
    jTabbedPane1.add(tab3,"Chyby");
    tab3.add(jPanel4,BorderLayout.CENTER);
    jPanel4.add(dBComplexTable3, BorderLayout.CENTER);
    tab3.add(jPanel5,BorderLayout.SOUTH);
    // The error tab starts hidden; provedKontrolu hides it again at the start of every run.
    tab3.setVisible(false);

    jPanel5.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea1, null);
    getContentPane().add(jPanel1,BorderLayout.SOUTH);
    jPanel1.add(statusLabel, null);
    jTabbedPane1.paintImmediately(0, 0, jTabbedPane1.getWidth(), jTabbedPane1.getHeight());
    setSize(600, 400);

  }

  protected void setStatus(String text)
  {
    statusLabel.setText(text);
  }

  /**
   * The source is shown in the table on the first tab. getDataSource reads it back from that
   * table, so the checks and the result model always use whatever that table currently holds.
   */
  protected void setDataSource(DataSource ds)
  {
    try
    {
      dBComplexTable1.setDataSource(ds);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  protected DataSource getDataSource(){
    return dBComplexTable1.getDataSource();
  }

  /**
   * sloupce maps result columns 0 and 1 to source column names; column 2 has no source column
   * because its values live in stavy. stavy and chybyZasilek are indexed by result row, where
   * index 0 is the initialization row and index i+1 belongs to consignment i.
   */
  String[] sloupce = null;
  Object[] stavy = null;
  Object[] chybyZasilek = null;
  /**
   * Check objects of the current run, refilled by initKontroly. The worker receives this same
   * list, not a copy.
   */
  ArrayList<Kontrola> kontroly = new ArrayList<Kontrola>();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout5 = new BorderLayout();
  JTextArea jTextArea1 = new JTextArea();
  DBComplexTable dBComplexTable3 = new DBComplexTable();
  BorderLayout borderLayout6 = new BorderLayout();
  ArrayList duplicitniPodaciCisla = new ArrayList();
  ArrayList duplicitniAdresati = new ArrayList();

  /**
   * Builds the read-only result model used by both the progress table and the error table. Its row
   * count is the consignment count plus one, and it gives each run fresh stavy and chybyZasilek
   * arrays. The vzor argument is not read; the data comes from getDataSource().
   */
  protected DataSource createDataSourceProKontrolu(DataSource vzor)
  {
    // The server only supplies the row count and placeholder rows. The real cell values come from
    // the getValueAt override below.
    SimpleDataServer server = new SimpleDataServer(){
      public Object[] get(int rowIndex)
      {
        return new Object[KontrolaZasilekDialogNew.this.getDataSource().getRowCount()];
      }
      public int size()
      {
        return KontrolaZasilekDialogNew.this.getDataSource().getRowCount()+1;
      }
    };
    DataSource ds =new DataSource(server){
      // Only the status column can be written, and it is stored in stavy. Writes to other columns
      // are dropped silently.
      public void setValueAt(Object aObject, int row, int column)
      {
        if(column == 2)
        {
          stavy[row] = aObject;
          super.setValueAt(aObject, row, column);
        }
      }
  
      // Status values come from stavy. Other columns of row r read source row r-1 through sloupce,
      // so consignment 0 appears as result row 1.
      public Object getValueAt(int row, int column)
      {
        // row 0 is the initialization row, the rest maps to the checked consignments
        if(row == 0 && column != 2 && column == 1)
        {
          return "Inicializace";
        }
        else if(column == 2)  return stavy[row];
        else return getDataSource().getValueAt(row-1,sloupce[column]);
      }
    };
    ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    // The dialog listens for current-row changes so that selecting a row in either table shows
    // that row's error messages.
    ds.addModelActualRowListener(this);
    server.setDataSource(ds);
    sloupce  = new String[3];
    // With 5 consignments, stavy and chybyZasilek get 6 slots, and slot 0 belongs to the
    // initialization row.
    stavy = new Object[getDataSource().getRowCount()+1];
    chybyZasilek = new Object[stavy.length];
    Column col = new Column();
    col.setColumnName("Typ zásilky");
    col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
    sloupce[0] = "P911_ID_TYP_ZASILKY";
    col.setWidth(210);
    ds.addColumn(col);

    col = new Column();
    col.setColumnName("Podací číslo");
    sloupce[1] = "P000_PODACI_CISLO";
    col.setWidth(110);
    ds.addColumn(col);

    col = new Column();
    col.setColumnName("Stav");
    // Status cells are drawn as a progress bar while the value is a number and as an icon with
    // text once it is OK, HOTOVO or CHYBA.
    col.setTableCellRenderer(new StavKontrolyRenderer());
    col.setWidth(110);
    ds.addColumn(col);
    return ds;
  }
  
  /**
   * Takes a 0-based consignment index and stores the message under result row radek+1, keeping it
   * aligned with stavy. The per-row list is created on first use and keeps messages in the order
   * they are added, duplicates included.
   */
  public void pridejChybu(int radek, String popis){
    ArrayList al = (ArrayList)chybyZasilek[radek+1];
    if(al == null)
    {
      al = new ArrayList();
      chybyZasilek[radek+1] = al;
    }
    al.add(popis);
  }


  /**
   * Calls init on every check with the consignment source. Plain checks only keep the reference;
   * KontrolaViceZasilekProAdresata also counts the whole batch here, so this must run before the
   * worker starts.
   */
  protected void inicializaceGlobalnichKontrol()
  {
    for(Kontrola k : kontroly){
      k.init(getDataSource());
    }
  }
  
    /**
     * Background runner of one check pass. doInBackground produces one error list per check and
     * consignment, and process consumes them on the event thread in the same order to drive the
     * result table.
     */
    private class KontrolaWorker extends SwingWorker<Boolean,List<String>>
    {
        private List<Kontrola> kontroly;
        private DataSource zasilky;
        private DataSource vysledky;
        /**
         * Result row being filled. It starts at 1 because row 0 is the initialization row.
         */
        private int actualRow = 1;
        /**
         * Number of checks already processed for actualRow. It goes back to 0 when the row is
         * complete.
         */
        private int pocetProvedenychKontrol = 0;
        /**
         * Whether actualRow has passed every check so far. It is reset to true by the first check
         * of each row.
         */
        private boolean actualRowState; 
        
        public KontrolaWorker(List<Kontrola> kontroly, DataSource zasilky, DataSource vysledky)
        {
            this.zasilky = zasilky;
            this.kontroly = kontroly;
            this.vysledky = vysledky;
        }

        /**
         * Runs every check on consignment 0, then every check on consignment 1, and so on.
         * Cancellation is tested only before each consignment, so a cancel takes effect once the
         * current consignment's checks are done. Returns false if any check reported a message or
         * threw.
         */
        protected Boolean doInBackground() throws Exception
        {
            boolean ok = true;
            for(int i = 0; i < zasilky.getRowCount() && (!isCancelled()); i++)
            {
                for(Kontrola k : kontroly)
                {
                    List<String> errors = null;
                    try
                    {
                        // An exception from a check becomes one message, so the remaining checks
                        // and consignments still run and the counting in process stays in step.
                        errors = k.provedKontrolu(i);
                        if(! errors.isEmpty()) ok = false;                      
                    }
                    catch (Exception ex)
                    {
                        ok=false;
                        ex.printStackTrace();
                        errors = new ArrayList<String>();
                        errors.add("Během kontroly došlo k výjimce: " + ex);
                    }


                    // Each error list is sent to process in its own invokeLater task, not through
                    // publish. Tasks posted from one thread run on the event thread in posting
                    // order, which process relies on to count checks per row.
                    final List<List<String>> chunks = new ArrayList<List<String>>(1); 
                    chunks.add(errors);
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            process(chunks);
                        }
                    });                
                }
            }
            
            return ok;                            
        }
      
      @Override
      protected void done()
      {
          kontrolaWorker = null;
          boolean ok = false;
          try
          {
              if(!isCancelled())
              {
                  // get() returns the Boolean from doInBackground. Any failed check switches to
                  // tab 2, the error tab.
                  ok = get().booleanValue();                  
                  if(ok == false) 
                    jTabbedPane1.setSelectedIndex(2);
                    
                  
                  ModelActualRowEvent evt = new ModelActualRowEvent(KontrolaZasilekDialogNew.this); 
                  // The last result row is made current through the same handler a row selection
                  // uses, so the text area shows that row's errors. With 5 consignments this is
                  // row 5.
                  evt.setCurrentRow(vysledky.getRowCount()-1);
                  actualRowChanged(evt);
                  kontroluj.setEnabled(true);
                  kontrolaOdstartovana = false;
              }
              else System.out.println("Provadeni kontrol bylo preruseno");
          }
          catch (InterruptedException ex)
          {
              ex.printStackTrace();
          }
          catch (ExecutionException ex)
          {
              ex.printStackTrace();
          }         
      }

        @Override
        protected void process(List<List<String>> chunks)
        {
            for(List<String> errors: chunks)
            {            
                try
                {
                    // The current row is moved to the row being processed, which fires
                    // actualRowChanged and shows that row's messages as they arrive.
                    vysledky.moveTo(actualRow);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
    
                // The progress is an integer step of 100/size per finished check, capped at 100.
                // With 19 checks the step is 5, so after 18 checks it shows 90. With more than 100
                // checks the step is 0. The block below sets 100 once the last check finishes.
                vysledky.setValueAt(new Integer(Math.min((pocetProvedenychKontrol+1)*(100/kontroly.size()), 100)), actualRow,2);
                if(pocetProvedenychKontrol == 0) actualRowState = true;  
                if(!errors.isEmpty())actualRowState = false;
                pocetProvedenychKontrol++;
                setStatus("Zásilka " + actualRow);
                
                // pridejChybu adds one to its index itself, so actualRow-1 is the 0-based
                // consignment index.
                for(String error: errors)pridejChybu(actualRow-1, error);
                if(pocetProvedenychKontrol== kontroly.size())
                {
                    // Setting 100 and then the final text makes sure the bar is full before the
                    // cell turns into the OK or CHYBA label.
                    vysledky.setValueAt(new Integer(100), actualRow,2);
                    if(! actualRowState)
                    {
                        vysledky.setValueAt("CHYBA", actualRow, 2);
                    }
                    else
                    {
                        vysledky.setValueAt("OK", actualRow, 2);
                    }
                    pocetProvedenychKontrol = 0;
                    actualRow++;
                }
                // Both tables are repainted at once so progress becomes visible for each processed
                // check result.
                dBComplexTable2.paintImmediately(0, 0,dBComplexTable2.getWidth(),dBComplexTable2.getHeight());
                dBComplexTable3.paintImmediately(0, 0,dBComplexTable3.getWidth(),dBComplexTable3.getHeight());
                statusLabel.repaint();
            } 
        }
    }
    
    /**
     * Interrupts a running worker before the dialog closes. Check results still queued on the
     * event thread may still be processed afterwards.
     */
    public void cancel()
    {
        if(kontrolaWorker != null) kontrolaWorker.cancel(true);
        super.cancel();
    }    

  /**
   * Starts a run. Each run gets a new result model, new stavy and chybyZasilek arrays and new
   * check objects, so nothing is carried over from an earlier run except the dialog's own fields.
   */
  protected void provedKontrolu()
  {
    kontroluj.setEnabled(false);
    kontrolaOdstartovana = true;
    DataSource ds = createDataSourceProKontrolu(getDataSource());
    tab3.setVisible(false);

    try
    {
      dBComplexTable2.setDataSource(ds);
      // The progress and error tables share one model, so a row made current in one is also
      // current in the other.
      dBComplexTable3.setDataSource(ds);
      jTabbedPane1.paintImmediately(jTabbedPane1.getBounds());
      tab2.paintImmediately(tab2.getBounds());
      initKontroly();
      inicializaceGlobalnichKontrol();      

      // Row 0 is marked HOTOVO once the checks are created and initialized, before any consignment
      // is processed.
      ds.setValueAt("HOTOVO", 0, 2);
      // The worker reads consignments from the dialog's source and writes statuses into the new
      // result model.
      kontrolaWorker = new KontrolaWorker(getKontroly(), getDataSource(), ds);
      kontrolaWorker.execute();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  protected ArrayList<Kontrola> getKontroly(){
    return kontroly;
  }
  
  /**
   * Fixes the order in which the checks run on each consignment, and so the order of the messages.
   * It gives 18 checks, or 19 when the customization check adds KontrolaPSCMesto.
   */
  protected void initKontroly(){
    kontroly.clear();
    Stopwatch.addItem("Kontrola");
    kontroly.add(new KontrolaStredisko());
    kontroly.add(new KontrolaDobirkyCastkaTyp());
    kontroly.add(new KontrolaDobirkyE());
    kontroly.add(new KontrolaDobirkyVS());
    kontroly.add(new KontrolaDobirkyZaokrouhleni());
    kontroly.add(new KontrolaDobirkyMaxCastka());    
    kontroly.add(new KontrolaTelefonPriAvizo());
    kontroly.add(new KontrolaHmotnost());
    kontroly.add(new KontrolaCena());    
    kontroly.add(new KontrolaSluzbyDatovyPodej());
    kontroly.add(new KontrolaPodaciVyplneno());
    kontroly.add(new KontrolaFormatuPodacihoCisla());
    kontroly.add(new KontrolaPodaciInterval());
    kontroly.add(new KontrolaViceZasilekProAdresata());
    kontroly.add(new KontrolaDuplicitniPodaci());
    kontroly.add(new KontrolaPSCAdresata());
    if(PostOfficeCustomizations.isErgotep())
    {
      kontroly.add(new KontrolaPSCMesto());
    }
    kontroly.add(new KontrolaSoubehySluzeb());
    kontroly.add(new KontrolaPouzitePodaci());
  }

  /**
   * Entry point: the dialog is built, given the consignments to check and shown. No check runs
   * until the user leaves the first tab.
   */
  public static void startKontrola(DataSource ds){

    KontrolaZasilekDialogNew dlg = new KontrolaZasilekDialogNew();
    dlg.setDataSource(ds);
    dlg.show();

  }

  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == kontroluj)
    {
      // Selecting tab 1 goes through the overridden setSelectedIndex, so the button asks the same
      // confirmation as clicking the tab.
      jTabbedPane1.setSelectedIndex(1);
    }
  }

  /**
   * Shows the messages of the current result row, each followed by a blank line. For messages "a"
   * and "b" the text is "a\n\nb\n\n". Rows without messages clear the text. Row indexes beyond
   * chybyZasilek leave the text as it is, but the view still scrolls back to the top.
   */
  public void actualRowChanged(ModelActualRowEvent e)
  {
    int row = e.getCurrentRow();
    if (chybyZasilek != null && chybyZasilek.length > row)
    {
      ArrayList chyby =  (ArrayList) chybyZasilek[row];
      if(chyby != null){
        String text = "";
        for(int i = 0; i<chyby.size(); i++)
        {
          text += chyby.get(i) + "\n\n";
        }
        jTextArea1.setText(text);
      }
      else {
        jTextArea1.setText("");
      }
    }
    jScrollPane1.getViewport().setViewPosition(new Point(0,0));
  }

  class StavKontrolyRenderer extends JLabel implements TableCellRenderer
  {


    /**
     * Value of the cell being rendered, kept so paint can tell a progress number from a status
     * text.
     */
    Object value = null;
    public StavKontrolyRenderer()
    {  
      // The shared static icons are replaced here, so every new renderer loads and scales them
      // again.
      ICON_OK = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/ok.png"));
      ICON_HOTOVO = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/ok.png"));
      ICON_WRONG = new ImageIcon(StavKontrolyRenderer.class.getResource("/resource/img/storno.png"));
      ICON_OK.setImage(ICON_OK.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH));
      ICON_HOTOVO.setImage(ICON_HOTOVO.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH));
      ICON_WRONG.setImage(ICON_WRONG.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH));
    }

    /**
     * Null gives an empty cell. OK and HOTOVO get the same check-mark image, CHYBA gets the cancel
     * image, and any other text, including a progress number, has no icon. The text is always
     * value.toString().
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
      this.value = value;
      setOpaque(true);

      if(value==null){setText("");setIcon(null);}
      else 
      {
        if(value.toString().equals("OK"))setIcon(ICON_OK);
        else if(value.toString().equals("HOTOVO"))setIcon(ICON_HOTOVO);
        else if(value.toString().equals("CHYBA"))setIcon(ICON_WRONG);
        else setIcon(null);
        setText(value.toString());
      }

      return this;
    }
    
    @Override
    public void paint(Graphics g)
    {
      // numeric value is the progress in percent, drawn as a bar
      if(value instanceof Number)
      {
        // The bar spans the cell width minus 2 pixels for 100 points. In a 102-pixel cell a value
        // of 50 draws a 50-pixel bar starting at x=1, with 5 pixels left free above and below.
        int cislo = ((Number)value).intValue();
        int sirka = getWidth();
        sirka -= 2;
        double pixelsPerPoint = (double)sirka/(double)100;

        g.setColor(getBackground());
        g.fillRect(0,0,getWidth(),getHeight());
        g.setColor(Color.GREEN.darker());
        g.fillRect(1,5,(int)(cislo*pixelsPerPoint),getHeight()-10);
          
      }
      else
      {
        super.paint(g);
      }
    }
  }

  /**
   * Base of all checks. provedKontrolu(row) uses a 0-based index into the consignment source and
   * returns the messages for that consignment, or an empty list when it passes.
   */
  abstract class Kontrola
  {
    protected DataSource ds;

    public abstract List<String> provedKontrolu(int row);
    /**
     * Only the first source given is kept, so calling init again on the same object does not
     * switch it to another source.
     */
    public void init(DataSource ds)
    {
      if(this.ds == null)
      {
        this.ds = ds;
      }
    }
  }
  
  /**
   * Validates the recipient address under the AD column prefix. An address whose five parts are
   * all null is skipped, not reported. A present address fails when Adresa.isValid() is false or
   * the name is blank.
   */
  class KontrolaAdresy extends Kontrola
  {
    KontrolaAdresy()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      String[] address = new String[]
      {      
        "AD"
      };
      Adresa pomAddress = null;
      Object pomNazev = null;
      for(int i = 0; i < address.length; i++)
      {
        pomAddress = adresa(ds, row, address[i]) ;
        if(pomAddress != null)
        {
          String nazev = (String)ds.getValueAt(row, "P000_" + address[i] + "_A001_NAZEV");
          if(!pomAddress.isValid() || (nazev == null || nazev.trim().length() == 0))
          {
            if(nazev == null) nazev = "";
            result.add("Adresa " + nazev + " není správně zadána");
            // The message uses the name and falls back to an empty string, giving "Adresa  není
            // správně zadána" when the name is missing.
            continue;
          }
        }
      }
      return result;
    }
    
    /**
     * Reads the five address parts from columns named P000_<infix>_A001_*. It returns null only
     * when all five are null; empty strings count as present.
     */
    private Adresa adresa(DataSource dataSource, int index, String infix) {

      Adresa adresa = new Adresa();


      adresa.setCisloOrientacni((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_CISO"));
      adresa.setCisloPopisne((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_CISP"));
      adresa.setUlice((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_ULICE"));
      adresa.setMesto((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_OBEC"));
      adresa.setPsc((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_PSC"));

      if (isAddressEmpty(adresa)) return null;

      return adresa;
    }

    private boolean isAddressEmpty(Adresa address) {
      if (address.getCisloOrientacni() == null &&
          address.getCisloPopisne() == null &&
          address.getUlice() == null &&
          address.getMesto() == null &&
          address.getPsc() == null) return true;
          return false;
    }
  }
  
  /**
   * Flags a consignment where exactly one of the cash-on-delivery type and a positive amount is
   * set. A missing amount counts as 0.
   */
  class KontrolaDobirkyCastkaTyp extends Kontrola
  {
    KontrolaDobirkyCastkaTyp()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object typDobirky = null;
      Number vyseDobirkoveCastky = null;

      vyseDobirkoveCastky = (Number)ds.getValueAt(row,"P000_DOBIRKA");
      double castka = 0.0;
      if(vyseDobirkoveCastky != null)
      {
         castka = vyseDobirkoveCastky.doubleValue();
      }
      typDobirky = ds.getValueAt(row, "P910_ID_DOBIRKA");
      // The condition is an exclusive or. An amount of 150 with no type gives the first message; a
      // type with amount 0 gives the second; both set or both missing pass.
      if((typDobirky != null || castka > 0.0) && (typDobirky == null || castka <= 0))
      {
        if(typDobirky == null)
        {
          result.add("Je zadána výše dobírky, ale není zadán typ dobírkové poukázky");
        }
        else
        {
          result.add("Je zadán typ dobírkové poukázky, ale není zadána výše dobírkové částky");
        }
      }
      return result;
    }
  }

  /**
   * Cash on delivery counts as present when a type is set or the amount is positive. It then needs
   * a variable symbol that is not blank.
   */
  class KontrolaDobirkyVS extends Kontrola
  {
    KontrolaDobirkyVS()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object typDobirky = null;
      Number vyseDobirkoveCastky = null;
      String variabilni = null;

      vyseDobirkoveCastky = (Number)ds.getValueAt(row,"P000_DOBIRKA");
      double castka = 0.0;
      if(vyseDobirkoveCastky != null)
      {
         castka = vyseDobirkoveCastky.doubleValue();
      }
      typDobirky = ds.getValueAt(row, "P910_ID_DOBIRKA");
      variabilni = (String)ds.getValueAt(row, "P000_VS");
      if((typDobirky != null || castka > 0.0)  && (variabilni == null || variabilni.trim().length() == 0))
      {
        result.add("Zásilka s dobírkou musí mít uvedený variabilní symbol");
      }
      return result;
    }
  }
      
  /**
   * Restricts the cash-on-delivery order whose code is like "E" to parcel types and a few other
   * types allowed by code.
   */
  class KontrolaDobirkyE extends Kontrola
  {
    private int id = -1;

    public KontrolaDobirkyE()
    {
      // The id is looked up once per run, when the check is created. It stays -1 if the lookup
      // gives no number, and then no consignment can match.
      DataSource dataSource = DataSource.createTableDataSource("P910_ID", "P910CPOUK", SQLBuilder.getWhereLikePair("P910_POUKAZKA", "E"), "", "");
      Object idO = dataSource.getActualValue("P910_ID");
      if(idO instanceof Number)
      {
        id = ((Number)idO).intValue();
      }
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();

      Object idZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      String typZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      Number typDobirky = (Number)ds.getValueAt(row, "P910_ID_DOBIRKA");
      // id is autoboxed to Integer, so the comparison matches only when the stored type is an
      // Integer with the same value. typZasilky is dereferenced only when the parcel-type test
      // fails.
      if(typDobirky != null && typDobirky.equals(id) &&
          ! PostovniZasilkyPanel.isBalikovyTyp(typZasilky) &&
          ! typZasilky.equals("ZB") && ! typZasilky.equals("CB") &&
          ! typZasilky.equals("Dops") && ! typZasilky.equals("CPS"))
      {
        result.add("Bezdokladová dobírka (E) může být pouze u zásilek BO, PB, OV, PV, CB, ZB a CPS (Obchodní balíky, Profi balíky, Cenné balíky, Zásilkový balík a Cenné psaní)");

      }
      return result;
    }
  }
  
  /**
   * Compares the cash-on-delivery amount, with missing counted as 0, to the maximum the calculator
   * returns for consignment code and country. Only an amount strictly above that maximum is
   * reported.
   */
  class KontrolaDobirkyMaxCastka extends Kontrola
  {
    KontrolaDobirkyMaxCastka()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();

      Object idZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      String kodZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");
      double maxVyse = -1;
      double dobirka = 0.0;
      maxVyse = KalkApi.getMaxDobirka(kodZasilky, kodZeme);
      Object vyseDobirkoveCastky = ds.getValueAt(row, "P000_DOBIRKA");
      if(vyseDobirkoveCastky instanceof Number)
      {
        dobirka = ((Number)vyseDobirkoveCastky).doubleValue();
      }
      if(dobirka > maxVyse)
      {
        result.add("Dobírková částka překročila maximální povolenou hodnotu");
      }
      return result;
    }
  }

  /**
   * Loads the codes of the active additional services of this consignment from the database and
   * passes them, together with the consignment code and country, to KalkApi.chybySluzeb. Every
   * message it returns is reported; null or an empty list passes.
   */
  class KontrolaSoubehySluzeb extends Kontrola
  {
    KontrolaSoubehySluzeb()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Set<String> sluzby = new HashSet<String>();

      Object idZasilky = ds.getIntegerAt(row, "P911_ID_TYP_ZASILKY");
      String kodZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");
      Object p000_id = ds.getIntegerAt(row, "P000_ID");
      DataSource sluzbyDS = DataSource.createTableDataSource("P912_ZKRATKA", "P105ZASL INNER JOIN P912CDOPS ON (P105ZASL.P912_ID=P912CDOPS.P912_ID)",
                                                             SQLBuilder.getWherePair("P000_ID", p000_id) + " AND " + SQLBuilder.getWhereLikePair("P105_AKTIVNI", "A"),
                                                             "", "");

      // Null codes are skipped and the set removes duplicates, so each service code is passed
      // once.
      for(int i=0; i<sluzbyDS.getRowCount(); i++)
      {
        String kodSluzby = (String)sluzbyDS.getValueAt(i, "P912_ZKRATKA");
        if(kodSluzby != null)
          sluzby.add(kodSluzby);
      }

      List<String> chyby = KalkApi.chybySluzeb(sluzby, kodZasilky, kodZeme);
      if(chyby != null && chyby.size() != 0)
        result.addAll(chyby);

      return result;
    }
  }
  
  /**
   * A missing consignment type returns a single message at once, without any weight check.
   * Otherwise the weight, with missing counted as 0, is compared with the calculator's limits.
   */
  class KontrolaHmotnost extends Kontrola
  {
    KontrolaHmotnost()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object idZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      String kodZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      if(kodZasilky == null || kodZasilky.length() == 0)
      {
        result.add("Zásilka nemá zadaný typ.");
        return result;
      }
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");
      double hmotnost = 0.0;
      double maxHmotnost = -1;
      double minHmotnost = -1;
      maxHmotnost = KalkApi.getMaxHmotnost(kodZasilky, kodZeme);
      minHmotnost = KalkApi.getMinHmotnost(kodZasilky, kodZeme);

      Object hmotnostO = ds.getValueAt(row, "P000_HMOTNOST");
      if(hmotnostO instanceof Number)
      {
        hmotnost = ((Number)hmotnostO).doubleValue();
      }
      // A weight of 0 passes the maximum test whenever the maximum is 0 or more.
      if(hmotnost > maxHmotnost)
      {
        result.add("Zadaná hmotnost je větší než maximální hmotnost daného typu zásilky");
      }
      // The minimum is checked only for a positive weight. With a minimum of 0.1, a weight of 0.05
      // is reported and a missing weight is not.
      if(hmotnost > 0 && hmotnost < minHmotnost)
      {
        result.add("Zadaná hmotnost je menší než minimální hmotnost daného typu zásilky");
      }
      return result;
    }
  }

  /**
   * The declared value, with missing counted as 0, fails only when it is strictly above the
   * calculator's maximum for the consignment code and country.
   */
  class KontrolaCena extends Kontrola
  {
    KontrolaCena()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object idZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      String kodZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");
      double maxCena = -1;
      double cena = 0.0;
      maxCena = KalkApi.getMaxCena(kodZasilky, kodZeme);
      Object cenaO = ds.getValueAt(row, "P000_UDANA");
      if(cenaO instanceof Number)
      {
        cena = ((Number)cenaO).doubleValue();
      }
      if(cena > maxCena)
      {
        result.add("Udaná cena zásilky překročila maximální povolenou hodnotu pro daný typ zásilky");
      }
      return result;
    }
  }

  /**
   * A missing recipient postcode is one message. Otherwise its format is checked against the
   * recipient's country.
   */
  class KontrolaPSCAdresata extends Kontrola
  {
    KontrolaPSCAdresata()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      String psc = (String)ds.getValueAt(row, "P000_AD_A001_PSC");
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");

      if(psc != null)
      {
        if(!CheckAPI.isPscValid(psc, kodZeme))
        {
          result.add("PSČ adresáta má neplatný formát");
        }
      }
      else
      {
        result.add("Není zadáno PSČ adresáta");
      }
      return result;
    }
  }

  /**
   * Checks that the recipient postcode and town form a known pair. It is added to the run only
   * under the customization test in initKontroly, and a missing postcode is left to
   * KontrolaPSCAdresata.
   */
  class KontrolaPSCMesto extends Kontrola
  {
    KontrolaPSCMesto()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      String psc = (String)ds.getValueAt(row, "P000_AD_A001_PSC");

      if(psc != null)
      {
        Adresa a = adresa(ds, row, "AD");
        if(!CheckAPI.isPCSObecPairCorrect(psc, a.getMesto()))
        {
          result.add("Neodpovídající PSČ pro danou adresu.");
        }
      }

      return result;
    }

    /**
     * Unlike the address check's helper, this always returns an Adresa, so a.getMesto() above
     * never runs on a null address.
     */
    private Adresa adresa(DataSource dataSource, int index, String infix) {

      Adresa adresa = new Adresa();

      adresa.setCisloOrientacni((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_CISO"));
      adresa.setCisloPopisne((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_CISP"));
      adresa.setUlice((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_ULICE"));
      adresa.setMesto((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_OBEC"));
      adresa.setPsc((String) dataSource.getValueAt(index, "P000_" + infix + "_A001_PSC"));

      return adresa;
    }
  }

  /**
   * Runs only when the numeric submission number is positive; PostOfficeCislovani2 then decides
   * whether it lies in the configured interval.
   */
  class KontrolaPodaciInterval extends Kontrola
  {
    KontrolaPodaciInterval()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();

      Number podaci = (Number)ds.getValueAt(row, "P000_PODACI");

      if(podaci != null && podaci.longValue() > 0)
      {
        if(!PostOfficeCislovani2.podaciCisloVIntervalu(ds, row))
        {
          result.add("Podací číslo neodpovídá zadanému intervalu");
        }
      }
      return result;
    }
  }

  /**
   * Runs only when the text submission number is not blank; PostOfficeCislovani2 validates its
   * format and check character.
   */
  class KontrolaFormatuPodacihoCisla extends Kontrola
  {
    KontrolaFormatuPodacihoCisla()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      String podaci = (String)ds.getValueAt(row, "P000_PODACI_CISLO");

      if(podaci != null && podaci.trim().length() > 0)
      {
        if(!PostOfficeCislovani2.formatCislaValid(null, ds, row))
        {
          result.add("Formát podacího čísla neodpovídá nastavení nebo nesouhlasí kontrolní znak");
        }
      }
      return result;
    }
  }

  /**
   * The amount is turned into hundredths and truncated to an int, so 150.50 gives 15050, which
   * leaves 50 modulo 100 and is reported, while 150.00 gives 15000 and passes.
   */
  class KontrolaDobirkyZaokrouhleni extends Kontrola
  {
    KontrolaDobirkyZaokrouhleni()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Number vyseDobirkoveCastky = null;

      vyseDobirkoveCastky = (Number)ds.getValueAt(row,"P000_DOBIRKA");
      if(vyseDobirkoveCastky != null)
      {
         double castka = vyseDobirkoveCastky.doubleValue();
         int halere = (int)(castka*100);
         if(halere % 100 != 0)
         {
           result.add("Dobírková částka není zaokrouhlena na celé koruny");
         }
      }
      return result;
    }
  }

  /**
   * A numeric submission number is required only when PostOfficeCislovani2 offers a next number
   * for this consignment; without an offer a missing number is not reported.
   */
  class KontrolaPodaciVyplneno extends Kontrola
  {
    KontrolaPodaciVyplneno()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      
      PostOfficeCislovani2 navrhCisla = PostOfficeCislovani2.getNasledujiciCislo(ds, row, false, false); 
      if(navrhCisla != null)
      {
        Object podaci = ds.getValueAt(row, "P000_PODACI");
        if(podaci == null)
          result.add("Není zadané podací číslo");
      }



      return result;
    }
  }

  /**
   * Applies when the consignment's numbering series has P012_DISKETA set to "A" and the calculator
   * lists service "90C" for the consignment code and country. The consignment must then have a
   * service record for that service that is not marked "N".
   */
  class KontrolaSluzbyDatovyPodej extends Kontrola
  {

    private Object idSluzbyDisketa = null;

    public KontrolaSluzbyDatovyPodej()
    {
      // Database id of service "90C", looked up once when the check is created and used to find
      // the consignment's record of that service.
      idSluzbyDisketa = ZadaneUdaje.getIdDoplkoveSluzby("90C");
    }
    
    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object idZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      String kodZasilky = (String)ZadaneUdaje.getKodZasilky(idZasilky);
      String kodZeme = (String)ds.getValueAt(row, "P000_AD_A900_ID_STAT");
      PostOfficeCislovani2 navrhCisla = PostOfficeCislovani2.getNasledujiciCislo(ds, row, false, false);      
  
      // This local variable hides the field ds and is reused for each lookup query. The
      // consignment's own values are read through this.ds.
      DataSource ds = null;
      if(navrhCisla != null)
      {
        ds = DataSource.createTableDataSource("P012_DISKETA", "P012CISLA", SQLBuilder.getWherePair("P012_ID", navrhCisla.getP012_id()), "", "");
        if(ds.getRowCount() > 0)
        {
          String value = (String)ds.getValueAt(0, "P012_DISKETA");
          if(value != null && value.equals("A"))
          {
            cz.solrero.calc.Zasilka zasilka = KalkApi.getZasilka(kodZasilky, kodZeme);
            int pocetSluzeb = zasilka.getPocetDoplSluzeb();
            for(int i = 0; i < pocetSluzeb; i++)
            {

              DoplSluzba sluzba = zasilka.getDoplSluzba(i);
              // Each "90C" entry in the calculator's list runs the lookup again, so it can add the
              // message more than once.
              if(sluzba.getKod().equals("90C"))
              {
                ds = DataSource.createTableDataSource("P105_AKTIVNI", "P105ZASL",
                                                      SQLBuilder.getWherePair("P912_ID", idSluzbyDisketa) + " AND " +
                                                      SQLBuilder.getWherePair("P000_ID", this.ds.getValueAt(row, "P000_ID")), "", "");
                if(ds.getRowCount() > 0)
                {
                  value = (String)ds.getValueAt(0, "P105_AKTIVNI");
                  if(value != null && value.equals("N"))
                  {
                    result.add("Daný typ zásilky má v nastavení střediska zapnutý Datový podej, ale tato zásilka není označena službou 'Datový soubor'");
                  }
                }
                else
                {
                  // A missing service record counts like an inactive one and gives the same
                  // message.
                  result.add("Daný typ zásilky má v nastavení střediska zapnutý Datový podej, ale tato zásilka není označena službou 'Datový soubor'");
                }
              }
            }
          }
        }
      }
      return result;
    }
  }

  /**
   * When service "38C" is in use for the consignment according to PBBO.isDoplnkovaSluzba, the
   * recipient phone must be present and, if it is text, not blank.
   */
  class KontrolaTelefonPriAvizo extends Kontrola
  {
    private Object idSluzbyAvizo = null;

    public KontrolaTelefonPriAvizo()
    {
      idSluzbyAvizo = ZadaneUdaje.getIdDoplkoveSluzby("38C");
    }
    
    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      boolean isUseAvizo = PBBO.isDoplnkovaSluzba(ds.getValueAt(row, "P000_ID"), ds.getValueAt(row, "P911_ID_TYP_ZASILKY"), "38C");
      if(isUseAvizo)
      {
        Object telefon = ds.getValueAt(row, "P000_AD_A001_TELEFON");
        if((telefon == null) || ((telefon instanceof String) && ((String)telefon).trim().length() == 0))
        {
          result.add("Při použití služby Avizovaná zásilka je nutné vyplnit pole telefon adresáta.");
        }
      }
      return result;
    }
  }
  
  /**
   * Reports a repeated text submission number within the batch. The first consignment with a
   * number is accepted and each later one with the same exact string is reported; for rows A, B, A
   * only the third gets the message. Blank numbers are ignored.
   */
  class KontrolaDuplicitniPodaci extends Kontrola
  {
    /**
     * Filled as the rows are checked, so the result depends on row order. Each run creates a new
     * check object and so starts with an empty set.
     */
    private Set<String> podaciCisla = new HashSet<String>();
    
    public KontrolaDuplicitniPodaci()
    {
    }
  
    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();

      String podaci = (String)ds.getValueAt(row, "P000_PODACI_CISLO");
      if(podaci != null && (podaci.trim().length() != 0))
      {        
        if(podaciCisla.contains(podaci))
        {
          result.add("Dávka již obsahuje podací číslo této zásilky");
        }
        else
          podaciCisla.add(podaci);
      }
              
      return result;
    }
  }
  
  /**
   * Counts parcel-type consignments per type, recipient address and contract in init, then
   * requires the multi-parcel service to be active exactly when there is more than one consignment
   * for the same key.
   */
  class KontrolaViceZasilekProAdresata extends Kontrola
  {
    /**
     * Built by init from the whole batch before any row is checked, so provedKontrolu sees totals
     * that include later rows as well.
     */
    private Map<TypZasilkyAdresatSmlouva, Integer> pocetBaliku;

    /**
     * Key for counting parcels: consignment type, seven recipient address fields and the contract
     * id of the cost centre. A null type or address throws at once; a null contract id only prints
     * a warning.
     */
    private class TypZasilkyAdresatSmlouva
    {
      private Object typZasilky;
      private String[] adresa;
      private Object smlouvaId;

      public TypZasilkyAdresatSmlouva(Object typZasilky, String[] adresa, Object smlouvaId)
      {
        if(typZasilky == null) throw new NullPointerException("typZasilky");
        if(adresa == null) throw new NullPointerException("adresa");

        if(smlouvaId == null) System.err.println("Vytvarim adresata, jehoz smlouvaId je null");
        this.typZasilky = typZasilky;
        this.adresa = adresa;
        this.smlouvaId = smlouvaId;
      }

      /**
       * Two keys are equal when their types are equal, their address arrays are equal element by
       * element and their contract ids are equal. Two null contract ids count as equal but print a
       * warning.
       */
      public boolean equals(Object o)
      {
        if(this == o) return true;
        if(o instanceof TypZasilkyAdresatSmlouva)
        {
          TypZasilkyAdresatSmlouva a = (TypZasilkyAdresatSmlouva)o;
          String[] druhaAdresa = a.getAdresa();
          if( typZasilky == a.getTypZasilky() && druhaAdresa == getAdresa()
              && smlouvaId == a.getSmlouvaId() ) {
            return true;
          }
          if(typZasilky != null) {
            if(!typZasilky.equals(a.getTypZasilky()))
            {
              return false;
            }
          } else {
            if(a.getTypZasilky() != null) return false;
          }
          if(Arrays.equals(adresa, druhaAdresa) == false) {
            return false;
          }
          if(smlouvaId == null || a.getSmlouvaId() == null){
            System.err.println("ID smlouvy je null");
          }
          if(smlouvaId != null) {
            if(!smlouvaId.equals(a.getSmlouvaId())) {
              return false;
            }
          } else {
            if(a.getSmlouvaId() != null) return false;
          }
          return true;
        }            
        return false;
      }

      public Object getTypZasilky()
      {
        return typZasilky;
      }
      
      public String[] getAdresa()
      {
        return adresa;
      }
  
      public Object getSmlouvaId()
      {
        return smlouvaId;
      }      

      /**
       * Built from the same three parts as equals, with null address elements skipped, so keys
       * that are equal under equals get equal hash codes.
       */
      public int hashCode()
      {
        int result = 17;
        if(typZasilky != null) { result = 37 * result + typZasilky.hashCode(); } else System.err.println("Typ zasilky je null");
        for(int i=0; i<adresa.length; i++)
        {
          if(adresa[i] != null) result = 37 * result + adresa[i].hashCode();
        }
        if(smlouvaId != null) { result = 37 * result + smlouvaId.hashCode(); } else System.err.println("ID smlouvy je null");
        return result;
      }
    }

    public KontrolaViceZasilekProAdresata()
    {
    }

    /**
     * Counts each parcel-type consignment under its key. Three parcels of one type with the same
     * address and contract give the count 3 for that key.
     */
    public void init(DataSource zasilky)
    {
      super.init(zasilky);
      pocetBaliku = new HashMap<TypZasilkyAdresatSmlouva, Integer>();

      for(int i = 0; i < zasilky.getRowCount(); i++)
      {
        Object typZasilky = zasilky.getValueAt(i, "P911_ID_TYP_ZASILKY");
        // The type value is cast to Integer for the parcel-type test, so a type stored in another
        // numeric class would throw here.
        if(typZasilky != null && PostovniZasilkyPanel.isBalikovyTyp((Integer)typZasilky))
        {

          String[] adresa = new String[7];
          adresa[0] = (String)zasilky.getValueAt(i, "P000_AD_A001_NAZEV");
          adresa[1] = (String)zasilky.getValueAt(i, "P000_AD_A001_ULICE");
          adresa[2] = (String)zasilky.getValueAt(i, "P000_AD_A001_CISO");
          adresa[3] = (String)zasilky.getValueAt(i, "P000_AD_A001_CISP");
          adresa[4] = (String)zasilky.getValueAt(i, "P000_AD_A001_OBEC");
          adresa[5] = (String)zasilky.getValueAt(i, "P000_AD_A001_PSC");
          adresa[6] = (String)zasilky.getValueAt(i, "P000_AD_A001_OSOBA");
          Object strediskoId = zasilky.getValueAt(i, "P002_ID");
          TypZasilkyAdresatSmlouva adresat = new TypZasilkyAdresatSmlouva(typZasilky, adresa, PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId));
          if(pocetBaliku.containsKey(adresat))
          {
            int pocet = pocetBaliku.get(adresat);
            pocet++;
            pocetBaliku.put(adresat,pocet);
          }
          else
          {
            pocetBaliku.put(adresat,1);
          }
        }
      }
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object typZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      Object idZasilky = ds.getValueAt(row, "P000_ID");
      if(typZasilky != null && PostovniZasilkyPanel.isBalikovyTyp((Integer)typZasilky))
      {
        String[] adresa = new String[7];
        adresa[0] = (String)ds.getValueAt(row, "P000_AD_A001_NAZEV");
        adresa[1] = (String)ds.getValueAt(row, "P000_AD_A001_ULICE");
        adresa[2] = (String)ds.getValueAt(row, "P000_AD_A001_CISO");
        adresa[3] = (String)ds.getValueAt(row, "P000_AD_A001_CISP");
        adresa[4] = (String)ds.getValueAt(row, "P000_AD_A001_OBEC");
        adresa[5] = (String)ds.getValueAt(row, "P000_AD_A001_PSC");
        adresa[6] = (String)ds.getValueAt(row, "P000_AD_A001_OSOBA");
        Object strediskoId = ds.getValueAt(row, "P002_ID");
        TypZasilkyAdresatSmlouva adresat = new TypZasilkyAdresatSmlouva(typZasilky, adresa, PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId));
        // Unboxing the count relies on init having stored this key from the same row of the same
        // source.
        int pocet = pocetBaliku.get(adresat);
        Object idSluzby = null;
        // Parcel type PB is tied to service "27CPB" and every other parcel type to "28CBO".
        if(!typZasilky.equals(PostovniZasilkyPanel.getIdBalikovehoTypu("PB")))
        {
          idSluzby = PostovniZasilkyPanel.getIdDoplnkoveSluzby("28CBO");
        }
        else if(typZasilky.equals(PostovniZasilkyPanel.getIdBalikovehoTypu("PB")))
        {
          idSluzby = PostovniZasilkyPanel.getIdDoplnkoveSluzby("27CPB");
        }
        DataSource ds2 = DataSource.createTableDataSource("*","P105ZASL",SQLBuilder.getWherePair("P000_ID",idZasilky) + " AND "
                                                          + SQLBuilder.getWherePair("P912_ID",idSluzby) + " AND " +
                                                          SQLBuilder.getWhereLikePair("P105_AKTIVNI","A"),"","");
        // The service counts as active when the consignment has a record of it with P105_AKTIVNI
        // like "A".
        boolean aktivni = ds2.getRowCount() > 0;
        if(aktivni && pocet == 1)
        {
          result.add("Zásilka má aktivní službu Více balíků, ale v dávce nejsou další zásilky pro tohoto adresáta");
        }
        // Two PB parcels to the same address, neither with "27CPB" active, both get this message.
        if(!aktivni && pocet > 1)
        {
          result.add("Zásilka nemá aktivní službu Více balíků, ale v dávce je více zásilek pro tohoto adresáta");
        }
      }

      return result;
    }
  }

  /**
   * For a consignment whose numbering is not the general kind, looks for records with the same
   * submission number dated from 13 months before the consignment's date up to that date. One
   * match is tolerated; two or more give the message.
   */
  class KontrolaPouzitePodaci extends Kontrola
  {

    KontrolaPouzitePodaci()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      String podaci = (String) ds.getValueAt(row, "P000_PODACI_CISLO");
      Object strediskoID = ds.getValueAt(row, "P002_ID");
      Object zasilkaID = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
      double udana = (ds.getValueAt(row, "P000_UDANA") != null) ?
            ((Number)ds.getValueAt(row, "P000_UDANA")).doubleValue() : 0.0;
      double dobirka = (ds.getValueAt(row, "P000_DOBIRKA") != null) ?
                       ((Number)ds.getValueAt(row, "P000_DOBIRKA")).doubleValue() : 0.0;
      boolean obecna = PostOfficeCislovani2.isObecna(strediskoID, zasilkaID, udana, dobirka);

      if(!obecna && (podaci != null && podaci.trim().length() > 0))
      {
        // P000_DATUM must be set here. Calendar.setTime throws on null, and the worker then
        // records the exception as this check's message.
        Date datum = (Date) ds.getValueAt(row, "P000_DATUM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datum);
        // The month is moved back with Calendar rules, so 31 March maps to the last day of
        // February of the year before.
        calendar.add(Calendar.MONTH, -13);

        Date datumOd = calendar.getTime();

        DataSource ds = DataSource.createTableDataSource("P000_ID", "P000KORESP",
                                                         SQLBuilder.getWherePair("P000_PODACI_CISLO", podaci) + " AND " +
                                                         SQLBuilder.getRozsahDatumWhereCast(datumOd, datum), "", "");
        if(ds.getRowCount() > 1)
        {
          result.add("Zadané podací číslo již bylo použito během posledních 13 měsíců");
        }
      }

      return result;
    }
  }
  
  /**
   * A consignment without a cost centre id gets a message.
   */
  class KontrolaStredisko extends Kontrola
  {
    KontrolaStredisko()
    {
    }

    public List<String> provedKontrolu(int row)
    {
      List<String> result = new ArrayList<String>();
      Object strediskoId = ds.getValueAt(row, "P002_ID");

      if(strediskoId == null)
      {
        result.add("Není zadáno žádné středisko");
      }
      return result;
    }
  }

}
