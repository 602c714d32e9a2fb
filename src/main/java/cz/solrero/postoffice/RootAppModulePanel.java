/*
 * Builds the main settings screen of the post-office module: a 2x2 grid of cards showing the
 * sender's (podavatel) details, a further card, the active shipment types and buttons for
 * additional settings. jbInit lays out the fixed parts at construction. init, called once the
 * module exists, then installs the help menu, shows the current centre's name in the status bar,
 * registers the toolbar actions and fills the cards. activate refills the cards and pushes the
 * registered action buttons to the secondary toolbar. The current centre id is kept in
 * DefaultApp's user info under "p002_id"; it is read by init and replaced by zmenStredisko, after
 * which every card is refilled through fillVals. Buttons on the cards carry action commands that
 * actionPerformed turns into dialogs, and each dialog path refreshes the card it may have changed.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultRootAppModulePanel;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.calc.KalkApi;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.firstrun.FirstRunDialog;
import cz.solrero.postoffice.nastaveni.NastaveniZasilkaCenterDialog;
import cz.solrero.postoffice.nastaveni.SmlouvaZPodacihoPanel;
import cz.solrero.postoffice.nastaveni.TypyZasilekPanel;
import cz.solrero.postoffice.tools.MainModulePartPanel;
import cz.solrero.tools.ConsoleLogger;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 *  Hlavni panel modulu s nastavenim aplikace.
 */
public class RootAppModulePanel extends DefaultRootAppModulePanel implements ActionListener {

    SPToolBar     jToolBar1 = new SPToolBar();
    /**
     * Value labels of the sender card; fillVlastnik overwrites their text from the current centre
     * row on every refill.
     */
    JLabel        vlNazev = new JLabel();
    JLabel        vlUlice = new JLabel();
    JLabel        vlPscMesto = new JLabel();
    JLabel        cisloUctuLabel = new JLabel();
    JLabel        cisloUctu = new JLabel();
    JLabel        icLabel = new JLabel();
    JLabel        dicLabel = new JLabel();
    JLabel        ic = new JLabel();
    JLabel        dic = new JLabel();
    JLabel        osobaLabel = new JLabel();
    JLabel        osoba = new JLabel();
    JLabel        cisloSmlouvyLabel = new JLabel();
    JLabel        cisloSmlouvy = new JLabel();
    /**
     * Contact values. Unlike the labels above, fillVlastnik removes these and their captions and
     * re-adds only those whose column holds a String, so their vertical position depends on which
     * contacts exist.
     */
    JLabel        vlTelefon = new JLabel();
    JLabel        vlEmail = new JLabel();
    JLabel        vlFax = new JLabel();
    JLabel        vlREP = new JLabel();

    /**
     * Captions with fixed text whose bounds are recomputed in fillVlastnik together with the
     * matching value label.
     */
    JLabel        vlTelefonLabel = new JLabel( "Tel.:" );
    JLabel        vlEmailLabel = new JLabel( "Email:" );
    JLabel        vlFaxLabel = new JLabel( "Fax:" );
    JLabel        vlREPLabel = new JLabel( "REP:" );
    
    /**
     * Added to the sender card only for administrators; their action commands UDAJE_PODAVATEL and
     * SMLOUVA are dispatched in actionPerformed.
     */
    JButton       zmenitVlasnikButton = new JButton();
    JButton       zmenitSmlouvuButton = new JButton();

    /**
     * Cards placed into the grid by jbInit. typyZasilek is added only when
     * PostOfficeCustomizations.isCeskaPosta() is false, so the grid can hold three cards instead
     * of four.
     */
    MainModulePartPanel  vlastnik = new MainModulePartPanel();
    MainModulePartPanel  pouziteSluzby = new MainModulePartPanel();
    MainModulePartPanel  typyZasilek = new MainModulePartPanel();
    MainModulePartPanel  dalsiInfo = new MainModulePartPanel();

    /**
     *  Konstruktor
     */
    public RootAppModulePanel() {
        // Any exception during layout is only printed, so the panel can be left partly built
        // instead of failing construction.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vyvolano pri pridani modulu a aktivaci - doporuceno pouzit v pripade, ze
     * modul nastavuje svuj help.
     */
    public void activate() {
        // The cards are refilled on every activation, so data edited in other modules is visible
        // when the user returns here.
        fillVals();
        // The "PO" help instance exists only after init has called installHelp, hence the null
        // check before setting the topic.
        if( HelpManager.getInstance( "PO" ) != null ) {
            HelpManager.getInstance( "PO" ).setHelpTopicId( "15.htm" );
        }
        // odeberu vsechny stare tlacitka a napridam nova
        java.util.ArrayList      buttons = new java.util.ArrayList();
        for( int i = 0; i < getUIActionSourceCount(); i++ ) {
            if (getUIActionSource( i ).getToolBarButtons() != null) { 
                buttons.addAll( getUIActionSource(i).getToolBarButtons() );
            }
        } // end for
        // setUserButtons only stores the list; viewRedraw is needed for the toolbar to show the
        // new buttons.
        AppManager.getAppManager().getSPToolBar2().setUserButtons( buttons );
        AppManager.getAppManager().getSPToolBar2().viewRedraw();                                          
    }

    /**
     * Inicializace po vytvoreni modulu - nastaveni menu, akci a naplneni panelu.
     */
    public void init() {
        // reseni helpu
        JMenu               helpMenu = new JMenu();
        JMenuItem           mi;
        // Napoveda
        helpMenu.setText("Nápověda");
        // Registers help under the "PO" key that activate later looks up with getInstance("PO").
        HelpManager.installHelp(AppManager.getAppManager().getAppFrame(), "PO");
        mi = new JMenuItem();
        mi.setText("Nápověda");
        mi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                HelpManager.getInstance().invokeHelp();
            }
        });
        helpMenu.add(mi);
        // O programu
        mi = new JMenuItem();
        mi.setText("O programu");
        mi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                (new AboutBox()).setVisible(true);
            }
        });
        helpMenu.add(mi);
        
        // Logger
        if( ConsoleLogger.getInstance() != null ) {
            helpMenu.addSeparator();
            mi = new JMenuItem();
            mi.setText("Protokolování");
            mi.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // On each click the owner master source is hard-reopened and the fields of
                        // its first row are copied into the logger: IC and name separately, plus a
                        // map of contact fields under "client_" keys, with version and build texts
                        // from the common configuration.
                        DataSource ds = PostOfficeDataSource.vlastnikMaster();
                        ds.reopenHard();
                        String clientIC = (String) ds.getValueAt(0, "P002_A001_ICO");
                        String clientName = (String) ds.getValueAt(0, "P002_A001_NAZEV");
                        java.util.HashMap<String, String> clientContact = new java.util.HashMap<String, String>();
                        clientContact.put("client_nazev", (String) ds.getValueAt(0, "P002_A001_NAZEV"));
                        clientContact.put("client_osoba", (String) ds.getValueAt(0, "P002_A001_OSOBA"));
                        clientContact.put("client_ulice", (String) ds.getValueAt(0, "P002_A001_ULICE"));
                        clientContact.put("client_ciso", (String) ds.getValueAt(0, "P002_A001_CISO"));
                        clientContact.put("client_cisp", (String) ds.getValueAt(0, "P002_A001_CISP"));
                        clientContact.put("client_obec", (String) ds.getValueAt(0, "P002_A001_OBEC"));
                        clientContact.put("client_psc", (String) ds.getValueAt(0, "P002_A001_PSC"));
                        clientContact.put("client_email", (String) ds.getValueAt(0, "P002_A001_EMAIL"));
                        clientContact.put("client_tel", (String) ds.getValueAt(0, "P002_A001_TELEFON"));
                        clientContact.put("client_mobil", (String) ds.getValueAt(0, "P002_A001_MOBIL"));
                        clientContact.put("client_fax", (String) ds.getValueAt(0, "P002_A001_FAX"));
                        ConsoleLogger.getInstance().setClientIC(clientIC);
                        ConsoleLogger.getInstance().setClientName(clientName);
                        ConsoleLogger.getInstance().setClientContact(clientContact);
                        ConsoleLogger.getInstance().setAppVersion( SPConfigure.getConfig().getCommon( "loader.version.text" ) );
                        ConsoleLogger.getInstance().setAppBuild( SPConfigure.getConfig().getCommon( "loader.build.text" ) );
                    }
                    catch (Exception ex) {
                    }
                    // Runs outside the try, so the logger window opens even when reading the
                    // client data failed; that failure is silently dropped by the empty catch
                    // above.
                    ConsoleLogger.getInstance().setVisible(true);
                }
            });
            helpMenu.add(mi);
        }
        // skladani vsech Jmenu

        JMenuBar    mb = new JMenuBar();
        // The help menu goes in as the right-hand menu of the application menu bar, and that bar
        // is then installed on the frame.
        mb.add( helpMenu);
        AppManager.getAppManager().getMenuBar().setRightMenu( mb );
        AppManager.getAppManager().getAppFrame().setJMenuBar( AppManager.getAppManager().getMenuBar() );

        // zobrazeni nazvu aktualniho strediska.
        if( DefaultApp.getUserInfo() != null ) {
            // The centre name is resolved through the simple centre pick list; status-bar slot (1,
            // 2) is written only when both the id and its name are found, otherwise it keeps its
            // previous text.
            Object strediskoId = DefaultApp.getUserInfo().get("p002_id");
            if( strediskoId != null ) {
                String nazevStrediska = PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId);
                if( nazevStrediska != null ) {
                    AppManager.getAppManager().getAppFrame().setSBText(1, 2,  nazevStrediska);
                }
            }
        }

        // Actions are registered and the toolbar attached before the cards are filled for the
        // first time.
        initActions();
        setJToolBar( AppManager.getAppManager().getSPToolBar() );

        fillVals();
    }

    /**
     * Init vsech akci (Button by se mohly naplnit pouze jednou)
     */
    public void initActions() {
        // A single action source holds both actions. The second SPAction argument equals the name
        // of a public method of this class (zmenStredisko, firstRun).
        DefaultActionSource     das = new DefaultActionSource();
        // zmenu strediska muzou jen uzivatele s plnymi pravy
        if( PostOfficePrava.muzePsatVsechno() ) {
            SPAction              zmenStredisko = new SPAction( this, "zmenStredisko", "Změna střediska", 16845, 10, "32_strediska.png", "16_strediska.png" );
            das.addAction( zmenStredisko );
        }
        // volani pruvodce nastavenim
            SPAction              prvniSpusteni = new SPAction( this, "firstRun", "Průvodce nastavením", 16849, 8, "32_1spusteni.png", "16_1spusteni.png" );
            // The setup-guide action is added for every user, without a rights check.
            das.addAction( prvniSpusteni );
        // Registering the source here is what lets activate later collect its toolbar buttons.
        addUIActionSource( das );        
    }

    /**
     * Lets the user pick another centre, stores it in the session and the worker record, updates
     * the status bar and refills all cards.
     */
    public void zmenStredisko() {
        PickList strediska = PostOfficePickList.strediskoPickList(false);
        // Without a pick list the method returns at once, skipping even the revalidate and repaint
        // at the end.
        if (strediska == null) {
            return;
        }
        Object currStredisko = null;
        if( DefaultApp.getUserInfo() != null ) {
            currStredisko = DefaultApp.getUserInfo().get("p002_id");
        }
        // The dialog opens with the current centre preselected; the key is null when there is no
        // user info.
        DBDialog dlg = PickList.getDBDialog( strediska, "", currStredisko);
        dlg.setTitle("Výběr střediska");
        dlg.show();
        // A negative result row index means no row was chosen; the user info and data sources are
        // then left unchanged, and only the panel is revalidated and repainted.
        if (dlg.getResultRowIndex() >= 0) {
            Object newStrediskoId = dlg.getResult( strediska.getPickListColumnIndex() );
            if( DefaultApp.getUserInfo() != null ) {
                // Session user info is updated first; init reads the same "p002_id" entry for the
                // status bar name.
                DefaultApp.getUserInfo().put("p002_id", newStrediskoId);
                // ulozim data do DB-Pracovnici
                Object g100_id = DefaultApp.getUserInfo().get("g100_id");
                DataSource pracovnici = PostOfficeDataSource.pracovniciDataSource(false);
                // The worker record is changed only when a row with the logged-in user's G100_ID
                // is found; otherwise only the session value and the views change.
                if( pracovnici.setActualRow("G100_ID", g100_id) ) {
                    pracovnici.setActualValue( newStrediskoId, "P002_ID");
                }
                String nazevStrediska = PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(newStrediskoId);
                if( nazevStrediska != null ) {
                    AppManager.getAppManager().getAppFrame().setSBText(1, 2,  nazevStrediska);
                }
                // nastavim i pro hlavni pragamovy datazdroj
                PostOfficeDataSource.strediskaDataSource(false).setActualRow("P002_ID", newStrediskoId);
                PostOfficePredplneni.fireReinitialization();
                fillVals();
            }
        }
        // Reached both after a change and after a cancelled dialog.
        revalidate();
        repaint();
    }
    
    public void firstRun() {
        // fillVals runs once show() returns, so the guide's changes appear on the cards.
        new FirstRunDialog().show();
        fillVals();
    }
    /*
     * Spusti prvni spusteni dialog.
     */
    public static void firstRunStatic() {
        try {
            // Walks from the root node to its module's main panel and calls firstRun only if that
            // panel is this class; any exception along the chain, such as a missing node, is only
            // printed.
            ModulePanel mp = AppManager.getAppManager().getRootNode().getModul().getHlavniPanel();
            if( mp instanceof RootAppModulePanel ) {
                ((RootAppModulePanel) mp).firstRun();
            }
        } catch (Exception ex) { ex.printStackTrace(); }
        
    }

    /**
     * Naplnit LABELS
     */
    private void fillVlastnik() {
        
        // A hard reopen makes the card show the latest stored data; if it fails, the exception is
        // printed and the rows already loaded are used.
        DataSource  vlastnik = PostOfficeDataSource.strediskaDataSource(false); 
        try {
            vlastnik.reopenHard();
        }
        catch (Exception ex) {
              ex.printStackTrace();
        }

        // When no centre is assigned to the user, the key 0 is used instead of null. The result of
        // setActualRow is not checked.
        Object strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();
        if( strediskoId == null ) {
            strediskoId = Integer.valueOf(0);
        }
        vlastnik.setActualRow("P002_ID", strediskoId);

      // napisu usek
        vlNazev.setText( (String) vlastnik.getActualValue("P002_A001_NAZEV"));

        // Street plus house numbers. Example: street "Nova", CISP 12 and CISO 3 give "Nova 12/3";
        // with only CISP 12 the result is "Nova 12"; with neither it stays "Nova".
        String      adresa = (String) vlastnik.getActualValue("P002_A001_ULICE");
        if( vlastnik.getActualValue("P002_A001_CISP") != null &&
            vlastnik.getActualValue("P002_A001_CISO") != null ) {
            adresa += " " + vlastnik.getActualValue("P002_A001_CISP") + "/" + vlastnik.getActualValue("P002_A001_CISO");
        }
        else {
            if( vlastnik.getActualValue("P002_A001_CISP") != null ) {
                adresa +=  " " + vlastnik.getActualValue("P002_A001_CISP");
            }
            if( vlastnik.getActualValue("P002_A001_CISO") != null ) {
                adresa +=  " " + vlastnik.getActualValue("P002_A001_CISO");
            }
        }
        vlUlice.setText(adresa);

        // PSC, a space, then the town, e.g. "11000 Brno"; a missing PSC leaves only the town, and
        // a missing town leaves "11000 " with a trailing space.
        String           pscMesto = "";
        if( vlastnik.getActualValue("P002_A001_PSC") != null ) {
            pscMesto += vlastnik.getActualValue("P002_A001_PSC") + " ";
        }
        if( vlastnik.getActualValue("P002_A001_OBEC") != null ) {
            pscMesto += vlastnik.getActualValue("P002_A001_OBEC");
        }
        vlPscMesto.setText( pscMesto );
        
        osoba.setText((String)vlastnik.getActualValue("P002_A001_OSOBA"));

      // sestavim cislo uctu
        String      cisloUctu = (String) vlastnik.getActualValue("P002_A001_UCET");
        // The bank code comes from the bank pick list keyed by P002_A903_ID. Examples: account
        // "123" with code "4567" gives "123/4567"; only a code gives "4567"; neither gives an
        // empty string.
        String      kodBanky = PickListFactory.bankCode(false).getShowValueFor(vlastnik.getActualValue("P002_A903_ID"));
        if( kodBanky != null ) {
            if( cisloUctu == null ) {
                cisloUctu = kodBanky;
            }
            else {
                cisloUctu += "/" + kodBanky;
            }
        }
        if( cisloUctu == null ) {
            cisloUctu = "";
        }
        this.cisloUctu.setText( cisloUctu );

      // ico, dic
        ic.setText((String)vlastnik.getActualValue("P002_A001_ICO"));
        dic.setText((String)vlastnik.getActualValue("P002_A001_DIC"));
        
      // cislo uverove smlouvy
        DataSource  predplneni = DataSource.createTableDataSource("P120PRZAS", null);
        cisloSmlouvy.setVisible(false);
        cisloSmlouvyLabel.setVisible(false);
        if( predplneni.setActualRow("P002_ID", null) 
            && predplneni.getActualValue("P120_UVERSML") != null ) {
            cisloSmlouvy.setVisible(true);
            cisloSmlouvyLabel.setVisible(true);
            cisloSmlouvy.setText( (String) predplneni.getActualValue("P120_UVERSML") );
        }
        
        // dam titulky
        int     xLabelPos = 215;
        int     xPos = 245;
        int     yPos = 44;
        int     yDelta = 16;
        // Removing all contact components first keeps repeated fills from stacking duplicates and
        // makes values that became empty disappear.
        this.vlastnik.remove( vlTelefon );
        this.vlastnik.remove( vlEmail );
        this.vlastnik.remove( vlFax );
        this.vlastnik.remove( vlREP );
        this.vlastnik.remove( vlTelefonLabel );
        this.vlastnik.remove( vlEmailLabel );
        this.vlastnik.remove( vlFaxLabel );
        this.vlastnik.remove( vlREPLabel );
        
        Object      telefonVal = vlastnik.getActualValue("P002_A001_TELEFON");
        // The instanceof test alone already excludes null; non-String values are treated as
        // absent.
        if( telefonVal != null && telefonVal instanceof String ) {
            vlTelefonLabel.setBounds( xLabelPos, yPos, 30, yDelta);
            this.vlastnik.add( vlTelefonLabel );
            vlTelefon.setText( (String) telefonVal );
            vlTelefon.setBounds( xPos, yPos, 150, yDelta);
            this.vlastnik.add( vlTelefon );
            yPos += yDelta;
        }

        Object      faxVal = vlastnik.getActualValue("P002_A001_FAX");
        if( faxVal != null && faxVal instanceof String ) {
            vlFaxLabel.setBounds( xLabelPos, yPos, 30, yDelta);
            this.vlastnik.add( vlFaxLabel );
            vlFax.setText( (String) faxVal );
            vlFax.setBounds( xPos, yPos, 150, yDelta);
            this.vlastnik.add( vlFax );
            yPos += yDelta;
        }

        Object      emailVal = vlastnik.getActualValue("P002_A001_EMAIL");
        if( emailVal != null && emailVal instanceof String ) {
            vlEmailLabel.setBounds( xLabelPos, yPos, 30, yDelta);
            this.vlastnik.add( vlEmailLabel );
            vlEmail.setText( (String) emailVal );
            vlEmail.setBounds( xPos, yPos, 150, yDelta);
            this.vlastnik.add( vlEmail );
            yPos += yDelta;
        }

        Object      repVal = vlastnik.getActualValue("P002_A001_REP");
        if( repVal != null && repVal instanceof String ) {
            vlREPLabel.setBounds( xLabelPos, yPos, 30, yDelta);
            this.vlastnik.add( vlREPLabel );
            vlREP.setText( (String) repVal );
            vlREP.setBounds( xPos, yPos, 150, yDelta);
            this.vlastnik.add( vlREP );
            yPos += yDelta;
        }

        // The contact components were added and removed directly, so the card must be repainted
        // and revalidated to lay them out again.
        this.vlastnik.repaint();
        this.vlastnik.revalidate();
    }

    /**
     * Vraci true, pokud polozka reprezentuje platnou hodnotu
     */
    private static boolean isValueTrue( Object value ) {
        // Only the exact string "A" counts as true; null, any other string and non-String objects
        // give false.
        if( value != null && value.equals("A") ) { 
            return true;
        }
        return false;
    }

    /**
     * Ikonky balicku a posty
     */
    public static Icon[]    icons = {new ImageIcon( cz.solrero.calc.Zasilka.class.getResource("/package.png")),
                                    new ImageIcon( cz.solrero.calc.Zasilka.class.getResource("/envelope.png"))};
 
    /**
     * A cache shared by all instances of this class, created lazily by nepostovniZasilky.
     */
    private static DataSource       nepostovniZasilkyDS = null;
    
    /**
     * Vraci datazdroj nepostovnich typu zasilek, pri dalsim volani jej obnovi.
     */
    private static DataSource nepostovniZasilky() {
        // The first call creates a source of P911CZAS rows where P911_CP equals "N", with a
        // refreshing delay of 15 * 1000 = 15000; later calls reopen the same source, and a failed
        // reopen is only printed.
        if( nepostovniZasilkyDS == null ) {
            nepostovniZasilkyDS = DataSource.createTableDataSource("*", "P911CZAS", SQLBuilder.getWherePair("P911_CP", "N"), "", "");
            nepostovniZasilkyDS.setRefreshingDelay(15 * 1000);
        }
        else {
            try {
                nepostovniZasilkyDS.reopen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nepostovniZasilkyDS;
    }

    /**
     * Naplneni typu zasilek a moznosti jejich nastaveni
     */
    private void fillTypyZasilek() { 
        // The card is rebuilt from scratch on every call, including each resize, so all its old
        // children are removed first.
        typyZasilek.removeAll();
        JPanel typyPanel = new JPanel(null);
        JScrollPane typyScrollPane = new JScrollPane(typyPanel);
        typyScrollPane.setOpaque(false);
        typyScrollPane.getViewport().setOpaque(false);
        typyPanel.setOpaque(false);
        typyScrollPane.setBorder(null);
        // The scroll pane is sized from the card: 10 px in from the left and 25 px down from the
        // top. Example: a 300x200 card gives a 289x170 pane.
        typyScrollPane.setBounds(10, 25, typyZasilek.getWidth()-11, typyZasilek.getHeight()-30);
        typyScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        
        JLabel          zasilka;
        JButton         nastavit;

        cz.solrero.calc.Zasilka[] zasilky = KalkApi.getZasilky();
        java.util.ArrayList<cz.solrero.calc.Zasilka>   tuzemske = new java.util.ArrayList<cz.solrero.calc.Zasilka>();
        java.util.ArrayList<cz.solrero.calc.Zasilka>      zahranicni = new java.util.ArrayList<cz.solrero.calc.Zasilka>();
        java.util.ArrayList<Object>     ostatniTypy = new java.util.ArrayList<Object>();
        
        // With no shipments available, the method returns after removeAll, leaving the card empty.
        if( zasilky == null ) {
            return;
        }

        // roztridim tuzemske a zahranicni
        for (int i = 0; i < zasilky.length; i++) {
            // ZadaneUdaje.isTuzemska decides by shipment code; every code it rejects is treated as
            // foreign.
            if( ZadaneUdaje.isTuzemska(zasilky[i].getKod()) ) {
                tuzemske.add(zasilky[i]);
            }
            else {
                zahranicni.add(zasilky[i]);
            }
        }

        // get ostatni typy zasilek
        DataSource  ostatniDS = nepostovniZasilky();
        if( ostatniDS != null ) {
            for (int i = 0; i < ostatniDS.getRowCount(); i++) {
                ostatniTypy.add( ostatniDS.getValueAt( i, "P911_ID") );
            }
        }
        // Layout: labels at x 0 and 170 px wide, "Nastavit" buttons at x 175 and 77 px wide, rows
        // 19 px high, starting at y 11.
        int     xPos = 0;
        int     yPos = 11;
        int     xButtonPos = 175;
        int     deltaY = 19;
        int     buttonWidth = 77;
        // vypisu tuzemske
        sortZasilky( tuzemske );
        sortZasilky( zahranicni );
        JButton zvolitTypyZasilek = new JButton("Zvolit používané typy zásilek");
        // The button sits at y 3 (11 - 8). Only administrators get it, and the list then starts
        // one row lower, at y 30.
        zvolitTypyZasilek.setBounds(5, yPos-8, 190, zvolitTypyZasilek.getPreferredSize().height);
        zvolitTypyZasilek.addActionListener(this);
        zvolitTypyZasilek.setActionCommand( "TYPY_ZASILEK" );
        if( PostOfficePrava.isAdministrator() ) {
            typyPanel.add(zvolitTypyZasilek);
            yPos += deltaY;
        }
        // The heading appears whenever the list is non-empty, even if none of its shipments turns
        // out to be active.
        if( tuzemske.size() > 0 ) {
            JLabel label = new JLabel("Tuzemské zásilky:");
            label.setBounds(xPos, yPos,170, deltaY);
            typyPanel.add(label);
            yPos += deltaY;
        }
        for( int i = 0; i < tuzemske.size(); i++ ) {
            zasilka = new JLabel( tuzemske.get(i).getNazev() );
            // je nastavena?
            if( PostOfficePredplneni.isZasilkaAktivni(ZadaneUdaje.getIdZasilky(tuzemske.get(i).getKod())) ) {
                // Zasilka.typ indexes icons, so it must be 0 (package.png) or 1 (envelope.png).
                zasilka.setIcon(icons[tuzemske.get(i).typ]);
                zasilka.setBounds(xPos, yPos,170, deltaY);
                typyPanel.add(zasilka);
                nastavit = new JButton("Nastavit");
                // The command "ZAS:" plus the shipment code is split again in actionPerformed with
                // substring(4).
                nastavit.setActionCommand("ZAS:" + tuzemske.get(i).getKod());
                nastavit.addActionListener(this);
                nastavit.setBounds(xButtonPos, yPos,buttonWidth, deltaY);
                if( PostOfficePrava.isAdministrator() ) {
                    typyPanel.add(nastavit);
                }
                yPos += deltaY;
            }
        }

        // vypisu zahranicni
        if( zahranicni.size() > 0 ) {
            JLabel label = new JLabel("Zahraniční zásilky:");
            label.setBounds(xPos, yPos,170, deltaY);
            typyPanel.add(label);
            yPos += deltaY;
        }
        
        for( int i = 0; i < zahranicni.size(); i++ ) {
            zasilka = new JLabel( zahranicni.get(i).getNazev() );
            // je nastavena?
            if( PostOfficePredplneni.isZasilkaAktivni(ZadaneUdaje.getIdZasilky(zahranicni.get(i).getKod())) ) {
                zasilka.setIcon(icons[zahranicni.get(i).typ]);
                zasilka.setBounds(xPos, yPos,170, 16);
                typyPanel.add(zasilka);
                nastavit = new JButton("Nastavit");
                nastavit.setActionCommand("ZAS:" + zahranicni.get(i).getKod());
                nastavit.addActionListener(this);
                nastavit.setBounds(xButtonPos, yPos,buttonWidth, deltaY);
                if( PostOfficePrava.isAdministrator() ) {
                    typyPanel.add(nastavit);
                }
                yPos += deltaY;
            }
        }

        // vypisu ostatni
        JLabel      ostatniLabel = null;
        // Set to false by the first active other type. If it stays true, the heading added below
        // is removed again.
        boolean     odstranitLabel = true;  // nadpis se odstrani, pokud neni zadna platna
        if( ostatniTypy.size() > 0 ) {
            JLabel label = new JLabel("Ostatní zásilky:");
            ostatniLabel = label;
            label.setBounds(xPos, yPos,170, deltaY);
            typyPanel.add(label);
            yPos += deltaY;
        }
        for( int i = 0; i < ostatniTypy.size(); i++ ) {
            // Names of other types come from the pick list of all shipment types; they are shown
            // without an icon or button and indented by 20 px.
            zasilka = new JLabel( PostOfficePickList.typZasilkyVsechnyPickList().getShowValueFor(ostatniTypy.get(i)) );
            // je nastavena?
            if( PostOfficePredplneni.isZasilkaAktivni( ostatniTypy.get(i)) ) {
                zasilka.setBounds(xPos + 20, yPos , 170, deltaY);
                typyPanel.add(zasilka);
                odstranitLabel = false;
                yPos += deltaY;
            }
        }
        if( odstranitLabel && ostatniLabel != null ) {
            typyPanel.remove(ostatniLabel);
        }
        // The preferred height is the final yPos, so the scroll pane scrolls once the rows exceed
        // the visible height; the width is fixed at 225.
        typyPanel.setPreferredSize( new Dimension(225, yPos));
        typyZasilek.add(typyScrollPane);
        typyZasilek.validate();
        typyZasilek.repaint();
    }

    /**
     * Tridim zadanou kolekci zasilek podle abecedy
     */
    protected static void sortZasilky(java.util.ArrayList zasilky) {
        // Bubble sort by getNazev using String.compareTo, which orders by character code rather
        // than by locale. Only strictly smaller names are swapped, so equal names keep their
        // order. Example: B, A, C becomes A, B, C after the first pass. Every element must be a
        // Zasilka with a non-null name.
        for (int i = 0; i < zasilky.size(); i++) {
            for( int j = 0; j < zasilky.size() - 1; j++ ) {
                // jsou setrizene patricne?
                cz.solrero.calc.Zasilka z1 = (cz.solrero.calc.Zasilka) zasilky.get(j);
                cz.solrero.calc.Zasilka z2 = (cz.solrero.calc.Zasilka) zasilky.get(j + 1);
                
                if( z2.getNazev().compareTo( z1.getNazev() ) < 0 ) {
                    // prohodim poradi
                    zasilky.set(j + 1, z1);
                    zasilky.set(j, z2);
                }
            }
        }
    }    
    
    /**
     * Dalsi menu s dalsimi nastavenim.
     */
    protected void fillDalsiNastaveni() {
        // Buttons at x 14 and 170 px wide, the first at y 35, each following one 28 px lower.
        int     xPos = 14;
        int     yPos = 35;
        int     yDelta = 28;
        int     colWidth = 170;

        // Each command switches the application to the module node with the matching code:
        // "nastaveni.strediska", "uziv" or "nastaveni.importy".
        ActionListener      dalsiNastaveniAL = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if( e.getActionCommand().equals("STREDISKA") ) {
                    AppManager.getAppManager().changeActiveModule( 
                            AppManager.getAppManager().getNodeForCode("nastaveni.strediska") );
                }
                else if( e.getActionCommand().equals("USERS") ) {
                    AppManager.getAppManager().changeActiveModule( 
                            AppManager.getAppManager().getNodeForCode("uziv") );
                }
                else if( e.getActionCommand().equals("IMPORT") ) {
                    AppManager.getAppManager().changeActiveModule( 
                            AppManager.getAppManager().getNodeForCode("nastaveni.importy") );
                }
            }
        };
        
        JButton   strediskaButton = new JButton("Nastavení středisek");
        strediskaButton.setBounds( xPos,yPos, colWidth, strediskaButton.getPreferredSize().height);
        strediskaButton.addActionListener( dalsiNastaveniAL );
        strediskaButton.setActionCommand("STREDISKA");
        // yPos advances only when a button is actually added, so the visible buttons stack without
        // gaps.
        if( PostOfficePrava.isAdministrator() ) {
            dalsiInfo.add( strediskaButton );
            yPos += yDelta;
        }
        
        JButton   usersButton = new JButton("Nastavení uživatelů");
        usersButton.setBounds( xPos,yPos, colWidth, usersButton.getPreferredSize().height);
        usersButton.addActionListener( dalsiNastaveniAL );
        usersButton.setActionCommand("USERS");
        if( PostOfficePrava.isAdministrator() ) {
            dalsiInfo.add( usersButton );
            yPos += yDelta;
        }
        
        JButton   importButton = new JButton("Nastavení importů");
        importButton.setBounds( xPos,yPos, colWidth, importButton.getPreferredSize().height);
        importButton.addActionListener( dalsiNastaveniAL );
        importButton.setActionCommand("IMPORT");
        if( PostOfficePrava.isAdministrator() ) {
            dalsiInfo.add( importButton );
            yPos += yDelta;
        }
        
    }
    
    /**
     * Naplneni formu daty
     */
    private void fillVals() {
        // Refills all three cards; this runs from init, activate, firstRun and after a centre
        // change.
        fillVlastnik();
        fillTypyZasilek();
        fillDalsiNastaveni();
    }

    /**
     * Metoda setModule vyvolavana po vytvoreni ukazatele na Modul
     * @param newModule ukazatel na modul
     */
    public void setModule( AppModule newModule ) {
        // Stores the module in the field inherited from DefaultRootAppModulePanel.
        module = newModule;
    }

    /**
     * Rozmisteni prvku panelu podavatele
     */
    public void initPodavatel() {
        
        // A null layout is used, so every component of the sender card relies on the absolute
        // bounds set below, and fillVlastnik adds contact rows at fixed coordinates as well.
        vlastnik.setLayout(null);
        vlNazev.setBounds(new Rectangle(15, 28, 250, 15));
        vlUlice.setBounds(new Rectangle(15, 44, 250, 15));
        vlPscMesto.setBounds(new Rectangle(15, 61, 250, 15));
        osoba.setBounds(new Rectangle(77, 81, 169, 16));
        cisloUctu.setBounds(new Rectangle(77, 105, 199, 16));
        ic.setBounds(new Rectangle(77, 121, 200, 16));
        dic.setBounds(new Rectangle(77, 137, 197, 16));
        cisloSmlouvy.setBounds(new Rectangle(149, 163, 139, 15));

        osobaLabel.setBounds(new Rectangle(15, 81, 41, 16));
        cisloUctuLabel.setBounds(new Rectangle(15, 105, 68, 16));
        icLabel.setBounds(new Rectangle(15, 121, 41, 16));
        dicLabel.setBounds(new Rectangle(15, 137, 41, 16));
        cisloSmlouvyLabel.setBounds(new Rectangle(15, 162, 135, 15));

        vlNazev.setFont(new Font("Dialog", Font.BOLD, 11));
        // Placeholder texts, replaced by fillVlastnik on the first fill.
        vlNazev.setText("vlNazev");
        vlUlice.setText("vlUlice");
        vlPscMesto.setText("vlPscMesto");

        vlastnik.setTitle("Podavatel");
        vlastnik.setImageIconName("96_podavatel.png");

        cisloUctuLabel.setText("Číslo účtu:");
        cisloUctu.setText("");
        icLabel.setText("IČ:");
        dicLabel.setText("DIČ:");
        ic.setText("");
        dic.setText("");

        osobaLabel.setText("Osoba:");
        osoba.setText("");
        cisloSmlouvyLabel.setText("Číslo úvěrové smlouvy:");
        cisloSmlouvy.setText("");

        zmenitVlasnikButton.setBounds(new Rectangle(15, 187, 190, 23));
        zmenitVlasnikButton.setText("Změnit údaje o podavateli");
        zmenitVlasnikButton.setActionCommand( "UDAJE_PODAVATEL" );
        zmenitVlasnikButton.addActionListener(this);
        zmenitSmlouvuButton.setBounds(new Rectangle(15, 215, 190, 23));
        zmenitSmlouvuButton.setText("Smlouva o podeji zásilek");
        zmenitSmlouvuButton.setActionCommand( "SMLOUVA" );
        zmenitSmlouvuButton.addActionListener(this);

        vlastnik.add(vlNazev);
        vlastnik.add(vlUlice);
        vlastnik.add(vlPscMesto);
        vlastnik.add(cisloUctuLabel);
        vlastnik.add(cisloUctu);
        vlastnik.add(icLabel);
        vlastnik.add(ic);
        vlastnik.add(dicLabel);
        vlastnik.add(dic);
        vlastnik.add(osobaLabel);
        vlastnik.add(osoba);
        vlastnik.add(cisloSmlouvyLabel);
        vlastnik.add(cisloSmlouvy);
        // The rights check runs once at construction, so a change of rights is picked up only by a
        // newly created panel.
        if( PostOfficePrava.isAdministrator() ) {
            vlastnik.add(zmenitVlasnikButton);
            vlastnik.add(zmenitSmlouvuButton);
        }
    }

    private void jbInit() throws Exception {

        setLayout( new BorderLayout() );

        // A 2x2 grid with 7 px gaps; the cards fill it in the order they are added.
        JPanel      mainPanel = new JPanel( new GridLayout( 2, 2, 7, 7) );
        initPodavatel();
        mainPanel.add( vlastnik );
        mainPanel.add( pouziteSluzby );
        
        if( !PostOfficeCustomizations.isCeskaPosta() ) {
            typyZasilek.setTitle("Aktivní typy zásilek");
            typyZasilek.setImageIconName("96_typyzasilek.png");
            // Each resize rebuilds the list so that the scroll pane bounds, which are computed
            // from the card size, follow the new dimensions.
            typyZasilek.addComponentListener( new ComponentListener() {
                public void componentResized(ComponentEvent e) {
                    fillTypyZasilek();
                }

                public void componentMoved(ComponentEvent e) { }

                public void componentShown(ComponentEvent e) {  }

                public void componentHidden(ComponentEvent e) {  }
            });        
            mainPanel.add( typyZasilek );
        }

        dalsiInfo.setTitle("Doplňkové nastavení aplikace");
        dalsiInfo.setImageIconName("96_nastruzne.png");
        mainPanel.add( dalsiInfo );
        mainPanel.setBorder(new EmptyBorder(7, 7, 7, 7) );

        // Bile logo
        JPanel      colorBarsPanel = new JPanel( new BorderLayout() );
        JPanel      redBarPanel = new JPanel();
        redBarPanel.setBackground( new Color(202, 15, 34));
        redBarPanel.setPreferredSize( new Dimension(100, 22 ));

        JPanel      blackBarPanel = new JPanel( new FlowLayout(FlowLayout.TRAILING) );
        blackBarPanel.setBackground( Color.black );
        blackBarPanel.setPreferredSize( new Dimension(100, 38 ));
        blackBarPanel.setBorder(new EmptyBorder(11, 0, 0, 5));
 
        JLabel      logoLabel = new JLabel(); 
        // The text is "application.name, application.version" from the common configuration, each
        // defaulting to an empty string.
        logoLabel.setText( AppManager.getConfig().getCommon( "application.name", "") + ", "
                + AppManager.getConfig().getCommon( "application.version", "")
                );
        logoLabel.setForeground(Color.white);
        try {
            Icon i = new ImageIcon(this.getClass().getResource( "/resource/img/postoffice16.png"));
            logoLabel.setIcon(i);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        blackBarPanel.add( logoLabel );
        
        colorBarsPanel.add( redBarPanel, BorderLayout.NORTH);
        colorBarsPanel.add( blackBarPanel, BorderLayout.CENTER);
        add( mainPanel,  BorderLayout.CENTER);
    }

    /**
     * Akce pro tlacitko
     * @param e informace o udalosti
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the action command set on the card buttons. Commands not matched here are
        // ignored.
        if( e.getActionCommand().equals( "SMLOUVA" ) ) {
            // A read-only view with only an OK button, bound to the contract source of the current
            // centre.
            CenterDialog    cdlg = new CenterDialog( CenterDialog.OK );
            cdlg.setTitle("Smlouva");
            SmlouvaZPodacihoPanel     smlouva = new SmlouvaZPodacihoPanel();
            smlouva.setDataSource(PostOfficeDataSource.smlouvaZasilkyProStrediskoDataSource());
            smlouva.setBorder(null);
            cdlg.getContentPane().add( smlouva );
            cdlg.setSize(187, 260);
            cdlg.show();
        }
        else if( e.getActionCommand().equals( "UDAJE_PODAVATEL" ) ) {
            // Edits the sender record in a deferred update. startUpdateLater runs before the
            // editor opens; OK commits, any other return value rolls back. A failed commit is
            // reported to the user, and the card is reread in every case.
            CenterDialog    cdlg = new CenterDialog( CenterDialog.OK + CenterDialog.CANCEL );
            cdlg.setTitle("Podavatel");
            DataSource  ds = PostOfficeDataSource.strediskaDataSource(false);
            // nastavim aktualni stredisko
        Object  strediskoId = PostOfficePredplneni.getStrediskoProUzivatele(); 
            if( strediskoId == null ) {
                strediskoId = Integer.valueOf(0);
            }
            // The row is chosen the same way as in fillVlastnik, 0 when no centre is assigned, so
            // the dialog edits the centre the card shows.
            ds.setActualRow("P002_ID", strediskoId);
            try {
                ds.startUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }     
            // The address editor reads and writes the source's columns through the "P002_" prefix.
            DetailAddressSimple     adresa = new DetailAddressSimple(ds, "P002_", "");
            adresa.getContentPane().setPreferredSize( new Dimension(753, 270) );
            cdlg.getContentPane().add( adresa );
            cdlg.setSize(760, 340);
            cdlg.setResizable(false);
            cdlg.show();
            if( cdlg.getReturnValue() == CenterDialog.OK ) {
                try {
                    ds.commitUpdateLater();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog( this, "Údaje o podavateli se nepodařilo uložit.\n" + ex.getMessage(),
                            "Podavatel", JOptionPane.ERROR_MESSAGE );
                }
            }
            else {
                ds.rollbackUpdateLater();
            }
            fillVlastnik();
        }
        else if( e.getActionCommand().equals( "TYPY_ZASILEK" ) ) {
            CenterDialog    cdlg = new CenterDialog( CenterDialog.CLOSE );
            cdlg.setTitle("Typy zásilek");
            TypyZasilekPanel tz = new TypyZasilekPanel();
            cdlg.getContentPane().add( tz );
            cdlg.setSize(700, 450);
            cdlg.show();
            // The list is rebuilt after the dialog closes, because the dialog may have changed
            // which types are active.
            fillTypyZasilek();
        }
        else if( e.getActionCommand().startsWith( "ZAS:" ) ) {
            // Strips the 4-character "ZAS:" prefix, e.g. "ZAS:ABC" becomes "ABC". The id looked up
            // for that code must be a Number, since it is cast before intValue.
            String          kod = e.getActionCommand().substring(4);
            CenterDialog    cdlg = new NastaveniZasilkaCenterDialog(((Number) ZadaneUdaje.getIdZasilky(kod)).intValue(), true);
            cdlg.show();
        }
    }
}
