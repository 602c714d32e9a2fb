package cz.solrero.ui;

/**
 * Blok (skupina sablon) v zalozce, mezi nimiz lze cyklicky prepinat (SPTabbedPane.cycleBlocksForward).
 */
public interface TabBlock {

    /**
     * Titulek bloku.
     */
    public String getCaption();

    /**
     * Aktivuje blok bez ohledu na jeho dosavadni stav (napr. rozbali a zameri jeho panel).
     */
    public void activateForced();
}
