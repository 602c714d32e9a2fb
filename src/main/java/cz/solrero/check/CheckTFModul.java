/*
 * Module for incorrectly entered addresses. It sets the loader caption and ignores any failure
 * there, installs a CheckTFPanel, and takes the code adresyTF with its names, description and 16
 * and 32 px icons. adresyTF is the code that CheckPanel maps to status 0 and that CheckTFPanel
 * checks before it loads suggestions.
 */
package cz.solrero.check;

import cz.solrero.application.Loader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CheckTFModul extends AdresyModul{

    protected Icon icon1 = new ImageIcon(CheckTFModul.class.getResource(
			"/resource/img/checkpsc/nespravneadr16.png"));

    protected Icon icon2 = new ImageIcon(CheckTFModul.class.getResource(
			"/resource/img/checkpsc/nespravneadr32.png"));

    public CheckTFModul() {
        try {
            Loader.getLoader().setCaption(
                            "Modul chybných adres"
                    );
        } catch (Exception e) {
        }

        super.setCheckPanel(new CheckTFPanel());

        setKod("adresyTF");
        setNazev("Nesprávné adresy");
        setDlouhyNazev("Nesprávné adresy");
        setPopis("Adresy chybně zadané");
        setSmallIcon(icon1);
        setLargeIcon(icon2);

        // Runs last, so the module handed to the panel already carries its code, names and icons.
        checkPanel.setModule(this);
    }
}
