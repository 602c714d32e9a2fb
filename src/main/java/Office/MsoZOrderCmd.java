/*
 * Six stacking-order commands numbered 0 through 5; unlike most sibling code sets here, numbering
 * starts at zero.
 */
package Office;

public interface MsoZOrderCmd
{
	public final static int msoBringToFront = 0;
	public final static int msoSendToBack = 1;
	public final static int msoBringForward = 2;
	public final static int msoSendBackward = 3;
	public final static int msoBringInFrontOfText = 4;
	public final static int msoSendBehindText = 5;
}
