/*
 * Tabbed module panel holding one EditaceAdresyPanel; init adds it as a template and attaches the
 * application toolbar, and setAdresa passes the address straight to it.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;

/**
 * ModulePanel pro editaci jedné adresy.
 */
public class SingleAdressPanel extends TabbedModulePanel {

    EditaceAdresyPanel adresaPanel = new EditaceAdresyPanel(true);

    public SingleAdressPanel() {
    }

    public void init() {
        addTemplate(adresaPanel);
        setJToolBar(AppManager.getAppManager().getSPToolBar());

    }

    public void setAdresa(Adresa a) {
        adresaPanel.setAdresa(a);
    }

}
