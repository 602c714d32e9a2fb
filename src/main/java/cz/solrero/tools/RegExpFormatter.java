package cz.solrero.tools;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;

public class RegExpFormatter extends JFormattedTextField.AbstractFormatter
{
   private Pattern pattern;
   private Matcher matcher;

   public void setPattern(Pattern pattern) {
      this.pattern = pattern;
   }

   public Pattern getPattern() {
      return this.pattern;
   }

   public RegExpFormatter(Pattern pattern) {
      setPattern(pattern);
   }

   public RegExpFormatter(String pattern) {
      this(Pattern.compile(pattern));
   }



   /**
    * Parses <code>text</code> returning an arbitrary Object. Some
    * formatters may return null.
    * <p>
    * If a <code>ParseException</code> is thrown, the <code>error</code>
    * will be invoked on the controlling <code>JFormattedTextField</code>.
    *
    * @throws ParseException if there is an error in the conversion
    * @param text String to convert
    * @return Object representation of text
    */
   public Object stringToValue(String text) throws ParseException {
      // The whole text must match, not just a part of it; the input string itself is returned as
      // the value.
      matcher = getPattern().matcher(text);
      if (matcher.matches()) {
         return text;
      }
      // Error offset 0 is fixed and does not point to where matching failed.
      throw new ParseException("blee",0);
   }

   /**
    * Returns the string value to display for <code>value</code>.
    *
    * @throws ParseException if there is an error in the conversion
    * @param value Value to convert
    * @return String representation of value
    */
   public String valueToString(Object value) throws ParseException {
      // Null and non-String values throw, so a field with no value cannot be displayed through
      // this formatter.
      if (! (value instanceof String))
         throw new ParseException("blee",0);

      String val = value.toString();
      matcher = getPattern().matcher(val);
      if (matcher.matches()) {
         return val;
      }
      throw new ParseException("blee",0);
   }
}
