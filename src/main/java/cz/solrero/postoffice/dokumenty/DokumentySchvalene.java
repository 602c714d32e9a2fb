package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.template.Template;

/**
 * Založka s dokumenty, které jsou označeny jako schválené
 */
public class DokumentySchvalene extends AbstractDokumentyZalozka implements DokumentZobrazovac {
    public Template initContent () {
        return null;
    }

    public String getId () {
        return null;
    }

    public String getCaption () {
        return null;
    }

}
