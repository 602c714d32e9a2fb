/*
 * Shows how many mail items MailCounterAPI has recorded for a chosen day, or for that day's whole
 * month, with an optional limit to one centre (Stredisko). The left table lists a fixed set of
 * TypZasilkyVykaz entries, each with a summed count. Selecting one of its rows calls
 * actualRowChanged, which rebuilds the right table with one row per weight or size rate from the
 * KalkApi tariffs and the records matched to each rate. A change of date, the month check box or
 * the centre calls refreshData, which rebuilds both data sources from scratch. A popup on the
 * right table adds CORRECT records, and the print buttons pass this dialog to TiskAction as the
 * VykazSource the report reads rows from.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Sazby;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.postoffice.mailcounter.MailCounterAPI;
import cz.solrero.postoffice.mailcounter.MailCounterRecord;
import cz.solrero.tisk.StrediskoSkladba;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.datepicker.DatePickerDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

/**
 * Dialog obsahuje dve tabulky, v prvni je videt seznam typu zasilek,
 * ve druhe se zobrazi pocet zasilek toho typu, ktery byl vybran v prvni tabulce.
 */
public class VykazOPoctuASkladbeDialog extends CenterDialog implements ActionListener, ModelActualRowListener, VykazSource {
	private static final long serialVersionUID = 1L;

	/**
	 * Configuration keys read by both print methods. KEY_PODAVATEL fills param_uzivatelVS,
	 * KEY_UZIVATEL fills param_cislo_podavatele and KEY_PODACI_POSTA fills param_psc_podaci_posty.
	 */
	public static final String KEY_PODAVATEL = "VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podavatel";
	public static final String KEY_UZIVATEL = "VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.uzivatel";
	public static final String KEY_PODACI_POSTA = "VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podaciPosta";
	
  /**
   * Chooses which list getTypyZasilek builds and whether initGUI adds the print and settings
   * buttons. Both happen once: the buttons are added only during initGUI and the type list is
   * cached, so calling setCzSluzby after construction changes neither.
   */
  private boolean czSluzby = true;
  
	// SWING COMPONENTS:
	private JFormattedTextField datumField;
	private JButton vyberDatumButton;
	/**
	 * getMessage is static, so these field initializers can call it before the constructor body
	 * runs.
	 */
	private JButton tiskDenniVykazButton = new JButton(getMessage("buttons.tiskDenniVykaz"));
	private JButton tiskMesicniVykazButton = new JButton(getMessage("buttons.tiskMesicniVykaz"));
	private JButton nastaveniPodavateleButton = new JButton(getMessage("buttons.nastaveniPodavatele"));
	private JCheckBox mesicniHodnotyCheck = new JCheckBox(getMessage("buttons.mesicniHodnotyCheck"));

	private JCheckBox strediskoCheck = new JCheckBox(getMessage("buttons.strediskoCheck"));
	
	/**
	 * Left table, filled from getTypyzasilek. Its data source is the only one that registers this
	 * dialog as a ModelActualRowListener.
	 */
	DBComplexTable typyZasilekTable = new DBComplexTable();
	/**
	 * Right table with one row per rate of the selected type. Its VALUE column holds the rate that
	 * upravitPoctZasilek reads.
	 */
	DBComplexTable poctyZasilekTable = new DBComplexTable();
	/**
	 * Items are Stredisko objects built by naplnStrediska. The box is only read when
	 * strediskoCheck is selected.
	 */
	JComboBox strediskoComboBox = new JComboBox();
	

	StrediskaSource strediskaSource = null;

	
	public StrediskaSource getStrediskaSource() {
		return strediskaSource;
	}

	/**
	 * Setting a source at once rebuilds the combo box model, so the centre list always matches the
	 * current source.
	 */
	public void setStrediskaSource(StrediskaSource strediskaSource) {
		this.strediskaSource = strediskaSource;
		naplnStrediska();
	}

	// Accessors & Mutators:	
	public DBComplexTable getPoctyZasilekTable() {
		return poctyZasilekTable;
	}
	
	public DBComplexTable getTypyZasilekTable() {
		return typyZasilekTable;
	}	
	
	// Init Methods:	
	/**
	 * Konstruktor
	 * @param parent JFrame - parentFrame
	 */
	public VykazOPoctuASkladbeDialog(JFrame parent) {
		// Field initializers, including editAction and das further down, run before this body, so
		// initGUI finds every table and button already created.
		super(parent, getMessage("title"), true, "OK");
		initGUI();		
	}
	/**
	 * Konstruktor
	 * @param parent JFrame - parentFrame
   * @param czSluzby boolean - jde o cesky nebo slovensky system
	 */
	public VykazOPoctuASkladbeDialog(JFrame parent, boolean czSluzby) {
    super(parent, getMessage("title"), true, "OK");
    // Assigned before initGUI because initGUI reads isCzSluzby to decide which buttons to add.
    this.czSluzby = czSluzby;
    initGUI();    
  }	
  
	/**
	 * Inicializace GUI
	 */
	protected void initGUI() {		
		JPanel contentPane = new JPanel(new BorderLayout());
		
		// A null layout: each component below is placed by its setBounds coordinates inside the
		// 200x70 preferred area.
		JPanel topPanel = new JPanel(null);
		topPanel.setPreferredSize(new Dimension(200, 70));
		JLabel datumLabel = new JLabel(getMessage("labels.datum"));
		datumLabel.setBounds(10, 8, 50, 20);
		datumField = new JFormattedTextField();
		datumField.setValue(SQLBuilder.getNow(false));
		// Read-only, so the date changes only through the date picker and its 10-day check in
		// actionPerformed.
		datumField.setEditable(false);
		datumField.setBounds(54, 8, 97, 20);
		vyberDatumButton = new JButton();
		vyberDatumButton.setText("...");
		vyberDatumButton.addActionListener(this);
		vyberDatumButton.setBounds(151, 7, 23, 22);
		tiskDenniVykazButton.setBounds(190, 7, 120, 22);
		tiskMesicniVykazButton.setBounds(315, 7, 120, 22);
		nastaveniPodavateleButton.setBounds(440, 7, 140, 22);
		tiskDenniVykazButton.addActionListener(this);
		tiskMesicniVykazButton.addActionListener(this);
		nastaveniPodavateleButton.addActionListener(this);
		mesicniHodnotyCheck.setBounds(10, 30, 300, 17);
		mesicniHodnotyCheck.addActionListener(this);
		mesicniHodnotyCheck.setOpaque(false);
		
		strediskoCheck.setBounds(10, 48, 158, 17);
		strediskoCheck.addActionListener(this);
		strediskoCheck.setOpaque(false);

		strediskoComboBox.setBounds(160, 46, 200, 19);
		strediskoComboBox.addActionListener(this);
		strediskoComboBox.setOpaque(false);
		
    // Picks the centre source by the configured application name. setStrediskaSource fills the
    // combo box right away.
    if( SPConfigure.getConfig().getCommon("application.name").equals("Postmistr") ) {
      setStrediskaSource(new PostmistrStrediskaSource());
    } else {
      setStrediskaSource(new PostOfficeStrediskaSource());     
    } 

		
		// The combo box starts disabled and unchecked, so the first refreshData counts records of
		// all centres.
		strediskoComboBox.setEnabled(false);
		strediskoCheck.setSelected(false);
		
		
		topPanel.add(datumLabel);
		topPanel.add(datumField);
		topPanel.add(vyberDatumButton);
		topPanel.add(mesicniHodnotyCheck);
		
		topPanel.add(strediskoCheck);
		topPanel.add(strediskoComboBox);
				
		// The daily and monthly print buttons and the submitter settings button appear only when
		// czSluzby is true.
		if( isCzSluzby() ) {
  		topPanel.add(tiskDenniVykazButton);
  		topPanel.add(tiskMesicniVykazButton);
  		topPanel.add(nastaveniPodavateleButton);
		}
		
		JPanel mainPanel = new JPanel(new BorderLayout());
				
		JSplitPane splitPane = new JSplitPane();
		
		JPanel typyZasilekPanel = new JPanel(new BorderLayout());
		typyZasilekPanel.setMinimumSize(new Dimension(360, 200));
				
		typyZasilekPanel.add(typyZasilekTable, BorderLayout.CENTER);		
		
		JPanel poctyPanel = new JPanel(new BorderLayout());
		poctyPanel.setMinimumSize(new Dimension(300, 200));
		
		poctyPanel.add(poctyZasilekTable, BorderLayout.CENTER);
		
		// Popup menu pro poctyZasilekTable
		JPopupMenu menu = new JPopupMenu();
		JMenuItem menuItem = new JMenuItem("Upravit počet ...");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				upravitPoctZasilek();
			}					
		});
		menu.add(menuItem);				
		// The popup belongs to the right table, because a correction always targets one rate of
		// the type selected on the left.
		poctyZasilekTable.getDBTable().setPopupMenu(menu);		
		
		
		splitPane.add(typyZasilekPanel, "left");
		splitPane.add(poctyPanel, "right");
		splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		
		mainPanel.add(splitPane, BorderLayout.CENTER);
		
		
		contentPane.add(topPanel, BorderLayout.NORTH);
		contentPane.add(mainPanel, BorderLayout.CENTER);
		
		super.getContentPane().add(contentPane);
		
		setSize(670, 540);
		setResizable(false);
		
		// Called last so that both tables have data when the dialog first shows.
		refreshData();
	}

	/**
	 * Rucni uprava poctu zasilek pro vybrany typ zasilky a sazbu
	 */
	public void upravitPoctZasilek() {
		// Corrections are refused in monthly mode and when no centre is checked, so every CORRECT
		// record belongs to one day and, when the combo box has a selection, to one centre.
		if( mesicniHodnotyCheck.isSelected() ) {
			SPDialog.messageStr(getMessage("messages.neniMozneProvedUpravyPoctu"));
			return;
		}
		if( !strediskoCheck.isSelected() ) {
			SPDialog.messageStr(getMessage("messages.neniVybranoStredisko"));
			return;
		}		
		Date datum = getDate();
		// Values are taken from the current rows: ID and the three flags from the left table, and
		// the rate from the VALUE column of the right table.
		Object p911_id = typyZasilekTable.getDataSource().getActualValue("ID");
		Boolean evropa = (Boolean)typyZasilekTable.getDataSource().getActualValue("EVROPA");
		Boolean mimoEU = (Boolean)typyZasilekTable.getDataSource().getActualValue("MIMOEU");
		Boolean do5000 = (Boolean)typyZasilekTable.getDataSource().getActualValue("DO5000");
		
		Number sazba = (Number)poctyZasilekTable.getDataSource().getActualValue("VALUE");
		
		MailCounterRecord[] recs = null;
		Stredisko stredisko = null;
		if( strediskoCheck.isSelected() ) {
			stredisko = (Stredisko)strediskoComboBox.getSelectedItem();
		}
		// Falls back to 0 when the combo box has no selected item, even though the centre check
		// box is ticked.
		Object idStrediska = (stredisko != null) ? stredisko.id : new Integer(0);
		// The query follows the flags of the selected type, as in getVykazDataSource: a Europe
		// flag picks the Europe query, a value-limit flag picks the do5000 query, and otherwise a
		// plain query by type and centre is used.
		if( evropa != null ) {
			recs = MailCounterAPI.getRecordsEvropa(datum, p911_id, idStrediska, evropa.booleanValue(), mimoEU.booleanValue());
		} else if( do5000 != null ) {
			recs = MailCounterAPI.getRecordsDo5000(datum, p911_id, idStrediska, do5000);
		} else {
			recs = MailCounterAPI.getRecords(datum, p911_id, idStrediska);
		}	
		int vsCount = 0;
		int corrCount = 0;
		
		if( recs != null ) {
			for( int i=0; i<recs.length; i++ ) {
				// A record belongs to the chosen rate when the prices differ by less than 0.1. For
				// example, with a selected rate of 12.30, a record at 12.30 counts and one at
				// 12.50 does not.
				if( Math.abs(recs[i].getSazba() - sazba.doubleValue()) < 0.1 ) {
					// Records with no type are the counted items shown as the original count.
					// CORRECT records add up to the current correction, and records of any other
					// type are ignored.
					if( recs[i].getTypZaznamu() == null ) {
						vsCount += recs[i].getPocet();
					} else if( recs[i].getTypZaznamu().equals("CORRECT") ) {
						corrCount += recs[i].getPocet();
					}
				}
			}
		}
		// The dialog opens with the original count and the correction found above, so the user
		// edits the existing correction value.
		UpravitValueDialog dlg = new UpravitValueDialog(this, datum, p911_id, sazba, evropa, do5000);
		dlg.setPuvodniPocet(vsCount);
		dlg.setUpravenouHodnotu(corrCount);
		dlg.show();
		// A return value of OK means the user confirmed the dialog. The correction is written as a
		// CORRECT record for the selected rate.
		if( dlg.getReturnValue() == CenterDialog.OK) {
			int uprava = dlg.getUpravenouHodnotu();
			System.out.println("VykazOPoctuASkladbeDialog.upravitPoctZasilek() do5000:"+do5000);
			MailCounterAPI.setMail(datum, p911_id, idStrediska, sazba.doubleValue(), null, uprava, evropa!=null ? evropa.booleanValue() : false, mimoEU!=null?mimoEU.booleanValue():false, do5000, "CORRECT", null);
			// Refresh
			int row = typyZasilekTable.getDBTable().getSelectedRow();
			int rowPolozky = poctyZasilekTable.getDBTable().getSelectedRow();
			refreshData();
			typyZasilekTable.getDBTable().setSelelectedSingleLine(row);
			poctyZasilekTable.getDBTable().setSelelectedSingleLine(rowPolozky);
		}
	}
  
  /**
   * Builds one Stredisko per index of the source and replaces the whole combo box model. With a
   * null source the old model stays.
   */
  protected void naplnStrediska() {
  	if( getStrediskaSource() != null ) {  		
	  	Stredisko[] stred = new Stredisko[getStrediskaSource().getPocetStredisek()];
			for(int i=0; i<getStrediskaSource().getPocetStredisek(); i++) {
				stred[i] = new Stredisko(getStrediskaSource().getId(i), getStrediskaSource().getNazev(i));
			}
			strediskoComboBox.setModel(new DefaultComboBoxModel(stred));
  	}
	}  
  
  /**
   * Pairs a centre id with its name. toString returns the name, so the combo box shows names,
   * while the id is what the MailCounterAPI queries receive.
   */
  class Stredisko {
    Object id = null;
    String name = null;
    public Stredisko(Object id, String name) {
      this.id = id; this.name = name;
    }
    public String toString() { return name; }
  }

	// Action Handlers - EVENT API
	/**
	 * Obsluha zmeny nastaveni
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// ********* Mesicni hodnoty
		if( e.getSource() == mesicniHodnotyCheck ) {
			// Each check below is a separate if rather than else-if. One event source matches at
			// most one of them, and several of them end in refreshData.
			refreshData();
		}
		// ********* Vyber datumu
		if( e.getSource() == vyberDatumButton ) {
			// The picker opens on the current field value or on now. A null return value leaves
			// the date and the tables unchanged.
			DatePickerDialog dlg = new DatePickerDialog(VykazOPoctuASkladbeDialog.this, true);
			dlg.setClockPickerVisible(false);
			if( datumField.getValue() != null ) {
				dlg.setValue((Date)datumField.getValue());
			} else {
				dlg.setValue(new java.util.Date());
			}
			dlg.show();	    
			java.util.Date date = dlg.getReturnValue();	    
			if (date!=null){
				java.util.Date now = new java.util.Date();
				// Rejects a date more than 10 days ahead: 24*60*60*1000*10 is 864,000,000 ms,
				// which fits in an int. Past dates have no limit.
				if( (date.getTime() - now.getTime()) > (24*60*60*1000*10) ) {
					SPDialog.messageStr(getMessage("messages.datumNejvyse10DniVpred"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				datumField.setValue(date);
				refreshData();	    	
			}            
		}
		// ******* Button - Nastaveni podavatele
  	if( e.getSource() == nastaveniPodavateleButton ) {
  		NastaveniPodavateleDialog dlg = new NastaveniPodavateleDialog(this);
  		dlg.show();
  	}
  	// ******* Button - denni vykaz
  	if( e.getSource() == tiskDenniVykazButton ) {
  		tiskDenniVykaz();
  	}
  	// ******* Button - mesicni vykaz
  	if( e.getSource() == tiskMesicniVykazButton ) {
  		tiskMesicniVykaz();
  	}

    // Stredisko Check
    if( e.getSource() == strediskoCheck ) {
    	// The combo box is usable only while the check box is ticked, and either change reloads
    	// both tables for the new centre filter.
    	strediskoComboBox.setEnabled(strediskoCheck.isSelected());
    	refreshData();
    }
    if( e.getSource() == strediskoComboBox ) {
    	refreshData();
    }    
    
	}
	/**
	 * Differs from tiskDenniVykaz only by param_mesicni TRUE and the last StrediskoSkladba
	 * argument 1. Both use the same report class. The StrediskoSkladba id is always 0, while the
	 * selected centre's name goes into param_stredisko only when a centre is checked.
	 */
	protected void tiskMesicniVykaz() {
	  System.out.println("Print monthly report");
    Date datumVykazuZasilek = getDate();
    if(datumVykazuZasilek == null) {
      datumVykazuZasilek = new Date();
    }    
    Object idStrediska = new Integer(0);
    Map param = new HashMap();
    param.put("param_datum",  datumVykazuZasilek);
    param.put("param_mesicni",Boolean.TRUE);
    param.put("param_uzivatelVS", SPConfigure.getConfig().get(KEY_PODAVATEL));
    param.put("param_cislo_podavatele", SPConfigure.getConfig().get(KEY_UZIVATEL));
    param.put("param_psc_podaci_posty", SPConfigure.getConfig().get(KEY_PODACI_POSTA));
    // Passes the dialog itself so the report can call back the getVykazDataSource methods of
    // VykazSource for each mail type.
    param.put("param_vykazSource", this);
    if( strediskoCheck.isSelected() ) {
    	Stredisko stredisko = (Stredisko)strediskoComboBox.getSelectedItem();
    	if( stredisko != null ) {
    		param.put("param_stredisko", stredisko.name);
    	}
    }
    
    StrediskoSkladba stredisko = new StrediskoSkladba(idStrediska, datumVykazuZasilek, 1);
    StrediskoSkladba[] strediska = { stredisko };   
    param.put("param_strediska", strediska);  
    SPAction tiskAction = new TiskAction("denni_vykaz_o_poctu_a_skladbe_podanych_zasilek.class", getSkladbaMasterDS(), param, false);
    tiskAction.actionPerformed(new ActionEvent(this, 0, "PRINT")); 	
	}
	/**
	 * Daily variant: param_mesicni is FALSE and the StrediskoSkladba gets 0. A null date falls
	 * back to now, although getDate already replaces a null field value.
	 */
	protected void tiskDenniVykaz() {
		System.out.println("tisk denniho vykazu");
		Date datumVykazuZasilek = getDate();
    if(datumVykazuZasilek == null) {
      datumVykazuZasilek = new Date();
    }
    Object idStrediska = new Integer(0);
    Map param = new HashMap();
    param.put("param_datum",  datumVykazuZasilek);
    param.put("param_mesicni",Boolean.FALSE);
    param.put("param_uzivatelVS", SPConfigure.getConfig().get(KEY_PODAVATEL));
    param.put("param_cislo_podavatele", SPConfigure.getConfig().get(KEY_UZIVATEL));
    param.put("param_psc_podaci_posty", SPConfigure.getConfig().get(KEY_PODACI_POSTA));
    param.put("param_vykazSource", this);
    
    if( strediskoCheck.isSelected() ) {
    	Stredisko stredisko = (Stredisko)strediskoComboBox.getSelectedItem();
    	if( stredisko != null ) {
    		param.put("param_stredisko", stredisko.name);
    	}
    }    
    
    StrediskoSkladba stredisko = new StrediskoSkladba(idStrediska, datumVykazuZasilek, 0);
    StrediskoSkladba[] strediska = { stredisko };   
    param.put("param_strediska", strediska);  
    SPAction tiskAction = new TiskAction("denni_vykaz_o_poctu_a_skladbe_podanych_zasilek.class", getSkladbaMasterDS(), param, false);
    tiskAction.actionPerformed(new ActionEvent(this, 0, "PRINT")); 
	}
	
	/**
	 * Builds the report's master data: one read-only String column C_ZASILKY holding a single row
	 * with a localized caption. setMaxNewLinesCount(0) and the no-editing mode keep it to that
	 * row.
	 */
	protected DataSource getSkladbaMasterDS() {
	  SimpleDataServer skladba_sds = new SimpleDataServer();
    DataSource skladba_ds = new DataSource(skladba_sds);
    skladba_ds.setDataServer(skladba_sds);
    skladba_ds.setMaxNewLinesCount(0);
    skladba_ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);

    // sloupec pro C_ZASILKY
    Column c = new Column();
    c.setColumnName("C_ZASILKY");
    c.setColumnClass(String.class);
    skladba_ds.addColumn(c);
    
    Object line[] = new Object[1];
    line[0] = getMessage("vnitrostatniZasilky");
    skladba_sds.add(line);
	  return skladba_ds;
  }
	
	// TABLE EDITOR Actions:	
	SPAction editAction = new SPAction(this, "upravitPoctZasilek", "edit", 4, 75, null, null);
	DefaultTableActionSource das = new DefaultTableActionSource(DefaultTableActionSource.MASK_EDIT, poctyZasilekTable.getDBTable());

	/**
	 * The two tables load in separate try blocks, so an exception while building one is printed
	 * and the other still loads.
	 */
	protected void refreshData() {				
		try{			
			// A fresh color model is attached on each refresh, together with the new data source.
			typyZasilekTable.getDBTable().setDbTableColorModel(new TypyZasilekColorModel(typyZasilekTable.getDBTable()));
			// getTypyzasilek (lower-case z) builds the left data source. It is distinct from
			// getTypyZasilek, which returns the cached type array.
			typyZasilekTable.setDataSource(getTypyzasilek());

		} catch(Exception e) {
			e.printStackTrace();
		}		
		
		try {
			poctyZasilekTable.getDBTable().setDbTableColorModel(new TypyZasilekColorModel(poctyZasilekTable.getDBTable()));
			// After a refresh the right table shows the first type of the list, not the row the
			// user last selected. upravitPoctZasilek restores the selection itself.
			poctyZasilekTable.setDataSource(getPocetKusuDleSazbyDataSource(
				getTypyZasilek()[0].getKod(), 
				getTypyZasilek()[0].getEvropa(), 
				getTypyZasilek()[0].isMimoEU(), 
				getTypyZasilek()[0].getDo5000()
			));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	  	
	/**
	 * @return Date - zadany datum
	 */
	protected Date getDate() {
		// Truncates the field's date to midnight in the default time zone, falling back to now.
		// For example, 14:35:20.123 becomes 00:00:00.000 on the same day, so every query and
		// tariff lookup uses whole days.
		Date datum = (Date)datumField.getValue();
		if(datum == null) {
			datum = SQLBuilder.getNow(false);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(datum);
		cal.clear(Calendar.MILLISECOND);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.MINUTE);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		return cal.getTime();
	}
	
  public void setCzSluzby(boolean czSluzby) {
    this.czSluzby = czSluzby;
  }

  public boolean isCzSluzby() {
    return czSluzby;
  }
	
	/**
	 * Built on the first call and then reused for the dialog's lifetime.
	 */
	TypZasilkyVykaz typZasilek[] = null;
	private TypZasilkyVykaz[] getTypyZasilek() {
		if( typZasilek == null ) {
      if( isCzSluzby() ) {
        // Twenty-one Czech entries. Several share one code and ID and differ only in their Boolean
        // arguments, which drive the region and value-limit filters in getTypyzasilek. The "OP"
        // entry has a null ID, so no record ever matches it, and its count stays 0.
        typZasilek = new TypZasilkyVykaz[] {
            new TypZasilkyVykaz("Doporučená zásilka", ZasilkyUtils.idZasilkyForKod("Dops"), null, "Dops", null),
            new TypZasilkyVykaz("Standardní doporučená zásilka", ZasilkyUtils.idZasilkyForKod("DoZS"), null, "DoZS", null),
            new TypZasilkyVykaz("Doporučený balíček", ZasilkyUtils.idZasilkyForKod("DopB"), null, "DopB", null),
            new TypZasilkyVykaz("Cenné psaní", ZasilkyUtils.idZasilkyForKod("CPS"), null, "CPS", null),
            new TypZasilkyVykaz("Cenný balík do 500", ZasilkyUtils.idZasilkyForKod("CB"), null, "CB", null),
            new TypZasilkyVykaz("Cenný balík do 5000", ZasilkyUtils.idZasilkyForKod("CB"), null, "CB", new Boolean(true)),
            new TypZasilkyVykaz("Cenný balík nad 5000", ZasilkyUtils.idZasilkyForKod("CB"), null, "CB", new Boolean(false)),
            new TypZasilkyVykaz("Obchodní psaní", null, null, "OP", null),
            new TypZasilkyVykaz("Obyčejný balík", ZasilkyUtils.idZasilkyForKod("Obba"), null, "Obba", null),
            new TypZasilkyVykaz("Obyčejné psaní", ZasilkyUtils.idZasilkyForKod("Obps"), null, "Obps", null),
            new TypZasilkyVykaz("Obyčejné standardní psaní", ZasilkyUtils.idZasilkyForKod("OSP"), null, "OSP", null),
            new TypZasilkyVykaz("Cenné psaní prioritní (do Evropy)", ZasilkyUtils.idZasilkyForKod("CPP"), new Boolean(true), "CPP", null),
            new TypZasilkyVykaz("Cenné psaní prioritní (do Evropy mimo EU)", ZasilkyUtils.idZasilkyForKod("CPP"), new Boolean(true), new Boolean(true), "CPP", null),
            new TypZasilkyVykaz("Cenné psaní prioritní (mimo Evropu)", ZasilkyUtils.idZasilkyForKod("CPP"), new Boolean(false), "CPP", null),
            new TypZasilkyVykaz("Doporučená zásilka prioritní (do Evropy)", ZasilkyUtils.idZasilkyForKod("DOZP"), new Boolean(true), "DOZP", null),
            new TypZasilkyVykaz("Doporučená zásilka prioritní (do Evropy mimo EU)", ZasilkyUtils.idZasilkyForKod("DOZP"), new Boolean(true), new Boolean(true), "DOZP", null),
            new TypZasilkyVykaz("Doporučená zásilka prioritní (mimo Evropu)", ZasilkyUtils.idZasilkyForKod("DOZP"), new Boolean(false), "DOZP", null),
            new TypZasilkyVykaz("Obyčejná zásilka ekonomická (mimo Evropu)", ZasilkyUtils.idZasilkyForKod("OBZE"), new Boolean(false), "OBZE", null),            
            new TypZasilkyVykaz("Obyčejná zásilka prioritní (do Evropy)", ZasilkyUtils.idZasilkyForKod("OBZ prior"), new Boolean(true), "OBZ prior", null),
            new TypZasilkyVykaz("Obyčejná zásilka prioritní (do Evropy mimo EU)", ZasilkyUtils.idZasilkyForKod("OBZ prior"), new Boolean(true), new Boolean(true), "OBZ prior", null),
            new TypZasilkyVykaz("Obyčejná zásilka prioritní (mimo Evropu)", ZasilkyUtils.idZasilkyForKod("OBZ prior"), new Boolean(false), "OBZ prior", null)
        };
      } else {
        // Four entries whose display names come from ZasilkyUtils instead of literals.
        System.err.println("SLOVENSKA VERZE");
        typZasilek = new TypZasilkyVykaz[] {
              new TypZasilkyVykaz(ZasilkyUtils.nazevZasilkyForKod("LPT"), ZasilkyUtils.idZasilkyForKod("LPT"), null, "LPT", null),
              new TypZasilkyVykaz(ZasilkyUtils.nazevZasilkyForKod("LDT"), ZasilkyUtils.idZasilkyForKod("LDT"), null, "LDT", null),
              new TypZasilkyVykaz(ZasilkyUtils.nazevZasilkyForKod("BPT"), ZasilkyUtils.idZasilkyForKod("BPT"), null, "BPT", null),
              new TypZasilkyVykaz(ZasilkyUtils.nazevZasilkyForKod("BDT"), ZasilkyUtils.idZasilkyForKod("BDT"), null, "BDT", null)                                                       
          };
      }
		}
		return typZasilek;
	}
	/**
	 * Builds the left table: one row per cached type with its name, keys and the count summed from
	 * MailCounterAPI records. Columns ID, KOD, EVROPA, MIMOEU and DO5000 carry the keys that
	 * actualRowChanged and upravitPoctZasilek read back.
	 */
	protected DataSource getTypyzasilek() {
		Date datum = getDate();		
		SimpleDataServer server = new SimpleDataServer();
		DataSource ds = new DataSource(server);	
		server.setDataSource(ds);
		Column col = new Column("TYP", getMessage("columns.typZasilky"), String.class);
		col.setWidth(260);
		col.setSortable(false);
		ds.addColumn(col);
		col = new Column("ID", getMessage("columns.id"), Integer.class, false, false, false);
		ds.addColumn(col);		
		col = new Column("KOD", getMessage("columns.kod"), String.class, false, false, false);
		ds.addColumn(col);		
		col = new Column("POCET", getMessage("columns.pocet"), Integer.class);
		col.setWidth(80);
		col.setSortable(false);
		col.setAlignment(JLabel.RIGHT);
		ds.addColumn(col);		
		col = new Column("EVROPA", getMessage("columns.evropa"), Boolean.class, false, false, false);
		ds.addColumn(col);				
		col = new Column("MIMOEU", getMessage("columns.mimoEU"), Boolean.class, false, false, false);
		ds.addColumn(col);					
		col = new Column("DO5000", getMessage("columns.do5000"), Boolean.class, false, false, false);
		ds.addColumn(col);			
		
		// Each refresh creates a new data source and registers the dialog on it, so row changes in
		// the left table reach actualRowChanged.
		ds.addModelActualRowListener(this);

    Stredisko stredisko = null;
    if( strediskoCheck.isSelected() ) {
      stredisko = (Stredisko)strediskoComboBox.getSelectedItem();
    }
		MailCounterRecord recs[] = null;
		// Monthly mode queries the first to the last day of the month of the chosen date. Daily
		// mode queries that date alone. Either one is limited to the centre when one is checked.
		if( mesicniHodnotyCheck.isSelected() ) {
      recs = stredisko==null ? MailCounterAPI.getRecords(VykazOPoctuASkladbeDialog.getFirstDayOfMonth(datum), VykazOPoctuASkladbeDialog.getLastDateOfMonth(datum)) : 
        MailCounterAPI.getRecordsStredisko(VykazOPoctuASkladbeDialog.getFirstDayOfMonth(datum), VykazOPoctuASkladbeDialog.getLastDateOfMonth(datum), stredisko.id);
		} else {
      recs = stredisko==null ? MailCounterAPI.getRecords(datum) : 
        MailCounterAPI.getRecordsStredisko(datum, stredisko.id);
		}
		// Sums, for each type, the counts of records with an equal non-null ID. The type's flags
		// then filter them: the Europe flag, then the value-limit flag, and with neither set every
		// record of that ID counts, except for "CB".
		for( int i=0; i<getTypyZasilek().length; i++ ) {			
			int pocet = 0;
			if( recs != null ) {
				for( int j=0; j<recs.length; j++ ) {
						if( recs[j].getP911_id() == null ) continue;
						if( recs[j].getP911_id().equals(getTypyZasilek()[i].getP911_id()) ) {
							if( getTypyZasilek()[i].getEvropa() != null ) {
								// Europe types also split on mimoEU. For example, the three
								// entries with code "CPP" get respectively Europe records inside
								// the EU, Europe records outside it, and non-Europe records.
								if( getTypyZasilek()[i].getEvropa().booleanValue() && recs[j].isEvropa() ) {
									// Evropa
									if( getTypyZasilek()[i].isMimoEU() && recs[j].isMimoEU() ) {
										pocet += recs[j].getPocet();
									} else if( !getTypyZasilek()[i].isMimoEU() && !recs[j].isMimoEU() ) {
										pocet += recs[j].getPocet();
									}
								} 
								if( !getTypyZasilek()[i].getEvropa().booleanValue() && !recs[j].isEvropa() ) {
									// mimo Evropu
									pocet += recs[j].getPocet();
								}					
							} else if( getTypyZasilek()[i].do5000 != null ) { 
								if( recs[j].isDo5000() != null ) {
									if( getTypyZasilek()[i].getDo5000().booleanValue() && recs[j].isDo5000().booleanValue() ) {
										pocet += recs[j].getPocet();
									}																	
									if( !getTypyZasilek()[i].getDo5000().booleanValue() && !recs[j].isDo5000().booleanValue() ) {
										pocet += recs[j].getPocet();
									}																	
								}
							} else if( !recs[j].getP911_id().equals(ZasilkyUtils.idZasilkyForKod("CB")) ) {
									pocet += recs[j].getPocet();								
							} else {																
								// je tam CB
								if( recs[j].isDo5000() == null ) {
									pocet += recs[j].getPocet();								
								}
							}							
						}
				}
			}
			// Rows are added in the order of the cached array, which is the order refreshData
			// relies on when it uses index 0.
			server.add(new Object[]{ getTypyZasilek()[i].getNazev(), getTypyZasilek()[i].getP911_id(), getTypyZasilek()[i].getKod(), pocet, getTypyZasilek()[i].getEvropa(), getTypyZasilek()[i].isMimoEU(), getTypyZasilek()[i].getDo5000() });
		}
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);				
		return ds;
	}
	/**
	 * Only the day of the month changes, and the time of day of the input is kept. getDate passes
	 * midnight.
	 */
	protected static Date getFirstDayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}
	/**
	 * getActualMaximum gives the length of the given month, for example 30 for a 30-day month. The
	 * time stays at the input's time, midnight when called with getDate.
	 */
	protected static Date getLastDateOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}
	
	/**
	 * Entry point used by the dialog's right table: the day or month choice follows the monthly
	 * check box.
	 */
	public DataSource getVykazDataSource(java.util.Date datum, String kodZasilky, Boolean evropa, Boolean mimoEU, Boolean do5000) {
		return getVykazDataSource(!mesicniHodnotyCheck.isSelected(), datum, kodZasilky, evropa, mimoEU, do5000);
	}
	
	/**
	 * Europe types are reported as one set of rows. The version inside the EU and the version
	 * outside it are built separately, and their SUM columns are added row by row. A null or false
	 * Europe flag builds a single data source with mimoEU set to null.
	 */
	public DataSource getVykazDataSource(java.util.Date datum, String kodZasilky, Boolean evropa, Boolean do5000) {
		if( evropa == null || (evropa==null?false:!evropa.booleanValue()) ) {
			// neni evropa
			return getVykazDataSource(datum, kodZasilky, evropa, null, do5000);
		} else if( evropa.booleanValue() ) {
			// je Evropa
			DataSource evropaDS = getVykazDataSource(datum, kodZasilky, evropa, Boolean.TRUE, do5000);
			DataSource evropaMimoDS = getVykazDataSource(datum, kodZasilky, evropa, Boolean.FALSE, do5000);
			return mergeDataSource(evropaMimoDS, evropaDS);			
		}
		return null;
	}

  /**
   * Same split as the overload above, but the caller chooses daily or monthly through denni
   * instead of the check box.
   */
  public DataSource getVykazDataSource(boolean denni, java.util.Date datum, String kodZasilky, Boolean evropa, Boolean do5000) {
    if( evropa == null || (evropa==null?false:!evropa.booleanValue()) ) {
      // neni evropa
      return getVykazDataSource(denni, datum, kodZasilky, evropa, null, do5000);
    } else if( evropa.booleanValue() ) {
      // je Evropa
      DataSource evropaDS = getVykazDataSource(denni, datum, kodZasilky, evropa, Boolean.TRUE, do5000);
      DataSource evropaMimoDS = getVykazDataSource(denni, datum, kodZasilky, evropa, Boolean.FALSE, do5000);
      return mergeDataSource(evropaMimoDS, evropaDS);     
    }
    return null;
  }	
	
	/**
	 * Adds, row by row, the SUM of the outside-EU data into the Europe data source and returns it.
	 * A null SUM counts as 0, and rows where both are 0 stay as they are. For example, 3 and 2
	 * give 5.
	 */
	private DataSource mergeDataSource(DataSource evropaMimoDS, DataSource evropaDS) {
		for( int i=0; i<evropaDS.getRowCount(); i++) {
			Integer mimoEUSUM = (evropaMimoDS.getIntegerAt(i, "SUM")!=null ? evropaMimoDS.getIntegerAt(i, "SUM").intValue() : 0); 
			Integer evropaSUM = (evropaDS.getIntegerAt(i, "SUM")!=null ? evropaDS.getIntegerAt(i, "SUM").intValue() : 0);
			if( evropaSUM.intValue() == 0 && mimoEUSUM.intValue() == 0 ) continue; // nic se nebude menit
			evropaDS.setValueAt(new Integer(mimoEUSUM.intValue()+evropaSUM.intValue()), i, "SUM");
		}
		return evropaDS;
	}

	/**
	 * Builds one row per distinct rate: P132_KATEGORIE holds the weight or size, VALUE the rounded
	 * price and SUM the matched count. It then adds counts from MailCounterAPI records and an
	 * extra row for records whose price matches no row. A null code returns the empty, column-only
	 * data source.
	 */
	public DataSource getVykazDataSource(boolean denni, java.util.Date datum, String kodZasilky, Boolean evropa, Boolean mimoEU, Boolean do5000) {
		SimpleDataServer server = new SimpleDataServer();
		DataSource ds = new DataSource(server);	
		server.setDataSource(ds);
		Column col = new Column("P132_KATEGORIE", getMessage("columns.hmotnost"), Integer.class);
		col.setWidth(120);
		col.setSortable(false);
		ds.addColumn(col);
		col = new Column("VALUE", getMessage("columns.value"), Double.class, true, false, false);
		col.setWidth(50);
		col.setAlignment(JLabel.RIGHT);
		col.setSortable(false);
		ds.addColumn(col);
		col = new Column("SUM", getMessage("columns.sum"), Integer.class);
		col.setWidth(50);
		col.setSortable(false);
		col.setAlignment(JLabel.RIGHT);
		ds.addColumn(col);
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
		if( kodZasilky == null ) {
			return ds;		
		}

    // The "OP" code gets fixed rows without tariffs or records: weight 50, then 100 to 1000 in
    // steps of 100, eleven rows in all, each with price and count 0.
    if( kodZasilky.equals("OP") ) {
      // Obchodni psani
      server.add(new Object[]{ new Double("50"), new Integer(0), new Integer(0) });
      for( int i=0; i<10; i++ ) {
        server.add(new Object[]{ new Double((i+1)*100), new Integer(0), new Integer(0) });      
      }
      return ds;
    }
		// Napln sazbyDS podle kodu zasilky
		System.out.println("Kod zasilky:"+kodZasilky);
		// Rates come from the tariff of the given code for the current date and the "vyplStroj"
		// rate type. The loop runs from the last index down to 0.
		Zasilka z = KalkApi.getZasilka(kodZasilky);
		Sazby sazby = z.getSazby();	
				
		double lastHmotnost = -1;
		int lastRozmer = -1;
    boolean isRozmer = false;
    // For these three codes, rows are keyed by size instead of weight. The first column then holds
    // an Integer, not a Double.
    if( kodZasilky.equals("CB") || kodZasilky.equals("DopB") || kodZasilky.equals("Obba")) {
      isRozmer = true;
    }
		for(int i = sazby.getPocetSazeb(getDate(), "vyplStroj")-1; i >= 0; i--) {
			double cena = -1, hmotnost = -1;
      int rozmer = -1;
      if( isRozmer ) {
        // jedna se o rozmer, ne hmotnost
        rozmer = sazby.getRozmer(i, getDate(), "vyplStroj");
        // Only repeats of the previous size are skipped, since just the last value is kept. Sizes
        // of 0 or less and prices under 0.1 are dropped too.
        if( rozmer <= 0 || rozmer == lastRozmer ) continue; 
        lastRozmer = rozmer;
        cena = sazby.getCenaProRozmer(rozmer, 0, getDate(), "vyplStroj");
        if( cena < 0.1 ) continue;              
      } else {
  			hmotnost = sazby.getHmotnost(i, getDate(), "vyplStroj");
  			// Consecutive equal weights give a single row, so each rate appears once in the table.
  			if( hmotnost == lastHmotnost ) continue;
  			lastHmotnost = hmotnost; 
  			cena = sazby.getCenaProHmotnost(hmotnost, 0, getDate(), "vyplStroj");
      }
			// For types with a Europe flag, the price from the variant-0 lookup is replaced by
			// variant 1, 2 or 3, chosen as the Europe comments below show.
			if( evropa != null ) {
				if( evropa.booleanValue() ) {
					if( Boolean.TRUE.equals(mimoEU) ) {
						// Evropa mimo EU
						cena = sazby.getCenaProHmotnost(hmotnost, 3, getDate(), "vyplStroj");
					} else {
						// Evropa
						cena = sazby.getCenaProHmotnost(hmotnost, 1, getDate(), "vyplStroj");
					}
				} else {
					// mimo Evropu
					cena = sazby.getCenaProHmotnost(hmotnost, 2, getDate(), "vyplStroj");
				}
			} 



			// For "ZB" and "CB", a surcharge based on a declared value is added. A true do5000
			// flag uses 4999. A false flag on "CB" uses 5001, or 10001 when
			// PostOfficeCustomizations.isAfter090101 is true. With no flag the value stays 0.
			if( kodZasilky != null && (kodZasilky.equals("ZB") || kodZasilky.equals("CB")) ) {
        double udanaCena = 0;
        if( kodZasilky.equals("ZB") && (do5000 != null && do5000)) {
          udanaCena = 4999;
        }
        if( kodZasilky.equals("CB") ) {        
          if( do5000 != null && do5000 ) {              
            udanaCena = 4999;
          } else if( do5000 != null && !do5000 ) {
            udanaCena = 5001;
            if( PostOfficeCustomizations.isAfter090101() ) {
              udanaCena = 10001;
            }
          }
        }
        ZadaneUdaje zu = new ZadaneUdaje();
        zu.cena = udanaCena;
        zu.setTypSazby("vyplStroj");
        zu.datum = getDate();
        double priplatek = z.getPriplatekDleCeny(zu);
				cena += priplatek;
			}

      // Rounds the price to a tenth of the currency unit. It works on whole hundredths, rounded
      // from the double. A last digit 6 to 9 rounds up and 1 to 5 rounds down. For example, 12.37
      // gives 1237 and then 12.40, while 12.35 gives 1235 and then 12.30.
      int cenaInt = (int)Math.round(cena*100);
      if( cenaInt%10 > 5 ) {
        cenaInt += 10 - (cenaInt%10); 
      } else if( cenaInt%10 > 0 ) {
        cenaInt -= (cenaInt%10);
      }
      cena = (double)cenaInt/100.0;

			// The first column's type carries the row kind: Integer for size and Double for
			// weight. getPocetKusuDleSazbyDataSource builds its label from that type.
			if( isRozmer ) {
        server.add(new Object[]{ new Integer(rozmer), new Double(cena), new Integer(0) });
      } else {
        server.add(new Object[]{ new Double(hmotnost), new Double(cena), new Integer(0) });
      }
		}
		Object id = ZasilkyUtils.idZasilkyForKod(kodZasilky);

    Stredisko stredisko = null;
    if( strediskoCheck.isSelected() ) {
      stredisko = (Stredisko)strediskoComboBox.getSelectedItem();
    }    
    // Unlike upravitPoctZasilek, no centre gives null here, which picks the queries without a
    // centre filter.
    Object idStrediska = (stredisko != null) ? stredisko.id : null;
		
		MailCounterRecord recs[] = null;
		// The query depends on the type: the Europe query with the mimoEU choice, the do5000 query
		// for a value flag or any "CB" (the flag may then be null), or the plain query. Each one
		// has a single-day form and a month-range form.
		if( evropa != null ) {
			if( denni ) {
        recs = MailCounterAPI.getRecordsEvropa(datum, id, idStrediska, evropa.booleanValue(), Boolean.TRUE.equals(mimoEU));
			} else {
        recs = MailCounterAPI.getRecordsEvropa(getFirstDayOfMonth(datum), getLastDateOfMonth(datum), id, idStrediska, evropa.booleanValue(), Boolean.TRUE.equals(mimoEU));
			}
		} else if( do5000 != null || kodZasilky.equals("CB") )  {
			if( denni ) {
        recs = MailCounterAPI.getRecordsDo5000(datum, id, idStrediska, do5000);
			} else {
        recs = MailCounterAPI.getRecordsDo5000(getFirstDayOfMonth(datum), getLastDateOfMonth(datum), id, idStrediska, do5000);
			}			
		} else {
			if( denni ) {        
				if( idStrediska != null ) {
          recs = MailCounterAPI.getRecords(datum, id, idStrediska);
				} else {
          recs = MailCounterAPI.getRecordsTypZasilky(datum, id);
				}				
			} else {
				if( idStrediska != null ) {
          recs = MailCounterAPI.getRecords(getFirstDayOfMonth(datum), getLastDateOfMonth(datum), id, idStrediska);
				} else {
					recs = MailCounterAPI.getRecordsTypZasilky(getFirstDayOfMonth(datum), getLastDateOfMonth(datum), id);
				}				
			}			
		}				
		
		int ostatniCount = 0;
		
		// Each record is added to every row whose price equals its rate exactly, unlike the 0.1
		// tolerance in upravitPoctZasilek. A record matching no row adds its count to the leftover
		// total instead.
		if( recs != null ) {
			for( int i=0; i<recs.length; i++ ) {
				boolean found = false;
				for( int j=0; j<ds.getRowCount(); j++ ) {					
					Double sazba = (Double)ds.getValueAt(j, "VALUE");
					if(sazba != null && sazba.equals(recs[i].getSazba())) {
						Integer pocet = (Integer)ds.getValueAt(j, "SUM");
						// SUM starts at 0 in every row built above, so the unboxing here never
						// finds null.
						pocet = new Integer(pocet.intValue() + recs[i].getPocet());
						ds.setValueAt(pocet, j, "SUM");
						if(pocet.intValue() != 0)System.out.println("Menim pocet" + pocet);
						found = true;
					}
				}
				if(!found) {
					ostatniCount += recs[i].getPocet();
				}
			}
			// The leftover row has a null first column and price 0. It is only added when the
			// leftover count is positive, and it is labelled "Ostatní" for display.
			if(ostatniCount > 0) {				
				server.add(new Object[]{ null, new Double(0), new Integer(ostatniCount) });
			}
		}		
		return ds;
	}
	
	/**
	 * Adapts getVykazDataSource output for the right table. It renames columns 0 and 2 to SAZBA
	 * and POCET and turns the first column into text. For example, size 350 becomes the KalkApi
	 * category plus " (do 350 mm)", weight 50.0 becomes "Do 50 g", and a null becomes "Ostatní".
	 */
	protected DataSource getPocetKusuDleSazbyDataSource(String kodZasilky, Boolean evropa, Boolean mimoEU, Boolean do5000) {	
		DataSource ds = getVykazDataSource(getDate(), kodZasilky, evropa, mimoEU, do5000);
		// The VALUE column keeps its name, so upravitPoctZasilek can still read the rate of the
		// selected row.
		ds.getColumn(0).setColumnClass(String.class);
		ds.getColumn(0).setColumnName("SAZBA");
		ds.getColumn(2).setColumnName("POCET");
		for(int i=0; i<ds.getRowCount(); i++) {
			if( ds.getValueAt(i, 0) instanceof Integer ) {
			  String kategorie = KalkApi.getKategorieProRozmer(((Number)ds.getValueAt(i, 0)).intValue());
				ds.setValueAt(kategorie + " (do " + ((Number)ds.getValueAt(i, 0)).intValue()+" mm)" , i, 0);
			} else if(ds.getValueAt(i, 0) instanceof Number) {
				ds.setValueAt("Do " + ((Number)ds.getValueAt(i, 0)).intValue() + " g" , i, 0);
			} else {
				String caption = ds.getValueAt(i, 0) == null ? "Ostatní" : ds.getValueAt(i, 0).toString();
				ds.setValueAt(caption , i, 0);
			}
		}
		return ds;
	}
	
	// Model Actual Row Listener API

	/**
	 * Obsluha zmeny aktualniho radku v tabulce typu zasilek
	 * @param e ModelActualRowEvent
	 */
	public void actualRowChanged(ModelActualRowEvent e) {
		// The event source is the left table's data source, the only one with this listener. Its
		// current row gives the code and flags for rebuilding the right table.
		DataSource ds = (DataSource)e.getSource();
		String kod = (String)ds.getValueAt(e.getCurrentRow(), "KOD");
		Boolean evropa = (Boolean)ds.getValueAt(e.getCurrentRow(), "EVROPA");
		Boolean mimoEU = (Boolean)ds.getValueAt(e.getCurrentRow(), "MIMOEU");
		Boolean do5000 = (Boolean)ds.getValueAt(e.getCurrentRow(), "DO5000");
		DataSource sazbyDS = getPocetKusuDleSazbyDataSource(kod, evropa, mimoEU, do5000);
		try { 
			poctyZasilekTable.setDataSource(sazbyDS);
			// Fired after the new source is attached, so the right table repaints with the new
			// rows.
			sazbyDS.fireTableChanged(null);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	static String getMessage(String code) {
		// All keys share the class-name prefix, so the resource file groups this dialog's texts
		// together.
		return PostofficeI18nMessage.getInstance().getMessage("VykazOPoctuASkladbeDialog." + code);
	}
	
}
