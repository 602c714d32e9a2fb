package cz.solrero.bundler.importy;

import java.util.Set;

/** Rozhrani pro konverzi importovane hodnoty na hodnotu v objektu.
 */
public interface ValueConverter {
	
	/** Konvertuj nactenou hodnotu.
	 *  @param value Vstupni hodnota.
	 *  @return Konvertovana hodnota.
	 */
	public Object convert(Object value);
	
	/** Vraci mnozinu hodnot, kt. umi mapovat.
	 *  @return Mapovane hodnoty
	 */
	public Set getConvertedSourceValues();
	
}
