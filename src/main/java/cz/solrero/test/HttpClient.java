/*
 * Declares a public class with no fields or methods.
 */
package cz.solrero.test;

public class HttpClient {

}
