/*
 * A Swing PlainDocument that passes each inserted string through convertChar character by
 * character before storing it. As a result, the characters the Czech keyboard layout puts on the
 * digit row (+ and ě through é) are stored as the digits 1 to 0, and y or Y as z or Z.
 */
package cz.solrero.postoffice;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class BarCodeReaderDocument
    extends PlainDocument
{
    public BarCodeReaderDocument()
    {
        super();
    }


    @Override
    public void insertString(int offset, String str, AttributeSet attributes)
        throws BadLocationException
    {
        String newStr = "";
        for (int i = 0; i < str.length(); i++) {
            newStr += convertChar(str.charAt(i));
        }
        super.insertString(offset, newStr, attributes);
    }

    /**
     * Characters not listed pass through unchanged, including z, which is not mapped to y.
     */
    public static char convertChar(char c)
    {
        if (c == '+') return '1';
        if (c == 'ě') return '2';
        if (c == 'š') return '3';
        if (c == 'č') return '4';
        if (c == 'ř') return '5';
        if (c == 'ž') return '6';
        if (c == 'ý') return '7';
        if (c == 'á') return '8';
        if (c == 'í') return '9';
        if (c == 'é') return '0';
        if (c == 'y') return 'z';
        if (c == 'Y') return 'Z';
        return c;
    }
}
