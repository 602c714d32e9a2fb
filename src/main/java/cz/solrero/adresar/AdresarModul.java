/*
 * Describes the address-book module to the application framework: the constructor sets the loader
 * caption, module code, names and icons, then builds the one AdresarPanel that serves as the main
 * panel and receives the menu bar.
 */
package cz.solrero.adresar;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class AdresarModul extends AbstractAppModule {
	
	protected Icon smallIcon = new ImageIcon(
									AdresarModul.class.getResource("/resource/img/adresar16.png"));
	protected Icon largeIcon = new ImageIcon(
									AdresarModul.class.getResource("/resource/img/adresar32.png"));
	
	AdresarPanel panel = null;
	
	public AdresarModul() {
		
		// A failing caption update is swallowed so the module is still constructed.
		try { Loader.getLoader().setCaption("Modul Adresář"); }
		catch(Exception ex) {}
		
		setKod("adresar_modul");
		setNazev("Adresář");
		setDlouhyNazev("Adresář");
		setPopis("Adresář");
		
		setSmallIcon(smallIcon);
		setLargeIcon(largeIcon);
		
		// Created last in the constructor; getHlavniPanel and setJMenuBar both rely on it being
		// non-null.
		panel = new AdresarPanel(this);
		
	}
	
	public ModulePanel getHlavniPanel() {
		return panel;
	}
	
	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}
	
	public void onRegister(AppManagerNode node) {
		
	}

}
