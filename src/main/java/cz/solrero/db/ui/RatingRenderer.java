/*
 * Draws a value from 0 to 1 as a horizontal bar of rounded segments with a centred percentage,
 * either on its own or as a table cell renderer. The table path turns the cell value into a
 * number, rescales anything above 1 as a percentage, and passes it to setRating, which clamps it
 * and repaints. paintComponent then draws the bar from rating, skok, zaobleni and textVisible.
 */
package cz.solrero.db.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Ukazatel hodnoceni 0..1 (napr. shoda adres nebo prubeh zpracovani) jako vodorovny pruh
 * slozeny z dilku. Slouzi samostatne (setRating) i jako renderer bunky tabulky, kde je
 * hodnotou bunky cislo 0..1 (hodnoty nad 1 se berou jako procenta).
 */
public class RatingRenderer extends JComponent implements TableCellRenderer {

	/** hodnoceni 0..1 */
	private double rating = 0;
	/** sirka jednoho dilku pruhu v bodech (0 = souvisly pruh) */
	private int skok = 6;
	/** polomer zaobleni rohu pruhu */
	private int zaobleni = 2;
	private boolean textVisible = true;

	public RatingRenderer() {
		setOpaque(true);
		setBackground(Color.white);
		setForeground(Color.black);
		setPreferredSize(new Dimension(60, 16));
	}

	public double getRating() {
		return rating;
	}

	/**
	 * Nastavi hodnoceni; hodnota se omezi na rozsah 0..1.
	 */
	public void setRating(double rating) {
		// The NaN test is needed because every comparison with NaN is false, so NaN would
		// otherwise slip through both checks.
		if (Double.isNaN(rating) || rating < 0) {
			rating = 0;
		}
		if (rating > 1) {
			rating = 1;
		}
		this.rating = rating;
		repaint();
	}

	public int getSkok() {
		return skok;
	}

	public void setSkok(int skok) {
		this.skok = Math.max(skok, 0);
		repaint();
	}

	public int getZaobleni() {
		return zaobleni;
	}

	public void setZaobleni(int zaobleni) {
		this.zaobleni = Math.max(zaobleni, 0);
		repaint();
	}

	public boolean isTextVisible() {
		return textVisible;
	}

	public void setTextVisible(boolean textVisible) {
		this.textVisible = textVisible;
		repaint();
	}

	/**
	 * Barva pruhu podle hodnoceni - od cervene (0) pres zlutou k zelene (1).
	 */
	protected Color getBarva(double r) {
		int red;
		int green;
		// Worked values: r=0 gives (220,40,40), r just below 0.5 gives about (220,216,40), r=0.5
		// jumps to (220,200,40), and r=1 gives (40,200,40). Clamping keeps the channels within
		// 0..255 even for r outside 0..1.
		if (r < 0.5) {
			red = 220;
			green = (int) Math.round(40 + 360 * r);
		}
		else {
			red = (int) Math.round(220 - 360 * (r - 0.5));
			green = 200;
		}
		return new Color(Math.max(0, Math.min(255, red)), Math.max(0, Math.min(255, green)), 40);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		double r = 0;
		if (value instanceof Number) {
			r = ((Number) value).doubleValue();
		}
		else if (value != null) {
			try {
				// Commas become dots, so a decimal comma parses: "0,8" gives 0.8. Unparseable text
				// falls back to 0.
				r = Double.parseDouble(value.toString().replace(',', '.').trim());
			}
			catch (NumberFormatException ex) {
				r = 0;
			}
		}
		// Only values above 1 are scaled as percentages, so 75 becomes 0.75, while 1 stays full.
		// 150 becomes 1.5, which setRating clamps to 1.
		if (r > 1) {
			r = r / 100d;
		}
		setRating(r);
		// The same instance paints every cell, so colours are reset on each call.
		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		else {
			setBackground(table.getBackground());
			setForeground(table.getForeground());
		}
		setToolTipText(Math.round(getRating() * 100) + " %");
		return this;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int w = getWidth();
			int h = getHeight();
			if (isOpaque()) {
				g2.setColor(getBackground());
				g2.fillRect(0, 0, w, h);
			}
			int x = 2;
			int y = 2;
			// Example: w=60 gives sirka 55.
			int sirka = w - 5;
			int vyska = h - 5;
			if (sirka <= 0 || vyska <= 0) {
				return;
			}
			// Example: sirka 55 at rating 0.5 rounds 27.5 up to 28 points of fill.
			int plna = (int) Math.round(sirka * rating);
			g2.setColor(getBarva(rating));
			// A skok of 2 or less would leave segments of zero or negative width, so a continuous
			// bar is drawn instead.
			if (skok > 2) {
				// pruh z dilku sirky skok s mezerou 2 body
				for (int dx = 0; dx < plna; dx += skok) {
					// Example: with skok 6 and plna 28, segments start at dx 0, 6, 12, 18 and 24.
					// Each is 4 wide, and the last one is cut to whatever fill remains.
					int dw = Math.min(skok - 2, plna - dx);
					if (dw > 0) {
						g2.fillRoundRect(x + dx + 1, y + 1, dw, vyska - 1, zaobleni, zaobleni);
					}
				}
			}
			else if (plna > 0) {
				g2.fillRoundRect(x + 1, y + 1, plna, vyska - 1, zaobleni, zaobleni);
			}
			g2.setColor(Color.gray);
			g2.drawRoundRect(x, y, sirka, vyska, zaobleni, zaobleni);
			if (textVisible && vyska >= 9) {
				String text = Math.round(rating * 100) + " %";
				FontMetrics fm = g2.getFontMetrics(getFont() != null ? getFont() : g2.getFont());
				g2.setFont(getFont() != null ? getFont() : g2.getFont());
				g2.setColor(getForeground());
				// The baseline is placed so that the glyph body between ascent and descent is
				// centred vertically in the bar.
				g2.drawString(text, x + (sirka - fm.stringWidth(text)) / 2, y + (vyska + fm.getAscent() - fm.getDescent()) / 2 + 1);
			}
		}
		finally {
			// Disposes the copy from g.create(), so the antialiasing hint and font set here do not
			// leak into the caller's Graphics.
			g2.dispose();
		}
	}
}
