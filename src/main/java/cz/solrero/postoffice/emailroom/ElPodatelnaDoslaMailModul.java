/*
 * Defines an e-mail module guarded by the same access rule as its sibling modules. Unless
 * isCeskaPosta() holds, a non-AD user with no E002UCERT row for their id makes the constructor
 * throw. Its main panel lists mail with a date filter. On registration it attaches its own child
 * modules beneath the given node.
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

public class ElPodatelnaDoslaMailModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/email16.png";
    private final String iconLargeResource = "/resource/img/email32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaDoslaMailModul() throws Exception {
        setKod("elpodatelnadoslamail");
        setNazev("E-mail");
        setDlouhyNazev("E-mail");
        setPopis("E-mail");

        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
            // Example: group AD skips the query entirely, while a null group or any other code
            // runs it.
            if (skupina == null || !skupina.equals("AD")) {
                DBDataServer dbServer = new DBDataServer("ID_G001", "E002UCERT",
                        SQLBuilder.getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");
                try {
                    dbServer.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // An empty result ends construction with an exception, so the panel and icons
                // below are never created.
                if (dbServer.getDataSource().getRowCount() == 0)
                    throw new Exception("Chyba oprávnění přístupu k podatelně");
            }
        }

        setSmallIcon(new ImageIcon(getClass().getResource(this.iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(this.iconLargeResource)));
        panel = new ElPodatelnaDoslaMailPanel(this);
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
        // Child modules are registered in this order: DoruceneZpravyModul, VyrazeneZpravyModul,
        // SluzebniEmailModul only when isCeskaPosta() holds, then CekaNaZaplaceniModul. No try is
        // used here, unlike in ElPodatelnaDoslaModul.onRegister.
        AppModule module;
        module = new DoruceneZpravyModul();
        module.registrujSe(appMgrNode);
        module = new VyrazeneZpravyModul();
        module.registrujSe(appMgrNode);

        if (PostOfficeCustomizations.isCeskaPosta()) {
            module = new SluzebniEmailModul();
            module.registrujSe(appMgrNode);
        }

        module = new CekaNaZaplaceniModul();
        module.registrujSe(appMgrNode);

    }

}
