package cz.solrero.postoffice.korespondence.zasilky.filtr;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.ui.FilterPanel;

/**
 * group of letters filter
 */
public class SkupinaZasilekFiltr extends FilterPanel {
	/**
	 * filter value - ID of group of letters to be shown
	 */
	private Number idSkupina = null;

    /**
     * creates the instance
     *
     * @param kod filter code
     * @param nazev filter caption
     * @param dataSource DataSource from which the filter is called
     * @param idSkupina ID of group of letters to be shown
     */
    public SkupinaZasilekFiltr(String kod, String nazev, DataSource dataSource, Number idSkupina) {
        super(kod, nazev, dataSource);
        this.idSkupina = idSkupina;
    }

    /**
     * gets the filtration SQL filter expression
     * @return the SQL expression for filter
     */
    @Override
    public String getFilterString() {
        // The column name is fixed and the ID comes from the constructor, so the expression is the
        // same for the whole life of the filter.
        return SQLBuilder.getWherePair("P000_SKUPINA", idSkupina);
    }

    /**
     * revalidation of filter - not used here
     */
    @Override
    public void revalidateFilter() {
    }
}
