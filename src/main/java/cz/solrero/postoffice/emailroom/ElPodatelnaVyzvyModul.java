/*
 * Defines the Výzvy module with code elpodatelnavyzvy. Its panel is the filtered outgoing panel
 * opened for KOD_VYZVA. The constructor runs the mailroom access check before the panel is
 * created, and no child modules are registered.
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

public class ElPodatelnaVyzvyModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/podatelna/vyzvy16.png";

    private final String iconLargeResource = "/resource/img/podatelna/vyzvy32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaVyzvyModul() throws Exception {
        super();
        setKod("elpodatelnavyzvy");
        setNazev("Výzvy");
        setDlouhyNazev("Výzvy");
        setPopis("Výzvy");

        // Only without the isCeskaPosta customization are users outside group "AD" checked, and
        // that includes users with a null group.
        if (!PostOfficeCustomizations.isCeskaPosta()) {

            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();

            if ((skupina == null) || !skupina.equals("AD")) {


                // The user passes if E002UCERT has a row whose ID_G001 equals their id. Otherwise
                // the exception below stops the module from being created.
                DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder
                        .getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");

                try {
                    // Open errors are printed and not rethrown, so the row count is still read.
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
        // With KOD_VYZVA the panel gets the Výzva caption and vyzvaDataSource, and adds no import
        // or send actions.
        panel = new ElPodatelnaOdchoziFilteredPanel(this,
                ElPodatelnaOdchoziFilteredPanel.KOD_VYZVA);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {


    }

}
