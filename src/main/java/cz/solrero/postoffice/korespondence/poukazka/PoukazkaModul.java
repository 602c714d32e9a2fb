/*
 * Defines the parent postal-order module. It sets code, names and icons, creates a
 * TypePoukazkaPanel with type UNKNOWN as its main panel, and on registration adds two
 * TypePoukazkaModul children, one for VYDAJOVA and one for PRIJMOVA.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;

import javax.swing.ImageIcon;

/**
 * Základní modul poukázek
 */
public class PoukazkaModul extends AbstractAppModule
{
    /**
     * Absolute resource paths, so getClass().getResource resolves them from the classpath root.
     */
    private final String iconSmallResource = "/resource/img/poukazka16.png";
    private final String iconLargeResource = "/resource/img/poukazka32.png";

    
    TypePoukazkaPanel panel = null;
    
    /**
     * Konstruktor
     */
    public PoukazkaModul()
    {
        setKod("modul.poukazka");
        setNazev("Pouk\u00e1zky");
        setDlouhyNazev("Pouk\u00e1zky");
        setPopis("Pouk\u00e1zky");

        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

        // The parent panel gets UNKNOWN, while each child module passes its own fixed type.
        panel = new TypePoukazkaPanel(this, PoukazkaType.UNKNOWN);
        
        initActions();
    }
    
    @Override
    public ModulePanel getHlavniPanel()
    {
        return panel;
    }

    /**
     * Registruje podmoduly výdajových a příjmových poukázek.
     */
    public void onRegister(AppManagerNode node) {
        // Each child builds its own code, names and panel from its type and registers under the
        // node passed here.
        AppModule modul = new TypePoukazkaModul(PoukazkaType.VYDAJOVA);
        modul.registrujSe(node);
        
        modul = new TypePoukazkaModul(PoukazkaType.PRIJMOVA);
        modul.registrujSe(node);
    }

    private void initActions()
    {
    }
}
