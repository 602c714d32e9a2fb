/*
 * Looks up the postal rate for a given weight and number of items from the rate table in
 * `BundlerDataSource.sazbyDS(false)`.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;

import java.math.BigDecimal;

public class BundlerCommons {

	public static Number getSazba(int hmotnost, int pocetZasilek) {
		
		DataSource sazby = BundlerDataSource.sazbyDS(false);
		
		int rowIndex = -1;
		// The first row whose `P907_HMOTNOST` is at least the requested weight wins. If no row
		// qualifies, the rate stays zero.
		for (int i = 0; i < sazby.getRowCount(); i++) {
			int hmSazby = ((Number) sazby.getValueAt(i, "P907_HMOTNOST")).intValue();
			if (hmSazby >= hmotnost) {
				rowIndex = i;
				break;
			}
		}
		Number sazba = new BigDecimal(0);
		if (rowIndex >= 0) {
			// Column bands: up to 7000 items uses `P907_DO7000`, 7001 to 100000 uses
			// `P907_OD7000`, and above 100000 uses `P907_OD100000`. For example, 250000 items
			// matches the second and third conditions, and the last assignment wins.
			if (pocetZasilek <= 7000) sazba = (Number) sazby.getValueAt(rowIndex, "P907_DO7000");
			if (pocetZasilek > 7000) sazba = (Number) sazby.getValueAt(rowIndex, "P907_OD7000");
			if (pocetZasilek > 100000) sazba = (Number) sazby.getValueAt(rowIndex, "P907_OD100000");
		}
		return sazba;

	}

}
