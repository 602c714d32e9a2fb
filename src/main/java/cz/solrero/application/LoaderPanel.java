/*
 * Paints a background image and three text labels (caption, version and build) for the splash
 * window. There is no layout manager, so each label's bounds come from configuration keys. By
 * default the labels take the full image width and stack in rows 25 pixels high. Each label's
 * colour is read from configuration, with black used when the value is missing or unparsable.
 */
package cz.solrero.application;

import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/*
 * LoaderPanel je panel, na kterem je pri vytvareni transparentniho loaderu
 * nastaven obrazek a popisek
 */


public class LoaderPanel extends JPanel
{
    private Image bg;
    private JLabel caption;
    private JLabel version;
    private JLabel build;
    private final int captionHeight = 20;
    SPConfigure conf = AppManager.getConfig();

    /**
     * Konstruktor pro LoaderPanel
     * @param bg obrázek, který je na pozadí panelu
     *
     */
    public LoaderPanel(Image bg)
    {
        super();
        this.bg = bg;
        // With no layout manager, the labels are placed only by the setBounds calls below.
        setLayout(null);
        caption = new JLabel();
        // The configured alignment must be a horizontal SwingConstants value such as CENTER;
        // JLabel rejects any other value with IllegalArgumentException.
        caption.setHorizontalAlignment(conf.getCommonInt("loader.caption.alignment", SwingUtilities.CENTER));
        try
        {
            // Color.decode fails on a missing or malformed value, and the label then falls back to
            // black.
            caption.setForeground(Color.decode(conf.getCommon("loader.caption.foregroundColor")));
        }
        catch (Exception ex)
        {
            caption.setForeground(Color.BLACK);
        }
        caption.setText("");
        caption.setFont(new Font(conf.
                get("window.fontName", "Dialog"), Font.PLAIN, 10));
        caption.setOpaque(false);

        version = new JLabel();
        version.setHorizontalAlignment(conf.getCommonInt("loader.version.alignment", SwingUtilities.CENTER));
        try {
            version.setForeground(Color.decode(conf.getCommon("loader.version.foregroundColor")));
        } catch (Exception ex) {
            version.setForeground(Color.BLACK);
        }
        version.setFont(new Font(conf.
                get("window.fontName", "Dialog"), Font.PLAIN, 10));
        version.setOpaque(false);

        build = new JLabel();
        build.setHorizontalAlignment(conf.getCommonInt("loader.build.alignment", SwingUtilities.CENTER));
        try {
            build.setForeground(Color.decode(conf.getCommon("loader.build.foregroundColor")));
        } catch (Exception ex) {
            build.setForeground(Color.BLACK);
        }
        build.setFont(new Font(conf.
                get("window.fontName", "Dialog"), Font.PLAIN, 10));
        build.setOpaque(false);

        // The image width is the default label width, so bg must not be null when this constructor
        // runs.
        int w = bg.getWidth(this);
        bg.getHeight(this);
        // With the defaults and a 400-pixel-wide image, caption gets (0,0,400,25), version
        // (0,25,400,25) and build (0,50,400,25).
        caption.setBounds(conf.getCommonInt("loader.caption.positionX", 0),
                          conf.getCommonInt("loader.caption.positionY", 0),
                          conf.getCommonInt("loader.caption.width",  w),
                          conf.getCommonInt("loader.caption.height", 25));

        version.setBounds(conf.getCommonInt("loader.version.positionX", 0),
                          conf.getCommonInt("loader.version.positionY", 25),
                          conf.getCommonInt("loader.version.width",  w),
                          conf.getCommonInt("loader.version.height", 25));

        build.setBounds(conf.getCommonInt("loader.build.positionX", 0),
                          conf.getCommonInt("loader.build.positionY", 50),
                          conf.getCommonInt("loader.build.width",  w),
                          conf.getCommonInt("loader.build.height", 25));

        add(caption);
        add(version);
        add(build);
    }

    @Override
    public void paintComponent(Graphics g)
    {

        // The panel is cleared, the background is drawn, and then each label paints its text into
        // the same graphics; the labels are non-opaque, so the image shows around their text.
        super.paintComponent(g);
        if (bg != null)
        {
            g.drawImage(bg, 0, 0, this);
        }
        caption.paint(g);
        version.paint(g);
        build.paint(g);
    }

    /**
     * These accessors write and read the label texts directly; Loader reaches them through its own
     * caption, version and build methods.
     */
    public void setText(String text)
    {
        caption.setText(text);
    }

    public String getText()
    {
        return caption.getText();
    }

    public void setVersion(String text) {
        version.setText(text);
    }

    public String getVersion() {
        return version.getText();
    }

    public void setBuild(String text) {
        build.setText(text);
    }

    public String getBuild() {
        return build.getText();
    }
}
