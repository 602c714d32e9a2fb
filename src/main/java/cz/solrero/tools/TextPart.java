/*
 * Classifies one mask piece: exactly "*" is HVEZDICKA, any piece containing "_" is PODTRZITKO,
 * anything else is FIXNI; getText returns the piece unchanged.
 */
package cz.solrero.tools;

public class TextPart
{
  public static int FIXNI=0;
  public static int PODTRZITKO=1;
  public static int HVEZDICKA=2;

  private int typCasti = TextPart.FIXNI;
  private String textPart = "";

  public TextPart(String part)
  {
    textPart = part;
    if ( part.equals("*")) typCasti = TextPart.HVEZDICKA;
    else if ( part.indexOf("_") >=0) typCasti = TextPart.PODTRZITKO;
    else typCasti = TextPart.FIXNI;
  }

  public String getText() {
    return textPart;
  }



}
