package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Clustering queries for updating bundler data in the database. Each update query can contain only one data field to update.
 * This class aggregates all items with the same target field value into one list and updates them in one query.
 */
public class ShlukovacDotazu {
	/**
	 * Maps a P000_PORADI value to the ids waiting to be written with it; a list is removed once
	 * its query has been issued.
	 */
	protected HashMap<Object,ArrayList<Object>> poradi = new HashMap<Object, ArrayList<Object>>();
	/**
	 * Maps a P000_SVAZEK value to the ids waiting for it; only the bundle last passed to
	 * storeZasilka stays pending until flush.
	 */
	protected HashMap<Object,ArrayList<Object>> svazek = new HashMap<Object, ArrayList<Object>>();

	public void init() {
		poradi.clear();
		svazek.clear();
	}

	/**
	 * Executes one UPDATE that sets colName to value for every id in ids, joined as P000_ID pairs
	 * with OR. Returns null without touching the database when ids is null or empty. Database
	 * errors are rethrown unchecked, so the SQL text is returned only if the update succeeded.
	 */
	public String generujDotaz(String colName, Object value, ArrayList ids) {
		if (ids == null || ids.size() == 0) {
			return null;
		}
		StringBuffer whereBuffer = new StringBuffer();
		for (int i=0; i<ids.size(); i++) {
			if (i>0) whereBuffer.append(" OR ");
			whereBuffer.append(SQLBuilder.getWherePair("P000_ID", ids.get(i)));
		}
		String dotaz = "UPDATE P000KORESP SET "+SQLBuilder.getWherePair(colName, value)+" WHERE "+whereBuffer.toString();
		try {
			DefaultApp.getConn().executeSQL(dotaz);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return "UPDATE P000KORESP SET "+SQLBuilder.getWherePair(colName, value)+" WHERE "+whereBuffer.toString();
	}

	public String generujDotazSvazek(int svazek) {
		return generujDotaz("P000_SVAZEK", svazek, this.svazek.get(svazek));
	}
	public String generujDotazPoradi(int poradi) {
		return generujDotaz("P000_PORADI", poradi, this.poradi.get(poradi));
	}

	protected int lastSvazek = -1;
	/**
	 * Records one item. Arrival of a different bundle number writes out the previous bundle. An
	 * order list is written as soon as it reaches the buffer limit. Items of one bundle are
	 * expected to arrive consecutively: a bundle number seen again after another was written
	 * starts a new list and causes a second UPDATE.
	 */
	public void storeZasilka(Object zasilkaId, int svazek, int poradi) {
		ArrayList<Object> svazekId = this.svazek.get(svazek);
		if (svazekId == null) {
			svazekId = new ArrayList<Object>();
			svazekId.add(zasilkaId);
			this.svazek.put(svazek, svazekId);
		} else {
			svazekId.add(zasilkaId);
		}
		// lastSvazek of -1 means nothing stored yet, so -1 used as a real bundle number is never
		// written here.
		if (lastSvazek != -1 && lastSvazek != svazek) {
			System.out.println("Nový svazek "+svazek+": "+generujDotazSvazek(lastSvazek));
			this.svazek.remove(lastSvazek);
		}
		lastSvazek = svazek;

		ArrayList<Object> poradiId = this.poradi.get(poradi);
		if (poradiId == null) {
			poradiId = new ArrayList<Object>();
			poradiId.add(zasilkaId);
			this.poradi.put(poradi, poradiId);
		} else {
			poradiId.add(zasilkaId);
		}
		// With the default limit of 10, the tenth id for one order value triggers the UPDATE, and
		// the next id for that value starts a new list.
		if (poradiId.size() >= getPoradiBufferLimit()) {
			System.out.println("Pořadí "+poradi+": "+generujDotazPoradi(poradi));
			this.poradi.remove(poradi);
		}
	}

	/**
	 * Writes every pending order and bundle list, then clears all maps. lastSvazek is not reset,
	 * so the next stored item may try to write a bundle already flushed; the null check in
	 * generujDotaz makes that a no-op.
	 */
	public void flush() {
		Set poradiKeySet = poradi.keySet();
		Iterator iter = poradiKeySet.iterator();
		while (iter.hasNext()) {
			Object item = iter.next();
			System.out.println("ShlukovacDotazu.flush() Poradi "+item+": "+generujDotazPoradi(((Number)item).intValue()));
		}
		Set svazekKeySet = svazek.keySet();
		Iterator svazekIter = svazekKeySet.iterator();
		while (svazekIter.hasNext()) {
			Object item = svazekIter.next();
			System.out.println("ShlukovacDotazu.flush() Svazek "+item+": "+generujDotazSvazek(((Number)item).intValue()));
		}
		init();
	}

	public static void main(String[] args) {
		ShlukovacDotazu dot = new ShlukovacDotazu();
		System.out.println();
		// With limit 4, order 3 reaches four ids at "4 3" and is written there; bundle 1 is
		// written when "2 1" arrives.
		dot.setPoradiBufferLimit(4);
		dot.storeZasilka("1 1", 1, 1);
		dot.storeZasilka("1 2", 1, 2);
		dot.storeZasilka("1 3", 1, 3);
		dot.storeZasilka("1 4", 1, 4);
		dot.storeZasilka("1 5", 1, 5);
		dot.storeZasilka("2 1", 2, 1);
		dot.storeZasilka("2 3", 2, 3);
		dot.storeZasilka("3 3", 3, 3);
		dot.storeZasilka("4 3", 4, 3);
		dot.storeZasilka("5 2", 5, 2);
		dot.storeZasilka("6 1", 6, 1);
		dot.storeZasilka("6 2", 6, 2);
		dot.storeZasilka("6 3", 6, 3);
		dot.storeZasilka("6 4", 6, 4);
		dot.storeZasilka("7 2", 7, 2);
		System.out.println();
		dot.flush();
		System.out.println();
	}

	private int poradiBufferLimit = 10;
	public void setPoradiBufferLimit(int poradiBufferLimit) {
		this.poradiBufferLimit = poradiBufferLimit;
	}
	public int getPoradiBufferLimit() {
		return poradiBufferLimit;
	}
}
