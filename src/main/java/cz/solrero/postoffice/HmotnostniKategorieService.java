/*
 * Maps weight categories to weight intervals for each shipment type, in both directions. On first
 * use the data from HmotnostniKategorieDSFactory is loaded once into a nested map: shipment type
 * to a map of category to Interval. It is not reloaded afterwards, so later changes to the data
 * are not seen. Any lookup that finds no match returns -1.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.model.HmotnostniKategorieDSFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HmotnostniKategorieService {
    /**
     * Keys are P911_ID values and values are maps from category to Interval. Lookups use equals,
     * so an argument matches only an equal key object.
     */
    private static Map cache = null;
    private HmotnostniKategorieService() {
    }

    /**
     * Returns the lower bound of the category's interval. For example, a category stored with
     * interval 0 to 500 gives 0.
     */
    public static int hmotnostByHmotnostniKategorie(Integer hmotnostiKategorie, Integer typZasilky) {
        if (typZasilky == null || hmotnostiKategorie == null) return -1;
        if (cache == null) loadCache();
        if (cache.get(typZasilky) == null) return -1;
        Object interval = ((Map)cache.get(typZasilky)).get(hmotnostiKategorie);
        if (interval == null) return -1;
        return ((Interval) interval).getLeft();
    }

    /**
     * Scans the categories of the type and returns the first whose interval holds the weight. The
     * weight is cut to an int first, so 499.9 is tested as 499. HashMap order is not defined, so
     * if intervals overlap, which category wins is not fixed.
     */
    public static int idHmotnostniKategorie(Number vaha, Integer typZasilky) {
        if (cache == null) loadCache();
        if (cache.get(typZasilky) == null) return -1;
        Iterator iter = ((Map)cache.get(typZasilky)).keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Interval interval = ((Interval) ((Map)cache.get(typZasilky)).get(key));
            if (interval.inInterval(vaha.intValue())) return ((Integer) key).intValue();
        }
        return -1;
    }

    private static void loadCache() {
        cache = new HashMap();
        DataSource ds = HmotnostniKategorieDSFactory.hmotnostniKategorieDataSource(false);
        for (int i = 0; i < ds.getRowCount(); i++) {
            appendItemToCache(ds.getValueAt(i, "P911_ID"), (Integer)ds.getValueAt(i, "P918_INTOD"),
                              (Integer)ds.getValueAt(i, "P918_INTDO"),
                              ds.getValueAt(i, "P918_KATEGORIE"));
        }
    }

    private static void appendItemToCache(Object typZasilky, Integer intOd, Integer intDo,
                                          Object hmotnostniKategorie) {
        if (cache.get(typZasilky) == null) {
            cache.put(typZasilky, new HashMap());
        }
        // When the same category appears twice for one type, the later row replaces the earlier
        // interval.
        Interval interval = new Interval(intOd.intValue(), intDo.intValue());
        ((Map) cache.get(typZasilky)).put(hmotnostniKategorie, interval);
    }

    static class Interval {
        private int left;
        private int right;
        public Interval(int left, int right) {
            this.left = left;
            this.right = right;
        }

        /**
         * The interval is half-open, left inclusive and right exclusive. With left 0 and right
         * 500, 499 is inside and 500 is not.
         */
        public boolean inInterval(int value) {
            if (left <= value && right > value) return true;
            return false;
        }

        public int getLeft() {
            return left;
        }
    }
}
