/*
 * Forwards each zoom popup item's action to ImageViewerHandler.jMenuItem1_actionPerformed, which
 * picks the zoom from the item's action command.
 */
package cz.solrero.viewer.handler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageViewerHandler_jMenuItem1_actionAdapter implements ActionListener {
	ImageViewerHandler adaptee;

	ImageViewerHandler_jMenuItem1_actionAdapter(ImageViewerHandler adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jMenuItem1_actionPerformed(e);
	}
}
