/*
 * Plain holder of the import wizard's result: the source, the target, the source-to-target column
 * mapping and the per-target default values.
 */
package cz.solrero.bundler.imp;

import cz.solrero.db.DataSource;

public class ImportDescriptor {
    public ImportSource importSource = null;
    public DataSource importTarget = null;
    public int[] source2targetMapping = null;
    public Object[] defaultValues = null;
    public ImportDescriptor() {
    }
}
