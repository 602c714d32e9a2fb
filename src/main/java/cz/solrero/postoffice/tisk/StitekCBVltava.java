/*
 * Builds barcode text as "09", then the variable symbol zero-padded to ten characters, then the
 * declared value zero-padded to seven, then "xx".
 */
package cz.solrero.postoffice.tisk;

/**
 * Generator podkladu pro carovy kod.
 */
public class StitekCBVltava
{
  public static String getCarovyKod(Object p000_vs, Object p000_udana)
  {
    String prefix = "09";
    String vs = "";
    String udana = "";
    String suffix = "xx";

    if (p000_vs == null)
      vs = "0000000000";
    else
      vs = p000_vs.toString();
    while (vs.length() < 10)
      vs = "0" + vs;

    if (p000_udana == null)
      udana = "0000000";
    else
    {
      if (p000_udana instanceof Number)
        udana = "" + ( (Number) p000_udana).intValue();
      else
      udana = p000_udana.toString();
      while (udana.length() < 7)
        udana = "0" + udana;
    }

    return prefix + vs + udana + suffix;
  }

}
