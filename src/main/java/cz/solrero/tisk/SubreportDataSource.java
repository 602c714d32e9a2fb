/*
 * Builds a JasperDataSource for a subreport, taking its DataSource from a generator each time one
 * is requested.
 */
package cz.solrero.tisk;

import cz.solrero.db.DataSource;

public class SubreportDataSource {
	DataSourceGenerator generator;

	boolean onlySelected;

	/**
	 * This constructor leaves onlySelected false.
	 */
	public SubreportDataSource(DataSourceGenerator generator) {
		this.generator = generator;
	}

	public SubreportDataSource(DataSource dataSource, boolean printOnlySelected) {
		generator = new DefaultDataSourceGenerator(dataSource);
		onlySelected = printOnlySelected;
	}

	public JasperDataSource getSubreportSource() {
		// The generator is asked again on every call, so each subreport gets a freshly built
		// wrapper.
		DataSource dataSource = generator.getDataSource();
		return new JasperDataSource(dataSource, onlySelected);
	}
}
