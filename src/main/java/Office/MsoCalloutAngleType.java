/*
 * Names callout angle choices as ints 1 to 5, with -2 for mixed, outside that range.
 */
package Office;

public interface MsoCalloutAngleType {
	final static int msoCalloutAngleMixed = -2;
	final static int msoCalloutAngleAutomatic = 1;
	final static int msoCalloutAngle30 = 2;
	final static int msoCalloutAngle45 = 3;
	final static int msoCalloutAngle60 = 4;
	final static int msoCalloutAngle90 = 5;
}
