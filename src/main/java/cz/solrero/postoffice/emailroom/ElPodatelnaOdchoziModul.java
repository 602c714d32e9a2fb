/*
 * Defines the top electronic mailroom module with code elpodatelnaodchozi, whose panel lists all
 * outgoing messages. The constructor runs the same user access check as the other modules in this
 * package. onRegister then places the e-mail module beneath this node, and under the isCeskaPosta
 * customization also the Výzvy and Potvrzení modules.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePredplneni;

import javax.swing.ImageIcon;

public class ElPodatelnaOdchoziModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/email16.png";

    private final String iconLargeResource = "/resource/img/email32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaOdchoziModul() throws Exception {
        super();
        setKod("elpodatelnaodchozi");
        setNazev("Elektronická podatelna");
        setDlouhyNazev("Elektronická podatelna");
        setPopis("Elektronická podatelna");

        // Without the isCeskaPosta customization, users outside group "AD" need at least one
        // E002UCERT row whose ID_G001 equals their id, or the constructor throws.
        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();

            if ((skupina == null) || !skupina.equals("AD")) {

                DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder
                        .getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");
                try {
                    // An open failure is printed, and the row count is checked anyway.
                    server.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (server.getDataSource().getRowCount() == 0) {
                    throw new Exception("Chyba oprávnění přístupu k podatelně");
                }
            }
        }

        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new ElPodatelnaOdchoziPanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * A child constructor can throw the access exception. It is printed, and any registrations
     * after the failing one are skipped. Under isCeskaPosta the children skip their own access
     * checks.
     */
    public void onRegister(AppManagerNode node) {
        try {
            AppModule m;

            m = new ElPodatelnaOdchoziMailModul();
            m.registrujSe(node);

            if (PostOfficeCustomizations.isCeskaPosta()) {
                m = new ElPodatelnaVyzvyModul();
                m.registrujSe(node);
                m = new ElPodatelnaPotvrzeniModul();
                m.registrujSe(node);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
