/*
 * Makes a JLabel behave like a hyperlink by registering itself as its own mouse listener: a click
 * runs the given Action, and hovering swaps in a hand cursor and sets a flag. paintComponent reads
 * that flag to paint the bottom pixel row in the text color, or in the background color once the
 * mouse leaves.
 */
package cz.solrero.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JLabel;

public class ActionLabel extends JLabel implements MouseListener {

	private Action action;
	private Color textColor = Color.BLUE;
	private boolean underlined = true;
	private Cursor defaultCursor = Cursor.getDefaultCursor();
	/**
	 * True only between mouseEntered and mouseExited. The repaint those handlers request makes
	 * paintComponent pick up the new value.
	 */
	private boolean draw;

	public ActionLabel(Action action) {
		this.action = action;
		setForeground(this.textColor);
		setupListeners();
	}

	private Action getAction() {
		return action;
	}

	@SuppressWarnings("unused")
	private void setAction(Action a) {
		this.action = a;
	}

	private Color getTextColor() {
		return textColor;
	}

	private void setTextColor(Color textColor) {
		setForeground(textColor);
		this.textColor = textColor;
	}

	private boolean isUnderlined() {
		return underlined;
	}

	private void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	private void setupListeners() {
		addMouseListener(this);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Runs after the normal label painting so the line sits on top of it.
		drawOrDeleteUnderline(draw, g);
	}

	private void drawOrDeleteUnderline(boolean isDraw, Graphics g) {
		if (!isUnderlined())
			return;
		if (isDraw) {
			g.setColor(this.textColor);
		} else {
			g.setColor(getBackground());
		}
		// Uses the last visible row. For example, a 100x20 label gets a line from (0,19) to
		// (99,19).
		g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
		g.dispose();
	}

	public void mouseClicked(MouseEvent e) {
		// The constructor does not check the action, so a null action throws NullPointerException
		// here on the first click.
		action.actionPerformed(new ActionEvent(this, 0, "action"));
		e.consume();
	}

	public void mouseEntered(MouseEvent e) {
		// Saves whatever cursor is current on entry, so mouseExited restores that cursor rather
		// than always the platform default.
		defaultCursor = getCursor();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		draw = true;
		this.repaint();
		e.consume();
	}

	public void mouseExited(MouseEvent e) {
		this.setCursor(defaultCursor);
		draw = false;
		this.repaint();
		e.consume();
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {
	}
}
