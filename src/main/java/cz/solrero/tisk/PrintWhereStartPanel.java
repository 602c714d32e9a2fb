/*
 * Draws a page scaled to pixels and split into a rows × columns grid, and lets the user pick one
 * cell with the mouse or the arrow keys. A mouse move marks the hovered cell in the grayed colour,
 * and arrows or a left click move the selected cell. Enter, Space and clicks report the pick as an
 * ActionEvent whose id is the cell index. Paint, hit testing and mapping pixels to cells all share
 * getStartX/getStartY, getColumnWidth and getRowHeight. The setters only store values and do not
 * repaint, so callers that change the layout must call repaint() themselves.
 */
package cz.solrero.tisk;

import cz.solrero.tools.SPConfigure;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class PrintWhereStartPanel extends JPanel implements
		MouseMotionListener, KeyListener, MouseListener {

	/**
	 * Page size in paper units, not pixels; every pixel size is this value multiplied by scale.
	 */
	private int width = 210;

	private int height = 297;

	private double scale = 1;

	private int rows = 1;

	private int columns = 1;

	/**
	 * Stays null until the constructor sets it; paint fills the selected cell with it.
	 */
	private Color selectedColor = null;

	private boolean paintShadow = true;

	/**
	 * The selected cell starts at the top-left; a negative row or column stops paint from drawing
	 * the selection.
	 */
	private int selectedRow = 0;

	private int selectedColumn = 0;

	private Color grayedColor = new Color(237, 237, 237);

	/**
	 * Hovered cell, drawn in grayedColor; -1 in either index hides it. Until the first mouse move
	 * it is row 4, column 1, kept as set by the field initializers.
	 */
	private int grayedRow = 4;

	private int grayedColumn = 1;

	/**
	 * Chooses how getSelectedCell turns row and column into one index; it is compared against the
	 * two constants below.
	 */
	private int cellCountOrder = CELL_COUNT_ROW_FIRST;

	public static int CELL_COUNT_ROW_FIRST = 0;

	public static int CELL_COUNT_COL_FIRST = 1;

	/**
	 * Command strings put on the fired ActionEvents, so listeners can tell keyboard, single-click
	 * and double-click picks apart.
	 */
	public static String ACTION_ENTER = "ENTER";

	public static String ACTION_SPACE = "SPACE";

	public static String ACTION_MOUSE = "MOUSE";

	public static String ACTION_MOUSE_DBL = "MOUSE_DBL";

	/**
	 * Defaults to a 6 × 3 grid on a 210 × 297 page at scale 1, reached through the constructor
	 * chain below.
	 */
	public PrintWhereStartPanel() {
		this(6, 3);
	}

	public PrintWhereStartPanel(int rows, int columns) {
		this(rows, columns, defaultColor);
	}

	public PrintWhereStartPanel(int rows, int columns, Color selectedColor) {
		this(rows, columns, selectedColor, 1);
	}

	public PrintWhereStartPanel(int rows, int columns, Color selectedColor,
			double scale) {
		this(rows, columns, selectedColor, 210, 297, scale);
	}

	public PrintWhereStartPanel(int rows, int columns, Color selectedColor,
			int paperWidth, int paperHeight) {
		this(rows, columns, selectedColor, paperWidth, paperHeight, 1);
	}

	public PrintWhereStartPanel(int rows, int columns, int paperWidth,
			int paperHeight, double scale) {
		this(rows, columns, defaultColor, paperWidth, paperHeight, scale);
	}

	public PrintWhereStartPanel(int rows, int columns, Color selectedColor,
			int paperWidth, int paperHeight, double scale) {
		// Without focusability the panel never receives the key events that drive keyPressed.
		setFocusable(true);
		setRows(rows);
		setColumns(columns);
		setSelectedColor(selectedColor);
		setPaperWidth(paperWidth);
		setPaperHeight(paperHeight);
		setScale(scale);
		addMouseMotionListener(this);
		addKeyListener(this);
		addMouseListener(this);
	}

	public boolean isPaintShadow() {
		return paintShadow;
	}

	public Color getSelectedColor() {
		return selectedColor;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public double getScale() {
		return scale;
	}

	public int getSelectedColumn() {
		return selectedColumn;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public Color getGrayedColor() {
		return grayedColor;
	}

	public int getGrayedColumn() {
		return grayedColumn;
	}

	public int getGrayedRow() {
		return grayedRow;
	}

	public int getCellCountOrder() {
		return cellCountOrder;
	}

	public int getPaperHeight() {
		return height;
	}

	public void setPaperWidth(int width) {
		this.width = width;
	}

	public void setPaintShadow(boolean paintShadow) {
		this.paintShadow = paintShadow;
	}

	public void setSelectedColor(Color selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setPaperHeight(int height) {
		this.height = height;
	}

	public void setSelectedColumn(int selectedColumn) {
		this.selectedColumn = selectedColumn;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}

	public void setGrayedColor(Color grayedColor) {
		this.grayedColor = grayedColor;
	}

	public void setGrayedColumn(int grayedColumn) {
		// Indexes at or past the column count store -1, which hides the hover mark. For example, 5
		// on a 3-column grid stores -1.
		if (grayedColumn < columns) {
			this.grayedColumn = grayedColumn;
		} else {
			this.grayedColumn = -1;
		}
	}

	public void setGrayedRow(int grayedRow) {
		if (grayedRow < getRows()) {
			this.grayedRow = grayedRow;
		} else {
			this.grayedRow = -1;
		}
	}

	public void setCellCountOrder(int cellCountOrder) {
		this.cellCountOrder = cellCountOrder;
	}

	public int getPaperWidth() {
		return width;
	}

	protected int getStartX() {
		int realWidth = getSize().width;
		// The cast applies before the division, so the page is centred horizontally. For a 300 px
		// wide panel and a 210-unit page at scale 1, (300 − 210) / 2 = 45. A panel narrower than
		// the page is clamped to 0.
		int startX = (int) (realWidth - getPaperWidth() * getScale()) / 2;
		if (startX < 0) {
			startX = 0;
		}
		return startX;
	}

	protected int getStartY() {
		int realHeight = getSize().height;
		int startY = (int) (realHeight - getPaperHeight() * getScale()) / 2;
		if (startY < 0) {
			startY = 0;
		}
		return startY;
	}

	protected int getColumnWidth() {
		// Integer division truncates. A 210-unit page at scale 1 with 4 columns gives 52 px
		// columns, leaving 2 px on the right that belong to no full column.
		return (int) (getPaperWidth() * getScale()) / getColumns();
	}

	protected int getRowHeight() {
		return (int) (getPaperHeight() * getScale()) / getRows();
	}

	@Override
	public void paint(Graphics g) {
		// Drawing order matters: white page, grid lines, hover fill, selection fill, shadow, and
		// finally the black border on top.
		super.paint(g);
		int startX = getStartX();
		int startY = getStartY();
		g.setColor(Color.white);
		g.fillRect(startX, startY, (int) (getPaperWidth() * getScale()),
				(int) (getPaperHeight() * getScale()));
		g.setColor(Color.lightGray);
		int rowHeight = getRowHeight();
		for (int i = 0; i < getRows() - 1; i++) {
			g.drawLine(startX, startY + (i + 1) * rowHeight, startX
					+ (int) (getPaperWidth() * getScale()), startY
					+ (i + 1) * rowHeight);
		}
		int columnWidth = getColumnWidth();
		for (int i = 0; i < getColumns() - 1; i++) {
			g.drawLine(startX + (i + 1) * columnWidth, startY, startX
					+ (i + 1) * columnWidth, (int) (getPaperHeight() * getScale())
					+ startY);
		}
		if (getGrayedRow() >= 0 && getGrayedColumn() >= 0) {
			g.setColor(getGrayedColor());
			// The fill is inset by 1 px and shrunk by 1 px so the grid line on the left and top of
			// the cell stays visible.
			g.fillRect(startX + getGrayedColumn() * columnWidth + 1, startY
					+ getGrayedRow() * rowHeight + 1, columnWidth - 1,
					rowHeight - 1);
		}
		// Drawn after the hover fill, so when both marks land on the same cell the selection
		// colour wins.
		if (getSelectedRow() >= 0 && getSelectedColumn() >= 0) {
			g.setColor(getSelectedColor());
			g.fillRect(startX + getSelectedColumn() * columnWidth + 1, startY
					+ getSelectedRow() * rowHeight + 1, columnWidth - 1,
					rowHeight - 1);
		}
		if (isPaintShadow()) {
			g.setColor(Color.gray);
			// A 5 px gray strip on the right and bottom edges, offset by 5 px, draws the page's
			// drop shadow.
			g.fillRect(startX + (int) (getPaperWidth() * getScale()),
					startY + 5, 5, (int) (getPaperHeight() * getScale()));
			g.fillRect(startX + 5,
					startY + (int) (getPaperHeight() * getScale()),
					(int) (getPaperWidth() * getScale()), 5);
		}
		g.setColor(Color.black);
		g.drawRect(startX, startY, (int) (getPaperWidth() * getScale()),
				(int) (getPaperHeight() * getScale()));
	}

	public boolean isInside(int x, int y) {
		// The comparisons are strict, so the page's border pixels count as outside.
		if (x > getStartX()
				&& x < getStartX() + getPaperWidth() * getScale()
				&& y > getStartY()
				&& y < getStartY() + getPaperHeight() * getScale()) {
			return true;
		} else {
			return false;
		}
	}

	public int getSelectedCell() {
		int navrat = 0;
		// For a 6 × 3 grid with row 2, column 1 selected, row-first gives 2 × 3 + 1 = 7 and
		// column-first gives 1 × 6 + 2 = 8.
		if (getCellCountOrder() == CELL_COUNT_ROW_FIRST) {
			navrat = getSelectedRow() * getColumns() + getSelectedColumn();
		} else {
			navrat = getSelectedColumn() * getRows() + getSelectedRow();
		}
		return navrat;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	public int getRowForY(int y) {
		// Not clamped: the result can reach getRows() in the truncated strip at the page's edge,
		// so callers check the range or rely on the setters to reject it.
		return (y - getStartY()) / getRowHeight();
	}

	public int getColumnForX(int x) {
		return (x - getStartX()) / getColumnWidth();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (isInside(e.getX(), e.getY())) {
			// In the leftover pixels past the last full column the index equals the column count,
			// and setGrayedColumn turns it into -1, so no hover mark is drawn there.
			setGrayedColumn(getColumnForX(e.getX()));
			setGrayedRow(getRowForY(e.getY()));
		} else {
			setGrayedRow(-1);
			setGrayedColumn(-1);
		}
		repaint();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// The arrow keys move the selection;
		// movement stops at the grid edges and clears the hover mark.
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			if (getSelectedRow() < getRows() - 1) {
				setSelectedRow(getSelectedRow() + 1);
				// Clearing the hover mark keeps a stale mouse highlight from competing with the
				// cell just chosen by keyboard.
				setGrayedRow(-1);
				setGrayedColumn(-1);
				repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			if (getSelectedRow() > 0) {
				setSelectedRow(getSelectedRow() - 1);
				setGrayedRow(-1);
				setGrayedColumn(-1);
				repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if (getSelectedColumn() < getColumns() - 1) {
				setSelectedColumn(getSelectedColumn() + 1);
				setGrayedRow(-1);
				setGrayedColumn(-1);
				repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (getSelectedColumn() > 0) {
				setSelectedColumn(getSelectedColumn() - 1);
				setGrayedRow(-1);
				setGrayedColumn(-1);
				repaint();
			}
		}
		// Enter and Space both report the selected cell without moving it.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// The ActionEvent id field carries the cell index from getSelectedCell, so listeners
			// read the pick with getID().
			ActionEvent evt = new ActionEvent(this, getSelectedCell(),
					ACTION_ENTER);
			fireActionPerformed(evt);
		}
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			ActionEvent evt = new ActionEvent(this, getSelectedCell(),
					ACTION_SPACE);
			fireActionPerformed(evt);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Holds the registered listeners and is iterated by fireActionPerformed.
	 */
	transient Vector actionListeners = new Vector();

	private static Color defaultColor = null;

	static {
		// Resolves defaultColor once, at class load, before any constructor uses it. It is decoded
		// with Color.decode from a common configuration entry when the configuration and the
		// checked entry exist; otherwise it uses a fixed RGB value.
		if (SPConfigure.getConfig() != null
				&& SPConfigure.getConfig().getCommon(
						"window.titulekLabelGradientEnd") != null) {
			String color = SPConfigure.getConfig().getCommon(
					"window.titulekLabelGradientStart");
			defaultColor = Color.decode(color);
		} else {
			defaultColor = new Color(92, 92, 161);
		}
	}

	public synchronized void addActionListener(ActionListener l) {
		// Adding a listener that is already registered does nothing, so each listener is notified
		// once per event.
		if (!actionListeners.contains(l))
			actionListeners.add(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListeners.remove(l);
	}

	protected void fireActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			Vector listeners = actionListeners;
			// The size is read once before the loop, and listeners are called in the order they
			// were added, on the thread that fired the event.
			int count = listeners.size();
			for (int i = 0; i < count; i++)
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a left click inside the page counts, and the extra range checks reject the
		// truncated edge strip where the row or column index would go past the grid.
		if (e.getButton() == MouseEvent.BUTTON1 && isInside(e.getX(), e.getY())
				&& getRowForY(e.getY()) < getRows()
				&& getColumnForX(e.getX()) < getColumns()) {
			setSelectedColumn(getColumnForX(e.getX()));
			setSelectedRow(getRowForY(e.getY()));
			repaint();
			// A click count below 2 is reported as a single click; the second click of a double
			// click is reported separately as ACTION_MOUSE_DBL after the first one's event.
			if (e.getClickCount() < 2) {
				ActionEvent evt = new ActionEvent(this, getSelectedCell(),
						ACTION_MOUSE);
				fireActionPerformed(evt);
			} else {
				ActionEvent evt = new ActionEvent(this, getSelectedCell(),
						ACTION_MOUSE_DBL);
				fireActionPerformed(evt);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
