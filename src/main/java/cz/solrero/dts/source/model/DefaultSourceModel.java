/*
 * Concrete source model that takes all its behaviour from the abstract base.
 */
package cz.solrero.dts.source.model;

public class DefaultSourceModel extends AbstractSourceModel {

}
