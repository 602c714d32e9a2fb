/*
 * Wizard subclass whose constructor only calls the Wizard constructor, adding nothing.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.ui.Wizard;

public class PoslatHromadne extends Wizard
{

    public PoslatHromadne()
    {
        super();
    }
}
