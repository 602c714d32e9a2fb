/*
 * Default factory that registers three source types, with text variable columns as 0, ODBC as 1
 * and text fixed columns as 2.
 */
package cz.solrero.importy.source;

import cz.solrero.importy.ImportSource;
import cz.solrero.importy.TypeFactory;

public class GeneralImportSourceFactory extends TypeFactory<ImportSource> implements ImportSourceFactory {

	public GeneralImportSourceFactory() {
		addType( TextVarColumnImportSource.class, 0 );
		addType( ODBCImportSource.class, 1 );
		addType( TextFixedColumnImportSource.class, 2 );
	}
	
}
