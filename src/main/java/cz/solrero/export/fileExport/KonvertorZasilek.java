/*
 * Iterable source of Zasilka items that FileExport rewinds with init before every pass.
 */
package cz.solrero.export.fileExport;

import java.util.Iterator;

public abstract class KonvertorZasilek implements Iterable<Zasilka>  {

	@Override
	public abstract Iterator<Zasilka> iterator();
	
	public abstract int size();
	
	public abstract void init();
	
}
