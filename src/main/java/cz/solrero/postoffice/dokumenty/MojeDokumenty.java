package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.template.Template;
import cz.solrero.integ.dokserv.DokservAPI;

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

    /**
     * Stav schvalovani dokumentu dokumentoveho serveru (2 = schvalen); null, kdyz dokument
     * schvalovanim neprochazi, neexistuje nebo server neni k dispozici.
     */
    public static Integer checkDokumentState(Integer idDokumentu) {
        return DokservAPI.getStavDokumentu(idDokumentu);
    }

}
