/*
 * Swing panel that edits up to three numbering series for one shipment type (zasilkaId, the
 * P911_ID key) under one contract (smlouvaId, P011_ID): two assigned series and a general one,
 * each shown as a row with a checkbox, a code editor and an interval editor. The two-argument
 * constructor builds the layout through jbInit, attaches the P012 series and P013 interval data
 * sources and calls init. init reads the cached P130 settings for the type, loads the stored
 * series rows into the editors and decides which rows show. Change and action events from the
 * editors and checkboxes go to SaveHandler, and save replaces the stored P012 and P013 rows with
 * what the editors hold. The doingInit and doingSave flags keep init and save from running inside
 * each other, and the checkbox handlers keep the series selection consistent.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.KodZasilkyEditor;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.EnablablePanel;
import cz.solrero.ui.StrokeLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class CislovaniPanel extends JPanel implements DataSourceValueChangedListener {
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    StrokeLabel strokeLabel1 = new StrokeLabel();
    StrokeLabel strokeLabel2 = new StrokeLabel();
    StrokeLabel strokeLabel3 = new StrokeLabel();
    StrokeLabel strokeLabel4 = new StrokeLabel();
    /**
     * First assigned series row; shown when bit 1 of viditelneRady is set, and disabled as a whole
     * while common numbering is on.
     */
    EnablablePanel pridelena1Panel = new EnablablePanel();
    FlowLayout flowLayout2 = new FlowLayout();
    KodZasilkyEditor kodZasilkyEditor1 = new KodZasilkyEditor(KodZasilkyEditor.TYP_PRIDELENA);
    KodZasilkyEditor kodZasilkyEditor2 = new KodZasilkyEditor(KodZasilkyEditor.TYP_PRIDELENA);
    KodZasilkyEditor kodZasilkyEditor3 = new KodZasilkyEditor(KodZasilkyEditor.TYP_OBECNA);
    IntervalEditor intervalEditor1 = new IntervalEditor();
    Border border1;
    IntervalEditor intervalEditor2 = new IntervalEditor();
    /**
     * Second assigned series row, shown for bit 2; it also holds the common-numbering checkbox.
     */
    EnablablePanel pridelena2Panel = new EnablablePanel();
    FlowLayout flowLayout3 = new FlowLayout();
    JCheckBox jCheckBox1 = new JCheckBox();
    JCheckBox jCheckBox2 = new JCheckBox();
    JCheckBox jCheckBox3 = new JCheckBox();
    /**
     * Per-series flags stored as P012_DISKETA for the two assigned rows; save counts a flag only
     * when its box is both selected and enabled.
     */
    JCheckBox disketaChB1 = new JCheckBox();
    JCheckBox disketaChB2 = new JCheckBox();

    IntervalEditor intervalEditor3 = new IntervalEditor();
    /**
     * General series row, shown for bit 4; its editor also carries the P012_PSC value.
     */
    EnablablePanel obecnaPanel = new EnablablePanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    Border border2;
    Border border3;
    Border border4;

    /**
     * When selected, the second assigned row is saved with P012_TYP_RADY 0, which init reads back
     * as common numbering; init makes it visible only when both assigned rows are visible.
     */
    JCheckBox spolecneCislovaniCheckBox = new JCheckBox();

    /**
     * Bit mask of visible rows: 1 first assigned, 2 second assigned, 4 general. init sets it from
     * P130_RADY; for example 6 shows the second assigned and the general row, and save writes rows
     * only for set bits.
     */
    int viditelneRady = 6;
    HashMap config = new HashMap();
    SaveHandler saveHandler = null;

    /**
     * Enabled state of each descendant component, keyed by the component, so setEnabled(true) can
     * restore what setEnabled(false) or buildEnabledMap recorded.
     */
    private HashMap enabledMap = new HashMap();

    /**
     * True until the first init completes; save does nothing while it is set, so a panel built
     * with the no-argument constructor, which never runs init, never saves.
     */
    private volatile boolean doingInit = true;

    /**
     * Set for the duration of save; init returns at once while it is set, including calls that
     * reach init on the same thread, since synchronized is reentrant.
     */
    private volatile boolean doingSave = false;

    /**
     * Shared by all panels: maps each P911_ID to a map of upper-case P130 column names to that
     * row's values; filled lazily by initNabizeneRady.
     */
    static HashMap nabizeneRady = null;

    private int zasilkaId = -1;

    private int smlouvaId = -1;

    /**
     * The nabizeneRady entry for zasilkaId, or a fresh map holding only P130_RADY = 4 when the
     * type has no P130 row.
     */
    private HashMap tentoTyp;

    /**
     * P012 series rows for the shipment type; its master-detail listener re-runs init when it
     * changes.
     */
    private DataSource cislovaniDataSource;

    /**
     * P013 interval rows; init re-filters it for each series row and save appends to it.
     */
    private DataSource cislovaniIntervalDataSource;

    private Integer strediskoId;

    public int getSmlouvaId() {
	return this.smlouvaId;
    }

    /**
     * The shipment type is fixed at construction; this setter always throws.
     */
    public void setZasilkaId(int zasilkaId) {
	throw new RuntimeException(
		"CislovaniPanel.setZasilkaId(int) neni podporovano. Namisto toho volejte init(zasilkaId, smlouvaId)");
    }

    /**
     * Only stores the value; the editors change only when init runs next.
     */
    public void setSmlouvaId(int smlouvaId) {
	this.smlouvaId = smlouvaId;
    }

    public void setStrediskoId(Integer strediskoId) {
	this.strediskoId = strediskoId;
    }

    public int getZasilkaId() {
	return this.zasilkaId;
    }

    public Integer getStrediskoId() {
	return this.strediskoId;
    }

    /**
     * Builds only the layout and listeners; the data sources stay null and init is not run, so
     * init must not be called on such an instance, as it reads cislovaniDataSource.
     */
    public CislovaniPanel() {
	try {
	    jbInit();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Takes the shipment type and contract, obtains the series data source for that type and the
     * interval data source, and loads the panel with init.
     */
    public CislovaniPanel(int zasilkaId, int smlId) {
	this();
	System.err.println("CislovaniPanel create instance");
	this.zasilkaId = zasilkaId;
	this.smlouvaId = smlId;

	this.cislovaniIntervalDataSource = PostOfficeDataSource
		.cislovaniIntervalyDataSource();
	this.cislovaniDataSource = PostOfficeDataSource
		.cislovaniDataSourceProStredisko(zasilkaId);
	System.out.println("--------- ja jsem cislovaniDataSource "
		+ this.cislovaniDataSource);

	this.cislovaniDataSource.addMDListener(new MDConnection() {

	    // On each master-detail change the contract is re-read as P011_ID from the contract data
	    // source and the panel reloaded; if that read fails, for example because the value is null
	    // and intValue throws, smlouvaId becomes -1 and init is skipped.
	    public void mdChanged(MDEvent evt) {
		try {
		    CislovaniPanel.this.smlouvaId = ((Integer) PostOfficeDataSource
			    .smlouvaZasilkyProStrediskoDataSource().getActualValue(
				    "P011_ID")).intValue();
		    System.out
			    .println("----------------------- Davam smlouvaId = "
				    + CislovaniPanel.this.smlouvaId
				    + " (datasource "
				    + evt.getSource() + ")");
		    CislovaniPanel.this.init();
		} catch (Exception ex) {
		    CislovaniPanel.this.smlouvaId = -1;
		}
	    }
	});
	// Loads once now; later changes arrive through the listener above.
	init();
    }

    /**
     * Loads the editors from the stored series. Order matters: change watching is switched off
     * first, every row is reset, then the stored rows are applied, visibility and labels set,
     * codes checked, and only then is doingInit cleared, the enabled snapshot taken and watching
     * switched back on.
     */
    public synchronized void init() {
	if (this.doingSave) {
	    System.out.println("init cancelled, doingsave");
	    return;
	}

	Debugger.printCaller(
		"!!!!!!!!!!!!!!!!!!!!!!!!!!! INIT   zasilkaId="
			+ this.zasilkaId + " smlouvaId=" + this.smlouvaId, 20);
	// The P130 cache is loaded only while still null; later inits reuse it even if P130 changes.
	if (nabizeneRady == null) {
	    initNabizeneRady();
	}

	tentoTyp = (HashMap) nabizeneRady.get(new Integer(this.zasilkaId));
	// A type with no P130 row gets viditelneRady 4, showing only the general series.
	if (tentoTyp == null) {
	    tentoTyp = new HashMap();
	    tentoTyp.put("P130_RADY", new Integer(4));
	}
	// Watching stays off while values are set programmatically; jCheckBox3_actionPerformed also
	// reads it, to leave the assigned rows alone during loading.
	kodZasilkyEditor1.setWatchingChanges(false);
	kodZasilkyEditor2.setWatchingChanges(false);
	kodZasilkyEditor3.setWatchingChanges(false);

	intervalEditor1.setWatchingChanges(false);
	intervalEditor2.setWatchingChanges(false);
	intervalEditor3.setWatchingChanges(false);

	// The edit mask is 20 when P130_PR1EDIT (P130_PR2EDIT for the second editor) is "N", otherwise
	// 31, including when the column is absent.
	kodZasilkyEditor1.setEditMask((tentoTyp.get("P130_PR1EDIT") != null && tentoTyp
		.get("P130_PR1EDIT").toString().equals("N")) ? 20 : 31);
	kodZasilkyEditor2.setEditMask((tentoTyp.get("P130_PR2EDIT") != null && tentoTyp
		.get("P130_PR2EDIT").toString().equals("N")) ? 20 : 31);

	System.out.println("reset");
	// reset:
	jCheckBox1.setSelected(false);
	// Every row starts unselected with its editors disabled and cleared, so a row with no stored
	// data keeps this state.
	jCheckBox1.setEnabled(true);
	// Running the handler with the box unselected re-enables the first row's panel and, since
	// jCheckBox1 is now unselected, disables its editors.
	spolecneCislovaniCheckBox.setSelected(false);
	this.spolecneCislovaniCheckBox_actionPerformed(new ActionEvent(
		this.spolecneCislovaniCheckBox, 0, ""));
	kodZasilkyEditor1.setEnabled(false);
	kodZasilkyEditor1.clear();

	jCheckBox2.setSelected(false);
	jCheckBox2.setEnabled(true);
	kodZasilkyEditor2.setEnabled(false);
	kodZasilkyEditor2.clear();

	jCheckBox3.setSelected(false);
	jCheckBox3.setEnabled(true);
	kodZasilkyEditor3.setEnabled(false);
	kodZasilkyEditor3.clear();

	// The P002_ID used for interval lookups comes from the current row of strediskaDataSource, not
	// from the strediskoId field.
	Integer stredisko = (Integer) PostOfficeDataSource.strediskaDataSource(
		false).getActualValue("P002_ID");
	System.out.println("Cislovani init [pro stredisko=" + stredisko + "]");

	// A missing P130_RADY (intValue on null) or a non-Integer value falls back to 6, the second
	// assigned and general rows.
	try {
	    this.viditelneRady = ((Integer) tentoTyp.get("P130_RADY"))
		    .intValue();
	} catch (Exception ex) {
	    this.viditelneRady = 6;
	}

	// Each P012 row is routed by P012_TYP_CISL and P012_TYP_RADY to one of the three UI rows;
	// several stored rows routed to the same UI row overwrite each other, and the last one wins.
	for (int i = 0; i < cislovaniDataSource.getRowCount(); i++) {
	    System.out.println("cislovani row - " + i);
	    // Filters are cleared first so they do not pile up across iterations; the new filter
	    // selects the intervals for this shipment type, P002_ID and series, and the source is then
	    // reopened and put on its first row so getActualValue reads that series' interval.
	    cislovaniIntervalDataSource.getDataServer().clearAllFilters();
	    cislovaniIntervalDataSource.getDataServer().addFilter(
		    SQLBuilder.getWherePart(new String[] { "P911_ID", "P002_ID",
			    "P012_ID" }, new Integer[] {
			    new Integer(this.getZasilkaId()), stredisko,
			    (Integer) cislovaniDataSource.getValueAt(i, "P012_ID") }));
	    try {
		cislovaniIntervalDataSource.reopen();
		cislovaniIntervalDataSource.moveTo(0);
	    } catch (Exception ex1) {
		ex1.printStackTrace();
	    }

	    // P012_AKTIVNI "A" means active; any other value leaves the row's checkbox unselected.
	    boolean active = cislovaniDataSource.getValueAt(i, "P012_AKTIVNI")
		    .equals("A");
	    // A null P012_TYP_RADY counts as 0.
	    int typRady = cislovaniDataSource.getValueAt(i, "P012_TYP_RADY") != null ? (
		    (Integer) cislovaniDataSource.getValueAt(i,
			    "P012_TYP_RADY")).intValue()
		    : 0;

	    // TYP_CISL 0 is an assigned series and any other value goes to the general row. Under
	    // TYP_CISL 0, TYP_RADY 0, 2 or 4 fills the second assigned row, 1 or 3 the first, and
	    // other values are ignored. Example: TYP_CISL 0, TYP_RADY 0, active, selects common
	    // numbering and the second row.
	    if (cislovaniDataSource.getValueAt(i, "P012_TYP_CISL").equals(
		    new Integer(0))) {
		if (typRady == 0 || typRady == 2 || typRady == 4) {
		    // spolecne cislovani, nebo Pr2
		    if (typRady == 0 && active) {
			this.jCheckBox1.setSelected(false);
			this.spolecneCislovaniCheckBox.setSelected(true);
			this.spolecneCislovaniCheckBox_actionPerformed(new ActionEvent(
				this.spolecneCislovaniCheckBox, 0, ""));
		    }
		    // The handler is invoked by hand because setSelected does not fire an ActionEvent; the
		    // other rows below do the same.
		    jCheckBox2.setSelected(active);
		    if (active)
			this.jCheckBox2_actionPerformed(new ActionEvent(
				this.jCheckBox1, 0, ""));
		    kodZasilkyEditor2.setPrefix((String) cislovaniDataSource
			    .getValueAt(i, "P012_PREFIX"));
		    kodZasilkyEditor2.setPosl((Integer) cislovaniDataSource
			    .getValueAt(i, "P012_POSL"));
		    kodZasilkyEditor2.setSufix((String) cislovaniDataSource
			    .getValueAt(i, "P012_SUFIX"));
		    // The interval comes from the first row selected by the filter above.
		    intervalEditor2.setFrom(cislovaniIntervalDataSource
			    .getActualValue("P013_OD"));
		    intervalEditor2.setTo(cislovaniIntervalDataSource
			    .getActualValue("P013_DO"));
		} else if (typRady == 1 || typRady == 3) {
		    // Pr1
		    jCheckBox1.setSelected(active);
		    if (active)
			this.jCheckBox1_actionPerformed(new ActionEvent(
				this.jCheckBox1, 0, ""));
		    kodZasilkyEditor1.setPrefix((String) cislovaniDataSource
			    .getValueAt(i, "P012_PREFIX"));
		    kodZasilkyEditor1.setPosl((Integer) cislovaniDataSource
			    .getValueAt(i, "P012_POSL"));
		    kodZasilkyEditor1.setSufix((String) cislovaniDataSource
			    .getValueAt(i, "P012_SUFIX"));
		    intervalEditor1.setFrom(cislovaniIntervalDataSource
			    .getActualValue("P013_OD"));
		    intervalEditor1.setTo(cislovaniIntervalDataSource
			    .getActualValue("P013_DO"));
		}
	    } else {
		// obecna rada
		jCheckBox3.setSelected(active);
		// With watching off during init, this handler leaves the first two rows as loaded and only
		// enables the general editors, possibly disabling common numbering.
		if (active)
		    this.jCheckBox3_actionPerformed(new ActionEvent(
			    this.jCheckBox3, 0, ""));
		kodZasilkyEditor3.setPrefix((String) cislovaniDataSource
			.getValueAt(i, "P012_PREFIX"));
		kodZasilkyEditor3.setPsc((String) cislovaniDataSource
			.getValueAt(i, "P012_PSC"));
		kodZasilkyEditor3.setPosl((Integer) cislovaniDataSource
			.getValueAt(i, "P012_POSL"));
		kodZasilkyEditor3.setSufix((String) cislovaniDataSource
			.getValueAt(i, "P012_SUFIX"));
		intervalEditor3.setFrom(cislovaniIntervalDataSource
			.getActualValue("P013_OD"));
		intervalEditor3.setTo(cislovaniIntervalDataSource
			.getActualValue("P013_DO"));
	    }
	}

	// Labels and default codes come from the shipment type's P911 row.
	DataSource p911 = PostOfficeDataSource
		.ciselnikZasilekDataSource(this.zasilkaId);
	// Example: viditelneRady 3 shows both assigned rows and hides the general one.
	pridelena1Panel.setVisible((this.viditelneRady & 1) > 0);
	pridelena2Panel.setVisible((this.viditelneRady & 2) > 0);
	obecnaPanel.setVisible((this.viditelneRady & 4) > 0);

	// The editors get a fixed 180x21 preferred size only when the general row shows.
	if (obecnaPanel.isVisible()) {
	    kodZasilkyEditor1.setPreferredSize(new Dimension(180, 21));
	    kodZasilkyEditor2.setPreferredSize(new Dimension(180, 21));
	    kodZasilkyEditor3.setPreferredSize(new Dimension(180, 21));
	}
	this.spolecneCislovaniCheckBox
		.setText("Společné číslování "
			+ (String) p911.getValueAt(0, p911
				.getColumnIndex("P911_ZKRATKA")));
	// The product of bits 1 and 2 is non-zero only when both are set: 3 gives 1*2 = 2, while 5
	// gives 1*0 = 0. Common numbering is offered only then.
	if (((viditelneRady & 1) * (viditelneRady & 2)) > 0) {
	    this.spolecneCislovaniCheckBox.setVisible(true);
	} else {
	    this.spolecneCislovaniCheckBox.setVisible(false);
	}
	this.jCheckBox1
		.setText(tentoTyp.get("P130_PR1NAZ") != null ? tentoTyp.get(
			"P130_PR1NAZ").toString() : "Přidělená řada");
	this.jCheckBox2
		.setText(tentoTyp.get("P130_PR2NAZ") != null ? tentoTyp.get(
			"P130_PR2NAZ").toString() : "Přidělená řada");
	// The first editor's code is P130_PR1KOD if set, else P911_ZKRATKA of the current P911 row;
	// the second falls back to whatever the first ended up with, so this order must be kept.
	kodZasilkyEditor1
		.setKod(tentoTyp.get("P130_PR1KOD") != null ? tentoTyp.get(
			"P130_PR1KOD").toString() : (String) p911
			.getActualValue(p911.getColumnIndex("P911_ZKRATKA")));
	kodZasilkyEditor2
		.setKod(tentoTyp.get("P130_PR2KOD") != null ? tentoTyp.get(
			"P130_PR2KOD").toString() : kodZasilkyEditor1.getKod());

	// Run after prefix, number, suffix and code are all set, so these calls see the final values.
	kodZasilkyEditor1.spocitejKontrolniCislo();
	kodZasilkyEditor1.kontrola();
	kodZasilkyEditor2.spocitejKontrolniCislo();
	kodZasilkyEditor2.kontrola();
	kodZasilkyEditor3.spocitejKontrolniCislo();
	kodZasilkyEditor3.kontrola();

	// save can run only from here on; the snapshot taken next records the enabled states init
	// produced, which setEnabled(true) later restores.
	doingInit = false;
	buildEnabledMap();
	kodZasilkyEditor1.setWatchingChanges(true);
	kodZasilkyEditor2.setWatchingChanges(true);
	kodZasilkyEditor3.setWatchingChanges(true);
	intervalEditor1.setWatchingChanges(true);
	intervalEditor2.setWatchingChanges(true);
	intervalEditor3.setWatchingChanges(true);
    }

    /**
     * Reads every P130 row and stores its columns under its P911_ID; a reopen failure is ignored
     * and the rows already present are used. Calling it again merges over the existing map, and
     * rows sharing a P911_ID share one map, with the later row's values winning.
     */
    public static void initNabizeneRady() {
	if (nabizeneRady == null) {
	    nabizeneRady = new HashMap();
	}
	DataSource p130 = PostOfficeDataSource.nabizeneCiselneRadyDataSource();
	try {
	    p130.reopen();
	} catch (Exception ex) {
	}
	for (int i = 0; i < p130.getRowCount(); i++) {
	    Integer rowNo = (Integer) p130.getValueAt(i, p130
		    .getColumnIndex("P911_ID"));
	    if (nabizeneRady.containsKey(rowNo) == false) {
		nabizeneRady.put(rowNo, new HashMap());
	    }
	    for (int j = 0; j < p130.getColumnCount(); j++) {
		// Column names are upper-cased so lookups such as P130_RADY match whatever case the data
		// source reports.
		String colName = new String(p130.getColumnName(j).toUpperCase());
		if (colName != null) {
		    ((HashMap) nabizeneRady.get(rowNo)).put(colName, p130
			    .getValueAt(i, j));
		}
	    }
	}
    }

    /**
     * Builds the fixed layout: a header row of labels, then the first assigned, second assigned
     * and general rows, each holding checkbox, code editor and interval editor in that order.
     */
    void jbInit() throws Exception {
	this.border1 = BorderFactory.createEmptyBorder(0, 0, 0, 7);
	this.border2 = BorderFactory.createEmptyBorder(0, 8, 0, 0);
	this.border3 = BorderFactory.createEmptyBorder(0, 8, 0, 0);
	this.border4 = BorderFactory.createEmptyBorder(0, 8, 0, 0);
	this.setLayout(verticalFlowLayout1);
	jPanel1.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.LEFT);
	flowLayout1.setHgap(5);
	flowLayout1.setVgap(0);
	strokeLabel1.setBorder(border3);
	strokeLabel1.setMinimumSize(new Dimension(43, 23));
	strokeLabel1.setOpaque(false);
	strokeLabel1.setPreferredSize(new Dimension(90, 23));
	strokeLabel1.setText("Řada");
	strokeLabel2.setBorder(border4);
	strokeLabel2.setMaximumSize(new Dimension(101, 15));
	strokeLabel2.setMinimumSize(new Dimension(43, 23));
	strokeLabel2.setPreferredSize(new Dimension(148, 23));
	strokeLabel2.setText("Poslední číslo zásilky");
	strokeLabel3.setBorder(border2);
	strokeLabel3.setMinimumSize(new Dimension(80, 23));
	strokeLabel3.setOpaque(false);
	strokeLabel3.setPreferredSize(new Dimension(192, 23));
	strokeLabel3.setText("Přidělený interval");
	strokeLabel4.setBorder(border2);
	strokeLabel4.setMinimumSize(new Dimension(80, 23));
	strokeLabel4.setOpaque(false);
	strokeLabel4.setPreferredSize(new Dimension(90, 23));
	strokeLabel4.setText("Datový podej");
	jCheckBox1.setMinimumSize(new Dimension(89, 21));
	jCheckBox1.setPreferredSize(new Dimension(95, 21));
	jCheckBox1.setText("jCheckBox1");
	jCheckBox1.addActionListener(new
		CislovaniPanel_jCheckBox1_actionAdapter(this));
	pridelena1Panel.setLayout(flowLayout2);
	flowLayout2.setAlignment(FlowLayout.LEFT);
	flowLayout2.setHgap(2);
	flowLayout2.setVgap(0);
	kodZasilkyEditor1.setBorder(border1);
	kodZasilkyEditor1.setEnabled(false);
	kodZasilkyEditor2.setBorder(border1);
	kodZasilkyEditor2.setEnabled(false);
	pridelena2Panel.setLayout(flowLayout3);
	flowLayout3.setAlignment(FlowLayout.LEFT);
	flowLayout3.setHgap(2);
	flowLayout3.setVgap(0);
	jCheckBox2.setMinimumSize(new Dimension(89, 21));
	jCheckBox2.setPreferredSize(new Dimension(95, 21));
	jCheckBox2.setText("jCheckBox1");
	jCheckBox2.addActionListener(new
		CislovaniPanel_jCheckBox2_actionAdapter(this));
	kodZasilkyEditor3.setBorder(border1);
	kodZasilkyEditor3.setEnabled(false);
	obecnaPanel.setLayout(flowLayout4);
	flowLayout4.setAlignment(FlowLayout.LEFT);
	flowLayout4.setHgap(2);
	flowLayout4.setVgap(0);
	jCheckBox3.setMinimumSize(new Dimension(89, 21));
	jCheckBox3.setPreferredSize(new Dimension(95, 21));
	jCheckBox3.setText("Obecná řada");
	jCheckBox3.addActionListener(new
		CislovaniPanel_jCheckBox3_actionAdapter(this));
	verticalFlowLayout1.setHgap(0);
	verticalFlowLayout1.setVgap(1);
	jPanel5.setMinimumSize(new Dimension(8, 10));
	jPanel5.setPreferredSize(new Dimension(8, 10));
	spolecneCislovaniCheckBox.setMinimumSize(new Dimension(115, 21));
	spolecneCislovaniCheckBox.setPreferredSize(new Dimension(165, 21));
	spolecneCislovaniCheckBox.setText("Společné číslování");
	spolecneCislovaniCheckBox.addActionListener(new
		CislovaniPanel_spolecneCislovaniCheckBox_actionAdapter(this));
	intervalEditor3.setEnabled(false);
	intervalEditor2.setEnabled(false);
	intervalEditor1.setEnabled(false);
	this.add(jPanel1, null);
	jPanel1.add(strokeLabel1, null);
	jPanel1.add(strokeLabel2, null);
	jPanel1.add(jPanel5, null);
	jPanel1.add(strokeLabel3, null);
	jPanel1.add(strokeLabel4, null);
	this.add(pridelena1Panel, null);
	pridelena1Panel.add(jCheckBox1, null);
	pridelena1Panel.add(kodZasilkyEditor1, null);
	pridelena1Panel.add(intervalEditor1, null);

	JPanel emptyPane1 = new JPanel();
	emptyPane1.setPreferredSize(new Dimension(37, 10));
	pridelena1Panel.add(emptyPane1, null);
	disketaChB1.setPreferredSize(new Dimension(53, 16));
	pridelena1Panel.add(disketaChB1, null);

	this.add(pridelena2Panel, null);
	pridelena2Panel.add(jCheckBox2, null);
	pridelena2Panel.add(kodZasilkyEditor2, null);
	pridelena2Panel.add(intervalEditor2, null);

	JPanel emptyPane2 = new JPanel();
	emptyPane2.setPreferredSize(new Dimension(37, 10));
	pridelena2Panel.add(emptyPane2, null);
	disketaChB2.setPreferredSize(new Dimension(53, 16));
	pridelena2Panel.add(disketaChB2, null);

	pridelena2Panel.add(spolecneCislovaniCheckBox, null);
	this.add(obecnaPanel, null);
	obecnaPanel.add(jCheckBox3, null);
	obecnaPanel.add(kodZasilkyEditor3, null);
	obecnaPanel.add(intervalEditor3, null);

	// One SaveHandler receives change events from all six editors and action events from all six
	// checkboxes.
	saveHandler = new SaveHandler(this);
	kodZasilkyEditor1.addChangeListener(saveHandler);
	kodZasilkyEditor2.addChangeListener(saveHandler);
	kodZasilkyEditor3.addChangeListener(saveHandler);
	intervalEditor1.addChangeListener(saveHandler);
	intervalEditor2.addChangeListener(saveHandler);
	intervalEditor3.addChangeListener(saveHandler);
	jCheckBox1.addActionListener(saveHandler);
	jCheckBox2.addActionListener(saveHandler);
	jCheckBox3.addActionListener(saveHandler);
	disketaChB1.addActionListener(saveHandler);
	disketaChB2.addActionListener(saveHandler);
	spolecneCislovaniCheckBox.addActionListener(saveHandler);

	// Registers this panel with predplneniUdajuDataSource so valueChanged runs when its values
	// change.
	PostOfficeDataSource.predplneniUdajuDataSource()
		.addDataSourceValueChangedListener(this);
    }

    /**
     * Common numbering ties the two assigned series together: it disables the first row's panel,
     * forces the second row on and deselects the general checkbox, leaving the general editors'
     * enabled state as it was. Turning it off re-enables the first row's panel and disables the
     * first row's editors unless jCheckBox1 is selected.
     */
    void spolecneCislovaniCheckBox_actionPerformed(ActionEvent e) {
	if (spolecneCislovaniCheckBox.isSelected()) {
	    this.pridelena1Panel.setEnabled(false);
	    this.jCheckBox2.setSelected(true);
	    this.kodZasilkyEditor2.setEnabled(true);
	    this.intervalEditor2.setEnabled(true);
	    this.jCheckBox3.setSelected(false);

	} else {
	    this.pridelena1Panel.setEnabled(true);
	    if (!jCheckBox1.isSelected()) {
		this.kodZasilkyEditor1.setEnabled(false);
		this.intervalEditor1.setEnabled(false);
	    }
	}
    }

    /**
     * The general row may follow its checkbox only when both assigned rows are visible
     * (viditelneRady & 3 == 3) and exactly one of them is selected. In every other case it is
     * forced on, each assigned row whose editor is watching changes is switched off, and common
     * numbering is disabled. Example: viditelneRady 6 gives 6 & 3 = 2 < 3, so jCheckBox3 cannot be
     * unchecked.
     */
    void jCheckBox3_actionPerformed(ActionEvent e) {
	if ((viditelneRady & 3) < 3
		|| !(jCheckBox1.isSelected() ^ jCheckBox2.isSelected())) {
	    jCheckBox3.setSelected(true);
	    // During init watching is off, so loaded assigned rows are not cleared.
	    if (kodZasilkyEditor1.isWatchingChanges()) {
		jCheckBox1.setSelected(false);
		kodZasilkyEditor1.setEnabled(false);
		intervalEditor1.setEnabled(false);
	    }
	    if (kodZasilkyEditor2.isWatchingChanges()) {
		jCheckBox2.setSelected(false);
		kodZasilkyEditor2.setEnabled(false);
		intervalEditor2.setEnabled(false);
	    }
	    kodZasilkyEditor3.setEnabled(true);
	    intervalEditor3.setEnabled(true);
	    spolecneCislovaniCheckBox.setEnabled(false);
	} else {
	    boolean really = jCheckBox3.isSelected();
	    kodZasilkyEditor3.setEnabled(really);
	    intervalEditor3.setEnabled(really);
	}
    }

    /**
     * Enables the second row's editors to match its checkbox and re-enables common numbering. The
     * general row is switched off when both assigned rows are selected, or when they are not both
     * visible and either one is selected.
     */
    void jCheckBox2_actionPerformed(ActionEvent e) {
	kodZasilkyEditor2.setEnabled(jCheckBox2.isSelected());
	intervalEditor2.setEnabled(jCheckBox2.isSelected());
	spolecneCislovaniCheckBox.setEnabled(true);

	if ((jCheckBox1.isSelected() && jCheckBox2.isSelected())
		|| ((viditelneRady & 3) < 3 && (jCheckBox1.isSelected() || jCheckBox2
			.isSelected()))) {
	    jCheckBox3.setSelected(false);
	    kodZasilkyEditor3.setEnabled(false);
	    intervalEditor3.setEnabled(false);
	    spolecneCislovaniCheckBox.setEnabled(true);
	}
    }

    /**
     * Same rule as jCheckBox2_actionPerformed but for the first row, with "both visible" tested as
     * a non-zero product of bits 1 and 2.
     */
    void jCheckBox1_actionPerformed(ActionEvent e) {
	kodZasilkyEditor1.setEnabled(jCheckBox1.isSelected());
	intervalEditor1.setEnabled(jCheckBox1.isSelected());
	if ((((viditelneRady & 1) * (viditelneRady & 2)) > 0
		&& jCheckBox1.isSelected() && jCheckBox2.isSelected())
		|| (((viditelneRady & 1) * (viditelneRady & 2)) == 0 && (jCheckBox1
			.isSelected() || jCheckBox2.isSelected()))) {
	    jCheckBox3.setSelected(false);
	    kodZasilkyEditor3.setEnabled(false);
	    intervalEditor3.setEnabled(false);
	    spolecneCislovaniCheckBox.setEnabled(true);
	}
    }

    /**
     * Replaces the stored series. It first deletes every P012CISLA row for this shipment type and
     * contract, and the P013INTERVALY rows for the current P002_ID, the shipment type and the
     * P012_ID current in cislovaniDataSource. It then appends one series row and one interval row
     * per visible UI row. Each block catches and prints its own exception, so one failure does not
     * stop the rest.
     */
    public synchronized void save() {
	// Nothing is saved before init has finished, so loading values cannot write them back.
	if (doingInit) {
	    System.out.println("save cancelled, doingInit");
	    return;
	}
	doingSave = true;
	System.out.println("CislovaniPanel.save()");
	int row = -1;
	Integer sml = new Integer(this.getSmlouvaId());
	try {
	    // The delete statements are built with the data server's SQLBuilder and run directly on
	    // its connection.
	    String cislovaniDeleteQuery = ((DBDataServer) cislovaniDataSource
		    .getDataServer()).getSqlBuilder().buildDelete(
		    "P012CISLA", new String[] { "P911_ID", "P011_ID" },
		    new Object[] { new Integer(this.getZasilkaId()), sml });
	    ((DBDataServer) cislovaniDataSource.getDataServer()).getConnection()
		    .executeSQL(cislovaniDeleteQuery);

	    String intervalyDeleteQuery = ((DBDataServer) cislovaniIntervalDataSource
		    .getDataServer())
		    .getSqlBuilder()
		    .buildDelete(
			    "P013INTERVALY",
			    new String[] { "P002_ID", "P911_ID", "P012_ID" },
			    new Object[] {
				    PostOfficeDataSource
					    .strediskaDataSource(
						    false)
					    .getActualValue(
						    "P002_ID"),
				    new Integer(this.getZasilkaId()),
				    cislovaniDataSource
					    .getActualValue("P012_ID") });
	    ((DBDataServer) cislovaniDataSource.getDataServer()).getConnection()
		    .executeSQL(intervalyDeleteQuery);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

	if ((viditelneRady & 1) > 0) {
	    try {
		// The series row is committed before its interval row, and the interval takes P012_ID from
		// cislovaniDataSource's current row, which addRowMoveLast left on this new row.
		cislovaniDataSource.addRowMoveLast();
		cislovaniDataSource.startUpdateLater();
		cislovaniDataSource.setActualValue(sml, "P011_ID");
		cislovaniDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniDataSource.setActualValue(new Integer(0),
			"P012_TYP_CISL");
		// P012_TYP_RADY comes from P130_PR1TYP; for a type with no P130 row, tentoTyp has no such
		// key and null is written.
		cislovaniDataSource.setActualValue(((Integer) tentoTyp
			.get("P130_PR1TYP")), "P012_TYP_RADY");
		// The first row counts as active only when its checkbox is both selected and enabled, so a
		// disabled row is saved as "N".
		cislovaniDataSource.setActualValue((jCheckBox1.isSelected() && jCheckBox1
			.isEnabled()) ? "A" : "N", "P012_AKTIVNI");
		cislovaniDataSource.setActualValue(kodZasilkyEditor1
			.getPreffix(), "P012_PREFIX");
		cislovaniDataSource.setActualValue(new Integer(
			kodZasilkyEditor1.getPosl()), "P012_POSL");
		cislovaniDataSource.setActualValue(kodZasilkyEditor1
			.getSuffix(), "P012_SUFIX");
		cislovaniDataSource.setActualValue((disketaChB1.isSelected() && disketaChB1
			.isEnabled()) ? "A" : "N", "P012_DISKETA");
		cislovaniDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	    try {
		cislovaniIntervalDataSource.addRowMoveLast();
		cislovaniIntervalDataSource.startUpdateLater();
		cislovaniIntervalDataSource.setActualValue(
			PostOfficeDataSource.strediskaDataSource(false)
				.getActualValue("P002_ID"), "P002_ID");
		cislovaniIntervalDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniIntervalDataSource.setActualValue(cislovaniDataSource
			.getActualValue("P012_ID"), "P012_ID");
		cislovaniIntervalDataSource.setActualValue(intervalEditor1
			.getFrom(), "P013_OD");
		cislovaniIntervalDataSource.setActualValue(intervalEditor1
			.getTo(), "P013_DO");
		cislovaniIntervalDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	if ((viditelneRady & 2) > 0) {
	    try {
		cislovaniDataSource.addRowMoveLast();
		cislovaniDataSource.startUpdateLater();
		cislovaniDataSource.setActualValue(sml, "P011_ID");
		cislovaniDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniDataSource.setActualValue(new Integer(0),
			"P012_TYP_CISL");
		// With common numbering the row is written with TYP_RADY 0, which init maps back to common
		// numbering; otherwise P130_PR2TYP is used.
		cislovaniDataSource
			.setActualValue(
				spolecneCislovaniCheckBox.isSelected() ? new Integer(
					0)
					: ((Integer) tentoTyp
						.get("P130_PR2TYP")),
				"P012_TYP_RADY");
		// Unlike the first row, activity here depends only on selection.
		cislovaniDataSource.setActualValue(
			jCheckBox2.isSelected() ? "A" : "N", "P012_AKTIVNI");
		cislovaniDataSource.setActualValue(kodZasilkyEditor2
			.getPreffix(), "P012_PREFIX");
		cislovaniDataSource.setActualValue(new Integer(
			kodZasilkyEditor2.getPosl()), "P012_POSL");
		cislovaniDataSource.setActualValue(kodZasilkyEditor2
			.getSuffix(), "P012_SUFIX");
		cislovaniDataSource.setActualValue((disketaChB2.isSelected() && disketaChB2
			.isEnabled()) ? "A" : "N", "P012_DISKETA");
		cislovaniDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	    try {
		cislovaniIntervalDataSource.addRowMoveLast();
		cislovaniIntervalDataSource.startUpdateLater();
		cislovaniIntervalDataSource.setActualValue(
			PostOfficeDataSource.strediskaDataSource(false)
				.getActualValue("P002_ID"), "P002_ID");
		cislovaniIntervalDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniIntervalDataSource.setActualValue(cislovaniDataSource
			.getActualValue("P012_ID"), "P012_ID");
		cislovaniIntervalDataSource.setActualValue(intervalEditor2
			.getFrom(), "P013_OD");
		cislovaniIntervalDataSource.setActualValue(intervalEditor2
			.getTo(), "P013_DO");
		cislovaniIntervalDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }

	}
	// The general row is written with TYP_CISL 1 and TYP_RADY 0; it stores P012_PSC and no
	// P012_DISKETA.
	if ((viditelneRady & 4) > 0) {
	    try {
		cislovaniDataSource.addRowMoveLast();
		cislovaniDataSource.startUpdateLater();
		cislovaniDataSource.setActualValue(sml, "P011_ID");
		cislovaniDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniDataSource.setActualValue(new Integer(1),
			"P012_TYP_CISL");
		cislovaniDataSource.setActualValue(new Integer(0),
			"P012_TYP_RADY");
		// Active only if jCheckBox3 is selected and the two assigned rows are not both selected.
		cislovaniDataSource
			.setActualValue(
				(jCheckBox3.isSelected() && (!(jCheckBox1
					.isSelected() && jCheckBox2
					.isSelected())) ? "A" : "N"),
				"P012_AKTIVNI");
		cislovaniDataSource.setActualValue(kodZasilkyEditor3
			.getPreffix(), "P012_PREFIX");
		cislovaniDataSource.setActualValue(kodZasilkyEditor3.getPsc(),
			"P012_PSC");
		cislovaniDataSource.setActualValue(new Integer(
			kodZasilkyEditor3.getPosl()), "P012_POSL");
		cislovaniDataSource.setActualValue(kodZasilkyEditor3
			.getSuffix(), "P012_SUFIX");
		cislovaniDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	    try {
		cislovaniIntervalDataSource.addRowMoveLast();
		cislovaniIntervalDataSource.startUpdateLater();
		cislovaniIntervalDataSource.setActualValue(
			PostOfficeDataSource.strediskaDataSource(false)
				.getActualValue("P002_ID"), "P002_ID");
		cislovaniIntervalDataSource.setActualValue(new Integer(this
			.getZasilkaId()), "P911_ID");
		cislovaniIntervalDataSource.setActualValue(cislovaniDataSource
			.getActualValue("P012_ID"), "P012_ID");
		cislovaniIntervalDataSource.setActualValue(intervalEditor3
			.getFrom(), "P013_OD");
		cislovaniIntervalDataSource.setActualValue(intervalEditor3
			.getTo(), "P013_DO");
		cislovaniIntervalDataSource.commitUpdateLater();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }

	}
	// Cleared only after all inserts, so any init reached while saving has been skipped.
	doingSave = false;
    }

    public int getCislovaniRow(int typCisl) {
	return getCislovaniRow(new Integer(typCisl));
    }

    /**
     * Returns the index of the first series row whose P012_TYP_CISL equals the argument, or -1
     * when there is none or the argument is not an Integer; for example getCislovaniRow(1) finds
     * the first general series row.
     */
    public int getCislovaniRow(Object typCislO) {
	try {
	    if (typCislO != null && (typCislO instanceof Integer)) {
		for (int i = 0; i < cislovaniDataSource.getRowCount(); i++) {
		    if (((Integer) cislovaniDataSource.getValueAt(i,
			    cislovaniDataSource.getColumnIndex("P012_TYP_CISL")))
			    .equals(typCislO)) {
			return i;
		    }
		}
	    }
	    return -1;
	} finally {
	}
    }

    /**
     * Focus goes to the first assigned row's checkbox.
     */
    public boolean requestFocusInWindow() {
	return jCheckBox1.requestFocusInWindow();
    }

    public Component getFocusRequest() {
	return jCheckBox1;
    }

    /**
     * Applies enabling to every descendant rather than to the panel's own flag: disabling records
     * each component's current state and disables it, and enabling restores the recorded state, so
     * rows that were off before stay off.
     */
    public void setEnabled(boolean enabled) {
	setEnabled(this, enabled);
    }

    /**
     * Records the current enabled state of every descendant, overwriting earlier entries.
     */
    public void buildEnabledMap() {
	buildEnabledMap(this);
    }

    /**
     * Walks depth-first, recursing into each child.
     */
    private void buildEnabledMap(Container cont) {
	for (int i = 0; i < cont.getComponentCount(); i++) {
	    enabledMap.put(cont.getComponent(i), new Boolean(cont
		    .getComponent(i).isEnabled()));
	    if (cont instanceof Container) {
		buildEnabledMap((Container) cont.getComponent(i));
	    }
	}
    }

    private void setEnabled(Container cont, boolean enabled) {
	for (int i = 0; i < cont.getComponentCount(); i++) {
	    // Components with no recorded state are simply enabled.
	    if (enabled) {
		if (enabledMap.containsKey(cont.getComponent(i))) {
		    cont.getComponent(i).setEnabled(
			    ((Boolean) enabledMap.get(cont.getComponent(i)))
				    .booleanValue());
		} else {
		    cont.getComponent(i).setEnabled(enabled);
		}
	    } else {
		// Each component's state is recorded before it is disabled; a second disable overwrites
		// the record with the already-disabled state.
		enabledMap.put(cont.getComponent(i), new Boolean(cont
			.getComponent(i).isEnabled()));
		cont.getComponent(i).setEnabled(false);
	    }
	    if (cont instanceof Container) {
		setEnabled((Container) cont.getComponent(i), enabled);
	    }
	}

    }

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    public void reopened(DataSourceValueChangedEvent e) {
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
    }

    /**
     * When the current row of predplneniUdajuDataSource has P120_SMLOVL "A", the checkboxes and
     * code editors of all three rows are disabled; the interval editors are left as they are, and
     * nothing here re-enables them.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
	DataSource pred = PostOfficeDataSource.predplneniUdajuDataSource();
	if (pred.getActualValue("P120_SMLOVL") != null
		&& pred.getActualValue("P120_SMLOVL").equals("A")) {
	    this.jCheckBox1.setEnabled(false);
	    this.kodZasilkyEditor1.setEnabled(false);
	    this.jCheckBox2.setEnabled(false);
	    this.kodZasilkyEditor2.setEnabled(false);
	    this.jCheckBox3.setEnabled(false);
	    this.kodZasilkyEditor3.setEnabled(false);
	}
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
}
