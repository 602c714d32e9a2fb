package cz.solrero.dts.source;

import cz.solrero.tools.Settings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Nastaveni fix-size souboru.
 */
public class TxtFixedData extends ArrayList<TxtFixedDataItem> {

	@Override
	public boolean add(final TxtFixedDataItem o) {
		// Every add re-sorts the whole list, so the list stays ordered by start position with
		// nulls last. Each add costs a full sort. Other insertion methods, such as add(int, E) or
		// addAll, skip the sort.
		final boolean result = super.add(o);
		sort();
		return result;
	}

	/** Setridi. */
	public void sort() {
		Collections.sort(this);
	}

	/**
	 * Vrati zacatky.
	 * 
	 * @return Zacatky.
	 */
	public Integer[] getBegins() {
		// Start positions follow list order, which is ascending only while items went in through
		// add or sort was called afterwards.
		final Integer[] begins = new Integer[size()];
		for(int i = 0; i < size(); i++) {
			begins[i] = get(i).getZacatek();
		}
		return begins;
	}

	/**
	 * Ulozi data do nastaveni.
	 * @param settings Nastaveni.
	 */
	public void put(final Settings settings) {
		//TODO: implement
	}

	/**
	 * Nastavi data ze zadaneho nastaveni.
	 * 
	 * @param settings Nastaveni.
	 */
	public void setup(final Settings settings) {
		//TODO: implement
	}
}
