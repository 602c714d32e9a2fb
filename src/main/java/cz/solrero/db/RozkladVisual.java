package cz.solrero.db;

import cz.solrero.appmanager.AppManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

/**
 * Vizualizace rozkladu dat na skupiny: okno se seznamem skupin (jeden radek = jedna skupina
 * s popisem), vybrana skupina se uplatni jako filtr na DataSource.
 * Potomek urcuje, jak se skupiny ziskaji (hasMoreGroups/next), jak vypada tabulka skupin
 * (createDataServer) a co znamena uplatneni skupiny (applyGroup).
 */
public abstract class RozkladVisual {

	private RozkladWindow rozkladWindow = null;

	// nactene skupiny v poradi radku tabulky
	private ArrayList groups = new ArrayList();

	/**
	 * true, pokud je k dispozici dalsi skupina
	 */
	public abstract boolean hasMoreGroups();

	/**
	 * Dalsi skupina (po hasMoreGroups() == true).
	 */
	public abstract RozkladGroup next();

	/**
	 * Server s DataSource a sloupci pro prehled skupin (radky jsou popisy skupin).
	 */
	public abstract DataServer createDataServer();

	/**
	 * Uplatni skupinu (typicky group.applyFilter()).
	 */
	public abstract void applyGroup(RozkladGroup group);

	/**
	 * DataSource, na ktery se skupiny filtruji.
	 */
	public abstract DataSource getDataSource();

	/**
	 * Okno rozkladu, pokud je zobrazeno (jinak null).
	 */
	public RozkladWindow getRozkladWindow() {
		return rozkladWindow;
	}

	/**
	 * Nactene skupiny v poradi radku prehledu.
	 */
	public ArrayList getGroups() {
		// Returns the live list, not a copy; its order must match the rows of the overview table.
		return groups;
	}

	/**
	 * Otevre okno rozkladu a naplni ho skupinami.
	 */
	public void show() {
		Frame owner = null;
		try {
			owner = AppManager.getAppManager().getAppFrame();
		} catch (Exception ex) {
			owner = null;
		}
		// The dialog is modeless, so setVisible returns at once and load() fills a window that is
		// already shown.
		rozkladWindow = new RozkladWindow(owner, this);
		rozkladWindow.setVisible(true);
		rozkladWindow.load();
	}

	/**
	 * Nacte skupiny do serveru prehledu.
	 */
	protected void fillGroups(DataServer server) {
		// Cleared first so a reload does not append after the previous groups.
		groups.clear();
		while (hasMoreGroups()) {
			RozkladGroup g = next();
			// A null group ends loading even if hasMoreGroups still returned true.
			if (g == null) break;
			// The list entry and the server row are added together, so groups.get(i) stays the
			// group shown on row i.
			groups.add(g);
			server.add(g.getDescription());
		}
	}

	/**
	 * Uplatni skupinu na danem radku prehledu.
	 */
	public void applyGroup(int index) {
		// The index is the table row, so this relies on the rows staying in the order fillGroups
		// added them; an out-of-range row does nothing.
		if (index < 0 || index >= groups.size()) return;
		applyGroup((RozkladGroup)groups.get(index));
	}

	/**
	 * Zrusi filtr skupiny na DataSource.
	 */
	public void clearGroupFilter() {
		RozkladGroup.removeFilter(getDataSource());
	}

	/**
	 * Okno se seznamem skupin.
	 */
	public static class RozkladWindow extends JDialog {

		private RozkladVisual visual;
		private JTable table = new JTable();
		private JLabel status = new JLabel(" ");
		private JButton bApply = new JButton("Použít");
		private JButton bClear = new JButton("Zrušit filtr");
		private JButton bClose = new JButton("Zavřít");

		public RozkladWindow(Frame owner, RozkladVisual visual) {
			super(owner, "Rozklad", false);
			this.visual = visual;
			jbInit();
		}

		private void jbInit() {
			getContentPane().setLayout(new BorderLayout());
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() > 1 && e.getButton() == MouseEvent.BUTTON1) apply();
				}
			});
			getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
			JPanel south = new JPanel(new BorderLayout());
			status.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			south.add(status, BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(bApply);
			buttons.add(bClear);
			buttons.add(bClose);
			south.add(buttons, BorderLayout.EAST);
			getContentPane().add(south, BorderLayout.SOUTH);
			bApply.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					apply();
				}
			});
			bClear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					visual.clearGroupFilter();
				}
			});
			bClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			setSize(new Dimension(600, 400));
			setLocationRelativeTo(getOwner());
		}

		/**
		 * Nacte skupiny a zobrazi je v tabulce.
		 */
		public void load() {
			DataServer server = visual.createDataServer();
			try {
				visual.fillGroups(server);
			} finally {
				// Resets any status text and wait cursor set through startProgress during loading,
				// even when fillGroups throws.
				stopProgress();
			}
			DataSource ds = server.getDataSource();
			if (ds != null) {
				table.setModel(DataSourceTableModel.getTableModel(ds));
				// Fired after setModel so the table rereads the rows loaded by fillGroups.
				ds.fireTableChanged(new TableModelEvent(ds));
			}
			status.setText("Počet skupin: " + visual.getGroups().size());
			// The first group is preselected so Apply works at once; with no groups nothing is
			// selected and apply() returns without effect.
			if (visual.getGroups().size() > 0) table.getSelectionModel().setSelectionInterval(0, 0);
		}

		private void apply() {
			int row = table.getSelectedRow();
			if (row < 0) return;
			visual.applyGroup(row);
		}

		/**
		 * Zobrazi text prubehu a kurzor cekani.
		 */
		public void startProgress(String text) {
			status.setText(text);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Painted at once because a queued repaint would not appear while the caller keeps the
			// event thread busy.
			status.paintImmediately(status.getVisibleRect());
		}

		public void stopProgress() {
			status.setText(" ");
			setCursor(Cursor.getDefaultCursor());
		}
	}
}
