/*
 * Names fill kinds as ints 1 to 6, with -2 for mixed. No kind uses zero, so a zero-initialized
 * field matches none of them.
 */
package Office;

public interface MsoFillType {
	
	final static int msoFillMixed = -2;
	final static int msoFillSolid = 1;
	final static int msoFillPatterned = 2;
	final static int msoFillGradient = 3;
	final static int msoFillTextured = 4;
	final static int msoFillBackground = 5;
	final static int msoFillPicture = 6;
}
