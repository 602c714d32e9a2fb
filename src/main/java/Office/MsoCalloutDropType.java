/*
 * Names callout drop positions as ints 1 to 4, plus -2 for mixed.
 */
package Office;

public interface MsoCalloutDropType {
	final static int msoCalloutDropMixed = -2;
	final static int msoCalloutDropCustom = 1;
	final static int msoCalloutDropTop = 2;
	final static int msoCalloutDropCenter = 3;
	final static int msoCalloutDropBottom = 4;
}
