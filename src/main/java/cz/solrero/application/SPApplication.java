package cz.solrero.application;

import java.awt.Font;

/**
 * Rozhrani pro aplikace: ukonceni aplikace a vychozi fonty.
 */
public interface SPApplication
{

    /**
     * Metoda pro ukoncovani aplikace s navratovym kodem
     * @param exitCode
     * @return boolean uspesne ukonceno nebo false
     */
    public boolean exitApp(int exitCode);

    /**
     * Metoda pro ukoncovani aplikace
     * @return boolean uspesne ukonceno nebo false
     */
    public boolean exitApp();

    /**
     * Metoda, která vrací font daného stylu
     * @param style
     */
    public Font getDefaultFont(int style);

    /**
     * Vrací defaultní font pro aplikaci
     * @return font
     */
    public Font getDefaultFont();


}
