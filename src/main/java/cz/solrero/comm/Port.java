/*
 * Pairs a computer port's identifier with its interface type in two final fields, and prints both
 * for logs.
 */
package cz.solrero.comm;

/**
 * Dostupny port pocitace: jeho identifikator (COM1, LPT1 ...) a druh rozhrani.
 */
public class Port {

	private final PortIdentifier portIdentifier;

	private final PortType portType;

	public Port(PortIdentifier portIdentifier, PortType portType) {
		this.portIdentifier = portIdentifier;
		this.portType = portType;
	}

	public PortIdentifier getPortIdentifier() {
		return portIdentifier;
	}

	public PortType getPortType() {
		return portType;
	}

	public String toString() {
		// A null identifier prints as "null" instead of throwing; a null type prints the same way
		// through string concatenation.
		return "[cz.solrero.comm.Port; id: "
				+ (portIdentifier == null ? null : portIdentifier.getId())
				+ ", typ: " + portType + "]";
	}
}
