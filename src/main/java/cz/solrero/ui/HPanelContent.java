/*
 * Implemented by content that supplies header widgets alongside itself.
 */
package cz.solrero.ui;

import javax.swing.JComponent;

public interface HPanelContent {
  public JComponent getWidgets();
}
