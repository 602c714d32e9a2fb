/*
 * Names three bar kinds as consecutive ints 0 to 2, with normal at zero.
 */
package Office;

public interface MsoBarType {
	final static int msoBarTypeNormal = 0;
	final static int msoBarTypeMenuBar = 1;
	final static int msoBarTypePopup = 2;
}
