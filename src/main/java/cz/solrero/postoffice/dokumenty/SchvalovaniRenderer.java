/*
 * Class with only an empty constructor, holding no state or behaviour.
 */
package cz.solrero.postoffice.dokumenty;

public class SchvalovaniRenderer {
  public SchvalovaniRenderer() {
  }

}
