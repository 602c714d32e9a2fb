/*
 * Viewport that paints a GradientPainter on top of its normal background. setBackgroundPainter
 * detaches the previous painter, binds the new one to this viewport and repaints; passing null
 * removes the gradient.
 */
package cz.solrero.ui;

import java.awt.Graphics;

import javax.swing.JViewport;

public class GradientViewport extends JViewport {
	private GradientPainter bg;
	
	public GradientViewport(GradientPainter bg){
		setBackgroundPainter(bg);
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		if(bg != null){
			bg.paint(g);
		}		
	}
	
	public void setBackgroundPainter(GradientPainter painter){
		if(bg != null){
			bg.setComponent(null);
		}		
		bg = painter;
		if(bg != null){
			bg.setComponent(this);
		}
		repaint();
	}
	
	public GradientPainter getBackgroundPainter(){
		return bg;
	}
}
