/*
 * Compact search panel shown on a window's glass pane, with one text field bound to a private
 * one-row data source and optionally backed by a pick list. appear picks the glass pane, hides
 * other QuickSearchForms of the same data source, restores the stored "search from start" choice
 * and focuses the field. When OK or Enter arrives in actionPerformed, the value is escaped,
 * substituted into searchStringTemplate at "{$search}", and sent to listeners as a new search or
 * as a search in the previous result, after which the panel disappears. The "search from start"
 * checkbox is saved to SPConfigure whenever it changes.
 */
package cz.solrero.db.search;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.glasshint.CloseableHintPanel;
import cz.solrero.ui.glasshint.HintGlassPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.DefaultFocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class QuickSearchForm extends CloseableHintPanel implements ActionListener, SearchForm {
	/**
	 * Public and replaced in jbInit, so code holding the instance created here keeps a field that
	 * is not on screen.
	 */
	public DBTextField srchField = new DBTextField();
	JCheckBox searchInResultCheck = new JCheckBox();
	JCheckBox searchFromStart = new JCheckBox();
	JButton startSearchButton = new JButton();
	HintGlassPane hgp = null;
	int priorita = 256;
	DataSource ds = null;
	DataSource innerDataSource = null;
	private PickList pickList = null;

	private transient Vector searchFormListeners;

	/**
	 * Every "{$search}" occurrence is replaced. With this default, the escaped value alone becomes
	 * the filter.
	 */
	private String searchStringTemplate = "{$search}";
	private boolean searchInResultOptionShowing = false;

	private String caption = null;

	private Column column = null;

	public void setSearchStringTemplate(String searchStringTemplate) {
		this.searchStringTemplate = searchStringTemplate;
	}

	public void setSearchInResultOptionShowing(boolean searchInResultOptionShowing) {
		this.searchInResultOptionShowing = searchInResultOptionShowing;
		searchInResultCheck.setVisible(searchInResultOptionShowing);
		// The parent is the south panel added in jbInit, so this must run after jbInit. Its height
		// is 41 with both checkboxes showing and 21 with only the search-from-start box.
		searchInResultCheck.getParent().setPreferredSize(new Dimension(50, searchInResultOptionShowing ? 41 : 21));
	}

	public void setCaption(String caption) {
		this.caption = caption;
		setHeader(caption);
	}

	public void setColumn(Column column) {
		this.column = column;
	}

	/**
	 * A null argument keeps the current pick list. The flag change is made on the object returned
	 * by clone(), not on the passed one. Only the constructor's call happens before jbInit, so a
	 * list set later is not bound to the inner column or the text field.
	 */
	public void setPickList(PickList pickList) {
		if (pickList != null) {
			this.pickList = pickList.clone();
			this.pickList.setVyzadujePresne(false);
		}
	}

	public String getSearchStringTemplate() {
		return searchStringTemplate;
	}

	public boolean isSearchInResultOptionShowing() {
		// Derived from the data source having at least one filter, not from the value stored by
		// the setter.
		return (getDataSource() != null && getDataSource().getFilters().size() > 0);
	}

	public QuickSearchForm() {
		this(null);
	}

	public QuickSearchForm(PickList pl) {
		setPickList(pl);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the field's backing store only once: a single row holding null in column "SLOUPEC",
	 * with editing mode set to no edit. With a pick list the column is typed as String and offers
	 * that list.
	 */
	public void initInnerDataSource() {
		if (innerDataSource == null) {
			SimpleDataServer sds = new SimpleDataServer();
			sds.add(new Object[] { null });
			DataSource ds = new DataSource(sds);
			sds.setDataSource(ds);
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			Column col = new Column();
			col.setColumnName("SLOUPEC");
			if (getPickList() != null) {
				// Jestli zobrazuju picklist, tak fieldtype bude vzdycky string
				col.setColumnClass(String.class);
				pickList.setVyzadujePresne(false);
				col.setPickList(getPickList());
			}
			ds.addColumn(col);
			innerDataSource = ds;
		}
	}

	public boolean isSearchFromStart() {
		return searchFromStart.isSelected();
	}
	
	public void setSearchFromStartEnabled(boolean enabled) {
		searchFromStart.setEnabled(enabled);
	}

	public void setSearchFromStart(boolean searchFromStart) {
		// Stored before updating the checkbox, so appear can restore the choice on the next
		// showing.
		SPConfigure.getConfig().set("quickSearchForm.searchFromStart", searchFromStart ? "true" : "false");
		this.searchFromStart.setSelected(searchFromStart);
	}

	private void jbInit() throws Exception {
		initInnerDataSource();

		setAlignmentX(0.5f);
		setAlignmentY(1f);
		setFadeInTimeout(0);
		setFadeOutTimeout(200);
		setCloseableByAnyClick(false);
		setCloseableByLeftClick(false);
		setEmptyBorder(new Dimension(10, 10));
		setIconFromFile("/resource/img/search32.png");
		setCloseableWithEscape(true);
		setCloseButtonVisible(true);
		setHeader("Vyhledávání");

		srchField = new DBTextField();
		srchField.setDataSourceField(innerDataSource, "SLOUPEC");
		if (getPickList() != null) {
			srchField.setPickList(getPickList());
		}
		// Height follows the configured font size: the default 11 × 1.9 = 20.9, truncated to 20
		// pixels.
		srchField.setPreferredSize(new Dimension(190, (int) (AppManager.getConfig().getInt("window.fontSize", 11) * 1.9f)));
		srchField.setFocusable(true);
		srchField.addActionListener(this);

		JPanel southPanel = new JPanel(null);
		southPanel.setOpaque(false);
		southPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

		searchInResultCheck.setText("Hledat v předchozím výsledku");
		searchInResultCheck.setOpaque(false);
		searchInResultCheck.setBounds(0, 20, searchInResultCheck.getPreferredSize().width, 19);
		searchInResultCheck.setVisible(isSearchInResultOptionShowing());
		searchInResultCheck.setSelected(false);

		searchFromStart.setText("Hledat od začátku pole");
		searchFromStart.setOpaque(false);
		searchFromStart.setBounds(0, 0, searchFromStart.getPreferredSize().width, 19);
		searchFromStart.setVisible(true);
		searchFromStart.setSelected(false);
		searchFromStart.addActionListener(this);

		southPanel.add(searchFromStart);
		southPanel.add(searchInResultCheck);

		southPanel.setPreferredSize(new Dimension(50, isSearchInResultOptionShowing() ? 41 : 21));

		startSearchButton.setText("OK");

		startSearchButton.addActionListener(this);
		getContentPane().add(startSearchButton, BorderLayout.EAST);
		getContentPane().add(srchField, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Empty override, so registering mouse listeners on this panel has no effect.
	 */
	public synchronized void addMouseListener(MouseListener l) {
	};

	public void removeSelf() {
		if (hgp != null) {
			hgp.remove(this);
		}
	}

	public void appear() {
		// The glass pane of the focused window is preferred, and the application frame is the
		// fallback. If neither gives a glass pane, nothing is shown.
		if (DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != null) {
			System.out.println("DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()="
					+ DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
			hgp = HintGlassPane.captureFrame(DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
		} else {
			hgp = HintGlassPane.captureFrame(AppManager.getAppManager().getAppFrame());
		}

		if (hgp != null)
			appear(hgp);
	}

	public void appear(JFrame frame) {
		hgp = HintGlassPane.captureFrame(frame);
		appear(hgp);
	}

	public void appear(JDialog dialog) {
		hgp = HintGlassPane.captureFrame(dialog);
		appear(hgp);
	}

	public void appear(HintGlassPane hgp) {
		if (getDataSource() != null) {
			// Only one quick search panel per data source stays visible, and it is aligned to the
			// parent of that source's table.
			for (int i = 0; i < getDataSource().getSearchForms().size(); i++) {
				if (getDataSource().getSearchForm(i) instanceof QuickSearchForm) {
					((QuickSearchForm) getDataSource().getSearchForm(i)).setVisible(false);
				}
			}
			setAlignedTo(getDataSource().getTable().getParent());
		}
		hgp.add(this);
		setSearchInResultOptionShowing(isSearchInResultOptionShowing());
		pack();
		// Selecting the old text lets typing replace it.
		srchField.selectAll();

		boolean searchFromStart = SPConfigure.getConfig().get("quickSearchForm.searchFromStart", "false").equals("true");
		this.searchFromStart.setSelected(searchFromStart);

		// Focus and relayout are deferred until pending Swing events have run, after the panel is
		// added and packed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				srchField.requestFocusInWindow();
				QuickSearchForm.this.revalidate();
				QuickSearchForm.this.repaint();
				QuickSearchForm.this.invalidate();
			}
		});

		super.appear();
	}

	public synchronized void removeSearchFormListener(SearchFormListener l) {
		if (searchFormListeners != null && searchFormListeners.contains(l)) {
			Vector v = (Vector) searchFormListeners.clone();
			v.removeElement(l);
			searchFormListeners = v;
		}
	}

	public synchronized void addSearchFormListener(SearchFormListener l) {
		Vector v = (searchFormListeners == null) ? new Vector(2) : (Vector) searchFormListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			searchFormListeners = v;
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

	public void fireNewSearchEngaged(SearchFormEvent e) {
		if (searchFormListeners != null) {
			Vector listeners = searchFormListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SearchFormListener) listeners.elementAt(i)).newSearchEngaged(e);
			}
		}
	}

	public String getSearchText() {
		if (srchField != null) {
			if (srchField.getText() != null) {
				return srchField.getText();
			}
		}
		return "";
	}

	public void actionPerformed(ActionEvent e) {
		// Toggling the search-from-start box only saves the choice and never starts a search.
		if (e.getSource() == this.searchFromStart) {
			setSearchFromStart(searchFromStart.isSelected());
			return;
		}
		try {
			String searchedValue = "";
			String searchText = null;
			if (getPickList() != null) {
				if (srchField.getValue() != null) {
					searchedValue = srchField.getValue().toString();
					searchText = srchField.getText();
					if (searchText != null) {
						// When the text equals the stored pick-list value, the display text is
						// looked up instead. For example, value "7" typed as "7" becomes "Praha"
						// if the list shows that for 7, and the filter later ORs both terms.
						if (searchText.equals(searchedValue)) {
							searchText = getPickList().getShowValueFor(searchedValue);
						}
					}
				} else {
					// With no value in the field, the current value of the pick list's own data
					// source column is used. searchText stays null, so only one term results.
					Object val = getPickList().getDataSource().getActualValue(getPickList().getPickListColumnIndex());
					searchedValue = val == null ? "" : val.toString();
				}
			} else {
				// Without a pick list, blank text is rejected with a message, and the panel stays
				// open.
				if (srchField.getText() != null && srchField.getText().trim().length() > 0) {
					searchedValue = srchField.getText().toString();
					if (!isSearchFromStart()) {
						if (searchedValue != null) {
							// The leading "%" lets a LIKE-style template match anywhere. For
							// example, "abc" in template NAME LIKE '{$search}%' gives NAME LIKE
							// '%abc%'.
							searchedValue = "%" + searchedValue;
						}
					}
				} else {
					System.err.println("Chyba QuickSearchForm - no search data");
					return;
				}
			}

			// Quotes are doubled and quoteReplacement keeps any '$' or '\' in the value literal in
			// the output.
			String searchString = searchStringTemplate.replaceAll("\\{\\$search\\}", Matcher.quoteReplacement(escapeQuotes(searchedValue)));
			String searchString2 = null;
			if (searchText != null) {
				if (!searchText.equals(searchedValue)) {
					searchString2 = searchStringTemplate.replaceAll("\\{\\$search\\}", Matcher.quoteReplacement(escapeQuotes(searchText)));
				}
			}
			SearchFormEvent se = new SearchFormEvent(this);
			if (searchString2 != null) {
				// Both terms are wrapped in parentheses so the OR stays grouped if a listener
				// combines this filter with others.
				se.setFilter("(" + searchString + " OR " + searchString2 + ")");
			} else {
				se.setFilter(searchString);
			}
			if (searchInResultCheck.isSelected()) {
				fireSearchInResultEngaged(se);
			} else {
				fireNewSearchEngaged(se);
			}

			// The panel closes only after every listener has returned. Any exception is printed
			// and leaves it open.
			disappear();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static String escapeQuotes(String value) {
		// Doubles single quotes as in SQL string literals: O'Brien becomes O''Brien.
		return value == null ? null : value.replace("'", "''");
	}

	public void setDataSource(DataSource ds) {
		this.ds = ds;
	}

	public DataSource getDataSource() {
		return this.ds;
	}

	public String getCaption() {
		return caption;
	}

	public Column getColumn() {
		return column;
	}

	public PickList getPickList() {
		return pickList;
	}

	@Override
	public KeyStroke getAccelerator() {
		// No keyboard shortcut is offered for this form.
		return null;
	}

	@Override
	public boolean isSearchInResult() {
		return searchInResultCheck.isSelected();
	}

	@Override
	public void setSearchInResult(boolean searchInResult) {
		// Turning the option on also makes its checkbox visible. Turning it off only clears the
		// box and leaves visibility unchanged.
		if (searchInResult) {
			setSearchInResultOptionShowing(true);
			searchInResultCheck.setSelected(true);
		} else {
			searchInResultCheck.setSelected(false);
		}
	}

	public int getPriorita() {
		return priorita;
	}

	public void setPriorita(int priorita) {
		this.priorita = priorita;
	}

}
