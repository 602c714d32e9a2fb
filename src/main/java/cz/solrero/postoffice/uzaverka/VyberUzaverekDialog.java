/*
 * Shows post-office closings in a table and lets the user pick from them in one of three modes
 * chosen by typDialogu: picking one closing to view or edit, ticking closings to close while
 * editing their numbers, or ticking one contract's closings to export. setUzaverky builds the
 * whole dialog: it collects the distinct contracts, builds the mode's button panel and calls
 * createDS, which defines the columns and has fillServerFromUzaverky load one positional row per
 * shown closing. The column order in createDS and the value order in fillServerFromUzaverky must
 * stay in step. getSelectedUzaverky maps table rows back to list entries by counting the closings
 * that useUzavirka lets through. The result buttons store a code in navrat before disposing the
 * dialog, so callers read getNavrat and getSelectedUzaverky afterwards.
 */
package cz.solrero.postoffice.uzaverka;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaPickListFactory;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

/**
 * Listens to its own buttons, to edits in its data source and to the contract combo.
 */
public class VyberUzaverekDialog
	extends CenterDialog implements ActionListener,
	DataSourceValueChangedListener, ItemListener
{	
	/**
	 * Dialog mode, compared with the VYBER_ constants. createControlPanel treats any value other
	 * than VYBER_MULTIPLE_CHECK and VYBER_UZAVEREK_K_EXPORTU as single selection. It must be set
	 * before setUzaverky, since the columns and panels are built from it.
	 */
	int typDialogu = VYBER_SINGLE_UZAVERKA;
	public static int VYBER_MULTIPLE_CHECK = 0;
	public static int VYBER_SINGLE_UZAVERKA = 1;
	public static int VYBER_UZAVEREK_K_EXPORTU = 2;
	
	/**
	 * Kind of correspondence; it decides which extra columns createDS adds and
	 * fillServerFromUzaverky fills. Only KORESP_TYP_ODCHOZI_ZASILKY (the default) and
	 * KORESP_TYP_POUKAZKY add columns. KORESP_TYP_DOSLE_ZASILKY also drops the read-only closing
	 * number column in single and export modes. Other values get only the shared columns.
	 */
	public int korespTyp = 0;
	public static int KORESP_TYP_ODCHOZI_ZASILKY = 0;
	public static int KORESP_TYP_POUKAZKY = 1;
	public static int KORESP_TYP_VYDAJOVE_POUKAZKY = 2;
	public static int KORESP_TYP_PRIJMOVE_POUKAZKY = 3;
	public static int KORESP_TYP_DOSLE_ZASILKY = 4;
	
	/**
	 * Table data for the shown closings; setUzaverky creates it, so it is null before that.
	 */
	DataSource ds = null;
	
	/**
	 * Result code for the caller; it stays "CANCEL" unless the OK, UPRAV, ZOBRAZ or ZOBRAZ_VSE
	 * button sets another.
	 */
	private String navrat = "CANCEL";
	/**
	 * The caller's list of PostOfficeUzavreni, held by reference and not copied.
	 */
	private ArrayList uzaverky = null;
	
	/**
	 * Contract whose closings export mode shows; while it is null, useUzavirka hides every closing
	 * in that mode.
	 */
	protected Integer aktualniSmlouva = null;

	/**
	 * Distinct idSmlouvy values in order of first appearance; combo entry i+1 stands for element
	 * i.
	 */
	protected ArrayList smlouvy = new ArrayList();

	public String getNavrat() {
		return navrat;
	}
	
	/**
	 * Builds a new list of the chosen closings. In check and export modes, counter walks the table
	 * rows in step with the closings useUzavirka accepts, so the row index can lag the list index.
	 * With closings [a, b, c] where only a and c belong to the chosen contract, c is read from row
	 * 1. A row counts as ticked when CHECK holds Boolean true or the string "A", since the code
	 * writes "A"/"N" strings into that column.
	 */
	public ArrayList getSelectedUzaverky() {
		
		ArrayList navrat = new ArrayList();
        if (typDialogu == VYBER_MULTIPLE_CHECK
        		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
        	
            int counter = 0;
            for (int i = 0; i < uzaverky.size(); i++) {
            	if (useUzavirka((PostOfficeUzavreni)uzaverky.get(i))) {
	                Object val = ds.getValueAt(counter,"CHECK");
	                boolean vracej = false;
	                if (val instanceof Boolean && ((Boolean)val).booleanValue()) vracej = true;
	                if (val instanceof String && val.equals("A")) vracej = true;
	                if (vracej) {
	                	// Only check mode copies the number from the editable Uzávěrka column back
	                	// into the closing object, so the caller's list entries are changed.
	                	if (typDialogu == VYBER_MULTIPLE_CHECK) {
		                	PostOfficeUzavreni pou = (PostOfficeUzavreni)uzaverky.get(i);
		                	pou.cisloUzavirky = ((Number)ds.getValueAt(counter,"Uzávěrka")).intValue();
	                	}
	                    navrat.add(uzaverky.get(i));
	                }
	                counter++;
            	}
            }
        }
        
        // Selected row indexes serve directly as list indexes; this lines up because useUzavirka
        // accepts every closing in single mode.
        if (typDialogu == VYBER_SINGLE_UZAVERKA) {
            int[] rows = ds.getTable().getSelectedRows();
            if (rows != null) {
                for (int i =0; i< rows.length; i++) {
                    navrat.add(uzaverky.get(rows[i]));
                }
            }
        }
        
        return navrat;
    }
	
	/**
	 * Base constructor; it builds no content, so setUzaverky must follow before the dialog is
	 * shown or queried.
	 */
	public VyberUzaverekDialog(int typDialogu) {
        super("Uzávěrky","");
        this.typDialogu = typDialogu;
        this.setResizable(false);
    }
	
	public VyberUzaverekDialog(ArrayList uzaverky,int typDialogu) {
        this(typDialogu);
        setUzaverky(uzaverky);
    }
	
	/**
	 * Builds the dialog, then moves the table cursor to the given closing.
	 */
	public VyberUzaverekDialog(ArrayList uzaverky,int typDialogu, PostOfficeUzavreni aktualniUzaverka) {
        this(uzaverky,typDialogu);
        setCurrentLine(aktualniUzaverka);
    }
	
	/**
	 * korespTyp is assigned before setUzaverky because createDS and fillServerFromUzaverky read it
	 * while building the table.
	 */
	public VyberUzaverekDialog(ArrayList uzaverky,int typDialogu, int korespTyp) {
        this(typDialogu);
        this.korespTyp = korespTyp;
        setUzaverky(uzaverky);
    }
    
    /**
     * Moves the cursor to the first row whose list entry equals pou and scrolls it into view,
     * using the list position as the row index. A null pou selects row 0, and a closing absent
     * from the list changes nothing. Data source exceptions are printed, not thrown.
     */
    public void setCurrentLine(PostOfficeUzavreni pou) {
        
        if (pou == null) {
            try {
                ds.moveTo(0);
            }
            catch (Exception ex) {ex.printStackTrace();}
            return;
        }
        
        for (int i = 0;i<uzaverky.size();i++) {
            if (pou.equals(uzaverky.get(i))) {
                try {
                    ds.moveTo(i);
                    ds.getTable().makeCellVisible(i,0);
				}
				catch (Exception e) {e.printStackTrace();}
				return;
			}
		}
	}
    
	/**
	 * Rebuilds smlouvy from the closings, skipping ids already present by equals, so each contract
	 * appears once in first-seen order.
	 */
	protected void createSmlouvyFromUzaverky() {
		smlouvy.clear();
		for (int i = 0; i < uzaverky.size(); i++) {
			if (!smlouvy.contains(((PostOfficeUzavreni)uzaverky.get(i)).idSmlouvy))
				smlouvy.add(((PostOfficeUzavreni)uzaverky.get(i)).idSmlouvy);
		}
	}
	
	protected int getPocetSmluv() {
		return smlouvy.size();
	}
	
	/**
	 * Stores the closings and builds the whole content. The order matters: smlouvy must exist
	 * before createTopControlPanel reads it, and aktualniSmlouva must be settled before createDS
	 * fills rows through useUzavirka.
	 */
	public void setUzaverky(ArrayList uzaverky) {
		this.uzaverky = uzaverky;
        createSmlouvyFromUzaverky();
		
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        JPanel topPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        JPanel bottomPanel = createControlPanel();
        
        JLabel topCaption = new JLabel("Výběr uzávěrek");
        topCaption.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
        topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        topPanel.setBackground(Color.WHITE);
        topPanel.setPreferredSize(new Dimension(100,50));
        topPanel.add(topCaption);
        
        centerPanel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
        centerPanel.setLayout(new BorderLayout());
        
        JPanel topControl = createTopControlPanel();
        if (topControl != null) {
        	centerPanel.add(topControl, BorderLayout.NORTH);
        	if (smlouvy.size() == 1)
        		aktualniSmlouva = (Integer)smlouvy.get(0);
        }
        
        ds = createDS();
        // The dialog listens to edits so valueChanged can keep closing numbers unique.
        ds.addDataSourceValueChangedListener(this);
        DBComplexTable table = new DBComplexTable();
        
        try {
            table.setDataSource(ds);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        centerPanel.add(table, BorderLayout.CENTER);
        
        panel.add(topPanel, BorderLayout.NORTH);
        panel.add(centerPanel, BorderLayout.CENTER);
        panel.add(bottomPanel, BorderLayout.SOUTH);
        
        // Width is 38 px plus every column's width, read after setDataSource has built the table
        // columns.
        int sirka = 38; 
        TableColumnModel tcm = table.getDBTable().getColumnModel();
        for (int i = 0; i < tcm.getColumnCount(); i++) {
         sirka+=tcm.getColumn(i).getWidth();   
        }

		// Height starts at 80 px, minus the contract bar's height (floored at 0), plus 20 px per
		// shown row clamped to 220..360. For example, 5 rows give 100, raised to 220; 30 rows give
		// 600, cut to 360. Above 11 rows (more than 220 px), the width also grows by 17 px. The
		// bottom panel's preferred height is added last.
		int vyska = 80;
		if (topControl != null) {
			vyska -= topControl.getPreferredSize().getHeight();
			if (vyska < 0) vyska = 0;
		}
		vyska += Math.max(220,Math.min(ds.getRowCount() *20, 360));
        if (ds.getRowCount() *20 > 220) {
        	sirka += 17;
		}
        setSize(sirka, vyska + (int)bottomPanel.getPreferredSize().getHeight());
        getContentPane().add(panel);
	}
	
	/**
	 * Control panel for check mode: select all, none and invert act on the CHECK values, OK
	 * returns "OK" and is the Enter default, and Storno cancels.
	 */
	protected JPanel createMultipleCheckPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        JPanel top = new JPanel();
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        
        JButton vyberVse = new JButton("Vybrat vše");
        vyberVse.setPreferredSize(new Dimension(115,23));
        vyberVse.setActionCommand("SEL_ALL");
        vyberVse.addActionListener(this);
        
        JButton vyberNic = new JButton("Zrušit výběr");
        vyberNic.setPreferredSize(new Dimension(115,23));
        vyberNic.setActionCommand("SEL_NOTHING");
        vyberNic.addActionListener(this);

        JButton vyberInverze = new JButton("Invertovat výběr");
        vyberInverze.setPreferredSize(new Dimension(115,23));
        vyberInverze.setActionCommand("SEL_INVERT");
        vyberInverze.addActionListener(this);
                
        
        JButton storno = new JButton("Storno");
        storno.setActionCommand("CANCEL");
        storno.setPreferredSize(new Dimension(90,23));
        storno.addActionListener(this);
        
        JButton hotovo = new JButton("OK");
        hotovo.setActionCommand("OK");
        hotovo.setPreferredSize(new Dimension(90,23));
        hotovo.addActionListener(this);
        
        getRootPane().setDefaultButton(hotovo);
        
        top.add(vyberVse);
        top.add(vyberNic);
        top.add(vyberInverze);
        
        bottom.setBorder(BorderFactory.createEmptyBorder(0,0,15,15));
        bottom.add(hotovo);
        bottom.add(storno);
        
        panel.add(top,BorderLayout.NORTH);
        panel.add(bottom,BorderLayout.SOUTH);
        
        panel.setPreferredSize(new Dimension(100,100));

        return panel;
    }
	
	/**
	 * Control panel for export mode. It is like the check panel, but its OK button reads
	 * Exportovat, and an extra button picks the export directory kept in the configuration.
	 */
	protected JPanel createExportPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel bottom = new JPanel(new BorderLayout());
        JPanel bottomLeft = new JPanel();
        JPanel bottomRight = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        
        JButton vyberVse = new JButton("Vybrat vše");
        vyberVse.setPreferredSize(new Dimension(130,23));
        vyberVse.setActionCommand("SEL_ALL");
        vyberVse.addActionListener(this);
        
        JButton vyberNic = new JButton("Zrušit výběr");
        vyberNic.setPreferredSize(new Dimension(130,23));
        vyberNic.setActionCommand("SEL_NOTHING");
        vyberNic.addActionListener(this);

        JButton vyberInverze = new JButton("Invertovat výběr");
        vyberInverze.setPreferredSize(new Dimension(130,23));
        vyberInverze.setActionCommand("SEL_INVERT");
        vyberInverze.addActionListener(this);
                
        JButton nastaveniExport = new JButton("Cílový adresář");
        nastaveniExport.setPreferredSize(new Dimension(150,23));
        nastaveniExport.setActionCommand("EXPORT_SETTINGS");
        nastaveniExport.addActionListener(this);
        
        JButton storno = new JButton("Storno");
        storno.setActionCommand("CANCEL");
        storno.setPreferredSize(new Dimension(90,23));
        storno.addActionListener(this);
        
        JButton hotovo = new JButton("Exportovat");
        hotovo.setActionCommand("OK");
        hotovo.setPreferredSize(new Dimension(90,23));
        hotovo.addActionListener(this);
        
        getRootPane().setDefaultButton(hotovo);
        
        top.add(vyberVse);
        top.add(vyberNic);
        top.add(vyberInverze);
        
        panel.setBorder(BorderFactory.createEmptyBorder(0,15,15,15));
        bottomLeft.add(nastaveniExport);
        bottomRight.add(hotovo);
        bottomRight.add(storno);
        bottom.add(bottomLeft, BorderLayout.WEST);
        bottom.add(bottomRight, BorderLayout.CENTER);
        
        panel.add(top,BorderLayout.NORTH);
        panel.add(bottom,BorderLayout.SOUTH);
        
        panel.setPreferredSize(new Dimension(100,100));

        return panel;
    }
	
	/**
	 * Single-selection panel of four stacked buttons whose commands become navrat; showing the
	 * closing is the Enter default.
	 */
	protected JPanel createSinglePanel() {
        JPanel panel = new JPanel(new GridLayout(4,1));
        JPanel p = null;
        
        p = new JPanel();
        JButton zobrazUzaverku = new JButton("Zobrazit uzávěrku");
        zobrazUzaverku.setPreferredSize(new Dimension(180,23));
        zobrazUzaverku.setActionCommand("ZOBRAZ");
        zobrazUzaverku.addActionListener(this);
        getRootPane().setDefaultButton(zobrazUzaverku);
        p.add(zobrazUzaverku);
        panel.add(p);
        
        p = new JPanel();
        JButton upravUzaverku = new JButton("Upravit uzávěrku");
        upravUzaverku.setPreferredSize(new Dimension(180,23));
        upravUzaverku.setActionCommand("UPRAV");
        upravUzaverku.addActionListener(this);
        p.add(upravUzaverku);
        panel.add(p);
        
        p = new JPanel();
        JButton zobrazVsechnyUzaverky = new JButton("Zobrazit všechny uzávěrky");
        zobrazVsechnyUzaverky.setPreferredSize(new Dimension(180,23));
        zobrazVsechnyUzaverky.setActionCommand("ZOBRAZ_VSE");
        zobrazVsechnyUzaverky.addActionListener(this);
        p.add(zobrazVsechnyUzaverky);
        panel.add(p);
        
        p = new JPanel();
        JButton storno = new JButton("Storno");
        storno.setActionCommand("CANCEL");
        storno.addActionListener(this);
        storno.setPreferredSize(new Dimension(180,23));
        p.add(storno);
        panel.add(p);
        
        panel.setBorder(BorderFactory.createEmptyBorder(0,15,15,15));
        panel.setPreferredSize(new Dimension(100,128));
        
        return panel;
    }
	
	/**
	 * Chooses the bottom panel by mode; any unknown mode falls to the single-selection panel.
	 */
	protected JPanel createControlPanel() {
        if (typDialogu == VYBER_MULTIPLE_CHECK) {
            return createMultipleCheckPanel();
        }
        else if (typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
        	return createExportPanel();
        }
        else {
        	return createSinglePanel();
        }
    }
	/**
	 * Only export mode with two or more contracts gets a contract combo. With exactly one
	 * contract, that contract is chosen silently. With none, aktualniSmlouva is left unchanged. No
	 * bar is returned in either of those cases.
	 */
	protected JPanel createTopControlPanel() {
		if (typDialogu == VYBER_UZAVEREK_K_EXPORTU) {

			if (smlouvy.size() <= 1) {
				if (smlouvy.size() == 1)
					aktualniSmlouva = (Integer)smlouvy.get(0);
				return null;
			}
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			panel.add(new JLabel("Smlouva"));
			
			// Slot 0 is a placeholder, so contract i sits at combo index i+1; itemStateChanged
			// undoes this offset.
			String[] hodnoty = new String[smlouvy.size() +1];
			hodnoty[0] = "--- Vyberte smlouvu ---";
			PickList pl = PostOfficePickList.smlouvyZasilkyPickList(false);
			for (int i = 0; i < smlouvy.size(); i++) {
				hodnoty[i+1] = pl.getShowValueFor(smlouvy.get(i));
			}
			
			JComboBox cBox = new JComboBox(hodnoty);
			cBox.addItemListener(this);
			// The prototype value fixes the combo width whatever the contract labels' lengths.
			cBox.setPrototypeDisplayValue("xxxxxxxxxxxxxxxxxxxxxxx");
			
			panel.add(cBox);
			
			return panel;
		}
		
		return null;
	}
	/**
	 * Defines the columns for the current mode and korespTyp, then loads the rows. Columns are
	 * matched to row arrays by position, so any column added, removed or reordered here needs the
	 * same change in fillServerFromUzaverky. For example, outgoing mail in export mode gives
	 * Datum, Typ zásilky, Smlouva, Středisko, Počet, Uzávěrka, CHECK.
	 */
	protected DataSource createDS() {
        SimpleDataServer server = new SimpleDataServer();
        
        // Anonymous subclass refuses deletion of every row.
        final DataSource ds = new DataSource(server) {
            public boolean canDeleteRow(int index) {
                return false;
            }
        };
        
        Column column = null;

        column = new Column();
        column.setColumnName("Datum");
        column.setColumnClass(Date.class);
        column.setWidth(65);
        column.setEditable(false);
        ds.addColumn(column);

        if (korespTyp == KORESP_TYP_ODCHOZI_ZASILKY) {
	        column = new Column();
	        column.setColumnName("Typ zásilky");
	        column.setColumnClass(Integer.class);
	        column.setWidth(100);
	        column.setEditable(false);
	        column.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
	        ds.addColumn(column);

	        if (typDialogu == VYBER_MULTIPLE_CHECK
	        		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
	        	column = new Column();
	        	column.setColumnName("Smlouva");
	        	column.setColumnClass(Integer.class);
	        	column.setAlignment(SwingConstants.RIGHT);
	        	column.setPickList(PostOfficePickList.smlouvyZasilkyPickList(false));
	        	column.setWidth(100);
	        	column.setEditable(false);
	        	ds.addColumn(column);
	        }
        } else if (korespTyp == KORESP_TYP_POUKAZKY) {
	        column = new Column();
	        column.setColumnName("Druh poukázky");
	        column.setColumnClass(String.class);
	        column.setWidth(100);
	        column.setEditable(false);
	        column.setPickList(PoukazkaPickListFactory.druhZasilkyVsechnyPickList());
	        ds.addColumn(column);

	        column = new Column();
	        column.setColumnName("Typ poukázky");
	        column.setColumnClass(Integer.class);
	        column.setWidth(100);
	        column.setEditable(false);
	        column.setPickList(PoukazkaPickListFactory.poukazkaDruh(PoukazkaType.VYDAJOVA));
	        ds.addColumn(column);
        } else if (korespTyp == KORESP_TYP_DOSLE_ZASILKY) {
        }
        
        column = new Column();
        column.setColumnName("Středisko");
        column.setColumnClass(Integer.class);
        column.setPickList(PostOfficePickList.strediskoSimplePickList(false));
        column.setWidth(140);
        column.setEditable(false);
        ds.addColumn(column);
        
        column = new Column();
        column.setColumnName("Počet");
        column.setToolTip("Počet zásilek v uzávěrce");
        column.setColumnClass(Integer.class);
        column.setWidth(45);
        column.setAlignment(SwingConstants.RIGHT);
        column.setEditable(false);
        ds.addColumn(column);
                
        // Read-only closing number for single and export modes; check mode instead gets an
        // editable one after CHECK.
        if ((typDialogu == VYBER_SINGLE_UZAVERKA || typDialogu == VYBER_UZAVEREK_K_EXPORTU)
				&& korespTyp != KORESP_TYP_DOSLE_ZASILKY) {
            column = new Column();
            column.setColumnName("Uzávěrka");
            column.setColumnClass(Integer.class);
            column.setAlignment(SwingConstants.RIGHT);
            column.setEditable(false);
            ds.addColumn(column);
        }

        // CHECK holds the tick for closing or export. Its caption reads Exportovat or Uzavřít by
        // mode, but code looks values up by the name CHECK.
        if (typDialogu == VYBER_MULTIPLE_CHECK
        		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
        	column = new Column();
        	column.setColumnName("CHECK");
        	if (typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
        		column.setCaption("Exportovat");
        		column.setWidth(70);
        	}
        	else {
        		column.setCaption("Uzavřít");
        	}
        	column.setColumnClass(Boolean.class);
        	ds.addColumn(column);
        }
        
        if (typDialogu == VYBER_MULTIPLE_CHECK) {
        	column = new Column();
        	column.setColumnName("Uzávěrka");
        	column.setColumnClass(Integer.class);
        	column.setAlignment(SwingConstants.RIGHT);
        	column.setEditable(true);
        	ds.addColumn(column);
        }
        
        // Edit mode is switched off and no new lines are allowed. server.setDataSource must come
        // before the fill, which sizes each row from server.getDataSource().getColumnCount().
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        ds.setMaxNewLinesCount(0);
        server.setDataSource(ds);
        fillServerFromUzaverky(server);
        return ds;
    }
	
	/**
	 * Decides which closings become table rows: check and single modes show all. Export mode, and
	 * any other mode value, shows only closings of aktualniSmlouva, and none while it is null.
	 */
	protected boolean useUzavirka(PostOfficeUzavreni pou) {
		if (typDialogu == VYBER_MULTIPLE_CHECK
				|| typDialogu == VYBER_SINGLE_UZAVERKA)
			return true;
		
		if (aktualniSmlouva == null) return false;
		return aktualniSmlouva.equals(pou.idSmlouvy);
	}
	
	/**
	 * Clears the server and adds one row per closing accepted by useUzavirka, writing values in
	 * createDS's column order with counter as the write position. It runs again on every contract
	 * change.
	 */
	protected void fillServerFromUzaverky(SimpleDataServer server) {
        server.clear();

        boolean somethingSelected = false;
        for (int i = 0; i < uzaverky.size(); i++) {
        	PostOfficeUzavreni pou = (PostOfficeUzavreni)uzaverky.get(i);
        	if (useUzavirka(pou)) {
	            // The array is as long as the column count, so any slot left unfilled stays null.
	            Object[] row = new Object[server.getDataSource().getColumnCount()];
	
	            int counter = 0;
	            row[counter] = pou.datum;
	            counter++;
	            if (korespTyp == KORESP_TYP_ODCHOZI_ZASILKY) {
		            row[counter] = pou.typZasilky;
		            counter++;
		
		            if (typDialogu == VYBER_MULTIPLE_CHECK
		            		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
		            	row[counter] = pou.idSmlouvy;
		            	counter++;
		            }
	            } else if (korespTyp == KORESP_TYP_POUKAZKY) {
	            	row[counter] = pou.korespTyp;
	            	counter++;
	            	row[counter] = pou.typPoukazky;
	            	counter++;
	            } else if (korespTyp == KORESP_TYP_DOSLE_ZASILKY) {
	            }
	            row[counter] = pou.idStrediska;
	            counter++;
	            // The Počet column takes soucet boxed as an Integer.
	            row[counter] = new Integer(pou.soucet);
	            counter++;
	            if ((typDialogu == VYBER_SINGLE_UZAVERKA
	            		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU)
	    				&& korespTyp != KORESP_TYP_DOSLE_ZASILKY) {
	                row[counter] = new Integer(pou.cisloUzavirky);
	                counter++;
	            }
	
	            if (typDialogu == VYBER_MULTIPLE_CHECK
	            		|| typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
	            	// preselect closed, not yet exported closings
	            	boolean isExported = ExportZasilek.isExported(pou);
	            	// A row starts ticked only when its closing has a non-zero number and
	            	// isExported returns false; every other row gets "N".
	            	if (!isExported && pou.cisloUzavirky != 0) {
	            		row[counter] = "A";
	            		somethingSelected = true;
	            	}
	            	else {
	            		row[counter] = "N";
	            	}
	            	counter++;
	            }
	        	
	            if (typDialogu == VYBER_MULTIPLE_CHECK
	    				&& korespTyp != KORESP_TYP_DOSLE_ZASILKY) {
	            	row[counter] = new Integer(pou.cisloUzavirky);
	            	counter++;
	        	}
	
	            server.add(row);
        	}
        }
        
	    // When nothing was preselected, this pass ticks the rows whose closing number is 0
	    // instead, counting rows the same way as the fill so the indexes match. For example, a
	    // closed, already exported closing and one numbered 0 both get "N" above; then the second
	    // becomes "A" here.
	    if (!somethingSelected && (typDialogu == VYBER_MULTIPLE_CHECK
				|| typDialogu == VYBER_SINGLE_UZAVERKA
				|| typDialogu == VYBER_UZAVEREK_K_EXPORTU)) {
	    	int counter = 0;
	    	for (int i = 0; i < uzaverky.size(); i++) {
	        	PostOfficeUzavreni pou = (PostOfficeUzavreni)uzaverky.get(i);
	        	if (useUzavirka(pou)) {
	        		if (pou.cisloUzavirky == 0)
	        			server.getDataSource().setValueAt("A", counter, "CHECK");
	        		counter++;
	        	}
	    	}
	    }
        // Notifies the table once, after all rows and ticks are written.
        server.getDataSource().fireTableChanged(null);
    }
	
	/**
	 * Dispatches on the action command. Result buttons set navrat before dispose so the caller can
	 * read it afterwards; the selection and directory buttons keep the dialog open.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CANCEL")) {
            dispose();
        }
        if (e.getActionCommand().equals("OK")) {
            navrat = "OK";
            dispose();
        }
        if (e.getActionCommand().equals("UPRAV")) {
            navrat = "UPRAV";
            dispose();
        }
        if (e.getActionCommand().equals("ZOBRAZ")) {
            navrat = "ZOBRAZ";
            dispose();
        }
        if (e.getActionCommand().equals("ZOBRAZ_VSE")) {
            navrat = "ZOBRAZ_VSE";
            dispose();
        }
       
        
        // Opens a directory chooser at the configured export.CP.path, or "." when that is unset,
        // and saves the chosen absolute path under the same key. The local navrat here holds only
        // the chooser's answer and does not touch the dialog result.
        if (e.getActionCommand().equals("EXPORT_SETTINGS")) {
            String exportPath = AppManager.getConfig().get("export.CP.path", ".");
        	JFileChooser fileChooser = new JFileChooser(exportPath);
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int navrat = fileChooser.showDialog(this, "Zvolte složku");
            if (navrat == JFileChooser.APPROVE_OPTION) {
                String newPath = fileChooser.getSelectedFile().getAbsolutePath();
                AppManager.getConfig().set("export.CP.path", newPath);
            }
        }        
        
        
        // The selection buttons write the strings "A"/"N" into CHECK for every shown row;
        // getSelectedUzaverky accepts these as well as Booleans.
        if (e.getActionCommand().equals("SEL_NOTHING")) {
            for (int i = 0; i < ds.getRowCount(); i++) {
                ds.setValueAt("N", i, "CHECK");
            }
        }
        
        if (e.getActionCommand().equals("SEL_ALL")) {
            for (int i = 0; i < ds.getRowCount(); i++) {
                ds.setValueAt("A", i, "CHECK");
            }
        }

        // A row becomes "N" when it held Boolean true or "A"; anything else, including null or
        // "N", becomes "A".
        if (e.getActionCommand().equals("SEL_INVERT")) {
            for (int i = 0; i < ds.getRowCount(); i++) {
            	Object newVal = "A";
            	Object oldVal = ds.getValueAt(i, "CHECK");
            	if (oldVal instanceof Boolean && ((Boolean)oldVal).booleanValue())
            		newVal = "N";
            	if (oldVal instanceof String && oldVal.equals("A"))
            		newVal = "N";
                ds.setValueAt(newVal, i, "CHECK");
            }
        }
	}

	/**
	 * The remaining listener callbacks are empty; only valueChanged reacts to data source events.
	 */
	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void reopened(DataSourceValueChangedEvent e) {
	}

	public void rowAdded(DataSourceValueChangedEvent e) {
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	/**
	 * Keeps closing numbers unique. When an Uzávěrka value is set to a number another row already
	 * has, the edited cell goes back to its old value and an error is shown. For example, with
	 * rows numbered 3 and 4, changing row 1 to 3 matches row 0, so row 1 returns to 4.
	 */
	public void valueChanged(DataSourceValueChangedEvent e) {
		System.out.println("VyberUzaverekDialog.valueChanged() " + e.getNewValue()
				+ " " + e.getColumn().getColumnName() + " " + e.getOldValue());
		
		if (e.getColumn().isIdentifiedBy("Uzávěrka")
				&& e.getNewValue() != null) {
			DataSource ds = (DataSource)e.getSource();
			for (int i=0; i < ds.getRowCount(); i++) {
				// Rows with no number are skipped, and the edited row is never compared with
				// itself.
				if (i != e.getRow() && ds.getValueAt(i, "Uzávěrka") != null) {
					int uzaverkaI = ((Number)ds.getValueAt(i, "Uzávěrka")).intValue();
					int newUzaverkaNumber = ((Number)e.getNewValue()).intValue();
					if (uzaverkaI == newUzaverkaNumber) {
						ds.setValueAt(e.getOldValue(), e.getRow(), "Uzávěrka");
						SPDialog.messageStr("Číslo uzávěrky musí být unikátní", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
        
        if (typDialogu == VYBER_UZAVEREK_K_EXPORTU) {
        }
	}

	/**
	 * Reacts to the contract combo, handling only events whose source class is exactly JComboBox
	 * and only selections, since a change also fires a deselect. Index 0 is the placeholder and
	 * clears the contract; index n picks smlouvy[n-1]. The data source cache is cleared before the
	 * same server is refilled, so the table shows only the new contract's closings. Ticks are
	 * recomputed, so earlier manual ticks are lost.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().getClass() != JComboBox.class) return;
		if (e.getStateChange() != ItemEvent.SELECTED) return;
		
		int newIndex = ((JComboBox)e.getSource()).getSelectedIndex();
		if (newIndex > 0) {
			aktualniSmlouva = (Integer)smlouvy.get(newIndex-1);
		} else {
			aktualniSmlouva = null;
		}
		ds.clearCache();
		fillServerFromUzaverky((SimpleDataServer)ds.getDataServer());
	}

	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}
}
