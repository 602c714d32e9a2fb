/*
 * Keeps one shared PortIdentifier instance per port name in a static registry map keyed by the id
 * string, holding COM1 to COM8 plus LPT1 and LPT2 from class load. getTypeByDBId is the lookup
 * other classes use to turn a name into that shared instance. A Linux device path beginning with
 * "/dev/" is created and registered on its first lookup, so later lookups return the same object.
 * NONE is declared but never put into the registry, so looking up "NONE" gives null.
 */
package cz.solrero.comm;

import java.util.HashMap;
import java.util.Map;

public class PortIdentifier {
	/** Jednotlive mozne porty **/
	public static final PortIdentifier NONE = new PortIdentifier("NONE");
	public static final PortIdentifier COM1 = new PortIdentifier("COM1");
	public static final PortIdentifier COM2 = new PortIdentifier("COM2");
	public static final PortIdentifier COM3 = new PortIdentifier("COM3");
	public static final PortIdentifier COM4 = new PortIdentifier("COM4");
	public static final PortIdentifier COM5 = new PortIdentifier("COM5");
	public static final PortIdentifier COM6 = new PortIdentifier("COM6");
	public static final PortIdentifier COM7 = new PortIdentifier("COM7");
	public static final PortIdentifier COM8 = new PortIdentifier("COM8");
	public static final PortIdentifier LPT1 = new PortIdentifier("LPT1");
	public static final PortIdentifier LPT2 = new PortIdentifier("LPT2");
	/** Povolene seriove porty **/
	public static final Object[] SERIAL_IDENTIFIER_ENABLED = {"COM1", "COM2","COM3", "COM4","COM5", "COM6", "COM7","COM8"};
	/** Mapovani id portu na sdilene identifikatory **/
	public static final Map portIdentifiers = new HashMap();
	static {
		portIdentifiers.put(COM1.getId(),COM1);
		portIdentifiers.put(COM2.getId(), COM2);
		portIdentifiers.put(COM3.getId(), COM3);
		portIdentifiers.put(COM4.getId(), COM4);
		portIdentifiers.put(COM5.getId(), COM5);
		portIdentifiers.put(COM6.getId(), COM6);
		portIdentifiers.put(COM7.getId(), COM7);
		portIdentifiers.put(COM8.getId(), COM8);
		portIdentifiers.put(LPT1.getId(), LPT1);
		portIdentifiers.put(LPT2.getId(), LPT2);
	}
	private String id;

	/**
	 * Only the lookup in getTypeByDBId registers an instance; constructing one directly leaves the
	 * registry unchanged.
	 */
	public PortIdentifier(String name) {
		this.id = name;
	}

	/**
	 * The registry key stays the old id after this call, while hashCode follows the new one.
	 */
	public void setId(String newId) {
		this.id = newId;
	}

	public String getId() {
		return id;
	}

	public int hashCode() {
		return id.hashCode();
	}

	/**
	 * Returns null for an unknown name that is not a device path, for example "COM9", and throws
	 * only on null; "/dev/ttyUSB0" is created on the first call and the same instance comes back
	 * on the second.
	 */
	public static PortIdentifier getTypeByDBId(Object newId) {
		if (newId != null) {
			// Cesta k zarizeni (Linux: /dev/ttyS0, /dev/ttyUSB0, /dev/pts/N) se pri prvnim pouziti
			// zaradi mezi sdilene identifikatory.
			if (portIdentifiers.get(newId) == null && newId.toString().startsWith("/dev/")) {
				portIdentifiers.put(newId, new PortIdentifier(newId.toString()));
			}
			return (PortIdentifier) portIdentifiers.get(newId);
		} else {
			throw new IllegalArgumentException("Neznamy typ interface vahy: "
					+ newId);
		}
	}
	
	public String toString(){
		return "'[cz.solrero.comm.PortIdentifier; id: "+getId()+"]";
	}
}
