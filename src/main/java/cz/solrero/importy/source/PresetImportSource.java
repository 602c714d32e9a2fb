package cz.solrero.importy.source;

import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;

/**
 * Importuje existujicí vlastni formát, a proto by měl mít přednastavené také svůj cíl importu
 *
 */
public interface PresetImportSource extends ImportSource {

	/**
	 * @return Preferovaný cíl pro importu
	 */
	public abstract ImportTarget getImportTarget();

	/**
	 * Column mappings that go with the preset import target.
	 */
	public abstract ColumnMapping[] getMappings();

}
