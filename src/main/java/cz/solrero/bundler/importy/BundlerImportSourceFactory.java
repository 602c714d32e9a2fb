/*
 * Subclasses GeneralImportSourceFactory without adding or overriding anything.
 */
package cz.solrero.bundler.importy;

import cz.solrero.importy.source.GeneralImportSourceFactory;

public class BundlerImportSourceFactory extends GeneralImportSourceFactory {

	

}
