/*
 * Defines a certificates module. The constructor enforces access: unless isCeskaPosta() holds, a
 * user whose group is not AD needs at least one E002UCERT row for their user id. Without one,
 * construction throws and no module exists. After the check it loads the icons and builds an
 * ElPodatelnaOdchoziFilteredPanel with the KOD_URL code.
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

public class ElPodatelnaCertifikatyModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/podatelna/certifikaty16.png";
    private final String iconLargeResource = "/resource/img/podatelna/certifikaty32.png";

    TabbedModulePanel panel = null;

    public ElPodatelnaCertifikatyModul() throws Exception {
        setKod("elpodatelnacertifikaty");
        setNazev("Certifikáty");
        setDlouhyNazev("Certifikáty");
        setPopis("Certifikáty");

        if (!PostOfficeCustomizations.isCeskaPosta()) {
            String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
            // A null group is treated like any non-AD group and goes through the certificate
            // query.
            if (skupina == null || !skupina.equals("AD")) {
                DBDataServer dbServer = new DBDataServer("ID_G001", "E002UCERT",
                        SQLBuilder.getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "", "");
                try {
                    dbServer.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Throwing here makes the constructor fail, so whoever instantiates the module
                // must handle the exception.
                if (dbServer.getDataSource().getRowCount() == 0)
                    throw new Exception("Chyba oprávnění přístupu k podatelně");
            }
        }

        setSmallIcon(new ImageIcon(getClass().getResource(this.iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(this.iconLargeResource)));
        // Built once here; every getHlavniPanel call returns this same panel.
        panel = new ElPodatelnaOdchoziFilteredPanel(this, ElPodatelnaOdchoziFilteredPanel.KOD_URL);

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
    }

}
