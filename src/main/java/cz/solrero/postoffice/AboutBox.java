/*
 * Shows a borderless about window that paints the application name, version and build text from
 * the configuration on top of a background image. jbInit reads the image, the colours and the
 * positions once, and paint reuses those stored values on every repaint. The window is sized to
 * the image, so the image must load before the size is set and the screen position is computed.
 * Pressing Escape, releasing any key, losing focus or clicking the window disposes it.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.TransparentWindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Okno "O aplikaci"
 * na pozadi vykresli nazev aplikace, verzi a build podle definice z konfiguraku
 * (poloha, alignement)
 */
public class AboutBox extends TransparentWindow {
    /**
     * Window-sized artwork, loaded from the resource path in the configuration key
     * loader.backgroundImage; its pixel size becomes the window size.
     */
    private Image background;

    /**
     * Text colours decoded from configuration hex strings; paint switches to each one before
     * drawing its line.
     */
    Color captionColor;
    Color versionColor;
    Color buildColor;

    /**
     * Pixel positions worked out once in jbInit; the X values already include the alignment shift,
     * and the Y values are the configured tops before paint adds its baseline offset.
     */
    int captionX;
    int captionY;
    int versionX;
    int versionY;
    int buildX;
    int buildY;

    /**
     * Any exception from jbInit is printed and swallowed, so the window can still be built with
     * whatever fields were set before the failure.
     */
    public AboutBox() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        try {
            background = new ImageIcon(getClass().getResource(SPConfigure.getConfig().getCommon("loader.backgroundImage"))).getImage();
        } catch (Exception ex) {
            ;//missing image
        }
        // The window takes the exact width and height of the image.
        setSize(background.getWidth(this), background.getHeight(this));

        // Color.decode accepts the 0x-prefixed hex form, so the default 0xffffff gives white text.
        captionColor = Color.decode(SPConfigure.getConfig().getCommon("loader.caption.foregroundColor", "0xffffff"));
        versionColor = Color.decode(SPConfigure.getConfig().getCommon("loader.version.foregroundColor", "0xffffff"));

        // Alignment defaults to 0, which is SwingConstants.CENTER, so with no configuration the
        // caption is centred inside a 200 px box starting at X 25.
        captionX = alignHorizontally(SPConfigure.getConfig().getCommonInt("loader.caption.alignment",0),
                SPConfigure.getConfig().getCommonInt("loader.caption.positionX",25),
                SPConfigure.getConfig().getCommonInt("loader.caption.width",200),
                SPConfigure.getConfig().getCommon("application.name"));

        // The Y positions are read as they stand; only the X positions depend on the text width.
        captionY = SPConfigure.getConfig().getCommonInt("loader.caption.positionY",250);
        versionX = alignHorizontally(SPConfigure.getConfig().getCommonInt("loader.version.alignment",0),
                SPConfigure.getConfig().getCommonInt("loader.version.positionX",25),
                SPConfigure.getConfig().getCommonInt("loader.version.width",200),
                SPConfigure.getConfig().getCommon("loader.version.text"));

        versionY = SPConfigure.getConfig().getCommonInt("loader.version.positionY",270);
        buildX = alignHorizontally(SPConfigure.getConfig().getCommonInt("loader.build.alignment",0),
                SPConfigure.getConfig().getCommonInt("loader.build.positionX",25),
                SPConfigure.getConfig().getCommonInt("loader.build.width",200),
                SPConfigure.getConfig().getCommon("loader.build.text"));

        buildY = SPConfigure.getConfig().getCommonInt("loader.build.positionY",270);

        // A null layout means nothing repositions content, and all text is drawn by hand in paint.
        getContentPane().setLayout(null);
        // Must run after setSize, because centring uses the window's current size.
        centerOnScreen();

        //zavreni klavesou escape
        setFocusable(true);
        // The Escape binding sits on the root pane and fires whenever the focused component is
        // inside this window.
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
        this.getRootPane().getActionMap().put("closeAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                AboutBox.this.dispose();
            }
        });

        // Releasing any key closes the window, not only Escape.
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                AboutBox.this.dispose();
            }
        });

        // Clicking anywhere outside the window takes its focus away and closes it.
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                AboutBox.this.dispose();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                AboutBox.this.dispose();
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

        });
    }

    /**
     * vypocte aligment textu
     * pozice predpocitana z textu!!! to by chtelo dodelat lepe
     */
    private int alignHorizontally(int alignment, int x, int width, String string){
        // The text is measured with the font metrics of the main application frame's graphics, so
        // that frame must already be shown when AboutBox is built.
        int strw = AppManager.getAppManager().getAppFrame().getGraphics().
                getFontMetrics().stringWidth(string);
        // Every alignment first moves the configured X 10 px to the right.
        x += 10;
        // Example for CENTER with defaults: x 25 becomes 35, width 200 and a text 80 px wide give
        // 35 + 100 - 40 = 95.
        switch (alignment){
            case SwingConstants.CENTER:
                return (x + width/2 - strw/2);
            case SwingConstants.LEFT:
                return x;
            case SwingConstants.RIGHT:
                return (x + width - strw/2);
            case SwingConstants.LEADING:
                return x;
            case SwingConstants.TRAILING:
                return (x + width - strw/2);
            default:
                return x;
        }
    }

    /**Center the window on the screen*/
    public void centerOnScreen() {
        // Example: a 1920×1080 screen and a 400×300 window place it at (760, 390).
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((frmSize.width - getSize().width) / 2, (frmSize.height - getSize().height) / 2);
    }

    public void paint(Graphics g) {
        super.paint(g);
        // The image is drawn before the text so the text appears on top of it.
        g.drawImage(background, 0, 0, this);

        try {
            // If the application's default font can't be obtained, including when getAppMain is
            // not a DefaultApp, the graphics keeps its current font.
            g.setFont(new Font(((DefaultApp) AppManager.getAppManager().getAppMain()).getDefaultFont().getName(), Font.PLAIN, 10));
        } catch (Exception e) {
            ;//nic nedelam
            //pouzije se system font
        }
        g.setColor(captionColor);
        // drawString takes the text baseline, so 12 is added to the configured Y; the default
        // caption at 250 is drawn with baseline 262.
        g.drawString(SPConfigure.getConfig().getCommon("application.name"), captionX, captionY + 12);
        g.setColor(versionColor);
        g.drawString(SPConfigure.getConfig().getCommon("loader.version.text"), versionX, versionY + 12);
        g.setColor(buildColor);
        g.drawString(SPConfigure.getConfig().getCommon("loader.build.text"), buildX, buildY + 12);
    }
}
