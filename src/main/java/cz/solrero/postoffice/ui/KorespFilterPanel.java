/*
 * Hosts a list of registered FilterPanel objects and lays out the active ones in a fixed-width
 * grid. A small toggle button collapses or expands the grid by resizing the enclosing split pane.
 * A right-click on the content pane, the grid or a filter opens a popup menu. Its items send
 * "SWITCH", "ACTIVE:<kod>" or "ENABLE:<kod>" commands back to actionPerformed, which flips the
 * matching filter's shown or applied state and calls refresh again. Layout is computed only in
 * refresh, so it must run after any change to the list or to a filter's active flag.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class KorespFilterPanel extends TemplForm implements ActionListener, MouseListener {
	/**
	 * Raw list of FilterPanel objects in registration order; that order decides grid position,
	 * menu order and the filter class number each one gets.
	 */
	protected ArrayList filters = new ArrayList();
	/**
	 * The grid layout set here is replaced by a null layout in refresh, which the constructor
	 * already calls, so positions are always set by hand.
	 */
	protected JPanel mainPanel = new JPanel(new GridLayout(0, 2));
	protected JPanel toolsPanel = new JPanel();
	protected JPanel topPanel = new JPanel(new BorderLayout());
	protected JButton switchButton = new JButton();
	protected boolean temporary = false;

	public KorespFilterPanel() {
		init();
		refresh();
	}

	/**
	 * Icons are loaded from the classpath; colapse is shown while the grid is expanded and expand
	 * while it is hidden.
	 */
	protected Icon colapse = new ImageIcon(KorespFilterPanel.class.getResource("/resource/img/colapse_small.png"));
	protected Icon expand = new ImageIcon(KorespFilterPanel.class.getResource("/resource/img/expand_small.png"));

	/**
	 * The expanded state is read from whether mainPanel has a parent, so no separate flag is kept.
	 * This assumes the form's grandparent is a TemplSplitPane; anything else makes the cast throw
	 * ClassCastException.
	 */
	protected void switchButtonClicked() {
		if (mainPanel.getParent() != null) { // panel je rozbalen
			topPanel.remove(mainPanel);

			// Collapsed, the form shrinks to a 250 by 20 strip that holds only the toggle button.
			setPreferredSize(new Dimension(250, 20));
			setMaximumSize(new Dimension(250, 20));
			switchButton.setIcon(expand);
			TemplSplitPane split = (TemplSplitPane) getParent().getParent();
			// The divider is pinned at 15 px and given zero size, so the user cannot drag the
			// hidden grid open.
			split.getSplitPane().setDividerLocation(15);
			split.getSplitPane().setDividerSize(0);
		} else { // panel je schovan
			topPanel.add(mainPanel, BorderLayout.CENTER);
			switchButton.setIcon(colapse);
			TemplSplitPane split = (TemplSplitPane) getParent().getParent();
			// The divider goes just below the grid, for example 25 + 5 = 30 px for one row of 25
			// px high filters.
			split.getSplitPane().setDividerLocation(mainPanel.getPreferredSize().height + 5);
			split.getSplitPane().setDividerSize(SPSplitPane.DIVIDER_SIZE);
		}
		getContentPane().revalidate();
	}

	protected void init() {
		getContentPane().setLayout(new BorderLayout());
		topPanel.add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(topPanel, BorderLayout.NORTH);
		// A null layout keeps the button at exactly 20 by 14 px in the east slot.
		JPanel rightPanel = new JPanel(null);
		switchButton.setPreferredSize(new Dimension(20, 14));
		switchButton.setMargin(new Insets(0, 0, 0, 0));
		switchButton.setIcon(colapse);
		switchButton.setBounds(0, 0, 20, 14);
		switchButton.setFocusable(false);
		rightPanel.setPreferredSize(new Dimension(20, 14));
		switchButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				switchButtonClicked();
			}
		});
		rightPanel.add(switchButton);
		topPanel.add(rightPanel, BorderLayout.EAST);
		mainPanel.setOpaque(false);
		toolsPanel.setOpaque(false);
		// The listener goes on the grid and the content pane so right-clicks on empty space also
		// open the menu; filters get it in registerFilter.
		mainPanel.addMouseListener(this);
		getContentPane().addMouseListener(this);
		initToolsPanel();
	}

	protected void initToolsPanel() {
		JButton nastavFiltryButton = new JButton("Nastavit");
		nastavFiltryButton.setActionCommand("NASTAVIT_FILTRY");
		nastavFiltryButton.addActionListener(this);
		toolsPanel.add(nastavFiltryButton);
	}

	/**
	 * Duplicates, checked with contains, are skipped, but refresh still runs. The class number is
	 * set after adding, so the first filter gets 1001 and the second 1002.
	 */
	public void registerFilter(FilterPanel panel) {
		if (!filters.contains(panel)) {
			filters.add(panel);
			panel.setFilterClass(1000 + filters.size());
			panel.addMouseListener(this);
			panel.initVals();
		}
		refresh();
	}

	/**
	 * Linear search that returns the first filter whose code matches, or null for a null code or
	 * no match.
	 */
	public FilterPanel getFilterPanel(String kod) {
		if (kod == null)
			return null;

		for (int i = 0; i < filters.size(); i++) {
			FilterPanel fp = (FilterPanel) filters.get(i);
			if (fp.getKod().equals(kod)) {
				return fp;
			}
		}
		return null;
	}

	/**
	 * Returns null for an index at or past the filter count.
	 */
	public FilterPanel getFilterPanel(int index) {
		if (filters.size() > index) {
			return (FilterPanel) filters.get(index);
		}
		return null;
	}

	public int getFilterPanelCount() {
		return filters.size();
	}
	
	// Pocet filtru na radek
	protected static int filtersPerRow = 2;

	// velikost filtru
	protected static int filterWidth = 350;

	/**
	 * Only active filters are placed, left to right in columns filterWidth wide, with a new row
	 * after every filtersPerRow. Each row is as tall as its tallest filter. Example: three active
	 * filters 25, 40 and 25 px high go to (0,0), (350,0) and (0,40), giving a preferred size of
	 * 700 by 65.
	 */
	public void refresh() {
		mainPanel.removeAll();
		mainPanel.setLayout(null);

		int rowHeight = 0;
		int currentY = 0;
		int counter = 0;
		for (int i = 0; i < filters.size(); i++) {
			FilterPanel fp = (FilterPanel) filters.get(i);
			if (fp.isFilterActive()) {
				if (fp.getPreferredSize().height > rowHeight)
					rowHeight = fp.getPreferredSize().height;
				// Width is forced to filterWidth whatever the filter's preferred width.
				fp.setBounds((counter % filtersPerRow) * filterWidth, currentY, filterWidth, fp.getPreferredSize().height);
				mainPanel.add(fp);
				counter++;
				if (counter % filtersPerRow == 0) { // ted uz nebude umisten dalsi
													// filtr ve stejnem radku
					currentY += rowHeight;
					rowHeight = 0;
				}
			}
		}
		// Adding rowHeight counts a trailing row that is only partly filled.
		mainPanel.setPreferredSize(new Dimension(filtersPerRow * filterWidth, currentY + rowHeight));
		// Revalidate and repaint are queued on the event dispatch thread, so they run after the
		// current event finishes.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
            public void run() {
				KorespFilterPanel.this.revalidate();
				KorespFilterPanel.this.repaint();
			}
		});

	}

	public void nastaveni() {

	}

	@Override
    public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand() != null && e.getActionCommand().equals("NASTAVIT_FILTRY")) {
			SPDialog.messageStr("Není implementováno");
		}

		// The checks below are independent ifs, so a command that matches none of them does
		// nothing.
		String kod = e.getActionCommand();
		if (kod.equals("SWITCH")) {
			switchButtonClicked();
		}
		// Toggles whether a filter is shown. An enabled filter is disabled before it is hidden, so
		// a filter is never hidden while still enabled.
		if (kod.startsWith("ACTIVE:")) {
			kod = kod.substring("ACTIVE:".length());
			if (kod != null) {
				for (int i = 0; i < filters.size(); i++) {
					if (((FilterPanel) filters.get(i)).getKod().equals(kod)) {
						FilterPanel fp = ((FilterPanel) filters.get(i));
						if (fp.isFilterActive() && fp.isEnabled()) {
							fp.setEnabled(false);
						}
						fp.setFilterActive(!fp.isFilterActive());
					}
				}
				refresh();
			}
		}

		// Toggles whether a filter is applied; the menu offers this only for active filters.
		if (kod.startsWith("ENABLE:")) {
			kod = kod.substring("ENABLE:".length());
			if (kod != null) {
				for (int i = 0; i < filters.size(); i++) {
					if (((FilterPanel) filters.get(i)).getKod().equals(kod)) {
						((FilterPanel) filters.get(i)).setEnabled(!((FilterPanel) filters.get(i)).isEnabled());
					}
				}
				refresh();
			}
		}
	}

	@Override
    public void mouseClicked(MouseEvent e) {
		// The listener sits on several components, so the click point is converted via screen
		// coordinates into this form's coordinates.
		if (e.getButton() == MouseEvent.BUTTON3) { // prave tlacitko myši
			Point bod = e.getPoint();
			SwingUtilities.convertPointToScreen(bod, (Component) e.getSource());
			SwingUtilities.convertPointFromScreen(bod, this);
			contextMenu(bod.x, bod.y);
		}
	}

	/**
	 * The menu is rebuilt on every click, so labels and check marks always reflect the current
	 * state.
	 */
	protected void contextMenu(int x, int y) {
		JPopupMenu menu = new JPopupMenu();

		JMenuItem switchMI = new JMenuItem(mainPanel.getParent() != null ? "Schovat" : "Rozbalit");
		switchMI.setActionCommand("SWITCH");
		switchMI.addActionListener(this);
		menu.add(switchMI);

		JMenu zobrazit = new JMenu("Zobrazit filtr");
		JMenu pouzit = new JMenu("Použít filtr");

		// Every filter is listed for showing, checked when active.
		for (int i = 0; i < filters.size(); i++) {
			FilterPanel fp = (FilterPanel) filters.get(i);
			JCheckBoxMenuItem mi = new JCheckBoxMenuItem(fp.getNazev());
			mi.addActionListener(this);
			mi.setActionCommand("ACTIVE:" + fp.getKod());
			mi.setSelected(fp.isFilterActive());
			zobrazit.add(mi);
		}
		menu.add(zobrazit);

		// Only active filters are listed for applying, checked when enabled.
		for (int i = 0; i < filters.size(); i++) {
			FilterPanel fp = (FilterPanel) filters.get(i);
			if (fp.isFilterActive()) {
				JCheckBoxMenuItem mi = new JCheckBoxMenuItem(fp.getNazev());
				mi.addActionListener(this);
				mi.setActionCommand("ENABLE:" + fp.getKod());
				mi.setSelected(fp.isEnabled());
				pouzit.add(mi);
			}
		}
		menu.add(pouzit);

		menu.show(this, x, y);
	}

	@Override
    public void mouseEntered(MouseEvent e) {
	}

	@Override
    public void mouseExited(MouseEvent e) {
	}

	@Override
    public void mousePressed(MouseEvent e) {

	}

	@Override
    public void mouseReleased(MouseEvent e) {

	}

	public boolean isTemporary() {
		return temporary;
	}

	/**
	 * The flag reaches only filters registered at this moment; filters added later keep their own
	 * value.
	 */
	public void setTemporary(boolean temporary) {
		for (int i = 0; i < filters.size(); i++) {
			((FilterPanel) filters.get(i)).setTemporary(temporary);
		}
		this.temporary = temporary;
	}
}
