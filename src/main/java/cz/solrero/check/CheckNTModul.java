/*
 * Sub-module for addresses not yet checked, with the code "adresyNT": it builds its CheckNTPanel,
 * names and icons, and hands itself to the panel. CheckModul gives that panel the shared data
 * server before registering it.
 */
package cz.solrero.check;

import cz.solrero.application.Loader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Modul "nezkontrolovane adresy"
 */
public class CheckNTModul extends AdresyModul
{
    protected Icon icon1 = new ImageIcon(this.getClass().getResource("/resource/img/checkpsc/nezkontrolovaneadr16.png"));
    protected Icon icon2 = new ImageIcon(this.getClass().getResource("/resource/img/checkpsc/nezkontrolovaneadr32.png"));


    public CheckNTModul()
    {
        try{Loader.getLoader().setCaption("Modul nezkontrolovan\u00fdch adres");}catch (Exception ex){}
        super.setCheckPanel(new CheckNTPanel());
        setKod("adresyNT");
        setNazev("Nezkontrolovan\u00e9 adresy");
        setDlouhyNazev("Nezkontrolovan\u00e9 adresy");
        setPopis("Dosud nezkontrolovan\u00e9 adresy");
        setSmallIcon(icon1);
        setLargeIcon(icon2);
        checkPanel.setModule(this);
    }
}
