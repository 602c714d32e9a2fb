/*
 * Displays an image from the viewer's bytes inside a scroll pane, with a status bar showing pixel
 * size and byte count, type description and current zoom. load decodes the image into im and shows
 * it at 100 %; later zooms go through view(String) or view(float), which scale from the original
 * im and replace the label's icon. A popup menu, opened by right-clicking the image or clicking
 * the zoom label, sends its action command to view(String). The inner MouseScroller lets the user
 * pan by dragging with the left button.
 */
package cz.solrero.viewer.handler;

import cz.solrero.tools.SPFile;
import cz.solrero.ui.border.ThinBevelBorder;
import cz.solrero.viewer.AbstractViewerHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ImageViewerHandler extends AbstractViewerHandler {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	Border b = BorderFactory.createCompoundBorder(ThinBevelBorder
			.newLowered(), BorderFactory.createEmptyBorder(2, 2, 2, 2));
	JLabel jLabel2 = new JLabel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	Border border1;
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Original decoded image; each zoom level is scaled from it, so repeated zooming does not
	 * compound scaling loss. It is null until load runs, so view(String) and getImage need load
	 * first.
	 */
	ImageIcon im = null;
	float zoom = 1;
	/**
	 * Holds the scaled image as its icon and serves as the scroll pane's view.
	 */
	JLabel vi = new JLabel();
	JPopupMenu jPopupMenu1 = new JPopupMenu();
	JMenuItem jMenuItem13 = new JMenuItem();
	JMenuItem jMenuItem14 = new JMenuItem();
	DefaultButtonModel defaultButtonModel1 = new DefaultButtonModel();
	JMenuItem jMenuItem1 = new JMenuItem();
	JMenuItem jMenuItem2 = new JMenuItem();
	JMenuItem jMenuItem3 = new JMenuItem();
	JMenuItem jMenuItem4 = new JMenuItem();
	JMenuItem jMenuItem5 = new JMenuItem();
	JMenuItem jMenuItem6 = new JMenuItem();
	JMenuItem jMenuItem7 = new JMenuItem();
	JMenuItem jMenuItem8 = new JMenuItem();
	JMenuItem jMenuItem9 = new JMenuItem();
	JMenuItem jMenuItem10 = new JMenuItem();
	JMenuItem jMenuItem11 = new JMenuItem();
	JMenuItem jMenuItem12 = new JMenuItem();
	JLabel jLabel4 = new JLabel();
	JMenuItem jMenuItem15 = new JMenuItem();

	public ImageViewerHandler() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Popup items share one adapter that forwards to jMenuItem1_actionPerformed, so they are told
	 * apart only by their action command: a percentage or one of "width", "fit" and "bestfit".
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEmptyBorder(2, 2, 3, 2);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(flowLayout1);
		jPanel1.setPreferredSize(new Dimension(350, 20));
		jLabel1.setPreferredSize(new Dimension(135, 18));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("");
		jLabel1.setBorder(b);
		jLabel2.setBorder(b);
		jLabel2.setPreferredSize(new Dimension(90, 18));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(2);
		jPanel2.setLayout(borderLayout2);
		jPanel3.setLayout(borderLayout3);
		jPanel3.setBorder(border1);
		jPanel4.setLayout(borderLayout4);
		jScrollPane1.getViewport().setBackground(Color.lightGray);
		jPanel2.setPreferredSize(new Dimension(294, 22));
		jMenuItem13.setActionCommand("width");
		jMenuItem13.setText("Šířka obrázku");
		jMenuItem13.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem14.setActionCommand("fit");
		jMenuItem14.setText("Celý obrázek");
		jMenuItem14.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		defaultButtonModel1.setPressed(false);
		// Right-clicks on the image open the zoom popup; MouseScroller, attached further down,
		// handles left-button dragging on the same label.
		vi.addMouseListener(new ImageViewerHandler_vi_mouseAdapter(this));
		jMenuItem1.setActionCommand("1600");
		jMenuItem1.setHorizontalAlignment(SwingConstants.LEADING);
		jMenuItem1.setText("1600 %");
		jMenuItem1.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem2.setActionCommand("800");
		jMenuItem2.setHorizontalAlignment(SwingConstants.LEADING);
		jMenuItem2.setModel(defaultButtonModel1);
		jMenuItem2.setText("800 %");
		jMenuItem2.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem3.setActionCommand("400");
		jMenuItem3.setText("400 %");
		jMenuItem3.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem4.setActionCommand("200");
		jMenuItem4.setText("200 %");
		jMenuItem4.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem5.setActionCommand("150");
		jMenuItem5.setText("150 %");
		jMenuItem5.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem6.setActionCommand("125");
		jMenuItem6.setText("125 %");
		jMenuItem6.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem7.setActionCommand("100");
		jMenuItem7.setText("100 %");
		jMenuItem7.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem8.setActionCommand("75");
		jMenuItem8.setText("75 %");
		jMenuItem8.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem9.setActionCommand("50");
		jMenuItem9.setText("50 %");
		jMenuItem9.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem10.setActionCommand("25");
		jMenuItem10.setText("25 %");
		jMenuItem10.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem11.setActionCommand("12.5");
		jMenuItem11.setText("12,5 %");
		jMenuItem11.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jMenuItem12.setActionCommand("8.33");
		jMenuItem12.setText("8,33 %");
		jMenuItem12.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));
		jLabel4.setText("");
		jLabel4.addMouseListener(new ImageViewerHandler_jLabel4_mouseAdapter(this));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setPreferredSize(new Dimension(70, 18));
		jLabel4.setBorder(BorderFactory.createCompoundBorder(ThinBevelBorder.newLowered(),ThinBevelBorder.newRaised()));
		jMenuItem15.setActionCommand("bestfit");
		jMenuItem15.setText("Přizpůsobit");
		jMenuItem15.addActionListener(new ImageViewerHandler_jMenuItem1_actionAdapter(this));

		MouseScroller ms = new MouseScroller(this); 
		
		vi.addMouseListener(ms);
		vi.addMouseMotionListener(ms);
		jPanel1.add(jLabel1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel4, null);
		this.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jScrollPane1, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jPanel1, BorderLayout.WEST);
		// The popup offers 400 % down to 8.33 % and, after a separator, the three fit modes.
		jPopupMenu1.add(jMenuItem3);
		jPopupMenu1.add(jMenuItem4);
		jPopupMenu1.add(jMenuItem5);
		jPopupMenu1.add(jMenuItem6);
		jPopupMenu1.add(jMenuItem7);
		jPopupMenu1.add(jMenuItem8);
		jPopupMenu1.add(jMenuItem9);
		jPopupMenu1.add(jMenuItem10);
		jPopupMenu1.add(jMenuItem11);
		jPopupMenu1.add(jMenuItem12);
		jPopupMenu1.addSeparator();
		jPopupMenu1.add(jMenuItem13);
		jPopupMenu1.add(jMenuItem14);
		jPopupMenu1.add(jMenuItem15);
		jScrollPane1.getHorizontalScrollBar().setUnitIncrement(15);
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(15);
		vi.setHorizontalAlignment(SwingConstants.CENTER);

	}
	
	public static String[] getKnownTypes() { return new String[]{"png","jpg","gif"}; }

	/**
	 * ImageIcon waits for the image data to load, so width and height are already known when the
	 * status text is built, such as "640 x 480 b; " followed by the formatted byte count.
	 */
	public void load() {
		im = new ImageIcon(getViewer().getBytes());
		jLabel1.setText(im.getImage().getWidth(this) + " x "
				+ im.getImage().getHeight(this) + " b; "
				+ SPFile.getFileSizeAsString(getViewer().getBytes().length));
		jLabel2.setText(SPFile.getTypeDescription(getViewer().getType()));
		view();
	}
	
	public void view() {
		view(1);
	}

	/**
	 * Shows a whole percentage when zoom times 100 is integral, so 1.5 gives "150 %"; otherwise it
	 * rounds to one decimal place, so 0.125 gives "12.5 %".
	 */
	public void view(float zoom) {
		ImageIcon scaled = new ImageIcon(getImage(zoom));
		vi.setIcon(scaled);
		System.out.println("zoom="+zoom);
		if(java.lang.Math.round(zoom*100) == zoom*100) {
			jLabel4.setText(java.lang.Math.round(zoom*100)+" %");
		} else {
			jLabel4.setText((float)(java.lang.Math.round(zoom*1000))/10+" %");
		}
		// Adds the image label to the viewport only on the first call; later calls just change its
		// icon.
		if(vi.getParent() != jScrollPane1.getViewport()) {
			jScrollPane1.getViewport().add(vi);
		}
		// The preferred size follows the scaled image so the scroll range matches it.
		vi.setPreferredSize(new Dimension(scaled.getImage()
				.getWidth(this), scaled.getImage().getHeight(this)));
		jScrollPane1.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		jScrollPane1.validate();
	}
	/**
	 * Turns a menu command into a zoom factor. "width" fits the viewport width. "bestfit" takes
	 * the smaller of the visible viewport's width and height ratios and caps it at 1, so an 800 x
	 * 400 image in a 400 x 300 viewport gets min(0.5, 0.75) = 0.5, while a smaller image stays at
	 * 100 %. "fit" uses the scroll pane's full size and is not capped. Anything else is read as a
	 * percentage, so "12.5" becomes 0.125, and text that does not parse falls back to 1.
	 */
	public void view(String viewString) {
		float zoom = 1;
		
		if(viewString.equalsIgnoreCase("width")) {
			zoom = (float)jScrollPane1.getViewport().getWidth()/im.getImage().getWidth(this);
		} else if(viewString.equalsIgnoreCase("bestfit")) {
			zoom = Math.min((float)jScrollPane1.getViewport().getVisibleRect().getWidth()/(float)im.getImage().getWidth(this), (float)jScrollPane1.getViewport().getVisibleRect().getHeight()/(float)im.getImage().getHeight(this));
			if(zoom > 1) zoom = 1;
		} else if(viewString.equalsIgnoreCase("fit")) {
			zoom = Math.min((float)jScrollPane1.getWidth()/im.getImage().getWidth(this), (float)jScrollPane1.getHeight()/im.getImage().getHeight(this));
		} else {
			try {
				float scale = new Float(viewString).floatValue();
				zoom = scale/100;
			} catch(NumberFormatException ex) {
				zoom = 1;
			}
		}
		view(zoom);
	}
	
	/**
	 * Returns the original image unchanged at zoom 1; otherwise it rounds each dimension, so 640 x
	 * 480 at 0.125 becomes 80 x 60, and asks for a smoothly scaled copy.
	 */
	public Image getImage(float zoom) {
		if (zoom == 1) return im.getImage();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int newW = java.lang.Math.round(im.getImage().getWidth(this) * zoom);
		int newH = java.lang.Math.round(im.getImage().getHeight(this) * zoom);
		setCursor(Cursor.getDefaultCursor());
		return im.getImage().getScaledInstance(newW, newH,
				Image.SCALE_SMOOTH);
	}


	void vi_mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON3)
			jPopupMenu1.show(this, e.getX(), e.getY());
	}

	/**
	 * Every popup item arrives here, and the clicked item's action command selects the zoom.
	 */
	void jMenuItem1_actionPerformed(ActionEvent e) {
		view(((AbstractButton)e.getSource()).getActionCommand());
	}

	void jLabel4_mouseClicked(MouseEvent e) {
		jPopupMenu1.show((Component) e.getSource(), e.getX(), e.getY());
	}

	/**
	 * Pans by drag: mousePressed records the press point and the view position, and each drag
	 * scrolls to that position offset by how far the pointer moved, in the opposite direction.
	 */
	class MouseScroller implements MouseListener, MouseMotionListener {
		ImageViewerHandler source = null;
		/**
		 * True only between a left-button press and the next release; drags outside that window
		 * are ignored.
		 */
		boolean inAction = false;
		public MouseScroller() {
		}
		/**
		 * Press point in viewport coordinates.
		 */
		int refX = 0;
		int refY = 0;
		/**
		 * View position at the moment of the press.
		 */
		int rectX = 0;
		int rectY = 0;
		
		public MouseScroller(ImageViewerHandler source) {
			this.source = source;
		}
		
		public void mouseDragged(MouseEvent e) {
			if(inAction) {
				System.out.println("scr ["+e.getX()+","+e.getY()+"]");
				// Converts to viewport coordinates because the label moves while scrolling, so its
				// own coordinates for the same screen point would shift and the reference would
				// drift.
				Point p = SwingUtilities.convertPoint(vi, e.getPoint(), jScrollPane1.getViewport());
				// A press at viewport x 100 with the view at x 200, dragged to x 60, gives a
				// rectangle starting at 200 + 40 = 240, so the image follows the pointer to the
				// left.
				source.vi.scrollRectToVisible(new Rectangle(rectX+(refX-p.x),rectY+(refY-p.y),jScrollPane1.getWidth(),jScrollPane1.getHeight()));
			}
		}
		public void mouseMoved(MouseEvent e) {}
		public void mouseClicked(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {
			System.out.println("MouseScroller.mousePressed(e)");
			if(e.getButton() == MouseEvent.BUTTON1) {
				Point p = SwingUtilities.convertPoint(vi, e.getPoint(), jScrollPane1.getViewport());
				refX = p.x;
				refY = p.y;
				rectX = (int)(jScrollPane1.getViewport().getViewPosition().getX());
				rectY = (int)(jScrollPane1.getViewport().getViewPosition().getY());
				inAction = true;
			}
		}
		public void mouseReleased(MouseEvent e) {
			System.out.println("MouseScroller.mouseReleased(e)");
			inAction = false;
		}
		
	}
}
