/*
 * Names four node editing modes as consecutive ints 0 to 3, with auto at zero.
 */
package Office;

public interface MsoEditingType {
	
	final static int msoEditingAuto = 0;
	final static int msoEditingCorner = 1;
	final static int msoEditingSmooth = 2;
	final static int msoEditingSymmetric = 3;
}
