/*
 * Module for correctly entered addresses. It sets the loader caption and ignores any failure
 * there, installs a CheckTPPanel, and takes the code adresyTP with its names, description and 16
 * and 32 px icons. It hands itself to the panel last; CheckPanel maps adresyTP to a status 1
 * filter.
 */
package cz.solrero.check;

import cz.solrero.application.Loader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CheckTPModul extends AdresyModul{

    protected Icon icon1 = new ImageIcon(CheckTPModul.class.getResource(
			"/resource/img/checkpsc/spravneadr16.png"));

    protected Icon icon2 = new ImageIcon(CheckTPModul.class.getResource(
			"/resource/img/checkpsc/spravneadr32.png"));

    public CheckTPModul() {
        try {
            Loader.getLoader().setCaption(
                            "Modul správně zadaných adres"
                            );
        } catch (Exception e) {
        }

        super.setCheckPanel(new CheckTPPanel());

        setKod("adresyTP");
        setNazev("Správné adresy");
        setDlouhyNazev("Správné adresy");
        setPopis("Správné adresy");
        setSmallIcon(icon1);
        setLargeIcon(icon2);

        checkPanel.setModule(this);
    }
}
