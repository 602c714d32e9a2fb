/*
 * Supplies the ImportSource to preview; PreviewButtonListener does nothing on null.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.ImportSource;

public interface SourceProducer {
	
	ImportSource produceImportSource();

}
