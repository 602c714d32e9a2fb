package cz.solrero.tools;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * Tato trida ma za ukol napomoc uzivateli nastaveni souradnic u komponent.
 * Podporuje rucni nastaveni a automaticky.
 * 
 */
public class NullLayoutUtil {
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int defaultVerticalGab = 3;
	private int defaultHorizontalGab = 5;

	/**
	 *  Typicky constructor setting x,y,width,height
	 *
	 * @param  x       x coordinates
	 * @param  y       y coordinates
	 * @param  width   width
	 * @param  height  height
	 */
	public NullLayoutUtil(int x, int y, int width, int height) {
		super();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public NullLayoutUtil() {
		super();
	}

	/**
	 *  Returns actual rectangle
	 *
	 * @return    returns actual rectangle
	 */
	public Rectangle actualRectangle() {
		return new Rectangle(x, y, width, height);
	}

	/**
	 * Uses the current position with the given size and leaves the stored width and height
	 * unchanged.
	 */
	public Rectangle actualRectangle(int width, int height) {
		return new Rectangle(x, y, width, height);
	}

	/**
	 *  Returns actual rectangle and modifies next one
	 *
	 * @return    Rectangle with shift
	 */
	public Rectangle nextRectangle() {
		Rectangle pomRec = actualRectangle();
		// For example, at (0,0) size 100x20 with a gap of 3, the next rectangle starts at
		// (103,23).
		x += defaultVerticalGab + width;
		y += defaultVerticalGab + height;
		return pomRec;
	}

	/**
	 *  Returns actual rectangle and modifies next on y coordinates
	 *
	 * @return    Rectangle with shift
	 */
	public Rectangle nextRectangleVertical() {
		Rectangle pomRec = actualRectangle();
		y += defaultVerticalGab + height;
		return pomRec;
	}

	public void moveVertical() {
		y += defaultVerticalGab + height;
	}

	public void moveHorizontal() {
		// Unlike nextRectangleHorizontal, this uses the vertical gap rather than the horizontal
		// one.
		x += defaultVerticalGab + width;
	}

	public Rectangle nextRectangleHorizontal() {
		Rectangle pomRec = actualRectangle();
		// With the default gap of 5 and a width of 100, x advances by 105.
		x += defaultHorizontalGab + width;
		return pomRec;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getDefaultHorizontalGab() {
		return defaultHorizontalGab;
	}

	public void setDefaultHorizontalGab(int defaultHorizontalGab) {
		this.defaultHorizontalGab = defaultHorizontalGab;
	}

	public int getDefaultVerticalGab() {
		return defaultVerticalGab;
	}

	public void setDefaultVerticalGab(int defaultVerticalGab) {
		this.defaultVerticalGab = defaultVerticalGab;
	}

	/**
	 * Each component gets the current rectangle, and then x advances, so all share one row with
	 * the same size.
	 */
	public void placeHorizontalComponent(Component... labels) {
		for (Component item : labels) {
			item.setBounds(nextRectangleHorizontal());
		}
	}

	public void placeVerticalComponent(Component... labels) {
		for (Component item : labels) {
			item.setBounds(nextRectangleVertical());
		}
	}
}
