package cz.solrero.ui.glasshint;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Napoveda, kterou lze zavrit: zaviracim tlacitkem v hlavicce, klavesou Escape nebo kliknutim do
 * napovedy (levym, pripadne libovolnym tlacitkem mysi).
 */
public class CloseableHintPanel extends DefaultHintPanel {
	private JButton closeButton = new JButton();
	private boolean closeableByLeftClick = true;
	private boolean closeableByAnyClick = false;
	private boolean closeableWithEscape = true;

	public CloseableHintPanel() {
		super();
		closeButton.setText("\u00d7");
		closeButton.setToolTipText("Zavřít");
		closeButton.setMargin(new Insets(0, 3, 0, 3));
		// Not focusable, so clicking the close button does not take focus from the component the
		// hint belongs to.
		closeButton.setFocusable(false);
		closeButton.setBorderPainted(false);
		closeButton.setContentAreaFilled(false);
		closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Hidden until setCloseButtonVisible(true) is called.
		closeButton.setVisible(false);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disappear();
			}
		});
		getHeaderPanel().add(closeButton, BorderLayout.EAST);

		AbstractAction zavrit = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The flag is read when the key is pressed, so setCloseableWithEscape takes effect
				// immediately.
				if (closeableWithEscape) {
					disappear();
				}
			}
		};
		KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Escape closes the hint both while focus is inside the panel and from anywhere else in
		// the window.
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(esc, "hint.close");
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(esc, "hint.close");
		getActionMap().put("hint.close", zavrit);

		// potomek muze registraci posluchace potlacit prepsanim addMouseListener
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Any-click takes precedence over left-click only. Both flags are read at click
				// time. Clicks on children that have their own mouse listeners, such as the close
				// button, do not reach this listener.
				if (closeableByAnyClick || (closeableByLeftClick && SwingUtilities.isLeftMouseButton(e))) {
					disappear();
				}
			}
		});
	}

	/**
	 * Zobrazi nebo skryje zaviraci tlacitko v hlavicce.
	 */
	public void setCloseButtonVisible(boolean visible) {
		closeButton.setVisible(visible);
		aktualizujHlavicku();
	}

	/**
	 * Kliknuti levym tlacitkem mysi do napovedy ji zavre.
	 */
	public void setCloseableByLeftClick(boolean closeableByLeftClick) {
		this.closeableByLeftClick = closeableByLeftClick;
	}

	/**
	 * Kliknuti libovolnym tlacitkem mysi do napovedy ji zavre.
	 */
	public void setCloseableByAnyClick(boolean closeableByAnyClick) {
		this.closeableByAnyClick = closeableByAnyClick;
	}

	/**
	 * Klavesa Escape napovedu zavre.
	 */
	public void setCloseableWithEscape(boolean closeableWithEscape) {
		this.closeableWithEscape = closeableWithEscape;
	}
}
