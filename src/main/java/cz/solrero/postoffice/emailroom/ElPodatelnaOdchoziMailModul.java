/*
 * Defines the e-mail module with code elpodatelnaodchozimail. Its constructor checks that the
 * current user may use the mailroom and then builds the module's panel. When the module is
 * registered, it registers two further modules under its node.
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

public class ElPodatelnaOdchoziMailModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/email16.png";

    private final String iconLargeResource = "/resource/img/email32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaOdchoziMailModul() throws Exception {
        super();
        setKod("elpodatelnaodchozimail");
        setNazev("E-mail");
        setDlouhyNazev("E-mail");
        setPopis("E-mail");

        // The access check runs only without the isCeskaPosta customization. Users whose group is
        // "AD" skip it, while a null group is still checked.
        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();

            if ((skupina == null) || !skupina.equals("AD")) {

                // Looks for rows in E002UCERT whose ID_G001 equals the logged-in user's id. If
                // there are no rows, the constructor throws and the module is never created.
                DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder
                        .getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");
                try {
                    // A failed open is only printed, and the row count check below still runs.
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
        // The panel is built only after the access check passes, so a refused user never gets one.
        panel = new ElPodatelnaOdchoziMailPanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * Registers the two child modules under the given node.
     */
    public void onRegister(AppManagerNode node) {
        AppModule m;

        m = new ZpravyKOdeslaniModul();
        m.registrujSe(node);

        m = new OdeslaneZpravyModul();
        m.registrujSe(node);
    }

}
