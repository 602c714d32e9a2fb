package cz.solrero.tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Vyrovnavaci pamet s omezenym poctem polozek. Pri prekroceni kapacity se vyhodi
 * polozka, ktera byla nejdele nepouzita (get i put ji obnovuji). Metody jsou
 * synchronizovane, pamet lze sdilet mezi vlakny.
 * @param <K> klic
 * @param <V> hodnota
 */
public class Cache<K, V> {

	private final int kapacita;
	private final LinkedHashMap<K, V> mapa;

	/**
	 * @param kapacita nejvyssi pocet drzenych polozek (alespon 1)
	 */
	public Cache(int kapacita) {
		if (kapacita < 1) {
			throw new IllegalArgumentException("Kapacita musi byt alespon 1");
		}
		this.kapacita = kapacita;
		// Access order (true) moves an entry to the end on get and put. removeEldestEntry runs
		// after each put, so with kapacita 2 a third new key evicts the least recently used one.
		// containsKey does not refresh the order.
		this.mapa = new LinkedHashMap<K, V>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > Cache.this.kapacita;
			}
		};
	}

	/**
	 * Ulozi hodnotu pod klicem, pripadnou starou hodnotu nahradi.
	 * @return predchozi hodnota, nebo null
	 */
	public synchronized V put(K klic, V hodnota) {
		return mapa.put(klic, hodnota);
	}

	/**
	 * @return hodnota pro klic, nebo null, neni-li v pameti
	 */
	public synchronized V get(K klic) {
		return mapa.get(klic);
	}

	/**
	 * @return true, je-li klic v pameti
	 */
	public synchronized boolean containsKey(K klic) {
		return mapa.containsKey(klic);
	}

	/**
	 * Vyprazdni pamet.
	 */
	public synchronized void clear() {
		mapa.clear();
	}
}
