/*
 * Inherits all behaviour from NeopostIJ65FrankMachine unchanged; the constructor only calls
 * super().
 */
package cz.solrero.postoffice.frankmachine.machine;

public class NeopostIJ80FrankMachine extends NeopostIJ65FrankMachine {

  public NeopostIJ80FrankMachine() {
    super();
  }

}
