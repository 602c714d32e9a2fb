package cz.solrero.postoffice;

import cz.solrero.application.DefaultAppFrame;
import cz.solrero.appmanager.AppManager;

/**
 * Main window of the application; hides the root handles of the folder tree.
 */

public class PostOfficeMainWin extends DefaultAppFrame {
    /**
     * The folder panel must already exist once the superclass constructor returns, since its tree
     * is fetched right here.
     */
    public PostOfficeMainWin() throws Exception {
        super();
	AppManager.getAppManager().getFolderPanel().getJTree().setShowsRootHandles(false);
    }
}
