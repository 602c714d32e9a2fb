package cz.solrero.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Paints a linear gradient background on a component.
 */
public class GradientPainter implements HierarchyListener {

	/**
	 * Component that this background should be painted on.
	 */
	private Component paintComp;

	/**
	 * First gradient color.
	 */
	private Color color1;

	/**
	 * Second gradient color.
	 */
	private Color color2;

	/**
	 * Angle of the gradient.
	 */
	private int angle;

	/**
	 * Scales the component size into the gradient length when gradientLength is 0 or less.
	 */
	private float multiplier = 1.0f;

	private boolean cyclic = true;

	/**
	 * A positive value fixes the gradient length in pixels and overrides the multiplier.
	 */
	private int gradientLength;

	public int getAngle() {
		return angle;
	}

	public Color getColor2() {
		return color2;
	}

	/**
	 * Always returns false, because setRevertColors swaps the colours in place and keeps no flag.
	 */
	public boolean isRevertColors() {
		return false;
	}

	public void setRevertColors(boolean revertColors) {
		// Swaps on each true call, so two calls restore the original order. False does nothing.
		if (revertColors) {
			Color tmp = getColor1();
			setColor1(getColor2());
			setColor2(tmp);
		}
	}

	public void setColor1(Color color1) {
		this.color1 = color1;
		if (getComponent() != null) {
			getComponent().repaint();
		}
	}

	public void setAngle(int angle) {
		this.angle = angle;
		if (getComponent() != null) {
			getComponent().repaint();
		}
	}

	/**
	 * @param color2
	 *            The color2 to set.
	 */
	public void setColor2(Color color2) {
		this.color2 = color2;
		if (getComponent() != null) {
			getComponent().repaint();
		}
	}

	/**
	 * Setter to set the {@link #multiplier multiplier}.
	 * 
	 * @param multiplier
	 *            The <code>multiplier</code> to set.
	 */
	public void setMultiplier(float multiplier) {
		this.multiplier = multiplier;
	}

	/**
	 * Setter to set the {@link #cyclic}.
	 * 
	 * @param cyclic
	 *            The <code>cyclic</code> to set.
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setGradientLength(int gradientLength) {
		this.gradientLength = gradientLength;
	}

	/**
	 * Sets <code>color1</code> and <code>color2</code> of this gradient.
	 * 
	 * @param color1
	 *            first color of the gradient.
	 * @param color2
	 *            second color of the gradient.
	 */
	public void setColors(Color color1, Color color2) {
		this.color1 = color1;
		this.color2 = color2;
		if (getComponent() != null) {
			getComponent().repaint();
		}
	}

	public Color getColor1() {
		return color1;
	}

	public float getMultiplier() {
		return multiplier;
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public int getGradientLength() {
		return gradientLength;
	}

	public GradientPainter() {
		color1 = new Color(222, 219, 214);
		color2 = new Color(243, 240, 234);
		angle = 90;
	}

	public GradientPainter(Color startColor, Color endColor) {
		color1 = startColor;
		color2 = endColor;
		angle = 90;
	}

	public GradientPainter(Color startColor, Color endColor, int angle) {
		color1 = startColor;
		color2 = endColor;
		this.angle = angle;
	}

	/**
	 * The painter follows one component at a time. Its hierarchy listener moves from the old
	 * component to the new one.
	 */
	public final void setComponent(Component comp) {
		if (paintComp != null) {
			paintComp.removeHierarchyListener(this);
		}
		paintComp = comp;
		if (paintComp != null) {
			if (paintComp.isShowing()) {
			}
			paintComp.addHierarchyListener(this);
		}
	}

	protected final Component getComponent() {
		return paintComp;
	}

	public void paint(Graphics g) {
		// Requires setComponent to have been called first, otherwise this throws a
		// NullPointerException.
		int w = getComponent().getWidth();
		int h = getComponent().getHeight();

		double lenx = gradientLength > 0 ? gradientLength : multiplier * w;
		double leny = gradientLength > 0 ? gradientLength : multiplier * h;

		// Vector from (0,0): with angle 90, h=200 and multiplier 1, it is (0,200), a vertical
		// gradient. The cast to int truncates the vector.
		double x = lenx * Math.cos(Math.toRadians(angle));
		double y = leny * Math.sin(Math.toRadians(angle));
		// When cyclic, colours repeat beyond the end point instead of clamping.
		GradientPaint paint = new GradientPaint(0, 0, color1, (int) x, (int) y, color2, cyclic);

		Graphics2D g2d = (Graphics2D) g;
		Paint old = g2d.getPaint();
		g2d.setPaint(paint);
		g2d.fillRect(0, 0, w, h);
		g2d.setPaint(old);
	}

	/**
	 * Reacts only to showing changes of the component; currently does nothing.
	 */
	public void hierarchyChanged(HierarchyEvent he) {
		if ((he.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != HierarchyEvent.SHOWING_CHANGED) {
			return;
		}
	}
}
