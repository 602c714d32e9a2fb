/*
 * Abstract base joining the shared data model with the source-model interface, adding nothing.
 */
package cz.solrero.dts.source.model;

import cz.solrero.dts.AbstractDataModel;

public abstract class AbstractSourceModel extends AbstractDataModel implements IDTSSourceModel {


}
