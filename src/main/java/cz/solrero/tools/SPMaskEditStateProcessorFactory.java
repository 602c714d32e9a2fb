/*
 * Creates the character processors that mask states apply to accepted characters; each call
 * returns a new object.
 */
package cz.solrero.tools;

public class SPMaskEditStateProcessorFactory {

  public static SPMaskEditStateProcessor upperCase() {
    return new UpperCaseProcessor();
  }

  public static SPMaskEditStateProcessor lowerCase() {
    // The anonymous class keeps Object equality, so addProcessor never merges two lowerCase()
    // results.
    return new SPMaskEditStateProcessor() {
      public char zpracujZnak(char incChar) {
        return Character.toLowerCase(incChar);
      }
    };
  }

  public static SPMaskEditStateProcessor dot2comma() {
    return new Dot2CommaProcessor();
  }

  public static SPMaskEditStateProcessor comma2dot() {
    return new Comma2DotProcessor();
  }

}
