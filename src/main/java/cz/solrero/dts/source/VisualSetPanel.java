/*
 * Shows fixed-width text lines in a JTable where each column covers a range of characters, so the
 * user can mark where record fields start. Column widths are kept at multiples of charWidth, the
 * pixel width of 'x' in Courier New, and StringTableModel cuts each cell from its line using the
 * column's left edge and width divided by charWidth. Clicks on the ruler header or on cells split
 * a column, and a popup menu removes or splits one. FixedSourceTableModel lists each column's
 * start and title and sends edited starts back through StringTableModel.update.
 * getFixedSourceTableModel() must run before setup, addColumn or setColumnName, because they read
 * the field directly.
 */
package cz.solrero.dts.source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class VisualSetPanel extends JPanel implements TableColumnModelListener{

	private JTable table;
	private JTableHeader header;
    private StringTableModel tableModel;
    private TableColumnModel columnModel;
    private TableCellRenderer cellRenderer;
	private JPopupMenu popupMenu;
    /**
     * After normal painting, the header draws a ruler tick at the right edge of each character
     * cell, across the total column width.
     */
    @SuppressWarnings("serial")
	private class RulerTableHeader extends JTableHeader{
    	@Override
    	public void paint(Graphics g) {
    		super.paint(g);
    		// With charWidth 7, ticks fall at x = 6, 13, 20 and so on. Every fifth one, at 34, is
    		// 4 pixels tall instead of 3.
    		for(int i = 1; i * charWidth < getColumnModel().getTotalColumnWidth(); i++){
    			int x = i*charWidth - 1; 
    			int length = i % 5 == 0 ? 4 : 3;
        		// Ticks outside the header's own width are skipped.
        		if(x > 0 && x < getWidth()){
        			g.drawLine(x, getHeight() - length, x, getHeight() - 2);
        		}
    		}
    	}
    }
    
	private Font courier = new Font("Courier New", Font.PLAIN, 12);
	private MouseListener mouseListener;
	/**
	 * This is the column under the last popup trigger, and the remove action uses it.
	 */
	private int currentColumn;
	/**
	 * This is the x of the last popup trigger, and the split action uses it.
	 */
	private int lastClickedX;
	private Action splitColumnAction;
	private FixedSourceTableModel fixedSourceTableModel;
	private boolean firstLineHeader = false;
	/**
	 * These titles are restored by updateHeader outside header mode. setup sets them, and
	 * setFirstLineIsHeader takes a snapshot of them.
	 */
	List<String> originalNames = new ArrayList<String>();
	
	/**
	 * Every width in this class is kept a multiple of this value, and a character position is a
	 * pixel offset divided by it.
	 */
	private int charWidth;
	
	public VisualSetPanel(String[] text){
		
		// Sample lines are used when no text is given.
		if(text == null){
			text = new String[]{
					"123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789",
					"Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aliquam venenatis pede vitae lorem elementum congue." 
					};
		}


		
		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(courier);
		// The font is monospaced, so one character's width stands for all.
		charWidth = metrics.charWidth('x');
		
		// Both actions read currentColumn or lastClickedX, which showPopup records just before the
		// menu opens.
		final Action deleteRowAction = new AbstractAction("Odstranit sloupec") {
			public void actionPerformed(ActionEvent e) {
				removeColumn(currentColumn);
			}
		};
		splitColumnAction = new AbstractAction("Rozdělit sloupec") {
			public void actionPerformed(ActionEvent e) {
				splitColumn(lastClickedX);
			}
		};
		
		popupMenu = new JPopupMenu(); 
		popupMenu.add(deleteRowAction);
		popupMenu.add(splitColumnAction);

		
		tableModel = new StringTableModel(text);
		
        // JTable's constructor builds its first columns while columnModel is still null, so
        // StringTableModel reports one column and the table starts with a single column.
        table = new JTable(tableModel);
        // Auto-resize is off so columns keep their set widths instead of being stretched, which
        // would break the character grid.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setFont(courier);
        table.setShowHorizontalLines(false);
        table.setSelectionForeground(Color.BLACK);
        table.setSelectionBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        this.add(new JScrollPane(table), BorderLayout.CENTER);

        columnModel = table.getColumnModel();
        // Width changes then reach columnMarginChanged, which snaps them to whole characters.
        columnModel.addColumnModelListener(this);
        
        for(int i = 0; i < columnModel.getColumnCount(); i++){
        	int width = columnModel.getColumn(i).getWidth();
        	// The width is rounded down to whole characters: 75 px with charWidth 7 becomes 70,
        	// ten characters. The minimum width keeps at least one character per column.
        	width = width - (width % charWidth);
        	TableColumn column = columnModel.getColumn(i);
        	column.setPreferredWidth(width);
        	column.setMinWidth(charWidth);
        }
        
        
        // Cells get no padding, so text lines up with the ruler ticks.
        cellRenderer = (TableCellRenderer) new MyCellRenderer();
        for(int i = 0; i < columnModel.getColumnCount(); i++){
        	columnModel.getColumn(i).setCellRenderer(cellRenderer);
        }
        

        header = new RulerTableHeader();
        // The ruler header shares the table's column model, so its ticks and the column edges
        // match.
        header.setColumnModel(table.getTableHeader().getColumnModel());
        table.setTableHeader(header);
        
        // Cells are cut by summing widths in view order, and model indices are kept equal to
        // positions, so a moved column would show the wrong text.
        header.setReorderingAllowed(false);
        
        mouseListener = new HeaderMouseListener();
        header.addMouseListener(mouseListener);
        
        // The same listener is on the table, so clicks on cells also split and open the menu.
        table.addMouseListener(mouseListener);
	}
	
	private class HeaderMouseListener extends MouseAdapter{
		/**
		 * A left click splits at its x. splitColumn itself ignores positions that splittingAllowed
		 * rejects.
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
			if(SwingUtilities.isLeftMouseButton(e)){
				splitColumn(e.getX());
			}
		}
		/**
		 * Both press and release are checked, because which of them is the popup trigger depends
		 * on the platform.
		 */
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}
		/**
		 * On every press and release, this enables the split action for this x. On a popup trigger
		 * it also records x and the column for the menu actions.
		 */
		private void showPopup(MouseEvent e){
			splitColumnAction.setEnabled(splittingAllowed(e.getX()));
			if(e.isPopupTrigger()){
				lastClickedX = e.getX();
				currentColumn = columnModel.getColumnIndexAtX(e.getX());
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
	
	/**
	 * A column of length characters is appended at the right, with a model index equal to its new
	 * position. FixedSourceTableModel is then refreshed, so it must already exist.
	 */
	public void addColumn(int length){
		TableColumn column = new TableColumn(columnModel.getColumnCount(), length*charWidth);
        column.setMinWidth(charWidth);
        columnModel.addColumn(column);
        column.setHeaderValue(getDefaultTitle(column.getModelIndex()));
        fixedSourceTableModel.fireTableDataChanged();
	}
	
	private String getDefaultTitle(int columnIndex) {
		return (String) (isFirstLineHeader() ? tableModel.getValueAt(-1, columnIndex) : "Sloupec");
	}

	/**
	 * The allowed x runs from one character past the column's left edge to one character before
	 * its right edge, so both parts keep at least one character. For a column at 0 that is 70 px
	 * wide with charWidth 7, x may be 7 to 63. Returns false when x is on no column.
	 */
	public boolean splittingAllowed(int x){
		int columnIndex = columnModel.getColumnIndexAtX(x);
		if(columnIndex == -1){
			return false;
		}
		int left = tableModel.getLeft(columnIndex)+charWidth;
		int width = columnModel.getColumn(columnIndex).getWidth()-charWidth;
		int right = left + width - charWidth;
		return ((x >= left) && (x <= right));
	}
	
	/**
	 * Cuts the column under x at the character boundary at or left of x. The new left part is
	 * inserted at columnIndex, and the old column keeps the rest.
	 */
	public void splitColumn(int x){
		int columnIndex = columnModel.getColumnIndexAtX(x);
		TableColumn oldColumn = columnModel.getColumn(columnIndex);
		int left = tableModel.getLeft(columnIndex)+charWidth;
		if(splittingAllowed(x)){
			// newWidth works out to floor(x / charWidth) * charWidth minus the column's left edge.
			// With left edge 0, x 20 and charWidth 7: 27 rounds to 21, minus 7 gives 14, two
			// characters, leaving 56 px of a 70 px column.
			int newWidth = x + charWidth;
			newWidth = newWidth - (newWidth % charWidth); 
			newWidth -= left;
			oldColumn.setPreferredWidth(oldColumn.getWidth() - newWidth);
			TableColumn newColumn = new TableColumn(columnIndex, newWidth);
			newColumn.setWidth(newWidth);
			newColumn.setHeaderValue(getDefaultTitle(columnIndex));
			newColumn.setMinWidth(charWidth);
			// This column and the later ones shift their model indices up by one. The new column
			// can then take columnIndex, and every model index stays equal to its position.
			for(int i = columnIndex; i < columnModel.getColumnCount(); i++){
				columnModel.getColumn(i).setModelIndex(columnModel.getColumn(i).getModelIndex()+1);
			}
			// addColumn appends at the end, so the new column is moved back to columnIndex.
			columnModel.addColumn(newColumn);
			columnModel.moveColumn(columnModel.getColumnCount()-1, columnIndex);
			tableModel.fireTableDataChanged();
			getFixedSourceTableModel().fireTableDataChanged();
		}
	}
	
	/**
	 * Deletes the column at columnIndex. When only one column is left, nothing is removed.
	 */
	public void removeColumn(int columnIndex){
		if(columnModel.getColumnCount() == 1){
			return;
		}
		
		//nejdrive updatnu indexy v modelu
		for(int i = columnIndex; i < columnModel.getColumnCount(); i++){
			TableColumn column = columnModel.getColumn(i);
			column.setModelIndex(column.getModelIndex()-1);
		}
		
		//nutne jeste zvetsit nasledovnika
		if(columnIndex < columnModel.getColumnCount()-1){
			TableColumn nextColumn = columnModel.getColumn(columnIndex+1);
			// The right neighbour absorbs the removed width, so its right edge stays put and no
			// characters fall out of view. When the last column is removed, no column grows.
			nextColumn.setPreferredWidth(nextColumn.getWidth() + columnModel.getColumn(columnIndex).getWidth());
		}
		columnModel.removeColumn(columnModel.getColumn(columnIndex));
		getFixedSourceTableModel().fireTableDataChanged();
	}
	
	/**
	 * The width is given in characters.
	 */
	public void setColumnWidth(int columnIndex, int chars){
		columnModel.getColumn(columnIndex).setPreferredWidth(chars*charWidth);
	}
	
	/**
	 * Rebuilds the columns from character start positions and their titles; both lists must be the
	 * same length. Empty lists gain one "Sloupec" column at 0, which changes the caller's lists.
	 * tableModel.update sets the count and widths, the titles are applied outside header mode, and
	 * updateHeader refreshes both models.
	 */
	public void setup(List<String> names, List<Integer> begins){
		if(names == null || begins == null){
			throw new NullPointerException("Nektery z argumentu je null");
		}
		if(names.size() != begins.size()){
			throw new IllegalArgumentException("Seznamy musi mit stejnou delku");
		}
		if(names.size() == 0){
			names.add("Sloupec");
			begins.add(0);
		}
		// The names are kept so updateHeader can restore them whenever header mode is off.
		originalNames = names;
		
		
		tableModel.update(begins.toArray(new Integer[0]));

		for(int i = 0; i < names.size(); i++){
			setColumnName(i, names.get(i));
		}

		updateHeader();
	}
	
	public void setColumnName(int columnIndex, String name){
		fixedSourceTableModel.setColumnName(columnIndex, name);
	}
	
	public void setFirstLineIsHeader(boolean firstLineHeader){
		
		// Entering header mode takes a snapshot of the current titles, so leaving it later brings
		// them back through updateHeader.
		if(firstLineHeader == true && this.firstLineHeader == false){ //first line is now header
			originalNames = new ArrayList<String>();
			for(int i = 0; i < columnModel.getColumnCount(); i++){
				originalNames.add((String) columnModel.getColumn(i).getHeaderValue());
			}
		}
		
		this.firstLineHeader = firstLineHeader;
		updateHeader();
	}

	/**
	 * After the lines are replaced, the last column is stretched to reach the end of the first
	 * data line.
	 */
	public void setLines(String[] lines) {
		tableModel.lines = lines;
		tableModel.fireTableDataChanged();
		tableModel.adjustLastColumn();
	}
	
	/**
	 * In header mode, titles come from the first line's slices. Otherwise they come from
	 * originalNames, then getDefaultTitle for columns beyond that list. Both models are refreshed
	 * because rows and titles may have changed.
	 */
	public void updateHeader(){
		//Now set header
		for(int i = 0; i < columnModel.getColumnCount(); i++){
			Object headerValue;
			if(isFirstLineHeader()){
				headerValue = tableModel.getValueAt(-1, i);
			}else{

				if(i < originalNames.size()){
					headerValue = originalNames.get(i);
				}else{
					headerValue = getDefaultTitle(i);
				}
			}
			columnModel.getColumn(i).setHeaderValue(headerValue);
		}
		header.repaint();

		tableModel.fireTableDataChanged();
		fixedSourceTableModel.fireTableDataChanged();
	}
	
	public boolean isFirstLineHeader(){
		return firstLineHeader;
	}
	
	/**
	 * Demo window showing sample lines.
	 */
	public static void createAndShowGUI() {
        //Create and set up the window.
        JFrame frame = new JFrame("TableDemo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
 
        //Create and set up the content pane.

        String[] text = new String[]{
				"Prvni linka jako malinka",
				"Druha dlouha linka, ktera se asi jeste zobrazi cela",
				"Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Quisque pretium dapibus quam.",
				"Praesent sodales",
				"Nulla pulvinar quam. Duis facilisis sodales sem. Vestibulum gravida commodo est." +
				" Sed ornare, leo id commodo rhoncus"
			};
        VisualSetPanel panel = new VisualSetPanel(text);
        frame.add(panel);
 
        //Display the window.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

	public static void main(String[] args) {
		// The Swing setup runs on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
	}
	
	/**************************************************
	 * Customized DefaultTableCellRenderer: 
	 * now without default left and right padding.
	 **************************************************/
	@SuppressWarnings("serial")
	private class MyCellRenderer extends DefaultTableCellRenderer	{
	    @Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
	    	// The empty border keeps characters on the charWidth grid under the ruler.
	    	Component oLabel  = super.getTableCellRendererComponent( table, value, isSelected,hasFocus, row, column);
	        if (oLabel instanceof JLabel){
	        	((JLabel)oLabel).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        }
	        return oLabel;
	    }
	}
	
	/**************************************************
	 * Custom TableModel
	 **************************************************/
	class StringTableModel extends AbstractTableModel {
        
		/**
		 * Holds every line, including the header line at index 0 in header mode.
		 */
		private String[] lines;
		
        public StringTableModel(String[] lines) {
            this.lines = lines;
        }

        public int getRowCount() {
            // In header mode, the header line is hidden from the rows.
            return isFirstLineHeader() ? lines.length - 1 : lines.length;
        }

        public int getColumnCount() {
        	// During JTable construction, columnModel is null and one column is reported. After
        	// that, the count follows the column model.
        	if(columnModel == null){
        		return 1;
        	}
            return columnModel.getColumnCount();
        }
        
        public int getCharWidth(){
        	return charWidth;
        }

        /**
         * In header mode rows shift by one, so row -1 reads the header line. The slice runs from
         * left/charWidth to (left+width)/charWidth, capped at the line length. With charWidth 7,
         * left 70 and width 35, this gives characters 10 to 15. A 12-character line gives 10 to
         * 12, and an 8-character line gives an empty string.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
        	if(isFirstLineHeader()){
        		rowIndex++;
        	}
        	String line = lines[rowIndex];

        	
        	int left = getLeft(columnIndex);
        	int width = columnModel.getColumn(columnIndex).getWidth();
        	int beginIndex = Math.max(0, left / charWidth);
        	int endIndex = Math.min(line.length(), (left + width) / charWidth);
        	
        	String result;
        	
        	if(beginIndex > endIndex){
        		result = "";
        	}else{
        		result = line.substring(beginIndex, endIndex);
        	}
        	
        	// The header line is used as a title, so tabs become spaces and no HTML wrapping is
        	// added.
        	if(isFirstLineHeader() && rowIndex == 0){ //nebudeme aplikovat formatovani
        		return result.replaceAll("\t", " ");
        	}
        	// Spaces become &nbsp; so that HTML rendering keeps runs of spaces and the fixed-width
        	// alignment.
        	return "<html><div width="+(columnModel.getColumn(columnIndex).getWidth())+">"+result.replaceAll(" ", "&nbsp;")+"</div></html>";
        }
        
        /**
         * Titles come from the header values. Before columnModel exists, getDefaultTitle supplies
         * them.
         */
        public String getColumnName(int columnIndex){
        	if(columnModel != null && columnIndex < columnModel.getColumnCount()){
        		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
        	}
        	return getDefaultTitle(columnIndex);
        }
        
        /**
         * The pixel left edge is the sum of the widths of all earlier columns in view order.
         */
        public int getLeft(int columnIndex){
        	int left = 0;
        	for(int i = 0; i < columnIndex; i++){
        		left += columnModel.getColumn(i).getWidth();
        	}
        	return left;
        }
        
        /**
         * The start in characters is the pixel edge divided by charWidth.
         */
        public int getColumnStartPos(int columnIndex){
        	return getLeft(columnIndex)/charWidth;
        }

		public int[] getBegins() {
			int[] result = new int[columnModel.getColumnCount()];
			for(int i = 0; i < columnModel.getColumnCount(); i++){
				result[i] = getColumnStartPos(i);
			}
			return result;
		}
		
		/**
		 * Matches the column count to begins.length and sizes each column by the gap to the next
		 * start. The last column gets 10 characters, then adjustLastColumn stretches it. For
		 * example, begins [0, 5, 12] gives widths of 5, 7 and 10 characters.
		 */
		public void update(Integer[] begins) {
        	System.out.println(Arrays.toString(begins));

			// The bound is read again on each pass, so it shrinks as columns are removed.
			for(int i = 0; i < Math.max(begins.length, columnModel.getColumnCount()); i++){
        		
        		//pridej chybejici sloupce
        		if(i >= columnModel.getColumnCount()){
        			// A missing column is added at 10 characters and resized just below.
        			addColumn(10);
        		}
        		
        		if(i < columnModel.getColumnCount() && i < begins.length){
        			int startPos = begins[i];
        			

            		setColumnStartPos(i, startPos);
        			if(i < begins.length-1){
        				int length = begins[i+1] - startPos;
        				setColumnLength(i, length);
        			}else{
        				setColumnLength(i, 10);
        			}
        		}
        		
        		if(i >= begins.length){
            		TableColumn column = columnModel.getColumn(i);
            		columnModel.removeColumn(column);
            		// After a removal, the same index holds the next column, so i steps back to
            		// check it.
            		i--;
            	}
        	}
			adjustLastColumn();

        }
        
		/**
		 * Returns when there is no data line: either no lines at all, or a single line used as the
		 * header.
		 */
		public void adjustLastColumn() {
			if(lines.length < 2 && !(!isFirstLineHeader() && lines.length >= 1)){
				return;
			}
			//adjustovat posledni sloupec
			final String firstLine = isFirstLineHeader() ? lines[1] : lines[0];
			// The last column reaches the end of the first data line. A 40-character line at
			// charWidth 7 is 280 px, so a last column starting at 210 gets 70 px. Widths below the
			// one-character minimum are not applied.
			int width = firstLine.length()*getCharWidth() - getLeft(columnModel.getColumnCount()-1);
			TableColumn column = columnModel.getColumn(columnModel.getColumnCount()-1);
			if(width >= column.getMinWidth()){
				column.setPreferredWidth(width);
			}
		}
        
        private void setColumnStartPos(int columnIndex, int pos){
        	columnModel.getColumn(columnIndex).setPreferredWidth(pos*charWidth);
        }

    	private void setColumnLength(int columnIndex, int length) {
        	columnModel.getColumn(columnIndex).setPreferredWidth(length*charWidth);
		}
        
        

    }
	
	/**************************************************
	 * TableColumnModelListener
	 **************************************************/
	public void columnAdded(TableColumnModelEvent e) {
		
	}

	/**
	 * Runs on each width change, including a drag on a header edge. Each width is rounded down to
	 * whole characters. Then the titles, whose first-line slices depend on widths, are refreshed,
	 * or else the start positions are.
	 */
	public void columnMarginChanged(ChangeEvent e) {
		TableColumnModel m = (TableColumnModel) e.getSource();
        for(int i = 0; i < m.getColumnCount(); i++){
        	int width = m.getColumn(i).getWidth();
        	width = width - (width % charWidth);
        	m.getColumn(i).setWidth(Math.round(width));
        }
        
        if(isFirstLineHeader()){
            updateHeader();
        }else{
        	getFixedSourceTableModel().fireTableDataChanged();
        }

	}

	public void columnMoved(TableColumnModelEvent e) {
		
	}

	public void columnRemoved(TableColumnModelEvent e) {
		
	}

	public void columnSelectionChanged(ListSelectionEvent e) {
		
	}
	/******************************************************
	 * 
	 * Logika ziskavani begins hodnoty z JTableHeader
	 * 
	 ******************************************************/

	public FixedSourceTableModel getFixedSourceTableModel() {
		// The model is created on the first call, and methods that read fixedSourceTableModel
		// directly depend on that call having run.
		if(fixedSourceTableModel == null){
			fixedSourceTableModel = new FixedSourceTableModel();
		}
		return fixedSourceTableModel;
	}
	
	@SuppressWarnings("serial")
	class IllegalColumnStartException extends RuntimeException{

		public IllegalColumnStartException(String message) {
			super(message);
		}
		
	}
	
	/**
	 * There is one row per text column: column 0 holds the start in characters and column 1 the
	 * title. Edited starts rebuild the layout through tableModel.update.
	 */
	class FixedSourceTableModel extends AbstractTableModel{
		
		private final String[] columnNames = {"Začátek", "Název"};

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return columnModel.getColumnCount();
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Object result;
			switch(columnIndex){
			case 0:
				result = tableModel.getColumnStartPos(rowIndex);
				break;
			case 1:
				result = columnModel.getColumn(rowIndex).getHeaderValue();
				break;
			default:
				result = null;
			}
			return result;
		}
		
		public String getColumnName(int column) {
		    return columnNames[column];
		}
		
		/**
		 * Titles change only outside header mode; in header mode they come from the first line.
		 */
		private void setColumnName(int column, Object object) {
			if(!isFirstLineHeader()){
				columnModel.getColumn(column).setHeaderValue(object);
				header.repaint();
			}
		}

		/**
		 * A new start may arrive as a String, which Integer.decode reads, or as an Integer, and it
		 * must lie strictly between the starts on the neighbouring rows. With starts 0, 5, 12,
		 * setting row 1 to 8 gives begins [0, 8, 12] and widths of 8, 4 and 10. Setting row 1 to
		 * 12 throws IllegalColumnStartException.
		 */
		public void setValueAt(Object value, int rowIndex, int columnIndex) {
			
			switch(columnIndex){
			case 0:
				if(value instanceof String){
					value = Integer.decode((String) value);
				}
				if(!(value instanceof Integer)){
					throw new ClassCastException("Byla zadána neplatná hodnota");
				}
				
				Integer newVal = (Integer) value;
				
				if(rowIndex >= 1){
					Object tmp = getValueAt(rowIndex-1, columnIndex);
					if(tmp instanceof Integer){
						Integer prevVal = (Integer) tmp;
						if(prevVal >= newVal){
							throw new IllegalColumnStartException("Zadaná hodnota musí být větší než hodnota na předchozím řádku");
						}
					}
				}
				
				if(rowIndex < getRowCount() - 1){
					Object tmp = getValueAt(rowIndex+1, columnIndex);
					if(tmp instanceof Integer){
						Integer nextVal = (Integer) tmp;
						if(nextVal <= newVal){
							throw new IllegalColumnStartException("Zadaná hodnota musí být menší než hodnota na následujícím řádku");
						}
					}
				}
				
				// The full start list is built with the edited value in place, because update
				// rebuilds every width from all the starts.
				Integer[] begins = new Integer[getRowCount()];
				for(int i = 0; i < getRowCount(); i++){
					if(i == rowIndex){
						begins[i] = newVal;
					}else{
						begins[i] = (Integer) getValueAt(i, 0);
					}
				}
				
				
				tableModel.update(begins);
				break;
			case 1:
				setColumnName(rowIndex, value);
				break;
			default:
				System.out.println("Chyba");
				throw new IndexOutOfBoundsException("Neznamy sloupec");
			}
			header.repaint();			
		}
		
		public Class<?> getColumnClass(int columnIndex) {
			switch(columnIndex){
			case 0: return Integer.class;
			case 1: return String.class;
			default: return Object.class;
			}
		}
		
        /**
         * Starts are editable on every row except the first, whose column always begins at the
         * left edge. Titles are editable only outside header mode.
         */
        public boolean isCellEditable(int row, int col) {
        	return row != 0 && col == 0 || !isFirstLineHeader() && col ==1;
        }
	}
	
	

}
