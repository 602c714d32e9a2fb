/*
 * Prints false, because arrays inherit Object.equals, so two distinct arrays with equal contents
 * are not equal.
 */
package cz.solrero.postoffice.test;

public class ArrayEqualTest {
    
    public static void main(String[] args) {
        int[] p1 = { 1,3 };
        int[] p2 = { 1,3 };
        
        System.out.println("(p1.equals(p2) = " + p1.equals(p2));
    }
    
}
