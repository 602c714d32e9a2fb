/*
 * Target that stores each row in a map supplied by the caller, under a key and value computed by
 * the subclass's getKey and getValue methods. Open, commit and rollback do nothing, so entries
 * already put remain after a rollback. Views of the map and iteration over its entries let the
 * caller read the results after a run.
 */
package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.IDTSRow;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *
 * uloží každý předaný řádek jako dvojici klíč-hodnota do zadané mapy.
 */
public abstract class MapTarget<K,V> extends AbstractTarget implements Iterable<Map.Entry<K, V>> {

    private Map<K,V> map;
    protected static final String TARGET_NAME = "Map Target";


    public MapTarget(Map<K,V> data) {
        this.map = data;
    }

    @Override
    public void closeCommit() throws Exception {
    }

    @Override
    public void closeRollback() throws Exception {
    }

    @Override
    public SettingsForm createTargetSettingsForm() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return TARGET_NAME;
    }

    @Override
    public void open() throws Exception {
    }

    public abstract K getKey(IDTSRow row);
    public abstract V getValue(IDTSRow row);

    @Override
    public DTSPutRowResult putRow(IDTSRow row) throws Exception {
        // getKey runs before getValue. A repeated key replaces the earlier value and still yields
        // an empty result, so the last row with a given key wins.
        map.put(getKey(row), getValue(row));
        return DTSPutRowResult.EMPTY_RESULT;
    }

    @Override
    public void setupTarget(Settings settings) {
    }

    public Map<K,V> getMap() {
        return map;
    }

    public Set<K> keySet() {
      return map.keySet();
    }

    public Collection<V> values() {
      return map.values();
    }

    public Set<Map.Entry<K,V>> entrySet() {
      return map.entrySet();
    }

    @Override
    public Iterator<Map.Entry<K,V>> iterator() {
        return entrySet().iterator();
    }

}
