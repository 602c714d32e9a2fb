package cz.solrero.db.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.ui.ButtonComparator;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Modalni dialog s tabulkou (DBComplexTable) nad zdrojem dat, napr. pro dodatecnou upravu
 * zaznamu. Nad tabulkou je panel nastroju s akcemi tabulky (rebuildToolbar), dole tlacitko
 * Zavrit; dalsi komponenty lze pridat metodou addComponent.
 */
public class DataSourceDialog extends CenterDialog {

	private DataSource dataSource = null;
	private DBComplexTable complexTable = new DBComplexTable();
	private SPToolBar toolBar = new SPToolBar();
	private JPanel obsah = new JPanel(new BorderLayout());
	private ButtonComparator bc = new ButtonComparator();

	/**
	 * @param title titulek dialogu
	 * @param id identifikator tabulky (klic konfigurace sloupcu)
	 * @param dataSource zobrazovany zdroj dat
	 */
	public DataSourceDialog(String title, String id, DataSource dataSource) {
		// Without a running AppManager the dialog gets no owner frame.
		this(AppManager.getAppManager() != null ? AppManager.getAppManager().getAppFrame() : null, title, id, dataSource);
	}

	public DataSourceDialog(Frame owner, String title, String id, DataSource dataSource) {
		super(owner, title, true, CenterDialog.CLOSE);
		try {
			// A layout failure is only printed; the data source is still set so the table gets its
			// data.
			jbInit(id);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		setDataSource(dataSource);
	}

	private void jbInit(String id) throws Exception {
		setResizable(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		toolBar.setFloatable(false);
		toolBar.viewSmall();
		if (id != null) {
			complexTable.setId(id);
		}
		obsah.add(complexTable, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(obsah, BorderLayout.CENTER);
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		if (dataSource == null) {
			return;
		}
		try {
			complexTable.setDataSource(dataSource);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		rebuildToolbar();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public DBComplexTable getComplexTable() {
		return complexTable;
	}

	/**
	 * Prida komponentu k tabulce na pozici BorderLayoutu ("North", "South", "East", "West").
	 */
	public void addComponent(Component c, String position) {
		obsah.add(c, position != null ? position : BorderLayout.SOUTH);
		obsah.revalidate();
	}

	/**
	 * Sestavi panel nastroju z tlacitek akci tabulky (vychozi akce tabulky a dalsi zdroje akci).
	 */
	public void rebuildToolbar() {
		// Clearing first lets rebuildToolbar be called repeatedly without duplicating buttons.
		toolBar.removeAll();
		ArrayList buttons = complexTable.getToolBarButtons();
		if (buttons != null) {
			ArrayList tlacitka = new ArrayList();
			for (int i = 0; i < buttons.size(); i++) {
				// Entries that are not AbstractButton instances are dropped.
				if (buttons.get(i) instanceof AbstractButton) {
					tlacitka.add(buttons.get(i));
				}
			}
			try {
				Collections.sort(tlacitka, bc);
			}
			catch (RuntimeException ex) {
				// tlacitka bez akce SPAction zustanou v puvodnim poradi
			}
			for (int i = 0; i < tlacitka.size(); i++) {
				toolBar.add((AbstractButton) tlacitka.get(i));
			}
		}
		// An empty toolbar is hidden instead of leaving an empty strip.
		toolBar.setVisible(toolBar.getComponentCount() > 0);
		if (complexTable.getDBTable() != null) {
			complexTable.getDBTable().revalidateActions();
		}
		toolBar.revalidate();
		toolBar.repaint();
	}

	/**
	 * Velikost dialogu podle tabulky (nejvyse 20 radku, nejmene 500x300).
	 */
	public void show() {
		// Unlike dispose, this relies on getDBTable() returning a table.
		DBTable t = complexTable.getDBTable();
		int sirka = t.getColumnModel().getTotalColumnWidth() + 40;
		// Rows are clamped to 5..20, or 10 without a data source. With 3 rows and row height 16,
		// the height is 16*(5+1)+150 = 246, which is raised to the 300 minimum.
		int radku = dataSource != null ? Math.min(Math.max(dataSource.getRowCount(), 5), 20) : 10;
		int vyska = t.getRowHeight() * (radku + 1) + 150;
		for (int i = 0; i < obsah.getComponentCount(); i++) {
			if (obsah.getComponent(i) != complexTable) {
				vyska += obsah.getComponent(i).getPreferredSize().height;
			}
		}
		// Width is clamped to 500..1000 and height to 300..700.
		setSize(Math.max(500, Math.min(sirka, 1000)), Math.max(300, Math.min(vyska, 700)));
		super.show();
	}

	/**
	 * Pred zavrenim se dokonci rozpracovana editace bunky.
	 */
	public void dispose() {
		DBTable t = complexTable.getDBTable();
		if (t != null) {
			// The cell edit is stopped before the commit so the value being typed reaches the data
			// source first.
			t.stopEditMode();
		}
		if (dataSource != null && dataSource.isInEditMode()) {
			dataSource.commitEditMode();
		}
		super.dispose();
	}
}
