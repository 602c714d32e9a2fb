package cz.solrero.check;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Jednoduchý kontejner pro držení návrhů k jednotlivým adresám.
 */
public class NavrhyContainer {

    /**
     * A shared static map keyed by Adresa, so lookups depend on the equals and hashCode of Adresa.
     */
    private static HashMap<Adresa,ArrayList> navrhy = new HashMap<Adresa,ArrayList>();


    public static void setNavrhy(HashMap<Adresa,ArrayList> noveNavrhy) {
        // Replaces the entire map by reference, and later writes go into the map that was passed
        // in.
        navrhy = noveNavrhy;
    }

    public static HashMap getNavrhy() {
        return navrhy;
    }

    /**
     * Vrací data server s uloženými návrhy pro danou adresu.
     */
    public static CompareAdresaDataServer getNavrhyFor(Adresa a) {
        // An address without an entry passes null on to getNavrhyDataServer.
        return (CompareAdresaDataServer) AdressChecker.getNavrhyDataServer(navrhy.get(a));
    }

    public static void setNavrhyFor(Adresa a, ArrayList navrhyProAdresu) {
        navrhy.put(a, navrhyProAdresu);
    }

    public static void removeNavrhyFor(Adresa a) {
        navrhy.remove(a);
    }

}
