package cz.solrero.dokserv.client.ui;

import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

/**
 * Toolbar action that confirms the user picker: the dialog takes ID_G001 of the current row and
 * closes.
 */
class VybratAction extends SPAction {

    VyberUzivateleDialog dialog;

    public VybratAction(VyberUzivateleDialog dialog) {
        setIdAkce(400);
        setPriorita(100);
        setName("Vybrat");
        setIconFromFile("ok16.png");
        setLargeIconFromFile("ok32.png");
        this.dialog = dialog;
    }

    /**
     * The dialog must already be shown through isShow, because apply reads its data source.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.ok();
    }

}
