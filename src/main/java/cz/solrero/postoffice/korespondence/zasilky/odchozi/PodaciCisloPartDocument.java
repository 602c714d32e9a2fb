/*
 * A plain text document for one part of a submission number. An insert that would exceed
 * maxLength, or that contains a non-digit while digitsOnly is set, is dropped whole; accepted text
 * is uppercased.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class PodaciCisloPartDocument extends PlainDocument
{

	boolean digitsOnly = true;
	int maxLength = 9;
	public PodaciCisloPartDocument(int maxLength, boolean digitsOnly)
	{
		super();
		this.digitsOnly = digitsOnly;
		this.maxLength = maxLength;
	}
	@Override
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		int delka = getLength();
		// No truncation: with maxLength 9 and 7 characters present, pasting "123" inserts nothing.
		if (delka + str.length() > maxLength)
		{
			return;
		}
		
		if (digitsOnly)
		{
			for (int i=0; i<str.length(); i++)
			{
				if (!Character.isDigit(str.charAt(i)))
				{
					return;
				}
			}
		}
		
		if (str!=null)
		{
			str = str.toUpperCase();
		}
		try
		{
			super.insertString(offs, str, a);
		} catch (BadLocationException ex1)
		{
		}
	}

}
