/*
 * Swing panel for entering a shipment code in one of two forms. The assigned form has a
 * two-character prefix, a nine-digit number, a check digit and a sender type letter; the general
 * form has a prefix, a post code, a number and a two-character suffix. The type chosen at
 * construction decides which four formatted fields are laid out. A bit mask decides which fields
 * are editable and which have their backgrounds changed by setEnabled. Each text edit passes
 * through the DocumentListener methods, which may recompute the check digit and then run kontrola;
 * committed value changes become ChangeEvents once setWatchingChanges(true) is called.
 */
package cz.solrero.postoffice;

import cz.solrero.tools.SPMaskFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.MaskFormatter;

public class KodZasilkyEditor extends JPanel implements PropertyChangeListener, DocumentListener, FocusListener, KeyListener {
	/**
	 * Bit flags for setEditMask, each selecting one group of fields. CISLO and KONTR each cover
	 * one field of both editor types.
	 */
	public static final int KOD = 1;
	public static final int PSC = 2;
	public static final int CISLO = 4;
	public static final int KONTR = 8;
	public static final int PODAVATEL = 16;
	/**
	 * Editor types are plain values, not flags. Any other value lays out none of the code fields.
	 */
	public static final int TYP_PRIDELENA = 0;
	public static final int TYP_OBECNA = 1;
	/**
	 * ALL is 31, the default of editMask. CISLO_POD is 20, which leaves the prefix, post code and
	 * check digit read-only.
	 */
	public static final int ALL= KOD | PSC | CISLO | KONTR | PODAVATEL;
	public static final int CISLO_POD = CISLO | PODAVATEL;
	/**
	 * The assigned type uses fields 1, 2, 3 and 4; the general type uses fields 1, 21, 22 and 41.
	 */
	JFormattedTextField jFormattedTextField1 = null;
	JFormattedTextField jFormattedTextField2 = null;
	JFormattedTextField jFormattedTextField21 = null;
	JFormattedTextField jFormattedTextField22 = null;
	JFormattedTextField jFormattedTextField3 = null;
	JFormattedTextField jFormattedTextField4 = null;
	JFormattedTextField jFormattedTextField41 = null;
	MaskFormatter maskFormatter0 = new MaskFormatter();
	MaskFormatter maskFormatter1 = new MaskFormatter();
	MaskFormatter maskFormatter21 = new MaskFormatter();
	MaskFormatter maskFormatter22 = new MaskFormatter();
	MaskFormatter maskFormatter3 = new MaskFormatter();

	MaskFormatter maskFormatter4 = new MaskFormatter();
	MaskFormatter maskFormatter41 = new MaskFormatter();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	Color savedBackground3 = null;
	/**
	 * Warning text held while the editor is disabled, so that setEnabled(true) can put it back.
	 */
	String savedWarn = null;
	/**
	 * 31 equals ALL, so every field starts editable. Because KONTR is set, the check digit is not
	 * recomputed when the number is edited.
	 */
	int editMask = 31;
	/**
	 * The first non-null field border seen by setComponentEditable. It is shared by all fields and
	 * restores their border when they are made editable again.
	 */
	private Border savedBorder = null;

	/**
	 * Shows "!!" after a failed kontrola; its tooltip holds the error text that
	 * getLastErrorMessage returns.
	 */
	javax.swing.JLabel warnLabel = new JLabel();
	javax.swing.border.Border border1;

	private int typEditoru;
	/**
	 * Copy-on-write list: add and remove replace the Vector instead of changing it, so
	 * fireStateChanged can loop over the one it read. Being transient, it is null after
	 * deserialization, which addChangeListener handles.
	 */
	private transient Vector changeListeners;
	/**
	 * Off by default, so propertyChange fires no ChangeEvents until setWatchingChanges(true) is
	 * called.
	 */
	private boolean watchingChanges = false;

	public KodZasilkyEditor() {
		this(KodZasilkyEditor.TYP_PRIDELENA);
	}

	/**
	 * Any exception from jbInit, such as a mask that setMask rejects, is only printed, which
	 * leaves the panel partly built.
	 */
	public KodZasilkyEditor(int typEditoru) {
		try {
			jbInit(typEditoru);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Order matters here. The type is stored first and listeners are attached before layout.
	 * setEditMask runs last, so setComponentEditable captures a field border before any border is
	 * cleared.
	 */
	void jbInit(int typEditoru) throws Exception {
		this.setTypEditoru(typEditoru);
		border1 = BorderFactory.createEmptyBorder(0, 2, 0, 2);
		maskFormatter0.setMask("U*");
		maskFormatter0.setPlaceholderCharacter('_');
		maskFormatter0.setValidCharacters("ABCDEFGHIJKLMNOPQRSTUVWXYZ ");
		maskFormatter0.setOverwriteMode(true);
		maskFormatter1.setMask("#########");
		maskFormatter1.setPlaceholderCharacter('_');
		maskFormatter21.setMask("### ##");
		maskFormatter21.setAllowsInvalid(false);
		maskFormatter21.setPlaceholderCharacter('_');
		maskFormatter21.setValueContainsLiteralCharacters(false);


		maskFormatter3.setMask("#");

		maskFormatter4.setMask("U");
		maskFormatter4.setValidCharacters("MCUFLBTE");

		maskFormatter41.setMask("**");
		maskFormatter41.setValidCharacters("ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890");

		SPMaskFormatter mask1 = new SPMaskFormatter();
		mask1.setEditMask("_$L,1,2$");

		SPMaskFormatter mask11 = new SPMaskFormatter();
		mask11.setEditMask("_$A,9,9$");

		SPMaskFormatter mask2 = new SPMaskFormatter();
		mask2.setEditMask("_$N,3,10$");

		SPMaskFormatter mask3 = new SPMaskFormatter();
		mask3.setEditMask("_$A,2,2$");

		SPMaskFormatter mask4 = new SPMaskFormatter();
		mask4.setEditMask("_$N,1,10$");

		jFormattedTextField1 = new JFormattedTextField(mask1);
		// ToUpperAdapter is attached only to the prefix and suffix fields, the two that take
		// letters.
		jFormattedTextField1.addKeyListener(ToUpperAdapter.getInstance());
		jFormattedTextField2 = new JFormattedTextField(mask11);
		jFormattedTextField21 = new JFormattedTextField(maskFormatter21);
		jFormattedTextField22 = new JFormattedTextField(mask4);

		jFormattedTextField3 = new JFormattedTextField(maskFormatter3);
		jFormattedTextField4 = new JFormattedTextField(maskFormatter4);

		jFormattedTextField41 = new JFormattedTextField(maskFormatter41);
		jFormattedTextField41.addKeyListener(ToUpperAdapter.getInstance());
		this.setLayout(borderLayout1);
		jFormattedTextField1.setCaretPosition(0);

		jFormattedTextField1.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField1.setPreferredSize(new Dimension(25, 21));
		jFormattedTextField1.setText("");
		jFormattedTextField1.setToolTipText("Kód typu zásilky");
		jFormattedTextField1.addKeyListener(this);
		jFormattedTextField1.addFocusListener(this);

		jFormattedTextField2.setCaretPosition(0);
		jFormattedTextField2.setHorizontalAlignment(SwingConstants.TRAILING);
		jFormattedTextField2.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField2.setPreferredSize(new Dimension(70, 21));
		jFormattedTextField2.setRequestFocusEnabled(true);
		jFormattedTextField2.setText("");
		jFormattedTextField2.setToolTipText("Číslo zásilky");
		jFormattedTextField2.addKeyListener(this);
		jFormattedTextField2.addFocusListener(this);

		jFormattedTextField21.setCaretPosition(0);
		jFormattedTextField21.setHorizontalAlignment(SwingConstants.CENTER);
		jFormattedTextField21.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField21.setPreferredSize(new Dimension(45, 21));
		jFormattedTextField21.setRequestFocusEnabled(true);
		jFormattedTextField21.setText("");
		jFormattedTextField21.setToolTipText("PSČ podací ");
		jFormattedTextField21.addKeyListener(this);
		jFormattedTextField21.addFocusListener(this);

		jFormattedTextField22.setCaretPosition(0);
		jFormattedTextField22.setHorizontalAlignment(SwingConstants.TRAILING);
		jFormattedTextField22.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField22.setPreferredSize(new Dimension(60, 21));
		jFormattedTextField22.setRequestFocusEnabled(true);
		jFormattedTextField22.setText("");
		jFormattedTextField22.setToolTipText("Číslo zásilky");
		jFormattedTextField22.addKeyListener(this);
		jFormattedTextField22.addFocusListener(this);

		jFormattedTextField3.setCaretPosition(0);
		jFormattedTextField3.setHorizontalAlignment(SwingConstants.CENTER);
		jFormattedTextField3.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField3.setPreferredSize(new Dimension(20, 21));
		jFormattedTextField3.setSelectionStart(0);

		jFormattedTextField3.setText("");
		jFormattedTextField3.setToolTipText("Kontrolní znak");
		jFormattedTextField3.addKeyListener(this);
		jFormattedTextField3.addFocusListener(this);

		jFormattedTextField4.setCaretPosition(0);
		jFormattedTextField4.setHorizontalAlignment(SwingConstants.CENTER);
		jFormattedTextField4.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField4.setPreferredSize(new Dimension(20, 21));
		jFormattedTextField4.setText("");
		jFormattedTextField4.setToolTipText("Typ podavatele");
		jFormattedTextField4.addKeyListener(this);
		jFormattedTextField4.addFocusListener(this);

		jFormattedTextField41.setCaretPosition(0);
		jFormattedTextField41.setHorizontalAlignment(SwingConstants.CENTER);
		jFormattedTextField41.setMinimumSize(new Dimension(6, 21));
		jFormattedTextField41.setPreferredSize(new Dimension(30, 21));
		jFormattedTextField41.setText("");
		jFormattedTextField41.setToolTipText(null);
		jFormattedTextField41.addKeyListener(this);
		jFormattedTextField41.addFocusListener(this);


		// Every text change in these six fields reaches insertUpdate, removeUpdate or
		// changedUpdate, and therefore kontrola. Suffix field 41 is watched only through its value
		// property.
		jFormattedTextField1.getDocument().addDocumentListener(this);
		jFormattedTextField2.getDocument().addDocumentListener(this);
		jFormattedTextField21.getDocument().addDocumentListener(this);
		jFormattedTextField22.getDocument().addDocumentListener(this);
		jFormattedTextField3.getDocument().addDocumentListener(this);
		jFormattedTextField4.getDocument().addDocumentListener(this);
		// Only committed value changes reach propertyChange, which turns them into ChangeEvents.
		jFormattedTextField1.addPropertyChangeListener("value", this);
		jFormattedTextField2.addPropertyChangeListener("value", this);
		jFormattedTextField21.addPropertyChangeListener("value", this);
		jFormattedTextField22.addPropertyChangeListener("value", this);
		jFormattedTextField3.addPropertyChangeListener("value", this);
		jFormattedTextField4.addPropertyChangeListener("value", this);
		jFormattedTextField41.addPropertyChangeListener("value", this);

		// Both types share prefix field 1. The other three fields depend on the type, and fields
		// of the other type stay out of the panel.
		switch(typEditoru) {
			case KodZasilkyEditor.TYP_PRIDELENA : {
				jPanel1.add(jFormattedTextField1, null);
				jPanel1.add(jFormattedTextField2, null);
				jPanel1.add(jFormattedTextField3, null);
				jPanel1.add(jFormattedTextField4, null);
				break;
			}
			case KodZasilkyEditor.TYP_OBECNA : {
				jPanel1.add(jFormattedTextField1, null);
				jPanel1.add(jFormattedTextField21, null);
				jPanel1.add(jFormattedTextField22, null);
				jPanel1.add(jFormattedTextField41, null);
				break;
			}
			default: {
			}
		}
		jPanel1.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(1);
		flowLayout2.setVgap(0);
		this.setDebugGraphicsOptions(0);

		warnLabel.setBackground(Color.white);
		warnLabel.setFont(new Font("Dialog", Font.BOLD, 11));
		warnLabel.setForeground(Color.red);
		warnLabel.setBorder(border1);
		warnLabel.setToolTipText(null);
		warnLabel.setPreferredSize(new Dimension(10, 15));
		this.add(jPanel1, BorderLayout.CENTER);
		// The warning label sits after the four fields in the same left-aligned flow row.
		jPanel1.add(warnLabel, null);
		// Applies the default mask of 31, so every field gets its editable state and border
		// through setComponentEditable.
		setEditMask(editMask);

	}

	/**
	 * Returns the committed value, not the typed text. Because literal characters are kept out of
	 * the value, a post code typed as "110 00" comes back as "11000".
	 */
	public String getPsc(){
		return (jFormattedTextField21.getValue() != null) ? jFormattedTextField21.getValue().toString() : null;
	}

	public String getPreffix(){
		return (jFormattedTextField1.getValue() != null) ? jFormattedTextField1.getValue().toString() : null;
	}

	public String getSuffix(){
		// The suffix is the sender type letter for the assigned type and the two-character field
		// 41 for the general type.
		Object val = (getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) ?jFormattedTextField4.getValue() : jFormattedTextField41.getValue();
		return (val != null) ? val.toString() : null;
	}

	/**
	 * Disabled fields take the parent's background, or a fixed grey when there is no parent yet.
	 * Enabled fields go back to white.
	 */
	public void setEnabled(boolean enabled) {
		Color falloffBackground =
				((this.getParent() != null) ? this.getParent().getBackground() : new Color(212, 208, 200));
		if (!enabled) {
			// savedWarn is filled only while it is null, so a second disable does not overwrite
			// the saved text with the cleared label.
			if (savedWarn == null) savedWarn = warnLabel.getText();
			warnLabel.setText(null);
		}
		else {
			if (savedWarn != null) warnLabel.setText(savedWarn);
		}
		jFormattedTextField1.setEnabled(enabled);
		// Backgrounds change only for fields whose edit bit is set. Read-only fields, whose border
		// was removed, keep their own background.
		if ((this.getEditMask() & KodZasilkyEditor.KOD)>0)
			jFormattedTextField1.setBackground((!enabled) ? falloffBackground : Color.white);
		jFormattedTextField2.setEnabled(enabled);
		jFormattedTextField21.setEnabled(enabled);
		jFormattedTextField22.setEnabled(enabled);

		if ((this.getEditMask() & KodZasilkyEditor.CISLO)>0) {
			jFormattedTextField2.setBackground((!enabled) ? falloffBackground : Color.white);
			jFormattedTextField22.setBackground((!enabled) ? falloffBackground : Color.white);
		}

		if ((this.getEditMask() & KodZasilkyEditor.PSC)>0)
			jFormattedTextField21.setBackground((!enabled) ? falloffBackground : Color.white);

		jFormattedTextField3.setEnabled(enabled);
		jFormattedTextField41.setEnabled(enabled);
		// KONTR governs both the check digit field and the general type's suffix field.
		if ((this.getEditMask() & KodZasilkyEditor.KONTR)>0) {
			jFormattedTextField3.setBackground((!enabled) ? falloffBackground : Color.white);
			jFormattedTextField41.setBackground((!enabled) ? falloffBackground : Color.white);
		}

		jFormattedTextField4.setEnabled(enabled);
		if ((this.getEditMask() & KodZasilkyEditor.PODAVATEL)>0)
			jFormattedTextField4.setBackground((!enabled) ? falloffBackground : Color.white);
	}

	/**
	 * Joins the visible fields of the current type and returns the result only if parse accepts
	 * it; the joined string is not otherwise checked.
	 */
	public String getValue() {
		String val = null;
		if (getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) {
			val = jFormattedTextField1.getText() + jFormattedTextField2.getText() + jFormattedTextField3.getText() + jFormattedTextField4.getText();
		}
		else if (this.getTypEditoru() == KodZasilkyEditor.TYP_OBECNA) {
			// The post code is read from the value, not the text, so the mask's space is left out.
			// For example, prefix "RR", post code value "11000", number text "123" and suffix "CZ"
			// give "RR11000123CZ", which parse accepts.
			val = jFormattedTextField1.getText() + ((jFormattedTextField21.getValue() != null) ? (String) jFormattedTextField21.getValue() : "") + jFormattedTextField22.getText() + jFormattedTextField41.getText();
		}
			System.out.println(val);
		// A string that does not match the type's pattern gives null, for instance while the
		// assigned number has fewer than nine digits.
		if (parse(val, this.getTypEditoru()) != null) {
			return val;
		}
		else return null;
	}

	/**
	 * Input that does not parse is ignored and the fields keep their old contents. The assigned
	 * type fills its number, check digit and sender type fields, the general type its post code,
	 * number and suffix fields.
	 */
	public void setValue(String value) {
		String[] parsed = null;
		if ((parsed = parse(value, getTypEditoru())) != null) {
			jFormattedTextField1.setValue(parsed[0]);
			if (getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) {
				jFormattedTextField2.setValue(parsed[5]);
				jFormattedTextField3.setValue(parsed[3]);
				jFormattedTextField4.setValue(parsed[4]);
			}
			else if (getTypEditoru() == KodZasilkyEditor.TYP_OBECNA) {
				jFormattedTextField21.setValue(parsed[5]);
				jFormattedTextField22.setValue(parsed[3]);
				jFormattedTextField41.setValue(parsed[4]);
			}
		}
	}

	public void setKod(String value) {
		jFormattedTextField1.setValue(value);
	}

	public String getKod() {
		return (String) jFormattedTextField1.getValue();
	}

	/**
	 * Always writes the assigned type's number field, whatever the editor type.
	 */
	public void setCislo(int cislo)
	{
		jFormattedTextField2.setValue(new Integer(cislo));
	}

	/**
	 * Reads the number field of the current type and accepts either an Integer value or a numeric
	 * String. A null or non-numeric value yields -9, and an unknown editor type yields 0.
	 */
	public int getCislo() {
		try {
			if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) {
				if (jFormattedTextField2.getValue() instanceof Integer) {
					return ((Integer) jFormattedTextField2.getValue()).intValue();
				}
				else {
					return new Integer((String) jFormattedTextField2.getValue()).intValue();
				}
			}
			else if (this.getTypEditoru() == KodZasilkyEditor.TYP_OBECNA) {
				if (jFormattedTextField22.getValue() instanceof Integer) {
					return ((Integer) jFormattedTextField22.getValue()).intValue();
				}
				else {
					return new Integer((String) jFormattedTextField22.getValue()).intValue();
				}
			}
		}
		catch (Exception ex) {
			System.out.println("KodZasilkyEditor.getCislo() - vyjimka = " + "typEditoru=" + this.getTypEditoru() );
			return -9;
		}
		return 0;

	}

	/**
	 * Same number as getCislo, under the name that readFrom and writeTo use.
	 */
	public int getPosl() {
		return this.getCislo();
	}

	/**
	 * Returns element 0 of AuxPost.nastZPodaciho for the current number, check digit and sender
	 * type, the value parse puts in slot 1. Any exception, for example from an empty sender type
	 * field, gives -8.
	 */
	public int getCislo1()
	{
		try {
			int[] nast = AuxPost.nastZPodaciho(this.getCislo(), this.getKontrCis(), this.getPodavatel());
			return nast[0];
		}
		catch(Exception ex) {
			return -8;
		}
	}


	/**
	 * Returns element 1 of the same AuxPost.nastZPodaciho call, the value parse puts in slot 2.
	 * Any exception gives 0.
	 */
	public int getCislo2()
	{
		try {
			int[] nast = AuxPost.nastZPodaciho(this.getCislo(), this.getKontrCis(), this.getPodavatel());
			return nast[1];
		}
		catch(Exception ex) {
			return 0;
		}
	}
	public void setKontrCis(int cislo) {
		jFormattedTextField3.setValue(new Integer(cislo));
	}

	/**
	 * Parses the check digit field's text, so non-numeric text throws NumberFormatException to the
	 * caller. The general type has no check digit and returns 0.
	 */
	public int getKontrCis() {
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA)
			return new Integer(jFormattedTextField3.getText()).intValue();
		else return 0;

	}

	public void setPodavatel(char typPodavatele) {
		jFormattedTextField4.setValue(new Character(typPodavatele));
	}

	/**
	 * First character of the sender type value; a null value throws NullPointerException.
	 */
	public char getPodavatel() {
		return jFormattedTextField4.getValue().toString().charAt(0);
	}

	/**
	 * For the assigned type, only the first character is kept. A null or empty suffix throws
	 * inside the try and leaves the field unchanged.
	 */
	public void setSufix(String sufix)
	{
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) {
			try {
				jFormattedTextField4.setValue(new Character(sufix.charAt(0)));
			}
			catch(Exception ex) {
				;
			}
		}
		else if (this.getTypEditoru() == KodZasilkyEditor.TYP_OBECNA)
			jFormattedTextField41.setValue(sufix);
	}

	public void setPosl(int posl) {
		this.setPosl(new Integer(posl));

	}
	/**
	 * Zero and negative numbers are ignored, so the number field keeps its previous value.
	 */
	public void setPosl(Integer posl) {
		if (posl.intValue() <= 0 ) return;
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA)
			jFormattedTextField2.setValue(posl);
		else if (this.getTypEditoru() == KodZasilkyEditor.TYP_OBECNA)
			jFormattedTextField22.setValue(posl);
	}

	public void setPsc(String psc) {
		jFormattedTextField21.setValue(psc);
	}

	public void setPrefix(String prefix) {
		jFormattedTextField1.setValue(prefix);
	}

	/**
	 * Stores the mask for setEnabled and the document listeners, then sets editability for each
	 * group. Fields of both types are updated regardless of the editor type.
	 */
	public void setEditMask(int mask) {
		this.editMask = mask;
		setComponentEditable(jFormattedTextField1, ((mask & KodZasilkyEditor.KOD)>0) ? true : false );
		setComponentEditable(jFormattedTextField21, ((mask & KodZasilkyEditor.PSC)>0) ? true : false );
		setComponentEditable(jFormattedTextField2, ((mask & KodZasilkyEditor.CISLO)>0) ? true : false );
		setComponentEditable(jFormattedTextField22, ((mask & KodZasilkyEditor.CISLO)>0) ? true : false );
		setComponentEditable(jFormattedTextField3, ((mask & KodZasilkyEditor.KONTR)>0) ? true : false );
		setComponentEditable(jFormattedTextField41, ((mask & KodZasilkyEditor.KONTR)>0) ? true : false );
		setComponentEditable(jFormattedTextField4, ((mask & KodZasilkyEditor.PODAVATEL)>0) ? true : false );

	}

	public void setTypEditoru(int typEditoru) {

		this.typEditoru = typEditoru;
	}

	public void setWatchingChanges(boolean watchingChanges) {
		this.watchingChanges = watchingChanges;
	}

	public int getEditMask() {
		return editMask;
	}

	public int getTypEditoru() {
		return typEditoru;
	}

	public boolean isWatchingChanges() {
		return watchingChanges;
	}


	/**
	 * A read-only field loses its border. An editable one gets the shared saved border back and
	 * only then becomes editable, so while no border has been saved, an editable request changes
	 * nothing.
	 */
	public void setComponentEditable(JTextField c, boolean editable) {
		if (savedBorder == null && c.getBorder() != null )
			savedBorder = c.getBorder();
		if (editable) {
			if (savedBorder != null){
				c.setBorder(savedBorder);
				c.setEditable(true);
			}
		}
		else {
			c.setBorder(null);
			c.setEditable(false);
		}
	}

	/**
	 * Splits a shipment code into {prefix, post office, sender number, check digit, sender type,
	 * number}; for the general type slots 3, 4 and 5 hold the number, the suffix and the post
	 * code. Returns null for null input or no match. Only the assigned type fills slots 1 and 2,
	 * from AuxPost.nastZPodaciho; otherwise, or if that call throws, they are empty strings. Input
	 * is trimmed and upper-cased before matching.
	 */
	public static String[] parse(String kod, int typKodu) {
		// A null code gives null before any pattern is built.
		if (kod == null) return null;
		java.util.regex.Pattern p = null;
		if (typKodu == KodZasilkyEditor.TYP_PRIDELENA) {
			p = java.util.regex.Pattern.compile( "^" +
												 "([A-Z][A-Z ])" 				+
												 "(\\d{9})" +
												 "(\\d)" +
												 "([A-Z])" +
												 "$");
		}
		else if (typKodu == KodZasilkyEditor.TYP_OBECNA) {
			// For the general type group 4 holds the whole suffix and group 3 is at most nine
			// digits; for example "AB12345678" matches with group 3 holding the digits left after
			// the greedy five-digit group 2.
			p = java.util.regex.Pattern.compile( "^" +
												 "([A-Z][A-Z]{0,1})" +
												 "(\\d{0,5})" +
												 "(\\d{1,9})" +
												 "([A-Z0-9]{0,2})" +
												 "$");
		}
		// Trimming and upper-casing happen here, so " rr1234567895m " is matched like
		// "RR1234567895M".
		java.util.regex.Matcher m = p.matcher(kod.trim().toUpperCase());
		// -1 marks slots 1 and 2 as unset; they become empty strings in the result.
		int posta = -1;
		int cPodavatel = -1;
		if (m.matches()) {
			if (typKodu == KodZasilkyEditor.TYP_PRIDELENA) {
				String kodcislo = m.group(2);
				String kontr = m.group(3);
				String podavatel = m.group(4);
				try {
					// Nine digits always fit in an int, because the largest, 999999999, is below
					// Integer.MAX_VALUE.
					int kodCisloInt = new Integer(kodcislo).intValue();
					int kontrInt = new Integer(kontr).intValue();
					int[] nastaveni = AuxPost.nastZPodaciho(kodCisloInt, kontrInt, podavatel.charAt(0));
					posta = nastaveni[0];
					cPodavatel = nastaveni[1];
				}
				catch(Exception ex) {
					;
				}
			}
			// The number goes last, in slot 5, so setValue reads parsed[5] for field 2 and
			// parsed[3] for field 3.
			return new String[] {m.group(1), (posta != -1) ? ((new Integer(posta)).toString()) : "", (cPodavatel != -1) ? ((new Integer(cPodavatel)).toString()) : "" , m.group(3), m.group(4), m.group(2)};
		}
		else return null;
	}

	/**
	 * Writes the check digit for the number in field 2 into field 3. Blank or non-numeric text
	 * clears field 3. Setting field 3's text fires its document listener, which runs kontrola
	 * again.
	 */
	public void spocitejKontrolniCislo() {
		int kontr = 0;
		try {
			kontr = AuxPost.kontrCislo(new Integer(jFormattedTextField2.getText().trim()).intValue());
			jFormattedTextField3.setText((new Integer(kontr)).toString());
		}
		catch(NumberFormatException ex) {
			jFormattedTextField3.setText((String)null);
		}

	}


	/**
	 * Collects every failing rule into one message instead of stopping at the first, so the
	 * tooltip lists all problems. Returns true only when no rule failed.
	 */
	public boolean kontrola() {
		String chyby = "";
		if (jFormattedTextField1.getText() == null || jFormattedTextField1.getText().length() < 1) {
			chyby += "Není zadán kód zásilky.";
		}
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA) {
			int kontr = -1;
			try {
				// The number is parsed as a long before AuxPost.kontrCislo. If the text is not
				// numeric, kontr stays -1 and the check digit comparison below is skipped.
				kontr = AuxPost.kontrCislo(new Long(jFormattedTextField2.getText().trim()).longValue());
			}
			catch(NumberFormatException ex) {
				chyby += "Není zadáno číslo zásilky.";
			}
			if (jFormattedTextField3.getText() == null || jFormattedTextField1.getText().length() < 1 ) {
				chyby += "Není zadán kontrolní znak.";
			}
			else {
				try {
					if (kontr > -1 && !(new Integer(jFormattedTextField3.getText())).equals(new Integer(kontr)))
						chyby += "Kontrolní znak neodpovídá číslu zásilky.";
				}
				catch(NumberFormatException ex) {
					chyby += "Není zadán kontrolní znak.";
				}
			}
			// Accepts exactly the eight letters that maskFormatter4 also allows.
			if (jFormattedTextField4.getText() == null || jFormattedTextField4.getText().length() != 1
					|| (!(jFormattedTextField4.getText().equals("M") || jFormattedTextField4.getText().equals("L")
							|| jFormattedTextField4.getText().equals("C") || jFormattedTextField4.getText().equals("B")
							|| jFormattedTextField4.getText().equals("T") || jFormattedTextField4.getText().equals("E")
							|| jFormattedTextField4.getText().equals("U") || jFormattedTextField4.getText().equals("F")
					))) {
				chyby += "Typ podavatele musí být M, L, C, B, T, E, U nebo F.";
			}
		}
		else if (this.getTypEditoru() == KodZasilkyEditor.TYP_OBECNA) {
			if (jFormattedTextField22.getText().length() < 1 ) {
				chyby += "Není zadáno číslo zásilky. ";
			}
		}

		if (!chyby.equals("")) {
			// A disabled editor still returns false but leaves the label untouched, so the warning
			// hidden by setEnabled is not overwritten.
			if (this.isEnabled()) {
				warnLabel.setText("!!");
				warnLabel.setToolTipText(chyby);
			}
			return false;
		}
		else {
			warnLabel.setText(null);
			warnLabel.setToolTipText(null);
			return true;
		}
	}

	/**
	 * The tooltip set by the last kontrola that ran while the editor was enabled; null after a
	 * check that passed.
	 */
	public String getLastErrorMessage() {
		return warnLabel.getToolTipText();

	}

	/**
	 * A null source is ignored. The check digit is computed last, after setPosl has filled the
	 * number field. Because setPosl ignores non-positive numbers, the previous number and its
	 * check digit then remain.
	 */
	public void readFrom(PostOfficeCislovani source) {
		if (source != null)	 {
			this.setPrefix(source.getPrefix());
			this.setPsc(source.getPsc());
			this.setPosl(source.getPosl());
			this.setSufix(source.getSufix());
			this.spocitejKontrolniCislo();
		}
	}

	/**
	 * The getters return null for empty prefix, post code or suffix values, and getPosl returns -9
	 * when the number cannot be read.
	 */
	public void writeTo(PostOfficeCislovani target) {
		target.setPrefix(this.getPreffix());
		target.setPsc(this.getPsc());
		target.setPosl(this.getPosl());
		target.setSufix(this.getSuffix());
	}

	/**
	 * All three document events follow one rule. An edit of the assigned type's number field
	 * recomputes the check digit only when KONTR is off, that is, when the user cannot edit the
	 * digit; every edit reruns kontrola.
	 */
	public void changedUpdate(DocumentEvent e) {
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA &&
				e.getDocument().equals(jFormattedTextField2.getDocument())) {
			if ((this.getEditMask() & KodZasilkyEditor.KONTR) == 0 )
				spocitejKontrolniCislo();
		}
		kontrola();
	}

	/**
	 * Same rule as changedUpdate, for inserted text.
	 */
	public void insertUpdate(DocumentEvent e) {
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA
				&& e.getDocument().equals(jFormattedTextField2.getDocument()) ) {
			if ((this.getEditMask() & KodZasilkyEditor.KONTR) == 0 ) spocitejKontrolniCislo();
		}
		kontrola();
	}

	/**
	 * Same rule as changedUpdate, for removed text; emptying the number also clears the computed
	 * check digit.
	 */
	public void removeUpdate(DocumentEvent e) {
		if (this.getTypEditoru() == KodZasilkyEditor.TYP_PRIDELENA
				&& e.getDocument().equals(jFormattedTextField2.getDocument()) ) {
			if ((this.getEditMask() & KodZasilkyEditor.KONTR) == 0 ) spocitejKontrolniCislo();
		}
		kontrola();
	}

	/**
	 * Every field is reset, including those not laid out for the current type.
	 */
	public void clear() {
		jFormattedTextField1.setValue(null);
		jFormattedTextField2.setValue(null);
		jFormattedTextField21.setValue(null);
		jFormattedTextField22.setValue(null);
		jFormattedTextField3.setValue(null);
		jFormattedTextField4.setValue(null);
		jFormattedTextField41.setValue(null);
	}

	/**
	 * Enter moves focus to the next component, so the fields can be filled in sequence.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Selecting all text on focus lets typing replace a field's content. The cast holds because
	 * this listener is attached only to the formatted fields.
	 */
	public void focusGained(FocusEvent e) {
		JFormattedTextField source = (JFormattedTextField) e.getSource();
		source.selectAll();
	}

	public void focusLost(FocusEvent e) {
	}


	/**
	 * Runs only while watchingChanges is true and only for the "value" property.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (this.isWatchingChanges()) {
			System.out.println("old val = " + evt.getOldValue());
			System.out.println("new val = " + evt.getNewValue());
			if (evt.getPropertyName().equals("value")) {
				// Fires when the values differ, including a change to or from null; a change from
				// null to null fires nothing. For example, 5 to 6 fires through the first test,
				// and null to 5 fires through the second.
				if (
						(evt.getOldValue() != null && !evt.getOldValue().equals(evt.getNewValue()))
						||
						(evt.getNewValue() != null && !evt.getNewValue().equals(evt.getOldValue()))
					)
				{
					this.fireStateChanged(new ChangeEvent(this));
				}
			}
		}
	}



	/**
	 * Removal builds a new Vector, so a loop in fireStateChanged that is already running still
	 * sees the old one.
	 */
	public synchronized void removeChangeListener( ChangeListener l ) {
		if( changeListeners != null && changeListeners.contains( l ) ) {
			Vector v = (Vector) changeListeners.clone();
			v.removeElement( l );
			changeListeners = v;
		}
	}

	/**
	 * Adds only listeners that are not yet present; the copy becomes the list only when something
	 * was added.
	 */
	public synchronized void addChangeListener( ChangeListener l ) {
		Vector v = changeListeners == null ? new Vector( 2 ) : (Vector) changeListeners.clone();
		if( !v.contains( l ) ) {
			v.addElement( l );
			changeListeners = v;
		}
	}

	/**
	 * Iterates the Vector read on entry, so listeners added or removed during the loop take effect
	 * from the next event.
	 */
	protected void fireStateChanged(ChangeEvent e) {
		if( changeListeners != null ) {
			Vector listeners = changeListeners;
			int count = listeners.size();
			for( int i = 0; i < count; i++ )
				((ChangeListener) listeners.elementAt( i )).stateChanged(e);
		}
	}
}
