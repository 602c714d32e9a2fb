/*
 * Shows received REP shipments as a master table, with tabs for the sender's address and the
 * shipment content, and lets the user reply to or accept the current shipment. init must run
 * first: it makes the master data source read-only, registers the panel as its row listener, and
 * builds the templates. Each change of current row restarts a one-shot 1.5 s timer. When the timer
 * fires it writes "A" into P000_PRECTENO, but only if marking is enabled. akceptovat writes the
 * shipment's non-primary document to a temporary file and parses it as a MIME message. It then
 * hands the message to EmailRoomUtil and records a note on the row. odpovedet opens a
 * NewMessageWindow prefilled from the current row and then reopens the outgoing data sources.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.REPColorModel;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.emailroom.EmailRoomUtil;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.RepOdchoziPanel;
import cz.solrero.postoffice.messaging.NewMessageWindow;
import cz.solrero.ui.SPDialog;

import iaik.smime.SignedContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Panel ma za ukol zobrazit masterdetail strukturu pro prijate REP zasilky.
 */
public class RepDoslaPanel extends TabbedModulePanel
                           implements ModelActualRowListener{

  /** zahlavi taskoveho panelu */
  private String zahlavi;

  /** seznam filtru tykajici se tabulky */
  private ArrayList filters = new ArrayList();

  /** tabulka zobrazujici doslou Zasilku */
  DBComplexTable masterTable = new DBComplexTable("rep.dosla.master");

  /** flag povolujici oznaceni dokladu jako prectene */
  private boolean oznacovaniPrectenychEnable = true;

  /** metoda nastavuje zahlavi panelu
   */
  public void setZahlavi( String zahlavi ){
    this.zahlavi = zahlavi;
  }

  /** nastavi strukturu filtru
   */
  public void setFilters( ArrayList filters ){
    // The list is stored by reference, so later addFilter calls add to the caller's list.
    this.filters = filters;
  }

  /** nastavuje flag povolujici oznaceni dokladu jako prectene
   */
  public void setOznacovaniPrectenychEnable( boolean oznacovaniPrectenychEnable){
    // The flag is read only in actualRowChanged. Turning it off does not stop a timer that is
    // already running; it only prevents the next restart.
    this.oznacovaniPrectenychEnable = oznacovaniPrectenychEnable;
  }

  /** vrati zahlavi panelu
  */
  public String getZahlavi(){
    return zahlavi;
  }

  /** vrati seznam filtru
   */
  public ArrayList getFilters(){
    return filters;
  }

  public boolean isOznacovaniPrectenychEnable(){
    return oznacovaniPrectenychEnable;
  }

  public void addFilter( String filter ){
    filters.add( filter );
  }

  /** Konstruktor
   * @param module nadrazeny modul panel
   * @param zahlavi zahlavi panelu
   */
  public RepDoslaPanel( AbstractAppModule module, String zahlavi ){
    super(module);
    setZahlavi( zahlavi );
  }

  /**
   * Jednoduchy parser data ve tvaru rok-mesic-den hodina:minuta:sekunda.
   */
  protected Date parseDate(String dispatchDate){
    // Each of the six groups is parsed and given to the Date setters. The year has 1900 subtracted
    // and the month has 1 subtracted, because Date counts years from 1900 and months from zero.
    // Anything after the seconds, such as a fraction, is accepted by the trailing ".*" and
    // ignored.
    try {
      Pattern p =  Pattern.compile("(\\d+)-(\\d+)-(\\d+) (\\d+):(\\d+):(\\d+).*");
      Matcher m = p.matcher(dispatchDate);
      // Input that does not match gives null. A group too large for an int throws
      // NumberFormatException, which the catch also turns into null.
      if ( !m.matches() ) return null;
      Date d = new Date();
      d.setYear(Integer.parseInt( m.group(1))-1900);
      d.setMonth(Integer.parseInt( m.group(2))-1);
      d.setDate(Integer.parseInt( m.group(3)));
      d.setHours(Integer.parseInt( m.group(4)));
      d.setMinutes(Integer.parseInt( m.group(5)));
      d.setSeconds(Integer.parseInt( m.group(6)));
      return d;
    } catch ( Exception ex ){
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Vytvori novou zpravu, beru adresu ze vstupnich dat.
   */
  public void odpovedet(){
    DataSource ds = masterTable.getDataSource();
    // The sender's REP address and the subject are read from the current row of the master data
    // source.
    String rep = (String)ds.getActualValue( "P000_OD_A001_REP" );
    String predmet = (String)ds.getActualValue( "P000_PREDMET" );
    // "Re: " is added only when the subject does not already start with "re:" in any letter case;
    // a null subject stays null.
    if ( ( predmet != null ) && !predmet.toLowerCase().startsWith("re:")){
      predmet = "Re: "+predmet;
    }
    NewMessageWindow wnd = new NewMessageWindow();
    wnd.setTypZasilky( "REPK" );
    wnd.setType( "REP" );
    wnd.setPredmet( predmet );
    // The same REP address is given as both arguments of addPrijemce.
    wnd.addPrijemce( rep, rep );
    // Address-book lookups in the reply window are limited to entries that have a REP address.
    wnd.setAdresarFilter( "A001_REP IS NOT NULL" );
    wnd.setType( "REP" );

    ObsahZasilkyModel ozm = new ObsahZasilkyModel(
        (Integer)ds.getActualValue("P000_ID")
    );
    // The primary document of the shipment is quoted into the reply only when it exists and its
    // type is "txt", compared without regard to case. The quote is headed by the sender's address.
    DokumentZasilky dz = (DokumentZasilky)ozm.getElementAt( ozm.getPrimaryIndex() );
    if ( (dz!=null) &&
      (dz.getTyp().toLowerCase().equals("txt"))){
      dz.fetchData();
      String letter = new String( dz.getData() );
      letter =
        "P\u016fvodn\u00ed zpr\u00e1va od: " + rep + "\n>\n> "+
        letter.replaceAll( "\\\\n", "\\\\n> ")+ "\n"+
        "> ";
      wnd.setLetter( letter );
    }

    wnd.show();
    // The outgoing data sources are reopened after show returns; a failure is only printed.
    try {
      RepOdchoziPanel.getDataSource( RepOdchoziPanel.KODESLANI ).reopen();
      RepOdchoziPanel.getDataSource( RepOdchoziPanel.ODCHOZI ).reopen();
    } catch ( Exception ex ){
      ex.printStackTrace();
    }
  }

  /**
   * inicializace akci panelu
   */
  public void actionsInit(){
    new DefaultActionSource();
  }

  public void akceptovat(){
    // The selected row is taken before the dialog, and both the shipment id and the acceptance
    // note use this same row.
    int selectedRow = masterTable.getDBTable().getSelectedRow();
    String msg = "Opravdu si p\u0159ejete akceptovat vybranou zpr\u00e1vu?";
    int result = SPDialog.confirmStr( AppManager.getAppManager().getAppFrame(),
        msg, "Potvrzen\u00ed p\u0159ijet\u00ed", "YES NO", JOptionPane.QUESTION_MESSAGE );
    // Any answer other than YES leaves everything unchanged.
    if ( result != SPDialog.YES ) return;

    try {
      ObsahZasilkyModel model = new ObsahZasilkyModel();
      model.setZasilkaId( (Integer)masterTable.getDataSource().getValueAt(
          selectedRow, "P000_ID" ) );
      // A REP shipment must hold exactly two documents. With one or three documents, an error
      // saying the MIME file is missing is shown and nothing is processed.
      if ( model.getSize() != 2 ){
        SPDialog.messageStr( this,
            "V REP z\u00e1silce chyb\u00ed MIME soubor.", JOptionPane.ERROR_MESSAGE );
        return;
      }
      for (int j=0; j < model.getSize(); j++){
        DokumentZasilky docZas = (DokumentZasilky)model.getElementAt( j );
        // Only the non-primary document is treated as the MIME message.
        if ( !docZas.isPrimary() ){
          // The temporary file goes into the working directory, and its name includes the current
          // time in milliseconds.
          File pomFile = new File( "pom1234."+System.currentTimeMillis()+".eml" );
          docZas.save( pomFile, false );
          FileInputStream fis = new FileInputStream( pomFile );

          Properties props = System.getProperties();
          Session session = Session.getDefaultInstance( props, null);
          MimeMessage mimeMessage = new MimeMessage(session, fis);
          try {
            // For signed content, the message content is replaced by a multipart built over the
            // same file stream and the message's content type. Any failure here is printed, and
            // processing continues with the message as first parsed.
            if (mimeMessage.getContent() instanceof SignedContent){

              StreamDataSource sds = new StreamDataSource(
                  mimeMessage.getContentType(), fis );
              MimeMultipart multipart = new MimeMultipart( sds );
              MimeBodyPart mbp0 = (MimeBodyPart)multipart.getBodyPart( 0 );
              System.out.println( "0: "+mbp0.getContentType());

              MimeBodyPart mbp1 = (MimeBodyPart)multipart.getBodyPart( 1 );
              System.out.println( "1: "+mbp1.getContentType());
              mimeMessage.setContent( multipart );
            }
          } catch ( Exception e ){
            e.printStackTrace();
          }

          System.err.println( "mimeMessage.getContent().getClass()"+
              mimeMessage.getContent().getClass() );
          System.err.println( "mimeMessage.getContentType()"+
              mimeMessage.getContentType() );
          System.err.println( "mimeMessage.hashCode()"+
              mimeMessage.hashCode() );
          // The parsed message is passed on together with the master data source for further
          // processing.
          EmailRoomUtil.proceedNewMesage( mimeMessage,
              masterTable.getDataSource() );
          fis.close();
          pomFile.delete();
          // The acceptance note is written to the row that was selected before the dialog.
          masterTable.getDataSource().setValueAt(
            "Repov\u00e1 z\u00e1silka byla akceptov\u00e1na.", selectedRow, "P000_POZNAMKA" );

        }
      }
      // The master data source is reopened hard only after the loop, so the table shows the state
      // after processing.
      masterTable.getDataSource().reopenHard();
    } catch ( Exception e ){
      e.printStackTrace();
    }
  }

  /**
   * inicializace panelu
   */
  public void init(){
    try {
      // Actions come first. The data source is then locked against editing and this panel is
      // registered for row changes, which drive the read-marking timer.
      actionsInit();
      DataSource masterSource = PostOfficeDataSource.repDoslaDataSource();
      masterSource.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO_EDITING );
      masterSource.addModelActualRowListener( this );
      masterTable.setDataSource( masterSource );
      REPColorModel cm = new REPColorModel( masterTable.getDBTable() );
      masterTable.getDBTable().setDbTableColorModel( cm );
      masterTable.getDBTable().setPopupmenuEnabled( true );
      masterTable.setModulePanel( this );

      TemplHPanel masterPanel = TemplateFactory.createHPanel( masterTable );
      addTemplate( masterPanel, getZahlavi() );

      TemplHPanel p = null;
      // The sender detail uses the master data source's columns with prefix "P000_OD_".
      DetailAddressSimple adresarEdit = new DetailAddressSimple( masterSource,
          "P000_OD_", "" );
      adresarEdit.setCaption( "Adres\u00e1t" );
      adresarEdit.setId( "zasilky.odesilatel" );
      p = TemplateFactory.createHPanel( adresarEdit );
      // Each split tab pairs a fresh clone of the master panel with a detail panel, so the table
      // appears in every tab.
      addTemplate( TemplateFactory.createSplitTemplTempl( "REPOD", "Odes\u00edlatel",
          masterPanel.cloneSelf(), p ) );

      obsah.setEditable( false );
      obsah.setCaption( "Obsah" );
      obsah.setId( "zasilky.obsah" );
      // The content view is read-only and bound to the master data source.
      obsah.setMasterDataSource( masterSource );
      p = TemplateFactory.createHPanel( obsah );
      addTemplate( TemplateFactory.createSplitTemplTempl( "REP.obsah", "Obsah",
        masterPanel.cloneSelf(), p ) );
      setToolBar( AppManager.getAppManager().getSPToolBar() );
    } catch ( Exception ex ){
    }
  }

  public void actualRowChanged( ModelActualRowEvent e ){
    System.out.println( "RepDoslaPanel.actualRowChanged(e)" );
    // Stopping and restarting means only a row that stays current for 1.5 s is marked. For
    // example, passing three rows within one second marks only the last one, 1.5 s after reaching
    // it.
    if ( oznacJakoPrectene.isRunning() ){
      oznacJakoPrectene.stop();
    }
    oznacJakoPrectene.setRepeats( false );
    if ( isOznacovaniPrectenychEnable()){
      oznacJakoPrectene.start();
    }
  }

  /**
   * Po prechodu na novou radku ji s kratkym zpozdenim oznaci jako prectenou.
   */
  Timer oznacJakoPrectene = new Timer( 1500, new ActionListener(){
    public void actionPerformed( ActionEvent evt){
        // The timer writes to whatever row is current in repDoslaDataSource when it fires, after
        // checking that the source exists, has rows and has a current row.
        if (   ( PostOfficeDataSource.repDoslaDataSource() != null ) &&
               ( PostOfficeDataSource.repDoslaDataSource().getRowCount() > 0 ) &&
               ( PostOfficeDataSource.repDoslaDataSource().getCurrentRow() >= 0 )){
          PostOfficeDataSource.repDoslaDataSource().setActualValue("A",
              "P000_PRECTENO");
        }
    }
  });

  /**
   * The field is initialised before the constructor body runs, so init can configure it.
   */
  ObsahZasilky obsah = new ObsahZasilky( false );

  /**
   * Pomocna trida pro vytvoreni zdroje dat pro MIME zpravu
   */
  public class StreamDataSource implements javax.activation.DataSource {
    InputStream input;
    String contentType;
    public StreamDataSource( String contentType, InputStream input) {
      this.contentType = contentType;
      this.input = input;
    }
    public InputStream getInputStream() throws IOException {
      return input;
    }
    public OutputStream getOutputStream() throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int read;
      while ( ( read = input.read( buffer ) ) != -1 ){
        out.write( buffer, 0, read );
      }
      return out;
    }
    public String getContentType() {
      return contentType;
    }
    public String getName() {
      return null;
    }

  }

}
