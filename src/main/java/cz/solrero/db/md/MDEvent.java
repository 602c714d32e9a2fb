/*
 * A change notice passed from a master to its listeners, carrying the source object and an
 * adjusting flag that starts false.
 */
package cz.solrero.db.md;

public class MDEvent {

    Object source = null;
    private boolean adjusting = false;

    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public MDEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public boolean isAdjusting() {
        return adjusting;
    }

}
