/*
 * Shows the module's home screen: a white panel with absolute positions holding a title, two
 * clickable link labels, the owner's name and address block, two buttons and a support strip along
 * the bottom. activate() refills the address labels from the owner data source, and init() builds
 * a help menu and installs it on the application frame's menu bar. This object is the
 * ActionListener and MouseListener for its own buttons and labels, and it picks the action by
 * comparing the event source. The constructor lays out all components once through jbInit.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultRootAppModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.tools.ConsoleLogger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.WebBrowser;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class BundlerRootAppModulePanel extends DefaultRootAppModulePanel implements ActionListener,MouseListener{	
	
	protected Icon icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/nastavenivlastnika32.png"));

	SPToolBar jToolBar1 = new SPToolBar();  
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	/**
	 * podavatelNazev, podavatelUlice, podavatelMesto and podavatelPSC hold the values that
	 * fillUdajeVlastnik writes, and jLabel5 to jLabel8 are their fixed captions.
	 */
	JLabel podavatelIcon = new JLabel();   
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel podavatelNazev = new JLabel();
	JLabel podavatelUlice = new JLabel();
	JLabel podavatelMesto = new JLabel();
	JLabel podavatelPSC = new JLabel();
	JButton vlastnikSettingsButton = new JButton();
	JButton aktivacniKodButton = new JButton();
	/**
	 * This works in a field initializer because getMessage is static and does not depend on the
	 * instance being fully built.
	 */
	JLabel webLabel = new JLabel(getMessage("labels.web"));
	
	/**
	 * If jbInit throws, the exception is only printed and the panel stays partly built.
	 */
	public BundlerRootAppModulePanel() {

		try {
			jbInit();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the owner record again on every call, so changes made in the owner settings show up
	 * the next time activate runs.
	 */
	public void activate(){		
	    fillUdajeVlastnik();			
	}
	
	/**
	 * Builds the street line from ULICE plus house numbers, for example ULICE "Dlouha", CISP "12",
	 * CISO "3" gives "Dlouha 12/3". When CISP is null or blank and CISO is not null, the result is
	 * "Dlouha 3". Any null field shows as empty text.
	 */
	protected void fillUdajeVlastnik(){
		DataSource ds = BundlerDataSource.vlastnikDS(true);
		String value = null;
		value = (String)ds.getActualValue("P002_A001_NAZEV");
		podavatelNazev.setText(value!=null?value:"");
		value = (String)ds.getActualValue("P002_A001_ULICE");
		if(value==null) value = "";
		if(ds.getActualValue("P002_A001_CISP")!=null &&
				((String)ds.getActualValue("P002_A001_CISP")).trim().length()>0){
			value += " "+ds.getActualValue("P002_A001_CISP");
			if(ds.getActualValue("P002_A001_CISO")!=null &&
					((String)ds.getActualValue("P002_A001_CISO")).trim().length()>0){
				value += "/"+ds.getActualValue("P002_A001_CISO");
			}
		}else if(ds.getActualValue("P002_A001_CISO")!=null){
				value += " "+ds.getActualValue("P002_A001_CISO");
		}
		podavatelUlice.setText(value!=null?value:"");
		value = (String)ds.getActualValue("P002_A001_OBEC");
		podavatelMesto.setText(value!=null?value:"");
		value = (String)ds.getActualValue("P002_A001_PSC");
		podavatelPSC.setText(value!=null?value:"");			
	}		

	/**
	 * Creates four help items: help file, about box, activation code and logging console. Each
	 * call builds a new menu bar and sets it as the right-hand menu.
	 */
	public void init(){
	    JMenu helpMenu = new JMenu();
	    helpMenu.setText(getMessage("help"));
	    JMenuItem mi = new JMenuItem();
	    mi.setText(getMessage("help"));
	    mi.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Starts an external process from the working directory; an IOException is
					// only printed.
					Runtime.getRuntime().exec("hh.exe napoveda.chm");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
		});
	    helpMenu.add(mi);
	    mi = new JMenuItem();
	    mi.setText(getMessage("aboutProgram"));
	    mi.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				new cz.solrero.bundler.AboutBox().setVisible(true);				
			}
		});	    
	    helpMenu.add(mi);
	    
	    helpMenu.addSeparator();
	    mi = new JMenuItem();
	    mi.setText(getMessage("aktivacnyKod"));
	    mi.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the same dialog as aktivacniKodButton in actionPerformed.
				AktivacniKodDialog akd = new AktivacniKodDialog();
				akd.setVisible(true);				
			}
		});	    
	    helpMenu.add(mi);
	    mi = new JMenuItem();
	    mi.setText(getMessage("protokolovani"));
	    mi.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					// reopenHard reloads the owner data before row 0 is read. If anything in this
					// block throws, including a missing row, the catch swallows it and the logger
					// window still opens without this update.
					DataSource ds = BundlerDataSource.vlastnikDS(false);
					ds.reopenHard();
					// clientName and the client_nazev entry are both taken from the same NAZEV
					// column.
					String clientIC = (String)ds.getValueAt(0,"P002_A001_ICO");
					String clientName = (String)ds.getValueAt(0,"P002_A001_NAZEV");
					HashMap<String,String> clientContact = new HashMap<String,String>();
					clientContact.put("client_nazev",(String)ds.getValueAt(0,"P002_A001_NAZEV"));
					clientContact.put("client_osoba",(String)ds.getValueAt(0,"P002_A001_OSOBA"));
					clientContact.put("client_ulice",(String)ds.getValueAt(0,"P002_A001_ULICE"));
					clientContact.put("client_ciso",(String)ds.getValueAt(0,"P002_A001_CISO"));
					clientContact.put("client_cisp",(String)ds.getValueAt(0,"P002_A001_CISP"));
					clientContact.put("client_obec",(String)ds.getValueAt(0,"P002_A001_OBEC"));
					clientContact.put("client_psc",(String)ds.getValueAt(0,"P002_A001_PSC"));
					clientContact.put("client_email",(String)ds.getValueAt(0,"P002_A001_EMAIL"));
					clientContact.put("client_tel",(String)ds.getValueAt(0,"P002_A001_TELEFON"));
					clientContact.put("client_mobil",(String)ds.getValueAt(0,"P002_A001_MOBIL"));
					clientContact.put("client_fax",(String)ds.getValueAt(0,"P002_A001_FAX"));
					ConsoleLogger.getInstance().setClientIC(clientIC);
					ConsoleLogger.getInstance().setClientName(clientName);
					ConsoleLogger.getInstance().setClientContact(clientContact);	
					// Version and build text come from the common configuration keys, not from the
					// owner record.
					ConsoleLogger.getInstance().setAppVersion(SPConfigure.getConfig().getCommon("loader.version.text"));
					ConsoleLogger.getInstance().setAppBuild(SPConfigure.getConfig().getCommon("loader.build.text"));
				}catch(Exception e1){
					
				}
				ConsoleLogger.getInstance().setVisible(true);				
			}
		});
	    helpMenu.add(mi);
	    JMenuBar mb = new JMenuBar();
	    mb.add(helpMenu);
	    
	    AppManager.getAppManager().getMenuBar().setRightMenu(mb);
		// The frame's menu bar is set again after setRightMenu so that the frame shows the new
		// right-hand menu.
		AppManager.getAppManager().getAppFrame().setJMenuBar(AppManager.getAppManager().getMenuBar());
	}
	
	public void setModule(AppModule module){
		// Stores the module in the field inherited from DefaultRootAppModulePanel.
		this.module = module;		
	}
	
	private void jbInit() throws Exception {

		// With a null layout, every child needs explicit bounds. Captions sit at x=73 and values
		// at x=126 with width 456, on rows 20 px apart from y=159 to y=219.
		jPanel1.setLayout(null);
		jPanel1.setBackground(Color.white);
		jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
		jLabel1.setText(getMessage("bundler.spracovaniObchodnichPsani"));
		jLabel1.setBounds(new Rectangle(24, 25, 295, 26));
		jLabel2.setText(getMessage("bundler.internetoveStranky"));
		jLabel2.setBounds(new Rectangle(24, 96, 194, 15));
		jLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// jLabel2 and jLabel3 act as links: the hand cursor and this object's mouseClicked handle
		// them.
		jLabel2.addMouseListener(this);
		jLabel3.setText(getMessage("obchodniPsani.internetoveStranky"));
		jLabel3.setBounds(new Rectangle(24, 72, 233, 15));
		jLabel3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jLabel3.addMouseListener(this);
		
		
		podavatelIcon.setIcon(icon2);
		podavatelIcon.setText("");
		podavatelIcon.setBounds(new Rectangle(24, 139, 36, 35));
		jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		jLabel4.setText(getMessage("labels.udajeOPodavateli"));
		jLabel4.setBounds(new Rectangle(73, 139, 118, 15));
		jLabel5.setToolTipText("");
		jLabel5.setText(getMessage("labels.nazev"));
		jLabel5.setBounds(new Rectangle(73, 159, 43, 15));
		jLabel6.setText(getMessage("labels.ulice"));
		jLabel6.setBounds(new Rectangle(73, 179, 34, 15));
		jLabel7.setText(getMessage("labels.mesto"));
		jLabel7.setBounds(new Rectangle(73, 199, 34, 15));
		jLabel8.setText(getMessage("labels.psc"));
		jLabel8.setBounds(new Rectangle(73, 219, 34, 15));
		podavatelNazev.setText("");
		podavatelNazev.setBounds(new Rectangle(126, 159, 456, 15));
		podavatelUlice.setText("");
		podavatelUlice.setBounds(new Rectangle(126, 179, 456, 15));
		podavatelMesto.setText("");
		podavatelMesto.setBounds(new Rectangle(126, 199, 456, 15));
		podavatelPSC.setText("");
		podavatelPSC.setBounds(new Rectangle(126, 219, 456, 15));
		vlastnikSettingsButton.setBounds(new Rectangle(73, 243, 218, 23));
		vlastnikSettingsButton.setText(getMessage("buttons.vlastnik.settings"));
		vlastnikSettingsButton.addActionListener(this);
		// actionPerformed passes this command string as the node code to switch modules, so
		// renaming it changes which module opens.
		vlastnikSettingsButton.setActionCommand("vlastnik");

		aktivacniKodButton.setBounds(new Rectangle(73, 270, 218, 23));
		aktivacniKodButton.setText(getMessage("aktivacnyKod"));
		aktivacniKodButton.addActionListener(this);
		aktivacniKodButton.setActionCommand("aktivacnikod");
		
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel1);
		jPanel1.add(jLabel3);
		jPanel1.add(jLabel2);
		jPanel1.add(podavatelIcon);
		jPanel1.add(vlastnikSettingsButton);
		jPanel1.add(aktivacniKodButton);
		jPanel1.add(jLabel4);
		jPanel1.add(jLabel8);
		jPanel1.add(jLabel7);
		jPanel1.add(jLabel6);
		jPanel1.add(jLabel5);
		
		jPanel1.add(podavatelNazev);
		jPanel1.add(podavatelUlice);
		jPanel1.add(podavatelMesto);
		jPanel1.add(podavatelPSC);
		
		
		// Uses JPanel's default FlowLayout, so the support label, the web link and the phone text
		// line up in a centered row.
		JPanel technickaPodporaPanel = new JPanel();
		technickaPodporaPanel.add(new JLabel(getMessage("support")));		
		webLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		webLabel.addMouseListener(this);
		technickaPodporaPanel.add(webLabel);
		technickaPodporaPanel.add(new JLabel("tel.: +420 000 000 001, +420 000 000 002"));
		this.add(technickaPodporaPanel, BorderLayout.SOUTH);
		
		
	}

	/**
	 * The buttons are matched by identity in two separate ifs. Only vlastnikSettingsButton uses
	 * its action command.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == vlastnikSettingsButton){
			AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode(e.getActionCommand()));
		}
		if(e.getSource() == aktivacniKodButton){
			AktivacniKodDialog akd = new AktivacniKodDialog();
			akd.setVisible(true);
		}
		
	}
	/**
	 * jLabel3 opens a fixed external page. jLabel2 and webLabel both open the address stored under
	 * the "application.website" configuration key.
	 */
	public void mouseClicked(MouseEvent e) {
		if(e.getSource()==jLabel3){
			WebBrowser.displayURL("http://www.cpost.cz/cz/sluzby/psani/cr/obchodni-psani-id226/");
		}else if(e.getSource()==jLabel2 || e.getSource()==webLabel){
			WebBrowser.displayURL(AppManager.getConfig().getCommon("application.website"));
		}		
	}

	/**
	 * The remaining MouseListener callbacks are required by the interface and do nothing here.
	 */
	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	/**
	 * Adds the class-name prefix to every key, so "help" is looked up as
	 * "BundlerRootAppModulePanel.help".
	 */
	private static String getMessage(String code){
		return BundlerI18nMessage.getInstance().getMessage("BundlerRootAppModulePanel."+code);
	}
}
