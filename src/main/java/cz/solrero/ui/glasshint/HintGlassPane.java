package cz.solrero.ui.glasshint;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Pruhledna sklenena tabule (glass pane) okna, na ktere se zobrazuji plovouci napovedy
 * (DefaultHintPanel). Mys mimo napovedy prochazi k oknu pod ni. captureFrame ji do okna vlozi
 * (puvodni glass pane si zapamatuje), releaseFrame puvodni vrati.
 */
public class HintGlassPane extends JPanel {
	/** puvodni glass pane okna */
	private Component puvodniGlassPane;
	/**
	 * Remembered so releaseFrame can restore the original glass pane's visibility.
	 */
	private boolean puvodniViditelna;

	HintGlassPane(Component puvodniGlassPane) {
		// Null layout, because each hint positions itself with setBounds in
		// DefaultHintPanel.umisti.
		super(null);
		this.puvodniGlassPane = puvodniGlassPane;
		this.puvodniViditelna = puvodniGlassPane != null && puvodniGlassPane.isVisible();
		setOpaque(false);
	}

	/**
	 * Vrati tabuli napoved okna (JFrame, JDialog...), pri prvnim volani ji do okna vlozi. Pro
	 * okno bez root pane nebo null vraci null.
	 */
	public static HintGlassPane captureFrame(Window window) {
		// The instanceof check is also false for null, so a null window returns null.
		if (!(window instanceof RootPaneContainer)) {
			return null;
		}
		RootPaneContainer rpc = (RootPaneContainer) window;
		Component glassPane = rpc.getGlassPane();
		// Repeated calls return the same pane, so the original glass pane is captured only once.
		if (glassPane instanceof HintGlassPane) {
			return (HintGlassPane) glassPane;
		}
		HintGlassPane hgp = new HintGlassPane(glassPane);
		rpc.setGlassPane(hgp);
		// tabule hned dostane velikost okna, aby slo napovedy umistit jeste pred prekreslenim
		rpc.getRootPane().doLayout();
		return hgp;
	}

	/**
	 * Odebere z okna tabuli napoved (i se vsemi napovedami) a vrati puvodni glass pane.
	 */
	public static void releaseFrame(Window window) {
		if (!(window instanceof RootPaneContainer)) {
			return;
		}
		RootPaneContainer rpc = (RootPaneContainer) window;
		Component glassPane = rpc.getGlassPane();
		if (!(glassPane instanceof HintGlassPane)) {
			return;
		}
		HintGlassPane hgp = (HintGlassPane) glassPane;
		hgp.removeAll();
		hgp.setVisible(false);
		// With no original glass pane, the hint pane stays installed but hidden.
		if (hgp.puvodniGlassPane != null) {
			rpc.setGlassPane(hgp.puvodniGlassPane);
			hgp.puvodniGlassPane.setVisible(hgp.puvodniViditelna);
		}
	}

	/**
	 * Pridanim napovedy se tabule zobrazi.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		setVisible(true);
	}

	/**
	 * Po odebrani posledni napovedy se tabule skryje.
	 */
	public void remove(Component comp) {
		super.remove(comp);
		if (getComponentCount() == 0) {
			setVisible(false);
		}
		repaint();
	}

	/**
	 * Tabule "obsahuje" jen body nad viditelnymi napovedami, jinde mys prochazi do okna.
	 */
	public boolean contains(int x, int y) {
		for (int i = 0; i < getComponentCount(); i++) {
			Component c = getComponent(i);
			// Hidden hints are skipped so they do not swallow mouse events.
			if (c.isVisible() && c.getBounds().contains(x, y)) {
				return true;
			}
		}
		return false;
	}
}
