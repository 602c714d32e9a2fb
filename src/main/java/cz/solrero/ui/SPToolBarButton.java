package cz.solrero.ui;

import cz.solrero.tools.SPAction;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Tlacitko panelu nastroju SPToolBar. Drzi malou (16 px) a velkou (32 px) ikonu a zobrazuje tu,
 * kterou urcuje rezim zobrazeni panelu (viewSmall / viewLarge); text lze skryt (setViewText) nebo
 * omezit sirkou (setMaxTextWidth), plny text je pak v bublinove napovede.
 * <p>
 * Ikony se berou nejprve z tlacitka (setIcon, setIconFromFile), jinak z akce (SMALL_ICON a
 * SPAction.LARGE_ICON). Chybi-li ikona pozadovane velikosti, druha se zmensi nebo doplni pruhlednym
 * okrajem. Dokud neni rezim zvolen, ukazuje tlacitko ikonu tak, jak byla zadana.
 * <p>
 * Tlacitko muze nabizet vic akci (addAction); pak stisk misto provedeni akce rozbali nabidku
 * vsech akci.
 */
public class SPToolBarButton extends JButton {

	/** rezim zobrazeni dosud nezvolen */
	private static final int VIEW_NONE = 0;

	/** hranice (v pixelech) mezi malou a velkou ikonou */
	private static final int HRANICE_VELKE_IKONY = (SPToolBar.VIEW_SMALL + SPToolBar.VIEW_LARGE) / 2;

	/**
	 * JButton's constructor calls overridden methods such as setText, setIcon and setFont before
	 * this class's fields are initialized. Until init() sets this flag, the overrides pass
	 * straight to the superclass.
	 */
	private boolean inicializovano;
	/** vnitrni nastavovani ikony, textu nebo napovedy predkem */
	private boolean nastavuji;

	/**
	 * VIEW_NONE until viewSmall or viewLarge is called; until then the icon is shown unscaled, as
	 * it was given.
	 */
	private int viewing = VIEW_NONE;
	private boolean viewText = true;
	/**
	 * A value of 0 or less means the text is never shortened.
	 */
	private int maxTextWidth = 0;

	/** plny text tlacitka (zobrazeny muze byt zkraceny nebo skryty) */
	private String text;
	/**
	 * This is true only while the tooltip was set by aktualizujText from the full text, so it may
	 * be replaced or removed again. An explicit setToolTipText clears it.
	 */
	private boolean autoToolTip;

	/** ikony zadane primo tlacitku; kdyz jsou obe null, pouziji se ikony akce */
	private Icon malaIkona;
	private Icon velkaIkona;
	/** posledni primo zadana ikona - zobrazi se, dokud neni zvolen rezim */
	private Icon posledniIkona;
	private String iconFromFile;

	/** zmensene nebo doplnene ikony: zdroj -> (velikost -> ikona) */
	private IdentityHashMap upraveneIkony = new IdentityHashMap();

	/** akce pridane pres addAction */
	private ArrayList akce = new ArrayList();

	public SPToolBarButton() {
		super();
		init();
	}

	public SPToolBarButton(Action a) {
		// init runs before setAction, so the action's icon and text go through the overrides
		// rather than the plain superclass path.
		super();
		init();
		setAction(a);
	}

	private void init() {
		inicializovano = true;
		setRequestFocusEnabled(false);
		setMargin(new Insets(2, 2, 2, 2));
		// This keeps the text the superclass constructor set, so the field does not start out of
		// step with the displayed text.
		text = super.getText();
	}

	// ---------------------------------------------------------------- rezim zobrazeni

	/**
	 * Mala ikona (16 px), text vpravo od ikony.
	 */
	public void viewSmall() {
		viewing = SPToolBar.VIEW_SMALL;
		setHorizontalTextPosition(SwingConstants.TRAILING);
		setVerticalTextPosition(SwingConstants.CENTER);
		aktualizuj();
	}

	/**
	 * Velka ikona (32 px), text pod ikonou.
	 */
	public void viewLarge() {
		viewing = SPToolBar.VIEW_LARGE;
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		aktualizuj();
	}

	/**
	 * Zapne nebo vypne zobrazeni textu. Tlacitko bez ikony text ukazuje vzdy, aby nebylo prazdne.
	 */
	public void setViewText(boolean viewText) {
		this.viewText = viewText;
		aktualizujText();
	}

	/**
	 * Nejvetsi sirka textu v pixelech; delsi text se zkrati a cely je v napovede. 0 = bez omezeni.
	 */
	public void setMaxTextWidth(int maxTextWidth) {
		this.maxTextWidth = maxTextWidth;
		aktualizujText();
	}

	private void aktualizuj() {
		aktualizujIkonu();
		aktualizujText();
		revalidate();
		repaint();
	}

	// ---------------------------------------------------------------- ikony

	/**
	 * Nacte ikonu z /resource/img (nebo z uvedene absolutni cesty na classpath). Obsahuje-li nazev
	 * velikost 16 nebo 32, zkusi nacist i druhou velikost (napr. storno32.png a storno16.png).
	 * Kdyz se nenacte nic, zustane dosavadni ikona.
	 */
	public void setIconFromFile(String iconFromFile) {
		this.iconFromFile = iconFromFile;
		Icon ikona = nactiIkonu(iconFromFile);
		// For example, "storno32.png" gives "storno16.png". A name with neither 16 nor 32 gives
		// null, and nactiIkonu then returns null.
		String protejsek = protejsek(iconFromFile);
		Icon druha = nactiIkonu(protejsek);
		if (ikona == null && druha == null) {
			return;
		}
		malaIkona = null;
		velkaIkona = null;
		if (ikona != null) {
			if (jeVelka(ikona, iconFromFile)) {
				velkaIkona = ikona;
			}
			else {
				malaIkona = ikona;
			}
		}
		if (druha != null) {
			if (jeVelka(druha, protejsek)) {
				if (velkaIkona == null) {
					velkaIkona = druha;
				}
			}
			else if (malaIkona == null) {
				malaIkona = druha;
			}
		}
		// The icon named in the call wins over its counterpart as the one shown before a view mode
		// is chosen.
		posledniIkona = ikona != null ? ikona : druha;
		aktualizujIkonu();
	}

	/**
	 * Ikona zadana zvenku se zaradi podle sve vysky jako mala nebo velka; dosavadni ikona druhe
	 * velikosti se zahodi (nepatri k ni), v druhem rezimu se pouzije upravena zadana ikona.
	 * Ikona akce tlacitka nebo null vraci tlacitko k ikonam akce.
	 */
	public void setIcon(Icon icon) {
		if (!inicializovano || nastavuji) {
			super.setIcon(icon);
			return;
		}
		// Action icons come back here through configurePropertiesFromAction and are recognized by
		// identity. They must not become own icons, or the action could no longer supply both
		// sizes.
		if (icon == null || icon == ikonaAkce(false) || icon == ikonaAkce(true)) {
			malaIkona = null;
			velkaIkona = null;
			posledniIkona = null;
		}
		else {
			if (jeVelka(icon, null)) {
				velkaIkona = icon;
				malaIkona = null;
			}
			else {
				malaIkona = icon;
				velkaIkona = null;
			}
			posledniIkona = icon;
			iconFromFile = null;
		}
		aktualizujIkonu();
	}

	private void aktualizujIkonu() {
		if (!inicializovano) {
			return;
		}
		Icon zobrazit;
		// Own icons replace the action's icons completely; the two sources are never mixed.
		boolean vlastni = malaIkona != null || velkaIkona != null;
		Icon mala = vlastni ? malaIkona : ikonaAkce(false);
		Icon velka = vlastni ? velkaIkona : ikonaAkce(true);
		if (viewing == SPToolBar.VIEW_SMALL) {
			zobrazit = prizpusob(mala != null ? mala : velka, SPToolBar.VIEW_SMALL);
		}
		else if (viewing == SPToolBar.VIEW_LARGE) {
			zobrazit = prizpusob(velka != null ? velka : mala, SPToolBar.VIEW_LARGE);
		}
		else if (vlastni) {
			zobrazit = posledniIkona != null ? posledniIkona : (mala != null ? mala : velka);
		}
		else {
			zobrazit = mala != null ? mala : velka;
		}
		// While this is set, setIcon, setText and setToolTipText calls that reach the overrides go
		// straight to the superclass and are not treated as user settings.
		nastavuji = true;
		try {
			super.setIcon(zobrazit);
		}
		finally {
			nastavuji = false;
		}
		// bez ikony se musi ukazat aspon text
		aktualizujText();
	}

	/**
	 * Mala ikona akce (SMALL_ICON) nebo velka (SPAction.LARGE_ICON, pripadne LARGE_ICON_KEY).
	 */
	private Icon ikonaAkce(boolean velka) {
		return ikonaAkce(getAction(), velka);
	}

	private static Icon ikonaAkce(Action a, boolean velka) {
		if (a == null) {
			return null;
		}
		Object o;
		if (velka) {
			// SPAction.LARGE_ICON takes precedence; Swing's LARGE_ICON_KEY is only a fallback.
			o = a.getValue(SPAction.LARGE_ICON);
			if (!(o instanceof Icon)) {
				o = a.getValue(Action.LARGE_ICON_KEY);
			}
		}
		else {
			o = a.getValue(Action.SMALL_ICON);
		}
		return o instanceof Icon ? (Icon) o : null;
	}

	/**
	 * Ikona vetsi nez velikost se zmensi, mensi se doplni pruhlednym okrajem na ctverec velikost x
	 * velikost, aby byla tlacitka panelu stejne velka. Vysledek je ImageIcon, takze vzhled umi
	 * odvodit sedou ikonu pro zakazane tlacitko.
	 */
	private Icon prizpusob(Icon ikona, int velikost) {
		if (ikona == null) {
			return null;
		}
		int w = ikona.getIconWidth();
		int h = ikona.getIconHeight();
		// Zero or negative sizes are returned as they are, because a BufferedImage cannot have a
		// zero dimension. An icon already at the exact size is also returned unchanged.
		if (w <= 0 || h <= 0 || (w == velikost && h == velikost)) {
			return ikona;
		}
		// Results are cached per source icon and size. A failed conversion caches the original
		// icon, so the conversion is not retried on every update.
		HashMap podleVelikosti = (HashMap) upraveneIkony.get(ikona);
		if (podleVelikosti == null) {
			podleVelikosti = new HashMap();
			upraveneIkony.put(ikona, podleVelikosti);
		}
		Integer klic = Integer.valueOf(velikost);
		if (podleVelikosti.containsKey(klic)) {
			return (Icon) podleVelikosti.get(klic);
		}
		Icon vysledek;
		try {
			BufferedImage obraz = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = obraz.createGraphics();
			ikona.paintIcon(this, g, 0, 0);
			g.dispose();
			Image upraveny = obraz;
			int nw = w;
			int nh = h;
			if (w > velikost || h > velikost) {
				// For example, a 48x24 icon for size 32 gives pomer = min(0.667, 1.333) = 0.667,
				// so nw=32 and nh=16. It is then centered in a 32x32 square at y offset 8.
				double pomer = Math.min((double) velikost / w, (double) velikost / h);
				nw = Math.max(1, (int) Math.round(w * pomer));
				nh = Math.max(1, (int) Math.round(h * pomer));
				upraveny = obraz.getScaledInstance(nw, nh, Image.SCALE_SMOOTH);
				// getScaledInstance produces its image asynchronously. Wrapping it in ImageIcon
				// waits for it to load, so drawImage below draws it complete.
				upraveny = new ImageIcon(upraveny).getImage();
			}
			// A smaller icon is only padded. For example, 16x16 at size 32 is drawn at offset 8,8.
			int bw = Math.max(velikost, nw);
			int bh = Math.max(velikost, nh);
			BufferedImage ctverec = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
			g = ctverec.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(upraveny, (bw - nw) / 2, (bh - nh) / 2, nw, nh, null);
			g.dispose();
			vysledek = new ImageIcon(ctverec);
		}
		catch (Exception ex) {
			vysledek = ikona;
		}
		podleVelikosti.put(klic, vysledek);
		return vysledek;
	}

	private boolean jeVelka(Icon ikona, String soubor) {
		// nazev souboru rozhoduje pred skutecnou velikosti (zastupne obrazky mohou mit jinou)
		if (soubor != null) {
			// Only the file name counts, not the directory. The later of "16" and "32" decides.
			// With neither, the height decides against the midpoint of VIEW_SMALL and VIEW_LARGE.
			String jmeno = soubor.substring(soubor.lastIndexOf('/') + 1);
			int i16 = jmeno.lastIndexOf("16");
			int i32 = jmeno.lastIndexOf("32");
			if (i32 > i16) {
				return true;
			}
			if (i16 > i32) {
				return false;
			}
		}
		return ikona != null && ikona.getIconHeight() > HRANICE_VELKE_IKONY;
	}

	/**
	 * Nazev souboru ikony druhe velikosti (16 &lt;-&gt; 32), nebo null.
	 */
	private static String protejsek(String soubor) {
		if (soubor == null) {
			return null;
		}
		int lomitko = soubor.lastIndexOf('/') + 1;
		String jmeno = soubor.substring(lomitko);
		int i16 = jmeno.lastIndexOf("16");
		int i32 = jmeno.lastIndexOf("32");
		if (i16 < 0 && i32 < 0) {
			return null;
		}
		// Only the last occurrence in the file name is replaced and the directory is kept. For
		// example, "/img32/a16.png" gives "/img32/a32.png".
		int i = Math.max(i16, i32);
		String nahrada = i == i16 ? "32" : "16";
		return soubor.substring(0, lomitko) + jmeno.substring(0, i) + nahrada + jmeno.substring(i + 2);
	}

	private Icon nactiIkonu(String soubor) {
		if (soubor == null || soubor.length() == 0) {
			return null;
		}
		try {
			// Names without a leading slash are resolved under /resource/img/ on the classpath.
			String cesta = soubor.startsWith("/") ? soubor : "/resource/img/" + soubor;
			URL url = getClass().getResource(cesta);
			if (url == null) {
				return null;
			}
			ImageIcon ikona = new ImageIcon(url);
			// An image that fails to load has a negative width and is treated as not found.
			return ikona.getIconWidth() > 0 ? ikona : null;
		}
		catch (Exception ex) {
			return null;
		}
	}

	// ---------------------------------------------------------------- text

	/**
	 * Uchova plny text; zobrazi se podle nastaveni setViewText a setMaxTextWidth.
	 */
	public void setText(String text) {
		if (!inicializovano || nastavuji) {
			super.setText(text);
			return;
		}
		this.text = text;
		aktualizujText();
	}

	public void setToolTipText(String toolTipText) {
		if (inicializovano && !nastavuji) {
			autoToolTip = false;
		}
		super.setToolTipText(toolTipText);
		if (inicializovano && !nastavuji && toolTipText == null) {
			aktualizujText();
		}
	}

	public void setFont(java.awt.Font font) {
		super.setFont(font);
		if (inicializovano) {
			aktualizujText();
		}
	}

	private void aktualizujText() {
		if (!inicializovano) {
			return;
		}
		String zobrazit = text;
		if (text != null && text.length() > 0) {
			// Text is hidden only while an icon is actually displayed, so aktualizujIkonu must set
			// the icon before this runs.
			if (!viewText && super.getIcon() != null) {
				zobrazit = "";
			}
			else {
				zobrazit = zkrat(text);
			}
		}
		// True when the displayed text differs from the full text, either shortened or hidden; the
		// full text then goes to the tooltip.
		boolean zmeneno = text != null && text.length() > 0 && !text.equals(zobrazit);
		nastavuji = true;
		try {
			if (zobrazit == null ? super.getText() != null : !zobrazit.equals(super.getText())) {
				super.setText(zobrazit);
			}
			if (zmeneno) {
				// A tooltip set explicitly is never overwritten; only an automatic one is
				// replaced.
				if (super.getToolTipText() == null || autoToolTip) {
					super.setToolTipText(text);
					autoToolTip = true;
				}
			}
			else if (autoToolTip) {
				super.setToolTipText(null);
				autoToolTip = false;
			}
		}
		finally {
			nastavuji = false;
		}
	}

	/**
	 * Text sirsi nez maxTextWidth zkrati a prida "...".
	 */
	private String zkrat(String s) {
		// HTML text is never shortened, because stringWidth would measure the markup rather than
		// the rendered text.
		if (maxTextWidth <= 0 || s.regionMatches(true, 0, "<html>", 0, 6) || getFont() == null) {
			return s;
		}
		FontMetrics fm = getFontMetrics(getFont());
		if (fm.stringWidth(s) <= maxTextWidth) {
			return s;
		}
		String tecky = "...";
		int konec = s.length();
		// The loop stops at one character, so the result can still be wider than maxTextWidth.
		// trim drops a space that would sit before the dots.
		while (konec > 1 && fm.stringWidth(s.substring(0, konec).trim() + tecky) > maxTextWidth) {
			konec--;
		}
		return s.substring(0, konec).trim() + tecky;
	}

	// ---------------------------------------------------------------- akce

	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		if (inicializovano) {
			aktualizujIkonu();
		}
	}

	protected void actionPropertyChanged(Action action, String propertyName) {
		// Icon properties are handled here without calling super, which would put the raw action
		// icon on the button and bypass own icons and scaling.
		if (Action.SMALL_ICON.equals(propertyName) || Action.LARGE_ICON_KEY.equals(propertyName)
				|| SPAction.LARGE_ICON.equals(propertyName)) {
			aktualizujIkonu();
			return;
		}
		super.actionPropertyChanged(action, propertyName);
	}

	/**
	 * Prida dalsi akci, kterou tlacitko nabizi. Prvni akce se stane akci tlacitka (urci text,
	 * ikonu a provede se stiskem); ma-li tlacitko vic akci, stisk rozbali jejich nabidku.
	 */
	public void addAction(Action a) {
		if (a == null) {
			return;
		}
		if (!akce.contains(a)) {
			akce.add(a);
		}
		// Only the first action becomes the button's action. Later setAction calls do not remove
		// actions from the akce list.
		if (getAction() == null) {
			setAction(a);
		}
		repaint();
	}

	/**
	 * Vsechny nabizene akce: akce tlacitka a akce pridane pres addAction.
	 */
	private ArrayList nabizeneAkce() {
		ArrayList vysledek = new ArrayList();
		if (getAction() != null) {
			vysledek.add(getAction());
		}
		for (int i = 0; i < akce.size(); i++) {
			if (!vysledek.contains(akce.get(i))) {
				vysledek.add(akce.get(i));
			}
		}
		return vysledek;
	}

	protected void fireActionPerformed(ActionEvent event) {
		ArrayList nabidka = nabizeneAkce();
		// With more than one action, a press only opens the menu and no action is fired directly.
		if (nabidka.size() > 1) {
			ukazNabidku(nabidka);
			return;
		}
		super.fireActionPerformed(event);
	}

	private void ukazNabidku(ArrayList nabidka) {
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < nabidka.size(); i++) {
			Action a = (Action) nabidka.get(i);
			if (a instanceof SPAction && ((SPAction) a).getIdAkce() == SPAction.SEPARATOR) {
				menu.addSeparator();
				continue;
			}
			JMenuItem polozka = new JMenuItem(a);
			// An action that has only a large icon gets it scaled to VIEW_SMALL for the menu item.
			if (ikonaAkce(a, false) == null && ikonaAkce(a, true) != null) {
				polozka.setIcon(prizpusob(ikonaAkce(a, true), SPToolBar.VIEW_SMALL));
			}
			menu.add(polozka);
		}
		menu.show(this, 0, getHeight());
	}

	/**
	 * Tlacitko s vice akcemi ma v pravem hornim rohu sipku nabidky.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (nabizeneAkce().size() > 1) {
			// This draws a small downward triangle 6 px wide, whose right corner is 3 px from the
			// right edge.
			int x = getWidth() - 9;
			int y = 4;
			g.setColor(isEnabled() ? getForeground() : Color.gray);
			g.fillPolygon(new int[] { x, x + 6, x + 3 }, new int[] { y, y, y + 3 }, 3);
		}
	}
}
