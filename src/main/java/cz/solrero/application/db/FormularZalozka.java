package cz.solrero.application.db;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;

/**
 * Zalozka editacniho formulare. Je to sablona formulare (TemplForm),
 * jejiz DB polozky se vazou na datovy zdroj zalozky podle jmen poli.
 */
public class FormularZalozka extends TemplForm {

	private DataSource dataSource = null;

	public FormularZalozka() {
		super();
	}

	/**
	 * Nastavi datovy zdroj zalozky a navaze na nej DB polozky,
	 * ktere uz maji nastavene jmeno pole.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		// Only fields whose names are already set are bound, so set names first; null just clears
		// the reference.
		if(dataSource != null) setRespectiveColumnsFromFieldNames(dataSource);
	}

	public DataSource getDataSource() { return dataSource; }
}
