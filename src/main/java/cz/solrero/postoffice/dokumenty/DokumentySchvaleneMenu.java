/*
 * Adds nothing to DokumentMenu, so its mangleMenu also does nothing.
 */
package cz.solrero.postoffice.dokumenty;

public class DokumentySchvaleneMenu
    extends DokumentMenu {
    public DokumentySchvaleneMenu() {
        super();
    }
}
