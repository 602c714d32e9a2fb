package cz.solrero.db.ui;

import java.util.EventListener;

/**
 * Posluchac editace bunek DBTable.
 */
public interface TableEditorListener extends EventListener {
	/**
	 * Volano po pripraveni editoru bunky, jeste nez uzivatel zacne editovat.
	 */
	public void beforeEditing(TableEditorEvent e);

	/**
	 * Volano po ukonceni (potvrzeni nebo zruseni) editace bunky.
	 */
	public void afterEditing(TableEditorEvent e);
}
