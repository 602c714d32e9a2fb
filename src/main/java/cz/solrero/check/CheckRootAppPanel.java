/*
 * Root panel that offers a Konec (exit) action and uses the application manager's shared toolbar.
 * jbInit looks up exitApp on the application main object by reflection, wraps it in an SPAction
 * and registers that action as a UI action source. actionPerformed exits only when konecButton is
 * the event source.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultRootAppModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

public class CheckRootAppPanel
    extends DefaultRootAppModulePanel implements ActionListener {

  SPToolBarButton konecButton = new SPToolBarButton();
  SPToolBar toolBarRoot = new SPToolBar();

  public CheckRootAppPanel() {
    super();
    jbInit();
  }

  protected void jbInit() {

    try {
        // getMethod finds only a public exitApp with no parameters. If that lookup throws, the
        // stack trace is printed and the panel is built without the exit action.
        Method m = AppManager.getAppManager().getAppMain().getClass().getMethod("exitApp");
        SPAction a = new SPAction(AppManager.getAppManager().getAppMain(),m);
        a.setIconFromFile("checkpsc/checkPSC16.png");
        a.setLargeIconFromFile("checkpsc/checkPSC16.png");
        a.setName("Konec");
        a.setIdAkce(32);
        a.setPriorita(9999);
        DefaultActionSource das = new DefaultActionSource();
        das.addAction(a);
        addUIActionSource(das);
    }catch (SecurityException ex) {
        ex.printStackTrace();
    }catch (NoSuchMethodException ex) {
        ex.printStackTrace();
    }

    // The toolbar is set outside the try, so it is installed even when the exit action could not
    // be built.
    setJToolBar(AppManager.getAppManager().getSPToolBar());
  }

  public void setModule(AppModule module) {
    super.setModule(module);
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent.getSource() == konecButton) {
      AppManager.getAppManager().getAppMain().exitApp();
    }
  }

}
