package cz.solrero.calc;

import java.util.EventObject;

/**
 * Udalost kalkulatoru: kalkulator sam oznacil nebo odznacil doplnkovou sluzbu.
 * Hodnotou udalosti ({@link #getEventVal()}) je kod sluzby.
 */
public class ZasilkaEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/** kalkulator sluzbu oznacil */
	public static final int OZNAC_SLUZBU = 1;
	/** kalkulator sluzbu odznacil */
	public static final int ODZNAC_SLUZBU = 2;

	private int event;
	private Object eventVal;

	public ZasilkaEvent(Zasilka source, int event, Object eventVal) {
		super(source);
		this.event = event;
		this.eventVal = eventVal;
	}

	public int getEvent() {
		return event;
	}

	public Object getEventVal() {
		return eventVal;
	}

	/**
	 * The cast cannot fail, since the only constructor takes a Zasilka as the source.
	 */
	public Zasilka getZasilka() {
		return (Zasilka)getSource();
	}

	public String toString() {
		// Event codes other than the two constants print as their number, for example
		// "ZasilkaEvent[3,null]".
		return "ZasilkaEvent[" + (event == OZNAC_SLUZBU ? "OZNAC_SLUZBU" : event == ODZNAC_SLUZBU ? "ODZNAC_SLUZBU" : String.valueOf(event))
				+ "," + eventVal + "]";
	}
}
