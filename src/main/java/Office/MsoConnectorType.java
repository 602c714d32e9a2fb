/*
 * Names three connector line shapes as ints 1 to 3, and -2 for mixed.
 */
package Office;

public interface MsoConnectorType {
	final static int msoConnectorTypeMixed = -2;
	final static int msoConnectorStraight = 1;
	final static int msoConnectorElbow = 2;
	final static int msoConnectorCurve = 3;
}
