/*
 * Forwards clicks on the image view's zoom label to ImageViewerHandler.jLabel4_mouseClicked, which
 * opens the zoom popup at the click point.
 */
package cz.solrero.viewer.handler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageViewerHandler_jLabel4_mouseAdapter extends MouseAdapter {
	ImageViewerHandler adaptee;

	ImageViewerHandler_jLabel4_mouseAdapter(ImageViewerHandler adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jLabel4_mouseClicked(e);
	}
}
