/*
 * Defines the top-level mail-room module. Its constructor applies the shared access rule, throwing
 * when a non-AD user has no E002UCERT row and isCeskaPosta() is false. It then builds a panel over
 * MailroomDataSource.incomingAllDataSource(). Registration adds ElPodatelnaDoslaMailModul and,
 * only when isCeskaPosta() holds, ElPodatelnaZadostiModul under this node.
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

public class ElPodatelnaDoslaModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/email16.png";
    private final String iconLargeResource = "/resource/img/email32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaDoslaModul() throws Exception {
        setKod("elpodatelnadosla");
        setNazev("Elektronická podatelna");
        setDlouhyNazev("Elektronická podatelna");
        setPopis("Elektronická podatelna");

        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
            if (skupina == null || !skupina.equals("AD")) {
                DBDataServer dbServer = new DBDataServer("ID_G001", "E002UCERT",
                        SQLBuilder.getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");
                try {
                    dbServer.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dbServer.getDataSource().getRowCount() == 0)
                    throw new Exception("Chyba oprávnění přístupu k podatelně");
            }
        }

        setSmallIcon(new ImageIcon(getClass().getResource(this.iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(this.iconLargeResource)));
        // Built once here; every getHlavniPanel call returns this same panel.
        panel = new ElPodatelnaDoslaPanel(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cz.solrero.appmanager.AppModule#getHlavniPanel()
     */
    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see cz.solrero.appmanager.AbstractAppModule#onRegister(cz.solrero.appmanager.AppManagerNode)
     */
    public void onRegister(AppManagerNode appMgrNode) {
        // The try is needed because ElPodatelnaDoslaMailModul's constructor declares Exception and
        // throws when its access check fails. That failure is printed, and it also skips
        // ElPodatelnaZadostiModul, since both sit in the same block.
        try {
            AppModule module;
            module = new ElPodatelnaDoslaMailModul();
            module.registrujSe(appMgrNode);

            // When isCeskaPosta() holds, the child's own access check is skipped as well, so the
            // child constructor cannot fail on that check here.
            if (PostOfficeCustomizations.isCeskaPosta()) {
                module = new ElPodatelnaZadostiModul();
                module.registrujSe(appMgrNode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
