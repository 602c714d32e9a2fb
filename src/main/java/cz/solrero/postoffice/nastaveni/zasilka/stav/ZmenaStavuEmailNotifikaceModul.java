/*
 * Defines an application module for message templates tied to shipment status changes: the
 * constructor sets its code, names and icons, then builds the tabbed panel that getHlavniPanel
 * returns.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class ZmenaStavuEmailNotifikaceModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/sablona/16_nastasablona2.png";
    private final String iconLargeResource = "/resource/img/sablona/32_nastasablona2.png";
    TabbedModulePanel panel = null;

    public ZmenaStavuEmailNotifikaceModul() {
        this.setKod("nastaveni.zasilka.stav.emailovaNotifikace");
        this.setNazev("Šablony zpráv");
        this.setDlouhyNazev("Šablony zpráv");
        this.setPopis("Šablony zpráv");
        try {
            // Icons are resolved against this class's resources, and the catch rethrows unchanged,
            // so any load failure aborts construction.
            this.setSmallIcon(new ImageIcon(this.getClass().getResource(this.iconSmallResource)));
            this.setLargeIcon(new ImageIcon(this.getClass().getResource(this.iconLargeResource)));
        } catch (final Throwable e) {
            throw e;
        }

        // The panel is created last and receives this module, so the module's code and names are
        // already set by then.
        this.panel = new ZmenaStavuEmailNotifikacePanel(this);
    }

    @Override
	public ModulePanel getHlavniPanel() {
        return this.panel;
    }

    public void onRegister(final AppManagerNode node) {
    }

}
