/*
 * Registers the post-office import source types on top of the general factory's: the XML source
 * always, and the SB Komplet source only when the Compex customization is active.
 */
package cz.solrero.postoffice.importy.source;

import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.source.GeneralImportSourceFactory;
import cz.solrero.postoffice.PostOfficeCustomizations;

public class POImportSourceFactory extends GeneralImportSourceFactory {
    public POImportSourceFactory() {
        super();
        addType(XMLImportSource.class, ImportUtil.IMPORT_SOURCE_XML);
        if (PostOfficeCustomizations.isCompex()) {
            addType(SBKompletImportSource.class, ImportUtil.IMPORT_SOURCE_SB_KOMPLET);
        }
    }
}
