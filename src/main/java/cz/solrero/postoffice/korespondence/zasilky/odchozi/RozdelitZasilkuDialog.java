/*
 * Presents a dialog that splits one outgoing shipment's weight, declared value and
 * cash-on-delivery amount across several shipment rows. It shows three things: the original
 * values, what is still left to split, and a summary of the first row. initDataSource builds an
 * in-memory table of eight rows, and its first row starts with the original values. The dialog
 * listens to its own table: valueChanged can move each edit's difference into row 0 and then
 * refreshes the remaining amounts, while the row add and delete callbacks keep shipment numbers
 * running from 1 upward. On OK, a pending cell edit is committed and the filled rows are
 * validated; getRowCount and getRow expose only rows with a positive weight, declared value or
 * cash-on-delivery amount.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.HelpPanel;
import cz.solrero.tools.NumberUtils;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPMaskFormatter;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Acts both as its own button listener and as the listener of its table's data source, so every
 * cell change, row insertion and row deletion in the table comes back into this class.
 */
public class RozdelitZasilkuDialog extends CenterDialog implements ActionListener, DataSourceValueChangedListener
{
	private static final long serialVersionUID = 1L;
	private JPanel headerPanel = new JPanel();
	private JPanel prvniZasilkaPanel = new JPanel(null);
	private Border border1 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	private BorderLayout borderLayout1 = new BorderLayout();
	private JLabel jLabel1 = new JLabel();
	private JPanel mainPanel = new JPanel();
	private JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
	private JPanel puvodniZasilkaPanel = new JPanel();
	private JPanel zbyvaRozdelitPanel = new JPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel jPanel3 = new JPanel();
	private JLabel jLabel2 = new JLabel();
	private BorderLayout borderLayout3 = new BorderLayout();
	private Border border2 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	private JPanel jPanel2 = new JPanel();
	private JLabel jLabel3 = new JLabel();
	private BorderLayout borderLayout4 = new BorderLayout();
	private JCheckBox autoChangeFirstLineCheck = new JCheckBox();
	private JPanel jPanel4 = new JPanel();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JTextField puvodniHmotnostField = new JTextField();
	private JTextField puvodniUdanaField = new JTextField();
	private JTextField puvodniDobirkaField = new JTextField();
	private JPanel jPanel5 = new JPanel();
	private JLabel jLabel7 = new JLabel();
	private JLabel jLabel8 = new JLabel();
	private JLabel jLabel9 = new JLabel();
	private JTextField zbyvaHmotnostField = new JTextField();
	private JTextField zbyvaUdanaField = new JTextField();
	private JTextField zbyvaDobirkaField = new JTextField();
	private JPanel mainTablePanel = new JPanel();
	private DataSource masterSource;
	private JButton okButton = new JButton();
	private JButton stornoButton = new JButton();
	private Border border3 = BorderFactory.createEmptyBorder(0, 0, 0, 10);
	/**
	 * Chooses the weight unit: true means kilograms with three decimals, false means whole grams.
	 * It drives rounding in roundResult, the weight column mask and the g or kg suffix on the
	 * first-row label.
	 */
	private boolean isCurrentUnitKg;
	private DBComplexTable zasilkyComplexTable = new DBComplexTable();
	/**
	 * Original amounts of the shipment being split. The setters replace null with zero, so after
	 * construction none of these is null, and the doubleValue calls in jbInit and in the
	 * remaining-amount getters rely on that.
	 */
	private Double puvodniHmotnost = null;
	private Number puvodniCena = null;
	private Number puvodniDobirka = null;
	private Number puvodniRozmer = null;

	/**
	 * Opens a split with every original at zero and weights in grams.
	 */
	public RozdelitZasilkuDialog()
	{
		this(0d, 0, 0, 0, false);
	}
	
	public RozdelitZasilkuDialog(Double hmotnost, Number udana, Number dobirka,
			Number rozmer)
	{
		this(hmotnost, udana, dobirka, rozmer, false);
	}

	/**
	 * isCurrentUnitKg is assigned before setPuvodniHmotnost because that setter rounds through
	 * roundResult, which reads the unit flag. All originals are set before jbInit, which copies
	 * them into the read-only fields and into row 0.
	 */
	public RozdelitZasilkuDialog(Double hmotnost, Number udana, Number dobirka,
			Number rozmer, boolean isCurrentUnitKg)
	{
		super(CenterDialog.NONE);
		this.isCurrentUnitKg = isCurrentUnitKg;
		setPuvodniCena(udana);
		setPuvodniHmotnost(hmotnost);
		setPuvodniDobirka(dobirka);
		setPuvodniRozmer(rozmer);
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The heading colours apply to the two title strips above the original and remaining sections.
	 */
	public void setColorHeadingBG(Color color)
	{
		jPanel2.setBackground(color);
		jPanel3.setBackground(color);
	}

	public void setColorHeadingFG(Color color)
	{
		jLabel3.setForeground(color);
		jLabel2.setForeground(color);
	}

	/**
	 * Besides setting the colour, this frames the first-row summary with a one-pixel black line.
	 * It also makes mainPanel transparent, so the background set by setColorWindowBG shows between
	 * the sections.
	 */
	public void setColorSubWindowBG(Color color)
	{
		puvodniZasilkaPanel.setBackground(color);
		zbyvaRozdelitPanel.setBackground(color);
		prvniZasilkaPanel.setBackground(color);
		prvniZasilkaPanel.setBorder(BorderFactory.createLineBorder(Color.black,1));
		zbyvaRozdelitPanel.setForeground(color);
		mainPanel.setOpaque(false);
	}

	public void setColorSubWindowFG(Color color)
	{
		puvodniZasilkaPanel.setForeground(color);
	}

	public void setColorWindowBG(Color color)
	{
		getContentPane().setBackground(color);
	}

	public void setColorWindowFG(Color color)
	{
		getContentPane().setForeground(color);
	}
	
	/**
	 * Places widgets at absolute bounds inside mainPanel, whose layout is null, and uses
	 * BorderLayout for the outer frame. The last steps create the data source and fill the
	 * remaining fields, in that order.
	 */
	private void jbInit() throws Exception
	{
		// With this mode, widening a column takes width only from its right-hand neighbour, so the
		// table keeps within its fixed 370-pixel panel.
		zasilkyComplexTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		headerPanel.setBorder(border1);
		headerPanel.setLayout(borderLayout1);
		jLabel1.setText("Rozdělení zásilky");
		mainPanel.setLayout(null);
		puvodniZasilkaPanel.setBackground(Color.lightGray);
		puvodniZasilkaPanel.setBounds(new Rectangle(10, 10, 180, 105));
		puvodniZasilkaPanel.setLayout(borderLayout2);
		zbyvaRozdelitPanel.setBounds(new Rectangle(200, 10, 180, 105));
		zbyvaRozdelitPanel.setBackground(Color.lightGray);
		zbyvaRozdelitPanel.setLayout(new BorderLayout());
		jLabel2.setText("P\u016Fvodn\u00ed z\u00E1silka");
		jPanel3.setLayout(borderLayout3);
		jPanel3.setBackground(Color.gray);
		jPanel3.setBorder(border2);
		jPanel3.setMinimumSize(new Dimension(74, 20));
		jPanel3.setPreferredSize(new Dimension(74, 20));
		jPanel2.setBackground(Color.gray);
		jPanel2.setBorder(border2);
		jPanel2.setMinimumSize(new Dimension(10, 20));
		jPanel2.setPreferredSize(new Dimension(10, 20));
		jPanel2.setLayout(borderLayout4);
		jLabel3.setText("Zb\u00fdv\u00E1 rozd\u011Blit");
		// The auto-adjust choice is kept in configuration and defaults to on. It is written back
		// only when the dialog is confirmed with OK.
		boolean autoChangeFirstLineCheckConfig = SPConfigure.getConfig().getBoolean("rozdelenizasilky.autoChangeFirstLineCheck.enabled",Boolean.TRUE);
		autoChangeFirstLineCheck.setSelected(autoChangeFirstLineCheckConfig);
		autoChangeFirstLineCheck
				.setText("Automaticky upravovat údaje první zásilky");
		autoChangeFirstLineCheck.setBounds(new Rectangle(10, 117, 371, 23));
		autoChangeFirstLineCheck.setOpaque(false);
		jPanel4.setLayout(null);
		jPanel4.setOpaque(false);
		jLabel4.setText("Hmotnost");
		jLabel4.setBounds(new Rectangle(10, 9, 74, 15));
		jLabel5.setText("Udan\u00E1 cena");
		jLabel5.setBounds(new Rectangle(10, 31, 74, 15));
		jLabel6.setText("Dob\u00EDrka");
		jLabel6.setBounds(new Rectangle(10, 53, 74, 15));
		puvodniHmotnostField.setEditable(false);
		puvodniHmotnostField.setFocusable(false);
		// Originals are shown through doubleValue, so an Integer zero appears as 0.0.
		puvodniHmotnostField.setText(""+getPuvodniHmotnost().doubleValue());
		puvodniHmotnostField.setHorizontalAlignment(SwingConstants.TRAILING);
		puvodniHmotnostField.setBounds(new Rectangle(101, 6, 62, 20));
		puvodniUdanaField.setEditable(false);
		puvodniUdanaField.setFocusable(false);
		puvodniUdanaField.setText(""+getPuvodniCena().doubleValue());
		puvodniUdanaField.setHorizontalAlignment(SwingConstants.TRAILING);
		puvodniUdanaField.setBounds(new Rectangle(101, 28, 62, 20));
		puvodniDobirkaField.setEditable(false);
		puvodniDobirkaField.setFocusable(false);
		puvodniDobirkaField.setText(""+getPuvodniDobirka().doubleValue());
		puvodniDobirkaField.setHorizontalAlignment(SwingConstants.TRAILING);
		puvodniDobirkaField.setBounds(new Rectangle(101, 50, 62, 20));
		jPanel5.setOpaque(false);
		jPanel5.setLayout(null);
		jLabel7.setText("Hmotnost");
		jLabel7.setBounds(new Rectangle(10, 9, 74, 15));
		jLabel8.setText("Udan\u00E1 cena");
		jLabel8.setBounds(new Rectangle(10, 31, 74, 15));
		jLabel9.setText("Dob\u00EDrka");
		jLabel9.setBounds(new Rectangle(10, 53, 74, 15));
		zbyvaHmotnostField.setEditable(false);
		zbyvaHmotnostField.setFocusable(false);
		// The remaining fields start blank; updateZbyvajiciHodnoty fills them at the end of this
		// method.
		zbyvaHmotnostField.setText("");
		zbyvaHmotnostField.setHorizontalAlignment(SwingConstants.TRAILING);
		zbyvaHmotnostField.setBounds(new Rectangle(101, 6, 62, 20));
		zbyvaUdanaField.setEditable(false);
		zbyvaUdanaField.setFocusable(false);
		zbyvaUdanaField.setText("");
		zbyvaUdanaField.setHorizontalAlignment(SwingConstants.TRAILING);
		zbyvaUdanaField.setBounds(new Rectangle(101, 28, 62, 20));
		zbyvaDobirkaField.setEditable(false);
		zbyvaDobirkaField.setFocusable(false);
		zbyvaDobirkaField.setText("");
		zbyvaDobirkaField.setHorizontalAlignment(SwingConstants.TRAILING);
		zbyvaDobirkaField.setBounds(new Rectangle(101, 50, 62, 20));
		mainTablePanel.setBounds(new Rectangle(10, 144, 370, 190));
		mainTablePanel.setLayout(new BorderLayout());
		okButton.setText("OK");
		okButton.addActionListener(this);
		stornoButton.setText("Storno");
		stornoButton.addActionListener(this);
		buttonsPanel.setBorder(border3);
		helpPanel1.setTitle("Rozd\u011blen\u00ed z\u00e1silky");
		helpPanel1.setContent("<html>Toto okno slou\u017e\u00ed k rozd\u011blen\u00ed z\u00e1silky na v\u00edce z\u00e1silek stejn\u00e9ho druhu pro jednoho adres\u00e1ta.<br>V horn\u00ed \u010d\u00e1sti okna jsou sekce p\u016fvodn\u00ed z\u00e1silka a zb\u00fdvaj\u00e1 rozd\u011blit. Tyto sekce informuj\u00ed o tom,jak\u00e9 parametry m\u011bla p\u016fvodn\u00ed z\u00e1silka a kolik je nutn\u00e9 je\u0161t\u011b rozd\u011blit, aby byly p\u016fvodn\u00ed hodnoty \u00fapln\u011b vy\u010derp\u00e1ny.<br><br>Pokud je za\u0161krtnut\u00e9 pole <i>Automaticky upravovat \u00fadaje prvn\u00ed z\u00e1silky</i> jsou p\u0159i zm\u011bn\u00e1ch hodnot automaticky upravov\u00e1ny parametry prvn\u00ed z\u00e1silky tak, aby nezb\u00fdvaly \u017e\u00e1dn\u00e9 \u00fadaje k rozd\u011blen\u00ed. Automatick\u00e9 \u00fapravy se d\u011bj\u00ed pouze pokud je je mo\u017en\u00e9 prov\u00e9st, tzn. neprovedou se, pokud by jako parametr musela b\u00fdt z\u00e1portn\u00e1 hodnota.<br><br>Po stisknut\u00ed tla\u010d\u00edtka <i>OK</i> se zvolen\u00e9 z\u00e1silky zavedou do evidence z\u00e1silek.</html>");
		helpPanel1.setPreferredSize(new Dimension(250, 350));
		jPanel6.setLayout(borderLayout5);
		jPanel6.setBorder(border4);
		jPanel6.setOpaque(false);
		prvniZasilkaHmotnost.setBounds(new Rectangle(5, 2, 100, 18));
		prvniZasilkaUdana.setBounds(new Rectangle(120, 2, 100, 18));
		prvniZasilkaDobirka.setBounds(new Rectangle(235, 2, 100, 18));
		prvniZasilkaPanel.add(prvniZasilkaHmotnost);
		prvniZasilkaPanel.add(prvniZasilkaUdana);
		prvniZasilkaPanel.add(prvniZasilkaDobirka);
		prvniZasilkaPanel.setPreferredSize(new Dimension(200, 20));
		// The first-row summary sits below the table in the same panel, so row 0's values stay
		// visible while auto-adjust rewrites them.
		mainTablePanel.add(prvniZasilkaPanel, java.awt.BorderLayout.SOUTH);
		mainTablePanel.add(zasilkyComplexTable,
				java.awt.BorderLayout.CENTER);
		getContentPane().add(headerPanel, java.awt.BorderLayout.NORTH);
		headerPanel.add(jLabel1, java.awt.BorderLayout.WEST);
		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
		mainPanel.add(zbyvaRozdelitPanel, null);
		zbyvaRozdelitPanel.add(jPanel2, java.awt.BorderLayout.NORTH);
		mainPanel.add(puvodniZasilkaPanel, null);
		puvodniZasilkaPanel.add(jPanel3, java.awt.BorderLayout.NORTH);
		jPanel3.add(jLabel2, java.awt.BorderLayout.CENTER);
		puvodniZasilkaPanel.add(jPanel4, java.awt.BorderLayout.CENTER);
		jPanel4.add(jLabel5, null);
		jPanel4.add(puvodniUdanaField, null);
		jPanel4.add(puvodniHmotnostField, null);
		jPanel4.add(jLabel4, null);
		jPanel4.add(puvodniDobirkaField, null);
		jPanel4.add(jLabel6, null);
		mainPanel.add(autoChangeFirstLineCheck, null);
		mainPanel.add(mainTablePanel, null);
		getContentPane().add(buttonsPanel, java.awt.BorderLayout.SOUTH);
		buttonsPanel.add(okButton, null);
		buttonsPanel.add(stornoButton, null);
		getContentPane().add(jPanel6, java.awt.BorderLayout.EAST);
		jPanel2.add(jLabel3, java.awt.BorderLayout.CENTER);
		zbyvaRozdelitPanel.add(jPanel5, java.awt.BorderLayout.CENTER);
		jPanel5.add(jLabel7, null);
		jPanel5.add(jLabel8, null);
		jPanel5.add(jLabel9, null);
		jPanel5.add(zbyvaHmotnostField, null);
		jPanel5.add(zbyvaUdanaField, null);
		jPanel5.add(zbyvaDobirkaField, null);
		jPanel6.add(helpPanel1, java.awt.BorderLayout.CENTER);
		headerPanel.setBackground(Color.white);
		headerPanel.setMinimumSize(new Dimension(10, 30));
		headerPanel.setPreferredSize(new Dimension(10, 30));
		// The size is fixed because mainPanel's children use absolute bounds that do not follow a
		// resize.
		setSize(720, 440);
		setResizable(false);
		setTitle("Rozd\u011Blen\u00ED z\u00E1silky");
		// Must run before updateZbyvajiciHodnoty, which reads masterSource.
		initDataSource();
		// Pressing Enter fires okButton, so it goes through the same commit and validation as a
		// click.
		getRootPane().setDefaultButton(okButton);
		updateZbyvajiciHodnoty();
	}

	/**
	 * Swaps in a header supplied by the caller. BorderLayout lays out only the most recently added
	 * NORTH component, so the new panel takes the old header's place. Null keeps the current
	 * header.
	 */
	public void changeHeaderPanel(JPanel panel)
	{
		if (panel == null)
			return;
		headerPanel = null;
		headerPanel = panel;
		getContentPane().add(panel, java.awt.BorderLayout.NORTH);
	}

	/**
	 * Creates a fresh in-memory source on each call and registers this dialog as its listener. It
	 * then defines five columns and loads eight rows before binding the source to the table.
	 */
	public void initDataSource()
	{
		SimpleDataServer server = new SimpleDataServer();
		masterSource = new DataSource(server);
		masterSource.killEditMode();
		masterSource.addDataSourceValueChangedListener(this);
		Column col = null;
		col = new Column("CISLOZASILKY", "Cislo zasilky", Integer.class, true,
				false, false, 117);
		masterSource.addColumn(col);		
		col = new Column("HMOTNOST", "Hmotnost", BigDecimal.class, true, false,
				true, 117);
		// The scale of the weight mask matches roundResult: 3 places for kilograms and 0 for
		// grams.
		if(isCurrentUnitKg)
			col.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 3));
		else
			col.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 0));
		masterSource.addColumn(col);
		col = new Column("CENA", "Udan\u00E1 cena", BigDecimal.class, true, false, true, 117);
		col.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2));
		masterSource.addColumn(col);		
		col = new Column("DOBIRKA", "Dob\u00EDrka", BigDecimal.class, true, false, true, 117);
		col.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2));
		masterSource.addColumn(col);
		col = new Column("ROZMER", "Rozm\u011Br", Integer.class, true, false, true, 100);
		col.setValueModifier(RozmerValueModifier.getInstance());
		masterSource.addColumn(col);
		// Row 0 starts as the whole original shipment, numbered 1. The rows numbered 2 to 8 start
		// at zero, so until the user fills them only row 0 passes isValid.
		for (int i = 0; i < 8; i++)
		{
			if (i == 0)
				server.add(new Object[] { i+1, getPuvodniHmotnost(),
						getPuvodniCena(), getPuvodniDobirka(),
						getPuvodniRozmer() });
			else
				server.add(new Object[] { new Integer(i+1), new BigDecimal(0), 
						new BigDecimal(0), new BigDecimal(0),
						new Integer(0) });
		}
		try
		{
			zasilkyComplexTable.setDataSource(masterSource);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Double getPuvodniHmotnost()
	{
		return puvodniHmotnost;
	}

	public Number getPuvodniDobirka()
	{
		return puvodniDobirka;
	}

	public Number getPuvodniRozmer()
	{
		return puvodniRozmer;
	}

	/**
	 * Null becomes Integer zero; any other value is kept as given, without rounding.
	 * setPuvodniDobirka and setPuvodniRozmer follow the same rule.
	 */
	public void setPuvodniCena(Number puvodniCena)
	{
		if (puvodniCena != null)
			this.puvodniCena = puvodniCena;
		else
			this.puvodniCena = new Integer(0);
	}

	/**
	 * Rounds to the current unit before storing, so in grams 1500.6 becomes 1501.0; null is stored
	 * as 0.0.
	 */
	public void setPuvodniHmotnost(Double puvodniHmotnost)
	{
		if (puvodniHmotnost != null)
			puvodniHmotnost = roundResult(puvodniHmotnost);
		if (puvodniHmotnost != null)
			this.puvodniHmotnost = puvodniHmotnost;
		else
			this.puvodniHmotnost = new Integer(0).doubleValue();
	}

	public void setPuvodniDobirka(Number puvodniDobirka)
	{
		if (puvodniDobirka != null)
			this.puvodniDobirka = puvodniDobirka;
		else
			this.puvodniDobirka = new Integer(0);
	}

	public void setPuvodniRozmer(Number puvodniRozmer)
	{
		if (puvodniRozmer != null)
			this.puvodniRozmer = puvodniRozmer;
		else
			this.puvodniRozmer = new Integer(0);
	}

	public Number getPuvodniCena()
	{
		return puvodniCena;
	}

	/**
	 * Called when the user submits the dialog
	 * 
	 * @return true if all entered rows are correct
	 */
	public boolean correctCheck()
	{
		// Only valid rows are checked, so rows left entirely at zero are ignored rather than
		// rejected. The split stops only when no valid row exists at all.
		if (getRowCount() <= 0)
		{
			SPDialog.messageStr(
					"Není zadaná žádná zásilka. Operace nemůže pokračovat.",
					"Chyba", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		Number[] row;
		for (int i = 0; i < getRowCount(); i++)
		{
			// row holds weight, declared value, cash-on-delivery amount and size, in that order. A
			// null cell fails the instanceof test and is skipped.
			row = getRow(i);
			if(row[0] instanceof Number)
			{
				if (row[0].intValue() < 0)
				{
					SPDialog.messageStr("Hmotnost nesmí být záporná (řádek "+(i+1)+").", "Chyba", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if(row[1] instanceof Number)
			{
				// intValue truncates, so a declared value below 1, such as 0.5, counts as not
				// entered. Every valid row must therefore carry a declared value of at least 1.
				if (row[1].intValue() <= 0)
				{
					SPDialog.messageStr("Udaná cena není zadaná (řádek "+(i+1)+").", "Chyba", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if(row[2] instanceof Number)
			{
				if (row[2].intValue() < 0)
				{ 
					SPDialog.messageStr("Příliš nízká hodnota v poli dobírka (řádek "+(i+1)+").", "Chyba", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			// Commits a cell that is still being edited, so its value reaches the data source, and
			// through valueChanged the row 0 adjustment, before validation reads it.
			if(zasilkyComplexTable.getDBTable().getCellEditor()!=null)
			{
				zasilkyComplexTable.getDBTable().getCellEditor().stopCellEditing();
			}
			if (correctCheck())
			{
				// The checkbox state is saved only after a successful check. Storno and a failed
				// check leave the stored setting unchanged.
				SPConfigure.getConfig().setBoolean("rozdelenizasilky.autoChangeFirstLineCheck.enabled",autoChangeFirstLineCheck.isSelected());
				setReturnValue(OK);
				dispose();
			}
		}
		else if (e.getSource() == stornoButton)
		{
			setReturnValue(CANCEL);
			dispose();
		}
	}

	/**
	 * Adds up a column over all rows, counting null as 0. While auto-adjust is on, row 0 is left
	 * out, so the remaining amount becomes what row 0 should hold. Example: original 1000 g, with
	 * rows 2 and 3 at 300 and 200. With auto on, 500 remains. With auto off and row 0 still at
	 * 1000, the result is 1000 - 1500 = -500.
	 */
	protected double getSumColumn(String columnName)
	{
		double val = 0;
		for (int i = 0; i < masterSource.getRowCount(); i++)
		{
			if(!autoChangeFirstLineCheck.isSelected() || (i!=0))
			{
				if (masterSource.getValueAt(i, columnName) != null)
					val += ((Number) masterSource.getValueAt(i, columnName))
							.doubleValue();
			}
		}
		return val;
	}

	/**
	 * Only the weight remainder is rounded, to the unit's scale, so sums of fractional kilogram
	 * values are compared with zero at three decimals.
	 */
	protected Double getZbyvajiciHmotnost()
	{
		Double result = getPuvodniHmotnost() - getSumColumn("HMOTNOST");
		return roundResult(result);
	}

	/**
	 * Builds the BigDecimal from the double's exact binary value, then rounds half up to 3 places
	 * in kilograms or 0 in grams. For example, 2.0004 kg gives 2.0 and 1500.6 g gives 1501.0.
	 */
	public Double roundResult(Double result)
	{
		BigDecimal bigDecimal = new BigDecimal(result);
		if (isCurrentUnitKg)
		{
			// for kilograms round to three decimal places
			bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
		}
		else
		{
			// for grams round to grams without decimal places
			bigDecimal = bigDecimal.setScale(0, RoundingMode.HALF_UP);
		}
		return bigDecimal.doubleValue();
	}

	/**
	 * Reads a column of row 0 as a double, treating null as 0 like getSumColumn does.
	 */
	private double getFirstRowValue(String columnName)
	{
		Object value = masterSource.getValueAt(0, columnName);
		return value != null ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * Unlike the weight, the declared value and cash-on-delivery remainders are plain double
	 * differences, with no rounding.
	 */
	protected double getZbyvajiciUdana()
	{
		return getPuvodniCena().doubleValue() - getSumColumn("CENA");
	}

	protected double getZbyvajiciDobirka()
	{
		return getPuvodniDobirka().doubleValue() - getSumColumn("DOBIRKA");
	}

	/**
	 * Refreshes the three remaining fields and the row 0 summary. If a row 0 cell is null, its
	 * label keeps its previous text. This runs after every value change and once at the end of
	 * jbInit.
	 */
	protected void updateZbyvajiciHodnoty()
	{
		zbyvaHmotnostField.setText(getZbyvajiciHmotnost() + "");
		zbyvaUdanaField.setText(getZbyvajiciUdana() + "");
		zbyvaDobirkaField.setText(getZbyvajiciDobirka() + "");
		if (masterSource.getValueAt(0, "HMOTNOST") != null)
		{
			if(!isCurrentUnitKg)
			{
				prvniZasilkaHmotnost.setText(masterSource.getValueAt(0,
						"HMOTNOST") + " g");
			}
			else
			{
				prvniZasilkaHmotnost.setText(masterSource.getValueAt(0,
						"HMOTNOST") + " kg");
			}
		}
		if (masterSource.getValueAt(0, "CENA") != null)
		{
			prvniZasilkaUdana.setText(masterSource.getValueAt(0, "CENA")
					+ " K\u010D");
		}
		if (masterSource.getValueAt(0, "DOBIRKA") != null)
		{
			prvniZasilkaDobirka.setText(masterSource.getValueAt(0, "DOBIRKA")
					+ " K\u010D");
		}
	}

	/**
	 * Cleared while valueChanged writes row 0. Any change event raised by those writes then skips
	 * the adjustment and only refreshes the displays.
	 */
	protected boolean doCheck = true;
	private JLabel prvniZasilkaHmotnost = new JLabel();
	private JLabel prvniZasilkaUdana = new JLabel();
	private JLabel prvniZasilkaDobirka = new JLabel();
	/**
	 * jPanel6 holds the help panel on the dialog's east side, padded by border4.
	 */
	JPanel jPanel6 = new JPanel();
	HelpPanel helpPanel1 = new HelpPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	Border border4 = BorderFactory.createEmptyBorder(10,10,10,10);
	/**
	 * Auto-adjust reacts only to edits outside row 0, so editing row 0 directly never moves other
	 * rows. The edited cell's old and new values, with null read as 0, give the difference applied
	 * to row 0. Each column is adjusted only when its remaining amount, computed after the edit,
	 * is not zero. Edits to the number or size columns change nothing but still refresh the
	 * displays.
	 */
	public void valueChanged(DataSourceValueChangedEvent e)
	{
		if (autoChangeFirstLineCheck.isSelected() && doCheck && e.getRow() != 0)
		{
			doCheck = false;
			Double result= null;
			Double oldValue = null;
			Double newValue = null;
			// convert old to Double type if not null
			if(e.getOldValue()!=null)
			{
				oldValue = ((Number)e.getOldValue()).doubleValue();
			}
			else
			{
				oldValue = 0.0;
			}
			// convert new to Double type if not null
			if(e.getNewValue()!=null)
			{
				newValue = ((Number)e.getNewValue()).doubleValue();
			}
			else
			{
				newValue = 0.0;
			}
			if (getZbyvajiciHmotnost()!=0 && e.getColumn().getColumnName().equals("HMOTNOST"))
			{
				// Lowering a value hands the difference back to row 0, e.g. row 0 at 500 and row 2
				// going from 200 to 150 gives 550. Raising it takes the increase from row 0, so
				// 150 to 200 gives 550 - 50 = 500.
				result = roundResult(getFirstRowValue("HMOTNOST") + (oldValue - newValue));
				masterSource.setValueAt(result, 0, "HMOTNOST");
			}
			if (getZbyvajiciUdana()!=0 && e.getColumn().getColumnName().equals("CENA"))
			{
				// Money amounts are rounded half-up to 2 places, as the mask of the money columns.
				result = NumberUtils.roundNumber(getFirstRowValue("CENA") + (oldValue - newValue), 2);
				masterSource.setValueAt(result, 0, "CENA");
			}
			if (getZbyvajiciDobirka()!=0 && e.getColumn().getColumnName().equals("DOBIRKA"))
			{
				// Money amounts are rounded half-up to 2 places, as the mask of the money columns.
				result = NumberUtils.roundNumber(getFirstRowValue("DOBIRKA") + (oldValue - newValue), 2);
				masterSource.setValueAt(result, 0, "DOBIRKA");
			}
			// Reset only after all three columns are handled.
			doCheck = true;
		}
		// Runs for every event, adjusted or not, including any event raised by the row 0 writes
		// above.
		updateZbyvajiciHodnoty();
	}

	/**
	 * Only logs; the new row's number is set in rowAdded.
	 */
	public void beforeRowAdded(DataSourceValueChangedEvent e)
	{
		System.out.println("RozdelitZasilkuDialog beforeRowAdded");
	}

	public void beforeValueChanged(DataSourceValueChangedEvent e)
	{
	}

	/**
	 * Treats the new row as the last one and numbers it with the new row count, so a ninth row
	 * gets 9.
	 */
	public void rowAdded(DataSourceValueChangedEvent e)
	{
		System.out.println("RozdelitZasilkuDialog rowAdded");
		// update ID
		masterSource.setValueAt(masterSource.getRowCount(), masterSource.getRowCount() - 1, "CISLOZASILKY");
	}

	Integer indexDeletedRow = null;
	/**
	 * Remembers the index of the deleted row for rowDeleted, which depends on this call coming
	 * first.
	 */
	public void beforeRowDeleted(DataSourceValueChangedEvent e)
	{
		indexDeletedRow = e.getRow();
	}

	/**
	 * Renumbers rows from just before the deleted index to the end, so numbers run from 1 to N
	 * again. For example, deleting index 2 of 8 rows leaves 7 rows, and the loop sets rows 1 to 6
	 * to numbers 2 to 7.
	 */
	public void rowDeleted(DataSourceValueChangedEvent e)
	{
		for(int i = indexDeletedRow; i <= masterSource.getRowCount(); i++)
		{
			masterSource.setValueAt(i, i-1, "CISLOZASILKY");
		}
			
	}

	public void reopened(DataSourceValueChangedEvent e)
	{
	}
	
	/**
	 * Find whether row is valid or not
	 * @param index
	 * @return
	 */
	protected boolean isValid (int index)
	{
		// A row counts when its weight, declared value or cash-on-delivery amount is above zero.
		// Size alone does not make a row valid, and negative values alone leave it invalid.
		if ((masterSource.getValueAt(index, "HMOTNOST") != null && ((Number)masterSource.getValueAt(index, "HMOTNOST")).doubleValue() > 0) ||
			(masterSource.getValueAt(index, "CENA") != null && ((Number)masterSource.getValueAt(index, "CENA")).doubleValue() > 0) ||
			(masterSource.getValueAt(index, "DOBIRKA") != null && ((Number)masterSource.getValueAt(index, "DOBIRKA")).doubleValue() > 0))
			return true;
		else
			return false;
	}
	
	/**
	 * Return valid row count
	 * @return
	 */
	public int getRowCount()
	{		
		// Counts valid rows, not the table's rows; correctCheck and getRow use the same isValid
		// filter.
		int counter = 0;
		for(int i = 0; i < masterSource.getRowCount(); i++)
		{
			if(isValid(i))
				counter++;
		}
		return counter;
	}
	
	/**
	 * Return valid row with index in valid row set
	 * @param index Index in set of valid rows (not original index)
	 * @return
	 */
	public Number[] getRow(int index)
	{
		// Walks the table and counts only valid rows until it reaches the requested position. With
		// rows 0 and 3 valid, getRow(1) returns row 3. An index past the last valid row gives
		// null.
		int counter = 0;		
		for(int i = 0; i < masterSource.getRowCount(); i++)
		{			
			if(isValid(i))
			{
				if(counter==index)
				{
					Number []navrat = {(Number)masterSource.getValueAt(i, "HMOTNOST"),
							(Number)masterSource.getValueAt(i, "CENA"),
							(Number)masterSource.getValueAt(i, "DOBIRKA"),
							(Number)masterSource.getValueAt(i, "ROZMER")};
					return navrat;
				}
				counter++;
			}
		}
		return null;
	}
}
