/*
 * Runs the franking module screen, where the user enters postal items, prices them and sends the
 * postage to a franking machine. The form fields, the address table and the pricing all read and
 * write one shared static master data source, and its value-changed events copy shipment values to
 * every row, rebuild the mail-type radio buttons and recalculate postage. Two background threads
 * sit in wait() on their own thread objects: one sends the postage to the machine and one reads
 * the scale. Two timers drive delayed automatic sending and periodic weighing. activate() must
 * assign masterSource before the form is built, because every field getter binds to it.
 */
package cz.solrero.postoffice.frankovaci;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.adresar.service.CheckAddress;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.UIActionsSource;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.TiskDialog;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.dts.DTSImportFrankovaciModulTarget;
import cz.solrero.postoffice.frankmachine.DefaultFrankEventListener;
import cz.solrero.postoffice.frankmachine.FrankEvent;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.FrankMachineFactory;
import cz.solrero.postoffice.frankmachine.machine.UltimailFrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.service.FramaService;
import cz.solrero.postoffice.frankmachine.service.FrankMachineService;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.postoffice.frankmachine.service.FrankServiceListener;
import cz.solrero.postoffice.frankmachine.service.FrankingEvent;
import cz.solrero.postoffice.frankmachine.service.FrankovaniNeevidovanychDialog;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.postoffice.vykpoc.VykazOPoctuASkladbeDialog;
import cz.solrero.tools.FrankMaschineTools;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.JOptionPane;

/**
 * The panel is its own listener for its buttons, timers, keys, data source events and franking
 * events. actionPerformed tells them apart by comparing the event source with the stored
 * components.
 */
public class FrankovaciPanel extends DefaultModulePanel implements ActionListener, DataSourceValueChangedListener, FrankListener, KeyListener, ModelActualRowListener, FrankServiceListener {

	/**
	 * Mail-type codes in display order. rebuildTypyZasilekPanel shows only the codes that the
	 * calculator returns for the row's country, in this array's order. Each code becomes the
	 * action command of its radio button, so getZadaneUdaje, getCurrentTypZasilky and
	 * framaFrankingPerformed all match on these exact strings.
	 */
	private static String[] typyZasilek = new String[] {"OSP", "Obps", "Dops", "DoZS", "CPS", "CB", "Obba", "OBZE", "OBZ prior", "DOZE", "DOZP", "CPE", "CPP", "SB_Ekon", "SB_Prior", "CBE", "CBP" };

	private JScrollPane scrollPane = null;
	private JPanel innerPanel = null;
	
	private JPanel typyPanel = null;
	private JScrollPane typyScrollPanel = null;

	private JPanel dopSluzPanel = null;
	private JScrollPane dopSluzScrollPanel = null;
	
	private JLabel strediskoLabel = null;
	private JLabel hmotnostLabel = null;
	private JLabel udanaLabel = null;
	private JLabel dobirkaLabel = null;
	private JLabel dobPoukLabel = null;
	private JLabel varSymLabel = null;
	
	private DBComplexTable adresTable = null;
	
	private JLabel nazevLabel = null;
	private JLabel osobaLabel = null;
	private JLabel uliceLabel = null;
	private JLabel pscLabel = null;
	private JLabel mestoLabel = null;
	private JLabel coLabel = null;
	private JLabel cpLabel = null;
	private JLabel vyplatneLabel = null;

	private JButton adresButton = null;
	private JButton ulozitButton = null;
	private JButton vyberZAdresareButton = new JButton("...");
	private JButton vyprazdnitButton = null;
	
	/**
	 * Button that recomputes the postage through prepocitatVyplatne without changing any data.
	 */
	private JButton refreshVyplatne = new JButton("", new ImageIcon(getClass().getResource("/resource/img/nav_refresh16.png")));
	
	private DBTextField strediskoField = null;
	private DBTextField hmotnostField = null;
	private DBTextField ucenaField = null;
	private DBTextField dobirkaField = null;
	private DBComboBox dobPoukField = null;
	private DBTextField varSymField = null;
	private DBTextField nazevField = null;
	private DBTextField osobaField = null;
	private DBTextField uliceField = null;
	private DBTextField pscField = null;
	private DBTextField mestoField = null;
	private DBTextField coField = null;
	private DBTextField cpField = null;
	/**
	 * Disabled field holding the computed postage as text. frankThread reads it with
	 * Double.parseDouble and ulozZasilku converts it with new BigDecimal. It must therefore hold a
	 * plain decimal such as "0.0", which is exactly what prepocitatVyplatne writes.
	 */
	private JTextField vyplatneField = null;
	private JButton nacistHmostnostButton = new JButton("",new ImageIcon(getClass().getResource("/resource/img/16_nastvahy.png")));

	private JButton odeslatNaStrojButton = new JButton("Odeslat", new ImageIcon(getClass().getResource("/resource/img/16_frankstroj.png")));
	private JButton nastaveniButton = new JButton("Nastavení", new ImageIcon(getClass().getResource("/resource/img/16_nastzakl.png")));
	private JButton novyImportButton;
	
	private JLabel datumLabel = new JLabel();
	private JLabel statLabel = null;
	
	/**
	 * Checkboxes for the additional services on show. Each action command is a service code.
	 * createDoplnkoveSluzbyCheck rebuilds the list, and getZadaneUdaje, ulozZasilku and
	 * framaFrankingPerformed read it.
	 */
	ArrayList <JCheckBox> sluzbyCheckBoxList = new ArrayList<JCheckBox>();
	
	private DBTextField statField = null;
	
	/**
	 * Same object as the static getMasterDataSource(); it is assigned in activate(). The field
	 * getters bind to it, so it must be set before initialize() builds the form.
	 */
	private DataSource masterSource;
	/**
	 * One-row data source from newRowDataSourceInit, recreated on each activation; in this class
	 * it is used only to print its current row while saving.
	 */
	private DataSource newRow;
	
	/**
	 * Keeps at most one mail type selected; the selection's action command is the mail-type code
	 * used for pricing and saving.
	 */
	private ButtonGroup typyGroup = new ButtonGroup();

	/**
	 * While true, rowAdded does not rebuild the mail types and valueChanged does not auto-complete
	 * town or postcode.
	 */
	private boolean importing = false;

	/**
	 * Delay in milliseconds used only when the timer is constructed; activate() and nastaveni()
	 * replace it with the configured weighing interval before starting the timer.
	 */
	private static int SCALE_TIMER_DELAY = 5000;

	/**
	 * Registers this panel's actions and adds it as its own key listener. The second argument of
	 * each SPAction matches the name of a public no-argument method of this panel, so renaming one
	 * of those methods must be matched here. getScrollPane calls this only when it first creates
	 * the scroll pane.
	 */
	public void initActions() {
		System.out.println("FrankovaciPanel.initActions()");
		
		DefaultActionSource das = new DefaultActionSource();
		SPAction a = new SPAction(this, "nastaveni", "Nastavení", 1425, 100, "32_nastzakl.png", "16_nastzakl.png");
		das.addAction(a);
		a = new SPAction(this, "frankuj", "Odeslat na VS", 2486, 110, "32_frankstroj.png", "16_frankstroj.png");
		das.addAction(a);
		
		a = new SPAction(this, "tisk", "Tisk", 4851, 130, "print32.png", "print16.png");
		das.addAction(a);

		a = new SPAction(this, "vykazOPoctuPodanychZasilek", "Výkaz o počtu podaných zásilek", 13549, 150, "print32.png", "print16.png");
		das.addAction(a);

		a = new SPAction(this, "frankovaniNeevidovanych", "Frankování neevidovaných zásilek", 41867, 210, "32_frankstroj.png", "16_frankstroj.png");
		das.addAction(a);		

		addUIActionSource(das);
		
		addKeyListener(this);
	}
	
	public void init() {
		// The frank listener is registered on the Ultimail machine only when it is the active machine.
		if(FrankService.activeFrankMachine() && FrankService.activeIdFrankMachine() != null && FrankService.activeIdFrankMachine().equals(FrankMachineFactory.FP_ULTIMAIL)) {
			UltimailFrankMachine.getSingelton().addFrankListener(this);
		}
		
	}
	
	@Override
	public void activate() {
		try{
			if(HelpManager.getInstance("PO") != null)
				HelpManager.getInstance("PO").setHelpTopicId("309.htm");
			
			newRow = newRowDataSourceInit();
			masterSource = getMasterDataSource();
			
			masterSource.addDataSourceValueChangedListener(this);
			masterSource.addModelActualRowListener(this);
			// Clears the cached scale flag so isUseScale() queries ScaleService again; a scale
			// setting changed since the last activation then applies.
			isUseScaleInited = false;
			
			if(isUseScale()) {
				try {
					// Both branches call initInvertState() after setting the flag, so the scale is
					// reinitialised in whichever mode the settings choose.
					if(FrankovaciModulSettings.isAutoInvertScale()) {
						ScaleService.setInvertState(true);
						ScaleService.initInvertState();
					} else {
						ScaleService.setInvertState(false);
						ScaleService.initInvertState();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			initialize();
			// One-shot timer: prepocitatVyplatne restarts it on each qualifying recalculation, so
			// a burst of edits inside the delay leads to a single send.
			frankTimer.setRepeats(false);
			try {
				// A Thread may be started only once. The isAlive check lets activate() run again
				// without an IllegalThreadStateException while the worker loops forever.
				if(!frankThread.isAlive()) frankThread.start();			
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				if(!scaleThread.isAlive()) scaleThread.start();			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			// Starts periodic weighing only when automatic weight checking is on, using the
			// configured interval; the next check stops a running timer once the setting is off.
			if(!scaleTimer.isRunning() && FrankovaciModulSettings.isAutoCheckWeight()){
				scaleTimer.setRepeats(true);
				scaleTimer.setDelay(FrankovaciModulSettings.getWeighingInteval());
				scaleTimer.start();
			}
			if(scaleTimer.isRunning() && !FrankovaciModulSettings.isAutoCheckWeight()){
				scaleTimer.stop();
			}
			// pridani panelu nastroju do toolbaru	
			ArrayList buttons = null;
			for(int i = 0; i<getUIActionSourceCount(); i++){
				UIActionsSource as = getUIActionSource(i);
				if(as.getToolBarButtons()!= null && as.getToolBarButtons().size()>0){
					if(buttons == null){
						buttons = new ArrayList();
					}
					buttons.addAll(as.getToolBarButtons());
				}
			}
			// The panel receives FrankingEvents while it is active; actionPerformed puts the
			// default listener back when the scale timer finds another module current.
			FrankService.setFrankServiceListener(this);
			
			
			
			if(PostOfficeCustomizations.isSSMP()){
				UltimailFrankMachine.getSingelton().setFrankListener(this);
			}
			
			AppManager.getAppManager().getSPToolBar2().setUserButtons(buttons);
			AppManager.getAppManager().getSPToolBar2().revalidate();
			AppManager.getAppManager().getSPToolBar2().repaint();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds an in-memory, non-editing data source whose columns copy name, caption and pick list
	 * from the postal items columns listed below. The postal items source is opened first when its
	 * server is closed, so its column definitions are available.
	 */
	private static DataSource newRowDataSourceInit() throws Exception{
		DataSource zasilkyDS = PostOfficeDataSource.postovniZasilkyDataSource();
		if(!zasilkyDS.getDataServer().isOpen()){
			zasilkyDS.open();
		}
		String[] cols = new String[]{
			"P002_ID", 
			"P000_HMOTNOST", 
			"P000_UDANA", 
			"P000_DOBIRKA", 
			"P910_ID_DOBIRKA", 
			"P000_VS", 			
			"P000_AD_A001_NAZEV",
			"P000_AD_A001_PSC", 
			"P000_AD_A900_ID_STAT",
		}; 
		SimpleDataServer server = new SimpleDataServer();
		// The server receives one row of nulls whose length matches the column list before any
		// column is defined.
		server.add(new Object[cols.length]);
		
		DataSource src  = new DataSource(server);
		src.setEditModeModel(new EditModeModel(src,EditModeModel.EDIT_MODE_NO));
		for(String origColumnName:cols){
			Column origColumn = zasilkyDS.getColumn(origColumnName);
			Column newCol = new Column();
			newCol.setColumnName(origColumn.getColumnName());
			newCol.setCaption(origColumn.getCaption());
			newCol.setPickList(origColumn.getPickList());
			src.addColumn(newCol);
		}
		// Appends a row and moves to it, so the source has a current row when ulozZasilku prints
		// it.
		src.addRowMoveLast();
		
		return src;
	}

	/**
	 * This is the default constructor
	 */
	public FrankovaciPanel() {
		super();
		
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Sets the layout, adds the lazily built scroll pane (which builds the whole form the
		// first time) and installs the same focus order on this panel, the scroll pane and the
		// inner panel. activate() calls this each time; adding the same scroll pane to the same
		// container again leaves a single child.
		try{
			setLayout(new BorderLayout());		
			setSize(new Dimension(96, 55));
			this.add(getScrollPane(), BorderLayout.CENTER);
			scrollPane.setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
			innerPanel.setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
			setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * This method initializes scrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollPane() {
		// The inner panel is built and initActions runs only when the scroll pane does not exist
		// yet, so actions are registered once per panel.
		if (scrollPane == null) {
			scrollPane = new JScrollPane(this.getInnerPanel());
			scrollPane.setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
			scrollPane.setSize(new Dimension(215, 141));
			initActions();
		}
		return scrollPane;
	}
	
	/**
	 * This method initializes innerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInnerPanel() {
		// Builds the form once, with absolute positioning (null layout) in a fixed 640×410 area.
		// Each field getter binds to masterSource, and getTypyPanel reads its current row, so
		// masterSource must be set first. The focus policy is reinstalled on every call, even when
		// the panel already exists.
		if (innerPanel == null) {
			statLabel = new JLabel();
			statLabel.setBounds(new Rectangle(5, 383, 50, 21));
			statLabel.setText("Stát:");
			vyplatneLabel = new JLabel();
			vyplatneLabel.setBounds(new Rectangle(287, 285, 106, 21));
			vyplatneLabel.setText("Částka výplatné:");
			cpLabel = new JLabel();
			cpLabel.setText("č.p.");
			cpLabel.setBounds(new Rectangle(315, 335, 25, 21));
			coLabel = new JLabel();
			coLabel.setText("č.o.");
			coLabel.setBounds(new Rectangle(246, 335, 25, 21));
			mestoLabel = new JLabel();
			mestoLabel.setText("Město:");
			mestoLabel.setBounds(new Rectangle(130, 359, 45, 21));
			pscLabel = new JLabel();
			pscLabel.setText("PSČ:");
			pscLabel.setBounds(new Rectangle(5, 359, 25, 21));
			uliceLabel = new JLabel();
			uliceLabel.setText("Ulice:");
			uliceLabel.setBounds(new Rectangle(5, 335, 45, 21));
			osobaLabel = new JLabel();
			osobaLabel.setText("Osoba:");
			osobaLabel.setBounds(new Rectangle(5, 311, 45, 21));
			nazevLabel = new JLabel();
			nazevLabel.setText("Název:");
			nazevLabel.setBounds(new Rectangle(5, 287, 45, 21));
			varSymLabel = new JLabel();
			varSymLabel.setText("VS:");
			varSymLabel.setBounds(new Rectangle(5, 125, 81, 21));
			dobPoukLabel = new JLabel();
			dobPoukLabel.setBounds(new Rectangle(5, 101, 96, 21));
			dobPoukLabel.setText("Dob. poukázka:");
			dobirkaLabel = new JLabel();
			dobirkaLabel.setText("Dobírka:");
			dobirkaLabel.setBounds(new Rectangle(5, 77, 61, 21));
			udanaLabel = new JLabel();
			udanaLabel.setText("Udaná cena:");
			udanaLabel.setBounds(new Rectangle(5, 53, 81, 21));
			hmotnostLabel = new JLabel();
			hmotnostLabel.setBounds(new Rectangle(5, 29, 71, 21));
			hmotnostLabel.setText("Hmotnost:");
			strediskoLabel = new JLabel();
			strediskoLabel.setText("Středisko:");
			strediskoLabel.setBounds(new Rectangle(5, 5, 71, 21));
			refreshVyplatne.setBounds(453, 283, 23, 23);
			refreshVyplatne.addActionListener(this);
			
			nacistHmostnostButton.setBounds(168, 26, 23, 23);
			nacistHmostnostButton.addActionListener(this);
			
			odeslatNaStrojButton.setBounds(377, 308, 98, 23);
			odeslatNaStrojButton.addActionListener(this);
			odeslatNaStrojButton.setHorizontalTextPosition(SwingConstants.LEADING);
			
			nastaveniButton.setBounds(505, 308, 131, 23);
			nastaveniButton.addActionListener(this);
			nastaveniButton.setHorizontalTextPosition(SwingConstants.LEADING);
			
			datumLabel.setBounds(450, 333, 186, 20);
			datumLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			// The label shows the server date in the default locale's date format. getDatum parses
			// this same text back, so the label is the date used for pricing and saving, and
			// frankingPerformed can replace it with the event date.
			datumLabel.setText(SimpleDateFormat.getDateInstance().format(SQLBuilder.getNow(false)));
			innerPanel = new JPanel();
			innerPanel.setLayout(null);	
			innerPanel.setSize(new Dimension(640, 410));
			innerPanel.setPreferredSize(new Dimension(640, 410));
			innerPanel.add(getTypyPanel(), null);
			innerPanel.add(strediskoLabel, null);
			innerPanel.add(hmotnostLabel, null);
			innerPanel.add(udanaLabel, null);
			innerPanel.add(dobirkaLabel, null);
			innerPanel.add(dobPoukLabel, null);
			innerPanel.add(varSymLabel, null);
			innerPanel.add(getDopSluzPanel(), null);
			
			innerPanel.add(getAdresTable(), null);
			innerPanel.add(nazevLabel, null);
			innerPanel.add(osobaLabel, null);
			innerPanel.add(uliceLabel, null);
			innerPanel.add(pscLabel, null);
			innerPanel.add(mestoLabel, null);
			innerPanel.add(coLabel, null);
			innerPanel.add(cpLabel, null);
			innerPanel.add(vyplatneLabel, null);
			
			innerPanel.add(getAdresButton(), null);
			innerPanel.add(getUlozitButton(), null);
			innerPanel.add(getVyprazdnitButton(), null);
			
			innerPanel.add(getStrediskoField(), null);
			innerPanel.add(getHmotnostField(), null);
			innerPanel.add(getUcenaField(), null);
			innerPanel.add(getDobirkaField(), null);
			innerPanel.add(getDobPoukField(), null);
			innerPanel.add(getVarSymField(), null);
			innerPanel.add(getNazevField(), null);
			innerPanel.add(getOsobaField(), null);
			innerPanel.add(getUliceField(), null);
			innerPanel.add(getPscField(), null);
			innerPanel.add(getMestoField(), null);
			innerPanel.add(getCoField(), null);
			innerPanel.add(getCpField(), null);
			innerPanel.add(getVyplatneField(), null);
			innerPanel.add(refreshVyplatne, null);
			// Adds a test import button only in the development customisation; a click disables it
			// until setImporting(false) turns it back on.
			if (PostOfficeCustomizations.isDevelop()) {
				novyImportButton = new JButton(new AbstractAction("Novy import") {
					public void actionPerformed(ActionEvent e) {
						novyImportButton.setEnabled(false);
						DTSImportFrankovaciModulTarget.importFrankovaciModul(FrankovaciPanel.this);
					}
				});
				novyImportButton.setBounds(300, 500, 150, 20);
				innerPanel.add(novyImportButton, null);
			}
			innerPanel.add(odeslatNaStrojButton, null);
			innerPanel.add(nastaveniButton, null);
			
			innerPanel.add(datumLabel,null);
			
			innerPanel.add(nacistHmostnostButton, null);
			
			innerPanel.add(statLabel, null);
			innerPanel.add(getStatField(), null);
		}
		setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
		innerPanel.setFocusTraversalPolicy(new FrankovaniFocusTraversalPolicy());
		innerPanel.setFocusCycleRoot(true);
		return innerPanel;
	}
	
	/**
	 * Tab order for the form. The array captures the field references when the policy is created,
	 * which happens after the getters have built them. Tab follows the array order and wraps: from
	 * statField it goes to ulozitButton, and from vyprazdnitButton back to strediskoField. A
	 * component not in the array gets null from both directions.
	 */
	class FrankovaniFocusTraversalPolicy extends FocusTraversalPolicy {

		Component[] fields = new Component[]{
			FrankovaciPanel.this.strediskoField,
			FrankovaciPanel.this.hmotnostField,
			FrankovaciPanel.this.ucenaField,
			FrankovaciPanel.this.dobirkaField,
			FrankovaciPanel.this.dobPoukField,
			FrankovaciPanel.this.varSymField,
			FrankovaciPanel.this.nazevField,
			FrankovaciPanel.this.osobaField,
			FrankovaciPanel.this.uliceField,
			FrankovaciPanel.this.coField,
			FrankovaciPanel.this.cpField,
			FrankovaciPanel.this.pscField,
			FrankovaciPanel.this.mestoField,
			FrankovaciPanel.this.statField,
			FrankovaciPanel.this.ulozitButton,
			FrankovaciPanel.this.vyprazdnitButton
		};
		
		/**
		 * Linear search for the focused component; the last entry wraps to the first.
		 */
		public Component getComponentAfter(Container aContainer, Component aComponent) {
			for(int i=0;i<fields.length;i++){
				if(aComponent == fields[i]){
					if(i<fields.length-1){
						return fields[i+1];
					}
					else{
						return fields[0];
					}
				}
			}
			return null;
		}

		/**
		 * The first entry wraps to the last, so Shift+Tab from strediskoField reaches
		 * vyprazdnitButton.
		 */
		public Component getComponentBefore(Container aContainer, Component aComponent) {
			for(int i=0;i<fields.length;i++){
				if(aComponent == fields[i]){
					if(i>0){
						return fields[i-1];
					}
					else{
						return fields[fields.length-1];
					}
				}
			}
			return null;
		}

		public Component getFirstComponent(Container aContainer) {
			return FrankovaciPanel.this.strediskoField;
		}

		/**
		 * Returns the address table, although the table is not part of the Tab cycle in fields.
		 */
		public Component getLastComponent(Container aContainer) {
			return FrankovaciPanel.this.adresTable;
		}

		public Component getDefaultComponent(Container aContainer) {
			return FrankovaciPanel.this.strediskoField;
		}


	}
	
	/**
	 * Rebuilds for the master source's current row.
	 */
	public void rebuildTypyZasilekPanel(){
		rebuildTypyZasilekPanel(this.masterSource.getCurrentRow());
	}
	/**
	 * Replaces the mail-type radio buttons with those offered for the given row's country; an
	 * index at or past the row count, including any index on an empty source, returns without
	 * changes. A missing country counts as CZ, and a country with no list falls back to the CZ
	 * list. The previously selected code is reselected when it is offered again. Example: with CB
	 * selected, a country that offers CB keeps it selected. Otherwise nothing is selected and
	 * getZadaneUdaje passes a null type.
	 */
	public void rebuildTypyZasilekPanel(int rowIndex){
		if(rowIndex >= this.masterSource.getRowCount()){
			return;
		}
		
		typyPanel.removeAll();
		String selectedCommand = null;
		try{
			// getSelection() returns null when nothing is selected; the resulting
			// NullPointerException is swallowed and selectedCommand stays null.
			selectedCommand = typyGroup.getSelection().getActionCommand();
		}
		catch(Exception e){
			
		}
		
		// Old buttons are deselected and detached from the group, so the group's selection can
		// only come from the new buttons.
		for (Enumeration<AbstractButton> buttons = typyGroup.getElements(); buttons.hasMoreElements();) {
			AbstractButton button = buttons.nextElement();
			button.setSelected(false);
			typyGroup.remove(button);
		}
		
		int lineCount = 0;
		
		Zasilka[] zasilky; 
		String kodZeme = (String)getMasterDataSource().getValueAt(rowIndex, "A900_ID_STAT");
		if(kodZeme == null) kodZeme = "CZ";
		zasilky = KalkApi.getZasilkyProStat(kodZeme);
		if(zasilky == null) zasilky = KalkApi.getZasilkyProStat("CZ");
		
		// When neither lookup gives any mail type, the panel stays empty but is still revalidated
		// on the event thread.
		if(zasilky == null){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					typyPanel.validate();
					typyPanel.invalidate();
					typyPanel.repaint();
					if(typyPanel.getParent() != null) {
						typyPanel.getParent().validate();
						typyPanel.getParent().repaint();
					}			
				}
			});
			return;
		}
		
		// The outer loop fixes the display order by typyZasilek. Each match is stacked 15 px below
		// the previous one, so the third shown button sits at y=30.
		for(int i=0;i<typyZasilek.length;i++){
			for(int j=0;j<zasilky.length;j++){
				if(typyZasilek[i].equals(zasilky[j].getKod())) {
					JRadioButton but = new JRadioButton(zasilky[j].getNazev());
					but.setActionCommand(typyZasilek[i]);
					but.addActionListener(this);
					but.addKeyListener(this);
					but.setBounds(2, lineCount * 15, 195, 15);
					lineCount++;
					typyGroup.add(but);
					typyPanel.add(but);
					if((selectedCommand != null) && selectedCommand.equals(typyZasilek[i])){
						but.setSelected(true);
					}
				}
			}
		}
		
		// The preferred height grows with the number of buttons, so the enclosing scroll pane can
		// scroll through them.
		typyPanel.setPreferredSize(new Dimension(50, lineCount * 15));
		
		// Layout and repaint are queued to the Swing event thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				typyPanel.validate();
				typyPanel.invalidate();
				typyPanel.repaint();
				if(typyPanel.getParent() != null) {
					typyPanel.getParent().validate();
					typyPanel.getParent().repaint();
				}				
			}
		});
	}
	/**
	 * This method initializes typyPanel and its scroll pane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getTypyPanel() {
		// Creates the panel, fills it from the master source's current row, then wraps it in a
		// titled scroll pane; this happens once.
		if (typyScrollPanel == null) {
			typyPanel = new JPanel();
			typyPanel.setLayout(null);
			
			rebuildTypyZasilekPanel();
			
			typyScrollPanel = new JScrollPane(typyPanel);
			typyScrollPanel.setBorder(SPBorderFactory.createStrokeTitled("Typ zásilky"));
			typyScrollPanel.setBounds(new Rectangle(200, 5, 200, 141));
			
			typyScrollPanel.getHorizontalScrollBar().setUnitIncrement(20);
			typyScrollPanel.getVerticalScrollBar().setUnitIncrement(20);
		}
		return typyScrollPanel;
	}
	
	private JScrollPane getDopSluzPanel() {
		if (dopSluzScrollPanel == null) {
			dopSluzPanel = new JPanel();
			dopSluzPanel.setLayout(null);
			
			createDoplnkoveSluzbyCheck();
			
			dopSluzScrollPanel = new JScrollPane(dopSluzPanel);
			dopSluzScrollPanel.setBorder(SPBorderFactory.createStrokeTitled("Doplňkové služby"));
			dopSluzScrollPanel.setBounds(new Rectangle(405, 5, 200, 141));
			
			dopSluzScrollPanel.getHorizontalScrollBar().setUnitIncrement(20);
			dopSluzScrollPanel.getVerticalScrollBar().setUnitIncrement(20);
		}
		return dopSluzScrollPanel;
	}

	/**
	 * Rebuilds the service checkboxes from the calculator of the item built from the current form.
	 * getZadaneUdaje runs before the list is cleared, so the calculator still sees the services
	 * ticked until now. Only codes found in the services codebook (P912_ZKRATKA) get a checkbox,
	 * placed at y = i*15 by the calculator's own index. Example: services 0 and 2 found, 1 not,
	 * gives boxes at y=0 and y=30. With no mail type or no calculator, the panel and list stay
	 * empty.
	 */
	protected void createDoplnkoveSluzbyCheck () {
		ZadaneUdaje zu = getZadaneUdaje();
		sluzbyCheckBoxList.clear();
		
		dopSluzPanel.removeAll();
		int rowHeight = 15;
		if(zu != null && zu.getZasilka() != null && zu.getZasilka().getZasilkaKalkulator() != null) {
			String[] doplnkoveSluzby = new String[zu.getZasilka().getZasilkaKalkulator().getPocetDoplSluzeb()];
			for(int i = 0; i< doplnkoveSluzby.length; i++) {
				doplnkoveSluzby[i] = zu.getZasilka().getZasilkaKalkulator().getDoplSluzba(i).getKod();
			}		
			DataSource doplSluzbyDS = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
			for(int i = 0; i< doplnkoveSluzby.length; i++) {
				if(doplSluzbyDS.setActualRow("P912_ZKRATKA",doplnkoveSluzby[i])) {
					JCheckBox checkBox = new JCheckBox(zu.getZasilka().getZasilkaKalkulator().getDoplSluzba(i).getNazev());
					checkBox.setActionCommand(doplnkoveSluzby[i]);
					checkBox.addActionListener(this);
					checkBox.addKeyListener(this);
					
					checkBox.setBounds(1, i * rowHeight, 185, rowHeight);
					
					// A new checkbox starts ticked when the calculator already reports that
					// service as checked.
					if(zu.getZasilka().getZasilkaKalkulator().isSluzbaChecked(doplnkoveSluzby[i])){
						checkBox.setSelected(true);
					}
					sluzbyCheckBoxList.add(checkBox);
					dopSluzPanel.add(checkBox);
				}
			}
			dopSluzPanel.setPreferredSize(new Dimension(175, doplnkoveSluzby.length * rowHeight));
		}
		// The revalidation is queued twice, so it runs only after the event-queue work already
		// waiting and the next turn after it.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						dopSluzScrollPanel.validate();
						dopSluzScrollPanel.invalidate();
						dopSluzScrollPanel.repaint();
						if(dopSluzScrollPanel.getParent() != null) {
							dopSluzScrollPanel.getParent().validate();
							dopSluzScrollPanel.getParent().repaint();
						}	
					}
				});				
			}
		});
	}
	
	/**
	 * This method initializes adresTable	
	 * 	
	 * @return DBComplexTable	
	 */
	private DBComplexTable getAdresTable() {
		// The table is bound to the master data source; createMasterDataSource hides the shipment
		// columns, so it shows address columns only.
		if (adresTable == null) {
			adresTable = new DBComplexTable();
			adresTable.setId("frankovaciPanel.table");
			try{
				adresTable.setDataSource(masterSource);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			adresTable.setBounds(new Rectangle(5, 155, 630, 125));
		}
		return adresTable;
	}
	
	/**
	 * This method initializes adresButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getAdresButton() {
		// Button that starts importAdres.
		if (adresButton == null) {
			adresButton = new JButton();
			adresButton.setBounds(new Rectangle(505, 283, 131, 23));
			adresButton.setText("Načíst adresy");
			adresButton.addActionListener(this);
		}
		return adresButton;
	}

	/**
	 * Shared by every instance of the panel and written from the scale thread; created on first
	 * use and never replaced.
	 */
	private static DataSource masterDataSource = null;
	
	/**
	 * This method returns localy created DataSource with columns from adresar, zasilky
	 * and localy used columns
	 * @return DataSource
	 */
	public static DataSource getMasterDataSource(){
		if (masterDataSource == null) {
			masterDataSource = createMasterDataSource();
		}
		return masterDataSource;
	}
	
	/**
	 * Method for lodading and filtering columns for masterDataSource
	 */
	private static DataSource createMasterDataSource(){
		DataSource orig = DataSourceFactory.adresarMaster(true);
		DataSource origZasilky = PostOfficeDataSource.postovniZasilkyDataSource(true);
		
		try{
			origZasilky.open();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		SimpleDataServer server = new SimpleDataServer();
		DataSource dataSource = new DataSource(server);
		dataSource.setEditModeModel(new EditModeModel(dataSource,EditModeModel.EDIT_MODE_NO));
		
		String[] cols = new String[]{
			"P000_ID", "A001_ID", 
			"A001_NAZEV", "A001_OSOBA", "A001_ULICE", "A001_CISO", "A001_CISP", "A001_OBEC", "A001_PSC", "A900_ID_STAT", 
			"P002_ID", "P000_HMOTNOST", "P000_DOBIRKA", "P000_UDANA", "P000_VS", "P910_ID_DOBIRKA"}; 
		for(int i=0;i<cols.length;i++){
			Column origCol = null;
			boolean adresa = true;
			if(cols[i].startsWith("A")){
				origCol = orig.getColumn(cols[i]);
			}
			else{
				origCol = origZasilky.getColumn(cols[i]);
				adresa = false;
			}
			Column col = new Column();
			col.setColumnName(origCol.getColumnName());
			col.setCaption(origCol.getCaption());
			col.setColumnClass(origCol.getColumnClass());
			col.setVisible(adresa && origCol.isVisible());
			col.setEditable(origCol.isEditable());
			col.setPickList(origCol.getPickList());
			col.setDefaultValue(origCol.getDefaultValue());
			col.setValueModifier(origCol.getValueModifier());
			
			if(cols[i].equals("A001_CISO")
				|| cols[i].equals("A001_CISP")
				|| cols[i].equals("A900_ID_STAT")){
				col.setSwitchable(true);
			}
			
			
			if(cols[i].equals("P000_ID")) {
				col.setVisible(false);
				col.setSequence(true);
				col.setSequenceName("SEQ_P000KORESP_P000_ID");
			}
			
			if(cols[i].equals("A001_NAZEV")){
				PickList pl = PostOfficePickList.adresaPickList(true);
				pl.getFastPickList().setStoreValueOnSelect(false);
				pl.setVyzadujePresne(false);
				col.setPickList(pl);
			}
			
			dataSource.addColumn(col);			
		}
		dataSource.setAllowCopy(true);
		return dataSource;
	}
	
	/**
	 * This method initializes ulozitButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getUlozitButton() {
		// Button that saves the current row through ulozZasilku; it also takes key events so the
		// shortcuts work while it has focus.
		if (ulozitButton == null) {
			ulozitButton = new JButton();
			ulozitButton.addKeyListener(this);
			ulozitButton.setBounds(new Rectangle(440, 376, 86, 26));
			ulozitButton.addActionListener(this);
			ulozitButton.setText("Uložit");
		}
		return ulozitButton;
	}
	
	/**
	 * This method initializes vyprazdnitButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getVyprazdnitButton() {
		// Button that clears the form through vyprazdnit.
		if (vyprazdnitButton == null) {
			vyprazdnitButton = new JButton();
			vyprazdnitButton.addKeyListener(this);
			vyprazdnitButton.setBounds(new Rectangle(535, 376, 106, 26));
			vyprazdnitButton.setText("Vyprázdnit");
			vyprazdnitButton.addActionListener(this);
		}
		return vyprazdnitButton;
	}
	/**
	 * This method initializes strediskoField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getStrediskoField() {
		// Bound to P002_ID. valueChanged copies this column, like weight, declared value,
		// cash-on-delivery and voucher, to every master row.
		if (strediskoField == null) {
			strediskoField = new DBTextField();
			strediskoField.addKeyListener(this);
			strediskoField.setBounds(new Rectangle(100, 3, 91, 21));
			strediskoField.setDataSourceField(masterSource, "P002_ID");
		}
		return strediskoField;
	}
	/**
	 * This method initializes hmotnostField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getHmotnostField() {
		// Bound to P000_HMOTNOST, which the scale thread and framaFrankingPerformed also write;
		// any change recalculates the postage.
		if (hmotnostField == null) {
			hmotnostField = new DBTextField();
			hmotnostField.addKeyListener(this);
			hmotnostField.setDataSourceField(masterSource, "P000_HMOTNOST");
			hmotnostField.setBounds(new Rectangle(100, 27, 67, 21));
		}
		return hmotnostField;
	}
	/**
	 * This method initializes ucenaField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getUcenaField() {
		if (ucenaField == null) {
			ucenaField = new DBTextField();
			ucenaField.addKeyListener(this);
			ucenaField.setDataSourceField(masterSource, "P000_UDANA");
			ucenaField.setBounds(new Rectangle(100, 51, 91, 21));
		}
		return ucenaField;
	}
	/**
	 * This method initializes dobirkaField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getDobirkaField() {
		if (dobirkaField == null) {
			dobirkaField = new DBTextField();
			dobirkaField.addKeyListener(this);
			dobirkaField.setDataSourceField(masterSource, "P000_DOBIRKA");
			dobirkaField.setBounds(new Rectangle(100, 75, 91, 21));
		}
		return dobirkaField;
	}
	/**
	 * This method initializes dobPoukField	
	 * 	
	 * @return DBComboBox	
	 */
	private DBComboBox getDobPoukField() {
		if (dobPoukField == null) {
			dobPoukField = new DBComboBox();
			dobPoukField.addKeyListener(this);
			dobPoukField.setDataSourceField(masterSource, "P910_ID_DOBIRKA");
			dobPoukField.setBounds(new Rectangle(100, 99, 91, 21));
		}
		return dobPoukField;
	}
	/**
	 * This method initializes varSymField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getVarSymField() {
		if (varSymField == null) {
			varSymField = new DBTextField();
			varSymField.addKeyListener(this);
			varSymField.setDataSourceField(masterSource, "P000_VS");
			varSymField.setBounds(new Rectangle(100, 123, 91, 21));
		}
		return varSymField;
	}
	/**
	 * This method initializes nazevField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getNazevField() {
		// A failed binding is only logged, and the field is still added to the form unbound.
		if (nazevField == null) {
			nazevField = new DBTextField();
			nazevField.addKeyListener(this);
			
			try{
				nazevField.setDataSourceField(masterSource, "A001_NAZEV");
			}
			catch(Exception ex){
				System.err.println("Exception: FrankovaciPanel.getNazevField:"+ex.getMessage());
			}
			nazevField.setBounds(new Rectangle(50, 285, 190, 21));
		}
		return nazevField;
	}
	/**
	 * This method initializes osobaField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getOsobaField() {
		if (osobaField == null) {
			osobaField = new DBTextField();
			osobaField.addKeyListener(this);
			osobaField.setDataSourceField(masterSource, "A001_OSOBA");
			osobaField.setBounds(new Rectangle(50, 309, 190, 21));
		}
		return osobaField;
	}
	/**
	 * This method initializes uliceField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getUliceField() {
		if (uliceField == null) {
			uliceField = new DBTextField();
			uliceField.addKeyListener(this);
			uliceField.setDataSourceField(masterSource, "A001_ULICE");
			uliceField.setBounds(new Rectangle(50, 333, 190, 21));
		}
		return uliceField;
	}
	/**
	 * This method initializes pscField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getPscField() {
		if (pscField == null) {
			pscField = new DBTextField();
			pscField.addKeyListener(this);
			pscField.setDataSourceField(masterSource, "A001_PSC");
			pscField.setBounds(new Rectangle(50, 357, 70, 21));
		}
		return pscField;
	}
	/**
	 * This method initializes mestoField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getMestoField() {
		if (mestoField == null) {
			mestoField = new DBTextField();
			mestoField.addKeyListener(this);
			mestoField.setDataSourceField(masterSource, "A001_OBEC");
			mestoField.setBounds(new Rectangle(175, 357, 202, 21));
		}
		return mestoField;
	}
	/**
	 * This method initializes coField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getCoField() {
		if (coField == null) {
			coField = new DBTextField();
			coField.addKeyListener(this);
			coField.setDataSourceField(masterSource, "A001_CISO");
			coField.setBounds(new Rectangle(270, 333, 36, 21));
		}
		return coField;
	}
	/**
	 * This method initializes cpField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getCpField() {
		if (cpField == null) {
			cpField = new DBTextField();
			cpField.addKeyListener(this);
			cpField.setDataSourceField(masterSource, "A001_CISP");
			cpField.setBounds(new Rectangle(336, 333, 41, 21));
		}
		return cpField;
	}
	/**
	 * This method initializes vyplatneField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getVyplatneField() {
		// Disabled so the user cannot type a postage; only prepocitatVyplatne changes the text
		// after the initial "0.0".
		if (vyplatneField == null) {
			vyplatneField = new JTextField();
			vyplatneField.addKeyListener(this);
			vyplatneField.setEnabled(false);
			vyplatneField.setFont(vyplatneField.getFont().deriveFont(java.awt.Font.BOLD));
			vyplatneField.setText("0.0");
			vyplatneField.setHorizontalAlignment(SwingConstants.RIGHT);
			vyplatneField.setBounds(new Rectangle(377, 284, 75, 21));
		}
		return vyplatneField;
	}
	/**
	 * This method initializes statField	
	 * 	
	 * @return DBTextField	
	 */
	private DBTextField getStatField() {
		// Bound to the country column; a change rebuilds the mail types through valueChanged.
		if (statField == null) {
			statField = new DBTextField();
			statField.addKeyListener(this);
			statField.setDataSourceField(masterSource, "A900_ID_STAT");
			statField.setBounds(new Rectangle(50, 381, 326, 21));
		}
		return statField;
	}
	/**
	 * Collects the pricing input from the current row and the UI. Weight, declared value and
	 * cash-on-delivery become doubles. A null value gives 0.0, and so does a non-Number, whose
	 * ClassCastException is caught; for example a BigDecimal 250 gives 250.0. Price equals the
	 * declared value, the country defaults to CZ and the voucher name comes from the pick list's
	 * shown value. The rate type is "vyplStroj" only when a machine is active and the
	 * customisation enables it. The date comes from the label and the service codes from ticked
	 * checkboxes.
	 */
	protected ZadaneUdaje getZadaneUdaje() {
		String typZasilky = (typyGroup.getSelection() != null) ? typyGroup.getSelection().getActionCommand() : null;
		
		ZadaneUdaje zu = new ZadaneUdaje();
		zu.kodZasilky = typZasilky;
		
		try{
			zu.hmotnost = (masterSource.getActualValue("P000_HMOTNOST") != null) ? ((Number)masterSource.getActualValue("P000_HMOTNOST")).doubleValue() : 0.0d;
		}
		catch(Exception ex){
			zu.hmotnost = 0.0d;
		}
		try{
			zu.udanaCena = (masterSource.getActualValue("P000_UDANA") != null) ? ((Number)masterSource.getActualValue("P000_UDANA")).doubleValue() : 0.0d;
		}
		catch(Exception ex){
			zu.udanaCena = 0.0d;
		}
		zu.cena = zu.udanaCena;
			
		try{
			zu.dobirka = (masterSource.getActualValue("P000_DOBIRKA") != null) ? ((Number)masterSource.getActualValue("P000_DOBIRKA")).doubleValue() : 0.0d;
		}
		catch(Exception ex){
			zu.dobirka = 0.0d;
		}
		
		zu.kodStatuAdresat = (String)masterSource.getActualValue("A900_ID_STAT");
		if (zu.kodStatuAdresat == null) {
			zu.kodStatuAdresat = "CZ";
		}
		
		Object slozenkaId = masterSource.getActualValue("P910_ID_DOBIRKA");
		PickList pl = PostOfficePickList.dobirkoveTuzemskePoukazkyPickList(false); 
				
		String kod = pl.getShowValueFor(slozenkaId);
		zu.nazevPoukazky = ZadaneUdaje.translateNazevDobPoukazky(kod);
		
		if(FrankService.activeFrankMachine() && PostOfficeCustomizations.isUseVyplatniStroj()){
			zu.setTypSazby("vyplStroj");
		}
		else {
			zu.setTypSazby(null);
		}
		Date datum = getDatum();
		if(datum != null){
			zu.datum = datum;
		}
		
		// Cleared first so only the services ticked now are sent to pricing.
		zu.doplnkoveSluzby.clear();
		for(int i = 0; i< sluzbyCheckBoxList.size(); i++){
			JCheckBox chb = sluzbyCheckBoxList.get(i);
			if(chb != null && chb.isSelected() && chb.getActionCommand() != null){
				zu.doplnkoveSluzby.add(chb.getActionCommand());
			}
		}
		return zu;
	}
	/**
	 * Prices the current item, clamps a negative result to 0 and shows it. With a positive price
	 * and auto-send on, a positive delay starts or restarts the one-shot timer. A delay of zero or
	 * less cancels any pending send and sends at once. Example: with a 2000 ms delay and two edits
	 * 1 s apart, one send happens 2 s after the second edit. Without a priced item the field shows
	 * "0.0" and nothing is sent.
	 */
	protected void prepocitatVyplatne(){
		ZadaneUdaje zu = getZadaneUdaje();
		
		if (zu.getZasilka() != null) {
			double cena = zu.getZasilka().getCena();
			if(cena < 0){
				cena = 0.0;
			}
			vyplatneField.setText(""+cena);
			if(cena > 0d && FrankovaciModulSettings.isAutoSendFrankingValue()) {
				int delay = FrankovaciModulSettings.getAutosendDelay();
				if(delay > 0) {
					frankTimer.setInitialDelay(delay);
					frankTimer.setDelay(delay);
					if(frankTimer.isRunning()) {
						frankTimer.restart();
					}
					else {
						frankTimer.start();
					}
				}
				else {
					if(frankTimer.isRunning()) frankTimer.stop();
					frankuj();
				}
			}
		}
		else{
			vyplatneField.setText("0.0");
		}
	}
	
	/**
	 * Only raises the request flag under the worker's lock and wakes it, so the caller never
	 * blocks on the machine; several calls before the worker runs collapse into one send.
	 */
	public void frankuj(){
		try {
			synchronized(frankThread){
				frankRequested = true;
				frankThread.notify();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Its 1500 ms delay is overwritten by prepocitatVyplatne before each start; activate() makes
	 * it one-shot.
	 */
	Timer frankTimer = new Timer(1500, new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			frankuj();
		}
	});
	
	/**
	 * Opens the statistics dialog; the action registered in initActions calls it.
	 */
	public void vykazOPoctuPodanychZasilek() {
		VykazOPoctuASkladbeDialog dlg = new VykazOPoctuASkladbeDialog(AppManager.getAppManager().getAppFrame());
		dlg.show();
	}
	/**
	 * Opens the print dialog; the "tisk" action calls it.
	 */
	public void tisk(){
		TiskDialog dlg = new TiskDialog();
		dlg.show();
	}
	/**
	 * Passes this panel as listener, so its ticks arrive in actionPerformed with the timer as
	 * source.
	 */
	Timer scaleTimer  = new Timer(SCALE_TIMER_DELAY, this);

	/** Set by frankuj() under the frankThread lock; cleared when the worker takes the request. */
	private boolean frankRequested = false;

	/**
	 * Worker that sends the current postage to the franking machine; it sleeps in wait() until
	 * frankuj() calls notify() on this thread object. A request that arrives while the loop is
	 * still running the previous one is recorded in frankRequested and handled next. If the
	 * machine is inactive, the request is skipped and the thread waits for the next one.
	 */
	Thread frankThread = new Thread(){
		public void run(){
			while(true){
				try{
					synchronized(this){
						while(!frankRequested){
							this.wait();
						}
						frankRequested = false;
					}
					
					// Resets this machine-manager flag before every request, including ones
					// skipped because the machine is inactive.
					NeopostMachineManager.setCBDo500(false);

					// With no active machine, continue returns to waiting and nothing is sent.
					if (!(FrankMachineService.activeFrankMachine())) {				
						System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
						continue;
					} else {
						
						// Reads the Swing field from this worker thread; text that is not a number
						// throws NumberFormatException, which the outer catch prints, and nothing
						// is sent.
						double castka = Double.parseDouble(vyplatneField.getText());	
						
						double dobirka = 0.0;
						double hmotnost = 0.0;
						double cena = 0.0;
						double sluzbyCena = 0.0;					
						FrankRequest request = new FrankRequest();
						request.setWeight((int) (hmotnost * 10000));
						request.setZakladniPoplatek((int) (cena - sluzbyCena * 1000));
						request.setManipulacniPoplatek((int) (sluzbyCena * 1000));
						request.setDobirka((int) (dobirka * 1000));
						// The franking value is the displayed postage passed through
						// FrankMaschineTools.modifyFrankValue; the request goes out through
						// FrankService.frank.
						request.setFrankovaciHodnota(FrankMaschineTools.modifyFrankValue(castka));
						FrankService.frank(request);
						
						// After sending, the postage, mail-type id, base rate, Europe group and
						// value limit are stored in the machine manager's static setters for later
						// use by the machine side.
						Object p911_id = getCurrentTypZasilky();
						Object kodZasilky = ZadaneUdaje.getKodZasilky(p911_id);
						String kodStatu = (String) masterSource.getActualValue("A900_ID_STAT");
						
						NeopostMachineManager.setCurrentVyplatne(castka);
						NeopostMachineManager.setCurrentP911_id(p911_id);
						Zasilka z = KalkApi.getZasilka((String)kodZasilky,kodStatu);
						Date datum = SQLBuilder.getNow(false);						
						NeopostMachineManager.setMimoEU(null);
						
						if(z != null){
							double zaklSazba = z.getSazby().getCenaProHmotnost(hmotnost, z.getSkupina(), datum, "vyplStroj");
							NeopostMachineManager.setCurrentZakladniSazba(zaklSazba);
							NeopostMachineManager.setEvropa(null);
							
							// Group 1 sets Europe to TRUE, group 2 to FALSE, and any other group
							// leaves it null.
							if(z.getSkupina()==1){
								NeopostMachineManager.setEvropa(Boolean.TRUE);
							}
							else if(z.getSkupina()==2){
								NeopostMachineManager.setEvropa(Boolean.FALSE);							
							}
							NeopostMachineManager.setDo5000(null);
							// For CB only, the flag is TRUE when the declared value is at most
							// 5000 and FALSE above it. Example: 5000 gives TRUE and 5000.01 gives
							// FALSE; a non-numeric value counts as 0 and gives TRUE.
							if( z.getKod()!= null && (z.getKod().equals("CB")) ) {
								// it's CB check "udana cena" 
								Object udanaO = masterSource.getActualValue("P000_UDANA");
								double udana = udanaO instanceof Number ? ((Number)udanaO).doubleValue() : 0;
								if(udana > 5000) {
									NeopostMachineManager.setDo5000(Boolean.FALSE);
								}
								else {
									NeopostMachineManager.setDo5000(Boolean.TRUE);
								}
							}							
						}
						else{
							// With no item found for the code and country, the base rate is -1.0
							// and every flag is cleared.
							NeopostMachineManager.setCurrentZakladniSazba(-1.0d);
							NeopostMachineManager.setEvropa(null);
							NeopostMachineManager.setCBDo500(false);
							NeopostMachineManager.setDo5000(null);
						}
					}
					
				}catch (InitFrankMachineException ex) {
					ex.printStackTrace();
				}
				catch(Exception ex){					
					ex.printStackTrace();
				}
			}
		}
	};
	/**
	 * Static, so it counts scale readings across all panels. Memory is logged when the count
	 * before the increment is a multiple of 150 (first reading included), and a GC runs when the
	 * count after it reaches a multiple of 300.
	 */
	static int counter = 0;
	/**
	 * Worker that reads the scale when nacistHmotnost() calls notify() on this thread object. A
	 * notify sent while a reading is in progress is dropped. It writes to the
	 * shared static master data source from outside the Swing event thread.
	 */
	Thread scaleThread = new Thread(){
		public void run(){
			while(true){
				try{
					synchronized(this){
						// Waits with no condition, so each notify() causes at most one reading.
						this.wait();
					}
					// Without a scale the wake-up does nothing and the thread waits again.
					boolean useScale = isUseScale();
					double result;
					if(useScale){
						AppManager.getAppManager().getAppFrame().setSBText(0, 0, "Načítání hmotnosti ...");
						JLabel label = AppManager.getAppManager().getAppFrame().getSBLabel(0, 0);
						if(label != null)
						{
							label.repaint();
							// Paints the status label at once so the "loading" text shows before
							// the possibly slow scale call.
							label.paintImmediately(0, 0, label.getWidth(), label.getHeight());
						}
						result = -1.0d;
						try{
							if(counter%150 == 0){
								System.out.println(".run() "+Runtime.getRuntime().totalMemory()+" "+Runtime.getRuntime().freeMemory()+" "+Runtime.getRuntime().maxMemory());
							}
							counter++;
							if(counter%300 == 0){
								Runtime.getRuntime().gc();
								System.out.println(".run() After GarbageCollection:"+Runtime.getRuntime().totalMemory()+" "+Runtime.getRuntime().freeMemory()+" "+Runtime.getRuntime().maxMemory());
							}
							result = ScaleService.weight();
						}
						catch(Exception ex){
							System.err.println("Exception:"+ex.getMessage());
							result = 0.0d;
						}
						
						// A positive weight goes into the current master row as a BigDecimal. The
						// value-changed event then copies it to all rows and recalculates, which
						// can trigger an automatic send.
						if(result > 0){
							FrankovaciPanel.getMasterDataSource().setActualValue(new BigDecimal(result), "P000_HMOTNOST");
							AppManager.getAppManager().getAppFrame().setSBText(0, 0, "Načítání hmotnosti ... hotovo ("+result+" g)");
						}
						else if(result < 0 && ScaleService.isInvertState()){
							 try {
								AppManager.getAppManager().getAppFrame().setSBText(0, 0, "Inicializace odvažování ... ");
								ScaleService.initInvertState();
								AppManager.getAppManager().getAppFrame().setSBText(0, 0, "Inicializace odvažování ... hotovo");
							} catch (Exception ex) {
								ex.printStackTrace();
							} 
						}
						else{
							AppManager.getAppManager().getAppFrame().setSBText(0, 0, "Hmotnost nezměněna.");
						}
					}
				}
				catch(Exception ex){
					SPDialog.messageStr("Během komunikace s váhou došlo k chybě", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}				
			}
		}
	};
	/**
	 * Dispatches by event source. Every JRadioButton and JCheckBox that reaches this method is a
	 * mail-type button or service box created in this class, because only those register this
	 * listener.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == scaleTimer){
			try{
				// When another module is current, the timer stops and the default franking
				// listener returns; this tick still weighs once. An exception during the lookup is
				// ignored and weighing continues.
				if(!AppManager.getAppManager().getCurrentModule().getModul().getKod().equals("frankovani")){
					scaleTimer.stop();
					FrankService.setFrankServiceListener(DefaultFrankEventListener.getInstance());
				}
			}
			catch(Exception ex){
				
			}
			nacistHmotnost();
		}
		else if(e.getSource() == refreshVyplatne) {
			prepocitatVyplatne();
		}
		else if(e.getSource() == ulozitButton){
			
			ulozZasilku();
		}
		else if(e.getSource() == vyprazdnitButton){
			vyprazdnit();
		}
		else if(e.getSource() == vyberZAdresareButton){
			vybratZAdresare();
		}
		else if(e.getSource() == adresButton){
			importAdres();
		}
		else if(e.getSource() == nacistHmostnostButton){
			nacistHmotnost();
		}
		else if(e.getSource() == nastaveniButton) {
			nastaveni();
		}
		else if(e.getSource() == odeslatNaStrojButton) {
			frankuj();
		}
		else if(e.getSource() instanceof JRadioButton) {
			typZasilkyChanged();
		}
		else if(e.getSource() instanceof JCheckBox) {
			prepocitatVyplatne();
		}
		
	}
	
	private boolean isUseScale = false;
	private boolean isUseScaleInited = false;
	/**
	 * Caches ScaleService.isUseScale() until activate() clears the inited flag.
	 */
	protected boolean isUseScale(){
		if(!isUseScaleInited){
			isUseScale = ScaleService.isUseScale();
			isUseScaleInited = true;
		}
		return isUseScale;
		
	}	

	/**
	 * Called by the weigh button, F4 and the weighing timer; it returns at once and the scale
	 * thread does the reading.
	 */
	public void nacistHmotnost(){
		try {
			synchronized(scaleThread){
				scaleThread.notify();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Stops periodic weighing around the settings dialog. After the dialog call, the timer
	 * restarts only when automatic checking is on, with the interval read again. The scale's
	 * invert mode is then reapplied from the new settings.
	 */
	public void nastaveni(){
		if(scaleTimer.isRunning()) {
			 scaleTimer.stop();
		}
		CenterDialog cd = new CenterDialog("OK");
		cd.getContentPane().add(new FrankovaciModulSettingsPanel());
		cd.setTitle("Nastavení frankovacího modulu");
		cd.setSize(410, 280);
		cd.setVisible(true);
		if(!scaleTimer.isRunning() && FrankovaciModulSettings.isAutoCheckWeight()){
			scaleTimer.setRepeats(true);
			scaleTimer.setDelay(FrankovaciModulSettings.getWeighingInteval());
			scaleTimer.start();
		}
		if(isUseScale()) {
			try {
				if(FrankovaciModulSettings.isAutoInvertScale()) {
					ScaleService.setInvertState(true);
					ScaleService.initInvertState();
				} else {
					ScaleService.setInvertState(false);
					ScaleService.initInvertState();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}			
		}
	}
	
	/**
	 * Finds import definitions whose P072_ID equals 2. None gives an error message, one is used
	 * directly, and several open a picker of description and location, where cancelling aborts.
	 * Example: matches at rows 1 and 4 list IDs 1 and 4, and choosing the second gives index 4.
	 * All master rows are then deleted without confirmation and the chosen import runs.
	 */
	public void importAdres(){
		//import adres z Importu
		DataSource importDataSource = ImportUtil.importDataSource();
		int index = -1;
		ArrayList<Integer> importyDoFrankovan = new ArrayList<Integer>(); 
		for(int i = 0; i< importDataSource.getRowCount() && index < 0; i++) {
			Object druhCile = importDataSource.getValueAt(i, "P072_ID");
			if(druhCile != null && druhCile.equals(new Integer(2))) {
				importyDoFrankovan.add(i);
			}
		}
		if(importyDoFrankovan.size() == 0) {
			SPDialog.messageStr("Nenalezen odpovídající import. Import je nutné nastavit v Nastavení importů.",JOptionPane.ERROR_MESSAGE);
			return;
		}
		else if(importyDoFrankovan.size() == 1) {
			index = importyDoFrankovan.get(0).intValue();
		}
		else {
			SimpleDataServer server = new SimpleDataServer();		
			DataSource ds = new DataSource(server);
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
			for(Integer ndx: importyDoFrankovan) {
				Object[] row = new Object[]{
						ndx,
						importDataSource.getValueAt(ndx.intValue(), "P070_POPIS"),
						importDataSource.getValueAt(ndx.intValue(), "P070_UMISTENI")
				};
				System.out.println("FrankovaciPanel.importAdres() :"+
						importDataSource.getValueAt(ndx.intValue(), "P070_POPIS")+" "+
						importDataSource.getValueAt(ndx.intValue(), "P070_UMISTENI"));
				server.add(row);
			}
			Column col = new Column("ID","ID",Integer.class,false,true,false);
			ds.addColumn(col);
			col = new Column("Popis","Popis",String.class,true,true,false);
			ds.addColumn(col);
			col = new Column("Zdroj","Zdroj",String.class,true,true,false);
			ds.addColumn(col);
			
			// The picker is keyed by ID, which holds the row index in importDataSource, so the
			// chosen value can be passed straight to readImport.
			PickList pl = PickList.createPickList(ds,"ID",new String[]{"Popis","Zdroj"});
			DBDialog dlg = PickList.getDBDialog(pl,"",null);
			dlg.setLocationRelativeTo(SPFrame.getFrame(this));
			dlg.setTitle("Výběr importu");
			dlg.show();
			int row = dlg.getResultRowIndex();
			if(row < 0) {
				return;
			}
			index = ((Integer)ds.getValueAt(row,"ID")).intValue();
		}
		// Row 0 is deleted repeatedly until the source is empty. The question is enabled again
		// even when a delete throws, because the catch ends the loop first.
		getMasterDataSource().setDeleteQuestionEnabled(false);
		try{
		while(getMasterDataSource().getRowCount() > 0) {
			getMasterDataSource().delete(new int[]{0});
		}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}	
		getMasterDataSource().setDeleteQuestionEnabled(true);
		
		Import imp = ImportUtil.readImport(index);
		if(imp != null) {
			imp.doImport(true);
		}
		
	}
	/**
	 * Ignores events without a selected code; otherwise the services are rebuilt for the new type
	 * before pricing, so the price never uses boxes of the old type.
	 */
	public void typZasilkyChanged(){
		if (typyGroup.getSelection() != null && typyGroup.getSelection().getActionCommand() != null){
			createDoplnkoveSluzbyCheck();
			prepocitatVyplatne();
		}
	}
	/**
	 * Hands the address pick list's click handling the master data source as its target.
	 */
	public void vybratZAdresare(){
		PostOfficePickList.adresaPickList(false).getPickListClick().managePickListClick(PostOfficePickList.adresaPickList(false), this.masterSource, 0, null);
	}
	/**
	 * Keeps only row 0. It moves there, deletes rows 1..n-1 without asking and clears every A001_
	 * column of the current row. Example: with 4 rows the deleted indices are {1,2,3}. Country and
	 * shipment values stay, so the next item keeps weight, centre and country.
	 */
	public void vyprazdnit(){
		if(masterSource.getRowCount() > 1){
			try{
				
				masterSource.moveTo(0);
				int count = masterSource.getRowCount();
				int[] rows = new int[count -1];
				for(int i=1;i<count;i++){
					rows[i-1] = i;
				}
				masterSource.setDeleteQuestionEnabled(false);
				masterSource.delete(rows);
				masterSource.setDeleteQuestionEnabled(true);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		for(int i=0;i<masterSource.getColumnCount();i++){
			Column col = masterSource.getColumn(i);
			if(col.getColumnName().startsWith("A001_")){
				masterSource.setActualValue(null, i);			
			}
		}
	}
	
	/**
	 * Maps the selected code to its P911_ID through the mail-type codebook; returns null when
	 * nothing is selected or the code is not found.
	 */
	protected Object getCurrentTypZasilky(){
		String typZasilky = (typyGroup.getSelection() != null) ? typyGroup.getSelection().getActionCommand() : null;
		
		DataSource zasilky = PostOfficeDataSource.ciselnikZasilekDataSource();
		int index = zasilky.getRowIndex("P911_ZKRATKA", typZasilky); 
		Object idTypZasilky = null;
		if(index >= 0){
			idTypZasilky = zasilky.getValueAt(index, "P911_ID");
		}
		
		return idTypZasilky;
	}
	
	/**
	 * Parses the date label with the same locale format that wrote it; on failure it prints the
	 * error and returns null, and callers then leave the date unset.
	 */
	protected Date getDatum() {
		String datumStr = datumLabel.getText();
		Date datum = null;
		try {
			datum = SimpleDateFormat.getDateInstance().parse(datumStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datum;
	}
	
	/**
	 * Saves the current master row as a new postal item. It stops early without a name or
	 * postcode, warning only if the setting allows. An existing P000_ID is kept by turning the
	 * items sequence off just while the row is added. The shipment values are first copied to all
	 * master rows, so the rows left keep them. Any failure while writing prints the error and
	 * returns, leaving the master row in place. On success the saved row is removed, or the form
	 * is cleared when it was the last row.
	 */
	public void ulozZasilku(){
		DataSource ds = PostOfficeDataSource.postovniZasilkyDataSource(false);
		boolean generovatId = true;
		if(masterSource.getActualValue("A001_NAZEV") == null	|| masterSource.getActualValue("A001_PSC") == null	) {
			if(FrankovaciModulSettings.isZobrazitVarovaniPriUlozeni()) {
				SPDialog.messageStr("Neúplné adresní údaje. Zásilka nemohla být uložena", JOptionPane.ERROR_MESSAGE);
			}
			return;
		}
		if(masterSource.getActualValue("P000_ID") != null) {
			generovatId = false;			
		}
		if(!generovatId) {
			Column p000_idCol = ds.getColumn("P000_ID");
			if(p000_idCol != null) {
				p000_idCol.setSequence(false);
			}
			ds.addRowMoveLast();
			if(p000_idCol != null) {
				p000_idCol.setSequence(true);
			}
		}
		else{
			ds.addRowMoveLast();
		}
		Object hmotnost = masterSource.getActualValue("P000_HMOTNOST");
		Object udana = masterSource.getActualValue("P000_UDANA");
		Object dobirka = masterSource.getActualValue("P000_DOBIRKA");
		Object stredisko = masterSource.getActualValue("P002_ID");
		Object vs = masterSource.getActualValue("P000_VS");
		Object poukazka = masterSource.getActualValue("P910_ID_DOBIRKA");
		
		if (stredisko == null) {
			// A missing centre is saved as 0.
			stredisko = new Integer(0);
		}
		distributeValue(hmotnost, "P000_HMOTNOST");
		distributeValue(udana, "P000_UDANA");
		distributeValue(dobirka, "P000_DOBIRKA");
		distributeValue(stredisko, "P002_ID");
		distributeValue(vs, "P000_VS");
		distributeValue(poukazka, "P910_ID_DOBIRKA");
		
		// ulozeni udaju
		try{
			ds.startUpdateLater();
			System.out.println("FrankovaciPanel.ulozZasilku() "+newRow.getCurrentRow());
			if(!generovatId) {
				ds.setActualValue(masterSource.getActualValue("P000_ID"), "P000_ID");
			}
			ds.setActualValue(masterSource.getActualValue("A001_NAZEV"), "P000_AD_A001_NAZEV");
			ds.setActualValue(masterSource.getActualValue("A001_OSOBA"), "P000_AD_A001_OSOBA");
			ds.setActualValue(masterSource.getActualValue("A001_ULICE"), "P000_AD_A001_ULICE");
			ds.setActualValue(masterSource.getActualValue("A001_CISO"), "P000_AD_A001_CISO");
			ds.setActualValue(masterSource.getActualValue("A001_CISP"), "P000_AD_A001_CISP");
			ds.setActualValue(masterSource.getActualValue("A001_OBEC"), "P000_AD_A001_OBEC");
			ds.setActualValue(masterSource.getActualValue("A001_PSC"), "P000_AD_A001_PSC");
			ds.setActualValue(masterSource.getActualValue("A900_ID_STAT"), "P000_AD_A900_ID_STAT");
			ds.setActualValue(stredisko, "P002_ID");
			ds.setActualValue(hmotnost, "P000_HMOTNOST");
			ds.setActualValue(dobirka, "P000_DOBIRKA");
			ds.setActualValue(udana, "P000_UDANA");
			ds.setActualValue(vs, "P000_VS");
			ds.setActualValue(poukazka, "P910_ID_DOBIRKA");
			// Under the SSMP customisation the order column takes the item's own id.
			if(PostOfficeCustomizations.isSSMP()) {
				ds.setActualValue(ds.getActualValue("P000_ID"), "P000_PORADI");
			}
			Object idTypZasilky = getCurrentTypZasilky();
			ds.setActualValue(idTypZasilky, "P911_ID_TYP_ZASILKY");
			
			Date datum = getDatum();
			if(datum != null) {
				ds.setActualValue(datum, "P000_DATUM");
			}
			
			// The id read just before commit links the service rows; when it is null, no service
			// rows are written.
			Object p000_id = ds.getActualValue("P000_ID");
			ds.commitUpdateLater();
			
			if(p000_id != null) {
				DataSource doplnkoveSluzby = PostOfficeDataSource.doplSluzbyProZasilkuDetail((Integer)p000_id);
				if(doplnkoveSluzby != null && sluzbyCheckBoxList != null && sluzbyCheckBoxList.size()>0) {
					for(int i = 0; i< sluzbyCheckBoxList.size(); i++){
						JCheckBox chb = sluzbyCheckBoxList.get(i);
						// Each ticked service with a known id gets its own row, marked "A" in
						// P105_AKTIVNI and linked to the item.
						if(chb.isSelected()) {
							Object sluzbaId = ZadaneUdaje.getIdDoplkoveSluzby(chb.getActionCommand());
							if(sluzbaId != null) {
								doplnkoveSluzby.addRowMoveLast();
								doplnkoveSluzby.startUpdateLater();
								
								doplnkoveSluzby.setActualValue("A", "P105_AKTIVNI");
								doplnkoveSluzby.setActualValue(sluzbaId, "P912_ID");
								doplnkoveSluzby.setActualValue(p000_id, "P000_ID");
								doplnkoveSluzby.commitUpdateLater();
							}
						}
					}
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		
		try{
			// The postage is set on the items row after commitUpdateLater, outside the deferred
			// update block; text that is not a number is only printed.
			Number vyplatne = new BigDecimal(vyplatneField.getText());
			
			ds.setActualValue(vyplatne, "P000_CASTKA");
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		if(masterSource.getRowCount() > 1){
			try{
				masterSource.setDeleteQuestionEnabled(false);
				masterSource.delete(new int[]{masterSource.getCurrentRow()});
				masterSource.setDeleteQuestionEnabled(true);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		else {
			vyprazdnit();
		}
		
	}
	
	/**
	 * Required by the listener interface; no work is needed before a change.
	 */
	public void beforeValueChanged(DataSourceValueChangedEvent e) {
		
	}
	
	/**
	 * Writes the same value into the column of every master row. Example: three rows and a weight
	 * of 120 give 120 in rows 0, 1 and 2.
	 */
	protected void distributeValue(Object value, String columnName) {
		for (int i = 0; i < masterSource.getRowCount(); i++) {
			masterSource.setValueAt(value, i, columnName);
		}
		
	}
	
	/**
	 * When false, valueChanged ignores every event.
	 */
	private boolean valueChangedEnabled = true;
	/**
	 * Handles three concerns. Shipment columns are copied to all rows. Pricing columns and the
	 * country trigger a recalculation, with the country rebuilding the mail types first. Address
	 * columns auto-complete, except while importing. Example: entering a postcode while the town
	 * is empty fills the town with CheckAPI.getNazevPosty, but only when it returns a non-null
	 * name.
	 */
	public void valueChanged(DataSourceValueChangedEvent e) {

		if( !valueChangedEnabled )
			return;
		
		// Events without a column need no further handling.
		if (e.getColumn() == null)
			return;
		
		// The country is not in this list, so each row keeps its own country; this is why
		// actualRowChanged rebuilds the mail types per row.
		if( e.getColumn().isIdentifiedBy("P000_HMOTNOST")
			|| e.getColumn().isIdentifiedBy("P000_UDANA")
			|| e.getColumn().isIdentifiedBy("P002_ID")
			|| e.getColumn().isIdentifiedBy("P000_DOBIRKA")
			|| e.getColumn().isIdentifiedBy("P910_ID_DOBIRKA")) {
			distributeValue(e.getNewValue(), e.getColumn().getColumnName());
		}
		if( e.getColumn().isIdentifiedBy("P000_HMOTNOST")
				|| e.getColumn().isIdentifiedBy("P000_UDANA")
				|| e.getColumn().isIdentifiedBy("P000_DOBIRKA")
				|| e.getColumn().isIdentifiedBy("P002_ID")
				|| e.getColumn().isIdentifiedBy("A900_ID_STAT")
				|| e.getColumn().isIdentifiedBy("P910_ID_DOBIRKA")) {
				// The rebuild comes before pricing so the price uses the new country's radio set,
				// where the old code may no longer be selected.
				if(e.getColumn().isIdentifiedBy("A900_ID_STAT")){
					rebuildTypyZasilekPanel();
				}
				
				prepocitatVyplatne();
		}
		if (e.getColumn().isIdentifiedBy("A001_NAZEV")) {
			// When the table's cell editor is open on A001_NAZEV, the new value is pushed into the
			// editor component so the open editor shows it.
			if(adresTable.getDBTable() != null && adresTable.getDBTable().isEditing()){
				// Converts the editing view column to a model column, then to the data source's
				// column index.
				int column = adresTable.getDBTable().convertColumnIndexToModel(adresTable.getDBTable().getEditingColumn());
				column = adresTable.getDBTable().getDSTableModel().getDataSourceIndex(column);
			if(column >= 0 && getMasterDataSource() != null && getMasterDataSource().getColumn(column) != null){
				Column col = getMasterDataSource().getColumn(column);
				if(col.isIdentifiedBy("A001_NAZEV")){
					Component comp = adresTable.getDBTable().getEditorComponent();
					if(comp instanceof DBTextField){
						((DBTextField)comp).setValue(e.getNewValue());
					}
				}
			}
			}
			
		} else if (e.getColumn().isIdentifiedBy("A001_PSC")) {
		 
			int rowIndex = getMasterDataSource().getCurrentRow();
			Adresa addr = CheckAddress.address(getMasterDataSource(),getMasterDataSource().getCurrentRow());
			if ((getMasterDataSource().getValueAt(rowIndex,
					"A001_OBEC") == null || ((String) getMasterDataSource().getValueAt(
					rowIndex, "A001_OBEC")).trim().equals(""))
					&& (addr != null && !isImporting())) {
				String mesto = (String) CheckAPI.getNazevPosty(addr.getPsc());
	
				if (mesto != null) {
					getMasterDataSource().setValueAt(mesto, rowIndex,
							"A001_OBEC");
				}
			}
		} else if (e.getColumn().isIdentifiedBy("A001_OBEC")) {
			int rowIndex = getMasterDataSource().getCurrentRow();
			Adresa addr = CheckAddress.address(getMasterDataSource(),getMasterDataSource().getCurrentRow());
			if ((getMasterDataSource().getValueAt(rowIndex,
					"A001_PSC") == null || ((String) getMasterDataSource().getValueAt(
					rowIndex, "A001_PSC")).trim().equals(""))
					&& (addr != null && !isImporting())) {
	
				String psc = CheckAPI.getPSC(addr);
				if (psc != null) {
					getMasterDataSource().setValueAt(psc, rowIndex,
							"A001_PSC");
				}
			}
		}
	}
	
	public void beforeRowAdded(DataSourceValueChangedEvent e) {

	}

	/**
	 * A new row gets mail types for its own country, except during an import.
	 */
	public void rowAdded(DataSourceValueChangedEvent e) {
		System.out.println("FrankovaciPanel.rowAdded() ");
		if(!isImporting()) {
			rebuildTypyZasilekPanel(e.getRow());
		}
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {

	}

	public void rowDeleted(DataSourceValueChangedEvent e) {

	}

	public void reopened(DataSourceValueChangedEvent e) {

	}

	/**
	 * Handles the machine listener registered in init() or activate(); it saves the current row
	 * only when auto-save on franking is on.
	 */
	public void frankingPerformed(FrankEvent evt) {
		System.out.println("FrankovaciPanel.frankingPerformed() ");
		if(FrankovaciModulSettings.isAutoSaveZasilkaOnFranking()) {
			ulozZasilku();
		}
	}

	/**
	 * Position is a 0-based component index, so Ctrl+3 clicks the third button; doClick fires
	 * actionPerformed and so typZasilkyChanged. An index past the end is ignored.
	 */
	protected void doKeyTypeSelection(int position){
		if(typyPanel.getComponentCount() > position && typyPanel.getComponent(position) != null){
			((JRadioButton)typyPanel.getComponent(position)).doClick();
		}
	}
	/**
	 * The panel holds only the created checkboxes, so the position counts shown boxes even when
	 * codebook misses left gaps in their layout.
	 */
	protected void doKeySluzbaSelection(int position){
		if(dopSluzPanel.getComponentCount() > position && dopSluzPanel.getComponent(position) != null){
			((JCheckBox)dopSluzPanel.getComponent(position)).doClick();
		}
	}
	public void keyTyped(KeyEvent e) {
	}

	// Ctrl+1..9 selects a mail type, Ctrl+Shift+1..9 toggles a service, F4 weighs, F9 sends to the machine
	public void keyPressed(KeyEvent e) {
		// getModifiers() must equal the mask exactly, so Ctrl+Alt+1 does nothing. Only the
		// Ctrl+Shift combination consumes the event.
		if(e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyCode() >= KeyEvent.VK_1 && e.getKeyCode() <= KeyEvent.VK_9){
			doKeyTypeSelection(e.getKeyCode() - KeyEvent.VK_1);
		}
		if(e.getModifiers() == (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK) && e.getKeyCode() >= KeyEvent.VK_1 && e.getKeyCode() <= KeyEvent.VK_9){
			doKeySluzbaSelection(e.getKeyCode() - KeyEvent.VK_1);
			e.consume();
		}
		if(e.getModifiers() == 0 && e.getKeyCode() == KeyEvent.VK_F4){
			nacistHmotnost();
		}
		if(e.getModifiers() == 0 && e.getKeyCode() == KeyEvent.VK_F9){
			frankuj();
		}
	}

	public void keyReleased(KeyEvent e) {
		
	}
	/**
	 * Each row can have its own country, so moving to another row rebuilds the mail types for that
	 * row.
	 */
	public void actualRowChanged(ModelActualRowEvent e) {
		rebuildTypyZasilekPanel(e.getCurrentRow());
	}

	/**
	 * Copies weight, declared value and cash-on-delivery from the event into the current row; each
	 * write fires valueChanged, which copies it and recalculates. It then makes the country fit
	 * the event. The event's mail type is selected before the services are ticked, because
	 * typZasilkyChanged replaces sluzbyCheckBoxList. Returns false only for a foreign item whose
	 * complete address is domestic.
	 */
	protected boolean framaFrankingPerformed(FrankingEvent evt) {
		masterSource.setActualValue(new BigDecimal(evt.getHmotnost()), "P000_HMOTNOST");
		
		masterSource.setActualValue(new BigDecimal(evt.getUdanaCena()), "P000_UDANA");
		masterSource.setActualValue(new BigDecimal( evt.getDobirka() ), "P000_DOBIRKA");
		hmotnostField.setText(""+evt.getHmotnost());
		
		Enumeration<AbstractButton> buttons = typyGroup.getElements();
		boolean navrat = true;
		// A foreign item with country CZ but a complete address only warns and blocks saving. An
		// incomplete address gets DE when the event marks Europe and US otherwise.
		if( evt.getEvropa() != null
				&& masterSource.getActualValue("A900_ID_STAT") != null
				&& masterSource.getActualValue("A900_ID_STAT").equals("CZ")) {
			if(masterSource.getActualValue("A001_NAZEV") != null
				&& masterSource.getActualValue("A001_PSC") != null	) {
				SPDialog.messageStr("Vyfrankovaná zásilka byla určena pro zahraničí, ale adresát je nastaven na tuzemsko.");
				navrat = false;
			}
			else {
				if(evt.getEvropa().booleanValue() == true) {
					masterSource.setActualValue("DE", "A900_ID_STAT");
				}
				else {
					masterSource.setActualValue("US", "A900_ID_STAT");
				}
			}
		}
		// A domestic item whose country is not CZ and whose address is incomplete is set back to
		// CZ; with a complete address the country stays.
		if( evt.getEvropa() == null
				&& masterSource.getActualValue("A900_ID_STAT") != null
				&& !masterSource.getActualValue("A900_ID_STAT").equals("CZ") ) {
			if(masterSource.getActualValue("A001_NAZEV") == null
				|| masterSource.getActualValue("A001_PSC") == null	) {
				masterSource.setActualValue("CZ", "A900_ID_STAT");
			}
		}
		
		Object kodTypuZasilky = ZadaneUdaje.getKodZasilky(evt.getP911_id());
		if(kodTypuZasilky != null && buttons != null) {
			while (buttons.hasMoreElements()) {
				AbstractButton b = buttons.nextElement();
				if(kodTypuZasilky.equals(b.getActionCommand())) {
					b.setSelected(true);
					typZasilkyChanged();
				}
			}
		}
		
		// Ticks exactly the services listed in the event and unticks all others.
		for(JCheckBox sluzbaCheck:sluzbyCheckBoxList) {
			String kod = sluzbaCheck.getActionCommand();
			if(evt.getDoplnkoveSluzby().contains(kod)) {
				sluzbaCheck.setSelected(true);
			}
			else {
				sluzbaCheck.setSelected(false);
			}
		}
		
		return navrat;
	}
	/**
	 * First forwards the event to the default listener, then shows the event's date, which
	 * getDatum later uses for saving. For the service type that framaFrankingPerformed handles,
	 * the form is first made to fit the event. With auto-save on, ulozZasilku runs evt.getCount()
	 * times, each on the row left current by the previous save. When reconciliation returned
	 * false, the loop saves nothing.
	 */
	public void frankingPerformed(FrankingEvent evt) {
		System.out.println("FrankovaciPanel.frankingPerformed() Frankovaci Model");
		DefaultFrankEventListener.getInstance().frankingPerformed(evt);
      if(evt.getDatum() != null) {
    	  datumLabel.setText(SimpleDateFormat.getDateInstance().format(evt.getDatum()));
      }
      boolean ukladat = true;
      if(evt.getSource() instanceof FramaService) {
    	  ukladat = framaFrankingPerformed(evt);
      }
      if(FrankovaciModulSettings.isAutoSaveZasilkaOnFranking()) {
    	  for(int i=0;i<evt.getCount();i++){
    		  if(ukladat) {
    			  ulozZasilku();
    		  }
          }
      }
	}

	/**
	 * Opens the dialog for franking items not recorded here; the action registered in initActions
	 * calls it.
	 */
	public void frankovaniNeevidovanych() {
		FrankovaniNeevidovanychDialog dlg = new  FrankovaniNeevidovanychDialog();
		dlg.setVisible(true);
	}
	
	/**
	 * Also turns the development import button off while importing and back on afterwards.
	 */
	public void setImporting(boolean importing) {
		this.importing = importing;
		this.novyImportButton.setEnabled(!importing);
	}

	public boolean isImporting() {
		return importing;
	}
	
	
}
