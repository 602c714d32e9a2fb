/*
 * Groups SBKompletPolozkaTyp entries by prefix, keeping one array per prefix that grows by one for
 * each entry added through set. restoreFromDB and rebuildFromDataSource fill it from P089SBKOMPLET
 * rows or from a DataSource. storeToDB replaces all stored rows of one P070_ID with the current
 * entries, and storeToDataSource appends them as DataSource rows.
 */
package cz.solrero.postoffice.importy.source;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SBKompletPolozkyInfo {
	/**
	 * Arrays are replaced, not changed in place, by set; within an array entries keep the order of
	 * set calls, while prefix order during iteration is whatever HashMap gives.
	 */
	HashMap<String, SBKompletPolozkaTyp[]> typPolozky =
		new HashMap<String, SBKompletPolozkaTyp[]>();

	public int getSize() { return typPolozky.size() ;}
	public Set<String> keySet() { return typPolozky.keySet(); }
	/**
	 * Returns null for an unknown prefix.
	 */
	public SBKompletPolozkaTyp[] get(Object prefix) {
		if (!typPolozky.containsKey(prefix)) return null;
		return typPolozky.get(prefix);
	}

	/**
	 * A null prefix throws NullPointerException. Otherwise the old array is copied into one that
	 * is one longer and typ goes last; duplicates are kept, so an array of length 2 becomes length
	 * 3 with typ at index 2.
	 */
	public void set(SBKompletPolozkaTyp typ) {
		if (typ.prefix == null) throw new NullPointerException("Prefix typ nesmi byt null");

		SBKompletPolozkaTyp[] current  = typPolozky.get(typ.prefix);
		SBKompletPolozkaTyp[] nove = new SBKompletPolozkaTyp[current!=null ? (current.length + 1) : 1];

		if (current != null) {
			for(int i=0; i<current.length; i++) nove[i] = current[i];
			nove[current.length] = typ;
		}
		else nove[0] = typ;
		typPolozky.put(typ.prefix, nove);
	}

	public boolean contains(String prefix) {
		if (prefix==null) return false;
		return typPolozky.containsKey(prefix);
	}

	/**
	 * A null p070_id does nothing. All rows of that P070_ID are deleted first and every entry is
	 * then inserted; because a failed delete is only printed, the inserts still run.
	 */
	public void storeToDB(Object p070_id) {
		if (p070_id == null)
			return;
		SQLBuilder builder = SQLBuilder.createBuilder();
		String delete = builder.buildDelete(
			"P089SBKOMPLET",
			new String[]{ "P070_ID"},
			new Object[] { p070_id});
		try {
			DefaultApp.getConn().executeSQL(delete);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Set<String> klice = typPolozky.keySet();
		Iterator<String> iter = klice.iterator();
		while(iter.hasNext()) {
			String item = iter.next();
			if (typPolozky.get(item) == null) continue;

			SBKompletPolozkaTyp[] items = typPolozky.get(item);
			if (items!=null) for(int i=0; i<items.length; i++) items[i].storeToDB(p070_id);
		}
	}

	public void storeToDataSource(DataSource ds) {
		Set<String> keySet = typPolozky.keySet();
		Iterator<String> iter = keySet.iterator();
		while (iter.hasNext()) {
			String item = iter.next();
			SBKompletPolozkaTyp[] set = get(item);
			if (set != null)
				for(int i=0; i<set.length; i++) {
					SBKompletPolozkaTyp t = set[i];
					if (t!=null) t.storeToDataSource(ds);
				}
		}
	}

	/**
	 * Never returns null: a null id, a missing DataSource or no rows give an empty object. A row
	 * whose P089_PREFIX is NULL makes set throw NullPointerException.
	 */
	public static SBKompletPolozkyInfo restoreFromDB(Object p070_id) {
		SBKompletPolozkyInfo navrat = new SBKompletPolozkyInfo();
		if (p070_id == null) return navrat;
		DataSource ds = DataSource.createTableDataSource(
			"*", "P089SBKOMPLET", SQLBuilder.getWherePair("P070_ID", p070_id),"","");
		if (ds == null || ds.getRowCount()==0) return navrat;

		for (int i=0; i<ds.getRowCount(); i++)
			navrat.set(SBKompletPolozkaTyp.createFromDataSource(ds, i));
		return navrat;
	}

	public void clear() { typPolozky.clear(); }

	/**
	 * Clears first, so a null or empty ds leaves this object empty.
	 */
	public void rebuildFromDataSource(DataSource ds) {
		clear();
		if (ds==null || ds.getRowCount()==0) return;
		for(int i=0;i<ds.getRowCount(); i++) set(SBKompletPolozkaTyp.createFromDataSource(ds, i));
	}
}
