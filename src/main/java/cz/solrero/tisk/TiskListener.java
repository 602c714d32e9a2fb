package cz.solrero.tisk;

import java.util.EventListener;

/**
 * Posluchac tisku TiskAction: beforeTisk prijde pred naplnenim sestavy, afterTisk po vytisteni
 * nebo po zavreni nahledu. Pokud se tisk nepovede nebo ho uzivatel zrusi, afterTisk neprijde.
 */
public interface TiskListener extends EventListener {
	/**
	 * Not called when the start cell choice or the used-number check is cancelled.
	 */
	public void beforeTisk(TiskEvent evt);

	public void afterTisk(TiskEvent evt);
}
