/*
 * Modal search dialog that subclasses fill with criteria panels and turn into a filter through
 * getFilter. Three tabs ("Od", "Do", "Negace") hold whatever panels setTab1–3 add. A checkbox
 * chooses between a new search and a search within the previous result. OK or Enter runs
 * engageSearch, which builds a SearchFormEvent on a new thread, notifies every registered
 * SearchFormListener and hides the dialog. appear shows a fresh instance of the concrete subclass
 * that carries this object's listeners, so the object that collects listeners is never shown
 * itself.
 */
package cz.solrero.db.search;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public abstract class AbstractSearchForm extends CenterDialog implements SearchForm {
	/**
	 * Copy-on-write list: add and remove swap in a changed clone, so a fire loop keeps iterating
	 * its own snapshot even if listeners change meanwhile.
	 */
	private transient Vector searchFormListeners;
	private KeyStroke accelerator;
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JCheckBox searchInResultCheck = new JCheckBox();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton buttonCancel = new JButton();
	JButton buttonOk = new JButton();
	private JPanel tab1 = new JPanel();
	private JPanel tab2 = new JPanel();
	private JPanel tab3 = new JPanel();
	private String caption = "Vyhledat";
	DataSource ds = null;
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	protected HashMap parovaciPole = new HashMap();

	
	
	public void setAccelerator(KeyStroke accelerator) {
		this.accelerator = accelerator;
	}

	/**
	 * Adds the given panel inside the tab's own panel rather than replacing it. Repeated calls
	 * stack panels, and the tab already added in jbInit shows them.
	 */
	public void setTab3(JPanel tab3) {
		this.tab3.add(tab3);
	}

	public void setTab2(JPanel tab2) {
		this.tab2.add(tab2);
	}

	public void setTab1(JPanel tab1) {
		this.tab1.add(tab1);
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setParovaciPole(HashMap parovaciPole) {
		this.parovaciPole = parovaciPole;
	}

	public AbstractSearchForm() {
		super(AppManager.getAppManager().getAppFrame(), "Vyhledávání", true, 0);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void appear() {
		try {
			// Reflection needs a public no-argument constructor on the concrete subclass. If
			// instantiation fails, both catches leave nothing shown and nothing reported.
			AbstractSearchForm tmp = (AbstractSearchForm) this.getClass().newInstance();
			// Listeners must have been added before this runs, because the copy loop reads
			// searchFormListeners directly.
			Iterator iter = searchFormListeners.iterator();
			while (iter.hasNext()) {
				Object item = iter.next();
				tmp.addSearchFormListener((SearchFormListener) item);
			}
			tmp.show();
		} catch (IllegalAccessException ex) {
		} catch (InstantiationException ex) {
		}

	}

	public KeyStroke getAccelerator() {
		return accelerator;
	}

	public JPanel getTab3() {
		return tab3;
	}

	public JPanel getTab2() {
		return tab2;
	}

	public JPanel getTab1() {
		return tab1;
	}

	public String getCaption() {
		return caption;
	}

	public HashMap getParovaciPole() {
		return parovaciPole;
	}

	public DataSource getDataSource() {
		return ds;
	}

	public boolean isSearchInResult() {
		return searchInResultCheck.isSelected();
	}

	public void setDataSource(DataSource ds) {
		this.ds = ds;
	}

	public void setSearchInResult(boolean searchInResult) {
		searchInResultCheck.setSelected(searchInResult);
	}

	/**
	 * Unknown or null listeners are ignored. The list is replaced only when the listener is really
	 * present.
	 */
	public synchronized void removeSearchFormListener(SearchFormListener l) {
		if (searchFormListeners != null && searchFormListeners.contains(l)) {
			Vector v = (Vector) searchFormListeners.clone();
			v.removeElement(l);
			searchFormListeners = v;
		}
	}

	/**
	 * Duplicates are skipped, so a listener is notified once per event however often it is added.
	 */
	public synchronized void addSearchFormListener(SearchFormListener l) {
		Vector v = (searchFormListeners == null) ? new Vector(2) : (Vector) searchFormListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			searchFormListeners = v;
		}
	}

	protected void fireClearAllSearches() {
		if (searchFormListeners != null) {
			// Reading the field once gives a fixed snapshot for this loop. The same pattern is
			// used in every fire method.
			Vector listeners = searchFormListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SearchFormListener) listeners.elementAt(i)).clearAllSearches();
			}
		}
	}
	
	protected void fireClearSearch(int index) {
		if (searchFormListeners != null) {
			Vector listeners = searchFormListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SearchFormListener) listeners.elementAt(i)).clearSearch(index);
			}
		}
	}

	public void fireNewSearchEngaged(SearchFormEvent e) {
		if (searchFormListeners != null) {
			Vector listeners = searchFormListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SearchFormListener) listeners.elementAt(i)).newSearchEngaged(e);
			}
		}
	}

	public void fireSearchInResultEngaged(SearchFormEvent e) {
		if (searchFormListeners != null) {
			Vector listeners = searchFormListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SearchFormListener) listeners.elementAt(i)).searchInResultEngaged(e);
			}
		}
	}

	private void jbInit() throws Exception {

		getContentPane().setLayout(borderLayout1);
		setModal(true);
		setSize(400, 300);
		// Centers the 400×300 dialog: on a 1920×1080 screen the corner lands at (760, 390).
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width) / 2 - 200, (Toolkit.getDefaultToolkit()
				.getScreenSize().height) / 2 - 150);
		jPanel1.setLayout(borderLayout2);
		searchInResultCheck.setText("Hledat v předchozím výsledku");
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		buttonCancel.setMaximumSize(new Dimension(72, 25));
		buttonCancel.setMinimumSize(new Dimension(72, 25));
		buttonCancel.setPreferredSize(new Dimension(72, 25));
		buttonCancel.setText("Storno");
		buttonOk.setMaximumSize(new Dimension(72, 25));
		buttonOk.setMinimumSize(new Dimension(72, 25));
		buttonOk.setPreferredSize(new Dimension(72, 25));
		buttonOk.setText("OK");
		tab1.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		tab2.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		tab3.setLayout(flowLayout4);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(searchInResultCheck, BorderLayout.WEST);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(buttonOk, null);
		jPanel2.add(buttonCancel, null);

		jTabbedPane1.add(getTab1(), "Od");
		jTabbedPane1.add(getTab2(), "Do");
		jTabbedPane1.add(getTab3(), "Negace");

		// ESC zavre dialog

		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
		// Escape anywhere inside the dialog hides it, as Storno does, without firing any event.
		getRootPane().getActionMap().put("closeAction", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				hide();
			}
		});

		// Enter triggers OK, so it also goes through engageSearch.
		getRootPane().setDefaultButton(buttonOk);

		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				engageSearch();
			}
		});
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hide();
			}
		});
	}

	public void engageSearch() {
		// Listeners run on this new thread, not on the Swing event thread, and the dialog is
		// hidden only after all of them return. The filter is whatever getFilter returns,
		// converted with toString.
		Thread srchThread = new Thread() {
			public void run() {
				SearchFormEvent se = new SearchFormEvent(this);
				se.setFilter(getFilter().toString());
				if (searchInResultCheck.isSelected()) {
					fireSearchInResultEngaged(se);
				} else {
					fireNewSearchEngaged(se);
				}
				hide();
			}
		};
		srchThread.start();
	}

	/**
	 * Subclasses build the search condition from their tab panels. Its toString becomes the
	 * event's filter.
	 */
	public abstract Object getFilter();
}
