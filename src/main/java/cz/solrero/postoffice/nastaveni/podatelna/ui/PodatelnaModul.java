/*
 * Describes the electronic mailroom settings module for the application manager. The constructor
 * sets its code, names and 16 and 32 pixel icons from classpath resources, and creates a
 * PodatelnaPanel once. getHlavniPanel then returns that same panel instance.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class PodatelnaModul extends AbstractAppModule{

	private final String iconSmallResource="/resource/img/podatelna/nastaveni16.png";
	private final String iconLargeResource="/resource/img/podatelna/nastaveni32.png";
	
	TabbedModulePanel panel=null;
	
	public PodatelnaModul(){
		setKod("nastaveni.podatelna");
		setNazev("Elektronická podatelna");
		setDlouhyNazev("Elektronická podatelna");
		setPopis("Elektronická podatelna");
		setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
		setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));
		
		// Built eagerly, so the panel exists before the application manager asks for it.
		panel=new PodatelnaPanel(this);
	}

	public ModulePanel getHlavniPanel() {
		return panel;
	}

	public void onRegister(AppManagerNode node) {
	}
	
}
