/*
 * Address panel that shows one AdresaDataServer and narrows it by status according to the module
 * it is told about. The constructor installs the data server. moduleChanged clears all filters
 * and, for the three status codes, adds one status filter; the plain adresy code leaves the data
 * unfiltered. init sets the table's config key and adds the address panel as the only template.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModuleChangeEvent;
import cz.solrero.appmanager.ModuleChangeListener;

import java.awt.BorderLayout;

public class CheckPanel extends BaseAdresyPanel implements ModuleChangeListener{

    BorderLayout borderLayout1 = new BorderLayout();

    public CheckPanel() {
        try {
            panelInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setModule(AppModule module) {
        super.setModule(module);
    }


    private void panelInit() throws Exception {
        setDataServer(new AdresaDataServer());
    }

    /**
     * Codes other than these four leave the current filters as they are. Each branch clears first,
     * so filters never stack: switching from adresyTP to adresyTF leaves only the status 0 filter.
     */
    public void moduleChanged(ModuleChangeEvent e) {
        if (e.getNewModule().getKod().equals(
                "adresyNT"
        )) {
            dataServer.clearAllFilters();
            dataServer.addFilter(new String[]{"status",
                                 String.valueOf( -1)});
        }
        else if (e.getNewModule().getKod().equals("adresyTP")) {
            dataServer.clearAllFilters();
            dataServer.addFilter(new String[]{"status",
                                 String.valueOf(1)});
        }
        else if (e.getNewModule().getKod().equals("adresyTF")) {
            dataServer.clearAllFilters();
            dataServer.addFilter(new String[]{"status",
                                 String.valueOf(0)});
        }
        else if (e.getNewModule().getKod().equals("adresy")) {
            dataServer.clearAllFilters();
        }
    }

    public void init() {
        super.init();
        this.adresyComplexTable.getDBTable().setConfigKey("adresyAll_table");
        this.addTemplate(this.adresyHPanel);
    }
}
