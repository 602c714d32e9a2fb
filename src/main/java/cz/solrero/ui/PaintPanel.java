/*
 * Paints any number of background images, each pinned to one corner of the panel.
 * addBackgroundImage appends an image to a list and records its corner in a map keyed by its list
 * index. paintComponent walks that list in order and places each image from its corner and its own
 * size.
 */
package cz.solrero.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PaintPanel extends JPanel {

    public static final String TOP_LEFT = "tl";
    public static final String TOP_RIGHT = "tr";
    public static final String BOTTOM_LEFT = "bl";
    public static final String BOTTOM_RIGHT = "br";

    private ArrayList images = new ArrayList();
    private HashMap align = new HashMap();

    public PaintPanel() {
    }

    public void addBackgroundImage(Image im, String alignment) {
        if (im == null)
            return;
        // Alignment is compared by reference, so only the four constants themselves are accepted;
        // any other string or null silently drops the image.
        if ( (alignment == PaintPanel.TOP_LEFT) || (alignment == PaintPanel.TOP_RIGHT) ||
                (alignment == PaintPanel.BOTTOM_LEFT) || (alignment == PaintPanel.BOTTOM_RIGHT)) {
            this.images.add(im);
            // The key is the image's index in the list, and both structures are only appended
            // here, so every list index has a map entry.
            this.align.put(new Integer(this.images.size() - 1), alignment);
        }
    }

    public void addBackgroundImage(URL imageUrl, String alignment) {
        this.addBackgroundImage(new ImageIcon(imageUrl).getImage(), alignment);
    }

    // Paint the background image(s)
    @Override
    public void paintComponent(Graphics g) {
        // The default background is painted first so the images land on top of it.
        super.paintComponent(g);

        // Images are drawn in the order they were added, so a later image covers an earlier one in
        // the same corner.
        for (int i = 0; i < this.images.size(); i++) {
            if (this.align.get(new Integer(i)).equals(PaintPanel.TOP_LEFT)) {
                ( (Graphics2D) g).drawImage( (Image) this.images.get(i), 0, 0, null);
            }
            else if (this.align.get(new Integer(i)).equals(PaintPanel.TOP_RIGHT)) {
                ( (Graphics2D) g).drawImage( (Image) this.images.get(i),
                                            getWidth() -
                                            ( (Image) this.images.get(i)).getWidth(this), 0, null);
            }
            else if (this.align.get(new Integer(i)).equals(PaintPanel.BOTTOM_LEFT)) {
                ( (Graphics2D) g).drawImage( (Image) this.images.get(i), 0,
                                            getHeight() -
                                            ( (Image) this.images.get(i)).getHeight(this), null);
            }
            else if (this.align.get(new Integer(i)).equals(PaintPanel.BOTTOM_RIGHT)) {
                ( (Graphics2D) g).drawImage( (Image) this.images.get(i),
                                            getWidth() -
                                            ( (Image) this.images.get(i)).getWidth(this),
                                            getHeight() -
                                            ( (Image) this.images.get(i)).getHeight(this), null);
            }
        }
    }

}
