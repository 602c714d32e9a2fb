/*
 * Names two logical connectors as ints, 1 for and and 2 for or.
 */
package Office;

public interface MsoConnector {
	
	final static int msoConnectorAnd = 1;
	final static int msoConnectorOr = 2;
}
