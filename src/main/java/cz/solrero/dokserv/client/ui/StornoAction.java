package cz.solrero.dokserv.client.ui;

import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

/**
 * Toolbar action that closes the user picker without a choice (the value becomes null).
 */
class StornoAction extends SPAction {

    VyberUzivateleDialog dialog;

    public StornoAction(VyberUzivateleDialog dialog) {
        setIdAkce(500);
        setPriorita(200);
        setName("Storno");
        setIconFromFile("storno16.png");
        setLargeIconFromFile("storno32.png");
        this.dialog = dialog;
    }

    /**
     * The dialog clears its value before closing, so getValue returns null afterwards.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }

}
