/*
 * Main address module with the code "adresy": it builds its CheckPanel, names and icons, and hands
 * itself to that panel. On registration it subscribes the panel to module changes and registers
 * the NT, TP and TF sub-modules under the same node. Each sub-module panel receives the main
 * panel's dataServer first, so all four views share one data server.
 */
package cz.solrero.check;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModuleChangeListener;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Hlavni modul kontroly adres
 */
public class CheckModul extends AdresyModul
{
    protected Icon icon1 = new ImageIcon(CheckModul.class.getResource("/resource/img/checkpsc/adresy16.png"));
    protected Icon icon2 = new ImageIcon(CheckModul.class.getResource("/resource/img/checkpsc/adresy32.png"));


    public CheckModul()
    {
        // A missing or failing loader only skips the caption, and construction continues.
        try{Loader.getLoader().setCaption("Modul Adres");}catch (Exception ex){}
        // setCheckPanel must run before checkPanel.setModule at the end of the constructor, which
        // reads that field.
        super.setCheckPanel(new CheckPanel());
        setKod("adresy");
        setNazev("Adresy");
        setDlouhyNazev("Adresy");
        setPopis("Adresy ur\u010den\u00e9 ke kontrole");
        setSmallIcon(icon1);
        setLargeIcon(icon2);
        checkPanel.setModule(this);
    }

    @Override
    public ModulePanel getHlavniPanel()
    {
        return checkPanel;
    }

    @Override
	public void onRegister(AppManagerNode node)
    {
        // getHlavniPanel returns checkPanel, which must be a ModuleChangeListener or this cast
        // fails.
        AppManager.getAppManager().addModuleChangeListener(( ModuleChangeListener)getHlavniPanel());

	    //Zaregistruju podmoduly se sdilenym dataServerem
	    CheckNTModul mnt = new CheckNTModul();
	    ((CheckNTPanel) mnt.getHlavniPanel()).setDataServer(((CheckPanel) getHlavniPanel()).dataServer);
	    // The shared data server is set before registration, so the sub-module's panel has it from
	    // the start.
	    mnt.registrujSe(node);

	    CheckTPModul mtp = new CheckTPModul();
	    ((CheckTPPanel) mtp.getHlavniPanel()).setDataServer(((CheckPanel) getHlavniPanel()).dataServer);
	    mtp.registrujSe(node);

	    CheckTFModul mtf = new CheckTFModul();
	    ((CheckTFPanel) mtf.getHlavniPanel()).setDataServer(((CheckPanel) getHlavniPanel()).dataServer);
	    mtf.registrujSe(node);
	}
}
