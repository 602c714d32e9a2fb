package cz.solrero.db.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Male ploche tlacitko ovladacich prvku tabulky (DBComplexTableWidgets) - jen ikona, ramecek
 * se ukaze pri najeti mysi.
 */
public class WidgetButton extends JButton {

	public WidgetButton() {
		super();
		init();
	}

	public WidgetButton(Action a) {
		super(a);
		init();
	}

	private void init() {
		// Not focusable, so a click never takes keyboard focus away from the table.
		setFocusable(false);
		setMargin(new Insets(0, 0, 0, 0));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setRolloverEnabled(true);
		setPreferredSize(new Dimension(18, 17));
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				// The border shows on hover only while enabled. Leaving always hides it.
				if (isEnabled()) {
					setBorderPainted(true);
				}
			}

			public void mouseExited(MouseEvent e) {
				setBorderPainted(false);
			}
		});
	}

	/**
	 * Nastavi ikonu ze zdroje aplikace (napr. "/resource/img/navsm_first.png"); neni-li zdroj
	 * k dispozici, ikona se nemeni.
	 */
	public void setIcon(String resource) {
		if (resource == null) {
			super.setIcon((Icon) null);
			return;
		}
		// The name is tried first as given, relative to this package unless it starts with "/". A
		// relative name not found there is retried under /resource/img/.
		URL url = WidgetButton.class.getResource(resource);
		if (url == null && !resource.startsWith("/")) {
			url = WidgetButton.class.getResource("/resource/img/" + resource);
		}
		if (url == null) {
			// zdroj chybi - ponecha se dosavadni ikona (napr. ikona akce)
			System.err.println("WidgetButton.setIcon() - ikona " + resource + " nenalezena");
			return;
		}
		super.setIcon(new ImageIcon(url));
	}
}
