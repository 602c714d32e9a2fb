/*
 * Application module stub: onRegister does nothing and getHlavniPanel returns null, so the module
 * supplies no panel of its own.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

public class DokumentyModul extends AbstractAppModule {
    public void onRegister (AppManagerNode amn) {
    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.AbstractAppModule#getHlavniPanel()
     */
    public ModulePanel getHlavniPanel () {
        return null;
    }
}
