/*
 * Produces a lightened copy of an image: createBrighterImage runs the source through a
 * FilteredImageSource with an AlphaFilter, whose filterRGB blends each pixel's red, green and blue
 * toward white and keeps its alpha.
 */
package cz.solrero.ui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

class AlphaFilter extends RGBImageFilter {
    private int opacity = 50;

    float mult = opacity / 100f ;

    int alpha, r,g,b;


    public static Image createBrighterImage(Image image, int opacity) {
    // create the filter
    AlphaFilter filter = new AlphaFilter( opacity);

    ImageProducer prod = new FilteredImageSource(image.getSource(), filter);
    Image newImage = Toolkit.getDefaultToolkit().createImage(prod);
    return newImage;
  }

    public AlphaFilter(int opacity)
    {
        this.opacity = opacity;
      // Replaces the field default: opacity 100 gives mult 0 and leaves colours unchanged, 0 gives
      // 1 and turns pixels white, and 50 gives 0.5, so red 0 becomes 127.
      this.mult = 1f-opacity / 100f;
      // Makes filterRGB run per pixel, not on palette entries.
      canFilterIndexColorModel = false;
    }


    public int filterRGB(int x, int y, int rgb)
    {
        alpha = ( rgb >> 24 ) & 0xff;

        // Get the pixel color components
        r = ( rgb >> 16 ) & 0xff;
        g = ( rgb >> 8 ) & 0xff;
        b = ( rgb >> 0 ) & 0xff;

        // Blend each component toward white by mult
        r = clip((int)(255*mult+(1-mult)*r));
        g = clip((int)(255*mult+(1-mult)*g));
        b = clip((int)(255*mult+(1-mult)*b));

        return ((alpha << 24) + (r << 16) + (g << 8) + b);
    }

    int clip(int a)
    {
      if(a<0) return 0;
      if(a>255) return 255;
      return a;
    }
  }
