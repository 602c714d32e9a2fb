/*
 * Forwards clicks on the displayed image to ImageViewerHandler.vi_mouseClicked, which opens the
 * zoom popup on a right-click.
 */
package cz.solrero.viewer.handler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageViewerHandler_vi_mouseAdapter extends MouseAdapter {
	ImageViewerHandler adaptee;

	ImageViewerHandler_vi_mouseAdapter(ImageViewerHandler adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.vi_mouseClicked(e);
	}
}
