/*
 * Launches the test; the ZebraMainWindow constructor builds and shows the whole window.
 */
package cz.solrero.test.zebra;

public class Zebra
{
	public static void main(String[] args)
	{
		new ZebraMainWindow();
	}
}
