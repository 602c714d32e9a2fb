/*
 * Panel for correctly entered addresses, showing one address table under the adresyTP_table config
 * key. init runs the superclass setup and then adds only the address panel as a template, with no
 * suggestion pane.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppModule;

import java.awt.BorderLayout;

public class CheckTPPanel extends BaseAdresyPanel {
    BorderLayout borderLayout1 = new BorderLayout();


    public CheckTPPanel() {
      this.adresyComplexTable.getDBTable().setConfigKey("adresyTP_table");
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
    }

    public void init() {
        super.init();
        this.addTemplate(this.adresyHPanel);
    }
}
