/*
 * Dialog that completes shipment rows of table P000KORESP from barcode-scanner keystrokes and a
 * scale reading. Keystrokes reach keyPressed and collect in readBuffer. On Enter, zpracujBuffer
 * looks the shipment up by submission number when the scan starts with one of pbboPrefixes, and
 * otherwise by its numeric P000_ID. A match sets currentZasilkaId, adresat and cena, unlocks the
 * weight field and reads the scale. The Doplnit button or Space then runs doplnUdaje, which writes
 * the data in one UPDATE, recalculates the price in the shared master data source and reloads it.
 * updateStatus must run after every change of currentZasilkaId so that labels, editability and the
 * default button match it.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class VltavaDoplnitUdajeDlg 
extends CenterDialog 
implements ActionListener, KeyListener
{
	
	/**
	 * Scanned characters gathered since the last Enter; zpracujBuffer consumes the buffer and
	 * empties it after every scan, matched or not.
	 */
	String readBuffer = "";
	
	/**
	 * Prefixes are compared case-sensitively with startsWith, so both cases are listed; a
	 * mixed-case start such as "Pb" matches none and is treated as a shipment id.
	 */
	String [] pbboPrefixes = {"PB", "pb", "PV", "pv", "BO", "bo", "OV", "ov"};
	
	/**
	 * Null means no shipment is loaded; doplnUdaje then writes nothing and updateStatus shows the
	 * not-found state.
	 */
	protected Object currentZasilkaId = null;
	
	protected String adresat = null;
	
	/**
	 * Declared value as text built from a double, e.g. a stored 150 becomes "150.0"; null when the
	 * column is empty.
	 */
	protected String cena = null;
	
	public VltavaDoplnitUdajeDlg()
	{
		super(CenterDialog.NONE);
		// Stays 2 unless doplnUdaje sets 4 after the master list has become empty.
		setReturnValue(2);
		try {
			// A failure while building the layout is only printed, so the dialog is still created,
			// possibly incomplete.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		this.setTitle("Doplnit údaje");
		jPanel1.setLayout(borderLayout3);
		jPanel5.setBackground(Color.lightGray);
		jPanel5.setBorder(border2);
		jPanel5.setPreferredSize(new Dimension(80, 30));
		jPanel5.setLayout(borderLayout4);
		jLabel3.setText("Načtené údaje");
		jPanel6.setLayout(null);
		jLabel6.setText("Kód zásilky");
		jLabel6.setBounds(new Rectangle(10, 9, 73, 14));
		jLabel7.setText("Podací číslo");
		jLabel7.setBounds(new Rectangle(10, 36, 73, 14));
		kodField.setFocusable(false);
		podaciField.setFocusable(false);
		kodField.setEditable(false);
		kodField.setBounds(new Rectangle(100, 6, 150, 20));
		podaciField.setEditable(false);
		podaciField.setBounds(new Rectangle(100, 33, 150, 20));
		jPanel3.setPreferredSize(new Dimension(85, 30));
		jPanel1.setPreferredSize(new Dimension(80, 95));
		hmotnostField.setEditable(false);
		statusLabel.setText("Nalezena zásilka");
		statusLabel.setBounds(new Rectangle(264, 8, 243, 15));
		adresatLabel.setText("Adresát:");
		adresatLabel.setVerticalAlignment(SwingConstants.TOP);
		adresatLabel.setBounds(new Rectangle(264, 29, 46, 15));
		adresatValueLabel.setText("");
		adresatValueLabel.setVerticalAlignment(SwingConstants.TOP);
		adresatValueLabel.setBounds(new Rectangle(307, 29, 286, 15));
		cenaLabel.setText("Cena:");
		cenaLabel.setBounds(new Rectangle(264, 49, 46, 15));
		cenaValueLabel.setText("");
		cenaValueLabel.setBounds(new Rectangle(307, 49, 74, 15));
		vycistitButton.setBounds(new Rectangle(395, 11, 75, 23));
		vycistitButton.setText("Vyčistit");
		vycistitButton.setFocusable(false);
		vycistitButton.addActionListener(this);
		doplnitButton.setBounds(new Rectangle(489, 11, 75, 23));
		doplnitButton.setText("Doplnit");
		doplnitButton.setFocusable(false);
		doplnitButton.addActionListener(this);
		jPanel1.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(kodField, null);
		jPanel6.add(jLabel6, null);
		jPanel6.add(podaciField, null);
		jPanel6.add(jLabel7, null);
		jPanel6.add(statusLabel, null);
		jPanel6.add(adresatLabel, null);
		jPanel6.add(adresatValueLabel, null);
		jPanel6.add(cenaLabel, null);
		jPanel6.add(cenaValueLabel, null);
		jPanel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jLabel3, BorderLayout.WEST);
		jPanel2.setPreferredSize(new Dimension(10, 70));
		jPanel2.setLayout(borderLayout1);
		jPanel3.setLayout(borderLayout2);
		jLabel1.setText("Doplněné údaje");
		jPanel3.setBackground(Color.lightGray);
		jPanel3.setBorder(border1);
		jPanel4.setLayout(null);
		jLabel2.setText("Hmotnost");
		jLabel2.setBounds(new Rectangle(10, 11, 51, 14));
		hmotnostField.setBounds(new Rectangle(100, 8, 81, 20));
		// Keys typed in the weight field also reach keyPressed, so Space and F5 work there too;
		// its letters, digits and Enter are the typed weight, not a scan.
		hmotnostField.addKeyListener(this);
		hmotnostField.setFocusable(false);
		jPanel2.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(jLabel1, BorderLayout.WEST);
		jPanel2.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jLabel2, null);
		jPanel4.add(hmotnostField, null);
		jPanel4.add(vycistitButton, null);
		jPanel4.add(doplnitButton, null);
		// The submission-number field gets its own document; this class adds no key listener to
		// it, so while it has focus, keystrokes fill the field rather than readBuffer.
		podaciField.setDocument(new BarCodeReaderDocument());
		//generální skládání
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		
		this.getContentPane().add(jPanel1, BorderLayout.NORTH);
		
		// The text fields and both buttons are not focusable, so scanner keystrokes normally land
		// on the dialog itself and reach keyPressed through this listener.
		this.addKeyListener(this);
		
		// pevna velikost dialogu
		this.setSize(610, 218);
		this.setResizable(false);
		
		// Starts the dialog in the not-found state, because currentZasilkaId is still null.
		updateStatus();
	}
	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	Border border1 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	JPanel jPanel4 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField hmotnostField = new JTextField();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel3 = new JLabel();
	Border border2 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JTextField kodField = new JTextField();
	JTextField podaciField = new JTextField();
	JLabel statusLabel = new JLabel();
	JLabel adresatLabel = new JLabel();
	JLabel adresatValueLabel = new JLabel();
	JLabel cenaLabel = new JLabel();
	JLabel cenaValueLabel = new JLabel();
	JButton vycistitButton = new JButton();
	JButton doplnitButton = new JButton();
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == vycistitButton) {
			clearValues();
			updateStatus();
			// Returns focus to the dialog so the next scan again goes into readBuffer.
			requestFocusInWindow();
		}
		
		if (e.getSource() == doplnitButton) {
			// A refused weight keeps the form, so the weight can be corrected; otherwise it is
			// cleared for the next shipment.
			if (!doplnUdaje())
				return;
			clearValues();
			updateStatus();
			requestFocusInWindow();
		}			
	}
	
	protected boolean doplnUdaje()
	{
		// Returns true so the caller still clears the form; nothing is written.
		if (currentZasilkaId == null) return true;
		
		// An invalid submission number is reported, but true is returned, so the caller clears the
		// whole form and the shipment must be scanned again.
		if (!zkontrolujPodaciCislo()) {
			SPDialog.messageStr("Chybný formát podacího čísla", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		
		String [] columns = null;
		Object [] vals = null;
		
		// With no shipment code, only the last two slots (weight and state) are filled below; with
		// a code, five submission-number columns come first, giving seven.
		if ((kodField.getText() == null) 
			|| (kodField.getText().trim().length() <= 0)) {
			columns = new String [2];
			vals = new Object [columns.length];
		} else {
			columns = new String [7];
			vals = new Object [columns.length];
			
			columns[0] = "P000_PREFIX";
			
			columns[1] = "P000_PODACI";
			
			columns[2] = "P000_KONTRC";
			
			columns[3] = "P000_SUFIX";
			
			columns[4] = "P000_PODACI_CISLO";		
			
			// Indexes 0 to 3 give prefix, number as BigInteger, check digit and suffix, from the
			// same regex that zkontrolujPodaciCislo has just accepted.
			for (int i = 0; i < 4; i++) {
				vals[i] = getPodaciPart(i);
			}
			
			vals[4] = getPodaci();
		}
		
		try {
			// BigDecimal accepts the scale's text such as "2.5" but rejects an empty field or
			// "2,5"; that NumberFormatException leads to the false return that keeps the form.
			java.math.BigDecimal hmotnost = new java.math.BigDecimal(hmotnostField.getText());
			
			// Weight and state always take the last two slots, whichever array length was chosen.
			columns[columns.length - 2] = "P000_HMOTNOST";
			vals[columns.length - 2] = hmotnost;
			
			columns[columns.length - 1] = "P917_ID";			
			vals[columns.length - 1] = StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId();
			
			SQLBuilder sqlBuilder = SQLBuilder.createBuilder();
			String sql = sqlBuilder
				.buildUpdate(
					"P000KORESP",
					columns,
					vals,
					new String[] {"P000_ID"},
					new Object[] {currentZasilkaId});
			
			// The row is written before the price step, so the later reopenHard reloads data that
			// already holds the new weight and state.
			DefaultApp.getConn().executeSQL(sql);
			
			// prepocet ceny zasilky v hlavnim datasource pred jeho znovunactenim
			DataSource masterSource = PostOfficeDataSource.postovniZasilkyDataSource();
			// The master source has not been reopened since the UPDATE, so its row may still carry
			// the old values; the typed weight is set on the snapshot explicitly before the price
			// is recalculated.
			int row = masterSource.getRowIndex("P000_ID", currentZasilkaId);
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, row);
			try {
				zadaneUdaje.hmotnost = Double.parseDouble(hmotnostField.getText());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			ZadaneUdaje.upravCenu(masterSource, row, zadaneUdaje, null);
						
			PostOfficeDataSource.postovniZasilkyDataSource().reopenHard();	
			
			// When the reloaded master list is empty, the dialog closes with return value 4.
			if (PostOfficeDataSource.postovniZasilkyDataSource().getRowCount() == 0) {
				this.setReturnValue(4);
				dispose();
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
			SPDialog.messageStr("Údaje nebyly doplněny, zkontrolujte hmotnost", JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Scanner input arrives as keystrokes. Letters and digits collect in readBuffer until Enter,
	 * except those typed in the weight field.
	 * F5 re-reads the scale and Space confirms, the same as the Doplnit button.
	 */
	public void keyPressed(KeyEvent e)
	{
		boolean zPoleHmotnosti = (e.getSource() == hmotnostField);
		// Letters and digits from the weight field are typed weight, not scan data, so they are
		// skipped here.
		if (!zPoleHmotnosti && Character.isLetterOrDigit(e.getKeyChar())) {
			readBuffer += BarCodeReaderDocument.convertChar(e.getKeyChar());
		} else if (e.getKeyCode() == KeyEvent.VK_F5) {
			nactiVahu();
		} else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			if (!doplnUdaje())
				return;
			clearValues();
			updateStatus();
			requestFocusInWindow();
		} else if (!zPoleHmotnosti && (e.getKeyCode() == KeyEvent.VK_ENTER)) {			
			zpracujBuffer();
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
	}
	
	public void keyReleased(KeyEvent e)
	{
	}
	
	protected void zpracujBuffer()
	{
		System.out.println("VltavaDoplnitUdajeDlg.zpracujBuffer() " + readBuffer);
		
		// nejprve neni editovatelne nic,
		// pole se zpristupni az po nalezeni zasilky
		hmotnostField.setEditable(false);
		podaciField.setEditable(false);
		hmotnostField.setFocusable(false);
		podaciField.setFocusable(false);
		// nacteny kod s prefixem je podaci cislo, jinak jde o kod zasilky
		boolean isPbBo = false;
		for (int i = 0; i < pbboPrefixes.length; i++) {
			if (readBuffer.startsWith(pbboPrefixes[i])) {
				isPbBo = true;
			}
		}
		
		if (isPbBo) {		
			// The number is stored upper-cased, so the later pattern check and the column parts
			// use that form.
			podaciField.setText(readBuffer.toUpperCase());
			if (findZasilkaDlePC(readBuffer.toUpperCase())) {
				hmotnostField.setEditable(true);
				hmotnostField.setFocusable(true);
				nactiVahu();
			}
		} else {
			// A scan without a prefix must parse as an integer id; otherwise findZasilkaDleId
			// clears the form and fails.
			kodField.setText(readBuffer);
			if (findZasilkaDleId(readBuffer)) {
				hmotnostField.setEditable(true);
				hmotnostField.setFocusable(true);
				// After an id lookup the submission number is still missing, so its field is
				// unlocked and focused to receive it.
				podaciField.setEditable(true);
				podaciField.setFocusable(true);
				nactiVahu();
				podaciField.requestFocusInWindow();
			}
		}
		
		readBuffer = "";
		updateStatus();
	}
	
	protected void clearValues()
	{
		currentZasilkaId = null;
		
		adresat = null;
		cena = null;
		
		hmotnostField.setText("");
		kodField.setText("");
		podaciField.setText("");		
	}
	
	protected boolean findZasilkaDlePC(String pc)
	{
		if (pc == null) {
			clearValues();
			return false;
		}
		
		pc = pc.toUpperCase();	
		
		try {			
			DataSource ds =
				DataSource.createTableDataSource(
					"*",
					"P000KORESP",
					SQLBuilder.getWherePair("P000_PODACI_CISLO", pc),
					"",
					"");
			
			// Zero rows and duplicate rows both count as not found; unlike the lookup by id, this
			// path does not clear the form.
			if ((ds == null) 
				|| (ds.getRowCount() != 1)) {
				return false;
			}
			
			// The key is kept as the database returned it and is used later as the UPDATE
			// condition and for master-row lookups.
			currentZasilkaId = ds.getValueAt(0, "P000_ID");
			adresat = (String) ds.getValueAt(0, "P000_AD_A001_NAZEV");
			if (ds.getValueAt(0, "P000_UDANA") != null) {
				cena = "" + ((Number) ds.getValueAt(0, "P000_UDANA")).doubleValue();
			} else {
				cena = null;
			}
			return true;	
		} catch (Exception ex) {
			ex.printStackTrace();
			clearValues();
			return false;
		}
	}
	
	protected void selectCurrentZasilka()
	{
		if (currentZasilkaId != null) {
			// Moves the master data source's current row to the loaded shipment; does nothing when
			// none is loaded.
			PostOfficeDataSource.postovniZasilkyDataSource().setActualRow("P000_ID", currentZasilkaId);			
		}
	}
	
	protected boolean findZasilkaDleId(String id)
	{
		if (id == null) {
			clearValues();
			return false;
		}
		
		try {
			// A non-numeric scan throws here and is caught below, which clears the form and
			// returns false.
			Integer idInteger = new Integer(id);
			
			DataSource ds =
				DataSource.createTableDataSource(
					"*",
					"P000KORESP",
					SQLBuilder.getWherePair("P000_ID", idInteger),
					"",
					"");
			
			if ((ds == null) 
				|| (ds.getRowCount() != 1)) {
				clearValues();
				return false;
			}
			
			currentZasilkaId = idInteger;
			adresat = (String) ds.getValueAt(0, "P000_AD_A001_NAZEV");
			if (ds.getValueAt(0, "P000_UDANA") != null) {
				cena = "" + ((Number) ds.getValueAt(0, "P000_UDANA")).doubleValue();
			} else {
				cena = null;
			}
			return true;	
		} catch (Exception ex) {
			ex.printStackTrace();
			clearValues();
			return false;
		}
	}
	
	/**
	 * kontrola validity zadaneho podaciho cisla
	 *
	 */
	protected static Pattern podaciPattern = 
		Pattern.compile("(\\p{Alpha}[\\p{Alpha}\\p{Space}])(\\d+)(\\d)(\\p{Alpha}+)");
	
	/**
	 * The pattern needs a letter, then a letter or space, then digits, one last digit and letters;
	 * e.g. "AB1234X" matches, with "123" as the number and "4" as the last digit, because the
	 * greedy digit group gives back one digit.
	 */
	public boolean zkontrolujPodaciCislo()
	{
		String podaci = podaciField.getText();
		
		if (podaci == null) {return false;}
		if (podaci.trim().length() == 0) {return false;}
		
		Matcher m = podaciPattern.matcher(podaci);
		
		if (m.matches()) {
			return true;
		}        
		
		return false;
	}
	
	/**
	 * vraci podaci cislo, jak ho zadal uzivatel
	 */
	
	protected String getPodaci() 
	{
		return podaciField.getText();
	}	
	
	/**
	 * vraci CAST podaciho cisla podle indexu
	 * - index se rovna poziciim v patternu
	 * - vraci vzdy String az na cislo (index 1), ktere vraci jako BigInteger
	 * - v pripade, ze podaci cislo neodpovida patternu, vraci NULL
	 */
	protected Object getPodaciPart(int index) 
	{	
		String podaci = getPodaci();
		
		if (podaci == null) {return null;}
		if (podaci.trim().length() == 0) {return null;}
		
		Matcher m = podaciPattern.matcher(podaci);
		
		if (m.matches()) {
			// Part index n maps to regex group n+1, since group 0 is the whole match.
			String part = m.group(index + 1);
			
			if (index == 1) {
				// The number part is all digits by the pattern, so BigInteger cannot fail here and
				// keeps leading digits of any length.
				return new BigInteger(part);
			} else {
				return part;
			}
		}        
		
		return null;		
	}
	
	public void updateStatus()
	{
		if (currentZasilkaId == null) {
			// With no shipment, Enter has no default button to trigger, so Doplnit cannot fire
			// from a text field.
			getRootPane().setDefaultButton(null);
			statusLabel.setText("Nenalezena zásilka odpovídající parametrům.");
			statusLabel.setForeground(Color.red);
			adresatLabel.setVisible(false);
			adresatValueLabel.setVisible(false);
			cenaLabel.setVisible(false);
			cenaValueLabel.setVisible(false);
			
			hmotnostField.setEditable(false);
			podaciField.setEditable(false);
			hmotnostField.setFocusable(false);
			podaciField.setFocusable(false);
			
			// The submission-number field is not cleared here, so it can keep the last scanned
			// number after a failed lookup.
			kodField.setText("");
			hmotnostField.setText("");
		} else {
			// Enter in a focused text field such as the weight field now triggers Doplnit, the
			// same as Space.
			getRootPane().setDefaultButton(doplnitButton);
			statusLabel.setText("Zásilka nalezena.");
			statusLabel.setForeground(Color.green.darker().darker());
			adresatLabel.setVisible(true);
			adresatValueLabel.setVisible(true);
			adresatValueLabel.setText(adresat);
			
			cenaLabel.setVisible(true);
			cenaValueLabel.setVisible(true);
			cenaValueLabel.setText(cena);
		}
	}
	
	public void nactiVahu()
	{
		// Without a scale, the weight field is left as it was, to be typed by hand.
		if (ScaleService.isUseScale()) {
			double result = -1;
			try {
				result = ScaleService.weight();
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failed scale reading shows "0.0", which parses as a valid weight in
				// doplnUdaje, so it is written unless corrected.
				result = 0d;
			}
			
			hmotnostField.setText("" + result);			
		}
	}
}
