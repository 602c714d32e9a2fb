package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;

/**
 * Pomocné metody
 */
public class PoukazkaUtil
{
    /**
     * Privátní konstruktor
     */
    private PoukazkaUtil()
    {
    }
    
    /**
     * Přehození hodnot adres v aktuálním záznamu.
     * 
     * @param dataSource
     */
    public static void switchAddress(DataSource dataSource) {
        switchAddress(dataSource, dataSource.getCurrentRow());
    }

    /**
     * Přehození hodnot adres v záznamu.
     * 
     * @param dataSource zdroj dat, ve kterém se odehraje přehození
     * @param indexRow index řádku datového zdroje
     */
    public static void switchAddress(DataSource dataSource, int indexRow)
    {
        // Pairs each P000_AD_ column with its P000_OD_ twin, e.g. P000_AD_JMENO with
        // P000_OD_JMENO, and swaps their values in the given row.
        final String[] adresat = dataSource.getColumnsNameByPrefix("P000_AD_");
        final String[] odesilatel = new String[adresat.length];
        for(int i = 0; i < adresat.length; i++) {
            // replaceAll treats "_AD_" as a regular expression; it has no special characters, so
            // this is a literal replacement of every occurrence.
            odesilatel[i] = adresat[i].replaceAll("_AD_", "_OD_");
        } 

        dataSource.switchValues(adresat, odesilatel, indexRow);
    }
    
    /**
     * Typ poukázky.
     * 
     * @param dataSource datový zdroj poukázek
     */
    public static PoukazkaType poukazkaType(DataSource dataSource) {
        return poukazkaType(dataSource, dataSource.getCurrentRow());
    }
    
    /**
     * Typ poukázky pro záznam s daným indexem. 
     * 
     * @param dataSource zdroj dat
     * @param indexRow index řádku zdroje dat
     * @return typ poukázky vzhledem k hodnotě pole <code>P000_TYP</code> daného řádku
     */
    public static PoukazkaType poukazkaType(DataSource dataSource, int indexRow)
    {
        // Only the exact values "PP" and "PV" are recognised; null or any other value gives
        // UNKNOWN.
        final Object pomTyp = dataSource.getValueAt(indexRow, "P000_TYP");
        if(pomTyp == null)
        {
            return PoukazkaType.UNKNOWN;
        }
        if(pomTyp.equals("PP"))
        {
            return PoukazkaType.PRIJMOVA;
        }
        if(pomTyp.equals("PV"))
        {
            return PoukazkaType.VYDAJOVA;
        }
        return PoukazkaType.UNKNOWN;
    }
    
    /**
     * Swaps income and expenditure; anything else, including UNKNOWN, gives UNKNOWN.
     */
    public static PoukazkaType invertType(PoukazkaType type)
    {
        if(type.equals(PoukazkaType.PRIJMOVA) == true)
        {
            return PoukazkaType.VYDAJOVA;
        }
        if(type.equals(PoukazkaType.VYDAJOVA) == true)
        {
            return PoukazkaType.PRIJMOVA;
        }
        return PoukazkaType.UNKNOWN;
    }
}
