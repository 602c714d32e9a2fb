/*
 * A table cell editor for a shipment submission number, split into prefix, post-code, number,
 * check-digit and suffix fields, or a single whole-number field when the shipment type has no
 * format. When editing starts, getTableCellEditorComponent() reads the row from the table's
 * DataSource, derives the format with ZasilkyUtils.getFormatCisla() and applies it with
 * setFormat() and layoutParts(). If the cell is empty it also fetches and writes the next free
 * number. Editing the number field recalculates the check digit, Tab and Enter move focus through
 * focusOrder, and stopCellEditing() composes the parts back into the DataSource columns. The
 * editor listens to the DataSource from the start of editing until it stops or is cancelled, and
 * reloads its fields when another party changes the number columns.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PodaciCisloPartDocument;
import cz.solrero.postoffice.vykpoc.ZasilkyUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

public class PodaciCisloCellEditor extends JPanel implements TableCellEditor, DocumentListener, KeyListener,
        DataSourceValueChangedListener {
    private PodaciCisloSource podaciCisloSource = null;

    private JTextField prefixField = new JTextField();
    private JTextField podaciField = new JTextField();
    private JTextField pscField = new JTextField();
    private JTextField kontrolniField = new JTextField();
    private JTextField sufixField = new JTextField();
    private JTextField celeCisloField = new JTextField();

    // uchovat DS
    protected DataSource dataSource = null;
    // a radek ve kterem se edituje.
    protected int row = -1;
    // a sloupec
    protected int column = -1;

    private JTable parentTable = null;

    /**
     * Always points to one of the FO_ arrays; layoutParts() swaps it to match the visible fields,
     * and index 0 gets focus when editing starts.
     */
    protected JTextField[] focusOrder = { prefixField, podaciField, sufixField };

    protected JTextField[] FO_1 = { prefixField, podaciField, sufixField };
    protected JTextField[] FO_2 = { prefixField, pscField, podaciField, sufixField };
    protected JTextField[] FO_3 = { celeCisloField };

    /**
     * One-pixel margins let the narrow fields, such as the 11-pixel check-digit field, still show
     * their characters.
     */
    protected static final Insets defaultInsets = new Insets(1, 1, 1, 1);

    // na zaklade formatu se rozhodne, ktere casti se zobrazi
    private String formatCisla = "";

    /**
     * A "P2,Z5,C6,S2" layout sets this to false and a check-digit layout sets it back to true, so
     * P000_KONTRC is written only for check-digit formats.
     */
    boolean useKontrolni = true; 
    
    public PodaciCisloCellEditor() {

        setOpaque(false);
        setLayout(null);
        setPreferredSize(new Dimension(116, 20));
        initUI();
        layoutParts();
    }

    protected void initUI() {
        setFocusable(false);
        prefixField.setMargin(defaultInsets);
        podaciField.setMargin(defaultInsets);
        pscField.setMargin(defaultInsets);
        kontrolniField.setMargin(defaultInsets);
        sufixField.setMargin(defaultInsets);
        // Initial lengths only; setFormat() replaces these documents with lengths taken from the
        // format string.
        prefixField.setDocument(new PodaciCisloPartDocument(2, false));
        podaciField.setDocument(new PodaciCisloPartDocument(10, true));
        pscField.setDocument(new PodaciCisloPartDocument(5, true));
        kontrolniField.setDocument(new PodaciCisloPartDocument(1, true));
        sufixField.setDocument(new PodaciCisloPartDocument(2, false));

        prefixField.addKeyListener(this);
        pscField.addKeyListener(this);
        podaciField.addKeyListener(this);
        kontrolniField.addKeyListener(this);
        sufixField.addKeyListener(this);
        // Only the number field has a document listener, because the check digit depends only on
        // the number.
        podaciField.getDocument().addDocumentListener(this);

        // kontrolni cislo se dopocitava, neni editovatelne
        kontrolniField.setEditable(false);
        kontrolniField.setFocusable(false);
    }

    /**
     * Builds the panel from scratch on each call. An empty or null format shows just the
     * 15-character whole-number field. The three check-digit formats share one layout and the
     * post-code format has its own, both spanning 116 pixels, with neighbouring fields overlapping
     * by one pixel. Any other format leaves the panel empty and keeps the previous focus order and
     * useKontrolni value.
     */
    protected void layoutParts() {
        removeAll();
        if (formatCisla == null || formatCisla.equals("")) {
            celeCisloField.setBounds(0, 0, 116, 17);
            add(celeCisloField);
            focusOrder = FO_3;
        } else {
            if (formatCisla.equals("P2,C9,K1,S1") || formatCisla.equals("P2,C10,K1,S2")
                    || formatCisla.equals("P2,C9,K1,S2")) {
                focusOrder = FO_1;
                useKontrolni = true;
                add(prefixField);
                prefixField.setBounds(0, 0, 20, 17);
                add(podaciField);
                podaciField.setBounds(19, 0, 68, 17);
                add(kontrolniField);

                kontrolniField.setBounds(86, 0, 11, 17);
                add(sufixField);
                sufixField.setBounds(96, 0, 20, 17);
            }else {
            if (formatCisla.equals("P2,Z5,C6,S2")) {
                focusOrder = FO_2;
                useKontrolni=false;
                add(prefixField);
                prefixField.setBounds(0, 0, 20, 17);

                add(pscField);
                pscField.setBounds(19, 0, 37, 17);

                add(podaciField);
                podaciField.setBounds(55, 0, 42, 17);

                add(sufixField);
                sufixField.setBounds(96, 0, 20, 17);
            }
        }
        }
    }

    /**
     * Parses a format such as "P2,C9,K1,S1" into parts: the letter picks the field and the digits
     * give its length, so "C9" gives the number field a 9-character document. Letters other than
     * P, S, K, C and Z are ignored. An empty part or a non-numeric length throws.
     */
    protected void setFormat(String format) {
        formatCisla = format;

        if (format == null || format.equals("")) {
            celeCisloField.setDocument(new PodaciCisloPartDocument(15, false));
        } else {
            String[] parts = format.split(",");
            for (int i = 0; i < parts.length; i++) {
                char partType = parts[i].charAt(0);
                int length = Integer.parseInt(parts[i].substring(1));
                switch (partType) {
                case 'P':
                    prefixField.setDocument(new PodaciCisloPartDocument(length, false));
                    break;
                case 'S':
                    sufixField.setDocument(new PodaciCisloPartDocument(length, false));
                    break;
                case 'K':
                    kontrolniField.setDocument(new PodaciCisloPartDocument(length, false));
                    break;
                case 'C':
                    // The listener is moved from the old document to the new one, so the check
                    // digit keeps being recalculated for the number field's new document.
                    podaciField.getDocument().removeDocumentListener(this);
                    podaciField.setDocument(new PodaciCisloPartDocument(length, true));
                    podaciField.getDocument().addDocumentListener(this);
                    break;
                case 'Z':
                    pscField.setDocument(new PodaciCisloPartDocument(length, true));
                    break;
                }
            }
        }

        layoutParts();
    }

    /**
     * Fills the part fields from a ready number object; the whole-number field is not touched.
     */
    public void setPodaciCislo(PostOfficeCislovani2 cislo) {
        prefixField.setText(cislo.getPrefix());
        pscField.setText(cislo.getPsc());
        podaciField.setText("" + cislo.getPodaci());
        kontrolniField.setText("" + cislo.getKontrolni());
        sufixField.setText(cislo.getSuffix());
    }

    /**
     * Loads every field from the current row, and a null column clears its field. P000_PODACI is
     * read as a Number and shown without decimals.
     */
    protected void grabDataFromDataSource(DataSource ds) {
        // vzit DZ ... hodnoty a vzit cast castne
        Object tmp = ds.getValueAt(row, "P000_PREFIX");
        if (tmp != null)
            prefixField.setText(tmp.toString());
        else
            prefixField.setText("");

        tmp = ds.getValueAt(row, "P000_POSTA");
        if (tmp != null)
            pscField.setText(tmp.toString());
        else
            pscField.setText("");

        tmp = ds.getValueAt(row, "P000_PODACI");
        if (tmp != null)
            podaciField.setText("" + ((Number) tmp).longValue());
        else
            podaciField.setText("");

        tmp = ds.getValueAt(row, "P000_KONTRC");
        if (tmp != null)
            kontrolniField.setText(tmp.toString());
        else
            kontrolniField.setText("");

        tmp = ds.getValueAt(row, "P000_SUFIX");
        if (tmp != null)
            sufixField.setText(tmp.toString());
        else
            sufixField.setText("");

        tmp = ds.getValueAt(row, "P000_PODACI_CISLO");
        if (tmp != null)
            celeCisloField.setText(tmp.toString());
        else
            celeCisloField.setText("");
    }

    /**
     * Starts editing: resets the DataSource, and for a DBTable registers this editor as a listener
     * and picks the format. Missing cash-on-delivery and declared-value amounts count as 0 when
     * the format is chosen. A null cell value means the row has no number yet, so the next number
     * is fetched and written before the fields are loaded. For any other table the editor is
     * returned with empty, unformatted fields and no data source.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.row = row;
        this.column = column;
        dataSource =null;

        setParentTable(table);
        if (table instanceof DBTable) {
            // pripoit na listener dataSource
            DataSource ds = ((DBTable) table).getDataSource();
            ds.addDataSourceValueChangedListener(this);

            // nastavit format podle typu zasilky
            Object p911_id = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
            double dobirka = ds.getValueAt(row, "P000_DOBIRKA") == null ? 0 : ((Number) ds.getValueAt(row,
                    "P000_DOBIRKA")).doubleValue();
            double udanaCena = ds.getValueAt(row, "P000_UDANA") == null ? 0 : ((Number) ds.getValueAt(row,
                    "P000_UDANA")).doubleValue();

            setFormat(ZasilkyUtils.getFormatCisla(p911_id, udanaCena, dobirka));
            // Stored only after setFormat(), so a failing format parse leaves dataSource null.
            dataSource = ds; 
            Object stredisko = ds.getValueAt(row, "P002_ID");
            // A row without a cost centre asks for the next number with centre 0.
            if (stredisko == null)
                stredisko = new Integer(0);
            focusOrder[0].requestFocusInWindow();

            if (value == null) {
                PodaciCisloSource cislo=null;
                // A configured PodaciCisloSource takes precedence; otherwise PostOfficeCislovani2
                // supplies the number from its static method.
                PodaciCisloSource cisloSource = this.getPodaciCisloSource();
                if (cisloSource != null) {
                    cislo = cisloSource.getNextCislo(stredisko, ds, row, true, true);
                    ds.setMdPostponed(false);
                } else { 
                    cislo = PostOfficeCislovani2.getNasledujiciCislo(stredisko, ds, row, true, true);
                    ds.setMdPostponed(false);
                }
                
                if (cislo != null) {
                    try {
                        // All generated columns are written inside one
                        // startUpdateLater/commitUpdateLater pair. A general number (isObecna)
                        // leaves P000_KONTRC unchanged, and any exception is only printed, so the
                        // row keeps whatever was already set.
                        ds.startUpdateLater(row);
                        ds.setValueAt(new Long(cislo.getPodaci()), row,
                                "P000_PODACI");
                        ds.setValueAt(cislo.getText(), row,
                                "P000_PODACI_CISLO");
                        ds.setValueAt(cislo.getPrefix(), row,
                                "P000_PREFIX");
                        ds.setValueAt(cislo.getPsc(), row,
                                "P000_POSTA");
                        if (!cislo.isObecna()) {
                            ds.setValueAt(new Integer(cislo
                                    .getKontrolni()), row, "P000_KONTRC");
                        }
                        ds.setValueAt(cislo
                                .getSuffix(), row, "P000_SUFIX");
                        ds.commitUpdateLater();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
            }

            grabDataFromDataSource(ds);
            // Focus is requested again after the current event is handled, so the first part field
            // gets focus once the editor is on screen; its text is selected unless a key press
            // started the edit.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusOrder[0].requestFocusInWindow();
                    if (_selectAll) {
                        focusOrder[0].selectAll();
                    }
                }
            });

        }
        return this;
    }

    /**
     * Listeners are told first, then the DataSource listener is removed; the typed values are not
     * written back.
     */
    public void cancelCellEditing() {
        fireEditingCanceled();
        if (dataSource != null) {
            dataSource.removeDataSourceValueChangedListener(this);
        }
    }

    /**
     * Returns null for an empty field or text that is not a whole number. This BigInteger is the
     * value the table receives from getCellEditorValue().
     */
    protected BigInteger getPodaciBigInteger() {
        String podaciText = podaciField.getText();
        if (podaciText == null || podaciText.isEmpty()) {
            return null;
        }
        try {
            return new BigInteger(podaciText);
        } catch (Exception e) {
            System.err.println("PodaciCisloCellEditor.getPodaciBigInteger() " + e.getClass().getName() + ":"
                    + e.getMessage() + " " + podaciText);
            return null;
        }
    }

    /**
     * Returns 0 when the text cannot be parsed, including an empty field, so the composed number
     * then carries 0 as its number.
     */
    protected long getPodaciLong() {
        String podaciText = podaciField.getText();
        try {
            return Long.parseLong(podaciText);
        } catch (Exception e) {
            System.err.println("PodaciCisloCellEditor.getPodaciBigInteger() " + e.getClass().getName() + ":"
                    + e.getMessage() + " " + podaciText);
            return 0;
        }
    }

    public Object getCellEditorValue() {
        return getPodaciBigInteger();
    }

    public Column getColumn() {
        if (dataSource != null && column >= 0) {
            return dataSource.getColumn(column);
        } else {
            return null;
        }
    }

    /**
     * Set by isCellEditable() and read by the deferred focus code to decide whether the first
     * field's text is selected.
     */
    private boolean _selectAll = true;

    /**
     * Decides whether an event starts editing. An event coming from a DataSource always does. A
     * mouse event needs the column's click count, or 2 when no column is known, and in a DBTable
     * also needs double-click editing turned on. Escape never starts editing and F2 does with the
     * text selected. Any other key starts editing without selecting, so existing text is kept.
     * Other event types, including null, return false.
     */
    public boolean isCellEditable(EventObject anEvent) {
        _selectAll = true;
        if (anEvent != null && anEvent.getSource() instanceof DataSource) {
            return true;
        }
        if (anEvent instanceof MouseEvent) {
            Column column = getColumn();
            int clickCount = column != null ? column.getClickCountToEdit() : 2;
            if (getParentTable() instanceof DBTable) {
                // aby, kliknuti minule umoznilo/neumoznilo klikaci editor...
                return ((MouseEvent) anEvent).getClickCount() >= clickCount
                        && ((DBTable) getParentTable()).isStartEditOnDblClick();
            }
            return ((MouseEvent) anEvent).getClickCount() >= clickCount;
        }
        if (anEvent instanceof KeyEvent) {
            KeyEvent ke = (KeyEvent) anEvent;

            if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                return false;
            }
            if (ke.getKeyCode() == KeyEvent.VK_F2) {
                return true;
            }
            System.out.println("PodaciCisloCellEditor.isCellEditable() selal False");
            _selectAll = false;
            return true;
        }

        return false;
    }

    // nastavit listenery...
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Created on the first notification and then reused for every later one, since its source is
     * always this editor.
     */
    protected transient ChangeEvent changeEvent = null;

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }

    public boolean shouldSelectCell(EventObject arg0) {
        return true;
    }

    /**
     * Values are written back before listeners hear that editing stopped, so they find the
     * DataSource already updated. It always returns true, so editing can never be refused here.
     */
    public boolean stopCellEditing() {
        returnValuesToDataSource();
        fireEditingStopped();
        if (dataSource != null) {
            dataSource.removeDataSourceValueChangedListener(this);
        }

        return true;
    }

    /**
     * When the whole-number field is on screen its text is stored as is; otherwise each part goes
     * to its own column and a PostOfficeCislovani2 built from the parts supplies the composed
     * P000_PODACI_CISLO text. P000_PODACI is not written here; the number only feeds the composed
     * text.
     */
    protected void returnValuesToDataSource() {
        if (dataSource == null || row < 0) {
            return;
        } else {
            if (celeCisloField.isShowing()) {
                dataSource.setValueAt(celeCisloField.getText(), row, "P000_PODACI_CISLO");
            } else {
                PostOfficeCislovani2 pc2 = new PostOfficeCislovani2();
                String prefix = prefixField.getText(); 
                dataSource.setValueAt(prefix, row, "P000_PREFIX");
                pc2.setPrefix(prefix); 
                String posta = pscField.getText(); 
                dataSource.setValueAt(posta, row, "P000_POSTA");
                pc2.setPsc(posta);
                
                // An empty check-digit field stores null and marks the number as general. A parse
                // failure is only logged, and the suffix and composed text are still written.
                // Without useKontrolni, neither P000_KONTRC nor the general flag is set.
                if (useKontrolni) {
                    try {
                        if (kontrolniField.getText() != null
                                && kontrolniField.getText().trim().length() != 0) {
                            int kontrolni = Integer.parseInt(kontrolniField.getText());
                            dataSource.setValueAt(Integer.valueOf(kontrolni), row, "P000_KONTRC");
                            pc2.setKontrolni(kontrolni);
                            pc2.setObecna(false);
                        } else {
                            dataSource.setValueAt(null, row, "P000_KONTRC");
                            pc2.setObecna(true);
                        }
                    } catch (Exception e) {
                        System.err.println("PodaciCisloCellEditor.returnValuesToDataSource() Error parsing kontrolni cislo.");
                    }
                }
                
                String sufix = sufixField.getText();
                dataSource.setValueAt(sufix, row, "P000_SUFIX");
                pc2.setSuffix(sufix);
                pc2.setPodaci(getPodaciLong());
                
                dataSource.setValueAt(pc2.getText(), row,
                        "P000_PODACI_CISLO");
            }
        }
    }

    /**
     * Runs on every change to the number field, so the check digit always matches the current
     * number; an empty or unparseable number clears it.
     */
    protected void prepocitatKontrolniZnak() {
        System.out.println("PodaciCisloCellEditor.prepocitatKontrolniZnak() ");
        BigInteger podaci = getPodaciBigInteger();
        String kontrolni = "";
        if (podaci == null) {
            kontrolni = "";
        } else {
            // The whole number goes to kontrCislo as a long, as PostOfficeCislovani2 passes it, so
            // a 10-digit number is not cut to 32 bits here.
            int kontr = AuxPost.kontrCislo(podaci.longValue());
            kontrolni = "" + kontr;
        }
        kontrolniField.setText(kontrolni);
    }

    public void changedUpdate(DocumentEvent arg0) {
        prepocitatKontrolniZnak();
    }

    public void insertUpdate(DocumentEvent arg0) {
        prepocitatKontrolniZnak();
    }

    public void removeUpdate(DocumentEvent arg0) {
        prepocitatKontrolniZnak();
    }

    /**
     * Only Tab and Enter are handled, and Shift reverses the direction. The event is consumed when
     * focus moves to a neighbouring part field. For example, with FO_2, Tab in the number field
     * (index 2) moves to the suffix, but Tab in the suffix (index 3) matches nothing and is handed
     * to the DBTable, which moves to the next cell.
     */
    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() != KeyEvent.VK_TAB && evt.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) > 0) {
            for (int i = focusOrder.length - 1; i > 0; i--) {
                if (focusOrder[i].hasFocus()) {
                    focusOrder[i - 1].requestFocusInWindow();
                    focusOrder[i - 1].selectAll();
                    evt.consume();
                }
            }
        } else {
            for (int i = 0; i < focusOrder.length - 1; i++) {
                if (focusOrder[i].hasFocus()) {
                    focusOrder[i + 1].requestFocusInWindow();
                    focusOrder[i + 1].selectAll();
                    evt.consume();
                }
            }
        }
        // pokud je parentTable DBTable, nech ji zachytit tlacitko
        // vzit stisk klavesy na DBTable jeste a zachytit tabulatory
        // tim kdyz dojede do konce radku tabulky, zmeni radek
        if (!evt.isConsumed() && getParentTable() instanceof DBTable) {
            ((DBTable) getParentTable()).keyPressed(evt);
        }
    }

    public void keyReleased(KeyEvent evt) {

    }

    public void keyTyped(KeyEvent evt) {

    }

    protected void setParentTable(JTable parentTable) {
        this.parentTable = parentTable;
    }

    protected JTable getParentTable() {
        return parentTable;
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
     * Reacts only to changes in the number, prefix, check-digit and suffix columns. Changes to
     * P000_POSTA or P000_PODACI_CISLO do not reload the fields.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        System.out.println("PodaciCisloCellEditor.valueChanged() ");
        if (e.getColumn() != null
                && (e.getColumn().isIdentifiedBy("P000_PODACI") || e.getColumn().isIdentifiedBy("P000_PREFIX")
                        || e.getColumn().isIdentifiedBy("P000_KONTRC") || e.getColumn().isIdentifiedBy(
                        "P000_SUFIX"))) {
            // The event source is used instead of the stored dataSource, so the fields reload from
            // whichever DataSource raised the change.
            grabDataFromDataSource((DataSource) e.getSource());
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusOrder[0].requestFocusInWindow();
                    if (_selectAll) {
                        focusOrder[0].selectAll();
                    }
                }
            });
        }
    }

	/**
	 * When set, this source replaces PostOfficeCislovani2 for getting the next number of an empty
	 * cell; null restores the default.
	 */
	public void setPodaciCisloSource(PodaciCisloSource podaciCisloSource) {
		this.podaciCisloSource = podaciCisloSource;
	}

	public PodaciCisloSource getPodaciCisloSource() {
		return podaciCisloSource;
	}

}
