/*
 * AdresarPanel subclass that only passes its module to the AdresarPanel constructor.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.appmanager.AbstractAppModule;

public class PotDarciPanel extends AdresarPanel
{

    public PotDarciPanel(AbstractAppModule m)
    {
        super(m);
    }
}
