/*
 * Names color kinds: 1 for RGB, 2 for scheme, and -2 for mixed.
 */
package Office;

public interface MsoColorType {
	
	final static int msoColorTypeMixed = -2;
	final static int msoColorTypeRGB = 1;
	final static int msoColorTypeScheme = 2;
}
