/*
 * Shows an undecorated window sized to a configured background image and centred on the screen,
 * with the application name and a version text painted at configured positions and colours. The
 * constructor runs jbInit, which reads the configuration and works out each text's x position
 * through alignHorizontally. jbInit also sets up closing: Escape, releasing any key, losing focus
 * or clicking the mouse disposes the window. paint draws the image first and then both strings
 * over it.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.TransparentWindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class AboutBox extends TransparentWindow {
	private Image background;

	Color captionColor;
	Color versionColor;

	int captionX;
	int captionY;
	int versionX;
	int versionY;

	public AboutBox() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Every loader.* setting has a default here except the background image path, so the image
	 * resource must be configured and present.
	 */
	private void jbInit() throws Exception  {
		try {
			background = new ImageIcon(this.getClass().getResource(
					SPConfigure.getConfig().getCommon("loader.backgroundImage"))).getImage();
		} catch (Exception ex) {
			/* Pozadi se nepodarilo nacist */
		}
		// The window takes exactly the image's pixel size, and centerOnScreen below depends on
		// this size already being set.
		setSize(background.getWidth(this), background.getHeight(this));

		// Color.decode reads the hex string, so a missing key falls back to white ("0xffffff").
		captionColor = Color.decode(SPConfigure.getConfig().getCommon("loader.caption.foregroundColor","0xffffff"));
		versionColor = Color.decode(SPConfigure.getConfig().getCommon("loader.version.foregroundColor","0xffffff"));

		// The default alignment 0 equals SwingConstants.CENTER, so by default the name is centred
		// in a 200-pixel span that starts at x 25.
		captionX = alignHorizontally(
				SPConfigure.getConfig().getCommonInt("loader.caption.alignment",0),
				SPConfigure.getConfig().getCommonInt("loader.caption.positionX", 25),
				SPConfigure.getConfig().getCommonInt("loader.caption.width",200),
				SPConfigure.getConfig().getCommon("application.name"));
		captionY = SPConfigure.getConfig().getCommonInt("loader.caption.positionY", 250);

		versionX = alignHorizontally(
				SPConfigure.getConfig().getCommonInt("loader.version.alignment",0),
				SPConfigure.getConfig().getCommonInt("loader.version.positionX", 25),
				SPConfigure.getConfig().getCommonInt("loader.version.width",200),
				SPConfigure.getConfig().getCommon("loader.version.text"));
		versionY = SPConfigure.getConfig().getCommonInt("loader.version.positionY", 270);

		getContentPane().setLayout(null);
		// This must follow setSize, because the centring reads the current window size.
		centerOnScreen();
		setFocusable(true);
		// Escape is bound on the root pane, so the key closes the window even when a child
		// component has focus.
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
		getRootPane().getActionMap().put("closeAction", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				dispose();
			}
		});
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				dispose();
			}
		});
		addMouseListener(new MouseAdapter()  {
			public void mouseClicked(MouseEvent e)  {
				dispose();
			}
			public void mousePressed(MouseEvent e)  {
			}
			public void mouseReleased(MouseEvent e)  {
			}
			public void mouseEntered(MouseEvent e)  {
			}
			public void mouseExited(MouseEvent e)  {
			}
		});
	}

	/**
	 * Measures the string with the main frame's current font, which can differ from the 10-point
	 * font paint uses. x is moved right by 10 before aligning. Example: CENTER, x 25, width 200,
	 * text 60 px wide gives 35+100-30 = 105; RIGHT gives 35+200-60 = 175. Any other alignment
	 * value returns the shifted x.
	 */
	private int alignHorizontally(int alignment, int x, int width, String string) {
		int strw = AppManager.getAppManager().getAppFrame().getGraphics().
			getFontMetrics().stringWidth(string);

		x += 10;
		switch (alignment) {
			case SwingConstants.CENTER: {
				return x+(width/2)-(strw/2);
			}
			case SwingConstants.LEFT:
			case SwingConstants.LEADING: {
				return x;
			}
			case SwingConstants.RIGHT:
			case SwingConstants.TRAILING: {
				return x+width-strw;
			}
		}
		return (x);
	}

	/**
	 * Integer halves of the free space: a 1920x1080 screen with a 400x300 window puts the corner
	 * at (760, 390).
	 */
	public void centerOnScreen() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width-getSize().width)/2,
		    (screenSize.height-getSize().height)/2);
	}


	/**
	 * If the main application has no default font, the exception is swallowed and the strings use
	 * the current font. drawString takes a baseline y, so the +12 places each text's baseline 12
	 * pixels below its configured y.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		g.drawImage(background, 0, 0, this);
		try {
			g.setFont(new Font(((DefaultApp)AppManager.getAppManager().getAppMain()).
				getDefaultFont().getName(),Font.PLAIN,10));
		} catch (Exception ex) {
		}
		g.setColor(captionColor);
		g.drawString(SPConfigure.getConfig().getCommon("application.name"),captionX,captionY+12);

		g.setColor(versionColor);
		g.drawString(SPConfigure.getConfig().getCommon("loader.version.text"),versionX,versionY+12);
	}
}
