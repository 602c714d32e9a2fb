/*
 * Holds one picture in several pixel sizes. The cache maps a size to an Icon, and the constructors
 * fill it keyed by each image's real height; iconBase, an ImageIcon, is scaled on demand for sizes
 * not cached. getScaledInstance and getScaledImage try the cache first, then the base, but only
 * getScaledInstance stores what it builds. Gray and brighter variants are derived from those
 * images.
 */
package cz.solrero.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * It can accept ImageIcon, Icon or Image in three basic sizes (small 16px, medium 32px, large 48px)
 */
public class SPIcon extends ImageIcon {
    /**
     * Source for scaling to uncached sizes. It stays null after the Icon constructors, which
     * isImageIcon reports.
     */
    private ImageIcon iconBase;
    private Icon icon;
    
    
    public void setIconBase(ImageIcon iconBase) {
        this.iconBase = iconBase;
    }
    
    public ImageIcon getIconBase() {
        return iconBase;
    }
    
    public SPIcon() {}
    
    String largeLocation, mediumLocation, smallLocation;
    
    public static final int SMALL_SIZE = 16;
    public static final int MEDIUM_SIZE = 32;
    public static final int LARGE_SIZE = 48;
    
    /**
     * Maps an Integer size to either an ImageIcon or a plain Icon; a later icon of the same size
     * replaces the earlier one.
     */
    HashMap cache = new HashMap();
    
    public void setIcon(String filename, int size) {
        cache.put(new Integer(size), new ImageIcon(filename));
    }
    
    public void setIcon(URL location, int size) {
        cache.put(new Integer(size), new ImageIcon(location));
    }
    
    public void setIcon(Image image, int size) {
        cache.put(new Integer(size), new ImageIcon(image));
    }
    
    public void setIcon(Icon icon, int size) {
        cache.put(new Integer(size), icon);
    }
    
    /**
     * Keys are the loaded heights, not the arguments' roles. With 48, 32 and 16 pixel images the
     * keys are 48, 32 and 16, but a 32 pixel "small" image would replace the medium one under 32.
     */
    public SPIcon(URL large, URL medium, URL small) {
        super(large);
        this.largeLocation = rememberLocation(large);
        this.mediumLocation = rememberLocation(medium);
        this.smallLocation = rememberLocation(small);
        
        ImageIcon tmp = new ImageIcon(large);
        setIconBase(tmp);
        setIcon(tmp, tmp.getIconHeight());
        
        tmp = new ImageIcon(medium);
        setIcon(tmp, tmp.getIconHeight());
        
        tmp = new ImageIcon(small);
        setIcon(tmp, tmp.getIconHeight());
    }
    
    public SPIcon(URL large, URL medium) {
        super(large);
        this.largeLocation = rememberLocation(large);
        this.mediumLocation = rememberLocation(medium);
        ImageIcon tmp = new ImageIcon(large);
        setIconBase(tmp);
        setIcon(tmp, tmp.getIconHeight());
        tmp = new ImageIcon(medium);
        setIcon(tmp, tmp.getIconHeight());
    }
    
    public SPIcon(URL large) {
        super(large);
        this.largeLocation = rememberLocation(large);
        ImageIcon tmp = new ImageIcon(large);
        setIconBase(tmp);
        setIcon(tmp, tmp.getIconHeight());
    }
    
    public SPIcon(Image large, Image medium, Image small) {
        super(large);
        setIconBase(new ImageIcon(large));
        // Image.getHeight(null) is -1 while the height is not yet known, so an image that is still
        // loading is cached under -1.
        setIcon(large, large.getHeight(null));
        setIcon(medium, medium.getHeight(null));
        setIcon(small, small.getHeight(null));
    }
    
    public SPIcon(Image large, Image medium) {
        super(large);
        setIconBase(new ImageIcon(large));
        setIcon(large, large.getHeight(null));
        setIcon(medium, medium.getHeight(null));
    }
    
    public SPIcon(Image large) {
        super(large);
        setIconBase(new ImageIcon(large));
        setIcon(large, large.getHeight(null));
    }
    
    public SPIcon(Icon large, Icon medium, Icon small) {
        // No ImageIcon is made here. This object's own image stays unset, the large Icon is kept
        // for getIcon, and uncached sizes yield no image.
        setIconBase(null);
        icon = large;
        setIcon(large, large.getIconHeight());
        setIcon(medium, medium.getIconHeight());
        setIcon(small, small.getIconHeight());
    }
    
    public SPIcon(Icon large, Icon medium) {
        setIconBase(null);
        icon = large;
        setIcon(large, large.getIconHeight());
        setIcon(medium, medium.getIconHeight());
    }
    
    public SPIcon(Icon large) {
        setIconBase(null);
        icon = large;
        setIcon(large, large.getIconHeight());
    }
    
    String rememberLocation(Object location) {
        if (location == null) return null;
        if (location instanceof String) {
            return (String)location;
        } else if (location instanceof URL) {
            return ((URL)location).toExternalForm();
        } else {
            return location.toString();
        }
    }
    
    
    
    /**
     * It makes raw filename pattern (without size) and it will generate all the
     * 48, 32 and 16 sized images based on what file is available
     */
    public SPIcon(String fileNamePattern) {
        ImageIcon tmp;
        // Tries /resource/img/48_<name>, then 32_, then 16_; for "save.png" the first path is
        // "/resource/img/48_save.png". A missing resource makes the ImageIcon constructor throw on
        // the null URL, which skips that size. The first size found, so the largest, becomes the
        // base.
        int sizes[] = {48, 32, 16};
        for (int i = 0; i < sizes.length; i++) {
            try {
                tmp = new ImageIcon(getClass().getResource("/resource/img/" + sizes[i] + "_" + fileNamePattern));
                if (tmp != null) {
                    setIcon(tmp, sizes[i]);
                    if (getIconBase() == null) setIconBase(tmp);
                }
            } catch (Exception ex) {
            } 
        }
    }
    
    public Icon getIcon() {
        return icon;
    }
    
    
    public boolean isImageIcon() {
        return (getIconBase() != null);
    }
    
    /**
     * A cache hit returns the stored Icon as it is. Otherwise the image from getScaledImage is
     * wrapped and cached under size, so repeat calls return the same object; the result is null
     * when nothing is cached and there is no base.
     */
    public Icon getScaledInstance(int size) {
        if (cache.containsKey(new Integer(size))) {
            return (Icon)cache.get(new Integer(size));
        }
        Image im = getScaledImage(size);
        if (im == null) return null;
        ImageIcon imc = new ImageIcon(im);
        setIcon(imc, size);
        return imc;
    }

    public void scale(int size) {
        // Replaces this object's own image with the base scaled to size by size. This needs
        // iconBase, so it fails on instances built from Icons.
        this.setImage(getIconBase().getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
    }
    
    
    /**
     * A cached plain Icon is painted into a new image. Without a cache entry, the base is scaled
     * to a size-by-size square, ignoring its aspect ratio, unless its height already equals size.
     */
    public Image getScaledImage(int size) {
        if (cache.containsKey(new Integer(size))) {
            Object cached = cache.get(new Integer(size));
            return cached instanceof ImageIcon ? ((ImageIcon)cached).getImage() : toImage((Icon)cached);
        } else {
            if (getIconBase() != null) {
                if (getIconBase().getIconHeight() != size) {
                    return getIconBase().getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
                } else {
                    return getIconBase().getImage();
                }
            }
        }
        return null;
    }
    
    private static Image toImage(Icon icon) {
        // Paints with a null component onto a transparent ARGB buffer of the icon's own size.
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return img;
    }
    
    public Icon getDisabledInstance(int size) {
        Image source = null;
        // Only cached ImageIcons can be grayed directly. Plain Icons fall back to the base image, or are painted when there is none.
        if (cache.containsKey(new Integer(size)) && cache.get(new Integer(size)) instanceof ImageIcon) {
            source = ((ImageIcon)cache.get(new Integer(size))).getImage();
        } else {
            if (getIconBase() != null) {
                if (getIconBase().getIconHeight() != size) {
                    source = getIconBase().getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
                } else {
                    source = getIconBase().getImage();
                }
            } else {
                source = getScaledImage(size);
            }
        }
        
        // Returns null when neither the cache nor the base gives an image; the grayed result is
        // not cached.
        if (source == null) return null;
        return new ImageIcon(GrayFilter.createDisabledImage(source));
    }
    
    
    public Icon getBrighterInstance(int size, int opacity) {
        Image im = getScaledImage(size);
        return new ImageIcon( AlphaFilter.createBrighterImage(im, opacity) );
    }

    /**
     * Uses the same source as the two-argument form, with 50 passed as the opacity.
     */
    public Icon getBrighterInstance(int size) {
        Image im = getScaledImage(size);
        return new ImageIcon(AlphaFilter.createBrighterImage(im, 50));
    }

    
    public String getLargeLocation() {
        return largeLocation;
    }
    
    public String getMediumLocation() {
        return mediumLocation;
    }
    
    public String getSmallLocation() {
        return smallLocation;
    }
    
    /**
     * Returns null unless one of the URL constructors was used.
     */
    public String getLocation() {
        return getLargeLocation();
    }
    
    
}
