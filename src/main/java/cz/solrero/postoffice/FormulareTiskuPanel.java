/*
 * Shows the print forms from table P251FORMULAR that fit the current shipment type and, if set,
 * print type, and reloads the list whenever either setter runs. Form names go into the list, and
 * their ids go into formIds at the same indexes, so a list index maps straight to an id. Selection
 * changes on the inner list are passed on to listeners registered on this panel as an event whose
 * source is this panel. Listeners then call getSelectedFormularId to learn which form was chosen.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FormulareTiskuPanel extends JPanel implements ListSelectionListener {
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JList jList1 = new JList();
    private Object typZasilky = null;
    private Object typTisku = null;
    private transient Vector listSelectionListeners;

    /**
     * Matches the list entries index for index and stays null until fillData runs with a shipment
     * type set.
     */
    private Object[] formIds = null;

    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1;
    public void setTypZasilky(Object typZasilky) {
        this.typZasilky = typZasilky;
        fillData();
    }

    public void setTypTisku(Object typTisku) {
        this.typTisku = typTisku;
        fillData();
    }

    public Object getTypZasilky() {
        return typZasilky;
    }

    public Object getTypTisku() {
        return typTisku;
    }

    /**
     * Returns null when no data has been loaded or nothing is selected, since JList reports -1 in
     * that case. The bounds check also covers a list that holds fewer rows than formIds.
     */
    public Object getSelectedFormularId() {
        if (formIds == null) {
            return null;
        }
        int index = jList1.getSelectedIndex();
        if ((index < 0) || (index >= formIds.length)) {
            return null;
        }
        else {
            return formIds[index];
        }
    }

    public FormulareTiskuPanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(0,10,0,0);
        this.setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(150, 200));
        jList1.setBackground(new Color(252,218,86));
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jPanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        jPanel1.setBorder(border1);
        jPanel1.setMinimumSize(new Dimension(10, 10));
        jPanel1.setPreferredSize(new Dimension(10, 25));
        jPanel1.setLayout(borderLayout2);
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        jLabel1.setForeground(Color.white);
        jLabel1.setText("Tiskov\u00E9 formul\u00E1\u0159e");
        this.add(jScrollPane1, BorderLayout.CENTER);
        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.CENTER);
        jPanel1.setBackground(new Color(184, 149, 38));
        jScrollPane1.getViewport().add(jList1, null);
        jList1.addListSelectionListener(this);
    }

    /**
     * Without a shipment type the list is just emptied. Otherwise the filter keeps forms whose
     * P911_ID equals the type or is empty, so forms with no type show for every type. When a print
     * type is set, it narrows the result with P930_ID. Rows are ordered by name.
     */
    public void fillData() {
        if (getTypZasilky() != null) {
            String where = "(" + SQLBuilder.getWherePair("P911_ID", getTypZasilky()) + " OR " +
                    SQLBuilder.getWherePair("P911_ID", null) + ")";

            if (getTypTisku() != null) {
                where += " AND (" + SQLBuilder.getWherePair("P930_ID", getTypTisku()) + ")";
            }
            DBDataServer server = new DBDataServer("*", "P251FORMULAR", where, "" , "P251_NAZEV ASC");
            try {
                // If opening fails the exception is only printed, and the code goes on with the
                // data source that the server returns.
                server.open();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            DataSource ds = server.getDataSource();

            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            String[] names = new String[ds.getRowCount()];
            formIds = new Object[ds.getRowCount()];
            for (int i = 0; i < ds.getRowCount(); i++) {
                names[i] = (String)ds.getValueAt(i, "P251_NAZEV");
                formIds[i] = ds.getValueAt(i, "P251_ID");
            }
            jList1.setListData(names);
            // Selecting the first row makes the list fire a selection event, so listeners hear
            // about every reload that finds forms.
            if (names.length > 0) jList1.setSelectedIndex(0);
        }
        else {
            // Emptying the list clears its selection, so getSelectedFormularId then returns null
            // through the index check.
            jList1.setListData(new Object[0]);
        }
    }

    /**
     * Copy-on-write: a new Vector replaces the field, so a fireValueChanged loop that already
     * holds the old Vector is not changed by this removal.
     */
    public synchronized void removeListSelectionListener(ListSelectionListener l) {
        if ( (listSelectionListeners != null) && listSelectionListeners.contains(l)) {
            Vector v = (Vector) listSelectionListeners.clone();
            v.removeElement(l);
            listSelectionListeners = v;
        }
    }

    /**
     * A listener that is already registered is not added again, so it is never notified twice.
     */
    public synchronized void addListSelectionListener(ListSelectionListener l) {
        Vector v = (listSelectionListeners == null) ? new Vector(2) : (Vector) listSelectionListeners.
            clone();
        if (!v.contains(l)) {
            v.addElement(l);
            listSelectionListeners = v;
        }
    }

    protected void fireValueChanged(ListSelectionEvent e) {

        if (listSelectionListeners != null) {
            // Works on the Vector held at the start, so listeners added or removed during the loop
            // take effect only from the next event.
            Vector listeners = listSelectionListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((ListSelectionListener) listeners.elementAt(i)).valueChanged(e);
            }
        }
    }

    protected void fireEvent() {
        // The indexes are -1 because list positions mean nothing to listeners, who should call
        // getSelectedFormularId instead.
        ListSelectionEvent evt = new ListSelectionEvent(this,-1,-1,false);
        fireValueChanged(evt);
    }

    /**
     * A null id, or an id not among the loaded forms, leaves the selection as it was.
     */
    public void setSelectedFormId(Object formId) {
        if ((formIds == null) || (formId == null)) {
            return;
        }
        for (int i = 0; i < formIds.length; i++) {
            if (formId.equals(formIds[i])) {
                jList1.setSelectedIndex(i);
            }
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // Only the final change of a selection gesture is passed on, not the steps in between.
        if (!e.getValueIsAdjusting()) {
            fireEvent();
        }
    }
}
