/*
 * Prints the result of eq(null, null), which is true because == compares references.
 */
package cz.solrero.test;

public class eqtest
{

	public static void main(String[] args)
	{
		System.out.println( eq( null, null ) );
	}
	
	
	static boolean eq( Object a, Object b )
	{
		return a == b;
	}
}
