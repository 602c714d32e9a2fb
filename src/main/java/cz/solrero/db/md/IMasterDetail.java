/*
 * Master side of a master-detail link: registers MDConnection listeners and notifies them of
 * changes.
 */
package cz.solrero.db.md;

public interface IMasterDetail {

    public void addMDListener(MDConnection conn);
    public void removeMDListener(MDConnection conn);

    /**
     * Oznami zmenu registrovanym posluchacum
     */
    public void fireMDChanged(MDEvent mdEvent);

}
