/*
 * Marks a data model as a source model and declares no methods.
 */
package cz.solrero.dts.source.model;

import cz.solrero.dts.IDTSDataModel;

public interface IDTSSourceModel extends IDTSDataModel {
}
