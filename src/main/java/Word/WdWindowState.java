package Word;

/**
 * Specifies the state of the application window.
 */
public interface WdWindowState
{
	/**
	 * Window is in its normal state.
	 */
	public final static int wdWindowStateNormal = 0;
	/**
	 * Window is maximized.
	 */
	public final static int wdWindowStateMaximize = 1;
	/**
	 * Window is minimized.
	 */
	public final static int wdWindowStateMinimize = 2;
}
