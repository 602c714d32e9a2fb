/*
 * Groups the template settings under one parent node. The constructor sets its code, names and
 * shared icons. onRegister creates a TemplateModule and an EventModule and registers each under
 * the node it is given. activate does nothing.
 */
package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Implementuje virtuální modul Šablony. Z jeho mateřského panelu dosáhneme
 * do obou modulů, které reprezentuje.
 *
 */
public class TemplateMasterModul extends MasterModul {
    protected Icon icon1 =
        new ImageIcon(ZasilkyModul.class.getResource("/resource/img/postoffice16.png"));
    protected Icon icon2 =
        new ImageIcon(ZasilkyModul.class.getResource("/resource/img/postoffice32.png"));


    public TemplateMasterModul() {
        super();
        setExecuteOnly(true);
        setKod("nastaveni.sablon.master");
        setNazev("Nastavení šablon");
        setDlouhyNazev(getNazev());
        setPopis(getNazev());

        setSmallIcon(this.icon1);
        setLargeIcon(this.icon2);

        // Any failure while setting the loader caption is swallowed, so it cannot stop the module
        // from being built.
        try {
            Loader.getLoader().setCaption("Modul " + getNazev());
        } catch (Exception ex) {}
    }

    public void activate() {}

    public void onRegister(AppManagerNode yourParent) {
        (new TemplateModule()).registrujSe(yourParent);
        (new EventModule()).registrujSe(yourParent);
    }

} // TemplateMasterModul
