package cz.solrero.ui.glasshint;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.AbstractBorder;

/**
 * Plovouci napoveda na tabuli HintGlassPane: panel se zaoblenymi rohy, volitelnou hlavickou (ikona
 * a titulek) a obsahem getContentPane(). appear() ji zobrazi (s postupnym zobrazenim po dobu
 * fadeInTimeout ms) u komponenty setAlignedTo, disappear() ji nechá zmizet a vrati focus na
 * setFocusComponent.
 * <p>
 * Umisteni: vodorovne podle getAlignmentX() (0 = k levemu okraji komponenty, 0.5 = na stred,
 * 1 = k pravemu okraji); vejde-li se napoveda do komponenty, umisti se dovnitr svisle podle
 * getAlignmentY(), jinak pod komponentu (nebo nad ni, kdyz pod ni neni misto). Bez komponenty je
 * napoveda uprostred okna.
 */
public class DefaultHintPanel extends JPanel {
	/**
	 * Timer period in ms. Alpha is computed from elapsed time, so this only sets how smooth the
	 * fade is, not how long it takes.
	 */
	private static final int KROK_ANIMACE = 20;

	/**
	 * Child 0 is headerLabel. Subclasses add further header components after it, and
	 * aktualizujHlavicku relies on that order.
	 */
	private JPanel headerPanel = new JPanel(new BorderLayout(6, 0));
	private JLabel headerLabel = new JLabel();
	private JPanel contentPane = new JPanel(new BorderLayout());

	private int fadeInTimeout = 200;
	private int fadeOutTimeout = 200;
	private int roundness = 0;
	private Color activeBackground = new Color(255, 255, 238);
	private Component alignedTo;
	private Component focusComponent;
	/**
	 * When true, dokonciZmizeni calls HintGlassPane.releaseFrame, which removes every hint on the
	 * window, not only this one.
	 */
	private boolean releaseFrameAfterDisappear = false;
	/**
	 * Width is the left/right padding and height the top/bottom padding. umisti also uses the
	 * height as the margin needed to place the hint inside the component.
	 */
	private Dimension emptyBorder = new Dimension(6, 6);

	/** pruhlednost pri animaci, 1 = plne viditelna */
	private float alpha = 1f;
	private Timer animace;
	/**
	 * Set while disappearing so repeated disappear() calls do not restart the fade. appear() and
	 * dokonciZmizeni clear it.
	 */
	private boolean mizi = false;

	public DefaultHintPanel() {
		super(new BorderLayout(0, 4));
		// Not opaque because paintComponent fills only a rounded rectangle and leaves the corners
		// unpainted.
		setOpaque(false);
		setBackground(new Color(255, 255, 225));
		setForeground(Color.black);
		headerPanel.setOpaque(false);
		headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
		headerLabel.setIconTextGap(8);
		headerPanel.add(headerLabel, BorderLayout.CENTER);
		headerPanel.setVisible(false);
		contentPane.setOpaque(false);
		add(headerPanel, BorderLayout.NORTH);
		add(contentPane, BorderLayout.CENTER);
		// Called here so the frame and padding exist before any setter runs.
		nastavOkraj();
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	/**
	 * Panel hlavicky (potomci do nej pridavaji dalsi prvky, napr. zaviraci tlacitko).
	 */
	protected JPanel getHeaderPanel() {
		return headerPanel;
	}

	/**
	 * Titulek v hlavicce; null nebo prazdny titulek bez ikony hlavicku skryje.
	 */
	public void setHeader(String header) {
		headerLabel.setText(header);
		aktualizujHlavicku();
	}


	/**
	 * Ikona hlavicky z classpath; chybejici obrazek se ignoruje.
	 */
	public void setIconFromFile(String resource) {
		try {
			java.net.URL url = getClass().getResource(resource);
			if (url != null) {
				headerLabel.setIcon(new ImageIcon(url));
			}
		}
		catch (Exception ex) {
		}
		aktualizujHlavicku();
	}

	protected void aktualizujHlavicku() {
		boolean text = headerLabel.getText() != null && headerLabel.getText().length() > 0;
		// The loop starts at 1 to skip headerLabel. The header stays shown while any extra
		// component is visible, even with no text or icon.
		boolean dalsi = headerPanel.getComponentCount() > 1;
		boolean viditelny = false;
		for (int i = 1; i < headerPanel.getComponentCount(); i++) {
			viditelny |= headerPanel.getComponent(i).isVisible();
		}
		headerPanel.setVisible(text || headerLabel.getIcon() != null || (dalsi && viditelny));
	}

	/**
	 * Vnitrni okraj: width vlevo a vpravo, height nahore a dole.
	 */
	public void setEmptyBorder(Dimension d) {
		// Copied so later changes to the caller's Dimension do not alter the padding. A null
		// argument throws.
		emptyBorder = new Dimension(d);
		nastavOkraj();
	}

	/**
	 * Vnitrni okraj: horizontal vlevo a vpravo, vertical nahore a dole.
	 */
	public void setEmptyBorder(int horizontal, int vertical) {
		setEmptyBorder(new Dimension(horizontal, vertical));
	}

	/**
	 * Polomer zaobleni rohu v pixelech (0 = ostre rohy).
	 */
	public void setRoundness(int roundness) {
		// Negative values are clamped to 0, which means square corners.
		this.roundness = Math.max(0, roundness);
		nastavOkraj();
		repaint();
	}


	private void nastavOkraj() {
		// ramecek 1 px + tretina zaobleni, aby obsah nezasahoval do rohu
		int r = roundness / 3;
		setBorder(BorderFactory.createCompoundBorder(new OkrajNapovedy(),
				BorderFactory.createEmptyBorder(emptyBorder.height + r, emptyBorder.width + r,
						emptyBorder.height + r, emptyBorder.width + r)));
	}

	/**
	 * Pozadi napovedy, kdyz je v ni focus.
	 */
	public void setActiveBackground(Color activeBackground) {
		this.activeBackground = activeBackground;
		repaint();
	}


	/**
	 * Komponenta, u ktere se napoveda zobrazi.
	 */
	public void setAlignedTo(Component alignedTo) {
		this.alignedTo = alignedTo;
	}


	/**
	 * Komponenta, ktera dostane focus, kdyz napoveda zmizi.
	 */
	public void setFocusComponent(Component focusComponent) {
		this.focusComponent = focusComponent;
	}


	/**
	 * Doba postupneho zobrazeni v ms (0 = hned).
	 */
	public void setFadeInTimeout(int fadeInTimeout) {
		this.fadeInTimeout = fadeInTimeout;
	}

	/**
	 * Doba postupneho mizeni v ms (0 = hned).
	 */
	public void setFadeOutTimeout(int fadeOutTimeout) {
		this.fadeOutTimeout = fadeOutTimeout;
	}

	/**
	 * true = po zmizeni vratit oknu puvodni glass pane (HintGlassPane.releaseFrame).
	 */
	public void setReleaseFrameAfterDisappear(boolean releaseFrameAfterDisappear) {
		this.releaseFrameAfterDisappear = releaseFrameAfterDisappear;
	}

	/**
	 * Nastavi velikost podle obsahu a umisti napovedu.
	 */
	public void pack() {
		setSize(getPreferredSize());
		validate();
		// Positioning needs the final size, so it runs after setSize and validate.
		umisti();
	}

	/**
	 * Umisti napovedu na tabuli podle komponenty setAlignedTo (viz popis tridy).
	 */
	protected void umisti() {
		Container tabule = getParent();
		if (tabule == null) {
			// Without a glass pane there is nothing to measure against. appear() adds the panel
			// first and then positions it.
			return;
		}
		int w = getWidth();
		int h = getHeight();
		int x;
		int y;
		// getLocationOnScreen throws when a component is not showing, hence the isShowing checks.
		if (alignedTo != null && alignedTo.isShowing() && tabule.isShowing()) {
			Point k = alignedTo.getLocationOnScreen();
			Point t = tabule.getLocationOnScreen();
			int kx = k.x - t.x;
			int ky = k.y - t.y;
			int kw = alignedTo.getWidth();
			int kh = alignedTo.getHeight();
			// Example: alignmentX 0.5, a 200 px component and a 120 px hint give x = kx + 40.
			x = kx + Math.round(getAlignmentX() * (kw - w));
			// The hint goes inside only with room to spare. A 40 px hint with emptyBorder height 6
			// needs a component at least 52 px tall.
			if (kh >= h + 2 * emptyBorder.height) {
				y = ky + Math.round(getAlignmentY() * (kh - h));
			}
			else {
				y = ky + kh;
				// The hint flips above only if it fits below the top edge. Otherwise it stays
				// below and the clamp below pulls it back in.
				if (y + h > tabule.getHeight() && ky - h >= 0) {
					y = ky - h;
				}
			}
		}
		else {
			x = (tabule.getWidth() - w) / 2;
			y = (tabule.getHeight() - h) / 2;
		}
		// If the hint is larger than the pane, max(0, ...) wins, so the left and top edges stay
		// visible.
		x = Math.max(0, Math.min(x, tabule.getWidth() - w));
		y = Math.max(0, Math.min(y, tabule.getHeight() - h));
		setBounds(x, y, w, h);
	}

	/**
	 * Zobrazi napovedu. Neni-li jeste na tabuli napoved, prida se na tabuli okna s focusem.
	 */
	public void appear() {
		Container tabule = getParent();
		if (tabule == null) {
			HintGlassPane hgp = HintGlassPane.captureFrame(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
			// captureFrame gives null when no window has focus or the window has no root pane. The
			// hint is then silently not shown.
			if (hgp == null) {
				return;
			}
			hgp.add(this);
			tabule = hgp;
		}
		// Stopping a running fade-out keeps its completion from removing the hint that is being
		// shown again.
		zastavAnimaci();
		mizi = false;
		tabule.setVisible(true);
		// A freshly captured glass pane may not be laid out yet. Its size is needed for the
		// clamping in umisti.
		if ((tabule.getWidth() <= 0 || tabule.getHeight() <= 0) && tabule.getParent() != null) {
			tabule.getParent().doLayout();
		}
		// A zero size means the hint was never packed. Otherwise the size set by the caller is
		// kept and the hint is only moved.
		if (getWidth() <= 0 || getHeight() <= 0) {
			pack();
		}
		else {
			umisti();
		}
		setVisible(true);
		if (fadeInTimeout > 0) {
			alpha = 0f;
			animuj(1f, fadeInTimeout, null);
		}
		else {
			alpha = 1f;
		}
		tabule.validate();
		repaint();
	}

	/**
	 * Nechá napovedu zmizet (po fadeOutTimeout ms ji odebere z tabule).
	 */
	public void disappear() {
		if (mizi) {
			return;
		}
		mizi = true;
		zastavAnimaci();
		// A hint that is not showing skips the fade and is removed at once.
		if (fadeOutTimeout > 0 && isShowing()) {
			animuj(0f, fadeOutTimeout, new Runnable() {
				public void run() {
					dokonciZmizeni();
				}
			});
		}
		else {
			dokonciZmizeni();
		}
	}

	private void dokonciZmizeni() {
		// The window is looked up before removeSelf, because once detached the panel has no window
		// ancestor.
		Window okno = SwingUtilities.getWindowAncestor(this);
		removeSelf();
		// Alpha is reset so the next appear() with fade-in 0 is fully opaque.
		alpha = 1f;
		mizi = false;
		if (releaseFrameAfterDisappear && okno != null) {
			HintGlassPane.releaseFrame(okno);
		}
		if (focusComponent != null) {
			focusComponent.requestFocusInWindow();
		}
	}

	/**
	 * Odebere napovedu z tabule.
	 */
	public void removeSelf() {
		Container tabule = getParent();
		if (tabule != null) {
			tabule.remove(this);
			tabule.repaint();
		}
	}

	/**
	 * Alpha moves linearly from its current value to cil. Example: from 0 to 1 over 200 ms, alpha
	 * is 0.5 after 100 ms. Callers pass doba > 0 only.
	 */
	private void animuj(final float cil, final int doba, final Runnable poDokonceni) {
		final float start = alpha;
		final long zacatek = System.currentTimeMillis();
		animace = new Timer(KROK_ANIMACE, null);
		animace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				float podil = Math.min(1f, (System.currentTimeMillis() - zacatek) / (float) doba);
				alpha = start + (cil - start) * podil;
				repaint();
				if (podil >= 1f) {
					((Timer) e.getSource()).stop();
					if (poDokonceni != null) {
						poDokonceni.run();
					}
				}
			}
		});
		animace.start();
	}

	private void zastavAnimaci() {
		if (animace != null) {
			animace.stop();
			animace = null;
		}
	}

	/**
	 * Je-li focus uvnitr napovedy.
	 */
	protected boolean isActive() {
		Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return f != null && SwingUtilities.isDescendingFrom(f, this);
	}

	public void paint(Graphics g) {
		// Full opacity skips the extra Graphics copy.
		if (alpha >= 1f) {
			super.paint(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// Applied in paint rather than paintComponent, so the fade also covers the border and
			// the child components.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, alpha)));
			super.paint(g2);
		}
		finally {
			g2.dispose();
		}
	}

	/**
	 * Zaoblene pozadi napovedy.
	 */
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(isActive() && activeBackground != null ? activeBackground : getBackground());
			// The fill is reduced by 1 px so it matches the outline drawn by OkrajNapovedy over
			// the same bounds.
			g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, roundness, roundness);
		}
		finally {
			g2.dispose();
		}
	}

	/**
	 * Tenky zaobleny ramecek napovedy.
	 */
	class OkrajNapovedy extends AbstractBorder {
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// The frame color comes from the normal background even while activeBackground is
				// used for the fill.
				g2.setColor(getBackground().darker().darker());
				g2.drawRoundRect(x, y, width - 1, height - 1, roundness, roundness);
			}
			finally {
				g2.dispose();
			}
		}

		public Insets getBorderInsets(Component c) {
			// One pixel on each side for the outline. The padding from nastavOkraj lies inside it.
			return new Insets(1, 1, 1, 1);
		}
	}
}
