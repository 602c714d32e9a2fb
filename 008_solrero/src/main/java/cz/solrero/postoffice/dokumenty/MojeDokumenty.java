package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.template.Template;

/**
 * Tab for the user's own documents; content, id and caption are null.
 */
public class MojeDokumenty extends AbstractDokumentyZalozka implements DokumentZobrazovac {

    public Template initContent() {
        return null;
    }


    public String getId() {
        return null;
    }

    public String getCaption() {
        return null;
    }

}
