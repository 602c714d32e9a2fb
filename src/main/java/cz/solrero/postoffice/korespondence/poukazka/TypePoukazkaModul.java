/*
 * Defines a postal-order module for one fixed type. The constructor picks the code and names from
 * that type and builds a TypePoukazkaPanel with the same type, which getHlavniPanel returns.
 * Registration adds no child modules.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;

/**
 * Poukazkový modul
 */
public class TypePoukazkaModul extends AbstractAppModule
{
    private PoukazkaType poukazkaTyp = null;
    
    private TypePoukazkaPanel typePoukazkaPanel = null;
    
    /**
     * Konstruktor
     * 
     * @param poukazkaTyp
     */
    public TypePoukazkaModul(PoukazkaType poukazkaTyp)
    {
        // Must not be null, since myInit calls equals on it.
        this.poukazkaTyp = poukazkaTyp;
        
        myInit();
    }
    
    private void myInit()
    {
        // Only VYDAJOVA gets the vydajova code and names; PRIJMOVA and also UNKNOWN fall to the
        // prijmova branch.
        if(poukazkaTyp.equals(PoukazkaType.VYDAJOVA) == true) {
            setKod("modul.poukazka.vydajova");
            setNazev("V\u00fddajov\u00e9 pouk\u00e1zky");
            setDlouhyNazev("V\u00fddajov\u00e9 pouk\u00e1zky");
            setPopis("V\u00fddajov\u00e9 pouk\u00e1zky");
        } else {
            setKod("modul.poukazka.prijmova");
            setNazev("P\u0159\u00edjmov\u00e9 pouk\u00e1zky");
            setDlouhyNazev("P\u0159\u00edjmov\u00e9 pouk\u00e1zky");
            setPopis("P\u0159\u00edjmov\u00e9 pouk\u00e1zky");
        }
        
        typePoukazkaPanel  = new TypePoukazkaPanel(this, poukazkaTyp);
    }
    
    @Override
    public ModulePanel getHlavniPanel()
    {
        return typePoukazkaPanel;
    }
    
    public void onRegister(AppManagerNode node)
    {
    }
}
