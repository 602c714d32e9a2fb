/*
 * Shows one Update as a table row and toggles its install flag on click, acting as both the
 * renderer and the editor of a one-column JTable of Update objects. Each render or edit call
 * stores the row's Update in the shared update field, fills the child components from it and greys
 * the row out when the update is obsolete or auto-installed. A download count of zero or more puts
 * a progress bar in place of the description, and a negative count puts the description back.
 * isCellEditable flips the clicked row's install flag itself and returns false, so the table does
 * not switch into editing on a mouse click. Child components are built by getters on first use.
 */
package cz.solrero.updater;

import cz.solrero.tools.SPFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

class UpdateCellRenderer extends JPanel implements TableCellRenderer, TableCellEditor, MouseListener  {
	/**
	 * The Update most recently passed to this instance; one instance serves every row, so it holds
	 * the last painted or edited row, and both the check box listener and getCellEditorValue act
	 * on it.
	 */
	Update update = null;
		
	private JLabel iconLabel = null;
	private JPanel textPanel = null;
	private JLabel nameL = null;
	private JLabel sizeL = null;
	private JLabel descL = null;
	private JTextArea descArea = null;
	private JScrollPane descScrollPane = null;
	private JTextArea sizeArea = null;
	private JTextArea nameArea = null;
	private JPanel selectPanel = null;
	private JCheckBox selectBox = null;
	private JPanel topInnerTextPanel = null;
	private JTable table;

	/**
	 * This is the default constructor
	 */
	public UpdateCellRenderer() {
		super();
		initialize();
	}

	/**
	 * Recolours every child as well, building any child that does not exist yet, so the whole row
	 * shows one colour; the progress panel is recoloured even while it is detached.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		getTextPanel().setBackground(c);
		getDescArea().setBackground(c);
		getDescScrollPane().setBackground(c);
		getTopInnerTextPanel().setBackground(c);
		getNameArea().setBackground(c);
		getSizeArea().setBackground(c);
		getSelectPanel().setBackground(c);			
		getSelectBox().setBackground(c);
		getProgressPanel().setBackground(c);
		getProgressBar().setBackground(c);
	}
	
	/**
	 * Leaves the panel's own foreground alone and recolours only the text; the colour also becomes
	 * the check box's one-pixel border, so the box outline greys along with the text.
	 */
	public void setForeground(Color c) {
		getDescArea().setForeground(c);
		getNameArea().setForeground(c);
		getSizeArea().setForeground(c);
		getDescL().setForeground(c);
		getNameL().setForeground(c);
		getSizeL().setForeground(c);		
		getSelectBox().setBorder(BorderFactory.createLineBorder(c, 1));		
	}
	
	private void initialize() {
		setLayout(new BorderLayout());
		// The size of 90 high matters before the panel is ever shown, because UpdateDialog uses
		// getHeight() of this renderer as the table row height.
		setSize(new Dimension(486, 90));
		setPreferredSize(new Dimension(450, 90));
		setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.lightGray));
		addMouseListener(this);
		setBackground(Color.white);
		add(getIconLabel(), BorderLayout.WEST);
		add(getSelectPanel(), BorderLayout.EAST);
		add(getTextPanel(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes iconLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getIconLabel() {
		if (iconLabel == null) {
			iconLabel = new JLabel();
			iconLabel.setPreferredSize(new Dimension(55, 96));
			iconLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
			iconLabel.setVerticalAlignment(SwingConstants.TOP);
			iconLabel.setBorder(BorderFactory.createEmptyBorder(17, 5, 5, 5));
			iconLabel.setHorizontalAlignment(SwingConstants.LEADING);
		}
		return iconLabel;
	}

	/**
	 * This method initializes textPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTextPanel() {
		if (textPanel == null) {
			textPanel = new JPanel();
			textPanel.setLayout(new BorderLayout());
			// This red is replaced straight away, because initialize calls setBackground before
			// adding the panel and every render calls it again.
			textPanel.setBackground(Color.RED);
			textPanel.setOpaque(true);
			textPanel.add(getDescScrollPane(), BorderLayout.CENTER);
			textPanel.add(getTopInnerTextPanel(), BorderLayout.NORTH);
			textPanel.addMouseListener(this);
		}
		return textPanel;
	}

	/**
	 * This method initializes nameL	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getNameL() {
		if (nameL == null) {
			nameL = new JLabel();
			nameL.setText("N\u00E1zev:");
			nameL.setVerticalAlignment(SwingConstants.TOP);
			nameL.setBounds(new Rectangle(5, 5, 56, 21));
			nameL.setVerticalTextPosition(SwingConstants.TOP);
		}
		return nameL;
	}

	/**
	 * This method initializes sizeL	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSizeL() {
		if (sizeL == null) {
			sizeL = new JLabel();
			sizeL.setText("VELIKOST:");
			sizeL.setVerticalTextPosition(SwingConstants.TOP);
			sizeL.setBounds(new Rectangle(5, 22, 56, 21));
			sizeL.setVerticalAlignment(SwingConstants.TOP);
		}
		return sizeL;
	}

	/**
	 * This method initializes descL	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getDescL() {
		if (descL == null) {
			descL = new JLabel();
			descL.setText("Popis:");
			descL.setVerticalAlignment(SwingConstants.TOP);
			descL.setBounds(new Rectangle(5, 37, 56, 21));
			descL.setVerticalTextPosition(SwingConstants.TOP);
		}
		return descL;
	}

	/**
	 * This method initializes descArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getDescArea() {
		// Wraps at any character rather than at word boundaries and is read-only, so long
		// descriptions break mid-word and scroll inside descScrollPane.
		if (descArea == null) {
			descArea = new JTextArea();
			descArea.setEnabled(true);
			descArea.setBorder(null);
			descArea.setBounds(new Rectangle(170, 55, 311, 51));
			descArea.setWrapStyleWord(false);
			descArea.setLineWrap(true);
			descArea.setEditable(false);
		}
		return descArea;
	}

	/**
	 * This method initializes descScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getDescScrollPane() {
		// This same scroll pane instance is taken out of and put back into the text panel's center
		// by setValuesForUpdate.
		if (descScrollPane == null) {
			descScrollPane = new JScrollPane(getDescArea());
			descScrollPane.setSize(new Dimension(277, 64));
			descScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
			descScrollPane.setViewportBorder(null);
			descScrollPane.addMouseListener(this);
		}
		return descScrollPane;
	}

	/**
	 * This method initializes sizeArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getSizeArea() {
		if (sizeArea == null) {
			sizeArea = new JTextArea();
			sizeArea.setEditable(false);
			sizeArea.setBounds(new Rectangle(60, 22, 321, 21));
		}
		return sizeArea;
	}

	/**
	 * This method initializes nameArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getNameArea() {
		if (nameArea == null) {
			nameArea = new JTextArea();
			nameArea.setEditable(false);
			nameArea.setBounds(new Rectangle(60, 5, 321, 21));
			// The name is drawn in a bold version of the area's default font.
			nameArea.setFont(nameArea.getFont().deriveFont(Font.BOLD));
		}
		return nameArea;
	}

	/**
	 * This method initializes selectPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSelectPanel() {
		if (selectPanel == null) {
			selectPanel = new JPanel();
			selectPanel.setLayout(new FlowLayout());
			selectPanel.add(getSelectBox(), null);
			
		}
		return selectPanel;
	}

	/**
	 * This method initializes selectBox	
	 * 	
	 * @return javax.swing.JToggleButton	
	 * 
	 */
	private JToggleButton getSelectBox() {
		// The unselected icon is a blank transparent 32x32 image, so the box shows only its line
		// border until it is checked and the ok32 image appears.
		if (selectBox == null) {
			selectBox = new JCheckBox((Icon)null, false);
			Image img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
			selectBox.setIcon(new ImageIcon(img));
			
			selectBox.setBorderPaintedFlat(true);
			selectBox.setBorderPainted(true);
			selectBox.setBorder(BorderFactory.createLineBorder(Color.black, 1));
			selectBox.setSelectedIcon(new ImageIcon(getClass().getResource("/resource/img/ok32.png")));
			selectBox.setPreferredSize(new Dimension(34, 34));
			
			// Writes the box state into the update field, that is, into whichever Update this
			// instance rendered last.
			selectBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					update.setToInstall(selectBox.isSelected());
				}				
			});
		}
		return selectBox;
	}

	/**
	 * This method initializes topInnerTextPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTopInnerTextPanel() {
		if (topInnerTextPanel == null) {
			topInnerTextPanel = new JPanel();
			// A null layout places the labels and the name and size areas at their fixed setBounds
			// rectangles, and the 441x38 preferred size sets the height of the north strip.
			topInnerTextPanel.setLayout(null);
			topInnerTextPanel.setSize(new Dimension(441, 38));
			topInnerTextPanel.setPreferredSize(new Dimension(441, 38));
			topInnerTextPanel.add(getNameL(), null);
			topInnerTextPanel.add(getSizeArea(), null);
			topInnerTextPanel.add(getNameArea(), null);
			topInnerTextPanel.add(getSizeL(), null);
			topInnerTextPanel.add(getDescL(), null);
			topInnerTextPanel.addMouseListener(this);
		}
		return topInnerTextPanel;
	}

	

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		return returnSelfWithUpdate(table, value, isSelected, hasFocus, row, col);
	}

	/**
	 * Values that are not an Update leave the previous row's contents in place; the result of
	 * setValuesForUpdate is ignored here.
	 */
	private Component returnSelfWithUpdate(JTable tab, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		table = tab;
		if(value instanceof Update) {
			Update upd = (Update)value;
			update = upd;
			if(setValuesForUpdate(upd)) {}
		}
		
		return this;
	}

	/**
	 * Returns true only when this call swapped the center component. For example, with the
	 * description showing and downloaded equal to 0, the progress panel has no parent, so the swap
	 * happens and true is returned; a later call with downloaded equal to 500 finds it attached,
	 * updates only the bar and returns false.
	 */
	boolean setValuesForUpdate(Update update) {
		boolean toReturn = false;
		getNameArea().setText(update.getName());
		getDescArea().setText(update.getDescription());
		String FileSizeAsString = SPFile.getFileSizeAsString(update.getSize());
		getSizeArea().setText(FileSizeAsString);
		getIconLabel().setIcon(update.getIcon());
		// Checked when the update is marked for manual or automatic install, but never when it is
		// obsolete.
		getSelectBox().setSelected((update.isToInstall() || update.isToInstallAuto()) && !update.isObsolete());
		
		// accessible is true for obsolete or auto-installed updates; those rows get a 229 grey
		// background, gray text, and a disabled check box and icon.
		boolean accessible = update.isObsolete() || update.isToInstallAuto();
		
		setBackground(accessible ? new Color(229, 229, 229) : Color.white);
		setForeground(accessible ? Color.gray : Color.black);
		getSelectBox().setEnabled(!accessible);
		iconLabel.setEnabled(!accessible);
		
		
		int downloaded = update.getDownloaded();
		if(downloaded >= 0) {
			// je treba zobrazit progress bar
			if(getProgressPanel().getParent() == null) {
				// The old component is removed before the new one is added, because the
				// BorderLayout center holds only one component, and adding alone would leave the
				// old one inside the container.
				getTextPanel().remove(getDescScrollPane());
				getTextPanel().add(getProgressPanel(), BorderLayout.CENTER);
				getProgressBar().revalidate();
				toReturn = true;
			}
			// The bar runs from 0 to the update size cast to int, so a size of 2000 with 500
			// downloaded shows a quarter filled.
			getProgressBar().setMaximum((int)update.getSize());
			getProgressBar().setMinimum(0);
			getProgressBar().setValue(update.getDownloaded());
		} else {
			if(getDescScrollPane().getParent() == null) {
				getTextPanel().remove(getProgressPanel());
				getTextPanel().add(getDescScrollPane(), BorderLayout.CENTER);
				getDescScrollPane().revalidate();
				toReturn = true;
			}
			
		}		
		
		return toReturn;
	}

	/**
	 * Behaves like the renderer but passes hasFocus as true, and logs each call.
	 */
	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int col) {
		System.out.println("UpdateCellRenderer.getTableCellEditorComponent() ");
		return returnSelfWithUpdate(table, value, isSelected, true, row, col);
	}
	
	EventListenerList listeners = new EventListenerList();
	private JProgressBar progressBar = null;
	private JPanel progressPanel = null;
	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(CellEditorListener.class, l);
	}
	/**
	 * Sends every registered listener its own new ChangeEvent carrying this editor.
	 */
	public void cancelCellEditing() {
		CellEditorListener[] array = listeners.getListeners(CellEditorListener.class);
		
		for(int i = 0; i < array.length; i++) {
			array[i].editingCanceled(new ChangeEvent(this));
		}
		
	}
	/**
	 * Notifies the listeners the same way and always accepts the stop.
	 */
	public boolean stopCellEditing() {
		CellEditorListener[] array = listeners.getListeners(CellEditorListener.class);
		
		for(int i = 0; i < array.length; i++) {
			array[i].editingStopped(new ChangeEvent(this));
		}
		
		return true;
	}
	/**
	 * JTable hands this value to the model's setValueAt when editing stops.
	 */
	public Object getCellEditorValue() {
		return update;
	}
	/**
	 * The row is found by dividing the click's y by the row height, which assumes every row has
	 * the same height; for example, y = 200 with 90-pixel rows gives row 2. Column 0 of that row
	 * is read, and the install flag is flipped only when the update is neither obsolete nor
	 * auto-installed, then the table is repainted. It always returns false, so the toggle happens
	 * here without any editor session, and events that are not mouse events change nothing.
	 */
	public boolean isCellEditable(EventObject anEvent) {
		if(anEvent instanceof MouseEvent) {
			JTable table = (JTable)anEvent.getSource();
			MouseEvent mEvent = (MouseEvent)anEvent;
			int row = mEvent.getY() / table.getRowHeight();
			Update upd = (Update)table.getModel().getValueAt(row, 0);
			boolean accessible = !upd.isObsolete() && !upd.isToInstallAuto();
			if(accessible && upd != null) {
				upd.setToInstall(!upd.isToInstall());
				validate();
				table.repaint();
			}
		}
		return false;
	}
	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(CellEditorListener.class, l);
		
	}
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}
	/**
	 * This method initializes progressBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar();
			progressBar.setPreferredSize(new Dimension(148, 18));
		}
		return progressBar;
	}
	/**
	 * This method initializes progressPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getProgressPanel() {
		// The panel is built detached; it enters the text panel only on the first download count
		// of zero or more, with the bar at its bottom and 10 pixels of left and 20 pixels of
		// bottom inset.
		if (progressPanel == null) {
			progressPanel = new JPanel();
			progressPanel.setLayout(new BorderLayout());
			progressPanel.setSize(new Dimension(548, 55));
			progressPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 20, 0));
			progressPanel.add(getProgressBar(), java.awt.BorderLayout.SOUTH);
		}
		return progressPanel;
	}
	/**
	 * Clicks on the panel and its children are only logged here; the other mouse callbacks do
	 * nothing.
	 */
	public void mouseClicked(MouseEvent arg0) {
		System.out.println("UpdateCellRenderer.mouseClicked() ");
		
	}
	public void mouseEntered(MouseEvent arg0) {
		
	}
	public void mouseExited(MouseEvent arg0) {
		
	}
	public void mousePressed(MouseEvent arg0) {
		
	}
	public void mouseReleased(MouseEvent arg0) {
		
	}
	
}
