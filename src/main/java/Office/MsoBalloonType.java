/*
 * Names three balloon layouts as consecutive ints 0, 1 and 2.
 */
package Office;

public interface MsoBalloonType {
	
	final static int msoBalloonTypeButtons = 0;
	final static int msoBalloonTypeBullets = 1;
	final static int msoBalloonTypeNumbers = 2;
}
