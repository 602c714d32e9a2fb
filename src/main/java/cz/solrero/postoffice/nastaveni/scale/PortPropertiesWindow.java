/*
 * A modal dialog for choosing the baud rate, data bits, parity and stop bits of the scale's serial
 * port. It builds the scale from the panel's active scale ID and balancing flag using
 * ScaleFactory. The constructor builds the widgets and then fills them from the configured
 * parameters, falling back to the scale's defaults when they do not fit. Combo-box indices become
 * stored numbers through the pairing lists, so each list must keep the item order of its box.
 * Apply verifies the input, asks for confirmation and writes the four values into SPConfigure
 * under the scale.* keys.
 */
package cz.solrero.postoffice.nastaveni.scale;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.scales.AScale;
import cz.solrero.postoffice.scale.scales.NonScale;
import cz.solrero.postoffice.scale.scales.ScaleFactory;
import cz.solrero.postoffice.scale.scales.ScaleType;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CustomDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Okno pro nastaveni prevodovych vlastnosti serioveho portu vahy
 */
public class PortPropertiesWindow extends  JDialog{
	
	static final String BAUDRATE = "BAUDRATE";
	static final String DATABITS = "DATABITS";
	static final String PARITY = "PARITY";
	static final String STOPBITS = "STOPBITS";
	
	static final List<Integer> STANDARD_BAUDRATES = Arrays.asList(1200,2400,4800,9600,14400,19200);
	/**
	 * Index i of dataBitsBox maps to dataBitsPairing.get(i), so index 3 stores 8; the list must
	 * match the items built in jbInit.
	 */
	static final List<Integer> dataBitsPairing = Arrays.asList(5,6,7,8);
	// hodnoty parity v poradi polozek v parityBox
	static final List<Integer> parityPairing = Arrays.asList(2, 3, 0, 1, 4);
	// hodnoty stop bitu v poradi polozek v stopBitsBox
	static final List<Integer> stopBitsPairing = Arrays.asList(1, 3, 2);
	// Zdroj váhy
	private ScaleAblePanel scalePanel;
	//nastavení portu - jednotlive baudrate, databits, parita, stopbit
	private  Map<String, Integer> portSettings = new HashMap<String, Integer>(4);
	
	
	private JComboBox baudRateBox;
	private JLabel baudRateLabel = new JLabel();
	
	private JComboBox dataBitsBox;
	private JLabel dataBitsLabel = new JLabel();
	
	private JComboBox parityBox;
	private JLabel parityLabel = new JLabel();
	
	private  JComboBox stopBitsBox;
	private JLabel stopBitsLabel = new JLabel();
	
	private JPanel propertyPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	
	private JButton applyButton = new JButton("Aplikovat");
	private JButton stornoButton = new JButton("Storno");
	private JButton defaultSettingsButton = new JButton("Defaultní nastavení");

	private JPanel mainPanel = new JPanel();
	
	/**
	 * 
	 * @param scalePanel Panel váhy
	 */
	public PortPropertiesWindow(ScaleAblePanel scalePanel) {		
		super(AppManager.getAppManager().getAppFrame(),"Nastavení vlasností portu");
		setModal(true);
		setSize(500,350);
		setResizable(false);	
		// The check runs before jbInit and selectActualSettings, which both rely on scalePanel.
		if (scalePanel == null) {
			throw new IllegalArgumentException("Nelze zkonstruovat PortPropertiesWindow bez zadaneho ScalePanel!");
		}
		
		
		this.scalePanel = scalePanel;
		// jbInit must run first, because selectActualSettings and defaultSettings select items in
		// the boxes it creates.
		this.jbInit();
		selectActualSettings();
		addCloseAction();		
	}
	
	private void jbInit() {
		this.propertyPanel.setLayout(new VerticalFlowLayout());
		baudRateLabel.setText("Přenosová rychlost (baud rate)");
		dataBitsLabel.setText("Počet datových bitů (data bits)");
		parityLabel.setText("Parita (parity)");
		stopBitsLabel.setText("Počet stop bitů (stop bits)");
		
		// The box is editable, so a typed rate is accepted only when getSelectedItem yields an
		// Integer, as verify checks.
		baudRateBox = new JComboBox<>(STANDARD_BAUDRATES.toArray());
		baudRateBox.setEditable(true);
		dataBitsBox = new JComboBox<Integer>(new Integer[]{5,6,7,8});
		// The item order must match parityPairing, so the third item, "žádná", stores 0 and the
		// first stores 2.
		parityBox = new JComboBox<String>(new String[]{"sudá","mark (paritní bit vždy 1)", "žádná", "lichá","space (paritní bit vždy 0)"});
		// Items map through stopBitsPairing, so "jeden a půl" at index 1 stores 3.
		stopBitsBox = new JComboBox<String>(new String[]{"jeden","jeden a půl", "dva"});
		
		
		propertyPanel.setPreferredSize(new Dimension(170,250));
		// setBounds is what positions this panel, because mainPanel uses a null layout.
		propertyPanel.setBounds(10, 10, 170, 250);
		
		propertyPanel.add(baudRateLabel);
		propertyPanel.add(baudRateBox);
		propertyPanel.add(Box.createRigidArea(new Dimension(propertyPanel.getPreferredSize().width,10)));
		propertyPanel.add(dataBitsLabel);
		propertyPanel.add(dataBitsBox);
		propertyPanel.add(Box.createRigidArea(new Dimension(propertyPanel.getPreferredSize().width,10)));
		propertyPanel.add(parityLabel);
		propertyPanel.add(parityBox);
		propertyPanel.add(Box.createRigidArea(new Dimension(propertyPanel.getPreferredSize().width,10)));
		propertyPanel.add(stopBitsLabel);
		propertyPanel.add(stopBitsBox);
		propertyPanel.add(Box.createHorizontalGlue());
		// Apply tlacitko
		applyButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				applyAction();
			}
		});
		//Storno button
		stornoButton.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent e) {
				stornoAction();
			}
		});
		// Button defaultnich nastaveni
		defaultSettingsButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				defaultSettings();
			}
		});
		
		buttonPanel.setPreferredSize(new Dimension(300,50));
		// getWidth is already 500 from setSize in the constructor, so x = 250 - 150 = 100, which
		// centres the 300-wide panel.
		buttonPanel.setBounds(this.getWidth()/2 - 150,270,300,50);
		buttonPanel.add(applyButton);
		buttonPanel.add(stornoButton);
		buttonPanel.add(defaultSettingsButton);
		
		// With a null layout, placement comes only from the setBounds calls, and the "Center" and
		// "South" constraint strings are not used.
		mainPanel.setLayout(null);
		// main panel
		mainPanel.add(propertyPanel, "Center");
		mainPanel.add(buttonPanel, "South");
		setContentPane(mainPanel);
		
	}
	
	/**
	 * If verify fails, an error is shown and the dialog stays open. Answer 0 applies and closes,
	 * answer 1 closes without applying, and answer 2 returns with the dialog still open. Any other
	 * result also reaches dispose.
	 */
	private void applyAction() {
		//overeni vstupu
		if (verify()) {
			//potvrzeni akce (0 = Ano, 1 = Ne, 2 = Storno)
			int res = showConfirmDialog("Přejete si skutečně aplikovat toto nastavení?");
			if (res == 0) {
				//vlastní aplikace
				if (!apply()) {
					//neco se nezdarilo
					showErrorMessage(this, "Vyskytla se chyba při aplikaci nastavení.");
				}
			}else if (res == 1) {
				//neaplikuj nic
			}else if (res == 2) {
				//stornuj okno
				return;
			}
			//zavri okno
			dispose();
		}else {
			// The message names only the baud rate because verify checks only that field.
			showErrorMessage(this, "Pole <Přenosová rychlost (baud rate)> obsahuje nekorektní hodnotu");
		}	
		
	}
	private void closeAction() {
		dispose();
	}
	
	private void stornoAction() {
		dispose();
	}
	
	private void addCloseAction() {
		// DO_NOTHING_ON_CLOSE hands the decision to the listener, so closing from the title bar
		// disposes without applying, just like Storno.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override 
			public void windowClosing(WindowEvent e) { 
				closeAction();
			} 
		});
	}
	
	
	/**
	 * 
	 * Nastavi defaultni nastaveni sevioveho portu vahy z jeji implementace
	 * 
	 * 
	 */
	public void defaultSettings() {
		// A NonScale has no defaults, so only real scales fill the boxes. indexOf returns -1 for a
		// value missing from a pairing list, and setSelectedIndex(-1) clears that box.
		AScale scale = ScaleFactory.create(ScaleType.getTypeByDBID(scalePanel.activeScale()),scalePanel.activeBalancing());
		if (!(scale instanceof NonScale)) {
			try {
				SerialParameters serialParams = scale.getDefaultSerialParameters();
				int dbIndex = dataBitsPairing.indexOf(serialParams.getDatabits());
				int parIndex = parityPairing.indexOf(serialParams.getParity());
				int sbIndex = stopBitsPairing.indexOf(serialParams.getStopbits());
				baudRateBox.setSelectedItem(serialParams.getBaudRate());
				dataBitsBox.setSelectedIndex(dbIndex);
				parityBox.setSelectedIndex(parIndex);
				stopBitsBox.setSelectedIndex(sbIndex);
			}
			catch (IllegalArgumentException iae) {
				//chybna hodnota se ignoruje
			} catch (ScaleNoSupportInterface snsi) {
				snsi.printStackTrace();
			}
		}else { 
			showErrorMessage(this, "Nelze získat defaultní nastavení.");
		}
	}
	
	/**
	 * 
	 * Nastavi portu vlastnost dle hodnot v configu
	 * 
	 * 
	 */
	public void selectActualSettings() {
		// The scale's current serial parameters fill the boxes through the same index mapping. A
		// NumberFormatException or IllegalArgumentException thrown while reading or applying them
		// leads to the fallback below. Success returns early and skips it.
		AScale scale = ScaleFactory.create(ScaleType.getTypeByDBID(scalePanel.activeScale()),scalePanel.activeBalancing());
		try {
			SerialParameters serialParams = scale.getSerialParameters();
			
			int dbIndex = dataBitsPairing.indexOf(serialParams.getDatabits());
			int parIndex = parityPairing.indexOf(serialParams.getParity());
			int sbIndex = stopBitsPairing.indexOf(serialParams.getStopbits());
			baudRateBox.setSelectedItem(serialParams.getBaudRate());
			dataBitsBox.setSelectedIndex(dbIndex);
			parityBox.setSelectedIndex(parIndex);
			stopBitsBox.setSelectedIndex(sbIndex);
			
			return;			
		}
		catch (NumberFormatException nfe) {
		}
		catch (IllegalArgumentException iae) {
		}
		// Reached only after one of the two exceptions. Boxes set before the failure keep their
		// values until defaultSettings overwrites them.
		showErrorMessage(this, "Nastavení získané z konfiguračního souboru není korektní. Použiju defaultní nastavení váhy.");
		defaultSettings();
	}
	
	/**
	 * 
	 * Zkontroluje vstup
	 * 
	 * @return true v pripade, ze bylo vse OK
	 */
	public boolean verify() {
		//TODO verify data bits paity stopbits
		try {
			// A cast is used rather than parsing, so a String selection throws ClassCastException
			// and yields false.
			Integer baudRate = (Integer) baudRateBox.getSelectedItem();
		
			// Zero passes, and only negative integers are rejected.
			if(baudRate >=0) return true;
			return false;
		}catch(ClassCastException cce) {
			 return false;
		}
	}
	/**
	 * 
	 * Aplikuje v okne nastave,pokud ne plati pred tim verify()
	 * 
	 * @return vzdy true
	 */
	public boolean apply() {
		// portSettings must be filled before the four get calls. The config stores the mapped
		// numbers as strings, so parity index 3 becomes "1".
		matchSettings();	
		//matchni nastaveni do configu
		SPConfigure.getConfig().set("scale.baudrate",portSettings.get(BAUDRATE).toString());
		SPConfigure.getConfig().set("scale.databits",portSettings.get(DATABITS).toString());
		SPConfigure.getConfig().set("scale.parity",portSettings.get(PARITY).toString());
		SPConfigure.getConfig().set("scale.stopbits",portSettings.get(STOPBITS).toString());
		return true;
		
	}
	/**
	 * 
	 * Mapuje zadane nastaveni v jednotlivych polich
	 * 
	 */
	private void matchSettings() {
		// Relies on verify having passed, so the selected item is an Integer.
		portSettings.put(BAUDRATE, (Integer) baudRateBox.getSelectedItem());
		portSettings.put(DATABITS, dataBitsPairing.get(dataBitsBox.getSelectedIndex()));		
		portSettings.put(PARITY, parityPairing.get(parityBox.getSelectedIndex()));
		
		portSettings.put(STOPBITS, stopBitsPairing.get(stopBitsBox.getSelectedIndex()));
	}

	/**
	 * Static, so it can be called with any parent component. The title comes from the i18n key
	 * "PortPropertiesWindows.errorMessage".
	 */
	public static int showErrorMessage(Component parent, String message) {
		return  CustomDialog.show(parent, message, new String[]{"OK"},
                getMessage("errorMessage"));
	}
	
	/**
	 * The option order Ano, Ne, Storno gives the results 0, 1 and 2 that applyAction tests.
	 */
	public int showConfirmDialog(String message) {
		return  CustomDialog.show(this, message, new String[]{"Ano","Ne","Storno"},
                getMessage("confirmMessage"));
	}
	
	private static final String getMessage(String code) {
		// Keys are built as "PortPropertiesWindows." followed by the code, for example
		// "PortPropertiesWindows.confirmMessage".
		return PostofficeI18nMessage.getInstance().getMessage("PortPropertiesWindows."+code);
	}
	
	
	public static void main(String[] args) {
		DefaultApp.makeAppLookNice();
		PortPropertiesWindow windows = new PortPropertiesWindow(null);
		windows.setVisible(true);
		
	}
}
