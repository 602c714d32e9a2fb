/*
 * Checkbox filter that keeps only records whose P000_TRANSAKCE_IMPORTU equals a stored import id.
 * While the id is below zero, it cannot be enabled and yields no filter string. Checkbox clicks go
 * through setEnabled, which keeps the checkbox and the enabled state in step and calls
 * changeFilter. changeFilter drops any earlier data-source filter and adds a new one only when the
 * filter is enabled, not temporary and has an id.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class LastImportFilterPanel extends FilterPanel implements ActionListener {
	private int lastImportId = -1;
	/**
	 * Result of addFilter, or -1 when no filter is registered with the data source.
	 */
	int filterId = -1;
	JCheckBox checkBox;

	public LastImportFilterPanel(DataSource dataSource) {
		this("lastImport", "Poslední import", dataSource);
	}

	public LastImportFilterPanel(String kod, String nazev, DataSource dataSource) {
		super(kod, nazev, dataSource);
		initFilter();
	}

	public void initFilter() {
		this.setLayout(null);
		checkBox = new JCheckBox();
		checkBox.setText(getNazev());
		checkBox.setBounds(5, 0, 120, 20);
		checkBox.addActionListener(this);
		checkBox.setOpaque(false);
		this.setBackground(Color.RED);
		// The checkbox already exists here, which the overridden setEnabled needs.
		setEnabled(false);
		add(checkBox);
		setPreferredSize(new Dimension(130, 25));
	}

	@Override
	public String getFilterString() {
		if (getLastImportId() >= 0)
			return SQLBuilder.getWherePair("P000_TRANSAKCE_IMPORTU", new Integer(getLastImportId()));
		return null;
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() == checkBox) {
			setEnabled(checkBox.isSelected());
		}
	}

	@Override
    public void setEnabled(boolean enabled) {

		// Enabling is refused while no import id is set: the checkbox is unticked and the state
		// stays as it was.
		if (getLastImportId() < 0 && enabled) {
			checkBox.setSelected(false);
		} else {
			super.setEnabled(enabled);
			checkBox.setSelected(enabled);
			changeFilter();
		}
	}

	@Override
    public void setTemporary(boolean temporary) {
		super.setTemporary(temporary);
		checkBox.setEnabled(!temporary);
		changeFilter();
	}

	protected void changeFilter() {
		// The fallback class 5621 applies only when registerFilter has not assigned one.
		if (getFilterClass() < 0) {
			setFilterClass(5621);
		}

		getDataSource().clearCache();
		if (filterId >= 0) {
			getDataSource().removeFilter(0, getFilterClass());
			filterId = -1;
		}

		if (isEnabled() && !isTemporary() && getLastImportId() >= 0) {
			filterId = getDataSource().addFilter(getFilterString(), getFilterClass());
		}
	}

	/**
	 * Stores the id only; revalidateFilter must run to apply it.
	 */
	public void setLastImportId(int lastImportId) {
		this.lastImportId = lastImportId;
	}

	public int getLastImportId() {
		return lastImportId;
	}

	@Override
    public void revalidateFilter() {
		changeFilter();
	}
}
