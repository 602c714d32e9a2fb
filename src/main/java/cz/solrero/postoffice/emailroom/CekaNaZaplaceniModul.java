/*
 * Application module for messages waiting for payment. It exposes public constants for a type code
 * and two settings keys, sets its code, Czech labels and classpath icons, and creates one
 * CekaNaZaplaceniPanel in the constructor. getHlavniPanel returns that panel, and onRegister does
 * nothing.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Tento modul slouzi ke zobrazeni zprav cekajicich na zaplaceni
 */
public class CekaNaZaplaceniModul extends AbstractAppModule
{
	public static final String TYP_IDENTIFIER = "EC";
	public static final String KEY_DISTRIBUTED_MESSAGE_SUBJECT_PREFIX = "E020_VYDANAZPRAVAPREDMET";
	public static final String KEY_DISTRIBUTED_MESSAGE_SENDER_EMAIL = "E020_VYDANAZPRAVASENDER";
	
	private static final String iconSmallResource = "/resource/img/podatelna/ceka_na_zaplaceni16.png";
	private static final String iconLargeResource = "/resource/img/podatelna/ceka_na_zaplaceni16.png";
	private TabbedModulePanel panel = null;

	public CekaNaZaplaceniModul()
	{
	    setKod("cekaNaZaplaceni");
	    setNazev("Čeká na zaplacení");
	    setDlouhyNazev("Čeká na zaplacení");
	    setPopis("Čeká na zaplacení");
	    // ImageIcon(URL) throws on a null URL, so the icon resources must be on the classpath for
	    // the module to construct.
	    setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
	    setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
	    // The panel is built once here and receives this module as its owner.
	    panel = new CekaNaZaplaceniPanel(this);
	}    

	public void onRegister(AppManagerNode node)
	{
	}

	@Override
	public ModulePanel getHlavniPanel()
	{
	    return panel;
	}
}
