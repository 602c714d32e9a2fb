package cz.solrero.appmanager;

import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Hlavicka panelu (seznam slozek, hlavni zastupci, strom) s textem
 * a zaviracim tlacitkem. Zaviraci tlacitko je videt, jen kdyz je nastavena
 * zaviraci operace.
 */
public class PanelHead extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();
	JLabel textLabel = new JLabel();
	JButton closeButton = new JButton();

	/**
	 * Barvy jako u HPanelHeader, s vychozimi hodnotami, pokud nejsou v konfiguraci
	 */
	private Color backgroundActive = getColor("HPanel.backgroundActive", SystemColor.activeCaption);
	private Color backgroundInactive = getColor("HPanel.backgroundInactive", SystemColor.inactiveCaption);
	private Color foregroundActive = getColor("HPanel.foregroundActive", SystemColor.activeCaptionText);
	private Color foregroundInactive = getColor("HPanel.foregroundInactive", SystemColor.inactiveCaptionText);

	private boolean hilighted = false;

	/**
	 * Objekt a metoda volana pri zavreni
	 */
	private Object closeController = null;
	private Method closeHandler = null;

	/**
	 * Setup errors are printed, not thrown, so the header is always constructed.
	 */
	public PanelHead() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setOpaque(false);
		this.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 2));
		this.setMinimumSize(new Dimension(20, 22));
		this.setPreferredSize(new Dimension(100, 22));
		textLabel.setOpaque(false);
		closeButton.setText("\u00d7");
		closeButton.setToolTipText("Zavřít");
		closeButton.setMargin(new Insets(0, 3, 0, 3));
		// Not focusable, so clicking close does not take focus from the panel the header belongs
		// to.
		closeButton.setFocusable(false);
		closeButton.setBorderPainted(false);
		closeButton.setContentAreaFilled(false);
		closeButton.setOpaque(false);
		closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Stays hidden until setCloseOperation supplies a non-null handler.
		closeButton.setVisible(false);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		this.add(textLabel, BorderLayout.CENTER);
		this.add(closeButton, BorderLayout.EAST);
		// Applies the inactive colors and plain font, so the header starts unhighlighted.
		showHilighted(false);
	}

	/**
	 * Nastavi text hlavicky
	 */
	public void setText(String text) { textLabel.setText(text); }

	/**
	 * Nastavi operaci volanou zaviracim tlacitkem: metodu handler na objektu
	 * controller. Metoda muze byt bez parametru, nebo s jednim parametrem,
	 * kterym je nejblizsi nadrazena komponenta hlavicky daneho typu
	 * (napr. closeShortcuts(ShortcutPanel)).
	 */
	public void setCloseOperation(Object controller, Method handler) {
		closeController = controller;
		closeHandler = handler;
		closeButton.setVisible(handler != null);
		revalidate();
		repaint();
	}

	/**
	 * Zvyrazni hlavicku (panel ma focus) nebo zrusi zvyrazneni
	 */
	public void showHilighted(boolean hilighted) {
		this.hilighted = hilighted;
		textLabel.setForeground(hilighted ? foregroundActive : foregroundInactive);
		closeButton.setForeground(hilighted ? foregroundActive : foregroundInactive);
		// The font is derived from the current one, so only the style toggles and the size is
		// kept.
		textLabel.setFont(textLabel.getFont().deriveFont(hilighted ? Font.BOLD : Font.PLAIN));
		repaint();
	}

	/**
	 * Vyvola zaviraci operaci
	 */
	protected void close() {
		// Handlers with one parameter receive the nearest ancestor of that parameter's type, or
		// null if there is none. With two or more parameters, every argument is null.
		if(closeHandler == null) return;
		try {
			Class[] types = closeHandler.getParameterTypes();
			Object[] args = new Object[types.length];
			if(types.length == 1) {
				args[0] = findAncestor(types[0]);
			}
			closeHandler.invoke(closeController, args);
		} catch (InvocationTargetException ex) {
			// The wrapper is unwrapped, so the printed trace is the handler's own exception.
			ex.getTargetException().printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Nejblizsi nadrazena komponenta daneho typu, nebo null
	 */
	private Object findAncestor(Class type) {
		// The search starts at the parent, so the header itself never matches.
		for(Container c = getParent(); c != null; c = c.getParent()) {
			if(type.isInstance(c)) return c;
		}
		return null;
	}

	/**
	 * Pozadi je gradient z barvy aktivni/neaktivni hlavicky
	 */
	protected void paintComponent(Graphics g) {
		// The header is non-opaque, so super.paintComponent does not paint over the gradient.
		// Working on a copy keeps the gradient paint out of g.
		Graphics2D g2d = (Graphics2D) g.create();
		try {
			Color base = hilighted ? backgroundActive : backgroundInactive;
			// This is a vertical gradient: the base color at the top and base.brighter() at the
			// bottom edge.
			g2d.setPaint(new GradientPaint(0, 0, base, 0, getHeight(), base.brighter()));
			g2d.fillRect(0, 0, getWidth(), getHeight());
		} finally {
			g2d.dispose();
		}
		super.paintComponent(g);
	}

	/**
	 * Barva z Common konfigurace (napr. "#RRGGBB"), pri chybe vychozi barva
	 */
	private static Color getColor(String key, Color defaultColor) {
		try {
			// Color.decode accepts "#RRGGBB", "0x" hex and decimal. Any lookup or parse failure
			// falls back to defaultColor.
			String value = SPConfigure.getConfig().getCommon(key, null);
			if(value != null) return Color.decode(value.trim());
		} catch (Exception ex) {
		}
		return defaultColor;
	}
}
