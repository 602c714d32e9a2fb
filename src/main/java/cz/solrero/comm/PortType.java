package cz.solrero.comm;

/**
 * Druh komunikacniho rozhrani (seriovy, paralelni, USB port).
 * Jednotlive druhy jsou sdilene konstanty, porovnavaji se pomoci equals.
 */
public final class PortType {
	/** Seriovy port (COMx) **/
	public static final PortType SERIAL = new PortType("SERIAL");
	/** Paralelni port (LPTx) **/
	public static final PortType PARALLEL = new PortType("PARALLEL");
	/** USB rozhrani **/
	public static final PortType USB = new PortType("USB");

	private final String id;

	/**
	 * PortType does not override equals, so constants compare by identity. The private constructor
	 * keeps these three as the only instances.
	 */
	private PortType(String id) {
		this.id = id;
	}

	public String toString() {
		return id;
	}
}
