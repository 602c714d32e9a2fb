/*
 * True has two codes, -1 and 1, so a test against only one of them misses the other.
 */
package Office;

public interface MsoTriState
{
	public final static int msoTrue = -1;
	public final static int msoFalse = 0;
	public final static int msoCTrue = 1;
	public final static int msoTriStateToggle = -3;
	public final static int msoTriStateMixed = -2;
}
