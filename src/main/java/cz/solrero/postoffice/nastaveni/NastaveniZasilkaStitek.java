package cz.solrero.postoffice.nastaveni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Plocha s obrazkem stitku (adresniho stitku / podaciho listku), do ktere se na pevne souradnice
 * vkladaji ovladaci prvky nastaveni (null layout). Obrazek se hleda v /resource/img/, pak v
 * /resource/tisk/; bez obrazku zustane bila plocha s ramem.
 */
public class NastaveniZasilkaStitek extends JPanel {

	private Image obrazek = null;
	private String nazevObrazku = null;

	public NastaveniZasilkaStitek(String nazevObrazku) {
		// No layout manager, so each control added to the panel must be given its own bounds in
		// image pixels.
		super(null);
		this.nazevObrazku = nazevObrazku;
		setBackground(Color.white);
		nactiObrazek();
	}

	private void nactiObrazek() {
		if (nazevObrazku == null) {
			return;
		}
		URL url = getClass().getResource("/resource/img/" + nazevObrazku);
		if (url == null) {
			url = getClass().getResource("/resource/tisk/" + nazevObrazku);
		}
		if (url == null) {
			System.err.println("NastaveniZasilkaStitek: obrazek " + nazevObrazku + " nenalezen");
			return;
		}
		ImageIcon icon = new ImageIcon(url);
		obrazek = icon.getImage();
		// ImageIcon loads the image before returning, so its size is known here; without an image
		// the preferred size is never set.
		setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	}

	public String getNazevObrazku() {
		return nazevObrazku;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (obrazek != null) {
			g.drawImage(obrazek, 0, 0, this);
		}
		else {
			g.setColor(Color.lightGray);
			// One pixel less in each direction keeps the right and bottom edges of the frame
			// inside the panel.
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
