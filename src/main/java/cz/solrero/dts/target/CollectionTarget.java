/*
 * Target that converts each row with the subclass's convert method and adds the result to a
 * collection supplied by the caller. Open, commit and rollback do nothing, so a rollback leaves
 * items that were already added in place. The same collection is exposed through getData and
 * through iteration, so the caller can read the results after a run.
 */
package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.IDTSRow;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.util.Collection;
import java.util.Iterator;

/**
 *
 * uloží každý předaný řádek jako objekt typu <T> do zadané kolekce.
 */
public abstract class CollectionTarget<T> extends AbstractTarget implements Iterable<T> {

    private Collection<T> collection;
    protected static final String TARGET_NAME = "Collection Target";


    public CollectionTarget(Collection<T> data) {
        this.collection = data;
    }

    @Override
    public void open() throws Exception {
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
    public DTSPutRowResult putRow(IDTSRow row) throws Exception {
        // The boolean returned by add is ignored. A collection that refuses the element, such as a
        // set that already holds it, still yields an empty result.
        collection.add(convert(row));
        return DTSPutRowResult.EMPTY_RESULT;
    }

    @Override
    public void setupTarget(Settings settings) {
    }

    public abstract T convert(IDTSRow row);

    public Collection<T> getData() {
        return collection;
    }

    @Override
    public Iterator<T> iterator() {
        return collection.iterator();
    }

}
