/*
 * Maps import source classes to integer type codes and back, and lists every registered type.
 */
package cz.solrero.importy.source;

import cz.solrero.importy.ImportSource;

import java.util.List;

public interface ImportSourceFactory {

	public Integer getTypeForClass( Class< ? extends ImportSource> fClass );
	
	public ImportSource getInstanceForType( Integer type );

	public List<ImportSource> getAllTypes();

}
