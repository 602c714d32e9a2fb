/*
 * Defines the Žádosti module with code elpodatelnazadosti. Unlike the other single-purpose modules
 * here, its panel is ElPodatelnaZadostiPanel rather than the filtered outgoing panel. The
 * constructor runs the mailroom access check, and onRegister registers nothing.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePredplneni;

import javax.swing.ImageIcon;

public class ElPodatelnaZadostiModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/podatelna/zadosti16.png";

    private final String iconLargeResource = "/resource/img/podatelna/zadosti32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaZadostiModul() throws Exception {
        super();
        setKod("elpodatelnazadosti");
        setNazev("Žádosti");
        setDlouhyNazev("Žádosti");
        setPopis("Žádosti");

        // The check is bypassed under the isCeskaPosta customization and for group "AD". A null
        // group counts as not "AD".
        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();

            if ((skupina == null) || !skupina.equals("AD")) {
                // Looks up E002UCERT rows whose ID_G001 is the current user's id. Zero rows
                // throws, and the module is not created.
                DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder
                        .getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");

                try {
                    // A failed open is printed only, and the count check still follows.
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
        // Reached only after the access check passes, so a refused user gets no panel.
        panel = new ElPodatelnaZadostiPanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {

    }

}
