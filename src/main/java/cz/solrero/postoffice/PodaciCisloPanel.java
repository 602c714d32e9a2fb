/*
 * Lays out a row of text fields for one postal receipt number, following a comma-separated format
 * such as "P2,C9,K1,S1". Each part is a type letter followed by a length: P is the prefix, Z the
 * postcode, C the number, K the check digit and S the suffix. Every field is bound to a column of
 * a private one-row in-memory DataSource, so values written through the setters survive when a new
 * format rebuilds the fields. Given a series id, the panel reads the format from p924 via the
 * shared P016CISLOKZASILCE source and may lock a preset prefix. Edits in the number field
 * recompute the check digit, and each data-source change is re-sent to the panel's own listeners.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.tools.SPMaskFormatter;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel, ktery umoznuje zadavani prefixu sufixu a dulezitych casti
 * podaciho cisla napr pro potreby datoveho centra mapuje jednotlive casti podaciho cisla
 * do konkretnich atributu v DS
 * format je popsany pomoci retezce ("P2,Z5,C9,K1,S2")
 * predavana hodnota ze sloupce P924_TVAR, kde je popsana do jake tabulky 
 * a jake sloupce dat z panelu se pouzije atd... 
 */
public class PodaciCisloPanel extends JPanel implements
		DataSourceValueChangedListener, DocumentListener {

    private Object smlouvaId = null;
	/**
	 * Default used by the no-argument constructor until setFormat or setP016ID replaces it.
	 */
	private String formatPC = "P2,C9,K1,S1";
	private DataSource podaciDataSource = null;
	/**
	 * Splits a part into its letters and its length, so "C9" gives "C" and 9. A part without
	 * trailing digits, or one starting with digits, does not match and adds no field.
	 */
	private Pattern p = Pattern.compile("(\\D+)(\\d+)");
	/**
	 * Reset at the start of each build and set when a Z part is seen. A C part that comes after it
	 * is then placed at x 59 instead of 22.
	 */
	private boolean containsZip = false;
	/**
	 * Cleared once a non-blank prefix is found for the series; setEnabled then makes the prefix
	 * field read-only and unfocusable.
	 */
	private boolean prefixEditable = true;
	/**
	 * Kept here because isEnabled is overridden, and setEnabled(isEnabled()) reapplies it to
	 * freshly built fields.
	 */
	private boolean enabled = true;
	private DBTextField prefixField = null;
	private DBTextField pscField = null;
	private DBTextField cisloField = null;
	private DBTextField kontrolniField = null;
	private DBTextField suffixField = null;
	private PodaciCisloPanelPredplneni predplneni = null;
	/**
	 * When true, the C and S fields skip their contract-based prefill on focus.
	 */
	private boolean obecna;

	public void setContainsZip(boolean containsZip) {
		this.containsZip = containsZip;
	}
	
	private Object idCPS = null;
	
	private Object zasilkaId = null;
	
	/**
	 * Notified in registration order by fireValueChanged; a listener added twice is called twice.
	 */
	protected ArrayList listeners = new ArrayList();
	
	public void addChangeListener(DataSourceValueChangedListener listener){
		listeners.add(listener);
	}
	
	public void fireValueChanged(DataSourceValueChangedEvent evt){
		// Copies column, index, values and row into a new event whose source is this panel, so
		// listeners see the panel rather than the inner data source.
		DataSourceValueChangedEvent newEvt = new DataSourceValueChangedEvent(this);
		newEvt.setColumn(evt.getColumn());
		newEvt.setColumnIndex(evt.getColumnIndex());
		newEvt.setNewValue(evt.getNewValue());
		newEvt.setOldValue(evt.getOldValue());
		newEvt.setRow(evt.getRow());
		for (int i=0; i<listeners.size(); i++) {
			((DataSourceValueChangedListener)listeners.get(i)).valueChanged(newEvt);
		}
	}
	
	

	public boolean isContainsZip() {
		return containsZip;
	}

	/**
	 * Created on first use and shared by every panel. setP016ID moves its actual row, so that row
	 * is common state.
	 */
	private static DataSource cisloKZasilceDataSource = null;

	public static DataSource getCisloKZasilceDataSource(){
		if (cisloKZasilceDataSource == null){
			cisloKZasilceDataSource = DataSource.createTableDataSource("P016CISLOKZASILCE");
		}
		return cisloKZasilceDataSource;
	}
	
	/**
	 * 
	 * @param p016_id ID ciselne rady prikladam se da nacist z p016 tabulky, ale lepsi je 
	 * pouzit DS P016CISLOKZASILCE
	 */
	public PodaciCisloPanel(Object p016_id) {
		this();
		setP016ID(p016_id);
		rebuildPanel();

		DataSource ds = getCisloKZasilceDataSource();

		// A missing series gives -1, which leaves prefix and suffix null, so nothing is preset.
		int rowIndex = ds.getRowIndex("P016_ID", p016_id);

		String prefix = null;
		String suffix = null;

		if (rowIndex >= 0){
			prefix = (String)ds.getValueAt(rowIndex, "P016_PREFIX");
			suffix = (String)ds.getValueAt(rowIndex, "P016_SUFIX");
			zasilkaId = ds.getValueAt(rowIndex, "P911_ID");
		}
		if ((prefix != null) &&  (prefix.trim().length() > 0)){
			prefixEditable = false;
			setPrefix(prefix);
		}
		if ((suffix != null) && (suffix.trim().length() >0)){
			// Unlike the prefix, a preset suffix is only filled in and stays editable.
			suffixField.setText(suffix);
		}
		// prefixEditable may have just changed, and only setEnabled applies it to the prefix
		// field.
		setEnabled(isEnabled()); //predesle musim zavolat
		idCPS = PostOfficeDataSource.ciselnikZasilekDataSource().getValueAt(
				PostOfficeDataSource.ciselnikZasilekDataSource().getRowIndex("P911_ZKRATKA", "CPS"), "P911_ID");
	}
	
	
	public PodaciCisloPanel() {
		setOpaque(false);
		buildPanel();
	}

	public void setFormat(String formatPC) {
		this.formatPC = formatPC;
		rebuildPanel();
	}

	public String getFormat() {
		return formatPC;
	}

	/**
	 * References are nulled so the getters return null for parts missing from the new format. The
	 * data source and its values are kept.
	 */
	protected void rebuildPanel(){
		removeAll();
		prefixField = null;
		pscField = null;
		cisloField = null;
		kontrolniField = null;
		suffixField = null;
		buildPanel();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only the prefix field has its editability set here. The K field stays read-only from
	 * addPart.
	 */
	public void setEnabled(boolean enabled) {
		if (prefixField != null){
			prefixField.setEditable(prefixEditable);
			prefixField.setFocusable(prefixEditable);
			prefixField.setEnabled(enabled);
		}
		if (pscField   != null) pscField.setEnabled(enabled);
		if (cisloField != null) cisloField.setEnabled(enabled);
		if (kontrolniField != null) kontrolniField.setEnabled(enabled);
		if (suffixField != null) suffixField.setEnabled(enabled);
		this.enabled = enabled;
	}

	/**
	 * Two lookups: the series row gives P924_ID, and that p924 row gives the format string. If
	 * either row is missing, the current format and fields stay as they are.
	 */
	public void setP016ID(Object p016_id) {
		if (p016_id == null) return;
		DataSource ds = getCisloKZasilceDataSource();
		if (ds.setActualRow("P016_ID", p016_id)){
			DataSource formatCisel = PostOfficeDataSource.p924();
			if (formatCisel.setActualRow("P924_ID", ds.getActualValue("P924_ID"))){
				setFormat((String)formatCisel.getActualValue("P924_TVAR"));
			}
		}
	}
	
	public void setPrefix(String prefix){
		// Reapplies the prefix lock before writing. The value goes into the data source and
		// appears through the bound field.
		setEnabled(isEnabled());
		getDataSource().setActualValue(prefix, "PREFIX");
	}

	public String getPrefix(){
		// The getters read the field text, not the data source, and return null when the format
		// has no such part.
		if (prefixField == null) return null;
		return prefixField.getText();
	}
	
	public String getPSC(){
		if (pscField == null) return null;
		return pscField.getText();
	}
	
	public String getCislo(){
		if (cisloField == null) return null;
		return cisloField.getText();
	}
	
	public String getKontrolni(){
		if (kontrolniField == null) return null;
		return kontrolniField.getText();
	}
	
	public String getSuffix(){
		if (suffixField == null) return null;
		return suffixField.getText();
	}
	
	public void setCislo(String podaci) {
		// The check digit is recalculated from the field, or from this stored value while the
		// field text is blank.
		getDataSource().setActualValue(podaci, "PODACI");
		upravKontrolniZnak();
	}

	public void setPSC(String psc) {
		getDataSource().setActualValue(psc, "PSC");
	}

	public void setSuffix(String sufix) {
		setEnabled(isEnabled());
		getDataSource().setActualValue(sufix, "SUFFIX");
	}
	
	protected DataSource createPCDataSource() {
        SimpleDataServer sds = new SimpleDataServer();
        // One row of five empty strings, one for each column in the order added below.
        sds.add(new Object[]{"","","","",""});
        DataSource ds = new DataSource(sds);
        sds.setDataSource(ds);
        Column col = new Column();
        col.setColumnName("PREFIX");
        ds.addColumn(col);
        col = new Column();
        col.setColumnName("PSC");
        ds.addColumn(col);
        col = new Column();
        col.setColumnName("PODACI");
        col.setColumnClass(String.class);
        // A 9-digit default mask; addPart replaces it with the length given in the format.
        col.setMaskFormatter(SPMaskFormatter.celeCisloAsString(9));
        ds.addColumn(col);
        col = new Column();
        col.setColumnName("KONTROLNI");
        ds.addColumn(col);
        col = new Column();
        col.setColumnName("SUFFIX");
        ds.addColumn(col);

        // The panel listens to its own data source, so changes reach valueChanged and are
        // re-fired.
        ds.addDataSourceValueChangedListener(this);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

	public DataSource getDataSource(){
		if (podaciDataSource == null){
			podaciDataSource = createPCDataSource();
		}
		return podaciDataSource;
	}
	

	protected void buildPanel(){
		setContainsZip(false);
		// Fields get absolute bounds in addPart, hence the null layout.
		setLayout( null );
		
		// Parts are handled in order, so in "P2,Z5,C9,K1,S1" the Z part is seen before C and
		// shifts it right.
		String[] parts = getFormat().split(",");
		if ((parts==null) || (parts.length==0)) return;
		for (int i = 0; i < parts.length; i++) {
			addPart(parts[i]);	
		}
		setEnabled(isEnabled());
	}

    /**
     * A delegate, if set, decides. Otherwise the first P011SMLOZ row for the contract joins
     * P011_OBVOD and P011_ZAKCIS, so "12" and 345 give "12345". Returns null when there is no row
     * or either value is null.
     */
    protected String getObvodZakCis(){
        if(getPredplneni()!=null){
            return getPredplneni().getObvodZakCis(getSmlouvaId());
        }else {
            DataSource ds = DataSource.createTableDataSource("*", "P011SMLOZ", SQLBuilder.getWherePair("P011_ID", getSmlouvaId()), "", "");
            if (ds.getRowCount() >= 1) {
                Object obvod = ds.getValueAt(0, "P011_OBVOD");
                Object zakCis = ds.getIntegerAt(0, "P011_ZAKCIS");
                if (obvod != null && zakCis != null) {
                    String text = obvod.toString() + zakCis.toString();
                    return text;

                }
            }
        }
        return null;
    }
	
    /**
     * Uses the same lookup order as getObvodZakCis and returns P011_TYP_POD as text, or null.
     */
    protected String getTypPodavatele(){
        if(getPredplneni()!=null){
            return getPredplneni().getTypPodavatele(getSmlouvaId());
        }else {
            DataSource ds = DataSource.createTableDataSource("*", "P011SMLOZ", SQLBuilder.getWherePair("P011_ID", getSmlouvaId()), "", "");
            if (ds.getRowCount() >= 1) {
                Object typPod = ds.getValueAt(0, "P011_TYP_POD");
                if (typPod != null) {
                    String text = typPod.toString();
                    return text;
                }
            }
        }
        return null;
    }
    
	protected void addPart(String part){
		Matcher m = p.matcher(part);
		String typPole;
		if (m.matches()){
			typPole = m.group(1);
			String delkaStr = m.group(2);
			int delka = Integer.parseInt(delkaStr);
			// Stays null for letters other than P, Z, C, S and K, so such parts add no field.
			DBTextField component = null; //vzdy musi byt definovano
			DataSource ds = getDataSource();
			if ( (typPole.equals("P")) || (typPole.equals("Z")) || (typPole.equals("C")) || (typPole.equals("S")) ){
                if (typPole.equals("C")){
                    component = new DBTextField() {
                        public void focusGained(FocusEvent e) {
                            // true => provede se super.focusGained(e)
                            boolean doSelect = true;
                            // Prefill runs only when a contract is set, the number is not obecna
                            // and the field is empty. When it fills in text, the default focus
                            // handling is skipped.
                            if (PodaciCisloPanel.this.getSmlouvaId() != null && !PodaciCisloPanel.this.isObecna()) {
                                System.out.println("smlouvaId: " + PodaciCisloPanel.this.getSmlouvaId());
                                if (getText() == null || getText().length() == 0) {
                                    String text = null;
                                    text = PodaciCisloPanel.this.getObvodZakCis();
                                    if (text != null) {
                                        DBTextField.setDBFieldText(this, text);
                                        // false => neprovede super.focusGained(e)
                                        doSelect = false;
                                    }
                                }
                            }
                            if (doSelect)
                                super.focusGained(e);
                        }
                    };
                }else if (typPole.equals("S")){
                        component = new DBTextField() {
                            public void focusGained(FocusEvent e) {
                                // true => provede se super.focusGained(e)
                                boolean doSelect = true;
                                // Same rule as the C field, but it fills in the contract's
                                // submitter type.
                                if (PodaciCisloPanel.this.getSmlouvaId() != null && !PodaciCisloPanel.this.isObecna()) {
                                    System.out.println("smlouvaId: " + PodaciCisloPanel.this.getSmlouvaId());
                                    if (getText() == null || getText().length() == 0) {
                                        String text = null;
                                        text = PodaciCisloPanel.this.getTypPodavatele();
                                        if (text != null) {
                                            this.setText(text);
                                            // false => neprovede super.focusGained(e)
                                            doSelect = false;
                                        }
                                    }
                                }
                                if (doSelect)
                                    super.focusGained(e);
                            }
                        };
                    }else{
					component = new DBTextField();
				}
				if ((typPole.equals("P")) || (typPole.equals("S"))){
					// P and S widths are 10 pixels per character with a 15-pixel minimum, so P2
					// gives 20 and S1 gives 15.
					int width = Math.max(delka * 10, 15);
					component.setPreferredSize(new Dimension(width,18));
				}else{
					int delkacount = delka;
					// Z and C widths are 7 pixels per character, except that C9 is widened to 70
					// instead of 63.
					if ((typPole.equals("C")) && (delka == 9)){
					 	delkacount = 10;
					}
					component.setPreferredSize(new Dimension(delkacount * 7,18));
				}
			} else  if ((typPole.equals("K"))){
				component = new DBTextField();
				component.setPreferredSize(new Dimension(15,18));
			}

			if ((typPole.equals("P"))){
				ds.getColumn("PREFIX").setMaskFormatter( SPMaskFormatter.textVelkaPismenaOmezenyPocetZnaku(delka));
				component.setDataSourceField(ds, "PREFIX");
				// X positions are fixed per type (P 0, Z 22, C 22 or 59, K 94, S 111) and do not
				// follow the actual widths.
				component.setBounds(0,0,component.getPreferredSize().width,18);
				prefixField = component;
			} else if ((typPole.equals("Z"))){
				setContainsZip(true);
				ds.getColumn("PSC").setMaskFormatter(SPMaskFormatter.celeCisloAsString(delka));
				component.setDataSourceField(ds, "PSC");
				component.setBounds(22,0,component.getPreferredSize().width,18);
				pscField = component;
			} else if ((typPole.equals("C"))){
				ds.getColumn("PODACI").setMaskFormatter(SPMaskFormatter.celeCisloAsString(delka));
				component.setDataSourceField(ds, "PODACI");
				if (isContainsZip()){
					component.setBounds(59,0,component.getPreferredSize().width,18);
				}
				else {
					component.setBounds(22,0,component.getPreferredSize().width,18);
				}
				// Only the number field is watched, so each edit there recomputes the check digit.
				component.getDocument().addDocumentListener(this);
				cisloField = component;
			} else if ((typPole.equals("K"))){
				component.setDataSourceField(ds, "KONTROLNI");
				component.setBounds(94,0,component.getPreferredSize().width,18);
				// Read-only and skipped by focus; its text comes only from upravKontrolniZnak.
				component.setEditable(false);
				component.setFocusable(false);
				kontrolniField = component;
			} else if ((typPole.equals("S"))){
				ds.getColumn("SUFFIX").setMaskFormatter( SPMaskFormatter.textVelkaPismenaOmezenyPocetZnaku(delka));
				component.setDataSourceField(ds, "SUFFIX");
				component.setBounds(111,0,component.getPreferredSize().width,18);
				suffixField = component;
			}
			if (component != null) {
				add(component);
			}
		} //if (m.matches())
		doLayout();
		repaint();
	}

	protected void upravKontrolniZnak() {
		if (cisloField == null) return;

		String cislo = cisloField.getText();
		// Falls back to the stored PODACI value while the field text is blank, for example when
		// the field has not yet shown a stored value.
		if ((cislo == null) || (cislo.trim().length() == 0)){
			cislo = (String)getDataSource().getActualValue("PODACI");
		}

		if ((cislo == null) || (cislo.trim().length() == 0)) return;

		try {
			// Parsing through double accepts leading zeros, so "000123" becomes 123 before
			// AuxPost.kontrCislo. Text that is not a number throws, is printed, and leaves the K
			// field unchanged.
			long podaci   = (long)Double.parseDouble(cislo);
			int kontr     = AuxPost.kontrCislo(podaci);

			if (kontrolniField != null) kontrolniField.setText(String.valueOf(kontr));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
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
	 * Every change is forwarded by fireValueChanged. For PODACI this includes the original null
	 * new value, even though the stored value becomes an empty string.
	 */
	public void valueChanged(DataSourceValueChangedEvent e) {
		System.out.println("PodaciCisloPanel.valueChanged(e) "+e.getColumn().getColumnName()+" "+e.getNewValue());
		//zkontroluju se sloupec je podaci a hodnota je null
		if (e.getColumn().isIdentifiedBy("PODACI") && e.getNewValue()== null){
			//obratim se primo na DS tedy getDataSource()
			getDataSource().setActualValue("",e.getColumnIndex());
		}
		fireValueChanged(e);
		
	}

	/**
	 * All three document events lead to the same recalculation, so any insert, removal or
	 * attribute change in the number field updates K.
	 */
	public void changedUpdate(DocumentEvent e) {
		upravKontrolniZnak();
	}

	public void insertUpdate(DocumentEvent e) {
		upravKontrolniZnak();
	}

	public void removeUpdate(DocumentEvent e) {
		upravKontrolniZnak();
	}

    public void setSmlouvaId(Object smlouvaId)
    {
        this.smlouvaId = smlouvaId;
    }

    public Object getSmlouvaId()
    {
        return smlouvaId;
    }

    public void setObecna(boolean obecna)
    {
        this.obecna = obecna;
    }

    public boolean isObecna()
    {
        return obecna;
    }

    public void setPredplneni(PodaciCisloPanelPredplneni predplneni)
    {
        // When set, it replaces the P011SMLOZ lookups in getObvodZakCis and getTypPodavatele.
        this.predplneni = predplneni;
    }

    public PodaciCisloPanelPredplneni getPredplneni()
    {
        return predplneni;
    }
	
	
}
