/*
 * Names extrusion color kinds: 1 for automatic, 2 for custom, and -2 for mixed.
 */
package Office;

public interface MsoExtrusionColorType {
	final static int msoExtrusionColorTypeMixed = -2;
	final static int msoExtrusionColorAutomatic = 1;
	final static int msoExtrusionColorCustom = 2;
}
