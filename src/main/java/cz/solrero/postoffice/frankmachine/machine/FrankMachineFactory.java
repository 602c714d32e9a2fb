/*
 * Maps integer type ids to machine drivers. The one-argument factory builds a fresh driver on each
 * call, except for Ultimail, which comes from UltimailFrankMachine.getSingelton; Ultimail and
 * Frama are allowed only when their PostOfficeCustomizations flags are set. The two-argument
 * factory also remembers the last id and driver in static fields so that repeated calls can reuse
 * them. Unknown or disabled ids end in CreateFrankMachineException.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.frankmachine.exception.CreateFrankMachineException;

public class FrankMachineFactory {

  public static Integer NEOPOST_IJ35 = new Integer(1);

  public static Integer FP_ULTIMAIL = new Integer(2);

  public static Integer NEOPOST_IJ40 = new Integer(3);

  public static Integer FRAMA = new Integer(4);

  public static Integer NEOPOST_IJ65 = new Integer(5);

  public static Integer NEOPOST_IJ80 = new Integer(6);


  /**
   * Matching uses id.equals, so only an Integer with the same value selects a machine; a Long 1 or
   * a String "1" falls through to the exception, and a null id throws NullPointerException.
   */
  public static AFrankMachine factory(Object id) throws
      CreateFrankMachineException {

    if (id.equals(NEOPOST_IJ35))
      return new NeopostIJ35FrankMachine();
    if (id.equals(FP_ULTIMAIL) && PostOfficeCustomizations.isUseUltimail())
      return UltimailFrankMachine.getSingelton();
    if (id.equals(NEOPOST_IJ40))
      return new NeopostIJ40FrankMachine();
    if (id.equals(NEOPOST_IJ65))
            return new NeopostIJ65FrankMachine();
    if (id.equals(FRAMA) && PostOfficeCustomizations.isUseFrama())
      return new FramaFrankMachine();
    if (id.equals(NEOPOST_IJ80))
      return new NeopostIJ80FrankMachine();

    throw new CreateFrankMachineException();
  }
  static AFrankMachine frankMachine = null;
  static Object lastId = null;




  /**
   * Only the IJ35 and Ultimail branches store into frankMachine, so the other types are rebuilt on
   * every call. lastId is set before the id is checked, so an unknown id still clears the cache.
   * This Ultimail branch does not consult isUseUltimail.
   */
  public static AFrankMachine factory(Object id, boolean newInstance) throws
      CreateFrankMachineException {

    if (!newInstance) {
      if (lastId != null && frankMachine != null && lastId.equals(id))
        return frankMachine;
    }
    lastId = id;
    frankMachine = null;

    if (id.equals(NEOPOST_IJ35)) {
      frankMachine = new NeopostIJ35FrankMachine();
      return frankMachine;
    }
    if (id.equals(FP_ULTIMAIL)) {
      frankMachine = UltimailFrankMachine.getSingelton();
      return frankMachine;
    }
    if (id.equals(NEOPOST_IJ40))
      return new NeopostIJ40FrankMachine();
    if (id.equals(NEOPOST_IJ65))
      return new NeopostIJ65FrankMachine();
    if (id.equals(FRAMA) && PostOfficeCustomizations.isUseFrama())
      return new FramaFrankMachine();
    if (id.equals(NEOPOST_IJ80))
      return new NeopostIJ80FrankMachine();

    throw new CreateFrankMachineException();
  }

}
