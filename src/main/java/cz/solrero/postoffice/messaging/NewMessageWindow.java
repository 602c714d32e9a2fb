/*
 * Builds and runs a non-modal dialog for composing an outgoing message: a stack of recipient
 * panels, a content area with the subject, the letter text and attached documents, and a toolbar
 * to send or close. Recipients come from panels the user adds, from an address-book picker, or
 * from template values of an attached document; those last two paths fill the in-memory recipient
 * data source, while send() works only from the recipient panels. send() checks every panel, asks
 * for confirmation, then inserts one shipment row per panel and links the content model's
 * documents to each row. When the shipment type is "EK", a background thread then mails each
 * inserted row over SMTP and stamps its dates. The shipment type string also controls which panel
 * type is created and which address-book filter and subject check apply, so it must be set before
 * the dialog is shown.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.dokserv.client.dao.DefaultDAO;
import cz.solrero.dokserv.client.util.IconUtil;
import cz.solrero.postoffice.AdresaForm;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.MojeDokumenty;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.emailroom.MailroomDataSource;
import cz.solrero.postoffice.emailroom.MailroomUtil;
import cz.solrero.postoffice.emailroom.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.mail.internet.MimeBodyPart;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.JOptionPane;

public class NewMessageWindow extends CenterDialog implements DropTargetListener, AdresatPanelListener {

    // kanal doruceni
  public static final String EMAIL_TYPE = "EMAIL";
  /**
   * setType compares only against EMAIL_TYPE, so this value, any other string and null all select
   * the REP radio button.
   */
  public static final String REP_TYPE = "REP";

  SPToolBar sPToolBar1 = new SPToolBar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border1;
  TitledBorder titledBorder1;
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Its fields are bound by index to recipient data source columns in hookOnDataSource.
   */
  AdresaForm adresaForm1 = new AdresaForm();
  Border border2;
  BorderLayout borderLayout4 = new BorderLayout();
  Border border3;
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  Border border4;
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();

  /**
   * Vertical BoxLayout container for the AdresatPanel instances; newAdresatPanel and removeAdresat
   * keep it in step with adresatiList.
   */
  JPanel adresati = new JPanel();

  /**
   * Holds the subject, the editor text and the model of attached documents that send() turns into
   * shipment content.
   */
  protected ObsahZasilky obsahZasilky1 = new ObsahZasilky();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  /**
   * In-memory recipient table built by createPrijemciDataSource during jbInit; addPrijemce appends
   * rows and addDokument writes template values into its current row.
   */
  private DataSource prijemciDataSource;
  Border border5;

  /**
   * Compared against "REPK" and "EK" in several places and written unchanged into P000_TYP of
   * every shipment created by send().
   */
  private String typZasilky = "Z";
  /**
   * SQL condition added to the address-book picker in addAdresar; null means the picker is
   * unfiltered.
   */
  private String adresarFilter = null;

  /**
   * Registers this dialog as its own drop target and lets the content component set up its
   * drag-and-drop with this dialog as the listener; jbInit calls it once.
   */
  public void dndInit() {
    new DropTarget(this, this);
    obsahZasilky1.createDnDComponent(this);
  }

  // button group ve spodnim pravem rohu, vyber kanalu doruceni
  ButtonGroup kanalButtonGrou = new ButtonGroup();
  /**
   * Both buttons are disabled in jbInit, so the selection changes only through setType.
   */
  JRadioButton emailRadio = new JRadioButton("E-Mail");
  JRadioButton repRadio = new JRadioButton("REP");

  public void setType(String type) {
    if (EMAIL_TYPE.equals(type)) {
      emailRadio.setSelected(true);
    }
    else {
      repRadio.setSelected(true);
    }
  }

  public void setPrijemciDataSource(DataSource prijemciDataSource) {
    this.prijemciDataSource = prijemciDataSource;
  }

  /**
   * Static entry point that checks the document state before building anything: null or 2 lets it
   * proceed, while any other value, for example 1, shows an error and returns null with no window
   * created.
   */
  public static NewMessageWindow sendDokument(cz.solrero.dokserv.bo.Dokument d, String typZasilky) {
    Integer dokStav = MojeDokumenty.checkDokumentState(d.getId());
    if(dokStav == null || dokStav.intValue() == 2) {

    }
    else {
      SPDialog.messageStr("Dokument nelze odeslat.\nTento dokument nebyl řádně schválen.", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    // The type and filter are set before addDokument and show because show() creates the first
    // recipient panel, and newAdresatPanel reads the type to choose between EMAIL and REP panels.
    final NewMessageWindow w = new NewMessageWindow();

    System.out.println("typ zasilky: "+typZasilky);
    if (typZasilky != null && !typZasilky.trim().equals("")) {
      w.setTypZasilky(typZasilky);
      // For "REPK" the address-book picker is limited to entries whose A001_REP is not null.
      if (typZasilky.equals("REPK")) {
        w.setAdresarFilter("A001_REP IS NOT NULL");
        w.setTitle("Nová zpráva - REP");
      }
    }
    w.addDokument(d);
    w.show();
    return w;
  }


  /**
   * Converts the business document into a DokumentZasilky with its id, creation time in
   * milliseconds, name, type, 16x16 icon and size, then hands it to the overload below.
   */
  public void addDokument(cz.solrero.dokserv.bo.Dokument d) {
    DokumentZasilky dd = new DokumentZasilky();
    dd.setDokpid(d.getId());
    dd.setDatvy(d.getDatumVytvoreni().getTime());
    dd.setNazev(d.getNazev());
    dd.setTyp(d.getTypDokumentu());
    dd.setIconData(IconUtil.getIcon(d, "16x16"));
    dd.setVelikost(d.getVelikost());
    addDokument(dd);
  }

  /**
   * Adds the document to the content model, then, when it has an id, reads its template values to
   * prefill recipients. Each value in the returned map is itself a map: one with ID_N001 loads an
   * address-book row through addPrijemce, and any other writes its city, name and street into the
   * recipient data source.
   */
  public void addDokument(DokumentZasilky d) {
    obsahZasilky1.getModel().add(d);

    if (d.getDokpid() != null) {
      try {
        java.util.Map m = DefaultDAO.getDataDokumentuDAO().valueTemplateElementWithoutFormat(d.getDokpid());

        // A null or empty template map leaves only the document added, with no recipient changes.
        if (m == null || m.size() == 0)
          return;
        Iterator iter = m.keySet().iterator();

        while (iter.hasNext()) {
          java.util.Map mm = (java.util.Map) m.get(iter.next());
          if (mm.get("ID_N001") != null) {
            // The regex matches a literal backslash followed by n, not a newline; for example the
            // text 12\n3 becomes 123. If the remainder is not numeric, new Integer throws, the
            // outer catch prints it, and the remaining map entries are skipped.
            String idAdr = ( (String) mm.get("ID_N001")).replaceAll("\\\\n", "");
            System.out.println("idadresata "+idAdr);
            addPrijemce(new Integer(idAdr));
            continue;
          }
          // No row is appended on this path, so these three columns overwrite whatever row of the
          // recipient data source is current.
          getPrijemciDataSource().setActualValue(mm.get("MESTO_PSC"), "A001_OBEC");
          getPrijemciDataSource().setActualValue(mm.get("NAZEV"), "A001_NAZEV");
          getPrijemciDataSource().setActualValue(mm.get("N001_ULICE"), "A001_ULICE");
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private boolean prijemciEditable;
  SPAction pridatKontaktAction = null;
  SPAction pridatAdresarAction = null;
  SPAction odebratKontaktAction = null;

  /**
   * The flag goes straight in as the locked argument: true adds the "newMessageWindow" lock to
   * each of the three actions and false removes it.
   */
  public void setPrijemciEditable(boolean prijemciEditable) {
    this.prijemciEditable = prijemciEditable;
    lockAction(pridatAdresarAction, prijemciEditable);
    lockAction(pridatKontaktAction, prijemciEditable);
    lockAction(odebratKontaktAction, prijemciEditable);
  }

  public void setPredmet(String predmet) {
    obsahZasilky1.setPredmet(predmet);
  }

  /**
   * A null letter leaves the existing editor text as it is.
   */
  public void setLetter(String letter) {
    if (letter == null) return;
    obsahZasilky1.setLetter(letter);
  }

  public void setTypZasilky(String typZasilky) {
    this.typZasilky = typZasilky;
  }

  /**
   * Makes sure at least one recipient panel exists before the dialog appears; together with
   * panelRemove refusing to drop the last panel, the list is never empty while the dialog is open.
   */
  public void show() {
    if (adresatiList.size() == 0) {
      newAdresatPanel();
    }
    super.show();
  }

  public void setAdresarFilter(String adresarFilter) {
    this.adresarFilter = adresarFilter;
  }

  /**
   * The same key is used to add and to remove, so each call undoes the other. Null actions are
   * ignored because initToolBar creates only the send and close actions.
   */
  void lockAction(SPAction action, boolean locked) {
    // akce nemusi byt v toolbaru vytvorena
    if (action == null) return;
    if (locked) {
      action.addLock("newMessageWindow");
    }
    else {
      action.removeLock("newMessageWindow");
    }
  }

  public DataSource getPrijemciDataSource() {
    return prijemciDataSource;
  }

  public boolean isPrijemciEditable() {
    return prijemciEditable;
  }

  public String getTypZasilky() {
    return typZasilky;
  }

  public String getAdresarFilter() {
    return adresarFilter;
  }

  /**
   * Creates a non-modal dialog owned by the application frame. Any exception from jbInit is
   * printed and not rethrown, so the constructor always returns, possibly with a partly built
   * layout.
   */
  public NewMessageWindow() {
    super(AppManager.getAppManager().getAppFrame(),
          "Nová zpráva",
          false, 0);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Component initialization.
   *
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception {
    border5 = BorderFactory.createEmptyBorder(0,2,0,2);
    // Fixed starting size of 700 by 550 pixels; center() uses the current size for its arithmetic.
    this.setSize(700, 550);
    border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    titledBorder1 = new TitledBorder(border1, "Příjemci");
    border2 = BorderFactory.createEmptyBorder(4, 4, 0, 0);
    border3 = BorderFactory.createEmptyBorder();
    border4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(148, 145, 140)), "Přílohy");
    this.setTitle("Nová zpráva");
    getContentPane().setLayout(borderLayout1);
    adresaForm1.setBorder(null);
    adresaForm1.setPreferredSize(new Dimension(50, 80));

    this.sPToolBar1.setFloatable(false);
    this.jPanel5.setLayout(borderLayout6);
    jPanel7.setLayout(borderLayout7);
    jPanel6.setLayout(borderLayout8);
    adresati.setLayout(new BoxLayout(adresati, BoxLayout.Y_AXIS));
    jPanel7.setBorder(border5);
    getContentPane().add(sPToolBar1, BorderLayout.NORTH);
    getContentPane().add(jPanel6, BorderLayout.CENTER);
    jPanel6.add(jPanel5, BorderLayout.NORTH);
    jPanel6.add(jPanel7, BorderLayout.CENTER);

    jPanel7.add(obsahZasilky1, BorderLayout.CENTER);
    obsahZasilky1.setEditorVisible(true);
    // The recipient data source must exist before hookOnDataSource binds the address form to it;
    // it is created here and then hooked two lines below.
    setPrijemciDataSource(createPrijemciDataSource());
    initToolBar();
    hookOnDataSource(getPrijemciDataSource());
    sPToolBar1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    dndInit();

    // The recipient panels sit at the top of jPanel5 and the button/channel row at its bottom,
    // while the content editor fills the center of jPanel6.
    jPanel5.add(adresati, BorderLayout.NORTH);

JPanel dalsiPrijemcePanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
JButton dalsiPrijemce = new JButton("Další příjemce");
// Each click appends one more empty recipient panel, of the type chosen from the current shipment
// type.
dalsiPrijemce.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {
    newAdresatPanel();
  }
});
dalsiPrijemcePanel.add(dalsiPrijemce);

// Null layout with absolute bounds: the label is at x 10, and the radio buttons at x 100 and y 2
// and 21, each 19 pixels high, so the last ends at 21 + 19 = 40 and the preferred height of 41
// fits both rows.
JPanel volbaKanaluPanel = new JPanel(null);
JPanel southPanel = new JPanel(new BorderLayout());
JLabel kanalLabel = new JLabel("Druh zásilky:");
kanalLabel.setBounds(10,2,90,19);
emailRadio.setBounds(100,2,150,19);
repRadio.setBounds(100,21,150,19);
kanalButtonGrou.add(emailRadio);
kanalButtonGrou.add(repRadio);
// Both buttons show the channel only; the user cannot change it here.
emailRadio.setEnabled(false);
repRadio.setEnabled(false);
volbaKanaluPanel.add(kanalLabel);
volbaKanaluPanel.add(emailRadio);
volbaKanaluPanel.add(repRadio);
volbaKanaluPanel.setPreferredSize(new Dimension(250,41));

southPanel.add(dalsiPrijemcePanel, BorderLayout.EAST);
southPanel.add(volbaKanaluPanel, BorderLayout.CENTER);

     jPanel5.add(southPanel, BorderLayout.SOUTH);
  }

  /**
   * Builds the send action (id 400), which runs send(), and the close action (id 404), which runs
   * cancel(), then switches the toolbar to small icons.
   */
  void initToolBar() {
    SPAction a = null;
    a = new SPAction() {
      public void actionPerformed(ActionEvent e) {
        send();
      }
    };
    a.setIconFromFile("odchozi16.png");
    a.setLargeIconFromFile("odchozi32.png");
    a.setIdAkce(400);
    a.setName("Odeslat");
    sPToolBar1.add(new SPToolBarButton(a));
    a = new SPAction() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    };
    a.setIconFromFile("close16.png");
    a.setLargeIconFromFile("close32.png");
    a.setIdAkce(404);
    a.setName("Zavřít");
    a.setShortDescription("Zavřít okno");
    sPToolBar1.add(new SPToolBarButton(a));

    sPToolBar1.viewSmall();
  }

  /**
   * Centers window
   */
  public void center() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation( (screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
  }

  /**
   * Builds a standalone in-memory data source; the server and the data source are linked both ways
   * before any columns are added. Name, e-mail and REP are visible, while the address parts,
   * state, ID and type are hidden. The state column uses a picklist with default "CZ", deletes
   * skip the confirmation question, and edit mode is set to none.
   */
  public static DataSource createPrijemciDataSource() {
    SimpleDataServer sds = new SimpleDataServer();
    DataSource ds = new DataSource(sds);
    sds.setDataSource(ds);
    Column c = null;

    c = new Column();
    c.setCaption("Příjemce");
    c.setColumnClass(String.class);
    c.setColumnName("A001_NAZEV");
    ds.addColumn(c);

    c = new Column();
    c.setCaption("E-mail");
    c.setColumnClass(String.class);
    c.setColumnName("A001_EMAIL");
    ds.addColumn(c);

    c = new Column();
    c.setCaption("REP");
    c.setColumnClass(String.class);
    c.setColumnName("A001_REP");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("Ulice");
    c.setColumnClass(String.class);
    c.setColumnName("A001_ULICE");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("PSČ");
    c.setColumnClass(String.class);
    c.setColumnName("A001_PSC");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("č.o.");
    c.setColumnClass(String.class);
    c.setColumnName("A001_CISO");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("č.p.");
    c.setColumnClass(String.class);
    c.setColumnName("A001_CISP");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("Město");
    c.setColumnClass(String.class);
    c.setColumnName("A001_OBEC");
    ds.addColumn(c);

    c = new Column();
    c.setVisible(false);
    c.setCaption("Stát");
    c.setPickList(PostOfficePickList.statPickList(false));
    c.setDefaultValue("CZ");
    c.setColumnClass(String.class);
    c.setColumnName("A900_ID_STAT");
    ds.addColumn(c);

    c = new Column();
    c.setCaption("ID");
    c.setColumnClass(Integer.class);
    c.setColumnName("A001_IS");
    c.setVisible(false);
    ds.addColumn(c);

    c = new Column();
    c.setCaption("Typ zásilky");
    c.setColumnClass(String.class);
    c.setColumnName("TYPZ");
    c.setVisible(false);
    ds.addColumn(c);

    ds.setId("newMessagePrijemci");
    ds.setDeleteQuestionEnabled(false);
    ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    return ds;
  }

  /**
   * Binds address form fields 1 to 8 by index; index 0 is not bound here. send() reads
   * AdresatPanel fields with the same indices for street (1), number columns (2, 3), postal code
   * (4), city (5), e-mail (7) and REP (8).
   */
  public void hookOnDataSource(DataSource ds) {
    adresaForm1.get(1).setDataSourceField(ds, "A001_ULICE");
    adresaForm1.get(5).setDataSourceField(ds, "A001_OBEC");
    adresaForm1.get(4).setDataSourceField(ds, "A001_PSC");
    adresaForm1.get(2).setDataSourceField(ds, "A001_CISO");
    adresaForm1.get(3).setDataSourceField(ds, "A001_CISP");
    adresaForm1.get(6).setDataSourceField(ds, "A900_ID_STAT");
    adresaForm1.get(7).setDataSourceField(ds, "A001_EMAIL");
    adresaForm1.get(8).setDataSourceField(ds, "A001_REP");
  }

  /**
   * Checks every recipient panel and collects the failing indices. Only the first one gets focus
   * on its name field; for example, with three panels where 1 and 2 are empty, panel 1 is focused,
   * one warning is shown and false is returned.
   */
  public boolean kontrolaPrijemcu() {
    ArrayList badRows = new ArrayList();
    for (int i = 0; i < adresatiList.size(); i++) {
      if (!kontrolaPrijemcu(i)) {
        badRows.add(new Integer(i));
      }
    }
    if (badRows.size() > 0) {
      int row = ( (Integer) badRows.get(0)).intValue();
      AdresatPanel ap = (AdresatPanel)adresatiList.get(row);
      ap.komuField.requestFocusInWindow();
      SPDialog.messageStr("Při kontrole příjemců byly nalezeny neplatné položky.\n" +
                          "Zprávu budete moci odeslat po jejich opravě nebo " +
                          "odebrání.",JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * A panel passes exactly when it is not empty.
   */
  public boolean kontrolaPrijemcu(int rowIndex) {
    if (empty(rowIndex)) return false;
    return true;
  }

  protected boolean empty(int row) {
    AdresatPanel ap = (AdresatPanel)adresatiList.get(row);
    return ap.isEmpty();
  }

  public void send() {

    // kontrola
    if (!kontrolaPrijemcu())
      return;

    // cont decides whether the confirmation is shown at all, and a false cont makes send() return
    // before anything is written; canClose later decides whether the dialog is disposed.
    boolean canClose = true;
    boolean cont = true;

    // For "REPK" an empty subject stops sending after a message, before the confirmation is shown.
    if (getTypZasilky() != null && getTypZasilky().equals("REPK")) {
      String predmet = obsahZasilky1.getPredmet().getText();
      if (predmet == null || predmet.length() == 0) {
        SPDialog.messageStr("REPová zásilka musí mít vyplněný předmět");
        canClose = false;
        cont = false;
      }
    }
    // The confirmation states one shipment per recipient panel; any answer other than OK, or a
    // false cont, returns without touching the database.
    if (cont && SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                    "Odesláním zprávy vytvoříte " +
                                    adresatiList.size() + " zásilek.\n" +
                                    "Přejete si pokračovat?",
                                    "Potvrzení odeslání", "OK CANCEL",
                                    JOptionPane.QUESTION_MESSAGE) == SPDialog.OK) {

    }
    else {
      return;
    }
    // tady musim vytvorit mnozinu zasilek pro prijemce, kterymi jsou kontakty ve
    // vysilacim panelu

    final cz.solrero.db.DataSource zasilky = PostOfficeDataSource.postovniZasilkyDataSource(true);
    ((DBDataServer)zasilky.getDataServer()).setUsePreparedStatements(true);
    try { // hlavni try/catch blok

      // Opens the shipments data source once; the loop below appends a row to it for every panel
      // in adresatiList order.
      zasilky.open();
      final ArrayList insertedRows = new ArrayList();
      for (int i = 0; i < adresatiList.size(); i++) {
        // addRowMoveLast makes the new row current, so every setActualValue up to
        // commitUpdateLater targets it; the start/commit pair groups those writes into a single
        // update.
        zasilky.addRowMoveLast();
        System.out.println("vytvarim zasilku "+i);
        AdresatPanel ap = (AdresatPanel)adresatiList.get(i);
        zasilky.startUpdateLater();
        // The name comes from field 0 when that is non-null and not an empty string; otherwise the
        // REP address in field 8 is used as the name.
        if (ap.getField(0) != null && !"".equals(ap.getField(0))) {
          zasilky.setActualValue(ap.getField(0), "P000_AD_A001_NAZEV");
        }
        else
          zasilky.setActualValue(ap.getField(8), "P000_AD_A001_NAZEV");

        zasilky.setActualValue(ap.getField(1), "P000_AD_A001_ULICE");
        zasilky.setActualValue(ap.getField(5), "P000_AD_A001_OBEC");
        Object psc = ap.getField(4);
        // A null or blank postal code is stored as "_". The value is cast to String, so a
        // non-string field would throw ClassCastException and end the whole send in the main
        // catch.
        if (psc == null || ((String)psc).trim().length() == 0) psc = "_";
        zasilky.setActualValue(psc, "P000_AD_A001_PSC");
        zasilky.setActualValue(ap.getField(2), "P000_AD_A001_CISO");
        zasilky.setActualValue(ap.getField(3), "P000_AD_A001_CISP");
        zasilky.setActualValue(ap.getField(7), "P000_AD_A001_EMAIL");
        zasilky.setActualValue(ap.getField(8), "P000_AD_A001_REP");
        zasilky.setActualValue(getTypZasilky(), "P000_TYP");
        // tady dam preferovane stredisko uzivatele, jinak null
        Integer idStrediska = PostOfficePredplneni.getStrediskoProUzivatele();
        zasilky.setActualValue(idStrediska ,"P002_ID");
        // REPK shipments get P000_REP_TYP "K" and a null P000_DATUM; when no name was stored, the
        // REP address is also copied into P000_AD_A001_NAZ1.
        if (getTypZasilky() != null && getTypZasilky().equals("REPK")) {
          zasilky.setActualValue("K","P000_REP_TYP");

          zasilky.setActualValue(null, "P000_DATUM");
          // pro REPky bez nazvu se naplni i NAZ1 adresou REP
          if ( zasilky.getActualValue("P000_AD_A001_NAZEV") == null){
            zasilky.setActualValue(ap.getField(8), "P000_AD_A001_NAZ1");
          }
         }
        // predmet
        zasilky.setActualValue(obsahZasilky1.getPredmet().getText(), "P000_PREDMET");
        zasilky.commitUpdateLater();

        // Records the row index of each new shipment so the mailing thread can update exactly
        // these rows later.
        insertedRows.add(new Integer(zasilky.getCurrentRow()));

        // pokud je neco v poli pro obsah zasilky, pridam to jako dokument zasilky
        if (i == 0 && obsahZasilky1.getEditor() != null &&
            obsahZasilky1.getEditor().getEditorComponent().getText() != null &&
            !obsahZasilky1.getEditor().getEditorComponent().getText().trim().equals("")) {
          cz.solrero.postoffice.dokumenty.DokumentZasilky d = new cz.solrero.postoffice.dokumenty.DokumentZasilky();
          // getBytes() uses the platform default charset, and the byte count becomes the document
          // size.
          byte[] data = obsahZasilky1.getEditor().getEditorComponent().getText().getBytes();
          d.setData(data);
          d.setNazev("zprava.txt");
          d.setTyp("txt");
          d.setPrimary(true);
          d.setVelikost(data.length);
          obsahZasilky1.getModel().add(d,0);
        }

        // Links the content model to the P000_ID of the shipment row just committed, then writes
        // the model's documents into its data source for that shipment.
        obsahZasilky1.getModel().createMasterSource((Integer)zasilky.getActualValue("P000_ID"));
        // hodim vsechno do DataSource
        obsahZasilky1.getModel().putToDataSource();
      }

      // For "EK" the mailing runs on a separate thread, while this method continues straight on to
      // close the dialog.
      if ("EK".equals(getTypZasilky())) { // pokud je e-mail tak idem na to
        Thread t = new Thread(new Runnable(){
        public void run() {
          ProgressDialog.show();
          try {
            cz.solrero.postoffice.dokumenty.ObsahZasilkyModel model = obsahZasilky1.getModel();
            // The MIME body is built once from the content model and reused for every recipient.
            MimeBodyPart bodyPart = MailroomUtil.createBodyPart(model);
            int rowCount = insertedRows.size();
            for (int k = 0; k < rowCount; k++) {
              int rowIndex = ( (Integer) insertedRows.get(k)).intValue();
              // P000_DATUM is stamped before each SMTP call, while P000_DATUM_ODESLANO and type
              // "EO" are set only after the call returns. An exception stops the loop, so earlier
              // rows keep their sent stamps and later rows keep none.
              zasilky.setValueAt(new java.util.Date(), rowIndex, "P000_DATUM");
              MailroomUtil.smtpSend( (String) zasilky.getValueAt(rowIndex, "P000_AD_A001_EMAIL"),
                           (String) zasilky.getValueAt(rowIndex, "P000_PREDMET"),
                           bodyPart, true);
              zasilky.setValueAt(new java.util.Date(), rowIndex, "P000_DATUM_ODESLANO");
              zasilky.setValueAt("EO", rowIndex, "P000_TYP");
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
            SPDialog.messageStr("Při odesilání zásilky došlo k chybě:\n" + ex.getLocalizedMessage());
          }
          finally {
            try {
              // The outgoing-mail data sources are reopened whether sending succeeded or not; a
              // failure to reopen is only printed.
              MailroomDataSource.outgoingMailDataSource().reopenHard();
              MailroomDataSource.outgoingDataSource().reopenHard();
            }
            catch (Exception ex) {ex.printStackTrace();}
          }
          // The progress dialog is hidden after the finally block, once both reopens have been
          // attempted.
          ProgressDialog.hide();
        }});
        t.start();
      }
    }catch (Exception ex) {
        ex.printStackTrace();
        SPDialog.messageStr("Při odesilání zásilky došlo k chybě:\n" + ex.getLocalizedMessage());
        canClose = false;
    }

    // After dispose, each registered window listener gets a WINDOW_CLOSED event built here and
    // delivered synchronously on this thread.
    if (canClose) {
      this.dispose();
      java.awt.event.WindowListener[] wl = this.getWindowListeners();
      if (wl != null) {
        java.awt.event.WindowEvent we =
            new java.awt.event.WindowEvent(this, WindowEvent.WINDOW_CLOSED);
        for (int i = 0; i < wl.length; i++) {
          wl[i].windowClosed(we);
        }
      }
    }
  }

  /**
   * Opens the address-book picklist, restricted by the optional filter added at index 0, and adds
   * the picked entry as a recipient. A null result means nothing was picked and nothing changes;
   * any other result is cast to Integer.
   */
  public void addAdresar() {
    PickList pl = PostOfficePickList.adresaPickList(true);
    if (getAdresarFilter() != null) {
      pl.getDataSource().addFilter(this.getAdresarFilter(), 0);
    }
    DBDialog dlg = PickList.getDBDialog(pl, null, null);
    dlg.show();
    Object val = dlg.getResult(pl.getPickListColumnIndex());
    if (val != null) {
      addPrijemce( (Integer) val);
    }
  }

  /**
   * Appends a recipient row with only a name and a REP address; any exception is printed and the
   * method returns normally.
   */
  public void addPrijemce(String nazev, String repAdress) {
    try {
      getPrijemciDataSource().addRow();
      getPrijemciDataSource().startUpdateLater();

      getPrijemciDataSource().setActualValue(nazev, "A001_NAZEV");
      getPrijemciDataSource().setActualValue(repAdress, "A001_REP");

      getPrijemciDataSource().commitUpdateLater();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Loads the A001ADRESA row whose A001_ID equals the given id and copies row 0 of the result into
   * a new recipient row. ClassNotFoundException and SQLException from opening the query are caught
   * silently, so no row is added in that case; other exceptions after the row is appended are
   * printed.
   */
  public void addPrijemce(java.lang.Integer adresarId) {
    System.out.println("addPrijemce("+adresarId+")");
    DBDataServer dbs = new DBDataServer(SQLBuilder.createBuilder("*",
        "A001ADRESA",
        SQLBuilder.getWherePair("A001_ID", adresarId), "", ""));
    try {
      dbs.open();
      DataSource ds = dbs.getDataSource();
      try {
        getPrijemciDataSource().addRow();
        getPrijemciDataSource().startUpdateLater();

        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_ID"),
                                               "A001_ID");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_NAZEV"),
                                               "A001_NAZEV");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_ULICE"),
                                               "A001_ULICE");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_OBEC"),
                                               "A001_OBEC");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_PSC"),
                                               "A001_PSC");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_CISO"),
                                               "A001_CISO");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_CISP"),
                                               "A001_CISP");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_EMAIL"),
                                               "A001_EMAIL");
        getPrijemciDataSource().setActualValue(ds.getValueAt(0, "A001_REP"),
                                               "A001_REP");

        getPrijemciDataSource().commitUpdateLater();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    catch (ClassNotFoundException ex) {
    }
    catch (SQLException ex) {
    }
  }

  /**
   * Accepts a drop only when the first offered flavor has exactly the Java file-list MIME type; a
   * drag that offers text first and a file list second is rejected.
   */
  protected boolean isDnDValid(java.awt.dnd.DropTargetDropEvent ev) {
    DataFlavor[] df = ev.getCurrentDataFlavors();
    if (df == null || df.length == 0)
      return false;
    DataFlavor chosen = df[0];
    if (chosen.getMimeType() != null &&
        chosen.getMimeType().
        equals(
        "application/x-java-file-list; class=java.util.List")) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Same first-flavor test for drag events, used by dragEnter and dragOver to accept or reject
   * while the pointer moves.
   */
  protected boolean isDnDValid(java.awt.dnd.DropTargetDragEvent ev) {
    DataFlavor[] df = ev.getCurrentDataFlavors();
    if (df == null || df.length == 0)
      return false;
    DataFlavor chosen = df[0];
    if (chosen.getMimeType() != null &&
        chosen.getMimeType().
        equals(
        "application/x-java-file-list; class=java.util.List")) {
      return true;
    }
    else {
      return false;
    }
  }

  public void dragEnter(java.awt.dnd.DropTargetDragEvent dtde) {
    if (isDnDValid(dtde)) {
      // Accepts with whatever action the user proposed (copy, move or link) rather than forcing
      // one.
      dtde.acceptDrag(dtde.getDropAction());
    }
    else {
      dtde.rejectDrag();
    }
  }

  public void dragOver(java.awt.dnd.DropTargetDragEvent dtde) {
    if (isDnDValid(dtde)) {
      dtde.acceptDrag(dtde.getDropAction());
    }
    else {
      dtde.rejectDrag();
    }
  }

  public void dropActionChanged(java.awt.dnd.DropTargetDragEvent dtde) {
    System.out.println("MailroomNewMessageWindow.dropActionChanged(dtde)");
  }

  /**
   * Rejects drops that fail the flavor check; otherwise it accepts, reads the file list and passes
   * it to the content component. If reading the data throws, the error is printed and null is
   * passed as the list.
   */
  public void drop(java.awt.dnd.DropTargetDropEvent dtde) {
    if (!isDnDValid(dtde)) {
      dtde.rejectDrop();
      return;
    }
    DataFlavor[] df = dtde.getCurrentDataFlavors();
    for (int i = 0; i < df.length; i++) {
      System.out.println("DF:" + df[i] + " Class:" + df[i].getClass());
    }
    DataFlavor chosen = df[0];
    dtde.acceptDrop(dtde.getDropAction());
    Object data = null;
    try {
      data = dtde.getTransferable().getTransferData(chosen);
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
    catch (UnsupportedFlavorException ex) {
      ex.printStackTrace();
    }
    System.out.println("MailroomNewMessageWindow.drop(dtde):" + data);
    java.util.List list = (java.util.List) data;
    obsahZasilky1.pridatDokumenty(list);
    dtde.dropComplete(false);
  }

  public void dragExit(java.awt.dnd.DropTargetEvent dte) {
    System.out.println("MailroomNewMessageWindow.dragExit(dte)");
  }

  // panely s adresami příjemců
  ArrayList adresatiList = new ArrayList();
  /**
   * Creates a REP panel for type "REPK" and an EMAIL panel for any other type, including null. The
   * panel is registered as a listener and appended to both adresatiList and the adresati
   * container, then the layout is revalidated so it appears at once.
   */
  public AdresatPanel newAdresatPanel() {
    int typ = AdresatPanel.EMAIL;
    if (getTypZasilky() != null && getTypZasilky().equals("REPK")) {
      typ = AdresatPanel.REP;
    }
    AdresatPanel ap = new AdresatPanel(typ);
    ap.addListener(this);
    adresatiList.add(ap);
    adresati.add(ap);
    validate();
    return ap;
  }

  /**
   * Undoes newAdresatPanel in reverse: it unregisters the listener, removes the panel from the
   * list and the container, and revalidates.
   */
  public void removeAdresat(AdresatPanel ap) {
    ap.removeListener(this);
    adresatiList.remove(ap);
    adresati.remove(ap);
    validate();
  }

  public void panelColapsed(AdresatPanel ap) {
  }

  /**
   * Works like an accordion: expanding one panel collapses every other panel in the list.
   */
  public void panelExpanded(AdresatPanel ap) {
    for (int i = 0; i < adresatiList.size(); i++) {
      if (ap != (AdresatPanel)adresatiList.get(i)) {
        ((AdresatPanel)adresatiList.get(i)).setExpanded(false);
      }
    }
  }

  /**
   * Refuses to remove the last remaining panel and returns false; otherwise it removes the panel
   * and returns true.
   */
  public boolean panelRemove(AdresatPanel ap) {
    if (adresatiList.size() == 1) {
      return false;
    }
    removeAdresat(ap);
    return true;
  }

  /**
   * Always creates a new panel, and fills it from the given data source row only when the source
   * is non-null and rowIndex is zero or more.
   */
  public AdresatPanel addNewAddress(DataSource source, int rowIndex) {
    AdresatPanel ap = newAdresatPanel();
    if (ap != null && source != null && rowIndex >= 0) {
      ap.naplnAdresuzDataSource(source, rowIndex);
    }
    return ap;
  }
}
