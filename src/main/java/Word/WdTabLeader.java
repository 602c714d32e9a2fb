package Word;

/**
 * Specifies leader characters that will fill the space created by a tab character.
 */
public interface WdTabLeader
{
	/**
	 * Specifies no leader character.
	 */
	public final static int wdTabLeaderSpaces = 0;
	/**
	 * Specifies a dotted leader line.
	 */
	public final static int wdTabLeaderDots = 1;
	/**
	 * Specifies a dashed leader line.
	 */
	public final static int wdTabLeaderDashes = 2;
	/**
	 * Specifies a solid line.
	 */
	public final static int wdTabLeaderLines = 3;
	/**
	 * Specifies a heavy line.
	 */
	public final static int wdTabLeaderHeavy = 4;
	/**
	 * Specifies a vertically centered dot.
	 */
	public final static int wdTabLeaderMiddleDot = 5;
}
