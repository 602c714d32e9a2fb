/*
 * Node defined by ranges of the first three postal-code digits, loaded by node id in initRozsah.
 * initRozsah must run before getRozsahPSC or pscFits, which otherwise see no ranges.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.util.ArrayList;

/**
 * Uzel definovaný seznamem rozsahů prvních tří číslic PSČ, načtených z DB.
 */
public class UzelSK extends Uzel {
	
	ArrayList<Rozsah> rozsahy = new ArrayList<Rozsah>();
	
	/**
	 * Pads each bound to three digits, so the range 1–9 gives "001-009"; several ranges are joined
	 * with semicolons.
	 */
	public String getRozsahPSC() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i< rozsahy.size(); i++) {
			Rozsah r = rozsahy.get(i);
			String rOd = "000" + r.rozsahOd;
			String rDo = "000" + r.rozsahDo;
			sb.append(rOd.substring(rOd.length() - 3) + "-" + rDo.substring(rDo.length() - 3));
			if (i < (rozsahy.size() - 1)) {
				sb.append(";");
			}
		}
		return sb.toString();
	}

	/**
	 * Returns -1 and prints a stack trace when no range is loaded.
	 */
	public int getSpodniRozsah() {
		try {
			return rozsahy.get(0).rozsahOd;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void initRozsah() {
		DataSource ds = DataSource.createTableDataSource("*", "P909UZLYSKROZSAH", SQLBuilder.getWherePair("P908_ID", getId()), "", "");
		for (int i = 0; i < ds.getRowCount(); i++) {
			Rozsah r = new Rozsah();
			r.id = ds.getValueAt(i, "P909_ID");
			r.rozsahOd = ((Number) ds.getValueAt(i, "P909_OD")).intValue();
			r.rozsahDo = ((Number) ds.getValueAt(i, "P909_DO")).intValue();
			rozsahy.add(r);
		}
		 
	}

	/**
	 * Removes spaces and pads a four-digit code with one leading zero: "1234" becomes "01234",
	 * giving prefix 12. A parse failure or too-short string yields false.
	 */
	public boolean pscFits(String psc) {
		if (psc == null) 
			return false;
		psc = psc.replace(" ", "").trim();
		if (psc.length() < 5) {
			psc = "0" + psc;
		}
		try {
			int pscI = Integer.parseInt(psc.substring(0,3));
			for (int i = 0; i < rozsahy.size(); i++) {
				Rozsah r = rozsahy.get(i);
				if (r.rozsahOd <= pscI && r.rozsahDo >= pscI) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
