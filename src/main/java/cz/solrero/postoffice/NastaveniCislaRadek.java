/*
 * Shows and edits one numbering series as a row of widgets on the numbering settings panel, and
 * checks and saves its values. The constructor reads the series definition from one row of a
 * DataSource and lays out a series checkbox, a PodaciCisloPanel, optional interval fields, an
 * optional data-submission checkbox and an optional shared checkbox. fillFromP012 then loads any
 * saved P012CISLA values and the matching P013INTERVALY row. isCorrect validates the entries, and
 * updateDB writes P012CISLA and then P013INTERVALY. The flags inDB and intervalInDB decide whether
 * each save is an update or an insert, and mainPanel can veto enabling the row.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.tools.SPMaskFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Trida pro radek na nastavovaci panel. */
class NastaveniCislaRadek extends JPanel implements ActionListener, DataSourceValueChangedListener
	{
	/**
	 * Value given to rowGroup when the source row has no P016_GROUP, so rowGroup is never null
	 * after construction.
	 */
	Object NULL_GROUP=new Integer(-999);
	
	Object rowGroup=NULL_GROUP;
	
	Object p016_id=null; // ID radku, z kterehu je current radka generovana. Odkaz na id v databazi

	NastaveniCislovaniPanel mainPanel=null; // hlavni panelNastaveniCislovaniPanel

	/**
	 * Compared by value with Integer 1 in isObecna, so only an Integer 1 counts as a general
	 * series, not a Long or a String.
	 */
	Object typCislId=null; // hodnota 1=obecny

	Object typRadyId=null; // ID typu rady

	Object typZasilkyId=null; // ID typu zasilky

	Object p012_id=null; // ID ulozeneho nastaveni pro cidlo

	String prefix=null; // Prefix

	String suffix=null; // Suffix

	String formatCisla=null;
	
	/**
	 * Chooses UPDATE over INSERT for P012CISLA. fillFromP012 sets it, getSQLQuery sets it as soon
	 * as it builds an insert, and updateDB sets it when a save touches at least one row.
	 */
	boolean inDB=false; // je vse ci nic v DB?

	/**
	 * Chooses UPDATE over INSERT for P013INTERVALY. fillFromP012 sets it when a saved interval row
	 * is found, and updateDB sets it after a save touches at least one row.
	 */
	boolean intervalInDB=false; // je int. v DB?

	boolean pouzijVlasnika=false; // Zakaz manipulace?

	private boolean interval=true; // Vykreslit panel pro interval

	private boolean datovyPodej=true; // Vykreslit panel pro metodu datoveho podavace

	JCheckBox typRadyChB=null; // CheckBox s nastavenym typem rady

	PodaciCisloPanel pcPanel=null; // Panel pro jeden radek podaciho cisla = PSC+Podaci+Prefix+Sufix

	DBTextField intervalOd=null;

	DBTextField intervalDo=null;

	JCheckBox datovyPodejChB=null; // Zda je pouzita tato metoda podaveani

	JCheckBox spolcenyChB=null;

	/**
	 * Builds every SQL string in this class and generates new P012_ID values from a sequence.
	 */
	SQLBuilder sqlBuilder=SQLBuilder.createBuilder();

	private Color headerBackgroundColor=Color.orange;
	
	/**
	 * One-row in-memory source holding the OD and DO interval bounds as strings. Both interval
	 * text fields are bound to it, so loading from the database and typing by the user share the
	 * same values.
	 */
	DataSource intervalDS=null; // kvuli TextFieldum

	/**
	 * True only while the constructor runs.
	 */
	boolean initing=false;
	
	/** Obecnost rady. */
	public boolean isObecna()
		{
		return typCislId!=null && typCislId.equals(new Integer(1));
		}

	/** Je tato rada vybrana. */
	public boolean isSelected()
		{
		return typRadyChB.isSelected();
		}
	
	/**
	 * Creates a server with one row of two null strings and adds the OD and DO columns, each
	 * masked to a 10-digit whole number kept as a String. The constructor calls it first because
	 * the interval fields bind to these columns.
	 */
	protected void createIntervalDS()
	{
		SimpleDataServer server=new SimpleDataServer();
		server.add(new String[2]);
		intervalDS=new DataSource(server);
		intervalDS.killEditMode();
		Column col=new Column();
		col.setColumnName("OD");
		col.setMaskFormatter(SPMaskFormatter.celeCisloAsString(10));
		col.setColumnClass(String.class);
		intervalDS.addColumn(col);
		col=new Column();
		col.setColumnName("DO");
		col.setMaskFormatter(SPMaskFormatter.celeCisloAsString(10));
		col.setColumnClass(String.class);
		intervalDS.addColumn(col);
	}
	

	public NastaveniCislaRadek(NastaveniCislovaniPanel mainPanel, DataSource ds,
			int radek)
		{
		// Shows both the interval and the data-submission sections and passes no earlier contract
		// id.
		this(mainPanel,ds,radek,true,true,null);
		}

	/** @param rozptyl Zda se ma vykreslit panel pro interval
	  	@param datPodej Zda se ma vykreslit panel pro zadavani datoveho podavace */
	public NastaveniCislaRadek(NastaveniCislovaniPanel mainPanel, DataSource ds,
			int radek, boolean rozptyl, boolean datPodej, Object smlouvaIdPredesle)
		{
		
		initing=true;
		
		createIntervalDS();
		
		this.mainPanel=mainPanel;

		// The flags are stored for later calls: setEnabled, fillFromP012 and intervalCorrect use
		// them to know which optional widgets exist. The constructor itself reads the parameters
		// directly.
		setDatovyPodej(datPodej);

		setInterval(rozptyl);
		
		p016_id=ds.getIntegerAt(radek,"P016_ID");

		Object spolecne=ds.getValueAt(radek,"P016_SPOLECNE");

		rowGroup=ds.getValueAt(radek,"P016_GROUP");
		
		// Keeps rowGroup non-null when the definition row has no group.
		if (rowGroup==null) rowGroup=NULL_GROUP;
		
		typCislId=ds.getValueAt(radek,
				"P923_ID");

		typRadyId=ds.getValueAt(radek,
				"P922_ID");

		typZasilkyId=ds.getValueAt(radek,
				"P911_ID");

		// The checkbox label comes from the series type and the numbering type; getName later
		// returns this same text.
		String typRady=NastaveniCislovaniPanel.getTypRady(
				typRadyId, ds.getValueAt(radek,
				"P923_ID"));

		// Comma-separated digit format that podaciCorrect parses, for example a part such as C6.
		formatCisla=NastaveniCislovaniPanel.getPodaciCisloFormat(ds.getValueAt(radek,"P924_ID"));
		
		prefix=(String)ds.getValueAt(radek,"P016_PREFIX");

		suffix=(String)ds.getValueAt(radek,"P016_SUFIX");

		// With no layout manager every child is placed by setBounds, so the preferred size has to
		// be set by hand further down.
		setLayout(null);

		// Checkbox:
		typRadyChB=new JCheckBox(typRady);

		typRadyChB.setBounds(0,2,135,20);

		typRadyChB.setOpaque(false);

		typRadyChB.addActionListener(this);

		add(typRadyChB);
		
		// Podaci panel
		pcPanel=new PodaciCisloPanel(p016_id);
		// The earlier contract id, the general flag and the number format are passed to the number
		// panel before any prefix or suffix is set.
		pcPanel.setSmlouvaId(smlouvaIdPredesle);
		pcPanel.setObecna(isObecna());
		pcPanel.setFormat(formatCisla);
		
		// The definition's prefix and suffix are only defaults; fillFromP012 overwrites them with
		// saved values when those are present.
		if (prefix!=null) {
			pcPanel.setPrefix(prefix);
		}

		if (suffix!=null) 
		{
			pcPanel.setSuffix(suffix);
		}

		pcPanel.setBounds(135,3,150,23);

		add(pcPanel);

		// Full row width is 610, matching the header from getHeaderPanel. Without the interval
		// section it shrinks by 240 to 370.
		Dimension preferredSize=new Dimension(610,23);
		// Interval
		if (rozptyl) {
			// The OD and DO fields are created only when rozptyl is true, otherwise they stay
			// null. setEnabled and intervalCorrect check isInterval or null before using them.
			intervalOd=new DBTextField();
			intervalOd.setBounds(290,3,60,18);
			intervalOd.setDataSourceField(intervalDS,"OD");
			add(intervalOd);

			JLabel pomlcka=new JLabel("-");
			pomlcka.setBounds(354,3,60,18);
			pomlcka.setOpaque(false);
			add(pomlcka);

			intervalDo=new DBTextField();
			intervalDo.setBounds(360,3,60,18);
			intervalDo.setDataSourceField(intervalDS,"DO");
			add(intervalDo);
		} else {
			// Example: 610 - 240 = 370 wide and 23 high, the same width the header uses when
			// drawInterval is false.
			preferredSize.setSize(preferredSize.getWidth()-240.,preferredSize.getHeight());
		}

		// Datovy podej
		if (datPodej) 
		{
			// The checkbox is created whenever datPodej is true but is added to the row only for a
			// non-general series. It still exists for a general series, so isDatovyPodej callers
			// can read and set it.
			datovyPodejChB=new JCheckBox();

			datovyPodejChB.setBounds(450,2,30,20);
			datovyPodejChB.setOpaque(false);

			if (!isObecna()) add(datovyPodejChB);
		}

		// Spolecne
		if (spolecne!=null && spolecne.equals("A")) {
			// The shared checkbox sits after whichever sections exist. With interval and data
			// submission x = 290 + 160 + 50 = 500; with neither x = 290. When P016_SPOLECNE is not
			// "A", spolcenyChB stays null.
			int x=290+(rozptyl?160:0)+(datPodej?50:0);
			spolcenyChB=new JCheckBox("Spole\u010dn\u00e9");

			spolcenyChB.setBounds(x,2,80,20);
			spolcenyChB.setOpaque(false);

			add(spolcenyChB);
		}

		setOpaque(true);

		// Prints the computed size to standard output.
		System.out.println(preferredSize);
		
		setPreferredSize(preferredSize);

		initing=false;
		}

	/** Vyplneni na zaklade hodnot z databaze */
	public void fillFromP012(DataSource ds, int row)
	{
		// Marks the series as already stored, so the next getSQLQuery or getCisloUpdateQuery
		// builds an UPDATE keyed by p012_id instead of an INSERT.
		inDB=true;

		// datovy podej:
		if (isDatovyPodej())
		{
			// Only the value "A" ticks the checkbox; null or any other value clears it.
			Object disketa=ds.getValueAt(row,"P012_DISKETA");

			if (disketa!=null && disketa.equals("A"))
				datovyPodejChB.setSelected(true);
			else
				datovyPodejChB.setSelected(false);
		}

		// Primeni stav z databaze
		Object akt=ds.getValueAt(row,"P012_AKTIVNI");

		// A saved active flag of "A" goes through enable(), otherwise through disable(). Both pass
		// through setEnabled, so mainPanel can still refuse to enable the row.
		if (akt!=null && akt.equals("A"))
			enable();
		else
			disable();

		// PSC, CISLO a SUFFIX:
		Object prefix=ds.getValueAt(row,"P012_PREFIX");

		Object psc=ds.getValueAt(row,"P012_PSC");

		Object posl=ds.getValueAt(row,"P012_POSL");

		Object sufix=ds.getValueAt(row,"P012_SUFIX");

		if (prefix!=null)
			pcPanel.setPrefix(prefix.toString());
		if (psc!=null)
			pcPanel.setPSC(psc.toString());
		// The last number is used only when the database returns a Number. It is turned into whole
		// digits with longValue, for example 12345 becomes "12345"; any other type is ignored.
		if (posl!=null && posl instanceof Number) {
			String posledni=String.valueOf(((Number)posl).longValue());
			pcPanel.setCislo(posledni);
		}
		
		if (sufix!=null)
			pcPanel.setSuffix(sufix.toString());

		// save vlastni radek:
		p012_id=ds.getIntegerAt(row,"P012_ID");

		// naplneni intervalu:
		Object strediskoId=mainPanel.getStrediskoId();

		// DEFAULTNI KDYZ NENI DANO
		if (strediskoId==null)
			strediskoId=new Integer(0);

		// Interval rows are keyed by P012_ID and the centre id P002_ID, with 0 used when the main
		// panel gives no centre. getIntervalUpdateQuery uses the same key and the same default.
		DBDataServer intervalServer=new DBDataServer("*","P013INTERVALY",SQLBuilder.getWherePair("P012_ID",p012_id)+" AND "+
				SQLBuilder.getWherePair("P002_ID",strediskoId),"","");

		// An open failure is only printed, and the data source obtained afterwards is still read
		// for its row count.
		try {
			intervalServer.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		DataSource interval=intervalServer.getDataSource();

		System.out.println("Intervaly:size:"+interval.getRowCount());

		// Only the first matching interval row is used. Its bounds are converted with intValue
		// into strings so they fit the String columns of intervalDS.
		if (interval.getRowCount()>0) {
			intervalInDB=true;

			Object rozsahOd=interval.getValueAt(0,"P013_OD");

			Object rozsahDo=interval.getValueAt(0,"P013_DO");

			// setActualValue, aby se hodnota zapsala do DS
			if (rozsahOd!=null)
				intervalDS.setActualValue(String.valueOf(((Number)rozsahOd).intValue()),"OD");

			if (rozsahDo!=null)
				intervalDS.setActualValue(String.valueOf(((Number)rozsahDo).intValue()),"DO");
		}

		// Nastaveni stavu pro spolecna cisla
		Object spolecne=ds.getValueAt(row,"P012_SPOLECNE");

		// A saved shared flag of "A" ticks the shared checkbox and tells the main panel that this
		// row uses shared numbers.
		if (spolecne!=null && spolecne.equals("A"))
		{
			spolcenyChB.setSelected(true);
			
			mainPanel.setSpolecenEnabled(this,true);
		}
	}

	/** Naplni hlavicku radky odpovidajicimi nazvy */
	static public JPanel getHeaderPanel(Color color, boolean drawInterval,
			boolean drawDatPodej) {
		
		// Static header whose label x positions roughly follow the row's widgets. Its width
		// follows the same 610 or 370 rule as a row, so header and rows stay aligned.
		JPanel headPanel=new JPanel();
		headPanel.setLayout(null);

		// Checkbox:
		JLabel hd=new JLabel("\u0158ada");
		hd.setBounds(5,0,125,18);
		headPanel.add(hd);

		// Podaci panel:
		hd=new JLabel("Posledn\u00ed \u010d\u00edslo z\u00e1silky");
		hd.setBounds(140,0,140,18);
		headPanel.add(hd);

		// Interval:
		Dimension sizeOfRow=new Dimension(610,18);
		
		if (drawInterval) {
			hd=new JLabel("Interval");
			hd.setBounds(290,0,240,18);
			headPanel.add(hd);
		} else sizeOfRow.setSize(sizeOfRow.getWidth()-240,sizeOfRow.getHeight());
		
		// Datovy podej:
		if (drawDatPodej) {
			hd=new JLabel("Datov\u00fd podej");
			hd.setBounds(430,0,65,18);
			headPanel.add(hd);
		}
		
		headPanel.setPreferredSize(sizeOfRow);
		
		// color:
		headPanel.setBackground(color);

		return headPanel;
		}

	/** Nastaveni povolenosti prace s pritomnou radkou */
	public void setEnabled(boolean enabled)
	{
		// Je pov. pracovat s rada
		if (mainPanel.setRowEnabled(this,enabled)) {
			// Children change only when mainPanel.setRowEnabled accepts the change; otherwise the
			// series checkbox is cleared. The method never calls the superclass setEnabled, so the
			// panel's own enabled state stays as it is, and enable() and disable() calling
			// setEnabled do not loop back.
			pcPanel.setEnabled(enabled);
			if (isInterval()) {
				intervalOd.setEnabled(enabled);
				intervalDo.setEnabled(enabled);
			}
			if (isDatovyPodej()) {
				datovyPodejChB.setEnabled(enabled);
				// The shared checkbox is toggled only inside the data-submission branch, so in a
				// row without that section it keeps its current state.
				if (spolcenyChB!=null) spolcenyChB.setEnabled(enabled);
			}
		} else
			typRadyChB.setSelected(false); // prace s nou neni povolena
		
	} // konec metody

	/** Akce pri vypnuti rady */
	public void disable()
		{
		// Clears the series checkbox before asking for the disabled state, so the visible tick
		// matches the row state.
		typRadyChB.setSelected(false);
		setEnabled(false);
		}

	/** Akce pri trvalem vypnuti rady */
	public void disableHard()
		{
		typRadyChB.setSelected(false);
		// Sets P012_AKTIVNI to N in the database at once. For a series not yet stored, getSQLQuery
		// builds an insert with a new P012_ID and marks the row stored. A failed statement is only
		// printed, and the checkbox is still locked below.
		String query=getSQLQuery("P012_AKTIVNI","N");
		try
			{
			DefaultApp.getConn().executeSQL(query);
			}
		catch (Exception ex)
			{
			ex.printStackTrace();
			}
		typRadyChB.setEnabled(false);
		setEnabled(false);
		}

	/** Akce pri zapnuti rady */
	public void enable()
		{
		typRadyChB.setSelected(true);
		setEnabled(true);
		}

	/** Akce pri zkapnuti rady */
	public void enableHard()
		{
		// Unlocks the series checkbox without ticking it and does not write to the database.
		// setEnabled(true) can still be refused by mainPanel.
		typRadyChB.setEnabled(true);
		setEnabled(true);
		}

	/** Nastaveni povloleni zmen od hlavniho panelu */
	public void setPouzijVlasnika(boolean pouzij)
		{
		pouzijVlasnika=pouzij;
		// Locking disables the series checkbox, the number panel and the optional checkboxes.
		// Unlocking re-enables only the series checkbox, and the other widgets wait for the next
		// setEnabled. The interval fields are not touched in either case.
		if (pouzij) {
			typRadyChB.setEnabled(false);
			pcPanel.setEnabled(false);
			if (datovyPodejChB!=null) datovyPodejChB.setEnabled(false);
			if (spolcenyChB!=null) spolcenyChB.setEnabled(false);
		} else
			typRadyChB.setEnabled(true);
		}

	/** Akce na checkbox */
	public void actionPerformed(ActionEvent e)
		{
		// Ticking or unticking the series checkbox drives setEnabled. If mainPanel refuses, the
		// checkbox is unticked again.
		if (e.getSource()==typRadyChB)
			setEnabled(typRadyChB.isSelected());
		} // konec metody
	
	/** Vraci SQL radek na update podaciho cisla */
	protected String getSQLQuery(String changedColumn, Object newValue)
		{
		String query=null;
		
		// Update of a single column when the series is stored; otherwise an insert that also
		// carries the series definition, contract, mail type and current prefix. inDB is set once
		// the insert text is built, before any caller runs it.
		if (inDB)
			query=sqlBuilder.buildUpdate("P012CISLA",changedColumn,newValue,new String[]
				{ "P012_ID" },new Object[]
				{ p012_id });
		else
		{
			p012_id=sqlBuilder.genId("SEQ_P012CISLA_P012_ID");
			
			query=sqlBuilder.buildInsert("P012CISLA",new String[]
				{
				"P012_ID", changedColumn, "P016_ID", "P011_ID", "P911_ID",
						"P012_TYP_RADY", "P012_TYP_CISL", "P012_PREFIX" },
					new Object[]{
						p012_id, newValue, p016_id, mainPanel.getSmlouvaId(),
								mainPanel.getZasilkaId(), typRadyId, typCislId,
								pcPanel.getPrefix() });
			
			inDB=true;
			}
		return query;
		}
	
	/** Vraci updatovaci radek pro interval */
	private String getIntervalUpdateQuery()
		{
		// Builds the P013INTERVALY statement for this series and centre. Example: with no stored
		// row, posledni is 0, so OD 100 and DO 199 give 0 < 100 and an insert with P013_POSLEDNI =
		// 100. With a stored last number of 150 and OD 100 only OD and DO are updated, and 150 is
		// kept.
		String query=null;
		
		// SCREDISKO ID
		Object strediskoId=mainPanel.getStrediskoId();
		// DEFAULTNI!
		if (strediskoId==null) strediskoId=new Integer(0);

		Object zasilkaId=mainPanel.getZasilkaId();

		// kontrola, zda se nema interval updatnout:
		DataSource intervalyDS=PostOfficeDataSource.cislovaniIntervalyDataSource();

		String dolniMezO=null;

		String horniMezO=null;

		if (intervalOd!=null)
			dolniMezO=(String)intervalOd.getValue();
		if (intervalDo!=null)
			horniMezO=(String)intervalDo.getValue();

		Number dolniMez=null;

		Number horniMez=null;

		Object posledniO=null;

		// The last used number is looked up by the same (P012_ID, P002_ID) key that the statement
		// targets.
		int rowIndex=intervalyDS.getRowIndex(new String[]
			{ "P012_ID", "P002_ID" },new Object[]
			{ p012_id, strediskoId });

		if (rowIndex!=-1)
			posledniO=intervalyDS.getValueAt(rowIndex,"P013_POSLEDNI");

		// An empty or blank field leaves its bound null, which is then written as null. parseInt
		// is not caught here, so a non-numeric value throws out of this method.
		if (dolniMezO!=null && dolniMezO.trim().length()>0)
			dolniMez=Integer.parseInt(dolniMezO);
		if (horniMezO!=null && horniMezO.trim().length()>0)
			horniMez=Integer.parseInt(horniMezO);

		// Defaults to 0 when no stored row exists or its last number is not a Number, so any
		// positive lower bound resets the last number.
		Number posledni=0;

		if (posledniO instanceof Number)
			posledni=(Number)posledniO;

		// interval je v databazi
		if (intervalInDB) {
			if (dolniMez!=null && posledni.intValue()<dolniMez.intValue())
				query=sqlBuilder.buildUpdate("P013INTERVALY",new String[]
					{ "P013_OD", "P013_DO", "P013_POSLEDNI" },new Object[]
					{ dolniMez, horniMez, dolniMez },new String[]
					{ "P012_ID", "P002_ID" },new Object[]
					{ p012_id, strediskoId });
			else
				query=sqlBuilder.buildUpdate("P013INTERVALY",new String[]
					{ "P013_OD", "P013_DO" },new Object[]
					{ dolniMez, horniMez },new String[]
					{ "P012_ID", "P002_ID" },new Object[]
					{ p012_id, strediskoId });
			}
		else // zatim interval v databazi neni
		if (dolniMez!=null && posledni.intValue()<dolniMez.intValue())
			query=sqlBuilder.buildInsert(
					"P013INTERVALY",
					new String[]
					{ "P002_ID", "P013_OD", "P013_DO", "P013_POSLEDNI", "P012_ID",
							"P911_ID" },
					new Object[]
					{ strediskoId, dolniMez, horniMez, dolniMez, p012_id, zasilkaId });
		else
			query=sqlBuilder.buildInsert("P013INTERVALY",new String[]
				{ "P002_ID", "P013_OD", "P013_DO", "P012_ID", "P911_ID" },
					new Object[]{strediskoId, dolniMez, horniMez, p012_id, zasilkaId });
		
		return query;
		}
	
	/** rozpozna, co je treba updatovat (aktivni, prefix, psc, podaci, suffix, disketa, spolecnost)
	 *  a vraci je podle p012_id do tabulky CISLA */
	private String getCisloUpdateQuery()
		{
		String query=null;
		
		// load:
		String prefix=pcPanel.getPrefix();

		String suffix=pcPanel.getSuffix();

		String psc=pcPanel.getPSC();

		String podaci=pcPanel.getCislo();

		Integer podaciInteger=null;

		// Parsing runs when the number is null or non-blank. null makes parseInt throw, which is
		// printed and leaves null; a blank number stays null. Example: "00123" is stored as 123.
		if (!(podaci!=null && podaci.trim().length()==0))
			try { podaciInteger=Integer.parseInt(podaci);
			} catch (Exception ex) { ex.printStackTrace(); }

		// Flags are stored as A or N. disketa and spolceny stay null when their checkbox was never
		// created, so those columns are written as null.
		String aktivni=typRadyChB.isSelected()?"A":"N";
		
		String disketa=null;

		String spolceny=null;

		if (datovyPodejChB!=null)
			disketa=datovyPodejChB.isSelected()?"A":"N";
		if (spolcenyChB!=null)
			spolceny=spolcenyChB.isSelected()?"A":"N";

		// Je rada jiz v databazi?
		if (inDB)
			query=sqlBuilder.buildUpdate("P012CISLA",new String[]
				{ "P012_AKTIVNI", "P012_PREFIX", "P012_PSC", "P012_POSL",
						"P012_SUFIX", "P012_DISKETA", "P012_SPOLECNE" },new Object[]
				{ aktivni, prefix, psc, podaciInteger, suffix, disketa, spolceny },new String[]
				{ "P012_ID" },new Object[]{p012_id});
		else {
			// Vytvari novou radu do databaze
			p012_id=sqlBuilder.genId("SEQ_P012CISLA_P012_ID");

			// The new id is kept in p012_id so the interval statement built next in updateDB
			// refers to it. Here inDB is set only by updateDB, after at least one row is affected.
			query=sqlBuilder.buildInsert("P012CISLA",new String[]
				{
						"P012_ID", "P012_AKTIVNI", "P012_PREFIX", "P012_PSC",
						"P012_POSL", "P012_SUFIX", "P012_DISKETA", "P012_SPOLECNE",
						"P016_ID", "P011_ID", "P911_ID", "P012_TYP_RADY","P012_TYP_CISL" },
						new Object[]{
									p012_id, aktivni, prefix, psc, podaciInteger, suffix, disketa,
									spolceny, p016_id, mainPanel.getSmlouvaId(),
									mainPanel.getZasilkaId(), typRadyId, typCislId });
		} // konec else

		return query;
		}
	
	/* metody interfacu DataSourceValueChangeListener velmi zbytecne... */
	public void beforeRowAdded(DataSourceValueChangedEvent e)
		{}

	/**
	 * Every DataSourceValueChangedListener callback has an empty body, so events delivered to this
	 * row change nothing.
	 */
	public void beforeRowDeleted(DataSourceValueChangedEvent e)
		{}

	public void beforeValueChanged(DataSourceValueChangedEvent e)
		{}

	public void reopened(DataSourceValueChangedEvent e)
		{}

	public void rowAdded(DataSourceValueChangedEvent e)
		{}

	public void rowDeleted(DataSourceValueChangedEvent e)
		{}

	public void valueChanged(DataSourceValueChangedEvent e)
		{}

	/** Vraci DB nazev ze jmena ze seznamu */
	protected String pcColumn2DBColumn(String from)
		{
		// Maps number-panel field names to P012CISLA columns and returns null for any other name.
		// A null argument throws NullPointerException from equals.
		if (from.equals("PREFIX"))
			return "P012_PREFIX";
		if (from.equals("PODACI"))
			return "P012_POSL";
		if (from.equals("PSC"))
			return "P012_PSC";
		if (from.equals("SUFFIX"))
			return "P012_SUFIX";
		return null;
		}

	/** Zda rada ma zobrazeni databyho podaveni */
	public boolean isDatovyPodej()
		{
		return datovyPodej;
		}

	/** Nastaveni zda ma rada zobrazovat metodu datoveho podaveni
		@param datPodej Zda se ma vykreslit panel pro zadavani datoveho podavace */
	public void setDatovyPodej(boolean datPodej)
		{
		datovyPodej=datPodej;
		}

	/** Zda rada zobrazuje interval */
	public boolean isInterval()
		{
		return interval;
		}

	/** Nastaveni, zda rada zobrazuje interval
		@param inte Zda se ma vykreslit panel pro interval */
	public void setInterval(boolean inte)
		{
		interval=inte;
		}

	/** Kontrola spravnosti podaciho cisla a suffixu vuci ciselnikum v db */
	private String podaciCorrect(String suffix, String cisloStr)
	{
		// Returns null when the number passes and a Czech message otherwise. Steps: required
		// number, length from the format, then suffix rules by mail type and data submission.
		if (cisloStr==null || cisloStr.trim().length()==0) return "Není zadané podací číslo";
		
		DataSource ciselnikZasilekDataSource=PostOfficeDataSource.ciselnikZasilekDataSource();
		
		// Ids of the BOS, EMS and EMSZ mail types are looked up in the codebook by abbreviation
		// for the exemption below.
		Object idBOSK=ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA","BOS"),"P911_ID");
		
		Object idEMS=ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA","EMS"),"P911_ID");
		
		Object idEMSZ=ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA","EMSZ"),"P911_ID");
		
		if (formatCisla !=null)
		{
			// Each part matching letters-then-digits is read. Only type C counts, and it pads the
			// number with zeros on the left to that length. Example: part C6 turns "123" into
			// "000123"; "1234567" is too long and returns a message. Other parts are ignored.
			String parts[] = formatCisla.split(",");
			
			if (parts!=null && parts.length>0)
			{
				
				Pattern p = Pattern.compile("(\\D+)(\\d+)");
			
				for (String part : parts)
				{
					Matcher m = p.matcher(part);
					
					if (m.matches())
					{
						String typ = m.group(1);
						
						if (typ.equals("C"))
						{
							String pocetCifer = m.group(2);
							
							// doplnit nulami predevsim zleva do maximalni delky
							try
							{
								int delka = Integer.parseInt(pocetCifer);
							
								if (cisloStr.length()<=delka)
								{
									// doplnit nulami
									cisloStr ="00000000000".substring(0,delka-cisloStr.length())+cisloStr;
								}
								else
								{
									return "Zadané podací číslo je delší, než je povoleno";
								}
							}
							catch (NumberFormatException ex)
							{
								ex.printStackTrace();
							}
						}
					}
				}
			}
		}
		Object zasilkaId=mainPanel.getZasilkaId();
		Object	smlouvaId=mainPanel.getSmlouvaId();
		
		// A mail type id that is not an Integer is only printed, and the check passes.
		if (zasilkaId instanceof Integer)
		{
			boolean datovy = (datovyPodejChB!=null && datovyPodejChB.isSelected());
		
			if (zasilkaId.equals(idEMS) || zasilkaId.equals(idEMSZ) || zasilkaId.equals(idBOSK))
			{
				// Pro EMS a BOS se suffix nekontroluje
				return null;
			}
			
			// A suffix is required when data submission is ticked or the mail type is a parcel
			// type. It must be exactly one of M, C, U or F; isCorrect has already upper-cased it.
			if (datovy || PostovniZasilkyPanel.isBalikovyTyp((Integer)zasilkaId))
			{
				if (suffix==null || suffix.trim().length()==0) return "Není zadaný žádný suffix";
				
				if (suffix.length()!=1) return "Zadaný suffix nemá správnou délku";
				
				char cPodavatel=suffix.charAt(0);
				
				if ("MCUF".indexOf(cPodavatel)<0) return "Zadaný suffix není žádné z písmen M, C, U, F";
				
				if (datovy)
				{
					// With data submission, the contract row in P011SMLOZ must exist, and its
					// sender type must equal the suffix before the padded number is split up.
					DataSource ds = DataSource.createTableDataSource("P011_TYP_POD, P011_OBVOD, P011_ZAKCIS", "P011SMLOZ", SQLBuilder.getWherePair("P011_ID", smlouvaId), "", "");
					
					if (ds.getRowCount()>0)
					{
						// Porovnani suffixu s typem podavatele
						Object spravnySuffix = ds.getValueAt(0, "P011_TYP_POD");
						if (!suffix.equals(spravnySuffix)) return "Suffix '"+suffix+"' se neshoduje s typem podavatele zadaným v nastavení: '"+spravnySuffix+"'";
						
						// derive cislo podavatele a cislo obvodu
						
						try
						{
							String obvod=null;					
							String podavatel=null;
							
							// Cuts the padded number by sender type. Example with "12345678": C
							// gives district 12 and sender 34, M gives 12 and 345, U gives 12 and
							// 3, and F gives sender 12 with no district. A number too short for
							// its cut throws, which is caught below.
							switch (cPodavatel)
							{
								case 'C':
								{
									obvod=cisloStr.substring(0,2);
									podavatel=cisloStr.substring(2,4);
									break;
									
								}	
								case 'F':
								{
									podavatel=cisloStr.substring(0,2);
									break;
									
								}
									case 'M':
								{
									obvod=cisloStr.substring(0,2);
									podavatel=cisloStr.substring(2,5);
									break;
									
								}
									case 'U':
							{
									obvod=cisloStr.substring(0,2);
									podavatel=cisloStr.substring(2,3);
									break;
							}
							}
							
							// The district is checked only when P011_OBVOD is an Integer. A
							// district that fails to parse, including the null district for F,
							// leaves p at -1, which then fails the comparison unless the stored
							// value is -1.
							Object cisloObvodu=ds.getIntegerAt(0, "P011_OBVOD");
							
							int p=-1,d=-1;
							
							if (cisloObvodu instanceof Integer)
							{
								int co=(Integer) cisloObvodu;
							
								try
								{
									p=Integer.parseInt(obvod);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
								
								if (co!=p) return "Nesouhlasí zadané číslo obvodu ("+obvod+") s číslem zadaným v nastavení střediska ("+co+")";
								
							}
							else System.out.println("ID cisla obvodu neni instance typu Integer");
							
							Object cisloPodavatele=ds.getIntegerAt(0, "P011_ZAKCIS");
							
							// The sender number decides the result: a match passes and a mismatch
							// returns a message with both numbers.
							if (!(cisloPodavatele instanceof Integer)) System.out.println("ID cisla podavatele neni instance typu Integer"); else
							{
								int cp=(Integer)cisloPodavatele;
								
								try
								{
									d=Integer.parseInt(podavatel);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
								
								if (cp==d) return null; else return "Nesouhlasí zadané číslo podavatele ("+podavatel+") s číslem zadaným v nastavení střediska ("+cp+")";
							}
						}
						catch (Exception ex)
						{
							// Any exception while cutting or comparing is printed and the method
							// falls through to return null, so the check passes.
							ex.printStackTrace();
						}
					}
					else return "Nepodařilo se vybrat z databáze typ odesílatele pro smlouvu "+smlouvaId;	
				}
			}
	
		} else System.out.println("ID typu zasilky neni Integer");
		 
		return null;
	}

	/** Zda je aktualni interval v poradku */
	private String intervalCorrect(String suffix, long cislo)
	{
		// Starts as the whole posting number; the branches below may narrow it to the sequence
		// number.
		long poradove=cislo;
		
		int maximumInterval=-1;
		
		DataSource ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSource();
		
		Object idEMS=ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMS"),"P911_ID");

		Object idEMSZ=ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMSZ"),"P911_ID");
		
		Object zasilkaId=mainPanel.getZasilkaId();

		// Rows without interval fields skip the interval check entirely.
		if (!isInterval() || intervalOd==null || intervalDo==null) return null;

		Object rozsahOd=intervalOd.getValue();
		
		Object rozsahDo=intervalDo.getValue();

		// Pokud neni EMS ani obecna rada a suffix je platny typ podavatele
		if (!zasilkaId.equals(idEMS) && !zasilkaId.equals(idEMSZ)  && !isObecna()
				&& suffix!=null && suffix.trim().length()==1 && "MCUF".indexOf(suffix.charAt(0))>=0)
		{
					// zkusim vypocitat maximum intervalu
					try
					{
						// For a non-EMS, non-general series with an M, C, U or F suffix, AuxPost
						// gives the digit count and the sequence number. Example: 5 digits give a
						// maximum of 10^5 - 1 = 99999. A failure leaves the maximum at -1 or the
						// full number unchanged.
						int pocetCifer=AuxPost.pocetCiferPosloupnosti(suffix.charAt(0));
						maximumInterval=(int)Math.pow(10,pocetCifer);
						maximumInterval--;
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					
					// vypocitam poradove cislo ze zadaneho podaciho
					try
					{
						poradove=AuxPost.poradoveCisloZPodaciho(cislo, suffix.charAt(0));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
						
		} else
		if (rozsahDo!=null)
		{
				// existuje nejakka delka interval, chci vedet, jak je velka,
				// abych takto velky rad vyrizol i z podaciho cisla
		
				int pocetCifer=String.valueOf(Integer.parseInt((String)rozsahDo)).length();				
				// Otherwise the digit count of the upper bound, after parseInt drops leading
				// zeros, sets both the divisor and the maximum. Example: DO "0500" becomes 500,
				// which has 3 digits, so the divisor is 1000, 12345678 gives sequence number 678,
				// and the maximum is 999.
				int delitel=(int)Math.pow(10,pocetCifer);
			
				poradove=cislo % delitel;
				
				// Vypocitame maximalni pocet z poctu cifer zadaneho intervalu
				maximumInterval=(int)Math.pow(10,pocetCifer);
				
				maximumInterval--;
		}
		
		// Both bounds or neither are accepted; exactly one bound returns a message.
		if (rozsahOd != null || rozsahDo != null)
		{
			if (rozsahOd != null && rozsahDo != null)
			{
				if ((rozsahOd instanceof String) && (rozsahDo instanceof String))
				{
					try {
						int dolniMez=Integer.parseInt((String)rozsahOd);
						int horniMez=Integer.parseInt((String)rozsahDo);
						// VALIDNI
						if (maximumInterval!=-1 && horniMez>maximumInterval)
							return "Horní mez intervalu "+horniMez+" je větší než rozsah pořadových čísel pro daný typ podavatele ("+maximumInterval+")";
						if (dolniMez>horniMez) 
							return "Dolní mez intervalu je větší než horní";
						
						// Both bounds are inclusive. Example: [100-199] accepts 100 and 199 and
						// rejects 200.
						if (!(poradove>=dolniMez && poradove<=horniMez))
							return "Pořadové číslo zásilky "+poradove+" není v zadaném intervalu: ["+dolniMez+"-"+horniMez+"]"; else return null;
						
					} catch (NumberFormatException ex) {
						System.out.println("Vyjimka pri prevodu nektereho cisla ze String na Integer - nemelo by nastat");
						ex.printStackTrace();
						return null;
					}
					
				} else {
					System.out.println("Vyjimka pri prevodu hranic intervalu ze String na Integer - nemelo by nastat");
					return null; 
				}
			} else return "Jedna z hranic intervalu není zadána";
		} // Kdyz je interval uplne NULL
		
		return null;
	}

	/** Zda prefix je zadan spravne */
	private boolean prefixCorrect() {
		// Upper-cases the prefix and writes it back to the panel; a null or blank prefix fails.
		String prefix=pcPanel.getPrefix();

		if (prefix!=null) {
			prefix=prefix.toUpperCase();
			pcPanel.setPrefix(prefix);
		}

		return prefix!=null && prefix.trim().length()!=0;
	}

	/** Provede kompletni kontrolu po rade */
	public String isCorrect() 
	{
		// Pokud rada neni vybrana nemusi byt zadna z hodnot zadana
		if (!isSelected()) return null;

		// The suffix is upper-cased and written back before the checks, so the later comparison
		// with M, C, U and F and with the contract type is case-insensitive for the user.
		String suffix=pcPanel.getSuffix();

		if (suffix!=null) {
			suffix=suffix.toUpperCase();
			pcPanel.setSuffix(suffix);
		}

		String err=null;

		String cisloStr=pcPanel.getCislo();

		long podaci=-1;

		// prevedeni podaciho cisla na integer
		if (cisloStr!=null && cisloStr.trim().length()>0) podaci=Long.parseLong(cisloStr);

		// prefix
		if (!prefixCorrect()) return "Není zadán prefix.";

		// podaci
		if ((err=podaciCorrect(suffix,cisloStr))!=null) return err;

		// podaci stays -1 only for a blank number, which podaciCorrect has already rejected.
		// Long.parseLong above is not caught, so non-numeric text throws out of isCorrect.
		if (podaci!=-1)
			// interval
			if ((err=intervalCorrect(suffix,podaci))!=null) return err;

		return null;
	}

	/** Nazev jedne radky */
	public String getName() {
		// The label built from the series type in the constructor.
		return typRadyChB.getText();
		}

	/** Ulozeni vsech zmen do databaze */
	public void updateDB() {
		String query=null;

		int affectedRows=-1;

		// The number row is saved first because a newly inserted series gets its P012_ID here, and
		// the interval row refers to it. If this statement fails, the method returns and the
		// interval is not saved.
		query=getCisloUpdateQuery();

		try {
			affectedRows=DefaultApp.getConn().executeSqlUpdate(query);

			if (affectedRows>0)
				inDB=true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		query=getIntervalUpdateQuery();

		try {
			// A failure of the interval statement is only printed, and intervalInDB stays as it
			// was.
			affectedRows=DefaultApp.getConn().executeSqlUpdate(query);

			if (affectedRows>0)
				intervalInDB=true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
