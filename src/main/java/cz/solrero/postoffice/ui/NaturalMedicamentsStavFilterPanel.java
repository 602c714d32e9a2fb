/*
 * Checkbox filter that keeps only records whose P000KORESP.P917_ID matches either of two
 * StavZpracovaniZasilky states. It follows the same setEnabled and changeFilter flow as the other
 * checkbox filters, with no precondition on enabling. Ticking the checkbox enables the filter, and
 * changeFilter re-registers it with the data source whenever the enabled or temporary state
 * changes.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class NaturalMedicamentsStavFilterPanel extends FilterPanel implements ActionListener {
	
	int filterId = -1;
	JCheckBox checkBox;
	
	public NaturalMedicamentsStavFilterPanel(DataSource dataSource) {
		this("nm_12", "Importované a zapsané zásilky", dataSource);
	}
	
	public NaturalMedicamentsStavFilterPanel(String kod, String nazev, DataSource dataSource) {
		super(kod, nazev, dataSource);
		initFilter();
	}
	
	public void initFilter() {
		this.setLayout(null);
		checkBox = new JCheckBox();
		checkBox.setText(getNazev());
		checkBox.setBounds(5, 0, 250, 20);
		checkBox.addActionListener(this);
		this.setBackground(Color.RED);
		setEnabled(false);
		add(checkBox);
		setPreferredSize(new Dimension(130,  25));
	}
	
	@Override
	public String getFilterString() {
		// Two where pairs, one for each processing state, joined with OR.
		return SQLBuilder.getWherePair("P000KORESP.P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId()) + " OR " + SQLBuilder.getWherePair("P000KORESP.P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId());
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() == checkBox) {
			setEnabled(checkBox.isSelected());
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Updating the checkbox here keeps it in step when enabling comes from KorespFilterPanel
		// rather than from a click.
		super.setEnabled(enabled);
		checkBox.setSelected(enabled);
		changeFilter();
	}
	
	@Override
	public void setTemporary(boolean temporary) {
		super.setTemporary(temporary);
		checkBox.setEnabled(! temporary);
		changeFilter();
	}
	
	protected void changeFilter() {
		if (getFilterClass() < 0) {
			// The fallback class 2314 applies only when registerFilter has not assigned one.
			setFilterClass(2314);
		}
		
		getDataSource().clearCache();
		if (filterId >= 0) {
			getDataSource().removeFilter(0, getFilterClass());
			filterId = -1;
		}
		
		// The filter is registered only when it is enabled and not temporary; otherwise it stays
		// removed.
		if (isEnabled() && !isTemporary()) {
			filterId = getDataSource().addFilter(getFilterString(), getFilterClass());
		}
	}
	
	@Override
	public void revalidateFilter() {
		changeFilter();
	}
}
