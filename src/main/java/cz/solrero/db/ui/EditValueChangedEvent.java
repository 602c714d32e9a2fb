package cz.solrero.db.ui;

import java.util.EventObject;

/**
 * Udalost o zmene hodnoty editacniho prvku (DBTextField, DBCheckBox, DBComboBox).
 * Zdrojem je editacni prvek, jehoz hodnota se zmenila.
 */
public class EditValueChangedEvent extends EventObject {

	private Object oldValue = null;
	private Object newValue = null;

	public EditValueChangedEvent(Object source) {
		super(source);
	}

	/**
	 * With the one-argument constructor both values stay null, so a null does not always mean the
	 * value was null.
	 */
	public EditValueChangedEvent(Object source, Object oldValue, Object newValue) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/**
	 * Hodnota prvku pred zmenou.
	 */
	public Object getOldValue() {
		return oldValue;
	}

	/**
	 * Hodnota prvku po zmene.
	 */
	public Object getNewValue() {
		return newValue;
	}
}
