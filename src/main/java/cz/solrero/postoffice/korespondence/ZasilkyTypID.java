package cz.solrero.postoffice.korespondence;

/**
 * Požadovaná ID typu zásilky
 */
public class ZasilkyTypID
{
    /**
     * Standardní doporučená zásilka. Pevně nastaveno.
     */
    public final static Integer STANDARTNI_DOPORUCENA = 900;
    
    /**
     * Doporučená zásilka. Pevně nastaveno.
     */
    public final static Integer DOPORUCENA = 602;
}
