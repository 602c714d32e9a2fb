/*
 * Extends GeneralImportTargetFactory by registering ZasilkyImportTarget, with the value 1, when
 * constructed.
 */
package cz.solrero.bundler.importy;

import cz.solrero.importy.target.GeneralImportTargetFactory;

public class BundlerImportTargetFactory extends GeneralImportTargetFactory {

	public BundlerImportTargetFactory() {
		super();
		addType(ZasilkyImportTarget.class, 1);
	}

}
