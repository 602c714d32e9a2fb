/*
 * Collects the calculator's shipments into a list at construction; calling initialize again
 * appends only entries the list does not already contain, as judged by equals.
 */
package cz.solrero.postoffice;

import cz.solrero.calc.KalkApi;

import java.util.ArrayList;

public class ZasilkySource
{
    private ArrayList zasilky = new ArrayList();
    
    public ZasilkySource()
    {
        initialize();
    }
    
    public void initialize()
    {
        cz.solrero.calc.Zasilka[] vsechnyZasilky = KalkApi.getZasilky();
        
        // A null array from KalkApi leaves the list unchanged.
        if (vsechnyZasilky != null)
        {
            for (int i=0; i < vsechnyZasilky.length; i++)
            {
                cz.solrero.calc.Zasilka z = vsechnyZasilky[i];

                if (z != null && !zasilky.contains(z))
				{
                    zasilky.add(z);
				}
            }
        }
    }
}
