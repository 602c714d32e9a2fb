/*
 * Shows a splash window the size of a background image. The constructor loads the image
 * synchronously through a MediaTracker, then sizes and centres the window and installs a
 * LoaderPanel that carries the caption, version and build texts. getLoader creates one shared
 * instance lazily, and callers then update its caption as the application starts.
 */
package cz.solrero.application;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.TransparentWindow;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Objekt transparentního okna pro loading aplikace.
 */

public class Loader extends TransparentWindow
{
    private final String imageId;
    private MediaTracker mtracker;
    private Image splashImage;
    /**
     * Shared instance, set by the first getLoader call and kept after that.
     */
    public static Loader loader;
    private LoaderPanel pane;


    public Loader()
    {
        this(AppManager.getConfig().getCommon("loader.backgroundImage"));
    }


    public Loader(String imageId)
    {
        super();
        this.imageId = imageId;
        mtracker = new MediaTracker(this);
        URL imageURL = this.getClass().getResource(this.imageId); 
        splashImage = Toolkit.getDefaultToolkit().getImage(imageURL);
        try
        {
            mtracker.addImage(splashImage, 0);
        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
        }
        try
        {
            // Blocks until loading of image ID 0 finishes; an interrupt is only printed and
            // construction goes on.
            mtracker.waitForID(0);
        }
        catch (InterruptedException ie)
        {
            System.out.println(ie.toString());
        }
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void jbInit() throws Exception
    {
        // The window is sized and the panel created only when the image exists and the tracker
        // reports ID 0 as finished; otherwise pane stays null.
        if (splashImage != null && mtracker.checkID(0))
        {
            int winWidth = splashImage.getWidth(this);
            int winHeight = splashImage.getHeight(this);
            this.setSize(winWidth, winHeight);
            centerOnScreen();
            pane = new LoaderPanel(splashImage);
            setContentPane(pane);
        }
        else
        {
            return;
        }
    }

    @Override
    public void paint(Graphics g)
    {
        // The image goes first, so that the caption, version and build labels of the content pane
        // that super.paint draws stay on top of it.
        if (splashImage != null)
        {
            g.drawImage(splashImage, 0, 0, this);
        }
        super.paint(g);
    }


    public void centerOnScreen()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle windowSize = getBounds();
        // Example: a 1920x1080 screen and a 400x300 window give the location (760, 390).
        setLocation((screenSize.width - windowSize.width) / 2,
          (screenSize.height - windowSize.height) / 2);
    }

    public void doSplash()
    {


        setVisible(true);

    }

    public static void splash(String imageId)
    {

        getLoader(imageId).doSplash();
    }

    public void setCaption(String text)
    {
            // Needs pane, so this works only after the image loaded and jbInit created the panel.
            pane.setText(text);
            pane.setVersion(getVersion());
            try {
                // Sleeps the calling thread for loader.delay milliseconds, 50 by default, so each
                // caption stays visible for a moment.
                Thread.sleep(AppManager.getConfig().
                                getCommonInt("loader.delay", 50));
            } catch (InterruptedException ex) {}
    }

    public static Loader getLoader(String imageId)
    {
        // The imageId matters only on the first call; later calls return the existing loader
        // whatever id they pass.
        if (loader == null)
        {
            loader = new Loader(imageId);
        }
        return loader;
    }

    public static Loader getLoader()
    {
        if (loader == null)
        {
            loader = new Loader();
        }
        return loader;
    }

    /**
     * Returns null when no panel was created, as with the build getter below.
     */
    public String getVersion() {
        if (pane != null)
            return pane.getVersion();
        else
            return null;
    }


    public void setVersion(String version) {
        if (pane != null) {
            pane.setVersion(version);
        }
    }

    public String getBuild() {
        if (pane != null)
            return pane.getBuild();
        else
            return null;
    }


    public void setBuild(String version) {
        if (pane != null) {
            pane.setBuild(version);
        }
    }

    public static void main(String[] args) {
        splash("/resource/img/postoffice.splash.png");
    }

}
