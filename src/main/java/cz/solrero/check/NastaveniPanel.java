/*
 * Builds the settings pane with a single page, the general options panel NastaveniObecnePanel.
 */
package cz.solrero.check;

import cz.solrero.settings.SettingsPane;

/**
 * Panel s nastavením aplikace.
 * 
 */
public class NastaveniPanel extends SettingsPane {

    /**
     * Konstruktor.
     */
    public NastaveniPanel() {
        addPanel(new NastaveniObecnePanel());
    }
}
