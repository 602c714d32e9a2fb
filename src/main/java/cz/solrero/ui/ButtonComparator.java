package cz.solrero.ui;

import cz.solrero.tools.SPAction;

import java.util.Comparator;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button comparator. Sorts buttons or actions by the priority of their SPAction.
 */
public class ButtonComparator implements Comparator {

  /**
   * Compares two buttons or actions by SPAction priority. Anything without an action
   * sorts first; non SPAction actions sort before SPActions and compare as equal among themselves.
   * @param object1 SPAction.class or JButton.class
   * @param object2 SPAction.class or JButton.class
   */
  public int compare(Object object1, Object object2) {

    // Anything other than a button or action is reported and compares as equal.
    if((object1 instanceof JButton || object1 instanceof Action) && (object2 instanceof JButton ||
       object2 instanceof Action)) {
      // A button is compared by its assigned action, which may be null.
      Action action1 = object1 instanceof Action ?
                       (Action) object1 : ( (JButton) object1).getAction();
      Action action2 = object2 instanceof Action ?
                       (Action) object2 : ( (JButton) object2).getAction();

      // When both actions are null this returns 1 rather than 0, so the ordering is not symmetric
      // for that pair.
      if(action2 == null)
        return 1;
      if(action1 == null)
        return -1;

      // Only two SPActions are ranked; a lower priority sorts earlier.
      if(action1 instanceof SPAction &&
         action2 instanceof SPAction) {
        int prior1 = ( (SPAction) action1).getPriorita();
        int prior2 = ( (SPAction) action2).getPriorita();
        if(prior1 > prior2)
          return 1;
        if(prior2 > prior1)
          return -1;
        return 0;

      }
      if(action1 instanceof SPAction)
        return 1;
      if(action2 instanceof SPAction)
        return -1;
    }
    else
      System.err.println("Neni button");
    // Pairs of other actions fall through here as equal.
    return 0;
  }
}
