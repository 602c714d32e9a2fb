/*
 * Fills a message template in two passes: the first substitutes %s placeholders from fill and sets
 * aside the value for each %n, and the second inserts those values and replaces a following
 * word/x/ marker with Declension.decline's result for that number.
 */
package cz.solrero.tools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SPFormatter {
  public static String templateFillIn(String rawMessage, String[] fill) {
    if (rawMessage==null)
      return rawMessage;
    Pattern p = Pattern.compile("(%s|%n)");
    Matcher m = p.matcher(rawMessage);
    StringBuffer sb = new StringBuffer();

    ArrayList numbers = new ArrayList();
    int itemNo = 1;
    // Both placeholder kinds share one counter, so in "%s %n" the %s takes fill[0] and the %n
    // takes fill[1].
    while (m.find()) {
      if (m.group().equals("%n")) {
        m.appendReplacement(sb, "%n");
        numbers.add(fill[itemNo-1]);
      } else {
        try {
          m.appendReplacement(sb,Matcher.quoteReplacement(fill[itemNo-1]));
        } catch (ArrayIndexOutOfBoundsException ex) {
          m.appendReplacement(sb, "?");
        }
      }
      itemNo++;
    }

    m.appendTail(sb);
    Pattern num = Pattern.compile("%n");
    Pattern chceSklonovat = Pattern.compile("(\\w+?)/([a-zA-Z0-9_]+)/");

    String tmp = sb.toString();
    int matchNo = 0;
    Matcher num_match = num.matcher(tmp);
    Declension decl = new Declension();
    // Each loop step rebuilds tmp without the current %n and resets the matcher on it, so find
    // reaches the next %n; for example "ma %n kus/x/" with value "3" becomes "ma 3 " followed by
    // decline("kus", "x", 3).
    while (num_match.find()) {
      String tmp2 = tmp.substring(0, num_match.start());
      // misto %n se dosadi cislo
      tmp2 = tmp2 + (String) numbers.get(matchNo);
      // je za tim /pad/sg/
      Matcher sklonovat = chceSklonovat.matcher(tmp.substring(num_match.end()));
      if (sklonovat.find()) {
        int number = 0;
        try {
            // A non-numeric value is declined as 0.
            number =Integer.parseInt((String) numbers.get(matchNo));
        } catch (NumberFormatException ex1) {
        }
        tmp2 = tmp2 + sklonovat.replaceFirst(decl.decline(sklonovat.group(1), sklonovat.group(2),number));
      } else {
        tmp2 = tmp2 + tmp.substring(num_match.end());
      }

      tmp = tmp2;
      num_match.reset(tmp);
      matchNo++;
    }

    return tmp;
  }
  
}
