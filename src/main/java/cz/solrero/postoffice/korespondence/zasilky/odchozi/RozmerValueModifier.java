/*
 * Value modifier for dimension values held in millimetres, shared through a single instance that
 * is created lazily on the first getInstance call. After table editing, a value ending in "cm" is
 * turned into millimetres, and any other text is looked up as a size category by KalkApi. For
 * display, a positive number is shown as its category followed by the millimetres, or just as
 * millimetres when no category matches.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.calc.KalkApi;
import cz.solrero.db.ValueModifier;

public class RozmerValueModifier extends ValueModifier {
    private static RozmerValueModifier instance=null;
    public static RozmerValueModifier getInstance()
    {
        if (instance==null)
        {
            instance=new RozmerValueModifier();
        }
        return instance;    
    }
    
    private RozmerValueModifier()
    {
    }
    
    /**
     * Example: "12 cm" becomes "12 CM", then the prefix "12 " is trimmed and parsed to 12, giving
     * "120". A prefix that is not a number is printed, and the value falls through to the
     * superclass. Text without "CM" becomes the category's size only when KalkApi returns a
     * positive value; results are returned as Strings.
     */
    public Object modifyValueAfterTableEditing(Object value) {
		if (value instanceof String)
		{
			String upper=((String)value).toUpperCase();
			if (upper.endsWith("CM"))
			{
		        try{ int cmValue=Integer.parseInt(upper.substring(0,upper.length()-2).trim());
		            return String.valueOf(cmValue*10);
		        } catch (NumberFormatException ex)
		        {
		            System.out.println("RozmerValueModifier - toto neni cislo: "+upper);
		        }
			}
			else
			{			
				int rozmer=KalkApi.getRozmerProKategorii(((String)value).toUpperCase());
			    if (rozmer>0)
					return String.valueOf(rozmer);				
			}
		}		
        return super.modifyValueAfterTableEditing(value);
    }

    public Object getShowFormat(Object value)
    {
        if (value instanceof Number)
        {
            int valueMM=((Number)value).intValue();            
            // Zero or negative values skip the category lookup and go to the superclass format.
            // Example: 250 with category "A" shows as "A (250 mm)"; with a null or empty category
            // it shows as "250 mm".
            if (valueMM>0)
            {
                String kategorie=KalkApi.getKategorieProRozmer(valueMM);
                if ((kategorie!=null)&&(kategorie.length()>0))
                {
                    return kategorie+" ("+valueMM+" mm)";
                }
                else
                {
                    return valueMM+" mm";
                }
            }
        }
        return super.getShowFormat(value);
    
    }

}
