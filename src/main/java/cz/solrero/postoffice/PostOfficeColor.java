/*
 * Holds one shared AWT color, a pale pink (255, 240, 240) named as a warning background.
 */
package cz.solrero.postoffice;

import java.awt.Color;

public class PostOfficeColor {

    public static final Color BG_WARN = new Color(255, 240, 240);

}
