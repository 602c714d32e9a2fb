package cz.solrero.db.ui;

import java.util.EventListener;

/**
 * Posluchac zmen hodnoty editacniho prvku.
 */
public interface EditValueChangedListener extends EventListener {
	/**
	 * e.getSource() is the component whose value changed.
	 */
	public void valueChanged(EditValueChangedEvent e);
}
