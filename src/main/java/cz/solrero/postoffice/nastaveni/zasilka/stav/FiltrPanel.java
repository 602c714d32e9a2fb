/*
 * Filters the template data source by one centre (stredisko) chosen in a combo box, and only while
 * the check box is ticked. changeFilter saves the state under getKod() + ".enabled" and ".value",
 * then replaces this panel's filter class on the data source. initVals restores that state. It
 * must run before the filter takes effect, because the panel starts disabled.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.tools.SPConfigure;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Filtr seznamu sablon podle strediska: zaskrtavaci pole zapina filtr a seznam vybira stredisko
 * (P002STRED); zdroj dat se omezi na radky, ktere maji ve sloupci columnName vybrane stredisko.
 * Zapnuti a vybrane stredisko se pamatuji v konfiguraci pod klicem filtru (kod.enabled,
 * kod.value).
 */
public class FiltrPanel extends FilterPanel implements ActionListener, ItemListener {

	private JCheckBox check = new JCheckBox();
	private DBComboBox combo = new DBComboBox();
	private String columnName;
	/**
	 * Blocks changeFilter while initVals sets the combo and the check box, so those settings are
	 * not written back to the configuration halfway through.
	 */
	private boolean nacitam = false;

	public FiltrPanel(String kod, String nazev, DataSource dataSource, String columnName) {
		super(kod, nazev, dataSource);
		this.columnName = columnName;
		initPanel();
	}

	private void initPanel() {
		setLayout(null);
		check.setText(getNazev());
		check.setOpaque(false);
		check.setActionCommand("USE");
		// The check box is as wide as its caption, but at least 90 pixels. The combo is placed 5
		// pixels to its right.
		check.setBounds(5, 5, Math.max(check.getPreferredSize().width, 90), 19);
		check.addActionListener(this);
		try {
			combo.setPickList(PostOfficePickList.strediskoSimplePickList(true));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		combo.setBounds(check.getBounds().x + check.getBounds().width + 5, 4, 230, 21);
		combo.addItemListener(this);
		add(check);
		add(combo);
		// The filter starts off, and the combo stays locked until initVals or the check box turns
		// it on.
		setEnabled(false);
		setPreferredSize(new Dimension(350, 30));
	}

	public String getColumnName() {
		return columnName;
	}

	/** Nastaveni podle konfigurace */
	public void initVals() {
		nacitam = true;
		try {
			String enabled = SPConfigure.getConfig().get(getKod() + ".enabled", "false");
			Integer value = SPConfigure.getConfig().getInteger(getKod() + ".value");
			if (value != null) {
				combo.setValue(value);
			}
			// Only the exact string "true" turns the filter on. A missing key falls back to
			// "false".
			setEnabled("true".equals(enabled));
		} finally {
			nacitam = false;
		}
		// Runs after nacitam is reset, so the restored state is applied and saved exactly once.
		changeFilter();
	}

	public void revalidateFilter() {
		changeFilter();
	}

	/**
	 * Podminka filtru (bez WHERE), null neni-li vybrano stredisko.
	 */
	public String getFilterString() {
		Object value = combo.getValue();
		if (value == null || columnName == null) {
			return null;
		}
		return SQLBuilder.getWherePair(columnName, value);
	}

	/**
	 * Vybrane stredisko, je-li filtr zapnuty; jinak null.
	 */
	public Object getSelectedValue() {
		// Returns a value only while the filter is enabled, active and not temporary, that is,
		// only while the filter is actually applied.
		if (isEnabled() && isFilterActive() && !isTemporary()) {
			return combo.getValue();
		}
		return null;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// A temporary filter keeps the combo locked even when the filter is enabled. The check box
		// mirrors the enabled state, so calling this from code also updates the box.
		combo.setEnabled(enabled && !isTemporary());
		check.setSelected(enabled);
	}

	public void setTemporary(boolean temporary) {
		super.setTemporary(temporary);
		combo.setEnabled(isEnabled() && !temporary);
	}

	/** Zmena filtru: stary filtr teto tridy se odebere, zapnuty se prida znovu. */
	protected void changeFilter() {
		if (nacitam || getDataSource() == null) {
			return;
		}
		Object value = combo.getValue();
		SPConfigure.getConfig().set(getKod() + ".enabled", isEnabled() ? "true" : "false");
		// A null selection leaves the previously stored centre in the configuration.
		if (value != null) {
			SPConfigure.getConfig().set(getKod() + ".value", value.toString());
		}
		// Every filter of this class is removed first, so repeated calls replace the condition
		// instead of piling up AND-ed copies.
		getDataSource().removeAllFilters(getFilterClass());
		if (isEnabled() && isFilterActive() && !isTemporary()) {
			String filterString = getFilterString();
			if (filterString != null) {
				getDataSource().addFilter(filterString, getFilterClass());
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		if ("USE".equals(e.getActionCommand())) {
			setEnabled(check.isSelected());
			changeFilter();
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// A combo change fires both DESELECTED and SELECTED. Reacting only to SELECTED rebuilds
		// the filter once. A change made while the filter is off is not saved until it is turned
		// on.
		if (e.getStateChange() == ItemEvent.SELECTED && isEnabled()) {
			changeFilter();
		}
	}
}
