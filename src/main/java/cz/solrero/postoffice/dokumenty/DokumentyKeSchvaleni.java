package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.template.Template;

/**
 * Založka s dokumenty, u kterých je vyžadováno schválení
 */
public class DokumentyKeSchvaleni extends AbstractDokumentyZalozka implements DokumentZobrazovac {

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
