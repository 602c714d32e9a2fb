package cz.solrero.application;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import cz.solrero.EventThread;

/** The loader window shown while the program starts its modules. */
public class LoaderTest {

	@Test
	public void captionIsDrawnOverTheSplashImage() throws Exception {
		// an opaque splash picture of the configured size (the tree's own is a blank, transparent one)
		Loader loader = EventThread.onEdt(() -> {
			Loader l = new Loader("/resource/img/opaque.splash.png");
			l.doSplash();
			l.setCaption("Modul Adresář");
			return l;
		});
		BufferedImage image = new BufferedImage(loader.getWidth(), loader.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventThread.onEdt(() -> {
			Graphics g = image.getGraphics();
			loader.paint(g);
			g.dispose();
			loader.dispose();
			return null;
		});
		// the caption's row (Common.properties: y 230, 20 high) holds its text colour #1F3A6B
		boolean text = false;
		for (int y = 230; y < 250; y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				text |= image.getRGB(x, y) == Color.decode("#1F3A6B").getRGB();
			}
		}
		assertTrue(text);
	}
}
