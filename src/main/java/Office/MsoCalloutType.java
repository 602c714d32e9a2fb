/*
 * Names four callout styles as ints 1 to 4, and -2 for mixed.
 */
package Office;

public interface MsoCalloutType {
	final static int msoCalloutMixed = -2;
	final static int msoCalloutOne = 1;
	final static int msoCalloutTwo = 2;
	final static int msoCalloutThree = 3;
	final static int msoCalloutFour = 4;
}
