/*
 * Adds nothing to CenterDialog; its constructor only calls the superclass constructor.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.ui.CenterDialog;

public class DokumentEdit extends CenterDialog {

    public DokumentEdit () {
        super();
    }

}
