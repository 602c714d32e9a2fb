/*
 * Names OLE usage as ints 0 to 3, where both (3) equals server (1) OR client (2) bitwise.
 */
package Office;

public interface MsoControlOLEUsage {
	final static int msoControlOLEUsageNeither = 0;
	final static int msoControlOLEUsageServer = 1;
	final static int msoControlOLEUsageClient = 2;
	final static int msoControlOLEUsageBoth = 3;
}
