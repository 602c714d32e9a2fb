/*
 * Reacts to tab selection changes on an SPTabbedPane2 by writing the selected form's id to the
 * application frame's status bar. For a TemplHPanel it shows the inner template's id. When debug
 * messages are on, it also logs the new tab, the focus owner and the current position template's
 * focus request.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;

import javax.swing.DefaultFocusManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SPTabbedPane2ChangeListener implements ChangeListener {
  private SPTabbedPane2 source;
  
  public SPTabbedPane2ChangeListener(final SPTabbedPane2 source){
    this.source = source;
  }
  
  public void stateChanged(final ChangeEvent e){
    try{
      if(SPTabbedPane2.isDebugMessages())
        Debugger.print("-- Changing of tabs started, new tab is " + (((Template)((SPTabbedPane2)e.getSource()).getSelectedComponent()).getId()));
      if(SPTabbedPane2.isDebugMessages())
        Debugger.print("-- focus owner right after changing started " + DefaultFocusManager.getCurrentManager().getFocusOwner());
      //set StatusBarText according to position
      try{
        // The selected tab component is a DummyTemplate2 wrapper, and getSelf yields the template
        // it stands for. Any failure in this status-bar update is swallowed so the rest of the
        // handler still runs.
        Template t = ((DummyTemplate2)((SPTabbedPane2)e.getSource()).getSelectedComponent()).getSelf();
        // A TemplHPanel reports the id of its inner template rather than its own.
        AppManager.getAppManager().getAppFrame().setSBText(1,3, "Form: " + (t instanceof TemplHPanel?((TemplHPanel)t).getInnerTemplate().getId():t.getId()));
      }catch(Exception ex){}
      if(source.getLastShowContext() == null){
        if(SPTabbedPane2.isDebugMessages())
          System.err.println("There's something wrong, source.getLastShowContext() is null, which is bad, very bad... failing");
      }
      source.getLastShowContext();
    }catch(Exception ex){
      SPDialog.exception(ex);
    }
    // These debug lines sit outside the try, so an exception thrown here is not routed to SPDialog
    // and reaches the caller.
    ChangeEvent e2 = e;
    if(SPTabbedPane2.isDebugMessages())
      Debugger.print("-- End of changing tabs, " + (((DummyTemplate2)((SPTabbedPane2)e2.getSource()).getSelectedComponent()).toString() + " is giving out focus"));
    if(SPTabbedPane2.isDebugMessages())
      System.out.println("-- Allowing only " + source.getCurrentPositionTemplate().getFocusRequest());
  }
  
}
