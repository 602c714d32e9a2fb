/*
 * Gives static, read-only access to two import options, each read straight from
 * NastaveniVlastnostiContentPane, and the private constructor keeps the class from being
 * instantiated.
 */
package cz.solrero.bundler;

public class BundlerSettings{
	/**
     * Creates a new instance of BundlerSettings 
     */
    private BundlerSettings() {
    }
    
    public static boolean isKontrolovatPSCPriImportu(){
        return NastaveniVlastnostiContentPane.isCheckZIPDuringImport();
    }
    
    public static boolean isDoplnovatPostuPriImportu(){
        return NastaveniVlastnostiContentPane.isFillPostaDuringImport();
    }
         
    
}
