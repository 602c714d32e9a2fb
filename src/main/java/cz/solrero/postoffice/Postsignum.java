/*
 * Holds one shared constant, ZASILKA_OK, the boxed Integer value 1.
 */
package cz.solrero.postoffice;

public class Postsignum
{

   public static final Integer ZASILKA_OK = Integer.valueOf( 1 );

}
