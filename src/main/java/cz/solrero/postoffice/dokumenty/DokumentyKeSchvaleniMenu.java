/*
 * DokumentMenu subtype adding nothing; it inherits the no-op mangleMenu.
 */
package cz.solrero.postoffice.dokumenty;

public class DokumentyKeSchvaleniMenu
    extends DokumentMenu {
    public DokumentyKeSchvaleniMenu() {
        super();
    }
}
