/*
 * Two formatted number fields with a dash between them let the user enter a from–to range, which
 * getFrom and getTo read back as Integers. The panel listens to both fields. Only while
 * watchingChanges is on does it pass real value changes on as ChangeEvents to its own listeners.
 * Those listeners are kept in a copy-on-write Vector, so each notification walks a fixed snapshot.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.tools.SPMaskFormatter;
import cz.solrero.ui.EnablablePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor pro zadávání číselných intervalů
 */

public class IntervalEditor extends EnablablePanel implements PropertyChangeListener {
    JFormattedTextField fieldFrom;
    JFormattedTextField fieldTo;
    /**
     * Each field has its own formatter instance with the same edit mask.
     */
    SPMaskFormatter format1 = new SPMaskFormatter();
    SPMaskFormatter format2 = new SPMaskFormatter();

    public JFormattedTextField getFieldTo() {
        return fieldTo;
    }

    /**
     * Besides storing the field, registers this panel on it, which is how the field's value
     * changes reach propertyChange.
     */
    public void setFieldFrom(JFormattedTextField fieldFrom) {
        this.fieldFrom = fieldFrom;
        fieldFrom.addPropertyChangeListener(this);
    }

    public void setFieldTo(JFormattedTextField fieldTo) {
        this.fieldTo = fieldTo;
        fieldTo.addPropertyChangeListener(this);
    }

    public void setWatchingChanges(boolean watchingChanges) {
        this.watchingChanges = watchingChanges;
    }

    public JFormattedTextField getFieldFrom() {
        return fieldFrom;
    }

    public boolean isWatchingChanges() {
        return watchingChanges;
    }

    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    Border border1;
    private transient Vector changeListeners;
    /**
     * Off by default, so no ChangeEvents are fired until setWatchingChanges(true) is called.
     */
    private boolean watchingChanges = false;

    /**
     * Konstruktor
     */
    public IntervalEditor() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Creates both fields through the setters, so the panel is registered on them. It then lays
     * them out left-aligned with no gaps: from field, dash label with 5 px side padding, to field.
     */
    public void jbInit() {
        format1.setEditMask("_$N,9,9$");
        format2.setEditMask("_$N,9,9$");

        setFieldFrom(new JFormattedTextField(format1));
        setFieldTo(new JFormattedTextField(format2));

        border1 = BorderFactory.createEmptyBorder(0, 5, 0, 5);
        fieldFrom.setHorizontalAlignment(SwingConstants.TRAILING);
        getFieldFrom().setPreferredSize(new Dimension(90, 21));
        fieldTo.setHorizontalAlignment(SwingConstants.TRAILING);
        getFieldTo().setPreferredSize(new Dimension(90, 21));
        this.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        jLabel1.setBorder(border1);
        jLabel1.setText("-");
        this.add(getFieldFrom());
        this.add(jLabel1, null);
        this.add(getFieldTo());
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // When disabled, the fields take the parent's background, or a fixed colour when there is
        // no parent yet; when enabled, they are white.
        Color falloffBackground = this.getParent() != null ? this.getParent().getBackground() : new Color(212, 208, 200);
        getFieldFrom().setBackground(enabled ? Color.white : falloffBackground);
        getFieldTo().setBackground(enabled ? Color.white : falloffBackground);
    }

    /**
     * Od je int
     *
     * @return Integer
     */
    public Integer getFrom() {
        // An Integer value is returned as it is, null stays null, and anything else is parsed from
        // its text. A Long 12 gives 12, while "12.5" or "abc" throw and yield null.
        try {
            if (getFieldFrom().getValue() instanceof Integer)
                return (Integer) getFieldFrom().getValue();
            else if (getFieldFrom().getValue() == null) return null;
            else return new Integer(getFieldFrom().getValue().toString());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Do je int
     *
     * @return Integer
     */
    public Integer getTo() {
        // Applies the same conversion as getFrom to the to field.
        try {
            if (getFieldTo().getValue() instanceof Integer)
                return (Integer) getFieldTo().getValue();
            else if (getFieldTo().getValue() == null) return null;
            else return new Integer(getFieldTo().getValue().toString());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Setfrom
     *
     * @param val Object
     */
    public void setFrom(Object val) {
        // The value goes to the field unchanged; getFrom converts it when it is read.
        getFieldFrom().setValue(val);
    }

    /**
     * setTo
     *
     * @param val Object
     */
    public void setTo(Object val) {
        getFieldTo().setValue(val);
    }

    /**
     * While watching, prints the old and new values of any property, then fires only for the value
     * property when the two differ. Null to 5 or 5 to 7 fires; 5 to 5 and null to null do not.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (isWatchingChanges()) {
            System.out.println("old val = " + evt.getOldValue());
            System.out.println("new val = " + evt.getNewValue());
            if (evt.getPropertyName().equals("value")) {
                if ((evt.getOldValue() != null && !evt.getOldValue().equals(evt.getNewValue())) ||
                        (evt.getNewValue() != null && !evt.getNewValue().equals(evt.getOldValue()))) {
                    fireStateChanged(new ChangeEvent(this));
                }
            }
        }
    }

    /**
     * Removes the listener by swapping in a copy of the Vector without it, so a snapshot already
     * being notified is left intact. A listener not in the list is ignored.
     */
    public synchronized void removeChangeListener(ChangeListener l) {
        if (changeListeners != null && changeListeners.contains(l)) {
            Vector v = (Vector) changeListeners.clone();
            v.removeElement(l);
            changeListeners = v;
        }
    }

    /**
     * Adds the listener to a copy and swaps the copy in only when the listener is new, so one
     * registered twice still gets each event once.
     */
    public synchronized void addChangeListener(ChangeListener l) {
        Vector v = changeListeners == null ? new Vector(2) : (Vector) changeListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            changeListeners = v;
        }
    }

    /**
     * Reads the current Vector once and calls each listener in order. Listeners added or removed
     * during dispatch only affect later events.
     */
    protected void fireStateChanged(ChangeEvent e) {
        if (changeListeners != null) {
            Vector listeners = changeListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((ChangeListener) listeners.elementAt(i)).stateChanged(e);
        }
    }
}
