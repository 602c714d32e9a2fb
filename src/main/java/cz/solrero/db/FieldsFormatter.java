/*
 * Keeps an input mask in a MaskFormatter, while both conversions always return an empty string.
 */
package cz.solrero.db;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.MaskFormatter;

public class FieldsFormatter extends JFormattedTextField.AbstractFormatter
{
	MaskFormatter maskFormatter = new MaskFormatter();
	DefaultFormatter defaultFormatter = null;
	
	public void setMask(String maska)
	{
		try
		{
			// An invalid mask throws ParseException, which is ignored, so getMask keeps returning
			// the previous mask.
			maskFormatter.setMask(maska);
		}
		catch(ParseException ex)
		{
		}
	}

	public String getMask()
	{
		return maskFormatter.getMask();	
	}

	public Object stringToValue(String text)
	{
		return "";	
	}

	public String valueToString(Object value)
	{
		return "";	
	}
}
