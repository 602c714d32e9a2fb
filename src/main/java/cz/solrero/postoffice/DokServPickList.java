/*
 * Declares nothing beyond a public no-argument constructor and holds no state.
 */
package cz.solrero.postoffice;

public class DokServPickList {
  public DokServPickList() {
  }
}
