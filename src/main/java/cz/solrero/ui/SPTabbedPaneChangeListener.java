/*
 * On each tab change in an SPTabbedPane, logs the change and puts the selected form's id in the
 * status bar. It then realigns the pane's current position with its last ShowContext by picking
 * the show part whose position string shares the longest prefix with the current one. That part is
 * stored as both the current position string and the current position template. Finally the
 * selected DummyTemplate is asked to take focus. Exceptions raised before the focus step are shown
 * through SPDialog.exception.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;

import javax.swing.DefaultFocusManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SPTabbedPaneChangeListener implements ChangeListener {
  private SPTabbedPane source;
  
  public SPTabbedPaneChangeListener(final SPTabbedPane source){
    this.source = source;
  }
  
  public void stateChanged(final ChangeEvent e){
    try{
      Debugger.print("-- Changing of tabs started, new tab is " + (((Template)((SPTabbedPane)e.getSource()).getSelectedComponent()).getId()));
      Debugger.print("-- focus owner right after changing started " + DefaultFocusManager.getCurrentManager().getFocusOwner());
      Debugger.print("-- cycle root is " + ((SPTabbedPane)e.getSource()).getFocusCycleRootAncestor());
      //set StatusBarText according to position
      try{
        AppManager.getAppManager().getAppFrame().setSBText(1,3, "Form: " + (((DummyTemplate)((SPTabbedPane)e.getSource()).getSelectedComponent()).getSelf().getId()));
      }catch(Exception ex){}
      if(source.getLastShowContext() == null){
        System.err.println("There's something wrong, source.getLastShowContext() is null, which is bad, very bad... failing");
      }
      // A null ShowContext makes the loop below throw; the outer catch reports it, and focusing at
      // the end still happens.
      ShowContext sc = source.getLastShowContext();
      // find the show part whose position string shares the longest prefix with the current position
      int maxMatch = 0;
      Template best = null;
	  // Example: with current position "1.2.3", part "1.2" matches 3 characters and part "1.3"
	  // matches 2, so "1.2" becomes best.
	  for(int i = 0; i < sc.getShowParts().size();i++){
        String tmpPos = ((Template)(sc.getShowParts().get(i))).getPositionString();
        int j = 0;
        // A null position string on either side throws at once, leaving j at 0, so that part can
        // never be chosen.
        try{
          for(;j < Math.min(tmpPos.length(),source.getCurrentPositionString().length()) && tmpPos.charAt(j) == source.getCurrentPositionString().charAt(j);j++);
        }catch(Exception ex1){}
        // Only a strictly longer match replaces the best one, so ties with an earlier part are dropped.
        if (j > maxMatch){
          maxMatch = j;
          best = (Template)(sc.getShowParts().get(i));
        }
      }
      // With no match the position is left as it was.
      if (best != null){
        Debugger.print("Found best match " + best.getPositionString() + " in " + best);
        source.setCurrentPositionString(best.getPositionString());
        source.setCurrentPositionTemplate(best);
      }
    }catch(Exception ex){
      SPDialog.exception(ex);
    }
    // Focusing runs after the try, so the selected tab is focused even when matching above failed.
    ChangeEvent e2 = e;
    Debugger.print("-- End of changing tabs, " + (((DummyTemplate)((SPTabbedPane)e2.getSource()).getSelectedComponent()).toString() + " is giving out focus"));
    ((DummyTemplate)((SPTabbedPane)e2.getSource()).getSelectedComponent()).focus();
  }
  
}
