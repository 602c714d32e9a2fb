/*
 * Has no fields or methods, so instances carry no data.
 */
package cz.solrero.postoffice.frankmachine.model;

public class FrankResponse {
}
