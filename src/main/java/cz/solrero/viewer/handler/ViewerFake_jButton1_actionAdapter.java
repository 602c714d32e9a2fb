/*
 * Forwards clicks on DefaultViewerHandler's button to its jButton1_actionPerformed, which passes
 * the stored file to Viewer.openSystem.
 */
package cz.solrero.viewer.handler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewerFake_jButton1_actionAdapter implements ActionListener {
  DefaultViewerHandler adaptee;

  ViewerFake_jButton1_actionAdapter(DefaultViewerHandler adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
