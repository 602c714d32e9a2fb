/*
 * Import target factory whose interface methods all come from TypeFactory.
 */
package cz.solrero.importy.target;

import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TypeFactory;

public class GeneralImportTargetFactory extends TypeFactory<ImportTarget> implements ImportTargetFactory {

}
