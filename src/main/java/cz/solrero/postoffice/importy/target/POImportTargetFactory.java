package cz.solrero.postoffice.importy.target;

import cz.solrero.importy.target.GeneralImportTargetFactory;
import cz.solrero.postoffice.PostOfficeCustomizations;

/**
 * 
 * Import target factory for POS.
 * Just adds POS specific types here
 * 
 */
public class POImportTargetFactory extends GeneralImportTargetFactory {

	public POImportTargetFactory() {
		addType(AdresarImportTarget.class, 0);
		addType(ZasilkyImportTarget.class, 1);
		// The franking target is not offered when the PostOfficeCustomizations check
		// isTrineckeZelezarny is true.
		if (!PostOfficeCustomizations.isTrineckeZelezarny()) {
			addType(FrankingModulImportTarget.class, 2);
		}
	}

}
