/*
 * Draws a page as a rows × cols grid and lets the user click a start position, which
 * getSkipFirstLines turns into a number of records to skip. The selection mode decides both what
 * is highlighted and how the count is worked out: in cell mode the cell's position in row-major
 * order, in row mode only the row index. paint and mouseClicked trim the panel size in the same
 * way, so a click lands in the cell that is drawn. setSizes changes the grid and returns the
 * selection to the first cell.
 */
package cz.solrero.bundler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

/**
 * Panel pro vyber bunky, kde zacne tisk.
 */
public class TiskVyberZacatkuPanel extends JPanel implements MouseListener {
	double widthMM = 210;
	double heidhtMM = 297;
	int rows = 7;
	int cols = 3;

	int selectedCellRow = 0;
	int selectedCellColumn = 0;
	/**
	 * The two selection modes; paint and getSkipFirstLines compare selectMethod against them.
	 */
	public static int CELL_SELECTION = 0x0;
	public static int ROW_SELECTION = 0x1;
	int selectMethod = CELL_SELECTION;

	public TiskVyberZacatkuPanel() {
		addMouseListener(this);
	}

	public void setSelectMethod(int selMethod) {
		selectMethod = selMethod;
	}

	/**
	 * Resets the selection because the old indices could fall outside the new grid.
	 */
	public void setSizes(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		selectedCellRow = 0;
		selectedCellColumn = 0;
		repaint();
	}

	/**
	 * vypocti a vrati pocet vynechanych zaznamu
	 */
	public int getSkipFirstLines() {
		if(selectMethod == CELL_SELECTION) {
			// Counts cells in row-major order: with 3 columns, row 2 and column 1 give 2·3 + 1 = 7
			// skipped records.
			return selectedCellRow * cols + selectedCellColumn;
		}
		return selectedCellRow;
	}

	public void paint(Graphics g) {
		super.paint(g);
		Dimension size = getSize();
		// Leaves 5 px for the shadow and trims each dimension to a multiple of the cell count,
		// e.g. width 200 with 3 columns gives 3·(195/3) = 195.
		size.setSize(cols * (int) ((size.getWidth() - 5) / cols), 
					 rows * (int) ((size.getHeight() - 5) / rows));
		g.setColor(Color.white);
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(Color.black);
		g.drawRect(0, 0, size.width, size.height);
		g.setColor(Color.darkGray);
		// The dark strips on the right and bottom edges draw a 5 px shadow.
		g.fillRect(size.width, 5, 5, size.height);
		g.fillRect(5, size.height, size.width, 5);
		for (int i = 1; i < rows; i++) {
			g.drawLine(0, i * (int) (size.getHeight() / rows), size.width, i
					* (int) (size.getHeight() / rows));
		}
		for (int i = 1; i < cols; i++) {
			g.drawLine(i * (int) (size.getWidth() / cols), 0, i
					* (int) (size.getWidth() / cols), size.height);
		}
		// selected cell
		if(selectedCellRow >= 0 && selectedCellColumn >= 0 && selectMethod == CELL_SELECTION) {
			g.setColor(Color.orange);
			g.fillRect(selectedCellColumn * (int) (size.getWidth() / cols) + 1,
					selectedCellRow * (int) (size.getHeight() / rows) + 1,
					(int) (size.getWidth() / cols) - 1, (int) (size.getHeight() / rows)-1);
		}
		// selected row
		if(selectedCellRow >= 0 && selectMethod == ROW_SELECTION) {
			g.setColor(Color.orange);
			// In row mode every cell of the selected row is highlighted.
			for(int i = 0; i < cols; i++) {
				g.fillRect(i * (int) (size.getWidth() / cols) + 1,
						selectedCellRow * (int) (size.getHeight() / rows) + 1,
						(int) (size.getWidth() / cols) - 1, (int) (size.getHeight() / rows)-1);
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
		// Only the left button changes the selection.
		if (e.getButton() == MouseEvent.BUTTON1) {
			Dimension size = getSize();
			size.setSize(cols * (int) ((size.getWidth() - 5) / cols), rows
					* (int) ((size.getHeight() - 5) / rows));
			// With a trimmed width of 195 and 3 columns, a click at x = 130 gives column 130 / 65
			// = 2.
			int clickCol = (int) (e.getX() / (size.getWidth() / cols));
			int clickRow = (int) (e.getY() / (size.getHeight() / rows));
			// Clicks in the shadow area produce an index equal to or larger than the count and are
			// ignored.
			if (clickCol < cols && clickRow < rows) {
				selectedCellColumn = clickCol;
				selectedCellRow = clickRow;
				repaint();
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
