package cz.solrero.tools;

import javax.swing.JLabel;

/**
 * Třída obsahující užitečné metody pro práci s Stringy
 */
public class StringUtil {

    /**
     * Zda řetězec je prázdný
     * @param value
     * @return
     */
    public static boolean isEmpty(String value){
        if (value==null)
            return true;
        return value.trim().equals("");
    }


    /**
     * Pokud je hodnota null, tak vrátí prázdný řetězec, jinak zkonvertuje
     * pomocí toString to string.
     * @param value
     * @return
     */
    public static String dropNull(Object value){
        if (value==null)
            return "";
        // String concatenation calls toString, for example 5 becomes "5".
        return value+"";
    }

    /**
     * Spojuje stringy dohromady. Metoda má 1 povinný parametr,
     * kterým je pole řetězců, kde sudý index je řetězec a lichý
     * je oddělovač. Oddělovač se vkládá, pokud jsou oba řetězce
     * vedle sebe vypněny. Pokud je jeden z řetězců null, tak 
     * se přeskakuje.
     * @param strings
     * @return
     */
    public static String concat(String ... strings){
        if (strings==null)
            return null;

        if (strings.length==1){
            // A single argument is returned as it is, even if it is null or empty.
            return strings[0];
        }

        String ret="";
        String sep=null;
        for (int i = 0; i < strings.length; i++) {
            if (i%2==0){
                if (strings[i] != null){
                    if (sep!=null && !"".equals(ret)){
                        ret+=sep;
                    }
                    ret+=strings[i];
                }
            } else {
                sep=strings[i];
            }
        }
        return "".equals(ret) ? null : ret;
    }

    public static JLabel getHtmlLabel(String text){
        return new JLabel(getHtmlText(text));
    }

    public static String getHtmlText(String text){
        // text is not escaped, so any HTML in it is rendered.
        return "<html><body>"+text+"</body></html>";
    }

    public static String trim(String text){
        if (text==null){
            return null;
        }
        return text.trim();
    }

  public static String convert( Integer integer ){
     if ( integer == null )
        return "";
     return integer.toString();
  }

  public static String doplnLevoStraneNuly(int maxVelikostRetezce, String retezec) {
     if ( retezec == null )
        return retezec;
     if ( retezec.length() > maxVelikostRetezce )
        return retezec;
     // Prepends maxVelikostRetezce zeros and then keeps the rightmost maxVelikostRetezce
     // characters, so "12" with 5 gives "00012". Longer input is returned unchanged.
     for ( int i = 0; i < maxVelikostRetezce; i++ ) {
        retezec = "0" + retezec;
     }
     return retezec.substring(retezec.length()-maxVelikostRetezce,retezec.length());
  }

  /**
   * Vrátí jenom nejpravější část řetězce
   * @param str řetězec
   * @param length délka
   * @return celý, pokud je kratší, jinak řtězec rekací
   */
  public static String right( String str, int length ){
     if ( str == null )
        return null;
     if ( str.length() <= length )
        return str;
     // A negative length makes substring throw.
     return str.substring(str.length()-length);
  }

  public static String left( String str, int length ){
     if ( str == null )
        return null;
     if (length > str.length())
       return str;
     // A negative length throws StringIndexOutOfBoundsException.
     return str.substring(0,length);
  }

  public static void main(String[] args) {
    String test=new String("sss");
    test=null;
 System.err.println( StringUtil.doplnLevoStraneNuly(5,"123456") );
  };

    /**
     * vrátí text takový, aby byl max. velký = maxRowLength - pokud některé slovo bude větší než max. řádek,
     * tak bude mít větší a to je dáno možnou kombinací nedělitelnosti slov a nepřítonosti
     * algoritmu použitého ke zjištění, zda není možno vzít další slovo.
     *
     * @param text
     * @param maxRowLength
     * @return
     */
    public static String makeArticleWithFixedRowLength(String text, int maxRowLength) {
        // Runs of whitespace, including newlines, are collapsed to single spaces first. A null
        // text throws.
        text = text.replaceAll( "[\\s]+"," ");
        String result = "";
        int index = 0;
        while (!text.isEmpty()) {
            int nextIndex = 0;
            index = 0;
            // Moves word by word while the space after the next word still falls within
            // maxRowLength, then breaks the line at the current space. The search starts at
            // index+1, so a leading space is never a break point.
            do {
                index = text.indexOf(' ', index+1);
                if ( index > -1 )
                    nextIndex = text.indexOf(' ', index+1);
            } while (index != -1 && nextIndex <= maxRowLength && nextIndex != -1 );
            // The text is split only if a space was found and more words follow or the rest is too
            // long. Otherwise the remainder is added as the last line.
            if (index != -1 && (nextIndex != -1 || text.length() > maxRowLength) ) {
                result = result + text.substring(0, index) + '\n';
                text = text.substring(index + 1);
            } else {
                result += text;
                text = "";
            }
        }
        return result;
    }



}
