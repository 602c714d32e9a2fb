/*
 * Main application frame, which hides the root handles of the folder tree in the app manager.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultAppFrame;
import cz.solrero.appmanager.AppManager;

public class BundlerMainWin extends DefaultAppFrame{

    public BundlerMainWin() throws Exception {
        AppManager.getAppManager().getFolderPanel().getJTree().setShowsRootHandles(false);
    }

}
